/*
 * A checkable tile of an image and a text label, inflated from a layout and styled by custom XML
 * attributes. Checking it swaps the image, the text colour and the background between their
 * checked and normal forms. The constructor reads these values once, and setChecked reuses them.
 */
package com.welrator.chuangcom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrator.chuangcom.R;

public class ImageTextView extends LinearLayout implements Checkable {

    private boolean mChecked;                               // boolean '可被选择状态'的可读写变量
    private int mCheckedTextColor;                          // 默认选中的字体颜色, 默认black
    private int mTextNomalColor;                            // 默认未选中字体颜色,默认白色
    private Drawable mTopImageDrawable;                     // 默认未选中的图片
    private Drawable mTopImageDrawableChecked;              // 选中时的图片
    private ImageView iv;
    private TextView tv;

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index, so these indices must match the entries' positions in
        // R.styleable.ImageTextView.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.ImageTextView);
        mChecked = t.getBoolean(0, false);
        mTopImageDrawable = t.getDrawable(2);
        mTopImageDrawableChecked = t.getDrawable(3);
        String word = t.getString(4);
        // The fallbacks when no colours are given are -1, which is opaque white (0xFFFFFFFF), and
        // 0XFF000000, which is opaque black.
        mTextNomalColor = t.getColor(5, -1);
        mCheckedTextColor = t.getColor(1, 0XFF000000);
        LinearLayout l = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.custom_image_text, this, true);
        iv = l.findViewById(R.id.iv_change_erweima);
        tv = l.findViewById(R.id.tv_change_erweima);
        // The starting look is applied here directly because mChecked already holds the starting
        // value, so the setChecked call below sees no change and does nothing.
        iv.setImageDrawable(this.mChecked ? mTopImageDrawableChecked : mTopImageDrawable);
        tv.setText(word);
        tv.setTextColor(this.mChecked ? mCheckedTextColor : mTextNomalColor);
        setChecked(this.mChecked);
        setBackgroundResource(this.mChecked ? R.mipmap.round_chu : 0);
        t.recycle();
    }

    /**
     * Delegates to the attribute constructor with no attributes, so the children are inflated
     * and the default colours apply.
     */
    public ImageTextView(Context context) {
        this(context, null);
    }

    @Override
    public void toggle() {
        setChecked(!this.mChecked);
    }

    @Override
    public void setChecked(boolean checked) {
        // An unchanged state leaves the views alone; toggle always passes the opposite value, so
        // it always redraws.
        if (mChecked != checked) {
            mChecked = checked;

            setBackgroundResource(mChecked ? R.mipmap.round_chu : 0);
            iv.setImageDrawable(mChecked ? mTopImageDrawableChecked : mTopImageDrawable);
            tv.setTextColor(mChecked ? mCheckedTextColor : mTextNomalColor);
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }
}
