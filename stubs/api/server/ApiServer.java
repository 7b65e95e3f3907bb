package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's REST API (Constant.api_base_url), which cannot be reached from here. It
 * listens on 127.0.0.1 and answers the app's requests from the data files beside it: POST form
 * fields in, JSON {status, information} out, "000" when found or done, "003" when not found and
 * "001" when a required field is missing. It records alert subscriptions and registered users, and
 * serves the photos users sent under file/profil_photo/ and file/profil_cover/.
 *
 * Run alone: java -cp <test classes and gson> server.ApiServer [port] [data folder]
 */
public class ApiServer {

    private final HttpServer server;
    private final Map<String, JsonObject> vehicles = new HashMap<>();
    private final Map<String, JsonObject> licences = new HashMap<>();
    private final JsonArray regions;
    private final List<Map<String, String>> subscriptions = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, JsonObject> users = new HashMap<>();
    private final Map<String, byte[]> photos = Collections.synchronizedMap(new HashMap<>());

    public ApiServer(int port, Path data) throws IOException {
        for (JsonElement vehicle : readArray(data.resolve("vehicles.json"))) {
            vehicles.put(vehicle.getAsJsonObject().get("Num_Chassis").getAsString(), vehicle.getAsJsonObject());
        }
        // A licence file is found by the identity document it was opened with, the national id.
        for (JsonElement licence : readArray(data.resolve("licences.json"))) {
            licences.put(licence.getAsJsonObject().get("Rech_Piece_Id").getAsString(), licence.getAsJsonObject());
        }
        regions = readArray(data.resolve("regions.json"));

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/vehicule_information", exchange -> answer(exchange, found(vehicles, form(exchange).get("num_chassis"))));
        server.createContext("/permis_information", exchange -> answer(exchange, found(licences, form(exchange).get("national_id"))));
        server.createContext("/get_region", exchange -> answer(exchange, status("000", regions)));
        server.createContext("/subscribe_alert", exchange -> answer(exchange, subscribe(form(exchange))));
        server.createContext("/register_user", this::register);
        server.createContext("/file/", this::photo);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * The subscribe_alert requests received, oldest first, each as its form fields.
     */
    public List<Map<String, String>> getSubscriptions() {
        return new ArrayList<>(subscriptions);
    }

    private static JsonArray readArray(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonArray();
    }

    private static JsonObject status(String status, JsonElement information) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", status);
        if (information != null) {
            answer.add("information", information);
        }
        return answer;
    }

    private static JsonObject found(Map<String, JsonObject> records, String key) {
        JsonObject record = key == null ? null : records.get(key.trim());
        return record == null ? status("003", null) : status("000", record);
    }

    /**
     * Records the cities ("[4, 9]") chosen in a known region; a region or city it does not know
     * is not found.
     */
    private JsonObject subscribe(Map<String, String> fields) {
        String region = fields.get("idRegion");
        String cities = fields.get("idCity");
        if (region == null || cities == null || fields.get("id_user") == null) {
            return status("001", null);
        }
        for (JsonElement element : regions) {
            JsonObject known = element.getAsJsonObject();
            if (!known.get("idRegion").getAsString().equals(region)) {
                continue;
            }
            List<String> knownCities = new ArrayList<>();
            for (JsonElement city : known.getAsJsonArray("cityRegion")) {
                knownCities.add(city.getAsJsonObject().get("idCity").getAsString());
            }
            for (String city : cities.replaceAll("[\\[\\] ]", "").split(",")) {
                if (!city.isEmpty() && !knownCities.contains(city)) {
                    return status("003", null);
                }
            }
            subscriptions.add(fields);
            return status("000", null);
        }
        return status("003", null);
    }

    /**
     * Creates the user, or updates the one with the same national id (keeping the photos that
     * were not sent again), and answers with the user as stored.
     */
    private void register(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        multipart(exchange, fields, files);
        for (String required : new String[]{"first_name", "last_name", "national_id", "phone_number"}) {
            String value = fields.get(required);
            if (value == null || value.trim().isEmpty()) {
                answer(exchange, status("001", null));
                return;
            }
        }
        JsonObject user;
        synchronized (users) {
            user = users.get(fields.get("national_id"));
            if (user == null) {
                user = new JsonObject();
                user.addProperty("idUser", String.valueOf(users.size() + 1));
                user.addProperty("profilPhoto", "");
                user.addProperty("backPhoto", "");
                users.put(fields.get("national_id"), user);
            }
            user.addProperty("firstName", fields.get("first_name"));
            user.addProperty("lastName", fields.get("last_name"));
            user.addProperty("nationalId", fields.get("national_id"));
            user.addProperty("phoneNumber", fields.get("phone_number"));
            user.addProperty("emailUser", fields.getOrDefault("email_user", ""));
            String id = user.get("idUser").getAsString();
            keepPhoto(files.get("profil_photo"), "profil_photo", "profil_" + id, user, "profilPhoto");
            keepPhoto(files.get("back_photo"), "profil_cover", "cover_" + id, user, "backPhoto");
            user = user.deepCopy();
        }
        answer(exchange, status("000", user));
    }

    private void keepPhoto(byte[] photo, String folder, String prefix, JsonObject user, String key) {
        if (photo != null) {
            String name = prefix + "_" + System.nanoTime() + ".jpg";
            photos.put(folder + "/" + name, photo);
            user.addProperty(key, name);
        }
    }

    private void photo(HttpExchange exchange) throws IOException {
        byte[] photo = photos.get(exchange.getRequestURI().getPath().substring("/file/".length()));
        if (photo == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
        send(exchange, photo);
    }

    private static void answer(HttpExchange exchange, JsonObject answer) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                body.write(buffer, 0, length);
            }
        }
        return body.toByteArray();
    }

    /**
     * The fields of an application/x-www-form-urlencoded body.
     */
    static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : new String(body(exchange), StandardCharsets.UTF_8).split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
            }
        }
        return fields;
    }

    /**
     * Splits a multipart/form-data body into its text fields and its files, by part name.
     */
    static void multipart(HttpExchange exchange, Map<String, String> fields, Map<String, byte[]> files) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        byte[] body = body(exchange);
        byte[] delimiter = ("--" + type.substring(at + "boundary=".length()).trim()).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headersStart);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = attribute(headers, "name");
            if (name != null) {
                if (attribute(headers, "filename") != null) {
                    files.put(name, content);
                } else {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static String attribute(String headers, String attribute) {
        int at = headers.indexOf(" " + attribute + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + attribute + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int valueStart = at + attribute.length() + 3;
        return headers.substring(valueStart, headers.indexOf('"', valueStart));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/api/data");
        ApiServer server = new ApiServer(port, data);
        server.start();
        System.out.println("API stand-in on http://127.0.0.1:" + server.getPort() + "/");
    }
}
