/*
 * Lists the signed-in employee's visitor records page by page, filtered by a name search, a
 * year-month start date and a use status. Per record, the user can open the invitation screen,
 * revoke the record, or fetch its QR code. getVisitors builds the query from the page counter and
 * the filters, and refreshAdapter replaces the list on page 1 and appends on later pages. Refresh,
 * search, filter changes and a successful revoke all restart from page 1 through autoRefresh. The
 * QR popup can save the image after a storage permission check, or share it through the Umeng
 * share API, whose callbacks this activity receives.
 */
package com.welrator.chuangcom.ui;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.calendar.utils.MyLog;
import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.adapter.VisitorManageAdapter;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.dialog.BasePopupWindow;
import com.welrator.chuangcom.dialog.DownloadQrcodeDialog;
import com.welrator.chuangcom.dialog.RevokeVistitDialog;
import com.welrator.chuangcom.dialog.TwoPickerView;
import com.welrator.chuangcom.dialog.UseStatusDialog;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.UseStatus;
import com.welrator.chuangcom.model.VisitorInfo;
import com.welrator.chuangcom.model.VisitorPagesInfo;
import com.welrator.chuangcom.model.VisitorQrInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.TimeUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FangKeGuanLiActivity extends BaseActivity implements UMShareListener {

    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.rv_fangke_guanli)
    RecyclerView rvFangkeGuanli;
    @BindView(R.id.refresh_fangke_guanli)
    SmartRefreshLayout refreshFangkeGuanli;
    VisitorManageAdapter adapter;
    /**
     * This is the same list object the adapter was built with; it is changed in place and followed
     * by notifyDataSetChanged, so it must not be swapped for a new list.
     */
    List<VisitorInfo> infos;
    @BindView(R.id.edt_fangke_guanli_name)
    EditText edtFangkeGuanliName;
    @BindView(R.id.tv_fangke_guanli_start_date)
    TextView tv_fangke_guanli_start_date;
    @BindView(R.id.img_error)
    ImageView img_error;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.error_retry_tv)
    TextView error_retry_tv;
    @BindView(R.id.rl_error)
    RelativeLayout rl_error;
    @BindView(R.id.use_status)
    TextView use_status;

    private RevokeVistitDialog revokeVistitDialog;
    private DownloadQrcodeDialog downloadQrcodeDialog;
    private UseStatusDialog useStatusDialog;

    /**
     * The record tapped last in the list. Revoke, QR fetch, the QR dialog and copy all read it, so
     * it must be set before any of them runs.
     */
    private VisitorInfo visitorInfo;
    /**
     * One-based page index sent as current. It is raised before a load-more request and lowered
     * again when that page fails or comes back empty.
     */
    private int current = 1;
    /**
     * An empty string sends no status filter; the status dialog replaces it with the code mapped
     * from the chosen label.
     */
    private String useStatus = "";
    private String qrcodeMessage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fangke);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 each time the activity comes back to the foreground, for example after
        // returning from the invitation screen it starts.
        current = 1;
        getVisitors();
    }

    private void initView() {
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        imgToolbarRight.setImageResource(R.mipmap.ic_add_people);
        tvToolbarTitle.setText("访客管理");

        refreshFangkeGuanli.setEnableLoadMore(true);
        refreshFangkeGuanli.setEnableRefresh(true);
        // Lets a pull-up request the next page even when the rows shown do not fill the screen.
        refreshFangkeGuanli.setEnableLoadMoreWhenContentNotFull(true);
        refreshFangkeGuanli.setFooterTriggerRate(0.10f);
        refreshFangkeGuanli.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is claimed before the request; getVisitors and refreshAdapter give it
                // back if that page fails or is empty.
                current++;
                getVisitors();
            }
        });
        refreshFangkeGuanli.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                current = 1;
                getVisitors();
            }
        });

        rvFangkeGuanli.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        infos = new ArrayList<>();

        adapter = new VisitorManageAdapter(this, R.layout.item_visitor_manage, infos);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped record is stored first because the revoke dialog and getQrCode read
                // visitorInfo, not the position.
                visitorInfo = infos.get(position);
                if (view.getId() == R.id.tv_visitor_manage_go_visitor) {
                    Intent intent = new Intent(FangKeGuanLiActivity.this, VisitorInvitationActivity.class);
                    intent.putExtra("info", visitorInfo);
                    startActivity(intent);
                } else if (view.getId() == R.id.visitor_manage_chexiao) {
                    showRevokeDialog();
                } else if (view.getId() == R.id.tv_visitor_manage_get_qrcode) {
                    getQrCode();
                }
            }
        });

        rvFangkeGuanli.setAdapter(adapter);

        // The start-date filter defaults to the current year and month in yyyy-MM form;
        // getVisitors sends that text as startTime.
        tv_fangke_guanli_start_date.setText(TimeUtils.getTime("yyyy-MM", "" + System.currentTimeMillis()));
    }

    public void copy(String content) {
        // Null or empty content shows a toast and leaves the clipboard untouched.
        if (!TextUtils.isEmpty(content)) {
            // 得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 获得一个ClipData对象type、label、cliptime
            ClipData clipData = ClipData.newPlainText("Label", content);
            // 方法设置文本
            cmb.setPrimaryClip(clipData);
            ToastUtils.toast(FangKeGuanLiActivity.this, "复制成功");
        } else {
            ToastUtils.toast(FangKeGuanLiActivity.this, "未获取到二维码链接！");
        }
    }

    private void showRevokeDialog() {
        // The dialog is built once and reused. Its listener reads visitorInfo when submitted, so
        // it revokes whichever record was tapped last.
        if (revokeVistitDialog == null) {
            revokeVistitDialog = new RevokeVistitDialog(this, "是否确认撤销此邀请?", new RevokeVistitDialog.onSubmitListener() {
                @Override
                public void onSubmit(String message) {
                    revokeVisitorRecordById(visitorInfo.getId());
                }
            });
        }
        if (!revokeVistitDialog.isShowing()) {
            revokeVistitDialog.show();
        }
    }

    @OnClick({R.id.img_toolbar_left, R.id.img_toolbar_right, R.id.btn_fangke_guanli_search, R.id.tv_fangke_guanli_start_date, R.id.use_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.img_toolbar_right:
                startActivity(new Intent(FangKeGuanLiActivity.this, VisitorInvitationActivity.class));
                break;
            case R.id.btn_fangke_guanli_search:
                // autoRefresh fires the refresh listener, which resets current to 1 and calls
                // getVisitors with the edited name.
                refreshFangkeGuanli.autoRefresh();
                break;
            case R.id.tv_fangke_guanli_start_date:
                chooseDate(tv_fangke_guanli_start_date, tv_fangke_guanli_start_date.getText().toString().trim());
                break;
            case R.id.use_status:
                if (useStatusDialog == null) {
                    useStatusDialog = new UseStatusDialog(this, new BasePopupWindow.onSubmitListener() {
                        @Override
                        public void onSubmit(String status) {
                            use_status.setText(status);
                            // The dialog label is shown on screen, while the request sends the
                            // code mapped from it.
                            useStatus = UseStatus.getCode(status);
                            refreshFangkeGuanli.autoRefresh();
                        }
                    });
                }
                // The showAsDropDown overload that takes a gravity needs API 19, so on older
                // versions the status menu is not shown. The offset lifts the menu 10dp, converted
                // to pixels.
                if (!useStatusDialog.isShowing() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    useStatusDialog.showAsDropDown(use_status, 0, DisplayUtil.dip2px(this, -10.0f), Gravity.TOP);
                }
                break;
        }
    }

    /**
     * 根据员工ID获取该员工的访客记录
     */
    private void getVisitors() {
        // Only the name is URL-encoded; employee id, status and start date are appended as they
        // are.
        String name = edtFangkeGuanliName.getText().toString();
        String employeeId = SharedUtils.getId(this);
        // rowCount=10 fixes the page size, so current=3 asks for rows 21 to 30.
        String url = "https://203.0.113.10:9001/visit_service/api/getVisitorRecordByEmployeeId?current=" + current + "&param=" + Uri.encode(name) + "&rowCount=10&employeeId=" + employeeId + "&useStatus=" + useStatus + "&startTime=" + tv_fangke_guanli_start_date.getText().toString();
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String string) {
                Log.e("我的访客", string);
                hideDialog();

                // Both finish calls run whichever gesture started the request, so neither the
                // header nor the footer is left spinning.
                refreshFangkeGuanli.finishRefresh();
                refreshFangkeGuanli.finishLoadMore();

                try {
                    final BaseInfo<VisitorPagesInfo> baseInfo = new GsonBuilder().create()
                            .fromJson(string, new TypeToken<BaseInfo<VisitorPagesInfo>>() {
                            }.getType());
                    // "1" marks success; any other code toasts the server message and leaves the
                    // list as it was.
                    if ("1".equals(baseInfo.getCode())) {
                        refreshAdapter((List<VisitorInfo>) baseInfo.getContent().getRows());
                    } else {
                        ToastUtils.toast(FangKeGuanLiActivity.this, baseInfo.getMessage());
                    }
                } catch (Exception e) {
                    // Any failure while parsing or reading the content lands here, including a
                    // response with no content.
                    ToastUtils.toast(FangKeGuanLiActivity.this, "服务器异常,请稍后再试！");
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int code) {
                hideDialog();
                // A failed load-more returns the page it claimed, so 3 goes back to 2 and the next
                // pull-up retries page 3. Page 1 is never lowered.
                if (current > 1) {
                    current--;
                }
                refreshFangkeGuanli.finishRefresh();
                refreshFangkeGuanli.finishLoadMore();
                // The list is hidden behind the network error view, whose retry text restarts from
                // page 1.
                showNetErrorView(errorMsg);
            }
        });
    }

    /**
     * When isShow is true, hides the list and shows the empty-data image with msg, or the default
     * text if msg is empty. When false, shows the list again.
     */
    private void showErrorView(boolean isShow, String msg) {
        if (isShow) {
            rl_error.setVisibility(View.VISIBLE);
            img_error.setImageResource(R.mipmap.no_data_empty_image);
            // The retry text is hidden because an empty result is not a network failure.
            error_retry_tv.setVisibility(View.GONE);
            rvFangkeGuanli.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg)) {
                tv_error.setText(msg);
            } else {
                tv_error.setText("暂无数据");
            }
        } else {
            rl_error.setVisibility(View.GONE);
            rvFangkeGuanli.setVisibility(View.VISIBLE);
        }
    }

    private void showNetErrorView(String msg) {
        rl_error.setVisibility(View.VISIBLE);
        img_error.setImageResource(R.mipmap.net_error_image);
        tv_error.setText(msg);
        error_retry_tv.setVisibility(View.VISIBLE);
        // The listener is set again on every error, replacing the previous one.
        error_retry_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshFangkeGuanli.autoRefresh();
            }
        });
        rvFangkeGuanli.setVisibility(View.GONE);
    }

    private void revokeVisitorRecordById(String id) {
        // The progress dialog shown here is hidden in both callbacks.
        showDialog("");
        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        OkHttpHelper.getInstance().post(this, "https://203.0.113.10:9001/visit_service/api/revokeVisitorRecordById", param, new NetCallBack() {
            @Override
            public void successCallBack(String string) {
                hideDialog();
                Log.e("撤销访客记录", string);
                try {
                    JSONObject object = new JSONObject(string);
                    // On success the list reloads from page 1, so the revoked record's new state
                    // is shown.
                    if ("1".equals(object.getString("code"))) {
                        refreshFangkeGuanli.autoRefresh();
                    } else {
                        ToastUtils.toast(FangKeGuanLiActivity.this, object.getString("message"));
                    }
                } catch (JSONException e) {
                    // A malformed response is only logged; no toast appears and the list is
                    // unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int code) {
                hideDialog();
                ToastUtils.toast(FangKeGuanLiActivity.this, errorMsg);
            }
        });
    }

    private void getQrCode() {
        showDialog("");
        // Uses the id of the record stored by the last list tap.
        OkHttpHelper.getInstance().get(this, "https://203.0.113.10:9001/visit_service/api/getVisitRecordQrcode?id=" + visitorInfo.getId(), new NetCallBack() {
            @Override
            public void successCallBack(String string) {
                hideDialog();
                final BaseInfo<VisitorQrInfo> baseInfo = new GsonBuilder().create().fromJson(string, new TypeToken<BaseInfo<VisitorQrInfo>>() {
                }.getType());
                if ("1".equals(baseInfo.getCode())) {
                    // The QR string is kept in qrcodeMessage and also passed to the dialog.
                    qrcodeMessage = baseInfo.getContent().getQrcode();
                    showQrcodeDialog(qrcodeMessage);
                } else {
                    ToastUtils.toast(FangKeGuanLiActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int code) {
                hideDialog();
                ToastUtils.toast(FangKeGuanLiActivity.this, errorMsg);
            }
        });
    }

    private void showQrcodeDialog(String qrcodeImageMessage) {
        // The dialog is built once with the first record. Later calls refresh its pass time and
        // image through setPassTime and setQrcodeBitmap before showing it.
        if (downloadQrcodeDialog == null) {
            downloadQrcodeDialog = new DownloadQrcodeDialog(this, qrcodeImageMessage, visitorInfo, new DownloadQrcodeDialog.OnMyClickListener() {
                @Override
                public void onDownload() {
                    // Without storage permission, asks for it with request code 100;
                    // onRequestPermissionsResult starts the download once it is granted.
                    if (ActivityCompat.checkSelfPermission(FangKeGuanLiActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(FangKeGuanLiActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                100);
                    } else {
                        downloadQrcodeDialog.downloadFile();
                    }
                }

                @Override
                public void onWxShare(Bitmap bitmap) {
                    // Shares the dialog's bitmap with a text label to the WEIXIN target; results
                    // come back to this activity's share callbacks.
                    new ShareAction(FangKeGuanLiActivity.this).withText("访客邀请")
                            .withMedia(new UMImage(FangKeGuanLiActivity.this, bitmap))
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(FangKeGuanLiActivity.this)
                            .share();
                }

                @Override
                public void onQqShare(Bitmap bitmap) {
                    // Same share as above, sent to the QQ target.
                    new ShareAction(FangKeGuanLiActivity.this).withText("访客邀请")
                            .withMedia(new UMImage(FangKeGuanLiActivity.this, bitmap))
                            .setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(FangKeGuanLiActivity.this)
                            .share();
                }

                @Override
                public void onCopyLinked() {
                    // Copies the QR link stored on the record itself; copy shows a toast instead
                    // if that link is empty.
                    copy(visitorInfo.getQrCode());
                }


            });
        }
        downloadQrcodeDialog.setPassTime(visitorInfo);
        downloadQrcodeDialog.setQrcodeBitmap(qrcodeImageMessage);

        if (!downloadQrcodeDialog.isShowing()) {
            downloadQrcodeDialog.showAtLocation((View) findViewById(R.id.rv_fangke_guanli), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private void refreshAdapter(List<VisitorInfo> visitorInfos) {
        // For a non-empty page, page 1 clears the list before appending, so a refresh replaces
        // rows instead of duplicating them. For an empty page, later pages only undo the increment
        // (4 goes back to 3) and keep the rows, while page 1 clears the list and shows the empty
        // view.
        if (visitorInfos != null && visitorInfos.size() > 0) {
            if (current == 1) {
                infos.clear();
            }
            infos.addAll(visitorInfos);
            adapter.notifyDataSetChanged();
            showErrorView(false, "");
        } else {
            if (current != 1) {
                current--;
            } else {
                infos.clear();
                adapter.notifyDataSetChanged();
                showErrorView(true, "");
            }
        }
    }

    /**
     * 时间选择器
     */
    private void chooseDate(final TextView textView, String date) {
        // A new picker is made on each tap, seeded with the date text. Picking a date writes it to
        // the field and reloads from page 1.
        TwoPickerView pickerView = new TwoPickerView(this, date, new BasePopupWindow.onSubmitListener() {
            @Override
            public void onSubmit(String dateTime) {
                textView.setText(dateTime);
                refreshFangkeGuanli.autoRefresh();
            }
        });
        pickerView.showAtLocation((View) findViewById(R.id.refresh_fangke_guanli), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 100: {
                // Only the first result is checked because request 100 asks for one permission. A
                // denial toasts, a grant starts the download if the dialog exists, and an empty
                // result array does nothing.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(FangKeGuanLiActivity.this, "Permission Denied", Toast.LENGTH_SHORT).show();
                } else if (grantResults.length > 0) {
                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0]) && downloadQrcodeDialog != null) {
                        downloadQrcodeDialog.downloadFile();
                    }
                }
                return;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share API, so share flows started from this activity can
        // finish and reach the callbacks below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // The share callbacks only log, except onError, which also toasts the error message.
        MyLog.d("onStart==" + share_media.getName());
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        MyLog.d("onResult==" + share_media.getName());
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        MyLog.d("onError==" + share_media.getName() + throwable.getMessage());
        ToastUtils.toast(FangKeGuanLiActivity.this,throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        MyLog.d("onCancel==" + share_media.getName());
    }
}
