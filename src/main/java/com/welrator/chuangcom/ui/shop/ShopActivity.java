/*
 * Shows the shop home screen: a fixed banner, a horizontal strip of top-level categories, a
 * two-column grid of recommended products, and a badge with the cart item count. Loading is
 * chained: initView shows a loading dialog and requests the categories, and only once that
 * response parses is the recommended list requested; pull-to-refresh repeats the same chain. The
 * cart list is fetched again on every onResume and after a successful add from the spec dialog,
 * and its size feeds both the badge and the right-hand menu. Each list is shared by reference with
 * its adapter, so responses replace its contents in place and then notify the adapter.
 */
package com.welrator.chuangcom.ui.shop;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.RecommendShopAdapter;
import com.welrator.chuangcom.adapter.ShopClassAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.dialog.SelectSpeciDialog;
import com.welrator.chuangcom.dialog.ShopRightMenuDialog;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.shop.ShopCartInfo;
import com.welrator.chuangcom.model.shop.ShopClassInfo;
import com.welrator.chuangcom.model.shop.ShopDetailInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.ui.shop.cart.ShopCartActivity;
import com.welrator.chuangcom.ui.shop.order.OrderActivity;
import com.welrator.chuangcom.util.ImageLoadUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.util.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShopActivity extends BaseActivity {
    @BindView(R.id.shop_class_rv)
    RecyclerView shop_class_rv;
    private ShopClassAdapter shopClassAdapter;
    @BindView(R.id.shop_recommend_rv)
    RecyclerView shop_recommend_rv;
    @BindView(R.id.img_toolbar_right)
    ImageView img_toolbar_right;
    @BindView(R.id.refresh_shop_class)
    SmartRefreshLayout refresh_shop_class;
    @BindView(R.id.banner)
    Banner bannerAd;
    @BindView(R.id.right_cart_num)
    TextView right_cart_num;

    private RecommendShopAdapter recommendShopAdapter;
    private SelectSpeciDialog speciDialog;
    private ShopRightMenuDialog shopRightMenuDialog;
    /**
     * Cart items from the last successful cart response; its size drives the badge text and is
     * handed to the right-hand menu when that menu opens.
     */
    private List<ShopCartInfo> shopCartInfos = new ArrayList<>();
    /**
     * The same instance is given to shopClassAdapter, so it must be changed with clear/addAll and
     * never reassigned, or the adapter would keep drawing the old list.
     */
    private List<ShopClassInfo> shopClassInfoList = new ArrayList<>();
    /**
     * Shared with recommendShopAdapter in the same way as shopClassInfoList; it is refilled only
     * by the recommended-product response.
     */
    private List<ShopDetailInfo> recommendShopInfoList = new ArrayList<>();
    private int current = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        // Binding must run after setContentView so the annotated fields and clicks can find their
        // views before initView touches them.
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {

        // Holds drawable resource ids, not web addresses; the banner here always shows one local
        // image.
        List<Integer> bannerUrlList = new ArrayList<>();
        bannerUrlList.add(R.mipmap.shop_homepage_banner);
        initBanner(bannerUrlList);

        shop_class_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        shopClassAdapter = new ShopClassAdapter(this, R.layout.shop_class_item, shopClassInfoList);
        shopClassAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.item_ll:
                        Intent intent = new Intent(ShopActivity.this, ShopClassActivity.class);
                        // The position indexes shopClassInfoList directly, so it relies on the
                        // adapter showing that list in the same order.
                        intent.putExtra("id", shopClassInfoList.get(position).getId());
                        intent.putExtra("name", shopClassInfoList.get(position).getCateName());

                        startActivity(intent);
                        break;
                }
            }
        });
        shop_class_rv.setAdapter(shopClassAdapter);


        shop_recommend_rv.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        recommendShopAdapter = new RecommendShopAdapter(this, R.layout.shop_recommend_item, recommendShopInfoList);
        recommendShopAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.add_shop_car:
                        // The cart button opens the specification picker for that product instead
                        // of adding it straight away; the picker does the actual submit.
                        showSpecDialog(recommendShopInfoList.get(position));
                        break;
                    case R.id.item_ll:
                        Intent intent = new Intent(ShopActivity.this, ShopDetailActivity.class);
                        intent.putExtra("id", recommendShopInfoList.get(position).getId());
                        startActivity(intent);
                        break;
                }
            }
        });
        shop_recommend_rv.setAdapter(recommendShopAdapter);

        // This loading dialog is closed by hideDialog in either category callback, and also by the
        // cart request started in onResume, so whichever response arrives first closes it.
        showDialog("");
        //获取父分类列表
        getTopCategoryList();
        initRefreshLayout();
    }

    private void initRefreshLayout() {

        // Only pull-down refresh is used; load-more stays off, so the footer settings that follow
        // only matter if it is turned on.
        refresh_shop_class.setEnableLoadMore(false);
        refresh_shop_class.setEnableRefresh(true);
        refresh_shop_class.setEnableLoadMoreWhenContentNotFull(true);
        refresh_shop_class.setFooterTriggerRate(0.1f);
        refresh_shop_class.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reuses the category request, which goes on to reload recommendations;
                // both of its callbacks call finishRefresh, so the header stops spinning on
                // success and on failure.
                getTopCategoryList();
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and each time the screen returns to the front, so the badge picks up
        // changes made in the cart or other screens.
        getCurrentUserCartItemList();
    }

    /**
     * A new picker is built on each call and kept in speciDialog so the callbacks below can
     * dismiss it once the submit finishes.
     */
    private void showSpecDialog(ShopDetailInfo shopDetailInfo) {
        speciDialog = new SelectSpeciDialog(this, shopDetailInfo, new SelectSpeciDialog.onMySubmitListener() {
            @Override
            public void onSubmit(String type) {
                // Shows the loading dialog while the picker's submit is in flight; one of the two
                // callbacks below hides it.
                showDialog("");
            }

            @Override
            public void onSuccessDismissLoading() {
                hideDialog();
                if (speciDialog != null)
                    speciDialog.dismiss();
                // Only a successful add reloads the cart, which updates the badge count; a failure
                // just closes the picker.
                getCurrentUserCartItemList();
            }

            @Override
            public void onFailedDismissLoading() {
                hideDialog();
                if (speciDialog != null)
                    speciDialog.dismiss();
            }
        });
        // The picker pops up from the bottom edge, anchored to the root view with id main.
        speciDialog.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
    }

    private void getTopCategoryList() {

        OkHttpHelper.getInstance().get(this, "https://203.0.113.1:9001/market_service/api/getTopCategoryList", new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                refresh_shop_class.finishRefresh();
                try {
                    Type type = new TypeToken<BaseInfo<List<ShopClassInfo>>>() {
                    }.getType();
                    BaseInfo<List<ShopClassInfo>> baseInfo = new GsonBuilder().create().fromJson(result, type);
                    // A code of "1" means success; any other code shows the server message and
                    // leaves the category list as it was.
                    if ("1".equals(baseInfo.getCode())) {
                        shopClassInfoList.clear();
                        shopClassInfoList.addAll(baseInfo.getContent());
                        shopClassAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.toast(ShopActivity.this, baseInfo.getMessage());
                    }
                    // Recommendations load whether or not the code was "1", but not when parsing
                    // throws, because the exception skips this line; with malformed JSON the grid
                    // keeps its old contents.
                    getRecommendedProductList();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.toast(ShopActivity.this, "服务器异常，请稍后重试！");
                }

            }

            @Override
            public void failedCallBack(String error, int id) {
                refresh_shop_class.finishRefresh();
                hideDialog();
                ToastUtils.toast(ShopActivity.this, error);
            }
        });
    }


    /**
     * Called only from the category success path, which has already hidden the loading dialog and
     * finished the refresh, so these callbacks do neither.
     */
    private void getRecommendedProductList() {
         /*
            首页推荐
         */
        OkHttpHelper.getInstance().get(this, "https://203.0.113.1:9001/market_service/api/getRecommendedProductList", new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                try {
                Type type = new TypeToken<BaseInfo<List<ShopDetailInfo>>>() {
                }.getType();
                BaseInfo<List<ShopDetailInfo>> baseInfo = new GsonBuilder().create().fromJson(result, type);

                if ("1".equals(baseInfo.getCode())) {
                    recommendShopInfoList.clear();
                    recommendShopInfoList.addAll(baseInfo.getContent());
                    recommendShopAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.toast(ShopActivity.this, baseInfo.getMessage());
                }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.toast(ShopActivity.this, "服务器异常，请稍后重试！");
                }

            }

            @Override
            public void failedCallBack(String error, int id) {

                ToastUtils.toast(ShopActivity.this, error);
            }
        });
    }


    /**
     * Does nothing for a null or empty list; otherwise it loads the images through ImageLoadUtils
     * and starts auto-play.
     */
    private void initBanner(List<Integer> urlList) {
        if (urlList != null && urlList.size() > 0) {
            bannerAd.setImages(urlList)
                    .setImageLoader(new ImageLoadUtils())
                    .setIndicatorGravity(6)
                    .isAutoPlay(true)
                    .start();
            //设置点击监听
            bannerAd.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {

                }
            });
        }
    }

    /**
     * Bound to three views: the back arrow closes the screen, the search bar opens search, and the
     * right icon opens the menu.
     */
    @OnClick({R.id.img_toolbar_left, R.id.img_toolbar_right,R.id.search_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.search_ll:
                startActivity(new Intent(ShopActivity.this,ShopSearchActivity.class));
                break;
            case R.id.img_toolbar_right:
                // This is the no-argument showDialog below, which opens the menu; showDialog with
                // a string is the separate loading dialog.
                showDialog();
                break;
        }
    }

    private void showDialog() {
        // The cart count is read once, when the menu is built, so a badge change while the menu is
        // open is not reflected in it.
        shopRightMenuDialog = new ShopRightMenuDialog(this, shopCartInfos.size(), new ShopRightMenuDialog.onMySubmitListener() {
            @Override
            public void clickCart() {
                startActivity(new Intent(ShopActivity.this, ShopCartActivity.class));
            }

            @Override
            public void clickAdress() {
                startActivity(new Intent(ShopActivity.this, ShopAdressActivity.class));
            }

            @Override
            public void clickOrder() {
                startActivity(new Intent(ShopActivity.this, OrderActivity.class));
            }
        });
        // The gravity form of showAsDropDown is only called on API 19 and above; on older versions
        // the menu is built but never shown.
        if (Build.VERSION.SDK_INT >= 19) {
            shopRightMenuDialog.showAsDropDown(img_toolbar_right, 0, 0, 48);
        }
    }

    private void getCurrentUserCartItemList() {
        /**
         * 购物车商品列表
         */
        OkHttpHelper.getInstance().get(this, "https://203.0.113.1:9001/market_service/api/getCurrentUserCartItemList", new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                hideDialog();
                Gson gson = new GsonBuilder().create();
                try {
                    Type type = new TypeToken<BaseInfo<List<ShopCartInfo>>>() {
                    }.getType();
                    BaseInfo<List<ShopCartInfo>> personalData = gson.fromJson(result, type);
                    if ("1".equals(personalData.getCode())) {
                        // Cleared before the content check, so a null or empty content gives an
                        // empty cart and hides the badge.
                        shopCartInfos.clear();
                        if (personalData.getContent() == null || personalData.getContent().size() <= 0) {
                            right_cart_num.setVisibility(View.GONE);
                        } else {
                            shopCartInfos.addAll(personalData.getContent());

                            right_cart_num.setVisibility(View.VISIBLE);
                            // Badge tiers: 5 items show "5" on the round 18x18 background, exactly
                            // 99 shows "99" on the 25x15 rectangle, and 150 shows "99+" on the
                            // same rectangle.
                            int sub = shopCartInfos.size();
                            if (sub < 99) {
                                right_cart_num.setText(sub + "");
                                right_cart_num.setBackgroundResource(R.drawable.red_message_tip);
                                Utils.resizeView(ShopActivity.this, right_cart_num, 18, 18);

                            } else if (sub == 99) {
                                right_cart_num.setText("99");
                                right_cart_num.setBackgroundResource(R.drawable.red_message_tip_rectangle);
                                Utils.resizeView(ShopActivity.this, right_cart_num, 25, 15);
                            } else {
                                right_cart_num.setText("99+");
                                right_cart_num.setBackgroundResource(R.drawable.red_message_tip_rectangle);
                                Utils.resizeView(ShopActivity.this, right_cart_num, 25, 15);

                            }

                        }

                    } else {
                        // A code other than "1" leaves both the cart list and the badge as they
                        // were.
                        ToastUtils.toast(ShopActivity.this, personalData.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.toast(ShopActivity.this, "服务器异常,请稍后再试！");
                }
            }

            @Override
            public void failedCallBack(String error, int id) {
                hideDialog();
                ToastUtils.toast(ShopActivity.this, error);
            }
        });
    }
}
