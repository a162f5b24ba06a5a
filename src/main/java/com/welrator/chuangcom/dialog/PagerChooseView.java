/*
 * Shows page numbers 1 to total in a five-column grid and reports the chosen page. chooseNo holds
 * the current page. changeData rebuilds pagerInfos with only that number flagged and refreshes the
 * adapter, which colors the flagged cell with the primary color and the others gray. A tap on a
 * cell sets chooseNo and rebuilds the list. Submit dismisses and sends chooseNo as a string to
 * onSubmit, while cancel only dismisses.
 */
package com.welrator.chuangcom.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.CommonAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.model.PagerChooseInfo;

import java.util.ArrayList;
import java.util.List;

public class PagerChooseView extends BasePopupWindow {
    int chooseNo;
    PagerAdapter adapter;
    private Context mContext;
    List<PagerChooseInfo> pagerInfos;
    @BindView(R.id.rv_choose_pager)
    RecyclerView rvChoosePager;

    public PagerChooseView(Context context, onSubmitListener onSubmitListener, int total, int chooseNo) {
        super(context);
        this.mContext = context;
        this.onSubmit = onSubmitListener;
        this.chooseNo = chooseNo;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.dialog_choose_pager, null);
        ButterKnife.bind(this, view);
        pagerInfos = new ArrayList<>();
        adapter = new PagerAdapter(mContext, R.layout.item_pager, pagerInfos);
        // The list is filled before the adapter is attached, so the first layout already shows the
        // starting page flagged. If chooseNo is outside 1..total, no cell is flagged, yet submit
        // still sends that value.
        changeData(total, chooseNo);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Positions start at 0 and pages at 1, so tapping the third cell gives position 2
                // and chooseNo 3.
                PagerChooseView.this.chooseNo = position + 1;
                changeData(total, PagerChooseView.this.chooseNo);
            }
        });
        rvChoosePager.setLayoutManager(new GridLayoutManager(context, 5));
        rvChoosePager.setAdapter(adapter);
        setViw();

    }

    /**
     * Builds new PagerChooseInfo objects on every call instead of updating flags in place. With
     * total 0 the grid is empty.
     */
    private void changeData(int total, int position) {
        pagerInfos.clear();
        for (int i = 1; i <= total; i++) {
            PagerChooseInfo phoneInfo = new PagerChooseInfo();
            if (i == position) {
                phoneInfo.setChoose(true);
            } else {
                phoneInfo.setChoose(false);
            }
            phoneInfo.setPagerNo(i);
            pagerInfos.add(phoneInfo);

        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_choose_pager_cancel, R.id.btn_choose_pager_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_choose_pager_cancel://关闭
                dismiss();
                break;
            case R.id.btn_choose_pager_submit://确定
                dismiss();
                // Sent as a decimal string; for example, page 3 becomes "3".
                onSubmit.onSubmit(chooseNo + "");
                break;
        }
    }

    private class PagerAdapter extends CommonAdapter<PagerChooseInfo> {

        public PagerAdapter(Context context, int layoutId, List<PagerChooseInfo> datas) {
            super(context, layoutId, datas);
        }

        @Override
        public void convert(ViewHolder holder, int position, PagerChooseInfo item) {
            holder.setText(R.id.tv_pager_no, item.getPagerNo() + "");
            holder.setTextColorRes(R.id.tv_pager_no, item.isChoose() ? R.color.colorPrimary : R.color.text_gray);
        }
    }
}
