/*
 * Assigns ClassifyActivity's two list fields from its layout and clears them on unbind. Each
 * lookup is required, so a missing id or wrong view type throws with a message naming the field. A
 * second unbind throws IllegalStateException.
 */
package com.sollevia.questionbank.modules.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class ClassifyActivity_ViewBinding implements Unbinder {
    private ClassifyActivity target;

    public ClassifyActivity_ViewBinding(ClassifyActivity target) {
        // Searches the window's decor view, so this can only find the lists after the activity's
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public ClassifyActivity_ViewBinding(ClassifyActivity target, View source) {
        this.target = target;

        target.leftRecyclerView = Utils.findRequiredViewAsType(source, R.id.classify_left_recyclerView, "field 'leftRecyclerView'", RecyclerView.class);
        target.rightRecyclerView = Utils.findRequiredViewAsType(source, R.id.classify_right_recyclerView, "field 'rightRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ClassifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.leftRecyclerView = null;
        target.rightRecyclerView = null;
    }
}
