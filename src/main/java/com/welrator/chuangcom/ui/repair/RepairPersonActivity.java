/*
 * Lists the repairers from the "repairersCache" intent extra and runs in one of two modes, chosen
 * by the "isCheckAll" extra. When isCheckAll is false, it pre-ticks each cached repairer that also
 * appears in the "repairers" extra and lets taps toggle the ticks; the confirm button then returns
 * the ticked repairers as the activity result. When it is true, the adapter is told not to offer
 * checking and the left button only closes the screen. Tapping a repairer's phone view places a
 * call, asking for the call permission first where the platform requires it at run time.
 */
package com.welrator.chuangcom.ui.repair;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.RepairPersonListAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.repair.RepairerInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RepairPersonActivity extends BaseActivity {
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView tv_toolbar_right;
    @BindView(R.id.repair_person_rv)
    RecyclerView repair_person_rv;

    /**
     * repairerInfoList holds the selection passed in; repairerInfoListCache is the full list the
     * adapter shows, and its check flags are edited in place.
     */
    private List<RepairerInfo> repairerInfoList;
    private List<RepairerInfo> repairerInfoListCache;
    private boolean isCheckAll;
   private RepairPersonListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_person);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        tvToolbarTitle.setText("维修工");
        // The default is false, so a caller that leaves the extra out gets the selection mode.
        isCheckAll = getIntent().getBooleanExtra("isCheckAll",false);
        repairerInfoListCache = (List<RepairerInfo>)getIntent().getSerializableExtra("repairersCache");
        repairerInfoList = (List<RepairerInfo>)getIntent().getSerializableExtra("repairers");
        if(isCheckAll){
            imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        }else {
            imgToolbarLeft.setImageResource(R.mipmap.tiltebar_ic_close);
            tv_toolbar_right.setText("确定");
        }

        // initData runs before the adapter is built, so the first layout already shows the preset
        // ticks.
        if(!isCheckAll){
            initData();
        }

        repair_person_rv.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new RepairPersonListAdapter(this,R.layout.repair_person_item,repairerInfoListCache);
        // Check marks are enabled only in the selection mode.
        adapter.setCheck(!isCheckAll);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(view.getId() == R.id.item_ll) {
                    // Flips the flag on the shared list object, then redraws the whole list;
                    // position indexes repairerInfoListCache because that is the list the adapter
                    // was given.
                    repairerInfoListCache.get(position).setCheck(!repairerInfoListCache.get(position).isCheck());
                    adapter.notifyDataSetChanged();
                }else if(view.getId()==R.id.repair_person_phone){
                    checkCallPhonePermission(repairerInfoListCache.get(position).getPhone());
                }
            }
        });
        repair_person_rv.setAdapter(adapter);
    }

    private void initData(){
        for(RepairerInfo repairerInfo:repairerInfoListCache){
            // Membership uses RepairerInfo.equals, so matching depends on how that class defines
            // equality; every entry is set explicitly, which overwrites any flag it already
            // carried.
            if(repairerInfoList.contains(repairerInfo)){
                repairerInfo.setCheck(true);
            }else {
                repairerInfo.setCheck(false);
            }
        }
    }

    @OnClick({R.id.img_toolbar_left,R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;

            case R.id.tv_toolbar_right:
                   // Builds a new list from the ticked cache entries; an empty selection returns
                   // an empty list, not null.
                   List<RepairerInfo> repairerInfo = getResult();

                Intent intent = new Intent();
                // The cast is needed because putExtra here takes a Serializable and List is not
                // one; the ArrayList returned by getResult is.
                intent.putExtra("repairers", (Serializable) repairerInfo);
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    private List<RepairerInfo> getResult(){
        List<RepairerInfo> infos = new ArrayList<>();
        for(RepairerInfo repairerInfo:repairerInfoListCache){
            if(repairerInfo.isCheck()){
                infos.add(repairerInfo);
            }
        }
        return infos;
    }

    private void checkCallPhonePermission(String phone) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                // The number is saved because the permission answer arrives later, in
                // onRequestPermissionsResult; request code 100 ties the two together.
                phoneNumber = phone;
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE},100);
            } else {
                callPhone(phone);
            }
        } else {
            callPhone(phone);
        }
    }

    private String phoneNumber;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If the user denies the permission, or the results array is empty, nothing happens and no
        // call is made.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            callPhone(phoneNumber);
        }
    }

    private void callPhone(String phone) {
        Uri uri = Uri.parse("tel:" + phone);
        // ACTION_CALL dials at once instead of opening the dialer, which is why the CALL_PHONE
        // permission is checked first.
        Intent i = new Intent(Intent.ACTION_CALL,uri);
        startActivity(i);
    }


}
