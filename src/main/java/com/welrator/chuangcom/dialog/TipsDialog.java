/*
 * Small popup whose two actions forward taps to an OnTwoSubmitListener: one calls onSubmit with an
 * empty string and the other calls onCancle. It inflates tips_dialog, binds clicks through
 * ButterKnife and sizes itself to its content.
 */
package com.welrator.chuangcom.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;

public class TipsDialog extends BasePopupWindow {



    public TipsDialog(Context context, OnTwoSubmitListener onTwoSubmitListener) {
        super(context);
        // Stored in the onTwoSubmitListener field declared by BasePopupWindow, which onClick
        // reads.
        this.onTwoSubmitListener = onTwoSubmitListener;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.tips_dialog, null);
        ButterKnife.bind(this, view);
        setViw();
    }

    @Override
    public void setViw() {
        super.setViw();
        // These run after super.setViw, so the empty BitmapDrawable background and the
        // WRAP_CONTENT width and height take effect last.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @OnClick({R.id.check_all_tv, R.id.report_tv})
    public void onClick(View view) {
        // Neither branch dismisses the popup; closing it is left to the listener.
        switch (view.getId()) {
            case R.id.check_all_tv:
                onTwoSubmitListener.onSubmit("");
                break;
            case R.id.report_tv:
                onTwoSubmitListener.onCancle();

                break;
        }
    }
}
