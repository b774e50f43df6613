package com.zenmefen.oim.campaign.banaozel;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmefen.oim.BaseMobileActivity;
import com.zenmefen.oim.campaign.banaozel.mass.MassCampaignsActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.crashlytics.android.Crashlytics;
import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCampaignListBinding;
import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.CampaignModel;
import unnamed.CampaignErrorHandler;
import unnamed.CampaignRepository;
import unnamed.CampaignRequest;
import unnamed.CampaignSuccessHandler;
import unnamed.ErrorMessageResolver;
import unnamed.RequestChain;

/**
 * Lists the user's campaigns from CampaignRepository and routes each row action to its screen; an
 * empty view replaces the list when there is nothing to show.
 */
public class KytListActivity extends BaseMobileActivity {

    public RecyclerView recyclerView;
    public View emptyView;

    public List<CampaignRepository.ListItem> items;
    public CampaignAdapter adapter = null;

    public static void start(Context context) {
        Intent intent = new Intent(context, KytListActivity.class);
        context.startActivity(intent);
    }

    public final void showList(boolean show) {
        if (show) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * NO_POSITION arrives when a row is tapped while its holder is detached or being removed, so
     * the tap is ignored.
     */
    public final void handleItemAction(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // Rows without a campaign are ignored here; featured campaigns get their own screen, the
        // rest are opened through the repository.
        CampaignModel campaign = items.get(position).campaign;
        if (campaign != null) {
            if (campaign.isFeatured()) {
                FeaturedCampaignActivity.start(this, campaign);
            } else {
                CampaignRepository.getInstance().openCampaign(this, campaign, true);
            }
        }
    }

    /**
     * The bounds check guards against a position that went stale after the list was replaced.
     */
    public final void loadItem(int position) {
        if (position >= 0 && position < items.size()) {
            CampaignRequest request = new CampaignRequest(this, items.get(position).campaign, null, true);
            request.prepare();

            // The request is prepared before it is wrapped in the chain, and handlers are attached
            // before start so no result is missed.
            RequestChain chain = new RequestChain(1, request);
            chain.setSuccessHandler(new CampaignSuccessHandler());
            chain.setErrorHandler(new CampaignErrorHandler());

            chain.start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityCampaignListBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_campaign_list);
        setToolbarTitle(getString(R.string.KYT_BANA_OZEL));

        emptyView = binding.emptyLayout;
        recyclerView = binding.campaignList;
        binding.noCampaignText.setText(ErrorMessageResolver.getString(this, R.string.KYT_BANA_OZEL_no_campaign_found, "13300"));
        binding.noCampaignButton.setText(ErrorMessageResolver.getString(this, R.string.KYT_BANA_ozel_no_campaign_found_navigation_button, "13301"));
        // Any failure while parsing or opening the link is logged and the screen stays open;
        // finish only runs after startActivity succeeds.
        binding.noCampaignButton.setOnClickListener(v -> {
            try {
                Uri uri = Uri.parse(ErrorMessageResolver.getString(this, R.string.KYT_BANA_ozel_no_campaign_found_navigation_deeplink, "13302"));

                // Analytics failure is caught on its own so it never stops the navigation.
                try {
                    Analytics.getInstance().logEvent(new AnalyticsEvent("CLICKED_DEEPLINK", uri.getHost()));
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }

                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);

                finish();
            }
            catch (Exception ex) {
                Crashlytics.logException(ex);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new CampaignAdapter());

        adapter.setOnItemClickListener((position, actionId) -> {
            if (actionId == CampaignAdapter.ACTION_TAP) {
                handleItemAction(position);
            } else if (actionId == CampaignAdapter.ACTION_CLICK_MASS) {
                startActivity(new Intent(KytListActivity.this, MassCampaignsActivity.class));
            } else if (actionId == CampaignAdapter.ACTION_CLICK_PACKAGE && position != RecyclerView.NO_POSITION) {
                // Reads from the activity's items, which match the adapter's copy because both are
                // set from the same observed list.
                AdvantageousPackagesActivity.start(this, items.get(position).title);
            } else if (actionId == CampaignAdapter.ACTION_DELETE) {
                loadItem(position);
            }
        });

        // The list stays hidden until the first non-null result arrives from the repository.
        showList(false);

        CampaignRepository.getInstance().refresh(this);
        // A null emission is ignored and keeps the previous list; an empty list shows the empty
        // view.
        CampaignRepository.getInstance().getItems().observe(this, campaigns -> {
            if (campaigns != null) {
                items = campaigns;
                adapter.setItems(campaigns);

                showList(campaigns.size() > 0);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        this.trackScreen("MobilBanaOzel");
    }

    /**
     * Row view types from ListItem.viewType: 2 mass, 3 packages, 0 special, anything else a
     * swipeable campaign row. Each type sends its own action id to the listener.
     */
    public static class CampaignAdapter extends RecyclerView.Adapter<CampaignAdapter.BaseViewHolder> {

        static final int ACTION_DELETE = 0;
        static final int ACTION_TAP = 1;
        static final int ACTION_CLICK_MASS = 2;
        static final int ACTION_CLICK_PACKAGE = 3;

        public List<CampaignRepository.ListItem> items = new ArrayList<>();
        public OnItemClickListener listener;

        /**
         * Copies into the adapter's own list, so later changes to the caller's list do not show
         * until setItems is called again; null clears the list.
         */
        public void setItems(List<CampaignRepository.ListItem> items) {
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).viewType;
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            BaseViewHolder holder;

            switch (viewType) {
                case 2:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.campaign_list_amvg_item, parent, false);
                    holder = new AmvgViewHolder(view);
                    break;
                case 3:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.campaign_list_packages_item, parent, false);
                    holder = new PackageViewHolder(view);
                    break;
                case 0:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kyt_special_list_item, parent, false);
                    holder = new SpecialViewHolder(view);
                    break;
                default:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kyt_list_item, parent, false);
                    holder = new KytViewHolder(view);
                    break;
            }

            // Holders take the listener present at creation, so setOnItemClickListener must be
            // called before the first layout.
            holder.listener = this.listener;
            return holder;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Views are looked up by shared ids; a layout lacking one leaves that field null, so
         * subclasses touch only fields their layout has.
         */
        public abstract static class BaseViewHolder extends RecyclerView.ViewHolder {

            public TextView header;
            public View deleteLayout;
            public ImageView giftIcon;
            public ImageView backgroundImg;

            public OnItemClickListener listener;

            public BaseViewHolder(View itemView) {
                super(itemView);

                backgroundImg = itemView.findViewById(R.id.background_img);
                deleteLayout = itemView.findViewById(R.id.delete_layout);
                giftIcon = itemView.findViewById(R.id.gift_icon);
                header = itemView.findViewById(R.id.tvHeader);
            }

            public abstract void bind(CampaignRepository.ListItem item);

            /**
             * The icon URL is a path appended to the backend base; a null URL leaves the previous
             * image in place on a recycled holder.
             */
            public void loadGiftIcon(String iconUrl) {
                if (iconUrl != null) {
                    iconUrl = "https://mobile-backend.example/pars/rest/v2" + iconUrl;
                    Glide.with(itemView.getContext())
                            .load(iconUrl)
                            .into(this.giftIcon);
                }
            }

            /**
             * Loaded at the given width and height into a target that sets the drawable by hand;
             * the empty clear callback leaves the last image showing.
             */
            public void loadBackground(String url, int width, int height) {
                if (url != null) {
                    Glide.with(itemView.getContext())
                            .load(url)
                            .into(new CustomTarget<Drawable>(width, height) {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    BaseViewHolder.this.backgroundImg.setImageDrawable(resource);
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                }
                            });
                }
            }
        }

        public static class KytViewHolder extends BaseViewHolder {

            public SwipeRevealLayout swipeLayout;

            public KytViewHolder(View itemView) {
                super(itemView);

                this.swipeLayout = itemView.findViewById(R.id.swipe_layout);
                // Both listeners read the adapter position at click time, so clicks after items
                // move still hit the right row.
                deleteLayout.setOnClickListener(v -> listener.onItemClick(getAdapterPosition(), ACTION_DELETE));
                itemView.findViewById(R.id.foreground_layout).setOnClickListener(v -> listener.onItemClick(getAdapterPosition(), ACTION_TAP));
            }

            @Override
            public void bind(CampaignRepository.ListItem item) {
                header.setText(item.campaign.getTitle());
                loadGiftIcon(item.iconUrl);
                // Closes any swipe left open, because recycled holders would keep the revealed
                // delete state.
                swipeLayout.close(false);
            }
        }

        public static class SpecialViewHolder extends BaseViewHolder {

            public SpecialViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(v -> listener.onItemClick(getAdapterPosition(), ACTION_TAP));
            }

            @Override
            public void bind(CampaignRepository.ListItem item) {
                header.setText(item.title);
                loadBackground(item.backgroundUrl, item.backgroundWidth, item.backgroundHeight);
                loadGiftIcon(item.iconUrl);
            }
        }

        public static class AmvgViewHolder extends BaseViewHolder {

            public AmvgViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(v -> listener.onItemClick(getAdapterPosition(), ACTION_CLICK_MASS));
            }

            @Override
            public void bind(CampaignRepository.ListItem item) {
                header.setText(item.title);
            }
        }

        public static class PackageViewHolder extends BaseViewHolder {

            public PackageViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(v -> listener.onItemClick(getAdapterPosition(), ACTION_CLICK_PACKAGE));
            }

            @Override
            public void bind(CampaignRepository.ListItem item) {
                header.setText(item.title);
            }
        }

        public interface OnItemClickListener {
            void onItemClick(int position, int action);
        }
    }
}
