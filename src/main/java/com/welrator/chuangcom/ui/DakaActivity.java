/*
 * Shows two pages in a ViewPager, a door card page and a QR code page, switched by swiping or by
 * tapping one of two tab views. A tab click moves the pager, and the pager's page callback then
 * updates the checked state of both tabs. Views are bound with ButterKnife in onCreate before
 * initView runs, and the adapter and listeners depend on that order.
 */
package com.welrator.chuangcom.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.ui.fragment.ErweimaFragment;
import com.welrator.chuangcom.util.SharedUtils;
import com.welrator.chuangcom.view.ImageTextView;

/**
 * 打卡: 门禁卡 / 开门二维码
 */
public class DakaActivity extends BaseActivity {

    @BindView(R.id.iv_menjin)
    ImageTextView ivMenjin;
    @BindView(R.id.iv_erweima)
    ImageTextView ivErweima;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daka);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // getItem runs only when the fragment manager holds no fragment for a position, so a page
        // is not rebuilt on every swipe.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new MenjinFragment() : ErweimaFragment.newInstance();
            }

            @Override
            public int getCount() {
                // Must match the positions handled in getItem and selectTab; in getItem, every
                // position other than 0 gets the QR fragment.
                return 2;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        // The pager does not report its starting page through onPageSelected, so the first tab is
        // checked here by hand.
        selectTab(0);
    }

    private void selectTab(int position) {
        // For position 0 or 1, exactly one tab ends up checked.
        ivMenjin.setChecked(position == 0);
        ivErweima.setChecked(position == 1);
    }

    @OnClick({R.id.img_toolbar_left, R.id.iv_menjin, R.id.iv_erweima})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.iv_menjin:
                // setCurrentItem fires onPageSelected when the page actually changes, and that
                // callback updates the tabs.
                viewPager.setCurrentItem(0);
                break;
            case R.id.iv_erweima:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * 门禁页: 登录时领取的手机门禁卡号(saveLogonData)
     */
    public static class MenjinFragment extends Fragment {

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            // Name, company and card number are read from SharedUtils each time the view is
            // created, so values saved after login appear whenever the page is rebuilt.
            View view = inflater.inflate(R.layout.fragment_menjin, container, false);
            TextView nameTv = view.findViewById(R.id.menjin_name_tv);
            TextView companyTv = view.findViewById(R.id.menjin_company_tv);
            TextView cardNoTv = view.findViewById(R.id.menjin_card_no_tv);
            nameTv.setText(SharedUtils.getName(getContext()));
            companyTv.setText(SharedUtils.getCompanyName(getContext()));
            String cardNo = SharedUtils.getCardNoStr(getContext());
            // A null or empty card number shows the not-opened message; a card number such as
            // 12345 shows as NO.12345.
            cardNoTv.setText(TextUtils.isEmpty(cardNo) ? "暂未开通手机门禁" : "NO." + cardNo);
            return view;
        }
    }
}
