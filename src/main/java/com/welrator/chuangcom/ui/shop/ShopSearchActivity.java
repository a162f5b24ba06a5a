/*
 * Finds products by a typed keyword: it pages through a category's product list from the server
 * and keeps, on the device, only the rows whose title or subtitle contains the keyword.
 * startSearch checks the input, records the keyword, resets to page 1, enables refresh and
 * load-more, and calls searchProduct. Pull-to-refresh restarts at page 1, and load-more advances
 * current. searchProduct captures the keyword and page at the time of the request and drops any
 * response whose values have since changed. When a full page yields no match, it requests the next
 * page itself. An empty view covers the list for no results or errors, and a product's add-to-cart
 * button opens a spec dialog.
 */
package com.welrator.chuangcom.ui.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.welrator.chuangcom.util.Utils;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品搜索：按关键字在商品分页列表中查找（标题或副标题包含关键字），
 * 带 categoryId 时只查该分类，否则 categoryMainId 传空。
 */
public class ShopSearchActivity extends BaseActivity {

    @BindView(R.id.search_et)
    EditText search_et;
    @BindView(R.id.shop_recommend_rv)
    RecyclerView shop_recommend_rv;
    @BindView(R.id.refresh_shop_class)
    SmartRefreshLayout refresh_shop_class;
    @BindView(R.id.no_data_rl)
    RelativeLayout no_data_rl;

    /**
     * Page size sent to the server; a page with fewer rows than this, or with none, is treated as
     * the last page.
     */
    private static final int ROW_COUNT = 10;

    private RecommendShopAdapter recommendShopAdapter;
    private List<ShopDetailInfo> shopInfoList = new ArrayList<>();
    private SelectSpeciDialog speciDialog;
    /**
     * Becomes an empty string when the extra is absent, so the request then sends an empty
     * categoryMainId.
     */
    private String categoryId;
    //当前搜索的关键字
    private String keyword;
    /**
     * Page number starting at 1, shared by refresh, load-more and the automatic next-page step; a
     * failed later page is rolled back.
     */
    private int current = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_search);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        categoryId = getIntent().getStringExtra("categoryId");
        if (categoryId == null) {
            categoryId = "";
        }
        shop_recommend_rv.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        recommendShopAdapter = new RecommendShopAdapter(this, R.layout.shop_recommend_item, shopInfoList);
        recommendShopAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The add-to-cart button opens the spec dialog for that row, and the rest of the
                // item opens its detail page by id.
                if (v.getId() == R.id.add_shop_car) {
                    showSpecDialog(shopInfoList.get(position));
                } else if (v.getId() == R.id.item_ll) {
                    Intent intent = new Intent(ShopSearchActivity.this, ShopDetailActivity.class);
                    intent.putExtra("id", shopInfoList.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        shop_recommend_rv.setAdapter(recommendShopAdapter);

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search; returning true consumes that
                // action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                    return true;
                }
                return false;
            }
        });
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        //没有关键字前不能刷新和加载
        refresh_shop_class.setEnableRefresh(false);
        refresh_shop_class.setEnableLoadMore(false);
        // Load-more may start even when the list doesn't fill the screen, because filtering can
        // leave only a few rows.
        refresh_shop_class.setEnableLoadMoreWhenContentNotFull(true);
        refresh_shop_class.setFooterTriggerRate(0.1f);
        refresh_shop_class.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads from page 1, and that response clears the old list.
                current = 1;
                searchProduct();
            }
        });
        refresh_shop_class.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; failedCallBack steps it back if the
                // page fails.
                current++;
                searchProduct();
            }
        });
    }

    private void startSearch() {
        String text = search_et.getText().toString().trim();
        // A blank entry is rejected without changing the current keyword, page or list.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.toast(this, "请输入商品名称");
            return;
        }
        Utils.hideSoftKeyBoard(this, search_et);
        keyword = text;
        current = 1;
        // Refresh and load-more stay off until a first keyword exists, because searchProduct needs
        // one.
        refresh_shop_class.setEnableRefresh(true);
        refresh_shop_class.setEnableLoadMore(true);
        showDialog("");
        searchProduct();
    }

    /**
     * 取一页商品，留下标题或副标题含关键字的；
     * 一页满但没有匹配时自动取下一页
     */
    private void searchProduct() {
        // Snapshots taken so the callback can tell whether the search or the page moved on while
        // it waited.
        final String searchKey = keyword;
        final int page = current;
        // The keyword is not sent; the server returns plain category pages, and matching happens
        // in filter.
        String url = "https://203.0.113.10:9001/market_service/api/getProductByCategoryMainIdPages?categoryMainId="
                + categoryId + "&current=" + page + "&rowCount=" + ROW_COUNT;
        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String result) {
                //关键字已经变了，丢弃旧结果
                if (!searchKey.equals(keyword) || page != current) {
                    // A page change also makes the result stale; for example, a refresh sets
                    // current to 1 while page 3 is still loading, so page 3's result is dropped.
                    return;
                }
                BaseInfo<RecommendShopListInfo> baseInfo;
                try {
                    baseInfo = new GsonBuilder().create().fromJson(result,
                            new TypeToken<BaseInfo<RecommendShopListInfo>>() {
                            }.getType());
                } catch (Exception e) {
                    // A parse failure stops the indicators and keeps the list unchanged.
                    e.printStackTrace();
                    finishLoading();
                    ToastUtils.toast(ShopSearchActivity.this, "服务器异常，请稍后重试！");
                    return;
                }
                if (!"1".equals(baseInfo.getCode())) {
                    // A server error code replaces the list area with the server's message.
                    finishLoading();
                    addEmptyView(R.mipmap.no_data_image, baseInfo.getMessage());
                    return;
                }
                List<ShopDetailInfo> rows = baseInfo.getContent() == null ? null : baseInfo.getContent().getRows();
                if (page == 1) {
                    // Page 1 clears the list, so a new search or a refresh replaces results
                    // instead of adding to them.
                    shopInfoList.clear();
                }
                List<ShopDetailInfo> matched = filter(rows, searchKey);
                shopInfoList.addAll(matched);
                recommendShopAdapter.notifyDataSetChanged();
                // Example: page 2 returns 10 rows, none match, so current becomes 3 and page 3 is
                // fetched with the same keyword. The spinner keeps running until a page matches or
                // the last page arrives. Because current was updated, page 3's response passes the
                // staleness check.
                boolean lastPage = rows == null || rows.size() < ROW_COUNT;
                if (matched.isEmpty() && !lastPage) {
                    current++;
                    searchProduct();
                    return;
                }
                finishLoading();
                if (shopInfoList.isEmpty()) {
                    addEmptyView(R.mipmap.no_data_image, "没有找到相关商品！");
                } else {
                    hideEmptyView();
                    // The "no more" toast appears only when a later page reaches the end without
                    // adding anything.
                    if (lastPage && page > 1 && matched.isEmpty()) {
                        ToastUtils.toast(ShopSearchActivity.this, "暂无更多商品！");
                    }
                }
            }

            @Override
            public void failedCallBack(String error, int code) {
                // Stale failures are ignored, so they neither roll back the page nor show an
                // error.
                if (!searchKey.equals(keyword) || page != current) {
                    return;
                }
                finishLoading();
                // A failed later page steps current back so the next load-more retries it, and the
                // list stays. A failed first page shows the error in the empty view.
                if (page > 1) {
                    current--;
                    ToastUtils.toast(ShopSearchActivity.this, error);
                } else {
                    addEmptyView(R.mipmap.error_net_image, error);
                }
            }
        });
    }

    /**
     * Matches are case-insensitive using the default locale. Null rows give an empty result, null
     * entries are skipped, and a null title or subtitle counts as empty text.
     */
    private List<ShopDetailInfo> filter(List<ShopDetailInfo> rows, String key) {
        List<ShopDetailInfo> matched = new ArrayList<>();
        if (rows == null) {
            return matched;
        }
        String lowerKey = key.toLowerCase();
        for (ShopDetailInfo info : rows) {
            if (info == null) {
                continue;
            }
            String title = info.getTitle() == null ? "" : info.getTitle().toLowerCase();
            String subtitle = info.getSubtitle() == null ? "" : info.getSubtitle().toLowerCase();
            if (title.contains(lowerKey) || subtitle.contains(lowerKey)) {
                matched.add(info);
            }
        }
        return matched;
    }

    /**
     * Stops the dialog and both refresh-layout animations, whichever of them started the request.
     */
    private void finishLoading() {
        hideDialog();
        refresh_shop_class.finishRefresh();
        refresh_shop_class.finishLoadMore();
    }

    /**
     * 显示选择规格对话框
     */
    private void showSpecDialog(ShopDetailInfo shopDetailInfo) {
        // Kept in a field so its own callbacks can dismiss it. Submitting shows the loading
        // dialog, and both success and failure hide that dialog and close this one.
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
        View main = findViewById(R.id.main);
        // Shown from the bottom of the activity's R.id.main view.
        speciDialog.showAtLocation(main, Gravity.BOTTOM, 0, 0);
    }

    @OnClick({R.id.img_toolbar_left, R.id.search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.search_tv:
                startSearch();
                break;
        }
    }

    private void hideEmptyView() {
        // Only switches the visibility when the empty view is showing, so repeated calls leave the
        // list as it is.
        if (no_data_rl.getVisibility() == View.VISIBLE) {
            no_data_rl.setVisibility(View.GONE);
            shop_recommend_rv.setVisibility(View.VISIBLE);
        }
    }

    private void addEmptyView(int imageID, String noContent) {
        // Hides the list and shows the given image and text in the no-data area.
        no_data_rl.setVisibility(View.VISIBLE);
        shop_recommend_rv.setVisibility(View.GONE);
        ImageView no_data_iv = (ImageView) findViewById(R.id.no_data_iv);
        no_data_iv.setImageResource(imageID);
        TextView no_data_tv = (TextView) findViewById(R.id.no_data_tv);
        no_data_tv.setText(noContent);
    }
}
