package com.sollevia.questionbank.progress;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a file upload: the reply, the failure and the percentage written so far
 * (reported by UploadFileRequestBody from the uploading thread). It may be reused for several uploads.
 */
public abstract class FileUploadObserver<T> implements Observer<T> {

    public abstract void onUpLoadSuccess(T t);

    public abstract void onUpLoadFail(Throwable e);

    public abstract void onProgress(int progress);

    public void onProgressChange(long bytesWritten, long contentLength) {
        onProgress((int) (bytesWritten * 100 / contentLength));
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onUpLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onUpLoadFail(e);
    }

    @Override
    public void onComplete() {
    }
}
