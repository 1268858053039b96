/*
 * Stand-in for the hss01248 DialogUtil library (com.hss01248.dialog), which no registry here
 * serves: only what this app calls. An alert with a title, a message and two buttons, the first on
 * the left; each button closes it and tells the listener.
 */
package com.hss01248.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.hss01248.dialog.interfaces.MyDialogListener;

public class StyledDialog {

    private final CharSequence title;
    private final CharSequence msg;
    private final MyDialogListener listener;
    private Activity activity;
    private CharSequence firstText;
    private CharSequence secondText;

    private StyledDialog(CharSequence title, CharSequence msg, MyDialogListener listener) {
        this.title = title;
        this.msg = msg;
        this.listener = listener;
    }

    public static StyledDialog buildIosAlert(CharSequence title, CharSequence msg, MyDialogListener listener) {
        return new StyledDialog(title, msg, listener);
    }

    public StyledDialog setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public StyledDialog setBtnText(CharSequence firstText, CharSequence secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
        return this;
    }

    public Dialog show() {
        // Shows a plain system AlertDialog, unlike the library, which draws its own iOS-style
        // alert.
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(firstText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onFirst();
                    }
                })
                .setPositiveButton(secondText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onSecond();
                    }
                })
                .show();
    }
}
