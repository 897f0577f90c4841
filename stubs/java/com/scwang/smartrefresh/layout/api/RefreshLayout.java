// Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout interface: the members the app calls on its
// pull-to-refresh / pull-up-to-load-more lists, implemented by the SmartRefreshLayout stand-in.
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public interface RefreshLayout {

    RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener);

    /**
     * The layout itself, as a view (the app posts delayed work on it).
     */
    ViewGroup getLayout();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    RefreshLayout resetNoMoreData();
}
