package com.melveren.oim.kullanici.technicalsupport;

import java.util.TimerTask;

/**
 * Runs on the Timer thread and only posts the work, so elapsedTicks and checkPollStatus run on the
 * handler's thread.
 */
public class ProblemPollTask extends TimerTask {

    final ProblemDeterminationFragment fragment;

    ProblemPollTask(ProblemDeterminationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Skips the tick if stopPolling has already cleared the handler; the null check and the
        // post are not atomic.
        if (fragment.pollHandler != null) {
            fragment.pollHandler.post(() -> {
                fragment.elapsedTicks++;
                fragment.checkPollStatus();
            });
        }
    }
}
