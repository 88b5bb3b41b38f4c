/*
 * Holds one video entry mapped by Gson from the server's title, vcode and urls keys. vcode serves
 * as the YouTube video id for thumbnails and cueVideo, and the public fields are also read
 * directly.
 */
package mcq.engineering.exam.videos;

import com.google.gson.annotations.SerializedName;

public class Videos_list_datamodel {
    @SerializedName("title")
    public String title;
    @SerializedName("vcode")
    public String vcode;
    @SerializedName("urls")
    public String urls;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {this.vcode = vcode;}

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) { this.urls = urls; }

}
