/*
 * Abstract base activity that manages a 4-column grid of picked images, taken either from the
 * camera or from an album chooser screen. Each chosen image is compressed into the destPath cache
 * folder, and that cached path is kept in urls. onCreate calls the subclass hooks iniPic and init
 * in that order, then empties the cache folder. Subclasses are expected to call one of the
 * initPicRv overloads to attach the grid. Album results are compressed on a background thread;
 * mHander shows the loading dialog on message 100, and on 101 hides it and pushes urls into the
 * adapter.
 */
package com.welrator.chuangcom.ui.complaint;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.base.BaseActivity;
import com.welrator.chuangcom.base.PhotoBusiness;
import com.welrator.chuangcom.dialog.BasePopupWindow;
import com.welrator.chuangcom.dialog.SelectPicDialog;
import com.welrator.chuangcom.ui.ImageChooserActivity;
import com.welrator.chuangcom.ui.ShowBigImgActivity;
import com.welrator.chuangcom.util.FileUtils;
import com.welrator.chuangcom.util.ToastUtils;
import com.welrator.select_pic.adapter.ImageAdapter;
import com.welrator.select_pic.adapter.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义父类
 * 提供选择图片，拍照和从相册中选择，并显示在recyclerView,并将压缩后的图片保存在一个缓存目录
 * 若使用，请注意三个抽象方法
 *
 */
public abstract class SelectPicActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private ImageAdapter imageAdapter;

    /**
     * Overwritten by every initPicRv call; it limits both the camera path and the album chooser.
     */
    private int maxNum = 8;//最多上传8张；
    private ArrayList<String> imgeBeanList = new ArrayList<>();//放的是“-1”+路径

    /**
     * Main-thread handler: what 100 shows the progress dialog, and what 101 hides it and refreshes
     * the grid from urls. The background album thread talks to the UI only through this handler.
     */
    private Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    showDialog("");
                    break;
                case 101:
                    hideDialog();
                    imageAdapter.updateData(urls);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Absolute paths of the compressed copies in destPath, in display order; a delete removes an
     * entry at the same index as the grid item.
     */
    protected List<String> urls = new ArrayList<>();

    private String destPath = Environment.getExternalStorageDirectory().getPath() + "/chuang_cache_image";// 图片暂存的位置


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        iniPic();
        init();
        // Runs after init, so the cache folder is emptied before any image is added in this
        // screen.
        FileUtils.deleteFile(destPath);
    }

    public abstract void init();

    public abstract void iniPic();

    public abstract int getLayoutResId();


    /**
     * @param recyclerId 设置recyclerView
     */
    public void initPicRv(int recyclerId) {
        // Shorthand for no preset images, addDelete 1 and at most 8 images.
        initPicRv(recyclerId, null, 1, 8);
    }

    /**
     * @param recyclerId 设置recyclerView
     * @param maxNum     最大可传图片数
     */
    public void initPicRv(int recyclerId, int maxNum) {
        initPicRv(recyclerId, null, 1, maxNum);
    }

    /**
     * @param recyclerId 设置recyclerView
     * @param addDelete  是否可添加或者删除
     * @param maxNum     最大可传图片数
     */
    public void initPicRv(int recyclerId, int addDelete, int maxNum) {
        initPicRv(recyclerId, null, addDelete, maxNum);
    }

    /**
     * @param recyclerId 设置recyclerView
     * @param datas      图片地址
     */
    public void initPicRv(int recyclerId, ArrayList<String> datas, int addDelete) {
        initPicRv(recyclerId, datas, addDelete, 8);
    }

    /**
     * @param recyclerId 设置recyclerView
     * @param datas      图片地址
     * @param addDelete  是否可添加或者删除
     * @param maxNum     最大可传图片数
     */
    public void initPicRv(int recyclerId, ArrayList<String> datas, int addDelete, int maxNum) {
        // Stored before the null check, so maxNum changes even if the RecyclerView id is not
        // found.
        this.maxNum = maxNum;
        recyclerView = findViewById(recyclerId);
        if (recyclerView == null) {
            ToastUtils.toast(this, "recyclerView 不存在");
            return;
        }
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false));

        // When preset images are given, the adapter uses them and imgeBeanList stays empty, so a
        // click falls through to the datas preview branch below.
        if (datas != null && datas.size() > 0)
            imageAdapter = new ImageAdapter(this, R.layout.grid_image, datas, addDelete, R.mipmap.add_pic_default_ic, R.mipmap.delete_pic_ic, true, maxNum);
        else {
            // The "-1" entry acts as the add-image cell; clicking it opens the picker.
            imgeBeanList.add("-1");
            imageAdapter = new ImageAdapter(this, R.layout.grid_image, imgeBeanList, addDelete, R.mipmap.add_pic_default_ic, R.mipmap.delete_pic_ic, true, maxNum);
        }
        imageAdapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                switch (v.getId()) {
                    case R.id.item_rl:
                        if (imgeBeanList.size() > 0) {
                            if (imgeBeanList.get(position).equals("-1"))
                                showSelectPicWindow();
                            else {
                                Intent intent = new Intent(SelectPicActivity.this, ShowBigImgActivity.class);
                                // The preview gets a copy with the first "-1" removed, so the
                                // placeholder is never shown as an image; position is passed
                                // unchanged.
                                ArrayList<String> pics = new ArrayList<>(imgeBeanList);
                                pics.remove("-1");
                                intent.putExtra("urls", pics);
                                intent.putExtra("position", position);
                                startActivity(intent);
                            }
                        } else if (datas != null && datas.size() > 0) {
                            Intent intent = new Intent(SelectPicActivity.this, ShowBigImgActivity.class);
                            intent.putExtra("urls", datas);
                            intent.putExtra("position", position);
                            startActivity(intent);
                        }
                        break;
                    case R.id.item_wrong://删除图片
                        // urls is updated alongside the adapter so the two stay aligned by index.
                        urls.remove(position);
                        imageAdapter.deleteItem(position);
                        break;
                }
            }
        });
        recyclerView.setAdapter(imageAdapter);
    }

    /**
     * 展示选择图片，拍照和相册
     */
    private void showSelectPicWindow() {
        BasePopupWindow mPop = new SelectPicDialog(this, new BasePopupWindow.OnThreeSubmitListener() {
            @Override
            public void onSubmit(String target) {

            }

            @Override
            public void onCancle() {

            }

            @Override
            public void openAlum() {
                // The adapter's current selection is sent to the chooser, so previously chosen
                // images can be shown as already selected.
                openAlums(imageAdapter.getSelectList(), maxNum);
            }

            @Override
            public void takePhoto() {
                checkCameraPermission();
            }
        });
        mPop.showAtLocation(recyclerView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 检查相机权限后拍照
     */
    private void checkCameraPermission() {
        int requestCode = 100;
        // Runtime permission is needed only from API 23. Below that, the permission is granted at
        // install and the photo is taken directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Request code 100 links this request to onRequestPermissionsResult, which calls
                // takePhoto when permission is granted.
                requestPermissions(new String[]{Manifest.permission.CAMERA}, requestCode);
                return;
            }
            takePhoto();
        } else
            takePhoto();
    }

    private void takePhoto() {
        // Example: with maxNum 8, a list of nine entries (the placeholder plus eight images) is
        // refused with a toast.
        if (imgeBeanList.size() < maxNum + 1)//即使不显示-1，但是ImgeBeanList 里面会放进-1（),所以maxNum+1
            PhotoBusiness.getInstance(this).takePhoto();
        else
            ToastUtils.toast(this, "最多只能上传" + maxNum + "张照片");
    }

    public void openAlums(ArrayList<String> select, int maxNum) {
        Intent intent = new Intent();
        intent.putExtra("max", maxNum);
        intent.putExtra("select", select);
        intent.setClass(this, ImageChooserActivity.class);
        startActivityForResult(intent, 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("132", requestCode + ":" + resultCode);
        // -1 is Activity.RESULT_OK, so a cancelled camera or chooser leaves urls and the grid
        // untouched.
        if (resultCode != -1)
            return;
        if (requestCode == 101) {
            final List<String> strings = data.getStringArrayListExtra("uri");
            // The copy is made on the main thread, so the worker thread never reads or changes
            // urls directly.
            final List<String> chosen = new ArrayList<>(urls);// 打开相册返回时已有图片的副本（主线程复制）
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The work is done off the main thread because compressing several images can
                    // be slow; message 100 puts the loading dialog up first.
                    mHander.sendEmptyMessage(100);
                    filterList(chosen, strings);
                }
            }).start();
        } else if (requestCode == 100) {
            // Request code 100 is handled as the camera result: the photo is announced to the
            // media scanner, then compressed into destPath under the same file name.
            String path = PhotoBusiness.getInstance(this).getPath();
            Uri uri = Uri.fromFile(PhotoBusiness.getInstance(this).getFile());
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(uri);
            sendBroadcast(mediaScanIntent);
            String name = path.substring(path.lastIndexOf("/") + 1);
            FileUtils.bitmapCompress(path, destPath, name);
            urls.add(new File(destPath + "/" + name).getAbsolutePath());
        }
        // Also runs for the album branch, but at that point urls still holds the old list; the
        // real refresh comes later with message 101.
        imageAdapter.updateData(urls);
    }


    /**
     * Runs on the worker thread and edits only its own copy, result, and the cache files.
     */
    private void filterList(final List<String> result, List<String> strings) {
        // Drops entries the chooser no longer returns, so images deselected in the album leave the
        // grid.
        result.retainAll(strings);//相册里取消勾选的图片
        for (String s : strings) {
            if (result.contains(s)) {
                continue;
            } else {
                // Each newly returned path is compressed into destPath under its own file name.
                // Example: a path ending in "/DCIM/a.jpg" becomes "<destPath>/a.jpg".
                String name = s.substring(s.lastIndexOf("/") + 1);
                if (result.contains(new File(destPath + "/" + name).getAbsolutePath()))
                    name = Integer.toHexString(s.hashCode()) + "_" + name;// 同名图片另存，不覆盖
                FileUtils.bitmapCompress(s, destPath, name);
                result.add(new File(destPath + "/" + name).getAbsolutePath());
            }

        }
        // The post is queued before message 101, and the handler handles them in order, so urls
        // already holds result when message 101 updates the adapter.
        mHander.post(new Runnable() {
            @Override
            public void run() {
                urls.clear();
                urls.addAll(result);
            }
        });
        mHander.sendEmptyMessage(101);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // An empty grantResults means the request was interrupted, and it is treated the same
            // as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                takePhoto();
            else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }

    }


}
