/*
 * Process-wide singleton that holds one application's capture results in a CaptureDataHolder.
 * startIdentityScan launches the document reader, passing any identity already read. The screen's
 * result handling then calls the matching process method, which stores the result extras under its
 * request code and sets the identity, initialised or finished state. setCaptureData swaps in a
 * restored holder and reset starts over, and every method reads the current holder.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.cylatec.samobilecapture.activity.SAReadDocument;
import com.cylatec.samobilecapture.utility.SAReadDocumentParams;
import com.norroto.capture.CaptureDataHolder;
import com.norroto.capture.models.Identity;

/**
 * Results of the capture steps of the mobile line application (identity card reading, capture
 * initialisation and finish), kept in a {@link CaptureDataHolder} that the application screen
 * saves with its state. Only successful results (RESULT_OK) are passed here.
 */
public class CaptureManager {

    /** Reading the identity card. */
    public static final int REQUEST_IDENTITY = 102;
    /** Initialising the capture of the applicant. */
    public static final int REQUEST_INITIALIZATION = 103;
    /** Finishing the capture of the applicant. */
    public static final int REQUEST_FINISH = 106;

    /**
     * Created lazily; getInstance is synchronized, so two threads never build separate instances.
     */
    private static CaptureManager instance;

    /**
     * Never null, because setCaptureData and reset both put a fresh holder in place of a missing
     * one.
     */
    private CaptureDataHolder captureData = new CaptureDataHolder();

    private CaptureManager() {
    }

    public static synchronized CaptureManager getInstance() {
        if (instance == null) {
            instance = new CaptureManager();
        }
        return instance;
    }

    public CaptureDataHolder getCaptureData() {
        return captureData;
    }

    /**
     * Restores saved capture data; null starts empty.
     */
    public void setCaptureData(CaptureDataHolder captureData) {
        this.captureData = captureData != null ? captureData : new CaptureDataHolder();
    }

    /**
     * A new application starts without capture data.
     */
    public void reset() {
        captureData = new CaptureDataHolder();
    }

    public void setFaceCaptureType(String faceCaptureType) {
        captureData.setFaceCaptureType(faceCaptureType);
    }

    public Identity getIdentity() {
        return captureData.getIdentity();
    }

    /**
     * Starts reading the applicant's document with the capture library (request 102). The host is
     * the application screen, which hands the result on to the step shown; the library checks its
     * licence first and answers result code 2 when it can't run.
     */
    public void startIdentityScan(Fragment host) {
        Identity known = captureData.getIdentity();
        Intent intent = new Intent(host.requireContext(), SAReadDocument.class);
        // The name and surname of an earlier read are passed to the reader; before the first read
        // both are null.
        intent.putExtra("SAReadDocumentParams", new SAReadDocumentParams(known != null ? known.getName() : null,
                known != null ? known.getSurname() : null));
        // Started from the fragment, so the result arrives in that fragment's onActivityResult
        // under 102.
        host.startActivityForResult(intent, REQUEST_IDENTITY);
    }

    /**
     * The identity card was read: the result carries the identity's fields.
     */
    public void processIdentityResult(Context context, Intent data) {
        Bundle extras = extrasOf(data);
        captureData.putResult(REQUEST_IDENTITY, extras);
        // Each new read replaces the stored identity, so the next scan passes the latest name and
        // surname.
        captureData.setIdentity(Identity.fromExtras(extras));
    }

    public void processInitializationResult(Context context, Intent data) {
        captureData.putResult(REQUEST_INITIALIZATION, extrasOf(data));
        // From here isSuccess returns true until reset or setCaptureData replaces the holder.
        captureData.setInitialized(true);
    }

    /**
     * Whether capture was initialised.
     */
    public boolean isSuccess() {
        return captureData.isInitialized();
    }

    public void processFinishResult(Context context, Intent data) {
        captureData.putResult(REQUEST_FINISH, extrasOf(data));
        // isFinished stays true until the holder is replaced.
        captureData.setFinished(true);
    }

    public boolean isFinished() {
        return captureData.isFinished();
    }

    private static Bundle extrasOf(Intent data) {
        // A null Intent, or one without extras, gives an empty Bundle, so putResult and
        // Identity.fromExtras never receive null.
        return data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
    }
}
