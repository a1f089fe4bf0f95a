/*
 * Shows toasts from any thread by posting to the main looper and reusing one Toast held weakly,
 * shared by both overloads, so repeated calls update one toast instead of making a new one each
 * time. The cached reference is read and written only inside posted runnables, so only on the main
 * thread.
 */
package com.elvedex.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastCompat {
    /**
     * Weak so the cached Toast and its Context can be collected; once cleared, the next call makes
     * a new toast.
     */
    private static WeakReference<Toast> weakReference;
    public static void show(final Context context, final CharSequence text, final int duration) {
        // With a null context nothing is posted or shown.
        if (context == null) {
            return;
        }
        // Posting to the main looper lets callers on any thread use this, as the toast is made
        // there; the text and duration are set again because the toast may be reused.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast toast;
                if (weakReference != null && weakReference.get() != null) {
                    toast = weakReference.get();
                } else {
                    toast = Toast.makeText(context, text, duration);
                    // The cached toast keeps the context of the call that created it; later calls
                    // with other contexts reuse it.
                    weakReference = new WeakReference<Toast>(toast);
                }
                toast.setText(text);
                toast.setDuration(duration);
                toast.show();
            }
        });
    }

    /**
     * Same flow as the text overload, but setText(int) loads the string resource for the given id.
     */
    public static void show(final Context context, final int stringId, final int duration) {
        if (context == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast toast;
                if (weakReference != null && weakReference.get() != null) {
                    toast = weakReference.get();
                } else {
                    toast = Toast.makeText(context, stringId, duration);
                    weakReference = new WeakReference<Toast>(toast);
                }
                toast.setText(stringId);
                toast.setDuration(duration);
                toast.show();
            }
        });
    }

}
