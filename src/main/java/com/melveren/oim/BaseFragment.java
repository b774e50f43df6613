package com.melveren.oim;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.menu.MenuFragment;

import java.text.NumberFormat;
import java.util.regex.Pattern;

import unnamed.AnalyticsTracker;
import unnamed.AppPreferences;
import unnamed.LoadingDialogHelper;
import unnamed.KeyboardHider;
import unnamed.EditTextStyles;
import unnamed.FragmentCallbacks;
import unnamed.Logger;
import unnamed.NavigationHost;
import unnamed.Notifications;
import unnamed.PageType;
import unnamed.PrefKeys;
import unnamed.ScreenTracker;
import unnamed.SessionStore;
import unnamed.TopPopup;
import unnamed.UserSession;
import unnamed.ControlsVisibilityHost;

/**
 * Base for app fragments: caches the host activity and preferences in onCreate, tracks whether the
 * fragment is alive, and builds the alert dialogs. Every dialog helper needs activity, so none may
 * be called before onCreate.
 */
public class BaseFragment extends Fragment {

	public FragmentActivity activity;
	public AppPreferences prefs;
	public String errorMessage;
	public boolean isActive;
	/**
	 * Set by showErrorAndExit even when no dialog is shown, so handlePendingBack can still pop the
	 * screen later.
	 */
	private boolean pendingBack = false;
	public FragmentCallbacks callbacks;
	/**
	 * The login's persistent store; subclasses reach it under all three names.
	 */
	public SessionStore sessionStore;
	public SessionStore session;
	public SessionStore preferences;
	/**
	 * The host activity as screen navigator (MainActivity or MenuActivity), under both names the
	 * subclasses use; null when the host is no NavigationHost.
	 */
	public NavigationHost mainActivity;
	public NavigationHost navigator;
	public String defaultErrorMessage;
	/**
	 * The same session and navigator under the names the bill, subscription, service and
	 * appointment screens use.
	 */
	public SessionStore sharedSession, appConfig, sessionInfo, userInfo, user, userSession;
	public NavigationHost screenNavigator, eventLogger, navigationListener, analytics, pageManager,
			pageListener, sectionTracker, remoteService, menuCallback;
	/** The host activity and its context; hostActivity is null unless the host is MenuActivity. */
	public FragmentActivity parentActivity;
	public Context context, activityContext;
	public MenuActivity hostActivity;
	/** The generic error message, under the names those screens read it. */
	public String genericErrorMessage, connectionErrorMessage;
	/** The generic error message's resource (subscription screens). */
	public int defaultErrorRes = R.string.errormessage;
	/** More names of the navigator, the host activity and the error message (user menu screens). */
	public NavigationHost pageNavigator, host, menuListener, helper;
	public FragmentActivity baseActivity;
	public String networkErrorMessage, connectionError;
	/** Set while the screen may report its results. */
	public boolean wasResumed;
	/** The kind of page, for pages whose behaviour differs by kind. */
	public PageType pageType;
	/** The navigator under the name the product screens use. */
	public NavigationHost listener;
	private ProgressDialog loadingDialog;

	public final Pattern emailPattern = Pattern.compile(
			"[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@"
					+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\."
					+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");

    private boolean dialogsDisabled = false;


    @Override
    public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A host that does not implement FragmentCallbacks is accepted and callbacks stays null,
		// so callers must null-check it.
		try {
			callbacks = (FragmentCallbacks) activity;

		} catch (ClassCastException e) {

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		activity = getActivity();
		prefs = AppPreferences.getInstance(activity);
		sessionStore = session = preferences = SessionStore.get(activity);
		sharedSession = appConfig = sessionInfo = userInfo = user = userSession = sessionStore;
		if (activity instanceof NavigationHost) {
			mainActivity = navigator = (NavigationHost) activity;
			screenNavigator = eventLogger = navigationListener = analytics = pageManager = pageListener
					= sectionTracker = remoteService = menuCallback = navigator;
			pageNavigator = host = menuListener = helper = navigator;
			listener = navigator;
		}
		parentActivity = baseActivity = activity;
		context = activityContext = activity;
		if (activity instanceof MenuActivity) {
			hostActivity = (MenuActivity) activity;
		}
		isActive = true;
		// Read once here, so it follows the locale that was active at creation.
		errorMessage = defaultErrorMessage = genericErrorMessage = connectionErrorMessage = getString(R.string.errormessage);
		networkErrorMessage = connectionError = errorMessage;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Clears the notification tied to this fragment class once the user is looking at the
		// screen.
		Notifications.cancelNotification(Notifications.idFor(getClass()));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Lets later async results find out that this fragment is gone, so they can skip showing
		// dialogs.
		isActive = false;
	}

    public void showMessage(String message) {

        showMessageWithListener(message, null);
    }

    public void showErrorMessage(String message) {
        showAlert(message);
    }

    /**
     * Shows a server message; a known error code is shown as its text.
     */
    public void showServerMessage(String message) {
        showMessage(message);
    }

    /**
     * A known error code becomes its text, other server text is kept; empty text becomes the
     * generic error message.
     */
    public String formatMessage(String message) {
        if (TextUtils.isEmpty(message))
            return errorMessage;
        return isErrorCode(message) ? translateErrorCode(message) : message;
    }

    /**
     * The service is down for maintenance or has a technical fault.
     */
    public void showMaintenance() {
        showDialog(getString(R.string.teknik_ariza), null);
    }

    public void showTechnicalErrorMessage() {
        showMaintenance();
    }

    /**
     * The server wants the user to prove who they are before logging in.
     */
    public void showSecurityPrompt() {
        showDialog(getString(R.string.broadband_security_prompt), null);
    }

    public void showAlertDialog(String message, DialogInterface.OnClickListener listener) {
        showDialogWithListener(message, listener);
    }

    public void trackScreen(String screenName) {
        ScreenTracker.track(screenName);
    }

    public void showMessageWithListener(String message, DialogInterface.OnClickListener listener) {
        // A known error code is shown as its text, any other text as it is.
        showDialog(formatMessage(message), listener);
    }

    public void showErrorIfAttached(String message) {
        // Nothing is shown after onDestroy, or while alerts are muted app-wide.
        if (isActive && !AveaOIMApplication.getInstance().areAlertsSuppressed()) {
            showAlert(message);
        }
    }

    public void showErrorAndExit(String message) {
        // Set before every early return, so the back navigation stays pending even when no dialog
        // can be shown.
        pendingBack = true;
        if (!dialogsDisabled) {
            if (!isActive)
                return;

            // With no connection, the caller's message is always replaced by the no-internet text.
            // The same rule applies in every dialog helper that checks the network.
            if (!isNetworkAvailable()) {
                message = getString(R.string.Error_No_Internet_Connection);
            }
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            // Cannot be cancelled, so the only way out is the button, which closes the screen.
            alert.setTitle(getString(R.string.ttoim))
                    .setMessage(message)
                    .setCancelable(false)
                    .setNeutralButton(getString(R.string.tamam),
                            (dialog, whichButton) -> {
                                dialog.dismiss();
                                pendingBack = false;
                                activity.onBackPressed();
                            });
            alert.create().show();
        }
    }

    /**
     * Tells the user something (a check that failed, a server message) in a dialog.
     */
    public void informUser(String message) {
        showAlert(message);
    }

    public void showAlert(String message) {
        // Null or empty messages are dropped silently instead of showing a blank dialog.
        if (!TextUtils.isEmpty(message))
            showDialog(message, null);
    }

    public void showDialog(String message, DialogInterface.OnClickListener listener) {
        showDialog(message, true, listener);
    }

    public void showDialogNoTitle(String message) {
        showDialog(message, false, null);

    }

    /**
     * Unlike showErrorAndExit, this does not check isActive.
     */
    public void showDialog(String message, boolean showTitle, DialogInterface.OnClickListener listener) {
        if (!dialogsDisabled) {
            if (!isNetworkAvailable()) {
                message = getString(R.string.Error_No_Internet_Connection);

            }
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            if (showTitle) {
                alert.setTitle(getString(R.string.ttoim));
            }
            alert.setMessage(message);
            alert.setNeutralButton(getString(R.string.tamam), listener);
            alert.create().show();
        }
    }

    public void showLinkDialog(String message, int linkStart, int linkEnd, String url) {
        SpannableString spannableString = new SpannableString(message);

        // linkStart and linkEnd must lie within message, with start no greater than end, or
        // setSpan throws.
        spannableString.setSpan(new URLSpan(url), linkStart, linkEnd, 0);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(getString(R.string.ttoim))
                .setMessage(spannableString)
                .setNeutralButton(getString(R.string.tamam), null)
                .show();

        // Without LinkMovementMethod the span is drawn but taps on it do nothing.
        TextView textView = (TextView) dialog.findViewById(android.R.id.message);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void showConfirmDialog(String message, String btnMesajiOk, DialogInterface.OnClickListener yesButtonListener, String btnMesajiRet, DialogInterface.OnClickListener noButtonListener) {
        if (!dialogsDisabled) {
            if (!isNetworkAvailable()) {
                message = getString(R.string.Error_No_Internet_Connection);
            }
            AlertDialog.Builder alert = new AlertDialog.Builder(activity)
                    .setTitle(getString(R.string.ttoim))
                    .setMessage(message)
                    .setCancelable(false);
            // A button is only added when it has a listener. An empty label falls back to the
            // default text.
            if (yesButtonListener != null) {
                alert.setPositiveButton(TextUtils.isEmpty(btnMesajiOk) ? getString(R.string.tamam) : btnMesajiOk, yesButtonListener);
            }

            if (noButtonListener != null) {
                alert.setNegativeButton(TextUtils.isEmpty(btnMesajiRet) ? getString(R.string.vazgec) : btnMesajiRet, noButtonListener);
            }

            // With no listeners at all, the dialog still gets one button, which also goes back so
            // the user is not stuck on this screen.
            if (yesButtonListener == null && noButtonListener == null) {
                alert.setNeutralButton(getString(R.string.tamam),
                        (dialog, whichButton) -> {
                            dialog.dismiss();
                            activity.onBackPressed();

                        });
            }
            alert.create().show();
        }
    }

    public void showMessageThenBack(String message) {
        // Checked only when the dialog is built. The lambda calls getActivity() again at click
        // time.
        if (getActivity() != null)
            showDialog(message,
                    (dialog, whichButton) -> getActivity().onBackPressed());
    }

    public void showDialogWithListener(String message, DialogInterface.OnClickListener listener) {
        if (!dialogsDisabled) {
            if (!isNetworkAvailable()) {
                message = getString(R.string.Error_No_Internet_Connection);
            }
            AlertDialog.Builder alert = new AlertDialog.Builder(activity)
                    .setTitle(getString(R.string.ttoim)).setMessage(message)
                    .setCancelable(false)
                    .setNeutralButton(getString(R.string.tamam), listener);

            alert.create().show();
        }
    }


    public void showHandlerDialog(String message, boolean cancelable, Handler handler) {
        if (!dialogsDisabled) {
            if (!isNetworkAvailable()) {
                message = getString(R.string.Error_No_Internet_Connection);
            }
            AlertDialog.Builder alert = new AlertDialog.Builder(activity)
                    .setTitle(getString(R.string.ttoim))
                    .setCancelable(cancelable)
                    .setMessage(message)
                    .setNeutralButton(getString(R.string.tamam), (arg0, arg1) -> handler.sendEmptyMessage(arg1));
            alert.create().show();
        }
    }


    public void applyEditTextStyle(EditText editText) {
        EditTextStyles.apply(editText);
    }

    public String translateError(String message) {
        return translateErrorCode(message);
    }

    public String translateErrorCode(String message) {
        String konusma = activity.getResources().getString(
                R.string.ERROR_UNKNOWN);
        String[] errorCodes = activity.getResources().getStringArray(
                R.array.errorcodes);

        try {
            // Semicolons are removed before matching, so "CODE;" matches CODE. If message is null,
            // the resulting exception is swallowed and the unknown-error text is returned.
            String mesajStr = message.replace(";", "");
            for (String element : errorCodes) {
                if (mesajStr.equals(element)) {
                    // Each entry in the errorcodes array must also exist as a string resource with
                    // the same name. Otherwise the lookup throws, and the unknown-error text is
                    // kept.
                    konusma = activity.getResources().getString(
                            activity.getResources().getIdentifier(element, "string",
                                    activity.getPackageName()));
                    break;
                }
            }

        } catch (Exception e) {
        }

        return konusma;
    }

    public boolean isErrorCode(String message) {
        if (TextUtils.isEmpty(message))
            return false;
        String[] errorCodes = activity.getResources().getStringArray(R.array.errorcodes);
        if (errorCodes != null && errorCodes.length > 0) {
            for (String code : errorCodes) {
                // The generic code is never counted as a real error code.
                if ("ERROR_UNKNOWN".equalsIgnoreCase(code))
                    continue;
                // Matching here ignores case and does not strip semicolons, unlike
                // translateErrorCode.
                if (message.equalsIgnoreCase(code))
                    return true;
            }
        }
        return false;
    }

    public boolean isValidPhone(final String phone) {
        // Requires exactly 10 characters, all ASCII digits. For example, "5321234567" passes and
        // "05321234567" fails. Null throws.
        if (phone.length() != 10)
            return false;

        final Pattern pattern = Pattern.compile("[^0-9]");
        return !pattern.matcher(phone).find();
    }

    public boolean isEmailValid(final String email) {
        return emailPattern.matcher(email).matches();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo == null)
            return false;

        return networkInfo.isConnected();
    }

    public String formatAmountTl(Double doubleAmount) {
        // The default locale controls the separators. In a Turkish locale, 1234.5 gives
        // "1.234,50".
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);
        return formatter.format(doubleAmount) + " TL";
    }

    public String formatAmountTry(Double value) {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);
        // The lira sign comes before the amount, for example "₺ 12,00". formatAmountTl puts " TL"
        // after it instead.
        return "\u20BA" + " " + formatter.format(value);
    }

    public String formatAmount(Double value) {
        NumberFormat formatter = NumberFormat.getInstance();
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(2);
        return formatter.format(value);
    }


    /**
     * Month is 1-based, 1 to 12. Any other value yields an empty string.
     */
    public String monthName(int month) {
        String monthName;
        switch (month) {
            case 1:
                monthName = "Ocak";
                break;
            case 2:
                monthName = "Şubat";
                break;
            case 3:
                monthName = "Mart";
                break;
            case 4:
                monthName = "Nisan";
                break;
            case 5:
                monthName = "Mayıs";
                break;
            case 6:
                monthName = "Haziran";
                break;
            case 7:
                monthName = "Temmuz";
                break;
            case 8:
                monthName = "Ağustos";
                break;
            case 9:
                monthName = "Eylül";
                break;
            case 10:
                monthName = "Ekim";
                break;
            case 11:
                monthName = "Kasım";
                break;
            case 12:
                monthName = "Aralık";
                break;
            default:
                monthName = "";
                break;

        }
        return monthName;
    }

    public String formatDate(String date) {
        // Six characters are read as yyyyMM, so "202403" becomes "03/2024". Otherwise the text is
        // read as yyyyMMdd and must have at least 8 characters, so "20240315" becomes
        // "15/03/2024".
        if (date.length() == 6) {
            return date.substring(4, 6) + "/" + date.substring(0, 4);
        }

        return date.substring(6, 8) + "/" + date.substring(4, 6) + "/"
                + date.substring(0, 4);

    }

    public void incrementLoginCount() {
        // Read, increment and write are separate steps, so this is not atomic across threads.
        int count = prefs.getInt(PrefKeys.LOGIN_COUNT);
        prefs.putInt(PrefKeys.LOGIN_COUNT,
                ++count);

        //Ovit için hesaplanan giriş sayısı
        incrementOvitLoginCount();

        // Reports the count value that was just stored.
        Logger.setValue("logincount", "" + prefs.getInt(PrefKeys.LOGIN_COUNT));
    }

    /**
     * A login succeeded: it is counted.
     */
    public void storeLoginData() {
        incrementLoginCount();
    }

    public void prepareSession() {
        incrementLoginCount();
        finishLoginSetup();
    }

    /**
     * The user is logged in from here on.
     */
    public void finishLoginSetup() {
        UserSession.getInstance().setLoggedIn(true);
    }

    public void prepareForMenu() {
        finishLoginSetup();
    }

    public void onLoginCompleted() {
        finishLoginSetup();
    }

    /**
     * Forgets a pending back navigation and lets the dialog helpers show again.
     */
    public void resetState() {
        pendingBack = false;
        dialogsDisabled = false;
    }

    private void incrementOvitLoginCount() {
        int countOvit = prefs.getInt("ovit-login-count");
        prefs.putInt("ovit-login-count", ++countOvit);
    }


    public void showTwoButtonDialog(String message, String positiveBtnText, String negativeBtnText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        showTwoButtonDialog(message, positiveBtnText, negativeBtnText, true, positiveListener, negativeListener);
    }


    public void showTwoButtonDialog(String message, String positiveBtnText, String negativeBtnText, boolean showTitle, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        // Ignores dialogsDisabled and the network check, and shows the message exactly as given.
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        if (showTitle) {
            alert.setTitle(getString(R.string.ttoim));
        }
        alert.setMessage(message);
        alert.setPositiveButton(positiveBtnText, positiveListener);
        alert.setNegativeButton(negativeBtnText, negativeListener);
        alert.create().show();
    }


    public void showTwoButtonDialogNoTitle(String message, String positiveBtnText, String negativeBtnText, DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setMessage(message);
        alert.setPositiveButton(positiveBtnText, positiveListener);
        alert.setNegativeButton(negativeBtnText, negativeListener);
        alert.create().show();
    }

    public void showOnTopPopup(String message) {
        TopPopup.getInstance().show(getActivity(), message);
    }

    /**
     * Consumes the flag first, so the back navigation runs at most once for each showErrorAndExit
     * call.
     */
    public void handlePendingBack() {
        if (pendingBack) {
            pendingBack = false;
            activity.onBackPressed();
        }
    }

    /**
     * While disabled, the dialog helpers of this fragment show nothing.
     */
    public void setDialogsDisabled(boolean disabled) {
        this.dialogsDisabled = disabled;
    }

    public void setControllerFlag(boolean show) {
        // Only hosts that implement ControlsVisibilityHost are told about the change. For
        // any other host, this does nothing.
        if (getActivity() != null && getActivity() instanceof ControlsVisibilityHost) {
            ((ControlsVisibilityHost) getActivity()).setControlsVisible(show);
        }
    }


    public void showOimAlert(String message) {
        OimAlertDialog.builder()
                .message(message)
                .show(requireActivity());
    }

    public void showOimAlertRes(int message) {
        OimAlertDialog.builder()
                .message(getString(message))
                .show(requireActivity());
    }

    public void updateMenu(int level) {
        if (getFragmentManager() != null) {
            // Assumes the view with id menu, if present, holds a MenuFragment. Any other fragment
            // type there would throw ClassCastException.
            MenuFragment menu = (MenuFragment) getFragmentManager().findFragmentById(R.id.menu);
            if (menu != null) {
                menu.setSelectedItem(level);
            }
        }

    }

    // ---- the same helpers under the names the bill, subscription, service and appointment
    // screens call ----

    public void logScreenView(String screenName) {
        trackScreen(screenName);
    }

    public void trackScreenView(String screenName) {
        trackScreen(screenName);
    }

    public void showResultMessage(String message) {
        showMessage(message);
    }

    public void showWarningMessage(String message) {
        showMessage(message);
    }

    /** Shows an error message as it came; an empty one becomes the generic error message. */
    public void showError(String message) {
        showAlert(TextUtils.isEmpty(message) ? errorMessage : message);
    }

    public void showError(String message, DialogInterface.OnClickListener listener) {
        showDialogWithListener(TextUtils.isEmpty(message) ? errorMessage : message, listener);
    }

    public void displayError(String message) {
        showError(message);
    }

    public void showConnectionError(String message) {
        showError(message);
    }

    public void showFailure(String message) {
        showError(message);
    }

    /** A server error code or text: a known code is shown as its text. */
    public void showServiceError(String message) {
        showError(formatMessage(message));
    }

    public String formatServerMessage(String message) {
        return formatMessage(message);
    }

    public String resolveMessage(String message) {
        return formatMessage(message);
    }

    public void onErrorEvent(String message) {
        showError(message);
    }

    public void showInfoDialog(String message, DialogInterface.OnClickListener listener) {
        showDialogWithListener(message, listener);
    }

    public void showMessageDialog(String message, DialogInterface.OnClickListener listener) {
        showDialogWithListener(message, listener);
    }

    /** An error shown in a dialog; the listener gets its button (the bill and product screens). */
    public void showErrorDialog(String message, DialogInterface.OnClickListener listener) {
        showError(message, listener);
    }

    /** An error after which the screen closes: the dialog's button goes back. */
    public void showErrorAndClose(String message) {
        showError(message, (dialog, which) -> getActivity().onBackPressed());
    }

    public void showNoticeDialog(String message, DialogInterface.OnClickListener listener) {
        showDialogWithListener(message, listener);
    }

    /** Shows the message; the handler gets a message when the dialog's button is pressed. */
    public void showMessage(String message, boolean cancelable, Handler handler) {
        showHandlerDialog(message, cancelable, handler);
    }

    public void showDialog(String message, String positiveText, DialogInterface.OnClickListener positiveListener,
                           String negativeText, DialogInterface.OnClickListener negativeListener) {
        showConfirmDialog(message, positiveText, positiveListener, negativeText, negativeListener);
    }

    public void hideKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public boolean isValidPhoneNumber(String phone) {
        return isValidPhone(phone);
    }

    public String formatTutar(Double amount) {
        return formatAmountTl(amount);
    }

    public String formatTarih(String date) {
        return formatDate(date);
    }

    /** A bill period or date as the server sends it (yyyyMM or yyyyMMdd), shown as MM/yyyy or dd/MM/yyyy. */
    public String formatBillPeriod(String date) {
        return TextUtils.isEmpty(date) ? "" : formatDate(date);
    }

    /** The host shows its menu entry for this screen. */
    public void setMenuId(int selection) {
        if (navigator != null) {
            navigator.onSelection(selection);
        }
    }

    /** Binds the views every screen of the old bill layouts has; the screens bind the rest. */
    public void initView(View view) {
    }

    /** Opens the bill menu's tab (0: current bill, 1: bill info, 2: automatic payment). */
    public void showTab(int tab) {
        if (hostActivity != null) {
            hostActivity.selectTab(tab);
        }
    }

    // ---- more of the same helpers, under the names the user menu and technical support screens call ----

    public void showWarning(String message) {
        showAlert(message);
    }

    public void closeKeyboard(EditText editText) {
        hideKeyboard(editText);
    }

    public boolean isValidMail(String email) {
        return isEmailValid(email);
    }

    public void showInfoMessage(String message) {
        showMessage(message);
    }

    public void showInfoDialog(String message) {
        showDialog(message, null);
    }

    /** A date as the screens show it (see formatDate). */
    public String getDateFormat(String date) {
        return formatDate(date);
    }

    /** Reports an analytics event of the screen by its number. */
    public void trackEvent(int event) {
        AnalyticsTracker.getInstance().track("event_" + event + " on " + getClass().getSimpleName());
    }

    /** The views every old-style screen has: a tap outside the fields closes the keyboard. */
    public void bindBaseViews(View view) {
        view.setOnTouchListener((v, event) -> {
            KeyboardHider.hideKeyboard(activity);
            return false;
        });
    }

    /** Shows or hides the progress dialog of the screen's requests. */
    public void setLoading(boolean loading) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogHelper.create(activity, getString(R.string.loading), false);
        }
        if (loading) {
            loadingDialog.show();
        } else {
            loadingDialog.dismiss();
        }
    }

    // ---- the same helpers under the names the subscription screens call ----

    public String getMonthName(int month) {
        return monthName(month);
    }

    public void showDialog(String message, String positiveText, String negativeText,
                           DialogInterface.OnClickListener positiveListener, DialogInterface.OnClickListener negativeListener) {
        showConfirmDialog(message, positiveText, positiveListener, negativeText, negativeListener);
    }

    /** The confirmation with both button texts first, then their listeners. */
    public void showConfirmDialog(String message, String okText, String cancelText,
                                  DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener) {
        showConfirmDialog(message, okText, yesListener, cancelText, noListener);
    }

    /** A view model's message for the user (an empty one: the generic error message). */
    public void handleEvent(String message) {
        showMessage(message);
    }

    public void showErrorResource(int message) {
        showError(getString(message));
    }
}
