package com.tt.ohm.ttsms;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obvevex.AveaOIM.R;
import com.tt.ohm.BaseFragment;

import unnamed.PhoneContact;

public class TTSMSMainFragment extends BaseFragment {

    Button transferButton, phonebookButton, distributionButton;
    Fragment rehberAktar, telefonRehberim, dagitimListesi;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ttsms_main, container, false);


        transferButton = (Button) view.findViewById(R.id.btn_ttsms_rehber_aktar);
        phonebookButton = (Button) view.findViewById(R.id.btn_ttsms_telefon_rehberim);
        distributionButton = (Button) view.findViewById(R.id.btn_ttsms_dagitim_listesi);

        transferButton.setOnClickListener(clickListener);
        phonebookButton.setOnClickListener(clickListener);
        distributionButton.setOnClickListener(clickListener);

        View.OnClickListener click = clickListener;
        // Opens the phonebook tab on first display by running the shared listener directly, so
        // that tab's fragment is always created before any release call reads it.
        click.onClick(phonebookButton);


        return view;
    }

    /**
     * Swaps the given fragment into the container, which is in this screen's view: the tabs are this
     * screen's own (child) fragments; pending transactions run first.
     */
    public void replaceFragment(final int container, final Fragment fragment) {
        getChildFragmentManager().executePendingTransactions();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(container, fragment);
        transaction.commit();
    }

    @Override
    public void hideExtraPanel() {

        // Requires a "MenuHeaderName" argument; getArguments() must be non-null here.
        MenuName = getArguments().getString("MenuHeaderName");
        this.titleText.setText(MenuName);
        this.actionView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the parent view is torn down, dropping recipients that the child tabs added
        // but never confirmed.
        releasePhonebookEntries();
        releaseDistributionEntries();
    }

    /**
     * Removes the contacts added by the phonebook tab from
     * TTSMSFragment's recipients unless they were confirmed.
     */
    public void releasePhonebookEntries() {
        // No null check here: it relies on onCreateView always having opened the phonebook tab,
        // which sets telefonRehberim.
        TTSMSTelefonRehberimFragment phonebookFragment = (TTSMSTelefonRehberimFragment) telefonRehberim;
        if (!phonebookFragment.confirmed) {
            for (PhoneContact contact : phonebookFragment.addedContacts) {
                TTSMSFragment.recipients.remove(contact);
            }
        }
    }

    public void releaseDistributionEntries() {
        // The distribution tab is created only when its button is pressed, so it may still be null
        // here.
        if (dagitimListesi == null)
            return;
        TTSMSDagitimListesiFragment distributionFragment = (TTSMSDagitimListesiFragment) dagitimListesi;
        if (!distributionFragment.confirmed) {
            for (PhoneContact contact : distributionFragment.addedContacts) {
                TTSMSFragment.recipients.remove(contact);
            }
        }
    }

    /**
     * One listener serves all three tab buttons and routes by view id.
     */
    View.OnClickListener clickListener = new TabSwitcher(this);

    /**
     * Tab switcher for the SMS main screen: selects one button and shows its fragment in the shared
     * container.
     */
    private static final class TabSwitcher implements android.view.View.OnClickListener {
        final com.tt.ohm.ttsms.TTSMSMainFragment owner;

        TabSwitcher(com.tt.ohm.ttsms.TTSMSMainFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(android.view.View v) {
            // Clears every tab button first so exactly one ends up selected.
            this.owner.distributionButton.setSelected(false);
            this.owner.phonebookButton.setSelected(false);
            this.owner.transferButton.setSelected(false);
            android.os.Bundle args = new android.os.Bundle();
            // Each child fragment takes the parent's header name and a fixed screen name.
            args.putString("MenuHeaderName", this.owner.getArguments().getString("MenuHeaderName"));
            args.putString("MenuScreenName", "OHMSmsRehberViewController");
            switch (v.getId()) {
                case R.id.btn_ttsms_dagitim_listesi:
                    // Child fragments are built once and reused, so returning to a tab keeps its state
                    // and its added/confirmed lists.
                    if (this.owner.dagitimListesi == null) {
                        this.owner.dagitimListesi = new com.tt.ohm.ttsms.TTSMSDagitimListesiFragment();
                        this.owner.dagitimListesi.setArguments(args);
                    }
                    this.owner.replaceFragment(R.id.ttsms_container, this.owner.dagitimListesi);
                    this.owner.distributionButton.setSelected(true);
                    break;
                case R.id.btn_ttsms_rehber_aktar:
                    if (this.owner.rehberAktar == null) {
                        this.owner.rehberAktar = new com.tt.ohm.ttsms.TTSMSRehberAktarFragment();
                        this.owner.rehberAktar.setArguments(args);
                    }
                    this.owner.replaceFragment(R.id.ttsms_container, this.owner.rehberAktar);
                    this.owner.transferButton.setSelected(true);
                    break;
                case R.id.btn_ttsms_telefon_rehberim:
                    if (this.owner.telefonRehberim == null) {
                        this.owner.telefonRehberim = new com.tt.ohm.ttsms.TTSMSTelefonRehberimFragment();
                        this.owner.telefonRehberim.setArguments(args);
                    }
                    this.owner.replaceFragment(R.id.ttsms_container, this.owner.telefonRehberim);
                    this.owner.phonebookButton.setSelected(true);
                    break;
                // Ids outside the three tabs leave every button unselected and the container
                // unchanged.
                default:
                    break;
            }
        }
    }
}
