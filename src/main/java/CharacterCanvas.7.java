import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas that draws a character figure from a body sprite plus two overlay images. Each figure has
 * its own row of anchor offsets, so several figures can share the same sprite set.
 */
final class CharacterCanvas extends Canvas {
    int score;
    boolean paused2;

    // Draws the body sprite for the pose, then the two overlays placed by the figure's anchor tables.
    private void drawFigure(Graphics graphics, Image[] sprites, Image[] overlays, int centerX, int pose, int figure) {
        // Poses are grouped by which body sprite they use. A pose outside 0..43 matches no case
        // and draws nothing. Within each group the anchor column (0..17) is fixed, so anchorX and
        // anchorY rows need at least 18 columns. The sprites array needs at least 24 entries and
        // overlays at least 2.
        switch (pose) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 8:
                // The body uses anchor 33 (HCENTER | BOTTOM), so its feet sit on baseY centred on
                // centerX. The overlays use 20 (TOP | LEFT), so they are placed from the body's
                // top-left corner, which is (centerX - width / 2, baseY - height).
                graphics.drawImage(sprites[0], centerX, baseY, 33);
                // figure is 1-based: figure 0 or a figure past the table length throws
                // ArrayIndexOutOfBoundsException. Worked example: width 40, height 60, centerX
                // 120, baseY 200, anchor (5, 8) puts the overlay's top-left at (105, 148). For an
                // odd width such as 41, width / 2 truncates to 20.
                graphics.drawImage(overlays[0], centerX - sprites[0].getWidth() / 2 + anchorX[figure - 1][0], baseY - sprites[0].getHeight() + anchorY[figure - 1][0], 20);
                // The second overlay is placed relative to the first by the figure's
                // extraOffsetX/extraOffsetY. Any nonzero blinkState drops it 3 px lower; zero
                // keeps it at the anchored position.
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[0].getWidth() / 2 + anchorX[figure - 1][0] + extraOffsetX[figure - 1], baseY - sprites[0].getHeight() + anchorY[figure - 1][0] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[0].getWidth() / 2 + anchorX[figure - 1][0] + extraOffsetX[figure - 1], baseY - sprites[0].getHeight() + anchorY[figure - 1][0] + extraOffsetY[figure - 1] + 3, 20);
                }
                break;
            case 1:
            case 5:
                // In this group the first overlay takes only the vertical anchor, so it sits flush
                // with the body's left edge. Both blinkState branches draw the second overlay at
                // the same spot.
                graphics.drawImage(sprites[1], centerX, baseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[1].getWidth() / 2, baseY - sprites[1].getHeight() + anchorY[figure - 1][1], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[1].getWidth() / 2 + anchorX[figure - 1][1] + extraOffsetX[figure - 1], baseY - sprites[1].getHeight() + anchorY[figure - 1][1] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[1].getWidth() / 2 + anchorX[figure - 1][1] + extraOffsetX[figure - 1], baseY - sprites[1].getHeight() + anchorY[figure - 1][1] + extraOffsetY[figure - 1], 20);
                }
                break;
            case 3:
            case 7:
                graphics.drawImage(sprites[2], centerX, baseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[2].getWidth() / 2 + anchorX[figure - 1][2], baseY - sprites[2].getHeight() + anchorY[figure - 1][2], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[2].getWidth() / 2 + anchorX[figure - 1][2] + extraOffsetX[figure - 1], baseY - sprites[2].getHeight() + anchorY[figure - 1][2] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[2].getWidth() / 2 + anchorX[figure - 1][2] + extraOffsetX[figure - 1], baseY - sprites[2].getHeight() + anchorY[figure - 1][2] + extraOffsetY[figure - 1] + 3, 20);
                }
                break;
            case 9:
            case 11:
                graphics.drawImage(sprites[3], centerX, baseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[3].getWidth() / 2 + anchorX[figure - 1][3], baseY - sprites[3].getHeight() + anchorY[figure - 1][3], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[3].getWidth() / 2 + anchorX[figure - 1][3] + extraOffsetX[figure - 1], baseY - sprites[3].getHeight() + anchorY[figure - 1][3] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[3].getWidth() / 2 + anchorX[figure - 1][3] + extraOffsetX[figure - 1], baseY - sprites[3].getHeight() + anchorY[figure - 1][3] + extraOffsetY[figure - 1] + 3, 20);
                }
                // This extra sprite is drawn after the overlays so it covers them. Its offset is
                // the same for every figure and does not come from the anchor tables: 36 + 5 = 41
                // px right and -21 + 10 = -11 px from the body top.
                graphics.drawImage(sprites[4], centerX - sprites[3].getWidth() / 2 + 36 + 5, baseY - sprites[3].getHeight() - 21 + 10, 20);
                break;
            case 10:
            case 12:
                graphics.drawImage(sprites[5], centerX, baseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[5].getWidth() / 2 + anchorX[figure - 1][4], baseY - sprites[5].getHeight() + anchorY[figure - 1][4], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[5].getWidth() / 2 + anchorX[figure - 1][4] + extraOffsetX[figure - 1], baseY - sprites[5].getHeight() + anchorY[figure - 1][4] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[5].getWidth() / 2 + anchorX[figure - 1][4] + extraOffsetX[figure - 1], baseY - sprites[5].getHeight() + anchorY[figure - 1][4] + extraOffsetY[figure - 1] + 3, 20);
                }
                // Fixed per-pose offset shared by all figures: 25 + 10 - 4 = 31 px right and -17 +
                // 8 + 4 = -5 px from the body top. It is drawn last so it sits above both
                // overlays.
                graphics.drawImage(sprites[6], centerX - sprites[5].getWidth() / 2 + 25 + 10 - 4, baseY - sprites[5].getHeight() - 17 + 8 + 4, 20);
                break;
            case 13:
            case 15:
                graphics.drawImage(sprites[7], centerX, baseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[7].getWidth() / 2 + anchorX[figure - 1][5], baseY - sprites[7].getHeight() + anchorY[figure - 1][5], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[7].getWidth() / 2 + anchorX[figure - 1][5] + extraOffsetX[figure - 1], baseY - sprites[7].getHeight() + anchorY[figure - 1][5] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[7].getWidth() / 2 + anchorX[figure - 1][5] + extraOffsetX[figure - 1], baseY - sprites[7].getHeight() + anchorY[figure - 1][5] + extraOffsetY[figure - 1] + 3, 20);
                }
                // The prop starts 9 px left of and 23 px above the body's top-left corner. Because
                // of the TOP | LEFT anchor it can extend outside the body's bounds.
                graphics.drawImage(sprites[8], centerX - sprites[7].getWidth() / 2 - 9, baseY - sprites[7].getHeight() - 23, 20);
                break;
            case 14:
            case 16:
                // The body is raised 2 px. The overlay and prop offsets below still measure from
                // baseY - height.
                graphics.drawImage(sprites[9], centerX, baseY - 2, 33);
                graphics.drawImage(overlays[0], centerX - sprites[9].getWidth() / 2 + anchorX[figure - 1][6], baseY - sprites[9].getHeight() + anchorY[figure - 1][6], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[9].getWidth() / 2 + anchorX[figure - 1][6] + extraOffsetX[figure - 1], baseY - sprites[9].getHeight() + anchorY[figure - 1][6] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[9].getWidth() / 2 + anchorX[figure - 1][6] + extraOffsetX[figure - 1], baseY - sprites[9].getHeight() + anchorY[figure - 1][6] + extraOffsetY[figure - 1] + 3, 20);
                }
                graphics.drawImage(sprites[10], centerX - sprites[9].getWidth() / 2 + 5, baseY - sprites[9].getHeight() - 18, 20);
                break;
            case 17:
            case 19:
            case 21:
            case 23:
            case 25:
                graphics.drawImage(sprites[11], centerX, baseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[11].getWidth() / 2 + anchorX[figure - 1][7], baseY - sprites[11].getHeight() + anchorY[figure - 1][7], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[11].getWidth() / 2 + anchorX[figure - 1][7] + extraOffsetX[figure - 1], baseY - sprites[11].getHeight() + anchorY[figure - 1][7] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[11].getWidth() / 2 + anchorX[figure - 1][7] + extraOffsetX[figure - 1], baseY - sprites[11].getHeight() + anchorY[figure - 1][7] + extraOffsetY[figure - 1] + 3, 20);
                }
                break;
            case 18:
            case 22:
                graphics.drawImage(sprites[12], centerX, baseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[12].getWidth() / 2 + anchorX[figure - 1][8], baseY - sprites[12].getHeight() + anchorY[figure - 1][8], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[12].getWidth() / 2 + anchorX[figure - 1][8] + extraOffsetX[figure - 1], baseY - sprites[12].getHeight() + anchorY[figure - 1][8] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[12].getWidth() / 2 + anchorX[figure - 1][8] + extraOffsetX[figure - 1], baseY - sprites[12].getHeight() + anchorY[figure - 1][8] + extraOffsetY[figure - 1] + 3, 20);
                }
                // The prop is placed 35 px right of and 10 px above the body's top-left corner. It
                // is the same for every figure.
                graphics.drawImage(sprites[13], centerX - sprites[12].getWidth() / 2 + 35, baseY - sprites[12].getHeight() - 10, 20);
                break;
            case 20:
            case 24:
                graphics.drawImage(sprites[14], centerX, baseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[14].getWidth() / 2 + anchorX[figure - 1][9], baseY - sprites[14].getHeight() + anchorY[figure - 1][9], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[14].getWidth() / 2 + anchorX[figure - 1][9] + extraOffsetX[figure - 1], baseY - sprites[14].getHeight() + anchorY[figure - 1][9] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[14].getWidth() / 2 + anchorX[figure - 1][9] + extraOffsetX[figure - 1], baseY - sprites[14].getHeight() + anchorY[figure - 1][9] + extraOffsetY[figure - 1] + 3, 20);
                }
                // Same vertical lift as the pose 18/22 prop, but placed 13 px from the body's left
                // edge.
                graphics.drawImage(sprites[15], centerX - sprites[14].getWidth() / 2 + 13, baseY - sprites[14].getHeight() - 10, 20);
                break;
            case 26:
            case 28:
                graphics.drawImage(sprites[16], centerX, baseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[16].getWidth() / 2 + anchorX[figure - 1][10], baseY - sprites[16].getHeight() + anchorY[figure - 1][10], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[16].getWidth() / 2 + anchorX[figure - 1][10] + extraOffsetX[figure - 1], baseY - sprites[16].getHeight() + anchorY[figure - 1][10] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[16].getWidth() / 2 + anchorX[figure - 1][10] + extraOffsetX[figure - 1], baseY - sprites[16].getHeight() + anchorY[figure - 1][10] + extraOffsetY[figure - 1] + 3, 20);
                }
                break;
            case 27:
            case 29:
                graphics.drawImage(sprites[17], centerX, baseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[17].getWidth() / 2 + anchorX[figure - 1][11], baseY - sprites[17].getHeight() + anchorY[figure - 1][11], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[17].getWidth() / 2 + anchorX[figure - 1][11] + extraOffsetX[figure - 1], baseY - sprites[17].getHeight() + anchorY[figure - 1][11] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[17].getWidth() / 2 + anchorX[figure - 1][11] + extraOffsetX[figure - 1], baseY - sprites[17].getHeight() + anchorY[figure - 1][11] + extraOffsetY[figure - 1] + 3, 20);
                }
                break;
            case 30:
            case 32:
                graphics.drawImage(sprites[18], centerX, baseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[18].getWidth() / 2 + anchorX[figure - 1][12], baseY - sprites[18].getHeight() + anchorY[figure - 1][12], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[18].getWidth() / 2 + anchorX[figure - 1][12] + extraOffsetX[figure - 1], baseY - sprites[18].getHeight() + anchorY[figure - 1][12] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[18].getWidth() / 2 + anchorX[figure - 1][12] + extraOffsetX[figure - 1], baseY - sprites[18].getHeight() + anchorY[figure - 1][12] + extraOffsetY[figure - 1] + 3, 20);
                }
                break;
            case 31:
            case 33:
                graphics.drawImage(sprites[19], centerX, baseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[19].getWidth() / 2 + anchorX[figure - 1][13], baseY - sprites[19].getHeight() + anchorY[figure - 1][13], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[19].getWidth() / 2 + anchorX[figure - 1][13] + extraOffsetX[figure - 1], baseY - sprites[19].getHeight() + anchorY[figure - 1][13] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[19].getWidth() / 2 + anchorX[figure - 1][13] + extraOffsetX[figure - 1], baseY - sprites[19].getHeight() + anchorY[figure - 1][13] + extraOffsetY[figure - 1] + 3, 20);
                }
                break;
            case 34:
            case 36:
            case 38:
                graphics.drawImage(sprites[20], centerX, baseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[20].getWidth() / 2 + anchorX[figure - 1][14], baseY - sprites[20].getHeight() + anchorY[figure - 1][14], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[20].getWidth() / 2 + anchorX[figure - 1][14] + extraOffsetX[figure - 1], baseY - sprites[20].getHeight() + anchorY[figure - 1][14] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[20].getWidth() / 2 + anchorX[figure - 1][14] + extraOffsetX[figure - 1], baseY - sprites[20].getHeight() + anchorY[figure - 1][14] + extraOffsetY[figure - 1] + 3, 20);
                }
                break;
            case 35:
            case 37:
                graphics.drawImage(sprites[21], centerX, baseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[21].getWidth() / 2 + anchorX[figure - 1][15], baseY - sprites[21].getHeight() + anchorY[figure - 1][15], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[21].getWidth() / 2 + anchorX[figure - 1][15] + extraOffsetX[figure - 1], baseY - sprites[21].getHeight() + anchorY[figure - 1][15] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[21].getWidth() / 2 + anchorX[figure - 1][15] + extraOffsetX[figure - 1], baseY - sprites[21].getHeight() + anchorY[figure - 1][15] + extraOffsetY[figure - 1] + 3, 20);
                }
                break;
            case 39:
            case 41:
            case 43:
                graphics.drawImage(sprites[22], centerX, baseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[22].getWidth() / 2 + anchorX[figure - 1][16], baseY - sprites[22].getHeight() + anchorY[figure - 1][16], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[22].getWidth() / 2 + anchorX[figure - 1][16] + extraOffsetX[figure - 1], baseY - sprites[22].getHeight() + anchorY[figure - 1][16] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[22].getWidth() / 2 + anchorX[figure - 1][16] + extraOffsetX[figure - 1], baseY - sprites[22].getHeight() + anchorY[figure - 1][16] + extraOffsetY[figure - 1] + 3, 20);
                }
                break;
            case 40:
            case 42:
                graphics.drawImage(sprites[23], centerX, baseY, 33);
                graphics.drawImage(overlays[0], centerX - sprites[23].getWidth() / 2 + anchorX[figure - 1][17], baseY - sprites[23].getHeight() + anchorY[figure - 1][17], 20);
                if (blinkState == 0) {
                    graphics.drawImage(overlays[1], centerX - sprites[23].getWidth() / 2 + anchorX[figure - 1][17] + extraOffsetX[figure - 1], baseY - sprites[23].getHeight() + anchorY[figure - 1][17] + extraOffsetY[figure - 1], 20);
                } else {
                    graphics.drawImage(overlays[1], centerX - sprites[23].getWidth() / 2 + anchorX[figure - 1][17] + extraOffsetX[figure - 1], baseY - sprites[23].getHeight() + anchorY[figure - 1][17] + extraOffsetY[figure - 1] + 3, 20);
                }
                break;
        }
    }

    /**
     * Baseline y for every body sprite. Because the body is bottom-anchored, taller sprites grow
     * upward from here.
     */
    private int baseY;
    /**
     * 0 draws the second overlay at its anchored spot. Any other value shifts it 3 px down, in
     * every pose group except 1 and 5.
     */
    private int blinkState;
    /**
     * Indexed by figure - 1. This is the offset of the second overlay from the first, added on top
     * of the pose anchor.
     */
    private int[] extraOffsetX;
    private int[] extraOffsetY;
    /**
     * Rows are indexed by figure - 1 and columns by pose group (0..17). Values are pixel offsets
     * from the body sprite's left edge.
     */
    private int[][] anchorX;
    /**
     * Same layout as anchorX. Values are pixel offsets down from the body sprite's top edge.
     */
    private int[][] anchorY;
}
