package mcq.engineering.exam.Api;

import mcq.engineering.exam.videos.Videos_list_model;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Fetches a formula content JSON by relative path, and the video list from the fixed videos.json.
 */
public interface Content_Api {
    @GET
    Call<Content_model> getData(@Url String url);

    @GET("videos.json")
    Call<Videos_list_model> getVideo();
}
