/*
 * Keeps the small widget up to date: each widget id is redrawn through setSmallRemoteView from
 * OIMWidgetProvider, and the active flag is recorded when the first widget is added and the last
 * one removed.
 */
package com.zenmefen.oim.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;

/**
 * The small home-screen widget: one page at a time (each package, then the balance or the bill),
 * with previous/next arrows and a refresh button.
 */
public class OIMSmallWidgetProvider extends OIMWidgetProvider {

    public OIMSmallWidgetProvider() {
        // Tells the base provider which provider class it is working for.
        cls = OIMSmallWidgetProvider.class;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The context is kept in the base provider's field before each widget is built.
        this.context = context;
        for (int appWidgetId : appWidgetIds) {
            setSmallRemoteView(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        // Called when the first small widget is added; onDisabled runs when the last one is
        // removed.
        setWidgetActive(context, true, OIMSmallWidgetProvider.class);
    }

    @Override
    public void onDisabled(Context context) {
        setWidgetActive(context, false, OIMSmallWidgetProvider.class);
    }
}
