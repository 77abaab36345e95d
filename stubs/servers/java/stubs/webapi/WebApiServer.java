package stubs.webapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the card system's web API (login, user info, card movements): a plain HTTP server
 * on this machine that answers from the user table in stubs/webapi/users.json (or the file named
 * by -Dwebapi.users). The app reaches it when the system property "webapi.url" is
 * http://127.0.0.1:PORT/ApiIntegration (see README).
 */
public final class WebApiServer {

    public static final String BASE = "/ApiIntegration";
    /** How long an access token stays valid. */
    public static long tokenLifetimeMillis = 30 * 60 * 1000L;

    private static HttpServer server;
    private static JsonArray users;
    private static final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    private static final class Session {
        final JsonObject user;
        final long expires;

        Session(JsonObject user, long expires) {
            this.user = user;
            this.expires = expires;
        }
    }

    private WebApiServer() {
    }

    /** Starts the server on 127.0.0.1:port (0 picks a free port) and returns the port. */
    public static synchronized int start(int port) throws IOException {
        stop();
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("webapi.users", "stubs/webapi/users.json")), StandardCharsets.UTF_8)) {
            users = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("users");
        }
        sessions.clear();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(BASE + "/Account/Login", WebApiServer::login);
        server.createContext(BASE + "/Account/UserInfo", WebApiServer::userInfo);
        server.createContext(BASE + "/Cards/Movements", WebApiServer::movements);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void login(HttpExchange exchange) throws IOException {
        JsonObject body = request(exchange);
        if (body == null) {
            return;
        }
        String[] fields = {"DocumentType", "DocumentNumber", "Gender", "Password", "RecaptchaToken"};
        for (String field : fields) {
            if (!body.has(field) || body.get(field).isJsonNull() || body.get(field).getAsString().isEmpty()) {
                failure(exchange, 400, "101", "Falta el campo " + field);
                return;
            }
        }
        for (JsonElement element : users) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("DocumentType").getAsInt() == body.get("DocumentType").getAsInt()
                    && user.get("DocumentNumber").getAsString().equalsIgnoreCase(body.get("DocumentNumber").getAsString())
                    && user.get("Gender").getAsString().equals(body.get("Gender").getAsString())
                    && user.get("Password").getAsString().equals(body.get("Password").getAsString())) {
                byte[] bytes = new byte[24];
                random.nextBytes(bytes);
                StringBuilder token = new StringBuilder();
                for (byte b : bytes) {
                    token.append(String.format("%02x", b));
                }
                sessions.put(token.toString(), new Session(user, System.currentTimeMillis() + tokenLifetimeMillis));
                JsonObject data = new JsonObject();
                data.addProperty("access_token", token.toString());
                success(exchange, data);
                return;
            }
        }
        // Unknown document and wrong key get the same answer.
        failure(exchange, 200, "103", "El documento o la clave ingresados no son correctos.");
    }

    private static void userInfo(HttpExchange exchange) throws IOException {
        if (request(exchange) == null) {
            return;
        }
        JsonObject user = authorized(exchange);
        if (user == null) {
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("FirstNames", user.get("FirstNames").getAsString());
        data.addProperty("Email", user.get("Email").getAsString());
        JsonArray cards = new JsonArray();
        for (JsonElement element : user.getAsJsonArray("Cards")) {
            JsonObject card = new JsonObject();
            card.add("CardNumber", element.getAsJsonObject().get("CardNumber"));
            card.add("IsPrimary", element.getAsJsonObject().get("IsPrimary"));
            cards.add(card);
        }
        data.add("Cards", cards);
        success(exchange, data);
    }

    /** One page of the card's movements: Limit movements from page Offset (0 is the first). */
    private static void movements(HttpExchange exchange) throws IOException {
        JsonObject body = request(exchange);
        if (body == null) {
            return;
        }
        JsonObject user = authorized(exchange);
        if (user == null) {
            return;
        }
        if (!body.has("CardNumber") || !body.has("Limit") || !body.has("Offset")
                || body.get("Limit").getAsInt() <= 0 || body.get("Offset").getAsInt() < 0) {
            failure(exchange, 400, "101", "Solicitud inv\u00e1lida");
            return;
        }
        JsonObject card = null;
        for (JsonElement element : user.getAsJsonArray("Cards")) {
            if (element.getAsJsonObject().get("CardNumber").getAsString().equals(body.get("CardNumber").getAsString())) {
                card = element.getAsJsonObject();
            }
        }
        if (card == null) {
            failure(exchange, 200, "202", "La tarjeta no est\u00e1 asociada a tu cuenta.");
            return;
        }
        JsonArray all = card.getAsJsonArray("Movements");
        int limit = body.get("Limit").getAsInt();
        int from = body.get("Offset").getAsInt() * limit;
        JsonArray items = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + limit); i++) {
            items.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("Count", all.size());
        data.addProperty("PageSize", limit);
        data.addProperty("CurrentPage", body.get("Offset").getAsInt());
        data.addProperty("PageCount", (all.size() + limit - 1) / limit);
        data.add("Items", items);
        success(exchange, data);
    }

    /** The JSON body of a POST that carries the verification headers; else answers and gives null. */
    private static JsonObject request(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())
                || exchange.getRequestHeaders().getFirst("__RequestVerificationToken") == null
                || exchange.getRequestHeaders().getFirst("__RequestVerificationSource") == null) {
            failure(exchange, 400, "101", "Solicitud inv\u00e1lida");
            return null;
        }
        try (InputStream in = exchange.getRequestBody()) {
            JsonElement body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            if (body.isJsonObject()) {
                return body.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            // falls through to the failure below
        }
        failure(exchange, 400, "101", "Solicitud inv\u00e1lida");
        return null;
    }

    /** The user of the request's bearer token; an unknown or expired token is answered with 401. */
    private static JsonObject authorized(HttpExchange exchange) throws IOException {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
        Session session = token == null ? null : sessions.get(token);
        if (session == null || session.expires < System.currentTimeMillis()) {
            failure(exchange, 401, "401", "La sesi\u00f3n expir\u00f3.");
            return null;
        }
        return session.user;
    }

    private static void success(HttpExchange exchange, JsonObject data) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", true);
        answer.add("Data", data);
        send(exchange, 200, answer);
    }

    private static void failure(HttpExchange exchange, int status, String code, String message) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("Success", false);
        answer.addProperty("Code", code);
        answer.addProperty("Message", message);
        send(exchange, status, answer);
    }

    private static void send(HttpExchange exchange, int status, JsonObject answer) throws IOException {
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
