/*
 * Shows the soft keyboard for a given view through the activity's input method service.
 */
package com.veldania.priritor.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyboardHelper {
    private final Activity activity;

    public SoftKeyboardHelper(Activity activity) {
        this.activity = activity;
    }

    public void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT sends the call as an implicit request, not one the user asked for
        // explicitly.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
