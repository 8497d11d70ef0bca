import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas holding counters, layout positions and per-column arrays. reset() returns them to their
 * start values, and the two draw helpers render numbers from digit images.
 */
final class CharacterCanvas extends Canvas
{
    private int screenWidth;
    int score;
    private int cursorCol;
    int state;
    private int bonus;
    private int hitY;
    private int dragStartX;
    private int dragStartY;
    private int niceCount;
    private int tapCount;
    private int eighthTimer;
    private int ballCount;
    private int drawStep;
    boolean active;
    private int animX;
    private int animY;
    private int animSpeed;
    private int[] bounceX = new int[4];
    private int[] bounceY = new int[4];
    private int fadeLevel;
    private int energy;
    private int bonus2;
    private int combo;
    private int delayCounter;
    private int bigStreaks;
    private int extra;
    Image headImage;
    private Image[] digitImages;
    private int[] baseValues;
    private int[] currentValues;
    private int[] levelDelays;
    private int[] cardPositions;
    private int[] buttonX;
    private int[] buttonY;
    private int animA;
    private int animB;
    private int baseY;
    private int leftX;
    private int rightX;
    private int phaseOne;
    private int levelIndex;
    private int lastTapTime;
    private int gestureState;
    private int blinkState;

    // Draws 300 * bigStreaks centred at y = 120, one digit image per place, 26 pixels apart
    private void drawTopNumber(Graphics g)
    {
        // 300 * bigStreaks is recomputed in every test. Only products from 0 to 99,999,999 are
        // drawn; a negative product, or one of 100,000,000 or more, matches no branch and draws
        // nothing. bigStreaks up to 333,333 still fits, since 333,333 * 300 = 99,999,900.
        // digitImages must hold the images for digits 0 to 9 at indices 0 to 9.
        if(300 * bigStreaks >= 0 && 300 * bigStreaks <= 9)   
            {
                g.drawImage(digitImages[300 * bigStreaks] , screenWidth / 2, 120, Graphics.HCENTER | Graphics.TOP);
            }
            else if (300 * bigStreaks >= 10 && 300 * bigStreaks <= 99)
            {
                // Each digit image is anchored at its horizontal centre, with neighbours 26 pixels
                // apart. An n-digit number therefore spans offsets from -(n - 1) * 13 to +(n - 1)
                // * 13 around screenWidth / 2. With an odd count the middle digit sits on the
                // centre line; with an even count the two middle digits sit 13 pixels either side
                // of it.
                g.drawImage(digitImages[300 * bigStreaks / 10] , screenWidth / 2 - 13, 120, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[300 * bigStreaks - ((300 * bigStreaks / 10) * 10)] , screenWidth / 2 + 13, 120, Graphics.HCENTER | Graphics.TOP);
            }
            else if (300 * bigStreaks >= 100 && 300 * bigStreaks <= 999)
            {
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
                // drawn. The ones-digit index on line 79 subtracts temp * 10, so it relies on this
                // reassignment happening first. Example: 1500 gives 1, 5, 0, 0 at offsets -39,
                // -13, +13, +39.
                temp = (300 * bigStreaks - ((300 * bigStreaks / 1000) * 1000) - ((300 * bigStreaks - ((300 * bigStreaks / 1000) * 1000)) / 100) * 100) / 10;
                g.drawImage(digitImages[temp] , screenWidth / 2 + 13, 120, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[300 * bigStreaks - (300 * bigStreaks / 1000) * 1000 - ((300 * bigStreaks - ((300 * bigStreaks / 1000) * 1000)) / 100) * 100 - temp * 10] , screenWidth / 2 + 39, 120, Graphics.HCENTER | Graphics.TOP);
            }
            else if (300 * bigStreaks >= 10000 && 300 * bigStreaks <= 99999)
            {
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
                // Each digit is found by subtracting the higher places already found and dividing
                // by the next power of ten. Example: 123456 gives digit0 = 1, digit1 = (123456 -
                // 100000) / 10000 = 2, and so on down to digit5 = 6.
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
        // A score outside 0 to 99,999,999 matches no branch and draws nothing. Every index used
        // here is a single digit, so digitImages needs at least 10 entries.
        if(score >= 0 && score <= 9)   
            {
                g.drawImage(digitImages[score] , screenWidth / 2, 210, Graphics.HCENTER | Graphics.TOP);
            }
            else if (score >= 10 && score <= 99)
            {
                g.drawImage(digitImages[score / 10] , screenWidth / 2 - 13, 210, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[score - ((score / 10) * 10)] , screenWidth / 2 + 13, 210, Graphics.HCENTER | Graphics.TOP);
            }
            else if (score >= 100 && score <= 999)
            {
                g.drawImage(digitImages[score / 100] , screenWidth / 2 - 26, 210, Graphics.HCENTER | Graphics.TOP);
                int temp = ((score - ((score / 100) * 100)) / 10);
                g.drawImage(digitImages[temp] , screenWidth / 2, 210, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[score - ((score / 100) * 100) - temp * 10] , screenWidth / 2 + 26, 210, Graphics.HCENTER | Graphics.TOP);
            }
            else if (score >= 1000 && score <= 9999)
            {
                g.drawImage(digitImages[score / 1000] , screenWidth / 2 - 39, 210, Graphics.HCENTER | Graphics.TOP);
                int temp = (score - ((score / 1000) * 1000)) / 100;
                g.drawImage(digitImages[temp] , screenWidth / 2 - 13, 210, Graphics.HCENTER | Graphics.TOP);
                // temp is overwritten here with the tens digit after the hundreds digit has been
                // drawn. The ones-digit index on line 171 subtracts temp * 10, so it relies on
                // this reassignment happening first. Example: a score of 2047 gives 2, 0, 4, 7.
                temp = (score - ((score / 1000) * 1000) - ((score - ((score / 1000) * 1000)) / 100) * 100) / 10;
                g.drawImage(digitImages[temp] , screenWidth / 2 + 13, 210, Graphics.HCENTER | Graphics.TOP);
                g.drawImage(digitImages[score - (score / 1000) * 1000 - ((score - ((score / 1000) * 1000)) / 100) * 100 - temp * 10] , screenWidth / 2 + 39, 210, Graphics.HCENTER | Graphics.TOP);
            }
            else if (score >= 10000 && score <= 99999)
            {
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
                // Each digit is found by subtracting the higher places already found and dividing
                // by the next power of ten. Example: a score of 654321 gives digit0 = 6, digit1 =
                // (654321 - 600000) / 10000 = 5, and so on down to digit5 = 1.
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
     * active, headImage and digitImages are not touched here. columnWidths and baseValues must be
     * set before the first call. The three per-column arrays are replaced by new ones on every
     * call, so anything still holding an old array keeps seeing the old values.
     */
    public final void reset()
    {
        this.baseY = 300;
        // leftX and rightX sit at one quarter and three quarters of the width, using integer
        // division. A 240-pixel screen gives 60 and 60 + 120 = 180.
        this.leftX = this.screenWidth / 4;
        this.rightX = this.screenWidth / 4 + this.screenWidth / 2;
        
        this.phaseOne = 0;
        this.levelIndex = 0;
        this.lastTapTime = 0;
        this.gestureState = 0;
        this.blinkState = 0;
        
        this.bonus = 0;
        this.cursorCol = 0;
        this.animX = 0;
        this.animY = 0;
        this.animSpeed = 0;
        this.fadeLevel = 0;
        // Apart from baseY and the two x positions, energy is the only value here that restarts
        // above zero; every other counter restarts at 0.
        this.energy = 50;
        this.bonus2 = 0;
        this.combo = 0;
        this.delayCounter = 0;
        this.bigStreaks = 0;
        
        this.dragStartX = 0;
        this.dragStartY = 0;
        
        this.niceCount = 0;
        this.tapCount = 0;
        this.eighthTimer = 0;
    	this.ballCount = 0;
    	this.drawStep = 0;
        
        this.extra = 0;
        this.hitY = 0;
        
        this.animA = 0;
        this.animB = 0;
        
        // bounceX has 4 entries, so this loop also writes buttonX[0..3] and buttonY[0..3]. reset()
        // never creates those two arrays, so both must already exist with at least 4 entries
        // before it is called.
        for (int index = 0; index < this.bounceX.length; index++)
        {
            this.bounceX[index] = 0;
            this.bounceY[index] = 0;
            this.buttonX[index] = 0;
            this.buttonY[index] = 0;
        }
        
        // The loop below runs over currentValues, which is sized from columnWidths, and uses the
        // same index into baseValues, levelDelays and cardPositions. So baseValues must have at
        // least as many entries as columnWidths, or an ArrayIndexOutOfBoundsException is thrown.
        // Any extra baseValues entries leave their levelDelays slots at 0.
        this.currentValues = new int[this.columnWidths.length];
        this.levelDelays = new int[this.baseValues.length];
        this.cardPositions = new int[this.baseValues.length];
        for (int index = 0; index < this.currentValues.length; index++)
        {
            this.currentValues[index] = this.columnWidths[index];
            // levelDelays starts 20 above each base value, so a base of 40 gives 60. currentValues
            // takes a copy of each columnWidths entry, so later changes to currentValues leave
            // columnWidths unchanged.
            this.levelDelays[index] = this.baseValues[index] + 20;
            this.cardPositions[index] = 0;
        }
    }
}
