/*
 * Stand-in for the app's servers (main API, micro-service, V2, auth), which cannot be had here.
 * A small in-memory record store behind an HTTP server on 127.0.0.1: collections of JSON records,
 * seeded from a JSON object of the form {"collection": [records...]}. A path is
 * /<server>/<collection>/<action>[/<id>]; every reply is built from the store in the envelope the
 * app's response classes read ({"success", "statusMessage", "errorMessages", "data"}).
 * Actions: list (and any other name: a page of the collection, narrowed by the criteria's active,
 * *IdList, ids such as doctorId, flags such as gift and searchKey, with a stat block of counts), full-sync (the collection named
 * before "/list", e.g. doctor/list/full-sync, as JSON lines), add, save,
 * create, submit (store the body, answer its new id and success), update (replace by id), approve (set the
 * approval flag), set (copy the body's fields onto the record, answer its id), details (the record by id, or a singleton collection's only record, under the key details-keys.properties names;
 * an empty singleton answers a data block without it; without an id, approve, set and details take the one record that
 * agrees with the request's plain values),
 * exists (whether a record matches the request, under the key details-keys.properties names),
 * refresh-token (a new token). Query parameters and a path's trailing number (the id) join the request's fields;
 * without an id field, a body names its record by <collection>Id (doctorId for doctor);
 * endpoints.properties maps the paths that do not end in collection/action.
 * price and preview answer the order sent with its items priced from the product records (see price);
 * summary answers counts and sums of the records (see summary). A list page carries a stat block.
 * Start alone: java backend.BackendStandIn SEED.json [PORT] (see README).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class BackendStandIn {

    /** The port the app's base URLs name (res/values/strings.xml). */
    public static final int PORT = 8089;

    /** Under which key a details reply carries its record, per collection (stubs/backend/details-keys.properties). */
    private static final Properties DETAIL_KEYS = new Properties();

    /**
     * Endpoints whose path does not end in collection/action (stubs/backend/endpoints.properties): a
     * path template such as api/attendance/{id}/approve/{isApproved} = collection action. Each {name}
     * part becomes a field of the request.
     */
    private static final Properties ENDPOINTS = new Properties();

    static {
        for (String name : new String[] {"details-keys", "endpoints"}) {
            try (InputStream in = BackendStandIn.class.getResourceAsStream("/backend/" + name + ".properties")) {
                if (in != null) {
                    (name.equals("endpoints") ? ENDPOINTS : DETAIL_KEYS).load(in);
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private final Map<String, List<JsonObject>> store = new HashMap<>();
    private final Map<String, Fault> faults = new HashMap<>();
    private final List<String> requests = new ArrayList<>();
    private final Map<String, JsonObject> lastBodies = new HashMap<>();
    private final HttpServer server;

    /** How a collection misbehaves when a test asks it to. */
    public static class Fault {
        final int status;
        final String statusMessage;
        final boolean plainText;

        /** An HTTP status with an error envelope carrying statusMessage; status 200 and no message = no data block. */
        public Fault(int status, String statusMessage) {
            this(status, statusMessage, false);
        }

        private Fault(int status, String statusMessage, boolean plainText) {
            this.status = status;
            this.statusMessage = statusMessage;
            this.plainText = plainText;
        }

        /** An HTTP status whose body is the text alone, not JSON, as a gateway's error page is. */
        public static Fault plainText(int status, String text) {
            return new Fault(status, text, true);
        }
    }

    private BackendStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static BackendStandIn start(int port, String seedJson) throws IOException {
        BackendStandIn standIn = new BackendStandIn(port);
        standIn.seed(seedJson);
        standIn.server.start();
        return standIn;
    }

    public static void main(String[] args) throws IOException {
        String seed = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : PORT;
        start(port, seed);
        System.out.println("Backend stand-in on http://127.0.0.1:" + port + "/ seeded from " + args[0]);
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void seed(String seedJson) {
        JsonObject seed = new JsonParser().parse(seedJson).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            List<JsonObject> records = records(entry.getKey());
            for (JsonElement record : entry.getValue().getAsJsonArray()) {
                records.add(record.getAsJsonObject());
            }
        }
    }

    /** The stored records of a collection (live list). */
    public synchronized List<JsonObject> records(String collection) {
        return store.computeIfAbsent(collection, key -> new ArrayList<>());
    }

    /** Makes every request to a collection fail the given way; null clears it. */
    public synchronized void setFault(String collection, Fault fault) {
        faults.put(collection, fault);
    }

    /** The body of the last request to a collection (empty when it had none), e.g. a list's criteria. */
    public synchronized JsonObject lastBody(String collection) {
        return lastBodies.get(collection);
    }

    /** The paths asked for so far, e.g. "api/chemist-type/list". */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Reply reply;
            synchronized (this) {
                reply = answer(exchange.getRequestURI().getPath(), exchange.getRequestURI().getRawQuery(), body);
            }
            byte[] bytes = reply.text.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private static class Reply {
        final int status;
        final String contentType;
        final String text;

        Reply(int status, String contentType, String text) {
            this.status = status;
            this.contentType = contentType;
            this.text = text;
        }

        static Reply json(int status, JsonObject envelope) {
            return new Reply(status, "application/json", envelope.toString());
        }
    }

    private Reply answer(String path, String query, String body) {
        path = path.replaceAll("^/+|/+$", "");
        requests.add(path);
        JsonElement sent = body.isEmpty() ? new JsonObject() : new JsonParser().parse(body);
        JsonObject request = sent.isJsonObject() ? sent.getAsJsonObject() : new JsonObject();
        if (!sent.isJsonObject()) {
            request.add("body", sent); // a list or a plain value sent as the whole body
        }
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] nameValue = pair.split("=", 2);
                request.add(nameValue[0], value(nameValue.length > 1
                        ? java.net.URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : ""));
            }
        }
        List<String> parts = new ArrayList<>(List.of(path.split("/")));
        for (String template : ENDPOINTS.stringPropertyNames()) {
            java.util.regex.Matcher matcher = java.util.regex.Pattern
                    .compile(template.replaceAll("\\{(\\w+)}", "(?<$1>[^/]+)")).matcher(path);
            if (matcher.matches()) {
                java.util.regex.Matcher names = java.util.regex.Pattern.compile("\\{(\\w+)}").matcher(template);
                while (names.find()) {
                    request.add(names.group(1), value(matcher.group(names.group(1))));
                }
                parts = new ArrayList<>(List.of(("server " + ENDPOINTS.getProperty(template)).trim().split("\\s+")));
                break;
            }
        }
        parts.remove(0); // the server: api, ms, v2, auth
        if (!parts.isEmpty() && parts.get(parts.size() - 1).matches("\\d+")) {
            request.addProperty("id", Long.valueOf(parts.remove(parts.size() - 1)));
        }
        Long id = request.has("id") && !request.get("id").isJsonNull() ? request.get("id").getAsLong() : null;
        if (parts.size() < 2) {
            return error(404, "No such endpoint: " + path);
        }
        String action = parts.remove(parts.size() - 1);
        String collection = String.join("/", parts);
        if (action.equals("full-sync")) {
            collection = collection.replaceAll("/list$", "");
        }
        if (id == null && request.has(collection + "Id")) {
            id = request.get(collection + "Id").getAsLong();
        }
        Fault fault = faults.get(collection);
        if (fault != null) {
            if (fault.plainText) {
                return new Reply(fault.status, "text/plain", fault.statusMessage);
            }
            return fault.statusMessage == null ? Reply.json(fault.status, envelope(null)) : error(fault.status, fault.statusMessage);
        }
        lastBodies.put(collection, request);
        List<JsonObject> records = records(collection);
        switch (action) {
            case "full-sync":
                StringBuilder lines = new StringBuilder();
                for (JsonObject record : records) {
                    lines.append(record).append('\n');
                }
                return new Reply(200, "application/x-ndjson", lines.toString());
            case "add":
            case "save":
            case "create":
            case "submit":
                long newId = 1;
                for (JsonObject record : records) {
                    newId = Math.max(newId, record.has("id") ? record.get("id").getAsLong() + 1 : newId);
                }
                request.addProperty("id", newId);
                records.add(request);
                JsonObject added = new JsonObject();
                added.addProperty("id", newId);
                added.addProperty("success", true); // what a submit's success reply reads
                added.addProperty("value", true); // the flag some adds answer instead of the id
                return Reply.json(200, envelope(added));
            case "update":
                JsonObject old = find(records, id);
                if (old == null) {
                    return error(404, "No " + collection + " with id " + request.get("id"));
                }
                records.set(records.indexOf(old), request);
                JsonObject updated = new JsonObject();
                updated.addProperty("id", request.get("id").getAsLong());
                return Reply.json(200, envelope(updated));
            case "approve":
            case "set":
                JsonObject approved = id != null ? find(records, id) : only(matching(records, request));
                if (approved == null) {
                    return error(404, "No " + collection + " with id " + id);
                }
                // The body's fields (an approval flag under whichever name it is sent, a note, a designation) go onto the record.
                request.entrySet().forEach(field -> approved.add(field.getKey(), field.getValue()));
                JsonObject success = new JsonObject();
                success.addProperty("success", true);
                success.addProperty("id", id);
                return Reply.json(200, envelope(success));
            case "details":
                Long wanted = id;
                String key = DETAIL_KEYS.getProperty(collection, "record");
                JsonObject details = new JsonObject();
                List<JsonObject> agreeing = matching(records, request);
                if (wanted == null && agreeing.size() <= 1) {
                    // Without an id, a singleton collection (such as the signed-in user), or the one record
                    // that agrees with the request (such as a user's report by userId): that record, or none.
                    agreeing.forEach(only -> details.add(key, only));
                    return Reply.json(200, envelope(details));
                }
                JsonObject record = find(records, wanted);
                if (record == null) {
                    return error(404, "No " + collection + " with id " + wanted);
                }
                details.add(key, record);
                return Reply.json(200, envelope(details));
            case "exists":
                JsonObject exists = new JsonObject();
                exists.addProperty(DETAIL_KEYS.getProperty(collection, "exists"),
                        page(records, request).getAsJsonArray("content").size() > 0);
                return Reply.json(200, envelope(exists));
            case "refresh-token":
                JsonObject token = new JsonObject();
                token.addProperty("token", java.util.UUID.randomUUID().toString());
                return Reply.json(200, envelope(token));
            case "price":
            case "preview":
                return price(request.deepCopy());
            case "summary":
                return Reply.json(200, envelope(summary(records, request)));
            default:
                return Reply.json(200, envelope(page(records, request)));
        }
    }

    /** A path or query value as JSON: a number, true or false, else the text. */
    private static JsonElement value(String text) {
        if (text.matches("-?\\d+(\\.\\d+)?") || text.equals("true") || text.equals("false")) {
            return new JsonParser().parse(text);
        }
        return new com.google.gson.JsonPrimitive(text);
    }

    /** The records that agree with the request on every plain value both have (such as userId or token). */
    private static List<JsonObject> matching(List<JsonObject> records, JsonObject request) {
        List<JsonObject> agreeing = new ArrayList<>();
        for (JsonObject record : records) {
            if (request.entrySet().stream().allMatch(field -> !field.getValue().isJsonPrimitive()
                    || !record.has(field.getKey()) || record.get(field.getKey()).equals(field.getValue()))) {
                agreeing.add(record);
            }
        }
        return agreeing;
    }

    private static JsonObject only(List<JsonObject> records) {
        return records.size() == 1 ? records.get(0) : null;
    }

    private static JsonObject find(List<JsonObject> records, Long id) {
        for (JsonObject record : records) {
            if (id != null && record.has("id") && record.get("id").getAsLong() == id) {
                return record;
            }
        }
        return null;
    }

    /** One page of the records, by the criteria's pageNumber (from 0) and recordsPerPage; none or a negative page = all. */
    private static JsonObject page(List<JsonObject> records, JsonObject criteria) {
        List<JsonObject> matching = new ArrayList<>();
        boolean activeOnly = criteria.has("active") && criteria.get("active").getAsBoolean();
        for (JsonObject record : records) {
            if ((!activeOnly || !record.has("active") || record.get("active").getAsBoolean()) && inIdLists(record, criteria)
                    && matchesSearchKey(record, criteria) && sameIds(record, criteria)
                    && hasFlags(record, criteria)) {
                matching.add(record);
            }
        }
        int pageNumber = criteria.has("pageNumber") ? criteria.get("pageNumber").getAsInt() : -1;
        int size = criteria.has("recordsPerPage") ? criteria.get("recordsPerPage").getAsInt() : 0;
        int from = 0;
        int to = matching.size();
        int totalPages = 1;
        if (pageNumber >= 0 && size > 0) {
            totalPages = Math.max(1, (matching.size() + size - 1) / size);
            from = Math.min(matching.size(), pageNumber * size);
            to = Math.min(matching.size(), from + size);
        } else {
            pageNumber = 0;
        }
        JsonArray content = new JsonArray();
        matching.subList(from, to).forEach(content::add);
        JsonObject data = new JsonObject();
        data.add("content", content);
        data.add("list", content); // the name some of the app's list Data classes read
        data.addProperty("pageNumber", pageNumber);
        data.addProperty("totalPages", totalPages);
        data.addProperty("last", pageNumber >= totalPages - 1);
        data.add("stat", stat(matching));
        return data;
    }

    /** The stat block a list shows beside its page: how many records match, and how many of them are approved. */
    private static JsonObject stat(List<JsonObject> matching) {
        JsonObject stat = new JsonObject();
        stat.addProperty("total", matching.size());
        stat.addProperty("approved", matching.stream().filter(record -> String.valueOf(record.get("isApproved")).equals("true")).count());
        return stat;
    }

    /** A criteria list such as regionIdList keeps the records whose regionId it holds (records without one stay). */
    private static boolean inIdLists(JsonObject record, JsonObject criteria) {
        for (Map.Entry<String, JsonElement> entry : criteria.entrySet()) {
            String field = entry.getKey().replaceAll("List$", "");
            if (entry.getKey().endsWith("IdList") && record.has(field)
                    && !entry.getValue().getAsJsonArray().contains(record.get(field))) {
                return false;
            }
        }
        return true;
    }

    /** A criteria searchKey keeps the records with a text field that holds it, in any case. */
    private static boolean matchesSearchKey(JsonObject record, JsonObject criteria) {
        if (!criteria.has("searchKey") || !criteria.get("searchKey").isJsonPrimitive()) {
            return true;
        }
        String key = criteria.get("searchKey").getAsString().toLowerCase();
        return record.entrySet().stream().anyMatch(field -> field.getValue().isJsonPrimitive()
                && field.getValue().getAsString().toLowerCase().contains(key));
    }

    /**
     * A criteria flag set true, such as gift, keeps the records where it is true, on the record or on
     * an object it holds (a stock row's product); records without the flag stay.
     */
    private static boolean hasFlags(JsonObject record, JsonObject criteria) {
        List<JsonObject> holders = new ArrayList<>(List.of(record));
        record.entrySet().stream().filter(field -> field.getValue().isJsonObject())
                .forEach(field -> holders.add(field.getValue().getAsJsonObject()));
        for (Map.Entry<String, JsonElement> entry : criteria.entrySet()) {
            boolean flagSet = !entry.getKey().equals("active") && entry.getValue().isJsonPrimitive()
                    && entry.getValue().getAsJsonPrimitive().isBoolean() && entry.getValue().getAsBoolean();
            for (JsonObject holder : holders) {
                if (flagSet && holder.has(entry.getKey()) && !holder.get(entry.getKey()).equals(entry.getValue())) {
                    return false;
                }
            }
        }
        return true;
    }

    /** A criteria id such as doctorId keeps the records with that doctorId (records without one stay). */
    private static boolean sameIds(JsonObject record, JsonObject criteria) {
        for (Map.Entry<String, JsonElement> entry : criteria.entrySet()) {
            if (entry.getKey().matches("\\w+Id") && entry.getValue().isJsonPrimitive() && record.has(entry.getKey())
                    && !entry.getValue().equals(record.get(entry.getKey()))) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject envelope(JsonObject data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", true);
        if (data != null) {
            envelope.add("data", data);
        }
        return envelope;
    }

    private static Reply error(int status, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("success", false);
        envelope.addProperty("statusMessage", message);
        JsonArray errors = new JsonArray();
        errors.add(message);
        envelope.add("errorMessages", errors);
        return Reply.json(status, envelope);
    }

    /**
     * An order priced from the store: each of its items gets its product's tradePrice as unitPrice and
     * unitPrice times quantity as amount, and the order their sum as totalAmount.
     */
    private Reply price(JsonObject order) {
        double total = 0;
        for (JsonElement line : order.has("items") ? order.getAsJsonArray("items") : new JsonArray()) {
            JsonObject item = line.getAsJsonObject();
            JsonObject product = find(records("product"), item.get("productId").getAsLong());
            if (product == null) {
                return error(404, "No product with id " + item.get("productId"));
            }
            double unitPrice = product.has("tradePrice") ? product.get("tradePrice").getAsDouble() : 0;
            item.addProperty("unitPrice", unitPrice);
            item.addProperty("amount", unitPrice * item.get("quantity").getAsDouble());
            total += unitPrice * item.get("quantity").getAsDouble();
        }
        order.addProperty("totalAmount", total);
        return Reply.json(200, envelope(order));
    }

    /**
     * A summary of the records that agree with each plain field of the request that they carry (such
     * as a date or a type): their count and the sum of each numeric field other than ids. With groupBy
     * (a field name), its list holds the same per value of that field, each row carrying the value.
     */
    private static JsonObject summary(List<JsonObject> records, JsonObject request) {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject record : records) {
            if (request.entrySet().stream().allMatch(field -> !field.getValue().isJsonPrimitive()
                    || !record.has(field.getKey()) || record.get(field.getKey()).equals(field.getValue()))) {
                matching.add(record);
            }
        }
        JsonObject summary = totals(matching);
        if (request.has("groupBy")) {
            String key = request.get("groupBy").getAsString();
            Map<JsonElement, List<JsonObject>> groups = new java.util.LinkedHashMap<>();
            matching.forEach(record -> groups.computeIfAbsent(record.get(key), value -> new ArrayList<>()).add(record));
            JsonArray list = new JsonArray();
            groups.forEach((value, group) -> {
                JsonObject row = totals(group);
                row.add(key, value);
                list.add(row);
            });
            summary.add("list", list);
        }
        return summary;
    }

    private static JsonObject totals(List<JsonObject> records) {
        JsonObject totals = new JsonObject();
        totals.addProperty("count", records.size());
        for (JsonObject record : records) {
            for (Map.Entry<String, JsonElement> field : record.entrySet()) {
                if (!field.getKey().matches("id|.*Id") && field.getValue().isJsonPrimitive()
                        && field.getValue().getAsJsonPrimitive().isNumber()) {
                    double sum = totals.has(field.getKey()) ? totals.get(field.getKey()).getAsDouble() : 0;
                    totals.addProperty(field.getKey(), sum + field.getValue().getAsDouble());
                }
            }
        }
        return totals;
    }
}
