/*
 * Lists knowledge-base files in a paged, pull-to-refresh list that can be narrowed by a category
 * chosen from a drop-down and by text typed in a search box. Pages of ten rows come from
 * getFileDataBasePage using the shared currentPage and type fields. refreshAdapter merges them
 * into fileInfos and re-applies the search text through the adapter's filter. The toolbar's right
 * button fetches categories and shows SelectFileDialog, whose confirm sets type and triggers a
 * refresh from page 1. Tapping a file opens a local copy if one exists under
 * Constants.DOWNLOAD_FILE_PATH; otherwise it downloads the file first and then opens it.
 */
package com.welrator.chuangcom.ui.device;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.adapter.FileListAdapter;
import com.welrator.chuangcom.adapter.ViewHolder;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.base.Constants;
import com.welrator.chuangcom.dialog.SelectFileDialog;
import com.welrator.chuangcom.model.BaseInfo;
import com.welrator.chuangcom.model.device.BaseFileInfo;
import com.welrator.chuangcom.model.device.FileCategory;
import com.welrator.chuangcom.model.device.FileInfo;
import com.welrator.chuangcom.net.NetCallBack;
import com.welrator.chuangcom.net.OkHttpHelper;
import com.welrator.chuangcom.util.DisplayUtil;
import com.welrator.chuangcom.util.HanyuPinyinHelper;
import com.welrator.chuangcom.util.OpenFileUtil;
import com.welrator.chuangcom.util.ShapeSelector;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.chuangcom.util.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class KnowledgeLibActivity extends BaseActivity {
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.img_toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.tv_toolbar_right)
    TextView tv_toolbar_right;
    @BindView(R.id.knowledge_rv)
    RecyclerView knowledge_rv;
    @BindView(R.id.edt_device_name)
    EditText edt_device_name;
    @BindView(R.id.refresh_task)
    SmartRefreshLayout refresh_task;
    @BindView(R.id.search_bg_ll)
    LinearLayout search_bg_ll;

    private FileListAdapter fileListAdapter;
    /**
     * Backing list for fileListAdapter, changed in place; the adapter's filter works over whatever
     * rows it holds.
     */
    private List<FileInfo> fileInfos = new ArrayList<>();
    /**
     * Created on the first category fetch and reused after that.
     */
    private SelectFileDialog selectFileDialog;
    /**
     * Set only by the category dialog's confirm; every later refresh and load-more sends it as the
     * type parameter.
     */
    private String type = "";
    private int currentPage = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.knowledge_lib);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {

        tvToolbarTitle.setText("知识仓库");
        imgToolbarLeft.setImageResource(R.mipmap.ic_back_white);
        tv_toolbar_right.setText("筛选");
        Drawable drawable1 = getResources().getDrawable(R.mipmap.details_nav_icon_screen);
        // setCompoundDrawables draws a drawable only within its bounds, so the bounds are first
        // set to the icon's minimum size.
        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        tv_toolbar_right.setCompoundDrawables(drawable1, null, null, null);
        tv_toolbar_right.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 5));

        // 半透明黑色圆角搜索框背景
        search_bg_ll.setBackground(ShapeSelector.getInstance().getItemShape(DisplayUtil.dip2px(this, 21), 0x0C000000));

        initSearchET();
        initMaterialRv();
        initRefresh();
        // type stays empty (all categories) until a category is confirmed in the dialog.
        getFileDataBasePage(currentPage, type);
    }

    private void initRefresh() {
        refresh_task.setEnableLoadMore(true);
        refresh_task.setEnableRefresh(true);
        refresh_task.setEnableLoadMoreWhenContentNotFull(true);
        refresh_task.setFooterTriggerRate(0.1f);
        refresh_task.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPage = 1;
                getFileDataBasePage(currentPage, type);
            }
        });
        refresh_task.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request; refreshAdapter steps it back when the page comes
                // back empty.
                currentPage++;
                getFileDataBasePage(currentPage, type);
            }
        });
    }

    @OnClick({R.id.img_toolbar_left, R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_toolbar_left:
                finish();
                break;
            case R.id.tv_toolbar_right:
                // The category list is fetched again on every tap before the dialog is shown.
                getEquParamByMerchantNoAndCorpNo();
                break;
        }
    }

    /**
     * 初始化搜索框
     */
    private void initSearchET() {
        edt_device_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) { //根据输入内容过滤文件列表
                // Filtering runs on every edit over the rows loaded so far; pages that arrive
                // later are filtered again in refreshAdapter.
                fileListAdapter.getFilter().filter(editable.toString());
            }
        });
    }

    /**
     * 初始化文件列表RecyclerView
     */
    private void initMaterialRv() {
        knowledge_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        fileListAdapter = new FileListAdapter(this, R.layout.file_list_item, fileInfos);
        fileListAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String url = "https://"+fileListAdapter.getItem(position).getFilePath();
                String fileName = url.substring(url.lastIndexOf("/") + 1);
                int dotIndex = fileName.lastIndexOf(".");
                String title = dotIndex >= 0 ? fileName.substring(0, dotIndex) : fileName;
                String lastFix = dotIndex >= 0 ? fileName.substring(dotIndex) : "";
                // When the name contains Chinese characters, only the part before the extension is
                // rewritten with HanyuPinyinHelper.spellNoSpace, so the extension that decides how
                // the file is opened is kept.
                if (Utils.hasContainChinese(fileName)) {
                    fileName = HanyuPinyinHelper.spellNoSpace(title) + lastFix;
                }

                // The local name acts as the cache key: an existing file with that name is opened
                // directly instead of being downloaded again.
                File file = new File(Constants.DOWNLOAD_FILE_PATH, fileName);
                if (file.exists()) {
                    openFile(file);
                } else {
                    downloadFile(url, Constants.DOWNLOAD_FILE_PATH, fileName);
                }
            }
        });
        knowledge_rv.setAdapter(fileListAdapter);
    }


    /**
     * Asks OpenFileUtil for an Intent suited to the file's absolute path and starts it.
     */
    private void openFile(File file) {
        Intent intent = OpenFileUtil.openFile(this, file.getAbsolutePath());
        startActivity(intent);
    }

    /**
     * Shows a progress dialog for the download, which both callbacks hide. On success the
     * callback's string is taken as the saved file's path and opened; on failure only a toast is
     * shown.
     */
    private void downloadFile(String url, String path, String fileName) {
        showDialog("正在下载...");
        OkHttpHelper.getInstance().downloadFile(this, url, path, fileName, new NetCallBack() {
            @Override
            public void successCallBack(String jsonStr) { //下载响应成功回调
                hideDialog();
                openFile(new File(jsonStr));
            }

            @Override
            public void failedCallBack(String errorMsg, int code) { //响应错误回调
                hideDialog();
                ToastUtils.toast(KnowledgeLibActivity.this, "下载失败");
            }
        });
    }

    /**
     * 获取知识库文件列表分页
     */
    private void getFileDataBasePage(int currentPage, String type) {
        // Requests page currentPage of category type, ten rows per page, with source APP. The
        // parameters shadow the fields of the same names, and callers pass those fields. Both
        // callbacks stop the refresh and load-more animations first. Code "1" sends the rows to
        // refreshAdapter and other codes toast the server message. A network failure toasts the
        // error and shows the network-error view.
        String url = "https://203.0.113.10:9001/file_service/api/getFileDataBasePage?current=" +
                currentPage + "&source=APP&type=" + type + "&rowCount=10";

        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String jsonStr) { //http请求响应成功回调
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                Gson gson = new GsonBuilder().create();
                BaseInfo<BaseFileInfo> info = gson.fromJson(jsonStr, new TypeToken<BaseInfo<BaseFileInfo>>() {
                }.getType());
                if ("1".equals(info.getCode())) {
                    refreshAdapter(info.getContent().getRows());
                } else {
                    ToastUtils.toast(KnowledgeLibActivity.this, info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int code) { //http请求错误回调
                refresh_task.finishLoadMore();
                refresh_task.finishRefresh();
                ToastUtils.toast(KnowledgeLibActivity.this, errorMsg);
                showNetErrorView(knowledge_rv, errorMsg, R.mipmap.net_error_image);
            }
        });
    }

    /**
     * 获取分类
     */
    private void getEquParamByMerchantNoAndCorpNo() {
        // Shows a dialog while the categories load; both callbacks hide it before doing anything
        // else.
        showDialog("");
        String url = "https://203.0.113.10:9001/equ_service/api/getEquParamByMerchantNoAndCorpNo";

        OkHttpHelper.getInstance().get(this, url, new NetCallBack() {
            @Override
            public void successCallBack(String jsonStr) { //http请求响应成功回调
                hideDialog();
                Gson gson = new GsonBuilder().create();
                // This response's content is a plain list of categories rather than a paged object
                // with rows, hence the different TypeToken.
                BaseInfo<List<FileCategory>> info = gson.fromJson(jsonStr, new TypeToken<BaseInfo<List<FileCategory>>>() {
                }.getType());
                if ("1".equals(info.getCode())) {
                    showCategoryDialog(info.getContent());
                } else {
                    ToastUtils.toast(KnowledgeLibActivity.this, info.getMessage());
                }
            }

            @Override
            public void failedCallBack(String errorMsg, int code) { //http请求错误回调
                hideDialog();
                ToastUtils.toast(KnowledgeLibActivity.this, errorMsg);
            }
        });
    }

    /**
     * The dialog is built with the category list from the first fetch; later calls reuse it and
     * only show it again.
     */
    private void showCategoryDialog(List<FileCategory> content) {
        if (selectFileDialog == null) {
            selectFileDialog = new SelectFileDialog(this, content, new SelectFileDialog.OnMyItemClickListener() {
                @Override
                public void onConfrim(String title, String value) {
                    // The category's value is used when it is non-empty, and its title otherwise.
                    // autoRefresh then fires onRefresh, which resets currentPage to 1 and requests
                    // with the new type.
                    if (!TextUtils.isEmpty(value)) {
                        type = value;
                    } else {
                        type = title;
                    }
                    refresh_task.autoRefresh();
                }
            });
        }
        // Shown 10 dp below the right toolbar button, only when it is not already showing and only
        // on SDK 19 or later; otherwise the tap has no visible effect.
        if (!selectFileDialog.isShowing() && Build.VERSION.SDK_INT >= 19) {
            selectFileDialog.showAsDropDown(tv_toolbar_right, 0, DisplayUtil.dip2px(this, 10), Gravity.BOTTOM);
        }
    }

    /**
     * Page 1 replaces the list and later pages append to it. An empty page past page 1 rolls
     * currentPage back, e.g. 4 to 3, and leaves the rows alone, while an empty page 1 clears the
     * list and shows the no-data image. After each change the current search text is applied again
     * so the shown rows match the query.
     */
    private void refreshAdapter(List<FileInfo> list) {
        if (list != null && list.size() > 0) {
            if (currentPage == 1) {
                fileInfos.clear();
            }
            fileInfos.addAll(list);
            fileListAdapter.notifyDataSetChanged();
            fileListAdapter.getFilter().filter(edt_device_name.getText());
            showErrorView(knowledge_rv, R.mipmap.no_data_empty_image, "", false);
        } else {
            if (currentPage != 1) {
                currentPage--;
            } else {
                fileInfos.clear();
                fileListAdapter.notifyDataSetChanged();
                fileListAdapter.getFilter().filter(edt_device_name.getText());
                showErrorView(knowledge_rv, R.mipmap.no_data_empty_image, "", true);
            }
        }
    }

}
