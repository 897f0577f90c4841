/*
 * Gives every fragment a shared lifecycle. onCreateView inflates getLayoutResource, binds
 * ButterKnife to the root view, then runs beforeInitView and initView; onDestroyView unbinds and
 * dismisses any progress dialog. Each callback also pushes a FragmentEvent, so RxJava streams can
 * end at a chosen event. fragmentVisible remembers what onFragmentVisibleChange last reported, so
 * subclasses hear about each change of visibility once.
 */
package com.sollevia.questionbank.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of every fragment: layout, ButterKnife, the rx lifecycle, toasts, a progress dialog and
 * the visible-to-user hook for pager pages.
 */
public abstract class BaseFragment extends Fragment implements LifecycleProvider<FragmentEvent> {

    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    protected Context mContext;
    protected View mRootView;
    private Unbinder unbinder;
    /**
     * Holds the last value passed to onFragmentVisibleChange and is used to skip repeated hints
     * that carry the same value.
     */
    private boolean fragmentVisible;
    private ProgressDialog progressDialog;

    protected abstract int getLayoutResource();

    protected abstract void initView();

    /**
     * Runs after the views are bound and before initView; BaseMVPFragment attaches its presenter here.
     */
    void beforeInitView() {
    }

    /**
     * Called with true when the page becomes visible to the user once its view exists, and with
     * false when a page reported visible is hidden again.
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
        // Set here, so mContext is ready before onCreateView, and therefore before initView and
        // the presenter.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        beforeInitView();
        initView();
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // CREATE_VIEW is sent here rather than in onCreateView, so initView runs before it.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // A page that was already the visible one before its view existed reports true here,
        // because setUserVisibleHint dropped that hint while getView was null.
        if (getUserVisibleHint()) {
            fragmentVisible = true;
            onFragmentVisibleChange(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: a pager calls setUserVisibleHint(true) before the view exists, so the hint is
        // dropped here and reported later from onViewCreated. Once the page is shown, a call with
        // false reports false, and a second false is ignored.
        if (getView() == null || isVisibleToUser == fragmentVisible) {
            return;
        }
        fragmentVisible = isVisibleToUser;
        onFragmentVisibleChange(isVisibleToUser);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // Reset so that, when the view is recreated, becoming visible is reported again.
        fragmentVisible = false;
        // Dismissed here so the dialog does not stay on screen after the view is gone.
        stopProgressDialog();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * May be called again by hand after the real one (PlayerActivity.finish does), so it only
     * repeats harmless steps.
     */
    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // bindFragment ends a stream at the event opposite to the current one. For example, a
        // stream bound after onCreateView ends at onDestroyView.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    public void showShortToast(String text) {
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }

    /**
     * Ends the session and returns to the login screen, as BaseActivity.loginOut does.
     */
    public void loginOut() {
        BaseActivity.loginOut(mContext);
    }

    public void startProgressDialog(String message) {
        // The dialog is built once from the first context and then reused, so later calls only
        // change the message and show it again. The user cannot cancel it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void stopProgressDialog() {
        // Does nothing when no dialog was built or it is already hidden, so onDestroyView can call
        // it unconditionally.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
