/*
 * Title bar that inflates its layout into this FrameLayout and keeps references to its three text
 * views. Callers can set the left icon with its click handler and the title text with its click
 * handler, and they get the right menu view directly to configure it.
 */
package com.elvedex.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.norbelix.module.customizedUI.R;

/**
 * 标题栏：左侧菜单、可点击的标题、右侧文字菜单
 */
public class TitleView extends FrameLayout {
    private TextView mLeftMenu;
    private TextView mTitle;
    private TextView mRightMenu;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.title_view, this, true);
        mLeftMenu = findViewById(R.id.tv_title_left);
        mTitle = findViewById(R.id.tv_title_center);
        mRightMenu = findViewById(R.id.tv_title_right);
    }

    public void setLeftMenu(int iconResId, OnClickListener listener) {
        // The icon is drawn to the left of the text, and 0 clears it. Setting the menu also makes
        // it visible, so until then its visibility comes from the layout.
        mLeftMenu.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        mLeftMenu.setOnClickListener(listener);
        mLeftMenu.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setTitleListener(OnClickListener listener) {
        mTitle.setOnClickListener(listener);
    }

    /**
     * Returns the view itself, so callers set its text, visibility and clicks.
     */
    public TextView getRightenu() {
        return mRightMenu;
    }
}
