import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws one character as a body image with two overlay images on top. Each overlay's position is
 * an offset from the body's top-left corner, taken from tables indexed by animation frame and pose
 * group.
 */
final class CharacterCanvas extends Canvas {

    HouseFull2     game;
    boolean        paused2;

    // Per-frame offsets of the second overlay image and per-pose anchor positions
    private int[] extraOffsetX;
    /**
     * Indexed by frame-1 only, so one offset per frame applies to every pose. Both arrays need at
     * least as many entries as the highest frame number.
     */
    private int[] extraOffsetY;
    /**
     * A row per frame (frame-1) and a column per pose group. Columns 0 to 18 are used below, so
     * every row needs at least 19 entries.
     */
    private int[][] anchorX;
    private int[][] anchorY;
    /**
     * The y of the body image's bottom edge for every pose. Poses 10, 12, 14 and 16 draw 2 pixels
     * above it.
     */
    private int baseY ;
    private int blinkState;

    // Draws the body image for the pose, then both overlay images on top of it;
    // the second overlay sits 3 pixels lower while blinkState is not 0
    private void drawPose(final Graphics g,final Image[] outfitImages,final Image[] undressedSpriteImages,final int xPos,final int pose,int frame)
    {
        // Poses come in groups that share one body image and one anchor column. The column number
        // is not the image index: poses 13/15 use outfitImages[6] with column 5. outfitImages
        // needs at least 23 entries and undressedSpriteImages at least 2.
        switch (pose) {
            case 0:
            case 2:
            case 4:
            case 6:
            case 8:
                // The body is drawn first so both overlays paint over it. Centre-bottom anchoring
                // puts its top-left at (xPos - w/2, baseY - h). With xPos 120, baseY 300, width 40
                // and height 100, that corner is (100, 200).
                g.drawImage(outfitImages[0], xPos,baseY, 
                        Graphics.HCENTER|Graphics.BOTTOM);


                // Frame is 1-based; frame 0 indexes row -1 and throws
                // ArrayIndexOutOfBoundsException. Width >> 1 halves rounding down, so an odd width
                // of 41 gives 20. With anchor (10, 5) and the example above, this overlay lands at
                // (110, 205).
                g.drawImage(undressedSpriteImages[0],xPos - (outfitImages[0].getWidth() >>1) + anchorX[frame-1][0], 
                        baseY - outfitImages[0].getHeight()+ anchorY[frame-1][0],Graphics.TOP | Graphics.LEFT);
                // Only the y coordinate differs between these two branches. Any nonzero
                // blinkState, negative included, takes the shifted path.
                if(blinkState == 0)
                {
                // The second overlay starts at the same anchor as the first plus the per-frame
                // extra offset. With extra offsets (4, 6) and the example above, it lands at (114,
                // 211).
                g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[0].getWidth() >>1)+ anchorX[frame-1][0] +extraOffsetX[frame-1],
                        baseY - outfitImages[0].getHeight() + anchorY[frame-1][0]+extraOffsetY[frame-1],Graphics.TOP | Graphics.LEFT);   
                }
                else
                {
                    // The extra 3 pixels make the example land at (114, 214) instead of (114,
                    // 211).
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[0].getWidth() >>1)+ anchorX[frame-1][0] +extraOffsetX[frame-1],
                        baseY - outfitImages[0].getHeight() + anchorY[frame-1][0]+extraOffsetY[frame-1] + 3,Graphics.TOP | Graphics.LEFT);
                }
                
                
                break;

            case 1:
            case 5:

                g.drawImage(outfitImages[1], xPos,baseY, 
                        Graphics.HCENTER|Graphics.BOTTOM);
                // Poses 1 and 5 measure from outfitImages[1]. Its width and height must be the
                // ones used here, or the overlays drift from the body.
                g.drawImage(undressedSpriteImages[0],
                        xPos - (outfitImages[1].getWidth() >>1) + anchorX[frame-1][1],baseY - outfitImages[1].getHeight()+ anchorY[frame-1][1],
                        Graphics.TOP | Graphics.LEFT);

                if(blinkState == 0)
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[1].getWidth() >>1)+ anchorX[frame-1][1] +extraOffsetX[frame-1],
                        baseY - outfitImages[1].getHeight() + anchorY[frame-1][1]+extraOffsetY[frame-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[1].getWidth() >>1)+ anchorX[frame-1][1] +extraOffsetX[frame-1],
                        baseY - outfitImages[1].getHeight() + anchorY[frame-1][1]+extraOffsetY[frame-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                
                break;

            case 3:
            case 7:

                g.drawImage(outfitImages[2], xPos,baseY, 
                        Graphics.HCENTER|Graphics.BOTTOM);
                g.drawImage(undressedSpriteImages[0],
                        xPos - (outfitImages[2].getWidth() >>1) + anchorX[frame-1][2],baseY - outfitImages[2].getHeight()+ anchorY[frame-1][2],
                        Graphics.TOP | Graphics.LEFT);
                
                if(blinkState == 0)
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[2].getWidth() >>1)+ anchorX[frame-1][2] +extraOffsetX[frame-1],
                        baseY - outfitImages[2].getHeight() + anchorY[frame-1][2]+extraOffsetY[frame-1],Graphics.TOP | Graphics.LEFT);
                }
                else{
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[2].getWidth() >>1)+ anchorX[frame-1][2] +extraOffsetX[frame-1],
                        baseY - outfitImages[2].getHeight() + anchorY[frame-1][2]+extraOffsetY[frame-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                
                break;

            case 9:
            case 11:
                g.drawImage(outfitImages[3], xPos,baseY, 
                        Graphics.HCENTER|Graphics.BOTTOM);

                g.drawImage(undressedSpriteImages[0],
                        xPos - (outfitImages[3].getWidth() >> 1)+anchorX[frame-1][3], 
                        baseY - outfitImages[3].getHeight() + anchorY[frame-1][3],Graphics.TOP | Graphics.LEFT);
                
                if(blinkState == 0)
                {
                g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[3].getWidth() >>1)+ anchorX[frame-1][3] +extraOffsetX[frame-1],
                        baseY - outfitImages[3].getHeight() + anchorY[frame-1][3]+extraOffsetY[frame-1],Graphics.TOP | Graphics.LEFT);
                }
                else{
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[3].getWidth() >>1)+ anchorX[frame-1][3] +extraOffsetX[frame-1],
                        baseY - outfitImages[3].getHeight() + anchorY[frame-1][3]+extraOffsetY[frame-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                

                // Drawn after both overlays so it covers them. Its offset is fixed rather than
                // read from the tables. With the example corner (100, 200) it lands at (129, 189),
                // 11 pixels above the body's top.
                g.drawImage(outfitImages[4], xPos- (outfitImages[3].getWidth() >>1)+29,baseY - outfitImages[3].getHeight()-11, 
                        Graphics.TOP|Graphics.LEFT);
                
                
                break;
            case 10:
            case 12:
                // The body is lifted 2 pixels. Every overlay and the accessory in this group
                // subtract the same 2, so they move with it. With the example, the body's top-left
                // becomes (100, 198).
                g.drawImage(outfitImages[3],xPos, baseY -2 , Graphics.HCENTER|Graphics.BOTTOM);
                // Uses column 4, not 3, even though the body image is the same as poses 9 and 11.
                g.drawImage(undressedSpriteImages[0],xPos - (outfitImages[3].getWidth() >> 1) + anchorX[frame-1][4], 
                        baseY - 2 - outfitImages[3].getHeight() + anchorY[frame-1][4],Graphics.TOP | Graphics.LEFT);
                
                if(blinkState == 0)
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[3].getWidth() >>1)+ anchorX[frame-1][4] +extraOffsetX[frame-1],
                        baseY - 2 - outfitImages[3].getHeight() + anchorY[frame-1][4]+extraOffsetY[frame-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[3].getWidth() >>1)+ anchorX[frame-1][4] +extraOffsetX[frame-1],
                        baseY - 2 - outfitImages[3].getHeight() + anchorY[frame-1][4]+extraOffsetY[frame-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                

                // Measured from the lifted corner. With the example, (100, 198) gives (136, 177).
                g.drawImage(outfitImages[5],xPos- (outfitImages[3].getWidth() >>1)+36,baseY -2- outfitImages[3].getHeight()-21, 
                        Graphics.TOP|Graphics.LEFT);
                
                break;
            case 13:
            case 15:


                // Poses 13 and 15 share outfitImages[6] with poses 14 and 16 but read anchor
                // column 5.
                g.drawImage(outfitImages[6],xPos, baseY, Graphics.HCENTER|Graphics.BOTTOM);
                g.drawImage(undressedSpriteImages[0],xPos - (outfitImages[6].getWidth() >> 1)+ anchorX[frame-1][5],baseY - outfitImages[6].getHeight()+ anchorY[frame-1][5], Graphics.TOP|Graphics.LEFT);
                
                if(blinkState == 0)
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[6].getWidth() >>1)+ anchorX[frame-1][5] +extraOffsetX[frame-1],
                        baseY - outfitImages[6].getHeight() + anchorY[frame-1][5]+extraOffsetY[frame-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[6].getWidth() >>1)+ anchorX[frame-1][5] +extraOffsetX[frame-1],
                        baseY - outfitImages[6].getHeight() + anchorY[frame-1][5]+extraOffsetY[frame-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                
                // The -1 places this accessory one pixel left of the body's left edge and 12
                // pixels above its top. With the example, that is (99, 188).
                g.drawImage(outfitImages[7],xPos - (outfitImages[6].getWidth() >> 1)-1,baseY - outfitImages[6].getHeight()-12, Graphics.TOP|Graphics.LEFT);
                break;
            case 14:
            case 16:
                // Lifted 2 pixels like poses 10 and 12; the overlays and the accessory below
                // repeat the -2.
                g.drawImage(outfitImages[6],xPos, baseY - 2, Graphics.HCENTER|Graphics.BOTTOM);
                g.drawImage(undressedSpriteImages[0],xPos - (outfitImages[6].getWidth() >> 1)+ anchorX[frame-1][6],baseY -2 - outfitImages[6].getHeight()+ anchorY[frame-1][6], Graphics.TOP|Graphics.LEFT);
                if(blinkState == 0)
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[6].getWidth() >>1)+ anchorX[frame-1][6] +extraOffsetX[frame-1],
                        baseY -2 - outfitImages[6].getHeight() + anchorY[frame-1][6]+extraOffsetY[frame-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[6].getWidth() >>1)+ anchorX[frame-1][6] +extraOffsetX[frame-1],
                        baseY -2 - outfitImages[6].getHeight() + anchorY[frame-1][6]+extraOffsetY[frame-1]+3,Graphics.TOP | Graphics.LEFT);
                }
               
                // With the example's lifted corner (100, 198), this accessory lands at (93, 178),
                // 7 pixels left of the body.
                g.drawImage(outfitImages[8],xPos - (outfitImages[6].getWidth() >> 1)-7,baseY -2- outfitImages[6].getHeight()-20, Graphics.TOP|Graphics.LEFT);
                break;
            case 17:
            case 21:
            case 25:
                // Three poses share this body image and anchor column 7. No accessory is drawn for
                // them.
                g.drawImage(outfitImages[9],xPos, baseY, Graphics.HCENTER|Graphics.BOTTOM);
                g.drawImage(undressedSpriteImages[0],xPos - (outfitImages[9].getWidth() >> 1)+ anchorX[frame-1][7],baseY - outfitImages[9].getHeight()+ anchorY[frame-1][7], Graphics.TOP|Graphics.LEFT);
                
                if(blinkState == 0)
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[9].getWidth() >>1)+ anchorX[frame-1][7] +extraOffsetX[frame-1],
                        baseY - outfitImages[9].getHeight() + anchorY[frame-1][7]+extraOffsetY[frame-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[9].getWidth() >>1)+ anchorX[frame-1][7] +extraOffsetX[frame-1],
                        baseY - outfitImages[9].getHeight() + anchorY[frame-1][7]+extraOffsetY[frame-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                
                break;

            case 18:
            case 22:
                g.drawImage(outfitImages[10],xPos, baseY, Graphics.HCENTER|Graphics.BOTTOM);
                g.drawImage(undressedSpriteImages[0],xPos - (outfitImages[10].getWidth() >> 1)+ anchorX[frame-1][8],baseY -outfitImages[10].getHeight()+ anchorY[frame-1][8], Graphics.TOP|Graphics.LEFT);
                if(blinkState == 0)
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[10].getWidth() >>1)+ anchorX[frame-1][8] +extraOffsetX[frame-1],
                        baseY-outfitImages[10].getHeight() + anchorY[frame-1][8]+extraOffsetY[frame-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[10].getWidth() >>1)+ anchorX[frame-1][8] +extraOffsetX[frame-1],
                        baseY - outfitImages[10].getHeight() + anchorY[frame-1][8]+extraOffsetY[frame-1]+3,Graphics.TOP | Graphics.LEFT);
                }

                // Drawn last, so it covers both overlays. With the example corner (100, 200), it
                // lands at (126, 186).
                g.drawImage(outfitImages[11], xPos- (outfitImages[10].getWidth() >>1)+26,baseY - outfitImages[10].getHeight()-14, 
                        Graphics.TOP|Graphics.LEFT);

                break;

            case 19:
            case 23:
                g.drawImage(outfitImages[12],xPos, baseY, Graphics.HCENTER|Graphics.BOTTOM);
                
                g.drawImage(undressedSpriteImages[0],xPos - (outfitImages[12].getWidth() >> 1)+ anchorX[frame-1][9],baseY - outfitImages[12].getHeight()+ anchorY[frame-1][9], Graphics.TOP|Graphics.LEFT);

                if(blinkState == 0)
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[12].getWidth() >>1)+ anchorX[frame-1][9] +extraOffsetX[frame-1],
                        baseY - outfitImages[12].getHeight() + anchorY[frame-1][9]+extraOffsetY[frame-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[12].getWidth() >>1)+ anchorX[frame-1][9] +extraOffsetX[frame-1],
                        baseY - outfitImages[12].getHeight() + anchorY[frame-1][9]+extraOffsetY[frame-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                
                break;

            case 20:
            case 24:
                // Drawn before the body, so the body covers it wherever they overlap; moving this
                // call below the body would bring it to the front. Its position uses
                // outfitImages[13]'s size, not its own. With the example, it lands at (115, 189).
                g.drawImage(outfitImages[14], xPos- (outfitImages[13].getWidth() >>1)+15,baseY - outfitImages[13].getHeight()-11, 
                        Graphics.TOP|Graphics.LEFT);

                // The overlays for this group use anchor column 10 and measure from this image,
                // not from outfitImages[14].
                g.drawImage(outfitImages[13],xPos, baseY, Graphics.HCENTER|Graphics.BOTTOM);
                
                g.drawImage(undressedSpriteImages[0],xPos - (outfitImages[13].getWidth() >> 1)+ anchorX[frame-1][10],baseY - outfitImages[13].getHeight()+ anchorY[frame-1][10], Graphics.TOP|Graphics.LEFT);

                if(blinkState == 0)
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[13].getWidth() >>1)+ anchorX[frame-1][10] +extraOffsetX[frame-1],
                        baseY - outfitImages[13].getHeight() + anchorY[frame-1][10]+extraOffsetY[frame-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[13].getWidth() >>1)+ anchorX[frame-1][10] +extraOffsetX[frame-1],
                        baseY - outfitImages[13].getHeight() + anchorY[frame-1][10]+extraOffsetY[frame-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                
                break;

            case 26:
            case 28:

                // Poses 26 to 43 draw only the body and the two overlays, each group with its own
                // body image and anchor column. Columns 11 to 18 map to outfitImages[15] to [22].
                g.drawImage(outfitImages[15], xPos, baseY,
                        Graphics.HCENTER|Graphics.BOTTOM);

                g.drawImage(undressedSpriteImages[0],
                        xPos - (outfitImages[15].getWidth() >> 1)+ anchorX[frame-1][11],baseY - outfitImages[15].getHeight()+ anchorY[frame-1][11], Graphics.TOP | Graphics.LEFT);
                
                
                if(blinkState == 0)
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[15].getWidth() >>1)+ anchorX[frame-1][11] +extraOffsetX[frame-1],
                        baseY - outfitImages[15].getHeight() + anchorY[frame-1][11]+extraOffsetY[frame-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[15].getWidth() >>1)+ anchorX[frame-1][11] +extraOffsetX[frame-1],
                        baseY - outfitImages[15].getHeight() + anchorY[frame-1][11]+extraOffsetY[frame-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                

                break;

            case 27:
            case 29:
                g.drawImage(outfitImages[16], xPos, baseY,
                        Graphics.HCENTER|Graphics.BOTTOM);

                g.drawImage(undressedSpriteImages[0],
                        xPos - (outfitImages[16].getWidth() >> 1)+ anchorX[frame-1][12],baseY - outfitImages[16].getHeight()+ anchorY[frame-1][12], Graphics.TOP | Graphics.LEFT);
                
                if(blinkState == 0)
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[16].getWidth() >>1)+ anchorX[frame-1][12] +extraOffsetX[frame-1],
                            baseY - outfitImages[16].getHeight() + anchorY[frame-1][12]+extraOffsetY[frame-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[16].getWidth() >>1)+ anchorX[frame-1][12] +extraOffsetX[frame-1],
                            baseY - outfitImages[16].getHeight() + anchorY[frame-1][12]+extraOffsetY[frame-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                
                break;
            case 30:
            case 32:
                g.drawImage(outfitImages[17], xPos, baseY,
                        Graphics.HCENTER|Graphics.BOTTOM);

                g.drawImage(undressedSpriteImages[0],
                        xPos - (outfitImages[17].getWidth() >> 1)+ anchorX[frame-1][13],baseY - outfitImages[17].getHeight()+ anchorY[frame-1][13], Graphics.TOP | Graphics.LEFT);
                
                if(blinkState == 0)
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[17].getWidth() >>1)+ anchorX[frame-1][13] +extraOffsetX[frame-1],
                            baseY - outfitImages[17].getHeight() + anchorY[frame-1][13]+extraOffsetY[frame-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[17].getWidth() >>1)+ anchorX[frame-1][13] +extraOffsetX[frame-1],
                            baseY - outfitImages[17].getHeight() + anchorY[frame-1][13]+extraOffsetY[frame-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                
                break;
            case 31:
            case 33:
                g.drawImage(outfitImages[18], xPos, baseY,
                        Graphics.HCENTER|Graphics.BOTTOM);

                g.drawImage(undressedSpriteImages[0],
                        xPos - (outfitImages[18].getWidth() >> 1)+ anchorX[frame-1][14],baseY - outfitImages[18].getHeight()+ anchorY[frame-1][14], Graphics.TOP | Graphics.LEFT);
                
                if(blinkState == 0)
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[18].getWidth() >>1)+ anchorX[frame-1][14] +extraOffsetX[frame-1],
                            baseY - outfitImages[18].getHeight() + anchorY[frame-1][14]+extraOffsetY[frame-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[18].getWidth() >>1)+ anchorX[frame-1][14] +extraOffsetX[frame-1],
                            baseY - outfitImages[18].getHeight() + anchorY[frame-1][14]+extraOffsetY[frame-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                
                break;
            case 34:
            case 36:
            case 38:


                // Three poses share this body image and anchor column 15.
                g.drawImage(outfitImages[19], xPos, baseY, 
                        Graphics.HCENTER|Graphics.BOTTOM);
                g.drawImage(undressedSpriteImages[0],xPos - (outfitImages[19].getWidth() >>1)+ anchorX[frame-1][15],baseY - outfitImages[19].getHeight()+ anchorY[frame-1][15],
                        Graphics.TOP | Graphics.LEFT);


                if(blinkState == 0)
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[19].getWidth() >>1)+ anchorX[frame-1][15] +extraOffsetX[frame-1],
                            baseY - outfitImages[19].getHeight() + anchorY[frame-1][15]+extraOffsetY[frame-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[19].getWidth() >>1)+ anchorX[frame-1][15] +extraOffsetX[frame-1],
                            baseY - outfitImages[19].getHeight() + anchorY[frame-1][15]+extraOffsetY[frame-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                
                break;
            case 35:
            case 37:
            
            g.drawImage(outfitImages[20], xPos, baseY, 
                        Graphics.HCENTER|Graphics.BOTTOM);
            g.drawImage(undressedSpriteImages[0],
            xPos - (outfitImages[20].getWidth() >>1)+ anchorX[frame-1][16],baseY - outfitImages[20].getHeight()+ anchorY[frame-1][16],
                        Graphics.TOP | Graphics.LEFT);
            if(blinkState == 0)
            {
                g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[20].getWidth() >>1)+ anchorX[frame-1][16] +extraOffsetX[frame-1],
                            baseY - outfitImages[20].getHeight() + anchorY[frame-1][16]+extraOffsetY[frame-1],Graphics.TOP | Graphics.LEFT);
            }
            else
            {
                g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[20].getWidth() >>1)+ anchorX[frame-1][16] +extraOffsetX[frame-1],
                            baseY - outfitImages[20].getHeight() + anchorY[frame-1][16]+extraOffsetY[frame-1]+3,Graphics.TOP | Graphics.LEFT);
            }
            break;
            case 39:
            case 41:
            case 43:
                // Three poses share this body image and anchor column 17.
                g.drawImage(outfitImages[21], xPos, baseY, 
                        Graphics.HCENTER|Graphics.BOTTOM);
                g.drawImage(undressedSpriteImages[0],
                xPos - (outfitImages[21].getWidth() >>1)+ anchorX[frame-1][17],baseY - outfitImages[21].getHeight()+ anchorY[frame-1][17],
                        Graphics.TOP | Graphics.LEFT);
                if(blinkState == 0)
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[21].getWidth() >>1)+ anchorX[frame-1][17] +extraOffsetX[frame-1],
                            baseY - outfitImages[21].getHeight() + anchorY[frame-1][17]+extraOffsetY[frame-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[21].getWidth() >>1)+ anchorX[frame-1][17] +extraOffsetX[frame-1],
                            baseY - outfitImages[21].getHeight() + anchorY[frame-1][17]+extraOffsetY[frame-1]+3,Graphics.TOP | Graphics.LEFT);
                }
               
                break;
            case 40:
            case 42:
                g.drawImage(outfitImages[22], xPos, baseY, 
                        Graphics.HCENTER|Graphics.BOTTOM);
                // Column 18 is the highest anchor column read anywhere, which sets the minimum row
                // length of anchorX and anchorY.
                g.drawImage(undressedSpriteImages[0],xPos - (outfitImages[22].getWidth() >>1)+anchorX[frame-1][18],
                        baseY - outfitImages[22].getHeight()+ anchorY[frame-1][18],Graphics.TOP | Graphics.LEFT);
                if(blinkState == 0)
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[22].getWidth() >>1)+ anchorX[frame-1][18] +extraOffsetX[frame-1],
                            baseY - outfitImages[22].getHeight() + anchorY[frame-1][18]+extraOffsetY[frame-1],Graphics.TOP | Graphics.LEFT);
                }
                else
                {
                    g.drawImage(undressedSpriteImages[1],xPos - (outfitImages[22].getWidth() >>1)+ anchorX[frame-1][18] +extraOffsetX[frame-1],
                            baseY - outfitImages[22].getHeight() + anchorY[frame-1][18]+extraOffsetY[frame-1]+3,Graphics.TOP | Graphics.LEFT);
                }
                break;
            // Any pose not listed, including negative values and values above 43, draws nothing.
            // The frame tables are not read in that case, so an out-of-range frame does not throw
            // here.
            default:
                break;
        }
    }

    
}
