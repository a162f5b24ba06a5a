/*
 * Popup listing DeviceStatusInfo entries in a vertical RecyclerView as a single-choice list,
 * returning the chosen status code through onMySubmitListener. The constructor inflates the
 * layout, binds the fields, and then runs initData. initData sets the title, wires row clicks and
 * records the code of any row already marked selected. Tapping a row moves the selected flag onto
 * that entry in the caller's list and updates code. Confirm passes code on and closes the popup.
 */
package com.welrator.chuangcom.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.DeviceStatusListAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.model.device.DeviceStatusInfo;

import java.util.List;

/**
 * 设备状态
 */
public class DeviceStatusListDialog extends BasePopupWindow {

    private Context mContext;
    @BindView(R.id.bill_rv)
    RecyclerView bill_rv;
    private DeviceStatusListAdapter deviceStatusListAdapter;
    /**
     * Holds the caller's list itself, so selected flags set by row taps remain on those objects
     * after the popup closes.
     */
    private List<DeviceStatusInfo> deviceStatusInfos;
    protected onMySubmitListener onMySubmit;
    @BindView(R.id.title_tv)
    TextView title_tv;
    /**
     * The code of the ticked row: the one ticked when shown, then the one tapped.
     */
    private String code;


    public DeviceStatusListDialog(Context context, List<DeviceStatusInfo> deviceStatusInfos, onMySubmitListener onSubmit) {
        super(context);
        mContext = context;
        onMySubmit = onSubmit;
        this.deviceStatusInfos = deviceStatusInfos;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.dialog_visitor_reason_list, null);
        ButterKnife.bind(this, view);
        setViw();
        initData();
    }

    private void initData() {
        title_tv.setText("设备状态");
        bill_rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        deviceStatusListAdapter = new DeviceStatusListAdapter(mContext, R.layout.visitor_reason_list_item, deviceStatusInfos);
        deviceStatusListAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int j) {
                // Only clicks whose view id is item_ll change the selection.
                if (view.getId() == R.id.item_ll) {
                    // Clears every other entry and sets the tapped one. For example, tapping index
                    // 2 of four rows leaves only entry 2 selected.
                    for (int i = 0; i < deviceStatusInfos.size(); i++) {
                        if (i == j) {
                            deviceStatusInfos.get(i).setSelected(true);
                        } else {
                            deviceStatusInfos.get(i).setSelected(false);
                        }
                    }
                    code = deviceStatusInfos.get(j).getStatusCode();
                    deviceStatusListAdapter.notifyDataSetChanged();
                }
            }
        });
        // If several entries arrive selected, the last one wins. If none is selected, code stays
        // null until a row is tapped.
        for (DeviceStatusInfo deviceStatusInfo : deviceStatusInfos) {
            if (deviceStatusInfo.isSelected()) {
                code = deviceStatusInfo.getStatusCode();
            }
        }
        bill_rv.setAdapter(deviceStatusListAdapter);
    }

    @OnClick({R.id.cancel_tv, R.id.confrim_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.confrim_tv:
                // Confirming before any row is selected passes null.
                onMySubmit.onConfrim(code);
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface onMySubmitListener {
        void onConfrim(String code);
    }
}
