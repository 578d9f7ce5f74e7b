/*
 * Builds the fixed menu, grid and label tables used by the screens. Each getter allocates and
 * fills a new list or array of Android resource ids from R, so a caller can change its result
 * without affecting later calls. No method shares state with another, and no call order is needed.
 * Entries are appended in a fixed sequence, and that sequence is the only ordering they carry.
 * Several lists mix kinds of row, told apart by a type code passed to each entry, and type2text
 * turns numeric report type codes into display strings.
 */
package com.ant.health.constant;

import com.ant.health.R;
import com.ant.health.entity.HealthIndication;
import com.ant.health.entity.MainMenuInfo;
import com.ant.health.entity.MyItem;
import com.ant.health.entity.MyMenuInfo;
import com.ant.health.entity.ServiceItem;
import com.ant.health.entity.ylqjt.YiLiaoQuanJingTuIndexItem;

import java.util.ArrayList;
import java.util.List;

public final class SystemResource {
    /**
     * Returns five main menu entries, each pairing a string resource with a mipmap icon.
     */
    public static List<MainMenuInfo> getMainMenuInfos() {
        List<MainMenuInfo> mainMenuInfos = new ArrayList<>();
        MainMenuInfo infoMyOrder = new MainMenuInfo(R.string.my_order, R.mipmap.my_order);
        mainMenuInfos.add(infoMyOrder);
        MainMenuInfo infoMyHospitalService = new MainMenuInfo(R.string.my_hospital_service,
                R.mipmap.my_hospital_service);
        mainMenuInfos.add(infoMyHospitalService);
        MainMenuInfo infoMyRecord = new MainMenuInfo(R.string.my_record, R.mipmap.my_record);
        mainMenuInfos.add(infoMyRecord);
        MainMenuInfo infoMyAttentionUser = new MainMenuInfo(R.string.my_attention_user,
                R.mipmap.my_attention_user);
        mainMenuInfos.add(infoMyAttentionUser);
        MainMenuInfo infoMyUseGuide = new MainMenuInfo(R.string.my_use_guide, R.mipmap.my_use_guide);
        mainMenuInfos.add(infoMyUseGuide);
        return mainMenuInfos;
    }

    /**
     * Returns four entries (card, account, attention user and share), each paired with a drawable
     * icon rather than a mipmap.
     */
    public static List<MyMenuInfo> getMyMenuInfos() {
        List<MyMenuInfo> myMenuInfos = new ArrayList<>();
        // created but intentionally not added to the list
        new MyMenuInfo(R.string.my_order, R.drawable.ic_my_order);

        MyMenuInfo infoMyCard = new MyMenuInfo(R.string.my_card, R.drawable.ic_my_card);
        myMenuInfos.add(infoMyCard);

        MyMenuInfo infoMyAccount = new MyMenuInfo(R.string.my_account, R.drawable.ic_my_account);
        myMenuInfos.add(infoMyAccount);

        MyMenuInfo infoMyAttentionUser = new MyMenuInfo(R.string.my_attention_user,
                R.drawable.ic_my_attention_user);
        myMenuInfos.add(infoMyAttentionUser);

        MyMenuInfo infoMyShare = new MyMenuInfo(R.string.my_share, R.drawable.ic_my_share);
        myMenuInfos.add(infoMyShare);

        return myMenuInfos;
    }

    /**
     * Returns a one-element list in which the agreement label uses the ic_my_suggest drawable as
     * its icon.
     */
    public static List<MyMenuInfo> getMyOtherMenuInfos() {
        List<MyMenuInfo> myMenuInfos = new ArrayList<>();
        MyMenuInfo infoMyUserAgreement = new MyMenuInfo(R.string.my_use_agreement,
                R.drawable.ic_my_suggest);
        myMenuInfos.add(infoMyUserAgreement);
        return myMenuInfos;
    }

    /**
     * Builds a flat list of 14 rows: a hospital section label followed by seven service items,
     * then a health section label followed by five items. Grouping comes only from position, so a
     * new service must be inserted after the label of the section it belongs to.
     */
    public static ArrayList<ServiceItem> getServiceIttemDatas() {
        ArrayList<ServiceItem> datas = new ArrayList<>();
        // type 2: section label, type 1: service item
        datas.add(new ServiceItem(2, R.string
                .fragment_app_main_service_label_hospital, -1));
        datas.add(new ServiceItem(1, R.string
                .fragment_app_main_service_item_search_check_report, R.mipmap
                .ic_service_search_check_report));
        datas.add(new ServiceItem(1, R.string
                .fragment_app_main_service_item_search_expense, R.mipmap
                .ic_service_search_expense));
        datas.add(new ServiceItem(1, R.string
                .fragment_app_main_service_item_counseling_service, R.mipmap
                .ic_service_counseling_service));
        datas.add(new ServiceItem(1, R.string
                .fragment_app_main_service_item_pregnant_helper, R.mipmap
                .ic_service_pregnant_helper));
        datas.add(new ServiceItem(1, R.string
                .fragment_app_main_service_item_x_ray_film, R.mipmap.ic_service_x_ray_film));
        datas.add(new ServiceItem(1, R.string
                .fragment_app_main_service_item_indoor_navigation, R.mipmap
                .ic_service_indoor_navigation));
        datas.add(new ServiceItem(1, R.string
                .fragment_app_main_service_item_family_doctor, R.mipmap
                .ic_service_family_doctor));

        // Second section label, again with -1 as its icon id; every row after it, up to the end of
        // the list, falls in this section.
        datas.add(new ServiceItem(2, R.string
                .fragment_app_main_service_label_health, -1));
        datas.add(new ServiceItem(1, R.string
                .fragment_app_main_service_item_blood_pressure_manager, R.mipmap
                .ic_service_blood_pressure_manager));
        datas.add(new ServiceItem(1, R.string
                .fragment_app_main_service_item_blood_suger_manager, R.mipmap
                .ic_service_blood_suger_manager));
        datas.add(new ServiceItem(1, R.string
                .fragment_app_main_service_item_body_temperature_manager, R.mipmap
                .ic_service_body_temperature_manager));
        datas.add(new ServiceItem(1, R.string
                .fragment_app_main_service_item_weight_manager, R.mipmap
                .ic_service_weight_manager));
        datas.add(new ServiceItem(1, R.string
                .fragment_app_main_service_item_health_analysis, R.mipmap
                .ic_service_health_analysis));

        return datas;
    }

    /**
     * Returns 11 rows: a type 0 row first, seven type 1 rows, a type 3 row, then two more type 1
     * rows. The type 0 and type 3 rows pass -1 for both the string and the icon, so code reading
     * this list must handle them without looking up any resource.
     */
    public static ArrayList<MyItem> getMyIttemDatas() {
        ArrayList<MyItem> datas = new ArrayList<>();

        datas.add(new MyItem(0, -1, -1));

        datas.add(new MyItem(1, R.string
                .fragment_app_main_my_item_medical_card_manager, R.mipmap
                .ic_my_medical_card_manager));

        datas.add(new MyItem(1, R.string
                .fragment_app_main_my_item_medical_card_recharge, R.mipmap
                .ic_my_medical_card_recharge));

        datas.add(new MyItem(1, R.string
                .fragment_app_main_my_item_my_account, R.mipmap
                .ic_my_my_account));

        datas.add(new MyItem(1, R.string
                .fragment_app_main_my_item_my_follow, R.mipmap
                .ic_my_my_my_follow));

        // This row uses the same icon as the dang_an entry built in getYiLiaoQuanJingTuIndexItems.
        datas.add(new MyItem(1, R.string
                .fragment_app_main_my_item_yi_liao_quan_jing_tu, R.mipmap
                .ic_yi_liao_quan_jing_tu_index_dang_an));

        // Uses a drawable rather than a mipmap, the same ic_my_card that getMyMenuInfos pairs with
        // the card entry.
        datas.add(new MyItem(1, R.string
                .fragment_app_main_my_item_dian_zi_jian_kang_ka, R.drawable
                .ic_my_card));

        datas.add(new MyItem(1, R.string
                .fragment_app_main_my_item_share_download, R.mipmap
                .ic_my_share_download));

        datas.add(new MyItem(3, -1, -1));

        datas.add(new MyItem(1, R.string
                .fragment_app_main_my_item_use_agreement, R.mipmap
                .ic_my_use_agreement));

        // Legal notices reuse the use-agreement icon of the row above.
        datas.add(new MyItem(1, R.string
                .fragment_app_main_my_item_legal_notices, R.mipmap
                .ic_my_use_agreement));

        return datas;
    }

    /**
     * Builds the index grid: one TYPE_HEADER entry, seven TYPE_ITEM entries that each get an icon
     * and a text resource through the builder, and a final TYPE_ITEM_PLACEHOLDER entry. The header
     * and the placeholder set only their type, so their drawable and text are whatever the builder
     * leaves unset.
     */
    public static ArrayList<YiLiaoQuanJingTuIndexItem> getYiLiaoQuanJingTuIndexItems() {
        ArrayList<YiLiaoQuanJingTuIndexItem> datas = new ArrayList<>();

        datas.add(YiLiaoQuanJingTuIndexItem.newBuilder().type(EnumRecycleViewAdapterType.TYPE_HEADER).build());

        datas.add(YiLiaoQuanJingTuIndexItem.newBuilder()
                .type(EnumRecycleViewAdapterType.TYPE_ITEM)
                .drawable(R.mipmap.ic_yi_liao_quan_jing_tu_index_men_zhen)
                .text(R.string.activity_yi_liao_quan_jing_tu_index_item_men_zhen)
                .build());

        datas.add(YiLiaoQuanJingTuIndexItem.newBuilder()
                .type(EnumRecycleViewAdapterType.TYPE_ITEM)
                .drawable(R.mipmap.ic_yi_liao_quan_jing_tu_index_zhu_yuan)
                .text(R.string.activity_yi_liao_quan_jing_tu_index_item_zhu_yuan)
                .build());

        datas.add(YiLiaoQuanJingTuIndexItem.newBuilder()
                .type(EnumRecycleViewAdapterType.TYPE_ITEM)
                .drawable(R.mipmap.ic_yi_liao_quan_jing_tu_index_jian_yan)
                .text(R.string.activity_yi_liao_quan_jing_tu_index_item_jian_yan)
                .build());

        datas.add(YiLiaoQuanJingTuIndexItem.newBuilder()
                .type(EnumRecycleViewAdapterType.TYPE_ITEM)
                .drawable(R.mipmap.ic_yi_liao_quan_jing_tu_index_jian_cha)
                .text(R.string.activity_yi_liao_quan_jing_tu_index_item_jian_cha)
                .build());

        datas.add(YiLiaoQuanJingTuIndexItem.newBuilder()
                .type(EnumRecycleViewAdapterType.TYPE_ITEM)
                .drawable(R.mipmap.ic_yi_liao_quan_jing_tu_index_dang_an)
                .text(R.string.activity_yi_liao_quan_jing_tu_index_item_dang_an)
                .build());

        datas.add(YiLiaoQuanJingTuIndexItem.newBuilder()
                .type(EnumRecycleViewAdapterType.TYPE_ITEM)
                .drawable(R.mipmap.ic_yi_liao_quan_jing_tu_index_ri_cheng)
                .text(R.string.activity_yi_liao_quan_jing_tu_index_item_ri_cheng)
                .build());

        datas.add(YiLiaoQuanJingTuIndexItem.newBuilder()
                .type(EnumRecycleViewAdapterType.TYPE_ITEM)
                .drawable(R.mipmap.ic_yi_liao_quan_jing_tu_index_fen_xi)
                .text(R.string.activity_yi_liao_quan_jing_tu_index_item_fen_xi)
                .build());

        datas.add(YiLiaoQuanJingTuIndexItem.newBuilder().type(EnumRecycleViewAdapterType.TYPE_ITEM_PLACEHOLDER).build());

        return datas;
    }

    /**
     * Returns four indications in the order blood pressure, blood glucose, temperature, weight.
     * Each one takes a label string, a colour resource and a mipmap icon, in that constructor
     * order.
     */
    public static List<HealthIndication> getHealthIndication() {
        List<HealthIndication> HealthIndications = new ArrayList<>();
        HealthIndication indicationBloodPressure =
                new HealthIndication(R.string.indication_blood_pressure,
                        R.color.indication_blood_pressure, R.mipmap
                        .health_indication_blood_pressure);
        HealthIndications.add(indicationBloodPressure);
        HealthIndication indicationBloodGlucose =
                new HealthIndication(R.string.indication_blood_glucose, R.color
                        .indication_blood_glucose, R.mipmap.health_indication_blood_glucose);
        HealthIndications.add(indicationBloodGlucose);
        HealthIndication indicationTemperature =
                new HealthIndication(R.string.indication_temperature, R.color
                        .indication_temperature, R.mipmap.health_indication_temperature);
        HealthIndications.add(indicationTemperature);
        HealthIndication indicationWeight =
                new HealthIndication(R.string.indication_indication_weight, R.color
                        .indication_indication_weight, R.mipmap.health_indication_weight);
        HealthIndications.add(indicationWeight);

        return HealthIndications;
    }

    /**
     * Returns a new six-element array of category keys on each call. These are literal strings,
     * not resource ids, so they are used as they are rather than looked up in R.
     */
    public static String[] getTaskCategorys() {
        String[] categorys = new String[]{"TASK_MEDICINE", "INSPECTION_REPORT", "PAY",
                "QUEUE_UP", "REGISTER", "INSPECT"};
        return categorys;
    }

    /**
     * Returns six string resource ids in this sequence: phone, name, contact phone, ID card code,
     * gender code, password. Each element has to be resolved through the app's resources to get
     * its text.
     */
    public static int[] getPersonIndexItems() {
        int[]indexItems = new int[]{R.string.activity_person_index_item_phone,
                R.string.activity_person_index_item_name,R.string.activity_person_index_item_contact_phone
                ,R.string.activity_person_index_item_id_card_code, R.string.activity_person_index_item_gender_code,
                R.string.activity_person_index_item_password};
        return indexItems;
    }

    /**
     * Maps a report type code to a fixed label. Codes 1 and 5 give the same label, and so do 2 and
     * 6, while 3, 4 and 7 each have their own. Any other value, such as 0 or a negative number,
     * falls to the default, which is the label for code 1, so the method never returns null.
     */
    public static String type2text(int type) {

        String text;
        switch (type) {
            case 1:
                text = "检验单";
                break;
            case 2:
                text = "影像报告";
                break;
            case 3:
                text = "病理报告";
                break;
            case 4:
                text = "心电图报告";
                break;
            case 5:
                text = "检验单";
                break;
            case 6:
                text = "影像报告";
                break;
            case 7:
                text = "超声/心电/病理/核医学/内镜";
                break;
            default:
                text = "检验单";
                break;
        }

        return text;
    }
}
