package com.zenmefen.oim.more.aveaservisleri;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.R;
import com.zenmefen.oim.models.NumaraDegisikligiObject;
import com.zenmefen.oim.models.NumaraDegisikligiResponse;

import unnamed.DialogHelper;
import unnamed.HttpMethod;
import unnamed.JsonParser;
import unnamed.NumberAdapter;
import unnamed.ResponseListener;
import unnamed.ServiceRequest;
import unnamed.ServiceUrls;

/**
 * Lets the user pick a new number from the choices in the NumaraDegisikligiObject passed in, and
 * sends the change request.
 */
public class NumaraDegistirActivity extends BaseMobileActivity {

    private RecyclerView recyclerView;
    private NumberAdapter adapter;
    private NumaraDegisikligiObject response;
    private String selectedNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.servisler_number_change));
        setContentView(R.layout.activity_numara_degistir);
        initViews();
    }

    private void initViews() {
        // The "OBJECT" extra is required. Without it the screen finishes and shows a generic error
        // instead of building its views.
        if (getIntent().getParcelableExtra("OBJECT") != null) {
            response = getIntent().getParcelableExtra("OBJECT");
        } else {
            finish();
            Toast.makeText(NumaraDegistirActivity.this, getString(R.string.generic_hata), Toast.LENGTH_SHORT).show();
            showAlert(getString(R.string.generic_hata), (DialogInterface.OnClickListener) null);
            return;
        }

        FrameLayout btnSubmit = (FrameLayout) findViewById(R.id.btn_submit);
        ImageView btnInfo = (ImageView) findViewById(R.id.btn_info);
        TextView summary = (TextView) findViewById(R.id.txt_summary);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        summary.setText(response.getSummaryText());
        setupRecycler();
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmChange();
            }
        });
        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInfo();
            }
        });
    }

    private void setupRecycler() {
        // The numbers array goes to the adapter unchanged, so it may be null if the response had
        // no numbers.
        adapter = new NumberAdapter(response.getNumbers());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    final void openInfo() {
        // The info button does nothing when the response carries no infoText.
        if (response.getInfoText() != null) {
            Intent intent = new Intent(this, NumaraDegistirInfoActivity.class);
            intent.putExtra("INFO_TEXT", response.getInfoText());
            startActivity(intent);
        }
    }

    final void confirmChange() {
        selectedNumber = adapter.getSelectedNumber();
        // An empty string from the adapter means no number is selected. The user then gets only a
        // cancel-button error dialog.
        if (selectedNumber.equals("")) {
            String btnNo = getString(R.string.generic_vazgec);
            DialogHelper.showDialog(NumaraDegistirActivity.this, null, getString(R.string.number_change_error), true, btnNo, null, null, null);
        } else {
            String btnNo = getString(R.string.generic_vazgec);
            String btnYes = getString(R.string.generic_tamam);
            // actionText is used as a format pattern, so it must contain one placeholder for the
            // selected number. For example, "Change to %s?" becomes "Change to 5321234567?".
            DialogHelper.showDialog(NumaraDegistirActivity.this, null, String.format(response.getActionText(), selectedNumber), true, btnYes, btnNo,
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            // The change request is sent only when the confirm button's handler
                            // fires.
                            sendChangeRequest();
                        }
                    }, null);
        }
    }

    final void sendChangeRequest() {
        ServiceRequest serviceRequest = new ServiceRequest(this, responseCallback);
        // The request path is the base URL plus /changemsisdn, followed by the part buildUrl
        // derives from the selected number, and it is sent as a PUT.
        serviceRequest.appendUrl(ServiceUrls.BASE_URL + "/changemsisdn");
        serviceRequest.appendUrl(ServiceUrls.buildUrl(this, selectedNumber));
        serviceRequest.setMethod(HttpMethod.PUT);
        serviceRequest.setShowLoading(true);
        serviceRequest.execute(new Integer[0]);
    }

    ResponseListener responseCallback = new ResponseListener() {
        @Override
        public void onResponse(String content) {
            String defaultMessage = getString(R.string.generic_hata);
            String message;
            // A null or empty body shows the generic error. Otherwise the server's message is
            // shown as is, whether the change succeeded or failed.
            if (content != null && !content.equals("")) {
                NumaraDegisikligiResponse response = new JsonParser().parse(content, NumaraDegisikligiResponse.class);
                message = response.getMessage();
            } else {
                message = defaultMessage;
            }
            DialogHelper.showMessage(NumaraDegistirActivity.this, message);

        }
    };
}
