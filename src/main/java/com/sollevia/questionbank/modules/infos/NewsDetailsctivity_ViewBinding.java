/*
 * Binds the activity's views and click handlers. The constructor looks up each required view in
 * the source view, casts it into the matching field of the target, and attaches debounced
 * listeners that call collection() and Comment(). unbind clears those fields and listeners. It may
 * run only once: a second call throws IllegalStateException, because target is already null.
 */
package com.sollevia.questionbank.modules.infos;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sollevia.questionbank.R;

public class NewsDetailsctivity_ViewBinding implements Unbinder {
  private NewsDetailsctivity target;

  private View collectionView;

  private View commentView;

  /**
   * Uses the window's decor view as the search root, so every bound id must exist in the
   * activity's layout.
   */
  public NewsDetailsctivity_ViewBinding(NewsDetailsctivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsDetailsctivity_ViewBinding(final NewsDetailsctivity target, View source) {
    this.target = target;

    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.news_webView, "field 'mWebView'", WebView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the ivCollection field and the collection() click. collectionView
    // keeps the view so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_news_collection, "field 'ivCollection' and method 'collection'");
    target.ivCollection = Utils.castView(view, R.id.iv_news_collection, "field 'ivCollection'", ImageView.class);
    collectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.collection();
      }
    });
    target.iv_header_right1 = Utils.findRequiredViewAsType(source, R.id.iv_header_right1, "field 'iv_header_right1'", ImageView.class);
    // tv_news_comment gets only a click handler and no field; commentView keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.tv_news_comment, "method 'Comment'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Comment();
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailsctivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewsTitle = null;
    target.mWebView = null;
    target.mRecyclerView = null;
    target.ivCollection = null;
    target.iv_header_right1 = null;

    collectionView.setOnClickListener(null);
    collectionView = null;
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
