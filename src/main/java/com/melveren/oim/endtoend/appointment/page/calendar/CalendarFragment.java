package com.melveren.oim.endtoend.appointment.page.calendar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.endtoend.base.EteBaseDialogFragment;

import java.util.ArrayList;

import unnamed.AnalyticsTracker;
import unnamed.AppointmentCancelEvent;
import unnamed.AppointmentResultEvent;
import unnamed.AppointmentStep;
import unnamed.CalendarActionListener;
import unnamed.CalendarQueryEvent;
import unnamed.CalendarViewModel;
import unnamed.CalendarViewModelFactory;
import unnamed.DateUtils;
import unnamed.DateSelectedEvent;
import unnamed.EventObserver;
import unnamed.FragmentEndToEndAppointmentCalendarQueryBinding;
import unnamed.ResourceProvider;
import unnamed.ResultStatus;
import unnamed.TimeSelectedEvent;

public class CalendarFragment extends EteBaseDialogFragment implements CalendarActionListener {

	/**
	 * One instance shared by every newInstance call. Arguments are replaced on it rather than a
	 * new fragment being created, so any state left in its fields carries over to the next use.
	 */
	private static CalendarFragment instance;
	private final static String KEY_USERNAME = "username";
	private final static String KEY_CUSTOMER_ID = "customerId";
	private final static String KEY_ORDER_SALES_ID = "orderSalesId";
	private final static String KEY_START_DATE = "startDate";
	private final static String KEY_ORDER_NAME = "orderName";
	private final static String KEY_IS_GUEST = "isGuest";
	private final static String KEY_CHAR_VALUE= "charValue";
	private final static String KEY_TT_APPT_ID = "ttApptId";
	private final static String KEY_ORDER_ID = "orderId";

	
	private String customerId;
	private String orderSalesId;
	private String charValue;
	private String startDate;
	private String orderName;
	private String ttApptId;
	private FragmentEndToEndAppointmentCalendarQueryBinding binding;
	private CalendarViewModel viewModel;
	private boolean isGuest;
	private String selectedDate;
	private String selectedTime;

	
	
	
	// Reuses a single shared instance and shows it only if it is not already added.
	public static CalendarFragment newInstance(FragmentManager fragmentManager, String customerId, String orderSalesId,
											   boolean isGuest,String startDate,
											   String charValue,String customerName,
											   String orderName,String ttApptId) {
		Bundle args = new Bundle();
		args.putString(KEY_CUSTOMER_ID, customerId);
		args.putString(KEY_ORDER_SALES_ID, orderSalesId);
		args.putBoolean(KEY_IS_GUEST, isGuest);
		args.putString(KEY_START_DATE, startDate);
		args.putString(KEY_CHAR_VALUE, charValue);
		args.putString(KEY_USERNAME, customerName);
		args.putString(KEY_ORDER_NAME, orderName);
		args.putString(KEY_TT_APPT_ID, ttApptId);
		if (instance == null) {
			instance = new CalendarFragment();
		}
		// Clears the view model from the previous showing before the new arguments are applied. On
		// the first call the view model is still null, so nothing happens.
		instance.loadData();
		instance.setArguments(args);
		// If the dialog is already on screen it is not shown again. The new arguments are only
		// read when onCreate runs.
		if (!instance.isAdded()) {
			instance.setCancelable(false);
			instance.show(fragmentManager, instance.getClass().getName());
		}
		return instance;
	}

	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			this.customerId = getArguments().getString(KEY_CUSTOMER_ID);
			this.orderSalesId = getArguments().getString(KEY_ORDER_SALES_ID);
			this.startDate = getArguments().getString(KEY_START_DATE);
			this.isGuest = getArguments().getBoolean(KEY_IS_GUEST);
			this.charValue = getArguments().getString(KEY_CHAR_VALUE);
			this.orderName = getArguments().getString(KEY_ORDER_NAME);
			this.ttApptId = getArguments().getString(KEY_TT_APPT_ID);

		}
	}

	@Nullable
	@Override
	public View onCreateView(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(
				inflater,
				R.layout.fragment_end_to_end_appointment_calendar_query,
				container,
				false
		);

		CalendarViewModelFactory factory = new CalendarViewModelFactory(
				new ResourceProvider(requireContext()), this);

		// Scoped to the activity, not the fragment, so the same view model outlives a dismissed
		// dialog. This is why it is reset before each load.
		viewModel = new ViewModelProvider(
				requireActivity(),
				factory
		).get(CalendarViewModel.class);
		// A model kept over a new dialog answers this dialog's buttons, not the one it was made for.
		viewModel.listener = this;

		binding.setViewModel(viewModel);

		viewModel.getLoading().observe(getViewLifecycleOwner(), this::setLoadingState);
		// The observers are wrapped in EventObserver so each emitted value is handled once per
		// event.
		viewModel.getDates().observe(
				getViewLifecycleOwner(),
				new EventObserver<>(
						this::onDatesLoaded
				)
		);

		viewModel.getErrorMessage().observe(
				getViewLifecycleOwner(),
				new EventObserver<>(
						this::onErrorMessage
				)
		);

		viewModel.getAppointmentResult().observe(
				getViewLifecycleOwner(),
				new EventObserver<>(
						this::onStateChanged
				)
		);

		// The appointment error carries a message string. It is shown to the user and sent as the
		// failure value in tracking.
		viewModel.getAppointmentError().observe(
				getViewLifecycleOwner(),
				new EventObserver<>(
						this::onDateChanged
				)
		);

		return binding.getRoot();
	}


	@Override
	public void onViewCreated(
			@NonNull View view,
			@Nullable Bundle savedInstanceState) {
		super.onViewCreated(
				view,
				savedInstanceState
		);
		bindViewModel();
	}

	@Override
	public void onConfirmClicked() {
		if (!isNetworkConnected()) {
			String title = getString(R.string.common_network_connection_error);
			showMessage(title);
			return;
		}

		// Index 0 counts as nothing chosen, so the first entry of each spinner can never be
		// confirmed.
		if (binding.dateSpinner.getSelectedItemPosition() <= 0) {
			String message = getString(R.string.ete_order_detail_appointment_dialog_validation_message);
			showMessage(message);
			return;
		}

		if (binding.timeSpinner.getSelectedItemPosition() <= 0) {
			String message = getString(R.string.ete_order_detail_appointment_dialog_validation_message);
			showMessage(message);
			return;
		}

		String formattedDateTime = buildSelectedDateTime();
		showConfirmDialog(formattedDateTime);
	}

	@Override
	public void onCancelClicked() {
		dismissDialog();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	private void dismissDialog() {
		// When a dialog exists, cancel() goes through the cancel path. Without one, the fragment
		// is removed without requiring saved state.
		if (getDialog() != null) {
			getDialog().cancel();
		} else {
			dismissAllowingStateLoss();
		}
	}

	private void bindViewModel() {
		// The whole root view stays invisible until dates arrive. It is made visible again in
		// onDatesLoaded.
		hideView();
		viewModel.setCharValue(charValue);
		viewModel.setCustomerId(customerId);
		viewModel.setGuest(isGuest);
		viewModel.setOrderSalesId(orderSalesId);
		viewModel.setStartDate(startDate);
		viewModel.setTtApptId(ttApptId);
		// Runs after all inputs are set on the view model, because loadDates relies on them.
		loadIfNeeded();
	}

	public void loadData() {
		if (viewModel != null) {
			viewModel.reset();
		}
	}

	private void loadIfNeeded() {
		// A load already in progress is left alone. Otherwise the state is cleared before dates
		// are fetched again.
		if (viewModel.getLoading().getValue() != null && viewModel.getLoading().getValue().equals(true)) {
			return;
		}
		viewModel.reset();
		viewModel.loadDates();
	}

	private void onDatesLoaded(ArrayList<String> dates) {
		// A null list means no dates. The user is told and the dialog closes when the alert is
		// acknowledged.
		if (dates != null) {
			setupDateSpinner(dates);
			showView();
		} else {
			String msg = getString(R.string.ete_appointment_calendar_empty_response_message);
			showAlert(msg, () -> dismissDialog());

		}
		// Recorded as a successful query even when the list was null.
		trackSuccess();
	}

	private void onErrorMessage(String message) {
		showAlert(message, () -> dismissDialog());
		trackFailure();
	}

	private void onStateChanged(ResultStatus screenState) {
		showInfoDialog();
		trackConfirmed();
	}

	private void onDateChanged(String selectedDate) {
		showAlert(selectedDate);
		trackError(selectedDate);
	}

	private String buildSelectedDateTime() {
		// Joins the stored date (yyyy/MM/dd) and the chosen time with "-". formatDateTime later
		// splits this string on "-".
		return selectedDate + "-" + selectedTime;
	}

	public void showAlert(String message) {
		OimAlertDialog.builder()
				.message(
						TextUtils.isEmpty(message)
								? getString(R.string.ete_tt_error_message)
								: message
				)
				.cancelable(false)
				.positiveButton(getString(R.string.tamam),()->{})
				.show(requireActivity());
	}

private void showAlert(String message, OimAlertDialog.ButtonListener callback) {

	OimAlertDialog.builder()
			.message(
					TextUtils.isEmpty(message)
							? getString(R.string.ete_tt_error_message)
							: message
			)
			.cancelable(false)
			.positiveButton(getString(R.string.tamam),
					callback != null ? callback : (() ->{}))
			.show(requireActivity());
}

	private void showView() {
		if (getView() != null) {
			getView().getRootView().setVisibility(View.VISIBLE);
		}
	}

	private void hideView() {
		if (getView() != null) {
			getView().getRootView().setVisibility(View.INVISIBLE);
		}
	}

	private void setupDateSpinner(ArrayList<String> dates) {

		final ArrayAdapter<String> adapter =
				new ArrayAdapter<>(
						requireActivity(),
						R.layout.spinner_rows_date,
						dates
				);

		adapter.setDropDownViewResource(R.layout.spinner_rows_date);

		binding.dateSpinner.setAdapter(adapter);
		// Selecting position 0 programmatically fires onItemSelected, which fills the time spinner
		// for the first date.
		binding.dateSpinner.setSelection(0);

		binding.dateSpinner.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(
							AdapterView<?> parent,
							View view,
							int position,
							long id
					) {
						selectedDate =
								parent.getSelectedItem().toString();

						// The spinner shows dd.MM.yyyy, but the view model is queried and given
						// slots as yyyy/MM/dd. For example, 05.03.2025 becomes 2025/03/05.
						selectedDate =
								DateUtils.convertDateFormat(
										selectedDate,
										"dd.MM.yyyy",
										"yyyy/MM/dd"
								);

						// The time list is rebuilt on every date change, so a time chosen earlier
						// is replaced by the new first entry.
						setupTimeSpinner(
								selectedDate,
								viewModel.getTimes(
										selectedDate
								)
						);

						trackDateSelected();
					}

					@Override
					public void onNothingSelected(
							AdapterView<?> parent
					) {
					}
				}
		);
	}

	private void setupTimeSpinner(String selectedDate, ArrayList<String> times) {


		final ArrayAdapter<String> adapter =
				new ArrayAdapter<>(
						requireActivity(),
						R.layout.spinner_rows_date,
						times
				);

		adapter.setDropDownViewResource(R.layout.spinner_rows_date);
		binding.timeSpinner.setAdapter(adapter);
		// Like the date spinner, this triggers onItemSelected for position 0, so selectedTime and
		// the view model slot are set right away.
		binding.timeSpinner.setSelection(0);

		binding.timeSpinner.setOnItemSelectedListener(
				new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(
							AdapterView<?> parent,
							View view,
							int position,
							long id
					) {

						selectedTime =
								parent.getSelectedItem().toString();

						// The slot stored here is what createAppointment uses when the user
						// approves.
						viewModel.setSelectedSlot(
								selectedDate,
								selectedTime
						);

						trackTimeSelected();
					}

					@Override
					public void onNothingSelected(
							AdapterView<?> parent
					) {
					}
				}
		);
	}

	// Turns "yyyy/MM/dd-part1-part2" into "dd.MM.yyyy part1-part2".
	private String formatDateTime(String rawDate) {

		String[] parsed =
				!TextUtils.isEmpty(rawDate)
						? rawDate.split("-")
						: null;

		// An empty or null input returns "". The date part is converted back from yyyy/MM/dd to
		// dd.MM.yyyy for display.
		return (parsed != null && parsed.length > 0)
				? DateUtils.convertDateFormat(
				parsed[0],
				"yyyy/MM/dd",
				"dd.MM.yyyy"
		) + " " +
				(parsed.length >= 2
						? parsed[1] + (parsed.length > 2 ? "-" + parsed[2] : "")
						: "")
				: "";
	}

	private void showConfirmDialog(String rawDate) {

		String formattedDate = formatDateTime(rawDate);

		// Fills the {0} and {1} placeholders in the resource text. If formatting produced nothing,
		// the raw joined date-time is shown instead.
		String message =
				getString(R.string.ete_appointment_dialog_approved_message)
						.replace(
								"{0}",
								!TextUtils.isEmpty(orderName)
										? orderName
										: ""
						)
						.replace(
								"{1}",
								!TextUtils.isEmpty(formattedDate)
										? formattedDate
										: !TextUtils.isEmpty(rawDate)
										? rawDate
										: ""
						);

		// Approving only starts the request. The outcome arrives through the appointmentResult or
		// appointmentError observers.
		OimAlertDialog.builder()
				.message(message)
				.cancelable(false)
				.positiveButton(
						getString(
								R.string.ete_order_detail_appointment_dialog_approved
						),
						() -> viewModel.createAppointment()
				)
				.negative(
						getString(
								R.string.ete_order_detail_appointment_dialog_no
						),
						() -> {
							// The cancel is tracked before dismissal, while the fragment is still
							// attached.
							trackCancel();
							dismissDialog();
						}
				)
				.show(requireActivity());
	}



	private void showInfoDialog() {
		// selectedDate is held in yyyy/MM/dd, so it is converted back to dd.MM.yyyy for the
		// message.
		String message =
				getString(R.string.ete_appointment_dialog_approved_info_message)
						.replace(
								"{0}",
								!TextUtils.isEmpty(selectedDate)
										? DateUtils.convertDateFormat(
										selectedDate,
										"yyyy/MM/dd",
										"dd.MM.yyyy"
								)
										: ""
						)
						.replace(
								"{1}",
								!TextUtils.isEmpty(selectedTime)
										? selectedTime
										: ""
						);

		OimAlertDialog.builder()
				.titleRes(
						R.string.ete_order_detail_appointment_dialog_info_title
				)
				.message(message)
				.cancelable(false)
				.positiveButton(
						getString(R.string.tamam),
						this::onInfoConfirmed
				)
				.show(requireActivity());
	}


	/**
	 * The dialog is dismissed first, then the order id from the view model is passed on to the OTP
	 * page.
	 */
	public void onInfoConfirmed() {
		dismissDialog();
		final Bundle bundle = new Bundle();
		bundle.putString(KEY_ORDER_ID,viewModel.getOrderId());
		getOrderActivity().onStepChanged(
				AppointmentStep.OTP,
				bundle
		);
	}

	/**
	 * Every tracked event carries isGuest from the arguments. Only the appointment error event
	 * carries a non-empty value.
	 */
	private void trackSuccess() {
		AnalyticsTracker.getInstance().track(
				new CalendarQueryEvent(
						ResultStatus.SUCCESS,
						"",
						isGuest));
	}
	private void trackFailure() {
		AnalyticsTracker.getInstance().track(
				new CalendarQueryEvent(
						ResultStatus.FAIL,
						"",
						isGuest));
	}
	private void trackDateSelected() {
		AnalyticsTracker.getInstance().track(
				new DateSelectedEvent(
						ResultStatus.SUCCESS,
						"",
						isGuest));
	}
	private void trackTimeSelected() {
		AnalyticsTracker.getInstance().track(
				new TimeSelectedEvent(
						ResultStatus.SUCCESS,
						"",
						isGuest));
	}
	private void trackConfirmed() {
		AnalyticsTracker.getInstance().track(
				new AppointmentResultEvent(
						ResultStatus.SUCCESS,
						"",
						isGuest));
	}
	private void trackError(String value) {
		AnalyticsTracker.getInstance().track(
				new AppointmentResultEvent(
						ResultStatus.FAIL,
						value,
						isGuest));
	}
	private void trackCancel() {
		AnalyticsTracker.getInstance().track(
				new AppointmentCancelEvent(
						ResultStatus.SUCCESS,
						"",
						isGuest));
	}
}
