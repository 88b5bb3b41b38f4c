// Stand-in for MPAndroidChart v3.1 (not served here): the slices of a pie chart with their colours.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Stores slice space as given, whereas MPAndroidChart clamps it to 0–20 dp and converts it to
 * pixels.
 */
public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private float sliceSpace;
    private float selectionShift;
    private int[] colors = {0xFF808080};

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void setSliceSpace(float sliceSpace) {
        this.sliceSpace = sliceSpace;
    }

    public void setSelectionShift(float selectionShift) {
        this.selectionShift = selectionShift;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public int getColor(int index) {
        return colors[index % colors.length];
    }
}
