/*
 * Renders a chat row for a shared health card and, when tapped, opens the screen that matches the
 * card. onInflateView picks the received or sent layout from the message direction. onFindViewById
 * binds the text view, and onSetUpView fills it with the message text, underlined.
 * handleTextMessage then shows send progress for sent rows or sends a read ack for received ones.
 * onBubbleClick builds an Intent from the attributes indicator_share_type,
 * indicator_share_type_sub and indicator_data. If the chosen case sets a request path, the screen
 * is started only from the network success callback; otherwise it is started at once.
 */
package com.ant.health.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.activity.CheckReportIndexActivity;
import com.ant.health.activity.FamilyDoctorDetailActivity;
import com.ant.health.activity.FamilyDoctorServicesActivity;
import com.ant.health.activity.HealthHospitalServicesHealthCheckInspectionListActivity;
import com.ant.health.activity.HealthHospitalServicesHealthReporActivity;
import com.ant.health.activity.HealthIndicationBloodGlucoseActivity;
import com.ant.health.activity.HealthIndicationBloodGlucoseDetailActivity;
import com.ant.health.activity.HealthIndicationBloodPressActivity;
import com.ant.health.activity.HealthIndicationBloodPressDetailActivity;
import com.ant.health.activity.HealthIndicationTemperatureActivity;
import com.ant.health.activity.HealthIndicationTemperatureDetailActivity;
import com.ant.health.activity.HealthIndicationWeightActivity;
import com.ant.health.activity.HealthIndicationWeightDetailActivity;
import com.ant.health.activity.HealthInspectionActivity;
import com.ant.health.activity.XRayFilmDetailActivity;
import com.ant.health.entity.CheckReportBean;
import com.ant.health.entity.FocusItemsBean;
import com.ant.health.entity.HealthReportBean;
import com.ant.health.entity.IsContractBean;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.network.NetworkRequest;
import com.ant.health.util.network.NetworkResponseOld;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.TipsUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;

/**
 * Uses message, context, inflater, progressBar and statusView without declaring them, so they come
 * from EaseChatRow.
 */
public class EaseChatRowHealthIndicationMessage extends EaseChatRow {

    private TextView contentView;

    public EaseChatRowHealthIndicationMessage(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // A layout is inflated only when is_share_card is true (default false). A RECEIVE
        // direction picks the received layout, and any other direction picks the sent one.
        if (message.getBooleanAttribute("is_share_card", false))
            inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                    R.layout.ease_chat_row_health_indication_received_message : R.layout.ease_chat_row_health_indication_sent_message, this);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) findViewById(R.id.tv_chatcontent);
    }

    @Override
    protected void onSetUpView() {
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // The cast assumes a text message body; the text is passed through EaseSmileUtils so any
        // emoticon markers become spans before display.
        Spannable span = EaseSmileUtils.getSmiledText(context, txtBody.getMessage());

        contentView.setText(span, TextView.BufferType.SPANNABLE);
        // Paint.setFlags replaces the whole flag set with the underline flag alone, which clears
        // anti-aliasing, so the next line turns it back on.
        contentView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        contentView.getPaint().setAntiAlias(true);
        handleTextMessage();
    }

    protected void handleTextMessage() {
        // On sent rows the spinner shows only for INPROGRESS and the status view only for CREATE
        // and FAIL; any other status leaves both views as they were.
        if (message.direct() == EMMessage.Direct.SEND) {
            setMessageSendCallback();
            switch (message.status()) {
                case CREATE:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
            }
        } else {
            // A received row sends a read ack only for one-to-one chats not yet acked, so group
            // messages are never acked here. A HyphenateException is only printed and does not
            // stop the row from drawing.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onUpdateView() {

    }

    @Override
    protected void onBubbleClick() {
        Intent intent = new Intent();
        intent.putExtra("edit", false);
        // Missing attributes fall back to an empty string and 0, so a card with none of them takes
        // the type 0, subtype 0 path: the blood pressure detail with an empty id.
        String data = message.getStringAttribute("indicator_data", "");
        int type = message.getIntAttribute("indicator_share_type", 0);
        int subType = message.getIntAttribute("indicator_share_type_sub", 0);
        // pathString stays null for cases that open a screen directly; a non-empty value sends a
        // request first and defers the screen to onSuccess.
        String pathString = null;
        HashMap<String, String> params = new HashMap<>();
        switch (type) {
            // Type 0 is a single recorded reading whose unique_id goes both into the Intent and
            // into the request params. The subtype picks the screen and the FindById endpoint: 0
            // blood pressure, 1 glucose, 4 temperature, 5 weight. The type 0 request is always a
            // POST, because type 0 is not in the GET list below.
            case 0:
                intent.putExtra("unique_id", data);
                intent.putExtra("type", subType);
                params.put("unique_id", data);
                switch (subType) {
                    case 0:
                        intent.setClass(context, HealthIndicationBloodPressDetailActivity.class);
                        pathString = "https://api.health.example/new-dpim/webapi/RecordBp/FindById";
                        break;
                    case 1:
                        intent.setClass(context, HealthIndicationBloodGlucoseDetailActivity.class);
                        pathString = "https://api.health.example/new-dpim/webapi/RecordGlu/FindById";
                        break;
                    // No screen shows these kinds here, as with their trend cards (type 9).
                    case 2:
                        pathString = "RecordBo/FindById/";
                        return;
                    case 3:
                        pathString = "RecordHeartRate/FindById/";
                        return;
                    case 4:
                        intent.setClass(context, HealthIndicationTemperatureDetailActivity.class);
                        pathString = "https://api.health.example/new-dpim/webapi/RecordTemperature/FindById";
                        break;
                    case 5:
                        intent.setClass(context, HealthIndicationWeightDetailActivity.class);
                        pathString = "https://api.health.example/new-dpim/webapi/RecordHNw/FindById";
                        break;
                    default:
                        return;
                }
                break;
            // Type 10 parses the data as JSON into FocusItemsBean and copies its fields into the
            // Intent. No path is set, so the screen starts without a request.
            case 10:
                intent.setClass(context, HealthInspectionActivity.class);
                FocusItemsBean item = GsonUtil.fromJson(data, FocusItemsBean.class);
                intent.putExtra("health_card_id", item.getHealth_card_id());
                intent.putExtra("item_cn_name", item.getItem_cn_name());
                intent.putExtra("item_eg_name", item.getItem_eg_name());
                intent.putExtra("result_type", item.getResult_type());
                intent.putExtra("isBrowse", true);
                break;
            // Type 9 opens a trend screen chosen by subtype and passes the raw data string as
            // userid. With no path set, the screen opens directly.
            case 9:
                switch (subType) {
                    case 0:
                        intent.setClass(context, HealthIndicationBloodPressActivity.class);
                        break;
                    case 1:
                        intent.setClass(context, HealthIndicationBloodGlucoseActivity.class);
                        break;
                    case 4:
                        intent.setClass(context, HealthIndicationTemperatureActivity.class);
                        break;
                    case 5:
                        intent.setClass(context, HealthIndicationWeightActivity.class);
                        break;
                    default:
                        return;
                }
                intent.putExtra("edit", false);
                intent.putExtra("userid", data);
                break;
            // Types 1 to 7 do nothing on tap.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return;
            // Type 8 is a shared hospital report. The report's own type string chooses the screen:
            // 1 or 5 open the check and inspection list with health_card_id, while 2, 3, 4, 6 or 7
            // open the report screen. An empty or other type ends the tap. Key and item_id are
            // then POSTed.
            case 8: {
                HealthReportBean reportBean = GsonUtil.fromJson(data, HealthReportBean.class);
                intent.putExtra("isBrowse", true);
                String key = reportBean.getKey();
                intent.putExtra("key", key);
                String item_id = reportBean.getItem_id();
                intent.putExtra("item_id", item_id);
                String item_type = reportBean.getType();
                intent.putExtra("type", item_type);
                if (!TextUtils.isEmpty(item_type)) {
                    switch (Integer.parseInt(item_type)) {
                        case 1:
                        case 5:
                            intent.setClass(context, HealthHospitalServicesHealthCheckInspectionListActivity.class);
                            intent.putExtra("health_card_id", reportBean.getHealth_card_id());
                            break;
                        case 2:
                        case 3:
                        case 4:
                        case 6:
                        case 7:
                            intent.setClass(context, HealthHospitalServicesHealthReporActivity.class);
                            break;
                        default:
                            return;
                    }
                } else return;
                pathString = "https://api.health.example/new-dpim/webapi/hospital_share/get_share";
                params.put("key", key);
                params.put("item_id", item_id);
                break;
            }
            // Type 11 holds a comma-separated report_type. The loop stops at the first entry equal
            // to jianyan or jiancha and sends that one entry as the report_type param. For
            // example, "jiancha,jianyan" sends jiancha. A hospital_id of "3" selects the other
            // endpoint. If no entry matches, pathString stays null and the screen opens without a
            // request.
            case 11:
                intent.setClass(context, CheckReportIndexActivity.class);
                CheckReportBean item1 = GsonUtil.fromJson(data, CheckReportBean.class);
                String report_type = item1.getReport_type();
                String hospital_id = item1.getHospital_id();
                String key = item1.getKey();
                intent.putExtra("hospital_id", hospital_id);
                intent.putExtra("key", key);
                intent.putExtra("report_type", report_type);
                intent.putExtra("isBrowse", true);
                if (!TextUtils.isEmpty(report_type)) {
                    String[] temps = item1.getReport_type().split(",");
                    for (String temp : temps) {
                        if ("jianyan".equals(temp) || "jiancha".equals(temp)) {
                            if ("3".equals(hospital_id)) {
                                pathString = "https://api.health.example/new-dpim/webapi/hospital-new/get-share";
                            } else {
                                pathString = "https://api.health.example/patient-api/webapi/hospital_share/get-share";
                            }
                            params.put("hospital_id", hospital_id);
                            params.put("key", key);
                            params.put("report_type", temp);
                            break;
                        }
                    }
                }
                break;
            // Type 12 reads the token field from the data JSON and sends it with a GET before
            // opening the X-ray film screen.
            case 12:
                String token = GsonUtil.fromJson(data, "token", String.class);
                intent.setClass(context, XRayFilmDetailActivity.class);
                intent.putExtra("token", token);
                intent.putExtra("isBrowse", true);
                pathString = "https://api.health.example/cloud-film-api/webapi/common/get-image-by-token";
                params.put("token", token);
                break;
            // Type 13 concerns a family doctor contract and sets no screen class yet; onSuccess
            // chooses it. When fried_id equals the logged-in user id, the contract check is sent
            // without params; otherwise the contract info request carries fried_id. An empty
            // fried_id ends the tap.
            case 13:
                String fried_id = GsonUtil.fromJson(data, "fried_id", String.class);
                if (!TextUtils.isEmpty(fried_id)) {
                    if (fried_id.equals(UserInfoUtil.getUserinfo().getUser_id())) {
                        pathString = "https://api.health.example/new-dpim/webapi/gfd-contract/is-contract";
                    } else {
                        pathString = "https://api.health.example/new-dpim/webapi/gfd-contract/get-contract-info";
                        params.put("fried_id", fried_id);
                    }
                } else return;
                break;
            default:
                return;
        }
        // For every type except 13 the callback only starts the Intent prepared above; the
        // response body is not handed to the screen.
        NetworkResponseOld mNetworkResponse = new NetworkResponseOld() {

            @Override
            public void onSuccess(String response) {
                switch (type) {
                    case 13:
                        // A null parse, or a contract status other than the fixed signed string,
                        // only shows a toast. When signed, the user's own id opens the services
                        // screen with the whole bean. Any other id opens the doctor detail screen
                        // with the contract, team and member parts serialized back to JSON
                        // strings.
                        IsContractBean icb = GsonUtil.fromJson(response, IsContractBean.class);
                        if (icb == null) {
                            TipsUtil.showToast("未签约");
                        } else if ("已签约".equals(icb.getContract_status())) {
                            // fried_id is parsed again from data because the local declared in the
                            // switch above is out of scope in this callback.
                            String fried_id = GsonUtil.fromJson(data, "fried_id", String.class);
                            if (!TextUtils.isEmpty(fried_id)) {
                                if (fried_id.equals(UserInfoUtil.getUserinfo().getUser_id())) {
                                    intent.setClass(context, FamilyDoctorServicesActivity.class);
                                    intent.putExtra("IsContractBean", icb);
                                    context.startActivity(intent);
                                } else {
                                    intent.setClass(context, FamilyDoctorDetailActivity.class);
                                    intent.putExtra("contract_data", GsonUtil.toJson(icb.getContract_data()));
                                    intent.putExtra("teams_data", GsonUtil.toJson(icb.getTeams_data()));
                                    intent.putExtra("member_data", GsonUtil.toJson(icb.getMember_data()));
                                    context.startActivity(intent);
                                }
                            }
                        } else TipsUtil.showToast("未签约");
                        break;
                    default:
                        context.startActivity(intent);
                        break;
                }
            }

            @Override
            public void onFailure(String message) {
                // On failure the server message is shown as a toast and no screen opens.
                TipsUtil.showToast(message);
            }
        };
        if (TextUtils.isEmpty(pathString)) {
            context.startActivity(intent);
        } else {
            // GET is used for types 1, 3, 11, 12 and 13 and POST for the rest. Since types 1 and 3
            // return earlier, only 11, 12 and 13 send GET, while types 0 and 8 send POST.
            switch (type) {
                case 1:
                case 3:
                case 11:
                case 12:
                case 13:
                    NetworkRequest.get(pathString, params, mNetworkResponse);
                    break;
                default:
                    NetworkRequest.post(pathString, params, mNetworkResponse);
                    break;
            }
        }
    }
}
