/*
 * Shows a paged, searchable list of watch points loaded from a remote service and opens a detail
 * screen for a tapped row. onCreate binds the views, then initView sets up the list and the
 * pull-to-refresh layout and requests page 1 with the current search text. Pull-down, the query
 * button and reRreshData all restart at page 1, while pull-up advances currentPage and appends.
 * currentPage and watchPointsBeans are shared by the listeners, the response callbacks and
 * refreshAdapter; a failed or empty later page rolls currentPage back so the next pull-up asks for
 * that page again.
 */
package com.welrator.chuangcom.ui.device.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.adapter.WatchPointListAdapter;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.device.BaseWatchPointInfo;
import com.welrator.chuangcom.model.device.WatchPointsBean;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class KeepWatchListActivity extends BaseActivity {
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.edt_device_name)
    EditText edt_device_name;
    @BindView(R.id.search_bg_ll)
    LinearLayout search_bg_ll;
    @BindView(R.id.rv_task)
    RecyclerView rv_task;
    @BindView(R.id.refresh_task)
    SmartRefreshLayout refresh_task;
    /**
     * Backing list given to the adapter; it is changed in place and never replaced, so the adapter
     * always sees this same instance.
     */
    private List<WatchPointsBean> watchPointsBeans = new ArrayList<>();
    /**
     * 1-based number of the page most recently requested.
     */
    private int currentPage = 1;
    private WatchPointListAdapter adapter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keep_watch_list);
        // Binding has to come before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();

    }

    public void initView(){
        tvToolbarTitle.setText(getIntent().getStringExtra("title"));
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        search_bg_ll.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 21), 0xFFF6F4FA));
        initRv();
        initRefresh();
        // The first load uses page 1 and whatever text the search box holds at that moment.
        getWatchPointPage(currentPage,edt_device_name.getText().toString().trim());
    }
    private void initRefresh(){
        refresh_task.setEnableLoadMore(true);
        refresh_task.setEnableRefresh(true);
        // Lets pull-up load more fire even when the rows shown don't fill the screen.
        refresh_task.setEnableLoadMoreWhenContentNotFull(true);
        refresh_task.setFooterTriggerRate(0.1f);
        refresh_task.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request; the response handlers step it back if the page
                // fails or comes back empty.
                currentPage++;
                getWatchPointPage(currentPage,edt_device_name.getText().toString().trim());
            }
        });
        refresh_task.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Back to page 1 so refreshAdapter replaces the list instead of appending to it.
                currentPage=1;
                getWatchPointPage(currentPage,edt_device_name.getText().toString().trim());
            }
        });
    }
    private void initRv(){
        rv_task.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WatchPointListAdapter(KeepWatchListActivity.this, R.layout.keep_wacth_points_list_item, watchPointsBeans);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent(KeepWatchListActivity.this,KeepWatchPointDetailActivity.class);
                // position indexes watchPointsBeans directly, which lines up because the adapter
                // was built on this same list; the detail screen reads the bean back under the
                // "watchBean" key.
                intent.putExtra("watchBean", (Serializable)watchPointsBeans.get(position));
                startActivity(intent);
            }
        });
        rv_task.setAdapter(adapter);
    }
    @OnClick({R.id.img_toolbar_left, R.id.query_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.query_tv:
                // autoRefresh fires the refresh listener, which resets to page 1 and reads the
                // search box, so a query takes the same path as a pull-down.
                refresh_task.autoRefresh();
                break;
        }
    }
    /**
     * A nonempty page replaces the list on page 1 and is appended on later pages. A null or empty
     * page on page 1 clears the list and shows the empty view; on a later page it only steps
     * currentPage back. Example: at page 2 a pull-up makes it 3, and if page 3 has no rows
     * currentPage returns to 2 and the list stays as it was.
     */
    private void refreshAdapter(List<WatchPointsBean> list){
        if(list!=null&&list.size()>0){
            if(currentPage==1){
                watchPointsBeans.clear();
            }
            watchPointsBeans.addAll(list);
            adapter.notifyDataSetChanged();
            showErrorView(rv_task,R.mipmap.no_data_empty_image,"",false);
        }else{
            if(currentPage!=1) {
                currentPage--;
            }else{
                watchPointsBeans.clear();
                adapter.notifyDataSetChanged();
                showErrorView(rv_task,R.mipmap.no_data_empty_image,"",true);
            }
        }
    }
    /**
     * The currentPage parameter shadows the field, so the callbacks below write
     * KeepWatchListActivity.this.currentPage to change the field. Each request asks for 10 rows.
     */
    private void getWatchPointPage(int currentPage,String watchName) {
        // the search text is user input, so it is encoded before going into the query string
        try {
            // UTF-8 is a charset every Java platform must support, so the catch is not expected to
            // run; if it did, the unencoded text would be sent.
            watchName = URLEncoder.encode(watchName, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        String url = "https://203.0.113.10:9001/equ_service/api/getWatchPointPage?current="+currentPage+"&rowCount=10&watchName="+watchName;

        OkHttpHelper.getInstance().get(KeepWatchListActivity.this, url, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                // Both spinners are stopped whichever gesture started the request.
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                Gson gson = new GsonBuilder().create();
                BaseInfo<BaseWatchPointInfo> baseInfo = gson.fromJson(result, new TypeToken<BaseInfo<BaseWatchPointInfo>>() {
                }.getType());
                // Code "1" marks success; any other code undoes the page advance and shows the
                // server's message.
                if ("1".equals(baseInfo.getCode())) {
                    BaseWatchPointInfo baseWatchPointInfo = baseInfo.getContent();
                    // refreshAdapter also handles a null rows list, treating it as an empty page.
                    refreshAdapter(baseWatchPointInfo.getRows());
                }else{
                    if (KeepWatchListActivity.this.currentPage != 1) {
                        KeepWatchListActivity.this.currentPage--;
                    }
                    ToastUtils.toast(KeepWatchListActivity.this, baseInfo.getMessage());

                }
            }

            @Override
            public void failedCallBack(String errorMsg, int httpCode) {
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                // Undoes the load-more advance so retrying asks for the same page.
                if (KeepWatchListActivity.this.currentPage != 1) {
                    KeepWatchListActivity.this.currentPage--;
                }
                showNetErrorView(rv_task,errorMsg,R.mipmap.net_error_image);

            }
        });

    }

    @Override
    protected void reRreshData() {
        // Goes through the refresh listener, so this reload starts again from page 1.
        refresh_task.autoRefresh();
    }
}
