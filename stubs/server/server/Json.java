// Part of ServerReplacement, the stand-in for the app's HTTP server: JSON, money and date helpers.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

final class Json {
    static class Refused extends Exception {
        private static final long serialVersionUID = 1L;

        Refused(String msg) {
            super(msg);
        }
    }

    /** Sets key/value pairs (String, Number, Boolean or JsonElement values) on o and returns it. */
    static JsonObject put(JsonObject o, Object... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v) : v == null ? JsonNull.INSTANCE : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonObject obj(Object... kv) {
        return put(new JsonObject(), kv);
    }

    static JsonObject ok() {
        return ok("成功");
    }

    static JsonObject ok(String msg) {
        return obj("result", "0", "msg", msg);
    }

    static JsonObject ok(String key, JsonElement value) {
        return put(ok(), key, value);
    }

    static JsonObject data(JsonElement data) {
        return ok("data", data);
    }

    static JsonObject fail(String msg) {
        return obj("result", "1", "msg", msg);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static List<JsonObject> rows(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) for (JsonElement e : a) l.add(e.getAsJsonObject());
        return l;
    }

    static List<JsonObject> rows(JsonArray a, Predicate<JsonObject> p) {
        List<JsonObject> l = rows(a);
        l.removeIf(p.negate());
        return l;
    }

    static JsonObject find(JsonArray a, String k, String v) {
        for (JsonObject o : rows(a)) if (s(o, k).equals(v)) return o;
        return null;
    }

    static String nextId(JsonArray a) {
        int max = 0;
        for (JsonObject o : rows(a)) max = Math.max(max, Integer.parseInt(s(o, "id")));
        return String.valueOf(max + 1);
    }

    static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    /** Newest first, then the page asked for (pages count from 0, as the callers send them). */
    static List<JsonObject> page(List<JsonObject> l, Req r) {
        Collections.reverse(l);
        int page = r.p("page").isEmpty() ? 0 : Integer.parseInt(r.p("page"));
        int size = r.p("pageSize").isEmpty() ? 10 : Integer.parseInt(r.p("pageSize"));
        int from = Math.min(l.size(), Math.max(page, 0) * size);
        return new ArrayList<>(l.subList(from, Math.min(l.size(), from + size)));
    }

    static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, s(from, k));
        return o;
    }

    static boolean is(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).getAsBoolean();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static String md5(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
        return b.toString();
    }

    static BigDecimal num(String s, String what) throws Refused {
        try {
            return new BigDecimal(s.isEmpty() ? "0" : s);
        } catch (NumberFormatException e) {
            throw new Refused(what + "格式不正确");
        }
    }

    static String money(BigDecimal b) {
        return b.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
