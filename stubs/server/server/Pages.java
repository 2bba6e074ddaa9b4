// Stand-in for the app's web pages (webBaseUrl, which can't be had): plain HTML built from the
// in-memory Store, opened by the app's WebView only.
package server;

import com.google.gson.*;
import java.util.*;

class Pages {
    static String wrap(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title)
            + "</title></head><body style=\"font-family:sans-serif;padding:12px\"><h3>" + esc(title) + "</h3>" + body
            + "<script>if(window.WebViewJavascriptBridge)window.WebViewJavascriptBridge.callHandler('setTitle','" + esc(title) + "');</script></body></html>";
    }
    static String esc(String s) { return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace("'", "&#39;"); }

    /** The page for a path of webBaseUrl, or null (404). */
    static String page(Store s, String path, JsonObject q) {
        if (path.equals("/register/agreement"))
            return wrap("用户协议", "<p>欢迎使用本应用。注册即表示您同意按本协议使用预约、购买与会员服务。</p><p>我们仅为提供服务而使用您的手机号与消费记录，不会向第三方出售。</p>");
        if (path.equals("/about/aboutUs")) {
            StringBuilder b = new StringBuilder();
            for (Store.Company c : s.companies) b.append("<p><b>").append(esc(c.objName)).append("</b><br>").append(esc(c.address)).append("<br>电话 ").append(esc(c.servicePhone)).append("</p>");
            return wrap("关于我们", b.toString());
        }
        if (path.equals("/health/detail.do")) return health(s, Api.s(q, "param"));
        if (path.startsWith("/share/")) {
            String code = path.substring(7);
            JsonObject sr = Store.find(s.shares, x -> code.equals(Api.s(x, "code")));
            if (sr == null) return null;
            if ("HEALTHY".equals(Api.s(sr, "resourcesType"))) return health(s, Api.s(sr, "resourcesCode"));
            Store.Company c = s.company(Api.s(sr, "resourcesCode"));
            String m = String.valueOf(Api.s(sr, "objName"));
            StringBuilder b = new StringBuilder("<p>").append(m.length() == 11 ? m.substring(0, 3) + "****" + m.substring(7) : esc(m)).append(" 邀请您体验").append(c == null ? "" : esc(c.objName)).append("</p><ul>");
            for (Store.Brand br : s.brands)
                if (c != null && c.code.equals(br.companyCode) && "XIANSHIYOUHUI".equals(br.courseCardType) && "IN_DELIVERING".equals(br.status))
                    b.append("<li>").append(esc(br.objName)).append(" ￥").append(String.format("%.2f", br.amount / 100.0)).append("</li>");
            return wrap("分享有礼", b.append("</ul>").toString());
        }
        return null;
    }

    static final Map<String, String> INDICATORS = new HashMap<>();
    static {
        String[] k = {"b821bbe1-17d6-489b-80e7-275bd1d29798", "腰围", "bf03ed66-10fe-45ec-bf81-92c75e941c37", "腹围", "1560b1b5-8770-4cb7-8575-4a1bf41a0276", "臀围",
            "16dbe9a0-07b4-45d4-80f1-b96f82c51869", "胯围", "2a541cb5-7302-42d2-a74c-6f0384147609", "大腿围", "5e08ec56-80b0-421e-8535-5ab05e2d0c1e", "左腿围",
            "30b54f2a-8b15-4e9e-a5f4-c7c8a0d753fd", "右腿围"};
        for (int i = 0; i < k.length; i += 2) INDICATORS.put(k[i], k[i + 1]);
    }

    static String health(Store s, String who) {
        Store.Account a = who == null ? null : Store.find(s.accounts, x -> who.equals(x.code) || who.equals(x.mobile));
        StringBuilder b = new StringBuilder();
        if (a != null) {
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject h : s.health) if (a.code.equals(Api.s(h, "loginAccountCode"))) l.add(h);
            Collections.reverse(l);
            for (JsonObject h : l) {
                b.append("<p>").append(esc(Api.s(h, "createTime"))).append("<br>体重 ").append(esc(Api.s(h, "weight"))).append(" kg");
                for (JsonObject v : Api.objs(h, "healthyTypeBody")) b.append("<br>").append(esc(INDICATORS.getOrDefault(Api.s(v, "healthyCode"), Api.s(v, "healthyCode")))).append(": ").append(esc(Api.s(v, "healthyVal")));
                b.append("</p>");
            }
        }
        return wrap("健康数据", b.length() == 0 ? "<p>暂无数据</p>" : b.toString());
    }
}
