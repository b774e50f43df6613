package com.melveren.oim.kullanici.technicalsupport;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

import java.util.ArrayList;

import unnamed.EventDispatcher;
import unnamed.FaultRecordAdapter;
import unnamed.LoadingDialogHelper;
import unnamed.RecordQueryResponse;
import unnamed.RecordQueryViewModel;
import unnamed.RecordStatusEvent;
import unnamed.StatusType;
import unnamed.ViewModelContext;

/**
 * Lists the user's fault records, or says that none exist.
 */
public class FaultRecordQueryFragment extends BaseFragment {

    private RecordQueryViewModel viewModel;
    private ProgressDialog loadingDialog;
    private FaultRecordAdapter adapter;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        navigator.setCurrentPage(85);
        rootView = inflater.inflate(R.layout.fragment_fault_record_query, container, false);
        viewModel = new ViewModelProvider(this).get(RecordQueryViewModel.class);
        viewModel.init(new ViewModelContext(requireContext()));
        showLoading();
        return rootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        observeRecords();
    }

    private void showLoading() {
        // The dialog is created before the RecyclerView is set up, so it exists before
        // observeRecords can show it.
        loadingDialog = LoadingDialogHelper.create(requireContext(), getString(R.string.GENEL_islemyapiliyor), true);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerArizaKaydiSorgula);
        recyclerView.setHasFixedSize(true);
        adapter = new FaultRecordAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void observeRecords() {
        viewModel.getRecords().observe(getViewLifecycleOwner(), resource -> {
            switch (resource.status) {
                case LOADING:
                    loadingDialog.show();
                    break;
                case SUCCESS:
                    loadingDialog.dismiss();
                    if (resource.data != null) {
                        // An unsuccessful response or a null record list both count as "no
                        // records"; the success event is posted only when records are shown.
                        if (!resource.data.isSuccess() || resource.data.getRecords() == null) {
                            showInfoDialog(getString(R.string.ariza_kayidi_yok_yeni_acilmis_message));
                        } else {
                            EventDispatcher.getDefault().post(new RecordStatusEvent(StatusType.SUCCESS));
                            adapter.setItems((ArrayList) resource.data.getRecords());
                        }
                    }
                    break;

                case ERROR:
                    loadingDialog.dismiss();
                    // A null error message shows nothing. An empty one is treated as "no records".
                    // Any other text is shown, and confirming it goes back.
                    if (resource.message != null) {
                        if (resource.message.isEmpty()) {
                            showInfoDialog(getString(R.string.ariza_kayidi_yok_yeni_acilmis_message));
                        } else {
                            showMessageDialog(resource.message, (dialog, which) -> requireActivity().onBackPressed());
                        }
                    }
                    break;
            }
        });
    }
}
