/*
 * Keeps a child list and an open flag for a tree node; close also collapses every open descendant
 * parent and returns them with their children.
 */
package com.welrator.chuangcom.model.hr;

import java.util.ArrayList;
import java.util.List;

public class BaseParentNode extends BaseNode implements IParent {

    /**
     * Starts empty and is never replaced; getChildren and open return this same list, so edits
     * through it change the tree.
     */
    private List<INode> childrens = new ArrayList<>();
    private boolean isOpen = false;

    @Override
    public int getChildCount() {
        return childrens.size();
    }

    @Override
    public void addChild(INode node) {
        childrens.add(node);
    }

    @Override
    public void removeChild(INode node) {
        // List.remove drops only the first equal element, so a child added twice stays once.
        childrens.remove(node);
    }

    @Override
    public List<INode> getChildren() {
        return childrens;
    }

    @Override
    public List<INode> open() {
        isOpen = true;
        return childrens;
    }

    @Override
    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Example: A with children B (open, children C and D) and E returns [B, C, D, E] and leaves B
     * closed; a closed child's children are not listed.
     */
    @Override
    public List<INode> close() {
        List<INode> list = new ArrayList<>();
        isOpen = false;
        for (INode node : childrens) {
            list.add(node);
            if (node instanceof IParent) {
                IParent parent = (IParent) node;
                if (parent.isOpen()) {
                    list.addAll(parent.close());
                }
            }
        }
        return list;
    }

}
