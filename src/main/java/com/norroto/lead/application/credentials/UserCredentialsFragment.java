package com.norroto.lead.application.credentials;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.time.DateUtils;

import unnamed.AppComponent;
import unnamed.CaptureManager;
import unnamed.EventObserver;
import unnamed.FragmentResultDelegate;
import unnamed.ActivityResultReceiver;
import unnamed.FragmentEndToEndCredentialsBinding;
import unnamed.CredentialsViewModel;

/**
 * Screen for entering user credentials; it reacts to view-model events and receives capture
 * results through ActivityResultReceiver.
 */
public class UserCredentialsFragment
        extends BaseFragment implements ActivityResultReceiver {

    private CredentialsViewModel viewModel;


    private FragmentEndToEndCredentialsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view model is scoped to this fragment, so it survives configuration changes while
        // observers are re-registered for each new view.
        viewModel = new ViewModelProvider(this, AppComponent.getInstance().getViewModelFactory()).get(CredentialsViewModel.class);

        viewModel.getLoading()
                .observe(getViewLifecycleOwner(),
                        loading -> {
                            setLoading(loading);
                        });

        viewModel.getMessage()
                .observe(getViewLifecycleOwner(),
                        new EventObserver<>((message) -> {
                            showMessage(message);
                        })
                );

        viewModel.getDateSelection()
                .observe(getViewLifecycleOwner(),
                        new EventObserver<>(date -> {
                            showDatePicker(date);
                        })
                );

        viewModel.getInputError()
                .observe(getViewLifecycleOwner(),
                        new EventObserver<>(message -> {
                            showErrorAndFocus(message);
                        })
                );

        viewModel.getActionError()
                .observe(getViewLifecycleOwner(),
                        new EventObserver<>(message -> {
                            showErrorWithAction(message);
                        })
                );

        viewModel.getFocusedField()
                .observe(getViewLifecycleOwner(),
                        new EventObserver<>(id -> {
                            focusField(id);
                        })
                );

        viewModel.getRetryError()
                .observe(getViewLifecycleOwner(),
                        new EventObserver<>(message -> {
                            showRetryError(message);
                        })
                );

        // Observers are registered before the binding exists; they only touch the binding when an
        // event arrives, which happens after the view has been returned.
        binding = FragmentEndToEndCredentialsBinding.inflate(inflater, container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());


        // open the picker as soon as the field gains focus
        binding.dateInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                v.performClick();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onResult(int requestCode, Intent data) {
        // Request 103 ends capture initialization; the view model is told only when CaptureManager
        // reports success.
        if (requestCode == 103) {
            CaptureManager.getInstance().processInitializationResult(requireActivity().getApplicationContext(), data);

            if (CaptureManager.getInstance().isSuccess()) {
                viewModel.onInitialized();
            }

        } else if (requestCode == 106) {
            CaptureManager.getInstance().processFinishResult(requireActivity().getApplicationContext(), data);

            if (CaptureManager.getInstance().isFinished()) {
                viewModel.onFinished();
            }
        }
    }

    /**
     * The id comes from the view model; a view that is missing from this layout gives null and
     * requestFocus would throw.
     */
    private void focusField(Integer id) {
        View view = binding.getRoot().findViewById(id);
        view.requestFocus();
    }

    /**
     * Starts the picker at the given date, or at the current time when the given date falls on
     * today.
     */
    private void showDatePicker(Date currentDate) {
        final Calendar date = Calendar.getInstance();

        if (!DateUtils.isSameDay(date.getTime(), currentDate)) {
            date.setTime(currentDate);
        }

        final DatePickerDialog datePickerDialog = createDatePickerDialog(getContext(),
                date, (view, year, month, day) -> {
                    // Only year, month and day are replaced, so the time of day already in the
                    // calendar is kept.
                    date.set(Calendar.YEAR, year);

                    date.set(Calendar.MONTH, month);
                    date.set(Calendar.DATE, day);

                    viewModel.updateDate(date.getTime());
                });

        // Dates after now cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }

    private DatePickerDialog createDatePickerDialog(Context context,
                                                    Calendar date,
                                                    DatePickerDialog.OnDateSetListener onDateSetListener) {
        DatePickerDialog datePickerDialog;

        // The custom theme is applied only from Lollipop on; older versions use the default dialog
        // style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            datePickerDialog = new DatePickerDialog(context,
                    R.style.CustomDatePickerDialogTheme,
                    onDateSetListener, date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                    date.get(Calendar.DAY_OF_MONTH));
        } else {
            datePickerDialog = new DatePickerDialog(context, onDateSetListener, date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                    date.get(Calendar.DAY_OF_MONTH));
        }

        return datePickerDialog;
    }

    /**
     * Dialog cannot be dismissed without the button, which puts the cursor at the end of the input
     * and focuses it again.
     */
    private void showErrorAndFocus(String message) {
        OimAlertDialog.builder().setMessage(message)
                .setPositiveButton(R.string.tamam, () -> {

                    String value = binding.input.getText().toString();
                    binding.input.setSelection(value.length());

                    binding.input.requestFocus();
                }
                )
                .setCancelable(false)
                .show(requireActivity());
    }

    private void showRetryError(String message) {
        OimAlertDialog.builder().setMessage(message)
                .setPositiveButton(R.string.yeniden_dene, this::retry)
                .setCancelable(false)
                .show(requireActivity());
    }

    /**
     * Reloads data after a retry error; it is also the positive action of the retry dialog.
     */
    public void retry() {
        viewModel.loadData();
    }

    private void showErrorWithAction(String message) {
        OimAlertDialog.builder().setMessage(message)
                .setPositiveButton(R.string.tamam, () -> viewModel.onRetry())
                .setCancelable(false)
                .show(requireActivity());

    }

    /**
     * Results reach onResult through FragmentResultDelegate.
     */
    @Override
    public void handleResult(int requestCode, Intent data) {
        FragmentResultDelegate.handle(this, requestCode, data);
    }
}
