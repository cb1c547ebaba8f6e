// Stand-in for the reward server behind MyHttpPath: a small HTTP server on 127.0.0.1 that checks a
// reward request the way MyRPBridge builds it and answers with an encrypted reward. Start it from
// code with RewardServer.start(port) (0 picks a free port), or on its own with main and a port.
package rpserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tool.myDevice.device.MyDeviceInfo;
import com.tool.myEncrypt.MyAES;
import com.tool.myEncrypt.MyMD5;
import com.tool.myHttp.MyHttpPath;
import com.tool.myRP.rpRequest.MyRewardRequestData;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RewardServer {
    private static final String SIGN_SALT = "YOUR_SIGN_SALT";
    private static final Gson GSON = new Gson();

    private final HttpServer server;

    private RewardServer(HttpServer server) {
        this.server = server;
    }

    public static RewardServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(MyHttpPath.Path_Reward_Imp, RewardServer::handle);
        server.start();
        return new RewardServer(server);
    }

    /** The value for MyHttpPath.Path_Base. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        RewardServer server = start(Integer.parseInt(args[0]));
        System.out.println("reward server at " + server.baseUrl() + MyHttpPath.Path_Reward_Imp);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            reply = reward(exchange);
        } catch (RuntimeException e) {
            reply = error(400, "bad request: " + e.getMessage());
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String reward(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("access_token");
        if (token == null || token.isEmpty())
            return error(401, "missing access_token");

        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : (rawQuery == null ? "" : rawQuery).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }

        MyDeviceInfo info;
        try {
            info = GSON.fromJson(MyAES.decrypt(query.getOrDefault("info", ""), true), MyDeviceInfo.class);
        } catch (RuntimeException e) {
            return error(400, "info does not decrypt");
        }
        if (info == null || !MyMD5.getMD5Hash(info.bundle + query.get("svn") + info.vn + info.ts + SIGN_SALT).equals(info.vs))
            return error(403, "bad signature");

        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        MyRewardRequestData request = GSON.fromJson(MyAES.decrypt(body, true), MyRewardRequestData.class);

        Map<String, Object> reward = new LinkedHashMap<>();
        reward.put("atid", request.atid);
        reward.put("adPlatform", request.adPlatform);
        reward.put("amount", Math.max(1, Math.round(request.ecpm)));
        return MyAES.encrypt(GSON.toJson(reward), true);
    }

    private static String error(int code, String message) {
        Map<String, Object> err = new LinkedHashMap<>();
        err.put("code", code);
        err.put("msg", message);
        return GSON.toJson(err);
    }
}
