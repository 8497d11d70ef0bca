/*
 * STAR on the sound prompt turns sound on: state 1 follows, '5' leads on to the main menu, and its
 * sound item reads Sound On.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest {

    @Test
    public void soundPromptAndIntroLeadToTheMainMenu() {
        HouseFull2 game = Phone.start();
        Phone.until("the sound prompt", () -> HouseFull2.gameState == 11111);
        Phone.press(Phone.STAR);
        assertEquals(1, HouseFull2.gameState);
        Phone.press('5');
        Phone.until("the main menu", () -> HouseFull2.gameState == 2);
        assertEquals("Sound On", game.gameCanvas.menuLabels[2]);
    }
}
