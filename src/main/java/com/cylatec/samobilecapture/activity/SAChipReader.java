package com.cylatec.samobilecapture.activity;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import com.cylatec.samobilecapture.config.SAConfig;
import com.cylatec.samobilecapture.helper.DebugLogger;
import com.cylatec.samobilecapture.helper.SACertificate;
import com.cylatec.samobilecapture.helper.SAChipReaderException;
import com.cylatec.samobilecapture.helper.SAChipReaderListener;
import com.cylatec.samobilecapture.utility.SADate;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * It includes the functions and methods for reading data from the chip of a NFC ID card.
 */
public class SAChipReader {
    /**
     * Reads a chip over NFC IsoDep using an access key built from MRZ data, then reports results
     * and errors through the listener.
     */
    private final Context context;
    private final Activity activity;
    private final SAConfig config;
    /**
     * Always false; it is passed as the "started" flag of every failure reported before the read
     * task runs.
     */
    private final boolean CHIP_READER_STARTED = false;
    private final boolean supportDG5File;
    private SACertificate countrySignCertificate;
    private final SAChipReaderListener chipReaderListener;
    private ChipReaderTask chipReaderTask = null;

    /**
     * This constructor receives a country sign certificate as a parameter of SACertificate type and assigns it to the
     * corresponding chip reader objects
     *
     * @param activity                It is needed for creating SAConfig and starting the NFC dispatch
     * @param countrySignCertificate  The country sign certificate used while reading the chip
     * @param chipReaderListener      Receives the chip reader results and errors
     * @param supportDG5File          True for obtaining chip data including photo signature, false otherwise
     */
    public SAChipReader(Activity activity, SACertificate countrySignCertificate, SAChipReaderListener chipReaderListener, boolean supportDG5File) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.config = SAConfig.createConfig(context);
        this.countrySignCertificate = countrySignCertificate;
        this.chipReaderListener = chipReaderListener;
        this.supportDG5File = supportDG5File;

        // Construction still succeeds when the library is not loaded; the listener is told
        // immediately, and the NFC search methods later do nothing.
        if (!config.isLibraryLoaded()) {
            DebugLogger.log(config.isDebuggable(), "Library not loaded");
            this.chipReaderListener.onChipReaderException(false, SAChipReaderException.LIBRARY_NOT_LOADED, "SAMobileCapture library can not be loaded. Your app's package name is not defined in our license model.");
        }
    }

    /**
     * This constructor uses an empty country sign certificate.
     *
     * @param activity           It is needed for creating SAConfig and starting the NFC dispatch
     * @param chipReaderListener Receives the chip reader results and errors
     * @param supportDG5File     True for obtaining chip data including photo signature, false otherwise
     */
    public SAChipReader(Activity activity, SAChipReaderListener chipReaderListener, boolean supportDG5File) {
        this(activity, SACertificate.createEmptyCertificate(), chipReaderListener, supportDG5File);
    }

    /**
     * It converts the type of dateStr parameter from SADate to String and change its presentation
     * from yyyy-MM-dd format to yyMMdd format
     *
     * @param sDate Date value that will be converted to other format
     * @return Converted date value in String format or null for any conversion exception
     */
    private String adjustDate(SADate sDate) {
        try {
            String dateStr = dateToString(sDate);
            // Parsing with a lenient SimpleDateFormat accepts unpadded parts such as 2024-1-5 from
            // dateToString. The yyMMdd output is the six-digit form used in the access key.
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(dateStr);
            if (date != null) {
                SimpleDateFormat newFormat = new SimpleDateFormat("yyMMdd", Locale.US);
                return newFormat.format(date);
            }
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
        }
        return null;
    }

    /**
     * Converts a SADate object to a String of the form "year-month-day".
     *
     * @param sDate The SADate object to be converted into a String.
     * @return A String representing the date as "year-month-day".
     */
    private String dateToString(SADate sDate) {
        // Month and day are not zero-padded, so the result relies on the lenient parse in
        // adjustDate.
        return sDate.getYear() + "-" + sDate.getMonth() + "-" + sDate.getDay();
    }

    /**
     * Extracts the localized message from an exception.
     *
     * @param ex The exception from which to extract the localized message.
     * @return The localized message from the exception or a default message if unavailable.
     */
    private String getLocalizedMessageOfException(Exception ex) {
        if (ex != null) {
            String error = ex.getLocalizedMessage();
            if (!StringUtils.isEmpty(error)) {
                return error;
            }
        }
        return "Exception does not have any information";
    }

    /**
     * Checks if NFC is available on the device.
     *
     * @param context The application context.
     * @return True if NFC is available, otherwise false.
     */
    public static boolean isNfcAvailable(Context context) {
        boolean result = false;
        SAConfig config = SAConfig.createConfig(context);

        try {
            if (config.isLibraryLoaded()) {
                NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
                if (adapter != null) {
                    result = true;
                }
            }
        } catch (Exception ex) {
            DebugLogger.log(config.isDebuggable(), ex);
            result = false;
        }
        return result;
    }

    /**
     * Checks if NFC is enabled on the device.
     *
     * @param context The application context.
     * @return True if NFC is enabled, otherwise false.
     */
    public static boolean isNfcEnabled(Context context) {
        boolean result = false;
        SAConfig config = SAConfig.createConfig(context);

        try {
            if (config.isLibraryLoaded()) {
                NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
                if (adapter != null) {
                    result = adapter.isEnabled();
                }
            }
        } catch (Exception ex) {
            DebugLogger.log(config.isDebuggable(), ex);
            result = false;
        }
        return result;
    }

    /**
     * Reads the data from the NFC chip of the document. It receives the NFC session data, document number,
     * birth and expire dates as the parameters and uses a timeout of 5000 milliseconds.
     *
     * @param data {@link Intent} NFC tag data from the card
     * @param docNo Serial Number of the document that is read from the MRZ of the document
     * @param birthDate Birth Date of the document holder that is read from the MRZ of the document
     * @param expireDate Expiry Date of the document that is read from the MRZ of the document
     */
    public void onStartNfcReading(Intent data, String docNo, SADate birthDate, SADate expireDate) {
        onStartNfcReading(data, docNo, birthDate, expireDate, 5000);
    }

    /**
     * Reads the data from the NFC chip of the document. It receives the NFC session data, document number,
     * birth and expire dates and timeout duration as the parameters
     *
     * @param data {@link Intent} NFC tag data from the card
     * @param docNo Serial Number of the document that is read from the MRZ of the document
     * @param birthDate Birth Date of the document holder that is read from the MRZ of the document
     * @param expireDate Expiry Date of the document that is read from the MRZ of the document
     * @param timeOutDuration Timeout duration of the NFC connection in milliseconds during the chip reading
     */
    public void onStartNfcReading(Intent data, String docNo, SADate birthDate, SADate expireDate, int timeOutDuration) {
        try {
            if (data != null) {
                String action = data.getAction();
                // Intents with any other action are ignored silently, with no callback.
                if (action != null && NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)) {
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        Tag tag = extras.getParcelable(NfcAdapter.EXTRA_TAG);
                        if (tag != null) {
                            String[] techList = tag.getTechList();
                            List<String> mTechList = Arrays.asList(techList);

                            if (mTechList.contains(IsoDep.class.getName())) {
                                String birthDateStr = adjustDate(birthDate);
                                String expireDateStr = adjustDate(expireDate);

                                // Any date that fails to convert gives null, which is reported as
                                // a format error before the certificate is checked.
                                if (!StringUtils.isEmpty(birthDateStr) && !StringUtils.isEmpty(expireDateStr)) {
                                    if (this.countrySignCertificate.isCertificateValid()) {
                                        IsoDep isoDep = IsoDep.get(tag);

                                        if (isoDep != null) {
                                            // The timeout must be set before the task connects.
                                            // The read itself runs asynchronously, and its results
                                            // arrive through the listener from ChipReaderTask.
                                            isoDep.setTimeout(timeOutDuration);
                                            AccessKey accessKey = new AccessKey(docNo, birthDateStr, expireDateStr);

                                            chipReaderTask = new ChipReaderTask(context, isoDep, accessKey, countrySignCertificate, this.chipReaderListener, this.supportDG5File);
                                            chipReaderTask.execute();
                                        } else {
                                            this.chipReaderListener.onChipReaderException(CHIP_READER_STARTED, SAChipReaderException.GENERAL, "IsoDep was not enumerated");
                                        }
                                    } else {
                                        this.chipReaderListener.onChipReaderException(CHIP_READER_STARTED, SAChipReaderException.INVALID_COUNTRY_SIGN_CERTIFICATE, "The country sign certificate is not valid");
                                    }
                                } else {
                                    this.chipReaderListener.onChipReaderException(CHIP_READER_STARTED, SAChipReaderException.GENERAL, "The format of SADate is not proper");
                                }
                            } else {
                                this.chipReaderListener.onChipReaderException(CHIP_READER_STARTED, SAChipReaderException.UNDESIRED_NFC_TAG, "Nfc tag is not IsoDep");
                            }
                        } else {
                            this.chipReaderListener.onChipReaderException(CHIP_READER_STARTED, SAChipReaderException.GENERAL, "Nfc tag can not be empty");
                        }
                    } else {
                        this.chipReaderListener.onChipReaderException(CHIP_READER_STARTED, SAChipReaderException.GENERAL, "Bundle can not be empty");
                    }
                }
            } else {
                this.chipReaderListener.onChipReaderException(CHIP_READER_STARTED, SAChipReaderException.GENERAL, "Intent can not be empty");
            }
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
            this.chipReaderListener.onChipReaderException(CHIP_READER_STARTED, SAChipReaderException.GENERAL, getLocalizedMessageOfException(e));
        }
    }

    /**
     * The method is called in order to cancel the ChipReaderTask, if it is in progress and not finished yet. After calling the
     * method, no data related to document's chip will be read via NFC.
     */
    public void onStopNfcReading() {
        try {
            // Cancelling with interrupt allowed stops an ongoing transceive; a task that has
            // already finished is left alone.
            if (chipReaderTask != null && chipReaderTask.getStatus() != AsyncTask.Status.FINISHED) {
                chipReaderTask.cancel(true);
            }
        } catch (Exception e) {
            DebugLogger.log(config.isDebuggable(), e);
            chipReaderListener.onChipReaderException(CHIP_READER_STARTED, SAChipReaderException.GENERAL, getLocalizedMessageOfException(e));
        }
    }

    /**
     * @param countrySignCertificate The country sign certificate of SACertificate type
     */
    public void setCountrySignCertificate(SACertificate countrySignCertificate) {
        this.countrySignCertificate = countrySignCertificate;
    }

    /**
     * Starts searching for NFC tag
     *
     * @param nextActivityClass The {@link Activity} class that receives the NFC tag data
     */
    public void startNfcSearching(Class<?> nextActivityClass) {
        startNfcSearching(nextActivityClass, 0);
    }

    /**
     * Starts searching for NFC tag
     *
     * @param nextActivityClass The {@link Activity} class that receives the NFC tag data
     * @param requestCode  Request code of the pending intent used for the NFC dispatch
     */
    public void startNfcSearching(Class<?> nextActivityClass, int requestCode) {
        if (config.isLibraryLoaded()) {
            try {
                NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);

                if (adapter != null) {
                    // intent for the activity which will take NFC tag data
                    Intent intent = new Intent(activity, nextActivityClass);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    PendingIntent pendingIntent;
                    // On Android 12 and above a PendingIntent must declare its mutability, and it
                    // must be mutable so the system can add the tag extras. FLAG_SINGLE_TOP
                    // delivers the intent to an existing top instance through onNewIntent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pendingIntent = PendingIntent.getActivity(activity, requestCode, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    } else {
                        pendingIntent = PendingIntent.getActivity(activity, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    }

                    // only IsoDep tags are dispatched
                    String[][] techList = new String[][]{new String[]{IsoDep.class.getName()}};
                    adapter.enableForegroundDispatch(activity, pendingIntent, null, techList);
                } else {
                    this.chipReaderListener.onChipReaderException(CHIP_READER_STARTED, SAChipReaderException.NFC_NOT_FOUND, "Nfc adapter does not exist");
                }
            } catch (Exception e) {
                DebugLogger.log(config.isDebuggable(), e);
                chipReaderListener.onChipReaderException(CHIP_READER_STARTED, SAChipReaderException.GENERAL, getLocalizedMessageOfException(e));
            }
        }
    }

    /**
     * Stops searching for NFC tag
     */
    public void stopNfcSearching() {
        if (config.isLibraryLoaded()) {
            try {
                NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);

                // disable already running nfc search
                if (adapter != null) {
                    // disableForegroundDispatch must be called while the activity is still
                    // resumed, typically from onPause.
                    adapter.disableForegroundDispatch(this.activity);
                } else {
                    this.chipReaderListener.onChipReaderException(CHIP_READER_STARTED, SAChipReaderException.NFC_NOT_FOUND, "Nfc adapter does not exist");
                }
            } catch (Exception e) {
                DebugLogger.log(config.isDebuggable(), e);
                chipReaderListener.onChipReaderException(CHIP_READER_STARTED, SAChipReaderException.GENERAL, getLocalizedMessageOfException(e));
            }
        }
    }
}
