/*
 * Shows a popup with year, month and day wheels, seeded from a "yyyy-MM-dd" string or today, and
 * on confirm passes the chosen date back as "year-month-day" before closing. The day wheel depends
 * on the other two: whenever the year or month wheel changes, getDate refills the shared days list
 * with that month's length and the day adapter is told to redraw. Every listener re-reads the
 * selection fields from the wheels, and submit and getDate() only join them.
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
 * Suppresses lint for the SimpleDateFormat instances built without a locale and for inflating the
 * layout with a null parent.
 */
@SuppressLint({"SimpleDateFormat", "InflateParams"})
public class YMDPickerView extends BasePopupWindow {

    private static final int showYear = 10;
    private Context mContext;

    @BindView(R.id.pv_yearView)
    protected WheelView yearView;
    @BindView(R.id.pv_monthView)
    protected WheelView monthView;
    @BindView(R.id.pv_dateView)
    protected WheelView dateView;

    private String yearSelected;
    private String monthSelected;
    private String daySelected;

    private WheelViewCommonAdapter commonAdapter1, commonAdapter2, commonAdapter3;

    private List<String> days;

    // Formats today's date as the fallback when the constructor gets no usable date.
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

    @OnClick(R.id.datePickerViewSubmit)
    protected void submit() {
        String date = this.yearSelected + "-" + this.monthSelected + "-" + this.daySelected;
        onSubmit.onSubmit(date);
        dismiss();
    }

    @OnClick(R.id.datePickerViewCancel)
    protected void cancel() {
        dismiss();
    }

    // Returns the same joined string that submit would send, without calling the listener or
    // closing.
    public String getDate() {
        return yearSelected + "-" + monthSelected + "-" + daySelected;
    }

    public YMDPickerView(Context context, onSubmitListener onSubmitListener, String date) {
        super(context);
        this.mContext = context;
        this.onSubmit = onSubmitListener;
        // Falls back to today for null, empty, or fewer than three "-" parts; a string with three
        // parts but unpadded or non-numeric pieces still passes and then matches no wheel entry.
        if (date == null || date.equals("") || date.split("-").length < 3) {
            date = df.format(new Date());
        }
        // 视图初始化
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_date, null);
        // 绑定ButterKnife
        ButterKnife.bind(this, view);

        List<String> phoneNumbers1 = get100year();
        commonAdapter1 = new WheelViewCommonAdapter(context, phoneNumbers1);
        yearView.setAdapter(commonAdapter1);
        String year = getYear(date);
        yearView.setSelection(phoneNumbers1.indexOf(year));
        commonAdapter1.setSelectPosition(yearView.getSelectedItemPosition());
        yearSelected = year;

        List<String> phoneNumbers2 = get12Month();
        commonAdapter2 = new WheelViewCommonAdapter(context, phoneNumbers2);
        monthView.setAdapter(commonAdapter2);
        String month = getMonth(date);
        monthView.setSelection(phoneNumbers2.indexOf(month));
        commonAdapter2.setSelectPosition(monthView.getSelectedItemPosition());
        monthSelected = month;

        // Fills days for the seeded month before the day adapter is created, so the wheel starts
        // with the right count, e.g. 30 entries for April.
        getDate(yearSelected, monthSelected);
        commonAdapter3 = new WheelViewCommonAdapter(context, days);
        dateView.setAdapter(commonAdapter3);
        String day = getDay(date);
        // indexOf needs the two-digit form, so a day of "5" gives -1 while "05" selects the fifth
        // row.
        dateView.setSelection(days.indexOf(day));
        commonAdapter3.setSelectPosition(days.indexOf(day));
        daySelected = day;
        yearView.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TosAdapterView<?> tosAdapterView, View view, int i, long l) {
                try {
                    yearSelected = (String) yearView.getSelectedItem();
                    // Recomputes the day count for the new year with the month still held in
                    // monthSelected; the count only changes for February in a leap year.
                    getDate(yearSelected, monthSelected);
                    commonAdapter3.notifyDataSetChanged();
                    daySelected = (String) dateView.getSelectedItem();
                    monthSelected = (String) monthView.getSelectedItem();
                    commonAdapter1.setSelectPosition(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(TosAdapterView<?> tosAdapterView) {

            }
        });
        monthView.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TosAdapterView<?> tosAdapterView, View view, int i, long l) {
                try {
                    monthSelected = (String) monthView.getSelectedItem();
                    // A month change is the usual cause of a new day count, e.g. moving from
                    // January to April drops the list from 31 to 30 entries.
                    getDate(yearSelected, monthSelected);
                    commonAdapter3.notifyDataSetChanged();
                    daySelected = (String) dateView.getSelectedItem();
                    yearSelected = (String) yearView.getSelectedItem();
                    commonAdapter2.setSelectPosition(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(TosAdapterView<?> tosAdapterView) {

            }
        });
        dateView.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TosAdapterView<?> tosAdapterView, View view, int i, long l) {
                try {
                    // A day change leaves the day count as it is, so only the fields and the
                    // highlighted row are updated.
                    monthSelected = (String) monthView.getSelectedItem();
                    daySelected = (String) dateView.getSelectedItem();
                    yearSelected = (String) yearView.getSelectedItem();
                    commonAdapter3.setSelectPosition(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(TosAdapterView<?> tosAdapterView) {

            }
        });

        // 窗口设置
        setViw();
    }

    private List<String> get100year() {
        List<String> list = new ArrayList<>();
        int len = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
        // Covers 21 years: from 19 before the current year to one after, oldest first.
        for (int i = len - 19; i <= len + 1; i++) {
            list.add(i + "");
        }
        return list;
    }

    private List<String> get12Month() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            list.add((i < 10 ? "0" : "") + i);
        }
        return list;
    }

    // Clears and refills days in place instead of assigning a new list, so the list object given
    // to commonAdapter3 is the one that changes and notifyDataSetChanged has the new entries to
    // show.
    private void getDate(String year, String month) {
        int leng = calDayByYearAndMonth(year, month);
        if (days == null) {
            days = new ArrayList<>();
        }
        days.clear();
        for (int i = 1; i <= leng; i++) {
            days.add((i < 10 ? "0" : "") + i);
        }
    }

    private static int calDayByYearAndMonth(String year, String month) {
        // Pads a one-digit month, so "4" and "04" both parse under "yyyy/MM".
        String time = year + "/" + (month.length() == 1 ? "0" + month : month);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM");
        Calendar a = Calendar.getInstance();
        Date date = null;
        try {
            // On a ParseException the Calendar keeps the current time, so the result becomes the
            // current month's length.
            date = sdf.parse(time);
            a.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // getActualMaximum gives the month's real length for the parsed year and month, e.g. 29
        // for a leap-year February and 28 otherwise.
        return a.getActualMaximum(Calendar.DATE);
    }

    // The split result is indexed without checks; the constructor's fallback ensures at least
    // three parts.
    private String getYear(String time) {
        return time.split("-")[0];
    }

    private String getMonth(String time) {
        return time.split("-")[1];
    }

    private String getDay(String time) {
        return time.split("-")[2];
    }

}
