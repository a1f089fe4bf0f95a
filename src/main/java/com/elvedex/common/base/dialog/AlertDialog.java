/*
 * Builds a title-and-message dialog through a fluent Builder that writes straight into a private
 * dialog instance. The views are filled from those fields only when BaseDialog.onCreate runs at
 * the first show, so text and button settings made after show are not reflected. Each button
 * dismisses the dialog first and then calls its listener, passing the title as a tag.
 */
package com.elvedex.common.base.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.norbelix.module.customizedUI.R;

/**
 * 标题、内容和一到两个按钮的提示框，点击按钮后关闭，通过Builder创建
 */
public class AlertDialog extends BaseDialog {

    /**
     * Both listener types have the same shape; they differ only in which button they are attached
     * to.
     */
    public interface PositiveClickListener {
        void onClick(String tag, AlertDialog dialog);
    }

    public interface NegativeClickListener {
        void onClick(String tag, AlertDialog dialog);
    }

    private String title;
    private String message;
    private String positive;
    private String negative;
    private boolean singleButton;
    private PositiveClickListener positiveClick;
    private NegativeClickListener negativeClick;

    /**
     * Private, so instances come only from Builder.
     */
    private AlertDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.alert_dialog;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        TextView positiveView = findViewById(R.id.btn_positive);
        TextView negativeView = findViewById(R.id.btn_negative);
        positiveView.setText(positive);
        negativeView.setText(negative);
        // Hiding uses GONE, so the negative button takes up no space.
        negativeView.setVisibility(singleButton ? View.GONE : View.VISIBLE);
        // tag为对话框的标题，用来区分是哪个对话框的点击
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Without a listener, the button only closes the dialog.
                if (positiveClick != null) {
                    positiveClick.onClick(title, AlertDialog.this);
                }
            }
        });
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (negativeClick != null) {
                    negativeClick.onClick(title, AlertDialog.this);
                }
            }
        });
    }

    /**
     * Creates the dialog when constructed; every setter returns the Builder for chaining and must
     * be called before show.
     */
    public static class Builder {
        private final AlertDialog dialog;

        public Builder(Context context) {
            dialog = new AlertDialog(context);
        }

        public Builder title(String title) {
            dialog.title = title;
            return this;
        }

        public Builder message(String message) {
            dialog.message = message;
            return this;
        }

        public Builder positive(String positive) {
            dialog.positive = positive;
            return this;
        }

        public Builder positiveClick(PositiveClickListener listener) {
            dialog.positiveClick = listener;
            return this;
        }

        public Builder negative(String negative) {
            dialog.negative = negative;
            return this;
        }

        public Builder negativeClick(NegativeClickListener listener) {
            dialog.negativeClick = listener;
            return this;
        }

        /**
         * 只显示确认按钮
         */
        public Builder singleButton() {
            dialog.singleButton = true;
            return this;
        }

        /**
         * 能否通过返回键和点击外部关闭
         */
        public Builder setCancelOut(boolean cancel) {
            // Applied to the dialog immediately, unlike the text fields, which wait for show.
            dialog.setCancelable(cancel);
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        /**
         * Returns the dialog so that callers can dismiss it later.
         */
        public AlertDialog show() {
            dialog.show();
            return dialog;
        }
    }
}
