/*
 * Shows a swipeable full-screen gallery. initView reads a list of image URLs and a start index
 * from the launching intent. getView then builds one PhotoView per URL and starts a Glide load
 * into it. The pager adapter hands out these prebuilt views by position, and a tap on any image
 * closes the screen.
 */
package com.welrator.chuangcom.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welrator.calendar.utils.MyLog;
import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.view.photoview.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class ShowBigImgActivity extends BaseActivity {

    /**
     * Taken from the "urls" extra; the cast expects a list of strings.
     */
    private List<String> mImgs;
    private int mPosition;
    /**
     * One view per URL in the same order, filled once in getView.
     */
    private List<View> viewList = new ArrayList<View>();

    ViewPager mViewPager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_img);
        //实例化ViewPager
        mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
        initView();
    }


    protected void initView() {
        mImgs = (List<String>) getIntent().getSerializableExtra("urls");
        //1 实例化
        mPosition = getIntent().getIntExtra("position", 0);
        // Must run before setAdapter because getCount reads the size of viewList; with an empty
        // list the pager shows no pages.
        getView();

        //2 设置数据（注意：adapter中的instantiateItem方法）
        mViewPager.setAdapter(new MyAdapter());

        //3 根据点击的哪张 显示哪张
        mViewPager.setCurrentItem(mPosition);

    }

    //获得所有view
    private void getView() {
        for (int i = 0; i < mImgs.size(); i++) {
            PhotoView photoView = new PhotoView(this);
            photoView.enable();
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            MyLog.d("iamge ==" + mImgs.get(i));
            Glide.with(this)
                    .load(mImgs.get(i))
                    .apply(new RequestOptions())
                    .into(photoView);
            // Every page view is built here up front; the adapter only attaches and detaches them.
            viewList.add(photoView);
        }
    }

    private class MyAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            /**
             * 做了两件事，第一：将当前视图添加到container中，第二：返回当前View
             */
            View view = viewList.get(position);
            // The view must have no parent when it is added; destroyItem removes it, so it can be
            // added again when the page comes back.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }

        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the view itself as the
            // page key.
            return view == object;
        }


    }

}
