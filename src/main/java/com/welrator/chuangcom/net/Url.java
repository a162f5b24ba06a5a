/*
 * Holds the fixed server addresses the app's network code requests. Each backend service gets one
 * base prefix made of scheme, host, port and a service path. Every endpoint constant is built by
 * joining one of those prefixes with a path that starts with a slash, so the prefix chosen decides
 * which service handles the call. The prefixes and the endpoints built from them are final String
 * constant expressions. Three page addresses near the end are plain mutable statics instead. The
 * class has no methods and no instance state, so nothing here depends on call order.
 */
package com.welrator.chuangcom.net;

/**
 * All members are static, so callers read them through the class name and never need an instance.
 * Because Bsit_activity_service and the endpoints joined to it are compile-time constants, javac
 * copies their values into each class that reads them. A changed prefix therefore takes effect
 * only after those classes are recompiled. The activity prefix on the line above has no "/api"
 * suffix, so endpoints built on it pick their own route group: some add "/api/...", while
 * maintenance, repairer, complain, report and approve paths do not. PrivacyPolicy, UserAgreement
 * and APP_STRUCTURE are not final, so any code can reassign them at run time, and readers see
 * whatever value was stored last.
 */
public class Url {

    // 服务器地址
    public static final String Bsit_activity_service = "https://203.0.113.10:9001/activity_service";
    /**
     * Attendance prefix with no "/api" suffix, so each endpoint built on it writes "/api/..."
     * itself. It serves punch records, personal attendance and its monthly statistics and details,
     * and team attendance counts and pages. It also serves the work-time rank under
     * "/api/approved" and the missing-punch list, queryLackList. The other supplement-card actions
     * (apply, cancel, approve, turn down) are joined to the activity prefix instead. Moving
     * queryLackList to another prefix would send it to a different service from its sibling calls.
     */
    public static final String Bsit_attence_service = "https://203.0.113.10:9001/attence_service";
    /**
     * Authentication prefix. Endpoints add "/app/...", not "/api/...", which sets them apart from
     * the other prefixes here. It carries employee and visitor login, verification codes, password
     * reset, token switching, menus, device-token binding, user config queries and saves, the
     * current merchant phone, and feedback. Like every prefix here, it ends without a trailing
     * slash while each joined path begins with one. Adding a trailing slash would make every
     * derived address contain a double slash.
     */
    public static final String Bsit_auth_service = "https://203.0.113.10:9001/auth_service";
    /**
     * Company prefix. Most endpoints on it add "/api/...": card binding, employee pages and
     * saving, password change, corp info, photo upload, launch images and banners, staff card
     * unbinding, logon data, departments, cards by employee, and the message list. uploadFiles
     * uses "/images/uploadFiles" instead. APP_STRUCTURE writes this same host, port and service
     * path out as a literal rather than joining this constant. A change to this prefix does not
     * reach it, so it has to be edited on its own.
     */
    public static final String Bsit_firm_service = "https://203.0.113.10:9001/firm_service";
    /**
     * File-service prefix. Endpoints add "/api/..." themselves. Only the knowledge-base calls use
     * it: the paged list and the two lookups by contact id, one for files and one for image paths.
     * The app's own image upload, uploadFiles, goes to the company prefix and not to this one.
     */
    public static final String Bsit_file_service = "https://203.0.113.10:9001/file_service";
    /**
     * Equipment prefix. Endpoints add "/api/..." themselves. It covers device pages, lookups,
     * deletion and status changes, and device parameters by merchant and corp number. It also
     * covers patrol and inspection tasks: paging, detail, start, open, delete, user binding,
     * records, sheet search and detail uploads. Watch-point pages, lookups and their patrol record
     * uploads use it too.
     */
    public static final String Bsit_equ_service = "https://203.0.113.10:9001/equ_service";
    /**
     * Access prefix that already ends in "/api", so endpoints joined to it append only the action
     * name. Currently that is getLockQrCode and getEarlyRank. A new endpoint on this prefix must
     * not repeat "/api", unlike endpoints on the company, file or equipment prefixes.
     */
    public static final String Bsit_access_service = "https://203.0.113.10:9001/access_service/api";
    /**
     * Push prefix with no "/api" suffix. Its single endpoint, getPushMessageById, adds "/api/"
     * itself. The message list, getAllMessagePages, is read from the company prefix and not from
     * here.
     */
    public static final String Bsit_push_service = "https://203.0.113.10:9001/push_service";
    /**
     * Visitor prefix that already ends in "/api", so endpoints append only the action name.
     * Currently these are adding a visitor record, the invited-record list, records by employee
     * id, revoking a record by id, and fetching a record's QR code. Visitor login does not use it;
     * that goes through the authentication prefix.
     */
    public static final String Bsit_visit_service = "https://203.0.113.10:9001/visit_service/api";
    /**
     * Mall prefix that already ends in "/api", so endpoints append only the action name. It serves
     * recommended products, categories and category pages, product details, and cart items. It
     * also serves receive addresses, invoices, orders and their status pages, cancel, close and
     * confirm-receipt actions, payment requests for both payment channels, return applications,
     * refund cancellation and the refundable amount.
     */
    public static final String Bsit_market_service = "https://203.0.113.10:9001/market_service/api";


    /**
     * 登录
     */
    public static final String LOGIN = Bsit_auth_service+"/app/employeeLogin";

    /**
     * 访客登录
     */
    public static final String VISITOR_LOGIN = Bsit_auth_service+"/app/visitorLogin";

    /**
     * 获取验证码
     */
    public static final String GET_CODE = Bsit_auth_service+"/app/getMsgCode";

    /**
     * 忘记密码
     */
    public static final String FORGET_PWD = Bsit_auth_service+"/app/forgetPassword";

    /**
     * 切换用户登录
     */
    public static final String SWITCH_TOKEN = Bsit_auth_service+"/app/switchToken";

    /**
     * 获取用户菜单
     */
    public static final String getAppUserMenus = Bsit_auth_service+"/app/getAppUserMenus";

    /**
     * 绑定设备Token
     */
    public static final String bindDeviceToken = Bsit_auth_service+"/app/bindDeviceToken";

    /**
     * 获取用户权限配置
     */
    public static final String queryUserConfig = Bsit_auth_service+"/app/queryUserConfig";

    /**
     * 存储用户权限配置
     */
    public static final String saveUserConfig = Bsit_auth_service+"/app/saveUserConfig";

    /**
     * 存储用设备号
     */
    public static final String DELIVERY_LOGIN_TOKEN = Bsit_auth_service+"/app/deliveryLoginToken";

    /**
     * 获取当前登录员工手机号
     */
    public static final String getCurrentMerchantPhone = Bsit_auth_service+"/app/getCurrentMerchantPhone";

    /**
     * 问题反馈
     */
    public static final String FEEDBACK = Bsit_auth_service+"/app/saveFeedbackInfo";


    /**
     * 绑定统一接口
     */
    public static final String BIND_CARD = Bsit_firm_service+"/api/bindingCard";

    /**
     * 获取员工分页列表
     */
    public static final String GET_EMPLOYEES = Bsit_firm_service+"/api/getEmployeePages";

    /**
     * 修改密码
     */
    public static final String MODIFY_PWD = Bsit_firm_service+"/api/modifyPassword";

    /**
     * 获取公司信息
     */
    public static final String GET_CORP_INFO = Bsit_firm_service+"/api/getCorpInfoByCorpNo";

    /**
     * 上传头像
     */
    public static final String UPLOAD_PHOTO = Bsit_firm_service+"/api/uploadPhoto";

    /**
     * 查询打卡记录
     */
    public static final String getPunchRecord = Bsit_attence_service+"/api/personalAttendance/getPunchRecord";

    /**
     * 获取启动页图片
     */
    public static final String getCurrentLaunchImage = Bsit_firm_service+"/api/getCurrentLaunchImage";

    /**
     * 获取滚动启动页
     */
    public static final String getEnableBanners = Bsit_firm_service+"/api/getEnableBanners";

    /**
     * 解绑员工卡
     */
    public static final String unbindingStaffCardApp = Bsit_firm_service+"/api/unbindingStaffCardApp";

    /**
     * 员工保存
     */
    public static final String SAVE_EMPLOYEE = Bsit_firm_service+"/api/saveEmployee";

    /**
     * 保存登录数据
     */
    public static final String saveLogonData = Bsit_firm_service+"/api/saveLogonData";

    /**
     * 获取二维码信息
     */
    public static final String GET_QR_CODE = Bsit_access_service+"/getLockQrCode";

    /**
     * 查询打卡最早记录
     */
    public static final String getEarlyRank = Bsit_access_service+"/getEarlyRank";

    /**
     * 访客推荐-保存访客登记记录
     */
    public static final String ADD_VISITOR = Bsit_visit_service + "/addVisitorRecord";

    /**
     * 访客列表
     */
    public static final String GET_MY_INVITED_RECORD = Bsit_visit_service + "/getMyInvitedRecord";

    /**
     * 根据员工查询访客记录
     */
    public static final String GET_VISITOR_RECORD_BY_EMP = Bsit_visit_service + "/getVisitorRecordByEmployeeId";

    /**
     * 撤销访客申请
     */
    public static final String revokeVisitorRecordById = Bsit_visit_service + "/revokeVisitorRecordById";

    /**
     * 访客列表-获取二维码
     */
    public static final String GET_VISIT_RECORD_QRCODE = Bsit_visit_service + "/getVisitRecordQrcode";

    /**
     * 隐私政策
     */
    public static String PrivacyPolicy = "http://app.example/sr/PrivacyPolicy.html";

    /**
     * 用户协议
     */
    public static String UserAgreement = "http://app.example/sr/UserAgreement.html";

    /**
     * 公司简介
     */
    public static String APP_STRUCTURE = "https://203.0.113.10:9001/firm_service/api/getStructure";

    /**
     * 获取员工部门
     */
    public static final String queryDepartmentAndSubDepartment = Bsit_firm_service+"/api/queryDepartmentAndSubDepartment";

    /**
     * 根据员工获取卡片数据
     */
    public static final String getCardByEmployeeId = Bsit_firm_service+"/api/getCardByEmployeeId";
    /**
     * 保存并获取审批流程
     */
    public static final String initVacateBusiness = Bsit_activity_service+"/api/vacateBusiness/initVacateBusiness";
    /**
     * 审批人初始化
     */
    public static final String initBusinessTrip = Bsit_activity_service+"/api/businessTripBusiness/initBusinessTrip";
    /**
     * 初始化加班申请
     */
    public static final String initExtraWork = Bsit_activity_service+"/api/extraWorkBusiness/initExtraWork";
    /**
     * 获取当前公司使用的流程
     */
    public static final String getApproveProcessUsedNow = Bsit_activity_service+"/approve/getApproveProcessUsedNow";
    /**
     * 查询所有申请记录
     */
    public static final String getBusinessRecordByCondition = Bsit_activity_service+"/api/businessRecord/getBusinessRecordByCondition";
    /**
     * 撤销申请
     */
    public static final String cancelBusiness = Bsit_activity_service+"/api/businessRecord/cancelBusiness";
    /**
     * 根据id查询申请详情
     */
    public static final String getBusinessRecordById = Bsit_activity_service+"/api/businessRecord/getBusinessRecordById";
    /**
     * 查询所有用户信息提示总数
     */
    public static final String getUserMessageNum = Bsit_activity_service+"/api/businessRecord/getUserMessageNum";
    /**
     * 用户消息状态变为已读
     */
    public static final String messageRead = Bsit_activity_service+"/api/businessRecord/messageRead";
    /**
     * 驳回申请
     */
    public static final String turnDownBusiness = Bsit_activity_service+"/api/businessRecord/turnDownBusiness";
    /**
     * 生成BusinessInitiateId
     */
    public static final String checkInitiateId = Bsit_activity_service+"/api/businessRecord/checkInitiateId";
    /**
     * 查询当前登录人员工信息
     */
    public static final String findBranch = Bsit_activity_service+"/api/businessRecord/findBranch";
    /**
     * 通过审批
     */
    public static final String approveVacateBusiness = Bsit_activity_service+"/api/vacateBusiness/approveVacateBusiness";
    /**
     * 通过审批
     */
    public static final String approveBusinessTrip = Bsit_activity_service+"/api/businessTripBusiness/approveBusinessTrip";
    /**
     * 自动计算加班申请时间
     */
    public static final String calTime = Bsit_activity_service+"/api/businessRecord/calTime";
    /**
     * 通过加班申请
     */
    public static final String approveExtraWork = Bsit_activity_service+"/api/extraWorkBusiness/approveExtraWork";
    /**
     * 初始化补卡信息
     */
    public static final String applySupplementCard = Bsit_activity_service+"/api/supplementCard/applySupplementCard";
    /**
     * 查询补卡列表
     */
    public static final String queryLackList = Bsit_attence_service+"/api/supplementCard/queryLackList";
    /**
     * 补卡申请撤销
     */
    public static final String cancelSupplementCard = Bsit_activity_service+"/api/supplementCard/cancelSupplementCard";
    /**
     * 同意补卡申请
     */
    public static final String approveSupplementCard = Bsit_activity_service+"/api/supplementCard/approveSupplementCard";
    /**
     * 驳回补卡申请
     */
    public static final String turnDownSupplementCard = Bsit_activity_service+"/api/supplementCard/turnDownSupplementCard ";
    /**
     * 获取员工年假
     */
    public static final String getVacationEmployeeV2 = Bsit_activity_service+"/api/vacateBusiness/getVacationEmployeeV2";
    /**
     * 维修管理已发起（包含报事，投诉、维修）
     */
    public static final String getAllCreatedMaintenance = Bsit_activity_service+"/maintenance/getAllCreatedMaintenance";
    /**
     * 维修字典查询
     */
    public static final String getDictionaries = Bsit_activity_service+"/maintenance_dictionary/getDictionaries";
    /**
     * 维修管理发起工单
     */
    public static final String initiateMaintenance = Bsit_activity_service+"/maintenance/initiateMaintenance";
    /**
     * 查询全部维修人员
     */
    public static final String getAllRepairers = Bsit_activity_service+"/repairer/getAllRepairers";
    /**
     * 分派
     */
    public static final String dispatchTask = Bsit_activity_service+"/maintenance/dispatchTask";
    /**
     * 维修字典列表
     */
    public static final String getDictionaryPages = Bsit_activity_service+"/maintenance_dictionary/getDictionaryPages";
    /**
     * 开始维修
     */
    public static final String startMaintenance = Bsit_activity_service+"/maintenance/startMaintenance";
    /**
     * 维修单号搜索
     */
    public static final String getMaintenanceSheet = Bsit_activity_service+"/maintenance/getMaintenanceSheet";
    /**
     * 维修重做
     */
    public static final String cancelMaintenance = Bsit_activity_service+"/maintenance/cancelMaintenance";
    /**
     * 维修工单删除
     */
    public static final String deleteMaintenanceOrder = Bsit_activity_service+"/maintenance/deleteMaintenanceOrder";
    /**
     * 查询维修详情
     */
    public static final String getMaintenanceDetail = Bsit_activity_service+"/maintenance/getMaintenanceDetail";
    /**
     * 获取所有待指派工单
     */
    public static final String getAllUntreatedMaintenance = Bsit_activity_service+"/maintenance/getAllUntreatedMaintenance";
    /**
     * 获取已完成工单
     */
    public static final String getAllFinishedMaintenance = Bsit_activity_service+"/maintenance/getAllFinishedMaintenance";
    /**
     * 获取已指派工单
     */
    public static final String getAllDispatchMaintenance = Bsit_activity_service+"/maintenance/getAllDispatchMaintenance";
    /**
     * 维修完成
     */
    public static final String completeMaintenance = Bsit_activity_service+"/maintenance/completeMaintenance";
    /**
     * 阅读消息
     */
    public static final String readMessage = Bsit_activity_service+"/maintenance/readMessage";
    /**
     * 服务评价
     */
    public static final String serviceEvaluation = Bsit_activity_service+"/maintenance/serviceEvaluation";
    /**
     * 消息列表
     */
    public static final String getAllMessagePages = Bsit_firm_service+"/api/getAllMessagePages";
    /**
     * 查询推送消息
     */
    public static final String getPushMessageById = Bsit_push_service+"/api/getPushMessageById";
    /**
     * 查询维修排名
     */
    public static final String getRepairersRank = Bsit_activity_service+"/repairer/getRepairersRank";
    /**
     * 查询维修总统计
     */
    public static final String getRepairerTotalById = Bsit_activity_service+"/repairer/getRepairerTotalById";
    /**
     * 查询个人考勤
     */
    public static final String getPersonalAttendance = Bsit_attence_service+"/api/personalAttendance/getPersonalAttendance";
    /**
     * 查询考勤统计
     */
    public static final String getAttendanceStatistics = Bsit_attence_service+"/api/personalAttendance/getAttendanceStatistics";
    /**
     * 查询月统计情况
     */
    public static final String getAttendanceStatisticsByMonth = Bsit_attence_service+"/api/personalAttendance/getAttendanceStatisticsByMonth";
    /**
     * 统计详情
     */
    public static final String queryStatisticsDetails = Bsit_attence_service+"/api/personalAttendance/queryStatisticsDetails";
    /**
     * 获取团队考勤人数
     */
    public static final String teamAttendanceCount = Bsit_attence_service+"/api/teamAttendance/teamAttendanceCount";
    /**
     * 团队考勤周/月统计
     */
    public static final String teamAttendanceCountForWeekOrMonth = Bsit_attence_service+"/api/teamAttendance/teamAttendanceCountForWeekOrMonth";
    /**
     * 团队考勤周/月统计详情
     */
    public static final String teamAttendanceCountForWeekOrMonthDetail = Bsit_attence_service+"/api/teamAttendance/teamAttendanceCountForWeekOrMonthDetail";
    /**
     * 团队考勤分页
     */
    public static final String teamAttendancePage = Bsit_attence_service+"/api/teamAttendance/teamAttendancePageV2";
    /**
     * 工作时长排名
     */
    public static final String getWorkTimeRank = Bsit_attence_service+"/api/approved/getWorkTimeRank";
    /**
     * 查询投诉模块
     */
    public static final String queryComplaintModules = Bsit_activity_service+"/complain/queryComplaintModules";
    /**
     * 提交问题
     */
    public static final String saveComplain = Bsit_activity_service+"/complain/saveComplain";
    /**
     * 获取问题列表
     */
    public static final String queryMyComplains = Bsit_activity_service+"/complain/queryMyComplains";
    /**
     * 删除问题
     */
    public static final String deleteComplain = Bsit_activity_service+"/complain/deleteComplain";
    /**
     * 查看问题详情
     */
    public static final String readDetail = Bsit_activity_service+"/complain/readDetail";

    /**
     * 撤销申请信息
     */
    public static final String cancelComplain = Bsit_activity_service+"/complain/cancelComplain";
    /**
     * 确认完成
     */
    public static final String confirmComplete = Bsit_activity_service+"/complain/confirmComplete";
    /**
     * 代办列表
     */
    public static final String queryMyTodoPages = Bsit_activity_service+"/complain/queryMyTodoPages";
    /**
     * 认领
     */
    public static final String claimComplain = Bsit_activity_service+"/complain/claimComplain";
    /**
     * 认领列表分页
     */
    public static final String queryClaimListPages = Bsit_activity_service+"/complain/queryClaimListPages";
    /**
     * 分类处理列表
     */
    public static final String queryCompletedPages = Bsit_activity_service+"/complain/queryCompletedPages";
    /**
     * 查询分类处理
     */
    public static final String queryHaveProcessedPages = Bsit_activity_service+"/complain/queryHaveProcessedPages";
    /**
     * 在线报事
     */
    public static final String saveReport = Bsit_activity_service+"/report/saveReport";
    /**
     * 查询设备列表
     */
    public static final String getEquModelPage = Bsit_equ_service+"/api/getEquModelPage";
    /**
     * 删除设备
     */
    public static final String deleteEquModel = Bsit_equ_service+"/api/deleteEquModel";
    /**
     * 查询设备参数
     */
    public static final String getEquParamByMerchantNoAndCorpNo = Bsit_equ_service+"/api/getEquParamByMerchantNoAndCorpNo";
    /**
     * 查询巡更列表
     */
    public static final String getEquPollingTaskRecordPage = Bsit_equ_service+"/api/getEquPollingTaskRecordPage";
    /**
     * 查询巡更任务
     */
    public static final String getEquPollingTaskRecordByTaskRecordId = Bsit_equ_service+"/api/getEquPollingTaskRecordByTaskRecordId";
    /**
     * 查询巡检组人员
     */
    public static final String getEquPollingGroupUsers = Bsit_equ_service+"/api/getEquPollingGroupUsers";
    /**
     * 开始巡更
     */
    public static final String startPollingTask = Bsit_equ_service+"/api/startPollingTask";
    /**
     * 开启巡检任务
     */
    public static final String openPollingTask = Bsit_equ_service+"/api/openPollingTask";
    /**
     * 删除巡检任务
     */
    public static final String deletePollingTask = Bsit_equ_service+"/api/deletePollingTask";
    /**
     * 巡检任务绑定人员
     */
    public static final String bindUsersToPollingTask = Bsit_equ_service+"/api/bindUsersToPollingTask";
    /**
     * 巡检任务分页
     */
    public static final String getPollingTaskPage = Bsit_equ_service+"/api/getPollingTaskPage";
    /**
     * 查询巡检任务详情
     */
    public static final String getPollingTaskById = Bsit_equ_service+"/api/getPollingTaskById";
    /**
     * 巡检记录分页
     */
    public static final String getPollingTaskRecordPage = Bsit_equ_service+"/api/getPollingTaskRecordPage";
    /**
     * 查询巡检记录详情
     */
    public static final String getPollingTaskRecordById = Bsit_equ_service+"/api/getPollingTaskRecordById";
    /**
     * 巡检单号搜索
     */
    public static final String getPollingSheet = Bsit_equ_service+"/api/getPollingSheet";
    /**
     * 查询设备
     */
    public static final String getEquModelById = Bsit_equ_service+"/api/getEquModelById";
    /**
     * 上传巡检详情记录
     */
    public static final String uploadEquPollingDetail = Bsit_equ_service+"/api/uploadEquPollingDetail";
    /**
     * 判断结束
     */
    public static final String getEquPollingRecordByTaskRecordIdAndEquId = Bsit_equ_service+"/api/getEquPollingRecordByTaskRecordIdAndEquId";
    /**
     * 修改设备状态
     */
    public static final String changeEquModelStatus = Bsit_equ_service+"/api/changeEquModelStatus";
    /**
     * 查询节点
     */
    public static final String getWatchPointPage = Bsit_equ_service+"/api/getWatchPointPage";
    /**
     * 查询巡控点
     */
    public static final String getWatchPointById = Bsit_equ_service+"/api/getWatchPointById";
    /**
     * 上报巡控点
     */
    public static final String uploadWatchPointPollingTaskRecord = Bsit_equ_service+"/api/uploadWatchPointPollingTaskRecord";
    /**
     * 知识库分页
     */
    public static final String getFileDataBasePage = Bsit_file_service+"/api/getFileDataBasePage";
    /**
     * 查询知识库
     */
    public static final String findFileDataBaseByContactIdFile = Bsit_file_service+"/api/findFileDataBaseByContactIdFile";
    /**
     * 查询知识库图片
     */
    public static final String findFileDataBaseByContactIdImgPath = Bsit_file_service+"/api/findFileDataBaseByContactIdImgPath";
    /**
     * app中资料图片上传
     */
    public static final String uploadFiles = Bsit_firm_service+"/images/uploadFiles";
    /**
     * 申请报销
     */
    public static final String applyReimbursement = Bsit_activity_service+"/api/reimbursement/applyReimbursement";
    /**
     * 撤销报销
     */
    public static final String cancelReimbursement = Bsit_activity_service+"/api/reimbursement/cancelReimbursement";
    /**
     * 同意报销
     */
    public static final String approveReimbursement = Bsit_activity_service+"/api/reimbursement/approveReimbursement";
    /**
     * 驳回报销
     */
    public static final String turnDownReimbursement = Bsit_activity_service+"/api/reimbursement/turnDownReimbursement ";
    /**
     * 查询首页推荐商品信息
     */
    public static final String getRecommendedProductList = Bsit_market_service+"/getRecommendedProductList";
    /**
     * 查询商品分类列表
     */
    public static final String getTopCategoryList = Bsit_market_service+"/getTopCategoryList";
    /**
     * 根据分类id查询商品分页列表
     */
    public static final String getProductByCategoryMainIdPages = Bsit_market_service+"/getProductByCategoryMainIdPages";
    /**
     * 查询商品详情
     */
    public static final String queryProductDetail = Bsit_market_service+"/queryProductDetail";
    /**
     * 添加商品到购物车
     */
    public static final String addCartItem = Bsit_market_service+"/addCartItem";
    /**
     * 更新购物车商品信息
     */
    public static final String updateCartItemQuantity = Bsit_market_service+"/updateCartItemQuantity";
    /**
     * 获取会员收货地址列表
     */
    public static final String getReceiveAddressList = Bsit_market_service+"/getReceiveAddressList";
    /**
     * 获取会员收货地址详情
     */
    public static final String getReceiveAddressById = Bsit_market_service+"/getReceiveAddressById";
    /**
     * 新增/编辑收货地址
     */
    public static final String saveReceiveAddress = Bsit_market_service+"/saveReceiveAddress";
    /**
     * 删除收货地址
     */
    public static final String deleteReceiveAddress = Bsit_market_service+"/deleteReceiveAddress";
    /**
     * 获取当前用户购物车列表
     */
    public static final String getCurrentUserCartItemList = Bsit_market_service+"/getCurrentUserCartItemList";
    /**
     * 删除购物车商品
     */
    public static final String deleteCartItems = Bsit_market_service+"/deleteCartItems";
    /**
     * 获取用户发票信息列表
     */
    public static final String getUserInvoiceList = Bsit_market_service+"/getUserInvoiceList";
    /**
     * 获取用户发票信息详情
     */
    public static final String getUserInvoiceById = Bsit_market_service+"/getUserInvoiceById";
    /**
     * 删除用户发票信息
     */
    public static final String deleteUserInvoice = Bsit_market_service+"/deleteUserInvoice";
    /**
     * 创建新订单（下单）
     */
    public static final String createOrder = Bsit_market_service+"/createOrder";
    /**
     * 获取订单分页列表
     */
    public static final String getOrderByStatusPages = Bsit_market_service+"/getOrderByStatusPages";
    /**
     * 取消订单
     */
    public static final String cancelOrder = Bsit_market_service+"/cancelOrder";
    /**
     * 确认收货
     */
    public static final String confirmReceived = Bsit_market_service+"/confirmReceived";
    /**
     * 支付宝支付
     */
    public static final String aliPay = Bsit_market_service+"/aliPay";
    /**
     * 微信支付
     */
    public static final String weChatPay = Bsit_market_service+"/weChatPay";
    /**
     * 创建新退款申请（退款申请）
     */
    public static final String createOrderReturnApply = Bsit_market_service+"/createOrderReturnApply";
    /**
     * 获取售后列表
     */
    public static final String getOrderReturnApplyPages = Bsit_market_service+"/getOrderReturnApplyPages";
    /**
     * 撤销退款
     */
    public static final String cancelRefund = Bsit_market_service+"/cancelRefund";
    /**
     * 关闭订单
     */
    public static final String closeOrder = Bsit_market_service+"/closeOrder";
    /**
     * 获取可退款金额
     */
    public static final String getReturnAmount = Bsit_market_service+"/getReturnAmount";


}
