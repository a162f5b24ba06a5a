/*
 * Lists place-search results (AMap PoiItem) as rows of title and address. Taps on a row go to the
 * base adapter's onItemClickListener. When a result has no province name, the address is the text
 * passed to setProvinceCityDistrict followed by the snippet, so that setter is meant to run before
 * rows bind.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.services.core.PoiItem;
import com.welrator.chuangcom.R;

import java.util.List;

public class QueryAdressAdapter extends CommonAdapter<PoiItem> {
   /**
    * Text used in front of the snippet for results without a province name; set through
    * setProvinceCityDistrict.
    */
   private String content;
    public QueryAdressAdapter(Context context, int layoutId, List<PoiItem> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, final int position, PoiItem itemInfo) {
        if (itemInfo == null) {
            return;
        }
        Log.e("LocationReceive",itemInfo.getProvinceName()+itemInfo.getCityName()+"area=="+itemInfo.getBusinessArea()+"ad=="+itemInfo.getAdName());
        holder.setText(R.id.name_tv, itemInfo.getTitle());
        // With a province the address is province, city, district and snippet joined with no
        // separators. Without one, the stored content replaces the first three.
        if(TextUtils.isEmpty(itemInfo.getProvinceName())){
            holder.setText(R.id.adress_tv, content + itemInfo.getSnippet());
        }else{
            holder.setText(R.id.adress_tv,itemInfo.getProvinceName()+itemInfo.getCityName()+itemInfo.getAdName()+itemInfo.getSnippet());
        }

        holder.setOnClickListener(position, R.id.item_ll, onItemClickListener);

    }

    public void setProvinceCityDistrict(String content){
        this.content = content;
    }
}
