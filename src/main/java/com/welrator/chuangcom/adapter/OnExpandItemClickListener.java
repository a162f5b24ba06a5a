/*
 * A callback for expandable lists that separates parent-row clicks from child-node clicks and
 * passes the clicked view to each.
 */
package com.welrator.chuangcom.adapter;

import android.view.View;

import com.welrator.chuangcom.model.hr.INode;
import com.welrator.chuangcom.model.hr.IParent;

public interface OnExpandItemClickListener {
    void onParentItemClicked(IParent parent, View itemView);

    void onChildItemClicked(INode node, View itemView);
}
