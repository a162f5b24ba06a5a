/*
 * Lists promotional activity items in a vertical RecyclerView and opens ActiviDetialActivity for
 * the tapped one. initView sets the title and layout manager, fills activiInfos with two hardcoded
 * entries, builds the adapter over that list and installs a click listener. The listener looks up
 * activiInfos by the clicked position, so the list given to the adapter and the list indexed in
 * the listener must stay the same and in the same order.
 */
package com.welrator.chuangcom.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.ActiviListAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.ActiviInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActiviListActivity extends BaseActivity{

    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.activi_rv)
    RecyclerView activi_rv;

    /**
     * Filled only by initActiviData. Both the adapter and the click handler index into this list.
     */
    private List<ActiviInfo> activiInfos = new ArrayList<>();
    private ActiviListAdapter activiAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activi_list);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.img_toolbar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
        }
    }

    public void initView(){
        tv_toolbar_title.setText("最新活动");
        activi_rv.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));

        // The entries are added before the adapter is created, so the adapter sees both rows when
        // it is first attached.
        initActiviData();
        activiAdapter = new ActiviListAdapter(this, R.layout.activi_list_item, activiInfos);
        activiAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only clicks reported from the item_ll view open the detail screen. Clicks from
                // any other view id fall to default and do nothing.
                switch (view.getId()) {
                    case R.id.item_ll:
                        Intent intent=new Intent(ActiviListActivity.this,ActiviDetialActivity.class);
                        // The cast relies on ActiviInfo being Serializable. ActiviDetialActivity
                        // reads the item back with getSerializableExtra under the same key.
                        intent.putExtra("activiItem",(Serializable) activiInfos.get(position));
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        });
        activi_rv.setAdapter(activiAdapter);
    }

    private void initActiviData(){
        // The order of these adds sets the row order, and so the position the click listener uses
        // to find each item.
        activiInfos.add(new ActiviInfo("小创需要您宝贵的意见", "您有一份奖品待领取", "亲爱的创e办公用户，为了给您提供更好的服务和体验，诚邀您抽出两分钟宝贵时间填写问卷，我们将随机向参与调研的用户发放精美的新年礼物，感谢您的参与和帮助。",
                R.drawable.diaoyan_activity_small_image, R.drawable.diaoyan_activity_big_image));

        activiInfos.add(new ActiviInfo("一站式智慧写字楼解决方案", "赋予办公空间加速器", "\u00a0创e智慧平台由示例科技公司打造，致力于为社区/写字楼/产业园区开发商及物业公司提供一站式智慧平台解决方案（软件、硬件、改造升级、采购等），通过智慧平台搭建，为中小型写字楼物业及地产公司完成转型升级，提高物业服务能力和运营能力，提升企业租户和用户满意度，最终实现降本增收。",
                R.drawable.activity_small_image, R.drawable.activity_big_image));
    }
}
