/*
 * Lets a usage page supply its row view from the kind, a percentage, a quota and three titles, and
 * append the support text and the buy-package action to a given layout.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

/**
 * A usage page that draws its usage as a row: the bar with its three amounts, the community
 * support text and the buy-package action.
 */
public interface UsageRowBuilder {

    View createUsageRow(UsageType type, int usagePercent, int quota, String title1, String title2, String title3);

    void addSupportText(LinearLayout view, String message);

    void addBuyPackageAction(LinearLayout view);
}
