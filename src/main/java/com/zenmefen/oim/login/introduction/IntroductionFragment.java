package com.zenmefen.oim.login.introduction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.zenmefen.oim.BaseFragment;
import com.obvevex.AveaOIM.R;

import unnamed.FragmentIntroductionBinding;
import unnamed.IntroductionType;
import unnamed.StringProvider;

public class IntroductionFragment extends BaseFragment {

    /**
     * The type is stored as a Serializable argument so a recreated page gets the same card.
     */
    private static final String ARG_INTRODUCTION_TYPE = "introduction-type";

    private FragmentIntroductionBinding binding;
    private IntroductionType type;

    public static IntroductionFragment newInstance(IntroductionType type) {
        Bundle args = new Bundle();
        IntroductionFragment fragment = new IntroductionFragment();

        args.putSerializable(ARG_INTRODUCTION_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fragment created without newInstance has no type, so this fails here instead of in the
        // switches below.
        if (getArguments() == null) {
            throw new IllegalStateException("opened without a type");
        }
        type = (IntroductionType) getArguments().getSerializable(ARG_INTRODUCTION_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are filled right after inflation, using the type read in onCreate.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_introduction, container, false);
        setupViews();
        return binding.getRoot();
    }

    private void setupViews() {
        setImage();
        setTitle();
        setDescription();
    }

    private void setImage() {
        int resourceInt = -1;
        switch (type) {
            case MANAGE_ACCOUNTS:
                resourceInt = R.drawable.ic_intro_hesap_yonet;
                break;
            case FAB:
                resourceInt = R.drawable.ic_intro_fab;
                break;
            case USER:
                resourceInt = R.drawable.ic_intro_user;
                break;
            case LOGIN_OPTIONS:
                resourceInt = R.drawable.ic_intro_login_options;
                break;
        }
        binding.image.setImageResource(resourceInt);
    }

    /**
     * Only MANAGE_ACCOUNTS has a title. The other cards show an empty title.
     */
    private void setTitle() {
        String text = "";
        switch (type) {
            case MANAGE_ACCOUNTS:
                text = StringProvider.getInstance().getString("introduction_hesaplari_yonet_title");
                break;
        }
        binding.title.setText(text);
    }

    /**
     * Every type has its own description key. The LOGIN_OPTIONS card uses the teklifler key.
     */
    private void setDescription() {
        String text = "";
        switch (type) {
            case MANAGE_ACCOUNTS:
                text = StringProvider.getInstance().getString("introduction_hesaplari_yonet_description");
                break;
            case FAB:
                text = StringProvider.getInstance().getString("introduction_fab_description");
                break;
            case USER:
                text = StringProvider.getInstance().getString("introduction_user_description");
                break;
            case LOGIN_OPTIONS:
                text = StringProvider.getInstance().getString("introduction_teklifler_description");
                break;
        }
        binding.description.setText(text);
    }

}
