package com.zenmefen.oim.more.line_reset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;

import unnamed.ErrorMessageResolver;
import unnamed.FragmentLineResetBinding;
import unnamed.LineResetViewModel;
import unnamed.RemoteDataSource;
import unnamed.EventObserver;

public class LineResetFragment extends BaseFragment {

    private LineResetViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final RemoteDataSource dataSource = new RemoteDataSource(getActivity());
        final LineResetViewModelFactory factory = new LineResetViewModelFactory(dataSource);
        // The ViewModelProvider keeps one LineResetViewModel per fragment, so the factory only
        // runs on first creation; later calls return the same instance.
        viewModel = new ViewModelProvider(this, factory).get(LineResetViewModel.class);
        // The prompt event's value is ignored; any emission opens the confirmation dialog.
        viewModel.getPromptEvent().observe(getViewLifecycleOwner(), _ignored -> showResetPrompt());
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new EventObserver<>(this::showError));
        // The reset result's value is passed to setLoading.
        viewModel.getResetResult().observe(getViewLifecycleOwner(), this::setLoading);
        FragmentLineResetBinding binding = FragmentLineResetBinding.inflate(inflater, container, false);
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    private void showResetPrompt() {
        // The prompt text is resolved from the line_reset_prompt resource with the code "8053".
        final String message = ErrorMessageResolver.resolve(getActivity(),
                R.string.line_reset_prompt, "8053");
        // Only the positive button starts the reset; cancelling closes the dialog with no call to
        // the view model.
        OimAlertDialog.builder()
                .setMessage(message)
                .setPositiveButton(R.string.onay_title, () -> viewModel.confirmReset())
                .setNegativeButton(R.string.FUS_btn_cancel, null)
                .show(getActivity());
    }

    /**
     * Every requested class gets a LineResetViewModel, so this factory is only valid for that
     * class.
     */
    static class LineResetViewModelFactory implements ViewModelProvider.Factory {

        private final RemoteDataSource repository;

        LineResetViewModelFactory(RemoteDataSource repository) {
            this.repository = repository;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new LineResetViewModel(repository);
        }
    }
}
