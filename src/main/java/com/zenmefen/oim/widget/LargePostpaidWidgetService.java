/*
 * Gives the large widget's list on a postpaid line the shared Rows factory with prepaid set to
 * false, so the rows come from PostpaidWidget and the last row's dashboard button is wired to buy.
 */
package com.zenmefen.oim.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

/**
 * The large widget's rows for a postpaid line: minutes, data, SMS and the current bill (whose
 * info button shows the bill's note).
 */
public class LargePostpaidWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new LargePrepaidWidgetService.Rows(getApplicationContext(), false);
    }
}
