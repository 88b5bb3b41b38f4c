package mcq.engineering.exam.Api;

import mcq.engineering.exam.Recycleview.Model_class_retrofit;

/**
 * Gson model of a quiz JSON, the fields of Model_class_retrofit; explanations come from the key explanlist.
 */
public class Quiz_model extends Model_class_retrofit {

    public Quiz_model(String[] questionlist) {
        super(questionlist);
    }

    public String[] getExplanationlist() {
        return getExplanlist();
    }
}
