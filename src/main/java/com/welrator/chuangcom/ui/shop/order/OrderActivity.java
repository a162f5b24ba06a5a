/*
 * Hosts the shop order screen as five tabs: all, awaiting payment, awaiting shipment, awaiting
 * receipt and after-sale. Each tab is backed by its own fragment in R.id.fl_main. A tab's fragment
 * is created and added the first time that tab is selected, and from then on it is only hidden or
 * shown, so it keeps its state while another tab is visible. Every switch runs hideFragments and
 * then an add or show in one transaction. At start, showFristFragment first picks up fragments the
 * FragmentManager already holds, so that restored instances are reused, and then shows the
 * all-orders fragment.
 */
package com.welrator.chuangcom.ui.shop.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.ui.fragment.order.AfterSaleOrderFragment;
import com.welrator.chuangcom.ui.fragment.order.AllOrderFragment;
import com.welrator.chuangcom.ui.fragment.order.PayingOrderFragment;
import com.welrator.chuangcom.ui.fragment.order.SendedOrderFragment;
import com.welrator.chuangcom.ui.fragment.order.SendingOrderFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * 商城订单管理
 */
public class OrderActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    /**
     * Set in onCreate before initView runs, because both the tab listener and showFristFragment
     * use it.
     */
    private FragmentManager fragmentManager; // fragment管理
    /**
     * Each fragment field stays null until its tab is first selected or until showFristFragment
     * finds a restored instance. hideFragments relies on these nulls.
     */
    private AllOrderFragment allOrderFragment;
    private PayingOrderFragment payingOrderFragment;
    private SendingOrderFragment sendingOrderFragment;
    private SendedOrderFragment sendedOrderFragment;
    private AfterSaleOrderFragment afterSaleOrderFragment;
    /**
     * The array index is the tab position, and the switch in onTabSelected uses the same order, 0
     * to 4.
     */
    private String[] titles = {"全部", "待付款", "待发货", "待收货", "售后"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        initView();
    }

    public void initView() {
        tv_toolbar_title.setText("订单管理");
        for (int i = 0; i < titles.length; i++) {
            // TabLayout selects the first tab added, but this happens before the listener is
            // registered, so no transaction runs for tab 0 here.
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentTransaction fragmentTransaction;
                // Every case follows the same pattern. For example, the first visit to position 2
                // creates SendingOrderFragment and adds it, and later visits just show it.
                switch (tab.getPosition()) {
                    case 0:
                        fragmentTransaction = fragmentManager.beginTransaction();
                        // Hiding every existing fragment first leaves only the chosen one visible
                        // once the transaction commits.
                        hideFragments(fragmentTransaction);
                        // add makes the new fragment visible on its own, so no show call is needed
                        // on the first visit.
                        if (allOrderFragment == null) {
                            allOrderFragment = new AllOrderFragment();
                            fragmentTransaction.add(R.id.fl_main, allOrderFragment);
                        } else {
                            fragmentTransaction.show(allOrderFragment);
                        }
                        fragmentTransaction.commit();
                        break;
                    case 1:
                        fragmentTransaction = fragmentManager.beginTransaction();
                        hideFragments(fragmentTransaction);
                        if (payingOrderFragment == null) {
                            payingOrderFragment = new PayingOrderFragment();
                            fragmentTransaction.add(R.id.fl_main, payingOrderFragment);
                        } else {
                            fragmentTransaction.show(payingOrderFragment);
                        }
                        fragmentTransaction.commit();
                        break;
                    case 2:
                        fragmentTransaction = fragmentManager.beginTransaction();
                        hideFragments(fragmentTransaction);
                        if (sendingOrderFragment == null) {
                            sendingOrderFragment = new SendingOrderFragment();
                            fragmentTransaction.add(R.id.fl_main, sendingOrderFragment);
                        } else {
                            fragmentTransaction.show(sendingOrderFragment);
                        }
                        fragmentTransaction.commit();
                        break;
                    case 3:
                        fragmentTransaction = fragmentManager.beginTransaction();
                        hideFragments(fragmentTransaction);
                        if (sendedOrderFragment == null) {
                            sendedOrderFragment = new SendedOrderFragment();
                            fragmentTransaction.add(R.id.fl_main, sendedOrderFragment);
                        } else {
                            fragmentTransaction.show(sendedOrderFragment);
                        }
                        fragmentTransaction.commit();
                        break;
                    case 4:
                        fragmentTransaction = fragmentManager.beginTransaction();
                        hideFragments(fragmentTransaction);
                        if (afterSaleOrderFragment == null) {
                            afterSaleOrderFragment = new AfterSaleOrderFragment();
                            fragmentTransaction.add(R.id.fl_main, afterSaleOrderFragment);
                        } else {
                            fragmentTransaction.show(afterSaleOrderFragment);
                        }
                        fragmentTransaction.commit();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tapping the current tab again does nothing, so its list is not reloaded.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Needed because tab 0 was selected before the listener existed, so nothing has been shown
        // yet.
        showFristFragment();
    }

    private void showFristFragment() {
        // After the activity is recreated, the FragmentManager already holds the restored
        // fragments. Matching by exact class, with getClass() ==, reattaches each one to its field
        // so that a second copy is not added.
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment.getClass() == AllOrderFragment.class) {
                allOrderFragment = (AllOrderFragment) fragment;
            } else if (fragment.getClass() == PayingOrderFragment.class) {
                payingOrderFragment = (PayingOrderFragment) fragment;
            } else if (fragment.getClass() == SendingOrderFragment.class) {
                sendingOrderFragment = (SendingOrderFragment) fragment;
            } else if (fragment.getClass() == SendedOrderFragment.class) {
                sendedOrderFragment = (SendedOrderFragment) fragment;
            } else if (fragment.getClass() == AfterSaleOrderFragment.class) {
                afterSaleOrderFragment = (AfterSaleOrderFragment) fragment;
            }
        }
        // Every restored fragment is hidden and only all-orders is shown, which matches the tab
        // strip starting at tab 0. For example, if all-orders and after-sale were restored, both
        // are hidden and then all-orders is shown again.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        hideFragments(fragmentTransaction);
        if (allOrderFragment == null) {
            allOrderFragment = new AllOrderFragment();
            fragmentTransaction.add(R.id.fl_main, allOrderFragment);
        } else {
            fragmentTransaction.show(allOrderFragment);
        }
        fragmentTransaction.commit();
    }

    /**
     * Each fragment is null-checked because fragments exist only for tabs that have been visited
     * or restored.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (allOrderFragment != null) {
            fragmentTransaction.hide(allOrderFragment);
        }
        if (payingOrderFragment != null) {
            fragmentTransaction.hide(payingOrderFragment);
        }
        if (sendingOrderFragment != null) {
            fragmentTransaction.hide(sendingOrderFragment);
        }
        if (sendedOrderFragment != null) {
            fragmentTransaction.hide(sendedOrderFragment);
        }
        if (afterSaleOrderFragment != null) {
            fragmentTransaction.hide(afterSaleOrderFragment);
        }
    }

    /**
     * The only click bound here is the toolbar back icon, which closes the screen.
     */
    @OnClick({R.id.img_toolbar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
        }
    }
}
