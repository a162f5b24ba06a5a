/*
 * Shows a message with a single confirm button, which calls onSubmitListener with an empty string.
 * A touch outside does not close the dialog, and the confirm click leaves it open and only hands
 * control to the listener.
 */
package com.welrator.chuangcom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;

public class OtherPhoneLoginDialog extends Dialog {
    protected onSubmitListener onSubmit;

    public interface onSubmitListener {
        void onSubmit(String str);
    }

    @BindView(R.id.message)
    TextView messageTv;

    public OtherPhoneLoginDialog(Context context, String content, onSubmitListener onSubmit) {
        super(context);
        this.onSubmit = onSubmit;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_other_phone_login, null);
        // The view is set as content before binding, so messageTv exists when its text is set.
        setContentView(view);
        ButterKnife.bind(this, view);
        messageTv.setText(content);
        // An empty BitmapDrawable replaces the window's default background, so only the inflated
        // layout's own look shows.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setCanceledOnTouchOutside(false); // 点击外部不取消
    }

    @OnClick({R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                onSubmit.onSubmit("");
                break;

        }
    }
}
