/*
 * Links NotesActivity's mRecyclerView field to the view with id notes_recycler, and clears it
 * again on unbind. The one-argument constructor searches from the window's decor view.
 */
package com.sollevia.questionbank.modules.home.consolidate;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class NotesActivity_ViewBinding implements Unbinder {
  private NotesActivity target;

  public NotesActivity_ViewBinding(NotesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotesActivity_ViewBinding(NotesActivity target, View source) {
    this.target = target;

    // Fails with an exception if the layout has no such view or if the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.notes_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NotesActivity target = this.target;
    // Can be called only once; a second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
