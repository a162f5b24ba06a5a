/*
 * Shows a popup list of BaseDataInfo rows from which one row is picked and reported back. The
 * constructor inflates the layout, binds the views, sets the title and then runs initData, which
 * finds the preselected row, attaches the adapter and sizes the list. Tapping a row moves the
 * selected flag onto it and records its text and index in reason and mPosition. The confirm button
 * hands those two values to onMySubmitListener and dismisses, while cancel only dismisses. The
 * BaseDataInfo list is shared with the adapter, and its selected flags are changed in place.
 */
package com.welrator.chuangcom.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.BaseDataListAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.model.hr.BaseDataInfo;
import com.welrator.chuangcom.util.DisplayUtil;

import java.util.List;

/**
 * 单选列表弹窗
 */
public class MultipleChoiceListDialog extends BasePopupWindow {

    protected MultipleChoiceListDialog.onMySubmitListener onMySubmit;
    private Context mContext;
    @BindView(R.id.bill_rv)
    RecyclerView bill_rv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    private List<BaseDataInfo> baseDataInfos;
    /**
     * Stays null until a row is tapped, unless a row was already selected when the dialog opened,
     * which sets it.
     */
    private String reason;
    private int mPosition;
    private BaseDataListAdapter baseDataListAdapter;

    public MultipleChoiceListDialog(Context context, String title, List<BaseDataInfo> baseDataInfos, onMySubmitListener onMySubmitListener) {
        super(context);
        this.mContext = context;
        this.onMySubmit = onMySubmitListener;
        this.baseDataInfos = baseDataInfos;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.dialog_visitor_reason_list, null);
        // Binding has to happen before title_tv and bill_rv are used a few lines below, or those
        // fields are still null.
        ButterKnife.bind(this, view);
        setViw();
        title_tv.setText(title);
        initData();
    }

    private void initData() {
        // If several rows arrive flagged, the last one wins, because each match overwrites
        // mPosition and reason.
        for (int i = 0; i < baseDataInfos.size(); i++) {
            if (baseDataInfos.get(i).isSelected()) {
                mPosition = i;
                reason = baseDataInfos.get(i).getData();
            }
        }
        bill_rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        baseDataListAdapter = new BaseDataListAdapter(mContext, R.layout.visitor_reason_list_item, baseDataInfos);
        baseDataListAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.item_ll:
                        // Every other row is unflagged, so exactly one row is selected after a
                        // tap, and the whole list is then redrawn.
                        for (int j = 0; j < baseDataInfos.size(); j++) {
                            if (j == position) {
                                baseDataInfos.get(j).setSelected(true);
                            } else {
                                baseDataInfos.get(j).setSelected(false);
                            }
                        }
                        mPosition = position;
                        reason = baseDataInfos.get(position).getData();
                        baseDataListAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        bill_rv.setAdapter(baseDataListAdapter);
        // 列表高度最多为屏幕高度的一半
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bill_rv.getLayoutParams();
        // Each row is counted as 45dp. With 4 rows at density 2.0 that is 360px. With 30 rows it
        // is 2700px, which on a 1920px screen is cut to 960px.
        int a = baseDataInfos.size() * DisplayUtil.dip2px(mContext, 45);
        lp.height = a > DisplayUtil.getScreenHeight(mContext) / 2 ? DisplayUtil.getScreenHeight(mContext) / 2 : a;
        bill_rv.setLayoutParams(lp);
    }

    @OnClick({R.id.cancel_tv, R.id.confrim_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            case R.id.confrim_tv:
                // Confirming without a tap passes the preselected row's text and index, or null and
                // 0 when no row was flagged.
                onMySubmit.onConfrim(reason, mPosition);
                dismiss();
                break;
        }
    }

    public interface onMySubmitListener {
        void onConfrim(String str, int position);
    }
}
