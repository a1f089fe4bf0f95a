/*
 * Shows a modal alert asking the user to dial the given phone number themselves, with one button
 * that only dismisses it.
 */
package com.elvedex.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class TelephoneReminder {

    public static void showTelephone(Activity activity, final String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("温馨提示");
        // The number is joined into the text in parentheses; a null phone shows as the word null.
        builder.setMessage("由于无法调用您手机的拨打电话，请您查看一下您是否为软件设置权限，请您自行拨打货主的电话(" + phone + ")");
        builder.setPositiveButton("朕知道了", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }


}
