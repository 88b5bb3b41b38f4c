package mcq.engineering.exam.Recycleview;

import java.io.Serializable;

/**
 * One answered question for the review list; Serializable so a list of them travels in an Intent extra.
 */
public class Model_class_question_with_answer implements Serializable {
    public String question;
    public String useranswer;
    public String answer;

    public Model_class_question_with_answer() {
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getUseranswer() {
        return useranswer;
    }

    public void setUseranswer(String useranswer) {
        this.useranswer = useranswer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
