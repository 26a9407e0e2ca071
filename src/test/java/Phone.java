import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the real MIDlet in MicroEmulator, headless and in this JVM, and drives it with key presses
 * as a player would. Surefire gives each test class a JVM of its own, so each starts a fresh phone.
 */
final class Phone {

    /**
     * Starts the MIDlet. The record stores are files under a home folder of this JVM's own, so a
     * second start finds what the first one stored.
     */
    static void start() {
        try {
            if (home == null) {
                home = java.nio.file.Files.createTempDirectory("phone").toString();
                System.setProperty("user.home", home);
                System.setProperty("java.awt.headless", "true");
            }
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        Thread t = new Thread(() -> Headless.main(new String[] {
            "--rms", "file", "--appclassloader", "system", "--resizableDevice", "240", "320", "Main"}));
        t.setDaemon(true);
        t.start();
    }

    private static String home;
    private static GameSprite placed;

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

    /**
     * Taps a key (a game canvas still sees it once, latched), leaves a game loop time for a
     * frame, and then refreshes
     * the screen as the phone would (the headless display never paints by itself).
     */
    static void key(int code) {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        display.keyPressed(code);
        display.keyReleased(code);
        sleep(200);
        paint();
    }

    /**
     * Holds FIRE down across a change of screen, as a thumb does: like the windowed phone, the
     * game screen that comes next finds FIRE down from its first frame until it is let go.
     */
    static void holdFireInto(GameCanvas next, long millis) {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        int code = ((Canvas) current()).getKeyCode(Canvas.FIRE);
        MIDletBridge.getGameCanvasKeyAccess(next).recordKeyPressed(next, Canvas.FIRE);
        display.keyPressed(code);
        waitFor(next.getClass(), 3000);
        sleep(millis);
        display.keyReleased(code);
        sleep(200);
    }

    /** Paints the current screen once, into an offscreen 240x320 picture. */
    static void paint() {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        if (display != null) {                      // null once the MIDlet has ended
            display.paint(Image.createImage(240, 320).getGraphics());
        }
    }

    /** Starts the phone, picks Spanish and waits for the title menu. */
    static MainMenuCanvas2 toTitleMenu() {
        start();
        waitFor(LanguageScreen.class, 8000);
        press(Canvas.FIRE);
        return waitFor(MainMenuCanvas2.class, 3000);
    }

    /**
     * Saves the hero with the game's SaveManager, continues it from the title menu (entry 2) and
     * returns the overworld, whose random encounters are seeded so that no walk meets one (seed 80: none in 400 steps).
     */
    static OverworldCanvas continueGame(Hero saved) {
        new SaveManager(saved).saveAll();
        press(Canvas.DOWN);
        press(Canvas.FIRE);
        return waitFor(OverworldCanvas.class, 5000);
    }

    static Hero hero(OverworldCanvas world) {
        return (Hero) field(world, "gameContext");
    }

    /** From the overworld, walks to the node under the cursor and returns its map. */
    static GameplayCanvas enterNode() {
        setField(current(), "random", new java.util.Random(80));   // seed 80: no encounter in 400 steps
        press(Canvas.FIRE);
        return waitFor(GameplayCanvas.class, 15000);
    }

    /** Walks left (or up) in a map until the exit arrow shows, takes it, and waits for the overworld. */
    static OverworldCanvas leaveMap(GameplayCanvas map) {
        if (placed != null) {
            placed.sprite.setRefPixelPosition(2000, 2000);
        }
        for (int i = 0; i < 40 && map.world.arrowState < 0; i++) {
            press(i < 30 ? Canvas.LEFT : Canvas.UP);
        }
        press(Canvas.FIRE);
        return waitFor(OverworldCanvas.class, 3000);
    }

    /**
     * Puts a map object just left of the hero, so that the next LEFT walks into it; the one put
     * there before goes far off.
     */
    static void putLeftOfHero(GameSprite object) {
        if (placed != null && placed != object && placed.sprite != null) {   // null once its map is left
            placed.sprite.setRefPixelPosition(2000, 2000);
        }
        placed = object;
        object.x = 108 - object.frameSize[0];
        object.y = 185 - object.frameSize[1];
        object.sprite.setRefPixelPosition(object.x, object.y);
    }

    static GameSprite sprite(GameplayCanvas map, int type) {
        for (int i = 0; i < map.world.spriteCount; i++) {
            if (map.world.sprites[i].getType() == type) {
                return map.world.sprites[i];
            }
        }
        throw new AssertionError("no object of type " + type);
    }

    /** From the overworld, walks toward the node below the vault and meets a battle on the first step. */
    static BattleCanvas meetBattle(OverworldCanvas world) {
        press(Canvas.DOWN);
        setField(world, "random", new java.util.Random(70));   // seed 70: an encounter at once
        press(Canvas.FIRE);
        return waitFor(BattleCanvas.class, 8000);
    }

    /** In a map with nothing targeted, FIRE opens the pause menu; this picks its entry (1 to 6). */
    static void pauseMenu(int entry) {
        press(Canvas.FIRE);
        waitFor(MainMenuCanvas.class, 2000);
        for (int i = 1; i < entry; i++) {
            press(Canvas.DOWN);
        }
        press(Canvas.FIRE);
    }

    /** Walks into the map object of that type (put beside the hero first) and presses FIRE on it. */
    static void actOn(GameplayCanvas map, int type) {
        putLeftOfHero(sprite(map, type));
        press(Canvas.LEFT);
        press(Canvas.FIRE);
    }

    /** Talks to the NPC of that type (put beside the hero), picks a choice, and returns to the map. */
    static void talk(GameplayCanvas map, int type, int choice) {
        actOn(map, type);                           // talk / steal / return
        press(Canvas.FIRE);
        waitFor(DialogScreen.class, 2000);
        press(Canvas.FIRE);
        for (int i = 0; i < choice; i++) {
            press(Canvas.DOWN);
        }
        press(Canvas.FIRE);
        paint();                                    // the phone may paint the outcome again
        for (int i = 0; i < 3 && current() instanceof DialogScreen; i++) {
            press(Canvas.FIRE);
        }
    }

    /** Opens the inventory from the pause menu and moves the cursor onto the named item. */
    static void openInventoryAt(Hero hero, String name) {
        pauseMenu(3);
        waitFor(InventoryCanvas.class, 2000);
        press(Canvas.UP);                           // hides the help
        int index = 0;
        for (java.util.Enumeration e = hero.inventory.listItems(); !((InventoryItem) e.nextElement()).name.equals(name);) {
            index++;
        }
        if (index >= 10) {
            throw new AssertionError(name + " is past the first page");
        }
        if (index >= 5) {
            press(Canvas.RIGHT);
        }
        for (int i = 0; i < index % 5; i++) {
            press(Canvas.DOWN);
        }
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
