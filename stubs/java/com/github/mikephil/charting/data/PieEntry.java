// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by a registry): one slice: its value and label.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        super(value);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
