/*
 * Shows the user's card, or a form to bind one, depending on the intent extras. onCreate binds the
 * views, then initView picks the layout: when isBindCard is true it fills the card panel from a
 * serialized CardInfo extra; otherwise it reveals the bind form. The bind button checks the typed
 * number, and bindCard posts it with the stored employee id. A successful reply swaps the form for
 * the card panel and opens a popup whose submit closes the screen. The report-loss link starts a
 * confirmation screen under request code 100, and onActivityResult marks the card lost when that
 * screen returns RESULT_OK.
 */
package com.welrator.chuangcom.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.calendar.utils.MyLog;
import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.dialog.BasePopupWindow;
import com.welrator.chuangcom.dialog.BindSuccessDialog;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.CardInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.structure.ConfrimGuashiActivity;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class MyPassCardActivity extends BaseActivity {

    /**
     * Fields carrying BindView stay package-visible because MyPassCardActivity_ViewBinding in the
     * same package assigns them directly; after unbind they are null again.
     */
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.edt_my_card_no)
    EditText edtMyCardNo;
    //卡号
    @BindView(R.id.tv_employee_card_no)
    TextView tv_employee_card_no;
    @BindView(R.id.employee_name)
    TextView employee_name;
    @BindView(R.id.department_name)
    TextView department_name;
    //绑卡成功显示卡的信息
    @BindView(R.id.fl_my_card)
    LinearLayout flMyCard;
    @BindView(R.id.ll_bind_pass_card)
    LinearLayout llBindPassCard;
    @BindView(R.id.parent_ll)
    LinearLayout parent_ll;
    @BindView(R.id.employee_rl)
    RelativeLayout employee_rl;
    @BindView(R.id.employee_card_guashi_buka)
    TextView guashi_buka;
    @BindView(R.id.company_tv)
    TextView company_tv;
    @BindView(R.id.view4)
    View view4;
    @BindView(R.id.card_type)
    TextView card_type;
    @BindView(R.id.employee_card_status)
    TextView employee_card_status;
    /**
     * Created on the first successful bind and reused afterwards, so every later showing uses the
     * same popup.
     */
    private BindSuccessDialog bindSuccessDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pass_card);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        tvToolbarTitle.setText("我的通行卡");

        // The extra defaults to false, so a launch without it shows the bind form;
        // MyPassCardNoBindActivity passes false explicitly.
        boolean isBindCard = getIntent().getBooleanExtra("isBindCard", false);

        if (isBindCard) {
            flMyCard.setVisibility(View.VISIBLE);
            CardInfo cardInfo = (CardInfo) getIntent().getSerializableExtra("cardInfo");
            // The card type picks the layout. A type other than these two leaves the panel visible
            // with the layout's default texts, and only the title and panel visibility are set.
            if (cardInfo.getCardType().equals("ACCESS-CARD")) {
                tvToolbarTitle.setText("我的通行卡");
                String cardStatus = cardInfo.getCardStatus();
                // Only status "1" and "2" change the label; any other value keeps the text the
                // layout provides.
                if ("1".equals(cardStatus)) {
                    employee_card_status.setText("激活成功");
                } else if ("2".equals(cardStatus)) {
                    employee_card_status.setText("未激活");
                }
                // Access cards carry no holder details. The divider, name and department are
                // hidden but keep their space (INVISIBLE), the company line is blanked, and the
                // report-loss link is removed from the layout entirely (GONE).
                view4.setVisibility(View.INVISIBLE);
                company_tv.setText("");
                employee_name.setVisibility(View.INVISIBLE);
                department_name.setVisibility(View.INVISIBLE);
                guashi_buka.setVisibility(View.GONE);
                tv_employee_card_no.setText("NO." + cardInfo.getCardOutNo());
                card_type.setText("通行卡");
            } else if (cardInfo.getCardType().equals("STAFF-CARD")) {
                tvToolbarTitle.setText("我的员工卡");
                view4.setVisibility(View.VISIBLE);
                employee_name.setVisibility(View.VISIBLE);
                department_name.setVisibility(View.VISIBLE);
                company_tv.setText("示例企业集团");
                employee_name.setText(cardInfo.getEmployeeName());
                // For department "Sales" and position "Lead" this renders "(Sales - Lead)".
                department_name.setText("(" + cardInfo.getDepartmentName() + " - " + cardInfo.getPositionName() + ")");
                tv_employee_card_no.setText("NO." + cardInfo.getCardOutNo());
                card_type.setText("员工卡");
                String cardStatus = cardInfo.getCardStatus();
                // For staff cards status "2" shows the reported-lost label rather than the
                // not-activated label used for access cards. The report-loss link appears only for
                // an active card.
                if ("1".equals(cardStatus)) {
                    employee_card_status.setText("激活成功");
                    guashi_buka.setVisibility(View.VISIBLE);
                } else if ("2".equals(cardStatus)) {
                    employee_card_status.setText("已挂失");
                    guashi_buka.setVisibility(View.GONE);
                }
            }

        } else {
            llBindPassCard.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.img_toolbar_left, R.id.btn_bind_card, R.id.employee_card_guashi_buka})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.btn_bind_card:
                // Trimming makes an input of only spaces count as empty, so it is rejected before
                // any request is sent.
                String cardNo = edtMyCardNo.getText().toString().trim();
                MyLog.d("cardNo==" + cardNo);
                if (TextUtils.isEmpty(cardNo)) {
                    ToastUtils.toast(this, "请输入卡号");
                    return;
                }
                // bindCard reads and trims the field again itself rather than receiving cardNo.
                bindCard();
                break;
            // Request code 100 must match the check in onActivityResult, or a confirmed loss would
            // never update this screen.
            case R.id.employee_card_guashi_buka:
                //挂失
                startActivityForResult(new Intent(this, ConfrimGuashiActivity.class), 100);
                break;
        }
    }

    /**
     * 通行卡和员工卡的绑定
     */
    private void bindCard() {
        // Both callbacks hide this progress dialog, so it is cleared whichever way the request
        // ends.
        showDialog("");
        HashMap<String, String> params = new HashMap<>();
        // The body carries the trimmed card number and the employee id from SharedUtils.
        params.put("cardOutNo", edtMyCardNo.getText().toString().trim());
        params.put("employeeId", SharedUtils.getId(this));
        OkHttpHelper.getInstance().post(this, "https://203.0.113.10:9001/firm_service/api/bindingCard", params, new NetCallBack() {
            @Override
            public void successCallBack(String data) {
                hideDialog();
                Log.e("绑卡", data);
                // The anonymous TypeToken subclass keeps the CardInfo type argument that erasure
                // would otherwise drop, so getContent returns a CardInfo.
                BaseInfo<CardInfo> cardInfoBaseInfo =
                        new GsonBuilder().create().fromJson(data, new TypeToken<BaseInfo<CardInfo>>() {
                        }
                                .getType());

                // Code "1" means success; any other code shows the server's message as a toast. A
                // success whose content is null only hides the dialog and leaves the screen
                // unchanged.
                if ("1".equals(cardInfoBaseInfo.getCode())) {
                    if (cardInfoBaseInfo.getContent() != null) {
                        String cardOutNo = cardInfoBaseInfo.getContent().getCardOutNo();
                        String cardStatus = cardInfoBaseInfo.getContent().getCardStatus();

                        // A newly bound card is always drawn with the access-card layout, whatever
                        // card type the reply holds.
                        llBindPassCard.setVisibility(View.GONE);
                        flMyCard.setVisibility(View.VISIBLE);

                        if ("1".equals(cardStatus)) {
                            employee_card_status.setText("激活成功");
                        } else if ("2".equals(cardStatus)) {
                            employee_card_status.setText("未激活");
                        }

                        view4.setVisibility(View.INVISIBLE);
                        company_tv.setText("");
                        employee_name.setVisibility(View.INVISIBLE);
                        department_name.setVisibility(View.INVISIBLE);
                        guashi_buka.setVisibility(View.GONE);
                        tv_employee_card_no.setText("NO." + cardOutNo);
                        card_type.setText("通行卡");
                        // The popup opens only after the panel is filled, so it sits over the
                        // finished card.
                        showBindSuccess();
                    }
                } else {
                    ToastUtils.toast(MyPassCardActivity.this, cardInfoBaseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMessage, int code) {
                hideDialog();
                ToastUtils.toast(MyPassCardActivity.this, errorMessage);
            }
        });
    }

    private void showBindSuccess() {
        if (bindSuccessDialog == null) {
            // Submitting the popup finishes this activity, which ends the bind flow.
            bindSuccessDialog = new BindSuccessDialog(this, new BasePopupWindow.onSubmitListener() {
                @Override
                public void onSubmit(String result) {
                    finish();
                }
            });
        }

        // The isShowing guard stops a second success from showing the popup again while it is
        // open. The result text is set just after it is shown.
        if (!bindSuccessDialog.isShowing()) {
            // The popup is anchored to the root layout, at bottom centre with no offset.
            bindSuccessDialog.showAtLocation(parent_ll, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            bindSuccessDialog.setResult("绑卡成功，待激活");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 100 updates the panel; any other result leaves the shown
        // status unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            employee_card_status.setText("已挂失");
            guashi_buka.setVisibility(View.GONE);
        }

    }
}
