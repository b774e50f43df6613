/*
 * Builds one pager page in code from a single usage item: a vertical, centred layout holding a
 * title, a horizontal progress bar and a used/total line. Nothing is cached, so each call returns
 * a new view tree tied to the activity given at construction.
 */
package unnamed;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builds one page of the usage pager: the usage's name, a bar of used against total and the figures.
 */
public class UsagePageBuilder {

    private final Activity activity;

    public UsagePageBuilder(Activity activity) {
        this.activity = activity;
    }

    public View build(UsageResponse.UsageItem item) {
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        // Converts 16 dp into pixels for this screen's density, e.g. 32 px at density 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, activity.getResources().getDisplayMetrics());
        page.setPadding(padding, padding, padding, padding);

        TextView name = new TextView(activity);
        name.setGravity(Gravity.CENTER);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Falls back to the direction when the item has no name; if both are null the title stays
        // empty.
        name.setText(item.name != null ? item.name : item.direction);
        page.addView(name);

        ProgressBar bar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
        // A scale of 1000 gives the bar steps of a tenth of a percent.
        bar.setMax(1000);
        // Used is capped at total, so an overrun shows a full bar, and a zero total gives an empty
        // bar instead of dividing by zero. For example, 250 used of 1000 gives 250, and 1200 used
        // of 1000 gives 1000.
        bar.setProgress(item.total > 0 ? (int) Math.round(Math.min(item.used, item.total) / item.total * 1000) : 0);
        page.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // A missing unit adds nothing; "dk" becomes " DK" after both figures.
        String unit = item.unit == null ? "" : " " + item.unit.toUpperCase();
        TextView figures = new TextView(activity);
        figures.setGravity(Gravity.CENTER);
        figures.setText(NumberFormatUtil.formatDefault(item.used) + unit + " / " + NumberFormatUtil.formatDefault(item.total) + unit);
        page.addView(figures);
        return page;
    }
}
