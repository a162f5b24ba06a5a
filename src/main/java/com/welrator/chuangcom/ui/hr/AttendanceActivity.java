/*
 * Shows either a personal or a team attendance screen inside the main_fl container, choosing
 * between them from the boolean intent extra "isTeam". When the flag is set, the tab bar is shown
 * and opens on its second tab. Otherwise the bar is hidden and only the personal view appears.
 * Both fragments are kept in fields and found again by tag after the activity is recreated. select
 * swaps between them in a single transaction that hides every existing fragment and then shows or
 * adds the chosen one.
 */
package com.welrator.chuangcom.ui.hr;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.ui.fragment.kaoqin.PersonalAttendanceFragment;
import com.welrator.chuangcom.ui.fragment.kaoqin.TeamAttendanceFragment;
import com.google.android.material.tabs.TabLayout;

public class AttendanceActivity extends BaseActivity {

    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tablayout)
    TabLayout tablayout;

    private FragmentManager fragmentManager;

    private boolean isTeam;
    private PersonalAttendanceFragment personalAttendanceFragment;
    private TeamAttendanceFragment teamAttendanceFragment;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored any fragments it held, so
        // reusing them by tag keeps select from adding a second copy on top; these tags must match
        // the ones passed to transaction.add in select.
        personalAttendanceFragment = (PersonalAttendanceFragment) fragmentManager.findFragmentByTag("personal");
        teamAttendanceFragment = (TeamAttendanceFragment) fragmentManager.findFragmentByTag("team");
        initView();
    }

    private void initView() {
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        isTeam = getIntent().getBooleanExtra("isTeam", false);
        // In team mode the tab is selected before initTablayout attaches its listener, so that
        // selection fires no callback and select(1) has to be called directly; this also requires
        // the layout's tab bar to hold at least two tabs, since getTabAt returns null otherwise.
        if (isTeam) {
            tvToolbarTitle.setText("考勤");
            tablayout.setVisibility(View.VISIBLE);
            tablayout.getTabAt(1).select();
            select(1);
        } else {
            tvToolbarTitle.setText("个人考勤");
            tablayout.setVisibility(View.GONE);
            select(0);
        }
        // The listener is attached last so that setting up the initial tab does not run select a
        // second time.
        initTablayout();
    }

    private void initTablayout() {
        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                select(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick(R.id.img_toolbar_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
        }
    }

    /**
     * Index 0 is the personal fragment and 1 the team fragment; any other index does nothing.
     * hideFragments also hides the chosen fragment if it already exists, but the later show in the
     * same transaction leaves it visible, so each commit ends with only one fragment shown.
     */
    private void select(int index) {
        if (index == 0) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideFragments(transaction);
            if (personalAttendanceFragment == null) {
                personalAttendanceFragment = new PersonalAttendanceFragment();
                transaction.add(R.id.main_fl, personalAttendanceFragment, "personal");
            } else {
                transaction.show(personalAttendanceFragment);
            }
            transaction.commit();
        } else if (index == 1) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideFragments(transaction);
            if (teamAttendanceFragment == null) {
                teamAttendanceFragment = new TeamAttendanceFragment();
                transaction.add(R.id.main_fl, teamAttendanceFragment, "team");
            } else {
                transaction.show(teamAttendanceFragment);
            }
            transaction.commit();
        }
    }

    /**
     * Null fields are skipped because a fragment is only created the first time its index is
     * selected.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (personalAttendanceFragment != null) {
            transaction.hide(personalAttendanceFragment);
        }
        if (teamAttendanceFragment != null) {
            transaction.hide(teamAttendanceFragment);
        }
    }
}
