/*
 * Lets a remaining-usage page build its card from the kind, the used and total counts and three
 * labels, and react when the warning is to show, with or without a button label.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * A remaining-usage page that draws its card, and may add a warning when most of it is used.
 */
public interface UsageCardRenderer {

    View createUsageView(UsageType type, int usedData, int totalData, String remainText, String usedText, String totalText);

    void onWarningVisible(LinearLayout parent);

    void onWarningVisible(LinearLayout parent, String buttonText);
}
