package com.melveren.oim.ayarlar;

/**
 * Handles a topic pick, the last level; nothing depends on it.
 */
class BizeulasinFragment$4 implements android.content.DialogInterface.OnClickListener {
    final com.melveren.oim.ayarlar.BizeulasinFragment owner;
    final unnamed.TopicCache topicCache;

    BizeulasinFragment$4(com.melveren.oim.ayarlar.BizeulasinFragment owner, unnamed.TopicCache topicCache) {
        this.owner = owner;
        this.topicCache = topicCache;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        // Always stored, even when the same row is picked again, since no reload follows.
        this.owner.selectedTopic = this.topicCache.topics.get(which);
        dialog.dismiss();
        this.owner.topicText.setText(this.owner.selectedTopic.name);
    }
}
