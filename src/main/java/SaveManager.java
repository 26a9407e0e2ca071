/*
 * Saves and restores a game's progress through MIDP record stores, using one named store per kind
 * of data and keeping a single record in each through writeRecord. Each save method packs fields
 * into a byte array with DataOutputStream, and the matching load method reads the first record
 * back with DataInputStream in the same order. The loads assign straight into the Hero held in
 * gameState and its stats, diary, inventory, merchant and robbed objects. saveAll and loadAll run
 * the sections one after another, each inside its own try, so a failing section prints a message
 * and the rest still run. checkDatabase, loadLanguage and the auto-save pair use their own stores
 * and can be called apart from the full save and load.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Keeps no store open between calls: each method opens the store it needs and closes it when it
 * succeeds. The only state held is the Hero reference and the autoSave setting.
 */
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
    
    /**
     * Binds the manager to the Hero whose fields the saves read and the loads write. The reference
     * itself is kept, so changes made to that Hero later are what the next saveAll stores.
     */
    public SaveManager(final Hero state) {
        super();

        this.gameState = state;
    }

    /**
     * Leaves gameState null, so only the members that never read it (checkDatabase, loadLanguage,
     * the auto-save pair and the marker section of saveAll) do useful work. The sections that read
     * gameState throw inside their try and just print an error.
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
        // Declared outside the try so the catch can close it. If openRecordStore itself failed, db
        // is still null, and the close attempt in the catch throws and is swallowed.
        RecordStore db = null;
        try {
//Se abre o crea el almacén de datos del juego.
            db = RecordStore.openRecordStore("BD", true);
            // With no filter or comparator the enumeration covers all records; only the first one
            // returned is checked, which is the single record writeRecord keeps.
            RecordEnumeration re = db.enumerateRecords(null, null, false);
            // In an empty store this call throws, and the catch closes the store and turns that
            // into false.
            int id = re.nextRecordId();
            byte[] data = db.getRecord(id);
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            DataInputStream dataIn = new DataInputStream(bis);

            // A record shorter than four bytes makes readInt throw EOFException, which the catch
            // also turns into false.
            int temp = dataIn.readInt();
            // Only the exact marker value that saveAll writes into this store counts as a saved
            // game; any other int gives false.
            boolean out = temp == 3585;
            db.closeRecordStore();
            return out;
        } catch (Exception e) {
            System.out.println("Error al cargar BD");
            try { db.closeRecordStore(); } catch (Exception notOpen) { }
            return false;
        }
    }
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="Save Missions">
    private void saveMissions() {
        // Any exception skips the rest of this section, including a null string handed to
        // writeUTF. The previously stored record stays untouched, since writeRecord only runs
        // after the whole buffer is built.
        try {
            RecordStore db = RecordStore.openRecordStore("misiones", true);

            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            DataOutputStream mis = new DataOutputStream(byteOut);

            Enumeration enumMissions = gameState.diary.entries.elements();
            // The count comes first so loadMissions knows how many pairs to read. Each string then
            // costs its modified UTF-8 length plus a 2-byte length prefix. For example, two
            // entries of one ASCII character each give 4 + 4 × 3 = 16 bytes.
            mis.writeInt(gameState.diary.entries.size());
            while (enumMissions.hasMoreElements()) {
                StringPair entry = (StringPair) enumMissions.nextElement();
                mis.writeUTF(entry.first);
                mis.writeUTF(entry.second);
            }
            // Pushes any pending bytes into byteOut before toByteArray takes its snapshot; it must
            // stay ahead of that call.
            mis.flush();
            byte[] dataeditor = byteOut.toByteArray();
            // writeRecord keeps one record per store, so each save replaces the last one.
            writeRecord(db, dataeditor);
            db.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Error al guardar");
        }
    }

//</editor-fold>

//<editor-fold defaultstate="collapsed" desc="Load Missions">

    private void loadMissions() {
        try {
            // Opening with create set to true means a missing store is created empty. nextRecordId
            // then throws, and the catch leaves the diary unchanged.
            RecordStore db = RecordStore.openRecordStore("misiones", true);

            // Only the first record the enumeration yields is read: the one writeRecord keeps.
            RecordEnumeration re = db.enumerateRecords(null, null, false);
            int id = re.nextRecordId();
            byte[] data = db.getRecord(id);
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            DataInputStream mis = new DataInputStream(bis);
            // If the count is larger than the pairs actually present, reading ends in EOFException
            // partway, after the pairs read so far have already been added.
            int count = mis.readInt();
            for (int i = 0; i < count; i++) {
                // Java evaluates arguments left to right, so the first readUTF fills the first
                // parameter, matching the write order of first then second. Entries are added to
                // whatever the diary already holds; nothing clears it first.
                gameState.diary.addEntry(mis.readUTF(), mis.readUTF());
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

            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            DataOutputStream mis = new DataOutputStream(byteOut);

            // Each item is written as quantity, imagePath, name, description, price, weight.
            // loadInventory and loadMerchant read that exact order, so a new field must go in at
            // the same place on both sides.
            Enumeration enumItems = gameState.inventory.items.elements();
            mis.writeInt(gameState.inventory.items.size());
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
            writeRecord(db, dataeditor);
            db.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Error al guardar inventario");
        }
    }

    private void loadInventory() {

        //inventario
        try {
            RecordStore db = RecordStore.openRecordStore("inventario", true);


            // As with the missions, an empty store makes nextRecordId throw, and the inventory is
            // left as it was.
            RecordEnumeration re = db.enumerateRecords(null, null, false);
            int id = re.nextRecordId();
            byte[] data = db.getRecord(id);
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            DataInputStream mis = new DataInputStream(bis);
            // Each item takes 12 bytes of ints plus its three strings with their 2-byte prefixes,
            // so a wrong count misaligns every read after it.
            int count = mis.readInt();
            for (int i = 0; i < count; i++) {
                int quantity = mis.readInt();
                String imagePath = mis.readUTF();
                String name = mis.readUTF();
                String description = mis.readUTF();
                int price = mis.readInt();
                int weight = mis.readInt();
                // A stored item is rebuilt by calling addItem once per unit. Quantity 3 gives
                // three calls, while quantity 0 gives none, so such an entry is not restored.
                for (int j = 0; j < quantity; j++) {
                    gameState.inventory.addItem(imagePath, name, description, price, weight);
                }
            }
            db.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Error al cargar inventario");
        }

    }

    /**
     * Uses the same item layout as saveInventory, preceded by one int for merchantFlag. The items
     * come from the merchant's inventory, not the hero's own.
     */
    private void saveMerchant() {
        //inventario
        try {
            //CARGARDADATOS EN RECORD STORE
            RecordStore db = RecordStore.openRecordStore("comerciante", true);
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            DataOutputStream mis = new DataOutputStream(byteOut);

            Enumeration enumItems = gameState.merchant.inventory.items.elements();


            // The flag is written as 1 or 0 ahead of the item count, so loadMerchant must read it
            // first; swapping these two writes would shift every field that follows.
            mis.writeInt(gameState.stats.merchantFlag ? 1 : 0);

            mis.writeInt(gameState.merchant.inventory.items.size());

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
            writeRecord(db, dataeditor);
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


            // Any nonzero int counts as true. The flag is set before the items are read, so it is
            // restored even if the item part then fails.
            gameState.stats.merchantFlag = mis.readInt() != 0;


            // From here on, the layout matches the hero's inventory record item by item, with the
            // same count and field order.
            int count = mis.readInt();
            for (int i = 0; i < count; i++) {
                int quantity = mis.readInt();
                String imagePath = mis.readUTF();
                String name = mis.readUTF();
                String description = mis.readUTF();
                int price = mis.readInt();
                int weight = mis.readInt();
                for (int j = 0; j < quantity; j++) {
                    // Items are added on top of whatever the merchant's inventory already holds.
                    gameState.merchant.inventory.addItem(imagePath, name, description, price, weight);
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

            // Only flags 100 to 199 are stored, one int each, giving a fixed 100-int (400-byte)
            // record with no count. Flags outside that range are neither saved nor restored.
            for (int i = 100; i < 200; i++) {
                mis.writeInt(gameState.robbed.isFlag(i) ? 1 : 0);
            }
            mis.flush();
            byte[] dataeditor = byteOut.toByteArray();
            writeRecord(db, dataeditor);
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

            // Reads the same 100 ints in the same order. A shorter record throws EOFException
            // after the earlier flags have already been set, and the remaining flags keep their
            // current values.
            for (int i = 100; i < 200; i++) {
                gameState.robbed.setFlag(i, mis.readInt() != 0);
            }
            db.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Error al cargar robados" + e.toString());

        }
    }

    /**
     * Returns true only once the record has been written. The setting is stored as 1 or 0.
     */
    public final boolean saveAutoSave() {
        try {
            //CARGARDADATOS EN RECORD STORE
            RecordStore db = RecordStore.openRecordStore("autoguardado", true);

            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            DataOutputStream mis = new DataOutputStream(byteOut);
            // Only the autoSave field goes into this record, so this method works without a Hero.
            mis.writeInt(autoSave ? 1 : 0);
            mis.flush();
            byte[] dataeditor = byteOut.toByteArray();
            writeRecord(db, dataeditor);
            db.closeRecordStore();
            return true;
        } catch (Exception e) {
            System.out.println("Error al guardar");
        }
        return false;
    }

    /**
     * Returns the loaded setting. False comes back both when the stored value is 0 and when
     * loading fails; on failure the autoSave field keeps its current value.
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
            // Any nonzero value turns auto-save on.
            autoSave = mis.readInt() != 0;
            db.closeRecordStore();
            return autoSave;
        } catch (Exception e) {
            System.out.println("Error al cargar autoguardado");
        }
        return false;
    }

    /**
     * Reads a single UTF string from the first record of the idioma store. It returns null when
     * the store is empty, when the record cannot be read, or when anything else throws, so callers
     * must handle null.
     */
    public static String loadLanguage() {
        // Starts as null so that a failure anywhere before readUTF completes leaves null as the
        // result.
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
     * Stores data as the store's only record: the first save adds it and later saves overwrite
     * the record that loads read first, so a load gets the latest save and the store keeps its
     * size.
     */
    private static void writeRecord(final RecordStore db, final byte[] data) throws Exception {
        // A fresh enumeration is taken on each call, so it sees the store as it is now, including
        // any earlier writes.
        RecordEnumeration re = db.enumerateRecords(null, null, false);
        if (re.hasNextElement()) {
            // setRecord replaces the whole record, so a shorter new buffer leaves none of the old
            // record's trailing bytes behind.
            db.setRecord(re.nextRecordId(), data, 0, data.length);
        } else {
            db.addRecord(data, 0, data.length);
        }
    }

    /**
     * true becomes 1 and false becomes 0; these are the only values the save methods write for
     * flags.
     */
    private static int boolToInt(final boolean b) {
        return b ? 1 : 0;
    }

    /**
     * Any nonzero int maps to true (for example 2 or -1), so only 0 reads as false.
     */
    private static boolean intToBool(final int x) {
        return x != 0;
    }

    /**
     * Writes seven stores in a fixed order: the marker, the variables, missions, inventory,
     * avatar, merchant and stolen flags. Each section catches its own errors, so one failure does
     * not stop the later ones, which can leave a mix of new and old records.
     */
    public final void saveAll() {
//Save Database.
        try {
//CARGARDADATOS EN RECORD STORE
            RecordStore db = RecordStore.openRecordStore("BD", true);
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            DataOutputStream mis = new DataOutputStream(byteOut);
            // The marker goes in first and on its own, so checkDatabase reports a saved game even
            // when a later section fails.
            mis.writeInt(3585);
            mis.flush();
            byte[] dataeditor = byteOut.toByteArray();
            writeRecord(db, dataeditor);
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
            // This record is 65 ints (260 bytes): drugUses as its plain value, then every story flag
            // as 1 or 0. loadAll must read in exactly this order.
            mis.writeInt(gameState.stats.drugUses);
            mis.writeInt(boolToInt(gameState.stats.apothecaryQuestDone));
            mis.writeInt(boolToInt(gameState.stats.arenasUnlocked));
            mis.writeInt(boolToInt(gameState.stats.arroyoUnlocked));
            mis.writeInt(boolToInt(gameState.stats.barryQuestDone));
            mis.writeInt(boolToInt(gameState.stats.baseUnlocked));
            mis.writeInt(boolToInt(gameState.stats.beggarQuestDone));
            mis.writeInt(boolToInt(gameState.stats.bombEnding));
            mis.writeInt(boolToInt(gameState.stats.brianQuestDone));
            mis.writeInt(boolToInt(gameState.stats.bunkerUnlocked));
            mis.writeInt(boolToInt(gameState.stats.carlQuestDone));
            mis.writeInt(boolToInt(gameState.stats.carolQuestDone));
            mis.writeInt(boolToInt(gameState.stats.chainTaken));
            mis.writeInt(boolToInt(gameState.stats.chipMisilTaken));
            mis.writeInt(boolToInt(gameState.stats.cintiaMet));
            mis.writeInt(boolToInt(gameState.stats.commanderMet));
            mis.writeInt(boolToInt(gameState.stats.diaryDelivered));
            mis.writeInt(boolToInt(gameState.stats.dwarfQuestDone));
            mis.writeInt(boolToInt(gameState.stats.extasisTaken));
            mis.writeInt(boolToInt(gameState.stats.fatimaMet));
            mis.writeInt(boolToInt(gameState.stats.fichaTaken));
            mis.writeInt(boolToInt(gameState.stats.firstEncounterDone));
            mis.writeInt(boolToInt(gameState.stats.flowerDelivered));
            mis.writeInt(boolToInt(gameState.stats.fruitTaken));
            mis.writeInt(boolToInt(gameState.stats.generalQuestDone));
            mis.writeInt(boolToInt(gameState.stats.glassesTaken));
            mis.writeInt(boolToInt(gameState.stats.goulEnding));
            mis.writeInt(boolToInt(gameState.stats.hermitQuestDone));
            mis.writeInt(boolToInt(gameState.stats.infoKnown));
            mis.writeInt(boolToInt(gameState.stats.jetTaken));
            mis.writeInt(boolToInt(gameState.stats.katanaTaken));
            mis.writeInt(boolToInt(gameState.stats.libroMedicinaTaken));
            mis.writeInt(boolToInt(gameState.stats.libroPistolasTaken));
            mis.writeInt(boolToInt(gameState.stats.lizardTaken));
            mis.writeInt(boolToInt(gameState.stats.mapHintShown));
            mis.writeInt(boolToInt(gameState.stats.martaQuestDone));
            mis.writeInt(boolToInt(gameState.stats.masterMet));
            mis.writeInt(boolToInt(gameState.stats.masterQuestDone));
            mis.writeInt(boolToInt(gameState.stats.medicinaTaken));
            mis.writeInt(boolToInt(gameState.stats.medkitReceived));
            mis.writeInt(boolToInt(gameState.stats.missileInstalled));
            mis.writeInt(boolToInt(gameState.stats.motorTaken));
            mis.writeInt(boolToInt(gameState.stats.mutantLeaderQuestDone));
            mis.writeInt(boolToInt(gameState.stats.mutanteEnding));
            mis.writeInt(boolToInt(gameState.stats.niscaloTaken));
            mis.writeInt(boolToInt(gameState.stats.npc602QuestDone));
            mis.writeInt(boolToInt(gameState.stats.npc603QuestDone));
            mis.writeInt(boolToInt(gameState.stats.nukaColaTaken));
            mis.writeInt(boolToInt(gameState.stats.pastillasTaken));
            mis.writeInt(boolToInt(gameState.stats.pirataEnding));
            mis.writeInt(boolToInt(gameState.stats.pirateUnlocked));
            mis.writeInt(boolToInt(gameState.stats.pistolBooksTaken));
            mis.writeInt(boolToInt(gameState.stats.pistolaTaken));
            mis.writeInt(boolToInt(gameState.stats.radioTaken));
            mis.writeInt(boolToInt(gameState.stats.relojTaken));
            mis.writeInt(boolToInt(gameState.stats.renoUnlocked));
            mis.writeInt(boolToInt(gameState.stats.reported));
            mis.writeInt(boolToInt(gameState.stats.sailorQuestDone));
            mis.writeInt(boolToInt(gameState.stats.sandraQuestDone));
            mis.writeInt(boolToInt(gameState.stats.shelfTaken));
            mis.writeInt(boolToInt(gameState.stats.siniestrosUnlocked));
            mis.writeInt(boolToInt(gameState.stats.toothTaken));
            mis.writeInt(boolToInt(gameState.stats.travelerQuestDone));
            mis.writeInt(boolToInt(gameState.stats.vaultUnlocked));
            mis.writeInt(boolToInt(gameState.stats.waterChipDelivered));

            mis.flush();
            byte[] dataeditor = byteOut.toByteArray();
            writeRecord(db, dataeditor);
            db.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Error al guardar");
        }
        // Missions and inventory are saved through their own methods, each of which also catches
        // its own errors.
        saveMissions();
        //inventario
        saveInventory();
        //avatar
        try {
            //CARGARDADATOS EN RECORD STORE
            RecordStore db = RecordStore.openRecordStore("avatar", true);


            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            DataOutputStream mis = new DataOutputStream(byteOut);
            gameState.diary.getEntries();
            // avatarPath is the only string in this record and comes first. A null path makes
            // writeUTF throw, so the whole avatar record is skipped and the old one stays.
            mis.writeUTF(gameState.avatarPath);
            mis.writeInt(gameState.stealing);
            mis.writeInt(gameState.lockpicking);
            mis.writeInt(gameState.barter);

            mis.writeInt(gameState.guns);
            mis.writeInt(gameState.science);
            mis.writeInt(gameState.level);
            mis.writeInt(gameState.experience);
            mis.writeInt(gameState.health);
            // The avatar record ends here with nine ints after the path; loadAll reads them back
            // in this same order.
            mis.writeInt(boolToInt(gameState.leveledUp));


            mis.flush();
            byte[] dataeditor = byteOut.toByteArray();
            writeRecord(db, dataeditor);
            db.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Error al guardar avatar");
        }

        // The merchant and stolen flags are saved last; the merchant record also carries
        // merchantFlag from stats.
        saveMerchant();
        saveStolen();

    }

    /**
     * Restores the sections in the same order saveAll writes them, but never reads the marker
     * store; checkDatabase is what tells whether a save exists. Values are assigned onto the
     * current Hero, so any field a failing section does not reach keeps its in-memory value.
     */
    public final void loadAll() {
        //Game variables.
        try {
            RecordStore db = RecordStore.openRecordStore("variables", true);

            RecordEnumeration re = db.enumerateRecords(null, null, false);
            // Only the first record is read, which matches the single record writeRecord keeps.
            int id = re.nextRecordId();
            byte[] data = db.getRecord(id);
            ByteArrayInputStream bis = new ByteArrayInputStream(data);
            DataInputStream mis = new DataInputStream(bis);
            // drugUses is read as a plain int; every read after it is a flag turned into a
            // boolean, in the exact order saveAll writes them.
            gameState.stats.drugUses = mis.readInt();
            gameState.stats.apothecaryQuestDone = intToBool(mis.readInt());
            gameState.stats.arenasUnlocked = intToBool(mis.readInt());
            gameState.stats.arroyoUnlocked = intToBool(mis.readInt());
            gameState.stats.barryQuestDone = intToBool(mis.readInt());
            gameState.stats.baseUnlocked = intToBool(mis.readInt());
            gameState.stats.beggarQuestDone = intToBool(mis.readInt());
            gameState.stats.bombEnding = intToBool(mis.readInt());
            gameState.stats.brianQuestDone = intToBool(mis.readInt());
            gameState.stats.bunkerUnlocked = intToBool(mis.readInt());
            gameState.stats.carlQuestDone = intToBool(mis.readInt());
            gameState.stats.carolQuestDone = intToBool(mis.readInt());
            gameState.stats.chainTaken = intToBool(mis.readInt());
            gameState.stats.chipMisilTaken = intToBool(mis.readInt());
            gameState.stats.cintiaMet = intToBool(mis.readInt());
            gameState.stats.commanderMet = intToBool(mis.readInt());
            gameState.stats.diaryDelivered = intToBool(mis.readInt());
            gameState.stats.dwarfQuestDone = intToBool(mis.readInt());
            gameState.stats.extasisTaken = intToBool(mis.readInt());
            gameState.stats.fatimaMet = intToBool(mis.readInt());
            gameState.stats.fichaTaken = intToBool(mis.readInt());
            gameState.stats.firstEncounterDone = intToBool(mis.readInt());
            gameState.stats.flowerDelivered = intToBool(mis.readInt());
            gameState.stats.fruitTaken = intToBool(mis.readInt());
            gameState.stats.generalQuestDone = intToBool(mis.readInt());
            gameState.stats.glassesTaken = intToBool(mis.readInt());
            gameState.stats.goulEnding = intToBool(mis.readInt());
            gameState.stats.hermitQuestDone = intToBool(mis.readInt());
            gameState.stats.infoKnown = intToBool(mis.readInt());
            gameState.stats.jetTaken = intToBool(mis.readInt());
            gameState.stats.katanaTaken = intToBool(mis.readInt());
            gameState.stats.libroMedicinaTaken = intToBool(mis.readInt());
            gameState.stats.libroPistolasTaken = intToBool(mis.readInt());
            gameState.stats.lizardTaken = intToBool(mis.readInt());
            gameState.stats.mapHintShown = intToBool(mis.readInt());
            gameState.stats.martaQuestDone = intToBool(mis.readInt());
            gameState.stats.masterMet = intToBool(mis.readInt());
            gameState.stats.masterQuestDone = intToBool(mis.readInt());
            gameState.stats.medicinaTaken = intToBool(mis.readInt());
            gameState.stats.medkitReceived = intToBool(mis.readInt());
            gameState.stats.missileInstalled = intToBool(mis.readInt());
            gameState.stats.motorTaken = intToBool(mis.readInt());
            gameState.stats.mutantLeaderQuestDone = intToBool(mis.readInt());
            gameState.stats.mutanteEnding = intToBool(mis.readInt());
            gameState.stats.niscaloTaken = intToBool(mis.readInt());
            gameState.stats.npc602QuestDone = intToBool(mis.readInt());
            gameState.stats.npc603QuestDone = intToBool(mis.readInt());
            gameState.stats.nukaColaTaken = intToBool(mis.readInt());
            gameState.stats.pastillasTaken = intToBool(mis.readInt());
            gameState.stats.pirataEnding = intToBool(mis.readInt());
            gameState.stats.pirateUnlocked = intToBool(mis.readInt());
            gameState.stats.pistolBooksTaken = intToBool(mis.readInt());
            gameState.stats.pistolaTaken = intToBool(mis.readInt());
            gameState.stats.radioTaken = intToBool(mis.readInt());
            gameState.stats.relojTaken = intToBool(mis.readInt());
            gameState.stats.renoUnlocked = intToBool(mis.readInt());
            gameState.stats.reported = intToBool(mis.readInt());
            gameState.stats.sailorQuestDone = intToBool(mis.readInt());
            gameState.stats.sandraQuestDone = intToBool(mis.readInt());
            gameState.stats.shelfTaken = intToBool(mis.readInt());
            gameState.stats.siniestrosUnlocked = intToBool(mis.readInt());
            gameState.stats.toothTaken = intToBool(mis.readInt());
            gameState.stats.travelerQuestDone = intToBool(mis.readInt());
            gameState.stats.vaultUnlocked = intToBool(mis.readInt());
            // A record that ran short would have thrown EOFException before this point, leaving
            // this flag and any earlier unread ones unchanged.
            gameState.stats.waterChipDelivered = intToBool(mis.readInt());
            db.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Error al cargar_variables" + e.toString());
        }
        // Loading twice into the same Hero adds every diary entry and every inventory unit twice,
        // since neither load empties its target first.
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

            // The path must be set before loadSprite, which runs before any numeric field is read.
            // If loadSprite throws, the skill, level and health fields below keep their old
            // values.
            gameState.avatarPath = mis.readUTF();
            gameState.loadSprite();
            gameState.stealing = mis.readInt();
            gameState.lockpicking = mis.readInt();
            gameState.barter = mis.readInt();
            gameState.guns = mis.readInt();
            gameState.science = mis.readInt();
            gameState.level = mis.readInt();
            gameState.experience = mis.readInt();
            gameState.health = mis.readInt();
            // leveledUp is the last int of the avatar record, stored as 1 or 0 by saveAll.
            gameState.leveledUp = intToBool(mis.readInt());

            db.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Error al cargar avatar");
        }

        // The merchant and stolen flags load last, mirroring the order in saveAll.
        loadMerchant();
        loadStolen();
    }
}
