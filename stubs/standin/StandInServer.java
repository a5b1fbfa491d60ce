/*
 * Stand-in for the servers the uploads talk to, which can't be reached here: Google's ClientLogin,
 * YouTube's upload feed and Facebook's video REST server, on the JDK's HTTP server at 127.0.0.1.
 * Point the settings gremlin.clientlogin.url, gremlin.youtube.url and gremlin.facebook.url at it
 * (see the README). It keeps every upload it accepts in memory.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer {
    /** The bodies of the accepted YouTube uploads. */
    public final List<byte[]> youtubeUploads = new CopyOnWriteArrayList<byte[]>();
    /** The bodies of the Facebook posts. */
    public final List<byte[]> facebookPosts = new CopyOnWriteArrayList<byte[]>();
    final Map<String, String> tokens = new HashMap<String, String>();
    HttpServer server;

    public StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/accounts/ClientLogin", this::clientLogin);
        server.createContext("/feeds/api/users/default/uploads", this::youtubeUpload);
        server.createContext("/restserver.php", this::facebookPost);
        server.start();
    }

    /** The address to put in the settings: http://127.0.0.1:PORT */
    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    void clientLogin(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : new String(read(exchange), "UTF-8").split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2)
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        String user = form.get("Email"), password = form.get("Passwd");
        // Any non-empty Email and Passwd are accepted and given a fresh token, unlike Google's
        // ClientLogin, which checks them against a real account.
        if (user == null || user.isEmpty() || password == null || password.isEmpty()) {
            answer(exchange, 403, "text/plain", "Error=BadAuthentication\n");
            return;
        }
        String token = UUID.randomUUID().toString();
        synchronized (tokens) {
            tokens.put(token, user);
        }
        answer(exchange, 200, "text/plain", "SID=" + token + "\nLSID=" + token + "\nAuth=" + token + "\n");
    }

    void youtubeUpload(HttpExchange exchange) throws IOException {
        byte[] body = read(exchange);
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        boolean known;
        synchronized (tokens) {
            known = authorization != null && authorization.startsWith("GoogleLogin auth=")
                    && tokens.containsKey(authorization.substring("GoogleLogin auth=".length()));
        }
        if (!known) {
            answer(exchange, 401, "text/plain", "Token invalid");
        } else if (type == null || !type.startsWith("multipart/related")) {
            answer(exchange, 400, "text/plain", "Expected multipart/related");
        } else {
            // The body is kept whole, and its multipart parts, metadata and video, are never
            // parsed or checked as YouTube would.
            youtubeUploads.add(body);
            answer(exchange, 201, "application/atom+xml",
                    "<entry xmlns='http://www.w3.org/2005/Atom'><id>" + youtubeUploads.size() + "</id></entry>");
        }
    }

    void facebookPost(HttpExchange exchange) throws IOException {
        // Every post is stored and answered with 200, with no check of its parameters, signature
        // or session, which Facebook's REST server required.
        facebookPosts.add(read(exchange));
        answer(exchange, 200, "application/json", "{\"vid\":" + facebookPosts.size() + "}");
    }

    static byte[] read(HttpExchange exchange) throws IOException {
        return exchange.getRequestBody().readAllBytes();
    }

    static void answer(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stand-in servers at " + server.base());
    }
}
