/*
 * Stand-in for the claw-machine game server, which is not in this repository. It runs in-process
 * on 127.0.0.1 and answers the app's Api calls (POST /api/<call>, form params) from
 * gameserver.json beside it and from each request, keeping users' balances, gifts and sign-ins
 * while it runs. Replies carry "status" (1 accepted, 0 refused) and a "descrp" message.
 */
package gameserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;

public class GameServer {

    private final HttpServer server;
    private final JSONObject data;

    private GameServer() throws IOException {
        data = JSON.parseObject(read(GameServer.class.getResourceAsStream("gameserver.json")));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String call = exchange.getRequestURI().getPath().substring("/api/".length());
                byte[] body = answer(call, form(read(exchange.getRequestBody()))).toJSONString()
                        .getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    /** Starts a server with a fresh copy of the data file, on a free port. */
    public static GameServer start() throws IOException {
        return new GameServer();
    }

    /** The address to point the app's "server" setting at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized JSONObject answer(String call, Map<String, String> params) {
        switch (call) {
            case "checkUpdate":
                return checkUpdate(params.get("ver_num"));
            case "getRankList":
                return ok("data", page(data.getJSONArray("ranks"), params));
            case "checkNewUser":
                return checkNewUser(user(params));
            case "getUserAward":
                return getUserAward(user(params));
            case "getUserInfo":
                return getUserInfo(user(params));
            case "getSignInBonus":
                return ok("data", data.getJSONArray("sign_in_bonus"));
            case "sendQianDao":
                return sendQianDao(user(params));
            case "getTerm":
                return ok("data", data.getJSONArray("terms"));
            case "getFaxian":
                return ok("data", data.getJSONArray("faxian"));
            case "getGameList":
                return getGameList(params);
            case "getBanner":
                return ok("data", data.getJSONArray("banners"));
            default:
                return refuse("unknown call " + call);
        }
    }

    private JSONObject checkUpdate(String verNum) {
        JSONObject version = data.getJSONObject("version");
        JSONObject info = new JSONObject();
        boolean newer = !version.getString("ver_num").equals(verNum);
        info.put("package", newer ? version.getString("package") : "");
        info.put("description", newer ? version.getString("description") : "");
        return ok("data", info);
    }

    private JSONObject checkNewUser(JSONObject user) {
        if (user == null || !user.getBooleanValue("new_user")) {
            return refuse("不是新用户");
        }
        JSONObject info = new JSONObject();
        info.put("msg", "新用户注册赠送" + data.getIntValue("new_user_award") + "币");
        return ok("data", info);
    }

    private JSONObject getUserAward(JSONObject user) {
        if (user == null || !user.getBooleanValue("new_user")) {
            return refuse("奖励已领取");
        }
        user.put("new_user", false);
        user.put("balance", user.getIntValue("balance") + data.getIntValue("new_user_award"));
        return ok("balance", user.getIntValue("balance"));
    }

    private JSONObject getUserInfo(JSONObject user) {
        if (user == null) {
            return refuse("请先登录");
        }
        return ok("data", user);
    }

    /**
     * Signs the user in for today: refused when already done today; the streak goes on from
     * yesterday, else starts again at 1, and after the last bonus day starts again too. The day's
     * bonus is added to the balance.
     */
    private JSONObject sendQianDao(JSONObject user) {
        if (user == null) {
            return refuse("请先登录");
        }
        LocalDate today = LocalDate.now();
        LocalDate last = Instant.ofEpochSecond(user.getLongValue("last_sign_time"))
                .atZone(ZoneId.systemDefault()).toLocalDate();
        if (last.equals(today)) {
            return refuse("今天已经签到过了");
        }
        JSONArray bonus = data.getJSONArray("sign_in_bonus");
        int days = last.equals(today.minusDays(1)) ? user.getIntValue("continuous_sign_days") + 1 : 1;
        if (days > bonus.size()) {
            days = 1;
        }
        int award = bonus.getJSONObject(days - 1).getIntValue("bonus");
        user.put("continuous_sign_days", days);
        user.put("last_sign_time", System.currentTimeMillis() / 1000);
        user.put("balance", user.getIntValue("balance") + award);
        JSONObject reply = ok("balance", user.getIntValue("balance"));
        reply.put("descrp", "签到成功，获得" + award + "币");
        return reply;
    }

    /** The term's games from limit_begin, at most limit_num of them; an empty page is refused. */
    private JSONObject getGameList(Map<String, String> params) {
        JSONArray games = new JSONArray();
        for (Object game : data.getJSONArray("games")) {
            if (((JSONObject) game).getString("term_id").equals(params.get("term_id"))) {
                games.add(game);
            }
        }
        JSONArray page = page(games, params);
        if (page.isEmpty()) {
            return refuse("没有更多了");
        }
        return ok("info", page);
    }

    private static JSONArray page(JSONArray items, Map<String, String> params) {
        int begin = Integer.parseInt(params.get("limit_begin"));
        int end = Math.min(items.size(), begin + Integer.parseInt(params.get("limit_num")));
        JSONArray page = new JSONArray();
        for (int i = begin; i < end; i++) {
            page.add(items.get(i));
        }
        return page;
    }

    private JSONObject user(Map<String, String> params) {
        for (Object user : data.getJSONArray("users")) {
            if (((JSONObject) user).getString("token").equals(params.get("token"))) {
                return (JSONObject) user;
            }
        }
        return null;
    }

    private static JSONObject ok(String key, Object value) {
        JSONObject reply = new JSONObject();
        reply.put("status", 1);
        reply.put("descrp", "");
        reply.put(key, value);
        return reply;
    }

    private static JSONObject refuse(String message) {
        JSONObject reply = new JSONObject();
        reply.put("status", 0);
        reply.put("descrp", message);
        return reply;
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }
}
