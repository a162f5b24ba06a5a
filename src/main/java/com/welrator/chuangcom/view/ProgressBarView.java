/*
 * Draws a circular progress ring with three centred text lines and animates the ring toward a
 * target value. The geometry is computed once in onMeasure, and onDraw converts progress over max
 * into a sweep angle. setProgress runs a background thread that steps progress toward the target.
 * An id counter, guarded by the view's monitor, lets any newer setProgress or setProgressSync call
 * stop an older animation at its next step.
 */
package com.welrator.chuangcom.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.welrator.chuangcom.util.DisplayUtil;

public class ProgressBarView extends View {
  private Context context;
  private int centerX;
  private int centerY;
  private Paint progressPaint;
  private int width;
  private int height;
  private int STROKE_WIDTH;
  private int circleRadius;
  private Paint textPaint;
  private float progress;
  private float max;
  private RectF circleRectF;
  private static final int ARC_FULL_DEGREE = 360;
  private Rect textBounds = new Rect();
  private int animationId;

  public ProgressBarView(Context context) {
    super(context);
    init(context);
  }

  public ProgressBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public ProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    this.context = context;
    STROKE_WIDTH = DisplayUtil.dip2px(context, 13);
    progressPaint = new Paint();
    progressPaint.setAntiAlias(true);
    progressPaint.setStyle(Paint.Style.STROKE);

    progressPaint.setStrokeWidth(STROKE_WIDTH);

    textPaint = new Paint();
    textPaint.setColor(Color.WHITE);
    textPaint.setAntiAlias(true);

  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Geometry is computed only on the first measure that leaves a size unset. For example,
    // 300x200 px with a 39 px stroke gives radius 100-39=61 and centre (150,100).
    if (width == 0 || height == 0) {
      width = this.getMeasuredWidth();
      height = this.getMeasuredHeight();
      circleRadius = Math.min(width, height) / 2;
      circleRadius = circleRadius - STROKE_WIDTH;
      centerX = width / 2;
      centerY = height / 2;
      circleRectF = new RectF();
      circleRectF.left = centerX - circleRadius;
      circleRectF.top = centerY - circleRadius;
      circleRectF.right = centerX + circleRadius;
      circleRectF.bottom = centerY + circleRadius;
    }
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    //前景弧扫过的角度
    float progressAngle;
    // A max of zero or less yields an empty arc and avoids dividing by zero; for example, progress
    // 30 over max 120 sweeps 90 degrees.
    if (max <= 0) {
      progressAngle = 0;
    } else {
      progressAngle = (progress / max) * ARC_FULL_DEGREE;
    }

    progressPaint.setColor(Color.parseColor("#fff6f4fa"));
    // The full background ring is drawn first, starting at the top (270 degrees clockwise from
    // three o'clock), so the progress arc paints over it.
    canvas.drawArc(circleRectF, 270, 360, false, progressPaint);

    progressPaint.setStrokeCap(Paint.Cap.ROUND);
    progressPaint.setColor(Color.parseColor("#ff5768ea"));
    Log.d("123", 270.0f + " : " + progressAngle);
    canvas.drawArc(circleRectF, 270, progressAngle, false, progressPaint);

    textPaint.setTextSize(DisplayUtil.sp2px(context,12));
    float title1TextWidth = textPaint.measureText("打卡人数/应到人数");
    textPaint.getTextBounds("打卡人数/应到人数", 0, 9, textBounds);
    float title1TextHeight = textBounds.height();
    textPaint.setColor(Color.parseColor("#ff999999"));
    // Each text baseline is shifted down by its own height so the three lines stack at centre
    // minus half the radius, at the centre, and at centre plus half the radius.
    canvas.drawText("打卡人数/应到人数", centerX - title1TextWidth / 2, centerY - circleRadius / 2 + title1TextHeight, textPaint);

    textPaint.setTextSize(DisplayUtil.sp2px(context,23));
    // The numbers are truncated to integers, so 12.7 over 40 shows as 12/40.
    String text2 = (int)progress + "/" + (int)max;
    float text2Width = textPaint.measureText(text2);
    textPaint.getTextBounds(text2, 0, text2.length(), textBounds);
    float text2Height = textBounds.height();
    textPaint.setColor(Color.parseColor("#ff333333"));
    textPaint.setFakeBoldText(true);
    canvas.drawText(text2, centerX - text2Width / 2, centerY + text2Height, textPaint);

    textPaint.setTextSize(DisplayUtil.sp2px(context,13));
    float text3Width = textPaint.measureText("查看明细 >");
    textPaint.getTextBounds("查看明细 >", 0, 6, textBounds);
    float text3Height = textBounds.height();
    textPaint.setColor(Color.parseColor("#ff5768EA"));
    // Bold must be turned off again because the same paint is reused for the next line and the
    // next frame.
    textPaint.setFakeBoldText(false);
    canvas.drawText("查看明细 >", centerX - text3Width / 2, centerY + circleRadius / 2 + text3Height, textPaint);

  }

  public void setMax(int max) {
    // The current progress is not re-clamped against the new max.
    this.max = max;
    invalidate();
  }

  public void setProgress(final float progress) {
    final float validProgress = checkProgress(progress);
    final int id;
    synchronized (this) {
      // Bumping the id means any animation thread still running sees a mismatch and exits.
      id = ++animationId;
    }

    // Animate from the current progress to the target in 100 steps
    Thread thread = new Thread(new Runnable() {
      @Override public void run() {
        // The start value is read once, and the loop interpolates linearly: 100 steps of 20 ms
        // take about two seconds.
        float oldProgress = ProgressBarView.this.progress;
        for (int i = 1; i <= 100; i++) {
          float newProgress = oldProgress + ((validProgress - oldProgress) * (i * 1.0f / 100));
          synchronized (ProgressBarView.this) {
            if (id != animationId) {
              return;
            }
            ProgressBarView.this.progress = newProgress;
          }
          // postInvalidate is used because this runs off the UI thread.
          postInvalidate();
          SystemClock.sleep(20);
        }
      }
    });
    thread.start();
  }

  public void setProgressSync(float progress) {
    progress = checkProgress(progress);
    synchronized (this) {
      // The increment cancels any running animation so it cannot overwrite this value.
      animationId++;
      this.progress = progress;
    }
    invalidate();
  }

  private float checkProgress(float progress) {
    if (progress < 0) {
      return 0;
    }
    // Clamping uses the max at call time, so max should be set first; for example, 80 with max 50
    // becomes 50.
    if (progress > max) {
      progress = max;
    }
    return progress;
  }
}
