package com.zenmefen.oim.newlogin;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;

import com.norroto.guest.GuestOperationActivity;
import com.obvevex.AveaOIM.R;

import unnamed.ActivityNewSplashBinding;
import unnamed.SplashViewModel;

public class NewSplashActivity extends AppCompatActivity {

    /**
     * p is a fraction between 0 and 1 of the parent's size; it is narrowed to float for the layout
     * params.
     */
    public static void setGuidelinePercent(Guideline v, double p) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) v.getLayoutParams();
        params.guidePercent = (float)p;
        v.setLayoutParams(params);
    }

    public static void setFadeByOffset(View v, double p) {
        // The alpha is twice the distance from 0.25: p = 0 gives 0.5, p = 0.25 gives 0, p = 0.75
        // gives 1.0, and p = 1 gives 1.5, which is above the normal alpha range.
        p=(Math.abs(p-0.25))*2;
        v.setAlpha((float) p);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityNewSplashBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_new_splash);
        binding.a(new SplashViewModel("","",false));
        binding.z.setOnClickListener(v -> {
            Intent intent = new Intent(NewSplashActivity.this, GuestOperationActivity.class);
            // Each transition name must match the one on the matching view in
            // GuestOperationActivity's layout, or that element does not animate.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(NewSplashActivity.this,
                    Pair.create(findViewById(R.id.bt_transction),
                            getString(R.string.transition_string_transaction)),
                    Pair.create(findViewById(R.id.bt_signup),
                            getString(R.string.transition_string_sign_up)),
                    Pair.create(findViewById(R.id.guest_operations),
                            getString(R.string.transition_string)));
            // Activity options are passed only on Jelly Bean and above; older devices start the
            // activity without them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                startActivity(intent, options.toBundle());
            } else {
                startActivity(intent);
            }
        });
        // Applies the bindings now, so the first frame already shows the view-model values.
        binding.executePendingBindings();
    }
}
