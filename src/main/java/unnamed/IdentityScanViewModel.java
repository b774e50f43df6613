/*
 * Drives the identity card step. loadData fetches how the card is to be read, stores that for
 * capture and raises a scan event; the screen then hands the read identity to setIdentity, which
 * checks it and posts it. The shared MobileLeadViewModel supplies the token, the loading flag,
 * response parsing, fatal errors and step completion, so each request turns loading on and off
 * through it. An unusable identity raises notSuitableData, and onRetry clears the held identity
 * and raises scan again. The first scan event comes only from loadData, so it runs before any
 * setIdentity.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.norroto.capture.models.Identity;
import com.norroto.lead.common.models.FaceCaptureType;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.BaseModel;

/**
 * The identity card step of the mobile line application: asks the server how the card is to be
 * read, checks the identity read from it and sends it (POST /lead/identity).
 */
public class IdentityScanViewModel extends ViewModel {

    /**
     * Used only to resolve string resources for the info text, messages and errors.
     */
    private final Context context;
    private final MobileLeadRepository repository;
    private final MobileLeadViewModel flow;

    private final MutableLiveData<String> info = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> message = new MutableLiveData<>();
    private final MutableLiveData<Event<Object>> notSuitableData = new MutableLiveData<>();
    private final MutableLiveData<Event<Object>> scan = new MutableLiveData<>();

    public IdentityScanViewModel(Context context, MobileLeadRepository repository, MobileLeadViewModel flow) {
        this.context = context;
        this.repository = repository;
        this.flow = flow;
    }

    /**
     * What the applicant is to do with their card.
     */
    public LiveData<String> getInfo() {
        return info;
    }

    public LiveData<Event<String>> getMessage() {
        return message;
    }

    /**
     * The identity read can't be used (not all of it was read); the card is to be read again.
     */
    public LiveData<Event<Object>> getNotSuitableData() {
        return notSuitableData;
    }

    /**
     * The card is to be read now (the screen starts the capture library).
     */
    public LiveData<Event<Object>> getScan() {
        return scan;
    }

    public void loadData() {
        flow.setLoading(true);
        // Loading is turned off first in the callback, so every outcome, including a failed parse,
        // hides the indicator.
        repository.getIdentityInfo(flow.getLeadData().getToken(), response -> {
            flow.setLoading(false);
            IdentityInfoResponse model = flow.parse(response, IdentityInfoResponse.class);
            // A null parse result is reported with the no-connection text; a reply that parses but
            // failed shows the server's own message instead.
            if (model == null) {
                flow.showFatalError(context.getString(R.string.Error_No_Internet_Connection));
            } else if (!model.isSuccessFull()) {
                flow.showFatalError(model.getMessage());
            } else {
                // For example, a reply without faceCaptureType is read as OCR, so the OCR info
                // text is shown and "OCR" is stored.
                FaceCaptureType type = model.getFaceCaptureType() != null ? model.getFaceCaptureType() : FaceCaptureType.OCR;
                // The type is stored before the scan event is posted: LiveData.setValue notifies
                // active observers at once, so anything they start already finds the chosen type.
                CaptureManager.getInstance().setFaceCaptureType(type.name());
                info.setValue(context.getString(type == FaceCaptureType.NFC
                        ? R.string.lead_identity_info_nfc : R.string.lead_identity_info_ocr));
                scan.setValue(new Event<>(Boolean.TRUE));
            }
        });
    }

    /**
     * The identity read from the card.
     */
    public void setIdentity(Identity identity) {
        // TextUtils.isEmpty treats null as empty, so a missing name, surname or birth date fails
        // like a blank one; the document number is not checked and is sent as read.
        if (!ErrorMessageResolver.isValidId(identity.getIdentityNo()) || TextUtils.isEmpty(identity.getName())
                || TextUtils.isEmpty(identity.getSurname()) || TextUtils.isEmpty(identity.getBirthDate())) {
            // No request is made in this case; the screen is only told to offer a new read.
            notSuitableData.setValue(new Event<>(Boolean.TRUE));
            return;
        }
        flow.setLoading(true);
        repository.sendIdentity(flow.getLeadData().getToken(), identity.getIdentityNo(), identity.getName(),
                identity.getSurname(), identity.getBirthDate(), identity.getDocumentNo(), response -> {
                    flow.setLoading(false);
                    BaseModel model = flow.parse(response, BaseModel.class);
                    if (model == null) {
                        flow.showFatalError(context.getString(R.string.Error_No_Internet_Connection));
                    } else if (!model.isSuccessFull()) {
                        flow.showFatalError(model.getMessage());
                    } else {
                        // Only a successful reply reaches the success message and onStepCompleted;
                        // both failure branches end in showFatalError.
                        message.setValue(new Event<>(context.getString(R.string.lead_identity_read)));
                        flow.onStepCompleted(LeadStepState.IDENTITY_SCAN);
                    }
                });
    }

    /**
     * After an identity that could not be used: it is dropped, and the card is read again.
     */
    public void onRetry() {
        // The identity held by the capture manager is cleared before the new scan event, so the
        // next read does not begin with the rejected one still stored.
        CaptureManager.getInstance().getCaptureData().setIdentity(null);
        scan.setValue(new Event<>(Boolean.TRUE));
    }
}
