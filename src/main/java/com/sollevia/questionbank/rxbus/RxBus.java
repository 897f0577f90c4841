package com.sollevia.questionbank.rxbus;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: post hands the event to every current subscriber on the posting thread.
 */
public class RxBus {

    private static final RxBus instance = new RxBus();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private RxBus() {
    }

    public static RxBus getDefault() {
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * The events, limited by the given transformer (typically the caller's lifecycle binding).
     */
    public Observable<Object> toObserverable(ObservableTransformer<Object, Object> transformer) {
        return bus.compose(transformer);
    }
}
