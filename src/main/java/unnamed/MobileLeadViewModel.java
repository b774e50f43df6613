package unnamed;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.norroto.lead.LeadDataHolder;
import com.norroto.lead.common.models.Token;
import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.BaseModel;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The mobile line application: opens it on the server, leads through the steps
 * ({@link LeadStepState}) as each one is done and closes it after the last.
 * <p>
 * A guest applies for themself and starts with verifying their number. A logged-in user first
 * chooses whom the line is for: for themself (their number is known, so the identity comes first)
 * or for someone else (that person's number is verified first).
 */
public class MobileLeadViewModel extends ViewModel implements OtpViewModel.Listener {

    private final Context context;
    private final MobileLeadRepository repository;
    private final boolean comingFromFab;
    private final Gson gson = new Gson();

    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<Event<String>> message = new MutableLiveData<>();
    private final MutableLiveData<Event<String>> fatalError = new MutableLiveData<>();
    private final MutableLiveData<Event<Map<LeadStepState, String>>> customerList = new MutableLiveData<>();
    private final MutableLiveData<Event<LeadStepState>> step = new MutableLiveData<>();
    private final MutableLiveData<String> customerText = new MutableLiveData<>();

    private boolean guest;
    private boolean started;
    private boolean restored;
    private Map<LeadStepState, String> choices;

    public MobileLeadViewModel(Context context, MobileLeadRepository repository, boolean comingFromFab) {
        this.context = context;
        this.repository = repository;
        this.comingFromFab = comingFromFab;
        // a new application
        AppComponent.getInstance().setLeadData(new LeadDataHolder());
        CaptureManager.getInstance().reset();
        OtpViewModelFactoryProvider.getInstance().setListener(this);
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getMessage() {
        return message;
    }

    /**
     * A message after which the application can't go on (its dialog closes the screen).
     */
    public LiveData<Event<String>> getFatalError() {
        return fatalError;
    }

    /**
     * Whom the line is for: the first step of each choice and its text.
     */
    public LiveData<Event<Map<LeadStepState, String>>> getCustomerList() {
        return customerList;
    }

    public LiveData<Event<LeadStepState>> getStep() {
        return step;
    }

    /**
     * The chosen customer (whom the line is for), null before a choice.
     */
    public LiveData<String> getCustomerText() {
        return customerText;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    public void setLoading(boolean isLoading) {
        loading.setValue(isLoading);
    }

    public LeadDataHolder getLeadData() {
        return AppComponent.getInstance().getLeadData();
    }

    /**
     * Starts the application once: a guest applies for themself, a logged-in user chooses first.
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        if (guest) {
            open(LeadStepState.OTP, null);
        } else {
            choices = new LinkedHashMap<>();
            choices.put(LeadStepState.IDENTITY_SCAN, context.getString(R.string.lead_customer_self));
            choices.put(LeadStepState.OTP, context.getString(R.string.lead_customer_other));
            customerList.setValue(new Event<>(choices));
        }
    }

    /**
     * The screen was recreated with its saved application: it goes on where it was.
     */
    public void restoreState() {
        started = true;
        restored = true;
    }

    /**
     * A choice of the customer list.
     */
    public void selectStep(LeadStepState firstStep) {
        customerText.setValue(choices != null ? choices.get(firstStep) : null);
        open(firstStep, firstStep == LeadStepState.IDENTITY_SCAN ? LoginStorage.get().getStoredMsisdn() : null);
    }

    /**
     * The customer picker: the choice can be changed while the application is on its first step.
     */
    public void onPickerClick() {
        LeadDataHolder data = getLeadData();
        if (!guest && choices != null && data.getStep() == data.getFirstStep()) {
            customerList.setValue(new Event<>(choices));
        }
    }

    private void open(LeadStepState firstStep, String msisdn) {
        setLoading(true);
        repository.start(guest, comingFromFab, msisdn, response -> {
            setLoading(false);
            BaseModel model = parse(response, BaseModel.class);
            if (model == null) {
                fatalError.setValue(new Event<>(context.getString(R.string.Error_No_Internet_Connection)));
            } else if (!model.isSuccessFull()) {
                fatalError.setValue(new Event<>(model.getMessage()));
            } else {
                LeadDataHolder data = getLeadData();
                data.setToken(parse(response, Token.class).getToken());
                data.setMsisdn(msisdn);
                data.setFirstStep(firstStep);
                showStep(firstStep);
            }
        });
    }

    private void showStep(LeadStepState next) {
        LeadDataHolder data = getLeadData();
        data.setStep(next);
        LeadViewObserver observer = AppComponent.getInstance().getLeadViewObserver();
        if (restored && observer != null) {
            // a recreated screen is shown the step through its observer
            observer.showStep(next);
        } else {
            step.setValue(new Event<>(next));
        }
        if (observer != null && data.getFirstStep() != null) {
            observer.updateStepCount(next.ordinal() - data.getFirstStep().ordinal());
        }
    }

    /**
     * The contact number was verified: it is the application's number from now on.
     */
    @Override
    public void onVerified(String msisdn) {
        getLeadData().setMsisdn(msisdn);
        onStepCompleted(LeadStepState.OTP);
    }

    @Override
    public void onLoading(boolean isLoading) {
        setLoading(isLoading);
    }

    /**
     * A step is done: the next one follows; after the last the application is closed.
     */
    public void onStepCompleted(LeadStepState completed) {
        LeadViewObserver observer = AppComponent.getInstance().getLeadViewObserver();
        if (observer != null) {
            observer.updateStepState(true);
        }
        LeadStepState next = completed.next();
        if (next != null) {
            showStep(next);
        } else {
            complete();
        }
    }

    private void complete() {
        setLoading(true);
        repository.complete(getLeadData().getToken(), response -> {
            setLoading(false);
            BaseModel model = parse(response, BaseModel.class);
            if (model == null) {
                fatalError.setValue(new Event<>(context.getString(R.string.Error_No_Internet_Connection)));
            } else if (!model.isSuccessFull()) {
                fatalError.setValue(new Event<>(model.getMessage()));
            } else {
                LeadViewObserver observer = AppComponent.getInstance().getLeadViewObserver();
                if (observer != null) {
                    observer.hideStepView();
                }
                // the host screen shows it and closes
                String text = model.getMessage();
                AppSession.getInstance().getSession().postState(text == null || text.isEmpty()
                        ? context.getString(R.string.lead_completed) : text);
            }
        });
    }

    /**
     * A step's message about the application (not an error of the user's input).
     */
    public void showMessage(String text) {
        message.setValue(new Event<>(text));
    }

    public void showFatalError(String text) {
        fatalError.setValue(new Event<>(text));
    }

    /**
     * The response as the given model; null when there is none or it can't be read. The steps'
     * view models read their answers with it too.
     */
    <M> M parse(String response, Class<M> type) {
        if (response == null) {
            return null;
        }
        try {
            return gson.fromJson(response, type);
        } catch (RuntimeException e) {
            ErrorLogger.log(e);
            return null;
        }
    }
}
