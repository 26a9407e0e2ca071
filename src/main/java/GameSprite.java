/*
 * Holds one map graphic with its position, passability and numeric type, and maps that type to a
 * description text. The first constructor loads the image from a resource path and wraps it in a
 * MIDP Sprite cut into frames of frameSize, placed at the given position and running the given
 * frame sequence. The second constructor wraps an image that is already loaded and builds no
 * Sprite, so sprite stays null for those objects. getDescription reads its text through the
 * TextLoader that each object creates.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameSprite {
  public Image image;
  private String imagePath;
  private int[] position;
  public int[] frameSize;
  public Sprite sprite;
  private int[] frameSequence;
  private TextLoader texts;
  /**
   * Starts at 10 in both constructors; nothing in this class reads it.
   */
  public int duration;
  public int x;
  public int y;
  private boolean passable;
  private int type;
  
   public GameSprite(String path, int[] pos, int[] size, int[] frames, boolean passable, int kind) {
	 super();
	 texts = new TextLoader();
	 duration = 10;
    imagePath = path;
    position = pos;
    frameSize = size;
    frameSequence = frames;
    // x and y copy pos[0] and pos[1], so pos must hold at least two values; size must hold at
    // least two as well.
    x = pos[0];
    y = pos[1];
    this.passable = passable;
    type = kind;
    
    try {
	      this.image = Image.createImage(imagePath);
	    } catch(IOException e) {}
	    sprite = new Sprite(image, frameSize[0], frameSize[1]);
	    // The Sprite's default reference pixel is the frame's top-left corner, so this puts the
	    // top-left of the frame at pos.
	    sprite.setRefPixelPosition(position[0], position[1]);
	    sprite.setVisible(true);
	    sprite.setFrameSequence(frameSequence);
    
    
	}

   /**
    * Wraps a map character that the hero touched as the current target: its whole image is the
    * frame, so screens that show the target draw the image as it is.
    */
   public GameSprite(String name, Image img, int px, int py, boolean passable, int kind) {
	 texts = new TextLoader();
	 duration = 10;
	 imagePath = name;
	 image = img;
	 x = px;
	 y = py;
	 position = new int[] {px, py};
	 // The frame size is the whole image; for example, a 24×32 image gives {24, 32}.
	 frameSize = new int[] {img.getWidth(), img.getHeight()};
	 this.passable = passable;
	 type = kind;
   }

  public final boolean isPassable() {
    return passable;
  }
  
  public final int getType() {
	    return type;
	  }
  
  public final String getDescription() {
	  
	  String text = "";
	  
	  // Each known type code selects one text index, and several codes share a text: 105, 109, 110
	  // and 112 all use 471. Any code not listed, such as 116, falls to the final else and gets
	  // text 0.
	  if(type == 101) {
		  text = texts.getText(620);
	  }
	  else if(type == 102) {
		  text = texts.getText(461);
	  }
	  else if(type == 103) {
		  text = texts.getText(438);
	  }
	  else if(type == 104) {
		  text = texts.getText(403);
	  }
	  else if(type == 105) {
		  text = texts.getText(471);
		  
	  }
	  else if(type == 106) {
		  text = texts.getText(381);
	  }
	  else if(type == 107) {
		  text = texts.getText(608);
	  }
	  else if(type == 108) {
		  text = texts.getText(461);
	  }
	  else if(type == 109) {
		  text = texts.getText(471);
	  }
	  else if(type == 110) {
		  text = texts.getText(471);
		  }
	  else if(type == 111) {
		  text = texts.getText(466);
		  }
	  
	  else if(type == 112) {
		  text = texts.getText(471);
		  }
	  else if(type == 113) {
		  text = texts.getText(390);
	  }
	  else if(type == 114) {
		  text = texts.getText(391);
	
	  }
	  
	  else if(type == 115) {
		  text = texts.getText(392);
	  }
	  
	  else if(type == 122) {
		  text = texts.getText(333);
	  }
	
	  else if(type == 123) {
		  text = texts.getText(353);
	  }
	  else if(type == 124) {
		  text = texts.getText(353);
	  }
	  else if(type == 125) {
		  text = texts.getText(353);
	  }
	  else if(type == 134) {
		  text = texts.getText(381);
	  }
	  else if(type == 135) {
		  text = texts.getText(386);
	  }
	  else if(type == 137) {
		  text = texts.getText(1);
	  }
	  else if(type == 138) {
		  text = texts.getText(370);
	  }
	  else if(type == 139) {
		  text = texts.getText(371);
	  }
	  else if(type == 143) {
		  text = texts.getText(605);
	  }
	  else if(type == 148) {
		  text = texts.getText(582);
	  }
	  else if(type == 149) {
		  text = texts.getText(344);
	  }
	  else if(type == 150) {
		  text = texts.getText(344);
	  }
	  else {
		  text = texts.getText(0);
	  }
	  
	  return text;
  }
}
