/*
 * Lets the user enter or edit a receiving address and posts it to the shop service. initView fills
 * the form from an optional ReceShopAdressInfo extra and an optional id extra. The region part
 * comes either from that extra or from LocationReceiveAdressActivity, reached through a chain of
 * GPS check, permission request and activity results with codes 101, 100 and 200. province,
 * cityName, subLoc and isDefault are shared between these steps and saveReceiveAddress. Once
 * checkData passes, saveReceiveAddress sends them with the form text and finishes the screen when
 * the server answers code "1".
 */
package com.welrator.chuangcom.ui.shop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.shop.ReceShopAdressInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.util.Utils;
import com.welrator.chuangcom.view.SwitchButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class SaveAdressActivity extends BaseActivity {
    /**
     * Bound by ButterKnife.bind in onCreate; these fields are null before that call.
     */
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;

    @BindView(R.id.receive_name)
    EditText receive_name;
    @BindView(R.id.receive_phone)
    EditText receive_phone;
    @BindView(R.id.receive_adress_tv)
    TextView receive_adress_tv;
    @BindView(R.id.receive_detail_adress)
    EditText receive_detail_adress;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    /**
     * Obtained in initView and used by both the click handler and onActivityResult to test whether
     * the GPS provider is on.
     */
    private LocationManager lm;
    /**
     * Region parts shown in receive_adress_tv and sent on save; for a new address they stay null
     * until a pick arrives with request code 200.
     */
    private String subLoc,province,cityName,detialAdress;
    /**
     * Address id from the intent; when it is null or empty, saveReceiveAddress sends an empty id
     * instead.
     */
    private String id;
    /**
     * Starts at 1 and is overwritten by the edited address's flag and then by every switch change.
     */
    private int isDefault=1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_adress);
        // Binding must come before initView, which reads the bound views.
        ButterKnife.bind(this);
        initView();
    }
    public void initView(){
        tv_toolbar_title.setText("新增收货地址");
        id = getIntent().getStringExtra("id");

        ReceShopAdressInfo receShopAdressInfo = (ReceShopAdressInfo) getIntent().getSerializableExtra("receShopAdressInfo");
        // Edit mode copies the stored address into both the form and the shared fields, so a save
        // without a new pick resends the same region.
        if(receShopAdressInfo!=null){
            receive_name.setText(receShopAdressInfo.getReceiverName());
            receive_phone.setText(receShopAdressInfo.getReceiverPhone());
            // Same dark color and left gravity as after a map pick, marking the address row as
            // filled rather than still showing its prompt.
            receive_adress_tv.setTextColor(ContextCompat.getColor(this,R.color.color_333333));
            receive_adress_tv.setGravity(Gravity.LEFT);
            // For example, province "A", city "B" and region "C" display as "ABC", while the three
            // parts are kept separately in the fields below.
            receive_adress_tv.setText(receShopAdressInfo.getReceiverProvince()+receShopAdressInfo.getReceiverCity()+receShopAdressInfo.getReceiverRegion());
            receive_detail_adress.setText(receShopAdressInfo.getReceiverDetailAddress());
            province = receShopAdressInfo.getReceiverProvince();
            cityName = receShopAdressInfo.getReceiverCity();
            subLoc = receShopAdressInfo.getReceiverRegion();
            isDefault = receShopAdressInfo.getIsDefault();

            if(receShopAdressInfo.getIsDefault()==1){
                switchButton.setChecked(true);
            }else{
                switchButton.setChecked(false);
            }
        }

        lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // The listener is registered after the setChecked calls above, so those calls do not pass
        // through it and isDefault keeps the value read from the extra.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(SwitchButton view,boolean isChecked) {
                if(isChecked){
                    isDefault=1;
                }else{
                    isDefault=0;
                }
            }
        });
    }

    @OnClick({R.id.img_toolbar_left, R.id.save_adress, R.id.receive_adress_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.receive_adress_ll:
                // Gate before opening the map picker: GPS off opens the system location settings
                // (101), a missing permission triggers a request (100), otherwise the picker opens
                // (200). Each result handler resumes the chain from its own step.
                if (!lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), 101);
                } else {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                            PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
                    } else {
                        Intent intent = new Intent(this, LocationReceiveAdressActivity.class);
                        startActivityForResult(intent, 200);
                    }
                }
                break;
            case R.id.save_adress:
                // Saves only when every field check passes; checkData shows its own toast on
                // failure.
                if(checkData()){
                    saveReceiveAddress();
                }
                break;
        }
    }

    private boolean checkData() {
        // Checks run in form order and return at the first failure, so only one toast shows per
        // tap.
        if(TextUtils.isEmpty(receive_name.getText().toString().trim())){
            ToastUtils.toast(this,"请填写收货人姓名");
            return false;
        }

        if(TextUtils.isEmpty(receive_phone.getText().toString().trim())){
            ToastUtils.toast(this,"请填写收货人手机号");
            return false;
        }
        // The format rule lives in Utils.isMobile; empty input was already caught above.
        if(!Utils.isMobile(receive_phone.getText().toString().trim())){
            ToastUtils.toast(this,"请输入正确的手机号");
            return false;
        }

        // If the address row still holds this prompt text, no region was chosen, either from the
        // edit extra or from a pick.
        if("请选择".equals(receive_adress_tv.getText().toString().trim())){
            ToastUtils.toast(this,"请选择地址");
            return false;
        }

        if(TextUtils.isEmpty(receive_detail_adress.getText().toString().trim())){
            ToastUtils.toast(this,"请输入详细地址");
            return false;
        }

        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // Only the first result is tested, which is fine location as requested; coarse
            // location alone is treated as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, LocationReceiveAdressActivity.class);
                startActivityForResult(intent, 200);
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // 101: returned from the location settings, 200: address picked on the map
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored here; GPS state is checked again, and if it is still off nothing
        // further happens.
        if (requestCode == 101) {
            if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
                } else {
                    Intent intent = new Intent(this, LocationReceiveAdressActivity.class);
                    startActivityForResult(intent, 200);
                }
            }
        } else if (requestCode == 200) {
            // A pick with no data leaves the previous region fields and texts untouched.
            if(data==null)return;
            province = data.getStringExtra("province");
            cityName = data.getStringExtra("cityName");
             subLoc = data.getStringExtra("subLoc");
             // detialAdress only prefills the detail field, which the user may still edit; save
             // reads the field, not this value.
             detialAdress = data.getStringExtra("detialAdress");
            receive_adress_tv.setText(province+cityName+subLoc);
            receive_adress_tv.setTextColor(ContextCompat.getColor(this,R.color.color_333333));
            receive_adress_tv.setGravity(Gravity.LEFT);
            receive_detail_adress.setText(detialAdress);
        }
    }

    private void saveReceiveAddress() {
        // The dialog stays up until one of the two callbacks hides it.
        showDialog("");
        Map<String,String> map = new HashMap<>();
        // The id key is present in every request, with an empty value when no id extra came in.
        if(!TextUtils.isEmpty(id)){
            map.put("id",id);
        }else{
            map.put("id","");
        }

        map.put("receiverName",receive_name.getText().toString().trim());
        map.put("receiverPhone",receive_phone.getText().toString().trim());
        // Region parts are taken from the shared fields, not parsed back from the displayed text.
        map.put("receiverProvince",province);
        map.put("receiverCity",cityName);
        map.put("receiverRegion",subLoc);
        map.put("receiverDetailAddress",receive_detail_adress.getText().toString().trim());
        // Sent as decimal text, for example 1 becomes "1".
        map.put("isDefault",""+isDefault);

        OkHttpHelper.getInstance().post(this, "https://203.0.113.1:9001/market_service/api/saveReceiveAddress", map, new NetCallBack() {
            @Override
            public void successCallBack(String msg) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                Type type = new TypeToken<BaseInfo<String>>() {
                }.getType();
                // The reply is parsed as BaseInfo with a String payload. Code "1" closes the
                // screen; any other code shows the server's message and keeps the form.
                BaseInfo<String> baseInfo = gson.fromJson(msg, type);
                if ("1".equals(baseInfo.getCode())) {
                    finish();
                }else{
                    ToastUtils.toast(SaveAdressActivity.this,baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String msg, int errorCode) {
                // On failure the message from OkHttpHelper is shown and the form stays filled for
                // another try.
                hideDialog();
                ToastUtils.toast(SaveAdressActivity.this,msg);

            }
        });
    }
}
