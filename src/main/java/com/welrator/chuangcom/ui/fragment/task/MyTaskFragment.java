/*
 * Shows the tasks of one status page by page from the equipment service, in a pull-to-refresh list
 * with a shared error/empty panel. The two-argument constructor stores the status sent as
 * taskStatus and the task type passed on to the detail screen. onResume and pull-to-refresh reload
 * page 1, and load-more raises the page first. A successful response goes to refreshAdapter, which
 * replaces or appends rows and toggles the empty panel. A failed request moves the page back and
 * shows the network error panel, whose retry button starts a refresh.
 */
package com.welrator.chuangcom.ui.fragment.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.InspectionTaskItemAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.device.BaseTaskInfo;
import com.welrator.chuangcom.model.device.MyTaskInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.device.task.TaskDetailActivity;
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

public class MyTaskFragment extends Fragment {
    @BindView(R.id.rv_task)
    RecyclerView rv_task;
    @BindView(R.id.refresh_task)
    SmartRefreshLayout refresh_task;
    private Context mContext;
    /**
     * The adapter is given this same list, so rows are changed in place and then announced with
     * notifyDataSetChanged.
     */
    private List<MyTaskInfo> myTaskInfos = new ArrayList<>();
    /**
     * 1-based page number. The request method's parameter of the same name shadows it, so the
     * callbacks reach it as MyTaskFragment.this.currentPage.
     */
    private int currentPage = 1;
    /**
     * Kept so the error panel's child views can be looked up after onCreateView has returned.
     */
    private View rootView;
    private InspectionTaskItemAdapter adapter;
    private String taskType;
    /**
     * Sent as taskStatus on every request.
     */
    private String ststus;


    /**
     * With this constructor both strings stay null, so the URL would carry "taskStatus=null".
     */
    public MyTaskFragment() {
    }

    public MyTaskFragment(String type, String taskType) {
        this.taskType = taskType;
        this.ststus = type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_my_task_list, container, false);
        ButterKnife.bind(this, rootView);
        mContext = getContext();
        initView();
        return rootView;
    }

    private void initView() {
        initRefresh();
        initRv();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads again from the first page, which replaces the rows loaded so far.
        currentPage = 1;
        getPollingTaskRecordPage(currentPage, ststus, 1);
    }

    private void initRefresh() {
        refresh_task.setEnableLoadMore(true);
        refresh_task.setEnableRefresh(true);
        refresh_task.setEnableLoadMoreWhenContentNotFull(true);
        // Load-more starts once the footer is pulled past a tenth of its height. Together with the
        // line above, this lets a short list still load more.
        refresh_task.setFooterTriggerRate(0.1f);
        refresh_task.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request, so the new value is the page that gets asked for.
                currentPage++;
                getPollingTaskRecordPage(currentPage, ststus, 1);
            }
        });
        refresh_task.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                getPollingTaskRecordPage(currentPage, ststus, 1);
            }
        });
    }
    private void initRv() {
        rv_task.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        adapter = new InspectionTaskItemAdapter(mContext, R.layout.item_inspection_record_list, myTaskInfos,1);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                Intent intent = new Intent(mContext, TaskDetailActivity.class);
                intent.putExtra("taskType", taskType);
                // Cast so the task can go into the Intent as a Serializable extra, together with
                // the task type this fragment was created with.
                intent.putExtra("taskItem", (Serializable) myTaskInfos.get(position));
                startActivity(intent);
            }
        });
        rv_task.setAdapter(adapter);
    }

    /**
     * 获取任务信息列表
     */
    private void getPollingTaskRecordPage(int currentPage, String taskStatus, int businessType) {
        // The page size is fixed at 10 here. For page 2 the query begins current=2&rowCount=10,
        // and pollingType is read from SharedUtils again on every request.
        String url = "https://203.0.113.10:9001/equ_service/api/getPollingTaskRecordPage?" + "current=" + currentPage + "&rowCount=10" + "&taskStatus=" + taskStatus + "&businessType=" + businessType+"&pollingType="+SharedUtils.getPollingType(mContext);
        OkHttpHelper.getInstance().get(mContext, url, new NetCallBack() {
            @Override
            public void successCallBack(String content) {
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                Gson gson = new GsonBuilder().create();
                BaseInfo<BaseTaskInfo> baseTaskInfo = gson.fromJson(content, new TypeToken<BaseInfo<BaseTaskInfo>>() {
                }.getType());
                // Only the code "1" counts as success. Otherwise the server message is shown as a
                // toast, and the list and panel stay as they were.
                if ("1".equals(baseTaskInfo.getCode())) {
                    refreshAdapter(baseTaskInfo.getContent().getRows());
                } else {
                    ToastUtils.toast(mContext, baseTaskInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMeg, int code) {
                // The qualified name is needed because the parameter currentPage hides the field.
                // For example, a failed load-more of page 3 moves the field back to 2.
                if (MyTaskFragment.this.currentPage != 1) {
                    MyTaskFragment.this.currentPage--;
                }
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                // The panel replaces the list and shows a retry button.
                showNetErrorView(rv_task, errorMeg, R.mipmap.net_error_image);
            }

        });
    }

    /**
     * 刷新
     *
     * @param taskInfoList
     */
    private void refreshAdapter(List<MyTaskInfo> taskInfoList) {
        // With rows present, page 1 replaces the list, later pages append, and the empty panel is
        // hidden again.
        if (taskInfoList != null && taskInfoList.size() > 0) {
            if (currentPage == 1) {
                myTaskInfos.clear();
            }
            myTaskInfos.addAll(taskInfoList);
            adapter.notifyDataSetChanged();
            showErrorView(rv_task, R.mipmap.no_data_empty_image, "", false);
        } else {
            // An empty later page moves the counter back, so the next load-more asks for the same
            // page. For example, if page 4 comes back empty, the counter returns to 3 and the next
            // load-more requests page 4 again.
            if (currentPage != 1) {
                --currentPage;
            } else {
                myTaskInfos.clear();
                adapter.notifyDataSetChanged();
                // Passes empty text, so the panel shows its default no-data message.
                showErrorView(rv_task, R.mipmap.no_data_empty_image, "", true);
            }
        }
    }

    /**
     * 显示空视图
     *
     * @param view
     * @param imageImg
     * @param errorText
     * @param isShowError
     */
    protected void showErrorView(View view, int imageImg, String errorText, boolean isShowError) {
        // The panel views are looked up from rootView on each call, so this only works after
        // onCreateView has set rootView.
        RelativeLayout errorView = rootView.findViewById(R.id.rl_error);
        if (isShowError) {
            ImageView img_error = rootView.findViewById(R.id.img_error);
            TextView errorRetry = rootView.findViewById(R.id.error_retry_tv);
            TextView tvError = rootView.findViewById(R.id.tv_error);
            errorView.setVisibility(View.VISIBLE);
            img_error.setImageResource(imageImg);
            // The retry button is hidden for the empty state and shown only by showNetErrorView.
            errorRetry.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorText)) {
                tvError.setText(errorText);
            } else {
                tvError.setText("暂无数据");
            }
            view.setVisibility(View.GONE);
        } else {

            // Hiding the panel and showing the list is how a successful load clears an earlier
            // empty or error state.
            errorView.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示网路请求异常视图
     *
     * @param view
     * @param errorText
     * @param imageImg
     */
    protected void showNetErrorView(View view, String errorText, int imageImg) {
        RelativeLayout errorView = rootView.findViewById(R.id.rl_error);
        errorView.setVisibility(View.VISIBLE);
        ImageView img_error = rootView.findViewById(R.id.img_error);
        TextView errorRetry = rootView.findViewById(R.id.error_retry_tv);
        errorRetry.setVisibility(View.VISIBLE);
        TextView tvError = rootView.findViewById(R.id.tv_error);
        img_error.setImageResource(imageImg);
        tvError.setText(errorText);
        // Each call sets a new listener in place of the old one, so the button never runs more
        // than one handler.
        errorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reRreshData();
            }
        });
        view.setVisibility(View.GONE);
    }

    /**
     * 刷新数据
     */
    private void reRreshData() {
        // autoRefresh fires the onRefresh listener, which resets the page to 1 and reloads the
        // list.
        refresh_task.autoRefresh();
    }
}
