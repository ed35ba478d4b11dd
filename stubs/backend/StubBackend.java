/*
 * Answers HTTP requests in memory on a loopback port picked by the system. Top-ups check the card
 * number with the Luhn sum, then ask for a 3DS2 or 3DS1 challenge when the amount is 3000 or more.
 * Autoloads are kept as one list per account path segment, and a POST creates one only while that
 * list is empty, otherwise giving 409. Brand data comes from a field of a JSON file under
 * stubs/brand-data. Any request that finds nothing gets an empty 404.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Stand-in for the backend, which is not part of this source: top-ups, autoloads and brand data, in memory. */
public class StubBackend {

    private final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    private final Map<String, JsonArray> autoloadsByAccount = new HashMap<>();

    private StubBackend() throws IOException {
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubBackend start() throws IOException {
        return new StubBackend();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement answer = null;
        int status = 404;
        if (path[path.length - 1].equals("top-ups")) {
            answer = topUp(JsonParser.parseString(body).getAsJsonObject());
        } else if (path.length >= 4 && path[3].equals("autoloads")) {
            JsonArray autoloads = autoloadsByAccount.computeIfAbsent(path[2], id -> new JsonArray());
            if (path.length == 5) {
                for (JsonElement autoload : autoloads) {
                    if (autoload.getAsJsonObject().get("id").getAsString().equals(path[4])) {
                        JsonParser.parseString(body).getAsJsonObject().entrySet()
                            .forEach(field -> autoload.getAsJsonObject().add(field.getKey(), field.getValue()));
                        answer = autoload;
                    }
                }
            } else if (exchange.getRequestMethod().equals("GET")) {
                answer = autoloads;
            } else if (autoloads.isEmpty()) {
                JsonObject autoload = JsonParser.parseString(body).getAsJsonObject();
                autoload.addProperty("id", UUID.randomUUID().toString());
                autoload.addProperty("status", "ACTIVE");
                autoloads.add(autoload);
                answer = autoload;
            } else {
                status = 409;
            }
        } else if (path.length == 5 && path[3].equals("brand-data")) {
            Path file = Path.of("stubs", "brand-data", path[2] + ".json");
            if (Files.exists(file)) {
                answer = JsonParser.parseString(Files.readString(file)).getAsJsonObject().get(path[4]);
            }
        }
        byte[] bytes = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? status : 200, answer == null ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private JsonObject topUp(JsonObject request) {
        JsonObject auth = request.getAsJsonObject("auth3DSRequest");
        JsonObject payment = auth.getAsJsonArray("payments").get(0).getAsJsonObject();
        JsonElement cardNumber = payment.getAsJsonObject("paymentModel").get("cardNumber");
        JsonObject answer = new JsonObject();
        if (cardNumber != null && !passesLuhnCheck(cardNumber.getAsString())) {
            answer.addProperty("error", "CARD_DECLINED");
            return answer;
        }
        String reference = UUID.randomUUID().toString();
        JsonObject transaction = new JsonObject();
        transaction.addProperty("merchantReference", reference);
        JsonObject challenge = new JsonObject();
        boolean challengeRequired = auth.getAsJsonObject("price").get("amount").getAsInt() >= 3000;
        JsonArray methods = payment.getAsJsonObject("options").getAsJsonArray("methods");
        if (challengeRequired && methods.contains(new JsonPrimitive("3DS2"))) {
            challenge.addProperty("challengeUrl", getBaseUrl() + "/challenges/" + reference);
            transaction.add("browserChallenge", challenge);
        } else if (challengeRequired) {
            challenge.addProperty("acsUrl", getBaseUrl() + "/acs");
            challenge.addProperty("paReq", reference);
            transaction.add("threeDS1Challenge", challenge);
        }
        answer.addProperty("outcome", challengeRequired ? "CHALLENGE_REQUIRED" : "SUCCESS");
        answer.addProperty("purchaseId", UUID.randomUUID().toString());
        answer.add("transactions", new JsonArray());
        answer.getAsJsonArray("transactions").add(transaction);
        return answer;
    }

    private static boolean passesLuhnCheck(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = (number.charAt(number.length() - 1 - i) - '0') * (i % 2 + 1);
            sum += digit > 9 ? digit - 9 : digit;
        }
        return sum % 10 == 0;
    }

}
