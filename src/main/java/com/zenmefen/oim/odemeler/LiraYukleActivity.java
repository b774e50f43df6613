package com.zenmefen.oim.odemeler;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.R;
import com.zenmefen.oim.contact.ContactActivity;
import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.CreateTokenRequestModel;
import com.zenmefen.oim.models.RegisterVaultResponseModel;
import com.zenmefen.oim.models.Secure3dSecureStatusModel;
import com.zenmefen.oim.models.Secure3dTokenModel;
import com.zenmefen.oim.models.User;
import com.zenmefen.oim.webpage.WebViewActivity;
import com.crashlytics.android.Crashlytics;
import com.norroto.common.monthyearpicker.MonthYearTextView;

import java.util.Arrays;

import unnamed.BankAdapter;
import unnamed.CardInputUtils;
import unnamed.DialogUtils;
import unnamed.ErrorMessageResolver;
import unnamed.HttpMethod;
import unnamed.ItemSpacingDecoration;
import unnamed.JourneyTracker;
import unnamed.JsonParser;
import unnamed.PaymentGatewayRequest;
import unnamed.PaymentGatewayService;
import unnamed.PaymentStatusService;
import unnamed.PermissionUtils;
import unnamed.RequestCallback;
import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ResultCode;
import unnamed.ServiceRequest;

/**
 * Mobile balance top-up screen. It validates the form, then runs one of two chains: status, token,
 * bank approval, payment; or status, vault registration, payment.
 */
public class LiraYukleActivity extends BaseMobileActivity {

  private static final int SELECT_PHONE_NUMBER = 1;
  /**
   * Request code for the bank approval screen. onActivityResult matches on this value, so it must
   * stay the same as the one used there.
   */
  int PlainOrientiedCode = 3012;

  EditText msisdnInput;
  private EditText cardNumberInput;
  private EditText cvvInput;
  private MonthYearTextView expiryInput;
  private CheckBox termsCheckBox;

  Secure3dTokenModel secure3dToken;
  Secure3dSecureStatusModel secure3dStatus;
  RegisterVaultResponseModel registerVaultResponse;

  /**
   * Bundle keys for the three models kept across recreation. The chains still need them after
   * returning from the bank screen.
   */
  private final String statusKey = "status";
  private final String tokenKey = "token";
  private final String registerKey = "register";

  /**
   * Filled only by validateInput(). The later chain steps read these fields, not the live inputs.
   */
  String msisdn, cardNumber, expiryDate, cvv;

  private boolean isGuest = false;
  private boolean verificationStarted = false;
  public String selectedBank = "";

  /**
   * Form alanlarının temizlenmesi için kullanılan handler
   */
  private Handler refreshHandler = new Handler() {
    @Override
    public void handleMessage(Message iMessage) {
      clearFields();
    }
  };

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, LiraYukleActivity.class);
    activity.startActivity(intent);
  }

  /**
   * Girilen alanlara göre dönen web servis cevaplarını yakalayan <code>Callback</code> yapısı
   */
  private ResponseListener statusCallback = response -> handleResponse(response);

  /**
   * Web servisten dönen BaseModel nesnesi alınıp incelenerek, kullanıcıya görsel olarak dönüşler
   * yapılıyor
   */
  private void handleResponse(String response) {
    try {
      BaseModel BaseModel = new JsonParser().fromJson(response, BaseModel.class);

      String message = BaseModel.getMessage();
      // 9999 means success: the dialog clears the form through the handler and marks verification
      // as started. 7777 and 7788 go to the failure dialog; any other code is shown as an error.
      switch (BaseModel.getReturnCode()) {
        case "9999":
          DialogUtils.showDialogWithHandler(this, message, refreshHandler);
          verificationStarted = true;
          break;
        case "7777":
        case "7788":
          showFailure(message);
          break;
        default:
          showError(message);
          break;
      }
    } catch (Exception e) {
      Crashlytics.logException(e);
      showError(getString(R.string.error_process));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setToolbarTitle(getString(R.string.hat_yukle_title));

    setContentView(R.layout.activity_lira_yukle);

    // On recreation, restore the models so a later step, such as the payment after the bank screen
    // returns, still has its inputs.
    if (savedInstanceState != null) {
      secure3dStatus = savedInstanceState.getParcelable(statusKey);
      secure3dToken = savedInstanceState.getParcelable(tokenKey);
      registerVaultResponse = savedInstanceState.getParcelable(registerKey);
      selectedBank = savedInstanceState.getString("selectedBank", "");
      msisdn = savedInstanceState.getString("msisdn");
    }

    TextView payButton = (TextView) findViewById(R.id.button_lira_yukle);
    payButton.setOnClickListener(buttonClickListener);

    msisdnInput = (EditText) findViewById(R.id.edit_text_number);
    msisdnInput.addTextChangedListener(textWatcher);

    cardNumberInput = (EditText) findViewById(R.id.edit_text_card_number);
    cardNumberInput.addTextChangedListener(CardInputUtils.cardNumberWatcher());

    expiryInput = (MonthYearTextView) findViewById(R.id.edit_text_expiry_date);

    cvvInput = (EditText) findViewById(R.id.edit_text_security_code);

    termsCheckBox = (CheckBox) findViewById(R.id.checkbox_terms_confirm);

    findViewById(R.id.button_contacts).setOnClickListener(view -> onContactButtonClick(view));

    //Get intentten guest olup olmadığını bakma.
    try {
      // Guest only when the "guesttype" extra is exactly "guest". A missing extra means not a
      // guest.
      isGuest = (getIntent().getStringExtra("guesttype") != null) && (getIntent().getStringExtra(
          "guesttype").equals("guest"));
    } catch (Exception e) {
      Crashlytics.logException(e);
    }

    //guest değilse textbox a msisdn setlemesi yap
    if (!isGuest && (User.getInstance().getCustomerBean().isPrepaid())) {
      // Drops the first character of the stored MSISDN, so "05xxxxxxxxx" fits the 10-digit field
      // that validateInput() expects.
      msisdnInput
          .setText(User.getInstance().getCustomerBean().getMsisdn().substring(1)); //0xxx'den xxx almak için 1 den başlatıyoruz indexi
    }
    setupViews();

    // A comma-separated list of bank entries. Each entry becomes one item in the horizontal bank
    // list.
    String linksWithProtocols = ErrorMessageResolver.getString(this, R.string.all_banks_links, "3050");
    String[] data = linksWithProtocols.split(",");

    RecyclerView bankList = (RecyclerView) findViewById(R.id.recycler_view_banks);
    bankList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    bankList.setAdapter(new BankAdapter(this, Arrays.asList(data)));
    bankList.addItemDecoration(new ItemSpacingDecoration(this));
  }

  private void onContactButtonClick(View view) {
    if (PermissionUtils.hasContactPermission(this)) {
      startContactPicker();
    } else {
      PermissionUtils.requestContactPermission(this, getString(R.string.permission_required_read_contacts));
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    if (isGuest) {
      trackScreen("MisafirLiraYukle");
    } else {
      trackScreen("MobilLiraYukle");
    }
  }

  @Override
  public void onBackPressed() {
    // Ends flow "10075" only if this screen reached a 9999 success and that flow is still active.
    if (verificationStarted) {
      if (JourneyTracker.getInstance().isActive("10075")) {
        JourneyTracker.getInstance().complete();
      }
    }
    super.onBackPressed();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putParcelable(statusKey, secure3dStatus);
    outState.putParcelable(tokenKey, secure3dToken);
    outState.putParcelable(registerKey, registerVaultResponse);
    outState.putString("selectedBank", selectedBank);
    outState.putString("msisdn", msisdn);
  }

  /**
   * Onay metnindeki koşullar bağlantısını hazırlar.
   */
  private void setupViews() {

    // The config value is the terms URL the link opens. The visible text comes from the same
    // resource id through getString.
    String url = ErrorMessageResolver.getString(this, R.string.affirmation_msg, "8100");
    SpannableStringBuilder affirmationText = new SpannableStringBuilder(
        getString(R.string.affirmation_msg));

    ClickableSpan link = new ClickableSpan() {

      @Override
      public void onClick(View widget) {
        WebViewActivity
            .start(LiraYukleActivity.this, LiraYukleActivity.this.getString(R.string.label_term), url);
      }
    };

    // Characters 0 to 18 of the message become the orange link. The resource text must be at least
    // 19 characters long, or setSpan throws.
    affirmationText.setSpan(link, 0, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    affirmationText.setSpan(
        new ForegroundColorSpan(getResources().getColor(R.color.avea_orange_color)), 0, 19,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    TextView affirmation = (TextView) findViewById(R.id.text_view_affirmation_msg);
    affirmation.setMovementMethod(LinkMovementMethod.getInstance());
    affirmation.setText(affirmationText);

  }

  /**
   * Ödeme butonu click listener.
   */
  View.OnClickListener buttonClickListener = v -> onPayClick(v);

  private void onPayClick(View view) {

    if (view.getId() == R.id.button_lira_yukle) {
      if (validateInput()) {
        sendReloadRequest();
      }
    }
  }

  /**
   * Bakiye yükleme işleminin başladığı metot.
   */
  private void sendReloadRequest() {
    // The status check decides the path. If 3D Secure is enabled, a token is created and the bank
    // approves it; if not, the card is registered in the vault and paid at once.
    PaymentStatusService
        .checkStatus(this, msisdnInput.getText().toString(), "t", "reload", isGuest,
            new RequestCallback<Secure3dSecureStatusModel>() {
              @Override
              public void onSuccess(Secure3dSecureStatusModel model) {
                // Kept for later steps: requestPayment and showResult read its header track id.
                secure3dStatus = model;
                if (model.isSecure3DEnabled()) {
                  CreateTokenRequestModel tokenServiceRequestModel =
                      CreateTokenRequestModel.getTokenServiceRequestModel(model, cardNumber,
                          CardInputUtils.formatExpiryDate(expiryDate), cvv, getBankCode());
                  startTokenCreation(model, tokenServiceRequestModel);
                } else {
                  startRegistration(model);
                }
              }

              @Override
              public void onError(String error) {
                showError(error);
              }

              @Override
              public void onFailure(String error) {
                showFailure(error);
              }

              @Override
              public void onNoData() {
                showError(getString(R.string.error_process));
              }
            });
  }

  @Override
  public void showError(String message) {
    DialogUtils.showDialog(this, message);
  }

  /**
   * Kart bilgilerinin tokenize edilerek serverda kaydedilmesi için gerekli servis çağrısını yapan
   * metot.
   *
   * @param secure3dSecureStatusModel 3dsecure açık/kapalı olduğu bilgisini taşıyan model
   */
  private void startRegistration(Secure3dSecureStatusModel secure3dSecureStatusModel) {
    PaymentGatewayService.registerVault(
        this, msisdn,
        secure3dSecureStatusModel,
        cardNumber,
        CardInputUtils.formatExpiryDate(expiryDate),
        cvv,
        getBankCode(),
        new RequestCallback<RegisterVaultResponseModel>() {
          @Override
          public void onSuccess(RegisterVaultResponseModel registerVaultResponseModel) {
            // Payment without a token reads the vault id and authorized bank from this field, so
            // it must be set before calling requestPayment(false).
            registerVaultResponse = registerVaultResponseModel;
            requestPayment(false);
          }

          @Override
          public void onError(String error) {
            showError(error);
          }

          @Override
          public void onFailure(String error) {
            showFailure(error);
          }

          @Override
          public void onNoData() {
            showError(getString(R.string.error_process));
          }
        });
  }

  /**
   * Returns the text before the first space of selectedBank, e.g. "0062 Bank" gives "0062". With
   * no space, indexOf returns -1 and substring throws.
   */
  final String getBankCode() {
    int e = this.selectedBank.indexOf(" ");
    return this.selectedBank.substring(0, e);
  }

  /**
   * Kartın 3D secure sistemi ile onaylanarak token oluşmasını sağlama servisini çağıran metot
   *
   * @param secure3dSecureStatusModel 3D secure durum bilgisini taşıyan model.
   */
  private void startTokenCreation(Secure3dSecureStatusModel secure3dSecureStatusModel,
      CreateTokenRequestModel tokenServiceRequestModel) {
    PaymentGatewayService
        .createToken(this, msisdn, secure3dSecureStatusModel.getHeader(), tokenServiceRequestModel,
            secure3dSecureStatusModel.getPgwUrl(),
            new RequestCallback<Secure3dTokenModel>() {
              @Override
              public void onSuccess(Secure3dTokenModel tokenResponse) {
                // Saved so requestPayment(true) can read the bank id and token after the approval
                // screen returns.
                secure3dToken = tokenResponse;
                startApproval(secure3dSecureStatusModel, tokenResponse.getApprovalUrl());
              }

              @Override
              public void onError(String error) {
                showError(error);
              }

              @Override
              public void onFailure(String error) {
                showFailure(error);
              }

              @Override
              public void onNoData() {
                showError(getString(R.string.error_process));
              }
            });
  }

  /**
   * Kullanıcı bankaya yönlendiren ve cevap dönen metot.
   *
   * @param secure3dSecureStatusModel 3d bilgileri
   * @param approvalUrl banka linki
   */
  private void startApproval(Secure3dSecureStatusModel secure3dSecureStatusModel,
      String approvalUrl) {
    PaymentGatewayRequest params = new PaymentGatewayRequest(
        approvalUrl,
        secure3dSecureStatusModel.getClientSuccessUrl(),
        secure3dSecureStatusModel.getClientFailUrl(), false);
    // Opens the bank approval screen. Its result is handled in onActivityResult under
    // PlainOrientiedCode.
    params.start(this, params);
  }

  /**
   * Ödemenin yapılması için backend'e istek gönderen metot
   *
   * @param withToken kart bilgisinin tokenı mı yoksa kartın serverda saklanan token mı olduğunun
   * kontrolü
   */
  public void requestPayment(boolean withToken) {
    // Both payment paths end in handleResponse through statusCallback.
    ServiceRequest serviceRequest = new ServiceRequest(this, statusCallback);
    serviceRequest
        .setUrl(String.format(RequestParams.baseUrl + RequestParams.reloadPathFormat, msisdn));
    // True after 3D approval, using the token model; false after vault registration, using the
    // vault response. The matching field must not be null.
    if (withToken) {
      serviceRequest
          .setBody(RequestParams.reloadPaymentBody(isGuest, getBankCode(), secure3dToken.getBankId(),
              secure3dStatus.getHeader().getTrackId(), secure3dToken.getToken()));
    } else {
      serviceRequest
          .setBody(RequestParams.reloadPaymentBody(isGuest, getBankCode(), registerVaultResponse.getAuthorizedBank(),
              secure3dStatus.getHeader().getTrackId(), registerVaultResponse.getVaultId()));
    }
    serviceRequest.setMethod(HttpMethod.POST);
    serviceRequest.setCancelable(false);
    // Runs on the thread pool executor, so it does not queue behind other AsyncTasks on the serial
    // executor.
    serviceRequest.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
  }

  /**
   * Form elemanlarının içeriğini temizler
   */
  final void clearFields() {
    msisdnInput.setText("");
    cardNumberInput.setText("");
    cvvInput.setText("");
    expiryInput.setText("");
  }

  /**
   * İzin isteği ayarlarının yapıldığı metot
   */
  @Override
  public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
      @NonNull final int[] grantResults) {
    // SELECT_PHONE_NUMBER is also the permission request code, so a grant here continues straight
    // to the picker.
    if (requestCode == SELECT_PHONE_NUMBER) {
      final boolean granted = PermissionUtils.isPermissionGranted(grantResults);
      if (granted) {
        startContactPicker();
      }
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  /**
   * Rehberden numara seçilmesini sağlayan metot
   */
  private void startContactPicker() {
    Intent contactIntent = new Intent(this, ContactActivity.class);
    startActivityForResult(contactIntent, SELECT_PHONE_NUMBER);
  }

  /**
   * İstekten önce form validasyonları yapılan metot
   *
   * @return validasyon sonucu
   */
  private boolean validateInput() {

    // Snapshot of the form used by every later step. Spaces are stripped from the card number, so
    // "1234 5678 ..." counts as 16 digits.
    msisdn = msisdnInput.getText().toString().trim();
    cvv = cvvInput.getText().toString();
    cardNumber = cardNumberInput.getText().toString().replace(" ", "");
    expiryDate = expiryInput.getText().toString();

    String error = null;
    boolean validInput = true;

    // Checks run in order and stop at the first failure, so only one error dialog is shown. A
    // "5xxxxxxxxx" number has 10 digits.
    if (msisdn.length() != 10) {
      error = getString(R.string.error_msisdn);
      validInput = false;
    } else if (selectedBank.isEmpty()) {
      error = getString(R.string.chooose_bank_validation_text);
      validInput = false;
    } else if (cardNumber.length() != 16) {
      error = getString(R.string.error_card_no);
      validInput = false;
    } else if (expiryDate.isEmpty()) {
      error = getString(R.string.error_expiry_date);
      validInput = false;
    } else if (cvv.length() != 3) {
      error = getString(R.string.error_security_code);
      validInput = false;
    } else if (!termsCheckBox.isChecked()) {
      error = getString(R.string.error_terms_confirm);
      validInput = false;
    }

    if (error != null) {
      showError(error);
    }

    return validInput;
  }

  /**
   * Rehberden seçilen kişi numarasının ekrandaki form alanına yazdırılması ve ödeme sayfasından
   * dönen sonucun işlenmesi için kullanılan metot
   *
   * @param requestCode isteğin activitysi ~
   * @param resultCode isteğin başarılı olup olmadığı ...
   * @param data rehberden seçilen numara ya da ödeme sonucu
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (requestCode == SELECT_PHONE_NUMBER) {
      if (resultCode == Activity.RESULT_OK) {
        try {
          // Keeps the last 10 digits, so "+90 532 ..." becomes "532...". A number shorter than 10
          // characters, or null data, throws and the pick is silently ignored.
          String phone = data.getStringExtra("RESULT_PHONE");
          phone = phone.replaceAll(" ", "");

          phone = phone.substring(phone.length() - 10, phone.length());
          msisdnInput.setText(phone);
        } catch (Exception e) {
        }
      }
    } else if (requestCode == PlainOrientiedCode) {
      //Intent data is not null
      if (data != null) {
        // A missing res_code counts as FAILURE, which is shown as a failure like
        // REDIRECTION_ERROR.
        final int code = data.getIntExtra("res_code", ResultCode.FAILURE.getStatus());
        //User clicks the back button
        if (code == ResultCode.CANCELED.getStatus()) {
          showResult(
              getString(R.string.error_user_canceled_process), "Back Button Pressed", "1", code);
        } else if (code == ResultCode.REDIRECTION_ERROR.getStatus()
            || code == ResultCode.FAILURE.getStatus()) {
          //Get failure reason
          final String pgErr = data.getStringExtra("f_detail");
          showResult(
              getString(R.string.error_process_not_completed),
              pgErr, "0", code);
        } else {
          // başarılı durum, ödeme isteği gönderilir
          requestPayment(true);
        }
      } else {
        //Have not any data
        showResult(
            getString(R.string.error_process_not_completed),
            "Intent data is null onActivityResult", "2",
            ResultCode.UNKNOWN_ERROR.getStatus());
      }
    }
  }

  /**
   * Ödeme sürecinin sonucuna göre işlerin yapıldığı metot
   *
   * @param message mesaj
   * @param description hata açıklaması
   * @param status isteğin başarı durumu
   * @param responseCode isteğin dönen kodu
   */
  private void showResult(final String message, final String description, final String status,
      final int responseCode) {

    // Posted to the handler so the dialog appears after onActivityResult returns.
    new Handler().post(() -> showMessage(message));

    if (PaymentStatusService.shouldLogError(responseCode)) {
      // Needs secure3dStatus to be non-null. An empty track id is logged when the header is
      // missing.
      String orderTrackingId = secure3dStatus.getHeader() != null ? secure3dStatus.getHeader()
          .getTrackId() : "";
      PaymentStatusService.logPaymentError(this, orderTrackingId, status, description, msisdn);
    }
  }

  /**
   * message göstermek için kullanılacak dialog
   *
   * @param message mesaj
   */
  public void showMessage(final String message) {
    DialogUtils.showDialog(this, message);
  }

  TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      if (!TextUtils.isEmpty(charSequence)) {
        // Numbers must start with 5. Any other first character shows a dialog and clears the
        // field, which fires this watcher again with empty text.
        if ('5' != charSequence.charAt(0)) {
          DialogUtils.showDialog(LiraYukleActivity.this,
              LiraYukleActivity.this
                  .getResources().getString(R.string.validation_error_invalid_number));
          msisdnInput.getText().clear();
        }
      }
      // Hides the keyboard once 10 digits are entered, which matches the length validateInput()
      // expects.
      if (msisdnInput.getText().length() == 10) {
        hideKeyboard();
      }

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
  };
}
