package mcq.engineering.exam.Api;

/**
 * Gson model of a content JSON: subject[i] owns the rows topic[i], imagelink[i] and apilink[i].
 */
public class Content_model {
    public String[] subject;
    public String[][] topic;
    public String[][] imagelink;
    public String[][] apilink;

    public String[] getSubject() {
        return subject;
    }

    public String[][] getTopic() {
        return topic;
    }

    public String[][] getImagelink() {
        return imagelink;
    }

    public String[][] getApilink() {
        return apilink;
    }
}
