/*
 * Popup for choosing why a repair is cancelled: preset reasons shown as single-select chips in a
 * flexbox RecyclerView, an "other" checkbox and a free-text field. The chosen reason lives in
 * maintenanceType. A chip tap sets it, checking the checkbox clears it to "", and any typed text
 * replaces it on submit. The check flags of the caller's MaintenanceType objects are changed in
 * place, and notifyDataSetChanged then redraws the chips. Submit hands the final string to the
 * listener without closing the popup.
 */
package com.welrator.chuangcom.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.FlexAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.model.repair.MaintenanceType;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

/**
 * 取消维修弹窗
 */
public class CancleRepariDialog extends BasePopupWindow {

    private Context context;
    @BindView(R.id.cancle_reason_rv)
    RecyclerView cancle_reason_rv;
    @BindView(R.id.other_reason_et)
    EditText other_reason_et;
    @BindView(R.id.submit_tv)
    TextView submit_tv;
    @BindView(R.id.other_reason_cb)
    CheckBox other_reason_cb;
    //取消原因类型列表
    private List<MaintenanceType> maintenanceTypeList;
    //流式布局适配器
    private FlexAdapter flexAdapter;
    //当前选中的原因
    private String maintenanceType;

    /**
     * Binding must come before everything that touches views, and the list must be assigned before
     * initFlexBox hands it to the adapter.
     */
    public CancleRepariDialog(Context context, List<MaintenanceType> maintenanceTypeList,OnTwoSubmitListener onTwoSubmitListener) {
        super(context);
        this.onTwoSubmitListener = onTwoSubmitListener;
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.cancel_repair_dialog, null);
        ButterKnife.bind(this, view);
        setViw();
        this.maintenanceTypeList = maintenanceTypeList;
        initFlexBox();
        // The button backgrounds are built in code, and dp values are converted to pixels through
        // DisplayUtil.dip2px.
        submit_tv.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(context,25),ContextCompat.getColor(context,R.color.color_5974EE)));
        // The checkbox gets separate fill colors for its checked and default states and a 17dp
        // corner radius.
        other_reason_cb.setBackground(ShapeSelector.getInstance()
                .setCheckedBgColor(ContextCompat.getColor(context,R.color.color_5768ea))
                .setDefaultBgColor(ContextCompat.getColor(context,R.color.color_f6f4fa))
                .setCornerRadius(DisplayUtil.dip2px(context,17))
                .create());
        other_reason_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Checking "other" deselects every chip and sets the reason to "". Unchecking does
                // nothing, so the reason stays empty until a chip is tapped again.
                if (b) {
                    for (int i = 0; i < maintenanceTypeList.size() ; i++) {
                        maintenanceTypeList.get(i).setCheck(false);
                    }
                    flexAdapter.notifyDataSetChanged();
                    maintenanceType = "";
                }
            }
        });
    }

    /**
     * The chips run left to right, wrap onto new lines when a row is full, and stretch along the
     * cross axis.
     */
    private void initFlexBox() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        //主轴为水平方向
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //超出时换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        //交叉轴方向拉伸对齐
        flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
        cancle_reason_rv.setLayoutManager(flexboxLayoutManager);

        flexAdapter = new FlexAdapter(context,R.layout.item_flex,maintenanceTypeList);
        cancle_reason_rv.setAdapter(flexAdapter);
        flexAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the tapped position is checked: tapping position 2 of 4 sets the flags to
                // false, false, true, false. The "other" checkbox is not unchecked here.
                if (view.getId() == R.id.check_flex) {
                    for (int i = 0; i < maintenanceTypeList.size() ; i++) {
                        maintenanceTypeList.get(i).setCheck(position == i);
                    }
                    flexAdapter.notifyDataSetChanged();

                    // The tapped chip's name becomes the current reason.
                    maintenanceType = maintenanceTypeList.get(position).getName();
                }
            }
        });
    }

    @OnClick({R.id.close_iv, R.id.submit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_iv://关闭弹窗
                dismiss();
                break;
            case R.id.submit_tv://提交
                // Typed text takes priority over a chip: with chip "X" selected and "Y" typed, "Y"
                // is submitted. The text is not trimmed, so spaces alone count. If nothing was
                // chosen, maintenanceType is still null, or "" after the checkbox was checked.
                if (!TextUtils.isEmpty(other_reason_et.getText().toString())) {//自定义原因不为空
                    maintenanceType = other_reason_et.getText().toString();
                }
                // The listener receives the reason, and the popup stays open.
                onTwoSubmitListener.onSubmit(maintenanceType);
                break;
            default:
                break;
        }
    }
}
