/*
 * Shows a popup where the shopper picks one SKU of a product, sets a quantity and adds it to the
 * cart with a POST request. The constructor inflates and binds the layout, sets up the window,
 * registers a soft-keyboard listener and only then fills data, since initData writes into the
 * bound widgets. Shared state ties the parts together: skuCurrentposition, currenNum and skuId are
 * read by the spec grid, the plus and minus buttons, the editable quantity field and the price
 * label. Every change of selection or quantity ends in updatePrice. The host listener hears when
 * submission starts and when the request succeeds or fails.
 */
package com.welrator.chuangcom.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.ShopSpecsAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.shop.ShopDetailInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.util.Utils;
import com.welrator.chuangcom.view.SoftKeyBoardListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectSpeciDialog extends BasePopupWindow {
    @BindView(R.id.add_num_tv)
    TextView add_num_tv;
    @BindView(R.id.sub_num_tv)
    TextView sub_num_tv;
    @BindView(R.id.current_num_tv)
    EditText current_num_tv;
    @BindView(R.id.total_price_tv)
    TextView total_price_tv;
    @BindView(R.id.current_specl)
    TextView current_specl;
    @BindView(R.id.specs_rv)
    RecyclerView specs_rv;
    @BindView(R.id.imageview)
    ImageView imageview;
    /**
     * Quantity mirrored from the edit field; it starts at 1 and is replaced by the first SKU's
     * minimum purchase when the product has SKUs.
     */
    private int currenNum = 1;
    private Context mContext;
    private ShopSpecsAdapter shopSpecsAdapter;
    /**
     * Host callbacks; confirm calls onSubmit, and the cart request's success or failure callback
     * calls the matching dismiss-loading method.
     */
    protected onMySubmitListener onMySubmit;
    private List<ShopDetailInfo.SkuListBean> skuListBeanList;
    private String shopId, skuId;  //商品Id , 规格Id
    private ShopDetailInfo shopDetailInfo;
    private SoftKeyBoardListener softKeyBoardListener;
    /**
     * Index into skuListBeanList of the selected SKU; it stays 0 until another spec is tapped, so
     * the stock, minimum and price lookups start on the first SKU.
     */
    private int skuCurrentposition; //选中那个规格的位置

    /**
     * onSubmit is called with an empty string just before the cart request is sent; one of the two
     * dismiss-loading methods is called from the request's result callback.
     */
    public interface onMySubmitListener {
        void onSubmit(String data);

        void onSuccessDismissLoading();

        void onFailedDismissLoading();
    }

    /**
     * The context is later cast to Activity in setSoftKeyBoardListener, so the dialog must be
     * created with an Activity; binding has to come before initData because initData writes to the
     * bound fields.
     */
    public SelectSpeciDialog(Context mContext, ShopDetailInfo shopDetailInfo, onMySubmitListener onMySubmit) {
        super(mContext);
        this.mContext = mContext;
        this.onMySubmit = onMySubmit;
        this.shopDetailInfo = shopDetailInfo;
        view = ((LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_select_spec, null);
        ButterKnife.bind(this, view);
        setViw();
        setSoftKeyBoardListener();
        initData();
    }

    /**
     * 初始化展示数据
     */
    private void initData() {
        shopId = shopDetailInfo.getId();
        // Only the first image of the list is shown; an empty URL leaves the image view unset.
        if (!TextUtils.isEmpty(shopDetailInfo.getImageList().get(0).getImageUrl())) {//商品图片
            RequestOptions requestOptions = new RequestOptions();
            Glide.with(mContext).load(shopDetailInfo.getImageList().get(0).getImageUrl()).apply(requestOptions).into(imageview);
        }
        /**  数据填充  */
        if (shopDetailInfo.getSkuList() != null && shopDetailInfo.getSkuList().size() > 0) {//有SKU规格
            skuListBeanList = shopDetailInfo.getSkuList();
            skuId = skuListBeanList.get(0).getId();//默认加入购物车的skuId
            // If the first SKU's minimum is 3, the field starts at 3 instead of 1.
            currenNum = skuListBeanList.get(0).getMinimumPurchasing();//默认选中的数量=最少购买数量
            current_num_tv.setText(currenNum + "");//需要的数量
            current_specl.setText("规格：" + skuListBeanList.get(0).getStandard());//第一个规格选中
            specs_rv.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
            shopSpecsAdapter = new ShopSpecsAdapter(mContext, R.layout.shop_spec_item, skuListBeanList);
            shopSpecsAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // Only taps on the item's name view change the selection; the new SKU's
                    // minimum replaces any typed quantity, then the flags and price are refreshed.
                    switch (view.getId()) {
                        case R.id.name://选规格
                            skuId = skuListBeanList.get(position).getId();
                            // skuCurrentposition is updated before setText because setText fires
                            // the quantity watcher, which checks stock at this index.
                            skuCurrentposition = position;
                            currenNum = skuListBeanList.get(position).getMinimumPurchasing();//默认选中的数量
                            current_num_tv.setText(currenNum + "");
                            refreshData(position);
                            updatePrice();
                            break;
                    }

                }
            });
            specs_rv.setAdapter(shopSpecsAdapter);
            // Flags the first SKU as selected so the grid highlight matches the default skuId.
            refreshData(0);
            updatePrice();
        }

        /**
         * 输入框输入控制
         */
        current_num_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher detaches itself while it rewrites the text, because its own setText
                // would otherwise re-enter afterTextChanged; it reattaches at the end.
                current_num_tv.removeTextChangedListener(this);
                // An empty field is left as is here; keyBoardHide later refills it with the
                // minimum.
                if (!TextUtils.isEmpty(s.toString())) {
                    int currentNum = Integer.valueOf(s.toString());
                    int stockNum = skuListBeanList.get(skuCurrentposition).getStock();//当前规格中的库存
                    // Typing 50 when stock is 20 rewrites the field to 20, puts the cursor at the
                    // end and toasts the limit.
                    if (currentNum > stockNum) {//现在的数量大于了库存
                        current_num_tv.setText(stockNum + "");
                        currenNum = stockNum;
                        current_num_tv.setSelection(current_num_tv.getText().toString().trim().length());
                        ToastUtils.toast(mContext, "最多只能购买" + stockNum + "件哦！");
                    } else {
                        // Otherwise the text is rewritten from the parsed int, so input such as
                        // 007 becomes 7, and the cursor is placed after it.
                        String minimumPurchasing = currentNum + "";
                        current_num_tv.setText(minimumPurchasing);
                        currenNum = Integer.valueOf(minimumPurchasing);
                        current_num_tv.setSelection(minimumPurchasing.length());
                    }
                    updatePrice();
                }
                current_num_tv.addTextChangedListener(this);
            }
        });
    }

    /**
     * Sets the selected flag on the SKU at position and clears it on every other one, so only one
     * is flagged; then the whole grid is redrawn.
     */
    private void refreshData(int position) {
        for (int i = 0; i < skuListBeanList.size(); i++) {
            if (i == position) {
                skuListBeanList.get(i).setSelected(true);
            } else {
                skuListBeanList.get(i).setSelected(false);
            }
        }
        shopSpecsAdapter.notifyDataSetChanged();
    }

    /**
     * The plus and minus buttons take focus off the edit field before changing the value; confirm
     * tells the host first, then posts the selected skuId with the raw field text as quantity.
     */
    @OnClick({R.id.add_num_tv, R.id.sub_num_tv, R.id.current_num_tv, R.id.confrim, R.id.close_dialog})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_num_tv:
                current_num_tv.clearFocus();
                addNum();
                break;
            case R.id.sub_num_tv:
                current_num_tv.clearFocus();
                subNum();
                break;
            case R.id.current_num_tv:
                current_num_tv.requestFocus();
                break;
            case R.id.confrim://加入购物车
                onMySubmit.onSubmit("");
                addCartItem(shopId, skuId, current_num_tv.getText().toString());

                break;
            case R.id.close_dialog:
                dismiss();
                break;
        }
    }

    /**
     * 加入购物车
     */
    private void addCartItem(String productId, String skuId, String quantity) {
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        map.put("skuId", skuId);//SKU id
        map.put("quantity", quantity);//数量
        OkHttpHelper.getInstance().post(mContext, "https://203.0.113.10:9001/market_service/api/addCartItem", map, new NetCallBack() {
            @Override
            public void successCallBack(String json) {
                onMySubmit.onSuccessDismissLoading();
                Gson gson = new GsonBuilder().create();
                Type type = new TypeToken<BaseInfo<String>>() {
                }.getType();
                BaseInfo info = gson.fromJson(json, type);
                if ("1".equals(info.getCode())) {
                    ToastUtils.toast(mContext, "加入购物车成功！");
                } else {
                    ToastUtils.toast(mContext, info.getMessage());
                }

            }

            @Override
            public void failedCallBack(String errMsg, int code) {
                onMySubmit.onFailedDismissLoading();
                ToastUtils.toast(mContext, errMsg);
            }
        });

    }

    /**
     * +1
     */
    private void addNum() {
        // No stock check is made here; setText goes through the watcher, which caps the value.
        // With stock 20 and count 20, the count becomes 21 and is then reset to 20.
        currenNum++;
        current_num_tv.setText(currenNum + "");
        int minimumPurchasing = skuListBeanList.get(skuCurrentposition).getMinimumPurchasing();//当前选中规格的最少购买
        // With a minimum of 2, a count of 3 switches the minus button back to the normal colour.
        if (currenNum >= (minimumPurchasing + 1)) {//大于改规格的最少购买
            sub_num_tv.setTextColor(ContextCompat.getColor(mContext, R.color.font_normal));
        }
        updatePrice();
    }

    /**
     * -1
     */
    private void subNum() {
        int minimumPurchasing = skuListBeanList.get(skuCurrentposition).getMinimumPurchasing();//当前选中规格的最少购买
        // The count decreases only while it is above the minimum. With a minimum of 2, a count of
        // 2 toasts, greys the minus button and returns unchanged; a count of 3 becomes 2.
        if (currenNum < (minimumPurchasing + 1)) {
            ToastUtils.toast(mContext, "不能少于商品最少购买数量哦！");
            sub_num_tv.setTextColor(ContextCompat.getColor(mContext, R.color.color_7f333333));
            return;
        }
        currenNum--;
        current_num_tv.setText(currenNum + "");
        updatePrice();
    }

    /**
     * 更新价格
     */
    private void updatePrice() {
        // The total is the quantity in the field (not currenNum) times the selected SKU's
        // realPrice string, passed to Utils.reservedDecimal with 2. For example, 3 × "12.5" gives
        // 37.5. The spec label is refreshed too.
        double currentNum = Double.valueOf(current_num_tv.getText().toString());
        String realPrice = skuListBeanList.get(skuCurrentposition).getRealPrice();
        double price = currentNum * Double.valueOf(realPrice);
        total_price_tv.setText(Utils.reservedDecimal(2, price) + "");
        current_specl.setText("规格：" + skuListBeanList.get(skuCurrentposition).getStandard());
    }

    private void setSoftKeyBoardListener() {
        // When the keyboard hides with the field blank, the field is refilled with the selected
        // SKU's minimum; that setText also runs the quantity watcher, which updates the price.
        softKeyBoardListener = new SoftKeyBoardListener((Activity) mContext);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                if (TextUtils.isEmpty(current_num_tv.getText().toString().trim())) {
                    String minimumPurchasing = skuListBeanList.get(skuCurrentposition).getMinimumPurchasing() + "";
                    current_num_tv.setText(minimumPurchasing);
                    current_num_tv.setSelection(minimumPurchasing.length());
                }
            }
        });
    }

}
