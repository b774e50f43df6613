/*
 * Fills the contact form's phone and e-mail from the data source at once, then replaces them with
 * the service's contact info when it arrives. The three lists are chained: topic types are fetched
 * by the chosen service type's id and topics by the chosen topic type's id, and selectItem maps
 * each picked name back to the item fetched. Every repository call goes through load. load
 * observes the call's LiveData until it leaves the loading state, turns loading off and hands on
 * either the data or the error message. onSendClicked checks the fields in order and then sends
 * the chosen items' names.
 */
package unnamed;

import android.text.TextUtils;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The contact form: the subscriber's phone and e-mail filled in, the service type, topic type and
 * topic chosen from lists the service gives (each choice narrowing the next), the message sent.
 * Lists to choose from and the loading state come as one-shot events; messages for the user
 * (refusals and the confirmation) come through getError.
 */
public class ContactUsViewModel extends ViewModel {

    /**
     * Bound to the form. serviceType, topicType and topic hold the names shown, while the selected
     * items behind them are kept in the private fields below.
     */
    public final ObservableField<String> phone = new ObservableField<>("");
    public final ObservableField<String> email = new ObservableField<>("");
    public final ObservableField<String> message = new ObservableField<>("");
    public final ObservableField<String> serviceType = new ObservableField<>();
    public final ObservableField<String> topicType = new ObservableField<>();
    public final ObservableField<String> topic = new ObservableField<>();

    /**
     * load emits true on each LOADING resource and false when a call ends.
     */
    private final MutableLiveData<Event<Boolean>> loading = new MutableLiveData<>();
    /**
     * Plain LiveData, not an event. It carries refusals, call errors and the send confirmation
     * alike, so an observer that subscribes again receives the last one again.
     */
    private final MutableLiveData<String> error = new MutableLiveData<>();
    private final MutableLiveData<Event<List<String>>> serviceTypes = new MutableLiveData<>();
    private final MutableLiveData<Event<List<String>>> topicTypes = new MutableLiveData<>();
    private final MutableLiveData<Event<List<String>>> topics = new MutableLiveData<>();

    /**
     * Not final: setRepository replaces it, and each call uses whichever repository is held at
     * that moment.
     */
    private ContactUsRepository repository;
    /**
     * The items last fetched for each list, or an empty list when the service gave none.
     * selectItem looks picked names up in these.
     */
    private List<ServiceType> serviceTypeList = new ArrayList<>();
    private List<TopicType> topicTypeList = new ArrayList<>();
    private List<Topic> topicList = new ArrayList<>();
    private ServiceType selectedServiceType;
    private TopicType selectedTopicType;
    private Topic selectedTopic;

    public ContactUsViewModel(ContactUsRepository repository, AppDataSource dataSource) {
        this.repository = repository;
        phone.set(dataSource.getPhoneNumber());
        email.set(dataSource.getEmail());
        // The contact info arrives after the data source values were set, so it overwrites them.
        load(repository.getContactInfo(), answer -> {
            if (answer.contactInfo != null) {
                ContactInfo info = answer.contactInfo;
                // The service's phone is preferred, then its alternate phone; if both are empty
                // the data source's number stays. An empty service e-mail keeps the data source's
                // one.
                phone.set(!TextUtils.isEmpty(info.phone) ? info.phone
                        : !TextUtils.isEmpty(info.alternatePhone) ? info.alternatePhone : phone.get());
                if (!TextUtils.isEmpty(info.email)) {
                    email.set(info.email);
                }
            }
        });
    }

    /** The repository of the fragment showing the form now; a kept model would otherwise use the one it was made with. */
    public void setRepository(ContactUsRepository repository) {
        this.repository = repository;
    }

    public LiveData<Event<Boolean>> getLoading() {
        return loading;
    }

    public LiveData<String> getError() {
        return error;
    }

    /** The service types to choose from. */
    public LiveData<Event<List<String>>> getServiceTypes() {
        return serviceTypes;
    }

    /** The topic types of the chosen service type. */
    public LiveData<Event<List<String>>> getTopics() {
        return topicTypes;
    }

    /** The topics of the chosen topic type. */
    public LiveData<Event<List<String>>> getTopicList() {
        return topics;
    }

    public void onServiceTypeClicked() {
        load(repository.getServiceTypes(), answer -> {
            // A null list becomes an empty one, so an empty names event is still emitted and the
            // list is replaced.
            serviceTypeList = answer.serviceTypes == null ? new ArrayList<>() : answer.serviceTypes;
            List<String> names = new ArrayList<>();
            for (ServiceType type : serviceTypeList) {
                names.add(type.name);
            }
            serviceTypes.setValue(new Event<>(names));
        });
    }

    public void onTopicTypeClicked() {
        // Without a chosen service type no call is made, and the user is asked to choose one
        // first.
        if (selectedServiceType == null) {
            error.setValue(repository.getString(R.string.contact_choose_service_type));
            return;
        }
        load(repository.getTopicTypes(selectedServiceType.id), answer -> {
            topicTypeList = answer.topicTypes == null ? new ArrayList<>() : answer.topicTypes;
            List<String> names = new ArrayList<>();
            for (TopicType type : topicTypeList) {
                names.add(type.name);
            }
            topicTypes.setValue(new Event<>(names));
        });
    }

    public void onTopicClicked() {
        if (selectedTopicType == null) {
            error.setValue(repository.getString(R.string.contact_choose_topic_type));
            return;
        }
        load(repository.getTopics(selectedTopicType.id), answer -> {
            topicList = answer.topics == null ? new ArrayList<>() : answer.topics;
            List<String> names = new ArrayList<>();
            for (Topic item : topicList) {
                names.add(item.name);
            }
            topics.setValue(new Event<>(names));
        });
    }

    /** A choice made in a list: the later choices that depended on the earlier one are cleared. */
    public void selectItem(ContactType type, String name) {
        // Each branch scans the fetched list for an equal name, and if two items share that name
        // the last one in the list is kept.
        switch (type) {
            case SERVICE_TYPE:
                for (ServiceType item : serviceTypeList) {
                    if (item.name.equals(name)) {
                        selectedServiceType = item;
                    }
                }
                serviceType.set(name);
                // A new service type clears the topic type and topic, both the items and the shown
                // names, because they belonged to the previous choice.
                selectedTopicType = null;
                topicType.set(null);
                selectedTopic = null;
                topic.set(null);
                break;
            case TOPIC_TYPE:
                for (TopicType item : topicTypeList) {
                    if (item.name.equals(name)) {
                        selectedTopicType = item;
                    }
                }
                topicType.set(name);
                // A new topic type clears only the topic; the service type stays.
                selectedTopic = null;
                topic.set(null);
                break;
            case TOPIC:
                for (Topic item : topicList) {
                    if (item.name.equals(name)) {
                        selectedTopic = item;
                    }
                }
                topic.set(name);
                break;
        }
    }

    /** Checks the form in display order (one message at a time) and sends it. */
    public void onSendClicked() {
        // A null field counts as empty, and the trimmed text is both checked and sent.
        String phoneText = phone.get() == null ? "" : phone.get().trim();
        String mailText = email.get() == null ? "" : email.get().trim();
        String messageText = message.get() == null ? "" : message.get().trim();
        // 0 means nothing was refused. The first check that fails picks the only message shown.
        // For example, a bad phone together with an empty message shows only the phone message.
        int refusal = 0;
        if (!ValidationUtils.isPhoneNumber(phoneText)) {
            refusal = R.string.contact_enter_valid_phone;
        } else if (!ValidationUtils.isEmail(mailText)) {
            refusal = R.string.contact_enter_valid_email;
        } else if (selectedServiceType == null) {
            refusal = R.string.contact_choose_service_type;
        } else if (selectedTopicType == null) {
            refusal = R.string.contact_choose_topic_type;
        } else if (selectedTopic == null) {
            refusal = R.string.contact_choose_topic;
        } else if (messageText.isEmpty()) {
            refusal = R.string.contact_enter_message;
        }
        if (refusal != 0) {
            error.setValue(repository.getString(refusal));
            return;
        }
        // Sends the chosen items' names, not their ids. On success the message field is emptied
        // and the service's result message is shown through error.
        load(repository.sendMessage(phoneText, mailText, selectedServiceType.name, selectedTopicType.name,
                selectedTopic.name, messageText), answer -> {
            message.set("");
            error.setValue(answer.getResultMessage());
        });
    }

    public void onCallClicked() {
        repository.callCallCenter();
    }

    /** The phone permission was granted: the call goes ahead. */
    public void onPermissionGranted() {
        repository.dialCallCenter();
    }

    /**
     * Observes with observeForever, which needs no lifecycle owner, and removes the observer on
     * the first resource that is not LOADING. Each call is therefore handled once, while a source
     * that stays LOADING keeps its observer. A SUCCESS status passes resource.data to onSuccess,
     * and any other final status posts resource.message through error.
     */
    private <T> void load(LiveData<Resource<T>> source, ResultHandler<T> onSuccess) {
        source.observeForever(new Observer<Resource<T>>() {
            @Override
            public void onChanged(Resource<T> resource) {
                if (resource.status == Status.LOADING) {
                    loading.setValue(new Event<>(true));
                    return;
                }
                // Removed before the result is handled, so anything the same source emits later is
                // ignored.
                source.removeObserver(this);
                loading.setValue(new Event<>(false));
                if (resource.status == Status.SUCCESS) {
                    onSuccess.onResult(resource.data);
                } else {
                    error.setValue(resource.message);
                }
            }
        });
    }

    /**
     * The success step that load runs with the resource's data.
     */
    private interface ResultHandler<T> {
        void onResult(T result);
    }
}
