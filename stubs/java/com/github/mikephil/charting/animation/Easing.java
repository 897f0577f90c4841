// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting, not served by a registry): the easing names animateY takes.
package com.github.mikephil.charting.animation;

public class Easing {

    /** Easing curves; the stand-in's PieChart eases its reveal in and out whatever is chosen. */
    public enum EasingOption {
        EaseInOutQuad
    }
}
