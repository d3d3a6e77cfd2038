/*
 * Stand-in for the servers that the app names and that can't be reached here, on the JDK alone:
 * the schedule server (setting "samsat.schedule.url"), the PKB server ("samsat.pkb.url", at
 * /pkb/info.php) and the Firebase Realtime Database in its REST form ("samsat.firebase.url").
 * It answers from stubs/data.json by what each request asks. Start it from the project's root:
 *   java stubs/server/stubserver/StubServer.java <port> [<today, yyyy-MM-dd>]
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
public class StubServer {
    private final HttpServer http;
    private final Map<String, Object> data;
    private final LocalDate today;

    public StubServer(int port, Path dataFile, LocalDate today) throws IOException {
        this.data = (Map<String, Object>) new Json(Files.readString(dataFile)).value();
        this.today = today;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts answering and gives the port. */
    public int start() {
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = new StubServer(Integer.parseInt(args[0]), Path.of("stubs/data.json"),
                args.length > 1 ? LocalDate.parse(args[1]) : LocalDate.now()).start();
        System.out.println("Stubs server on http://127.0.0.1:" + port);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.split("/");
        String answer;
        // For a path ending in .json, everything between the leading slash and the suffix is
        // looked up as one top-level key under database, and the query string is ignored. The
        // Firebase REST API instead walks nested slash-separated paths and honours query
        // parameters such as orderBy.
        if (path.equals("/api/samkel")) {
            // The start: today's samkel, the payment points and the offices.
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("samkel", samkel(e -> today.toString().equals(e.get("tanggal")), true));
            home.put("paymentpoint", data.get("paymentpoint"));
            home.put("uptd", data.get("uptd"));
            answer = Json.write(home);
        } else if (parts.length == 5 && path.startsWith("/api/jadwal/")) {
            // One office's samkel in one month of this year.
            int month = Integer.parseInt(parts[4]);
            answer = Json.write(samkel(e -> parts[3].equals(e.get("idupt"))
                    && LocalDate.parse((String) e.get("tanggal")).withDayOfMonth(1).equals(today.withMonth(month).withDayOfMonth(1)), false));
        } else if (path.equals("/pkb/info.php")) {
            String tnkb = "";
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("tnkb=")) {
                    tnkb = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
                }
            }
            answer = "Kendaraan Tidak Ditemukan";
            for (Object record : (List<Object>) data.get("pkb")) {
                if (tnkb.equalsIgnoreCase((String) ((Map<String, Object>) record).get("TNKB"))) {
                    answer = Json.write(Map.of("GetDataRanmor", List.of(record)));
                }
            }
        } else if (path.endsWith(".json")) {
            // A node of the database, null where there is none.
            answer = Json.write(((Map<String, Object>) data.get("database")).get(path.substring(1, path.length() - 5)));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The samkel entries that pass, as the start (home) or as the monthly schedule names their keys. */
    private List<Object> samkel(Predicate<Map<String, Object>> which, boolean home) {
        List<Object> rows = new ArrayList<>();
        for (Object entry : (List<Object>) data.get("samkel")) {
            Map<String, Object> row = new LinkedHashMap<>((Map<String, Object>) entry);
            if (!which.test(row)) {
                continue;
            }
            row.remove("idupt");
            if (home) {
                row.putIfAbsent("latitude", 0);
                row.putIfAbsent("longitude", 0);
            } else {
                row.put("nama_kabupaten", row.remove("kabupaten"));
                row.remove("latitude");
                row.remove("longitude");
            }
            rows.add(row);
        }
        return rows;
    }

    /** Reads and writes JSON as maps, lists, strings, numbers, booleans and null. */
    static class Json {
        private final String text;
        private int at;

        Json(String text) {
            this.text = text;
        }

        Object value() {
            skipSpace();
            char c = text.charAt(at);
            if (c == '{' || c == '[') {
                at++;
                Map<String, Object> object = new LinkedHashMap<>();
                List<Object> array = new ArrayList<>();
                skipSpace();
                while (text.charAt(at) != (c == '{' ? '}' : ']')) {
                    if (c == '{') {
                        String key = (String) value();
                        skipSpace();
                        at++; // the colon
                        object.put(key, value());
                    } else {
                        array.add(value());
                    }
                    skipSpace();
                    if (text.charAt(at) == ',') {
                        at++;
                        skipSpace();
                    }
                }
                at++;
                return c == '{' ? object : array;
            }
            if (c == '"') {
                StringBuilder s = new StringBuilder();
                for (at++; text.charAt(at) != '"'; at++) {
                    char d = text.charAt(at);
                    if (d == '\\') {
                        d = text.charAt(++at);
                        if (d == 'u') {
                            d = (char) Integer.parseInt(text.substring(at + 1, at + 5), 16);
                            at += 4;
                        } else if ("bfnrt".indexOf(d) >= 0) {
                            d = "\b\f\n\r\t".charAt("bfnrt".indexOf(d));
                        }
                    }
                    s.append(d);
                }
                at++;
                return s.toString();
            }
            int start = at;
            while (at < text.length() && ",}] \t\r\n".indexOf(text.charAt(at)) < 0) {
                at++;
            }
            String word = text.substring(start, at);
            return word.equals("null") ? null : word.equals("true") || word.equals("false") ? Boolean.valueOf(word) : new BigDecimal(word);
        }

        private void skipSpace() {
            while (Character.isWhitespace(text.charAt(at))) {
                at++;
            }
        }

        static String write(Object value) {
            if (value instanceof Map) {
                List<String> members = new ArrayList<>();
                ((Map<String, Object>) value).forEach((k, v) -> members.add(write(k) + ":" + write(v)));
                return "{" + String.join(",", members) + "}";
            }
            if (value instanceof List) {
                List<String> items = new ArrayList<>();
                ((List<Object>) value).forEach(v -> items.add(write(v)));
                return "[" + String.join(",", items) + "]";
            }
            if (value instanceof String) {
                StringBuilder s = new StringBuilder("\"");
                for (char c : ((String) value).toCharArray()) {
                    s.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
                }
                return s.append('"').toString();
            }
            return String.valueOf(value);
        }
    }
}
