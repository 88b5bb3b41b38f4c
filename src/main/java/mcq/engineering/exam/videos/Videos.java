/*
 * A YouTube player screen with a searchable list of videos underneath. onCreate builds the UI and,
 * when a network is up, fetches the list with Retrofit. From a successful response it takes the
 * player key from the message field, fills the list adapter, and initializes the player with the
 * first video cued. Row taps come back through OnClick and cue that row's video. The search box
 * filters the adapter, and back pauses playback and finishes. gridadapter and mYouTubePlayer stay
 * null until the load and player init succeed, and every handler that uses them wraps the call in
 * a try block.
 */
package mcq.engineering.exam.videos;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import mcq.engineering.exam.Api.APIClient;
import mcq.engineering.exam.Api.Content_Api;
import mcq.engineering.exam.Api.Util;
import mcq.engineering.exam.Nonetowrk;
import mcq.engineering.exam.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class Videos extends YouTubeBaseActivity implements RecycleAdapter_videolistAdapter.Onclicklisten {
    private Content_Api jsonPlaceHolderApi;
    TextView videotitle;
    private RecycleAdapter_videolistAdapter gridadapter;
    RecyclerView recyclerView;
    ImageView back_bttn;
    SearchView seacrh;
    /**
     * This same list object is passed to the adapter, and each response's items are appended to
     * it.
     */
    private ArrayList<Videos_list_datamodel> images_arraylist;
    ProgressDialog pDialog_Getting_data;
    /**
     * Taken from the server response and needed before youTubePlayerSetup runs.
     */
    private String yt_apikey;
    private YouTubePlayerView mYouTubePlayerView;
    private YouTubePlayer.OnInitializedListener mOnInitializedListener;
    /**
     * Null until onInitializationSuccess, so row taps and back before then cannot reach a player.
     */
    private YouTubePlayer mYouTubePlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videos);
        // Must run first, because onclickaction uses seacrh and back_bttn found there.
        initializeUI();
        onclickaction();
    }

    private void initializeUI() {
        setTitle("UPSC iAS Videos");
        pDialog_Getting_data = new ProgressDialog(this);
        pDialog_Getting_data.setIndeterminate(true);
        pDialog_Getting_data.setCanceledOnTouchOutside(false);
        pDialog_Getting_data.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // The recycler has no rows yet, so a match can only come from the activity layout itself.
        videotitle = findViewById(R.id.tv_videoname);
        back_bttn = findViewById(R.id.back_bttn);
        seacrh = findViewById(R.id.searchview);
        recyclerView = findViewById(R.id.recycleview_video);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        images_arraylist = new ArrayList<>();
        mYouTubePlayerView = findViewById(R.id.ytPlayer);

        // When offline, the offline screen opens and this activity finishes without starting the
        // request.
        if (isOnline()) {
            getvideolist();
        } else {
            Toast.makeText(this, "Connected to Internet to get more Functionality", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(this, Nonetowrk.class));
            finish();
        }
    }

    private void onclickaction() {
        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        seacrh.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        seacrh.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Clearing focus hides the keyboard once a query is submitted.
                seacrh.clearFocus();//Remove focus from SearchView
                try {
                    // gridadapter is set only after the list loads; a submit before that is only
                    // logged.
                    gridadapter.getFilter().filter(query);//Filter the video list
                } catch (Exception e) {
                    Log.e("FILTER!!!!", e.getMessage());
                }
                // Returning false leaves SearchView's default handling in place.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                try {
                    // Filters on every keystroke. Before the list loads, gridadapter is null and
                    // the failure is only logged.
                    gridadapter.getFilter().filter(newText);//Filter the video list
                } catch (Exception e) {
                    Log.e("FILTER!!!!", e.getMessage());
                }
                return false;
            }
        });

        back_bttn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                // Before the player exists this throws. The catch logs it and finish still runs.
                if (mYouTubePlayer.isPlaying()) {
                    mYouTubePlayer.pause();
                }}catch (Exception e){
                    Log.e("back_btn!!!",e.getMessage());
                }
              finish();
            }
        });
    }

    private void youTubePlayerSetup(final String yturl) {
        // The listener stores the player for later taps and back presses.
        mOnInitializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youtubePlayer, boolean wasRestored) {
                // A restored player keeps its own state, so the first video is only cued on a
                // fresh init; the player is kept either way for row taps and back.
                mYouTubePlayer = youtubePlayer;
                if (!wasRestored) {
                    mYouTubePlayer.cueVideo(yturl);

                }

            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                Log.e("YT_FAIL_ERR!!!", youTubeInitializationResult.toString());
            }
        };
        // Called only after the response gave a non-null key and at least one video.
        mYouTubePlayerView.initialize(
               yt_apikey,
                mOnInitializedListener);
    }

    private void getvideolist() {
        pDialog_Getting_data.setMessage("Setup Videos...");
        pDialog_Getting_data.show();
        // Not cancelable, so the spinner stays until a response or failure path dismisses it.
        pDialog_Getting_data.setCancelable(false);

        Retrofit retrofit = APIClient.getClient(Util.getbaseurl(Videos.this));
        jsonPlaceHolderApi = retrofit.create(Content_Api.class);
        Call<Videos_list_model> call = jsonPlaceHolderApi.getVideo();

        call.enqueue(new Callback<Videos_list_model>() {
            @Override
            public void onResponse(Call<Videos_list_model> call, Response<Videos_list_model> response) {
                try {
                    if (response.isSuccessful()) {
                        Videos_list_model videos_list_model = response.body();
                        String responseString = new Gson().toJson(videos_list_model);
                        // the response carries the player API key, so only the code is logged
                        Log.e("SERVER_RESPONSE!!!", "code " + response.code());
                        // Only code 200 with a body fills the list. Any other successful code just
                        // dismisses the dialog and the activity stays empty.
                        if (videos_list_model != null && response.code() == 200) {
                            try {
                                // The parsed object is discarded. Only a JSONException matters,
                                // which skips the setup below while the dialog is still dismissed.
                                new JSONObject(responseString);
                                yt_apikey = videos_list_model.getMessage();
                                Log.e("SERVER_YT_API_KEY!!!", yt_apikey != null ? "received" : "missing");
                                // Both a key and at least one video are required. A null data list
                                // throws instead and reaches the outer catch, which finishes the
                                // activity.
                                if (videos_list_model.getData().size() > 0 && yt_apikey != null) {
                                    for (int s = 0; s < videos_list_model.getData().size(); s++) {
                                        images_arraylist.add(videos_list_model.getData().get(s));
                                    }

                                    gridadapter = new RecycleAdapter_videolistAdapter(Videos.this, images_arraylist, Videos.this);
                                    recyclerView.setAdapter(gridadapter);
                                    // The first video is cued and its title shown, so the list
                                    // must be non-empty here, which the size check guarantees.
                                    youTubePlayerSetup(images_arraylist.get(0).getVcode());
                                    videotitle.setText(images_arraylist.get(0).title);

                                } else {
                                    Toast.makeText(Videos.this, "NO Video Available currently!!!", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                Log.e("SIGN_IN_ERR!!!", e.getMessage());
                                e.printStackTrace();
                            }

                        }
                        pDialog_Getting_data.dismiss();
                    } else {
                        pDialog_Getting_data.dismiss();
                        // An unsuccessful HTTP status logs the code, message and error body, then
                        // closes the screen.
                        Log.e("RESPONSE_ERROR!!!", response.code() + "--" + response.message() + "------" + response.errorBody().string());
                        finish();
                    }
                } catch (Exception e) {
                    Log.e("SERVER_ERROR!!!", e.getMessage());
                    pDialog_Getting_data.dismiss();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<Videos_list_model> call, Throwable t) {
                // A transport failure with no HTTP response also ends the screen after a toast.
                Log.e("FAILURE_ERROR!!!", t.getMessage());
                pDialog_Getting_data.dismiss();
                Toast.makeText(Videos.this, "SERVER FAILURE_ERROR!!!", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    protected boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // Online means an active network that is connected or connecting, with Util.isVPNused
        // reporting false.
        if (netInfo != null && netInfo.isConnectedOrConnecting()
                && !Util.isVPNused(this)) {
            return true;
        }
        return false;
    }

    @Override
    public void OnClick(int position) throws IOException {
        try {
            // Code and title are read back from the tapped row's text views, not from the list. If
            // that row has no laid-out holder, or the position is -1, the lookup gives null and
            // the exception is logged.
            String video_id = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_videoId)).getText().toString();
            String Video_name = ((TextView) recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_videoname)).getText().toString();

            // A tap before the player is initialized changes nothing on screen.
            if (mYouTubePlayer != null) {
                videotitle.setText(Video_name);
                mYouTubePlayer.cueVideo(video_id);
            }
            Log.e("SELECTED_VIDEO!!!", video_id);

        } catch (Exception e) {
            Log.e("SELECTED_VIDEO_ERR!!!", e.getMessage());
        }
    }
}
