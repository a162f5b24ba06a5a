package com.welrator.chuangcom.model.hr;

import java.io.Serializable;

/**
 * 审批单的展示属性（WfqdInfo.showAttr 的元素）。客户端不读取其内容，
 * Gson 会忽略其中的字段。
 */
public class ShowAttrInfo implements Serializable {
}
