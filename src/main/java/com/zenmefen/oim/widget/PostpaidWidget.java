package com.zenmefen.oim.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.zenmefen.oim.faturalarim.FaturalarimFragment;
import com.zenmefen.oim.kullanimlarim.KullanimlarimPrepaidFragment;
import com.zenmefen.oim.models.DakikaPostpaid;
import com.zenmefen.oim.models.DataPostpaid;
import com.zenmefen.oim.models.KullanimlarimPostpaid;
import com.zenmefen.oim.models.Result;
import com.zenmefen.oim.models.SmsPostpaid;
import com.zenmefen.oim.view.CircularProgressView;
import com.obvevex.AveaOIM.R;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import unnamed.ErrorLogger;
import unnamed.ErrorMessageResolver;
import unnamed.FeatureFlags;
import unnamed.AppPreferences;
import unnamed.ThemeUtils;
import unnamed.UsageType;

public class PostpaidWidget {

    public static RemoteViews getDakikalarim(Context context, Class<?> touchActivity) {
        String values = AppPreferences.getInstance(context).getPostpaidDashboard();
        // Nothing cached means nothing to draw; callers receive null instead of a view.
        if (values.isEmpty()) return null;

        RemoteViews remoteViews = null;

        KullanimlarimPostpaid kullanimlarimPostpaid = KullanimlarimPostpaid.create(values);
        DakikaPostpaid postpaid = kullanimlarimPostpaid.getDakika();
        // A missing minutes block, or one with zero granted units, shows the "not found" layout
        // with a buy offer instead of a carousel.
        if (postpaid != null && postpaid.getGrantedUnits() != 0) {
            List<Result> filteredList = OIMWidgetProvider.getPostpaidResultList(kullanimlarimPostpaid, UsageType.SECOND.ordinal());
            // Sorting comes before picking by index, so a given counter value always maps to the
            // same item whatever order the list arrived in.
            Collections.sort(filteredList);
            // The wrapped index is written back to the shared counter so the next prev/next step
            // starts from the item now shown. It must run before the get() below, which relies on
            // it being in range.
            OIMWidgetProvider.largeWidgetSecondItemCount = prepareItemCount(OIMWidgetProvider.largeWidgetSecondItemCount, filteredList);
            Result result = filteredList.get(OIMWidgetProvider.largeWidgetSecondItemCount);
            remoteViews = getDakikalarimRemoteView(result, context, touchActivity);
            // With a single item there is nothing to step through, so the navigation arrows are
            // hidden.
            if (filteredList.size() == 1) {
                remoteViews.setViewVisibility(R.id.ibtn_prev, View.GONE);
                remoteViews.setViewVisibility(R.id.ibtn_next, View.GONE);
            } else {
                remoteViews.setViewVisibility(R.id.ibtn_prev, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.ibtn_next, View.VISIBLE);
            }
        } else {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_package_notfound);
            remoteViews.setTextViewText(R.id.tv_package_not_found, context.getString(R.string.DASHBOARD_second_package_notfound));
            addKonusmaPaketiSatinAlLayout(remoteViews, context, touchActivity);
        }

        return remoteViews;
    }

    public static RemoteViews getDakikalarimRemoteView(Result result, Context context, Class<?> touchActivity) {

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_dashboard_package);

        // This clears any child views the layout already holds, so the item added below is the
        // only one shown.
        remoteViews.removeAllViews(R.id.layout_widget_package);

        RemoteViews remoteViewsItem;
        // An item needs both a description and a granted amount to be drawn as a gauge; otherwise
        // the not-found layout is used. A null granted string throws here.
        if (result.getRpeDes() != null && !result.getGrantedUnits().isEmpty()) {
            remoteViewsItem = new RemoteViews(context.getPackageName(), R.layout.widget_dashboard_package_item);

            int remain = 0;
            int granted = 0;
            int applied = 0;

            // A non-numeric unit string leaves all three values at 0 and is only logged.
            // intValue() keeps the low 32 bits, so a unit count above Integer.MAX_VALUE wraps and
            // can come out negative.
            try {
                applied = Long.valueOf(result.getAppliedUnits()).intValue();
                granted = Long.valueOf(result.getGrantedUnits()).intValue();
                remain = granted - applied;
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }

            // Unlimited packages are drawn as a full circle: remain/granted = 1/1 gives 360
            // degrees. This overrides whatever was parsed above, including values left at 0 after
            // a parse failure.
            if ("SINIRSIZ".equals(result.getInfoMessage())) {
                remain = 1;
                granted = 1;
            }

            double oran;
            // Rounds the arc toward the half-way mark, down when more than half remains and up
            // otherwise. With 30 of 90 left: 30*360/90 = 120 exactly; with 1 of 1000 left, ceil
            // gives 1 degree instead of 0, so a nearly used-up package still shows a sliver.
            if (remain > granted / 2) {
                oran = Math.floor(remain * 360.0 / (double) granted);
            } else {
                oran = Math.ceil(remain * 360.0 / (double) granted);
            }
            int angle = (int) oran;
            // Any angle above a full circle becomes 0. This happens when applied is negative, so
            // remain exceeds granted. A zero granted also lands here: 0/0 is NaN and casts to 0,
            // while a positive remain over 0 is Infinity and casts to Integer.MAX_VALUE, then
            // becomes 0.
            angle = angle <= 360 ? angle : 0;
            setCPDashBoard(context, remoteViewsItem, UsageType.SECOND, angle);
            setDakikalarim(context, remoteViewsItem, result, touchActivity, remain, applied, granted);
        } else {
            remoteViewsItem = new RemoteViews(context.getPackageName(), R.layout.widget_package_notfound);
            remoteViewsItem.setTextViewText(R.id.tv_package_not_found, context.getString(R.string.DASHBOARD_second_package_notfound));
            addKonusmaPaketiSatinAlLayout(remoteViewsItem, context, touchActivity);
        }
        // The click handlers are attached only when a receiver class is given; arrow visibility is
        // decided by the caller.
        if (touchActivity != null) {
            setPrevBtn(context, remoteViews, touchActivity);
            setNextBtn(context, remoteViews, touchActivity);
        }

        remoteViews.addView(R.id.layout_widget_package, remoteViewsItem);
        return remoteViews;
    }

    public static void setDakikalarim(Context context, RemoteViews remoteViewsItem, Result result, Class<?> touchActivity, int remain, int applied, int granted) {
        // "SINIRSIZ" in the info message marks an unlimited package. It is matched exactly and
        // case-sensitively here and in the angle code above.
        boolean isLimited = !"SINIRSIZ".equals(result.getInfoMessage());

        remoteViewsItem.setTextViewText(R.id.tv_enddate, result.getEndDate());
        remoteViewsItem.setTextViewText(R.id.tv_packagetitle, result.getRpeDes());
        remoteViewsItem.setTextViewText(R.id.tv_dashboard_title, getDashboardTitle(context, UsageType.SECOND));
        // The remaining label is requested with value 0, so only its unit wording is used; the
        // number itself goes in tv_remain.
        String r = "";
        if (isLimited) {
            remoteViewsItem.setViewVisibility(R.id.tv_remaintxt, View.VISIBLE);
            remoteViewsItem.setTextViewText(R.id.tv_remaintxt, KullanimlarimPrepaidFragment.getLabel(context.getResources(), UsageType.SECOND, 0));

            r = String.valueOf(remain);
        } else {
            remoteViewsItem.setViewVisibility(R.id.tv_remaintxt, View.GONE);
            r = ErrorMessageResolver.resolveMessage(context, R.string.mobile_dashboard_remaining_unlimited, "10065");
        }
        remoteViewsItem.setTextViewText(R.id.tv_remain, r);

        remoteViewsItem.setTextColor(R.id.tv_remain, getColor(context, UsageType.SECOND));

        float limit = 80f;

        // Percentage used, e.g. 80 of 100 gives 80.0, which reaches the limit. With granted 0 this
        // is NaN or Infinity; NaN never passes the >= test, and Infinity does.
        float percentage = (applied * 100.0f) / granted;
        // The buy-package button is offered only for limited packages that are at least 80% used.
        if (percentage >= limit && isLimited) {
            addKonusmaPaketiSatinAlLayout(remoteViewsItem, context, touchActivity);
        }
    }

    public static void addKonusmaPaketiSatinAlLayout(RemoteViews remoteViews, Context context, Class<?> touchActivity) {

        // The purchase button stays in whatever visibility the layout sets unless feature 68 is
        // on. Data and SMS use flags 69 and 70.
        if (!FeatureFlags.isEnabled(68)) {
            return;
        }

        remoteViews.setViewVisibility(R.id.layout_satin_al, View.VISIBLE);
        remoteViews.setInt(R.id.layout_satin_al, "setBackgroundResource", ThemeUtils.getThemeAttr(context, R.attr.roundedButtonBg));

        if (touchActivity != null) {
            Intent intent = new Intent(context, touchActivity);
            intent.setAction(OIMWidgetProvider.ACTION_SECOND);
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // FLAG_IMMUTABLE exists from API 23 (M) onward; older devices get no flags.
                // Request code 1 keeps this PendingIntent separate from the data (2), SMS (3),
                // prev (4), next (5) and info (16) ones, because intents that differ only in
                // extras would otherwise share a single PendingIntent.
                pendingIntent = PendingIntent.getBroadcast(context, 1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getBroadcast(context, 1, intent, 0);
            }

            remoteViews.setOnClickPendingIntent(R.id.layout_satin_al, pendingIntent);
        }
    }

    public static RemoteViews getInternetim(Context context, Class<?> touchActivity) {
        String values = AppPreferences.getInstance(context).getPostpaidDashboard();
        if (values.isEmpty()) return null;

        RemoteViews remoteViews = null;

        KullanimlarimPostpaid kullanimlarimPostpaid = KullanimlarimPostpaid.create(values);
        DataPostpaid postpaid = kullanimlarimPostpaid.getData();
        if (postpaid != null && postpaid.getGrantedUnits() != 0) {
            List<Result> filteredList = OIMWidgetProvider.getPostpaidResultList(kullanimlarimPostpaid, UsageType.BYTE.ordinal());
            Collections.sort(filteredList);
            OIMWidgetProvider.largeWidgetByteItemCount = prepareItemCount(OIMWidgetProvider.largeWidgetByteItemCount, filteredList);
            Result result = filteredList.get(OIMWidgetProvider.largeWidgetByteItemCount);
            remoteViews = getInternetimRemoteView(result, context, touchActivity);
            if (filteredList.size() == 1) {
                remoteViews.setViewVisibility(R.id.ibtn_prev, View.GONE);
                remoteViews.setViewVisibility(R.id.ibtn_next, View.GONE);
            } else {
                remoteViews.setViewVisibility(R.id.ibtn_prev, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.ibtn_next, View.VISIBLE);
            }
        } else {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_package_notfound);
            remoteViews.setTextViewText(R.id.tv_package_not_found, context.getString(R.string.DASHBOARD_byte_package_notfound));
            addInternetPaketiSatinAlLayout(remoteViews, context, touchActivity);
        }

        return remoteViews;
    }

    public static RemoteViews getInternetimRemoteView(Result result, Context context, Class<?> touchActivity) {
        RemoteViews remoteViewsItem;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_dashboard_package);

        remoteViews.removeAllViews(R.id.layout_widget_package);

        if (result.getRpeDes() != null && !result.getGrantedUnits().isEmpty()) {

            remoteViewsItem = new RemoteViews(context.getPackageName(), R.layout.widget_dashboard_package_item);
            int remain = 0;
            int granted = 0;
            int applied = 0;

            try {
                // Byte counts are scaled into the int range, keeping their ratio.
                long scale = Math.abs(Long.parseLong(result.getGrantedUnits())) / Integer.MAX_VALUE + 1;
                applied = (int) (Long.parseLong(result.getAppliedUnits()) / scale);
                granted = (int) (Long.parseLong(result.getGrantedUnits()) / scale);
                remain = granted - applied;
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }

            if ("SINIRSIZ".equals(result.getInfoMessage())) {
                remain = 1;
                granted = 1;
            }

            double oran;
            if (remain > granted / 2) {
                oran = Math.floor(remain * 360.0 / (double) granted);
            } else {
                oran = Math.ceil(remain * 360.0 / (double) granted);
            }
            int angle = (int) oran;
            angle = angle <= 360 ? angle : 0;
            setCPDashBoard(context, remoteViewsItem, UsageType.BYTE, angle);
            setInternetim(context, remoteViewsItem, result, touchActivity, remain, applied, granted);
        } else {
            remoteViewsItem = new RemoteViews(context.getPackageName(), R.layout.widget_package_notfound);
            remoteViewsItem.setTextViewText(R.id.tv_package_not_found, context.getString(R.string.DASHBOARD_byte_package_notfound));
            addInternetPaketiSatinAlLayout(remoteViewsItem, context, touchActivity);
        }
        if (touchActivity != null) {
            setPrevBtn(context, remoteViews, touchActivity);
            setNextBtn(context, remoteViews, touchActivity);
        }

        remoteViews.addView(R.id.layout_widget_package, remoteViewsItem);
        return remoteViews;
    }

    public static void setInternetim(Context context, RemoteViews remoteViewsItem, Result result, Class<?> touchActivity, int remain, int applied, int granted) {
        boolean isLimited = !"SINIRSIZ".equals(result.getInfoMessage());

        remoteViewsItem.setTextViewText(R.id.tv_enddate, result.getEndDate());
        remoteViewsItem.setTextViewText(R.id.tv_packagetitle, result.getRpeDes());
        remoteViewsItem.setTextViewText(R.id.tv_dashboard_title, getDashboardTitle(context, UsageType.BYTE));
        String r = "";
        if (isLimited) {
            remoteViewsItem.setViewVisibility(R.id.tv_remaintxt, View.VISIBLE);
            remoteViewsItem.setTextViewText(R.id.tv_remaintxt, KullanimlarimPrepaidFragment.getLabel(context.getResources(), UsageType.BYTE, 0));
            // Unlike minutes and SMS, the data figure shows the result's own remaining text rather
            // than the raw remain count.
            r = result.getRemaingText();

        } else {
            r = ErrorMessageResolver.resolveMessage(context, R.string.mobile_dashboard_remaining_unlimited, "10065");
            remoteViewsItem.setViewVisibility(R.id.tv_remaintxt, View.GONE);
        }
        remoteViewsItem.setTextViewText(R.id.tv_remain, r);

        remoteViewsItem.setTextColor(R.id.tv_remain, getColor(context, UsageType.BYTE));

        float limit = 80f;
        float percentage = (applied * 100.0f) / granted;
        if (percentage >= limit && isLimited) {
            addInternetPaketiSatinAlLayout(remoteViewsItem, context, touchActivity);
        }
    }

    public static void addInternetPaketiSatinAlLayout(RemoteViews remoteViews, Context context, Class<?> touchActivity) {

        if (!FeatureFlags.isEnabled(69)) {
            return;
        }

        remoteViews.setViewVisibility(R.id.layout_satin_al, View.VISIBLE);
        remoteViews.setInt(R.id.layout_satin_al, "setBackgroundResource", ThemeUtils.getThemeAttr(context, R.attr.roundedButtonBg));

        if (touchActivity != null) {
            // This intent targets OIMSmallWidgetProvider directly, not touchActivity;
            // touchActivity only decides whether a click handler is attached at all.
            Intent intent = new Intent(context, OIMSmallWidgetProvider.class);
            intent.setAction(OIMWidgetProvider.ACTION_DATA);
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getBroadcast(context, 2, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getBroadcast(context, 2, intent, 0);
            }

            remoteViews.setOnClickPendingIntent(R.id.layout_satin_al, pendingIntent);
        }
    }

    public static RemoteViews getSMS(Context context, Class<?> touchActivity) {
        String values = AppPreferences.getInstance(context).getPostpaidDashboard();
        if (values.isEmpty()) return null;

        RemoteViews remoteViews = null;

        KullanimlarimPostpaid kullanimlarimPostpaid = KullanimlarimPostpaid.create(values);
        SmsPostpaid postpaid = kullanimlarimPostpaid.getSms();
        if (postpaid != null && postpaid.getGrantedUnits() != 0) {
            List<Result> filteredList = OIMWidgetProvider.getPostpaidResultList(kullanimlarimPostpaid, UsageType.SMS.ordinal());
            Collections.sort(filteredList);
            OIMWidgetProvider.largeWidgetSmsItemCount = prepareItemCount(OIMWidgetProvider.largeWidgetSmsItemCount, filteredList);
            Result result = filteredList.get(OIMWidgetProvider.largeWidgetSmsItemCount);
            remoteViews = getSMSRemoteView(result, context, touchActivity);
            if (filteredList.size() == 1) {
                remoteViews.setViewVisibility(R.id.ibtn_prev, View.GONE);
                remoteViews.setViewVisibility(R.id.ibtn_next, View.GONE);
            } else {
                remoteViews.setViewVisibility(R.id.ibtn_prev, View.VISIBLE);
                remoteViews.setViewVisibility(R.id.ibtn_next, View.VISIBLE);
            }
        } else {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_package_notfound);
            remoteViews.setTextViewText(R.id.tv_package_not_found, context.getString(R.string.DASHBOARD_sms_package_notfound));
            addSMSPaketiSatinAlLayout(remoteViews, context, touchActivity);
        }

        return remoteViews;
    }

    public static RemoteViews getSMSRemoteView(Result result, Context context, Class<?> touchActivity) {

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_dashboard_package);

        remoteViews.removeAllViews(R.id.layout_widget_package);

        RemoteViews remoteViewsItem;

        if (result.getRpeDes() != null && !result.getGrantedUnits().isEmpty()) {
            remoteViewsItem = new RemoteViews(context.getPackageName(), R.layout.widget_dashboard_package_item);
            int remain = 0;
            int granted = 0;
            int applied = 0;

            try {
                applied = Long.valueOf(result.getAppliedUnits()).intValue();
                granted = Long.valueOf(result.getGrantedUnits()).intValue();
                remain = granted - applied;
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }

            if ("SINIRSIZ".equals(result.getInfoMessage())) {
                remain = 1;
                granted = 1;
            }
            double oran;
            if (remain > granted / 2) {
                oran = Math.floor(remain * 360.0 / (double) granted);
            } else {
                oran = Math.ceil(remain * 360.0 / (double) granted);
            }
            int angle = (int) oran;
            angle = angle <= 360 ? angle : 0;
            setCPDashBoard(context, remoteViewsItem, UsageType.SMS, angle);
            setSMS(context, remoteViewsItem, result, touchActivity, remain, applied, granted);
        } else {
            remoteViewsItem = new RemoteViews(context.getPackageName(), R.layout.widget_package_notfound);
            remoteViewsItem.setTextViewText(R.id.tv_package_not_found, context.getString(R.string.DASHBOARD_sms_package_notfound));
            addSMSPaketiSatinAlLayout(remoteViewsItem, context, touchActivity);
        }
        if (touchActivity != null) {
            setPrevBtn(context, remoteViews, touchActivity);
            setNextBtn(context, remoteViews, touchActivity);
        }

        remoteViews.addView(R.id.layout_widget_package, remoteViewsItem);
        return remoteViews;
    }

    public static void setSMS(Context context, RemoteViews remoteViewsItem, Result result, Class<?> touchActivity, int remain, int applied, int granted) {

        boolean isLimited = !"SINIRSIZ".equals(result.getInfoMessage());
        remoteViewsItem.setTextViewText(R.id.tv_enddate, result.getEndDate());
        remoteViewsItem.setTextViewText(R.id.tv_packagetitle, result.getRpeDes());
        remoteViewsItem.setTextViewText(R.id.tv_dashboard_title, getDashboardTitle(context, UsageType.SMS));
        String r = "";
        if (isLimited) {
            remoteViewsItem.setViewVisibility(R.id.tv_remaintxt, View.VISIBLE);
            remoteViewsItem.setTextViewText(R.id.tv_remaintxt, KullanimlarimPrepaidFragment.getLabel(context.getResources(), UsageType.SMS, 0));
            r = String.valueOf(remain);
        } else {
            r = ErrorMessageResolver.resolveMessage(context, R.string.mobile_dashboard_remaining_unlimited, "10065");
            remoteViewsItem.setViewVisibility(R.id.tv_remaintxt, View.GONE);
        }

        remoteViewsItem.setTextViewText(R.id.tv_remain, r);
        remoteViewsItem.setTextColor(R.id.tv_remain, getColor(context, UsageType.SMS));

        float limit = 80f;
        float percentage = (applied * 100.0f) / granted;
        if (percentage >= limit && isLimited) {
            addSMSPaketiSatinAlLayout(remoteViewsItem, context, touchActivity);
        }

    }

    public static void addSMSPaketiSatinAlLayout(RemoteViews remoteViews, Context context, Class<?> touchActivity) {
        if (!FeatureFlags.isEnabled(70)) {
            return;
        }

        remoteViews.setViewVisibility(R.id.layout_satin_al, View.VISIBLE);
        remoteViews.setInt(R.id.layout_satin_al, "setBackgroundResource", ThemeUtils.getThemeAttr(context, R.attr.roundedButtonBg));

        if (touchActivity != null) {
            Intent intent = new Intent(context, touchActivity);
            intent.setAction(OIMWidgetProvider.ACTION_SMS);
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getBroadcast(context, 3, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getBroadcast(context, 3, intent, 0);
            }

            remoteViews.setOnClickPendingIntent(R.id.layout_satin_al, pendingIntent);
        }
    }

    public static void setPrevBtn(Context context, RemoteViews remoteViews, Class<?> touchActivity) {
        Intent intent = new Intent(context, touchActivity);
        intent.setAction(OIMWidgetProvider.SMALL_WIDGET_ACTION_PREV);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getBroadcast(context, 4, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 4, intent, 0);
        }

        remoteViews.setOnClickPendingIntent(R.id.ibtn_prev, pendingIntent);
    }

    public static void setNextBtn(Context context, RemoteViews remoteViews, Class<?> touchActivity) {
        Intent intent = new Intent(context, touchActivity);
        intent.setAction(OIMWidgetProvider.SMALL_WIDGET_ACTION_NEXT);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getBroadcast(context, 5, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, 5, intent, 0);
        }

        remoteViews.setOnClickPendingIntent(R.id.ibtn_next, pendingIntent);
    }

    /**
     * Wraps a carousel position into [0, size). A negative position (stepping back past the first
     * item) goes to the last item, e.g. -1 with 4 items gives 3, and 5 with 4 items gives 1. An
     * empty list makes the modulo throw ArithmeticException, so callers must pass at least one
     * item.
     */
    public static int prepareItemCount(int itemCount, List<Result> list) {
        if (itemCount < 0)
            return list.size() - 1;
        else return itemCount % list.size();
    }

    /**
     * The bill card has no item list, so when a receiver is given its arrows are always shown, and
     * they are hidden otherwise.
     */
    public static RemoteViews getGuncelPaketlerRemoteView(Context context, Class<?> touchActivity) {
        String values = AppPreferences.getInstance(context).getPostpaidDashboard();
        if (values.isEmpty()) return null;

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_dashboard_package);
        remoteViews.removeAllViews(R.id.layout_widget_package);

        RemoteViews faturalarimRW = new RemoteViews(context.getPackageName(), R.layout.widget_dashboard_package_guncelfatura_postpaid);
        if (touchActivity != null) {
            Intent intent = new Intent(context, touchActivity);
            intent.setAction(OIMWidgetProvider.ACTION_INFO);
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getBroadcast(context, 16, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getBroadcast(context, 16, intent, 0);
            }

            faturalarimRW.setOnClickPendingIntent(R.id.ibtn_widget_dashboard, pendingIntent);
        }

        if (touchActivity != null) {
            setPrevBtn(context, remoteViews, touchActivity);
            setNextBtn(context, remoteViews, touchActivity);
            remoteViews.setViewVisibility(R.id.ibtn_next, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.ibtn_prev, View.VISIBLE);
        } else {
            remoteViews.setViewVisibility(R.id.ibtn_next, View.GONE);
            remoteViews.setViewVisibility(R.id.ibtn_prev, View.GONE);
        }

        // viewCode is not read by setGuncelFatura.
        setGuncelFatura(context, faturalarimRW, 3, values);

        remoteViews.addView(R.id.layout_widget_package, faturalarimRW);
        return remoteViews;
    }


    public static void setGuncelFatura(Context context, RemoteViews remoteViewsItem, int viewCode, String values) {
        try {
            JSONObject jsonObject = new JSONObject(values);
            String infoMessage = jsonObject.optString("smsText");
            // When an SMS text is present the amount is hidden. Otherwise "amount" is required,
            // and a missing or non-numeric value throws and leaves the rest of the card unset.
            if (infoMessage == null || infoMessage.isEmpty()) {
                double amount = Double.valueOf(jsonObject.getString("amount"));
                remoteViewsItem.setTextViewText(R.id.tv_amount, ErrorMessageResolver.formatAmount(amount));
            } else {
                remoteViewsItem.setViewVisibility(R.id.tv_amount, View.GONE);
            }
            String kesim = jsonObject.optString("cutOff");
            // With no cut-off date, its title and value are hidden. With a cut-off date, the month
            // label comes from the month index plus one, so a zero-based index is expected.
            if (kesim == null || kesim.isEmpty()) {
                remoteViewsItem.setViewVisibility(R.id.tv_fatura_kesimi_title, View.GONE);
                remoteViewsItem.setViewVisibility(R.id.tv_guncel_tutar_kesim_tarihi, View.GONE);
            } else {
                remoteViewsItem.setViewVisibility(R.id.tv_guncel_tutar_kesim_tarihi, View.VISIBLE);
                remoteViewsItem.setTextViewText(R.id.tv_guncel_tutar_kesim_tarihi, kesim);
                remoteViewsItem.setViewVisibility(R.id.tv_faturalarim_tl_ay, View.VISIBLE);
                remoteViewsItem.setTextViewText(R.id.tv_faturalarim_tl_ay, ErrorMessageResolver.formatMonthLabel(FaturalarimFragment.getMonthIndex(kesim) + 1));
                remoteViewsItem.setInt(R.id.tv_faturalarim_tl_ay, "setBackgroundResource", ThemeUtils.getThemeAttr(context, R.attr.roundedButtonBg));
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

    }

    /**
     * RemoteViews cannot host a custom view, so the gauge is drawn off-screen into a bitmap of
     * 70dp on each side. At density 2.0 that is 140x140 px.
     */
    public static void setCPDashBoard(Context context, RemoteViews remoteViewsItem, UsageType usageType, int angle) {
        CircularProgressView progressView = new CircularProgressView(context);
        int strokeWith = 7;
        progressView.setCircleWidth(strokeWith);
        progressView.setColor(getColor(context, usageType));
        progressView.setAngle(angle);

        int px = (int) (ErrorMessageResolver.getDensity(context) * 70.0F);

        // The raw pixel size is passed as the measure spec without MeasureSpec packing, and draw()
        // runs without a layout() call.
        progressView.measure(px, px);
        Bitmap bitmap = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        progressView.draw(canvas);

        remoteViewsItem.setImageViewBitmap(R.id.iv_cpdashboard, bitmap);
    }

    public static int getColor(Context context, UsageType usageType) {
        return KullanimlarimPrepaidFragment.getRowColor(context, usageType);
    }

    /**
     * Any other usage type gives an empty title.
     */
    public static String getDashboardTitle(Context context, UsageType usageType) {

        Resources res = context.getResources();
        String title = "";

        switch (usageType) {
            case SECOND:
                title = res.getString(R.string.DASHBOARD_dakikalarim);
                break;
            case BYTE:
                title = res.getString(R.string.DASHBOARD_internetim);
                break;
            case SMS:
                title = res.getString(R.string.DASHBOARD_sms);
                break;
        }

        return title;
    }
}
