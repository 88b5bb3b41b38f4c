package mcq.engineering.exam.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Fetches a quiz JSON; url is the path relative to the Retrofit base URL.
 */
public interface Quiz_Api {
    @GET
    Call<Quiz_model> getData(@Url String url);
}
