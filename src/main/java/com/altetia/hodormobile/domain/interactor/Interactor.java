/*
 * Base class for use cases that wrap an RxJava Observable, which each subclass builds in
 * createObservable after an optional prepare hook. execute subscribes on the io scheduler and
 * delivers on the Android main thread. It keeps one Disposable in subscription and disposes the
 * previous one before each new subscription, so one instance runs one stream at a time.
 * executeLogged returns the stream without subscribing, for callers that choose their own
 * schedulers, and blockingGet waits for the first item on the calling thread. In execute and
 * executeLogged, an exception thrown by prepare or createObservable becomes an error emission
 * rather than a thrown exception.
 */
package com.altetia.hodormobile.domain.interactor;

import android.util.Log;

import com.altetia.hodormobile.domain.util.Trace;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public abstract class Interactor<T> {
    /**
     * Non-null placeholder, so dispose and the isDisposed checks never see null before the first
     * subscription.
     */
    private Disposable subscription = Disposables.empty();

    /**
     * Cancels the current subscription if it is still live. Any exception from dispose is
     * swallowed, so calling this repeatedly or from cleanup code does not throw.
     */
    public void dispose() {
        try {
            if (!subscription.isDisposed()) {
                subscription.dispose();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Subscribes on the calling thread and blocks until the first item arrives. This path skips
     * prepare, and an empty stream or an upstream error surfaces as an exception from
     * blockingFirst.
     */
    public T blockingGet() {
        return createObservable().blockingFirst();
    }

    /**
     * Unlike execute, this neither touches subscription nor sets schedulers: the caller subscribes
     * and owns the Disposable. Errors are logged under the System.err tag before they reach the
     * caller.
     */
    public Observable<T> executeLogged() {
        Observable<T> observable;
        try {
            prepare();
            observable = createObservable();
        } catch (Exception e) {
            // Moves a failure from prepare or createObservable into the stream, so subscribers
            // receive it through onError.
            observable = Observable.create(emitter -> emitter.onError(e));
        }
        return observable
                .doOnError((Consumer<Throwable>) e -> Log.i("System.err", Log.getStackTraceString(e)));
    }

    public void execute(Consumer<? super T> onNextConsumer) {
        execute(onNextConsumer, null, null);
    }

    public void execute(Consumer<? super T> onNextConsumer, Consumer<Throwable> onErrorConsumer) {
        execute(onNextConsumer, onErrorConsumer, null);
    }

    /**
     * Any callback may be null. A null onNext or onComplete is skipped, and with a null error
     * consumer, errors go to Trace logging instead.
     */
    public void execute(Consumer<? super T> onNextConsumer, Consumer<Throwable> onErrorConsumer, Action onCompleteAction) {
        subscribeObserver(new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Stores this stream's handle so that a later execute or dispose can cancel it.
                subscription = d;
            }

            @Override
            public void onNext(T t) {
                // Items that arrive after dispose are dropped instead of being passed to the
                // consumer.
                if (onNextConsumer != null && !subscription.isDisposed()) {
                    try {
                        onNextConsumer.accept(t);
                    } catch (Throwable throwable) {
                        // A throwing consumer cancels the upstream and goes to the error path below.
                        subscription.dispose();
                        onError(throwable);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (onErrorConsumer == null) {
                    // With no error consumer, the failure is only logged here and is not rethrown.
                    Trace.logError("onError:" + onErrorConsumer + "  subscription.isDisposed():" + subscription.isDisposed());
                    Trace.logException(e);
                } else {
                    try {
                        onErrorConsumer.accept(e);
                    } catch (Exception e2) {
                        // An exception thrown by the error consumer itself is logged and
                        // swallowed.
                        Trace.logException(e2);
                    }
                }
            }

            @Override
            public void onComplete() {
                // A failing completion action is sent to onError, which hands it to the error
                // consumer or to the log.
                if (onCompleteAction != null && !subscription.isDisposed()) {
                    try {
                        onCompleteAction.run();
                    } catch (Exception e) {
                        onError(e);
                    }
                }
            }
        });
    }

    /**
     * Shared by all three execute overloads; it builds the stream the same way executeLogged does,
     * then subscribes.
     */
    private void subscribeObserver(final Observer<T> observer) {
        Observable<T> observable;
        try {
            prepare();
            observable = createObservable();
        } catch (Exception e) {
            observable = Observable.create(emitter -> emitter.onError(e));
        }
        // Cancels whatever the previous execute started before subscribing again; onSubscribe then
        // replaces the stored handle with the new one.
        dispose();
        // Work runs on the io pool and callbacks arrive on the main thread, so consumers may
        // update UI directly.
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError((Consumer<Throwable>) e -> Log.i("System.err", Log.getStackTraceString(e)))
                .subscribe(observer);
    }

    protected void prepare() {
    }

    protected abstract Observable<T> createObservable();

}
