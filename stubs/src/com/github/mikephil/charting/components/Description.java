// Stand-in for MPAndroidChart v3.1 (not served here): the chart's description label, which the
// app only switches on or off.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
