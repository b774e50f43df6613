package com.tt.ohm.ttsms;

public class TTSMSRehberAktarFragment$1 implements android.view.View.OnClickListener {
    final com.tt.ohm.ttsms.TTSMSRehberAktarFragment owner;

    TTSMSRehberAktarFragment$1(com.tt.ohm.ttsms.TTSMSRehberAktarFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View v) {
        // A new task per press; the previous task reference is overwritten, not cancelled.
        this.owner.importTask = new unnamed.ContactImportTask(this.owner, null);
        // Passes an empty varargs array; the task takes no inputs.
        this.owner.importTask.execute(new Void[0]);
    }
}
