/*
 * Asks for the interface language: two flags are drawn with a frame around the selected one, UP
 * and DOWN move the selection, and FIRE stores "ES" or "EN" in the "idioma" record store. Both
 * that path and the case where SaveManager.loadLanguage already returns a language go through
 * finish. finish releases the images and shows a new MainMenuCanvas2.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class LanguageScreen extends Canvas {

	private Image img_bandera_es;
	private Image img_bandera_in;
	private Image img_marco;

	private Main padre;
	private Display display;
	private MainMenuCanvas2 principal;
	
	private int seleccion = 0;

	private String texto;
	private Font fuente;
	private int x=0;

    private SaveManager s;
	
	public LanguageScreen(Main padre, Display display){
		super();
		
		setFullScreenMode(true);
		
	    fuente=Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		
	    s=new SaveManager();
	    
		try {
			this.img_bandera_es=Image.createImage("/imagenes/bandera_1.png");
			this.img_bandera_in=Image.createImage("/imagenes/bandera_2.png");
			this.img_marco=Image.createImage("/imagenes/marco_banderas.png");
		}  catch (IOException ex) {
		} 
			
		this.padre=padre;
		this.display=display;
	}
	
	public final void paint(Graphics g){
		
		// A language already saved skips the selection screen
		if(SaveManager.loadLanguage()!=null){
			finish(false);
			return;
		}
		
		g.setColor(0,0,0);
		g.fillRect(0,0,this.getWidth(),this.getHeight());

		g.drawImage(this.img_bandera_es, 80, 130, Graphics.TOP|Graphics.LEFT);
		g.drawImage(this.img_bandera_in, 80, 210, Graphics.TOP|Graphics.LEFT);
		
		// The frame sits 2 px above and left of the selected flag. The flags are 80 px apart, so
		// selection 0 puts the frame at y 128 and selection 1 at y 208.
		g.drawImage(this.img_marco, 78, 128+(this.seleccion*80), Graphics.TOP|Graphics.LEFT);
		
		// The heading follows the highlighted flag: Spanish text for 0 and English for 1, each
		// with its own x offset.
		if(this.seleccion==0){
			this.texto="Selección de idioma";
			this.x=10;
		}else{
			this.texto="Choose your language";
			this.x=0;
		}
		g.setColor(255,255,255);
		g.setFont(this.fuente);
		g.drawString(this.texto, 20+this.x, 30, Graphics.TOP | Graphics.LEFT);
	}
	
	protected final void keyPressed(int keyCode){
		
		int action=this.getGameAction(keyCode);

		switch(action){

		case UP:
			if(this.seleccion>0){
				this.seleccion--;
				this.repaint();
			}
			break;

		case DOWN:
			if(this.seleccion<1){
				this.seleccion++;
				this.repaint();
			}
			break;

		case FIRE:
			this.finish(true);
			break;
		}
	}
	
	/**
	 * guardar is false when a saved language was found, so nothing is written again.
	 */
	private void finish(boolean guardar){
		
		String idioma;
		
		if(guardar){
            if(this.seleccion==0)
            	idioma="ES"; 
            else
            	idioma="EN";
            
	        RecordStore database=null;
	        try {
	            database=RecordStore.openRecordStore("idioma", true);
	            ByteArrayOutputStream baos = new ByteArrayOutputStream();
	            DataOutputStream daos=new DataOutputStream(baos);

	            // The code is written with writeUTF, which puts a two-byte length before the
	            // modified UTF-8 bytes, and is appended as a new record.
	            daos.writeUTF(idioma);
	            daos.flush();
	            byte[] bytes=baos.toByteArray();
				database.addRecord(bytes, 0, bytes.length);
				database.closeRecordStore();
	            
	        } catch (Exception e) {
	            System.out.println("Error al guardar");
	            // If opening failed, database is still null and this close throws, which the inner
	            // catch absorbs.
	            try { database.closeRecordStore(); } catch (Exception notOpen) { }
	        }
		}
	
	this.img_bandera_es=null;
	this.img_bandera_in=null;
	this.img_marco=null;
	
	this.principal=new MainMenuCanvas2(this.padre, this.display);
	this.display.setCurrent(this.principal);
	}
}
