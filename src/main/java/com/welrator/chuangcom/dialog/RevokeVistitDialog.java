/*
 * Dialog that shows a caller-supplied message with confirm and cancel buttons. Confirm closes it
 * and notifies the submit listener, cancel only closes it, and a touch outside the dialog also
 * cancels it.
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

public class RevokeVistitDialog extends Dialog {

    @BindView(R.id.message)
    TextView messageTv;

    protected onSubmitListener onSubmit;

    public RevokeVistitDialog(Context context, String message, onSubmitListener onSubmit) {
        super(context);
        this.onSubmit = onSubmit;
        View view = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.dialog_revoke_visit, null);
        setContentView(view);
        // Binding has to follow setContentView and come before setText, since messageTv stays null
        // until ButterKnife fills it.
        ButterKnife.bind(this, view);
        messageTv.setText(message);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setCanceledOnTouchOutside(true);
    }

    @OnClick({R.id.btn_confirm, R.id.btn_cancel_revoke})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel_revoke:
                dismiss();
                break;
            case R.id.btn_confirm:
                dismiss();
                // The dialog is closed before the callback, so the listener runs with it already
                // dismissed. onSubmit must be non-null here.
                onSubmit.onSubmit("");
                break;
        }
    }

    public interface onSubmitListener {
        void onSubmit(String workOrCode);
    }
}
