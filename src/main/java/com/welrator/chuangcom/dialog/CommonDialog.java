/*
 * Shows a modal confirm box built from the dialog_common layout, with a title, optional body text
 * and cancel/confirm buttons. The constructors only store text and callbacks. The views are
 * inflated and filled in onCreate, which the platform runs the first time the dialog is shown.
 * Each button dismisses the dialog first and then calls its listener if one was given, so the
 * listener runs while the dialog is already closing.
 */
package com.welrator.chuangcom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrator.chuangcom.R;

/**
 * 描述：通用的提交dialog
 */

public class CommonDialog extends Dialog {
    Context context;
    private String dialogTitle;
    private String dialogContent;
    protected onSubmitListener onSubmit;
    protected onCancelListener onCancel;

    /**
     * Leaves dialogContent and onCancel null, so the body keeps the layout's own text and the
     * cancel button only closes the dialog.
     */
    public CommonDialog(Context context, String dialogTitle, onSubmitListener onSubmit) {
        super(context, R.style.dialog);
        this.context = context;
        this.dialogTitle = dialogTitle;
        this.onSubmit = onSubmit;
    }

    public CommonDialog(Context context, String dialogTitle, String dialogContent, onSubmitListener onSubmit, onCancelListener onCancel) {
        super(context, R.style.dialog);
        this.context = context;
        this.dialogContent = dialogContent;
        this.dialogTitle = dialogTitle;
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are built here rather than at construction, so the stored context supplies the
        // inflater.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_common, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_common_dialog_title);
        TextView tvCoentent = (TextView) view.findViewById(R.id.tv_common_dialog_content);
        tvTitle.setText(dialogTitle);
        // A null or empty dialogContent leaves the layout's default text in place instead of
        // clearing it.
        if (!TextUtils.isEmpty(dialogContent)) {
            tvCoentent.setText(dialogContent);
        }
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_common_dialog_cancel);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_common_dialog_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onCancel != null) {
                    onCancel.onCancel();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (onSubmit != null) {
                    onSubmit.onSubmit();
                }
            }
        });
        setContentView(view);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches no longer close the dialog, but this call leaves the back key alone.
        // Closing with the back key never reaches onCancel, which only the cancel button calls.
        setCanceledOnTouchOutside(false);
    }

    public interface onSubmitListener {
        void onSubmit();
    }

    public interface onCancelListener {
        void onCancel();
    }
}
