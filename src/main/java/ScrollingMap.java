/*
 * Scrolls a map made of screen-sized tiles by drawing a 2x2 window of them and sliding it
 * scrollStep pixels per call. Each scroll method moves the four tile offsets and shifts images
 * between window columns or rows once one has fully left the screen. It also updates colIndex or
 * rowIndex and moves sprites, items and events so they stay fixed to the map. At a map edge with
 * the tiles aligned, the call only sets arrowState, and paint draws that arrow on top. The caller
 * must assign cols and rows before scrolling right or down.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollingMap
{

    /**
     * Offsets move by this amount on every call. Width and height must be multiples of it, or the
     * offsets never hit the exact 0 or -width values that the edge checks compare against.
     */
    public int scrollStep;
    /**
     * Tile size in pixels, which is also the 240 by 320 screen the window and the arrows are laid
     * out for.
     */
    public int width;
    public int height;
    
    // Map offsets
    private int offsetX11;
    /**
     * Top-left corners of the four visible tiles, named by tile row and then column. Tile 12
     * always stays one width to the right of 11, and tile 21 one height below it.
     */
    private int offsetY11;
    private int offsetX12;
    private int offsetY12;
    private int offsetX21;
    private int offsetY21;
    private int offsetX22;
    private int offsetY22;
    
    // tile minimum index
    private int colIndex;
    /**
     * Map row of the window's top row. With colIndex it starts at 1, and the left or top edge is
     * reached when it is 1 and the matching offset is 0.
     */
    private int rowIndex;
    
    // image matrix
    private Image[][] tiles;
    
    /**
     * Map size in tiles. The right edge is reached when colIndex equals cols-2 and the bottom edge
     * when rowIndex equals rows-2.
     */
    public int cols;
    public int rows;
    
    // map image path
    private String imagePath;
    
    // Images
    public Image blankTile;
    public Image arrowRight;
    public Image arrowLeft;
    public Image arrowUp;
    public Image arrowDown;
    
    // Show Arrow Images
    int arrowState; // -1: none; 0: right; 1: left; 2: up; 3: down; 
    
    // Sprites
    public int spriteCount; 
    /**
     * Only the first itemCount items and the first eventCount events are moved, and only the first
     * itemCount items are painted.
     */
    public int itemCount; 
    public int eventCount = 0;
    /**
     * Each sprite moves by its own duration value on every scroll, while items always move 10
     * pixels, the scrollStep set by the constructor.
     */
    public GameSprite[] sprites;
    public MapCharacter[] items;
    public Creature[] events;
    
    // map title, and the file id of its minimap
    public String textTop;
    public String mapId;

    // Constructor
    public ScrollingMap(String mappath)
    {
        // A failure to load the map or arrow images is only printed, which leaves later fields
        // such as tiles unset.
        try
        {
            this.scrollStep = 10;
            this.width = 240;
            this.height = 320;
            
            // No arrow is shown until a scroll reaches an edge.
            this.arrowState = -1;
            
            // The window starts aligned: tile 11 at the origin, 12 one width to the right, 21 one
            // height down and 22 on the diagonal.
            this.offsetX11 = 0;
            this.offsetY11 = 0;
            this.offsetX12 = this.width;
            this.offsetY12 = 0;
            this.offsetX21 = 0;
            this.offsetY21 = this.height;
            this.offsetX22 = this.width;
            this.offsetY22 = this.height;
            
            this.colIndex = 1;
            this.rowIndex = 1;
            
            imagePath = mappath;
            // This single map image fills every window tile, and shifting moves references to it
            // between slots.
            blankTile = Image.createImage(imagePath);

            arrowRight = Image.createImage("/imagenes/mapas/flecha_derecha.png");
            arrowLeft = Image.createImage("/imagenes/mapas/flecha_izquierda.png");
            arrowUp = Image.createImage("/imagenes/mapas/flecha_arriba.png");
            arrowDown = Image.createImage("/imagenes/mapas/flecha_abajo.png");
            
            // Create Image Tile matrix
            tiles = new Image[3][3];
            
            // Initialize tiles with blank tile
            for(int i = 1; i < 3; i++)
                {
                    // Only indices 1 and 2 are filled and used, so row and column 0 of tiles stay
                    // null and are never drawn.
                    for(int j = 1; j < 3; j++)
                    {
                        tiles[i][j] = blankTile;
                    }
                }
            
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
    }

    /**
     * Moves the view toward the left of the map, which slides everything on screen right by
     * scrollStep. At the left edge it only shows the left arrow. It always returns true.
     */
    public final boolean scrollLeft()
    {
        if (colIndex == 1 && offsetX11 == 0)
        {
            arrowState = 1;
        }
        else
        {
        	GameSprite gameSprite;
        	MapCharacter host;
        	
            // Once the left column has slid fully into view, its images become the right column
            // and blanks enter on the left. The offsets jump back one width, so the picture does
            // not jump. Example: offsetX11 0 with colIndex 3 becomes colIndex 2 and offsetX11
            // -240, then -230 after the step.
            if (offsetX11 >= 0)
            {
                tiles[2][2] = tiles[2][1];
                tiles[1][2] = tiles[1][1];
                    
                tiles[1][1] = blankTile;
                tiles[2][1] = blankTile;
                    
                colIndex--;
    
                offsetX11 = -width;
                offsetX12 = 0;
                offsetX21 = -width;
                offsetX22 = 0;
                
            }
            
            offsetX11 += this.scrollStep;
            offsetX12 += this.scrollStep;
            offsetX21 += this.scrollStep;
            offsetX22 += this.scrollStep;

            for (int i = 0; i < spriteCount; i++)
            {
            	gameSprite = sprites[i];
            	gameSprite.x += gameSprite.duration;
                gameSprite.sprite.setRefPixelPosition(gameSprite.x, gameSprite.y);
                gameSprite.sprite.nextFrame();
            }
            
            for (int i = 0; i < itemCount; i++)
            {
            	host = items[i];
            	host.x += 10;
            	host.sprite.setRefPixelPosition(host.x, host.y);
            	host.sprite.nextFrame();
            }
            
            // Movimiento de los npcs
            for (int i = 0; i < eventCount; i++)
            {
            	// Events move through their own method, the opposite way to the view, just as the
            	// sprites and items do.
            	events[i].moveRight();
            }
            
            // A successful scroll hides any arrow left over from an earlier edge hit.
            arrowState = -1;
        }
        


        return true;
    } // scrollLeft ()

    public final boolean scrollRight()
    {
        // Right limit: the left window column is at map column cols-2 and is scrolled a full width
        // off screen, so the right column fills the screen.
        if (colIndex == cols-2 && offsetX11 == -width)
        {
            arrowState = 0;
        }
        else
        {
        	GameSprite gameSprite;
        	MapCharacter mapCharacter;
            
        	// Mirror of the left shift: when the left column has fully left the screen, the
        	// right-column images move left and the offsets reset to 0 and width.
        	if (offsetX11 <= -width)
            {
                tiles[1][1] = tiles[1][2];
                tiles[2][1] = tiles[2][2];
                    
                tiles[1][2] = blankTile;
                tiles[2][2] = blankTile;
                    
                colIndex++;
        
                offsetX11 = 0;
                offsetX12 = width;
                offsetX21 = 0;
                offsetX22 = width;
             }
                    
            offsetX11 -= scrollStep;
            offsetX12 -= scrollStep;
            offsetX21 -= scrollStep;
            offsetX22 -= scrollStep;

            for (int i = 0; i < spriteCount; i++)
            {
            	gameSprite = sprites[i];
            	gameSprite.x -= gameSprite.duration;
                gameSprite.sprite.setRefPixelPosition(gameSprite.x, gameSprite.y);
                gameSprite.sprite.nextFrame();
            }
            
            for (int i = 0; i < itemCount; i++)
            {
            	mapCharacter = items[i];
            	mapCharacter.x -= 10;
            	mapCharacter.sprite.setRefPixelPosition(mapCharacter.x, mapCharacter.y);
            	mapCharacter.sprite.nextFrame();
            }
            
            for (int i = 0; i < eventCount; i++)
            {
            	events[i].moveLeft();
            }
            
            arrowState = -1;
        }
        return true;
    } // scrollRight ()

    
    /**
     * Vertical counterpart of scrollLeft: everything moves down by scrollStep, and the top edge
     * shows the up arrow instead.
     */
    public final boolean scrollUp()
    {
        if (rowIndex == 1 && offsetY11 == 0)
        {
        	arrowState = 2;
        }
        else
        {
        	GameSprite gameSprite;
        	MapCharacter mapCharacter;
        	
            // When the top row is fully visible it becomes the bottom row, a blank row enters
            // above it and rowIndex drops by one.
            if (offsetY11 >= 0)
            {
                tiles[2][1] = tiles[1][1];
                tiles[2][2] = tiles[1][2];
                    
                tiles[1][1] = blankTile;
                tiles[1][2] = blankTile;
                    
                rowIndex--;
        
                offsetY11 = -height; 
                offsetY12 = -height;
                offsetY21 = 0;
                offsetY22 = 0;
            }
        
            offsetY11 += scrollStep;
            offsetY12 += scrollStep;
            offsetY21 += scrollStep;
            offsetY22 += scrollStep;
            

            for (int i = 0; i < spriteCount; i++)
            {
            	gameSprite = sprites[i];
            	gameSprite.y += gameSprite.duration;
                gameSprite.sprite.setRefPixelPosition(gameSprite.x, gameSprite.y);
                gameSprite.sprite.nextFrame();
            }
            
            for (int i = 0; i < itemCount; i++)
            {
            	mapCharacter = items[i];
            	mapCharacter.y += 10;
            	mapCharacter.sprite.setRefPixelPosition(mapCharacter.x, mapCharacter.y);
            	mapCharacter.sprite.nextFrame();
            }

          
            // Movimiento de los npcs
            for (int i = 0; i < eventCount; i++)
            {
            	events[i].moveDown();
            }
            
            arrowState = -1;
        }
        return true;
    } // scrollUp ()

    /**
     * Vertical counterpart of scrollRight. The edge case returns early with the same true result
     * the method returns at its end.
     */
    public final boolean scrollDown()
    {
        if (rowIndex == rows-2 && offsetY11 == -height)
        {
        	arrowState = 3;
        	return true;
        }
        else
        {
        	GameSprite gameSprite;
        	MapCharacter mapCharacter;
        	
            // The top row has fully left the screen, so the bottom images move up and a blank row
            // enters below them.
            if (offsetY11 <= -height)
            {
                tiles[1][1] = tiles[2][1];
                tiles[1][2] = tiles[2][2];
                    
                tiles[2][1] = blankTile;
                tiles[2][2] = blankTile;

                rowIndex++;
        
                offsetY11 = 0;
                offsetY12 = 0;
                offsetY21 = height;
                offsetY22 = height;
            }
        
            offsetY11 -= scrollStep;
            offsetY12 -= scrollStep;
            offsetY21 -= scrollStep;
            offsetY22 -= scrollStep;
            
            for (int i = 0; i < spriteCount; i++)
            {
                gameSprite = sprites[i];
                gameSprite.y -= gameSprite.duration;
                gameSprite.sprite.setRefPixelPosition(gameSprite.x, gameSprite.y);
                gameSprite.sprite.nextFrame();
            }
            
            // Movimiento de los items
            for (int i = 0; i < itemCount; i++)
            {
            	mapCharacter = items[i];
            	mapCharacter.y -= 10;
            	mapCharacter.sprite.setRefPixelPosition(mapCharacter.x, mapCharacter.y);
            	mapCharacter.sprite.nextFrame();
            }
        
            // Movimiento de los npcs
            for (int i = 0; i < eventCount; i++)
            {
            	events[i].moveUp();
            }
            
            arrowState = -1;
        }
        return true;
    } // scrollDown ()

    /**
     * Draws back to front: the four tiles, then sprites and items, then any edge arrow on top.
     * Events are not drawn here. It always returns true.
     */
    public final boolean paint(Graphics g)
    {
        g.drawImage(tiles[1][1], offsetX11, offsetY11, 0);
        
        g.drawImage(tiles[1][2], offsetX12, offsetY12, 0);
        
        g.drawImage(tiles[2][1], offsetX21, offsetY21, 0);
        
        g.drawImage(tiles[2][2], offsetX22, offsetY22, 0);
        
        for (int i = 0; i < spriteCount; i++)
        {
            GameSprite ps = sprites[i];
            ps.sprite.paint(g);
        }
        
        for (int i = 0; i < itemCount; i++)
        {
        	MapCharacter item = items[i];
        	item.sprite.paint(g);
        }
        
        // Each arrow sits near the matching edge of a 240 by 320 screen.
        if (arrowState == 0)
        {
            g.drawImage(arrowRight, 200, 140, 0);
        }
        else if (arrowState == 1)
        {
            g.drawImage(arrowLeft, 0, 140, 0);
        }
        else if (arrowState == 2)
        {
            g.drawImage(arrowUp, 100, 0, 0);
        }
        else if (arrowState == 3)
        {
            g.drawImage(arrowDown, 100, 230, 0);
        }
        
        
        return true;
    } // paint ()
}
