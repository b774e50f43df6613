/*
 * Each order keeps a string resource id: getResId serves views that take an id, and getText gives
 * the resolved text.
 */
package unnamed;

import androidx.annotation.StringRes;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.AveaOIMApplication;

/**
 * The orders a list of services or packages can be sorted in.
 */
public enum SortType {
    RECOMMENDED(R.string.sort_type_recommended),
    NAME(R.string.sort_type_name),
    PRICE_ASCENDING(R.string.sort_type_price_ascending),
    PRICE_DESCENDING(R.string.sort_type_price_descending);

    @StringRes
    private final int resId;

    SortType(@StringRes int resId) {
        this.resId = resId;
    }

    public @StringRes int getResId() {
        return resId;
    }

    /**
     * Resolved through the application instance on every call, so the text follows the app's
     * current resources.
     */
    public String getText() {
        return AveaOIMApplication.getInstance().getString(resId);
    }
}
