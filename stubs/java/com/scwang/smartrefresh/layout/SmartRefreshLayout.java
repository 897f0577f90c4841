// Stand-in for SmartRefreshLayout 1.0.x's SmartRefreshLayout: a small layout around one scrolling
// content view. A drag down while the content is at its top starts a refresh, a drag up while it is
// at its bottom starts a load-more; each calls the listener once and waits for its finish call.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final float triggerDistance;
    private OnRefreshLoadmoreListener listener;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null && !refreshing && !loading) {
            float dragged = event.getY() - downY;
            if (dragged > triggerDistance && !contentCanScroll(-1)) {
                refreshing = true;
                listener.onRefresh(this);
            } else if (dragged < -triggerDistance && !contentCanScroll(1)) {
                loading = true;
                listener.onLoadmore(this);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean contentCanScroll(int direction) {
        return getChildCount() > 0 && getChildAt(0).canScrollVertically(direction);
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        loading = false;
        return this;
    }

    /**
     * Nothing here marks the data as ended, so load-more is never held back and there is nothing to reset.
     */
    @Override
    public RefreshLayout resetNoMoreData() {
        return this;
    }
}
