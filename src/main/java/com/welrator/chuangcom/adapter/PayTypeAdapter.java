/*
 * Lists payment options. Each row shows an icon, a name and a checkbox that mirrors the option's
 * isSelected flag, and forwards row clicks with their position. The checkbox only shows state:
 * changing the selection means updating the PayType objects and rebinding.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.welrator.chuangcom.R;

import java.util.List;

public class PayTypeAdapter extends CommonAdapter<PayTypeAdapter.PayType> {

    public PayTypeAdapter(Context context, int layoutId, List<PayType> list) {
        super(context, layoutId, list);
    }

    @Override
    public void convert(ViewHolder holder, int position, PayType orderItem) {
        if (orderItem == null) return;
        holder.setImageResource(R.id.pay_image, orderItem.getIconRes());
        holder.setText(R.id.pay_name, orderItem.getPayName());
        holder.setOnClickListener(position, R.id.item_ll, onItemClickListener);
        CheckBox checkbox = holder.getView(R.id.checkbox);
        // Set from the model on every bind, so a recycled row never keeps another option's check
        // state.
        checkbox.setChecked(orderItem.isSelected());
    }


    /**
     * Mutable model for one payment option. payFlag is not read by the adapter and is only
     * available to callers through its getter.
     */
    public static class PayType {
        private int iconRes;
        private String payName;
        private boolean isSelected;
        private int payFlag;

        public PayType(int iconRes, String payName, boolean isSelected, int payFlag) {
            this.iconRes = iconRes;
            this.payName = payName;
            this.isSelected = isSelected;
            this.payFlag = payFlag;
        }

        public int getIconRes() {
            return iconRes;
        }

        public void setIconRes(int iconRes) {
            this.iconRes = iconRes;
        }

        public String getPayName() {
            return payName;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public int getPayFlag() {
            return payFlag;
        }

        public void setPayFlag(int payFlag) {
            this.payFlag = payFlag;
        }
    }
}
