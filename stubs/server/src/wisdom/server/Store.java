// Server stand-in: the in-memory store of the company's server. Tables are lists of JSON objects,
// seeded from stubs/server/seed.json. A table's key field is the first field of its first seed row
// ("id" for a table with no seed rows); insert gives a row the next free number there.
package wisdom.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Store {
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, String> keys = new LinkedHashMap<>();

    /** Seeds from seed.json and every seed-*.json beside it (one per area). */
    public Store(Path seed) throws IOException {
        List<Path> files = new ArrayList<>(List.of(seed));
        try (var more = Files.newDirectoryStream(seed.getParent(), "seed-*.json")) {
            more.forEach(files::add);
        }
        for (Path f : files) load(f);
    }

    private void load(Path seed) throws IOException {
        JsonObject root = JsonParser.parseString(Files.readString(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> t : root.entrySet()) {
            if (!t.getValue().isJsonArray()) continue;
            List<JsonObject> rows = table(t.getKey());
            for (JsonElement e : t.getValue().getAsJsonArray()) rows.add(e.getAsJsonObject());
            if (!rows.isEmpty()) keys.put(t.getKey(), rows.get(0).keySet().iterator().next());
        }
    }

    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public String key(String table) {
        return keys.getOrDefault(table, "id");
    }

    public synchronized List<JsonObject> find(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(table)) if (p.test(r)) out.add(r);
        return out;
    }

    /** First row whose field equals value (compared as text), or null. */
    public synchronized JsonObject one(String table, String field, String value) {
        for (JsonObject r : table(table)) if (value != null && value.equals(str(r, field))) return r;
        return null;
    }

    /** Adds a row, giving it the next number in the table's key field when it has none. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        String k = key(table);
        if (str(row, k).isEmpty()) {
            long max = 0;
            for (JsonObject r : table(table)) {
                try { max = Math.max(max, Long.parseLong(str(r, k))); } catch (NumberFormatException ignored) { }
            }
            row.addProperty(k, max + 1);
        }
        table(table).add(row);
        return row;
    }

    public synchronized boolean delete(String table, JsonObject row) {
        return table(table).remove(row);
    }

    /** A field as text: "" when absent or null, the plain value for primitives, JSON otherwise. */
    public static String str(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    public static JsonPrimitive text(String s) {
        return new JsonPrimitive(s);
    }
}
