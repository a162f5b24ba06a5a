/*
 * Popup that shows a result message with a single confirm button. Callers set the text through
 * setResult after construction; confirming closes the popup and then notifies the listener.
 */
package com.welrator.chuangcom.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;

public class BindSuccessDialog extends BasePopupWindow {

    private Context mContext;
    @BindView(R.id.bind_result)
    TextView bind_result;

    public BindSuccessDialog(Context context, onSubmitListener onSubmit) {
        super(context);
        this.mContext = context;
        this.onSubmit = onSubmit;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.dialog_bind_success, null);
        ButterKnife.bind(this, view);
        setViw();
    }

    /**
     * Only btn_confirm_add is bound, so the default branch is never reached through ButterKnife.
     */
    @OnClick(R.id.btn_confirm_add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_add:
                // The popup is dismissed before the callback runs, and the callback gets an empty
                // string because there is no input to pass.
                dismiss();
                onSubmit.onSubmit("");
                break;
            default:
                break;
        }
    }

    /**
     * This works only after the constructor has bound bind_result.
     */
    public void setResult(String result){
        bind_result.setText(result);
    }
}
