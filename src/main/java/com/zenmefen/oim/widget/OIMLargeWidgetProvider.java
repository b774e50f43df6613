/*
 * Keeps the large widget up to date: each widget id is redrawn through setLargeRemoteView
 * inherited from OIMWidgetProvider, and the active flag is recorded when the first widget is added
 * and the last one removed.
 */
package com.zenmefen.oim.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;

/**
 * The large home-screen widget: the minutes, data and SMS rows and the balance or bill row in a
 * list ({@link LargePrepaidWidgetService}, {@link LargePostpaidWidgetService}), with a refresh button.
 */
public class OIMLargeWidgetProvider extends OIMWidgetProvider {

    public OIMLargeWidgetProvider() {
        // Tells the base provider which provider class it is working for.
        cls = OIMLargeWidgetProvider.class;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The context is kept in the base provider's field before the views are built.
        this.context = context;
        for (int appWidgetId : appWidgetIds) {
            // Each widget gets its own update, and the whole id array is passed along with it.
            setLargeRemoteView(context, appWidgetManager, appWidgetId, appWidgetIds);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Called when the first large widget is added; onDisabled runs when the last one is
        // removed.
        setWidgetActive(context, true, OIMLargeWidgetProvider.class);
    }

    @Override
    public void onDisabled(Context context) {
        setWidgetActive(context, false, OIMLargeWidgetProvider.class);
    }
}
