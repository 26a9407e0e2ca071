/*
 * Turns autosave on and stores that setting, continues a fresh game, then raises the hero's level
 * and enters a node. The record count of the "BD" store must stay the same, so the save replaces
 * the last record instead of adding one. A new Hero loaded from that store must then come back at
 * level 3.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class AutosaveTest {

    @Test
    public void arrivingAtANodeSavesWhenAutosaveIsOn() throws Exception {
        Phone.toTitleMenu();
        SaveManager settings = new SaveManager();
        settings.autoSave = true;
        settings.saveAutoSave();
        Hero hero = Phone.hero(Phone.continueGame(new Hero("/imagenes/avatar_h")));
        int saves = records("BD");
        hero.level = 3;
        Phone.enterNode();
        assertEquals(saves, records("BD"));         // the save is kept in place of the last one
        Hero loaded = new Hero("/imagenes/avatar_h");
        new SaveManager(loaded).loadAll();
        assertEquals(3, loaded.level);
    }

    /**
     * Opens the store, creating it if it is absent, counts its records and closes it again, so the
     * count is taken without leaving the store open for the game's own saves.
     */
    private static int records(String store) throws Exception {
        RecordStore rs = RecordStore.openRecordStore(store, true);
        int n = rs.getNumRecords();
        rs.closeRecordStore();
        return n;
    }
}
