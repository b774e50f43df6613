package com.melveren.oim.kullanici.technicalsupport;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;
import com.melveren.oim.models.ServicesFaultModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import unnamed.ErrorMessageResolver;
import unnamed.EventDispatcher;
import unnamed.FaultCounter;
import unnamed.FaultDetectionViewModel;
import unnamed.FaultListResponse;
import unnamed.PageType;
import unnamed.Resource;
import unnamed.SolutionDataEvent;
import unnamed.SolutionResponse;
import unnamed.SolutionStatusEvent;
import unnamed.StatusType;
import unnamed.ViewModelContext;

/**
 * Screen that starts a fault check, polls for service faults at a fixed period within a time
 * budget, and limits how many checks a user may start per day.
 */
public class FaultDetectionSolutionFragment extends BaseFragment implements View.OnClickListener {

    private View solutionView;
    int attemptCount = 0;

    Handler handler;
    private Timer timer;

    private FaultCounter faultCounter;
    private AlertDialog loadingDialog;
    private FaultDetectionViewModel viewModel;
    private int periodMillis;
    private boolean hasResult = false;
    /**
     * Uses "HH", a 24-hour field, so times twelve hours apart format and parse to different
     * values; day comparisons built on this string inherit that.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
    /**
     * Captured once when the fragment is created, so every "current" date taken from it is the
     * creation time, not the time of the click.
     */
    private final Calendar calendar = Calendar.getInstance();
    private Bundle resultBundle;
    private int maxDayCount = 0; // gün içinde uygulamanın kullanılabilme limiti
    private int maxDurationMillis = 0; // kontrolün en fazla sürebileceği süre (milisaniye)
    private String solution = "";
    public static String serviceListKey = "service_list";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageType = PageType.FAULT_DETECTION_SOLUTION;
        faultCounter = FaultCounter.getInstance();
        // Each limit is parsed with Integer.parseInt; a resolved text that is not an integer
        // throws here and stops the fragment from being created.
        maxDayCount = Integer.parseInt(ErrorMessageResolver.resolve(requireContext(), R.string.fault_detection_user_day_max_count, "133999"));
        maxDurationMillis = Integer.parseInt(ErrorMessageResolver.resolve(requireContext(), R.string.fault_detection_max_second, "133998"));
        // Example: a resolved value of 60 becomes 60000 ms.
        maxDurationMillis *= 1000; // second to millisecond
        periodMillis = Integer.parseInt(ErrorMessageResolver.resolve(requireContext(), R.string.fault_detection_default_period_value, "133997"));
        // periodMillis is later a divisor and the timer period; a resolved value of 0 makes the
        // division throw and the schedule call reject it.
        periodMillis *= 1000; // second to millisecond
        createLoadingDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resultBundle = new Bundle();
        navigator.setTitle(getString(R.string.sorun_tespiti_ve_cozumu));
        solutionView = inflater.inflate(R.layout.fragment_fault_detection_solution, container, false);
        viewModel = new ViewModelProvider(this).get(FaultDetectionViewModel.class);
        viewModel.init(new ViewModelContext(getContext()));
        setupButton();
        return solutionView;
    }

    private void setupButton() {
        AppCompatButton btnKontroluBaslat = solutionView.findViewById(R.id.btnKontroluBaslat);
        btnKontroluBaslat.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnKontroluBaslat) {
            // The status observer is registered on every click, replacing any earlier observer on
            // the same LiveData.
            observeSolution();
        }
    }

    /**
     * Consumes one unit of the daily quota before polling starts; once the count reaches
     * maxDayCount, no timer is started and the quota message is shown.
     */
    private void startFaultDetection() {
        resetCountIfNewDay();
        int count = faultCounter.getCount();
        if (count < maxDayCount) {
            ++count;
            faultCounter.setCount(count);
            // The last date is recorded only on the first check of a day, so the reset below
            // measures from the first use of that day.
            int currentCount = faultCounter.getCount();
            startTimer();
            if (currentCount == 1) {
                // gün içinde ilk defa arıza tespiti yapılıyor.
                String date = dateFormat.format(calendar.getTime());
                faultCounter.setLastDate(date);
            }
        } else {
            stopDetection();
            showMessage(getString(R.string.ariza_kota_hatasi));
        }
    }


    // Son arıza tespitinden bu yana en az bir gün geçtiyse günlük sayaç sıfırlanıyor.
    private void resetCountIfNewDay() {
        String currentDate = dateFormat.format(calendar.getTime());
        String lastDate = faultCounter.getLastDate();
        try {
            Date MBahsedatetime = dateFormat.parse(currentDate);
            Date bitis = dateFormat.parse(lastDate);
            long difference = 0;
            if (MBahsedatetime != null && bitis != null) {
                difference = MBahsedatetime.getTime() - bitis.getTime();
            }
            // TimeUnit truncates toward zero, so only a gap of a full 24 hours or more counts as a
            // new day; 23 hours later the count is kept.
            int days = (int) TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
            if (days > 0) {
                // bugün ilk defa işlem yapıldı bu yüzden sayac sıfırlanıyor.
                faultCounter.setCount(0);
            }
        } catch (Exception e) {
            showMessage(getString(R.string.errormessage));
        }
    }

    // periyodik olarak arıza tespiti için veri çekmek için timer çalıştırılıyor
    private void startTimer() {
        // The Handler is bound to the main looper, because startTimer is called from LiveData
        // observers, which run on the main thread.
        handler = new Handler();
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        requireActivity().runOnUiThread(() -> {
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's own thread; posting to the handler moves the
                    // attempt counter and the LiveData calls back to the main thread.
                    handler.post(() -> {
                        attemptCount++;
                        checkPolling();
                    });
                }
            };
            // Delay 0 makes the first poll happen at once; further polls follow every periodMillis
            // until the timer is cancelled.
            timer.schedule(timerTask, 0, periodMillis);
        });
    }

    // Arıza tespiti için kalınan index değerine kadar veri çekmeye çalışır.
    final void checkPolling() {
        // Example: a 60000 ms budget with a 10000 ms period gives 6, so attempts 1 to 6 poll and
        // the 7th stops the timer.
        int maxCount = maxDurationMillis / periodMillis;
        if (attemptCount <= maxCount && !hasResult) {
            // Each poll registers a new observer on the LiveData returned by fetchFaults.
            observeFaults(solution);
        } else {
            stopDetection();
        }
    }

    private void openResult(Bundle bundle) {
        navigator.navigate(82, bundle);
    }

    private void stopDetection() {
        // Resets the shared polling state, so the next check starts from attempt zero. The timer
        // may already be cancelled when this runs.
        attemptCount = 0;
        hasResult = false;
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
        if (timer != null) {
            timer.cancel();
        }
        // Nulling the handler after cancel means a task already queued by the Timer could still
        // post through it only if it ran first; cancel stops further runs.
        handler = null;
        timer = null;
    }

    // Verilerin dolduruluduğu fragment yüklenene kadar gösterilen dialog burada hazırlanıyor.

    private void createLoadingDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(requireContext());
        loadingDialog = dialogBuilder.create();
        loadingDialog.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.dialog_fault_detection_pre_control, null, false);
        loadingDialog.setView(view);
    }

    private void resetAndDismiss() {
        attemptCount = 0;
        loadingDialog.dismiss();
    }

    private void observeSolution() {
        LiveData<Resource<SolutionResponse>> statusLiveData = viewModel.getStatusLiveData();
        statusLiveData.removeObservers(getViewLifecycleOwner());
        statusLiveData.observe(getViewLifecycleOwner(), resource -> {
            switch (resource.status) {
                case SUCCESS:
                    if (resource.data != null) {
                        solution = resource.data.getSolution();
                    }
                    startFaultDetection();
                    EventDispatcher.getDefault().post(new SolutionStatusEvent(StatusType.SUCCESS));
                    break;
                case LOADING: {
                    loadingDialog.show();
                    break;
                }
                case ERROR: {
                    resetAndDismiss();
                    EventDispatcher.getDefault().post(new SolutionStatusEvent(StatusType.FAIL));
                    showMessage(resource.message);
                    break;
                }
            }
        });
    }

    // Servislere ait kontrol
    private void observeFaults(String slowAppSolution) {
        viewModel.fetchFaults(slowAppSolution).observe(getViewLifecycleOwner(), resource -> {
            switch (resource.status) {
                case SUCCESS: {
                    hasResult = true;
                    // Assumes the data on success is a FaultListResponse whose list is an
                    // ArrayList; null data or another list type would throw here.
                    final ArrayList<ServicesFaultModel> serviceFaults = (ArrayList) resource.data.getFaults();
                    // Every returned fault is marked selected before it is passed on to the result
                    // page.
                    for (ServicesFaultModel item : serviceFaults) item.setSelected(true);
                    stopDetection();
                    if (!serviceFaults.isEmpty()) {
                        resultBundle.putParcelableArrayList(serviceListKey, serviceFaults);
                        EventDispatcher.getDefault().post(new SolutionDataEvent(StatusType.SUCCESS, viewModel.buildFaultList(serviceFaults)));
                        openResult(resultBundle);
                    } else {
                        // servislerde arıza bulunamadı, ilgili sayfa açılıyor.
                        navigator.navigate(84, null);
                    }
                    break;
                }
                case ERROR: {
                    int maxCount = maxDurationMillis / periodMillis; // kaç kere servise istek atılması gerektiğini tutan değer
                    // Errors before the final attempt are ignored, and polling goes on. Only the
                    // error of the last allowed attempt ends the check.
                    if (attemptCount == maxCount) {
                        stopDetection();
                        // An empty error message is treated as "no faults found" and opens the
                        // same page as an empty success list.
                        if (TextUtils.isEmpty(resource.message)) {
                            navigator.navigate(84, null);
                        } else {
                            showMessage(resource.message);
                            EventDispatcher.getDefault().post(new SolutionDataEvent(StatusType.FAIL, null));
                        }
                    }
                    break;
                }
            }
        });
    }

    // Ekran kapatılınca işlemler bitiriliyor.
    @Override
    public void onDestroy() {
        // Cancels the timer so it does not keep posting polls after the fragment is gone.
        stopDetection();
        super.onDestroy();
    }
}
