// Stand-in for the app's server (the real one cannot be had). State lives in memory only and is
// seeded from seed.json beside this file: rooms, their case videos, replays and notices, and the
// invitations teachers sent to phone numbers. Everything else (users, sessions, classrooms joined,
// questions, answers, favourites, read marks, uploads) is made by the requests while it runs.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers POST /api/sc/&lt;Name&gt;.ashx with the params in the query string (uploadPics.ashx: a
 * multipart body with the part "uppic"), and serves GET /files/&lt;name&gt;, /about.html and
 * /pay.html. Replies are JSON whose keys are the field names of the app's response classes; Flag
 * "0" success, "1" refused (Desc says why), "2" session invalid.
 */
public class StandInServer {
    private static final String SESSION_INVALID = "登录已失效，请重新登录";
    private static final String NOT_MEMBER = "您未加入该教室";
    private static final String TEXT = "text/plain; charset=utf-8";
    private static final String HTML = "text/html; charset=utf-8";
    private static final int PAGE = 15;
    private static final int PLAYBACK_PAGE = 20;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern FILE_EXT = Pattern.compile("filename=\"[^\"]*?(\\.[A-Za-z0-9]+)\"");

    /** Endpoints that need a live uid/Token pair; the others are open. */
    private static final Set<String> SESSION_ENDPOINTS = new HashSet<>(Arrays.asList(
            "GetAboutUs", "GetMyInfo", "EditedInfo", "PicsSaved", "GetMyClassrooms", "AddedRoom", "ComingRoom",
            "EditedRoom", "DelRoom", "GetRECVideos", "GetPlayBacks", "smtFavorites", "DelData",
            "GetSysMsg", "submitBdPushID", "smtUsedAPP", "GetApplyLists", "SetFlagForAddedTech",
            "GetBBCLists", "GetQLists", "submitQuestion", "GetALists", "submitAnswer",
            "GetRechPageURL", "GetACState", "smtViewedMClass"));

    // ---- Seed content. Field names are the seed's keys, which are the app's JSON keys. ----

    static class Seed {
        String signUpBalance;
        String signUpRecord;
        List<Room> rooms = new ArrayList<>();
        List<InboxEntry> inbox = new ArrayList<>();
    }

    static class Room {
        String roomID, roomIDDF, ABCRoomID, teaName, schoolName, avFlag, abcFlag;
        int rType;
        List<Video> videos = new ArrayList<>();
        List<Playback> playbacks = new ArrayList<>();
        List<Notice> notices = new ArrayList<>();
        /** Newest first. */
        transient List<Question> questions = new ArrayList<>();
    }

    static class Video {
        String ID, Title, HeadPic, VURL, Times, CreateTime;
        int minutes;
    }

    static class Playback {
        int ID;
        String Title, StartTime, Duration, Logo, Url, Abstract;
        int minutes;
    }

    static class Notice {
        transient String ID;
        String MContent, createtime;
    }

    /** A seed invitation (t "0") or message (t "1") to a phone; each user gets copies. */
    static class InboxEntry {
        String phone, t, NickName, Logo, roomIDDF, msg, createtime, n;
        transient String ID;
        transient String Flag = "0";
        transient boolean read;

        InboxEntry copy(String id) {
            InboxEntry e = GSON.fromJson(GSON.toJson(this), InboxEntry.class);
            e.ID = id;
            return e;
        }
    }

    // ---- Runtime state ----

    static class User {
        String userID, phone, pwd, city, nickName, account;
        String logo = "";
        String channelId = "";
        int sumTimes;
        int appUses;
        /** roomID to the user's remark for it, in joining order. */
        Map<String, String> rooms = new LinkedHashMap<>();
        /** Favourite ids, newest first. */
        List<String> favVideos = new ArrayList<>();
        List<String> favPlaybacks = new ArrayList<>();
        /** What the user has listed: "v:", "n:", "q:", "a:" plus the id. */
        Set<String> seen = new HashSet<>();
        List<InboxEntry> inbox = new ArrayList<>();
        List<SysMsg> sysMsgs = new ArrayList<>();
    }

    static class Session {
        User user;
        String token, abcToken;
    }

    static class Question {
        String id, roomID, content, createtime;
        /** "" or "|url1|url2": the app drops segment 0. Questions sent by the app have none. */
        String pics = "";
        User asker;
        List<Answer> answers = new ArrayList<>();
    }

    static class Answer {
        String id, content, createtime;
        User author;
    }

    static class SysMsg {
        String id, t, content, createtime;
    }

    private final Seed seed;
    private final Map<String, Room> rooms = new LinkedHashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Question> questions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new SecureRandom();
    private int nextUserId = 10001;
    private int nextId = 1;
    private HttpServer server;

    private StandInServer(Seed seed) {
        this.seed = seed;
        for (Room r : seed.rooms) {
            rooms.put(r.roomID, r);
            for (Notice n : r.notices) {
                n.ID = newId();
            }
        }
    }

    // ---- API for callers ----

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(loadSeed());
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.server.setExecutor(Executors.newFixedThreadPool(4));
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/sc/";
    }

    /** The last verify code sent to that phone, or null. */
    public synchronized String codeSentTo(String phone) {
        return codes.get(phone);
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server: " + s.baseUrl());
    }

    private static Seed loadSeed() throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("/standin/seed.json");
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, Seed.class);
        }
    }

    // ---- HTTP ----

    /** One request at a time: the whole handler holds the lock on the state. */
    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            route(ex);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, TEXT, utf8("stand-in error: " + e));
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex) throws IOException {
        // The app's upload URL has a doubled slash before uploadPics.ashx.
        String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
        String method = ex.getRequestMethod();
        String host = ex.getRequestHeaders().getFirst("Host");
        String origin = "http://" + (host != null ? host : "127.0.0.1:" + port());
        byte[] body = readAll(ex.getRequestBody());
        String type = null;
        byte[] out = null;
        if (path.startsWith("/api/sc/") && path.endsWith(".ashx") && "POST".equals(method)) {
            String name = path.substring("/api/sc/".length(), path.length() - ".ashx".length());
            Map<String, Object> reply = api(name, query(ex.getRequestURI().getRawQuery()),
                    ex.getRequestHeaders().getFirst("Content-Type"), body, origin);
            type = "application/json; charset=utf-8";
            out = reply == null ? null : utf8(GSON.toJson(reply));
        } else if ("GET".equals(method) && path.startsWith("/files/")) {
            type = path.endsWith(".png") ? "image/png" : "image/jpeg";
            out = files.get(path.substring("/files/".length()));
        } else if ("GET".equals(method) && path.equals("/about.html")) {
            type = HTML;
            out = html("关于我们", "这是课堂应用的替身服务器（真正的服务器无法获得）。"
                    + "教室、视频、回放、公告和邀请都来自示例数据。");
        } else if ("GET".equals(method) && path.equals("/pay.html")) {
            type = HTML;
            out = html("充值", "暂不支持在线支付，充值功能暂未开放，学分余额不会改变。");
        }
        if (out != null) {
            send(ex, 200, type, out);
        } else {
            send(ex, 404, TEXT, utf8("not found"));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private static byte[] html(String title, String text) {
        return utf8("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h3>" + title + "</h3><p>" + text + "</p></body></html>");
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(decode(key), decode(value));
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) != -1; ) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    // ---- Dispatch ----

    /** The reply for an endpoint, or null when there is no such endpoint. */
    private Map<String, Object> api(String name, Map<String, String> q, String contentType, byte[] body,
                                    String origin) {
        Session s = sessions.get(q.get("Token"));
        boolean live = s != null && s.user.userID.equals(q.get("uid"));
        if (SESSION_ENDPOINTS.contains(name) && !live) {
            return reply("2", SESSION_INVALID);
        }
        User u = live ? s.user : null;
        switch (name) {
            case "GetVerifyCode": return getVerifyCode(q);
            case "Reg": return reg(q);
            case "login": return login(q);
            case "uploadPics": return uploadPics(contentType, body, origin);
            case "GetAboutUs": return reply("0", "成功", "PageURL", origin + "/about.html");
            case "GetMyInfo": return getMyInfo(s);
            case "EditedInfo": return editedInfo(u, q);
            case "PicsSaved": return picsSaved(u, q);
            case "GetMyClassrooms": return getMyClassrooms(u);
            case "AddedRoom": return addedRoom(u, q);
            case "ComingRoom": return comingRoom(u, q);
            case "EditedRoom": return editedRoom(u, q);
            case "DelRoom": return delRoom(u, q);
            case "GetRECVideos": return getRECVideos(u, q);
            case "GetPlayBacks": return getPlayBacks(u, q);
            case "smtFavorites": return smtFavorites(u, q);
            case "DelData": return delData(u, q);
            case "GetSysMsg": return getSysMsg(u, q);
            case "submitBdPushID":
                u.channelId = param(q, "channelId");
                return reply("0", "保存成功");
            case "smtUsedAPP":
                u.appUses++;
                return reply("0", "成功");
            case "GetApplyLists": return getApplyLists(u, q);
            case "SetFlagForAddedTech": return setFlagForAddedTech(u, q);
            case "GetBBCLists": return getBBCLists(u, q);
            case "GetQLists": return getQLists(u, q);
            case "submitQuestion": return submitQuestion(u, q);
            case "GetALists": return getALists(u, q);
            case "submitAnswer": return submitAnswer(u, q);
            case "GetRechPageURL":
                // Billing stand-in: the page says payment is not available; Account never changes.
                return reply("0", "成功", "PageURL", origin + "/pay.html");
            case "GetACState":
                return reply("0", "查询成功", "pwdFlag", flag(!u.pwd.isEmpty()), "phoneFlag", "1",
                        "wxFlag", "0", "qqFlag", "0");
            case "smtViewedMClass": return smtViewedMClass(u, q);
            default:
                return null;
        }
    }

    // ---- Account ----

    private Map<String, Object> getVerifyCode(Map<String, String> q) {
        String phone = param(q, "phone");
        if (phone.isEmpty()) {
            return reply("1", "请输入正确手机号码");
        }
        if (usersByPhone.containsKey(phone)) {
            return reply("1", "该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return reply("0", "验证码已发送");
    }

    private Map<String, Object> reg(Map<String, String> q) {
        String phone = param(q, "phone");
        if (usersByPhone.containsKey(phone)) {
            return reply("1", "该手机号已注册");
        }
        String code = codes.get(phone);
        if (code == null || !code.equals(param(q, "vCode"))) {
            return reply("1", "验证码错误");
        }
        User u = new User();
        u.userID = String.valueOf(nextUserId++);
        u.phone = phone;
        u.pwd = param(q, "pwd");
        u.city = param(q, "city");
        u.nickName = "学生" + phone.substring(Math.max(0, phone.length() - 4));
        u.account = seed.signUpBalance;
        SysMsg record = new SysMsg();
        record.id = newId();
        record.t = "2";
        record.content = seed.signUpRecord;
        record.createtime = now();
        u.sysMsgs.add(record);
        for (InboxEntry e : seed.inbox) {
            if (phone.equals(e.phone)) {
                u.inbox.add(e.copy(newId()));
            }
        }
        Collections.sort(u.inbox, (a, b) -> b.createtime.compareTo(a.createtime));
        usersByPhone.put(phone, u);
        return newSession(u, "注册成功");
    }

    private Map<String, Object> login(Map<String, String> q) {
        User u = usersByPhone.get(param(q, "phone"));
        if (u == null || !u.pwd.equals(param(q, "pwd"))) {
            return reply("1", "手机号或密码错误");
        }
        return newSession(u, "登录成功");
    }

    private Map<String, Object> newSession(User u, String desc) {
        Session s = new Session();
        s.user = u;
        s.token = UUID.randomUUID().toString().replace("-", "");
        s.abcToken = UUID.randomUUID().toString().replace("-", "");
        sessions.put(s.token, s);
        return reply("0", desc, "UID", u.userID, "Token", s.token, "ABCToken", s.abcToken);
    }

    private Map<String, Object> getMyInfo(Session s) {
        User u = s.user;
        long unread = u.inbox.stream().filter(e -> !e.read).count();
        return reply("0", "成功", "UserID", u.userID, "NickName", u.nickName, "Logo", u.logo,
                "Account", u.account, "SumTimes", String.valueOf(u.sumTimes),
                "msgCount", String.valueOf(unread), "ABCToken", s.abcToken);
    }

    private Map<String, Object> editedInfo(User u, Map<String, String> q) {
        String nickName = param(q, "nickName").trim();
        if (nickName.isEmpty()) {
            return reply("1", "昵称不能为空！");
        }
        u.nickName = nickName;
        return reply("0", "修改成功");
    }

    private Map<String, Object> picsSaved(User u, Map<String, String> q) {
        String pic = param(q, "picA");
        if (pic.isEmpty()) {
            return reply("1", "请先上传头像");
        }
        u.logo = pic;
        return reply("0", "头像修改成功");
    }

    /** Multipart body as UserDataActivity.uploadFile writes it; stores the "uppic" part. */
    private Map<String, Object> uploadPics(String contentType, byte[] body, String origin) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return reply("1", "上传失败");
        }
        String boundary = contentType.substring(at + "boundary=".length()).split(";")[0]
                .replace("\"", "").trim();
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        // Each part starts after "--boundary"; the first one has no CRLF in front of it.
        int part = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (part >= 0) {
            int headStart = part + delimiter.length - 2;
            int dataStart = indexOf(body, headEnd, headStart);
            int dataEnd = dataStart < 0 ? -1 : indexOf(body, delimiter, dataStart + headEnd.length);
            if (dataEnd < 0) {
                break;
            }
            String head = new String(body, headStart, dataStart - headStart, StandardCharsets.UTF_8);
            if (head.contains("name=\"uppic\"")) {
                Matcher m = FILE_EXT.matcher(head);
                String name = "pic" + newId() + (m.find() ? m.group(1).toLowerCase() : ".jpg");
                files.put(name, Arrays.copyOfRange(body, dataStart + headEnd.length, dataEnd));
                return reply("0", "上传成功", "Pic", origin + "/files/" + name);
            }
            part = dataEnd + 2;
        }
        return reply("1", "上传失败");
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---- Classrooms ----

    private Map<String, Object> getMyClassrooms(User u) {
        List<Object> lists = new ArrayList<>();
        for (Map.Entry<String, String> joined : u.rooms.entrySet()) {
            Room r = rooms.get(joined.getKey());
            lists.add(bean("roomID", r.roomID, "roomIDDF", r.roomIDDF, "ABCRoomID", r.ABCRoomID,
                    "roomName", joined.getValue(), "teaName", r.teaName, "schoolName", r.schoolName,
                    "avFlag", r.avFlag, "newsFlag", flag(unreadNotices(u, r)),
                    "qFlag", flag(unreadQuestions(u, r)), "aFlag", flag(unreadAnswers(u, r)),
                    "recFlag", flag(unreadVideos(u, r)), "rType", r.rType));
        }
        return list(lists.size(), lists);
    }

    private Map<String, Object> addedRoom(User u, Map<String, String> q) {
        Room r = roomByNumber(param(q, "roomIDDF").trim());
        if (r == null) {
            return reply("1", "教室不存在，请检查教室号");
        }
        if (u.rooms.containsKey(r.roomID)) {
            return reply("1", "您已加入该教室");
        }
        u.rooms.put(r.roomID, "");
        return reply("0", "加入教室成功");
    }

    private Map<String, Object> comingRoom(User u, Map<String, String> q) {
        Room r = joinedRoom(u, param(q, "roomID"));
        if (r == null) {
            return reply("1", NOT_MEMBER);
        }
        return reply("0", "成功", "newsFlag", flag(unreadNotices(u, r)),
                "qaFlag", flag(unreadQuestions(u, r) || unreadAnswers(u, r)),
                "recFlag", flag(unreadVideos(u, r)), "avFlag", r.avFlag, "abcFlag", r.abcFlag);
    }

    private Map<String, Object> editedRoom(User u, Map<String, String> q) {
        Room r = joinedRoom(u, param(q, "roomID"));
        if (r == null) {
            return reply("1", NOT_MEMBER);
        }
        u.rooms.put(r.roomID, param(q, "roomName").trim());
        return reply("0", "修改备注成功");
    }

    private Map<String, Object> delRoom(User u, Map<String, String> q) {
        if (u.rooms.remove(param(q, "roomID")) == null) {
            return reply("1", NOT_MEMBER);
        }
        return reply("0", "删除教室成功");
    }

    private Room roomByNumber(String roomIDDF) {
        return rooms.values().stream().filter(r -> r.roomIDDF.equals(roomIDDF)).findFirst().orElse(null);
    }

    /** The room if the user has joined it, else null. */
    private Room joinedRoom(User u, String roomID) {
        return u.rooms.containsKey(roomID) ? rooms.get(roomID) : null;
    }

    private static boolean unreadNotices(User u, Room r) {
        return r.notices.stream().anyMatch(n -> !u.seen.contains("n:" + n.ID));
    }

    private static boolean unreadQuestions(User u, Room r) {
        return r.questions.stream().anyMatch(qn -> !u.seen.contains("q:" + qn.id));
    }

    private static boolean unreadAnswers(User u, Room r) {
        return r.questions.stream().anyMatch(qn -> unreadAnswers(u, qn));
    }

    private static boolean unreadAnswers(User u, Question qn) {
        return qn.answers.stream().anyMatch(a -> !u.seen.contains("a:" + a.id));
    }

    private static boolean unreadVideos(User u, Room r) {
        return r.videos.stream().anyMatch(v -> !u.seen.contains("v:" + v.ID));
    }

    // ---- Videos, replays, favourites ----

    /** roomID "" lists the user's favourite case videos. */
    private Map<String, Object> getRECVideos(User u, Map<String, String> q) {
        String roomID = param(q, "roomID");
        Room r = joinedRoom(u, roomID);
        if (!roomID.isEmpty() && r == null) {
            return reply("1", NOT_MEMBER);
        }
        List<Video> all = r != null ? r.videos
                : u.favVideos.stream().map(this::findVideo).collect(Collectors.toList());
        List<Object> lists = new ArrayList<>();
        for (Video v : page(all, q, PAGE)) {
            // Set.add is true the first time: the video was not listed before.
            lists.add(bean("ID", v.ID, "Title", v.Title, "HeadPic", v.HeadPic, "VURL", v.VURL,
                    "Times", v.Times, "CreateTime", v.CreateTime, "recFlag", flag(u.seen.add("v:" + v.ID))));
        }
        return list(all.size(), lists);
    }

    /** roomID "" lists the user's favourite replays. */
    private Map<String, Object> getPlayBacks(User u, Map<String, String> q) {
        String roomID = param(q, "roomID");
        Room r = joinedRoom(u, roomID);
        if (!roomID.isEmpty() && r == null) {
            return reply("1", NOT_MEMBER);
        }
        List<Playback> all = r != null ? r.playbacks
                : u.favPlaybacks.stream().map(this::findPlayback).collect(Collectors.toList());
        List<Object> lists = new ArrayList<>();
        for (Playback p : page(all, q, PLAYBACK_PAGE)) {
            lists.add(bean("ID", p.ID, "Title", p.Title, "StartTime", p.StartTime, "Duration", p.Duration,
                    "Logo", p.Logo, "Url", p.Url, "Abstract", p.Abstract));
        }
        return list(all.size(), lists);
    }

    /** t "1" favourites a replay, t "0" a case video. */
    private Map<String, Object> smtFavorites(User u, Map<String, String> q) {
        String id = param(q, "recID");
        String t = param(q, "t");
        List<String> favourites;
        boolean known;
        if ("1".equals(t)) {
            favourites = u.favPlaybacks;
            known = findPlayback(id) != null;
        } else if ("0".equals(t)) {
            favourites = u.favVideos;
            known = findVideo(id) != null;
        } else {
            return reply("1", "参数错误");
        }
        if (!known) {
            return reply("1", "视频不存在");
        }
        if (favourites.contains(id)) {
            return reply("1", "您已收藏过该视频");
        }
        favourites.add(0, id);
        return reply("0", "收藏成功");
    }

    /**
     * Removes the favourite objID. Ids are unique across videos and replays, so t is not needed
     * (the replay screen's delete dialog sends t "0" for a replay).
     */
    private Map<String, Object> delData(User u, Map<String, String> q) {
        String id = param(q, "objID");
        if (!u.favVideos.remove(id) && !u.favPlaybacks.remove(id)) {
            return reply("1", "未收藏该视频");
        }
        return reply("0", "删除成功");
    }

    private Map<String, Object> smtViewedMClass(User u, Map<String, String> q) {
        String id = param(q, "CID");
        Video v = findVideo(id);
        Playback p = v == null ? findPlayback(id) : null;
        if (v == null && p == null) {
            return reply("1", "视频不存在");
        }
        u.sumTimes += v != null ? v.minutes : p.minutes;
        return reply("0", "成功");
    }

    private Video findVideo(String id) {
        return rooms.values().stream().flatMap(r -> r.videos.stream())
                .filter(v -> v.ID.equals(id)).findFirst().orElse(null);
    }

    private Playback findPlayback(String id) {
        return rooms.values().stream().flatMap(r -> r.playbacks.stream())
                .filter(p -> String.valueOf(p.ID).equals(id)).findFirst().orElse(null);
    }

    // ---- Messages ----

    /** The user's messages of type t, newest first ("2": credit records). */
    private Map<String, Object> getSysMsg(User u, Map<String, String> q) {
        String t = param(q, "t");
        List<SysMsg> all = new ArrayList<>();
        for (SysMsg m : u.sysMsgs) {
            if (m.t.equals(t)) {
                all.add(0, m);
            }
        }
        List<Object> lists = new ArrayList<>();
        for (SysMsg m : page(all, q, PAGE)) {
            lists.add(bean("ID", m.id, "MContent", m.content, "createtime", m.createtime));
        }
        return list(all.size(), lists);
    }

    /** The inbox: invitations (t "0", Flag "0" pending, "1" accepted) and messages (t "1"). */
    private Map<String, Object> getApplyLists(User u, Map<String, String> q) {
        List<Object> lists = new ArrayList<>();
        for (InboxEntry e : page(u.inbox, q, PAGE)) {
            e.read = true;
            lists.add(bean("ID", e.ID, "studID", u.userID, "NickName", e.NickName, "roomIDDF", e.roomIDDF,
                    "Logo", e.Logo, "Flag", e.Flag, "t", e.t, "msg", e.msg, "createtime", e.createtime,
                    "n", e.n));
        }
        return list(u.inbox.size(), lists);
    }

    /** t "1" accepts the invitation ID (joins its room), t "3" deletes the entry. */
    private Map<String, Object> setFlagForAddedTech(User u, Map<String, String> q) {
        String id = param(q, "ID");
        InboxEntry entry = u.inbox.stream().filter(e -> e.ID.equals(id)).findFirst().orElse(null);
        if (entry == null) {
            return reply("1", "该消息不存在");
        }
        String t = param(q, "t");
        if ("3".equals(t)) {
            u.inbox.remove(entry);
            return reply("0", "删除成功");
        }
        if (!"1".equals(t) || !"0".equals(entry.t)) {
            return reply("1", "参数错误");
        }
        Room r = roomByNumber(entry.roomIDDF);
        if (r == null) {
            return reply("1", "教室不存在");
        }
        if (!u.rooms.containsKey(r.roomID)) {
            u.rooms.put(r.roomID, "");
        }
        entry.Flag = "1";
        return reply("0", "已加入教室");
    }

    // ---- Notices, questions, answers ----

    private Map<String, Object> getBBCLists(User u, Map<String, String> q) {
        Room r = joinedRoom(u, param(q, "roomID"));
        if (r == null) {
            return reply("1", NOT_MEMBER);
        }
        List<Object> lists = new ArrayList<>();
        for (Notice n : page(r.notices, q, PAGE)) {
            lists.add(bean("ID", n.ID, "MContent", n.MContent, "createtime", n.createtime,
                    "newsFlag", flag(u.seen.add("n:" + n.ID))));
        }
        return list(r.notices.size(), lists);
    }

    private Map<String, Object> getQLists(User u, Map<String, String> q) {
        Room r = joinedRoom(u, param(q, "roomID"));
        if (r == null) {
            return reply("1", NOT_MEMBER);
        }
        List<Object> lists = new ArrayList<>();
        for (Question qn : page(r.questions, q, PAGE)) {
            // Answers stay unread until the question's answer list is shown.
            lists.add(bean("ID", qn.id, "logo", qn.asker.logo, "nickname", qn.asker.nickName,
                    "mContent", qn.content, "createtime", qn.createtime, "pics", qn.pics,
                    "ans", String.valueOf(qn.answers.size()), "qFlag", flag(u.seen.add("q:" + qn.id)),
                    "aFlag", flag(unreadAnswers(u, qn))));
        }
        return list(r.questions.size(), lists);
    }

    private Map<String, Object> submitQuestion(User u, Map<String, String> q) {
        String content = param(q, "MContent").trim();
        if (content.isEmpty()) {
            return reply("1", "请输入问题内容");
        }
        Room r = joinedRoom(u, param(q, "roomID"));
        if (r == null) {
            return reply("1", NOT_MEMBER);
        }
        Question qn = new Question();
        qn.id = newId();
        qn.roomID = r.roomID;
        qn.content = content;
        qn.createtime = now();
        qn.asker = u;
        r.questions.add(0, qn);
        questions.put(qn.id, qn);
        u.seen.add("q:" + qn.id);
        return reply("0", "提问成功");
    }

    /** The question's answers, oldest first. */
    private Map<String, Object> getALists(User u, Map<String, String> q) {
        Question qn = questions.get(param(q, "qID"));
        if (qn == null) {
            return reply("1", "问题不存在");
        }
        if (joinedRoom(u, qn.roomID) == null) {
            return reply("1", NOT_MEMBER);
        }
        List<Object> lists = new ArrayList<>();
        for (Answer a : page(qn.answers, q, PAGE)) {
            lists.add(bean("ID", a.id, "Logo", a.author.logo, "nickname", a.author.nickName,
                    "MContent", a.content, "createtime", a.createtime, "pics", "",
                    "aFlag", flag(u.seen.add("a:" + a.id))));
        }
        return list(qn.answers.size(), lists);
    }

    private Map<String, Object> submitAnswer(User u, Map<String, String> q) {
        String content = param(q, "MContent").trim();
        if (content.isEmpty()) {
            return reply("1", "请输入回答内容");
        }
        Question qn = questions.get(param(q, "qID"));
        if (qn == null) {
            return reply("1", "问题不存在");
        }
        if (joinedRoom(u, qn.roomID) == null) {
            return reply("1", NOT_MEMBER);
        }
        Answer a = new Answer();
        a.id = newId();
        a.content = content;
        a.createtime = now();
        a.author = u;
        qn.answers.add(a);
        u.seen.add("a:" + a.id);
        return reply("0", "回答成功");
    }

    // ---- Helpers ----

    private String newId() {
        return String.valueOf(nextId++);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static String param(Map<String, String> q, String key) {
        String value = q.get(key);
        return value == null ? "" : value;
    }

    private static String flag(boolean on) {
        return on ? "1" : "0";
    }

    /** Page p (from "1"; anything else is 1) of size items. */
    private static <T> List<T> page(List<T> all, Map<String, String> q, int size) {
        int p;
        try {
            p = Math.max(1, Integer.parseInt(param(q, "p")));
        } catch (NumberFormatException e) {
            p = 1;
        }
        int from = Math.min(all.size(), (p - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    /** Key/value pairs in order; null values become "". */
    private static Map<String, Object> bean(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            m.put((String) pairs[i], pairs[i + 1] == null ? "" : pairs[i + 1]);
        }
        return m;
    }

    private static Map<String, Object> reply(String flag, String desc, Object... pairs) {
        Map<String, Object> m = bean("Flag", flag, "Desc", desc);
        m.putAll(bean(pairs));
        return m;
    }

    /** A list reply: Count is the total, Lists the page. */
    private static Map<String, Object> list(int count, List<Object> lists) {
        return reply("0", "成功", "Count", String.valueOf(count), "Lists", lists);
    }
}
