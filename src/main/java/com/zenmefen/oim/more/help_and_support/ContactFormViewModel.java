package com.zenmefen.oim.more.help_and_support;

import androidx.lifecycle.LiveData;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.models.User;

import unnamed.Event;
import unnamed.HelpRepository;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.databinding.ObservableField;
import unnamed.Resource;
import unnamed.ResourceProvider;
import unnamed.Status;
import androidx.lifecycle.ViewModel;
import unnamed.Validators;

/**
 * Backs the contact form; init must run before submit so subjectId is set, and setResourceProvider
 * before validate.
 */
public class ContactFormViewModel extends ViewModel {

    private final HelpRepository repository = HelpRepository.getInstance();
    private ResourceProvider resourceProvider;
    private ObservableField<String> fullName = new ObservableField<>("");
    private ObservableField<String> email = new ObservableField<>("");
    private ObservableField<String> message = new ObservableField<>("");
    private final MutableLiveData<Event<String>> errorMessage = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private String subjectId;
    private MediatorLiveData<Event<String>> result = new MediatorLiveData<>();

    public void init(String subjectId) {

        this.subjectId = subjectId;

        // Prefills the name from the logged-in user; email and message start empty.
        String fullName = User.getInstance().getPersonalInfoBean().getFullName();
        this.fullName.set(fullName);
    }

    public ObservableField<String> getFullName2() {
        return fullName;
    }

    public ObservableField<String> getEmail() {
        return email;
    }

    public ObservableField<String> getMessage() {
        return message;
    }

    public MutableLiveData<Event<String>> getErrorMessage() {
        return errorMessage;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<Event<String>> getResult() {
        return result;
    }

    /**
     * Nothing is sent when validation fails; validate already posted the error.
     */
    public void submit() {

        if (validate()) {
            LiveData<Resource> response = repository
                    .submitForm(fullName.get(), email.get(), message.get(), subjectId);
            // Each submit adds its own source, so repeated submits can be pending at once.
            result.addSource(
                    response,
                    (resource) -> onSubmitResult(response, resource)
            );
        }
    }

    private void onSubmitResult(LiveData<Resource> response, Resource resource) {

        loading.setValue(resource.status == Status.LOADING);
        if (resource.status == Status.SUCCESS) {
            result.setValue(new Event<>((String) resource.data));
            // The source is detached once a final status arrives so later emissions are ignored.
            result.removeSource(response);
        } else if (resource.status == Status.ERROR) {
            errorMessage.setValue(new Event<>(resource.message));
            result.removeSource(response);
        }
    }

    void setResourceProvider(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    private boolean validate() {

        String errorMsg = null;

        // A name of only spaces counts as empty.
        if (fullName.get().trim().length() < 1) {
            errorMsg = resourceProvider.getString(R.string.error_full_name);
        } else if (!Validators.isValidEmail(email.get())) {
            errorMsg = resourceProvider.getString(R.string.error_invalid_email);
        } else {
            int messageLength = message.get().trim().length();
            // Bounds are exclusive after trimming: 11 to 999 characters pass, so exactly 10 or
            // 1000 fail.
            if (messageLength <= 10 || messageLength >= 1000) {
                errorMsg = resourceProvider.getString(R.string.error_message_char_limit);
            }
        }

        // Only the first failing check is reported, in order name, email, message.
        if (errorMsg != null) {
            errorMessage.setValue(new Event<>(errorMsg));
            return false;
        }

        return true;
    }

    public String getFormId() {
        return "5010";
    }
}
