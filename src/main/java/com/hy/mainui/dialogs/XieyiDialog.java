/*
 * Shows the agreement and privacy text in a dialog that back presses and outside taps cannot
 * close. The two bracketed titles inside the text become links that open web pages. The agree and
 * disagree listeners are read when initView runs, so they must be set before then.
 */
package com.hy.mainui.dialogs;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.hycalendar.mainui.R;

import com.elvedex.WebActivity;
import com.elvedex.common.base.dialog.BaseDialog;

/**
 * Description：隐私政策和协议
 */
public class XieyiDialog extends BaseDialog {
    public XieyiDialog(@NonNull Context context) {
        super(context);
    }

    public XieyiDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    TextView mTvMsg;

    View.OnClickListener mAgree;

    View.OnClickListener mDisAgree;

    public void setmAgree(View.OnClickListener mAgree) {
        this.mAgree = mAgree;
    }

    public void setmDisAgree(View.OnClickListener mDisAgree) {
        this.mDisAgree = mDisAgree;
    }

    public int getContentViewResId() {
        return R.layout.yinsixieyi_dialog;
    }


    @Override
    protected void initView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Reads the listener fields as they are now; a setter called after this does not reach the
        // buttons.
        findViewById(R.id.agree).setOnClickListener(mAgree);
        findViewById(R.id.disagree).setOnClickListener(mDisAgree);
        Resources resources = getContext().getResources();
        mTvMsg = findViewById(R.id.tv_msg);
        final String str = resources.getString(R.string.xieyi);
        // Each title must occur in the string: if indexOf returns -1, the span start is negative
        // and setSpan rejects it.
        int xieyi1 = str.indexOf("《用户服务协议》");
        int xieyi2 = str.indexOf("《隐私保护政策》");
        SpannableString spannableString = new SpannableString(str);
        // Without LinkMovementMethod the TextView does not deliver taps to ClickableSpan.
        mTvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        // The span covers 8 characters: the opening bracket, the 6-character title and the closing
        // bracket, which is exactly one title.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The page address comes from a string resource, so it can be changed without
                // touching this code.
                WebActivity.showWeb(widget.getContext(), widget.getContext().getResources().getString(R.string.yyxy));
            }
        }, xieyi1, xieyi1 + 8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.showWeb(widget.getContext(), widget.getContext().getResources().getString(R.string.yszc));
            }
        }, xieyi2, xieyi2 + 8, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        mTvMsg.setText(spannableString);

    }
}
