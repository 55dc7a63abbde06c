/*
 * Handler for retryWhen. Each upstream error becomes either a timer that resubscribes after the
 * delay or, once retries are used up, the error itself passed downstream.
 */
package com.altetia.hodormobile.domain.util;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public class RetryWithDelay implements Function<Observable<? extends Throwable>, Observable<?>> {
    private final int maxRetries;
    private final int delayMillis;
    /**
     * Kept in the instance and never reset here, so reusing one instance across subscriptions
     * counts all their failures together.
     */
    private int retryCount;

    public RetryWithDelay(final int maxRetries, final int delayMillis) {
        this.maxRetries = maxRetries;
        this.delayMillis = delayMillis;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> attempts) throws Exception {
        return attempts
                .flatMap(new Function<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> apply(Throwable throwable) {
                        // With maxRetries 3, the first three errors each wait delayMillis and
                        // trigger another attempt, and the fourth error ends the stream.
                        if (++retryCount <= maxRetries) {
                            // Wait before the next attempt.
                            return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
                        }

                        // Max retries hit. Just pass the error along.
                        return Observable.error(throwable);
                    }
                });
    }
}
