/*
 * Collects a visitor's name, phone, visit date, start and end times and visit reason on one form,
 * then posts them together with the signed-in user's stored id, name and phone to a visitor-record
 * endpoint. The date, the times and the reason are chosen in popup pickers whose submit callbacks
 * write the value back into TextViews. Those TextViews are the form state: any that still contains
 * the placeholder "请选择" counts as unset. A VisitorInfo passed in the "info" extra prefills the
 * name, phone and reason. The time pickers need a date first, and each chosen time is checked
 * against the current minute and against the other time; a server code of "1" closes the screen.
 */
package com.welrator.chuangcom.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.dialog.BasePopupWindow;
import com.welrator.chuangcom.dialog.DatePickerView;
import com.welrator.chuangcom.dialog.TimePickDialog;
import com.welrator.chuangcom.dialog.VisitoReasonListDialog;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.VisitorInfo;
import com.welrator.chuangcom.model.VisitorReasonInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.TimeUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.util.Utils;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 访客
 */

public class VisitorInvitationActivity extends BaseActivity {

    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.edt_visitor_name)
    EditText edtVisitorName;
    @BindView(R.id.edt_visitor_phone)
    EditText edtVisitorPhone;
    @BindView(R.id.visitor_reason_tv)
    TextView visitorReasonTv;
    @BindView(R.id.visitor_date_tv)
    TextView visitorDateTv;
    @BindView(R.id.visitor_start_time_tv)
    TextView visitor_start_time_tv;
    @BindView(R.id.visitor_end_time_tv)
    TextView visitor_end_time_tv;
    /**
     * Prefill source read from the "info" extra; it stays null when the screen is opened without
     * one, and then the prefill is skipped.
     */
    VisitorInfo visitorInfo;
    /**
     * Created on the first tap on the reason row and reused afterwards, so it keeps working on the
     * same list across openings.
     */
    private VisitoReasonListDialog visitoReasonListDialog;
    /**
     * The reason options; the same list instance is handed to the reason dialog, so the selected
     * flag set during prefill is what the dialog receives.
     */
    private List<VisitorReasonInfo> visitorReasonInfos;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_invitation);
        // Binding must run before initView, because initView reads and writes the bound views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        tvToolbarTitle.setText("访客邀请");
        visitorInfo = (VisitorInfo) getIntent().getSerializableExtra("info");

        // The list has to exist before the prefill loop below marks the matching entry.
        initVisitorReasonList();

        if (visitorInfo != null) {
            edtVisitorName.setText(visitorInfo.getVisitorName());
            edtVisitorPhone.setText(visitorInfo.getVisitorPhone());

            visitorReasonTv.setText(visitorInfo.getVisitReason());
            // Matching uses exact string equality, so a stored reason that is not one of the three
            // fixed options is still shown as text but leaves every option unselected.
            for (VisitorReasonInfo reason : visitorReasonInfos) {
                if (reason.getReason().equals(visitorInfo.getVisitReason())) {
                    reason.setSelected(true);
                }
            }
        }
        // The colour follows the text: gray while the placeholder is still showing, dark once a
        // real reason is present.
        if (visitorReasonTv.getText().toString().contains("请选择")) {
            visitorReasonTv.setTextColor(ContextCompat.getColor(this, R.color.gray_99));
        } else {
            visitorReasonTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        }
    }

    /**
     * One handler serves all six clickable ids; the binding class forwards each click here.
     */
    @OnClick({R.id.img_toolbar_left, R.id.visitor_date_ll, R.id.btn_visit, R.id.visitor_start_time_tv, R.id.visitor_end_time_tv, R.id.visitor_reason_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.visitor_end_time_tv:
                Utils.hideSoftKeyBoard(this, visitorDateTv);
                // Flag 2 picks the end-time branch in chooseTime; any flag other than 1 is treated
                // as the end time.
                chooseTime(visitor_end_time_tv, 2);
                break;
            case R.id.visitor_start_time_tv:
                Utils.hideSoftKeyBoard(this, visitorDateTv);
                chooseTime(visitor_start_time_tv, 1);
                break;
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.visitor_date_ll:
                Utils.hideSoftKeyBoard(this, visitorDateTv);
                chooseDate(visitorDateTv);
                break;
            case R.id.btn_visit:
                // Checks run in the order name, phone, date, times, reason; the first failure
                // shows a toast and returns without sending. Name and phone are only checked for
                // being empty after trimming.
                String name = edtVisitorName.getText().toString().trim();
                String phone = edtVisitorPhone.getText().toString().trim();
                String reason = visitorReasonTv.getText().toString().trim();
                String date = visitorDateTv.getText().toString().trim();
                String startTime = visitor_start_time_tv.getText().toString().trim();
                String endTime = visitor_end_time_tv.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.toast(this, "请输入访客姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.toast(this, "请输入访客电话");
                    return;
                }
                if (date.contains("请选择")) {
                    ToastUtils.toast(this, "请选择邀访日期");
                    return;
                }

                if (startTime.contains("请选择") || endTime.contains("请选择")) {
                    ToastUtils.toast(this, "请选择邀访时间");
                    return;
                }
                if (reason.contains("请选择")) {
                    ToastUtils.toast(this, "请选择邀访事由");
                    return;
                }
                // Date and time are joined with one space, the same shape chooseTime parses with
                // the pattern yyyy-MM-dd HH:mm; for example, date D and start 09:30 become "D
                // 09:30".
                addVisitor(name, phone, date + " " + startTime,
                        date + " " + endTime, reason);
                break;
            case R.id.visitor_reason_ll:
                Utils.hideSoftKeyBoard(this, visitorDateTv);
                showVisitorReasonDialog();
                break;
        }
    }

    /**
     * Builds a fresh list of three fixed reasons, each starting unselected.
     */
    private void initVisitorReasonList() {
        visitorReasonInfos = new ArrayList<>();
        visitorReasonInfos.add(new VisitorReasonInfo("面试", false));
        visitorReasonInfos.add(new VisitorReasonInfo("商务", false));
        visitorReasonInfos.add(new VisitorReasonInfo("其他", false));

    }

    /**
     * The picker is seeded with the field's current text, which may be the placeholder. On submit,
     * the returned string is written as it is and switches the field to the dark colour. The popup
     * is anchored at the bottom of the form's root layout.
     */
    private void chooseDate(final TextView tv) {
        DatePickerView pickerView = new DatePickerView(this, new BasePopupWindow.onSubmitListener() {
            @Override
            public void onSubmit(String str) {
                tv.setText(str);
                tv.setTextColor(ContextCompat.getColor(VisitorInvitationActivity.this, R.color.color_333333));

            }
        }, tv.getText().toString(), true);
        pickerView.showAtLocation((View) findViewById(R.id.add_visitor_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Refuses to open until a date is chosen. It seeds the picker from the field's own time on the
     * chosen date, or from the current clock when the field is unset, with calcTimes turning that
     * string into the int array the dialog takes. A chosen time is then checked in the callback,
     * and it is only written to the field if no check returns early.
     */
    private void chooseTime(TextView tv, final int flag) {
        String date = visitorDateTv.getText().toString();
        if (TextUtils.isEmpty(date) || date.contains("请选择")) {
            ToastUtils.toast(this, "请选择邀访日期");
            return;
        }
        String oldTimeStr;

        if (!TextUtils.isEmpty(tv.getText().toString()) && !tv.getText().toString().contains("请选择")) {
            oldTimeStr = date + " " + tv.getText().toString();
        } else {
            // TimeUtils.getTime takes the epoch milliseconds as a string, so the clock value is
            // concatenated onto an empty string.
            String reqTime = "" + System.currentTimeMillis();
            oldTimeStr = TimeUtils.getTime("yyyy-MM-dd HH:mm", reqTime);
        }
        int[] oldTimes = TimeUtils.calcTimes(oldTimeStr);
        final TimePickDialog timePickDialog = new TimePickDialog(this, oldTimes, new BasePopupWindow.onSubmitListener() {
            @Override
            public void onSubmit(String str) {
                // Dots are normalised to dashes, and only the part after the first space is kept
                // as the time. The date field stays the only source of the date, so the picker's
                // string must contain a space.
                str = str.replaceAll("\\.", "-");
                String[] timeArray = str.split(" ");
                str = timeArray[1];
                String time = str;

                if (flag == 1) {
                    if (!visitor_end_time_tv.getText().toString().contains("请选择")) {
                        long timeExamine = TimeUtils.getMilliSecond("yyyy-MM-dd HH:mm", date + " " + str);
                        // The current time is formatted to minutes and then parsed back, so it is
                        // rounded down to the minute; a start equal to the current minute passes
                        // the check below.
                        long timeCurrent = TimeUtils.getMilliSecond("yyyy-MM-dd HH:mm", TimeUtils.getTime("yyyy-MM-dd HH:mm", "" + System.currentTimeMillis()));
                        long timIn = TimeUtils.getMilliSecond("yyyy-MM-dd HH:mm", date + " " + visitor_end_time_tv.getText().toString());

                        // Example: end is 10:00 and the user picks a start of 11:00 that is later
                        // than now. This branch skips the first check, fires the second, shows a
                        // toast and resets the end to the placeholder, and the start still becomes
                        // 11:00.
                        if (timeExamine < timeCurrent) {
                            ToastUtils.toast(VisitorInvitationActivity.this, "开始时间不能早于当前时间");
                            return;
                        } else if (timeExamine > timIn) {
                            ToastUtils.toast(VisitorInvitationActivity.this, "开始时间不能晚于结束时间");
                            // Instead of rejecting the new start, the conflicting end is cleared,
                            // so the user has to pick it again; execution then falls through to
                            // store the new start.
                            visitor_end_time_tv.setText("请选择");
                            visitor_end_time_tv.setTextColor(ContextCompat.getColor(VisitorInvitationActivity.this,R.color.gray_99));
                        }
                    } else {
                        // With no end chosen yet, the only rule for the start is that it must not
                        // be before the current minute.
                        long timeExamine = TimeUtils.getMilliSecond("yyyy-MM-dd HH:mm", date + " " + str);
                        long timeCurrent = TimeUtils.getMilliSecond("yyyy-MM-dd HH:mm", TimeUtils.getTime("yyyy-MM-dd HH:mm", "" + System.currentTimeMillis()));

                        if (timeExamine < timeCurrent) {
                            ToastUtils.toast(VisitorInvitationActivity.this, "开始时间不能早于当前时间");
                            return;
                        }
                    }


                } else {
                    // Mirrors the start branch: the end must not be before the current minute, and
                    // an end earlier than a set start clears the start instead of being rejected.
                    if (!visitor_start_time_tv.getText().toString().contains("请选择")) {
                        long timeExamine = TimeUtils.getMilliSecond("yyyy-MM-dd HH:mm", date + " " + str);
                        long timeCurrent = TimeUtils.getMilliSecond("yyyy-MM-dd HH:mm", TimeUtils.getTime("yyyy-MM-dd HH:mm", "" + System.currentTimeMillis()));
                        long timIn = TimeUtils.getMilliSecond("yyyy-MM-dd HH:mm", date + " " + visitor_start_time_tv.getText().toString());

                        if (timeExamine < timeCurrent) {
                            ToastUtils.toast(VisitorInvitationActivity.this, "结束时间不能早于当前时间");
                            return;
                        } else if (timeExamine < timIn) {
                            ToastUtils.toast(VisitorInvitationActivity.this, "结束时间不能早于开始时间");
                            visitor_start_time_tv.setText("请选择");
                            visitor_start_time_tv.setTextColor(ContextCompat.getColor(VisitorInvitationActivity.this,R.color.gray_99));
                        }
                    } else {
                        long timeExamine = TimeUtils.getMilliSecond("yyyy-MM-dd HH:mm", date + " " + str);
                        long timeCurrent = TimeUtils.getMilliSecond("yyyy-MM-dd HH:mm", TimeUtils.getTime("yyyy-MM-dd HH:mm", "" + System.currentTimeMillis()));

                        if (timeExamine < timeCurrent) {
                            ToastUtils.toast(VisitorInvitationActivity.this, "结束时间不能早于当前时间");
                            return;
                        }
                    }

                }
                // Reached only when no check returned early; the trimmed "HH:mm" part is stored,
                // not the whole picker string.
                tv.setText(time);
                tv.setTextColor(ContextCompat.getColor(VisitorInvitationActivity.this, R.color.color_333333));
            }
        }, 1);
        timePickDialog.showAtLocation((View) findViewById(R.id.add_visitor_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Both employeeId and interviewEmployeeId carry the current user's stored id, and the
     * interviewee name and phone are the user's own. Only the visitor fields and the times come
     * from the form, and the times arrive already joined with the date.
     */
    private void addVisitor(final String name, final String phone, final String startTime, final String endTime, final String reason) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("employeeId", SharedUtils.getId(VisitorInvitationActivity.this));
        paramsMap.put("interviewEmployeeId", SharedUtils.getId(VisitorInvitationActivity.this));
        paramsMap.put("intervieweeName", SharedUtils.getName(VisitorInvitationActivity.this));
        paramsMap.put("intervieweePhone", SharedUtils.getPhone(VisitorInvitationActivity.this));
        paramsMap.put("startTime", startTime);
        paramsMap.put("endTime", endTime);
        paramsMap.put("visitReason", reason);
        paramsMap.put("visitorName", name);
        paramsMap.put("visitorPhone", phone);
        OkHttpHelper.getInstance().post(this, "https://203.0.113.10:9001/visit_service/api/addVisitorRecord", paramsMap, new NetCallBack() {
            @Override
            public void successCallBack(String response) {
                Log.e("切换", response);
                // hideDialog is called before the body is parsed, and the body is read as a
                // BaseInfo wrapping a String payload.
                hideDialog();
                BaseInfo<String> res = new GsonBuilder().create().fromJson(response, new TypeToken<BaseInfo<String>>() {
                }.getType());
                // The constant is compared on the left, so a null code takes the error branch
                // rather than throwing. Success shows a toast and closes the screen; any other
                // code shows the server's message.
                if ("1".equals(res.getCode())) {
                    ToastUtils.toast(VisitorInvitationActivity.this, "邀请成功");
                    finish();
                } else {
                    ToastUtils.toast(VisitorInvitationActivity.this, res.getMessage());
                }
            }

            @Override
            public void failedCallBack(String req, int tag) {
                // On failure, the text passed by the network layer is shown as the toast message
                // as it stands.
                ToastUtils.toast(VisitorInvitationActivity.this, req);
            }
        });
    }

    /**
     * The confirm callback copies the chosen reason into the form and darkens it. A tap while the
     * dialog is already visible does nothing, and the dialog is centred over the form's root
     * layout.
     */
    private void showVisitorReasonDialog() {
        if (visitoReasonListDialog == null) {
            visitoReasonListDialog = new VisitoReasonListDialog(this, visitorReasonInfos, new VisitoReasonListDialog.onMySubmitListener() {
                @Override
                public void onConfrim(String str) {
                    visitorReasonTv.setText(str);
                    visitorReasonTv.setTextColor(ContextCompat.getColor(VisitorInvitationActivity.this, R.color.color_333333));

                }
            });
        }
        if (!visitoReasonListDialog.isShowing()) {
            visitoReasonListDialog.showAtLocation((View) findViewById(R.id.add_visitor_ll), Gravity.CENTER, 0, 0);
        }

    }
}
