package com.zenmefen.oim.login.help;

import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.zenmefen.oim.BaseFragment;
import com.zenmefen.oim.webpage.WebViewActivity;
import com.obvevex.AveaOIM.R;

import unnamed.FragmentHelpDetailsBinding;
import unnamed.StringProvider;

/**
 * Show a help item with url and link intent actions.
 */
public class HelpDetailsFragment extends BaseFragment {

    private static final String TOPIC_KEY = "topic";
    private static final String MESSAGE_KEY = "message";

    private String topic;
    private String message;

    private FragmentHelpDetailsBinding binding;

    /**
     * Topic and message go into the arguments bundle so they are still there when the system
     * recreates the fragment.
     */
    public static HelpDetailsFragment newInstance(String topic, String message) {
        Bundle bundle = new Bundle();
        bundle.putString(TOPIC_KEY, topic);
        bundle.putString(MESSAGE_KEY, message);

        HelpDetailsFragment fragment = new HelpDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built without newInstance has no arguments, so this fails early instead of
        // showing an empty item.
        if (getArguments() == null) {
            throw new IllegalStateException("opened without an item");
        }
        topic = getArguments().getString(TOPIC_KEY);
        message = getArguments().getString(MESSAGE_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_help_details, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.title.setText(topic);
        setupMessage();
    }

    private void setupMessage() {
        // The message is HTML. Plain web addresses are also turned into URLSpans, so links from
        // both sources get replaced below.
        Spannable spannable = new SpannableString(Html.fromHtml(message));
        Linkify.addLinks(spannable, Linkify.WEB_URLS);
        URLSpan[] urls = spannable.getSpans(0, spannable.length(), URLSpan.class);

        // Each URLSpan is swapped for a LinkSpan over the same range, so a tap opens the in-app
        // web view instead of the default view intent.
        for (URLSpan span : urls) {
            spannable.setSpan(new LinkSpan(span.getURL()), spannable.getSpanStart(span), spannable.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.removeSpan(span);
        }
        // Without LinkMovementMethod the links are still drawn, but taps never reach their
        // onClick.
        binding.body.setMovementMethod(LinkMovementMethod.getInstance());
        binding.body.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    class LinkSpan extends URLSpan {

        private LinkSpan(String url) {
            super(url);
        }

        /**
         * Opens the link in WebViewActivity under the help menu title. A null URL does nothing.
         */
        @Override
        public void onClick(View view) {
            String linkUrl = getURL();
            if (linkUrl != null) {
                StringProvider stringProvider = StringProvider.getInstance();
                String headerTitle = stringProvider.getString("help_menu_title");
                WebViewActivity.start(getContext(), headerTitle, linkUrl);
            }
        }

    }

}
