/*
 * Shared base for screens. It passes each activity to ActivityTask for its lifetime, shows and
 * hides one loading dialog, swaps a content view with the rl_error placeholder for empty or failed
 * loads, and offers a countdown for code buttons. Subclasses call showDialog before a request and
 * hideDialog when it ends. They override reRreshData to reload when the retry text is tapped.
 * Their layout must contain rl_error, img_error, error_retry_tv and tv_error before either error
 * method is used.
 */
package com.welrator.chuangcom.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.util.ActivityTask;
import com.welrator.chuangcom.view.LoadingDialog;

/**
 * 所有页面的基类: 加载框, 空视图/网络异常视图, 获取验证码倒计时
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * At most one loading dialog is held; showDialog replaces it and hideDialog dismisses
     * whichever one is current.
     */
    private LoadingDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passed to ActivityTask after super.onCreate and matched by killAty in onDestroy, so the
        // activity is handed over once at each end of its lifetime.
        ActivityTask.getInstance().addAty(this);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window is not still attached when the
        // activity goes away.
        hideDialog();
        ActivityTask.getInstance().killAty(this);
        super.onDestroy();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Applies the slide-in-from-right transition to every start that goes through this
        // overload.
        overridePendingTransition(R.anim.base_push_right_in, R.anim.base_push_left_out);
    }

    public void showDialog(String loadTips) {
        // On the UI thread hideDialog runs at once, so the old dialog is dismissed before the
        // field points at the new one; a null or empty tip falls back to the default text.
        hideDialog();
        dialog = new LoadingDialog(this, TextUtils.isEmpty(loadTips) ? "加载中..." : loadTips);
        dialog.setCancelable(true);
        dialog.show();
    }

    public void hideDialog() {
        // Goes through runOnUiThread so callbacks on worker threads can call it; the null and
        // isShowing checks make repeated calls, or a call before any showDialog, do nothing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 显示空视图; isShowError为false时隐藏空视图并显示view
     */
    protected void showErrorView(View view, int imageImg, String errorText, boolean isShowError) {
        // findViewById returns null when the layout lacks these ids, and the calls below would
        // then throw.
        RelativeLayout errorView = findViewById(R.id.rl_error);
        if (isShowError) {
            ImageView imgError = findViewById(R.id.img_error);
            TextView errorRetry = findViewById(R.id.error_retry_tv);
            TextView tvError = findViewById(R.id.tv_error);
            errorView.setVisibility(View.VISIBLE);
            imgError.setImageResource(imageImg);
            // Retry is hidden in the empty state; only showNetErrorView makes it visible.
            errorRetry.setVisibility(View.GONE);
            tvError.setText(TextUtils.isEmpty(errorText) ? "暂无数据" : errorText);
            view.setVisibility(View.GONE);
        } else {
            // Hiding touches only the container and the content view; the image and text keep
            // their last values.
            errorView.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示网络请求异常视图, 点击重试调用reRreshData
     */
    protected void showNetErrorView(View view, String errorText, int imageImg) {
        RelativeLayout errorView = findViewById(R.id.rl_error);
        errorView.setVisibility(View.VISIBLE);
        ImageView imgError = findViewById(R.id.img_error);
        TextView errorRetry = findViewById(R.id.error_retry_tv);
        errorRetry.setVisibility(View.VISIBLE);
        TextView tvError = findViewById(R.id.tv_error);
        imgError.setImageResource(imageImg);
        // Unlike showErrorView, errorText is set as given, with no default for null or empty.
        tvError.setText(errorText);
        // A new listener replaces the previous one on each call, and a tap runs whatever
        // reRreshData the subclass overrides.
        errorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reRreshData();
            }
        });
        view.setVisibility(View.GONE);
    }

    /**
     * 重新加载数据, 由页面重写
     */
    protected void reRreshData() {
    }

    /**
     * 获取验证码倒计时: 计时中按钮不可点, 显示剩余秒数
     */
    public static class TimeCount extends CountDownTimer {
        /**
         * The class is static, so the timer keeps no reference to an activity, only to the button
         * it drives.
         */
        private final TextView view;

        public TimeCount(long millisInFuture, long countDownInterval, TextView view) {
            // Nothing runs until the caller calls start(); millisInFuture is the full wait and
            // countDownInterval the tick spacing.
            super(millisInFuture, countDownInterval);
            this.view = view;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on every tick, so the button stays locked for the whole countdown even if
            // something re-enabled it.
            view.setClickable(false);
            view.setEnabled(false);
            // Integer division truncates: 59999 ms left shows 59s, and a 60000 ms timer shows 60s
            // on its first tick.
            view.setText(millisUntilFinished / 1000 + "s后重新获取");
        }

        @Override
        public void onFinish() {
            // Runs once when time is up, putting the text back and making the button usable for
            // another request.
            view.setText("重新获取");
            view.setClickable(true);
            view.setEnabled(true);
        }
    }
}
