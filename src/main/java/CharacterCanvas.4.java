import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class CharacterCanvas extends Canvas {

    // --- Instance fields ---
    HouseFull2 game;

    private int screenHeight;

    int score;

    int bgIndex;

    int state;

    private int bonus;

    private int hitY;

    boolean paused;

    private boolean exitRequested;

    boolean paused2;

    int round;

    Image headImage;

    private Image[] digitImages;

    private int[] buttonY;

    // ---- Key pressed ----

    public final void keyPressed(int keyCode) {
        // Directional and fire cases match the game action, but the soft-key branch in default
        // compares the raw keyCode.
        switch (getGameAction(keyCode)) {
            case UP:
            case KEY_NUM2:
                if (paused)
                    return;
                // Only during play (state 0) with hitY 2 do direction presses touch buttonY: left
                // sets slot 0, down slot 1, up slot 2, right slot 3. A press stores the keypad
                // digit (2, 4, 6, 8) and the matching release in keyReleased stores that digit
                // plus 10.
                if (state == 0 && hitY == 2) buttonY[2] = 2;
                return;

            case LEFT:
            case KEY_NUM4:
                if (paused)
                    return;
                if (state == 0 && hitY == 2) buttonY[0] = 4;
                return;

            case RIGHT:
            case KEY_NUM6:
                if (paused)
                    return;
                if (state == 0 && hitY == 2) buttonY[3] = 6;
                return;

            case DOWN:
            case KEY_NUM8:
                if (paused)
                    return;
                if (state == 0 && hitY == 2) buttonY[1] = 8;
                return;

            case FIRE:
            case KEY_NUM5:
                // Every state ignores fire while paused.
                if (paused)
                    return;
                switch (state) {
                    case 0: {
                        // Fire in play with hitY 3 or 4 adds bonus to score and leaves play; any
                        // other hitY does nothing.
                        if (hitY == 3) {
                            score += bonus;
                            this.state = 21;
                        } else if (hitY == 4) {
                            score += bonus;
                            this.state = 22;
                        }
                        return;
                    }

                    case 1: {
                        if (bgIndex < 4)
                            state += 10; // -> 11
                        else state += 11;    // -> 12
                        return;
                    }

                    case 11: {
                        // bgIndex and round rise together and bgIndex stops at 4; once it is 4,
                        // fire leads to state 14 instead.
                        if (bgIndex < 4) {
                            bgIndex++;
                            round++;
                            state = -20;
                            return;
                        }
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

            case KEY_NUM0:
                return;

            default: {
                // '#' or right soft key
                if (keyCode != 42 && keyCode != 6 && keyCode != 21 && keyCode != -6) {
                    // This key toggles pause only in play and repaints so the change shows; it is
                    // not blocked by the paused checks above, so it is the way to resume.
                    if (keyCode == 35 || keyCode == 7 || keyCode == 22 || keyCode == -7) {
                        if (state == 0) {
                            paused = !paused;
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
                if (state == 12)
                    game.display.setCurrent(game.menuScreen);
                return;
            }
        }
    }

    // ---- Key released ----

    public final void keyReleased(int keyCode) {
        // Switches on the raw keyCode, so codes -1 to -4 share a case with keypad 2, 8, 4 and 6
        // and reset the same buttonY slots as keyPressed.
        switch (keyCode) {
            // The paused check comes first here too, so a release while paused leaves the pressed
            // value in buttonY.
            case -1:
            case KEY_NUM2:
                if (paused) return;
                if (state == 0 && hitY == 2) buttonY[2] = 12;
                return;

            case -2:
            case KEY_NUM8:
                if (paused) return;
                if (state == 0 && hitY == 2) buttonY[1] = 18;
                return;

            case -3:
            case KEY_NUM4:
                if (paused) return;
                if (state == 0 && hitY == 2) buttonY[0] = 14;
                return;

            case -4:
            case KEY_NUM6:
                if (paused) return;
                if (state == 0 && hitY == 2) buttonY[3] = 16;
                return;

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
        // Draws the HUD value score + bonus one digit image per place, most significant first, 18
        // px apart starting at x = 5; anchor 36 is BOTTOM | LEFT, so the digits sit on the line y
        // = screenHeight. For 1234 the digits 1, 2, 3, 4 land at x = 5, 23, 41, 59. A negative
        // value or one of 100000000 or more draws nothing. digitImages must hold at least the ten
        // images for 0 to 9.
        if (score + bonus >= 0 && score + bonus <= 9) {
            g.drawImage(digitImages[score + bonus], 5, screenHeight, 36);
        } else if (score + bonus >= 10 && score + bonus <= 99) {
            g.drawImage(digitImages[(score + bonus) / 10], 5, screenHeight, 36);
            // This is (score + bonus) % 10 written out; for 47 it gives 47 - 40 = 7.
            g.drawImage(digitImages[score - (score + bonus) / 10 * 10 + bonus], 23, screenHeight, 36);
        } else if (score + bonus >= 100 && score + bonus <= 999) {
            g.drawImage(digitImages[(score + bonus) / 100], 5, screenHeight, 36);
            g.drawImage(digitImages[((score + bonus) - (score + bonus) / 100 * 100) / 10], 23, screenHeight, 36);
            g.drawImage(digitImages[(score + bonus
                            - (score + bonus) / 100 * 100
                            - ((score + bonus) - (score + bonus) / 100 * 100) / 10 * 10)],
                    41, screenHeight, 36);
        } else if (score + bonus >= 1000 && score + bonus <= 9999) {
            // Each place value is taken by subtracting the higher places already found, then
            // dividing; for 1234, n4 = 1, n3 = 2, n2 = 3, n1 = 4.
            int n4 = (score + bonus) / 1000;
            int n3 = (score + bonus - n4 * 1000) / 100;
            int n2 = (score + bonus - n4 * 1000 - n3 * 100) / 10;
            int n1 = score + bonus - n4 * 1000 - n3 * 100 - n2 * 10;
            g.drawImage(digitImages[n4], 5, screenHeight, 36);
            g.drawImage(digitImages[n3], 23, screenHeight, 36);
            g.drawImage(digitImages[n2], 41, screenHeight, 36);
            g.drawImage(digitImages[n1], 59, screenHeight, 36);
        } else if (score + bonus >= 10000 && score + bonus <= 99999) {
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
}
