package com.welrator.chuangcom.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.NoticeAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.NoticeInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.ActiviListActivity;
import com.welrator.chuangcom.ui.MainActivity;
import com.welrator.chuangcom.ui.NoticeDetialActivity;
import com.welrator.chuangcom.ui.NoticeListActivity;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.view.RoundImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页: 头像打开侧拉菜单, 最新活动入口, 通知公告
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.img_home_photo)
    RoundImage img_home_photo;
    @BindView(R.id.home_company_tv)
    TextView home_company_tv;
    @BindView(R.id.home_notice_rv)
    RecyclerView home_notice_rv;
    @BindView(R.id.home_notice_empty_tv)
    TextView home_notice_empty_tv;

    private List<NoticeInfo.RowsBean> rows = new ArrayList<>();
    private NoticeAdapter noticeAdapter;

    @Override
    public int initView() {
        return R.layout.fragment_home;
    }

    @Override
    public void fillView() {
        home_notice_rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        home_notice_rv.setNestedScrollingEnabled(false);
        noticeAdapter = new NoticeAdapter(getContext(), R.layout.notice_list_item, rows);
        noticeAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.getId() == R.id.item_ll) {
                    Intent intent = new Intent(getActivity(), NoticeDetialActivity.class);
                    intent.putExtra("noticeItem", (Serializable) rows.get(position));
                    startActivity(intent);
                }
            }
        });
        home_notice_rv.setAdapter(noticeAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        home_company_tv.setText(SharedUtils.getCompanyName(getContext()));
        String photoUrl = SharedUtils.getPhotoUrl(getContext());
        if (!TextUtils.isEmpty(photoUrl)) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.error(R.mipmap.addressbook_photo_default);
            requestOptions.placeholder(R.mipmap.addressbook_photo_default);
            Glide.with(this).load(photoUrl).apply(requestOptions).into(img_home_photo);
        }
        getAllMessagePages();
    }

    @OnClick({R.id.img_home_photo, R.id.home_notice_more_tv, R.id.home_activi_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_home_photo:
                ((MainActivity) getActivity()).openDrawer();
                break;
            case R.id.home_notice_more_tv:
                startActivity(new Intent(getActivity(), NoticeListActivity.class));
                break;
            case R.id.home_activi_ll:
                startActivity(new Intent(getActivity(), ActiviListActivity.class));
                break;
        }
    }

    /**
     * 通知公告第一页
     */
    private void getAllMessagePages() {
        int type = "APP".equals(SharedUtils.getUserType(getContext())) ? 1 : 2;
        String url = "http://203.0.113.10:9001/firm_service/api/getAllMessagePages?type=" + type + "&current=1&rowCount=10";
        OkHttpHelper.getInstance().get(getContext(), url, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                if (!isAdded()) {
                    return;
                }
                Gson gson = new GsonBuilder().create();
                BaseInfo<NoticeInfo> info = gson.fromJson(result, new TypeToken<BaseInfo<NoticeInfo>>() {
                }.getType());
                if ("1".equals(info.getCode())) {
                    rows.clear();
                    if (info.getContent() != null && info.getContent().getRows() != null) {
                        rows.addAll(info.getContent().getRows());
                    }
                    noticeAdapter.notifyDataSetChanged();
                    home_notice_empty_tv.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    ToastUtils.toast(getContext(), info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errMsg, int state) {
                if (isAdded()) {
                    ToastUtils.toast(getContext(), errMsg);
                }
            }
        });
    }
}
