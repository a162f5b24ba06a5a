/*
 * Shows files with name, creation time and a type icon picked from the path suffix, and filters
 * them by file name. ArrayFilter keeps in mOriginalValues the list mDatas held on its first pass
 * and matches each query against either the raw name or its initials from getFristLetter.
 * publishResults swaps the matches into mDatas and redraws without calling any listener. Clicks go
 * through the inherited onItemClickListener with the row's position in the shown list, which
 * getItem maps back to the file.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Filter;
import android.widget.Filterable;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.device.FileInfo;
import com.welrator.chuangcom.util.HanyuPinyinHelper;
import com.welrator.chuangcom.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class FileListAdapter extends CommonAdapter<FileInfo> implements Filterable {
    /**
     * Full list: the list mDatas held on the first filter pass, as its owner refills it.
     */
    private List<FileInfo> mOriginalValues;
    private ArrayFilter mFilter;
    private final Object mLock = new Object();

    public FileListAdapter(Context context, int layoutId, List<FileInfo> list) {
        super(context, layoutId, list);
    }

    @Override
    public void convert(ViewHolder holder, int position, FileInfo responseInfo) {
        // Null entries are skipped, so none of the row's views are set for them.
        if (responseInfo == null) {
            return;
        }
        holder.setText(R.id.file_name_tv, responseInfo.getFileName());
        holder.setText(R.id.file_time_tv, responseInfo.getCreateTime());
        String filePath = responseInfo.getFilePath();
        // The suffix tests are case-sensitive: 'plan.xlsx' gets the Excel icon and 'memo.doc' the
        // Word icon, while a path matching none of them, such as 'a.PDF', sets no icon.
        if (filePath.endsWith("xlsx") || filePath.endsWith("xls")) {
            holder.setImageResource(R.id.file_icon_iv, R.mipmap.details_icon_excel);
        } else if (filePath.endsWith("docx") || filePath.endsWith("doc")) {
            holder.setImageResource(R.id.file_icon_iv, R.mipmap.details_icon_word);
        } else if (filePath.endsWith("pdf")) {
            holder.setImageResource(R.id.file_icon_iv, R.mipmap.details_icon_pdf);
        } else if (filePath.endsWith("ppt")) {
            holder.setImageResource(R.id.file_icon_iv, R.mipmap.details_icon_ppt);
        }
        holder.setOnClickListener(position, R.id.item_ll, onItemClickListener);
    }

    /**
     * The file shown at a position of the list as it is now (filtered or not).
     */
    public FileInfo getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public Filter getFilter() {
        // Created once and reused, so every query shares one ArrayFilter and one mOriginalValues.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }

    /**
     * Splits the output of HanyuPinyinHelper.spell on '/' and joins the first character of each
     * non-empty piece. For example, 'bao/gao' gives 'bg', and an empty or null result gives ''.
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


    private class ArrayFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            // Keep the full list before publishResults replaces mDatas.
            if (mOriginalValues == null) {
                synchronized (mLock) {
                    mOriginalValues = mDatas;
                }
            }
            // A null or empty query publishes a fresh copy of the full list, so mDatas and
            // mOriginalValues stop being the same object.
            if (charSequence == null || charSequence.length() == 0) {
                ArrayList<FileInfo> list;
                synchronized (mLock) {
                    list = new ArrayList<>(mOriginalValues);
                }
                results.values = list;
                results.count = list.size();
            } else {
                String filterString = charSequence.toString();
                ArrayList<FileInfo> values;
                synchronized (mLock) {
                    values = new ArrayList<>(mOriginalValues);
                }
                final int count = values.size();
                final ArrayList<FileInfo> newValues = new ArrayList<>();
                String filterableString;
                for (int i = 0; i < count; i++) {
                    // If Utils.hasContainChinese accepts the query, it is searched in file names
                    // as written; otherwise it is searched in their initials. Both use a
                    // case-sensitive substring test, so 'bg' keeps a file whose initials are
                    // 'nbg'.
                    if (Utils.hasContainChinese(filterString)) {
                        filterableString = values.get(i).getFileName();
                        if (filterableString.startsWith(filterString) || filterableString.indexOf(filterString.toString()) != -1) {
                            newValues.add(values.get(i));
                        }
                    } else {
                        filterableString = getFristLetter(values.get(i).getFileName());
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
            mDatas = (List<FileInfo>) results.values;
            // mDatas now holds a match list or a copy, while mOriginalValues still points to the
            // list taken on the first pass.
            notifyDataSetChanged();
        }
    }
}
