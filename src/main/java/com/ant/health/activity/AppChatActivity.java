/*
 * Hosts a chat screen by adding an AppChatFragment that gets the launching intent's extras. When
 * the intent carries isShare, it at once sends one text message about a shared health item to the
 * chat partner through the Hyphenate client. share builds that message from several parts: a label
 * body chosen by the isShareType code, the shared data or an id in indicator_data, the sender and
 * target names, and user id and remark attributes copied unchanged from the intent. Back presses
 * go to the fragment. On destroy, the activity calls HXUtil.nativeMsgs and broadcasts
 * DOCTORS_MSG_ACTIVITY.
 */
package com.ant.health.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.ant.health.R;
import com.ant.health.constant.SystemResource;
import com.ant.health.entity.Indication;
import com.ant.health.entity.UserInfo;
import com.ant.health.fragment.AppChatFragment;
import com.ant.health.util.UserInfoUtil;
import com.ant.health.util.hx.HXUtil;
import com.zenvitor.library.util.BroadcastUtil;
import com.zenvitor.library.util.GsonUtil;
import com.zenvitor.library.util.LogUtil;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseChatFragment;

public class AppChatActivity extends AppCompatActivity {

	private EaseChatFragment mEaseChatFragment;
	private String toChatUsername;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_chat);
		// The userId extra becomes both the recipient and the message_to_name attribute in share,
		// so it must be read before isShare runs.
		toChatUsername = getIntent().getStringExtra("userId");
		mEaseChatFragment = new AppChatFragment();
		mEaseChatFragment.setArguments(getIntent().getExtras());
		getSupportFragmentManager().beginTransaction()
				.add(R.id.container, mEaseChatFragment).commit();
		isShare();
	}

	private void isShare() {
		LogUtil.print("isShare", "isShare");
		// 是否分享数据
		if (this.getIntent().getBooleanExtra("isShare", false)) {
			LogUtil.print("true", "true");
			share(getIntent().getStringExtra("data"),
					getIntent().getIntExtra("isShareType", -1));
		}
	}

	/**
	 * data is the raw data extra, and its meaning depends on type: it is parsed as JSON for 0, 8,
	 * 9 and 10, and attached unchanged for the other handled codes.
	 */
	private void share(String data, int type) {
		LogUtil.print("share", "share");
		UserInfo userInfo = UserInfoUtil.getUserinfo();
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.setTo(toChatUsername);
		message.setAttribute("message_from_name", userInfo.getName());
		message.setAttribute("message_to_name", toChatUsername);
		message.setAttribute("is_share_card", true);
		message.setAttribute("indicator_share_type", type);
		EMTextMessageBody txtBody = null;
		Indication info = null;
		// Type 0 parses data as an Indication and sends its info text as the body, its type as the
		// sub-type and its uniqueId as indicator_data, so the JSON itself is not attached.
		if (type == 0) {
			Gson gson = new Gson();
			info = gson.fromJson(data, Indication.class);
			message.setAttribute("indicator_share_type_sub", info.getType());
			message.setAttribute("indicator_data", info.getUniqueId());
			txtBody = new EMTextMessageBody(info.getInfo());
		} else if (type == 1) {
			txtBody = new EMTextMessageBody("[自我观察数据]");
			message.setAttribute("indicator_data", data);
		} else if (type == 2) {
			txtBody = new EMTextMessageBody("[体检数据]");
			message.setAttribute("indicator_data", data);
		} else if (type == 3) {
			txtBody = new EMTextMessageBody("[健康记录]");
			message.setAttribute("indicator_data", data);
		} else if (type == 4) {
			txtBody = new EMTextMessageBody("[既往病史]");
			message.setAttribute("indicator_data", data);
		} else if (type == 5) {
			txtBody = new EMTextMessageBody("[家族病史]");
			message.setAttribute("indicator_data", data);
		} else if (type == 6) {
			txtBody = new EMTextMessageBody("[用药史]");
			message.setAttribute("indicator_data", data);
		} else if (type == 7) {
			txtBody = new EMTextMessageBody("[过敏史]");
			message.setAttribute("indicator_data", data);
		} else if (type == 8) {
			// The JSON type field picks the label: an empty value gives the generic lab-sheet
			// label; any other value is parsed as an int and mapped through
			// SystemResource.type2text, and a non-numeric value throws NumberFormatException.
			String data_type =
					GsonUtil.fromJson(data, "type", String.class);
			if (TextUtils.isEmpty(data_type)) {
				txtBody = new EMTextMessageBody("[检验单]");
			} else {
				txtBody =
						new EMTextMessageBody("[" + SystemResource.type2text(Integer.parseInt(data_type)) +
								"]");
			}
			message.setAttribute("indicator_data", data);
		} else if (type == 9) {
			LogUtil.print("INDICATION_TREND", "INDICATION_TREND");

			// For trend shares the sub-type comes from data's type field; codes 0, 1, 4 and 5 get
			// named labels, 2 and 3 get their bare number, and any other code gets the generic
			// trend label.
			int subType = GsonUtil.fromJson(data, "type", Integer.class).intValue();
			switch (subType) {
				case 0:
					txtBody = new EMTextMessageBody("[血压趋势图]");
					break;

				case 1:
					txtBody = new EMTextMessageBody("[血糖趋势图]");
					break;
				case 2:
					txtBody = new EMTextMessageBody("[2]");
					break;

				case 3:
					txtBody = new EMTextMessageBody("[3]");
					break;
				case 4:
					txtBody = new EMTextMessageBody("[体温趋势图]");
					break;
				case 5:
					txtBody = new EMTextMessageBody("[体重趋势图]");
					break;

				default:
					txtBody = new EMTextMessageBody("[趋势图]");
					break;
			}
			message.setAttribute("indicator_share_type_sub", subType);
			// Unlike the other types, indicator_data here is the current user's dpim user id, not
			// the shared data string.
			message.setAttribute("indicator_data", userInfo.getDpim_user_id());
		}else  if (type==10){
			// The item name is read from the intent's data extra, which is the same string passed
			// in as data; for example {"item_cn_name":"X"} gives the body "[X]曲线".
			txtBody=	new EMTextMessageBody("[" +
					GsonUtil.fromJson(getIntent().getStringExtra("data") , "item_cn_name", String.class) +
					"]曲线");
			message.setAttribute("indicator_data", data);
		}else if (type==11){
			txtBody=	new EMTextMessageBody("检验/检查报告");
			message.setAttribute("indicator_data", data);
		}else if (type==12){
			txtBody=	new EMTextMessageBody("电子胶片");
			message.setAttribute("indicator_data", data);
		}
		// chatType defaults to 1; only 2 and 3 change the message's chat type, and any other value
		// keeps the EMMessage default.
		int chatType = this.getIntent().getIntExtra("chatType", 1);
		if (chatType == 2) { // group chat
			message.setChatType(EMMessage.ChatType.GroupChat);
		} else if (chatType == 3) { // chat room
			message.setChatType(EMMessage.ChatType.ChatRoom);
		}
		message.addBody(txtBody);
		Intent intent = getIntent();
		// These nine attributes are copied straight from intent extras; an absent extra is passed
		// on as null.
		message.setAttribute("user_id", intent.getStringExtra("user_id"));
		message.setAttribute("user_id_to", intent.getStringExtra("user_id_to"));
		message.setAttribute("user_id_from", intent.getStringExtra("user_id_from"));
		message.setAttribute("dpim_user_id", intent.getStringExtra("dpim_user_id"));
		message.setAttribute("dpim_user_id_to", intent.getStringExtra("dpim_user_id_to"));
		message.setAttribute("dpim_user_id_from", intent.getStringExtra("dpim_user_id_from"));
		message.setAttribute("user_remark", intent.getStringExtra("user_remark"));
		message.setAttribute("user_remark_to", intent.getStringExtra("user_remark_to"));
		message.setAttribute("user_remark_from", intent.getStringExtra("user_remark_from"));
		// The message is handed to the chat manager once, and SHARE_ACTIVITY is broadcast right
		// after that call returns.
		EMClient.getInstance().chatManager().sendMessage(message);
		BroadcastUtil.sendBroadcast(new Intent("SHARE_ACTIVITY"));
	}

	@Override
	public void onBackPressed() {
		// super is not called, so the activity closes only if the fragment closes it.
		mEaseChatFragment.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Every time the chat screen is destroyed, HXUtil.nativeMsgs runs and DOCTORS_MSG_ACTIVITY
		// is broadcast before the activity's own teardown.
		HXUtil.nativeMsgs();
		BroadcastUtil.sendBroadcast(new Intent("DOCTORS_MSG_ACTIVITY"));
		super.onDestroy();
	}
}
