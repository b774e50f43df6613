package com.zenmefen.oim.newlogin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmefen.oim.BaseActivity;
import com.zenmefen.oim.dialog.alert.OimAlertDialog;
import com.zenmefen.oim.login.LoginActivity;
import com.zenmefen.oim.models.PicturePassModel;
import com.zenmefen.oim.view.CircleImageView;
import com.bumptech.glide.Glide;
import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityPicturePassBinding;
import unnamed.EventObserver;
import unnamed.LocalizationManager;
import unnamed.Navigator;
import unnamed.PicturePassRepository;
import unnamed.PicturePassViewModel;
import unnamed.SessionManager;

/**
 * Screen for choosing or previewing a picture password; the grid, the action bar and the dialogs
 * are driven by PicturePassViewModel.
 */
public class PicturePassActivity extends BaseActivity {

    private static final String EXTRA_PREVIOUS_SCREEN = "EXTRA_PREVIOUS_SCREEN";

    private PicturePassViewModel viewModel;
    private ActivityPicturePassBinding binding;
    private PicturePassAdapter adapter = new PicturePassAdapter();
    /**
     * Grid position last tapped in selection mode; -1 means no picture is highlighted yet.
     */
    private int selectedPosition = -1;

    public static void start(Context context, int previousScreen) {
        Intent starter = new Intent(context, PicturePassActivity.class);
        starter.putExtra(EXTRA_PREVIOUS_SCREEN, previousScreen);
        // A previous screen of 0 starts a fresh task and clears the back stack, so back leaves the
        // app instead of returning to earlier screens.
        if (previousScreen == 0) {
            starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //initViews
        binding = DataBindingUtil.setContentView(this, R.layout.activity_picture_pass);
        PicturePassRepository repository = new PicturePassRepository(this);
        @SuppressLint("HardwareIds") String deviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Throws if the activity was started without extras; start() always puts
        // EXTRA_PREVIOUS_SCREEN, and a missing key reads as 0.
        int previousScreen = getIntent().getExtras().getInt(EXTRA_PREVIOUS_SCREEN);
        PicturePassViewModelFactory factory = new PicturePassViewModelFactory(repository, deviceId, previousScreen);
        viewModel = new ViewModelProvider(this, factory).get(PicturePassViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // load images after layout
        binding.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the load runs once; global layout fires again on every
                // relayout, and each pass would reload the images.
                binding.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Loading waits for the first layout pass so the grid exists before the pictures
                // arrive.
                viewModel.loadImages();
            }
        });

        // rv data
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.setAdapter(adapter);
        setupActionBar();
        observeViewModel();
    }

    /**
     * Logged-in users get a menu with a forgot-password item; everyone else gets a back button.
     * Both show the same localized title.
     */
    public void setupActionBar() {
        if (SessionManager.getInstance().isLoggedIn()) {
            setActionBarLayout(R.layout.actionbar_picture_pass);
            actionBar.setElevation(1);
            View customActionbar = actionBar.getCustomView();
            TextView title = customActionbar.findViewById(R.id.tv_actionbar_title);
            title.setText(LocalizationManager.getInstance().getString("picture_pass_title"));
            ImageButton menu = customActionbar.findViewById(R.id.ibtn_menu);
            menu.setOnClickListener(view -> {
                PopupMenu popupMenu = new PopupMenu(menu.getContext(), menu);
                MenuInflater menuInflater = popupMenu.getMenuInflater();
                menuInflater.inflate(R.menu.menu_picture_pass, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(item -> {
                    if(item.getItemId() == R.id.item_forget){
                        viewModel.onForgetPasswordClick();
                    }
                    return true;
                });
                popupMenu.show();
            });
        } else {
            setActionBarLayout(R.layout.actionbar_navback);
            View customActionbar = actionBar.getCustomView();
            actionBar.setElevation(1);
            TextView title = customActionbar.findViewById(R.id.tv_actionbar_title);
            title.setText(LocalizationManager.getInstance().getString("picture_pass_title"));
            customActionbar.findViewById(R.id.layout_back).setOnClickListener(backClickListener);
        }
    }

    /**
     * Each one-shot message goes through EventObserver so it is handled once per event. The
     * picture list is observed directly, so the latest list is applied again after recreation.
     */
    private void observeViewModel() {
        viewModel.getErrorMessage().observe(this, new EventObserver<>(this::showAlert));
        viewModel.getInfoMessage().observe(this, new EventObserver<>(this::showAlert));
        viewModel.getAlertResetMessage().observe(this, new EventObserver<>(this::showAlertThenReset));
        viewModel.getAlertFinishMessage().observe(this, new EventObserver<>(this::showAlertThenFinish));
        viewModel.getAlertHomeMessage().observe(this, new EventObserver<>(this::showAlertThenGoHome));
        viewModel.getUnificationEvent().observe(this, new EventObserver<>(b -> UnificationOffersActivity.start(this)));
        viewModel.getLoginEvent().observe(this, new EventObserver<>(b -> LoginActivity.start(this)));
        viewModel.getPictures().observe(this, pictures -> adapter.setPictures(pictures));
    }

    /**
     * Confirming this alert starts the same reset flow as the forgot-password menu item.
     */
    private void showAlertThenReset(String message) {
        OimAlertDialog.builder()
                .message(message)
                .positiveButton(R.string.tamam, () -> viewModel.onForgetPasswordClick())
                .show(this);
    }

    /**
     * Not cancelable, so the user can only leave this screen through the button.
     */
    private void showAlertThenFinish(String message) {
        OimAlertDialog.builder()
                .message(message)
                .positiveButton(R.string.tamam, this::finish)
                .cancelable(false)
                .show(this);
    }

    private void showAlertThenGoHome(String message) {
        OimAlertDialog.builder()
                .message(message)
                .positiveButton(R.string.tamam, () -> Navigator.getInstance().goToHome())
                .cancelable(false)
                .show(this);
    }

    /**
     * Passes the repository, device id and previous screen into the ViewModel, which has no
     * no-argument constructor.
     */
    class PicturePassViewModelFactory implements ViewModelProvider.Factory {

        private PicturePassRepository repository;
        private String androidId;
        private int previousScreen;

        private PicturePassViewModelFactory(PicturePassRepository repository, String androidId, int previousScreen) {
            this.repository = repository;
            this.androidId = androidId;
            this.previousScreen = previousScreen;
        }

        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            if (modelClass.isAssignableFrom(PicturePassViewModel.class)) {
                // Unchecked cast; it holds because of the isAssignableFrom check above.
                return (T) new PicturePassViewModel(repository, androidId, previousScreen);
            }
            throw new IllegalArgumentException("Wrong viewModel class type!");
        }
    }

    /**
     * Shows the pictures in a three-column grid and sends taps to the ViewModel according to its
     * selection mode.
     */
    public class PicturePassAdapter extends RecyclerView.Adapter<PicturePassAdapter.ImageViewHolder> {

        List<PicturePassModel> pictures = new ArrayList<>();

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.security_images_item, parent, false);
            return new ImageViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
            PicturePassModel model = pictures.get(position);
            Glide.with(holder.itemView.getContext())
                    .load(model.getUrl())
                    .into(holder.image);
            // The dimming only happens when logged out. When logged in, alpha is never set here,
            // so a recycled view keeps the layout's alpha.
            if(!SessionManager.getInstance().isLoggedIn()){
                // The chosen picture is fully opaque and the rest are at half alpha, for example a
                // tap on position 4 lights only that cell.
                if(selectedPosition == position){
                    holder.image.setAlpha(1.0f);
                } else {
                    holder.image.setAlpha(0.5f);
                }
            }

            holder.itemView.setOnClickListener(view -> {
                // Mode 0 only previews the picture; any other mode records it as the selection.
                if (viewModel.getSelectionMode() == 0) {
                    viewModel.onPreview(model.getImageId());
                } else {
                    // Keeps the bound position captured in this listener; it goes stale if the
                    // list changes without a rebind, which setPictures avoids by notifying.
                    selectedPosition = position;
                    // Redraws every cell so the previously highlighted picture dims again.
                    notifyDataSetChanged();
                    viewModel.onSelect(model.getImageId());
                }
            });
        }

        @Override
        public int getItemCount() {
            return pictures.size();
        }

        /**
         * Copies into the adapter's own list; a null list clears the grid.
         */
        public void setPictures(List<PicturePassModel> pictures) {
            this.pictures.clear();
            if (pictures != null) {
                this.pictures.addAll(pictures);
            }
            notifyDataSetChanged();
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {

            CircleImageView image;

            public ImageViewHolder(@NonNull View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.iv_security_image);
            }
        }

    }
}
