/*
 * Popup that shows a result message and reports its confirm button to the caller's
 * BasePopupWindow.onSubmitListener.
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

public class GuashiSuccessDialog extends BasePopupWindow {

    @BindView(R.id.bind_result)
    TextView bind_result;
    private Context mContext;


    public GuashiSuccessDialog(Context context, BasePopupWindow.onSubmitListener onSubmit) {
        super(context);
        this.mContext = context;
        // onSubmit is a field inherited from BasePopupWindow and is read by the confirm handler.
        this.onSubmit = onSubmit;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.dialog_guashi_success, null);
        ButterKnife.bind(this, view);
        setViw();

    }


    @OnClick(R.id.btn_confirm_add)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm_add:
                // Passes an empty string and does not dismiss, so closing the popup is left to the
                // listener.
                onSubmit.onSubmit("");
                break;
        }
    }

    /**
     * Safe to call at any time after construction, because the views are bound in the constructor.
     */
    public void setResult(String content) {

        bind_result.setText(content);
    }
}
