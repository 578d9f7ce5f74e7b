/*
 * Chat screen built on the library's chat fragment, which also serves as its own fragment helper
 * and supplies custom message rows. setUpView registers the helper, hides the title bar's right
 * layout and installs an extend-menu listener whose video-call item opens a web view. The row
 * provider classifies each text message with the same branching twice, once into a type number and
 * once into a row view, so both methods must change together. Back press leaves result code 11 on
 * the host activity, and the right-layout listener builds a JSON route payload for a React Native
 * doctor page.
 */
package com.ant.health.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ant.health.R;
import com.ant.health.activity.AppX5WebViewActivity;
import com.ant.health.util.hx.HXUtil;
import com.ant.health.util.reactnative.ReactNativeActivity;
import com.ant.health.widget.EaseChatRowBlank;
import com.ant.health.widget.EaseChatRowDiseaseDescription;
import com.ant.health.widget.EaseChatRowHXHelper;
import com.ant.health.widget.EaseChatRowHealthIndicationMessage;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.DateTimeUtil;
import com.zenvitor.library.util.GsonUtil;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.HashMap;
import java.util.Map;

public class AppChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper
{
    /**
     * Compared with the "user_type" argument; 0 selects the doctor branch in the right-layout
     * listener.
     */
    private final int IS_DOCTOR = 0;
    /**
     * Built from the constants 0 to 6 in order, so CUSTOM_CHAT_ROW_TYPE[k] equals k; for example
     * [BLANK_NOTIFICATION] gives 6. A new row type needs both a constant and an entry at the
     * matching index.
     */
    private final int[] CUSTOM_CHAT_ROW_TYPE = new int[]
            {
                    MyEaseCustomChatRowProvider.NORMAL,
                    MyEaseCustomChatRowProvider.RECOMMEND_DEPARTMENT_MESSAGE,
                    MyEaseCustomChatRowProvider.DISEASE_DESCRIPTION,
                    MyEaseCustomChatRowProvider.HEALTH_INDICATOR_MESSAGE_RECEIVE,
                    MyEaseCustomChatRowProvider.HEALTH_INDICATOR_MESSAGE_SEND,
                    MyEaseCustomChatRowProvider.NOTIFICATION,
                    MyEaseCustomChatRowProvider.BLANK_NOTIFICATION
            };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onBackPressed()
    {
        // The result is set before delegating, so the host activity already carries code 11
        // whatever the base back handling does next.
        getActivity().setResult(11);
        super.onBackPressed();
    }

    @Override
    protected void setUpView()
    {
        // The helper is registered before the base setup runs.
        setChatFragmentHelper(this);
        super.setUpView();

        // The title bar can be absent, so it is checked before its right layout is hidden.
        if (titleBar != null)
        {
            titleBar.setRightLayoutVisibility(View.GONE);
        }

        HXUtil.emitMsgs();

        // Assigned after super.setUpView(), so it replaces whatever listener the base setup left
        // in this inherited field.
        mEaseChatExtendMenuItemClickListener = new EaseChatExtendMenu.EaseChatExtendMenuItemClickListener()
        {
            @Override
            public void onClick(int itemId, View view)
            {
                // itemId is used as an ordinal into ItemIds.values(), so it must lie within that
                // enum's range.
                switch (ItemIds.values()[itemId])
                {

                    case ITEM_VIDEO_CALL:
                    {
                        // Opens the web view activity with the title "在线问诊" and a fixed Url extra.
                        startActivity(new Intent(AppUtil.getContext(), AppX5WebViewActivity.class).putExtra("Title", "在线问诊").putExtra("Url", "https://trtc-1252463788.file.myqcloud.com/web/demo/official-demo/index.html"));
                        // The extend menu is closed once the call page is launched.
                        inputMenu.hideExtendMenuContainer();
                    }
                    break;

                    default:
                        break;
                }
            }
        };
    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view)
    {
        // Returns false for every item.
        return false;
    }

    @Override
    public void onAvatarClick(String username)
    {

    }

    @Override
    public void onAvatarLongClick(String username)
    {

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message)
    {
        // Returns false, so this helper never consumes a bubble click.
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message)
    {

    }

    @Override
    public void onSetMessageAttributes(EMMessage message)
    {

    }

    @Override
    public void onEnterToChatDetails()
    {

    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider()
    {
        // A fresh provider is returned on each call.
        return new MyEaseCustomChatRowProvider();
    }

    private final class MyEaseCustomChatRowProvider implements EaseCustomChatRowProvider
    {

        /**
         * Type ids 0 to 6, used both as row types and as indexes into CUSTOM_CHAT_ROW_TYPE.
         */
        static final int NORMAL = 0, RECOMMEND_DEPARTMENT_MESSAGE = 1, DISEASE_DESCRIPTION = 2,
                HEALTH_INDICATOR_MESSAGE_RECEIVE = 3, HEALTH_INDICATOR_MESSAGE_SEND = 4, NOTIFICATION = 5,
                BLANK_NOTIFICATION = 6;

        @Override
        public int getCustomChatRowTypeCount()
        {
            // The array has 7 entries, so this reports 8 types.
            return CUSTOM_CHAT_ROW_TYPE.length + 1;
        }

        @Override
        public int getCustomChatRowType(EMMessage message)
        {
            // Only text messages get custom types; every other message type falls through to
            // NORMAL.
            if (message.getType() == EMMessage.Type.TXT)
            {
                Context context = AppUtil.getContext();

                // Messages from the sender in R.string.ADMIN take this branch and never reach
                // NORMAL.
                if (context.getString(R.string.ADMIN).equals(message.getFrom()))
                {
                    Map<String, Object> ext = message.ext();
                    if (null != ext)
                    {
                        Object OPERATION = ext.get(context.getString(R.string.OPERATION));
                        if (OPERATION != null)
                        {
                            String operation = String.valueOf(OPERATION);

                            // An operation that is empty or equals R.string.NONE skips this test;
                            // only the exact R.string.REFRESH_TASK_LIST value gives
                            // BLANK_NOTIFICATION (6).
                            if (!TextUtils.isEmpty(operation) && !context.getString(R.string.NONE).equals(operation))
                            {
                                if (context.getString(R.string.REFRESH_TASK_LIST).equals(operation))
                                {
                                    return CUSTOM_CHAT_ROW_TYPE[BLANK_NOTIFICATION];
                                }
                            }
                        }
                    }

                    // Any other admin message, including one with no ext map or no operation key,
                    // becomes NOTIFICATION (5).
                    return CUSTOM_CHAT_ROW_TYPE[NOTIFICATION];
                }
                else
                {
                    // The flags are tested in this order, so a message with both is_share_card and
                    // is_disease_description gets a health indicator type: 3 when received, 4 when
                    // sent.
                    if (message.getBooleanAttribute("is_share_card", false))
                    {
                        return message.direct() == EMMessage.Direct.RECEIVE ? CUSTOM_CHAT_ROW_TYPE[HEALTH_INDICATOR_MESSAGE_RECEIVE] : CUSTOM_CHAT_ROW_TYPE[HEALTH_INDICATOR_MESSAGE_SEND];
                    }
                    else if (message.getBooleanAttribute("is_disease_description", false))
                    {
                        return CUSTOM_CHAT_ROW_TYPE[DISEASE_DESCRIPTION];
                    }
                    else if (message.getBooleanAttribute("is_recommend_department", false))
                    {
                        return CUSTOM_CHAT_ROW_TYPE[RECOMMEND_DEPARTMENT_MESSAGE];
                    }
                }
            }

            // Non-text messages and text messages with none of the flags get NORMAL (0).
            return CUSTOM_CHAT_ROW_TYPE[NORMAL];
        }

        @Override
        public EaseChatRow getCustomChatRow(EMMessage message, int position, BaseAdapter adapter)
        {
            // Repeats the branching of getCustomChatRowType so each type number gets its matching
            // view.
            if (message.getType() == EMMessage.Type.TXT)
            {
                Context context = AppUtil.getContext();
                if (context.getString(R.string.ADMIN).equals(message.getFrom()))
                {
                    Map<String, Object> ext = message.ext();
                    if (null != ext)
                    {
                        Object OPERATION = ext.get(context.getString(R.string.OPERATION));
                        if (OPERATION != null)
                        {
                            String operation = String.valueOf(OPERATION);

                            if (!TextUtils.isEmpty(operation) && !context.getString(R.string.NONE).equals(operation))
                            {
                                if (context.getString(R.string.REFRESH_TASK_LIST).equals(operation))
                                {
                                    return new EaseChatRowBlank(getActivity(), message, position, adapter);
                                }
                            }
                        }
                    }

                    // Admin notifications use the HXHelper row.
                    return new EaseChatRowHXHelper(getActivity(), message, position, adapter);
                }
                else
                {
                    if (message.getBooleanAttribute("is_share_card", false))
                    {
                        // One view class serves both directions, while the type number differs (3
                        // or 4).
                        return new EaseChatRowHealthIndicationMessage(getActivity(), message, position, adapter);
                    }
                    else if (message.getBooleanAttribute("is_disease_description", false))
                    {
                        return new EaseChatRowDiseaseDescription(getActivity(), message, position, adapter);
                    }
                    else if (message.getBooleanAttribute("is_recommend_department", false))
                    {
                        // Recommend-department messages reuse the HXHelper view class, though
                        // their type number is 1, not the notification's 5.
                        return new EaseChatRowHXHelper(getActivity(), message, position, adapter);
                    }
                }
            }

            // Returns null in exactly the cases where the type method returns NORMAL.
            return null;
        }
    }

    private class RightLayoutClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            Bundle args = getArguments();
            // The default -1 matches no case, so a missing "user_type" does nothing.
            int userType = args.getInt("user_type", -1);

            switch (userType)
            {
                case IS_DOCTOR:
                {
                    HashMap<String, Object> map_data = new HashMap<>();
                    HashMap<String, Object> item_data = new HashMap<>();
                    HashMap<String, Object> params_data = new HashMap<>();

                    // Stored as given; a missing "doctor_id" argument puts null in the map.
                    item_data.put("doctor_id", args.getString("doctor_id"));

                    try
                    {
                        // before noon today counts as the morning shift
                        String dateTime = DateTimeUtil.getString(System.currentTimeMillis(), "yyyy-MM-dd") + " 12:00:00";
                        // Time left until noon today; at 09:30 this is 9,000,000 ms, so "shift" is
                        // "上午", while at noon or later it is 0 or negative and gives "下午".
                        long diff = DateTimeUtil.getLong(dateTime, "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis();
                        item_data.put("shift", diff > 0 ? "上午" : "下午");
                    }
                    catch (Exception ignore)
                    {

                    }

                    params_data.put("item", item_data);
                    // A missing "hospital_id" is sent as -1.
                    params_data.put("hospital_id", args.getInt("hospital_id", -1));

                    // Today's date in the same yyyy-MM-dd form used for the noon time above.
                    String date = DateTimeUtil.getString(System.currentTimeMillis(), "yyyy-MM-dd");
                    params_data.put("schedule_date", date);

                    // The payload is {"params": {"item": {...}, "hospital_id": ...,
                    // "schedule_date": ...}, "routeName": "DoctorInfo"}, sent to the React Native
                    // activity as one JSON string under "data".
                    map_data.put("params", params_data);
                    map_data.put("routeName", "DoctorInfo");

                    Intent intent = new Intent(AppUtil.getContext(), ReactNativeActivity.class);
                    intent.putExtra("data", GsonUtil.toJson(map_data));
                    // The activity is started through AppUtil.getContext() rather than the
                    // fragment's activity, and Android requires FLAG_ACTIVITY_NEW_TASK when the
                    // starting context is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtil.getContext().startActivity(intent);
                }
                break;
                default:
                    break;
            }
        }
    }
}
