package com.melveren.oim.kullanici.technicalsupport;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import com.obvevex.AveaOIM.R;
import com.melveren.oim.BaseFragment;

import unnamed.AnalyticsManager;
import unnamed.ErrorMessageResolver;
import unnamed.LoadingDialogHelper;
import unnamed.ProblemDetectionRequest;
import unnamed.SpeedUpgradeViewModel;
import unnamed.TrackingEvent;
import unnamed.TrackingStatus;

/**
 * Başarı ekranlarını göstermek için kullanılıyor parametrelere gelen değerlere göre göstermek için kullanıyorum.
 */
public class ProblemDeterminationDetailFragment extends BaseFragment {

    // Constants
    static final String KEY_TITLE = "problem_determination_detail_title";
    /**
     * Keys for the arguments that configure this result screen: texts, image, button behaviour and
     * speed case.
     */
    static final String KEY_TEXT = "problem_determination_detail_text";
    static final String KEY_SPEED_TYPE = "problem_determination_detail_speed_type";
    static final String KEY_IMAGE = "problem_determination_detail_image";
    /**
     * buttonType 1 dials the call center and 2 picks an action from speedType. Any other value,
     * including a missing one (0), just goes back.
     */
    static final int BUTTON_TYPE_SPEED = 2;
    static final String KEY_BUTTON_TYPE = "problem_determination_detail_button_type";
    static final int BUTTON_TYPE_CALL = 1;
    // UI
    private View rootView;
    private ProgressDialog loadingDialog;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView imageView;
    private AppCompatButton actionButton;
    // Data
    protected String title;
    protected String text;
    protected int imageRes;
    protected int buttonType;
    protected String speedType;

    // ViewModel
    private SpeedUpgradeViewModel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            text = getArguments().getString(KEY_TEXT);
            // The title defaults to an empty string. text and speedType may stay null.
            title = getArguments().getString(KEY_TITLE, "");
            // A missing image argument yields 0, which is not a valid drawable id, so the caller
            // must always supply KEY_IMAGE.
            imageRes = getArguments().getInt(KEY_IMAGE);
            buttonType = getArguments().getInt(KEY_BUTTON_TYPE);
            speedType = getArguments().getString(KEY_SPEED_TYPE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Sets the title before inflating, using the argument read in onCreate.
        navigationListener.setTitle(title);
        rootView = inflater.inflate(R.layout.fragment_problem_determination_detail, container, false);
        bindViews();
        // The ViewModel must exist before populateViews, because the "UpSpeed" button uses it.
        setupViewModel();
        populateViews();
        return rootView;
    }

    private void bindViews() {
        trackEvent(13);
        imageView = rootView.findViewById(R.id.problemDetectionDetailImage);
        titleView = rootView.findViewById(R.id.problemDetectionDetailTitleText);
        subtitleView = rootView.findViewById(R.id.problemDetectionDetailSubTitleText);
        actionButton = rootView.findViewById(R.id.problemDetectionDetailButton);
    }

    private void populateViews() {
        imageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), imageRes));
        titleView.setText(title);
        subtitleView.setText(text);

        switch (buttonType) {
            case BUTTON_TYPE_CALL:
                actionButton.setText(getString(R.string.ara_444));
                actionButton.setOnClickListener(v -> {
                    // ACTION_DIAL only opens the dialer, so unlike the detection screen no
                    // CALL_PHONE permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + ErrorMessageResolver.resolve(requireContext(),
                            R.string.help_and_support_call_center_number_corporate, "5501")));
                    startActivity(intent);
                });
                break;

            case BUTTON_TYPE_SPEED:
                // Only the speed flow creates the dialog, and only that flow's "UpSpeed" case can
                // reach observeUpgradeResult.
                loadingDialog = LoadingDialogHelper.create(requireContext(), getString(R.string.loading), true);
                // Switching on a null String throws, so buttonType 2 requires KEY_SPEED_TYPE.
                // Unknown values fall through to a plain back button.
                switch (speedType) {
                    case "GoodSpeed":
                        actionButton.setText(getString(R.string.paket_hiz_degistir));
                        actionButton.setOnClickListener(v -> {
                            trackEvent(1);
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "packages");
                            navigationListener.openPage(4, bundle);
                        });
                        break;
                    case "UpSpeed":
                        actionButton.setText(getString(R.string.baslat));
                        // Overrides the subtitle taken from the arguments.
                        subtitleView.setText(getString(R.string.hiz_arttirma_text));
                        actionButton.setOnClickListener(v -> observeUpgradeResult());
                        break;
                    case "BadSpeed":
                        actionButton.setText(getString(R.string.tamam));
                        actionButton.setOnClickListener(v -> {
                            AnalyticsManager.getInstance().track(new TrackingEvent(TrackingStatus.SUCCESS, "Hız Düşük"));
                            baseActivity.onBackPressed();
                        });
                        break;
                    default:
                        actionButton.setText(getString(R.string.tamam));
                        actionButton.setOnClickListener(v -> baseActivity.onBackPressed());
                        break;
                }
                break;

            default:
                actionButton.setOnClickListener(v -> baseActivity.onBackPressed());
                break;
        }
    }

    private void setupViewModel() {
        viewModel = new ViewModelProvider(this).get(SpeedUpgradeViewModel.class);
        viewModel.init(new ProblemDetectionRequest(requireContext()));
    }

    private void observeUpgradeResult() {
        // Each tap on the "UpSpeed" button adds another observer for the view's lifetime.
        viewModel.getResult().observe(getViewLifecycleOwner(), result -> {
            switch (result.status) {
                case LOADING:
                    loadingDialog.show();
                    break;

                case SUCCESS:
                    loadingDialog.dismiss();
                    // A null body closes the dialog and shows nothing more.
                    if (result.data != null) {
                        if (result.data.isSuccess()) {
                            showInfoDialog(getString(R.string.upgrade_speed_success), (dialog, which) ->
                                    navigationListener.openPage(13, null));
                        } else {
                            showInfoDialog(getString(R.string.upgrade_speed_error), (dialog, which) ->
                                    navigationListener.openPage(81, null));
                        }
                    }
                    break;
                case ERROR:
                    loadingDialog.dismiss();
                    showError(result.message);
                    break;
            }
        });
    }
}
