package com.zenmefen.oim.odemeler;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.github.devnied.emvnfccard.model.EmvCard;
import com.github.devnied.emvnfccard.parser.EmvParser;
import com.github.devnied.emvnfccard.utils.AtrUtils;
import com.obvevex.AveaOIM.R;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import unnamed.AtsHelper;
import unnamed.ErrorLogger;
import unnamed.ErrorMessageResolver;
import unnamed.NfcCardReader;
import unnamed.IsoDepUtils;

/**
 * Reads a contactless EMV card over NFC and returns the holder name, card number and expiry date
 * to the caller as a result.
 */
public class NfcActivity extends BaseMobileActivity {

    NfcAdapter nfcAdapter;
    NfcCardReader cardReader;
    EmvCard emvCard;
    LinearLayout errorLayout;
    TextView errorText;
    final static String MIME_TYPE_TEXT_PLAIN = "text/plain";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(getString(R.string.faturaodeme));

        setContentView(R.layout.nfc_cartreader_tt);

        errorLayout = findViewById(R.id.lyt_nfc_error);
        errorText = findViewById(R.id.tv_nfc_error);

        cardReader = new NfcCardReader(this);
        // getDefaultAdapter returns null on devices without NFC; checkNfcAndEnable then shows an
        // error.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);

        // When launched by a tech-discovered intent, that tag is handled at once as if it came in
        // through onNewIntent.
        if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(getIntent().getAction())) {
            onNewIntent(getIntent());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkNfcAndEnable();

        ErrorLogger.logDebug(getPackageName(), "onResume");
    }

    @Override
    public void onPause() {
        // Foreground dispatch has to be turned off before the activity leaves the foreground, so
        // this comes before super.onPause.
        if (nfcAdapter != null) disableNfcForeground(this, nfcAdapter);
        super.onPause();
    }

    public void checkNfcAndEnable() {
        // With NFC turned off the user may open settings or cancel, which finishes the activity;
        // dispatch is enabled only when NFC is on.
        if (nfcAdapter == null) {
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText(getString(R.string.nfc_not_supported));
        } else if (!nfcAdapter.isEnabled()) {
            String buildString = ErrorMessageResolver.getMessage(this, R.string.nfc_not_enabled, null);

            OimAlertDialog.builder()
                    .message(buildString)
                    .positiveButton(R.string.AlertDialog_OKButton, (OimAlertDialog.OnButtonClickListener) this::openNfcSettings)
                    .negativeButton(R.string.AlertDialog_IptalButton, this::finish)
                    .show(this);
        } else {
            enableNfcForeground(this, nfcAdapter);
        }
    }

    public void openNfcSettings() {
        if (Build.VERSION.SDK_INT >= 16) {
            startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
        } else {
            startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }

    public void enableNfcForeground(AppCompatActivity activity, NfcAdapter nfcAdapter) {
        Intent intent = new Intent(activity.getApplicationContext(), activity.getClass());
        // SINGLE_TOP makes a later tag arrive in onNewIntent of this instance instead of starting
        // a new activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // From API 31 the NFC system has to add the tag extras to the PendingIntent, so it must be
        // mutable.
        int flagMutability = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                PendingIntent.FLAG_MUTABLE :
                PendingIntent.FLAG_UPDATE_CURRENT;

        PendingIntent pendingIntent = PendingIntent.getActivity(
                activity.getApplicationContext(), 0, intent, flagMutability);

        IntentFilter intentFilter = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);

        // Only tags that support IsoDep, which EMV cards use, are dispatched to this activity.
        String[][] techList = new String[][]{new String[]{IsoDep.class.getName()}};

        nfcAdapter.enableForegroundDispatch(activity, pendingIntent, new IntentFilter[]{intentFilter}, techList);
    }

    public void disableNfcForeground(AppCompatActivity activity, NfcAdapter nfcAdapter) {
        nfcAdapter.disableForegroundDispatch(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Any error left from an earlier read is hidden before the new tag is handled.
        errorLayout.setVisibility(View.GONE);

        handleNfcIntent(intent);
    }

    public void handleNfcIntent(Intent intent) {
        String action = intent.getAction();
        ErrorLogger.logDebug(getPackageName(), "action: " + action);

        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
            // When a tag with NDEF data is discovered
            String type = intent.getType();
            if (MIME_TYPE_TEXT_PLAIN.equals(type)) {
                Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                ErrorLogger.logDebug(getPackageName(), "getTechList: " + Arrays.toString(tag.getTechList()));

                new ReadCardTask().execute(tag);
            } else {
                ErrorLogger.log(getPackageName(), "Wrong mime type: " + type);
            }
        } else if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {
            // When a tag that doesn't have NDEF data is discovered
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            // getTechList is called before the null check below, so a missing tag throws here
            // first.
            ErrorLogger.logDebug(getPackageName(), "getTechList: " + Arrays.toString(tag.getTechList()));

            if (tag != null) {
                new ReadCardTask().execute(tag);
            }
        }
    }

    public class ReadCardTask extends AsyncTask<Tag, Void, Void> {
        IsoDep isoDep;
        Dialog progressDialog;
        EmvCard result;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = ProgressDialog.show(NfcActivity.this, "", getString(R.string.loading));
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();

            // Clears the reader's log buffer so each read starts with an empty log.
            cardReader.getLogBuffer().setLength(0);
        }

        @Override
        protected Void doInBackground(Tag... params) {
            Tag tag = params[0];

            // Get an instance of IsoDep for communicating with the device
            isoDep = IsoDep.get(tag);
            if (isoDep == null) return null;

            try {
                // The outer emvCard field is reset, but the result is kept in this task's own
                // result field.
                emvCard = null;

                // Open a connection
                isoDep.connect();

                // Get Atr bytes
                byte[] atr = getAtrBytes(isoDep);

                // Configure reader
                cardReader.setIsoDep(isoDep);

                // Parser
                EmvParser parser = new EmvParser(cardReader, true);
                result = parser.readEmvCard();

                if (result != null && result != null) {
                    result.setAtrDescription(getAtrDescription(atr));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Close connection
                IsoDepUtils.close(isoDep);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            try {
                progressDialog.dismiss();
                // When IsoDep.get returned null, isoDep is null here; the exception is caught and
                // shown as card not supported.
                isoDep.close();

                if (result == null) {
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText(getString(R.string.nfc_time_out));
                } else {
                    NfcActivity.this.returnCardResult(result);
                }
            } catch (Exception e) {
                errorLayout.setVisibility(View.VISIBLE);
                errorText.setText(getString(R.string.nfc_not_supported));
                e.printStackTrace();
            }

        }
    }

    public void returnCardResult(EmvCard emvCard) {
        // Create result map
        Map<String, String> map = new HashMap<>();
        map.put("holderLastname", emvCard.getHolderLastname());
        map.put("holderFirstname", emvCard.getHolderFirstname());
        map.put("cardNumber", emvCard.getCardNumber());
        // Date format
        Calendar expiredate = Calendar.getInstance();
        // The expiry date is formatted as two-digit month, a dot and four-digit year; a month of 3
        // in 2027 gives "03.2027". A null expire date throws here.
        expiredate.setTime(emvCard.getExpireDate());
        int month = expiredate.get(Calendar.MONTH) + 1;
        String monthString = month < 10 ? "0" + month : month + "";
        String date = monthString + "." + expiredate.get(Calendar.YEAR);
        map.put("expireDate", date);

    /*
     * Returns the result to the calling activity
     */
        Intent intent = new Intent();
        // The result map is sent back under the "map" extra; HashMap is Serializable, so the cast
        // is valid.
        intent.putExtra("map", (Serializable) map);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Obtain the ATR (Answer to reset) bytes
     */
    private byte[] getAtrBytes(IsoDep isoDep) {
        // Check is card connected
        byte[] bytes = null;
        if (isoDep.isConnected()) {
            // Get Historical bytes
            bytes = isoDep.getHistoricalBytes();
            // The historical bytes are used first, and the higher-layer response only when those
            // are null; both are null when the tag is not connected.
            if (bytes == null) {
                // Get hi-layer bytes
                bytes = isoDep.getHiLayerResponse();
            }
        }
        return bytes;
    }

    public Collection<String> getAtrDescription(byte[] atr) {
        return AtrUtils.getDescriptionFromAts(AtsHelper.bytesToString(atr));
    }
}
