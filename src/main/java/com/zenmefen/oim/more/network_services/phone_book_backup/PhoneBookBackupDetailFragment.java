package com.zenmefen.oim.more.network_services.phone_book_backup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.more.network_services.phone_book_backup.model.ContactModel;
import com.obvevex.AveaOIM.R;

import unnamed.PhoneBookBackupDetailBinding;

/**
 * Shows all fields of one backed-up contact.
 */
public class PhoneBookBackupDetailFragment extends BaseFragment {

    private static final String ARG_CONTACT = "ARG_CONTACT";

    private ContactModel contact;

    /**
     * Factory that passes the contact through arguments so it is restored after the fragment is
     * recreated.
     */
    public static PhoneBookBackupDetailFragment newInstance(ContactModel contact) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_CONTACT, contact);
        PhoneBookBackupDetailFragment fragment = new PhoneBookBackupDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments contact stays null and the layout is bound to null.
        if (getArguments() != null) {
            contact = getArguments().getParcelable(ARG_CONTACT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        PhoneBookBackupDetailBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.network_services_phone_book_back_up_detail, container, false);
        // binding variable id of the contact
        binding.setVariable(6, contact);
        return binding.getRoot();
    }
}
