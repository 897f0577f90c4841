/*
 * Wires each view field of a PlayerChildAdapter.PlayerChildHolder to its view in the child row
 * layout, and nulls those fields on unbind. ButterKnife.bind in the holder's constructor reaches
 * this class by name.
 */
package com.sollevia.questionbank.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class PlayerChildAdapter$PlayerChildHolder_ViewBinding implements Unbinder {
    private com.sollevia.questionbank.adapter.PlayerChildAdapter.PlayerChildHolder target;

    public PlayerChildAdapter$PlayerChildHolder_ViewBinding(com.sollevia.questionbank.adapter.PlayerChildAdapter.PlayerChildHolder target, View source) {
        this.target = target;

        // Every id is required. A missing view, or one that is not a TextView, makes the lookup
        // throw IllegalStateException naming the quoted field.
        target.child_title_tv = Utils.findRequiredViewAsType(source, R.id.child_title_tv, "field 'child_title_tv'", TextView.class);
        target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
        target.play_tv = Utils.findRequiredViewAsType(source, R.id.play_tv, "field 'play_tv'", TextView.class);
        target.student_tv = Utils.findRequiredViewAsType(source, R.id.student_tv, "field 'student_tv'", TextView.class);
        target.play_state_tv = Utils.findRequiredViewAsType(source, R.id.play_state_tv, "field 'play_state_tv'", TextView.class);
        target.student_ed_tv = Utils.findRequiredViewAsType(source, R.id.student_ed_tv, "field 'student_ed_tv'", TextView.class);
        target.jieuo_tv = Utils.findRequiredViewAsType(source, R.id.jieuo_tv, "field 'jieuo_tv'", TextView.class);
    }

    @Override
    public void unbind() {
        com.sollevia.questionbank.adapter.PlayerChildAdapter.PlayerChildHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding clears its fields
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.child_title_tv = null;
        target.time_tv = null;
        target.play_tv = null;
        target.student_tv = null;
        target.play_state_tv = null;
        target.student_ed_tv = null;
        target.jieuo_tv = null;
    }
}
