package com.welrator.chuangcom.constants;

/**
 * Each value is a fully qualified activity class name under com.welrator.chuang, used as the action
 * string that opens one HR screen.
 */
public class ActionConstants {
    /**
     * 访客系统action
     */
    public static final String VISITOR_ACTION = "com.welrator.chuang.ui.activity.hr.visitor.VisitorActivity";
    /**
     * 薪资条action
     */
    public static final String SALARY_ACTION = "com.welrator.chuang.ui.activity.hr.SalaryBarActivity";
    /**
     * 福利action
     */
    public static final String FULI_ACTION = "com.welrator.chuang.ui.activity.hr.welfare.WelfareActivity";
    /**
     * 组织架构action
     */
    public static final String STRUCT_ACTION = "com.welrator.chuang.ui.activity.hr.structure.OrganizationStructureActivity";
}
