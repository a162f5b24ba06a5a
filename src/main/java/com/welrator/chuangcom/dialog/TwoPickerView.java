/*
 * Shows a popup with a year wheel and a month wheel, seeded from a "year-month" string, and on
 * confirm hands the chosen pair back to the listener as "year-month" before closing. The
 * constructor inflates the layout, binds the wheels, fills each wheel from a helper list and
 * selects the entry that matches the given string. It then installs listeners that keep
 * yearSelected and monthSelected in step with the wheels; submit only joins those two fields.
 */
package com.welrator.chuangcom.dialog;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TwoPickerView extends BasePopupWindow {

    /**
     * Called by submit with the joined string; submit calls it without a null check, so it must be
     * non-null.
     */
    protected onSubmitListener onSubmit;

    /**
     * Hold the strings that submit joins; the constructor seeds them from the given date and the
     * wheel listeners overwrite them on every change.
     */
    private String yearSelected;
    private String monthSelected;

    private WheelViewCommonAdapter commonAdapter1, commonAdapter2;

    private Context context;

    @BindView(R.id.pv_year)
    protected WheelView pvYear;
    @BindView(R.id.pv_month)
    protected WheelView pvMonth;

    @OnClick(R.id.btn_confirm)
    protected void submit() {
        String date = this.yearSelected + "-" + this.monthSelected;
        onSubmit.onSubmit(date);
        dismiss();
    }

    @OnClick(R.id.btn_cancel)
    protected void cancel() {
        dismiss();
    }

    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");

    /**
     * date must hold a "-" with the month after it, padded to two digits to match the wheel
     * entries; there is no fallback, so null or a string without "-" makes getYear or getMonth
     * throw.
     */
    public TwoPickerView(Context context, String date, onSubmitListener onSubmit) {
        super(context);
        this.context = context;
        this.onSubmit = onSubmit;
        // 视图初始化
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_two, null);
        // 绑定ButterKnife
        ButterKnife.bind(this, view);
        // 时间显示

        List<String> phoneNumbers1 = get100year();
        commonAdapter1 = new WheelViewCommonAdapter(context, phoneNumbers1);
        pvYear.setAdapter(commonAdapter1);
        String year = getYear(date);
        // indexOf gives -1 when the year lies outside the wheel's range; yearSelected below still
        // takes the parsed value, so confirming without touching the wheel returns it unchanged.
        pvYear.setSelection(phoneNumbers1.indexOf(year));
        // Marks the same row in the adapter as selected; the listeners move this mark on every
        // later change.
        commonAdapter1.setSelectPosition(pvYear.getSelectedItemPosition());
        yearSelected = year;

        List<String> phoneNumbers2 = get12Month();
        commonAdapter2 = new WheelViewCommonAdapter(context, phoneNumbers2);
        pvMonth.setAdapter(commonAdapter2);
        String month = getMonth(date);
        pvMonth.setSelection(phoneNumbers2.indexOf(month));
        commonAdapter2.setSelectPosition(pvMonth.getSelectedItemPosition());
        monthSelected = month;
        commonAdapter1.setSelectPosition(pvYear.getSelectedItemPosition());

        pvYear.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TosAdapterView<?> tosAdapterView, View view, int i, long l) {
                // The field is read back from the wheel, not from position i, so it holds whatever
                // entry the wheel now reports.
                yearSelected = (String) pvYear.getSelectedItem();
                commonAdapter1.setSelectPosition(i);
            }

            @Override
            public void onNothingSelected(TosAdapterView<?> tosAdapterView) {

            }
        });
        commonAdapter2.setSelectPosition(pvMonth.getSelectedItemPosition());

        pvMonth.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TosAdapterView<?> tosAdapterView, View view, int i, long l) {
                monthSelected = (String) pvMonth.getSelectedItem();
                commonAdapter2.setSelectPosition(i);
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
        // Spans from 19 years before the current year to one year after: for a current year N that
        // is N-19 through N+1, 21 entries, oldest first.
        for (int i = len - 19; i <= len + 1; i++) {
            list.add(i + "");
        }
        return list;
    }

    private List<String> get12Month() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // Zero-pads to "01".."09" so entries match the "MM" part of the incoming date; an
            // unpadded "3" would not be found by indexOf.
            list.add((i < 10 ? "0" : "") + i);
        }
        return list;
    }

    private String getYear(String time) {
        return time.split("-")[0];
    }

    private String getMonth(String time) {
        return time.split("-")[1];
    }
}
