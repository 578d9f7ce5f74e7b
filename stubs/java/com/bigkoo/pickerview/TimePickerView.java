// Stand-in for Android-PickerView (com.bigkoo.pickerview): a small working replacement written from the callers.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Picks a date and time: one picker for each field that setType turns on (year, month, day,
 * hour, minute, second). Fields without a picker keep the value of setDate. The result stays
 * within the range of setRangDate.
 */
public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener mListener;
    private final Calendar mStart;
    private final Calendar mEnd;
    private final NumberPicker[] mPickers = new NumberPicker[6];
    private Calendar mDate;

    private TimePickerView(Builder builder) {
        super(builder.context, builder.options);
        mListener = builder.listener;
        mStart = builder.start;
        mEnd = builder.end;
        int[] min = {mStart == null ? 1900 : mStart.get(Calendar.YEAR), 1, 1, 0, 0, 0};
        int[] max = {mEnd == null ? 2100 : mEnd.get(Calendar.YEAR), 12, 31, 23, 59, 59};
        NumberPicker.OnValueChangeListener days = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (mPickers[2] != null) {
                    mPickers[2].setMaxValue(read().getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            }
        };
        for (int i = 0; i < 6; i++) {
            if (builder.type[i]) {
                mPickers[i] = addPicker(min[i], max[i], builder.options.cyclic, builder.labels == null ? null : builder.labels[i]);
                mPickers[i].setOnValueChangedListener(days);
            }
        }
        setDate(builder.date != null ? builder.date : Calendar.getInstance());
    }

    /** Shows date on the pickers, moved into the range. */
    public void setDate(Calendar date) {
        mDate = clamp((Calendar) date.clone());
        for (int i = 0; i < 6; i++) {
            if (mPickers[i] != null) {
                if (i == 2) {
                    mPickers[i].setMaxValue(mDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
                mPickers[i].setValue(mDate.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
    }

    private Calendar clamp(Calendar c) {
        if (mStart != null && c.before(mStart)) {
            c.setTimeInMillis(mStart.getTimeInMillis());
        }
        if (mEnd != null && c.after(mEnd)) {
            c.setTimeInMillis(mEnd.getTimeInMillis());
        }
        return c;
    }

    /** The date the pickers show; the day is cut to the month's length. */
    private Calendar read() {
        Calendar c = (Calendar) mDate.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (mPickers[i] != null && i != 2) {
                c.set(FIELDS[i], mPickers[i].getValue() - (i == 1 ? 1 : 0));
            }
        }
        int day = mPickers[2] != null ? mPickers[2].getValue() : mDate.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    @Override
    void returnData() {
        if (mListener != null) {
            mListener.onTimeSelect(clamp(read()).getTime(), null);
        }
    }

    public static class Builder {

        private final Context context;
        private final OnTimeSelectListener listener;
        private final PickerOptions options = new PickerOptions();
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels;
        private Calendar start;
        private Calendar end;
        private Calendar date;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hour, minute, second get a picker. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            start = startDate;
            end = endDate;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder isCyclic(boolean cyclic) {
            options.cyclic = cyclic;
            return this;
        }

        public Builder setTitleText(String text) {
            options.titleText = text;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            options.outSideCancelable = cancelable;
            return this;
        }

        public Builder setTitleBgColor(int color) {
            options.titleBgColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            options.submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            options.cancelColor = color;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
