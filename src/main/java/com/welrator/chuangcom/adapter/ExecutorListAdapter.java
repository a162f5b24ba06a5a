/*
 * Shows executors one per row, with photo, user name, first role name and a checkbox, and filters
 * them by user name. ArrayFilter copies mDatas into mOriginalValues once, then matches each query
 * against either the raw user name or its initials from getFristLetter. publishResults swaps the
 * matches into mDatas, passes them to the listener and redraws. Row clicks and getItem both use
 * positions in the list currently shown, and the listener has to be set before a row is clicked or
 * a filter publishes.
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
import com.welrator.chuangcom.model.device.ExecutorInfo;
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

public class ExecutorListAdapter extends CommonAdapter<ExecutorInfo> implements Filterable {
    private Context context;
    /**
     * Full list, copied from mDatas on the first filter pass and never refreshed once taken; it is
     * null until then.
     */
    private ArrayList<ExecutorInfo> mOriginalValues;
    /**
     * Guards copying into and out of mOriginalValues, since performFiltering runs on the Filter's
     * worker thread.
     */
    private final Object mLock = new Object();
    private OnMyItemClickListener listener;
    private ArrayFilter mFilter;

    public ExecutorListAdapter(Context context, int layoutId, List<ExecutorInfo> list) {
        super(context, layoutId, list);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, int position, ExecutorInfo repairerInfo) {
        RoundImage roundImage = holder.getView(R.id.employee_header);
        RequestOptions options = new RequestOptions();
        // When the photo fails to load, icon_b is shown in its place.
        options.error(R.mipmap.icon_b);
        Glide.with(context)
                .load(repairerInfo.getPhotoUrl())
                .apply(options)
                .into(roundImage);
        holder.setText(R.id.employee_name, repairerInfo.getUsername());
        // Only the first role's name is shown, and with null or empty roles the position text is
        // not set.
        if(repairerInfo.getRoles()!=null&&repairerInfo.getRoles().size()>0){
            holder.setText(R.id.employee_position, repairerInfo.getRoles().get(0).getRoleName());
        }

        // The position label's background comes from ShapeSelector, built from 17 dp converted to
        // pixels and a fixed ARGB color.
        Drawable drawable = ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context, 17),
                Color.parseColor("#FFF6F4FA"));
        holder.setBackgroundDrawable(R.id.employee_position, drawable);

        // The checked state is set for every item from its check flag.
        holder.setChecked(R.id.employee_cb, repairerInfo.isCheck());

        RelativeLayout item_ll = holder.getView(R.id.item_ll);
        // The reported position is an index into mDatas as currently shown, so after filtering it
        // indexes the match list, and getItem maps it back to the executor.
        item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position);
            }
        });
    }

    /**
     * The person shown at a position of the list as it is now (filtered or not).
     */
    public ExecutorInfo getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so every query goes through the same ArrayFilter and the same
        // snapshot.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    /**
     * Splits the output of HanyuPinyinHelper.spell on '/' and joins the first character of each
     * non-empty piece. For example, 'li/si' gives 'ls', and an empty or null result gives ''.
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
     * True when any character of the string falls in the class, which holds a range of CJK
     * ideographs and the listed full-width punctuation. An empty string gives false.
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

        void onResultData(List<ExecutorInfo> infos);
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener) {
        this.listener = listener;
    }

    private class ArrayFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            // Taken only on the first pass, so the full list survives publishResults replacing
            // mDatas.
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = new ArrayList<ExecutorInfo>(mDatas);
                }
            }
            // A null or empty query publishes a fresh copy of the whole list.
            if (charSequence == null || charSequence.length() == 0) {
                ArrayList<ExecutorInfo> list;
                synchronized (mLock) {
                    list = new ArrayList<>(mOriginalValues);
                }
                results.values = list;
                results.count = list.size();
            } else {
                String filterString = charSequence.toString();
                ArrayList<ExecutorInfo> values;
                synchronized (mLock) {
                    values = new ArrayList<>(mOriginalValues);
                }
                final int count = values.size();
                final ArrayList<ExecutorInfo> newValues = new ArrayList<>();
                String filterableString;
                for (int i = 0; i < count; i++) {
                    // A query with a character accepted by isContainChinese is searched in user
                    // names as written; any other query is searched in their initials. Both use a
                    // case-sensitive substring test, so 'ls' keeps a name whose initials are
                    // 'lsw'.
                    if (isContainChinese(filterString)) {
                        filterableString = values.get(i).getUsername();
                        if (filterableString.startsWith(filterString) || filterableString.indexOf(filterString.toString()) != -1) {
                            newValues.add(values.get(i));
                        }
                    } else {
                        filterableString = getFristLetter(values.get(i).getUsername());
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
            mDatas = (List<ExecutorInfo>) results.values;
            // The listener gets the same list object the rows draw from, before
            // notifyDataSetChanged redraws them.
            listener.onResultData(mDatas);
            notifyDataSetChanged();
        }
    }
}
