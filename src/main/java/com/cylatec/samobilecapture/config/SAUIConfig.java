package com.cylatec.samobilecapture.config;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.cylatec.samobilecapture.R;
import com.cylatec.samobilecapture.helper.SABarTintColor;

/**
 * Process-wide UI theme for the SDK screens. createUIConfig builds it once, and every setter
 * changes the shared instance seen by all screens.
 */
public class SAUIConfig {
    private static volatile SAUIConfig instance = null;
    private static final Object lock = new Object();

    private int statusBarColor;
    private int actionBarColor;
    private int actionBarTextColor;
    private int layoutColor;
    private int tabBarColor;
    private int navigationBarColor;
    private SABarTintColor barTintColor;
    private int successColor;
    private int noticeColor;
    private int warningColor;
    private int errorColor;
    private Typeface regularFont;
    private Typeface boldFont;
    private float actionBarTitleFontSize;
    private float actionBarMenuItemTitleFontSize;
    private boolean keepScreenOn;
    private boolean supportOrientation;

    private SAUIConfig(Context context) {
        // Primary and dark-primary are each reused across several bars (action/tab/notice and
        // status/navigation). Changing one resource moves all of them together.
        try {
             statusBarColor = ResourcesCompat.getColor(context.getResources(), R.color.SAPrimaryDarkColor, null);
             actionBarColor = ResourcesCompat.getColor(context.getResources(), R.color.SAPrimaryColor, null);
             actionBarTextColor = ResourcesCompat.getColor(context.getResources(), R.color.SAWhiteColor, null);
             layoutColor = ResourcesCompat.getColor(context.getResources(), R.color.SABackgroundColor, null);
             tabBarColor = ResourcesCompat.getColor(context.getResources(), R.color.SAPrimaryColor, null);
             navigationBarColor = ResourcesCompat.getColor(context.getResources(), R.color.SAPrimaryDarkColor, null);
             // The second bar tint value is the same literal on both paths, so only the first
             // comes from resources.
             barTintColor = new SABarTintColor(ResourcesCompat.getColor(context.getResources(), R.color.SAWhiteColor, null), 0x77000000);
             successColor = ResourcesCompat.getColor(context.getResources(), R.color.SASuccessColor, null);
             noticeColor = ResourcesCompat.getColor(context.getResources(), R.color.SAPrimaryColor, null);
             warningColor = ResourcesCompat.getColor(context.getResources(), R.color.SAAccentColor, null);
             errorColor = ResourcesCompat.getColor(context.getResources(), R.color.SAErrorColor, null);
        }
        catch (Exception e){
             statusBarColor = Color.parseColor("#234D9F");
             actionBarColor = Color.parseColor("#2855AC");
             actionBarTextColor = Color.parseColor("#FFFFFF");
             layoutColor = Color.parseColor("#F2F2F2");
             tabBarColor =  Color.parseColor("#2855AC");
             navigationBarColor = Color.parseColor("#234D9F");
             barTintColor = new SABarTintColor(Color.parseColor("#FFFFFF"), 0x77000000); // white and semi transparent black
             successColor = Color.parseColor("#63BC66");
             noticeColor = Color.parseColor("#2855AC");
             warningColor = Color.parseColor("#FFC900");
             errorColor = Color.parseColor("#F8412D");
        }

        // Fonts are resolved in a separate try, so a color failure does not affect them, and a
        // font failure falls back to the platform default typefaces.
        try{
            regularFont = Typeface.create(Typeface.SERIF, Typeface.NORMAL);
            boldFont = Typeface.create(Typeface.SERIF, Typeface.BOLD);
        }
        catch (Exception e){
            regularFont = Typeface.DEFAULT;
            boldFont = Typeface.DEFAULT_BOLD;
        }
        actionBarTitleFontSize = 19.0f;
        actionBarMenuItemTitleFontSize = 18.0f;
        keepScreenOn = true;
        supportOrientation = true;
    }

    /**
     * Only the first call's context is used. Later calls ignore it, and the volatile double check
     * ensures that concurrent first calls create a single instance.
     */
    public static SAUIConfig createUIConfig(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SAUIConfig(context);
                }
            }
        }
        return instance;
    }

    public int getActionBarColor() {
        return actionBarColor;
    }

    public float getActionBarMenuItemTitleFontSize() {
        return actionBarMenuItemTitleFontSize;
    }

    public int getActionBarTextColor() {
        return actionBarTextColor;
    }

    public float getActionBarTitleFontSize() {
        return actionBarTitleFontSize;
    }

    public SABarTintColor getBarTintColor() {
        return barTintColor;
    }

    public Typeface getBoldFont() {
        return boldFont;
    }

    public int getErrorColor() {
        return errorColor;
    }

    public int getLayoutColor() {
        return layoutColor;
    }

    public int getNavigationBarColor() {
        return navigationBarColor;
    }

    public int getNoticeColor() {
        return noticeColor;
    }

    public Typeface getRegularFont() {
        return regularFont;
    }

    public int getStatusBarColor() {
        return statusBarColor;
    }

    public int getSuccessColor() {
        return successColor;
    }

    public int getTabBarColor() {
        return tabBarColor;
    }

    public int getWarningColor() {
        return warningColor;
    }

    public boolean isKeepScreenOn() {
        return keepScreenOn;
    }

    public boolean isSupportOrientation() {
        return supportOrientation;
    }

    /**
     * Modify the action bar background color
     *
     * @param actionBarColor integer color
     */
    public void setActionBarColor(int actionBarColor) {
        this.actionBarColor = actionBarColor;
    }

    /**
     * Menu item text size
     *
     * @param actionBarMenuItemTitleFontSize float size
     */
    public void setActionBarMenuItemTitleFontSize(float actionBarMenuItemTitleFontSize) {
        this.actionBarMenuItemTitleFontSize = actionBarMenuItemTitleFontSize;
    }

    /**
     * Modify the font color for the action bar labels
     *
     * @param actionBarTextColor integer color
     */
    public void setActionBarTextColor(int actionBarTextColor) {
        this.actionBarTextColor = actionBarTextColor;
    }

    /**
     * Action bar title text size
     *
     * @param actionBarTitleFontSize float size
     */
    public void setActionBarTitleFontSize(float actionBarTitleFontSize) {
        this.actionBarTitleFontSize = actionBarTitleFontSize;
    }

    /**
     * Modify the parameters of the bar (toolbar) when it becomes transparent in some screen
     *
     * @param barTintColor SABarTintColor instance
     */
    public void setBarTintColor(SABarTintColor barTintColor) {
        this.barTintColor = barTintColor;
    }

    /**
     * Modify the font resource id used in some parts of the SDK
     *
     * @param context context used to load the font
     * @param fontIdentifier font resource identifier
     */
    public void setBoldFont(Context context, int fontIdentifier) {
        // On failure the bold font keeps its previous value, and the error is rethrown as
        // Resources.NotFoundException with the library name prefixed.
        try {
            boldFont = ResourcesCompat.getFont(context, fontIdentifier);
        } catch (Exception e) {
            throw new Resources.NotFoundException(SALibrary.getLibraryName() + ": Font resource id " +
                    "could not be retrieved");
        }
    }

    /**
     * Modify the font asset path used in some parts of the SDK
     *
     * @param context context used to load the font
     * @param fontName font asset path
     */
    public void setBoldFont(Context context, String fontName) {
        // Any failure loading the asset leaves boldFont unchanged and surfaces as a
        // RuntimeException, whatever the original cause.
        try {
            boldFont = Typeface.createFromAsset(context.getAssets(), fontName);
        } catch (Exception e) {
            throw new RuntimeException(SALibrary.getLibraryName() + ": Font asset path not found");
        }
    }

    /**
     * Modify the font used in some parts of the SDK
     *
     * @param boldFont bold typeface
     */
    public void setBoldFont(Typeface boldFont) {
        this.boldFont = boldFont;
    }

    /**
     * Modify the color used for the error status in some parts of the SDK
     *
     * @param errorColor integer color
     */
    public void setErrorColor(int errorColor) {
        this.errorColor = errorColor;
    }

    /**
     * Modify the screen behavior between sessions. Setting this property to true implies that the
     * screen will not turn off automatically.
     *
     * @param keepScreenOn set true to enable
     */
    public void setKeepScreenOn(boolean keepScreenOn) {
        this.keepScreenOn = keepScreenOn;
    }

    /**
     * Modify the layout background color
     *
     * @param layoutColor integer color
     */
    public void setLayoutColor(int layoutColor) {
        this.layoutColor = layoutColor;
    }

    /**
     * Modify the Android bottom ActionBar or bottom NavigationBar color
     *
     * @param navigationBarColor integer color
     */
    public void setNavigationBarColor(int navigationBarColor) {
        this.navigationBarColor = navigationBarColor;
    }

    /**
     * Modify the color used for the notify status in some parts of the SDK
     *
     * @param noticeColor integer color
     */
    public void setNoticeColor(int noticeColor) {
        this.noticeColor = noticeColor;
    }

    /**
     * Modify the font resource id used in some parts of the SDK
     *
     * @param context context used to load the font
     * @param fontIdentifier font resource identifier
     */
    public void setRegularFont(Context context, int fontIdentifier) {
        // Same contract as the bold variant: regularFont is unchanged on failure, and
        // Resources.NotFoundException is thrown.
        try {
            regularFont = ResourcesCompat.getFont(context, fontIdentifier);
        } catch (Exception e) {
            throw new Resources.NotFoundException(SALibrary.getLibraryName() + ": Font resource id " +
                    "could not be retrieved");
        }
    }

    /**
     * Modify the font asset path used in some parts of the SDK
     *
     * @param context context used to load the font
     * @param fontName font asset path
     */
    public void setRegularFont(Context context, String fontName) {
        // A failure leaves regularFont unchanged and is rethrown as a RuntimeException naming the
        // library.
        try {
            regularFont = Typeface.createFromAsset(context.getAssets(), fontName);
        } catch (Exception e) {
            throw new RuntimeException(SALibrary.getLibraryName() + ": Font asset path not found");
        }
    }

    /**
     * Modify the font used in some parts of the SDK
     *
     * @param regularFont regular typeface
     */
    public void setRegularFont(Typeface regularFont) {
        this.regularFont = regularFont;
    }

    /**
     * Modify the status bar color
     *
     * @param statusBarColor integer color
     */
    public void setStatusBarColor(int statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    /**
     * Modify the color used for the success status in some parts of the SDK
     *
     * @param successColor integer color
     */
    public void setSuccessColor(int successColor) {
        this.successColor = successColor;
    }

    /**
     * Modify support for android to handle both portrait and landscape orientation
     *
     * @param supportOrientation set true to enable
     */
    public void setSupportOrientation(boolean supportOrientation) {
        this.supportOrientation = supportOrientation;
    }

    /**
     * Modify the TabBar color
     *
     * @param tabBarColor integer color
     */
    public void setTabBarColor(int tabBarColor) {
        this.tabBarColor = tabBarColor;
    }

    /**
     * Modify the color used for the warning status in some parts of the SDK
     *
     * @param warningColor integer color
     */
    public void setWarningColor(int warningColor) {
        this.warningColor = warningColor;
    }


}
