import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts HouseFull2 in MicroEmulator without a window, as its users start it on a phone, and
 * presses the phone's keys.
 */
final class Phone {

    static final int STAR = '*', POUND = '#', UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;

    private static HouseFull2 running;

    /** Starts the game as a phone does, in place of one a test started before. */
    static HouseFull2 start() {
        if (running != null) {
            running.destroyApp(true);
        }
        HouseFull2.gameState = 0;
        Headless.main(new String[] { "--resizableDevice", "240", "320", "--appclassloader", "system", "HouseFull2" });
        running = (HouseFull2) MIDletBridge.getCurrentMIDlet();
        return running;
    }

    /** Starts the game and goes through the sound prompt (sound off) and the intro. */
    static HouseFull2 toMenu() {
        HouseFull2 game = start();
        until("the sound prompt", () -> HouseFull2.gameState == 11111);
        press(POUND);
        press('5');
        until("the main menu", () -> HouseFull2.gameState == 2);
        return game;
    }

    /** Moves down the main menu to an item and selects it. */
    static void select(int item) {
        for (int i = 0; i < item; i++) {
            press('8');
        }
        press('5');
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Presses and releases a key, then lets the screen paint. */
    static void press(int key) {
        display().keyPressed(key);
        display().keyReleased(key);
        frames(2);
    }

    /** Lets the current screen paint n times. */
    static void frames(int n) {
        for (int i = 0; i < n; i++) {
            display().repaint();
            display().serviceRepaints();
        }
    }

    /** A private field of one of the game's objects, such as a scroll position. */
    static int field(Object owner, String name) {
        try {
            return declared(owner, name).getInt(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Sets a private field, to skip to a point that playing would take long to reach. */
    static void set(Object owner, String name, int value) {
        try {
            declared(owner, name).setInt(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field declared(Object owner, String name) throws NoSuchFieldException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Paints until the condition holds; fails after some seconds. */
    static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            frames(1);
        }
    }
}
