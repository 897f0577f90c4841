/*
 * Butter Knife binding that finds site_webView in the activity's view tree, assigns it to
 * mWebView, and clears that field again on unbind.
 */
package com.sollevia.questionbank.modules.mine;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class WebsiteActivity_ViewBinding implements Unbinder {
  private WebsiteActivity target;

  public WebsiteActivity_ViewBinding(WebsiteActivity target) {
    // Searches the whole window from the decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WebsiteActivity_ViewBinding(WebsiteActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.site_webView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebsiteActivity target = this.target;
    // Unbinding is allowed only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
