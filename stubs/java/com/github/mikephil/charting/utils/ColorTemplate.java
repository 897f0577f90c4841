// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by a registry): the library's holo blue colour.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public class ColorTemplate {
    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
