/*
 * Walks each main-menu screen through the same helper, Phone, reaching the menu with sound off.
 * Instructions scroll between 125 and 5; Sound flips its label and the looping menu music, which
 * also stops while another screen is shown; scores saved from the submit prompt come back sorted
 * from a fresh record-store read; Exit saves the settings and ends the MIDlet.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;

import javax.microedition.lcdui.Form;
import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The main menu's screens, one test a screen; each test starts the game in a JVM of its own. */
public class MenuTest {

    @Test
    public void instructionsScrollWithinTheirBoundsAndGoBack() {
        HouseFull2 game = Phone.toMenu();
        Phone.select(1);
        assertEquals(21, HouseFull2.gameState);
        // Twelve presses ask for more than the eight lines there are to scroll, so the check below
        // also proves the clamp.
        for (int i = 0; i < 12; i++) {
            Phone.press(Phone.DOWN);
        }
        // 20 lines of 15 px in a 12-line window: eight lines down, and no further
        assertEquals(125 - 8 * 15, Phone.field(game.gameCanvas, "scrollY"));
        for (int i = 0; i < 12; i++) {
            // Twelve presses back up pass the top and must stop at the start value, 125.
            Phone.press('2');
        }
        assertEquals(125, Phone.field(game.gameCanvas, "scrollY"));
        Phone.press(Phone.STAR);
        assertEquals(2, HouseFull2.gameState);
    }

    @Test
    public void soundTogglesItsLabelAndTheMenuMusic() {
        HouseFull2 game = Phone.toMenu();
        assertEquals("Sound Off", game.gameCanvas.menuLabels[2]);
        Phone.select(2);
        assertEquals("Sound On", game.gameCanvas.menuLabels[2]);
        assertEquals(Player.STARTED, game.soundPlayer.getState());
        // The cursor stays on Sound, so '5' selects it again and flips both label and music.
        Phone.press('5');
        assertEquals("Sound Off", game.gameCanvas.menuLabels[2]);
        assertNotEquals(Player.STARTED, game.soundPlayer.getState());
        Phone.press('5');
        assertEquals(Player.STARTED, game.soundPlayer.getState());
        // a call takes the screen: the music stops, and comes back with the menu
        game.display.setCurrent(new Form("call"));
        // The music stops when the canvas loses the screen, not on this call, so the test paints
        // until it has.
        Phone.until("the call", () -> game.soundPlayer.getState() != Player.STARTED);
        game.display.setCurrent(game.gameCanvas);
        Phone.until("the menu again", () -> game.soundPlayer.getState() == Player.STARTED);
    }

    @Test
    public void aScoreSavedOnTheSubmitPromptShowsSortedOnTopScoreAndIsKept() {
        HouseFull2 game = Phone.toMenu();
        int[] scores = { 500, 800, 100 };
        for (int i = 0; i < scores.length; i++) {
            // as Submit(*) on the final score card leaves it
            game.characterCanvas.score = scores[i];
            // State 19 jumps straight to the score card's exit without playing; the score above is
            // what the prompt saves.
            HouseFull2.gameState = 19;
            Phone.until("the submit prompt", () -> HouseFull2.gameState == 13);
            // POUND on the prompt saves the score and returns to the menu.
            Phone.press(Phone.POUND);
            assertEquals(2, HouseFull2.gameState);
        }
        Phone.select(3);
        assertEquals(23, HouseFull2.gameState);
        int[] expected = { 800, 500, 100, 0, 0 };
        // Only ranks 1 to 5 are compared, since the sixth slot is the sort's working space.
        assertArrayEquals(expected, Arrays.copyOf(game.scoreStore.scores, 5));
        // A new ScoreStore reads the record store again, so this proves the table was saved and
        // not just held in memory.
        assertArrayEquals(expected, Arrays.copyOf(new ScoreStore().scores, 5));
        Phone.press(Phone.STAR);
        assertEquals(2, HouseFull2.gameState);
    }

    @Test
    public void exitSavesTheSettingsAndEndsTheMidlet() {
        HouseFull2 game = Phone.toMenu();
        game.settings.launchCount = 7;
        Phone.select(6);
        Phone.until("the end of the MIDlet", () -> MIDletBridge.getCurrentMIDlet() != game);
        assertNotEquals(Player.STARTED, game.soundPlayer.getState());
        // A fresh Settings reads the record store, showing that Exit saved the launch count of 7.
        assertEquals(7, new Settings().launchCount);
    }
}
