// Stand-in for the game's server: answers the app's API (app/api/ApiService paths) from in-memory state.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every call is a POST with form fields (query-string fields are read too) and is answered with
 * HTTP 200 and the envelope {"code":200,"msg":"success","data":...}. A refused call has another
 * code and the reason in msg; 8002 means the userid is unknown, which sends the app to login.
 */
public class GameServer {

    static final int OK = 200;
    static final int FAIL = 400;
    /**
     * Only user() sends this code: the userid field is missing or names no user.
     */
    static final int NOT_LOGGED_IN = 8002;
    /**
     * One format for every time string in replies, such as sign times, gift expiry, job start and
     * end, and reward times.
     */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * handle answers any path missing here with a bare 404, before the call is recorded or an
     * envelope is built; a listed path that neither switch in answer handles ends in the refusal
     * "未知接口".
     */
    static final Set<String> PATHS = new HashSet<>(Arrays.asList(
            "oper/add", "user/login/phone", "user/wx/bind/code", "comm/config/get", "comm/code/send",
            "pig/data/set", "package/info", "user/login/wx", "pig/money/picture/init", "pig/money/video",
            "pig/data/recycle38", "share/info", "pig/sign/list7", "pig/work/start", "user/info",
            "user/umengtoken/set", "account/cash/choise", "pig/work/list", "pig/task/box",
            "pig/task/combine", "pig/task/recycle", "pig/money/picture/start", "pig/money/rain/start",
            "comm/suggest/list/mine", "version/get", "account/cash/list", "account/cash/add",
            "pig/data/giftPoint/receive", "pig/sign/do", "pig/money/speed/start", "user/recom/set",
            "pig/money/bag/start", "user/wx/bind", "pig/money/happy/init", "pig/money/rain/init",
            "pig/data/lv39", "pig/data/notice", "account/get", "oper/device", "pig/money/newUpgrade/init",
            "account/payPwd/set", "pig/data/make39", "pig/task/list", "pig/data/make38", "account/list",
            "pig/data/info", "pig/money/offline/init", "comm/suggest/add", "pig/money/bag/init",
            "pig/money/buy", "outerAdv/oper/add", "user/alipay/bind", "pig/money/receive",
            "pig/money/speed/init"));
    /** Calls answered before any userid is known. */
    static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "oper/add", "user/login/phone", "comm/config/get", "comm/code/send", "package/info",
            "user/login/wx", "version/get", "oper/device", "outerAdv/oper/add"));
    /** Keys of the PackageConfigBean sent inside package/info's config string. */
    static final String[] CONFIG_KEYS = {"is_open_splash", "is_open_flu", "is_open_banner", "is_open_invite",
            "is_open_rain", "is_open_red", "is_open_offline", "is_open_free_upgrade", "is_open_destroy",
            "is_open_mine", "is_open_wallet", "is_open_joy_video", "cool_countdown", "video_countdown",
            "invite_url", "play", "red_pig", "withdraw_tip", "wx_appid"};
    /**
     * These go into package/info as top-level fields, beside the config JSON string.
     */
    static final String[] PACKAGE_KEYS = {"userlicence", "privacyurl", "helpurl", "serviceqq", "umengkey", "website"};

    /**
     * Indexed by the day of the 7-day sign cycle (0 to 6): day 0 pays 0.01 and day 6 pays 0.05,
     * and a video doubles a day by paying the same amount again.
     */
    static final double[] SIGN_MONEY = {0.01, 0.01, 0.02, 0.02, 0.03, 0.03, 0.05};
    /**
     * Withdrawal options in yuan. Index 0 (0.3) is for new users and can be taken once; cashChoice
     * also reports each option as points, money times 10000, so 5 gives 50000.
     */
    static final double[] CASH = {0.3, 1, 5, 10, 20, 50};
    /** tType, title, totalCount, money, achieve, daily */
    static final Object[][] GOALS = {
            {1, "合成小猪10次", 10, 0.01, 0, true},
            {2, "领取欢乐值5次", 5, 0.01, 0, true},
            {4, "回收小猪3次", 3, 0.01, 0, true},
            {6, "观看视频5次", 5, 0.02, 0, true},
            {3, "完成拼图1次", 1, 0.02, 1, true},
            {7, "邀请好友1人", 1, 0.1, 1, false},
            {8, "新人礼包", 1, 0.05, 1, false}};
    /** name, nameShow, minute, money */
    static final Object[][] WORKS = {
            {"wash", "洗车", 1, 0.005}, {"care", "保养", 5, 0.01}, {"repair", "修车", 10, 0.02}, {"drive", "开车", 30, 0.05}};
    /**
     * Charged from the balance when a speed-up is bought without a video (videoId "0").
     */
    static final double SPEED_PRICE = 0.01;
    /**
     * Base price of one bag cell; bagPrice multiplies it by the cells above three, with at least
     * one.
     */
    static final double BAG_PRICE = 0.05;
    /**
     * Paid per puzzle round; a video on pig/money/receive doubles it to 0.04.
     */
    static final double PICTURE_MONEY = 0.02;
    /**
     * Upper bound of a rain reward: receive pays the app's rainMoney, kept between 0 and this.
     */
    static final double RAIN_MONEY = 0.05;
    /**
     * Credited to the invited player once, when user/recom/set accepts the inviter.
     */
    static final double RECOM_MONEY = 0.05;
    /**
     * Paid in cash by make38 when the player already holds all five level-38 colours.
     */
    static final double L38_MONEY = 0.1;
    /**
     * Daily dividend per level-39 pig: with 3 such pigs, user() credits 6.0 on the first call of a
     * new day.
     */
    static final double RED_MONEY_EACH = 2;

    /**
     * Values keep the type of the constructor's default; version/get and the login calls cast
     * app_version and ascStep to Integer, so those must stay Integer when changed through set().
     */
    final Map<String, Object> settings = new LinkedHashMap<>();
    /**
     * Every user by id; the maps below point into it by id.
     */
    final Map<Integer, User> users = new HashMap<>();
    /**
     * Phone to userid, filled only by loginPhone; the public helpers look players up through it.
     */
    final Map<String, Integer> phones = new HashMap<>();
    /**
     * WeChat openid to userid; bindWx keeps each openid on at most one user and removes a user's
     * old openid when it binds another.
     */
    final Map<String, Integer> openids = new HashMap<>();
    /**
     * Pending code per phone: sendCode replaces it and checkCode removes it once it matches, so
     * each code works once.
     */
    final Map<String, String> codes = new HashMap<>();
    /**
     * The last oper/device form per userid string, stored as the request map itself.
     */
    final Map<String, Map<String, String>> devices = new HashMap<>();
    /**
     * Keys are "path advPlace doType"; both oper/add and outerAdv/oper/add count here under their
     * own path prefix.
     */
    final Map<String, Integer> advCounts = new HashMap<>();
    /**
     * Last form of each path, replaced by a new map on every call, including refused ones.
     */
    final Map<String, Map<String, String>> calls = new HashMap<>();
    /**
     * Notice titles in the order they were added; pig/data/notice reads them from the end.
     */
    final List<String> notices = new ArrayList<>();
    /** notice title -> the page it opens */
    final Map<String, String> pages = new HashMap<>();
    /**
     * Used only for login codes.
     */
    final Random random = new Random();
    /**
     * serializeNulls keeps "data":null in refusals and empty answers; with HTML escaping off,
     * characters such as = and & in setting values are written as they are.
     */
    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /**
     * One counter for every kind of id (users, rewards, videos, ledger rows, jobs, pigs), so no
     * two objects share an id; it is only advanced under the server's lock.
     */
    int nextId = 1;
    /**
     * Set by start(); stop() and port() need a server made by start().
     */
    HttpServer http;
    ExecutorService pool;

    /** Thrown to answer a call with an error code and message. */
    static class Refusal extends RuntimeException {
        /**
         * Written to the envelope's code field, with the exception's message as msg.
         */
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * defaults holds key/value pairs; an Integer default makes its setting an Integer.
     */
    GameServer() {
        Object[] defaults = {"is_open_splash", 0, "is_open_flu", 0, "is_open_banner", 0, "is_open_invite", 1,
                "is_open_rain", 1, "is_open_red", 1, "is_open_offline", 1, "is_open_free_upgrade", 1,
                "is_open_destroy", 1, "is_open_mine", 1, "is_open_wallet", 1, "is_open_joy_video", 1,
                "cool_countdown", 300, "video_countdown", 30, "invite_url", "", "play", "", "red_pig", "",
                "withdraw_tip", "", "wx_appid", "", "userlicence", "", "privacyurl", "", "helpurl", "",
                "serviceqq", "", "umengkey", "", "website", "", "ascStep", 3, "app_version", 0, "app_content", "",
                "app_url", "", "share_url", "", "pic_url", "", "posters", ""};
        // each setting may be given as a system property server.<key>
        for (int i = 0; i < defaults.length; i += 2) {
            // Keys sit at even indexes and their defaults at the odd index after them.
            String key = (String) defaults[i];
            String given = System.getProperty("server." + key);
            // A property for an Integer setting is parsed, so -Dserver.ascStep=5 gives 5, and a
            // non-number throws from the constructor; other settings keep the property text as
            // given.
            settings.put(key, given == null ? defaults[i + 1]
                    : defaults[i + 1] instanceof Integer ? (Object) Integer.valueOf(given.trim()) : given);
        }
    }

    /**
     * Creates the state, then binds and starts; the listener accepts only loopback connections.
     */
    public static GameServer start(int port) {
        GameServer server = new GameServer();
        try {
            // Port 0 lets the system choose a free port, which port() reports.
            server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Each exchange runs on a pooled thread, so the delay for pig/task/list holds up no other
        // call; the shared state is guarded by the server's lock instead.
        server.pool = Executors.newCachedThreadPool();
        server.http.setExecutor(server.pool);
        // One context takes every path; handle itself decides which paths exist.
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    /**
     * The port comes from the system property server.port, 8080 when absent.
     */
    public static void main(String[] args) throws InterruptedException {
        GameServer server = start(Integer.parseInt(System.getProperty("server.port", "8080")));
        System.out.println("game server stand-in on http://127.0.0.1:" + server.port() + "/");
        // Joining the current thread never returns, so main keeps running until the process is
        // stopped.
        Thread.currentThread().join();
    }

    /**
     * stop(0) closes at once without waiting for open exchanges, and shutdownNow interrupts the
     * handlers still running.
     */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /**
     * The port actually bound, which differs from the argument when start(0) was used.
     */
    public int port() {
        return http.getAddress().getPort();
    }

    /** The last login/pay-password code sent to this phone and not used yet (there is no SMS). */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /** The fields of the last call to this path, with the Host header it was sent to as "Host". */
    public synchronized Map<String, String> lastCall(String path) {
        return calls.get(path);
    }

    /** Changes a setting (the constructor's keys) for the calls that follow. */
    public synchronized void set(String key, Object value) {
        // Takes effect from the next call; settings read at login, such as ascStep, apply only to
        // later logins.
        settings.put(key, value);
    }

    /** Credits the phone's wallet with money (yuan), as a reward the player earned would. */
    public synchronized void credit(String phone, double money) {
        // The phone must have logged in: an unknown phone gives a null user and credit fails with
        // NullPointerException. ttype 1 files the entry as income.
        credit(users.get(phones.get(phone)), money, "奖励", 1);
    }

    /** Moves the phone's last game upload back by seconds, as if the app had been closed that long. */
    public synchronized void away(String phone, int seconds) {
        // dataInfo pays offline points once more than 120 seconds have passed, so away(phone, 600)
        // makes the next pig/data/info add pointSpeed times about 600.
        users.get(phones.get(phone)).dataSetAt -= seconds * 1000L;
    }

    /** Adds a notice to pig/data/notice that opens the page url when tapped. */
    public synchronized void notice(String title, String url) {
        // pages is keyed by title, so a title added twice appears twice and both open the latest
        // url.
        pages.put(title, url);
        notices.add(title);
    }

    /** Ends the phone's running jobs now, as if their minutes had passed (a host cannot wait them out). */
    public synchronized void endWorks(String phone) {
        // Only running jobs (endAt above 0) are touched.
        for (User.Work w : users.get(phones.get(phone)).works.values()) {
            if (w.endAt > 0) {
                // endAt becomes now rather than 0, so the next settle, from pig/work/list or
                // pig/work/start, turns the job into a waiting reward.
                w.endAt = System.currentTimeMillis();
            }
        }
    }

    /** Adds a withdrawal of an earlier day (instime in millis) to the phone's history, as its review left it. */
    public synchronized void addCash(String phone, long instime, double money, int status, String tips) {
        // Appended after the entries already there, which cashAdd keeps newest first, so history
        // added here lists below them; the balance is not changed.
        users.get(phones.get(phone)).cashes.add(mapOf("id", id(), "instime", instime, "money", money, "status", status,
                "tips", tips, "isMonth", false));
    }

    /** Adds an entry of an earlier day to the phone's account list; entries of ttype 7 carry tipsmore. */
    public synchronized void addLedger(String phone, long instime, double money, String tips, String tipsmore, int ttype) {
        // Appended to the end of the newest-first ledger with mfrom and mto 0; the balance and
        // moneyTotal stay as they are.
        users.get(phones.get(phone)).ledger.add(mapOf("id", id(), "userid", phones.get(phone), "instime", instime,
                "money", money, "mfrom", 0, "mto", 0, "tips", tips, "tipsmore", tipsmore, "ttype", ttype, "roundid", 0,
                "isMonth", false));
    }

    /** How often outerAdv/oper/add reported this event (doType) of this ad place. */
    public synchronized int advReports(String advPlace, String doType) {
        // Only outerAdv/oper/add reports are counted here; oper/add ones sit under their own key.
        return advCounts.getOrDefault("outerAdv/oper/add " + advPlace + " " + doType, 0);
    }

    void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> p = new HashMap<>();
            // The query is read before the body, so a body field overrides a query field of the
            // same name.
            readForm(exchange.getRequestURI().getRawQuery(), p);
            readForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
            // Leading slashes are dropped, so "//user/info" and "/user/info" both mean
            // "user/info".
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            if (!PATHS.contains(path)) {
                // -1 sends no body; the call is not recorded in calls.
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            if (path.equals("pig/task/list")) {
                // the app merges pig/sign/list7 and pig/task/list and needs the sign list first
                // (ApiRepositoryImpl.getSignAndGoals)
                try {
                    // The pause happens before the lock is taken, so other calls keep running
                    // meanwhile.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            try {
                Object data;
                // Recording and answering share one lock with the public helpers, so every change
                // to the game state happens under it.
                synchronized (this) {
                    // The call is stored before answer runs, so refused calls show up in lastCall
                    // too.
                    calls.put(path, new HashMap<>(p));
                    calls.get(path).put("Host", exchange.getRequestHeaders().getFirst("Host"));
                    data = answer(path, p);
                }
                envelope.put("code", OK);
                envelope.put("msg", "success");
                envelope.put("data", data);
                // Only this path carries the same data a second time.
                if (path.equals("pig/data/set")) {
                    // read through BaseBean.getData2() by LegacyBaseSubscriber
                    envelope.put("data2", data);
                }
            } catch (Refusal r) {
                envelope.put("code", r.code);
                envelope.put("msg", r.getMessage());
                envelope.put("data", null);
            } catch (NumberFormatException e) {
                envelope.put("code", FAIL);
                envelope.put("msg", "参数错误");
                envelope.put("data", null);
            }
            // Every answered call, refused or not, gets HTTP 200; the outcome is only in the JSON
            // code field. Any other exception skips the reply, and the finally still closes the
            // exchange.
            byte[] body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * Null or empty input adds nothing.
     */
    static void readForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            // A pair without '=' gets an empty value, so "a=1&b&a=2" leaves a as "2" and b as "".
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // URLDecoder turns '+' into a space and %XX sequences into UTF-8 characters; a later
            // pair replaces an earlier one with the same key.
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /**
     * Calls in the first switch need no user; every other path falls through to user(), which
     * refuses unknown userids with 8002 and pays the daily dividend when the day has changed,
     * before the second switch answers.
     */
    Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "package/info":
                return packageInfo();
            case "comm/config/get": {
                List<Object> list = new ArrayList<>();
                for (String key : CONFIG_KEYS) {
                    // Every value goes out as a string, so cool_countdown 300 is sent as "300".
                    list.add(mapOf("ckey", key, "cvalue", String.valueOf(settings.get(key))));
                }
                return list;
            }
            case "version/get":
                // a newer build when the setting app_version is above 0
                return (Integer) settings.get("app_version") > 0 ? mapOf("version", settings.get("app_version"),
                        "content", settings.get("app_content"), "url", settings.get("app_url")) : null;
            case "comm/code/send":
                return sendCode(p);
            case "user/login/phone":
                return loginPhone(p);
            case "user/login/wx":
                return loginWx(p);
            case "oper/device":
                // Keyed by the userid field as sent, "" when absent; the stored map is the call's
                // whole form.
                devices.put(field(p, "userid"), p);
                return null;
            case "oper/add":
            case "outerAdv/oper/add":
                // merge starts a key at 1 and adds 1 on each later report.
                advCounts.merge(path + " " + field(p, "advPlace") + " " + field(p, "doType"), 1, Integer::sum);
                return null;
            default:
        }
        User u = user(p);
        switch (path) {
            case "user/info":
                return userInfo(u);
            case "user/wx/bind/code":
                // The openid is made from the code as loginWx makes it, so a later user/login/wx
                // with the same code finds this user; an empty code gives "wx_", which bindWx
                // refuses.
                bindWx(u, "wx_" + field(p, "code"));
                return userInfo(u);
            case "user/wx/bind":
                bindWx(u, field(p, "wxopenid"));
                return null;
            case "user/alipay/bind":
                // Both fields are needed; nothing is stored when either is empty.
                if (field(p, "alipayId").isEmpty() || field(p, "alipayName").isEmpty()) {
                    throw new Refusal(FAIL, "请填写支付宝账号和姓名");
                }
                u.alipayId = field(p, "alipayId");
                u.alipayName = field(p, "alipayName");
                return null;
            case "user/recom/set":
                return setRecom(u, p);
            case "user/umengtoken/set":
                u.umengToken = field(p, "token");
                return null;
            case "account/get":
                // The whole balance can be withdrawn; havePayPwd is true once a pay password has
                // been set.
                return mapOf("userid", u.id, "orderformToday", 0, "moneyCanCash", u.money, "moneyTotal", u.moneyTotal,
                        "pphIncome", mapOf("total", 0, "yesterdayTotal", 0), "havePayPwd", !u.payPwd.isEmpty());
            case "account/list":
                return accountList(u, p);
            case "account/payPwd/set":
                // The code must have been sent to this user's phone; checkCode removes it before
                // the password check, so a refusal for an empty password still needs a new code.
                checkCode(u.phone, field(p, "code"));
                if (field(p, "payPwd").isEmpty()) {
                    throw new Refusal(FAIL, "请输入提现密码");
                }
                u.payPwd = field(p, "payPwd");
                return null;
            case "account/cash/choise":
                return cashChoice(u);
            case "account/cash/add":
                return cashAdd(u, p);
            case "account/cash/list":
                return page(u.cashes, p);
            case "comm/suggest/add":
                if (field(p, "cont").isEmpty()) {
                    throw new Refusal(FAIL, "请输入反馈内容");
                }
                // Inserted at the front, so feedback lists newest first.
                u.feedback.add(0, mapOf("id", id(), "userid", u.id, "phone", field(p, "phone"), "cont", field(p, "cont"),
                        "instime", now(), "reply", "", "replyTime", "", "appName", "", "bundleid", field(p, "pac")));
                return null;
            case "comm/suggest/list/mine":
                return page(u.feedback, p);
            case "share/info": {
                String base = (String) settings.get("share_url");
                List<Object> posters = new ArrayList<>();
                // the setting "posters": the posters' image addresses, separated by commas
                for (String url : ((String) settings.get("posters")).split(",")) {
                    // Blank entries are skipped, so an empty setting gives no posters.
                    if (!url.trim().isEmpty()) {
                        posters.add(mapOf("imgurl", url.trim()));
                    }
                }
                // A base without '?' gets "?recom=<userid>" and one with '?' gets
                // "&recom=<userid>"; an empty base gives an empty shareUrl.
                return mapOf("shareUrl", base.isEmpty() ? "" : base + (base.contains("?") ? "&" : "?") + "recom=" + u.id,
                        "posters", posters);
            }
            case "pig/data/set":
                return dataSet(u, p);
            case "pig/data/info":
                return dataInfo(u);
            case "pig/data/giftPoint/receive": {
                String uuid = field(p, "uuid");
                // The gift is removed whether or not it is still valid, so each uuid can be
                // claimed once and a second claim is refused.
                Long end = u.giftEnds.remove(uuid);
                if (end == null || end < System.currentTimeMillis()) {
                    throw new Refusal(FAIL, "礼物已过期");
                }
                return null;
            }
            case "pig/data/notice": {
                List<Object> list = new ArrayList<>();
                // Newest first and at most five; withdrawal notices from cashAdd have no page and
                // go out as inner jumps with empty key and value.
                for (int i = notices.size() - 1; i >= 0 && list.size() < 5; i--) {
                    String page = pages.get(notices.get(i));
                    list.add(mapOf("title", notices.get(i), "jumpDO", page == null ? mapOf("source", "inner", "key", "", "value", "")
                            : mapOf("source", "outer", "key", "", "value", page)));
                }
                return list;
            }
            case "pig/data/lv39": {
                // progress counts the distinct colours held at level 38, from 0 to 5.
                Set<Integer> colours = new HashSet<>(u.l38.values());
                // The app sees today's dividend as pigs times 2, so 3 level-39 pigs show 6.0.
                return mapOf("moneyEachToday", RED_MONEY_EACH, "myMoneyToday", round(u.l39.size() * RED_MONEY_EACH),
                        "myMoneyTotal", u.redMoneyTotal, "pigCount", u.l39.size(), "progress", colours.size());
            }
            case "pig/data/make38":
                return make38(u, p);
            case "pig/data/make39":
                return make39(u, p);
            case "pig/data/recycle38": {
                int id = intField(p, "id");
                // The id is looked up among level-38 pigs first, then level-39 ones; either kind
                // can be recycled.
                if (u.l38.remove(id) == null && !u.l39.remove(id)) {
                    throw new Refusal(FAIL, "没有这只猪");
                }
                return null;
            }
            case "pig/sign/list7": {
                // The cycle is brought up to date first, so the seven entries belong to the
                // current week.
                rollSign(u);
                List<Object> list = new ArrayList<>();
                for (int d = 0; d < 7; d++) {
                    list.add(signItem(u, d, SIGN_MONEY[d]));
                }
                return list;
            }
            case "pig/sign/do":
                return signDo(u, field(p, "videoId"));
            case "pig/task/list":
                return taskList(u);
            case "pig/task/box":
                // Each of these three calls adds one step to the goals of its tType: box 2,
                // combine 1, recycle 4.
                progress(u, 2);
                return null;
            case "pig/task/combine":
                progress(u, 1);
                return null;
            case "pig/task/recycle":
                progress(u, 4);
                return null;
            case "pig/work/list":
                return workList(u);
            case "pig/work/start":
                return workStart(u, field(p, "sName"));
            case "pig/money/video":
                // The id in the reply is what the app passes later as videoId; a missing videoType
                // counts as 0.
                return video(u, intField(p, "videoType"));
            case "pig/money/receive":
                return receive(u, p);
            case "pig/money/newUpgrade/init": {
                int level = intField(p, "level");
                // maxLevel sets the size of dataSet's flying gifts.
                u.maxLevel = Math.max(u.maxLevel, level);
                Integer moneyId = u.upgradeRewards.get(level);
                if (moneyId == null) {
                    // One reward per level, worth level times 0.01, so level 12 gives 0.12;
                    // repeated calls for a level return the same reward with its current got
                    // state.
                    moneyId = reward(u, round(0.01 * level), "upgrade").id;
                    u.rewards.get(moneyId).level = level;
                    u.upgradeRewards.put(level, moneyId);
                }
                return coinInfo(u, u.rewards.get(moneyId));
            }
            case "pig/money/picture/init":
                return mapOf("money", PICTURE_MONEY, "picUrl", settings.get("pic_url"), "todayRemains", u.pictureRemains,
                        "totalSeconds", 60);
            case "pig/money/picture/start":
                if (u.pictureRemains <= 0) {
                    throw new Refusal(FAIL, "今日次数已用完");
                }
                // The count drops before the reward exists; the money is paid only when
                // pig/money/receive claims the returned id.
                u.pictureRemains--;
                return coinInfo(u, reward(u, PICTURE_MONEY, "picture"));
            case "pig/money/rain/init":
                return mapOf("todayRemains", u.rainRemains, "coinCount", 60, "lastSeconds", 20, "moneyTotal", RAIN_MONEY);
            case "pig/money/rain/start":
                if (u.rainRemains <= 0) {
                    throw new Refusal(FAIL, "今日次数已用完");
                }
                // As for the puzzle, the reward waits for pig/money/receive, where the app's
                // rainMoney decides the amount.
                u.rainRemains--;
                return coinInfo(u, reward(u, RAIN_MONEY, "rain"));
            case "pig/money/speed/init":
                return mapOf("todayRemains", u.speedRemains, "videoRemains", u.speedVideos, "money", SPEED_PRICE,
                        "moneySeconds", 120, "videoSeconds", 300);
            case "pig/money/speed/start":
                // Every check comes before any change, so a refused call uses no chance and no
                // money.
                if (u.speedRemains <= 0) {
                    throw new Refusal(FAIL, "今日加速机会已用完");
                }
                // "0" means paying; a missing videoId is not treated as "0" but reaches useVideo,
                // whose parse fails and answers 参数错误.
                if (field(p, "videoId").equals("0")) {
                    pay(u, SPEED_PRICE, "加速");
                } else {
                    // A video speed-up uses a video chance and a speed chance; a paid one uses
                    // only the speed chance.
                    if (u.speedVideos <= 0) {
                        throw new Refusal(FAIL, "今日视频次数已用完");
                    }
                    useVideo(u, field(p, "videoId"));
                    u.speedVideos--;
                }
                u.speedRemains--;
                return null;
            case "pig/money/bag/init":
                // Once all 12 cells are open, the app is told no unlocks remain.
                return mapOf("todayRemains", u.bagCells < 12 ? u.bagRemains : 0, "money", bagPrice(u),
                        "videoRemains", u.bagVideos);
            case "pig/money/bag/start":
                if (u.bagCells >= 12) {
                    throw new Refusal(FAIL, "背包格子已全部解锁");
                }
                if (u.bagRemains <= 0) {
                    throw new Refusal(FAIL, "今日解锁次数已用完");
                }
                if (field(p, "videoId").equals("0")) {
                    // The price depends on the cells already open: with 5 cells it is 0.1.
                    pay(u, bagPrice(u), "解锁背包格子");
                } else {
                    if (u.bagVideos <= 0) {
                        throw new Refusal(FAIL, "今日视频次数已用完");
                    }
                    useVideo(u, field(p, "videoId"));
                    u.bagVideos--;
                }
                u.bagRemains--;
                u.bagCells++;
                return null;
            case "pig/money/happy/init":
                // Both fields report the same counter, which a type-13 video lowers.
                return mapOf("todayRemains", u.happyRemains, "videoRemains", u.happyRemains);
            case "pig/money/offline/init":
                return mapOf("videoRemains", u.videoRemains);
            case "pig/money/buy": {
                // The price is whatever the app sends, as long as it is positive; level only goes
                // into the ledger text.
                double price = doubleField(p, "money");
                if (price <= 0) {
                    throw new Refusal(FAIL, "价格无效");
                }
                pay(u, price, "购买" + field(p, "level") + "级小猪");
                // money and moneycash both report the same balance.
                return mapOf("userid", u.id, "money", u.money, "moneycash", u.money, "pphRewardLastDay", "",
                        "pphRewardLastDayTotal", 0, "pphRewardTotal", 0);
            }
            default:
                // Reached by a path in PATHS that neither switch handles.
                throw new Refusal(FAIL, "未知接口");
        }
    }

    // ---- accounts ----

    Object packageInfo() {
        // The config goes out as a JSON string inside the bean, built from the current settings.
        Map<String, Object> config = new LinkedHashMap<>();
        for (String key : CONFIG_KEYS) {
            config.put(key, settings.get(key));
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("config", gson.toJson(config));
        for (String key : PACKAGE_KEYS) {
            bean.put(key, settings.get(key));
        }
        return bean;
    }

    Object sendCode(Map<String, String> p) {
        String phone = field(p, "phone");
        if (phone.isEmpty()) {
            throw new Refusal(FAIL, "请输入手机号");
        }
        // Six digits with leading zeros, so 4821 becomes "004821"; a new code replaces any pending
        // one for the phone.
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        // Printed so a tester can read it; lastCode gives the same value.
        System.out.println("code for " + phone + ": " + code);
        return null;
    }

    void checkCode(String phone, String code) {
        // An empty code, or one for a phone with no pending code, is refused; a match removes the
        // code so it cannot log in twice.
        if (code.isEmpty() || !code.equals(codes.get(phone))) {
            throw new Refusal(FAIL, "验证码错误");
        }
        codes.remove(phone);
    }

    Object loginPhone(Map<String, String> p) {
        String phone = field(p, "phone");
        if (phone.isEmpty()) {
            throw new Refusal(FAIL, "请输入手机号");
        }
        checkCode(phone, field(p, "code"));
        Integer userid = phones.get(phone);
        User u;
        // A new phone gets a new user whose goals and jobs are built from GOALS and WORKS; goal
        // ids follow their order, 1 to 7.
        if (userid == null) {
            u = new User(id(), phone);
            users.put(u.id, u);
            phones.put(phone, u.id);
            for (Object[] g : GOALS) {
                User.Goal goal = new User.Goal();
                goal.id = u.goals.size() + 1;
                goal.tType = (Integer) g[0];
                goal.title = (String) g[1];
                goal.totalCount = (Integer) g[2];
                goal.money = (Double) g[3];
                goal.achieve = (Integer) g[4];
                goal.daily = (Boolean) g[5];
                u.goals.add(goal);
            }
            for (Object[] w : WORKS) {
                User.Work work = new User.Work();
                work.name = (String) w[0];
                work.nameShow = (String) w[1];
                work.minute = (Integer) w[2];
                work.money = (Double) w[3];
                u.works.put(work.name, work);
            }
            u.newDay(LocalDate.now());
            // Advances the new-user gift goal (tType 8, total 1) as soon as the account exists.
            progress(u, 8);
        } else {
            u = users.get(userid);
        }
        // Set when user/login/wx found no user and the app then logs in by phone with that openid.
        if (!field(p, "wxopenid").isEmpty()) {
            bindWx(u, field(p, "wxopenid"));
        }
        // A new signkey on each login; ascStep is copied from the setting now, so dataSet decodes
        // with the step the app received at this login.
        u.signkey = UUID.randomUUID().toString().replace("-", "");
        u.ascStep = (Integer) settings.get("ascStep");
        // logins is read before it grows, so firstLogin is true only on a user's first login.
        return loginBean(u, u.logins++ == 0);
    }

    Object loginWx(Map<String, String> p) {
        if (field(p, "code").isEmpty()) {
            throw new Refusal(FAIL, "微信授权失败");
        }
        // the stand-in's WeChat: the openid is derived from the auth code
        String openid = "wx_" + field(p, "code");
        Integer userid = openids.get(openid);
        // An unknown openid is not a refusal: userid 0 and the openid tell the app to log in by
        // phone.
        if (userid == null) {
            // not bound yet: the app asks for a phone and sends the openid with user/login/phone
            return mapOf("userid", 0, "wxopenid", openid, "signkey", "", "ascStep", settings.get("ascStep"),
                    "firstLogin", false, "phone", "");
        }
        User u = users.get(userid);
        u.signkey = UUID.randomUUID().toString().replace("-", "");
        u.ascStep = (Integer) settings.get("ascStep");
        return loginBean(u, u.logins++ == 0);
    }

    void bindWx(User u, String openid) {
        // "wx_" is what an empty WeChat code turns into.
        if (openid.isEmpty() || openid.equals("wx_")) {
            throw new Refusal(FAIL, "微信授权失败");
        }
        Integer owner = openids.get(openid);
        // owner is unboxed for the comparison, so ids are compared by value; binding an openid the
        // user already holds is allowed.
        if (owner != null && owner != u.id) {
            throw new Refusal(FAIL, "该微信已绑定其他账号");
        }
        // The user's previous openid stops pointing at them.
        openids.remove(u.wxopenid);
        u.wxopenid = openid;
        openids.put(openid, u.id);
    }

    User user(Map<String, String> p) {
        // A missing userid reads as 0, and ids start at 1, so it always gives 8002.
        User u = users.get(intField(p, "userid"));
        if (u == null) {
            throw new Refusal(NOT_LOGGED_IN, "请先登录");
        }
        LocalDate today = LocalDate.now();
        // Any change of date counts as one new day: after three days away a player with 2 level-39
        // pigs still gets one dividend of 4.0.
        if (!today.equals(u.day)) {
            if (!u.l39.isEmpty()) {
                double dividend = round(u.l39.size() * RED_MONEY_EACH);
                u.redMoneyTotal = round(u.redMoneyTotal + dividend);
                credit(u, dividend, "红猪分红", 1);
            }
            // Runs after the dividend, which uses the pig count of the day that ended.
            u.newDay(today);
        }
        return u;
    }

    Map<String, Object> loginBean(User u, boolean firstLogin) {
        // The pay password itself is never sent, only whether one exists.
        return mapOf("userid", u.id, "signkey", u.signkey, "ascStep", u.ascStep, "firstLogin", firstLogin,
                "phone", u.phone, "wxopenid", u.wxopenid, "nickname", u.nickname, "alipayId", u.alipayId,
                "recomuserid", u.recomuserid, "payPwd", !u.payPwd.isEmpty(), "loginPwd", false, "status", 1,
                "authStatus", 0, "email", "", "faceurl", "", "mpopenid", "");
    }

    Map<String, Object> userInfo(User u) {
        // Built from the login answer with firstLogin false, minus ascStep.
        Map<String, Object> bean = loginBean(u, false);
        bean.remove("ascStep");
        bean.put("alipayName", u.alipayName);
        bean.put("appleUserId", "");
        bean.put("likedCount", 0);
        return bean;
    }

    Object setRecom(User u, Map<String, String> p) {
        User inviter = users.get(intField(p, "recomUserId"));
        // The inviter must exist and be another user.
        if (inviter == null || inviter == u) {
            throw new Refusal(FAIL, "邀请码无效");
        }
        // recomuserid 0 means no inviter has been set, so a user can set one only once.
        if (u.recomuserid != 0) {
            throw new Refusal(FAIL, "已经填写过邀请码");
        }
        u.recomuserid = inviter.id;
        credit(u, RECOM_MONEY, "填写邀请码奖励", 1);
        // The inviter's tType 7 goal advances, not the new user's.
        progress(inviter, 7);
        return null;
    }

    // ---- wallet ----

    void credit(User u, double amount, String tips, int ttype) {
        // amount is negative for payments; mfrom and mto record the balance before and after, so
        // paying 0.3 from 1.0 writes mfrom 1.0, mto 0.7 and money -0.3.
        double from = u.money;
        u.money = round(u.money + amount);
        if (amount > 0) {
            // moneyTotal counts income only.
            u.moneyTotal = round(u.moneyTotal + amount);
        }
        // Inserted at index 0, so the ledger stays newest first; cashAdd relies on this to find
        // the row its payment wrote.
        u.ledger.add(0, mapOf("id", id(), "userid", u.id, "instime", System.currentTimeMillis(), "money", round(amount),
                "mfrom", from, "mto", u.money, "tips", tips, "tipsmore", "", "ttype", ttype, "roundid", 0,
                "isMonth", false));
    }

    void pay(User u, double price, String tips) {
        // The small tolerance lets a player spend exactly their balance despite double rounding.
        if (price > u.money + 1e-9) {
            throw new Refusal(FAIL, "余额不足");
        }
        credit(u, -price, tips, 2);
    }

    Object accountList(User u, Map<String, String> p) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : u.ledger) {
            // An empty type returns every row; otherwise only rows whose ttype matches as text, so
            // type=3 gives withdrawals.
            if (field(p, "type").isEmpty() || field(p, "type").equals(String.valueOf(row.get("ttype")))) {
                rows.add(row);
            }
        }
        return page(rows, p);
    }

    Object cashChoice(User u) {
        List<Object> list = new ArrayList<>();
        for (int k = 0; k < CASH.length; k++) {
            // Once the new-user withdrawal has been used, its option is no longer offered.
            if (k == 0 && u.newUserCashUsed) {
                continue;
            }
            list.add(mapOf("money", BigDecimal.valueOf(CASH[k]), "point", (int) Math.round(CASH[k] * 10000),
                    "newUserOnly", k == 0, "isChecked", false));
        }
        return list;
    }

    Object cashAdd(User u, Map<String, String> p) {
        // A value that is not a number throws NumberFormatException, which handle answers with
        // 参数错误.
        BigDecimal amount = new BigDecimal(field(p, "money").trim());
        int k = 0;
        // compareTo ignores scale, so "1", "1.0" and "1.00" all match the 1 yuan option.
        while (k < CASH.length && BigDecimal.valueOf(CASH[k]).compareTo(amount) != 0) {
            k++;
        }
        if (k == CASH.length) {
            throw new Refusal(FAIL, "提现金额无效");
        }
        if (k == 0 && u.newUserCashUsed) {
            throw new Refusal(FAIL, "新人专享只能提现一次");
        }
        // Password and balance are checked before any change, so a refused withdrawal leaves the
        // balance and history as they were.
        if (u.payPwd.isEmpty()) {
            throw new Refusal(FAIL, "请先设置提现密码");
        }
        if (!u.payPwd.equals(field(p, "payPwd"))) {
            throw new Refusal(FAIL, "提现密码错误");
        }
        pay(u, CASH[k], "提现");
        // pay just inserted its ledger row at index 0; it is tagged 3 so withdrawals can be listed
        // apart from other spending.
        u.ledger.get(0).put("ttype", 3);
        if (k == 0) {
            u.newUserCashUsed = true;
        }
        // status 0 and "审核中" mark a withdrawal still under review; nothing in this server changes
        // that status later.
        u.cashes.add(0, mapOf("id", id(), "instime", System.currentTimeMillis(), "money", CASH[k], "status", 0,
                "tips", "审核中", "isMonth", false));
        // Numbers of 11 or more characters keep their first three and everything from index 7,
        // with **** between; shorter ones appear in full.
        String phone = u.phone.length() >= 11 ? u.phone.substring(0, 3) + "****" + u.phone.substring(7) : u.phone;
        notices.add("恭喜用户" + phone + "提现" + CASH[k] + "元");
        return null;
    }

    // ---- rewards and videos ----

    User.Reward reward(User u, double money, String kind) {
        User.Reward r = new User.Reward();
        r.id = id();
        r.money = money;
        r.kind = kind;
        r.insTime = now();
        u.rewards.put(r.id, r);
        return r;
    }

    Object coinInfo(User u, User.Reward r) {
        // Reports the reward as it is now, including whether it has been claimed.
        return mapOf("id", r.id, "money", r.money, "videoRemains", u.videoRemains, "got", r.got ? 1 : 0, "doubled", 0,
                "level", r.level, "mType", 0, "userId", u.id, "insTime", r.insTime, "gotMoney", 0, "gotTime", "",
                "doubleTime", "");
    }

    Object video(User u, int videoType) {
        int id = id();
        // Every call makes a new video id for this user, whatever the type.
        u.videos.put(id, videoType);
        if (videoType == 1) {
            // the app's "watch ad" task counts on this call
            progress(u, 6);
        } else if (videoType == 13 && u.happyRemains > 0) {
            // the video that pig/money/happy/init offers (MainActivity.showJoyVideo)
            u.happyRemains--;
        }
        return mapOf("id", id, "vType", videoType, "userId", u.id, "got", 0, "gotTime", "", "insTime", now());
    }

    void useVideo(User u, String videoId) {
        int id = Integer.parseInt(videoId.trim());
        // The id must come from this user's pig/money/video and can be used once; Set.add returns
        // false on a repeat. A non-numeric id throws NumberFormatException.
        if (!u.videos.containsKey(id) || !u.usedVideos.add(id)) {
            throw new Refusal(FAIL, "视频无效");
        }
    }

    Object receive(User u, Map<String, String> p) {
        User.Reward r = u.rewards.get(intField(p, "moneyId"));
        if (r == null) {
            throw new Refusal(FAIL, "奖励不存在");
        }
        if (r.got) {
            throw new Refusal(FAIL, "奖励已领取");
        }
        // An absent videoId means no video, the same as "0".
        String videoId = field(p, "videoId").isEmpty() ? "0" : field(p, "videoId");
        // the rain's video opens the game and the new-user gift's video takes it: neither doubles (mType 1)
        boolean single = r.kind.equals("rain") || r.goal != null && r.goal.tType == 8;
        boolean doubled = !videoId.equals("0") && !single;
        if (!videoId.equals("0")) {
            // The video is checked before the reward is marked claimed, so an invalid video
            // refuses the claim and leaves the reward open.
            useVideo(u, videoId);
            // The video is used up even when videoRemains is already 0; only the counter stops at
            // 0.
            if (u.videoRemains > 0) {
                u.videoRemains--;
            }
        }
        double amount = r.money;
        if (r.kind.equals("rain")) {
            // The app's rainMoney is clamped to 0 through the reward's value: 0.08 gives 0.05, and
            // a missing field gives 0.
            amount = Math.max(0, Math.min(r.money, doubleField(p, "rainMoney")));
        }
        // A doubled picture reward of 0.02 pays 0.04.
        amount = round(doubled ? amount * 2 : amount);
        r.got = true;
        credit(u, amount, r.kind.equals("goal") ? r.goal.title : rewardTitle(r.kind), 1);
        if (r.goal != null) {
            // Status 1 marks a goal whose reward was claimed.
            r.goal.status = 1;
        }
        if (r.work != null) {
            r.work.moneyId = 0;
            // Clearing moneyId and setting gotToday lets workStart refuse this job again today.
            r.work.gotToday = true;
        }
        if (r.kind.equals("picture")) {
            progress(u, 3);
        }
        // money is the reward's base value and gotMoney what was credited.
        return mapOf("id", r.id, "money", r.money, "gotMoney", amount, "got", 1, "doubled", doubled ? 1 : 0,
                "videoId", doubled ? Integer.parseInt(videoId.trim()) : 0, "userId", u.id, "level", r.level,
                "mType", single ? 1 : 0, "title", rewardTitle(r.kind), "insTime", r.insTime, "gotTime", now(), "videoRemains",
                u.videoRemains);
    }

    /**
     * Goal rewards fall to the default here, though their ledger entries carry the goal's own
     * title.
     */
    static String rewardTitle(String kind) {
        switch (kind) {
            case "upgrade":
                return "解锁新等级奖励";
            case "picture":
                return "拼图奖励";
            case "rain":
                return "红包雨奖励";
            case "work":
                return "打工奖励";
            default:
                return "任务奖励";
        }
    }

    // ---- game data ----

    Object dataSet(User u, Map<String, String> p) {
        int version = intField(p, "myVersion");
        // An upload whose myVersion is below the stored one is dropped, but the upload time and
        // the gift count below still advance.
        if (u.dataStr == null || version >= u.myVersion) {
            // the app shifts each character by the step of its login (ascStep): shifted back, it is the GameBean JSON
            StringBuilder game = new StringBuilder(field(p, "dataStr"));
            for (int c = 0; c < game.length(); c++) {
                // With ascStep 3 the app sends '~' for '{', and 126 minus 3 gives back 123.
                game.setCharAt(c, (char) (game.charAt(c) - u.ascStep));
            }
            u.dataStr = game.toString();
            u.myVersion = version;
        }
        u.dataSetAt = System.currentTimeMillis();
        List<Object> gifts = new ArrayList<>();
        // Counts every upload, kept or dropped.
        if (++u.dataSets % 5 == 0) {
            // a flying gift every fifth upload: one minute of the best pig level reached
            String uuid = UUID.randomUUID().toString();
            // 60 doubled once per level above 1: best level 5 gives 960; the cap of 38 keeps the
            // shift within a long.
            BigDecimal point = BigDecimal.valueOf(60L << Math.min(u.maxLevel - 1, 38));
            // Expiry is five minutes, the same as expSeconds and expTime in the reply.
            u.giftEnds.put(uuid, System.currentTimeMillis() + 300_000);
            gifts.add(mapOf("uuid", uuid, "point", point, "expSeconds", 300,
                    "expTime", LocalDateTime.now().plusSeconds(300).format(TIME)));
        }
        return gifts;
    }

    Object dataInfo(User u) {
        if (u.dataStr == null) {
            // Until the first upload every user gets a fresh starting game.
            return newGame(u);
        }
        try {
            JsonElement game = JsonParser.parseString(u.dataStr);
            if (game.isJsonObject()) {
                // offline earnings: the uploaded rate per second (pointSpeed) for the time since the last
                // upload, once the app has missed two of its 60-second uploads
                JsonElement speed = game.getAsJsonObject().get("pointSpeed");
                // Seconds since the last upload, rounded down.
                long away = (System.currentTimeMillis() - u.dataSetAt) / 1000;
                BigDecimal offline = BigDecimal.ZERO;
                if (away > 120 && speed != null && !speed.isJsonNull()) {
                    // With pointSpeed 2.5 and 600 seconds away, offline is 1500.
                    offline = speed.getAsBigDecimal().multiply(BigDecimal.valueOf(away));
                    // Resetting the upload time stops the next pig/data/info from paying the same
                    // period again.
                    u.dataSetAt = System.currentTimeMillis();
                }
                // Only the parsed copy gets the field; the stored game text is unchanged.
                game.getAsJsonObject().addProperty("offlinePoints", offline);
            }
            return game;
        } catch (JsonParseException e) {
            // Text that is not JSON goes back as the stored string.
            return u.dataStr;
        }
    }

    Object newGame(User u) {
        List<Object> configs = new ArrayList<>();
        for (int level = 1; level <= 39; level++) {
            // Each level costs twice the one below: level 1 costs 100 and level 10 costs 51200.
            BigDecimal price = BigDecimal.valueOf(100L << (level - 1));
            // Money per level is level divided by 100, so level 39 gives 0.39.
            BigDecimal money = BigDecimal.valueOf(level).movePointLeft(2);
            configs.add(mapOf("level", level, "name", "LV" + level, "beginPoint", price,
                    "growPoint", BigDecimal.valueOf(1L << (level - 1)), "pricePoint", price, "pointCount", 0,
                    "pointRiseRemains", 20, "beginMoney", money, "priceMoney", money, "moneyCount", 0,
                    "giftMoney", BigDecimal.ZERO, "model", "", "userId", u.id));
        }
        List<Object> pigs = new ArrayList<>();
        // The new game holds one level-1 pig at location 1, outside the bag.
        pigs.add(mapOf("level", 1, "location", 1, "isBag", 0, "insTime", System.currentTimeMillis(),
                "growPoint", BigDecimal.ONE, "l38ColorIndex", 0, "l38Id", 0, "l39Id", 0, "userId", u.id));
        return mapOf("userId", u.id, "myVersion", u.myVersion, "currentLevel", 1, "freeLevel1", 0, "freeLevel2", 0,
                "bagCount", u.bagCells, "moneyPercent", 10, "pointPercent", 10, "getPointRemains", "",
                "pointBalance", BigDecimal.valueOf(1000), "pointSpeed", BigDecimal.ONE, "offlinePoints", BigDecimal.ZERO,
                "myPigList", pigs, "pigConfigList", configs);
    }

    Object make38(User u, Map<String, String> p) {
        // Both locations are parsed only so that a non-number is refused with 参数错误.
        intField(p, "loc1");
        intField(p, "loc2");
        int colour = 0;
        // Takes the lowest colour from 0 to 4 not held yet: holding 0, 1 and 3 gives colour 2.
        while (colour < 5 && u.l38.containsValue(colour)) {
            colour++;
        }
        if (colour == 5) {
            // every colour is already held: cash instead of a pig
            credit(u, L38_MONEY, "合成38级小猪红包", 1);
            // id 0 and colorIndex -1 tell the app no pig was made.
            return mapOf("id", 0, "colorIndex", -1, "redMoney", L38_MONEY, "live", 0, "insTime", now(), "userId", u.id);
        }
        int id = id();
        u.l38.put(id, colour);
        return mapOf("id", id, "colorIndex", colour, "redMoney", 0, "live", 1, "insTime", now(), "userId", u.id);
    }

    Object make39(User u, Map<String, String> p) {
        Set<Integer> ids = new HashSet<>();
        Set<Integer> colours = new HashSet<>();
        // Ids are separated by commas; blank parts are skipped and a non-number is answered with
        // 参数错误.
        for (String part : field(p, "l38Ids").split(",")) {
            if (!part.trim().isEmpty()) {
                int id = Integer.parseInt(part.trim());
                ids.add(id);
                // Ids not held at level 38 map to -1, which is removed below, so they lower the
                // colour count.
                colours.add(u.l38.getOrDefault(id, -1));
            }
        }
        colours.remove(-1);
        // Exactly five distinct held pigs of five colours are needed; any other list changes
        // nothing.
        if (ids.size() != 5 || colours.size() != 5) {
            throw new Refusal(FAIL, "需要5只不同颜色的38级小猪");
        }
        // The five pigs are used up and one level-39 pig takes their place.
        u.l38.keySet().removeAll(ids);
        int id = id();
        u.l39.add(id);
        return mapOf("id", id, "colorIndex", -1, "redMoney", 0, "live", 1, "insTime", now(), "userId", u.id);
    }

    // ---- sign-in ----

    /** Starts a new 7-day cycle when the last one is over or a day was missed. */
    void rollSign(User u) {
        LocalDate today = LocalDate.now();
        if (u.signStart != null) {
            // Whole days from the cycle's first day to today.
            long passed = ChronoUnit.DAYS.between(u.signStart, today);
            boolean over = passed >= 7;
            // Only days before today are checked: a day passed unsigned ends the cycle, while
            // today may still be unsigned.
            for (int d = 0; d < Math.min(passed, 7) && !over; d++) {
                over = u.signStatus[d] == 0;
            }
            if (!over) {
                return;
            }
            // The count of days goes on only when exactly seven days passed with all seven signed;
            // a second full week then shows days 8 to 14, and anything else starts again at day 1.
            boolean streak = passed == 7;
            for (int d = 0; d < 7 && streak; d++) {
                streak = u.signStatus[d] == 1;
            }
            u.signBase = streak ? u.signBase + 7 : 0;
        }
        // The first call for a user, and any ended cycle, start a new week today.
        u.signStart = today;
        Arrays.fill(u.signStatus, 0);
        Arrays.fill(u.signDouble, 0);
        Arrays.fill(u.signTime, null);
    }

    Map<String, Object> signItem(User u, int d, double money) {
        // An unsigned day shows the midnight that starts it.
        String time = u.signTime[d] != null ? u.signTime[d] : u.signStart.plusDays(d).atStartOfDay().format(TIME);
        // videoRemains is 1 until the day has been doubled; days counts on from signBase.
        return mapOf("status", u.signStatus[d], "isDouble", u.signDouble[d], "money", money, "insTime", time,
                "videoRemains", u.signDouble[d] == 0 ? 1 : 0, "days", u.signBase + 1 + d);
    }

    Object signDo(User u, String videoId) {
        rollSign(u);
        // rollSign leaves fewer than seven days since the start, so d is always an index from 0 to
        // 6.
        int d = (int) ChronoUnit.DAYS.between(u.signStart, LocalDate.now());
        double amount = 0;
        boolean withVideo = !videoId.isEmpty() && !videoId.equals("0");
        if (u.signStatus[d] == 0) {
            u.signStatus[d] = 1;
            u.signTime[d] = now();
            amount += SIGN_MONEY[d];
        } else if (!withVideo) {
            throw new Refusal(FAIL, "今天已经签到过了");
        }
        if (withVideo) {
            if (u.signDouble[d] == 1) {
                throw new Refusal(FAIL, "今天已经翻倍过了");
            }
            // The video is checked before signDouble is set, so an invalid one refuses and the day
            // can still be doubled; the signing done above stays.
            useVideo(u, videoId);
            u.signDouble[d] = 1;
            // Signing and doubling in one call on day 3 pays 0.02 twice, 0.04.
            amount += SIGN_MONEY[d];
        }
        amount = round(amount);
        credit(u, amount, "签到奖励", 1);
        // The reply carries the amount paid by this call, not the day's base amount.
        return signItem(u, d, amount);
    }

    // ---- tasks and work ----

    void progress(User u, int tType) {
        for (User.Goal g : u.goals) {
            // Only goals in status 2 count: on reaching their total they move to 3 with a reward
            // waiting, and receive sets them to 1, so extra steps after that add nothing.
            if (g.tType == tType && g.status == 2) {
                g.finishCount++;
                if (g.finishCount >= g.totalCount) {
                    g.status = 3;
                    User.Reward r = reward(u, g.money, "goal");
                    r.goal = g;
                    g.moneyId = r.id;
                }
            }
        }
    }

    Object taskList(User u) {
        List<Object> list = new ArrayList<>();
        for (User.Goal g : u.goals) {
            list.add(mapOf("id", g.id, "title", g.title, "money", g.money, "moneyId", g.moneyId, "status", g.status,
                    "tType", g.tType, "finishCount", g.finishCount, "totalCount", g.totalCount,
                    "videoRemains", g.tType == 6 ? g.totalCount - g.finishCount : u.videoRemains,
                    "achieve", g.achieve, "icon", "", "insTime", now(), "userId", u.id, "weight", g.id, "tips", ""));
        }
        return list;
    }

    /** Ends a job whose time is up and leaves its reward waiting. */
    void settle(User u, User.Work w) {
        // A job that is not running (endAt 0) or still running is left as it is.
        if (w.endAt > 0 && System.currentTimeMillis() >= w.endAt) {
            w.endAt = 0;
            User.Reward r = reward(u, w.money, "work");
            r.work = w;
            w.moneyId = r.id;
        }
    }

    Object workDO(User u, User.Work w) {
        long left = Math.max(0, w.endAt - System.currentTimeMillis());
        // Seconds are rounded up, so 1500 ms left shows 2, and an ended job shows 0.
        return mapOf("id", w.workId, "userId", u.id, "sName", w.name, "leftSeconds", (int) ((left + 999) / 1000),
                "insTime", time(w.startAt), "endTime", time(w.endAt));
    }

    Object workList(User u) {
        List<Object> list = new ArrayList<>();
        for (User.Work w : u.works.values()) {
            // Settling first means a job whose time is up appears without workDO and with its
            // reward id.
            settle(u, w);
            list.add(mapOf("name", w.name, "nameShow", w.nameShow, "icon", "", "minute", w.minute, "money", w.money,
                    "moneyId", w.moneyId, "gotToday", w.gotToday, "workDO", w.endAt > 0 ? workDO(u, w) : null,
                    "videoRemains", u.videoRemains));
        }
        return list;
    }

    Object workStart(User u, String name) {
        User.Work w = u.works.get(name);
        if (w == null) {
            throw new Refusal(FAIL, "没有这份工作");
        }
        // Only one job may run at a time; finished jobs are settled first so they do not block a
        // new one.
        for (User.Work other : u.works.values()) {
            settle(u, other);
            if (other.endAt > 0) {
                throw new Refusal(FAIL, "正在打工中");
            }
        }
        // A job's waiting reward must be claimed before it can run again.
        if (w.moneyId > 0) {
            throw new Refusal(FAIL, "请先领取奖励");
        }
        if (w.gotToday) {
            throw new Refusal(FAIL, "今天已经完成了");
        }
        w.workId = id();
        w.startAt = System.currentTimeMillis();
        // care's 5 minutes end 300000 ms after the start.
        w.endAt = w.startAt + w.minute * 60_000L;
        return workDO(u, w);
    }

    // ---- helpers ----

    double bagPrice(User u) {
        // Up to four cells the price is 0.05; each cell above three adds 0.05.
        return round(BAG_PRICE * Math.max(1, u.bagCells - 3));
    }

    int id() {
        return nextId++;
    }

    /**
     * pageindex starts at 1, with defaults 1 and 10 and anything below 1 raised to 1. With 23
     * rows, page 3 of size 10 returns rows 20 to 22, and a page past the end returns an empty
     * list.
     */
    static <T> List<T> page(List<T> rows, Map<String, String> p) {
        int index = Math.max(1, field(p, "pageindex").isEmpty() ? 1 : intField(p, "pageindex"));
        int size = Math.max(1, field(p, "pagesize").isEmpty() ? 10 : intField(p, "pagesize"));
        int from = Math.min(rows.size(), (index - 1) * size);
        // Copying the slice keeps later changes to the row list out of the returned page.
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    /**
     * Arguments alternate key and value, and keys must be strings; the linked map keeps that order
     * in the JSON.
     */
    static Map<String, Object> mapOf(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) {
            map.put((String) kv[k], kv[k + 1]);
        }
        return map;
    }

    static String field(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value;
    }

    static int intField(Map<String, String> p, String key) {
        // A blank field reads as 0; other text that is not an int throws NumberFormatException,
        // which handle answers with 参数错误.
        return field(p, key).trim().isEmpty() ? 0 : Integer.parseInt(field(p, key).trim());
    }

    static double doubleField(Map<String, String> p, String key) {
        return field(p, key).trim().isEmpty() ? 0 : Double.parseDouble(field(p, key).trim());
    }

    static double round(double money) {
        // Money is kept to four decimal places, so 0.1 + 0.2 comes out as 0.3.
        return Math.round(money * 10000) / 10000.0;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static String time(long millis) {
        // Uses the system's time zone, as now() does.
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), java.time.ZoneId.systemDefault()).format(TIME);
    }
}
