/*
 * Lists the current user's invitation records for one month in a pull-to-refresh list. The refresh
 * and load-more listeners set the shared page counter current and call getAttendanceList. Its
 * response goes through refreshAdapter, which replaces or extends infos and switches between the
 * list and the error or empty view. The toolbar month label opens a picker, and the chosen month
 * replaces start and triggers a refresh. Item clicks either dial the host, fetch a QR code for
 * VisitorCodeActivity, or open the map after a GPS check and location-permission request;
 * mPosition carries the chosen row across those callbacks.
 */
package com.welrator.chuangcom.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.adapter.VisitorAdapter;
import com.welrator.chuangcom.dialog.BasePopupWindow;
import com.welrator.chuangcom.dialog.TwoPickerView;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.VisitorInfo;
import com.welrator.chuangcom.model.VisitorPagesInfo;
import com.welrator.chuangcom.model.VisitorQrInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.MapActivity;
import com.welrator.chuangcom.ui.VisitorCodeActivity;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VisitorFragment extends Fragment {
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;
    @BindView(R.id.rv_visitor)
    RecyclerView rvVisitor;
    @BindView(R.id.refresh_visitor)
    SmartRefreshLayout refreshVisitor;
    @BindView(R.id.img_error)
    ImageView img_error;
    @BindView(R.id.tv_error)
    TextView tv_error;
    @BindView(R.id.error_retry_tv)
    TextView error_retry_tv;
    @BindView(R.id.rl_error)
    RelativeLayout rl_error;
    /**
     * A 1-based page number sent to the server. Refresh resets it to 1, load-more raises it, and a
     * failed or empty later page rolls it back.
     */
    private int current = 1;
    /**
     * Gives a year and two-digit month, the same string sent as startTime and shown in the
     * toolbar.
     */
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
    /**
     * The selected month, set to the current month in initView and replaced by the picker.
     */
    private String start;
    /**
     * The backing list shared with the adapter. It is changed in place and never reassigned after
     * initView, so the adapter keeps seeing each change.
     */
    List<VisitorInfo> infos;
    VisitorAdapter adapter;
    Context mContext;
    protected TwoPickerView pickerView;
    /**
     * Used to check whether the GPS provider is on before asking for location permission.
     */
    private LocationManager lm;
    /**
     * Kept from bind and released in onDestroyView.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_visitor, container, false);
        unbinder = ButterKnife.bind(this, view);
        lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        initView();
        // autoRefresh fires the refresh listener, which loads page 1, so it has to come after
        // initView registers that listener.
        refreshVisitor.autoRefresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // unbind nulls the view fields, and the network callbacks check refreshVisitor for
            // null to detect that the view is gone; setting unbinder to null stops a second unbind
            // from throwing.
            unbinder.unbind();
            unbinder = null;
        }
    }

    private void initView() {
        mContext = getContext();
        tvToolbarTitle.setText("邀约");

        // The toolbar starts on the current month, and this value is the filter sent with every
        // list request.
        start = df.format(new Date());
        tvToolbarRight.setText(start);
        refreshVisitor.setEnableLoadMore(true);
        refreshVisitor.setEnableRefresh(true);
        // Lets load-more trigger even when the first page does not fill the screen.
        refreshVisitor.setEnableLoadMoreWhenContentNotFull(true);
        refreshVisitor.setFooterTriggerRate(0.1f);
        refreshVisitor.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request; failedCallBack or refreshAdapter lowers it again if
                // that page fails or comes back empty.
                current++;
                getAttendanceList();
            }
        });
        refreshVisitor.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Reset to 1 so refreshAdapter clears the old rows instead of appending to them.
                current = 1;
                getAttendanceList();
            }
        });
        rvVisitor.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        infos = new ArrayList<>();
        adapter = new VisitorAdapter(getContext(), R.layout.item_my_visitor, infos);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                switch (view.getId()) {
                    case R.id.ll_visitor_address:
                        // Stored because startMap may run later, from the settings or permission
                        // callbacks, and needs the row that was tapped.
                        mPosition = pos;
                        if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            // 转到手机设置界面，用户设置GPS
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // Request code 101 returns to onActivityResult, which checks GPS again
                            // and carries on with the same flow.
                            startActivityForResult(intent, 101); // 设置完成后返回到原来的界面
                            return;
                        } else {
                            //打开了，这里动态请求权限
                            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                // Request missing location permission.
                                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
                            } else {
                                startMap();
                            }
                        }
                        break;
                    case R.id.tv_visitor_phone:
                        // ACTION_DIAL only opens the dialer with the number filled in, so no call
                        // permission is needed.
                        String phone = infos.get(pos).getIntervieweePhone();
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                        break;
                    case R.id.tv_visitor_qr:
                        // The position is passed so the response callback can attach the same row
                        // to the intent.
                        getQrCode(pos);
                        break;
                }
            }
        });
        rvVisitor.setAdapter(adapter);
    }

    private void getQrCode(int position) {
        OkHttpHelper.getInstance().get(getActivity(), "https://203.0.113.1:9001/visit_service/api/getVisitRecordQrcode?id=" + infos.get(position).getId(), new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                Gson gson = new GsonBuilder().create();
                BaseInfo<VisitorQrInfo> submitInfo = gson.fromJson(result, new TypeToken<BaseInfo<VisitorQrInfo>>() {
                }.getType());
                // On code "1", the QR string and the tapped row are both handed to
                // VisitorCodeActivity.
                if ("1".equals(submitInfo.getCode())) {
                    String qrcodeMessage = submitInfo.getContent().getQrcode();
                    Intent intent = new Intent(getContext(), VisitorCodeActivity.class);
                    // Passing VisitorInfo as an extra requires it to be Serializable or
                    // Parcelable.
                    intent.putExtra("info", infos.get(position));
                    intent.putExtra("qrcodeMessage", qrcodeMessage);
                    startActivity(intent);
                }else {
                    ToastUtils.toast(getActivity(), submitInfo.getMessage());
                }

            }

            @Override
            public void failedCallBack(String reason, int errorcode) {
                ToastUtils.toast(getActivity(), reason);
            }
        });

    }

    private void getAttendanceList() {
        String phone = SharedUtils.getPhone(getContext());
        // Asks for pages of 10 rows, filtered by the selected month and the phone read from
        // SharedUtils.
        OkHttpHelper.getInstance().get(getContext(), "https://203.0.113.1:9001/visit_service/api/getMyInvitedRecord?current=" + current + "&rowCount=10&startTime=" + start + "&visitorPhone=" + phone, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                // The response may arrive after onDestroyView has nulled the bound fields, and
                // returning here keeps the callback off the views.
                if (refreshVisitor == null) {
                    return;
                }
                // Both finish calls run whichever gesture started the request, so the refresh or
                // load-more animation ends.
                refreshVisitor.finishRefresh();
                refreshVisitor.finishLoadMore();
                Gson gson = new GsonBuilder().create();
                BaseInfo<VisitorPagesInfo> submitInfo = gson.fromJson(result, new TypeToken<BaseInfo<VisitorPagesInfo>>() {
                }.getType());
                if ("1".equals(submitInfo.getCode())) {
                    // Null content leaves the list unchanged, because refreshAdapter is skipped.
                    if (submitInfo.getContent() != null) {
                        refreshAdapter(submitInfo.getContent().getRows());
                    }
                }else {
                    ToastUtils.toast(getContext(), submitInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String reason, int errorcode) {
                // Rolls back the load-more increment so the next pull asks for the same page; page
                // 1 stays 1. For example, if page 3 fails, current goes back to 2 and the next
                // load-more asks for 3 again.
                if (current != 1) {
                    current--;
                }
                if (refreshVisitor == null) {
                    return;
                }
                refreshVisitor.finishRefresh();
                refreshVisitor.finishLoadMore();
                showNetErrorView(reason);
            }
        });
    }

    /**
     * Rows on page 1 replace the list, and rows on a later page are appended. An empty later page
     * means the end was reached, so current steps back. An empty page 1 clears the list and shows
     * the no-data view. For example, if pages 1 and 2 hold 10 rows each and page 3 is empty,
     * current drops from 3 to 2 and the 20 rows stay.
     */
    private void refreshAdapter(List<VisitorInfo> rows) {
        if (rows != null && rows.size() > 0) {
            if (current == 1) {
                infos.clear();
            }
            infos.addAll(rows);
            adapter.notifyDataSetChanged();
            // Hides any error view left over from an earlier failure.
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
     * Replaces the list with the network-error image and the failure reason. Retry calls
     * autoRefresh, which reloads page 1 through the refresh listener.
     */
    private void showNetErrorView(String msg) {
        rl_error.setVisibility(View.VISIBLE);
        img_error.setImageResource(R.mipmap.net_error_image);
        tv_error.setText(msg);
        error_retry_tv.setVisibility(View.VISIBLE);
        error_retry_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshVisitor.autoRefresh();
            }
        });
        rvVisitor.setVisibility(View.GONE);
    }

    /**
     * When isNoData is true, shows the empty image with no retry button and uses msg or the
     * default text. When false, hides the error layout and shows the list again.
     */
    private void showErrorView(boolean isNoData, String msg) {
        if (isNoData) {
            rl_error.setVisibility(View.VISIBLE);
            img_error.setImageResource(R.mipmap.no_data_empty_image);
            error_retry_tv.setVisibility(View.GONE);
            rvVisitor.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(msg)) {
                tv_error.setText(msg);
            } else {
                tv_error.setText("暂无数据");
            }

        } else {
            rl_error.setVisibility(View.GONE);
            rvVisitor.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound to the toolbar month label.
     */
    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked() {
        chooseDate();
    }

    private void chooseDate() {
        // The picker opens on the current start value. On submit the new month becomes the filter,
        // and autoRefresh reloads from page 1.
        pickerView = new TwoPickerView(getContext(), start, new BasePopupWindow.onSubmitListener() {
            @Override
            public void onSubmit(String date) {
                start = date;
                tvToolbarRight.setText(start);
                refreshVisitor.autoRefresh();
            }
        });
        pickerView.showAtLocation(rvVisitor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 is the request code used for the location permission both in the item click and in
        // onActivityResult.
        if (requestCode == 100) {
            // Only the first result, fine location, decides the outcome; a cancelled request gives
            // an empty array and falls into the denial branch.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startMap();
            } else {
                Toast.makeText(getActivity(), "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the user returns from the location settings screen; if GPS is still off,
        // nothing happens.
        if (requestCode == 101) {
            // 判断GPS是否正常启动
            if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return;
            } else {
                //打开了，这里动态请求权限
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // Request missing location permission.
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
                } else {
                    startMap();
                }
            }
        }
    }
    /**
     * Index into infos of the row whose address was tapped, set before any GPS or permission step.
     */
    private int mPosition;
    private void startMap() {
        Intent mIntent = new Intent(getActivity(), MapActivity.class);
        // The address is sent under the key adress.
        mIntent.putExtra("adress",infos.get(mPosition).getAddress());
        startActivity(mIntent);
    }
}
