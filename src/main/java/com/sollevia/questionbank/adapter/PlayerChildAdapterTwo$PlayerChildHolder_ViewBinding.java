/*
 * Fills the nine view fields of a PlayerChildAdapterTwo.PlayerChildHolder row. For each one it
 * finds the id inside the inflated row and casts the view to its declared widget type. On unbind
 * it sets those fields back to null. The holder's constructor runs this through ButterKnife.bind,
 * so the fields are usable once the holder exists.
 */
package com.sollevia.questionbank.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class PlayerChildAdapterTwo$PlayerChildHolder_ViewBinding implements Unbinder {
  private PlayerChildAdapterTwo.PlayerChildHolder target;

  @UiThread
  public PlayerChildAdapterTwo$PlayerChildHolder_ViewBinding(
      PlayerChildAdapterTwo.PlayerChildHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or belongs to a different widget
    // type. The quoted field name is used only in that error message.
    target.child_title_tv = Utils.findRequiredViewAsType(source, R.id.child_title_tv, "field 'child_title_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.play_tv = Utils.findRequiredViewAsType(source, R.id.play_tv, "field 'play_tv'", TextView.class);
    target.student_tv = Utils.findRequiredViewAsType(source, R.id.student_tv, "field 'student_tv'", TextView.class);
    target.play_state_tv = Utils.findRequiredViewAsType(source, R.id.play_state_tv, "field 'play_state_tv'", TextView.class);
    target.student_ed_tv = Utils.findRequiredViewAsType(source, R.id.student_ed_tv, "field 'student_ed_tv'", TextView.class);
    target.jieuo_tv = Utils.findRequiredViewAsType(source, R.id.jieuo_tv, "field 'jieuo_tv'", TextView.class);
    target.down_tv = Utils.findRequiredViewAsType(source, R.id.down_tv, "field 'down_tv'", TextView.class);
    target.play_iv = Utils.findRequiredViewAsType(source, R.id.play_iv, "field 'play_iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlayerChildAdapterTwo.PlayerChildHolder target = this.target;
    // A second unbind call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.child_title_tv = null;
    target.time_tv = null;
    target.play_tv = null;
    target.student_tv = null;
    target.play_state_tv = null;
    target.student_ed_tv = null;
    target.jieuo_tv = null;
    target.down_tv = null;
    target.play_iv = null;
  }
}
