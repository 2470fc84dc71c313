// Stand-in for the app's back-end server: one request as sent by the app (form fields, JSON body, headers).
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Request {
    final String method;
    final String path;
    private final HttpExchange exchange;
    private final Map<String, String> form = new HashMap<>();
    private JsonObject json = new JsonObject();
    /** The body as sent (a multipart upload's bytes). */
    final byte[] body;
    /** The file parts of a multipart/form-data body, by part name. */
    final Map<String, Part> files = new HashMap<>();

    /** A file sent in a multipart body: its file name, content type and bytes. */
    record Part(String fileName, String contentType, byte[] bytes) {}

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getPath();
        this.body = exchange.getRequestBody().readAllBytes();
        String body = new String(this.body, StandardCharsets.UTF_8);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + 9));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, form);
        } else if (type.startsWith("application/json") && !body.isBlank()) {
            JsonElement parsed = JsonParser.parseString(body);
            if (parsed.isJsonObject()) json = parsed.getAsJsonObject();
        }
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, form);
    }

    private static void parseForm(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Text parts become fields, file parts (those with a filename) go to {@link #files}. */
    private void parseMultipart(String boundary) {
        // ISO-8859-1 maps each byte to one char, so the file bytes survive the split.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote("--" + boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) continue;
            String headers = part.substring(0, headersEnd);
            String content = part.substring(headersEnd + 4, Math.max(headersEnd + 4, part.length() - 2));
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) continue;
            java.util.regex.Matcher file = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            java.util.regex.Matcher partType = java.util.regex.Pattern.compile("(?i)Content-Type: *(\\S+)").matcher(headers);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                files.put(name.group(1), new Part(file.group(1), partType.find() ? partType.group(1) : null, bytes));
            } else {
                form.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    /** A form, query or JSON field as text; null when absent. */
    String field(String name) {
        if (form.containsKey(name)) return form.get(name);
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** A JSON object field of the body; null when absent. */
    JsonObject object(String name) {
        JsonElement value = json.get(name);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    /** A JSON field as sent (e.g. a list); null when absent. */
    JsonElement json(String name) {
        return json.get(name);
    }

    /** A field the endpoint cannot do without. */
    String required(String name) throws ApiError {
        String value = field(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(400, "Invalid request", "The field " + name + " is missing.");
        }
        return value;
    }

    long mobile(String name) throws ApiError {
        try {
            return Long.parseLong(required(name).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Invalid request", "The field " + name + " is not a mobile number.");
        }
    }

    /**
     * Whether this request is "METHOD /path" of a template whose {name} segments stand for any
     * one segment; on a match those segments are kept as fields under their names.
     */
    boolean matches(String template) {
        String[] methodAndPath = template.split(" ", 2);
        String[] want = methodAndPath[1].split("/");
        String[] have = path.split("/");
        if (!methodAndPath[0].equals(method) || want.length != have.length) return false;
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith("{") && want[i].endsWith("}") && !have[i].isEmpty()) {
                params.put(want[i].substring(1, want[i].length() - 1), URLDecoder.decode(have[i], StandardCharsets.UTF_8));
            } else if (!want[i].equals(have[i])) {
                return false;
            }
        }
        form.putAll(params);
        return true;
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The token of an "Authorization: Bearer <token>" header, or null. */
    String bearer() {
        String value = header("Authorization");
        return value != null && value.startsWith("Bearer ") ? value.substring(7).trim() : null;
    }
}
