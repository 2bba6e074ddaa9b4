// Stand-in for the app's backend (the real server can't be had): the in-memory data store,
// loaded from stubs/server/seed.json. Field names are the JSON keys the app reads.
package server;

import com.google.gson.*;
import com.google.gson.annotations.SerializedName;
import com.google.gson.stream.*;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.MessageDigest;
import java.text.*;
import java.util.*;
import java.util.regex.*;

public class Store {
    public static class Company { public String code, objName, contact, status = "NORMAL", servicePhone, description, address, cover; public Integer serviceType; public boolean sharePromotion; public Date createdAt, updatedAt; }
    public static class Shop { public String code, companyCode, objName, cover, description, servicePhone, startOperatingTime, endOperatingTime, address, status = "NORMAL", belongToPartyType = "COMPANY", belongToPartyCode; public int serviceType = 1, roomCount, bedCount; public double areaCount; }
    public static class Room { public String code, objName, shopCode, companyCode, status = "NORMAL"; }
    public static class Clerk { public String code, clerkCode, shopCode, companyCode, objName, avatar, roleNames, status = "NORMAL", speciality, dreams, title, mobile; public int gender, seniority, age, baseServiceTimes; }
    public static class Leave { public String clerkCode; public Date start; public int minutes; }
    public static class Category { public String code, companyCode, categoryName, imageUrl, status = "NORMAL"; public int sort; }
    public static class Brand { public String code, companyCode, categoryCode, objName, courseCardType, twoLevType, thrLevType, cover, description, status = "IN_DELIVERING", belongToPartyType = "COMPANY";
        public int times, courseDuration, gender, collectNumber, validityDays = 365; public long amount, price; public Date endDate; public boolean synClient = true, allShops = true, unlimited; public List<String> subBrands; }
    public static class Account { public String code, mobile, password, userName, avatar, birthday, status = "NORMAL", inviteCode, defaultCompanyCode, defaultCustomerProfileCode, defaultShopCode;
        public int gender, age, height, birthdayType, isHealthy, accountType, releaseLevel; public Date createdAt, updatedAt; }
    public static class Profile { public String code, companyCode, shopCode, loginAccountCode, name, mobile; public int discount = 100, gender; }
    public static class Fund { public String code, ownerCode, accountType, status = "NORMAL"; public long amount; }
    public static class Card { public String code, belongToPartyCode, belongToPartyType = "CUSTOMER_PROFILE", cardBrandCode, taoCardCode, objName, courseCardType, twoLevType, thrLevType, status = "NORMAL", relatedOrder, relatedBill;
        public int totalCount, remainCount, courseDuration; public long amount, price; public boolean unlimited, hasLocked, isGift; public Date availableDate, expiredDate, lockStartDate, lockEndDate, delayToDate, createdAt; }
    public static class Log { public String code, objCourseCardCode, belongToPartyCode, usedShopCode, relatedClerks, status = "NORMAL", type = "CONSUME_CARD"; public int useCount = 1; public Date createdAt, cancelDate; public boolean commented; }
    public static class Comment { public String code, profileCode, companyCode, sourceCode, comment; public List<String> clerkCodes = new ArrayList<>(), tags = new ArrayList<>(); public int rank; public boolean anonymous; public Date createdAt; }
    public static class Tag { public String code, content; public int rankLevel; }
    public static class CouponLog { public String code, objCouponCode, relatedGoodsNames, relatedOrderCode, relatedBillCode, usedShopCode, usedShopName, status = "NORMAL", type = "USE"; public long useMoney, leftMoney; public Date createdAt; }
    public static class Coupon { public String code, objName, status = "NORMAL", createByName, description, companyCode, belongToPartyCode, belongToPartyType = "CUSTOMER_PROFILE"; public int couponType, parentType, cardMetaType = 3;
        public long amount, remainMoney; public boolean isGift; public Date getDate, expiredDate; public List<CouponLog> objCouponLogList = new ArrayList<>(); }
    public static class Plan { public String code, objName, description, status = "IN_DELIVERING", belongToPartyType = "COMPANY", belongToPartyCode; @SerializedName("public") public boolean publicX = true;
        public boolean allShops = true; public int parentType = 3; public long amount, gift, price; public Date startDate, endDate; }
    public static class Booking { public String code, customerProfileCode, shopCode, clerkCode, bookingRoomCode, status = "S_INIT", comments, bookingSource; public int curseDuration; public Date startDate, createdAt, cancelDate; public List<JsonObject> projects = new ArrayList<>(); }
    public static class Order { public String code, ordersn, profileCode, shopCode, payStatus = "NOT_PAID"; public long gross; public int disCourseCard = 100; public List<JsonObject> items = new ArrayList<>(); public Date createdAt; }
    public static class Bill { public String billCode, orderCode, profileCode, shopCode, subjectType, subjectTypeName, businessSubjectCode, businessSubjectName, status, cashierName = "系统", useShopName, customerName, addition4, addition5, signature, refundAccount, currencyCode = "RMB";
        public Integer billMetaType; public long amount; public Long refundValue, couponMoney; public Date createdAt, payDate;
        public List<JsonObject> items = new ArrayList<>(), gifts = new ArrayList<>(), payments = new ArrayList<>(), coupons = new ArrayList<>(), accounts = new ArrayList<>(); }
    public static class FundOrder { public String code, ordersn, profileCode, planCode, shopCode, payMethod, payStatus = "NOT_PAID", status = "INIT", additional5; public long amount, gift; public Date createdAt; }
    public static class Txn { public String code, profileCode, subjectType, subjectTypeName, businessSubjectCode, businessSubjectName, payStatus = "PAYED", customerName; public int metaType; public long amount; public boolean hasFR; public Date createdAt; }
    public static class Article { public String code, articleTypeCode, title, content; }

    public JsonObject release;
    public List<Company> companies = new ArrayList<>();
    public List<Shop> shops = new ArrayList<>();
    public List<Room> rooms = new ArrayList<>();
    public List<Clerk> clerks = new ArrayList<>();
    public List<Leave> leaves = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<Brand> brands = new ArrayList<>();
    public List<Account> accounts = new ArrayList<>();
    public List<Profile> profiles = new ArrayList<>();
    public List<Fund> funds = new ArrayList<>();
    public List<Card> cards = new ArrayList<>();
    public List<Log> logs = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Tag> tags = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<Plan> plans = new ArrayList<>();
    public List<Booking> bookings = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Bill> bills = new ArrayList<>();
    public List<FundOrder> fundOrders = new ArrayList<>();
    public List<Txn> txns = new ArrayList<>();
    public List<Article> articles = new ArrayList<>();
    public List<JsonObject> feedback = new ArrayList<>(), health = new ArrayList<>(), shares = new ArrayList<>();
    /** token -> account code; (mobile|operType) -> SMS code; uploaded files by name */
    public transient Map<String, String> tokens = new HashMap<>(), sms = new LinkedHashMap<>();
    public transient Map<String, byte[]> files = new HashMap<>();
    transient int seq = 1000;

    public String next(String prefix) { return prefix + (++seq); }

    // ---- dates: one salon zone, Asia/Shanghai ----
    public static final TimeZone TZ = TimeZone.getTimeZone("Asia/Shanghai");
    static long startMillis = System.currentTimeMillis();

    public static String fmt(Date d) { SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"); f.setTimeZone(TZ); return f.format(d); }
    public static String fmtDay(Date d) { SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd"); f.setTimeZone(TZ); return f.format(d); }

    /** Midnight of today + days (salon zone). */
    public static Calendar day(int days) {
        Calendar c = Calendar.getInstance(TZ); c.setTimeInMillis(startMillis);
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, days); return c;
    }

    static final Pattern REL = Pattern.compile("D([+-]\\d+)(?: (\\d\\d):(\\d\\d))?|M([+-]\\d+)");
    static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSS", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "MMM d, yyyy, h:mm:ss a", "MMM d, yyyy h:mm:ss a"};

    /** Parses the seed's relative dates and every date form the app may send; null if none fits. */
    public static Date parseDate(String s) {
        if (s == null || (s = s.trim().replace('\u202f', ' ')).isEmpty()) return null;
        Matcher m = REL.matcher(s);
        if (m.matches()) {
            if (m.group(4) != null) return new Date(startMillis + Long.parseLong(m.group(4).replace("+", "")) * 60000L);
            Calendar c = day(Integer.parseInt(m.group(1).replace("+", "")));
            if (m.group(2) != null) { c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(2))); c.set(Calendar.MINUTE, Integer.parseInt(m.group(3))); }
            return c.getTime();
        }
        if (s.matches("\\d{9,}")) return new Date(Long.parseLong(s));
        for (String p : PATTERNS) {
            SimpleDateFormat f = new SimpleDateFormat(p, Locale.US); f.setTimeZone(TZ); f.setLenient(false);
            ParsePosition pos = new ParsePosition(0); Date d = f.parse(s, pos);
            if (d != null && pos.getIndex() == s.length()) return d;
        }
        return null;
    }

    static final TypeAdapter<Date> DATES = new TypeAdapter<Date>() {
        public void write(JsonWriter w, Date d) throws IOException { if (d == null) w.nullValue(); else w.value(fmt(d)); }
        public Date read(JsonReader r) throws IOException { if (r.peek() == JsonToken.NULL) { r.nextNull(); return null; } return parseDate(r.nextString()); }
    };
    public static final Gson GSON = new GsonBuilder().registerTypeAdapter(Date.class, DATES).disableHtmlEscaping().create();

    public static String sha(String s) {
        try {
            StringBuilder b = new StringBuilder("sha256:");
            for (byte x : MessageDigest.getInstance("SHA-256").digest(("salon-stub:" + s).getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (Exception e) { throw new RuntimeException(e); }
    }

    /** Loads the seed from the system property server.seed or stubs/server/seed.json. */
    public static Store load() {
        try {
            startMillis = System.currentTimeMillis();
            String path = System.getProperty("server.seed", "stubs/server/seed.json");
            Store s = GSON.fromJson(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8), Store.class);
            s.tokens = new HashMap<>(); s.sms = new LinkedHashMap<>(); s.files = new HashMap<>(); s.seq = 1000;
            for (Account a : s.accounts) if (a.password != null && !a.password.startsWith("sha256:")) a.password = sha(a.password);
            for (Shop sh : s.shops) sh.belongToPartyCode = sh.companyCode;
            for (Clerk c : s.clerks) if (c.clerkCode == null) c.clerkCode = c.code;
            for (Fund f : s.funds) f.code = f.ownerCode + f.accountType;
            for (Card c : s.cards) s.fillCard(c, s.brand(c.cardBrandCode));
            return s;
        } catch (IOException e) { throw new RuntimeException("cannot read seed: " + e, e); }
    }

    void fillCard(Card c, Brand b) {
        if (b == null) return;
        if (c.objName == null) c.objName = b.objName;
        if (c.courseCardType == null) c.courseCardType = "TAOSUB".equals(c.twoLevType) ? "LIAOCHENGKA" : b.courseCardType;
        if (c.twoLevType == null) c.twoLevType = b.twoLevType;
        if (c.thrLevType == null) c.thrLevType = b.thrLevType;
        if (c.courseDuration == 0) c.courseDuration = b.courseDuration;
        if (c.amount == 0) c.amount = b.amount;
        if (c.price == 0) c.price = b.price;
        c.unlimited |= b.unlimited;
    }

    // ---- look-ups ----
    static <T> T find(List<T> l, java.util.function.Predicate<T> p) { for (T t : l) if (p.test(t)) return t; return null; }
    public Company company(String c) { return c == null ? null : find(companies, x -> c.equals(x.code)); }
    public Shop shop(String c) { return c == null ? null : find(shops, x -> c.equals(x.code)); }
    public Clerk clerk(String c) { return c == null ? null : find(clerks, x -> c.equals(x.code) || c.equals(x.clerkCode)); }
    public Category category(String c) { return c == null ? null : find(categories, x -> c.equals(x.code)); }
    public Brand brand(String c) { return c == null ? null : find(brands, x -> c.equals(x.code)); }
    public Account account(String c) { return c == null ? null : find(accounts, x -> c.equals(x.code)); }
    public Account accountByMobile(String m) { return m == null ? null : find(accounts, x -> m.equals(x.mobile)); }
    public Profile profile(String c) { return c == null ? null : find(profiles, x -> c.equals(x.code)); }
    public Fund fund(String c) { return c == null ? null : find(funds, x -> c.equals(x.code)); }
    public Card card(String c) { return c == null ? null : find(cards, x -> c.equals(x.code)); }
    public Log log(String c) { return c == null ? null : find(logs, x -> c.equals(x.code)); }
    public Coupon coupon(String c) { return c == null ? null : find(coupons, x -> c.equals(x.code)); }
    public Plan plan(String c) { return c == null ? null : find(plans, x -> c.equals(x.code)); }
    public Booking booking(String c) { return c == null ? null : find(bookings, x -> c.equals(x.code)); }
    public Order order(String c) { return c == null ? null : find(orders, x -> c.equals(x.code)); }
    public Bill bill(String c) { return c == null ? null : find(bills, x -> c.equals(x.billCode)); }
    public Tag tag(String c) { return c == null ? null : find(tags, x -> c.equals(x.code)); }

    public long balance(String profileCode) { Fund a = fund(profileCode + "DJZ_C"), b = fund(profileCode + "ZK_C"); return (a == null ? 0 : a.amount) + (b == null ? 0 : b.amount); }

    /** Card status as shown: NORMAL past its end is EXPIRED, a used-up count card is USED. */
    public String cardStatus(Card c) {
        if (!"NORMAL".equals(c.status)) return c.status;
        if (c.expiredDate != null && c.expiredDate.getTime() < System.currentTimeMillis()) return "EXPIRED";
        if (!c.unlimited && !"TAOPARENT".equals(c.twoLevType) && c.remainCount <= 0) return "USED";
        return "NORMAL";
    }

    public String couponStatus(Coupon c) {
        if (!"NORMAL".equals(c.status)) return c.status;
        if (c.expiredDate != null && c.expiredDate.getTime() < System.currentTimeMillis()) return "EXPIRED";
        return c.remainMoney <= 0 ? "USED" : "NORMAL";
    }
}
