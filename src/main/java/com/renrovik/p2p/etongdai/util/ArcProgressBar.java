/*
 * Draws a half-circle gauge: a light track arc across the top, a darker arc whose sweep follows
 * progress, and under it the percent value with two decimals, a smaller "%" and a fixed caption.
 * Height is forced to half the width. onSizeChanged scales the text sizes from the width, and
 * onDraw derives the stroke from it. ProgressAnimator steps the public progress field and posts
 * its repeats on the public handler.
 */
package com.renrovik.p2p.etongdai.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;

/**
 * 自定义半圆周圆弧进度条
 */
public class ArcProgressBar extends View {
    /**
     * Not set on the paint; onDraw only uses it as a lower bound when insetting the radius.
     */
    private int strokeWidth = 20;
    /**
     * 0 to 100 maps to a 0 to 180 degree sweep, e.g. 50 draws 90 degrees.
     */
    public float progress;
    public float percent;
    public int animationDelay = 20;
    public Handler handler = new Handler();

    private Paint progressPaint = new Paint();
    private Paint percentPaint = new Paint();
    private int trackColor = Color.parseColor("#ccefff");
    private int progressColor = Color.parseColor("#2ea7e0");
    private int titleColor = Color.parseColor("#9d9d9d");

    int viewSize;
    private Paint titlePaint;
    private DecimalFormat decimalFormat;

    public ArcProgressBar(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);

        percentPaint.setColor(progressColor);
        percentPaint.setAntiAlias(true);

        titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setColor(titleColor);

        decimalFormat = new DecimalFormat();
        decimalFormat.applyPattern("0.00");
    }

    protected void onDraw(Canvas paramCanvas) {
        super.onDraw(paramCanvas);

        int i = getWidth() / 2;              //X轴中心点
        // Radius is half the width minus half the painted stroke (at least 10 px). The arc is centred at (i, i), and
        // the measured height is i, so the diameter sits on the bottom edge of the view.
        int j = i - Math.max(this.strokeWidth, viewSize / 50) / 2;     //圆弧半径
        //设置画笔属性
        progressPaint.setStrokeWidth(viewSize/50);       //设置弧线粗细
        progressPaint.setAntiAlias(true);               //设置抗锯齿

        progressPaint.setStyle(Paint.Style.STROKE);     //设置画笔样式方式一：空心

        RectF localRectF = new RectF(i - j,
                i - j,
                i + j,
                i + j);                                  //设置圆弧的位置和范围。

        progressPaint.setColor(trackColor);    //设置第一个圆的弧线颜色
        // Angle 180 is the left end, sweeping clockwise over the top; the track goes first so the
        // progress arc covers it.
        paramCanvas.drawArc(localRectF, 180.0F, 180.0F, false, progressPaint);   //第一个参数代表圆弧的位置和范围，第二个参数代表起始角度，第三个参数代表从第二个参数开始旋转的角度，第四个参数代表是否经过圆心
                                                                                //第五个参数就是画笔的属性
        progressPaint.setColor(progressColor);   //设置第二个圆的弧线颜色
        paramCanvas.drawArc(localRectF, 180.0F, this.progress * 180.0F / 100, false, progressPaint);
        //更改画笔样式方式二：实心
        progressPaint.setStyle(Paint.Style.FILL);

        String strPercent = decimalFormat.format(percent);
        // The number and the smaller "%" are centred as a pair, with the "%" starting where the
        // number ends.
        paramCanvas.drawText(strPercent, i - progressPaint.measureText(strPercent) / 2 - percentPaint.measureText("%") / 2, j - 30, progressPaint);
        paramCanvas.drawText("%", i + progressPaint.measureText(strPercent) / 2 - percentPaint.measureText("%") / 2, j - 30, percentPaint);
        paramCanvas.drawText("预期年化收益", i - titlePaint.measureText("预期年化收益") / 2, i - j / 2 - 30, titlePaint);
    }

    protected void onMeasure(int paramInt1, int paramInt2)
    {
        // Height ignores its own spec and is half the width.
        setMeasuredDimension(View.MeasureSpec.getSize(paramInt1), View.MeasureSpec.getSize(paramInt1) / 2);
    }

    protected void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
    {
        viewSize = paramInt1;
        // E.g. a 600 px width gives text sizes 120, 50 and 35.
        progressPaint.setTextSize(viewSize / 5);
        percentPaint.setTextSize(viewSize / 12);
        titlePaint.setTextSize(viewSize / 17);
        super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
    }
}
