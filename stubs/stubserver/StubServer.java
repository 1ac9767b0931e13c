/*
 * Server replacement for the product's server, which can't be had here: a small HTTP server on
 * localhost that does the real work of each request the editor sends (POST /api/CMD, JSON in and
 * out, "result" 0 on success), over in-memory records read from a data file: customers by email
 * with their apps, each app's details, branches, links, pictures, flyers with open and like counts,
 * and billing state. Its mail stand-in prints the mail it would send, with the login code the
 * server makes and checks at the email login. Its billing stand-in answers unpaid: only a test's
 * own call (setPlan) puts an app on a paid plan.
 * Run: StubServer PORT [DATA_FILE]
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class StubServer {
    final HttpServer http;
    final JsonObject customers;
    final JsonObject apps;
    /** Session id to the customer's email. */
    final Map<String, String> sessions = new HashMap<>();
    /** Email to the login code last mailed to it. */
    final Map<String, String> codes = new HashMap<>();
    final SecureRandom random = new SecureRandom();

    StubServer(int port, String dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        customers = data.getAsJsonObject("customers");
        apps = data.getAsJsonObject("apps");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::exchange);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/stubserver/data.json");
        System.out.println("server replacement on http://localhost:" + server.port());
    }

    public static StubServer start(int port, String dataFile) throws IOException { return new StubServer(port, dataFile); }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** The app's record as the server holds it. */
    public synchronized JsonObject app(String appId) { return apps.getAsJsonObject(appId); }

    /** The billing stand-in's only way to a paid plan, for tests. */
    public synchronized void setPlan(String appId, int planId) { app(appId).addProperty("plan_id", planId); }

    void exchange(HttpExchange exchange) throws IOException {
        JsonObject answer;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer = handle(exchange.getRequestURI().getPath().substring("/api/".length()), JsonParser.parseString(body).getAsJsonObject());
        } catch (RuntimeException e) {
            answer = new JsonObject();
            answer.addProperty("result", 1);
            answer.addProperty("error", String.valueOf(e));
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** Result codes: 0 done, 1 bad request, 2 login refused, 3 refused value, 4 not your app, 5 no such flyer, 9 not logged in. */
    synchronized JsonObject handle(String cmd, JsonObject request) {
        JsonObject answer = new JsonObject();
        answer.addProperty("result", handle(cmd, request, answer));
        return answer;
    }

    int handle(String cmd, JsonObject request, JsonObject answer) {
        if (cmd.equals("log_event")) {
            System.out.println("log: " + text(request, "event"));
            return 0;
        }
        if (cmd.equals("send_email_code")) {
            String email = text(request, "email");
            if (email == null || email.indexOf('@') <= 0)
                return 3;
            String code = String.format("%04d", random.nextInt(10000));
            codes.put(email, code);
            System.out.println("MAIL to " + email + ": Hello " + text(request, "name") + ", your app editor code is " + code);
            return 0;
        }
        if (cmd.equals("customer_login"))
            return login(request, answer);
        String email = sessions.get(text(request, "session_id"));
        if (email == null)
            return 9;
        JsonObject customer = customers.getAsJsonObject(email);
        if (cmd.equals("logout")) {
            sessions.remove(text(request, "session_id"));
            return 0;
        }
        if (cmd.equals("change_email")) {
            String newEmail = text(request, "email");
            if (newEmail == null || newEmail.indexOf('@') <= 0 || customers.has(newEmail))
                return 3;
            customers.add(newEmail, customers.remove(email));
            sessions.replaceAll((id, e) -> e.equals(email) ? newEmail : e);
            return 0;
        }
        if (cmd.equals("get_address")) {
            answer.add("address", customer.has("address") ? customer.get("address") : new JsonObject());
            return 0;
        }
        if (cmd.equals("set_address")) {
            customer.add("address", request.get("address"));
            return 0;
        }
        String appId = text(request, "app_id");
        if (appId == null || !customer.getAsJsonArray("apps").contains(request.get("app_id")))
            return 4;
        JsonObject app = apps.getAsJsonObject(appId);
        switch (cmd) {
            case "select_app":
                return 0;
            case "unregister":
                System.out.println("device " + text(request, "device_id") + " unregistered from " + appId);
                return 0;
            case "get_app":
                JsonObject details = app.deepCopy();
                answer.add("flyers", details.remove("flyers"));
                answer.add("templates", details.remove("templates"));
                answer.add("app", details);
                return 0;
            case "get_flyers":
                answer.add("flyers", app.get("flyers"));
                return 0;
            case "edit_app":
            case "set_fb_sync":
            case "set_affiliate_id":
            case "change_language":
            case "set_withdrawal":
                for (String key : new String[] {"name", "about", "branches", "external_links", "is_do_polling", "affiliate_id", "locale", "withdrawal_data"})
                    if (request.has(key))
                        app.add(key, request.get(key));
                return 0;
            case "set_pic":
                String field = text(request, "field");
                if (!field.equals("pic") && !field.equals("cover_pic"))
                    return 1;
                byte[] image = Base64.getDecoder().decode(text(request, "data"));
                app.addProperty(field, "/pictures/" + appId + "/" + field + "-" + UUID.randomUUID());
                app.addProperty(field + "_mime", text(request, "mime"));
                app.addProperty(field + "_size", image.length);
                return 0;
            case "open_flyer":
            case "like_flyer":
            case "delete_flyer":
                return flyer(cmd, app, text(request, "flyer_id"));
            case "request_upgrade":
                System.out.println("upgrade of " + appId + " to version " + text(request, "version") + " requested");
                app.addProperty("upgrade_requested", text(request, "version"));
                return 0;
            case "cancel_app":
                boolean cancellable = app.has("is_cancellable") && app.get("is_cancellable").getAsBoolean();
                if (!cancellable && (!app.has("plan_id") || app.get("plan_id").getAsInt() == 0 || app.has("cancellation")))
                    return 3;
                app.addProperty("cancellation", LocalDate.now().toString());
                app.addProperty("is_cancellable", false);
                return 0;
            default:
                return 1;
        }
    }

    /**
     * Email logins (type 3) go by the email and the code mailed to it, which the token carries (a
     * wrong code is 3); social ones (1, 2) by the token the sign-in gave.
     */
    int login(JsonObject request, JsonObject answer) {
        String email = null;
        if ("3".equals(text(request, "type"))) {
            String given = String.valueOf(text(request, "email"));
            if (!codes.remove(given, text(request, "token")))
                return 3;
            email = customers.has(given) ? given : null;
        } else
            for (String candidate : customers.keySet())
                if (request.get("token") != null && customers.getAsJsonObject(candidate).getAsJsonArray("social_tokens").contains(request.get("token")))
                    email = candidate;
        if (email == null)
            return 2;
        String session = UUID.randomUUID().toString();
        sessions.put(session, email);
        answer.addProperty("session_id", session);
        answer.addProperty("email", email);
        answer.add("apps", customers.getAsJsonObject(email).get("apps"));
        return 0;
    }

    int flyer(String cmd, JsonObject app, String flyerId) {
        JsonArray flyers = app.getAsJsonArray("flyers");
        for (int i = 0; i < flyers.size(); i++) {
            JsonObject flyer = flyers.get(i).getAsJsonObject();
            if (!flyer.get("flyer_id").getAsString().equals(flyerId))
                continue;
            if (cmd.equals("delete_flyer")) {
                flyers.remove(i);
                app.addProperty("posts", app.get("posts").getAsInt() - 1);
            } else {
                String count = cmd.equals("open_flyer") ? "opened" : "liked";
                flyer.addProperty(count, flyer.get(count).getAsInt() + 1);
            }
            return 0;
        }
        return 5;
    }
}
