package com.veldania.priritor.view;

import android.widget.ListView;

public final class ListScrollHelper {
    /** True when the list shows its first row from its top (or is empty). */
    public static boolean isAtTop(ListView list) {
        // Comparing with the top padding catches a first row that is partly scrolled off.
        return list.getChildCount() == 0
                || (list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop());
    }
}
