/*
 * Popup that lets the user pick a date on a year wheel and a month-and-day wheel, plus a time part
 * whose form depends on type: hour and minute (1), morning or afternoon (2), or a whole hour (3).
 * The caller's times array holds year, month, day, hour and minute in slots 0 to 4. Every wheel
 * listener writes its slot of that same array and then calls setTv to redraw the summary text.
 * Construction inflates the layout, fills the wheels and preselects entries that match times.
 * Pressing OK formats times into a string for onSubmitListener and dismisses.
 */
package com.welrator.chuangcom.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.util.DateUtils;
import com.welrator.chuangcom.view.calendarview.utils.SolarUtil;
import com.welrator.wheelview.TosAdapterView;
import com.welrator.wheelview.WheelView;
import com.welrator.wheelview.WheelViewCommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *  type 1 选时+分，2 选上午/下午，3 选整点
 */
public class TimePickDialog2 extends BasePopupWindow {

    @BindView(R.id.dialog_wheel_year)
    WheelView wheelYear;
    @BindView(R.id.dialog_wheel_month_day)
    WheelView wheelMonthDay;
    @BindView(R.id.dialog_select_time_wheel1)
    WheelView wheelView1;
    @BindView(R.id.dialog_select_time_wheel2)
    WheelView wheelView2;
    @BindView(R.id.data_tv)
    TextView dataTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.dialog_select_time_ok)
    TextView dialogSelectTimeOk;
    private Context context;
    protected onSubmitListener onSubmit;

    private WheelViewCommonAdapter wheelViewCommonAdapterYear;
    private WheelViewCommonAdapter wheelViewCommonAdapterMonthAndDay;
    private WheelViewCommonAdapter wheelViewCommonAdapter1;
    private WheelViewCommonAdapter wheelViewCommonAdapter2;
    /**
     * Date state shared by all listeners and updated in place in the caller's array: [year, month,
     * day, hour, minute]. Indexes 0 to 4 are read, so it needs at least five slots. Month is
     * 1-based and hour runs 0 to 23.
     */
    private int[] times;
    /**
     * Entries for the first time wheel; null hides that wheel. Selection parses the first two
     * characters of each entry as the hour, so a caller-supplied list must start each entry with a
     * two-digit hour.
     */
    private List<String> hourList;
    /**
     * Entries for the second time wheel: minutes for type 1, the two half-day labels for type 2,
     * and hours for type 3.
     */
    private List<String> minuteList;
    private int type;
    /**
     * Weekday text for the chosen date. It comes from DateUtils at start and from the selected
     * month-and-day label afterwards; setTv places it right after the day.
     */
    private String dayOfWeek=null;

    public TimePickDialog2(Context context,  int[] times, onSubmitListener onSubmit, int type) {
        super(context);
        this.context = context;
        this.onSubmit = onSubmit;
        this.times = times;
        this.type = type;
        initViewData();
    }

    /**
     * Same as the other constructor, but type 1 may use a caller-supplied hour list. A null or
     * empty list falls back to all 24 hours, and types 2 and 3 discard it.
     */
    public TimePickDialog2(Context context,  int[] times, onSubmitListener onSubmit, int type, List<String> hourList) {
        super(context);
        this.context = context;
        this.onSubmit = onSubmit;
        this.times = times;
        this.type = type;
        this.hourList = hourList;
        initViewData();
    }

    private void initViewData() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.popup_select_time_dialog_2, null);
        view.setMinimumWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        ButterKnife.bind(this, view);
        // Type 1 uses both time wheels; types 2 and 3 null hourList so only the second wheel is
        // shown. Both lists must be ready before the wheel setup below reads them.
        if (type == 1){
            if (hourList == null || hourList.size() <= 0){
                hourList = getHour();
            }
            minuteList = getMinute();
        }else if(type == 2){
            hourList = null;
            minuteList = new ArrayList<>();
            minuteList.add("上午");
            minuteList.add("下午");
        }else if(type == 3){
            hourList = null;
            minuteList = getHour();
        }

        // initMonthAndDay sets dayOfWeek, which the setTv call at the end of this method needs.
        initYears();
        initMonthAndDay();

        if (hourList == null) {
            wheelView1.setVisibility(View.GONE);
            wheelViewCommonAdapter2 = new WheelViewCommonAdapter(context, minuteList);
            wheelView2.setAdapter(wheelViewCommonAdapter2);
            String text = null;
            if (type == 2){
                // Hour 12 or later preselects the afternoon label. For example, times[3] = 14
                // selects 下午 and 9 selects 上午.
                if (times[3] >= 12){
                    text = "下午";
                }else {
                    text = "上午";
                }
            }else if (type == 3){
                // The type 3 label is the hour padded to two digits; for example, hour 9 becomes
                // 09时, which is index 9 of getHour.
                text = String.format("%02d", times[3]) +  "时";
            }
            // The wheel's scroll position and the adapter's highlighted position are kept
            // separately, so both are set. A label not found in the list selects the first entry.
            wheelView2.setSelection(minuteList.indexOf(text) == -1 ? 0 : minuteList.indexOf(text));
            wheelViewCommonAdapter2.setSelectPosition(minuteList.indexOf(text) != -1 ? minuteList.indexOf(text) : 0);
            wheelView2.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(TosAdapterView<?> adapterView, View view, int position, long l) {
                    wheelViewCommonAdapter2.setSelectPosition(position);
                    if (type == 2){
                        // The half-day choice is stored as a representative hour: morning as 10
                        // and afternoon as 13. This keeps the >= 12 test in setTv and in the
                        // preselection above consistent.
                        if (minuteList.get(position).equals("上午")){
                            times[3] = 10;
                        }else {
                            times[3] = 13;
                        }
                    }else {
                        // Type 3 labels look like 09时, so their first two characters are the hour.
                        times[3] = Integer.parseInt(minuteList.get(position).substring(0, 2));
                    }
                    setTv();
                }

                @Override
                public void onNothingSelected(TosAdapterView<?> adapterView) {

                }
            });

        }else {

            wheelViewCommonAdapter1 = new WheelViewCommonAdapter(context, hourList);
            wheelView1.setAdapter(wheelViewCommonAdapter1);
            // If the hour is not in hourList, the first entry is shown, while times[3] keeps its
            // value until the wheel moves.
            String text = String.format("%02d", times[3]) + "时";
            wheelView1.setSelection(hourList.indexOf(text) == -1 ? 0 : hourList.indexOf(text));
            wheelViewCommonAdapter1.setSelectPosition(hourList.indexOf(text) == -1 ? 0 : hourList.indexOf(text));
            wheelView1.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(TosAdapterView<?> adapterView, View view, int position, long l) {
                    wheelViewCommonAdapter1.setSelectPosition(position);
                    // Parses a label such as 07时 to 7.
                    times[3] = Integer.parseInt(hourList.get(position).substring(0, 2));
                    setTv();
                }

                @Override
                public void onNothingSelected(TosAdapterView<?> adapterView) {
                }
            });

            wheelViewCommonAdapter2 = new WheelViewCommonAdapter(context, minuteList);
            wheelView2.setAdapter(wheelViewCommonAdapter2);
            // Minute labels are padded like 05分, matching getMinute.
            String text2 = String.format("%02d", times[4]) + "分";
            wheelView2.setSelection(minuteList.indexOf(text2) == -1 ? 0 : minuteList.indexOf(text2));
            wheelViewCommonAdapter2.setSelectPosition(minuteList.indexOf(text2) != -1 ? minuteList.indexOf(text2) : 0);
            wheelView2.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(TosAdapterView<?> adapterView, View view, int position, long l) {
                    wheelViewCommonAdapter2.setSelectPosition(position);
                    times[4] = Integer.parseInt(minuteList.get(position).substring(0, 2));
                    setTv();
                }

                @Override
                public void onNothingSelected(TosAdapterView<?> adapterView) {

                }
            });

        }

        // Fills the summary text from the initial times before any wheel moves.
        setTv();
        setViw();

    }

    /**
     * Fills the month-and-day wheel for the year in times[0] and selects the entry matching
     * times[1] and times[2]. The year listener calls this again, which builds a new list and
     * adapter, because the day labels and weekdays depend on the year.
     */
    private void initMonthAndDay() {
        final List lists = getMonthAndDayList();
        wheelViewCommonAdapterMonthAndDay = new WheelViewCommonAdapter(context, lists);
        wheelMonthDay.setAdapter(wheelViewCommonAdapterMonthAndDay);
        // The label is rebuilt in the list's exact format so indexOf can find it: no zero padding,
        // then a space before the weekday. For example, month 3 day 5 gives 3月5日, a space, and the
        // weekday.
        dayOfWeek = DateUtils.getDayOfWeekByDate(times[0] + "-" + times[1] + "-" + times[2]);
        String text = times[1] + "月" + times[2] + "日" + " " + dayOfWeek;
        wheelMonthDay.setSelection(lists.indexOf(text) == -1 ? 0 : lists.indexOf(text));
        wheelViewCommonAdapterMonthAndDay.setSelectPosition(lists.indexOf(text) != -1 ? lists.indexOf(text) : 0);
        wheelMonthDay.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TosAdapterView<?> adapterView, View view, int position, long l) {
                wheelViewCommonAdapterMonthAndDay.setSelectPosition(position);
                String text = (String) lists.get(position);
                // Parses the label back: the text before 月 is the month, the text between 月 and 日
                // is the day, and the trimmed text after 日 is the weekday.
                times[1] = Integer.valueOf(text.split("月")[0]);
                String text1 = text.split("月")[1];
                times[2] = Integer.valueOf(text1.split("日")[0]);
                dayOfWeek = text1.split("日")[1].trim();
                setTv();
            }

            @Override
            public void onNothingSelected(TosAdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Fills the year wheel from getYearList and selects times[0]. A year outside that range
     * selects the first, earliest year.
     */
    private void initYears() {
        final List yearList = getYearList();
        wheelViewCommonAdapterYear = new WheelViewCommonAdapter(context, yearList);
        wheelYear.setAdapter(wheelViewCommonAdapterYear);
        String text = times[0] + "";
        wheelYear.setSelection(yearList.indexOf(text) == -1 ? 0 : yearList.indexOf(text));
        wheelViewCommonAdapterYear.setSelectPosition(yearList.indexOf(text) != -1 ? yearList.indexOf(text) : 0);
        wheelYear.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TosAdapterView<?> adapterView, View view, int position, long l) {
                wheelViewCommonAdapterYear.setSelectPosition(position);
                String text = (String) yearList.get(position);
                times[0] = Integer.valueOf(text);
                // Rebuilds the month-and-day list for the new year before redrawing, so its labels
                // and dayOfWeek match that year.
                initMonthAndDay();
                setTv();
            }

            @Override
            public void onNothingSelected(TosAdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Writes year年month月day日 into timeTv, followed by the weekday and a time part that depends on
     * type: HH时MM分 for 1, 上午 or 下午 for 2, and HH时:00分 for 3. submit reads this text back for type
     * 2.
     */
    private void setTv() {
        String timeTvString = times[0] + "年" + times[1] + "月" + times[2] + "日";
        if (type == 1){
            timeTvString = timeTvString + dayOfWeek + String.format("%02d", times[3]) + "时" + String.format("%02d", times[4]) + "分";
            timeTv.setText(timeTvString);
        }else if (type == 2){
            if (times[3] >= 12){
                timeTv.setText(timeTvString + dayOfWeek + "下午");
            }else {
                timeTv.setText(timeTvString + dayOfWeek + "上午");
            }
        }else if (type == 3){
            timeTv.setText(timeTvString + dayOfWeek + String.format("%02d", times[3]) + "时:00分");
        }


    }

    /**
     * Builds year.MM.DD plus a space and the time, passes it to onSubmit, then dismisses. For
     * example, times {Y,3,5,9,7} gives Y.03.05 09:07 for type 1 and Y.03.05 09:00 for type 3.
     */
    @OnClick(R.id.dialog_select_time_ok)
    protected void submit() {
        String timeString = timeTv.getText().toString().trim();

        String time = "";
        if (type == 3){
            time = String.format("%02d", times[3]) + ":00";
        }else if (type == 2){
            // Type 2 takes the last two characters of timeTv, which setTv always ends with 上午 or
            // 下午 for that type.
            time = timeString.substring(timeString.length() - 2,timeString.length());
        }else if (type == 1){
            time = String.format("%02d", times[3]) + ":" + String.format("%02d", times[4]);
        }

        String timeNow = times[0] + "." + String.format("%02d", times[1]) + "." + String.format("%02d", times[2])+ " " + time;
        onSubmit.onSubmit(timeNow);
        dismiss();

    }



    /**
     * Only the date text dismisses the popup; a tap on the time text reaches here but does
     * nothing.
     */
    @OnClick({R.id.data_tv, R.id.time_tv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.data_tv) {
            dismiss();
        }
    }



    /**
     * Returns 24 labels, 00时 to 23时, so each label's position equals its hour.
     */
    public static List<String> getHour() {

        List<String> hoursWithDividend = new ArrayList<>();

            for (int i = 0; i <= 23; i++) {
                hoursWithDividend.add((i < 10 ? "0" : "") + i + "时");
            }
        return hoursWithDividend;
    }


    /**
     * Returns seven years as plain strings, from one before the current year to five after; a
     * current year Y gives Y-1 through Y+5.
     */
    public List<String> getYearList() {
        int currentYear = SolarUtil.getCurrentDate()[0];
        List<String> yearList = new ArrayList<>();
        yearList.add(currentYear - 1 + "");
        yearList.add(currentYear + "");
        yearList.add(currentYear + 1 + "");
        yearList.add(currentYear + 2 + "");
        yearList.add(currentYear + 3 + "");
        yearList.add(currentYear + 4 + "");
        yearList.add(currentYear + 5 + "");
        return yearList;
    }

    /**
     * Returns one label per day of the year in times[0], for months 1 to 12, with day counts from
     * SolarUtil. Month and day are unpadded, and each label ends with a space and the weekday from
     * DateUtils.
     */
    public List<String> getMonthAndDayList() {
        List<String> yearList = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            int day = SolarUtil.getMonthDays(times[0], i);
            for (int j = 1; j <= day; j++) {
                String dayOfWeek = DateUtils.getDayOfWeekByDate(times[0] + "-" + i + "-" + j);
                String text = i + "月" + j + "日" + " " + dayOfWeek;
                yearList.add(text);
            }
        }
        return yearList;
    }

    /**
     * Returns 60 labels, 00分 to 59分, so each label's position equals its minute.
     */
    public static List<String> getMinute() {
        List<String> hoursWithDividend = new ArrayList<>();
        for (int i = 0; i <= 59; i++) {
            hoursWithDividend.add((i < 10 ? "0" : "") + i + "分");
        }
        return hoursWithDividend;
    }

}
