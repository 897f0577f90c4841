/*
 * Binds a player fragment's mRecyclerView field to the view with id player_recyclerView inside the
 * given root view, and clears that field again on unbind.
 */
package com.sollevia.questionbank.modules.infos;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class PlayerFragmentChangeTwo_ViewBinding implements Unbinder {
  private PlayerFragmentChangeTwo target;

  public PlayerFragmentChangeTwo_ViewBinding(PlayerFragmentChangeTwo target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.player_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlayerFragmentChangeTwo target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
