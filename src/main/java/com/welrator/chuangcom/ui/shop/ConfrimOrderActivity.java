/*
 * Shows the order passed in through the intent, totals its price, lets the user pick a delivery
 * address and an optional invoice, and submits the order. initView wires the invoice switch, the
 * two radio groups and the invoice header field, lists the order's items and computes the totals.
 * It then starts two GET requests: the first result of one becomes the delivery address, and the
 * other fills billInfoList with saved invoices. Focusing or tapping the header field shows those
 * saved invoices; picking one copies it into the form, and deleting one posts a removal and
 * replaces the list. Paying validates the form, copies address, invoice and taxType into the
 * Order, posts it as JSON and, on code "1", opens WXPayEntryActivity and closes this screen.
 */
package com.welrator.chuangcom.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.calendar.utils.MyLog;
import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.BillAdapter;
import com.welrator.chuangcom.adapter.ConfromOrderShopListAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.CreateOrderSuccessInfo;
import com.welrator.chuangcom.model.createorder.Order;
import com.welrator.chuangcom.model.createorder.OrderInvoice;
import com.welrator.chuangcom.model.createorder.ReceiveAddress;
import com.welrator.chuangcom.model.shop.BillInfo;
import com.welrator.chuangcom.model.shop.ReceShopAdressInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.util.Utils;
import com.welrator.chuangcom.view.SwitchButton;
import com.welrator.chuangcom.wxapi.WXPayEntryActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfrimOrderActivity extends BaseActivity {

    @BindView(R.id.name_tv)
    TextView name_tv;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.company_rb)
    RadioButton company_rb;
    @BindView(R.id.adress_tv)
    TextView adress_tv;
    @BindView(R.id.shop_rv)
    RecyclerView shop_rv;
    @BindView(R.id.shop_price_tv)
    TextView shop_price_tv;
    @BindView(R.id.trans_fee_tv)
    TextView trans_fee_tv;
    @BindView(R.id.actual_price)
    TextView actual_price;
    @BindView(R.id.rg_invoice)
    RadioGroup rg_invoice;
    @BindView(R.id.rg_shop)
    RadioGroup rg_shop;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.invoice_header)
    EditText invoice_header;
    @BindView(R.id.invoice_taxpayer_num)
    EditText invoice_taxpayer_num;
    @BindView(R.id.invoice_phone)
    EditText invoice_phone;
    @BindView(R.id.invoice_email)
    EditText invoice_email;
    @BindView(R.id.invoice_header_ll)
    LinearLayout invoice_header_ll;
    @BindView(R.id.invoice_taxpayer_num_ll)
    LinearLayout invoice_taxpayer_num_ll;
    @BindView(R.id.invoice_taxpayer_num_view)
    View invoice_taxpayer_num_view;
    @BindView(R.id.invoice_header_view)
    View invoice_header_view;
    @BindView(R.id.invoice_info_item)
    RelativeLayout invoice_info_item;
    //    发票类型，0，不开发票，1，个人，2，单位
    private int taxType = 0;
    //    发票内容，1，商品明细，2，商品类别
    private int billContentType = 2;
    /**
     * Order read from the intent. createOrder writes the address, invoice and taxType into it just
     * before sending.
     */
    private Order order;
    private ConfromOrderShopListAdapter confromOrderShopListAdapter;
    private BillAdapter billAdapter;
    /**
     * Last focus state of the header field. It lets a tap on an already focused field reopen the
     * saved invoice list, which a focus change alone would not do.
     */
    private boolean mHasFocus;
    @BindView(R.id.bill_rv)
    RecyclerView bill_rv;
    @BindView(R.id.bill_rv_rl)
    RelativeLayout bill_rv_rl;
    /**
     * Saved invoices. getUserInvoiceList fills it, deleteUserInvoice replaces it, and
     * showBillListInfo hands this same list object to the adapter.
     */
    private List<BillInfo> billInfoList = new ArrayList<>();
    /**
     * Stays null until the address request returns a non-empty list or the address screen returns
     * one. createOrder sends nothing while it is null.
     */
    private ReceShopAdressInfo receShopAdressInfo;
    /**
     * Saved invoice chosen from the list. Its id goes into the submitted invoice, and it is
     * cleared when that invoice is deleted.
     */
    private BillInfo billInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_confrim_order);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        // Flipped before the listener below is attached, so the switch starts in the opposite
        // state from the layout.
        switchButton.toggle();
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    invoice_info_item.setVisibility(View.VISIBLE);
                    // clearCheck followed by setChecked makes the group report the company id even
                    // if company was already checked. So every time the switch turns on, taxType
                    // becomes 2 and the company fields show.
                    rg_invoice.clearCheck();
                    company_rb.setChecked(true);
                } else {
                    invoice_info_item.setVisibility(View.GONE);
                    // With the switch off, createOrder sends a null invoice and this taxType of 0.
                    taxType = 0;
                }
            }
        });
        invoice_header.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // Recorded on every change so the click listener below knows whether this tap
                // landed on an already focused field.
                mHasFocus = hasFocus;
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                    showBillListInfo();
                }
            }
        });

        invoice_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHasFocus) {
                    showBillListInfo();
                }
            }
        });
        // The caller must supply a Serializable Order under "order" that has an item list, because
        // the adapter and updatePrice both read it.
        order = (Order) getIntent().getSerializableExtra("order");
        shop_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        confromOrderShopListAdapter = new ConfromOrderShopListAdapter(this, R.layout.confrim_order_shop_item, order.getOrderItemList());
        shop_rv.setAdapter(confromOrderShopListAdapter);
        // Turns off the list's own nested scrolling inside the page.
        shop_rv.setNestedScrollingEnabled(false);
        rg_invoice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Personal invoices hide the header and taxpayer rows, and company invoices show
                // them. The -1 sent by clearCheck matches neither branch and leaves taxType
                // unchanged.
                if (R.id.personal_rb == checkedId) {
                    taxType = 1;
                    invoice_header_ll.setVisibility(View.GONE);
                    invoice_taxpayer_num_ll.setVisibility(View.GONE);
                    invoice_taxpayer_num_view.setVisibility(View.GONE);
                    invoice_header_view.setVisibility(View.GONE);
                } else if (R.id.company_rb == checkedId) {
                    taxType = 2;
                    invoice_header_ll.setVisibility(View.VISIBLE);
                    invoice_taxpayer_num_ll.setVisibility(View.VISIBLE);
                    invoice_taxpayer_num_view.setVisibility(View.VISIBLE);
                    invoice_header_view.setVisibility(View.VISIBLE);
                }
                MyLog.d("onCheckedChanged--------taxType=" + taxType);
            }
        });

        rg_shop.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Changes only the content type sent with the invoice; the form layout stays the
                // same.
                if (R.id.merchandise_statement_rb == checkedId) {
                    billContentType = 1;
                } else if (R.id.merchandise_class_rb == checkedId) {
                    billContentType = 2;
                }
            }
        });
        // Totals come from the intent data alone. The two requests then run independently, and
        // only the address request shows a loading dialog.
        updatePrice();
        getReceiveAddressList();
        getUserInvoiceList();
    }

    /**
     * The address row opens ShopAdressActivity with request code 100, which onActivityResult
     * matches to read the picked address.
     */
    @OnClick({R.id.img_toolbar_left, R.id.adress_info_ll, R.id.pay, R.id.close_bill_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.adress_info_ll:
                Intent intent = new Intent(this, ShopAdressActivity.class);
                intent.putExtra("isAddAdress", true);
                startActivityForResult(intent, 100);
                break;
            case R.id.pay:
                createOrder();
                break;
            case R.id.close_bill_iv:
                bill_rv_rl.setVisibility(View.GONE);
                break;
        }
    }

    private void getReceiveAddressList() {
        showDialog("");
        OkHttpHelper.getInstance().get(ConfrimOrderActivity.this, "https://203.0.113.10:9001/market_service/api/getReceiveAddressList", new NetCallBack() {
            @Override
            public void successCallBack(String content) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                try {
                    Type jsonType = new TypeToken<BaseInfo<List<ReceShopAdressInfo>>>() {
                    }.getType();
                    BaseInfo<List<ReceShopAdressInfo>> baseInfo = gson.fromJson(content, jsonType);
                    // Code "1" means success, and any other code shows the server's message. Only
                    // the first address is used, and an empty list leaves the address unset so
                    // payment asks for one.
                    if ("1".equals(baseInfo.getCode())) {
                        if (baseInfo.getContent() != null && baseInfo.getContent().size() > 0) {
                            ConfrimOrderActivity.this.receShopAdressInfo = baseInfo.getContent().get(0);
                            updateAdress();
                        }
                    } else {
                        ToastUtils.toast(ConfrimOrderActivity.this, baseInfo.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.toast(ConfrimOrderActivity.this, "服务器异常，请稍后重试！");
                }
            }

            @Override
            public void failedCallBack(String errMessage, int curRequestId) {
                hideDialog();
                ToastUtils.toast(ConfrimOrderActivity.this, errMessage);
            }
        });
    }

    /**
     * Runs without a loading dialog. The list is replaced only when the reply is non-empty, so an
     * empty reply keeps the earlier contents.
     */
    private void getUserInvoiceList() {
        OkHttpHelper.getInstance().get(ConfrimOrderActivity.this, "https://203.0.113.10:9001/market_service/api/getUserInvoiceList", new NetCallBack() {
            @Override
            public void successCallBack(String content) {
                Gson gson = new GsonBuilder().create();
                Type jsonType = new TypeToken<BaseInfo<List<BillInfo>>>() {
                }.getType();
                BaseInfo<List<BillInfo>> baseInfo = gson.fromJson(content, jsonType);
                if ("1".equals(baseInfo.getCode())) {
                    if (baseInfo.getContent() != null && baseInfo.getContent().size() > 0) {
                        billInfoList.clear();
                        billInfoList.addAll(baseInfo.getContent());
                    }
                } else {
                    ToastUtils.toast(ConfrimOrderActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errMessage, int curRequestId) {
                ToastUtils.toast(ConfrimOrderActivity.this, errMessage);
            }
        });
    }

    /**
     * Stops with a toast when there is no address. The address is copied before invoice
     * validation, so a validation failure leaves the new address in the Order but sends nothing.
     */
    private void createOrder() {
        if (receShopAdressInfo == null) {
            ToastUtils.toast(ConfrimOrderActivity.this, "请添加配送地址");
            return;
        }
        setAdress();
        // Switch off means no invoice at all. With the switch on, the fields must pass
        // checkInvoiceData before setInvoice builds the invoice.
        if (!switchButton.isChecked()) {
            order.setOrderInvoice(null);
        } else {
            if (!checkInvoiceData()) {
                return;
            }
            setInvoice();
        }
        // taxType is copied whatever the switch state; with the switch off it is 0.
        order.setTaxType(taxType);
        // The loading dialog is hidden in both callbacks, so a finished request never leaves it
        // showing.
        showDialog("");
        OkHttpHelper.getInstance().jsonPost(ConfrimOrderActivity.this, "https://203.0.113.10:9001/market_service/api/createOrder", order, new NetCallBack() {
            @Override
            public void successCallBack(String content) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                Type jsonType = new TypeToken<BaseInfo<CreateOrderSuccessInfo>>() {
                }.getType();
                BaseInfo<CreateOrderSuccessInfo> baseInfo = gson.fromJson(content, jsonType);
                // On success, the returned order info is passed to the payment screen and this
                // screen closes, so going back skips the confirmation form.
                if ("1".equals(baseInfo.getCode())) {
                    Intent intent = new Intent(ConfrimOrderActivity.this, WXPayEntryActivity.class);
                    intent.putExtra("orderInfo", (Serializable) baseInfo.getContent());
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.toast(ConfrimOrderActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errMessage, int curRequestId) {
                hideDialog();
                ToastUtils.toast(ConfrimOrderActivity.this, errMessage);
            }
        });
    }

    /**
     * Builds a new adapter over billInfoList on each call. With no saved invoices it only hides
     * the panel.
     */
    private void showBillListInfo() {
        if (billInfoList != null && billInfoList.size() > 0) {
            bill_rv_rl.setVisibility(View.VISIBLE);
            bill_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            billAdapter = new BillAdapter(this, R.layout.bill_list_item, billInfoList);
            billAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {

                @Override
                public void onItemClick(View convertView, int position) {
                    // One callback serves both the delete icon and the row, told apart by the
                    // clicked view's id.
                    if (convertView.getId() == R.id.delete_bill_iv) {
                        deleteUserInvoice(billInfoList.get(position).getId());
                    } else if (convertView.getId() == R.id.item_ll) {
                        // Choosing a row remembers the invoice, hides the panel and copies its
                        // fields into the form.
                        billInfo = billInfoList.get(position);
                        bill_rv_rl.setVisibility(View.GONE);
                        updateInvoice();
                    }
                }
            });
            bill_rv.setAdapter(billAdapter);
        } else {
            bill_rv_rl.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the saved invoice's id as a form parameter. The reply carries the invoice list used to
     * replace the local one.
     */
    private void deleteUserInvoice(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        showDialog("");
        OkHttpHelper.getInstance().post(ConfrimOrderActivity.this, "https://203.0.113.10:9001/market_service/api/deleteUserInvoice", params, new NetCallBack() {
            @Override
            public void successCallBack(String content) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                Type jsonType = new TypeToken<BaseInfo<List<BillInfo>>>() {
                }.getType();
                BaseInfo<List<BillInfo>> baseInfo = gson.fromJson(content, jsonType);
                if ("1".equals(baseInfo.getCode())) {
                    // If the deleted invoice was the chosen one, it is forgotten so setInvoice
                    // stops sending its id. Text already copied into the form stays.
                    if (billInfo != null && TextUtils.equals(billInfo.getId(), id)) {
                        billInfo = null;
                    }
                    // The reply's content replaces the whole list, and a null content empties it.
                    // The panel is hidden, so the next focus or tap rebuilds it from the new list.
                    billInfoList.clear();
                    if (baseInfo.getContent() != null) {
                        billInfoList.addAll(baseInfo.getContent());
                    }
                    bill_rv_rl.setVisibility(View.GONE);
                } else {
                    ToastUtils.toast(ConfrimOrderActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errMessage, int curRequestId) {
                hideDialog();
                ToastUtils.toast(ConfrimOrderActivity.this, errMessage);
            }
        });
    }

    /**
     * Header and taxpayer id are sent only for company invoices (taxType 2), and as empty strings
     * otherwise. Phone, email and content type are sent for every invoice, and the id only when a
     * saved invoice was chosen.
     */
    private void setInvoice() {
        OrderInvoice orderInvoice = new OrderInvoice();
        if (billInfo != null) {
            orderInvoice.setId(billInfo.getId());
        }
        orderInvoice.setBillHeader(taxType == 2 ? invoice_header.getText().toString().trim() : "");
        orderInvoice.setTaxPayerId(taxType == 2 ? invoice_taxpayer_num.getText().toString().trim() : "");
        orderInvoice.setBillReceiverPhone(invoice_phone.getText().toString().trim());
        orderInvoice.setBillReceiverEmail(invoice_email.getText().toString().trim());
        orderInvoice.setBillContentType(billContentType);
        order.setOrderInvoice(orderInvoice);
    }

    /**
     * Copies name, phone, detail address and id into the Order. Province, city and region are used
     * only for the on-screen address.
     */
    private void setAdress() {
        ReceiveAddress receiveAddress = new ReceiveAddress();
        receiveAddress.setReceiverName(receShopAdressInfo.getReceiverName());
        receiveAddress.setReceiverPhone(receShopAdressInfo.getReceiverPhone());
        receiveAddress.setReceiverDetailAddress(receShopAdressInfo.getReceiverDetailAddress());
        receiveAddress.setId(receShopAdressInfo.getId());
        order.setReceiveAddress(receiveAddress);
    }

    /**
     * Checks stop at the first failure, with a toast. Company invoices also need a header and a
     * taxpayer number. For example, a personal invoice with a valid phone and an empty email skips
     * the company checks, passes both phone checks, then fails on the empty email.
     */
    private boolean checkInvoiceData() {
        if (taxType == 2) {
            if (TextUtils.isEmpty(invoice_header.getText().toString().trim())) {
                ToastUtils.toast(ConfrimOrderActivity.this, "请添加抬头信息");
                return false;
            }
            if (TextUtils.isEmpty(invoice_taxpayer_num.getText().toString().trim())) {
                ToastUtils.toast(ConfrimOrderActivity.this, "请填写发票税号");
                return false;
            }
        }
        if (TextUtils.isEmpty(invoice_phone.getText().toString().trim())) {
            ToastUtils.toast(ConfrimOrderActivity.this, "请填写联系人电话");
            return false;
        }
        if (!Utils.isMobile(invoice_phone.getText().toString().trim())) {
            ToastUtils.toast(ConfrimOrderActivity.this, "请填写正确的手机号");
            return false;
        }
        if (TextUtils.isEmpty(invoice_email.getText().toString().trim())) {
            ToastUtils.toast(ConfrimOrderActivity.this, "请填写电子邮箱");
            return false;
        }
        if (!Utils.isEmail(invoice_email.getText().toString().trim())) {
            ToastUtils.toast(ConfrimOrderActivity.this, "请填写正确的电子邮箱");
            return false;
        }
        return true;
    }

    private void updateAdress() {
        name_tv.setText(receShopAdressInfo.getReceiverName());
        phone_tv.setText(receShopAdressInfo.getReceiverPhone());
        // The parts are joined with no separator between them.
        adress_tv.setText(receShopAdressInfo.getReceiverProvince() + receShopAdressInfo.getReceiverCity() + receShopAdressInfo.getReceiverRegion() + receShopAdressInfo.getReceiverDetailAddress());
    }

    /**
     * All four fields are copied even for a personal invoice, where the header and taxpayer rows
     * are hidden.
     */
    private void updateInvoice() {
        invoice_header.setText(billInfo.getBillHeader());
        invoice_taxpayer_num.setText(billInfo.getTaxPayerId());
        invoice_phone.setText(billInfo.getBillReceiverPhone());
        invoice_email.setText(billInfo.getBillReceiverEmail());
    }

    /**
     * Goods total is the sum of unit price times quantity, while postage is the largest single
     * basic postage, not a sum. Example: items 10.00 × 2 with postage 5 and 3.50 × 1 with postage
     * 8 give goods 23.50, postage 8.00 and payable 31.50.
     */
    private void updatePrice() {
        double trans_fee_price = 0;
        double shop_price = 0;
        for (int i = 0; i < order.getOrderItemList().size(); i++) {
            int productNum = order.getOrderItemList().get(i).getProductQuantity();
            // Postage and price arrive as strings and are parsed with Double.valueOf.
            double trans_fee = Double.valueOf(order.getOrderItemList().get(i).getBasicPostage());
            if (trans_fee_price < trans_fee) {
                trans_fee_price = trans_fee;
            }
            double price = Double.valueOf(order.getOrderItemList().get(i).getRealPrice());
            shop_price += price * productNum;
        }
        shop_price_tv.setText("" + Utils.reservedDecimal(2, shop_price));
        trans_fee_tv.setText("" + Utils.reservedDecimal(2, trans_fee_price));
        actual_price.setText("" + Utils.reservedDecimal(2, shop_price + trans_fee_price));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the address screen (request 100) replaces the address and
        // refreshes the address display.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            receShopAdressInfo = (ReceShopAdressInfo) data.getSerializableExtra("receShopAdressInfo");
            updateAdress();
        }
    }
}
