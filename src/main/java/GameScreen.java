/*
 * Runs the menu side of the MIDlet on one Canvas: the startup loading bars, the sound prompt, the
 * intro, the main and pause menus, the track picker, the two-by-two dancer picker, the scrolling
 * help text, the top-five table and the score-submit prompt. The bar in state 0 leads on through
 * 1112, 11111, 1 and 11112 to the main menu in state 2. Start Game then runs 2 → 220 → 3 → 333 →
 * 33 → 7778, where the MIDI player is built and the display passes to midlet.characterCanvas.
 * States 15 to 19 and 9999 swap the game canvas images for menu images before they show a menu or
 * the submit prompt, so each drawing state depends on the loading state before it, such as 333
 * before 33. Scores, picks, scroll position and menu cursors are fields shared by paint(),
 * keyPressed() and handleSelect().
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

/**
 * Menu canvas for a J2ME MIDlet. paint() is a state machine keyed on the static HouseFull2.gameState;
 * many cases do work and then change the state, so each repaint can move the flow along a step.
 * keyPressed() and handleSelect() change the same state from user input.
 */
public final class GameScreen extends Canvas {
    /**
     * Owning MIDlet; it supplies the display, the fonts, the sound and MIDI players, the settings,
     * the score store and the game canvas.
     */
    private HouseFull2 midlet;

    /**
     * loadingImage is drawn in states 1112, 8888 and 88888, and loadingFrame in state 0. State 220
     * and releaseImages() free both, and state 11111 also frees loadingImage.
     */
    private Image loadingImage;
    private Image loadingFrame;
    private Image introImage;
    /**
     * Art for the sound prompt, loaded while the bar in state 1112 fills and drawn in state 11111.
     */
    private Image soundImage;

    /**
     * Backdrop for the menu, track, help, score and pause screens. State 333 nulls it before
     * loading the picker art, and reloadMenuImages() restores it.
     */
    Image menuBackground;
    /**
     * The highlighted plate is drawn over the normal plate of the current main-menu item.
     */
    private Image buttonImage;
    private Image buttonSelected;
    private Image selectImage;
    /**
     * Picker art from state 333: the grid backdrop, and the arrow that blinks once two dancers are
     * picked.
     */
    private Image selectBackground;
    private Image arrowImage;

    /**
     * Four images per set, indexed row-major in the 2x2 grid, with 0 at top-left and 3 at
     * bottom-right. They are loaded in 333 and set to null in 7778.
     */
    private Image[] boyHeads;
    private Image[] girlHeads;
    private Image[] boyFrames;
    private Image[] girlFrames;
    /**
     * Lip overlays are drawn after the clip is lifted, so they can extend past a portrait's cell.
     */
    private Image[] boyLips;
    private Image[] girlLips;

    /**
     * Word-wrapped in state 24 to a width of 90 pixels using plainFont, but drawn with
     * boldFont, so line breaks depend on plainFont's metrics.
     */
    private String scorecardText = "Retrieval of Global Scorecard will depend on carrier networks and handset compatibility.";

    /**
     * Changed only by up and down in state 20, because states 21 and 25 return earlier in
     * keyPressed(). It is reset at the end of every handleSelect() call.
     */
    private int scrollOffset;
    /**
     * Fixed 128x160 layout that most coordinates scale from, e.g. 85 * height / 320 = 42. Some
     * draws use midlet.screenWidth and screenHeight instead.
     */
    private int width = 128;
    private int height = 160;
    /**
     * Per-slot positions for portrait i, indexed like the portrait arrays. paint() adds a further
     * nudge of 1 to 3 pixels per slot.
     */
    private int[] headXs = { 14, 77, 15, 78 };
    private int[] headYs = { 20, 22, 85, 86 };
    private int[] lipsXs = { 28, 87, 27, 90 };
    private int[] lipsYs = { 58, 58, 122, 122 };
    private int[] frameXs = { 12, 73, 14, 76 };
    private int[] frameYs = { 57, 56, 119, 121 };
    /**
     * Left edges of the two grid columns and tops of the two grid rows. Each clip cell is 46x56,
     * and the cursor image is drawn at the same corner.
     */
    private int[] clipXs = { 11, 72 };
    private int[] clipYs = { 24, 90 };
    /**
     * Toggle flags for the selection grid. handleSelect() only sets them through a row*2+column
     * index, while the recount loop reads all eight through an i*4+j index.
     */
    int[] selections = new int[8];
    /**
     * Grid cursor. The keys only ever set or clamp row and column to 0 or 1.
     */
    private int selectedRow = 0;
    private int selectedColumn = 0;
    /**
     * Count of set picks, recounted after each select in state 33. A pick is added only while the
     * count is below 2, so the count never exceeds 2.
     */
    private int selectedCount = 0;
    /**
     * Raised once per paint in state 33. Its parity blinks the arrow, so the blink rate follows
     * the repaint rate.
     */
    private int blinkTick;
    /**
     * Progress in pixels, stepped by 5 per paint. Its type is byte, so the thresholds of 90 and
     * 120 stay below the byte limit of 127.
     */
    private byte loadProgress;
    /**
     * Set by pressing down on row 1 with two picks. While set, the cursor is hidden and the next
     * select starts the game.
     */
    private boolean confirmed;

    /**
     * Parallel to scores. Slot 4 is overwritten by a new qualifying score.
     */
    private String[] initials = new String[]{"A", "B", "C", "D", "E", "F"};
    /**
     * Six slots that sortAndSaveScores() keeps in descending order. They start at zero, so any
     * score of zero or more qualifies until the table fills.
     */
    private int[] scores = new int[6];

    /**
     * Index 0 starts as "Start Game" and is rewritten to "Play Again" or " Continue" to pick what
     * select does. Index 2 is the sound label that paint(), showNotify() and handleSelect() test.
     */
    String[] menuItems = new String[]{
        "Start Game", " Instructions", "Sound Off",
        "Top Score", "Global Scorecard", "About", " Exit"
    };
    /**
     * Pause menu for state 100. handleSelect() acts on pauseIndex 0 to 3 in this order.
     */
    private String[] pauseItems = new String[]{
        " Continue", "New Game", " Main Menu", " Exit"
    };
    /**
     * Shown in the track picker. trackIndex i plays music(i+1).mid, so the four names match
     * music1.mid to music4.mid.
     */
    private String[] soundTracks = new String[]{
        "God Bless America", "This Land is your land",
        "Yankee Doodle", "Hail to the Chief"
    };
    /**
     * Cursors for the main menu, pause menu and track picker. Each one wraps at both ends.
     */
    private int menuIndex;
    private int pauseIndex;
    /**
     * Set to 0 when a menu is shown after play, 2 when the game canvas is made current, and 3 for
     * the high score canvas. State 23 draws its table only when mode is 0.
     */
    int mode;
    private int trackIndex;
    /**
     * Stepped by left and right in state 99999, wrapping over 0..25.
     */
    private int counter;
    /**
     * Top of the scrolling text window: 110 * 160 / 320 = 55. textY is the y of the first line and
     * is lowered by lineHeight to scroll down. handleSelect() resets both when leaving the text
     * screens.
     */
    private int textTop = 110 * height / 320;
    private int textY = textTop;
    private int lineHeight = 17;
    /**
     * Lines visible in the window: 12 * 160 / 320 - 1 = 5. The window is therefore 5 * 17 = 85
     * pixels tall, from y 55 to 140.
     */
    private int visibleLines = 12 * height / 320 - 1;
    /**
     * Scratch for the score sort: the value being swapped and the swap count of the current pass.
     */
    private int swapTemp;
    private int swapCount;
    /**
     * Cleared in state 3 when a new pick starts.
     */
    private int[] slotFlags = new int[4];
    /**
     * Page in state 7777, wrapping over 0..2 with up and down.
     */
    private int pageIndex;
    /**
     * Text of the current text screen. The down-scroll test in keyPressed() reads its length, so
     * it must hold the lines painted last.
     */
    private String[] lines = new String[0];
    /**
     * Offset in state 255, moved by up and down and reset by every handleSelect() call.
     */
    private int listOffset;

    public GameScreen(HouseFull2 midlet1) {
        midlet = midlet1;
        // Only the three startup images load here. If one load throws, the loads after it are
        // skipped and those fields stay null.
        try {
            loadingImage = Image.createImage("/loading.png");
            loadingFrame = Image.createImage("/loading1.png");
            introImage = Image.createImage("/intro.png");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Drops the startup and menu images and requests a collection. The picker art, soundImage and
     * the portrait arrays are left as they are. Each caller follows this with reloadMenuImages()
     * to get the menu art back.
     */
    public final void releaseImages() {
        loadingImage = null;
        loadingFrame = null;
        introImage = null;
        menuBackground = null;
        buttonImage = null;
        buttonSelected = null;
        selectImage = null;
        System.gc();
    }

    /**
     * Called when returning from gameplay. It stops the game music, frees every game-canvas image,
     * marks the game paused and then loads the menu images. The release comes before the load so
     * that both image sets are never held in memory at once.
     */
    private void reloadMenuImages() {
        CharacterCanvas cc = midlet.characterCanvas;
        // soundState 0 means sound is on, so there is a player to stop.
        if (cc.game.soundState == 0) {
            try {
                cc.game.midiPlayer.stop();
            }
            catch (Exception ex) {
            }
        }
        // Clearing each reference lets the game canvas images be reclaimed by the System.gc() that
        // follows.
        try {
            cc.background = null;
            cc.scorecardHeader = null;
            cc.comboBonusBanner = null;
            cc.totalScoreBanner = null;
            cc.meterFrame = null;
            cc.meterFill = null;
            cc.manLeft = null;
            cc.manRight = null;
            cc.secondFaceImages = null;
            cc.firstFaceImages = null;
            cc.firstBodyFrames = null;
            cc.secondBodyFrames = null;
            cc.noteImage = null;
            cc.missedNoteImage = null;
            cc.flashA = null;
            cc.flashB = null;
            cc.holdTail = null;
            cc.heldTail = null;
            cc.gradeImages = null;
            cc.letterImages = null;
            cc.arrows = null;
            cc.arrowImage = null;
            cc.goImage = null;
            cc.gradeHighlight = null;
            cc.levelUpImage = null;
            cc.readyImage = null;
            System.gc();
        }
        catch (Exception ex) {
            System.out.println("Error in image loading" + ex);
        }
        // Set even if clearing threw: the game is marked paused while the menu is shown.
        cc.paused = true;
        // If one load throws, the loads after it are skipped. Those fields keep their previous
        // values, which may be null after releaseImages().
        try {
            menuBackground = Image.createImage("/menubg.png");
            buttonImage = Image.createImage("/mbtn0.png");
            buttonSelected = Image.createImage("/mbtn1.png");
            selectImage = Image.createImage("/imgselect.png");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void paint(Graphics graphics) {
        // Prints the state on every repaint.
        System.out.println(HouseFull2.gameState);
        graphics.setColor(6710886);
        // Gray (0x666666) strip below the 160-pixel layout, for screens taller than the layout.
        graphics.fillRect(0, height, width, 100);
        graphics.setFont(midlet.font);
        switch (HouseFull2.gameState) {
            // First loading bar. At 5 pixels per paint it reaches 90 after 18 paints and then
            // moves to state 1112. Anchor 3 centers the frame image.
            case 0:
                graphics.setColor(255, 255, 255);
                graphics.fillRect(0, 0, midlet.screenWidth, midlet.screenHeight);
                graphics.drawImage(loadingFrame, midlet.screenWidth / 2, midlet.screenHeight / 2, 3);
                graphics.setColor(255, 0, 0);
                loadProgress += 5;
                graphics.fillRect(midlet.screenWidth / 2 - 45, midlet.screenHeight - 20, loadProgress, 8);
                graphics.setColor(0, 0, 0);
                graphics.drawRect(midlet.screenWidth / 2 - 45, midlet.screenHeight - 20, 90, 8);
                if (loadProgress >= 90) {
                    loadProgress = 0;
                    HouseFull2.gameState = 1112;
                    return;
                }
                else {
                    return;
                }
            // Intro screen. The fire key calls handleSelect(), which moves to 11112.
            case 1:
                graphics.drawImage(introImage, 0, 0, 20);
                graphics.setColor(0);
                graphics.fillRect(0, height - 30, width, 30);
                midlet.boldFont.drawString(graphics, "Press 5/joystick", width / 2, height - 25, 17);
                return;
            // Main menu. Each paint stops or starts the menu music to match the sound label, so a
            // toggle takes effect on the next repaint.
            case 2:
                // Every assignment to menuItems[2] in this class uses a string literal, and Java
                // interns literals, so == matches those values.
                if (menuItems[2] == "Sound Off") {
                    try {
                        midlet.soundPlayer.stop();
                    }
                    catch (Exception ex) {
                    }
                }
                else {
                    try {
                        midlet.soundPlayer.start();
                    }
                    catch (Exception ex) {
                    }
                }
                graphics.drawImage(menuBackground, 0, 0, 20);
                for (int i = 0; i < menuItems.length; i++) {
                    // Plates overlap by 3 pixels: row i's plate top is 42 + i * (plate height -
                    // 3). Anchor 17 places the plate by its top center.
                    graphics.drawImage(buttonImage, midlet.screenWidth / 2, 85 * height / 320 + i * (buttonImage.getHeight() - 3), 17);
                    if (i != menuIndex) {
                        midlet.boldFont.drawString(graphics, menuItems[i], midlet.screenWidth / 2, 90 * height / 320 + i * (buttonImage.getHeight() - 3) - 2, 17);
                    }
                    else {
                        // Anchor 20 is top-left, so x is moved left by half the plate width to
                        // line up with the top-centered normal plate beneath.
                        graphics.drawImage(buttonSelected, midlet.screenWidth / 2 - buttonImage.getWidth() / 2, 85 * height / 320 + i * (buttonImage.getHeight() - 3), 20);
                        midlet.plainFont.drawString(graphics, menuItems[i], midlet.screenWidth / 2, 90 * height / 320 + i * (buttonImage.getHeight() - 3) - 2, 17);
                    }
                }
                return;
            // Track picker. Select goes on to state 333 through handleSelect().
            case 3:
                if (menuItems[2] == "Sound On") {
                    try {
                        midlet.soundPlayer.start();
                    }
                    catch (Exception ex) {
                    }
                }
                graphics.drawImage(menuBackground, 0, 0, 20);
                midlet.boldFont.drawString(graphics, "Select sound track", 28 * width / 240, 110 * height / 320 - 5, 20);
                for (int i = 0; i < soundTracks.length; i++) {
                    // Plates here are spaced by the full plate height, starting at 138 * 160 / 320
                    // = 69.
                    graphics.drawImage(buttonImage, midlet.screenWidth / 2, 138 * height / 320 + i * buttonImage.getHeight(), 17);
                    if (i != trackIndex) {
                        midlet.boldFont.drawString(graphics, soundTracks[i], width / 2, 145 * height / 320 + (i * buttonImage.getHeight() - 3), 17);
                    }
                    else {
                        midlet.plainFont.drawString(graphics, soundTracks[i], width / 2, 145 * height / 320 + (i * buttonImage.getHeight() - 3), 17);
                    }
                }
                return;
            // States with no case, such as 20, 200, 255, 910, 2200, 7777 and 99999, draw nothing
            // here.
            default:
                return;
            case 9:
            case 10:
                // States 17 and 18 come here after releaseImages, so the intro image is loaded
                // again.
                if (introImage == null) {
                    try {
                        introImage = Image.createImage("/intro.png");
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                graphics.drawImage(introImage, 0, 0, 20);
                return;
            // Submit prompt. '#' runs the top-five check in keyPressed() and then returns to the
            // main menu.
            case 13:
                graphics.setColor(0, 0, 0);
                graphics.fillRect(0, 0, midlet.screenWidth, midlet.screenHeight);
                graphics.drawImage(menuBackground, 0, 0, 20);
                // Rebuilt on every paint. It also replaces lines, which keyPressed() reads for
                // scrolling.
                lines = new String[]{
                    "Submit your", "score to compete", "with gamers all",
                    "round the globe.", "(This feature", "will depend on", "carrier networks",
                    "and handset", "compatibility.)"
                };
                for (int i = 0; i < lines.length; i++) {
                    midlet.boldFont.drawString(graphics, lines[i], 30, 110 + i * 15, 20);
                }
                midlet.boldFont.drawString(graphics, "Yes(*)", 0, midlet.screenHeight - 15 + 20, 20);
                midlet.boldFont.drawString(graphics, "No(#)", midlet.screenWidth, midlet.screenHeight - 15 + 20, 24);
                return;
            // Return from a pause: swaps game images for menu images and opens the pause menu at
            // its first item. Item 0 of the main menu becomes " Continue", so reaching the menu
            // through "Main Menu" still resumes play.
            case 15:
                paintLoading(graphics);
                reloadMenuImages();
                menuItems[0] = " Continue";
                pauseIndex = 0;
                HouseFull2.gameState = 100;
                mode = 0;
                midlet.display.setCurrent(this);
                return;
            // Game-over path: the menu comes back with "Play Again", and a qualifying score enters
            // the table.
            case 16:
                paintLoading(graphics);
                releaseImages();
                reloadMenuImages();
                menuItems[0] = "Play Again";
                // This compares against this screen's scores and writes to the same array.
                if (midlet.characterCanvas.score >= scores[0] || midlet.characterCanvas.score >= scores[1] || midlet.characterCanvas.score >= scores[2] || midlet.characterCanvas.score >= scores[3] || midlet.characterCanvas.score >= scores[4]) {
                    // Example: scores 500, 400, 300, 200, 100, 0 and a final score of 250. Since
                    // 250 >= 100, slot 4 becomes 250 and the sort gives 500, 400, 300, 250, 200,
                    // 0, so the old 100 is dropped.
                    this.scores[4] = midlet.characterCanvas.score;
                    this.initials[4] = "";
                    sortAndSaveScores();
                }
                HouseFull2.gameState = 2;
                mode = 0;
                midlet.display.setCurrent(this);
                return;
            // States 17 and 18 end in 9 and 10, which redraw the intro backdrop. Fire there opens
            // the submit prompt in 13.
            case 17:
                releaseImages();
                reloadMenuImages();
                paintLoading(graphics);
                menuItems[0] = "Play Again";
                mode = 0;
                HouseFull2.gameState = 9;
                midlet.display.setCurrent(this);
                return;
            case 18:
                paintLoading(graphics);
                releaseImages();
                reloadMenuImages();
                menuItems[0] = "Play Again";
                mode = 0;
                HouseFull2.gameState = 10;
                midlet.display.setCurrent(this);
                return;
            // Goes straight to the submit prompt after the swap.
            case 19:
                paintLoading(graphics);
                releaseImages();
                reloadMenuImages();
                menuItems[0] = "Play Again";
                mode = 0;
                HouseFull2.gameState = 13;
                midlet.display.setCurrent(this);
                return;
            // Instructions. Lines are drawn from textY and clipped to the 55..140 window, so
            // scrolled-off lines stay hidden.
            case 21:
                graphics.drawImage(menuBackground, 0, 0, 20);
                midlet.boldFont.drawString(graphics, "Instructions", midlet.screenWidth / 2, 85 * height / 320, 17);
                lines = new String[]{
                    "This is a game of", "speed and timing.", "Follow the rhythm of",
                    "the music and press", "the arrow keys when", "they reach the empty", "arrows on top of the",
                    "screen.To score more", "points, make sure you", "press the keys at the",
                    "'exact' moment for a", "perfect score.Earn", "combo points if you ", "hit more than 5 ",
                    "perfect scores in a ", "row.There are 2 ", "types of arrows,", "single arrows which ",
                    "need a single ", "key press and joined ", "arrows where you ", "need to keep the key ",
                    "pressed and when the", "last part of the arrow", "reaches top.", "Keys to be used are ",
                    "(up/2,left/4,right/6,", "down/8)."
                };
                midlet.boldFont.drawString(graphics, "Back(*)", 20 * width / 240, height - 30 * height / 320, 20);
                graphics.setClip(0, textTop, width, visibleLines * lineHeight);
                for (int i = 0; i < lines.length; i++) {
                    midlet.boldFont.drawString(graphics, lines[i], width / 2, textY + i * lineHeight, 17);
                }
                // The next setClip replaces this one. That leaves the bottom 50 rows (110..160) as
                // the clip for the arrows.
                graphics.setClip(0, textTop - 20, width, 20);
                graphics.setClip(0, height - 50, width, 50);
                // Down arrow while text remains below the window. With 28 lines and textY = 55: 55
                // + 476 - 5 = 526 > 140, so the arrow shows. Each down press lowers textY by 17
                // until the test fails.
                if (textY + lines.length * lineHeight - 5 > textTop + visibleLines * lineHeight) {
                    drawArrow(graphics, 0, width / 2, height - 13);
                }
                // Up arrow once scrolled, that is while textY is above the window top.
                if (textY < textTop) {
                    drawArrow(graphics, 1, width / 2, height - 20);
                }
                return;
            // Top score. '*' or fire goes back through handleSelect(), which also resets the text
            // window.
            case 23:
                if (menuItems[2] == "Sound On") {
                    try {
                        midlet.soundPlayer.start();
                    }
                    catch (Exception ex) {
                    }
                }
                if (mode == 0) {
                    graphics.drawImage(menuBackground, 0, 0, 20);
                    // Rows start at 150 * 160 / 320 = 75 and step by 25 * 160 / 320 = 12, giving
                    // 75, 87, 99, 111 and 123. The brown (0x996633) rule sits 13 pixels below each
                    // row.
                    int rowY = 150 * height / 320;
                    midlet.boldFont.drawString(graphics, "Top Score", midlet.screenWidth / 2, 80 * height / 320 + 3, 17);
                    midlet.boldFont.drawString(graphics, "Top5", 45 * width / 240, 120 * height / 320 - 3, 20);
                    midlet.boldFont.drawString(graphics, "Score", 120 * width / 240, 120 * height / 320 - 3, 20);
                    midlet.boldFont.drawString(graphics, "Back(*)", 20 * width / 240, height - 22, 20);
                    // Shows ranks 1 to 5 only. Slot 5 is the spare slot that the sort uses.
                    for (int row = 0; row < scores.length - 1; row++) {
                        midlet.boldFont.drawString(graphics, String.valueOf(row + 1), 50 * width / 240, rowY + 2 - 3, 20);
                        midlet.boldFont.drawString(graphics, String.valueOf(scores[row]), width / 2, rowY + 2 - 3, 20);
                        graphics.setColor(10053171);
                        graphics.drawLine(10, rowY + 4 + 12 - 3, midlet.screenWidth - 10, rowY + 4 + 12 - 3);
                        rowY += 25 * height / 320;
                    }
                }
                return;
            // Scorecard notice. '*' opens a new HighScoreCanvas and sets mode 3; '#' returns to
            // the main menu.
            case 24:
                graphics.drawImage(menuBackground, 0, 0, 20);
                midlet.boldFont.drawString(graphics, "Global Scorecard", width / 2, 52, 3);
                lines = TextWrapper.wrap(scorecardText, midlet.plainFont, 90);
                for (int i = 0; i < lines.length; i++) {
                    // Lines are centered 13 pixels apart, starting at y 65.
                    midlet.boldFont.drawString(graphics, lines[i], width / 2, 65 + i * 13, 3);
                }
                graphics.setColor(0);
                // Black bar across the bottom 20 rows, behind the two key labels.
                graphics.fillRect(0, height - 20, width, 20);
                midlet.boldFont.drawString(graphics, "Continue(*)", 10, height - 20, 20);
                midlet.boldFont.drawString(graphics, "Menu(#)", width - 10, height - 20, 24);
                return;
            // About screen. The text is re-wrapped to 110 pixels on every paint and uses the same
            // scrolling window and arrows as state 21.
            case 25:
                if (menuItems[2] == "Sound On") {
                    try {
                        midlet.soundPlayer.start();
                    }
                    catch (Exception ex) {
                    }
                }
                graphics.drawImage(menuBackground, 0, 0, 20);
                midlet.boldFont.drawString(graphics, "About", midlet.screenWidth / 2, 75 * height / 320 + 5, 17);
                lines = TextWrapper.wrap("Did you know that Fugu is a fatal delicacy? Now experience the same heart pounding. but yet deliciously prepared menu of games @ www.playstudio.example What are you waiting for? Get Hooked!", midlet.boldFont, 110);
                midlet.boldFont.drawString(graphics, "Back(*)", 20 * width / 240, height - 30 * height / 320, 20);
                graphics.setClip(0, textTop, width, visibleLines * lineHeight);
                for (int i = 0; i < lines.length; i++) {
                    midlet.boldFont.drawString(graphics, lines[i], width / 2, textY + i * lineHeight, 17);
                }
                graphics.setClip(0, textTop - 20, width, 20);
                graphics.setClip(0, height - 50, width, 50);
                if (textY + lines.length * lineHeight - 5 > textTop + visibleLines * lineHeight) {
                    drawArrow(graphics, 0, width / 2, height - 13);
                }
                if (textY < textTop) {
                    drawArrow(graphics, 1, width / 2, height - 20);
                }
                return;
            // Exit: stops the menu music, saves the settings, then calls destroyApp(false) and
            // notifyDestroyed().
            case 26:
                if (midlet.soundState == 0) {
                    try {
                        midlet.soundPlayer.stop();
                    }
                    catch (Exception ex) {
                    }
                }
                midlet.settings.save();
                midlet.destroyApp(false);
                midlet.notifyDestroyed();
                return;
            // Dancer picker. The portraits, lip shifts, cursor and START prompt are redrawn from
            // selections, selectedRow, selectedColumn, selectedCount and confirmed.
            case 33:
                blinkTick++;
                // Clears the screen to gray (0x595959) before drawing the backdrop.
                graphics.setColor(5855577);
                graphics.fillRect(0, 0, width, height);
                graphics.drawImage(selectBackground, 0, 0, 20);
                // Only columns 0 and 1 draw the portrait grid, and selectedColumn is clamped to 0..1
                // by the left and right keys.
                switch (selectedColumn) {
                    case 0:
                    case 1:
                        // Each portrait is clipped to its 46x56 cell. Slot i uses column clipXs[i
                        // % 2] and row clipYs[i / 2].
                        graphics.setClip(clipXs[0], clipYs[0], 46, 56);
                        graphics.drawImage(boyFrames[0], frameXs[0] + 3, frameYs[0], 20);
                        graphics.drawImage(boyHeads[0], headXs[0] + 3, headYs[0], 20);
                        graphics.setClip(clipXs[1], clipYs[0], 46, 56);
                        graphics.drawImage(boyFrames[1], frameXs[1] + 3, frameYs[1], 20);
                        graphics.drawImage(boyHeads[1], headXs[1] + 3, headYs[1], 20);
                        graphics.setClip(clipXs[0], clipYs[1], 46, 56);
                        graphics.drawImage(boyFrames[2], frameXs[2] + 2, frameYs[2], 20);
                        graphics.drawImage(boyHeads[2], headXs[2] + 2, headYs[2], 20);
                        graphics.setClip(clipXs[1], clipYs[1], 46, 56);
                        graphics.drawImage(boyFrames[3], frameXs[3] + 1, frameYs[3], 20);
                        graphics.drawImage(boyHeads[3], headXs[3] + 1, headYs[3], 20);
                        graphics.setClip(0, 0, width, height);
                        // A picked portrait's lips are drawn 3 to 5 pixels lower than when
                        // unpicked. That shift is the only mark of a pick on the portrait itself.
                        if (selections[0] == 1) {
                            graphics.drawImage(boyLips[0], lipsXs[0] - 1 + 3, lipsYs[0] + 3, 20);
                        }
                        else {
                            graphics.drawImage(boyLips[0], lipsXs[0] - 1 + 3, lipsYs[0] - 2, 20);
                        }
                        if (selections[1] == 1) {
                            graphics.drawImage(boyLips[1], lipsXs[1] + 3, lipsYs[1] + 3, 20);
                        }
                        else {
                            graphics.drawImage(boyLips[1], lipsXs[1] + 3, lipsYs[1], 20);
                        }
                        if (selections[2] == 1) {
                            graphics.drawImage(boyLips[2], lipsXs[2] + 2, lipsYs[2] + 3, 20);
                        }
                        else {
                            graphics.drawImage(boyLips[2], lipsXs[2] + 2, lipsYs[2], 20);
                        }
                        if (selections[3] == 1) {
                            graphics.drawImage(boyLips[3], lipsXs[3] + 1, lipsYs[3] + 5, 20);
                        }
                        else {
                            graphics.drawImage(boyLips[3], lipsXs[3] + 1, lipsYs[3], 20);
                        }
                        break;
                }
                // The clip is lifted so the cursor, arrow and label can draw anywhere.
                graphics.setClip(0, 0, width, height);
                if (!confirmed) {
                    // Cursor position: the x comes from column parity and the y from the row,
                    // matching the selections index used when toggling.
                    graphics.drawImage(selectImage, clipXs[selectedColumn % 2], clipYs[selectedRow], 20);
                }
                // START shows once two picks are set. Before confirmation, the arrow above it
                // blinks every other paint.
                if (selectedCount == 2) {
                    if (confirmed) {
                        midlet.boldFont.drawString(graphics, "START", midlet.screenWidth / 2, height - 15, 17);
                    }
                    else {
                        if (blinkTick % 2 == 0) {
                            graphics.drawImage(arrowImage, width / 2, height - 40, 17);
                        }
                        midlet.boldFont.drawString(graphics, "START", midlet.screenWidth / 2, height - 15, 17);
                    }
                }
                return;
            // Pause menu. Plates are spaced by the full plate height from 140 * 160 / 320 = 70.
            case 100:
                if (menuItems[2] == "Sound On") {
                    try {
                        midlet.soundPlayer.start();
                    }
                    catch (Exception ex) {
                    }
                }
                graphics.drawImage(menuBackground, 0, 0, 20);
                for (int i = 0; i < pauseItems.length; i++) {
                    graphics.drawImage(buttonImage, midlet.screenWidth / 2, 140 * height / 320 + i * buttonImage.getHeight() - 2, 17);
                    if (i != pauseIndex) {
                        midlet.boldFont.drawString(graphics, pauseItems[i], midlet.screenWidth / 2, 143 * height / 320 + i * buttonImage.getHeight() - 3, 17);
                    }
                    else {
                        midlet.plainFont.drawString(graphics, pauseItems[i], midlet.screenWidth / 2, 143 * height / 320 + i * buttonImage.getHeight() - 3, 17);
                    }
                }
                return;
            // Frees the startup images and moves to the track picker. Nothing is drawn, so the
            // next repaint shows state 3.
            case 220:
                loadingImage = null;
                loadingFrame = null;
                System.gc();
                HouseFull2.gameState = 3;
                return;
            // Frees the menu backdrop first to make room for 24 portrait images and the picker
            // art. It then clears the picks and enters the grid.
            case 333:
                menuBackground = null;
                System.gc();
                boyHeads = new Image[4];
                girlHeads = new Image[4];
                boyFrames = new Image[4];
                girlFrames = new Image[4];
                boyLips = new Image[4];
                girlLips = new Image[4];
                try {
                    selectBackground = Image.createImage("/selectbg.png");
                    selectImage = Image.createImage("/imgselect.png");
                    // The results of these two loads are not kept. If either throws, the loads
                    // after it are skipped.
                    Image.createImage("/marrl0.png");
                    arrowImage = Image.createImage("/marrl1.png");
                    Image.createImage("/marrl3.png");
                    // Resource folders are "boy" and "Girl", numbered 1 to 4, and these paths are
                    // matched exactly.
                    for (int i = 0; i < 4; i++) {
                        boyHeads[i] = Image.createImage("/boy" + (i + 1) + "/head.png");
                        boyLips[i] = Image.createImage("/boy" + (i + 1) + "/lips.png");
                        girlHeads[i] = Image.createImage("/Girl" + (i + 1) + "/head.png");
                        girlLips[i] = Image.createImage("/Girl" + (i + 1) + "/lips.png");
                        boyFrames[i] = Image.createImage("/boy" + (i + 1) + "/0.png");
                        girlFrames[i] = Image.createImage("/Girl" + (i + 1) + "/0.png");
                    }
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                }
                // Clears all eight picks before entering the grid in state 33.
                for (int i = 0; i < 8; i++) {
                    this.selections[i] = 0;
                }
                confirmed = false;
                HouseFull2.gameState = 33;
                return;
            // Shown on this canvas while the game canvas resumes.
            case 999:
                paintLoading(graphics);
                return;
            // Second loading bar: 18 paints of 5 pixels, then the sound prompt in 11111. sound.png
            // is created again on each paint, and the last one loaded is the one drawn.
            case 1112:
                graphics.setColor(255, 255, 255);
                graphics.fillRect(0, 0, width, height);
                graphics.drawImage(loadingImage, midlet.screenWidth / 2, midlet.screenHeight / 2, 3);
                graphics.setColor(255, 0, 0);
                loadProgress += 5;
                graphics.fillRect(midlet.screenWidth / 2 - 45, midlet.screenHeight - 20, loadProgress, 8);
                graphics.setColor(0, 0, 0);
                graphics.drawRect(midlet.screenWidth / 2 - 45, midlet.screenHeight - 20, 90, 8);
                try {
                    soundImage = Image.createImage("/sound.png");
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (loadProgress >= 90) {
                    loadProgress = 0;
                    HouseFull2.gameState = 11111;
                    return;
                }
                else {
                    return;
                }
            // Game start: closes the last player, frees the selection art, then builds a looping
            // (-1) MIDI player from music<track+1>.mid. If loading fails, midiPlayer stays null.
            case 7778:
                // The black fill is wider than the layout, so no menu art stays visible on larger
                // screens.
                graphics.setColor(0, 0, 0);
                graphics.fillRect(0, 0, 250, 320);
                if (midlet.soundState == 0) {
                    try {
                        midlet.soundPlayer.stop();
                    }
                    catch (Exception ex) {
                    }
                }
                // The old player and its stream are closed; there are none before the first game.
                try {
                    midlet.midiPlayer.close();
                    midlet.midiStream.close();
                }
                catch (Exception ex) {
                }
                midlet.midiStream = null;
                midlet.midiPlayer = null;
                girlLips = null;
                boyLips = null;
                girlFrames = null;
                boyFrames = null;
                girlHeads = null;
                boyHeads = null;
                System.gc();
                try {
                    // trackIndex 0..3 selects music1.mid to music4.mid.
                    midlet.midiStream = getClass().getResourceAsStream("/music" + (trackIndex + 1) + ".mid");
                    midlet.midiPlayer = Manager.createPlayer(midlet.midiStream, "audio/midi");
                    // The player is only realized here. Player accepts setLoopCount only before it
                    // is started.
                    midlet.midiPlayer.realize();
                    midlet.midiPlayer.setLoopCount(-1);
                }
                catch (IOException ex) {
                    System.out.println("" + ex);
                }
                catch (MediaException ex) {
                    ex.printStackTrace();
                }
                // Fresh run at level 1 with round 4. State 20 shows "loading..." before play
                // starts.
                midlet.characterCanvas.bgIndex = 1;
                midlet.characterCanvas.score = 0;
                midlet.characterCanvas.round = 4;
                midlet.characterCanvas.reset();
                midlet.characterCanvas.state = 20;
                // Set to 2 as the display passes to the game canvas.
                mode = 2;
                midlet.display.setCurrent(midlet.characterCanvas);
                return;
            // Here loadProgress is only a timer: no bar is drawn, and 24 paints of 5 reach 120.
            // After that comes the intro.
            case 8888:
                graphics.setColor(255, 255, 255);
                graphics.fillRect(0, 0, midlet.screenWidth, midlet.screenHeight);
                graphics.drawImage(loadingImage, midlet.screenWidth / 2, midlet.screenHeight / 2, 3);
                loadProgress += 5;
                if (loadProgress >= 120) {
                    loadProgress = 0;
                    HouseFull2.gameState = 1;
                    // Counts one launch each time this timer runs out.
                    midlet.settings.launchCount++;
                    return;
                }
                else {
                    return;
                }
            // Like states 17 to 19, but it ends in 910, where select opens the submit prompt.
            case 9999:
                paintLoading(graphics);
                releaseImages();
                reloadMenuImages();
                menuItems[0] = "Play Again";
                mode = 0;
                HouseFull2.gameState = 910;
                midlet.display.setCurrent(this);
                return;
            // Sound prompt on white. '*' starts the menu music and sets "Sound On"; '#' sets
            // "Sound Off". Both go on to the intro.
            case 11111:
                loadingImage = null;
                System.gc();
                graphics.setColor(16777215);
                graphics.fillRect(0, 0, width, height);
                graphics.drawImage(soundImage, width / 2, height / 2, 3);
                midlet.boldFont.drawString(graphics, "Yes(*)", width / 5, height - 20, 17);
                midlet.boldFont.drawString(graphics, "No(#)", width - 40, height - 20, 17);
                return;
            // Reached from the intro. Resets the bar and swaps the startup art for menu art before
            // the main menu.
            case 11112:
                loadProgress = 0;
                releaseImages();
                reloadMenuImages();
                HouseFull2.gameState = 2;
                return;
            // Same 24-paint timer as 8888, but it leads to state 220 and so to the track picker.
            case 88888:
                graphics.setColor(255, 255, 255);
                graphics.fillRect(0, 0, midlet.screenWidth, midlet.screenHeight);
                graphics.drawImage(loadingImage, midlet.screenWidth / 2, midlet.screenHeight / 2, 3);
                loadProgress += 5;
                if (loadProgress >= 120) {
                    loadProgress = 0;
                    HouseFull2.gameState = 220;
                    midlet.settings.launchCount++;
                    return;
                }
                else {
                    return;
                }
        }
    }

    /**
     * Dispatches on the MIDP game action (1 UP, 2 LEFT, 5 RIGHT, 6 DOWN, 8 FIRE). Keys with no
     * game action fall to the default branch, which tests the raw key code.
     */
    public final void keyPressed(int keyCode) {
        switch (((Canvas) this).getGameAction(keyCode)) {
            case 1:
            case 50:
                if (HouseFull2.gameState == 2) {
                    // Wraps from item 0 to item 6, the last of seven. There is no return here, so
                    // the tests below also run, but none of them matches state 2.
                    menuIndex = menuIndex <= 0 ? menuIndex + (menuItems.length - 1) : menuIndex - 1;
                }
                // Track cursor wraps from 0 to 3 going up.
                if (HouseFull2.gameState == 3) {
                    trackIndex = trackIndex <= 0 ? trackIndex + (soundTracks.length - 1) : trackIndex - 1;
                    return;
                }
                if (HouseFull2.gameState == 33) {
                    // While the START row is confirmed, pressing up unconfirms it and moves the
                    // cursor to row 1.
                    if (confirmed) {
                        selectedRow = 1;
                        confirmed = false;
                        return;
                    }
                    selectedRow = 0;
                    return;
                }
                // Pause cursor wraps from 0 to 3 going up.
                if (HouseFull2.gameState == 100) {
                    pauseIndex = pauseIndex <= 0 ? pauseIndex + (pauseItems.length - 1) : pauseIndex - 1;
                    return;
                }
                if (HouseFull2.gameState == 255) {
                    if (listOffset > 0) {
                        listOffset--;
                        return;
                    }
                    return;
                }
                // Scrolls up one line until the first line is back at the window top. States 21
                // and 25 always return here, so the later 20 || 21 test only sees state 20.
                if (HouseFull2.gameState == 21 || HouseFull2.gameState == 25) {
                    if (textY < textTop) {
                        textY += lineHeight;
                        return;
                    }
                    return;
                }
                // Page cycles backward, with 0 wrapping to 2.
                if (HouseFull2.gameState == 7777) {
                    if (pageIndex > 0) {
                        pageIndex--;
                        return;
                    }
                    pageIndex = 2;
                    return;
                }
                if (HouseFull2.gameState == 20 || HouseFull2.gameState == 21) {
                    scrollOffset--;
                    return;
                }
                break;
            case 2:
            case 52:
                if (HouseFull2.gameState == 99999) {
                    // Left steps counter down, with 0 wrapping to 25. Right does the reverse.
                    counter = counter <= 0 ? counter + 25 : counter - 1;
                    return;
                }
                if (HouseFull2.gameState == 33) {
                    // Clamped to columns 0 and 1.
                    selectedColumn = selectedColumn == 0 ? 0 : selectedColumn - 1;
                    return;
                }
                break;
            case 5:
            case 54:
                if (HouseFull2.gameState == 99999) {
                    counter = counter >= 25 ? 0 : counter + 1;
                }
                else if (HouseFull2.gameState == 33) {
                    selectedColumn = selectedColumn == 1 ? 1 : selectedColumn + 1;
                }
                break;
            case 6:
            case 56:
                // Wraps from the last item back to item 0.
                if (HouseFull2.gameState == 2) {
                    menuIndex = menuIndex >= menuItems.length - 1 ? 0 : menuIndex + 1;
                }
                if (HouseFull2.gameState == 3) {
                    trackIndex = trackIndex >= soundTracks.length - 1 ? 0 : trackIndex + 1;
                    return;
                }
                if (HouseFull2.gameState == 33) {
                    // Pressing down on row 1 again with two picks made sets confirmed, which
                    // moves the focus to START.
                    if (selectedCount == 2 && selectedRow == 1) {
                        confirmed = true;
                    }
                    selectedRow = 1;
                    return;
                }
                if (HouseFull2.gameState == 21 || HouseFull2.gameState == 25) {
                    // Scrolls down only while text extends past the window bottom. This is the
                    // same test that shows the down arrow in paint().
                    if (textY + lines.length * lineHeight - 5 > textTop + visibleLines * lineHeight) {
                        textY -= lineHeight;
                        return;
                    }
                    return;
                }
                if (HouseFull2.gameState == 100) {
                    // Pause cursor wraps from 3 back to 0.
                    pauseIndex = pauseIndex >= pauseItems.length - 1 ? 0 : pauseIndex + 1;
                    return;
                }
                if (HouseFull2.gameState == 255) {
                    if (listOffset < -6) {
                        listOffset++;
                        return;
                    }
                    return;
                }
                if (HouseFull2.gameState == 7777) {
                    if (pageIndex < 2) {
                        pageIndex++;
                        return;
                    }
                    pageIndex = 0;
                    return;
                }
                if (HouseFull2.gameState == 20 || HouseFull2.gameState == 21 || HouseFull2.gameState == 25) {
                    scrollOffset++;
                    return;
                }
                break;
            case 8:
            case 53:
                // Fire on the intro backdrops 9 and 10 opens the submit prompt. On 7, 11 and 13 it
                // changes nothing, and every other state goes to handleSelect().
                if (HouseFull2.gameState == 10 || HouseFull2.gameState == 7 || HouseFull2.gameState == 13 || HouseFull2.gameState == 11 || HouseFull2.gameState == 9) {
                    if (HouseFull2.gameState == 9 || HouseFull2.gameState == 10) {
                        HouseFull2.gameState = 13;
                        midlet.display.setCurrent(this);
                        return;
                    }
                }
                else {
                    handleSelect();
                }
                return;
            default:
                // '*' or left soft key
                if (keyCode == 42 || keyCode == 6 || keyCode == 21 || keyCode == -6) {
                    // The label becomes "Sound On" only if start() does not throw. The state moves
                    // to the intro either way.
                    if (HouseFull2.gameState == 11111) {
                        try {
                            midlet.soundPlayer.start();
                            menuItems[2] = "Sound On";
                        }
                        catch (Exception ex) {
                        }
                        HouseFull2.gameState = 1;
                    }
                    // Makes '*' act as select in the remaining states. After the prompt above the
                    // state is 1, which this test skips, so one press does not also pass the
                    // intro.
                    if (HouseFull2.gameState != 10 && HouseFull2.gameState != 7 && HouseFull2.gameState != 13 && HouseFull2.gameState != 11 && HouseFull2.gameState != 1) {
                        handleSelect();
                    }
                    // Checked after handleSelect(), which leaves state 24 unchanged. '*' on the
                    // scorecard notice therefore opens a new HighScoreCanvas.
                    if (HouseFull2.gameState == 24) {
                        mode = 3;
                        midlet.highScoreCanvas = new HighScoreCanvas(midlet);
                        midlet.display.setCurrent(midlet.highScoreCanvas);
                    }
                }
                // '#' or right soft key
                else if (keyCode == 35 || keyCode == 7 || keyCode == 22 || keyCode == -7) {
                    if (HouseFull2.gameState == 11111) {
                        menuItems[2] = "Sound Off";
                        HouseFull2.gameState = 1;
                    }
                    // Backs out of the scorecard notice and the About text to the main menu.
                    // Unlike handleSelect(), this leaves textY where it was.
                    if (HouseFull2.gameState == 24 || HouseFull2.gameState == 25) {
                        HouseFull2.gameState = 2;
                        return;
                    }
                    // Uses the same qualifying test and slot 4 write as state 16, then shows the
                    // main menu in both branches.
                    if (HouseFull2.gameState == 13) {
                        if (midlet.characterCanvas.score >= scores[0] || midlet.characterCanvas.score >= scores[1] || midlet.characterCanvas.score >= scores[2] || midlet.characterCanvas.score >= scores[3] || midlet.characterCanvas.score >= scores[4]) {
                            this.scores[4] = midlet.characterCanvas.score;
                            this.initials[4] = "";
                            sortAndSaveScores();
                        }
                        else {
                            HouseFull2.gameState = 2;
                            midlet.display.setCurrent(this);
                        }
                        HouseFull2.gameState = 2;
                        midlet.display.setCurrent(this);
                    }
                }
                break;
        }
    }

    /**
     * Acts on the select key (fire, '*' or a soft key) for the current state. Whatever the state,
     * it ends by resetting listOffset and scrollOffset.
     */
    private void handleSelect() {
        // Returns from the text, score and list screens to the main menu. The text window goes
        // back to its top, so the next text screen starts unscrolled.
        if (HouseFull2.gameState == 210 || HouseFull2.gameState == 21 || HouseFull2.gameState == 23 || HouseFull2.gameState == 255 || HouseFull2.gameState == 25) {
            HouseFull2.gameState = 2;
            textTop = 110 * height / 320;
            textY = textTop;
        }
        else if (HouseFull2.gameState == 1) {
            HouseFull2.gameState = 11112;
        }
        else if (HouseFull2.gameState == 2) {
            // Item 2 toggles sound in place. Items 1 and 3 to 6 open state menuIndex + 20; for
            // example, item 5 gives 25 (About) and item 6 gives 26 (exit).
            if (menuIndex > 0) {
                if (menuIndex == 2) {
                    // soundState is 1 with "Sound Off" and 0 with "Sound On". The paint of state 2
                    // then stops or starts the menu music to match.
                    if (menuItems[2].equals("Sound On")) {
                        menuItems[2] = "Sound Off";
                        if (midlet.soundState == 0) {
                            try {
                                midlet.soundPlayer.stop();
                            }
                            catch (Exception ex) {
                            }
                        }
                        midlet.soundState = 1;
                    }
                    else if (menuItems[2].equals("Sound Off")) {
                        menuItems[2] = "Sound On";
                        if (midlet.soundState == 0) {
                            try {
                                midlet.soundPlayer.start();
                            }
                            catch (Exception ex) {
                            }
                        }
                        midlet.soundState = 0;
                    }
                }
                else {
                    HouseFull2.gameState = menuIndex + 20;
                }
            }
            else {
                // Item 0 acts on its label: "Start Game" and "Play Again" both start a new run
                // through 220, and " Continue" resumes the paused game.
                if (menuItems[0].equals("Play Again")) {
                    HouseFull2.gameState = 220;
                    midlet.display.setCurrent(this);
                }
                if (menuItems[0].equals("Start Game")) {
                    HouseFull2.gameState = 220;
                    midlet.display.setCurrent(this);
                }
                if (menuItems[0].equals(" Continue")) {
                    if (midlet.soundState == 0) {
                        try {
                            midlet.soundPlayer.stop();
                        }
                        catch (Exception ex) {
                        }
                    }
                    // State 999 leaves a loading screen on this canvas while characterCanvas takes
                    // the display with state 0.
                    HouseFull2.gameState = 999;
                    midlet.characterCanvas.update();
                    mode = 2;
                    midlet.characterCanvas.state = 0;
                    midlet.display.setCurrent(midlet.characterCanvas);
                }
            }
        }
        else if (HouseFull2.gameState == 20) {
            // State 20 leads to 2200, and state 200 leads to the track picker.
            HouseFull2.gameState = 2200;
            midlet.display.setCurrent(this);
        }
        else if (HouseFull2.gameState == 200) {
            HouseFull2.gameState = 3;
            midlet.display.setCurrent(this);
        }
        else if (HouseFull2.gameState == 3) {
            // Starting a new pick clears slotFlags, both dancer choices and the pick count. State
            // 333 then loads the picker art and clears selections.
            slotFlags[0] = 0;
            slotFlags[1] = 0;
            slotFlags[2] = 0;
            slotFlags[3] = 0;
            midlet.characterCanvas.firstDancer = 0;
            midlet.characterCanvas.secondDancer = 0;
            selectedCount = 0;
            HouseFull2.gameState = 333;
            midlet.display.setCurrent(this);
        }
        else if (HouseFull2.gameState == 33) {
            // Example: picks at row 0 column 1 (index 1) and row 1 column 0 (index 2) give
            // selectedCount 2. After that, select can only clear the pick under the cursor, or
            // start the game once confirmed.
            if (selectedCount < 2) {
                selections[(selectedRow << 1) + selectedColumn] = selections[(selectedRow << 1) + selectedColumn] == 0 ? 1 : 0;
            }
            else if (selectedCount == 2 && !confirmed) {
                // Clears the pick under the cursor, by the same index as the toggle above.
                selections[(selectedRow << 1) + selectedColumn] = 0;
            }
            else if (selectedCount == 2 && confirmed) {
                HouseFull2.gameState = 7778;
                midlet.display.setCurrent(this);
            }
            // The count is rebuilt from scratch so it always matches the flags.
            selectedCount = 0;
            for (int i = 0; i < 2; i++) {
                for (int j = 0; j < 4; j++) {
                    selectedCount += selections[(i << 2) + j];
                }
            }
        }
        else if (HouseFull2.gameState == 100) {
            // Continue resumes with characterCanvas state 20, as a new game does. New Game goes
            // through 220. Main Menu shows the menu, whose item 0 reads " Continue" after state
            // 15. Exit relies on the next paint running state 26.
            switch (pauseIndex) {
                case 0:
                    if (midlet.soundState == 0) {
                        try {
                            midlet.soundPlayer.stop();
                        }
                        catch (Exception ex) {
                        }
                    }
                    HouseFull2.gameState = 999;
                    mode = 2;
                    midlet.characterCanvas.state = 20;
                    midlet.display.setCurrent(midlet.characterCanvas);
                    break;
                case 1:
                    HouseFull2.gameState = 220;
                    midlet.display.setCurrent(this);
                    break;
                case 2:
                    HouseFull2.gameState = 2;
                    midlet.display.setCurrent(this);
                    break;
                case 3:
                    HouseFull2.gameState = 26;
                    break;
            }
        }
        else if (HouseFull2.gameState == 910) {
            // State 910 leads to the submit prompt.
            HouseFull2.gameState = 13;
            midlet.display.setCurrent(this);
        }
        listOffset = 0;
        scrollOffset = 0;
    }

    /**
     * Black screen with "LOADING..." in the platform font near the bottom, drawn in the same frame
     * that swaps images.
     */
    private void paintLoading(Graphics graphics) {
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, midlet.screenWidth, midlet.screenHeight);
        graphics.setColor(255, 255, 255);
        graphics.drawString("LOADING...", midlet.screenWidth / 2, midlet.screenHeight - 18, 17);
    }

    /**
     * Sorts this screen's six scores in descending order with a bubble sort that stops early after
     * a pass with no swaps. The initials move with their scores.
     */
    private void sortAndSaveScores() {
        GameScreen screen = this;
        // Bubble sort, highest score first
        for (int i = 0; i < screen.scores.length; i++) {
            // Counts the swaps in this pass. After pass i the i+1 smallest values sit at the end,
            // so the inner loop shrinks by one each pass.
            screen.swapCount = 0;
            for (int j = 0; j < screen.scores.length - i - 1; j++) {
                // The strict < keeps equal scores in place, so a new score that ties an old one
                // ends up below it.
                if (screen.scores[j] < screen.scores[j + 1]) {
                    screen.swapTemp = screen.scores[j];
                    screen.scores[j] = screen.scores[j + 1];
                    screen.scores[j + 1] = screen.swapTemp;
                    String swapInitials = screen.initials[j];
                    screen.initials[j] = screen.initials[j + 1];
                    screen.initials[j + 1] = swapInitials;
                    ++screen.swapCount;
                }
            }
            // A pass with no swaps means the table is sorted, e.g. when the new score in slot 4 is
            // already in order.
            if (screen.swapCount == 0) {
                break;
            }
        }
        // Builds a line with a different separator after each name and score. Neither this string
        // nor the one built from it below is stored; only levelName is kept.
        String scoreLine = this.initials[0] + "@" + this.scores[0] + "/" + this.initials[1] + "*" + this.scores[1] + "~" + this.initials[2] + "^" + this.scores[2] + "(" + this.initials[3] + ")" + this.scores[3] + "!" + this.initials[4] + "#" + this.scores[4] + "%" + this.initials[5] + "&" + this.scores[5];
        midlet.levelName = "a::b::c::lv" + 0;
        String scoreData = scoreLine + "$" + midlet.levelName;
        // Persistence is handed to scoreStore.save(), which takes no arguments.
        midlet.scoreStore.save();
    }

    /**
     * Stops the menu music whenever this canvas leaves the screen, including when the game canvas
     * takes over.
     */
    public final void hideNotify() {
        try {
            midlet.soundPlayer.stop();
        }
        catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * On return, the music restarts only if the label reads "Sound On".
     */
    public final void showNotify() {
        if (this.menuItems[2] == "Sound On") {
            try {
                midlet.soundPlayer.start();
            }
            catch (MediaException ex) {
                ex.printStackTrace();
            }
        }
    }

    // Draws a small scroll arrow: type 0 points down, type 1 points up.
    private static void drawArrow(Graphics graphics, int type, int centerX, int y) {
        // Nine lines in black. Because row / 2 puts each pair of lines on the same y, the arrow is
        // 9 pixels wide and 5 rows tall.
        graphics.setColor(0);
        switch (type) {
            case 0: {
                // Widest line first: half-widths 4, 3, 3, 2, 2, 1, 1, 0, 0 at y offsets 0, 0, 1,
                // 1, 2, 2, 3, 3, 4, so the point is at the bottom.
                int span = 8;
                int row = 0;
                while (span >= 0) {
                    graphics.drawLine(centerX - span / 2, y + row / 2, centerX + span / 2, y + row / 2);
                    --span;
                    ++row;
                }
                return;
            }
            case 1: {
                // The same lines in reverse order, so the point is at the top.
                int span = 0;
                int row = 0;
                while (span < 9) {
                    graphics.drawLine(centerX - span / 2, y + row / 2, centerX + span / 2, y + row / 2);
                    ++span;
                    ++row;
                }
                break;
            }
        }
    }
}
