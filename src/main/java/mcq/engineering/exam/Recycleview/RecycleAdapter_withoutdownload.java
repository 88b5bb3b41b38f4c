/*
 * Lists topics in a searchable RecyclerView, each row showing a name, a description, a number and
 * a remote image loaded by Picasso with rounded corners. profile holds the full list and
 * filteredNameList the shown one. getFilter swaps filteredNameList between the full list and a new
 * list of items whose name matches the search. Binding and tap positions always refer to
 * filteredNameList, and taps are forwarded with the row position to an optional Onclicklisten.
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

public  class RecycleAdapter_withoutdownload extends RecyclerView.Adapter<RecycleAdapter_withoutdownload.Myviewholder> implements Filterable {
    Context context;
    ArrayList<Model_class> profile;
    ArrayList<Model_class> filteredNameList;
    Onclicklisten onclicklisten;

    public RecycleAdapter_withoutdownload(Context context, ArrayList<Model_class> profile, Onclicklisten onclicklisten){
        this.context=context;
        this.profile=profile;
        this.filteredNameList=profile;
        this.onclicklisten=onclicklisten;
    }
    /**
     * This constructor leaves onclicklisten null, so a tap on a row does nothing.
     */
    public RecycleAdapter_withoutdownload(Context context, ArrayList<Model_class> profile){
        this.context=context;
        this.profile=profile;
        this.filteredNameList=profile;

    }

    public interface Onclicklisten{

        /**
         * position indexes filteredNameList as it was when the tap happened, not the full profile
         * list.
         */
        void OnClick(int position) throws IOException;
    }

    @Override

    public Myviewholder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleitemview,parent,false);
        Myviewholder myviewholder=new Myviewholder(view,onclicklisten);

        return myviewholder;
    }


    @Override
    public void  onBindViewHolder(Myviewholder myviewholder, int position) {

        // Any exception while setting the texts or the animation only blanks the description.
        // Fields set before the failure keep their new values, and fields not reached keep a
        // recycled row's old values.
        try {

            myviewholder.name.setText(this.filteredNameList.get(position).getFullname());
            myviewholder.namedetails.setText(this.filteredNameList.get(position).getDescription());
            myviewholder.numberdetails.setText(this.filteredNameList.get(position).getNumber());

            // Alternates the entry slide by row: even positions use rightin and odd positions use
            // leftin.
            if (position % 2 == 0) {
                myviewholder.card_view.setAnimation(myviewholder.rightin);
            } else {
                myviewholder.card_view.setAnimation(myviewholder.leftin);

            }
        }catch (Exception e){
            myviewholder.namedetails.setText("");
        }


        try {

            // image_layout is made visible on every bind, so a recycled row never carries a hidden
            // image area.
            myviewholder.imagelayout.setVisibility(View.VISIBLE);

            // Picasso loads the image asynchronously. Only errors thrown while the request is
            // being built reach the catch below; a failed download does not.
            Picasso.get()
                    .load(this.filteredNameList.get(position).getItemimage())
                    .transform(new RoundedCornersTransform())
                    .into(myviewholder.topic_image);

        }catch (Exception e){
            // Falls back to a bundled drawable and logs the error message.
            myviewholder.topic_image.setImageResource(R.drawable.upscexam);
            Log.e("Image Error", e.getMessage());
        }



    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows and a short toast instead of throwing on size().
        if (filteredNameList==null){
            Toast.makeText(context, "List is Empty", Toast.LENGTH_SHORT).show();
            return 0;
        }
        return filteredNameList.size();
    }


    public class Myviewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name;
        TextView numberdetails;
        ImageView topic_image;
        LinearLayout imagelayout;
        TextView namedetails;
        Onclicklisten onclicklisten;
        CardView card_view;
        Animation leftin,rightin;


        public Myviewholder(View itemView, Onclicklisten onclicklisten) {
            super(itemView);

            card_view = (CardView) itemView.findViewById(R.id.card_view);
            name = (TextView) itemView.findViewById(R.id.name);

            numberdetails = (TextView) itemView.findViewById(R.id.numberdetails);

            topic_image = (ImageView) itemView.findViewById(R.id.topic_image);
            imagelayout=(LinearLayout)itemView.findViewById(R.id.image_layout) ;

            namedetails=(TextView)itemView.findViewById(R.id.namedetails) ;

            // Each holder loads its own Animation objects from the adapter's context, so rows do
            // not share one animation instance.
            leftin= AnimationUtils.loadAnimation(context, R.anim.push_left_in);
            rightin= AnimationUtils.loadAnimation(context, R.anim.push_right_in);

            // Selection is what lets a TextView set to marquee ellipsizing scroll a long name.
            name.setSelected(true);

            this.onclicklisten=onclicklisten;
            //Adding Click Listener
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            try {
                if (onclicklisten != null) {
                    // getAdapterPosition returns -1 (NO_POSITION) while the row's data is
                    // changing, and that value is passed on unchanged.
                    onclicklisten.OnClick(getAdapterPosition());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }






    }
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {


                // An empty search text selects the whole profile list again.
                String Key = constraint.toString();

                // Worker thread: filteredNameList is set only in publishResults, on the main thread.
                ArrayList<Model_class> resultList;
                if (Key.isEmpty()) {
                    resultList = profile;
                } else {
                    ArrayList<Model_class> NameFilterd = new ArrayList<>();
                    for (Model_class names : profile) {

                        // A case-insensitive substring match on getFullname, so "civ" matches
                        // "Civil Engineering". getFullname must not return null.
                        if (names.getFullname().toLowerCase().contains(Key.toLowerCase()) ) {
                            NameFilterd.add(names);
                        }
                    }
                    resultList = NameFilterd;
                }

                FilterResults results = new FilterResults();
                results.values = resultList;
                return results;

            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {

                // Runs on the main thread: swaps in the result list and rebinds all rows.
                filteredNameList = (ArrayList<Model_class>) results.values;
                notifyDataSetChanged();

            }
        };
    }
}
