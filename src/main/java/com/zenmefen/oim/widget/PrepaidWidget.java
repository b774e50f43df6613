package com.zenmefen.oim.widget;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import com.zenmefen.oim.kullanimlarim.KullanimlarimPrepaidFragment;
import com.zenmefen.oim.models.DakikaPrepaid;
import com.zenmefen.oim.models.DataPrepaid;
import com.zenmefen.oim.models.KullanimlarimPrepaid;
import com.zenmefen.oim.models.LiraIslemleriInformations;
import com.zenmefen.oim.models.PackageDetail;
import com.zenmefen.oim.models.SmsPrepaid;
import com.zenmefen.oim.view.CircularProgressView;
import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;

import java.util.Collections;
import java.util.List;

import unnamed.ErrorLogger;
import unnamed.ErrorMessageResolver;
import unnamed.FeatureFlags;
import unnamed.UsageType;
import unnamed.ThemeUtils;
import unnamed.AppPreferences;

public class PrepaidWidget {

    public static RemoteViews getDakikalarim(Context context, Class<?> clazz) {
        // An empty stored JSON means there is nothing to show, and the caller receives null
        // instead of a view.
        String prepaid = AppPreferences.getInstance(context).getPrepaidDashboard();
        if (prepaid.isEmpty()){
            return null;
        }
        KullanimlarimPrepaid kalanlarimPrepaid = new Gson().fromJson(prepaid,
                KullanimlarimPrepaid.class);
        DakikaPrepaid mDakika = kalanlarimPrepaid.getDakika();
        RemoteViews rv;
        // A missing section or a zero initial quota shows the not-found layout with the buy offer.
        // In that case the carousel index is left untouched.
        if (mDakika == null || mDakika.getInitialQuota() == 0) {
            rv = new RemoteViews(context.getPackageName(), R.layout.widget_package_notfound);
            rv.setTextViewText(R.id.tv_package_not_found,
                    context.getString(R.string.DASHBOARD_second_package_notfound));
            addKonusmaPaketiSatinAlLayout(rv, context, clazz);
        } else {
            List<PackageDetail> dakikalarimBundles = OIMWidgetProvider.getPrepaidPackageDetailList(kalanlarimPrepaid, UsageType.SECOND);
            Collections.sort(dakikalarimBundles);
            // The normalised index is written back to the shared counter, so later prev and next
            // presses step from a valid position.
            OIMWidgetProvider.largeWidgetSecondItemCount = prepareItemCount(OIMWidgetProvider.largeWidgetSecondItemCount, dakikalarimBundles);
            // The index comes from prepareItemCount, so it always lies within the list. Sorting
            // happens first, so a given index always picks the same bundle in PackageDetail's
            // natural order.
            PackageDetail mBundle = dakikalarimBundles.get(OIMWidgetProvider.largeWidgetSecondItemCount);
            rv = getDakikalarimRemoteView(mBundle, context, clazz);
            // The arrows are shown only when there is more than one bundle to cycle through.
            if (dakikalarimBundles.size() == 1) {
                rv.setViewVisibility(R.id.ibtn_prev, View.GONE);
                rv.setViewVisibility(R.id.ibtn_next, View.GONE);
            } else {
                rv.setViewVisibility(R.id.ibtn_prev, View.VISIBLE);
                rv.setViewVisibility(R.id.ibtn_next, View.VISIBLE);
            }
        }

        return rv;
    }


    public static RemoteViews getDakikalarimRemoteView(PackageDetail mBundle, Context context, Class<?> clazz) {
        RemoteViews widgetDashboardPackageRemoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_dashboard_package);
        // The container is cleared before the single item view is added. As a result, each build
        // shows exactly one package item.
        widgetDashboardPackageRemoteViews.removeAllViews(R.id.layout_widget_package);
        RemoteViews widgetDashboardPackageItemRemoteViews;
        // A bundle without a description is shown as "package not found" together with the buy
        // offer, instead of as a usage ring.
        if (mBundle.getUsedBonusDesc() == null) {
            widgetDashboardPackageItemRemoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_package_notfound);
            widgetDashboardPackageItemRemoteViews.setTextViewText(R.id.tv_package_not_found,
                    context.getString(R.string.DASHBOARD_second_package_notfound));
            addKonusmaPaketiSatinAlLayout(widgetDashboardPackageItemRemoteViews, context, clazz);
        } else {
            // An empty initial quota also falls back to the not-found view.
            if (!mBundle.getInitialQuota().isEmpty()) {
                widgetDashboardPackageItemRemoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_dashboard_package_item);
                int remain = 0, used = 0, total = 0;
                // If any of the three lookups throws, the values fetched so far are kept and the
                // rest stay 0. The item is still rendered with those values.
                try {
                    remain = KullanimlarimPrepaidFragment.getAmountValue(mBundle, UsageType.SECOND);
                    used = KullanimlarimPrepaidFragment.getUsedValue(mBundle, UsageType.SECOND);
                    total = KullanimlarimPrepaidFragment.getTotalValue(mBundle, UsageType.SECOND);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                double degree;
                // Converts the remaining share into a sweep angle out of 360. Above half it rounds
                // down and at or below half it rounds up. With total 100, remain 70 gives 252 and
                // remain 30 gives 108. This means a nearly full or nearly empty bundle never shows
                // as exactly full or exactly empty.
                if (remain > (total / 2)) {
                    degree = Math.floor((Double.valueOf(remain) * 360) / Double.valueOf(total));
                } else {
                    degree = Math.ceil((Double.valueOf(remain) * 360) / Double.valueOf(total));
                }
                int age = (int) degree;
                // Any angle above 360 is drawn as an empty ring rather than more than a full turn.
                if (age > 360) {
                    age = 0;
                }

                setCPDashBoard(context, widgetDashboardPackageItemRemoteViews, UsageType.SECOND, age);
                setDakikalarim(context, widgetDashboardPackageItemRemoteViews, mBundle, clazz, remain, used, total);
            } else {
                widgetDashboardPackageItemRemoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_package_notfound);
                widgetDashboardPackageItemRemoteViews.setTextViewText(R.id.tv_package_not_found,
                        context.getString(R.string.DASHBOARD_second_package_notfound));
                addKonusmaPaketiSatinAlLayout(widgetDashboardPackageItemRemoteViews, context, clazz);
            }
        }

        // The arrow click handlers are attached only when a receiver class is given. The caller
        // decides whether the arrows are visible.
        if (clazz != null) {
            setPrevBtn(context, widgetDashboardPackageRemoteViews, clazz);
            setNextBtn(context, widgetDashboardPackageRemoteViews, clazz);
        }
        widgetDashboardPackageRemoteViews.addView(R.id.layout_widget_package, widgetDashboardPackageItemRemoteViews);
        return widgetDashboardPackageRemoteViews;
    }

    public static void setDakikalarim(Context context, RemoteViews rv, PackageDetail mPackageDetail,
                                       Class<?> clazz, int remain, int used, int total) {
        rv.setTextViewText(R.id.tv_enddate, mPackageDetail.getExpiryDate());
        rv.setTextViewText(R.id.tv_packagetitle, mPackageDetail.getUsedBonusDesc());
        rv.setTextViewText(R.id.tv_dashboard_title, getDashboardTitle(context, UsageType.SECOND));
        rv.setTextViewText(R.id.tv_remaintxt, KullanimlarimPrepaidFragment.getLabel(context.getResources(), UsageType.SECOND, 0));
        rv.setTextViewText(R.id.tv_remain, String.valueOf(remain));
        rv.setTextColor(R.id.tv_remain, getColor(context, UsageType.SECOND));
        // This is the percentage of the quota already used. For example, used 80 and total 100
        // gives 80, which reaches the threshold and shows the buy button.
        float usedPercent = used * 100.0F / total;
        if (usedPercent >= 80){
            addKonusmaPaketiSatinAlLayout(rv, context, clazz);
        }
    }

    public static void addKonusmaPaketiSatinAlLayout(RemoteViews rv, Context context, Class<?> clazz) {

        // The buy button stays in its layout default state unless this feature flag is on. The
        // call and SMS variants use their own flags.
        if (!FeatureFlags.isEnabled(68)) {
            return;
        }
        rv.setViewVisibility(R.id.layout_satin_al, View.VISIBLE);
        rv.setInt(R.id.layout_satin_al, "setBackgroundResource",
                ThemeUtils.getThemeAttr(context, R.attr.roundedButtonBg));
        // Without a receiver class, the button is styled but given no click action.
        if( clazz != null ){
            Intent intent = new Intent(context, clazz);
            intent.setAction(OIMWidgetProvider.ACTION_SECOND );
            //noinspection all
            PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? PendingIntent.getBroadcast(context, 6, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                    : PendingIntent.getBroadcast(context, 6, intent, 0);
            rv.setOnClickPendingIntent(R.id.layout_satin_al, pendingIntent);
        }
    }

    public static RemoteViews getInternetim(Context context, Class<?> clazz) {
        String prepaid = AppPreferences.getInstance(context).getPrepaidDashboard();
        if (prepaid.isEmpty()){
            return null;
        }
        KullanimlarimPrepaid kalanlarimPrepaid = new Gson().fromJson(prepaid,
                KullanimlarimPrepaid.class);
        DataPrepaid mData = kalanlarimPrepaid.getData();
        RemoteViews rv;

        // This works the same way as the minutes view, but for data bundles, using the byte
        // strings and the data buy action.
        if (mData == null || mData.getInitialQuota() == 0) {
            rv = new RemoteViews(context.getPackageName(), R.layout.widget_package_notfound);
            rv.setTextViewText(R.id.tv_package_not_found,
                    context.getString(R.string.DASHBOARD_byte_package_notfound));
            addInternetPaketiSatinAlLayout(rv, context, clazz);
        } else {
            // Data bundles keep their own carousel counter, separate from the minutes and SMS
            // counters.
            List<PackageDetail> internetBundles = OIMWidgetProvider.getPrepaidPackageDetailList(kalanlarimPrepaid, UsageType.BYTE);
            Collections.sort(internetBundles);
            OIMWidgetProvider.largeWidgetByteItemCount = prepareItemCount(OIMWidgetProvider.largeWidgetByteItemCount, internetBundles);
            PackageDetail mBundle = internetBundles.get(OIMWidgetProvider.largeWidgetByteItemCount);
            rv = getInternetimRemoteView(mBundle, context, clazz);
            if (internetBundles.size() == 1) {
                rv.setViewVisibility(R.id.ibtn_prev, View.GONE);
                rv.setViewVisibility(R.id.ibtn_next, View.GONE);
            } else {
                rv.setViewVisibility(R.id.ibtn_prev, View.VISIBLE);
                rv.setViewVisibility(R.id.ibtn_next, View.VISIBLE);
            }
        }
        return rv;
    }

    public static RemoteViews getInternetimRemoteView(PackageDetail mBundle, Context context, Class<?> clazz) {
        RemoteViews widgetDashboardPackageRemoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_dashboard_package);
        widgetDashboardPackageRemoteViews.removeAllViews(R.id.layout_widget_package);
        RemoteViews widgetDashboardPackageItemRemoteViews;
        if (mBundle.getUsedBonusDesc() == null) {
            widgetDashboardPackageItemRemoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_package_notfound);
            widgetDashboardPackageItemRemoteViews.setTextViewText(R.id.tv_package_not_found,
                    context.getString(R.string.DASHBOARD_byte_package_notfound));
            addInternetPaketiSatinAlLayout(widgetDashboardPackageItemRemoteViews, context, clazz);
        } else {
            if (!mBundle.getInitialQuota().isEmpty()) {
                widgetDashboardPackageItemRemoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_dashboard_package_item);
                int remain = 0, used = 0, total = 0;
                try {
                    remain = KullanimlarimPrepaidFragment.getAmountValue(mBundle, UsageType.BYTE);
                    used = KullanimlarimPrepaidFragment.getUsedValue(mBundle, UsageType.BYTE);
                    total = KullanimlarimPrepaidFragment.getTotalValue(mBundle, UsageType.BYTE);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                double degree;
                if (remain > (total / 2)) {
                    degree = Math.floor((Double.valueOf(remain) * 360) / Double.valueOf(total));
                } else {
                    degree = Math.ceil((Double.valueOf(remain) * 360) / Double.valueOf(total));
                }
                int age = (int) degree;
                if (age > 360) {
                    age = 0;
                }
                setCPDashBoard(context, widgetDashboardPackageItemRemoteViews, UsageType.BYTE, age);
                setInternetim(context, widgetDashboardPackageItemRemoteViews, mBundle, clazz, remain, used, total);
            } else {
                widgetDashboardPackageItemRemoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_package_notfound);
                widgetDashboardPackageItemRemoteViews.setTextViewText(R.id.tv_package_not_found,
                        context.getString(R.string.DASHBOARD_byte_package_notfound));
                addInternetPaketiSatinAlLayout(widgetDashboardPackageItemRemoteViews, context, clazz);
            }
        }

        if (clazz != null) {
            setPrevBtn(context, widgetDashboardPackageRemoteViews, clazz);
            setNextBtn(context, widgetDashboardPackageRemoteViews, clazz);
        }
        widgetDashboardPackageRemoteViews.addView(R.id.layout_widget_package, widgetDashboardPackageItemRemoteViews);
        return widgetDashboardPackageRemoteViews;
    }

    public static void setInternetim(Context context, RemoteViews rv, PackageDetail mPackageDetail,
                                      Class<?> clazz, int remain, int used, int total) {
        // Data shows the preformatted amount text rather than the numeric remaining value.
        final String amountText = mPackageDetail.getAmountText();
        rv.setTextViewText(R.id.tv_enddate, mPackageDetail.getExpiryDate());
        rv.setTextViewText(R.id.tv_packagetitle, mPackageDetail.getUsedBonusDesc());
        rv.setTextViewText(R.id.tv_dashboard_title, getDashboardTitle(context, UsageType.BYTE));
        rv.setTextViewText(R.id.tv_remaintxt, KullanimlarimPrepaidFragment.getLabel(context.getResources(), UsageType.BYTE, 0));
        rv.setTextViewText(R.id.tv_remain, amountText);
        rv.setTextColor(R.id.tv_remain, getColor(context, UsageType.BYTE));
        // Text longer than 7 characters is shrunk to 20sp, so that long amounts fit the remaining
        // field.
        if (amountText.length() > 7) {
            rv.setTextViewTextSize(R.id.tv_remain, TypedValue.COMPLEX_UNIT_SP, 20);
        }
        float usedPercent = used * 100.0F / total;
        if (usedPercent >= 80){
            addInternetPaketiSatinAlLayout(rv, context, clazz);
        }
    }

    public static void addInternetPaketiSatinAlLayout(RemoteViews rv, Context context, Class<?> clazz) {
        if (!FeatureFlags.isEnabled(69)) {
            return;
        }
        rv.setViewVisibility(R.id.layout_satin_al, View.VISIBLE);
        rv.setInt(R.id.layout_satin_al, "setBackgroundResource",
                ThemeUtils.getThemeAttr(context, R.attr.roundedButtonBg));
        if( clazz != null ) {
            Intent intent = new Intent(context, clazz);
            intent.setAction(OIMWidgetProvider.ACTION_DATA );
            //noinspection all
            PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? PendingIntent.getBroadcast(context, 7, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                    : PendingIntent.getBroadcast(context, 7, intent, 0);
            rv.setOnClickPendingIntent(R.id.layout_satin_al, pendingIntent);
        }
    }

    public static RemoteViews getSMS(Context context, Class<?> clazz) {
        String prepaid = AppPreferences.getInstance(context).getPrepaidDashboard();
        if (prepaid.isEmpty()){
            return null;
        }
        KullanimlarimPrepaid kalanlarimPrepaid = new Gson().fromJson(prepaid,
                KullanimlarimPrepaid.class);
        SmsPrepaid mSMS = kalanlarimPrepaid.getSms();
        RemoteViews rv;
        // This works the same way as the minutes view, but for SMS bundles, using the SMS strings
        // and the SMS buy action.
        if (mSMS == null || mSMS.getInitialQuota() == 0) {
            rv = new RemoteViews(context.getPackageName(), R.layout.widget_package_notfound);
            rv.setTextViewText(R.id.tv_package_not_found,
                    context.getString(R.string.DASHBOARD_sms_package_notfound));
            addSMSPaketiSatinAlLayout(rv, context, clazz);
        } else {
            List<PackageDetail> smsBundles = OIMWidgetProvider.getPrepaidPackageDetailList(kalanlarimPrepaid, UsageType.SMS);
            Collections.sort(smsBundles);
            // SMS bundles keep their own carousel counter.
            OIMWidgetProvider.largeWidgetSmsItemCount = prepareItemCount(OIMWidgetProvider.largeWidgetSmsItemCount, smsBundles);
            PackageDetail mBundle = smsBundles.get(OIMWidgetProvider.largeWidgetSmsItemCount);
            rv = getSMSRemoteView(mBundle, context, clazz);
            if (smsBundles.size() == 1) {
                rv.setViewVisibility(R.id.ibtn_prev, View.GONE);
                rv.setViewVisibility(R.id.ibtn_next, View.GONE);
            } else {
                rv.setViewVisibility(R.id.ibtn_prev, View.VISIBLE);
                rv.setViewVisibility(R.id.ibtn_next, View.VISIBLE);
            }
        }
        return rv;
    }

    public static RemoteViews getSMSRemoteView(PackageDetail mBundle, Context context, Class<?> clazz) {
        RemoteViews widgetDashboardPackageRemoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_dashboard_package);
        widgetDashboardPackageRemoteViews.removeAllViews(R.id.layout_widget_package);
        RemoteViews widgetDashboardPackageItemRemoteViews;
        if (mBundle.getUsedBonusDesc() == null) {
            widgetDashboardPackageItemRemoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_package_notfound);
            widgetDashboardPackageItemRemoteViews.setTextViewText(R.id.tv_package_not_found,
                    context.getString(R.string.DASHBOARD_sms_package_notfound));
            addSMSPaketiSatinAlLayout(widgetDashboardPackageItemRemoteViews, context, clazz);
        } else {
            if (!mBundle.getInitialQuota().isEmpty()) {
                widgetDashboardPackageItemRemoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_dashboard_package_item);
                int remain = 0, used = 0, total = 0;
                try {
                    remain = KullanimlarimPrepaidFragment.getAmountValue(mBundle, UsageType.SMS);
                    used = KullanimlarimPrepaidFragment.getUsedValue(mBundle, UsageType.SMS);
                    total = KullanimlarimPrepaidFragment.getTotalValue(mBundle, UsageType.SMS);
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
                double degree;
                if (remain > (total / 2)) {
                    degree = Math.floor((Double.valueOf(remain) * 360) / Double.valueOf(total));
                } else {
                    degree = Math.ceil((Double.valueOf(remain) * 360) / Double.valueOf(total));
                }
                int age = (int) degree;
                if (age > 360) {
                    age = 0;
                }
                setCPDashBoard(context, widgetDashboardPackageItemRemoteViews, UsageType.SMS, age);
                setSMS(context, widgetDashboardPackageItemRemoteViews, mBundle, clazz, remain, used, total);
            } else {
                widgetDashboardPackageItemRemoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_package_notfound);
                widgetDashboardPackageItemRemoteViews.setTextViewText(R.id.tv_package_not_found,
                        context.getString(R.string.DASHBOARD_sms_package_notfound));
                addSMSPaketiSatinAlLayout(widgetDashboardPackageItemRemoteViews, context, clazz);
            }
        }

        if (clazz != null) {
            setPrevBtn(context, widgetDashboardPackageRemoteViews, clazz);
            setNextBtn(context, widgetDashboardPackageRemoteViews, clazz);
        }
        widgetDashboardPackageRemoteViews.addView(R.id.layout_widget_package, widgetDashboardPackageItemRemoteViews);
        return widgetDashboardPackageRemoteViews;
    }

    public static void setSMS(Context context, RemoteViews rv, PackageDetail kullanimlarimPackageDetails,
                               Class<?> clazz, int remain, int used, int total) {
        rv.setTextViewText(R.id.tv_enddate, kullanimlarimPackageDetails.getExpiryDate());
        rv.setTextViewText(R.id.tv_packagetitle, kullanimlarimPackageDetails.getUsedBonusDesc());
        rv.setTextViewText(R.id.tv_dashboard_title, getDashboardTitle(context, UsageType.SMS));
        rv.setTextViewText(R.id.tv_remaintxt, KullanimlarimPrepaidFragment.getLabel(context.getResources(), UsageType.SMS, 0));
        rv.setTextViewText(R.id.tv_remain, String.valueOf(remain));
        rv.setTextColor(R.id.tv_remain, getColor(context, UsageType.SMS));
        float usedPercent = used * 100.0F / total;
        if (usedPercent >= 80){
            addSMSPaketiSatinAlLayout(rv, context, clazz);
        }
    }

    public static void addSMSPaketiSatinAlLayout(RemoteViews rv, Context context, Class<?> clazz) {
        if (!FeatureFlags.isEnabled(70)) {
            return;
        }
        rv.setViewVisibility(R.id.layout_satin_al, View.VISIBLE);
        rv.setInt(R.id.layout_satin_al, "setBackgroundResource",
                ThemeUtils.getThemeAttr(context, R.attr.roundedButtonBg));
        if( clazz != null ) {
            Intent intent = new Intent(context, clazz);
            intent.setAction(OIMWidgetProvider.ACTION_SMS );
            //noinspection all
            PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? PendingIntent.getBroadcast(context, 8, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                    : PendingIntent.getBroadcast(context, 8, intent, 0);
            rv.setOnClickPendingIntent(R.id.layout_satin_al, pendingIntent);
        }
    }

    public static void setPrevBtn(Context context, RemoteViews rv, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        intent.setAction(OIMWidgetProvider.SMALL_WIDGET_ACTION_PREV);
        //noinspection all
        PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.getBroadcast(context, 9, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getBroadcast(context, 9, intent, 0);
        rv.setOnClickPendingIntent(R.id.ibtn_prev, pendingIntent);
    }

    public static void setNextBtn(Context context, RemoteViews rv, Class<?> clazz) {
        Intent intent = new Intent(context, clazz);
        intent.setAction(OIMWidgetProvider.SMALL_WIDGET_ACTION_NEXT);
        //noinspection all
        PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.getBroadcast(context, 10, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE)
                : PendingIntent.getBroadcast(context, 10, intent, 0);
        rv.setOnClickPendingIntent(R.id.ibtn_next, pendingIntent);
    }

    /**
     * Maps a stored carousel position onto a valid index of widgetItems. A negative position wraps
     * to the last item, and any other value wraps with modulo. With 3 items, -1 becomes 2, 3
     * becomes 0 and 4 becomes 1. The list must not be empty, because the modulo by zero throws
     * ArithmeticException.
     */
    public static int prepareItemCount(int largeWidgetItemCount, List<PackageDetail> widgetItems) {
        if (largeWidgetItemCount < 0) {
            largeWidgetItemCount = widgetItems.size() - 1;
        } else {
            largeWidgetItemCount = largeWidgetItemCount % widgetItems.size();
        }
        return largeWidgetItemCount;
    }

    /**
     * Builds the balance page of the carousel. Any exception is logged and the bare container is
     * returned, so the widget still gets a view. Only empty stored JSON yields null.
     */
    public static RemoteViews getKalanBakiyeRemoteView(Context context, Class<?> clazz){
        RemoteViews widgetDashboardPackageRemoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_dashboard_package);
        widgetDashboardPackageRemoteViews.removeAllViews(R.id.layout_widget_package);

        try {
            String prepaid = AppPreferences.getInstance(context).getPrepaidDashboard();
            if (prepaid.isEmpty()){
                return null;
            }
            RemoteViews widgetDashboardPackageItemRemoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_dashboard_package_kalanbakiye_prepaid);
            KullanimlarimPrepaid kullanimlarimPrepaid = new Gson().fromJson(prepaid,
                    KullanimlarimPrepaid.class);
            LiraIslemleriInformations mLiraIslemleriInformations = kullanimlarimPrepaid.getBalanceUsageBean();

            // The last top-up line is shown only when a charging date exists. Otherwise the field
            // is cleared.
            if (mLiraIslemleriInformations != null && mLiraIslemleriInformations.getTlChargingDate() != null) {
                String strYuklemeDate = context.getString(R.string.DASHBOARD_son_yukleme) +
                        "\n" + mLiraIslemleriInformations.getTlChargingDate();
                widgetDashboardPackageItemRemoteViews.setTextViewText(R.id.tv_widget_lira_yukleme_date, strYuklemeDate);
            } else {
                widgetDashboardPackageItemRemoteViews.setTextViewText(R.id.tv_widget_lira_yukleme_date, "");
            }
            // On this page the arrows are always shown when a receiver class exists, whatever the
            // number of bundles.
            if (clazz != null) {
                setPrevBtn(context, widgetDashboardPackageRemoteViews, clazz);
                setNextBtn(context, widgetDashboardPackageRemoteViews, clazz);
                widgetDashboardPackageRemoteViews.setViewVisibility(R.id.ibtn_next, View.VISIBLE);
                widgetDashboardPackageRemoteViews.setViewVisibility(R.id.ibtn_prev, View.VISIBLE);
            } else {
                widgetDashboardPackageRemoteViews.setViewVisibility(R.id.ibtn_next, View.GONE);
                widgetDashboardPackageRemoteViews.setViewVisibility(R.id.ibtn_prev, View.GONE);
            }
            // If the balance info is null, this line throws, and the outer catch returns the
            // container without the item.
            String kalanCreditform = mLiraIslemleriInformations.getMoneyCredit();
            // The balance string is cut to at most two decimals before formatting. "12.3456"
            // becomes "12.34" and "12.3" stays "12.3". A value without a dot is shown as it is,
            // unformatted.
            int i = kalanCreditform.indexOf(".");
            if (i != -1) {
                // keep at most two decimals before formatting
                kalanCreditform = ErrorMessageResolver.formatAmount(
                        Double.valueOf(kalanCreditform.substring(0,
                                Math.min(i + 3, kalanCreditform.length())))
                );
            }
            widgetDashboardPackageItemRemoteViews.setTextViewText(R.id.tv_widget_kalan_bakiye_tl, kalanCreditform);
            widgetDashboardPackageItemRemoteViews.setImageViewBitmap(R.id.widget_bakiye_tl_icon,
                    Util.getTintedDrawable(context, R.drawable.tl_icon, ThemeUtils.getAccentColor(context)));
            widgetDashboardPackageRemoteViews.addView(R.id.layout_widget_package, widgetDashboardPackageItemRemoteViews);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return widgetDashboardPackageRemoteViews;
    }

    public static void setCPDashBoard(Context context, RemoteViews rv, UsageType packageType, int degree) {
        // The ring is 70 density-independent units wide, converted to pixels. At density 2.0 this
        // gives a 140 by 140 bitmap.
        int size = (int) (ErrorMessageResolver.getDensity(context) * 70);

        CircularProgressView cpdashBoard = new CircularProgressView(context);
        cpdashBoard.setCircleWidth(7);
        cpdashBoard.setColor(getColor(context, packageType));
        cpdashBoard.setAngle(degree);
        // The view is drawn offscreen into a bitmap, because RemoteViews can only carry simple
        // values such as bitmaps, not custom views.
        cpdashBoard.measure(size, size);
        Bitmap bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvasWidget = new Canvas(bmp);
        cpdashBoard.draw(canvasWidget);
        rv.setImageViewBitmap(R.id.iv_cpdashboard, bmp);

    }

    public static int getColor(Context context, UsageType packageType) {
        return KullanimlarimPrepaidFragment.getRowColor(context, packageType);
    }

    /**
     * Any package type other than minutes, data or SMS gets an empty title.
     */
    public static String getDashboardTitle(Context context, UsageType packageType) {
        Resources resources = context.getResources();
        String title;
        switch (packageType) {
            case SECOND: {
                title = resources.getString(R.string.DASHBOARD_dakikalarim);
            }
            break;
            case BYTE: {
                title = resources.getString(R.string.DASHBOARD_internetim);
            }
            break;
            case SMS: {
                title = resources.getString(R.string.DASHBOARD_sms);
            }
            break;
            default: {
                title = "";
            }
        }
        return title;
    }
}
