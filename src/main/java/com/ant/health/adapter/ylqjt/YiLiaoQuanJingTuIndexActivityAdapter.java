/*
 * Feeds a RecyclerView of medical overview entries, where each YiLiaoQuanJingTuIndexItem declares
 * its row type. A row is either a header with personal card details and inpatient summary figures,
 * a clickable item with an icon and text, or a placeholder that only inflates a layout. The type's
 * enum ordinal is the view type, and onCreateViewHolder and the ViewHolder constructor turn it
 * back into the enum to choose the layout and which views to look up. Personal fields are shown
 * plainly or through AppUtil.encryptInfo, depending on the visibility flag cached for the current
 * user.
 */
package com.ant.health.adapter.ylqjt;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.constant.EnumRecycleViewAdapterType;
import com.ant.health.entity.CardInfo;
import com.ant.health.entity.ylqjt.InpatientSummary;
import com.ant.health.entity.ylqjt.YiLiaoQuanJingTuIndexItem;
import com.ant.health.util.UserInfoUtil;
import com.zenvitor.library.constant.EnumEncryptInfoType;
import com.zenvitor.library.entity.Cache;
import com.zenvitor.library.entity.EncryptInfoEntity;
import com.zenvitor.library.util.AppUtil;
import com.zenvitor.library.util.SPUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

public class YiLiaoQuanJingTuIndexActivityAdapter extends RecyclerView.Adapter<YiLiaoQuanJingTuIndexActivityAdapter.ViewHolder> {
    private View.OnClickListener mOnClickListener;
    private ArrayList<YiLiaoQuanJingTuIndexItem> datas;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<YiLiaoQuanJingTuIndexItem> datas) {
        this.datas = datas;
    }

    @Override
    public int getItemViewType(int position) {
        // The ordinal of the item's type serves as the view type, so onCreateViewHolder can map it
        // back with values()[viewType]. datas is non-null here, because getItemCount returns 0
        // when it is null.
        return datas.get(position).getType().ordinal();
    }

    @Override
    public YiLiaoQuanJingTuIndexActivityAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // Placeholder rows get their own layout but no looked-up views, and onBindViewHolder
        // writes nothing to them.
        switch (EnumRecycleViewAdapterType.values()[viewType]) {
            case TYPE_HEADER:
                view = View.inflate(parent.getContext(), R.layout.item_activity_yi_liao_quan_jing_tu_index_header, null);
                break;
            case TYPE_ITEM:
                view = View.inflate(parent.getContext(), R.layout.item_activity_yi_liao_quan_jing_tu_index_item, null);
                break;
            case TYPE_ITEM_PLACEHOLDER:
                view = View.inflate(parent.getContext(), R.layout.item_activity_yi_liao_quan_jing_tu_index_placeholder, null);
                break;
        }
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(YiLiaoQuanJingTuIndexActivityAdapter.ViewHolder vh, int position) {
        YiLiaoQuanJingTuIndexItem data = datas.get(position);
        switch (data.getType()) {
            case TYPE_HEADER:
                //个人基本信息
                CardInfo cardInfo = data.getCardInfo();
                if (cardInfo != null) {
                    // The visibility flag is read from the current user's cache on each bind, so
                    // rebinding the header after the flag changes switches all four fields at
                    // once. A missing cache counts as hidden, and ivEye is selected only when
                    // visible.
                    Cache cache = SPUtil.getCache(UserInfoUtil.getUserinfo().getUser_id());
                    vh.ivEye.setSelected(cache != null && cache.isCardInfoVisible());
                    //姓名
                    String realName = cardInfo.getRealName();
                    // This field and the three below are only written when non-empty; an empty
                    // value leaves the view's current text in place.
                    if (!TextUtils.isEmpty(realName)) {
                        String xingming = "姓名：";
                        if (cache != null && cache.isCardInfoVisible()) {
                            vh.tvRealName.setText(new StringBuilder(xingming).append(realName));
                        } else {
                            // Hidden mode passes the value through AppUtil.encryptInfo with a type
                            // naming the kind of field, here TYPE_NAME; the other fields use
                            // TYPE_ID_CARD, TYPE_GENDER and TYPE_AGE.
                            vh.tvRealName.setText(new StringBuilder(xingming).append(AppUtil.encryptInfo(EncryptInfoEntity.newBuilder().type(EnumEncryptInfoType.TYPE_NAME).text(realName).build())));
                        }
                    }
                    //身份证号
                    String idCardNumber = cardInfo.getIdCardNumber();
                    if (!TextUtils.isEmpty(idCardNumber)) {
                        String shenfenzhenghao = "身份证号：\n";
                        if (cache != null && cache.isCardInfoVisible()) {
                            vh.tvIdCardNumber.setText(new StringBuilder(shenfenzhenghao).append(idCardNumber));
                        } else {
                            vh.tvIdCardNumber.setText(new StringBuilder(shenfenzhenghao).append(AppUtil.encryptInfo(EncryptInfoEntity.newBuilder().type(EnumEncryptInfoType.TYPE_ID_CARD).text(idCardNumber).build())));
                        }
                    }
                    //性别/年龄
                    String gender = cardInfo.getGender();
                    if (!TextUtils.isEmpty(gender)) {
                        String xingbie = "性别：";
                        if (cache != null && cache.isCardInfoVisible()) {
                            vh.tvGender.setText(new StringBuilder(xingbie).append(gender));
                        } else {
                            vh.tvGender.setText(new StringBuilder(xingbie).append(AppUtil.encryptInfo(EncryptInfoEntity.newBuilder().type(EnumEncryptInfoType.TYPE_GENDER).text(gender).build())));
                        }
                    }

                    String age = cardInfo.getAge();
                    if (!TextUtils.isEmpty(age)) {
                        String nianling = "年龄：";
                        if (cache != null && cache.isCardInfoVisible()) {
                            vh.tvAge.setText(new StringBuilder(nianling).append(age));
                        } else {
                            vh.tvAge.setText(new StringBuilder(nianling).append(AppUtil.encryptInfo(EncryptInfoEntity.newBuilder().type(EnumEncryptInfoType.TYPE_AGE).text(age).build())));
                        }
                    }
                }
                //住院汇总表
                InpatientSummary inpatientSummary = data.getInpatientSummary();
                if (inpatientSummary != null) {
                    String jianyan_count = inpatientSummary.getJianyan_count();
                    String jiancha_count = inpatientSummary.getJiancha_count();
                    //总费用
                    vh.tvTotalFee.setText(inpatientSummary.getTotal_fee());
                    //检查检验记录
                    if (!TextUtils.isEmpty(jianyan_count) && !TextUtils.isEmpty(jiancha_count)) {
                        // The test and examination counts are strings summed as BigDecimal, so
                        // both must parse as decimal numbers: 3 and 4 show 7, and 1.5 and 2 show
                        // 3.5. If either is empty, the view keeps its current text.
                        vh.tvJianYanJianChaCount.setText(new BigDecimal(jianyan_count).add(new BigDecimal(jiancha_count)).toString());
                    }
                    //住院记录
                    vh.tvHospitalCount.setText(inpatientSummary.getHospital_count());
                }
                break;
            case TYPE_ITEM:
                int drawable = data.getDrawable();
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to its minimum size before it is attached above the text.
                Drawable drawableTop = AppUtil.getContext().getResources().getDrawable(drawable);
                drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
                vh.tvItem.setCompoundDrawables(null, drawableTop, null, null);
                vh.tvItem.setText(data.getText());
                // The position tag lets the click listener, which receives only the view, tell
                // which item was tapped.
                vh.tvItem.setTag(position);
                //设置选项字体颜色
                switch (drawable) {
                    // Only the four listed icons get black text, and any other icon gets gray. The
                    // colour is set on every bind so a recycled view does not keep the previous
                    // row's colour.
                    case R.mipmap.ic_yi_liao_quan_jing_tu_index_zhu_yuan://住院记录
                    case R.mipmap.ic_yi_liao_quan_jing_tu_index_men_zhen://门诊记录
                    case R.mipmap.ic_yi_liao_quan_jing_tu_index_jian_cha://检查
                    case R.mipmap.ic_yi_liao_quan_jing_tu_index_jian_yan://检验
                        vh.tvItem.setTextColor(AppUtil.getColor(R.color.app_black));
                        break;
                    default:
                        vh.tvItem.setTextColor(AppUtil.getColor(R.color.app_gray));
                        break;
                }
                break;
        }
    }

    public void setViewData() {

    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * One holder class serves every view type, and only the fields for its own type are looked up.
     * Header fields are null in item holders, tvItem is null in header holders, and placeholder
     * holders look up nothing.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        //头部
        private TextView tvRealName;//姓名
        private TextView tvIdCardNumber;//身份证号
        private TextView tvGender;//性别
        private TextView tvAge;//年龄
        private TextView tvTotalFee;//总费用
        private TextView tvJianYanJianChaCount;//检验检查次数
        private TextView tvHospitalCount;//住院次数
        private ImageView ivEye;

        //正文
        private TextView tvItem;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            switch (EnumRecycleViewAdapterType.values()[viewType]) {
                case TYPE_HEADER:
                    tvRealName = (TextView) itemView.findViewById(R.id.tvRealName);
                    tvIdCardNumber = (TextView) itemView.findViewById(R.id.tvIdCardNumber);
                    tvGender = (TextView) itemView.findViewById(R.id.tvGender);
                    tvAge = (TextView) itemView.findViewById(R.id.tvAge);
                    tvTotalFee = (TextView) itemView.findViewById(R.id.tvTotalFee);
                    tvJianYanJianChaCount = (TextView) itemView.findViewById(R.id.tvJianYanJianChaCount);
                    tvHospitalCount = (TextView) itemView.findViewById(R.id.tvHospitalCount);
                    ivEye = (ImageView) itemView.findViewById(R.id.ivEye);
                    // Eye icon clicks and item text clicks both go to this holder's onClick and on
                    // to the shared listener, which receives the clicked view itself.
                    ivEye.setOnClickListener(this);
                    break;
                case TYPE_ITEM:
                    tvItem = (TextView) itemView.findViewById(R.id.tvItem);
                    tvItem.setOnClickListener(this);
                    break;
            }
        }

        @Override
        public void onClick(View v) {
            // Reads mOnClickListener at click time, so the listener can be set after holders
            // exist; with none set, clicks are ignored.
            if (mOnClickListener != null) mOnClickListener.onClick(v);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
