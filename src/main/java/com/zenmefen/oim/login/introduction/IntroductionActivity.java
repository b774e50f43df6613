package com.zenmefen.oim.login.introduction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zenmefen.oim.BaseActivity;
import com.obvevex.AveaOIM.R;

import unnamed.ActivityIntroductionBinding;
import unnamed.IntroductionState;
import unnamed.IntroductionType;

/**
 *  Displays introduction cards to user.
 */
public class IntroductionActivity extends BaseActivity {

    private ActivityIntroductionBinding binding;

    public static void start(Context context) {
        Intent intent = new Intent(context, IntroductionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_introduction);

        setupPager();
        // Skipping records the introduction as seen before the activity closes.
        binding.skipButton.setOnClickListener(v -> {
            IntroductionState.getInstance().markSeen();
            finish();
        });
    }

    private void setupPager() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        IntroductionPagerAdapter adapter = new IntroductionPagerAdapter(fragmentManager);
        binding.pager.setAdapter(adapter);

        // The tab layout is linked only after the pager has its adapter with the four pages.
        binding.tabLayout.setViewPager(binding.pager);
    }

    /**
     * Four fixed cards, in order: manage accounts, FAB, user, login options. Off-screen pages may
     * be destroyed and rebuilt from their arguments.
     */
    class IntroductionPagerAdapter extends FragmentStatePagerAdapter {

        IntroductionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return IntroductionFragment.newInstance(IntroductionType.MANAGE_ACCOUNTS);
                case 1:
                    return IntroductionFragment.newInstance(IntroductionType.FAB);
                case 2:
                    return IntroductionFragment.newInstance(IntroductionType.USER);
                case 3:
                    return IntroductionFragment.newInstance(IntroductionType.LOGIN_OPTIONS);
            }

            // Not reached while getCount returns 4, because the pager only asks for positions 0 to
            // 3.
            return null;
        }

        @Override
        public int getCount() {
            // Must match the number of cases in getItem.
            return 4;
        }

    }

}
