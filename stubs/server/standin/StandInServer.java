// Stand-in for the app's outside servers: the live API, the lottery gateway, the upload endpoint, the
// log sink and the public-IP probe, all on one loopback port of this machine. Each part of the app
// registers the calls of its jobs in its own file (CommonServices, MainServices, LiveServices,
// LotteryGateway, ToyServices). The answers come from what a call carries and what the stand-in holds.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StandInServer {
    /** The system property through which the app finds its servers (see AppContext). */
    public static final String URL_PROPERTY = "server.url";

    /** A live API call or a gateway call; the return value is the whole reply body. */
    public interface Service {
        Object call(Call call) throws Exception;
    }

    /** A handler of a path of its own. */
    public interface Route {
        void handle(HttpExchange exchange) throws Exception;
    }

    private static final Map<String, Service> services = new ConcurrentHashMap<>();
    private static final Map<String, Service> gateway = new ConcurrentHashMap<>();
    private static HttpServer server;
    public static String url;

    /** Starts the servers once, on a free loopback port, and points the app at them. */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.setExecutor(Executors.newCachedThreadPool());
            url = "http://127.0.0.1:" + server.getAddress().getPort();
            route("/api/public/", exchange -> {
                Call call = new Call(exchange, false);
                reply(exchange, dispatch(services, key(call.param("service"), null), call));
            });
            route("/gateway", exchange -> {
                Call call = new Call(exchange, true);
                String method = call.header.getString("method");
                String flag = call.data.getString("flag");
                Service s = gateway.get(key(method, flag));
                reply(exchange, dispatch(gateway, s != null ? key(method, flag) : key(method, null), call));
            });
            route("/checkip", exchange -> reply(exchange, exchange.getRemoteAddress().getAddress().getHostAddress() + "\n"));
            CommonServices.register();
            MainServices.register();
            LiveServices.register();
            LotteryGateway.register();
            ToyServices.register();
            server.start();
        }
        System.setProperty(URL_PROPERTY, url);
        return url;
    }

    /** A live API service, by its name in the "service" parameter (case does not count). */
    public static void service(String name, Service s) {
        services.put(key(name, null), s);
    }

    /** A gateway call, by header.method and data.flag; a null flag takes every flag not named. */
    public static void gateway(String method, String flag, Service s) {
        gateway.put(key(method, flag), s);
    }

    /** Any other path, answered by a handler of its own. */
    public static void route(String path, Route handler) {
        server.createContext(path, exchange -> {
            try {
                handler.handle(exchange);
            } catch (Throwable e) {
                e.printStackTrace();
                exchange.sendResponseHeaders(500, -1);
            } finally {
                exchange.close();
            }
        });
    }

    private static String key(String name, String flag) {
        return (name == null ? "" : name.toLowerCase()) + (flag == null ? "" : "#" + flag);
    }

    private static Object dispatch(Map<String, Service> table, String key, Call call) throws Exception {
        Service s = table.get(key);
        if (s == null) {
            return table == gateway ? Gateway.fail(404, "no such call: " + key) : Live.fail(404, "no such service: " + key);
        }
        return s.call(call);
    }

    public static void reply(HttpExchange exchange, Object body) throws IOException {
        byte[] bytes = (body instanceof String ? (String) body : JSON.toJSONString(body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", body instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** What a request carries: query and form parameters, or the gateway's JSON header and data. */
    public static final class Call {
        public final HttpExchange exchange;
        public final Map<String, String> params = new ConcurrentHashMap<>();
        public final byte[] body;
        public JSONObject header = new JSONObject();
        public JSONObject data = new JSONObject();

        Call(HttpExchange exchange, boolean json) throws IOException {
            this.exchange = exchange;
            this.body = readAll(exchange.getRequestBody());
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (json) {
                JSONObject envelope = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                if (envelope != null) {
                    if (envelope.getJSONObject("header") != null) header = envelope.getJSONObject("header");
                    if (envelope.getJSONObject("data") != null) data = envelope.getJSONObject("data");
                }
            } else if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parse(String query) throws IOException {
            if (query == null || query.isEmpty()) return;
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        public String requestHeader(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    /** Live API replies: {"ret":200,"msg":"","data":{"code":..,"msg":..,"info":[..]}}. */
    public static final class Live {
        public static JSONObject ok(Object... info) {
            return reply(0, "", info);
        }

        public static JSONObject fail(int code, String msg) {
            return reply(code, msg);
        }

        public static JSONObject reply(int code, String msg, Object... info) {
            JSONObject data = new JSONObject();
            data.put("code", code);
            data.put("msg", msg);
            JSONArray list = new JSONArray();
            for (Object o : info) list.add(o);
            data.put("info", list);
            JSONObject r = new JSONObject();
            r.put("ret", 200);
            r.put("msg", "");
            r.put("data", data);
            return r;
        }
    }

    /** Lottery gateway replies: {"header":{"errorCode":..,"errorMsg":..},"data":..}. */
    public static final class Gateway {
        public static JSONObject ok(Object data) {
            JSONObject r = fail(0, "");
            r.put("data", data);
            return r;
        }

        public static JSONObject fail(int code, String msg) {
            JSONObject header = new JSONObject();
            header.put("errorCode", code);
            header.put("errorMsg", msg);
            JSONObject r = new JSONObject();
            r.put("header", header);
            return r;
        }
    }
}
