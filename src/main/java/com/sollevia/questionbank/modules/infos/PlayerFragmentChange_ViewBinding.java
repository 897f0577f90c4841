/*
 * Looks up the player_recyclerView view in the supplied root and stores it as the fragment's
 * mRecyclerView; unbind sets that field back to null.
 */
package com.sollevia.questionbank.modules.infos;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class PlayerFragmentChange_ViewBinding implements Unbinder {
  private PlayerFragmentChange target;

  public PlayerFragmentChange_ViewBinding(PlayerFragmentChange target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.player_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlayerFragmentChange target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
