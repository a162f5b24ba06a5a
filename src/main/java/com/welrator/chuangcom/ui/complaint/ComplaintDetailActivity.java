/*
 * Shows one complaint passed in through the launching Intent, styles its status badge and turns
 * two bottom buttons into the actions allowed for the current complaint type and status. iniPic
 * reads the complaint and fills the image lists, and init then fills the text fields, so iniPic
 * must have run before init. The buttons hold no separate state: initBottomTvBg sets their text
 * and onViewClicked reads that text back to choose an action, so the labels in both places must
 * match exactly. Actions dial a number after a runtime permission check, open another screen, or
 * post to the complaint service and close this screen.
 */
package com.welrator.chuangcom.ui.complaint;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.dialog.BasePopupWindow;
import com.welrator.chuangcom.dialog.CommonConfrimDialog;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.complaint.ComplaintListItem;
import com.welrator.chuangcom.model.complaint.ComplaintStatus;
import com.welrator.chuangcom.model.repair.RepairTypeEnum;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds on SelectPicActivity, which supplies initPicRv, showDialog and hideDialog and invokes the
 * iniPic, init and getLayoutResId overrides below.
 */
public class ComplaintDetailActivity extends SelectPicActivity {
    @BindView(R.id.complaint_status_tv)
    TextView tv_complaint_status;
    @BindView(R.id.complaint_num_tv)
    TextView complaint_num_tv;
    @BindView(R.id.complaint_time_tv)
    TextView complaint_time_tv;
    @BindView(R.id.complaint_type_tv)
    TextView complaint_type_tv;
    @BindView(R.id.complaint_person_tv)
    TextView complaint_person_tv;
    @BindView(R.id.complaint_phone_tv)
    TextView complaint_phone_tv;
    @BindView(R.id.complaint_location_tv)
    TextView complaint_location_tv;
    @BindView(R.id.complaint_object_tv)
    TextView complaint_object_tv;
    @BindView(R.id.complaint_desc_tv)
    TextView complaint_desc_tv;
    @BindView(R.id.feedback_ll)
    LinearLayout feedback_ll;
    @BindView(R.id.complaint_depart_tv)
    TextView complaint_depart_tv;
    @BindView(R.id.complaint_result_tv)
    TextView complaint_result_tv;
    @BindView(R.id.next_step_left_tv)
    TextView nextStepLeft;
    @BindView(R.id.next_step_right_tv)
    TextView nextStepRight;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.complaint_pic_rv)
    RecyclerView complaint_pic_rv;
    @BindView(R.id.complaint_feedback_pic_rv)
    RecyclerView complaint_feedback_pic_rv;
    /**
     * Complaint being shown, read from the "complaintItem" extra; every later method reads it, so
     * it must be set before init runs.
     */
    private ComplaintListItem complaintItem;
    /**
     * Raw value from the "complaintType" extra; RepairTypeEnum.getValue turns it into the type
     * that picks the button set and decides whether the phone row can be tapped.
     */
    private String complaintType;
    /**
     * Read from SharedUtils in init; only its last character is checked, in initData.
     */
    private String userType;

    /**
     * Reads both Intent extras and builds up to two picture lists, one for the complaint's own
     * images and one for the feedback images. A list is bound to its RecyclerView only when it has
     * at least one entry, so a complaint without images leaves that view as the layout defines it.
     */
    @Override
    public void iniPic() {
        complaintItem = (ComplaintListItem) getIntent().getSerializableExtra("complaintItem");
        complaintType = getIntent().getStringExtra("complaintType");
        ArrayList<String> picList = getPicList(complaintItem.getImagesStr());
        if (picList.size() > 0) {
            // The third argument, 2, is passed to initPicRv unchanged for both lists.
            initPicRv(R.id.complaint_pic_rv, picList, 2);
        }
        ArrayList<String> picList1 = getPicList(complaintItem.getFeedbackImages());
        if (picList1.size() > 0) {
            initPicRv(R.id.complaint_feedback_pic_rv, picList1, 2);
        }
    }

    /**
     * Splits a comma-separated image string into a new list; null or empty input returns an empty
     * list rather than null, so callers can check size() directly.
     */
    private ArrayList<String> getPicList(String imgsStr) {
        ArrayList<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(imgsStr)) {
            return list;
        }
        // String.split drops trailing empty pieces but keeps inner ones: "a,,b" gives three
        // entries including an empty one, "a,b," gives two, and ",," gives a zero-length array,
        // which is why the length check follows.
        String[] split = imgsStr.split(",");
        if (split.length > 0) {
            for (String str : split) {
                list.add(str);
            }
        }
        return list;
    }

    /**
     * Sets the toolbar, loads the user type and then fills the screen; userType has to be read
     * before initData, because initData uses it to decide whether the phone row is clickable.
     */
    @Override
    public void init() {
        tvToolbarTitle.setText("投诉详情");
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        userType = SharedUtils.getRepairUserType(this);
        initData();
        initBottomTvBg();
    }

    /**
     * Fills every text view from complaintItem and starts the customer-service number request.
     */
    private void initData() {
        // Each known status gets its own color pair: the text uses the opaque color, and the
        // background is built from a 14dp value and the same RGB with alpha byte 0x19, a faint
        // tint. A status that matches no case leaves the badge styling from the layout and still
        // gets its text below.
        switch (ComplaintStatus.getValue(complaintItem.getStatus())) {
            case WAINT_DEAL:
                tv_complaint_status.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 14), 0x195768EA));
                tv_complaint_status.setTextColor(0xFF5768EA);
                break;
            case HANDLING:
                tv_complaint_status.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 14), 0x1937AD71));
                tv_complaint_status.setTextColor(0xFF37AD71);

                break;
            case HANDLED:
                tv_complaint_status.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 14), 0x19FDC312));
                tv_complaint_status.setTextColor(0xFFFDC312);
                break;
            case FINISHED:
                tv_complaint_status.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 14), 0x19999999));
                tv_complaint_status.setTextColor(0xFF999999);
                break;
            case CANCELED:
                tv_complaint_status.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 14), 0x19FF4948));
                tv_complaint_status.setTextColor(0xFFFF4948);

                break;
        }
        tv_complaint_status.setText(ComplaintStatus.getContent(complaintItem.getStatus()));
        complaint_num_tv.setText(complaintItem.getComplainNo());
        complaint_time_tv.setText(complaintItem.getStartDate());
        complaint_type_tv.setText(complaintItem.getCategoryName());
        complaint_person_tv.setText(complaintItem.getStartUserName());
        complaint_phone_tv.setText(complaintItem.getStartUserPhone());
        // Address and complaint object are set only when non-empty, so an empty value keeps
        // whatever placeholder text the layout gives those views.
        if (!TextUtils.isEmpty(complaintItem.getAddress())) {
            complaint_location_tv.setText(complaintItem.getAddress());
        }
        if (!TextUtils.isEmpty(complaintItem.getComplainObj())) {
            complaint_object_tv.setText(complaintItem.getComplainObj());
        }
        complaint_desc_tv.setText(complaintItem.getDesc());
        // The feedback block appears only once a processing department is present; the feedback
        // result is shown then, even if it is empty.
        if (TextUtils.isEmpty(complaintItem.getProcessingDepartment())) {
            feedback_ll.setVisibility(View.GONE);
        } else {
            feedback_ll.setVisibility(View.VISIBLE);
            complaint_depart_tv.setText(complaintItem.getProcessingDepartment());
            complaint_result_tv.setText(complaintItem.getFeedback());
        }
        // The complainant's phone becomes tappable (blue text, call icon, enabled) only when
        // userType ends with "2" and the complaint is not of the SELF_INITIATE type; otherwise the
        // icon is removed and the view is disabled, so its click handler never fires.
        if (!TextUtils.isEmpty(userType) && userType.endsWith("2") && RepairTypeEnum.getValue(complaintType) != RepairTypeEnum.SELF_INITIATE) {
            complaint_phone_tv.setTextColor(ContextCompat.getColor(this, R.color.color_5768ea));
            Drawable gua_icon_callup = getResources().getDrawable(R.mipmap.guy_icon_callup);
            // A drawable passed to setCompoundDrawables needs explicit bounds; without this line
            // it would have zero size and not be drawn.
            gua_icon_callup.setBounds(0, 0, gua_icon_callup.getMinimumWidth(), gua_icon_callup.getMinimumHeight());
            complaint_phone_tv.setCompoundDrawables(null, null, gua_icon_callup, null);
            complaint_phone_tv.setEnabled(true);
        } else {
            complaint_phone_tv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            complaint_phone_tv.setCompoundDrawables(null, null, null, null);
            complaint_phone_tv.setEnabled(false);
        }
        // Runs on every screen open so servicePhone is usually ready before a "联系客服" tap; the
        // request is asynchronous and servicePhone stays null until it succeeds.
        getCurrentMerchantPhone();
    }

    /**
     * next_step_left_tv  next_step_right_tv 针对不同角色不同状态来设置背景
     */
    private void initBottomTvBg() {
        // Type and status combinations with no case here leave both buttons as the layout defines
        // them. For example, a HANDLING-type complaint in any status other than WAINT_DEAL gets no
        // button setup.
        switch (RepairTypeEnum.getValue(complaintType)) {
            case SELF_INITIATE:
                switch (ComplaintStatus.getValue(complaintItem.getStatus())) {
                    case WAINT_DEAL:
                        nextStepLeft.setVisibility(View.INVISIBLE);
                        nextStepRight.setVisibility(View.VISIBLE);
                        setNextStepRightBg(true);
                        nextStepRight.setText("取消投诉");
                        break;
                    case HANDLING:
                        nextStepLeft.setVisibility(View.VISIBLE);
                        nextStepRight.setVisibility(View.VISIBLE);
                        setNextStepLeftBg(true);
                        setNextStepRightBg(true);
                        nextStepRight.setText("取消投诉");
                        nextStepLeft.setText("联系客服");
                        break;
                    case HANDLED:
                        nextStepLeft.setVisibility(View.VISIBLE);
                        nextStepRight.setVisibility(View.VISIBLE);
                        setNextStepLeftBg(true);
                        setNextStepRightBg(false);
                        nextStepRight.setText("确认完成");
                        nextStepLeft.setText("联系客服");
                        break;
                    case FINISHED:
                        nextStepLeft.setVisibility(View.VISIBLE);
                        nextStepRight.setVisibility(View.VISIBLE);
                        setNextStepLeftBg(true);
                        setNextStepRightBg(true);
                        nextStepRight.setText("删除订单");
                        nextStepLeft.setText("联系客服");
                        break;
                    // For a canceled complaint the roles swap: the left button deletes and the
                    // right one resubmits, and onViewClicked accepts "删除订单" from either side for
                    // this reason.
                    case CANCELED:
                        nextStepLeft.setVisibility(View.VISIBLE);
                        nextStepRight.setVisibility(View.VISIBLE);
                        setNextStepLeftBg(true);
                        setNextStepRightBg(false);
                        nextStepLeft.setText("删除订单");
                        nextStepRight.setText("再次提交");
                        break;
                }
                break;
            case HANDLING:
                switch (ComplaintStatus.getValue(complaintItem.getStatus())) {
                    case WAINT_DEAL:
                        nextStepLeft.setVisibility(View.VISIBLE);
                        nextStepRight.setVisibility(View.VISIBLE);
                        nextStepLeft.setText("联系投诉人");
                        nextStepRight.setText("去处理");
                        setNextStepLeftBg(true);
                        setNextStepRightBg(false);
                        break;
                }
                break;
            case PENDING:
                switch (ComplaintStatus.getValue(complaintItem.getStatus())) {
                    case HANDLING:
                        nextStepLeft.setVisibility(View.VISIBLE);
                        nextStepRight.setVisibility(View.VISIBLE);
                        setNextStepRightBg(false);
                        setNextStepLeftBg(true);
                        nextStepLeft.setText("联系投诉人");
                        nextStepRight.setText("处理完成");
                        break;
                    // Only the left button is made visible here, but the label is written to the
                    // right button, which is invisible.
                    case HANDLED:
                        nextStepLeft.setVisibility(View.VISIBLE);
                        nextStepRight.setVisibility(View.INVISIBLE);
                        setNextStepRightBg(true);
                        nextStepRight.setText("联系投诉人");
                        break;
                }
                break;
            case FINISHED:
                switch (ComplaintStatus.getValue(complaintItem.getStatus())) {
                    case FINISHED:
                        nextStepLeft.setVisibility(View.VISIBLE);
                        nextStepRight.setVisibility(View.INVISIBLE);
                        setNextStepRightBg(true);
                        nextStepRight.setText("联系投诉人");
                        break;
                }
                break;
        }
    }

    /**
     * ButterKnife routes the four bound views here, and the case on view id picks the handler.
     */
    @OnClick({R.id.img_toolbar_left, R.id.next_step_left_tv, R.id.next_step_right_tv, R.id.complaint_phone_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.complaint_phone_tv:
                checkCallPhonePermission(complaintItem.getStartUserPhone());
                break;
            case R.id.next_step_left_tv:
                // The action is chosen by matching the button's current text, so a label that
                // appears in no case below does nothing when tapped.
                String nextStepLeftTvStr = nextStepLeft.getText().toString();
                switch (nextStepLeftTvStr) {
                    case "联系投诉人":
                        checkCallPhonePermission(complaintItem.getStartUserPhone());
                        break;
                    case "删除订单":
                        showDeleteDialog();
                        break;
                    case "联系客服":
                        // With no service number yet, the tap only repeats the fetch; the user has
                        // to tap again after it succeeds to place the call.
                        if (TextUtils.isEmpty(servicePhone)) {
                            getCurrentMerchantPhone();
                        } else {
                            checkCallPhonePermission(servicePhone);
                        }
                        break;
                }
                break;
            case R.id.next_step_right_tv:
                String nextStepRightTvStr = nextStepRight.getText().toString();
                switch (nextStepRightTvStr) {
                    case "取消投诉":
                        showCancleDialog();
                        break;
                    case "确认完成":
                        // Opens the comment screen for the complaint id without closing this one,
                        // unlike the two cases below.
                        Intent intent = new Intent(this, ComlpaintCommentActivity.class);
                        intent.putExtra("id", complaintItem.getId());
                        startActivity(intent);
                        break;
                    case "处理完成":
                        Intent intent2 = new Intent(this, ComplaintDealResultActivity.class);
                        intent2.putExtra("taskId", complaintItem.getId());
                        startActivity(intent2);
                        // This screen is closed after the result screen opens, so going back does
                        // not return to the stale detail view.
                        finish();
                        break;
                    case "删除订单":
                        showDeleteDialog();
                        break;
                    case "再次提交":
                        Intent intent3 = new Intent(this, ComplaintFormActivity.class);
                        // Hands the whole complaint object to the form so it can be refilled;
                        // ComplaintListItem must therefore be Serializable, as iniPic's cast
                        // already requires.
                        intent3.putExtra("complaintItem", complaintItem);
                        startActivity(intent3);
                        finish();
                        break;
                    case "去处理":
                        // Claiming calls the server first; the screen only closes once the
                        // response code reports success.
                        claimComplain(complaintItem.getId());
                        break;
                }
                break;
        }
    }

    /**
     * 取消投诉
     * 参数：
     * id（投诉ID）
     */
    private void cancelComplain(String id) {
        // The server expects the complaint id under the key "id"; the loading dialog opened here
        // is hidden in both callbacks.
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        showDialog("");
        OkHttpHelper.getInstance().post(this, "https://203.0.113.1:9001/activity_service/complain/cancelComplain", map, new NetCallBack() {
            @Override
            public void successCallBack(String data) {
                hideDialog();
                // On any success callback the server message is parsed as BaseInfo<String>, shown
                // as a toast and the screen closes; the response code is not checked here, unlike
                // in claimComplain.
                BaseInfo<String> stringBaseInfo = new GsonBuilder().create().fromJson(data, new TypeToken<BaseInfo<String>>() {
                }.getType());
                ToastUtils.toast(ComplaintDetailActivity.this, stringBaseInfo.getMessage());
                finish();

            }

            @Override
            public void failedCallBack(String error, int type) {
                hideDialog();
                ToastUtils.toast(ComplaintDetailActivity.this, error);
            }
        });
    }

    /**
     * Shows a confirm dialog over the window; deleteComplain runs only when the user confirms, and
     * cancelling does nothing.
     */
    private void showDeleteDialog() {
        new CommonConfrimDialog(this, new BasePopupWindow.OnTwoSubmitListener() {
            @Override
            public void onSubmit(String value) {
                deleteComplain(complaintItem.getId());
            }

            @Override
            public void onCancle() {

            }
        })
                .setTitle("温馨提示")
                .setContent("确定要删除此订单吗？")
                .setImage(R.mipmap.repair_toast_ic)
                .setCancleTvVisibility(View.VISIBLE)
                .showAtLocation(nextStepLeft, Gravity.CENTER, 0, 0);
    }

    /**
     * Same dialog as showDeleteDialog, but confirming calls cancelComplain instead.
     */
    private void showCancleDialog() {
        new CommonConfrimDialog(this, new BasePopupWindow.OnTwoSubmitListener() {
            @Override
            public void onSubmit(String value) {
                cancelComplain(complaintItem.getId());
            }

            @Override
            public void onCancle() {

            }
        })
                .setTitle("温馨提示")
                .setContent("确定要取消此投诉吗？")
                .setImage(R.mipmap.repair_toast_ic)
                .setCancleTvVisibility(View.VISIBLE)
                .showAtLocation(nextStepLeft, Gravity.CENTER, 0, 0);
    }

    /**
     * 删除投诉
     * 参数：
     * id（投诉ID）
     */
    private void deleteComplain(String id) {
        // Same request flow as cancelComplain, sent to the delete endpoint with the id under "id".
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        showDialog("");
        OkHttpHelper.getInstance().post(this, "https://203.0.113.1:9001/activity_service/complain/deleteComplain", map, new NetCallBack() {
            @Override
            public void successCallBack(String data) {
                hideDialog();
                BaseInfo<String> stringBaseInfo = new GsonBuilder().create().fromJson(data, new TypeToken<BaseInfo<String>>() {
                }.getType());
                ToastUtils.toast(ComplaintDetailActivity.this, stringBaseInfo.getMessage());
                finish();

            }

            @Override
            public void failedCallBack(String error, int type) {
                hideDialog();
                ToastUtils.toast(ComplaintDetailActivity.this, error);
            }
        });
    }

    /**
     * 认领投诉
     */
    private void claimComplain(String id) {
        // Unlike cancel and delete, the claim endpoint takes the id under "taskId".
        Map<String, String> map = new HashMap<>();
        map.put("taskId", id);
        showDialog("");
        OkHttpHelper.getInstance().post(this, "https://203.0.113.1:9001/activity_service/complain/claimComplain", map, new NetCallBack() {
            @Override
            public void successCallBack(String data) {
                hideDialog();
                BaseInfo<String> stringBaseInfo = new GsonBuilder().create().fromJson(data, new TypeToken<BaseInfo<String>>() {
                }.getType());
                // A code of "1" closes the screen without a toast; any other code keeps the screen
                // open and shows the server message.
                if (stringBaseInfo.getCode().equals("1")) {
                    finish();
                } else {
                    ToastUtils.toast(ComplaintDetailActivity.this, stringBaseInfo.getMessage());
                }

            }

            @Override
            public void failedCallBack(String error, int type) {
                hideDialog();
                ToastUtils.toast(ComplaintDetailActivity.this, error);
            }
        });
    }


    /**
     * true gives a white 21dp background with a 1dp gray_99 border; false gives a solid
     * color_5768ea background. The left button's text color is never changed here, unlike the
     * right one.
     */
    private void setNextStepLeftBg(boolean isRound) {
        if (isRound) {
            nextStepLeft.setBackground(ShapeSelector.getInstance().getItemShape
                    (DisplayUtil.dip2px(this, 21), ContextCompat.getColor(this, R.color.white), DisplayUtil.dip2px(this, 1), ContextCompat.getColor(this, R.color.gray_99)));
        } else {
            nextStepLeft.setBackground(ShapeSelector.getInstance().getItemShape
                    (DisplayUtil.dip2px(this, 21), ContextCompat.getColor(this, R.color.color_5768ea)));

        }
    }

    /**
     * Same two backgrounds as setNextStepLeftBg, and the text color is switched too: gray_99 on
     * the bordered style, white on the solid one, so the label stays readable.
     */
    private void setNextStepRightBg(boolean isRound) {
        if (isRound) {
            nextStepRight.setBackground(ShapeSelector.getInstance().getItemShape
                    (DisplayUtil.dip2px(this, 21), ContextCompat.getColor(this, R.color.white), DisplayUtil.dip2px(this, 1), ContextCompat.getColor(this, R.color.gray_99)));
            nextStepRight.setTextColor(ContextCompat.getColor(this, R.color.gray_99));
        } else {
            nextStepRight.setBackground(ShapeSelector.getInstance().getItemShape
                    (DisplayUtil.dip2px(this, 21), ContextCompat.getColor(this, R.color.color_5768ea)));
            nextStepRight.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * 拨打电话需要的权限检测
     */
    private void checkCallPhonePermission(String telphone) {
        // Runtime permission checks apply from API 23; below that, CALL_PHONE is granted at
        // install time and the call is placed at once.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // The number is saved because the permission result arrives later in
                // onRequestPermissionsResult, which dials it from this field.
                phoneNumber = telphone;
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 200);
            } else {
                callPhone(telphone);
            }
        } else {
            callPhone(telphone);
        }
    }

    /**
     * 拨打电话
     */

    private void callPhone(String telphone) {
        // ACTION_CALL dials right away without showing the dialer, which is why CALL_PHONE has to
        // be checked first.
        Uri uri = Uri.parse("tel:" + telphone);
        Intent intent = new Intent(Intent.ACTION_CALL, uri);
        startActivity(intent);
    }

    /**
     * Number waiting for the CALL_PHONE grant; each new request overwrites it, so only the latest
     * one is dialed.
     */
    private String phoneNumber;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code has to match the 200 used in checkCallPhonePermission. If the user
        // denies the permission or the result is empty, nothing is dialed and no message is shown.
        if (requestCode == 200 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callPhone(phoneNumber);
        }
    }

    /**
     * Customer-service number filled by getCurrentMerchantPhone; it stays null until a response
     * with code "1" arrives.
     */
    private String servicePhone;
    private void getCurrentMerchantPhone(){
        // GET request with no loading dialog, so it runs unseen in the background; failures still
        // show a toast.
        OkHttpHelper.getInstance().get(this, "https://203.0.113.1:9001/auth_service/app/getCurrentMerchantPhone", new NetCallBack() {
            @Override
            public void successCallBack(String data) {
                BaseInfo<String> stringBaseInfo = new GsonBuilder().create().fromJson(data, new TypeToken<BaseInfo<String>>() {
                }.getType());
                // The number arrives in the message field of the response; with any other code
                // servicePhone is left unchanged.
                if ("1".equals(stringBaseInfo.getCode())){
                    servicePhone = stringBaseInfo.getMessage();
                }
            }

            @Override
            public void failedCallBack(String error, int type) {
                ToastUtils.toast(ComplaintDetailActivity.this, error);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_complaint_detail;
    }
}
