// Stand-in for the app's backend HTTP API, which can't be had here: a small server on 127.0.0.1 that
// answers the endpoints the app calls (the __url of each Input) from an in-memory store seeded from
// stubserver/seed.json, in the {errNo, errstr, data} envelope the app parses, and records each request.
// The start command and the tests start it; HostResolver's host setting points the app at it.
package com.dradenor.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StubServer {
    /** Answers one endpoint: returns what goes under "data" (a JsonElement, or any object Gson writes), or a byte[] that is sent as it is. */
    public interface Handler {
        Object handle(Map<String, String> params, StubServer server) throws Fail;
    }

    /** An error answer: errNo and errstr, with empty data. */
    public static class Fail extends Exception {
        public final int errNo;

        public Fail(int errNo, String errstr) {
            super(errstr);
            this.errNo = errNo;
        }
    }

    /** One request the app sent. */
    public static final class Request {
        public final String path;
        public final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }
    }

    private static final Gson GSON = new Gson();
    private final HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final JsonObject store;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        store = loadSeed();
        Endpoints.install(this);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The in-memory store: one object per top-level key of seed.json. */
    public JsonObject store() {
        return store;
    }

    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request sent to {@code path}, or null. */
    public Request last(String path) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i).path.equals(path)) {
                    return requests.get(i);
                }
            }
        }
        return null;
    }

    public void stop() {
        http.stop(0);
    }

    private static JsonObject loadSeed() throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/seed.json")) {
            if (in == null) {
                return new JsonObject();
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static Map<String, String> parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return into;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return into;
    }

    /** A multipart form: each text field as it is, each file field as the Base64 of its bytes. */
    private static void parseMultipart(byte[] body, String boundary, Map<String, String> into) {
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (headerEnd < 0 || !name.find() || name.start() > headerEnd) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            into.put(name.group(1), headers.contains("filename=")
                    ? java.util.Base64.getEncoder().encodeToString(bytes) : new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery(), new LinkedHashMap<>());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(body);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        String text = body.toString(StandardCharsets.UTF_8);
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(body.toByteArray(), contentType.substring(contentType.indexOf("boundary=") + 9), params);
        } else if (contentType != null && contentType.contains("json") && !text.isEmpty()) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        } else {
            parseForm(text, params);
        }
        requests.add(new Request(path, params));
        JsonObject answer = new JsonObject();
        int status = 200;
        Handler handler = routes.get(path);
        if (handler == null) {
            status = 404;
            answer.addProperty("errNo", 404);
            answer.addProperty("errstr", "no such endpoint: " + path);
            answer.add("data", new JsonObject());
        } else {
            try {
                Object data = handler.handle(params, this);
                if (data instanceof byte[]) {
                    // A file download (a zip, for one) or a page (.html): the bytes go out as they are.
                    sendBytes(exchange, 200, path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream", (byte[]) data);
                    return;
                }
                answer.addProperty("errNo", 0);
                answer.addProperty("errstr", "success");
                answer.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data == null ? new JsonObject() : data));
            } catch (Fail fail) {
                answer.addProperty("errNo", fail.errNo);
                answer.addProperty("errstr", fail.getMessage());
                answer.add("data", new JsonObject());
            }
        }
        sendBytes(exchange, status, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
