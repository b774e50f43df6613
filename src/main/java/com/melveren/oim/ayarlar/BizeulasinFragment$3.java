package com.melveren.oim.ayarlar;

import com.obvevex.AveaOIM.R;

/**
 * Handles a topic type pick; a different pick reloads the data for it and clears only the topic.
 */
class BizeulasinFragment$3 implements android.content.DialogInterface.OnClickListener {
    final com.melveren.oim.ayarlar.BizeulasinFragment owner;
    final int topicTypeIndex;
    final unnamed.TopicTypeCache topicTypeCache;

    BizeulasinFragment$3(com.melveren.oim.ayarlar.BizeulasinFragment owner, int i, unnamed.TopicTypeCache topicTypeCache) {
        this.owner = owner;
        this.topicTypeIndex = i;
        this.topicTypeCache = topicTypeCache;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        // Re-picking the current row keeps the chosen topic.
        if (this.topicTypeIndex != which) {
            this.owner.selectedTopicType = this.topicTypeCache.topicTypes.get(which);
            unnamed.TopicTypeRequest topicTypeRequest = new unnamed.TopicTypeRequest(this.owner.user);
            topicTypeRequest.setTopicTypeId(this.owner.selectedTopicType.id);
            new unnamed.TopicTypeTask(this.owner).execute(new java.util.ArrayList[]{topicTypeRequest.buildParams()});
            this.owner.topicTypeText.setText(this.owner.selectedTopicType.name);
            this.owner.topicText.setText(this.owner.context.getResources().getString(R.string.bizeulasin_topic_hint));
            this.owner.selectedTopic = null;
        }
        dialog.dismiss();
    }
}
