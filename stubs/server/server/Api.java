// Stand-in for the app's backend (the real server can't be had): the API endpoints, each doing
// its plain work on the in-memory Store. Reply keys are the field names the app's models read.
package server;

import com.google.gson.*;
import java.util.*;
import java.util.stream.*;
import server.Store.*;
import static server.SalonServer.ApiError;

public class Api {
    interface Fn { JsonElement call(Store s, JsonObject p, List<Object[]> files); }
    static class Endpoint { final char shape; final Fn fn; Endpoint(char shape, Fn fn) { this.shape = shape; this.fn = fn; } }
    /** path -> endpoint; shape: O object, L list, S string, N none (errors keep the shape). */
    static final Map<String, Endpoint> ENDPOINTS = new HashMap<>();
    static void on(String path, char shape, Fn fn) { ENDPOINTS.put(path, new Endpoint(shape, fn)); }

    static final Random RND = new Random();
    static final List<String> ACTIVE = Arrays.asList("S_INIT", "S_CONFIRMED", "S_WAIT_SERVICE", "S_IN_SERVICE");

    // ---------------------------------------------------------------- parameters
    static String s(JsonObject p, String k) {
        JsonElement e = p.get(k);
        if (e == null || e.isJsonNull()) return null;
        String v = e.isJsonPrimitive() ? e.getAsString() : e.toString();
        return v.isEmpty() ? null : v;
    }
    static int i(JsonObject p, String k, int d) { try { String v = s(p, k); return v == null ? d : (int) Double.parseDouble(v); } catch (NumberFormatException x) { return d; } }
    static long money(JsonObject o, String k) { try { String v = s(o, k); return v == null ? 0 : Math.round(Double.parseDouble(v)); } catch (NumberFormatException x) { return 0; } }
    static boolean bool(JsonObject p, String k) { String v = s(p, k); return "true".equalsIgnoreCase(v) || "1".equals(v); }
    static Date date(JsonObject p, String k) { return Store.parseDate(s(p, k)); }

    /** A list param: JSON array, JSON text, "[A, B]", "A,B" or one value. */
    static List<String> list(JsonObject p, String k) {
        JsonElement e = p.get(k);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive()) {
            String v = e.getAsString().trim();
            if (v.isEmpty()) return null;
            if (v.startsWith("[") && v.endsWith("]")) v = v.substring(1, v.length() - 1);
            List<String> r = new ArrayList<>();
            for (String t : v.split(",")) if (!t.trim().isEmpty()) r.add(t.trim().replaceAll("^\"|\"$", ""));
            return r;
        }
        List<String> r = new ArrayList<>();
        if (e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) r.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
        return r;
    }
    static List<JsonObject> objs(JsonObject p, String k) {
        JsonElement e = p.get(k);
        List<JsonObject> r = new ArrayList<>();
        if (e != null && e.isJsonPrimitive()) try { e = JsonParser.parseString(e.getAsString()); } catch (JsonParseException x) { return r; }
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) if (x.isJsonObject()) r.add(x.getAsJsonObject());
        return r;
    }
    static boolean in(List<String> filter, Object v) { return filter == null || filter.isEmpty() || filter.contains(String.valueOf(v)); }
    static String need(JsonObject p, String k) { String v = s(p, k); if (v == null) throw new ApiError("1001", "参数错误: " + k); return v; }
    static <T> T must(T t, String msg) { if (t == null) throw new ApiError("1002", msg); return t; }
    static ApiError err(String code, String msg) { return new ApiError(code, msg); }

    static <T> JsonArray page(List<T> l, JsonObject p, java.util.function.Function<T, JsonElement> view) {
        int page = Math.max(1, i(p, "page", 1)), size = Math.max(1, i(p, "pageSize", 10));
        JsonArray a = new JsonArray();
        for (int k = (page - 1) * size; k < l.size() && k < page * size; k++) a.add(view.apply(l.get(k)));
        return a;
    }
    static JsonObject tree(Object o) { return Store.GSON.toJsonTree(o).getAsJsonObject(); }
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], kv[k + 1] instanceof JsonElement ? (JsonElement) kv[k + 1] : Store.GSON.toJsonTree(kv[k + 1]));
        return o;
    }
    static long now() { return System.currentTimeMillis(); }

    // ---------------------------------------------------------------- views
    static JsonObject accountView(Store s, Account a, String token) {
        JsonObject o = tree(a);
        o.addProperty("belongToPartyType", "CUSTOMER"); o.addProperty("belongToPartyCode", a.code);
        o.addProperty("createPartyType", "CUSTOMER"); o.addProperty("createBy", a.code);
        if (token != null) { o.addProperty("currentToken", token); o.addProperty("expiredDate", Store.fmt(new Date(now() + 30L * 86400000))); }
        else o.remove("password");
        o.add("companyList", companies(s, a));
        return o;
    }
    static JsonArray companies(Store s, Account a) {
        List<Profile> ps = s.profiles.stream().filter(x -> a.code.equals(x.loginAccountCode))
            .sorted(Comparator.comparing((Profile x) -> !x.code.equals(a.defaultCustomerProfileCode)).thenComparing(x -> x.companyCode)).collect(Collectors.toList());
        JsonArray r = new JsonArray();
        for (Profile pr : ps) { Company c = s.company(pr.companyCode); if (c == null) continue; JsonObject o = tree(c); o.addProperty("customerProfileCode", pr.code); r.add(o); }
        return r;
    }
    static double avgRank(Store s, String clerk) {
        List<Comment> cs = s.comments.stream().filter(c -> c.clerkCodes.contains(clerk)).collect(Collectors.toList());
        return cs.isEmpty() ? 0 : Math.round(cs.stream().mapToInt(c -> c.rank).average().getAsDouble() * 10) / 10.0;
    }
    static JsonObject clerkView(Store s, Clerk c) {
        JsonObject o = tree(c);
        List<Comment> cs = s.comments.stream().filter(x -> x.clerkCodes.contains(c.code)).collect(Collectors.toList());
        o.addProperty("averageRank", avgRank(s, c.code));
        o.addProperty("evaluateTimes", cs.size());
        o.addProperty("goodRankRate", cs.isEmpty() ? 0 : Math.round(100f * cs.stream().filter(x -> x.rank >= 4).count() / cs.size()));
        o.addProperty("serviceTimes", c.baseServiceTimes + s.logs.stream().filter(l -> "NORMAL".equals(l.status) && Arrays.asList(String.valueOf(l.relatedClerks).split(",")).contains(c.code)).count());
        Shop sh = s.shop(c.shopCode); Company co = s.company(c.companyCode);
        o.addProperty("shopName", sh == null ? null : sh.objName); o.addProperty("companyName", co == null ? null : co.objName);
        return o;
    }
    static boolean bookable(Clerk c) { return "NORMAL".equals(c.status) && String.valueOf(c.roleNames).contains("MEIRONGSHI"); }

    /** Busy intervals of a clerk: {start millis, minutes} from active bookings and leaves. */
    static List<long[]> busy(Store s, String clerk) {
        List<long[]> r = new ArrayList<>();
        for (Booking b : s.bookings) if (clerk.equals(b.clerkCode) && ACTIVE.contains(b.status)) r.add(new long[]{b.startDate.getTime(), b.curseDuration});
        for (Leave l : s.leaves) if (clerk.equals(l.clerkCode)) r.add(new long[]{l.start.getTime(), l.minutes});
        return r;
    }
    /** The booking grid's clerk object: shop hours and 7 days of busy times (index 0 = today). */
    static JsonObject week(Store s, Clerk c) {
        Shop sh = s.shop(c.shopCode);
        JsonObject o = obj("code", c.code, "clerkCode", c.clerkCode, "objName", c.objName, "avatar", c.avatar, "averageRank", avgRank(s, c.code),
            "shopCode", c.shopCode, "companyCode", c.companyCode,
            "startDate", sh != null && sh.startOperatingTime != null ? sh.startOperatingTime : "1970-01-01T09:00:00.000+0800",
            "endDate", sh != null && sh.endOperatingTime != null ? sh.endOperatingTime : "1970-01-01T21:00:00.000+0800");
        JsonArray tw = new JsonArray();
        List<long[]> busy = busy(s, c.code);
        for (int d = 0; d < 7; d++) {
            long from = Store.day(d).getTimeInMillis(), to = Store.day(d + 1).getTimeInMillis();
            JsonArray day = new JsonArray();
            busy.sort(Comparator.comparingLong(x -> x[0]));
            for (long[] b : busy) {
                if (b[0] < from || b[0] >= to) continue;
                int m = (int) ((b[0] - from) / 60000), st = Math.max(m - m % 30, 480), dur = (int) (m + b[1] - st);
                if (dur > 0) day.add(obj("startTime", String.format("%02d:%02d", st / 60, st % 60), "duration", String.valueOf(dur)));
            }
            tw.add(day);
        }
        o.add("timeWeek", tw);
        return o;
    }
    static JsonObject brandView(Store s, Brand b) {
        JsonObject o = tree(b);
        Category c = s.category(b.categoryCode);
        o.addProperty("categoryName", c == null ? null : c.categoryName);
        o.addProperty("belongToPartyCode", b.companyCode);
        o.remove("subBrands"); o.remove("validityDays");
        if (b.cover == null) o.addProperty("cover", "/static/brand/" + b.code + ".png");
        return o;
    }
    static JsonObject cardView(Store s, Card c, boolean withSubs) {
        JsonObject o = tree(c);
        o.addProperty("status", s.cardStatus(c));
        if (withSubs && "TAOPARENT".equals(c.twoLevType)) {
            JsonArray subs = new JsonArray();
            for (Card x : s.cards) if (c.code.equals(x.taoCardCode)) subs.add(cardView(s, x, false));
            o.add("taoSubList", subs);
        }
        return o;
    }
    static String names(Store s, String clerkCodes) {
        List<String> r = new ArrayList<>();
        for (String k : String.valueOf(clerkCodes).split(",")) { Clerk c = s.clerk(k.trim()); if (c != null) r.add(c.objName); }
        return String.join(",", r);
    }
    static JsonObject logView(Store s, Log l) {
        JsonObject o = tree(l);
        Card c = s.card(l.objCourseCardCode); Shop sh = s.shop(l.usedShopCode); Profile pr = s.profile(l.belongToPartyCode);
        Company co = sh == null ? null : s.company(sh.companyCode);
        o.addProperty("courseCardName", c == null ? null : c.objName);
        o.addProperty("cardBrandCode", c == null ? null : c.cardBrandCode);
        o.addProperty("remainCount", c == null ? 0 : c.remainCount);
        o.addProperty("price", c == null ? 0 : (int) c.price);
        o.addProperty("taoCardCode", c == null ? null : c.taoCardCode);
        o.addProperty("taoCard", c != null && c.taoCardCode != null);
        o.addProperty("isTaoCard", c != null && c.taoCardCode != null);
        o.addProperty("isShiXiaoCard", c != null && "SHIXIAOKA".equals(c.twoLevType));
        o.addProperty("usedShopName", sh == null ? null : sh.objName);
        o.addProperty("usedCompanyCode", co == null ? null : co.code);
        o.addProperty("usedCompanyName", co == null ? null : co.objName);
        o.addProperty("relatedClerkNames", names(s, l.relatedClerks));
        o.addProperty("customerName", pr == null ? null : pr.name);
        o.addProperty("isShow", "NORMAL".equals(l.status));
        o.addProperty("isComment", "NORMAL".equals(l.status) && !l.commented);
        o.addProperty("useDate", Store.fmt(l.createdAt));
        o.addProperty("belongToPartyType", "CUSTOMER_PROFILE");
        o.remove("commented");
        return o;
    }
    static JsonObject couponView(Store s, Coupon c, boolean logs) {
        JsonObject o = tree(c);
        Profile pr = s.profile(c.belongToPartyCode);
        o.addProperty("status", s.couponStatus(c));
        o.addProperty("useMoney", c.amount - c.remainMoney);
        o.addProperty("customerNameR", pr == null ? null : pr.name);
        o.addProperty("customerMobileR", pr == null ? null : pr.mobile);
        if (!logs) o.remove("objCouponLogList");
        return o;
    }
    static String projectNames(Booking b) { return b.projects.stream().map(x -> s(x, "objName") != null ? s(x, "objName") : s(x, "name")).filter(Objects::nonNull).collect(Collectors.joining(",")); }
    static JsonObject bookingView(Store s, Booking b) {
        Clerk c = s.clerk(b.clerkCode); Shop sh = s.shop(b.shopCode); Profile pr = s.profile(b.customerProfileCode);
        Account a = pr == null ? null : s.account(pr.loginAccountCode);
        Room rm = b.bookingRoomCode == null ? null : Store.find(s.rooms, x -> x.code.equals(b.bookingRoomCode));
        String pn = projectNames(b);
        JsonObject o = tree(b);
        o.remove("projects");
        o.addProperty("endDate", Store.fmt(new Date(b.startDate.getTime() + b.curseDuration * 60000L)));
        o.addProperty("time", Store.fmt(b.startDate));
        o.addProperty("clerkName", c == null ? null : c.objName);
        o.addProperty("clerkAvatar", c == null ? null : c.avatar);
        o.addProperty("averageRank", avgRank(s, b.clerkCode));
        o.addProperty("shopName", sh == null ? null : sh.objName);
        o.addProperty("projectNames", pn);
        o.addProperty("productName", pn);
        o.addProperty("bookingGoodsCode", b.projects.isEmpty() ? null : s(b.projects.get(0), "code"));
        o.addProperty("bookingCardCode", b.projects.stream().filter(x -> i(x, "type", 2) == 1).map(x -> s(x, "code")).findFirst().orElse(null));
        o.addProperty("bookingRoomName", rm == null ? null : rm.objName);
        o.add("info", obj("productName", pn, "clerkName", c == null ? null : c.objName, "customerName", pr == null ? null : pr.name,
            "customerProfileCode", b.customerProfileCode, "avatar", a == null ? null : a.avatar, "roomName", rm == null ? null : rm.objName,
            "customerMobile", pr == null ? null : pr.mobile));
        return o;
    }
    static Profile profileOf(Store s, JsonObject p, String k) { return must(s.profile(s(p, k)), "顾客档案不存在"); }

    // ---------------------------------------------------------------- endpoints
    static {
        // ---- accounts
        on("/client/sms/sendSms", 'N', (s, p, f) -> {
            String mobile = need(p, "mobile"), op = need(p, "operType");
            if (!mobile.matches("1\\d{10}")) throw err("1001", "手机号格式不正确");
            if (!Arrays.asList("CReg", "CResetPwd", "CChangePwd").contains(op)) throw err("1001", "参数错误: operType");
            boolean registered = s.accountByMobile(mobile) != null;
            if (op.equals("CReg") && registered) throw err("2002", "该手机号已注册");
            if (!op.equals("CReg") && !registered) throw err("2002", "该手机号未注册");
            String code = String.format("%06d", RND.nextInt(1000000));
            s.sms.remove(mobile + "|" + op);
            s.sms.put(mobile + "|" + op, code);
            SalonServer.sendSms(mobile, code);
            return new JsonObject();
        });
        on("/client/loginAccount/regist", 'O', (s, p, f) -> {
            String mobile = need(p, "mobile"), pwd = need(p, "password"), code = need(p, "smsCode");
            if (s.accountByMobile(mobile) != null) throw err("2002", "该手机号已注册");
            checkSms(s, mobile, "CReg", code);
            Account a = new Account();
            a.code = s.next("LA"); a.mobile = mobile; a.password = Store.sha(pwd); a.userName = mobile;
            a.inviteCode = Integer.toString(100000 + RND.nextInt(800000), 36).toUpperCase();
            a.createdAt = a.updatedAt = new Date();
            s.accounts.add(a);
            link(s, a);
            return accountView(s, a, token(s, a));
        });
        on("/client/loginAccount/login", 'O', (s, p, f) -> {
            Account a = s.accountByMobile(s(p, "mobile"));
            String pwd = s(p, "password");
            boolean ok = a != null && pwd != null && (Store.sha(pwd).equals(a.password) || (i(p, "isNotAuto", 1) == 0 && pwd.equals(a.password)));
            if (!ok) throw err("2001", "手机号或密码错误");
            link(s, a);
            return accountView(s, a, token(s, a));
        });
        on("/client/loginAccount/logout", 'N', (s, p, f) -> {
            String t = s(p, "token"); Account a = s.accountByMobile(s(p, "mobile"));
            if (t == null || a == null || !a.code.equals(s.tokens.get(t))) throw err("2005", "登录已失效");
            s.tokens.remove(t);
            return new JsonObject();
        });
        on("/client/loginAccount/changePassword", 'N', (s, p, f) -> {
            String pwd = need(p, "newPassword"), mobile = need(p, "mobile"), code = need(p, "smsCode"), op = need(p, "operType");
            Account a = s.accountByMobile(mobile);
            if (a == null) throw err("2002", "该手机号未注册");
            if ("CChangePwd".equals(op) && s(p, "code") != null && !a.code.equals(s(p, "code"))) throw err("1003", "手机号与当前账号不符");
            checkSms(s, mobile, op, code);
            a.password = Store.sha(pwd); a.updatedAt = new Date();
            s.tokens.values().removeIf(a.code::equals);
            return new JsonObject();
        });
        on("/client/loginAccount/update", 'N', (s, p, f) -> {
            Account a = must(s.account(need(p, "loginAccountCode")), "账号不存在");
            if (s(p, "gender") != null) a.gender = i(p, "gender", a.gender);
            if (s(p, "age") != null) a.age = i(p, "age", a.age);
            if (s(p, "height") != null) a.height = i(p, "height", a.height);
            if (s(p, "isHealthy") != null) a.isHealthy = i(p, "isHealthy", a.isHealthy);
            if (s(p, "userName") != null) a.userName = s(p, "userName").trim();
            if (s(p, "avatar") != null) a.avatar = s(p, "avatar");
            if (s(p, "newBirthday") != null) {
                Date d = date(p, "newBirthday");
                if (d == null) throw err("1001", "参数错误: newBirthday");
                a.birthday = Store.fmtDay(d);
                a.birthdayType = i(p, "dateType", 1);
                Calendar b = Calendar.getInstance(Store.TZ), n = Calendar.getInstance(Store.TZ); b.setTime(d);
                a.age = n.get(Calendar.YEAR) - b.get(Calendar.YEAR) - (n.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR) ? 1 : 0);
            }
            a.updatedAt = new Date();
            return accountView(s, a, null);
        });
        on("/client/customers/info", 'O', (s, p, f) -> {
            Account a = must(s.account(need(p, "loginAccountCode")), "账号不存在");
            Profile pr = s.profile(a.defaultCustomerProfileCode);
            Company c = pr == null ? null : s.company(a.defaultCompanyCode);
            Shop sh = pr == null ? null : s.shop(a.defaultShopCode);
            return obj("avatar", a.avatar, "userName", a.userName, "mobile", a.mobile,
                "companyCode", c == null ? null : c.code, "companyName", c == null ? null : c.objName,
                "customerProfileCode", pr == null ? null : pr.code,
                "shopCode", sh == null ? null : sh.code, "shopName", sh == null ? null : sh.objName, "shopCover", sh == null ? null : sh.cover,
                "balance", pr == null ? 0.0 : s.balance(pr.code) / 100.0,
                "coupon", pr == null ? 0 : s.coupons.stream().filter(x -> pr.code.equals(x.belongToPartyCode) && "NORMAL".equals(s.couponStatus(x))).count());
        });
        on("/client/customer/changeDefaultProfile", 'N', (s, p, f) -> {
            Account a = must(s.account(need(p, "loginAccountCode")), "账号不存在");
            Profile pr = must(s.profile(need(p, "customerProfileCode")), "顾客档案不存在");
            Company c = must(s.company(need(p, "companyCode")), "公司不存在");
            Shop sh = must(s.shop(need(p, "shopCode")), "门店不存在");
            if (!a.code.equals(pr.loginAccountCode) || !c.code.equals(pr.companyCode) || !c.code.equals(sh.companyCode)) throw err("1003", "门店与档案不符");
            a.defaultCompanyCode = c.code; a.defaultCustomerProfileCode = pr.code; a.defaultShopCode = sh.code;
            return new JsonObject();
        });
        on("/client/feedback/add", 'N', (s, p, f) -> {
            need(p, "content");
            JsonObject o = p.deepCopy(); o.addProperty("code", s.next("FB")); o.addProperty("createdAt", Store.fmt(new Date()));
            s.feedback.add(o);
            return new JsonObject();
        });
        on("/upload", 'O', (s, p, f) -> {
            if (f.isEmpty()) throw err("1001", "参数错误: file");
            Object[] first = f.get(0);
            String name = "u-" + s.next("") + "-" + String.valueOf(first[0]).replaceAll("[^A-Za-z0-9._-]", "_");
            s.files.put(name, (byte[]) first[2]);
            for (int k = 1; k < f.size(); k++) s.files.put("u-" + s.next("") + "-" + String.valueOf(f.get(k)[0]).replaceAll("[^A-Za-z0-9._-]", "_"), (byte[]) f.get(k)[2]);
            return obj("url", "/files/" + name, "path", "/files/" + name, "name", first[0], "size", ((byte[]) first[2]).length, "contentType", first[1]);
        });

        // ---- companies, shops, rooms
        on("/client/company/get", 'O', (s, p, f) -> tree(must(s.company(s(p, "code")), "公司不存在")));
        on("/client/company/customersCompanList", 'L', (s, p, f) -> companies(s, must(s.account(s(p, "loginAccountCode")), "账号不存在")));
        on("/client/company/shop/get", 'O', (s, p, f) -> tree(must(s.shop(s(p, "code")), "门店不存在")));
        on("/client/company/shop/list", 'L', (s, p, f) -> {
            String co = must(s.company(s(p, "companyCode")), "公司不存在").code;
            List<String> st = list(p, "status");
            JsonArray r = new JsonArray();
            s.shops.stream().filter(x -> co.equals(x.companyCode) && in(st, x.status)).sorted(Comparator.comparing(x -> x.code)).forEach(x -> r.add(tree(x)));
            return r;
        });
        on("/client/company/room/list", 'L', (s, p, f) -> {
            String sh = must(s.shop(s(p, "shopCode")), "门店不存在").code;
            List<String> st = list(p, "status");
            JsonArray r = new JsonArray();
            s.rooms.stream().filter(x -> sh.equals(x.shopCode) && (st == null || st.contains(x.status))).forEach(x -> r.add(tree(x)));
            return r;
        });

        // ---- catalogue
        on("/client/category/list", 'L', (s, p, f) -> {
            String co = companyOf(s, s(p, "belongToPartyCode"));
            List<String> st = list(p, "status");
            JsonArray r = new JsonArray();
            s.categories.stream().filter(x -> co.equals(x.companyCode) && in(st, x.status)).sorted(Comparator.comparingInt(x -> x.sort))
                .forEach(x -> r.add(obj("code", x.code, "categoryName", x.categoryName, "imageUrl", x.imageUrl, "status", x.status)));
            return r;
        });
        on("/client/card/courseCard/list", 'L', (s, p, f) -> page(brands(s, p), p, b -> brandView(s, b)));
        on("/client/booking/courseCard/list", 'L', (s, p, f) -> {
            JsonArray r = new JsonArray();
            if (i(p, "page", 1) > 1) return r;
            List<Brand> bs = brands(s, p);
            s.categories.stream().sorted(Comparator.comparingInt(x -> x.sort)).forEach(c -> {
                JsonArray subs = new JsonArray();
                for (Brand b : bs) if (c.code.equals(b.categoryCode)) subs.add(brandView(s, b));
                if (subs.size() > 0) r.add(obj("categoryCode", c.code, "categoryName", c.categoryName, "subjects", subs));
            });
            return r;
        });
        on("/client/cardBrand/getCardBrand", 'O', (s, p, f) -> {
            Brand b = s.brand(s(p, "code"));
            if (b == null || !"IN_DELIVERING".equals(b.status)) throw err("1002", "项目不存在或已下架");
            return brandView(s, b);
        });

        // ---- beauticians and bookings
        on("/client/clerk/list", 'L', (s, p, f) -> {
            String code = s(p, "clerkCode"), co = s(p, "companyCode"), sh = s(p, "shopCode");
            if (sh != null) must(s.shop(sh), "门店不存在");
            List<String> st = list(p, "status");
            boolean filter = i(p, "isFilter", 0) == 1;
            List<Clerk> l = s.clerks.stream().filter(c -> (code == null || code.equals(c.clerkCode) || code.equals(c.code)) && (co == null || co.equals(c.companyCode))
                && (sh == null || sh.equals(c.shopCode)) && in(st, c.status) && (!filter || bookable(c)))
                .sorted(Comparator.comparingDouble((Clerk c) -> -avgRank(s, c.code)).thenComparing(c -> c.code)).collect(Collectors.toList());
            return page(l, p, c -> clerkView(s, c));
        });
        on("/client/clerk/get", 'O', (s, p, f) -> clerkView(s, must(s.clerk(s(p, "code")), "美容师不存在")));
        on("/client/clerk/clerkOrTimeWeek", 'O', (s, p, f) -> obj("clerk", week(s, must(s.clerk(s(p, "code")), "美容师不存在"))));
        on("/client/booking/getBookingDefault", 'O', (s, p, f) -> {
            Shop sh = must(s.shop(s(p, "shopCode")), "门店不存在");
            String prc = s(p, "customerProlfileCode") != null ? s(p, "customerProlfileCode") : s(p, "customerProfileCode");
            Booking last = s.bookings.stream().filter(b -> b.customerProfileCode.equals(prc) && sh.code.equals(b.shopCode) && !"S_CANCELED".equals(b.status)
                && s.clerk(b.clerkCode) != null && bookable(s.clerk(b.clerkCode))).max(Comparator.comparing(b -> b.startDate)).orElse(null);
            Clerk c = last != null ? s.clerk(last.clerkCode) : s.clerks.stream().filter(x -> sh.code.equals(x.shopCode) && bookable(x))
                .min(Comparator.comparingDouble((Clerk x) -> -avgRank(s, x.code)).thenComparing(x -> x.code)).orElse(null);
            if (c == null) throw err("1002", "暂无可预约美容师");
            JsonObject o = obj("clerk", week(s, c));
            if (last != null && !last.projects.isEmpty()) {
                JsonObject pj = last.projects.get(0);
                o.add("couseBean", obj("code", s(pj, "code"), "objName", s(pj, "objName"), "duration", i(pj, "courseDuration", last.curseDuration), "type", i(pj, "type", 2)));
            }
            return o;
        });
        on("/client/booking/add", 'N', (s, p, f) -> {
            Shop sh = must(s.shop(need(p, "shopCode")), "门店不存在");
            Clerk c = must(s.clerk(need(p, "clerkCode")), "美容师不存在");
            Profile pr = profileOf(s, p, "customerProfileCode");
            if (!sh.companyCode.equals(pr.companyCode) || !sh.code.equals(c.shopCode) || !bookable(c)) throw err("1003", "美容师或门店不可预约");
            Date start = date(p, "startDate");
            if (start == null) throw err("1001", "参数错误: startDate");
            start = new Date(start.getTime() / 60000 * 60000);
            List<JsonObject> projects = objs(p, "projects");
            if (projects.isEmpty() || projects.size() > 3) throw err("1001", "请选择1到3个项目");
            int sum = 0;
            for (JsonObject pj : projects) {
                String code = s(pj, "code");
                if (i(pj, "type", 2) == 1) {
                    Card cd = s.card(code);
                    if (cd == null || !pr.code.equals(cd.belongToPartyCode) || !"NORMAL".equals(s.cardStatus(cd))) throw err("1003", "疗程卡不可用");
                    if (s(pj, "objName") == null) pj.addProperty("objName", cd.objName);
                    sum += cd.courseDuration;
                } else {
                    Brand b = s.brand(code);
                    if (b == null || !"IN_DELIVERING".equals(b.status) || !b.companyCode.equals(sh.companyCode)) throw err("1002", "项目不存在");
                    if (s(pj, "objName") == null) pj.addProperty("objName", b.objName);
                    sum += b.courseDuration;
                }
            }
            int dur = i(p, "duration", 0);
            if (dur <= 0) dur = sum > 0 ? sum : 30;
            long a = start.getTime(), z = a + dur * 60000L;
            if (a <= now()) throw err("1003", "预约时间已过");
            for (long[] b : busy(s, c.code)) if (a < b[0] + b[1] * 60000 && b[0] < z) throw err("1003", "该时间段已被预约");
            for (Booking b : s.bookings) if (pr.code.equals(b.customerProfileCode) && ACTIVE.contains(b.status)
                && a < b.startDate.getTime() + b.curseDuration * 60000L && b.startDate.getTime() < z) throw err("1003", "该时间段已被预约");
            Booking b = new Booking();
            b.code = s.next("BK"); b.customerProfileCode = pr.code; b.shopCode = sh.code; b.clerkCode = c.code; b.startDate = start; b.curseDuration = dur;
            b.comments = s(p, "comments"); b.bookingSource = s(p, "bookingSource"); b.createdAt = new Date();
            for (JsonObject pj : projects) b.projects.add(obj("code", s(pj, "code"), "type", i(pj, "type", 2), "objName", s(pj, "objName"), "courseDuration", i(pj, "courseDuration", 0)));
            for (Room rm : s.rooms) {
                if (!sh.code.equals(rm.shopCode) || !"NORMAL".equals(rm.status)) continue;
                boolean free = s.bookings.stream().noneMatch(x -> rm.code.equals(x.bookingRoomCode) && ACTIVE.contains(x.status)
                    && a < x.startDate.getTime() + x.curseDuration * 60000L && x.startDate.getTime() < z);
                if (free) { b.bookingRoomCode = rm.code; break; }
            }
            s.bookings.add(b);
            return bookingView(s, b);
        });
        on("/client/clerk/booking/list", 'L', (s, p, f) -> {
            String code = need(p, "customerProfileCode");
            Account acc = s.account(code);
            if (acc == null) must(s.profile(code), "顾客档案不存在");
            List<String> st = list(p, "status");
            boolean remind = "remind".equals(s(p, "getBookingType"));
            List<Booking> l = s.bookings.stream().filter(b -> (acc == null ? code.equals(b.customerProfileCode) : s.profile(b.customerProfileCode) != null
                && acc.code.equals(s.profile(b.customerProfileCode).loginAccountCode)) && in(st, b.status)
                && (!remind || b.startDate.getTime() + b.curseDuration * 60000L > now())).collect(Collectors.toList());
            l.sort(remind ? Comparator.comparing((Booking b) -> b.startDate) : Comparator.comparing((Booking b) -> b.startDate).reversed());
            return page(l, p, b -> bookingView(s, b));
        });
        on("/client/booking/get", 'O', (s, p, f) -> bookingView(s, must(s.booking(s(p, "code")), "预约不存在")));
        on("/customer/booking/update", 'N', (s, p, f) -> {
            if (!"CANCEL".equals(s(p, "act"))) throw err("1001", "参数错误: act");
            Booking b = must(s.booking(s(p, "code")), "预约不存在");
            if (!"S_INIT".equals(b.status) && !"S_CONFIRMED".equals(b.status)) throw err("1003", "当前状态不可取消");
            b.status = "S_CANCELED"; b.cancelDate = new Date();
            return new JsonObject();
        });
        on("/client/article/articleMag/list", 'L', (s, p, f) -> {
            JsonArray r = new JsonArray();
            for (Article a : s.articles) if (a.articleTypeCode.equals(s(p, "articleTypeCode"))) r.add(tree(a));
            return r;
        });

        // ---- cards, logs, evaluations
        on("/client/card/objCourseCard/list", 'L', (s, p, f) -> {
            Profile pr = profileOf(s, p, "belongToPartyCode");
            boolean sub = "BY_CUSTOMER_OF_TAOSUB".equals(s(p, "apiType"));
            List<String> st = list(p, "status"), two = list(p, s(p, "twoLeType") != null ? "twoLeType" : "twoLevType"), cct = list(p, "courseCardType");
            List<Card> l = s.cards.stream().filter(c -> pr.code.equals(c.belongToPartyCode) && in(st, s.cardStatus(c)) && in(cct, c.courseCardType)
                && (sub ? !"TAOPARENT".equals(c.twoLevType) && in(two, "TAOSUB".equals(c.twoLevType) ? "CIKA" : c.twoLevType) && (c.remainCount > 0 || c.unlimited)
                    : c.taoCardCode == null && in(two, c.twoLevType)))
                .sorted(Comparator.comparing((Card c) -> !"NORMAL".equals(s.cardStatus(c))).thenComparing(c -> c.createdAt, Comparator.nullsLast(Comparator.reverseOrder())))
                .collect(Collectors.toList());
            return page(l, p, c -> cardView(s, c, !sub));
        });
        on("/client/card/courseCardLog/list", 'L', (s, p, f) -> {
            List<String> st = list(p, "status");
            List<Log> l;
            if ("BY_CARD".equals(s(p, "apiType"))) {
                String card = need(p, "objCourseCardCode");
                l = s.logs.stream().filter(x -> card.equals(x.objCourseCardCode) || (s.card(x.objCourseCardCode) != null && card.equals(s.card(x.objCourseCardCode).taoCardCode)))
                    .collect(Collectors.toList());
            } else {
                Profile pr = profileOf(s, p, "customCode");
                Shop sh = s.shop(s(p, "shopCode"));
                l = s.logs.stream().filter(x -> pr.code.equals(x.belongToPartyCode) && (sh == null || s.shop(x.usedShopCode) == null
                    || sh.companyCode.equals(s.shop(x.usedShopCode).companyCode))).collect(Collectors.toList());
            }
            l = l.stream().filter(x -> in(st, x.status)).sorted(Comparator.comparing((Log x) -> x.createdAt).reversed()).collect(Collectors.toList());
            return page(l, p, x -> logView(s, x));
        });
        on("/client/card/courseCardLog/comment", 'O', (s, p, f) -> {
            Log l = must(s.log(s(p, "code")), "划卡记录不存在");
            Card c = s.card(l.objCourseCardCode);
            JsonArray clerks = new JsonArray();
            for (String k : String.valueOf(l.relatedClerks).split(",")) {
                Clerk ck = s.clerk(k.trim());
                if (ck != null) clerks.add(obj("code", ck.code, "objName", ck.objName, "avatar", ck.avatar, "averageRank", avgRank(s, ck.code)));
            }
            JsonObject o = obj("cardLog", obj("code", l.code, "objCourseCardCode", l.objCourseCardCode, "courseCardName", c == null ? null : c.objName, "useDate", l.createdAt),
                "clerks", clerks);
            String[] keys = {"tagOne", "tagTwo", "tagThr", "tagFou", "tagFiv"};
            for (int k = 0; k < 5; k++) {
                JsonArray a = new JsonArray();
                for (Tag t : s.tags) if (t.rankLevel == k + 1) a.add(tree(t));
                o.add(keys[k], a);
            }
            return o;
        });
        on("/client/customer/comment/add", 'O', (s, p, f) -> {
            Log l = must(s.log(s(p, "sourceCode") != null ? s(p, "sourceCode") : s(p, "courseCardCode")), "划卡记录不存在");
            String prc = s(p, "commentatorPatyCode");
            if (prc != null && !prc.equals(l.belongToPartyCode)) throw err("1003", "不能评价他人的记录");
            if (!"NORMAL".equals(l.status) || l.commented) throw err("1003", "已评论");
            int rank = i(p, "commentRank", 0);
            if (rank < 1 || rank > 5) throw err("1001", "请评分");
            Comment c = new Comment();
            c.code = s.next("CM"); c.profileCode = l.belongToPartyCode; c.sourceCode = l.code; c.rank = rank; c.comment = s(p, "comment");
            c.anonymous = bool(p, "isAnonymous"); c.createdAt = new Date();
            Shop sh = s.shop(l.usedShopCode);
            c.companyCode = s(p, "companyCode") != null ? s(p, "companyCode") : sh == null ? null : sh.companyCode;
            List<String> ck = list(p, "clerksCode");
            c.clerkCodes = ck == null || ck.isEmpty() ? new ArrayList<>(Arrays.asList(String.valueOf(l.relatedClerks).split(","))) : ck;
            List<String> tg = list(p, "tags");
            if (tg != null) c.tags = tg;
            s.comments.add(c);
            l.commented = true;
            Company co = s.company(c.companyCode);
            return obj("isCanShare", co != null && co.sharePromotion && rank >= 4);
        });

        // ---- coupons, balance, recharge, account records
        on("/client/card/objCoupon/list", 'L', (s, p, f) -> {
            Profile pr = profileOf(s, p, "belongToPartyCode");
            List<String> st = list(p, "status"), pt = list(p, "parentType"), ct = list(p, "couponType");
            List<Coupon> l = s.coupons.stream().filter(c -> pr.code.equals(c.belongToPartyCode) && in(st, s.couponStatus(c)) && in(pt, c.parentType) && in(ct, c.couponType))
                .sorted(Comparator.comparing((Coupon c) -> c.expiredDate).thenComparing(c -> c.code)).collect(Collectors.toList());
            return page(l, p, c -> couponView(s, c, false));
        });
        on("/client/card/get", 'O', (s, p, f) -> {
            Coupon c = s.coupon(s(p, "code"));
            String co = s(p, "companyCode");
            if (c == null || (co != null && !co.equals(c.companyCode))) throw err("1002", "优惠券不存在");
            return couponView(s, c, true);
        });
        on("/client/card/coupon/list", 'L', (s, p, f) -> {
            String co = must(s.company(s(p, "belongToPartyCode")), "公司不存在").code;
            List<String> st = list(p, "status");
            List<Plan> l = s.plans.stream().filter(x -> co.equals(x.belongToPartyCode) && in(st, x.status) && (x.endDate == null || x.endDate.getTime() > now()))
                .sorted(Comparator.comparingLong(x -> x.amount)).collect(Collectors.toList());
            return page(l, p, Api::tree);
        });
        on("/client/fundOrder/add", 'O', (s, p, f) -> {
            Plan pl = must(s.plan(s(p, "additional1")), "充值方案不存在");
            Profile pr = profileOf(s, p, "payerPartyCode");
            if (!pl.belongToPartyCode.equals(pr.companyCode) || !"IN_DELIVERING".equals(pl.status)) throw err("1003", "充值方案不可用");
            if (money(p, "amount") != pl.amount) throw err("3003", "支付金额不符");
            if (!"WECHAT_APP".equals(s(p, "payMethod"))) throw err("1001", "参数错误: payMethod");
            FundOrder fo = new FundOrder();
            fo.code = s.next("FO"); fo.ordersn = ordersn(s); fo.profileCode = pr.code; fo.planCode = pl.code; fo.amount = pl.amount; fo.gift = pl.gift;
            fo.payMethod = "WECHAT_APP"; fo.createdAt = new Date();
            String payee = s(p, "payeeAccountCode");
            fo.shopCode = payee != null && payee.endsWith("FUND_B") ? payee.substring(0, payee.length() - 6) : pr.shopCode;
            fo.additional5 = wechat(fo.code);
            s.fundOrders.add(fo);
            return obj("code", fo.code, "ordersn", fo.ordersn, "amount", fo.amount, "realAmount", fo.amount, "currencyCode", "RMB", "fundOrderType", "CZK",
                "payMethod", "WECHAT_APP", "payStatus", fo.payStatus, "status", fo.status, "payerPartyType", "CUSTOMER_PROFILE", "payerPartyCode", pr.code,
                "payerAccountType", "WECHAT_APP", "payeeAccountCode", payee, "payeePartyType", "SHOP", "payeePartyCode", fo.shopCode,
                "receiveAccountCode", pr.code + "DJZ_C", "relatedBusinessSubject", "BS2001", "additional1", pl.code, "additional4", s(p, "additional4"),
                "additional5", fo.additional5, "billMetaType", 2, "hasFR", false, "shopCode", fo.shopCode,
                "belongToPartyType", "CUSTOMER_PROFILE", "belongToPartyCode", pr.code, "createdAt", fo.createdAt);
        });
        on("/client/account/listTotal", 'L', (s, p, f) -> {
            String owner = s(p, "belongToPartyCode");
            if (s.profile(owner) == null && s.shop(owner) == null) throw err("1002", "账户不存在");
            String st = s(p, "status");
            Map<String, Long> sums = new TreeMap<>(Comparator.comparing((String t) -> t.equals("DJZ_C") ? 0 : t.equals("ZK_C") ? 1 : 2).thenComparing(t -> t));
            for (Fund x : s.funds) if (owner.equals(x.ownerCode) && (st == null || st.equals(x.status))) sums.merge(x.accountType, x.amount, Long::sum);
            JsonArray r = new JsonArray();
            sums.forEach((t, v) -> r.add(obj("accountType", t, "amount", v, "currency", "RMB")));
            return r;
        });
        on("/client/facades/order/list/ofCustomer", 'L', (s, p, f) -> {
            Profile pr = profileOf(s, p, "consumerPartyCode");
            String ps = s(p, "payStatus");
            List<Txn> l = s.txns.stream().filter(t -> pr.code.equals(t.profileCode) && (ps == null || ps.equals(t.payStatus)))
                .sorted(Comparator.comparing((Txn t) -> t.createdAt).reversed()).collect(Collectors.toList());
            return page(l, p, t -> { JsonObject o = tree(t); o.remove("profileCode"); return o; });
        });
        on("/client/facades/bill/view", 'O', (s, p, f) -> {
            String oc = need(p, "orderCode");
            Bill b = Store.find(s.bills, x -> oc.equals(x.orderCode) && "COMPLETE".equals(x.status));
            if (b == null) throw err("1002", "账单不存在");
            JsonObject o = tree(b);
            o.remove("accounts"); o.remove("profileCode"); o.remove("shopCode");
            return o;
        });

        // ---- buying a project
        on("/client/orders/add", 'O', (s, p, f) -> {
            Profile pr = profileOf(s, p, "consumerPartyCode");
            Shop sh = must(s.shop(s(p, "providerPartyCode")), "门店不存在");
            if (!sh.companyCode.equals(pr.companyCode)) throw err("1003", "门店与档案不符");
            List<JsonObject> items = objs(p, "items");
            if (items.isEmpty()) throw err("1001", "参数错误: items");
            Order o = new Order();
            boolean offer = false;
            for (JsonObject it : items) {
                Brand b = s.brand(s(it, "goodsCode"));
                if (b == null || !b.companyCode.equals(pr.companyCode) || !"IN_DELIVERING".equals(b.status) || (b.endDate != null && b.endDate.getTime() < now()))
                    throw err("1003", "项目不可购买");
                int q = Math.max(1, i(it, "quantity", 1));
                offer |= "XIANSHIYOUHUI".equals(b.courseCardType);
                o.gross += b.amount * q;
                o.items.add(obj("goodsCode", b.code, "goodsName", b.objName, "goodsMetaType", "COURSE", "goodsCategory", b.categoryCode, "quantity", String.valueOf(q),
                    "price", b.price, "originPrice", b.amount, "isGift", "0"));
            }
            o.code = s.next("OD"); o.ordersn = ordersn(s); o.profileCode = pr.code; o.shopCode = sh.code; o.createdAt = new Date();
            o.disCourseCard = offer ? 100 : pr.discount;
            long real = Math.round(o.gross * o.disCourseCard / 100.0);
            for (JsonObject it : o.items) it.add("finalPrice", obj("finalPrice", Math.round(money(it, "originPrice") * Integer.parseInt(s(it, "quantity")) * o.disCourseCard / 100.0), "priceMetaType", 2, "sourceId", 0));
            s.orders.add(o);
            Brand first = s.brand(s(o.items.get(0), "goodsCode"));
            return obj("code", o.code, "ordersn", o.ordersn, "gross", o.gross, "disCourseCard", o.disCourseCard, "amount", o.gross, "balance", s.balance(pr.code),
                "couponMoney", 0, "realPay", real, "times", String.valueOf(first.times), "isBalancePay", true, "isWXPay", false, "coupons", new JsonArray(),
                "orderItemViewList", Store.GSON.toJsonTree(o.items));
        });
        on("/client/orders/confirm", 'O', (s, p, f) -> {
            Order o = must(s.order(s(p, "orderCode")), "订单不存在");
            if (!"NOT_PAID".equals(o.payStatus)) throw err("1003", "订单已支付");
            Profile pr = s.profile(o.profileCode);
            long disc = Math.round(o.gross * o.disCourseCard / 100.0);
            if (s(p, "gross") != null && Math.abs(money(p, "gross") - disc) > 1) throw err("3003", "支付金额不符");
            Bill b = new Bill();
            long cp = 0;
            for (JsonObject c : objs(p, "coupons")) {
                Coupon x = s.coupon(s(c, "code"));
                long amt = money(c, "amount");
                if (x == null || !pr.code.equals(x.belongToPartyCode) || !"NORMAL".equals(s.couponStatus(x)) || amt <= 0 || amt > x.remainMoney) throw err("3002", "优惠券不可用");
                cp += amt;
                b.coupons.add(obj("code", x.code, "objName", x.objName, "useMoney", amt));
            }
            if (cp > disc) throw err("3002", "优惠券不可用");
            long paid = 0;
            for (JsonObject a : objs(p, "accounts")) { paid += money(a, "amount"); b.accounts.add(a); }
            if (Math.abs(paid - (disc - cp)) > 1) throw err("3003", "支付金额不符");
            s.bills.removeIf(x -> o.code.equals(x.orderCode) && "NOT_PAID".equals(x.status));
            Shop sh = s.shop(o.shopCode);
            b.billCode = s.next("BL"); b.orderCode = o.code; b.profileCode = pr.code; b.shopCode = o.shopCode; b.billMetaType = 1; b.amount = disc; b.status = "NOT_PAID";
            b.subjectType = "PURCHASE"; b.subjectTypeName = "产品交易"; b.businessSubjectCode = "BS1001"; b.businessSubjectName = "购买项目";
            b.customerName = pr.name; b.useShopName = sh == null ? null : sh.objName; b.addition4 = "APP下单"; b.createdAt = new Date();
            boolean wx = b.accounts.stream().anyMatch(a -> "WECHAT_APP".equals(s(a, "payMethod")));
            if (wx) b.addition5 = wechat(b.billCode);
            JsonArray items = new JsonArray();
            for (JsonObject it : o.items) {
                Brand br = s.brand(s(it, "goodsCode"));
                int q = Integer.parseInt(s(it, "quantity"));
                long amt = Math.round(br.amount * q * o.disCourseCard / 100.0);
                items.add(obj("code", s.next("BI"), "billCode", b.billCode, "orderCode", o.code, "goodsCode", br.code, "goodsNameR", br.objName, "goodsMetaType", "COURSE",
                    "quantity", q, "price", br.price, "originPrice", br.amount, "discountPrice", amt, "amount", amt, "isGift", false, "status", "NOT_PAID"));
            }
            s.bills.add(b);
            return obj("code", b.billCode, "amount", b.amount, "status", b.status, "billMetaType", 1, "relatedOrderCode", o.code, "businessSubject", "BS1001",
                "subjectType", "PURCHASE", "currencyCode", "RMB", "payerPartyType", "CUSTOMER_PROFILE", "payerPartyCode", pr.code, "payeePartyType", "SHOP",
                "payeePartyCode", o.shopCode, "payeeAccountCode", o.shopCode + "FUND_B", "cashierPartyType", "SYSTEM", "cashierPartyCode", o.shopCode,
                "discountAbleAmount", o.gross, "fixedAmount", 0, "hasChildBill", false, "createdAt", b.createdAt, "comments", s(p, "comments"),
                "addition5", b.addition5, "billItemList", items);
        });
        on("/client/bill/pay", 'N', (s, p, f) -> {
            Bill b = must(s.bill(s(p, "billCode")), "账单不存在");
            if (!"NOT_PAID".equals(b.status)) throw err("1003", "账单已支付");
            List<JsonObject> accounts = objs(p, "accounts").isEmpty() ? b.accounts : objs(p, "accounts");
            // WeChat pay stand-in: nothing paid through WeChat is ever settled here.
            if (accounts.stream().anyMatch(a -> "WECHAT_APP".equals(s(a, "payMethod")))) throw err("3003", "微信支付未完成");
            long cp = b.coupons.stream().mapToLong(c -> money(c, "useMoney")).sum(), due = b.amount - cp;
            long paid = accounts.stream().mapToLong(a -> money(a, "amount")).sum();
            if (Math.abs(paid - due) > 1) throw err("3003", "支付金额不符");
            if (s.balance(b.profileCode) < due) throw err("3001", "余额不足");
            Order o = s.order(b.orderCode);
            Profile pr = s.profile(b.profileCode);
            Fund djz = s.fund(pr.code + "DJZ_C"), zk = s.fund(pr.code + "ZK_C");
            long fromDjz = Math.min(djz == null ? 0 : Math.max(0, djz.amount), due);
            if (djz != null) djz.amount -= fromDjz;
            if (zk != null) zk.amount -= due - fromDjz;
            Fund payee = s.fund(b.shopCode + "FUND_B");
            if (payee != null) payee.amount += due;
            Date now = new Date();
            String names = o.items.stream().map(x -> s(x, "goodsName")).collect(Collectors.joining(","));
            for (JsonObject c : b.coupons) {
                Coupon x = s.coupon(s(c, "code"));
                long use = money(c, "useMoney");
                x.remainMoney -= use;
                if (x.remainMoney <= 0) x.status = "USED";
                CouponLog cl = new CouponLog();
                cl.code = s.next("CPL"); cl.objCouponCode = x.code; cl.createdAt = now; cl.useMoney = use; cl.leftMoney = x.remainMoney; cl.relatedGoodsNames = names;
                cl.relatedOrderCode = o.code; cl.relatedBillCode = b.billCode; cl.usedShopCode = b.shopCode; cl.usedShopName = b.useShopName;
                x.objCouponLogList.add(cl);
            }
            b.status = "COMPLETE"; b.payDate = now;
            b.payments.add(obj("paymentType", "DJZ_ACCOUNT", "paymentTypeName", "储值卡", "paymentCode", s.next("PM"), "amount", due));
            for (JsonObject it : o.items) {
                Brand br = s.brand(s(it, "goodsCode"));
                int q = Integer.parseInt(s(it, "quantity"));
                br.collectNumber += q;
                Date exp = new Date(now.getTime() + br.validityDays * 86400000L);
                for (int k = 0; k < q; k++) {
                    Card c = issue(s, br, pr.code, null, o.code, b.billCode, now, exp);
                    if (br.subBrands != null) for (String sb : br.subBrands) issue(s, s.brand(sb), pr.code, c.code, o.code, b.billCode, now, exp);
                }
                JsonObject g = obj("goodsCode", br.code, "goodsName", br.objName, "goodsMetaType", "COURSE", "courseCardType", br.courseCardType, "twoLevType", br.twoLevType,
                    "thrLevType", br.thrLevType, "originPrice", br.amount, "price", br.price, "discount", o.disCourseCard / 10.0, "amount", Math.round(br.amount * q * o.disCourseCard / 100.0),
                    "quantity", q, "totalCount", br.times, "remainCount", br.times, "unlimit", br.unlimited, "availableDate", now, "expiredDate", exp, "status", "NORMAL", "coupons", String.valueOf(b.coupons.size()));
                if (br.subBrands != null) {
                    JsonArray subs = new JsonArray();
                    for (String sb : br.subBrands) { Brand x = s.brand(sb); subs.add(obj("code", x.code, "objName", x.objName, "times", x.times)); }
                    g.add("taoSubList", subs);
                }
                b.items.add(g);
            }
            o.payStatus = "PAYED";
            Txn t = new Txn();
            t.code = o.code; t.profileCode = pr.code; t.metaType = 1; t.subjectType = "PURCHASE"; t.subjectTypeName = "产品交易"; t.businessSubjectCode = "BS1001";
            t.businessSubjectName = "购买项目"; t.amount = b.amount; t.customerName = pr.name; t.createdAt = now;
            s.txns.add(t);
            return new JsonObject();
        });

        // ---- sharing and health
        on("/client/shares/addResource", 'S', (s, p, f) -> {
            String type = need(p, "resourcesType"), rc = need(p, "resourcesCode");
            must(s.account(need(p, "createBy")), "账号不存在");
            if (type.equals("FENXIANGYOULI")) { Company c = must(s.company(rc), "公司不存在"); if (!c.sharePromotion) throw err("1003", "该公司暂无分享活动"); }
            else if (!type.equals("HEALTHY")) throw err("1001", "参数错误: resourcesType");
            JsonObject o = p.deepCopy(); o.addProperty("code", s.next("SR")); o.addProperty("createdAt", Store.fmt(new Date()));
            s.shares.add(o);
            return new JsonPrimitive("/share/" + s(o, "code"));
        });
        on("/client/healthy/add", 'N', (s, p, f) -> {
            Account a = must(s.account(need(p, "loginAccountCode")), "账号不存在");
            JsonObject o = p.deepCopy();
            o.addProperty("code", s.next("HR")); o.addProperty("receivedAt", Store.fmt(new Date()));
            Date ct = date(p, "createTime");
            o.addProperty("createTime", Store.fmt(ct == null ? new Date() : ct));
            o.addProperty("loginAccountCode", a.code);
            s.health.add(o);
            return new JsonObject();
        });
    }

    // ---------------------------------------------------------------- helpers
    static void checkSms(Store s, String mobile, String op, String code) {
        if (!code.equals(s.sms.get(mobile + "|" + op))) throw err("2003", "验证码错误或已过期");
        s.sms.remove(mobile + "|" + op);
    }
    static String token(Store s, Account a) {
        String t = UUID.randomUUID().toString().replace("-", "");
        s.tokens.put(t, a.code);
        return t;
    }
    /** Gives the account the in-store profiles of its mobile; one profile becomes the default. */
    static void link(Store s, Account a) {
        List<Profile> linked = new ArrayList<>();
        for (Profile pr : s.profiles) if (a.mobile.equals(pr.mobile) && pr.loginAccountCode == null) { pr.loginAccountCode = a.code; linked.add(pr); }
        if (linked.size() == 1 && a.defaultCustomerProfileCode == null) {
            Profile pr = linked.get(0);
            a.defaultCompanyCode = pr.companyCode; a.defaultCustomerProfileCode = pr.code; a.defaultShopCode = pr.shopCode;
            if (a.userName == null || a.userName.equals(a.mobile)) a.userName = pr.name;
        }
    }
    static String companyOf(Store s, String code) {
        if (s.company(code) != null) return code;
        if (s.profile(code) != null) return s.profile(code).companyCode;
        if (s.shop(code) != null) return s.shop(code).companyCode;
        throw err("1002", "公司不存在");
    }
    /** Card brands filtered by the catalogue params the app sends. */
    static List<Brand> brands(Store s, JsonObject p) {
        String co = companyOf(s, s(p, "belongToPartyCode")), cat = s(p, "categoryCode"), cct = s(p, "courseCardType");
        List<String> st = list(p, "status"), cst = list(p, "categoryStatus"), two = list(p, s(p, "twoLevType") != null ? "twoLevType" : "twoLeType");
        boolean syn = bool(p, "synClient"), byTwo = !"COURSE_TYPE".equals(s(p, "apiType"));
        return s.brands.stream().filter(b -> co.equals(b.companyCode) && in(st, b.status) && (cat == null || cat.equals(b.categoryCode))
            && (cct == null || cct.equals(b.courseCardType)) && (!byTwo || in(two, b.twoLevType)) && (!syn || b.synClient)
            && (cst == null || (s.category(b.categoryCode) != null && in(cst, s.category(b.categoryCode).status)))
            && (b.endDate == null || b.endDate.getTime() > now())).collect(Collectors.toList());
    }
    static Card issue(Store s, Brand b, String profile, String parent, String order, String bill, Date from, Date to) {
        Card c = new Card();
        c.code = s.next("OCC"); c.belongToPartyCode = profile; c.cardBrandCode = b.code; c.taoCardCode = parent;
        if (parent != null) c.twoLevType = "TAOSUB";
        c.totalCount = c.remainCount = b.times; c.availableDate = from; c.expiredDate = to; c.createdAt = from; c.relatedOrder = order; c.relatedBill = bill;
        s.fillCard(c, b);
        s.cards.add(c);
        return c;
    }
    static String ordersn(Store s) { return new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + s.next(""); }
    /** The WeChat pay stand-in: pay parameters for the app; no payment ever completes. */
    static String wechat(String code) {
        // The prepayid here is just "wx" plus the given code, and the sign is the upper-cased MD5
        // of that code alone. In WeChat Pay, the prepay id comes from WeChat's own order call, and
        // the app-pay sign is computed over the sorted request parameters together with the
        // merchant key.
        return obj("appid", "wxstandin0000001", "partnerid", "1900000109", "prepayid", "wx" + code, "package", "Sign=WXPay",
            "noncestr", Long.toHexString(RND.nextLong()), "timestamp", String.valueOf(now() / 1000), "sign", SalonServer.md5(code).toUpperCase()).toString();
    }
}
