/*
 * Butter Knife binding for MainActivity. The constructors find five required views by id in the
 * given root, which is the window's decor view by default, and store them in the activity's
 * fields; unbind clears those fields. A missing view, or one of the wrong type, makes the lookup
 * throw with the quoted field description. unbind may run only once per binding, because a second
 * call finds target null and throws.
 */
package com.sollevia.questionbank.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

/**
 * Connects the tab buttons and the fragment container in MainActivity's layout to its fields;
 * unbind undoes it.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.rbMainHome = Utils.findRequiredViewAsType(source, R.id.rb_main_home, "field 'rbMainHome'", RadioButton.class);
    target.rbMainBbs = Utils.findRequiredViewAsType(source, R.id.rb_main_bbs, "field 'rbMainBbs'", RadioButton.class);
    target.rbMainFriends = Utils.findRequiredViewAsType(source, R.id.rb_main_friends, "field 'rbMainFriends'", RadioButton.class);
    target.rgMainGroup = Utils.findRequiredViewAsType(source, R.id.rg_main_group, "field 'rgMainGroup'", RadioGroup.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbMainHome = null;
    target.rbMainBbs = null;
    target.rbMainFriends = null;
    target.rgMainGroup = null;
    target.layoutContainer = null;
  }
}
