/*
 * Finds DownFragment's recycler view by the player_recyclerView id under the given root and stores
 * it in the fragment. unbind sets it to null and throws if called a second time.
 */
package com.sollevia.questionbank.modules.infos;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class DownFragment_ViewBinding implements Unbinder {
  private DownFragment target;

  public DownFragment_ViewBinding(DownFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.player_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DownFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
