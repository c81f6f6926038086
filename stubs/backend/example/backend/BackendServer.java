// Stands in for the app's PHP backend, which cannot be had: the /JK/*.php pages of api.example, api.novel.example
// and api.yuedu.example and the /Public/ files of content.example and help.example. It serves a small
// catalogue read from stubs/backend/catalogue (under the working directory) and keeps users, codes, shelves,
// comments, purchases, sign-ins and records in memory while it runs.
package example.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The backend replacement. {@link #start()} binds 127.0.0.1 on a free port and points the JVM's http proxy at it,
 * so every http:// URL of the app reaches it; requests are routed on the path only, the same on every host.
 */
public class BackendServer implements HttpHandler {

    /** Base of every absolute image URL handed out. */
    static final String PUB = "http://content.example/Public/";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[][] DEFAULTS = {{"to_title", ""}, {"keyword", ""}, {"property", ""},
            {"novel_type", "章节"}, {"not_to_charge", "免费"}, {"price", "0"}, {"z_price", "0"}, {"free_z_num", "0"},
            {"r_du_num", "0"}, {"r_zhui_num", "0"}, {"r_heat", "0"}, {"commentary_switch", "开"},
            {"novel_xingshi", "文字"}, {"h_count", "0"}, {"s_count", "0"}, {"d_count", "0"}, {"pingjunfen", "0"},
            {"b_id", "0"}, {"z_id", "0"}, {"user_id", "0"}, {"type", ""}, {"publish", ""}, {"banquan", ""},
            {"update_type", "连载"}, {"img", "cover.png"}};

    /** A registered user and everything kept for them. */
    static class User {
        String id, phone, password, openid, name, img = PUB + "cover.png", age = "", gender = "", city = "", email = "";
        int hyb, jifen;
        /** Days signed in (yyyy-MM-dd), shelf novel ids, owned chapter ids and "book:<novel_id>". */
        Set<String> signDays = new HashSet<>(), shelf = new LinkedHashSet<>(), owned = new HashSet<>();
        /** Recharge orders (newest first), spending rows and points rows (oldest first). */
        List<JsonObject> orders = new ArrayList<>(), spending = new ArrayList<>(), points = new ArrayList<>();
    }

    private final File dir = new File("stubs/backend/catalogue");
    private final JsonObject cat;
    private final Map<String, JsonObject> books = new LinkedHashMap<>();
    /** chapter_id -> chapter JSON without the per-user is_shifou_fufei (carries novel_id and sort). */
    private final Map<String, JsonObject> chapters = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    /** juhe_id -> {phone, code, time millis}. */
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, String> lastCode = new HashMap<>();
    private final Map<String, List<JsonObject>> comments = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    /** path -> a reply given as it is, in place of the page's own (see answer). */
    private final Map<String, String> replies = new HashMap<>();
    private final Random random = new Random();
    private int nextId = 1000;
    private HttpServer server;
    private ExecutorService executor;

    BackendServer() throws IOException {
        try (InputStream in = new java.io.FileInputStream(new File(dir, "catalogue.json"))) {
            cat = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        Map<String, String> erji = new HashMap<>();
        for (JsonElement c : cat.getAsJsonArray("categories")) {
            for (JsonElement e : c.getAsJsonObject().getAsJsonArray("er_ji")) {
                for (JsonElement s : e.getAsJsonObject().getAsJsonArray("san_ji")) {
                    erji.put(str(s.getAsJsonObject(), "id"), str(e.getAsJsonObject(), "name"));
                }
            }
        }
        for (JsonElement e : cat.getAsJsonArray("books")) {
            JsonObject b = e.getAsJsonObject();
            String nid = str(b, "novel_id");
            for (String[] d : DEFAULTS) {
                if (!b.has(d[0])) b.addProperty(d[0], d[1]);
            }
            b.addProperty("img", PUB + str(b, "img"));
            b.addProperty("z_img", str(b, "img"));
            b.addProperty("qr_code", str(b, "img"));
            if (!b.has("addtime")) b.addProperty("addtime", str(b, "update_time"));
            b.addProperty("erji_lei", erji.containsKey(str(b, "type_id")) ? erji.get(str(b, "type_id")) : "");
            boolean pictures = "图文".equals(str(b, "novel_xingshi"));
            JsonArray list = b.getAsJsonArray("chapters");
            for (int i = 0; i < list.size(); i++) {
                JsonObject src = list.get(i).getAsJsonObject(), c = new JsonObject();
                String cid = str(src, "chapter_id");
                boolean free = "免费".equals(str(b, "not_to_charge")) || i < Integer.parseInt(str(b, "free_z_num"));
                c.addProperty("chapter_id", cid);
                c.addProperty("b_id", "0");
                c.addProperty("novel_id", nid);
                c.addProperty("sort", String.valueOf(i + 1));
                c.addProperty("c_title", str(src, "c_title"));
                c.addProperty("to_c_title", "");
                c.addProperty("not_to_charge", free ? "免费" : "收费");
                c.addProperty("z_price", free ? "0" : str(b, "z_price"));
                c.addProperty("text", "./Public/chapters/" + nid + "/" + cid + (pictures ? ".html" : ".txt"));
                c.addProperty("addtime", str(b, "addtime"));
                c.addProperty("chapter_download", "http://api.example/JK/chapter_download.php?id=" + cid);
                c.addProperty("novel_type", str(b, "novel_type"));
                c.addProperty("img", str(b, "img"));
                JsonArray pages = new JsonArray();
                int n = src.has("pages") ? src.get("pages").getAsInt() : 0;
                for (int k = 1; k <= n; k++) {
                    pages.add(obj("img_id", cid + "0" + k, "chapter_id", cid, "sort", String.valueOf(k),
                            "t_name", str(src, "c_title") + " " + k, "url", PUB + "cover.png",
                            "addtime", str(b, "addtime"), "novel_id", nid));
                }
                c.add("tuwen_img", pages);
                chapters.put(cid, c);
            }
            books.put(nid, b);
        }
        for (JsonElement e : cat.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject();
            comments(str(c, "novel_id")).add(c);
        }
    }

    private volatile long lastExchange;

    /** Starts the server on a free port of 127.0.0.1 and sets http.proxyHost/http.proxyPort to it. */
    public static BackendServer start() {
        try {
            BackendServer b = new BackendServer();
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            b.server.createContext("/", b);
            b.executor = Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "backend");
                    t.setDaemon(true);
                    return t;
                }
            });
            b.server.setExecutor(b.executor);
            b.server.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(b.getPort()));
            System.out.println("[backend] listening on 127.0.0.1:" + b.getPort());
            return b;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stops the server and clears the proxy setting. */
    public void stop() {
        server.stop(0);
        executor.shutdown();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** How long ago the last request came or answer went (for tests that wait for the app's requests to end). */
    public long quietMillis() {
        return System.currentTimeMillis() - lastExchange;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The last phone code "sent" to that phone, or null. */
    public synchronized String codeFor(String phone) {
        return lastCode.get(phone);
    }

    /** Adds 阅币 to a user's balance (only a test calls this: no order is ever paid here). */
    public synchronized void credit(String userId, int yuebi) {
        User u = users.get(userId);
        if (u == null) throw new IllegalArgumentException("no user " + userId);
        u.hyb += yuebi;
    }

    /** From now on answers the path (e.g. /JK/user_img.php) with this text, as a broken server would (tests only). */
    public synchronized void answer(String path, String reply) {
        replies.put(path, reply);
    }

    /** The user id of a registered phone, or null. */
    public synchronized String userIdOf(String phone) {
        User u = byPhone(phone);
        return u == null ? null : u.id;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        lastExchange = System.currentTimeMillis();
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(ex.getRequestBody());
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            if (ct != null && ct.startsWith("multipart/")) {
                multipart(body, ct, p, files);
            } else {
                form(new String(body, StandardCharsets.UTF_8), p);
            }
            synchronized (this) {
                String file = null;
                out = null;
                if (path.startsWith("/JK/chapter_download.php")) {
                    JsonObject c = chapters.get(p.get("id"));
                    file = c == null ? null : str(c, "text").substring(9);
                } else if (replies.containsKey(path)) {
                    out = replies.get(path).getBytes(StandardCharsets.UTF_8);
                } else if (path.startsWith("/JK/")) {
                    JsonObject r = api(path.substring(4), p, files);
                    if (r == null) {
                        status = 404;
                        r = r(0, "没有这个接口");
                    }
                    out = GSON.toJson(r).getBytes(StandardCharsets.UTF_8);
                } else if (path.startsWith("/Public/")) {
                    file = path.substring(8);
                }
                if (file != null) {
                    type = file.endsWith(".png") ? "image/png" : file.endsWith(".jpg") || file.endsWith(".jpeg")
                            ? "image/jpeg" : file.endsWith(".html") ? "text/html; charset=utf-8"
                            : file.endsWith(".json") ? type : "text/plain; charset=utf-8";
                    out = uploads.get(file);
                    File f = new File(dir, file);
                    if (out == null && !file.contains("..") && f.isFile()) out = Files.readAllBytes(f.toPath());
                }
                if (out == null) {
                    status = 404;
                    type = "text/plain; charset=utf-8";
                    out = "not found".getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = GSON.toJson(r(0, "服务器错误")).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            lastExchange = System.currentTimeMillis();
            os.write(out);
        }
    }

    /** One /JK/ page; null for an unknown page. Runs under the server's lock. */
    private JsonObject api(String page, Map<String, String> p, Map<String, byte[]> files) {
        User u = users.get(p.get("user_id"));
        String nid = p.get("novel_id");
        switch (page) {
            case "login.php": {
                User x = byPhone(p.get("phoneNumber"));
                return x != null && x.password.equals(p.get("password")) ? login(x, "登录成功") : r(0, "账号或密码错误");
            }
            case "weixin_log.php": {
                String openid = p.get("openid");
                if (openid == null || openid.isEmpty()) return r(0, "缺少openid");
                if (p.containsKey("Juhe_id")) {
                    // Bind: the code proves the phone; an unknown phone becomes a new user.
                    String phone = phoneFor(p);
                    if (phone == null) return r(0, "验证码错误");
                    User x = byPhone(phone);
                    if (x == null) {
                        x = newUser(phone, p.get("password"));
                        x.name = empty(p.get("name")) ? x.name : p.get("name");
                        x.img = empty(p.get("img")) ? x.img : p.get("img");
                        x.age = value(p, "age", x.age);
                        x.gender = value(p, "gender", x.gender);
                        x.city = value(p, "city", x.city);
                    }
                    x.openid = openid;
                    return login(x, "绑定成功");
                }
                for (User x : users.values()) {
                    if (openid.equals(x.openid)) return login(x, "登录成功");
                }
                return r(2018, "");
            }
            case "register.php": {
                String phone = p.get("phoneNumber");
                if (empty(phone)) return r(0, null);
                String id = String.valueOf(++nextId), code = String.format("%06d", random.nextInt(1000000));
                codes.put(id, new String[]{phone, code, String.valueOf(System.currentTimeMillis())});
                lastCode.put(phone, code);
                System.out.println("[backend] phone code for " + phone + ": " + code);
                return r(1, obj("juhe_id", id, "Juhe_id", id));
            }
            case "register_success.php": {
                String phone = phoneFor(p);
                if (phone == null) return r(0, "验证码错误");
                if (byPhone(phone) != null) return r(0, "该手机号已注册");
                newUser(phone, p.get("password"));
                return r(1, "注册成功");
            }
            case "password_update.php": {
                String phone = phoneFor(p);
                if (phone == null) return r(0, "验证码错误");
                User x = byPhone(phone);
                if (x == null) return r(0, "该手机号未注册");
                x.password = value(p, "up_password", "");
                return r(1, "修改成功");
            }
            case "user.php":
                if (p.containsKey("xiaoxi_select")) return r(1, cat.get("messages"));
                if (p.containsKey("delete_novel_id")) {
                    if (u == null) return r(0, "请先登录");
                    u.shelf.remove(p.get("delete_novel_id"));
                    return r(1, "取消收藏成功");
                }
                if (u == null) return r(0, null);
                String month = now().substring(0, 7);
                int signs = 0;
                for (String d : u.signDays) {
                    if (d.startsWith(month)) signs++;
                }
                return r(1, obj("user_name", u.name, "img", u.img, "qd_yue_num", String.valueOf(signs),
                        "hyb", String.valueOf(u.hyb), "jifen", String.valueOf(u.jifen),
                        "is_qiandao", u.signDays.contains(now().substring(0, 10)) ? "已签到" : "未签到",
                        "age", u.age, "gender", u.gender, "city", u.city, "mobile", u.phone, "email", u.email));
            case "user_add.php":
                if (u == null) return r(0, "请先登录");
                u.name = value(p, "name", u.name);
                u.age = value(p, "age", u.age);
                u.gender = value(p, "gender", u.gender);
                u.city = value(p, "city", u.city);
                u.email = value(p, "email", u.email);
                return r(1, "修改成功");
            case "user_img.php": {
                byte[] f = files.get("uploads");
                if (u == null || f == null) return r(0, "上传失败");
                String fn = value(p, "uploads", "");
                String name = "upload/" + u.id + "_" + System.currentTimeMillis()
                        + (fn.contains(".") ? fn.substring(fn.lastIndexOf('.')).toLowerCase() : ".jpg");
                uploads.put(name, f);
                u.img = PUB + name;
                return r(1, "头像上传成功");
            }
            case "index.php": {
                if (p.containsKey("value")) {
                    String q = p.get("value").trim();
                    List<JsonObject> hits = new ArrayList<>();
                    for (JsonObject b : books.values()) {
                        if ((str(b, "title") + "\n" + str(b, "to_title") + "\n" + str(b, "author") + "\n"
                                + str(b, "keyword")).contains(q)) hits.add(book(b, null, false));
                    }
                    return r(1, hits);
                }
                String lang = value(p, "lang_id", "6");
                List<JsonObject> all = inLang(lang);
                JsonArray banner = new JsonArray(), zhuanti = new JsonArray();
                for (JsonElement e : cat.getAsJsonArray("banners")) {
                    JsonObject o = e.getAsJsonObject();
                    if (lang.equals(str(o, "lang_id"))) banner.add(obj("img", PUB + str(o, "img")));
                }
                for (JsonElement e : cat.getAsJsonArray("topics")) {
                    JsonObject o = e.getAsJsonObject();
                    if (lang.equals(str(o, "lang_id"))) {
                        zhuanti.add(obj("z_id", str(o, "z_id"), "title", str(o, "title"), "img", PUB + "cover.png"));
                    }
                }
                return r(1, obj("banner", banner, "tuijian", top(having(all, "推荐"), 3),
                        "jingxuan", top(having(all, "精选"), 6), "xinshu", top(having(all, "新书"), 6),
                        "haoping", top(sorted(all, "pingjunfen"), 6), "shoucang", top(sorted(all, "s_count"), 6),
                        "dianji", top(sorted(all, "d_count"), 6), "zuixin", top(sorted(all, "update_time"), 6),
                        "zhuanti", zhuanti));
            }
            case "index_gengduo.php": {
                List<JsonObject> all = inLang(value(p, "lang_id", "6"));
                String sx = p.get("shuxing");
                if ("更新".equals(sx)) return r(1, sorted(all, "update_time"));
                if (sx != null) return r(1, having(all, sx));
                if (p.containsKey("haoping")) return r(1, sorted(all, "pingjunfen"));
                if (p.containsKey("shoucang")) return r(1, sorted(all, "s_count"));
                if (p.containsKey("dianji")) return r(1, sorted(all, "d_count"));
                return r(1, all);
            }
            case "type_show.php": {
                JsonArray data = new JsonArray();
                for (JsonElement e : cat.getAsJsonArray("categories")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    if (!value(p, "lang_id", "6").equals(str(c, "lang_id"))) continue;
                    c.addProperty("lm_img", PUB + "cover.png");
                    for (JsonElement er : c.getAsJsonArray("er_ji")) {
                        er.getAsJsonObject().addProperty("lang_id", str(c, "lang_id"));
                        for (JsonElement sj : er.getAsJsonObject().getAsJsonArray("san_ji")) {
                            JsonObject s = sj.getAsJsonObject();
                            List<JsonObject> list = new ArrayList<>();
                            for (JsonObject b : books.values()) {
                                if (str(s, "id").equals(str(b, "type_id"))) list.add(book(b, null, false));
                            }
                            s.addProperty("lang_id", str(c, "lang_id"));
                            s.addProperty("lm_img", PUB + "cover.png");
                            s.addProperty("book_num", list.size());
                            s.add("book", GSON.toJsonTree(list));
                        }
                    }
                    data.add(c);
                }
                return r(1, data);
            }
            case "project.php": {
                JsonArray data = new JsonArray();
                for (JsonElement e : cat.getAsJsonArray("topics")) {
                    JsonObject o = e.getAsJsonObject();
                    List<JsonObject> list = new ArrayList<>();
                    for (JsonElement id : o.getAsJsonArray("novels")) {
                        list.add(book(books.get(id.getAsString()), null, false));
                    }
                    data.add(obj("z_id", str(o, "z_id"), "title", str(o, "title"), "img", PUB + "cover.png",
                            "novel", list));
                }
                return r(1, data);
            }
            case "novel_show.php": {
                if (nid != null) {
                    JsonObject b = books.get(nid);
                    return b == null ? r(0, new JsonArray()) : r(1, Collections.singletonList(book(b, u, true)));
                }
                String lang = value(p, "lang_id", "all");
                List<JsonObject> list = "all".equals(lang) ? inLang(null) : inLang(lang);
                return r(1, list, "num", list.size());
            }
            case "hsd.php": {
                String id = p.get("shoucang");
                if (u == null) return r(0, "请先登录");
                if (!books.containsKey(id)) return r(0, "没有这本书");
                return u.shelf.add(id) ? r(1, "收藏成功") : r(0, "已收藏");
            }
            case "user_book.php": {
                if (u == null) return r(0, new JsonArray());
                List<JsonObject> list = new ArrayList<>();
                for (String id : u.shelf) {
                    list.add(book(books.get(id), u, false));
                }
                return r(1, list);
            }
            case "author_similar.php": {
                // Same author first, then the same category; any books when neither matches.
                List<JsonObject> list = new ArrayList<>();
                for (String key : new String[]{"author", "type_id", null}) {
                    for (JsonObject b : books.values()) {
                        boolean match = key == null ? list.isEmpty() : str(b, key).equals(p.get(key));
                        JsonObject o = book(b, null, false);
                        if (match && list.size() < 6 && !list.contains(o)) list.add(o);
                    }
                }
                return r(1, list);
            }
            case "comment_tuijian.php":
            case "comment_show.php": {
                List<JsonObject> all = comments(nid);
                int pg = Math.max(1, number(p.get("page"), 1)), size = Math.max(1, number(p.get("pageSize"), 10));
                int from = Math.min(all.size(), (pg - 1) * size);
                List<JsonObject> list = new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
                return r(!list.isEmpty() || pg == 1 && page.equals("comment_show.php") ? 1 : 0, list);
            }
            case "comment.php": {
                if (u == null) return r(0, "请先登录");
                if (!books.containsKey(nid)) return r(0, "没有这本书");
                String pingfen = value(p, "pingfen", "");
                try {
                    Float.parseFloat(pingfen);
                } catch (NumberFormatException e) {
                    return r(0, "评分有误");
                }
                comments(nid).add(0, obj("user_name", u.name, "content", value(p, "content", ""),
                        "addtime", now(), "pingfen", pingfen));
                return r(1, "评论成功");
            }
            case "user_zuozhehuifu.php": {
                JsonArray list = cat.getAsJsonObject("replies").getAsJsonArray(String.valueOf(nid));
                return list == null || list.size() == 0 ? r(0, new JsonArray()) : r(1, list);
            }
            case "user_fenxiang.php":
                if (u == null) return r(0, "请先登录");
                points(u, "分享", 2);
                return r(1, "分享成功", "jifen", "2");
            case "user_qiandao.php":
                if (u == null) return r(0, "请先登录");
                if (!u.signDays.add(now().substring(0, 10))) return r(0, "今天已签到");
                points(u, "签到", 5);
                return r(1, "签到成功", "jifen", "5");
            case "jifen_jilu.php":
                return u == null ? r(0, new JsonArray()) : r(1, u.points, "zongjifen", String.valueOf(u.jifen));
            case "zhifu.php": {
                // Records the order as unpaid: nothing is credited here (Alipay's stand-in answers unpaid).
                if (u == null) return r(0, "请先登录");
                int yuan = number(p.get("price"), 0);
                if (yuan <= 0) return r(0, "金额有误");
                String no = "YD" + System.currentTimeMillis() + u.id;
                u.orders.add(0, obj("order_type", value(p, "order_type", "充值") + "（未支付）", "f_order_time", now(),
                        "order_amount", String.valueOf(yuan), "out_trade_no", no, "status", "未支付"));
                return r(1, "app_id=example&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + yuan
                        + "&subject=" + value(p, "name", "充值"));
            }
            case "user_hyb_jilu.php":
                return u == null ? r(0, new JsonArray()) : r(1, u.orders);
            case "xiaofei_select.php":
                return u == null ? r(0, new JsonArray(), "error", "请先登录") : r(1, u.spending, "error", "");
            case "novel_goumai.php":
                return buy(u, books.get(nid), p.get("chapter_id"));
            case "user_liuyan.php":
                if (u == null) return r(0, "请先登录");
                feedback.add(obj("user_id", u.id, "content", value(p, "content", ""), "addtime", now()));
                return r(1, "提交成功");
            case "user_shiyong.php":
                return r(1, cat.get("help"));
            default:
                return null;
        }
    }

    /** novel_goumai.php: chapters (comma-joined ids) or, with no ids, the whole book. */
    private JsonObject buy(User u, JsonObject b, String ids) {
        if (u == null) return r(0, "请先登录");
        if (b == null) return r(0, "没有这本书");
        String nid = str(b, "novel_id");
        boolean whole = "整本".equals(str(b, "novel_type"));
        int cost = 0;
        ArrayList<String> got = new ArrayList<>();
        List<JsonObject> toBuy = new ArrayList<>();
        if (ids == null) {
            if (!whole || !"收费".equals(str(b, "not_to_charge"))) return r(0, "本书不能整本购买");
            if (u.owned.contains("book:" + nid)) return r(1, "已购买", "shiji_jifen", "0");
            cost = Math.round(Float.parseFloat(str(b, "price")));
        } else {
            if (whole) return r(0, "本书只能整本购买");
            for (String id : ids.split(",")) {
                JsonObject c = chapters.get(id.trim());
                if (c == null || !nid.equals(str(c, "novel_id"))) continue;
                got.add(id.trim());
                if (!"免费".equals(str(c, "not_to_charge")) && !u.owned.contains(id.trim()) && !toBuy.contains(c)) {
                    toBuy.add(c);
                    cost += Math.round(Float.parseFloat(str(c, "z_price")));
                }
            }
            if (toBuy.isEmpty()) return r(1, "购买成功", "shiji_jifen", "0", "chapter", got);
        }
        if (u.hyb < cost) return r(0, "余额不足");
        u.hyb -= cost;
        List<JsonObject> titles = null;
        if (ids == null) {
            u.owned.add("book:" + nid);
        } else {
            titles = new ArrayList<>();
            for (JsonObject c : toBuy) {
                u.owned.add(str(c, "chapter_id"));
                titles.add(obj("c_title", str(c, "c_title")));
            }
        }
        u.spending.add(obj("novel_name", str(b, "title"), "chapter", titles, "addtime", now(),
                "price", String.valueOf(cost)));
        int pts = cost / 10;
        if (pts > 0) points(u, "购买", pts);
        return r(1, "购买成功", "shiji_jifen", String.valueOf(pts), "chapter", ids == null ? null : got);
    }

    /** The book as the app reads it, per user (null: anonymous); chapters only when full. */
    private JsonObject book(JsonObject b, User u, boolean full) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (!e.getKey().equals("chapters")) o.add(e.getKey(), e.getValue());
        }
        String nid = str(b, "novel_id");
        List<JsonObject> cs = comments(nid);
        if (!cs.isEmpty()) {
            float sum = 0;
            for (JsonObject c : cs) {
                sum += Float.parseFloat(str(c, "pingfen"));
            }
            o.addProperty("pingjunfen", String.valueOf(Math.round(sum / cs.size())));
        }
        boolean whole = u != null && u.owned.contains("book:" + nid);
        o.addProperty("is_shoucang", u != null && u.shelf.contains(nid) ? "已收藏" : "未收藏");
        o.addProperty("is_shifou_fufei", whole ? "已付费" : "未付费");
        if (full) {
            JsonArray list = new JsonArray();
            for (JsonElement e : b.getAsJsonArray("chapters")) {
                JsonObject c = chapters.get(str(e.getAsJsonObject(), "chapter_id")).deepCopy();
                boolean paid = whole || u != null && u.owned.contains(str(c, "chapter_id"));
                c.addProperty("is_shifou_fufei", paid ? "已付费" : "未付费");
                list.add(c);
            }
            o.add("book_chapter", list);
        }
        return o;
    }

    /** The books of one language (all languages for null), without chapters. */
    private List<JsonObject> inLang(String lang) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : books.values()) {
            if (lang == null || lang.equals(str(b, "lang_id"))) list.add(book(b, null, false));
        }
        return list;
    }

    private static List<JsonObject> having(List<JsonObject> books, String attribute) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject b : books) {
            if (("," + str(b, "property") + ",").contains("," + attribute + ",")) list.add(b);
        }
        return list;
    }

    /** Sorted by the key, largest (or latest) first. */
    private static List<JsonObject> sorted(List<JsonObject> books, final String key) {
        List<JsonObject> list = new ArrayList<>(books);
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return key.equals("update_time") ? str(b, key).compareTo(str(a, key))
                        : Float.compare(Float.parseFloat(str(b, key)), Float.parseFloat(str(a, key)));
            }
        });
        return list;
    }

    private static List<JsonObject> top(List<JsonObject> list, int n) {
        return list.subList(0, Math.min(n, list.size()));
    }

    private List<JsonObject> comments(String nid) {
        List<JsonObject> list = comments.get(nid);
        if (list == null) comments.put(nid, list = new ArrayList<>());
        return list;
    }

    private void points(User u, String type, int n) {
        u.jifen += n;
        u.points.add(obj("jifen_type", type, "addtime", now(), "jifen", String.valueOf(n)));
    }

    private User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) return u;
        }
        return null;
    }

    private User newUser(String phone, String password) {
        User u = new User();
        u.id = String.valueOf(++nextId);
        u.phone = phone;
        u.password = password == null ? "" : password;
        u.name = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        users.put(u.id, u);
        return u;
    }

    /** The phone of a code record whose code matches yzm and is under 30 minutes old, or null. */
    private String phoneFor(Map<String, String> p) {
        String[] c = codes.get(p.get("Juhe_id"));
        return c != null && c[1].equals(p.get("yzm"))
                && System.currentTimeMillis() - Long.parseLong(c[2]) < 30 * 60 * 1000L ? c[0] : null;
    }

    private static JsonObject login(User u, String msg) {
        return r(1, msg, "user_id", u.id, "user_name", u.name, "img", u.img, "mobile", u.phone,
                "hyb", String.valueOf(u.hyb), "jifen", String.valueOf(u.jifen));
    }

    /** The envelope {success, data, more...}; null values are left out. */
    private static JsonObject r(int success, Object data, Object... more) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        if (data != null) o.add("data", GSON.toJsonTree(data));
        for (Map.Entry<String, JsonElement> e : obj(more).entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] != null) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String value(Map<String, String> p, String key, String fallback) {
        return p.get(key) == null ? fallback : p.get(key);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Adds the pairs of a query string or url-encoded form (UTF-8) to p; later values win. */
    private static void form(String s, Map<String, String> p) {
        if (empty(s)) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (pair.isEmpty()) continue;
            p.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** multipart/form-data: text fields go to p; a file goes to files, and its file name to p under its field. */
    private static void multipart(byte[] body, String ct, Map<String, String> p, Map<String, byte[]> files) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (!m.find()) return;
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + m.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), val = part.substring(h + 4);
            if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            Matcher fn = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            byte[] bytes = val.getBytes(StandardCharsets.ISO_8859_1);
            if (fn.find()) {
                files.put(name.group(1), bytes);
                p.put(name.group(1), fn.group(1));
            } else {
                p.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
