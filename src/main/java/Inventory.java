/*
 * Keeps the hero's items as stacks in a Hashtable keyed by item name, each stack counting its
 * copies in quantity. Adding a name already present raises that stack's count and removing lowers
 * it until the entry goes; money is a stack like any other, under the name text 56 gives. The
 * selected stack is the one reduceQuantity acts on, and additions and removals post a message
 * through the hero's message box.
 */
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class Inventory
{

    public Inventory(Hero hero)
    {
        game = hero;
        items = new Hashtable();
    }

    /**
     * Copies share one stack: an existing stack keeps its own image path, description, price and
     * weight and only its quantity rises, so the arguments matter only for a new name. Returns
     * true in every case.
     */
    public final boolean addItem(String imagePath, String name, String description, int price, int weight)
    {
        InventoryItem item;
        if(hasItem(name))
        {
            item = getItem(name);
            items.remove(name);
            item.quantity++;
        } else
        {
            item = new InventoryItem(imagePath, name, description, price, weight);
        }
        items.put(name, item);
        game.messageBox.showMessage(game.texts.getText(68));
        return true;
    }

    /**
     * Passes the item's fields to addItem, so a new name is stored as a fresh InventoryItem, not
     * the one given.
     */
    public final boolean addItemCopy(InventoryItem item)
    {
        addItem(item.imagePath, item.name, item.description, item.price, item.weight);
        return true;
    }

    public final boolean addItem(InventoryItem item)
    {
        return addItemCopy(item);
    }

    /**
     * Takes amount units from the selected stack; an emptied stack leaves the inventory.
     */
    public final void reduceQuantity(int amount)
    {
        selectedItem.quantity -= amount;
        if(selectedItem.quantity <= 0)
            items.remove(selectedItem.name);
    }

    /**
     * Selects the stack held under that name, or nothing when there is none.
     */
    public final void setSelectedName(String name)
    {
        selectedItem = getItem(name);
    }

    public final void setSelectedImage(Image image)
    {
        selectedImage = image;
    }

    /**
     * Removes one copy: a larger stack drops by one, a single copy deletes the entry, and an
     * absent name changes nothing and posts no message. Returns true in every case.
     */
    public final boolean removeItem(String name)
    {
        if(hasItem(name))
        {
            InventoryItem item = getItem(name);
            if(item.quantity > 1)
            {
                item.quantity--;
                items.remove(name);
                items.put(name, item);
                game.messageBox.showMessage("");
            } else
            {
                items.remove(name);
            }
            game.messageBox.showMessage(game.texts.getText(69) + name);
        }
        return true;
    }

    public final boolean hasItem(String name)
    {
        return items.containsKey(name);
    }

    public final Enumeration listItems()
    {
        return items.elements();
    }

    public final InventoryItem getSelectedItem()
    {
        return selectedItem;
    }

    public final void setSelectedItem(InventoryItem item)
    {
        selectedItem = item;
    }

    public final InventoryItem getItem(String name)
    {
        return (InventoryItem)items.get(name);
    }

    /**
     * Takes amount only when the money stack holds at least that much; with too little, or no
     * money stack, nothing changes and false is returned. For example, 100 held and 30 spent
     * leaves 70 and returns true.
     */
    public final boolean spendMoney(int amount)
    {
        boolean flag = false;
        if(hasItem(game.texts.getText(56)))
        {
            InventoryItem money = getItem(game.texts.getText(56));
            if(money.quantity >= amount)
            {
                money.quantity -= amount;
                items.remove(game.texts.getText(56));
                items.put(game.texts.getText(56), money);
                flag = true;
            } else
            {
                flag = false;
            }
        }
        return flag;
    }

    public final boolean addMoney(int amount)
    {
        if(hasItem(game.texts.getText(56)))
        {
            InventoryItem money = getItem(game.texts.getText(56));
            money.quantity += amount;
            items.remove(game.texts.getText(56));
            items.put(game.texts.getText(56), money);
        } else
        {
            InventoryItem money = new InventoryItem("/imagenes/inventario/dinero.png", game.texts.getText(56), game.texts.getText(7), 1, 0);
            // The amount - 1 offset makes the total amount when a new item starts at quantity
            // one. For example, addMoney(50) gives 50.
            money.quantity += amount - 1;
            items.remove(game.texts.getText(56));
            items.put(game.texts.getText(56), money);
        }
        return true;
    }

    Hero game;
    Hashtable items;
    InventoryItem selectedItem;
    Image selectedImage;
}
