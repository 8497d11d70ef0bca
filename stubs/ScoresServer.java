/*
 * Stand-in for the game's global scores server; it is not that server. It answers the Global
 * Scorecard's request, /backend/globalhighscore1.asp, with the entries of a data file, one a line,
 * in the form HighScoreCanvas reads: each entry followed by "~~", then "{" and their count.
 * The game keeps its own URL and reaches this program as its HTTP proxy
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT).
 *
 * Run: java stubs/ScoresServer.java [port, 8089] [data file, stubs/scores.txt]
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class ScoresServer {

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String data = args.length > 1 ? args[1] : "stubs/scores.txt";
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/backend/globalhighscore1.asp", exchange -> {
            StringBuilder body = new StringBuilder();
            int count = 0;
            for (String entry : Files.readAllLines(Paths.get(data), StandardCharsets.ISO_8859_1)) {
                if (!entry.trim().isEmpty()) {
                    body.append(entry.trim()).append("~~");
                    count++;
                }
            }
            byte[] bytes = body.append('{').append(count).toString().getBytes(StandardCharsets.ISO_8859_1);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.out.println("scores stand-in on 127.0.0.1:" + port + ", entries from " + data);
    }
}
