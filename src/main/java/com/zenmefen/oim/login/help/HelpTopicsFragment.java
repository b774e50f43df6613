package com.zenmefen.oim.login.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.data.model.responseModels.parameters.ParametersModel;
import com.obvevex.AveaOIM.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.CollectionUtils;
import unnamed.FragmentHelpTopicsBinding;
import unnamed.HelpAdapter;
import unnamed.IntentLauncher;
import unnamed.ParametersRepository;
import com.zenmefen.oim.analytics.events.SocialClickEvent;
import unnamed.StringProvider;

/**
 * Open help items received with parameters request.
 */
public class HelpTopicsFragment extends BaseFragment {

    /**
     * View types passed to HelpAdapter. Headers separate the FAQ and contract sections, and items
     * are question and answer rows.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ITEM = 2;

    private FragmentHelpTopicsBinding binding;

    private IntentLauncher launcher;

    private List<ParametersModel.HelpsBean> allHelps;
    private List<ParametersModel.HelpsBean> faqs;
    private List<ParametersModel.HelpsBean> otherHelps;
    private List<HelpAdapter.HelpItem> items;

    public static HelpTopicsFragment newInstance() {
        return new HelpTopicsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_help_topics, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The launcher must exist before the click handlers below run, because the social buttons
        // and list rows all open through it.
        launcher = new IntentLauncher(this);

        setupSocialLinks();
        // The lists must be filled before setupAdapter, which reads faqs and otherHelps through
        // buildItems.
        buildHelpLists();
        setupAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();

        showMessage("MisafirYardim");
    }

    /**
     * Each button records a social media event, then opens the URL stored under its own string
     * key.
     */
    private void setupSocialLinks() {
        //region Twitter
        binding.twitterButton.setOnClickListener(v -> {
            AnalyticsTracker.getInstance().track(new SocialClickEvent(SocialClickEvent.SocialNetwork.TWITTER));

            StringProvider stringProvider = StringProvider.getInstance();
            String twitterUrl = stringProvider.getString("help_social_media_twitter_url");
            openUrl(twitterUrl);
        });
        //endregion

        //region Facebook
        binding.facebookButton.setOnClickListener(v -> {
            AnalyticsTracker.getInstance().track(new SocialClickEvent(SocialClickEvent.SocialNetwork.FACEBOOK));

            StringProvider stringProvider = StringProvider.getInstance();
            String facebookUrl = stringProvider.getString("help_social_media_facebook_url");
            openUrl(facebookUrl);
        });
        //endregion

        //region YouTube
        binding.youtubeButton.setOnClickListener(v -> {
            AnalyticsTracker.getInstance().track(new SocialClickEvent(SocialClickEvent.SocialNetwork.YOUTUBE));

            StringProvider stringProvider = StringProvider.getInstance();
            String youtubeUrl = stringProvider.getString("help_social_media_youtube_url");
            openUrl(youtubeUrl);
        });
        //endregion
    }

    /**
     * ACTION_VIEW lets the system pick whichever app or browser handles the URL.
     */
    private void openUrl(String url) {
        Uri parse = Uri.parse(url);
        launcher.startActivity(Intent.ACTION_VIEW, parse);
    }

    private void buildHelpLists() {
        allHelps = ParametersRepository.getInstance().getHelps();
        faqs = new ArrayList<>();
        otherHelps = new ArrayList<>();

        // If allHelps is not usable, both lists stay empty and the adapter shows only the two
        // section headers.
        if (!CollectionUtils.isUsable(allHelps) || !CollectionUtils.isNotNull(faqs) || !CollectionUtils.isNotNull(otherHelps)) {
            return;
        }
        // Each help lands in exactly one list, and both lists keep the repository's order.
        for (ParametersModel.HelpsBean help : allHelps) {
            // FAQ entries are tagged with the "SSS" category
            String category = help.getCategory();
            if (category.contains("SSS")) {
                faqs.add(help);
            } else {
                otherHelps.add(help);
            }
        }
    }

    private void setupAdapter() {
        HelpAdapter.OnItemClickListener listener = item -> {
            // header rows carry a title and are not opened
            if (item.title == null) {
                launcher.openItem(item);
            }
        };
        // items must be built before the adapter is created with it.
        buildItems();

        HelpAdapter adapter = new HelpAdapter(items, listener);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * The order is FAQ header, FAQ rows, contract header, then other rows. Headers are added even
     * when their section is empty, so 3 FAQs and 2 others make 7 entries.
     */
    private void buildItems() {
        items = new ArrayList<>();
        HelpAdapter.HelpItem item;

        item = new HelpAdapter.HelpItem();
        item.viewType = TYPE_HEADER;
        // Called from onViewCreated, where the fragment is attached, so requireActivity has an
        // activity to return.
        item.title = requireActivity().getResources().getString(R.string.help_menu_faq_title);
        items.add(item);

        for (ParametersModel.HelpsBean faq : faqs) {
            item = new HelpAdapter.HelpItem();
            item.viewType = TYPE_ITEM;
            item.question = faq.getQuestion();
            item.answer = faq.getAnswer();
            items.add(item);
        }

        item = new HelpAdapter.HelpItem();
        item.viewType = TYPE_HEADER;
        item.title = requireActivity().getResources().getString(R.string.help_menu_contract_title);
        items.add(item);

        for (ParametersModel.HelpsBean help : otherHelps) {
            item = new HelpAdapter.HelpItem();
            item.question = help.getQuestion();
            item.answer = help.getAnswer();
            item.viewType = TYPE_ITEM;
            items.add(item);
        }
    }

}
