/*
 * Abstract list adapter for booking orders: subclasses turn each item into four texts, and getView
 * fills a recycled row with them, prefixing patient and time with fixed labels. Callers pass the
 * list and one click listener; each inflated row gets a small forwarder that hands taps on ll to
 * that listener. setDatas only swaps the list reference, so callers refresh the list view
 * themselves afterwards.
 */
package com.ant.health.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ant.health.R;

import java.util.ArrayList;

/**
 * Booking orders in the chosen period, as each hospital's order describes them. A tap goes on to
 * the listener with ll, whose tag is the row position.
 */
public abstract class BookOrderListAdapter<T> extends BaseAdapter {
    private ArrayList<T> datas;
    private View.OnClickListener mOnClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public void setDatas(ArrayList<T> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached to a list view before
        // setDatas runs.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public T getItem(int position) {
        // Indexes the list directly, so it expects setDatas to have supplied one and position to
        // be within getCount.
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it names a slot and not a particular order once the list
        // changes.
        return position;
    }

    /** The department and the doctor. */
    protected abstract CharSequence department(T data);

    protected abstract CharSequence patient(T data);

    protected abstract CharSequence time(T data);

    protected abstract CharSequence status(T data);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A row is inflated only when none is offered for reuse; its holder is stored as the row's
        // tag so recycled rows skip the findViewById calls.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_activity_book_order_index, null);
            vh = new ViewHolder();
            vh.ll = convertView.findViewById(R.id.ll);
            vh.tvDepartment = (TextView) convertView.findViewById(R.id.tvDepartment);
            vh.tvPatient = (TextView) convertView.findViewById(R.id.tvPatient);
            vh.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            vh.tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
            vh.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after the rows were built still
                    // receives taps.
                    if (mOnClickListener != null) {
                        mOnClickListener.onClick(v);
                    }
                }
            });
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Rows are recycled, so the position tag is set on every bind.
        vh.ll.setTag(position);
        T data = datas.get(position);
        vh.tvDepartment.setText(department(data));
        // StringBuilder.append takes the subclass's CharSequence as is; a null from patient()
        // would show as the text null after the label.
        vh.tvPatient.setText(new StringBuilder("就诊人：").append(patient(data)));
        vh.tvTime.setText(new StringBuilder("就诊时间：").append(time(data)));
        vh.tvStatus.setText(status(data));
        return convertView;
    }

    class ViewHolder {
        View ll;
        TextView tvDepartment;
        TextView tvPatient;
        TextView tvTime;
        TextView tvStatus;
    }
}
