/*
 * Binds the editable expense lines of a reimbursement form. Each row has a number, a date, a
 * category, an amount field and a description field. Edits leave through OnTextWatchListener
 * together with the row position. Taps on category, date and delete go to the base adapter's
 * onItemClickListener. Rows are recycled, so convert removes the watcher stored in each EditText's
 * tag before setting the text, then attaches a new watcher and stores it in the tag.
 * setOnTextWatchListener must be called before the user types.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.welrator.calendar.utils.MyLog;
import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.hr.ReimburshItem;
import com.welrator.chuangcom.view.CashierInputFilter;

import java.util.List;

public class ReimburseAdapter extends CommonAdapter<ReimburshItem> {
    /**
     * Receives amount and description edits. It is read inside the watchers, so a null listener
     * only matters once text changes.
     */
    private OnTextWatchListener onTextWatchListener;

    public ReimburseAdapter(Context context, int layoutId, List<ReimburshItem> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(final ViewHolder holder, final int position, ReimburshItem itemInfo) {
        MyLog.d("123 position="+position);
        if (itemInfo == null) {
            return;
        }

        //判断是否选择了时间
        if (!TextUtils.isEmpty(itemInfo.getDate())) {
            holder.setText(R.id.start_time_tv, itemInfo.getDate());
            holder.setTextColorRes(R.id.start_time_tv, R.color.color_333333);
        }

        // A single remaining line hides its delete button, so the form never offers to remove its
        // last line. INVISIBLE keeps the button's space.
        if (getItemCount() == 1) {
            holder.setVisible(R.id.delete_tv, View.INVISIBLE);
        } else {
            holder.setVisible(R.id.delete_tv, View.VISIBLE);
        }
        holder.setText(R.id.title_tv, "报销明细(" + (position + 1) + ")");

        holder.setText(R.id.reimburse_type_tv, itemInfo.getCategoryId());
        final EditText amount_et = (EditText) holder.getView(R.id.amount_et);
        // The previous watcher must be removed before setText. Otherwise setting this row's amount
        // would fire the old watcher and report the value under the position of the row that last
        // used this view.
        if (amount_et.getTag() != null && amount_et.getTag() instanceof TextWatcher) {
            amount_et.removeTextChangedListener((TextWatcher) amount_et.getTag());
        }
        if(itemInfo.getAmount()!=null){
            holder.setText(R.id.amount_et,itemInfo.getAmount());
        } else {
            amount_et.setText("");
        }

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is never reported, so clearing a field does not reach the listener,
                // and whatever holds the values keeps the last non-empty one. The cursor moves to
                // the end after each change.
                if (!TextUtils.isEmpty(s.toString())) {
                    //监听后将光标置于text末尾
                    amount_et.setSelection(s.toString().length());
                    onTextWatchListener.onAmount(s.toString(),position);
                }
            }
        };
        amount_et.addTextChangedListener(watcher);
        // setFilters replaces the whole filter array, so rebinding doesn't stack
        // CashierInputFilter instances.
        amount_et.setFilters(new InputFilter[]{new CashierInputFilter()});
        // The tag keeps this watcher so the next bind of this view can remove it.
        amount_et.setTag(watcher);

        final EditText desc_et = (EditText) holder.getView(R.id.desc_et);
        if (desc_et.getTag() != null && desc_et.getTag() instanceof TextWatcher) {
            desc_et.removeTextChangedListener((TextWatcher) desc_et.getTag());
        }
        if(!TextUtils.isEmpty(itemInfo.getDetail())){
            holder.setText(R.id.desc_et,itemInfo.getDetail());
        } else {
            desc_et.setText("");
        }
        TextWatcher watcher_desc = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // As with amount, an emptied description is not reported.
                if (!TextUtils.isEmpty(s.toString())) {
                    onTextWatchListener.onDesc(s.toString(),position);
                }
            }
        };
        desc_et.addTextChangedListener(watcher_desc);
        desc_et.setTag(watcher_desc);

        // Category, date and delete all share one listener, which receives the row position.
        holder.setOnClickListener(position, R.id.type_ll, onItemClickListener);
        holder.setOnClickListener(position, R.id.start_time_tv, onItemClickListener);
        holder.setOnClickListener(position, R.id.delete_tv, onItemClickListener);
    }

    /**
     * 设置输入值的观察者
     */
    public void setOnTextWatchListener(OnTextWatchListener onTextWatchListener) {
        this.onTextWatchListener = onTextWatchListener;
    }

    /**
     * Called only with non-empty text and the row's position at bind time.
     */
    public interface OnTextWatchListener {


        void onAmount(String amount,int position);

        void onDesc(String desc,int position);

    }

}
