/*
 * Implements a RecyclerView.ViewHolder around one inflated item view and caches child views by id
 * in a SparseArray, so each id is searched with findViewById at most once per holder once it has
 * been found. The static get() inflates the layout against the parent without attaching it. Every
 * setter resolves its target through getView, and all setters except setBackgroundColor return
 * this so calls can be chained. The two click helpers wrap View clicks into OnItemClickListener
 * calls that carry the position given when they were set.
 */
package com.welrator.chuangcom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {

  /**
   * Maps a view id to its found child; an id that findViewById cannot resolve is stored as null
   * and therefore searched again on each later call.
   */
  private SparseArray<View> mViews;
  private View mConvertView;
  private Context mContext;

  public ViewHolder(Context context, View itemView, ViewGroup parent) {
    super(itemView);
    mContext = context;
    mConvertView = itemView;
    mViews = new SparseArray<View>();
  }

  public static ViewHolder get(Context context, ViewGroup parent, int layoutId) {
    // With attachToRoot set to false, the parent supplies layout params while the RecyclerView
    // attaches the view itself.
    View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
    ViewHolder holder = new ViewHolder(context, itemView, parent);
    return holder;
  }

  /**
   * 通过viewId获取控件
   */
  public <T extends View> T getView(int viewId) {
    View view = mViews.get(viewId);
    if (view == null) {
      view = mConvertView.findViewById(viewId);
      mViews.put(viewId, view);
    }
    // Unchecked cast: T is inferred from the caller's target type, so a wrong type fails with
    // ClassCastException at the caller, not here.
    return (T) view;
  }

  /**
   * 设置TextView的值
   */
  public ViewHolder setText(int viewId, String text) {
    TextView view = getView(viewId);
    view.setText(text);
    return this;
  }

  /**
   * 设置ImageView的资源
   */
  public ViewHolder setImageResource(int viewId, int resId) {
    ImageView view = getView(viewId);
    view.setImageResource(resId);
    return this;
  }

  /**
   * 设置ImageView的资源
   */
  public ViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
    ImageView view = getView(viewId);
    view.setImageBitmap(bitmap);
    return this;
  }

  /**
   * 设置ImageView的资源
   */
  public ViewHolder setImageDrawable(int viewId, Drawable drawable) {
    ImageView view = getView(viewId);
    view.setImageDrawable(drawable);
    return this;
  }

  /**
   * 设置背景颜色
   *
   * @param color 设置16进制颜色值
   */
  public void setBackgroundColor(int viewId, String color) {
    // color is hex digits without '#', e.g. "ff0000" is parsed as "#ff0000"; null or empty falls
    // back to the fixed string below. The view's background must be a GradientDrawable.
    View view = getView(viewId);
    //如果color为空，则颜色为默认颜色
    if (TextUtils.isEmpty(color)) {
      color = "198fd5";
    }
    GradientDrawable drawable = (GradientDrawable) view.getBackground();

    drawable.setColor(Color.parseColor("#" + color));
  }

  /**
   * 设置背景Drawable
   */
  public ViewHolder setBackgroundDrawable(int viewId, Drawable backDrawable) {
    View view = getView(viewId);
    view.setBackground(backDrawable);
    return this;
  }

  /**
   * 设置背景
   */
  public ViewHolder setBackgroundRes(int viewId, int backId) {
    View view = getView(viewId);
    view.setBackgroundResource(backId);
    return this;
  }

  /**
   * 设置文本颜色
   */
  public ViewHolder setTextColor(int viewId, int textColor) {
    TextView view = getView(viewId);
    view.setTextColor(textColor);
    return this;
  }

  /**
   * 设置文本颜色
   */
  public ViewHolder setTextColorRes(int viewId, int textColorId) {
    TextView view = getView(viewId);
    // Resources.getColor(int) turns the resource id into an ARGB int without applying a theme.
    view.setTextColor(mContext.getResources().getColor(textColorId));
    return this;
  }

  /**
   * 设置控件透明度
   */
  @SuppressLint("NewApi") public ViewHolder setAlpha(int viewId, float value) {
    // From API 11 on, View.setAlpha is used; earlier versions hold the same value through a
    // zero-length AlphaAnimation with fillAfter.
    if (Build.VERSION.SDK_INT >= 11) {
      getView(viewId).setAlpha(value);
    } else {
      // Pre-honeycomb hack to set Alpha value
      AlphaAnimation alpha = new AlphaAnimation(value, value);
      alpha.setDuration(0);
      alpha.setFillAfter(true);
      getView(viewId).startAnimation(alpha);
    }
    return this;
  }

  /**
   * 设置控件是否为可见状态，View.VISIBLE，View.INVISIBLE,View.GONE
   *
   * @param viewId id
   * @param visible View.VISIBLE、View.INVISIBLE 或 View.GONE
   */
  public ViewHolder setVisible(int viewId, int visible) {
    getView(viewId).setVisibility(visible);
    return this;
  }

  /**
   * Linkify.addLinks() 方法为 TextView 根据正则表达式，添加特定效果（超链接）<br>
   * 使用 {@link Linkify#ALL}
   *
   * @param viewId id
   */
  public ViewHolder linkify(int viewId) {
    TextView view = getView(viewId);
    Linkify.addLinks(view, Linkify.ALL);
    return this;
  }

  /**
   * 为TextView 添加特定效果（字体）
   */
  public ViewHolder setTypeface(Typeface typeface, int... viewIds) {
    for (int viewId : viewIds) {
      TextView view = getView(viewId);
      view.setTypeface(typeface);
      // The OR keeps the existing paint flags and adds subpixel text positioning.
      view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
    return this;
  }

  /**
   * 设置进度
   *
   * @param viewId id
   * @param progress 默认最大值为100
   */
  public ViewHolder setProgress(int viewId, int progress) {
    ProgressBar view = getView(viewId);
    view.setProgress(progress);
    return this;
  }

  /**
   * 设置进度
   *
   * @param viewId id
   * @param progress 已完成值
   * @param max 最大值
   */
  public ViewHolder setProgress(int viewId, int progress, int max) {
    ProgressBar view = getView(viewId);
    // The maximum is set before the progress so that a value above the old maximum is not clamped,
    // e.g. progress 150 with max 200 after a previous max of 100.
    view.setMax(max);
    view.setProgress(progress);
    return this;
  }

  /**
   * 设置进度最大值
   *
   * @param viewId id
   * @param max 最大值
   */
  public ViewHolder setMax(int viewId, int max) {
    ProgressBar view = getView(viewId);
    view.setMax(max);
    return this;
  }

  /**
   * 设置Rating的星级
   *
   * @param viewId id
   * @param rating 星级
   */
  public ViewHolder setRating(int viewId, float rating) {
    RatingBar view = getView(viewId);
    view.setRating(rating);
    return this;
  }

  /**
   * 设置Rating的最大星级
   *
   * @param viewId id
   * @param max 最大星级
   */
  public ViewHolder setRating(int viewId, float rating, int max) {
    RatingBar view = getView(viewId);
    // The maximum is applied before the rating, in the same order as the three-argument
    // setProgress.
    view.setMax(max);
    view.setRating(rating);
    return this;
  }

  public ViewHolder setTag(int viewId, Object tag) {
    View view = getView(viewId);
    view.setTag(tag);
    return this;
  }

  public ViewHolder setTag(int viewId, int key, Object tag) {
    View view = getView(viewId);
    view.setTag(key, tag);
    return this;
  }

  /**
   * 设置控件的可选（勾选）状态
   *
   * @param viewId id
   * @param checked true为选中
   */
  public ViewHolder setChecked(int viewId, boolean checked) {
    // Casts to the Checkable interface, so any checkable view works, not just CheckBox.
    Checkable view = (Checkable) getView(viewId);
    view.setChecked(checked);
    return this;
  }

  /**
   * 设置CheckBox的文本
   */
  public ViewHolder setCheckText(int viewId, String text) {
    CheckBox view = (CheckBox) getView(viewId);
    view.setText(text);
    return this;
  }

  /**
   * 设置CheckBox的文本颜色
   */
  public ViewHolder setCheckTextColor(int viewId, int color) {
    CheckBox view = (CheckBox) getView(viewId);
    view.setTextColor(color);
    return this;
  }

  /**
   * 设置点击Item监听事件
   */
  public ViewHolder setOnItemClickListener(final int position,
      final OnItemClickListener listener) {
    // Listens on the whole item view. Unlike setOnClickListener below, this method does not check
    // listener for null, so callers must pass a non-null listener.
    View view = mConvertView;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Reports the position captured when the listener was set, not one read at click time.
        listener.onItemClick(v, position);
      }
    });
    return this;
  }

  /**
   * 设置一个监听事件
   */
  public ViewHolder setOnClickListener(final int position, final int id,
      final OnItemClickListener listener) {
    // Listens on one child view; a null listener makes the tap do nothing.
    View view = getView(id);
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (listener != null) {
          listener.onItemClick(v, position);
        }
      }
    });
    return this;
  }

  public interface OnItemClickListener {
    /**
     * item被点击时响应
     *
     * @param view   点击的item的控件
     * @param position 点击的条目position
     */
    void onItemClick(View view, int position);
  }
}
