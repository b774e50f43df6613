package com.melveren.oim.endtoend.appointment.page.order_detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.obvevex.AveaOIM.R;
import com.melveren.oim.endtoend.appointment.page.calendar.CalendarFragment;
import com.melveren.oim.endtoend.base.EteBaseFragment;

import java.util.Date;

import unnamed.ActionResponse;
import unnamed.ApiResponse;
import unnamed.AnalyticsTracker;
import unnamed.AppointmentStep;
import unnamed.CancelEvent;
import unnamed.DateUtils;
import unnamed.DialogEvent;
import unnamed.EventObserver;
import unnamed.FragmentEndToEndAppointmentOrderDetailBinding;
import unnamed.NavigationEvent;
import unnamed.OrderDetailItem;
import unnamed.OrderDetailListener;
import unnamed.OrderDetailViewModel;
import unnamed.OrderDetailViewModelFactory;
import unnamed.OrderStatus;
import unnamed.RefreshEvent;
import unnamed.ResultStatus;
import unnamed.ResponseCode;
import unnamed.StringUtils;

public class OrderDetailFragment extends EteBaseFragment implements OrderDetailListener {

    private static final String ORDER_ID_KEY = "orderId";

    private OrderDetailViewModel viewModel;
    private FragmentEndToEndAppointmentOrderDetailBinding binding;
    private String appointmentId;
    private String orderId;
    private String currentDateTime;
    private String appointmentType;
    private String appointmentDate;
    private String productCode;
    private String reason;
    private boolean canCancel;
    private boolean forceRefresh;
    private String timeSlot;
    private String statusCode;
    private String cancelReason;

    public static OrderDetailFragment newInstance() {
        Bundle args = new Bundle();
        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_end_to_end_appointment_order_detail, container, false);

        OrderDetailViewModelFactory orderDetailViewModelFactory = new OrderDetailViewModelFactory(this);
        // The ViewModel is scoped to the activity rather than this fragment, so its state and
        // LiveData values are shared with other fragments of the same activity and outlive this
        // view.
        viewModel = new ViewModelProvider(requireActivity(), orderDetailViewModelFactory)
                .get(OrderDetailViewModel.class);
        // A model kept over a new view answers this page's buttons, not the page it was made for.
        viewModel.listener = this;
        binding.setViewModel(viewModel);

        // This LiveData is observed directly, without EventObserver, so its latest value is
        // delivered again whenever a new view lifecycle starts observing. The streams wrapped in
        // EventObserver are handled once.
        viewModel.getActionResult()
                .observe(getViewLifecycleOwner(), this::handleActionResult);
        viewModel.getOtpError()
                .observe(getViewLifecycleOwner(),
                        new EventObserver<>(this::showErrorAndOtp));
        viewModel.getOrderDetail()
                .observe(getViewLifecycleOwner(),
                        new EventObserver<>(this::handleOrderDetailResponse));
        viewModel.getErrorMessage()
                .observe(getViewLifecycleOwner(),
                        new EventObserver<>(this::showErrorAndGoBack));
        viewModel.getActionResultEvent()
                .observe(getViewLifecycleOwner(),
                        new EventObserver<>(this::handleActionResult));
        viewModel.getOtpErrorMessage()
                .observe(getViewLifecycleOwner(),
                        new EventObserver<>(this::showOtpError));

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // INVISIBLE rather than GONE keeps the content's space in the layout while the details
        // load.
        hideContent();

    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    private void setCurrentDateTime(String currentDateTime) {
        this.currentDateTime = currentDateTime;
    }

    public void setAppointmentType(String appointmentType) {
        this.appointmentType = appointmentType;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    /**
     * The Boolean is unboxed into the primitive field, so passing null throws.
     */
    public void setCanCancel(final Boolean canCancel) {
        this.canCancel = canCancel;
    }

    public void setCancelReason(final String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void cancelAppointment() {
        hideContent();

        // The content is hidden until the reloaded order detail arrives and
        // handleOrderDetailResponse shows it again.
        viewModel.loadOrderDetail(appointmentId, orderId, forceRefresh);
    }

    @Override
    public void onRescheduleClick() {
        // Without a connection, only an error is shown and the calendar does not open.
        if (!isNetworkAvailable()) {
            showError(getString(R.string.common_network_connection_error));
            return;
        }

        openCalendar();
    }

    @Override
    public void onCancelClick() {
        // Without a connection, nothing is posted and the cancel dialog is not shown.
        if (!isNetworkAvailable()) {
            showError(getString(R.string.common_network_connection_error));
            return;
        }
        // The dialog returns as soon as it is shown, so postCancel runs right away, before the
        // user picks yes or no. The cancel request itself is sent only from the dialog's positive
        // button.
        confirmCancel();
        postCancel();
    }

    private void openCalendar() {
        // The current time is captured when the calendar opens and passed along with the last
        // loaded product code, date and time slot.
        setCurrentDateTime(DateUtils.formatDate(new Date(), "dd/MM/yyyy-HH:mm:ss"));
        // productCode, appointmentDate and timeSlot are filled only by a successful detail
        // response, so they are null if the calendar is opened before one has arrived.
        CalendarFragment.newInstance(requireActivity().getSupportFragmentManager(), appointmentId, orderId, forceRefresh, currentDateTime,
                appointmentType, productCode, appointmentDate, timeSlot);
    }

    private void handleOrderDetailResponse(@Nullable final ApiResponse response) {
        if (response != null) {
            if (response.getCode() == ResponseCode.EMPTY.getCode()) {
                showMessage(ResponseCode.EMPTY.getMessage());
                postDialogFail();
            } else if (response.getCode() == ResponseCode.UNAUTHORIZED.getCode()) {
                showMessage(ResponseCode.UNAUTHORIZED.getMessage());
                postDialogFail();
            } else if (response.getCode() == ResponseCode.SUCCESS.getCode()) {
                if (response.getData() != null) {
                    if (response.getData().size() > 0) {
                        // Only the first item of the list is used. With an empty or null list the
                        // content stays hidden, but postDialogSuccess is still posted below.
                        final OrderDetailItem item = response.getData().get(0);
                        productCode = item.getProductCode();
                        appointmentDate = item.getAppointmentDate();
                        timeSlot = item.getTimeSlot();
                        reason = item.getReason();
                        binding.tvAppointmentType.setText(item.getAppointmentType());
                        binding.tvAppointmentId.setText(item.getAppointmentDate());
                        // Keeps characters 2 to 10 of the raw date. safeSubstring is used so that
                        // a short or missing value does not throw.
                        binding.tvDate.setText(StringUtils.safeSubstring(item.getDate(), 2, 10));
                        binding.tvStatus.setText(item.getStatus());
                        // The server timestamp pattern "yyyy/MM/dd-HH:mm:ss" is shown as
                        // "dd.MM.yyyy HH:mm:ss", for example 2023/05/01-14:30:00 becomes
                        // 01.05.2023 14:30:00.
                        binding.tvCreatedAt.setText(DateUtils.convertDateFormat(item.getCreatedAt(),
                                "yyyy/MM/dd-HH:mm:ss",
                                "dd.MM.yyyy HH:mm:ss"));
                        binding.tvUpdatedAt.setText(DateUtils.convertDateFormat(item.getUpdatedAt(),
                                "yyyy/MM/dd-HH:mm:ss",
                                "dd.MM.yyyy HH:mm:ss"));


                        if (item.isReschedulable()) {
                            binding.layoutButtons.setVisibility(View.VISIBLE);
                        } else {
                            binding.layoutButtons.setVisibility(View.GONE);
                        }

                        if (canCancel) {
                            if (item.isCancelable()) {
                                binding.layoutCancelButton.setVisibility(View.VISIBLE);
                            } else {
                                binding.layoutCancelButton.setVisibility(View.GONE);
                            }
                        } else {
                            binding.layoutCancelButton.setVisibility(View.GONE);
                        }

                        // statusCode must be set through setStatusCode before a successful
                        // response arrives, because equals is called on it directly and a null
                        // value would throw.
                        if (statusCode.equals(OrderStatus.CANCELED.getShortCode()) || isActiveStatus(statusCode)) {
                            binding.layoutDetail.setVisibility(View.GONE);
                            binding.layoutDetailInfo.setVisibility(View.GONE);
                        } else {
                            binding.layoutDetail.setVisibility(View.VISIBLE);
                            binding.layoutDetailInfo.setVisibility(View.VISIBLE);
                        }

                        // This runs after the reschedulable and cancelable checks and overrides
                        // them. For canceled, fully finished or active statuses, both button
                        // groups are hidden whatever the item allowed.
                        if (statusCode.equals(OrderStatus.CANCELED.getShortCode()) || statusCode.equals(OrderStatus.FULL_FINISHED.getShortCode())
                                || isActiveStatus(statusCode)) {
                            binding.layoutButtons.setVisibility(View.GONE);
                            binding.layoutCancelButton.setVisibility(View.GONE);
                            binding.layoutFooter.setVisibility(View.GONE);
                        }

                        // The footer visibility is worked out again from the two button groups, so
                        // it is shown only if at least one of them is still visible after the
                        // overrides above.
                        if (binding.layoutCancelButton.getVisibility() == View.GONE && binding.layoutButtons.getVisibility() == View.GONE) {
                            binding.layoutFooter.setVisibility(View.GONE);
                        } else {
                            binding.layoutFooter.setVisibility(View.VISIBLE);
                        }

                        showContent();
                    }
                }

                postDialogSuccess();
            } else {
                // showErrorAndGoBack already posts a DialogEvent FAIL, so this path posts FAIL
                // twice.
                showErrorAndGoBack(response.getMessage());
                postDialogFail();
            }
        }
    }

    // True when the status is none of the final ones (finished, ESB, canceled, dispatched).
    private boolean isActiveStatus(String status) {
        return !status.equals(OrderStatus.FINISHED.getShortCode()) &&
                !status.equals(OrderStatus.FULL_FINISHED.getShortCode()) &&
                !status.equals(OrderStatus.ESB.getShortCode()) &&
                !status.equals(OrderStatus.CANCELED.getShortCode()) &&
                !status.equals(OrderStatus.DISPATCHED.getShortCode());

    }

    private void showErrorAndGoBack(final String message) {
        // FAIL is posted before the dialog appears, so listeners react without waiting for the
        // user to press the button.
        postDialogFail();
        OimAlertDialog.builder()
                .setMessage(TextUtils.isEmpty(message) ? getString(R.string.ete_tt_error_message) : message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.tamam), this::onBackClick)
                .show(requireActivity());
    }

    public void onBackClick() {
        getOrderActivity().onStepChanged(AppointmentStep.START, null);
    }

    private void handleActionResult(final ActionResponse response) {
        if (response.getCode() == ResponseCode.SUCCESS.getCode()) {
            showCanceledDialog();
            postNavigationSuccess();
        } else if (response.getCode() == ResponseCode.EMPTY.getCode()) {
            showMessage(ResponseCode.EMPTY.getMessage());
            postNavigationFail();
        } else if (response.getCode() == ResponseCode.REQUEST_PROBLEM.getCode()) {
            showMessage(ResponseCode.REQUEST_PROBLEM.getMessage());
            postNavigationFail();
        } else if (response.getCode() == ResponseCode.UNAUTHORIZED.getCode()) {
            showMessage(ResponseCode.UNAUTHORIZED.getMessage());
            postNavigationFail();
        } else {
            // Passing null makes the dialog fall back to the generic error text.
            showErrorAndOtp(null);
            postNavigationFail();
        }
    }

    private void showOtpError(final String message) {
        showErrorAndOtp(message);
    }

    /**
     * Both button groups are hidden until the next successful detail response decides their
     * visibility again.
     */
    public void onReset() {
        viewModel.reset();
        binding.layoutButtons.setVisibility(View.GONE);
        binding.layoutCancelButton.setVisibility(View.GONE);
    }

    private void showErrorAndOtp(final String message) {
        OimAlertDialog.builder()
                .setMessage(TextUtils.isEmpty(message) ? getString(R.string.ete_tt_error_message) : message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.tamam), this::onOtpClick)
                .show(requireActivity());
    }

    public void onOtpClick() {
        getOrderActivity().onStepChanged(AppointmentStep.OTP, null);
    }

    private void confirmCancel() {
        OimAlertDialog.builder()
                .setMessageRes(R.string.ete_appointment_cancelled_success_message)
                .setPositiveButton(getString(R.string.ete_order_detail_appointment_cancel_dialog_approved),
                        () -> viewModel.cancelAppointment(appointmentId, orderId, forceRefresh, cancelReason, reason))
                .setNegativeButton(getString(R.string.ete_order_detail_appointment_cancel_dialog_no),
                        this::postRefresh)
                .show(requireActivity());
    }

    private void showCanceledDialog() {
        OimAlertDialog.builder()
                .setCancelable(false)
                .titleRes(R.string.ete_order_detail_appointment_canceled_dialog_info_title)
                .setMessageRes(R.string.ete_order_detail_appointment_cancel_dialog_canceled_message)
                .setPositiveButton(getString(R.string.tamam),
                        () -> {
                            final Bundle bundle = new Bundle();
                            // The order id is passed under ORDER_ID_KEY so the OTP destination can
                            // read it from the bundle.
                            bundle.putString(ORDER_ID_KEY, orderId);
                            getOrderActivity().onStepChanged(AppointmentStep.OTP, bundle);
                        })
                .show(requireActivity());
    }

    private void showContent() {
        binding.layoutContent.setVisibility(View.VISIBLE);
    }

    private void hideContent() {
        binding.layoutContent.setVisibility(View.INVISIBLE);
    }

    /**
     * Every event carries the current forceRefresh flag so that listeners get the same refresh
     * setting this fragment used when loading.
     */
    private void postNavigationSuccess() {
        AnalyticsTracker.getInstance()
                .track(new NavigationEvent(ResultStatus.SUCCESS, "", forceRefresh));
    }

    private void postNavigationFail() {
        AnalyticsTracker.getInstance()
                .track(new NavigationEvent(ResultStatus.FAIL, "", forceRefresh));
    }

    private void postDialogSuccess() {
        AnalyticsTracker.getInstance()
                .track(new DialogEvent(ResultStatus.SUCCESS, "", forceRefresh));
    }

    private void postDialogFail() {
        AnalyticsTracker.getInstance()
                .track(new DialogEvent(ResultStatus.FAIL, "", forceRefresh));
    }

    private void postCancel() {
        AnalyticsTracker.getInstance()
                .track(new CancelEvent(ResultStatus.SUCCESS, "", forceRefresh));
    }

    private void postRefresh() {
    AnalyticsTracker.getInstance()
                .track(new RefreshEvent(ResultStatus.SUCCESS, "", forceRefresh));
    }
}
