/*
 * Shows one watch point passed in by the list screen under the "watchBean" extra: its name,
 * number, location, building number and description, plus its images when it has any. It plugs
 * into SelectPicActivity by overriding iniPic, init and getLayoutResId. Only iniPic reads the
 * intent, and updateData does nothing while watchPointsBean is null, so the text fields are filled
 * only if iniPic has run before init.
 */
package com.welrator.chuangcom.ui.device.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.device.WatchPointsBean;
import com.welrator.chuangcom.ui.complaint.SelectPicActivity;

import java.util.ArrayList;
import java.util.List;

public class KeepWatchPointDetailActivity extends SelectPicActivity {
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.pic_tv)
    TextView pic_tv;
    @BindView(R.id.pic_rv)
    RecyclerView pic_rv;
    @BindView(R.id.title_tv)
    TextView title_tv;
    @BindView(R.id.num_tv)
    TextView num_tv;
    @BindView(R.id.location_tv)
    TextView location_tv;
    @BindView(R.id.district_tv)
    TextView district_tv;
    @BindView(R.id.content_tv)
    TextView content_tv;
    /**
     * Assigned only in iniPic, from the intent extra.
     */
    private WatchPointsBean watchPointsBean;
    @Override
    public void iniPic() {
        watchPointsBean=(WatchPointsBean) getIntent().getSerializableExtra("watchBean");
        // A missing or empty image list shows pic_tv and hides the image list.
        if(watchPointsBean.getImgs()==null||watchPointsBean.getImgs().size()<=0){
            pic_tv.setVisibility(View.VISIBLE);
            pic_rv.setVisibility(View.GONE);
        }else{
            pic_tv.setVisibility(View.GONE);
            pic_rv.setVisibility(View.VISIBLE);
            // Image URLs keep the bean's order; a bean with no URL adds a null entry.
            ArrayList<String> listPic = getPicList(watchPointsBean.getImgs());
            if (listPic.size() > 0) {
                initPicRv(R.id.pic_rv,listPic,2);
            }
        }
    }
    /**
     * Copies each image bean's URL into a new list, one entry per bean.
     */
    private ArrayList<String> getPicList(List<WatchPointsBean.ImgsBean> listBean) {
        ArrayList<String> listPic = new ArrayList<>();
        for (WatchPointsBean.ImgsBean bean : listBean) {
            listPic.add(bean.getImgUrl());
        }
        return listPic;
    }

    @Override
    public void init() {
        tvToolbarTitle.setText("巡更点详情");
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        updateData();
    }
    private void updateData(){
        // Returns early so the text views keep their layout values when no bean has been read.
        if(watchPointsBean==null){
            return;
        }
        title_tv.setText(watchPointsBean.getWatchName());
        num_tv.setText(watchPointsBean.getWatchNo());
        location_tv.setText(watchPointsBean.getWatchPoint());
        district_tv.setText(watchPointsBean.getMerchantBuildNo());
        content_tv.setText(watchPointsBean.getDesc());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_keep_watch_points_detail;
    }

    @OnClick(R.id.img_toolbar_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
        }
    }
}
