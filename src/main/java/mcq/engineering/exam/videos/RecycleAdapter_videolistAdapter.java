/*
 * Shows video rows in a RecyclerView and filters them by title, ignoring case. Each row shows a
 * title, a video code and a thumbnail fetched from img.youtube.com for that code. Two list
 * references are kept: profile is the full list that filtering reads, and filteredNameList is the
 * list that positions index into. Both start as the same object. A filter run swaps
 * filteredNameList for a new list, or back to profile when the query is empty. A row tap goes from
 * the view holder to the Onclicklisten with the row's adapter position.
 */
package mcq.engineering.exam.videos;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;

import mcq.engineering.exam.R;

public class RecycleAdapter_videolistAdapter extends RecyclerView.Adapter<RecycleAdapter_videolistAdapter.Myviewholder> implements Filterable {

    /**
     * filteredNameList is the list on screen and the one positions refer to, while profile is the
     * source the filter reads. The caller's list is stored, not copied, so items the caller adds
     * later show up while no non-empty filter is in effect.
     */
    ArrayList<Videos_list_datamodel> filteredNameList, profile;
    Onclicklisten onclicklisten;
    Context context;

    public RecycleAdapter_videolistAdapter (Context context, ArrayList<Videos_list_datamodel> profile, Onclicklisten onclicklisten){
        this.context=context;
        this.profile=profile;
        this.filteredNameList = profile;
        this.onclicklisten=onclicklisten;
    }

    /**
     * Without a listener, onclicklisten stays null and a row tap does nothing.
     */
    public RecycleAdapter_videolistAdapter (Context context, ArrayList<Videos_list_datamodel> profile){
        this.context=context;
        this.profile=profile;
        this.filteredNameList = profile;
    }
    @NonNull
    @Override
    public Myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent gives the row correct layout params, and attachToRoot is false
        // because RecyclerView attaches the row itself. The adapter's listener is handed to each
        // holder and may be null.
        return new Myviewholder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycleitemview_video_item_row, parent, false), onclicklisten);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull Myviewholder myviewholder, int position) {
        try {
            myviewholder.video_name.setText(filteredNameList.get(position).getTitle());
            myviewholder.video_id.setText(filteredNameList.get(position).getVcode());

            String url = "https://img.youtube.com/vi/" + filteredNameList.get(position).getVcode() + "/0.jpg";

            Picasso.get().load(url).placeholder(R.mipmap.ic_launcher).into(myviewholder.yt_thumbnails);

            // Rows alternate entry direction: position 0 slides in from the right, position 1 from
            // the left, and so on. Each holder has its own Animation instances.
            if (position % 2 == 0) {
                myviewholder.card_view.setAnimation(myviewholder.rightin);
            } else {
                myviewholder.card_view.setAnimation(myviewholder.leftin);
            }
        }catch (Exception e) {
            Log.e("Image Error", e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows and shows a toast, which repeats whenever RecyclerView asks
        // for the count again.
        if (filteredNameList==null){
            Toast.makeText(context, "List is Empty", Toast.LENGTH_SHORT).show();
            return 0;
        }
        return filteredNameList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                // Worker thread: filteredNameList is set only in publishResults, on the main thread.
                ArrayList<Videos_list_datamodel> resultList;
                // An empty query restores the full list by reference rather than building a copy.
                if (charString.isEmpty()) {
                    resultList = profile;
                } else {
                    ArrayList<Videos_list_datamodel> filteredList = new ArrayList<>();
                    for (Videos_list_datamodel row : profile) {
                        // Case-insensitive substring match on the title that keeps the original
                        // order, so "polity" matches "Indian Polity Basics".
                        if (row.getTitle().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Only the reference is swapped here, on the main thread, and then every row is
                // rebound.
                filteredNameList = (ArrayList<Videos_list_datamodel>) results.values;
                // refresh the list with filtered data
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Inner, not static, so it can load animations from the adapter's context.
     */
    public class Myviewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView card_view;
        TextView video_name,video_id;
        ImageView yt_thumbnails;
        Onclicklisten onclicklisten;
        Animation leftin ,rightin;

        public Myviewholder(@NonNull View itemView, Onclicklisten onclicklisten) {
            super(itemView);
            card_view = itemView.findViewById(R.id.card_view);
            video_name = itemView.findViewById(R.id.tv_videoname);
            yt_thumbnails = itemView.findViewById(R.id.img_videe_thumbnail);
            video_id = itemView.findViewById(R.id.tv_videoId);
            leftin = AnimationUtils.loadAnimation(context, R.anim.push_left_in);
            rightin = AnimationUtils.loadAnimation(context, R.anim.push_right_in);

            // The selected state is what lets a marquee-ellipsized title scroll.
            video_name.setSelected(true);
            this.onclicklisten = onclicklisten;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                if (onclicklisten != null) {
                    // getAdapterPosition can be -1 while the row is being removed; the value goes
                    // to the listener unchanged and indexes filteredNameList, not profile.
                    onclicklisten.OnClick(getAdapterPosition());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The callback may throw IOException, which the holder catches and prints.
     */
    public interface Onclicklisten {
        void OnClick(int position) throws IOException;
    }
}
