/*
 * Runs an image-based login step. A grid shows twelve images in shuffled order, and tapping one
 * sends that image's UUID to a login or channel-login endpoint on a background AsyncTask, along
 * with stored or just-entered credentials. The UUID-to-drawable-name map comes from ImageModel on
 * first use and from sessionStore afterwards. imagePositions maps each grid cell to an entry
 * index, so the drawn picture and the sent UUID come from the same entry. A successful response
 * sets authenticated and the connectivity listener sets registered; openMenu proceeds only when
 * both are true, so whichever arrives second opens the menu.
 */
package com.melveren.oim.login;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zenmefen.oim.AveaOIMApplication;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.MenuActivity;
import com.melveren.oim.SucceedActivity;
import com.melveren.oim.kullanici.TekSifreMenuFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.ChannelLoginRequest;
import unnamed.ConnectivityMonitor;
import unnamed.DeviceInfo;
import unnamed.DialogHelper;
import unnamed.ImageModel;
import unnamed.ImageResponse;
import unnamed.JsonParser;
import unnamed.Logger;
import unnamed.LoginRequest;
import unnamed.LoginResponse;
import unnamed.SessionKeys;
import unnamed.UserSession;

public class ResimIdSecFragment extends BaseFragment {


    public Button differentUserButton;
    public Button helpButton;
    public GridView gridView;
    public TextView imageLoginText;
    public TextView imageSelectionText;
    public ProgressDialog progressDialog;

    public UserSession userSession;
    /**
     * Maps each image UUID to a drawable resource name. imageResourceName and findImageId both
     * walk it in the same iteration order, so one index yields a name and a UUID from the same
     * entry.
     */
    public HashMap<UUID, String> names = new HashMap<>();
    public ImageModel imageModel = new ImageModel();
    /**
     * Holds 0 to 11 in shuffled order. Cell p draws and sends the entry at index
     * imagePositions.get(p), so the grid order changes with each onCreate while drawing and
     * clicking stay paired.
     */
    public List<Integer> imagePositions = new ArrayList<>();
    /**
     * Set from the connectivity callback; together with authenticated it gates openMenu.
     */
    public boolean registered;
    /**
     * Set only after a successful login or channel-login response; see openMenu.
     */
    public boolean authenticated;

    /**
     * Routes the two buttons wired in onCreateView; any other view id is ignored.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.farkliKullanici_button:
                    switchUser();
                    break;
                case R.id.yardim_button:
                    openHelp();
                    break;

            }

        }
    };
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {

            // Converts the tapped cell into the same shuffled entry index that getView used to
            // draw it, then into that entry's UUID. For example, if imagePositions starts with 7,
            // tapping cell 0 sends the UUID of the eighth map entry.
            UUID selectedImageId = findImageId(imagePositions.get(position));
            String currentImageId = selectedImageId.toString();

            boolean isRemember = userSession.isRememberMe();

            String adslUsername = userSession.getAdslUsername();
            // Read before sessionStore's password is overwritten from userSession just below. The
            // non-remember request therefore carries the previously stored value, while
            // enteredPassword is the session's current one.
            String password = sessionStore.getPassword();
            String enteredPassword = userSession.getPassword();
            String userName = userSession.getLoginUsername();


            // ANDROID_ID from the secure settings; it is the last request field in every branch.
            String deviceId = Settings.Secure.getString(getActivity().getContentResolver(),
                    "android_id");
            // These copies happen before the connectivity check, so they persist even when no
            // request is sent.
            sessionStore.setPassword(userSession.getPassword());
            sessionStore.setAdslUsername(userSession.getAdslUsername());
            sessionStore.setUsername(userSession.getMelverenUsername());


            if (!isNetworkAvailable()) {
                showMessage(getString(R.string.COMMON_no_connection_message));
                return;
            }

            // A login that arrives from LoginFragment takes its usernames and SSO credential from
            // TekSifreGirisFragment's static fields instead of from the session.
            if (LoginFragment.fromLogin) {
                LoginRequest loginRequest = new LoginRequest(TekSifreGirisFragment.melverenUsername, TekSifreGirisFragment.loginUsername,
                        TekSifreGirisFragment.savedSsoCredential, enteredPassword, currentImageId, deviceId);

                new LoginTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, loginRequest.toJson());
                return;
            }


            // Without remember-me, LoginTask sends the full credential request. With remember-me,
            // ChannelLoginTask sends the channel, the usernames and two device identifiers instead
            // of passwords.
            if (!isRemember) {
                LoginRequest loginRequest = new LoginRequest(adslUsername, password,
                        userName, enteredPassword, currentImageId, deviceId);

                new LoginTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, loginRequest.toJson());

            } else {

                ChannelLoginRequest loginRequest = null;

                // DeviceInfo.getDeviceId and the ANDROID_ID read above are passed as separate
                // fields.
                loginRequest = new ChannelLoginRequest(
                        activity.getResources().getString(R.string.channel),
                        userSession.getLoginUsername(),
                        userSession.getMelverenUsername(),
                        DeviceInfo.getDeviceId(activity),
                        currentImageId,
                        deviceId);


                new ChannelLoginTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, loginRequest.toJson());


            }

        }
    };

    /**
     * Help is pushed onto the back stack, so Back returns to this grid. switchUser, by contrast,
     * replaces the screen without adding to the back stack.
     */
    public void openHelp() {
        YardimMainFragment fragment = new YardimMainFragment();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(this.getId(), fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    // Walks the map entries in iteration order, starting over until the given index is reached
    public final String imageResourceName(int position) {

        // For a map of 12 entries, position 14 first passes all 12 entries (i becomes 12), then
        // stops at the third entry on the second pass. The result is the name at position modulo
        // the map size.
        String imageName = "";
        int i = 0;
        while (i <= position) {

            for (Map.Entry<UUID, String> entry : names.entrySet()) {

                imageName = entry.getValue();

                if (i == position) {
                    i++;
                    break;
                }
                i++;

            }

        }
        return imageName;
    }

    public String getErrorMessage(String errorKey) {
        String message;

        // A null or empty key, and any key not listed, falls back to defaultErrorMessage;
        // InvalidChannel and InvalidDeviceId share one message.
        if (TextUtils.isEmpty(errorKey)) {
            return defaultErrorMessage;
        }

        switch (errorKey) {
            case "Invalid":
                message = getString(R.string.RESIMLI_PAROLA_credentials_are_wrong);
                break;
            case "InvalidChannel":
            case "InvalidDeviceId":
                message = getString(R.string.RESIMLI_PAROLA_invalid_deviceId);
                break;
            case "InvalidImageId":
                message = getString(R.string.hatalı_resim);
                break;
            case "Expired":
                message = getString(R.string.RESIMLI_PAROLA_image_expired);
                break;
            default:
                message = defaultErrorMessage;
        }
        return message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && !args.isEmpty()) {
            // FROM_LOGIN is written into the static LoginFragment.fromLogin, which the click
            // handler, onCreateView and LoginTask all read later.
            LoginFragment.fromLogin = args.getBoolean("FROM_LOGIN");
            args.getBoolean("FROM_EXIT");
        }


        // On first use, the names come from a freshly reset ImageModel and are persisted; later
        // runs reuse the stored map instead. Both branches then fill and shuffle the positions.
        if (!sessionStore.isStored()) {
            imageModel.reset();
            names = imageModel.load();
            Logger.info("ImageModel: ", imageModel.getModelId() + ", " + imageModel.getModelVersion()
                    + " " + names.size() + " tane resim var.");

            sessionStore.saveImageNames(names);
            fillAndShuffle(imagePositions);
        } else {
            names = sessionStore.loadImageNames();
            fillAndShuffle(imagePositions);
        }
        userSession = UserSession.from(activity);

        // Removed again in onDestroyView. While registered, connectivity changes can open the menu
        // or show the technical-error dialog.
        ConnectivityMonitor.getInstance().addListener(networkListener);

    }


    //Resim için viewları oluşturuyoruz
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.resimid_sec, container, false);

        differentUserButton = (Button) rootView.findViewById(R.id.farkliKullanici_button);
        imageSelectionText = (TextView) rootView.findViewById(R.id.resim_secimi);
        helpButton = (Button) rootView.findViewById(R.id.yardim_button);
        imageLoginText = (TextView) rootView.findViewById(R.id.resim_giris);

        differentUserButton.setOnClickListener(clickListener);
        helpButton.setOnClickListener(clickListener);

        // The selection view is shown when coming from LoginFragment, when no session is stored,
        // or when a stored session follows a completed password login. Otherwise the layout's own
        // initial visibility is kept.
        if (!LoginFragment.fromLogin) {

            if (!sessionStore.isStored()) {
                showSelectionView();
            } else {
                if (TekSifreMenuFragment.passwordLoginDone) {
                    showSelectionView();
                }
            }
        } else {
            showSelectionView();
        }


        gridView = (GridView) rootView.findViewById(R.id.gridview);

        // The adapter's count is the map size, while the contents of each cell are picked through
        // imagePositions.
        gridView.setAdapter(new ImageAdapter(names));


        gridView
                .setOnItemClickListener(itemClickListener);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops later connectivity callbacks from reaching this fragment after
        // its views are destroyed.
        ConnectivityMonitor.getInstance().removeListener(networkListener);
        super.onDestroyView();
    }

    /**
     * Not cancelable, so the user must press the button. The button opens the store page for this
     * app's own package through a market URI.
     */
    public void showUpdateDialog(String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        dialogBuilder.setTitle(getString(R.string.ttoim));
        dialogBuilder.setMessage(message);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton("Güncelle", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                marketIntent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
                startActivity(marketIntent);

                dialog.dismiss();
            }
        });
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    public final void hideProgress() {

        // The isAdded check keeps dismissal from running once the fragment is detached, for
        // example when a task finishes late.
        if (isAdded() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Clears both stores and resets CURRENT_USER to 0, then replaces this screen with a
     * LoginFragment flagged as a different-user start. The transaction is not added to the back
     * stack, so Back cannot return to this grid.
     */
    public void switchUser() {

        userSession.clear();
        sessionStore.clear();

        sessionStore.putInt(SessionKeys.CURRENT_USER, 0);

        Bundle bundle = new Bundle();
        bundle.putBoolean("Farklı_Kullanıcı", true);

        Fragment fragment = new LoginFragment();

        fragment.setArguments(bundle);

        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.replace(this.getId(), fragment);
        ft.commit();
    }


    public final void openMenu() {
        // Called from both the login success path and the connectivity listener, and does nothing
        // until authenticated and registered are both true. It passes menu extra -1 to
        // MenuActivity and finishes the host activity.
        if (authenticated && registered) {
            hideProgress();
            Intent intent = new Intent(activity, MenuActivity.class);
            intent.putExtra("menu", -1);
            startActivity(intent);
            activity.finish();
        }
    }

    public void showSelectionView() {
        imageSelectionText.setVisibility(View.VISIBLE);
        helpButton.setVisibility(View.VISIBLE);
        imageLoginText.setVisibility(View.GONE);
        differentUserButton.setVisibility(View.GONE);

    }

    public final void showTechnicalErrorDialog() {
        // Guards on getActivity because the connectivity callback can reach this method. The
        // dialog's button finishes the activity.
        if (getActivity() != null) {
            hideProgress();
            showDialog(getString(R.string.teknik_ariza), (dialog, which) -> getActivity().finish());
        }
    }

    /**
     * Reached only after a login completed from the password menu; it ends the host activity
     * instead of opening the menu.
     */
    public void openSucceedActivity() {
        Intent intent = new Intent(activity, SucceedActivity.class);
        startActivity(intent);
        activity.finish();
    }

    // Walks the map entries in iteration order, starting over until the given index is reached
    public final UUID findImageId(int position) {

        // Must read the same map as imageResourceName; otherwise the tapped picture and the sent
        // UUID would come from different entries.
        UUID resultUuid = null;
        int i = 0;
        while (i <= position) {

            for (Map.Entry<UUID, String> entry : names.entrySet()) {

                resultUuid = entry.getKey();

                if (i == position) {
                    i++;
                    break;
                }
                i++;

            }

        }
        return resultUuid;
    }

    public BitmapDrawable createImageDrawable(int imagePosition, ViewGroup parent) {
        int width;
        int height;
        BitmapDrawable resultDrawable;

        // With a measured parent, width is a third of the parent width minus 30 px (integer
        // division), and height fits 4.3 rows with 10 px gaps. For a 1080 × 1600 parent: width =
        // 1050 / 3 = 350 and height = round(1557 / 4.3) = 362.
        if (parent.getHeight() > 0 && parent.getWidth() > 0) {
            width = Math.round((float) parent.getWidth() - 30) / 3;
            height = Math.round((parent.getHeight() - 10 * 4.3f) / 4.3f);
        } else {
            height = 200;
            width = 225;
        }

        // The cell height is the smaller of the two sides
        if (width <= height) {
            height = width;
        } else if (width <= height) {
            height = 225;
        }

        // The bitmap is 25% wider than it is tall: height 350 gives 350 + round(87.5) = 438. The
        // unmeasured fallback keeps height 200 (width 225 is larger), giving 250 × 200.
        int picWidth = Math.round((float) height + Math.round((double) height * 0.25));

        try {

            String imageName = imageResourceName(imagePosition);
            // Any failure in the lookup, decode or scaling, such as a name with no matching
            // drawable, is caught below. The catch shows an error and returns a null drawable,
            // which leaves the cell's ImageView empty.
            int resource = getResources().getIdentifier(imageName, "drawable", getContext().getPackageName());

            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resource);

            resultDrawable = new BitmapDrawable(getResources(),
                    Bitmap.createScaledBitmap(bitmap, picWidth, height, true));

        } catch (Exception e) {

            DialogHelper.showError(getContext(), defaultErrorMessage);

            resultDrawable = null;
        }

        return resultDrawable;
    }

    public void fillAndShuffle(List<Integer> imagePositions) {
        // Appends 0 to 11 to the given list and shuffles it in place; the fixed count of 12 does
        // not depend on the map size.
        for (int i = 0; i < 12; i++) {
            imagePositions.add(i);
        }
        Collections.shuffle(imagePositions);
    }

    /**
     * Stores the connection state. On connect it tries openMenu; on loss it hides progress and
     * shows the technical-error dialog that finishes the activity.
     */
    public ConnectivityMonitor.Listener networkListener = (isConnected) -> {
        registered = isConnected;
        if (isConnected) {
            openMenu();
        } else {
            showTechnicalErrorDialog();
        }
    };

    public final void showProgress(AsyncTask task) {
        // The dialog is created once and reused, but the cancel listener is bound again on each
        // call, so cancelling always targets the task that called last. Cancelling passes true,
        // which lets the running request thread be interrupted.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("İşleminiz Yapılıyor...");
            progressDialog.setCancelable(true);
        }

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                task.cancel(true);

            }
        });

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public class LoginTask extends AsyncTask<JSONObject, Void, JSONObject> {

        @Override
        public JSONObject doInBackground(JSONObject... params) {

            // Runs off the main thread; the returned object is handed to onPostExecute on the main
            // thread.
            return ApiClient.post(ApiClient.LOGIN_ENDPOINT, params[0]);
        }

        @Override
        public void onPreExecute() {
            showProgress(this);
        }

        @Override
        public void onPostExecute(JSONObject responseObject) {

            // A detached fragment ignores the result entirely, so no dialog or navigation is
            // attempted.
            if (!isAdded()) {
                return;
            }
            hideProgress();

            if (responseObject == null || TextUtils.isEmpty(responseObject.toString())) {
                showErrorMessage(defaultErrorMessage);
                return;
            }
            JsonParser adp = new JsonParser();
            ImageResponse imageResponse = adp.fromJson(responseObject.toString(), ImageResponse.class);
            // Any status other than "OK" or "ok" resets to the login screen. With an OK status,
            // only code 200 continues; any other code leaves the screen as it is, with progress
            // hidden.
            if (!"OK".equals(imageResponse.status) && !"ok".equals(imageResponse.status)) {
                switchUser();
                return;
            }
            if (imageResponse.code == 200) {

                // The returned imageId is stored as both the session name and the session token.
                // sessionStore is saved and committed before branching.
                userSession.setName(imageResponse.imageId);
                userSession.setLoggedIn(true);
                sessionStore.setRememberMe(userSession.isRememberMe());
                sessionStore.setSessionToken(imageResponse.imageId);
                sessionStore.save();
                sessionStore.commit();

                // After a password-menu login, the credentials in TekSifreGirisFragment's static
                // fields are copied into both userSession and sessionStore and the flag is reset.
                // SucceedActivity then replaces the menu, so authenticated stays false on this
                // path.
                if (TekSifreMenuFragment.passwordLoginDone) {
                    userSession.setLoginUsername(TekSifreGirisFragment.loginUsername);
                    userSession.setMelverenUsername(TekSifreGirisFragment.melverenUsername);

                    userSession.setPassword(TekSifreGirisFragment.melverenPassword);
                    userSession.setAdslUsername(TekSifreGirisFragment.melverenAdslUsername);
                    userSession.setName(imageResponse.imageId);
                    userSession.setToken(userSession.getToken());
                    userSession.setSavedSsoCredential(TekSifreGirisFragment.savedSsoCredential);
                    userSession.setEnteredPassword(TekSifreGirisFragment.enteredPassword);
                    sessionStore.setLoginUsername(TekSifreGirisFragment.loginUsername);
                    sessionStore.setUsername(TekSifreGirisFragment.melverenUsername);
                    sessionStore.setPassword(TekSifreGirisFragment.melverenPassword);
                    sessionStore.setAdslUsername(TekSifreGirisFragment.melverenAdslUsername);
                    sessionStore.setServiceId(TekSifreGirisFragment.adslServiceId);
                    sessionStore.setSsoCredential(TekSifreGirisFragment.savedSsoCredential);
                    TekSifreMenuFragment.passwordLoginDone = false;
                    showSelectionView();
                    openSucceedActivity();
                    return;
                } else {
                    // A login started from LoginFragment gets the same copy, after which fromLogin
                    // is cleared so the next tap uses the session's own credentials.
                    if (LoginFragment.fromLogin) {
                        userSession.setLoginUsername(TekSifreGirisFragment.loginUsername);
                        userSession.setMelverenUsername(TekSifreGirisFragment.melverenUsername);

                        userSession.setPassword(TekSifreGirisFragment.melverenPassword);
                        userSession.setAdslUsername(TekSifreGirisFragment.melverenAdslUsername);
                        userSession.setName(imageResponse.imageId);
                        userSession.setToken(userSession.getToken());
                        userSession.setSavedSsoCredential(TekSifreGirisFragment.savedSsoCredential);
                        userSession.setEnteredPassword(TekSifreGirisFragment.enteredPassword);
                        sessionStore.setLoginUsername(TekSifreGirisFragment.loginUsername);
                        sessionStore.setUsername(TekSifreGirisFragment.melverenUsername);
                        sessionStore.setPassword(TekSifreGirisFragment.melverenPassword);
                        sessionStore.setAdslUsername(TekSifreGirisFragment.melverenAdslUsername);
                        sessionStore.setServiceId(TekSifreGirisFragment.adslServiceId);
                        sessionStore.setSsoCredential(TekSifreGirisFragment.savedSsoCredential);
                        LoginFragment.fromLogin = false;
                    }
                }

                // The menu opens only once the connectivity listener has also set registered.
                authenticated = true;
                openMenu();

            }
        }
    }

    public class ChannelLoginTask extends AsyncTask<JSONObject, Void, JSONObject> {

        @Override
        public JSONObject doInBackground(JSONObject... params) {

            JSONObject res = ApiClient.post(ApiClient.CHANNEL_LOGIN_ENDPOINT, params[0]);

            // The Password key is removed from the request object only after the post completes,
            // on the background thread.
            params[0].remove("Password");
            return res;
        }

        @Override
        public void onPreExecute() {
            showProgress(this);
        }

        @Override
        public void onPostExecute(JSONObject responseObject) {
            // Every step, including parsing and field access on the response, sits inside this
            // try, so any exception ends in the default error message.
            try {
                if (!ResimIdSecFragment.this.isAdded()) {
                    return;
                }

                // progressDialog is non-null here because onPreExecute created it through
                // showProgress.
                progressDialog.dismiss();

                if (responseObject == null || TextUtils.isEmpty(responseObject.toString())) {
                    showErrorMessage(defaultErrorMessage);
                    return;
                }

                JsonParser adp = new JsonParser();
                LoginResponse loginResponse = adp.fromJson(responseObject.toString(), LoginResponse.class);

                // An error key shows its mapped message and then switches user. Otherwise 426
                // shows the update dialog, 400 and -1000 show the server message, 999 shows
                // maintenance, and any other code shows the server message as an error.
                if (!loginResponse.isSuccess()) {

                    if (loginResponse.hasError()) {
                        showErrorMessage(getErrorMessage(loginResponse.errorKey));
                        switchUser();
                    } else if ("400".equals(loginResponse.resultCode) || "426".equals(loginResponse.resultCode)) {
                        String message = loginResponse.message;

                        if ("426".equals(loginResponse.resultCode)) {
                            showUpdateDialog(message);
                        } else {

                            showMessage(message);
                        }
                    } else if ("999".equals(loginResponse.resultCode)) {
                        showMaintenance();
                    } else if ("-1000".equals(loginResponse.resultCode)) {
                        String message = loginResponse.message;
                        showMessage(message);
                    } else {
                        String message = loginResponse.message;
                        showErrorMessage(message);
                    }

                    return;
                }

                // Within a successful response, only statusCode "00" or "0" logs in; any other
                // value resets to the login screen.
                if ("00".equals(loginResponse.data.statusCode) || "0".equals(loginResponse.data.statusCode)) {

                    // authenticated is set before resetState and prepareSession run, and
                    // LoginResponse.last keeps the whole response in a static field.
                    authenticated = true;

                    resetState();

                    prepareSession();

                    LoginResponse.last = loginResponse;


                    sessionStore.setLoginUsername(loginResponse.loginUsername);

                    sessionStore.setUsername(loginResponse.data.user.username);
                    sessionStore.setPassword(loginResponse.data.user.password);
                    sessionStore.setAdslUsername(loginResponse.data.user.adslUsername);
                    sessionStore.setServiceId(loginResponse.data.user.serviceId);

                    sessionStore.setDeviceId(userSession.getDeviceId());
                    // The SSO credential stored here is the session's login username.
                    sessionStore.setSsoCredential(userSession.getLoginUsername());


                    try {

                        // Any exception while reading or applying the remember flag falls back to
                        // false.
                        AveaOIMApplication.getInstance().setRemember(loginResponse.data.user.remember);

                    } catch (Exception e) {
                        AveaOIMApplication.getInstance().setRemember(false);
                    }

                    openMenu();

                } else {

                    switchUser();
                }


            } catch (Exception e) {
                showErrorMessage(defaultErrorMessage);
            }

        }
    }


    /**
     * Adapter over the image map: the count follows the map size, items are not exposed and each
     * item id is its cell position.
     */
    public class ImageAdapter extends BaseAdapter {


        public BitmapDrawable currentDrawable;
        public HashMap<UUID, String> imageNames;


        public ImageAdapter(HashMap<UUID, String> hashMap) {
            this.imageNames = hashMap;
        }

        public int getCount() {
            return imageNames.size();
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, final View gridView,
                            final ViewGroup parent) {


            ImageViewHolder holder;

            View convertView = gridView;

            // View-holder pattern. A new cell inflates the layout and adds a code-created
            // ImageView to layout_images; a recycled cell reuses that ImageView through its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.resimid_image_layout, parent, false);

                holder = new ImageViewHolder();
                holder.layout = convertView.findViewById(R.id.layout_images);

                holder.imageView = new ImageView(getActivity());
                holder.layout.addView(holder.imageView);
                convertView.setTag(holder);
            } else {
                holder = (ImageViewHolder) convertView.getTag();

            }

            // The bitmap is decoded and scaled again on every getView call, including for recycled
            // views; currentDrawable keeps only the last one built.
            currentDrawable = createImageDrawable(imagePositions.get(position), parent);

            holder.imageView.setImageDrawable(currentDrawable);

            return convertView;
        }

        public class ImageViewHolder {
            public LinearLayout layout;
            public ImageView imageView;


        }
    }


}
