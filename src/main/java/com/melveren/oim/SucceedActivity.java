package com.melveren.oim;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obvevex.AveaOIM.R;

public class SucceedActivity extends BaseActivity {
    public Button homeButton;

    public void returnToMenu() {
        // The "menu" extra of -1 goes to MenuActivity. This activity finishes so it is not kept on
        // the stack.
        Intent intent = new Intent(this, MenuActivity.class);
        intent.putExtra("menu", -1);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        returnToMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.success_layout);
        setupActionBar();
        this.homeButton = (Button) findViewById(R.id.btn_tmm);
        this.homeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SucceedActivity.this.returnToMenu();
            }
        });
    }
}
