/*
 * Lets the user pick a time part with one or two wheels and reports it together with a date taken
 * from a caller-supplied int array. The type code chooses the wheels: hour plus minute, a
 * morning/afternoon choice, or whole hours. Each wheel's selection listener writes the chosen
 * value back into that same array and refreshes the time label through setTv. On confirm, submit
 * joins the first three array entries with the label text and passes the string to the listener.
 */
package com.welrator.chuangcom.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.wheelview.TosAdapterView;
import com.welrator.wheelview.WheelView;
import com.welrator.wheelview.WheelViewCommonAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 时间选择弹窗
 *
 */
public class TimePickDialog extends BasePopupWindow {

    @BindView(R.id.dialog_select_time_wheel2)
    protected WheelView wheelView2;
    @BindView(R.id.dialog_select_time_wheel1)
    protected WheelView wheelView1;
    @BindView(R.id.dialog_select_time_ok)
    TextView dialogSelectTimeOk;
    @BindView(R.id.data_tv)
    TextView dataTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.time_layout)
    LinearLayout timeLayout;


    protected onSubmitListener onSubmit;
    private Context context;
    private List<String> hourList;
    private List<String> minuteList;
    private WheelViewCommonAdapter wheelViewCommonAdapter1;
    private WheelViewCommonAdapter wheelViewCommonAdapter2;

    /**
     * The caller's array is kept, not copied, so the wheels' writes to entries 3 (hour) and 4
     * (minute) are visible to the caller too.
     */
    private int[] times;
    /**
     * 1 shows hour and minute wheels, 2 a morning/afternoon wheel, 3 a whole-hour wheel.
     */
    private int type;

    public TimePickDialog(Context context, int[] times, onSubmitListener onSubmit, int type){
        super(context);
        this.context = context;
        this.onSubmit = onSubmit;
        this.times = times;
        this.type = type;

        initViewData();

    }

    private void initViewData(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view =  inflater.inflate(R.layout.popup_select_time_dialog, null);
        view.setMinimumWidth(-1);
        // Binding must precede every wheel and label access below.
        ButterKnife.bind(this, view);

        if (type == 1){
            hourList = getHour();
            minuteList = getMinute();
        }else if (type == 2){
            hourList = null;
            minuteList = new ArrayList<>();
            minuteList.add("上午");
            minuteList.add("下午");
        }else if (type == 3){
            hourList = null;
            minuteList = getHour();
        }

        // The single-wheel modes hide wheelView1 and reuse wheelView2 and minuteList for their
        // only column.
        if (hourList == null){
            wheelView1.setVisibility(View.GONE);
            wheelViewCommonAdapter2 = new WheelViewCommonAdapter(context,minuteList);
            wheelView2.setAdapter(wheelViewCommonAdapter2);
            String nowData = null;
            if (type ==2){
                // Hours from 12 up preselect afternoon, e.g. an hour of 15 selects "下午" at index
                // 1.
                if (times[3] >= 12){
                    nowData = "下午";
                }else
                    nowData = "上午";
            }else if (type == 3){
                nowData = String.format("%02d",times[3])+"时";
            }
            // A label not found in the list, such as "75分", falls back to the first entry, and the
            // adapter's highlight is set to the same index.
            wheelView2.setSelection(minuteList.indexOf(nowData) == -1?0: minuteList.indexOf(nowData));
            wheelViewCommonAdapter2.setSelectPosition(minuteList.indexOf(nowData) != -1?minuteList.indexOf(nowData):0);
            wheelView2.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
                    wheelViewCommonAdapter2.setSelectPosition(position);
                    // Morning stores hour 10 and afternoon hour 13, so setTv's check against 12
                    // gives back the chosen label.
                    if (type == 2){
                        if (minuteList.get(position).equals("上午")){
                            times[3] = 10;
                        }else{
                            times[3] = 13;
                        }
                    }else{
                        // Labels are two zero-padded digits plus a suffix, so "07时" parses to 7.
                        times[3] = Integer.parseInt(minuteList.get(position).substring(0, 2));
                    }

                    setTv();
                }

                @Override
                public void onNothingSelected(TosAdapterView<?> parent) {
                    
                }
            });
        }else{
            wheelViewCommonAdapter1 = new WheelViewCommonAdapter(context,hourList);
            wheelView1.setAdapter(wheelViewCommonAdapter1);
            String nowData1 = String.format("%02d",times[3])+"时";
            wheelView1.setSelection(hourList.indexOf(nowData1) == -1?0: hourList.indexOf(nowData1));
            wheelViewCommonAdapter1.setSelectPosition(hourList.indexOf(nowData1) == -1?0: hourList.indexOf(nowData1));
            wheelView1.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
                    wheelViewCommonAdapter1.setSelectPosition(position);

                    // Only entry 3 changes here, and the minute wheel keeps entry 4.
                    times[3] = Integer.parseInt(hourList.get(position).substring(0,2));
                    setTv();
                }

                @Override
                public void onNothingSelected(TosAdapterView<?> parent) {
                    
                }
            });
            wheelViewCommonAdapter2 = new WheelViewCommonAdapter(context,minuteList);
            wheelView2.setAdapter(wheelViewCommonAdapter2);

            String nowData2 = String.format("%02d",times[4])+"分";
            wheelView2.setSelection(minuteList.indexOf(nowData2) == -1?0: minuteList.indexOf(nowData2));
            wheelViewCommonAdapter2.setSelectPosition(minuteList.indexOf(nowData2) != -1?minuteList.indexOf(nowData2):0);
            wheelView2.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
                    wheelViewCommonAdapter2.setSelectPosition(position);
                    times[4] = Integer.parseInt(minuteList.get(position).substring(0,2));
                    setTv();
                }

                @Override
                public void onNothingSelected(TosAdapterView<?> parent) {
                    
                }
            });
        }

        // Fills the label from the initial array values before the user scrolls any wheel.
        setTv();
        setViw();
    }

    /**
     * The label text is also what submit sends, so it sets the format of the reported time part.
     */
    private void setTv(){
        if (type == 1){
            timeTv.setText(String.format("%02d",times[3])+":"+String.format("%02d",times[4]));
        }else if (type == 2){
            if (times[3] >= 12){
                timeTv.setText("下午");
            }else{
                timeTv.setText("上午");
            }
        }else if (type == 3){
            // Type 3 always shows ":00", whatever entry 4 holds.
            timeTv.setText(String.format("%02d",times[3])+":00");
        }

    }


    @OnClick(R.id.dialog_select_time_ok)
    protected void submit(){
        // Entry 0 is written as is, while entries 1 and 2 are padded to two digits, then a space
        // and the trimmed label follow, e.g. "09:05" in type 1.
        onSubmit.onSubmit(times[0]+"."+String.format("%02d",times[1])+"."+String.format("%02d",times[2])+" "+timeTv.getText().toString().trim());
        dismiss();
    }

    /**
     * Returns 24 labels "00时" to "23时", zero-padded so their first two characters parse back to
     * the hour.
     */
    public static List<String> getHour(){
        List<String> list = new ArrayList<>();
        for (int i = 0; i <= 23; i++){
            list.add((i<10?"0":"")+ i+"时");
        }
        return list;
    }

    /**
     * Returns 60 labels "00分" to "59分", in the same two-digit form.
     */
    public static List<String> getMinute(){
        List<String> list = new ArrayList<>();
        for (int i = 0; i <= 59; i++){
            list.add((i<10?"0":"")+ i+"分");
        }
        return list;
    }

    /**
     * A tap on data_tv dismisses the popup, and time_tv has no case, so a tap on it does nothing.
     */
    @OnClick({R.id.data_tv, R.id.time_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.data_tv:
                dismiss();
                break;
        }
    }

    /**
     * Hides the wheel row and gives the date label the active style, while showTime does the
     * opposite.
     */
    private void showData(){
        timeLayout.setVisibility(View.GONE);
        dataTv.setBackgroundResource(R.drawable.line_input_bg);
        dataTv.setTextColor(context.getResources().getColor(R.color.font_normal));
        timeTv.setBackgroundResource(R.color.white);
        timeTv.setTextColor(context.getResources().getColor(R.color.font_gray));

    }

    private void showTime(){
        timeLayout.setVisibility(View.VISIBLE);
        dataTv.setBackgroundResource(R.color.white);
        dataTv.setTextColor(context.getResources().getColor(R.color.font_gray));
        timeTv.setBackgroundResource(R.drawable.line_input_bg);
        timeTv.setTextColor(context.getResources().getColor(R.color.font_normal));
    }
}
