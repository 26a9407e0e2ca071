import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Personaje animado de un mapa: una hoja de frames de tamano size colocada en pos, como
 * GameSprite. start() lanza su hilo, que espera su retardo aleatorio y luego pasa los frames de
 * la hoja hasta que stop() lo para.
 */
public final class MapCharacter implements Runnable {

	public Image image;
	public Sprite sprite;
	public int x;
	public int y;
	public String name;
	public boolean passable;
	public int type;
	private int delay;
	private volatile boolean running;

	public MapCharacter(String path, int[] pos, int[] size, boolean passable, int type, int delay) {
		this.name = path;
		this.x = pos[0];
		this.y = pos[1];
		this.passable = passable;
		this.type = type;
		this.delay = delay;
		try {
			this.image = Image.createImage(path);
		} catch (IOException e) {
		}
		sprite = new Sprite(image, size[0], size[1]);
		sprite.setRefPixelPosition(x, y);
		sprite.setVisible(true);
	}

	public final void start() {
		running = true;
		new Thread(this).start();
	}

	public final void stop() {
		running = false;
	}

	public final void run() {
		try {
			Thread.sleep(delay);
			while (running) {
				sprite.nextFrame();
				Thread.sleep(250);
			}
		} catch (InterruptedException e) {
		}
	}
}
