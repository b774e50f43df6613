/*
 * Lists the recipients the SMS tabs have chosen, read from the static list that the phonebook and
 * distribution list tabs add to.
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

import unnamed.PhoneContact;

/**
 * The SMS recipients chosen from the phonebook and distribution list tabs ({@link #recipients});
 * the screen lists them.
 */
public class TTSMSFragment extends BaseFragment {

    /** The chosen recipients, shared by the SMS tabs. */
    public static List<PhoneContact> recipients = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ttsms_contact_list, container, false);
        ListView list = view.findViewById(R.id.lv_ttsms_contacts);
        // The adapter uses the shared list itself, not a copy, so additions made elsewhere appear
        // once the adapter is notified or the view is created again.
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, recipients));
        // The shared layout's confirm button has no role on this screen, so it is hidden.
        view.findViewById(R.id.btn_ttsms_confirm).setVisibility(View.GONE);
        return view;
    }
}
