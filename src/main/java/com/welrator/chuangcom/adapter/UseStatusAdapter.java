/*
 * Binds each status string into R.id.textview and sends taps on the whole row to the inherited
 * onItemClickListener together with the row position.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;

import com.welrator.chuangcom.R;

import java.util.List;

public class UseStatusAdapter extends CommonAdapter<String> {

  public UseStatusAdapter(Context context, int layoutId, List<String> datas) {
    super(context, layoutId, datas);
  }

  @Override public void convert(ViewHolder holder, int position, String s) {
    holder.setText(R.id.textview, s);
    holder.setOnItemClickListener(position, onItemClickListener);
  }
}
