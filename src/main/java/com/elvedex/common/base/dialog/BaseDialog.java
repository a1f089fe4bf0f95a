/*
 * Template for dialogs: subclasses supply a layout id and an initView that binds it.
 */
package com.elvedex.common.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * 第一次show时加载getContentViewResId的布局，然后调用initView
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public abstract int getContentViewResId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog.onCreate runs once per instance, so the layout and initView are applied once, and
        // fields that subclasses set in initView stay null until the first show.
        setContentView(getContentViewResId());
        initView();
    }
}
