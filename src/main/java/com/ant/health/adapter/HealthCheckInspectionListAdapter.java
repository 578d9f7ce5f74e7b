/*
 * Backs a list of health reports, one row per report showing its name, time, a flag marker and a
 * selection image. Callers set the list with setDatas and the mode with setBrowse, then refresh
 * the list. getView reuses rows through a ViewHolder kept in the row's tag. In selection mode,
 * tapping a row's image flips that report's select state and redraws the list, so selection lives
 * in the HealthReport objects, not in the adapter.
 */
package com.ant.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ant.health.R;
import com.ant.health.entity.HealthReport;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class HealthCheckInspectionListAdapter extends BaseAdapter {
    /**
     * Held by reference, so changes made by the caller show after a refresh; null counts as an
     * empty list in getCount.
     */
    private ArrayList<HealthReport> data;
    /**
     * When true, the selection image is hidden with GONE, so it takes no space and cannot be
     * tapped.
     */
    private boolean isBrowse;

    public void setBrowse(boolean browse) {
        isBrowse = browse;
    }

    public void setDatas(ArrayList<HealthReport> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View v, ViewGroup viewGroup) {
        ViewHolder mVH = null;
        if (v == null) {
            v = View.inflate(AppUtil.getContext(), R.layout.item_health_hospital_services_health_check_inspection_list, null);
            mVH = new ViewHolder(v);
            // The listener is set once per inflated row, so it finds its report through the
            // image's tag, which getView rewrites on each reuse; a row recycled from position 3 to
            // 7 carries tag 7 before it can be tapped.
            mVH.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag holds the Integer position stored by setTag(i), turned back into an
                    // int through its string form.
                    HealthReport healthReport = data.get(Integer.parseInt(String.valueOf(view.getTag())));
                    healthReport.setSelect(!healthReport.isSelect());
                    // Redraws every row so the image's selected state shows the flipped value.
                    notifyDataSetChanged();
                }
            });
            // The holder is stored on the row so the else branch can recover it when the list
            // hands this row back for reuse.
            v.setTag(mVH);
        } else {
            mVH = (ViewHolder) v.getTag();
        }

        HealthReport healthReport = data.get(i);
        if (isBrowse) {
            mVH.iv.setVisibility(View.GONE);
        } else {
            mVH.iv.setVisibility(View.VISIBLE);
            mVH.iv.setSelected(healthReport.isSelect());
            mVH.iv.setTag(i);
        }
        mVH.tvReportName.setText(healthReport.getReport_name());
        mVH.tvLisTime.setText(healthReport.getLis_time());
        // Only the exact string "1" shows the flag, and any other value, including null, hides it.
        // INVISIBLE keeps the marker's space, so the row layout does not shift.
        if ("1".equals(healthReport.getFlag())) {
            mVH.flFlag.setVisibility(View.VISIBLE);
        } else {
            mVH.flFlag.setVisibility(View.INVISIBLE);
        }

        return v;
    }

    class ViewHolder {
        @BindView(R.id.iv)
        ImageView iv;
        @BindView(R.id.tvReportName)
        TextView tvReportName;
        @BindView(R.id.tvLisTime)
        TextView tvLisTime;
        @BindView(R.id.flFlag)
        FrameLayout flFlag;

        ViewHolder(View v) {
            // ButterKnife.bind fills the annotated fields from v; the returned Unbinder is not
            // kept, so the fields stay set for the life of the holder.
            ButterKnife.bind(this, v);
        }
    }
}
