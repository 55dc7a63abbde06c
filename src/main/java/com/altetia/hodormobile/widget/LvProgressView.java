/*
 * Overlay that shows a loading animation and message according to a numeric loading type.
 * setLoadingType toggles the GIF and text and, for type 1, starts a 10-second timer that escalates
 * to type 2 on the main thread. Types 0, 1 and 3 cancel any pending timer first, while type 2
 * leaves it alone because the timer itself calls it. The constructors chain down to the
 * four-argument one, which inflates the layout and finds both child views.
 */
package com.altetia.hodormobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.altetia.hodormobile.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import pl.droidsonroids.gif.GifImageView;

public class LvProgressView extends FrameLayout {

    GifImageView loadingGif;
    TextView loadingText;

    public LvProgressView(@NonNull Context context) {
        this(context, null);
    }


    /**
     * 0 hides everything, 1 shows loading_start, 2 shows loading_wait and 3 shows loading_no_liu;
     * any other value is stored but changes no view.
     */
    int loadingType;
    Disposable timeoutDisposable;

    public int getLoadingType() {
        return loadingType;
    }

    /**
     * Must be called on the main thread, since it changes views directly; the timeout callback is
     * also observed on the main thread.
     */
    public void setLoadingType(int loadingType) {
        this.loadingType = loadingType;
        switch (loadingType) {
            case 0:
                // Cancelling the timer here keeps a pending timeout from reopening the indicator
                // after it was hidden.
                if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
                    timeoutDisposable.dispose();
                }
                loadingGif.setVisibility(GONE);
                loadingText.setVisibility(GONE);
                break;
            case 1:
                // Restarting type 1 resets the countdown: calls at 0 s and again at 8 s switch to
                // type 2 at about 18 s, not at 10 s.
                if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
                    timeoutDisposable.dispose();
                }
                loadingGif.setVisibility(VISIBLE);
                loadingText.setVisibility(VISIBLE);
                loadingText.setText(R.string.loading_start);
                timeoutDisposable = Observable.just(1)
                        .delay(10, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer v) throws Exception {
                                // Escalates the message after 10 s with no other state change in
                                // between.
                                setLoadingType(2);
                            }
                        });
                break;
            // No cancel here, because this branch runs from inside the timer callback.
            case 2:
                loadingGif.setVisibility(VISIBLE);
                loadingText.setVisibility(VISIBLE);
                loadingText.setText(R.string.loading_wait);
                break;
            case 3:
                // A no-stream message replaces the waiting message, so the pending escalation is
                // dropped.
                if (timeoutDisposable != null && !timeoutDisposable.isDisposed()) {
                    timeoutDisposable.dispose();
                }
                loadingGif.setVisibility(VISIBLE);
                loadingText.setVisibility(VISIBLE);
                loadingText.setText(R.string.loading_no_liu);
                break;
        }
    }

    public LvProgressView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LvProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The views are looked up once here; setLoadingType relies on them being non-null.
     */
    public LvProgressView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(context, R.layout.lv_progress_view, this);
        loadingGif = (GifImageView) findViewById(R.id.loading_gif_img_1);
        loadingText = (TextView) findViewById(R.id.tv_tv);

    }
}
