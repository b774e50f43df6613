package com.zenmefen.oim.odemeler;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.R;
import com.zenmefen.oim.models.User;

import unnamed.RequestParams;
import unnamed.ResponseListener;
import unnamed.ServiceRequest;
import unnamed.HttpMethod;

public class HGSPayActivity extends BaseActivity {


  EditText amountInput;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setToolbarTitle(getString(R.string.hgs_pay_title));
    setContentView(R.layout.activity_hgs_pay);
    setupViews();
  }

  public void setupViews() {
    FrameLayout payButton = (FrameLayout) findViewById(R.id.button_hgs_pay);
    payButton.setOnClickListener(payClickListener);

    amountInput = (EditText) findViewById(R.id.edit_text_amount);

  }

  /**
   * Ödeme butonu click listener.
   */
  View.OnClickListener payClickListener = new View.OnClickListener() {

    @Override
    public void onClick(View v) {

      if (v.getId() == R.id.button_hgs_pay) {
        // Spaces are removed from anywhere in the text, not only the ends, so "1 000" is sent as
        // "1000".
        String amount = amountInput.getText().toString().trim().replaceAll(" ", "");
        // The service provider code is always "15" from this screen.
        submitPayment(amount, "15");
      }
    }

  };

  ResponseListener responseCallback = new ResponseListener() {
    @Override
    public void onResponse(String response) {

    }

  };

  /**
   * Returns an empty string on both paths, whatever the input.
   */
  private String getAmount() {
    if (amountInput.getText().toString().isEmpty()) {
      return "";
    }

    return "";
  }

  public void submitPayment(String amount, String serviceProviderCode) {
    // getAmount() is always empty, so this branch always runs. The amount passed in is what goes
    // into the body.
    if (getAmount().isEmpty()) {

      ServiceRequest serviceRequest = new ServiceRequest(HGSPayActivity.this, responseCallback);

      User user = User.getInstance();
      String customerMsisdn = user.getCustomerBean().getMsisdn();
      String userToken = user.getUserToken();
      // The URL is the base, then the subscriber path, then the MSISDN, then the HGS path and the
      // pay suffix.
      serviceRequest.setUrl(
          RequestParams.baseUrl + RequestParams.subscriberPath + customerMsisdn + RequestParams.hgsPath
              + RequestParams.hgsPaySuffix);
      serviceRequest
          .setBody(RequestParams.hgsPayBody(this, customerMsisdn, userToken, amount, serviceProviderCode));
      serviceRequest.setMethod(HttpMethod.POST);
      serviceRequest.setProgressMessage(getString(R.string.progress_dialog_loading_message));
      serviceRequest.setShowProgress(true);
      // Not cancelable, so the user cannot dismiss the progress dialog while the POST runs.
      serviceRequest.setCancelable(false);
      serviceRequest.execute();
    }
  }

}
