package com.melveren.oim.servisler;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.models.ProductAndPackagesResponseModel;
import com.melveren.oim.models.SubscriberInfoResponseModel;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.CrashReporter;
import unnamed.ErrorMessages;
import unnamed.GsonProvider;
import unnamed.CancelRequest;
import unnamed.CancelResponse;

/**
 * Confirmation step for cancelling one product; expects "urunname" and "productid" in its
 * arguments and swaps to a success panel when the server accepts.
 */
public class UrunIptalAcceptFragment extends BaseFragment {

    Button confirmButton;

    LinearLayout acceptLayout;

    LinearLayout successLayout;

    TextView productNameText;

    TextView priceText;

    TextView resultText;

    public UrunIptalAcceptFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.uruniptalaccept, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        acceptLayout = view.findViewById(R.id.uruniptalacceptlayout);
        successLayout = view.findViewById(R.id.successlayout);

        productNameText = view.findViewById(R.id.urunname);
        priceText = view.findViewById(R.id.price);
        resultText = view.findViewById(R.id.resulttext);

        confirmButton = (Button) view.findViewById(R.id.onay);
        confirmButton.setOnClickListener(onConfirmClick);

        Bundle arguments = getArguments();

        // Arguments must be present; a missing bundle would fail here before any view is shown.
        productNameText.setText(arguments.getString("urunname"));
        priceText.setText("");

        acceptLayout.setVisibility(View.VISIBLE);
        successLayout.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        View view = getView();

        if (view == null) {
            return;
        }

        // The root view must be focusable and focused to receive key events, otherwise the
        // back-key handler below never fires.
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        view.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View view, int keyCode, KeyEvent keyEvent)
            {
                // Acting only on ACTION_UP keeps a single back press from navigating twice (once
                // for down, once for up).
                if( keyEvent.getAction() == KeyEvent.ACTION_UP &&  keyCode == KeyEvent.KEYCODE_BACK  )
                {
                    // Back returns to page 23 instead of popping this screen off the back stack.
                    listener.navigate(23, null);
                    return true;
                }
                return false;
            }
        });
    }

    View.OnClickListener onConfirmClick = view -> {
        CancelRequest request = new CancelRequest(session);
        request.setAddon(getArguments().getString("productid"));
        new CancelProductTask().execute(request.toJson());
    };

    /**
     * Replaces the #firstname#, #lastname# and #productname# markers in the success text with
     * session and argument values; running it a second time finds no markers left to replace.
     */
    public void fillPlaceholders() {
        String text = resultText.getText().toString()
                .replace("#firstname#", session.getFirstName())
                .replace("#lastname#", session.getLastName())
                .replace("#productname#", getArguments().getString("urunname"));

        resultText.setText(text);
    }

    public class CancelProductTask extends AsyncTask<JSONObject, Void, JSONObject> {

        ProgressDialog progressDialog;

        @Override
        protected JSONObject doInBackground(JSONObject... jsonObjects) {
            return sendRequest(jsonObjects);
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            onResult(result);
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(getString(R.string.GENEL_islemyapiliyor));
            // Not cancelable, so the user cannot leave the dialog while the cancel request is in
            // flight.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        protected JSONObject sendRequest(JSONObject... jsonObjects) {
            return ApiClient.send(ApiClient.CANCEL_PRODUCT, jsonObjects[0]);
        }

        protected void onResult(JSONObject result) {
            // The dialog is dismissed only while the fragment is attached; if it detached first,
            // the dialog stays up.
            if (isAdded()) {
                progressDialog.dismiss();

                if (result == null) {
                    showError(errorMessage);
                } else {
                    try {
                        Gson gson = GsonProvider.gson();
                        CancelResponse response = gson.fromJson(result.toString(), CancelResponse.class);

                        if (response != null) {
                            // Two levels of success: HTTP-like status 200 for the call, then
                            // result code 100 for the cancellation itself; each failure shows its
                            // own message.
                            if (response.status == 200) {
                                if (response.result.code == 100) {
                                    acceptLayout.setVisibility(View.GONE);
                                    successLayout.setVisibility(View.VISIBLE);

                                    fillPlaceholders();

                                    // Clearing both caches forces the product list and subscriber
                                    // detail to reload, so the cancelled product disappears
                                    // elsewhere.
                                    ProductAndPackagesResponseModel.cachedResponse = null;
                                    SubscriberInfoResponseModel.instance = null;
                                } else {
                                    showMessage(response.result.message);
                                }
                            } else {
                                showMessage(response.errorMessage);
                            }
                        } else {
                            showMessage(ErrorMessages.GENERIC);
                        }
                    } catch (JsonParseException e) {
                        CrashReporter.log(e);

                        showMessage(ErrorMessages.GENERIC);
                    }
                }
            }
        }
    }
}
