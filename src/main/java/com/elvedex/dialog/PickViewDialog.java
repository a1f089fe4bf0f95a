/*
 * Date picker dialog: the picker and the button handlers are bound in initView at the first show,
 * and confirm passes the picked date to the listener.
 */
package com.elvedex.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.DatePicker;

import com.elvedex.common.base.dialog.BaseDialog;

import java.util.Calendar;

import cn.norbelix.module.customizedUI.R;

/**
 * 日期选择对话框，确定时回调OnTimeSelectListener
 */
public class PickViewDialog extends BaseDialog {
    private final OnTimeSelectListener mListener;
    private DatePicker mDatePicker;

    public PickViewDialog(Activity activity, OnTimeSelectListener listener) {
        super(activity);
        mListener = listener;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.pick_view_dialog;
    }

    @Override
    protected void initView() {
        mDatePicker = findViewById(R.id.date_picker);
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Confirm does not dismiss; the listener receives the dialog so that it can close it.
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar date = Calendar.getInstance();
                // Months are zero-based in both DatePicker and Calendar, so they pass straight
                // through; hour, minute and second keep the current time.
                date.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                mListener.onTimeSelect(date, PickViewDialog.this, false);
            }
        });
    }

    /**
     * 显示指定日期，需在show之后调用
     */
    public void initCalendar(Calendar calendar) {
        // mDatePicker is assigned only in initView, so calling this any earlier throws
        // NullPointerException.
        mDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }
}
