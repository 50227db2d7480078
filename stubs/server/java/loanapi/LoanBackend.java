/*
 * Stands in for the app's loan backend (http://api.loanapp.example), which can't be had: the
 * state and the rules of its endpoints, written from the app's callers (UrlService and the beans).
 * Every answer is computed from what was sent and from the state kept here in memory.
 */
package loanapi;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * All the backend's state and its endpoints. Calls are synchronized on the instance.
 */
final class LoanBackend {

    static final String DEFAULT_AMOUNT = "175000";
    static final int DEFAULT_PAY_TYPE = 21;
    static final String[] LOAN_TERMS = {"91", "180", "365"};
    static final String[] MEMBER_FEES = {"599", "399", "299"};
    static final String VA_BANK = "BCA";
    static final String VA_PREFIX = "39011";

    /** An answer before it is put in the envelope. */
    static final class Reply {
        final int code;
        final String msg;
        final Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    private static final class Product {
        int id;
        String name;
        String logo;
        String advantages;
        String time_limit;
        String loan_amount;
        String daily_rate;
        String min_quato;
        String max_quato;
        int min_cycle;
        int max_cycle;
        String min_daily_rate;
        String max_daily_rate;
        String apply_condition;
        String require_document;
        String condition;
        String information;
        String link;
        int status;
        int link_type;
        int order_sort;
        int app_id;
        String created_at;
        String updated_at;
    }

    private static final class Catalogue {
        List<String> banner;
        List<Product> products;
    }

    private static final class User {
        final String phone;
        String pwd;
        int step;
        int isLoan;
        String amount = DEFAULT_AMOUNT;
        String name = "";
        String email = "";
        final List<String> feedbacks = new ArrayList<>();

        User(String phone) {
            this.phone = phone;
        }
    }

    private static final class Order {
        final long seq;
        final String phone;
        final String orderNo;
        final int amount;
        final long createdAt;
        int status;
        String vaNumber;

        Order(long seq, String phone, int amount, long createdAt) {
            this.seq = seq;
            this.phone = phone;
            this.amount = amount;
            this.createdAt = createdAt;
            this.orderNo = "SR" + createdAt + String.format("%04d", seq);
        }
    }

    private final SecureRandom random = new SecureRandom();
    /** Made once per server: the attribution dev key and the payment provider credentials. */
    private final String devKey = randomHex(16);
    private final String razorpayKeyId = "rzp_" + randomHex(7);
    private final String razorpaySecret = randomHex(12);
    private final String cashfreeAppId = "cf" + randomHex(8);
    private final Catalogue catalogue;

    private final Set<String> installs = new HashSet<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final Map<Integer, Integer> clicks = new HashMap<>();
    private long orderSeq;
    private int payType = DEFAULT_PAY_TYPE;

    LoanBackend() {
        InputStream in = LoanBackend.class.getResourceAsStream("/loanapi/products.json");
        if (in == null) {
            throw new IllegalStateException("loanapi/products.json is not on the class path");
        }
        catalogue = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Catalogue.class);
        catalogue.products.sort(Comparator.comparingInt(p -> p.order_sort));
    }

    synchronized void reset() {
        installs.clear();
        codes.clear();
        users.clear();
        tokens.clear();
        orders.clear();
        clicks.clear();
        orderSeq = 0;
        payType = DEFAULT_PAY_TYPE;
    }

    synchronized void setPayType(int payType) {
        this.payType = payType;
    }

    synchronized int installCount() {
        return installs.size();
    }

    synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    synchronized int clicks(int productId) {
        return clicks.getOrDefault(productId, 0);
    }

    synchronized int step(String phone) {
        User user = users.get(phone);
        return user == null ? 0 : user.step;
    }

    synchronized boolean isMember(String phone) {
        User user = users.get(phone);
        return user != null && user.isLoan == 1;
    }

    synchronized List<String> feedbacks(String phone) {
        User user = users.get(phone);
        return user == null ? new ArrayList<>() : new ArrayList<>(user.feedbacks);
    }

    synchronized Map<String, String> profile(String phone) {
        User user = users.get(phone);
        if (user == null) {
            return null;
        }
        Map<String, String> profile = new LinkedHashMap<>();
        profile.put("name", user.name);
        profile.put("email", user.email);
        return profile;
    }

    /**
     * Answers one request. path is the URL path ("/api/..."), params the query and form fields,
     * token what followed "Bearer " in the Authorization header (or null), host the Host header.
     */
    synchronized Reply handle(String method, String path, Map<String, String> params, String token, String host) {
        String route = method + " " + path;
        User user = token == null ? null : users.get(tokens.get(token));
        switch (route) {
            case "GET /api/platform/secret":
                return ok(map("key", devKey));
            case "POST /api/install/count":
                return countInstall(params);
            case "POST /api/sms/send":
                return sendSms(params);
            case "POST /api/login/code":
                return loginCode(params);
            case "POST /api/register":
                return register(params);
            case "GET /api/quota/home":
                return quotaHome(user);
            case "GET /api/pay/type":
                return ok(map("pay_type", payType));
            case "GET /api/platform/detail":
                return platformDetail(params);
            case "POST /api/platform/click":
                return platformClick(params);
            default:
                break;
        }
        switch (route) {
            case "POST /api/user/process":
            case "POST /api/user/info":
            case "GET /api/user/info":
            case "GET /api/platform/list":
            case "GET /api/member/fee":
            case "POST /api/pay/razorpay":
            case "POST /api/pay/cashfree":
            case "POST /api/pay/va":
            case "POST /api/pay/success":
            case "GET /api/order/list":
            case "POST /api/feedback":
                if (user == null) {
                    return fail(401, "Silakan masuk terlebih dahulu");
                }
                return withUser(route, user, params, host);
            default:
                return fail(404, "Tidak ditemukan");
        }
    }

    private Reply withUser(String route, User user, Map<String, String> params, String host) {
        switch (route) {
            case "POST /api/user/process":
                return saveStep(user, params);
            case "POST /api/user/info":
                user.name = orEmpty(params.get("name"));
                user.email = orEmpty(params.get("email"));
                return ok(profile(user.phone));
            case "GET /api/user/info":
                return ok(profile(user.phone));
            case "GET /api/platform/list":
                return platformList(params);
            case "GET /api/member/fee":
                return memberFee();
            case "POST /api/pay/razorpay":
                return payRazorpay(user, params);
            case "POST /api/pay/cashfree":
                return payCashfree(user, params, host);
            case "POST /api/pay/va":
                return payVa(user, params);
            case "POST /api/pay/success":
                return paySuccess(user);
            case "GET /api/order/list":
                return orderList(user, params);
            default:
                return feedback(user, params);
        }
    }

    private Reply countInstall(Map<String, String> params) {
        String channelId = params.get("channel_id");
        if (isBlank(channelId)) {
            return fail(400, "channel_id tidak boleh kosong");
        }
        installs.add(channelId);
        return ok(map("count", installs.size()));
    }

    private Reply sendSms(Map<String, String> params) {
        String phone = params.get("phone");
        if (isBlank(phone)) {
            return fail(400, "Nomor telepon tidak boleh kosong");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        // The code goes to the phone by SMS (here: kept for lastCode), never back in the answer.
        codes.put(phone.trim(), code);
        return ok(null);
    }

    private Reply loginCode(Map<String, String> params) {
        String phone = params.get("phone");
        if (isBlank(phone)) {
            return fail(400, "Nomor telepon tidak boleh kosong");
        }
        phone = phone.trim();
        if (!codeMatches(phone, params.get("captcha_code"))) {
            return fail(400, "Kode verifikasi salah");
        }
        User user = users.get(phone);
        int isNewUser = 0;
        if (user == null) {
            user = new User(phone);
            users.put(phone, user);
            isNewUser = 1;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, phone);
        Map<String, Object> data = map("api_token", token);
        data.put("is_loan", user.isLoan);
        data.put("is_new_user", isNewUser);
        return ok(data);
    }

    private Reply register(Map<String, String> params) {
        String phone = params.get("phone");
        if (isBlank(phone)) {
            return fail(400, "Nomor telepon tidak boleh kosong");
        }
        phone = phone.trim();
        if (users.containsKey(phone)) {
            return fail(400, "Nomor telepon sudah terdaftar");
        }
        if (!codeMatches(phone, params.get("code"))) {
            return fail(400, "Kode verifikasi salah");
        }
        String pwd = params.get("pwd");
        if (isBlank(pwd)) {
            return fail(400, "Kata sandi tidak boleh kosong");
        }
        User user = new User(phone);
        user.pwd = pwd;
        users.put(phone, user);
        return ok(map("phone", phone));
    }

    private Reply quotaHome(User user) {
        Map<String, Object> data = map("is_loan", user == null ? 0 : user.isLoan);
        data.put("step", user == null ? 0 : user.step);
        data.put("amount", user == null ? DEFAULT_AMOUNT : user.amount);
        return ok(data);
    }

    private Reply saveStep(User user, Map<String, String> params) {
        Integer step = parseInt(params.get("step"));
        if (step == null || step < 0 || step > 4) {
            return fail(400, "Langkah tidak valid");
        }
        user.step = step;
        return ok(map("step", step));
    }

    private Reply platformList(Map<String, String> params) {
        Integer page = params.containsKey("page") ? parseInt(params.get("page")) : Integer.valueOf(1);
        Integer size = params.containsKey("page_size") ? parseInt(params.get("page_size")) : Integer.valueOf(10);
        if (page == null || size == null || page < 1 || size < 1) {
            return fail(400, "Halaman tidak valid");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Product p : page(catalogue.products, page, size)) {
            Map<String, Object> item = map("id", p.id);
            item.put("name", p.name);
            item.put("logo", p.logo);
            item.put("advantages", p.advantages);
            item.put("time_limit", p.time_limit);
            item.put("loan_amount", p.loan_amount);
            item.put("daily_rate", p.daily_rate);
            list.add(item);
        }
        // Banners come with the first page only.
        Map<String, Object> data = map("banner", page == 1 ? new ArrayList<>(catalogue.banner) : null);
        data.put("list", list);
        return ok(data);
    }

    private Reply platformDetail(Map<String, String> params) {
        Product p = product(params.get("platform_id"));
        if (p == null) {
            return fail(404, "Produk tidak ditemukan");
        }
        Map<String, Object> data = map("id", p.id);
        data.put("created_at", p.created_at);
        data.put("updated_at", p.updated_at);
        data.put("deleted_at", null);
        data.put("name", p.name);
        data.put("logo_url", p.logo);
        data.put("advantages", p.advantages);
        data.put("min_quato", p.min_quato);
        data.put("max_quato", p.max_quato);
        data.put("min_cycle", p.min_cycle);
        data.put("max_cycle", p.max_cycle);
        data.put("min_daily_rate", p.min_daily_rate);
        data.put("max_daily_rate", p.max_daily_rate);
        data.put("apply_condition", p.apply_condition);
        data.put("require_document", p.require_document);
        data.put("link", p.link);
        data.put("status", p.status);
        data.put("link_type", p.link_type);
        data.put("order_sort", p.order_sort);
        data.put("app_id", p.app_id);
        data.put("applied", clicks.getOrDefault(p.id, 0));
        data.put("infomation", p.information);
        data.put("condition", p.condition);
        data.put("loan_amount", p.loan_amount);
        data.put("time_limit", p.time_limit);
        data.put("daily_rate", p.daily_rate);
        return ok(data);
    }

    private Reply platformClick(Map<String, String> params) {
        Product p = product(params.get("platform_id"));
        if (p == null) {
            return fail(404, "Produk tidak ditemukan");
        }
        int n = clicks.merge(p.id, 1, Integer::sum);
        return ok(map("clicks", n));
    }

    /** amounts[term][fee]: principal = fee * 250, interest = principal * days * 0.05%. */
    private Reply memberFee() {
        List<List<Map<String, Object>>> amounts = new ArrayList<>();
        for (String term : LOAN_TERMS) {
            List<Map<String, Object>> row = new ArrayList<>();
            for (String fee : MEMBER_FEES) {
                long principal = Long.parseLong(fee) * 250;
                long interest = principal * Long.parseLong(term) * 5 / 10000;
                Map<String, Object> cell = map("amounts", String.valueOf(principal));
                cell.put("interest", (int) interest);
                cell.put("repayment_amount", (int) (principal + interest));
                row.add(cell);
            }
            amounts.add(row);
        }
        Map<String, Object> data = map("loan_terms", List.of(LOAN_TERMS));
        data.put("member_fees", List.of(MEMBER_FEES));
        data.put("amounts", amounts);
        return ok(data);
    }

    private Reply payRazorpay(User user, Map<String, String> params) {
        Integer paise = parseInt(params.get("money"));
        if (paise == null || paise <= 0) {
            return fail(400, "Jumlah tidak valid");
        }
        Order order = newOrder(user, paise / 100);
        Map<String, Object> data = map("order_id", order.orderNo);
        data.put("razorpay_application_id", base64(razorpayKeyId));
        data.put("razorpay_secret_key", base64(razorpaySecret));
        data.put("admin_name", "Speed Rupee");
        data.put("currency", "INR");
        return ok(data);
    }

    private Reply payCashfree(User user, Map<String, String> params, String host) {
        Integer money = parseInt(params.get("money"));
        if (money == null || money <= 0) {
            return fail(400, "Jumlah tidak valid");
        }
        Order order = newOrder(user, money);
        Map<String, Object> data = map("notifyUrl", "http://" + host + "/api/pay/notify/" + order.orderNo);
        data.put("order_id", order.orderNo);
        data.put("cftoken", randomHex(20));
        data.put("app_id", cashfreeAppId);
        data.put("currency", "INR");
        data.put("email", user.email);
        return ok(data);
    }

    private Reply payVa(User user, Map<String, String> params) {
        Integer money = parseInt(params.get("money"));
        if (money == null || money <= 0) {
            return fail(400, "Jumlah tidak valid");
        }
        Order order = newOrder(user, money);
        order.vaNumber = VA_PREFIX + user.phone.replaceAll("\\D", "") + String.format("%04d", order.seq);
        Map<String, Object> data = map("bank_name", VA_BANK);
        data.put("va_number", order.vaNumber);
        return ok(data);
    }

    private Reply paySuccess(User user) {
        Order newest = null;
        for (Order order : orders) {
            if (order.phone.equals(user.phone) && order.status == 0 && (newest == null || order.seq > newest.seq)) {
                newest = order;
            }
        }
        if (newest == null) {
            return fail(400, "Tidak ada pesanan yang belum dibayar");
        }
        newest.status = 1;
        user.isLoan = 1;
        return ok(orderData(newest));
    }

    private Reply orderList(User user, Map<String, String> params) {
        Integer status = parseInt(params.get("status"));
        Integer page = params.containsKey("page") ? parseInt(params.get("page")) : Integer.valueOf(1);
        Integer size = params.containsKey("page_size") ? parseInt(params.get("page_size")) : Integer.valueOf(10);
        if (status == null || (status != 0 && status != 1) || page == null || size == null || page < 1 || size < 1) {
            return fail(400, "Parameter tidak valid");
        }
        List<Order> mine = new ArrayList<>();
        for (Order order : orders) {
            if (order.phone.equals(user.phone) && order.status == status) {
                mine.add(order);
            }
        }
        mine.sort(Comparator.comparingLong((Order o) -> o.seq).reversed());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order order : page(mine, page, size)) {
            list.add(orderData(order));
        }
        return ok(list);
    }

    private Reply feedback(User user, Map<String, String> params) {
        String content = params.get("content");
        if (isBlank(content)) {
            return fail(400, "Isi masukan tidak boleh kosong");
        }
        user.feedbacks.add(content);
        return ok(map("count", user.feedbacks.size()));
    }

    private Order newOrder(User user, int amount) {
        Order order = new Order(++orderSeq, user.phone, amount, System.currentTimeMillis());
        orders.add(order);
        return order;
    }

    private static Map<String, Object> orderData(Order order) {
        Map<String, Object> data = map("order_no", order.orderNo);
        data.put("amount", order.amount);
        data.put("created_at", order.createdAt);
        data.put("status", order.status);
        return data;
    }

    private boolean codeMatches(String phone, String code) {
        String sent = codes.get(phone);
        return sent != null && code != null && sent.equals(code.trim());
    }

    private Product product(String id) {
        Integer n = parseInt(id);
        if (n != null) {
            for (Product p : catalogue.products) {
                if (p.id == n) {
                    return p;
                }
            }
        }
        return null;
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        long from = (long) (page - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String base64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static Integer parseInt(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }

    private static Reply ok(Object data) {
        return new Reply(200, "success", data);
    }

    private static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }
}
