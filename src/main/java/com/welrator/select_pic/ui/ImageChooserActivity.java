/*
 * Shows the device's pictures in a three-column grid, lets the user tick up to a limit, and
 * returns the ticked paths. onCreate reads the "max" limit and the preselected "select" paths from
 * the launching intent, then builds a PicInfo for each path from Resolver, pre-ticking those
 * already selected. Each tap flips an item's flag and adds or removes its path in
 * currentSelectList. Confirm returns that list.
 */
package com.welrator.select_pic.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrator.select_pic.R;
import com.welrator.select_pic.adapter.ImageChooserAdapter;
import com.welrator.select_pic.adapter.ViewHolder;
import com.welrator.select_pic.bean.PicInfo;
import com.welrator.select_pic.constants.Constant;
import com.welrator.select_pic.model.Resolver;

import java.util.ArrayList;
import java.util.List;

public class ImageChooserActivity extends Activity implements View.OnClickListener {

    private RecyclerView pic_rv;
    private List<PicInfo> picInfoList = new ArrayList<>();
    private ImageChooserAdapter adapter;
    private TextView confirm; // 完成
    private LinearLayout leftLayout; // 返回箭头
    private ArrayList<String> selectList; // 已经选择了的PIC uri
    private ArrayList<String> currentSelectList = new ArrayList<>(); // 当前确定选择的PIC Uri
    private TextView selectCount; // 已经选择了几张
    /**
     * Set from the "max" extra, which defaults to 0; with 0, every new pick is refused.
     */
    private int max;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_lib);
        initView();
        max = getIntent().getIntExtra("max",0);
        selectList = getIntent().getStringArrayListExtra("select");
        if(selectList == null){
            selectList = new ArrayList<>();
        }
        // The working list starts as a copy of the preselection, so confirming without changes
        // returns the same paths.
        currentSelectList.addAll(selectList);
        // This must run after selectList is set, because initData ticks items by checking whether
        // selectList contains their path.
        initData();
        updateNum(selectList.size());
        adapter = new ImageChooserAdapter(this,picInfoList,R.layout.item_image_checkable);
        adapter.setOnItemClickListen(new ViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                PicInfo picInfo = picInfoList.get(position);
                if(!picInfo.isCheck()){
                    // 之前没被选择
                    if(currentSelectList.size() >= max){
                       Toast.makeText(ImageChooserActivity.this,"最多选取"+max+"张图片",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // 如果点击数量没有超过最大
                    picInfo.setCheck(!picInfo.isCheck());
                    currentSelectList.add(picInfo.getPath());
                }else{
                    // 之前被选择
                    picInfo.setCheck(!picInfo.isCheck());
                    // 已经被选择 再次勾选撤销选择 取消这个PIC选择
                    currentSelectList.remove(picInfo.getPath());
                }
                // The whole grid is redrawn so that the flipped check mark shows.
                adapter.notifyDataSetChanged();
                int size = currentSelectList.size();
                updateNum(size);
            }
        });
        pic_rv.setLayoutManager(new GridLayoutManager(this,3, LinearLayoutManager.VERTICAL,false));
        pic_rv.setAdapter(adapter);
    }
    private void updateNum(int size){
        selectCount.setText("("+String.valueOf(size)+")");
        // Confirm is hidden when nothing is selected, so an empty list is never returned.
        confirm.setVisibility(size>0?View.VISIBLE:View.INVISIBLE);
    }
    /**
     * 重置数据
     */
    private void initData(){
        // The list is cleared first so that a second call does not add duplicate items.
        picInfoList.clear();
        Resolver resolver = new Resolver(this);
        List<String> picUris = resolver.getPicList();
        for (String uri:picUris){
            PicInfo picInfo = new PicInfo(uri,selectList.contains(uri));
            picInfoList.add(picInfo);
        }
    }

    private void initView() {
        pic_rv = (RecyclerView) findViewById(R.id.pic_rv);
        confirm = (TextView) findViewById(R.id.confirm);
        leftLayout = (LinearLayout) findViewById(R.id.leftLayout);
        selectCount = (TextView) findViewById(R.id.select_count);
        confirm.setOnClickListener(this);
        leftLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.confirm){
            // 返回当前选择的列表
            Intent intent = new Intent();
            // The ArrayList is stored as a Serializable extra under the "uri" key.
            intent.putExtra(Constant.URI,currentSelectList);
            setResult(RESULT_OK,intent);
            finish();
        }else if(view.getId() == R.id.leftLayout){
            // No result is set here, so the caller gets RESULT_CANCELED.
            finish();
        }
    }
}
