/*
 * Base for fragments that inflate a layout chosen by the subclass, bind its annotated views, and
 * then let the subclass fill them. Subclasses also share a slide transition for the activities
 * they start and a single loading dialog.
 */
package com.welrator.chuangcom.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.view.LoadingDialog;

public abstract class BaseFragment extends Fragment {
    private LoadingDialog dialog;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
       View view= inflater.inflate(initView(),container,false);
       ButterKnife.bind(this,view);
       // Runs after binding, so overrides of fillView can use the bound views.
       fillView();
       return view;
    }
    public void fillView(){

    }
    public abstract int initView();

    public void startActivity(Intent intent) {
        super.startActivity(intent);
        getActivity().overridePendingTransition(R.anim.base_push_right_in,
                R.anim.base_push_left_out);
    }

    public void showDialog(String loadTips){
        // Each call builds a new dialog and replaces the reference, so hideDialog only reaches the
        // most recent one. A null or empty tip falls back to the default text.
        dialog = new LoadingDialog(getActivity(),
                TextUtils.isEmpty(loadTips) ? "加载中..." : loadTips);
        dialog.setCancelable(true);
        dialog.show();
    }

    public void hideDialog(){
        if (dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
