// Stand-in API server for the app's runs and tests: answers the guide API from guide-data.json on 127.0.0.1.
package com.jalretro.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Every answer comes from the JSON loaded at construction, so each start of the server begins
 * again from the file. Like counts change only in memory, and round and every-rush times are
 * worked out from the clock and the server's start rather than stored.
 */
public class GuideServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final int requestedPort;
    private final JsonObject data;
    /** rid -> {like_num, is_like}, changed by home/setlike. */
    private final Map<Integer, long[]> likes = new HashMap<>();
    /** Every-rush start offsets count from the server's start. */
    private final long bootMillis = System.currentTimeMillis();
    private HttpServer server;
    private ExecutorService executor;

    public GuideServer(int port) {
        this.requestedPort = port;
        this.data = loadData();
        for (Map.Entry<String, JsonElement> day : data.getAsJsonObject("xbtj").entrySet()) {
            for (JsonElement e : day.getValue().getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                likes.put(o.get("rid").getAsInt(), new long[]{o.get("like_num").getAsLong(), 0});
            }
        }
    }

    private static JsonObject loadData() {
        String file = System.getProperty("guide.data");
        try (InputStream in = file != null && !file.isEmpty() ? new FileInputStream(file)
                : GuideServer.class.getResourceAsStream("/guide-data.json")) {
            if (in == null) {
                throw new IllegalStateException("guide-data.json not on the class path (or set -Dguide.data=<file>)");
            }
            Reader r = new InputStreamReader(in, StandardCharsets.UTF_8);
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read guide data: " + e, e);
        }
    }

    public void start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", requestedPort), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + requestedPort, e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "guide-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        GuideServer s = new GuideServer(port);
        s.start();
        System.out.println("guide server at " + s.baseUrl());
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        int code;
        try {
            String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
            Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
            code = route(ex, URLDecoder.decode(path, "UTF-8"), q);
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject err = new JsonObject();
            err.addProperty("status", 500);
            err.addProperty("msg", String.valueOf(e));
            code = send(ex, 500, "application/json; charset=utf-8", GSON.toJson(err).getBytes(StandardCharsets.UTF_8));
        }
        System.out.println("[guide-server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
    }

    private int route(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        switch (path) {
            case "today/classify": {
                JsonObject r = ok(data.get("categories"));
                r.add("hot_search", data.get("hot_search"));
                return json(ex, r);
            }
            case "today/float_ad": return json(ex, ok(data.get("float_ad")));
            case "today/banners": return json(ex, ok(data.get("banners")));
            case "goods/list": return json(ex, ok(goodsList(q)));
            case "goods/search": return json(ex, ok(search(q)));
            case "ddq/rounds": return json(ex, ok(rounds()));
            case "ddq/goods": return json(ex, ok(roundGoods(q, "ddq", "ddq_banners")));
            case "rush/goods": return json(ex, ok(roundGoods(q, "rush", "rush_banners")));
            case "nine/goods": return json(ex, ok(nine(q)));
            case "ddq/every": return json(ex, ok(every(param(q, "", "type"))));
            case "ddq/every_url": return json(ex, everyUrl(ex, param(q, "", "id")));
            case "editor/page": {
                JsonObject d = new JsonObject();
                d.addProperty("url", base(ex) + "editor.html");
                return json(ex, ok(d));
            }
            case "xbtj/list": return json(ex, ok(xbtj(toInt(q.get("day"), 0))));
            case "home/setlike": return json(ex, ok(setLike(q)));
            case "app/version": return json(ex, version(q.get("version")));
            // The editor pages are fixed HTML built in this method, whatever the data holds.
            case "editor.html":
                return html(ex, "编辑说", "<p>小编每天为你挑选好物。</p><p>今天的主题：夏季清凉好物。</p>"
                        + "<p><a id=\"next\" href=\"/editor2.html\">查看更多推荐</a></p>");
            case "editor2.html":
                return html(ex, "编辑说 第二页", "<p>更多推荐内容。</p><p><a href=\"/editor.html\">返回</a></p>");
            default:
                if (path.startsWith("img/") && path.endsWith(".png")) {
                    return send(ex, 200, "image/png", png(path.substring(4, path.length() - 4)));
                }
                if (path.startsWith("page/") && path.length() > 5) {
                    String name = path.substring(5);
                    return html(ex, "页面 " + name, "<p>这是页面 " + name + "。</p>");
                }
                JsonObject nf = new JsonObject();
                nf.addProperty("status", 404);
                return send(ex, 404, "application/json; charset=utf-8", GSON.toJson(nf).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- goods

    private List<JsonObject> allGoods() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("goods")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject goodsList(Map<String, String> q) {
        String cid = q.get("cid") == null ? "" : q.get("cid");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : allGoods()) {
            if (cid.isEmpty() || cid.equals(g.get("cid").getAsString())) {
                list.add(g);
            }
        }
        JsonObject page = page(sort(list, q), q);
        JsonObject banners = data.getAsJsonObject("cat_banners");
        page.addProperty("banner", banners.has(cid) ? banners.get(cid).getAsString() : "");
        return page;
    }

    private JsonObject search(Map<String, String> q) {
        String kw = q.get("keyword") == null ? "" : q.get("keyword").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> hits = new ArrayList<>();
        List<JsonObject> rest = new ArrayList<>();
        for (JsonObject g : allGoods()) {
            boolean hit = !kw.isEmpty() && g.get("title").getAsString().toLowerCase(Locale.ROOT).contains(kw);
            (hit ? hits : rest).add(g);
        }
        JsonObject page = page(sort(hits, q), q);
        // 结果不足10条时附上销量最高的几件作为推荐
        JsonArray remind = new JsonArray();
        if (hits.size() < 10) {
            rest.sort(Comparator.comparingLong((JsonObject g) -> g.get("sales").getAsLong()).reversed());
            for (int i = 0; i < Math.min(4, rest.size()); i++) {
                remind.add(goods(rest.get(i)));
            }
        }
        page.add("remind", remind);
        return page;
    }

    private JsonObject nine(Map<String, String> q) {
        JsonArray range = data.getAsJsonObject("nine").getAsJsonArray(q.get("tab") == null ? "" : q.get("tab"));
        List<JsonObject> list = new ArrayList<>();
        if (range != null) {
            double lo = range.get(0).getAsDouble(), hi = range.get(1).getAsDouble();
            for (JsonObject g : allGoods()) {
                double p = g.get("price").getAsDouble();
                if (p > lo && p <= hi) {
                    list.add(g);
                }
            }
        }
        return page(sort(list, q), q);
    }

    private JsonArray rounds() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long hour = c.getTimeInMillis();
        long now = System.currentTimeMillis();
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("rounds")) {
            JsonObject r = e.getAsJsonObject();
            long start = hour + r.get("hour_offset").getAsLong() * 3600_000L;
            boolean started = start <= now;
            JsonObject o = new JsonObject();
            o.add("id", r.get("id"));
            o.add("type", r.get("type"));
            if ("rush".equals(r.get("type").getAsString())) {
                o.add("name", r.get("name"));
                o.addProperty("title", "正在疯抢");
            } else {
                o.addProperty("name", new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date(start)));
                o.addProperty("title", started ? "已开抢" : "即将开抢");
            }
            out.add(o);
        }
        return out;
    }

    private JsonObject roundGoods(Map<String, String> q, String type, String bannerKey) {
        String round = q.get("round") == null ? "" : q.get("round");
        List<JsonObject> list = new ArrayList<>();
        boolean known = false;
        for (JsonElement e : data.getAsJsonArray("rounds")) {
            JsonObject r = e.getAsJsonObject();
            known |= r.get("id").getAsString().equals(round) && r.get("type").getAsString().equals(type);
        }
        JsonArray ids = data.getAsJsonObject("round_goods").getAsJsonArray(round);
        if (known && ids != null) {
            Set<String> set = new HashSet<>();
            ids.forEach(id -> set.add(id.getAsString()));
            for (JsonObject g : allGoods()) {
                if (set.contains(g.get("id").getAsString())) {
                    list.add(g);
                }
            }
        }
        JsonObject page = page(sort(list, q), q);
        JsonElement banners = data.get(bannerKey);
        // banners keyed by round go only to that round
        page.add(bannerKey, banners.isJsonObject() ? banners.getAsJsonObject().get(round) : banners);
        return page;
    }

    private static List<JsonObject> sort(List<JsonObject> list, Map<String, String> q) {
        Comparator<JsonObject> c;
        switch (toInt(q.get("order"), 0)) {
            case 1: c = Comparator.comparingLong((JsonObject g) -> g.get("sales").getAsLong()).reversed(); break;
            case 2: c = Comparator.comparingDouble(g -> g.get("price").getAsDouble()); break;
            case 3: c = Comparator.comparingDouble((JsonObject g) -> g.get("price").getAsDouble()).reversed(); break;
            case 4: c = Comparator.comparing((JsonObject g) -> g.get("created").getAsString()).reversed(); break;
            default: return list;
        }
        list.sort(c); // stable: ties keep data order
        return list;
    }

    private static JsonObject page(List<JsonObject> list, Map<String, String> q) {
        int size = toInt(q.get("size"), 20);
        if (size <= 0) {
            size = 20;
        }
        int pageNo = Math.max(1, toInt(q.get("page"), 1));
        int from = (int) Math.min((long) (pageNo - 1) * size, list.size());
        int to = Math.min(from + size, list.size());
        JsonArray goods = new JsonArray();
        for (JsonObject g : list.subList(from, to)) {
            goods.add(goods(g));
        }
        JsonObject page = new JsonObject();
        page.addProperty("total", list.size());
        page.add("goods", goods);
        return page;
    }

    /** A data goods as GoodsNormalBean (string price, coupon and sales) plus cid and created. */
    private static JsonObject goods(JsonObject g) {
        JsonObject o = g.deepCopy();
        o.addProperty("price", g.get("price").getAsString());
        o.addProperty("coupon_value", g.get("coupon_value").getAsString());
        o.addProperty("sell_num", g.get("sales").getAsString());
        return o;
    }

    // ---------------------------------------------------------------- every rush

    private JsonArray every(String type) {
        long now = System.currentTimeMillis();
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("every")) {
            JsonObject g = e.getAsJsonObject();
            // Start times count from this server's start plus start_min minutes, so type 1
            // (started) and type 2 (upcoming) move items between them as the run goes on; for
            // example, start_min 5 lists an item under 2 for the first five minutes and under 1
            // after that.
            long start = bootMillis + g.get("start_min").getAsLong() * 60_000L;
            if (("1".equals(type) && start <= now) || ("2".equals(type) && start > now)) {
                JsonObject o = g.deepCopy();
                o.remove("start_min");
                o.addProperty("start_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(start)));
                o.addProperty("server_time", now / 1000);
                list.add(o);
            }
        }
        list.sort(Comparator.comparing((JsonObject o) -> o.get("start_time").getAsString()));
        JsonArray out = new JsonArray();
        list.forEach(out::add);
        return out;
    }

    private JsonObject everyUrl(HttpExchange ex, String id) {
        boolean known = false;
        for (JsonElement e : data.getAsJsonArray("every")) {
            known |= e.getAsJsonObject().get("id").getAsString().equals(id);
        }
        for (JsonObject g : allGoods()) {
            known |= g.get("id").getAsString().equals(id);
        }
        if (!known) {
            JsonObject r = new JsonObject();
            r.addProperty("status", 1);
            r.addProperty("msg", "unknown goods id: " + id);
            return r;
        }
        JsonObject d = new JsonObject();
        d.addProperty("url", base(ex) + "page/goods-" + id);
        return ok(d);
    }

    // ---------------------------------------------------------------- editor recommendations

    private JsonObject xbtj(int day) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -day);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime());
        JsonArray list = new JsonArray();
        JsonArray items = data.getAsJsonObject("xbtj").getAsJsonArray(String.valueOf(day));
        if (items != null) {
            for (JsonElement e : items) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("start_time", date + " " + o.remove("time").getAsString());
                synchronized (likes) {
                    long[] l = likes.get(o.get("rid").getAsInt());
                    o.addProperty("like_num", l[0]);
                    o.addProperty("is_like", l[1]);
                }
                list.add(o);
            }
        }
        JsonObject page = new JsonObject();
        page.add("banners", data.get("xbtj_banners"));
        page.add("list", list);
        page.addProperty("day_title", day == 0 ? "今日推荐" : day == 1 ? "昨日推荐"
                : new SimpleDateFormat("MM月dd日", Locale.ROOT).format(c.getTime()) + "推荐");
        return page;
    }

    private JsonObject setLike(Map<String, String> q) {
        JsonObject d = new JsonObject();
        synchronized (likes) {
            long[] l = likes.get(toInt(q.get("id"), Integer.MIN_VALUE));
            if (l == null) {
                d.addProperty("success", 0);
                d.addProperty("like_num", 0);
                return d;
            }
            int want = "1".equals(q.get("type")) ? 1 : 0;
            if (l[1] != want) { // liking twice counts once
                l[0] = Math.max(0, l[0] + (want == 1 ? 1 : -1));
                l[1] = want;
            }
            d.addProperty("success", 1);
            d.addProperty("like_num", l[0]);
        }
        return d;
    }

    private JsonObject version(String asked) {
        JsonObject v = data.getAsJsonObject("version");
        JsonObject r = ok(v);
        boolean newer = compareVersions(asked == null ? "" : asked, v.get("version_name").getAsString()) < 0;
        r.addProperty("msg", newer ? "new version " + v.get("version_name").getAsString() : "latest");
        return r;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? toInt(x[i], 0) : 0, i < y.length ? toInt(y[i], 0) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject ok(JsonElement d) {
        JsonObject r = new JsonObject();
        r.addProperty("status", 0);
        r.addProperty("msg", "ok");
        r.add("data", d == null ? null : d.deepCopy());
        return r;
    }

    /** Query parsed by hand so an empty key ("?=2") is kept; the last value of a key wins. */
    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String part : raw.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            q.put(decode(k), decode(v));
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static String param(Map<String, String> q, String key, String fallbackKey) {
        return q.containsKey(key) ? q.get(key) : q.get(fallbackKey);
    }

    private static int toInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private String base(HttpExchange ex) {
        return "http://127.0.0.1:" + ex.getLocalAddress().getPort() + "/";
    }

    /** Relative urls in the data ("img/..", "page/..", "video/..") become absolute on this server. */
    private static JsonElement absolutize(JsonElement e, String base) {
        if (e == null || e.isJsonNull()) {
            return e;
        }
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                en.setValue(absolutize(en.getValue(), base));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolutize(a.get(i), base));
            }
        } else if (e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("img/") || s.startsWith("page/") || s.startsWith("video/")) {
                return new JsonPrimitive(base + s);
            }
        }
        return e;
    }

    private int json(HttpExchange ex, JsonObject r) throws IOException {
        if (r.has("data")) {
            r.add("data", absolutize(r.get("data"), base(ex)));
        }
        return send(ex, 200, "application/json; charset=utf-8", GSON.toJson(r).getBytes(StandardCharsets.UTF_8));
    }

    private static int html(HttpExchange ex, String title, String body) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        return send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] png(String name) throws IOException {
        if (System.getProperty("java.awt.headless") == null) {
            System.setProperty("java.awt.headless", "true");
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // Each image is a 64×64 square of one colour taken from the low 24 bits of the name's
        // hash, not a stored picture, so the same name always gives the same colour.
        int rgb = name.hashCode() & 0xFFFFFF;
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static int send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
        return code;
    }
}
