/*
 * Lets the user pick one or more people from a server-supplied list and assign them to the task
 * named by the intent's taskId extra. onCreate binds the views and runs initView, which builds the
 * adapter over executorInfos. Only then does it start the list request, whose success callback
 * refreshes that adapter. Tapping a row flips its check flag, and updateBtnStatus rebuilds
 * executorInfosResult and the confirm label. The confirm tap joins those ids with getPollerIds and
 * posts them with bindUsersToPollingTask, which closes the screen with RESULT_OK on success.
 * Typing in the search box feeds the adapter's filter.
 */
package com.welrator.chuangcom.ui.device.task;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.ExecutorListAdapter;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.device.ExecutorInfo;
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
import java.util.List;
import java.util.Map;

public  class AddExecutortActivity extends BaseActivity {
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView tv_toolbar_right;

    @BindView(R.id.search_bg_ll)
    LinearLayout search_bg_ll;

    @BindView(R.id.edt_fangke_guanli_name)
    EditText edt_fangke_guanli_name;

    /**
     * Full list from the server; the list request refills it in place, and updateBtnStatus scans
     * all of it.
     */
    private List<ExecutorInfo> executorInfos=new ArrayList<>();


    @BindView(R.id.repair_person_rv)
    RecyclerView repair_person_rv;

    private ExecutorListAdapter adapter;

    /**
     * Checked entries, rebuilt from scratch on every row tap; getPollerIds joins their ids in this
     * order.
     */
    private List<ExecutorInfo> executorInfosResult=new ArrayList<>();

    /**
     * Read from the intent in initView and sent as the id parameter when binding; it is null if
     * the extra was not supplied.
     */
    private String  taskId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_employee_list);
        ButterKnife.bind(this);
        initView();

        // Must come after initView, because the success callback calls
        // adapter.notifyDataSetChanged and the adapter has to exist before any response arrives.
        getEquPollingGroupUsers(SharedUtils.getPollingType(this));
    }


    public void initView() {
        tvToolbarTitle.setText("员工列表");
        imgToolbarLeft.setImageResource(R.mipmap.tiltebar_ic_close);
        tv_toolbar_right.setText("确定");
        tv_toolbar_right.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 4), 0x0C000000));

        search_bg_ll.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 17), 0x0C000000));

        taskId=getIntent().getStringExtra("taskId");

        // initRv runs before initET because the text watcher's afterTextChanged calls into
        // adapter.
        initRv();
        initET();

    }

    private void initET() {
        edt_fangke_guanli_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit passes the whole current text to the adapter's filter, including an
                // empty string when the box is cleared.
                adapter.getFilter().filter(editable.toString());

            }
        });
    }

    private void initRv() {
        repair_person_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new ExecutorListAdapter(this, R.layout.executor_list_item, executorInfos);
        adapter.setOnMyItemClickListener(new ExecutorListAdapter.OnMyItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position is resolved through adapter.getItem, so the tap toggles the row shown
                // at that position. The whole list is then redrawn and the selection count
                // recomputed.
                adapter.getItem(position).setCheck(!adapter.getItem(position).isCheck());
                adapter.notifyDataSetChanged();
                updateBtnStatus();
            }

            @Override
            public void onResultData(List<ExecutorInfo> list) {
                // A null or empty result list shows the empty-data placeholder over the
                // RecyclerView; otherwise the placeholder is hidden.
                if (list!=null&&list.size()>0){
                    showErrorView(repair_person_rv, R.mipmap.no_data_empty_image, "", false);
                }else {
                    showErrorView(repair_person_rv, R.mipmap.no_data_empty_image, "", true);

                }
            }
        });
        repair_person_rv.setAdapter(adapter);
    }

    private  void updateBtnStatus(){
        // Clears and then rescans every entry of executorInfos, so the count reflects all checked
        // items in that list, not just the one just tapped.
        executorInfosResult.clear();
        for (ExecutorInfo userInfo : executorInfos) {
            if (userInfo.isCheck()) {
                executorInfosResult.add(userInfo);
            }
        }
        // With two checked entries, for example, the label becomes 确定(2) on the filled background;
        // with none it goes back to the plain label and background.
        if (executorInfosResult.size()>0){
            tv_toolbar_right.setText("确定("+executorInfosResult.size()+")");
            tv_toolbar_right.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 4), 0xFF3C49B1));
        }else {
            tv_toolbar_right.setText("确定");
            tv_toolbar_right.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 4), 0x0C000000));
        }

    }



    @OnClick({R.id.img_toolbar_left, R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;

            case R.id.tv_toolbar_right:
                // An empty id string means nothing is selected, so the user gets a prompt and no
                // request is sent.
                String  pollerIds=getPollerIds();
                if (TextUtils.isEmpty(pollerIds)){
                    ToastUtils.toast(this,"请选择执行人");
                    return;
                }
                bindUsersToPollingTask(pollerIds,taskId);
                break;
        }
    }


    /**
     * Joins ids with commas and no trailing separator. Ids 3, 7 and 9 give "3,7,9", a single id 5
     * gives "5", and an empty selection gives an empty string.
     */
    private String getPollerIds(){
        String  result="";
        if (executorInfosResult!=null&&executorInfosResult.size()>0){
            for (int i=0;i<executorInfosResult.size();i++){
                if (i==executorInfosResult.size()-1){
                    result+=executorInfosResult.get(i).getId();
                }else {
                    result+=(executorInfosResult.get(i).getId()+",");
                }

            }
        }

        return result;
    }




    /**
     * 获取巡检任务执行人员列表
     */
    private void getEquPollingGroupUsers(String pollingType) {
        // The loading dialog shown here is hidden first thing in both callbacks.
        showDialog("");
        String url = "https://203.0.113.10:9001/equ_service/api/getEquPollingGroupUsers";
        Map<String,String> params=new HashMap<>();
        params.put("pollingType",pollingType);

        OkHttpHelper.getInstance().post(this, url, params, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                BaseInfo<List<ExecutorInfo>> executorListInfo = new GsonBuilder().create().fromJson(result, new TypeToken<BaseInfo<List<ExecutorInfo>>>() {
                }.getType());
                // Only code "1" updates the list, and a null content leaves the current list
                // untouched. Code "0" shows the server message, and any other code only ends the
                // loading state.
                if ("1".equals(executorListInfo.getCode())) {
                    List<ExecutorInfo> executorInfoList = executorListInfo.getContent();
                    if (executorInfoList != null) {
                        // Refilled in place rather than reassigned, so it stays the same list
                        // object that was handed to the adapter's constructor.
                        executorInfos.clear();
                        executorInfos.addAll(executorInfoList);
                        adapter.notifyDataSetChanged();
                        if (executorInfos.size() <= 0) {
                            showErrorView(repair_person_rv, R.mipmap.no_data_empty_image, "", true);
                        } else {
                            //隐藏缺省页
                            showErrorView(repair_person_rv, R.mipmap.no_data_empty_image, "", false);
                        }
                    }
                } else if ("0".equals(executorListInfo.getCode())) {
                    ToastUtils.toast(AddExecutortActivity.this, executorListInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int errorCode) {
                hideDialog();
                ToastUtils.toast(AddExecutortActivity.this, errorMsg);
                // On a request failure, the RecyclerView area is replaced by the network error
                // view showing the error text.
                showNetErrorView(repair_person_rv, errorMsg, R.mipmap.net_error_image);
            }
        });
    }



    /**
     * 巡检任务绑定关联的用户
     */
    private void bindUsersToPollingTask(String userIds,String id) {
        showDialog("");
        String url = "https://203.0.113.10:9001/equ_service/api/bindUsersToPollingTask";
        Map<String,String> params=new HashMap<>();
        // userIds is the comma-joined string built by getPollerIds.
        params.put("userIds",userIds);
        params.put("id",id);

        OkHttpHelper.getInstance().post(this, url, params, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                BaseInfo<String> executorListInfo = new GsonBuilder().create().fromJson(result, new TypeToken<BaseInfo<String>>() {
                }.getType());
                if ("1".equals(executorListInfo.getCode())) {
                    // RESULT_OK tells the screen that started this one that the assignment
                    // succeeded. Any code other than "1" keeps this screen open and shows the
                    // server message.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.toast(AddExecutortActivity.this, executorListInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int errorCode) {
                hideDialog();
                ToastUtils.toast(AddExecutortActivity.this, errorMsg);
                showNetErrorView(repair_person_rv, errorMsg, R.mipmap.net_error_image);
            }
        });
    }

}
