/*
 * Flattens a node tree into visible row order: each child of parent is added, followed recursively
 * by its own descendants when it is an open IParent. The parent itself is left out, so children A
 * (open, with child a1) and B give A, a1, B.
 */
package com.welrator.chuangcom.adapter;

import androidx.annotation.NonNull;

import com.welrator.chuangcom.model.hr.INode;
import com.welrator.chuangcom.model.hr.IParent;

import java.util.ArrayList;
import java.util.List;

public class DataConverter {

    public static List<INode> convert( @NonNull IParent parent){
        ArrayList<INode> datas = new ArrayList<>();
        List<INode> iNodes = parent.getChildren();
        for (INode node:iNodes){
            datas.add(node);
            if (node instanceof IParent){
                IParent iParent = (IParent) node;
                if (iParent.isOpen()){
                    datas.addAll(convert(iParent));
                }
            }
        }
        return datas;
    }
}
