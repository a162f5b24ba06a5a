package com.welrator.calendar.listener;

import org.joda.time.LocalDate;

/**
 * 日历的翻页与点选回调
 */
public interface OnCalendarChangedListener {

    /**
     * 月视图翻到另一个月（也在设置监听后为初始月份回调一次）
     *
     * @param oldDate 翻页前选中的日期
     * @param newDate 翻页后选中的日期，位于新显示的月份
     */
    void onMonthChanged(LocalDate oldDate, LocalDate newDate);

    /** 月视图点选某天（翻页后也以新选中的日期回调） */
    void onMonthClick(LocalDate date);

    /** 周视图点选某天（翻页后也以新选中的日期回调） */
    void onWeekClick(LocalDate date);

    /**
     * 周视图翻到另一周（周视图下设置监听时也回调一次）
     *
     * @param oldDate 翻页前选中的日期
     * @param newDate 翻页后选中的日期，位于新显示的一周
     */
    void onWeekChanged(LocalDate oldDate, LocalDate newDate);
}
