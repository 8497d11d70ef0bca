/*
 * Drives the menu-side screens of the game on one MIDP canvas: loading bars, the sound prompt, the
 * main and pause menus, track and character selection, instructions, scores and about. All flow
 * goes through the static HouseFull2.gameState. keyPressed and handleSelect set it from the
 * current state and key, and paint draws the screen for that value. Several values are one-shot
 * transitions that paint handles itself by freeing or loading images and then writing the next
 * state. Image loading is staged so menu, selection and gameplay images are not held together;
 * high scores live in the array shared with midlet.scoreStore, which saveScore sorts and persists.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;

/**
 * Reads and writes HouseFull2.gameState on every paint and key event, so that static field, not
 * this object, decides which screen is current.
 */
public final class GameCanvas extends Canvas {

    /**
     * Reference to parent MIDlet
     */
    private HouseFull2 midlet;

    /**
     * Loading screen graphics
     */
    private Image loadingImage,loadingImage2, introImage, soundImage;

    /**
     * Menu graphics - background + two states (idle/selected)
     */
    Image menuBackground;
    /**
     * menuButton is drawn behind every menu row, and its width also places the selected overlay,
     * which is drawn with a left anchor at screenWidth/2 minus half that width so it lines up with
     * the centred idle button.
     */
    private Image menuButton, menuButtonSelected;

    private static final int[] boyX1 = {19, 118, 2, 139}, boyY1 = {172, 173, 172, 163};
    private static final int[] girlX1 = {57, 160, 56, 164}, girlY1 = {240, 238, 239, 235};
    private static final int[] boyX2 = {32, 142, 28, 145}, boyY2 = {243, 241, 240, 240};
    /**
     * Each of the four entries follows the order top-left, top-right, bottom-left, bottom-right.
     * This is the same order as the picks cell index.
     */
    private int[] faceX = {28, 140, 27, 141}, faceY = {108, 110, 242, 248};
    /**
     * Head and lips positions use the same four-cell order as faceX and faceY; heads and faces are
     * drawn clipped to their cell, lips after the clip is reset to the full screen.
     */
    private int[] headX = {31, 145, 29, 142}, headY = {35, 36, 172, 172};
    private int[] lipsX = {58, 166, 54, 166}, lipsY = {109, 107, 244, 242};
    /**
     * selectImage is the cursor box on the selection screen, and its width and height also size
     * the clip of each portrait cell; blinkImage flashes under START on every other paint.
     */
    private Image selectImage, selectBackground, blinkImage;
    /**
     * selectX is indexed by column, which gives the horizontal slot, and selectY by row, which
     * gives the vertical slot.
     */
    private int[] selectX = {21, 133};
    private int[] selectY = {51, 177};
    /**
     * Four images per array, one per cell, loaded from numbered folders such as /boy1 to /boy4 in
     * state 333 and set to null in state 7778 before the music opens.
     */
    private Image[] boyHeadImages, girlHeadImages, boyFaceImages, girlFaceImages, boyLipsImages, girlLipsImages;
    /**
     * Cursor cell on the selection screen: row is 0 or 1 from up and down, column 0 or 1 from left
     * and right.
     */
    private int row = 0, column = 0;
    /**
     * One flag per cell, 1 when picked. Select toggles only indices 0 to 3, but the recount in
     * handleSelect sums all eight entries, and state 333 clears all eight.
     */
    int[] picks = new int[8];
    /**
     * Width in pixels of the red loading bar, grown by 5 on each loading paint and reset at 120,
     * so one bar fills in 24 paints; 120 stays under the byte limit of 127.
     */
    private byte progress;
    /**
     * Game states
     */
    private static final byte LOADING = 0;
    /**
     * States without a named constant appear as literals, for example 33 for selection, 100 for
     * the pause menu, 220 and 333 for image steps, 7778 for music loading and 999 while gameplay
     * is on CharacterCanvas.
     */
    private static final byte LOADING2 = 1;
    private static final byte MENU = 2;
    private static final byte SELECTED = 3;
    private static final byte TITLE = 9;
    private static final byte BONUS = 11;
    private static final byte GAMEFAIL = 13;
    private static final byte INFO = 21;
    private static final byte SCOREBOARD = 23;
    private static final byte SCORECARD = 24;
    private static final byte ABOUT = 25;
    /**
     * Counted up and down by the vertical keys in state 20 and ABOUT, and set back to 0 by every
     * handleSelect call.
     */
    private int keyCount;

    /**
     * Fixed size used as the repaint region in requestRepaint and as the start value of
     * screenWidth and screenHeight.
     */
    private static final int CANVAS_WIDTH = 240;
    private static final int CANVAS_HEIGHT = 320;
    /**
     * Screen dimensions
     */
    private int screenWidth = CANVAS_WIDTH;
    /**
     * Not reassigned in this class, so layouts that use screenWidth and screenHeight assume 240 by
     * 320, while other draws use midlet.screenWidth and midlet.screenHeight.
     */
    private int screenHeight = CANVAS_HEIGHT;

    private Random random = new Random();

    /**
     * selectedCount is the number of picked cells, recomputed after each select on the selection
     * screen; blinkTick counts selection-screen paints and its parity drives the blink.
     */
    private int selectedCount = 0, blinkTick = 0;
    /**
     * True while focus is on START below the grid; the down key can only set it once two cells are
     * picked.
     */
    private boolean startFocused;
    /**
     * Names kept at the same index as their score in topScores; saveScore swaps both arrays
     * together so each pair stays matched.
     */
    private String[] playerNames = {"A", "B", "C", "D", "E", "F"};

// This stores the high score
    private int topScores[] = new int[6];

    /**
     * Menu items and state
     */
    String[] menuLabels = {"Start Game", " Instructions", "Sound Off", "Top Score", "Global Scorecard", "About", " Exit"};
    /**
     * Row index equals pauseCursor, which handleSelect maps to resume, new game, main menu and
     * exit in that order.
     */
    private String[] pauseLabels = {" Continue", "New Game", " Main Menu", " Exit"};
    /**
     * Index plus one names the MIDI resource opened in state 7778, so trackCursor 0 loads
     * /music1.mid.
     */
    private String[] trackNames = {"God Bless America", "This Land is your land", "Yankee Doodle", "Hail to the Chief"};
    /**
     * Both cursors wrap: up from 0 goes to the last row and down from the last row goes back to 0.
     */
    private int menuCursor, pauseCursor;
    /**
     * Set to 0 when the menus are shown again, 2 when the display goes to CharacterCanvas and 3
     * before HighScoreCanvas opens; SCOREBOARD draws only while it is 0.
     */
    int screenState;
    /**
     * Not reset between visits, so the track chosen last stays highlighted when the track list
     * opens again.
     */
    private int trackCursor;
    /**
     * High score / scorecard display
     */
    private String scorecardText = "Retrieval of Global Scorecard will depend on carrier networks and handset compatibility.";
    /**
     * Cycled by left and right in state 99999 over 26 positions, 0 to 25, wrapping at both ends.
     */
    private int ratingCursor;

    /**
     * Instructions text scroller
     */
    private int textTop = 120;
    /**
     * scrollY is the y of the first instruction line and changes only in lineHeight steps from the
     * up and down keys; it starts at textTop + 5, where no up arrow shows. swapCount counts the
     * swaps of one saveScore pass.
     */
    private int scrollY = 125, swapCount;
    private int lineHeight = 15;
    /**
     * Twelve lines of 15 px give a 180 px text window starting at textTop, so its bottom edge is
     * at y 300.
     */
    private int visibleLines = 12;
    /**
     * Holds a score during a swap in saveScore.
     */
    private int swapTemp;
    /**
     * Set to zero each time a track is chosen.
     */
    private int[] trackScores = new int[4];
    /**
     * wrappedLines holds the lines of whichever text screen painted last; the INFO down-scroll
     * test reads its length, so it depends on an INFO paint having run first.
     */
    private String[] wrappedLines = {}, availableRatings = {" Hillary Clinton", "Mike Huckabee", "Barrack Obama", "John McCain", "START"};
    /**
     * Cycles through 0, 1 and 2 with up and down in state 7777.
     */
    private int helpCursor;
    /**
     * Up lowers it only while it is above 0, down raises it only while it is below -6, and
     * handleSelect resets it to 0.
     */
    private int scrollOffset;

    /**
     * Constructor
     */
    public GameCanvas(HouseFull2 appRef) {
        // Store parent reference
        midlet = appRef;
        // The table that Top Score shows and the store saves
        topScores = midlet.scoreStore.scores;

        // Only the loading and intro images load here; a failure is printed and leaves that field
        // and later ones null, and the menu images come later from loadMenuImages.
        try {
            // Load loading screen images
            loadingImage = Image.createImage("/loading.png");
            loadingImage2 = Image.createImage("/loading1.png");
            introImage = Image.createImage("/intro.png");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Releases all image resources
    public final void releaseImages() {
        // Drops this canvas's references to the loading, intro and menu images and then asks for
        // collection; states 16 to 19, 9999 and 11112 call loadMenuImages right after, and TITLE
        // reloads the intro image when it finds it null.
        loadingImage = null;
        loadingImage2 = null;
        introImage = null;
        menuBackground = null;
        menuButton = null;
        menuButtonSelected = null;
        selectImage = null;
        System.gc();
    }

    // Frees the game screen's images and loads the main menu images
    private void loadMenuImages() {
        // Gameplay music is stopped only when the game's soundState is 0, with any failure
        // ignored, and musicStarted is cleared with it.
        CharacterCanvas cc = midlet.characterCanvas;
        if (cc.game.soundState == 0) {
            try {
                cc.game.midiPlayer.stop();
                cc.musicStarted = false;
            } catch (Exception mediaEx) {
            }
        }
        try {
            // The gameplay images of CharacterCanvas are nulled and collected before the menu
            // images load, so the two sets are not held at the same time.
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
        } catch (Exception err) {
            System.out.println("Error in image loading" + err);
        }

        // The game is marked paused before the menu images load and the menu is shown.
        cc.paused = true;
        try {
            // All menu images load in one try, so a failure leaves that image and the ones after
            // it null.
            menuBackground = Image.createImage("/menubg.png");
            Image.createImage("/imgsnd.png");
            menuButton = Image.createImage("/mbtn0.png");
            menuButtonSelected = Image.createImage("/mbtn1.png");
            selectImage = Image.createImage("/imgselect.png");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Main drawing method
    public final void paint(Graphics g) {

        // Every paint first clears to black and then draws only the screen for the current
        // gameState.
        g.setFont(midlet.font);
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, 250, 320);
        // Several cases are transitions, not screens: they free or load images, write a new
        // gameState and draw nothing or a single frame, so the next screen appears on a later
        // paint.
        switch (HouseFull2.gameState) {
            case LOADING:
                // Draw white loading bar
                g.setColor(255, 255, 255);
                // Anchor 3 is HCENTER|VCENTER, so the logo is centred; the 120 px bar sits 20 px
                // above the bottom, centred by starting 60 px left of the middle.
                g.fillRect(0, 0, midlet.screenWidth, midlet.screenHeight + 20);
                g.drawImage(loadingImage, midlet.screenWidth / 2, midlet.screenHeight / 2, 3);
                g.setColor(255, 255, 255);
                g.fillRect(midlet.screenWidth / 2 - 60, midlet.screenHeight - 20, 120, 10);
                g.setColor(255, 0, 0);
                // One step per paint: after 24 paints progress reaches 120, the counter resets and
                // the state moves to 1112.
                this.progress += 5;
                g.fillRect(midlet.screenWidth / 2 - 60, midlet.screenHeight - 20, this.progress, 10);
                g.setColor(0, 0, 0);
                g.drawRect(midlet.screenWidth / 2 - 60, midlet.screenHeight - 20, 120, 10);
                if (progress >= 120) {
                    progress = 0;
                    HouseFull2.gameState = 1112;
                }
                break;
            case 1112:
                // Anchor 20 is TOP|LEFT, so the second loading image is placed from the corner;
                // the bar refills from 0 and, once full, the sound prompt image loads for state
                // 11111.
                g.drawImage(this.loadingImage2, 0, 0, 20);
                // Draw white loading bar
                g.setColor(255, 255, 255);
                g.fillRect(midlet.screenWidth / 2 - 60, midlet.screenHeight - 20, 120, 10);
                g.setColor(255, 0, 0);
                this.progress += 5;
                g.fillRect(midlet.screenWidth / 2 - 60, midlet.screenHeight - 20, this.progress, 10);
                g.setColor(0, 0, 0);
                g.drawRect(midlet.screenWidth / 2 - 60, midlet.screenHeight - 20, 120, 10);
                if (progress >= 120) {
                    progress = 0;
                    try {
                        soundImage = Image.createImage("/sound.png");
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                    HouseFull2.gameState = 11111;
                }
                break;
            // Press-5 screen: fire here calls handleSelect, which moves to 11112 to swap in the
            // menu images.
            case LOADING2:
                g.drawImage(introImage, 0, 0, 20);
                g.fillRect(0, this.screenHeight - 30, this.screenWidth, 30);
                midlet.boldFont.drawString(g, "Press 5/joystick", screenWidth / 2, screenHeight - 22, 17);
                break;
            case MENU:
                // Keeps the menu music in step with the sound label on every paint: 'Sound Off'
                // stops soundPlayer and clears the game's musicStarted, any other label starts it.
                if (menuLabels[2] == "Sound Off") {
                    try {
                        midlet.soundPlayer.stop();
                        midlet.characterCanvas.musicStarted = false;
                    } catch (Exception mediaEx) {
                    }
                } else {
                    try {
                        midlet.soundPlayer.start();
                    } catch (Exception mediaEx) {
                    }
                }
                // Draw menu background
                g.drawImage(menuBackground, 0, 0, 20);

                // Loop through all menu buttons
                for (int i = 0; i < menuLabels.length; i++) {
                    // Draw button background
                    g.drawImage(menuButton, midlet.screenWidth / 2, 100 + i * 29 - 2, 17);
                    // Rows are 29 px apart from y 98; the cursor row gets the selected button and
                    // bold text, the others plain text, all with anchor 17, TOP|HCENTER.
                    if (i != menuCursor) {
                        midlet.plainFont.drawString(g, menuLabels[i], midlet.screenWidth / 2, 105 + i * 29, 17);
                    } else // Draw selected button
                    {
                        g.drawImage(menuButtonSelected, midlet.screenWidth / 2 - menuButton.getWidth() / 2, 100 + i * 29 - 2, 20);
                        // Draw menu text
                        midlet.boldFont.drawString(g, menuLabels[i], midlet.screenWidth / 2, 105 + i * 29, 17);
                    }
                }
                break;
            // Choose track screen
            case SELECTED:
                // This screen only starts the music when the label is 'Sound On'; it has no stop
                // branch.
                if (menuLabels[2] == "Sound On") {
                    try {
                        midlet.soundPlayer.start();
                    } catch (Exception mediaEx) {
                    }
                }
                g.drawImage(menuBackground, 0, 0, 20);
                midlet.boldFont.drawString(g, "Select sound track", 28, 110, 20);
                for (int i = 0; i < trackNames.length; i++) {
                    // i << 5 spaces the track rows 32 px apart, so row 3 sits at y 234 and its
                    // text at 241.
                    g.drawImage(menuButton, midlet.screenWidth / 2, 138 + (i << 5), 17);
                    if (i != trackCursor) {
                        midlet.plainFont.drawString(g, trackNames[i], this.screenWidth / 2, 145 + (i << 5), 17);
                    } else {
                        midlet.boldFont.drawString(g, trackNames[i], this.screenWidth / 2, 145 + (i << 5), 17);
                    }
                }
                break;
            // TITLE and state 10 show the same intro image, and fire in either one moves to
            // GAMEFAIL.
            case TITLE:
            case 10:
                // States 17 and 18 come here after releaseImages, so the intro image is loaded
                // again.
                if (introImage == null) {
                    try {
                        introImage = Image.createImage("/intro.png");
                    } catch (IOException ioe) {
                        ioe.printStackTrace();
                    }
                }
                g.drawImage(introImage, 0, 0, 20);
                break;
            // Score submission prompt: pound returns to MENU, first storing the score when it
            // would enter the top five.
            case GAMEFAIL:
                g.setColor(0x000000);
                g.fillRect(0, 0, midlet.screenWidth, midlet.screenHeight);
                // Draw background
                g.drawImage(menuBackground, 0, 0, 20);

                // Rebuilt on each paint and drawn 15 px apart from y 110.
                wrappedLines = new String[]{"Submit your", "score to compete", "with gamers all", "round the globe.", "(This feature", "will depend on", "carrier networks", "and handset", "compatibility.)"};

                for (int i = 0; i < wrappedLines.length; i++) {
                    midlet.boldFont.drawString(g, wrappedLines[i], 9, 110 + i * 15, 20);
                }

                midlet.boldFont.drawString(g, "Yes(*)", 0, midlet.screenHeight, 20);
                // Right-anchored at the screen width so the label ends at the right edge, opposite
                // Yes at the left.
                midlet.boldFont.drawString(g, "No(#)", midlet.screenWidth, midlet.screenHeight, Graphics.RIGHT | Graphics.TOP);
                break;
            // Opens the pause menu: menu images are loaded, the first main-menu label becomes '
            // Continue' so choosing it from MENU resumes the game, and the pause cursor starts at
            // the top.
            case 15:
                loadMenuImages();
                menuLabels[0] = " Continue";
                pauseCursor = 0;
                HouseFull2.gameState = 100;
                screenState = 0;
                midlet.display.setCurrent(midlet.gameCanvas);
                break;
            case 16:
                // Game-over return: images are swapped back to the menu set and the first label
                // becomes 'Play Again'.
                releaseImages();
                loadMenuImages();
                menuLabels[0] = "Play Again";
                // Qualifies when the score is at least any one of the first five entries. As
                // saveScore keeps the table descending, that means at least entry 4: with 90, 70,
                // 50, 30, 10, a score of 20 replaces the 10 and saveScore moves it up to index 3.
                if (midlet.characterCanvas.score >= topScores[0] || midlet.characterCanvas.score >= topScores[1] || midlet.characterCanvas.score >= topScores[2] || midlet.characterCanvas.score >= topScores[3] || midlet.characterCanvas.score >= topScores[4]) {
                    topScores[4] = midlet.characterCanvas.score;
                    playerNames[4] = "";
                    saveScore();
                }
                HouseFull2.gameState = MENU;
                screenState = 0;
                midlet.display.setCurrent(midlet.gameCanvas);
                break;
            // States 17, 18, 19 and 9999 differ only in the screen they lead to: TITLE, 10,
            // GAMEFAIL and 910.
            case 17:
                releaseImages();
                loadMenuImages();
                menuLabels[0] = "Play Again";
                screenState = 0;
                HouseFull2.gameState = TITLE;
                midlet.display.setCurrent(midlet.gameCanvas);
                break;
            case 18:
                releaseImages();
                loadMenuImages();
                menuLabels[0] = "Play Again";
                screenState = 0;
                HouseFull2.gameState = 10;
                midlet.display.setCurrent(midlet.gameCanvas);
                break;
            case 19:
                releaseImages();
                loadMenuImages();
                menuLabels[0] = "Play Again";
                screenState = 0;
                HouseFull2.gameState = GAMEFAIL;
                midlet.display.setCurrent(midlet.gameCanvas);
                break;
            // Render game instructions screen
            case INFO:
                // Draw background
                g.drawImage(menuBackground, 0, 0, 20);

                // Draw screen header
                midlet.boldFont.drawString(g, "Instructions", midlet.screenWidth / 2, 100, 17);
                wrappedLines = new String[]{"This is a game of speed and", "timing.Follow the rhythm of", "the music and press the arrow", "keys when they reach the empty", "arrows on top of the screen.To", "score more points, make sure you", "press the keys at the 'exact'", "moment for a perfect score.", "Earn combo points if you hit", "more than 5 perfect scores in", "a row.", "There are 2 types of arrows,", "single arrows which need a ", "single key press and joined ", "arrows where you need to keep ", "the key pressed and when the", "last part of the arrow reaches", "top.", "Keys to be used are (up/2,", "left/4,right/6,down/8)"};
                midlet.boldFont.drawString(g, "Back(*)", 10, screenHeight - 20, 20);
                // Clip to the 180 px text window so lines scrolled above textTop or past the
                // window are not drawn over the header or footer.
                g.setClip(0, textTop, screenWidth, visibleLines * lineHeight);

                    // Loop through all text lines
                    for (int i = 0; i < wrappedLines.length; i++) {
                        // Draw text with proper vertical offset
                        midlet.boldFont.drawString(g, wrappedLines[i], 20, scrollY + i * lineHeight - 7, 20);
                    }
                g.setClip(0, textTop - 20, screenWidth, 20);

                // Clip to the bottom strip for the scroll arrows
                g.setClip(0, this.screenHeight - 60, screenWidth, 60);
                // Show down arrow if scrolling needed
                if (scrollY + wrappedLines.length * lineHeight - 5 > textTop + visibleLines * lineHeight) {
                    // Example: at scrollY 125 the last of 20 lines ends at 125 + 300 - 5 = 420,
                    // past the window bottom of 300, so the down arrow shows; each press takes 15
                    // off, and after eight presses scrollY is 5, where 5 + 295 = 300 and the arrow
                    // and scrolling stop.
                    drawArrow(g, 0, screenWidth / 2, screenHeight - 7);
                }

                // Show up arrow if already scrolled
                if (scrollY - 5 < textTop) {
                    // The up arrow shows once scrollY is below its start of 125, the same test the
                    // up key uses; it sits 6 px above the down arrow.
                    drawArrow(g, 1, screenWidth / 2, screenHeight - 13);
                }
                break;
            case SCOREBOARD:
                if (menuLabels[2] == "Sound On") {
                    try {
                        midlet.soundPlayer.start();
                    } catch (Exception mediaEx) {
                    }
                }
                // Drawn only while screenState is 0, the value set on every return to the menus.
                if (screenState == 0) {
                    g.drawImage(menuBackground, 0, 0, 20);
                    int y = 150;
                    midlet.boldFont.drawString(g, "Top Score", midlet.screenWidth / 2, 100, 17);
                    midlet.boldFont.drawString(g, "Top5", 45, 130, 20);
                    midlet.boldFont.drawString(g, "Score", 120, 130, 20);
                    midlet.boldFont.drawString(g, "Back(*)", 10, screenHeight - 20, 20);
                    // Five rows from y 150, 20 px apart, each with rank, stored score and a
                    // divider 2 px above; the sixth slot is kept but not shown.
                    for (int i = 0; i < 5; i++) {
                        midlet.boldFont.drawString(g, (i + 1) + "", 45, y + 2, 20);
                        midlet.boldFont.drawString(g, midlet.scoreStore.scores[i] + "", screenWidth / 2, y + 2, 20);
                        g.setColor(0x996633);
                        g.drawLine(10, y - 2, midlet.screenWidth - 10, y - 2);
                        y += 20;
                    }
                }
                break;
            case SCORECARD:
                // Draw background
                g.drawImage(menuBackground, 0, 0, 20);

                // 300 - 195 puts the centred header at y 105.
                midlet.boldFont.drawString(g, "Global Scorecard", screenWidth / 2, 300 - 195, 3);

                // Create word-wrapped lines
                wrappedLines = TextWrapper.wrap(scorecardText,
                        midlet.plainFont, 200);

                // Loop through all text lines
                for (int i = 0; i < wrappedLines.length; i++) {
                    // Draw each line with proper vertical spacing
                    midlet.boldFont.drawString(g, wrappedLines[i], screenWidth / 15,
                    150 * screenHeight / 320 + i * 15, 20);
                }

                // Draw footer background
                g.setColor(0x000000);
                // Painted after the text, so this 20 px black strip covers any wrapped line that
                // reaches the bottom before the action labels are drawn on it.
                g.fillRect(0, screenHeight - 20, screenWidth, 20);
                // Draw action buttons text
                midlet.boldFont.drawString(g, "Continue(*)", 10, screenHeight - 20, 20);
                // Anchor 24 is TOP|RIGHT, so the label ends 10 px from the right edge.
                midlet.boldFont.drawString(g, "Menu(#)", screenWidth - 10, screenHeight - 20, 24);
                break;
            // The About text starts at 130 * screenHeight / 320, which is y 130 on a 320 px
            // screen, with rows 15 px apart.
            case ABOUT:
                if (menuLabels[2] == "Sound On") {
                    try {
                        midlet.soundPlayer.start();
                    } catch (Exception mediaEx) {
                    }
                }
                // Draw background
                g.drawImage(menuBackground, 0, 0, 20);

                // Draw screen header
                midlet.boldFont.drawString(g, "About", midlet.screenWidth / 2, 100, 17);
                midlet.boldFont.drawString(g, "Back(*)", 10, screenHeight - 20, 20);

                // Create word-wrapped lines
                String aboutText = "Did you know that Fugu is a fatal delicacy? Now experience the same heart pounding. but yet deliciously prepared menu of games @ www.games.example What are you waiting for? Get Hooked!";

                // Wrap text to fit screen width with margins
                wrappedLines = TextWrapper.wrap(aboutText,
                        midlet.plainFont, 200);

                // Loop through all text lines
                for (int i = 0; i < wrappedLines.length; i++) {
                    // Draw each line with proper vertical spacing
                    midlet.boldFont.drawString(g, wrappedLines[i], screenWidth / 15,
                    130 * screenHeight / 320 + i * 15, 20);
                }
                break;
            // Exit: stops the menu music if sound is on, saves settings, then destroys and ends
            // the MIDlet, so settings are written before the app ends.
            case 26:
                if (midlet.soundState == 0) {
                    try {
                        midlet.soundPlayer.stop();
                    } catch (Exception mediaEx) {
                    }
                }
                midlet.settings.save();
                midlet.destroyApp(false);
                midlet.notifyDestroyed();
                break;
            // Character selection screen, redrawn on each paint; blinkTick advances here, so the
            // blink rate follows the paint rate.
            case 33:
                blinkTick++;

                g.setColor(0x595959);
                g.fillRect(0, 0, screenWidth, screenHeight);
                g.drawImage(selectBackground, 0, 0, 20);
                // Each portrait is drawn under its own clip, the size of the cursor box at that
                // cell's corner, so face and head images stay inside their cell.
                switch (column) {
                    case 0:
                    case 1:
                        g.setClip(22, 52, selectImage.getWidth(),selectImage.getHeight() - 3);
                        g.drawImage(boyFaceImages[0], faceX[0], faceY[0], 20);
                        g.drawImage(boyHeadImages[0], headX[0], headY[0], 20);
                        g.setClip(133, 52, selectImage.getWidth(),selectImage.getHeight() - 3);
                        g.drawImage(boyFaceImages[1], faceX[1], faceY[1], 20);
                        g.drawImage(boyHeadImages[1], headX[1], headY[1], 20);
                        g.setClip(22, 178, selectImage.getWidth(),selectImage.getHeight() - 2);
                        g.drawImage(boyFaceImages[2], faceX[2], faceY[2], 20);
                        g.drawImage(boyHeadImages[2], headX[2], headY[2], 20);
                        g.setClip(133, 177, selectImage.getWidth(),selectImage.getHeight() - 1);
                        g.drawImage(boyFaceImages[3], faceX[3], faceY[3], 20);
                        g.drawImage(boyHeadImages[3], headX[3], headY[3], 20);
                        g.setClip(0,0,screenWidth,screenHeight);
                        // A picked portrait draws its lips lower than an unpicked one: cell 0
                        // moves from lipsY - 2 to lipsY + 3, cell 1 by 5 px down and 2 px right,
                        // cell 2 by 3 px and cell 3 by 5 px.
                        if (picks[0] == 1) {
                            g.drawImage(boyLipsImages[0], lipsX[0]-1, lipsY[0] + 3, 20);
                        } else {
                            g.drawImage(boyLipsImages[0], lipsX[0]-1, lipsY[0] -2, 20);
                        }
                        if (picks[1] == 1) {
                            g.drawImage(boyLipsImages[1], lipsX[1]+2, lipsY[1] + 5, 20);
                        } else {
                            g.drawImage(boyLipsImages[1], lipsX[1], lipsY[1], 20);
                        }
                        if (picks[2] == 1) {
                            g.drawImage(boyLipsImages[2], lipsX[2], lipsY[2] + 3, 20);
                        } else {
                            g.drawImage(boyLipsImages[2], lipsX[2], lipsY[2], 20);
                        }
                        if (picks[3] == 1) {
                            g.drawImage(boyLipsImages[3], lipsX[3], lipsY[3] + 5, 20);
                        } else {
                            g.drawImage(boyLipsImages[3], lipsX[3], lipsY[3], 20);
                        }

                         break;
                    default:
                        break;
                }

                        // Full clip again before the cursor and START, which lie outside the
                        // cells.
                        g.setClip(0,0,screenWidth,screenHeight);
               // The cursor box takes its slot from column % 2 and row, and is hidden while START
               // has focus.
               if (!startFocused) {
                    g.drawImage(selectImage, selectX[column % 2], selectY[row], 20);
                }
                // START appears only when exactly two cells are picked; bold means it has focus,
                // otherwise it is plain with the blink image on even ticks.
                if (selectedCount == 2) {
                    if (startFocused) {
                        midlet.boldFont.drawString(g, "START", midlet.screenWidth / 2, 290, 17);
                    } else {
                        if (blinkTick % 2 == 0) {
                            g.drawImage(blinkImage, screenWidth / 2, screenHeight - 50, 17);
                        }
                        midlet.plainFont.drawString(g, "START", midlet.screenWidth / 2, 290, 17);
                    }
                }
                break;
            // Pause menu
            case 100:
                // Pause menu with rows 33 px apart from y 138; like the track screen it only
                // starts music when the label is 'Sound On'.
                if (menuLabels[2] == "Sound On") {
                    try {
                        midlet.soundPlayer.start();
                    } catch (Exception mediaEx) {
                    }
                }
                g.drawImage(menuBackground, 0, 0, 20);
                for (int i = 0; i < pauseLabels.length; i++) {
                    g.drawImage(menuButton, midlet.screenWidth / 2, 140 + i * 33 - 2, 17);
                    if (i != pauseCursor) {
                        midlet.plainFont.drawString(g, pauseLabels[i], midlet.screenWidth / 2, 146 + i * 33, 17);
                    } else {
                        midlet.boldFont.drawString(g, pauseLabels[i], midlet.screenWidth / 2, 146 + i * 33, 17);
                    }
                }
                break;
            // Frees the two loading images and goes on to track selection; reached from Start,
            // Play Again, New Game and the 88888 loader.
            case 220:
                loadingImage = null;
                loadingImage2 = null;
                System.gc();
                HouseFull2.gameState = SELECTED;
                break;
            // Load the character selection screen
            case 333:
                // The menu background is dropped before the twenty-four portrait images load; each
                // comes from a numbered folder, so cell 2 reads /boy3/head.png.
                menuBackground = null;
                System.gc();
                boyHeadImages = new Image[4];
                girlHeadImages = new Image[4];
                boyFaceImages = new Image[4];
                girlFaceImages = new Image[4];
                boyLipsImages = new Image[4];
                girlLipsImages = new Image[4];
                try {
                    selectBackground = Image.createImage("/selectbg.png");
                    selectImage = Image.createImage("/imgselect.png");
                    Image.createImage("/marrl0.png");
                    Image.createImage("/marrl3.png");
                    blinkImage = Image.createImage("/marrl1.png");
                    for (int i = 0; i < 4; i++) {
                        boyHeadImages[i] = Image.createImage("/boy" + (i + 1) + "/head.png");
                        boyLipsImages[i] = Image.createImage("/boy" + (i + 1) + "/lips.png");
                        girlHeadImages[i] = Image.createImage("/Girl" + (i + 1) + "/head.png");
                        girlLipsImages[i] = Image.createImage("/Girl" + (i + 1) + "/lips.png");
                        boyFaceImages[i] = Image.createImage("/boy" + (i + 1) + "/0.png");
                        girlFaceImages[i] = Image.createImage("/Girl" + (i + 1) + "/0.png");
                    }
                } catch (IOException ioe) {
                    ioe.printStackTrace();
                }
                // All eight picks are cleared and START unfocused, so each visit starts with
                // nothing picked; the screen itself is drawn in state 33.
                for (int i = 0; i < 8; i++) {
                    picks[i] = 0;
                }
                startFocused = false;
                HouseFull2.gameState = 33;
                break;
            // Starts a game: stops menu music if sound is on, swaps the selection images for the
            // chosen track, resets the game canvas and gives it the display.
            case 7778:
                g.setColor(0);
                // Handle sound state
                if (midlet.soundState == 0) {
                    try {
                        midlet.soundPlayer.stop();
                    } catch (Exception mediaEx) {
                    }
                }

                // The old player and its stream are closed (there are none before the first game),
                // and the selection images released, before the new MIDI file is opened.
                try {
                    midlet.midiPlayer.close();
                    midlet.midiStream.close();
                } catch (Exception mediaEx) {
                }
                midlet.midiStream = null;
                midlet.midiPlayer = null;
                girlLipsImages = null;
                boyLipsImages = null;
                girlFaceImages = null;
                boyFaceImages = null;
                girlHeadImages = null;
                boyHeadImages = null;
                System.gc();
                // One black frame with 'loading...' is drawn while the MIDI track opens.
                g.fillRect(0, 0, screenWidth, screenHeight);

                // Draw loading text
                midlet.plainFont.drawString(g, "loading...", midlet.screenWidth / 2, (midlet.screenHeight + 20) / 2, 3);

                // Try to load the selected music file
                try {
                    // With trackCursor 2 this opens /music3.mid; the player is realized and given
                    // loop count -1, which the Mobile Media API treats as endless, but it is not
                    // started here.
                    midlet.midiStream = this.getClass().getResourceAsStream("/music" + (trackCursor + 1) + ".mid");
                    midlet.midiPlayer = Manager.createPlayer(midlet.midiStream, "audio/midi");
                    midlet.midiPlayer.realize();
                    midlet.midiPlayer.setLoopCount(-1);
                } catch (IOException e) {
                    System.out.println("" + e);
                } catch (MediaException e) {
                    e.printStackTrace();
                }
                // The score is cleared for the new game; state 20 and screenState 2 are the same
                // values the pause menu's resume uses.
                CharacterCanvas characterCanvas = midlet.characterCanvas;
                characterCanvas.bgIndex = 1;
                characterCanvas.score = 0;
                characterCanvas.round = 4;
                characterCanvas.reset();
                characterCanvas.state = 20;
                screenState = 2;
                HouseFull2.gameState = 999;
                midlet.display.setCurrent(midlet.characterCanvas);
               break;
            // Loader that shows only the logo and, once progress reaches 120, moves to the press-5
            // screen and counts one launch in settings.
            case 8888:
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, midlet.screenWidth, midlet.screenHeight);
                g.drawImage(loadingImage, midlet.screenWidth / 2, midlet.screenHeight / 2, 3);
                progress += 5;
                if (progress >= 120) {
                    progress = 0;
                    HouseFull2.gameState = LOADING2;
                    midlet.settings.launchCount++;
                }
                break;
            // Like states 17 to 19, but leads to 910, where select moves on to GAMEFAIL.
            case 9999:
                releaseImages();
                loadMenuImages();
                menuLabels[0] = "Play Again";
                screenState = 0;
                HouseFull2.gameState = 910;
                midlet.display.setCurrent(midlet.gameCanvas);
                break;
            // Gameplay runs on CharacterCanvas in this state, so nothing beyond the black clear is
            // drawn here.
            case 999:
                break;
            // Sound prompt: star or left soft key answers yes and starts the menu music, pound or
            // right soft key answers no, and both go to LOADING2; the first loading image is
            // released here.
            case 11111:
                loadingImage=null;
                System.gc();
                g.setColor(0xffffff);

                g.fillRect(0, 0, screenWidth, screenHeight);
                g.drawImage(soundImage, (screenWidth/2), (screenHeight/2), 3);
                midlet.boldFont.drawString(g, "Yes(*)", screenWidth/8, screenHeight - 40, 17);
                midlet.boldFont.drawString(g, "No(#)", screenWidth - 40, screenHeight - 40, 17);
                break;
            // Reached from LOADING2 by select: resets the bar counter, swaps the intro and loading
            // images for the menu set and opens MENU.
            case 11112:
                progress = 0;
                 releaseImages();
                    loadMenuImages();
                HouseFull2.gameState = MENU;
                break;
            // Same 24-paint loader as 8888, but it leads to 220 and then track selection.
            case 88888:
                g.setColor(255, 255, 255);
                g.fillRect(0, 0, midlet.screenWidth, midlet.screenHeight);
                g.drawImage(loadingImage, midlet.screenWidth / 2, midlet.screenHeight / 2, 3);
                progress += 5;
                if (progress >= 120) {
                    progress = 0;
                    HouseFull2.gameState = 220;
                    midlet.settings.launchCount++;
                }
                break;
            default:
                break;
        }
    }

    // redraw the next screen
    public final void requestRepaint() {
        // Repaints the fixed 240 by 320 area rather than the size the canvas reports.
        this.repaint(0, 0, CANVAS_WIDTH, CANVAS_HEIGHT);
    }

    // Handle key press events
    public final void keyPressed(int keyCode) {

        // The keypad digits go by their own key code, the other keys by their game action.
        switch (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9 ? keyCode : this.getGameAction(keyCode)) {
            // The MENU check is a separate if, so the else-if chain below still runs for the other
            // states.
            case Canvas.UP:
            case Canvas.KEY_NUM2:
                if (HouseFull2.gameState == MENU) {
                    // Move cursor up one menu item
                    menuCursor = menuCursor <= 0 ? (menuCursor + (menuLabels.length - 1)) : menuCursor - 1;
                }
                if (HouseFull2.gameState == SELECTED) {
                    // Move cursor up one track item
                    trackCursor = trackCursor <= 0 ? (trackCursor + (trackNames.length - 1)) : trackCursor - 1;
                } else if (HouseFull2.gameState == 33) {
                    if (startFocused) {
                        row = 1;
                        startFocused = false;
                    } else {
                        row = 0;
                    }
                } else if (HouseFull2.gameState == 100) {
                    pauseCursor = pauseCursor <= 0 ? pauseCursor + (pauseLabels.length - 1) : pauseCursor - 1;
                } else if (HouseFull2.gameState == 255) {
                    // The breaks inside this chain only leave the switch, which the case ends with
                    // anyway.
                    if (scrollOffset > 0) {
                        scrollOffset--;
                        break;
                    }
                } else if (HouseFull2.gameState == INFO) {
                    // Scroll text up if possible
                    if (scrollY - 5 < textTop) {
                        // Adds one line height only while scrollY is below its start of 125, so
                        // scrolling up never goes past the first line.
                        scrollY += lineHeight;
                        break;
                    }
                } else if (HouseFull2.gameState == 7777) {
                    if (helpCursor > 0) {
                        helpCursor--;
                    } else {
                        // helpCursor wraps from 0 to 2.
                        helpCursor = 2;
                    }
                } else if (HouseFull2.gameState == 20 || HouseFull2.gameState == INFO || HouseFull2.gameState == ABOUT) {
                    keyCount--;
                    break;
                }
                break;
            case Canvas.LEFT:
            case Canvas.KEY_NUM4:
                // ratingCursor wraps from 0 to 25.
                if (HouseFull2.gameState == 99999) {
                    ratingCursor = ratingCursor <= 0
                            ? (ratingCursor + 25) : ratingCursor - 1;
                } else if (HouseFull2.gameState == 33) {
                    // column is clamped to 0 or 1. Paint therefore always takes the portrait case.
                    column = column == 0 ? 0 : column - 1;
                }
                break;
            case Canvas.RIGHT:
            case Canvas.KEY_NUM6:
                if (HouseFull2.gameState == 99999) {
                    ratingCursor = ratingCursor >= 25
                            ? 0 : ratingCursor + 1;
                } else if (HouseFull2.gameState == 33) {
                    // Clamped at 1 with no wrap.
                    column = column == 1 ? 1 : column + 1;
                }
                break;
            case Canvas.DOWN:
            case Canvas.KEY_NUM8:
                if (HouseFull2.gameState == MENU) {
                    // Move cursor down one menu item
                    menuCursor = menuCursor >= menuLabels.length - 1 ? 0 : menuCursor + 1;
                }
                if (HouseFull2.gameState == SELECTED) {
                    // Move cursor down one track item
                    trackCursor = trackCursor >= trackNames.length - 1 ? 0 : trackCursor + 1;
                } else if (HouseFull2.gameState == 33) {
                    // Down from the bottom row moves focus to START, but only when two cells are
                    // picked; from the top row it only moves the cursor to row 1.
                    if (selectedCount == 2 && row == 1) {
                        startFocused = true;
                    }
                    row = 1;
                } else if (HouseFull2.gameState == INFO) {
                    // Scroll text down if possible
                    if (scrollY + wrappedLines.length * lineHeight - 5 > textTop + visibleLines * lineHeight) {
                        // Subtracts one line height while the last line still ends below the
                        // window bottom at y 300.
                        scrollY -= lineHeight;
                        break;
                    }
                } else if (HouseFull2.gameState == 100) {
                    pauseCursor = pauseCursor >= pauseLabels.length - 1 ? 0 : pauseCursor + 1;
                } else if (HouseFull2.gameState == 255) {
                    if (scrollOffset < -6) {
                        scrollOffset++;
                        break;
                    }
                } else if (HouseFull2.gameState == 7777) {
                    if (helpCursor < 2) {
                        helpCursor++;
                    } else {
                        helpCursor = 0;
                    }
                } else if (HouseFull2.gameState == 20 || HouseFull2.gameState == INFO || HouseFull2.gameState == ABOUT) {
                    keyCount++;
                    break;
                }
                break;
            case Canvas.FIRE:
            case Canvas.KEY_NUM5:
                // Fire selects in most states; TITLE and 10 go straight to GAMEFAIL, and states 7,
                // BONUS and GAMEFAIL ignore it.
                if (HouseFull2.gameState != 10 && HouseFull2.gameState != 7 && HouseFull2.gameState != GAMEFAIL && HouseFull2.gameState != BONUS && HouseFull2.gameState != TITLE) {
                    handleSelect();
                } else if (HouseFull2.gameState == TITLE || HouseFull2.gameState == 10) {
                    HouseFull2.gameState = GAMEFAIL;
                    midlet.display.setCurrent(midlet.gameCanvas);
                }
                break;

            default:
                // Left soft key or star: confirms
                if (keyCode == KEY_STAR || keyCode == 6
                        || keyCode == 21 || keyCode == -6) {

                    // A yes to sound starts the menu music and sets the label to 'Sound On'; if
                    // start throws, the label is left as it was.
                    if (HouseFull2.gameState == 11111) {
                        try {
                            midlet.soundPlayer.start();
                            menuLabels[2] = "Sound On";
                        } catch (Exception mediaEx) {
                        }
                        HouseFull2.gameState = LOADING2;
                    }
                    // LOADING2 is excluded so a yes on the sound prompt does not also pass the
                    // press-5 screen in the same key press.
                    if (HouseFull2.gameState != 10 && HouseFull2.gameState != 7 && HouseFull2.gameState != GAMEFAIL && HouseFull2.gameState != BONUS && HouseFull2.gameState != LOADING2) {
                        handleSelect();
                    }
                    // handleSelect leaves SCORECARD unchanged, so this test still sees it and
                    // opens a new HighScoreCanvas with screenState 3.
                    if (HouseFull2.gameState == SCORECARD) {
                        screenState = 3;
                        midlet.highScoreCanvas = new HighScoreCanvas(midlet);
                        midlet.display.setCurrent(midlet.highScoreCanvas);
                        return;
                    }

                // Right soft key or pound: declines / goes back
                } else if (keyCode == KEY_POUND || keyCode == 7 || keyCode == 22 || keyCode == -7) {

                    // A no to sound sets the label to 'Sound Off' and starts no player.
                    if (HouseFull2.gameState == 11111) {
                        menuLabels[2] = "Sound Off";
                        midlet.characterCanvas.musicStarted = false;
                        HouseFull2.gameState = LOADING2;
                    }
                    if (HouseFull2.gameState == SCORECARD || HouseFull2.gameState == ABOUT) {
                        // Back to main menu
                        HouseFull2.gameState = MENU;
                        return;
                    }
                    // Pound on GAMEFAIL: a score below all five shown entries returns to MENU
                    // directly; otherwise it overwrites the lowest shown slot and saveScore sorts
                    // and saves the table before the same return.
                    if (HouseFull2.gameState == GAMEFAIL) {
                        if (midlet.characterCanvas.score < topScores[0] && midlet.characterCanvas.score < topScores[1] && midlet.characterCanvas.score < topScores[2] && midlet.characterCanvas.score < topScores[3] && midlet.characterCanvas.score < topScores[4]) {
                            HouseFull2.gameState = MENU;
                            midlet.display.setCurrent(midlet.gameCanvas);
                        } else {
                            topScores[4] = midlet.characterCanvas.score;
                            playerNames[4] = "";
                            saveScore();
                        }
                        HouseFull2.gameState = MENU;
                        midlet.display.setCurrent(midlet.gameCanvas);
                    }
                }
                break;

        }
    }

    /**
     * Acts on a confirm in the current state, mostly by writing the next gameState; the read-only
     * screens all return to MENU, and every call ends by clearing scrollOffset and keyCount.
     */
    private void handleSelect() {

        // ABOUT, INFO, SCOREBOARD and states 210 and 255 are the read-only screens sent to MENU by
        // the final else.
        if (HouseFull2.gameState != ABOUT && HouseFull2.gameState != 210 && HouseFull2.gameState != INFO && HouseFull2.gameState != SCOREBOARD && HouseFull2.gameState != 255) {
            if (HouseFull2.gameState == LOADING2) {
                HouseFull2.gameState = 11112;
            } // Main menu selection
            else if (HouseFull2.gameState == MENU) {
                // Rows map to states by adding 20: Instructions at 1 gives INFO 21, Top Score 3
                // gives SCOREBOARD 23, Scorecard 4 gives 24, About 5 gives 25 and Exit 6 gives 26;
                // row 2 is the sound toggle and row 0 the first label.
                if (menuCursor > 0) {
                    if (menuCursor == 2) {
                        // Turning sound off stops the player only if soundState was 0, then sets
                        // 1; turning it on starts the player only if soundState was already 0, but
                        // the next MENU paint starts it anyway since the label is no longer 'Sound
                        // Off'.
                        if (menuLabels[2].equals("Sound On")) {
                            menuLabels[2] = "Sound Off";
                            midlet.characterCanvas.musicStarted = false;
                            if (midlet.soundState == 0) {
                                try {
                                    midlet.soundPlayer.stop();
                                } catch (Exception mediaEx) {
                                }
                            }
                            midlet.soundState = 1;
                        } else if (menuLabels[2].equals("Sound Off")) {
                            menuLabels[2] = "Sound On";
                            if (midlet.soundState == 0) {
                                try {
                                    midlet.soundPlayer.start();
                                } catch (Exception mediaEx) {
                                }
                            }
                            midlet.soundState = 0;
                        }
                    } else {
                        // Navigate to selected state
                        HouseFull2.gameState = menuCursor + 20;
                    }
                } else {
                    // Start Game and Play Again both go to 220, which frees the loading images and
                    // opens track selection.
                    if (menuLabels[0].equals("Play Again")) {
                        HouseFull2.gameState = 220;
                        midlet.display.setCurrent(midlet.gameCanvas);
                    }
                    if (menuLabels[0].equals("Start Game")) {
                        HouseFull2.gameState = 220;
                        midlet.display.setCurrent(midlet.gameCanvas);
                    }
                    // ' Continue', set when the pause menu opened, resumes the running game: menu
                    // music stops, the game canvas is set to state 0, updated once and shown.
                    if (menuLabels[0].equals(" Continue")) {
                        if (midlet.soundState == 0) {
                            try {
                                midlet.soundPlayer.stop();
                            } catch (Exception mediaEx) {
                            }
                        }
                        HouseFull2.gameState = 999;
                        midlet.characterCanvas.state = 0;
                        midlet.characterCanvas.update();
                        screenState = 2;
                        midlet.display.setCurrent(midlet.characterCanvas);
                    }
                }
            } else if (HouseFull2.gameState == 20) {
                HouseFull2.gameState = 2200;
                midlet.display.setCurrent(midlet.gameCanvas);
            } else if (HouseFull2.gameState == 200) {
                HouseFull2.gameState = SELECTED;
                midlet.display.setCurrent(midlet.gameCanvas);
            } // Track selection, go to character selection
            else if (HouseFull2.gameState == SELECTED) {
                // Choosing a track clears the per-track scores and both dancer choices, then 333
                // loads the selection images.
                trackScores[0] = 0;
                trackScores[1] = 0;
                trackScores[2] = 0;
                trackScores[3] = 0;
                midlet.characterCanvas.firstDancer = 0;
                midlet.characterCanvas.secondDancer = 0;
                selectedCount = 0;
                HouseFull2.gameState = 333;

                midlet.display.setCurrent(midlet.gameCanvas);
            } else if (HouseFull2.gameState == 33) {
                if (selectedCount < 2) {
                    // Cell index = row * 2 + column. For example, row 1 and column 0 give cell 2,
                    // the bottom-left portrait. While fewer than two cells are picked, select
                    // toggles the cell.
                    picks[(row << 1) + column] = picks[(row << 1) + column] == 0 ? 1 : 0;
                } else if (selectedCount == 2 && !startFocused) {
                    // With two picked and focus in the grid, select clears the current cell and
                    // cannot add a third; with picks 0 and 3 set and the cursor on cell 0, the
                    // recount gives 1.
                    picks[(row << 1) + column] = 0;
                } else if (selectedCount == 2 && startFocused) {
                    // With START focused the game starts: state 7778 loads the track and the game
                    // is unpaused.
                    HouseFull2.gameState = 7778;
                    midlet.display.setCurrent(midlet.gameCanvas);
                    midlet.characterCanvas.paused = false;
                }
                // Recount over all eight flags as two rows of four, so selectedCount matches picks
                // after every select on this screen.
                selectedCount = 0;
                for (int i = 0; i < 2; i++) {
                    for (int j = 0; j < 4; j++) {
                        selectedCount += picks[(i << 2) + j];
                    }
                }
            } // Pause menu selection
            else if (HouseFull2.gameState == 100) {
                // Resume stops the menu music and returns to the game in state 20; New Game goes
                // to 220 like Start; Main Menu keeps ' Continue' as the first label; Exit goes to
                // 26.
                switch (pauseCursor) {

                    case 0:
                        if (midlet.soundState == 0) {
                            try {
                                midlet.soundPlayer.stop();
                            } catch (Exception mediaEx) {
                            }
                        }

                        HouseFull2.gameState = 999;
                        screenState = 2;
                        midlet.characterCanvas.state = 20;
                        midlet.display.setCurrent(midlet.characterCanvas);
                        break;
                    case 1:
                        HouseFull2.gameState = 220;
                        midlet.display.setCurrent(midlet.gameCanvas);
                        break;
                    case 2:
                        HouseFull2.gameState = MENU;
                        midlet.display.setCurrent(midlet.gameCanvas);
                        break;
                    case 3:
                        HouseFull2.gameState = 26;
                        break;
                }

            } else if (HouseFull2.gameState == 910) {
                // 910 is the screen after state 9999, and select moves on from it to the score
                // prompt.
                HouseFull2.gameState = GAMEFAIL;
                midlet.display.setCurrent(midlet.gameCanvas);
            }

        } // Information screens return to the main menu
        else {
            HouseFull2.gameState = MENU;
        }

        // Reset scroll offset
        scrollOffset = 0;
        // keyCount is reset together with scrollOffset on every confirm.
        keyCount = 0;
    }

    // Sorts the high score table in descending order and builds the score request
    private void saveScore() {
        // Bubble sort, descending, over all six slots, moving names with their scores; each pass
        // sinks the smallest remaining score, so 50, 40, 60 becomes 50, 60, 40 after pass one and
        // 60, 50, 40 after pass two.
        for (int i = 0; i < topScores.length; i++) {
            swapCount = 0;
            for (int y = 0; y < topScores.length - i - 1; y++) {
                if (topScores[y] < topScores[y + 1]) {
                    //swap Scores
                    swapTemp = topScores[y];
                    topScores[y] = topScores[y + 1];
                    topScores[y + 1] = swapTemp;
                    String swapName = playerNames[y];
                    playerNames[y] = playerNames[y + 1];
                    playerNames[y + 1] = swapName;
                    swapCount++;
                }
            }
            // A pass with no swaps means the table is already in order, so the sort stops early.
            if (swapCount == 0) {
                break;
            }
        }

        // Joins the six name and score pairs in sorted order, with a different separator character
        // after each item.
        String scoreList = playerNames[0] + "@"
                + topScores[0] + "/"
                + playerNames[1] + "*"
                + topScores[1] + "~"
                + playerNames[2] + "^"
                + topScores[2] + "("
                + playerNames[3] + ")"
                + topScores[3] + "!"
                + playerNames[4] + "#"
                + topScores[4] + "%"
                + playerNames[5] + "&"
                + topScores[5];

        midlet.levelName = "a::b::c::lv" + 0;

        // The level name follows the score list after a '$' separator.
        String scoreData = scoreList + "$" + midlet.levelName;

        // topScores refers to the same array as scoreStore.scores, so the store saves the freshly
        // sorted table.
        midlet.scoreStore.save();
    }

    // Called when app is hidden 
    public final void hideNotify() {
        // Stops the menu player whenever the canvas is hidden, whatever the sound setting.
        try {
            midlet.soundPlayer.stop();
        } catch (MediaException mediaEx) {
            mediaEx.printStackTrace();
        }
    }

    // Called when app is shown 
    public final void showNotify() {
        // On return the player restarts only when the label is 'Sound On'.
        if (menuLabels[2] == "Sound On") {
            try {
                midlet.soundPlayer.start();
            } catch (MediaException mediaEx) {
                mediaEx.printStackTrace();
            }
        }
    }

// draw arrows
    private static void drawArrow(Graphics g, int direction, int x, int y) {

        // Set arrow color
        g.setColor(0);

        // Draws a nine-row triangle of horizontal lines centred on x and spanning y to y + 4,
        // since height / 2 makes rows pair up; direction 0 points down, 1 points up, and other
        // values draw nothing.
        switch (direction) {
            // Downward arrow
            case 0:
                // Lines shrink from top to bottom
                int width = 8;
                int height = 0;
                // Widths 8 down to 0 go to rows y, y, y + 1, y + 1 and so on to y + 4, so the wide
                // edge is at the top and the point at y + 4.
                while (width >= 0) {
                    g.drawLine(x - width / 2, y + height / 2,
                            x + width / 2, y + height / 2);
                    width--;
                    height++;
                }
                break;

            // Upward arrow
            case 1:
                // Lines grow from top to bottom
                width = 0;
                height = 0;
                // Mirror of the down arrow: widths grow from 0 to 8, so the point is at y and the
                // wide edge at y + 4.
                while (width < 9) {
                    g.drawLine(x - width / 2, y + height / 2,
                            x + width / 2, y + height / 2);
                    width++;
                    height++;
                }
                break;
        }
    }
}
