// Stand-in for the SDK's server: checks a channel login and makes orders, on loopback.
//   POST /{shortName}/login/{pkey}  sess, channelid, uin  ->  {"userId", "token"}
//   POST /{shortName}/order/{pkey}                         ->  {"orderId"}
// A channel user keeps one userId; each login gets a new token, each order a new id. Other paths
// answer 404. Each request's path and parameters are printed.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class SdkServer {

    public static final int PORT = 8710;

    /** Parameters of the last request, for whoever started the server. */
    public static volatile Map<String, String> lastParams;

    private static final Map<String, String> users = new HashMap<>();
    private static final AtomicLong orders = new AtomicLong();

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("SDK server stand-in on 127.0.0.1:" + (args.length > 0 ? args[0] : PORT));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", SdkServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> params = parse(query != null ? query + "&" + body : body);
        String[] path = exchange.getRequestURI().getPath().split("/");
        System.out.println("SDK server: " + exchange.getRequestURI().getPath() + " " + params);
        lastParams = params;
        String answer = null;
        if (path.length == 4 && path[2].equals("login")) {
            String userId;
            synchronized (users) {
                userId = users.computeIfAbsent(params.get("channelid") + ":" + params.get("uin"),
                        key -> String.valueOf(users.size() + 1));
            }
            answer = "{\"userId\":\"" + userId + "\",\"token\":\"" + UUID.randomUUID() + "\"}";
        } else if (path.length == 4 && path[2].equals("order")) {
            answer = "{\"orderId\":\"" + System.currentTimeMillis() + orders.incrementAndGet() + "\"}";
        }
        byte[] bytes = (answer != null ? answer : "not found").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer != null ? 200 : 404, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new HashMap<>();
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            if (!kv[0].isEmpty()) {
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }
}
