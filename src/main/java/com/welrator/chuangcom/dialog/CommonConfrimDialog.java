/*
 * Reusable two-button confirmation popup with a title, body text and an optional image. The
 * constructor inflates and binds the layout and paints rounded backgrounds on the buttons; callers
 * then configure it through chained setters that each return this. Either button dismisses first
 * and then calls the listener: cancel calls onCancle, and confirm calls onSubmit with an empty
 * string.
 */
package com.welrator.chuangcom.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;

public class CommonConfrimDialog extends BasePopupWindow {

    private Context mContext;

    @BindView(R.id.textview1)
    TextView textview1;
    @BindView(R.id.textview2)
    TextView textview2;
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.cancle_tv)
    TextView cancle_tv;
    @BindView(R.id.confrim_tv)
    TextView confrim_tv;

    public CommonConfrimDialog(Context context, OnTwoSubmitListener onTwoSubmitListener) {
        super(context);
        mContext = context;
        this.onTwoSubmitListener = onTwoSubmitListener;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.common_confrim_dialog, null);
        ButterKnife.bind(this, view);
        setViw();
        initBackground();
    }

    /**
     * Both buttons get the same 20dp shape with different fill colors. This runs after binding
     * because it uses the bound views.
     */
    private void initBackground() {
        cancle_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(mContext,20),ContextCompat.getColor(mContext,R.color.color_f6f4fa)));

        confrim_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(mContext,20),ContextCompat.getColor(mContext,R.color.color_5974EE)));
    }

    @OnClick({R.id.cancle_tv, R.id.confrim_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancle_tv:
                dismiss();
                // The popup is dismissed before the listener is told, on both branches.
                onTwoSubmitListener.onCancle();
                break;
            case R.id.confrim_tv:
                dismiss();
                onTwoSubmitListener.onSubmit("");
                break;
            default:
                break;
        }
    }

    /**
     * Each setter needs the bound views and returns this, as in new CommonConfrimDialog(ctx,
     * l).setTitle("A").setContent("B").
     */
    public CommonConfrimDialog setTitle(String title) {
        textview1.setText(title);
        return this;
    }

    public CommonConfrimDialog setContent(String content){
        textview2.setText(content);
        // Every call forces start alignment, overriding any alignment set in the layout.
        textview2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        return this;
    }


    public CommonConfrimDialog setImage(int shopIcon) {
        imageview.setImageResource(shopIcon);
        return this;
    }

    /**
     * Takes a View visibility constant such as View.GONE; with cancel hidden, confirm is the only
     * button left.
     */
    public CommonConfrimDialog setCancleTvVisibility(int visibility){
        cancle_tv.setVisibility(visibility);
        return this;
    }

    public CommonConfrimDialog setConfrimText(String msg){
        confrim_tv.setText(msg);
        return this;
    }

    public CommonConfrimDialog setCancleText(String msg){
        cancle_tv.setText(msg);
        return this;
    }

    /**
     * Takes a View visibility constant; with View.GONE the image takes no space in the layout.
     */
    public CommonConfrimDialog setImageviewVisibility(int visibility){
        imageview.setVisibility(visibility);
        return this;
    }
}
