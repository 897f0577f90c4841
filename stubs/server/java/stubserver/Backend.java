// Stand-in of the app's backend, for tests and the start only: the in-memory state (accounts, SMS
// codes, tokens and each user's records) and the answer of every endpoint of the app's ApiService.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

final class Backend {

    static final int PAGE_SIZE = 5;
    static final String NO_SUBJECT = "请先选择课程分类";

    interface Endpoint {
        Object answer(Map<String, String> p, User user);
    }

    static final class User {
        final String phone;
        String password;
        String nickName;
        String headerImg = "";
        int isXdc;
        long cate;
        final Map<Integer, Boolean> answers = new HashMap<>();          // qid → last graded right
        final Map<Long, Integer> signs = new HashMap<>();               // course → resume index
        final Map<Long, Long> studied = new HashMap<>();                // course → time of its last mark
        final Map<Integer, Integer> collects = new LinkedHashMap<>();   // qid → collection id
        final Map<Integer, Integer> wrongs = new LinkedHashMap<>();     // qid → wrong-record id
        final Map<Integer, int[]> notes = new LinkedHashMap<>();        // qid → {nid}; text in noteText
        final Map<Integer, String> noteText = new HashMap<>();          // nid → content
        final Map<Integer, Long> newsCollects = new LinkedHashMap<>();  // news id → time
        final Map<Integer, int[]> videoProgress = new HashMap<>();      // item id → {sec, is_end}
        final List<String> searches = new ArrayList<>();
        final List<Map<String, Object>> feedback = new ArrayList<>();
        final List<Map<String, Object>> orders = new ArrayList<>();

        User(String phone) {
            this.phone = phone;
        }
    }

    private final Catalog catalog;
    private final String baseUrl;
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> thirdParty = new HashMap<>();    // "type:open_id" → phone
    private final Map<String, String> smsOutbox = new HashMap<>();     // phone → last code sent
    private final Map<String, String> tokens = new HashMap<>();        // token → phone
    private final Map<Integer, List<Map<String, Object>>> questionComments = new HashMap<>();
    private final Map<Integer, List<Map<String, Object>>> newsComments = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, Endpoint> open = new HashMap<>();
    private final Map<String, Endpoint> authenticated = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    Backend(Catalog catalog, String baseUrl) {
        this.catalog = catalog;
        this.baseUrl = baseUrl;
        for (JsonElement element : catalog.seed.getAsJsonArray("users")) {
            JsonObject seedUser = element.getAsJsonObject();
            User user = new User(Catalog.text(seedUser, "phone"));
            user.password = Catalog.text(seedUser, "password");
            user.nickName = Catalog.text(seedUser, "nike_name");
            user.headerImg = Catalog.text(seedUser, "header_img");
            user.isXdc = seedUser.get("is_xdc").getAsInt();
            user.cate = seedUser.get("cate").getAsLong();
            users.put(user.phone, user);
        }
        for (JsonElement element : catalog.seed.getAsJsonArray("third")) {
            JsonObject bound = element.getAsJsonObject();
            thirdParty.put(Catalog.text(bound, "type") + ":" + Catalog.text(bound, "open_id"), Catalog.text(bound, "phone"));
        }
        routes();
    }

    // ---- plumbing used by BackendServer -------------------------------------------------------

    /** The reply to an API call, or null when no endpoint has this path. */
    synchronized Object handle(String path, Map<String, String> form, String fileName, byte[] file) {
        if (path.equals("/upload/index")) {
            User user = authenticate(form);
            return user == null ? expired() : upload(user, fileName, file);
        }
        Endpoint endpoint = open.get(path);
        if (endpoint != null) {
            return endpoint.answer(form, null);
        }
        endpoint = authenticated.get(path);
        if (endpoint == null) {
            return null;
        }
        User user = authenticate(form);
        return user == null ? expired() : endpoint.answer(form, user);
    }

    synchronized byte[] file(String path) {
        byte[] upload = uploads.get(path);
        return upload != null ? upload : catalog.files.get(path);
    }

    synchronized String lastSmsCode(String phone) {
        return smsOutbox.get(phone);
    }

    /** The article page the app's WebView opens: /index/newsDetail/id/{id}, with its comments. */
    synchronized String newsPage(int id) {
        JsonObject item = catalog.news.get(id);
        if (item == null) {
            return null;
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(Catalog.text(item, "title"))).append("</title></head><body><h1>")
                .append(escape(Catalog.text(item, "title"))).append("</h1>")
                .append(Catalog.text(item, "content")).append("<h2>评论</h2><ul>");
        for (Map<String, Object> comment : newsComments.getOrDefault(id, Collections.<Map<String, Object>>emptyList())) {
            html.append("<li>").append(escape(String.valueOf(comment.get("nike_name")))).append(": ")
                    .append(escape(String.valueOf(comment.get("content")))).append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    private User authenticate(Map<String, String> p) {
        String phone = tokens.get(text(p, "token"));
        return phone != null && phone.equals(text(p, "phone")) ? users.get(phone) : null;
    }

    // ---- replies ------------------------------------------------------------------------------

    static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    static Map<String, Object> ok(String msg, Object data) {
        return reply(1, msg, data);
    }

    static Map<String, Object> ok(Object data) {
        return reply(1, "成功", data);
    }

    static Map<String, Object> fail(String msg) {
        return reply(0, msg, null);
    }

    static Map<String, Object> expired() {
        return reply(-1, "登录信息已过期，请重新登录", null);
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static <T> Map<String, Object> page(List<T> all, Map<String, String> p) {
        int page = Math.max(1, (int) number(p, "page", 1));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return map("current_page", page, "data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE))));
    }

    private static String text(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value.trim();
    }

    private static double number(Map<String, String> p, String key, double otherwise) {
        try {
            return Double.parseDouble(text(p, key));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static String percent(int part, int whole) {
        return (whole == 0 ? 0 : Math.round(100.0 * part / whole)) + "%";
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private String absolute(String path) {
        return path.startsWith("/") ? baseUrl + path : path;
    }

    private String randomHex(int bytes) {
        byte[] buffer = new byte[bytes];
        random.nextBytes(buffer);
        StringBuilder hex = new StringBuilder();
        for (byte b : buffer) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    // ---- endpoints ----------------------------------------------------------------------------

    private void routes() {
        open.put("/index/sms", (p, u) -> sendSms(text(p, "phone")));
        open.put("/login/register", (p, u) -> register(p));
        open.put("/login/login", (p, u) -> login(p));
        open.put("/login/third", (p, u) -> {
            User user = users.get(thirdParty.get(text(p, "type") + ":" + text(p, "open_id")));
            return user == null ? reply(4005, "该账号尚未绑定手机号，请先绑定", null) : ok("登录成功", session(user));
        });
        open.put("/login/bind", (p, u) -> bind(p));
        open.put("/login/editPassWord", (p, u) -> resetPassword(p));
        open.put("/index/getBanner", (p, u) -> ok(catalog.seed.get("banner")));
        open.put("/index/tips", (p, u) -> ok(catalog.seed.get("tips")));
        open.put("/api/version", (p, u) -> {
            JsonObject version = catalog.seed.getAsJsonObject("version").deepCopy();
            version.addProperty("words_url", absolute(Catalog.text(version, "words_url")));
            return ok(version);
        });
        open.put("/index/news", (p, u) -> newsList(p));
        open.put("/index/newsDetail", (p, u) -> newsDetail((int) number(p, "id", 0)));

        authenticated.put("/user/loginOut", (p, u) -> {
            tokens.remove(text(p, "token"));
            return ok("已退出登录", null);
        });
        authenticated.put("/user/getUser", (p, u) -> ok(userInfo(u)));
        authenticated.put("/user/userEdit", (p, u) -> editUser(p, u));
        authenticated.put("/user/cancellation", (p, u) -> {
            users.remove(u.phone);
            tokens.values().removeIf(u.phone::equals);
            thirdParty.values().removeIf(u.phone::equals);
            return ok("账号已注销", null);
        });
        authenticated.put("/user/source", (p, u) -> {
            u.isXdc = 0;
            u.feedback.add(map("type", "source", "content", text(p, "content"), "version", text(p, "version"), "time", now()));
            return ok("提交成功", null);
        });
        authenticated.put("/user/opinion", (p, u) -> {
            if (text(p, "content").isEmpty()) {
                return fail("请填写反馈内容");
            }
            u.feedback.add(map("type", text(p, "type"), "tel", text(p, "tel"), "content", text(p, "content"), "time", now()));
            return ok("感谢您的反馈", null);
        });
        authenticated.put("/index/custom", (p, u) -> {
            JsonObject customer = catalog.seed.getAsJsonObject("customer").deepCopy();
            customer.addProperty("url", absolute(Catalog.text(customer, "url")));
            customer.addProperty("android", absolute(Catalog.text(customer, "android")));
            return ok(customer);
        });
        authenticated.put("/api/cate", (p, u) -> ok(categoryTree()));
        authenticated.put("/index/select", (p, u) -> {
            long id = (long) number(p, "id", 0);
            if (!catalog.subjects.containsKey(id)) {
                return fail("所选分类不存在");
            }
            u.cate = id;
            return ok("设置成功", null);
        });
        authenticated.put("/record/getCate", (p, u) -> u.cate == 0 ? fail(NO_SUBJECT) : ok(classifyRight(catalog.subjects.get(u.cate))));
        authenticated.put("/record/special", (p, u) -> {
            JsonObject subject = catalog.subjects.get((long) number(p, "id", 0));
            if (subject == null) {
                return fail("暂无试卷");
            }
            return ok(map("linian", bankInfo(subject.getAsJsonObject("past")), "moni", bankInfo(subject.getAsJsonObject("mock"))));
        });
        authenticated.put("/record/questionBank", (p, u) -> {
            List<Object> banks = new ArrayList<>();
            for (JsonElement bank : Catalog.array(catalog.subjects.get((long) number(p, "id", 0)), "banks")) {
                banks.add(bankInfo(bank.getAsJsonObject()));
            }
            return ok(banks);
        });
        authenticated.put("/api/course", (p, u) -> courses(p, u));
        authenticated.put("/api/app", (p, u) -> {
            long id = (long) number(p, "id", 0);
            if (!catalog.nodes.containsKey(id)) {
                return fail("课程不存在");
            }
            List<JsonObject> given = new ArrayList<>();
            for (JsonElement question : Catalog.array(catalog.nodes.get(id), "questions")) {
                if (available(question.getAsJsonObject())) {
                    given.add(question.getAsJsonObject());
                }
            }
            return ok(given);
        });
        authenticated.put("/record/mark", (p, u) -> mark(p, u));
        authenticated.put("/record/question", (p, u) -> {
            long course = (long) number(p, "cid", 0);
            if (!catalog.nodes.containsKey(course)) {
                return fail("课程不存在");
            }
            u.signs.put(course, (int) number(p, "sign", 0));
            return ok("记录成功", null);
        });
        authenticated.put("/record/practice", (p, u) -> practice(u));
        authenticated.put("/record/collect", (p, u) -> {
            int qid = (int) number(p, "qid", 0);
            if (given(qid) == null) {
                return fail("题目不存在");
            }
            if (!u.collects.containsKey(qid)) {
                u.collects.put(qid, nextId++);
            }
            return ok("收藏成功", null);
        });
        authenticated.put("/record/comment", (p, u) -> ok(u.collects.containsKey((int) number(p, "qid", 0))));
        authenticated.put("/record/delCollect", (p, u) -> {
            boolean removed = p.containsKey("id")
                    ? u.collects.values().remove((int) number(p, "id", 0))
                    : u.collects.remove((int) number(p, "qid", 0)) != null;
            return removed ? ok("已取消收藏", null) : fail("该题未收藏");
        });
        authenticated.put("/record/collectList", (p, u) -> ok(questionsWith(u.collects, "id")));
        authenticated.put("/record/wrong", (p, u) -> {
            long course = (long) number(p, "id", 0);
            List<JsonObject> wrong = questionsWith(u.wrongs, "wid");
            if (course != 0) {
                wrong.removeIf(q -> q.get("cid").getAsLong() != course);
            }
            return ok(wrong);
        });
        authenticated.put("/record/delWrong", (p, u) ->
                u.wrongs.values().remove((int) number(p, "id", 0)) ? ok("删除成功", null) : fail("错题不存在"));
        authenticated.put("/api/wrongList", (p, u) -> {
            List<String> keys = new ArrayList<>();
            for (Integer qid : u.wrongs.keySet()) {
                keys.add(Catalog.text(catalog.questions.get(qid), "key"));
            }
            return ok(keys);
        });
        authenticated.put("/api/count", (p, u) -> {
            if (!p.containsKey("keys")) {
                u.feedback.add(map("type", "report", "content", p.toString(), "time", now()));
                return ok("提交成功", null);
            }
            for (String key : text(p, "keys").split(",")) {
                for (JsonObject question : catalog.questions.values()) {
                    if (available(question) && Catalog.text(question, "key").equals(key.trim())
                            && !u.wrongs.containsKey(question.get("qid").getAsInt())) {
                        u.wrongs.put(question.get("qid").getAsInt(), nextId++);
                    }
                }
            }
            return ok("上传成功", null);
        });
        authenticated.put("/api/cateUpdate", (p, u) -> download(u));
        authenticated.put("/api/update", (p, u) -> fail("题库已是最新"));
        authenticated.put("/record/getComment", (p, u) ->
                ok(questionComments.getOrDefault((int) number(p, "qid", 0), new ArrayList<Map<String, Object>>())));
        authenticated.put("/record/addComment", (p, u) -> {
            int qid = (int) number(p, "qid", 0);
            if (given(qid) == null) {
                return fail("题目不存在");
            }
            if (text(p, "content").isEmpty()) {
                return fail("评论内容不能为空");
            }
            questionComments.computeIfAbsent(qid, k -> new ArrayList<>()).add(map("nike_name", u.nickName,
                    "content", text(p, "content"), "header_img", u.headerImg, "create_time", now(), "status", 1));
            return ok("评论成功", null);
        });
        authenticated.put("/record/note", (p, u) -> {
            int[] note = u.notes.get((int) number(p, "qid", 0));
            return ok(note == null ? null : map("nid", note[0], "content", u.noteText.get(note[0])));
        });
        authenticated.put("/record/addNote", (p, u) -> {
            int qid = (int) number(p, "qid", 0);
            if (given(qid) == null) {
                return fail("题目不存在");
            }
            if (text(p, "content").isEmpty()) {
                return fail("笔记内容不能为空");
            }
            int[] note = u.notes.computeIfAbsent(qid, k -> new int[]{nextId++});
            u.noteText.put(note[0], text(p, "content"));
            return ok("保存成功", null);
        });
        authenticated.put("/record/editNote", (p, u) -> editNote(p, u));
        authenticated.put("/record/noteList", (p, u) -> {
            List<JsonObject> notes = new ArrayList<>();
            for (Map.Entry<Integer, int[]> note : u.notes.entrySet()) {
                JsonObject myNote = catalog.questions.get(note.getKey()).deepCopy();
                myNote.addProperty("nid", note.getValue()[0]);
                myNote.addProperty("content", u.noteText.get(note.getValue()[0]));
                notes.add(myNote);
            }
            return ok(notes);
        });
        authenticated.put("/record/study", (p, u) -> recently(text(p, "time"), u));
        authenticated.put("/record/delStudy", (p, u) -> {
            u.studied.clear();
            return ok("已清空", null);
        });
        authenticated.put("/api/subjectSearch", (p, u) -> searchQuestions(text(p, "keyword"), u));
        authenticated.put("/record/search", (p, u) -> searchCourses(text(p, "name"), u));
        authenticated.put("/record/getSearch", (p, u) -> ok(new ArrayList<>(u.searches)));
        authenticated.put("/record/delSearch", (p, u) -> {
            u.searches.clear();
            return ok("已清空", null);
        });
        authenticated.put("/index/getRecord", (p, u) -> ok(u.newsCollects.containsKey((int) number(p, "id", 0)) ? 1 : 0));
        authenticated.put("/Record/newsEdit", (p, u) -> {
            int id = (int) number(p, "id", 0);
            if (!catalog.news.containsKey(id)) {
                return fail("资讯不存在");
            }
            if ("1".equals(text(p, "status"))) {
                u.newsCollects.put(id, System.currentTimeMillis() / 1000);
                return ok("收藏成功", null);
            }
            u.newsCollects.remove(id);
            return ok("已取消收藏", null);
        });
        authenticated.put("/Record/newsComment", (p, u) -> {
            int id = (int) number(p, "id", 0);
            if (!catalog.news.containsKey(id)) {
                return fail("资讯不存在");
            }
            if (text(p, "content").isEmpty()) {
                return fail("评论内容不能为空");
            }
            newsComments.computeIfAbsent(id, k -> new ArrayList<>()).add(map("nike_name", u.nickName,
                    "header_img", u.headerImg, "content", text(p, "content"), "create_time", System.currentTimeMillis() / 1000));
            return ok("评论成功", null);
        });
        authenticated.put("/user/newsList", (p, u) -> {
            List<Object> collected = new ArrayList<>();
            for (Map.Entry<Integer, Long> entry : u.newsCollects.entrySet()) {
                JsonObject item = newsSummary(catalog.news.get(entry.getKey()));
                item.addProperty("nid", entry.getKey());
                item.addProperty("collect_time", entry.getValue());
                collected.add(item);
            }
            Collections.reverse(collected);
            return ok(page(collected, p));
        });
        authenticated.put("/user/delNews", (p, u) -> {
            for (String id : text(p, "id").split(",")) {
                if (!id.trim().isEmpty()) {
                    u.newsCollects.remove(Integer.valueOf(id.trim()));
                }
            }
            return ok("删除成功", null);
        });
        authenticated.put("/api/video_cate", (p, u) -> ok(videoCatalogue(u)));
        authenticated.put("/api/video_time", (p, u) -> {
            JsonObject item = catalog.videoItems.get((int) number(p, "id", 0));
            if (item == null) {
                return fail("课程不存在");
            }
            int duration = item.get("duration").getAsInt();
            boolean end = "1".equals(text(p, "is_end"));
            // An item once learnt stays learnt: a progress report that arrives after the end keeps it.
            int id = item.get("id").getAsInt();
            int[] before = u.videoProgress.get(id);
            u.videoProgress.put(id, new int[]{end ? duration : Math.min(duration, (int) number(p, "sec", 0)),
                    end || before != null && before[1] == 1 ? 1 : 0});
            return ok("记录成功", null);
        });
        authenticated.put("/pays/index", (p, u) -> pay(p, u));
        // The licence gate: no activation code is ever accepted, and nothing is listed as bought.
        authenticated.put("/user/code", (p, u) -> fail(text(p, "code").isEmpty() ? "请输入激活码" : "激活码无效或已被使用"));
        authenticated.put("/user/active", (p, u) -> ok(page(new ArrayList<>(), p)));
        authenticated.put("/user/codeList", (p, u) -> ok(page(new ArrayList<>(), p)));
    }

    // ---- accounts -----------------------------------------------------------------------------

    private Object sendSms(String phone) {
        if (!phone.matches("1\\d{10}")) {
            return fail("请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsOutbox.put(phone, code);
        System.out.println("[sms] " + phone + " <- " + code);
        return ok("验证码已发送", null);
    }

    /** True when code is the last one sent to phone; a matched code is used up. */
    private boolean useCode(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsOutbox.get(phone))) {
            return false;
        }
        smsOutbox.remove(phone);
        return true;
    }

    private Object register(Map<String, String> p) {
        String phone = text(p, "phone");
        if (users.containsKey(phone)) {
            return fail("该手机号已注册");
        }
        if (text(p, "password").isEmpty()) {
            return fail("请输入密码");
        }
        if (!useCode(phone, text(p, "code"))) {
            return fail("验证码错误");
        }
        User user = newUser(phone);
        user.password = text(p, "password");
        return ok("注册成功", null);
    }

    private User newUser(String phone) {
        User user = new User(phone);
        user.nickName = "学员" + phone.substring(Math.max(0, phone.length() - 4));
        user.isXdc = 1; // a new account is asked where it heard of the app, until it answers /user/source
        users.put(phone, user);
        return user;
    }

    private Object login(Map<String, String> p) {
        User user = users.get(text(p, "phone"));
        if (user == null) {
            return fail("该手机号未注册");
        }
        if (p.containsKey("code")) {
            if (!useCode(user.phone, text(p, "code"))) {
                return fail("验证码错误");
            }
        } else if (user.password == null || !user.password.equals(text(p, "password"))) {
            return fail("密码错误");
        }
        return ok("登录成功", session(user));
    }

    private Map<String, Object> session(User user) {
        String token = randomHex(16);
        tokens.put(token, user.phone);
        return map("token", token, "phone", user.phone, "cate", String.valueOf(user.cate));
    }

    private Object bind(Map<String, String> p) {
        String phone = text(p, "phone");
        if (text(p, "type").isEmpty() || text(p, "open_id").isEmpty()) {
            return fail("授权信息缺失，请重新登录");
        }
        if (!useCode(phone, text(p, "code"))) {
            return fail("验证码错误");
        }
        User user = users.containsKey(phone) ? users.get(phone) : newUser(phone);
        thirdParty.put(text(p, "type") + ":" + text(p, "open_id"), phone);
        return ok("绑定成功", session(user));
    }

    private Object resetPassword(Map<String, String> p) {
        User user = users.get(text(p, "phone"));
        if (user == null) {
            return fail("该手机号未注册");
        }
        if (text(p, "newPassword").isEmpty()) {
            return fail("请输入新密码");
        }
        if (!useCode(user.phone, text(p, "code"))) {
            return fail("验证码错误");
        }
        user.password = text(p, "newPassword");
        return ok("密码修改成功", null);
    }

    private Map<String, Object> userInfo(User u) {
        return map("phone", u.phone, "nike_name", u.nickName, "header_img", u.headerImg, "is_xdc", u.isXdc);
    }

    private Object editUser(Map<String, String> p, User u) {
        if (text(p, "nike_name").isEmpty()) {
            return fail("昵称不能为空");
        }
        u.nickName = text(p, "nike_name");
        if (p.containsKey("header_img")) {
            u.headerImg = text(p, "header_img");
        }
        return ok("修改成功", userInfo(u));
    }

    private Object upload(User u, String fileName, byte[] file) {
        if (file == null || file.length == 0) {
            return fail("请选择要上传的文件");
        }
        String path = "/uploads/" + nextId++ + "_" + (fileName == null ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
        uploads.put(path, file);
        return ok("上传成功", path);
    }

    // ---- subjects, banks, courses, questions --------------------------------------------------

    /**
     * The licence gate: no code, payment or setting activates a subject in this stand-in, so a user
     * gets only the trial subset of a bank (is_act stays 0 everywhere).
     */
    private static boolean available(JsonObject question) {
        return Catalog.isTrial(question);
    }

    /** The question with this qid when the user may have it, else null. */
    private JsonObject given(int qid) {
        JsonObject question = catalog.questions.get(qid);
        return question != null && available(question) ? question : null;
    }

    private Map<String, Object> classifyRight(JsonObject subject) {
        return map("gid", subject.get("gid").getAsLong(), "goods_name", Catalog.text(subject, "goods_name"),
                "price", Catalog.text(subject, "price"), "sale", Catalog.text(subject, "sale"),
                "is_sale", subject.get("is_sale").getAsInt(), "is_act", 0, "pid", subject.get("pid").getAsLong());
    }

    private List<Object> categoryTree() {
        List<Object> tree = new ArrayList<>();
        for (JsonElement leftElement : catalog.seed.getAsJsonArray("cate")) {
            JsonObject left = leftElement.getAsJsonObject();
            List<Object> middles = new ArrayList<>();
            for (JsonElement middleElement : left.getAsJsonArray("detail")) {
                JsonObject middle = middleElement.getAsJsonObject();
                List<Object> rights = new ArrayList<>();
                for (JsonElement right : middle.getAsJsonArray("detail")) {
                    rights.add(classifyRight(right.getAsJsonObject()));
                }
                middles.add(map("gid", middle.get("gid").getAsLong(), "goods_name", Catalog.text(middle, "goods_name"), "detail", rights));
            }
            tree.add(map("goods_name", Catalog.text(left, "goods_name"), "detail", middles));
        }
        return tree;
    }

    private Map<String, Object> bankInfo(JsonObject bank) {
        if (bank == null) {
            return null;
        }
        long gid = bank.get("gid").getAsLong();
        return map("gid", gid, "goods_name", Catalog.text(bank, "goods_name"), "num", catalog.questionsUnder(gid).size(),
                "type", bank.get("mytype").getAsInt(), "from", Catalog.text(bank, "from"));
    }

    private Map<String, Object> course(JsonObject node, User u) {
        long gid = node.get("gid").getAsLong();
        return map("gid", gid, "goods_name", Catalog.text(node, "goods_name"), "sign", u.signs.getOrDefault(gid, 0),
                "num", catalog.questionsUnder(gid).size(), "testTime", node.has("testTime") ? node.get("testTime").getAsLong() : 0L,
                "type", node.has("courses") ? 2 : 1);
    }

    private Object courses(Map<String, String> p, User u) {
        JsonObject parent = catalog.nodes.get((long) number(p, "id", 0));
        if (parent == null) {
            return fail("课程不存在");
        }
        List<Object> courses = new ArrayList<>();
        for (JsonElement child : Catalog.array(parent, "courses")) {
            courses.add(course(child.getAsJsonObject(), u));
        }
        return ok(courses);
    }

    private Object download(User u) {
        if (u.cate == 0) {
            return fail(NO_SUBJECT);
        }
        List<Object> banks = new ArrayList<>();
        List<Object> courses = new ArrayList<>();
        for (JsonObject bank : catalog.allBanks(u.cate)) {
            banks.add(bankInfo(bank));
            addCourses(bank, u, courses);
        }
        return ok(map("question", banks, "class", courses));
    }

    private void addCourses(JsonObject parent, User u, List<Object> courses) {
        for (JsonElement element : Catalog.array(parent, "courses")) {
            JsonObject node = element.getAsJsonObject();
            Map<String, Object> course = course(node, u);
            course.put("bankId", parent.get("gid").getAsLong());
            course.put("from", Catalog.text(node, "from"));
            course.put("mytype", node.get("mytype").getAsInt());
            courses.add(course);
            addCourses(node, u, courses);
        }
    }

    /** The user's questions of qid → record id, each a copy of the question with the id under idName. */
    private List<JsonObject> questionsWith(Map<Integer, Integer> records, String idName) {
        List<JsonObject> found = new ArrayList<>();
        for (Map.Entry<Integer, Integer> record : records.entrySet()) {
            JsonObject question = catalog.questions.get(record.getKey()).deepCopy();
            question.addProperty(idName, record.getValue());
            found.add(question);
        }
        return found;
    }

    /** The letters A–E picked, as a set; "A,C" and "AC" both give [A, C]. */
    private static TreeSet<Character> letters(String text) {
        TreeSet<Character> letters = new TreeSet<>();
        for (char c : text.toUpperCase(Locale.ROOT).toCharArray()) {
            if (c >= 'A' && c <= 'E') {
                letters.add(c);
            }
        }
        return letters;
    }

    private static boolean isRight(JsonObject question, String select) {
        String type = Catalog.text(question, "type");
        if (type.equals("brief") || type.equals("pack")) {
            return !select.trim().isEmpty(); // written answers are not graded: answered counts as right, as in the app
        }
        StringBuilder answer = new StringBuilder();
        for (JsonElement letter : question.getAsJsonArray("answer")) {
            answer.append(letter.getAsString());
        }
        TreeSet<Character> picked = letters(select);
        return !picked.isEmpty() && picked.equals(letters(answer.toString()));
    }

    /**
     * Grades a submitted paper of one course against the bank's answers. A submission replaces the
     * course's earlier record; the clear action (answer "[]", sign 0) thus resets it.
     */
    private Object mark(Map<String, String> p, User u) {
        long course = (long) number(p, "cid", 0);
        if (!catalog.nodes.containsKey(course)) {
            return fail("课程不存在");
        }
        JsonArray submitted;
        try {
            submitted = new JsonParser().parse(p.getOrDefault("answer", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("答案格式错误");
        }
        List<JsonObject> given = new ArrayList<>();
        for (JsonObject question : catalog.questionsUnder(course)) {
            u.answers.remove(question.get("qid").getAsInt());
            if (available(question)) {
                given.add(question);
            }
        }
        int answered = 0;
        int right = 0;
        for (JsonElement element : submitted) {
            JsonObject entry = element.getAsJsonObject();
            int qid = entry.has("qid") ? entry.get("qid").getAsInt() : 0;
            JsonObject question = catalog.questions.get(qid);
            if (question == null || !given.contains(question) || u.answers.containsKey(qid)) {
                continue;
            }
            boolean correct = isRight(question, Catalog.text(entry, "select"));
            u.answers.put(qid, correct);
            answered++;
            if (correct) {
                right++;
            } else if (!u.wrongs.containsKey(qid)) {
                u.wrongs.put(qid, nextId++);
            }
        }
        u.signs.put(course, (int) number(p, "sign", 0));
        if (answered > 0) {
            u.studied.put(course, System.currentTimeMillis());
        }
        return ok(map("mark", given.isEmpty() ? 0 : Math.round(100.0 * right / given.size()), "all", answered,
                "done", given.size() - answered, "success", right, "error", answered - right,
                "correctRate", percent(right, answered)));
    }

    private Object practice(User u) {
        if (u.cate == 0) {
            return fail(NO_SUBJECT);
        }
        int all = 0;
        int done = 0;
        int right = 0;
        for (JsonObject question : catalog.subjectQuestions(u.cate)) {
            if (!available(question)) {
                continue;
            }
            all++;
            Boolean correct = u.answers.get(question.get("qid").getAsInt());
            if (correct != null) {
                done++;
                right += correct ? 1 : 0;
            }
        }
        return ok(map("goods_name", Catalog.text(catalog.subjects.get(u.cate), "goods_name"), "all", all,
                "do", done, "right", right, "wrong", done - right, "done", all - done,
                "all_pre", percent(done, all), "right_pre", percent(right, done)));
    }

    private Object recently(String time, User u) {
        long days = time.equals("week") ? 7 : time.equals("month") ? 30 : 100000;
        long since = System.currentTimeMillis() - days * 24 * 3600 * 1000;
        List<Map.Entry<Long, Long>> entries = new ArrayList<>(u.studied.entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        List<Object> studies = new ArrayList<>();
        for (Map.Entry<Long, Long> entry : entries) {
            if (entry.getValue() >= since) {
                long course = entry.getKey();
                studies.add(map("gid", course, "good_name", Catalog.text(catalog.nodes.get(course), "goods_name"),
                        "num", catalog.questionsUnder(course).size(), "sign", u.signs.getOrDefault(course, 0)));
            }
        }
        return ok(studies);
    }

    private Object editNote(Map<String, String> p, User u) {
        int nid = (int) number(p, p.containsKey("nid") ? "nid" : p.containsKey("noteId") ? "noteId" : "id", 0);
        for (Iterator<Map.Entry<Integer, int[]>> it = u.notes.entrySet().iterator(); it.hasNext(); ) {
            if (it.next().getValue()[0] != nid) {
                continue;
            }
            if (text(p, "content").isEmpty()) {
                it.remove();
                u.noteText.remove(nid);
                return ok("笔记已删除", null);
            }
            u.noteText.put(nid, text(p, "content"));
            return ok("保存成功", null);
        }
        return fail("笔记不存在");
    }

    private Object searchQuestions(String keyword, User u) {
        if (keyword.isEmpty()) {
            return fail("请输入搜索关键词");
        }
        if (u.cate == 0) {
            return fail(NO_SUBJECT);
        }
        u.searches.remove(keyword);
        u.searches.add(0, keyword);
        List<Object> found = new ArrayList<>();
        for (JsonObject question : catalog.subjectQuestions(u.cate)) {
            StringBuilder words = new StringBuilder(Catalog.text(question, "title"));
            for (String option : new String[]{"A", "B", "C", "D", "E"}) {
                words.append('\n').append(Catalog.text(question, option));
            }
            words.append('\n').append(question.get("_title").toString());
            if (available(question) && words.toString().contains(keyword)) {
                long course = question.get("cid").getAsLong();
                found.add(map("id", course, "qid", question.get("qid").getAsInt(), "type", Catalog.text(question, "type"),
                        "title", Catalog.text(question, "title"), "answer", joined(question.getAsJsonArray("answer")),
                        "analysis", joined(question.getAsJsonArray("analysis")),
                        "course_name", Catalog.text(catalog.nodes.get(course), "goods_name")));
            }
        }
        return ok(found);
    }

    private static String joined(JsonArray values) {
        StringBuilder text = new StringBuilder();
        for (JsonElement value : values) {
            text.append(text.length() == 0 ? "" : ",").append(value.getAsString());
        }
        return text.toString();
    }

    private Object searchCourses(String name, User u) {
        if (name.isEmpty()) {
            return fail("请输入搜索关键词");
        }
        u.searches.remove(name);
        u.searches.add(0, name);
        List<Object> found = new ArrayList<>();
        for (JsonObject node : catalog.nodes.values()) {
            if (node.get("subject").getAsLong() == u.cate && node.has("questions") && Catalog.text(node, "goods_name").contains(name)) {
                found.add(course(node, u));
            }
        }
        return ok(found);
    }

    // ---- news -----------------------------------------------------------------------------------

    private static JsonObject newsSummary(JsonObject item) {
        JsonObject summary = item.deepCopy();
        summary.remove("content");
        return summary;
    }

    /** id 1 is exam information, id 2 exams; no id (or any other) is the recommended list. */
    private Object newsList(Map<String, String> p) {
        int id = (int) number(p, "id", 0);
        int list = id == 1 || id == 2 ? id : 0;
        List<Object> rows = new ArrayList<>();
        for (JsonObject item : catalog.news.values()) {
            if (item.get("list").getAsInt() == list) {
                rows.add(newsSummary(item));
            }
        }
        return ok(page(rows, p));
    }

    private Object newsDetail(int id) {
        JsonObject item = catalog.news.get(id);
        if (item == null) {
            return fail("资讯不存在");
        }
        JsonObject detail = item.deepCopy();
        detail.add("comment", new Gson().toJsonTree(newsComments.getOrDefault(id, new ArrayList<>())));
        return ok(detail);
    }

    // ---- videos and payments -------------------------------------------------------------------

    private Object videoCatalogue(User u) {
        JsonObject video = catalog.subjects.containsKey(u.cate) ? catalog.subjects.get(u.cate).getAsJsonObject("video") : null;
        Map<String, Object> dir = map("dirf", Catalog.text(video, "dirf"), "dirs", Catalog.text(video, "dirs"),
                "dirf_img", absolute(Catalog.text(video, "dirf_img")), "dirs_img", absolute(Catalog.text(video, "dirs_img")),
                "is_all_act", 0);
        return map("dir", dir, "dirf", chapters(Catalog.array(video, "dirf_list"), u), "dirs", chapters(Catalog.array(video, "dirs_list"), u));
    }

    private List<Object> chapters(JsonArray list, User u) {
        List<Object> chapters = new ArrayList<>();
        for (JsonElement element : list) {
            JsonObject chapter = element.getAsJsonObject();
            List<Object> items = new ArrayList<>();
            int seconds = 0;
            for (JsonElement itemElement : Catalog.array(chapter, "items")) {
                JsonObject item = itemElement.getAsJsonObject();
                int duration = item.get("duration").getAsInt();
                int[] progress = u.videoProgress.getOrDefault(item.get("id").getAsInt(), new int[]{0, 0});
                seconds += duration;
                items.add(map("id", item.get("id").getAsInt(), "name", Catalog.text(item, "name"),
                        "url", absolute(Catalog.text(item, "url")), "type", item.get("type").getAsInt(),
                        "file_type", Catalog.text(item, "file_type"), "is_free", item.get("is_free").getAsInt(),
                        "duration", duration, "sec", progress[0], "is_end", progress[1],
                        "sec_ratio", progress[1] == 1 ? 100 : duration == 0 ? 0 : progress[0] * 100 / duration));
            }
            chapters.add(map("id", chapter.get("id").getAsInt(), "title", Catalog.text(chapter, "title"),
                    "price", Catalog.text(chapter, "price"), "duration", seconds / 60 + "分钟", "expire", "",
                    "is_act", 0, "items", items));
        }
        return chapters;
    }

    /** Creates an order and answers its payment data; nothing here ever marks an order paid. */
    private Object pay(Map<String, String> p, User u) {
        String signType = text(p, "sign_type");
        int id = (int) number(p, "id", 0);
        String title;
        double amount = 0;
        if (signType.equals("question") && catalog.subjects.containsKey((long) id)) {
            title = Catalog.text(catalog.subjects.get((long) id), "goods_name");
            amount = Double.parseDouble(Catalog.text(catalog.subjects.get((long) id), "price"));
        } else if (signType.equals("video") && catalog.videoChapters.containsKey(id)) {
            title = Catalog.text(catalog.videoChapters.get(id), "title");
            amount = Double.parseDouble(Catalog.text(catalog.videoChapters.get(id), "price"));
        } else if (signType.equals("videoDir") && catalog.subjects.containsKey(u.cate)) {
            title = Catalog.text(catalog.subjects.get(u.cate), "goods_name") + "全部课程";
            JsonObject video = catalog.subjects.get(u.cate).getAsJsonObject("video");
            for (String list : new String[]{"dirf_list", "dirs_list"}) {
                for (JsonElement chapter : Catalog.array(video, list)) {
                    amount += Double.parseDouble(Catalog.text(chapter.getAsJsonObject(), "price"));
                }
            }
        } else {
            return fail("商品不存在");
        }
        String type = text(p, "type");
        if (!type.equals("wxpay") && !type.equals("alipay")) {
            return fail("不支持的支付方式");
        }
        String orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + nextId++;
        String total = String.format(Locale.ROOT, "%.2f", amount);
        u.orders.add(map("order_no", orderNo, "sign_type", signType, "id", id, "type", type, "amount", total, "status", "unpaid"));
        JsonObject merchant = catalog.seed.getAsJsonObject("pay");
        if (type.equals("alipay")) {
            String order = "app_id=" + Catalog.text(merchant, "alipay_app_id") + "&method=alipay.trade.app.pay&charset=utf-8"
                    + "&biz_content={\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\"" + total
                    + "\",\"subject\":\"" + title + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            return ok("下单成功", order);
        }
        TreeMap<String, Object> sign = new TreeMap<>();
        sign.put("appid", Catalog.text(merchant, "wx_appid"));
        sign.put("partnerid", Catalog.text(merchant, "wx_partnerid"));
        sign.put("prepayid", "wx" + orderNo);
        sign.put("package", "Sign=WXPay");
        sign.put("noncestr", randomHex(16));
        sign.put("timestamp", System.currentTimeMillis() / 1000);
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, Object> entry : sign.entrySet()) {
            signed.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        Map<String, Object> data = new LinkedHashMap<>(sign);
        data.put("sign", md5(signed.append("key=").append(Catalog.text(merchant, "wx_key")).toString()));
        return ok("下单成功", data);
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
