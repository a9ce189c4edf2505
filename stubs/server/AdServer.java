// Small replacement of the prank_adservice server that the app posts to (adservice.example and
// service.example, which stubs/hosts points at this machine). Data: apps.tsv (list, name, package,
// icon) and frames.tsv (image, thumbnail; frame ids from 1), images in files/.
// Start from the project folder: java stubs/server/AdServer.java [port, default 80]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdServer {
    static final Path DIR = Path.of("stubs", "server");
    static final String BASE = "/prank_adservice/";
    static final Map<String, Integer> counts = new HashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext(BASE, AdServer::handle);
        server.start();
        System.out.println("prank_adservice replacement on port " + port);
    }

    static synchronized void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(BASE.length());
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String files = "http://" + exchange.getRequestHeaders().getFirst("Host") + BASE + "files/";
        String json;
        switch (name) {
            case "get_all_gif_frames.php": json = frames(files); break;
            case "getad.php": json = apps("start", form.get("packagename"), files); break;
            case "getadexit.php": json = apps("exit", form.get("packagename"), files); break;
            case "getadinterstitial.php": json = apps("interstitial", form.get("packagename"), files); break;
            case "updatecount.php": json = count(form.get("clickedpackagename")); break;
            case "updatedownloadcount.php": json = count(form.get("packagename")); break;
            default:
                Path file = DIR.resolve(name).normalize();
                if (name.startsWith("files/") && file.startsWith(DIR.resolve("files")) && Files.isRegularFile(file)) {
                    send(exchange, 200, "image/png", Files.readAllBytes(file));
                } else {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
        }
        send(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    static String frames(String files) throws IOException {
        StringBuilder data = new StringBuilder();
        int frameId = 0;
        for (String[] row : rows("frames.tsv")) {
            data.append(data.length() > 0 ? "," : "").append("{\"frame_id\":").append(++frameId)
                    .append(",\"image_url\":").append(quote(files + row[0]))
                    .append(",\"hover_url\":").append(quote(files + row[1])).append('}');
        }
        return "{\"success\":1,\"data\":[" + data + "]}";
    }

    /** The apps of one list, leaving out the app that asks. */
    static String apps(String list, String asking, String files) throws IOException {
        StringBuilder data = new StringBuilder();
        for (String[] row : rows("apps.tsv")) {
            if (row[0].equals(list) && !row[2].equals(asking)) {
                data.append(data.length() > 0 ? "," : "").append("{\"app_name\":").append(quote(row[1]))
                        .append(",\"package_name\":").append(quote(row[2]))
                        .append(",\"app_icon\":").append(quote(files + row[3])).append('}');
            }
        }
        return "{\"success\":1,\"data\":[" + data + "]}";
    }

    static String count(String packageName) {
        if (packageName == null) {
            return "{\"success\":0}";
        }
        return "{\"success\":1,\"count\":" + counts.merge(packageName, 1, Integer::sum) + "}";
    }

    static List<String[]> rows(String file) throws IOException {
        return Files.readAllLines(DIR.resolve(file)).stream()
                .filter(line -> !line.isBlank() && !line.startsWith("#"))
                .map(line -> line.split("\t")).toList();
    }

    static Map<String, String> parse(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
