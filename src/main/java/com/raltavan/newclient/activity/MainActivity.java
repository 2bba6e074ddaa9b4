/*
 * Hosts the three bottom tabs (projects, orders, personal page) and switches one fragment per tab
 * in a shared container. The first tab shown depends on a per-user flag from UserSession: users
 * without it start on the personal tab. MainTabListener then routes later tab changes through
 * showFragment. Pressing back twice within two seconds closes every activity and ends the process.
 */
package com.raltavan.newclient.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.raltavan.newclient.R;
import com.raltavan.newclient.base.BaseAc;
import com.raltavan.newclient.base.BaseApp;
import com.raltavan.newclient.booking.OrderFragment;
import com.raltavan.newclient.booking.PersonalPageFragment;
import com.raltavan.newclient.booking.ProjectFragment;
import com.raltavan.newclient.event.ShowProjectTabEvent;
import com.raltavan.newclient.util.AppUtils;
import com.raltavan.newclient.util.UiUtils;
import com.raltavan.newclient.util.UserSession;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseAc {

    /**
     * Holds one fragment per tab, keyed by the tab's RadioButton id. That same id, as a string, is
     * the fragment's tag in the manager.
     */
    private Map<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();
    private long currentTime;
    private long lastBackTime;
    private boolean exiting = false;
    private boolean isBound;
    private int[] tabIcons;
    private FragmentManager fragmentManager;
    /**
     * The order must match tabIcons, because initTabIcons pairs them by index.
     */
    private int[] tabIds = {R.id.project, R.id.order, R.id.personal};
    /**
     * Holds the id of the tab whose fragment showFragment hid or showed last. Its fragment is
     * hidden on the next switch.
     */
    int currentTab = R.id.project;

    /**
     * Hides the current tab's fragment and then shows the requested one. If the manager has no
     * fragment under that tag yet, the one from the map is added. The whole switch happens in one
     * commit. The index must be a key of fragments, or the lookup returns null.
     */
    void showFragment(int index) {
        String tag = String.valueOf(index);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment currentFragment = fragmentManager.findFragmentByTag(String.valueOf(currentTab));
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        currentTab = index;
        if (fragment == null) {
            fragment = fragments.get(index);
            // The isAdded check keeps a fragment that was added but is not yet findable by tag
            // from being added twice.
            if (!fragment.isAdded()) {
                transaction.add(R.id.main_container, fragment, tag);
            }
        } else {
            transaction.show(fragment);
        }
        transaction.commit();
    }

    /**
     * Needs tabIcons to be filled in first, so initViews assigns it just before this call.
     */
    private void initTabIcons() {
        for (int i = 0; i < tabIds.length; i++) {
            RadioButton button = (RadioButton) findViewById(tabIds[i]);
            button.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(tabIcons[i]), null, null);
            // Checks the first tab, which is projects. initViews may then move the check to the
            // personal tab.
            if (i == 0) {
                button.setChecked(true);
            }
        }
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        tabIcons = new int[]{R.drawable.main_project, R.drawable.main_order, R.drawable.main_me};
        initTabIcons();
        fragmentManager = getSupportFragmentManager();
        fragments.put(R.id.project, new ProjectFragment());
        fragments.put(R.id.order, new OrderFragment());
        fragments.put(R.id.personal, new PersonalPageFragment());

        // The flag is looked up by the logged-in user's code. MainTabListener reads the same flag
        // to decide whether the other tabs may open.
        isBound = UserSession.getBooleanFlag(UserSession.getLoginUser().getCode());
        // These setChecked calls run before the RadioGroup listener is registered, so they do not
        // reach MainTabListener; showFragment is called directly instead.
        if (!isBound) {
            ((RadioButton) query.id(R.id.personal).getView()).setChecked(true);
            // Setting currentTab first means showFragment finds no earlier fragment to hide.
            currentTab = R.id.personal;
            showFragment(R.id.personal);
        } else {
            ((RadioButton) query.id(R.id.project).getView()).setChecked(true);
            query.id(R.id.project).enabled(true);
            query.id(R.id.order).enabled(true);
            showFragment(R.id.project);
        }

        ((RadioGroup) query.id(R.id.main_tab).getView()).setOnCheckedChangeListener(new MainTabListener(this));
        AppUtils.checkForUpdate(query, null);
    }

    @Override
    protected void onDestroy() {
        BaseApp.getApp(this)
                .removeActivity(this);
        super.onDestroy();
    }

    /**
     * Checking the project button fires MainTabListener, which then shows the project fragment.
     */
    public void onEventMainThread(ShowProjectTabEvent event) {
        ((RadioButton) query.id(R.id.project).getView()).setChecked(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                //退出按钮处理
                currentTime = System.currentTimeMillis();
                // The first press stores its time and shows a toast. A second press less than 2000
                // ms later exits. Presses at 10000 and 11500 ms are 1500 ms apart, so the second
                // one exits.
                if ((currentTime - lastBackTime) < 2000) {
                    BaseApp.getApp(this).finishAll();

                    if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                        getFragmentManager().popBackStackImmediate();
                    }

                    finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                } else {
                    UiUtils.showToast(this, "再按一次退出程序");
                    lastBackTime = currentTime;
                }
            }
            // Consumes every back key event, so the activity never finishes through the default
            // back handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
