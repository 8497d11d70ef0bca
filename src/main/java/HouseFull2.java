import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet. It holds what the canvases share and repaints the current canvas in a loop, since
 * each paint moves that canvas's state machine one step.
 */
public final class HouseFull2 extends MIDlet implements Runnable {

    /**
     * State of the menu canvas, GameCanvas; the play canvas hands control back by setting it.
     */
    static int gameState;

    Display display;

    /**
     * The play area; the canvases run full screen and draw a 20 px footer below it.
     */
    int screenWidth = 240;
    int screenHeight = 300;

    Font font;
    TextWrapper boldFont;
    TextWrapper plainFont;

    GameCanvas gameCanvas;
    CharacterCanvas characterCanvas;
    HighScoreCanvas highScoreCanvas;

    /**
     * The menu music, and the chosen track with the stream it plays from.
     */
    Player soundPlayer;
    Player midiPlayer;
    InputStream midiStream;

    /**
     * 0 while sound is on.
     */
    int soundState;

    Settings settings;
    ScoreStore scoreStore;
    String levelName;
    String gameId = "HouseFull2";

    private Thread repaintLoop;

    protected void startApp() {
        // Shown again after pauseApp: everything is still there.
        if (display != null) {
            return;
        }
        display = Display.getDisplay(this);
        font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        boldFont = new TextWrapper(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL), 0xff9900);
        plainFont = new TextWrapper(font, 0xffffff);
        settings = new Settings();
        scoreStore = new ScoreStore();
        characterCanvas = new CharacterCanvas(this);
        characterCanvas.setFullScreenMode(true);
        gameCanvas = new GameCanvas(this);
        gameCanvas.setFullScreenMode(true);
        try {
            soundPlayer = Manager.createPlayer(getClass().getResourceAsStream("/menu.mid"), "audio/midi");
            soundPlayer.realize();
            soundPlayer.setLoopCount(-1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        display.setCurrent(gameCanvas);
        repaintLoop = new Thread(this);
        repaintLoop.start();
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        repaintLoop = null;
        try {
            soundPlayer.stop();
            if (midiPlayer != null) {
                midiPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void run() {
        while (repaintLoop == Thread.currentThread()) {
            Displayable shown = display.getCurrent();
            if (shown == gameCanvas) {
                gameCanvas.requestRepaint();
            } else if (shown instanceof Canvas) {
                ((Canvas) shown).repaint();
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
