/*
 * Supplies the large widget's list with its rows. The service returns Rows, which always has four
 * rows and builds each one when the list asks for its position. Rows 0 to 2 come from the
 * PrepaidWidget or PostpaidWidget builders, and their previous, next and buy controls get fill-in
 * intents carrying the click type and the row position. The last row is the balance (prepaid) or
 * the current bill (postpaid). The lifecycle callbacks are empty, so each row reads the builders'
 * current data when it is built.
 */
package com.zenmefen.oim.widget;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.obvevex.AveaOIM.R;

/**
 * The large widget's rows for a prepaid line: minutes, data, SMS (positions 0, 1, 2, whose arrows
 * and buy button reach {@link OIMWidgetProvider#ACTION_LIST_VIEW} with the row's position) and the
 * balance.
 */
public class LargePrepaidWidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new Rows(getApplicationContext(), true);
    }

    /** The rows of a prepaid (or postpaid) line, drawn from the dashboard the widget keeps. */
    static class Rows implements RemoteViewsFactory {
        /**
         * Both services pass the application context.
         */
        private final Context context;
        private final boolean prepaid;

        Rows(Context context, boolean prepaid) {
            this.context = context;
            this.prepaid = prepaid;
        }

        @Override
        public void onCreate() {
        }

        @Override
        public void onDataSetChanged() {
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public int getCount() {
            // Always four rows, whatever data exists.
            return 4;
        }

        @Override
        public RemoteViews getViewAt(int position) {
            RemoteViews row;
            // Example: position 1 on a prepaid line builds PrepaidWidget.getInternetim; on a
            // postpaid line it builds PostpaidWidget.getInternetim.
            switch (position) {
                case 0:
                    row = prepaid ? PrepaidWidget.getDakikalarim(context, null) : PostpaidWidget.getDakikalarim(context, null);
                    break;
                case 1:
                    row = prepaid ? PrepaidWidget.getInternetim(context, null) : PostpaidWidget.getInternetim(context, null);
                    break;
                case 2:
                    row = prepaid ? PrepaidWidget.getSMS(context, null) : PostpaidWidget.getSMS(context, null);
                    break;
                // Covers position 3 and any other position; it returns early, so the arrow and buy
                // intents below are never set on this row.
                default:
                    row = prepaid ? PrepaidWidget.getKalanBakiyeRemoteView(context, null) : PostpaidWidget.getGuncelPaketlerRemoteView(context, null);
                    // Only the postpaid row's dashboard button gets a buy click with its position;
                    // the prepaid balance row gets no click intent.
                    if (row != null && !prepaid) {
                        row.setOnClickFillInIntent(R.id.ibtn_widget_dashboard, click(OIMWidgetProvider.ACTION_LIST_VIEW_ITEM_BUY, position));
                    }
                    return row;
            }
            // A null row is returned without intents.
            if (row != null) {
                row.setOnClickFillInIntent(R.id.ibtn_prev, click(OIMWidgetProvider.ACTION_LIST_VIEW_ITEM_PREV, position));
                row.setOnClickFillInIntent(R.id.ibtn_next, click(OIMWidgetProvider.ACTION_LIST_VIEW_ITEM_NEXT, position));
                row.setOnClickFillInIntent(R.id.layout_satin_al, click(OIMWidgetProvider.ACTION_LIST_VIEW_ITEM_BUY, position));
            }
            return row;
        }

        /**
         * The fill-in extras are the click type and the position, for example
         * ACTION_LIST_VIEW_ITEM_NEXT and 2 for the SMS row's next arrow.
         */
        private static Intent click(String type, int position) {
            return new Intent().putExtra(OIMWidgetProvider.ACTION_LIST_VIEW_TYPE, type)
                    .putExtra(OIMWidgetProvider.ACTION_LIST_VIEW_ITEM, position);
        }

        @Override
        public RemoteViews getLoadingView() {
            // Null makes the list show the system's default loading view.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 5;
        }

        @Override
        public long getItemId(int position) {
            // The position works as a stable id because the rows are fixed.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }
    }
}
