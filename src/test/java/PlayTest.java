/*
 * Plays songs through the real key path, reading CharacterCanvas's private fields by reflection.
 * startSong turns sound on, picks Start Game, then chooseTrackAndDancers picks the track, two
 * dancers and START; the tests then grade taps and holds, pause by key and by a hidden screen, use
 * the pause menu, and walk the score cards from song to song and after the last one. countStarts
 * swaps the track's Player for a counting proxy that forwards every call.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.lcdui.Form;
import javax.microedition.media.Player;

import org.junit.Test;

/** New game, songs, pause, the pause menu, score cards and levels. */
public class PlayTest {

    /**
     * Sound on, Start Game, the first track, the two dancers of the top row, START: the song
     * plays.
     */
    static HouseFull2 startSong() {
        HouseFull2 game = Phone.toMenu();
        // With sound off from toMenu, selecting item 2 turns it on, so the chosen track will play.
        Phone.select(2);
        // Two presses of '2' bring the cursor from Sound back to Start Game.
        Phone.press('2');
        Phone.press('2');
        Phone.press('5');
        return chooseTrackAndDancers(game);
    }

    static HouseFull2 chooseTrackAndDancers(HouseFull2 game) {
        Phone.until("the track list", () -> HouseFull2.gameState == 3);
        // The highlighted track is taken as it stands.
        Phone.press('5');
        Phone.until("the dancers", () -> HouseFull2.gameState == 33);
        // the cursor stays where the last choice left it
        Phone.press(Phone.UP);
        // UP then LEFT put the cursor at the top-left dancer from wherever it was left, which the
        // asserts read as dancer 0; RIGHT then gives dancer 1.
        Phone.press(Phone.LEFT);
        Phone.press('5');
        Phone.press(Phone.RIGHT);
        Phone.press('5');
        // Two moves down reach START.
        Phone.press('8');
        Phone.press('8');
        Phone.press('5');
        // Both checks are needed because a second game reuses characterCanvas, whose state is left
        // from the last one.
        Phone.until("the song", () -> Phone.display().getCurrent() == game.characterCanvas && game.characterCanvas.state == 0);
        return game;
    }

    @Test
    public void theMenuKeysLeadToASongInPlay() {
        HouseFull2 game = startSong();
        CharacterCanvas play = game.characterCanvas;
        assertEquals(0, play.firstDancer);
        assertEquals(1, play.secondDancer);
        // The first song has bgIndex 1; the score-card test sees 2 on the second song and sets 4
        // to make a song the last.
        assertEquals(1, play.bgIndex);
        Phone.until("the notes", () -> Phone.field(play, "playPhase") == 2);
        assertFalse(play.paused);
        assertEquals(Player.STARTED, game.midiPlayer.getState());
        // The chosen track takes over from the menu music, which must stop.
        assertNotEquals(Player.STARTED, game.soundPlayer.getState());
    }

    @Test
    public void aKeyAtTheTargetRowIsGradedAndMissedNotesDrainTheMeterToGameOver() {
        CharacterCanvas play = startSong().characterCanvas;
        // the first note, left lane, is 4 px below the target row
        Phone.until("the first note", () -> Phone.field(play, "scrollDistance") >= 260);
        // Press and release each get a frame of their own, so the key is down while the note sits
        // at the target row; press would paint only after the release.
        Phone.display().keyPressed('4');
        Phone.frames(1);
        Phone.display().keyReleased('4');
        Phone.frames(1);
        assertEquals(1, Phone.field(play, "winnerCount"));
        // One graded hit here gives a bonus of 100.
        assertEquals(100, Phone.field(play, "bonus"));
        // No more keys are pressed, so the missed notes drain the meter to game over, playPhase 4.
        Phone.until("game over", () -> Phone.field(play, "playPhase") == 4);
        assertTrue(Phone.field(play, "missCount") >= 10);
        // After game over, two presses of '5' lead past the grade table, state 2, to the final
        // score card, state 12.
        Phone.press('5');
        Phone.until("the grade table", () -> play.state == 2);
        Phone.press('5');
        assertEquals(12, play.state);
    }

    @Test
    public void aHoldIsGradedAtItsHeadAndAgainWhenReleasedAtItsTailEnd() {
        CharacterCanvas play = startSong().characterCanvas;
        // the ninth note, down lane, is the first hold: its head crosses the target row near
        // scrollDistance 514 and its tail end near 556
        Phone.until("the head of the hold", () -> Phone.field(play, "scrollDistance") >= 512);
        // Only the press is sent here, so the key stays down until the tail end.
        Phone.display().keyPressed('8');
        Phone.frames(1);
        assertEquals(1, Phone.field(play, "winnerCount"));
        Phone.until("the tail end", () -> Phone.field(play, "scrollDistance") >= 552);
        Phone.display().keyReleased('8');
        Phone.frames(1);
        // The release at the tail end counts as a second graded hit.
        assertEquals(2, Phone.field(play, "winnerCount"));
        // The eight notes before the hold went by unpressed, so each counts as a miss.
        assertEquals(8, Phone.field(play, "missCount"));
    }

    @Test
    public void poundPausesAndResumes() {
        HouseFull2 game = startSong();
        CharacterCanvas play = game.characterCanvas;
        Phone.until("the notes", () -> Phone.field(play, "playPhase") == 2);
        Phone.press(Phone.POUND);
        assertTrue(play.paused);
        int scrolled = Phone.field(play, "scrollDistance");
        // Ten frames with no change in scrollDistance show that paint does not advance play while
        // paused.
        Phone.frames(10);
        assertEquals(scrolled, Phone.field(play, "scrollDistance"));
        assertNotEquals(Player.STARTED, game.midiPlayer.getState());
        Phone.press(Phone.POUND);
        assertFalse(play.paused);
        // Scrolling resumes only on later frames, so the test waits for it instead of checking at
        // once.
        Phone.until("the notes again", () -> Phone.field(play, "scrollDistance") > scrolled);
        assertEquals(Player.STARTED, game.midiPlayer.getState());
        // a call takes the screen; back in the game, play stays paused until #
        game.display.setCurrent(new Form("call"));
        // Losing the screen to another Displayable pauses play by itself.
        Phone.until("the call", () -> play.paused);
        game.display.setCurrent(play);
        Phone.until("the game again", () -> Phone.display().getCurrent() == play);
        // Five frames after return show the game does not resume until POUND.
        Phone.frames(5);
        assertTrue(play.paused);
        Phone.press(Phone.POUND);
        assertFalse(play.paused);
    }

    @Test
    public void thePauseMenuContinuesReloadsOrResumesFromTheMainMenu() {
        HouseFull2 game = startSong();
        CharacterCanvas play = game.characterCanvas;
        // Set before the pause so the reload below can show the score is kept.
        play.score = 700;
        Phone.until("the notes", () -> Phone.field(play, "scrollDistance") > 100);
        // STAR leaves play for the pause menu, state 100, drawn on the menu canvas.
        Phone.press(Phone.STAR);
        Phone.until("the pause menu", () -> HouseFull2.gameState == 100 && Phone.display().getCurrent() == game.gameCanvas);
        // The first pause-menu item reloads the song from scrollDistance 0.
        Phone.press('5');
        Phone.until("the song again", () -> Phone.display().getCurrent() == play && play.state == 0);
        assertEquals(0, Phone.field(play, "scrollDistance"));
        assertEquals(700, play.score);
        Phone.until("the notes", () -> Phone.field(play, "scrollDistance") > 100);
        Phone.press(Phone.STAR);
        Phone.until("the pause menu", () -> HouseFull2.gameState == 100 && Phone.display().getCurrent() == game.gameCanvas);
        int scrolled = Phone.field(play, "scrollDistance");
        // The third pause-menu item leads to the main menu, whose first item then reads "
        // Continue", leading space included.
        Phone.press('8');
        Phone.press('8');
        Phone.press('5');
        assertEquals(2, HouseFull2.gameState);
        assertEquals(" Continue", game.gameCanvas.menuLabels[0]);
        Phone.press('5');
        Phone.until("the song where it stood", () -> Phone.display().getCurrent() == play);
        Phone.frames(2);
        assertFalse(play.paused);
        // Moved on but by less than 20 px, so the song resumed where it stood rather than starting
        // again.
        assertTrue(Phone.field(play, "scrollDistance") > scrolled);
        assertTrue(Phone.field(play, "scrollDistance") < scrolled + 20);
    }

    @Test
    public void scoreCardsLeadToTheNextFasterSongAndAfterTheLastToTheMenuOrTheSubmitPrompt() {
        HouseFull2 game = startSong();
        CharacterCanvas play = game.characterCanvas;
        // the end of the first song: the music stops, and stays stopped
        Phone.until("the notes", () -> Phone.field(play, "playPhase") == 2);
        // Counting from here shows the track is never started again once its song ends.
        AtomicInteger starts = countStarts(game);
        // Setting playPhase 3 ends the song at once instead of waiting for its last note.
        Phone.set(play, "playPhase", 3);
        Phone.frames(5);
        assertNotEquals(Player.STARTED, game.midiPlayer.getState());
        assertEquals(0, starts.get());
        // From the song's end, '5' steps through the grade table, state 1, and the totals, state
        // 11, to the next song, state 0.
        Phone.press('5');
        Phone.until("the grade table", () -> play.state == 1);
        Phone.press('5');
        Phone.until("the totals", () -> play.state == 11);
        Phone.press('5');
        Phone.until("the second song", () -> play.state == 0);
        assertEquals(2, play.bgIndex);
        assertEquals(5, play.round);
        // the end of the last song
        play.bgIndex = 4;
        play.score = 4321;
        Phone.set(play, "playPhase", 3);
        Phone.press('5');
        Phone.until("the grade table", () -> play.state == 1);
        Phone.press('5');
        Phone.until("the final score card", () -> play.state == 12);
        // POUND on the final card saves the score, here 4321 at rank 1, and returns to the menu
        // with Play Again.
        Phone.press(Phone.POUND);
        Phone.until("the main menu", () -> HouseFull2.gameState == 2 && Phone.display().getCurrent() == game.gameCanvas);
        assertEquals("Play Again", game.gameCanvas.menuLabels[0]);
        assertEquals(4321, game.scoreStore.scores[0]);
        Player firstGame = game.midiPlayer;
        Phone.press('5');
        chooseTrackAndDancers(game);
        // the new game's track replaces the last one's player, which is closed
        assertEquals(Player.CLOSED, firstGame.getState());
        // Again set to 4 so this first song of the new game counts as the last.
        play.bgIndex = 4;
        Phone.until("the notes", () -> Phone.field(play, "playPhase") == 2);
        Phone.set(play, "playPhase", 3);
        // These two presses get past the song's end and the grade table to the final card.
        Phone.press('5');
        Phone.press('5');
        Phone.until("the final score card", () -> play.state == 12);
        // STAR on the final card opens the submit prompt, state 13, on the menu canvas.
        Phone.press(Phone.STAR);
        Phone.until("the submit prompt", () -> HouseFull2.gameState == 13 && Phone.display().getCurrent() == game.gameCanvas);
    }

    /** Counts the starts of the track's player from now on. */
    private static AtomicInteger countStarts(HouseFull2 game) {
        Player track = game.midiPlayer;
        AtomicInteger starts = new AtomicInteger();
        // A dynamic proxy works here because Player is an interface; it counts start and sends
        // every call, start included, on to the real player.
        game.midiPlayer = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class<?>[] { Player.class },
                (proxy, method, args) -> {
                    if (method.getName().equals("start")) {
                        starts.incrementAndGet();
                    }
                    try {
                        return method.invoke(track, args);
                    } catch (InvocationTargetException e) {
                        // Unwrapping gives callers the player's own exception, as if they had
                        // called it directly.
                        throw e.getCause();
                    }
                });
        return starts;
    }
}
