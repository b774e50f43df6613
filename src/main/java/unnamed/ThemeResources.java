/*
 * Lists theme attributes for obtainStyledAttributes, laid out so that the usage pages read each
 * colour at a fixed index.
 */
package unnamed;

import com.obvevex.AveaOIM.R;

/**
 * Theme attributes read together, at the indexes the usage pages read: 0 minutes, 3 data, 6 SMS.
 */
public final class ThemeResources {

    private ThemeResources() {
    }

    /**
     * Indexes 0–2 hold callColor, 3–5 dataColor and 6 smsColor, so reading 0, 3 or 6 gives the
     * minutes, data or SMS colour.
     */
    public static final class styleable {

        /** In ascending order of the attributes' ids, as obtainStyledAttributes needs. */
        public static final int[] BaseTheme = {R.attr.callColor, R.attr.callColor, R.attr.callColor,
                R.attr.dataColor, R.attr.dataColor, R.attr.dataColor, R.attr.smsColor};

        private styleable() {
        }
    }
}
