/*
 * Draws a circular progress indicator as stacked circles inside a square centred in the padded
 * area: an outer ring, a full track, a progress arc swept clockwise from the top, a filled inner
 * disc and the percentage text. Attributes set the background, text color and the two stroke
 * widths. onMeasure falls back to a fixed size for wrap-style specs and then sizes the text to the
 * result. setProgress animates the shown value toward a new target in 100 steps on the main
 * thread, while setProgressNoAnim jumps to it; both clamp the shown value to 0..100 and redraw.
 */
package com.altetia.hodormobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.altetia.hodormobile.R;
import com.altetia.hodormobile.domain.util.Trace;
import com.altetia.hodormobile.util.DisplayUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CircleProgressBar extends View {


    /**
     * Shared by fitTextSize, which sets its text size on each measure pass, and drawPercentText,
     * which draws with that size.
     */
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Size in raw pixels, used for any dimension whose measure mode is AT_MOST.
     */
    private int defaultSize = 150;
    /**
     * The value actually drawn, in 0..100; it moves step by step while an animation runs.
     */
    private float animProgress = 0;
    /**
     * Last target passed to setProgress or setProgressNoAnim. setProgress stores it unclamped, and
     * getProgress returns it even while animProgress is still moving.
     */
    private float progress = 0;


    /**
     * Subscription of the running animation, if any; setProgress disposes it before starting
     * another.
     */
    Disposable disposable;

    /**
     * Stroke width of the outer ring in pixels; the track and the inner disc are inset by it.
     */
    private int ringWidth;

    /**
     * Stroke width shared by the track and the progress arc, so the arc covers the track exactly.
     */
    private int trackWidth;
    /**
     * Scratch rectangle reused for every text measurement, so measuring and drawing allocate
     * nothing.
     */
    private Rect textBounds = new Rect();


    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }

    /**
     * Reads the CircleProgressBar styleable by index: 0 is the background color (default 0), 3 the
     * text color (default white), 2 the ring width (default 2dp in px) and 1 the track width
     * (default 6dp in px). The widths are read with getInt, so they are plain pixel counts.
     */
    private void initAttributes(AttributeSet attrs) {
        final TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        setBackgroundColor(array.getColor(0, 0));
        textPaint.setColor(array.getColor(3, Color.WHITE));
        ringWidth = array.getInt(2, DisplayUtils.dpToPx(2.0F));
        trackWidth = array.getInt(1, DisplayUtils.dpToPx(6.0F));
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Only the AT_MOST dimensions are replaced by defaultSize; if neither mode is AT_MOST, the
        // size from super.onMeasure stands. Example: width AT_MOST 400 and height EXACTLY 300
        // gives 150 x 300.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultSize, defaultSize);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(defaultSize, height);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            setMeasuredDimension(width, defaultSize);
        }
        // Must run after the final size is set, because fitTextSize measures against
        // getMeasuredWidth and getMeasuredHeight.
        fitTextSize();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = this.getMeasuredWidth() - this.getPaddingLeft() - this.getPaddingRight();
        int height = this.getMeasuredHeight() - this.getPaddingBottom() - this.getPaddingTop();
        if (null != canvas) {
            textPaint.setStyle(Paint.Style.FILL);
            // Float concatenation gives text such as "50.0%" or "33.5%".
            String text = animProgress + "%";


            arcPaint.setColor(Color.parseColor("#0083D3"));
            arcPaint.setStyle(Paint.Style.STROKE);
            arcPaint.setStrokeWidth(ringWidth);
            float left, top, right, bottom;
            // The circle fits the shorter side and is centred along the longer one, and each rect
            // is inset by half the stroke so the stroke stays inside. Example: content 100 x 150,
            // ringWidth 2, no padding gives left 1, right 99, top (150 - 100 + 2) / 2 = 26 and
            // bottom (150 + 100 - 2) / 2 = 124. ringWidth / 2 is integer division.
            if (height > width) {
                left = getPaddingLeft() + ringWidth / 2;
                right = getMeasuredWidth() - ringWidth / 2 - getPaddingRight();
                top = getPaddingTop() + (height - width + ringWidth) / 2;
                bottom = getPaddingTop() + (height + width - ringWidth) / 2;
            } else {
                left = getPaddingLeft() + (width - height + ringWidth) / 2;
                right = getPaddingLeft() + (width + height - ringWidth) / 2;
                top = getPaddingTop() + ringWidth / 2;
                bottom = getMeasuredHeight() - ringWidth / 2 - getPaddingBottom();
            }
            drawArc(left, right, top, bottom, canvas, arcPaint, 100);

            arcPaint.setColor(Color.parseColor("#E6E6E6"));
            arcPaint.setStyle(Paint.Style.STROKE);
            arcPaint.setStrokeWidth(trackWidth);

            // The track's stroke centre lies ringWidth + trackWidth / 2 - 0.5 in from the square's
            // edge, so the track sits just inside the outer ring and overlaps it by half a pixel.
            // Example: a 150 square with ringWidth 2 and trackWidth 6 gives 2 + 3 - 0.5 = 4.5, so
            // the track spans 4.5..145.5.
            float trackLeft, trackTop, trackRight, trackBottom;
            if (height > width) {
                trackLeft = getPaddingLeft() + ringWidth + trackWidth / 2 - 0.5f;
                trackRight = getMeasuredWidth() - (ringWidth + trackWidth / 2 - 0.5f) - getPaddingRight();
                trackTop = getPaddingTop() + (height - width) / 2 + (ringWidth + trackWidth / 2 - 0.5f);
                trackBottom = getPaddingTop() + (height + width) / 2 - (ringWidth + trackWidth / 2 - 0.5f);
            } else {

                trackLeft = getPaddingLeft() + ((width - height) / 2) + ringWidth + trackWidth / 2 - 0.5f;
                trackRight = getPaddingLeft() + ((width + height) / 2) - (ringWidth + trackWidth / 2 - 0.5f);
                trackTop = getPaddingTop() + (ringWidth + trackWidth / 2 - 0.5f);
                trackBottom = getMeasuredHeight() - (ringWidth + trackWidth / 2 - 0.5f) - getPaddingBottom();
            }
            drawArc(trackLeft, trackRight, trackTop, trackBottom, canvas, arcPaint, 100);

            arcPaint.setColor(Color.parseColor("#17A0F4"));
            arcPaint.setStyle(Paint.Style.STROKE);
            arcPaint.setStrokeWidth(trackWidth);
            // Uses the same bounds and width as the track, so the progress arc lies on the track,
            // starting at the top and sweeping 3.6 degrees per percent.
            drawArc(trackLeft, trackRight, trackTop, trackBottom, canvas, arcPaint, animProgress);

            // A filled 360-degree arc draws a solid disc. It is drawn after the arcs and inset by
            // ringWidth + trackWidth, so it ends near the track's inner edge, and the text drawn
            // next sits on it. Example: a 150 square with widths 2 and 6 gives 8..142.
            arcPaint.setColor(Color.WHITE);
            arcPaint.setStyle(Paint.Style.FILL);
            arcPaint.setStrokeWidth(trackWidth);
            float inLeft, inTop, inRight, inBottom;
            if (height > width) {
                inLeft = getPaddingLeft() + (ringWidth + trackWidth);
                inRight = getMeasuredWidth() - (ringWidth + trackWidth) - getPaddingRight();
                inTop = getPaddingTop() + (height - width) / 2 + (ringWidth + trackWidth);
                inBottom = getPaddingTop() + (height + width) / 2 - (ringWidth + trackWidth);
            } else {

                inLeft = getPaddingLeft() + ((width - height) / 2) + (ringWidth + trackWidth);
                inRight = getPaddingLeft() + ((width + height) / 2) - (ringWidth + trackWidth);
                inTop = getPaddingTop() + (ringWidth + trackWidth);
                inBottom = getMeasuredHeight() - (ringWidth + trackWidth) - getPaddingBottom();
            }
            drawArc(inLeft, inRight, inTop, inBottom, canvas, arcPaint, 100);
            drawPercentText(text, canvas);


        }
    }

    /**
     * Starts at 270 degrees, which in Android's clockwise angles is 12 o'clock, and sweeps 3.6 *
     * percent degrees, so 100 gives a full circle and 25 a quarter. useCenter is false, so a
     * stroke paint draws only the rim. Each call also logs the bounds.
     */
    private void drawArc(float left, float right, float top, float bottom, Canvas canvas,
                         Paint arcPaint, float percent) {
        Trace.logDebug("drawCircle" +
                left + "   " + right + "   " + top + "    " + bottom
        );
        canvas.drawArc(left, top, right, bottom, 270, 3.6f * percent
                , false, arcPaint);
    }

    /**
     * x centres the measured text width between the left and right padding; y adds the text height
     * so the baseline falls below the middle and the glyphs straddle it.
     */
    private void drawPercentText(String text, Canvas canvas) {
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        float x = (getMeasuredWidth() -
                (textBounds.right - textBounds.left) + getPaddingLeft() - getPaddingRight()) / 2.0f;
        float y = (getMeasuredHeight() + (textBounds.bottom - textBounds.top) - getPaddingTop() - getPaddingBottom()) / 2.0f;//获取基线
        canvas.drawText(text, x, y, textPaint);
    }

    // Largest text size below 500 at which "100%" still fits the content area
    private void fitTextSize() {
        // Tries sizes 0, 1, 2, ... and keeps the last size at which "100%" is narrower than the
        // content width / 1.9 and shorter than the content height / 4. Example: with content 150
        // wide, the text must stay under about 78.9 px. If no size fails before 500, the paint is
        // left at 499; if the content area is 0 or less, the first test fails and size 1 is set.
        int textSize = 0;
        int finalSize = 1;
        while (textSize < 500) {
            textPaint.setTextSize(textSize);
            textPaint.getTextBounds("100%", 0, 4, textBounds);
            if ((textBounds.right - textBounds.left) * 1.9 < getMeasuredWidth() - getPaddingLeft() - getPaddingRight() &&
                    (textBounds.bottom - textBounds.top) * 4 < getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) {
                finalSize = textSize;
                textSize++;
            } else {
                textPaint.setTextSize(finalSize);
                break;
            }
        }
    }
    /**
     * 动画方式更新进度
     */
    public void setProgress(float progress) {
        // A running animation is cancelled and the shown value snaps to its target, clamped, so
        // the new animation starts from there rather than from a midway value.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            setProgressNoAnim(this.progress);
        }
        //起始点
        float start = this.progress;
        //结束点
        float end = progress;

        // The distance is split into 100 equal steps. The target is stored before the first tick,
        // so getProgress reports it at once.
        float step = (end - start) / 100;
        this.progress = progress;
        // Ticks every 12 ms, about 1.2 s in all. Results are observed on the main thread because
        // setProgressAnim invalidates the view; errors are only logged.
        disposable = Observable.interval(12L, TimeUnit.MILLISECONDS).takeUntil(new Predicate<Long>() {
            @Override
            public boolean test(Long aLong) throws Exception {
                // Becomes true on tick 99, the hundredth tick, which is still emitted.
                return aLong >= 99L;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Tick n shows start + step * (n + 1), so tick 99 lands exactly on end.
                        // Example: going from 20 to 70 gives step 0.5, so tick 0 shows 20.5 and
                        // tick 99 shows 70.
                        setProgressAnim(start + step * (aLong + 1L));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Trace.logException(throwable);
                    }
                });
    }

    /**
     * Clamps to 0..100 before storing, so -5 becomes 0 and 120 becomes 100, then redraws at once
     * without animation.
     */
    public void setProgressNoAnim(float progress) {
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 100) {
            progress = 100;
        }
        this.progress = progress;
        animProgress = progress;
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Clamps each animated value, so with a target above 100 the ring stays full while the
     * remaining ticks run.
     */
    private void setProgressAnim(float anim) {
        if (anim < 0) {
            anim = 0;
        }
        if (anim > 100) {
            anim = 100;
        }
        animProgress = anim;
        invalidate();
    }
}
