/*
 * Plain holder for one list row with four string fields: a name, an image location, a description
 * and a number. Each constructor fills a leading run of those fields and leaves the rest null, and
 * the getters and setters read and write the same public fields.
 */
package mcq.engineering.exam.Recycleview;

public class Model_class {
    public String fullname;
    public String itemimage;
    public String description;
    public String number;

    public Model_class(String fullname) {
        this.fullname = fullname;
    }

    public Model_class(String fullname, String itemimage) {
        this.fullname = fullname;
        this.itemimage = itemimage;
    }

    public Model_class(String fullname, String itemimage, String description) {
        this.fullname = fullname;
        this.itemimage = itemimage;
        this.description = description;
    }

    public Model_class(String fullname, String itemimage, String description, String number) {
        this.fullname = fullname;
        this.itemimage = itemimage;
        this.description = description;
        this.number = number;
    }

    /**
     * Leaves every field null, but the adapters' name filter calls toLowerCase on the name, so a
     * row filtered with a non-empty query needs a name set first.
     */
    public Model_class() {

    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getItemimage() {
        return itemimage;
    }

    public void setItemimage(String itemimage) {
        this.itemimage = itemimage;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
