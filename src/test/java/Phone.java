import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the real MIDlet in MicroEmulator, headless and in this JVM, and drives it with key presses
 * as a player would. Surefire gives each test class a JVM of its own, so each starts a fresh phone.
 */
final class Phone {

    static void start() {
        System.setProperty("java.awt.headless", "true");
        Thread t = new Thread(() -> Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Main"}));
        t.setDaemon(true);
        t.start();
    }

    static Displayable current() {
        try {
            return MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent();
        } catch (NullPointerException notYet) {
            return null;
        }
    }

    /** Waits until the screen shown is of that class, and returns it. */
    @SuppressWarnings("unchecked")
    static <T extends Displayable> T waitFor(Class<T> screen, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Displayable d = current();
            if (screen.isInstance(d)) {
                return (T) d;
            }
            sleep(20);
        }
        throw new AssertionError("expected " + screen.getSimpleName() + " but " + current() + " is shown");
    }

    /** Presses and releases the key of a game action (Canvas.UP, FIRE, ...). */
    static void press(int gameAction) {
        key(((Canvas) current()).getKeyCode(gameAction));
    }

    /** Presses and releases a key code, and leaves a game loop time for a frame. */
    static void key(int code) {
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(code);
        sleep(60);
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(code);
        sleep(150);
    }

    /** Reads a field of the game's own objects, private ones too. */
    static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void setField(Object owner, String name, Object value) {
        try {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
