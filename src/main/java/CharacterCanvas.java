/*
 * Runs one level of a four-lane rhythm game on a MIDP canvas. Each paint() call draws one frame
 * and advances whichever screen the state field selects: loading, level setup, play, the grade
 * table and the total screens. keyPressed and keyReleased only write lane codes into laneKeys,
 * pause flags or state. The next paint reads those codes and judges them against each note's
 * distance from the target row, updating grade counters, energy and bonus. reset() rebuilds
 * per-note arrays from songNotes and songNotePositions, loadImages() fills image fields for
 * bgIndex and the chosen dancers, and control returns to game.gameCanvas through
 * HouseFull2.gameState and display.setCurrent.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;

/**
 * Game canvas that holds the image references and play state; the screen size is taken from the
 * midlet once, at construction.
 *
 * Play screen for one song, plus the loading, results and score-card screens around it. A single
 * paint() advances the game by one frame, chosen by state and, during play, by playPhase.
 *
 * Canvas holding counters, layout positions and per-column arrays. reset() returns them to their
 * start values, and the two draw helpers render numbers from digit images.
 *
 * Draws one character as a body image with two overlay images on top. Each overlay's position is
 * an offset from the body's top-left corner, taken from tables indexed by animation frame and pose
 * group.
 *
 * Canvas that draws a character figure from a body sprite plus two overlay images. Each figure has
 * its own row of anchor offsets, so several figures can share the same sprite set.
 */
final class CharacterCanvas extends Canvas {

	/**
	 * The owning midlet. It is the single source for the screen size, the menu canvas (gameCanvas
	 * and its picks, menuLabels and screenState), the MIDI player, both bitmap fonts, the display
	 * and soundState. Every screen hand-off and every music start or stop in this class goes
	 * through it.
	 */
	HouseFull2 game;

	/**
	 * Full-screen backdrop for the level, loaded from /bg plus bgIndex. It is drawn first in each
	 * play frame, at (0, 0) with no clip, so the dancers, side art, notes and HUD all paint over
	 * it.
	 */
	Image background;

	/**
	 * Heading image for the grade table and the total screens. loadImages() never sets it. Only
	 * states 21 and 22 load it, right after releaseImages() has cleared it, so it is null during
	 * play and is only drawn on screens 1, 2, 11 and 12.
	 */
	Image scorecardHeader;

	/**
	 * While true, paint() draws only the pause overlay and advances nothing: no tick, no scrolling
	 * and no judging. The '#' key toggles it during play, hideNotify() sets it, and showNotify()
	 * clears it only when exitRequested is set.
	 */
	boolean paused = false;

	/**
	 * Banner on the total screens (states 11 and 12), drawn centred at y = 85 above the 300 *
	 * bigStreaks figure from drawTopNumber(). It is loaded in states 21 and 22 together with the
	 * other scorecard assets.
	 */
	Image comboBonusBanner;

	/**
	 * Banner on the total screens, drawn centred at y = 175 above the score figure that
	 * drawBottomNumber() places at y = 210.
	 */
	Image totalScoreBanner;

	/**
	 * True once midiPlayer.start() has succeeded on a play frame. hideNotify() clears it after
	 * stopping the player. The end-of-song phase and the pause branch clear it only when
	 * soundState is 0. Clearing it lets the next play frame call start() again.
	 */
	boolean musicStarted;

	/**
	 * Outline of the energy meter, drawn at (33, 0) at the end of every play frame, after the
	 * prompts and end images.
	 */
	Image meterFrame;

	/**
	 * Contents of the energy meter. The image is always drawn whole at (41, 12), and a clip whose
	 * width follows energy decides how much of its left part shows.
	 */
	Image meterFill;

	/**
	 * Copied from the midlet once in the constructor, so later changes to game.screenWidth are not
	 * seen here. It sets centring on every screen and the dancer x positions chosen in reset().
	 */
	private int screenWidth;

	/**
	 * Height of the play area, copied once from the midlet. Notes start at their notePositions
	 * value plus this height, and the loading frames fill this height plus 20. The final totals
	 * screen places its soft-key strip at this y.
	 */
	private int screenHeight;

	/**
	 * Set when '*' leaves play, so that the next showNotify() clears paused. showNotify() clears
	 * this flag every time it runs, so it acts only on the first showNotify() after it is set.
	 */
	private boolean exitRequested = false;

	/**
	 * Random source used only for the coin flip that decides whether the left or the right side
	 * art slides in next.
	 */
	private Random random = new Random();

	private int handIndex;

	private int menuIndex;

	private int ballSpawnIndex;

	private int animX;

	/**
	 * Index into arrows for the target-row image. It flips between 0 and 1 on every third tick,
	 * except in playPhase 3, where the row freezes on whichever frame it last showed.
	 */
	private int targetFrame;

	/**
	 * Letter animation step, 0 to 3, advanced on every third tick while playing. Each pending note
	 * reads it to pick which letterImages overlays to draw, and 0 shows the bare marker.
	 */
	private int noteFrame;

	/**
	 * Pixels the note field has scrolled since reset(). A note's screen y is its notePositions
	 * entry plus screenHeight minus this value, so notes rise as it grows. It grows by round each
	 * play frame until it reaches scrollLimit.
	 */
	private int scrollDistance;

	/**
	 * Running total carried across levels; reset() leaves it alone. Fire at the end of a song adds
	 * the level's bonus to it. During play the HUD shows score + bonus, and the total screen shows
	 * score alone.
	 */
	int score;

	/**
	 * Left edge of the target row and of lane 0. Lanes 1, 2 and 3 sit at roughly 29 to 30 px steps
	 * to the right. Every note, tail and flash clip in paint() is placed relative to this value.
	 */
	private int targetX = 115;

	/**
	 * Top of the target row. Head presses are judged against its centre, targetY plus half the
	 * arrow height. Hold releases are judged against its bottom, targetY plus the full arrow
	 * height.
	 */
	private int targetY = 55;

	/**
	 * One entry per lane: laneFlash is the flash mode (0 none, 1 timed, 2 held) and laneFlashFrames counts
	 * the frames of a timed flash.
	 */
	private int[] laneFlash = new int[4];

	private int[] laneFlashFrames = new int[4];

	/**
	 * Frames the ready or go prompt has been on screen. It counts 0 to 20, so each prompt lasts 21
	 * frames, and it returns to 0 when the phase moves on.
	 */
	private int promptFrames;

	/**
	 * Meter level, started at 50 by reset(). Grade 1 adds 3, grade 2 adds 2, grades 3 and 4 add 1
	 * and grade 6 takes 1; grade 5 and misses leave it unchanged. Nothing caps it here; only the
	 * drawn meter width is clamped at meterWidth.
	 */
	private int energy;

	/**
	 * Grade on show: 0 for none, or 1 to 7, where 7 is a miss. Each judgement overwrites it, so
	 * when two notes are judged in one frame only the one later in notes order is shown.
	 */
	private int shownGrade;

	/**
	 * Frames the current grade has been on screen; every judgement sets it back to 0, which
	 * restarts the display time.
	 */
	private int gradeFrames;

	/**
	 * Consecutive top-grade judgements, counting tap hits, hold heads and hold releases alike.
	 * Misses and grades 2, 3, 4 and 6 set it to 0; grade 5 leaves it as it is.
	 */
	private int winnerStreak;

	/**
	 * Top-grade judgements made while winnerStreak was already 5 or more after its increment. Each
	 * is worth 300 in bonus, and the total screen shows 300 times this count as the combo figure.
	 */
	private int bigStreaks;

	/**
	 * Scroll speed in pixels per frame. reset() does not touch it. Pressing fire on the level-up
	 * total screen adds one to it, together with bgIndex, so each later level scrolls faster and
	 * ends sooner.
	 */
	int round;

	/**
	 * scrollDistance at which scrolling stops, the dancers return to pose 0 and playPhase moves to
	 * 3.
	 */
	private int scrollLimit = 2550;

	/**
	 * Notes whose head passed more than 14 px beyond the row with no press, plus holds whose tail
	 * end passed the row bottom unreleased. Each one lowers the meter as much as five energy
	 * points. A release judged more than 14 px off does not count here.
	 */
	private int unpressedMisses;

	/**
	 * Side art that slides in from the left edge. It is drawn bottom-left on the bottom of the
	 * play area and moves in steps of manLeftStep.
	 */
	Image manLeft;

	/**
	 * Side art that slides in from the right edge. It is drawn bottom-right on the bottom of the
	 * play area and moves in steps of manRightStep.
	 */
	Image manRight;

	/**
	 * Note codes in play order. The tens digit picks the lane: 2x is lane 2, 4x lane 0, 6x lane 3
	 * and 8x lane 1. A units digit of 1 is a tap, and 2 to 9 make a hold whose tail is (units + 1)
	 * * 8 px, so 46 is a lane 0 hold with a 56 px tail. Codes ending in 0 match no lane and are
	 * neither drawn nor judged.
	 */
	private int[] songNotes = { 41, 21, 61, 81, 41, 41, 81, 21, 86, 61, 61,
			41, 41, 21, 81, 41, 61, 46, 21, 61, 81, 41, 81, 21, 86, 61, 61, 41,
			41, 21, 41, 61, 49, 61, 81, 41, 41, 61, 21, 81, 81, 46, 26, 86, 41,
			25, 61, 45, 81, 21, 41, 21, 86, 41, 61, 81, 21, 29 };

	/**
	 * Full width of the meter fill in pixels. It is reached at energy 100 with no unpressed
	 * misses, because the drawn width is meterWidth * (energy - 5 * unpressedMisses) / 100.
	 */
	private int meterWidth = 160;

	/**
	 * Two-entry overlay set for the second dancer, passed as overlays to drawFigure or drawPose.
	 * loadImages() replaces the array on every call, before the dancer switch fills it.
	 */
	Image[] secondFaceImages;

	/**
	 * Two-entry overlay set for the first dancer, drawn over its body frame on each play frame at
	 * positions taken from the anchor tables.
	 */
	Image[] firstFaceImages;

	/**
	 * Body frames of the first dancer. Dancers 0 to 3 get 24 entries, the count drawFigure reads,
	 * up to sprites[23]. Dancers 4 to 7 get 23 entries, the count drawPose reads, up to
	 * sprites[22].
	 */
	Image[] firstBodyFrames;

	/**
	 * Body frames of the second character, sized as firstBodyFrames by secondDancer.
	 */
	Image[] secondBodyFrames;

	private Image[] extraFrames;

	/**
	 * One strip holding the markers of all four lanes side by side in 28 px columns. Each lane
	 * draws the whole strip at a lane-specific x and clips to its own column. Its height sets the
	 * note centre used when judging a head press.
	 */
	Image noteImage;

	/**
	 * Marker strip with the same column layout as noteImage. It is drawn for hold notes in state 2
	 * or 3, that is after a missed head, a head judged 12 to 14 px off, or a release more than 14
	 * px off.
	 */
	Image missedNoteImage;

	/**
	 * First frame of the timed lane flash. On even ticks it is drawn in place of flashB, clipped
	 * to the lane that was hit.
	 */
	Image flashA;

	/**
	 * Second flash frame. It alternates with flashA in a timed flash, shows steadily under
	 * laneFlash 2, and is also drawn over a lane on every frame a hold is held.
	 */
	Image flashB;

	/**
	 * Tall strip of hold tails for all lanes, with later columns used for failed tails. A pending
	 * hold shows the bottom rows of its lane's column, placed so the image's lower edge sits at
	 * note top + 15 + tail length. Releases are measured from that lower edge.
	 */
	Image holdTail;

	/**
	 * Tail strip drawn while a hold is held, clipped so only the part still below the target row
	 * shows. For lanes 2 and 3 it is also the tail image used after the hold has failed.
	 */
	Image heldTail;

	Image[] gradeImages;

	/**
	 * Letter overlays drawn on pending notes. Each lane uses its own three entries: lane 0 uses 8,
	 * 4 and 0; lane 1 uses 9, 5 and 1; lane 2 uses 9, 6 and 2; lane 3 uses 8, 7 and 3. All ten are
	 * loaded from /marrl0.png to /marrl9.png.
	 */
	Image[] letterImages;

	/**
	 * Working copy of songNotes, rebuilt by reset(). paint() reads each code to choose the lane,
	 * to tell taps from holds and to compute the tail length.
	 */
	private int[] notes;

	/**
	 * Per-note base y: the songNotePositions value plus 20, rebuilt by reset(). The screen y of a
	 * note is this value plus screenHeight minus scrollDistance.
	 */
	private int[] notePositions;

	/**
	 * Strictly ascending from 0 up to 2150, which is below scrollLimit; it holds 58 entries, the
	 * same count as songNotes.
	 */
	private int[] songNotePositions = { 0, 30, 60, 90, 120, 145, 175, 200, 250, 320,
			360, 390, 430, 465, 495, 520, 550, 595, 685, 715, 735, 755, 790,
			810, 845, 925, 955, 980, 995, 1010, 1040, 1070, 1090, 1210, 1240,
			1270, 1300, 1330, 1355, 1380, 1410, 1430, 1500, 1575, 1650, 1680,
			1750, 1770, 1840, 1870, 1900, 1925, 1950, 2030, 2060, 2080, 2100,
			2150 };

	/**
	 * Per-note judgement state. For taps, 0 is pending, 1 is judged below the top grade or missed
	 * and still scrolling, and -1 is a top-grade hit that is hidden. For holds, 0 is head pending,
	 * 1 is held, 2 is a failed head, 3 is a release more than 14 px off, and -1 is finished and no
	 * longer drawn.
	 */
	private int[] noteStates;

	/**
	 * Only slot 2 is written during play. It takes the distance of the latest release judged more
	 * than 14 px off, on any lane. reset() zeroes all four slots.
	 */
	private int[] buttonX;

	/**
	 * Input per lane, written by the key handlers and read by paint(). 0 means nothing. After a
	 * press it holds the keypad digit: 4, 8, 2 and 6 for lanes 0 to 3. After a release it holds
	 * that digit plus 10.
	 */
	private int[] laneKeys;

	// Per-figure offsets of the second overlay image and per-pose anchor positions
	private int[] extraOffsetX;

	/**
	 * Indexed by figure - 1 only, so one offset per figure applies to every pose. Both arrays need at
	 * least as many entries as the highest figure number.
	 */
	private int[] extraOffsetY;

	/**
	 * A row per figure (figure - 1) and a column per pose group. Columns 0 to 18 are used below, so
	 * every row needs at least 19 entries.
	 * Rows are indexed by figure - 1 and columns by pose group (0..17). Values are pixel offsets
	 * from the body sprite's left edge.
	 */
	private int[][] anchorX;

	/**
	 * Vertical counterpart of anchorX, added to the body's top y to place the first overlay. Rows
	 * for figures 1 to 4 hold 18 columns, and drawFigure reads columns 0 to 17. Rows for figures 5
	 * to 8 hold 19, and drawPose reads up to column 18.
	 */
	private int[][] anchorY;

	/**
	 * First dancer: -1 for none, otherwise an index into the character set that loadImages() and
	 * the draw switch in paint() use. State -20 sets it to the first index i in 0 to 3 with
	 * picks[i] == 1.
	 */
	int firstDancer;

	/**
	 * Second character choice, using the same 0 to 7 table as firstDancer.
	 */
	int secondDancer;

	/**
	 * Pose of the first dancer, 0 to 43. It advances on every even tick while the song scrolls,
	 * wraps from 43 to 0, and returns to 0 when the song ends.
	 */
	private int firstPose;

	/**
	 * Pose of the second dancer. It is stepped in the same frames and with the same wrap as
	 * firstPose, so both dancers always show the same pose number.
	 */
	private int secondPose;

	/**
	 * The y of the body image's bottom edge for every pose. Poses 10, 12, 14 and 16 draw 2 pixels
	 * above it.
	 * Baseline y for every body sprite. Because the body is bottom-anchored, taller sprites grow
	 * upward from here.
	 */
	private int figureBaseY;

	/**
	 * Centre x of the first dancer; reset() sets it to a quarter of the screen width, which is 60
	 * on a 240 px screen.
	 */
	private int leftX;

	/**
	 * Centre x of the second dancer; reset() sets it to screenWidth / 4 + screenWidth / 2, which
	 * is 180 on a 240 px screen.
	 */
	private int rightX;

	/**
	 * Prompt shown centred during playPhase 1, for 21 frames between the ready prompt and play.
	 */
	Image goImage;

	/**
	 * Side-art step. 0 waits; 1 and 2 slide the left or right image in; 3 and 4 hold it in place;
	 * 5 and 6 slide it out and then return to 0.
	 */
	private int sideArtPhase;

	/**
	 * Counts tick values that are multiples of 10: up to 12 while waiting in phase 0, and up to 2
	 * while holding in phases 3 and 4.
	 */
	private int sideArtTicks;

	/**
	 * Slide position of manLeft, from 0 (fully off-screen) to 5. Sliding in, each step moves the
	 * image a fifth of its width; sliding out, a tenth.
	 */
	private int manLeftStep;

	/**
	 * Slide position of manRight, on the same 0 to 5 scale as manLeftStep.
	 */
	private int manRightStep;

	/**
	 * Toggled on every sixth tick while playing. Both draw methods read it when placing the second
	 * overlay, which gives the face a small periodic movement.
	 */
	private int blinkState;

	/**
	 * Judgements in the 12 to 13 px band for taps and releases, or 10 to 11 px for hold heads.
	 * They add nothing to bonus or energy.
	 */
	private int smokinCount;

	/**
	 * Judgements at exactly 14 px for taps and releases, or 12 to 14 px for hold heads. Each costs
	 * 50 bonus and 1 energy.
	 */
	private int coolCount;

	Image arrowImage;

	/**
	 * Overlay drawn centred on the grade banner on even ticks, which makes the banner blink.
	 */
	Image gradeHighlight;

	/**
	 * Two target-row frames chosen by targetFrame. The height of arrows[0] enters every judgement
	 * distance, so replacing that image changes the judging geometry.
	 */
	Image[] arrows;

	/**
	 * End image shown in playPhase 3 while bgIndex is below 4; fire then leads to the level-up
	 * total screen.
	 */
	Image levelUpImage;

	/**
	 * Prompt shown centred during playPhase 0, the first 21 frames after reset().
	 */
	Image readyImage;

	/**
	 * Top-grade judgements (0 to 5 px off) on taps, hold heads and releases, worth 100 bonus each.
	 */
	private int winnerCount;

	/**
	 * Judgements 6 to 7 px off, on taps, hold heads and releases, worth 80 bonus each.
	 */
	private int rockingCount;

	/**
	 * Stage within play: 0 ready, 1 go, 2 playing, 3 song over, 4 meter empty. Key presses and
	 * releases only reach laneKeys in phase 2, and fire only leaves play from phase 3 or 4.
	 */
	private int playPhase;

	/**
	 * Screen selector for paint(). 20 and -2 draw a loading frame; -20 sets up a level and enters
	 * 0, which is play. 21 and 22 load the scorecard assets and enter 1 or 2, the grade table. 11
	 * and 12 show the combo bonus and score. -3 and 14 hand control back to gameCanvas.
	 */
	int state;

	/**
	 * Level index. It picks /bg plus its value as the background and chooses between the level-up
	 * and game-over end screens: below 4 is level-up. Fire on the level-up total screen adds one
	 * to it.
	 */
	int bgIndex;

	private int lastX;

	boolean active;

	Image spareImage;

	/**
	 * Digit images. loadImages() fills them from /0.png to /9.png for the play HUD, and states 21
	 * and 22 replace them with a new array of /b0.png to /b9.png for the total screens.
	 * releaseImages() leaves this field alone.
	 */
	private Image[] digitImages;

	/**
	 * Frame counter behind every periodic toggle in paint(). reset() sets it to 0, and it only
	 * advances while playPhase is 2.
	 */
	private int tick;

	/**
	 * Score earned in the current song. It is recomputed every play frame from the grade counters,
	 * floored at 0, and added to score when fire leaves play.
	 */
	private int bonus;

	/**
	 * Judgements 8 to 9 px off on taps and releases, worth 50 bonus each. Hold heads in that band
	 * count as hotCount instead.
	 */
	private int awesomeCount;

	/**
	 * Judgements 10 to 11 px off on taps and releases, or 8 to 9 px on hold heads, worth 30 bonus
	 * each.
	 */
	private int hotCount;

	/**
	 * Misses of every kind: unpressed taps and heads, releases more than 14 px off and tails that
	 * passed unreleased. Each costs 100 bonus.
	 */
	private int missCount;

	/**
	 * End image for the last level (bgIndex 4 or more) and for an empty meter. releaseImages()
	 * keeps this reference.
	 */
	Image gameOverImage;

	/**
	 * Only fills lookup tables and takes the screen size; no images load here. loadImages() must
	 * run, through update() or state -20, before the first play frame, and reset() must run before
	 * notes are drawn.
	 */
	public CharacterCanvas(HouseFull2 midlet) {

		// buttonX and laneKeys get four slots, one per lane. reset() writes all four slots of both
		// without creating them.
		buttonX = new int[4];

		laneKeys = new int[4];

		// One second-overlay offset per figure. Figure n reads index n - 1, so eight entries cover
		// figures 1 to 8.
		extraOffsetX = new int[] { 26, 21, 25, 25, 37, 42, 54, 24 };

		extraOffsetY = new int[] { 70, 71, 73, 70, 67, 66, 67, 73 };

		// Rows 0 to 3, for figures 1 to 4 drawn by drawFigure, are identical and hold 18 columns.
		// Rows 4 to 7, for figures 5 to 8 drawn by drawPose, each have their own offsets and one
		// more column.
		anchorX = new int[][] {

		{ 4, 0, 6, 7, 10, -6, 0, 6, 15, 7, 19, 14, -8, -17, 5, 18, 5, 13 },

		{ 4, 0, 6, 7, 10, -6, 0, 6, 15, 7, 19, 14, -8, -17, 5, 18, 5, 13 },

		{ 4, 0, 6, 7, 10, -6, 0, 6, 15, 7, 19, 14, -8, -17, 5, 18, 5, 13 },

		{ 4, 0, 6, 7, 10, -6, 0, 6, 15, 7, 19, 14, -8, -17, 5, 18, 5, 13 },

		{ -17, -24, -10, -5, -5, -20, -20, -16, -8, -16, -8, 11, -1, -22,
				-34, -10, 0, -10, 0 },

		{ -28, -35, -21, -16, -16, -31, -31, -27, -19, -27, -19, 0, -12, -33,
				-45, -21, -11, -21, -11 },

		{ -24, -31, -17, -12, -12, -27, -27, -23, -15, -23, -15, 4, -8, -29,
				-41, -17, -7, -17, -4 },

		{ -7, -14, 0, 5, 5, -10, -10, -6, 2, -6, 2, 21, 9, -12, -24, 0, 10, 0,
				10 } };

		// Same row layout as anchorX: the first four rows are identical with 18 columns, and the
		// last four differ from each other and carry a nineteenth column.
		anchorY = new int[][] {

		{ -70, -67, -67, -70, -68, -70, -68, -18, -42, -42, -54, -29, -54, -29,
				-70, -65, -70, -65 },

		{ -70, -67, -67, -70, -68, -70, -68, -18, -42, -42, -54, -29, -54, -29,
				-70, -65, -70, -65 },

		{ -70, -67, -67, -70, -68, -70, -68, -18, -42, -42, -54, -29, -54, -29,
				-70, -65, -70, -65 },

		{ -70, -67, -67, -70, -68, -70, -68, -18, -42, -42, -54, -29, -54, -29,
				-70, -65, -70, -65 },

		{ -64, -64, -64, -64, -64, -68, -68, -10, -39, -10, -39, -49, -32, -49,
				-32, -67, -67, -67, -67 },

		{ -67, -67, -67, -67, -67, -71, -71, -13, -42, -13, -42, -52, -35, -52,
				-35, -70, -70, -70, -70 },

		{ -64, -64, -64, -64, -64, -68, -68, -10, -39, -10, -39, -49, -32, -49,
				-32, -67, -67, -67, -67 },

		{ -66, -66, -66, -66, -66, -69, -69, -11, -40, -11, -40, -50, -33, -50,
				-33, -69, -69, -69, -69 } };

		// Screen size is read here, after game is set, and never refreshed afterwards.
		game = midlet;
		screenWidth = game.screenWidth;
		screenHeight = game.screenHeight;
	}

	/**
	 * Frees the images held by game.gameCanvas, not those of this canvas, then loads this canvas's
	 * images for the current bgIndex and dancer fields.
	 */
	public final void update() {
		game.gameCanvas.releaseImages();
		loadImages();
	}

	/**
	 * Drops image references so the old set can be collected before another set loads. digitImages
	 * and gameOverImage keep their references. The try block only guards the final gc call, since
	 * plain null assignments cannot throw.
	 */
	private void releaseImages() {
		try {

			background = null;

			scorecardHeader = null;

			comboBonusBanner = null;

			totalScoreBanner = null;

			meterFrame = null;

			meterFill = null;

			manLeft = null;

			manRight = null;

			secondFaceImages = null;

			firstFaceImages = null;

			firstBodyFrames = null;

			secondBodyFrames = null;

			noteImage = null;

			missedNoteImage = null;

			flashA = null;

			flashB = null;

			holdTail = null;

			heldTail = null;

			gradeImages = null;

			letterImages = null;

			arrows = null;

			arrowImage = null;

			goImage = null;

			gradeHighlight = null;

			levelUpImage = null;

			readyImage = null;

			// Asks the VM to collect now, while nothing in this class points at the dropped images
			// any more.
			System.gc();
		} catch (Exception e) {
			System.out.println("Error in image loading" + e);
		}
	}

	/**
	 * Runs when the canvas becomes visible. It requests a repaint, reloads images through
	 * update(), clears paused only after an exit from play, and restarts the music when the menu's
	 * sound label reads on.
	 */
	public final void showNotify() {
		repaint();
		update();
		if (exitRequested) {
			paused = false;
		}
		exitRequested = false;
		// Resume the music only when sound is enabled in the menu
		if (game.gameCanvas.menuLabels[2] == "Sound On") {
			try {
				game.midiPlayer.start();
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs when the canvas is hidden. It stops the music, sets paused so play does not advance
	 * off-screen, and asks for a repaint. If stop() throws, the steps after it are skipped, so
	 * paused and musicStarted keep their earlier values.
	 */
	public final void hideNotify() {
		try {
			game.midiPlayer.stop();
			paused = true;
			repaint();
			musicStarted = false;
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

        /**
         * Loads every image for the current bgIndex, firstDancer and secondDancer. All loads share
         * one try, so the first missing or unreadable file stops the method at that point. Fields
         * not yet reached keep what they held before, which is null on a first call. The exception
         * is only printed and never passed to the caller.
         */
        private void loadImages() {
                try {      
                	// The background file depends on bgIndex, so bgIndex 2 loads /bg2.png; the
                	// side art below is the same for every level.
                	background=Image.createImage("/bg" + bgIndex + ".png");
                    
                	
                	manLeft=Image.createImage("/manleft.png");
					manRight=Image.createImage("/manright.png");
					 
                    // Both head/lips arrays are replaced on each call. A character index that
                    // matches no case therefore leaves nulls here rather than the previous
                    // character's images. Slot 0 holds the head and slot 1 the lips; firstFaceImages
                    // belongs to the first character and secondFaceImages to the second.
                    secondFaceImages=new Image[2];
                	firstFaceImages=new Image[2];
                	// First character: head/lips into firstFaceImages, body frames into firstBodyFrames.
                	// Girl characters take their hand frames from the shared /girl_Hand folder.
                	switch(firstDancer){
                	
                	// Dancers 0 to 3 share one layout: a head, lips and 24 body frames named 0.png
                	// to 23.png in their own folder. That is exactly the set drawFigure reads, up
                	// to sprites[23].
                	case 0:
                		firstFaceImages[0]=Image.createImage("/boy1/head.png");
                		firstFaceImages[1]=Image.createImage("/boy1/lips.png");
                		firstBodyFrames=new Image[24];
                		for(int i=0;i<firstBodyFrames.length;i++){
                			firstBodyFrames[i]=Image.createImage("/boy1/" + i + ".png");
                		}
                		break;
                	case 1:
                		firstFaceImages[0]=Image.createImage("/boy2/head.png");
                		firstFaceImages[1]=Image.createImage("/boy2/lips.png");
                		firstBodyFrames=new Image[24];
                		for(int i=0;i<firstBodyFrames.length;i++){
                			firstBodyFrames[i]=Image.createImage("/boy2/" + i + ".png");
                		}
                		break;
                		
                	case 2:
                		firstFaceImages[0]=Image.createImage("/boy3/head.png");
                		firstFaceImages[1]=Image.createImage("/boy3/lips.png");
                		firstBodyFrames=new Image[24];
                		for(int i=0;i<firstBodyFrames.length;i++){
                			firstBodyFrames[i]=Image.createImage("/boy3/" + i + ".png");
                		}
                		break;
                		
                	case 3:
                		firstFaceImages[0]=Image.createImage("/boy4/head.png");
                		firstFaceImages[1]=Image.createImage("/boy4/lips.png");
                		firstBodyFrames=new Image[24];
                		for(int i=0;i<firstBodyFrames.length;i++){
                			firstBodyFrames[i]=Image.createImage("/boy4/" + i + ".png");
                		}
                		break;
                		
                	// Dancers 4 to 7 share a 23-frame layout, the count drawPose reads. Slots 4,
                	// 5, 7, 8, 11 and 14 come from /girl_Hand, and slots 0 to 3, 6, 9, 10, 12, 13
                	// and 15 to 22 come from the dancer's own folder, so every slot gets an image.
                	case 4:
                		firstFaceImages[0]=Image.createImage("/Girl1/head.png");
                		firstFaceImages[1]=Image.createImage("/Girl1/lips.png");
                		firstBodyFrames=new Image[23];
                		for(int i=0;i<4;i++){
                			firstBodyFrames[i]=Image.createImage("/Girl1/" + i + ".png");
                		}
                		
                		firstBodyFrames[6]=Image.createImage("/Girl1/6.png");
                		// These six shared slots are exactly the prop images drawPose draws after
                		// the overlays (sprites 4, 5, 7, 8, 11 and 14), so a prop frame is the
                		// same for all four of these dancers.
                		firstBodyFrames[4]=Image.createImage("/girl_Hand/4.png");
                		firstBodyFrames[5]=Image.createImage("/girl_Hand/5.png");
                		firstBodyFrames[7]=Image.createImage("/girl_Hand/7.png");
                		firstBodyFrames[8]=Image.createImage("/girl_Hand/8.png");
                		firstBodyFrames[11]=Image.createImage("/girl_Hand/11.png");
                		firstBodyFrames[14]=Image.createImage("/girl_Hand/14.png");
                		for(int i=9;i<11;i++){
                			firstBodyFrames[i]=Image.createImage("/Girl1/" + i + ".png");
                		}
                		for(int i=12;i<14;i++){
                			firstBodyFrames[i]=Image.createImage("/Girl1/" + i + ".png");
                		}
                		for(int i=15;i<23;i++){
                			firstBodyFrames[i]=Image.createImage("/Girl1/" + i + ".png");
                		}
                		break;
                		
                	case 5:
                		firstFaceImages[0]=Image.createImage("/Girl2/head.png");
                		firstFaceImages[1]=Image.createImage("/Girl2/lips.png");
                		firstBodyFrames=new Image[23];
                		for(int i=0;i<4;i++){
                			firstBodyFrames[i]=Image.createImage("/Girl2/" + i + ".png");
                		}
                		
                		firstBodyFrames[6]=Image.createImage("/Girl2/6.png");
                		firstBodyFrames[4]=Image.createImage("/girl_Hand/4.png");
                		firstBodyFrames[5]=Image.createImage("/girl_Hand/5.png");
                		firstBodyFrames[7]=Image.createImage("/girl_Hand/7.png");
                		firstBodyFrames[8]=Image.createImage("/girl_Hand/8.png");
                		firstBodyFrames[11]=Image.createImage("/girl_Hand/11.png");
                		firstBodyFrames[14]=Image.createImage("/girl_Hand/14.png");
                		
                		for(int i=9;i<11;i++){
                			firstBodyFrames[i]=Image.createImage("/Girl2/" + i + ".png");
                		}
                		
                		for(int i=12;i<14;i++){
                			firstBodyFrames[i]=Image.createImage("/Girl2/" + i + ".png");
                		}
                		
                		for(int i=15;i<23;i++){
                			firstBodyFrames[i]=Image.createImage("/Girl2/" + i + ".png");
                		}
                		break;
                		
                	case 6:
                		firstFaceImages[0]=Image.createImage("/Girl3/head.png");
                		firstFaceImages[1]=Image.createImage("/Girl3/lips.png");
                		firstBodyFrames=new Image[23];
                		for(int i=0;i<4;i++){
                			firstBodyFrames[i]=Image.createImage("/Girl3/" + i + ".png");
                		}
                		
                		firstBodyFrames[6]=Image.createImage("/Girl3/6.png");
                		firstBodyFrames[4]=Image.createImage("/girl_Hand/4.png");
                		firstBodyFrames[5]=Image.createImage("/girl_Hand/5.png");
                		firstBodyFrames[7]=Image.createImage("/girl_Hand/7.png");
                		firstBodyFrames[8]=Image.createImage("/girl_Hand/8.png");
                		firstBodyFrames[11]=Image.createImage("/girl_Hand/11.png");
                		firstBodyFrames[14]=Image.createImage("/girl_Hand/14.png");
                		
                		for(int i=9;i<11;i++){
                			firstBodyFrames[i]=Image.createImage("/Girl3/" + i + ".png");
                		}
                		
                		for(int i=12;i<14;i++){
                			firstBodyFrames[i]=Image.createImage("/Girl3/" + i + ".png");
                		}
                		
                		for(int i=15;i<23;i++){
                			firstBodyFrames[i]=Image.createImage("/Girl3/" + i + ".png");
                		}
                		break;
                		
                	case 7:
                		firstFaceImages[0]=Image.createImage("/Girl4/head.png");
                		firstFaceImages[1]=Image.createImage("/Girl4/lips.png");
                		firstBodyFrames=new Image[23];
                		for(int i=0;i<4;i++){
                			firstBodyFrames[i]=Image.createImage("/Girl4/" + i + ".png");
                		}
                		
                		firstBodyFrames[6]=Image.createImage("/Girl4/6.png");
                		firstBodyFrames[4]=Image.createImage("/girl_Hand/4.png");
                		firstBodyFrames[5]=Image.createImage("/girl_Hand/5.png");
                		firstBodyFrames[7]=Image.createImage("/girl_Hand/7.png");
                		firstBodyFrames[8]=Image.createImage("/girl_Hand/8.png");
                		firstBodyFrames[11]=Image.createImage("/girl_Hand/11.png");
                		firstBodyFrames[14]=Image.createImage("/girl_Hand/14.png");
                		
                		for(int i=9;i<11;i++){
                			firstBodyFrames[i]=Image.createImage("/Girl4/" + i + ".png");
                		}
                		
                		for(int i=12;i<14;i++){
                			firstBodyFrames[i]=Image.createImage("/Girl4/" + i + ".png");
                		}
                		
                		for(int i=15;i<23;i++){
                			firstBodyFrames[i]=Image.createImage("/Girl4/" + i + ".png");
                		}
                		break;
                		
                	}
                    

                		// Second character: head/lips into secondFaceImages, body frames into secondBodyFrames.
                		switch(secondDancer){
                    	
                    	// Same layouts as the first switch. With secondDancer -1 no case runs,
                    	// which leaves secondFaceImages holding two nulls and secondBodyFrames
                    	// unchanged; paint() then skips the second dancer.
                    	case 0:
                    		secondFaceImages[0]=Image.createImage("/boy1/head.png");
                    		secondFaceImages[1]=Image.createImage("/boy1/lips.png");
                    		secondBodyFrames=new Image[24];
                    		for(int i=0;i<secondBodyFrames.length;i++){
                    			secondBodyFrames[i]=Image.createImage("/boy1/" + i + ".png");
                    		}
                    		break;
                    	case 1:
                    		secondFaceImages[0]=Image.createImage("/boy2/head.png");
                    		secondFaceImages[1]=Image.createImage("/boy2/lips.png");
                    		secondBodyFrames=new Image[24];
                    		for(int i=0;i<secondBodyFrames.length;i++){
                    			secondBodyFrames[i]=Image.createImage("/boy2/" + i + ".png");
                    		}
                    		break;
                    		
                    	case 2:
                    		secondFaceImages[0]=Image.createImage("/boy3/head.png");
                    		secondFaceImages[1]=Image.createImage("/boy3/lips.png");
                    		secondBodyFrames=new Image[24];
                    		for(int i=0;i<secondBodyFrames.length;i++){
                    			secondBodyFrames[i]=Image.createImage("/boy3/" + i + ".png");
                    		}
                    		break;
                    		
                    	case 3:
                    		secondFaceImages[0]=Image.createImage("/boy4/head.png");
                    		secondFaceImages[1]=Image.createImage("/boy4/lips.png");
                    		secondBodyFrames=new Image[24];
                    		for(int i=0;i<secondBodyFrames.length;i++){
                    			secondBodyFrames[i]=Image.createImage("/boy4/" + i + ".png");
                    		}
                    		break;
                    		
                    	case 4:
                    		secondFaceImages[0]=Image.createImage("/Girl1/head.png");
                    		secondFaceImages[1]=Image.createImage("/Girl1/lips.png");
                    		secondBodyFrames=new Image[23];
                    		for(int i=0;i<4;i++){
                    			secondBodyFrames[i]=Image.createImage("/Girl1/" + i + ".png");
                    		}
                    		
                    		secondBodyFrames[6]=Image.createImage("/Girl1/6.png");
                    		secondBodyFrames[4]=Image.createImage("/girl_Hand/4.png");
                    		secondBodyFrames[5]=Image.createImage("/girl_Hand/5.png");
                    		secondBodyFrames[7]=Image.createImage("/girl_Hand/7.png");
                    		secondBodyFrames[8]=Image.createImage("/girl_Hand/8.png");
                    		secondBodyFrames[11]=Image.createImage("/girl_Hand/11.png");
                    		secondBodyFrames[14]=Image.createImage("/girl_Hand/14.png");
                    		
                    		for(int i=9;i<11;i++){
                    			secondBodyFrames[i]=Image.createImage("/Girl1/" + i + ".png");
                    		}
                    		
                    		for(int i=12;i<14;i++){
                    			secondBodyFrames[i]=Image.createImage("/Girl1/" + i + ".png");
                    		}
                    		
                    		for(int i=15;i<23;i++){
                    			secondBodyFrames[i]=Image.createImage("/Girl1/" + i + ".png");
                    		}
                    		break;
                    		
                    	case 5:
                    		secondFaceImages[0]=Image.createImage("/Girl2/head.png");
                    		secondFaceImages[1]=Image.createImage("/Girl2/lips.png");
                    		secondBodyFrames=new Image[23];
                    		for(int i=0;i<4;i++){
                    			secondBodyFrames[i]=Image.createImage("/Girl2/" + i + ".png");
                    		}
                    		
                    		secondBodyFrames[6]=Image.createImage("/Girl2/6.png");
                    		secondBodyFrames[4]=Image.createImage("/girl_Hand/4.png");
                    		secondBodyFrames[5]=Image.createImage("/girl_Hand/5.png");
                    		secondBodyFrames[7]=Image.createImage("/girl_Hand/7.png");
                    		secondBodyFrames[8]=Image.createImage("/girl_Hand/8.png");
                    		secondBodyFrames[11]=Image.createImage("/girl_Hand/11.png");
                    		secondBodyFrames[14]=Image.createImage("/girl_Hand/14.png");
                    		
                    		for(int i=9;i<11;i++){
                    			secondBodyFrames[i]=Image.createImage("/Girl2/" + i + ".png");
                    		}
                    		
                    		for(int i=12;i<14;i++){
                    			secondBodyFrames[i]=Image.createImage("/Girl2/" + i + ".png");
                    		}
                    		for(int i=15;i<23;i++){
                    			secondBodyFrames[i]=Image.createImage("/Girl2/" + i + ".png");
                    		}
                    		break;
                    		
                    	case 6:
                    		secondFaceImages[0]=Image.createImage("/Girl3/head.png");
                    		secondFaceImages[1]=Image.createImage("/Girl3/lips.png");
                    		secondBodyFrames=new Image[23];
                    		for(int i=0;i<4;i++){
                    			secondBodyFrames[i]=Image.createImage("/Girl3/" + i + ".png");
                    		}
                    		
                    		secondBodyFrames[6]=Image.createImage("/Girl3/6.png");
                    		secondBodyFrames[4]=Image.createImage("/girl_Hand/4.png");
                    		secondBodyFrames[5]=Image.createImage("/girl_Hand/5.png");
                    		secondBodyFrames[7]=Image.createImage("/girl_Hand/7.png");
                    		secondBodyFrames[8]=Image.createImage("/girl_Hand/8.png");
                    		secondBodyFrames[11]=Image.createImage("/girl_Hand/11.png");
                    		secondBodyFrames[14]=Image.createImage("/girl_Hand/14.png");
                    		
                    		for(int i=9;i<11;i++){
                    			secondBodyFrames[i]=Image.createImage("/Girl3/" + i + ".png");
                    		}
                    		
                    		for(int i=12;i<14;i++){
                    			secondBodyFrames[i]=Image.createImage("/Girl3/" + i + ".png");
                    		}
                    		
                    		for(int i=15;i<23;i++){
                    			secondBodyFrames[i]=Image.createImage("/Girl3/" + i + ".png");
                    		}
                    		break;
                    		
                    	case 7:
                    		secondFaceImages[0]=Image.createImage("/Girl4/head.png");
                    		secondFaceImages[1]=Image.createImage("/Girl4/lips.png");
                    		secondBodyFrames=new Image[23];
                    		for(int i=0;i<4;i++){
                    			secondBodyFrames[i]=Image.createImage("/Girl4/" + i + ".png");
                    		}
                    		
                    		secondBodyFrames[6]=Image.createImage("/Girl4/6.png");
                    		secondBodyFrames[4]=Image.createImage("/girl_Hand/4.png");
                    		secondBodyFrames[5]=Image.createImage("/girl_Hand/5.png");
                    		secondBodyFrames[7]=Image.createImage("/girl_Hand/7.png");
                    		secondBodyFrames[8]=Image.createImage("/girl_Hand/8.png");
                    		secondBodyFrames[11]=Image.createImage("/girl_Hand/11.png");
                    		secondBodyFrames[14]=Image.createImage("/girl_Hand/14.png");
                    		
                    		for(int i=9;i<11;i++){
                    			secondBodyFrames[i]=Image.createImage("/Girl4/" + i + ".png");
                    		}
                    		
                    		for(int i=12;i<14;i++){
                    			secondBodyFrames[i]=Image.createImage("/Girl4/" + i + ".png");
                    		}
                    		
                    		for(int i=15;i<23;i++){
                    			secondBodyFrames[i]=Image.createImage("/Girl4/" + i + ".png");
                    		}
                    		break;
                    		
                    	}
                    
                    // Images shared by every level and dancer: the meter, note and tail strips,
                    // flashes, prompts and end images. Each of these fields is reassigned on every
                    // call.
                    meterFrame=Image.createImage("/bar1.png");
                    meterFill=Image.createImage("/bar2.png");
                    noteImage=Image.createImage("/marr1.png");
                    missedNoteImage=Image.createImage("/marr2.png");
                    flashA=Image.createImage("/parr1.png");
                    flashB=Image.createImage("/parr2.png");
                    holdTail=Image.createImage("/mcarr1.png");
                    heldTail=Image.createImage("/mcarr2.png");
                    readyImage=Image.createImage("/imgready.png");
                    goImage=Image.createImage("/imggo.png");
                    gradeHighlight=Image.createImage("/showtxtbg.png");
                    levelUpImage=Image.createImage("/imglevelup.png");
                    gameOverImage=Image.createImage("/imggameover.png");
                   
                    
                    // Each array is created before its loop, so a load failure part-way leaves its
                    // later slots null. Because digitImages is created here, a failure in the
                    // letter or arrow loops leaves it holding ten nulls.
                    gradeImages=new Image[7];
                    letterImages=new Image[10];
                    digitImages=new Image[10];
                    
                   
                    
                    // letterImages come from /marrl0.png to /marrl9.png, one for every index the
                    // note overlays read.
                    for(int i=0;i<letterImages.length;i++){
                    	letterImages[i]=Image.createImage("/marrl" + i + ".png");
                    }
                    
                    // Two target-row frames, /arro0.png and /arro1.png, chosen in turn by
                    // targetFrame.
                    arrows=new Image[2];
                    for(int i=0;i<arrows.length;i++){
                    	arrows[i]=Image.createImage("/arro" + i + ".png");
                    }
                    for(int i=0;i<gradeImages.length;i++){
                    	// The seven slots of gradeImages expect /showtxt0.png to /showtxt6.png.
                    	gradeImages[i]=Image.createImage("/showtxt" + i + ".png");
                    }
                    
                    // HUD digits /0.png to /9.png. States 21 and 22 later replace the array with
                    // the /b digit set for the total screens.
                    for(int i=0;i<digitImages.length;i++){
                    	digitImages[i]=Image.createImage("/" + i + ".png");
                    }

                } catch (Exception e) {
                        e.printStackTrace();
                }
        }

    /**
     * Draws one frame and advances the game by one step for the current state. Game time moves
     * only here, so play advances only as often as the canvas is repainted. A state change takes
     * effect on the next call.
     */
    public final void paint(Graphics graphics) {
        int i;

        if (!this.paused) {
            // Black is set before the switch, so the loading frames in states -2 and 20 fill with
            // it.
            graphics.setColor(0, 0, 0);
            switch (this.state) {
                // Level setup. It starts the music when sound is on, picks the dancers from
                // gameCanvas.picks, reloads images and resets counters. It returns without
                // drawing, so play begins on the next call with state 0.
                case -20:
                    if (game.gameCanvas.menuLabels[2] == "Sound On") {
                        try {
                            game.midiPlayer.start();
                        } catch (MediaException err) {
                            err.printStackTrace();
                        }
                    }
                    // Both start at -1 so the scan below can tell whether a first pick has already
                    // been found.
                    this.secondDancer = -1;
                    firstDancer = -1;
                    // firstDancer becomes the first i with picks[i] == 1, and secondDancer the
                    // last later one. With picks {0,1,0,1}, firstDancer is 1 and secondDancer 3.
                    // With a single 1, secondDancer stays -1 and no right figure is drawn.
                    for (i = 0; i < 4; i++) {
                        if (game.gameCanvas.picks[i] == 1 && this.firstDancer != -1) {
                            this.secondDancer = i;
                        }
                        if (game.gameCanvas.picks[i] == 1 && this.firstDancer == -1) {
                            firstDancer = i;
                        }
                    }
                    // Old images are released before the new set loads, so the two sets are not
                    // both referenced at once.
                    releaseImages();
                    loadImages();
                    // reset() comes after loading and rebuilds notes, counters and dancer
                    // positions for the new level; score and round carry over.
                    reset();
                    state = 0;
                    return;
                // Second frame of the exit path that '*' starts. After one loading frame in state
                // -2, this drops the play images and hands the display back to gameCanvas with
                // screenState 0.
                case -3:
                    // Hands control back to gameCanvas with HouseFull2.gameState 15. Case 14 does
                    // the same with 16.
                    HouseFull2.gameState = 15;
                    releaseImages();
                    game.gameCanvas.screenState = 0;
                    game.display.setCurrent(game.gameCanvas);
                    return;
                // Draws one loading frame over the play area and the 20 px strip below it, then
                // moves to -3, so the hand-off happens on the next call after the text is on
                // screen.
                case -2:
                    graphics.fillRect(0, 0, screenWidth, screenHeight + 20);
                    game.boldFont.drawString(graphics, "loading...", screenWidth / 2,
                            (screenHeight + 20) / 2, Graphics.HCENTER | Graphics.VCENTER);
                    state = -3;
                    return;
                case 0:
                    // musicStarted marks the music as started, so start() is called once and not on
                    // every frame. It is only cleared where the music is stopped. Once the song
                    // has ended (playPhase 3) the music stays stopped.
                    if (game.gameCanvas.menuLabels[2] == "Sound On" && !this.musicStarted && playPhase != 3) {
                        try {
                            game.midiPlayer.start();
                            this.musicStarted = true;
                        } catch (MediaException err) {
                            err.printStackTrace();
                        }
                    }
                    // Background first; the dancers, side art, target row, notes and HUD all paint
                    // over it in that order.
                    graphics.drawImage(this.background, 0, 0, Graphics.TOP | Graphics.LEFT);
                    // Dancers 0 to 3 use drawFigure with their 24-frame sets, and 4 to 7 use
                    // drawPose with 23-frame sets; -1 or any other value draws nothing. The figure
                    // argument is dancer + 1 because the anchor tables are indexed by figure - 1.
                    switch (firstDancer) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            drawFigure(graphics, firstBodyFrames, firstFaceImages, leftX, firstPose, firstDancer + 1);
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            drawPose(graphics, firstBodyFrames, firstFaceImages, leftX, firstPose, firstDancer + 1);
                            break;
                        default:
                            break;
                    }
                    // The second dancer is drawn at rightX with the same split, after the first,
                    // so it paints over the first where they overlap.
                    switch (secondDancer) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            drawFigure(graphics, secondBodyFrames, secondFaceImages, rightX, secondPose, secondDancer + 1);
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            drawPose(graphics, secondBodyFrames, secondFaceImages, rightX, secondPose, secondDancer + 1);
                            break;
                        default:
                            break;
                    }
                    if (tick % 5 == 0) {
                        if (animX == 0) {
                            animX = 1;
                        } else {
                            animX = 0;
                        }
                    }
                    // Side-art cycle. While playing, it waits 13 tick values that are multiples of
                    // 10, about 130 frames, then picks one image at random. The image slides in
                    // over 6 frames, holds for three multiples of 10, slides out over 6 frames,
                    // and the wait starts again.
                    switch (sideArtPhase) {
                        case 0:
                            if (playPhase == 2 && tick % 10 == 0) {
                                if (sideArtTicks < 12) {
                                    sideArtTicks++;
                                    break;
                                } else {
                                    this.manRightStep = 0;
                                    this.manLeftStep = 0;
                                    this.sideArtTicks = 0;
                                    // The absolute value of nextInt() % 2 is 0 or 1, so the next
                                    // phase is 1 (left image) or 2 (right image).
                                    this.sideArtPhase = 1 + Math.abs(random.nextInt() % 2);
                                }
                            }
                            break;
                        case 1:
                            // x = -width + step * width / 5. With a 100 px image, step 0 puts it
                            // at -100, hidden, and step 5 at 0, fully shown; each frame moves it
                            // 20 px.
                            graphics.drawImage(this.manLeft, 0 - this.manLeft.getWidth()
                                    + this.manLeftStep * this.manLeft.getWidth() / 5, this.screenHeight,
                                    Graphics.BOTTOM | Graphics.LEFT);
                            if (this.manLeftStep < 5) {
                                this.manLeftStep++;
                                break;
                            } else {
                                this.sideArtPhase = 3;
                                break;
                            }
                        case 2:
                            // Anchored by its right edge: step 0 puts that edge one image width
                            // past the right side of the screen, and step 5 puts it on the edge.
                            graphics.drawImage(this.manRight,
                                    screenWidth + this.manRight.getWidth() - this.manRightStep * this.manRight.getWidth() / 5,
                                    screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
                            if (this.manRightStep < 5) {
                                this.manRightStep++;
                                break;
                            } else {
                                this.sideArtPhase = 4;
                                break;
                            }
                        case 3:
                            graphics.drawImage(this.manLeft, 0 - this.manLeft.getWidth()
                                    + this.manLeftStep * this.manLeft.getWidth() / 5, screenHeight,
                                    Graphics.BOTTOM | Graphics.LEFT);
                            // The image holds for three ticks of 10 frames (sideArtTicks 0..2), then
                            // slides out.
                            if (tick % 10 == 0) {
                                if (sideArtTicks < 2) {
                                    sideArtTicks++;
                                    break;
                                } else {
                                    this.sideArtTicks = 0;
                                    this.sideArtPhase = 5;
                                }
                            }
                            break;
                        case 4:
                            graphics.drawImage(this.manRight,
                                    screenWidth + this.manRight.getWidth() - this.manRightStep * this.manRight.getWidth() / 5,
                                    screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
                            if (tick % 10 == 0) {
                                if (sideArtTicks < 2) {
                                    sideArtTicks++;
                                    break;
                                } else {
                                    this.sideArtTicks = 0;
                                    this.sideArtPhase = 6;
                                }
                            }
                            break;
                        // Slide-out divides by 10, so its first frame already shows only half the
                        // image. With width 100, steps 5 down to 0 place it at -50, -60 and so on
                        // to -100, 10 px per frame.
                        case 5:
                            graphics.drawImage(this.manLeft, 0 - this.manLeft.getWidth()
                                    + this.manLeftStep * this.manLeft.getWidth() / 10, screenHeight,
                                    Graphics.BOTTOM | Graphics.LEFT);
                            if (this.manLeftStep > 0) {
                                this.manLeftStep--;
                                break;
                            } else {
                                this.sideArtPhase = 0;
                                break;
                            }
                        case 6:
                            // Right-side slide-out on the same half-width scale: with width 100,
                            // step 5 puts the right edge 50 px past the screen edge.
                            graphics.drawImage(this.manRight,
                                    screenWidth + this.manRight.getWidth() - this.manRightStep * this.manRight.getWidth() / 10,
                                    screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
                            if (this.manRightStep > 0) {
                                this.manRightStep--;
                                break;
                            } else {
                                this.sideArtPhase = 0;
                                break;
                            }
                        default:
                            break;
                    }
                    // shownGrade is the grade being shown, 1..7, and picks gradeImages[shownGrade - 1], so
                    // gradeImages needs 7 entries. The highlight blinks on even ticks.
                    if (this.shownGrade > 0) {
                        // Grade banner at a fixed (20, 60), independent of the screen size and of
                        // which lane was judged.
                        graphics.drawImage(this.gradeImages[this.shownGrade - 1], 20, 60, Graphics.TOP | Graphics.LEFT);
                        if (tick % 2 == 0) {
                            // The highlight is centred on the middle of the banner, computed from
                            // the banner's own width and height.
                            graphics.drawImage(this.gradeHighlight, 20 + this.gradeImages[this.shownGrade - 1].getWidth() / 2,
                                    60 + this.gradeImages[this.shownGrade - 1].getHeight() / 2,
                                    Graphics.HCENTER | Graphics.VCENTER);
                        }
                        // Each new grade sets gradeFrames back to 0, so a grade stays on screen for six
                        // frames after the last judgement, then shownGrade clears.
                        if (gradeFrames < 5) {
                            gradeFrames++;
                        } else {
                            this.shownGrade = 0;
                            gradeFrames = 0;
                        }
                    }
                    // The target row alternates its two frames every third tick; once the song has
                    // ended the row keeps its last frame.
                    if (tick % 3 == 0 && playPhase != 3) {
                        if (targetFrame == 0) {
                            targetFrame = 1;
                        } else {
                            targetFrame = 0;
                        }
                    }
                    // The target row is drawn before the lane flashes and the notes, so both paint
                    // over it.
                    graphics.drawImage(arrows[targetFrame], targetX, targetY, Graphics.TOP | Graphics.LEFT);
                    // Per lane, laneFlash 1 flashes for three frames, alternating flashA and
                    // flashB on even and odd ticks, and then clears itself. laneFlash 2 shows flashB
                    // steadily while a hold is held, until a release or a hold miss sets 1.
                    for (i = 0; i < laneFlash.length; i++) {
                        switch (laneFlash[i]) {
                            case 1:
                                // flashA and flashB hold all four lanes side by side. Each is
                                // drawn at targetX - 1, and the clip keeps only the 30 px column of
                                // lane i (31 px wide, 30 px tall).
                                graphics.setClip(targetX - 1 + i * 30, targetY - 1, 31, 30);
                                if (tick % 2 == 0) {
                                    graphics.drawImage(flashA, targetX - 1, targetY - 1, Graphics.TOP | Graphics.LEFT);
                                } else {
                                    graphics.drawImage(flashB, targetX - 1, targetY - 1, Graphics.TOP | Graphics.LEFT);
                                }
                                // Every clipped draw in paint() restores a fixed 240 x 320 clip
                                // rather than one sized from screenWidth and screenHeight.
                                graphics.setClip(0, 0, 240, 320);
                                if (laneFlashFrames[i] < 2) {
                                    laneFlashFrames[i]++;
                                    break;
                                } else {
                                    laneFlash[i] = 0;
                                    laneFlashFrames[i] = 0;
                                    break;
                                }
                            // A held lane shows flashB every frame and never clears itself here;
                            // the hold code sets it to 1 when the hold ends, which starts the
                            // three-frame timed flash.
                            case 2:
                                graphics.setClip(targetX - 1 + i * 30, targetY - 1, 31, 30);
                                graphics.drawImage(flashB, targetX - 1, targetY - 1, Graphics.TOP | Graphics.LEFT);
                                graphics.setClip(0, 0, 240, 320);
                                break;
                            case 0:
                            default:
                                break;
                        }
                    }
                    // Each lane uses its own value range: x1 is a tap note, higher values are hold notes
                    // whose tail length grows with the value. Hits are judged by the distance to the target row.
                    for (i = 0; i < notes.length; i++) {
                        // Lane 0 codes are 41 to 49: 41 is a tap and 42 to 49 are holds. A tap and
                        // a hold in the same slot are handled in separate branches with different
                        // state rules.
                        if (notes[i] > 40 && notes[i] < 50) {
                            if (notes[i] == 41) {
                                // For a tap note (x1), noteStates is 0 while it waits to be
                                // judged and 1 once it has a grade other than 1 or has been
                                // missed; such notes keep scrolling on screen. It is -1 after a
                                // grade-1 hit, which hides the note.
                                if (noteStates[i] >= 0) {
                                    // Drawn only while the note's top lies between half a screen
                                    // above and half a screen below the play area; with
                                    // screenHeight 300, y must be strictly between -150 and 450.
                                    // Judging below runs whether or not the note was drawn.
                                    if (notePositions[i] - scrollDistance + screenHeight > -screenHeight / 2
                                            && notePositions[i] - scrollDistance + screenHeight < screenHeight + screenHeight / 2) {
                                        // Clip to lane 0's 28 px column of the marker strip, which
                                        // is strip columns 0 to 27.
                                        graphics.setClip(targetX + 1, notePositions[i] - scrollDistance + screenHeight, 28, 28);
                                        graphics.drawImage(noteImage, targetX + 1, notePositions[i] - scrollDistance + screenHeight,
                                                Graphics.TOP | Graphics.LEFT);
                                        graphics.setClip(0, 0, 240, 320);
                                        // A pending tap note builds up letter overlays as
                                        // noteFrame runs 1, 2, 3: one, then two, then three
                                        // letters. Frame 0 shows the bare marker. letterImages
                                        // needs at least 10 entries.
                                        switch (noteFrame) {
                                            case 1:
                                                graphics.drawImage(letterImages[8], targetX + 1 + 19,
                                                        notePositions[i] + 12 - scrollDistance + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                break;
                                            case 2:
                                                graphics.drawImage(letterImages[8], targetX + 1 + 19,
                                                        notePositions[i] + 12 - scrollDistance + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                graphics.drawImage(letterImages[4], targetX + 1 + 12,
                                                        notePositions[i] + 12 - scrollDistance + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                break;
                                            case 3:
                                                graphics.drawImage(letterImages[8], targetX + 1 + 19,
                                                        notePositions[i] + 12 - scrollDistance + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                graphics.drawImage(letterImages[4], targetX + 1 + 12,
                                                        notePositions[i] + 12 - scrollDistance + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                graphics.drawImage(letterImages[0], targetX + 1 + 3,
                                                        notePositions[i] + 4 - scrollDistance + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    if (noteStates[i] == 0) {
                                        // The distance is centre to centre: the target row's
                                        // centre minus the note's centre. Notes rise as scrollDistance
                                        // grows, so the value turns positive once the note has
                                        // passed above the target. Beyond 14 px the note is missed
                                        // and it adds one to unpressedMisses, which drains the meter.
                                        if (targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2) > 14) {
                                            missCount++;
                                            winnerStreak = 0;
                                            noteStates[i] = 1;
                                            gradeFrames = 0;
                                            unpressedMisses++;
                                            shownGrade = 7;
                                        }
                                        // A lane 0 press is judged by the absolute centre
                                        // distance, so a note can be hit up to 14 px before it
                                        // reaches the row as well as after. With arrow and marker
                                        // both 28 px tall and targetY 55, the distance is 55 minus
                                        // the note's top y, so a top at y = 62 gives 7 and grade
                                        // 2.
                                        if (laneKeys[0] == 4) {
                                            if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 0
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 5) {
                                                winnerStreak++;
                                                // winnerStreak counts consecutive grade-1 hits, and
                                                // every other grade or miss sets it back to 0. From
                                                // the fifth hit in a row, each further grade-1 hit
                                                // adds one to bigStreaks. Seven in a row add 3
                                                // bigStreaks, worth 900.
                                                if (winnerStreak >= 5) {
                                                    bigStreaks++;
                                                }
                                                winnerCount++;
                                                energy += 3;
                                                // Only a top-grade tap flashes the lane; lower tap
                                                // grades leave laneFlash alone.
                                                laneFlash[0] = 1;
                                                laneFlashFrames[0] = 0;
                                                // The marker was already drawn earlier in this
                                                // frame; state -1 hides it from the next frame on.
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 1;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 6
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 7) {
                                                // 6 to 7 px gives grade 2. The note moves to state 1
                                                // and keeps scrolling past the row, still drawn.
                                                rockingCount++;
                                                energy += 2;
                                                winnerStreak = 0;
                                                noteStates[i] = 1;
                                                gradeFrames = 0;
                                                shownGrade = 2;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 8
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 9) {
                                                awesomeCount++;
                                                energy++;
                                                winnerStreak = 0;
                                                noteStates[i] = 1;
                                                gradeFrames = 0;
                                                shownGrade = 3;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 10
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 11) {
                                                hotCount++;
                                                energy++;
                                                winnerStreak = 0;
                                                noteStates[i] = 1;
                                                gradeFrames = 0;
                                                shownGrade = 4;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 12
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 13) {
                                                // 12 to 13 px gives grade 5. It leaves winnerStreak
                                                // and energy as they were, so a streak carries
                                                // across a grade-5 tap.
                                                smokinCount++;
                                                noteStates[i] = 1;
                                                gradeFrames = 0;
                                                shownGrade = 5;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 14
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 14) {
                                                // Exactly 14 px gives grade 6. A press with the note
                                                // more than 14 px below the row matches no band, and
                                                // the note stays pending.
                                                coolCount++;
                                                energy--;
                                                winnerStreak = 0;
                                                noteStates[i] = 1;
                                                gradeFrames = 0;
                                                shownGrade = 6;
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Lane 0 holds, codes 42 to 49. The tail length is (code - 40 + 1)
                                // * 8 px, so 42 gives 24 px and 49 gives 80 px.
                                switch (noteStates[i]) {
                                    case 0:
                                        if (notePositions[i] - scrollDistance + screenHeight > -screenHeight / 2
                                                && notePositions[i] - scrollDistance + screenHeight < screenHeight + screenHeight / 2) {
                                            // The tail is drawn before the head, so the head
                                            // marker covers the top of the tail; the clip picks
                                            // the tail's rows out of holdTail.
                                            graphics.setClip(targetX + 1, notePositions[i] + 15 - scrollDistance + screenHeight, 28, holdTail.getHeight()
                                                    - (notes[i] - 40 + 1 << 3));
                                            graphics.drawImage(holdTail, targetX + 1, notePositions[i] + 15 - scrollDistance + screenHeight - (holdTail.getHeight()
                                                    - (notes[i] - 40 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            graphics.setClip(targetX + 1, notePositions[i] - scrollDistance + screenHeight, 28, 28);
                                            graphics.drawImage(noteImage, targetX + 1, notePositions[i] - scrollDistance + screenHeight,
                                                    Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            // Hold heads show one letter at a time, unlike lane 0
                                            // taps, whose letters accumulate over three frames.
                                            switch (noteFrame) {
                                                case 1:
                                                    graphics.drawImage(letterImages[8], targetX + 1 + 19,
                                                            notePositions[i] + 12 - scrollDistance + screenHeight,
                                                            Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                case 2:
                                                    graphics.drawImage(letterImages[4], targetX + 1 + 12,
                                                            notePositions[i] + 12 - scrollDistance + screenHeight,
                                                            Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                case 3:
                                                    graphics.drawImage(letterImages[0], targetX + 1 + 3,
                                                            notePositions[i] + 4 - scrollDistance + screenHeight,
                                                            Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                        // Hold heads use a different scale from tap notes. 0-5 and
                                        // 6-7 px match the tap scale, but 8-9 px counts as hotCount
                                        // with grade 4, 10-11 px as smokinCount with grade 5, and
                                        // 12-14 px as coolCount with grade 6. That last band sends
                                        // the note to state 2, where its tail can no longer be
                                        // released.
                                        if (laneKeys[0] == 4) {
                                            if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 0
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 5) {
                                                // laneFlash 2 keeps the lane lit while the key is
                                                // held. The head moves to state 1, where the tail is
                                                // judged on release.
                                                laneFlash[0] = 2;
                                                winnerStreak++;
                                                if (winnerStreak >= 5) {
                                                    bigStreaks++;
                                                }
                                                winnerCount++;
                                                energy += 3;
                                                gradeFrames = 0;
                                                shownGrade = 1;
                                                noteStates[i] = 1;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 6
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 7) {
                                                laneFlash[0] = 2;
                                                rockingCount++;
                                                energy += 2;
                                                winnerStreak = 0;
                                                gradeFrames = 0;
                                                shownGrade = 2;
                                                noteStates[i] = 1;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 8
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 9) {
                                                laneFlash[0] = 2;
                                                hotCount++;
                                                energy++;
                                                winnerStreak = 0;
                                                gradeFrames = 0;
                                                shownGrade = 4;
                                                noteStates[i] = 1;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 10
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 11) {
                                                laneFlash[0] = 2;
                                                smokinCount++;
                                                gradeFrames = 0;
                                                shownGrade = 5;
                                                noteStates[i] = 1;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 12
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 14) {
                                                coolCount++;
                                                energy--;
                                                winnerStreak = 0;
                                                gradeFrames = 0;
                                                shownGrade = 6;
                                                // A head judged at 12-14 px ends the hold at once:
                                                // the note goes to state 2 and is drawn with
                                                // missedNoteImage.
                                                noteStates[i] = 2;
                                            }
                                        }
                                        // A head more than 14 px past the row with no press goes
                                        // to state 2 and counts an unpressed miss; its tail is
                                        // never judged.
                                        if (targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2) > 14) {
                                            missCount++;
                                            winnerStreak = 0;
                                            noteStates[i] = 2;
                                            gradeFrames = 0;
                                            unpressedMisses++;
                                            shownGrade = 7;
                                        }
                                        break;
                                    case 1:
                                        // While held, the tail is clipped from 15 px below targetY
                                        // down to the bottom of the screen. The part already past
                                        // the target row is hidden, so the tail appears to be
                                        // eaten as it scrolls up.
                                        graphics.setClip(targetX + 1, targetY + 15, 28, screenHeight - (targetY + 15));
                                        // heldTail is drawn one pixel right of where holdTail
                                        // sits, at the same y, under a clip that starts 15 px
                                        // below targetY, so the tail shrinks as it scrolls into
                                        // the row.
                                        graphics.drawImage(heldTail, targetX + 1 + 1, notePositions[i] + 15 - scrollDistance + screenHeight - (holdTail.getHeight()
                                                - (notes[i] - 40 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                        graphics.setClip(0, 0, 240, 320);
                                        // flashB over lane 0 on every held frame, in addition to
                                        // the laneFlash 2 glow drawn earlier.
                                        graphics.setClip(targetX - 1, targetY - 1, 31, 30);
                                        graphics.drawImage(flashB, targetX - 1, targetY - 1, Graphics.TOP | Graphics.LEFT);
                                        graphics.setClip(0, 0, 240, 320);
                                        if (laneKeys[0] == 14) {
                                            // The release is judged against the tail end (note top
                                            // + 15 + tail length) and the bottom of the target row
                                            // (targetY + arrow height), not against the centres. It
                                            // uses the same 0-14 px scale as a head press.
                                            if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 40 + 1 << 3))) >= 0
                                                    && Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 40 + 1 << 3))) <= 5) {
                                                // Example with targetY 55 and a 28 px arrow: the row
                                                // bottom is at 83. A note top at y = 20 with a 56 px
                                                // tail ends at 91, a distance of 8, so the release
                                                // gets grade 3.
                                                winnerStreak++;
                                                if (winnerStreak >= 5) {
                                                    bigStreaks++;
                                                }
                                                winnerCount++;
                                                energy += 3;
                                                laneFlash[0] = 1;
                                                laneFlashFrames[0] = 0;
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 1;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 40 + 1 << 3))) >= 6
                                                    && Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 40 + 1 << 3))) <= 7) {
                                                rockingCount++;
                                                energy += 2;
                                                winnerStreak = 0;
                                                laneFlash[0] = 1;
                                                laneFlashFrames[0] = 0;
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 2;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 40 + 1 << 3))) >= 8
                                                    && Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 40 + 1 << 3))) <= 9) {
                                                awesomeCount++;
                                                energy++;
                                                winnerStreak = 0;
                                                laneFlash[0] = 1;
                                                laneFlashFrames[0] = 0;
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 3;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 40 + 1 << 3))) >= 10
                                                    && Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 40 + 1 << 3))) <= 11) {
                                                hotCount++;
                                                energy++;
                                                winnerStreak = 0;
                                                laneFlash[0] = 1;
                                                laneFlashFrames[0] = 0;
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 4;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 40 + 1 << 3))) >= 12
                                                    && Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 40 + 1 << 3))) <= 13) {
                                                smokinCount++;
                                                laneFlash[0] = 1;
                                                laneFlashFrames[0] = 0;
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 5;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 40 + 1 << 3))) >= 14
                                                    && Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 40 + 1 << 3))) <= 14) {
                                                coolCount++;
                                                energy--;
                                                winnerStreak = 0;
                                                laneFlash[0] = 1;
                                                laneFlashFrames[0] = 0;
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 6;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 40 + 1 << 3))) > 14) {
                                                missCount++;
                                                winnerStreak = 0;
                                                laneFlash[0] = 1;
                                                laneFlashFrames[0] = 0;
                                                // The distance is kept in buttonX[2], the same slot
                                                // for every lane.
                                                buttonX[2] = Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 40 + 1 << 3)));
                                                noteStates[i] = 3;
                                                gradeFrames = 0;
                                                shownGrade = 7;
                                            }
                                            // Only the release branch clears laneKeys[lane] after
                                            // judging, so one release is graded once. The head
                                            // branches leave laneKeys as it is.
                                            laneKeys[0] = 0;
                                        }
                                        // If the tail end has risen above the bottom of the target
                                        // row without a release being judged, the hold counts as a
                                        // miss. It adds to unpressedMisses, finishes the note and flashes
                                        // the lane.
                                        if (targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 40 + 1 << 3)) > 0) {
                                            missCount++;
                                            winnerStreak = 0;
                                            laneFlash[0] = 1;
                                            laneFlashFrames[0] = 0;
                                            noteStates[i] = -1;
                                            gradeFrames = 0;
                                            unpressedMisses++;
                                            shownGrade = 7;
                                        }
                                        break;
                                    // States 2 and 3 draw the same failed look: the tail from a
                                    // later part of holdTail and the head from missedNoteImage.
                                    // The note's state does not change again in either.
                                    case 2:
                                        if (notePositions[i] - scrollDistance + screenHeight > -screenHeight / 2
                                                && notePositions[i] - scrollDistance + screenHeight < screenHeight + screenHeight / 2) {
                                            // In states 2 and 3 the strip is drawn 113 px left of
                                            // the clip, so a different part of the same image
                                            // shows. For lane 0 the clip starts at targetX and shows
                                            // strip columns 113-139. The clip here is 27 px wide,
                                            // not 28.
                                            graphics.setClip(targetX + 1 - 114 + 113, notePositions[i] + 15 - scrollDistance + screenHeight, 27, holdTail.getHeight()
                                                    - (notes[i] - 40 + 1 << 3));
                                            graphics.drawImage(holdTail, targetX + 1 - 114, notePositions[i] + 15 - scrollDistance + screenHeight - (holdTail.getHeight()
                                                    - (notes[i] - 40 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            graphics.setClip(targetX + 1, notePositions[i] - scrollDistance + screenHeight, 28, 28);
                                            graphics.drawImage(missedNoteImage, targetX + 1, notePositions[i] - scrollDistance + screenHeight,
                                                    Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                        }
                                        break;
                                    case 3:
                                        if (notePositions[i] - scrollDistance + screenHeight > -screenHeight / 2
                                                && notePositions[i] - scrollDistance + screenHeight < screenHeight + screenHeight / 2) {
                                            graphics.setClip(targetX + 1 - 114 + 113, notePositions[i] + 15 - scrollDistance + screenHeight, 27, holdTail.getHeight()
                                                    - (notes[i] - 40 + 1 << 3));
                                            graphics.drawImage(holdTail, targetX + 1 - 114, notePositions[i] + 15 - scrollDistance + screenHeight - (holdTail.getHeight()
                                                    - (notes[i] - 40 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            graphics.setClip(targetX + 1, notePositions[i] - scrollDistance + screenHeight, 28, 28);
                                            graphics.drawImage(missedNoteImage, targetX + 1, notePositions[i] - scrollDistance + screenHeight,
                                                    Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        // Lane 1 codes are 81 to 89, with the same tap and hold split as lane 0.
                        if (notes[i] > 80 && notes[i] < 90) {
                            if (notes[i] == 81) {
                                if (noteStates[i] >= 0) {
                                    if (notePositions[i] - scrollDistance + screenHeight > -screenHeight / 2
                                            && notePositions[i] - scrollDistance + screenHeight < screenHeight + screenHeight / 2) {
                                        // Lane 1's column starts 28 px after lane 0's, at targetX +
                                        // 30. The marker strip is drawn at targetX + 2 and the clip
                                        // picks out the column. Lanes 2 and 3 sit at targetX + 59
                                        // and targetX + 89, which is 174 and 204 with the default
                                        // targetX of 115.
                                        graphics.setClip(targetX + 2 + 28, notePositions[i] - scrollDistance + screenHeight, 28, 28);
                                        // Strip columns 28 to 55 fall inside this clip.
                                        graphics.drawImage(noteImage, targetX + 2, notePositions[i] - scrollDistance + screenHeight,
                                                Graphics.TOP | Graphics.LEFT);
                                        graphics.setClip(0, 0, 240, 320);
                                        switch (noteFrame) {
                                            case 1:
                                                // Lane 1 tap letters build up along the right of its
                                                // marker: entry 9, then entry 5 below it, then entry
                                                // 1 to the left.
                                                graphics.drawImage(letterImages[9], targetX + 2 + 40,
                                                        notePositions[i] + 3 - scrollDistance + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                break;
                                            case 2:
                                                graphics.drawImage(letterImages[9], targetX + 2 + 40,
                                                        notePositions[i] + 3 - scrollDistance + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                graphics.drawImage(letterImages[5], targetX + 2 + 40,
                                                        notePositions[i] + 10 - scrollDistance + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                break;
                                            case 3:
                                                graphics.drawImage(letterImages[9], targetX + 2 + 40,
                                                        notePositions[i] + 3 - scrollDistance + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                graphics.drawImage(letterImages[5], targetX + 2 + 40,
                                                        notePositions[i] + 10 - scrollDistance + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                graphics.drawImage(letterImages[1], targetX + 2 + 32,
                                                        notePositions[i] + 11 - scrollDistance + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    if (noteStates[i] == 0) {
                                        // Same unpressed-miss rule as lane 0: more than 14 px past
                                        // the row with no press.
                                        if (targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2) > 14) {
                                            missCount++;
                                            winnerStreak = 0;
                                            noteStates[i] = 1;
                                            gradeFrames = 0;
                                            unpressedMisses++;
                                            shownGrade = 7;
                                        }
                                        // Lane 1 heads are judged when laneKeys[1] is 8. Lane 0
                                        // uses 4 in laneKeys[0], lane 2 uses 2 in laneKeys[2] and
                                        // lane 3 uses 6 in laneKeys[3].
                                        if (laneKeys[1] == 8) {
                                            if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 0
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 5) {
                                                winnerStreak++;
                                                if (winnerStreak >= 5) {
                                                    bigStreaks++;
                                                }
                                                winnerCount++;
                                                energy += 3;
                                                laneFlash[1] = 1;
                                                laneFlashFrames[1] = 0;
                                                // Same grade bands as lane 0 taps; only the key code
                                                // 8, the flash slot and the drawing column differ.
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 1;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 6
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 7) {
                                                rockingCount++;
                                                energy += 2;
                                                winnerStreak = 0;
                                                noteStates[i] = 1;
                                                gradeFrames = 0;
                                                shownGrade = 2;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 8
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 9) {
                                                awesomeCount++;
                                                energy++;
                                                winnerStreak = 0;
                                                noteStates[i] = 1;
                                                gradeFrames = 0;
                                                shownGrade = 3;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 10
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 11) {
                                                hotCount++;
                                                energy++;
                                                winnerStreak = 0;
                                                noteStates[i] = 1;
                                                gradeFrames = 0;
                                                shownGrade = 4;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 12
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 13) {
                                                smokinCount++;
                                                noteStates[i] = 1;
                                                gradeFrames = 0;
                                                shownGrade = 5;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 14
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 14) {
                                                coolCount++;
                                                energy--;
                                                winnerStreak = 0;
                                                noteStates[i] = 1;
                                                gradeFrames = 0;
                                                shownGrade = 6;
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Lane 1 holds, codes 82 to 89, with tail length (code - 80 + 1) *
                                // 8 px; 86 gives 56 px.
                                switch (noteStates[i]) {
                                    case 0:
                                        if (notePositions[i] - scrollDistance + screenHeight > -screenHeight / 2
                                                && notePositions[i] - scrollDistance + screenHeight < screenHeight + screenHeight / 2) {
                                            graphics.setClip(targetX + 2 + 28, notePositions[i] + 15 - scrollDistance + screenHeight, 28, holdTail.getHeight()
                                                    - (notes[i] - 80 + 1 << 3));
                                            graphics.drawImage(holdTail, targetX + 2, notePositions[i] + 15 - scrollDistance + screenHeight - (holdTail.getHeight()
                                                    - (notes[i] - 80 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            graphics.setClip(targetX + 2 + 28, notePositions[i] - scrollDistance + screenHeight, 28, 28);
                                            graphics.drawImage(noteImage, targetX + 2, notePositions[i] - scrollDistance + screenHeight,
                                                    Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            switch (noteFrame) {
                                                case 1:
                                                    graphics.drawImage(letterImages[9], targetX + 2 + 40,
                                                            notePositions[i] + 3 - scrollDistance + screenHeight,
                                                            Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                case 2:
                                                    graphics.drawImage(letterImages[5], targetX + 2 + 40,
                                                            notePositions[i] + 10 - scrollDistance + screenHeight,
                                                            Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                case 3:
                                                    graphics.drawImage(letterImages[1], targetX + 2 + 32,
                                                            notePositions[i] + 11 - scrollDistance + screenHeight,
                                                            Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (laneKeys[1] == 8) {
                                            if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 0
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 5) {
                                                laneFlash[1] = 2;
                                                winnerStreak++;
                                                if (winnerStreak >= 5) {
                                                    bigStreaks++;
                                                }
                                                winnerCount++;
                                                energy += 3;
                                                gradeFrames = 0;
                                                shownGrade = 1;
                                                noteStates[i] = 1;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 6
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 7) {
                                                laneFlash[1] = 2;
                                                rockingCount++;
                                                energy += 2;
                                                winnerStreak = 0;
                                                gradeFrames = 0;
                                                shownGrade = 2;
                                                noteStates[i] = 1;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 8
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 9) {
                                                laneFlash[1] = 2;
                                                hotCount++;
                                                energy++;
                                                winnerStreak = 0;
                                                gradeFrames = 0;
                                                shownGrade = 4;
                                                noteStates[i] = 1;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 10
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 11) {
                                                laneFlash[1] = 2;
                                                smokinCount++;
                                                gradeFrames = 0;
                                                shownGrade = 5;
                                                noteStates[i] = 1;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 12
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 14) {
                                                coolCount++;
                                                energy--;
                                                winnerStreak = 0;
                                                gradeFrames = 0;
                                                shownGrade = 6;
                                                noteStates[i] = 2;
                                            }
                                        }
                                        if (targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2) > 14) {
                                            missCount++;
                                            winnerStreak = 0;
                                            noteStates[i] = 2;
                                            gradeFrames = 0;
                                            unpressedMisses++;
                                            shownGrade = 7;
                                        }
                                        break;
                                    case 1:
                                        // Held-tail clip from targetX + 30, starting 15 px below
                                        // targetY. heldTail is drawn at targetX + 2, so its
                                        // columns 28 to 55 show.
                                        graphics.setClip(targetX + 2 + 28, targetY + 15, 28, screenHeight - (targetY + 15));
                                        graphics.drawImage(heldTail, targetX + 2, notePositions[i] + 15 - scrollDistance + screenHeight - (holdTail.getHeight()
                                                - (notes[i] - 80 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                        graphics.setClip(0, 0, 240, 320);
                                        // flashB clipped to lane 1's 31 px slot, 29 px right of
                                        // lane 0's.
                                        graphics.setClip(targetX - 1 + 30, targetY - 1, 31, 30);
                                        graphics.drawImage(flashB, targetX - 1, targetY - 1, Graphics.TOP | Graphics.LEFT);
                                        graphics.setClip(0, 0, 240, 320);
                                        // Lane 1 releases are judged when laneKeys[1] is 18, the
                                        // head value plus 10. The other lanes follow the same
                                        // rule: 14, 12 and 16.
                                        if (laneKeys[1] == 18) {
                                            if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 80 + 1 << 3))) >= 0
                                                    && Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 80 + 1 << 3))) <= 5) {
                                                winnerStreak++;
                                                if (winnerStreak >= 5) {
                                                    bigStreaks++;
                                                }
                                                winnerCount++;
                                                energy += 3;
                                                laneFlash[1] = 1;
                                                laneFlashFrames[1] = 0;
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 1;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 80 + 1 << 3))) >= 6
                                                    && Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 80 + 1 << 3))) <= 7) {
                                                rockingCount++;
                                                energy += 2;
                                                winnerStreak = 0;
                                                laneFlash[1] = 1;
                                                laneFlashFrames[1] = 0;
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 2;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 80 + 1 << 3))) >= 8
                                                    && Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 80 + 1 << 3))) <= 9) {
                                                awesomeCount++;
                                                energy++;
                                                winnerStreak = 0;
                                                laneFlash[1] = 1;
                                                laneFlashFrames[1] = 0;
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 3;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 80 + 1 << 3))) >= 10
                                                    && Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 80 + 1 << 3))) <= 11) {
                                                hotCount++;
                                                energy++;
                                                winnerStreak = 0;
                                                laneFlash[1] = 1;
                                                laneFlashFrames[1] = 0;
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 4;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 80 + 1 << 3))) >= 12
                                                    && Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 80 + 1 << 3))) <= 13) {
                                                smokinCount++;
                                                laneFlash[1] = 1;
                                                laneFlashFrames[1] = 0;
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 5;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 80 + 1 << 3))) >= 14
                                                    && Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 80 + 1 << 3))) <= 14) {
                                                coolCount++;
                                                energy--;
                                                winnerStreak = 0;
                                                laneFlash[1] = 1;
                                                laneFlashFrames[1] = 0;
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 6;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 80 + 1 << 3))) > 14) {
                                                missCount++;
                                                winnerStreak = 0;
                                                laneFlash[1] = 1;
                                                laneFlashFrames[1] = 0;
                                                buttonX[2] = Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 80 + 1 << 3)));
                                                noteStates[i] = 3;
                                                gradeFrames = 0;
                                                shownGrade = 7;
                                            }
                                            laneKeys[1] = 0;
                                        }
                                        if (targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 80 + 1 << 3)) > 0) {
                                            missCount++;
                                            winnerStreak = 0;
                                            laneFlash[1] = 1;
                                            laneFlashFrames[1] = 0;
                                            noteStates[i] = -1;
                                            gradeFrames = 0;
                                            unpressedMisses++;
                                            shownGrade = 7;
                                        }
                                        break;
                                    // Failed lane 1 holds show holdTail columns 142 to 168 through
                                    // a 27 px clip, and the head from missedNoteImage columns 28
                                    // to 55.
                                    case 2:
                                        if (notePositions[i] - scrollDistance + screenHeight > -screenHeight / 2
                                                && notePositions[i] - scrollDistance + screenHeight < screenHeight + screenHeight / 2) {
                                            graphics.setClip(targetX + 2 - 114 + 113 + 29, notePositions[i] + 15 - scrollDistance + screenHeight, 27, holdTail.getHeight()
                                                    - (notes[i] - 80 + 1 << 3));
                                            graphics.drawImage(holdTail, targetX + 2 - 114, notePositions[i] + 15 - scrollDistance + screenHeight - (holdTail.getHeight()
                                                    - (notes[i] - 80 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            graphics.setClip(targetX + 2 + 28, notePositions[i] - scrollDistance + screenHeight, 28, 28);
                                            graphics.drawImage(missedNoteImage, targetX + 2, notePositions[i] - scrollDistance + screenHeight,
                                                    Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                        }
                                        break;
                                    case 3:
                                        if (notePositions[i] - scrollDistance + screenHeight > -screenHeight / 2
                                                && notePositions[i] - scrollDistance + screenHeight < screenHeight + screenHeight / 2) {
                                            graphics.setClip(targetX + 2 - 114 + 113 + 29, notePositions[i] + 15 - scrollDistance + screenHeight, 27, holdTail.getHeight()
                                                    - (notes[i] - 80 + 1 << 3));
                                            graphics.drawImage(holdTail, targetX + 2 - 114, notePositions[i] + 15 - scrollDistance + screenHeight - (holdTail.getHeight()
                                                    - (notes[i] - 80 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            graphics.setClip(targetX + 2 + 28, notePositions[i] - scrollDistance + screenHeight, 28, 28);
                                            graphics.drawImage(missedNoteImage, targetX + 2, notePositions[i] - scrollDistance + screenHeight,
                                                    Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        // Lane 2 codes are 21 to 29, with the same tap and hold split as lane 0.
                        if (notes[i] > 20 && notes[i] < 30) {
                            if (notes[i] == 21) {
                                if (noteStates[i] >= 0) {
                                    if (notePositions[i] - scrollDistance + screenHeight > -screenHeight / 2
                                            && notePositions[i] - scrollDistance + screenHeight < screenHeight + screenHeight / 2) {
                                        // Strip drawn at targetX + 3 with the clip at targetX +
                                        // 59, so columns 56 to 83 show.
                                        graphics.setClip(targetX + 3 + 56, notePositions[i] - scrollDistance + screenHeight, 28, 28);
                                        graphics.drawImage(noteImage, targetX + 3, notePositions[i] - scrollDistance + screenHeight,
                                                Graphics.TOP | Graphics.LEFT);
                                        graphics.setClip(0, 0, 240, 320);
                                        // Lane 2 letters show one at a time even for taps: entry
                                        // 9, then 6, then 2.
                                        switch (noteFrame) {
                                            case 1:
                                                graphics.drawImage(letterImages[9], targetX + 3 + 68,
                                                        notePositions[i] + 19 - scrollDistance + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                break;
                                            case 2:
                                                graphics.drawImage(letterImages[6], targetX + 3 + 68,
                                                        notePositions[i] + 12 - scrollDistance + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                break;
                                            case 3:
                                                graphics.drawImage(letterImages[2], targetX + 3 + 60,
                                                        notePositions[i] + 3 - scrollDistance + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    if (noteStates[i] == 0) {
                                        if (targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2) > 14) {
                                            missCount++;
                                            winnerStreak = 0;
                                            noteStates[i] = 1;
                                            gradeFrames = 0;
                                            unpressedMisses++;
                                            shownGrade = 7;
                                        }
                                        // Lane 2 is judged on laneKeys[2] == 2 and flashes
                                        // laneFlash[2]. Its grading and miss rules are the same as
                                        // lane 0's.
                                        if (laneKeys[2] == 2) {
                                            if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 0
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 5) {
                                                winnerStreak++;
                                                if (winnerStreak >= 5) {
                                                    bigStreaks++;
                                                }
                                                winnerCount++;
                                                energy += 3;
                                                laneFlash[2] = 1;
                                                laneFlashFrames[2] = 0;
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 1;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 6
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 7) {
                                                rockingCount++;
                                                energy += 2;
                                                winnerStreak = 0;
                                                noteStates[i] = 1;
                                                gradeFrames = 0;
                                                shownGrade = 2;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 8
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 9) {
                                                awesomeCount++;
                                                energy++;
                                                winnerStreak = 0;
                                                noteStates[i] = 1;
                                                gradeFrames = 0;
                                                shownGrade = 3;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 10
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 11) {
                                                hotCount++;
                                                energy++;
                                                winnerStreak = 0;
                                                noteStates[i] = 1;
                                                gradeFrames = 0;
                                                shownGrade = 4;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 12
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 13) {
                                                smokinCount++;
                                                noteStates[i] = 1;
                                                gradeFrames = 0;
                                                shownGrade = 5;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 14
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 14) {
                                                coolCount++;
                                                energy--;
                                                winnerStreak = 0;
                                                noteStates[i] = 1;
                                                gradeFrames = 0;
                                                shownGrade = 6;
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Lane 2 holds, codes 22 to 29, with tail length (code - 20 + 1) *
                                // 8 px; 25 gives 48 px.
                                switch (noteStates[i]) {
                                    case 0:
                                        if (notePositions[i] - scrollDistance + screenHeight > -screenHeight / 2
                                                && notePositions[i] - scrollDistance + screenHeight < screenHeight + screenHeight / 2) {
                                            graphics.setClip(targetX + 3 + 56, notePositions[i] + 15 - scrollDistance + screenHeight, 28, holdTail.getHeight()
                                                    - (notes[i] - 20 + 1 << 3));
                                            graphics.drawImage(holdTail, targetX + 3, notePositions[i] + 15 - scrollDistance + screenHeight - (holdTail.getHeight()
                                                    - (notes[i] - 20 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            graphics.setClip(targetX + 3 + 56, notePositions[i] - scrollDistance + screenHeight, 28, 28);
                                            graphics.drawImage(noteImage, targetX + 3, notePositions[i] - scrollDistance + screenHeight,
                                                    Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            switch (noteFrame) {
                                                case 1:
                                                    graphics.drawImage(letterImages[9], targetX + 3 + 68,
                                                            notePositions[i] + 19 - scrollDistance + screenHeight,
                                                            Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                case 2:
                                                    graphics.drawImage(letterImages[6], targetX + 3 + 68,
                                                            notePositions[i] + 12 - scrollDistance + screenHeight,
                                                            Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                case 3:
                                                    graphics.drawImage(letterImages[2], targetX + 3 + 60,
                                                            notePositions[i] + 3 - scrollDistance + screenHeight,
                                                            Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (laneKeys[2] == 2) {
                                            if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 0
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 5) {
                                                laneFlash[2] = 2;
                                                winnerStreak++;
                                                if (winnerStreak >= 5) {
                                                    bigStreaks++;
                                                }
                                                winnerCount++;
                                                energy += 3;
                                                gradeFrames = 0;
                                                shownGrade = 1;
                                                noteStates[i] = 1;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 6
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 7) {
                                                laneFlash[2] = 2;
                                                rockingCount++;
                                                energy += 2;
                                                winnerStreak = 0;
                                                gradeFrames = 0;
                                                shownGrade = 2;
                                                noteStates[i] = 1;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 8
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 9) {
                                                laneFlash[2] = 2;
                                                hotCount++;
                                                energy++;
                                                winnerStreak = 0;
                                                gradeFrames = 0;
                                                shownGrade = 4;
                                                noteStates[i] = 1;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 10
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 11) {
                                                laneFlash[2] = 2;
                                                smokinCount++;
                                                gradeFrames = 0;
                                                shownGrade = 5;
                                                noteStates[i] = 1;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 12
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 14) {
                                                coolCount++;
                                                energy--;
                                                winnerStreak = 0;
                                                gradeFrames = 0;
                                                shownGrade = 6;
                                                noteStates[i] = 2;
                                            }
                                        }
                                        if (targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2) > 14) {
                                            missCount++;
                                            winnerStreak = 0;
                                            noteStates[i] = 2;
                                            gradeFrames = 0;
                                            unpressedMisses++;
                                            shownGrade = 7;
                                        }
                                        break;
                                    case 1:
                                        // The held-tail clip starts at targetX + 60 while heldTail
                                        // sits at targetX + 4, so its columns 56 to 83 show.
                                        graphics.setClip(targetX + 3 + 57, targetY + 15, 28, screenHeight - (targetY + 15));
                                        graphics.drawImage(heldTail, targetX + 3 + 1, notePositions[i] + 15 - scrollDistance + screenHeight - (holdTail.getHeight()
                                                - (notes[i] - 20 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                        graphics.setClip(0, 0, 240, 320);
                                        // flashB clipped to lane 2's 31 px slot, 60 px right of
                                        // lane 0's.
                                        graphics.setClip(targetX - 1 + 60, targetY - 1, 31, 30);
                                        graphics.drawImage(flashB, targetX - 1, targetY - 1, Graphics.TOP | Graphics.LEFT);
                                        graphics.setClip(0, 0, 240, 320);
                                        // Lane 2 releases use 12 in laneKeys[2], which is cleared
                                        // after judging.
                                        if (laneKeys[2] == 12) {
                                            if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 20 + 1 << 3))) >= 0
                                                    && Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 20 + 1 << 3))) <= 5) {
                                                winnerStreak++;
                                                if (winnerStreak >= 5) {
                                                    bigStreaks++;
                                                }
                                                winnerCount++;
                                                energy += 3;
                                                laneFlash[2] = 1;
                                                laneFlashFrames[2] = 0;
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 1;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 20 + 1 << 3))) >= 6
                                                    && Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 20 + 1 << 3))) <= 7) {
                                                rockingCount++;
                                                energy += 2;
                                                winnerStreak = 0;
                                                laneFlash[2] = 1;
                                                laneFlashFrames[2] = 0;
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 2;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 20 + 1 << 3))) >= 8
                                                    && Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 20 + 1 << 3))) <= 9) {
                                                awesomeCount++;
                                                energy++;
                                                winnerStreak = 0;
                                                laneFlash[2] = 1;
                                                laneFlashFrames[2] = 0;
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 3;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 20 + 1 << 3))) >= 10
                                                    && Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 20 + 1 << 3))) <= 11) {
                                                hotCount++;
                                                energy++;
                                                winnerStreak = 0;
                                                laneFlash[2] = 1;
                                                laneFlashFrames[2] = 0;
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 4;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 20 + 1 << 3))) >= 12
                                                    && Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 20 + 1 << 3))) <= 13) {
                                                smokinCount++;
                                                laneFlash[2] = 1;
                                                laneFlashFrames[2] = 0;
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 5;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 20 + 1 << 3))) >= 14
                                                    && Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 20 + 1 << 3))) <= 14) {
                                                coolCount++;
                                                energy--;
                                                winnerStreak = 0;
                                                laneFlash[2] = 1;
                                                laneFlashFrames[2] = 0;
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 6;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 20 + 1 << 3))) > 14) {
                                                missCount++;
                                                winnerStreak = 0;
                                                laneFlash[2] = 1;
                                                laneFlashFrames[2] = 0;
                                                buttonX[2] = Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 20 + 1 << 3)));
                                                noteStates[i] = 3;
                                                gradeFrames = 0;
                                                shownGrade = 7;
                                            }
                                            laneKeys[2] = 0;
                                        }
                                        if (targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 20 + 1 << 3)) > 0) {
                                            missCount++;
                                            winnerStreak = 0;
                                            laneFlash[2] = 1;
                                            laneFlashFrames[2] = 0;
                                            noteStates[i] = -1;
                                            gradeFrames = 0;
                                            unpressedMisses++;
                                            shownGrade = 7;
                                        }
                                        break;
                                    // Failed lane 2 holds draw heldTail rather than holdTail for
                                    // the tail. The image sits at targetX - 54 and the 27 px clip
                                    // at targetX + 61, so its columns 115 to 141 show.
                                    case 2:
                                        if (notePositions[i] - scrollDistance + screenHeight > -screenHeight / 2
                                                && notePositions[i] - scrollDistance + screenHeight < screenHeight + screenHeight / 2) {
                                            graphics.setClip(targetX + 3 - 57 + 115, notePositions[i] + 15 - scrollDistance + screenHeight, 27, holdTail.getHeight()
                                                    - (notes[i] - 20 + 1 << 3));
                                            graphics.drawImage(heldTail, targetX + 3 - 57, notePositions[i] + 15 - scrollDistance + screenHeight - (holdTail.getHeight()
                                                    - (notes[i] - 20 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            graphics.setClip(targetX + 3 + 56, notePositions[i] - scrollDistance + screenHeight, 28, 28);
                                            graphics.drawImage(missedNoteImage, targetX + 3, notePositions[i] - scrollDistance + screenHeight,
                                                    Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                        }
                                        break;
                                    case 3:
                                        if (notePositions[i] - scrollDistance + screenHeight > -screenHeight / 2
                                                && notePositions[i] - scrollDistance + screenHeight < screenHeight + screenHeight / 2) {
                                            graphics.setClip(targetX + 3 - 57 + 115, notePositions[i] + 15 - scrollDistance + screenHeight, 27, holdTail.getHeight()
                                                    - (notes[i] - 20 + 1 << 3));
                                            graphics.drawImage(heldTail, targetX + 3 - 57, notePositions[i] + 15 - scrollDistance + screenHeight - (holdTail.getHeight()
                                                    - (notes[i] - 20 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            graphics.setClip(targetX + 3 + 56, notePositions[i] - scrollDistance + screenHeight, 28, 28);
                                            graphics.drawImage(missedNoteImage, targetX + 3, notePositions[i] - scrollDistance + screenHeight,
                                                    Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }
                        // Lane 3 codes are 61 to 69, with the same tap and hold split as lane 0.
                        if (notes[i] > 60 && notes[i] < 70) {
                            if (notes[i] == 61) {
                                if (noteStates[i] >= 0) {
                                    if (notePositions[i] - scrollDistance + screenHeight > -screenHeight / 2
                                            && notePositions[i] - scrollDistance + screenHeight < screenHeight + screenHeight / 2) {
                                        // Strip drawn at targetX + 5 with the clip at targetX +
                                        // 89, so columns 84 to 111 show.
                                        graphics.setClip(targetX + 5 + 84, notePositions[i] - scrollDistance + screenHeight, 28, 28);
                                        graphics.drawImage(noteImage, targetX + 5, notePositions[i] - scrollDistance + screenHeight,
                                                Graphics.TOP | Graphics.LEFT);
                                        graphics.setClip(0, 0, 240, 320);
                                        // Lane 3 tap letters build up like lane 0's: entry 8, then
                                        // 7 to its right, then 3 above them.
                                        switch (noteFrame) {
                                            case 1:
                                                graphics.drawImage(letterImages[8], targetX + 5 + 88,
                                                        notePositions[i] + 12 - scrollDistance + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                break;
                                            case 2:
                                                graphics.drawImage(letterImages[8], targetX + 5 + 88,
                                                        notePositions[i] + 12 - scrollDistance + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                graphics.drawImage(letterImages[7], targetX + 5 + 95,
                                                        notePositions[i] + 12 - scrollDistance + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                break;
                                            case 3:
                                                graphics.drawImage(letterImages[8], targetX + 5 + 88,
                                                        notePositions[i] + 12 - scrollDistance + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                graphics.drawImage(letterImages[7], targetX + 5 + 95,
                                                        notePositions[i] + 12 - scrollDistance + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                graphics.drawImage(letterImages[3], targetX + 5 + 96,
                                                        notePositions[i] + 4 - scrollDistance + screenHeight,
                                                        Graphics.TOP | Graphics.LEFT);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                    if (noteStates[i] == 0) {
                                        if (targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2) > 14) {
                                            missCount++;
                                            winnerStreak = 0;
                                            noteStates[i] = 1;
                                            gradeFrames = 0;
                                            unpressedMisses++;
                                            shownGrade = 7;
                                        }
                                        // Lane 3 is judged on laneKeys[3] == 6 and flashes
                                        // laneFlash[3]. Its grading and miss rules are the same as
                                        // lane 0's.
                                        if (laneKeys[3] == 6) {
                                            if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 0
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 5) {
                                                winnerStreak++;
                                                if (winnerStreak >= 5) {
                                                    bigStreaks++;
                                                }
                                                winnerCount++;
                                                energy += 3;
                                                laneFlash[3] = 1;
                                                laneFlashFrames[3] = 0;
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 1;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 6
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 7) {
                                                rockingCount++;
                                                energy += 2;
                                                winnerStreak = 0;
                                                noteStates[i] = 1;
                                                gradeFrames = 0;
                                                shownGrade = 2;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 8
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 9) {
                                                awesomeCount++;
                                                energy++;
                                                winnerStreak = 0;
                                                noteStates[i] = 1;
                                                gradeFrames = 0;
                                                shownGrade = 3;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 10
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 11) {
                                                hotCount++;
                                                energy++;
                                                winnerStreak = 0;
                                                noteStates[i] = 1;
                                                gradeFrames = 0;
                                                shownGrade = 4;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 12
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 13) {
                                                smokinCount++;
                                                noteStates[i] = 1;
                                                gradeFrames = 0;
                                                shownGrade = 5;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 14
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 14) {
                                                coolCount++;
                                                energy--;
                                                winnerStreak = 0;
                                                noteStates[i] = 1;
                                                gradeFrames = 0;
                                                shownGrade = 6;
                                            }
                                        }
                                    }
                                }
                            } else {
                                // Lane 3 holds, codes 62 to 69, with tail length (code - 60 + 1) *
                                // 8 px; 62 gives 24 px.
                                switch (noteStates[i]) {
                                    case 0:
                                        if (notePositions[i] - scrollDistance + screenHeight > -screenHeight / 2
                                                && notePositions[i] - scrollDistance + screenHeight < screenHeight + screenHeight / 2) {
                                            graphics.setClip(targetX + 5 + 84, notePositions[i] + 15 - scrollDistance + screenHeight, 28, holdTail.getHeight()
                                                    - (notes[i] - 60 + 1 << 3));
                                            graphics.drawImage(holdTail, targetX + 5, notePositions[i] + 15 - scrollDistance + screenHeight - (holdTail.getHeight()
                                                    - (notes[i] - 60 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            graphics.setClip(targetX + 5 + 84, notePositions[i] - scrollDistance + screenHeight, 28, 28);
                                            graphics.drawImage(noteImage, targetX + 5, notePositions[i] - scrollDistance + screenHeight,
                                                    Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            switch (noteFrame) {
                                                case 1:
                                                    graphics.drawImage(letterImages[8], targetX + 5 + 88,
                                                            notePositions[i] + 12 - scrollDistance + screenHeight,
                                                            Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                case 2:
                                                    graphics.drawImage(letterImages[7], targetX + 5 + 95,
                                                            notePositions[i] + 12 - scrollDistance + screenHeight,
                                                            Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                case 3:
                                                    graphics.drawImage(letterImages[3], targetX + 5 + 96,
                                                            notePositions[i] + 4 - scrollDistance + screenHeight,
                                                            Graphics.TOP | Graphics.LEFT);
                                                    break;
                                                default:
                                                    break;
                                            }
                                        }
                                        if (laneKeys[3] == 6) {
                                            if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 0
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 5) {
                                                laneFlash[3] = 2;
                                                winnerStreak++;
                                                if (winnerStreak >= 5) {
                                                    bigStreaks++;
                                                }
                                                winnerCount++;
                                                energy += 3;
                                                gradeFrames = 0;
                                                shownGrade = 1;
                                                noteStates[i] = 1;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 6
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 7) {
                                                laneFlash[3] = 2;
                                                rockingCount++;
                                                energy += 2;
                                                winnerStreak = 0;
                                                gradeFrames = 0;
                                                shownGrade = 2;
                                                noteStates[i] = 1;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 8
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 9) {
                                                laneFlash[3] = 2;
                                                hotCount++;
                                                energy++;
                                                winnerStreak = 0;
                                                gradeFrames = 0;
                                                shownGrade = 4;
                                                noteStates[i] = 1;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 10
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 11) {
                                                laneFlash[3] = 2;
                                                smokinCount++;
                                                gradeFrames = 0;
                                                shownGrade = 5;
                                                noteStates[i] = 1;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) >= 12
                                                    && Math.abs(targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2)) <= 14) {
                                                coolCount++;
                                                energy--;
                                                winnerStreak = 0;
                                                gradeFrames = 0;
                                                shownGrade = 6;
                                                noteStates[i] = 2;
                                            }
                                        }
                                        if (targetY + arrows[0].getHeight() / 2 - (notePositions[i] - scrollDistance + screenHeight + noteImage.getHeight() / 2) > 14) {
                                            missCount++;
                                            winnerStreak = 0;
                                            noteStates[i] = 2;
                                            gradeFrames = 0;
                                            unpressedMisses++;
                                            shownGrade = 7;
                                        }
                                        break;
                                    case 1:
                                        // The clip from targetX + 90, with heldTail at targetX +
                                        // 6, shows its columns 84 to 111.
                                        graphics.setClip(targetX + 5 + 85, targetY + 15, 28, screenHeight - (targetY + 15));
                                        graphics.drawImage(heldTail, targetX + 5 + 1, notePositions[i] + 15 - scrollDistance + screenHeight - (holdTail.getHeight()
                                                - (notes[i] - 60 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                        graphics.setClip(0, 0, 240, 320);
                                        // flashB clipped to lane 3's slot at targetX + 89, 31 px
                                        // wide and 70 px tall.
                                        graphics.setClip(targetX - 1 + 90, targetY - 1, 31, 70);
                                        graphics.drawImage(flashB, targetX - 1, targetY - 1, Graphics.TOP | Graphics.LEFT);
                                        graphics.setClip(0, 0, 240, 320);
                                        // Lane 3 releases use 16 in laneKeys[3], which is cleared
                                        // after judging.
                                        if (laneKeys[3] == 16) {
                                            if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 60 + 1 << 3))) >= 0
                                                    && Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 60 + 1 << 3))) <= 5) {
                                                winnerStreak++;
                                                if (winnerStreak >= 5) {
                                                    bigStreaks++;
                                                }
                                                winnerCount++;
                                                energy += 3;
                                                laneFlash[3] = 1;
                                                laneFlashFrames[3] = 0;
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 1;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 60 + 1 << 3))) >= 6
                                                    && Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 60 + 1 << 3))) <= 7) {
                                                rockingCount++;
                                                energy += 2;
                                                winnerStreak = 0;
                                                laneFlash[3] = 1;
                                                laneFlashFrames[3] = 0;
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 2;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 60 + 1 << 3))) >= 8
                                                    && Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 60 + 1 << 3))) <= 9) {
                                                awesomeCount++;
                                                energy++;
                                                winnerStreak = 0;
                                                laneFlash[3] = 1;
                                                laneFlashFrames[3] = 0;
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 3;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 60 + 1 << 3))) >= 10
                                                    && Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 60 + 1 << 3))) <= 11) {
                                                hotCount++;
                                                energy++;
                                                winnerStreak = 0;
                                                laneFlash[3] = 1;
                                                laneFlashFrames[3] = 0;
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 4;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 60 + 1 << 3))) >= 12
                                                    && Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 60 + 1 << 3))) <= 13) {
                                                smokinCount++;
                                                laneFlash[3] = 1;
                                                laneFlashFrames[3] = 0;
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 5;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 60 + 1 << 3))) >= 14
                                                    && Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 60 + 1 << 3))) <= 14) {
                                                coolCount++;
                                                energy--;
                                                winnerStreak = 0;
                                                laneFlash[3] = 1;
                                                laneFlashFrames[3] = 0;
                                                noteStates[i] = -1;
                                                gradeFrames = 0;
                                                shownGrade = 6;
                                            } else if (Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 60 + 1 << 3))) > 14) {
                                                missCount++;
                                                winnerStreak = 0;
                                                laneFlash[3] = 1;
                                                laneFlashFrames[3] = 0;
                                                buttonX[2] = Math.abs(targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 60 + 1 << 3)));
                                                noteStates[i] = 3;
                                                gradeFrames = 0;
                                                shownGrade = 7;
                                            }
                                            laneKeys[3] = 0;
                                        }
                                        if (targetY + arrows[0].getHeight() - (notePositions[i] + 15 - scrollDistance + screenHeight + (notes[i] - 60 + 1 << 3)) > 0) {
                                            missCount++;
                                            winnerStreak = 0;
                                            laneFlash[3] = 1;
                                            laneFlashFrames[3] = 0;
                                            noteStates[i] = -1;
                                            gradeFrames = 0;
                                            unpressedMisses++;
                                            shownGrade = 7;
                                        }
                                        break;
                                    // Failed lane 3 holds draw heldTail at targetX - 51 under a
                                    // clip at targetX + 92, showing its columns 143 to 169. The
                                    // head clip at targetX + 89 shows missedNoteImage columns 84
                                    // to 111.
                                    case 2:
                                        if (notePositions[i] - scrollDistance + screenHeight > -screenHeight / 2
                                                && notePositions[i] - scrollDistance + screenHeight < screenHeight + screenHeight / 2) {
                                            graphics.setClip(targetX + 5 - 56 + 115 + 28, notePositions[i] + 15 - scrollDistance + screenHeight, 27, holdTail.getHeight()
                                                    - (notes[i] - 60 + 1 << 3));
                                            graphics.drawImage(heldTail, targetX + 5 - 56, notePositions[i] + 15 - scrollDistance + screenHeight - (holdTail.getHeight()
                                                    - (notes[i] - 60 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            graphics.setClip(targetX + 5 + 56 + 28, notePositions[i] - scrollDistance + screenHeight, 28, 28);
                                            graphics.drawImage(missedNoteImage, targetX + 5, notePositions[i] - scrollDistance + screenHeight,
                                                    Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                        }
                                        break;
                                    case 3:
                                        if (notePositions[i] - scrollDistance + screenHeight > -screenHeight / 2
                                                && notePositions[i] - scrollDistance + screenHeight < screenHeight + screenHeight / 2) {
                                            graphics.setClip(targetX + 5 - 56 + 115 + 28, notePositions[i] + 15 - scrollDistance + screenHeight, 27, holdTail.getHeight()
                                                    - (notes[i] - 60 + 1 << 3));
                                            graphics.drawImage(heldTail, targetX + 5 - 56, notePositions[i] + 15 - scrollDistance + screenHeight - (holdTail.getHeight()
                                                    - (notes[i] - 60 + 1 << 3)), Graphics.TOP | Graphics.LEFT);
                                            graphics.setClip(0, 0, 240, 320);
                                            graphics.setClip(targetX + 5 + 56 + 28, notePositions[i] - scrollDistance + screenHeight, 28, 28);
                                            graphics.drawImage(missedNoteImage, targetX + 5, notePositions[i] - scrollDistance + screenHeight,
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
                    // Soft-key strip at a fixed y of 300 to 320, drawn after the notes so it
                    // covers any note that reaches it.
                    graphics.setColor(0, 0, 0);
                    graphics.fillRect(0, 300, screenWidth, 20);
                    // Anchor 20 is TOP | LEFT. The labels match keyPressed: '#' toggles pause and
                    // '*' leaves play.
                    game.plainFont.drawString(graphics, "Pause(#)", screenWidth - 60, 300, 20);
                    game.plainFont.drawString(graphics, "Menu(*)", 10, 300, 20);
                    // The score is weighted by grade counts and floored at 0. smokinCount (grade
                    // 5) adds nothing. Example: 10 grade-1 hits, 2 grade-2 hits and 2 misses, with
                    // no streak, give 1000 + 160 - 200 = 960.
                    this.bonus = (((((300 * this.bigStreaks + 100 * this.winnerCount) + 80 * this.rockingCount) + 50 * this.awesomeCount) + 30 * this.hotCount) - 50 * this.coolCount) - 100 * this.missCount;
                    if (this.bonus < 0) {
                        this.bonus = 0;
                    }
                    // The HUD shows score + bonus, so the figure rises during play before fire
                    // adds bonus to score.
                    drawNumber(graphics);
                    // The play phases run in order. 0 shows the ready image and 1 the go image, each
                    // for 21 frames as promptFrames counts 0..20. 2 is play, 3 is the end of the song
                    // and 4 is an empty meter.
                    switch (playPhase) {
                        case 0:
                            graphics.drawImage(readyImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                            if (promptFrames < 20) {
                                promptFrames++;
                                break;
                            } else {
                                promptFrames = 0;
                                playPhase = 1;
                                break;
                            }
                        case 1:
                            graphics.drawImage(goImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                            if (promptFrames < 20) {
                                promptFrames++;
                                break;
                            } else {
                                promptFrames = 0;
                                playPhase = 2;
                                break;
                            }
                        case 2:
                            // tick is the tick counter behind every % test and runs 1..10000,
                            // then wraps to 1. It advances only while playing. In other phases a
                            // test such as tick % 5 == 0 keeps the same result, so a toggle
                            // gated by it either flips every frame or not at all.
                            tick = (tick < 10000) ? tick + 1 : 1;
                            // blinkState flips every 6 ticks, so the second overlay of each dancer
                            // moves 3 px every 6 frames.
                            if (tick % 6 == 0) {
                                if (this.blinkState == 0) {
                                    this.blinkState = 1;
                                } else {
                                    this.blinkState = 0;
                                }
                            }
                            // noteFrame runs 0, 1, 2, 3 and wraps, one step per 3 ticks, so one
                            // letter cycle takes 12 frames.
                            if (tick % 3 == 0) {
                                if (noteFrame < 3) {
                                    noteFrame++;
                                } else {
                                    noteFrame = 0;
                                }
                            }
                            // Notes scroll by round px per frame until scrollDistance reaches
                            // scrollLimit. With round 3, a song lasts 2550 / 3 = 850 frames; with
                            // round 0 it never ends.
                            if (this.scrollDistance < this.scrollLimit) {
                                // Dancers step one pose every 2 ticks, so all 44 poses take 88
                                // frames before wrapping.
                                if (tick % 2 == 0) {
                                    if (this.firstPose < 43) {
                                        this.firstPose++;
                                    } else {
                                        this.firstPose = 0;
                                    }
                                    if (this.secondPose < 43) {
                                        this.secondPose++;
                                    } else {
                                        this.secondPose = 0;
                                    }
                                }
                                // A note's screen y is notePositions + screenHeight - scrollDistance. A
                                // note with delay 600 reaches the 55 px target row near scrollDistance
                                // 845 when screenHeight is 300.
                                this.scrollDistance += this.round;
                                break;
                            } else {
                                // Both dancers return to pose 0 and play moves to phase 3 on the
                                // frame scrolling stops.
                                this.secondPose = 0;
                                this.firstPose = 0;
                                playPhase = 3;
                                break;
                            }
                        case 3:
                            // Sound is stopped and musicStarted cleared, so a later play phase can
                            // start it again.
                            if (game.soundState == 0) {
                                try {
                                    game.midiPlayer.stop();
                                    this.musicStarted = false;
                                } catch (Exception e) {
                                }
                            }
                            // Levels below 4 end with the level-up image and later ones with game
                            // over; keyPressed applies the same bgIndex test when choosing the
                            // total screen.
                            if (this.bgIndex < 4) {
                                graphics.drawImage(levelUpImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                                game.plainFont.drawString(graphics, "Press 5/joystick", screenWidth / 2, screenHeight - 20, Graphics.TOP | Graphics.HCENTER);
                                break;
                            } else {
                                graphics.drawImage(gameOverImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                                game.plainFont.drawString(graphics, "Press 5/joystick", screenWidth / 2, screenHeight - 22, Graphics.TOP | Graphics.HCENTER);
                                break;
                            }
                        // Empty-meter end. Fire leaves through state 22 to grade table 2 and then
                        // to the final totals, with no level-up.
                        case 4:
                            graphics.drawImage(gameOverImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                            game.plainFont.drawString(graphics, "Press 5/joystick", screenWidth / 2, screenHeight - 22, Graphics.TOP | Graphics.HCENTER);
                            break;
                    }
                    // The meter is drawn in every phase, after the prompts and end images.
                    graphics.drawImage(meterFrame, 33, 0, Graphics.TOP | Graphics.LEFT);
                    // The fill width is meterWidth * (energy - 5 * unpressedMisses) / 100, clamped to
                    // 0..meterWidth. With energy 40 and unpressedMisses 2: 160 * 30 / 100 = 48 px. Each
                    // unpressed miss costs as much as five energy points.
                    if (meterWidth * (energy - unpressedMisses * 5) / 100 > 0) {
                        if (meterWidth * (energy - unpressedMisses * 5) / 100 >= meterWidth) {
                            graphics.setClip(41, 12, meterWidth, 16);
                        } else {
                            graphics.setClip(41, 12, meterWidth * (energy - unpressedMisses * 5) / 100, 16);
                        }
                    } else {
                        // A meter width at or below 0 sets playPhase 4 in any phase, including
                        // after the song has ended, and the zero-width clip hides the fill.
                        graphics.setClip(41, 12, 0, 16);
                        playPhase = 4;
                    }
                    // The fill is drawn whole at (41, 12); the clip set just above decides how
                    // much of it shows.
                    graphics.drawImage(meterFill, 41, 12, Graphics.TOP | Graphics.LEFT);
                    // The clip is restored to the fixed 240 x 320 area before returning.
                    graphics.setClip(0, 0, 240, 320);
                    return;
                // Grade table after a song: state 1 follows a finished song and 2 an empty meter.
                // Seven white 30 px rows sit at y = 50 + 31 * row, with a 1 px black line above
                // every row after the first and a 2 px divider at the centre.
                case 1:
                case 2:
                    graphics.setColor(0x305277);
                    graphics.fillRect(0, 0, 240, 320);
                    graphics.drawImage(this.scorecardHeader, screenWidth / 2, 20, Graphics.TOP | Graphics.HCENTER);
                    for (i = 0; i < 7; i++) {
                        graphics.setColor(0xffffff);
                        graphics.fillRect(0, 50 + i * 31, screenWidth, 30);
                        if (i > 0) {
                            graphics.setColor(0, 0, 0);
                            graphics.fillRect(0, 50 + i * 31 - 1, screenWidth, 1);
                        }
                        graphics.setColor(0, 0, 0);
                        graphics.fillRect(screenWidth / 2, 50 + i * 31, 2, 30);
                    }
                    // The rows map to counters in grade order: Winner is 0-5 px (winnerCount),
                    // Rocking is 6-7 (rockingCount), Awesome is 8-9 (awesomeCount), Hot is 10-11
                    // (hotCount), Smokin is 12-13 (smokinCount), Cool is exactly 14 (coolCount) and
                    // Lame is misses (missCount).
                    game.boldFont.drawString(graphics, "Winner:", 35, 58, 20);
                    game.boldFont.drawString(graphics, "Rocking:", 35, 89, 20);
                    game.boldFont.drawString(graphics, "Awesome:", 35, 120, 20);
                    game.boldFont.drawString(graphics, "Hot:", 35, 151, 20);
                    game.boldFont.drawString(graphics, "Smokin:", 35, 182, 20);
                    game.boldFont.drawString(graphics, "Cool:", 35, 213, 20);
                    game.boldFont.drawString(graphics, "Lame:", 35, 244, 20);
                    // Counts are centred at 145 + (screenWidth - 137) / 2, which is 196 on a 240
                    // px screen.
                    game.boldFont.drawString(graphics, String.valueOf(winnerCount), 145 + (screenWidth - 137) / 2, 58, Graphics.TOP | Graphics.HCENTER);
                    game.boldFont.drawString(graphics, String.valueOf(rockingCount), 145 + (screenWidth - 137) / 2, 89, Graphics.TOP | Graphics.HCENTER);
                    game.boldFont.drawString(graphics, String.valueOf(awesomeCount), 145 + (screenWidth - 137) / 2, 120, Graphics.TOP | Graphics.HCENTER);
                    game.boldFont.drawString(graphics, String.valueOf(hotCount), 145 + (screenWidth - 137) / 2, 151, Graphics.TOP | Graphics.HCENTER);
                    game.boldFont.drawString(graphics, String.valueOf(smokinCount), 145 + (screenWidth - 137) / 2, 182, Graphics.TOP | Graphics.HCENTER);
                    game.boldFont.drawString(graphics, String.valueOf(coolCount), 145 + (screenWidth - 137) / 2, 213, Graphics.TOP | Graphics.HCENTER);
                    game.boldFont.drawString(graphics, String.valueOf(missCount), 145 + (screenWidth - 137) / 2, 244, Graphics.TOP | Graphics.HCENTER);
                    // Fire on this screen moves to 11 or 12 in keyPressed, depending on bgIndex
                    // and the table shown.
                    game.plainFont.drawString(graphics, "Press 5/joystick", screenWidth / 2, screenHeight - 22, Graphics.TOP | Graphics.HCENTER);
                    return;
                // Total screen after a level that leads on: the combo bonus (300 * bigStreaks)
                // above the running score. Fire here starts the next level.
                case 11:
                    graphics.setColor(1, 0, 251);
                    graphics.fillRect(0, 0, 240, 320);
                    graphics.drawImage(this.scorecardHeader, screenWidth / 2, 20, Graphics.TOP | Graphics.HCENTER);
                    graphics.setColor(254, 0, 0);
                    graphics.fillRect(0, 80, screenWidth, 30);
                    graphics.drawImage(comboBonusBanner, screenWidth / 2, 85, Graphics.TOP | Graphics.HCENTER);
                    graphics.fillRect(0, 170, screenWidth, 30);
                    graphics.drawImage(totalScoreBanner, screenWidth / 2, 175, Graphics.TOP | Graphics.HCENTER);
                    drawTopNumber(graphics);
                    drawBottomNumber(graphics);
                    game.plainFont.drawString(graphics, "Press 5/joystick", screenWidth / 2, screenHeight - 22, Graphics.TOP | Graphics.HCENTER);
                    return;
                // Final total screen: the same layout as state 11, with soft keys in place of the
                // fire prompt. '*' sets HouseFull2.gameState to 19 and '#' moves to state 14.
                case 12:
                    graphics.setColor(1, 0, 251);
                    graphics.fillRect(0, 0, 240, 320);
                    graphics.drawImage(this.scorecardHeader, screenWidth / 2, 20, Graphics.TOP | Graphics.HCENTER);
                    graphics.setColor(254, 0, 0);
                    graphics.fillRect(0, 80, screenWidth, 30);
                    graphics.drawImage(comboBonusBanner, screenWidth / 2, 85, Graphics.TOP | Graphics.HCENTER);
                    graphics.fillRect(0, 170, screenWidth, 30);
                    graphics.drawImage(totalScoreBanner, screenWidth / 2, 175, Graphics.TOP | Graphics.HCENTER);
                    drawTopNumber(graphics);
                    drawBottomNumber(graphics);
                    graphics.setColor(0);
                    graphics.fillRect(0, this.screenHeight, this.screenWidth, 20);
                    game.plainFont.drawString(graphics, "Submit(*)", 10, this.screenHeight, 20);
                    game.plainFont.drawString(graphics, "Menu(#)", this.screenWidth - 10, this.screenHeight, Graphics.TOP | Graphics.RIGHT);
                    return;
                // Hands control back to gameCanvas in one frame after blanking the canvas; the
                // other hand-off, from state -3, uses gameState 15 instead.
                case 14:
                    graphics.setColor(0, 0, 0);
                    graphics.fillRect(0, 0, 250, 320);
                    HouseFull2.gameState = 16;
                    game.gameCanvas.screenState = 0;
                    game.display.setCurrent(game.gameCanvas);
                    return;
                // One loading frame before state -20 sets up the level.
                case 20:
                    graphics.fillRect(0, 0, screenWidth, screenHeight + 20);
                    game.boldFont.drawString(graphics, "loading...", screenWidth / 2,
                            (screenHeight + 20) / 2, Graphics.HCENTER | Graphics.VCENTER);
                    state = -20;
                    return;
                case 21:
                case 22:
                    // Play images are dropped before the scorecard assets load. digitImages gets a
                    // new array of the /b digits, which the total screens use.
                    releaseImages();
                    try {
                        this.scorecardHeader = Image.createImage("/imgscorecard.png");
                        comboBonusBanner = Image.createImage("/imgcb.png");
                        totalScoreBanner = Image.createImage("/imgts.png");
                        digitImages = new Image[10];
                        for (i = 0; i < digitImages.length; i++) {
                            digitImages[i] = Image.createImage("/b" + i + ".png");
                        }
                    } catch (Exception err) {
                        err.printStackTrace();
                    }
                    // 21 becomes 1 and 22 becomes 2, so a finished song and an empty meter lead to
                    // different grade tables.
                    state -= 20;
                    return;
                default:
                    break;
            }
        } else {
            // Pausing stops the music when soundState is 0 and clears musicStarted, so play restarts it
            // on resume. The game's own state is left untouched, so nothing advances while paused.
            if (game.soundState == 0) {
                try {
                    game.midiPlayer.stop();
                    this.musicStarted = false;
                } catch (Exception e) {
                }
            }
            // Pause overlay: a 30 px black band across the middle and the soft-key strip at y =
            // 300, drawn over whatever the last play frame left.
            graphics.setColor(0, 0, 0);
            graphics.fillRect(0, screenHeight / 2 - 15, screenWidth, 30);
            graphics.fillRect(0, 300, screenWidth, 20);
            game.plainFont.drawString(graphics, "PAUSED", screenWidth / 2, screenHeight / 2 - 15 + 8, Graphics.TOP | Graphics.HCENTER);
            game.plainFont.drawString(graphics, "Continue(#)", screenWidth - 80, 300, 20);
        }
    }

    // ---- Key pressed ----

    public final void keyPressed(int keyCode) {
        // Directional and fire cases match the game action, the keypad digits their own key code,
        // and the soft-key branch in default compares the raw keyCode.
        switch (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9 ? keyCode : getGameAction(keyCode)) {
            case UP:
            case KEY_NUM2:
                // Every lane key is ignored while paused, so a press made during the pause is
                // lost.
                if (paused)
                    return;
                // Only during play (state 0) with playPhase 2 do direction presses touch laneKeys: left
                // sets slot 0, down slot 1, up slot 2, right slot 3. A press stores the keypad
                // digit (2, 4, 6, 8) and the matching release in keyReleased stores that digit
                // plus 10.
                if (state == 0 && playPhase == 2) laneKeys[2] = 2;
                return;

            case LEFT:
            case KEY_NUM4:
                if (paused)
                    return;
                if (state == 0 && playPhase == 2) laneKeys[0] = 4;
                return;

            case RIGHT:
            case KEY_NUM6:
                if (paused)
                    return;
                if (state == 0 && playPhase == 2) laneKeys[3] = 6;
                return;

            case DOWN:
            case KEY_NUM8:
                if (paused)
                    return;
                if (state == 0 && playPhase == 2) laneKeys[1] = 8;
                return;

            // Fire, or key 5, only moves between end screens; it never judges a note.
            case FIRE:
            case KEY_NUM5:
                if (paused)
                    return;
                switch (state) {
                    case 0: {
                        // Fire in play with playPhase 3 or 4 adds bonus to score and leaves play; any
                        // other playPhase does nothing.
                        if (playPhase == 3) {
                            score += bonus;
                            this.state = 21;
                        } else if (playPhase == 4) {
                            score += bonus;
                            this.state = 22;
                        }
                        return;
                    }

                    case 1: {
                        // From grade table 1: 11 (next level) when bgIndex is below 4, otherwise
                        // 12 (final totals).
                        if (bgIndex < 4)
                            state += 10; // -> 11
                        else state += 11;    // -> 12
                        return;
                    }

                    case 11: {
                        // Moving on raises bgIndex, which selects the next background, and round,
                        // which adds a pixel of scroll per frame. It then goes straight to -20,
                        // skipping the loading frame that state 20 would draw. score carries over.
                        if (bgIndex < 4) {
                            bgIndex++;
                            round++;
                            state = -20;
                            return;
                        }
                        // With bgIndex at 4 or more, fire goes to 14, which hands control back to
                        // gameCanvas.
                        state = 14;
                        return;
                    }

                    case 2: {
                        state += 10; // -> 12
                        return;
                    }

                    default:
                        return;
                }

            // Key 0 is consumed with no effect.
            case KEY_NUM0:
                return;

            default: {
                // '#' or right soft key
                if (keyCode != KEY_STAR && keyCode != 6 && keyCode != 21 && keyCode != -6) {
                    if (keyCode == KEY_POUND || keyCode == 7 || keyCode == 22 || keyCode == -7) {
                        if (state == 0) {
                            paused = !paused;
                            // Repaint at once so the pause overlay appears or clears without
                            // waiting for the next frame.
                            repaint();
                        } else if (state == 12)
                            state = 14;
                    }
                    return;
                }
                // '*' or left soft key
                if (!paused && state == 0) {
                    state = -2;
                    exitRequested = true;
                }
                if (state == 12) {
                    // '*' on the final totals screen sets gameState 19 and hands the display back
                    // to gameCanvas.
                    HouseFull2.gameState = 19;
                    game.gameCanvas.screenState = 0;
                    game.display.setCurrent(game.gameCanvas);
                }
                return;
            }
        }
    }

    // ---- Key released ----

    public final void keyReleased(int keyCode) {
        // Switches on the raw keyCode, so codes -1 to -4 share a case with keypad 2, 8, 4 and 6
        // and reset the same laneKeys slots as keyPressed.
        switch (keyCode) {
            // The paused check comes first here too, so a release while paused leaves the pressed
            // value in laneKeys.
            case -1:
            case KEY_NUM2:
                if (paused) return;
                // Releases are recorded only in play phase 2; a release that arrives in any other
                // phase leaves the press value in laneKeys.
                if (state == 0 && playPhase == 2) laneKeys[2] = 12;
                return;

            case -2:
            case KEY_NUM8:
                if (paused) return;
                if (state == 0 && playPhase == 2) laneKeys[1] = 18;
                return;

            case -3:
            case KEY_NUM4:
                if (paused) return;
                if (state == 0 && playPhase == 2) laneKeys[0] = 14;
                return;

            case -4:
            case KEY_NUM6:
                if (paused) return;
                if (state == 0 && playPhase == 2) laneKeys[3] = 16;
                return;

            // Releases of fire, 0, 1, 3, 7 and code -5 are ignored.
            case -5:
            case KEY_NUM5:
            case KEY_NUM0:
            case KEY_NUM1:
            case KEY_NUM3:
            case KEY_NUM7:
                return;

            default:
                return;
        }
    }

    // ---- Score HUD drawing ----

    private void drawNumber(Graphics g) {
        // Draws score + bonus at the bottom-left of the play area, one digit image per place, 18
        // px apart from x = 5. Anchor 36 is BOTTOM | LEFT, so the digits stand on y =
        // screenHeight. Values outside 0 to 99999999 draw nothing.
        if (score + bonus >= 0 && score + bonus <= 9) {
            g.drawImage(digitImages[score + bonus], 5, screenHeight, 36);
        } else if (score + bonus >= 10 && score + bonus <= 99) {
            g.drawImage(digitImages[(score + bonus) / 10], 5, screenHeight, 36);
            // The ones digit is (score + bonus) - tens * 10, with bonus added last: for 47, tens
            // is 4 and ones is 47 - 40 = 7.
            g.drawImage(digitImages[score - (score + bonus) / 10 * 10 + bonus], 23, screenHeight, 36);
        } else if (score + bonus >= 100 && score + bonus <= 999) {
            // Example 960: 9 at x 5, then (960 - 900) / 10 = 6 at x 23, then 960 - 900 - 60 = 0 at
            // x 41.
            g.drawImage(digitImages[(score + bonus) / 100], 5, screenHeight, 36);
            g.drawImage(digitImages[((score + bonus) - (score + bonus) / 100 * 100) / 10], 23, screenHeight, 36);
            g.drawImage(digitImages[(score + bonus
                            - (score + bonus) / 100 * 100
                            - ((score + bonus) - (score + bonus) / 100 * 100) / 10 * 10)],
                    41, screenHeight, 36);
        } else if (score + bonus >= 1000 && score + bonus <= 9999) {
            // Each digit strips the higher places before dividing: 1234 gives n4 1, n3 2, n2 3 and
            // n1 4, at x 5, 23, 41 and 59.
            int n4 = (score + bonus) / 1000;
            int n3 = (score + bonus - n4 * 1000) / 100;
            int n2 = (score + bonus - n4 * 1000 - n3 * 100) / 10;
            int n1 = score + bonus - n4 * 1000 - n3 * 100 - n2 * 10;
            g.drawImage(digitImages[n4], 5, screenHeight, 36);
            g.drawImage(digitImages[n3], 23, screenHeight, 36);
            g.drawImage(digitImages[n2], 41, screenHeight, 36);
            g.drawImage(digitImages[n1], 59, screenHeight, 36);
        } else if (score + bonus >= 10000 && score + bonus <= 99999) {
            // The same digit peeling with five places, the last at x 77.
            int n5 = (score + bonus) / 10000;
            int n4 = (score + bonus - n5 * 10000) / 1000;
            int n3 = (score + bonus - n5 * 10000 - n4 * 1000) / 100;
            int n2 = (score + bonus - n5 * 10000 - n4 * 1000 - n3 * 100) / 10;
            int n1 = score + bonus - n5 * 10000 - n4 * 1000 - n3 * 100 - n2 * 10;
            g.drawImage(digitImages[n5], 5, screenHeight, 36);
            g.drawImage(digitImages[n4], 23, screenHeight, 36);
            g.drawImage(digitImages[n3], 41, screenHeight, 36);
            g.drawImage(digitImages[n2], 59, screenHeight, 36);
            g.drawImage(digitImages[n1], 77, screenHeight, 36);
        } else if (score + bonus >= 100000 && score + bonus <= 999999) {
            // Six places, the last at x 95.
            int n6 = (score + bonus) / 100000;
            int n5 = (score + bonus - n6 * 100000) / 10000;
            int n4 = (score + bonus - n6 * 100000 - n5 * 10000) / 1000;
            int n3 = (score + bonus - n6 * 100000 - n5 * 10000 - n4 * 1000) / 100;
            int n2 = (score + bonus - n6 * 100000 - n5 * 10000 - n4 * 1000 - n3 * 100) / 10;
            int n1 = score + bonus - n6 * 100000 - n5 * 10000 - n4 * 1000 - n3 * 100 - n2 * 10;
            g.drawImage(digitImages[n6], 5, screenHeight, 36);
            g.drawImage(digitImages[n5], 23, screenHeight, 36);
            g.drawImage(digitImages[n4], 41, screenHeight, 36);
            g.drawImage(digitImages[n3], 59, screenHeight, 36);
            g.drawImage(digitImages[n2], 77, screenHeight, 36);
            g.drawImage(digitImages[n1], 95, screenHeight, 36);
        } else if (score + bonus >= 1000000 && score + bonus <= 9999999) {
            // Seven places, the last at x 113.
            int n7 = (score + bonus) / 1000000;
            int n6 = (score + bonus - n7 * 1000000) / 100000;
            int n5 = (score + bonus - n7 * 1000000 - n6 * 100000) / 10000;
            int n4 = (score + bonus - n7 * 1000000 - n6 * 100000 - n5 * 10000) / 1000;
            int n3 = (score + bonus - n7 * 1000000 - n6 * 100000 - n5 * 10000 - n4 * 1000) / 100;
            int n2 = (score + bonus - n7 * 1000000 - n6 * 100000 - n5 * 10000 - n4 * 1000 - n3 * 100) / 10;
            int n1 = score + bonus - n7 * 1000000 - n6 * 100000 - n5 * 10000 - n4 * 1000 - n3 * 100 - n2 * 10;
            g.drawImage(digitImages[n7], 5, screenHeight, 36);
            g.drawImage(digitImages[n6], 23, screenHeight, 36);
            g.drawImage(digitImages[n5], 41, screenHeight, 36);
            g.drawImage(digitImages[n4], 59, screenHeight, 36);
            g.drawImage(digitImages[n3], 77, screenHeight, 36);
            g.drawImage(digitImages[n2], 95, screenHeight, 36);
            g.drawImage(digitImages[n1], 113, screenHeight, 36);
        } else if (score + bonus >= 10000000 && score + bonus <= 99999999) {
            // Eight places, the last at x 131; larger totals are not drawn.
            int n8 = (score + bonus) / 10000000;
            int n7 = (score + bonus - n8 * 10000000) / 1000000;
            int n6 = (score + bonus - n8 * 10000000 - n7 * 1000000) / 100000;
            int n5 = (score + bonus - n8 * 10000000 - n7 * 1000000 - n6 * 100000) / 10000;
            int n4 = (score + bonus - n8 * 10000000 - n7 * 1000000 - n6 * 100000 - n5 * 10000) / 1000;
            int n3 = (score + bonus - n8 * 10000000 - n7 * 1000000 - n6 * 100000 - n5 * 10000 - n4 * 1000) / 100;
            int n2 = (score + bonus - n8 * 10000000 - n7 * 1000000 - n6 * 100000 - n5 * 10000 - n4 * 1000 - n3 * 100) / 10;
            int n1 = score + bonus - n8 * 10000000 - n7 * 1000000 - n6 * 100000 - n5 * 10000 - n4 * 1000 - n3 * 100 - n2 * 10;
            g.drawImage(digitImages[n8], 5, screenHeight, 36);
            g.drawImage(digitImages[n7], 23, screenHeight, 36);
            g.drawImage(digitImages[n6], 41, screenHeight, 36);
            g.drawImage(digitImages[n5], 59, screenHeight, 36);
            g.drawImage(digitImages[n4], 77, screenHeight, 36);
            g.drawImage(digitImages[n3], 95, screenHeight, 36);
            g.drawImage(digitImages[n2], 113, screenHeight, 36);
            g.drawImage(digitImages[n1], 131, screenHeight, 36);
        }
    }

    // Draws 300 * bigStreaks centred at y = 120, one digit image per place, 26 pixels apart
    private void drawTopNumber(Graphics g)
    {
        // 300 * bigStreaks is a non-negative multiple of 300, so of the first two branches only
        // the zero case can match, drawing a single 0 at the centre.
        if(300 * bigStreaks >= 0 && 300 * bigStreaks <= 9)   
            {
                g.drawImage(digitImages[300 * bigStreaks] , screenWidth / 2, 120, Graphics.HCENTER | Graphics.TOP);
            }
            else if (300 * bigStreaks >= 10 && 300 * bigStreaks <= 99)
            {
                g.drawImage(digitImages[300 * bigStreaks / 10] , screenWidth / 2 - 13, 120, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[300 * bigStreaks - ((300 * bigStreaks / 10) * 10)] , screenWidth / 2 + 13, 120, Graphics.HCENTER | Graphics.TOP);
            }
            else if (300 * bigStreaks >= 100 && 300 * bigStreaks <= 999)
            {
                // Three digits, centred with 26 px steps: 900 draws 9, 0 and 0 at centre - 26,
                // centre and centre + 26.
                g.drawImage(digitImages[300 * bigStreaks / 100] , screenWidth / 2 - 26, 120, Graphics.HCENTER | Graphics.TOP);
                int temp = ((300 * bigStreaks - ((300 * bigStreaks / 100) * 100)) / 10);
                g.drawImage(digitImages[temp] , screenWidth / 2, 120, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[300 * bigStreaks - ((300 * bigStreaks / 100) * 100) - temp * 10] , screenWidth / 2 + 26, 120, Graphics.HCENTER | Graphics.TOP);
            }
            else if (300 * bigStreaks >= 1000 && 300 * bigStreaks <= 9999)
            {
                g.drawImage(digitImages[300 * bigStreaks / 1000] , screenWidth / 2 - 39, 120, Graphics.HCENTER | Graphics.TOP);
                int temp = (300 * bigStreaks - ((300 * bigStreaks / 1000) * 1000)) / 100;
                g.drawImage(digitImages[temp] , screenWidth / 2 - 13, 120, Graphics.HCENTER | Graphics.TOP);
                // temp is overwritten here with the tens digit after the hundreds digit has been
                // drawn. The ones-digit index below subtracts temp * 10, so it relies on this
                // reassignment happening first. Example: 1500 gives 1, 5, 0, 0 at offsets -39,
                // -13, +13, +39.
                temp = (300 * bigStreaks - ((300 * bigStreaks / 1000) * 1000) - ((300 * bigStreaks - ((300 * bigStreaks / 1000) * 1000)) / 100) * 100) / 10;
                g.drawImage(digitImages[temp] , screenWidth / 2 + 13, 120, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[300 * bigStreaks - (300 * bigStreaks / 1000) * 1000 - ((300 * bigStreaks - ((300 * bigStreaks / 1000) * 1000)) / 100) * 100 - temp * 10] , screenWidth / 2 + 39, 120, Graphics.HCENTER | Graphics.TOP);
            }
            else if (300 * bigStreaks >= 10000 && 300 * bigStreaks <= 99999)
            {
                // Five digits, from centre - 52 to centre + 52; 300 * 34 = 10200 is the first
                // value that lands here.
                g.drawImage(digitImages[300 * bigStreaks / 10000] , screenWidth / 2 - 52, 120, Graphics.HCENTER | Graphics.TOP);
                int temp1 = ((300 * bigStreaks - ((300 * bigStreaks / 10000) * 10000)) / 1000);
                g.drawImage(digitImages[temp1] , screenWidth / 2 - 26, 120, Graphics.HCENTER | Graphics.TOP);
                int temp2 = ((300 * bigStreaks - ((300 * bigStreaks / 10000) * 10000) - temp1 * 1000) / 100);
                g.drawImage(digitImages[temp2] , screenWidth / 2, 120, Graphics.HCENTER | Graphics.TOP);
                int temp3 = ((300 * bigStreaks - ((300 * bigStreaks / 10000) * 10000) - temp1 * 1000 - temp2 * 100) / 10);
                g.drawImage(digitImages[temp3] , screenWidth / 2 + 26, 120, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[300 * bigStreaks - ((300 * bigStreaks / 10000) * 10000) - temp1 * 1000 - temp2 * 100 - temp3 * 10] , screenWidth / 2 + 52, 120, Graphics.HCENTER | Graphics.TOP);
            }
            else if (300 * bigStreaks >= 100000 && 300 * bigStreaks <= 999999)
            {
                // From six digits on, every place is computed first and then drawn. Odd digit
                // counts centre on a digit and even counts centre between two.
                int digit0 = 300 * bigStreaks / 100000;
                int digit1 = (300 * bigStreaks - digit0 * 100000) / 10000;
                int digit2 = (300 * bigStreaks - digit0 * 100000 - digit1 * 10000) / 1000;
                int digit3 = (300 * bigStreaks - digit0 * 100000 - digit1 * 10000 - digit2 * 1000) / 100;
                int digit4 = (300 * bigStreaks - digit0 * 100000 - digit1 * 10000 - digit2 * 1000 - digit3 * 100) / 10;
                int digit5 = 300 * bigStreaks - digit0 * 100000 - digit1 * 10000 - digit2 * 1000 - digit3 * 100 - digit4 * 10;
                g.drawImage(digitImages[digit0] , screenWidth / 2 - 65, 120, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit1] , screenWidth / 2 - 39, 120, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit2] , screenWidth / 2 - 13, 120, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit3] , screenWidth / 2 + 13, 120, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit4] , screenWidth / 2 + 39, 120, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit5] , screenWidth / 2 + 65, 120, Graphics.HCENTER | Graphics.TOP);
            }
            else if (300 * bigStreaks >= 1000000 && 300 * bigStreaks <= 9999999)
            {
                int digit0 = 300 * bigStreaks / 1000000;
                int digit1 = (300 * bigStreaks - digit0 * 1000000) / 100000;
                int digit2 = (300 * bigStreaks - digit0 * 1000000 - digit1 * 100000) / 10000;
                int digit3 = (300 * bigStreaks - digit0 * 1000000 - digit1 * 100000 - digit2 * 10000) / 1000;
                int digit4 = (300 * bigStreaks - digit0 * 1000000 - digit1 * 100000 - digit2 * 10000 - digit3 * 1000) / 100;
                int digit5 = (300 * bigStreaks - digit0 * 1000000 - digit1 * 100000 - digit2 * 10000 - digit3 * 1000 - digit4 * 100) / 10;
                int digit6 = 300 * bigStreaks - digit0 * 1000000 - digit1 * 100000 - digit2 * 10000 - digit3 * 1000 - digit4 * 100 - digit5 * 10;
                g.drawImage(digitImages[digit0] , screenWidth / 2 - 78, 120, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit1] , screenWidth / 2 - 52, 120, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit2] , screenWidth / 2 - 26, 120, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit3] , screenWidth / 2, 120, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit4] , screenWidth / 2 + 26, 120, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit5] , screenWidth / 2 + 52, 120, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit6] , screenWidth / 2 + 78, 120, Graphics.HCENTER | Graphics.TOP);
            }
            else if (300 * bigStreaks >= 10000000 && 300 * bigStreaks <= 99999999)
            {
                int digit0 = 300 * bigStreaks / 10000000;
                int digit1 = (300 * bigStreaks - digit0 * 10000000) / 1000000;
                int digit2 = (300 * bigStreaks - digit0 * 10000000 - digit1 * 1000000) / 100000;
                int digit3 = (300 * bigStreaks - digit0 * 10000000 - digit1 * 1000000 - digit2 * 100000) / 10000;
                int digit4 = (300 * bigStreaks - digit0 * 10000000 - digit1 * 1000000 - digit2 * 100000 - digit3 * 10000) / 1000;
                int digit5 = (300 * bigStreaks - digit0 * 10000000 - digit1 * 1000000 - digit2 * 100000 - digit3 * 10000 - digit4 * 1000) / 100;
                int digit6 = (300 * bigStreaks - digit0 * 10000000 - digit1 * 1000000 - digit2 * 100000 - digit3 * 10000 - digit4 * 1000 - digit5 * 100) / 10;
                int digit7 = 300 * bigStreaks - digit0 * 10000000 - digit1 * 1000000 - digit2 * 100000 - digit3 * 10000 - digit4 * 1000 - digit5 * 100 - digit6 * 10;
                g.drawImage(digitImages[digit0] , screenWidth / 2 - 91, 120, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit1] , screenWidth / 2 - 65, 120, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit2] , screenWidth / 2 - 39, 120, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit3] , screenWidth / 2 - 13, 120, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit4] , screenWidth / 2 + 13, 120, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit5] , screenWidth / 2 + 39, 120, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit6] , screenWidth / 2 + 65, 120, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit7] , screenWidth / 2 + 91, 120, Graphics.HCENTER | Graphics.TOP);
            }
    }
    
    // Draws score centred at y = 210, one digit image per place, 26 pixels apart
    private void drawBottomNumber(Graphics g)
    {
        // Draws score centred on y = 210 below the total banner, with the same 26 px layout as
        // drawTopNumber(). Negative values and values over 99999999 draw nothing.
        if(score >= 0 && score <= 9)   
            {
                g.drawImage(digitImages[score] , screenWidth / 2, 210, Graphics.HCENTER | Graphics.TOP);
            }
            else if (score >= 10 && score <= 99)
            {
                // Two digits at centre - 13 and centre + 13: 47 draws 4, then 47 - 40 = 7.
                g.drawImage(digitImages[score / 10] , screenWidth / 2 - 13, 210, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[score - ((score / 10) * 10)] , screenWidth / 2 + 13, 210, Graphics.HCENTER | Graphics.TOP);
            }
            else if (score >= 100 && score <= 999)
            {
                // 960 draws 9, 6 and 0 at centre - 26, centre and centre + 26.
                g.drawImage(digitImages[score / 100] , screenWidth / 2 - 26, 210, Graphics.HCENTER | Graphics.TOP);
                int temp = ((score - ((score / 100) * 100)) / 10);
                g.drawImage(digitImages[temp] , screenWidth / 2, 210, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[score - ((score / 100) * 100) - temp * 10] , screenWidth / 2 + 26, 210, Graphics.HCENTER | Graphics.TOP);
            }
            else if (score >= 1000 && score <= 9999)
            {
                // 1234: the thousands digit is 1. temp then holds the hundreds (2) and is
                // overwritten with the tens (3). The ones are 1234 - 1000 - 200 - 30 = 4.
                g.drawImage(digitImages[score / 1000] , screenWidth / 2 - 39, 210, Graphics.HCENTER | Graphics.TOP);
                int temp = (score - ((score / 1000) * 1000)) / 100;
                g.drawImage(digitImages[temp] , screenWidth / 2 - 13, 210, Graphics.HCENTER | Graphics.TOP);
                temp = (score - ((score / 1000) * 1000) - ((score - ((score / 1000) * 1000)) / 100) * 100) / 10;
                g.drawImage(digitImages[temp] , screenWidth / 2 + 13, 210, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[score - (score / 1000) * 1000 - ((score - ((score / 1000) * 1000)) / 100) * 100 - temp * 10] , screenWidth / 2 + 39, 210, Graphics.HCENTER | Graphics.TOP);
            }
            else if (score >= 10000 && score <= 99999)
            {
                // Five digits peeled with temp1 to temp3: 12345 draws 1, 2, 3, 4 and 5 from centre
                // - 52 to centre + 52.
                g.drawImage(digitImages[score / 10000] , screenWidth / 2 - 52, 210, Graphics.HCENTER | Graphics.TOP);
                int temp1 = ((score - ((score / 10000) * 10000)) / 1000);
                g.drawImage(digitImages[temp1] , screenWidth / 2 - 26, 210, Graphics.HCENTER | Graphics.TOP);
                int temp2 = ((score - ((score / 10000) * 10000) - temp1 * 1000) / 100);
                g.drawImage(digitImages[temp2] , screenWidth / 2, 210, Graphics.HCENTER | Graphics.TOP);
                int temp3 = ((score - ((score / 10000) * 10000) - temp1 * 1000 - temp2 * 100) / 10);
                g.drawImage(digitImages[temp3] , screenWidth / 2 + 26, 210, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[score - ((score / 10000) * 10000) - temp1 * 1000 - temp2 * 100 - temp3 * 10] , screenWidth / 2 + 52, 210, Graphics.HCENTER | Graphics.TOP);
            }
            else if (score >= 100000 && score <= 999999)
            {
                // Six to eight digits are peeled into digit0 (highest place) onward, with the same
                // 26 px spacing around the centre.
                int digit0 = score / 100000;
                int digit1 = (score - digit0 * 100000) / 10000;
                int digit2 = (score - digit0 * 100000 - digit1 * 10000) / 1000;
                int digit3 = (score - digit0 * 100000 - digit1 * 10000 - digit2 * 1000) / 100;
                int digit4 = (score - digit0 * 100000 - digit1 * 10000 - digit2 * 1000 - digit3 * 100) / 10;
                int digit5 = score - digit0 * 100000 - digit1 * 10000 - digit2 * 1000 - digit3 * 100 - digit4 * 10;
                g.drawImage(digitImages[digit0] , screenWidth / 2 - 65, 210, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit1] , screenWidth / 2 - 39, 210, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit2] , screenWidth / 2 - 13, 210, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit3] , screenWidth / 2 + 13, 210, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit4] , screenWidth / 2 + 39, 210, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit5] , screenWidth / 2 + 65, 210, Graphics.HCENTER | Graphics.TOP);
            }
            else if (score >= 1000000 && score <= 9999999)
            {
                int digit0 = score / 1000000;
                int digit1 = (score - digit0 * 1000000) / 100000;
                int digit2 = (score - digit0 * 1000000 - digit1 * 100000) / 10000;
                int digit3 = (score - digit0 * 1000000 - digit1 * 100000 - digit2 * 10000) / 1000;
                int digit4 = (score - digit0 * 1000000 - digit1 * 100000 - digit2 * 10000 - digit3 * 1000) / 100;
                int digit5 = (score - digit0 * 1000000 - digit1 * 100000 - digit2 * 10000 - digit3 * 1000 - digit4 * 100) / 10;
                int digit6 = score - digit0 * 1000000 - digit1 * 100000 - digit2 * 10000 - digit3 * 1000 - digit4 * 100 - digit5 * 10;
                g.drawImage(digitImages[digit0] , screenWidth / 2 - 78, 210, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit1] , screenWidth / 2 - 52, 210, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit2] , screenWidth / 2 - 26, 210, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit3] , screenWidth / 2, 210, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit4] , screenWidth / 2 + 26, 210, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit5] , screenWidth / 2 + 52, 210, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit6] , screenWidth / 2 + 78, 210, Graphics.HCENTER | Graphics.TOP);
            }
            else if (score >= 10000000 && score <= 99999999)
            {
                int digit0 = score / 10000000;
                int digit1 = (score - digit0 * 10000000) / 1000000;
                int digit2 = (score - digit0 * 10000000 - digit1 * 1000000) / 100000;
                int digit3 = (score - digit0 * 10000000 - digit1 * 1000000 - digit2 * 100000) / 10000;
                int digit4 = (score - digit0 * 10000000 - digit1 * 1000000 - digit2 * 100000 - digit3 * 10000) / 1000;
                int digit5 = (score - digit0 * 10000000 - digit1 * 1000000 - digit2 * 100000 - digit3 * 10000 - digit4 * 1000) / 100;
                int digit6 = (score - digit0 * 10000000 - digit1 * 1000000 - digit2 * 100000 - digit3 * 10000 - digit4 * 1000 - digit5 * 100) / 10;
                int digit7 = score - digit0 * 10000000 - digit1 * 1000000 - digit2 * 100000 - digit3 * 10000 - digit4 * 1000 - digit5 * 100 - digit6 * 10;
                g.drawImage(digitImages[digit0] , screenWidth / 2 - 91, 210, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit1] , screenWidth / 2 - 65, 210, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit2] , screenWidth / 2 - 39, 210, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit3] , screenWidth / 2 - 13, 210, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit4] , screenWidth / 2 + 13, 210, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit5] , screenWidth / 2 + 39, 210, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit6] , screenWidth / 2 + 65, 210, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[digit7] , screenWidth / 2 + 91, 210, Graphics.HCENTER | Graphics.TOP);
            }
    }

    /**
     * Returns counters, positions and per-column arrays to their start values. score, state,
     * active, scorecardHeader and digitImages are not touched here. songNotes and songNotePositions must be
     * set before the first call. The three per-column arrays are replaced by new ones on every
     * call, so anything still holding an old array keeps seeing the old values.
     */
    public final void reset()
    {
        // Dancers stand on y = 300 whatever the screen height.
        this.figureBaseY = 300;
        // With a 240 px screen the two dancers are centred at x 60 and 180.
        this.leftX = this.screenWidth / 4;
        this.rightX = this.screenWidth / 4 + this.screenWidth / 2;
        
        // Side art restarts in its waiting phase with both images off-screen.
        this.sideArtPhase = 0;
        this.sideArtTicks = 0;
        this.manLeftStep = 0;
        this.manRightStep = 0;
        this.blinkState = 0;
        
        // bonus and tick restart with the level; score, round and bgIndex do not.
        this.bonus = 0;
        this.tick = 0;
        this.animX = 0;
        this.targetFrame = 0;
        // With scrollDistance 0, the first song note (base 0) starts at y 320 on a 300 px screen.
        // It meets the 55 px target row after 265 px of scrolling, about 89 frames at round 3.
        this.scrollDistance = 0;
        this.promptFrames = 0;
        // Apart from figureBaseY and the two x positions, energy is the only value here that restarts
        // above zero; every other counter restarts at 0.
        this.energy = 50;
        this.shownGrade = 0;
        this.gradeFrames = 0;
        this.winnerStreak = 0;
        this.bigStreaks = 0;
        
        this.winnerCount = 0;
        this.rockingCount = 0;
        
        this.awesomeCount = 0;
        this.hotCount = 0;
        this.smokinCount = 0;
    	this.coolCount = 0;
    	this.missCount = 0;
        
        this.unpressedMisses = 0;
        // playPhase 0 makes the ready prompt show first, for 21 frames.
        this.playPhase = 0;
        
        // Both dancers restart at pose 0.
        this.firstPose = 0;
        this.secondPose = 0;
        
        // laneFlash has 4 entries, so this loop also writes buttonX[0..3] and laneKeys[0..3]. reset()
        // never creates those two arrays, so both must already exist with at least 4 entries
        // before it is called.
        for (int index = 0; index < this.laneFlash.length; index++)
        {
            this.laneFlash[index] = 0;
            this.laneFlashFrames[index] = 0;
            this.buttonX[index] = 0;
            this.laneKeys[index] = 0;
        }
        
        // The loop below runs over notes, which is sized from songNotes, and uses the
        // same index into songNotePositions, notePositions and noteStates. So songNotePositions must have at
        // least as many entries as songNotes, or an ArrayIndexOutOfBoundsException is thrown.
        // Any extra songNotePositions entries leave their notePositions slots at 0.
        this.notes = new int[this.songNotes.length];
        this.notePositions = new int[this.songNotePositions.length];
        this.noteStates = new int[this.songNotePositions.length];
        for (int index = 0; index < this.notes.length; index++)
        {
            this.notes[index] = this.songNotes[index];
            // notePositions starts 20 above each base value, so a base of 40 gives 60. notes
            // takes a copy of each songNotes entry, so later changes to notes leave
            // songNotes unchanged.
            this.notePositions[index] = this.songNotePositions[index] + 20;
            // Every note starts pending. With screenHeight 300, the last song note (base 2150)
            // reaches the target row at scrollDistance 2415, before scrollLimit 2550 ends the
            // song.
            this.noteStates[index] = 0;
        }
    }

    // Draws the body image for the pose, then both overlay images on top of it;
    // the second overlay sits 3 pixels lower while blinkState is not 0
    private void drawPose(final Graphics g,final Image[] sprites,final Image[] overlays,final int centerX,final int pose,int figure)
    {
        // Poses come in groups that share one body image and one anchor column. The column number
        // is not the image index: poses 13/15 use sprites[6] with column 5. sprites
        // needs at least 23 entries and overlays at least 2.
        switch (pose) {
            // Even poses 0 to 8 share body sprites[0] and anchor column 0, so the dancer holds one
            // body image through them.
            case 0:
            case 2:
            case 4:
            case 6:
            case 8:
                // The body is drawn first so both overlays paint over it. Centre-bottom anchoring
                // puts its top-left at (centerX - w/2, figureBaseY - h). With centerX 120, figureBaseY 300, width 40
                // and height 100, that corner is (100, 200).
                g.drawImage(sprites[0], centerX,figureBaseY, 
                        Graphics.HCENTER|Graphics.BOTTOM);


                // figure is 1-based; figure 0 indexes row -1 and throws
                // ArrayIndexOutOfBoundsException. Width >> 1 halves rounding down, so an odd width
                // of 41 gives 20. With anchor (10, 5) and the example above, this overlay lands at
                // (110, 205).
                g.drawImage(overlays[0],centerX - (sprites[0].getWidth() >>1) + anchorX[figure-1][0], 
                        figureBaseY - sprites[0].getHeight()+ anchorY[figure-1][0],Graphics.TOP | Graphics.LEFT);
                // The second overlay adds the figure's single extraOffset pair to the pose anchor;
                // for figure 5 that is 37 px right and 67 px down from the first overlay's corner.
                if(blinkState == 0)
                {
                g.drawImage(overlays[1],centerX - (sprites[0].getWidth() >>1)+ anchorX[figure-1][0] +extraOffsetX[figure-1],
                        figureBaseY - sprites[0].getHeight() + anchorY[figure-1][0]+extraOffsetY[figure-1],Graphics.TOP | Graphics.LEFT);   
                }
                else
                {
                    g.drawImage(overlays[1],centerX - (sprites[0].getWidth() >>1)+ anchorX[figure-1][0] +extraOffsetX[figure-1],
                        figureBaseY - sprites[0].getHeight() + anchorY[figure-1][0]+extraOffsetY[figure-1] + 3,Graphics.TOP | Graphics.LEFT);
                }
                
                
                break;

            case 1:
            case 5:

                g.drawImage(sprites[1], centerX,figureBaseY, 
                        Graphics.HCENTER|Graphics.BOTTOM);
                // Poses 1 and 5 measure from sprites[1]. Its width and height must be the
                // ones used here, or the overlays drift from the body.
                g.drawImage(overlays[0],
                        centerX - (sprites[1].getWidth() >>1) + anchorX[figure-1][1],figureBaseY - sprites[1].getHeight()+ anchorY[figure-1][1],
                        Graphics.TOP | Graphics.LEFT);

                if(blinkState == 0)
                {
                    g.drawImage(overlays[1],centerX - (sprites[1].getWidth() >>1)+ anchorX[figure-1][1] +extraOffsetX[figure-1],
                        figureBaseY - sprites[1].getHeight() + anchorY[figure-1][1]+extraOffsetY[figure-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(overlays[1],centerX - (sprites[1].getWidth() >>1)+ anchorX[figure-1][1] +extraOffsetX[figure-1],
                        figureBaseY - sprites[1].getHeight() + anchorY[figure-1][1]+extraOffsetY[figure-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                
                break;

            case 3:
            case 7:

                // Poses 3 and 7 use sprites[2] with anchor column 2.
                g.drawImage(sprites[2], centerX,figureBaseY, 
                        Graphics.HCENTER|Graphics.BOTTOM);
                g.drawImage(overlays[0],
                        centerX - (sprites[2].getWidth() >>1) + anchorX[figure-1][2],figureBaseY - sprites[2].getHeight()+ anchorY[figure-1][2],
                        Graphics.TOP | Graphics.LEFT);
                
                if(blinkState == 0)
                {
                    g.drawImage(overlays[1],centerX - (sprites[2].getWidth() >>1)+ anchorX[figure-1][2] +extraOffsetX[figure-1],
                        figureBaseY - sprites[2].getHeight() + anchorY[figure-1][2]+extraOffsetY[figure-1],Graphics.TOP | Graphics.LEFT);
                }
                else{
                    g.drawImage(overlays[1],centerX - (sprites[2].getWidth() >>1)+ anchorX[figure-1][2] +extraOffsetX[figure-1],
                        figureBaseY - sprites[2].getHeight() + anchorY[figure-1][2]+extraOffsetY[figure-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                
                break;

            // Poses 9 and 11 add a prop after the overlays, so the prop covers the face where they
            // overlap.
            case 9:
            case 11:
                g.drawImage(sprites[3], centerX,figureBaseY, 
                        Graphics.HCENTER|Graphics.BOTTOM);

                g.drawImage(overlays[0],
                        centerX - (sprites[3].getWidth() >> 1)+anchorX[figure-1][3], 
                        figureBaseY - sprites[3].getHeight() + anchorY[figure-1][3],Graphics.TOP | Graphics.LEFT);
                
                if(blinkState == 0)
                {
                g.drawImage(overlays[1],centerX - (sprites[3].getWidth() >>1)+ anchorX[figure-1][3] +extraOffsetX[figure-1],
                        figureBaseY - sprites[3].getHeight() + anchorY[figure-1][3]+extraOffsetY[figure-1],Graphics.TOP | Graphics.LEFT);
                }
                else{
                    g.drawImage(overlays[1],centerX - (sprites[3].getWidth() >>1)+ anchorX[figure-1][3] +extraOffsetX[figure-1],
                        figureBaseY - sprites[3].getHeight() + anchorY[figure-1][3]+extraOffsetY[figure-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                

                // Prop sprites[4] sits 29 px right of the body's left edge and 11 px above its
                // top. With a 40 x 100 body centred at 120 on base 300, that is (129, 189).
                g.drawImage(sprites[4], centerX- (sprites[3].getWidth() >>1)+29,figureBaseY - sprites[3].getHeight()-11, 
                        Graphics.TOP|Graphics.LEFT);
                
                
                break;
            case 10:
            case 12:
                // Poses 10 and 12 reuse sprites[3] drawn 2 px higher and read anchor column 4.
                // Both overlays carry the same -2, so they stay on the raised body.
                g.drawImage(sprites[3],centerX, figureBaseY -2 , Graphics.HCENTER|Graphics.BOTTOM);
                g.drawImage(overlays[0],centerX - (sprites[3].getWidth() >> 1) + anchorX[figure-1][4], 
                        figureBaseY - 2 - sprites[3].getHeight() + anchorY[figure-1][4],Graphics.TOP | Graphics.LEFT);
                
                if(blinkState == 0)
                {
                    g.drawImage(overlays[1],centerX - (sprites[3].getWidth() >>1)+ anchorX[figure-1][4] +extraOffsetX[figure-1],
                        figureBaseY - 2 - sprites[3].getHeight() + anchorY[figure-1][4]+extraOffsetY[figure-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(overlays[1],centerX - (sprites[3].getWidth() >>1)+ anchorX[figure-1][4] +extraOffsetX[figure-1],
                        figureBaseY - 2 - sprites[3].getHeight() + anchorY[figure-1][4]+extraOffsetY[figure-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                

                // Prop sprites[5] sits 36 px right of the raised body's left edge and 21 px above
                // its top.
                g.drawImage(sprites[5],centerX- (sprites[3].getWidth() >>1)+36,figureBaseY -2- sprites[3].getHeight()-21, 
                        Graphics.TOP|Graphics.LEFT);
                
                break;
            case 13:
            case 15:


                // Poses 13 and 15 share sprites[6] with poses 14 and 16 but read anchor
                // column 5.
                g.drawImage(sprites[6],centerX, figureBaseY, Graphics.HCENTER|Graphics.BOTTOM);
                g.drawImage(overlays[0],centerX - (sprites[6].getWidth() >> 1)+ anchorX[figure-1][5],figureBaseY - sprites[6].getHeight()+ anchorY[figure-1][5], Graphics.TOP|Graphics.LEFT);
                
                if(blinkState == 0)
                {
                    g.drawImage(overlays[1],centerX - (sprites[6].getWidth() >>1)+ anchorX[figure-1][5] +extraOffsetX[figure-1],
                        figureBaseY - sprites[6].getHeight() + anchorY[figure-1][5]+extraOffsetY[figure-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(overlays[1],centerX - (sprites[6].getWidth() >>1)+ anchorX[figure-1][5] +extraOffsetX[figure-1],
                        figureBaseY - sprites[6].getHeight() + anchorY[figure-1][5]+extraOffsetY[figure-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                
                // Prop sprites[7] sits 1 px left of the body's left edge and 12 px above its top.
                g.drawImage(sprites[7],centerX - (sprites[6].getWidth() >> 1)-1,figureBaseY - sprites[6].getHeight()-12, Graphics.TOP|Graphics.LEFT);
                break;
            case 14:
            case 16:
                // Poses 14 and 16 raise sprites[6] by 2 px and read anchor column 6; the overlays
                // carry the same -2.
                g.drawImage(sprites[6],centerX, figureBaseY - 2, Graphics.HCENTER|Graphics.BOTTOM);
                g.drawImage(overlays[0],centerX - (sprites[6].getWidth() >> 1)+ anchorX[figure-1][6],figureBaseY -2 - sprites[6].getHeight()+ anchorY[figure-1][6], Graphics.TOP|Graphics.LEFT);
                if(blinkState == 0)
                {
                    g.drawImage(overlays[1],centerX - (sprites[6].getWidth() >>1)+ anchorX[figure-1][6] +extraOffsetX[figure-1],
                        figureBaseY -2 - sprites[6].getHeight() + anchorY[figure-1][6]+extraOffsetY[figure-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(overlays[1],centerX - (sprites[6].getWidth() >>1)+ anchorX[figure-1][6] +extraOffsetX[figure-1],
                        figureBaseY -2 - sprites[6].getHeight() + anchorY[figure-1][6]+extraOffsetY[figure-1]+3,Graphics.TOP | Graphics.LEFT);
                }
               
                // Prop sprites[8] sits 7 px left of the raised body and 20 px above its top.
                g.drawImage(sprites[8],centerX - (sprites[6].getWidth() >> 1)-7,figureBaseY -2- sprites[6].getHeight()-20, Graphics.TOP|Graphics.LEFT);
                break;
            case 17:
            case 21:
            case 25:
                // Poses 17, 21 and 25 use sprites[9] with anchor column 7 and no prop.
                g.drawImage(sprites[9],centerX, figureBaseY, Graphics.HCENTER|Graphics.BOTTOM);
                g.drawImage(overlays[0],centerX - (sprites[9].getWidth() >> 1)+ anchorX[figure-1][7],figureBaseY - sprites[9].getHeight()+ anchorY[figure-1][7], Graphics.TOP|Graphics.LEFT);
                
                if(blinkState == 0)
                {
                    g.drawImage(overlays[1],centerX - (sprites[9].getWidth() >>1)+ anchorX[figure-1][7] +extraOffsetX[figure-1],
                        figureBaseY - sprites[9].getHeight() + anchorY[figure-1][7]+extraOffsetY[figure-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(overlays[1],centerX - (sprites[9].getWidth() >>1)+ anchorX[figure-1][7] +extraOffsetX[figure-1],
                        figureBaseY - sprites[9].getHeight() + anchorY[figure-1][7]+extraOffsetY[figure-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                
                break;

            case 18:
            case 22:
                // Poses 18 and 22 use sprites[10] with anchor column 8.
                g.drawImage(sprites[10],centerX, figureBaseY, Graphics.HCENTER|Graphics.BOTTOM);
                g.drawImage(overlays[0],centerX - (sprites[10].getWidth() >> 1)+ anchorX[figure-1][8],figureBaseY -sprites[10].getHeight()+ anchorY[figure-1][8], Graphics.TOP|Graphics.LEFT);
                if(blinkState == 0)
                {
                    g.drawImage(overlays[1],centerX - (sprites[10].getWidth() >>1)+ anchorX[figure-1][8] +extraOffsetX[figure-1],
                        figureBaseY-sprites[10].getHeight() + anchorY[figure-1][8]+extraOffsetY[figure-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(overlays[1],centerX - (sprites[10].getWidth() >>1)+ anchorX[figure-1][8] +extraOffsetX[figure-1],
                        figureBaseY - sprites[10].getHeight() + anchorY[figure-1][8]+extraOffsetY[figure-1]+3,Graphics.TOP | Graphics.LEFT);
                }

                // Prop sprites[11] sits 26 px right of the body's left edge and 14 px above its
                // top.
                g.drawImage(sprites[11], centerX- (sprites[10].getWidth() >>1)+26,figureBaseY - sprites[10].getHeight()-14, 
                        Graphics.TOP|Graphics.LEFT);

                break;

            case 19:
            case 23:
                // Poses 19 and 23 use sprites[12] with anchor column 9 and no prop.
                g.drawImage(sprites[12],centerX, figureBaseY, Graphics.HCENTER|Graphics.BOTTOM);
                
                g.drawImage(overlays[0],centerX - (sprites[12].getWidth() >> 1)+ anchorX[figure-1][9],figureBaseY - sprites[12].getHeight()+ anchorY[figure-1][9], Graphics.TOP|Graphics.LEFT);

                if(blinkState == 0)
                {
                    g.drawImage(overlays[1],centerX - (sprites[12].getWidth() >>1)+ anchorX[figure-1][9] +extraOffsetX[figure-1],
                        figureBaseY - sprites[12].getHeight() + anchorY[figure-1][9]+extraOffsetY[figure-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(overlays[1],centerX - (sprites[12].getWidth() >>1)+ anchorX[figure-1][9] +extraOffsetX[figure-1],
                        figureBaseY - sprites[12].getHeight() + anchorY[figure-1][9]+extraOffsetY[figure-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                
                break;

            case 20:
            case 24:
                // Drawn before the body, so the body covers it wherever they overlap; moving this
                // call below the body would bring it to the front. Its position uses
                // sprites[13]'s size, not its own. With the example, it lands at (115, 189).
                g.drawImage(sprites[14], centerX- (sprites[13].getWidth() >>1)+15,figureBaseY - sprites[13].getHeight()-11, 
                        Graphics.TOP|Graphics.LEFT);

                // The overlays for this group use anchor column 10 and measure from this image,
                // not from sprites[14].
                g.drawImage(sprites[13],centerX, figureBaseY, Graphics.HCENTER|Graphics.BOTTOM);
                
                g.drawImage(overlays[0],centerX - (sprites[13].getWidth() >> 1)+ anchorX[figure-1][10],figureBaseY - sprites[13].getHeight()+ anchorY[figure-1][10], Graphics.TOP|Graphics.LEFT);

                if(blinkState == 0)
                {
                    g.drawImage(overlays[1],centerX - (sprites[13].getWidth() >>1)+ anchorX[figure-1][10] +extraOffsetX[figure-1],
                        figureBaseY - sprites[13].getHeight() + anchorY[figure-1][10]+extraOffsetY[figure-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(overlays[1],centerX - (sprites[13].getWidth() >>1)+ anchorX[figure-1][10] +extraOffsetX[figure-1],
                        figureBaseY - sprites[13].getHeight() + anchorY[figure-1][10]+extraOffsetY[figure-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                
                break;

            case 26:
            case 28:

                // Poses 26 to 43 draw only the body and the two overlays, each group with its own
                // body image and anchor column. Columns 11 to 18 map to sprites[15] to [22].
                g.drawImage(sprites[15], centerX, figureBaseY,
                        Graphics.HCENTER|Graphics.BOTTOM);

                g.drawImage(overlays[0],
                        centerX - (sprites[15].getWidth() >> 1)+ anchorX[figure-1][11],figureBaseY - sprites[15].getHeight()+ anchorY[figure-1][11], Graphics.TOP | Graphics.LEFT);
                
                
                if(blinkState == 0)
                {
                    g.drawImage(overlays[1],centerX - (sprites[15].getWidth() >>1)+ anchorX[figure-1][11] +extraOffsetX[figure-1],
                        figureBaseY - sprites[15].getHeight() + anchorY[figure-1][11]+extraOffsetY[figure-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(overlays[1],centerX - (sprites[15].getWidth() >>1)+ anchorX[figure-1][11] +extraOffsetX[figure-1],
                        figureBaseY - sprites[15].getHeight() + anchorY[figure-1][11]+extraOffsetY[figure-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                

                break;

            case 27:
            case 29:
                g.drawImage(sprites[16], centerX, figureBaseY,
                        Graphics.HCENTER|Graphics.BOTTOM);

                g.drawImage(overlays[0],
                        centerX - (sprites[16].getWidth() >> 1)+ anchorX[figure-1][12],figureBaseY - sprites[16].getHeight()+ anchorY[figure-1][12], Graphics.TOP | Graphics.LEFT);
                
                if(blinkState == 0)
                {
                    g.drawImage(overlays[1],centerX - (sprites[16].getWidth() >>1)+ anchorX[figure-1][12] +extraOffsetX[figure-1],
                            figureBaseY - sprites[16].getHeight() + anchorY[figure-1][12]+extraOffsetY[figure-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(overlays[1],centerX - (sprites[16].getWidth() >>1)+ anchorX[figure-1][12] +extraOffsetX[figure-1],
                            figureBaseY - sprites[16].getHeight() + anchorY[figure-1][12]+extraOffsetY[figure-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                
                break;
            case 30:
            case 32:
                g.drawImage(sprites[17], centerX, figureBaseY,
                        Graphics.HCENTER|Graphics.BOTTOM);

                g.drawImage(overlays[0],
                        centerX - (sprites[17].getWidth() >> 1)+ anchorX[figure-1][13],figureBaseY - sprites[17].getHeight()+ anchorY[figure-1][13], Graphics.TOP | Graphics.LEFT);
                
                if(blinkState == 0)
                {
                    g.drawImage(overlays[1],centerX - (sprites[17].getWidth() >>1)+ anchorX[figure-1][13] +extraOffsetX[figure-1],
                            figureBaseY - sprites[17].getHeight() + anchorY[figure-1][13]+extraOffsetY[figure-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(overlays[1],centerX - (sprites[17].getWidth() >>1)+ anchorX[figure-1][13] +extraOffsetX[figure-1],
                            figureBaseY - sprites[17].getHeight() + anchorY[figure-1][13]+extraOffsetY[figure-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                
                break;
            case 31:
            case 33:
                g.drawImage(sprites[18], centerX, figureBaseY,
                        Graphics.HCENTER|Graphics.BOTTOM);

                g.drawImage(overlays[0],
                        centerX - (sprites[18].getWidth() >> 1)+ anchorX[figure-1][14],figureBaseY - sprites[18].getHeight()+ anchorY[figure-1][14], Graphics.TOP | Graphics.LEFT);
                
                if(blinkState == 0)
                {
                    g.drawImage(overlays[1],centerX - (sprites[18].getWidth() >>1)+ anchorX[figure-1][14] +extraOffsetX[figure-1],
                            figureBaseY - sprites[18].getHeight() + anchorY[figure-1][14]+extraOffsetY[figure-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(overlays[1],centerX - (sprites[18].getWidth() >>1)+ anchorX[figure-1][14] +extraOffsetX[figure-1],
                            figureBaseY - sprites[18].getHeight() + anchorY[figure-1][14]+extraOffsetY[figure-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                
                break;
            case 34:
            case 36:
            case 38:


                g.drawImage(sprites[19], centerX, figureBaseY, 
                        Graphics.HCENTER|Graphics.BOTTOM);
                g.drawImage(overlays[0],centerX - (sprites[19].getWidth() >>1)+ anchorX[figure-1][15],figureBaseY - sprites[19].getHeight()+ anchorY[figure-1][15],
                        Graphics.TOP | Graphics.LEFT);


                if(blinkState == 0)
                {
                    g.drawImage(overlays[1],centerX - (sprites[19].getWidth() >>1)+ anchorX[figure-1][15] +extraOffsetX[figure-1],
                            figureBaseY - sprites[19].getHeight() + anchorY[figure-1][15]+extraOffsetY[figure-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(overlays[1],centerX - (sprites[19].getWidth() >>1)+ anchorX[figure-1][15] +extraOffsetX[figure-1],
                            figureBaseY - sprites[19].getHeight() + anchorY[figure-1][15]+extraOffsetY[figure-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                
                break;
            case 35:
            case 37:
            
            g.drawImage(sprites[20], centerX, figureBaseY, 
                        Graphics.HCENTER|Graphics.BOTTOM);
            g.drawImage(overlays[0],
            centerX - (sprites[20].getWidth() >>1)+ anchorX[figure-1][16],figureBaseY - sprites[20].getHeight()+ anchorY[figure-1][16],
                        Graphics.TOP | Graphics.LEFT);
            if(blinkState == 0)
            {
                g.drawImage(overlays[1],centerX - (sprites[20].getWidth() >>1)+ anchorX[figure-1][16] +extraOffsetX[figure-1],
                            figureBaseY - sprites[20].getHeight() + anchorY[figure-1][16]+extraOffsetY[figure-1],Graphics.TOP | Graphics.LEFT);
            }
            else
            {
                g.drawImage(overlays[1],centerX - (sprites[20].getWidth() >>1)+ anchorX[figure-1][16] +extraOffsetX[figure-1],
                            figureBaseY - sprites[20].getHeight() + anchorY[figure-1][16]+extraOffsetY[figure-1]+3,Graphics.TOP | Graphics.LEFT);
            }
            break;
            case 39:
            case 41:
            case 43:
                g.drawImage(sprites[21], centerX, figureBaseY, 
                        Graphics.HCENTER|Graphics.BOTTOM);
                g.drawImage(overlays[0],
                centerX - (sprites[21].getWidth() >>1)+ anchorX[figure-1][17],figureBaseY - sprites[21].getHeight()+ anchorY[figure-1][17],
                        Graphics.TOP | Graphics.LEFT);
                if(blinkState == 0)
                {
                    g.drawImage(overlays[1],centerX - (sprites[21].getWidth() >>1)+ anchorX[figure-1][17] +extraOffsetX[figure-1],
                            figureBaseY - sprites[21].getHeight() + anchorY[figure-1][17]+extraOffsetY[figure-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(overlays[1],centerX - (sprites[21].getWidth() >>1)+ anchorX[figure-1][17] +extraOffsetX[figure-1],
                            figureBaseY - sprites[21].getHeight() + anchorY[figure-1][17]+extraOffsetY[figure-1]+3,Graphics.TOP | Graphics.LEFT);
                }
               
                break;
            case 40:
            case 42:
                g.drawImage(sprites[22], centerX, figureBaseY, 
                        Graphics.HCENTER|Graphics.BOTTOM);
                g.drawImage(overlays[0],centerX - (sprites[22].getWidth() >>1)+anchorX[figure-1][18],
                        figureBaseY - sprites[22].getHeight()+ anchorY[figure-1][18],Graphics.TOP | Graphics.LEFT);
                if(blinkState == 0)
                {
                    g.drawImage(overlays[1],centerX - (sprites[22].getWidth() >>1)+ anchorX[figure-1][18] +extraOffsetX[figure-1],
                            figureBaseY - sprites[22].getHeight() + anchorY[figure-1][18]+extraOffsetY[figure-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(overlays[1],centerX - (sprites[22].getWidth() >>1)+ anchorX[figure-1][18] +extraOffsetX[figure-1],
                            figureBaseY - sprites[22].getHeight() + anchorY[figure-1][18]+extraOffsetY[figure-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                break;
            // Poses outside 0 to 43 draw nothing; every value from 0 to 43 has a case above.
            default:
                break;
        }
    }

    // Draws the body sprite for the pose, then the two overlays placed by the figure's anchor tables.
    private void drawFigure(Graphics graphics, Image[] sprites, Image[] overlays, int centerX, int pose, int figure) {
        // Used for dancers 0 to 3 (figures 1 to 4) with 24-frame body sets. It reads sprites 0 to
        // 23 and anchor columns 0 to 17, one column fewer than drawPose, because poses 19 and 23
        // share column 7 with 17, 21 and 25.
        switch (pose) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 8:
                // The body uses anchor 33 (HCENTER | BOTTOM), so its feet sit on figureBaseY centred on
                // centerX. The overlays use 20 (TOP | LEFT), so they are placed from the body's
                // top-left corner, which is (centerX - width / 2, figureBaseY - height).
                graphics.drawImage(sprites[0], centerX, figureBaseY, 33);
                // figure is 1-based: figure 0 or a figure past the table length throws
                // ArrayIndexOutOfBoundsException. Worked example: width 40, height 60, centerX
                // 120, figureBaseY 200, anchor (5, 8) puts the overlay's top-left at (105, 148). For an
                // odd width such as 41, width / 2 truncates to 20.
                graphics.drawImage(overlays[0], centerX - sprites[0].getWidth() / 2 + anchorX[figure - 1][0], figureBaseY - sprites[0].getHeight() + anchorY[figure - 1][0], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[0].getWidth() / 2 + anchorX[figure - 1][0] + extraOffsetX[figure - 1], figureBaseY - sprites[0].getHeight() + anchorY[figure - 1][0] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[0].getWidth() / 2 + anchorX[figure - 1][0] + extraOffsetX[figure - 1], figureBaseY - sprites[0].getHeight() + anchorY[figure - 1][0] + extraOffsetY[figure - 1] + 3, 20);
                }
                break;
            case 1:
            case 5:
                graphics.drawImage(sprites[1], centerX, figureBaseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[1].getWidth() / 2, figureBaseY - sprites[1].getHeight() + anchorY[figure - 1][1], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[1].getWidth() / 2 + anchorX[figure - 1][1] + extraOffsetX[figure - 1], figureBaseY - sprites[1].getHeight() + anchorY[figure - 1][1] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[1].getWidth() / 2 + anchorX[figure - 1][1] + extraOffsetX[figure - 1], figureBaseY - sprites[1].getHeight() + anchorY[figure - 1][1] + extraOffsetY[figure - 1], 20);
                }
                break;
            case 3:
            case 7:
                // Poses 3 and 7 use sprites[2] with anchor column 2.
                graphics.drawImage(sprites[2], centerX, figureBaseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[2].getWidth() / 2 + anchorX[figure - 1][2], figureBaseY - sprites[2].getHeight() + anchorY[figure - 1][2], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[2].getWidth() / 2 + anchorX[figure - 1][2] + extraOffsetX[figure - 1], figureBaseY - sprites[2].getHeight() + anchorY[figure - 1][2] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[2].getWidth() / 2 + anchorX[figure - 1][2] + extraOffsetX[figure - 1], figureBaseY - sprites[2].getHeight() + anchorY[figure - 1][2] + extraOffsetY[figure - 1] + 3, 20);
                }
                break;
            case 9:
            case 11:
                graphics.drawImage(sprites[3], centerX, figureBaseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[3].getWidth() / 2 + anchorX[figure - 1][3], figureBaseY - sprites[3].getHeight() + anchorY[figure - 1][3], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[3].getWidth() / 2 + anchorX[figure - 1][3] + extraOffsetX[figure - 1], figureBaseY - sprites[3].getHeight() + anchorY[figure - 1][3] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[3].getWidth() / 2 + anchorX[figure - 1][3] + extraOffsetX[figure - 1], figureBaseY - sprites[3].getHeight() + anchorY[figure - 1][3] + extraOffsetY[figure - 1] + 3, 20);
                }
                // Prop sprites[4] sits 41 px right and 11 px above the body's top-left, drawn last
                // so it covers the face.
                graphics.drawImage(sprites[4], centerX - sprites[3].getWidth() / 2 + 36 + 5, figureBaseY - sprites[3].getHeight() - 21 + 10, 20);
                break;
            case 10:
            case 12:
                // Poses 10 and 12 have their own body, sprites[5], where drawPose instead reuses
                // its body for poses 9 and 11 raised 2 px.
                graphics.drawImage(sprites[5], centerX, figureBaseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[5].getWidth() / 2 + anchorX[figure - 1][4], figureBaseY - sprites[5].getHeight() + anchorY[figure - 1][4], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[5].getWidth() / 2 + anchorX[figure - 1][4] + extraOffsetX[figure - 1], figureBaseY - sprites[5].getHeight() + anchorY[figure - 1][4] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[5].getWidth() / 2 + anchorX[figure - 1][4] + extraOffsetX[figure - 1], figureBaseY - sprites[5].getHeight() + anchorY[figure - 1][4] + extraOffsetY[figure - 1] + 3, 20);
                }
                // Prop sprites[6] sits 31 px right and 5 px above the body's top-left, from 25 +
                // 10 - 4 and -17 + 8 + 4.
                graphics.drawImage(sprites[6], centerX - sprites[5].getWidth() / 2 + 25 + 10 - 4, figureBaseY - sprites[5].getHeight() - 17 + 8 + 4, 20);
                break;
            case 13:
            case 15:
                // Poses 13 and 15 use sprites[7] with anchor column 5.
                graphics.drawImage(sprites[7], centerX, figureBaseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[7].getWidth() / 2 + anchorX[figure - 1][5], figureBaseY - sprites[7].getHeight() + anchorY[figure - 1][5], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[7].getWidth() / 2 + anchorX[figure - 1][5] + extraOffsetX[figure - 1], figureBaseY - sprites[7].getHeight() + anchorY[figure - 1][5] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[7].getWidth() / 2 + anchorX[figure - 1][5] + extraOffsetX[figure - 1], figureBaseY - sprites[7].getHeight() + anchorY[figure - 1][5] + extraOffsetY[figure - 1] + 3, 20);
                }
                // Prop sprites[8] sits 9 px left and 23 px above the body's top-left.
                graphics.drawImage(sprites[8], centerX - sprites[7].getWidth() / 2 - 9, figureBaseY - sprites[7].getHeight() - 23, 20);
                break;
            case 14:
            case 16:
                // The body is raised 2 px. The overlay and prop offsets below still measure from
                // figureBaseY - height.
                graphics.drawImage(sprites[9], centerX, figureBaseY - 2, 33);
                graphics.drawImage(overlays[0], centerX - sprites[9].getWidth() / 2 + anchorX[figure - 1][6], figureBaseY - sprites[9].getHeight() + anchorY[figure - 1][6], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[9].getWidth() / 2 + anchorX[figure - 1][6] + extraOffsetX[figure - 1], figureBaseY - sprites[9].getHeight() + anchorY[figure - 1][6] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[9].getWidth() / 2 + anchorX[figure - 1][6] + extraOffsetX[figure - 1], figureBaseY - sprites[9].getHeight() + anchorY[figure - 1][6] + extraOffsetY[figure - 1] + 3, 20);
                }
                // Prop sprites[10] sits 5 px right and 18 px above figureBaseY minus the body
                // height, measured from the unraised position.
                graphics.drawImage(sprites[10], centerX - sprites[9].getWidth() / 2 + 5, figureBaseY - sprites[9].getHeight() - 18, 20);
                break;
            case 17:
            case 19:
            case 21:
            case 23:
            case 25:
                // Five poses share sprites[11] and anchor column 7, with no prop.
                graphics.drawImage(sprites[11], centerX, figureBaseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[11].getWidth() / 2 + anchorX[figure - 1][7], figureBaseY - sprites[11].getHeight() + anchorY[figure - 1][7], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[11].getWidth() / 2 + anchorX[figure - 1][7] + extraOffsetX[figure - 1], figureBaseY - sprites[11].getHeight() + anchorY[figure - 1][7] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[11].getWidth() / 2 + anchorX[figure - 1][7] + extraOffsetX[figure - 1], figureBaseY - sprites[11].getHeight() + anchorY[figure - 1][7] + extraOffsetY[figure - 1] + 3, 20);
                }
                break;
            case 18:
            case 22:
                // Poses 18 and 22 use sprites[12] with anchor column 8.
                graphics.drawImage(sprites[12], centerX, figureBaseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[12].getWidth() / 2 + anchorX[figure - 1][8], figureBaseY - sprites[12].getHeight() + anchorY[figure - 1][8], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[12].getWidth() / 2 + anchorX[figure - 1][8] + extraOffsetX[figure - 1], figureBaseY - sprites[12].getHeight() + anchorY[figure - 1][8] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[12].getWidth() / 2 + anchorX[figure - 1][8] + extraOffsetX[figure - 1], figureBaseY - sprites[12].getHeight() + anchorY[figure - 1][8] + extraOffsetY[figure - 1] + 3, 20);
                }
                // Prop sprites[13] sits 35 px right and 10 px above the body's top-left.
                graphics.drawImage(sprites[13], centerX - sprites[12].getWidth() / 2 + 35, figureBaseY - sprites[12].getHeight() - 10, 20);
                break;
            case 20:
            case 24:
                // Poses 20 and 24 use sprites[14] with anchor column 9.
                graphics.drawImage(sprites[14], centerX, figureBaseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[14].getWidth() / 2 + anchorX[figure - 1][9], figureBaseY - sprites[14].getHeight() + anchorY[figure - 1][9], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[14].getWidth() / 2 + anchorX[figure - 1][9] + extraOffsetX[figure - 1], figureBaseY - sprites[14].getHeight() + anchorY[figure - 1][9] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[14].getWidth() / 2 + anchorX[figure - 1][9] + extraOffsetX[figure - 1], figureBaseY - sprites[14].getHeight() + anchorY[figure - 1][9] + extraOffsetY[figure - 1] + 3, 20);
                }
                // Prop sprites[15] sits 13 px right and 10 px above the body's top-left.
                graphics.drawImage(sprites[15], centerX - sprites[14].getWidth() / 2 + 13, figureBaseY - sprites[14].getHeight() - 10, 20);
                break;
            case 26:
            case 28:
                // From here on, each pair or triple of poses draws one body, sprites[16] to
                // sprites[23], with anchor columns 10 to 17 and no prop.
                graphics.drawImage(sprites[16], centerX, figureBaseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[16].getWidth() / 2 + anchorX[figure - 1][10], figureBaseY - sprites[16].getHeight() + anchorY[figure - 1][10], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[16].getWidth() / 2 + anchorX[figure - 1][10] + extraOffsetX[figure - 1], figureBaseY - sprites[16].getHeight() + anchorY[figure - 1][10] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[16].getWidth() / 2 + anchorX[figure - 1][10] + extraOffsetX[figure - 1], figureBaseY - sprites[16].getHeight() + anchorY[figure - 1][10] + extraOffsetY[figure - 1] + 3, 20);
                }
                break;
            case 27:
            case 29:
                graphics.drawImage(sprites[17], centerX, figureBaseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[17].getWidth() / 2 + anchorX[figure - 1][11], figureBaseY - sprites[17].getHeight() + anchorY[figure - 1][11], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[17].getWidth() / 2 + anchorX[figure - 1][11] + extraOffsetX[figure - 1], figureBaseY - sprites[17].getHeight() + anchorY[figure - 1][11] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[17].getWidth() / 2 + anchorX[figure - 1][11] + extraOffsetX[figure - 1], figureBaseY - sprites[17].getHeight() + anchorY[figure - 1][11] + extraOffsetY[figure - 1] + 3, 20);
                }
                break;
            case 30:
            case 32:
                graphics.drawImage(sprites[18], centerX, figureBaseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[18].getWidth() / 2 + anchorX[figure - 1][12], figureBaseY - sprites[18].getHeight() + anchorY[figure - 1][12], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[18].getWidth() / 2 + anchorX[figure - 1][12] + extraOffsetX[figure - 1], figureBaseY - sprites[18].getHeight() + anchorY[figure - 1][12] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[18].getWidth() / 2 + anchorX[figure - 1][12] + extraOffsetX[figure - 1], figureBaseY - sprites[18].getHeight() + anchorY[figure - 1][12] + extraOffsetY[figure - 1] + 3, 20);
                }
                break;
            case 31:
            case 33:
                graphics.drawImage(sprites[19], centerX, figureBaseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[19].getWidth() / 2 + anchorX[figure - 1][13], figureBaseY - sprites[19].getHeight() + anchorY[figure - 1][13], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[19].getWidth() / 2 + anchorX[figure - 1][13] + extraOffsetX[figure - 1], figureBaseY - sprites[19].getHeight() + anchorY[figure - 1][13] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[19].getWidth() / 2 + anchorX[figure - 1][13] + extraOffsetX[figure - 1], figureBaseY - sprites[19].getHeight() + anchorY[figure - 1][13] + extraOffsetY[figure - 1] + 3, 20);
                }
                break;
            case 34:
            case 36:
            case 38:
                graphics.drawImage(sprites[20], centerX, figureBaseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[20].getWidth() / 2 + anchorX[figure - 1][14], figureBaseY - sprites[20].getHeight() + anchorY[figure - 1][14], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[20].getWidth() / 2 + anchorX[figure - 1][14] + extraOffsetX[figure - 1], figureBaseY - sprites[20].getHeight() + anchorY[figure - 1][14] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[20].getWidth() / 2 + anchorX[figure - 1][14] + extraOffsetX[figure - 1], figureBaseY - sprites[20].getHeight() + anchorY[figure - 1][14] + extraOffsetY[figure - 1] + 3, 20);
                }
                break;
            case 35:
            case 37:
                graphics.drawImage(sprites[21], centerX, figureBaseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[21].getWidth() / 2 + anchorX[figure - 1][15], figureBaseY - sprites[21].getHeight() + anchorY[figure - 1][15], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[21].getWidth() / 2 + anchorX[figure - 1][15] + extraOffsetX[figure - 1], figureBaseY - sprites[21].getHeight() + anchorY[figure - 1][15] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[21].getWidth() / 2 + anchorX[figure - 1][15] + extraOffsetX[figure - 1], figureBaseY - sprites[21].getHeight() + anchorY[figure - 1][15] + extraOffsetY[figure - 1] + 3, 20);
                }
                break;
            case 39:
            case 41:
            case 43:
                graphics.drawImage(sprites[22], centerX, figureBaseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[22].getWidth() / 2 + anchorX[figure - 1][16], figureBaseY - sprites[22].getHeight() + anchorY[figure - 1][16], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[22].getWidth() / 2 + anchorX[figure - 1][16] + extraOffsetX[figure - 1], figureBaseY - sprites[22].getHeight() + anchorY[figure - 1][16] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[22].getWidth() / 2 + anchorX[figure - 1][16] + extraOffsetX[figure - 1], figureBaseY - sprites[22].getHeight() + anchorY[figure - 1][16] + extraOffsetY[figure - 1] + 3, 20);
                }
                break;
            case 40:
            case 42:
                // The last group reads sprites[23] and anchor column 17, so this method needs 24
                // body frames and 18 anchor columns per row.
                graphics.drawImage(sprites[23], centerX, figureBaseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[23].getWidth() / 2 + anchorX[figure - 1][17], figureBaseY - sprites[23].getHeight() + anchorY[figure - 1][17], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[23].getWidth() / 2 + anchorX[figure - 1][17] + extraOffsetX[figure - 1], figureBaseY - sprites[23].getHeight() + anchorY[figure - 1][17] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[23].getWidth() / 2 + anchorX[figure - 1][17] + extraOffsetX[figure - 1], figureBaseY - sprites[23].getHeight() + anchorY[figure - 1][17] + extraOffsetY[figure - 1] + 3, 20);
                }
                break;
        }
    }
}
