/*
 * Fills a grid with one cell per indicator, taking icon, name and name colour from the indicator
 * entry and the value text from the sign data set through setSignData. The indicator list and
 * context are fixed at construction. The sign data can be swapped later and is read each time a
 * cell is bound, so new values appear only after the grid redraws. value maps an indicator's name
 * string id to a formatted reading from the matching part of the sign data.
 */
package com.ant.health.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.entity.HealthIndication;
import com.ant.health.entity.IndicationSignData;

import java.util.List;

/**
 * Grid of health indicators, each with its icon, name and latest record from the sign data. Each
 * cell carries its indicator's name string id as view id, which the screen's item click reads.
 */
public class HealthIndicationAdapter extends BaseAdapter {
    /**
     * Used both to inflate cells and to resolve colour resources.
     */
    private Context context;
    private List<HealthIndication> datas;
    /**
     * Latest readings; null until set, in which case every cell shows the no-record text.
     */
    private IndicationSignData signData;

    public HealthIndicationAdapter(Context context, List<HealthIndication> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Null, or a null indicator in it, shows "暂无记录" for that cell.
     */
    public void setSignData(IndicationSignData signData) {
        this.signData = signData;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public HealthIndication getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No holder is kept, so each bind looks up the child views again and a recycled cell is
        // simply rebound.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_health_indication, null);
        }
        HealthIndication data = datas.get(position);
        // The cell's id is overwritten on every bind, so a recycled cell reports the indicator it
        // now shows.
        convertView.setId(data.getText());
        ((ImageView) convertView.findViewById(R.id.iv)).setImageResource(data.getDrawable());
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        tvName.setText(data.getText());
        // The entry holds a colour resource id, which is turned into a colour value through the
        // context's resources.
        tvName.setTextColor(context.getResources().getColor(data.getColor()));
        ((TextView) convertView.findViewById(R.id.tvValue)).setText(value(data.getText()));
        return convertView;
    }

    /**
     * Latest value of the indicator named by the string id, e.g. "120/80 mmHg".
     */
    private String value(int text) {
        // The no-record text is returned when sign data is absent, when the matching reading is
        // null, or when the string id matches none of the four cases. Each break keeps a case from
        // running into the next.
        if (signData != null) {
            switch (text) {
                case R.string.indication_blood_pressure:
                    if (signData.getBp() != null) {
                        // Systolic then diastolic, e.g. readings 135 and 85 give '135/85 mmHg'.
                        return signData.getBp().getSbp() + "/" + signData.getBp().getDbp() + " mmHg";
                    }
                    break;
                case R.string.indication_blood_glucose:
                    if (signData.getGlu() != null) {
                        // A glucose reading of 5.6 gives '5.6 mmol/L'.
                        return signData.getGlu().getGlu() + " mmol/L";
                    }
                    break;
                case R.string.indication_temperature:
                    if (signData.getTemperature() != null) {
                        return signData.getTemperature().getTemperature() + " ℃";
                    }
                    break;
                case R.string.indication_indication_weight:
                    if (signData.getHnw() != null) {
                        return signData.getHnw().getWeight() + " kg";
                    }
                    break;
            }
        }
        return "暂无记录";
    }
}
