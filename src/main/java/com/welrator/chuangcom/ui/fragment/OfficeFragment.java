package com.welrator.chuangcom.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.OfficeAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.model.TabInfo;
import com.welrator.chuangcom.ui.FangKeGuanLiActivity;
import com.welrator.chuangcom.ui.YuanGongActivity;
import com.welrator.chuangcom.ui.fragment.office.ContactFragment;
import com.welrator.chuangcom.ui.structure.OrganizationStructureActivity;
import com.welrator.chuangcom.ui.fragment.office.PropertyFragment;
import com.welrator.chuangcom.ui.shop.ShopActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 办公: 各办公入口的九宫格, 下方为物业服务 (PropertyFragment); 标题栏的"联系人"页签显示通讯录(ContactFragment)
 */
public class OfficeFragment extends BaseFragment {

    @BindView(R.id.office_rv)
    RecyclerView office_rv;
    @BindView(R.id.office_tabs_rg)
    RadioGroup office_tabs_rg;
    @BindView(R.id.office_contacts_fl)
    FrameLayout office_contacts_fl;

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
        office_tabs_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                boolean contacts = checkedId == R.id.office_contacts_rb;
                getView().findViewById(R.id.office_work_ll).setVisibility(contacts ? View.GONE : View.VISIBLE);
                office_contacts_fl.setVisibility(contacts ? View.VISIBLE : View.GONE);
                if (contacts && getChildFragmentManager().findFragmentById(R.id.office_contacts_fl) == null) {
                    getChildFragmentManager().beginTransaction().add(R.id.office_contacts_fl, new ContactFragment()).commit();
                }
            }
        });
        getChildFragmentManager().beginTransaction().replace(R.id.property_fl, new PropertyFragment()).commit();
    }

    /**
     * 办公入口列表, 入口只在这里添加: tabInfos.add(new TabInfo(标题, 图标));
     */
    private void initTabs() {
        tabInfos.clear();
        tabInfos.add(new TabInfo("访客管理", R.mipmap.ic_add_people));
        tabInfos.add(new TabInfo("通讯录", R.mipmap.addressbook_photo_default));
        tabInfos.add(new TabInfo("员工管理", R.mipmap.user_b));
        tabInfos.add(new TabInfo("商城", R.mipmap.shop_class_default_image));
    }

    /**
     * 按入口标题打开对应页面
     */
    private void onTabClicked(TabInfo tabInfo) {
        switch (tabInfo.getTitle()) {
            case "访客管理":
                startActivity(new Intent(getActivity(), FangKeGuanLiActivity.class));
                break;
            case "通讯录":
                startActivity(new Intent(getActivity(), OrganizationStructureActivity.class));
                break;
            case "员工管理":
                startActivity(new Intent(getActivity(), YuanGongActivity.class));
                break;
            case "商城":
                startActivity(new Intent(getContext(), ShopActivity.class));
                break;
            default:
                break;
        }
    }
}
