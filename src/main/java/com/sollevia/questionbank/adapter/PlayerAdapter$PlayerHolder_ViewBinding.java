/*
 * Fills the eight view fields of a PlayerAdapter.PlayerHolder from its row view and nulls them
 * again on unbind. Each lookup is required and typed, so a layout that lacks one of these ids, or
 * holds a view of another type there, fails when the binding is built.
 */
package com.sollevia.questionbank.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class PlayerAdapter$PlayerHolder_ViewBinding implements Unbinder {
  private PlayerAdapter.PlayerHolder target;

  public PlayerAdapter$PlayerHolder_ViewBinding(PlayerAdapter.PlayerHolder target, View source) {
    this.target = target;

    // child_rv is the nested list that PlayerAdapter gives a new PlayerChildAdapter on each bind;
    // up_down_tv is looked up as an ImageView.
    target.child_rv = Utils.findRequiredViewAsType(source, R.id.child_rv, "field 'child_rv'", RecyclerView.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    target.all_time_tv = Utils.findRequiredViewAsType(source, R.id.all_time_tv, "field 'all_time_tv'", TextView.class);
    target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
    target.js_tv = Utils.findRequiredViewAsType(source, R.id.js_tv, "field 'js_tv'", TextView.class);
    target.up_down_tv = Utils.findRequiredViewAsType(source, R.id.up_down_tv, "field 'up_down_tv'", ImageView.class);
    target.jiesuo_layout = Utils.findRequiredViewAsType(source, R.id.jiesuo_layout, "field 'jiesuo_layout'", RelativeLayout.class);
    target.play_layout = Utils.findRequiredViewAsType(source, R.id.play_layout, "field 'play_layout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PlayerAdapter.PlayerHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind reaches the check above and
    // throws.
    this.target = null;

    target.child_rv = null;
    target.title_tv = null;
    target.all_time_tv = null;
    target.end_time_tv = null;
    target.js_tv = null;
    target.up_down_tv = null;
    target.jiesuo_layout = null;
    target.play_layout = null;
  }
}
