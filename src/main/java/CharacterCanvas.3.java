import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;

/**
 * Play screen for one song, plus the loading, results and score-card screens around it. A single
 * paint() advances the game by one frame, chosen by state and, during play, by hitY.
 */
final class CharacterCanvas extends Canvas {

    HouseFull2 game;
    private int screenWidth;
    private int screenHeight;
    int score;
    private int cursorCol;
    int bgIndex;
    int state;
    private int bonus;
    private int hitY;
    private int dragStartX;
    private int dragStartY;
    private int niceCount;
    private int okCount;
    private int eighthTimer;
    private int ballCount;
    private int missCount;
    boolean paused = false;
    private Random random = new Random();
    boolean paused2;
    private int animX;
    private int animY;
    private int animFrame;
    private int animSpeed;
    /**
     * Top-left of the target row. Lane columns, flashes and every hit distance are measured from
     * these two values.
     */
    private int baseX = 115;
    private int baseY2 = 55;
    /**
     * One entry per lane: bounceX is the flash mode (0 none, 1 timed, 2 held) and bounceY counts
     * the frames of a timed flash.
     */
    private int[] bounceX = new int[4];
    private int[] bounceY = new int[4];
    private int fadeLevel;
    private int energy;
    private int bonus2;
    private int combo;
    private int delayCounter;
    private int bigStreaks;
    int round;
    /**
     * Scroll distance at which the song ends and the end-of-song phase begins.
     */
    private int scrollLimit = 2550;
    private int extra;
    /**
     * Pixel width of the energy bar when full; the fill scales net energy 0..100 onto it.
     */
    private int meterWidth = 160;
    Image background;
    Image headImage;
    Image bannerOne;
    Image ballImage;
    Image bar1, bar2;
    Image[] arrows;
    Image marker1;
    Image bingoIcon;
    Image[] letterImages;
    Image cursorImage;
    Image flashB;
    Image[] flashFrames;
    Image holdTail;
    Image crossImage;
    private Image[] digitImages;
    Image helpImage;
    Image countdownTwo;
    Image coinImage;
    Image imageLevelUp;
    Image gameOverImage;
    Image[] ballImages;
    Image[] cardFrames;
    Image[] bodyFrames;
    Image[] playerFrames;
    Image leftScroll;
    Image manRight;
    private int[] currentValues;
    private int[] levelDelays;
    private int[] cardPositions;
    private int[] buttonX;
    private int[] buttonY;
    int firstLane;
    int menuSelection;
    private int animA;
    private int animB;
    private int leftX;
    private int rightX;
    private int phaseOne;
    private int levelIndex;
    private int lastTapTime;
    private int gestureState;
    private int blinkState;

    /**
     * Every call advances timers and counters, so the game moves one step per paint and not by
     * wall time. Frames drawn while paused advance nothing.
     */
    public final void paint(Graphics graphics) {
        int i;

        if (!this.paused) {
            graphics.setColor(0, 0, 0);
            switch (this.state) {
                case -20:
                    if (game.gameCanvas.menuLabels[2] == "Sound On") {
                        try {
                            game.soundPlayer.start();
                        } catch (MediaException err) {
                            ((Throwable) err).printStackTrace();
                        }
                    }
                    this.menuSelection = -1;
                    firstLane = -1;
                    // firstLane becomes the first i with answers[i] == 1, and menuSelection the
                    // last later one. With answers {0,1,0,1}, firstLane is 1 and menuSelection 3.
                    // With a single 1, menuSelection stays -1 and no right figure is drawn.
                    for (i = 0; i < 4; i++) {
                        if (game.gameCanvas.answers[i] == 1 && this.firstLane != -1) {
                            this.menuSelection = i;
                        }
                        if (game.gameCanvas.answers[i] == 1 && this.firstLane == -1) {
                            firstLane = i;
                        }
                    }
                    releaseImages();
                    loadImages();
                    // reset() runs after loadImages() and before state 0, so the first play frame
                    // starts from fresh counters.
                    reset();
                    state = 0;
                    return;
                case -3:
                    // Hands control back to gameCanvas with nextScreen 15. Case 14 does the same
                    // with 16.
                    HouseFull2.nextScreen = 15;
                    releaseImages();
                    game.gameCanvas.screenState = 0;
                    game.display.setCurrent(game.gameCanvas);
                    return;
                case -2:
                    graphics.fillRect(0, 0, screenWidth, screenHeight + 20);
                    // Loading takes two paints. This one draws the text and sets -3, and the next
                    // paint does the switch, so "loading..." is on screen first. screenHeight + 20
                    // also covers the footer strip.
                    game.labelText.drawString(graphics, "loading...", screenWidth / 2,
                            (screenHeight + 20) / 2, Graphics.HCENTER | Graphics.VCENTER);
                    state = -3;
                    return;
                case 0:
                    // paused2 marks the music as started, so start() is called once and not on
                    // every frame. It is only cleared where the music is stopped.
                    if (game.gameCanvas.menuLabels[2] == "Sound On" && !this.paused2) {
                        try {
                            game.soundPlayer.start();
                            this.paused2 = true;
                        } catch (MediaException err) {
                            ((Throwable) err).printStackTrace();
                        }
                    }
                    graphics.drawImage(this.background, 0, 0, Graphics.TOP | Graphics.LEFT);
                    // Values 0-3 draw with drawFigure and 4-7 with drawPose, both passing the
                    // index + 1. The loop above only produces 0-3 or -1.
                    switch (firstLane) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            drawFigure(graphics, bodyFrames, cardFrames, leftX, animA, firstLane + 1);
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            drawPose(graphics, bodyFrames, cardFrames, leftX, animA, firstLane + 1);
                            break;
                        default:
                            break;
                    }
                    switch (menuSelection) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            drawFigure(graphics, playerFrames, ballImages, rightX, animB, menuSelection + 1);
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            drawPose(graphics, playerFrames, ballImages, rightX, animB, menuSelection + 1);
                            break;
                        default:
                            break;
                    }
                    if (cursorCol % 5 == 0) {
                        if (animX == 0) {
                            animX = 1;
                        } else {
                            animX = 0;
                        }
                    }
                    // The side art cycles through phases. 0 waits 13 ticks of 10 frames while
                    // playing, then picks 1 (slide from left) or 2 (slide from right) at random;
                    // Math.abs of nextInt() % 2 is 0 or 1.
                    switch (phaseOne) {
                        case 0:
                            if (hitY == 2 && cursorCol % 10 == 0) {
                                if (levelIndex < 12) {
                                    levelIndex++;
                                    break;
                                } else {
                                    this.gestureState = 0;
                                    this.lastTapTime = 0;
                                    this.levelIndex = 0;
                                    this.phaseOne = 1 + Math.abs(random.nextInt() % 2);
                                }
                            }
                            break;
                        case 1:
                            // Slide-in moves the image one fifth of its width per frame. At t = 0
                            // it sits fully off screen, and at t = 5 its edge is at 0.
                            graphics.drawImage(this.leftScroll, 0 - this.leftScroll.getWidth()
                                    + this.lastTapTime * this.leftScroll.getWidth() / 5, this.screenHeight,
                                    Graphics.BOTTOM | Graphics.LEFT);
                            if (this.lastTapTime < 5) {
                                this.lastTapTime++;
                                break;
                            } else {
                                this.phaseOne = 3;
                                break;
                            }
                        case 2:
                            graphics.drawImage(this.manRight,
                                    screenWidth + this.manRight.getWidth() - this.gestureState * this.manRight.getWidth() / 5,
                                    screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
                            if (this.gestureState < 5) {
                                this.gestureState++;
                                break;
                            } else {
                                this.phaseOne = 4;
                                break;
                            }
                        case 3:
                            graphics.drawImage(this.leftScroll, 0 - this.leftScroll.getWidth()
                                    + this.lastTapTime * this.leftScroll.getWidth() / 5, screenHeight,
                                    Graphics.BOTTOM | Graphics.LEFT);
                            // The image holds for three ticks of 10 frames (levelIndex 0..2), then
                            // slides out.
                            if (cursorCol % 10 == 0) {
                                if (levelIndex < 2) {
                                    levelIndex++;
                                    break;
                                } else {
                                    this.levelIndex = 0;
                                    this.phaseOne = 5;
                                }
                            }
                            break;
                        case 4:
                            graphics.drawImage(this.manRight,
                                    screenWidth + this.manRight.getWidth() - this.gestureState * this.manRight.getWidth() / 5,
                                    screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
                            if (cursorCol % 10 == 0) {
                                if (levelIndex < 2) {
                                    levelIndex++;
                                    break;
                                } else {
                                    this.levelIndex = 0;
                                    this.phaseOne = 6;
                                }
                            }
                            break;
                        case 5:
                            // The exit steps by one tenth of the width from t = 5 down to 0. Its
                            // first frame starts at -w/2, and it ends fully off screen at t = 0.
                            graphics.drawImage(this.leftScroll, 0 - this.leftScroll.getWidth()
                                    + this.lastTapTime * this.leftScroll.getWidth() / 10, screenHeight,
                                    Graphics.BOTTOM | Graphics.LEFT);
                            if (this.lastTapTime > 0) {
                                this.lastTapTime--;
                                break;
                            } else {
                                this.phaseOne = 0;
                                break;
                            }
                        case 6:
                            graphics.drawImage(this.manRight,
                                    screenWidth + this.manRight.getWidth() - this.gestureState * this.manRight.getWidth() / 10,
                                    screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
                            if (this.gestureState > 0) {
                                this.gestureState--;
                                break;
                            } else {
                                this.phaseOne = 0;
                                break;
                            }
                        default:
                            break;
                    }
                    // bonus2 is the grade being shown, 1..7, and picks flashFrames[bonus2 - 1], so
                    // flashFrames needs 7 entries. The coin blinks on even ticks.
                    if (this.bonus2 > 0) {
                        graphics.drawImage(this.flashFrames[this.bonus2 - 1], 20, 60, Graphics.TOP | Graphics.LEFT);
                        if (cursorCol % 2 == 0) {
                            graphics.drawImage(this.coinImage, 20 + this.flashFrames[this.bonus2 - 1].getWidth() / 2,
                                    60 + this.flashFrames[this.bonus2 - 1].getHeight() / 2,
                                    Graphics.HCENTER | Graphics.VCENTER);
                        }
                        // Each new grade sets combo back to 0, so a grade stays on screen for six
                        // frames after the last judgement, then bonus2 clears.
                        if (combo < 5) {
                            combo++;
                        } else {
                            this.bonus2 = 0;
                            combo = 0;
                        }
                    }
                    // The target-row arrow image alternates every 3 ticks and freezes once the
                    // song has ended.
                    if (cursorCol % 3 == 0 && hitY != 3) {
                        if (animY == 0) {
                            animY = 1;
                        } else {
                            animY = 0;
                        }
                    }
                    graphics.drawImage(arrows[animY], baseX, baseY2, Graphics.TOP | Graphics.LEFT);
                    // Per lane, bounceX 1 flashes for three frames, alternating cursorImage and
                    // flashB on even and odd ticks, and then clears itself. bounceX 2 shows flashB
                    // steadily while a hold is held, until a release or a hold miss sets 1.
                    for (i = 0; i < bounceX.length; i++) {
                        switch (bounceX[i]) {
                            case 1:
                                // cursorImage and flashB hold all four lanes side by side. Each is
                                // drawn at baseX - 1, and the clip keeps only the 30 px column of
                                // lane i (31 px wide, 30 px tall).
                                graphics.setClip(baseX - 1 + i * 30, baseY2 - 1, 31, 30);
                                if (cursorCol % 2 == 0) {
                                    graphics.drawImage(cursorImage, baseX - 1, baseY2 - 1, Graphics.TOP | Graphics.LEFT);
                                } else {
                                    graphics.drawImage(flashB, baseX - 1, baseY2 - 1, Graphics.TOP | Graphics.LEFT);
                                }
                                // Clip resets assume a 240x320 drawing area, and every image draw
                                // is followed by one.
                                graphics.setClip(0, 0, 240, 320);
                                if (bounceY[i] < 2) {
                                    bounceY[i]++;
                                    break;
                                } else {
                                    bounceX[i] = 0;
                                    bounceY[i] = 0;
                                    break;
                                }
                            case 2:
                                graphics.setClip(baseX - 1 + i * 30, baseY2 - 1, 31, 30);
                                graphics.drawImage(flashB, baseX - 1, baseY2 - 1, Graphics.TOP | Graphics.LEFT);
                                graphics.setClip(0, 0, 240, 320);
                                break;
                            case 0:
                            default:
                                break;
                        }
                    }
                    // Each lane uses its own value range: x1 is a tap note, higher values are hold notes
                    // whose tail length grows with the value. Hits are judged by the distance to the target row.
                    for (i = 0; i < currentValues.length; i++) {
                        if (currentValues[i] > 40 && currentValues[i] < 50) {
                            if (currentValues[i] == 41) {
                                // For a tap note (x1), cardPositions is 0 while it waits to be
                                // judged and 1 once it has a grade other than 1 or has been
                                // missed; such notes keep scrolling on screen. It is -1 after a
                                // grade-1 hit, which hides the note.
                                if (cardPositions[i] >= 0) {
                                    // Notes are drawn only while their top y lies within half a
                                    // screen height above or below the screen. With screenHeight
                                    // 300, that is y between -150 and 450. Judging still runs
                                    // outside this band.
                                    if (levelDelays[i] - animSpeed + screenHeight > -screenHeight / 2
                                            && levelDelays[i] - animSpeed + screenHeight < screenHeight + screenHeight / 2) {
                                        graphics.setClip(baseX + 1, levelDelays[i] - animSpeed + screenHeight, 28, 28);
                                        graphics.drawImage(marker1, baseX + 1, levelDelays[i] - animSpeed + screenHeight,
                                                Graphics.TOP | Graphics.LEFT);
                                        graphics.setClip(0, 0, 240, 320);
                                        // A pending tap note builds up letter overlays as
                                        // animFrame runs 1, 2, 3: one, then two, then three
                                        // letters. Frame 0 shows the bare marker. letterImages
                                        // needs at least 10 entries.
                                        switch (animFrame) {
                                            case 1:
                                                graphics.drawImage(letterImages[8], baseX + 1 + 19,
                                                        levelDelays[i] + 12 - animSpeed + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                break;
                                            case 2:
                                                graphics.drawImage(letterImages[8], baseX + 1 + 19,
                                                        levelDelays[i] + 12 - animSpeed + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                graphics.drawImage(letterImages[4], baseX + 1 + 12,
                                                        levelDelays[i] + 12 - animSpeed + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                break;
                                            case 3:
                                                graphics.drawImage(letterImages[8], baseX + 1 + 19,
                                                        levelDelays[i] + 12 - animSpeed + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                graphics.drawImage(letterImages[4], baseX + 1 + 12,
                                                        levelDelays[i] + 12 - animSpeed + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                graphics.drawImage(letterImages[0], baseX + 1 + 3,
                                                        levelDelays[i] + 4 - animSpeed + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    if (cardPositions[i] == 0) {
                                        // The distance is centre to centre: the target row's
                                        // centre minus the note's centre. Notes rise as animSpeed
                                        // grows, so the value turns positive once the note has
                                        // passed above the target. Beyond 14 px the note is missed
                                        // and it adds one to extra, which drains the meter.
                                        if (baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2) > 14) {
                                            missCount++;
                                            delayCounter = 0;
                                            // The press check below still runs after a miss, but
                                            // the distance is already over 14, so no window can
                                            // match. A note is never both missed and graded in one
                                            // frame.
                                            cardPositions[i] = 1;
                                            combo = 0;
                                            extra++;
                                            bonus2 = 7;
                                        }
                                        if (buttonY[0] == 4) {
                                            // The press is graded by the absolute distance: 0-5 px
                                            // is grade 1, 6-7 is grade 2, 8-9 is grade 3, 10-11 is
                                            // grade 4, 12-13 is grade 5 and exactly 14 is grade 6.
                                            // A press 3 px early or late both give grade 1. Beyond
                                            // 14 px the press does nothing and the note stays
                                            // pending.
                                            if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 0
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 5) {
                                                delayCounter++;
                                                // delayCounter counts consecutive grade-1 hits, and
                                                // every other grade or miss sets it back to 0. From
                                                // the fifth hit in a row, each further grade-1 hit
                                                // adds one bigStreak. Seven in a row add 3
                                                // bigStreaks, worth 900.
                                                if (delayCounter >= 5) {
                                                    bigStreaks++;
                                                }
                                                dragStartX++;
                                                energy += 3;
                                                bounceX[0] = 1;
                                                bounceY[0] = 0;
                                                // Only a grade-1 tap hides the note (-1) and starts
                                                // the three-frame lane flash. Lower grades leave it
                                                // drawn in state 1.
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 1;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 6
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 7) {
                                                dragStartY++;
                                                energy += 2;
                                                delayCounter = 0;
                                                cardPositions[i] = 1;
                                                combo = 0;
                                                bonus2 = 2;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 8
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 9) {
                                                niceCount++;
                                                energy++;
                                                delayCounter = 0;
                                                cardPositions[i] = 1;
                                                combo = 0;
                                                bonus2 = 3;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 10
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 11) {
                                                okCount++;
                                                energy++;
                                                delayCounter = 0;
                                                cardPositions[i] = 1;
                                                combo = 0;
                                                bonus2 = 4;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 12
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 13) {
                                                eighthTimer++;
                                                cardPositions[i] = 1;
                                                combo = 0;
                                                bonus2 = 5;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 14
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 14) {
                                                // The band runs from 14 to 14, so only a distance of
                                                // exactly 14 lands here.
                                                ballCount++;
                                                energy--;
                                                delayCounter = 0;
                                                cardPositions[i] = 1;
                                                combo = 0;
                                                bonus2 = 6;
                                            }
                                        }
                                    }
                                }
                            } else {
                                // For a hold note, 0 means the head is still pending. 1 means the
                                // head was hit and the tail is being held. 2 means the head was
                                // missed or hit at 12-14 px, and 3 means the release came more
                                // than 14 px off. -1 means the note is finished; no case draws it.
                                switch (cardPositions[i]) {
                                    case 0:
                                        if (levelDelays[i] - animSpeed + screenHeight > -screenHeight / 2
                                                && levelDelays[i] - animSpeed + screenHeight < screenHeight + screenHeight / 2) {
                                            // The tail length is (value - 39) * 8, because <<
                                            // binds looser than + and -. A value of 43 gives 32
                                            // px. With a 200 px tail image, the image is drawn 168
                                            // px above y + 15 and clipped to 168 px from y + 15,
                                            // so its last 32 rows cover y + 15 to y + 47.
                                            graphics.setClip(baseX + 1, levelDelays[i] + 15 - animSpeed + screenHeight, 28, holdTail.getHeight()
                                                    - (currentValues[i] - 40 + 1 << 3));
                                            graphics.drawImage(holdTail, baseX + 1, levelDelays[i] + 15 - animSpeed + screenHeight - (holdTail.getHeight()
                                                    - (currentValues[i] - 40 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            graphics.setClip(baseX + 1, levelDelays[i] - animSpeed + screenHeight, 28, 28);
                                            graphics.drawImage(marker1, baseX + 1, levelDelays[i] - animSpeed + screenHeight,
                                                    Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            // A hold head shows one overlay at a time, not an
                                            // accumulating set as tap notes do.
                                            switch (animFrame) {
                                                case 1:
                                                    graphics.drawImage(letterImages[8], baseX + 1 + 19,
                                                            levelDelays[i] + 12 - animSpeed + screenHeight,
                                                            Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                case 2:
                                                    graphics.drawImage(letterImages[4], baseX + 1 + 12,
                                                            levelDelays[i] + 12 - animSpeed + screenHeight,
                                                            Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                case 3:
                                                    graphics.drawImage(letterImages[0], baseX + 1 + 3,
                                                            levelDelays[i] + 4 - animSpeed + screenHeight,
                                                            Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                        // Hold heads use a different scale from tap notes. 0-5 and
                                        // 6-7 px match the tap scale, but 8-9 px counts as okCount
                                        // with grade 4, 10-11 px as eighthTimer with grade 5, and
                                        // 12-14 px as ballCount with grade 6. That last band sends
                                        // the note to state 2, where its tail can no longer be
                                        // released.
                                        if (buttonY[0] == 4) {
                                            if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 0
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 5) {
                                                bounceX[0] = 2;
                                                delayCounter++;
                                                if (delayCounter >= 5) {
                                                    bigStreaks++;
                                                }
                                                dragStartX++;
                                                energy += 3;
                                                combo = 0;
                                                bonus2 = 1;
                                                cardPositions[i] = 1;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 6
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 7) {
                                                bounceX[0] = 2;
                                                dragStartY++;
                                                energy += 2;
                                                delayCounter = 0;
                                                combo = 0;
                                                bonus2 = 2;
                                                cardPositions[i] = 1;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 8
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 9) {
                                                bounceX[0] = 2;
                                                okCount++;
                                                energy++;
                                                delayCounter = 0;
                                                combo = 0;
                                                bonus2 = 4;
                                                cardPositions[i] = 1;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 10
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 11) {
                                                bounceX[0] = 2;
                                                eighthTimer++;
                                                combo = 0;
                                                bonus2 = 5;
                                                cardPositions[i] = 1;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 12
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 14) {
                                                ballCount++;
                                                energy--;
                                                delayCounter = 0;
                                                combo = 0;
                                                bonus2 = 6;
                                                // A head judged at 12-14 px ends the hold at once:
                                                // the note goes to state 2 and is drawn with
                                                // bingoIcon.
                                                cardPositions[i] = 2;
                                            }
                                        }
                                        // This check follows the press check, so a press in the
                                        // same frame is judged first. A judged press needs a
                                        // distance of 14 or less, so it can never also count as a
                                        // miss here.
                                        if (baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2) > 14) {
                                            missCount++;
                                            delayCounter = 0;
                                            cardPositions[i] = 2;
                                            combo = 0;
                                            extra++;
                                            bonus2 = 7;
                                        }
                                        break;
                                    case 1:
                                        // While held, the tail is clipped from 15 px below baseY2
                                        // down to the bottom of the screen. The part already past
                                        // the target row is hidden, so the tail appears to be
                                        // eaten as it scrolls up.
                                        graphics.setClip(baseX + 1, baseY2 + 15, 28, screenHeight - (baseY2 + 15));
                                        graphics.drawImage(crossImage, baseX + 1 + 1, levelDelays[i] + 15 - animSpeed + screenHeight - (holdTail.getHeight()
                                                - (currentValues[i] - 40 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                        graphics.setClip(0, 0, 240, 320);
                                        graphics.setClip(baseX - 1, baseY2 - 1, 31, 30);
                                        graphics.drawImage(flashB, baseX - 1, baseY2 - 1, Graphics.TOP | Graphics.LEFT);
                                        graphics.setClip(0, 0, 240, 320);
                                        if (buttonY[0] == 14) {
                                            // The release is judged against the tail end (note top
                                            // + 15 + tail length) and the bottom of the target row
                                            // (baseY2 + arrow height), not against the centres. It
                                            // uses the same 0-14 px scale as a head press.
                                            if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 40 + 1 << 3))) >= 0
                                                    && Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 40 + 1 << 3))) <= 5) {
                                                delayCounter++;
                                                if (delayCounter >= 5) {
                                                    bigStreaks++;
                                                }
                                                dragStartX++;
                                                energy += 3;
                                                bounceX[0] = 1;
                                                bounceY[0] = 0;
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 1;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 40 + 1 << 3))) >= 6
                                                    && Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 40 + 1 << 3))) <= 7) {
                                                dragStartY++;
                                                energy += 2;
                                                delayCounter = 0;
                                                bounceX[0] = 1;
                                                bounceY[0] = 0;
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 2;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 40 + 1 << 3))) >= 8
                                                    && Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 40 + 1 << 3))) <= 9) {
                                                niceCount++;
                                                energy++;
                                                delayCounter = 0;
                                                bounceX[0] = 1;
                                                bounceY[0] = 0;
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 3;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 40 + 1 << 3))) >= 10
                                                    && Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 40 + 1 << 3))) <= 11) {
                                                okCount++;
                                                energy++;
                                                delayCounter = 0;
                                                bounceX[0] = 1;
                                                bounceY[0] = 0;
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 4;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 40 + 1 << 3))) >= 12
                                                    && Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 40 + 1 << 3))) <= 13) {
                                                eighthTimer++;
                                                bounceX[0] = 1;
                                                bounceY[0] = 0;
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 5;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 40 + 1 << 3))) >= 14
                                                    && Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 40 + 1 << 3))) <= 14) {
                                                ballCount++;
                                                energy--;
                                                delayCounter = 0;
                                                bounceX[0] = 1;
                                                bounceY[0] = 0;
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 6;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 40 + 1 << 3))) > 14) {
                                                missCount++;
                                                delayCounter = 0;
                                                bounceX[0] = 1;
                                                bounceY[0] = 0;
                                                buttonX[2] = Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 40 + 1 << 3)));
                                                cardPositions[i] = 3;
                                                combo = 0;
                                                bonus2 = 7;
                                            }
                                            // Only the release branch clears buttonY[lane] after
                                            // judging, so one release is graded once. The head
                                            // branches leave buttonY as it is.
                                            buttonY[0] = 0;
                                        }
                                        // If the tail end has risen above the bottom of the target
                                        // row without a release being judged, the hold counts as a
                                        // miss. It adds to extra, finishes the note and flashes
                                        // the lane.
                                        if (baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 40 + 1 << 3)) > 0) {
                                            missCount++;
                                            delayCounter = 0;
                                            bounceX[0] = 1;
                                            bounceY[0] = 0;
                                            cardPositions[i] = -1;
                                            combo = 0;
                                            extra++;
                                            bonus2 = 7;
                                        }
                                        break;
                                    case 2:
                                        if (levelDelays[i] - animSpeed + screenHeight > -screenHeight / 2
                                                && levelDelays[i] - animSpeed + screenHeight < screenHeight + screenHeight / 2) {
                                            // In states 2 and 3 the strip is drawn 113 px left of
                                            // the clip, so a different part of the same image
                                            // shows. For lane 0 the clip starts at baseX and shows
                                            // strip columns 113-139. The clip here is 27 px wide,
                                            // not 28.
                                            graphics.setClip(baseX + 1 - 114 + 113, levelDelays[i] + 15 - animSpeed + screenHeight, 27, holdTail.getHeight()
                                                    - (currentValues[i] - 40 + 1 << 3));
                                            graphics.drawImage(holdTail, baseX + 1 - 114, levelDelays[i] + 15 - animSpeed + screenHeight - (holdTail.getHeight()
                                                    - (currentValues[i] - 40 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            graphics.setClip(baseX + 1, levelDelays[i] - animSpeed + screenHeight, 28, 28);
                                            graphics.drawImage(bingoIcon, baseX + 1, levelDelays[i] - animSpeed + screenHeight,
                                                    Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                        }
                                        break;
                                    case 3:
                                        if (levelDelays[i] - animSpeed + screenHeight > -screenHeight / 2
                                                && levelDelays[i] - animSpeed + screenHeight < screenHeight + screenHeight / 2) {
                                            graphics.setClip(baseX + 1 - 114 + 113, levelDelays[i] + 15 - animSpeed + screenHeight, 27, holdTail.getHeight()
                                                    - (currentValues[i] - 40 + 1 << 3));
                                            graphics.drawImage(holdTail, baseX + 1 - 114, levelDelays[i] + 15 - animSpeed + screenHeight - (holdTail.getHeight()
                                                    - (currentValues[i] - 40 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            graphics.setClip(baseX + 1, levelDelays[i] - animSpeed + screenHeight, 28, 28);
                                            graphics.drawImage(bingoIcon, baseX + 1, levelDelays[i] - animSpeed + screenHeight,
                                                    Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        if (currentValues[i] > 80 && currentValues[i] < 90) {
                            if (currentValues[i] == 81) {
                                if (cardPositions[i] >= 0) {
                                    if (levelDelays[i] - animSpeed + screenHeight > -screenHeight / 2
                                            && levelDelays[i] - animSpeed + screenHeight < screenHeight + screenHeight / 2) {
                                        // Lane 1's column starts 28 px after lane 0's, at baseX +
                                        // 30. The marker strip is drawn at baseX + 2 and the clip
                                        // picks out the column. Lanes 2 and 3 sit at baseX + 59
                                        // and baseX + 89, which is 174 and 204 with the default
                                        // baseX of 115.
                                        graphics.setClip(baseX + 2 + 28, levelDelays[i] - animSpeed + screenHeight, 28, 28);
                                        graphics.drawImage(marker1, baseX + 2, levelDelays[i] - animSpeed + screenHeight,
                                                Graphics.TOP | Graphics.LEFT);
                                        graphics.setClip(0, 0, 240, 320);
                                        switch (animFrame) {
                                            case 1:
                                                graphics.drawImage(letterImages[9], baseX + 2 + 40,
                                                        levelDelays[i] + 3 - animSpeed + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                break;
                                            case 2:
                                                graphics.drawImage(letterImages[9], baseX + 2 + 40,
                                                        levelDelays[i] + 3 - animSpeed + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                graphics.drawImage(letterImages[5], baseX + 2 + 40,
                                                        levelDelays[i] + 10 - animSpeed + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                break;
                                            case 3:
                                                graphics.drawImage(letterImages[9], baseX + 2 + 40,
                                                        levelDelays[i] + 3 - animSpeed + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                graphics.drawImage(letterImages[5], baseX + 2 + 40,
                                                        levelDelays[i] + 10 - animSpeed + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                graphics.drawImage(letterImages[1], baseX + 2 + 32,
                                                        levelDelays[i] + 11 - animSpeed + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    if (cardPositions[i] == 0) {
                                        if (baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2) > 14) {
                                            missCount++;
                                            delayCounter = 0;
                                            cardPositions[i] = 1;
                                            combo = 0;
                                            extra++;
                                            bonus2 = 7;
                                        }
                                        // Lane 1 heads are judged when buttonY[1] is 8. Lane 0
                                        // uses 4 in buttonY[0], lane 2 uses 2 in buttonY[2] and
                                        // lane 3 uses 6 in buttonY[3].
                                        if (buttonY[1] == 8) {
                                            if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 0
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 5) {
                                                delayCounter++;
                                                if (delayCounter >= 5) {
                                                    bigStreaks++;
                                                }
                                                dragStartX++;
                                                energy += 3;
                                                bounceX[1] = 1;
                                                bounceY[1] = 0;
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 1;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 6
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 7) {
                                                dragStartY++;
                                                energy += 2;
                                                delayCounter = 0;
                                                cardPositions[i] = 1;
                                                combo = 0;
                                                bonus2 = 2;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 8
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 9) {
                                                niceCount++;
                                                energy++;
                                                delayCounter = 0;
                                                cardPositions[i] = 1;
                                                combo = 0;
                                                bonus2 = 3;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 10
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 11) {
                                                okCount++;
                                                energy++;
                                                delayCounter = 0;
                                                cardPositions[i] = 1;
                                                combo = 0;
                                                bonus2 = 4;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 12
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 13) {
                                                eighthTimer++;
                                                cardPositions[i] = 1;
                                                combo = 0;
                                                bonus2 = 5;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 14
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 14) {
                                                ballCount++;
                                                energy--;
                                                delayCounter = 0;
                                                cardPositions[i] = 1;
                                                combo = 0;
                                                bonus2 = 6;
                                            }
                                        }
                                    }
                                }
                            } else {
                                switch (cardPositions[i]) {
                                    case 0:
                                        if (levelDelays[i] - animSpeed + screenHeight > -screenHeight / 2
                                                && levelDelays[i] - animSpeed + screenHeight < screenHeight + screenHeight / 2) {
                                            graphics.setClip(baseX + 2 + 28, levelDelays[i] + 15 - animSpeed + screenHeight, 28, holdTail.getHeight()
                                                    - (currentValues[i] - 80 + 1 << 3));
                                            graphics.drawImage(holdTail, baseX + 2, levelDelays[i] + 15 - animSpeed + screenHeight - (holdTail.getHeight()
                                                    - (currentValues[i] - 80 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            graphics.setClip(baseX + 2 + 28, levelDelays[i] - animSpeed + screenHeight, 28, 28);
                                            graphics.drawImage(marker1, baseX + 2, levelDelays[i] - animSpeed + screenHeight,
                                                    Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            switch (animFrame) {
                                                case 1:
                                                    graphics.drawImage(letterImages[9], baseX + 2 + 40,
                                                            levelDelays[i] + 3 - animSpeed + screenHeight,
                                                            Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                case 2:
                                                    graphics.drawImage(letterImages[5], baseX + 2 + 40,
                                                            levelDelays[i] + 10 - animSpeed + screenHeight,
                                                            Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                case 3:
                                                    graphics.drawImage(letterImages[1], baseX + 2 + 32,
                                                            levelDelays[i] + 11 - animSpeed + screenHeight,
                                                            Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (buttonY[1] == 8) {
                                            if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 0
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 5) {
                                                bounceX[1] = 2;
                                                delayCounter++;
                                                if (delayCounter >= 5) {
                                                    bigStreaks++;
                                                }
                                                dragStartX++;
                                                energy += 3;
                                                combo = 0;
                                                bonus2 = 1;
                                                cardPositions[i] = 1;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 6
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 7) {
                                                bounceX[1] = 2;
                                                dragStartY++;
                                                energy += 2;
                                                delayCounter = 0;
                                                combo = 0;
                                                bonus2 = 2;
                                                cardPositions[i] = 1;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 8
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 9) {
                                                bounceX[1] = 2;
                                                okCount++;
                                                energy++;
                                                delayCounter = 0;
                                                combo = 0;
                                                bonus2 = 4;
                                                cardPositions[i] = 1;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 10
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 11) {
                                                bounceX[1] = 2;
                                                eighthTimer++;
                                                combo = 0;
                                                bonus2 = 5;
                                                cardPositions[i] = 1;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 12
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 14) {
                                                ballCount++;
                                                energy--;
                                                delayCounter = 0;
                                                combo = 0;
                                                bonus2 = 6;
                                                cardPositions[i] = 2;
                                            }
                                        }
                                        if (baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2) > 14) {
                                            missCount++;
                                            delayCounter = 0;
                                            cardPositions[i] = 2;
                                            combo = 0;
                                            extra++;
                                            bonus2 = 7;
                                        }
                                        break;
                                    case 1:
                                        graphics.setClip(baseX + 2 + 28, baseY2 + 15, 28, screenHeight - (baseY2 + 15));
                                        graphics.drawImage(crossImage, baseX + 2, levelDelays[i] + 15 - animSpeed + screenHeight - (holdTail.getHeight()
                                                - (currentValues[i] - 80 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                        graphics.setClip(0, 0, 240, 320);
                                        graphics.setClip(baseX - 1 + 30, baseY2 - 1, 31, 30);
                                        graphics.drawImage(flashB, baseX - 1, baseY2 - 1, Graphics.TOP | Graphics.LEFT);
                                        graphics.setClip(0, 0, 240, 320);
                                        // Lane 1 releases are judged when buttonY[1] is 18, the
                                        // head value plus 10. The other lanes follow the same
                                        // rule: 14, 12 and 16.
                                        if (buttonY[1] == 18) {
                                            if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 80 + 1 << 3))) >= 0
                                                    && Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 80 + 1 << 3))) <= 5) {
                                                delayCounter++;
                                                if (delayCounter >= 5) {
                                                    bigStreaks++;
                                                }
                                                dragStartX++;
                                                energy += 3;
                                                bounceX[1] = 1;
                                                bounceY[1] = 0;
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 1;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 80 + 1 << 3))) >= 6
                                                    && Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 80 + 1 << 3))) <= 7) {
                                                dragStartY++;
                                                energy += 2;
                                                delayCounter = 0;
                                                bounceX[1] = 1;
                                                bounceY[1] = 0;
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 2;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 80 + 1 << 3))) >= 8
                                                    && Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 80 + 1 << 3))) <= 9) {
                                                niceCount++;
                                                energy++;
                                                delayCounter = 0;
                                                bounceX[1] = 1;
                                                bounceY[1] = 0;
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 3;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 80 + 1 << 3))) >= 10
                                                    && Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 80 + 1 << 3))) <= 11) {
                                                okCount++;
                                                energy++;
                                                delayCounter = 0;
                                                bounceX[1] = 1;
                                                bounceY[1] = 0;
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 4;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 80 + 1 << 3))) >= 12
                                                    && Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 80 + 1 << 3))) <= 13) {
                                                eighthTimer++;
                                                bounceX[1] = 1;
                                                bounceY[1] = 0;
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 5;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 80 + 1 << 3))) >= 14
                                                    && Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 80 + 1 << 3))) <= 14) {
                                                ballCount++;
                                                energy--;
                                                delayCounter = 0;
                                                bounceX[1] = 1;
                                                bounceY[1] = 0;
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 6;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 80 + 1 << 3))) > 14) {
                                                missCount++;
                                                delayCounter = 0;
                                                bounceX[1] = 1;
                                                bounceY[1] = 0;
                                                buttonX[2] = Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 80 + 1 << 3)));
                                                cardPositions[i] = 3;
                                                combo = 0;
                                                bonus2 = 7;
                                            }
                                            buttonY[1] = 0;
                                        }
                                        if (baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 80 + 1 << 3)) > 0) {
                                            missCount++;
                                            delayCounter = 0;
                                            bounceX[1] = 1;
                                            bounceY[1] = 0;
                                            cardPositions[i] = -1;
                                            combo = 0;
                                            extra++;
                                            bonus2 = 7;
                                        }
                                        break;
                                    case 2:
                                        if (levelDelays[i] - animSpeed + screenHeight > -screenHeight / 2
                                                && levelDelays[i] - animSpeed + screenHeight < screenHeight + screenHeight / 2) {
                                            graphics.setClip(baseX + 2 - 114 + 113 + 29, levelDelays[i] + 15 - animSpeed + screenHeight, 27, holdTail.getHeight()
                                                    - (currentValues[i] - 80 + 1 << 3));
                                            graphics.drawImage(holdTail, baseX + 2 - 114, levelDelays[i] + 15 - animSpeed + screenHeight - (holdTail.getHeight()
                                                    - (currentValues[i] - 80 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            graphics.setClip(baseX + 2 + 28, levelDelays[i] - animSpeed + screenHeight, 28, 28);
                                            graphics.drawImage(bingoIcon, baseX + 2, levelDelays[i] - animSpeed + screenHeight,
                                                    Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                        }
                                        break;
                                    case 3:
                                        if (levelDelays[i] - animSpeed + screenHeight > -screenHeight / 2
                                                && levelDelays[i] - animSpeed + screenHeight < screenHeight + screenHeight / 2) {
                                            graphics.setClip(baseX + 2 - 114 + 113 + 29, levelDelays[i] + 15 - animSpeed + screenHeight, 27, holdTail.getHeight()
                                                    - (currentValues[i] - 80 + 1 << 3));
                                            graphics.drawImage(holdTail, baseX + 2 - 114, levelDelays[i] + 15 - animSpeed + screenHeight - (holdTail.getHeight()
                                                    - (currentValues[i] - 80 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            graphics.setClip(baseX + 2 + 28, levelDelays[i] - animSpeed + screenHeight, 28, 28);
                                            graphics.drawImage(bingoIcon, baseX + 2, levelDelays[i] - animSpeed + screenHeight,
                                                    Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        if (currentValues[i] > 20 && currentValues[i] < 30) {
                            if (currentValues[i] == 21) {
                                if (cardPositions[i] >= 0) {
                                    if (levelDelays[i] - animSpeed + screenHeight > -screenHeight / 2
                                            && levelDelays[i] - animSpeed + screenHeight < screenHeight + screenHeight / 2) {
                                        graphics.setClip(baseX + 3 + 56, levelDelays[i] - animSpeed + screenHeight, 28, 28);
                                        graphics.drawImage(marker1, baseX + 3, levelDelays[i] - animSpeed + screenHeight,
                                                Graphics.TOP | Graphics.LEFT);
                                        graphics.setClip(0, 0, 240, 320);
                                        switch (animFrame) {
                                            case 1:
                                                graphics.drawImage(letterImages[9], baseX + 3 + 68,
                                                        levelDelays[i] + 19 - animSpeed + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                break;
                                            case 2:
                                                graphics.drawImage(letterImages[6], baseX + 3 + 68,
                                                        levelDelays[i] + 12 - animSpeed + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                break;
                                            case 3:
                                                graphics.drawImage(letterImages[2], baseX + 3 + 60,
                                                        levelDelays[i] + 3 - animSpeed + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    if (cardPositions[i] == 0) {
                                        if (baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2) > 14) {
                                            missCount++;
                                            delayCounter = 0;
                                            cardPositions[i] = 1;
                                            combo = 0;
                                            extra++;
                                            bonus2 = 7;
                                        }
                                        // Lane 2 is judged on buttonY[2] == 2 and flashes
                                        // bounceX[2]. Its grading and miss rules are the same as
                                        // lane 0's.
                                        if (buttonY[2] == 2) {
                                            if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 0
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 5) {
                                                delayCounter++;
                                                if (delayCounter >= 5) {
                                                    bigStreaks++;
                                                }
                                                dragStartX++;
                                                energy += 3;
                                                bounceX[2] = 1;
                                                bounceY[2] = 0;
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 1;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 6
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 7) {
                                                dragStartY++;
                                                energy += 2;
                                                delayCounter = 0;
                                                cardPositions[i] = 1;
                                                combo = 0;
                                                bonus2 = 2;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 8
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 9) {
                                                niceCount++;
                                                energy++;
                                                delayCounter = 0;
                                                cardPositions[i] = 1;
                                                combo = 0;
                                                bonus2 = 3;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 10
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 11) {
                                                okCount++;
                                                energy++;
                                                delayCounter = 0;
                                                cardPositions[i] = 1;
                                                combo = 0;
                                                bonus2 = 4;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 12
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 13) {
                                                eighthTimer++;
                                                cardPositions[i] = 1;
                                                combo = 0;
                                                bonus2 = 5;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 14
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 14) {
                                                ballCount++;
                                                energy--;
                                                delayCounter = 0;
                                                cardPositions[i] = 1;
                                                combo = 0;
                                                bonus2 = 6;
                                            }
                                        }
                                    }
                                }
                            } else {
                                switch (cardPositions[i]) {
                                    case 0:
                                        if (levelDelays[i] - animSpeed + screenHeight > -screenHeight / 2
                                                && levelDelays[i] - animSpeed + screenHeight < screenHeight + screenHeight / 2) {
                                            graphics.setClip(baseX + 3 + 56, levelDelays[i] + 15 - animSpeed + screenHeight, 28, holdTail.getHeight()
                                                    - (currentValues[i] - 20 + 1 << 3));
                                            graphics.drawImage(holdTail, baseX + 3, levelDelays[i] + 15 - animSpeed + screenHeight - (holdTail.getHeight()
                                                    - (currentValues[i] - 20 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            graphics.setClip(baseX + 3 + 56, levelDelays[i] - animSpeed + screenHeight, 28, 28);
                                            graphics.drawImage(marker1, baseX + 3, levelDelays[i] - animSpeed + screenHeight,
                                                    Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            switch (animFrame) {
                                                case 1:
                                                    graphics.drawImage(letterImages[9], baseX + 3 + 68,
                                                            levelDelays[i] + 19 - animSpeed + screenHeight,
                                                            Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                case 2:
                                                    graphics.drawImage(letterImages[6], baseX + 3 + 68,
                                                            levelDelays[i] + 12 - animSpeed + screenHeight,
                                                            Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                case 3:
                                                    graphics.drawImage(letterImages[2], baseX + 3 + 60,
                                                            levelDelays[i] + 3 - animSpeed + screenHeight,
                                                            Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (buttonY[2] == 2) {
                                            if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 0
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 5) {
                                                bounceX[2] = 2;
                                                delayCounter++;
                                                if (delayCounter >= 5) {
                                                    bigStreaks++;
                                                }
                                                dragStartX++;
                                                energy += 3;
                                                combo = 0;
                                                bonus2 = 1;
                                                cardPositions[i] = 1;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 6
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 7) {
                                                bounceX[2] = 2;
                                                dragStartY++;
                                                energy += 2;
                                                delayCounter = 0;
                                                combo = 0;
                                                bonus2 = 2;
                                                cardPositions[i] = 1;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 8
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 9) {
                                                bounceX[2] = 2;
                                                okCount++;
                                                energy++;
                                                delayCounter = 0;
                                                combo = 0;
                                                bonus2 = 4;
                                                cardPositions[i] = 1;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 10
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 11) {
                                                bounceX[2] = 2;
                                                eighthTimer++;
                                                combo = 0;
                                                bonus2 = 5;
                                                cardPositions[i] = 1;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 12
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 14) {
                                                ballCount++;
                                                energy--;
                                                delayCounter = 0;
                                                combo = 0;
                                                bonus2 = 6;
                                                cardPositions[i] = 2;
                                            }
                                        }
                                        if (baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2) > 14) {
                                            missCount++;
                                            delayCounter = 0;
                                            cardPositions[i] = 2;
                                            combo = 0;
                                            extra++;
                                            bonus2 = 7;
                                        }
                                        break;
                                    case 1:
                                        graphics.setClip(baseX + 3 + 57, baseY2 + 15, 28, screenHeight - (baseY2 + 15));
                                        graphics.drawImage(crossImage, baseX + 3 + 1, levelDelays[i] + 15 - animSpeed + screenHeight - (holdTail.getHeight()
                                                - (currentValues[i] - 20 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                        graphics.setClip(0, 0, 240, 320);
                                        graphics.setClip(baseX - 1 + 60, baseY2 - 1, 31, 30);
                                        graphics.drawImage(flashB, baseX - 1, baseY2 - 1, Graphics.TOP | Graphics.LEFT);
                                        graphics.setClip(0, 0, 240, 320);
                                        // Lane 2 releases use 12 in buttonY[2], which is cleared
                                        // after judging.
                                        if (buttonY[2] == 12) {
                                            if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 20 + 1 << 3))) >= 0
                                                    && Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 20 + 1 << 3))) <= 5) {
                                                delayCounter++;
                                                if (delayCounter >= 5) {
                                                    bigStreaks++;
                                                }
                                                dragStartX++;
                                                energy += 3;
                                                bounceX[2] = 1;
                                                bounceY[2] = 0;
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 1;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 20 + 1 << 3))) >= 6
                                                    && Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 20 + 1 << 3))) <= 7) {
                                                dragStartY++;
                                                energy += 2;
                                                delayCounter = 0;
                                                bounceX[2] = 1;
                                                bounceY[2] = 0;
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 2;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 20 + 1 << 3))) >= 8
                                                    && Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 20 + 1 << 3))) <= 9) {
                                                niceCount++;
                                                energy++;
                                                delayCounter = 0;
                                                bounceX[2] = 1;
                                                bounceY[2] = 0;
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 3;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 20 + 1 << 3))) >= 10
                                                    && Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 20 + 1 << 3))) <= 11) {
                                                okCount++;
                                                energy++;
                                                delayCounter = 0;
                                                bounceX[2] = 1;
                                                bounceY[2] = 0;
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 4;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 20 + 1 << 3))) >= 12
                                                    && Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 20 + 1 << 3))) <= 13) {
                                                eighthTimer++;
                                                bounceX[2] = 1;
                                                bounceY[2] = 0;
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 5;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 20 + 1 << 3))) >= 14
                                                    && Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 20 + 1 << 3))) <= 14) {
                                                ballCount++;
                                                energy--;
                                                delayCounter = 0;
                                                bounceX[2] = 1;
                                                bounceY[2] = 0;
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 6;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 20 + 1 << 3))) > 14) {
                                                missCount++;
                                                delayCounter = 0;
                                                bounceX[2] = 1;
                                                bounceY[2] = 0;
                                                buttonX[2] = Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 20 + 1 << 3)));
                                                cardPositions[i] = 3;
                                                combo = 0;
                                                bonus2 = 7;
                                            }
                                            buttonY[2] = 0;
                                        }
                                        if (baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 20 + 1 << 3)) > 0) {
                                            missCount++;
                                            delayCounter = 0;
                                            bounceX[2] = 1;
                                            bounceY[2] = 0;
                                            cardPositions[i] = -1;
                                            combo = 0;
                                            extra++;
                                            bonus2 = 7;
                                        }
                                        break;
                                    case 2:
                                        if (levelDelays[i] - animSpeed + screenHeight > -screenHeight / 2
                                                && levelDelays[i] - animSpeed + screenHeight < screenHeight + screenHeight / 2) {
                                            graphics.setClip(baseX + 3 - 57 + 115, levelDelays[i] + 15 - animSpeed + screenHeight, 27, holdTail.getHeight()
                                                    - (currentValues[i] - 20 + 1 << 3));
                                            graphics.drawImage(crossImage, baseX + 3 - 57, levelDelays[i] + 15 - animSpeed + screenHeight - (holdTail.getHeight()
                                                    - (currentValues[i] - 20 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            graphics.setClip(baseX + 3 + 56, levelDelays[i] - animSpeed + screenHeight, 28, 28);
                                            graphics.drawImage(bingoIcon, baseX + 3, levelDelays[i] - animSpeed + screenHeight,
                                                    Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                        }
                                        break;
                                    case 3:
                                        if (levelDelays[i] - animSpeed + screenHeight > -screenHeight / 2
                                                && levelDelays[i] - animSpeed + screenHeight < screenHeight + screenHeight / 2) {
                                            graphics.setClip(baseX + 3 - 57 + 115, levelDelays[i] + 15 - animSpeed + screenHeight, 27, holdTail.getHeight()
                                                    - (currentValues[i] - 20 + 1 << 3));
                                            graphics.drawImage(crossImage, baseX + 3 - 57, levelDelays[i] + 15 - animSpeed + screenHeight - (holdTail.getHeight()
                                                    - (currentValues[i] - 20 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            graphics.setClip(baseX + 3 + 56, levelDelays[i] - animSpeed + screenHeight, 28, 28);
                                            graphics.drawImage(bingoIcon, baseX + 3, levelDelays[i] - animSpeed + screenHeight,
                                                    Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        if (currentValues[i] > 60 && currentValues[i] < 70) {
                            if (currentValues[i] == 61) {
                                if (cardPositions[i] >= 0) {
                                    if (levelDelays[i] - animSpeed + screenHeight > -screenHeight / 2
                                            && levelDelays[i] - animSpeed + screenHeight < screenHeight + screenHeight / 2) {
                                        graphics.setClip(baseX + 5 + 84, levelDelays[i] - animSpeed + screenHeight, 28, 28);
                                        graphics.drawImage(marker1, baseX + 5, levelDelays[i] - animSpeed + screenHeight,
                                                Graphics.TOP | Graphics.LEFT);
                                        graphics.setClip(0, 0, 240, 320);
                                        switch (animFrame) {
                                            case 1:
                                                graphics.drawImage(letterImages[8], baseX + 5 + 88,
                                                        levelDelays[i] + 12 - animSpeed + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                break;
                                            case 2:
                                                graphics.drawImage(letterImages[8], baseX + 5 + 88,
                                                        levelDelays[i] + 12 - animSpeed + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                graphics.drawImage(letterImages[7], baseX + 5 + 95,
                                                        levelDelays[i] + 12 - animSpeed + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                break;
                                            case 3:
                                                graphics.drawImage(letterImages[8], baseX + 5 + 88,
                                                        levelDelays[i] + 12 - animSpeed + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                graphics.drawImage(letterImages[7], baseX + 5 + 95,
                                                        levelDelays[i] + 12 - animSpeed + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                graphics.drawImage(letterImages[3], baseX + 5 + 96,
                                                        levelDelays[i] + 4 - animSpeed + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    if (cardPositions[i] == 0) {
                                        if (baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2) > 14) {
                                            missCount++;
                                            delayCounter = 0;
                                            cardPositions[i] = 1;
                                            combo = 0;
                                            extra++;
                                            bonus2 = 7;
                                        }
                                        // Lane 3 is judged on buttonY[3] == 6 and flashes
                                        // bounceX[3]. Its grading and miss rules are the same as
                                        // lane 0's.
                                        if (buttonY[3] == 6) {
                                            if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 0
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 5) {
                                                delayCounter++;
                                                if (delayCounter >= 5) {
                                                    bigStreaks++;
                                                }
                                                dragStartX++;
                                                energy += 3;
                                                bounceX[3] = 1;
                                                bounceY[3] = 0;
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 1;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 6
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 7) {
                                                dragStartY++;
                                                energy += 2;
                                                delayCounter = 0;
                                                cardPositions[i] = 1;
                                                combo = 0;
                                                bonus2 = 2;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 8
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 9) {
                                                niceCount++;
                                                energy++;
                                                delayCounter = 0;
                                                cardPositions[i] = 1;
                                                combo = 0;
                                                bonus2 = 3;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 10
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 11) {
                                                okCount++;
                                                energy++;
                                                delayCounter = 0;
                                                cardPositions[i] = 1;
                                                combo = 0;
                                                bonus2 = 4;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 12
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 13) {
                                                eighthTimer++;
                                                cardPositions[i] = 1;
                                                combo = 0;
                                                bonus2 = 5;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 14
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 14) {
                                                ballCount++;
                                                energy--;
                                                delayCounter = 0;
                                                cardPositions[i] = 1;
                                                combo = 0;
                                                bonus2 = 6;
                                            }
                                        }
                                    }
                                }
                            } else {
                                switch (cardPositions[i]) {
                                    case 0:
                                        if (levelDelays[i] - animSpeed + screenHeight > -screenHeight / 2
                                                && levelDelays[i] - animSpeed + screenHeight < screenHeight + screenHeight / 2) {
                                            graphics.setClip(baseX + 5 + 84, levelDelays[i] + 15 - animSpeed + screenHeight, 28, holdTail.getHeight()
                                                    - (currentValues[i] - 60 + 1 << 3));
                                            graphics.drawImage(holdTail, baseX + 5, levelDelays[i] + 15 - animSpeed + screenHeight - (holdTail.getHeight()
                                                    - (currentValues[i] - 60 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            graphics.setClip(baseX + 5 + 84, levelDelays[i] - animSpeed + screenHeight, 28, 28);
                                            graphics.drawImage(marker1, baseX + 5, levelDelays[i] - animSpeed + screenHeight,
                                                    Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            switch (animFrame) {
                                                case 1:
                                                    graphics.drawImage(letterImages[8], baseX + 5 + 88,
                                                            levelDelays[i] + 12 - animSpeed + screenHeight,
                                                            Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                case 2:
                                                    graphics.drawImage(letterImages[7], baseX + 5 + 95,
                                                            levelDelays[i] + 12 - animSpeed + screenHeight,
                                                            Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                case 3:
                                                    graphics.drawImage(letterImages[3], baseX + 5 + 96,
                                                            levelDelays[i] + 4 - animSpeed + screenHeight,
                                                            Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (buttonY[3] == 6) {
                                            if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 0
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 5) {
                                                bounceX[3] = 2;
                                                delayCounter++;
                                                if (delayCounter >= 5) {
                                                    bigStreaks++;
                                                }
                                                dragStartX++;
                                                energy += 3;
                                                combo = 0;
                                                bonus2 = 1;
                                                cardPositions[i] = 1;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 6
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 7) {
                                                bounceX[3] = 2;
                                                dragStartY++;
                                                energy += 2;
                                                delayCounter = 0;
                                                combo = 0;
                                                bonus2 = 2;
                                                cardPositions[i] = 1;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 8
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 9) {
                                                bounceX[3] = 2;
                                                okCount++;
                                                energy++;
                                                delayCounter = 0;
                                                combo = 0;
                                                bonus2 = 4;
                                                cardPositions[i] = 1;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 10
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 11) {
                                                bounceX[3] = 2;
                                                eighthTimer++;
                                                combo = 0;
                                                bonus2 = 5;
                                                cardPositions[i] = 1;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) >= 12
                                                    && Math.abs(baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2)) <= 14) {
                                                ballCount++;
                                                energy--;
                                                delayCounter = 0;
                                                combo = 0;
                                                bonus2 = 6;
                                                cardPositions[i] = 2;
                                            }
                                        }
                                        if (baseY2 + arrows[0].getHeight() / 2 - (levelDelays[i] - animSpeed + screenHeight + marker1.getHeight() / 2) > 14) {
                                            missCount++;
                                            delayCounter = 0;
                                            cardPositions[i] = 2;
                                            combo = 0;
                                            extra++;
                                            bonus2 = 7;
                                        }
                                        break;
                                    case 1:
                                        graphics.setClip(baseX + 5 + 85, baseY2 + 15, 28, screenHeight - (baseY2 + 15));
                                        graphics.drawImage(crossImage, baseX + 5 + 1, levelDelays[i] + 15 - animSpeed + screenHeight - (holdTail.getHeight()
                                                - (currentValues[i] - 60 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                        graphics.setClip(0, 0, 240, 320);
                                        graphics.setClip(baseX - 1 + 90, baseY2 - 1, 31, 70);
                                        graphics.drawImage(flashB, baseX - 1, baseY2 - 1, Graphics.TOP | Graphics.LEFT);
                                        graphics.setClip(0, 0, 240, 320);
                                        // Lane 3 releases use 16 in buttonY[3], which is cleared
                                        // after judging.
                                        if (buttonY[3] == 16) {
                                            if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 60 + 1 << 3))) >= 0
                                                    && Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 60 + 1 << 3))) <= 5) {
                                                delayCounter++;
                                                if (delayCounter >= 5) {
                                                    bigStreaks++;
                                                }
                                                dragStartX++;
                                                energy += 3;
                                                bounceX[3] = 1;
                                                bounceY[3] = 0;
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 1;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 60 + 1 << 3))) >= 6
                                                    && Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 60 + 1 << 3))) <= 7) {
                                                dragStartY++;
                                                energy += 2;
                                                delayCounter = 0;
                                                bounceX[3] = 1;
                                                bounceY[3] = 0;
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 2;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 60 + 1 << 3))) >= 8
                                                    && Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 60 + 1 << 3))) <= 9) {
                                                niceCount++;
                                                energy++;
                                                delayCounter = 0;
                                                bounceX[3] = 1;
                                                bounceY[3] = 0;
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 3;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 60 + 1 << 3))) >= 10
                                                    && Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 60 + 1 << 3))) <= 11) {
                                                okCount++;
                                                energy++;
                                                delayCounter = 0;
                                                bounceX[3] = 1;
                                                bounceY[3] = 0;
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 4;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 60 + 1 << 3))) >= 12
                                                    && Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 60 + 1 << 3))) <= 13) {
                                                eighthTimer++;
                                                bounceX[3] = 1;
                                                bounceY[3] = 0;
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 5;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 60 + 1 << 3))) >= 14
                                                    && Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 60 + 1 << 3))) <= 14) {
                                                ballCount++;
                                                energy--;
                                                delayCounter = 0;
                                                bounceX[3] = 1;
                                                bounceY[3] = 0;
                                                cardPositions[i] = -1;
                                                combo = 0;
                                                bonus2 = 6;
                                            } else if (Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 60 + 1 << 3))) > 14) {
                                                missCount++;
                                                delayCounter = 0;
                                                bounceX[3] = 1;
                                                bounceY[3] = 0;
                                                buttonX[2] = Math.abs(baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 60 + 1 << 3)));
                                                cardPositions[i] = 3;
                                                combo = 0;
                                                bonus2 = 7;
                                            }
                                            buttonY[3] = 0;
                                        }
                                        if (baseY2 + arrows[0].getHeight() - (levelDelays[i] + 15 - animSpeed + screenHeight + (currentValues[i] - 60 + 1 << 3)) > 0) {
                                            missCount++;
                                            delayCounter = 0;
                                            bounceX[3] = 1;
                                            bounceY[3] = 0;
                                            cardPositions[i] = -1;
                                            combo = 0;
                                            extra++;
                                            bonus2 = 7;
                                        }
                                        break;
                                    case 2:
                                        if (levelDelays[i] - animSpeed + screenHeight > -screenHeight / 2
                                                && levelDelays[i] - animSpeed + screenHeight < screenHeight + screenHeight / 2) {
                                            graphics.setClip(baseX + 5 - 56 + 115 + 28, levelDelays[i] + 15 - animSpeed + screenHeight, 27, holdTail.getHeight()
                                                    - (currentValues[i] - 60 + 1 << 3));
                                            graphics.drawImage(crossImage, baseX + 5 - 56, levelDelays[i] + 15 - animSpeed + screenHeight - (holdTail.getHeight()
                                                    - (currentValues[i] - 60 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            graphics.setClip(baseX + 5 + 56 + 28, levelDelays[i] - animSpeed + screenHeight, 28, 28);
                                            graphics.drawImage(bingoIcon, baseX + 5, levelDelays[i] - animSpeed + screenHeight,
                                                    Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                        }
                                        break;
                                    case 3:
                                        if (levelDelays[i] - animSpeed + screenHeight > -screenHeight / 2
                                                && levelDelays[i] - animSpeed + screenHeight < screenHeight + screenHeight / 2) {
                                            graphics.setClip(baseX + 5 - 56 + 115 + 28, levelDelays[i] + 15 - animSpeed + screenHeight, 27, holdTail.getHeight()
                                                    - (currentValues[i] - 60 + 1 << 3));
                                            graphics.drawImage(crossImage, baseX + 5 - 56, levelDelays[i] + 15 - animSpeed + screenHeight - (holdTail.getHeight()
                                                    - (currentValues[i] - 60 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            graphics.setClip(baseX + 5 + 56 + 28, levelDelays[i] - animSpeed + screenHeight, 28, 28);
                                            graphics.drawImage(bingoIcon, baseX + 5, levelDelays[i] - animSpeed + screenHeight,
                                                    Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                    }
                    // The footer strip is fixed at y 300 and 20 px high, whatever the screen
                    // height.
                    graphics.setColor(0, 0, 0);
                    graphics.fillRect(0, 300, screenWidth, 20);
                    game.smallText.drawString(graphics, "Pause(#)", screenWidth - 60, 300, 20);
                    game.smallText.drawString(graphics, "Menu(*)", 10, 300, 20);
                    // The score is weighted by grade counts and floored at 0. eighthTimer (grade
                    // 5) adds nothing. Example: 10 grade-1 hits, 2 grade-2 hits and 2 misses, with
                    // no streak, give 1000 + 160 - 200 = 960.
                    this.bonus = (((((300 * this.bigStreaks + 100 * this.dragStartX) + 80 * this.dragStartY) + 50 * this.niceCount) + 30 * this.okCount) - 50 * this.ballCount) - 100 * this.missCount;
                    if (this.bonus < 0) {
                        this.bonus = 0;
                    }
                    drawNumber(graphics);
                    // The play phases run in order. 0 shows help and 1 shows the countdown, each
                    // for 21 frames as fadeLevel counts 0..20. 2 is play, 3 is the end of the song
                    // and 4 is an empty meter.
                    switch (hitY) {
                        case 0:
                            graphics.drawImage(helpImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                            if (fadeLevel < 20) {
                                fadeLevel++;
                                break;
                            } else {
                                fadeLevel = 0;
                                hitY = 1;
                                break;
                            }
                        case 1:
                            graphics.drawImage(countdownTwo, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                            if (fadeLevel < 20) {
                                fadeLevel++;
                                break;
                            } else {
                                fadeLevel = 0;
                                hitY = 2;
                                break;
                            }
                        case 2:
                            // cursorCol is the tick counter behind every % test and runs 1..10000,
                            // then wraps to 1. It advances only while playing. In other phases a
                            // test such as cursorCol % 5 == 0 keeps the same result, so a toggle
                            // gated by it either flips every frame or not at all.
                            cursorCol = (cursorCol < 10000) ? cursorCol + 1 : 1;
                            if (cursorCol % 6 == 0) {
                                if (this.blinkState == 0) {
                                    this.blinkState = 1;
                                } else {
                                    this.blinkState = 0;
                                }
                            }
                            if (cursorCol % 3 == 0) {
                                if (animFrame < 3) {
                                    animFrame++;
                                } else {
                                    animFrame = 0;
                                }
                            }
                            // Notes scroll by round px per frame until animSpeed reaches
                            // scrollLimit. With round 3, a song lasts 2550 / 3 = 850 frames; with
                            // round 0 it never ends.
                            if (this.animSpeed < this.scrollLimit) {
                                if (cursorCol % 2 == 0) {
                                    // The figure frames cycle 0..43 every second tick while the
                                    // song runs, and both reset to 0 when it ends.
                                    if (this.animA < 43) {
                                        this.animA++;
                                    } else {
                                        this.animA = 0;
                                    }
                                    if (this.animB < 43) {
                                        this.animB++;
                                    } else {
                                        this.animB = 0;
                                    }
                                }
                                // A note's screen y is levelDelays + screenHeight - animSpeed. A
                                // note with delay 600 reaches the 55 px target row near animSpeed
                                // 845 when screenHeight is 300.
                                this.animSpeed += this.round;
                                break;
                            } else {
                                this.animB = 0;
                                this.animA = 0;
                                hitY = 3;
                                break;
                            }
                        case 3:
                            // Sound is stopped and paused2 cleared, so a later play phase can
                            // start it again.
                            if (game.soundOff == 0) {
                                try {
                                    game.soundPlayer.stop();
                                    this.paused2 = false;
                                } catch (Exception e) {
                                }
                            }
                            // Below bgIndex 4 the end of a song shows the level-up image; from 4
                            // on it shows game over.
                            if (this.bgIndex < 4) {
                                graphics.drawImage(imageLevelUp, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                                game.smallText.drawString(graphics, "Press 5/joystick", screenWidth / 2, screenHeight - 20, Graphics.TOP | Graphics.HCENTER);
                                break;
                            } else {
                                graphics.drawImage(gameOverImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                                game.smallText.drawString(graphics, "Press 5/joystick", screenWidth / 2, screenHeight - 22, Graphics.TOP | Graphics.HCENTER);
                                break;
                            }
                        case 4:
                            graphics.drawImage(gameOverImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                            game.smallText.drawString(graphics, "Press 5/joystick", screenWidth / 2, screenHeight - 22, Graphics.TOP | Graphics.HCENTER);
                            break;
                    }
                    graphics.drawImage(bar1, 33, 0, Graphics.TOP | Graphics.LEFT);
                    // The fill width is meterWidth * (energy - 5 * extra) / 100, clamped to
                    // 0..meterWidth. With energy 40 and extra 2: 160 * 30 / 100 = 48 px. Each
                    // unpressed miss costs as much as five energy points.
                    if (meterWidth * (energy - extra * 5) / 100 > 0) {
                        if (meterWidth * (energy - extra * 5) / 100 >= meterWidth) {
                            // A net of 100 or more fills the whole bar.
                            graphics.setClip(41, 12, meterWidth, 16);
                        } else {
                            graphics.setClip(41, 12, meterWidth * (energy - extra * 5) / 100, 16);
                        }
                    } else {
                        // An empty meter forces phase 4 regardless of the current phase, including
                        // the end-of-song screen. The change shows from the next frame, because
                        // the phase switch above has already run.
                        graphics.setClip(41, 12, 0, 16);
                        hitY = 4;
                    }
                    graphics.drawImage(bar2, 41, 12, Graphics.TOP | Graphics.LEFT);
                    graphics.setClip(0, 0, 240, 320);
                    return;
                case 1:
                case 2:
                    graphics.setColor(3166839);
                    graphics.fillRect(0, 0, 240, 320);
                    graphics.drawImage(this.headImage, screenWidth / 2, 20, Graphics.TOP | Graphics.HCENTER);
                    // Seven 30 px rows on a 31 px pitch start at y 50, with a 1 px black rule
                    // above each row after the first and a 2 px divider at mid-width. Labels sit 8
                    // px into each row: 58, 89, ..., 244.
                    for (i = 0; i < 7; i++) {
                        graphics.setColor(16777215);
                        graphics.fillRect(0, 50 + i * 31, screenWidth, 30);
                        if (i > 0) {
                            graphics.setColor(0, 0, 0);
                            graphics.fillRect(0, 50 + i * 31 - 1, screenWidth, 1);
                        }
                        graphics.setColor(0, 0, 0);
                        graphics.fillRect(screenWidth / 2, 50 + i * 31, 2, 30);
                    }
                    // The rows map to counters in grade order: Winner is 0-5 px (dragStartX),
                    // Rocking is 6-7 (dragStartY), Awesome is 8-9 (niceCount), Hot is 10-11
                    // (okCount), Smokin is 12-13 (eighthTimer), Cool is exactly 14 (ballCount) and
                    // Lame is misses (missCount).
                    game.labelText.drawString(graphics, "Winner:", 35, 58, 20);
                    game.labelText.drawString(graphics, "Rocking:", 35, 89, 20);
                    game.labelText.drawString(graphics, "Awesome:", 35, 120, 20);
                    game.labelText.drawString(graphics, "Hot:", 35, 151, 20);
                    game.labelText.drawString(graphics, "Smokin:", 35, 182, 20);
                    game.labelText.drawString(graphics, "Cool:", 35, 213, 20);
                    game.labelText.drawString(graphics, "Lame:", 35, 244, 20);
                    // The value column is centred at 145 + (screenWidth - 137) / 2, which is 196
                    // on a 240 px screen.
                    game.labelText.drawString(graphics, String.valueOf(dragStartX), 145 + (screenWidth - 137) / 2, 58, Graphics.TOP | Graphics.HCENTER);
                    game.labelText.drawString(graphics, String.valueOf(dragStartY), 145 + (screenWidth - 137) / 2, 89, Graphics.TOP | Graphics.HCENTER);
                    game.labelText.drawString(graphics, String.valueOf(niceCount), 145 + (screenWidth - 137) / 2, 120, Graphics.TOP | Graphics.HCENTER);
                    game.labelText.drawString(graphics, String.valueOf(okCount), 145 + (screenWidth - 137) / 2, 151, Graphics.TOP | Graphics.HCENTER);
                    game.labelText.drawString(graphics, String.valueOf(eighthTimer), 145 + (screenWidth - 137) / 2, 182, Graphics.TOP | Graphics.HCENTER);
                    game.labelText.drawString(graphics, String.valueOf(ballCount), 145 + (screenWidth - 137) / 2, 213, Graphics.TOP | Graphics.HCENTER);
                    game.labelText.drawString(graphics, String.valueOf(missCount), 145 + (screenWidth - 137) / 2, 244, Graphics.TOP | Graphics.HCENTER);
                    game.smallText.drawString(graphics, "Press 5/joystick", screenWidth / 2, screenHeight - 22, Graphics.TOP | Graphics.HCENTER);
                    return;
                case 11:
                    graphics.setColor(1, 0, 251);
                    graphics.fillRect(0, 0, 240, 320);
                    graphics.drawImage(this.headImage, screenWidth / 2, 20, Graphics.TOP | Graphics.HCENTER);
                    graphics.setColor(254, 0, 0);
                    graphics.fillRect(0, 80, screenWidth, 30);
                    graphics.drawImage(bannerOne, screenWidth / 2, 85, Graphics.TOP | Graphics.HCENTER);
                    graphics.fillRect(0, 170, screenWidth, 30);
                    graphics.drawImage(ballImage, screenWidth / 2, 175, Graphics.TOP | Graphics.HCENTER);
                    drawTopNumber(graphics);
                    drawBottomNumber(graphics);
                    game.smallText.drawString(graphics, "Press 5/joystick", screenWidth / 2, screenHeight - 22, Graphics.TOP | Graphics.HCENTER);
                    return;
                case 12:
                    graphics.setColor(1, 0, 251);
                    graphics.fillRect(0, 0, 240, 320);
                    graphics.drawImage(this.headImage, screenWidth / 2, 20, Graphics.TOP | Graphics.HCENTER);
                    graphics.setColor(254, 0, 0);
                    graphics.fillRect(0, 80, screenWidth, 30);
                    graphics.drawImage(bannerOne, screenWidth / 2, 85, Graphics.TOP | Graphics.HCENTER);
                    graphics.fillRect(0, 170, screenWidth, 30);
                    graphics.drawImage(ballImage, screenWidth / 2, 175, Graphics.TOP | Graphics.HCENTER);
                    drawTopNumber(graphics);
                    drawBottomNumber(graphics);
                    graphics.setColor(0);
                    // The Submit/Menu footer sits at screenHeight, below the play area, in the 20
                    // px strip the loading screens also clear.
                    graphics.fillRect(0, this.screenHeight, this.screenWidth, 20);
                    game.smallText.drawString(graphics, "Submit(*)", 10, this.screenHeight, 20);
                    game.smallText.drawString(graphics, "Menu(#)", this.screenWidth - 10, this.screenHeight, Graphics.TOP | Graphics.RIGHT);
                    return;
                case 14:
                    graphics.setColor(0, 0, 0);
                    graphics.fillRect(0, 0, 250, 320);
                    HouseFull2.nextScreen = 16;
                    game.gameCanvas.screenState = 0;
                    game.display.setCurrent(game.gameCanvas);
                    return;
                case 20:
                    graphics.fillRect(0, 0, screenWidth, screenHeight + 20);
                    // As with -2: the text frame sets -20, and the image loading in case -20 runs
                    // on the following paint.
                    game.labelText.drawString(graphics, "loading...", screenWidth / 2,
                            (screenHeight + 20) / 2, Graphics.HCENTER | Graphics.VCENTER);
                    state = -20;
                    return;
                case 21:
                case 22:
                    // States 21 and 22 load the score-card images, then fall back to 1 and 2 by
                    // subtracting 20. If a load throws, the images loaded after it stay unset.
                    releaseImages();
                    try {
                        this.headImage = Image.createImage("/imgscorecard.png");
                        bannerOne = Image.createImage("/imgcb.png");
                        ballImage = Image.createImage("/imgts.png");
                        digitImages = new Image[10];
                        for (i = 0; i < digitImages.length; i++) {
                            digitImages[i] = Image.createImage("/b" + i + ".png");
                        }
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                    state -= 20;
                    return;
                default:
                    break;
            }
        } else {
            // Pausing stops the music when soundOff is 0 and clears paused2, so play restarts it
            // on resume. The game's own state is left untouched, so nothing advances while paused.
            if (game.soundOff == 0) {
                try {
                    game.soundPlayer.stop();
                    this.paused2 = false;
                } catch (Exception e) {
                }
            }
            graphics.setColor(0, 0, 0);
            graphics.fillRect(0, screenHeight / 2 - 15, screenWidth, 30);
            graphics.fillRect(0, 300, screenWidth, 20);
            game.smallText.drawString(graphics, "PAUSED", screenWidth / 2, screenHeight / 2 - 15 + 8, Graphics.TOP | Graphics.HCENTER);
            game.smallText.drawString(graphics, "Continue(#)", screenWidth - 80, 300, 20);
        }
    }

}
