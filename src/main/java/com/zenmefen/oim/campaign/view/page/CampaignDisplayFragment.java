package com.zenmefen.oim.campaign.view.page;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenmefen.oim.R;
import com.zenmefen.oim.campaign.view.dialog.CampaignDialogFragment;
import com.zenmefen.oim.view.AutoResizeTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.CampaignActionHandler;
import unnamed.CampaignData;
import unnamed.CampaignDialogFactory;
import unnamed.CampaignItem;
import unnamed.CampaignPageListener;
import unnamed.CampaignResultCallback;
import unnamed.DialogHelper;
import unnamed.FontHelper;
import unnamed.ImageSize;
import unnamed.ItemPriorityComparator;

/**
 * attemptCount selects which of the campaign's pages supplies the image, items, description and
 * dialog. It rises by one after each negative result.
 */
public class CampaignDisplayFragment extends BaseCampaignDisplayFragment {

    private CampaignPageListener listener;

    int attemptCount = 0;

    ImageView imageView;

    private AutoResizeTextView descriptionView;
    private LinearLayout itemContainer;

    /**
     * This overload sets no "p_index", so finishPage reports position 0.
     */
    public static CampaignDisplayFragment newInstance(CampaignData campaignData, boolean isForMe) {
        Bundle args = new Bundle();
        args.putParcelable("data", campaignData);
        args.putBoolean("f_for_me", isForMe);

        CampaignDisplayFragment fragment = new CampaignDisplayFragment();
        fragment.setArguments(args);

        return fragment;
    }

    public static CampaignDisplayFragment newInstance(CampaignData campaignData, int position, boolean isForMe) {
        Bundle args = new Bundle();
        args.putParcelable("data", campaignData);
        args.putInt("p_index", position);
        args.putBoolean("f_for_me", isForMe);

        CampaignDisplayFragment fragment = new CampaignDisplayFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host does not implement CampaignPageListener, finishPage does nothing.
        if (activity instanceof CampaignPageListener) {
            listener = (CampaignPageListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_campaign_page, container, false);
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imageView = view.findViewById(R.id.image);
        descriptionView = view.findViewById(R.id.description);
        itemContainer = view.findViewById(R.id.item_container);

        // The description may shrink, but never below 10 sp.
        float minTextSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, (float) 10, getResources().getDisplayMetrics());
        descriptionView.setMinTextSize(minTextSize);
        float lineSpacingExtra = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, (float) 4, getResources().getDisplayMetrics());
        float lineSpacingMultiplier = 1.0f;
        descriptionView.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);

        loadImage();
    }

    private void loadImage() {
        try {
            // Any failure here, such as a null image key, a missing page or an ImageSize that
            // cannot be parsed, falls through to the catch. The page is then shown without the
            // image.
            ImageSize imageSize = ImageSize.of(campaignData.getPages().get(attemptCount).getImageKey());
            if (imageSize != null) {
                int requestedWidth = activity.getResources().getDisplayMetrics().widthPixels;
                // Scales the image to the full screen width and keeps its aspect ratio. For
                // example, an 800×400 image on a 1080 px screen gives a height of (int)(400 ×
                // 1.35) = 540.
                int requestedHeight = (int) (imageSize.getHeight() * (requestedWidth / (float) imageSize.getWidth()));

                // The load is asynchronous. Item buttons and the description appear only after the
                // image succeeds or fails.
                Glide.with(activity)
                        .load("https://campaign.example/pars/rest/v2" + campaignData.getPages().get(attemptCount).getImagePath())
                        .into(new SimpleTarget<Drawable>(requestedWidth, requestedHeight) {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                imageView.setVisibility(View.VISIBLE);
                                imageView.setImageDrawable(resource);
                                // Every path through loadImage, whether success, failure, no size
                                // or an exception, ends in addItemViews. That way, the buttons and
                                // text always get built.
                                addItemViews();
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                imageView.setVisibility(View.GONE);
                                addItemViews();
                            }
                        });
            } else {
                imageView.setVisibility(View.GONE);
                addItemViews();
            }
        } catch (Exception e) {
            imageView.setVisibility(View.GONE);
            addItemViews();
        }
    }

    /**
     * showDescription runs in finally, so the description appears even if building the buttons
     * throws.
     */
    final void addItemViews() {
        try {
            List<View> views = createItemViews();
            if (views != null) {
                itemContainer.setVisibility(View.VISIBLE);
                // Views are added without clearing itemContainer first, so calling this again
                // would stack duplicate buttons.
                for (View v : views) {
                    itemContainer.addView(v);
                }
            } else {
                itemContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            itemContainer.setVisibility(View.GONE);
        } finally {
            showDescription();
        }
    }

    private void showDescription() {
        try {
            String description = campaignData.getPages().get(attemptCount).getDescription();
            if (!TextUtils.isEmpty(description)) {
                descriptionView.setVisibility(View.VISIBLE);
                descriptionView.setText(description);
            } else {
                descriptionView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            descriptionView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns null both for a page with no items and for any exception, and the caller hides the
     * container in either case.
     */
    private List<View> createItemViews() {
        try {
            List<CampaignItem> items = campaignData.getPages().get(attemptCount).getItems();
            if (items != null && !items.isEmpty()) {
                // Sorts the page's own list in place, which reorders it for every later reader.
                Collections.sort(items, new ItemPriorityComparator());

                List<View> views = new ArrayList<>();

                final int padding = dpToPx(15);
                final int horizontalPadding = dpToPx(10);
                final int verticalPadding = dpToPx(5);

                // Each item becomes a full-width text button. It has 15 dp padding above and
                // below, and margins of 10 dp horizontally and 5 dp vertically.
                for (final CampaignItem item : items) {
                    TextView tv = new TextView(activity);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                    tv.setPadding(0, padding, 0, padding);
                    tv.setLayoutParams(params);
                    tv.setText(item.getLabel());
                    tv.setGravity(Gravity.CENTER);
                    tv.setTextSize(18f);
                    FontHelper.apply(activity, tv, "fonts/Typedepot - CentraleSansMedium.otf");

                    // Item types 0, 2, 3 and 5 get the filled button style
                    if (item.getType() == 0 ||
                            item.getType() == 2 ||
                            item.getType() == 3 ||
                            item.getType() == 5) {
                        tv.setBackground(ContextCompat.getDrawable(activity, R.drawable.rectangular_button_drawable));
                        ViewCompat.setBackgroundTintList(tv, ContextCompat.getColorStateList(activity, R.color.white_background_color_state_list));
                        tv.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    } else {
                        tv.setBackground(ContextCompat.getDrawable(activity, R.drawable.rectangular_stroked_button_drawable));
                        tv.setTextColor(ContextCompat.getColor(activity, R.color.crimson));
                    }

                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClicked(item);
                        }
                    });

                    views.add(tv);
                }

                return views;
            }
        } catch (Exception ignored) {
        }

        return null;
    }

    private void onItemClicked(final CampaignItem campaignItem) {
        // Reads "f_for_me" with a default of false, while the base class reads it without one.
        // Both give false when the key is absent.
        CampaignActionHandler
                .execute(campaignItem, new WeakReference<Activity>(activity), campaignData, getArguments().getBoolean("f_for_me", false))
                .setListener(new CampaignResultCallback() {
                    @Override
                    public void onResult(boolean resultState) {
                        if (resultState) {
                            // A positive result ends this page, and in the display activity that
                            // closes everything.
                            finishPage();
                        } else {
                            // A negative result moves to the next page of the same campaign and
                            // shows it as a dialog.
                            attemptCount++;
                            showDialog();
                        }
                    }

                    @Override
                    public void onFailure() {
                        DialogHelper.showErrorDialog(getActivity(), getString(R.string.error_callback_failure), handler);
                    }
                });
    }

    public void finishPage() {
        if (listener != null) {
            // Sends the stored "p_index", or 0 when it was not set.
            listener.onPageFinished(getArguments().getInt("p_index"));
        }
    }

    /**
     * The error dialog is given this handler. Any message it delivers finishes the page.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            finishPage();
        }
    };

    /**
     * Runs again after each negative dialog result. Once attemptCount passes the last page, get
     * throws and the catch finishes the page, which ends the loop.
     */
    final void showDialog() {
        try {
            CampaignDialogFragment campaignDialogFragment = CampaignDialogFactory
                    .create(campaignData.getPages().get(attemptCount), campaignData, getArguments().getBoolean("f_for_me", false));

            campaignDialogFragment.setListener(new CampaignResultCallback() {
                @Override
                public void onResult(boolean resultState) {
                    if (resultState) {
                        finishPage();
                    } else {
                        attemptCount++;
                        showDialog();
                    }
                }

                @Override
                public void onFailure() {
                    DialogHelper.showErrorDialog(getActivity(), getString(R.string.error_callback_failure), handler);
                }
            });

            campaignDialogFragment.show(getFragmentManager(), "CampaignDialog");
        } catch (Exception e) {
            finishPage();
        }
    }
}
