/*
 * Shows a two-tab task list whose selected tab decides which fragment fills R.id.fl_main. onCreate
 * inflates the layout and binds views through ButterKnife before initView runs. initView sets the
 * title from the "title" extra and sets fragmentManager, and only then builds the tabs, because
 * initTablayout calls replace(0) straight away. The back arrow finishes the activity.
 */
package com.welrator.chuangcom.ui.device.task;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.welrator.chuangcom.ui.fragment.task.MyTaskFragment;
import com.welrator.chuangcom.ui.fragment.task.PerformStatusFragment;
import com.google.android.material.tabs.TabLayout;

public class MyTaskActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    private FragmentManager fragmentManager;
    /**
     * Array order fixes tab positions: index 0 maps to MyTaskFragment and index 1 to
     * PerformStatusFragment in replace.
     */
    private String[] taskArray = {"未完成任务", "已完成任务"};
    /**
     * Comma-separated status list handed unchanged to MyTaskFragment for the first tab.
     */
    private String taskStstus = "0,1,2,4";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_task_detail);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        tvToolbarTitle.setText(getIntent().getStringExtra("title"));
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        fragmentManager = getSupportFragmentManager();
        initTablayout();

    }

    /**
     * A new fragment is built on every tab change, so earlier tab content is recreated rather than
     * restored. Both fragments receive the toolbar title that initView read from the intent.
     */
    private void replace(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = new MyTaskFragment(taskStstus,tvToolbarTitle.getText().toString());
                break;
            case 1:
                fragment = new PerformStatusFragment(tvToolbarTitle.getText().toString(), "", "1");
                break;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_main, fragment);
        transaction.commit();
    }

    private void initTablayout() {
        for (String s : taskArray) {
            tablayout.addTab(tablayout.newTab().setText(s));
        }
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                replace(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The listener is attached after the tabs are added, so it misses the first tab's
        // automatic selection; this call loads tab 0 directly.
        replace(0);
    }

    @OnClick({R.id.img_toolbar_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
        }
    }
}
