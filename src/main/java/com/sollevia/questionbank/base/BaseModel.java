/*
 * Runs a network Observable on the io scheduler, observes it on the main thread, applies the
 * caller's transformer and feeds the result to a ProgressObserver. That observer can show a
 * progress dialog from subscription until completion or error. It passes each value to the
 * listener and converts every error with ExceptionHandle. Cancelling the dialog disposes the
 * request.
 */
package com.sollevia.questionbank.base;

import android.app.ProgressDialog;
import android.content.Context;

import com.sollevia.questionbank.progress.ObserverResponseListener;
import com.sollevia.questionbank.progress.ProgressCancelListener;
import com.sollevia.questionbank.utils.ExceptionHandle;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs one request on the io scheduler and hands the reply, unchanged, to the listener on the
 * main thread; errors arrive as ExceptionHandle.ResponeThrowable.
 */
public class BaseModel {

    @SuppressWarnings("unchecked")
    protected void subscribe(Context context, Observable observable, final ObserverResponseListener listener,
                             ObservableTransformer transformer, boolean showDialog, boolean cancelable) {
        // compose comes after observeOn, so the transformer sees events that are already on the
        // main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(new ProgressObserver(showDialog ? context : null, cancelable, listener));
    }

    /**
     * Shows a progress dialog while the request runs (when given a context); cancelling the
     * dialog disposes the request.
     */
    private static class ProgressObserver implements Observer<Object>, ProgressCancelListener {
        private final ObserverResponseListener listener;
        private ProgressDialog dialog;
        private Disposable disposable;

        /**
         * A null context means no dialog; subscribe passes null whenever showDialog is false.
         */
        ProgressObserver(Context context, boolean cancelable, ObserverResponseListener listener) {
            this.listener = listener;
            if (context != null) {
                dialog = new ProgressDialog(context);
                dialog.setMessage("加载中...");
                dialog.setCancelable(cancelable);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnCancelListener(d -> onCancelProgress());
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Kept so that onCancelProgress can dispose the running request.
            disposable = d;
            if (dialog != null) {
                dialog.show();
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onNext(Object result) {
            // Values pass through unchanged, and the dialog stays up until onComplete or onError.
            listener.onNext(result);
        }

        @Override
        public void onError(Throwable e) {
            dismiss();
            listener.onError(ExceptionHandle.handleException(e));
        }

        @Override
        public void onComplete() {
            dismiss();
        }

        @Override
        public void onCancelProgress() {
            // A request that has already ended is not disposed again. Once disposed, neither the
            // listener's onNext nor its onError is called.
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }

        private void dismiss() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
