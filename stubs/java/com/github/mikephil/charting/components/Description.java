// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by a registry): the chart's description label, which the stand-in never draws.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
