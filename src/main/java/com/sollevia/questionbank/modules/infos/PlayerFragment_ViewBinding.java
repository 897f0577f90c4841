/*
 * Assigns the fragment's mRecyclerView from the player_recyclerView view under source at
 * construction; unbind sets the field back to null.
 */
package com.sollevia.questionbank.modules.infos;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class PlayerFragment_ViewBinding implements Unbinder {
  private PlayerFragment target;

  public PlayerFragment_ViewBinding(PlayerFragment target, View source) {
    this.target = target;

    // The lookup throws if the view is missing or is not a RecyclerView, and the quoted field name
    // appears in the error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.player_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
