/*
 * Keeps integer tables in the MIDP record store, one record per named store, written as big-endian
 * ints by DataOutputStream. load opens the store, creating it if absent, and reads count ints from
 * record 1; store serialises every value and adds record 1 on the first save or overwrites it
 * later. The scores field loads on construction, so each new ScoreStore sees what save last wrote.
 * Any failure is printed and swallowed, leaving zeros or the old record.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/**
 * The top-score table, kept in the record store: ranks 1 to 5, and a sixth slot that the sort uses.
 */
final class ScoreStore {

    int[] scores = load("scores", 6);

    void save() {
        store("scores", scores);
    }

    /**
     * The numbers saved under name, or zeros where nothing was saved yet.
     */
    static int[] load(String name, int count) {
        int[] values = new int[count];
        try {
            RecordStore records = RecordStore.openRecordStore(name, true);
            try {
                // A new store hands out 1 as its first record ID, which is why load and store can
                // both address record 1.
                if (records.getNumRecords() > 0) {
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(records.getRecord(1)));
                    for (int i = 0; i < count; i++) {
                        // A record holding fewer than count ints throws here; the catch below
                        // keeps the values already read and leaves the rest zero.
                        values[i] = in.readInt();
                    }
                }
            } finally {
                records.closeRecordStore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return values;
    }

    static void store(String name, int[] values) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            for (int i = 0; i < values.length; i++) {
                out.writeInt(values[i]);
            }
            byte[] data = bytes.toByteArray();
            RecordStore records = RecordStore.openRecordStore(name, true);
            try {
                if (records.getNumRecords() == 0) {
                    records.addRecord(data, 0, data.length);
                } else {
                    records.setRecord(1, data, 0, data.length);
                }
            } finally {
                records.closeRecordStore();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
