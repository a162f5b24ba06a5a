package com.welrator.chuangcom.model.struct;

/**
 * 组织架构中的员工。
 */
public class StructureDetail extends Employee {
}
