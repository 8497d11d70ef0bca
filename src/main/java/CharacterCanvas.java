import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;

/**
 * Game canvas that holds the image references and play state; the screen size is taken from the
 * midlet once, at construction.
 */
final class CharacterCanvas extends Canvas {

	HouseFull2 game;

	Image background;

	Image headImage;

	boolean paused = false;

	Image bannerOne;

	Image ballImage;

	boolean paused2;

	Image bar1;

	Image bar2;

	private int screenWidth;

	private int screenHeight;

	private boolean exitRequested = false;

	private Random random = new Random();

	private int handIndex;

	private int menuIndex;

	private int ballSpawnIndex;

	private int animX;

	private int animY;

	private int animFrame;

	private int animSpeed;

	int score;

	private int baseY2 = 115;

	private int baseX = 55;

	private int[] bounceX = new int[4];

	private int[] bounceY = new int[4];

	private int fadeLevel;

	private int energy;

	private int bonus2;

	private int combo;

	private int delayCounter;

	private int bigStreaks;

	int round;

	private int scrollLimit = 2550;

	private int extra;

	Image leftScroll;

	Image manRight;

	private int[] columnWidths = { 41, 21, 61, 81, 41, 41, 81, 21, 86, 61, 61,
			41, 41, 21, 81, 41, 61, 46, 21, 61, 81, 41, 81, 21, 86, 61, 61, 41,
			41, 21, 41, 61, 49, 61, 81, 41, 41, 61, 21, 81, 81, 46, 26, 86, 41,
			25, 61, 45, 81, 21, 41, 21, 86, 41, 61, 81, 21, 29 };

	private int meterWidth = 160;

	Image[] ballImages;

	Image[] flashFrames;

	Image[] bodyFrames;

	Image[] playerFrames;

	private Image[] extraFrames;

	Image marker1;

	Image bingoIcon;

	Image cursorImage;

	Image flashB;

	Image holdTail;

	Image crossImage;

	Image[] cardFrames;

	Image[] letterImages;

	private int[] baseValues;

	private int[] currentValues;

	/**
	 * Strictly ascending from 0 up to 2150, which is below scrollLimit; it holds 58 entries, the
	 * same count as columnWidths.
	 */
	private int[] levelDelays = { 0, 30, 60, 90, 120, 145, 175, 200, 250, 320,
			360, 390, 430, 465, 495, 520, 550, 595, 685, 715, 735, 755, 790,
			810, 845, 925, 955, 980, 995, 1010, 1040, 1070, 1090, 1210, 1240,
			1270, 1300, 1330, 1355, 1380, 1410, 1430, 1500, 1575, 1650, 1680,
			1750, 1770, 1840, 1870, 1900, 1925, 1950, 2030, 2060, 2080, 2100,
			2150 };

	private int[] cardPositions;

	private int[] buttonX;

	private int[] buttonY;

	private int[] extraOffsetX;

	private int[] extraOffsetY;

	private int[][] anchorX;

	private int[][] anchorY;

	int firstLane;

	int menuSelection;

	private int animA;

	private int animB;

	private int baseY;

	private int leftX;

	private int rightX;

	Image countdownTwo;

	private int phaseOne;

	private int levelIndex;

	private int lastTapTime;

	private int gestureState;

	private int blinkState;

	private int eighthTimer;

	private int ballCount;

	Image arrowImage;

	private int drawStep;

	Image coinImage;

	Image[] arrows;

	Image imageLevelUp;

	Image helpImage;

	private int dragStartX;

	private int dragStartY;

	private int hitY;

	int state;

	int bgIndex;

	private int lastX;

	public CharacterCanvas(HouseFull2 midlet) {

		buttonX = new int[4];

		buttonY = new int[4];

		extraOffsetX = (new int[] { 26, 21, 25, 25, 37, 42, 54, 24 });

		extraOffsetY = (new int[] { 70, 71, 73, 70, 67, 66, 67, 73 });

		// Eight rows, as many as extraOffsetX and extraOffsetY have entries. The first four rows
		// are identical with 18 values each, and the last four have 19.
		anchorX = (new int[][] {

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
				10 } });

		// Rows pair with anchorX by row; the row lengths match anchorX except row 4, which has one
		// entry fewer here.
		anchorY = (new int[][] {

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
				-33, -69, -69, -69, -69 } });

		game = midlet;
		// Copied once, so later size changes are not seen through these fields.
		screenWidth = game.screenWidth;
		screenHeight = game.screenHeight;
	}

	public final void update() {
		game.menu.update();
		resetScreen();
	}

	/**
	 * Only drops references, so memory comes back only for images nothing else still refers to.
	 * The gc call is a request, and any exception is just logged.
	 */
	private void releaseImages() {
		try {

			background = null;

			headImage = null;

			bannerOne = null;

			ballImage = null;

			ballImage = null;

			bar1 = null;

			bar2 = null;

			leftScroll = null;

			manRight = null;

			ballImages = null;

			flashFrames = null;

			bodyFrames = null;

			playerFrames = null;

			marker1 = null;

			bingoIcon = null;

			cursorImage = null;

			flashB = null;

			holdTail = null;

			crossImage = null;

			cardFrames = null;

			letterImages = null;

			arrows = null;

			arrowImage = null;

			countdownTwo = null;

			coinImage = null;

			imageLevelUp = null;

			helpImage = null;

			System.gc();
		} catch (Exception _ex) {
			System.out.println((new StringBuffer("Error in image loading"))
					.append(_ex).toString());
		}
	}

	public final void showNotify() {
		repaint();
		update();
		// A pause set by hideNotify survives the return to the screen unless an exit was requested
		// first.
		if (exitRequested) {
			paused = false;
		}
		// Cleared on every show, so a request applies to one return only.
		exitRequested = false;
		// Resume the music only when sound is enabled in the menu
		if (game.menu.menuLabels[2] == "Sound On") {
			try {
				game.player.start();
			} catch (MediaException e) {
				e.printStackTrace();
			}
		}
	}

	public final void hideNotify() {
		// If stop throws, paused is not set and no repaint is requested.
		try {
			game.player.stop();
			paused = true;
			repaint();
			paused2 = false;
		} catch (MediaException e) {
			e.printStackTrace();
		}
	}

}
