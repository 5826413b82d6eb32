package appserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's server (it can't be had): answers GET /invite/poster?token= with the
 * invite code of that token's user, the poster URLs and the download address it was started
 * with, as JSON; 401 for an unknown token. Listens on a loopback port (0 = any free one).
 */
public class InviteServer {

    private final HttpServer server;

    /** users: token -> invite code */
    public InviteServer(int port, Map<String, String> users, List<String> posters, String downloadAddress) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/invite/poster", exchange -> {
            String code = users.get(token(exchange.getRequestURI().getRawQuery()));
            if (code == null) {
                exchange.sendResponseHeaders(401, -1);
            } else {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("inviteCode", code);
                data.put("downloadAddress", downloadAddress);
                data.put("posterList", posters);
                byte[] body = new Gson().toJson(data).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
    }

    private static String token(String query) throws UnsupportedEncodingException {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("token=")) {
                return URLDecoder.decode(pair.substring(6), "UTF-8");
            }
        }
        return null;
    }

    /** The address for the app's "api_base_url" setting. */
    public String baseUrl() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
