/*
 * Lays out process entries as a three-column grid of cells, each one third of the screen wide. It
 * draws grid lines by showing or hiding the top, right and bottom line views according to the
 * cell's row and column. Each cell also shows a name and an icon taken from a local resource or a
 * remote logo.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.hr.ProcessInfo;
import com.welrator.chuangcom.util.DisplayUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class OfficeListAdapter extends CommonLvAdapter<ProcessInfo> {

    /**
     * This is the context passed to the constructor, used for screen size and Glide requests.
     */
    Context mContext;

    public OfficeListAdapter(Context context, List<ProcessInfo> list, int layoutId) {
        super(context, list, layoutId);
        mContext = context;
    }

    @Override
    public void convert(LvViewHolder helper, ProcessInfo item, int position) {
        if (item == null) {
            return;
        }

        int screenWidth = DisplayUtil.getScreenWidth(mContext);

        RelativeLayout itemLl = helper.getView(R.id.item_rl);
        RelativeLayout.LayoutParams itemLp = (RelativeLayout.LayoutParams) itemLl.getLayoutParams();
        // Integer division drops the remainder, so three cells can be a few pixels narrower than
        // the screen.
        itemLp.width = screenWidth / 3;
        itemLl.setLayoutParams(itemLp);

        View topLineView = helper.getView(R.id.top_line_view);
        View rightLineView = helper.getView(R.id.right_line_view);
        View bottomLineView = helper.getView(R.id.bottom_line_view);
        // Position is made 1-based before the row and column are computed. With 7 items there are
        // 3 rows. Position 5 gives index 6, indexX 0 and indexY 2, so the right line is hidden,
        // the bottom line is shown and the top line is hidden. Position 6 gives index 7, indexX 1
        // and indexY 3, which equals rows, so its bottom line is hidden.
        int size = getCount();
        int rows = size % 3 == 0 ? size / 3 : size / 3 + 1;
        int index = position + 1;
        int indexX = index % 3;
        int indexY = indexX == 0 ? index / 3 : index / 3 + 1;
        if (indexX == 0) {
            rightLineView.setVisibility(View.INVISIBLE);
        } else {
            rightLineView.setVisibility(View.VISIBLE);
        }

        // The bottom line is hidden on every cell in the last row, whether or not that row is
        // full.
        if (indexY == rows) {
            bottomLineView.setVisibility(View.INVISIBLE);
        } else {
            bottomLineView.setVisibility(View.VISIBLE);
        }

        // Only first-row cells draw a top line. Lower rows rely on the bottom line of the cell
        // above.
        if (indexY == 1) {
            topLineView.setVisibility(View.VISIBLE);
        } else {
            topLineView.setVisibility(View.INVISIBLE);
        }

        // When the name is null or empty, the name text and icon keep the values from the row's
        // previous binding.
        if (item != null && !TextUtils.isEmpty(item.getProcessName())) {
            helper.setText(R.id.item_name, item.getProcessName());
            ImageView itemIcon = helper.getView(R.id.item_icon);
            // A nonzero local resource id takes precedence over the logo URL. With neither, the
            // icon is cleared.
            if (item.getSrcIds() != 0){
                itemIcon.setImageResource(item.getSrcIds());
            } else if (!TextUtils.isEmpty(item.getProcessLogo())){
                RequestOptions requestOptions = new RequestOptions();
                Glide.with(mContext).load(item.getProcessLogo())
                        .apply(requestOptions)
                        .into(itemIcon);
            } else {
                // Clearing cancels any pending Glide load for this view, so a late response cannot
                // fill the icon of a reused cell.
                Glide.with(mContext).clear(itemIcon);
                itemIcon.setImageDrawable(null);
            }
        }
    }
}
