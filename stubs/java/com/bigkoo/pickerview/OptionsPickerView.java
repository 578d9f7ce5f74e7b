// Stand-in for Android-PickerView (com.bigkoo.pickerview): a small working replacement written from the callers.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Picks one item of a list (shown by its toString) and reports its index as options1.
 */
public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener mListener;
    private final NumberPicker mPicker;

    private OptionsPickerView(Builder builder) {
        super(builder.context, builder.options);
        mListener = builder.listener;
        mPicker = addPicker(0, 0, builder.options.cyclic, null);
    }

    public <T> void setPicker(List<T> items) {
        String[] values = new String[Math.max(1, items.size())];
        values[0] = "";
        for (int i = 0; i < items.size(); i++) {
            values[i] = String.valueOf(items.get(i));
        }
        mPicker.setDisplayedValues(null);
        mPicker.setMaxValue(values.length - 1);
        mPicker.setDisplayedValues(values);
        mPicker.setValue(0);
    }

    @Override
    void returnData() {
        if (mListener != null) {
            mListener.onOptionsSelect(mPicker.getValue(), 0, 0, null);
        }
    }

    public static class Builder {

        private final Context context;
        private final OnOptionsSelectListener listener;
        private final PickerOptions options = new PickerOptions();

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String text) {
            options.titleText = text;
            return this;
        }

        public Builder setSubmitText(String text) {
            options.submitText = text;
            return this;
        }

        public Builder setCancelText(String text) {
            options.cancelText = text;
            return this;
        }

        /** Only the first level exists here. */
        public Builder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
            options.cyclic = cyclic1;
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

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
