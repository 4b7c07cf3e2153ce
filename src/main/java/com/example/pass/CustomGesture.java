/*
 * Draws a 3x3 gesture grid with a small 3x3 preview above it, records which cells a finger passes
 * over, and runs a two-entry confirmation flow. The touch listener fills numlist with cell numbers
 * 1 to 9 in the order they are hit, without repeats, mirrors them as digits in num_s, and requests
 * a redraw. onDraw builds the geometry from the view width on its first pass through initData,
 * then paints the grid, the prompt, the hit cells, their connecting lines and a line to the
 * finger. On release, the first pattern that is long enough is kept in num_ss and the next one is
 * compared with it; a mismatch turns the drawing red and clears num_ss, so the flow starts over.
 */
package com.example.pass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.renrovik.p2p.etongdai.R;

import java.util.ArrayList;
import java.util.List;

public class CustomGesture extends View {
    /**
     * initView must run before setTouch, because the listener uses numlist and redP, which
     * initView creates; the geometry is left to onDraw, since the view has no width yet at
     * construction.
     */
    public CustomGesture(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
        setTouch();
    }

    /**
     * Prompt drawn above the grid; it is reset on every touch-down and changed on release.
     */
    private String text = "请输入原手势密码";


    private Paint redP, textP, topP, grayP;
    private List<Integer> numlist;
    private float lastTouchX, lastTouchY;

    /**
     * Centre coordinates for the big grid and for the preview grid, each built once in initData.
     */
    private float[] colXs, rowYs, topColXs, topRowYs;
    /**
     * Cell under the latest touch point, or 0 when the point is outside every cell.
     */
    private int currentNum;
    /**
     * Nine {y, x} pairs in row-major order, indexed by cell number minus 1; readers take [1] as x
     * and [0] as y.
     */
    private List<float[]> numlocation;
    private List<float[]> toplocation;
    /**
     * First accepted pattern; null means the view is still waiting for the first entry.
     */
    private StringBuffer num_ss;
    private Context context;
    /**
     * Digits of the current stroke in hit order, for example "1593".
     */
    private StringBuffer num_s;
    public static final int PSD_LENG = 3;
    public static final int JUDGE_RANGE = 36;
    public static final int DISTENCE = 10;
    /**
     * Size is captured on the first draw while it is still 0 and is not updated afterwards.
     */
    private float viewWidth;
    private float viewHeight;

    private void initView() {
        textP = new Paint();
        textP.setTextSize(28);
        textP.setColor(getResources().getColor(R.color.white));
        textP.setTextAlign(Paint.Align.CENTER);

        redP = new Paint();
        redP.setStrokeWidth(3);
        redP.setColor(Color.YELLOW);

        grayP = new Paint();
        grayP.setColor(getResources().getColor(R.color.gray_txt));
        grayP.setStyle(Paint.Style.STROKE);
        grayP.setStrokeWidth(3);
        grayP.setAntiAlias(true);

        topP = new Paint();
        topP.setColor(getResources().getColor(R.color.gray_txt));
        topP.setStyle(Paint.Style.STROKE);
        topP.setStrokeWidth(1);
        topP.setAntiAlias(true);

        numlist = new ArrayList<Integer>();
    }




    public void setTouch() {

        this.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        // Each stroke starts from a new buffer, and the prompt is chosen by
                        // whether a first pattern is already stored.
                        num_s = new StringBuffer();
                        text = num_ss == null ? "请输入原手势密码" : "请再次输入密码";
                        currentNum = 0;
                        numlist.clear();
                        redP.setColor(Color.YELLOW);
                        // A down outside every cell records nothing, so numlist stays empty and
                        // the listener returns false for this event.
                        currentNum = judgeC(event.getX(), event.getY());

                        if (currentNum != 0) {
                            numlist.add(currentNum);

                            num_s.append(currentNum);

                        }
                        // The last touch point is the loose end of the line that drawLineNow draws
                        // to the finger.
                        lastTouchX = event.getX();
                        lastTouchY = event.getY();

                        v.postInvalidate();

                        break;


                    case MotionEvent.ACTION_MOVE:

                        currentNum = judgeC(event.getX(), event.getY());

                        lastTouchX = event.getX();
                        lastTouchY = event.getY();

                        // The contains check keeps each cell once, so a path 1-5-9-5 records
                        // "159".
                        if (currentNum != 0 && !numlist.contains(currentNum)) {
                            numlist.add(currentNum);

                            num_s.append(currentNum);

                        }
                        v.postInvalidate();
                        break;
                    case MotionEvent.ACTION_UP:


                        // Fewer than PSD_LENG (3) cells, for example "12", is rejected; the stroke
                        // is discarded and num_ss is left as it was.
                        if (numlist.size() < PSD_LENG) {
                            Toast.makeText(context, "您的密码长度太短", Toast.LENGTH_SHORT).show();
                            v.postInvalidate();
                            num_s = new StringBuffer();
                            numlist.clear();
                        } else {
                            if (num_ss == null) {

                                Toast.makeText(context, "请再次输入密码",
                                        Toast.LENGTH_SHORT).show();

                                text = "请再次输入密码";
                                // num_ss takes the buffer object itself, so num_s is replaced next
                                // to keep later strokes from appending to the stored pattern.
                                num_ss = num_s;
                                v.postInvalidate();
                                num_s = new StringBuffer();
                                numlist.clear();

                            } else {
                                // The comparison is on digit strings, so order counts: "123" and
                                // "321" do not match.
                                if (!num_ss.toString().equals(num_s.toString())) {
                                    v.invalidate();
                                    // redP colours every circle and line, so everything stays red
                                    // until the next touch-down sets it back to yellow.
                                    redP.setColor(Color.RED);
                                    text = "与上次输入不一致";
                                    num_ss = null;
                                }
                                v.postInvalidate();
                            }
                        }
                        break;
                    default:
                        break;
                }
                // The event is reported as consumed only while at least one cell is recorded.
                if (numlist.size() == 0) {
                    return false;
                } else {
                    return true;
                }

            }
        });
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // initData builds each array only while it is still null, so after the first draw this
        // call does no work and the layout stays fixed.
        initData();
        // Drawing order puts the outlines at the bottom and the line to the finger on top.
        drawBackground(canvas);
        drawText(text, canvas);
        drawCircles(numlist, canvas);
        drawLines(numlist, canvas);
        drawLineNow(canvas);
    }

    /**
     * 初始化数据
     */
    public void initData() {
        if (0 == viewHeight) {
            viewHeight = this.getHeight();
        }
        if (0 == viewWidth) {
            viewWidth = this.getWidth();
        }
        if (colXs == null) {
            // Columns sit at 8/36, 18/36 and 28/36 of the width; at a width of 360 that gives x =
            // 80, 180 and 280.
            colXs = new float[]{(8 * viewWidth / 36 * 1f), (18 * viewWidth / 36 * 1f),
                    (28 * viewWidth / 36 * 1f)};
        }
        if (rowYs == null) {
            // Rows also scale with the width: 18/36, 28/36 and 38/36 give y = 180, 280 and 380 at
            // a width of 360, so the rows are 100 apart.
            rowYs = new float[]{(18 * viewWidth / 36 * 1f), (28 * viewWidth / 36 * 1f),
                    (38 * viewWidth / 36 * 1f)};
        }

        if (topColXs == null) {

            // Preview columns are at 14/30, 15/30 and 16/30 of the width; at a width of 300 that
            // gives 140, 150 and 160, with rows at 40, 50 and 60.
            topColXs = new float[]{(14 * viewWidth / 30 * 1f),
                    (15 * viewWidth / 30 * 1f), (16 * viewWidth / 30 * 1f)};
        }

        if (topRowYs == null) {

            topRowYs = new float[]{(4 * viewWidth / 30 * 1f),
                    (5 * viewWidth / 30 * 1f), (6 * viewWidth / 30 * 1f)};
        }

        if (numlocation == null) {
            numlocation = new ArrayList<float[]>();
            for (int i = 0; i < rowYs.length; i++) {
                for (int k = 0; k < colXs.length; k++) {
                    // The row loop is the outer loop, so index 0 to 2 is the top row; this matches
                    // the cell numbers judgeC returns.
                    numlocation.add(new float[]{rowYs[i], colXs[k]});
                }
            }
        }
        if (toplocation == null) {
            toplocation = new ArrayList<float[]>();
            for (int i = 0; i < topRowYs.length; i++) {
                for (int k = 0; k < topColXs.length; k++) {
                    toplocation.add(new float[]{topRowYs[i], topColXs[k]});
                }
            }
        }
    }

    public void drawBackground(Canvas comvas) {
        for (int i = 0; i < rowYs.length; i++) {
            for (int j = 0; j < colXs.length; j++) {
                // Outline radius is width/12, which is 30 at a width of 360.
                comvas.drawCircle(colXs[j], rowYs[i], viewWidth / 12, grayP);
            }
        }
        for (int i = 0; i < topRowYs.length; i++) {
            for (int j = 0; j < topColXs.length; j++) {
                comvas.drawCircle(topColXs[j], topRowYs[i], viewWidth / 80, topP);
            }
        }
    }

    public void drawText(String str, Canvas comvas) {
        // The prompt is centred horizontally at y = 10/36 of the width (100 at 360), above the
        // first row at 180.
        comvas.drawText(str, viewWidth / 2, 10 * viewWidth / 36 * 1f, textP);
    }

    public void drawLineNow(Canvas canvas) {
        // The last cell number minus 1 selects its centre, and the line runs from the finger to
        // that centre.
        if (numlist.size() > 0) {
            canvas.drawLine(lastTouchX, lastTouchY,
                    numlocation.get(numlist.get(numlist.size() - 1) - 1)[1],
                    numlocation.get(numlist.get(numlist.size() - 1) - 1)[0],
                    redP);
        }
    }

    public void drawLines(List<Integer> numlist, Canvas canvas) {
        // temp = 0 means no previous cell, so [1, 5, 9] draws 1→5 and then 5→9.
        int temp = 0;
        for (int num : numlist) {
            if (temp != 0) {
                drawLine(temp, num, canvas);
            }
            temp = num;
        }
    }

    public void drawLine(int start, int stop, Canvas canvas) {

        canvas.drawLine(numlocation.get(start - 1)[1],
                numlocation.get(start - 1)[0], numlocation.get(stop - 1)[1],
                numlocation.get(stop - 1)[0], redP);
    }

    public void drawCircles(List<Integer> numlist, Canvas canvas) {
        for (int num : numlist) {
            // Each hit cell gets a dot of radius width/36 in the grid and a matching dot at the
            // same index in the preview.
            canvas.drawCircle(numlocation.get(num - 1)[1],
                    numlocation.get(num - 1)[0], viewWidth / 36, redP);
            canvas.drawCircle(toplocation.get(num - 1)[1],
                    toplocation.get(num - 1)[0], viewWidth / 80, redP);
        }
    }

    /**
     * 计算位置
     */
    public int judgeC(float x, float y) {
        // Each cell is hit inside an open square of half-size width/36 around its centre. At a
        // width of 360 the half-size is 10, so (185, 278) falls in row 2 (280±10) and column 2
        // (180±10) and returns 5. A point between cells returns 0, because the hit area is smaller
        // than the drawn outline radius of 30.
        float ratio = viewWidth / 36;
        if (y < rowYs[0] + ratio && y > rowYs[0] - ratio) {
            if (x < colXs[0] + ratio && x > colXs[0] - ratio) {
                return 1;
            } else if (x < colXs[1] + ratio && x > colXs[1] - ratio) {
                return 2;
            } else if (x < colXs[2] + ratio && x > colXs[2] - ratio) {
                return 3;
            }
        }
        if (y < rowYs[1] + ratio && y > rowYs[1] - ratio) {
            if (x < colXs[0] + ratio && x > colXs[0] - ratio) {
                return 4;
            } else if (x < colXs[1] + ratio && x > colXs[1] - ratio) {
                return 5;
            } else if (x < colXs[2] + ratio && x > colXs[2] - ratio) {
                return 6;
            }
        }
        if (y < rowYs[2] + ratio && y > rowYs[2] - ratio) {
            if (x < colXs[0] + ratio && x > colXs[0] - ratio) {
                return 7;
            } else if (x < colXs[1] + ratio && x > colXs[1] - ratio) {
                return 8;
            } else if (x < colXs[2] + ratio && x > colXs[2] - ratio) {
                return 9;
            }
        }
        return 0;
    }
}
