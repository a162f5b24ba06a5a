/*
 * Two-level file-category picker shown as a popup. The first wrapping flex list offers the given
 * categories, and the second shows the children of whichever first-level item was tapped. Each
 * list allows one checked item, and the chosen codes sit in paramCode1 and paramCode2. The right
 * button hands both codes to the listener and closes the popup, while the left button resets every
 * choice. The second adapter reads datas2, which is refilled in place, so that list must stay the
 * same instance for the adapter to see changes.
 */
package com.welrator.chuangcom.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.FileFlexAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.model.device.FileCategory;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class SelectFileDialog extends BasePopupWindow {

    /**
     * Backing list of the second-level adapter. It is only cleared and refilled, never reassigned.
     */
    private List<FileCategory> datas2 = new ArrayList<>();

    private Context mContext;

    private List<FileCategory> datas;

    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;

    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;

    @BindView(R.id.next_step_right_tv)
    TextView next_step_right_tv;

    @BindView(R.id.second_title_tv)
    TextView second_title_tv;

    private OnMyItemClickListener onMyItemClickListener;

    private FileFlexAdapter flexAdapter1;

    private FileFlexAdapter flexAdapter2;


    /**
     * Codes of the current picks, null until the first tap. paramCode2 is emptied whenever the
     * first level changes, and clearSelectData empties both.
     */
    private String paramCode1,paramCode2;


    public SelectFileDialog(Context mContext, List<FileCategory> datas, OnMyItemClickListener onMyItemClickListener) {
        super(mContext);
        this.mContext = mContext;
        setViw();
        this.datas=datas;
        // datas must hold at least one category, since index 0 is read here. That category's
        // children seed the second list before any tap.
        if(datas.get(0).getChildEquParam()!=null){
            datas2.addAll(datas.get(0).getChildEquParam());
        }

        this.onMyItemClickListener = onMyItemClickListener;
        view = ((LayoutInflater) mContext.getSystemService("layout_inflater")).inflate(R.layout.select_file_dialog, null);
        // next_step_right_tv and the lists stay null until this bind, so styling and initFlexBox
        // must come after it.
        ButterKnife.bind(SelectFileDialog.this, view);
        setViw();
        next_step_right_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(mContext, 20), ContextCompat.getColor(mContext, R.color.color_5974EE)));
        initFlexBox();

    }

    @Override
    public void setViw() {
        super.setViw();
        setBackgroundDrawable(new BitmapDrawable());
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    private void initFlexBox() {
        // Both lists use a row flexbox that wraps items onto new lines and stretches them within
        // each line.
        FlexboxLayoutManager manager = new FlexboxLayoutManager(mContext);
        manager.setFlexDirection(FlexDirection.ROW);
        manager.setFlexWrap(FlexWrap.WRAP);
        manager.setAlignItems(AlignItems.STRETCH);
        recyclerView1.setLayoutManager(manager);
        flexAdapter1 = new FileFlexAdapter(mContext, R.layout.item_flex, datas);
        recyclerView1.setAdapter(flexAdapter1);
        flexAdapter1.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int layoutPosition) {
                switch (view.getId()) {
                    case R.id.check_flex:
                        // Single selection: the tapped index is checked and every other item is
                        // unchecked. With three categories and a tap on index 1, items 0 and 2 end
                        // unchecked and paramCode1 takes item 1's code.
                        for (int i=0;i<datas.size();i++){
                            if(layoutPosition==i){
                                datas.get(i).setCheck(true);
                            }else{
                                datas.get(i).setCheck(false);
                            }
                        }
                        flexAdapter1.notifyDataSetChanged();
                        paramCode1=datas.get(layoutPosition).getParamCode();
                        // Second-level list follows the selected first-level category; its earlier choice is cleared
                        for(FileCategory data:datas2){
                            data.setCheck(false);
                        }
                        paramCode2="";
                        // The unchecking above matters because cleared children still live in
                        // their parent's child list. Without it, reselecting that parent would
                        // show a stale check.
                        datas2.clear();
                        if(datas.get(layoutPosition).getChildEquParam()!=null){
                            datas2.addAll(datas.get(layoutPosition).getChildEquParam());
                        }
                        // The second title and list appear only when the chosen category has
                        // children. A category with none hides both.
                        if(datas2.size()>0){
                            recyclerView2.setVisibility(View.VISIBLE);
                            second_title_tv.setVisibility(View.VISIBLE);
                        }else{
                            recyclerView2.setVisibility(View.GONE);
                            second_title_tv.setVisibility(View.GONE);
                        }
                        // flexAdapter2 is assigned later in this method, which works because this
                        // code only runs on a tap after setup has finished.
                        flexAdapter2.notifyDataSetChanged();
                        break;

                }
            }
        });


        FlexboxLayoutManager manager1 = new FlexboxLayoutManager(mContext);
        manager1.setFlexDirection(FlexDirection.ROW);
        manager1.setFlexWrap(FlexWrap.WRAP);
        manager1.setAlignItems(AlignItems.STRETCH);
        recyclerView2.setLayoutManager(manager1);
        flexAdapter2 = new FileFlexAdapter(mContext, R.layout.item_flex, datas2);
        recyclerView2.setAdapter(flexAdapter2);
        flexAdapter2.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int layoutPosition) {
                switch (view.getId()) {
                    case R.id.check_flex:
                        // Same single-selection rule as the first list, but only paramCode2
                        // changes.
                        for (int i=0;i<datas2.size();i++){
                            if(layoutPosition==i){
                                datas2.get(i).setCheck(true);
                            }else{
                                datas2.get(i).setCheck(false);
                            }
                        }
                        flexAdapter2.notifyDataSetChanged();
                        paramCode2=datas2.get(layoutPosition).getParamCode();
                        break;

                }
            }
        });
    }


    @OnClick({R.id.next_step_right_tv, R.id.next_step_left_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_step_left_tv:
                clearSelectData();
                break;
            case R.id.next_step_right_tv:
                // Passes whatever codes are stored, which may be null if nothing was tapped since
                // construction, then closes the popup.
                onMyItemClickListener.onConfrim(paramCode1,paramCode2);
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Unchecks both levels and blanks both codes. datas2 keeps the last category's children, but
     * its list and title are hidden.
     */
    private void clearSelectData(){
        for(FileCategory data:datas){
            data.setCheck(false);
        }
        for(FileCategory data:datas2){
            data.setCheck(false);
        }
        flexAdapter1.notifyDataSetChanged();
        flexAdapter2.notifyDataSetChanged();
        paramCode1="";
        paramCode2="";

        recyclerView2.setVisibility(View.GONE);
        second_title_tv.setVisibility(View.GONE);

    }

    /**
     * Receives the first- and second-level codes when the right button is pressed.
     */
    public interface OnMyItemClickListener {
        void onConfrim(String code1,String code2);
    }
}
