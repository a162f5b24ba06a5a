package com.welrator.chuangcom.model.hr;

import java.util.List;

/**
 *  父节点接口
 */

public interface IParent {

    /**
     * @return 获取孩子数量
     */
    int getChildCount();

    /**
     * 添加一个子节点
     * @param node
     */
    void addChild(INode node);

    /**
     * 删除一个子节点
     * @param node
     */
    void removeChild(INode node);

    /**
     * @return 获取所有的子节点
     */
    List<INode> getChildren();

    /**
     * 设置为展开
     * @return 返回所有子节点
     */
    List<INode> open();

    /**
     * @return 判断是否已经打开了
     */
    boolean isOpen();

    /**
     * 收起节点
     * @return 收起的所有子孙节点
     */
    List<INode> close();

}
