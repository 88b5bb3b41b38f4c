package mcq.engineering.exam.Api;

/**
 * Gson model of a list JSON: parallel arrays of names, links and image paths, one entry per item.
 */
public class Tutorial_list_model {
    public String[] tutorialname;
    public String[] tutorialtopiclink;
    public String[] tutorialimagelink;

    public String[] getTutorialname() {
        return tutorialname;
    }

    public String[] getTutorialtopiclink() {
        return tutorialtopiclink;
    }

    public String[] getTutorialimagelink() {
        return tutorialimagelink;
    }
}
