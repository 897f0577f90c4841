package com.sollevia.questionbank.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Screen with a presenter: the presenter is created and attached before initView, initPresenter
 * runs after it, and the view is detached when the screen is destroyed.
 */
public abstract class BaseMVPActivity<V extends BaseView, P extends BasePresenter<V>> extends BaseActivity {

    private P presenter;

    public abstract P createPresenter();

    @SuppressWarnings("unchecked")
    public V createView() {
        return (V) this;
    }

    public void initPresenter() {
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    void beforeInitView() {
        presenter = createPresenter();
        presenter.attachView(createView());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
