package com.zenmefen.oim.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.zenmefen.oim.models.KullanimlarimPostpaid;
import com.zenmefen.oim.models.KullanimlarimPrepaid;
import com.zenmefen.oim.models.PackageDetail;
import com.zenmefen.oim.models.Result;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.analytics.events.WidgetPackageBuyButtonEvent;
import com.zenmefen.oim.analytics.events.WidgetPackageBuyEvent;
import com.zenmefen.oim.analytics.events.WidgetQueryUsageEvent;
import com.zenmefen.oim.StartActivity;
import com.google.gson.Gson;
import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AppLog;
import unnamed.AppPreferences;
import unnamed.ErrorMessageResolver;
import unnamed.ErrorReporter;
import unnamed.EventDispatcher;
import unnamed.ProcessResult;
import unnamed.Navigator;
import unnamed.ResponseListener;
import unnamed.ServiceConfig;
import unnamed.ThemeUtils;
import unnamed.UsageType;
import unnamed.ServiceAsyncTask;
import unnamed.WorkScheduler;

public class OIMWidgetProvider extends AppWidgetProvider {

    public static String REFRESH = "com.zenmefen.oim.refresh";
    public static String SMALL_WIDGET_ACTION_NEXT = "com.zenmefen.oim.widget.small.next";

    public static String SMALL_WIDGET_ACTION_PREV = "com.zenmefen.oim.widget.small.prev";

    public static String ACTION_INFO = "com.zenmefen.oim.info";
    public static String ACTION_DATA = "com.zenmefen.oim.data";
    public static String ACTION_SMS = "com.zenmefen.oim.sms";
    public static String ACTION_SECOND = "com.zenmefen.oim.dakika";

    public static String ACTION_LIST_VIEW = "com.zenmefen.oim.list";
    public static String ACTION_LIST_VIEW_ITEM = "com.zenmefen.oim.list.item";
    public static String ACTION_LIST_VIEW_TYPE = "com.zenmefen.oim.list.type";
    public static String ACTION_LIST_VIEW_ITEM_BUY = "com.zenmefen.oim.list.item.buy";
    public static String ACTION_LIST_VIEW_ITEM_NEXT = "com.zenmefen.oim.list.item.next";
    public static String ACTION_LIST_VIEW_ITEM_PREV = "com.zenmefen.oim.list.item.prev";

    public static int smallWidgetItemCount = 0;
    public static int largeWidgetSecondItemCount = 0;
    public static int largeWidgetByteItemCount = 0;
    public static int largeWidgetSmsItemCount = 0;

    public static List<PackageDetail> packageDetails;
    public static List<Result> results;

    public boolean loading = false;
    public Class<?> cls;
    public Context context;


    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        String action = intent.getAction();
        AppLog.log(action);

        // getAction() may be null for a bare intent, and equals would then throw; every action
        // string here is compared on the action itself.
        if (action.equals(REFRESH)) {
            refreshDashboard(context);
        } else if (action.equals(AppWidgetManager.ACTION_APPWIDGET_UPDATE) || action.equals(AppWidgetManager.ACTION_APPWIDGET_ENABLED)) {
            updateAllWidgets(context);
        } else if (action.equals(SMALL_WIDGET_ACTION_NEXT)) {
            smallWidgetItemCount += 1;
            // packageDetails is checked first, so once a prepaid list has been built the postpaid
            // results list is ignored for wrapping.
            if (packageDetails != null)
                smallWidgetItemCount = smallWidgetItemCount % (packageDetails.size() + 1);
            else if (results != null) {
                smallWidgetItemCount = smallWidgetItemCount % (results.size() + 1);
            }
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            onUpdate(context, appWidgetManager, getAppWidgetIds(context, appWidgetManager));
        } else if (action.equals(SMALL_WIDGET_ACTION_PREV)) {
            smallWidgetItemCount -= 1;
            // Going below zero lands on size, the summary slot, not on the last package. With 3
            // packages, 0 - 1 wraps to 3.
            if (smallWidgetItemCount < 0) {
                if (packageDetails != null)
                    smallWidgetItemCount = packageDetails.size();
                else if (results != null) {
                    smallWidgetItemCount = results.size();
                }
            }
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            onUpdate(context, appWidgetManager, getAppWidgetIds(context, appWidgetManager));
        } else if (action.equals(ACTION_SECOND)) {
            EventDispatcher.getInstance().post(new WidgetPackageBuyEvent("konu\u015fma"));
            Navigator.open(context, Navigator.fromPath("/mobil/paketler/yurt_ici/ses"));
        } else if (action.equals(ACTION_DATA)) {
            EventDispatcher.getInstance().post(new WidgetPackageBuyEvent("internet"));
            User user = getUserFromPreferences(AppPreferences.getInstance(context));
            if (user != null && user.getCustomerBean() != null) {
                Navigator.open(context, Navigator.fromPath("/mobil/paketler/yurt_ici/internet"));
            }
        } else if (action.equals(ACTION_SMS)) {
            EventDispatcher.getInstance().post(new WidgetPackageBuyEvent("sms"));
            Navigator.open(context, Navigator.fromPath("/mobil/paketler/yurt_ici/sms"));
        } else if (action.equals(ACTION_INFO)) {
            showToast(context, ErrorMessageResolver.resolve(context, R.string.DASHBOARD_postpaid_info, "3083"));
        } else if (action.equals(ACTION_LIST_VIEW)) {
            if (intent.getExtras() != null) {
                // The type extra is read without a null check, so a list-view broadcast without
                // ACTION_LIST_VIEW_TYPE throws here.
                String type = intent.getExtras().getString(ACTION_LIST_VIEW_TYPE);
                // getInt returns 0 when the extra is absent, so a missing position acts like the
                // voice (ses) row.
                int position = intent.getExtras().getInt(ACTION_LIST_VIEW_ITEM);
                if (type.equals(ACTION_LIST_VIEW_ITEM_BUY)) {
                    startBuyPackageActivityFromType(position, context);
                } else if (type.equals(ACTION_LIST_VIEW_ITEM_PREV)) {
                    decreaseStartActionListViewItemFromType(position);
                    notifyAppWidgetViewDataChanged(context);
                } else if (type.equals(ACTION_LIST_VIEW_ITEM_NEXT)) {
                    increaseStartActionListViewItemFromType(position);
                    notifyAppWidgetViewDataChanged(context);
                }
            }
        }
        // The base AppWidgetProvider dispatch runs after the custom actions, so an update
        // broadcast also reaches onUpdate through the superclass.
        super.onReceive(context, intent);
    }


    private void updateAllWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        onUpdate(context, appWidgetManager, getAppWidgetIds(context, appWidgetManager));
    }


    private void cancelScheduledWork(String WIDGET_APP_TAG) {
        try {
            WorkScheduler.cancelByTag(WIDGET_APP_TAG);
        } catch (Exception e) {
            AppLog.log(e);
        }
    }

    /**
     * Yenileme süresi dolmuşsa kullanıcının tipine göre (prepaid/postpaid) dashboard servisi
     * çağrılır ve widgetlar güncellenir; dolmamışsa kalan süre gösterilir.
     */
    public void refreshDashboard(Context context) {
        try {
            User user = getUserFromPreferences(AppPreferences.getInstance(context));
            if (user != null) {
                // getCustomerBean() is used without a null check here, unlike ACTION_DATA; any
                // exception is caught below and only logged.
                if (isRefreshAllowed(user.getCustomerBean().isPrepaid(), context)) {
                    EventDispatcher.getInstance().post(new WidgetQueryUsageEvent());
                    // loading is an instance field, and the response listeners are inner classes
                    // that reset it on this same instance.
                    this.loading = true;
                    if (user.getCustomerBean().isPrepaid()) {
                        // Pending scheduled work for this subscriber type is cancelled before a
                        // manual refresh so the two updates do not overlap.
                        cancelScheduledWork("PrepaidWidget");
                        requestPrepaidDashboard(context, user);
                    } else {
                        cancelScheduledWork("PostpaidWidget");
                        requestPostpaidDashboard(context, user);
                    }
                    // Widgets are redrawn straight away so the progress bar shows while the
                    // request runs; the listener redraws again when the response arrives.
                    updateAllWidgets(context);
                } else {
                    showRemainingRefreshTime(user.getCustomerBean().isPrepaid(), context);
                }
            } else {
                // With no stored user the widgets are still redrawn, which drops them to the login
                // view.
                updateAllWidgets(context);
            }
        } catch (Exception e) {
            AppLog.log(e);
        }
    }

    private void requestPrepaidDashboard(Context context, User user) {
        String userToken = user.getUserToken();
        String version = AppPreferences.getInstance(context).getVersion();
        PrepaidDashboardWebServiceResponseListener prepaidDashboardWebServiceResponseListener =
                new PrepaidDashboardWebServiceResponseListener(context);
        ServiceAsyncTask webServiceTransport = new
                ServiceAsyncTask(context, prepaidDashboardWebServiceResponseListener);

        webServiceTransport.setUrl(ServiceConfig.BASE_URL + ServiceConfig.API_PATH + ServiceConfig.PREPAID_DASHBOARD);
        // Prepaid and postpaid requests share the same parameter builder and differ only in
        // endpoint and listener.
        webServiceTransport.setParams(ServiceConfig.getDashboardParams(context, userToken, version, user.getCustomerBean().getMsisdn()));

        webServiceTransport.setMethod(ServiceAsyncTask.HttpMethod.GET);
        webServiceTransport.setShowProgress(false);
        webServiceTransport.execute();
    }

    private void requestPostpaidDashboard(Context context, User user) {
        String userToken = user.getUserToken();
        String version = AppPreferences.getInstance(context).getVersion();
        PostpaidDashboardWebServiceResponseListener postpaidDashboardWebServiceResponseListener =
                new PostpaidDashboardWebServiceResponseListener(context);
        ServiceAsyncTask webServiceTransport = new
                ServiceAsyncTask(context, postpaidDashboardWebServiceResponseListener);

        webServiceTransport.setUrl(ServiceConfig.BASE_URL + ServiceConfig.API_PATH + ServiceConfig.POSTPAID_DASHBOARD);
        webServiceTransport.setParams(ServiceConfig.getDashboardParams(context, userToken, version, user.getCustomerBean().getMsisdn()));

        webServiceTransport.setMethod(ServiceAsyncTask.HttpMethod.GET);
        webServiceTransport.setShowProgress(false);
        webServiceTransport.execute();
    }

    public RemoteViews getDashboardItemSmallRemoteView(Context context, User user) {
        RemoteViews rv;
        if (user.getCustomerBean().isPrepaid()) {
            rv = getPrepaidRemoteView(context, user);
        } else {
            rv = getPostpaidRemoteView(context, user);
        }
        return rv;
    }

    public RemoteViews getPrepaidRemoteView(Context context, User user) {
        // The boolean is true when no cached dashboard exists. A null view is then returned, and
        // setSmallRemoteView adds it as is.
        if (getPrepaidPackageDetailList()) {
            return null;
        }
        return getPrepaidRemoteViewFormType(context, user);
    }

    public RemoteViews getPrepaidRemoteViewFormType(Context context, User user) {
        try {
            // The index equal to the list size is the summary slot; anything past it makes get()
            // throw, which is caught and yields null.
            if (packageDetails.size() == smallWidgetItemCount) {
                return getGuncelPaketlerRemoteView(context, user);
            } else {
                PackageDetail packageDetail =
                        packageDetails.get(smallWidgetItemCount);
                // Prepaid details are matched by the UnitType name; any other unit type gives no
                // view.
                if (packageDetail.getUnitType().equals(UsageType.SECOND.toString())) {
                    return PrepaidWidget.getDakikalarimRemoteView(packageDetail, context, cls);
                } else if (packageDetail.getUnitType().equals(UsageType.BYTE.toString())) {
                    return PrepaidWidget.getInternetimRemoteView(packageDetail, context, cls);
                } else if (packageDetail.getUnitType().equals(UsageType.SMS.toString())) {
                    return PrepaidWidget.getSMSRemoteView(packageDetail, context, cls);
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
            AppLog.log(e);
            return null;
        }
    }

    public boolean getPrepaidPackageDetailList() {
        // Rebuilt from the cached JSON on every call; the list is static, so it is shared with the
        // next/prev wrapping in onReceive.
        packageDetails = new ArrayList<>();
        // This reads the instance context field set in onReceive, not a parameter, so the method
        // relies on onReceive having run first.
        String prepaidWebServiceResultStr = AppPreferences.getInstance(context).getPrepaidDashboard();
        if (prepaidWebServiceResultStr.isEmpty())
            return true;

        KullanimlarimPrepaid oimDashboard =
                new Gson().fromJson(prepaidWebServiceResultStr, KullanimlarimPrepaid.class);

        // Order SECOND, BYTE, SMS fixes the paging order. Each group has at least one entry,
        // because a placeholder is added for an empty type.
        packageDetails.addAll(getPrepaidPackageDetailList(oimDashboard, UsageType.SECOND));
        packageDetails.addAll(getPrepaidPackageDetailList(oimDashboard, UsageType.BYTE));
        packageDetails.addAll(getPrepaidPackageDetailList(oimDashboard, UsageType.SMS));

        return false;
    }

    // postpaid
    public RemoteViews getPostpaidRemoteView(Context context, User user) {
        if (getPostpaidResultList()) {
            return null;
        }
        return getPostpaidRemoteViewFormType(context, user);
    }

    public RemoteViews getPostpaidRemoteViewFormType(Context context, User user) {
        try {
            // Same summary-slot rule as the prepaid path: index == size shows the current-packages
            // view.
            if (results.size() == smallWidgetItemCount) {
                return getGuncelPaketlerRemoteView(context, user);
            } else {
                Result result =
                        results.get(smallWidgetItemCount);
                // Postpaid rows carry the unit as the UnitType ordinal in text form, so reordering
                // UnitType changes which rows match.
                if (result.getChargedQuantityUmcode().equals(String.valueOf(
                        UsageType.SECOND.ordinal()))) {
                    return PostpaidWidget.getDakikalarimRemoteView(result, context, cls);
                } else if (result.getChargedQuantityUmcode().equals(String.valueOf(
                        UsageType.BYTE.ordinal()))) {
                    return PostpaidWidget.getInternetimRemoteView(result, context, cls);
                } else if (result.getChargedQuantityUmcode().equals(String.valueOf(
                        UsageType.SMS.ordinal()))) {
                    return PostpaidWidget.getSMSRemoteView(result, context, cls);
                } else return null;
            }
        } catch (Exception e) {
            AppLog.log(e);
            return null;
        }
    }

    /**
     * Same contract as the prepaid list: true means nothing is cached, and the static results list
     * is left empty.
     */
    public boolean getPostpaidResultList() {
        results = new ArrayList<>();
        String postpaidWebServiceResultStr = AppPreferences.getInstance(context).getPostpaidDashboard();
        if (postpaidWebServiceResultStr.isEmpty())
            return true;
        KullanimlarimPostpaid oimDashboard = KullanimlarimPostpaid.create(postpaidWebServiceResultStr);
        results.addAll(getPostpaidResultList(oimDashboard, UsageType.SECOND.ordinal()));
        results.addAll(getPostpaidResultList(oimDashboard, UsageType.BYTE.ordinal()));
        results.addAll(getPostpaidResultList(oimDashboard, UsageType.SMS.ordinal()));
        return false;
    }

    public RemoteViews getGuncelPaketlerRemoteView(Context context, User user) {
        if (user.getCustomerBean().isPrepaid()) {
            return PrepaidWidget.getKalanBakiyeRemoteView(context, cls);
        } else {
            return PostpaidWidget.getGuncelPaketlerRemoteView(context, cls);
        }
    }

    public void setLargeRemoteView(Context context, AppWidgetManager appWidgetService,
                                   int appWidgetId, int[] widgetIds) {
        User user = getUserFromPreferences(AppPreferences.getInstance(context));
        // Both a non-empty stored user string and a parsable user are required; otherwise the
        // login layout replaces the dashboard.
        if (!TextUtils.isEmpty(AppPreferences.getInstance(context).getUserData()) && user != null) {
            final RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_large);
            setLogo(context, rv);
            setDashboardUpdateTime(context, rv, user);
            setLoadingProgress(rv);
            setRefreshBtn(context, rv);
            // The list view is attached before updateAppWidget so the adapter and click template
            // go out in the same update.
            setDashboardListView(context, appWidgetService, appWidgetId, rv);
            appWidgetService.updateAppWidget(appWidgetId, rv);
        } else {
            setLoginRemoteView(context, appWidgetService, appWidgetId);
        }
    }

    public void setSmallRemoteView(Context context, AppWidgetManager appWidgetService, int appWidgetId) {
        User user = getUserFromPreferences(AppPreferences.getInstance(context));
        if (!TextUtils.isEmpty(AppPreferences.getInstance(context).getUserData()) && user != null) {
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_small);
            // Children are cleared first so repeated updates do not stack item views inside
            // layout_dashboard.
            rv.removeAllViews(R.id.layout_dashboard);
            rv.addView(R.id.layout_dashboard, getDashboardItemSmallRemoteView(context, user));
            setLogo(context, rv);
            setDashboardUpdateTime(context, rv, user);
            setLoadingProgress(rv);
            setRefreshBtn(context, rv);
            appWidgetService.updateAppWidget(appWidgetId, rv);
        } else {
            setLoginRemoteView(context, appWidgetService, appWidgetId);
        }
    }

    public void setDashboardListView(Context context, AppWidgetManager appWidgetService, int appWidgetId, RemoteViews remoteViews) {
        User user = getUserFromPreferences(AppPreferences.getInstance(context));
        if (!TextUtils.isEmpty(AppPreferences.getInstance(context).getUserData()) && user != null) {
            Intent intent;
            if (user.getCustomerBean().isPrepaid()) {
                intent = new Intent(context, LargePrepaidWidgetService.class);
            } else {
                intent = new Intent(context, LargePostpaidWidgetService.class);
            }
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // The intent is turned into its URI as data so intents for different widget ids stay
            // distinct; otherwise the system could reuse one adapter for all of them.
            intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
            remoteViews.setRemoteAdapter(R.id.lv_dashboard, intent);
            // Forces the list factory to reload, so counters changed by prev/next show up.
            appWidgetService.notifyAppWidgetViewDataChanged(appWidgetId, R.id.lv_dashboard);

            final Intent onClickIntent = new Intent(context, cls);
            onClickIntent.setAction(ACTION_LIST_VIEW);

            final PendingIntent onClickPendingIntent;
            // From Android S a mutability flag is required. The template must be mutable, because
            // fill-in extras (type, position) from each row are merged into it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                onClickPendingIntent = PendingIntent.getBroadcast(context, 0, onClickIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            } else {
                onClickPendingIntent = PendingIntent.getBroadcast(context, 0, onClickIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }

            // Each row's fill-in intent supplies ACTION_LIST_VIEW_TYPE and ACTION_LIST_VIEW_ITEM,
            // which onReceive reads.
            remoteViews.setPendingIntentTemplate(R.id.lv_dashboard, onClickPendingIntent);
        }
    }


    /**
     * Widgetı login remote view durmuna getirir
     */
    public void setLoginRemoteView(Context context, AppWidgetManager appWidgetService, int appWidgetId) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_login);

        Intent intent = new Intent(context, StartActivity.class);
        // The widget marker lets the splash screen know where it was launched from.
        intent.putExtra(Intent.EXTRA_KEY_EVENT, "widget");

        int pendingIntentFlags = 0;
        // Below M the flags stay 0. Request code 13 keeps this PendingIntent apart from the
        // refresh one (12).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;
        }

        PendingIntent piLogin =
                PendingIntent.getActivity(context, 13, intent, pendingIntentFlags);
        rv.setOnClickPendingIntent(R.id.btn_login, piLogin);
        appWidgetService.updateAppWidget(appWidgetId, rv);
    }

    public void setLoadingProgress(RemoteViews rv) {
        // The progress bar and refresh button are shown one at a time, so no refresh can be tapped
        // while loading.
        if (loading) {
            rv.setViewVisibility(R.id.pb_loading, View.VISIBLE);
            rv.setViewVisibility(R.id.ibtn_refresh, View.GONE);
        } else {
            rv.setViewVisibility(R.id.pb_loading, View.GONE);
            rv.setViewVisibility(R.id.ibtn_refresh, View.VISIBLE);
        }
    }

    /**
     * Widget refresh işlemi için listener
     */
    public void setRefreshBtn(Context context, RemoteViews rv) {
        try {
            Intent intent = new Intent(context, cls);
            intent.setAction(REFRESH);

            PendingIntent piRefresh;

            int PendingIntentFlagImutable = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntentFlagImutable = PendingIntent.FLAG_IMMUTABLE;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Request code 12 together with the REFRESH action identifies the refresh
                // PendingIntent; FLAG_UPDATE_CURRENT keeps it pointing at the current cls.
                piRefresh = PendingIntent.getBroadcast(context, 12, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntentFlagImutable);
                rv.setOnClickPendingIntent(R.id.ibtn_refresh, piRefresh);
            } else {
                piRefresh = PendingIntent.getBroadcast(context, 12, intent, 0);
                rv.setOnClickPendingIntent(R.id.ibtn_refresh, piRefresh);
            }


        } catch (Exception e) {
            AppLog.log(e);
        }
    }

    public void setDashboardUpdateTime(Context context, RemoteViews rv, User user) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        try {
            if (user.getCustomerBean().isPrepaid()) {
                rv.setTextViewText(R.id.tv_widget_update_time, context.getString(R.string.DASHBOARD_widget_last_updated_text, preferences.getPrepaidUpdateTimeText()));
            } else {
                rv.setTextViewText(R.id.tv_widget_update_time, context.getString(R.string.DASHBOARD_widget_last_updated_text, preferences.getPostpaidUpdateTimeText()));
            }
        } catch (Exception e) {
            AppLog.log(e);
        }
    }

    public void setLogo(Context context, RemoteViews rv) {
        Drawable drawable = ThemeUtils.getDrawable(context, R.attr.toolBarLogo);
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            rv.setImageViewBitmap(R.id.widget_logo, bitmapDrawable.getBitmap());
        }
    }

    private int[] getAppWidgetIds(Context context, AppWidgetManager gm) {
        // cls decides which provider subclass's widgets are updated. It must be set before any
        // path that reaches here, or ComponentName gets null.
        ComponentName cn = new ComponentName(context, cls);
        return gm.getAppWidgetIds(cn);
    }


    public void notifyAppWidgetViewDataChanged(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        appWidgetManager.notifyAppWidgetViewDataChanged(
                getAppWidgetIds(context, appWidgetManager), R.id.lv_dashboard);
    }

    /**
     * Positions 0, 1 and 2 follow the SECOND, BYTE, SMS order of the lists; 3 shows the postpaid
     * info message, and other values do nothing.
     */
    public void startBuyPackageActivityFromType(int type, Context context) {
        switch (type) {
            case 0:
                Navigator.open(context, Navigator.buyPackage(context, "ses"));
                EventDispatcher.getInstance().post(new WidgetPackageBuyEvent("konu\u015fma"));
                EventDispatcher.getInstance().post(new WidgetPackageBuyButtonEvent(ProcessResult.SUCCESS, "konu\u015fma"));
                break;
            case 1:
                Navigator.open(context, Navigator.buyPackage(context, "internet"));
                EventDispatcher.getInstance().post(new WidgetPackageBuyEvent("internet"));
                EventDispatcher.getInstance().post(new WidgetPackageBuyButtonEvent(ProcessResult.SUCCESS, "internet"));

                break;
            case 2:
                Navigator.open(context, Navigator.buyPackage(context, "sms"));
                EventDispatcher.getInstance().post(new WidgetPackageBuyEvent("sms"));
                EventDispatcher.getInstance().post(new WidgetPackageBuyButtonEvent(ProcessResult.SUCCESS, "sms"));

                break;
            case 3:
                showToast(context, ErrorMessageResolver.resolve(context, R.string.DASHBOARD_postpaid_info, "3083"));
                break;
        }
    }

    /**
     * These counters have no bounds here; any wrapping must happen where they are read.
     */
    public void increaseStartActionListViewItemFromType(int type) {
        switch (type) {
            case 0:
                largeWidgetSecondItemCount += 1;
                break;
            case 1:
                largeWidgetByteItemCount += 1;
                break;
            case 2:
                largeWidgetSmsItemCount += 1;
                break;
        }
    }

    /**
     * Decrementing can make a counter negative; readers must cope with values below zero.
     */
    public void decreaseStartActionListViewItemFromType(int type) {
        switch (type) {
            case 0:
                largeWidgetSecondItemCount -= 1;
                break;
            case 1:
                largeWidgetByteItemCount -= 1;
                break;
            case 2:
                largeWidgetSmsItemCount -= 1;
                break;
        }
    }

    /**
     * Kullanimlarim paketlerinden verilen birim tipindeki detayları döner; hiç yoksa
     * sadece birim tipi dolu boş bir detay ekler
     */


    public static List<PackageDetail> getPrepaidPackageDetailList(KullanimlarimPrepaid result, UsageType packageType) {
        List<PackageDetail> packageDetails = new ArrayList<>();
        List<com.zenmefen.oim.models.Package> packageList = result.getPackages();
        try {
            for (com.zenmefen.oim.models.Package pack : packageList) {
                for (PackageDetail detail : pack.getPackageList()) {
                    if (detail.getUnitType().equals(packageType.toString())) {
                        packageDetails.add(detail);
                    }
                }
            }
        } catch (Exception e) {
            AppLog.log(e);
        }
        // A placeholder with only the unit type set keeps each type present, so the widget can
        // still show a row for a type the user has no package of.
        if (packageDetails.size() == 0) {
            PackageDetail packageDetail = new PackageDetail();
            packageDetail.setUnitType(packageType.toString());
            packageDetails.add(packageDetail);
        }
        return packageDetails;
    }


    public static List<Result> getPostpaidResultList(KullanimlarimPostpaid result, int packageType) {
        List<Result> results = new ArrayList<>();
        List<Result> resultList = result.getResult();
        for (Result res : resultList) {
            if (res.getChargedQuantityUmcode().equals(String.valueOf(packageType))) {
                results.add(res);
            }
        }
        // Same placeholder rule as prepaid: a type with no rows still gets one entry carrying only
        // its code.
        if (results.size() == 0) {
            Result res = new Result();
            res.setChargedQuantityUmcode(String.valueOf(packageType));
            results.add(res);
        }
        return results;
    }

    public User getUserFromPreferences(AppPreferences preferences) {
        try {
            return Util.getUserFromPreferenceUnsafe(preferences);
        } catch (Exception e) {
            AppLog.log(e);
            // On a parse failure the widgets are redrawn, and with a null user they go to the
            // login view. This runs inside other updates, so it can cause a nested redraw.
            updateAllWidgets(context);
            return null;
        }
    }

    public void logout(Context context) {
        // Clearing the user data is enough to log out, because every view path checks it and falls
        // back to login.
        AppPreferences.getInstance(context).setUserData("");
        updateAllWidgets(context);
    }

    public void setWidgetActive(Context context, boolean widgetActive, Class<?> targetWidgetProvider) {
        if (targetWidgetProvider.equals(OIMLargeWidgetProvider.class)) {
            AppPreferences.getInstance(context).setLargeWidgetActive(widgetActive);
        } else if (targetWidgetProvider.equals(OIMSmallWidgetProvider.class)) {
            AppPreferences.getInstance(context).setSmallWidgetActive(widgetActive);
        }
        checkWidgetsInactive(context);
    }

    private void checkWidgetsInactive(Context context) {
        boolean smallWidgetActive = AppPreferences.getInstance(context).isSmallWidgetActive();
        boolean largeWidgetActive = AppPreferences.getInstance(context).isLargeWidgetActive();
        // The server is told only once both widget sizes are inactive.
        if (!smallWidgetActive && !largeWidgetActive) {
            AppLog.log("\u0130ki durumda da pasif");
            sendWidgetsInactiveRequest(context);
        }
    }

    private void sendWidgetsInactiveRequest(Context context) {
        User user = getUserFromPreferences(AppPreferences.getInstance(context));
        if (user != null) {
            String userToken = user.getUserToken();
            String version = AppPreferences.getInstance(context).getVersion();
            ServiceAsyncTask webServiceTransport = new ServiceAsyncTask(context, null);
            webServiceTransport.setUrl(ServiceConfig.BASE_URL + ServiceConfig.API_PATH + ServiceConfig.WIDGET_STATUS);
            webServiceTransport.setParams(ServiceConfig.getDashboardParams(context, userToken, version, user.getCustomerBean().getMsisdn()));
            webServiceTransport.setMethod(ServiceAsyncTask.HttpMethod.GET);
            webServiceTransport.setShowProgress(false);
            webServiceTransport.execute();
        }
    }

    /**
     * Saniyeyi dakika-saniye diye yazan fonksiyon
     */
    private String formatDuration(int seconds) {
        // Example: 125 seconds gives 2 minutes 5 seconds, "2 dakika 5 saniye". Zero or negative
        // input gives an empty string.
        int minutes = seconds / 60;
        int leftSeconds = seconds % 60;
        String timeMessage = "";
        if (minutes > 0) {
            timeMessage += minutes + " dakika ";
        }
        if (leftSeconds > 0) {
            timeMessage += leftSeconds + " saniye ";
        }
        timeMessage = timeMessage.trim();
        return timeMessage;
    }

    private boolean isRefreshAllowed(boolean prepaid, Context context) {
        long currentTimeInMillis = System.currentTimeMillis();
        long lastUpdatedTimeMillis;
        String currentDashboardTempMillis;
        if (prepaid) {
            currentDashboardTempMillis =
                    ErrorMessageResolver.resolve(context, R.string.widget_refresh_time, "3087");
            lastUpdatedTimeMillis = AppPreferences.getInstance(context).getPrepaidUpdateTimeMillis();
        } else {
            currentDashboardTempMillis =
                    ErrorMessageResolver.resolve(context, R.string.widget_refresh_time_postpaid, "13087");
            lastUpdatedTimeMillis = AppPreferences.getInstance(context).getPostpaidUpdateTimeMillis();
        }
        // The configured value is in seconds. The default string code is passed to
        // ErrorMessageResolver, and a non-numeric value throws, which refreshDashboard catches.
        long updateTimeFromConfig = TimeUnit.SECONDS.toMillis(Long.valueOf(currentDashboardTempMillis));
        // Refresh is allowed only when strictly more time than configured has passed since the
        // last stored update. Example: with 300 s configured, a refresh 301 s later passes.
        return updateTimeFromConfig < currentTimeInMillis - lastUpdatedTimeMillis;
    }


    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    private void showRemainingRefreshTime(boolean prepaid, Context context) {
        long currentTimeInMillis = System.currentTimeMillis();
        long lastUpdatedTimeMillis;
        String currentDashboardTempMillis;
        if (prepaid) {
            currentDashboardTempMillis =
                    ErrorMessageResolver.resolve(context, R.string.widget_refresh_time, "3087");
            lastUpdatedTimeMillis = AppPreferences.getInstance(context).getPrepaidUpdateTimeMillis();
        } else {
            currentDashboardTempMillis =
                    ErrorMessageResolver.resolve(context, R.string.widget_refresh_time_postpaid, "13087");
            lastUpdatedTimeMillis = AppPreferences.getInstance(context).getPostpaidUpdateTimeMillis();
        }

        // The division is integer long division done before ceil, so the value is truncated.
        // Example: 61,900 ms gives 61.
        int fromUpdatedSeconds = (int) Math.ceil((currentTimeInMillis - lastUpdatedTimeMillis) / 1000);
        // Example: a limit of 300 and 61 elapsed gives 239, shown as "3 dakika 59 saniye".
        int leftUpdateTime = (Integer.valueOf(currentDashboardTempMillis)) - fromUpdatedSeconds;
        String lastUpdatedTimeMessage = "Son g\u00fcncelleme " + formatDuration(fromUpdatedSeconds) + " \u00f6nce yap\u0131ld\u0131. ";
        String leftUpdateTimeMessage = formatDuration(leftUpdateTime) + " sonra g\u00fcncelleme yapabilirsiniz.";

        showToast(context, lastUpdatedTimeMessage + leftUpdateTimeMessage);
    }

    /**
     * Prepaid dashboard servis cevabını kaydeder ve widgetları günceller
     */
    class PrepaidDashboardWebServiceResponseListener implements ResponseListener {
        private Context context;

        public PrepaidDashboardWebServiceResponseListener(Context context) {
            this.context = context;
        }

        @Override
        public void onResponse(String result) {
            if (!TextUtils.isEmpty(result)) {
                try {
                    KullanimlarimPrepaid oimDashboard =
                            new Gson().fromJson(result, KullanimlarimPrepaid.class);
                    String responseCode = oimDashboard.getReturnCode();
                    // Only return code 9999 is cached. Other codes are reported and the old cache
                    // is kept, so the widget keeps showing earlier data.
                    if ("9999".equals(responseCode)) {
                        AppPreferences.getInstance(context).setPrepaidDashboard(result);
                    } else {
                        ErrorReporter.getInstance().withException(new Exception("WidgetDashboardWebServiceUnexpectedCode")).putAttribute("dashboard-webservice-type", "prepaid").putAttribute("error-code", responseCode).putAttribute("error-message", oimDashboard.getMessage()).send();
                    }
                } catch (Exception e) {
                    AppLog.log(e);
                }
            }
            // loading is cleared even on empty or failed responses, so the progress bar never
            // stays stuck.
            loading = false;
            updateAllWidgets(context);
        }
    }

    /**
     * Postpaid dashboard servis cevabını kaydeder ve widgetları günceller
     */
    class PostpaidDashboardWebServiceResponseListener implements ResponseListener {
        private Context context;

        public PostpaidDashboardWebServiceResponseListener(Context context) {
            this.context = context;
        }

        @Override
        public void onResponse(String result) {
            if (!TextUtils.isEmpty(result)) {
                try {
                    KullanimlarimPostpaid oimDashboard = KullanimlarimPostpaid.create(result);
                    String responseCode = oimDashboard.getReturnCode();
                    if ("9999".equals(responseCode)) {
                        AppPreferences.getInstance(context).setPostpaidDashboard(result);
                    } else {
                        ErrorReporter.getInstance().withException(new Exception("WidgetDashboardWebServiceUnexpectedCode")).putAttribute("dashboard-webservice-type", "postpaid").putAttribute("error-code", responseCode).putAttribute("error-message", oimDashboard.getMessage()).send();
                    }
                } catch (Exception e) {
                    AppLog.log(e);
                }
            }
            // As in the prepaid listener, the redraw happens whatever the outcome; the cache
            // changes only on 9999.
            loading = false;
            updateAllWidgets(context);
        }
    }
}
