/*
 * Full-screen popup with two share choices and a cancel area. initView inflates the layout, links
 * the cancel row to dismiss and the two text views to the listener's wechatShare and
 * wechatFriendShare, then sets the layout as content over a translucent dark background.
 */
package com.welrator.chuangcom.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrator.chuangcom.R;

public class ShareDialog extends BasePopupWindow {
    Context context;
    OnShareListen onShareListen;

    public ShareDialog(Context context,OnShareListen onShareListen) {
        super(context);
        this.context = context;
        this.onShareListen = onShareListen;
        initView();
    }

    /**
     * Share taps leave the popup open; only the cancel row dismisses it. The popup is made
     * focusable so it can take input.
     */
    private void initView(){
        View view = ((LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_share,null);
        LinearLayout ll_cancel = view.findViewById(R.id.ll_share_cancel);
        TextView tv_wechat = view.findViewById(R.id.tv_share_wechat);
        TextView tv_wechat_friend = view.findViewById(R.id.tv_share_wechat_friend);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tv_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShareListen.wechatShare();
            }
        });

        tv_wechat_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onShareListen.wechatFriendShare();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // 0x53000000 is ARGB black with alpha 0x53, about a third opaque, so it dims the screen
        // behind.
        setBackgroundDrawable(new ColorDrawable(0x53000000));
    }

    public interface OnShareListen{
        void wechatShare();
        void wechatFriendShare();
    }
}
