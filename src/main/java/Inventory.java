import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Items are keyed by name. A repeated name raises the quantity instead of adding a second entry.
 */
public final class Inventory
{

    public Inventory(Hero hero1)
    {
        game = hero1;
        items = new Hashtable();
    }

    public final boolean addItem(String s, String s1, String s2, int i, int j)
    {
        InventoryItem inventoryitem;
        // For an existing name the other arguments are ignored, and only the quantity changes.
        if(hasItem(s1))
        {
            inventoryitem = getItem(s1);
            items.remove(s1);
            inventoryitem.quantity++;
        } else
        {
            inventoryitem = new InventoryItem(s, s1, s2, i, j);
        }
        items.put(s1, inventoryitem);
        String s3 = game.texts.getText(68);
        game.messageBox.showMessage(s3);
        return true;
    }

    /**
     * Adds one unit under the item's name. The argument's own quantity is not carried over.
     */
    public final boolean addItemCopy(InventoryItem inventoryitem)
    {
        addItem(inventoryitem.imagePath, inventoryitem.name, inventoryitem.description, inventoryitem.price, inventoryitem.weight);
        return true;
    }

    public final boolean addItem(InventoryItem inventoryitem)
    {
        return addItemCopy(inventoryitem);
    }

    /**
     * Takes i units from the selected stack; an emptied stack leaves the inventory.
     */
    public final void reduceQuantity(int i)
    {
        selectedItem.quantity -= i;
        if(selectedItem.quantity <= 0)
            items.remove(selectedItem.name);
    }

    /**
     * Selects the stack held under that name, or nothing when there is none.
     */
    public final void setSelectedName(String s)
    {
        selectedItem = getItem(s);
    }

    public final void setSelectedImage(Image image)
    {
        selectedImage = image;
    }

    /**
     * A missing name is ignored, and the method returns true either way.
     */
    public final boolean removeItem(String s)
    {
        if(hasItem(s))
        {
            InventoryItem inventoryitem = getItem(s);
            if(inventoryitem.quantity > 1)
            {
                inventoryitem.quantity--;
                items.remove(s);
                items.put(s, inventoryitem);
                game.messageBox.showMessage("");
            } else
            {
                items.remove(s);
            }
            String s1 = game.texts.getText(69) + s;
            game.messageBox.showMessage(s1);
        }
        return true;
    }

    public final boolean hasItem(String s)
    {
        return items.containsKey(s);
    }

    public final Enumeration listItems()
    {
        return items.elements();
    }

    public final InventoryItem getSelectedItem()
    {
        return selectedItem;
    }

    public final void setSelectedItem(InventoryItem inventoryitem)
    {
        selectedItem = inventoryitem;
    }

    public final InventoryItem getItem(String s)
    {
        return (InventoryItem)items.get(s);
    }

    /**
     * Money is an item whose quantity is the amount. Returns false with no money item or too
     * little money, and may leave the quantity at zero.
     */
    public final boolean spendMoney(int i)
    {
        boolean flag = false;
        if(hasItem(game.texts.getText(56)))
        {
            InventoryItem inventoryitem = getItem(game.texts.getText(56));
            if(inventoryitem.quantity >= i)
            {
                inventoryitem.quantity -= i;
                items.remove(game.texts.getText(56));
                items.put(game.texts.getText(56), inventoryitem);
                flag = true;
            } else
            {
                flag = false;
            }
        }
        return flag;
    }

    public final boolean addMoney(int i)
    {
        if(hasItem(game.texts.getText(56)))
        {
            InventoryItem inventoryitem = getItem(game.texts.getText(56));
            inventoryitem.quantity += i;
            items.remove(game.texts.getText(56));
            items.put(game.texts.getText(56), inventoryitem);
        } else
        {
            InventoryItem inventoryitem1 = new InventoryItem("/imagenes/inventario/dinero.png", game.texts.getText(56), game.texts.getText(7), 1, 0);
            // The i - 1 offset makes the total i when a new item starts at quantity one. For
            // example, addMoney(50) gives 50.
            inventoryitem1.quantity += i - 1;
            items.remove(game.texts.getText(56));
            items.put(game.texts.getText(56), inventoryitem1);
        }
        return true;
    }

    Hero game;
    Hashtable items;
    InventoryItem selectedItem;
    Image selectedImage;
}
