/*
 * Answers each POST by parsing its form or multipart body, unwrapping bxjson and running answer
 * under the object's lock, so requests read and change the shared maps one at a time. Users,
 * videos and messages take ids counting up from 1 after each reset. The reply status reuses the
 * action code with its first digit set to 2 for success or 4 for failure, so 1000101 gives 2000101
 * or 4000101.
 */
package backend;

import com.bx.frame.parser.BxDes;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on this machine that
 * keeps users, devices, sessions (pncode), categories, videos, collects, follows, messages,
 * feedback and uploads in memory, loaded at start from seed.json beside this folder, and answers
 * every action the app sends from that state. Requests are POSTs whose form field bxjson holds the
 * BxDes-encoded JSON (form-encoded, or multipart with files); any of the app's three paths takes
 * any action. Files are served under /files/.
 *
 * Start: see the README (port: system property port, 8080 by default).
 */
public class BackendServer {

    public static final int PAGE_SIZE = 10;

    public static class User {
        public int uid;
        public String phone = "";
        public String device = "";
        public String openkey = "";
        public String nikename = "";
        public String headimg = "";
        public String pncode = "";
        public String info = "";
        public String email = "";
        public int type;
        public int sendflag = 1;
        public final Set<Integer> collects = new LinkedHashSet<>();
        public final Set<Integer> follows = new LinkedHashSet<>();
    }

    public static class Video {
        public int vid;
        public int uid;
        public int tid;
        public String title = "";
        public String info = "";
        public String videourl = "";
        public String videoimg = "";
        public String sendtime = "";
        public String vidolength = "";
        public String source = "";
        public int scannum;
        public int collectnum;
    }

    public static class Message {
        public int id;
        public int uid;
        public String aimtype = "";
        public String messtitle = "";
        public String context = "";
        public String msgtime = "";
        public int state;
    }

    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final Map<Integer, Video> videos = new LinkedHashMap<>();
    public final Map<Integer, Message> messages = new LinkedHashMap<>();
    public final Map<Integer, String> categories = new LinkedHashMap<>();
    public final Map<String, String> codes = new LinkedHashMap<>();
    public final List<String> feedback = new ArrayList<>();
    public final List<JSONObject> adverts = new ArrayList<>();
    public JSONObject version = new JSONObject();
    public String agreeurl = "";
    /** Seconds a login code is shown as valid. */
    public int effectiveTime = 60;

    private final File seed;
    private final File media;
    private final File uploads;
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private int nextUid = 1;
    private int nextVid = 1;
    private int nextMessage = 1;

    public BackendServer(File seed) throws IOException {
        this.seed = seed;
        media = new File(seed.getParentFile(), "media");
        uploads = Files.createTempDirectory("backend-uploads").toFile();
        reset();
    }

    /** Forgets all changes: the state is the seed's again. */
    public synchronized void reset() throws IOException {
        users.clear();
        videos.clear();
        messages.clear();
        categories.clear();
        codes.clear();
        feedback.clear();
        adverts.clear();
        effectiveTime = 60;
        nextUid = 1;
        nextVid = 1;
        nextMessage = 1;
        try {
            load(new JSONObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)));
        } catch (JSONException e) {
            throw new IOException("seed: " + e.getMessage(), e);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(new File(System.getProperty("seed", "stubs/server/seed.json")));
        server.start(Integer.getInteger("port", 8080));
        System.out.println("backend listening on http://localhost:" + server.port() + "/");
    }

    public void start(int port) throws IOException {
        // Binds the loopback address, so only this machine reaches it; port 0 takes a free port,
        // which port() then reports.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void load(JSONObject seed) throws JSONException {
        agreeurl = seed.optString("agreeurl");
        version = seed.getJSONObject("version");
        JSONArray a = seed.getJSONArray("categories");
        for (int i = 0; i < a.length(); i++) {
            categories.put(a.getJSONObject(i).getInt("tid"), a.getJSONObject(i).getString("typename"));
        }
        a = seed.getJSONArray("adverts");
        for (int i = 0; i < a.length(); i++) {
            adverts.add(a.getJSONObject(i));
        }
        a = seed.getJSONArray("users");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            User u = newUser();
            u.phone = o.optString("phone");
            u.nikename = o.optString("nikename");
            u.headimg = o.optString("headimg");
            u.pncode = o.optString("pncode", u.pncode);
            u.info = o.optString("info");
            u.type = o.optInt("type", 1);
            u.sendflag = o.optInt("sendflag", 1);
            JSONArray v = o.optJSONArray("videos");
            for (int j = 0; v != null && j < v.length(); j++) {
                JSONObject vo = v.getJSONObject(j);
                Video video = newVideo(u.uid, vo.getInt("tid"), vo.getString("title"));
                video.videourl = vo.getString("videourl");
                video.videoimg = vo.getString("videoimg");
                video.vidolength = vo.optString("vidolength");
                video.sendtime = vo.optString("sendtime", video.sendtime);
                video.scannum = vo.optInt("scannum");
                video.source = vo.optString("source");
            }
            JSONArray m = o.optJSONArray("messages");
            for (int j = 0; m != null && j < m.length(); j++) {
                Message msg = new Message();
                msg.id = nextMessage++;
                msg.uid = u.uid;
                msg.aimtype = m.getJSONObject(j).optString("aimtype");
                msg.messtitle = m.getJSONObject(j).getString("messtitle");
                msg.context = m.getJSONObject(j).getString("context");
                msg.msgtime = m.getJSONObject(j).optString("msgtime");
                messages.put(msg.id, msg);
            }
        }
        // Follows name users by their place in the seed, from 1.
        for (int i = 0; i < a.length(); i++) {
            JSONArray f = a.getJSONObject(i).optJSONArray("follows");
            for (int j = 0; f != null && j < f.length(); j++) {
                // Seed users are created first after a reset, with nextUid at 1, so the user at
                // index i has uid i + 1.
                users.get(i + 1).follows.add(f.getInt(j));
            }
        }
    }

    private User newUser() {
        User u = new User();
        u.uid = nextUid++;
        u.pncode = newPncode();
        users.put(u.uid, u);
        return u;
    }

    private Video newVideo(int uid, int tid, String title) {
        Video v = new Video();
        v.vid = nextVid++;
        v.uid = uid;
        v.tid = tid;
        v.title = title;
        v.sendtime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        videos.put(v.vid, v);
        return v;
    }

    private String newPncode() {
        return Long.toHexString(random.nextLong() & Long.MAX_VALUE);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> fields = new LinkedHashMap<>();
            Map<String, byte[]> files = new LinkedHashMap<>();
            readBody(ex, fields, files);
            JSONObject reply;
            synchronized (this) {
                // File links are built from the Host header the app sent, so they use the same
                // address the app reached the server by.
                reply = answer(decode(fields.get("bxjson")), files, "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/");
            }
            send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 400, "text/plain; charset=utf-8", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        File file = new File(uploads, name);
        if (!file.isFile()) {
            file = new File(media, name);
        }
        if (name.contains("/") || name.contains("..") || !file.isFile()) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".apk") ? "application/vnd.android.package-archive"
                : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(file.toPath()));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void readBody(HttpExchange ex, Map<String, String> fields, Map<String, byte[]> files) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (type.startsWith("multipart/form-data") && b >= 0) {
            byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, boundary, 0);
            while (pos >= 0) {
                // Skips the CRLF after the boundary; the content below stops two bytes short of
                // the next boundary to drop the CRLF before it, and the closing boundary, having
                // no boundary after it, ends the loop.
                int start = pos + boundary.length + 2;
                int next = indexOf(body, boundary, start);
                if (next < 0) {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                String name = between(head, "name=\"", "\"");
                if (head.contains("filename=\"")) {
                    files.put(name, content);
                } else {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        } else {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
    }

    private static String between(String s, String from, String to) {
        int i = s.indexOf(from) + from.length();
        return s.substring(i, s.indexOf(to, i));
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** bxjson as BxDes encodes it (DES of the JSON, as Base64), or plain JSON. */
    static JSONObject decode(String bxjson) throws Exception {
        if (bxjson == null) {
            throw new IllegalArgumentException("no bxjson");
        }
        if (bxjson.trim().startsWith("{")) {
            return new JSONObject(bxjson);
        }
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(BxDes.KEY.getBytes(StandardCharsets.UTF_8))));
        return new JSONObject(new String(cipher.doFinal(Base64.getDecoder().decode(bxjson)), StandardCharsets.UTF_8));
    }

    // ---- actions ----

    private JSONObject answer(JSONObject req, Map<String, byte[]> files, String base) throws Exception {
        String action = req.optString("action");
        // An empty action makes substring throw, and handle turns that into a 400 reply.
        JSONObject ok = reply("2" + action.substring(1), "成功");
        JSONObject fail = reply("4" + action.substring(1), "请先登录");
        User me = session(req);
        // Actions in this switch need no session; every later one returns fail when uid and pncode
        // don't match a user.
        switch (action) {
            case "1000103": {
                // Six digits with leading zeros, so 42 gives 000042; a new request replaces the
                // phone's code, and effectiveTime is only reported, so a code stays usable until
                // it is used or replaced.
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(req.optString("phone"), code);
                return ok.put("results", new JSONObject().put("authCode", code).put("effectiveTime", effectiveTime));
            }
            case "1000101": {
                String phone = req.optString("phone");
                String code = codes.get(phone);
                if (code == null || !code.equals(req.optString("authCode"))) {
                    return fail.put("message", "验证码错误");
                }
                codes.remove(phone);
                User u = find("phone", phone);
                if (u == null) {
                    u = newUser();
                    u.phone = phone;
                    u.nikename = phone;
                    u.type = 1;
                } else {
                    // A fresh pncode for a returning user makes the earlier one stop matching in
                    // session.
                    u.pncode = newPncode();
                }
                return ok.put("message", "登录成功").put("results", new JSONObject()
                        .put("uid", u.uid).put("pncode", u.pncode).put("sendflag", u.sendflag));
            }
            case "1000106": {
                String openkey = req.optString("openkey");
                User u = openkey.isEmpty() ? null : find("openkey", openkey);
                if (u == null) {
                    u = newUser();
                    u.openkey = openkey;
                    u.type = 1;
                } else {
                    u.pncode = newPncode();
                }
                u.nikename = req.optString("nikename", u.nikename);
                u.headimg = req.optString("headimg", u.headimg);
                return ok.put("message", "登录成功").put("results", new JSONObject().put("uid", u.uid).put("pncode", u.pncode));
            }
            case "1000108": {
                String device = req.optString("phonemodel");
                User u = device.isEmpty() ? null : find("device", device);
                if (u == null) {
                    u = newUser();
                    u.device = device;
                    u.nikename = "游客" + u.uid;
                }
                return ok.put("message", "读取成功").put("results", new JSONObject().put("uid", u.uid).put("pncode", u.pncode));
            }
            case "1000109": {
                JSONArray list = new JSONArray();
                for (JSONObject a : adverts) {
                    list.put(new JSONObject(a.toString()).put("img", url(base, a.optString("img"))));
                }
                return ok.put("results", list);
            }
            case "1000201": {
                JSONArray list = new JSONArray();
                for (Map.Entry<Integer, String> c : categories.entrySet()) {
                    list.put(new JSONObject().put("tid", c.getKey()).put("typename", c.getValue()).put("typeimg", ""));
                }
                return ok.put("results", list);
            }
            case "1000202": {
                List<Video> found = new ArrayList<>();
                String typeName = req.optString("typeName");
                String search = req.optString("search");
                for (Video v : videos.values()) {
                    boolean match = req.optInt("flag") == 1 ? v.uid == req.optInt("uid")
                            : (typeName.isEmpty() || typeName.equals(categories.get(v.tid)))
                            && (search.isEmpty() || v.title.contains(search));
                    if (match) {
                        found.add(v);
                    }
                }
                // Videos are kept in upload order, so reversing puts the newest first.
                Collections.reverse(found);
                JSONArray list = new JSONArray();
                for (Video v : page(found, req.optInt("pages"))) {
                    list.put(videoItem(v, me, base));
                }
                // Ceiling division: 21 matches give (21 + 9) / 10 = 3 pages.
                return ok.put("results", list).put("pagetotal", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            }
            case "1000211":
                return ok.put("version", version.optString("version")).put("content", version.optString("content"))
                        .put("downloadurl", url(base, version.optString("downloadurl")));
            case "1000212": {
                List<User> stars = new ArrayList<>();
                for (User u : users.values()) {
                    if (u != me && !videosOf(u).isEmpty()) {
                        stars.add(u);
                    }
                }
                JSONArray list = new JSONArray();
                for (User u : page(stars, req.optInt("pages"))) {
                    JSONArray cards = new JSONArray();
                    for (Video v : videosOf(u)) {
                        cards.put(videoInfo(v, base));
                    }
                    list.put(new JSONObject().put("username", u.nikename).put("headimg", url(base, u.headimg))
                            .put("videotitle", videoTitle(u)).put("state", me != null && me.follows.contains(u.uid) ? 1 : 0)
                            .put("uid", u.uid).put("fousenum", fans(u).size()).put("type", u.type).put("videos", cards));
                }
                return ok.put("results", list);
            }
        }
        if (me == null) {
            return fail;
        }
        switch (action) {
            case "1000102":
                return ok.put("message", "获取成功").put("results", new JSONObject()
                        .put("nikename", me.nikename).put("phone", me.phone).put("headImgAbb", url(base, me.headimg))
                        .put("pncode", me.pncode).put("agreeurl", url(base, agreeurl)).put("sendflag", me.sendflag)
                        .put("info", me.info).put("type", me.type).put("collectnum", me.collects.size())
                        .put("videonum", videosOf(me).size()).put("fans", fans(me).size())
                        .put("focuse", me.follows.size()).put("noticeurl", ""));
            case "1000104": {
                byte[] image = files.get("image");
                if (image == null) {
                    return fail.put("message", "没有图片");
                }
                me.headimg = store(image, ".jpg");
                return ok.put("message", "上传成功").put("results", url(base, me.headimg));
            }
            case "1000105": {
                String content = req.optString("content");
                switch (req.optInt("type")) {
                    case 1: me.headimg = content; break;
                    case 2: me.nikename = content; break;
                    case 3: me.email = content; break;
                    case 4: me.phone = content; break;
                    default: return fail.put("message", "修改失败");
                }
                return ok.put("message", "修改成功");
            }
            case "1000107":
                feedback.add(me.uid + ": " + req.optString("content"));
                return ok.put("message", "反馈成功");
            case "1000203": {
                Video v = videos.get(req.optInt("vid"));
                if (v == null) {
                    return fail.put("message", "视频不存在");
                }
                // Set.add is false for a repeat, so collectnum counts each user at most once.
                if (me.collects.add(v.vid)) {
                    v.collectnum++;
                }
                return ok.put("message", "收藏成功");
            }
            case "1000206":
                for (int vid : ids(req.opt("vid"))) {
                    if (me.collects.remove(vid) && videos.containsKey(vid)) {
                        videos.get(vid).collectnum--;
                    }
                }
                return ok.put("message", "取消收藏成功");
            case "1000205": {
                List<Video> mine = new ArrayList<>();
                for (int vid : me.collects) {
                    if (videos.containsKey(vid)) {
                        mine.add(videos.get(vid));
                    }
                }
                Collections.reverse(mine);
                JSONArray list = new JSONArray();
                for (Video v : page(mine, req.optInt("pages"))) {
                    list.put(videoItem(v, me, base));
                }
                return ok.put("results", list);
            }
            case "1000207": {
                List<Message> mine = new ArrayList<>();
                for (Message m : messages.values()) {
                    if (m.uid == me.uid) {
                        mine.add(m);
                    }
                }
                Collections.reverse(mine);
                JSONArray list = new JSONArray();
                for (Message m : page(mine, req.optInt("page"))) {
                    list.put(new JSONObject().put("id", m.id).put("aimtype", m.aimtype).put("context", m.context)
                            .put("messtitle", m.messtitle).put("msgtime", m.msgtime).put("state", m.state));
                }
                return ok.put("results", list);
            }
            case "1000208":
                for (int id : ids(req.opt("messageid"))) {
                    Message m = messages.get(id);
                    if (m != null && m.uid == me.uid) {
                        messages.remove(id);
                    }
                }
                return ok.put("message", "删除成功");
            case "1000218": {
                Message m = messages.get(req.optInt("messageid"));
                if (m == null || m.uid != me.uid) {
                    return fail.put("message", "消息不存在");
                }
                m.state = 1;
                return ok.put("message", "查看成功");
            }
            case "1000210": {
                byte[] video = files.get("video");
                if (video == null || me.sendflag == 0) {
                    return fail.put("message", "上传失败");
                }
                Video v = newVideo(me.uid, req.optInt("typeid"), req.optString("title"));
                v.info = req.optString("info");
                v.videourl = store(video, ".mp4");
                v.vidolength = duration(video);
                v.videoimg = files.containsKey("image") ? store(files.get("image"), ".jpg") : "";
                return ok.put("message", "上传成功").put("videoid", v.vid);
            }
            case "1000213": {
                User other = users.get(req.optInt("fllowid"));
                if (other == null || other == me) {
                    return fail.put("message", "关注失败");
                }
                if (req.optInt("flag") == 1) {
                    me.follows.add(other.uid);
                    return ok.put("message", "关注成功");
                }
                me.follows.remove(other.uid);
                return ok.put("message", "取消关注成功");
            }
            case "1000214": {
                List<Video> mine = new ArrayList<>();
                for (Video v : videosOf(me)) {
                    if (v.title.contains(req.optString("search"))) {
                        mine.add(v);
                    }
                }
                JSONArray list = new JSONArray();
                for (Video v : page(mine, req.optInt("pages"))) {
                    list.put(videoInfo(v, base));
                }
                return ok.put("results", list);
            }
            case "1000215": {
                Video v = videos.get(req.optInt("vid"));
                if (v == null || v.uid != me.uid) {
                    return fail.put("message", "删除失败");
                }
                videos.remove(v.vid);
                for (User u : users.values()) {
                    u.collects.remove(v.vid);
                }
                return ok.put("status", "2000215").put("message", "删除成功");
            }
            case "1000216": {
                List<User> list = new ArrayList<>();
                if (req.optInt("type", 1) == 2) {
                    list.addAll(fans(me));
                } else {
                    for (int uid : me.follows) {
                        list.add(users.get(uid));
                    }
                }
                JSONArray out = new JSONArray();
                for (User u : page(list, req.optInt("pages"))) {
                    out.put(new JSONObject().put("username", u.nikename).put("headimg", url(base, u.headimg))
                            .put("videotitle", videoTitle(u)).put("uid", u.uid).put("fousenum", fans(u).size())
                            .put("type", u.type).put("fousestate", me.follows.contains(u.uid) ? 1 : 0));
                }
                return ok.put("results", out);
            }
        }
        return reply("4" + action.substring(1), "未知请求");
    }

    private static JSONObject reply(String status, String message) throws JSONException {
        return new JSONObject().put("status", status).put("message", message);
    }

    private User session(JSONObject req) {
        User u = users.get(req.optInt("uid"));
        // An empty pncode never opens a session, even when the request sends an empty one too.
        return u != null && !u.pncode.isEmpty() && u.pncode.equals(req.optString("pncode")) ? u : null;
    }

    private User find(String field, String value) {
        for (User u : users.values()) {
            String v = "phone".equals(field) ? u.phone : "device".equals(field) ? u.device : u.openkey;
            if (value.equals(v)) {
                return u;
            }
        }
        return null;
    }

    private List<Video> videosOf(User u) {
        List<Video> list = new ArrayList<>();
        for (Video v : videos.values()) {
            if (v.uid == u.uid) {
                // Inserting at the front gives the newest video first, which videoTitle relies on.
                list.add(0, v);
            }
        }
        return list;
    }

    private List<User> fans(User u) {
        List<User> list = new ArrayList<>();
        for (User other : users.values()) {
            if (other.follows.contains(u.uid)) {
                list.add(other);
            }
        }
        return list;
    }

    private String videoTitle(User u) {
        List<Video> list = videosOf(u);
        return list.isEmpty() ? u.info : list.get(0).title;
    }

    private static <T> List<T> page(List<T> list, int pages) {
        // Pages count from 1 and anything lower is taken as 1: pages 3 gives items 20 to 29, and a
        // page past the end gives an empty list.
        int from = Math.max(0, pages - 1) * PAGE_SIZE;
        return from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
    }

    /** A list of ids as a JSON array, or as the text "[1, 2]" that the app's JSONObject sends. */
    private static List<Integer> ids(Object value) throws JSONException {
        List<Integer> ids = new ArrayList<>();
        if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                ids.add(((JSONArray) value).getInt(i));
            }
        } else if (value != null) {
            // The text form "[1, 2]" loses its brackets and spaces to become "1,2", giving 1 and
            // 2.
            for (String s : value.toString().replaceAll("[\\[\\]\\s]", "").split(",")) {
                if (!s.isEmpty()) {
                    ids.add(Integer.parseInt(s));
                }
            }
        }
        return ids;
    }

    private static String url(String base, String name) {
        // Empty names and absolute http links pass through unchanged; anything else is taken as a
        // file under /files/.
        return name.isEmpty() || name.startsWith("http") ? name : base + name;
    }

    private JSONObject videoItem(Video v, User me, String base) throws JSONException {
        User owner = users.get(v.uid);
        return new JSONObject().put("uid", v.uid).put("title", v.title).put("sendTime", v.sendtime)
                .put("videourl", url(base, v.videourl)).put("nikename", owner == null ? "" : owner.nikename)
                .put("collectflag", me != null && me.collects.contains(v.vid) ? 1 : 0)
                .put("headImgAbb", owner == null ? "" : url(base, owner.headimg)).put("scanNum", v.scannum)
                .put("collectnum", v.collectnum).put("shareurl", url(base, v.videourl)).put("vid", v.vid)
                .put("vidolength", v.vidolength).put("source", v.source).put("videoimg", url(base, v.videoimg))
                .put("videoType", 2);
    }

    private JSONObject videoInfo(Video v, String base) throws JSONException {
        return new JSONObject().put("title", v.title).put("sendtime", v.sendtime).put("videourl", url(base, v.videourl))
                .put("scannum", v.scannum).put("collectnum", v.collectnum).put("shareurl", url(base, v.videourl))
                .put("vid", v.vid).put("vidolength", v.vidolength).put("source", v.source)
                .put("videoimg", url(base, v.videoimg)).put("videotype", 2)
                .put("category", String.valueOf(categories.get(v.tid)));
    }

    private String store(byte[] data, String suffix) throws IOException {
        String name = "u" + Long.toHexString(random.nextLong() & Long.MAX_VALUE) + suffix;
        Files.write(new File(uploads, name).toPath(), data);
        return name;
    }

    /** The length of an MP4 from its mvhd box, as m:ss; "" for anything else. */
    static String duration(byte[] mp4) {
        int at = indexOf(mp4, "mvhd".getBytes(StandardCharsets.ISO_8859_1), 0);
        if (at < 0 || at + 28 > mp4.length) {
            return "";
        }
        boolean wide = mp4[at + 4] == 1;
        // The version byte follows the four-byte type; after the version and flags come creation
        // and modification times, 8 bytes in version 0 or 16 in version 1, then the timescale and
        // duration. A scale of 1000 and a length of 95000 give 95 seconds, 1:35.
        int p = at + 8 + (wide ? 16 : 8);
        long scale = readInt(mp4, p, 4);
        long length = wide ? readInt(mp4, p + 4, 8) : readInt(mp4, p + 4, 4);
        long seconds = scale == 0 ? 0 : length / scale;
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }

    private static long readInt(byte[] b, int at, int n) {
        long v = 0;
        for (int i = 0; i < n && at + i < b.length; i++) {
            v = (v << 8) | (b[at + i] & 0xff);
        }
        return v;
    }
}
