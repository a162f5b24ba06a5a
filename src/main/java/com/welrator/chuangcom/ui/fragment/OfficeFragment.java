package com.welrator.chuangcom.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.OfficeAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.model.TabInfo;
import com.welrator.chuangcom.ui.shop.ShopActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 办公: 各办公入口的九宫格
 */
public class OfficeFragment extends BaseFragment {

    @BindView(R.id.office_rv)
    RecyclerView office_rv;

    private List<TabInfo> tabInfos = new ArrayList<>();
    private OfficeAdapter officeAdapter;

    @Override
    public int initView() {
        return R.layout.fragment_office;
    }

    @Override
    public void fillView() {
        office_rv.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        initTabs();
        officeAdapter = new OfficeAdapter(getContext(), R.layout.item_office, tabInfos);
        officeAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onTabClicked(tabInfos.get(position));
            }
        });
        office_rv.setAdapter(officeAdapter);
    }

    /**
     * 办公入口列表, 入口只在这里添加: tabInfos.add(new TabInfo(标题, 图标));
     */
    private void initTabs() {
        tabInfos.clear();
        tabInfos.add(new TabInfo("商城", R.mipmap.shop_class_default_image));
    }

    /**
     * 按入口标题打开对应页面
     */
    private void onTabClicked(TabInfo tabInfo) {
        switch (tabInfo.getTitle()) {
            case "商城":
                startActivity(new Intent(getContext(), ShopActivity.class));
                break;
            default:
                break;
        }
    }
}
