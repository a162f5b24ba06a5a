/*
 * Shows a QR code fetched from a lock service and keeps it current. While the fragment is resumed,
 * a Timer requests new content every two minutes, and tapping the refresh text requests it at
 * once. A response with code "1" is turned into a bitmap by QrCodeUtils and shown; other codes and
 * network failures appear as toasts. onResume starts the timer and onStop cancels it, so the
 * automatic refresh runs only between those two calls.
 */
package com.welrator.chuangcom.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.calendar.utils.MyLog;
import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.QrCodeUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.WriterException;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 二维码扫描开关门页面
 */
public class ErweimaFragment extends Fragment {

    @BindView(R.id.iv_qr_code)
    ImageView qrCode;
    @BindView(R.id.tv_fresh)
    TextView tvFresh;
    private Context context;

    public static ErweimaFragment newInstance() {

        Bundle args = new Bundle();

        ErweimaFragment fragment = new ErweimaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved for genQrCode, which runs both from the timer and from the click handler.
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_erweima, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void initView() {
        // API 24 added the flags parameter; older releases use the one-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            tvFresh.setText(Html.fromHtml("点击自动<font color='#5160D9'>刷新</font>", Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvFresh.setText(Html.fromHtml("点击自动<font color='#5160D9'>刷新</font>"));
        }
    }

    private Timer timer;
    @Override
    public void onResume() {
        super.onResume();

        //开启定时器生成二维码
        if (timer!=null){
            timer.cancel();
        }
        timer=new Timer();
        MyLog.d("启动定时器");
        // The first run is due immediately (new Date()) and then repeats every 120000 ms, that is
        // 2 minutes. The TimerTask runs on the Timer's background thread, not the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                genQrCode();
            }
        },new Date(),120000);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Cancelling and nulling lets the next onResume start a fresh timer, since a cancelled
        // Timer cannot be rescheduled.
        if (timer!=null){
            timer.cancel();
            MyLog.d("关闭定时器");
            timer=null;
        }
    }

    private void genQrCode() {
        MyLog.d("更新二维码");
        // Returns without making a request if onAttach has not yet stored a context.
        if (context==null)
            return;
        OkHttpHelper.getInstance().get(context, "https://203.0.113.10:9001/access_service/api/getLockQrCode", new NetCallBack() {
            @Override
            public void successCallBack(String response) {
                Gson gson = new GsonBuilder().create();
                Type type = new TypeToken<BaseInfo<String>>() {
                }.getType();
                BaseInfo<String> info = gson.fromJson(response, type);
                // Only code "1" counts as success; its content is the text to encode.
                if ("1".equals(info.getCode())) {
                    String content = info.getContent();
                    try {
                        Bitmap bitmap1 = QrCodeUtils.createCode(context, content);
                        qrCode.setImageBitmap(bitmap1);
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.toast(context, info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String erro, int id) {
                ToastUtils.toast(context, erro);
            }
        });

    }


    @OnClick(R.id.tv_fresh)
    public void onViewClicked() {
        // Manual refresh, independent of the timer schedule.
        genQrCode();
    }

}
