/*
 * Stand-in for the hss01248 DialogUtil library (com.hss01248.dialog), which no registry here
 * serves: only what this app calls. Told which of a dialog's two buttons was pressed.
 */
package com.hss01248.dialog.interfaces;

public interface MyDialogListener {

    void onFirst();

    void onSecond();
}
