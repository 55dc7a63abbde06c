/*
 * Draws a yellow filled circle of radius 10 at each point passed to setPoints, on top of the
 * view's normal drawing. setPoints stores the array and invalidates the view, so the next draw
 * pass uses the new positions. Passing null instead clears the whole canvas.
 */
package com.altetia.hodormobile.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

public class PointsOverlayView extends View {
    private Paint paint;
    /**
     * Coordinates are in this view's own pixel space, since they go straight to drawCircle.
     */
    PointF[] points;


    private void initPaint() {
        paint = new Paint();
        paint.setColor(Color.YELLOW);  // 画笔颜色
        paint.setStyle(Paint.Style.FILL);  // 画笔风格
    }

    public PointsOverlayView(Context context) {
        super(context);
        initPaint();
    }

    public PointsOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public PointsOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // An empty array draws no circles and, unlike null, does not clear the canvas.
        if (points != null) {
            for (PointF p : points) {
                canvas.drawCircle(p.x,p.y,10, paint); //第一个参数为float类型，第二个为float类型，第三个为float类型，第四个为Paint类型
            }
        } else {
            Paint paint1 = new Paint();
            // The CLEAR mode wipes every pixel the canvas covers, including the background
            // super.draw just painted.
            paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPaint(paint1);
        }
    }

    public void setPoints(PointF[] points) {
        this.points = points;
        invalidate();
    }
}
