package com.sollevia.questionbank.base;

/**
 * Fragment with a presenter: getPresenter is null until the view is created; the presenter is
 * created and attached (mContext already set) just before initView and detached on destroy.
 */
public abstract class BaseMVPFragment<V extends BaseView, P extends BasePresenter<V>> extends BaseFragment {

    private P presenter;

    public abstract P createPresenter();

    @SuppressWarnings("unchecked")
    public V createView() {
        return (V) this;
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    void beforeInitView() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        presenter.attachView(createView());
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
