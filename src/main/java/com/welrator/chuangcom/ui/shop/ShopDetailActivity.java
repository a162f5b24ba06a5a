/*
 * Shows one product, fetched by the id passed in the intent, and lets the user pick a spec and
 * quantity, then either add it to the cart or open order confirmation. queryProductDetail fetches
 * JSON and hands the parsed content to updateUI, which fills the banner, texts and detail image,
 * then builds the spec grid and installs the quantity watcher. The spec and quantity handlers
 * share skuListBeanList, skuCurrentposition, currenNum and skuId, and they read the selected SKU
 * through skuCurrentposition. They therefore depend on updateUI having filled the list first.
 * Button steps, typing and spec clicks end in updatePrice, which recomputes the total from the
 * text in the quantity field.
 */
package com.welrator.chuangcom.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.ShopSpecsAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.createorder.Order;
import com.welrator.chuangcom.model.createorder.OrderItem;
import com.welrator.chuangcom.model.shop.ShopDetailInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.util.Utils;
import com.welrator.chuangcom.view.SoftKeyBoardListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class ShopDetailActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;

    @BindView(R.id.banner)
    Banner bannerAd;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.sub_title)
    TextView sub_title;

    @BindView(R.id.trans_fee)
    TextView trans_fee;

    @BindView(R.id.receive_shop_time)
    TextView receive_shop_time;

    @BindView(R.id.specs_rv)
    RecyclerView specs_rv;

    @BindView(R.id.total_price_tv)
    TextView total_price_tv;

    @BindView(R.id.desc_iv)
    ImageView desc_iv;

    @BindView(R.id.add_num_tv)
    TextView add_num_tv;

    @BindView(R.id.sub_num_tv)
    TextView sub_num_tv;

    @BindView(R.id.current_num_tv)
    EditText current_num_tv;

    @BindView(R.id.price_tv)
    TextView price_tv;

    @BindView(R.id.ori_price_tv)
    TextView ori_price_tv;

    /**
     * Quantity kept in step with current_num_tv by the buttons, the watcher and spec clicks. It
     * starts at 1 until updateUI replaces it with the first SKU's minimum purchase quantity.
     */
    private int currenNum = 1;
    /**
     * id comes from the intent and goes into the detail query; shopId is the product id returned
     * by the server and is sent as productId when adding to the cart.
     */
    private String id,shopId;
    private List<String> imageUrls = new ArrayList<>();
    private ShopDetailInfo mShopDetailInfo;
    private List<ShopDetailInfo.SkuListBean> skuListBeanList;
    private ShopSpecsAdapter shopSpecsAdapter;
    /**
     * Index into skuListBeanList of the selected spec. Its default of 0 matches the refreshData(0)
     * preselection in updateUI.
     */
    private int skuCurrentposition;
    private SoftKeyBoardListener softKeyBoardListener;
    /**
     * Id of the selected SKU sent to the cart; set from the first SKU, then on each spec click.
     */
    private String skuId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        // Binding must come before initView, which writes to tv_toolbar_title.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        tv_toolbar_title.setText("商品详情");
        id = getIntent().getStringExtra("id");
        setSoftKeyBoardListener();
        queryProductDetail();
    }

    private void queryProductDetail() {
        showDialog("");
        // The product id is appended as a query parameter; both callbacks hide the dialog shown
        // just above.
        OkHttpHelper.getInstance().get(this, "https://203.0.113.10:9001/market_service/api/queryProductDetail?id=" + id, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                // The TypeToken keeps the generic argument, so content deserializes as
                // ShopDetailInfo rather than a plain map.
                BaseInfo<ShopDetailInfo> baseInfo = new GsonBuilder().create().fromJson(result, new TypeToken<BaseInfo<ShopDetailInfo>>() {
                }.getType());
                // Code "1" is the only success value; any other code shows the server's message.
                if ("1".equals(baseInfo.getCode())) {
                    ShopDetailInfo shopDetailInfo = baseInfo.getContent();
                    updateUI(shopDetailInfo);
                } else {
                    ToastUtils.toast(ShopDetailActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String error, int errorCode) {
                hideDialog();
                ToastUtils.toast(ShopDetailActivity.this, error);
            }
        });
    }

    private void updateUI(ShopDetailInfo shopDetailInfo) {
        // A null content object stops here with a toast, so no field below is touched.
        if (shopDetailInfo == null) {
            ToastUtils.toast(ShopDetailActivity.this, "商品信息不存在");
            return;
        }
        // Stored before anything else because loadDetailPic, getOrder and the price code read
        // mShopDetailInfo later.
        mShopDetailInfo = shopDetailInfo;
        shopId = mShopDetailInfo.getId();
        List<ShopDetailInfo.ImageListBean> imageList = shopDetailInfo.getImageList();
        // Cleared first so that a repeated call does not append duplicate banner pages.
        imageUrls.clear();
        for (ShopDetailInfo.ImageListBean imageListBean : imageList) {
            imageUrls.add(imageListBean.getImageUrl());
        }
        initBanner(imageUrls);
        title.setText(shopDetailInfo.getTitle());
        sub_title.setText(shopDetailInfo.getSubtitle());
        trans_fee.setText("运费：¥" + shopDetailInfo.getBasicPostage());
        receive_shop_time.setText("发货说明：" + shopDetailInfo.getShippingInstructions());
        // Started before the SKU check, so the detail image still loads for a product with no
        // SKUs.
        loadDetailPic();

        // With no SKUs, the method returns here and leaves the spec grid, the prices and the
        // quantity watcher unset, and skuListBeanList stays null.
        if (shopDetailInfo.getSkuList() == null || shopDetailInfo.getSkuList().size() <= 0) {
            return;
        }

        skuListBeanList = shopDetailInfo.getSkuList();
        // The first SKU is preselected: its id and minimum purchase quantity become the starting
        // skuId and quantity.
        skuId = skuListBeanList.get(0).getId();
        currenNum = skuListBeanList.get(0).getMinimumPurchasing();
        current_num_tv.setText(currenNum + "");
        specs_rv.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        shopSpecsAdapter = new ShopSpecsAdapter(this, R.layout.shop_spec_item, skuListBeanList);
        shopSpecsAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Only a click on the item's name view switches spec. skuCurrentposition is set
                // before updatePrice, because updatePrice reads the SKU at that index.
                if (v.getId() == R.id.name) {
                    skuId = skuListBeanList.get(position).getId();
                    currenNum = skuListBeanList.get(position).getMinimumPurchasing();
                    current_num_tv.setText(currenNum + "");
                    skuCurrentposition = position;
                    refreshData(position);
                    updatePrice();
                }
            }
        });
        specs_rv.setAdapter(shopSpecsAdapter);
        refreshData(0);
        price_tv.setText(skuListBeanList.get(0).getRealPrice());
        // The original price is shown struck through, prefixed with the money_falg string, and
        // only when it is non-empty.
        if (!TextUtils.isEmpty(skuListBeanList.get(0).getOriginalPrice())) {
            ori_price_tv.setText(getResources().getString(R.string.money_falg) +
                    skuListBeanList.get(0).getOriginalPrice());
            ori_price_tv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG |Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Initial total is the field's quantity times the real price. For example, a quantity of 2
        // at "9.90" passes 19.8 to Utils.reservedDecimal with 2 as the place count.
        String realPrice = skuListBeanList.get(skuCurrentposition).getRealPrice();
        double currentNum = Double.valueOf(current_num_tv.getText().toString());
        String price = Utils.reservedDecimal(2,currentNum * Double.valueOf(realPrice).doubleValue()) + "";
        total_price_tv.setText(price);


        /**
         * 当输入框中数值改变时候，判断输入数量是否超出库存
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
                // The watcher detaches itself while it rewrites the field, so its own setText
                // calls do not re-enter afterTextChanged; it is re-added at the end.
                current_num_tv.removeTextChangedListener(this);
                //当前输入不为空
                if (!TextUtils.isEmpty(s.toString())) {
                    int currentNum = Integer.valueOf(s.toString());
                    int stock = skuListBeanList.get(skuCurrentposition).getStock();
                    //当前输入值大于库存
                    if (currentNum > stock) {
                        current_num_tv.setText(stock+"");
                        currenNum = stock;
                        current_num_tv.setSelection(current_num_tv.getText().toString().trim().length());
                        ToastUtils.toast(ShopDetailActivity.this, "最多只能购买" + stock + "件哦！");
                    } else {
                        // Rewriting through Integer drops leading zeros, so "007" becomes "7".
                        current_num_tv.setText(currentNum + "");
                        currenNum = currentNum;
                        current_num_tv.setSelection((currentNum+"").length());
                    }
                    // updatePrice reads the rewritten field text, not s.
                    updatePrice();
                }
                current_num_tv.addTextChangedListener(this);
            }
        });

    }

    /**
     * 加载商品详情图片，按屏幕宽度等比缩放
     */
    private void loadDetailPic() {
        // Runs on its own thread because submit().get() blocks until Glide finishes. The image is
        // loaded once to read its natural size, then again with the height scaled to the screen
        // width. The result is posted back with runOnUiThread, since views may only be changed on
        // the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // An empty detail image URL skips both loads and leaves desc_iv unchanged.
                if (!TextUtils.isEmpty(mShopDetailInfo.getDetailMap())) {

                    try {
                        Drawable drawable = Glide.with(ShopDetailActivity.this).asDrawable()
                                .load(mShopDetailInfo.getDetailMap()).submit().get();
                        // Keeps the aspect ratio; multiplying before the integer division keeps
                        // precision. With a 1080 px screen and a 750×1500 image, the height is
                        // 1080*1500/750 = 2160.
                        int imageNewHight = DisplayUtil.getScreenWidth(ShopDetailActivity.this) * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                        Drawable drawable_new = Glide.with(ShopDetailActivity.this).asDrawable()
                                .load(mShopDetailInfo.getDetailMap()).submit(Target.SIZE_ORIGINAL, imageNewHight).get();

                        ShopDetailActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                desc_iv.setBackground(drawable_new);
                            }
                        });
                    } catch (ExecutionException e) {
                        // A failed load is only printed, so desc_iv keeps its previous background.
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        }).start();


    }

    /**
     * 更新商品总价
     */
    private void updatePrice() {
        // Quantity comes from the field text, not currenNum, so the field must hold a number when
        // this runs.
        double currentNum = Double.valueOf(current_num_tv.getText().toString());
        String realPrice = skuListBeanList.get(skuCurrentposition).getRealPrice();
        String price = Utils.reservedDecimal(2,currentNum * Double.valueOf(realPrice).doubleValue()) + "";
        total_price_tv.setText(price);
        price_tv.setText(skuListBeanList.get(skuCurrentposition).getRealPrice());
        if (!TextUtils.isEmpty(skuListBeanList.get(skuCurrentposition).getOriginalPrice())) {
            ori_price_tv.setText(getResources().getString(R.string.money_falg) +
                    skuListBeanList.get(skuCurrentposition).getOriginalPrice());
            ori_price_tv.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG |Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // Clearing is needed so that a previous SKU's original price does not stay on screen
            // after switching to a SKU without one.
            ori_price_tv.setText("");
        }
    }


    /**
     * 刷新选择规格数据
     * @param position
     */
    private void refreshData(int position) {
        // Exactly one SKU ends up selected. The full adapter refresh redraws both the old and the
        // new highlight.
        for (int i = 0; i < skuListBeanList.size(); i++) {
            if (i == position){
               skuListBeanList.get(i).setSelected(true);
            }else {
                skuListBeanList.get(i).setSelected(false);
            }
        }
        shopSpecsAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化广告图
     * @param list
     */
    private void initBanner(List<String> list) {
        // An empty or null list leaves the banner unstarted.
        if(list != null && list.size()>0){
            bannerAd.setImages(list).setImageLoader(new ImageLoadUtils()).setIndicatorGravity(6).start();
            bannerAd.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {

                }
            });
        }
    }

    /**
     * The banner calls displayImage for each page. The path is turned into a string, and the same
     * default image serves as placeholder and on error.
     */
    public class ImageLoadUtils extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            RequestOptions options = new RequestOptions();
            options.error(R.mipmap.shop_default_image_banner);
            options.placeholder(R.mipmap.shop_default_image_banner);
            Glide.with(context).applyDefaultRequestOptions(options).load(String.valueOf(path)).into(imageView);
        }
    }

    @OnClick({R.id.add_num_tv, R.id.sub_num_tv, R.id.current_num_tv, R.id.img_toolbar_left,R.id.purchase_shop,R.id.add_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                this.finish();
                break;
            case R.id.add_num_tv:
                current_num_tv.clearFocus();
                addNum();
                break;
            case R.id.sub_num_tv:
                current_num_tv.clearFocus();
                subNum();
                break;
            // Tapping the quantity field gives it focus so it can be edited directly.
            case R.id.current_num_tv:
                current_num_tv.requestFocus();
                break;
            case R.id.purchase_shop:
                // The order is built from the current selection and passed under the "order" key.
                Order order = getOrder();
                Intent intent = new Intent(this,ConfrimOrderActivity.class);
                intent.putExtra("order",order);
                startActivity(intent);
                break;
            case R.id.add_cart:
                // The cart request sends the field's text as the quantity, not currenNum.
                addCartItem(shopId,skuId,current_num_tv.getText().toString());
                break;
        }
    }

    /**
     * Builds a single-item order that combines the selected SKU's prices, ids and standard with
     * product-level title, first image, postage and shipping instructions. The quantity comes from
     * currenNum.
     */
    private Order getOrder() {
        Order order = new Order();
        List<OrderItem> list = new ArrayList<>();
        OrderItem item = new OrderItem();
        item.setProductQuantity(currenNum);
        item.setOriginalPrice(skuListBeanList.get(skuCurrentposition).getOriginalPrice());
        item.setRealPrice(skuListBeanList.get(skuCurrentposition).getRealPrice());
        item.setSkuId(skuListBeanList.get(skuCurrentposition).getId());
        item.setProductId(skuListBeanList.get(skuCurrentposition).getProdId());
        item.setStandard(skuListBeanList.get(skuCurrentposition).getStandard());
        item.setProductName(mShopDetailInfo.getTitle());
        item.setProductPic(mShopDetailInfo.getImageList().get(0).getImageUrl());
        item.setBasicPostage(mShopDetailInfo.getBasicPostage());
        item.setShippingInstructions(mShopDetailInfo.getShippingInstructions());
        list.add(item);
        order.setOrderItemList(list);
        return order;
    }

    private void addNum() {
        currenNum++;
        // This setText also runs the quantity watcher, which caps the value at stock. With a stock
        // of 5, stepping from 5 to 6 resets the field and currenNum to 5 and shows the limit
        // toast.
        current_num_tv.setText(currenNum + "");
        int minimumPurchasing = skuListBeanList.get(skuCurrentposition).getMinimumPurchasing();//最少购买数量
        // Restores the normal colour on the minus button once the quantity is above the minimum.
        // With a minimum of 2, reaching 3 recolours it.
        if (currenNum >= minimumPurchasing + 1) {
            sub_num_tv.setTextColor(ContextCompat.getColor(this, R.color.font_normal));
        }
        updatePrice();
    }

    private void subNum() {
        int minimumPurchasing = skuListBeanList.get(skuCurrentposition).getMinimumPurchasing();//最少购买数量
        // For integers this means currenNum ≤ minimum. With a minimum of 2, a quantity of 3 steps
        // down to 2, while at 2 a toast appears and the minus button is greyed.
        if (currenNum < minimumPurchasing + 1) {
            ToastUtils.toast(ShopDetailActivity.this, "不能少于商品最少购买数量哦！");
            sub_num_tv.setTextColor(ContextCompat.getColor(this, R.color.color_7f333333));
            return;
        }
        currenNum--;
        current_num_tv.setText(currenNum + "");
        updatePrice();
    }


    /**
     * 添加商品到购物车
     *
     * @param productId
     * @param skuId
     * @param quantity
     */
    private void addCartItem(String productId, String skuId,String quantity) {
        showDialog("");

        // Sent as a form post whose three fields are all strings; code "1" means the item was
        // added.
        Map<String,String> param = new HashMap<>();
        param.put("productId",productId);
        param.put("skuId",skuId);
        param.put("quantity",quantity);
        OkHttpHelper.getInstance().post(this, "https://203.0.113.10:9001/market_service/api/addCartItem", param, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                BaseInfo<String> baseInfo = new GsonBuilder().create().fromJson(result, new TypeToken<BaseInfo<String>>() {
                }.getType());
                if ("1".equals(baseInfo.getCode())) {
                    ToastUtils.toast(ShopDetailActivity.this, "加入购物车成功！");
                } else {
                    ToastUtils.toast(ShopDetailActivity.this, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String error, int errorCode) {
                hideDialog();
                ToastUtils.toast(ShopDetailActivity.this, error);
            }
        });
    }

    /**
     * 键盘监听器
     */
    private void setSoftKeyBoardListener() {

        softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // When the keyboard closes on an empty field, the field is refilled with the
                // selected SKU's minimum. That setText passes through the quantity watcher, which
                // updates the price.
                String str = current_num_tv.getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    String currentNum = skuListBeanList.get(skuCurrentposition).getMinimumPurchasing() + "";
                    current_num_tv.setText(currentNum);
                    current_num_tv.setSelection(currentNum.length());
                }
            }
        });
    }
}
