/*
 * Stand-in for the app's server, which can't be had: a small working replacement written from the
 * app's side alone (shared protocol notes). It listens on 127.0.0.1:8096 (request.asp routed by the
 * service field, requestBasket.asp, requestFavorite.asp, app/boardView.asp, the app package) and
 * 127.0.0.1:8095 (a plain placeholder PNG for every image path). State lives in memory, keyed on
 * the phone field, seeded from seed.json beside this file. See README.md (Stand-ins).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class StubServer {

    static class Line {
        int seq;
        String stCode;
        JsonObject goods;
        int cnt;
    }

    static class Order {
        String ordNo;
        String stCode;
        String date;
        String ordDate;
        List<Line> lines = new ArrayList<Line>();
        double amt;
        double srv;
        double payCash;
        double payMileage;
        String memo;
        String takeYn = "N";
        String takeVisitDate = "";
        String type = "1";
        String[] slot;
        int tables;
        long placedAt = System.currentTimeMillis();
        /** Minutes let pass for this order (elapse), in milliseconds. */
        long shift;
        double lat, lng;
        JsonObject rider;
    }

    static class User {
        boolean verified;
        List<Line> basket = new ArrayList<Line>();
        Map<String, String[]> takeOut = new HashMap<String, String[]>();
        List<Order> orders = new ArrayList<Order>();
        double mileage;
        List<JsonObject> ledger = new ArrayList<JsonObject>();
        /** Favourite stores and goods as {SEQ, ST_CODE[, BARCODE]}; a new user starts with the seed's. */
        List<JsonObject> favorites = new ArrayList<JsonObject>();
    }

    private final JsonObject seed;
    private final Map<String, JsonObject> stores = new LinkedHashMap<String, JsonObject>();
    private final Map<String, User> users = new HashMap<String, User>();
    private final Map<String, String[]> authSessions = new HashMap<String, String[]>();
    private final Map<String, List<JsonObject>> reviews = new HashMap<String, List<JsonObject>>();
    private final Map<String, String> pushFlags = new HashMap<String, String>();
    private final Map<String, Integer> freeTables = new HashMap<String, Integer>();
    private final Map<String, String[]> recommenders = new HashMap<String, String[]>();
    private final Map<String, List<String[]>> invites = new HashMap<String, List<String[]>>();
    private final Map<String, List<JsonObject>> addresses = new HashMap<String, List<JsonObject>>();
    private final Random random = new Random();
    /** The store the splash recommends to users who allow it (seed "recommend"; empty for none). */
    public String recommendedStore;
    /** The newest app version ("100" is 1.0.0), offered as an update to older apps. */
    public String appVersion;
    /** Apps older than this version are refused with RETCODE 3 (seed "minimumVersion"; empty for none). */
    public String minimumVersion;
    static final String APP_URL = "http://api.shop.example:8096/app/DongdongWaimai.apk";
    private int nextSeq = 1;
    private HttpServer api;
    private HttpServer images;

    public StubServer() {
        seed = new Gson().fromJson(new InputStreamReader(StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement e : seed.getAsJsonArray("stores")) {
            stores.put(e.getAsJsonObject().get("ST_CODE").getAsString(), e.getAsJsonObject());
        }
        recommendedStore = seed.has("recommend") ? seed.get("recommend").getAsString() : "";
        appVersion = seed.get("appVersion").getAsString();
        minimumVersion = seed.has("minimumVersion") ? seed.get("minimumVersion").getAsString() : "";
    }

    public static void main(String[] args) throws IOException {
        new StubServer().start();
        System.out.println("stub server on 127.0.0.1:8096 and :8095");
    }

    public StubServer start() throws IOException {
        api = HttpServer.create(new InetSocketAddress("127.0.0.1", 8096), 0);
        api.createContext("/", this::handleApi);
        api.start();
        images = HttpServer.create(new InetSocketAddress("127.0.0.1", 8095), 0);
        images.createContext("/", ex -> send(ex, 200, "image/png", placeholderPng(ex.getRequestURI().getPath())));
        images.start();
        return this;
    }

    public void stop() {
        api.stop(0);
        images.stop(0);
    }

    private synchronized void handleApi(HttpExchange ex) throws IOException {
        Map<String, String> form = parseForm(readAll(ex.getRequestBody()));
        String path = ex.getRequestURI().getPath();
        String phone = form.getOrDefault("phone", "");
        try {
            if (path.endsWith(".apk")) {
                send(ex, 200, "application/vnd.android.package-archive", apk());
                return;
            }
            if (path.endsWith("boardView.asp")) {
                send(ex, 200, "text/html; charset=utf-8", boardView(form).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply;
            if (path.endsWith("requestBasket.asp")) {
                reply = basketList(user(phone));
            } else if (path.endsWith("requestFavorite.asp")) {
                reply = favoriteGoods(user(phone), fields(form.get("val")));
            } else {
                reply = service(form.getOrDefault("service", ""), fields(form.get("val")), phone);
            }
            send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8", fail("9", "server error: " + e).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    JsonObject service(String service, String[] v, String phone) {
        User u = user(phone);
        switch (service) {
            case "0101_V01":
                if (!minimumVersion.isEmpty() && num(v[2]) < num(minimumVersion)) {
                    JsonObject r = fail("3", "此版本已停止使用，请安装新版本。");
                    r.addProperty("RETVAL", APP_URL);
                    return r;
                }
                return login(u, v[8].equals("1"), v[5]);
            case "0102_V01": {
                List<JsonObject> changed = codesChangedAfter(v[1]);
                int size = Math.max(1, (int) num(v[3])), from = Math.min(changed.size(), (int) num(v[2]) * size);
                JsonArray items = new JsonArray();
                for (JsonObject c : changed.subList(from, Math.min(changed.size(), from + size)))
                    items.add(copy(c, "SY_CD", "DT_CD", "DT_NM", "MEMO", "DT_VALUE", "VIEW_ORDER", "USE_YN"));
                return ok("00│" + now("yyyyMMddHHmmss") + "│", items);
            }
            case "0103_V01": {
                if (phone.isEmpty()) return fail("2", "请输入手机号码。");
                if (!phone.matches("1\\d{10}")) return fail("2", "手机号码不正确。");
                String seq = String.valueOf(nextSeq++);
                String code = String.format("%04d", random.nextInt(10000));
                authSessions.put(seq, new String[] { phone, code });
                System.out.println("stub server: auth code for " + phone + " is " + code);
                JsonObject r = ok("", arr(obj("SEQ", seq)));
                r.addProperty("RETMSG", "验证码已发送：" + code);
                return r;
            }
            case "0104_V01": {
                String[] session = authSessions.get(v[0]);
                if (session == null || !session[0].equals(phone) || !session[1].equals(v.length > 1 ? v[1] : "")) {
                    return fail("2", "验证码错误。");
                }
                u.verified = true;
                return ok("", arr(basketTotals(u)));
            }
            case "0105_V01": case "0112_V01": return ok("", new JsonArray(), "已收到。");
            case "0106_V01": case "0107_V01": {
                JsonArray items = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("notices")) {
                    JsonObject n = e.getAsJsonObject();
                    boolean match = service.equals("0106_V01") ? n.get("type").getAsString().equals(v[0]) : n.get("SEQ").getAsString().equals(v[0]);
                    if (match) items.add(copy(n, "SEQ", "ARTICLE_TITLE", "IN_DATE", "NEW_YN"));
                }
                return ok("", items);
            }
            case "0108_V01": {
                String from = v[1].replace(".", ""), to = v[2].replace(".", "");
                JsonArray items = new JsonArray();
                for (JsonObject e : u.ledger) {
                    String day = e.get("IN_DATE").getAsString().substring(0, 8);
                    if (e.get("type").getAsString().equals(v[0]) && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
                        items.add(copy(e, "CU_MILE_NO", "ADD_MILEAGE", "IN_DATE", "ORD_NO", "MILEAGE_MEMO"));
                    }
                }
                return ok(money(u.mileage), items);
            }
            case "0109_V01": case "0110_V01": {
                if (!u.verified) return fail("2", "请先进行手机认证。");
                if (service.equals("0110_V01")) pushFlags.put(phone + v[0] + "/" + v[1], v[2]);
                return ok("", arr(obj("PUSH_ORDER_YN", pushFlags.getOrDefault(phone + v[0] + "/0", "Y"), "PUSH_EVENT_YN", pushFlags.getOrDefault(phone + v[0] + "/1", "Y"), "PUSH_MILEAGE_YN", pushFlags.getOrDefault(phone + v[0] + "/2", "Y"))));
            }
            case "0111_V01": {
                JsonObject s = stores.get(v[0]);
                if (s == null) return ok("", new JsonArray());
                JsonObject item = storeRow(s, 0, 0);
                item.addProperty("ST_IMG_UPDATE", "1");
                item.addProperty("ST_ASSESS", assessAverage(v[0]));
                item.addProperty("ST_ASSESS_CNT", reviews(v[0]).size());
                return ok("", arr(item));
            }
            case "0201_V01": case "0601_V01": {
                double lat = num(v[3]), lng = num(v[4]);
                JsonArray items = new JsonArray();
                for (JsonObject s : stores.values()) {
                    if (s.get("reservation").getAsBoolean() == service.equals("0601_V01")) items.add(storeRow(s, lat, lng));
                }
                return ok("", items);
            }
            case "0202_V01": {
                JsonObject s = stores.get(v[0]);
                if (s == null) return fail("2", "没有该商家。");
                JsonArray groups = new JsonArray(), goods = new JsonArray();
                int g = 0;
                for (JsonElement ge : s.getAsJsonArray("groups")) {
                    g++;
                    groups.add(obj("GRP_NO", String.valueOf(g), "GRP_NAME", ge.getAsJsonObject().get("GRP_NAME").getAsString()));
                    for (JsonElement item : ge.getAsJsonObject().getAsJsonArray("goods")) {
                        JsonObject row = goodsRow(item.getAsJsonArray());
                        row.addProperty("GRP_NO", String.valueOf(g));
                        goods.add(row);
                    }
                }
                JsonObject r = ok("", groups);
                r.add("ITEM2", goods);
                return r;
            }
            case "0203_V01": {
                if (!u.verified) return fail("2", "请先进行手机认证。");
                JsonObject s = stores.get(v[1]);
                JsonObject goods = s == null ? null : findGoods(s, v[2]);
                if (goods == null) return fail("2", "没有该商品。");
                Line line = null;
                for (Line l : u.basket) if (l.stCode.equals(v[1]) && l.goods.get("BARCODE").getAsString().equals(v[2])) line = l;
                if (line == null) {
                    line = new Line();
                    line.seq = nextSeq++;
                    line.stCode = v[1];
                    line.goods = goods;
                    u.basket.add(line);
                }
                line.cnt += Math.max(1, (int) num(v[3]));
                return ok("", arr(basketTotals(u)), "已加入购物车。");
            }
            case "0204_V01": case "0205_V01": {
                Line line = null;
                for (Line l : u.basket) if (String.valueOf(l.seq).equals(v[0])) line = l;
                if (line == null) return fail("2", "购物车中没有该商品。");
                if (service.equals("0204_V01")) line.cnt = Math.max(1, (int) num(v[1]));
                else u.basket.remove(line);
                JsonObject t = basketTotals(u);
                t.addProperty("SRV_CHARGE", money(deliveryFee(u, line.stCode)));
                return ok("", arr(t), "已修改。");
            }
            case "0206_V01": {
                u.basket.clear();
                u.takeOut.clear();
                return ok("", arr(basketTotals(u)), "购物车已清空。");
            }
            case "0207_V01": {
                JsonArray items = new JsonArray();
                List<JsonObject> list = reviews(v[0]);
                int[] counts = new int[3];
                for (JsonObject r : list) {
                    String grade = grade(r.get("ASSESS_NUM").getAsFloat());
                    counts["ABC".indexOf(grade)]++;
                    if (v[2].equals("0") || v[2].equals(grade)) {
                        JsonObject row = copy(r, "ORD_NO", "ASSESS_NUM", "ASSESS_MEMO", "IN_DATE", "IN_USR_ID");
                        row.addProperty("MY_YN", r.get("IN_USR_ID").getAsString().equals(phone) ? "Y" : "N");
                        items.add(row);
                    }
                }
                return ok(assessAverage(v[0]) + "," + list.size() + "," + counts[0] + "," + counts[1] + "," + counts[2], items);
            }
            case "0208_V01": {
                JsonObject s = stores.get(v[1]);
                if (s == null) return fail("2", "没有该商家。");
                if (v[2].equals("Y") && !s.get("TAKE_OUT_YN").getAsString().equals("Y")) return fail("2", "该商家不支持打包。");
                if (v[2].equals("Y") && !withinHours(s.get("WORK_TIME").getAsString(), v[3].substring(8))) return fail("2", "该时间不能取餐。");
                u.takeOut.put(v[1], new String[] { v[2], v[3] });
                return ok("", new JsonArray());
            }
            case "0301_V01": {
                double goods = 0, srv = 0;
                for (String st : basketStores(u)) {
                    goods += sum(u, st);
                    srv += fee(u, st);
                }
                return ok("", arr(obj("PRICE_SNUM", money(goods), "SRV_SUM", money(srv), "CU_MILEAGE", money(u.mileage))));
            }
            case "0302_V01": return orderPut(u, v);
            case "0303_V01": {
                JsonArray items = new JsonArray();
                int page = Math.max(1, (int) num(v[2])), size = Math.max(1, (int) num(v[3])), n = 0;
                for (int i = u.orders.size() - 1; i >= 0; i--) {
                    Order o = u.orders.get(i);
                    if (o.date.compareTo(v[0]) >= 0 && o.date.compareTo(v[1]) <= 0 && n++ / size == page - 1) items.add(orderRow(o));
                }
                return ok("", items);
            }
            case "0304_V01": {
                Order o = order(u, v[0]);
                if (o == null) return fail("2", "没有该订单。");
                JsonArray items = new JsonArray();
                for (Line l : o.lines) {
                    JsonObject row = copy(l.goods, "BARCODE", "GOODS_NAME", "GOODS_TYPE_NAME", "GOODS_DETAIL_NAME", "IMG_UPDATE");
                    row.addProperty("GOODS_PRICE", l.goods.get("SELL_PRICE").getAsString());
                    row.addProperty("ORD_CNT", String.valueOf(l.cnt));
                    row.addProperty("ORD_ST_CODE", o.stCode);
                    row.addProperty("ORD_ST_NAME", stores.get(o.stCode).get("ST_NAME").getAsString());
                    row.addProperty("ORD_BR_CODE", "");
                    row.addProperty("ORD_BR_NAME", "");
                    items.add(row);
                }
                return ok(o.ordNo + "│" + status(o)[0] + "│" + stores.get(o.stCode).get("ST_NAME").getAsString() + "│", items);
            }
            case "0305_V01": {
                Order o = order(u, v[0]);
                if (o == null) return fail("2", "没有该订单。");
                String[] st = status(o);
                boolean riding = o.rider != null && !st[2].isEmpty();
                return ok("", arr(obj("ORD_STATUS_CD", st[0], "ORD_DATE", stamp(o.placedAt), "ORD_VRFY_DATE", st[1], "PICKUP_DATE", st[2],
                        "CTH_WK_CODE", riding ? o.rider.get("WK_CODE").getAsString() : "", "CTH_WK_NAME", riding ? o.rider.get("WK_NAME").getAsString() : "",
                        "FINISH_DATE", st[3], "ORD_TYPE_CD", o.type, "ORD_TAKE_YN", o.takeYn, "ORD_TAKE_VISIT_DATE", o.takeVisitDate)));
            }
            case "0306_V01": {
                // The rider is shown from pickup until delivery; otherwise no item.
                Order o = order(u, v[0]);
                if (o == null || o.rider == null || !status(o)[0].equals("13")) return ok("", new JsonArray());
                JsonObject s = stores.get(o.stCode);
                double p = progress(o), lat = s.get("lat").getAsDouble() + (o.lat - s.get("lat").getAsDouble()) * p,
                        lng = s.get("lng").getAsDouble() + (o.lng - s.get("lng").getAsDouble()) * p;
                String code = o.rider.get("WK_CODE").getAsString();
                JsonObject item = copy(o.rider, "WK_CODE", "WK_HP");
                item.addProperty("WK_AREA_X", String.valueOf(lng));
                item.addProperty("WK_AREA_Y", String.valueOf(lat));
                item.addProperty("EA_MAP_X", String.valueOf(o.lng));
                item.addProperty("EA_MAP_Y", String.valueOf(o.lat));
                item.addProperty("ASSESS", assessAverage(code));
                item.addProperty("ASSESS_CNT", String.valueOf(reviews(code).size()));
                item.addProperty("DIS", String.format(Locale.US, "%.2f", km(o.lat, o.lng, lat, lng)));
                item.addProperty("DIS_TIME", String.valueOf((int) Math.ceil((1 - p) * num(s.get("DVRY_AVG_TIME").getAsString()) / 2)));
                item.addProperty("IMG_UPDATE", "1");
                return ok("", arr(item));
            }
            case "0307_V01": {
                Order o = order(u, v[0]);
                if (o == null) return fail("2", "没有该订单。");
                String wk = o.rider == null ? "" : o.rider.get("WK_CODE").getAsString();
                return ok(o.stCode + "│" + assessAverage(o.stCode) + "│" + reviews(o.stCode).size() + "│"
                        + (wk.isEmpty() ? "│││0│" : wk + "│" + o.rider.get("WK_NAME").getAsString() + "│" + assessAverage(wk) + "│" + reviews(wk).size() + "│")
                        + mine(myReview(o, o.stCode, phone)) + "│" + mine(wk.isEmpty() ? null : myReview(o, wk, phone)) + "│"
                        + stores.get(o.stCode).get("ST_NAME").getAsString() + "│", new JsonArray());
            }
            case "0308_V01": case "0309_V01": {
                Order o = order(u, v[0]);
                if (o == null) return fail("2", "没有该订单。");
                if (!v[1].equals("1") && o.rider == null) return fail("2", "该订单没有配送员。");
                String target = v[1].equals("1") ? o.stCode : o.rider.get("WK_CODE").getAsString();
                JsonObject mine = myReview(o, target, phone);
                if (mine != null) reviews(target).remove(mine);
                if (service.equals("0309_V01")) return ok("", new JsonArray(), "评价已删除。");
                reviews(target).add(0, obj("ORD_NO", o.ordNo, "ASSESS_NUM", v[2], "ASSESS_MEMO", v[3], "IN_DATE", now("yyyy-MM-dd HH:mm"), "IN_USR_ID", phone));
                return ok("", new JsonArray(), "评价成功。");
            }
            case "0310_V01": {
                Order o = order(u, v[0]);
                if (o == null || o.slot == null) return fail("2", "没有该预约。");
                JsonObject item = obj("ORD_ST_CODE", o.stCode, "ORD_ST_NAME", stores.get(o.stCode).get("ST_NAME").getAsString(), "ORD_TYPE", "5",
                        "ORDER_DATE", o.ordDate, "START_TIME", o.slot[0], "END_TIME", o.slot[1], "ORD_MEMO", o.memo);
                item.addProperty("ORD_STATUS_CD", Integer.parseInt(status(o)[0]));
                item.addProperty("DISCOUNT_RATE", (int) num(o.slot[2]));
                item.addProperty("TBL_CNT", o.tables);
                return ok("5│" + status(o)[0] + "│" + stores.get(o.stCode).get("ST_NAME").getAsString() + "│", arr(item));
            }
            case "0401_V01": {
                if (!u.verified) return fail("2", "请先进行手机认证。");
                int n = 0;
                for (String tel : v[1].split(",")) {
                    tel = tel.replaceAll("[^0-9]", "");
                    if (tel.isEmpty()) continue;
                    invites.computeIfAbsent(phone, k -> new ArrayList<String[]>()).add(new String[] { tel, now("yyyy-MM-dd") });
                    n++;
                }
                return n == 0 ? fail("2", "请选择电话号码。") : ok("", new JsonArray(), "已邀请" + n + "位好友。");
            }
            case "0402_V01": {
                JsonArray items = new JsonArray();
                for (String[] inv : invites.getOrDefault(phone, new ArrayList<String[]>())) {
                    String[] rec = recommenders.get(inv[0]);
                    items.add(obj("INVITE_CU_TEL", inv[0], "INVITE_CU_ID", inv[0], "INVITE_DATE", inv[1], "TOTAL_LAST_CALL_DATE", "",
                            "RECOMM_YN", rec != null && rec[0].equals(phone) ? "Y" : "N"));
                }
                return ok("", items);
            }
            case "0403_V01": {
                if (!u.verified) return fail("2", "请先进行手机认证。");
                if (recommenders.containsKey(phone)) return fail("2", "已登记推荐人。");
                String tel = v[1].replaceAll("[^0-9]", "");
                if (tel.isEmpty() || tel.equals(phone)) return fail("2", "不能登记该号码。");
                recommenders.put(phone, new String[] { tel, now("yyyy-MM-dd") });
                ledger(user(tel), "2", 5, "", "推荐好友获得积分");
                return ok("", new JsonArray(), "推荐人登记成功。");
            }
            case "0404_V01": {
                String[] rec = recommenders.get(phone);
                return ok("", rec == null ? new JsonArray() : arr(obj("CU_ID", rec[0], "CU_TEL", rec[0], "RECOMM_DATE", rec[1])));
            }
            case "0405_V01": {
                JsonArray items = new JsonArray();
                for (Map.Entry<String, String[]> e : recommenders.entrySet())
                    if (e.getValue()[0].equals(phone)) items.add(obj("CU_ID", e.getKey(), "CU_TEL", e.getKey(), "RECOMM_DATE", e.getValue()[1]));
                return ok("", items);
            }
            case "0602_V01": {
                JsonObject s = stores.get(v[0]);
                if (s == null || !s.has("slots")) return fail("2", "没有该商家。");
                JsonArray items = new JsonArray();
                int i = 0;
                for (JsonElement e : s.getAsJsonArray("slots")) {
                    JsonArray sl = e.getAsJsonArray();
                    JsonObject item = obj("START_TIME", sl.get(0).getAsString(), "END_TIME", sl.get(1).getAsString(), "DISCOUNT_RATE", sl.get(2).getAsString());
                    item.addProperty("SEQ", ++i);
                    item.addProperty("ABLE_TBL_CNT", free(v[0], sl));
                    items.add(item);
                }
                return ok("", items);
            }
            case "0603_V01": {
                if (!u.verified) return fail("2", "请先进行手机认证。");
                JsonObject s = stores.get(v[2]);
                JsonArray slot = null;
                if (s != null && s.has("slots"))
                    for (JsonElement e : s.getAsJsonArray("slots"))
                        if (e.getAsJsonArray().get(0).getAsString().equals(v[4]) && e.getAsJsonArray().get(1).getAsString().equals(v[5])) slot = e.getAsJsonArray();
                if (slot == null) return fail("2", "没有该时段。");
                int want = Math.max(1, (int) num(v[6]));
                if (free(v[2], slot) < want) return fail("2", "空桌不足。");
                freeTables.put(v[2] + "/" + v[4], free(v[2], slot) - want);
                Order o = new Order();
                o.ordNo = String.valueOf(1000 + nextSeq++);
                o.type = "5";
                o.stCode = v[2];
                o.date = now("yyyyMMdd");
                o.ordDate = now("yyyyMMddHHmmss");
                o.slot = new String[] { v[4], v[5], slot.get(2).getAsString(), v[3] };
                o.tables = want;
                o.memo = v[9];
                u.orders.add(o);
                return ok("", new JsonArray(), "预约成功，订单号：" + o.ordNo);
            }
            case "111": {
                List<JsonObject> list = addresses.getOrDefault(phone, new ArrayList<JsonObject>());
                int page = Math.max(1, (int) num(v[0])), size = Math.max(1, (int) num(v[1]));
                JsonArray items = new JsonArray();
                for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) items.add(list.get(i));
                return ok("", items);
            }
            case "112": case "113": {
                List<JsonObject> list = addresses.computeIfAbsent(phone, k -> new ArrayList<JsonObject>());
                int f = service.equals("112") ? 0 : 1;
                JsonObject a = null;
                for (JsonObject e : list) if (f == 1 && e.get("SEQ").getAsString().equals(v[0])) a = e;
                if (f == 1 && a == null) return fail("2", "没有该地址。");
                if (v[f + 5].isEmpty() || num(v[f + 7]) == 0) return fail("2", "请在地图上选择地址。");
                if (a == null) {
                    a = obj("SEQ", String.valueOf(nextSeq++));
                    list.add(0, a);
                }
                String[] keys = { "EA_ADDR1", "EA_ADDR2", "EA_ADDR3", "EA_ADDR4", "EA_ADDR5", "EA_ADDR8", "EA_ADDR9", "EA_MAP_X", "EA_MAP_Y" };
                for (int i = 0; i < keys.length; i++) a.addProperty(keys[i], v[f + i]);
                a.addProperty("EA_ADDR6", "");
                a.addProperty("EA_ADDR7", "");
                a.addProperty("EA_TITLE", v[f + 5] + v[f + 6]);
                return ok("", arr(obj("SEQ", a.get("SEQ").getAsString())), f == 0 ? "已添加。" : "已修改。");
            }
            case "195":
                return fail("2", "请求缺少内容。");
            case "114": {
                List<JsonObject> list = addresses.getOrDefault(phone, new ArrayList<JsonObject>());
                for (JsonObject a : list) if (a.get("SEQ").getAsString().equals(v[0])) {
                    list.remove(a);
                    return ok("", new JsonArray(), "已删除。");
                }
                return fail("2", "没有该地址。");
            }
            case "193": {
                JsonArray items = new JsonArray();
                for (JsonObject fav : u.favorites) {
                    if (fav.has("BARCODE")) continue;
                    JsonObject s = stores.get(fav.get("ST_CODE").getAsString());
                    JsonObject item = copy(s, "ST_CODE", "ST_NAME", "ST_OFFICE_TEL", "WORK_DAY", "WORK_TIME");
                    item.addProperty("SEQ", fav.get("SEQ").getAsString());
                    item.addProperty("ST_ADDR1", s.get("ST_ADDR8").getAsString());
                    item.addProperty("ST_ADDR2", "");
                    item.addProperty("ST_ADDR3", "");
                    item.addProperty("ST_ADDR5", "");
                    item.addProperty("MEMO", s.get("ST_MEMO").getAsString());
                    item.addProperty("ST_INFO", s.get("ST_MEMO").getAsString());
                    item.addProperty("MIN_DVRY_SRV", s.get("MIN_DVRY_SRV1").getAsString());
                    item.addProperty("ASSESS", assessAverage(s.get("ST_CODE").getAsString()));
                    item.addProperty("ASSESS_CNT", String.valueOf(reviews(s.get("ST_CODE").getAsString()).size()));
                    item.addProperty("IMG_UPDATE", "1");
                    item.addProperty("DVRY_YN", delivers(s, num(v[5]), num(v[6])));
                    items.add(item);
                }
                return ok("", items);
            }
            case "125": {
                for (JsonObject fav : u.favorites) if (fav.get("SEQ").getAsString().equals(v[0])) {
                    u.favorites.remove(fav);
                    return ok("", new JsonArray(), "已取消收藏。");
                }
                return fail("2", "没有该收藏。");
            }
            default:
                return fail("9", "不支持的服务：" + service);
        }
    }

    /** The user's favourite goods grouped by store; DVRY_YN says whether the store delivers to the given place. */
    private JsonObject favoriteGoods(User u, String[] v) {
        JsonArray groups = new JsonArray();
        for (String st : stores.keySet()) {
            JsonObject s = stores.get(st);
            JsonArray goods = new JsonArray();
            for (JsonObject fav : u.favorites) {
                if (!fav.has("BARCODE") || !fav.get("ST_CODE").getAsString().equals(st)) continue;
                JsonObject g = findGoods(s, fav.get("BARCODE").getAsString());
                goods.add(obj("SEQ", fav.get("SEQ").getAsString(), "ST_CODE", st, "BARCODE", g.get("BARCODE").getAsString(), "GOODS_PRICE", g.get("SELL_PRICE").getAsString(),
                        "GOODS_NAME", g.get("GOODS_NAME").getAsString(), "GOODS_TYPE_NM", g.get("GOODS_TYPE_NAME").getAsString(), "GOODS_DETAIL_NM", g.get("GOODS_DETAIL_NAME").getAsString(),
                        "IMG_UPDATE", "1", "DVRY_YN", delivers(s, num(v[2]), num(v[3])), "ST_NAME", s.get("ST_NAME").getAsString()));
            }
            if (goods.size() == 0) continue;
            JsonObject group = obj("GRP_NAME", s.get("ST_NAME").getAsString(), "COUNT2", String.valueOf(goods.size()));
            group.add("ITEM2", goods);
            groups.add(group);
        }
        return ok("", groups);
    }

    /** "Y" when the store lies within the delivery distance of the place. */
    private String delivers(JsonObject s, double lat, double lng) {
        return km(s.get("lat").getAsDouble(), s.get("lng").getAsDouble(), lat, lng) <= 3 ? "Y" : "N";
    }

    /** Kilometres between two nearby points, scaled at the second one's latitude. */
    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = (lat1 - lat2) * 111.0, dLng = (lng1 - lng2) * 111.0 * Math.cos(Math.toRadians(lat2));
        return Math.sqrt(dLat * dLat + dLng * dLng);
    }

    /** The seed's system codes changed after the given sync date (yyyyMMddHHmmss). */
    private List<JsonObject> codesChangedAfter(String syncDate) {
        List<JsonObject> changed = new ArrayList<JsonObject>();
        for (JsonElement e : seed.getAsJsonArray("codes"))
            if (e.getAsJsonObject().get("changed").getAsString().compareTo(syncDate) > 0) changed.add(e.getAsJsonObject());
        return changed;
    }

    private JsonObject login(User u, boolean recommend, String syncDate) {
        JsonObject t = basketTotals(u);
        JsonObject login = obj("APP_VER", appVersion, "APP_URL", APP_URL,
                "RECOMM_ST_CODE", "", "CU_MILEAGE", money(u.mileage), "BASKET_CNT", t.get("BASKET_CNT").getAsString(), "BASKET_SUM", t.get("BASKET_SUM").getAsString(),
                "SYNC_CNT", String.valueOf(codesChangedAfter(syncDate).size()), "RECOMM_PUT_CNT", "10", "VIEW_DISTANCE", "3", "ST_CATEGORY_A2", "01", "CU_RECOMM_HOME_TYPE", "1", "ST_MAP_X", "0", "ST_MAP_Y", "0",
                "CU_HOME_VIEW_DELAY", "1000");
        JsonObject s = stores.get(recommendedStore);
        if (recommend && s != null) {
            JsonObject store = copy(s, "WORK_TIME", "WORK_DAY", "ST_OFFICE_TEL", "MIN_DVRY_PRICE1", "MIN_DVRY_SRV1", "MIN_DVRY_PRICE2", "MIN_DVRY_SRV2", "ST_MEMO", "ST_ADDR8", "DVRY_AVG_TIME");
            for (Map.Entry<String, JsonElement> e : store.entrySet()) login.add(e.getKey(), e.getValue());
            login.addProperty("RECOMM_ST_CODE", recommendedStore);
            login.addProperty("RECOMM_ST_NAME", s.get("ST_NAME").getAsString());
            login.addProperty("CU_RECOMM_HOME_TYPE", s.get("reservation").getAsBoolean() ? "2" : "1");
            login.addProperty("ST_ASSESS", assessAverage(recommendedStore));
            login.addProperty("ST_ASSESS_CNT", String.valueOf(reviews(recommendedStore).size()));
            login.addProperty("ST_IMG_UPDATE", "1");
            login.addProperty("MONTHLY_CNT", "0");
        }
        JsonObject r = ok("", arr(login));
        r.add("ITEM2", seed.getAsJsonArray("banners"));
        r.add("ITEM3", seed.getAsJsonArray("menus"));
        return r;
    }

    private JsonObject orderPut(User u, String[] v) {
        if (!u.verified) return fail("2", "请先进行手机认证。");
        if (u.basket.isEmpty()) return fail("2", "购物车是空的。");
        double useMileage = num(v[1]);
        if (useMileage > u.mileage + 0.001) return fail("2", "积分不足。");
        for (String st : basketStores(u)) {
            if (!withinHours(stores.get(st).get("WORK_TIME").getAsString(), now("HHmm"))) return fail("3", "商家休息中。");
        }
        String last = null;
        for (String st : basketStores(u)) {
            Order o = new Order();
            o.ordNo = String.valueOf(1000 + nextSeq++);
            o.stCode = st;
            o.date = now("yyyyMMdd");
            o.ordDate = now("yyyyMMddHHmmss");
            for (Line l : u.basket) if (l.stCode.equals(st)) o.lines.add(l);
            o.amt = sum(u, st);
            o.srv = fee(u, st);
            o.memo = v.length > 13 ? String.join("│", Arrays.copyOfRange(v, 13, v.length)).replaceAll("│+$", "") : "";
            String[] take = u.takeOut.get(st);
            if (take != null && take[0].equals("Y")) {
                o.takeYn = "Y";
                o.takeVisitDate = take[1];
            }
            o.lat = num(v[11]);
            o.lng = num(v[12]);
            if (o.takeYn.equals("N")) {
                JsonArray riders = seed.getAsJsonArray("riders");
                o.rider = riders.get(nextSeq % riders.size()).getAsJsonObject();
            }
            o.payMileage = Math.min(useMileage, o.amt + o.srv);
            useMileage -= o.payMileage;
            o.payCash = o.amt + o.srv - o.payMileage;
            u.orders.add(o);
            if (o.payMileage > 0) ledger(u, "0", -o.payMileage, o.ordNo, "下单使用积分");
            ledger(u, "1", Math.floor(o.amt) / 100.0 * 5, o.ordNo, "下单获得积分");
            last = o.ordNo;
        }
        u.basket.clear();
        u.takeOut.clear();
        return ok(money(u.mileage), arr(obj("CU_MILEAGE", money(u.mileage))), "下单成功，订单号：" + last);
    }

    private void ledger(User u, String type, double amount, String ordNo, String memo) {
        u.mileage += amount;
        u.ledger.add(obj("type", type, "CU_MILE_NO", String.valueOf(nextSeq++), "ADD_MILEAGE", money(Math.abs(amount)), "IN_DATE", now("yyyyMMddHHmmss"), "ORD_NO", ordNo, "MILEAGE_MEMO", memo));
    }

    /**
     * Where an order stands, as its status code and the confirm, pickup and finish times ("" until
     * reached). A delivery order is received, confirmed by the store a minute later, picked up by
     * its rider halfway through the store's average delivery time and delivered at its end. A
     * booking is received, confirmed a minute later, in service from its slot's start and done
     * at its end.
     */
    private String[] status(Order o) {
        long now = System.currentTimeMillis() + o.shift, confirm = o.placedAt + 60000, start, end;
        if (o.slot != null) {
            start = at(o.slot[3] + o.slot[0]);
            end = at(o.slot[3] + o.slot[1]);
        } else {
            long avg = deliveryMillis(o);
            start = o.placedAt + avg / 2;
            end = o.placedAt + avg;
        }
        String confirmed = now >= confirm ? stamp(confirm) : "";
        String pickup = now >= confirm && now >= start ? stamp(Math.max(confirm, start)) : "";
        String finish = now >= confirm && now >= end ? stamp(Math.max(confirm, end)) : "";
        String code = !finish.isEmpty() ? "3" : o.slot == null ? (!pickup.isEmpty() ? "13" : "1") : !pickup.isEmpty() ? "24" : !confirmed.isEmpty() ? "23" : "22";
        return new String[] { code, confirmed, pickup, finish };
    }

    /** How far the rider has come from the store towards the customer, 0 to 1. */
    private double progress(Order o) {
        long avg = deliveryMillis(o);
        return Math.min(1, Math.max(0, (System.currentTimeMillis() + o.shift - o.placedAt - avg / 2.0) / (avg / 2.0)));
    }

    /** The store's average delivery time for the order, two minutes at the least. */
    private long deliveryMillis(Order o) {
        return Math.max(2, (long) num(stores.get(o.stCode).get("DVRY_AVG_TIME").getAsString())) * 60000;
    }

    private static long at(String yyyyMMddHHmm) {
        try {
            return new SimpleDateFormat("yyyyMMddHHmm", Locale.US).parse(yyyyMMddHHmm).getTime();
        } catch (java.text.ParseException e) {
            return Long.MAX_VALUE;
        }
    }

    /** Lets the given minutes pass for every order placed so far. */
    public synchronized void elapse(int minutes) {
        for (User u : users.values()) for (Order o : u.orders) o.shift += minutes * 60000L;
    }

    private JsonObject orderRow(Order o) {
        if (o.slot != null) {
            return obj("ORD_NO", o.ordNo, "ORD_STATUS_CD", status(o)[0], "ORD_VRFY_STATUS", status(o)[1].isEmpty() ? "0" : "1", "ORD_DATE", o.ordDate, "ORD_ST_CODE", o.stCode,
                    "ORD_ST_NAME", stores.get(o.stCode).get("ST_NAME").getAsString(), "ORD_TYPE", "5", "SERVICE_DATE", o.slot[3] + " " + o.slot[0],
                    "DISCOUNT_RATE", o.slot[2], "ORD_TAKE_YN", "N", "ORD_MEMO", o.memo);
        }
        StringBuilder names = new StringBuilder();
        for (Line l : o.lines) names.append(names.length() > 0 ? ", " : "").append(l.goods.get("GOODS_NAME").getAsString()).append(" x").append(l.cnt);
        String[] st = status(o);
        return obj("ORD_NO", o.ordNo, "ORD_STATUS_CD", st[0], "ORD_VRFY_STATUS", st[1].isEmpty() ? "0" : "1", "ORD_DATE", o.ordDate, "ORD_ST_CODE", o.stCode,
                "ORD_ST_NAME", stores.get(o.stCode).get("ST_NAME").getAsString(), "ORD_AMT", money(o.amt), "SRV_AMT", String.valueOf((int) o.srv), "PAY_CASH", money(o.payCash),
                "PAY_CARD", "0", "PAY_MILEAGE", String.valueOf((int) o.payMileage), "ORD_ST_TEL", stores.get(o.stCode).get("ST_OFFICE_TEL").getAsString(), "ORD_TYPE", "1",
                "GOODS_NAMES", names.toString(), "ORD_BR_CODE", "", "ORD_BR_NAME", "", "ORD_MEMO", o.memo, "CARD_YN", "N", "SERVICE_DATE", "", "DISCOUNT_RATE", "0",
                "ORD_TAKE_YN", o.takeYn, "ORD_TAKE_VISIT_DATE", o.takeVisitDate);
    }

    /** The basket as the app draws it when it opens: every store as delivery, so earlier take-out choices are forgotten. */
    private JsonObject basketList(User u) {
        u.takeOut.clear();
        JsonArray items = new JsonArray();
        for (String st : basketStores(u)) {
            JsonObject s = stores.get(st);
            JsonArray lines = new JsonArray();
            for (Line l : u.basket) {
                if (!l.stCode.equals(st)) continue;
                lines.add(obj("SEQ", String.valueOf(l.seq), "BARCODE", l.goods.get("BARCODE").getAsString(), "CNT", String.valueOf(l.cnt),
                        "GOODS_NAME", l.goods.get("GOODS_NAME").getAsString(), "GOODS_PRICE", l.goods.get("SELL_PRICE").getAsString(),
                        "GOODS_TYPE_CD", l.goods.get("GOODS_TYPE_NAME").getAsString(), "GOODS_DETAIL_CD", l.goods.get("GOODS_DETAIL_NAME").getAsString(), "IMG_UPDATE", "1"));
            }
            JsonObject group = copy(s, "ST_NAME", "ST_CODE", "WORK_DAY", "WORK_TIME", "TAKE_OUT_YN");
            group.addProperty("BASKET_TYPE", "1");
            group.addProperty("CARD_YN", "N");
            group.addProperty("CHARGE_SRV", money(deliveryFee(u, st)));
            group.addProperty("SUM_CHARGE", money(sum(u, st)));
            group.addProperty("COUNT2", String.valueOf(lines.size()));
            group.add("ITEM2", lines);
            items.add(group);
        }
        return ok(basketTotals(u).get("BASKET_SUM").getAsString(), items);
    }

    /** Goods and every store's full delivery fee, as the list counts them; the app takes off each take-out store's fee itself. */
    private JsonObject basketTotals(User u) {
        double total = 0;
        for (String st : basketStores(u)) total += sum(u, st) + deliveryFee(u, st);
        return obj("BASKET_CNT", String.valueOf(u.basket.size()), "BASKET_SUM", money(total));
    }

    private List<String> basketStores(User u) {
        List<String> list = new ArrayList<String>();
        for (Line l : u.basket) if (!list.contains(l.stCode)) list.add(l.stCode);
        return list;
    }

    private double sum(User u, String st) {
        double s = 0;
        for (Line l : u.basket) if (l.stCode.equals(st)) s += num(l.goods.get("SELL_PRICE").getAsString()) * l.cnt;
        return s;
    }

    /** The store's fee band for this subtotal: below PRICE1 fee SRV1, up to PRICE2 fee SRV1, above it SRV2. */
    private double deliveryFee(User u, String st) {
        JsonObject s = stores.get(st);
        return sum(u, st) > num(s.get("MIN_DVRY_PRICE2").getAsString()) ? num(s.get("MIN_DVRY_SRV2").getAsString()) : num(s.get("MIN_DVRY_SRV1").getAsString());
    }

    /** The delivery fee, none for a take-out group. */
    private double fee(User u, String st) {
        String[] take = u.takeOut.get(st);
        return take != null && take[0].equals("Y") ? 0 : deliveryFee(u, st);
    }

    private JsonObject storeRow(JsonObject s, double lat, double lng) {
        JsonObject row = copy(s, "CATEGORY_CD", "ST_CODE", "ST_NAME", "MIN_DVRY_PRICE1", "MIN_DVRY_SRV1", "MIN_DVRY_PRICE2", "MIN_DVRY_SRV2",
                "ST_OFFICE_TEL", "ST_MEMO", "ST_ADDR8", "DVRY_AVG_TIME", "TAKE_OUT_YN", "WORK_DAY", "WORK_TIME");
        String code = s.get("ST_CODE").getAsString();
        row.addProperty("DISTANCE", String.format(Locale.US, "%.2f", km(s.get("lat").getAsDouble(), s.get("lng").getAsDouble(), lat, lng)));
        row.addProperty("ASSESS_AVERAGE", assessAverage(code));
        row.addProperty("ASSESS_CNT", String.valueOf(reviews(code).size()));
        row.addProperty("IMG_UPDATE", "1");
        row.addProperty("ST_MAP_X", String.valueOf(s.get("lng").getAsDouble()));
        row.addProperty("ST_MAP_Y", String.valueOf(s.get("lat").getAsDouble()));
        row.addProperty("MONTHLY_CNT", 0);
        row.addProperty("DISCOUNT_RATE", 0);
        row.addProperty("START_TIME", s.get("WORK_TIME").getAsString().substring(0, 4));
        row.addProperty("END_TIME", s.get("WORK_TIME").getAsString().substring(4));
        if (s.has("slots")) {
            // A reservation store shows its best slot (the highest discount) and this month's bookings.
            JsonArray best = null;
            for (JsonElement e : s.getAsJsonArray("slots"))
                if (best == null || num(e.getAsJsonArray().get(2).getAsString()) > num(best.get(2).getAsString())) best = e.getAsJsonArray();
            int monthly = 0;
            String month = now("yyyyMM");
            for (User u : users.values())
                for (Order o : u.orders) if (o.slot != null && o.stCode.equals(code) && o.date.startsWith(month)) monthly++;
            row.addProperty("MONTHLY_CNT", monthly);
            row.addProperty("DISCOUNT_RATE", (int) num(best.get(2).getAsString()));
            row.addProperty("START_TIME", best.get(0).getAsString());
            row.addProperty("END_TIME", best.get(1).getAsString());
        }
        return row;
    }

    private JsonObject goodsRow(JsonArray g) {
        return obj("BARCODE", g.get(0).getAsString(), "GOODS_NAME", g.get(1).getAsString(), "SELL_PRICE", g.get(2).getAsString(),
                "GOODS_TYPE_NAME", g.get(3).getAsString(), "GOODS_DETAIL_NAME", g.get(4).getAsString(), "GOODS_MEMO", "", "IMG_UPDATE", "1");
    }

    private JsonObject findGoods(JsonObject s, String barcode) {
        for (JsonElement ge : s.getAsJsonArray("groups"))
            for (JsonElement item : ge.getAsJsonObject().getAsJsonArray("goods"))
                if (item.getAsJsonArray().get(0).getAsString().equals(barcode)) return goodsRow(item.getAsJsonArray());
        return null;
    }

    private List<JsonObject> reviews(String stCode) {
        return reviews.computeIfAbsent(stCode, k -> new ArrayList<JsonObject>());
    }

    private String assessAverage(String stCode) {
        List<JsonObject> list = reviews(stCode);
        double total = 0;
        for (JsonObject r : list) total += r.get("ASSESS_NUM").getAsFloat();
        return String.format(Locale.US, "%.1f", list.isEmpty() ? 0 : total / list.size());
    }

    private static String grade(float score) {
        return score >= 4 ? "A" : score >= 2.5 ? "B" : "C";
    }

    /** The user's rating of the order's store or rider as "stars│memo│Y", or "0││N" when none. */
    private static String mine(JsonObject r) {
        return r == null ? "0││N" : r.get("ASSESS_NUM").getAsString() + "│" + r.get("ASSESS_MEMO").getAsString() + "│Y";
    }

    private JsonObject myReview(Order o, String target, String phone) {
        for (JsonObject r : reviews(target)) if (r.get("ORD_NO").getAsString().equals(o.ordNo) && r.get("IN_USR_ID").getAsString().equals(phone)) return r;
        return null;
    }

    private int free(String stCode, JsonArray slot) {
        return freeTables.getOrDefault(stCode + "/" + slot.get(0).getAsString(), slot.get(3).getAsInt());
    }

    private Order order(User u, String ordNo) {
        for (Order o : u.orders) if (o.ordNo.equals(ordNo)) return o;
        return null;
    }

    /** Whether HHmm lies in the HHmmHHmm window; a start after the end crosses midnight. */
    static boolean withinHours(String workTime, String hhmm) {
        String start = workTime.substring(0, 4), end = workTime.substring(4, 8);
        return start.compareTo(end) <= 0 ? hhmm.compareTo(start) >= 0 && hhmm.compareTo(end) <= 0 : hhmm.compareTo(start) >= 0 || hhmm.compareTo(end) <= 0;
    }

    private String boardView(Map<String, String> form) {
        for (JsonElement e : seed.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("SEQ").getAsString().equals(form.get("iArticleNo"))) {
                return "<html><body><h3>" + n.get("ARTICLE_TITLE").getAsString() + "</h3><p>" + n.get("body").getAsString() + "</p></body></html>";
            }
        }
        return "<html><body><p>没有内容。</p></body></html>";
    }

    /** The app package offered for download: a zip holding the version it carries. */
    private byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
            zip.write(appVersion.getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    private User user(String phone) {
        return users.computeIfAbsent(phone, k -> {
            User u = new User();
            for (JsonElement e : seed.getAsJsonArray("favorites")) {
                JsonObject fav = e.getAsJsonObject().deepCopy();
                fav.addProperty("SEQ", String.valueOf(nextSeq++));
                u.favorites.add(fav);
            }
            return u;
        });
    }

    private static JsonObject ok(String retval, JsonArray items) {
        return ok(retval, items, "");
    }

    private static JsonObject ok(String retval, JsonArray items, String msg) {
        JsonObject r = obj("RETCODE", "1", "RETMSG", msg, "RETVAL", retval, "COUNT", String.valueOf(items.size()));
        r.add("ITEM", items);
        return r;
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject r = obj("RETCODE", code, "RETMSG", msg, "RETVAL", "", "COUNT", "0");
        r.add("ITEM", new JsonArray());
        return r;
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, from.get(k));
        return o;
    }

    private static JsonArray arr(JsonObject... items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    private static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    private static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    private static String stamp(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(millis));
    }

    /** The val field split on "│", the one trailing empty field dropped. */
    static String[] fields(String val) {
        if (val == null) return new String[] { "" };
        List<String> list = new ArrayList<String>(Arrays.asList(val.split("│", -1)));
        if (list.size() > 1 && list.get(list.size() - 1).isEmpty()) list.remove(list.size() - 1);
        while (list.size() < 16) list.add("");
        return list.toArray(new String[0]);
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A 64x64 PNG of one solid colour, taken from the path, so that different images look different. */
    static byte[] placeholderPng(String path) throws IOException {
        int rgb = 0x808080 | (path.hashCode() & 0x7F7F7F);
        int w = 64, h = 64;
        byte[] raw = new byte[h * (w * 3 + 1)];
        for (int y = 0; y < h; y++) for (int x = 0; x < w; x++) {
            int p = y * (w * 3 + 1) + 1 + x * 3;
            raw[p] = (byte) (rgb >> 16); raw[p + 1] = (byte) (rgb >> 8); raw[p + 2] = (byte) rgb;
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
        chunk(png, "IHDR", new byte[] { 0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0 });
        chunk(png, "IDAT", z.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[] { (byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length });
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[] { (byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c });
    }
}
