/*
 * Wraps one inflated list-row view for adapter-style reuse. The row view holds its holder in its
 * tag, and getViewHodler hands back that holder for a recycled view or builds a new one. Child
 * views are found once by id and then served from a cache. The setters write text, colours,
 * images, drawables, visibility, layout params, check state and click handlers onto cached
 * children and return the holder so calls can be chained. The stored position is refreshed each
 * time a recycled row is reused.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LvViewHolder {

    private View mConverView;
    /**
     * Cache from view id to the child found under the row; an id missing from the layout stores
     * null and is searched again on the next call.
     */
    private SparseArray<View> array = new SparseArray<>();
    private int mPosition;

    public LvViewHolder(Context context, ViewGroup parent, int layoutId,
                        int position) {
        this.mPosition = position;
        // attachToRoot is false, so the parent is used only to build layout params and attaching
        // is left to the list; the tag set next is what getViewHodler reads back.
        mConverView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConverView.setTag(this);
    }

    public static LvViewHolder getViewHodler(Context context, View convertView, ViewGroup parent,
                                             int layoutId, int position) {

        // A non-null convertView must have been built by this class, since its tag is cast to
        // LvViewHolder; any other tag throws ClassCastException.
        if (convertView == null) {
            return new LvViewHolder(context, parent, layoutId, position);
        } else {
            LvViewHolder holder = (LvViewHolder) convertView.getTag();
            holder.mPosition = position;
            return holder;
        }
    }

    /**
     * The root row view, to be returned from an adapter's getView.
     */
    public View getmConverView() {
        return mConverView;
    }

    public <T extends View> T getView(int viewId) {
        View view = array.get(viewId);
        if (view == null) {
            view = mConverView.findViewById(viewId);
            array.put(viewId, view);
        }

        // The cast is unchecked, so a wrong target type fails with ClassCastException where the
        // caller assigns the result, not here.
        return (T) view;
    }

    public ImageView getIv(int id) {
        ImageView iv = getView(id);
        return iv;
    }

    public TextView getTv(int tvId) {
        TextView tv = getView(tvId);
        return tv;
    }

    public LvViewHolder setText(int viewId, String text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * 动态设置文字的颜色
     *
     * @param viewId   文字 id
     * @param text     文字内容
     * @param sigColor 设置的颜色
     * @return
     */
    public LvViewHolder setTextAndColor(int viewId, String text, int sigColor) {
        TextView textView = getView(viewId);
        textView.setTextColor(sigColor);
        textView.setText(text);
        return this;
    }

    /**
     * 设置 SpannableString 文本
     *
     * @param viewId
     * @param text
     * @return
     */
    public LvViewHolder setText(int viewId, SpannableString text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * 动态获取view 现有的背景，和改变颜色
     *
     * @param viewId
     * @param sigColor
     */
    public void setBackgroundColor(int viewId, String sigColor) {
        View view = getView(viewId);
        // The view's current background must be a GradientDrawable or the cast throws. The colour
        // is given without its leading "#": "ff0000" becomes "#ff0000", and a null or empty value
        // falls back to "198fd5".
        GradientDrawable myGrad = (GradientDrawable) view.getBackground();
        myGrad.setColor(Color.parseColor("#" + (TextUtils.isEmpty(sigColor) ? "198fd5" : sigColor)));
    }

    /**
     * 给条目设置一个点击事件
     *
     * @param viewId
     * @param mPosition
     * @param quack
     * @return
     */
    public LvViewHolder setClick(int viewId, final int mPosition, final OnItemClickListen quack) {
        View view = getView(viewId);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // mPosition here is the parameter captured when setClick ran, which shadows the
                // field, so the callback reports the position passed in rather than the holder's
                // current one.
                quack.onItemClickListen(mPosition, v);

            }
        });
        return this;
    }

    /**
     * 设置背景和文字颜色，传 -1 表示不修改
     *
     * @param viewId
     * @param background
     * @param textColor
     * @return
     */
    public LvViewHolder setTextBackAndColor(int viewId, int background, int textColor) {
        TextView textView = getView(viewId);
        // -1 means no change, and -1 is also the int value of opaque white 0xffffffff, so that
        // colour cannot be applied through this method.
        if (textColor != -1) {
            textView.setTextColor(textColor);
        }
        if (background != -1) {
            textView.setBackgroundResource(background);
        }
        return this;
    }

    /**
     * 点击事件处理者
     */
    public interface OnItemClickListen{
        void onItemClickListen(int position, View v);
    }

    /**
     * 给textview 添加Drawable
     *
     * @param viewId
     * @param drawableLeft
     * @param direct       0 左, 1 上, 2 右, 3 下
     * @return
     */
    public LvViewHolder setTextDrawable(Context context, int viewId, int drawableLeft, int direct) {
        TextView textView = getView(viewId);
        Drawable drawls = context.getResources().getDrawable(drawableLeft);
        /** 这一步必须要做,否则不会显示. */
        drawls.setBounds(0, 0, drawls.getMinimumWidth(), drawls.getMinimumHeight());
        // Values of direct outside 0 to 3 match no case, so the drawable is loaded and given
        // bounds but never attached.
        switch (direct) {
            case 0:
                textView.setCompoundDrawables(drawls, null, null, null);
                break;
            case 1:
                textView.setCompoundDrawables(null, drawls, null, null);
                break;
            case 2:
                textView.setCompoundDrawables(null, null, drawls, null);
                break;
            case 3:
                textView.setCompoundDrawables(null, null, null, drawls);
                break;
        }
        return this;
    }

    /**
     * 给 TV 设置 删除线
     *
     * @param viewId
     * @return
     */
    public LvViewHolder setFlags(int viewId) {
        TextView textView = getView(viewId);
        // Paint.setFlags replaces the whole flag set with the strike-through flag alone rather
        // than adding it to the flags already there.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        return this;
    }

    /**
     * 设置 view 的 LayoutParams
     *
     * @param viewId
     * @param params
     * @return
     */
    public LvViewHolder setLayoutParams(int viewId, LinearLayout.LayoutParams params) {
        // The params are LinearLayout ones, so the target's parent is expected to be a
        // LinearLayout.
        View view = getView(viewId);
        view.setLayoutParams(params);
        return this;
    }

    /**
     * 设置 view控件 显示隐藏
     *
     * @param viewId
     * @param visibility
     * @return
     */
    public LvViewHolder setVisible(int viewId, int visibility) {
        View view = getView(viewId);
        view.setVisibility(visibility);
        return this;
    }

    /**
     * 给 IV 设置 bitmap
     *
     * @param viewId
     * @param bitmap
     * @return
     */
    public LvViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }

    /**
     * 给 IV 设置 src
     *
     * @param viewId
     * @param resId
     * @return
     */
    public LvViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * 给 iv 赋值 drawable
     *
     * @param viewId
     * @param drawable
     * @return
     */
    public LvViewHolder setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    /**
     * 给 RelativeLayout 设置背景 drawable
     *
     * @param viewId
     * @param drawable
     * @return
     */
    public LvViewHolder setRelativeDrawable(int viewId, Drawable drawable) {
        // The cast requires the id to name a RelativeLayout, or ClassCastException is thrown.
        RelativeLayout view = getView(viewId);
        view.setBackground(drawable);
        return this;
    }

    /**
     * 设置 cb 的选中状态
     *
     * @param viewId
     * @param checked
     * @return
     */
    public LvViewHolder setChecked(int viewId, boolean checked) {
        // The cast requires a CheckBox; setChecked also fires that box's own change listener if
        // one is set.
        CheckBox view = getView(viewId);
        view.setChecked(checked);
        return this;
    }

}
