/*
 * Stand-in, on this machine, for four outside servers the app talks to:
 *  - the shop's HTTP API (com.norronia.mall.base.AppApi: /app/*.do, GETs with query parameters
 *    and form POSTs), answering JSON shaped as the response classes in com.norronia.mall.base;
 *    the URLs the app uses as given (a notice's url, an event's imageUrl, a product's images)
 *    come whole, on this server's address;
 *  - the shop's image host (GET /upload/...): every image path answers as the one plain
 *    placeholder image, placeholder.png beside the data file;
 *  - the Kakao user API (GET /v2/user/me with "Authorization: Bearer <token>", answering the
 *    com.norronia.mall.base.User shape, 401 for a token it does not know) and Kakao sign-in
 *    (GET /oauth/authorize redirects with a code for the data file's "kakaoSignedIn" user,
 *    POST /oauth/token trades the code for that user's Kakao token);
 *  - the monitoring SDK's upload server (POST /api/upload, /client/send/exception,
 *    /client/connect; gzip bodies are unpacked), recording what it receives.
 * Every answer is computed from the data file (shop-data.json: catalogue, deal, menus, events,
 * notices, version, coupons, reviews, users with their tokens) and the server's own state
 * (carts, wishlist, coupon downloads, push settings, issued and revoked tokens, uploads).
 * Run alone: java -cp <classes>:<gson.jar> localserver.LocalServer [port] [data file]
 * In tests: new LocalServer(dataFile).start(0) (0 = a free port), url(), stop(), and the state
 * readers below (uploads, requests, cart, zzim, downloadedCoupons, pushSettings, isLive) and two
 * test levers (useCoupon, expire).
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

public class LocalServer {
    private static final ZoneId ZONE = ZoneId.of("Asia/Seoul");
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    // Keys of the Product / DealProduct shapes by JSON type; absent data keys get the type's empty value.
    private static final String[] PRODUCT_STR = {"possYN", "OUTLET_YN", "BEST_YN", "PB_GIFT_YN", "WISH_YN", "PB_SELLING_POINT",
            "PB_NM", "PRICE_NAME", "PB_BI_ORDER_DT", "PB_PACKAGE_GBN_NM", "PB_PACKAGE_GBN_CD", "DELIVERY_NM", "PB_DELI_SURE_YN",
            "DELIVERY_STD_PRICE", "PB_DELI_CHARGE", "SOLD_OUT_YN", "is_coupon", "PB_VENDOR_SEQ", "PB_BRAND_CD", "PB_BRAND_NM",
            "MPB_SEQ", "priceYn", "PB_COM_CD", "PP_POSSIBLE_YN", "bandPointN", "bandPointY", "SESSION_CM_GRD_CD_TXT",
            "SESSION_CM_GOLD_YN", "PB_BI_ORDER_YN"};
    private static final String[] PRODUCT_INT = {"REVIEW_CNT", "BEFORE_PRICE", "DISCOUNT_PER", "AFTER_PRICE", "PR_WEIGHT",
            "EMPLOYEE_POINT", "BP_PHOTO_YN", "PR_POINT", "BASIC_POINT", "directDcPriceDiscount", "originYn", "NEW_CUST",
            "leftThisCnt", "maxThisCnt", "personalDiscount", "ORIGIN_PRICE"};
    private static final String[] PRODUCT_LIST = {"PRODUCT_IMAGES", "cardBenefigInfo", "freeMonth", "optionList",
            "requiredOptionPrList", "additionalOptionPrList", "giftList"};
    private static final String[] PRODUCT_MAP = {"delInfoMap", "hopeDeliMap", "QnApaging"};
    private static final String[] PRODUCT_NULLABLE = {"ifPrice", "bandPrice", "MULTI_PRICE", "MPB_PR_CNT01", "MPB_PR_CNT02",
            "MPB_PR_CNT03", "MPB_AMT01", "MPB_AMT02", "MPB_AMT03", "CATEGORY1", "CATEGORY3", "bandplus_join_yn",
            "bandplus_join_url", "bandplus_event_url", "bandplus_flag_yn", "BANDPLUS_OUT_YN", "NEW_YN", "BANDPLUS_POINT_RATE"};
    private static final String[] DEAL_STR = {"possYN", "PB_CODE", "SOLD_OUT_YN", "priceYn", "PB_VENDOR_SEQ", "leftThisCnt",
            "maxThisCnt", "SESSION_CM_GOLD_YN", "SESSION_CM_GRD_CD_TXT", "PB_NM", "PB_GIFT_YN", "PB_DISPLAY_NM",
            "PI_START_DATE", "PI_END_DATE", "SALE_CNT", "RESTTIME", "DEAL_TYPE", "REVIEW_CNT", "PB_COM_CD", "MPB_SEQ",
            "bandPointN", "bandPointY"};
    private static final String[] DEAL_LIST = {"PRODUCT_IMAGES", "cardBenefigInfo", "freeMonth", "giftList"};
    private static final String[] DEAL_NULLABLE = {"PB_MEMO", "MPB_PR_CNT01", "MPB_PR_CNT02", "MPB_PR_CNT03", "MPB_AMT01",
            "MPB_AMT02", "MPB_AMT03", "MULTI_PRICE"};
    private static final String[] DEAL_B_STR = {"PB_CODE", "SOLD_OUT_YN", "PB_GIFT_YN", "OUTLET_YN", "BEST_YN", "PB_COM_CD",
            "PB_BI_ORDER_YN", "PP_POSSIBLE_YN", "leftThisCnt", "maxThisCnt", "PB_BI_ORDER_DT", "PB_PACKAGE_GBN_NM",
            "PB_PACKAGE_GBN_CD", "PB_BRAND_CD", "DELIVERY_NM", "PB_DELI_SURE_YN", "DELIVERY_STD_PRICE"};
    private static final String[] DEAL_B_INT = {"NEW_CUST", "PB_DELI_CHARGE", "BP_PHOTO_YN", "PR_POINT", "BASIC_POINT"};

    /** One request the monitoring upload paths received; body is the unpacked text (null if it could not be unpacked). */
    public static final class Upload {
        public final String method, path, contentEncoding, body;
        public final Map<String, String> headers;
        public final int rawLength;

        Upload(String method, String path, Map<String, String> headers, String contentEncoding, String body, int rawLength) {
            this.method = method; this.path = path; this.headers = headers;
            this.contentEncoding = contentEncoding; this.body = body; this.rawLength = rawLength;
        }
    }

    /** One cart line: product (and deal) with options, its quantity, and whether it came from "buy now"/gift. */
    public static final class CartLine {
        public final int itemSeq;
        public final String productID, dealPBCode, poSEQs, pbCode;
        public final boolean directBuy, gift;
        public int count;

        CartLine(int itemSeq, String productID, String dealPBCode, String poSEQs, String pbCode, boolean directBuy, boolean gift, int count) {
            this.itemSeq = itemSeq; this.productID = productID; this.dealPBCode = dealPBCode; this.poSEQs = poSEQs;
            this.pbCode = pbCode; this.directBuy = directBuy; this.gift = gift; this.count = count;
        }
    }

    private static final class Token {
        final boolean access;
        final String user;
        String pair, deviceID = "";
        long expiresAt;
        boolean revoked;

        Token(boolean access, String user, long expiresAt) { this.access = access; this.user = user; this.expiresAt = expiresAt; }
    }

    private final JsonObject data;
    /** The one image every /upload/... path answers (placeholder.png beside the data file). */
    private final byte[] placeholder;
    private final Map<String, JsonObject> products = new LinkedHashMap<>(), deals = new LinkedHashMap<>(),
            users = new LinkedHashMap<>(), coupons = new LinkedHashMap<>();
    private final long accessLife, refreshLife;

    // state
    private final Map<String, List<CartLine>> carts = new LinkedHashMap<>();
    private final Map<String, Integer> cartSeqs = new LinkedHashMap<>();
    private int nextItemSeq = 1, nextCartSeq = 1;
    private final Map<String, Set<String>> zzim = new LinkedHashMap<>();
    private final Map<String, Map<String, Integer>> couponDowns = new LinkedHashMap<>();
    private final Map<String, List<LocalDate>> couponDownDays = new LinkedHashMap<>();
    private final Map<String, Set<String>> couponsUsed = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> push = new LinkedHashMap<>();
    private final Map<String, Token> tokens = new LinkedHashMap<>();
    private final Map<String, String> kakaoCodes = new LinkedHashMap<>();
    private final List<Upload> uploads = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private HttpServer server;

    public LocalServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        placeholder = Files.readAllBytes(dataFile.resolveSibling("placeholder.png"));
        for (JsonElement e : arr(data, "products")) products.put(str(e.getAsJsonObject(), "PB_CODE", ""), e.getAsJsonObject());
        for (JsonElement e : arr(data, "deals")) deals.put(str(e.getAsJsonObject(), "PB_CODE", ""), e.getAsJsonObject());
        for (JsonElement e : arr(data, "coupons")) coupons.put(str(e.getAsJsonObject(), "MC_SEQ", ""), e.getAsJsonObject());
        JsonObject life = obj(data, "tokenLifetime");
        accessLife = num(life, "accessSeconds", 1800) * 1000L;
        refreshLife = num(life, "refreshSeconds", 1209600) * 1000L;
        long now = System.currentTimeMillis();
        for (JsonElement e : arr(data, "users")) {
            JsonObject u = e.getAsJsonObject();
            String id = str(u, "CM_LOGIN_ID", "");
            users.put(id, u);
            if (u.has("accessToken") && u.has("refreshToken")) {
                boolean expired = u.has("accessTokenExpired") && u.get("accessTokenExpired").getAsBoolean();
                pair(id, str(u, "accessToken", ""), str(u, "refreshToken", ""), expired ? now - 1 : now + accessLife, now + refreshLife);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/localserver/shop-data.json");
        LocalServer s = new LocalServer(file).start(port);
        System.out.println("LocalServer on " + s.url() + " (data " + file + ")");
    }

    public synchronized LocalServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    // ---- read access for tests ----
    public synchronized List<Upload> uploads() { return new ArrayList<>(uploads); }
    public synchronized List<String> requests() { return new ArrayList<>(requests); }
    /** Cart of a member (user id) or, when no member has that id, of a guest session id. */
    public synchronized List<CartLine> cart(String userOrSession) {
        List<CartLine> c = carts.get(users.containsKey(userOrSession) ? "U:" + userOrSession : "S:" + userOrSession);
        return c == null ? Collections.emptyList() : new ArrayList<>(c);
    }
    public synchronized Set<String> zzim(String userId) { return new LinkedHashSet<>(zzim.getOrDefault(userId, Collections.emptySet())); }
    public synchronized Map<String, Integer> downloadedCoupons(String userId) { return new LinkedHashMap<>(couponDowns.getOrDefault(userId, Collections.emptyMap())); }
    /** Stands for an order paid with a held coupon (orders go through the shop's web pages); false if the member does not hold it. */
    public synchronized boolean useCoupon(String userId, String seq) {
        return couponDowns.getOrDefault(userId, Collections.emptyMap()).containsKey(seq)
                && couponsUsed.computeIfAbsent(userId, k -> new LinkedHashSet<>()).add(seq);
    }
    public synchronized Map<String, String> pushSettings(String userId) { return new LinkedHashMap<>(push.getOrDefault(userId, Collections.emptyMap())); }
    public synchronized boolean isLive(String token) { Token t = tokens.get(token); return t != null && live(t); }
    /** Lets a test make a token run out. */
    public synchronized void expire(String token) { Token t = tokens.get(token); if (t != null) t.expiresAt = System.currentTimeMillis() - 1; }

    // ---- HTTP ----
    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] raw = readAll(ex.getRequestBody());
            String path = ex.getRequestURI().getPath();
            int status = 200;
            JsonElement answer;
            synchronized (this) {
                requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
                if (path.startsWith("/upload/")) {
                    ex.getResponseHeaders().set("Content-Type", "image/png");
                    ex.sendResponseHeaders(200, placeholder.length);
                    try (OutputStream os = ex.getResponseBody()) { os.write(placeholder); }
                    return;
                }
                // Kakao's /oauth/authorize shows a sign-in and consent page and checks client_id
                // and redirect_uri against the registered app before it redirects. This stub shows
                // no page and makes no check. It redirects at once with a fresh code for whichever
                // member the data file names under "kakaoSignedIn", and of the query it uses only
                // redirect_uri, so it never answers with error=access_denied.
                if (path.equals("/oauth/authorize")) {
                    Map<String, String> p = new LinkedHashMap<>();
                    parseForm(ex.getRequestURI().getRawQuery(), p);
                    String code = UUID.randomUUID().toString();
                    kakaoCodes.put(code, str(data, "kakaoSignedIn", ""));
                    ex.getResponseHeaders().set("Location", p.getOrDefault("redirect_uri", "") + "?code=" + code);
                    ex.sendResponseHeaders(302, -1);
                    return;
                }
                // Kakao's token endpoint checks grant_type and client_id, and checks that
                // redirect_uri matches the one sent to authorize. It answers with
                // refresh_token_expires_in as well. This stub reads only the code, turns an
                // unknown or already used code into 401 with "invalid_grant", and leaves out
                // refresh_token_expires_in and scope. As with Kakao, a code works once because it
                // is removed here.
                if (path.equals("/oauth/token")) {
                    Map<String, String> p = new LinkedHashMap<>();
                    parseForm(new String(raw, StandardCharsets.UTF_8), p);
                    JsonObject user = users.get(kakaoCodes.getOrDefault(p.getOrDefault("code", ""), ""));
                    kakaoCodes.remove(p.getOrDefault("code", ""));
                    answer = new JsonObject();
                    if (user == null) {
                        status = 401;
                        answer.getAsJsonObject().addProperty("error", "invalid_grant");
                    } else {
                        // Kakao issues a new access token on each sign-in, and that token runs out
                        // after expires_in seconds. Here the token is the member's fixed
                        // "kakao.token" from the data file, the same on every sign-in. It keeps
                        // working for /v2/user/me whatever expires_in (always 43199 here) says.
                        answer.getAsJsonObject().addProperty("access_token", str(obj(user, "kakao"), "token", ""));
                        answer.getAsJsonObject().addProperty("token_type", "bearer");
                        answer.getAsJsonObject().addProperty("refresh_token", "kakao-refresh-" + UUID.randomUUID());
                        answer.getAsJsonObject().addProperty("expires_in", 43199);
                    }
                } else if (path.equals("/api/upload") || path.equals("/client/send/exception") || path.equals("/client/connect")) {
                    answer = upload(ex, path, raw);
                } else if (path.equals("/v2/user/me")) {
                    answer = kakaoUser(ex.getRequestHeaders().getFirst("Authorization"));
                    if (answer.getAsJsonObject().has("code")) status = 401;
                } else {
                    Map<String, String> p = new LinkedHashMap<>();
                    parseForm(ex.getRequestURI().getRawQuery(), p);
                    String type = ex.getRequestHeaders().getFirst("Content-Type");
                    if (type != null && type.contains("x-www-form-urlencoded")) parseForm(new String(raw, StandardCharsets.UTF_8), p);
                    answer = api(path, p);
                    if (answer == null) {
                        status = 404;
                        answer = answer("FAIL", "unknown path " + path);
                    }
                }
            }
            byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        } catch (RuntimeException e) {
            byte[] out = GSON.toJson(answer("FAIL", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, out.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(out); }
        } finally {
            ex.close();
        }
    }

    private JsonElement api(String path, Map<String, String> p) {
        switch (path) {
            case "/app/menuList.do": return menuList(p.getOrDefault("employeeYN", "N"), p.getOrDefault("fnbOnlyBuyFlag", "N"));
            case "/app/eventList.do": return listAnswer("list", whole(arr(data, "events"), "imageUrl"));
            case "/app/noticeList.do": return listAnswer("List", whole(arr(data, "notices"), "url"));
            case "/app/popupList.do": return arr(data, "popups").deepCopy();
            case "/app/splash.do": return splash();
            case "/app/version.do": return version();
            case "/app/productDetail.do": return productDetail(p.getOrDefault("productID", ""), p.getOrDefault("userID", ""), p.getOrDefault("employeeMallYN", "N"));
            case "/app/dealProductDetail.do": return dealDetail(p.getOrDefault("productID", ""), p.getOrDefault("userID", ""), p.getOrDefault("employeeYN", "N"));
            case "/app/photoReviewList.do": return photoReviews(p.getOrDefault("productID", ""), p.getOrDefault("dealPBCode", ""), toInt(p.get("startNum"), 0), toInt(p.get("endNum"), 10));
            case "/app/recentThumbnail.do": return thumbnail(p.getOrDefault("pbCode", ""));
            case "/app/addCart.do": return addCart(p);
            case "/app/couponDown.do": return couponDown(p.getOrDefault("seq", ""), p.getOrDefault("userID", ""));
            case "/app/couponList.do": return couponList(p.getOrDefault("productID", ""), p.getOrDefault("userID", ""));
            case "/app/pushSetting.do": return pushSetting(p);
            case "/app/zzim.do": return zzimToggle(p.getOrDefault("productID", ""), p.getOrDefault("userID", ""));
            case "/app/reissueToken.do": return reissue(p.getOrDefault("accessToken", ""), p.getOrDefault("refreshToken", ""), p.getOrDefault("deviceID", ""));
            case "/app/checkAccessToken.do": return checkAccess(p.getOrDefault("accessToken", ""));
            case "/app/saveRefreshToken.do": return saveRefresh(p.getOrDefault("refreshToken", ""), p.getOrDefault("deviceID", ""), p.getOrDefault("cmSeq", ""));
            case "/app/autoLoginLogout.do": return logout(p.getOrDefault("accessToken", ""), p.getOrDefault("deviceID", ""));
            default: return null;
        }
    }

    // ---- menus, events, notices, splash, version ----
    private JsonObject menuList(String employeeYN, String fnbOnly) {
        JsonObject menus = obj(data, "menus");
        JsonObject o = new JsonObject();
        o.addProperty("result", "SUCCESS");
        for (String k : new String[]{"List1", "List2", "List3", "List4", "List5"}) {
            JsonElement e = menus.has(k) ? menus.get(k) : (k.equals("List3") ? new JsonObject() : new JsonArray());
            o.add(k, visible(e, "Y".equals(employeeYN), "Y".equals(fnbOnly)));
        }
        JsonObject cats = o.getAsJsonObject("List3");
        for (String k : new String[]{"FOOD", "LIFE", "RECOMMEND", "SPECIAL"}) if (!cats.has(k)) cats.add(k, new JsonArray());
        return o;
    }

    /** Copy without entries for employees only (unless an employee asks) or not food (when the buyer may buy food only). */
    private static JsonElement visible(JsonElement e, boolean employee, boolean fnbOnly) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonObject()) {
                    JsonObject xo = x.getAsJsonObject();
                    if (!employee && "Y".equals(str(xo, "employeeOnly", "N"))) continue;
                    if (fnbOnly && "N".equals(str(xo, "fnb", "Y"))) continue;
                }
                a.add(visible(x, employee, fnbOnly));
            }
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet())
                if (!en.getKey().equals("employeeOnly") && !en.getKey().equals("fnb")) o.add(en.getKey(), visible(en.getValue(), employee, fnbOnly));
            return o;
        }
        return e.deepCopy();
    }

    /** Copy of the list with each entry's key, a path on this server, made whole on its address (the app uses it as given). */
    private JsonArray whole(JsonArray list, String key) {
        JsonArray out = list.deepCopy();
        for (JsonElement e : out) {
            String path = str(e.getAsJsonObject(), key, "");
            if (path.startsWith("/")) e.getAsJsonObject().addProperty(key, url() + path);
        }
        return out;
    }

    private static JsonObject listAnswer(String key, JsonArray list) {
        JsonObject o = new JsonObject();
        o.addProperty("result", list.size() > 0 ? "O" : "X");
        o.add(key, list.deepCopy());
        return o;
    }

    private JsonObject splash() {
        JsonObject s = obj(data, "splash");
        JsonObject o = new JsonObject();
        boolean has = !str(s, "IMG", "").isEmpty();
        o.addProperty("result", has ? "SUCCESS" : "FAIL");
        o.addProperty("IMG", str(s, "IMG", ""));
        o.addProperty("IMG_PATH", str(s, "IMG_PATH", ""));
        return o;
    }

    private JsonObject version() {
        JsonObject v = obj(data, "version");
        JsonObject o = new JsonObject();
        for (String k : new String[]{"app_version", "app_update", "home", "delivery", "lately_url", "question_url", "notice_url", "login_url", "logout_url"})
            o.addProperty(k, str(v, k, k.equals("app_update") ? "N" : ""));
        boolean has = !str(v, "app_version", "").isEmpty();
        o.addProperty("code", has ? "0000" : "9999");
        o.addProperty("resultMsg", has ? "SUCCESS" : "FAIL");
        return o;
    }

    // ---- products and deals ----
    private JsonObject productDetail(String productID, String userID, String employeeMallYN) {
        JsonObject p = products.get(productID);
        if (p == null) return answer("FAIL", "존재하지 않는 상품입니다.");
        JsonObject u = users.get(userID);
        JsonObject o = new JsonObject();
        for (String k : PRODUCT_STR) o.addProperty(k, str(p, k, ""));
        for (String k : PRODUCT_INT) o.addProperty(k, num(p, k, 0));
        for (String k : PRODUCT_LIST) o.add(k, arr(p, k).deepCopy());
        for (String k : PRODUCT_MAP) o.add(k, obj(p, k).deepCopy());
        o.add("PRODUCT_IMAGES", wholeImages(p));
        o.add("giftList", wholeGifts(p));
        for (String k : PRODUCT_NULLABLE) if (p.has(k)) o.add(k, p.get(k).deepCopy());
        int stock = num(p, "stock", 0);
        int before = num(p, "BEFORE_PRICE", 0), after = price(p, u, employeeMallYN);
        o.addProperty("AFTER_PRICE", after);
        o.addProperty("DISCOUNT_PER", before > 0 ? (before - after) * 100 / before : 0);
        o.addProperty("EMPLOYEE_POINT", after < num(p, "AFTER_PRICE", 0) ? num(p, "AFTER_PRICE", 0) - after : 0);
        o.addProperty("leftThisCnt", stock);
        o.addProperty("SOLD_OUT_YN", stock <= 0 ? "Y" : "N");
        o.addProperty("possYN", stock > 0 ? "Y" : "N");
        o.addProperty("priceYn", str(p, "priceYn", "Y"));
        o.addProperty("PP_POSSIBLE_YN", str(p, "PP_POSSIBLE_YN", "Y"));
        o.addProperty("PB_BI_ORDER_YN", str(p, "PB_BI_ORDER_YN", "N"));
        o.addProperty("WISH_YN", u != null && zzim.getOrDefault(userID, Collections.emptySet()).contains(productID) ? "Y" : "N");
        o.addProperty("is_coupon", productCoupons(productID).isEmpty() ? "N" : "Y");
        o.addProperty("SESSION_CM_GRD_CD_TXT", u == null ? "" : str(u, "CM_GRD_CD_TXT", ""));
        o.addProperty("SESSION_CM_GOLD_YN", u == null ? "N" : str(u, "CM_GOLD_YN", "N"));
        List<JsonObject> reviews = reviewsOf(Collections.singleton(productID));
        o.addProperty("REVIEW_CNT", reviews.size());
        o.addProperty("REVIEW_SCORE_SUM", average(reviews));
        o.add("reviewList", reviewList(reviews));
        o.add("additionalOptionPrList", optionProducts(arr(p, "additionalOptionPrList")));
        o.add("requiredOptionPrList", optionProducts(arr(p, "requiredOptionPrList")));
        o.add("brandStore", brandStore(p));
        JsonArray rec = new JsonArray();
        for (JsonObject q : products.values())
            if (q != p && str(q, "CATEGORY1", "").equals(str(p, "CATEGORY1", "-"))) {
                JsonObject r = new JsonObject();
                r.addProperty("productImage", url() + firstImage(q));
                r.addProperty("PRICE", String.valueOf(num(q, "BEFORE_PRICE", 0)));
                r.addProperty("MEMBER_PRICE", String.valueOf(num(q, "AFTER_PRICE", 0)));
                r.addProperty("PB_NM", str(q, "PB_NM", ""));
                r.addProperty("PB_CODE", str(q, "PB_CODE", ""));
                r.addProperty("SOLD_OUT_YN", num(q, "stock", 0) <= 0 ? "Y" : "N");
                r.addProperty("FLAG_TYPE", "Y".equals(str(q, "BEST_YN", "N")) ? "BEST" : null);
                rec.add(r);
            }
        o.add("recommendProduct", rec);
        JsonObject res = new JsonObject();
        res.addProperty("result", "SUCCESS");
        res.add("product", o);
        return res;
    }

    private JsonObject dealDetail(String dealCode, String userID, String employeeYN) {
        JsonObject d = deals.get(dealCode);
        if (d == null) return answer("FAIL", "존재하지 않는 상품입니다.");
        JsonObject u = users.get(userID);
        JsonObject o = new JsonObject();
        for (String k : DEAL_STR) o.addProperty(k, str(d, k, ""));
        for (String k : DEAL_LIST) o.add(k, arr(d, k).deepCopy());
        o.add("PRODUCT_IMAGES", wholeImages(d));
        o.add("giftList", wholeGifts(d));
        for (String k : DEAL_NULLABLE) if (d.has(k)) o.add(k, d.get(k).deepCopy());
        JsonArray items = new JsonArray();
        Set<String> codes = new LinkedHashSet<>();
        codes.add(dealCode);
        int minAfter = Integer.MAX_VALUE, minBefore = Integer.MAX_VALUE;
        boolean anyLeft = false;
        for (JsonElement e : arr(d, "items")) {
            JsonObject p = products.get(e.getAsString());
            if (p == null) continue;
            codes.add(e.getAsString());
            int stock = num(p, "stock", 0), after = price(p, u, employeeYN);
            anyLeft |= stock > 0;
            minAfter = Math.min(minAfter, after);
            minBefore = Math.min(minBefore, num(p, "BEFORE_PRICE", 0));
            JsonObject a = new JsonObject();
            a.addProperty("PB_BI_ORDER_YN", str(p, "PB_BI_ORDER_YN", "N"));
            a.addProperty("PP_POSSIBLE_YN", str(p, "PP_POSSIBLE_YN", "Y"));
            a.addProperty("PB_COM_CD", str(p, "PB_COM_CD", ""));
            a.addProperty("SOLD_OUT_YN", stock <= 0 ? "Y" : "N");
            a.addProperty("leftThisCnt", String.valueOf(stock));
            a.addProperty("maxThisCnt", String.valueOf(num(p, "maxThisCnt", 0)));
            a.addProperty("PB_CODE", str(p, "PB_CODE", ""));
            a.addProperty("PB_NM", str(p, "PB_NM", ""));
            a.addProperty("PRICE", String.valueOf(after));
            a.add("optionList", arr(p, "optionList").deepCopy());
            a.addProperty("productImage", firstImage(p));
            items.add(a);
        }
        if (items.size() == 0) { minAfter = 0; minBefore = 0; }
        int stock = num(d, "stock", 0);
        boolean soldOut = stock <= 0 || !anyLeft;
        o.addProperty("SOLD_OUT_YN", soldOut ? "Y" : "N");
        o.addProperty("possYN", soldOut ? "N" : "Y");
        o.addProperty("priceYn", str(d, "priceYn", "Y"));
        o.addProperty("leftThisCnt", String.valueOf(stock));
        o.addProperty("maxThisCnt", String.valueOf(num(d, "maxThisCnt", 0)));
        o.addProperty("AFTER_PRICE", minAfter);
        o.addProperty("BEFORE_PRICE", minBefore);
        o.addProperty("ORIGIN_PRICE", minBefore);
        o.addProperty("dealMainPrice", minAfter);
        o.addProperty("dealMainOriginPrice", minBefore);
        o.addProperty("saleRate", minBefore > 0 ? (minBefore - minAfter) * 100 / minBefore : 0);
        for (String k : new String[]{"personalDiscount", "directDcPriceDiscount", "originYn"}) o.addProperty(k, num(d, k, 0));
        o.addProperty("SESSION_CM_GRD_CD_TXT", u == null ? "" : str(u, "CM_GRD_CD_TXT", ""));
        o.addProperty("SESSION_CM_GOLD_YN", u == null ? "N" : str(u, "CM_GOLD_YN", "N"));
        o.addProperty("RESTTIME", String.valueOf(restSeconds(str(d, "PI_END_DATE", ""))));
        List<JsonObject> reviews = reviewsOf(codes);
        o.addProperty("REVIEW_CNT", String.valueOf(reviews.size()));
        o.addProperty("reviewCount", reviews.size());
        o.addProperty("REVIEW_SCORE_SUM", average(reviews));
        o.add("reviewList", reviewList(reviews));
        o.add("brandStore", brandStore(d));
        o.add("dealProductInfo_A", items);
        JsonObject b = new JsonObject();
        for (String k : DEAL_B_STR) b.addProperty(k, str(d, k, ""));
        for (String k : DEAL_B_INT) b.addProperty(k, num(d, k, 0));
        b.addProperty("SOLD_OUT_YN", soldOut ? "Y" : "N");
        b.addProperty("PB_BI_ORDER_YN", str(d, "PB_BI_ORDER_YN", "N"));
        b.addProperty("PP_POSSIBLE_YN", str(d, "PP_POSSIBLE_YN", "Y"));
        b.addProperty("leftThisCnt", String.valueOf(stock));
        b.addProperty("maxThisCnt", String.valueOf(num(d, "maxThisCnt", 0)));
        b.add("optionList", arr(d, "optionList").deepCopy());
        for (String k : new String[]{"BANDPLUS_POINT_RATE", "BANDPLUS_EVENT_URL"}) if (d.has(k)) b.add(k, d.get(k).deepCopy());
        o.add("dealProductInfo_B", b);
        JsonObject res = new JsonObject();
        res.addProperty("result", "SUCCESS");
        res.add("product", o);
        return res;
    }

    /** The member price, or the employee price when an employee asks for the employee mall. */
    private static int price(JsonObject p, JsonObject user, String employeeYN) {
        boolean employee = "Y".equals(employeeYN) && user != null && "Y".equals(str(user, "EMPLOYEE_YN", "N"));
        return employee && p.has("employeePrice") ? num(p, "employeePrice", 0) : num(p, "AFTER_PRICE", 0);
    }

    private JsonArray optionProducts(JsonArray groups) {
        JsonArray out = new JsonArray();
        for (JsonElement g : groups) {
            JsonObject go = g.getAsJsonObject(), ng = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement e : arr(go, "OP_LIST")) {
                JsonObject op = e.getAsJsonObject(), q = products.get(str(op, "OP_PB_CODE", ""));
                JsonObject n = new JsonObject();
                n.addProperty("OP_SEQ", str(op, "OP_SEQ", ""));
                n.addProperty("OP_PB_CODE", q == null ? null : str(q, "PB_CODE", ""));
                n.addProperty("OP_NAME", str(op, "OP_NAME", q == null ? "" : str(q, "PB_NM", "")));
                n.addProperty("productImage", q == null ? "" : firstImage(q));
                int left = q == null ? num(op, "LEFT_CNT", 0) : num(q, "stock", 0);
                n.addProperty("SOLD_OUT_YN", left <= 0 ? "Y" : "N");
                n.addProperty("MAX_CNT", q == null ? num(op, "MAX_CNT", 0) : num(q, "maxThisCnt", 0));
                n.addProperty("LEFT_CNT", left);
                n.addProperty("OPTION_PRICE", num(op, "OPTION_PRICE", q == null ? 0 : num(q, "AFTER_PRICE", 0)));
                list.add(n);
            }
            ng.add("OP_LIST", list);
            ng.addProperty("OP_TOP_NAME", go.has("OP_TOP_NAME") ? str(go, "OP_TOP_NAME", "") : null);
            out.add(ng);
        }
        return out;
    }

    private static JsonArray brandStore(JsonObject p) {
        JsonArray a = new JsonArray();
        if (str(p, "PB_BRAND_NM", "").isEmpty()) return a;
        JsonObject b = new JsonObject();
        b.addProperty("CC_NM", str(p, "PB_BRAND_NM", ""));
        b.addProperty("INFOSTR", str(p, "PB_BRAND_NM", "") + " 브랜드관");
        b.addProperty("LOGO", "upload/brand/" + str(p, "PB_BRAND_CD", "") + ".png");
        b.addProperty("ALT", str(p, "PB_BRAND_NM", ""));
        b.addProperty("ALINK", "/brand/main.do?brandCd=" + str(p, "PB_BRAND_CD", ""));
        a.add(b);
        return a;
    }

    /** The product's images on this server's address: the pages' image pagers load them as given. */
    private JsonArray wholeImages(JsonObject p) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(p, "PRODUCT_IMAGES")) out.add(url() + e.getAsString());
        return out;
    }

    /** The gifts with each GIFT_IMAGE whole on this server, as the freebies sheet loads it as given. */
    private JsonArray wholeGifts(JsonObject p) {
        JsonArray out = arr(p, "giftList").deepCopy();
        for (JsonElement e : out) e.getAsJsonObject().addProperty("GIFT_IMAGE", url() + str(e.getAsJsonObject(), "GIFT_IMAGE", ""));
        return out;
    }

    private static String firstImage(JsonObject p) {
        JsonArray imgs = arr(p, "PRODUCT_IMAGES");
        return imgs.size() > 0 ? imgs.get(0).getAsString() : "";
    }

    private static long restSeconds(String end) {
        try {
            LocalDateTime t = LocalDateTime.parse(end, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            return Math.max(0, java.time.Duration.between(LocalDateTime.now(ZONE), t).getSeconds());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // ---- reviews ----
    private List<JsonObject> reviewsOf(Set<String> codes) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(data, "reviews"))
            if (codes.contains(str(e.getAsJsonObject(), "product", ""))) out.add(e.getAsJsonObject());
        return out;
    }

    private static double average(List<JsonObject> reviews) {
        if (reviews.isEmpty()) return 0.0;
        double sum = 0;
        for (JsonObject r : reviews) sum += num(r, "score", 0);
        return Math.round(sum * 10 / reviews.size()) / 10.0;
    }

    private static String mask(String id) {
        return id.length() <= 3 ? id.charAt(0) + "**" : id.substring(0, 3) + "*".repeat(id.length() - 3);
    }

    /** One ReviewContent per image (one without an image for a text review). */
    private static JsonArray reviewContent(JsonObject r) {
        JsonArray out = new JsonArray();
        JsonArray imgs = arr(r, "images");
        int n = Math.max(1, imgs.size());
        for (int i = 0; i < n; i++) {
            String img = i < imgs.size() ? imgs.get(i).getAsString() : "";
            JsonObject c = new JsonObject();
            // a path under the image host, which the app joins as IMAGE_URL + "/" + PC_WEBPATH + PC_IMG
            c.addProperty("PC_WEBPATH", img.isEmpty() ? "" : img.substring(1, img.lastIndexOf('/') + 1));
            c.addProperty("PC_IMG", img.substring(img.lastIndexOf('/') + 1));
            c.addProperty("PC_CONTENT_BR", str(r, "content", "").replace("\n", "<br>"));
            c.addProperty("REG_ID", str(r, "user", ""));
            c.addProperty("REG_ID_PRI", mask(str(r, "user", "?")));
            c.addProperty("REG_DT_N", str(r, "date", ""));
            out.add(c);
        }
        return out;
    }

    private static JsonArray reviewList(List<JsonObject> reviews) {
        JsonArray out = new JsonArray();
        for (JsonObject r : reviews) {
            JsonArray content = reviewContent(r);
            JsonObject first = content.get(0).getAsJsonObject(), o = new JsonObject();
            o.addProperty("REG_ID_PRI", first.get("REG_ID_PRI").getAsString());
            o.addProperty("REG_ID", str(r, "user", ""));
            o.addProperty("BP_BEST_YN", str(r, "best", "N"));
            o.addProperty("REG_DT_N", str(r, "date", ""));
            o.addProperty("CONTENT", str(r, "content", ""));
            o.addProperty("PC_WEBPATH", first.get("PC_WEBPATH").getAsString());
            o.addProperty("PC_IMG", first.get("PC_IMG").getAsString());
            o.addProperty("BP_SEQ", str(r, "BP_SEQ", ""));
            o.addProperty("BP_NUM1", num(r, "score", 0));
            o.add("reviewContent", content);
            out.add(o);
        }
        return out;
    }

    /** Reviews with photos of the product (or of the deal named by dealPBCode and its items): rows startNum up to endNum, counted from 0 as the app pages them (0-30, 30-60). */
    private JsonObject photoReviews(String productID, String dealPBCode, int startNum, int endNum) {
        Set<String> codes = new LinkedHashSet<>();
        if (products.containsKey(productID) || deals.containsKey(productID)) codes.add(productID);
        JsonObject d = deals.get(deals.containsKey(dealPBCode) ? dealPBCode : productID);
        if (d != null) {
            codes.add(str(d, "PB_CODE", ""));
            for (JsonElement e : arr(d, "items")) codes.add(e.getAsString());
        }
        JsonObject o = new JsonObject();
        if (codes.isEmpty()) {
            o.addProperty("result", "FAIL");
            o.addProperty("photoReviewCount", 0);
            o.add("photoReviewList", new JsonArray());
            return o;
        }
        List<JsonObject> withPhotos = new ArrayList<>();
        for (JsonObject r : reviewsOf(codes)) if (arr(r, "images").size() > 0) withPhotos.add(r);
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, startNum); i < Math.min(endNum, withPhotos.size()); i++) {
            JsonObject r = withPhotos.get(i), pr = new JsonObject();
            JsonArray content = reviewContent(r);
            JsonObject u = users.get(str(r, "user", ""));
            pr.addProperty("PC_WEBPATH", content.get(0).getAsJsonObject().get("PC_WEBPATH").getAsString());
            pr.addProperty("PC_IMG", content.get(0).getAsJsonObject().get("PC_IMG").getAsString());
            pr.addProperty("PHOTO_CNT", arr(r, "images").size());
            pr.addProperty("CM_SEQ", u == null ? "" : str(u, "CM_SEQ", ""));
            pr.addProperty("BP_BEST_YN", str(r, "best", "N"));
            pr.addProperty("BP_SEQ", str(r, "BP_SEQ", ""));
            pr.addProperty("BP_NUM1", num(r, "score", 0));
            pr.add("reviewContent", content);
            list.add(pr);
        }
        o.addProperty("result", "SUCCESS");
        o.addProperty("photoReviewCount", withPhotos.size());
        o.add("photoReviewList", list);
        return o;
    }

    private JsonObject thumbnail(String pbCode) {
        JsonObject p = products.containsKey(pbCode) ? products.get(pbCode) : deals.get(pbCode);
        JsonObject o = new JsonObject();
        o.addProperty("result", p == null || firstImage(p).isEmpty() ? "FAIL" : "SUCCESS");
        // a path on the image host, which the footers join as IMAGE_URL + "/" + it
        if (p != null && !firstImage(p).isEmpty()) o.addProperty("recentThumnail", firstImage(p).replaceFirst("^/", ""));
        return o;
    }

    // ---- cart ----
    private JsonObject addCart(Map<String, String> p) {
        String productID = p.getOrDefault("productID", ""), deal = p.getOrDefault("dealPBCode", ""),
                userID = p.getOrDefault("userID", ""), session = p.getOrDefault("sessionID", ""),
                poSEQs = p.getOrDefault("poSEQs", ""), pbCode = p.getOrDefault("pbCode", "");
        boolean direct = "Y".equals(p.get("directBuyYN")), gift = "Y".equals(p.get("giftYN"));
        String key;
        if (!userID.isEmpty()) {
            if (!users.containsKey(userID)) return cartAnswer("N", "회원 정보를 찾을 수 없습니다.", 0, "", productID, "");
            key = "U:" + userID;
        } else if (!session.isEmpty()) {
            key = "S:" + session;
        } else {
            return cartAnswer("N", "세션 정보가 없습니다. 다시 시도해 주세요.", 0, "", productID, "");
        }
        List<CartLine> cart = carts.computeIfAbsent(key, k -> new ArrayList<>());
        JsonObject product = products.get(productID);
        if (product == null) return cartAnswer("N", "존재하지 않는 상품입니다.", count(cart), "", productID, "");
        if (!deal.isEmpty()) {
            JsonObject d = deals.get(deal);
            boolean inDeal = false;
            if (d != null) for (JsonElement e : arr(d, "items")) inDeal |= e.getAsString().equals(productID);
            if (!inDeal) return cartAnswer("N", "딜 상품 정보가 올바르지 않습니다.", count(cart), "", productID, "");
        }
        int n = toInt(p.get("productCount"), 0);
        if (n <= 0) return cartAnswer("N", "수량을 확인해 주세요.", count(cart), "", productID, "");
        Set<String> usable = new LinkedHashSet<>(), all = new LinkedHashSet<>();
        for (JsonElement g : arr(product, "optionList"))
            for (JsonElement e : arr(g.getAsJsonObject(), "OP_LIST")) {
                all.add(str(e.getAsJsonObject(), "PO_SEQ", ""));
                if ("Y".equals(str(e.getAsJsonObject(), "PO_USE_YN", "Y"))) usable.add(str(e.getAsJsonObject(), "PO_SEQ", ""));
            }
        if (!all.isEmpty() && poSEQs.isEmpty()) return cartAnswer("N", "옵션을 선택해 주세요.", count(cart), "", productID, "");
        for (String seq : poSEQs.isEmpty() ? new String[0] : poSEQs.split(","))
            if (!usable.contains(seq.trim())) return cartAnswer("N", "선택하신 옵션은 구매할 수 없습니다.", count(cart), "", productID, "");
        if (gift && !"Y".equals(str(product, "PB_GIFT_YN", "N")))
            return cartAnswer("N", "선물하기가 불가능한 상품입니다.", count(cart), "", productID, "");
        int stock = num(product, "stock", 0), max = num(product, "maxThisCnt", 0);
        if (stock <= 0) return cartAnswer("N", "품절된 상품입니다.", count(cart), "", productID, "");
        // A cart line adds to the same item's cart line; a "buy now" or gift line holds the one order form it opens, so the
        // same item's next one takes its place (a guest asked to log in first buys again, once, after choosing the guest order).
        CartLine line = null;
        for (CartLine l : cart)
            if (l.directBuy == direct && l.gift == gift && l.productID.equals(productID) && l.dealPBCode.equals(deal) && l.poSEQs.equals(poSEQs)) line = l;
        int total = n + (line == null || direct || gift ? 0 : line.count);
        if (total > stock) return cartAnswer("N", "재고가 부족합니다. (남은 수량 : " + stock + "개)", count(cart), "", productID, "");
        if (max > 0 && total > max) return cartAnswer("N", "최대 " + max + "개까지 구매 가능합니다.", count(cart), "", productID, "");
        if (line == null) {
            line = new CartLine(nextItemSeq++, productID, deal, poSEQs, pbCode, direct, gift, n);
            cart.add(line);
        } else {
            line.count = total;
        }
        int cartSeq = cartSeqs.computeIfAbsent(key, k -> nextCartSeq++);
        return cartAnswer("Y", direct || gift ? "" : "장바구니에 상품을 담았습니다.", count(cart), String.valueOf(cartSeq), productID, String.valueOf(line.itemSeq));
    }

    /** The badge count: lines in the cart proper ("buy now" and gift lines are not in it). */
    private static int count(List<CartLine> cart) {
        int c = 0;
        for (CartLine l : cart) if (!l.directBuy && !l.gift) c++;
        return c;
    }

    private static JsonObject cartAnswer(String returnValue, String alertMsg, int cartCnt, String cartSeq, String pbCode, String itemSeq) {
        JsonObject d = new JsonObject();
        d.addProperty("alertMsg", alertMsg);
        d.addProperty("returnValue", returnValue);
        d.addProperty("cartCnt", cartCnt);
        d.addProperty("BC_CART_SEQ", cartSeq);
        d.addProperty("PB_CODE", pbCode);
        d.addProperty("result", itemSeq);
        JsonObject o = new JsonObject();
        o.addProperty("result", "Y".equals(returnValue) ? "SUCCESS" : "FAIL");
        o.add("data", d);
        return o;
    }

    // ---- coupons ----
    private List<JsonObject> productCoupons(String productID) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : coupons.values())
            if ("06".equals(str(c, "MC_GBN_CD", "")) && contains(arr(c, "products"), productID) && !expired(c)) out.add(c);
        return out;
    }

    private static boolean contains(JsonArray a, String s) {
        for (JsonElement e : a) if (e.getAsString().equals(s)) return true;
        return false;
    }

    private static boolean expired(JsonObject c) {
        return str(c, "USE_END_DT", "99991231").compareTo(LocalDate.now(ZONE).format(DateTimeFormatter.BASIC_ISO_DATE)) < 0;
    }

    private int downsTotal(String seq) { return couponDownDays.getOrDefault(seq, Collections.emptyList()).size(); }

    private int downsToday(String seq) {
        int n = 0;
        for (LocalDate d : couponDownDays.getOrDefault(seq, Collections.emptyList())) if (d.equals(LocalDate.now(ZONE))) n++;
        return n;
    }

    private JsonObject couponDown(String seq, String userID) {
        JsonObject c = coupons.get(seq);
        if (userID.isEmpty() || !users.containsKey(userID)) return couponAnswer("FAIL", "90", "로그인 후 쿠폰을 받을 수 있습니다.");
        if (c == null) return couponAnswer("FAIL", "91", "존재하지 않는 쿠폰입니다.");
        if (expired(c)) return couponAnswer("FAIL", "30", "사용기간이 만료된 쿠폰입니다.");
        Map<String, Integer> mine = couponDowns.computeIfAbsent(userID, k -> new LinkedHashMap<>());
        if (mine.getOrDefault(seq, 0) >= Math.max(1, num(c, "EACH_LIMIT_QTY", 1)))
            return couponAnswer("FAIL", "20", "이미 다운로드 받은 쿠폰입니다.");
        int limit = num(c, "LIMIT_QTY", 0), day = num(c, "DAY_LIMIT_QTY", 0);
        if ((limit > 0 && downsTotal(seq) >= limit) || (day > 0 && downsToday(seq) >= day))
            return couponAnswer("FAIL", "40", "쿠폰이 모두 소진되었습니다.");
        mine.merge(seq, 1, Integer::sum);
        couponDownDays.computeIfAbsent(seq, k -> new ArrayList<>()).add(LocalDate.now(ZONE));
        return couponAnswer("SUCCESS", "00", "쿠폰이 발급되었습니다.");
    }

    private static JsonObject couponAnswer(String result, String rtn, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("alertMsg", msg);
        o.addProperty("rtn", rtn);
        return o;
    }

    /** Cart coupons (01) and the product's coupons (06): those still to download, and those the member holds. */
    private JsonObject couponList(String productID, String userID) {
        JsonObject u = users.get(userID);
        Map<String, Integer> mine = u == null ? Collections.emptyMap() : couponDowns.getOrDefault(userID, Collections.emptyMap());
        JsonArray down = new JsonArray(), use = new JsonArray();
        String today = LocalDate.now(ZONE).format(DateTimeFormatter.BASIC_ISO_DATE);
        for (JsonObject c : coupons.values()) {
            String gbn = str(c, "MC_GBN_CD", ""), seq = str(c, "MC_SEQ", "");
            if (!gbn.equals("01") && !(gbn.equals("06") && (productID.isEmpty() || contains(arr(c, "products"), productID)))) continue;
            int each = Math.max(1, num(c, "EACH_LIMIT_QTY", 1)), limit = num(c, "LIMIT_QTY", 0), day = num(c, "DAY_LIMIT_QTY", 0);
            int held = mine.getOrDefault(seq, 0);
            String end = str(c, "USE_END_DT", "99991231");
            if (held < each) {
                JsonObject d = couponBase(c);
                boolean gone = expired(c) || (limit > 0 && downsTotal(seq) >= limit) || (day > 0 && downsToday(seq) >= day);
                d.addProperty("COUPON_VALID", gone ? "C" : "Y");
                d.addProperty("MC_USE_CD", u == null ? "4" : expired(c) ? "2" : "1");
                d.add("DAY_LIMIT_QTY", day > 0 ? GSON.toJsonTree(day) : null);
                d.addProperty("ALL_COUPON_DOWN_CNT", downsTotal(seq));
                d.addProperty("ALL_COUPON_DOWN_CNT_TODAY", downsToday(seq));
                down.add(d);
            }
            if (held > 0) {
                JsonObject h = couponBase(c);
                h.addProperty("EACH_LIMIT_QTY", held);
                h.addProperty("USE_END_DT", end);
                h.addProperty("USE_END_DT_TXT", end.length() == 8 ? end.substring(0, 4) + "." + end.substring(4, 6) + "." + end.substring(6) + "까지" : end);
                h.addProperty("IS_TODAY", end.equals(today) ? "Y" : "N");
                boolean used = couponsUsed.getOrDefault(userID, Collections.emptySet()).contains(seq);
                h.addProperty("MC_USE_CD", used ? "3" : expired(c) ? "2" : "1");
                use.add(h);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", "SUCCESS");
        o.add("downCouponList", down);
        o.add("useCouponList", use);
        return o;
    }

    private static JsonObject couponBase(JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"IS_APP", "MIN_TXT", "MC_NM", "MC_GBN_CD", "MC_SEQ", "MC_APPLY_CD", "MAX_TXT", "MC_AMT", "MEMO", "MC_NEW_JOIN"})
            o.addProperty(k, str(c, k, ""));
        o.add("CM_GRD_NM", c.has("CM_GRD_NM") ? c.get("CM_GRD_NM").deepCopy() : null);
        o.addProperty("EACH_LIMIT_QTY", num(c, "EACH_LIMIT_QTY", 1));
        o.addProperty("LIMIT_QTY", num(c, "LIMIT_QTY", 0));
        return o;
    }

    // ---- push, zzim ----
    private JsonObject pushSetting(Map<String, String> p) {
        String userID = p.getOrDefault("userID", ""), pushYn = p.getOrDefault("pushYn", ""), nightYn = p.getOrDefault("nightPushYn", "");
        if (!users.containsKey(userID) || !pushYn.matches("[YN]") || !nightYn.matches("[YN]")) return answer("FAIL", "");
        Map<String, String> s = push.computeIfAbsent(userID, k -> new LinkedHashMap<>());
        String now = LocalDateTime.now(ZONE).format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        String pushDate = p.getOrDefault("pushDate", ""), nightDate = p.getOrDefault("nightPushDate", "");
        if (pushDate.isEmpty() && !pushYn.equals(s.get("pushYn"))) pushDate = now;
        if (nightDate.isEmpty() && !nightYn.equals(s.get("nightPushYn"))) nightDate = now;
        s.put("pushYn", pushYn);
        s.put("nightPushYn", nightYn);
        s.put("pushDate", pushDate.isEmpty() ? s.getOrDefault("pushDate", "") : pushDate);
        s.put("nightPushDate", nightDate.isEmpty() ? s.getOrDefault("nightPushDate", "") : nightDate);
        s.put("mallCd", p.getOrDefault("mallCd", ""));
        return answer("SUCCESS", "");
    }

    private JsonObject zzimToggle(String productID, String userID) {
        JsonObject o = new JsonObject();
        if (userID.isEmpty() || !users.containsKey(userID)) {
            o.addProperty("result", "FAIL");
            o.addProperty("procGbn", "need_login");
        } else if (!products.containsKey(productID) && !deals.containsKey(productID)) {
            o.addProperty("result", "FAIL");
            o.addProperty("procGbn", "");
        } else {
            Set<String> set = zzim.computeIfAbsent(userID, k -> new LinkedHashSet<>());
            boolean removed = set.remove(productID);
            if (!removed) set.add(productID);
            o.addProperty("result", "SUCCESS");
            o.addProperty("procGbn", removed ? "delete" : "insert");
        }
        return o;
    }

    // ---- tokens ----
    private void pair(String user, String access, String refresh, long accessUntil, long refreshUntil) {
        Token a = new Token(true, user, accessUntil), r = new Token(false, user, refreshUntil);
        a.pair = refresh;
        r.pair = access;
        tokens.put(access, a);
        tokens.put(refresh, r);
    }

    private static boolean live(Token t) { return !t.revoked && t.expiresAt > System.currentTimeMillis(); }

    private JsonObject checkAccess(String accessToken) {
        Token t = tokens.get(accessToken);
        JsonObject o = new JsonObject();
        JsonObject u = t == null ? null : users.get(t.user);
        boolean ok = t != null && t.access && live(t);
        boolean withdrawn = u != null && "Y".equals(str(u, "withdrawYn", "N"));
        o.addProperty("result", ok && !withdrawn ? "SUCCESS" : "FAIL");
        o.addProperty("result_msg", t == null || !t.access ? "유효하지 않은 토큰입니다." : t.revoked ? "로그아웃된 토큰입니다."
                : !live(t) ? "만료된 토큰입니다." : withdrawn ? "탈퇴한 회원입니다." : "정상");
        o.addProperty("trace_err_cd", ok && !withdrawn ? "" : t == null || !t.access ? "E001" : withdrawn ? "E003" : "E002");
        o.addProperty("withdrawYn", withdrawn ? "Y" : "N");
        return o;
    }

    private JsonObject reissue(String accessToken, String refreshToken, String deviceID) {
        Token r = tokens.get(refreshToken), a = tokens.get(accessToken);
        JsonObject u = r == null ? null : users.get(r.user);
        JsonObject o = new JsonObject();
        boolean withdrawn = u != null && "Y".equals(str(u, "withdrawYn", "N"));
        boolean ok = r != null && !r.access && live(r) && !withdrawn && (a == null || a.user.equals(r.user))
                && (r.deviceID.isEmpty() || r.deviceID.equals(deviceID));
        String newAccess = "", newRefresh = "";
        if (ok) {
            r.revoked = true;
            Token old = tokens.get(r.pair);
            if (old != null) old.revoked = true;
            newAccess = "AT-" + UUID.randomUUID();
            newRefresh = "RT-" + UUID.randomUUID();
            long now = System.currentTimeMillis();
            pair(r.user, newAccess, newRefresh, now + accessLife, now + refreshLife);
            tokens.get(newRefresh).deviceID = deviceID;
        }
        o.addProperty("result", ok ? "SUCCESS" : "FAIL");
        o.addProperty("TYPE", ok ? "REISSUE" : "");
        o.addProperty("CM_NM", ok ? str(u, "CM_NM", "") : "");
        o.addProperty("CM_LOGIN_ID", ok ? str(u, "CM_LOGIN_ID", "") : "");
        o.addProperty("AUTO_LOGIN_YN", ok ? str(u, "AUTO_LOGIN_YN", "Y") : "N");
        o.addProperty("EMPLOYEE_YN", ok ? str(u, "EMPLOYEE_YN", "N") : "N");
        o.addProperty("accessToken", newAccess);
        o.addProperty("refreshToken", newRefresh);
        o.addProperty("accessTokenExpiresIn", ok ? String.valueOf(accessLife / 1000) : "");
        o.addProperty("refreshTokenExpiresIn", ok ? String.valueOf(refreshLife / 1000) : "");
        o.addProperty("withdrawYn", withdrawn ? "Y" : "N");
        o.addProperty("fnbOnlyBuyFlag", ok ? str(u, "fnbOnlyBuyFlag", "N") : "N");
        return o;
    }

    /** Binds a live refresh token of the member cmSeq to the device. */
    private JsonObject saveRefresh(String refreshToken, String deviceID, String cmSeq) {
        Token r = tokens.get(refreshToken);
        JsonObject u = r == null ? null : users.get(r.user);
        if (r == null || r.access || !live(r) || deviceID.isEmpty() || !str(u, "CM_SEQ", "").equals(cmSeq)) return answer("FAIL", "");
        r.deviceID = deviceID;
        return answer("SUCCESS", "");
    }

    /** Ends auto-login: the access token and its refresh token stop working. */
    private JsonObject logout(String accessToken, String deviceID) {
        Token a = tokens.get(accessToken);
        if (a == null || !a.access || a.revoked) return answer("FAIL", "");
        a.revoked = true;
        Token r = tokens.get(a.pair);
        if (r != null) r.revoked = true;
        return answer("SUCCESS", "");
    }

    // ---- Kakao ----
    private JsonObject kakaoUser(String authorization) {
        // Kakao's /v2/user/me honours query parameters such as secure_resource and sends a
        // kakao_account.profile block (nickname, images) when the user has agreed to share it.
        // This stub ignores the query and never sends a profile, so the SDK's parseUser always
        // yields an Account with a null profile. It also always reports ci as absent with an empty
        // value.
        String token = authorization != null && authorization.startsWith("Bearer ") ? authorization.substring(7).trim() : "";
        for (JsonObject u : users.values()) {
            JsonObject k = obj(u, "kakao");
            if (token.isEmpty() || !token.equals(str(k, "token", ""))) continue;
            JsonObject acc = new JsonObject();
            String email = str(k, "email", ""), phone = str(k, "phone_number", "");
            acc.addProperty("name_needs_agreement", false);
            acc.addProperty("name", str(u, "CM_NM", ""));
            acc.addProperty("has_email", !email.isEmpty());
            acc.addProperty("email_needs_agreement", false);
            acc.addProperty("is_email_valid", !email.isEmpty());
            acc.addProperty("is_email_verified", !email.isEmpty());
            acc.addProperty("email", email);
            acc.addProperty("has_phone_number", !phone.isEmpty());
            acc.addProperty("phone_number_needs_agreement", false);
            acc.addProperty("phone_number", phone);
            acc.addProperty("has_ci", false);
            acc.addProperty("ci_needs_agreement", false);
            acc.addProperty("ci", "");
            acc.addProperty("ci_authenticated_at", "");
            JsonObject o = new JsonObject();
            o.addProperty("id", k.get("id").getAsLong());
            o.addProperty("connected_at", str(k, "connected_at", ""));
            o.addProperty("synched_at", java.time.Instant.now().toString());
            o.add("kakao_account", acc);
            return o;
        }
        JsonObject o = new JsonObject();
        o.addProperty("msg", "this access token does not exist");
        o.addProperty("code", -401);
        return o;
    }

    // ---- monitoring uploads ----
    private JsonObject upload(HttpExchange ex, String path, byte[] raw) {
        Map<String, String> headers = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) headers.put(h.getKey().toLowerCase(), String.join(",", h.getValue()));
        String enc = headers.getOrDefault("content-encoding", "");
        String body;
        try {
            body = new String(enc.equalsIgnoreCase("gzip") ? readAll(new GZIPInputStream(new ByteArrayInputStream(raw))) : raw, StandardCharsets.UTF_8);
            if (!enc.isEmpty() && !enc.equalsIgnoreCase("gzip")) body = null;
        } catch (IOException e) {
            body = null;
        }
        uploads.add(new Upload(ex.getRequestMethod(), path, headers, enc, body, raw.length));
        JsonObject o = new JsonObject();
        o.addProperty("result", "OK");
        o.addProperty("received", uploads.size());
        return o;
    }

    // ---- helpers ----
    private static JsonObject answer(String result, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        if (!msg.isEmpty()) o.addProperty("result_msg", msg);
        return o;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream i = in) { return i.readAllBytes(); }
    }

    private static int toInt(String s, int dflt) {
        try { return Integer.parseInt(s.trim()); } catch (RuntimeException e) { return dflt; }
    }

    private static String str(JsonObject o, String k, String dflt) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : dflt;
    }

    private static int num(JsonObject o, String k, int dflt) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : dflt;
    }

    private static JsonArray arr(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    private static JsonObject obj(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject();
    }

    /** Tests: the app version the server announces (the data's version.app_version); returns the one it replaces. */
    public synchronized String setAppVersion(String version) {
        String old = str(obj(data, "version"), "app_version", "");
        obj(data, "version").addProperty("app_version", version);
        return old;
    }
}
