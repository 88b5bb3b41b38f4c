package mcq.engineering.exam.videos;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * Gson model of the video list; message holds the YouTube player API key and data the videos.
 */
public class Videos_list_model {
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public List<Videos_list_datamodel> data;

    public String getMessage() {
        return message;
    }

    public List<Videos_list_datamodel> getData() {
        return data;
    }
}
