package com.veldania.priritor.live.views;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Builds a TextView step by step.
 */
public class TextViewBuilder {
    private final TextView textView;

    public TextViewBuilder(Context context) {
        textView = new TextView(context);
    }

    /** Text colour as hex digits without '#', e.g. "ffffff". */
    public TextViewBuilder textColor(String color) {
        // Color.parseColor throws IllegalArgumentException on a bad value; eight digits, e.g.
        // "80ffffff", put alpha first.
        textView.setTextColor(Color.parseColor("#" + color));
        return this;
    }

    /** Text size in pixels. */
    public TextViewBuilder textSize(int size) {
        // COMPLEX_UNIT_PX, so the size is not scaled by density or font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    public TextView build() {
        return textView;
    }
}
