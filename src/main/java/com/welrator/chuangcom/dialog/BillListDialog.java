/*
 * Full-width popup that lists bills in a vertical RecyclerView and reports actions on each row to
 * the caller. The constructor stores the list and the callback, inflates and binds the layout,
 * applies sizing in the overridden setViw, then builds the adapter in initData. This order
 * matters, because initData needs bill_rv to be bound and billInfos to be set. A single item-click
 * handler tells the delete icon from the row body by view id.
 */
package com.welrator.chuangcom.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.BillAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.model.shop.BillInfo;

import java.util.List;

public class BillListDialog extends BasePopupWindow {

    private Context mContext;
    @BindView(R.id.bill_rv)
    RecyclerView bill_rv;
    //列表显示的数据
    private List<BillInfo> billInfos;
    private BillAdapter billAdapter;
    protected onMySubmitListener onMySubmit;

    public BillListDialog(Context context, List<BillInfo> billInfos, onMySubmitListener onSubmit) {
        super(context);
        this.mContext = context;
        this.onMySubmit = onSubmit;
        // The same list object goes to the adapter, so the positions reported to the callbacks are
        // positions in the adapter's rows built from it.
        this.billInfos = billInfos;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.dialog_bill_list, null);
        ButterKnife.bind(this, view);
        setViw();
        initData();
    }

    @Override
    public void setViw() {
        // Base setup runs first, then the width is overridden to match the parent and the height
        // to wrap the content.
        super.setViw();
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //透明背景
        setBackgroundDrawable(new ColorDrawable(0x0000000));
    }

    private void initData() {
        //初始化recyclerview
        bill_rv.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        billAdapter = new BillAdapter(mContext,R.layout.bill_list_item,billInfos);
        billAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Delete leaves the popup open, and nothing here refreshes the adapter after the
                // callback returns.
                if (view.getId() == R.id.delete_bill_iv) {//删除操作
                    onMySubmit.deleteBill(position);
                }else if (view.getId() == R.id.item_ll) {//点击条目
                    // Tapping a row reports its position and then closes the popup.
                    onMySubmit.onClickItem(position);
                    dismiss();
                }
            }
        });
        bill_rv.setAdapter(billAdapter);
    }

    /**
     * 条目操作回调
     */
    public interface onMySubmitListener {
        /**
         * 删除回调
         */
        void deleteBill(int position);

        /**
         * 响应点击条目事件
         * @param position
         */
        void onClickItem(int position);
    }
}
