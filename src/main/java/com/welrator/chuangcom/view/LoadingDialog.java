/*
 * A loading dialog that shows a message beside a looping animated image. The message given at
 * construction is kept until onCreate inflates the layout, starts the animation and displays it.
 * Later setText calls replace the text on screen.
 */
package com.welrator.chuangcom.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrator.chuangcom.R;

public class LoadingDialog extends AlertDialog {

    Context context;

    public LoadingDialog(Context context) {

        super(context);
        this.message = " ";
        this.setCancelable(true);
        // The back key can dismiss it, but touches outside it cannot.
        this.setCanceledOnTouchOutside(false);
        this.context = context;

    }

    public LoadingDialog(Context context, int theme,
                         String strMessage) {

        super(context, theme);
        this.message = strMessage;
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        this.context = context;

    }

    public LoadingDialog(Context context, String strMessage) {

        // This constructor always uses the transparent frame window style.
        super(context, R.style.transparentFrameWindowStyle);
        this.message = strMessage;
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        this.context = context;

    }

    private TextView tips_loading_msg;
    private String message = null;

    private ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_loading);

        tips_loading_msg = (TextView) findViewById(R.id.tips_loading_msg);
        image = (ImageView) findViewById(R.id.image);
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_loading);
        image.startAnimation(anim);

        tips_loading_msg.setText(message);
    }

    /**
     * Writes straight to the message view, which is assigned only in onCreate, so call this after
     * the dialog has been created.
     */
    public void setText(String strMessage) {

        this.message = strMessage;
        tips_loading_msg.setText(message);

    }

    /**
     * Resolves a string resource id and passes the text to setText(String), which has the same
     * precondition.
     */
    public void setText(int strId) {
        String strMessage = getContext().getResources().getString(strId);
        setText(strMessage);
    }

}
