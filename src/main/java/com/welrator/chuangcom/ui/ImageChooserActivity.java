/*
 * Shows every picture the Resolver lists in a three-column grid, lets the user check up to max of
 * them, and hands the checked paths back to the caller. The caller passes the limit and its
 * earlier selection as intent extras. initData pre-checks each gallery picture whose file name
 * matches a file in the earlier selection's directory, and the click listener keeps
 * currentSelectList in step with each check. Confirm returns currentSelectList as the "uri" extra
 * with RESULT_OK, while the left layout closes without setting a result.
 */
package com.welrator.chuangcom.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrator.chuangcom.R;
import com.welrator.select_pic.adapter.ImageChooserAdapter;
import com.welrator.select_pic.adapter.ViewHolder;
import com.welrator.select_pic.bean.PicInfo;
import com.welrator.select_pic.model.Resolver;

import java.util.ArrayList;
import java.util.List;

public class ImageChooserActivity extends Activity implements View.OnClickListener {

    private RecyclerView pic_rv;
    private List<PicInfo> picInfoList = new ArrayList<>();           //图片集合
    /**
     * Selection passed in by the caller and never changed here; it decides the initial checks and,
     * through its first entry, the directory that selectedPath maps file names into.
     */
    private ArrayList<String> selectList;
    /**
     * Working selection returned on confirm; it starts as a copy of selectList and may then mix
     * those paths with raw gallery paths added by clicks.
     */
    private ArrayList<String> currentSelectList = new ArrayList<>();
    private ImageChooserAdapter adapter;
    private TextView confirm, selectCount;
    private LinearLayout leftLayout;
    private int max;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_lib);
        initView();
        // Without a "max" extra this is 0, so every attempt to check a picture is refused with the
        // toast.
        max = getIntent().getIntExtra("max", 0);
        selectList = getIntent().getStringArrayListExtra("select");
        if (selectList == null) {
            selectList = new ArrayList<>();
        }
        currentSelectList.addAll(selectList);

        // Must run after selectList is made non-null, since initData and selectedPath both read
        // it.
        initData();
        // Sets the count and the confirm button's visibility before any click, from the size of
        // the caller's earlier selection.
        updateNum(selectList.size());
        adapter = new ImageChooserAdapter(ImageChooserActivity.this, picInfoList, R.layout.item_image_checkable);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PicInfo bean = picInfoList.get(position);
                if (!bean.isCheck()) {
                    // The limit counts the working list, so pre-selected entries use up part of
                    // max.
                    if (currentSelectList.size() >= max) {
                        Toast.makeText(ImageChooserActivity.this, "最多选取" + max + "张图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    bean.setCheck(!bean.isCheck());
                    currentSelectList.add(bean.getPath());
                } else {
                    bean.setCheck(!bean.isCheck());
                    // Removes the raw gallery path, which is the form a click on this screen adds.
                    currentSelectList.remove(bean.getPath());
                    currentSelectList.remove(selectedPath(bean.getPath()));//之前选的图片在选中列表里是缓存副本的路径, initData 按它勾选
                }
                // The beans are the adapter's own items, so changing their flag and refreshing
                // redraws the check marks.
                adapter.notifyDataSetChanged();
                int size = currentSelectList.size();
                updateNum(size);
            }
        });

        pic_rv.setLayoutManager(new GridLayoutManager(ImageChooserActivity.this, 3, GridLayoutManager.VERTICAL, false));
        pic_rv.setAdapter(adapter);
    }

    private void updateNum(int size) {
        selectCount.setText("(" + String.valueOf(size) + ")");
        confirm.setVisibility(size > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 遍历出当前所有的图片并解析
     */

    private void initData() {
        picInfoList.clear();
        List<String> list = new Resolver(this).getPicList();
        for (String path : list) {
            picInfoList.add(new PicInfo(path, selectList.contains(selectedPath(path))));
        }
    }

    /**
     * 图片在已选列表里的路径: 已选图片所在目录(缓存副本)下的同名文件
     */
    private String selectedPath(String path) {
        // Example: with selectList ["/cache/a.jpg"], path "/DCIM/b.jpg" gives "/cache/" + "b.jpg"
        // = "/cache/b.jpg". With an empty selectList the result is the bare name "b.jpg".
        String substring = path.substring(path.lastIndexOf("/") + 1);
        String substring1 = "";
        if (selectList.size() > 0) {
            substring1 = selectList.get(0).substring(0, selectList.get(0).lastIndexOf("/") + 1);
        }
        return substring1 + substring;
    }

    private void initView() {
        pic_rv = findViewById(R.id.pic_rv);
        confirm = findViewById(R.id.confirm);
        leftLayout = findViewById(R.id.leftLayout);
        selectCount = findViewById(R.id.select_count);
        confirm.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Pressing the left layout only finishes, so the caller gets RESULT_CANCELED and no
        // extras.
        if (v.getId() == R.id.confirm) {
            Intent intent = new Intent();
            intent.putExtra("uri", currentSelectList);
            setResult(RESULT_OK, intent);
            finish();
        } else if (v.getId() == R.id.leftLayout) {
            finish();
        }

    }
}
