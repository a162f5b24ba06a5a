/*
 * Binds top-level department and member rows the same way ThirdUserInfoAdapter does, and adds
 * inline expansion of departments. Tapping a department with child departments builds a
 * ThirdUserInfoAdapter over its children followed by its sorted employees, places it in the row's
 * nested ListView, and toggles that list open or closed. The open state lives in expandedAdapters:
 * the click handler records or removes the entry and then calls notifyDataSetChanged, and convert
 * rebuilds the nested list, test_tv and the arrow icon from that map on every bind. Leaf
 * departments open OrganizationMembersActivity and members open UserInfoActivity, as in the nested
 * adapter.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.struct.StructureDetail;
import com.welrator.chuangcom.model.struct.StructureInfo;
import com.welrator.chuangcom.ui.structure.OrganizationMembersActivity;
import com.welrator.chuangcom.ui.structure.UserInfoActivity;
import com.welrator.chuangcom.view.RoundImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class UserInfoAdapter extends CommonLvAdapter<Object> {

  private Context context;
  private String DName;
  /**
   * Keyed by object identity, so two items that are equal() still keep separate state; a present
   * key means the row is expanded and its value is the adapter to show in lv_third_dept_info.
   */
  private final Map<Object, ListAdapter> expandedAdapters = new IdentityHashMap<>();

  public UserInfoAdapter(List<Object> mDatas, Context context, int iteamLayoutId, String DName) {
    super(context, mDatas, iteamLayoutId);
    this.context = context;
    this.DName = DName;
  }

  @Override public void convert(LvViewHolder holder, final Object item, int position) {
    String name = "";
    int number = 0;
    if (item instanceof StructureInfo) {
      holder.setVisible(R.id.image_photo, View.GONE);
      holder.setVisible(R.id.iv_check_user, View.VISIBLE);
      holder.setVisible(R.id.tv_number, View.VISIBLE);
      StructureInfo structureInfo = (StructureInfo) item;

      name = structureInfo.getDepartName();

      if (structureInfo.getChildDeparts() != null) {
        number = structureInfo.getChildDeparts().size();
      }
      if (structureInfo.getEmployees() != null) {
        number += structureInfo.getEmployees().size();
      }
      if (structureInfo.getChildDeparts() != null && structureInfo.getChildDeparts().size() > 0) {
        holder.setVisible(R.id.back, View.GONE);
      } else {
        holder.setVisible(R.id.back, View.VISIBLE);
      }
    } else if (item instanceof StructureDetail) {
      holder.setVisible(R.id.tv_number, View.GONE);
      holder.setVisible(R.id.back, View.GONE);
      holder.setVisible(R.id.iv_check_user, View.GONE);
      holder.setVisible(R.id.image_photo, View.VISIBLE);
      StructureDetail structure = (StructureDetail) item;
      //成员的头像
      RoundImage imagePortrait = (RoundImage) holder.getView(R.id.image_photo);
      if (!TextUtils.isEmpty(structure.getPhotoUrl())) {
        RequestOptions options = new RequestOptions();
        options.error(R.mipmap.addressbook_photo_default);
        options.placeholder(R.mipmap.addressbook_photo_default);
        Glide.with(context)
            .load(structure.getPhotoUrl())
            .apply(options)
            .into(imagePortrait);
      } else {
        Glide.with(context).clear(imagePortrait);
        imagePortrait.setImageResource(R.mipmap.addressbook_photo_default);
      }
      name = structure.getChineseName();
    }

    holder.setText(R.id.name, name);
    holder.setText(R.id.tv_number, "(" + number + ")");

    // null means collapsed, which hides both the nested list and test_tv; an adapter is attached
    // only when expanded, so a collapsed row's hidden list may keep an older adapter.
    ListAdapter expandedAdapter = expandedAdapters.get(item);
    int expandedVisibility = expandedAdapter != null ? View.VISIBLE : View.GONE;
    ListView thirdListView = (ListView) holder.getView(R.id.lv_third_dept_info);
    if (expandedAdapter != null) {
      thirdListView.setAdapter(expandedAdapter);
    }
    thirdListView.setVisibility(expandedVisibility);
    holder.setVisible(R.id.test_tv, expandedVisibility);
    // The arrow is set only for departments because member rows hide iv_check_user above.
    if (item instanceof StructureInfo) {
      holder.setImageResource(R.id.iv_check_user,
          expandedAdapter != null ? R.mipmap.list_arrow_pressed : R.mipmap.list_arrow_normal);
    }

    RelativeLayout ll_item_address_book = (RelativeLayout) holder.getView(R.id.rl_root_dept);
    ll_item_address_book.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        //跳转

        if (item instanceof StructureDetail) {
          Intent intent = new Intent(context, UserInfoActivity.class);
          StructureDetail userInfo = (StructureDetail) item;
          intent.putExtra("userInfo", userInfo);
          context.startActivity(intent);
        } else {
          //第二层数据
          StructureInfo structureInfo = (StructureInfo) item;
          // Looks up views through the holder captured at bind time, i.e. the views of the row
          // that was tapped.
          ListView listView = (ListView) holder.getView(R.id.lv_third_dept_info);
          TextView testTextView = (TextView) holder.getView(R.id.test_tv);
          if (structureInfo.getChildDeparts() != null
              && structureInfo.getChildDeparts().size() > 0) {
            // Children come first, then employees. Collections.sort orders the list returned by
            // getEmployees in place, by the natural ordering of StructureDetail.
            List<Object> list = new ArrayList<>();
            List<StructureInfo> list1 = structureInfo.getChildDeparts();
            List<StructureDetail> list2 = structureInfo.getEmployees();
            if (list2 != null) {
              Collections.sort(list2);
            }
            if (list1 != null && list1.size() != 0) {
              list.addAll(list1);
            }
            if (list2 != null && list2.size() != 0) {
              list.addAll(list2);
            }
            // A new nested adapter is built on every tap, including a tap that collapses; after a
            // collapse it is not stored, because the map entry is removed below.
            listView.setAdapter(new ThirdUserInfoAdapter(list, context, R.layout.third_item_dept_info,
                structureInfo.getDepartName()));
          }
          if (structureInfo.getChildDeparts() != null
              && structureInfo.getChildDeparts().size() > 0) {
            // test_tv's visibility is the expanded or collapsed flag; the arrow icon and
            // lv_third_dept_info follow it.
            if (testTextView.getVisibility() == View.GONE) {
              // First tap: test_tv goes from GONE to VISIBLE with the pressed arrow; a second tap
              // returns both to the collapsed state.
              testTextView.setVisibility(View.VISIBLE);
              holder.setImageResource(R.id.iv_check_user, R.mipmap.list_arrow_pressed);
            } else {
              testTextView.setVisibility(View.GONE);
              holder.setImageResource(R.id.iv_check_user, R.mipmap.list_arrow_normal);
            }
          } else {//没有子节点
            // A leaf department always ends collapsed, so no map entry is kept for it.
            testTextView.setVisibility(View.GONE);
          }
          // The nested list copies the flag, so it is shown only while test_tv is VISIBLE.
          listView.setVisibility(testTextView.getVisibility());
          if (testTextView.getVisibility() == View.VISIBLE) {
            // Stores the adapter just attached so that convert can reattach it when the row is
            // bound again.
            expandedAdapters.put(item, listView.getAdapter());
          } else {
            expandedAdapters.remove(item);
          }
          List<StructureInfo> list = structureInfo.getChildDeparts();
          // Leaf departments continue to the members screen after the collapse bookkeeping above.
          if (list == null || list.size() <= 0) {
            Intent intent = new Intent(context, OrganizationMembersActivity.class);
            intent.putExtra("deptMember", structureInfo);
            intent.putExtra("groupName", structureInfo.getDepartName());
            intent.putExtra("frimName", DName);
            context.startActivity(intent);
          }
          // convert restores test_tv and the nested adapter from expandedAdapters, so rebinding
          // keeps the expanded state.
          notifyDataSetChanged();
        }
      }
    });
  }
}
