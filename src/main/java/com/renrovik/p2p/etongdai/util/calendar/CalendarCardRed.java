/*
 * Draws a 7 by 6 month grid for the year and month in the static currentDate. buildDays turns each
 * grid slot into a DayCell typed as previous month, current month, today, a later day or next
 * month, and onDraw paints each by type, putting today in a filled circle. setTime and getDate
 * change currentDate and call refresh, which rebuilds the cells and invalidates; cell and text
 * size come from onSizeChanged. Because currentDate is static, every instance shares it and each
 * new instance resets it in init.
 */
package com.renrovik.p2p.etongdai.util.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.Calendar;

/**
 * 日历网格界面.
 */
public class CalendarCardRed extends View {

    private static final int TOTOL_COL = 7; // 7列
    private static final int TOTOL_ROW = 6; // 6行

    private Paint textPaint;
    private Paint selectedPaint;
    private WeekRow[] weeks = new WeekRow[TOTOL_ROW];// 行数组，每个项目是一行
    /**
     * Shared by all instances; month is 1-based, as setTime shows.
     */
    private static CalendarDate currentDate;
    private int cellSize;// 单元格大小
    private int touchSlop;
    private OnDateChangeListener listener;
    private int width;
    private int height;
    private boolean sized;

    public CalendarCardRed(Context context) {
        super(context);
        init(context);
    }

    public CalendarCardRed(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CalendarCardRed(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CalendarCardRed(Context context, OnDateChangeListener listener) {
        super(context);
        this.listener = listener;
        init(context);

    }

    /**
     * 填充日期数据
     */
    private void buildDays() {
        // Today's day of month; only compared when the shown month is the current one.
        int curDay = Calendar.getInstance().get(Calendar.DATE);

        /**上月总天数**/
        int daysLastMonth = CalendarUtil.getMonthDays(currentDate.year, currentDate.month - 1);
        /**当月总天数**/
        int daysCurrentMonth = CalendarUtil.getMonthDays(currentDate.year, currentDate.month);
        /**1号的星期*/
        int firstDayOfWeek = CalendarUtil.getFirstDayWeek(currentDate.year, currentDate.month);
        
        boolean isCurrentMonth = false;
        /**判断所在的月份是否为当前月份**/
        if (CalendarUtil.isCurrentMonth(currentDate))
            isCurrentMonth = true;

        int day = 0;
        for (int i = 0; i < TOTOL_ROW; i++) {
            weeks[i] = new WeekRow(i);
            for (int j = 0; j < TOTOL_COL; j++) {
                // Slot index 0 to 41 read row by row; day 1 sits at slot firstDayOfWeek.
                int position = j + i * TOTOL_COL;
                // 这个月的
                if (position >= firstDayOfWeek && position < firstDayOfWeek + daysCurrentMonth) {
                    day++;
                    // 当月
                    weeks[i].days[j] = new DayCell(CalendarDate.withDay(currentDate, day),
                            DayType.CURRENT_MONTH, j, i);
                    if (isCurrentMonth && day == curDay) {
                        // 将今天的时间画一个圈
                        weeks[i].days[j] = new DayCell(CalendarDate.withDay(currentDate, day),
                                DayType.SELECTED, j, i);
                    }
                    // 判断大于今日的颜色
                    if (isCurrentMonth && day > curDay) {
                        weeks[i].days[j] = new DayCell(CalendarDate.withDay(currentDate, day),
                                DayType.FUTURE, j, i);
                    }
                }
                // 上月或者下月
                else if (position < firstDayOfWeek) {
                    // Slots before day 1 count back from the last day of the previous month, e.g.
                    // with day 1 at slot 3, slots 0, 1, 2 show daysLastMonth - 2, daysLastMonth -
                    // 1 and daysLastMonth.
                    weeks[i].days[j] = new DayCell(new CalendarDate(currentDate.year,
                            currentDate.month - 1,
                            (daysLastMonth - (firstDayOfWeek - position - 1))), DayType.PREV_MONTH, j, i);
                } else if (position >= firstDayOfWeek + daysCurrentMonth) {
                    // Slots after the last day count up from 1, e.g. with day 1 at slot 3 and 30
                    // days, slot 33 shows 1.
                    weeks[i].days[j] = new DayCell(new CalendarDate(currentDate.year,
                            currentDate.month + 1,
                            position - firstDayOfWeek - daysCurrentMonth + 1), DayType.NEXT_MONTH, j, i);
                }
            }
        }
    }

    /**
     * 初始化数据
     * @param cxt
     */
    private void init(Context cxt) {
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setStyle(Paint.Style.FILL);  //选中实心
        // 选中的画笔颜色
        selectedPaint.setColor(Color.parseColor("#2EA7E0"));
        touchSlop = ViewConfiguration.get(cxt).getScaledTouchSlop();

        // Replaces the shared date, so creating another card changes the month other cards build
        // on their next refresh.
        currentDate = new CalendarDate();
        buildDays();
    }

    private void refresh() {
        buildDays();
        invalidate();
    }

    public void getDate(){
        // Sets month 4, keeping the held year, and rebuilds.
        currentDate.month = 4;
        refresh();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < TOTOL_ROW; i++) {
            if (weeks[i] == null)
                continue;
            WeekRow week = weeks[i];
            for (int j = 0; j < week.days.length; j++) {
                // 如果是空的
                if (week.days[j] == null)
                    continue;
                DayCell cell = week.days[j];
                switch (cell.type) {
                case DayType.CURRENT_MONTH:
                    textPaint.setColor(Color.BLACK);
                    break;
                case DayType.PREV_MONTH:
                case DayType.NEXT_MONTH:
                    // Days of other months are drawn nearly white.
                    textPaint.setColor(Color.parseColor("#fffffe"));
                    break;
                case DayType.SELECTED:
                    textPaint.setColor(Color.parseColor("#ffffff"));
                    // Circle centred in the column and slightly above the cell middle, radius half
                    // a cell; e.g. cellSize 60 at column 2, row 1 gives centre (150, 84) and
                    // radius 30.
                    canvas.drawCircle((float) ((cell.column + 0.5) * cellSize), (float) ((cell.row + 0.4) * cellSize), cellSize / 2 , selectedPaint);
                    break;
                case DayType.FUTURE:
                    textPaint.setColor(Color.BLACK);
                    break;
                }
                String num = cell.date.day + "";
                // Text is centred on the column; the baseline is 0.7 cell down, raised by half the
                // first digit's width.
                canvas.drawText(num, (float) ((cell.column + 0.5) * cellSize - textPaint.measureText(num) / 2),
                        (float) ((cell.row + 0.7) * cellSize - textPaint.measureText(num, 0, 1) / 2),
                        textPaint);// 绘制日期
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // E.g. 700 by 360 px gives min(60, 100) = 60, so the text size is 30.
        cellSize = Math.min(height / TOTOL_ROW, width / TOTOL_COL); // 行高是高度均分，列宽是宽度均分
        if (!sized) {
            sized = true;
        }
        textPaint.setTextSize(cellSize / 2); // 文字大小是行高的一半
    }

    
    //时间封装成CalendarDate形式
    public void setTime(Calendar cal){
        // Calendar.MONTH is 0-based, so adding 1 stores a 1-based month.
        currentDate.month = cal.get(Calendar.MONTH) + 1;
        currentDate.year = cal.get(Calendar.YEAR); 
        refresh();
    }

    /**
     * 某天日历对象
     *
     */
    final class DayCell {
        public CalendarDate date;
        /**
         * One of the DayType constants; column and row place the cell in onDraw.
         */
        public int type;
        public int column;
        public int row;

        public DayCell(CalendarDate date, int type, int column, int row) {
            this.date = date;
            this.type = type;
            this.column = column;
            this.row = row;
        }
    }



    /**
     * 日期类型
     *
     */
    static final class DayType {
        /**
         * 今天（选中）的日期
         */
        public static final int SELECTED = 1;
        /**
         * 当前月份
         */
        public static final int CURRENT_MONTH = 2;
        /**
         * 上一个月
         */
        public static final int PREV_MONTH = 3;
        /**
         * 下一个月
         */
        public static final int NEXT_MONTH = 4;
        /**
         * 大于今天的日期
         */
        public static final int FUTURE = 5;
        public static final int EXTRA = 6;

        protected DayType() {
        }
    }

    /**
     * 改变日期的监听器
     */
    public interface OnDateChangeListener {

    }

    /**
     * 一行
     * 
     */
    final class WeekRow {
        public DayCell[] days = new DayCell[TOTOL_COL];
        public int index;

        WeekRow(int index) {
            this.index = index;
        }
    }

}
