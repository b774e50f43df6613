package com.melveren.oim.login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenmefen.oim.AveaOIMApplication;
import com.crashlytics.android.Crashlytics;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.MenuActivity;

import java.util.List;

import org.json.JSONObject;

import unnamed.AppState;
import unnamed.DefaultUserRequest;
import unnamed.DefaultUserResponse;
import unnamed.DialogHelper;
import unnamed.JsonParser;
import unnamed.LoginResponse;
import unnamed.NavigationHost;
import unnamed.ServiceClient;
import unnamed.UserStore;

/**
 * Lets a user with several subscriptions pick a default one after one-time-code login, then routes
 * to picture login setup or the main menu.
 */
public class TekSifreDefaultUserSecFragment extends BaseFragment {
    public static String dataKey = "data";
    public String selectedAccount;
    public String ssoCredential;
    public boolean rememberMe;
    public LoginResponse accountInfo;
    public int selectedIndex = -1;
    public UserStore userStore;

    public ListView accountListView;
    public LinearLayout accountListLayout;
    public Button continueButton;

    public static void navigateToAccountSelection(NavigationHost navigator, String ssoCre,
                                                  boolean sso_rm, LoginResponse data) {
        Bundle arguments = new Bundle();
        arguments.putParcelable(dataKey, data);
        arguments.putString("sso_cre", ssoCre);
        arguments.putBoolean("sso_rm", sso_rm);
        // Destination 7 is the navigator's account selection target.
        navigator.navigate(7, arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // When shown in TEKSIFRE_FRAGMENT display mode, menu item 28 is highlighted in the
        // navigator.
        boolean isFromLauncher = (AppState.displayMode == AppState.TEKSIFRE_FRAGMENT);

        if (isFromLauncher) {
            navigator.selectMenuItem(28);
        }
        View v = inflater.inflate(R.layout.fragment_teksifredefaultusersec, container, false);

        ssoCredential = getArguments().getString("sso_cre");
        rememberMe = getArguments().getBoolean("sso_rm", false);
        accountInfo = (LoginResponse) getArguments().getParcelable(dataKey);

        accountListView = (ListView) v.findViewById(R.id.digeraboneliklerim_Listview);
        accountListLayout = (LinearLayout) v.findViewById(R.id.digerabonelik_layout);
        continueButton = (Button) v.findViewById(R.id.devam_button);
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Nothing is sent until a subscription is chosen, either by tapping a row or
                    // by the automatic single-account path.
                    if (selectedAccount != null) {

                        preferences.setSelectedAccount(selectedAccount);
                        // accountInfo must contain result.customer; a missing part throws, and the
                        // catch only logs it.
                        DefaultUserRequest request = new DefaultUserRequest(preferences, accountInfo.result.customer.sessionId);

                        new LoginTask().execute(new JSONObject[]{request.toJson()});
                    }
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
            }
        });
        // Populating after the listener is set matters: with one subscription it clicks continue
        // immediately, which needs the listener present.
        populateAccounts();

        return v;
    }

    public class AccountAdapter extends BaseAdapter {
        public List<LoginResponse.Subscription> accounts;

        public AccountAdapter(List<LoginResponse.Subscription> accounts) {
            this.accounts = accounts;
        }

        @Override
        public int getCount() {
            return this.accounts.size();
        }

        @Override
        public Object getItem(int position) {
            // Items and ids are not used; rows are built straight from the list by position.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View row, ViewGroup parent) {
            // Every row is inflated anew and the recycled view is ignored, so each
            // notifyDataSetChanged rebuilds all visible rows.
            View rowView = LayoutInflater.from(TekSifreDefaultUserSecFragment.this.activity).inflate(R.layout.digeraboneliklerimlist_item, parent, false);
            final RadioButton radioButton = (RadioButton) rowView.findViewById(R.id.radioButton_abonelik);
            TextView tvAdslNoDigerUsertView = (TextView) rowView.findViewById(R.id.adslno_text);
            TextView tvTelNoDigerKullaniciView = (TextView) rowView.findViewById(R.id.telefon_text);
            TextView tvHesapNoDigerKullaniciView = (TextView) rowView.findViewById(R.id.hesapno_text);
            final LoginResponse.Subscription account = this.accounts.get(position);
            // Preselect the account matching the stored default on first render
            if (TekSifreDefaultUserSecFragment.this.selectedIndex == -1) {
                // adslNo must be non-null here, or equals throws.
                if (account.adslNo.equals(preferences.getDefaultAccount())) {
                    TekSifreDefaultUserSecFragment.this.selectedIndex = position;
                    TekSifreDefaultUserSecFragment.this.selectedAccount = account.adslNo;
                }
            }
            if (TekSifreDefaultUserSecFragment.this.selectedIndex == position) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }

            // Null, empty or the "EMPTY_VALUE" marker all show as "-".
            if (!TextUtils.isEmpty(account.adslNo) && !"EMPTY_VALUE".equals(account.adslNo)) {
                tvAdslNoDigerUsertView.setText(account.adslNo);
            } else {
                tvAdslNoDigerUsertView.setText("-");
            }

            if (!TextUtils.isEmpty(account.phoneNumber) && !"EMPTY_VALUE".equals(account.phoneNumber)) {
                tvTelNoDigerKullaniciView.setText(account.phoneNumber);
            } else {
                tvTelNoDigerKullaniciView.setText("-");
            }

            if (!TextUtils.isEmpty(account.accountNumber) && !"EMPTY_VALUE".equals(account.accountNumber)) {
                tvHesapNoDigerKullaniciView.setText(account.accountNumber);
            } else {
                tvHesapNoDigerKullaniciView.setText("-");
            }
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TekSifreDefaultUserSecFragment.this.selectedIndex = position;
                    TekSifreDefaultUserSecFragment.this.selectedAccount = account.adslNo;
                    AccountAdapter.this.notifyDataSetChanged();
                }
            });
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TekSifreDefaultUserSecFragment.this.selectedIndex = position;
                    selectedAccount = account.adslNo;
                    AccountAdapter.this.notifyDataSetChanged();
                }
            });
            return rowView;
        }
    }

    public class LoginTask extends AsyncTask<JSONObject, Void, JSONObject> {
        public ProgressDialog progressDialog;

        @Override
        public JSONObject doInBackground(JSONObject... params) {
            return ServiceClient.post(ServiceClient.DEFAULT_USER_SERVICE, params[0]);
        }

        @Override
        public void onPreExecute() {
            // The user store is fetched on the UI thread before the request so the post-execute
            // branch can write to it.
            TekSifreDefaultUserSecFragment.this.userStore = UserStore.getInstance(TekSifreDefaultUserSecFragment.this.activity);
            this.progressDialog = new ProgressDialog(TekSifreDefaultUserSecFragment.this.activity);
            this.progressDialog.setMessage("İşleminiz Yapılıyor..");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }

        @Override
        public void onPostExecute(JSONObject result) {
            if (TekSifreDefaultUserSecFragment.this.isAdded()) {
                this.progressDialog.dismiss();
                if (result == null) {
                    TekSifreDefaultUserSecFragment.this.showErrorMessage(TekSifreDefaultUserSecFragment.this.errorMessage);
                    return;
                }
                DefaultUserResponse response = new JsonParser().fromJson(result.toString(), DefaultUserResponse.class);
                if (response.isSuccess()) {

                    // In picture login setup mode the session is not copied to the user store;
                    // menu mode is reset to 0 and the offer screen opens whether or not the
                    // credential is remembered.
                    if (LoginFragment.differentUserLogin) {
                        TekSifreDefaultUserSecFragment.this.preferences.putInt(AppState.MENU_MODE_KEY, 0);

                        if (TekSifreDefaultUserSecFragment.this.rememberMe) {
                            TekSifreDefaultUserSecFragment.this.preferences.setRememberedCredential(TekSifreDefaultUserSecFragment.this.ssoCredential);
                            openResimliLoginTeklif();
                        } else {
                            openResimliLoginTeklif();
                        }

                    } else {
                        TekSifreDefaultUserSecFragment.this.userStore.setUserName(TekSifreDefaultUserSecFragment.this.preferences.getUserName());
                        TekSifreDefaultUserSecFragment.this.userStore.setCustomerId(TekSifreDefaultUserSecFragment.this.preferences.getCustomerId());
                        TekSifreDefaultUserSecFragment.this.userStore.setSessionToken(TekSifreDefaultUserSecFragment.this.preferences.getSessionToken());
                        TekSifreDefaultUserSecFragment.this.userStore.setAccountType(TekSifreDefaultUserSecFragment.this.preferences.getAccountType());
                        TekSifreDefaultUserSecFragment.this.userStore.setRememberMe(TekSifreDefaultUserSecFragment.this.rememberMe);
                        TekSifreDefaultUserSecFragment.this.userStore.setSsoCredential(TekSifreDefaultUserSecFragment.this.ssoCredential);
                        TekSifreDefaultUserSecFragment.this.userStore.setPassword(TekSifreGirisFragment.enteredPassword);
                        TekSifreDefaultUserSecFragment.this.userStore.setSelectedAccount(TekSifreDefaultUserSecFragment.this.selectedAccount);

                        try {
                            // If reading the feature flag throws, the feature is treated as
                            // disabled.
                            AveaOIMApplication.getInstance().setFeatureEnabled(response.featureEnabled);
                        } catch (Exception ex) {
                            AveaOIMApplication.getInstance().setFeatureEnabled(false);
                        }

                        if (!TekSifreDefaultUserSecFragment.this.preferences.shouldSelectPictureId()) {

                            // Menu modes 0 and 6 still get the picture login offer; any other mode
                            // finishes login and opens the menu directly.
                            if (TekSifreDefaultUserSecFragment.this.preferences.getInt(AppState.MENU_MODE_KEY) == 0 || TekSifreDefaultUserSecFragment.this.preferences.getInt(AppState.MENU_MODE_KEY) == 6) {
                                openResimliLoginTeklif();
                            } else {
                                onLoginCompleted();

                                Intent mainFlow = new Intent(TekSifreDefaultUserSecFragment.this.activity, MenuActivity.class);
                                mainFlow.putExtra("menu", -1);
                                startActivity(mainFlow);
                                // Finishing the login activity stops back from the menu returning
                                // to account selection.
                                TekSifreDefaultUserSecFragment.this.activity.finish();
                            }

                        } else {
                            openResimIdSecFragment();
                        }
                    }

                } else {
                    String message = response.message;

                    DialogHelper.showDialog(TekSifreDefaultUserSecFragment.this.activity, null, TekSifreDefaultUserSecFragment.this.formatMessage(message), false, "Tamam", new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            // On failure, dismissing the dialog returns to the previous screen
                            // instead of keeping an unusable selection.
                            TekSifreDefaultUserSecFragment.this.activity.onBackPressed();
                        }
                    });
                }
            }
        }
    }


    public void openResimIdSecFragment() {

        Bundle args = new Bundle();
        args.putBoolean("FROM_LOGIN", true);

        Fragment newFragment = new ResimIdSecFragment();
        newFragment.setArguments(args);

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(this.getId(), newFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }



    public void openResimliLoginTeklif() {

        Fragment newFragment = new ResimliLoginTeklifFragment();

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(this.getId(), newFragment);
        transaction.addToBackStack(null);
        // Commit allowing state loss because this runs from a network callback that may arrive
        // after the activity saved its state; a plain commit would throw then.
        transaction.commitAllowingStateLoss();
    }

    public void populateAccounts() {
        try {
            if (this.accountInfo != null) {
                List<LoginResponse.Subscription> accounts = this.accountInfo.result.customer.subscriptions;
                // With no subscriptions only the continue button is hidden; the list layout is
                // still shown, empty.
                if (accounts == null || accounts.isEmpty()) {
                    this.continueButton.setVisibility(View.GONE);
                } else if (accounts.size() == 1) {
                    // A single subscription is selected and submitted automatically
                    this.selectedAccount = accounts.get(0).adslNo;
                    // The button is set in onCreateView before this runs, so this check only
                    // guards a missing view in the layout.
                    if (this.continueButton != null) {
                        this.continueButton.performClick();
                    }
                } else {
                    this.accountListView.setAdapter(new AccountAdapter(accounts));

                }
                this.accountListLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }
}
