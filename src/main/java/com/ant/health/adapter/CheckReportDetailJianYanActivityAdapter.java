/*
 * Feeds a list with lab result rows. Each CheckReport given to setDatas becomes one row showing
 * the item name, the result, a label with an optional unit, the range and a status tag. getView
 * reuses recycled rows through a ViewHolder kept in the row's tag. Clicks on the row's ll
 * container go to the listener from setOnClickListener, and the position is stored as that
 * container's tag so the listener can read it with getTag. setHospital_id only affects rows
 * inflated after it is called.
 */
package com.ant.health.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.CheckReport;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class CheckReportDetailJianYanActivityAdapter extends BaseAdapter{

    /**
     * Null until setDatas is called. getCount then reports zero, but getItem and getView need the
     * list to be set.
     */
    private ArrayList<CheckReport> datas;

    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    private String hospital_id;

    public void setHospital_id(String hospital_id) {
        this.hospital_id = hospital_id;
    }

    public void setDatas(ArrayList<CheckReport> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public CheckReport getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id belongs to a slot in the list rather than to an
        // item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {

            convertView = View.inflate(AppUtil.getContext(), R.layout.item_activity_check_report_detail_jian_yan, null);
            holder = new ViewHolder(convertView);
            // The listener is attached once per inflated row and reads mOnClickListener when the
            // click happens. A listener set later therefore still receives clicks on existing
            // rows, and with none set the click is ignored.
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnClickListener != null){
                        mOnClickListener.onClick(v);
                    }
                }
            });
            // This runs only when a row is inflated. When hospital_id equals "6" the status view
            // stays hidden in that row for its whole life, and later changes to hospital_id do not
            // show it again in recycled rows.
            if("6".equals(hospital_id)){
                holder.tvResultMsg.setVisibility(View.GONE);
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The tag is set again on every bind, because a recycled row may now show another position
        // and the click listener reads this tag.
        holder.ll.setTag(position);

        CheckReport data = datas.get(position);

        holder.tvItemCnName.setText(data.getItem_cn_name());
        holder.tvItemResult.setText(data.getItem_result());

        String item_unit = data.getItem_unit();
        // The unit is appended in parentheses only when present. A unit "mmol/L" gives the label
        // followed by "(mmol/L)", while a null or empty unit gives the label alone.
        holder.tvItemUnit.setText("参考值"+(TextUtils.isEmpty(item_unit) ? "" : "("+item_unit+")"));
        holder.tvItemRange.setText(data.getItem_range());
        String result_msg = data.getResult_msg();
        // Maps the result_msg codes to status labels. high, low and abnormal set the view
        // selected, and normal and unknown clear it. Any other value, including null, gives empty
        // text and an unselected view. Each branch sets both the text and the selected state, so a
        // recycled row keeps nothing from its previous item.
        if("normal".equals(result_msg)){//normal：正常
            holder.tvResultMsg.setText("正常");
            holder.tvResultMsg.setSelected(false);
        }else if("high".equals(result_msg)){//high：偏高
            holder.tvResultMsg.setText("偏高");
            holder.tvResultMsg.setSelected(true);
        }else if("low".equals(result_msg)){//low：偏低
            holder.tvResultMsg.setText("偏低");
            holder.tvResultMsg.setSelected(true);
        }else if("abnormal".equals(result_msg)){//abnormal：异常
            holder.tvResultMsg.setText("异常");
            holder.tvResultMsg.setSelected(true);
        }else if("unknown".equals(result_msg)){//unknown：未知
            holder.tvResultMsg.setText("未知");
            holder.tvResultMsg.setSelected(false);
        }else{
            holder.tvResultMsg.setText("");
            holder.tvResultMsg.setSelected(false);
        }

        return convertView;
    }

    /**
     * Caches the row's views. ButterKnife.bind fills the fields through the matching ViewBinding
     * class.
     */
    class ViewHolder {
        @BindView(R.id.tvItemCnName)
        TextView tvItemCnName;
        @BindView(R.id.tvResultMsg)
        TextView tvResultMsg;
        @BindView(R.id.tvItemResult)
        TextView tvItemResult;
        @BindView(R.id.tvItemUnit)
        TextView tvItemUnit;
        @BindView(R.id.tvItemRange)
        TextView tvItemRange;
        @BindView(R.id.ll)
        LinearLayout ll;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
