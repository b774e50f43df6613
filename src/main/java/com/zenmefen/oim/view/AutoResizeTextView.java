package com.zenmefen.oim.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose text shrinks to fit its width (down to half its size) instead of being cut.
 */
public class AutoResizeTextView extends AppCompatTextView {

    public AutoResizeTextView(Context context) {
        super(context);
        init();
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setMaxLines(1);
        int size = Math.max(2, Math.round(getTextSize()));
        setAutoSizeTextTypeUniformWithPresetSizes(new int[]{size / 2, size * 3 / 4, size}, android.util.TypedValue.COMPLEX_UNIT_PX);
    }
}
