/*
 * Mutable request body for a contact message: the user name and session token are copied from the
 * SessionStore at construction, the rest come through setters, and toJson turns them into a JSON
 * object. Fields never set stay null and are left out of the JSON.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A message of the contact form: how to reach the subscriber, what it is about and the text.
 */
public class MessageRequest {

    private final String userName;
    private final String sessionId;
    private String mail;
    private String phone;
    private String message;
    private String serviceType;
    private String topicType;
    private String topic;
    private String platformName;

    /**
     * Reads the user once, so later session changes are not reflected in this request.
     */
    public MessageRequest(SessionStore user) {
        this.userName = user.getUsername();
        this.sessionId = user.getSessionToken();
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setPlatformName(String platformName) {
        this.platformName = platformName;
    }

    /**
     * putOpt skips null values: with only the message set and a session present, the result has
     * just UserName, SessionId and Message keys.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("UserName", userName);
            json.putOpt("SessionId", sessionId);
            json.putOpt("Mail", mail);
            json.putOpt("Phone", phone);
            json.putOpt("Message", message);
            json.putOpt("ServiceType", serviceType);
            json.putOpt("TopicType", topicType);
            json.putOpt("Topic", topic);
            json.putOpt("PlatformName", platformName);
        } catch (JSONException e) {
            // A JSONException is rethrown unchecked, so callers of toJson need no try block.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
