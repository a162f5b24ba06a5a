/*
 * Popup with three linked wheels for year, month and day that returns a yyyy-MM-dd string through
 * onSubmit. The constructor fills the year and month wheels, builds the day list for the chosen
 * year and month, selects the starting date, and then installs listeners. Turning the year or
 * month wheel rebuilds the shared days list in place, so the day wheel follows the month length.
 * The three selected strings are the state that submit and getDate read. Unless isNowLate is true,
 * submit compares against maxDate from setMaxDate and accepts only dates strictly before it.
 */
package com.welrator.chuangcom.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.wheelview.TosAdapterView;
import com.welrator.wheelview.WheelView;
import com.welrator.wheelview.WheelViewCommonAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期选择器
 */
@SuppressLint({"SimpleDateFormat", "InflateParams"})
public class DatePickerView extends BasePopupWindow {

    private Context mContext;
    // Formats today's date in the constructor and parses the joined wheel values in submit. Both
    // uses share the yyyy-MM-dd pattern that the zero-padded wheel strings follow.
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
    private Date maxDate;

    @BindView(R.id.pv_yearView)
    protected WheelView yearView;
    @BindView(R.id.pv_monthView)
    protected WheelView monthView;
    @BindView(R.id.pv_dateView)
    protected WheelView dateView;

    private static final int showYear = 100;
    private WheelViewCommonAdapter commonAdapter1;// 显示年的
    private WheelViewCommonAdapter commonAdapter2;// 显示月的
    private WheelViewCommonAdapter commonAdapter3;// 显示日的
    private String yearSelected, monthSelected, daySelected;
    private List<String> days;

    // When true, submit accepts any parsed date and skips the maxDate comparison.
    boolean isNowLate;

    /**
     * @param onSubmit  事件回调
     * @param time      需要设置的初始时间(yyyy-MM-dd)。
     *                  当time 不是标准格式或为 null ,控件显示当前时间
     */
    public DatePickerView(Context context, onSubmitListener onSubmit, String time, boolean isNowLate) {
        super(context);
        mContext = context;
        this.isNowLate = isNowLate;
        this.onSubmit = onSubmit;

        // Falls back to today for null, for empty text, and for any string with fewer than three
        // dash-separated parts, such as one containing a single dash.
        if (null == time || "".equals(time) || time.split("-").length < 3) {
            // 如果输入的时间是空的时候
            time = df.format(new Date());// 当前日期
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.popup_date, null);
        ButterKnife.bind(this, view);

        List<String> dateDatas = null;

        // 初始化 年
        dateDatas = get100year();
        commonAdapter1 = new WheelViewCommonAdapter(context, dateDatas);
        yearView.setAdapter(commonAdapter1);
        String year = getYear(time);
        // indexOf compares exact text, so the year must be one of the listed values and the month
        // must be zero-padded like "03" to be found.
        yearView.setSelection(dateDatas.indexOf(year));
        commonAdapter1.setSelectPosition(yearView.getSelectedItemPosition());
        yearSelected = year;
        // 初始化 月
        dateDatas = get12Month();
        commonAdapter2 = new WheelViewCommonAdapter(context, dateDatas);
        monthView.setAdapter(commonAdapter2);
        String month = getMonth(time);
        monthView.setSelection(dateDatas.indexOf(month));
        commonAdapter2.setSelectPosition(monthView.getSelectedItemPosition());
        monthSelected = month;
        // 初始化 日
        getDate(yearSelected, monthSelected);
        commonAdapter3 = new WheelViewCommonAdapter(context, days);
        dateView.setAdapter(commonAdapter3);
        String day = getDay(time);
        dateView.setSelection(days.indexOf(day));
        commonAdapter3.setSelectPosition(days.indexOf(day));
        daySelected = day;

        // 设置监听
        yearView.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TosAdapterView<?> parent, final View view, final int position, long id) {
                try {
                    yearSelected = (String) yearView.getSelectedItem();
                    // Rebuilds days for the new year with the current month, which changes only
                    // February: moving from a leap year to a common year drops "29". The adapter
                    // is then told to redraw, and daySelected is re-read from the wheel because
                    // the old day may no longer be listed.
                    getDate(yearSelected, monthSelected);
                    commonAdapter3.notifyDataSetChanged();
                    daySelected = (String) dateView.getSelectedItem();
                    monthSelected = (String) monthView.getSelectedItem();
                    commonAdapter1.setSelectPosition(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(TosAdapterView<?> parent) {

            }
        });

        monthView.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TosAdapterView<?> parent, View view, final int position, long id) {
                try {
                    monthSelected = (String) monthView.getSelectedItem();
                    // Same rebuild for a new month. For example, moving from "01" to "04" shortens
                    // the list from 31 to 30 entries.
                    getDate(yearSelected, monthSelected);
                    commonAdapter3.notifyDataSetChanged();
                    daySelected = (String) dateView.getSelectedItem();
                    yearSelected = (String) yearView.getSelectedItem();
                    commonAdapter2.setSelectPosition(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(TosAdapterView<?> parent) {

            }
        });

        dateView.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
                try {
                    // Picking a day leaves the list unchanged, so all three values are simply
                    // re-read from the wheels.
                    monthSelected = (String) monthView.getSelectedItem();
                    daySelected = (String) dateView.getSelectedItem();
                    yearSelected = (String) yearView.getSelectedItem();
                    commonAdapter3.setSelectPosition(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(TosAdapterView<?> parent) {

            }
        });

        setViw();

    }

    @OnClick(R.id.datePickerViewSubmit)
    protected void submit() {

        // 按钮的逻辑
        String date = yearSelected + "-" + monthSelected + "-" + daySelected;

        try {
            Date dateSelected = df.parse(date);
            if (isNowLate) {
                onSubmit.onSubmit(date);
                dismiss();
                return;
            }
            // before is strict, so a date equal to maxDate falls through to the toast and the
            // popup stays open.
            if (dateSelected.before(maxDate)) {
                onSubmit.onSubmit(date);
                dismiss();
                return;
            }

        } catch (ParseException e) {
            onSubmit.onSubmit("");
            e.printStackTrace();
        }
        // Reached when a parsed date is not before maxDate. The popup is left open so another date
        // can be picked.
        ToastUtils.toast(mContext, "您选择的时间不能晚于当前时间!");
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
    }

    public void setNowLate(boolean nowLate) {
        isNowLate = nowLate;
    }

    @OnClick(R.id.datePickerViewCancel)
    protected void cancel() {
        dismiss();
    }

    /**
     * 获取选择器的日期
     *
     * @return 日期
     */
    public String getDate() {
        // Returns the current wheel values without any maxDate check, so it can be read without
        // submitting.
        String date = yearSelected + "-" + monthSelected + "-" + daySelected;
        return date;
    }

    /**
     * 获得当前年前19年到后一年的年份
     *
     * @return 年份列表
     */
    private List<String> get100year() {
        // For current year Y, m is Y-20 and the loop adds Y-19 through Y+1, giving 21 entries in
        // ascending order.
        List<String> list = new ArrayList<>();
        String years = new SimpleDateFormat("yyyy").format(new Date());
        int year = Integer.parseInt(years);
        int m = year - showYear / 5;
        for (int i = m + 1; i <= year + 1; i++) { // 当前年的后一年
            list.add(i + "");
        }
        return list;
    }

    /**
     * 月
     *
     * @return
     */
    private List<String> get12Month() {
        // Two-digit strings "01" to "12", matching the MM part of the yyyy-MM-dd pattern.
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            if (i < 10) {
                list.add("0" + i);
            } else {
                list.add("" + i);
            }

        }
        return list;
    }

    /**
     * 将满足条件的天数填入 days
     *
     * @param year  年
     * @param month 月
     */
    private void getDate(String year, String month) {
        // Refills the existing list instead of assigning a new one, because commonAdapter3 was
        // constructed with this list object. The listeners refresh that adapter with
        // notifyDataSetChanged after each refill.
        int days = calDayByYearAndMonth(year, month);
        if (this.days == null) {
            this.days = new ArrayList<>();
        }
        this.days.clear();
        for (int i = 1; i <= days; i++) {
            if (i < 10) {
                this.days.add("0" + i);
            } else {
                this.days.add(i + "");
            }
        }

    }

    /**
     * @param year  满足条件的年份
     * @param month 满足的月份
     * @return 该月的天数
     */
    private static int calDayByYearAndMonth(String year, String month) {
        // Sets a Calendar to the first of the given month and asks for its actual maximum day, so
        // February gives 29 in a leap year and 28 otherwise. If parsing fails, setTime is skipped
        // and the Calendar keeps the current time, so the result is the length of the current
        // month.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM");
        Calendar a = Calendar.getInstance();
        try {
            if (month.length() == 1) {
                month = "0" + month;
            }
            a.setTime(sdf.parse(year + "/" + month));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return a.getActualMaximum(Calendar.DATE);
    }

    /**
     * 获得年份
     *
     * @param time 时间
     * @return 年
     */
    private String getYear(String time) {
        // Each getter splits on "-" and takes one part, relying on the constructor's check that at
        // least three parts exist.
        String year = time.split("-")[0];
        return year;
    }

    /**
     * 获得月份
     *
     * @param time 时间
     * @return 月
     */
    private String getMonth(String time) {
        String month = time.split("-")[1];
        return month;
    }

    /**
     * 获得天
     *
     * @param time 时间
     * @return 日
     */
    private String getDay(String time) {
        String day = time.split("-")[2];

        return day;
    }


}
