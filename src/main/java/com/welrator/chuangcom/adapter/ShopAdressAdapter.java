/*
 * Binds receiving addresses: receiver name, phone, the full address, and a default badge. The
 * modify link, the delete link and the whole row each forward clicks to the shared item listener
 * with the row position.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.view.View;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.shop.ReceShopAdressInfo;

import java.util.List;

public class ShopAdressAdapter extends CommonAdapter<ReceShopAdressInfo> {

    public ShopAdressAdapter(Context context, int layoutId, List<ReceShopAdressInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, int position, ReceShopAdressInfo item) {
        if (item == null) {
            return;
        }
        holder.setText(R.id.name_tv, item.getReceiverName());
        holder.setText(R.id.phone_tv, item.getReceiverPhone());
        // The four parts are joined with no separator, in province, city, region, detail order.
        holder.setText(R.id.adress_tv, item.getReceiverProvince() + item.getReceiverCity() + item.getReceiverRegion() + item.getReceiverDetailAddress());
        // Only a value of exactly 1 shows the default badge; any other value hides it.
        if(item.getIsDefault() == 1) {
            holder.setVisible(R.id.id_default_tv,View.VISIBLE);
        } else {
            holder.setVisible(R.id.id_default_tv,View.GONE);
        }
        holder.setOnClickListener(position,R.id.modify_adress_tv,onItemClickListener);
        holder.setOnClickListener(position,R.id.delete_adress_tv,onItemClickListener);
        holder.setOnClickListener(position,R.id.item_ll,onItemClickListener);
    }
}
