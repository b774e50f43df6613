package com.melveren.oim;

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
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.devnied.emvnfccard.model.EmvCard;
import com.github.devnied.emvnfccard.parser.EmvParser;
import com.github.devnied.emvnfccard.utils.AtrUtils;
import com.obvevex.AveaOIM.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import unnamed.DialogUtils;
import unnamed.AtsHelper;
import unnamed.Logger;
import unnamed.IsoDepUtils;
import unnamed.NfcCardReader;

/**
 * Reads an EMV payment card over NFC through IsoDep. On success it finishes with RESULT_OK and a
 * "map" extra holding the holder name, card number and MM/yyyy expiry date.
 */
public class NfcActivity extends Activity {
	
	static final String MIME_TEXT_PLAIN = "text/plain";
	
	LinearLayout errorLayout;
	
	TextView errorText;
	NfcCardReader logBuffer;
	NfcAdapter nfcAdapter;
	EmvCard emvCard;
	
	Handler settingsHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// API 16 and above have a screen just for NFC settings. Older versions only offer the
			// general wireless settings.
			if(Build.VERSION.SDK_INT >= 16) {
				startActivity(new Intent(android.provider.Settings.ACTION_NFC_SETTINGS));
			} else {
				startActivity(new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS));
			}
		}
	};
	
	Handler finishHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nfc_cardreader);
		errorLayout = findViewById(R.id.lyt_nfc_error);
		errorText = findViewById(R.id.tv_nfc_error);

		logBuffer = new NfcCardReader(this);
		nfcAdapter = NfcAdapter.getDefaultAdapter(this);

		// Covers the case where a card tap launched this activity directly. Later taps arrive
		// through foreground dispatch in onNewIntent.
		if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(getIntent().getAction())) {
			onNewIntent(getIntent());
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		enableNfcOrPrompt();
	}

	@Override
	public void onPause() {
		if (nfcAdapter != null) disableForeground(this, nfcAdapter);
		super.onPause();
	}

	public void enableNfcOrPrompt() {
		// Devices without NFC have no adapter, because getDefaultAdapter then returns null.
		if (nfcAdapter == null) {
			errorLayout.setVisibility(View.VISIBLE);
			errorText.setText(getString(R.string.nfc_not_supported_melveren));
		} else if (!nfcAdapter.isEnabled()) {			
			DialogUtils.showDialog(this, null, getString(R.string.nfc_not_enabled_melveren), true, getString(R.string.AlertDialog_OKButton_melveren), getString(R.string.AlertDialog_IptalButton_melveren), settingsHandler, finishHandler);
		} else {
			enableForeground(this, nfcAdapter);
		}
	}

	public void enableForeground(Activity activity, NfcAdapter adapter) {

		Intent intent = new Intent(activity.getApplicationContext(), activity.getClass());
		// SINGLE_TOP delivers a tap to this same instance through onNewIntent instead of starting
		// a second copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		int flags;
		// On Android 12 and above, a mutability flag is required. The intent must stay mutable so
		// the system can add the tag extras.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
			flags = PendingIntent.FLAG_MUTABLE;
		} else {
			flags = PendingIntent.FLAG_UPDATE_CURRENT;
		}

		PendingIntent pendingIntent = PendingIntent.getActivity(activity.getApplicationContext(), 0, intent, flags);

		IntentFilter[] filters = new IntentFilter[1];

		filters[0] = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);

		// Only tags that offer IsoDep are dispatched, which matches what ReadCardTask needs.
		String[][] techList = new String[][] { new String[] { IsoDep.class.getName() } };

		adapter.enableForegroundDispatch(activity, pendingIntent, filters, techList);
	}

	public void disableForeground(Activity activity, NfcAdapter adapter) {
		// Foreground dispatch may only stay active while the activity is resumed, so it is turned
		// off in onPause.
		adapter.disableForegroundDispatch(activity);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Hides any error from an earlier attempt before the new tap is handled.
		errorLayout.setVisibility(View.GONE);
		handleIntent(intent);		
	}

	/*
	 * Starts reading the card from the tag carried by an NFC intent
	 */
	public void handleIntent(Intent intent) {
	    String action = intent.getAction();	    
	    if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)) {	        	        
	        String type = intent.getType();
	        
	        if (MIME_TEXT_PLAIN.equals(type)) {

	        	Tag tag = (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
	        	new ReadCardTask().execute(tag); 
	            
	        } else {
	        	Logger.error(getPackageName(), "Wrong mime type: " + type);
	        }
	    } else if (NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {
	        Tag tag = (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
	        // tag is dereferenced here before the null check on the next line, so a missing tag
	        // throws at this point.
	        String[] techList = tag.getTechList();
	        Logger.debug(getPackageName(), "getTechList: " + Arrays.toString(techList));
	        if (tag != null) new ReadCardTask().execute(tag); 
	    }
	}

    public class ReadCardTask extends AsyncTask<Tag, Void, Void> {

        EmvCard card;
        IsoDep isoDep;
        Dialog progressDialog;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = ProgressDialog.show(NfcActivity.this, "", getString(R.string.loading));

            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            // Clears the log buffer so each read starts fresh.
            logBuffer.getLogBuffer().setLength(0);
        }

        @Override
        protected Void doInBackground(Tag... gelenTag) {
        	// Returns null for tags without IsoDep. In that case onPostExecute calls close on
        	// null, and the catch block shows the not-supported error.
        	isoDep = IsoDep.get(gelenTag[0]);
        	if (isoDep == null) return null;
            try {
                // This clears the activity-level field, not the task's card, which is what
                // onPostExecute checks.
                emvCard = null;
            	isoDep.connect();
            	// The ATS must be read while connected. readAts returns null otherwise.
            	byte[] ats = readAts(isoDep);
                logBuffer.setIsoDep(isoDep);

				EmvParser parser = new EmvParser(logBuffer, true);

				card = parser.readEmvCard();
				if (card != null) {
					card.setAtrDescription(describeAts(ats));
				}

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
            	// The connection is always closed, even after an IOException. card then stays
            	// null, which shows the time-out error.
            	IsoDepUtils.close(isoDep);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
			try {
				progressDialog.dismiss();
				// Close connection
				isoDep.close();

				if (card == null) {
					errorLayout.setVisibility(View.VISIBLE);
					errorText.setText(getString(R.string.nfc_time_out_melveren));
				} else returnCard(card);
			} catch (Exception e) {
				errorLayout.setVisibility(View.VISIBLE);
				errorText.setText(getString(R.string.nfc_not_supported_melveren));
				e.printStackTrace();
			}
        }

    }

    public void returnCard(EmvCard card) {
    	
    	HashMap<String, String> cardInfo = new HashMap<String,String>();
		
		cardInfo.put("holderLastname", card.getHolderLastname());
		cardInfo.put("holderFirstname", card.getHolderFirstname());
		cardInfo.put("cardNumber", card.getCardNumber());
		
	    Calendar calendar = Calendar.getInstance();
		// Throws if the card has no expiry date. That exception is caught in onPostExecute and
		// shown as the not-supported error.
		calendar.setTime(card.getExpireDate());
		int expireMonth = (calendar.get(Calendar.MONTH)+1);		
		// Pads the month to two digits, so March gives "03/2027".
		String expireMonthS = expireMonth<10 ? "0"+expireMonth  : expireMonth+"";
		int expireYear = calendar.get(Calendar.YEAR);
		
		String expDate = expireMonthS+"/"+expireYear;		
		cardInfo.put("expireDate", expDate);
		
		for (Map.Entry<String, String> entry : cardInfo.entrySet()) {			
			System.out.println(entry.getKey());
		}
		
		Intent returnIntent = new Intent();
		returnIntent.putExtra("map",cardInfo);
    	setResult(Activity.RESULT_OK,returnIntent);
		finish();
    }
    
    /**
     * Read ATS
     * 
     * @param isoDep
     *            Provides access to the ISO 14443A-4 properties and I/O
     *            operations
     * @return ATS bytes, or null when not connected
     */
    private byte[] readAts(IsoDep isoDep) {
        byte[] ats = null;
        if (isoDep.isConnected()) {
            // Type A tags expose historical bytes, while type B tags expose the higher-layer
            // response.
            ats = isoDep.getHistoricalBytes();
            if (null == ats) {
                // Fall back to the higher layer response
                ats = isoDep.getHiLayerResponse();
            }
        }
        return ats;
    }
    
    /**
     * Describe ATS binary data
     * 
     * @param atrBinary
     *            ATS
     * @return ATS description
     */
    public Collection<String> describeAts(byte[] atrBinary) {
        return AtrUtils.getDescriptionFromAts(AtsHelper.bytesToString(atrBinary));
    }

}
