/*
 * Asks the server to carry out the card action for the current user when the confirm button is
 * tapped, then reports the outcome. onViewClicked routes the tap to unbindingStaffCardApp. That
 * method shows a loading dialog, posts an empty form through OkHttpHelper, and hides the dialog in
 * whichever callback arrives. The reply is parsed with Gson into BaseInfo<String>. Code "1" opens
 * a popup anchored to the bottom of parent_ll, while any other code or a network failure is shown
 * as a toast. Confirming the popup returns RESULT_OK to the caller and closes the screen.
 */
package com.welrator.chuangcom.ui.structure;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.dialog.BasePopupWindow;
import com.welrator.chuangcom.dialog.GuashiSuccessDialog;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class ConfrimGuashiActivity extends BaseActivity {

    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.parent_ll)
    LinearLayout parent_ll;
    /**
     * Built on the first success and then kept, so a later success reuses the same popup instead
     * of stacking a new one.
     */
    private GuashiSuccessDialog guashiSuccessDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_card_guashi);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tvToolbarTitle.setText("补办挂失");
    }

    @OnClick({R.id.img_toolbar_left, R.id.confrim_guashi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.confrim_guashi:
                unbindingStaffCardApp();
                break;
        }
    }

    /**
     * The form map stays empty, so the request carries no body fields of its own. hideDialog runs
     * first in both callbacks, so the loading dialog does not stay up after a reply.
     */
    private void unbindingStaffCardApp() {
        showDialog("");
        String url = "https://203.0.113.10:9001/firm_service/api/unbindingStaffCardApp";
        Map<String, String> mapPost = new HashMap<String, String>();
        OkHttpHelper.getInstance().post(this, url, mapPost, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                Log.e("挂失补办", result);
                Gson gson = new GsonBuilder().create();
                BaseInfo<String> tokenBaseInfo = gson.fromJson(result, new TypeToken<BaseInfo<String>>() {
                }.getType());
                // Comparing from the literal side means a null code counts as failure rather than
                // throwing. For example, a reply with code "0" shows its message as a toast.
                if ("1".equals(tokenBaseInfo.getCode())) {
                  showBindSuccess();
                }else {
                    ToastUtils.toast(ConfrimGuashiActivity.this, tokenBaseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String result, int code) {
                hideDialog();
                ToastUtils.toast(ConfrimGuashiActivity.this, result);
            }
        });
    }
    private void showBindSuccess() {
        if (guashiSuccessDialog == null) {
            guashiSuccessDialog = new GuashiSuccessDialog(ConfrimGuashiActivity.this, new BasePopupWindow.onSubmitListener() {
                @Override
                public void onSubmit(String input) {
                    guashiSuccessDialog.dismiss();
                    // The result is set before finish so the launching screen receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
        // Stops an already visible popup from being shown a second time.
        if (!guashiSuccessDialog.isShowing()) {
            guashiSuccessDialog.showAtLocation(parent_ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
