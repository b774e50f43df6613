package com.zenmefen.oim.newlogin;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.flipkart.chatheads.ui.ChatHeadContainer;
import com.flipkart.chatheads.ui.MaximizedArrangement;
import com.flipkart.chatheads.ui.MinimizedArrangement;
import com.obvevex.AveaOIM.R;

import unnamed.FabChatHeadAdapter;

/**
 * Shows one chat head for each of the three BlankFragment types and handles their arrangement
 * callbacks.
 */
public class FabActivity extends AppCompatActivity implements BlankFragment.BlankFragmentListener {
    public ChatHeadContainer chatHeadContainer;

    @Override
    public void onCloseArrangement() {
        chatHeadContainer.setArrangement(MinimizedArrangement.class, null);
    }

    @Override
    public void onUpdateArrangement() {
        // Only arrangements that can update themselves are refreshed; for the others the callback
        // does nothing.
        if (chatHeadContainer.getActiveArrangement() instanceof MaximizedArrangement) {
            ((MaximizedArrangement) chatHeadContainer.getActiveArrangement()).h();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fab);
        chatHeadContainer = (ChatHeadContainer) findViewById(R.id.chat_head_container);
        chatHeadContainer.setViewAdapter(new FabChatHeadAdapter<>(this));
        // These labels must match the type strings in BlankFragment's switch cases, otherwise that
        // head opens with no data.
        chatHeadContainer.a("İnternet", true, true);
        chatHeadContainer.a("Mobil", true, true);
        chatHeadContainer.a("Ev Telefonu", true, true);
    }
}
