/*
 * Popup that shows a repair item's labour cost, material cost and their sum, each followed by 元,
 * and reports the user's choice through a BasePopupWindow.OnTwoSubmitListener. The constructor
 * inflates confrim_fee_dialog and binds the annotated fields through ButterKnife before filling
 * any text. The fields are null until that bind call.
 */
package com.welrator.chuangcom.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.repair.RepairListItem;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;

import java.math.BigDecimal;

public class ConfrimFeeDialog extends BasePopupWindow {
    @BindView(R.id.labor_cost_tv)
    TextView labor_cost_tv;
    @BindView(R.id.material_cost_tv)
    TextView material_cost_tv;
    @BindView(R.id.total_cost_tv)
    TextView total_cost_tv;
    @BindView(R.id.submit_tv)
    TextView submit_tv;

    public ConfrimFeeDialog(Context mContext, RepairListItem repairListItem,
                            BasePopupWindow.OnTwoSubmitListener onSubmitListener) {
        super(mContext);
        this.onTwoSubmitListener = onSubmitListener;
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.confrim_fee_dialog, null);
        ButterKnife.bind(this, view);
        setViw();
        submit_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(mContext, 25.0F), ContextCompat.getColor(mContext, R.color.color_5974EE)));
        // Double.valueOf turns the cost into a double, so a whole amount shows a trailing .0; for
        // example, 50 is shown as "50.0元".
        labor_cost_tv.setText(Double.valueOf(repairListItem.getArtificialCost()) + "元");
        material_cost_tv.setText(Double.valueOf(repairListItem.getMaterialCost()) + "元");
        // Summing through BigDecimal.valueOf keeps the decimal digits of each double's string
        // form. For example, 0.1 plus 0.2 prints as 0.3 here, where plain double addition would
        // print 0.30000000000000004.
        total_cost_tv.setText(BigDecimal.valueOf(Double.valueOf(repairListItem.getArtificialCost())).add(BigDecimal.valueOf(Double.valueOf(repairListItem.getMaterialCost()))) + "元");
    }

    /**
     * Submit passes an empty string and contact calls onCancle, and neither closes the popup here.
     * Only the close icon dismisses it.
     */
    @OnClick({R.id.submit_tv, R.id.close_iv, R.id.contact_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_tv:
                onTwoSubmitListener.onSubmit("");
                break;
            case R.id.close_iv:
                dismiss();
                break;
            case R.id.contact_tv:
                onTwoSubmitListener.onCancle();
                break;
            default:
                break;
        }
    }
}
