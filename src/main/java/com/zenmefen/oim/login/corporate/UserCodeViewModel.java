package com.zenmefen.oim.login.corporate;

import androidx.lifecycle.LiveData;

import com.zenmefen.oim.models.User;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseViewModel;
import unnamed.CorporateNumber;
import unnamed.CorporateNumberItem;
import unnamed.CorporateRepository;
import unnamed.Event;
import unnamed.MediatorLiveValue;
import unnamed.MutableLiveValue;
import unnamed.ObservableValue;
import unnamed.Resource;
import unnamed.ResourceStatus;
import unnamed.TextUtil;

public class UserCodeViewModel extends BaseViewModel {

    private CorporateRepository repository;
    private MutableLiveValue<Event<Boolean>> selectedEvent;
    private MutableLiveValue<Event<String>> messageEvent;
    private MediatorLiveValue<List<CorporateNumberItem>> contactList;
    private final MutableLiveValue<Boolean> loadingState = new MutableLiveValue<>();
    private final MutableLiveValue<Boolean> savingState = new MutableLiveValue<>();

    private boolean editing = false;
    private ObservableValue<String> editButtonText = new ObservableValue<>("Düzenle");

    private List<CorporateNumberItem> contacts = new ArrayList<>();
    private LiveData<Resource<List<CorporateNumber>>> pendingLoad;

    public UserCodeViewModel() {
        contactList = new MediatorLiveValue<>();
        repository = CorporateRepository.getInstance();
        selectedEvent = new MutableLiveValue<>();
        messageEvent = new MutableLiveValue<>();
    }

    public LiveData<List<CorporateNumberItem>> getContacts() {
        // Loads only while the list is null or empty; once filled, later calls reuse it.
        if (pendingLoad == null && (contactList.getValue() == null || contactList.getValue().isEmpty())) {
            final LiveData<Resource<List<CorporateNumber>>> loadingResult = repository.loadSavedNumbers();
            pendingLoad = loadingResult;
            contactList.addSource(loadingResult, result -> handleLoadResult(loadingResult, result));
        }
        return contactList;
    }

    private void handleLoadResult(LiveData<Resource<List<CorporateNumber>>> source, Resource<List<CorporateNumber>> result) {
        if (result != null) {
            if (result.status == ResourceStatus.SUCCESS) {
                // Results are appended to contacts, so a second load after a success would
                // duplicate entries.
                for (CorporateNumber contact : result.data) {
                    contacts.add(new CorporateNumberItem(contact, true));
                }
                contactList.setValue(contacts);
            } else if (result.status == ResourceStatus.ERROR) {
                messageEvent.setValue(new Event<>(result.message));
            }
            loadingState.setValue(result.status == ResourceStatus.LOADING);
            if (result.status != ResourceStatus.LOADING) {
                contactList.removeSource(source);
                pendingLoad = null;
            }
        }
    }

    public String getUserFullName() {
        return User.getInstance().getPersonalInfoBean().getFullName();
    }


    /**
     * Taps are ignored in edit mode so editing an alias does not select the number.
     */
    public void onContactSelected(CorporateNumberItem contact) {
        if (!editing) {
            repository.selectUserCode(contact.getNumber().getCode());
            selectedEvent.setValue(new Event<>(true));
        }
    }


    public LiveData<Event<Boolean>> getSelectedEvent() {
        return selectedEvent;
    }

    public LiveData<Event<String>> getMessageEvent() {
        return messageEvent;
    }

    public MutableLiveValue<Boolean> getLoadingState() {
        return loadingState;
    }

    public LiveData<Boolean> getSavingState() {
        return savingState;
    }

    public void discardChanges() {
        repository.clear();
    }

    public ObservableValue<String> getEditButtonText() {
        return editButtonText;
    }

    /**
     * Leaving edit mode saves the changes through disableEditing().
     */
    public void toggleEditMode() {
        editing = !editing;
        if (editing) {
            enableEditing();
        } else {
            disableEditing();
        }
    }

    boolean isEditMode() {
        return editing;
    }

    private void enableEditing() {
        editButtonText.set("Bitti");
        // A new list instance is published, since the items are mutated in place and the same list
        // reference might not redraw.
        List<CorporateNumberItem> current = new ArrayList<>();
        for (CorporateNumberItem model : contacts) {
            model.setEditing(true);
            current.add(model);
        }
        contactList.setValue(current);
    }

    private void disableEditing() {
        editButtonText.set("Düzenle");
        List<CorporateNumberItem> current = new ArrayList<>();
        for (CorporateNumberItem model : contacts) {
            model.setEditing(false);
            current.add(model);
        }
        contactList.setValue(current);
        // Runs after the list leaves edit mode so the shown rows match the saved state.
        saveChanges();
    }

    private void saveChanges() {
        List<CorporateNumber> toSave = new ArrayList<>();
        for (CorporateNumberItem model : contacts) {
            // Only changed items with a non-blank alias are sent; other edits are dropped on
            // reset.
            if (model.isChanged() && !TextUtil.isBlank(model.getAlias())) {
                toSave.add(model.getNumber());
            }
        }
        // With nothing to save, pending changes are reset at once and no request is made.
        if (toSave.isEmpty()) {
            for (CorporateNumberItem model : contacts) {
                model.resetChanges();
            }
            contactList.setValue(contacts);
        } else {
            final LiveData<Resource<String>> saveResult = repository.saveNumbers(toSave);
            contactList.addSource(saveResult, result -> handleSaveResult(saveResult, result));
        }
    }

    private void handleSaveResult(LiveData<Resource<String>> source, Resource<String> result) {
        if (result != null) {
            if (result.status == ResourceStatus.SUCCESS) {
                messageEvent.setValue(new Event<>(result.data));
            } else if (result.status == ResourceStatus.ERROR) {
                messageEvent.setValue(new Event<>(result.message));
            }
            // Changes are reset after any final status, including an error, so failed edits are
            // not kept.
            if (result.status != ResourceStatus.LOADING) {
                for (CorporateNumberItem model : contacts) {
                    model.resetChanges();
                }
                contactList.setValue(contacts);
                contactList.removeSource(source);
            }
            // Set only from save responses; nothing sets it to true before the request starts.
            savingState.setValue(result.status == ResourceStatus.LOADING);
        }
    }

}
