package com.zenmefen.oim.login.corporate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.MainActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;

import unnamed.EndlessScrollListener;
import unnamed.FragmentCorporatePhoneSelectBinding;
import unnamed.ItemAdapter;
import unnamed.KeyboardUtils;
import unnamed.LiveDataTransforms;
import unnamed.ResourceProvider;
import unnamed.EventObserver;

public class PhoneSelectFragment extends BaseFragment {

    /**
     * Mirrors the view model's last-page value so the scroll listener can read it synchronously.
     */
    private boolean lastPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentCorporatePhoneSelectBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_corporate_phone_select, container, false);
        PhoneSelectViewModel viewModel = new ViewModelProvider(this).get(PhoneSelectViewModel.class);
        binding.setViewModel(viewModel);
        // Each tap subscribes a new observer on the selection result, tied to the view lifecycle,
        // and its callback does nothing.
        ItemAdapter adapter = new ItemAdapter(item -> viewModel.selectNumber(item.getNumber()).observe(getViewLifecycleOwner(), success -> {

        }));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(layoutManager);
        // Loading more is asked for on scroll; the listener reads isLoading and isLastPage to
        // decide whether to call onLoadMore.
        binding.recyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore() {
                viewModel.loadNextPage();
            }

            @Override
            public boolean isLoading() {
                return Boolean.TRUE.equals(viewModel.getLoadingState().getValue());
            }

            @Override
            public boolean isLastPage() {
                return lastPage;
            }
        });
        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Searches shorter than four characters show an error and do not hide the
                // keyboard; the action is still consumed by returning true.
                if (v.getText().toString().length() < 4) {
                    showError(getString(R.string.KURUMSAL_arama_en_az));
                } else {
                    KeyboardUtils.hide(v);
                    viewModel.resetSearch();
                }
                return true;
            }
            return false;
        });
        if (getActivity() != null) {
            getActivity().setTitle(R.string.KURUMSAL_telefon_sec_acbar);
        }
        viewModel.getNumbers().observe(getViewLifecycleOwner(), adapter::submitList);
        LiveDataTransforms.map(viewModel.getLoadingState(), loading -> viewModel.isLastPage()).observe(getViewLifecycleOwner(), lastPage -> {
            // A null value counts as not the last page, both here and for the adapter.
            this.lastPage = lastPage != null && lastPage;
            adapter.setLastPage(lastPage != null && lastPage);
        });
        viewModel.getSuccessEvent().observe(getViewLifecycleOwner(), new EventObserver<>(aBoolean -> {
            // Opens the main screen only when the selection succeeded and the host is
            // CorporateActivity.
            if (aBoolean && getActivity() instanceof CorporateActivity) {
                MainActivity.start(getActivity());
            }
        }));
        viewModel.getLoadingEvent().observe(getViewLifecycleOwner(), new EventObserver<>(this::setLoading));
        viewModel.getErrorMessageEvent().observe(getViewLifecycleOwner(), new EventObserver<>(this::showError));
        viewModel.getFailureEvent().observe(getViewLifecycleOwner(), new EventObserver<>(success -> {
            if (success) {
                showNotFoundDialog();
            }
        }));
        // The repository is set after all observers are attached, so results arriving from it are
        // not missed.
        viewModel.setResourceProvider(new ResourceProvider(getContext()));
        return binding.getRoot();
    }


    private void showNotFoundDialog() {
        OimAlertDialog.builder().setMessageRes(R.string.errormessage)
                .setCancelable(false)
                .setPositiveButtonRes(R.string.tamam, () -> requireFragmentManager().popBackStack())
                .show(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            getActivity().setTitle(R.string.KURUMSAL_telefon_sec_acbar);
            // The cast assumes the host is an AppCompatActivity; the action bar hidden on the user
            // code screen is shown again here.
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.show();
            }
        }
    }
}
