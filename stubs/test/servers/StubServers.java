// Stand-in servers (not the real ones), for the tests and the example only: the SDK's pay server and
// the channel's user check, both on 127.0.0.1:443 over TLS. stubs/hosts points the code's host names
// here; stubs/truststore.p12 trusts the certificate in stubs/server.p12, which names all three hosts.
package servers;

import com.daldara.game.common.util.Md5;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServers {
    /** The pay server's setting: 1 pays on the web page, anything else through the channel. */
    public static int payMode = 2;
    private static final String SIGN_KEY = "YOUR_SDK_SIGN_KEY";
    private static final AtomicInteger ORDERS = new AtomicInteger();
    private static HttpsServer server;

    public static synchronized void start() throws Exception {
        if (server != null) return;
        char[] password = "changeit".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/server.p12")) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/v2/game/init", StubServers::gameInit);
        server.createContext("/v2/checkUserInfo", StubServers::checkUser);
        server.start();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        server = null;
    }

    /** POST form: the sign covers money, serverId and roleId; money must be above 0. */
    private static void gameInit(HttpExchange exchange) throws IOException {
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        TreeMap<String, String> signed = new TreeMap<>();
        for (String key : new String[]{"money", "serverId", "roleId"}) signed.put(key, form.get(key));
        signed.put("key", SIGN_KEY);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : signed.entrySet()) {
            text.append(text.length() > 0 ? "&" : "").append(e.getKey()).append("=").append(e.getValue());
        }
        String answer;
        if (!Md5.MD5(text.toString()).equals(form.get("sign"))) {
            answer = "{\"status\":0,\"msg\":\"签名错误\"}";
        } else if (!(parseMoney(form.get("money")) > 0)) {
            answer = "{\"status\":0,\"msg\":\"金额错误\"}";
        } else {
            String orderNum = "BR" + System.currentTimeMillis() + ORDERS.incrementAndGet();
            answer = "{\"status\":1,\"payMode\":" + payMode + ",\"payUrl\":\"https://sdk.pay.a.gameapi.example/pay?orderNum=" + orderNum
                    + "\",\"orderInfo\":{\"orderNum\":\"" + orderNum + "\",\"orderMoney\":\"" + form.get("money") + "\"}}";
        }
        reply(exchange, answer);
    }

    /** GET: 1 when uid, token and product_code are all given, else 0. */
    private static void checkUser(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        boolean known = true;
        for (String key : new String[]{"uid", "token", "product_code"}) known &= !query.getOrDefault(key, "").isEmpty();
        reply(exchange, known ? "1" : "0");
    }

    private static double parseMoney(String money) {
        try {
            return Double.parseDouble(money);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static Map<String, String> parse(String text) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
