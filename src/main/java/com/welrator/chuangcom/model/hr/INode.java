package com.welrator.chuangcom.model.hr;

/**
 *  子节点接口
 */

public interface INode {

}
