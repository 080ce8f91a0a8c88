// A small working replacement for the app's web API, which can't be had here (plain JDK).
// It serves game_category.php, game_result.php and read_social_details.php from the data files
// of one folder, routing on the request's path: the app's URLs stay as they are, and the JVM's
// http.proxyHost / http.proxyPort carry its requests here.
//   games.txt    game_id|game_name|game_time
//   results.txt  game_id|date (dd/MM/yyyy)|time (HH:mm)|point
//   social.txt   fb_url|tw_url|gp_url
package api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {
    private final List<String[]> games, results, social;
    private final HttpServer server;

    public ApiServer(File data) throws IOException {
        games = read(new File(data, "games.txt"));
        results = read(new File(data, "results.txt"));
        social = read(new File(data, "social.txt"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
    }

    public void stop() {
        server.stop(0);
    }

    private static List<String[]> read(File file) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(file.toPath())) {
            if (!line.trim().isEmpty()) rows.add(line.split("\\|", -1));
        }
        return rows;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        String path = exchange.getRequestURI().getPath();
        List<String> rows = new ArrayList<>();
        if (path.endsWith("/game_category.php")) {
            for (String[] game : games) {
                String[] latest = results.stream().filter(r -> r[0].equals(game[0]))
                        .max(Comparator.comparing(ApiServer::when)).orElse(new String[]{"", "", "", ""});
                rows.add(json("game_id", game[0], "game_name", game[1], "game_time", game[2],
                        "latest_result", latest[3], "game_date", latest[1]));
            }
        } else if (path.endsWith("/game_result.php")) {
            results.stream().filter(r -> r[0].equals(form.get("game_id")) && r[1].equals(form.get("date")))
                    .sorted(Comparator.comparing(ApiServer::when))
                    .forEach(r -> rows.add(json("game_point", r[3], "game_time", r[2], "game_date", r[1])));
        } else if (path.endsWith("/read_social_details.php")) {
            for (String[] s : social) rows.add(json("fb_url", s[0], "tw_url", s[1], "gp_url", s[2]));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = ("[" + String.join(",", rows) + "]").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    /** A result's moment as yyyyMMdd HH:mm, so that rows sort by date, then time. */
    private static String when(String[] result) {
        String[] d = result[1].split("/");
        return d[2] + d[1] + d[0] + " " + result[2];
    }

    private static String json(String... pairs) {
        StringBuilder out = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            out.append(i == 0 ? "" : ",").append(quote(pairs[i])).append(':').append(quote(pairs[i + 1]));
        }
        return out.append('}').toString();
    }

    private static String quote(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
