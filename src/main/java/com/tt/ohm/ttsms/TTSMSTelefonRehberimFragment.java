/*
 * Lists the phone's contacts, read through ContactReader when the view is created, and lets the
 * user tap them into the shared SMS recipients. Each tap appends to both addedContacts and
 * TTSMSFragment.recipients. When confirmed stays false, the caller can remove exactly these
 * entries again.
 */
package com.tt.ohm.ttsms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactReader;
import unnamed.PhoneContact;

/**
 * The phonebook tab: the phone's contacts; tapping one adds it to the SMS recipients (addedContacts), and the button confirms them. Unconfirmed additions are taken back when the SMS screen closes.
 */
public class TTSMSTelefonRehberimFragment extends BaseFragment {

    /** Contacts this tab added to the recipients. */
    public List<PhoneContact> addedContacts = new ArrayList<>();
    /** The additions were confirmed. */
    public boolean confirmed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ttsms_contact_list, container, false);
        // Read each time the view is created; the tap handler's row positions index this list.
        final List<PhoneContact> contacts = ContactReader.readContacts(activity, true);
        ListView list = view.findViewById(R.id.lv_ttsms_contacts);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, contacts));
        list.setOnItemClickListener((parent, row, position, id) -> {
            PhoneContact contact = contacts.get(position);
            addedContacts.add(contact);
            // Tapping the same contact twice adds it twice, both here and in addedContacts.
            TTSMSFragment.recipients.add(contact);
            showToast(contact.name);
        });
        // Only sets the flag; no contacts are changed here.
        view.findViewById(R.id.btn_ttsms_confirm).setOnClickListener(v -> confirmed = true);
        return view;
    }

    @Override
    public void hideExtraPanel() {
        actionView.setVisibility(View.GONE);
    }
}
