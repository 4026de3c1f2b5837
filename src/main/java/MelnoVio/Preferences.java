package MelnoVio;

import javax.microedition.rms.RecordStore;

/**
 * Text values kept in the phone's record store, one store a key, so that they outlive a restart.
 */
final class Preferences {

    /**
     * The stored value, or "" when nothing is stored.
     */
    static String get(String key) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            try {
                if (store.getNumRecords() == 0) {
                    return "";
                }
                return new String(store.getRecord(1), "UTF-8");
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            System.out.println("error in reading " + key);
            return "";
        }
    }

    static void put(String key, String value) {
        try {
            RecordStore store = RecordStore.openRecordStore(key, true);
            try {
                byte[] data = value.getBytes("UTF-8");
                if (store.getNumRecords() == 0) {
                    store.addRecord(data, 0, data.length);
                } else {
                    store.setRecord(1, data, 0, data.length);
                }
            } finally {
                store.closeRecordStore();
            }
        } catch (Exception e) {
            System.out.println("error in storing " + key);
        }
    }
}
