/*
 * Binds a mixed list of department rows (StructureInfo) and member rows (StructureDetail) into one
 * ListView item layout through CommonLvAdapter's convert callback. A department row shows its name
 * and the count of its child departments plus employees; a member row shows an avatar loaded with
 * Glide and the member's name. Tapping a member opens UserInfoActivity with the member object as
 * an extra. Tapping a department with no child departments opens OrganizationMembersActivity with
 * the department, its name and DName; a department that has children does nothing when tapped
 * here. UserInfoAdapter uses this adapter as the nested list for an expanded department.
 */
package com.welrator.chuangcom.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.welrator.chuangcom.R;
import com.welrator.chuangcom.model.struct.StructureDetail;
import com.welrator.chuangcom.model.struct.StructureInfo;
import com.welrator.chuangcom.ui.structure.OrganizationMembersActivity;
import com.welrator.chuangcom.ui.structure.UserInfoActivity;
import com.welrator.chuangcom.view.RoundImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ThirdUserInfoAdapter extends CommonLvAdapter<Object> {

  private Context context;
  /**
   * Only forwarded as the "frimName" extra when a leaf department is opened.
   */
  private String DName;

  public ThirdUserInfoAdapter(List<Object> mDatas, Context context, int iteamLayoutId,
      String DName) {
    super(context, mDatas, iteamLayoutId);
    this.context = context;
    this.DName = DName;
  }

  /**
   * Both branches set image_photo, iv_check_user, tv_number and back explicitly, so whatever kind
   * of item these views showed before, each toggled view gets a defined state.
   */
  @Override public void convert(LvViewHolder holder, final Object item, int position) {
    String name = "";
    // Stays 0 for members and for a department whose two lists are both null; tv_number is still
    // written below but is hidden for members.
    int number = 0;
    if (item instanceof StructureInfo) {
      holder.setVisible(R.id.image_photo, View.GONE);
      holder.setVisible(R.id.iv_check_user, View.VISIBLE);
      holder.setVisible(R.id.tv_number, View.VISIBLE);
      StructureInfo structureInfo = (StructureInfo) item;

      name = structureInfo.getDepartName();

      // The count is child departments plus employees, e.g. 2 sub-departments and 3 employees give
      // "(5)".
      if (structureInfo.getChildDeparts() != null) {
        number = structureInfo.getChildDeparts().size();
      }
      if (structureInfo.getEmployees() != null) {
        number += structureInfo.getEmployees().size();
      }
      // The back indicator appears only on leaf departments, which are exactly the rows whose tap
      // navigates below.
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
      // With a URL, the default avatar serves as both placeholder and error image; without one,
      // clear cancels any pending Glide load into this view so an earlier request cannot replace
      // the default image.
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

    // name stays "" for an item of any other type.
    holder.setText(R.id.name, name);
    holder.setText(R.id.tv_number, "(" + number + ")");

    RelativeLayout ll_item_address_book = (RelativeLayout) holder.getView(R.id.rl_root_dept);
    // The listener is replaced on every bind and captures the current item, so the view never acts
    // on an item bound earlier.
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
          List<StructureInfo> list = structureInfo.getChildDeparts();
          // Only a department without child departments navigates; one with children is ignored by
          // this adapter.
          if (list == null || list.size() <= 0) {
            Intent intent = new Intent(context, OrganizationMembersActivity.class);
            intent.putExtra("deptMember", structureInfo);
            intent.putExtra("groupName", structureInfo.getDepartName());
            intent.putExtra("frimName", DName);
            context.startActivity(intent);
          }
        }
      }
    });
  }
}
