/*
 * Builds the "my" page list from MyItem entries whose type selects the row. Type 0 is a header
 * with the user's name, phone, icon and three order shortcuts; type 1 is a menu row with left and
 * right icons; type 3 is a spacer; any other type gets the item layout but no binding. The header
 * holder writes its views into adapter fields, so setViewData can refresh the user info later
 * without rebinding. All clicks go to one View.OnClickListener, and menu rows put their position
 * in the view's tag first.
 */
package com.ant.health.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.MyItem;
import com.ant.health.entity.UserInfo;
import com.ant.health.util.UserInfoUtil;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class AppMainMyFragmentAdapter extends RecyclerView.Adapter<AppMainMyFragmentAdapter.ViewHolder> {

    private ArrayList<MyItem> datas;
    private AppMainServiceFragmentAdapter.OnItemClickListener mOnItemClickListener;
    private View.OnClickListener mOnClickListener;
    private TextView tvName;
    private TextView tvPhone;
    /**
     * Shared with the header holder, which fills these three fields. They stay null until a type 0
     * row is created, and the last header created replaces them.
     */
    private View iv;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<MyItem> datas) {
        this.datas = datas;
    }

    public void setOnItemClickListener(AppMainServiceFragmentAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's own type, so onCreateViewHolder, ViewHolder and
        // onBindViewHolder all switch on the same values.
        return datas.get(position).getType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        switch (viewType) {
            case 0:
                v = View.inflate(parent.getContext(), R.layout.item_fragment_app_main_my_header, null);
                break;
            case 3:
                v = View.inflate(parent.getContext(), R.layout.item_fragment_app_main_my_span, null);
                break;
            default:
                v = View.inflate(parent.getContext(), R.layout.item_fragment_app_main_my_item, null);
                break;
        }
        return new ViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, final int position) {
        MyItem data = datas.get(position);
        switch (data.getType()) {

            case 0:
                // One listener serves all four header views; the receiving listener tells them
                // apart by the clicked view.
                View.OnClickListener mViewOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnClickListener != null) mOnClickListener.onClick(v);
                    }
                };
                vh.ll.setOnClickListener(mViewOnClickListener);
                vh.tvMyOrder.setOnClickListener(mViewOnClickListener);
                vh.tvPeiZhenOrder.setOnClickListener(mViewOnClickListener);
                vh.tvYuYueOrder.setOnClickListener(mViewOnClickListener);
                break;
            case 1:
                // setCompoundDrawables draws with each drawable's bounds, so both icons are first
                // sized to their minimum width and height.
                Drawable drawableLeft = AppUtil.getContext().getResources().getDrawable(data.getDrawable());
                drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                Drawable drawableRight = AppUtil.getContext().getResources().getDrawable(R.mipmap.right);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());

                int textId = data.getText();
                // The divider view is hidden for the rows with these two text ids and shown for
                // every other menu row.
                vh.vItem.setVisibility((textId == R.string.fragment_app_main_my_item_medical_card_manager ||
                        textId == R.string.fragment_app_main_my_item_use_agreement) ? View.GONE : View.VISIBLE);

                vh.tvItem.setCompoundDrawables(drawableLeft, null, drawableRight, null);
                vh.tvItem.setText(data.getText());
                vh.tvItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnClickListener != null) {
                            // The tag is set just before forwarding, and only when a listener
                            // exists, so it holds the position captured at bind time.
                            v.setTag(position);
                            mOnClickListener.onClick(v);
                        }
                    }
                });
                break;
        }

    }

    public void setViewData() {
        // Does nothing until a header row has been created, because the header views are captured
        // in the holder constructor.
        if (iv == null || tvName == null || tvPhone == null) return;
        if (UserInfoUtil.isLogin()) {
            UserInfo mUserInfo = UserInfoUtil.getUserinfo();
            iv.setSelected("3".equals(mUserInfo.getGender_code()));
            // The name falls back to the phone number, then to an empty string; for example, with
            // no name and a phone set, the phone appears in both views.
            tvName.setText(TextUtils.isEmpty(mUserInfo.getName()) ?
                    TextUtils.isEmpty(mUserInfo.getPhone()) ? "" : mUserInfo.getPhone() : mUserInfo.getName());
            tvPhone.setText(TextUtils.isEmpty(mUserInfo.getPhone()) ? "" : mUserInfo.getPhone());
        } else {
            iv.setSelected(false);
            tvName.setText("请登录");
            tvPhone.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvItem;
        private View vItem;

        private View ll;
        private View tvMyOrder;
        private View tvPeiZhenOrder;
        private View tvYuYueOrder;

        public ViewHolder(View itemView, int type) {
            super(itemView);
            // Only types 0 and 1 look up views; other types leave every field null.
            // onBindViewHolder binds only those two types, so no null fields are touched.
            switch (type) {
                case 0:
                    ll = itemView.findViewById(R.id.ll);
                    tvMyOrder = itemView.findViewById(R.id.tvMyOrder);
                    tvPeiZhenOrder = itemView.findViewById(R.id.tvPeiZhenOrder);
                    tvYuYueOrder = itemView.findViewById(R.id.tvYuYueOrder);
                    tvName = itemView.findViewById(R.id.tvName);
                    tvPhone = itemView.findViewById(R.id.tvPhone);
                    iv = itemView.findViewById(R.id.iv);
                    // Fills the newly captured header views right away with the current login
                    // state.
                    setViewData();
                    break;
                case 1:
                    tvItem = itemView.findViewById(R.id.tvItem);
                    vItem = itemView.findViewById(R.id.vItem);
                    break;
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
