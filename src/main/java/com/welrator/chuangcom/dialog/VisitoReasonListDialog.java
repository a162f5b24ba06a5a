/*
 * Shows a single-choice list of visitor reasons in a popup and, on confirm, hands the ticked
 * reason text to onMySubmitListener. initData finds the reason already ticked in the given list,
 * then lets a tap on a row tick it and untick the rest. onClick handles the cancel and confirm
 * buttons. The selection state lives in the caller's VisitorReasonInfo objects, which the dialog
 * changes in place.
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
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.adapter.VisitorReasonListAdapter;
import com.welrator.chuangcom.model.VisitorReasonInfo;

import java.util.List;

/**
 * 访客事由列表
 */
public class VisitoReasonListDialog extends BasePopupWindow {

    private Context mContext;

    @BindView(R.id.bill_rv)
    RecyclerView bill_rv;
    /**
     * Receives the reason on confirm; it is called without a null check.
     */
    protected onMySubmitListener onMySubmit;

    private List<VisitorReasonInfo> visitorReasonInfos;
    private VisitorReasonListAdapter visitorReasonListAdapter;
    /**
     * The ticked reason; null while none is ticked, and then confirming passes null to onConfrim.
     */
    private String reason;

    public VisitoReasonListDialog(Context context, List<VisitorReasonInfo> visitorReasonInfos, onMySubmitListener onMySubmitListener) {
        super(context);
        this.mContext = context;
        this.onMySubmit = onMySubmitListener;
        // Only the reference is stored, so ticks made in the dialog stay on the caller's objects
        // even after cancel.
        this.visitorReasonInfos = visitorReasonInfos;
        // 视图初始化
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_visitor_reason_list, null);
        // 绑定ButterKnife
        ButterKnife.bind(this, view);
        // 窗口设置
        setViw();
        initData();

    }

    private void initData(){
        bill_rv.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // If several entries are already ticked, the last one wins; if none is ticked, reason
        // stays null.
        for (VisitorReasonInfo info : visitorReasonInfos) {
            if (info.isSelected()) {
                reason = info.getReason();
            }
        }
        visitorReasonListAdapter = new VisitorReasonListAdapter(this.mContext, R.layout.visitor_reason_list_item, visitorReasonInfos);
        visitorReasonListAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only clicks reported for the row's item_ll view act; other ids fall through and
                // change nothing.
                switch (view.getId()) {
                    case R.id.item_ll:
                        // Ticks exactly one entry to keep the list single-choice, e.g. tapping
                        // position 2 in four rows leaves only index 2 true.
                        for (int i = 0; i < visitorReasonInfos.size(); i++) {
                            if (i == position) {
                                visitorReasonInfos.get(i).setSelected(true);
                            } else {
                                visitorReasonInfos.get(i).setSelected(false);
                            }
                        }
                        reason = visitorReasonInfos.get(position).getReason();
                        // Redraws every row because the previously ticked row, wherever it is,
                        // must lose its mark.
                        visitorReasonListAdapter.notifyDataSetChanged();
                        break;
                }

            }
        });
        bill_rv.setAdapter(visitorReasonListAdapter);
    }

    /**
     * Callback for the confirm button, taking the reason string.
     */
    public interface onMySubmitListener {
        public void onConfrim(String values);
    }

    @OnClick({R.id.cancel_tv, R.id.confrim_tv})
    public void onClick(View view) {
        // Cancel only closes; confirm reports reason first and then closes, so the callback runs
        // while the popup is still showing.
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.confrim_tv:
                onMySubmit.onConfrim(reason);
                dismiss();
                break;
        }
    }
}
