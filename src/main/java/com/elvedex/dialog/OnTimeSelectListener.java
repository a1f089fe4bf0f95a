package com.elvedex.dialog;

import android.app.Dialog;

import java.util.Calendar;

/**
 * The dialog is not dismissed before this call, so the listener decides whether to close it.
 */
public interface OnTimeSelectListener {
    /**
     * @param date   选中的日期
     * @param dialog 选择日期的对话框
     * @param rest   保留参数，PickViewDialog总为false
     */
    void onTimeSelect(Calendar date, Dialog dialog, boolean rest);
}
