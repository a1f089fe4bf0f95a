/*
 * Drives the splash screen through its first-launch terms dialog with Robolectric. The tests check
 * the shown solar day and lunar date, that agreeing stores the "yonghuxieyi" flag and opens the
 * home screen after a two-second delay, and that declining asks once more before finishing. Once
 * the flag is stored, a new splash shows no dialog and still finishes after the delay. The last
 * test follows both links in the terms text to the web page screen. The helpers click or read
 * dialog views by id.
 */
package com.brivetec.hycalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.elvedex.WebActivity;
import com.elvedex.common.SaveData;
import com.elvedex.lunar.LunarDate;
import com.hy.mainui.activitys.HomeActivity;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.hycalendar.mainui.R;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Clicks a dialog view, then runs everything queued on the main looper, so dismissals and
     * started activities are visible when the method returns.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void firstLaunchShowsDateAndTermsAndAgreeingOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Calendar today = Calendar.getInstance();
        // The day of month is compared without a leading zero, as String.valueOf of an int gives,
        // such as "5".
        assertEquals(String.valueOf(today.get(Calendar.DAY_OF_MONTH)), ((TextView) splash.findViewById(com.brivetec.hycalendar.R.id.tv_date)).getText().toString());
        assertEquals(LunarDate.calculateNormalLunarDate(today), ((TextView) splash.findViewById(com.brivetec.hycalendar.R.id.tv_luner)).getText().toString());
        // The terms dialog is shown during setup, so it is the latest dialog.
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        assertEquals("同意", text(terms, R.id.agree));

        click(terms, R.id.agree);
        assertTrue(SaveData.getBoolean("yonghuxieyi", false));
        // Right after agreeing nothing has started yet; the home screen only follows once the
        // looper's clock moves on by two seconds.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // An unchanged count of shown dialogs for a second splash proves the stored agreement
        // skips the terms dialog.
        int dialogs = ShadowDialog.getShownDialogs().size();
        SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(next.isFinishing());
    }

    @Test
    public void disagreeingAsksAgainThenQuitsOrGoesOn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Declining the terms opens a second dialog asking whether to continue. Declining that too
        // finishes the splash without storing the agreement flag.
        click(ShadowDialog.getLatestDialog(), R.id.disagree);
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals("是否继续使用?", text(again, R.id.tv_title));
        click(again, R.id.disagree);
        assertTrue(splash.isFinishing());
        assertFalse(SaveData.getBoolean("yonghuxieyi", false));

        // The flag is still unset here, so a new splash shows the terms again; declining and then
        // agreeing in the follow-up dialog counts as agreement.
        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(ShadowDialog.getLatestDialog(), R.id.disagree);
        click(ShadowDialog.getLatestDialog(), R.id.agree);
        assertTrue(SaveData.getBoolean("yonghuxieyi", false));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(HomeActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void termsLinksOpenTheirPages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg);
        Spanned text = (Spanned) message.getText();
        // The message is a Spanned holding two clickable spans, the user agreement first. Each
        // span starts the web screen with its page in the "url" extra.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals("《用户服务协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(message);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://www.calendar-service.example/wnl/yyxy.html", page.getStringExtra("url"));
        links[1].onClick(message);
        assertEquals("http://www.calendar-service.example/wnl/yszc.html", shadowOf(splash).getNextStartedActivity().getStringExtra("url"));

        // Starting WebActivity with the captured intent checks that the screen loads the URL from
        // its extra into the WebView, the first child of the content view.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, page).setup().get();
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://www.calendar-service.example/wnl/yyxy.html", shadowOf(view).getLastLoadedUrl());
    }
}
