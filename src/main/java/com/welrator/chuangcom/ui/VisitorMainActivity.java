/*
 * Hosts two tabs in one fragment container, switched by a RadioGroup: a VisitorFragment tagged
 * "visitor" and a PersonalFragment tagged "visitor_mine". Every switch hides whichever fragments
 * exist, then adds the chosen one on first use or shows it again later, so each fragment is
 * created once and keeps its state. onCreate looks both up by tag before anything else, so
 * instances restored by the FragmentManager are reused rather than added a second time. A new
 * intent carrying tag "login" clears stored user data and moves to the login screen.
 */
package com.welrator.chuangcom.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.ui.fragment.VisitorFragment;
import com.welrator.chuangcom.ui.fragment.PersonalFragment;
import com.welrator.chuangcom.util.SharedUtils;

/**
 * 访客
 */

public class VisitorMainActivity extends BaseActivity {

    @BindView(R.id.rb_visitor_yaoyue)
    RadioButton rbVisitorYaoyue;
    @BindView(R.id.rg_visitor_main)
    RadioGroup rgVisitorMain;
    private FragmentManager fragmentManager;
    private VisitorFragment visitorFragment;
    private PersonalFragment visitorPersonFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_main);
        ButterKnife.bind(this);
        // The lookups by tag come before initView, because the tab listener decides between add
        // and show by whether these fields are null.
        fragmentManager = getSupportFragmentManager();
        visitorFragment = (VisitorFragment) fragmentManager.findFragmentByTag("visitor");
        visitorPersonFragment = (PersonalFragment) fragmentManager.findFragmentByTag("visitor_mine");
        initView();
    }

    private void initView() {
        rgVisitorMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rb_visitor_yaoyue:
                        FragmentTransaction yaoyueTransaction = fragmentManager.beginTransaction();
                        hideFragments(yaoyueTransaction);
                        if (visitorFragment == null) {
                            visitorFragment = new VisitorFragment();
                            yaoyueTransaction.add(R.id.fl_visitor_main, visitorFragment, "visitor");
                        } else {
                            yaoyueTransaction.show(visitorFragment);
                        }
                        yaoyueTransaction.commit();
                        break;
                    case R.id.rb_visitor_mine:
                        FragmentTransaction mineTransaction = fragmentManager.beginTransaction();
                        hideFragments(mineTransaction);
                        if (visitorPersonFragment == null) {
                            visitorPersonFragment = new PersonalFragment();
                            mineTransaction.add(R.id.fl_visitor_main, visitorPersonFragment, "visitor_mine");
                        } else {
                            mineTransaction.show(visitorPersonFragment);
                        }
                        mineTransaction.commit();
                        break;
                }
            }
        });
        // Checking the first tab after the listener is registered fires the listener, which is
        // what puts the visitor fragment on screen at start.
        rbVisitorYaoyue.setChecked(true);

    }

    /**
     * Any fragment that has not been created yet is skipped; hiding both before the chosen one is
     * added or shown leaves exactly one visible.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (visitorFragment != null) {
            transaction.hide(visitorFragment);
        }
        if (visitorPersonFragment != null) {
            transaction.hide(visitorPersonFragment);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent yields an empty tag, which matches no case; a missing extra yields null
        // and returns early, so the switch never sees null.
        String tag = intent != null ? intent.getStringExtra("tag") : "";
        if (tag == null) return;
        switch (tag) {
            case "login":
                SharedUtils.clear(this);
                // The token-failure flag is forwarded to the login screen and defaults to false
                // when it is absent.
                startActivity(new Intent(this, LoginActivity.class).putExtra("isTokenFailed", intent.getBooleanExtra("isTokenFailed", false)));
                finish();
                break;
        }
    }
}
