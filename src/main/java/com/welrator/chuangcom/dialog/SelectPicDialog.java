/*
 * Popup offering camera, photo library or cancel. Each button closes the popup and then calls the
 * matching method on the listener passed in.
 */
package com.welrator.chuangcom.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;

public class SelectPicDialog extends BasePopupWindow {


    public SelectPicDialog(Context context, OnThreeSubmitListener onThreeSubmitListener) {
        super(context);
        this.onThreeSubmitListener = onThreeSubmitListener;
        view = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.pop_btn, null);
        // Click wiring happens in this bind call. setViw then runs with the inflated root already
        // stored.
        ButterKnife.bind(SelectPicDialog.this, view);
        setViw();
    }

    @OnClick({R.id.btn_choose_camera, R.id.btn_choose_photo, R.id.btn_cancel_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel_choose:
                // Each case dismisses before its callback, so the popup is already closed when the
                // listener acts.
                dismiss();
                onThreeSubmitListener.onCancle();
                break;
            case R.id.btn_choose_camera:
                dismiss();
                onThreeSubmitListener.takePhoto();
                break;
            case R.id.btn_choose_photo:
                dismiss();
                onThreeSubmitListener.openAlum();
                break;
        }
    }

}
