/*
 * Binds a selectable visit reason: the checkbox state and the name's color follow isSelected, and
 * taps on item_ll go to the inherited onItemClickListener with the row position. The adapter never
 * changes isSelected itself, so the display changes only when the item is bound again.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.VisitorReasonInfo;

import java.util.List;

public class VisitorReasonListAdapter extends CommonAdapter<VisitorReasonInfo> {

  public VisitorReasonListAdapter(Context context, int layoutId, List<VisitorReasonInfo> datas) {
    super(context, layoutId, datas);
  }

  @Override public void convert(ViewHolder holder, int position, VisitorReasonInfo info) {
    // A null item leaves the row's views unchanged.
    if (info == null) {
      return;
    }
    holder.setChecked(R.id.cb_status, info.isSelected());
    // The color follows the same flag as the checkbox, so the two always agree after a bind.
    if (info.isSelected()) {
      holder.setTextColorRes(R.id.name, R.color.color_5768ea);
    } else {
      holder.setTextColorRes(R.id.name, R.color.gray_99);
    }
    holder.setText(R.id.name, info.getReason());

    holder.setOnClickListener(position, R.id.item_ll, onItemClickListener);
  }
}
