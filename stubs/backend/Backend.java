// Stand-in for the app's HTTP backend, a remote service that can't be had here: a small server on
// this machine (JDK HttpServer) at the base URL of the setting `api_base_url`. Routes answer in the
// app's envelope {"code":1,"msg":"","data":...} (code 1 = success, an error has another code and a
// message); their state lives in memory and is computed from what the app sent. Route groups
// register themselves in start(); add routes as the jobs that call them come in.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Backend {

    /** One route: computes the envelope's data from the call, or throws a Failure. */
    public interface Route {
        Object handle(Call call) throws Failure;
    }

    /** An error answer: the envelope's code and msg. */
    public static final class Failure extends Exception {
        final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public Failure(String msg) {
            this(0, msg);
        }
    }

    /** What the app sent: method, path under the base URL, query parameters and body. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final byte[] body;
        private final com.sun.net.httpserver.Headers headers;

        Call(String method, String path, Map<String, String> query, byte[] body, com.sun.net.httpserver.Headers headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }

        public String header(String name) {
            return headers.getFirst(name);
        }

        public String param(String name) {
            return query.get(name);
        }

        public String required(String name) throws Failure {
            String value = query.get(name);
            if (value == null || value.isEmpty()) {
                throw new Failure("缺少参数 " + name);
            }
            return value;
        }

        public long longParam(String name, long orElse) {
            String value = query.get(name);
            try {
                return value == null || value.isEmpty() ? orElse : Long.parseLong(value);
            } catch (NumberFormatException e) {
                return orElse;
            }
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    private static Backend running;

    public final Gson gson = new Gson();
    public final Users users = new Users();
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final HttpServer server;
    private final String basePath;
    /** The base URL the app calls, ending in "/". */
    public final String baseUrl;

    private Backend(URI base) throws IOException {
        baseUrl = base.toString().endsWith("/") ? base.toString() : base + "/";
        basePath = base.getPath().endsWith("/") ? base.getPath() : base.getPath() + "/";
        server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext(basePath, this::serve);
    }

    /** Starts the backend at baseUrl (the setting api_base_url), or returns the one running. */
    public static synchronized Backend start(String baseUrl) throws IOException {
        if (running == null) {
            Backend backend = new Backend(URI.create(baseUrl));
            AppRoutes.register(backend);
            LoginRoutes.register(backend);
            DynamicRoutes.register(backend);
            ProfileRoutes.register(backend);
            MyWalletRoutes.register(backend);
            ShopRoutes.register(backend);
            OrderRoutes.register(backend);
            GiftRoutes.register(backend);
            LuckyRoutes.register(backend);
            WishRoutes.register(backend);
            RewardRoutes.register(backend);
            SignRoutes.register(backend);
            AccostRoutes.register(backend);
            ChatRoutes.register(backend);
            MessageRoutes.register(backend);
            PubRoutes.register(backend);
            CallRoutes.register(backend);
            GameRoutes.register(backend);
            SkillRoutes.register(backend);
            SquareRoutes.register(backend);
            RankRoutes.register(backend);
            TagRoutes.register(backend);
            ShopOrderRoutes.register(backend);
            GuardRoutes.register(backend);
            SingerRoutes.register(backend);
            DecorationRoutes.register(backend);
            IntimacyRoutes.register(backend);
            InviteRoutes.register(backend);
            ForwardRoutes.register(backend);
            GiftWallRoutes.register(backend);
            ReportRoutes.register(backend);
            SettingRoutes.register(backend);
            RefundRoutes.register(backend);
            VideoCheckRoutes.register(backend);
            backend.server.start();
            running = backend;
        }
        return running;
    }

    public static synchronized Backend get() {
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public void route(String method, String path, Route route) {
        routes.put(method + " " + path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath().substring(basePath.length());
        Map<String, String> query = new HashMap<>();
        String raw = uri.getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        Call call = new Call(exchange.getRequestMethod(), path, query, readAll(exchange.getRequestBody()), exchange.getRequestHeaders());
        byte[] file = path.startsWith("files/") ? AppRoutes.FILES.get(path.substring(6)) : null;
        if (file != null) {
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        JsonObject answer = new JsonObject();
        Route route = routes.get(call.method + " " + path);
        try {
            if (route == null) {
                throw new Failure(404, "no route " + call.method + " " + path);
            }
            Object data = route.handle(call);
            if (data instanceof byte[]) { // a download the route computed, sent as it is
                exchange.sendResponseHeaders(200, ((byte[]) data).length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write((byte[]) data);
                }
                return;
            }
            answer.addProperty("code", 1);
            answer.addProperty("msg", "");
            answer.add("data", gson.toJsonTree(data));
        } catch (Failure failure) {
            answer.addProperty("code", failure.code);
            answer.addProperty("msg", failure.getMessage());
        } catch (RuntimeException e) {
            answer.addProperty("code", 500);
            answer.addProperty("msg", String.valueOf(e));
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
