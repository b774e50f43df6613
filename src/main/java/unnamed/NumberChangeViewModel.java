/*
 * Runs the number change steps against a ServiceProvider made in setActivityHelper, which must be
 * called first because every later request uses it. The prefix answer fills the info text, the
 * prefix list and a warning check, and picking a prefix by position loads its free numbers. The
 * screen writes the picked number into selectedNumber, which isFormValid checks and which getPrice
 * and getChangeResult send. Every failure posts the server message on one shared error LiveData.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.more.network_services.change_msisdn.model.ChangeMsisdnResponse;
import com.zenmefen.oim.more.network_services.change_msisdn.model.NumberChangePrefixResponseModel;
import com.zenmefen.oim.more.network_services.change_msisdn.model.NumberChangePriceResponseModel;

import java.util.List;

/**
 * The older number change screen's state, on the number change service: the prefixes (with the notice to
 * acknowledge first), a prefix's free numbers, the picked number's price and the change.
 */
public class NumberChangeViewModel extends ViewModel {

    /** The notice shown before the prefixes: a warning when the service sends one. */
    public static final class WarningCheck {
        private final String warningMessage;

        WarningCheck(String warningMessage) {
            this.warningMessage = warningMessage;
        }

        /**
         * Null and empty both mean no warning, so only a non-empty message counts as one.
         */
        public boolean isWarning() {
            return warningMessage != null && !warningMessage.isEmpty();
        }

        public String getWarningMessage() {
            return warningMessage;
        }
    }

    private ServiceProvider serviceProvider;
    private final MutableLiveData<NumberChangePrefixResponseModel> prefixes = new MutableLiveData<>();
    private final MutableLiveData<WarningCheck> warningCheck = new MutableLiveData<>();
    private final MutableLiveData<String> infoText = new MutableLiveData<>();
    private final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<List<String>> numbers = new MutableLiveData<>();
    private final MutableLiveData<String> selectedPrefix = new MutableLiveData<>();
    private final MutableLiveData<String> selectedNumber = new MutableLiveData<>();

    /** Binds the view model to the screen and asks for the prefixes. */
    public void setActivityHelper(ActivityHelper helper) {
        serviceProvider = new ServiceProvider(helper.getContext());
        Repository.onResult(serviceProvider.getNumberChangePrefixes(), resource -> {
            if (resource.status == Status.SUCCESS) {
                infoText.setValue(resource.data.getInfoText());
                prefixes.setValue(resource.data);
                // The summary text feeds the warning check, so a missing summary yields a check
                // with no warning.
                warningCheck.setValue(new WarningCheck(resource.data.getSummaryText()));
            } else {
                errorMessage.setValue(resource.message);
            }
        });
    }

    public LiveData<NumberChangePrefixResponseModel> getPrefixes() {
        return prefixes;
    }

    public List<String> getPrefixNames() {
        // Reads the last stored prefix answer, so it depends on that answer having arrived.
        return prefixes.getValue().getPrefixList();
    }

    public LiveData<WarningCheck> getWarningCheck() {
        return warningCheck;
    }

    public LiveData<String> getInfoText() {
        return infoText;
    }

    public LiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public LiveData<List<String>> getNumbers() {
        return numbers;
    }

    public MutableLiveData<String> getSelectedPrefix() {
        return selectedPrefix;
    }

    public MutableLiveData<String> getSelectedNumber() {
        return selectedNumber;
    }

    /** A prefix picked: its free numbers are listed. */
    public void selectPrefix(int position) {
        // The position indexes the stored prefix list. The chosen prefix is stored before its
        // numbers are asked for, so it stays set even if the search fails.
        String prefix = getPrefixNames().get(position);
        selectedPrefix.setValue(prefix);
        Repository.onResult(serviceProvider.searchMsisdn(prefix), resource -> {
            if (resource.status == Status.SUCCESS) {
                // A new list replaces the numbers of the previously picked prefix.
                numbers.setValue(resource.data.getMsisdnList());
            } else {
                errorMessage.setValue(resource.message);
            }
        });
    }

    /** A number must be picked; else the screen is told so. */
    public boolean isFormValid() {
        // Only null fails, so an empty string counts as a picked number.
        if (selectedNumber.getValue() == null) {
            errorMessage.setValue(serviceProvider.context.getString(R.string.network_services_change_msisdn_select));
            return false;
        }
        return true;
    }

    /** The picked number's price, asked anew. */
    public LiveData<NumberChangePriceResponseModel> getPrice() {
        // Each call sends a new request and returns a new LiveData, so the screen must observe the
        // one returned.
        return answer(serviceProvider.getNumberChangePrice(selectedNumber.getValue()));
    }

    /** The change to the picked number, made now. */
    public LiveData<ChangeMsisdnResponse> getChangeResult() {
        return answer(serviceProvider.changeMsisdn(selectedNumber.getValue()));
    }

    /** A request's answer on success; a refusal goes to the error message. */
    private <T> LiveData<T> answer(LiveData<Resource<T>> request) {
        // The returned LiveData gets a value only on success; on failure it stays empty and the
        // message goes to errorMessage instead.
        MutableLiveData<T> answer = new MutableLiveData<>();
        Repository.onResult(request, resource -> {
            if (resource.status == Status.SUCCESS) {
                answer.setValue(resource.data);
            } else {
                errorMessage.setValue(resource.message);
            }
        });
        return answer;
    }
}
