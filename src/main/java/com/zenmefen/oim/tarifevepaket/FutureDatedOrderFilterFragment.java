package com.zenmefen.oim.tarifevepaket;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.BaseFragment;
import com.obvevex.AveaOIM.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;

import unnamed.LocaleProvider;
import unnamed.ViewModelFactory;
import unnamed.EventObserver;
import unnamed.ViewModelContext;
import unnamed.ErrorLogger;
import unnamed.FutureDatedOrderViewModel;
import unnamed.DatePickerThemeProvider;

public class FutureDatedOrderFilterFragment extends BaseFragment {

  /**
   * One SimpleDateFormat is shared by every instance. SimpleDateFormat is not thread-safe, and
   * here it is only used from UI callbacks.
   */
  private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("dd/MM/yyyy",
      LocaleProvider.getLocale());

  private TextView startDateView;
  private TextView endDateView;
  private Calendar startDate;
  private Calendar endDate;

  private FutureDatedOrderViewModel viewModel;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    ViewModelFactory factory = new ViewModelFactory(
        new ViewModelContext(getContext()));
    // The view model is scoped to the activity, not the fragment, so the list fragment sees the
    // orders this query loads.
    viewModel = new ViewModelProvider(requireActivity(), factory).get(FutureDatedOrderViewModel.class);

    return inflater.inflate(R.layout.fragment_future_dated_order_filter, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    bindViews(view);

    viewModel.getErrorMessage().observe(getViewLifecycleOwner(),
        new EventObserver<>(this::showErrorMessage));
    viewModel.getLoading().observe(getViewLifecycleOwner(), this::showProgress);
    viewModel.getOrders().observe(getViewLifecycleOwner(), apiResponse -> {
    });

    // The show-orders event swaps in the list screen. It is added to the back stack so Back
    // returns to this filter.
    viewModel.getShowOrdersEvent().observe(getViewLifecycleOwner(),
        new EventObserver<>(future -> requireBaseActivity().getSupportFragmentManager().beginTransaction()
            .replace(android.R.id.content, FutureDatedOrderListFragment.newInstance())
            .addToBackStack(null)
            .commit()));

  }

  /**
   * Both date fields are cleared on every resume, including on return from the list. The user must
   * pick both dates again before validation passes.
   */
  @Override
  public void onResume() {
    super.onResume();
    startDateView.setText("");
    endDateView.setText("");
  }

  private void bindViews(View parentView) {
    startDateView = parentView.findViewById(R.id.text_view_start_date);
    endDateView = parentView.findViewById(R.id.text_view_end_date);
    Button confirmButton = parentView.findViewById(R.id.button_query);

    startDateView.setOnClickListener(this::showStartDatePicker);
    endDateView.setOnClickListener(this::showEndDatePicker);
    confirmButton.setOnClickListener(view -> {
      if (validateInput()) {
        viewModel.queryOrders(startDate.getTime(), endDate.getTime());
      }
    });
  }

  /**
   * The start date is normalised to 00:00:00.000 of the chosen day. The picker opens on today.
   */
  private void showStartDatePicker(View parentView) {
    final Calendar calendar = Calendar.getInstance();
    DatePickerDialog.OnDateSetListener listener = (datePicker, year, month, day) -> {
      calendar.set(year, month, day, 0, 0, 0);
      calendar.set(Calendar.MILLISECOND, 0);
      startDateView.setText(DATE_FORMAT.format(calendar.getTime()));
      startDate = calendar;
    };
    DatePickerDialog dateDialog = new DatePickerDialog(parentView.getContext(),
        DatePickerThemeProvider.getInstance().getPickerDialogTheme(),
        listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
        calendar.get(Calendar.DAY_OF_MONTH));
    setPickerRange(dateDialog);
    dateDialog.show();
  }

  /**
   * The end date can only be picked once a start date is shown. Its picker opens on the start
   * date.
   */
  private void showEndDatePicker(View parentView) {

    if (StringUtils.isBlank(startDateView.getText())) {
      showErrorMessage(getString(R.string.ith_search_validation_missing_start_date));
    } else {
      final Calendar calendar = Calendar.getInstance();
      calendar.setTime(startDate.getTime());
      DatePickerDialog.OnDateSetListener listener = (datePicker, year, month, day) -> {
        // The end is set to 23:59:59.999, so the queried range includes the whole last day.
        calendar.set(year, month, day, 23, 59, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        endDateView.setText(DATE_FORMAT.format(calendar.getTime()));
        endDate = calendar;
      };
      DatePickerDialog dateDialog = new DatePickerDialog(parentView.getContext(),
          DatePickerThemeProvider.getInstance().getPickerDialogTheme(),
          listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
          calendar.get(Calendar.DAY_OF_MONTH));
      setPickerRange(dateDialog);
      dateDialog.show();
    }
  }

  /**
   * Both pickers allow dates from one year ago up to getMaxFutureDays() days ahead. For example,
   * on 30 January with 5 days, DAY_OF_MONTH becomes 35, and the lenient Calendar rolls this to 4
   * February.
   */
  private void setPickerRange(DatePickerDialog dateDialog) {
    Calendar minDateCalendar = Calendar.getInstance();
    minDateCalendar.add(Calendar.YEAR, -1);
    dateDialog.getDatePicker().setMinDate(minDateCalendar.getTimeInMillis());
    Calendar maxDateCalendar = Calendar.getInstance();
    maxDateCalendar.set(Calendar.DAY_OF_MONTH, maxDateCalendar.get(Calendar.DAY_OF_MONTH) + viewModel.getMaxFutureDays());
    dateDialog.getDatePicker().setMaxDate(maxDateCalendar.getTimeInMillis());
  }

  /**
   * The checks run in order: start missing, end missing, then range. Dates are re-parsed from the
   * shown text, so the comparison is by day. An equal start and end passes because after() is
   * false.
   */
  public boolean validateInput() {
    if (StringUtils.isBlank(startDateView.getText())) {
      showErrorMessage(getString(R.string.ith_search_validation_missing_start_date));
      return false;
    }
    if (StringUtils.isBlank(endDateView.getText())) {
      showErrorMessage(getString(R.string.ith_search_validation_missing_end_date));
      return false;
    }

    Date startDate;
    Date endDate;

    try {
      startDate = DATE_FORMAT.parse(startDateView.getText().toString());
      endDate = DATE_FORMAT.parse(endDateView.getText().toString());
      if (startDate.after(endDate)) {
        showErrorMessage(getString(R.string.ith_search_validation_invalid_range));
        return false;
      }
    } catch (ParseException e) {
      ErrorLogger.logException(e);
      showErrorMessage(getString(R.string.datemsg));
      return false;
    }

    return true;
  }

}
