// Stand-in for MPAndroidChart (com.github.mikephil.charting): a small working replacement written from the callers.
package com.github.mikephil.charting.highlight;

/**
 * A selected entry: the index of its data set and its index in that set.
 */
public class Highlight {

    private final int mDataSetIndex;
    private final int mEntryIndex;

    public Highlight(int dataSetIndex, int entryIndex) {
        mDataSetIndex = dataSetIndex;
        mEntryIndex = entryIndex;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }

    public int getEntryIndex() {
        return mEntryIndex;
    }

    public boolean equalTo(Highlight h) {
        return h != null && h.mDataSetIndex == mDataSetIndex && h.mEntryIndex == mEntryIndex;
    }
}
