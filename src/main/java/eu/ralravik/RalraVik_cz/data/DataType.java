package eu.ralravik.RalraVik_cz.data;

import android.util.SparseArray;

/**
 * Column data of a no-duel event (points, time gaps, jumps ...), stored by the column index sent in
 * the feed.
 */
public class DataType {
    private final SparseArray<String> data = new SparseArray<>();

    public void setData(int index, String value) {
        data.put(index, value);
    }

    /**
     * Returns null for an index that was never set.
     */
    public String getData(int index) {
        return data.get(index);
    }
}
