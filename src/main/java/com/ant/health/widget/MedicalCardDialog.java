/*
 * Centered dialog listing medical cards through MedicalCardDialogAdapter, at five-sixths of the
 * screen width with a transparent background. A caller supplies the cards with setDatas, gives the
 * adapter a click listener and calls notifyDataSetChanged to redraw. Touching outside or tapping
 * the tv view dismisses it.
 */
package com.ant.health.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.ant.health.R;
import com.ant.health.adapter.MedicalCardDialogAdapter;
import com.ant.health.entity.MedicalCard;
import com.zenvitor.library.util.AppUtil;

import java.util.ArrayList;

public class MedicalCardDialog extends Dialog {


    private MedicalCardDialogAdapter adapter = new MedicalCardDialogAdapter();

    private ArrayList<MedicalCard> datas;
    ListView lv;
    TextView tv;

    public MedicalCardDialog(Activity activity) {
        super(activity, android.R.style.Theme_Dialog);
        View view = View.inflate(activity, R.layout.dialog_medical_card, null);
        setContentView(view);
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Five-sixths of the screen width, in integer maths: a 1080 px screen gives 900 px.
        lp.width = AppUtil.widthPixels() * 5 / 6;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_custom_translate_animations);
        this.setCanceledOnTouchOutside(true);
        this.lv = (ListView) view.findViewById(R.id.lv);
        this.lv.setAdapter(adapter);
        this.tv = (TextView) view.findViewById(R.id.tv);
        this.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedicalCardDialog.this.dismiss();
            }
        });
    }

    public void setDatas(ArrayList<MedicalCard> datas) {
        adapter.setDatas(datas);
    }

    /**
     * The listener is set on the adapter, not the dialog, so tapping a card leaves the dialog open
     * unless the listener dismisses it.
     */
    public void setOnClickListener(View.OnClickListener mOnClickListener) {
        adapter.setOnClickListener(mOnClickListener);
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }
}
