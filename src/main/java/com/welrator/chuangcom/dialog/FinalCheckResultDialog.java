/*
 * Shows a list of device status options in a popup and returns the chosen status code when the
 * user confirms. The caller's list goes to CheckResultListAdapter and is changed in place. Tapping
 * a row marks that entry selected, marks all others unselected and stores its status code in code.
 * Confirm passes code to onMySubmitListener and closes the popup; cancel only closes it.
 */
package com.welrator.chuangcom.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.CheckResultListAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.model.device.DeviceStatusInfo;

import java.util.List;

public class FinalCheckResultDialog extends BasePopupWindow {


    @BindView(R.id.bill_rv)
    RecyclerView bill_rv;

    protected onMySubmitListener onMySubmit;
    private Context mContext;
    private CheckResultListAdapter checkResultListAdapter;
    private List<DeviceStatusInfo> deviceStatusInfos;
    /**
     * Status code of the last tapped row; it stays null until a row is tapped, so confirming
     * before any tap passes null.
     */
    private String code;

    public FinalCheckResultDialog(Context context, List<DeviceStatusInfo> deviceStatusInfos, onMySubmitListener onMySubmit) {
        super(context);
        this.mContext = context;
        this.onMySubmit = onMySubmit;
        this.deviceStatusInfos = deviceStatusInfos;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.dialog_check_result_list, null);
        ButterKnife.bind(this, view);
        setViw();
        initData();

    }

    private void initData() {

        bill_rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        checkResultListAdapter = new CheckResultListAdapter(mContext, R.layout.check_result_list_item, deviceStatusInfos);
        checkResultListAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.item_ll:
                        // Single selection: with three entries and position 1, entries 0 and 2
                        // become false and entry 1 true; these flags are written into the caller's
                        // list objects.
                        for (int i = 0; i < deviceStatusInfos.size(); i++) {
                            if (i == position) {
                                deviceStatusInfos.get(i).setSelected(true);
                            } else {
                                deviceStatusInfos.get(i).setSelected(false);
                            }
                        }

                        code = deviceStatusInfos.get(position).getStatusCode();

                        // Rebinds every row so the previously selected row loses its highlight as
                        // well as the new one gaining it.
                        checkResultListAdapter.notifyDataSetChanged();

                        break;

                }
            }
        });
        bill_rv.setAdapter(checkResultListAdapter);
    }


    @OnClick({R.id.cancel_tv, R.id.confrim_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.confrim_tv:
                // The listener runs before dismiss, while the popup is still showing.
                onMySubmit.onConfrim(code);
                dismiss();
                break;
        }
    }

    public interface onMySubmitListener {

        void onConfrim(String content);

    }
}
