/*
 * Shows a paged list of notices fetched from the server, with pull-to-refresh and pull-up
 * load-more. The field current holds the page number. Refresh and onResume reset it to 1,
 * load-more increments it, and getAllMessagePages sends it with the request. After an empty or
 * failed later page, it is stepped back so the next pull asks for the same page again. Page 1
 * results replace rows, later pages are appended, and the adapter is told to redraw after each
 * change.
 */
package com.welrator.chuangcom.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.NoticeListAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.NoticeInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NoticeListActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.notic_rv)
    RecyclerView notic_rv;
    @BindView(R.id.refresh_notice)
    SmartRefreshLayout refresh_notice;
    /**
     * Built over rows. The response handler changes rows in place and then calls
     * notifyDataSetChanged.
     */
    private NoticeListAdapter noticeAdapter;
    /**
     * Loaded notices in display order. The item click handler indexes this list with the adapter
     * position.
     */
    private List<NoticeInfo.RowsBean> rows=new ArrayList<>();
    /**
     * 1-based page number sent as current. Each request asks for 10 rows.
     */
    private int current=1;
    /**
     * Sent as type: 1 when the saved user type is "APP", otherwise 2.
     */
    private int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        tv_toolbar_title.setText("通知公告");
        notic_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        noticeAdapter=new NoticeListAdapter(this, R.layout.notice_list_item,rows);
        noticeAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Only clicks whose view id is item_ll open the detail screen.
                if (v.getId()==R.id.item_ll){
                    Intent intent=new Intent(NoticeListActivity.this, NoticeDetialActivity.class);
                    // The cast needs the row object to be Serializable at runtime, or it throws
                    // ClassCastException.
                    intent.putExtra("noticeItem",(Serializable)rows.get(position));
                    startActivity(intent);
                }
            }
        });
        notic_rv.setAdapter(noticeAdapter);
        initRefreshLayout();
        // type is set here during onCreate, which runs before onResume issues the first request,
        // so every request carries 1 or 2.
        if ("APP".equals(SharedUtils.getUserType(this))){
            type=1;
        }else {
            type=2;
        }

    }
    private void initRefreshLayout() {
        refresh_notice.setEnableLoadMore(true);
        refresh_notice.setEnableRefresh(true);
        // Load-more can fire even when the list doesn't fill the screen, so a short first page can
        // still be pulled for more.
        refresh_notice.setEnableLoadMoreWhenContentNotFull(true);
        refresh_notice.setFooterTriggerRate(0.1f);
        refresh_notice.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before fetching. The response handler rolls it back if that page comes
                // back empty or fails.
                current ++;
                getAllMessagePages(type);

            }
        });
        refresh_notice.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                current =1;
                getAllMessagePages(type);

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a notice: read again from the first page, which replaces the rows loaded so far
        current = 1;
        getAllMessagePages(type);
    }
    private void getAllMessagePages(int type){
        String URL= "https://203.0.113.1:9001/firm_service/api/getAllMessagePages?type="+type+"&current="+current+"&rowCount=10";
        OkHttpHelper.getInstance().get(this, URL, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                // Both indicators are stopped because this one handler serves refresh, load-more
                // and the onResume load.
                refresh_notice.finishRefresh();
                refresh_notice.finishLoadMore();
                GsonBuilder builder = new GsonBuilder();
                Gson gson = builder.create();
                BaseInfo<NoticeInfo> info=gson.fromJson(result,new TypeToken<BaseInfo<NoticeInfo>>(){}.getType());
                // Code "1" marks success. Any other code shows the server's message instead.
                if ("1".equals(info.getCode())){
                    if (info.getContent().getRows()!=null&&info.getContent().getRows().size()>0){
                        // For example, a refresh with current == 1 clears the old list before
                        // adding the new rows, while page 3 is just appended.
                        if (current==1){
                            rows.clear();
                        }
                        rows.addAll(info.getContent().getRows());
                        noticeAdapter.notifyDataSetChanged();
                    }else {
                        if (current==1){
                            rows.clear();
                            noticeAdapter.notifyDataSetChanged();
                        }else {
                            // No more rows: the increment is undone, e.g. current 4 goes back to
                            // 3, so the next load-more asks for page 4 again.
                            current--;
                        }
                    }
                }else {
                    // The guard keeps current at 1 or more.
                    if (current>1){
                        current--;
                    }
                    ToastUtils.toast(NoticeListActivity.this, info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int errorCode) {
                refresh_notice.finishRefresh();
                refresh_notice.finishLoadMore();
                // Same rollback as an empty page, so a failed load-more is retried with the same
                // page number.
                if (current>1){
                    current--;
                }
                ToastUtils.toast(NoticeListActivity.this, errorMsg);
            }
        });
    }


    @OnClick({R.id.img_toolbar_left})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.img_toolbar_left) {
            finish();
        }
    }
}
