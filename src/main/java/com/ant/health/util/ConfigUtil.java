/*
 * Holds the fixed server addresses the app builds requests from: full page and resource addresses
 * used as they are, base hosts, and per-service path prefixes. A request address is a host
 * followed by a prefix and an endpoint, as UserInfoUtil does with HOST, PATIENT and an endpoint
 * path.
 */
package com.ant.health.util;

public class ConfigUtil {

    // app信息地址
    public static final String SYSTEM_GET_VERSION_INFO = "https://resource.medapp.example/app-version/version.txt";

    /**
     * YI_KANG_BAO, YI_KANG_BAO_5 and HOST hold the same value, so changing the server needs all
     * three updated to stay consistent.
     */
    public static final String YI_KANG_BAO = "https://api.medapp.example/";
    // (web)
    public static final String YI_KANG_BAO_1 = "https://app-web.medapp.example/";
    // 预约页面
    public static final String YI_KANG_BAO_2 = "https://app-web.medapp.example/webapp-yuyue/";
    // 症状定位页面
    public static final String YI_KANG_BAO_3 = "https://app-web.medapp.example/zndz-rentitu/symptom-index.html";
    // 陪诊页面
    public static final String YI_KANG_BAO_4 = "https://app-web.medapp.example/peizhen/";
    public static final String YI_KANG_BAO_5 = "https://api.medapp.example/";

    //协议
    public static final String AGREEMENT = "https://resource.medapp.example/Agreement/";
    public static final String AGREEMENT_VIEWS_AGREEMENT_LIST_HTML = "https://resource.medapp.example/Agreement/views/agreement-list.html";
    //服务协议及隐私政策
    public static final String AGREEMENT_VIEWS_AGREEMENT_HTML = "https://resource.medapp.example/Agreement/views/agreement.html";
    public static final String AGREEMENT_VIEWS_AGREEMENT_VIEWS_LETTER_HTML = "https://resource.medapp.example/Agreement/views/letter.html";

    public static final String MINGYI_AGREEMENT_HTML = "https://resource.medapp.example/cloud-film/mingyi-agreement.html";

    //用户协议
    public static final String AGREEMENT_VIEWS_USERAGREEMENT_HTML = "https://resource.medapp.example/Agreement/views/person/userAgreement.html";
    //法律声明及隐私政策
    public static final String AGREEMENT_VIEWS_LEGALNOTICES_HTML = "https://resource.medapp.example/Agreement/views/person/legalNotices.html";

    /**
     * Base hosts end with a slash and the service prefixes below do not start with one, so plain
     * concatenation yields a single separator.
     */
    public static final String HOST = "https://api.medapp.example/";
    public static final String HOST_MP = "https://mp-web.medapp.example/";
    public static final String HOST_WEB = "https://app-web.medapp.example/";

    /**
     * Service path prefixes, relative and ending in a slash, appended to one of the hosts above;
     * NEW_PATIENT has no webapi segment and LIS_REPORT uses api instead.
     */
    public static final String PATIENT = "patient-api/webapi/";
    public static final String NEW_PATIENT = "patient-api/";
    public static final String TREATMENT = "treatment-api/webapi/";
    public static final String DRUGSTORE = "drugstore-api/webapi/";
    public static final String SCHEDULE = "schedule-api/webapi/";
    public static final String HEALTH_DATA = "health-data-api/webapi/";
    public static final String CLOUD_FILM = "cloud-film-api/webapi/";
    public static final String DPIM = "dpim/webapi/";//问诊相关
    public static final String NEW_DPIM = "new-dpim/webapi/";//智能问诊相关
    public static final String LIS_REPORT = "lis-report-api/api/";
    /**
     * Unlike most hosts here this one uses plain http and has no trailing slash, so any path
     * appended to it needs its own leading slash.
     */
    public static final String DOWNLOAD_YIKANGBAO_COM_CN = "http://download.medapp.example";
    public static final String CHARGE = "charge-api/webapi/";
    public static final String SYSTEM = "system-api/webapi/";
    public static final String PAYMENT = "payment-api/webapi/";


    public static final String BLOG = "https://blog.medapp.example/";
    /**
     * Also plain http, unlike most hosts here.
     */
    public static final String H5DAOHANG = "http://h5nav.medapp.example/h5/";

    /**
     * Base folder for avatar images; a file name is appended to it.
     */
    public static final String AVATAR_URL = "https://resource.medapp.example/his_image/fuyi/avatar/";

    public static final String VITL_SIGN = "vitl-sign-api/webapi/";

    //导诊台
    public static final String TRIAGE = "triage-api/webapi/";

}
