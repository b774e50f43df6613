/*
 * Builds its product list at run time: one full-width button per LeadType value, in enum order,
 * each opening LeadActivity for that type with the back arrow on and the floating-menu flag off.
 * launch puts the caller's label in the Intent, and onCreate adds it to the title when it is not
 * empty.
 */
package com.norroto.guest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norroto.lead.LeadActivity;
import com.norroto.lead.LeadType;
import com.obvevex.AveaOIM.R;

/**
 * New product application: lists the products one can apply for and opens the application of
 * the chosen one. The screen it is opened from (e.g. "Ev Telefonu") is shown as its subtitle.
 */
public class SignUpActivity extends AppCompatActivity {
    public static final String KEY_TYPE = "KEY_TYPE";

    public static void launch(Context context, String type) {
        Intent intent = new Intent(context, SignUpActivity.class);
        intent.putExtra(KEY_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        String type = getIntent().getStringExtra(KEY_TYPE);
        // With no label, or an empty one, the title from the layout stays as it is.
        if (!TextUtils.isEmpty(type)) {
            ((TextView) findViewById(R.id.sign_up_title)).setText(getString(R.string.shared_sign_up_title) + " - " + type);
        }

        LinearLayout products = findViewById(R.id.sign_up_products);
        for (final LeadType leadType : LeadType.values()) {
            Button button = new Button(this);
            button.setText(leadType.title);
            // leadType is captured anew on each loop pass, so each button opens its own type.
            button.setOnClickListener(v -> LeadActivity.start(this, leadType, true, false));
            products.addView(button, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
