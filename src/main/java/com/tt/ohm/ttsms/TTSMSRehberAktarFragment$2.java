package com.tt.ohm.ttsms;

class TTSMSRehberAktarFragment$2 implements android.view.View.OnClickListener {
    final com.tt.ohm.ttsms.TTSMSRehberAktarFragment owner;

    TTSMSRehberAktarFragment$2(com.tt.ohm.ttsms.TTSMSRehberAktarFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View v) {
        // Updates the view before cancelling; cancel(false) lets a request already in flight
        // finish.
        com.tt.ohm.ttsms.TTSMSRehberAktarFragment.finishImport(this.owner);
        // Assumes start was pressed first; before that importTask is null.
        this.owner.importTask.cancel(false);
    }
}
