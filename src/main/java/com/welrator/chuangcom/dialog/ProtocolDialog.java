/*
 * A popup with an image, a title, a body text and cancel and confirm buttons, used to ask for
 * agreement to a protocol. The constructor inflates and binds the layout and gives both buttons
 * shaped backgrounds. Chained setters then fill in the text and image and set visibility.
 * setContent turns characters 89 to 94 of the body into a link that opens ChuangProtocolActivity
 * with the user agreement URL. Either button dismisses the popup and then calls
 * onTwoSubmitListener: onCancle for cancel, and onSubmit with an empty string for confirm.
 */
package com.welrator.chuangcom.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.net.Url;
import com.welrator.chuangcom.ui.ChuangProtocolActivity;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;

public class ProtocolDialog extends BasePopupWindow {
    @BindView(R.id.imageview)
    ImageView imageview;
    @BindView(R.id.textview1)
    TextView textview1;
    @BindView(R.id.textview2)
    TextView textview2;
    @BindView(R.id.cancle_tv)
    TextView cancle_tv;
    @BindView(R.id.confrim_tv)
    TextView confrim_tv;
    private Context mContext;

    public ProtocolDialog(Context context, OnTwoSubmitListener listener) {
        super(context);
        this.mContext = context;
        this.onTwoSubmitListener = listener;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.protocol_dialog, null);
        ButterKnife.bind(this, view);
        setViw();
        initBackground();
    }

    private void initBackground() {
        // The 20dp value is converted to pixels for the screen density (40px at density 2.0)
        // before ShapeSelector builds each drawable, one in a light color and one in a blue color.
        cancle_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(mContext, 20), ContextCompat.getColor(mContext, R.color.color_f6f4fa)));
        confrim_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(mContext, 20), ContextCompat.getColor(mContext, R.color.color_5974EE)));

    }


    @OnClick({R.id.cancle_tv, R.id.confrim_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancle_tv:
                // In both branches, dismissal comes before the listener call.
                dismiss();
                onTwoSubmitListener.onCancle();
                break;
            case R.id.confrim_tv:
                dismiss();
                onTwoSubmitListener.onSubmit("");
                break;
        }
    }

    /**
     * Each setter returns this, so calls can be chained, as in new ProtocolDialog(c,
     * l).setTitle(t).setContent(s).
     */
    public ProtocolDialog setTitle(String title) {
        textview1.setText(title);
        return this;
    }

    public ProtocolDialog setContent(String content) {
        // The text is aligned to its start. LinkMovementMethod is set after the text because,
        // without it, the ClickableSpan never receives taps.
        textview2.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        textview2.setText(getClickableSpan(content));
        textview2.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public ProtocolDialog setImage(int res) {
        imageview.setImageResource(res);
        return this;
    }

    public ProtocolDialog setCancleTvVisibility(int visible) {
        cancle_tv.setVisibility(visible);
        return this;
    }

    public ProtocolDialog setConfrimText(String text) {
        confrim_tv.setText(text);
        return this;
    }

    public ProtocolDialog setCancleText(String text) {
        cancle_tv.setText(text);
        return this;
    }

    public ProtocolDialog setImageviewVisibility(int visible) {
        imageview.setVisibility(visible);
        return this;
    }

    // 将内容中固定位置的协议名称设为可点击链接
    private SpannableString getClickableSpan(String content) {
        SpannableString spanableInfo = new SpannableString(content);
        // Both spans cover start 89 inclusive to 95 exclusive, six characters in all. Content
        // shorter than 95 characters makes setSpan throw IndexOutOfBoundsException.
        spanableInfo.setSpan(new ComponentClickableSpan(0xFF6E95FE), 89, 95, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanableInfo.setSpan(new ForegroundColorSpan(0xFF6E95FE), 89, 95, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }

    /**
     * Draws its text in the given ARGB color without the underline ClickableSpan normally adds. A
     * tap calls clickableSpan on the enclosing dialog.
     */
    public class ComponentClickableSpan extends ClickableSpan {
        private int textColor = -1;

        public ComponentClickableSpan(int color) {
            super();
            this.textColor = color;
        }

        @Override
        public void onClick(@Nullable View view) {
            clickableSpan();
        }

        @Override
        public void updateDrawState(@Nullable TextPaint ds) {
            // super applies the default link color and underline first, so the two calls after it
            // override both.
            super.updateDrawState(ds);
            ds.setColor(textColor);
            ds.setUnderlineText(false);
        }
    }

    public void clickableSpan() {
        // The URL and the display title travel as the extras "url" and "title", which
        // ChuangProtocolActivity reads.
        mContext.startActivity(new Intent(mContext, ChuangProtocolActivity.class).putExtra("url", Url.UserAgreement).putExtra("title", "用户协议"));
    }

}
