package mcq.engineering.exam.Api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Fetches a list JSON; url is the path relative to the Retrofit base URL.
 */
public interface Tutorial_list_Api {
    @GET
    Call<Tutorial_list_model> getData(@Url String url);
}
