/*
 * Stores diary entries as StringPair values in a Hashtable by key and reports each addition or
 * removal through the hero's message box; add, remove and contains forward to the longer methods.
 */
import java.util.Enumeration;
import java.util.Hashtable;

public final class Diary {

	Hashtable entries;
	private Hero game; // para acceder a los textos y mensajes

	public Diary(Hero g) {
		this.game = g;
		entries = new Hashtable();
	}

	public final boolean addEntry(final String key, final String text) {
		StringPair sp = new StringPair(key, text);
		// A repeated key replaces the old entry, yet the add message still shows.
		entries.put(key, sp);
		String msg = game.texts.getText(9) + key + " - " + text;
		game.messageBox.showMessage(msg);
		return true;
	}

	public final boolean removeEntry(final String key) {
		if (this.hasEntry(key)) {
			entries.remove(key);
			game.messageBox.showMessage(game.texts.getText(10) + key);
		}
		return true;
	}

	public final boolean hasEntry(final String key) {
		return entries.containsKey(key);
	}

	public final boolean add(String key, String text) { return addEntry(key, text); }

	public final boolean remove(String key) { return removeEntry(key); }

	public final boolean contains(String key) { return hasEntry(key); }

	public final Enumeration getEntries() {
		return entries.elements();
	}

}
