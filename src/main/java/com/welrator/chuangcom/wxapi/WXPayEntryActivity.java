/*
 * Screen that shows the amount due for one order, lets the user pick one of two payment methods
 * and starts the chosen payment. Price and order number come from either a serialized order object
 * or two string extras. The two-entry list sets payFlag. Pressing pay posts the order number to a
 * server endpoint and parses the JSON reply with Gson. For Alipay, the reply goes to an AsyncTask
 * that runs the Alipay SDK; for WeChat, it creates the shared IWXAPI and sends a PayReq. Results
 * arrive in AlipayTask.onPostExecute, or in onResp through onNewIntent for WeChat, and a success
 * opens OrderActivity and finishes this screen.
 */
package com.welrator.chuangcom.wxapi;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.welrator.calendar.utils.MyLog;
import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.PayTypeAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.CreateOrderSuccessInfo;
import com.welrator.chuangcom.model.createorder.PayResult;
import com.welrator.chuangcom.model.shop.WXpayInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.shop.order.OrderActivity;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.rv_pay_type)
    RecyclerView rv_pay_type;
    @BindView(R.id.pay_price)
    TextView pay_price;
    @BindView(R.id.confrim_pay_price)
    TextView confrim_pay_price;
    private PayTypeAdapter payTypeAdapter;
    private List<PayTypeAdapter.PayType> payTypes;
    private CreateOrderSuccessInfo orderSuccessInfo;
    /**
     * Chosen payment method: 0 for Alipay and 1 for WeChat, as assigned in getPayType. It starts
     * at 0, which matches the Alipay entry that is preselected.
     */
    private int payFlag;
    /**
     * Created on the first successful WeChat order reply and reused afterwards. While it is null,
     * WXpayTask sends nothing and onNewIntent skips handleIntent.
     */
    private IWXAPI api;
    /**
     * Order number posted to whichever payment endpoint is chosen.
     */
    private String payOrderNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_type);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_toolbar_title.setText("支付方式");

        // Two launch forms are accepted: a serialized CreateOrderSuccessInfo under "orderInfo", or
        // separate "payAmount" and "payOrderNum" strings. The object wins when present, and either
        // way the same amount fills both price views.
        orderSuccessInfo = (CreateOrderSuccessInfo) getIntent().getSerializableExtra("orderInfo");
        if (null != orderSuccessInfo) {
            pay_price.setText(orderSuccessInfo.getPrice());
            confrim_pay_price.setText(orderSuccessInfo.getPrice());
            payOrderNum = orderSuccessInfo.getOrderNum();
        } else {
            String payAmount = getIntent().getStringExtra("payAmount");
            payOrderNum = getIntent().getStringExtra("payOrderNum");
            pay_price.setText(payAmount);
            confrim_pay_price.setText(payAmount);
        }

        // Must run before the adapter is built, because payTypes is handed to the adapter
        // constructor and would otherwise still be null.
        getPayType();//获取支付方式List

        payTypeAdapter = new PayTypeAdapter(this, R.layout.pay_type_item, payTypes);
        payTypeAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.item_ll:
                        // Single selection: the tapped row is marked and every other row is
                        // cleared. For example, tapping position 1 marks WeChat, unmarks Alipay,
                        // and then sets payFlag to 1.
                        for (int i = 0; i < payTypes.size(); i++) {
                            if (i == position) {
                                payTypes.get(i).setSelected(true);
                            } else {
                                payTypes.get(i).setSelected(false);
                            }
                        }
                        payFlag = payTypes.get(position).getPayFlag();
                        // Two rows change at once, so the whole list is redrawn rather than one
                        // item.
                        payTypeAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        rv_pay_type.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_pay_type.setAdapter(payTypeAdapter);
    }


    @OnClick({R.id.img_toolbar_left, R.id.pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The toolbar back icon leads to the order list instead of just closing, matching the
            // hardware back key in onKeyDown.
            case R.id.img_toolbar_left:
                startActivity(new Intent(this, OrderActivity.class));
                finish();
                break;
            case R.id.pay:
                // Flags other than 0 and 1 do nothing; getPayType only produces these two.
                if (payFlag == 0) {
                    zfbPay(payOrderNum);
                } else if (payFlag == 1) {
                    wxPay(payOrderNum);
                }
                break;
        }
    }

    /**
     * 支付宝 控件
     */
    private void zfbPay(String orderNum) {
        // A progress dialog is shown until the server replies. Only a reply whose code is "1"
        // passes its content string to AlipayTask; any other code or a network failure hides the
        // dialog and toasts the server or error message.
        showDialog("");
        Map<String, String> map = new HashMap<>();
        map.put("orderNum", orderNum);

        OkHttpHelper.getInstance().post(WXPayEntryActivity.this, "https://203.0.113.10:9001/market_service/api/aliPay", map, new NetCallBack() {
            @Override
            public void successCallBack(String response) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                TypeToken<BaseInfo<String>> typeToken = new TypeToken<BaseInfo<String>>() {
                };
                // The raw BaseInfo type is used, so getContent must be cast. The TypeToken makes
                // Gson build the content as a String.
                BaseInfo info = gson.fromJson(response, typeToken.getType());
                if ("1".equals(info.getCode())) {
                    AlipayTask task = new AlipayTask();
                    // The Alipay SDK pay call blocks, so it runs on AsyncTask's background thread,
                    // and its result is handled back on the main thread.
                    task.execute((String) info.getContent());
                } else {
                    ToastUtils.toast(WXPayEntryActivity.this, info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String e, int statusCode) {
                hideDialog();
                ToastUtils.toast(WXPayEntryActivity.this, e);
            }
        });
    }

    private void wxPay(String orderNum) {
        // Same request pattern as zfbPay, except that a successful reply carries a WXpayInfo used
        // to build the WeChat request.
        showDialog("");
        Map<String, String> map = new HashMap<>();
        map.put("orderNum", orderNum);
        OkHttpHelper.getInstance().post(WXPayEntryActivity.this, "https://203.0.113.10:9001/market_service/api/weChatPay", map, new NetCallBack() {
            @Override
            public void successCallBack(String response) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                TypeToken<BaseInfo<WXpayInfo>> typeToken = new TypeToken<BaseInfo<WXpayInfo>>() {
                };
                BaseInfo info = gson.fromJson(response, typeToken.getType());
                if ("1".equals(info.getCode())) {
                    WXpayInfo data = (WXpayInfo) info.getContent();
                    // The IWXAPI is built once with the appId from the server and registered. The
                    // current intent is checked for a WeChat response; later payments reuse this
                    // instance and its first appId.
                    if (null == api) {
                        api = WXAPIFactory.createWXAPI(WXPayEntryActivity.this, data.getAppId(), false);
                        api.registerApp(data.getAppId());
                        api.handleIntent(getIntent(), WXPayEntryActivity.this);
                    }
                    // The dialog was already hidden above, so the WeChat request is sent without a
                    // visible progress dialog.
                    WXpayTask task = new WXpayTask();
                    task.execute((WXpayInfo) info.getContent());
                } else {
                    ToastUtils.toast(WXPayEntryActivity.this, info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String e, int statusCode) {
                hideDialog();
                ToastUtils.toast(WXPayEntryActivity.this, e);
            }
        });
    }

    /**
     * 获取支付类型数据源
     */
    private void getPayType() {
        // Order matters: index 0 is Alipay, preselected with flag 0, and index 1 is WeChat with
        // flag 1. These flags are what onViewClicked switches on.
        payTypes = new ArrayList<>();
        payTypes.add(new PayTypeAdapter.PayType(R.mipmap.zhifubao, "支付宝", true, 0));
        payTypes.add(new PayTypeAdapter.PayType(R.mipmap.weixin, "微信", false, 1));
    }


    // ------------------------------------------- 阿里支付--------------------------------------------------

    private class AlipayTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                PayTask alipay = new PayTask(WXPayEntryActivity.this);
                String result = alipay.pay(params[0], true);
                return result;
            } catch (Exception e) {
                // Any exception returns null, and that null reaches PayResult unchanged in
                // onPostExecute.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            hideDialog();
            PayResult payResult = new PayResult(result);
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "8000")) {
                ToastUtils.toast(WXPayEntryActivity.this, "支付宝支付失败");
            } else {
                if (TextUtils.equals(resultStatus, "9000")) {
                    startActivity(new Intent(WXPayEntryActivity.this, OrderActivity.class));
                    finish();
                } else {
                    ToastUtils.toast(WXPayEntryActivity.this, "支付宝支付失败");
                }
            }
        }
    }


    private class WXpayTask extends AsyncTask<WXpayInfo, Integer, Boolean> {

        @Override
        protected Boolean doInBackground(WXpayInfo... datas) {
            hideDialog();
            try {
                WXpayInfo data = datas[0];
                // Nothing is sent if the API was never created.
                if (null == api) {
                    return false;
                }
                // Every request field is copied from the server reply. The app adds none of its
                // own, so the signature stays valid only if the reply is passed through untouched.
                PayReq payReq = new PayReq();
                payReq.appId = data.getAppId();
                payReq.partnerId = data.getPartnerId();
                payReq.nonceStr = data.getNonceStr();
                payReq.packageValue = data.getPackageX();
                payReq.prepayId = data.getPrepayId();
                payReq.sign = data.getPaySign();
                payReq.timeStamp = data.getTimeStamp();
                payReq.signType = data.getSignType();

                // A true result only means the request was handed to WeChat, not that payment
                // succeeded. The outcome arrives later through onResp.
                return api.sendReq(payReq);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // The send result is only logged, and the screen stays open.
            MyLog.d("weixinzhifu==" + result);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest delivery. handleIntent then routes
        // WeChat payloads to onReq or onResp; without an api the intent is ignored.
        setIntent(intent);
        if (null != api) {
            api.handleIntent(intent, this);
        }
    }

    /**
     * Requests started by WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    /* 微信支付结果回调 */
    @Override
    public void onResp(BaseResp baseResp) {
        MyLog.d("errerCode==2");

        // Only payment responses are examined. Code 0 toasts success and opens OrderActivity, -1
        // reports an error, -2 reports cancellation, and any other code shows no toast.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int errerCode = baseResp.errCode;
            MyLog.d("errerCode==" + errerCode);
            if (errerCode == 0) {
                ToastUtils.toast(this, "支付成功");
                startActivity(new Intent(this, OrderActivity.class));
                finish();
            } else if (errerCode == -1) {
                ToastUtils.toast(this, "支付出错");
            } else if (errerCode == -2) {
                ToastUtils.toast(this, "取消支付");
            }
        }
        // Runs for every response, so the screen also closes after an error, a cancellation or a
        // non-payment response. In those cases OrderActivity is not launched.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back goes to the order list and consumes the event. Home and Menu fall through to
            // the default handling.
            case KeyEvent.KEYCODE_BACK://返回键
                startActivity(new Intent(WXPayEntryActivity.this, OrderActivity.class));
                finish();
                return true;
            case KeyEvent.KEYCODE_HOME://home键
                break;
            case KeyEvent.KEYCODE_MENU:// 菜单键
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
