package com.tt.ohm.ttsms;

import com.obvevex.AveaOIM.R;

/**
 * Tab switcher for the SMS main screen: selects one button and shows its fragment in the shared
 * container.
 */
class TTSMSMainFragment$1 implements android.view.View.OnClickListener {
    final com.tt.ohm.ttsms.TTSMSMainFragment owner;

    TTSMSMainFragment$1(com.tt.ohm.ttsms.TTSMSMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View v) {
        // Clears every tab button first so exactly one ends up selected.
        this.owner.distributionButton.setSelected(false);
        this.owner.phonebookButton.setSelected(false);
        this.owner.transferButton.setSelected(false);
        android.os.Bundle args = new android.os.Bundle();
        // Each child fragment takes the parent's header name and a fixed screen name.
        args.putString("MenuHeaderName", this.owner.getArguments().getString("MenuHeaderName"));
        args.putString("MenuScreenName", "OHMSmsRehberViewController");
        switch (v.getId()) {
            case R.id.btn_ttsms_dagitim_listesi:
                // Child fragments are built once and reused, so returning to a tab keeps its state
                // and its added/confirmed lists.
                if (this.owner.dagitimListesi == null) {
                    this.owner.dagitimListesi = new com.tt.ohm.ttsms.TTSMSDagitimListesiFragment();
                    this.owner.dagitimListesi.setArguments(args);
                }
                this.owner.replaceFragment(R.id.ttsms_container, this.owner.dagitimListesi);
                this.owner.distributionButton.setSelected(true);
                break;
            case R.id.btn_ttsms_rehber_aktar:
                if (this.owner.rehberAktar == null) {
                    this.owner.rehberAktar = new com.tt.ohm.ttsms.TTSMSRehberAktarFragment();
                    this.owner.rehberAktar.setArguments(args);
                }
                this.owner.replaceFragment(R.id.ttsms_container, this.owner.rehberAktar);
                this.owner.transferButton.setSelected(true);
                break;
            case R.id.btn_ttsms_telefon_rehberim:
                if (this.owner.telefonRehberim == null) {
                    this.owner.telefonRehberim = new com.tt.ohm.ttsms.TTSMSTelefonRehberimFragment();
                    this.owner.telefonRehberim.setArguments(args);
                }
                this.owner.replaceFragment(R.id.ttsms_container, this.owner.telefonRehberim);
                this.owner.phonebookButton.setSelected(true);
                break;
            // Ids outside the three tabs leave every button unselected and the container
            // unchanged.
            default:
                break;
        }
    }
}
