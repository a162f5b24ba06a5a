/*
 * Popup list of maintenance types. It inflates its layout, binds the RecyclerView through
 * ButterKnife, sizes itself in setViw and fills a vertical list from the given types. Tapping a
 * row hands the matching MaintenanceType to the caller's listener and then closes the popup.
 */
package com.welrator.chuangcom.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.RepairAndComplaintClassAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.model.repair.MaintenanceType;
import com.welrator.chuangcom.util.DisplayUtil;

import java.util.List;

public class RepairAndComplaintClassDialog extends BasePopupWindow {

    private Context mContext;

    private List<MaintenanceType> datas;

    private OnMyItemClickListener onMyItemClickListener;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public RepairAndComplaintClassDialog(Context mContext, List<MaintenanceType> datas, OnMyItemClickListener onMyItemClickListener) {
        super(mContext);
        this.mContext = mContext;
        this.datas = datas;
        this.onMyItemClickListener = onMyItemClickListener;
        // The inflated root goes into the inherited view field before bind and setViw run. Binding
        // must come before any use of recyclerView, which stays null until then.
        view = ((LayoutInflater) mContext.getSystemService("layout_inflater")).inflate(R.layout.repair_and_complaint_class_spinner_dialog, null);
        ButterKnife.bind(RepairAndComplaintClassDialog.this, view);
        setViw();
        RepairAndComplaintClassAdapter devTypeAdapter = new RepairAndComplaintClassAdapter(mContext, R.layout.simple_spinner_dropdown_item, datas);
        devTypeAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int layoutPosition) {
                // layoutPosition indexes datas directly, which holds because the adapter was built
                // on this same list. The listener runs before dismiss.
                onMyItemClickListener.onItemClick(datas.get(layoutPosition));
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(devTypeAdapter);
    }


    @Override
    public void setViw() {
        super.setViw();
        // Width is 325 passed through DisplayUtil.dip2px, and height follows the content.
        setBackgroundDrawable(new BitmapDrawable());
        setWidth(DisplayUtil.dip2px(mContext, 325));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Receives the chosen type once per tap, just before the popup closes.
     */
    public interface OnMyItemClickListener {
        void onItemClick(MaintenanceType str);
    }
}
