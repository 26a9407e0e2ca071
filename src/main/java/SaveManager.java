import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

public final class SaveManager {

    /**
     * Referencia al juego principal. Se usa para acceder a todas las variables
     * globales que necesitan guardarse y cargarse.
     */
    private Hero gameState;

    /**
     * Indica si se debe guardar "automaticamente".
     */
    boolean autoSave = true;
    
    public SaveManager(final Hero state) {
        super();

        // The state is held by reference: saves read its current fields and loads write into it.
        this.gameState = state;
    }

    /**
     * Leaves gameState null. Only the static methods and the autosave pair work without it; the
     * rest throw NullPointerException inside their try blocks and only print a message.
     */
    public SaveManager() {
    }
    
    /** 
     * Se intenta abrir el almacén de datos del juego para saber si hay una
     * partida guardada. Retorna true si el almacén contiene el identificador
     * esperado.
     */
//<editor-fold defaultstate="collapsed" desc="Check Database">
    public static boolean checkDatabase() {
        try {
//Se abre o crea el almacén de datos del juego.
            RecordStore db = RecordStore.openRecordStore("BD", true);
            RecordEnumeration re = db.enumerateRecords(null, null, false);
            // In an empty store this call throws, and the catch turns that into false.
            int id = re.nextRecordId();
            byte[] data = db.getRecord(id);
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            DataInputStream dataIn = new DataInputStream(bis);

            int temp = dataIn.readInt();
            boolean out = temp == 3585;
            db.closeRecordStore();
            return out;
        } catch (Exception e) {
            System.out.println("Error al cargar BD");
            return false;
        }
    }
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="Save Missions">
    private void saveMissions() {
        try {
            RecordStore db = RecordStore.openRecordStore("misiones", true);

            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            DataOutputStream mis = new DataOutputStream(byteOut);

            Enumeration enumMissions = gameState.inventory.entries.elements();
            mis.writeInt(gameState.inventory.entries.size());
            while (enumMissions.hasMoreElements()) {
                StringPair entry = (StringPair) enumMissions.nextElement();
                mis.writeUTF(entry.first);
                mis.writeUTF(entry.second);
            }
            mis.flush();
            byte[] dataeditor = byteOut.toByteArray();
            // addRecord appends a new record on every save and nothing here deletes older ones, so
            // each store grows by one record per call.
            db.addRecord(dataeditor, 0, dataeditor.length);
            db.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Error al guardar");
        }
    }

//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="Load Missions">

    private void loadMissions() {
        try {
            RecordStore db = RecordStore.openRecordStore("misiones", true);

            // Only the first record the enumeration yields is read. With no comparator the
            // platform picks the order, so this code does not decide which of several appended
            // records comes first.
            RecordEnumeration re = db.enumerateRecords(null, null, false);
            int id = re.nextRecordId();
            byte[] data = db.getRecord(id);
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            DataInputStream mis = new DataInputStream(bis);
            int count = mis.readInt();
            for (int i = 0; i < count; i++) {
                // Java evaluates arguments left to right, so the first readUTF fills the first
                // parameter, matching the write order of first then second. Entries are added to
                // whatever the inventory already holds; nothing clears it first.
                gameState.inventory.addEntry(mis.readUTF(), mis.readUTF());
            }
            db.closeRecordStore();
        } catch (Exception e) {

            System.out.println("Error al cargar misiones");
        }
    }
//</editor-fold>

    private void saveInventory() {
        //inventario
        try {
            //CARGARDADATOS EN RECORD STORE
            RecordStore db = RecordStore.openRecordStore("inventario", true);

            // Per item: int quantity, UTF imagePath, name and description, then int price and int
            // weight. loadInventory and loadMerchant read exactly this order.
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            DataOutputStream mis = new DataOutputStream(byteOut);

            Enumeration enumItems = gameState.hudPanel.items.elements();
            mis.writeInt(gameState.hudPanel.items.size());
            while (enumItems.hasMoreElements()) {
                InventoryItem it = (InventoryItem) enumItems.nextElement();
                mis.writeInt(it.quantity);
                // writeUTF throws on a null string or on text longer than 65535 encoded bytes.
                // Either one aborts the whole inventory record, because the catch surrounds all of
                // it.
                mis.writeUTF(it.imagePath);
                mis.writeUTF(it.name);
                mis.writeUTF(it.description);
                mis.writeInt(it.price);
                mis.writeInt(it.weight);
            }
            mis.flush();
            byte[] dataeditor = byteOut.toByteArray();
            db.addRecord(dataeditor, 0, dataeditor.length);
            db.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Error al guardar inventario");
        }
    }

    private void loadInventory() {

        //inventario
        try {
            RecordStore db = RecordStore.openRecordStore("inventario", true);


            RecordEnumeration re = db.enumerateRecords(null, null, false);
            int id = re.nextRecordId();
            byte[] data = db.getRecord(id);
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            DataInputStream mis = new DataInputStream(bis);
            int count = mis.readInt();
            for (int i = 0; i < count; i++) {
                int quantity = mis.readInt();
                String imagePath = mis.readUTF();
                String name = mis.readUTF();
                String description = mis.readUTF();
                int price = mis.readInt();
                int weight = mis.readInt();
                // An item is rebuilt by calling addItem once per unit, so a saved quantity of 3
                // makes three calls. A quantity of 0 or less adds nothing.
                for (int j = 0; j < quantity; j++) {
                    gameState.hudPanel.addItem(imagePath, name, description, price, weight);
                }
            }
            db.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Error al cargar inventario");
        }

    }

    /**
     * Uses the same item layout as saveInventory, preceded by one int for merchantFlag. The items
     * come from backupHero's panel, not the hero's own.
     */
    private void saveMerchant() {
        //inventario
        try {
            //CARGARDADATOS EN RECORD STORE
            RecordStore db = RecordStore.openRecordStore("comerciante", true);
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            DataOutputStream mis = new DataOutputStream(byteOut);

            Enumeration enumItems = gameState.backupHero.hudPanel.items.elements();


            // The flag comes before the count and loadMerchant reads it first. Swapping the two
            // would make the flag be read as the count.
            mis.writeInt(gameState.stats.merchantFlag ? 1 : 0);

            mis.writeInt(gameState.backupHero.hudPanel.items.size());

            while (enumItems.hasMoreElements()) {
                InventoryItem it = (InventoryItem) enumItems.nextElement();
                mis.writeInt(it.quantity);
                mis.writeUTF(it.imagePath);
                mis.writeUTF(it.name);
                mis.writeUTF(it.description);
                mis.writeInt(it.price);
                mis.writeInt(it.weight);
            }
            mis.flush();
            byte[] dataeditor = byteOut.toByteArray();
            db.addRecord(dataeditor, 0, dataeditor.length);
            db.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Error al guardar comerciante");
        }
    }

    private void loadMerchant() {

        //inventario
        try {
            RecordStore db = RecordStore.openRecordStore("comerciante", true);

            RecordEnumeration re = db.enumerateRecords(null, null, false);
            int id = re.nextRecordId();
            byte[] data = db.getRecord(id);
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            DataInputStream mis = new DataInputStream(bis);


            gameState.stats.merchantFlag = mis.readInt() != 0;


            int count = mis.readInt();
            for (int i = 0; i < count; i++) {
                int quantity = mis.readInt();
                String imagePath = mis.readUTF();
                String name = mis.readUTF();
                String description = mis.readUTF();
                int price = mis.readInt();
                int weight = mis.readInt();
                for (int j = 0; j < quantity; j++) {
                    // Items are added on top of whatever backupHero's panel already holds.
                    gameState.backupHero.hudPanel.addItem(imagePath, name, description, price, weight);
                }
            }
            db.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Error al cargar comerciante");
        }

    }

    private void saveStolen() {
        try {
            RecordStore db = RecordStore.openRecordStore("robados", true);

            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            DataOutputStream mis = new DataOutputStream(byteOut);

            // Only indices 100 through 199 are stored, as 100 ints or 400 bytes. No other index is
            // saved or restored.
            for (int i = 100; i < 200; i++) {
                mis.writeInt(gameState.gameData.isStolen(i) ? 1 : 0);
            }
            mis.flush();
            byte[] dataeditor = byteOut.toByteArray();
            db.addRecord(dataeditor, 0, dataeditor.length);
            db.closeRecordStore();
        } catch (Exception e) {

            System.out.println("Error al guardar robados");

        }
    }

    private void loadStolen() {
        try {
            RecordStore db = RecordStore.openRecordStore("robados", true);

            RecordEnumeration re = db.enumerateRecords(null, null, false);
            int id = re.nextRecordId();
            byte[] data = db.getRecord(id);
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            DataInputStream mis = new DataInputStream(bis);

            // Must use the same range as saveStolen. A record shorter than 100 ints throws
            // EOFException partway, after the earlier indices have already been set.
            for (int i = 100; i < 200; i++) {
                gameState.gameData.setStolen(i, mis.readInt() != 0);
            }
            db.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Error al cargar robados" + e.toString());

        }
    }

    /**
     * Returns true only once the record has been added. The setting is stored as 1 or 0.
     */
    public final boolean saveAutoSave() {
        try {
            //CARGARDADATOS EN RECORD STORE
            RecordStore db = RecordStore.openRecordStore("autoguardado", true);

            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            DataOutputStream mis = new DataOutputStream(byteOut);
            mis.writeInt(autoSave ? 1 : 0);
            mis.flush();
            byte[] dataeditor = byteOut.toByteArray();
            db.addRecord(dataeditor, 0, dataeditor.length);
            db.closeRecordStore();
            return true;
        } catch (Exception e) {
            System.out.println("Error al guardar");
        }
        return false;
    }

    /**
     * Returns the loaded setting, or false on any failure. On failure the autoSave field keeps its
     * previous value, so with an empty store this returns false while autoSave can still be true.
     */
    public final boolean loadAutoSave() {
        int id;
        RecordEnumeration re;
        try {
            RecordStore db = RecordStore.openRecordStore("autoguardado", true);
            re = db.enumerateRecords(null, null, false);
            id = re.nextRecordId();
            byte[] data = db.getRecord(id);
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            DataInputStream mis = new DataInputStream(bis);
            autoSave = mis.readInt() != 0;
            db.closeRecordStore();
            return autoSave;
        } catch (Exception e) {
            System.out.println("Error al cargar autoguardado");
        }
        return false;
    }

    /**
     * Returns null when the store is empty or reading fails. Nothing in this class writes the
     * "idioma" store.
     */
    public static String loadLanguage() {
        String language = null;
        try {
            RecordStore db = RecordStore.openRecordStore("idioma", true);
            RecordEnumeration re = db.enumerateRecords(null, null, false);
            int id = re.nextRecordId();
            byte[] data = db.getRecord(id);
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            DataInputStream mis = new DataInputStream(bis);


            language = mis.readUTF();

            db.closeRecordStore();
        } catch (Exception e) {

            System.out.println("Error al cargar misiones");
        }


        return language;
    }

    /**
     * Uses the same 1/0 encoding as the inline ternaries elsewhere, so the two forms are
     * interchangeable in a record.
     */
    private static int boolToInt(final boolean b) {
        return b ? 1 : 0;
    }

    /**
     * Any nonzero value reads as true, so a stored 2 still loads as true.
     */
    private static boolean intToBool(final int x) {
        return x != 0;
    }

    /**
     * Each section has its own try, so a failing section prints a message and the rest still run.
     * The marker record is written first, so checkDatabase can report a save even when later
     * sections failed.
     */
    public final void saveAll() {
//Save Database.
        try {
//CARGARDADATOS EN RECORD STORE
            RecordStore db = RecordStore.openRecordStore("BD", true);
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            DataOutputStream mis = new DataOutputStream(byteOut);
            // Must equal the value checkDatabase compares against.
            mis.writeInt(3585);
            mis.flush();
            byte[] dataeditor = byteOut.toByteArray();
            db.addRecord(dataeditor, 0, dataeditor.length);
            db.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Error al guardar BD" + e.toString());
        }
        //Game variables.
        try {
            //CARGARDADATOS EN RECORD STORE
            RecordStore db = RecordStore.openRecordStore("variables", true);
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            DataOutputStream mis = new DataOutputStream(byteOut);
            // This record is 67 ints (268 bytes): 66 flags as 1 or 0, plus statValue as the 51st
            // int. The order is not alphabetical (flagAe follows flagAm, and flagUpperY follows
            // flagAn), and loadAll must read in exactly this order.
            mis.writeInt(gameState.stats.flagA ? 1 : 0);
            mis.writeInt(gameState.stats.flagB ? 1 : 0);
            mis.writeInt(gameState.stats.flagC ? 1 : 0);
            mis.writeInt(gameState.stats.flagD ? 1 : 0);
            mis.writeInt(gameState.stats.flagE ? 1 : 0);
            mis.writeInt(gameState.stats.flagF ? 1 : 0);
            mis.writeInt(gameState.stats.flagG ? 1 : 0);
            mis.writeInt(gameState.stats.flagH ? 1 : 0);
            mis.writeInt(gameState.stats.flagI ? 1 : 0);
            mis.writeInt(gameState.stats.flagJ ? 1 : 0);
            mis.writeInt(gameState.stats.flagK ? 1 : 0);
            mis.writeInt(gameState.stats.flagL ? 1 : 0);
            mis.writeInt(gameState.stats.flagM ? 1 : 0);
            mis.writeInt(gameState.stats.flagN ? 1 : 0);
            mis.writeInt(gameState.stats.flagO ? 1 : 0);
            mis.writeInt(gameState.stats.flagP ? 1 : 0);
            mis.writeInt(gameState.stats.flagQ ? 1 : 0);
            mis.writeInt(gameState.stats.flagR ? 1 : 0);
            mis.writeInt(gameState.stats.flagS ? 1 : 0);
            mis.writeInt(gameState.stats.flagT ? 1 : 0);
            mis.writeInt(gameState.stats.flagU ? 1 : 0);
            mis.writeInt(gameState.stats.flagV ? 1 : 0);
            mis.writeInt(gameState.stats.flagW ? 1 : 0);
            mis.writeInt(gameState.stats.flagX ? 1 : 0);
            mis.writeInt(gameState.stats.flagY ? 1 : 0);
            mis.writeInt(gameState.stats.flagZ ? 1 : 0);
            
            mis.writeInt(gameState.stats.flagUpperA ? 1 : 0);
            mis.writeInt(gameState.stats.flagUpperB ? 1 : 0);
            mis.writeInt(gameState.stats.flagUpperC ? 1 : 0);
            mis.writeInt(gameState.stats.flagUpperD ? 1 : 0);
            mis.writeInt(gameState.stats.flagUpperE ? 1 : 0);
            mis.writeInt(gameState.stats.flagUpperF ? 1 : 0);
            mis.writeInt(gameState.stats.flagUpperG ? 1 : 0);
            mis.writeInt(gameState.stats.flagUpperH ? 1 : 0);
            mis.writeInt(gameState.stats.flagUpperI ? 1 : 0);
            mis.writeInt(gameState.stats.flagUpperJ ? 1 : 0);
            mis.writeInt(gameState.stats.flagUpperK ? 1 : 0);
            mis.writeInt(gameState.stats.flagUpperL ? 1 : 0);
            mis.writeInt(gameState.stats.flagUpperM ? 1 : 0);
            mis.writeInt(gameState.stats.flagUpperN ? 1 : 0);
            mis.writeInt(gameState.stats.flagUpperO ? 1 : 0);
            mis.writeInt(gameState.stats.flagUpperP ? 1 : 0);
            mis.writeInt(gameState.stats.flagUpperQ ? 1 : 0);
            mis.writeInt(gameState.stats.flagUpperR ? 1 : 0);
            mis.writeInt(gameState.stats.flagUpperS ? 1 : 0);
            mis.writeInt(gameState.stats.flagUpperT ? 1 : 0);
            mis.writeInt(gameState.stats.flagUpperU ? 1 : 0);
            mis.writeInt(gameState.stats.flagUpperV ? 1 : 0);
            mis.writeInt(gameState.stats.flagUpperW ? 1 : 0);
            mis.writeInt(gameState.stats.flagUpperX ? 1 : 0);
            // statValue is stored as its plain int value, not as a 1/0 flag.
            mis.writeInt(gameState.stats.statValue);
            mis.writeInt(gameState.stats.flagAf ? 1 : 0);
            mis.writeInt(gameState.stats.flagAg ? 1 : 0);
            mis.writeInt(gameState.stats.flagAh ? 1 : 0);
            mis.writeInt(boolToInt(gameState.stats.flagAi));
            mis.writeInt(boolToInt(gameState.stats.flagAj));
            mis.writeInt(boolToInt(gameState.stats.flagAk));
            mis.writeInt(boolToInt(gameState.stats.flagAl));
            mis.writeInt(boolToInt(gameState.stats.flagAm));
            mis.writeInt(boolToInt(gameState.stats.flagAe));
            mis.writeInt(boolToInt(gameState.stats.flagAn));
            mis.writeInt(boolToInt(gameState.stats.flagUpperY));
            mis.writeInt(boolToInt(gameState.stats.flagUpperZ));
            mis.writeInt(boolToInt(gameState.stats.flagAa));
            mis.writeInt(boolToInt(gameState.stats.flagAb));
            mis.writeInt(boolToInt(gameState.stats.flagAc));
            mis.writeInt(boolToInt(gameState.stats.flagAd));

            mis.flush();
            byte[] dataeditor = byteOut.toByteArray();
            db.addRecord(dataeditor, 0, dataeditor.length);
            db.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Error al guardar");
        }
        saveMissions();
        //inventario
        saveInventory();
        //avatar
        try {
            //CARGARDADATOS EN RECORD STORE
            RecordStore db = RecordStore.openRecordStore("avatar", true);


            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            DataOutputStream mis = new DataOutputStream(byteOut);
            gameState.inventory.getEntries();
            // The name goes first. If it is null, writeUTF throws and the avatar record is not
            // written.
            mis.writeUTF(gameState.heroName);
            mis.writeInt(gameState.combo);
            mis.writeInt(gameState.stamina);
            mis.writeInt(gameState.ammo);

            mis.writeInt(gameState.strength);
            mis.writeInt(gameState.defense);
            mis.writeInt(gameState.level);
            mis.writeInt(gameState.experience);
            mis.writeInt(gameState.health);
            mis.writeInt(boolToInt(gameState.leveledUp));


            mis.flush();
            byte[] dataeditor = byteOut.toByteArray();
            db.addRecord(dataeditor, 0, dataeditor.length);
            db.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Error al guardar avatar");
        }

        saveMerchant();
        saveStolen();

    }

    /**
     * Reads the stores in the same order saveAll writes them, but never reads "BD". Each section
     * fails on its own, and a section that fails leaves the fields it had not yet reached
     * unchanged.
     */
    public final void loadAll() {
        //Game variables.
        try {
            RecordStore db = RecordStore.openRecordStore("variables", true);

            RecordEnumeration re = db.enumerateRecords(null, null, false);
            int id = re.nextRecordId();
            byte[] data = db.getRecord(id);
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            DataInputStream mis = new DataInputStream(bis);
            // Mirrors the write order in saveAll field by field. Adding a field to one side only
            // shifts every later value by 4 bytes.
            gameState.stats.flagA = mis.readInt() != 0;
            gameState.stats.flagB = mis.readInt() != 0;
            gameState.stats.flagC = mis.readInt() != 0;
            gameState.stats.flagD = mis.readInt() != 0;
            gameState.stats.flagE = mis.readInt() != 0;
            gameState.stats.flagF = mis.readInt() != 0;
            gameState.stats.flagG = mis.readInt() != 0;
            gameState.stats.flagH = mis.readInt() != 0;
            gameState.stats.flagI = mis.readInt() != 0;
            gameState.stats.flagJ = mis.readInt() != 0;
            gameState.stats.flagK = mis.readInt() != 0;
            gameState.stats.flagL = mis.readInt() != 0;
            gameState.stats.flagM = mis.readInt() != 0;
            gameState.stats.flagN = mis.readInt() != 0;
            gameState.stats.flagO = mis.readInt() != 0;
            gameState.stats.flagP = mis.readInt() != 0;
            gameState.stats.flagQ = mis.readInt() != 0;
            gameState.stats.flagR = mis.readInt() != 0;
            gameState.stats.flagS = mis.readInt() != 0;
            gameState.stats.flagT = mis.readInt() != 0;
            gameState.stats.flagU = mis.readInt() != 0;
            gameState.stats.flagV = mis.readInt() != 0;
            gameState.stats.flagW = mis.readInt() != 0;
            gameState.stats.flagX = mis.readInt() != 0;
            gameState.stats.flagY = mis.readInt() != 0;
            gameState.stats.flagZ = mis.readInt() != 0;
            
            gameState.stats.flagUpperA = mis.readInt() != 0;
            gameState.stats.flagUpperB = mis.readInt() != 0;
            gameState.stats.flagUpperC = mis.readInt() != 0;
            gameState.stats.flagUpperD = mis.readInt() != 0;
            gameState.stats.flagUpperE = mis.readInt() != 0;
            gameState.stats.flagUpperF = mis.readInt() != 0;
            gameState.stats.flagUpperG = mis.readInt() != 0;
            gameState.stats.flagUpperH = mis.readInt() != 0;
            gameState.stats.flagUpperI = mis.readInt() != 0;
            gameState.stats.flagUpperJ = mis.readInt() != 0;
            gameState.stats.flagUpperK = mis.readInt() != 0;
            gameState.stats.flagUpperL = mis.readInt() != 0;
            gameState.stats.flagUpperM = mis.readInt() != 0;
            gameState.stats.flagUpperN = mis.readInt() != 0;
            gameState.stats.flagUpperO = mis.readInt() != 0;
            gameState.stats.flagUpperP = mis.readInt() != 0;
            gameState.stats.flagUpperQ = mis.readInt() != 0;
            gameState.stats.flagUpperR = mis.readInt() != 0;
            gameState.stats.flagUpperS = mis.readInt() != 0;
            gameState.stats.flagUpperT = mis.readInt() != 0;
            gameState.stats.flagUpperU = mis.readInt() != 0;
            gameState.stats.flagUpperV = mis.readInt() != 0;
            gameState.stats.flagUpperW = mis.readInt() != 0;
            gameState.stats.flagUpperX = mis.readInt() != 0;
            gameState.stats.statValue = mis.readInt();
            gameState.stats.flagAf = mis.readInt() != 0;
            gameState.stats.flagAg = mis.readInt() != 0;
            gameState.stats.flagAh = mis.readInt() != 0;
            gameState.stats.flagAi = mis.readInt() != 0;
            gameState.stats.flagAj = mis.readInt() != 0;
            gameState.stats.flagAk = mis.readInt() != 0;
            gameState.stats.flagAl = mis.readInt() != 0;
            gameState.stats.flagAm = mis.readInt() != 0;
            gameState.stats.flagAe = mis.readInt() != 0;
            gameState.stats.flagAn = mis.readInt() != 0;
            gameState.stats.flagUpperY = intToBool(mis.readInt());
            gameState.stats.flagUpperZ = intToBool(mis.readInt());
            gameState.stats.flagAa = intToBool(mis.readInt());
            gameState.stats.flagAb = intToBool(mis.readInt());
            gameState.stats.flagAc = intToBool(mis.readInt());
            gameState.stats.flagAd = intToBool(mis.readInt());
            db.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Error al cargar_variables" + e.toString());
        }
        loadMissions();
        loadInventory();
        //avatar
        try {
            RecordStore db = RecordStore.openRecordStore("avatar", true);

            RecordEnumeration re = db.enumerateRecords(null, null, false);
            int id = re.nextRecordId();
            byte[] data = db.getRecord(id);
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            DataInputStream mis = new DataInputStream(bis);

            gameState.heroName = mis.readUTF();
            // Runs right after the name is read and before any of the numeric fields are set.
            gameState.loadSprite();
            gameState.combo = mis.readInt();
            gameState.stamina = mis.readInt();
            gameState.ammo = mis.readInt();
            gameState.strength = mis.readInt();
            gameState.defense = mis.readInt();
            gameState.level = mis.readInt();
            gameState.experience = mis.readInt();
            gameState.health = mis.readInt();
            gameState.leveledUp = intToBool(mis.readInt());

            db.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Error al cargar avatar");
        }

        loadMerchant();
        loadStolen();
    }
}
