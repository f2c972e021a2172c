/*
 * Stand-in for the app's remote ad/config service (the host the app calls at
 * http://203.0.113.10/...). Built only from what the app's callers send and parse:
 *
 *   /app/config.php, /api/open2020.php          -> config.json (sent verbatim)
 *   /prank_adservice/get12adsnew.php,
 *   /prank_adservice/getalladsnew.php           -> apps.json, each relative "app_icon"
 *                                                  made absolute with the request's Host
 *   /prank_adservice/updatedownloadcount.php    -> {"success":1}; the log line is the record of
 *                                                  a click (clickedpackagename) or install report
 *   /icons/<name>.png                           -> icons/<name>.png
 *   anything else                               -> 404 {"success":0}
 *
 * POST and GET are answered alike. Every request is logged as one line
 * "METHOD /path decoded-params" to stdout and, if given, appended to a log file.
 * Data files are re-read per request from -Dadserver.data=DIR, else ./stubs/adserver.
 *
 * Run from the project root:
 *     java stubs/adserver/AdServer.java [port (default 8089)] [log file]
 * Port 0 picks a free port; the first line printed gives the address. The tests start it so.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdServer {

    private static final Pattern ICON_FIELD = Pattern.compile("(\"app_icon\"\\s*:\\s*\")(/[^\"]*)\"");
    private static final Pattern ICON_PATH = Pattern.compile("/icons/([A-Za-z0-9_-]+\\.png)");

    private final HttpServer server;
    private final Path logFile;

    private AdServer(HttpServer server, Path logFile) {
        this.server = server;
        this.logFile = logFile;
    }

    public static AdServer start(int port, Path logFile) {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot bind 127.0.0.1:" + port, e);
        }
        AdServer ads = new AdServer(server, logFile);
        server.createContext("/", ads::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return ads;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path log = args.length > 1 ? Paths.get(args[1]) : null;
        AdServer ads = start(port, log);
        System.out.println("ad server on http://127.0.0.1:" + ads.port());
    }

    private static Path dataDir() {
        String prop = System.getProperty("adserver.data");
        if (prop != null && !prop.isEmpty()) {
            return Paths.get(prop);
        }
        Path dir = Paths.get("stubs", "adserver");
        if (!Files.isDirectory(dir) && Files.exists(Paths.get("config.json"))) {
            return Paths.get(".");
        }
        return dir;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String query = ex.getRequestURI().getRawQuery();
            String raw = query == null || query.isEmpty() ? body
                    : body.isEmpty() ? query : query + "&" + body;
            Map<String, String> params = parseForm(raw);
            String form = joinForm(params);
            log(method + " " + path + (form.isEmpty() ? "" : " " + form));

            switch (path) {
                case "/app/config.php":
                case "/api/open2020.php":
                    sendJson(ex, 200, read("config.json"));
                    break;
                case "/prank_adservice/get12adsnew.php":
                case "/prank_adservice/getalladsnew.php":
                    sendJson(ex, 200, absoluteIcons(read("apps.json"), host(ex)));
                    break;
                case "/prank_adservice/updatedownloadcount.php":
                    sendJson(ex, 200, "{\"success\":1}");
                    break;
                default:
                    Matcher icon = ICON_PATH.matcher(path);
                    Path file = icon.matches() ? dataDir().resolve("icons").resolve(icon.group(1)) : null;
                    if (file != null && Files.isRegularFile(file)) {
                        send(ex, 200, "image/png", Files.readAllBytes(file));
                    } else {
                        sendJson(ex, 404, "{\"success\":0}");
                    }
            }
        } catch (IOException | RuntimeException e) {
            log("ERROR " + e);
            try {
                sendJson(ex, 500, "{\"success\":0}");
            } catch (IOException ignored) {
                // response already started; nothing more to send
            }
        } finally {
            ex.close();
        }
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(dataDir().resolve(name)), StandardCharsets.UTF_8);
    }

    private String host(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return host == null || host.isEmpty() ? "127.0.0.1:" + port() : host;
    }

    private static String absoluteIcons(String json, String host) {
        Matcher m = ICON_FIELD.matcher(json);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(out, Matcher.quoteReplacement(m.group(1) + "http://" + host + m.group(2) + "\""));
        }
        m.appendTail(out);
        return out.toString();
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            params.put(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return params;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    private static String joinForm(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString().replaceAll("[\\r\\n]", " ");
    }

    private synchronized void log(String line) {
        System.out.println(line);
        System.out.flush();
        if (logFile != null) {
            try {
                Files.write(logFile, (line + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            } catch (IOException e) {
                System.err.println("ad server: cannot write log " + logFile + ": " + e);
            }
        }
    }

    private static void sendJson(HttpExchange ex, int status, String json) throws IOException {
        send(ex, status, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
