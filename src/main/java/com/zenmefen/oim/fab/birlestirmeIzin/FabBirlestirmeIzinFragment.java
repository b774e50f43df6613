package com.zenmefen.oim.fab.birlestirmeIzin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.newlogin.bottomSheet.ModalBottomSheet;
import com.obvevex.AveaOIM.R;

import unnamed.EventObserver;
import unnamed.FabBirlestirIzinFragmentBinding;
import unnamed.FabBirlestirmeIzinViewModel;
import unnamed.FabContainerViewModel;
import unnamed.SheetResultListener;

/**
 * This Fragment is responsible for showing “Birleştirme izni” Page
 */
public class FabBirlestirmeIzinFragment extends BaseFragment {

    private FabBirlestirmeIzinViewModel viewModel;
    private FabContainerViewModel containerViewModel;

    public static FabBirlestirmeIzinFragment newInstance() {
        return new FabBirlestirmeIzinFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final FabBirlestirIzinFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.fab_birlestir_izin_fragment, container, false);
        binding.setLifecycleOwner(this);

        // This is the container's shared ViewModel, so this fragment must sit inside
        // FabContainerFragment's child fragment manager.
        containerViewModel = new ViewModelProvider(getParentFragment()).get(FabContainerViewModel.class);
        viewModel = new ViewModelProvider(this).get(FabBirlestirmeIzinViewModel.class);
        binding.setViewModel(viewModel);
        observeViewModel();
        return binding.getRoot();
    }

    private void observeViewModel() {
        // This is a plain observer, not an EventObserver. Clearing the value first keeps a
        // re-delivered response from routing to validation again.
        viewModel.getValidationResponse().observe(getViewLifecycleOwner(), response -> {
            if (response != null) {
                viewModel.clearValidationResponse();
                containerViewModel.setValidationResponse(response);
                // The response is stored on the container before the action is selected, so the
                // validation page finds it already set.
                containerViewModel.selectAction("VALIDATION");
            }
        });
        viewModel.getActionEvent().observe(getViewLifecycleOwner(), new EventObserver<>(s -> containerViewModel.selectAction(s)));
        viewModel.getErrorEvent().observe(getViewLifecycleOwner(), new EventObserver<>(this::showError));

        // Both merge and permission submits cast the activity to BaseActivity, so the host
        // activity must be one.
        viewModel.getMergeEvent().observe(getViewLifecycleOwner(), new EventObserver<>(s ->
                        viewModel.submitMerge((BaseActivity) getActivity())
                )
        );

        viewModel.getPermissionEvent().observe(
                getViewLifecycleOwner(), new EventObserver<>(s -> viewModel.submitPermission((BaseActivity) getActivity()))
        );

        viewModel.getConfirmEvent().observe(
                getViewLifecycleOwner(), new EventObserver<>(b -> showConfirmSheet())
        );
    }

    /**
     * Shows the bottom sheet and confirms once it returns a result
     */
    private void showConfirmSheet() {
        ModalBottomSheet.newInstance(
                getFragmentManager(),
                2,
                new SheetResultListener() {
                    @Override
                    public void onSheetResult(Bundle bundle, ModalBottomSheet sheet) {
                        // The sheet is dismissed before onConfirm runs, so any result of the
                        // confirmation is shown over a closed sheet.
                        ModalBottomSheet.dismissSafely(sheet);
                        viewModel.onConfirm();
                    }
                }
        );
    }

}
