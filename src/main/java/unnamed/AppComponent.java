/*
 * Holds one object that the mobile line application's screens share. The host screen stores its
 * presenter, view observer, context and the comingFromFab flag here. The view models are then made
 * through getViewModelFactory. The factory must create MobileLeadViewModel first, because the
 * identity scan and credentials view models are handed whatever leadViewModel holds when they are
 * created. The application data always holds a holder object, never null, so callers can read it
 * without a check.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.norroto.lead.LeadDataHolder;

/**
 * What the screens of the mobile line application share: the host screen's presenter and view
 * observer, the application's data, and the factory of their view models.
 */
public class AppComponent {

    /**
     * Created on the first getInstance call and kept for the life of the process, so every screen
     * sees the same fields.
     */
    private static AppComponent instance;

    private LeadPresenter leadPresenter;
    private LeadViewObserver leadViewObserver;
    private Context context;
    private boolean comingFromFab;
    /**
     * Never null, because setLeadData replaces a null argument with an empty holder.
     */
    private LeadDataHolder leadData = new LeadDataHolder();
    private MobileLeadViewModel leadViewModel;

    private AppComponent() {
    }

    public static synchronized AppComponent getInstance() {
        if (instance == null) {
            instance = new AppComponent();
        }
        return instance;
    }

    public LeadPresenter getLeadPresenter() {
        return leadPresenter;
    }

    public void setLeadPresenter(LeadPresenter leadPresenter) {
        this.leadPresenter = leadPresenter;
    }

    public LeadViewObserver getLeadViewObserver() {
        return leadViewObserver;
    }

    public void setLeadViewObserver(LeadViewObserver leadViewObserver) {
        this.leadViewObserver = leadViewObserver;
    }

    public Context getContext() {
        return context;
    }

    /**
     * The requests and texts use the application context.
     */
    public void setContext(Context context) {
        // Keeping the application context rather than an activity means the singleton does not
        // hold on to a screen after it closes. A null argument stays null.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public boolean isComingFromFab() {
        return comingFromFab;
    }

    public void setComingFromFab(boolean comingFromFab) {
        this.comingFromFab = comingFromFab;
    }

    public LeadDataHolder getLeadData() {
        return leadData;
    }

    public void setLeadData(LeadDataHolder leadData) {
        this.leadData = leadData != null ? leadData : new LeadDataHolder();
    }

    /**
     * The view model of the application the step screens report to.
     */
    public MobileLeadViewModel getLeadViewModel() {
        return leadViewModel;
    }

    /**
     * Each call returns a new factory, but every factory reads context and comingFromFab when it
     * creates a view model, not when the factory is made. All of them also write the same
     * leadViewModel field.
     */
    public ViewModelProvider.Factory getViewModelFactory() {
        return new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // Every view model created here gets its own new repository; no repository is
                // shared between them.
                MobileLeadRepository repository = new MobileLeadRepository(context);
                if (modelClass == MobileLeadViewModel.class) {
                    // The step view models created after this line get this instance. If a step
                    // view model is created before any MobileLeadViewModel, it receives null.
                    leadViewModel = new MobileLeadViewModel(context, repository, comingFromFab);
                    return (T) leadViewModel;
                }
                if (modelClass == IdentityScanViewModel.class) {
                    return (T) new IdentityScanViewModel(context, repository, leadViewModel);
                }
                if (modelClass == CredentialsViewModel.class) {
                    return (T) new CredentialsViewModel(context, repository, leadViewModel);
                }
                // Any class other than the three above is rejected, so a new step view model needs
                // its own branch here.
                throw new IllegalArgumentException("Unknown lead view model " + modelClass.getName());
            }
        };
    }
}
