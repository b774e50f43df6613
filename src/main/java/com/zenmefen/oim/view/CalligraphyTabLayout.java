package com.zenmefen.oim.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.obvevex.AveaOIM.R;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

public final class CalligraphyTabLayout extends TabLayout {

    @Nullable
    public String fontPath;

    public CalligraphyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        fontPath = readFontPath(context, attrs, new int[] {R.attr.fontPath});
    }

    /**
     * Read {@code fontPath} attribute from the {@link AttributeSet}.
     *
     * @param context The context used to resolve the attribute name and string resources
     * @param attrSet The attribute set to get the font name
     * @param attrId The attribute id to get from the set
     * @return The font name, will be {@code null} if not specified or on error.
     */
    @Nullable
    public static String readFontPath(@NonNull Context context, @Nullable AttributeSet attrSet, @NonNull int[] attrId) {
        // Returns null when either the attribute ids or the attribute set are missing.
        if (attrId == null || attrSet == null) {
            return null;
        }

        String name = null;
        try {
            // Only the first id is used; its entry name is the attribute looked up without a
            // namespace.
            name = context.getResources().getResourceEntryName(attrId[0]);
        } catch (Resources.NotFoundException ignored) {
            return null;
        }

        // A resource reference wins over a literal value; -1 marks a missing reference, so any id
        // above 0 is read as a string resource.
        int resourceId = attrSet.getAttributeResourceValue(null, name, -1);
        String fontPath;
        if (resourceId > 0) {
            fontPath = context.getString(resourceId);
        } else {
            fontPath = attrSet.getAttributeValue(null, name);
        }
        return fontPath;
    }

    private void setFont(TabLayout.Tab tab) {
        // The first child is the strip of tab views; the tab's position picks its view, whose
        // TextView children get the font.
        ViewGroup tabGroup = (ViewGroup) ((ViewGroup) getChildAt(0)).getChildAt(tab.getPosition());
        int tabCount = tabGroup.getChildCount();

        for (int j = 0; j < tabCount; j++) {
            View tabChild = tabGroup.getChildAt(j);

            if (tabChild instanceof TextView) {
                CalligraphyUtils.applyFontToTextView(getContext(), (TextView) tabChild, fontPath);
            }
        }
    }

    @Override
    public void addTab(final Tab tab, final boolean updateIndicator) {
        // The font is applied after the superclass has handled the tab, for both overloads.
        super.addTab(tab, updateIndicator);
        setFont(tab);
    }

    @Override
    public void addTab(final Tab tab, final int startScrollX, final boolean updateIndicator) {
        super.addTab(tab, startScrollX, updateIndicator);
        setFont(tab);
    }
}
