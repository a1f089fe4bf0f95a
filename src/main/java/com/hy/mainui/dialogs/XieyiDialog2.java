/*
 * Shows a second, non-cancelable prompt with the same layout and link handling as XieyiDialog. It
 * replaces the layout's title and button labels in code and takes its body text from the xieyi2
 * string. As in XieyiDialog, the agree and disagree listeners must be set before initView runs,
 * because that is when they are attached.
 */
package com.hy.mainui.dialogs;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.hycalendar.mainui.R;

import com.elvedex.WebActivity;
import com.elvedex.common.base.dialog.BaseDialog;

/**
 * Description：同意协议的二次确认
 */
public class XieyiDialog2 extends BaseDialog {

    TextView mTvMsg;

    View.OnClickListener mAgree;

    View.OnClickListener mDisAgree;

    public void setmAgree(View.OnClickListener mAgree) {
        this.mAgree = mAgree;
    }

    public void setmDisAgree(View.OnClickListener mDisAgree) {
        this.mDisAgree = mDisAgree;
    }

    public XieyiDialog2(@NonNull Context context) {
        super(context);
    }

    public XieyiDialog2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public int getContentViewResId() {
        return R.layout.yinsixieyi_dialog;
    }


    @Override
    protected void initView() {
        // Back presses and outside taps are both blocked, so the only way to close the prompt is
        // one of the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        ((TextView)findViewById(R.id.tv_title)).setText("是否继续使用?");
        ((Button)findViewById(R.id.disagree)).setText("退出APP");
        ((Button)findViewById(R.id.agree)).setText("同意并使用");
        // The button labels set just above only change the text; the click handling still comes
        // from the listener fields as they are at this moment.
        findViewById(R.id.agree).setOnClickListener(mAgree);
        findViewById(R.id.disagree).setOnClickListener(mDisAgree);
        Resources resources = getContext().getResources();
        mTvMsg = findViewById(R.id.tv_msg);
        // The xieyi2 text must contain both bracketed titles, or indexOf gives -1 and the span
        // setup below fails.
        final String str = resources.getString(R.string.xieyi2);
        int xieyi1 = str.indexOf("《用户服务协议》");
        int xieyi2 = str.indexOf("《隐私保护政策》");
        SpannableString spannableString = new SpannableString(str);
        // Required for the ClickableSpan links below to respond to taps.
        mTvMsg.setMovementMethod(LinkMovementMethod.getInstance());
        // The end is the start plus 8: the 6-character title plus its two brackets.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the page whose address is held in the yyxy string resource.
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
