/*
 * Renders one chat row for app push messages whose ext map may carry category and operation keys.
 * On each setup the row first clears its views. If a category is present, it then fills the title,
 * content and action text from the parsed category params. Finally, operation decides whether the
 * action text becomes a link that starts a screen with the parsed operation params. When an
 * operation is absent, unknown or lacks its required id, the title falls back to a label for the
 * message body type, and the action text and divider are hidden.
 */
package com.ant.health.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.activity.AppWebViewActivity;
import com.ant.health.activity.PaymentSuccessIndexActivity;
import com.ant.health.activity.TaskInspectActivity;
import com.ant.health.activity.TaskInspectionReportActivity;
import com.ant.health.activity.TaskMedicineActivity;
import com.ant.health.activity.TaskPayActivity;
import com.ant.health.activity.chld.LongDuBookSuccessActivity;
import com.ant.health.activity.chld.LongDuTaskQueueUpActivity;
import com.ant.health.activity.stufy.FuYiBookSuccessActivity;
import com.ant.health.activity.stufy.FuYiTaskQueueUpActivity;
import com.ant.health.entity.CategoryParams;
import com.ant.health.entity.OperationParams;
import com.ant.health.util.reactnative.ReactNativeActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.GsonUtil;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;

import java.util.HashMap;
import java.util.Map;

/**
 * 处理APP端推送消息
 */
public class EaseChatRowHXHelper extends EaseChatRow {

    public EaseChatRowHXHelper(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        // Inflates the layout with this row as its parent, so the views found below are children
        // of the row.
        inflater.inflate(R.layout.ease_chat_row_hx_helper, this);
    }

    /**
     * These views are reused across messages, so each setup must reset them or a row would keep
     * the previous message's text and visibility.
     */
    private TextView tvTitle, tvContent, tvText;
    private SimpleDraweeView sdv;
    private View ll, divider_horizontal;

    @Override
    protected void onFindViewById() {

        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvText = (TextView) findViewById(R.id.tvText);
        sdv = (SimpleDraweeView) findViewById(R.id.sdv);
        ll = findViewById(R.id.ll);
        divider_horizontal = findViewById(R.id.divider_horizontal);

    }

    @Override
    protected void onUpdateView() {

    }

    @Override
    protected void onSetUpView() {

        // Must run first, because the category step below only turns views on and never hides what
        // an earlier message showed.
        viewReset();

        Context context = AppUtil.getContext();
        Map<String, Object> ext = message.ext();
        System.out.println("-----------------EaseChatRowHXHelper---------------" + ext);

        //推送内容分类
        Object categoryObj = ext.get(context.getString(R.string.CATEGORY));
        // With no category key, or an empty or NONE value, setup goes straight to operation and
        // content stays hidden.
        if (null == categoryObj) {
            operation(ext);
        } else {
            String category = String.valueOf(categoryObj);
            if (TextUtils.isEmpty(category) || context.getString(R.string.NONE).equals(category)) {
                operation(ext);
            } else {
                // String.valueOf turns a missing params entry into the text "null". A parse that
                // yields null leaves the row fully reset, and operation is not run.
                final CategoryParams category_params = GsonUtil.fromJson(String.valueOf(ext.get(context.getString(R.string.CATEGORY_PARAMS))),
                        CategoryParams.class);
                if (category_params != null) {
                    String title, content, text;

                    // Each of title, content and text is shown only when non-empty, so params with
                    // only a title show just that line.
                    title = category_params.getTitle();
                    if (!TextUtils.isEmpty(title)) {
                        tvTitle.setText(title);
                        tvTitle.setVisibility(VISIBLE);
                    }
                    content = category_params.getContent();
                    if (!TextUtils.isEmpty(content)) {
                        tvContent.setText(content);
                        tvContent.setVisibility(VISIBLE);
                    }
                    text = category_params.getText();
                    if (!TextUtils.isEmpty(text)) {
                        tvText.setText(text);
                        tvText.setVisibility(VISIBLE);
                    }
                    if (!TextUtils.isEmpty(text)) {
                        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
                        }
                    }
                    // Runs after the title is set, because the prescription and pay branches
                    // compare against the title shown here and several branches pass it on as an
                    // extra.
                    operation(ext);

                }

            }
        }
    }

    /**
     * Overwrites the title with the text of a text body, or with a fixed label for each other body
     * type; with a null body the title is left as it is.
     */
    private void setTvTitle() {

        String txt;
        EMMessageBody body = message.getBody();
        if (body != null) {
            if (body instanceof EMTextMessageBody) {
                EMTextMessageBody textBody = (EMTextMessageBody) body;
                txt = textBody.getMessage();
            } else if (body instanceof EMImageMessageBody) {
                txt = "图片消息";
            } else if (body instanceof EMVideoMessageBody) {
                txt = "视频消息";
            } else if (body instanceof EMVoiceMessageBody) {
                txt = "语音消息";
            } else if (body instanceof EMFileMessageBody) {
                txt = "文件消息";
            } else if (body instanceof EMLocationMessageBody) {
                txt = "位置消息";
            } else {
                txt = "未知消息类型";
            }

            tvTitle.setText(txt);
            tvTitle.setVisibility(VISIBLE);
        }
    }

    /**
     * Clears and hides title, content, action text and divider, giving every message the same
     * empty starting state.
     */
    private void viewReset() {
        //防止数据错乱
        tvTitle.setText("");
        tvTitle.setVisibility(GONE);
        tvContent.setText("");
        tvContent.setVisibility(GONE);
        tvText.setText("");
        tvText.setVisibility(GONE);
        divider_horizontal.setVisibility(GONE);
    }

    /**
     * Hides only the action text and divider, unlike viewReset, so the title and content set
     * earlier stay visible.
     */
    private void viewGONE() {
        divider_horizontal.setVisibility(GONE);
        tvText.setText("");
        tvText.setVisibility(GONE);
    }

    private void category(Map<String, Object> ext) {

    }

    /**
     * Each recognised operation needs a particular field in the params. When that field is
     * present, tvText is shown as a link whose click starts the matching screen, passing the
     * params under the extra key OperationParams.
     */
    private void operation(Map<String, Object> ext) {

        Object operationObj = ext.get(context.getString(R.string.OPERATION));
        // Without an operation key, the title from the category is kept and only the action line
        // goes away.
        if (null == operationObj) {
            viewGONE();
        } else {
            String operation = String.valueOf(operationObj);
            // An empty or NONE operation falls back to the body-type title, replacing any category
            // title.
            if (TextUtils.isEmpty(operation) || context.getString(R.string.NONE).equals(operation)) {
                setTvTitle();
                viewGONE();
            } else {
                // Handles "null" the same way as the category params: a missing or unparseable
                // entry gives null and falls back.
                final OperationParams operation_params = GsonUtil.fromJson(String.valueOf(ext.get(context.getString(R.string.OPERATION_PARAMS))),
                        OperationParams.class);
                if (operation_params == null) {
                    setTvTitle();
                    viewGONE();
                } else {
                    // Operation values are compared with string resources, so the values in ext
                    // must match those resources exactly.
                    if (operation.equals(context.getString(R.string.OPEN_REGISTER_INFO))) {
                        if (TextUtils.isEmpty(operation_params.getRegister_id())) {
                            setTvTitle();
                            viewGONE();
                        } else {
                            tvText.setVisibility(VISIBLE);
                            // The listener captures operation_params. A hospital_id of "1" or "2"
                            // picks between two screens, and any other value makes the click do
                            // nothing.
                            tvText.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if ("1".equals(operation_params.getHospital_id())) {
                                        // FLAG_ACTIVITY_NEW_TASK is set because starting an
                                        // activity from a context that is not an Activity requires
                                        // it.
                                        AppUtil.getContext().startActivity(new Intent(AppUtil.getContext(), LongDuBookSuccessActivity.class).putExtra("OperationParams", operation_params)
                                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                    } else if ("2".equals(operation_params.getHospital_id())) {
                                        AppUtil.getContext().startActivity(new Intent(AppUtil.getContext(), FuYiBookSuccessActivity.class).putExtra("OperationParams", operation_params)
                                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                    }
                                }
                            });
                        }
                    } else if (operation.equals(context.getString(R.string.OPEN_VISIT_INFO))) {
                        if (TextUtils.isEmpty(operation_params.getRegister_id())) {
                            setTvTitle();
                            viewGONE();
                        } else {
                            tvText.setVisibility(VISIBLE);
                            tvText.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if ("1".equals(operation_params.getHospital_id())) {
                                        // Only this variant also receives the displayed title; the
                                        // hospital "2" screen gets just the params.
                                        AppUtil.getContext().startActivity(new Intent(AppUtil.getContext(), LongDuTaskQueueUpActivity.class).putExtra("OperationParams", operation_params)
                                                .putExtra("title", tvTitle.getText().toString().trim())
                                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                    } else if ("2".equals(operation_params.getHospital_id())) {
                                        AppUtil.getContext().startActivity(new Intent(AppUtil.getContext(), FuYiTaskQueueUpActivity.class).putExtra("OperationParams", operation_params)
                                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                    }
                                }
                            });
                        }
                    } else if (operation.equals(context.getString(R.string.OPEN_TREATMENT_INFO))) {
                        // Treatment and treatment-result notices both require yj_treatment_id and
                        // differ only in the screen they open.
                        if (TextUtils.isEmpty(operation_params.getYj_treatment_id())) {
                            setTvTitle();
                            viewGONE();
                        } else {
                            tvText.setVisibility(VISIBLE);
                            tvText.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The title is read at click time, so it is whatever tvTitle
                                    // shows then, not what it showed at setup.
                                    AppUtil.getContext().startActivity(new Intent(AppUtil.getContext(), TaskInspectActivity.class).putExtra("OperationParams", operation_params)
                                            .putExtra("title", tvTitle.getText().toString().trim())
                                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                }
                            });
                        }
                    } else if (operation.equals(context.getString(R.string.OPEN_TREATMENT_RESULT_INFO))) {
                        if (TextUtils.isEmpty(operation_params.getYj_treatment_id())) {
                            setTvTitle();
                            viewGONE();
                        } else {
                            tvText.setVisibility(VISIBLE);
                            tvText.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtil.getContext().startActivity(new Intent(AppUtil.getContext(), TaskInspectionReportActivity.class).putExtra("OperationParams", operation_params)
                                            .putExtra("title", tvTitle.getText().toString().trim())
                                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                }
                            });
                        }
                    } else if (operation.equals(context.getString(R.string.OPEN_PRESCRIPTION_INFO))) {
                        // This branch checks no id. It keys on the shown title matching a fixed
                        // literal, which only a category title can supply, because setTvTitle has
                        // not run on this path.
                        if ("取药通知".equals(tvTitle.getText())) {
                            tvText.setVisibility(VISIBLE);
                            tvText.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtil.getContext().startActivity(new Intent(AppUtil.getContext(), TaskMedicineActivity.class).putExtra("OperationParams", operation_params)
                                            .putExtra("title", tvTitle.getText().toString().trim())
                                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                }
                            });
                        } else {
                            setTvTitle();
                            viewGONE();
                        }
                    } else if (operation.equals(context.getString(R.string.OPEN_PAY_INFO))) {
                        // Uses the same title-based check as the prescription branch, with the
                        // pay-notice literal.
                        if ("支付通知".equals(tvTitle.getText())) {
                            tvText.setVisibility(VISIBLE);
                            tvText.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtil.getContext().startActivity(new Intent(AppUtil.getContext(), TaskPayActivity.class).putExtra("OperationParams", operation_params)
                                            .putExtra("title", tvTitle.getText().toString().trim())
                                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

                                }
                            });
                        } else {
                            setTvTitle();
                            viewGONE();
                        }
                    } else if (operation.equals(context.getString(R.string.OPEN_BILL_INFO))) {
                        // Bill notices require a user_id rather than a register or treatment id.
                        if (TextUtils.isEmpty(operation_params.getUser_id())) {
                            setTvTitle();
                            viewGONE();
                        } else {
                            tvText.setVisibility(VISIBLE);
                            tvText.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppUtil.getContext().startActivity(new Intent(AppUtil.getContext(), PaymentSuccessIndexActivity.class).putExtra("OperationParams", operation_params)
                                            .putExtra("title", tvTitle.getText().toString().trim())
                                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                }
                            });
                        }
                    } else if (operation.equals(context.getString(R.string.OPEN_RECOMMEND_DEPARTMENT_INFO))) {
                        // Recommendations require hospital_ids; name and code are not checked
                        // here.
                        if (TextUtils.isEmpty(operation_params.getHospital_ids())) {
                            setTvTitle();
                            viewGONE();
                        } else {
                            tvText.setVisibility(VISIBLE);
                            tvText.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Builds the payload for the React Native screen: routeName
                                    // DepartmentRecommend plus a params object, serialised to JSON
                                    // under the extra data. A null or empty name becomes "", while
                                    // code is passed as is. For example, hospital_ids "3,5" with
                                    // no name yields name "" in params.
                                    HashMap<String, Object> data = new HashMap<>();
                                    HashMap<String, Object> params = new HashMap<>();
                                    params.put("hospital_ids", operation_params.getHospital_ids());
                                    params.put("name", TextUtils.isEmpty(operation_params.getName()) ? "" : operation_params.getName());
                                    params.put("code", operation_params.getCode());
                                    data.put("routeName", "DepartmentRecommend");
                                    data.put("params", params);
                                    AppUtil.getContext().startActivity(new Intent(AppUtil.getContext(), ReactNativeActivity.class).putExtra("data", GsonUtil.toJson(data))
                                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                }
                            });
                        }
                    } else if (operation.equals(context.getString(R.string.OPEN_URL))) {
                        // The url is required, and it is read again from the captured params when
                        // the link is clicked.
                        if (TextUtils.isEmpty(operation_params.getUrl())) {
                            setTvTitle();
                            viewGONE();
                        } else {
                            tvText.setVisibility(VISIBLE);
                            tvText.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Unlike the other branches, the web screen takes extras named
                                    // Title and Url rather than OperationParams.
                                    AppUtil.getContext().startActivity(new Intent(AppUtil.getContext(), AppWebViewActivity.class).putExtra("Title", tvTitle.getText().toString().trim()).putExtra("Url", operation_params.getUrl())
                                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                }
                            });
                        }
                    } else {
                        // Unknown operation values fall back the same way as a missing id.
                        setTvTitle();
                        viewGONE();
                    }
                }
            }
        }

    }

    @Override
    protected void onBubbleClick() {

    }
}
