package com.tt.ohm.faturalar;

import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.devnied.emvnfccard.model.EmvCard;
import com.github.devnied.emvnfccard.parser.EmvParser;
import com.github.devnied.emvnfccard.utils.AtrUtils;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseActivity;

import java.io.IOException;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import unnamed.DialogHelper;
import unnamed.DialogUtils;
import unnamed.AtsHelper;
import unnamed.IsoDepUtils;
import unnamed.NfcCardReader;

/**
 * Reads an EMV payment card over NFC (IsoDep) and returns holder name, card number and expiry to
 * the caller through setResult, then finishes.
 */
public class NfcActivity extends BaseActivity {

    NfcAdapter nfcAdapter;
    static final String MIME_TEXT_PLAIN = "text/plain";
    LinearLayout errorLayout;
    TextView errorText;
    EmvCard emvCard;
    NfcCardReader cardReader;
    // Dialog callback: the cancel button closes the screen, the other one opens the NFC settings.
    Handler settingsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String action = bundle.getString("click_action");
            if (action.equals(getString(R.string.nfc_handler_vazgec))) {
                finish();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    startActivity(new Intent(Settings.ACTION_NFC_SETTINGS));
                } else {
                    startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nfc_cartreader_tt);
        errorLayout = findViewById(R.id.lyt_nfc_error);
        errorText = findViewById(R.id.tv_nfc_error);
        cardReader = new NfcCardReader(this);

        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Reference comparison of the action string; when the activity is launched by a
        // tech-discovered intent, the tag in it is processed at once instead of waiting for
        // foreground dispatch.
        if (getIntent().getAction() == NfcAdapter.ACTION_TECH_DISCOVERED) {
            onNewIntent(getIntent());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        enableNfcForeground();
    }

    @Override
    public void onPause() {
        if (nfcAdapter != null) disableForeground(this, nfcAdapter);
        super.onPause();
    }

    public void enableNfcForeground() {
        // When NFC is off, no foreground dispatch is registered; the dialog routes the user to
        // settings, and onResume tries again when they return.
        if (nfcAdapter == null) {
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText(getString(R.string.nfc_not_supported_tt));
        } else if (!nfcAdapter.isEnabled()) {
            DialogUtils.showMessage(getString(R.string.nfc_not_enabled_tt), this, DialogHelper.DIALOG_CONFIRM, settingsHandler);
        }
        else {
            enableForeground(this, nfcAdapter);
        }
    }

    public void enableForeground(AppCompatActivity activity, NfcAdapter nfcAdapter) {
        Intent intent = new Intent(activity.getApplicationContext(), activity.getClass());
        // SINGLE_TOP delivers later taps to onNewIntent on this instance rather than stacking a
        // new copy of the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // From Android 12 the pending intent must declare mutability, and it must be mutable so
        // the system can add the tag extras; older versions use UPDATE_CURRENT.
        int FLAG_MUTABLE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT ;
        PendingIntent pending = PendingIntent.getActivity(activity.getApplicationContext(), 0, intent, FLAG_MUTABLE);
        IntentFilter[] filter = new IntentFilter[] {new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED)};
        // Only tags that support IsoDep are dispatched, since the EMV parser speaks ISO 7816 APDUs
        // over it.
        String[][] techLists = new String[][] {new String[]{IsoDep.class.getName()}};
        nfcAdapter.enableForegroundDispatch(activity, pending, filter, techLists);
    }

    public void disableForeground(AppCompatActivity activity, NfcAdapter nfcAdapter) {
        nfcAdapter.disableForegroundDispatch(activity);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Clears any error left from a previous failed read before the new tag is handled.
        errorLayout.setVisibility(View.GONE);

        handleIntent(intent);
    }

    public void handleIntent(Intent intent) {
        String action = intent.getAction();
        // The NDEF branch only fires for text/plain records; foreground dispatch here only
        // registers tech-discovered, so this path is reached only if another filter delivers it.
        if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {
            String type = intent.getType();
            if (MIME_TEXT_PLAIN.equals(type)) {
                Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                new ReadCardTask().execute(tag);
            }
        } else if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            if (tag != null) {
                new ReadCardTask().execute(tag);
            }
        }
    }

    public void returnResult(EmvCard emvCard) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("holderLastname", emvCard.getHolderLastname());
        map.put("holderFirstname", emvCard.getHolderFirstname());
        map.put("cardNumber", emvCard.getCardNumber());
        Calendar cal = Calendar.getInstance();
        // Throws if the card carried no expiry date; the caller never sees a partial map in that
        // case because the activity does not finish.
        cal.setTime(emvCard.getExpireDate());
        int month = cal.get(Calendar.MONTH) + 1;
        // Month is zero-based in Calendar, so March gives 3 and is padded to "03", producing e.g.
        // "03.2027"; PaymentFragment splits this on the dot.
        String formatted = month < 10 ? "0" + month : month + "";
        map.put("expireDate", formatted + "." + cal.get(Calendar.YEAR));
        for(Map.Entry<String, String> s: map.entrySet()) {
            System.out.println(s.getKey());
        }
        Intent intentResult = new Intent();
        intentResult.putExtra("map", map);
        setResult(RESULT_OK, intentResult);
        finish();
    }

    /**
     * Runs the card dialogue off the UI thread; result stays null when the tag lacks IsoDep, the
     * exchange throws IOException, or the parser finds no card.
     */
    public class ReadCardTask extends AsyncTask<Tag, Void, Void> {
        IsoDep isoDep;
        EmvCard result;
        Dialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(NfcActivity.this, "", getString(R.string.loading_tt));
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The dialog can be dismissed with back, but that does not stop the background read.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            // Empties the reader's log so it holds only this read's exchange.
            cardReader.getLogBuffer().setLength(0);
        }

        @Override
        protected Void doInBackground(Tag... params) {
            isoDep = IsoDep.get(params[0]);
            if (isoDep == null) {
                return null;
            }
            try {
                // Clears the activity field, not the task's result; returnResult receives the
                // task's result directly.
                emvCard= null;
                isoDep.connect();
                // Taken right after connect, because getAtsBytes returns null unless the tag is
                // connected.
                byte[] ats = getAtsBytes(isoDep);
                cardReader.setIsoDep(isoDep);
                result = new EmvParser(cardReader, true).readEmvCard();
                if (result != null) {
                    result.setAtrDescription(getAtrDescriptions(ats));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The tag is closed here on every path, so the later close in onPostExecute runs
                // on an already closed tag.
                IsoDepUtils.close(isoDep);
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            // Any exception here, including a null isoDep when the tag had no IsoDep support,
            // shows the not-supported message instead of the timeout one.
            try {
                progressDialog.dismiss();
                isoDep.close();
                if (result == null) {
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText(getString(R.string.nfc_timeout_tt));
                } else {
                    returnResult(result);
                }
            } catch (Exception e) {
                errorLayout.setVisibility(View.VISIBLE);
                errorText.setText(getString(R.string.nfc_not_supported_tt));
                e.printStackTrace();
            }
        }
    }

    private byte[] getAtsBytes(IsoDep isoDep) {
        byte[] ats = null;
        if (isoDep.isConnected()) {
            // Type A cards expose historical bytes, type B cards the higher-layer response;
            // whichever is present identifies the card.
            ats = isoDep.getHistoricalBytes();
            if (ats == null) {
                ats = isoDep.getHiLayerResponse();
            }
        }
        return ats;
    }

    public Collection<String> getAtrDescriptions(byte[] ats) {
        String atsString = AtsHelper.bytesToString(ats);
        return AtrUtils.getDescriptionFromAts(atsString);
    }
}
