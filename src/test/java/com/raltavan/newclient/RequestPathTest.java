package com.raltavan.newclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.raltavan.newclient.api.LoginApi;
import com.raltavan.newclient.base.AppQuery;
import com.raltavan.newclient.base.ResultCallback;
import com.raltavan.newclient.model.UserDetailModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The request path: api class, HttpRequester, ApiRequest, the envelope, and ResultCallback's status. */
public class RequestPathTest extends AppTest {

    static class Login extends ResultCallback<UserDetailModel> {
        final String password;
        int status = Integer.MIN_VALUE;
        String error;
        UserDetailModel model;

        Login(String password) {
            this.password = password;
        }

        @Override
        public UserDetailModel getResult() {
            return LoginApi.getInstance().login("13800000001", password, 1);
        }

        @Override
        public void onResult(int status, String error, UserDetailModel model, com.a.a.e handler) {
            this.status = status;
            this.error = error;
            this.model = model;
        }
    }

    private Login run(String password) throws Exception {
        Login login = new Login(password);
        new AppQuery(RuntimeEnvironment.getApplication()).request(login);
        waitFor(() -> login.status != Integer.MIN_VALUE);
        return login;
    }

    @Test
    public void loginAnswersTheAccountOrTheServersError() throws Exception {
        Login right = run("123456");
        assertEquals(0, right.status);
        assertEquals("13800000001", right.model.getMobile());
        Login wrong = run("654321");
        assertTrue(wrong.status != 0);
        assertEquals("手机号或密码错误", wrong.error);
    }
}
