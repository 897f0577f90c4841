/*
 * Attaches the title and note text views of a NotesListAdapter.NotesListViewHolder from its row by
 * id, failing at once if either is missing or is not a TextView. unbind sets both fields back to
 * null.
 */
package com.sollevia.questionbank.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class NotesListAdapter$NotesListViewHolder_ViewBinding implements Unbinder {
  private NotesListAdapter.NotesListViewHolder target;

  @UiThread
  public NotesListAdapter$NotesListViewHolder_ViewBinding(
      NotesListAdapter.NotesListViewHolder target, View source) {
    this.target = target;

    target.tvNotesTitle = Utils.findRequiredViewAsType(source, R.id.tv_notes_title, "field 'tvNotesTitle'", TextView.class);
    target.tvNoteNote = Utils.findRequiredViewAsType(source, R.id.tv_note_note, "field 'tvNoteNote'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotesListAdapter.NotesListViewHolder target = this.target;
    // Clearing target marks the binding as spent, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNotesTitle = null;
    target.tvNoteNote = null;
  }
}
