/*
 * Binds a saved invoice title row: the header text and a tax-number line that is hidden when the
 * number is empty. Taps on the row and on the delete icon are both registered with the same
 * listener and position.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.shop.BillInfo;

import java.util.List;

/**
 * 已保存的发票抬头列表：显示抬头和税号，点条目选用，点删除图标删除。
 */
public class BillAdapter extends CommonAdapter<BillInfo> {

    public BillAdapter(Context context, int layoutId, List<BillInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, int position, BillInfo item) {
        if (item == null) {
            return;
        }
        holder.setText(R.id.bill_header_tv, item.getBillHeader());
        // 个人发票没有税号，不显示这一行
        if (TextUtils.isEmpty(item.getTaxPayerId())) {
            holder.setVisible(R.id.bill_tax_tv, View.GONE);
        } else {
            // Set to VISIBLE explicitly because a recycled holder may have been hidden by an
            // earlier row with no tax number.
            holder.setVisible(R.id.bill_tax_tv, View.VISIBLE);
            holder.setText(R.id.bill_tax_tv, "税号：" + item.getTaxPayerId());
        }
        holder.setOnClickListener(position, R.id.item_ll, onItemClickListener);
        holder.setOnClickListener(position, R.id.delete_bill_iv, onItemClickListener);
    }
}
