/*
 * Exposes the answerphone forwarding's state as LiveData and changes it through Repository.
 * setActivityHelper must run first: it builds the repository and loads the forwardings. The load
 * fills the shared CallForwardingManager and, from it, the on flags, the telephone number and the
 * answerphone's conditions. onButtonClicked only says whether to ask about turning the answerphone
 * off. The screen then calls submit, or cancelForwarding(true) to cancel the telephone forwarding
 * before submitting, or cancelForwarding(false) to turn the answerphone off. Each successful
 * change sets finished and reloads the forwardings.
 */
package unnamed;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zenmefen.oim.models.BaseModel;
import com.zenmefen.oim.models.callforwarding.CallForwardingListBean;
import com.zenmefen.oim.models.callforwarding.ForwardConditionListBean;
import com.zenmefen.oim.more.network_services.call_forwarding.model.CallForwardingResponse;
import com.zenmefen.oim.more.network_services.call_forwarding.model.ForwardType;

import java.util.ArrayList;
import java.util.List;

/**
 * Call forwarding to the answerphone: the conditions it can take calls on, the one in force; the
 * button turns it on for the chosen condition (after cancelling a forwarding to a telephone, when
 * there is one and the user agrees) or, when it is on, asks to turn it off.
 */
public class CallForwardingAnswerphoneViewModel extends ViewModel {

    /**
     * Null until setActivityHelper runs; every request method uses it.
     */
    private Repository repository;
    private final MutableLiveData<CallForwardingResponse> response = new MutableLiveData<>();
    /**
     * Starts as an empty list. It is replaced only when the answerphone entry has conditions;
     * otherwise the previous list stays.
     */
    private final MutableLiveData<List<ForwardConditionListBean>> conditions = new MutableLiveData<>(new ArrayList<>());
    /**
     * -1 means nothing is chosen yet.
     */
    private final MutableLiveData<Integer> selectedIndex = new MutableLiveData<>(-1);
    private final MutableLiveData<Boolean> active = new MutableLiveData<>(false);
    private final MutableLiveData<Boolean> telephoneActive = new MutableLiveData<>(false);
    private final MutableLiveData<String> telephoneNumber = new MutableLiveData<>();
    private final MutableLiveData<Boolean> promptUser = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private final MutableLiveData<String> error = new MutableLiveData<>();
    private final MutableLiveData<Boolean> finished = new MutableLiveData<>(false);

    /** The screen's requests run on it; the forwardings are read then. */
    public void setActivityHelper(ActivityHelper activityHelper) {
        repository = new Repository(activityHelper.getContext());
        load();
    }

    public LiveData<CallForwardingResponse> getResponse() {
        return response;
    }

    public LiveData<List<ForwardConditionListBean>> getConditions() {
        return conditions;
    }

    public LiveData<Integer> getSelectedIndex() {
        return selectedIndex;
    }

    /** Whether the answerphone is on. */
    public LiveData<Boolean> isActive() {
        return active;
    }

    /** Whether calls are forwarded to a telephone. */
    public LiveData<Boolean> isTelephoneActive() {
        return telephoneActive;
    }

    public LiveData<String> getTelephoneNumber() {
        return telephoneNumber;
    }

    /** The button's answer: ask to turn the answerphone off (true) or go on with turning it on. */
    public LiveData<Boolean> getPromptUser() {
        return promptUser;
    }

    public LiveData<Boolean> getLoading() {
        return loading;
    }

    public LiveData<String> getError() {
        return error;
    }

    public LiveData<Boolean> getFinished() {
        return finished;
    }

    public void select(int index) {
        selectedIndex.setValue(index);
    }

    public void onButtonClicked() {
        // A null value counts as off, so the screen goes on with turning the answerphone on.
        promptUser.setValue(Boolean.TRUE.equals(active.getValue()));
    }

    /** Turns the answerphone on for the chosen condition. */
    public void submit() {
        // The index chooses the condition whose type is sent; for example, index 1 on a
        // two-condition list sends the second one's type. select must have chosen an index within
        // the list, because get is called without a check.
        String condition = conditions.getValue().get(selectedIndex.getValue()).getConditionType();
        change(repository.setCallForwarding(ForwardType.ANSWERPHONE, null, condition));
    }

    /**
     * Cancels the forwarding to the telephone and then turns the answerphone on (telephone), or
     * turns the answerphone off.
     */
    public void cancelForwarding(boolean telephone) {
        if (telephone) {
            loading.setValue(true);
            // On success the telephone flag is cleared at once, before submit starts the
            // answerphone request. A failure stops here with the server's message.
            Repository.onResult(repository.cancelCallForwarding(ForwardType.TELEPHONE), resource -> {
                loading.setValue(false);
                if (resource.status == Status.SUCCESS) {
                    telephoneActive.setValue(false);
                    submit();
                } else {
                    error.setValue(resource.message);
                }
            });
        } else {
            change(repository.cancelCallForwarding(ForwardType.ANSWERPHONE));
        }
    }

    private void change(LiveData<Resource<BaseModel>> call) {
        loading.setValue(true);
        Repository.onResult(call, resource -> {
            loading.setValue(false);
            // The error field gets a message on both outcomes: the answer's own message on
            // success, the failure text otherwise.
            error.setValue(resource.status == Status.SUCCESS ? resource.data.getMessage() : resource.message);
            if (resource.status == Status.SUCCESS) {
                // finished is set before the reload, so the screen learns of the change even if
                // the reload then fails.
                finished.setValue(true);
                load();
            }
        });
    }

    private void load() {
        loading.setValue(true);
        Repository.onResult(repository.getCallForwarding(), resource -> {
            loading.setValue(false);
            if (resource.status != Status.SUCCESS) {
                error.setValue(resource.message);
                return;
            }
            // Stored in the shared manager first, so the lookups below read this answer.
            CallForwardingManager.getInstance().setForwardings(resource.data);
            CallForwardingListBean answerphone = CallForwardingManager.getInstance().get(ForwardType.ANSWERPHONE);
            CallForwardingListBean telephone = CallForwardingManager.getInstance().get(ForwardType.TELEPHONE);
            // A missing entry counts as off, and telephoneNumber becomes null when there is no
            // telephone forwarding.
            active.setValue(answerphone != null && answerphone.isForwardingActive());
            telephoneActive.setValue(telephone != null && telephone.isForwardingActive());
            telephoneNumber.setValue(telephone == null ? null : telephone.getTelephoneNumber());
            if (answerphone != null && answerphone.getForwardConditionList() != null) {
                conditions.setValue(answerphone.getForwardConditionList());
            }
            // Set last, after the flags and conditions, so an observer of response finds them
            // already updated.
            response.setValue(resource.data);
        });
    }
}
