/*
 * Holds server addresses as public string constants and has no methods or state beyond them. Most
 * API endpoints are built by appending a path suffix to HOST, so they follow that one base. Both
 * operands are constants, so each value is a compile-time constant that Java copies into every
 * class reading it; changing a value means recompiling those classes, not only this one. Web
 * pages, resource files, blog content and a few endpoints spell out their full address instead and
 * do not follow HOST. Paths fall under several service prefixes, among them patient-api, new-dpim,
 * health-data-api, cloud-film-api, payment-api and vitl-sign-api.
 */
package com.ant.health.util.network;

/**
 * Declares only static final String fields and no methods, so callers read the fields through the
 * class name and never need an instance.
 */
public class NetWorkUrl {
    /**
     * Base of the web front-end host. Its trailing slash lets a caller append a page path directly
     * without adding its own separator.
     */
    public static final String FILM = "https://app-web.health-app.example/";
    /**
     * Avatar folder on the resource host. It ends with a slash, so a file name appended by the
     * caller becomes a path inside this folder.
     */
    public static final String AVATAR_URL = "https://resource.health-app.example/his_image/hospital/avatar/";//头像资源
    /**
     * Written out in full rather than built from FILM, although it begins with the same text.
     * Editing FILM leaves this value, USER_MYINDENT and INDENTDETAIL_USER unchanged.
     */
    public static final String ACCOMPANY_DIAGNOSIS_URL = "https://app-web.health-app.example/peizhen/";

    /**
     * Share-page base on its own host. Because of the trailing slash, whatever the caller appends
     * becomes the last path segment.
     */
    public static final String CLOUD_FILM_SHARE_FILM = "https://mp-web.health-app.example/cloud-film/share-film/";
    /**
     * Every HOST + suffix constant below depends on this trailing slash, because each suffix
     * starts without one. For example, HOST + "patient-api/webapi/user/login" yields the host, one
     * slash, then that path. Removing the slash would fuse the host with the first path segment.
     */
    public static final String HOST = "https://api.health-app.example/"; // 正式

    // 版本信息
    public static final String SYSTEM_GET_VERSION_INFO = "https://resource.health-app.example/app-version/version.txt";
    /**
     * Shares the patient-api/webapi/schedule prefix with SCHEDULE_GET_CYCLE_SETTING and the two
     * schedule constants after it. Only the last segment tells them apart.
     */
    public static final String SCHEDULE_GET_SPECIALTIES_CATALOG_BY_HOSPITAL = HOST + "patient-api/webapi/schedule/get-specialties-catalog-by-hospital";

    /**
     * Served directly under patient-api/webapi, not under the triage-api segment that the queue
     * constants below use.
     */
    public static final String SYSTEM_NOTICE_GET_LIST = HOST + "patient-api/webapi/system-notice/get-list";
    // 科室分诊
    public static final String SCH_SETTING_GET_CYCLE_SETTING = HOST + "patient-api/triage-api/webapi/sch-setting/get-cycle-setting";
    /**
     * Every queue constant shares the patient-api/triage-api/webapi/queue/ prefix, so only the
     * final segment separates them. For example, this one differs from QUEUE_BOOK just by its
     * cancel-book ending.
     */
    public static final String QUEUE_CANCEL_BOOK = HOST + "patient-api/triage-api/webapi/queue/cancel-book";
    public static final String QUEUE_BOOK = HOST + "patient-api/triage-api/webapi/queue/book";
    /**
     * Its last segment is camelCase, while QUEUE_LIST_FAMILY_BOOK below uses hyphens. The two
     * strings are different routes, so neither may be rewritten to match the other.
     */
    public static final String QUEUE_LISTFAMILYBOOKADD = HOST + "patient-api/triage-api/webapi/queue/listFamilyBookAdd";
    public static final String QUEUE_LIST_FAMILY_BOOK = HOST + "patient-api/triage-api/webapi/queue/list-family-book";
    public static final String QUEUE_GET_BOOK = HOST + "patient-api/triage-api/webapi/queue/get-book";
    public static final String QUEUE_LIST_DOCTOR_AND_NUMBER_STAT = HOST + "patient-api/triage-api/webapi/queue/list-doctor-and-number-stat";
    /**
     * Last of the queue routes. It keeps the triage-api prefix, so it goes to the same service as
     * the booking routes above.
     */
    public static final String QUEUE_TAKE_NUM = HOST + "patient-api/triage-api/webapi/queue/take-num";
    // 通知
    public static final String NOTICE_LISTNOTICE = HOST + "patient-api/triage-api/webapi/notice/listNotice";

    // 普通预约挂号
    public static final String DEPARTMENT_GET_TREE_OUTPATIENT = HOST + "patient-api/system-api/webapi/department/get-tree-outpatient";
    /**
     * Goes through triage-api even though it sits among the ordinary registration constants. The
     * request sends the path text exactly as written here, so copy segments verbatim when adding
     * siblings.
     */
    public static final String HOSPITAL_USER_DEPARMENT_GET_SCHEDULE_DEPARMENTS = HOST + "patient-api/triage-api/webapi/hospital-user-deparment/get-schedule-deparments";
    /**
     * Not the same route as SCH_SETTING_GET_CYCLE_SETTING. Both end in get-cycle-setting, but this
     * one sits under patient-api/webapi/schedule and that one under triage-api's sch-setting
     * group.
     */
    public static final String SCHEDULE_GET_CYCLE_SETTING = HOST + "patient-api/webapi/schedule/get-cycle-setting";
    public static final String SCHEDULE_CANCEL_REGISTER = HOST + "patient-api/webapi/schedule/cancel-register";
    public static final String SCHEDULE_GET_PRE_VISIT_INFO_BY_REGISTER_ID = HOST + "patient-api/webapi/schedule/get-pre-visit-info-by-register-id";


    // 用户信息模块
    public static final String USER_UNBIND_MEDICAL_CARD = HOST + "patient-api/webapi/user/unbind-medical-card";
    /**
     * Binding and unbinding differ only in their last segment. Both hang off
     * patient-api/webapi/user.
     */
    public static final String USER_BIND_MEDICAL_CARD = HOST + "patient-api/webapi/user/bind-medical-card";
    /**
     * A separate camelCase route, not a variant of USER_BIND_MEDICAL_CARD selected by a parameter.
     * A caller picks one constant or the other.
     */
    public static final String USER_BIND_MEDICAL_CARD_CHENG_HAI = HOST + "patient-api/webapi/user/bindMedicalCardChenghai";
    public static final String USER_RESET_PASSWORD = HOST + "patient-api/webapi/user/reset-password";
    /**
     * Unlike its user siblings, this path runs through system-api, so it does not share the
     * patient-api/webapi/user/ prefix.
     */
    public static final String USER_CREATE_MEDICAL_CARD =HOST + "patient-api/system-api/webapi/user/create-medical-card";
    public static final String USER_CHANGE_PASSWORD = HOST + "patient-api/webapi/user/change-password";
    public static final String USER_LOGOUT = HOST + "patient-api/webapi/user/logout";
    public static final String USER_GET_USER_INFO_WITH_FOLLOW_BY_KEY = HOST + "patient-api/webapi/user/get-user-info-with-follow-by-key";
    /**
     * USER_LOGIN, USER_CHECK_LOGIN and USER_LOGOUT are separate routes under the same user prefix,
     * and none of them is derived from another.
     */
    public static final String USER_LOGIN = HOST + "patient-api/webapi/user/login";
    public static final String USER_GET_MEDICAL_CARD = HOST + "patient-api/webapi/user/getMedicalCard";
    public static final String USER_LIST_MEDICAL_CARD = HOST + "patient-api/webapi/user/list-medical-card";
    public static final String USER_GET_MEDICAL_CARD_PHONE = HOST + "patient-api/webapi/user/getMedicalCardPhone";
    public static final String USER_CHECK_LOGIN = HOST + "patient-api/webapi/user/check-login";
    public static final String USER_UPDATE_MEDICAL_CARD = HOST + "patient-api/webapi/user/updateMedicalCard";
    /**
     * Despite the USER_ name, this path is served by new-dpim, not patient-api. The service is
     * chosen by the path text, not by the constant's name.
     */
    public static final String USER_GET_SIGN_DATA = HOST + "new-dpim/webapi/user/get-sign-data";

    //消息中心
    public static final String PATIENT_TASK_LIST_NEW_TASK = HOST + "patient-api/webapi/patient-task/list-new-task";
    /**
     * Sits under payment-api even though it is grouped with the message-centre route above it.
     */
    public static final String CASH_GET_CASHS = HOST + "payment-api/webapi/cash/get-cashs";

    // 签订合同
    public static final String GFD_CONTRACT_IS_CONTRACT = HOST + "new-dpim/webapi/gfd-contract/is-contract";
    public static final String GFD_CONTRACT_GET_CONTRACT_INFO = HOST + "new-dpim/webapi/gfd-contract/get-contract-info";
    public static final String GFD_INFORMATION_GET_AREA_LIST = HOST + "new-dpim/webapi/gfd-information/get-area-list";
    public static final String GFD_INFORMATION_GET_TEAM_LIST = HOST + "new-dpim/webapi/gfd-information/get-team-list";
    public static final String GFD_CONTRACT_SIGNE_CONTRACT = HOST + "new-dpim/webapi/gfd-contract/signe-contract";
    public static final String GFD_CONTRACT_CANCEL_CONTRACT = HOST + "new-dpim/webapi/gfd-contract/cancel-contract";
    public static final String GFD_CONTRACT_UPDATE_CONTRACT = HOST + "new-dpim/webapi/gfd-contract/update-contract";

    // 专家坐诊
    public static final String DOCTOR_GET_SCH_DOCTOR_LIST = HOST + "patient-api/webapi/doctor/get-sch-doctor-list";
    public static final String DOCTOR_GET_SCH_DOCTOR_STATUS = HOST + "patient-api/webapi/doctor/get-sch-doctor-status";
    // 首页轮播图
    public static final String ADVERTISEMENT_GET_INDEX_ROLL_PICTURE = HOST + "patient-api/webapi/advertisement/get-index-roll-picture";
    // 医技检查
    public static final String TREATMENT_GET_YJ_TREATMENTS_BY_USER_ID = HOST + "patient-api/webapi/treatment/get-yj-treatments-by-user-id";
    public static final String TREATMENT_GET_YJ_TREATMENT_DETAILS_AND_RESULT = HOST + "patient-api/webapi/treatment/get-yj-treatment-details-and-result";
    /**
     * Ends with a slash, unlike the other treatment constants, so the caller appends a path
     * segment. Appending "42" gives a path ending in get-treatment-result-image-small/42.
     */
    public static final String TREATMENT_RESULT_GET_TREATMENT_RESULT_IMAGE_SMALL = HOST + "patient-api/webapi/treatment/get-treatment-result-image-small/";
    public static final String TREATMENT_YJ_TREATMENT_STATUS_REPORT_READED = HOST + "patient-api/webapi/treatment/yj-treatment-status-report-readed";
    // 云胶片接口
    public static final String COMMON_CREATE_TOKEN = HOST + "cloud-film-api/webapi/common/create-token";
    /**
     * From here through PREVIEW_UPDATE_SECONDS every path uses the cloud-film-api prefix except
     * PAY_COMPLETE_PAY_BILL and the four prepay constants, which go to payment-api.
     */
    public static final String COMMON_GET_IMAGE = HOST + "cloud-film-api/webapi/common/get-image";
    public static final String COMMON_GET_IMAGE_BY_TOKEN = HOST + "cloud-film-api/webapi/common/get-image-by-token";
    public static final String COMMON_GET_REPORTS = HOST + "cloud-film-api/webapi/common/get-reports";
    public static final String PROFESSIONAL_GET_DOCTORS = HOST + "cloud-film-api/webapi/professional/get-doctors";
    /**
     * Ends with a slash for an appended segment, while PROFESSIONAL_GET_DOCTORS above has none.
     * Swapping the two would produce a malformed path.
     */
    public static final String PROFESSIONAL_GET_DOCTOR = HOST + "cloud-film-api/webapi/professional/get-doctor/";
    /**
     * Also slash-terminated, so the appended segment becomes the last path element. Appending "7"
     * gives a path ending in get-doctor-avatar/7.
     */
    public static final String PROFESSIONAL_GET_DOCTOR_AVATAR = HOST + "cloud-film-api/webapi/professional/get-doctor-avatar/";
    public static final String BILL_CREATE_BILL = HOST + "cloud-film-api/webapi/bill/create-bill";

    /**
     * ORDER_CREATE_PAY_BILL and BILL_CREATE_PAY_BILL end in the same words but sit under order/
     * and bill/ respectively. They are two routes, not aliases.
     */
    public static final String ORDER_FIND_PRICE = HOST + "cloud-film-api/webapi/order/find-price";
    public static final String ORDER_CREATE_PAY_BILL = HOST + "cloud-film-api/webapi/order/create-pay-bill";


    public static final String BILL_CREATE_PAY_BILL = HOST + "cloud-film-api/webapi/bill/create-pay-bill";
    public static final String BILL_CANCEL_BILL = HOST + "cloud-film-api/webapi/bill/cancel-bill";
    public static final String BILL_GET_MY_BILLS = HOST + "cloud-film-api/webapi/bill/get-my-bills";
    public static final String BILL_GET_BILL = HOST + "cloud-film-api/webapi/bill/get-bill";
    /**
     * The only completion path in this group, and it leaves cloud-film-api for
     * payment-api/webapi/pay.
     */
    public static final String PAY_COMPLETE_PAY_BILL = HOST + "payment-api/webapi/pay/complete-pay-bill";
    public static final String ORDER_STATE = HOST + "cloud-film-api/webapi/order/state";

    /**
     * The four prepay constants form a grid: pay/ versus merchant-pay/, each with a weixin
     * get-prepay route and an alipay generator-pay-info route. Choosing one means choosing both
     * the family and the provider.
     */
    public static final String PAY_WEIXIN_GET_PREPAY = HOST + "payment-api/webapi/pay/weixin/get-prepay";
    public static final String PAY_ALIPAY_GENERATOR_PAY_INFO = HOST + "payment-api/webapi/pay/alipay/generator-pay-info";
    public static final String MERCHANT_PAY_WEIXIN_GET_PREPAY = HOST + "payment-api/webapi/merchant-pay/weixin/get-prepay";
    public static final String MERCHANT_PAY_ALIPAY_GENERATOR_PAY_INFO = HOST + "payment-api/webapi/merchant-pay/alipay/generator-pay-info";
    public static final String ORDER_CANCEL_ORDER = HOST + "cloud-film-api/webapi/order/cancel-order";
    public static final String ORDER_GET_MY_BILLS = HOST + "cloud-film-api/webapi/order/get-my-bills";
    public static final String ORDER_GET_ORDER = HOST + "cloud-film-api/webapi/order/get-order";
    public static final String PREVIEW_UPDATE_SECONDS = HOST + "cloud-film-api/webapi/preview/update-seconds";



    /**
     * The doctor visit, register and info routes sit under patient-api/webapi/doctor, the same
     * prefix as DOCTOR_GET_SCH_DOCTOR_LIST and DOCTOR_GET_SCH_DOCTOR_STATUS.
     */
    public static final String DOCTOR_VISIT = HOST + "patient-api/webapi/doctor/visit";
    public static final String DOCTOR_REGISTER = HOST + "patient-api/webapi/doctor/register";
    public static final String DOCTOR_GET_DOCTOR_INFO = HOST + "patient-api/webapi/doctor/get-doctor-info";

    /**
     * Charge routes are under patient-api/webapi/charge. The drugstore route that follows uses its
     * own drugstore segment.
     */
    public static final String CHARGE_GET_PATIENT_ALL_PAY_BILLS_INFOS = HOST + "patient-api/webapi/charge/get-patient-all-pay-bills-infos";
    public static final String CHARGE_PATIENT_FINISH_SETTLEMENT = HOST + "patient-api/webapi/charge/patient-finish-settlement";
    public static final String DRUGSTORE_GET_ORINFO_WITH_PAY_BILLS_DETAILS = HOST + "patient-api/webapi/drugstore/get-orinfo-with-pay-bills-details";


    // ---------- 协议及 H5 页面 ----------
    public static final String AGREEMENT_VIEWS_LEGALNOTICES_HTML = "https://resource.health-app.example/Agreement/views/person/legalNotices.html";
    /**
     * The four Agreement/views pages begin with AGREEMENT's text but are not built from it or from
     * HOST. A change of resource host means editing each literal.
     */
    public static final String AGREEMENT_VIEWS_USERAGREEMENT_HTML = "https://resource.health-app.example/Agreement/views/person/userAgreement.html";
    public static final String AGREEMENT_VIEWS_AGREEMENT_LIST_HTML = "https://resource.health-app.example/Agreement/views/agreement-list.html";
    public static final String AGREEMENT_VIEWS_AGREEMENT_HTML = "https://resource.health-app.example/Agreement/views/agreement.html";
    public static final String AGREEMENT_VIEWS_AGREEMENT_VIEWS_LETTER_HTML = "https://resource.health-app.example/Agreement/views/letter.html";
    /**
     * On the resource host but under cloud-film/, not Agreement/.
     */
    public static final String MINGYI_AGREEMENT_HTML = "https://resource.health-app.example/cloud-film/mingyi-agreement.html";
    /**
     * Slash-terminated, so an appended segment lands under peizhen/user/. INDENTDETAIL_USER
     * follows the same pattern under indentDetail/user/.
     */
    public static final String USER_MYINDENT = "https://app-web.health-app.example/peizhen/user/";
    public static final String INDENTDETAIL_USER = "https://app-web.health-app.example/peizhen/indentDetail/user/";
    /**
     * Static HTML pages under webapp-yuyue/views, addressed in full rather than through FILM.
     */
    public static final String VIEWS_QUERY_INDENT_HTML = "https://app-web.health-app.example/webapp-yuyue/views/query-indent.html";
    public static final String VIEWS_FY_HOME_HTML = "https://app-web.health-app.example/webapp-yuyue/views/fy-home.html";
    /**
     * Agreement folder base with a trailing slash, for appending a page path.
     */
    public static final String AGREEMENT = "https://resource.health-app.example/Agreement/";

    // ---------- 包含2个接口 电子胶片介绍 start ----------
    public static final String DIAN_ZI_JIAO_PIAN_JIE_SHAO = "https://blog.health-app.example/电子胶片介绍";
    /**
     * The standard WordPress REST route for the posts collection, which answers a GET with posts
     * as a JSON array. This constant itself carries no query string.
     */
    public static final String WP_JSON_WP_V2_POSTS = "https://blog.health-app.example/wp-json/wp/v2/posts";
    // ---------- 电子胶片介绍 end ----------

    public static final String ORDER_GET_BY_USER = "https://api.health-app.example/cloud-film-api/webapi/order/get-by-user";

    // 关注医生
    // 获取用户订阅列表(关注的医生列表)
    public static final String USER_GET_FOLLOW_LIST = HOST + "patient-api/webapi/user/get-follow-list";
    //通过用户标识关注用户
    public static final String USER_FOLLOW_USER_BY_ID = HOST + "patient-api/webapi/user/follow-user-by-id";
    // 用户取消订阅
    public static final String USER_CANCEL_FOLLOW = HOST + "patient-api/webapi/user/cancel-follow";
    /**
     * Another cloud-film-api order route, placed among the follow constants. It is built from HOST
     * like the rest.
     */
    public static final String ORDER_INSERT = HOST + "cloud-film-api/webapi/order/insert";                    // 下单


    // 医院检查接口
    public static final String HOSPITAL_INSPECTION_GET_FOCUS_DATAS = HOST + "new-dpim/webapi/hospital/Inspection/get-focus-datas";
    // 医院检验接口
    public static final String HOSPITAL_INSPECTION_GET_BY_ITEM = HOST + "new-dpim/webapi/hospital/Inspection/get-by-item";
    // 获取病情介绍
    public static final String GUIDANCE_GETINTRODUCTION = HOST + "vitl-sign-api/webapi/Guidance/getIntroduction";


    //缴费账单明细
    public static final String CHARGE_GET_PAY_BILLS_DETAILS = HOST + "patient-api/webapi/charge/get-pay-bills-details";
    //创建一个支付账单
    public static final String RECHARGE_CREATE_PAY_BILL = HOST + "patient-api/webapi/recharge/createPayBill";
    //查看挂号费和治疗费中，已经充值过的医院的就诊卡状态
    public static final String RECHARGE_LIST_HIS_RECHARGE_HISTORY = HOST + "patient-api/webapi/recharge/listHisRechargeHistory";
    //用户当前有效就诊卡信息
    public static final String RECHARGE_GET_CARD_BALANCE = HOST + "patient-api/webapi/recharge/getCardBalance";

    //门诊费用记录查询
    public static final String RECHARGE_LIST_OUTPATIENT_EXPENSE_RECORD = HOST + "patient-api/webapi/recharge/listOutpatientExpenseRecord";
    //门诊费用明细记录查询
    public static final String RECHARGE_LIST_OUTPATIENT_EXPENSE_DETAIL_RECORD = HOST + "patient-api/webapi/recharge/listOutpatientExpenseDetailRecord";

    //二维码相关
    public static final String QRCODE_GET_BAR_CODE = HOST + "patient-api/webapi/qrcode/get-bar-code";
    /**
     * Both QR routes share patient-api/webapi/qrcode/, and the bar-code route and this generate
     * route differ only in the last segment.
     */
    public static final String QRCODE_GENERATE_QRCODE_USER_CARD = HOST + "patient-api/webapi/qrcode/generate-qrcode-user-card";

    // 报告中心
    public static final String REPORT_CENTER_GET_REPORTS = HOST + "patient-api/webapi/report-center/get-reports";
    public static final String REPORT_CENTER_GET_REPORT_ITEMS = HOST + "patient-api/webapi/report-center/get-report-items";
    /**
     * The two report families differ in service and in the segment before report. report-center
     * uses patient-api/webapi, while these use patient-api/lis-report-api/api, with api rather
     * than webapi.
     */
    public static final String REPORT_GET_PATIENT_REPORTS = HOST + "patient-api/lis-report-api/api/report/get-patient-reports";
    public static final String REPORT_GET_REPORT_ITEMS = HOST + "patient-api/lis-report-api/api/report/get-report-items";

    /**
     * Navigation base using the http scheme with a trailing slash, so an appended page path lands
     * under h5/.
     */
    public static final String  H5DAOHANG = "http://nav.health-app.example/h5/";
    /**
     * Ends without a slash, so any path appended to it must begin with one. Appending "app"
     * directly would fuse it onto the host name.
     */
    public static final String DOWNLOAD_YIKANGBAO_COM_CN = "http://download.health-app.example";

    // 获取病例列表
    public static final String INPATIENT_GETRECORDS =
            HOST + "health-data-api/webapi/inpatient/getRecords";

    //获取检验项目列表接口
    public static final String INPATIENT_GETJIANYANITEM =
            HOST + "health-data-api/webapi/inpatient/getJianyanItem";
    //获取检验报告接口
    public static final String HOSPITAL_GET_REPORT_PICTURE =
            HOST + "new-dpim/webapi/hospital/get-report-picture";

    // ---------- 住院 -----------
    // 获取病程记录
    public static final String INPATIENT_GETBINGCHENGJILU =
            HOST + "health-data-api/webapi/inpatient/getBingchengjilu";
    // 获取医嘱
    public static final String INPATIENT_GETADVICE =
            HOST + "health-data-api/webapi/inpatient/getAdvice";
    // 获取入院记录
    public static final String INPATIENT_GETRUYUANJILU =
            HOST + "health-data-api/webapi/inpatient/getRuyuanjilu";
    // 出院小结
    public static final String INPATIENT_GETCHUYUANXIAOJIE =
            HOST + "health-data-api/webapi/inpatient/getChuyuanxiaojie";

    // 获取实名信息
    public static final String REALNAMEAUTH_GETREALNAMEINFO =
            HOST + "health-data-api/webapi/realNameAuth/getRealNameInfo";
    // 获取图形验证码
    public static final String REALNAMEAUTH_GETIMAGECAPTCHA =
            HOST + "health-data-api/webapi/realNameAuth/getImageCaptcha";
    // 手机号实名认证
    public static final String REALNAMEAUTH_BYPHONE =
            HOST + "health-data-api/webapi/realNameAuth/byPhone";
    // 获取验证码（发送验证码）
    public static final String REALNAMEAUTH_SENDSMSCAPTCHA =
            HOST + "health-data-api/webapi/realNameAuth/sendSmsCaptcha";
    // 判断用户绑定卡的状态
    public static final String REALNAMEAUTH_STATUS =
            HOST + "health-data-api/webapi/realNameAuth/status";

    // 获取住院病例与用药信息（总结）
    public static final String INPATIENT_GETSUMMARY =
            HOST + "health-data-api/webapi/inpatient/getSummary";
    // 获取住院病基本信息
    public static final String INPATIENT_GETINPATIENTBASEINFO =
            HOST + "health-data-api/webapi/inpatient/getInpatientBaseInfo";
    // 获取最近用药信息
    public static final String INPATIENT_GETLASTRECORD =
            HOST + "health-data-api/webapi/inpatient/getLastRecord";
    // 获取住院检验列表
    public static final String INPATIENT_GETJIANYAN =
            HOST + "health-data-api/webapi/inpatient/getJianyan";
    // 获取住院检查列表
    public static final String INPATIENT_GETJIANCHA =
            HOST + "health-data-api/webapi/inpatient/getJiancha";
    // 获取住院检查报告接口
    public static final String INPATIENT_GETJIANCHAREPORT =
            HOST + "health-data-api/webapi/inpatient/getJianchaReport";
    // 获取门诊病例列表
    public static final String OUTPATIENT_GETRECORDS =
            HOST + "health-data-api/webapi/outpatient/getRecords";
    // 获取门诊检验列表
    public static final String OUTPATIENT_GETJIANYAN =
            HOST + "health-data-api/webapi/outpatient/getJianyan";
    //获取门诊检验项目列表接口
    public static final String OUTPATIENT_GETJIANYANITEM =
            HOST + "health-data-api/webapi/outpatient/getJianyanItem";
    // 获取门诊检查列表
    public static final String OUTPATIENT_GETJIANCHA =
            HOST + "health-data-api/webapi/outpatient/getJiancha";
    // 获取门诊检查报告接口
    public static final String OUTPATIENT_GETJIANCHAREPORT =
            HOST + "health-data-api/webapi/outpatient/getJianchaReport";
    // 获取门诊处方列表
    public static final String OUTPATIENT_GETPRESCRIPTION =
            HOST + "health-data-api/webapi/outpatient/getPrescription";
    // 获取门诊最近用药记录
    public static final String OUTPATIENT_GETLASTRECORD =
            HOST + "health-data-api/webapi/outpatient/getLastRecord";


    /**
     * 检验记录-切换项目（list) 接口
     */
    public static final String JIANYAN_GETRECORDS =
            HOST + "health-data-api/webapi/jianyan/getRecords";
    /**
     * 检验记录-检验项目每条信息 接口
     */
    public static final String JIANYAN_GETJIANYANITEM =
            HOST + "health-data-api/webapi/jianyan/getJianyanItem";

    /**
     * 检查记录-切换项目（list)
     */
    public static final String JIANCHA_GETRECORDS =
            HOST + "health-data-api/webapi/jiancha/getRecords";
    /**
     * 检查记录-检查报告详细
     */
    public static final String JIANCHA_GETJIANCHAREPORT =
            HOST + "health-data-api/webapi/jiancha/getJianchaReport";

    /**
     * 获取最近检验数据
     */
    public static final String HOSPITAL_INSPECTION_GET_LAST_DATAS =
            HOST + "new-dpim/webapi/hospital/Inspection/get-last-datas";



    //添加血压记录
    public static final String INDICATION_RECORDBP_ADDRECORDBP = HOST + "new-dpim/webapi/RecordBp/AddRecordBp";
//查看血压
    public static final String INDICATION_RECORDBP_FINDBYID = HOST + "new-dpim/webapi/RecordBp/FindById";
//血压历史记录 血压列表
    public static final String INDICATION_RECORDBP_GETRECORDSBYACCOUNT = HOST + "new-dpim/webapi/RecordBp/GetRecordsByAccount";
//更新血压记录
    public static final String INDICATION_RECORDBP_UPDATERECORDBP = HOST + "new-dpim/webapi/RecordBp/UpdateRecordBp";
    //删除血压记录
    public static final String INDICATION_RECORDBP_DELETERECORDBP = HOST + "new-dpim/webapi/RecordBp/DeleteRecordBp";
    //添加心率
    public static final String INDICATION_RECORDHNW_ADDRECORDHNW= HOST + "new-dpim/webapi/RecordHNw/AddRecordHNw";
    //查看心率
    public static final String INDICATION_RECORDHNW_FINDBYID = HOST + "new-dpim/webapi/RecordHNw/FindById";
    //心率历史记录 心率列表
    public static final String INDICATION_RECORDHNW_GETRECORDSBYACCOUNT = HOST + "new-dpim/webapi/RecordHNw/GetRecordsByAccount";
    //更新心率记录
    public static final String INDICATION_RECORDHNW_UPDATERECORDHNW = HOST + "new-dpim/webapi/RecordHNw/UpdateRecordHNw";
    //删除心率记录
    public static final String INDICATION_RECORDHNW_DELETERECORDHNW = HOST + "new-dpim/webapi/RecordHNw/DeleteRecordHNw";

    //添加血糖
    public static final String INDICATION_RECORDGLU_ADDRECORDBP= HOST + "new-dpim/webapi/RecordGlu/AddRecordGlu";
    //查看血糖
    public static final String INDICATION_RECORDGLU_FINDBYID = HOST + "new-dpim/webapi/RecordGlu/FindById";
    //血糖历史记录 血糖列表
    public static final String INDICATION_RECORDGLU_GETRECORDSBYACCOUNT = HOST + "new-dpim/webapi/RecordGlu/GetRecordsByAccount";
    //更新血糖记录
    public static final String INDICATION_RECORDGLU_UPDATERECORDBP = HOST + "new-dpim/webapi/RecordGlu/UpdateRecordGlu";
    //删除血糖记录
    public static final String INDICATION_RECORDGLU_DELETERECORDGLU = HOST + "new-dpim/webapi/RecordGlu/DeleteRecordGlu";

    //添加体温
    public static final String INDICATION_RECORDTEMPERATURE_ADDRECORDBP= HOST + "new-dpim/webapi/RecordTemperature/AddRecordTemperature";
    //查看体温
    public static final String INDICATION_RECORDTEMPERATURE_FINDBYID = HOST + "new-dpim/webapi/RecordTemperature/FindById";
    //体温历史记录 体温列表
    public static final String INDICATION_RECORDTEMPERATURE_GETRECORDSBYACCOUNT = HOST + "new-dpim/webapi/RecordTemperature/GetRecordsByAccount";
    //更新体温记录
    public static final String INDICATION_RECORDTEMPERATURE_UPDATERECORDBP = HOST + "new-dpim/webapi/RecordTemperature/UpdateRecordTemperature";
    //删除体温记录
    public static final String INDICATION_RECORDTEMPERATURE_DELETERECORDTEMPERATURE= HOST + "new-dpim/webapi/RecordTemperature/DeleteRecordTemperature";


    //------------------
    //  智能导诊
    //------------------
    public static final String GUIDANCE_GETDISEASE = HOST + "vitl-sign-api/webapi/Guidance/getDisease";
    /**
     * Shares the vitl-sign-api/webapi/Guidance/ prefix with GUIDANCE_GETDISEASE and
     * GUIDANCE_GETINTRODUCTION. Keep the capital G and the camelCase segments as written, since
     * URL paths are compared case-sensitively.
     */
    public static final String GUIDANCE_GETBODYPART = HOST + "vitl-sign-api/webapi/Guidance/getBodyPart";
    /**
     * A static page on the web host addressed in full, unlike the Guidance API routes above it,
     * which are built from HOST.
     */
    public static final String RENTI = "https://app-web.health-app.example/zndz-rentitu/symptom-index.html";

    //查看医院信息
    public static final String INFORMATION_GET_HOSPITAL = HOST + "patient-api/webapi/information/get-hospital";
    /**
     * Sibling of INFORMATION_GET_HOSPITAL under the same information/ prefix. The by-ids form is a
     * distinct route, not a parameter of the other.
     */
    public static final String INFORMATION_GET_HOSPITAL_BY_IDS = HOST + "patient-api/webapi/information/get-hospital-by-ids";


    //获取健康卡信息
    public static final String HEALTHCARD_GETCARDINFO = HOST + "health-data-api/webapi/healthCard/getCardInfo";



    //获取预约单信息
    public static final String HOSPITAL_GET_BOOK_INFO = HOST + "new-dpim/webapi/hospital/get-book-info";
    /**
     * get-book-info-one and get-book-info are different fixed last segments, not a suffix added at
     * run time. HOSPITAL_BOOK below shares the same hospital/ prefix.
     */
    public static final String HOSPITAL_GET_BOOK_INFO_ONE = HOST + "new-dpim/webapi/hospital/get-book-info-one";
    public static final String HOSPITAL_BOOK = HOST + "new-dpim/webapi/hospital/book";

    //---------分享
    public static final String HOSPITAL_SHARE_SHARE = HOST + "new-dpim/webapi/hospital_share/share";
    /**
     * The new-dpim share routes use underscores in both the folder and the action, as in
     * hospital_share/get_share.
     */
    public static final String HOSPITAL_SHARE_GET_SHARE = HOST + "new-dpim/webapi/hospital_share/get_share";
    public static final String HOSPITAL_SHARE_GET_SHARE_SUB = HOST + "new-dpim/webapi/hospital_share/get_share_sub";
    /**
     * The patient-api share routes keep the hospital_share folder but switch the action to
     * hyphens, as in get-share. So swapping only the service prefix does not turn a new-dpim value
     * into its patient-api counterpart.
     */
    public static final String PATIENT_HOSPITAL_SHARE_SHARE = HOST + "patient-api/webapi/hospital_share/share";
    public static final String PATIENT_HOSPITAL_SHARE_GET_SHARE = HOST + "patient-api/webapi/hospital_share/get-share";


    // 获取用户 和 用户就诊人
    public static final String HOSPITAL_PATIENT_GET = HOST + "patient-api/webapi/hospital-patient/get";
    // 获取图形验证码
    public static final String HOSPITAL_PATIENT_GET_IMAGE_CAPTCHA = HOST + "patient-api/webapi/hospital-patient/get-image-captcha";
    // 发送短信
    public static final String HOSPITAL_PATIENT_SEND_SMS_CAPTCHA = HOST + "patient-api/webapi/hospital-patient/send-sms-captcha";
     //新增就诊人
    public static final String HOSPITAL_PATIENT_INSERT = HOST + "patient-api/webapi/hospital-patient/insert";
     // 修改 就诊人信息
    public static final String HOSPITAL_PATIENT_UPDATE = HOST + "patient-api/webapi/hospital-patient/update";

    // 预约单分享
    public static final String HOSPITAL_NEW_SHARE =
            HOST + "new-dpim/webapi/hospital-new/share";
    /**获取预约单分享 - >点赞数，是否分享，是否点赞 接口*/

    public static final String HOSPITAL_NEW_GET_SHARE =
            HOST + "new-dpim/webapi/hospital-new/get-share";

    // 获取报告图片
    public static final String HOSPITAL_NEW_GET_REPORT_PICTURE =
            HOST + "new-dpim/webapi/hospital-new/get-report-picture";

    //获取已绑定的健康卡
    public static final String HOSPITAL_GET_BIND_HEALTH_CARD = HOST + "new-dpim/webapi/hospital/get-bind-health-card";

    //获取医院项目列表接口
    public static final String HOSPITAL_GET_BIG_ITEM = HOST + "new-dpim/webapi/hospital/get-big-item";
    //获取医院种类列表接口
    public static final String HOSPITAL_GET_SMALL_ITEM = HOST + "new-dpim/webapi/hospital/get-small-item";
    //获取项目名称
    public static final String HOSPITAL_GET_ITEM_NAME = HOST + "new-dpim/webapi/hospital/get-item-name";
    //取消预约接口
    public static final String HOSPITAL_CANCLE_BOOK = HOST + "new-dpim/webapi/hospital/cancle-book";
    //获取免费码接口
    public static final String HOSPITAL_GET_IN_FREE = HOST + "new-dpim/webapi/hospital/get-in-free";
    // 绑定就诊人
    public static final String HOSPITAL_BIND_HEALTH_CARD = HOST + "new-dpim/webapi/hospital/bind-health-card";
    // 解绑就诊人
    public static final String HOSPITAL_UNBIND_HEALTH_CARD = HOST + "new-dpim/webapi/hospital/unbind-health-card";

    // 关注指标
    public static final String HOSPITAL_INSPECTION_SET_FOCUS = HOST + "new-dpim/webapi/hospital/Inspection/set-focus";
    /**
     * 获取检验项目信息
     */
    public static final String HOSPITAL_INSPECTION_GET_ITEM_INFO = HOST + "new-dpim/webapi/hospital/Inspection/get-item-info";

    // 获取专科信息
    public static final String HOSPITAL_GET_SPECIALITY_INFO = HOST + "new-dpim/webapi/hospital/get-speciality-info";
    // 获取预约时间
    public static final String HOSPITAL_GET_SCHEDULE_INFO = HOST + "new-dpim/webapi/hospital/get-schedule-info";

}
