/*
 * Pages through a fixed list of prebuilt views in a ViewPager, using each View itself as the page
 * key.
 */
package com.welrator.chuangcom.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {

    private List<View> viewList;

    public MyViewPagerAdapter(List<View> views) {
        this.viewList = views;
    }

    @Override
    public int getCount() {
        // A null list is reported as zero pages, not as an error.
        return viewList != null ? viewList.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        // Returning the same instance that was added lets isViewFromObject match pages by
        // identity.
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
