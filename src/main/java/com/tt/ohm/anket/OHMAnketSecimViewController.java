/*
 * Shows the survey choice layout; its confirm button starts StartActivity as the root of a fresh
 * task and closes this screen.
 */
package com.tt.ohm.anket;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obvevex.AveaOIM.R;
import com.zenmefen.oim.StartActivity;

/**
 * The survey invitation the logout shows when a survey is open for the user; leaving it goes on
 * to the start screen, as the logout does.
 */
public class OHMAnketSecimViewController extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anket_secim);
        findViewById(R.id.btn_anket_tamam).setOnClickListener(v -> {
            Intent intent = new Intent(this, StartActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity already in the task, so
            // Back from the start screen cannot return to the screens left behind.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });
    }
}
