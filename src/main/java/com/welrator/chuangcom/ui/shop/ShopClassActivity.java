/*
 * Shows one category's products in a two-column grid, one page at a time. Pull-to-refresh restarts
 * at page 1, and pulling up at the bottom loads the next page. The category id and title come from
 * the launching intent, and the id feeds every page request and the search screen. The field
 * current holds the last requested page: load-more increments it before sending, and a failed
 * later page rolls it back. The response handlers decide whether to replace or append rows by
 * comparing their own page argument. Tapping a product opens its detail screen, and its cart
 * button opens a spec dialog anchored at the bottom of the root layout.
 */
package com.welrator.chuangcom.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.RecommendShopAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.dialog.SelectSpeciDialog;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.shop.RecommendShopListInfo;
import com.welrator.chuangcom.model.shop.ShopDetailInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品信息
 * */
public class ShopClassActivity extends BaseActivity {

    @BindView(R.id.shop_recommend_rv)
    RecyclerView shop_recommend_rv;
    @BindView(R.id.tv_toolbar_title)
    TextView tv_toolbar_title;
    @BindView(R.id.img_toolbar_right)
    ImageView img_toolbar_right;
    @BindView(R.id.refresh_shop_class)
    SmartRefreshLayout refresh_shop_class;
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;

    /**
     * The adapter shares recommendShopInfoList, so that list is only cleared and appended to,
     * never replaced.
     */
    private RecommendShopAdapter recommendShopAdapter;
    private List<ShopDetailInfo> recommendShopInfoList = new ArrayList<>();
    /**
     * The dialog is kept in a field so its callbacks, which fire after construction, can dismiss
     * it. Each cart tap replaces the previous reference.
     */
    private SelectSpeciDialog speciDialog;
    private String id;
    private String name;
    /**
     * This is a 1-based page number, and each request asks for 10 rows.
     */
    private int current = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_class);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        // If the "id" extra is missing, id stays null, and string concatenation writes the text
        // null into the request URL.
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        tv_toolbar_title.setText(name);
        img_toolbar_right.setImageResource(R.mipmap.icon_search);
        // The grid has two columns per row.
        shop_recommend_rv.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        recommendShopAdapter = new RecommendShopAdapter(this, R.layout.shop_recommend_item, recommendShopInfoList);
        recommendShopAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // One listener serves both the cart button and the row body, and the clicked
                // view's id picks the action.
                if (v.getId() == R.id.add_shop_car) {
                    showSpecDialog(recommendShopInfoList.get(position));
                }else if (v.getId() == R.id.item_ll) {
                    Intent intent = new Intent(ShopClassActivity.this, ShopDetailActivity.class);
                    intent.putExtra("id", recommendShopInfoList.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        shop_recommend_rv.setAdapter(recommendShopAdapter);
        initRefreshLayout();
        // The blocking dialog is shown only for the first load. Refresh and load-more use the
        // layout's own indicators, but both handlers still call hideDialog.
        showDialog("");
        getProductByCategoryMainIdPages(id, current);
    }

    /**
     * 显示选择规格对话框
     * */
    private void showSpecDialog(ShopDetailInfo shopDetailInfo) {
        // onSubmit shows the loading dialog. Both the success and failure callbacks hide it and
        // close the spec dialog.
        speciDialog = new SelectSpeciDialog(this, shopDetailInfo, new SelectSpeciDialog.onMySubmitListener() {
            @Override
            public void onSubmit(String content) {
                showDialog("");
            }

            @Override
            public void onSuccessDismissLoading() {
                hideDialog();
                if (null != speciDialog) {
                    speciDialog.dismiss();
                }
            }

            @Override
            public void onFailedDismissLoading() {
                hideDialog();
                if (null != speciDialog) {
                    speciDialog.dismiss();
                }
            }
        });
        // The layout must contain R.id.main, which is the anchor for the popup at the bottom.
        speciDialog.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM, 0, 0);
    }

    //初始化RefreshLayout的监听
    private void initRefreshLayout() {
        refresh_shop_class.setEnableLoadMore(true);
        refresh_shop_class.setEnableRefresh(true);
        // This allows load-more even when the first page does not fill the screen.
        refresh_shop_class.setEnableLoadMoreWhenContentNotFull(true);
        //设置底部的触发刷新的位置
        refresh_shop_class.setFooterTriggerRate(0.1f);
        refresh_shop_class.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is incremented before the request, and the failure handler undoes it.
                // For example, if page 2 is shown, pulling up requests page 3. If that fails,
                // current goes back to 2, so the next pull-up asks for page 3 again.
                current++;
                getProductByCategoryMainIdPages(id, current);
            }
        });

        refresh_shop_class.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes the success handler clear the list instead of appending.
                current = 1;
                getProductByCategoryMainIdPages(id, current);
            }
        });
    }

    /**
     * 获取按分类主Id分页获取商品列表
     * */
    private void getProductByCategoryMainIdPages(String id, int current) {
        // The parameter current shadows the field, so the URL and both callbacks use the page
        // number passed in at call time. For example, a call with current 2 builds
        // ...&current=2&rowCount=10.
        final String url = "https://203.0.113.10:9001/market_service/api/getProductByCategoryMainIdPages?categoryMainId=" + id + "&current=" + current + "&rowCount=10";
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {

            @Override
            public void successCallBack(String result) {
                hideDialog();
                // Both the load-more and refresh indicators are ended, because this same handler
                // serves refresh, load-more and the first load.
                refresh_shop_class.finishLoadMore();
                refresh_shop_class.finishRefresh();
                Gson gson = new GsonBuilder().create();
                BaseInfo<RecommendShopListInfo> baseInfo = gson.fromJson(result,
                        new TypeToken<BaseInfo<RecommendShopListInfo>>() {
                        }.getType());
                if ("1".equals(baseInfo.getCode())) {
                    // A non-empty page hides the placeholder, and then page 1 replaces the rows
                    // while later pages append. For example, a first page of 10 rows followed by a
                    // second page of 4 gives 14 items.
                    if (baseInfo.getContent().getRows() != null && baseInfo.getContent().getRows().size() > 0) {
                        hideEmptyView();
                        // 只有第一页替换列表，加载更多时追加
                        if (current == 1) {
                            recommendShopInfoList.clear();
                        }
                        recommendShopInfoList.addAll(baseInfo.getContent().getRows());
                        recommendShopAdapter.notifyDataSetChanged();
                    }else {
                        // An empty later page leaves the list and views unchanged. An empty first
                        // page clears the grid and shows the placeholder.
                        if (current == 1) {
                            recommendShopInfoList.clear();
                            recommendShopAdapter.notifyDataSetChanged();
                            addEmptyView(R.mipmap.no_data_image, "暂无更多商品！");
                        }
                    }
                }else {
                    // A non-"1" code shows the placeholder with the server's message on any page,
                    // which hides the grid even when earlier pages are loaded.
                    addEmptyView(R.mipmap.no_data_image, baseInfo.getMessage());
                }
            }

            @Override
            public void failedCallBack(String msg, int code) {
                hideDialog();
                refresh_shop_class.finishLoadMore();
                refresh_shop_class.finishRefresh();
                // Here current is the captured parameter, not the field. On page 1 the placeholder
                // shows the network error image.
                if (current == 1) {
                    addEmptyView(R.mipmap.error_net_image, msg);
                } else {
                    // This rolls the field back to the page before the failed one, so the next
                    // load-more retries the same page.
                    ShopClassActivity.this.current = current - 1;
                    ToastUtils.toast(ShopClassActivity.this, msg);
                }
            }
        });
    }

    @OnClick({R.id.img_toolbar_left, R.id.img_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.img_toolbar_right:
                Intent intent = new Intent(this, ShopSearchActivity.class);
                // The search screen receives this category's id under the key "categoryId".
                intent.putExtra("categoryId", id);
                startActivity(intent);
                break;
        }
    }

    //隐藏view
    private void hideEmptyView() {
        // The views are swapped only while the placeholder is visible, so repeated calls change
        // nothing.
        if (no_data_rl.getVisibility() == View.VISIBLE) {
            no_data_rl.setVisibility(View.GONE);
            shop_recommend_rv.setVisibility(View.VISIBLE);
        }
    }
    //添加自定义view
    private void addEmptyView(int imageID, String noContent) {
        // The image and text views are looked up on each call, so no_data_iv and no_data_tv must
        // exist in the layout.
        no_data_rl.setVisibility(View.VISIBLE);
        shop_recommend_rv.setVisibility(View.GONE);
        ImageView no_data_iv = (ImageView) findViewById(R.id.no_data_iv);
        no_data_iv.setImageResource(imageID);
        TextView no_data_tv = (TextView) findViewById(R.id.no_data_tv);
        no_data_tv.setText(noContent);
    }

}
