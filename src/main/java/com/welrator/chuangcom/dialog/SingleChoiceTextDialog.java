/*
 * Shows a fixed-width popup that lists BaseDataInfo items in a vertical RecyclerView and reports
 * the tapped item. The constructor inflates the layout, binds views, styles the window through
 * setViw, then attaches a SingleChoiceTextAdapter whose item clicks call the submit listener and
 * close the popup. The list height is worked out from the item count before the popup is shown.
 */
package com.welrator.chuangcom.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.SingleChoiceTextAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.model.hr.BaseDataInfo;
import com.welrator.chuangcom.util.DisplayUtil;

import java.util.List;

public class SingleChoiceTextDialog extends BasePopupWindow {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Context mContext;
    protected SingleChoiceTextDialog.onMySubmitListener onMySubmit;
    private List<BaseDataInfo> baseDataInfos;

    public SingleChoiceTextDialog(Context mContext, final List<BaseDataInfo> baseDataInfos, final SingleChoiceTextDialog.onMySubmitListener submitListener) {
        super(mContext);
        this.mContext = mContext;
        onMySubmit = submitListener;
        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.simple_spinner_dialog, null);
        // Binding has to come before setViw and before any use of recyclerView, which stays null
        // until ButterKnife fills it from the inflated view.
        ButterKnife.bind(this, view);
        setViw();
        this.baseDataInfos = baseDataInfos;
        SingleChoiceTextAdapter adapter = new SingleChoiceTextAdapter(this.mContext, R.layout.simple_spinner_dropdown_item, baseDataInfos);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Passes the tapped item's getData() text and its index, then dismisses, so one
                // tap both chooses and closes.
                submitListener.onConfrim(baseDataInfos.get(position).getData(),position);
                SingleChoiceTextDialog.this.dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this.mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // The cast requires the RecyclerView's parent in simple_spinner_dialog to be a
        // LinearLayout, or it throws ClassCastException.
        LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // Each row is taken as 40dp, e.g. if 40dp is 120px and the screen is 1920px tall, 10 items
        // give 1200px, which is capped to 960px.
        int height = baseDataInfos.size() * DisplayUtil.dip2px(this.mContext,40);
        // List height grows with the items, capped at half the screen height
        linearParams.height = height>DisplayUtil.getScreenHeight(this.mContext)/2?DisplayUtil.getScreenHeight(this.mContext)/2:height;
        recyclerView.setLayoutParams(linearParams);
    }

    @Override
    public void setViw() {
        super.setViw();
        this.setBackgroundDrawable(new BitmapDrawable());
        // The width is fixed at 130dp, while the height wraps to the list sized in the
        // constructor.
        this.setWidth(DisplayUtil.dip2px(mContext,130));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    /**
     * Callback for a chosen row, receiving that row's data text and its adapter position.
     */
    public interface onMySubmitListener {
        void onConfrim(String data,int position);
    }
}
