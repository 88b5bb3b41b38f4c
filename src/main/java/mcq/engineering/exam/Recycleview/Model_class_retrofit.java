/*
 * Bundles arrays for a set of questions: question texts, answers, one inner array of choices per
 * question, explanations and image locations. Each constructor fills a subset and leaves the
 * others null, and getters and setters pass the same array references in and out, with no copying
 * and no check that the lengths match.
 */
package mcq.engineering.exam.Recycleview;

public class Model_class_retrofit {
    public String[] questionlist;
    public String[] answerlist;
    public String[][] choicelist;
    public String[] explanlist;
    public String[] imagelist;

    /**
     * Only the questions are set; the other four arrays stay null until their setters run.
     */
    public Model_class_retrofit(String[] questionlist) {
        this.questionlist = questionlist;
    }

    public Model_class_retrofit(String[] questionlist, String[] answerlist, String[][] choicelist) {
        this.questionlist = questionlist;
        this.answerlist = answerlist;
        this.choicelist = choicelist;
    }

    public Model_class_retrofit(String[] questionlist, String[] answerlist, String[][] choicelist, String[] explanlist) {
        this.questionlist = questionlist;
        this.answerlist = answerlist;
        this.choicelist = choicelist;
        this.explanlist = explanlist;
    }

    /**
     * Differs from the four-argument constructor above only in putting the two-dimensional choices
     * second, which is how Java tells the two overloads apart; this one sets imagelist and leaves
     * explanlist null.
     */
    public Model_class_retrofit(String[] questionlist, String[][] choicelist,String[] answerlist,String[] imagelist) {
        this.questionlist = questionlist;
        this.answerlist = answerlist;
        this.choicelist = choicelist;
        this.imagelist = imagelist;
    }

    public Model_class_retrofit(String[] questionlist, String[] answerlist, String[][] choicelist, String[] explanlist,String[] imagelist) {
        this.questionlist = questionlist;
        this.answerlist = answerlist;
        this.choicelist = choicelist;
        this.explanlist = explanlist;
        this.imagelist = imagelist;
    }

    public String[] getQuestionlist() {
        return questionlist;
    }

    public void setQuestionlist(String[] questionlist) {
        this.questionlist = questionlist;
    }

    public String[] getAnswerlist() {
        return answerlist;
    }

    public void setAnswerlist(String[] answerlist) {
        this.answerlist = answerlist;
    }

    public String[][] getChoicelist() {
        return choicelist;
    }

    public void setChoicelist(String[][] choicelist) {
        this.choicelist = choicelist;
    }

    public String[] getExplanlist() {
        return explanlist;
    }

    public void setExplanlist(String[] explanlist) {
        this.explanlist = explanlist;
    }

    public String[] getImagelist() {
        return imagelist;
    }

    public void setImagelist(String[] imagelist) {
        this.imagelist = imagelist;
    }
}
