/*
 * Shows repairers one per row, with photo, name, position label, and a status whose color and
 * checkbox depend on its value, and filters them by name. ArrayFilter copies mDatas into
 * mOriginalValues on its first pass and then matches every query against that copy, either on the
 * raw name or on the initials built by getFristLetter. publishResults swaps the matches into
 * mDatas, hands them to the listener and redraws, while row clicks report positions in the full
 * list. setOnMyItemClickListener must be called before any row is clicked or a filter publishes,
 * since both call the listener directly.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.RelativeLayout;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.repair.EmployeeStatus;
import com.welrator.chuangcom.model.repair.RepairerInfo;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.HanyuPinyinHelper;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.view.RoundImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmployeeListAdapter extends CommonAdapter<RepairerInfo> implements Filterable {
    private Context context;
    /**
     * Full list, copied from mDatas on the first filter pass and never replaced after that; until
     * a filter has run it stays null.
     */
    private ArrayList<RepairerInfo> mOriginalValues;
    private ArrayFilter mFilter;
    /**
     * Guards copying into and out of mOriginalValues, since Android runs performFiltering on a
     * worker thread while publishResults runs on the UI thread.
     */
    private final Object mLock = new Object();
    private OnMyItemClickListener listener;

    public EmployeeListAdapter(Context context, int layoutId, List<RepairerInfo> list) {
        super(context, layoutId, list);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, int position, RepairerInfo repairerInfo) {
        RoundImage roundImage = holder.getView(R.id.employee_header);
        // When the photo fails to load, icon_b is shown in its place.
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.icon_b);
        Glide.with(context)
                .load(repairerInfo.getPhotoUrl())
                .apply(options)
                .into(roundImage);
        holder.setText(R.id.employee_name, repairerInfo.getName());
        String position_str = repairerInfo.getPositionName();
        holder.setText(R.id.employee_position, position_str);
        // The position label gets a background from ShapeSelector, built from 6 dp converted to
        // pixels and a fixed ARGB color.
        Drawable drawable = ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context, 6),
                Color.parseColor("#FFF6F4FA"));
        holder.setBackgroundDrawable(R.id.employee_position, drawable);

        // FREE and READY show the checkbox bound to the item's check flag and differ only in
        // status color, gray_99 or a fixed color. REPAIRING hides the checkbox with GONE, so it
        // takes no space, and leaves its checked state alone. Other statuses change neither the
        // color nor the checkbox.
        switch (EmployeeStatus.getValue(repairerInfo.getStatus())) {
            case FREE:
                holder.setTextColor(R.id.employee_status, context.getResources().getColor(R.color.gray_99));
                holder.setVisible(R.id.employee_cb, View.VISIBLE);
                holder.setChecked(R.id.employee_cb, repairerInfo.isCheck());
                break;
            case READY:
                holder.setTextColor(R.id.employee_status, Color.parseColor("#FFFDC312"));
                holder.setVisible(R.id.employee_cb, View.VISIBLE);
                holder.setChecked(R.id.employee_cb, repairerInfo.isCheck());
                break;
            case REPAIRING:
                holder.setTextColor(R.id.employee_status, Color.parseColor("#FF37AD71"));
                holder.setVisible(R.id.employee_cb, View.GONE);
                break;
            default:
                break;
        }
        holder.setText(R.id.employee_status, EmployeeStatus.getContent(repairerInfo.getStatus()));

        RelativeLayout item_ll = holder.getView(R.id.item_ll);
        // A new listener is attached on every bind, so a recycled row reports the item it shows
        // now. indexOf compares with equals, so among equal entries the first one's index is
        // reported.
        item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the row's position in the full list (mOriginalValues, once a
                // filter has run), not in the shown match list. It must be set before rows are
                // clicked.
                listener.onItemClick(mOriginalValues == null ? position : mOriginalValues.indexOf(repairerInfo));
            }
        });
    }

    @Override
    public Filter getFilter() {
        // Created once and then reused, so every query goes through the same ArrayFilter and reads
        // the same mOriginalValues.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    /**
     * Builds an initials string by splitting what HanyuPinyinHelper.spell returns on '/' and
     * joining the first character of each non-empty piece. For example, a spelled result
     * 'wang/xiao/ming' gives 'wxm', and an empty or null result gives ''.
     */
    private String getFristLetter(String content) {
        String result = "";
        String pinying = HanyuPinyinHelper.spell(content);
        if (!TextUtils.isEmpty(pinying)) {
            String[] strs = pinying.split("/");
            for (String str : strs) {
                if (!TextUtils.isEmpty(str)) {
                    result += str.substring(0, 1);
                }
            }
        }
        return result;
    }

    /**
     * True when at least one character of the string falls in the class, which holds a range of
     * CJK ideographs and the full-width punctuation listed. find searches the whole string, and an
     * empty string gives false.
     */
    public static boolean isContainChinese(String str) {
        Pattern p = Pattern.compile("[\u4E00-\u9FA5|\\！|\\，|\\。|\\（|\\）|\\《|\\》|\\“|\\”|\\？|\\：|\\；|\\【|\\】]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        } else {
            return false;
        }
    }

    public interface OnMyItemClickListener {
        void onItemClick(int pos);

        void onResultData(List<RepairerInfo> infos);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    private class ArrayFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            // Happens on the first pass only. Later queries keep using this snapshot, so the full
            // list survives publishResults replacing mDatas with a match list.
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<RepairerInfo>(mDatas);
                }
            }
            // A null or empty query restores the whole list as a fresh copy, so the published list
            // and the snapshot stay separate objects.
            if (charSequence == null || charSequence.length() == 0) {
                ArrayList<RepairerInfo> list;
                synchronized (mLock) {
                    list = new ArrayList<>(mOriginalValues);
                }
                results.values = list;
                results.count = list.size();
            } else {
                String filterString = charSequence.toString();
                ArrayList<RepairerInfo> values;
                synchronized (mLock) {
                    values = new ArrayList<>(mOriginalValues);
                }
                final int count = values.size();
                final ArrayList<RepairerInfo> newValues = new ArrayList<>();
                String filterableString;
                for (int i = 0; i < count; i++) {
                    // A query containing any character that isContainChinese accepts is searched
                    // in the names as written, and any other query in each name's initials. The
                    // test is a case-sensitive substring match, so 'wx' keeps a name whose
                    // initials are 'lwx', and 'xm' keeps 'wxm'.
                    if (isContainChinese(filterString)) {
                        filterableString = values.get(i).getName();
                        if (filterableString.startsWith(filterString) || filterableString.indexOf(filterString.toString()) != -1) {
                            newValues.add(values.get(i));
                        }
                    } else {
                        filterableString = getFristLetter(values.get(i).getName());
                        if (filterableString.startsWith(filterString) || filterableString.indexOf(filterString.toString()) != -1) {
                            newValues.add(values.get(i));
                        }
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // 过滤结果
            mDatas = (List<RepairerInfo>) results.values;
            // The listener receives mDatas itself, the same list the rows will draw from, and it
            // gets it before the redraw.
            listener.onResultData(mDatas);
            notifyDataSetChanged();
        }
    }
}
