package com.zenmefen.oim.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmefen.oim.AveaOIMApplication;
import com.zenmefen.oim.ThemeManager;
import com.zenmefen.oim.login.fingerprint.FingerPrintActivity;
import com.zenmefen.oim.models.SecurityImageBean;
import com.zenmefen.oim.models.SecurityImages;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.view.CircleImageView;
import com.crashlytics.android.Crashlytics;
import com.obvevex.AveaOIM.R;

import java.util.List;

import org.json.JSONObject;

import unnamed.DialogHelper;
import unnamed.DrawableUtils;
import unnamed.HttpRequest;
import unnamed.OverflowMenu;
import unnamed.RequestParams;
import unnamed.ResponseCallback;
import unnamed.TextHelper;

/**
 * This activity handles the security images.
 * <ul>
 * <li>Fetches list of available security images from server</li>
 * <li>Populates the grid with images and handles image click</li>
 * <li>Sends image id to server to set user's selected image</li>
 * <li>Logs a remembered user in with the clicked image</li>
 * </ul>
 *
 * @see SecurityImagesTermsOfUseActivity
 */
public class SecurityImagesActivity extends FingerPrintActivity {

    int gridWidth;
    int gridHeight;
    TextView headerText;
    LinearLayout mainLayout;
    LinearLayout offerLayout;
    ImageButton okButton;
    GridView securityImagesGrid;
    SecurityImageBean selectedImage;

    // Used for tracking selected grid item
    int selectedPosition = -1;

    // Whether a back press is handled as declining the offer
    private boolean isFirstLogin = true;

    private int incomingScreen;    // Screen that opened this one; 1 means this screen just closes when done

    String redirectMessage;

    /**
     * Makes a GET request to fetch all available security images from server.
     */
    public void fetchSecurityImages() {
        HttpRequest request = new HttpRequest(this, securityImagesCallback);
        request.setUrl(RequestParams.baseUrl + RequestParams.securityImagesPath);
        request.setParams(RequestParams.getImagesParams(this));
        request.setMethod(HttpRequest.Method.GET);
        request.setShowProgress(true);
        request.setCancelable(false);
        request.execute();
    }

    /**
     * Makes a GET request to fetch the security images of the remembered user.
     */
    public void loadSelectedImage() {
        String userId = sessionPrefs.getUserId();
        sessionPrefs.setUserId(userId);
        HttpRequest request = new HttpRequest(this, securityImagesCallback);
        request.setUrl(RequestParams.baseUrl + RequestParams.selectedImagePath);
        request.setParams(RequestParams.getSelectedImageParams(this));
        request.setMethod(HttpRequest.Method.GET);
        request.setShowProgress(true);
        request.setCancelable(false);
        request.execute();
    }

    /**
     * Makes a DELETE request to delete current security image.
     */
    public void deleteSecurityImage() {
        HttpRequest request = new HttpRequest(this, imageDeleteCallback);
        request.setUrl(RequestParams.baseUrl + RequestParams.deleteSecurityImagePath);
        request.setParams(RequestParams.getDeleteParams(this));
        request.setMethod(HttpRequest.Method.DELETE);
        request.setShowProgress(true);
        request.setCancelable(false);
        request.execute();
    }

    /**
     * Makes a GET request to log user's in with image login.
     *
     * @param token identifier of the selected image.
     * @see UserLoginCallback
     */
    public void loginWithImage(String token) {
        HttpRequest request = new HttpRequest(this, new UserLoginCallback(token));
        request.setUrl(RequestParams.baseUrl + RequestParams.loginWithImagePath);
        request.setParams(RequestParams.buildParams(this, token));
        request.addHeader("Accept", "application/v3+json");
        request.setMethod(HttpRequest.Method.GET);
        request.setShowProgress(true);
        request.setCancelable(false);
        request.execute();
    }

    /**
     * Makes a GET request to confirm selected image.
     *
     * @param imageId Identifier of selected image.
     * @see ImageSelectCallback
     */
    public void confirmImageSelection(String imageId) {
        HttpRequest request = new HttpRequest(this, new ImageSelectCallback(imageId));
        request.setUrl(RequestParams.baseUrl + RequestParams.confirmImagePath);
        request.setParams(RequestParams.buildParams(this, imageId));
        request.setMethod(HttpRequest.Method.GET);
        request.setShowProgress(true);
        request.setCancelable(false);
        request.execute();
    }

    /**
     * Shows main layout and hides the offer layout.
     */
    public void showMainLayout() {
        mainLayout.setVisibility(View.VISIBLE);
        offerLayout.setVisibility(View.GONE);
    }

    /**
     * Called when user rejects the offer.
     */
    public void handleIgnore() {
        // A value of 1 returns to whichever screen opened this one. Any other value continues the
        // normal post-login flow.
        if (incomingScreen == 1) {
            finish();
        } else {
            navigateAfterLogin();
        }
    }

    /**
     * Redirects user to LoginActivity and finishes SecurityImageActivity.
     */
    private void redirectToLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * Clears security image related session variables.
     */
    private void clearSession() {
        // Clears everything that makes this device treat the user as remembered for image login.
        sessionPrefs.setState(0);
        sessionPrefs.setImageLoginEnabled(false);
        sessionPrefs.setUserId("");
        sessionPrefs.setToken("");
    }

    /**
     * Checks if user is logged in.
     *
     * @return {@code true} if user is logged in {@code false} otherwise.
     */
    private boolean isLoggedIn() {
        User user = User.getInstance();
        return (user != null && user.getCustomerBean() != null);
    }

    /**
     * Opens terms of use screen.
     */
    public void openTermsOfUse() {
        Intent intent = new Intent(this, SecurityImagesTermsOfUseActivity.class);
        startActivity(intent);
    }

    /**
     * Reports the missing login and sends the user to the login screen.
     */
    private void redirectUnauthenticated() {
        Crashlytics.setString("screen", "Security Images");
        Crashlytics.setBool("SecurityImageLogin", sessionPrefs.isRemembered());
        Crashlytics.logException(new IllegalStateException("User is not logged in before!"));
        // The saved login response is dropped and image login is turned off before login opens.
        // CLEAR_TOP removes the screens stacked above an existing login screen.
        sessionPrefs.setLoginResponse("");
        sessionPrefs.setImageLoginEnabled(false);
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Sets custom action bar depending on whether the user has logged in before on this device or not.
     */
    public void setupActionBar() {
        if (sessionPrefs.isRemembered()) {
            setActionBarLayout(R.layout.actionbar_user_imagesecurity);
            final ImageButton menuButton = (ImageButton) actionBar.getCustomView().findViewById(R.id.ibtn_menu);
            menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OverflowMenu menu = new OverflowMenu(SecurityImagesActivity.this, menuButton);
                    menu.getInflater().inflate(R.menu.security_images_menu, menu.getMenu());
                    menu.setItemClickListener(new OverflowMenu.ItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // The only menu entry handled deletes the stored security image. Other
                            // items are consumed without any action.
                            if (item.getItemId() == R.id.menu_forgat) {
                                deleteSecurityImage();
                            }
                            return true;
                        }
                    });
                    menu.show();
                }
            });
        } else {
            setActionBarLayout(R.layout.actionbar_navback_imagesecurity);
            final View customView = actionBar.getCustomView();
            View backButton = customView.findViewById(R.id.layout_back);
            backButton.setOnClickListener(backClickListener);
            okButton = (ImageButton) customView.findViewById(R.id.ibtn_image_ok);
            okButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // selectedImage is set only by a grid tap, so this requires an image to have
                    // been chosen first.
                    confirmImageSelection(selectedImage.getImageId());
                }
            });
            okButton.setVisibility(View.GONE);
        }
    }

    /**
     * Tints the fingerprint layer with the theme color.
     */
    private void tintFingerprintIcon() {
        Drawable drawable = ((ImageView) findViewById(R.id.iv_finger_print)).getDrawable();

        if (drawable instanceof LayerDrawable) {
            LayerDrawable vector = (LayerDrawable) drawable;
            Drawable tintedFingerprint = DrawableUtils.wrap(vector.findDrawableByLayerId(R.id.security_image_finger));
            DrawableUtils.setTint(tintedFingerprint, ThemeManager.getThemeColor(this));
            vector.setDrawableByLayerId(R.id.security_image_finger, tintedFingerprint);
        }
    }

    /**
     * <ul>
     * <li>Customizes action bar depending on user's login status</li>
     * <li>Finds views</li>
     * <li>Sets the header and fetches security images once the grid is laid out</li>
     * </ul>
     * Users who are not logged in are sent to the login screen.
     *
     * @param savedInstanceState Received from Android system.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a logged-in user the content view is never set, so none of the view fields are
        // assigned. Every later step that touches them depends on this branch.
        if (isLoggedIn()) {
            // The action bar is chosen before the content view is set, and okButton is assigned
            // only on the not-remembered branch.
            setupActionBar();
            setContentView(R.layout.security_images);

            headerText = (TextView) findViewById(R.id.tv_security_images);
            securityImagesGrid = (GridView) findViewById(R.id.gv_security_images);
            // The grid has no size until its first layout pass, so the header, the layout state
            // and the first request wait for this callback. The adapter sizes cells from the
            // grid's dimensions, so images must not be requested before then.
            securityImagesGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Global layout fires again on every relayout. Removing the listener first
                    // keeps the header setup and the network request to a single run.
                    securityImagesGrid.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    gridWidth = securityImagesGrid.getWidth();
                    gridHeight = securityImagesGrid.getHeight();

                    setHeaderText();
                    refreshLayoutState();
                }
            });

            // These are looked up after the listener is registered, which works because the
            // listener runs only after the first layout pass.
            mainLayout = (LinearLayout) findViewById(R.id.main_ly);
            offerLayout = (LinearLayout) findViewById(R.id.teklif_ly);
        } else {
            redirectUnauthenticated();
        }
    }

    /**
     * Click handler of the offer buttons declared in the layout.
     *
     * @param view the clicked view.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.button_hemen_sec:
                showMainLayout();
                break;
            case R.id.button_ilgilenmiyorum:
                handleIgnore();
                break;
            case R.id.button_info:
                openTermsOfUse();
                break;
        }
    }

    /**
     * Refreshes the layout depending on whether user has logged in before on this device or not.
     */
    public void refreshLayoutState() {
        if (sessionPrefs.isRemembered()) {
            mainLayout.setVisibility(View.VISIBLE);
            offerLayout.setVisibility(View.GONE);
            loadSelectedImage();
        } else {
            mainLayout.setVisibility(View.GONE);
            offerLayout.setVisibility(View.VISIBLE);
            fetchSecurityImages();
            tintFingerprintIcon();
        }
    }

    /**
     * Sets different header text depending on whether user has logged in before on this device or not.
     */
    public void setHeaderText() {
        if (sessionPrefs.isRemembered()) {
            // A remembered user's back press goes to the default handling instead of declining the
            // offer.
            isFirstLogin = false;
            String remembered = TextHelper.getString(this, R.string.beniHatirlaRememberedLoginHeader_1, "2311") +
                    TextHelper.getString(this, R.string.beniHatirlaRememberedLoginHeader_2, "2312");
            headerText.setText(remembered);
        } else {
            isFirstLogin = true;
            // Read only for the first-login path. It defaults to 0 when the extra is absent, but
            // getExtras() must not be empty.
            incomingScreen = getIntent().getExtras().getInt("incomingscreen");

            String firstLogin = TextHelper.getString(this, R.string.beniHatirlaFirstLoginHeader, "2310");
            headerText.setText(firstLogin);
        }
    }

    /**
     * Handles system back button.
     */
    @Override public void onBackPressed() {
        User user = User.getInstance();
        // Declining by back press applies only to a logged-in user on the first-login screen.
        // Otherwise the default back handling runs.
        if (user != null && user.getCustomerBean() != null && isFirstLogin) {
            handleIgnore();
        } else {
            super.onBackPressed();
        }
    }

    private void showSuccessDialog() {
        String message = TextHelper.getString(this, R.string.security_image_login_success, "3909");
        int icon = TextHelper.getDialogIcon(this);
        // The same incomingScreen rule as handleIgnore decides whether dismissing the dialog
        // closes the screen or navigates onward.
        DialogHelper.showDialog(this, null, message, false, null, null, incomingScreen == 1 ? closeHandler : navigateHandler, null, icon);
    }

    /**
     * Callback of confirm image request.
     */
    private class ImageSelectCallback implements ResponseCallback
    {
        // Identifier of the image being confirmed
        private String imageId;

        public ImageSelectCallback(String imageIdentifier) {
            imageId = imageIdentifier;
        }

        // Handles the confirm response
        @Override
        public void onResponse(String response) {

            try {
                JSONObject temp = new JSONObject(response);
                // "9999" marks a successful response here. The image login is switched on only
                // when "result" is also "true". Any other outcome turns it off and shows the
                // server's message.
                if (temp.getString("errorCode").toString().equals("9999")) {
                    if (temp.getString("result").toString().equals("true")) {

                        sessionPrefs.setImageLoginEnabled(true);
                        sessionPrefs.setImageLoginPopupEnabled(false);
                        sessionPrefs.setState(0);

                        // The confirmed image id is stored as the token later used for logging in
                        // with the image.
                        sessionPrefs.setToken(imageId);

                        // The current user's id becomes both the user key and the remembered user
                        // id, which is what sessionPrefs.isRemembered relies on next time.
                        sessionPrefs.setUserKey(User.getInstance().getUserId());
                        sessionPrefs.setUserId(User.getInstance().getUserId());

                        showSuccessDialog();
                    } else {
                        sessionPrefs.setImageLoginEnabled(false);

                        String msg = temp.getString("errorMessage").toString();
                        DialogHelper.showAlert(SecurityImagesActivity.this, null, msg, false, null, closeHandler);
                    }
                } else {
                    sessionPrefs.setImageLoginEnabled(false);

                    String msg = temp.getString("errorMessage").toString();
                    DialogHelper.showAlert(SecurityImagesActivity.this, null, msg, false, null, closeHandler);
                }
            } catch (Exception ex) {
                String msg = TextHelper.getString(SecurityImagesActivity.this, R.string.AlertDialog_Hata_Message, "2225");
                DialogHelper.showAlert(SecurityImagesActivity.this, null, msg, false, null, closeHandler);
            }
        }
    }

    // Called when user tries to log in with image security
    private class UserLoginCallback implements ResponseCallback {

        // Selected image id, stored as the login token
        String token;

        public UserLoginCallback(String userToken) {
            token = userToken;
        }

        @Override
        public void onResponse(String response) {
            try {
                User user = jsonParser.fromJson(response, User.class);
                // The parsed user replaces the global instance before the error code is checked,
                // so a failed login also replaces it.
                User.set(user);

                // On success with remember set, the session is saved and committed before
                // navigating. If the remember flag is missing, only the message is shown and
                // nothing is stored.
                if (user.getErrorCode().equals("9999")) {
                    if (user.isRemember()) {
                        sessionPrefs.setState(0);
                        sessionPrefs.setUserId(user.getUserId());
                        sessionPrefs.setLoginResponse(response);
                        sessionPrefs.setToken(token);

                        sessionPrefs.setUserKey(user.getUserId());
                        AveaOIMApplication.getInstance().setLoggedIn(true);

                        if (user.getDetails() != null)
                            ThemeManager.applyTheme(user.getDetails().getTheme());

                        sessionPrefs.commit();
                        navigateAfterLogin();
                    } else {
                        String msg = user.getErrorMessage();
                        DialogHelper.showMessage(SecurityImagesActivity.this, msg);
                    }
                } else {
                    // Any other error code removes the stored image. The message is kept so it can
                    // be shown after the delete succeeds.
                    redirectMessage = user.getErrorMessage();
                    deleteSecurityImage();
                }
            } catch (Exception ex) {
                String msg = TextHelper.getString(SecurityImagesActivity.this, R.string.AlertDialog_Hata_Message, "2225");
                DialogHelper.showAlert(SecurityImagesActivity.this, null, msg, false, null, closeHandler);
            }

        }
    }

    // Handler that opens LoginActivity and closes this screen
    Handler redirectToLoginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            redirectToLogin();
        }
    };

    // Callback of the image delete request
    private ResponseCallback imageDeleteCallback = new ResponseCallback() {

        @Override
        public void onResponse(String response) {
            try {
                JSONObject temp = new JSONObject(response);

                if (temp.getString("errorCode").toString().equals("9999")) {
                    if(temp.getString("result").toString().equals("true")) {

                        clearSession();

                        // The delete was started from the menu when no message is pending; that
                        // goes straight to login. A message left by a failed image login is shown
                        // first, then login opens.
                        if (redirectMessage == null) {
                            redirectToLogin();
                        } else {
                            DialogHelper.showAlert(SecurityImagesActivity.this, null, redirectMessage, false, null, returnToLoginHandler);
                        }
                    } else {
                        String msg = temp.getString("errorMessage").toString();
                        DialogHelper.showAlert(SecurityImagesActivity.this, null, msg, false, null, closeHandler);
                    }
                } else {
                    // The session is cleared even when the server reports an error, so the device
                    // stops treating the user as remembered.
                    clearSession();
                    String msg = temp.getString("errorMessage").toString();
                    DialogHelper.showAlert(SecurityImagesActivity.this, null, msg, false, null, closeHandler);
                }
            } catch (Exception ex) {
                String msg = TextHelper.getString(SecurityImagesActivity.this, R.string.AlertDialog_Hata_Message, "2225");
                DialogHelper.showAlert(SecurityImagesActivity.this, null, msg, false, null, closeHandler);
            }
        }
    };

    // Handler to start LoginActivity after deleting security image
    Handler returnToLoginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            redirectToLogin();
        }
    };

    // Callback of the security image list requests
    private ResponseCallback securityImagesCallback = new ResponseCallback() {

        // Fills the grid on success, otherwise shows the error
        @Override
        public void onResponse(String response) {
            try {
                SecurityImages images = jsonParser.fromJson(response, SecurityImages.class);

                // "9999" fills the grid. Codes "47" and "0000" turn off image login and send the
                // user to login. Any other code only closes the screen.
                if (images.getErrorCode().equals("9999")) {
                    securityImagesGrid.setAdapter(new SecurityImageAdapter(images.getSecurityImageBeans()));
                } else if (images.getErrorCode().equals("47") || "0000".equals(images.getErrorCode())) {
                    sessionPrefs.setImageLoginEnabled(false);
                    String msg = images.getErrorMessage();
                    DialogHelper.showAlert(SecurityImagesActivity.this, null, msg, false, null, redirectToLoginHandler);
                } else {
                    String msg = images.getErrorMessage();
                    DialogHelper.showAlert(SecurityImagesActivity.this, null, msg, false, null, closeHandler);
                }

            } catch (Exception ex) {
                String msg = TextHelper.getString(SecurityImagesActivity.this, R.string.AlertDialog_Hata_Message, "2225");
                DialogHelper.showAlert(SecurityImagesActivity.this, null, msg, false, null, closeHandler);
            }
        }
    };

    /**
     * This adapter is responsible for populating the grid with images.
     */
    private class SecurityImageAdapter extends BaseAdapter {

        List<SecurityImageBean> images;

        public SecurityImageAdapter(List<SecurityImageBean> list) {
            this.images = list;
        }

        /**
         * Determine number of items in the grid.
         *
         * @return number of images received from server.
         */
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Populate each item in the grid, sized to a 3x4 layout of the grid.
         *
         * @param position    position of the item being drawn
         * @param convertView recycled item view.
         * @param parent      the parent of this item.
         * @return              final version of the view that we redraw.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(SecurityImagesActivity.this).inflate(R.layout.security_images_item, parent, false);
                holder = new ViewHolder();
                holder.imageView = (CircleImageView) convertView.findViewById(R.id.iv_security_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // For example, a 900x1200 grid with 10px margins on every side gives cells of 280x280.
            // That is 900/3-20 and 1200/4-20, a 3 by 4 layout.
            int columnWidth = securityImagesGrid.getWidth();
            int columnHeight = securityImagesGrid.getMeasuredHeight();

            // If the grid is not measured yet, the sizes below come out as negative margins only,
            // and a redraw is requested.
            if (columnWidth == 0 || columnHeight == 0) {
                this.notifyDataSetChanged();
            }

            ViewGroup.MarginLayoutParams frame = (ViewGroup.MarginLayoutParams) holder.imageView.getLayoutParams();
            frame.width = columnWidth / 3 - frame.rightMargin - frame.leftMargin;
            frame.height = columnHeight / 4 - frame.topMargin - frame.bottomMargin;

            final SecurityImageBean bean = images.get(position);

            // fill the view with image
            String drawableName = "a" + bean.getImageId();
            final int resId = getResources().getIdentifier(drawableName, "drawable", getPackageName());
            Bitmap imageBitmap = BitmapFactory.decodeResource(getResources(), resId);

            holder.imageView.setImageBitmap(imageBitmap);

            // set view's alpha depending on whether or not they are selected.
            if (!sessionPrefs.isRemembered()) {
                if (selectedPosition == position) {
                    holder.imageView.setAlpha(1.0f);
                } else {
                    holder.imageView.setAlpha(0.5f);
                }
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (sessionPrefs.isRemembered()) {
                        loginWithImage(bean.getImageId());
                    } else {
                        // The selection is stored and the grid is redrawn so the alpha updates
                        // before the confirm request runs.
                        selectedImage = bean;
                        selectedPosition = position;
                        notifyDataSetChanged();
                        confirmImageSelection(selectedImage.getImageId());
                    }
                }
            });

            return convertView;
        }

        private class ViewHolder {
            CircleImageView imageView;
        }
    }

    /**
     * The value becomes "incomingscreen", which is read only on the first-login path. The target
     * URL is passed along in the intent.
     */
    public static void launch(Context context, int value, String targetUrl) {
        Intent intent = new Intent(context, SecurityImagesActivity.class);
        intent.putExtra("incomingscreen", value);
        intent.putExtra("target_url", targetUrl);
        context.startActivity(intent);
    }


}
