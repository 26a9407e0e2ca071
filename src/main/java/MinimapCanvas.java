/*
 * Shows the current map's minimap image on a diary background, with the map's top text and a
 * marker at the player's position scaled down from map units. Any key press drops the images,
 * resumes the gameplay canvas and makes it current again.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MinimapCanvas extends Canvas {
    private GameplayCanvas parent;
    private Image diaryBackground;
    private Image minimapImage;
    private Image avatarIcon;
    private Image pipboyImage;
    private Display display;
    private String mapName;
    private ScrollingMap mapData;
    private int[] playerPosition;

    public MinimapCanvas(final GameplayCanvas parent, final Display display,
        final String mapName, final ScrollingMap mapData, 
        final int[] playerPosition) {
        this.setFullScreenMode(true);
        this.mapName = mapName;
        this.mapData = mapData;
        
        try {
            this.diaryBackground = Image.createImage("/imagenes/menu/fondo_diario.png");
            // The minimap file is chosen by mapName, so each map needs its own PNG under
            // /imagenes/minimapa/.
            this.minimapImage = Image.createImage("/imagenes/minimapa/" +
                                                  this.mapName + ".png");
            this.pipboyImage = Image.createImage("/imagenes/minimapa/pipboy.png");
            this.avatarIcon = Image.createImage("/imagenes/minimapa/icono_avatar.png");
        } catch (IOException e) {}
        
        this.parent = parent;
        this.display = display;
        // The array reference is stored, so paint reads whatever position it holds at draw time:
        // index 0 is x and index 1 is y.
        this.playerPosition = playerPosition;
    }

    public final void paint(final Graphics g) {
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.setColor(0, 255, 0);
        g.drawImage(this.diaryBackground, 0, 0, 0);
        g.drawString(this.mapData.textTop, 25, 20, 0);
        g.drawImage(this.minimapImage, 25, 40, 0);
        g.drawImage(this.pipboyImage, 160, 230, 0);

        // Calculate player position on minimap
        int playerX = this.playerPosition[0];
        int playerY = this.playerPosition[1];
        
        // Map extent in pixels is tile size times one less than the tile count, scaled to 189 px
        // across and 131 px down. For example, a width of 240 with 6 columns gives 1200, and
        // integer division by 189 gives a factor of 6.
        final int mapHeight = this.mapData.height * (this.mapData.rows - 1);
        final int mapWidth = this.mapData.width * (this.mapData.cols - 1);
        
        // For height, a tile height of 240 with 5 rows gives 960, and 960 / 131 gives 7, so a
        // player y of 500 maps to 71. Extents must be at least 189 across and 131 down; smaller
        // ones give a scale of 0, and dividing by it throws ArithmeticException.
        final int scaleY = mapHeight / 131;
        final int scaleX = mapWidth / 189;
        
        final int avatarX = playerX / scaleX;
        final int avatarY = playerY / scaleY;

        int displayX = avatarX;
        int displayY = avatarY;

        // The marker offset is clamped to 0..170 across and 0..110 down, so the icon stays within
        // those bounds however far the position lies.
        if (displayX < 0) {
            displayX = 0;
        } else if (displayX > 170) {
            displayX = 170;
        } 
        
        if (displayY < 0) {
            displayY = 0;
        } else if (displayY > 110) {
            displayY = 110;
        }
        
        g.drawImage(this.avatarIcon, 15 + displayX, 40 + displayY, 0);
    }

    protected final void keyPressed(final int keyCode) {
        // Images are dropped before returning; nothing in this class reloads them.
        this.diaryBackground = null;
        this.pipboyImage = null;
        this.avatarIcon = null;
        this.minimapImage = null;
        this.parent.resume();
        this.display.setCurrent(this.parent);
    }

}
