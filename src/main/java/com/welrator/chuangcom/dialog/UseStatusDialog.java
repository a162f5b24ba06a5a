/*
 * Shows a narrow popup list of the entries from UseStatus.getContents(); tapping a row passes that
 * entry to the listener and closes the popup. The constructor inflates and binds the layout,
 * applies the window settings through the overridden setViw, then builds the adapter, gives it the
 * click callback and attaches it to the list.
 */
package com.welrator.chuangcom.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.UseStatusAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.model.UseStatus;
import com.welrator.chuangcom.util.DisplayUtil;

public class UseStatusDialog extends BasePopupWindow {

    private Context mContext;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    public UseStatusDialog(Context context, final onSubmitListener onSubmitListener){
        super(context);
        // Must be set before setViw runs, because the override converts the width using mContext.
        this.mContext = context;
        this.onSubmit = onSubmitListener;
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.simple_spinner_dialog, null);
        // 绑定ButterKnife
        ButterKnife.bind(this, view);
        setViw();
        final UseStatusAdapter adapter = new UseStatusAdapter(mContext, R.layout.simple_spinner_dropdown_item, UseStatus.getContents());
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes a fresh getContents() result, so that call must return the
                // entries in the same order as the list given to the adapter.
                onSubmitListener.onSubmit(UseStatus.getContents().get(position));
                dismiss();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void setViw() {
        super.setViw();
        setBackgroundDrawable(new BitmapDrawable());
        setWidth(DisplayUtil.dip2px(mContext,130));
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 默认分割线
     */
    public class SimplePaddingDecoration extends RecyclerView.ItemDecoration {
        private int dividerHeight;
        /**
         * Reads the R.dimen.dp_1 size in whole pixels once, when the decoration is built.
         */
        public SimplePaddingDecoration(Context context) {
            dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_1);
        }
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = dividerHeight;
        }
    }
}
