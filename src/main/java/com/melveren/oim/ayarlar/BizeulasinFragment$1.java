package com.melveren.oim.ayarlar;

/**
 * Routes taps on the send button and the three selector rows by view id.
 */
class BizeulasinFragment$1 implements android.view.View.OnClickListener {
    final com.melveren.oim.ayarlar.BizeulasinFragment owner;

    BizeulasinFragment$1(com.melveren.oim.ayarlar.BizeulasinFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case 2131362551:
                this.owner.sendMessage();
                break;
            case 2131362600:
                this.owner.showServiceTypeDialog();
                break;
            // Topic and topic type ids are not in the order they appear on screen; ids decide the
            // mapping, not position.
            case 2131362796:
                this.owner.showTopicDialog();
                break;
            case 2131362798:
                this.owner.showTopicTypeDialog();
                break;
            default:
                break;
        }
    }
}
