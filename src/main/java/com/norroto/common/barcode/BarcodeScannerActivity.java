package com.norroto.common.barcode;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zenmefen.oim.BaseMobileActivity;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.obvevex.AveaOIM.R;


/**
 * Hosts the barcode scanner view and passes every lifecycle step on to the capture helper.
 */
public class BarcodeScannerActivity extends BaseMobileActivity {

    private CaptureManager capture;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_barcode_scanner);

        setupActionBar(getString(R.string.scanner_toolbar_title));
        TextView txtRefNo = (TextView) findViewById(R.id.txt_scanner_status);
        txtRefNo.setText(R.string.scanner_status_text);

        DecoratedBarcodeView barcodeScannerView = findViewById(R.id.zxing_barcode_scanner);
        // The scanner view's default status text is cleared; the status is shown in the activity's
        // own text view instead.
        barcodeScannerView.setStatusText(null);

        // The capture must exist before onResume runs, since every lifecycle method below calls
        // into it without a null check.
        capture = new CaptureManager(this, barcodeScannerView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        // Decoding starts at once; results are handled by the capture helper.
        capture.decode();
    }

    private void  setupActionBar(String title) {
        // With no support action bar the custom title and back button are skipped.
        if (getSupportActionBar() != null) {
            setActionBarLayout(R.layout.actionbar_barcode_scanner);
            View customView = getSupportActionBar().getCustomView();
            TextView txtTitle = customView.findViewById(R.id.txt_title);
            txtTitle.setText(title);
            View txtBack = customView.findViewById(R.id.txt_back);
            txtBack.setOnClickListener(view -> BarcodeScannerActivity.this.onBackPressed());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the capture store its own state, so a restored activity can pass it back through
        // initialize.
        capture.onSaveInstanceState(outState);
    }

}
