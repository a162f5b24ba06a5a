/*
 * Shows the selectable specifications of a product as text chips. The selected chip turns orange
 * and the others a muted color, and a tap on a chip reports its position to the shared item
 * listener so the caller can update the selection.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.shop.ShopDetailInfo;

import java.util.List;

public class ShopSpecsAdapter extends CommonAdapter<ShopDetailInfo.SkuListBean> {


    public ShopSpecsAdapter(Context context, int layoutId, List<ShopDetailInfo.SkuListBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, int position, ShopDetailInfo.SkuListBean item) {
        if (item == null) {
            return;
        }
        TextView left = holder.getView(R.id.name);
        // Color is set explicitly for both states, so a reused chip never keeps the other state's
        // color.
        if (item.isSelected()) {
            left.setTextColor(ContextCompat.getColor(mContext, R.color.color_FFA000));
        } else {
            left.setTextColor(ContextCompat.getColor(mContext, R.color.color_7f333333));
        }
        // setSelected also updates the view's selected state, for any background that depends on
        // it.
        left.setSelected(item.isSelected());
        left.setText(item.getStandard() + "");
        holder.setOnClickListener(position, R.id.name, onItemClickListener);
    }
}
