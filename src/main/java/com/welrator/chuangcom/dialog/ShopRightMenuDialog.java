/*
 * Small wrap-content popup menu with three entries and a cart-count badge. The constructor
 * inflates and binds the layout, sizes the window through setViw, then formats the badge from num.
 * Each entry tap dismisses the popup and calls the matching listener method.
 */
package com.welrator.chuangcom.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.util.Utils;

import java.util.List;

public class ShopRightMenuDialog extends BasePopupWindow {

    @BindView(R.id.cart_num)
    TextView cart_num;
    private Context mContext;
    private int num;
    private List<String> strings;
    protected onMySubmitListener onMySubmit;

    /**
     * Runs the base setup first, then sets the size to wrap content and the background to colour
     * 0, which is fully transparent.
     */
    @Override
    public void setViw() {
        super.setViw();
        setWidth(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setHeight(RelativeLayout.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public interface onMySubmitListener {
        void clickCart();

        void clickAdress();

        void clickOrder();
    }

    public ShopRightMenuDialog(Context mContext, int num, onMySubmitListener onMySubmit) {
        super(mContext);
        this.mContext = mContext;
        this.onMySubmit = onMySubmit;
        this.num = num;
        this.strings = strings;
        view = ((LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_right_menu, null);
        ButterKnife.bind(this, view);
        setViw();
        // Badge rules: 0 or less hides it; 1 to 98 show the number on an 18×18 round background;
        // 99 shows "99" on a 25×15 rectangle; anything larger, such as 120, shows "99+" on that
        // rectangle.
        if (num > 0) {
            cart_num.setVisibility(View.VISIBLE);
            if (num < 99) {
                cart_num.setText(num + "");
                cart_num.setBackgroundResource(R.drawable.red_message_tip);
                Utils.resizeView(this.mContext, cart_num, 18, 18);
            } else if (num == 99) {
                cart_num.setText("99");
                cart_num.setBackgroundResource(R.drawable.red_message_tip_rectangle);
                Utils.resizeView(this.mContext, cart_num, 25, 15);
            } else {
                cart_num.setText("99+");
                cart_num.setBackgroundResource(R.drawable.red_message_tip_rectangle);
                Utils.resizeView(this.mContext, cart_num, 25, 15);
            }
        } else {
            cart_num.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.my_cart_ll, R.id.my_adress_ll, R.id.my_order_ll})
    public void onViewClicked(View view) {
        dismiss();
        switch (view.getId()) {
            case R.id.my_cart_ll:
                onMySubmit.clickCart();
                break;
            case R.id.my_adress_ll:
                onMySubmit.clickAdress();
                break;
            case R.id.my_order_ll:
                onMySubmit.clickOrder();
                break;
        }
    }
}
