/*
 * Shows a list of Model_class rows as cards with a name, description, number and a Picasso-loaded
 * image, and filters them by name. The adapter keeps the full list and a filtered list; binding
 * and the item count read only the filtered one, which the Filter replaces before calling
 * notifyDataSetChanged. Each view holder loads its own slide-in animations and passes a tap on the
 * whole row to the optional Onclicklisten with the row's adapter position.
 */
package mcq.engineering.exam.Recycleview;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;

import mcq.engineering.exam.R;

public class RecycleAdapter extends RecyclerView.Adapter<RecycleAdapter.Myviewholder> implements Filterable {
    ArrayList<Model_class> profile;
    Context context;
    ArrayList<Model_class> filteredNameList;
    Onclicklisten onclicklisten;

    public RecycleAdapter(Context context, ArrayList<Model_class> profile,Onclicklisten onclicklisten) {
        this.context = context;
        this.profile = profile;
        // Starts as the same list object as profile; a filter result later replaces it with a new
        // list, or with profile itself for an empty query.
        this.filteredNameList = profile;
        this.onclicklisten=onclicklisten;
    }

    /**
     * Leaves the click listener null, so a row tap does nothing.
     */
    public RecycleAdapter(Context context, ArrayList<Model_class> profile) {
        this.context = context;
        this.profile = profile;
        this.filteredNameList = profile;

    }

    @Override
    public Myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycleitemview, parent, false);

        Myviewholder viewHolder = new Myviewholder(view, onclicklisten);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(Myviewholder myviewholder, int i) {
        try {
            myviewholder.name.setText(filteredNameList.get(i).getFullname());
            myviewholder.namedetails.setText(filteredNameList.get(i).getDescription());
            myviewholder.numberdetails.setText(filteredNameList.get(i).getNumber());
        } catch (Exception e) {
            // Reached if a getter or setText throws; only the description is cleared, so the name
            // and number may still show a recycled holder's earlier text.
            myviewholder.namedetails.setText("");

        }
        try {
            // If the Picasso call throws while the request is being set up, the catch shows the
            // bundled drawable; a failure during the later background load is not caught here.
            myviewholder.imagelayout.setVisibility(View.VISIBLE);
            Picasso.get().load(filteredNameList.get(i).getItemimage())
                    .transform(new RoundedCornersTransform())
                    .into(myviewholder.topic_image);

        } catch (Exception e) {
            myviewholder.topic_image.setImageResource(R.drawable.upscexam);

            Log.e("Image Error", e.getMessage() );
        }

        // Even positions use push_right_in and odd ones push_left_in, so rows 0 and 2 slide in
        // from one side and row 1 from the other; the Animation objects belong to the holder and
        // are reused on every bind.
        if (i%2==0)
        myviewholder.cardView.setAnimation(myviewholder.rightin);
        else
            myviewholder.cardView.setAnimation(myviewholder.leftin);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty and shows a toast each time RecyclerView asks for the count.
        if (filteredNameList == null) {
            Toast.makeText(context, "List is Empty", Toast.LENGTH_SHORT).show();
            return 0;
        }

        return filteredNameList.size();

    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String strsearchtext = charSequence.toString();
                // Worker thread: filteredNameList is set only in publishResults, on the main thread.
                ArrayList<Model_class> resultList;
                // An empty query gives back the full list object itself, not a copy; otherwise a
                // new list keeps the rows whose name contains the query ignoring case, e.g. "Civ"
                // matches "civil engineering".
                if (strsearchtext.isEmpty()){
                    resultList = profile;
                }else {
                    ArrayList<Model_class> profilesfilterArryList = new ArrayList<>();
                    for (Model_class nameprofiles : profile){

                        if (nameprofiles.getFullname().toLowerCase().contains(strsearchtext.toLowerCase())){
                            profilesfilterArryList.add(nameprofiles);
                        }
                    }
                    resultList = profilesfilterArryList;

                }
                FilterResults filterResuts = new FilterResults();
                filterResuts.values = resultList;
                return filterResuts;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The unchecked cast holds because performFiltering only ever stores an
                // ArrayList<Model_class>.
                filteredNameList = (ArrayList<Model_class>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Inner class, so it can read the adapter's context to load its two animations; it holds one
     * row's views.
     */
    public class Myviewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name;
        TextView namedetails;
        TextView numberdetails;
        ImageView topic_image;
        LinearLayout imagelayout;
        CardView cardView;
        Animation leftin;
        Animation rightin;

        Onclicklisten onclicklisten;

        public Myviewholder(View itemView, Onclicklisten onclicklisten) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            numberdetails = itemView.findViewById(R.id.numberdetails);
            topic_image = itemView.findViewById(R.id.topic_image);
            imagelayout = itemView.findViewById(R.id.image_layout);
            namedetails = itemView.findViewById(R.id.namedetails);
            cardView = itemView.findViewById(R.id.card_view);
            leftin = AnimationUtils.loadAnimation(context, R.anim.push_left_in);
            rightin = AnimationUtils.loadAnimation(context, R.anim.push_right_in);
            // setSelected(true) lets the name scroll when the layout gives it marquee ellipsizing.
            name.setSelected(true);
            this.onclicklisten = onclicklisten;
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            try {
                // With no listener a tap is ignored; the position is passed on as returned, which
                // can be NO_POSITION (-1) while the layout is changing.
                if (this.onclicklisten != null) {
                    this.onclicklisten.OnClick(getAdapterPosition());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An IOException thrown by the callback is caught and printed by the holder, not passed up.
     */
    public interface Onclicklisten{
        // Custom onClickListener

        void OnClick(int position) throws IOException;
    }
}
