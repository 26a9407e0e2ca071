/*
 * Holds one inventory entry: image path, name, description, price and weight, with quantity
 * starting at 1. The icon is loaded from the path on request.
 */
import java.io.IOException;

import javax.microedition.lcdui.Image;

public final class InventoryItem {

	private Image image;
	String imagePath;
	String name;
	String description;
	int quantity;
	int price;
	int weight;

	public InventoryItem(String imagePath, String name, String description,
			int price, int weight) {
		this.imagePath = imagePath;
		this.name = name;
		this.description = description;
		this.quantity = 1;
		this.price = price;
		this.weight = weight;
	}

	public final Image getImage() {
		try {
			// cuando queremos coger el icono de un item...
			// creamos el objeto Image para poder pintarlo
			image = Image.createImage(this.imagePath);
		} catch (IOException e) {
		}

		return image;
	}

	public final String getName() {
		return name;
	}

	public final String getDescription() {
		return description;
	}

}
