/*
 * Builds the form parameters of the topics request. The user name and session token are read from
 * the session store once, at construction, and the topic type id set later is added to them.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Asks for the topics of a topic type.
 */
public class TopicTypeRequest {

    private final String userName;
    private final String sessionId;
    private String topicTypeId;

    public TopicTypeRequest(SessionStore user) {
        this.userName = user.getUsername();
        this.sessionId = user.getSessionToken();
    }

    public void setTopicTypeId(String topicTypeId) {
        this.topicTypeId = topicTypeId;
    }

    /**
     * setTopicTypeId must come first, or the third parameter carries null. The order is always
     * user name, session id, topic type id.
     */
    public ArrayList<FormParameter> buildParams() {
        ArrayList<FormParameter> params = new ArrayList<>();
        params.add(new FormParameter("UserName", userName));
        params.add(new FormParameter("SessionId", sessionId));
        params.add(new FormParameter("TopicTypeId", topicTypeId));
        return params;
    }
}
