package com.zenmefen.oim.campaign2.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zenmefen.oim.campaign.model.CampaignButton;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;
import com.tt.ohm.dialog.progress.ProgressDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AddressViewModel;
import unnamed.AddressViewModel.SpinnerState;
import unnamed.ObservableValue;
import unnamed.CampaignButtonAction;
import unnamed.EventObserver;

/**
 * Collects a cascading address chain (city, district, sub-district, neighborhood, street,
 * building, apartment) plus a security word. Each level is loaded only after the level above is
 * chosen, and the next button is gated on the required levels and the word.
 */
public class AddressPageFragment extends CampaignPageFragment {

    private static final String INFRASTRUCTURE_LOADING_TAG = "infrastructure-loading";

    private AddressViewModel viewModel;
    private boolean isNewViewModel;
    private ProgressDialogFragment progressDialog;
    private List<ObservableValue<?>> observedValues = new ArrayList<>();
    private ObservableValue<Integer> pendingSelection;
    private View pendingClickView;
    private TextView nextButton;
    private SpinnerTextView apartmentSpinner;
    private SpinnerTextView buildingSpinner;
    private SpinnerTextView streetSpinner;
    private SpinnerTextView neighborhoodSpinner;
    private SpinnerTextView subDistrictSpinner;
    private SpinnerTextView districtSpinner;
    private SpinnerTextView citySpinner;
    private EditText securityWordEditText;

    /**
     * A positive pending selection is treated as a message resource to show once. It is reset to 0
     * before showing, so the same value is not shown again on a later notify.
     */
    private Observer selectionObserver = new Observer() {
        @Override
        public void update(Observable observable, Object o) {
            Integer selection = pendingSelection.getValue();
            if (selection != null && selection > 0) {
                pendingSelection.setValue(0);
                getNavigator().showMessage(selection);
                hideProgress();
            }
        }
    };

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        // The view model is kept in a field, so it survives view recreation while the fragment
        // instance lives. Only a fresh one skips restoring spinners in populateSpinners.
        if (viewModel == null) {
            viewModel = new AddressViewModel();
            isNewViewModel = true;
        } else {
            isNewViewModel = false;
        }
        viewModel.attach(getNavigator());

        nextButton = view.findViewById(R.id.campaign_address_next);
        citySpinner = view.findViewById(R.id.campaign_address_city);
        districtSpinner = view.findViewById(R.id.campaign_address_district);
        subDistrictSpinner = view.findViewById(R.id.campaign_address_sub_district);
        neighborhoodSpinner = view.findViewById(R.id.campaign_address_neighborhood);
        streetSpinner = view.findViewById(R.id.campaign_address_street);
        buildingSpinner = view.findViewById(R.id.campaign_address_building);
        apartmentSpinner = view.findViewById(R.id.campaign_address_apartment);
        securityWordEditText = view.findViewById(R.id.campaign_address_security_word);

        // Only the first button of the page is used. The page must have at least one button, or
        // get(0) throws.
        final CampaignButton campaignButton = campaignPage.getButtons().get(0);
        nextButton.setText(campaignButton.getText());
        nextButton.setTag(CampaignButtonAction.create(getNavigator(), campaignButton));

        // With a click action, submit runs first. The address dialog state later triggers
        // navigateNext and replays the saved click through nextClickListener. Without one, submit
        // is skipped and the listener runs directly.
        if (campaignPage.hasButtonClick()) {
            nextButton.setOnClickListener(v -> {
                getMainActivity().closeKeyboard(securityWordEditText);
                pendingClickView = v;
                viewModel.submit();
            });
        } else {
            viewModel.skipSubmit();
            nextButton.setOnClickListener(nextClickListener);
        }


        progressDialog = ProgressDialogFragment.newInstance(getString(R.string.loading), true);
        progressDialog.setDismissListener(() -> {
        });

        observeCity();
        updateNextButton();

        securityWordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        securityWordEditText.addTextChangedListener(new TextWatcher() {
            // anything but latin and Turkish letters is removed
            private final Pattern invalidCharacters = Pattern.compile("[^a-zA-ZğĞüÜöÖşŞçÇıİ]");

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Matcher matcher = invalidCharacters.matcher(s);
                if (matcher.find()) {
                    String filterString = matcher.replaceAll("");
                    // The whole Editable is replaced, so afterTextChanged fires again. On that
                    // nested call find() is false, so the recursion stops after one level.
                    s.replace(0, s.length(), filterString);
                }
                // The store is written on every edit, including the nested call after filtering.
                // It therefore always holds the filtered text.
                viewModel.getSecurityWordStore().set(s.toString());
                updateNextButton();
            }
        });


        setSpinnerListeners();
        populateSpinners();

        viewModel.getLoadingState().observe(getViewLifecycleOwner(), AddressPageFragment.this::showInfrastructureDialog);
        viewModel.getAddressDialogState().observe(getViewLifecycleOwner(), new EventObserver<>(aBoolean -> {
            if (aBoolean) {
                getNavigator().navigateNext(viewModel.getSecurityWordStore());
                // The stored view is cleared after replay, so a later true state does not click
                // again without a new tap.
                if (pendingClickView != null) {
                    nextClickListener.onClick(pendingClickView);
                    pendingClickView = null;
                }
            }
        }));

    }

    @Override
    public void onStart() {
        super.onStart();
        // The pending value is fetched again on each start, because the view model may hand out a
        // different instance. It is registered only between start and stop.
        pendingSelection = viewModel.getPendingSelection();
        if (pendingSelection != null) {
            pendingSelection.addObserver(selectionObserver);
        }
    }

    @Override
    public void onStop() {
        if (pendingSelection != null) {
            pendingSelection.deleteObserver(selectionObserver);
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Every loader result registered in this view is detached here. Otherwise its callbacks
        // would touch spinners of a destroyed view.
        for (ObservableValue<?> o : observedValues) {
            o.deleteObservers();
        }
        observedValues.clear();
        super.onDestroyView();
    }

    private void setSpinnerListeners() {
        citySpinner.setListener(i -> {
            // Re-selecting the same index is ignored. This avoids reloading and resetting every
            // level below it.
            if (viewModel.getCitySelection() != i) {
                viewModel.setCitySelection(i);
                observeDistrict();
                updateNextButton();
            }
        });
        districtSpinner.setListener(i -> {
            if (viewModel.getDistrictSelection() != i) {
                viewModel.setDistrictSelection(i);
                observeSubDistrict();
                updateNextButton();
            }
        });
        subDistrictSpinner.setListener(i -> {
            if (viewModel.getSubDistrictSelection() != i) {
                viewModel.setSubDistrictSelection(i);
                observeNeighborhood();
                updateNextButton();
            }
        });
        neighborhoodSpinner.setListener(i -> {
            if (viewModel.getNeighborhoodSelection() != i) {
                viewModel.setNeighborhoodSelection(i);
                observeStreet();
                updateNextButton();
            }
        });
        streetSpinner.setListener(i -> {
            if (viewModel.getStreetSelection() != i) {
                viewModel.setStreetSelection(i);
                observeBuilding();
                updateNextButton();
            }
        });
        buildingSpinner.setListener(i -> {
            if (viewModel.getBuildingSelection() != i) {
                viewModel.setBuildingSelection(i);
                observeApartment();
                updateNextButton();
            }
        });
        apartmentSpinner.setListener(i -> {
            if (viewModel.getApartmentSelection() != i) {
                viewModel.setApartmentSelection(i);
                // Choosing an apartment is what enables the security word field when that level is
                // present.
                securityWordEditText.setEnabled(true);
                updateNextButton();
            }
        });
    }

    private void populateSpinners() {
        // A new view model has no cached lists yet, so restoring stops here. The cities are loaded
        // by observeCity instead.
        if (isNewViewModel) {
            return;
        }
        String[] cities = viewModel.getCities();
        if (cities != null) {
            citySpinner.setEntries(cities);
            citySpinner.setSelection(viewModel.getCitySelection());
            citySpinner.setEnabled(true);
        }

        String[] districts = viewModel.getDistricts();
        // Restoring walks down the chain and stops at the first level with no cached list. That
        // level's visibility is set from its required flag, which also cascades to the levels
        // below it.
        if (districts == null) {
            setDistrictVisible(viewModel.isDistrictRequired());
            return;
        }
        districtSpinner.setEntries(districts);
        districtSpinner.setSelection(viewModel.getDistrictSelection());
        districtSpinner.setEnabled(true);

        String[] subDistricts = viewModel.getSubDistricts();
        if (subDistricts == null) {
            setSubDistrictVisible(viewModel.isSubDistrictRequired());
            return;
        }
        subDistrictSpinner.setEntries(subDistricts);
        subDistrictSpinner.setSelection(viewModel.getSubDistrictSelection());
        subDistrictSpinner.setEnabled(true);


        String[] neighborhoods = viewModel.getNeighborhoods();
        if (neighborhoods == null) {
            setNeighborhoodVisible(viewModel.isNeighborhoodRequired());
            return;
        }
        neighborhoodSpinner.setEntries(neighborhoods);
        neighborhoodSpinner.setSelection(viewModel.getNeighborhoodSelection());
        neighborhoodSpinner.setEnabled(true);

        String[] streets = viewModel.getStreets();
        if (streets == null) {
            setStreetVisible(viewModel.isStreetRequired());
            return;
        }
        streetSpinner.setEntries(streets);
        streetSpinner.setSelection(viewModel.getStreetSelection());
        streetSpinner.setEnabled(true);

        String[] buildings = viewModel.getBuildings();
        if (buildings == null) {
            setBuildingVisible(viewModel.isBuildingRequired());
            return;
        }
        buildingSpinner.setEntries(buildings);
        buildingSpinner.setSelection(viewModel.getBuildingSelection());
        buildingSpinner.setEnabled(true);

        String[] apartments = viewModel.getApartments();
        if (apartments == null) {
            setApartmentVisible(viewModel.isApartmentRequired());
            return;
        }
        apartmentSpinner.setEntries(apartments);
        apartmentSpinner.setSelection(viewModel.getApartmentSelection());
        apartmentSpinner.setEnabled(true);
        securityWordEditText.setEnabled(true);
    }

    private void observeCity() {
        ObservableValue<SpinnerState> cityObserver = viewModel.loadCities(getContext());
        observedValues.add(cityObserver);
        showProgress();
        cityObserver.addObserver((o, o2) -> {
            SpinnerState state = cityObserver.getValue();
            //noinspection ConstantConditions
            if (!state.isLoading()) {
                hideProgress();
            }
            // For cities, an empty list or a disabled state is treated as an error. Lower levels
            // only error on an empty finished list, because disabled there means the level is not
            // used.
            if (!state.isLoading() && (!state.hasItems() || !state.isEnabled())) {
                getNavigator().showMessage(R.string.errormessage);
            } else {
                citySpinner.setEnabled(state.isEnabled());
                // Every level builds its entries with getCityItems, so item conversion is shared
                // across the chain.
                citySpinner.setEntries(viewModel.getCityItems(state.items));
            }
        });
    }

    private void observeDistrict() {
        ObservableValue<SpinnerState> districtObserver = viewModel.loadDistricts(getContext());
        // Lower selections are reset before the load starts. This way stale indexes never pair
        // with the new parent choice.
        resetDistrict();
        observedValues.add(districtObserver);
        showProgress();
        districtObserver.addObserver((o, o2) -> {
            SpinnerState state = districtObserver.getValue();
            //noinspection ConstantConditions
            if (!state.isLoading()) {
                hideProgress();
            }
            if (!state.isLoading() && !state.hasItems()) {
                getNavigator().showMessage(R.string.errormessage);
            } else {
                // A level stays visible while loading, even if it later turns out disabled. After
                // loading, a disabled level is hidden along with everything below it.
                setDistrictVisible(state.isLoading() || state.isEnabled());
                districtSpinner.setEnabled(state.isEnabled());
                districtSpinner.setEntries(viewModel.getCityItems(state.items));
            }
        });
    }

    /**
     * Resetting cascades downward. Each level clears the view and model selection to -1 and
     * disables itself, ending at the apartment, which also disables the security word.
     */
    private void resetDistrict() {
        districtSpinner.setSelection(-1);
        viewModel.setDistrictSelection(-1);
        districtSpinner.setEnabled(false);
        resetSubDistrict();
    }

    /**
     * Visibility cascades too: hiding a level hides every level beneath it. The chain ends in
     * setApartmentVisible, which refreshes the button.
     */
    private void setDistrictVisible(boolean visible) {
        viewModel.setDistrictVisible(visible);
        if (visible) {
            districtSpinner.setVisibility(View.VISIBLE);
        } else {
            districtSpinner.setVisibility(View.GONE);
        }
        setSubDistrictVisible(visible);
    }

    private void observeSubDistrict() {
        ObservableValue<SpinnerState> subDistrictObserver = viewModel.loadSubDistricts(getContext());
        resetSubDistrict();
        observedValues.add(subDistrictObserver);
        showProgress();
        subDistrictObserver.addObserver((o, o2) -> {
            SpinnerState state = subDistrictObserver.getValue();
            //noinspection ConstantConditions
            if (!state.isLoading()) {
                hideProgress();
            }
            if (!state.isLoading() && !state.hasItems()) {
                getNavigator().showMessage(R.string.errormessage);
            } else {
                setSubDistrictVisible(state.isLoading() || state.isEnabled());
                subDistrictSpinner.setEntries(viewModel.getCityItems(state.items));
                subDistrictSpinner.setEnabled(state.isEnabled());
            }
        });
    }

    private void resetSubDistrict() {
        subDistrictSpinner.setSelection(-1);
        viewModel.setSubDistrictSelection(-1);
        subDistrictSpinner.setEnabled(false);
        resetNeighborhood();
    }

    private void setSubDistrictVisible(boolean visible) {
        viewModel.setSubDistrictVisible(visible);
        if (visible) {
            subDistrictSpinner.setVisibility(View.VISIBLE);
        } else {
            subDistrictSpinner.setVisibility(View.GONE);
        }
        setNeighborhoodVisible(visible);
    }

    private void observeNeighborhood() {
        ObservableValue<SpinnerState> neighborhoodObserver = viewModel.loadNeighborhoods(getContext());
        resetNeighborhood();
        observedValues.add(neighborhoodObserver);
        showProgress();
        neighborhoodObserver.addObserver((o, o2) -> {
            SpinnerState state = neighborhoodObserver.getValue();
            //noinspection ConstantConditions
            if (!state.isLoading()) {
                hideProgress();
            }
            if (!state.isLoading() && !state.hasItems()) {
                getNavigator().showMessage(R.string.errormessage);
            } else {
                setNeighborhoodVisible(state.isLoading() || state.isEnabled());
                neighborhoodSpinner.setEntries(viewModel.getCityItems(state.items));
                neighborhoodSpinner.setEnabled(state.isEnabled());
            }
        });
    }

    private void resetNeighborhood() {
        neighborhoodSpinner.setSelection(-1);
        viewModel.setNeighborhoodSelection(-1);
        neighborhoodSpinner.setEnabled(false);
        resetStreet();
    }

    private void setNeighborhoodVisible(boolean visible) {
        viewModel.setNeighborhoodVisible(visible);
        if (visible) {
            neighborhoodSpinner.setVisibility(View.VISIBLE);
        } else {
            neighborhoodSpinner.setVisibility(View.GONE);
        }
        setStreetVisible(visible);
    }

    private void observeStreet() {
        ObservableValue<SpinnerState> streetObserver = viewModel.loadStreets(getContext());
        resetStreet();
        observedValues.add(streetObserver);
        showProgress();
        streetObserver.addObserver((o, o2) -> onStreetChanged(streetObserver, o, o2));
    }

    /**
     * Same handling as the other levels, split out as a method taking the raw observable. The
     * value is therefore cast to SpinnerState.
     */
    public void onStreetChanged(ObservableValue streetObserver, Observable observable, Object arg) {
        SpinnerState state = (SpinnerState) streetObserver.getValue();
        //noinspection ConstantConditions
        if (!state.isLoading()) {
            hideProgress();
        }
        if (!state.isLoading() && !state.hasItems()) {
            getNavigator().showMessage(R.string.errormessage);
        } else {
            setStreetVisible(state.isLoading() || state.isEnabled());
            streetSpinner.setEntries(viewModel.getCityItems(state.items));
            streetSpinner.setEnabled(state.isEnabled());
        }
    }

    private void resetStreet() {
        streetSpinner.setSelection(-1);
        viewModel.setStreetSelection(-1);
        streetSpinner.setEnabled(false);
        resetBuilding();
    }

    private void setStreetVisible(boolean visible) {
        viewModel.setStreetVisible(visible);
        if (visible) {
            streetSpinner.setVisibility(View.VISIBLE);
        } else {
            streetSpinner.setVisibility(View.GONE);
        }
        setBuildingVisible(visible);
    }

    private void observeBuilding() {
        ObservableValue<SpinnerState> buildingObserver = viewModel.loadBuildings(getContext());
        resetBuilding();
        observedValues.add(buildingObserver);
        showProgress();
        buildingObserver.addObserver((o, o2) -> {
            SpinnerState state = buildingObserver.getValue();
            //noinspection ConstantConditions
            if (!state.isLoading()) {
                hideProgress();
            }
            if (!state.isLoading() && !state.hasItems()) {
                getNavigator().showMessage(R.string.errormessage);
            } else {
                setBuildingVisible(state.isLoading() || state.isEnabled());
                buildingSpinner.setEntries(viewModel.getCityItems(state.items));
                buildingSpinner.setEnabled(state.isEnabled());
            }
        });
    }

    private void resetBuilding() {
        buildingSpinner.setSelection(-1);
        viewModel.setBuildingSelection(-1);
        buildingSpinner.setEnabled(false);
        resetApartment();
    }

    private void setBuildingVisible(boolean visible) {
        viewModel.setBuildingVisible(visible);
        if (visible) {
            buildingSpinner.setVisibility(View.VISIBLE);
        } else {
            buildingSpinner.setVisibility(View.GONE);
        }
        setApartmentVisible(visible);
    }

    private void observeApartment() {
        ObservableValue<SpinnerState> apartmentObserver = viewModel.loadApartments(getContext());
        resetApartment();
        observedValues.add(apartmentObserver);
        showProgress();
        apartmentObserver.addObserver((o, o2) -> {
            SpinnerState state = apartmentObserver.getValue();
            //noinspection ConstantConditions
            if (!state.isLoading()) {
                hideProgress();
            }
            if (!state.isLoading() && !state.hasItems()) {
                getNavigator().showMessage(R.string.errormessage);
            } else {
                setApartmentVisible(state.isLoading() || state.isEnabled());
                apartmentSpinner.setEntries(viewModel.getCityItems(state.items));
                apartmentSpinner.setEnabled(state.isEnabled());
            }
        });
    }

    private void resetApartment() {
        apartmentSpinner.setSelection(-1);
        viewModel.setApartmentSelection(-1);
        apartmentSpinner.setEnabled(false);
        securityWordEditText.setEnabled(false);
    }

    private void setApartmentVisible(boolean visible) {
        viewModel.setApartmentVisible(visible);
        if (visible) {
            apartmentSpinner.setVisibility(View.VISIBLE);
        } else {
            apartmentSpinner.setVisibility(View.GONE);
            // When there is no apartment level, the security word is enabled here instead of by
            // the apartment spinner.
            securityWordEditText.setEnabled(true);
        }
        updateNextButton();
    }

    private void showProgress() {
        // Several loads can start in a row. Showing only when not visible avoids adding the dialog
        // twice under the same tag.
        if (!progressDialog.isVisible()) {
            progressDialog.show(getChildFragmentManager(), "progress");
        }
    }

    private void hideProgress() {
        // This dismisses even after state is saved, because loader callbacks can arrive while the
        // fragment is stopped.
        progressDialog.dismissAllowingStateLoss();
    }

    private void updateNextButton() {
        boolean citySelected = citySpinner.getSelectedItemPosition() > -1;
        boolean districtRequired = viewModel.isDistrictRequired();
        boolean districtSelected = districtSpinner.getSelectedItemPosition() > -1;
        boolean subDistrictRequired = viewModel.isSubDistrictRequired();
        boolean subDistrictSelected = subDistrictSpinner.getSelectedItemPosition() > -1;
        boolean neighborhoodRequired = viewModel.isNeighborhoodRequired();
        boolean neighborhoodSelected = neighborhoodSpinner.getSelectedItemPosition() > -1;
        boolean streetRequired = viewModel.isStreetRequired();
        boolean streetSelected = streetSpinner.getSelectedItemPosition() > -1;
        boolean buildingRequired = viewModel.isBuildingRequired();
        boolean buildingSelected = buildingSpinner.getSelectedItemPosition() > -1;
        boolean apartmentRequired = viewModel.isApartmentRequired();
        boolean apartmentSelected = apartmentSpinner.getSelectedItemPosition() > -1;
        // The security word needs at least two characters. A single letter keeps the button
        // disabled.
        boolean secWordEntered = securityWordEditText.getText().toString().length() > 1;
        // Non-short-circuit & and | are used, so every term is evaluated. Each optional level
        // passes when it is not required; for example, an unrequired building with no selection
        // still passes. City and the security word are always required.
        boolean enabled = citySelected & (!districtRequired | districtSelected)
                & (!subDistrictRequired | subDistrictSelected)
                & (!neighborhoodRequired | neighborhoodSelected)
                & (!streetRequired | streetSelected) & (!buildingRequired | buildingSelected) & (apartmentSelected | !apartmentRequired)
                & secWordEntered;
        nextButton.setEnabled(enabled);
    }

    private void showInfrastructureDialog(boolean isLoading) {
        // The infrastructure dialog is looked up by tag. A loading true shows a new one; false
        // dismisses an existing one. With no fragment manager nothing happens.
        if (getFragmentManager() != null) {
            Fragment dialog = getFragmentManager().findFragmentByTag(INFRASTRUCTURE_LOADING_TAG);

            // A true value shows a dialog only when none with this tag exists yet.
            if (dialog != null && !isLoading) {
                ((InfrastructureControlDialogFragment) dialog).dismiss();
            } else if (dialog == null && isLoading) {
                new InfrastructureControlDialogFragment().show(getFragmentManager(), INFRASTRUCTURE_LOADING_TAG);
            }
        }
    }

    private void showAlert(String message) {
        OimAlertDialog.builder()
                .setMessage(message)
                .setPositiveButton(R.string.tamam, () -> {
                    // Confirming the alert always ends the campaign, and the dialog cannot be
                    // cancelled any other way.
                    getNavigator().cancelCampaign();
                })
                .setCancelable(false)
                .show(getActivity());
    }

    @Override
    public String getTitle() {
        return "Adres Seçimi";
    }

    @LayoutRes
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_campaign_address_select;
    }

}
