package com.zenmefen.oim.fab.container;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.fab.abonelikSecim.FabAbonelikSecimFragment;
import com.zenmefen.oim.fab.ayarlar.FabAyarlarFragment;
import com.zenmefen.oim.fab.birlestir.FabBirlestirFragment;
import com.zenmefen.oim.fab.birlestirmeIzin.FabBirlestirmeIzinFragment;
import com.zenmefen.oim.fab.ekleKaldir.FabEkleKaldirFragment;
import com.zenmefen.oim.fab.login_methods.AlternativeLoginMethodsFragment;
import com.zenmefen.oim.fab.validation.FabValidationFragment;
import com.norroto.lead.LeadActivity;
import com.norroto.lead.LeadType;
import com.obvevex.AveaOIM.R;

import unnamed.ChannelType;
import unnamed.EventObserver;
import unnamed.FabContainerViewModel;
import unnamed.FragmentFabContainerBinding;
import unnamed.MessageResolver;
import unnamed.ScreenTracker;
import unnamed.ViewUtils;

/**
 * This Fragment is responsible for hosting the root page in the FAB
 */
public class FabContainerFragment extends Fragment {
    public static final String KEY_CHANNEL_TYPE = "KEY_CHANNEL_TYPE";

    private FragmentFabContainerBinding binding;
    private FabContainerViewModel viewModel;

    private LoadingListener loadingListener;
    private ChannelType channelType;
    private FabAbonelikSecimFragment abonelikSecimFragment;
    private FabBirlestirFragment birlestirFragment;
    private FabAyarlarFragment ayarlarFragment;
    private FabEkleKaldirFragment ekleKaldirFragment;
    private FabValidationFragment validationFragment;
    private AlternativeLoginMethodsFragment alternativeLoginMethodsFragment;

    public FabContainerFragment() {
        // Required empty public constructor
    }

    public static FabContainerFragment newInstance(ChannelType channelType) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_CHANNEL_TYPE, channelType);
        FabContainerFragment fragment = new FabContainerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // If the host activity does not implement LoadingListener, the field stays null. In that
        // case the BASVUR, AYARLAR and loading-event paths below would throw.
        if (context instanceof LoadingListener) {
            loadingListener = (LoadingListener) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // channelType stays null when no arguments are set. HIZLI_BASVUR would then fail on
            // channelType.name().
            channelType = (ChannelType) getArguments().getSerializable(KEY_CHANNEL_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_fab_container, container, false);
        binding.setLifecycleOwner(this);

        // Scoped to this fragment so that child fragments can reach the same instance through
        // ViewModelProvider(getParentFragment()).
        viewModel = new ViewModelProvider(this).get(FabContainerViewModel.class);
        viewModel.setChannelType(channelType);
        binding.setViewModel(viewModel);

        setupContent();
        return binding.getRoot();
    }

    /**
     * This method creates the child fragments and observes the actions
     * to show the child fragment of the corresponding action
     */
    private void setupContent() {
        // Most children are created once per view and reused on each switch, so their fragment
        // objects are kept between actions. BIRLESTIR_IZIN is the exception and gets a fresh
        // instance every time.
        abonelikSecimFragment = FabAbonelikSecimFragment.newInstance(channelType);
        birlestirFragment = FabBirlestirFragment.newInstance();
        ekleKaldirFragment = FabEkleKaldirFragment.newInstance();
        validationFragment = FabValidationFragment.newInstance();
        ayarlarFragment = FabAyarlarFragment.newInstance();
        alternativeLoginMethodsFragment = AlternativeLoginMethodsFragment.newInstance();

        // This is a plain observer, not an EventObserver, so the latest action is delivered again
        // whenever the view is recreated; one-shot actions are skipped for that stored event.
        // Null events and null actions are ignored.
        final Object staleEvent = viewModel.getActionEvent().getValue();
        viewModel.getActionEvent().observe(getViewLifecycleOwner(), event -> {
            if (event != null) {
                String action = event.getAction();
                if (action != null) {
                    switch (action) {
                        case "ABONELIK_SEC":
                            replaceFragment(abonelikSecimFragment);
                            break;

                        case "BIRLESTIR":
                            replaceFragment(birlestirFragment);
                            break;

                        case "BIRLESTIR_IZIN":
                            replaceFragment(FabBirlestirmeIzinFragment.newInstance());
                            break;

                        case "BASVUR":
                            // BASVUR shows the same page as ABONELIK_SEC but also turns loading
                            // on. AYARLAR turns loading off.
                            replaceFragment(abonelikSecimFragment);
                            loadingListener.setLoading(true);
                            break;

                        case "HIZLI_BASVUR":
                            if (event == staleEvent) break;
                            // LeadType.valueOf requires a LeadType constant with exactly the same
                            // name as the channel type; otherwise it throws
                            // IllegalArgumentException.
                            LeadActivity.start(
                                    getActivity(), LeadType.valueOf(channelType.name()), true, true
                            );
                            break;

                        case "AYARLAR":
                            replaceFragment(ayarlarFragment);
                            loadingListener.setLoading(false);
                            break;

                        case "EKLE_CIKAR":
                            replaceFragment(ekleKaldirFragment);
                            break;

                        case "VALIDATION":
                            replaceFragment(validationFragment);
                            break;

                        case "ALTERNATIVE_LOGIN_METHODS":
                            replaceFragment(alternativeLoginMethodsFragment);
                            break;

                        case "ONAY_BEKLEYEN_ABONE":
                            if (event == staleEvent) break;

                            OimAlertDialog
                                    .builder()
                                    .setMessage(MessageResolver.getInstance().resolve("join_offer_sent_info_message"))
                                    .show(getActivity());

                            break;

                        // Unknown actions are ignored silently.
                        default:
                            break;
                    }
                }
            }

        });
        // Loading changes from the ViewModel are forwarded to the activity's LoadingListener.
        viewModel.getLoadingEvent().observe(getViewLifecycleOwner(), new EventObserver<>(b -> loadingListener.setLoading(b)));
    }

    /**
     * @param newFragment child fragment to show
     */
    private void replaceFragment(Fragment newFragment) {
        // Focus is cleared before the swap so the outgoing page's focused view, for example an
        // open keyboard, does not linger.
        ViewUtils.clearFocus(binding.getRoot());

        final FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.floating_menu_content, newFragment);
        // commitNow applies the replace synchronously, so the new child is attached before the
        // observer returns. It must not be called while this child manager is already executing a
        // transaction.
        ft.commitNow();
    }


    @Override
    public void onResume() {
        super.onResume();
        ScreenTracker.getInstance().trackScreen(requireActivity(), "Fab");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is released so the detached fragment does not hold the activity.
        loadingListener = null;
    }

    /**
     * The FAB menu position of a channel's item.
     */
    public static int getChannelIndex(ChannelType channelType) {
        return channelType.position;
    }

    public interface LoadingListener {
        void setLoading(boolean isLoading);
    }
}
