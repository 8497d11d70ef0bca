/*
 * Drives the Global Scorecard over real HTTP. A second JVM runs the ScoresServer program on a free
 * port, and the game reaches that port as its HTTP proxy. The first half waits for the list and
 * checks its first and tenth entries. The second half binds a bare listener that drops each
 * connection, and expects the notice, state 24, back on the menu canvas, which POUND leaves for
 * the main menu.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class GlobalScorecardTest {

    @Test
    public void continueShowsTheListFromTheScoresServerOrTheNoticeWithoutIt() throws Exception {
        int port = freePort();
        // The ScoresServer program gets the port and its data file as arguments.
        Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/ScoresServer.java", String.valueOf(port), "stubs/scores.txt").inheritIO().start();
        // The game keeps its own scores URL, so these properties are what send its request to the
        // local port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        HouseFull2 game = Phone.toMenu();
        try {
            Phone.select(4);
            assertEquals(24, HouseFull2.gameState);
            // The server JVM needs a moment to bind, so the list is asked for only once a
            // connection succeeds.
            waitForServer(port);
            Phone.press(Phone.STAR);
            Phone.until("the list", () -> game.highScoreCanvas.entries != null);
            assertEquals("1. ACE 98000", game.highScoreCanvas.entries[0]);
            assertEquals("10. TAP 45600", game.highScoreCanvas.entries[9]);
            Phone.press(Phone.STAR);
            assertEquals(2, HouseFull2.gameState);
            Phone.until("the main menu", () -> Phone.display().getCurrent() == game.gameCanvas);
        } finally {
            server.destroy();
        }
        // Waiting for the process to end frees the port before the bare listener binds it.
        server.waitFor();
        // Nothing serves the list: a listener of the test's own holds the port and, once the list
        // canvas is shown, closes each connection unanswered (the JDK retries a GET once).
        try (ServerSocket listener = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))) {
            // With a 100 ms timeout, accept returns often enough for until to keep painting
            // between attempts.
            listener.setSoTimeout(100);
            Phone.select(0);
            Phone.press(Phone.STAR);
            Phone.until("the list canvas", () -> Phone.display().getCurrent() == game.highScoreCanvas);
            Phone.until("the notice again", () -> {
                closeUnanswered(listener);
                return Phone.display().getCurrent() == game.gameCanvas;
            });
        }
        assertEquals(24, HouseFull2.gameState);
        Phone.press(Phone.POUND);
        assertEquals(2, HouseFull2.gameState);
    }

    /**
     * Tries for up to 600 × 100 ms = 60 s, then returns quietly and leaves the failure to the
     * later waits.
     */
    private static void waitForServer(int port) throws Exception {
        for (int i = 0; i < 600; i++) {
            try (Socket socket = new Socket("127.0.0.1", port)) {
                return;
            } catch (IOException notYet) {
                Thread.sleep(100);
            }
        }
    }

    private static void closeUnanswered(ServerSocket listener) {
        try {
            listener.accept().close();
        } catch (IOException noConnectionYet) {
        }
    }

    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
