// Stand-in for the app's HTTP server (not to be had): state in memory, seeded from seed.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import static server.Json.*;

public class ServerReplacement {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] REPAIR_STATUS = {"", "已提交", "已指派", "维修工已确认", "维修工已到达", "已维修", "已评价"};
    private static final String[] ORDER_STATUS = {"", "新订单", "用户关闭", "商家关闭", "商家已接单", "用户已完成", "商家已完成"};
    private static final String PHONE = "1[3-9]\\d{9}";

    private final HttpServer http;
    private final ExecutorService pool;
    private final String base;
    private final String monthMoney;
    private final JsonArray companies, users, cars, addresses, goods, news;
    private final JsonArray orders = new JsonArray(), repairs = new JsonArray(), feedback = new JsonArray(), messages = new JsonArray();
    private final Map<String, String> smsCodes = new HashMap<>(), lastSms = new HashMap<>(), tokens = new HashMap<>();
    /** Phones whose SMS code was checked last, until their next signUp. */
    private final Set<String> checkedPhones = new HashSet<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, String> imageTypes = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int uploads;

    interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    public static ServerReplacement start(int port) throws IOException {
        return new ServerReplacement(port, null);
    }

    public static void main(String[] args) throws Exception {
        ServerReplacement s = new ServerReplacement(args.length > 0 ? Integer.parseInt(args[0]) : 8090, args.length > 1 ? args[1] : null);
        System.out.println("Server replacement on " + s.base);
        Thread.currentThread().join();
    }

    private ServerReplacement(int port, String seedPath) throws IOException {
        if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
        JsonObject seed;
        try (Reader in = new InputStreamReader(seedPath != null ? Files.newInputStream(Paths.get(seedPath))
                : ServerReplacement.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        monthMoney = s(seed, "monthMoney");
        companies = seed.getAsJsonArray("companies");
        users = seed.getAsJsonArray("users");
        cars = seed.getAsJsonArray("cars");
        addresses = seed.getAsJsonArray("addresses");
        goods = seed.getAsJsonArray("goods");
        news = seed.getAsJsonArray("news");
        for (JsonObject c : rows(companies)) c.addProperty("companyImg", img(s(c, "companyImg")));
        for (JsonObject g : rows(goods)) g.addProperty("goodImg", img(s(g, "goodImg")));
        for (JsonObject u : rows(users)) u.addProperty("photoImg", img("avatar" + s(u, "id") + ".png"));
        for (JsonObject a : rows(addresses)) a.addProperty("isDelete", false);
        for (JsonObject n : rows(news)) messages.add(newsMessage(n));
        try {
            for (JsonObject o : rows(seed.getAsJsonArray("orders"))) {
                int m = messages.size();
                put(addOrder(find(users, "id", s(o, "userId")), find(companies, "id", s(o, "shopId")), find(addresses, "id", s(o, "addressId")),
                        lines(s(o, "shopId"), o.getAsJsonArray("goods")), new BigDecimal(s(o, "payTicket"))),
                        "orderStatus", s(o, "orderStatus"), "createDate", s(o, "createDate"), "finishDate", s(o, "finishDate"));
                dated(m, s(o, "createDate"));
            }
        } catch (Refused e) {
            throw new IOException("seed order: " + e.getMessage());
        }
        for (JsonObject o : rows(seed.getAsJsonArray("repairs"))) {
            int m = messages.size();
            JsonObject rep = addRepair(find(users, "id", s(o, "userId")), find(companies, "id", s(o, "companyId")),
                    s(o, "repairType"), s(o, "reportAddress"), s(o, "reportRemark"));
            for (String k : o.keySet()) rep.add(k, o.get(k));
            dated(m, s(o, "reportDate"));
        }
        for (JsonObject o : rows(seed.getAsJsonArray("feedback"))) {
            int m = messages.size();
            put(addFeedback(find(users, "id", s(o, "userId")), s(o, "companyId"), s(o, "content")), "createDate", s(o, "createDate"));
            dated(m, s(o, "createDate"));
        }
        routes();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "server-replacement");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Seeded things happened at their seed dates: so did the messages they sent. */
    private void dated(int from, String date) {
        for (int i = from; i < messages.size(); i++) messages.get(i).getAsJsonObject().addProperty("createDate", date);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last code the SMS gateway "sent" to this phone, or null. */
    public synchronized String smsCode(String phone) {
        return lastSms.get(phone);
    }

    private void routes() {
        routes.put("preLogin/signIn", this::signIn);
        routes.put("preLogin/smsSend", this::smsSend);
        routes.put("preLogin/smsCheck", this::smsCheck);
        routes.put("preLogin/signUp", this::signUp);
        routes.put("api/index", this::index);
        routes.put("rongYunRest/getToken", this::chatToken);
        routes.put("userRest/userInfo", r -> data(userData(user(r))));
        routes.put("userRest/updateUserInfo", this::updateUserInfo);
        routes.put("userRest/message", this::message);
        routes.put("userRest/messageList", r -> contents(page(rows(news, n -> true), r), true));
        routes.put("userRest/findAllCompany", this::findAllCompany);
        routes.put("userRest/companyUserList", this::companyUserList);
        routes.put("userRest/address", r -> addressList(s(user(r), "id")));
        routes.put("userRest/saveAddress", this::saveAddress);
        routes.put("userRest/deleteAddress", this::deleteAddress);
        routes.put("userRest/parkCar", this::parkCar);
        routes.put("userRest/parkCarList", this::parkCarList);
        routes.put("userRest/saveParkCar", this::saveParkCar);
        routes.put("userRest/updateParkCar", this::updateParkCar);
        routes.put("userRest/deleteParkCar", this::deleteParkCar);
        routes.put("userRest/getMoney", r -> data(pick(user(r), "money", "moneyTicket")));
        routes.put("userRest/payCode", r -> code(r, "pay"));
        routes.put("userRest/liftCode", r -> code(r, "lift"));
        routes.put("userRest/findFeedback", this::findFeedback);
        routes.put("userRest/saveFeedback", this::saveFeedback);
        routes.put("userRest/uploadUserImg", this::uploadUserImg);
        routes.put("shopRest/shopList", this::shopList);
        routes.put("shopRest/goodList", this::goodList);
        routes.put("shopRest/orderList", this::orderList);
        routes.put("shopRest/orderInfo", r -> data(orderData(order(r), true)));
        routes.put("shopRest/orderDetail", r -> data(order(r).get("orderDetail")));
        routes.put("shopRest/saveOrder", this::saveOrder);
        routes.put("shopRest/updateOrder", this::updateOrder);
        routes.put("shopRest/closeOrder", this::closeOrder);
        routes.put("propertyRest/repairList", this::repairList);
        routes.put("propertyRest/repairInfo", r -> ok("repairInfo", repairData(repair(r))));
        routes.put("propertyRest/saveRepair", this::saveRepair);
        routes.put("propertyRest/assignRepair", this::assignRepair);
        routes.put("propertyRest/updateRepairStatus", this::updateRepairStatus);
        routes.put("propertyRest/saveScore", this::saveScore);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            if (path.startsWith("img/")) {
                image(ex, path.substring(4));
                return;
            }
            if (path.startsWith("news/")) {
                JsonObject n = find(news, "id", path.substring(5));
                String html = n == null ? "no such news" : "<html><head><meta charset=\"utf-8\"><title>" + s(n, "title") + "</title></head><body><h3>"
                        + s(n, "title") + "</h3><img src=\"" + img(s(n, "img")) + "\"><p>" + s(n, "text") + "</p><p>" + s(n, "fromUser")
                        + " " + s(n, "createDate") + "</p></body></html>";
                Req.send(ex, n == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req(ex);
            JsonObject out;
            synchronized (this) {
                Handler h = routes.get(path);
                try {
                    out = h == null ? put(fail("no such endpoint: " + path), "result", "404") : h.handle(r);
                } catch (Refused e) {
                    out = fail(e.getMessage());
                }
            }
            Req.send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            Req.send(ex, 500, "application/json; charset=utf-8",
                    GSON.toJson(obj("result", "500", "msg", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** An uploaded image, or a plain PNG of one colour per name. */
    private void image(HttpExchange ex, String name) throws IOException {
        byte[] data;
        String type;
        synchronized (this) {
            data = images.get(name);
            if (data == null) {
                BufferedImage bi = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
                Graphics g = bi.getGraphics();
                g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.9f));
                g.fillRect(0, 0, 96, 96);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(bi, "png", out);
                images.put(name, data = out.toByteArray());
                imageTypes.put(name, "image/png");
            }
            type = imageTypes.get(name);
        }
        Req.send(ex, 200, type, data);
    }

    private String img(String name) {
        return base + "/img/" + name;
    }

    // ---- shared ----

    private JsonObject user(Req r) throws Refused {
        return user(r.p("userId"));
    }

    private JsonObject user(String id) throws Refused {
        JsonObject u = find(users, "id", id);
        if (u == null) throw new Refused("用户不存在");
        return u;
    }

    private String name(String userId) {
        return s(find(users, "id", userId), "username");
    }

    private String companyName(String id) {
        return s(find(companies, "id", id), "companyName");
    }

    private JsonObject userData(JsonObject u) {
        return put(pick(u, "id", "companyId", "role", "phoneNum", "username", "photoImg", "carNum", "money", "moneyTicket"),
                "companyName", companyName(s(u, "companyId")));
    }

    private List<JsonObject> staff(String companyId, String role) {
        return rows(users, u -> s(u, "companyId").equals(companyId) && (role == null || s(u, "role").equals(role)));
    }

    /** A home-list message to one user ("to" empty: to everyone). */
    private void message(String to, String type, String title, String detail, String objId, String fromUser, String image) {
        messages.add(obj("to", to, "msgType", type, "msgTitle", title, "msgDetail", detail, "objId", objId,
                "fromUser", fromUser, "imageTitle", image, "createDate", now()));
    }

    private JsonObject newsMessage(JsonObject n) {
        return obj("to", "", "msgType", "1", "msgTitle", s(n, "title"), "msgDetail", base + "/news/" + s(n, "id"), "objId", s(n, "id"),
                "fromUser", s(n, "fromUser"), "imageTitle", img(s(n, "img")), "createDate", s(n, "createDate"));
    }

    private JsonObject contents(List<JsonObject> l, boolean news) {
        JsonArray content = new JsonArray();
        for (JsonObject m : l) {
            content.add(pick(news ? newsMessage(m) : m, "msgType", "msgTitle", "msgDetail", "objId", "createDate", "fromUser", "imageTitle"));
        }
        return ok("message", obj("content", content));
    }

    // ---- preLogin, api, chat ----

    private JsonObject signIn(Req r) {
        JsonObject u = find(users, "phoneNum", r.p("phoneNum"));
        if (u == null) return fail("该手机号未注册");
        if (!s(u, "password").equals(r.p("password"))) return fail("密码错误");
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(u, "id"));
        return put(data(userData(u)), "msg", "登录成功", "token", token);
    }

    private JsonObject smsSend(Req r) {
        String phone = r.p("phoneNum"), type = r.p("sendType");
        if (!phone.matches(PHONE)) return fail("手机号格式不正确");
        if (!type.matches("[123]")) return fail("发送类型有误");
        if (!type.equals("1") && find(users, "phoneNum", phone) == null) return fail("该手机号未注册");
        int len = 4 + random.nextInt(3);
        String code = String.format("%0" + len + "d", random.nextInt((int) Math.pow(10, len)));
        smsCodes.put(phone + "/" + type, code);
        lastSms.put(phone, code);
        System.out.println("SMS to " + phone + ": 您的验证码是 " + code + "，请勿泄露。");
        return ok("验证码已发送");
    }

    private JsonObject smsCheck(Req r) {
        String key = r.p("phoneNum") + "/" + r.p("sendType");
        if (!r.p("smsCode").equals(smsCodes.get(key))) return fail("验证码错误");
        smsCodes.remove(key);
        checkedPhones.add(r.p("phoneNum"));
        return ok("验证通过");
    }

    private JsonObject signUp(Req r) {
        String phone = r.p("phoneNum");
        if (!phone.matches(PHONE)) return fail("手机号格式不正确");
        if (r.p("password").isEmpty()) return fail("密码不能为空");
        boolean checked = checkedPhones.remove(phone);
        JsonObject old = find(users, "phoneNum", phone);
        if (old != null && !checked) return fail("该手机号已注册");
        if (old != null) {
            // The forgotten-password path: the code was just checked, so the phone gets this password.
            old.addProperty("password", r.p("password"));
            return put(data(userData(old)), "msg", "密码已重置");
        }
        String id = nextId(users);
        JsonObject u = obj("id", id, "phoneNum", phone, "password", r.p("password"), "role", "1", "username", "用户" + phone.substring(7),
                "companyId", "", "money", "0.00", "moneyTicket", "0", "payPassword", null, "carNum", "", "photoImg", img("avatar" + id + ".png"));
        users.add(u);
        return put(data(userData(u)), "msg", "注册成功");
    }

    private JsonObject index(Req r) throws Refused {
        String id = tokens.get(String.valueOf(r.ex.getRequestHeaders().getFirst("X-YAuth-Token")));
        if (id == null) return put(fail("未登录或登录已失效"), "result", "401");
        return data(pick(user(id), "id", "role"));
    }

    /** The chat token: made from the user id ("rong-ID-hash"). */
    private JsonObject chatToken(Req r) throws Exception {
        String id = s(user(r), "id");
        return data(obj("userId", id, "token", "rong-" + id + "-" + md5("rong" + id).substring(0, 16)));
    }

    // ---- userRest ----

    private JsonObject updateUserInfo(Req r) throws Refused {
        JsonObject u = user(r);
        String v = r.p("value");
        switch (r.p("updateType")) {
            case "1":
                if (v.isEmpty()) return fail("昵称不能为空");
                u.addProperty("username", v);
                break;
            case "2":
                if (v.isEmpty()) return fail("密码不能为空");
                u.addProperty("password", v);
                break;
            case "3":
                if (!v.matches("[0-9a-fA-F]{32}")) return fail("支付密码格式不正确");
                u.addProperty("payPassword", v.toLowerCase());
                break;
            case "4":
                if (!v.matches(PHONE)) return fail("手机号格式不正确");
                JsonObject other = find(users, "phoneNum", v);
                if (other != null && other != u) return fail("该手机号已注册");
                u.addProperty("phoneNum", v);
                break;
            default:
                return fail("修改类型有误");
        }
        return ok("修改成功");
    }

    private JsonObject message(Req r) throws Refused {
        String id = s(user(r), "id");
        return contents(page(rows(messages, m -> s(m, "to").isEmpty() || s(m, "to").equals(id)), r), false);
    }

    private JsonObject findAllCompany(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject c : rows(companies)) a.add(put(pick(c, "companyName", "companyDesc", "companyImg"), "companyId", s(c, "id")));
        return data(a);
    }

    private JsonObject companyUserList(Req r) {
        if (find(companies, "id", r.p("companyId")) == null) return fail("公司不存在");
        JsonArray a = new JsonArray();
        for (JsonObject u : staff(r.p("companyId"), null)) a.add(pick(u, "id", "username", "phoneNum", "role", "photoImg"));
        return data(a);
    }

    private JsonObject addressList(String userId) {
        return ok("address", array(rows(addresses, a -> s(a, "userId").equals(userId) && !is(a, "isDelete"))));
    }

    private JsonObject saveAddress(Req r) throws Refused {
        String userId = s(user(r), "id");
        if (r.p("username").isEmpty() || r.p("phoneNum").isEmpty() || r.p("roomNum").isEmpty()) return fail("请填写完整地址");
        JsonObject a = find(addresses, "id", r.p("id"));
        if (r.p("id").isEmpty()) {
            addresses.add(a = obj("id", nextId(addresses), "userId", userId, "isDelete", false));
        } else if (a == null || !s(a, "userId").equals(userId) || is(a, "isDelete")) {
            return fail("地址不存在");
        }
        for (String k : new String[]{"username", "phoneNum", "building", "floor", "roomNum"}) a.addProperty(k, r.p(k));
        return put(addressList(userId), "msg", "保存成功");
    }

    private JsonObject deleteAddress(Req r) {
        JsonObject a = find(addresses, "id", r.p("id"));
        if (a == null || is(a, "isDelete")) return fail("地址不存在");
        a.addProperty("isDelete", true);
        return put(addressList(s(a, "userId")), "msg", "删除成功");
    }

    /** A car as the beans read it; isMonth only while the monthly ticket runs. */
    private static JsonObject car(JsonObject c) {
        boolean month = is(c, "isMonth") && !s(c, "endDate").isEmpty() && !LocalDate.parse(s(c, "endDate")).isBefore(LocalDate.now());
        return obj("carNum", s(c, "carNum"), "isMonth", month, "endDate", s(c, "endDate"));
    }

    private JsonObject parkCar(Req r) throws Refused {
        JsonObject u = user(r);
        JsonObject c = find(cars, "carNum", s(u, "carNum"));
        if (c == null || !s(c, "userId").equals(s(u, "id"))) c = find(cars, "userId", s(u, "id"));
        return data(obj("monthMoney", monthMoney, "parkCar", car(c)));
    }

    private JsonObject parkCarList(Req r) throws Refused {
        String id = s(user(r), "id");
        JsonArray a = new JsonArray();
        for (JsonObject c : rows(cars, c -> s(c, "userId").equals(id))) a.add(car(c));
        return ok("parkCar", a);
    }

    private JsonObject saveParkCar(Req r) throws Refused {
        JsonObject u = user(r);
        String carNum = r.p("carNum");
        if (carNum.isEmpty()) return fail("车牌号不能为空");
        if (find(cars, "carNum", carNum) != null) return fail("该车牌已登记");
        cars.add(obj("carNum", carNum, "userId", s(u, "id"), "isMonth", false, "endDate", ""));
        if (s(u, "carNum").isEmpty()) u.addProperty("carNum", carNum);
        return ok("添加成功");
    }

    /** Makes carNum the user's current car, the one parkCar shows. */
    private JsonObject updateParkCar(Req r) throws Refused {
        JsonObject u = user(r);
        JsonObject c = find(cars, "carNum", r.p("carNum"));
        if (c == null || !s(c, "userId").equals(s(u, "id"))) return fail("车牌不存在");
        u.addProperty("carNum", s(c, "carNum"));
        return ok("修改成功");
    }

    private JsonObject deleteParkCar(Req r) {
        JsonObject c = find(cars, "carNum", r.p("carNum"));
        if (c == null) return fail("车牌不存在");
        cars.remove(c);
        JsonObject u = find(users, "id", s(c, "userId"));
        if (u != null && s(u, "carNum").equals(s(c, "carNum"))) u.addProperty("carNum", s(find(cars, "userId", s(u, "id")), "carNum"));
        return ok("删除成功");
    }

    /** Pay and lift codes: made from the user and the current minute, so they change each minute. */
    private JsonObject code(Req r, String kind) throws Exception {
        JsonObject u = user(r);
        String minute = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmm"));
        String h = md5(kind + "|" + s(u, "id") + "|" + s(u, "phoneNum") + "|" + minute);
        String code = kind.equals("pay") ? "28" + String.format("%016d", Long.parseLong(h.substring(0, 15), 16) % 10000000000000000L)
                : s(u, "id") + "-" + s(u, "companyId") + "-" + minute + "-" + h.substring(0, 8);
        return put(ok(), "code", code);
    }

    private JsonObject addFeedback(JsonObject u, String companyId, String content) {
        JsonObject f = obj("id", nextId(feedback), "userId", s(u, "id"), "companyId", companyId, "content", content, "createDate", now());
        feedback.add(f);
        for (JsonObject to : staff(companyId, null)) message(s(to, "id"), "6", "意见反馈", content, s(f, "id"), s(u, "username"), s(u, "photoImg"));
        return f;
    }

    private JsonObject saveFeedback(Req r) throws Refused {
        JsonObject u = user(r);
        if (find(companies, "id", r.p("companyId")) == null) return fail("请选择公司");
        if (r.p("content").isEmpty()) return fail("反馈内容不能为空");
        return put(ok("提交成功"), "id", s(addFeedback(u, r.p("companyId"), r.p("content")), "id"));
    }

    /** isCompany "1": what company objId received; otherwise what user objId sent. */
    private JsonObject findFeedback(Req r) {
        String key = "1".equals(r.p("isCompany")) ? "companyId" : "userId";
        JsonArray a = new JsonArray();
        for (JsonObject f : page(rows(feedback, f -> s(f, key).equals(r.p("objId"))), r)) {
            JsonObject u = find(users, "id", s(f, "userId")), c = find(companies, "id", s(f, "companyId"));
            a.add(put(pick(f, "id", "userId", "companyId", "content", "createDate"), "username", s(u, "username"),
                    "photoImg", s(u, "photoImg"), "companyName", s(c, "companyName"), "companyImg", s(c, "companyImg")));
        }
        return data(a);
    }

    private JsonObject uploadUserImg(Req r) throws Refused {
        JsonObject u = user(r);
        byte[] file = r.files.get("file");
        if (file == null || file.length == 0) return fail("请选择图片");
        String fn = r.fileNames.get("file");
        String name = "upload" + s(u, "id") + "_" + (++uploads) + (fn != null && fn.contains(".") ? fn.substring(fn.lastIndexOf('.')).toLowerCase() : ".jpg");
        String type = URLConnection.guessContentTypeFromName(name);
        images.put(name, file);
        imageTypes.put(name, type == null ? "application/octet-stream" : type);
        u.addProperty("photoImg", img(name));
        return put(data(pick(u, "photoImg")), "msg", "上传成功");
    }

    // ---- shopRest ----

    /** Shops are the companies of role 3 users. */
    private JsonObject shopList(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject c : rows(companies)) if (!staff(s(c, "id"), "3").isEmpty()) a.add(pick(c, "id", "companyName", "companyDesc", "companyImg"));
        return ok("shop", a);
    }

    private JsonObject goodList(Req r) {
        String shopId = r.p("shopId");
        if (find(companies, "id", shopId) == null) return fail("店铺不存在");
        Map<String, JsonObject> types = new LinkedHashMap<>();
        for (JsonObject g : rows(goods, g -> s(g, "shopId").equals(shopId))) {
            types.computeIfAbsent(s(g, "typeId"), id -> obj("id", id, "shopId", shopId, "typeName", s(g, "typeName"), "goodSet", new JsonArray()))
                    .getAsJsonArray("goodSet").add(pick(g, "id", "shopId", "createDate", "goodName", "typeId", "goodPrice", "goodImg", "goodDesc"));
        }
        return ok("good", array(new ArrayList<>(types.values())));
    }

    /** The order lines [{id, name, num, cost}] of goods [{id, num}] of one shop; cost is the line total. */
    private JsonArray lines(String shopId, JsonArray in) throws Refused {
        JsonArray out = new JsonArray();
        for (JsonObject l : rows(in)) {
            JsonObject g = find(goods, "id", s(l, "id"));
            if (g == null || !s(g, "shopId").equals(shopId)) throw new Refused("商品不存在");
            int n = s(l, "num").matches("\\d{1,4}") ? Integer.parseInt(s(l, "num")) : 0;
            if (n <= 0) throw new Refused("商品数量有误");
            out.add(obj("id", s(g, "id"), "name", s(g, "goodName"), "num", n,
                    "cost", money(new BigDecimal(s(g, "goodPrice")).multiply(BigDecimal.valueOf(n)))));
        }
        if (out.size() == 0) throw new Refused("请选择商品");
        return out;
    }

    private static BigDecimal sum(JsonArray lines) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject l : rows(lines)) sum = sum.add(l.get("cost").getAsBigDecimal());
        return sum;
    }

    /** Stores an order (status 1) with its lines, total and a copy of its address, and tells the shop. */
    private JsonObject addOrder(JsonObject u, JsonObject shop, JsonObject address, JsonArray lines, BigDecimal ticket) {
        BigDecimal sum = sum(lines);
        JsonObject o = put(pick(address, "username", "phoneNum", "building", "floor", "roomNum"), "id", nextId(orders),
                "userId", s(u, "id"), "shopId", s(shop, "id"), "addressId", s(address, "id"), "paySum", money(sum),
                "payTicket", ticket.stripTrailingZeros().toPlainString(), "payMoney", money(sum.subtract(ticket)),
                "orderStatus", "1", "createDate", now(), "finishDate", "", "orderDetail", lines);
        orders.add(o);
        for (JsonObject to : staff(s(shop, "id"), "3")) orderMessage(o, s(to, "id"), s(u, "username"));
        return o;
    }

    private void orderMessage(JsonObject o, String to, String from) {
        List<String> items = new ArrayList<>();
        for (JsonObject l : rows(o.getAsJsonArray("orderDetail"))) items.add(GSON.toJson(obj("name", s(l, "name"), "num", l.get("num"), "cost", l.get("cost"))));
        JsonObject first = find(goods, "id", s(o.getAsJsonArray("orderDetail").get(0).getAsJsonObject(), "id"));
        message(to, "2", ORDER_STATUS[Integer.parseInt(s(o, "orderStatus"))], String.join("&", items), s(o, "id"), from, s(first, "goodImg"));
    }

    private JsonObject orderData(JsonObject o, boolean detail) {
        JsonObject shop = find(companies, "id", s(o, "shopId"));
        JsonObject d = put(pick(o, "id", "userId", "orderStatus", "createDate", "finishDate", "username", "phoneNum", "building", "floor",
                "roomNum", "paySum", "payTicket", "payMoney", "addressId"), "companyId", s(shop, "id"),
                "companyName", s(shop, "companyName"), "companyImg", s(shop, "companyImg"));
        return detail ? put(d, "orderDetail", o.get("orderDetail")) : d;
    }

    private JsonObject order(Req r) throws Refused {
        JsonObject o = find(orders, "id", r.p("orderId"));
        if (o == null) throw new Refused("订单不存在");
        return o;
    }

    /** isShop "1": the orders of shop userId (a company id), else of user userId. orderType as the tabs send it. */
    private JsonObject orderList(Req r) {
        String key = "1".equals(r.p("isShop")) ? "shopId" : "userId", type = r.p("orderType");
        List<String> statuses = type.equals("1") ? List.of("1") : type.equals("2") ? List.of("2", "3")
                : type.equals("4") ? List.of("4") : type.equals("5") ? List.of("5", "6") : null;
        if (statuses == null && !type.equals("0") && !type.isEmpty()) return fail("订单类型有误");
        JsonArray a = new JsonArray();
        for (JsonObject o : page(rows(orders, o -> s(o, key).equals(r.p("userId")) && (statuses == null || statuses.contains(s(o, "orderStatus")))), r)) {
            a.add(orderData(o, false));
        }
        return ok("order", a);
    }

    /** Checks the pay password (MD5 hex), the total, the coupon and the balance, then takes the money. */
    private JsonObject saveOrder(Req r) throws Refused {
        JsonObject u = user(r);
        JsonObject shop = find(companies, "id", r.p("shopId"));
        if (shop == null || staff(r.p("shopId"), "3").isEmpty()) return fail("店铺不存在");
        if (s(u, "payPassword").isEmpty()) return fail("请先设置支付密码");
        if (!s(u, "payPassword").equalsIgnoreCase(r.p("payPassword"))) return fail("支付密码错误");
        JsonObject address = find(addresses, "id", r.p("addressId"));
        if (address == null || !s(address, "userId").equals(s(u, "id")) || is(address, "isDelete")) return fail("请选择收货地址");
        JsonArray in;
        try {
            in = JsonParser.parseString(r.p("goods")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("商品有误");
        }
        JsonArray lines = lines(s(shop, "id"), in);
        BigDecimal sum = sum(lines);
        if (!r.p("paySum").isEmpty() && num(r.p("paySum"), "订单金额").subtract(sum).abs().compareTo(new BigDecimal("0.01")) >= 0) {
            return fail("订单金额有误，请刷新后重试");
        }
        BigDecimal ticket = num(r.p("payTicket"), "红包"), balance = num(s(u, "money"), "余额"), tickets = num(s(u, "moneyTicket"), "红包");
        if (ticket.signum() < 0 || ticket.compareTo(tickets) > 0 || ticket.compareTo(sum) > 0) return fail("红包不足");
        BigDecimal pay = sum.subtract(ticket);
        if (pay.compareTo(balance) > 0) return fail("余额不足，请充值");
        put(u, "money", money(balance.subtract(pay)), "moneyTicket", tickets.subtract(ticket).stripTrailingZeros().toPlainString());
        JsonObject o = addOrder(u, shop, address, lines, ticket);
        return put(ok("下单成功"), "orderId", s(o, "id"), "shopId", s(shop, "id"), "payMoney", s(o, "payMoney"));
    }

    /** updateType 4: the shop accepts a new order; 5 (user) or 6 (shop): an accepted order is done. */
    private JsonObject updateOrder(Req r) throws Refused {
        JsonObject o = order(r);
        String st = s(o, "orderStatus"), t = r.p("updateType");
        if (!(t.equals("4") && st.equals("1") || t.matches("[56]") && st.equals("4"))) return fail("订单当前状态不能" + (t.equals("4") ? "接单" : "完成"));
        put(o, "orderStatus", t, "finishDate", t.equals("4") ? "" : now());
        if (t.equals("5")) {
            for (JsonObject to : staff(s(o, "shopId"), "3")) orderMessage(o, s(to, "id"), name(s(o, "userId")));
        } else {
            orderMessage(o, s(o, "userId"), companyName(s(o, "shopId")));
        }
        return ok(t.equals("4") ? "已接单" : "订单已完成");
    }

    /** closeType 2: the user closes a new order; 3: the shop closes a new or accepted one. The money goes back. */
    private JsonObject closeOrder(Req r) throws Refused {
        JsonObject o = order(r);
        String st = s(o, "orderStatus"), t = r.p("closeType");
        if (!t.matches("[23]")) return fail("关闭类型有误");
        if (!(st.equals("1") || t.equals("3") && st.equals("4"))) return fail("订单当前状态不能取消");
        put(o, "orderStatus", t, "finishDate", now());
        JsonObject u = user(s(o, "userId"));
        put(u, "money", money(num(s(u, "money"), "余额").add(num(s(o, "payMoney"), "金额"))),
                "moneyTicket", num(s(u, "moneyTicket"), "红包").add(num(s(o, "payTicket"), "红包")).stripTrailingZeros().toPlainString());
        if (t.equals("3")) {
            orderMessage(o, s(o, "userId"), companyName(s(o, "shopId")));
        } else {
            for (JsonObject to : staff(s(o, "shopId"), "3")) orderMessage(o, s(to, "id"), s(u, "username"));
        }
        return ok("订单已取消，退款已返还");
    }

    // ---- propertyRest ----

    /** Stores a report (status 1) for the property company that looks after the reporter's company, and tells it. */
    private JsonObject addRepair(JsonObject u, JsonObject company, String type, String address, String remark) {
        String property = s(company, "propertyId").isEmpty() ? s(company, "id") : s(company, "propertyId");
        JsonObject o = obj("id", nextId(repairs), "userId", s(u, "id"), "companyId", s(company, "id"), "propertyId", property,
                "repairType", type, "reportAddress", address, "reportRemark", remark, "reportDate", now(), "reportStatus", "1",
                "repairUserId", "", "isNeedArrive", "", "repairDate", "", "manageRemark", "", "repairFinishDate", "", "repairScore", "");
        repairs.add(o);
        for (JsonObject to : staff(property, "5")) repairMessage(o, s(to, "id"), s(u, "username"));
        return o;
    }

    private void repairMessage(JsonObject o, String to, String from) {
        message(to, "3", REPAIR_STATUS[Integer.parseInt(s(o, "reportStatus"))], s(o, "repairType") + " " + s(o, "reportRemark"),
                s(o, "id"), from, img("repair" + s(o, "id") + ".png"));
    }

    /** username is the reporter, repairUsername the assigned worker. */
    private JsonObject repairData(JsonObject o) {
        return put(pick(o, "id", "userId", "companyId", "repairType", "reportAddress", "reportRemark", "reportDate", "reportStatus",
                "repairUserId", "isNeedArrive", "repairDate", "manageRemark", "repairFinishDate", "repairScore"),
                "username", name(s(o, "userId")), "repairUsername", name(s(o, "repairUserId")), "companyName", companyName(s(o, "companyId")));
    }

    private JsonObject repair(Req r) throws Refused {
        JsonObject o = find(repairs, "id", r.p("repairId"));
        if (o == null) throw new Refused("报修单不存在");
        return o;
    }

    /** repairType here is the status a tab asks for ("0": all); role picks whose reports: 4 assigned to userId,
     *  5 looked after by companyId, 2 and 3 reported by companyId, others reported by userId. */
    private JsonObject repairList(Req r) {
        String role = r.p("role"), userId = r.p("userId"), companyId = r.p("companyId"), status = r.p("repairType");
        Predicate<JsonObject> whose = role.equals("4") ? o -> s(o, "repairUserId").equals(userId)
                : role.equals("5") ? o -> s(o, "propertyId").equals(companyId)
                : role.matches("[23]") ? o -> s(o, "companyId").equals(companyId) : o -> s(o, "userId").equals(userId);
        JsonArray a = new JsonArray();
        for (JsonObject o : page(rows(repairs, o -> whose.test(o) && (status.matches("0?") || s(o, "reportStatus").equals(status))), r)) {
            a.add(repairData(o));
        }
        return ok("repairList", a);
    }

    private JsonObject saveRepair(Req r) throws Refused {
        JsonObject u = user(r);
        JsonObject c = find(companies, "id", r.p("companyId"));
        if (c == null) return fail("公司不存在");
        if (r.p("reportAddress").isEmpty()) return fail("请填写地址");
        if (r.p("reportRemark").isEmpty()) return fail("请填写备注");
        return put(ok("报修提交成功"), "repairId", s(addRepair(u, c, r.p("repairType"), r.p("reportAddress"), r.p("reportRemark")), "id"));
    }

    private JsonObject assignRepair(Req r) throws Refused {
        JsonObject o = repair(r);
        if (!s(o, "reportStatus").matches("[12]")) return fail("报修单当前状态不能指派");
        JsonObject w = find(users, "id", r.p("repairUserId"));
        if (w == null || !s(w, "role").equals("4") || !s(w, "companyId").equals(s(o, "propertyId"))) return fail("请选择维修人员");
        put(o, "repairUserId", s(w, "id"), "isNeedArrive", r.p("isNeedArrive").equals("0") ? "0" : "1", "repairDate", r.p("repairDate"),
                "manageRemark", r.p("manageRemark"), "reportStatus", "2");
        repairMessage(o, s(w, "id"), companyName(s(o, "propertyId")));
        repairMessage(o, s(o, "userId"), companyName(s(o, "propertyId")));
        return ok("指派成功");
    }

    /** 3 the worker confirms, 4 arrives, 5 has repaired (straight from 3 when no visit is needed). */
    private JsonObject updateRepairStatus(Req r) throws Refused {
        JsonObject o = repair(r);
        String st = s(o, "reportStatus"), t = r.p("updateStatus");
        boolean allowed = t.equals("3") && st.equals("2") || t.equals("4") && st.equals("3")
                || t.equals("5") && (st.equals("4") || st.equals("3") && s(o, "isNeedArrive").equals("0"));
        if (!allowed) return fail("报修单当前状态不能改为" + (t.matches("[1-6]") ? REPAIR_STATUS[Integer.parseInt(t)] : t));
        put(o, "reportStatus", t, "repairFinishDate", t.equals("5") ? now() : "");
        repairMessage(o, s(o, "userId"), name(s(o, "repairUserId")));
        return ok("状态已更新");
    }

    private JsonObject saveScore(Req r) throws Refused {
        JsonObject o = repair(r);
        if (!s(o, "reportStatus").equals("5")) return fail("维修完成后才能评价");
        if (!r.p("score").matches("[1-5]")) return fail("请选择评分");
        put(o, "repairScore", r.p("score"), "reportStatus", "6");
        repairMessage(o, s(o, "repairUserId"), name(s(o, "userId")));
        return ok("评价成功");
    }
}
