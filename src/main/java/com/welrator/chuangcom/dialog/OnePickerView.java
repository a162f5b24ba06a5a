/*
 * A popup with one wheel of names taken from OnePickerData items; confirm returns the chosen name
 * and its index. The constructor turns the data into strings, gives them to the wheel adapter,
 * starts at row 0 and listens for selection changes. Each change updates mDataSelected, mPosition
 * and the adapter's highlighted row. submit passes those values to OnMySubmitListener and
 * dismisses; cancel only dismisses.
 */
package com.welrator.chuangcom.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.OnePickerData;
import com.welrator.wheelview.TosAdapterView;
import com.welrator.wheelview.WheelView;
import com.welrator.wheelview.WheelViewCommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class OnePickerView extends BasePopupWindow {


    @BindView(R.id.wheelview)
    protected WheelView wheelView;
    @BindView(R.id.title)
    protected TextView title;
    private Context context;
    protected onSubmitListener onSubmit;
    /**
     * Null until the wheel's selection listener fires. A confirm before then sends null with
     * position 0.
     */
    private String mDataSelected;
    private OnMySubmitListener onMySubmitListener;
    private int mPosition;
    private WheelViewCommonAdapter commonAdapter1;

    public OnePickerView(Context context, List<OnePickerData> data, OnMySubmitListener onMySubmitListener) {
        super(context);
        this.context = context;
        this.onMySubmitListener = onMySubmitListener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.popup_one_picker, null);
        ButterKnife.bind(this, view);
        List<String> strings = getStrings(data);
        commonAdapter1 = new WheelViewCommonAdapter(context, strings);
        wheelView.setAdapter(commonAdapter1);
        wheelView.setSelection(0);
        // Tells the adapter which row to highlight at the start, since the selection listener
        // below is not attached yet.
        commonAdapter1.setSelectPosition(wheelView.getSelectedItemPosition());
        wheelView.setOnItemSelectedListener(new TosAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(TosAdapterView<?> parent, View view, int position, long id) {
                // The name is read from the wheel itself. The position is also passed to the
                // adapter so that the highlight follows the wheel.
                mDataSelected = (String) wheelView.getSelectedItem();
                mPosition = position;
                commonAdapter1.setSelectPosition(position);
            }

            @Override
            public void onNothingSelected(TosAdapterView<?> parent) {

            }
        });
        setViw();
    }

    /**
     * Keeps the input order, so a wheel index maps back to the same OnePickerData index. An empty
     * list yields an empty wheel.
     */
    private List<String> getStrings(List<OnePickerData> data) {
        List<String> strings = new ArrayList<>();
        for (OnePickerData str : data) {
            strings.add(str.getName());
        }
        return strings;
    }

    @OnClick(R.id.btn_confirm)
    protected void submit() {
        onMySubmitListener.onConfrim(mDataSelected, mPosition);
        dismiss();
    }

    @OnClick(R.id.btn_cancel)
    protected void cancel() {
        dismiss();
    }

    public interface OnMySubmitListener {
        void onConfrim(String str, int position);
    }
}
