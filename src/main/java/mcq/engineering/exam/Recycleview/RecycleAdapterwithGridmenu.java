/*
 * Supplies an AdapterView with cards, each showing a name, a description and a rounded remote
 * image. The whole card is hidden when the item has no image or its description is "Currently
 * N/A". Cell views are recycled through a ViewHolder stored as the view's tag. getCount, getItem
 * and getView all read filteredNameList, which getFilter replaces with the full profile or with a
 * case-insensitive name match.
 */
package mcq.engineering.exam.Recycleview;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import mcq.engineering.exam.R;

public class RecycleAdapterwithGridmenu extends BaseAdapter implements Filterable {
    ArrayList<Model_class> filteredNameList;
    public LayoutInflater inflater;
    private Context context;
    public ArrayList<Model_class> profile;


    public RecycleAdapterwithGridmenu(Context context, ArrayList<Model_class> profile){
        this.context=context;
        this.profile=profile;
        this.filteredNameList=profile;
        // The inflater is fetched once here and reused for every new cell in getView.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    public int getCount() {
        return filteredNameList.size();
    }

    public Object getItem(int position) {
        return filteredNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position in the current filtered list, so the same item gets a
        // different id after a search.
        return position;
    }

    public class ViewHolder {
        public TextView name;
        public ImageView topic_image;
        public TextView namedetails;
        public CardView cardView;
        public Animation leftin,rightin;


    }

    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        if (view == null) {
            // Inflating with a null parent drops the layout_ params on the root of the cell
            // layout.
            view = inflater.inflate(R.layout.recycleitemview_gridview, null);
            holder = new ViewHolder();
            holder.leftin= AnimationUtils.loadAnimation(context, R.anim.push_left_in);
            holder.rightin= AnimationUtils.loadAnimation(context, R.anim.push_right_in);
            holder.cardView = (CardView) view.findViewById(R.id.card_view);
            holder.topic_image =(ImageView) view.findViewById(R.id.topic_image);
            holder.name = (TextView) view.findViewById(R.id.name);
            holder.namedetails=(TextView) view.findViewById(R.id.namedetails);


            // The animation is chosen only when a cell is first created, so a recycled cell keeps
            // the slide picked for the position it was built at.
            if (position % 2 == 0) {
                holder.cardView.setAnimation(holder.rightin);
            } else {
                holder.cardView.setAnimation(holder.leftin);

            }



            // Storing the holder as the tag lets later calls skip the findViewById lookups.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();

        }

        holder.name.setText(this.filteredNameList.get(position).getFullname());

        holder.namedetails.setText(this.filteredNameList.get(position).getDescription());

        try {

            // Hides the card when the image path is empty or the description is exactly "Currently
            // N/A". A null from either getter throws and lands in the catch below.
            if (this.filteredNameList.get(position).getItemimage().equals("") || this.filteredNameList.get(position).getDescription().equals("Currently N/A")){

                // GONE hides only the card inside the cell; the cell still counts toward getCount
                // and keeps its grid slot.
                holder.cardView.setVisibility(View.GONE);

            }else {

                // Visibility is set back explicitly because a recycled cell may have been hidden
                // for an earlier item.
                holder.cardView.setVisibility(View.VISIBLE);
                holder.topic_image.setVisibility(View.VISIBLE);


                Picasso.get()
                        .load(this.filteredNameList.get(position).getItemimage())
                        .transform(new RoundedCornersTransform())
                        .into(holder.topic_image);
            }

        }catch (Exception e){

            // On failure only the image is hidden; a recycled view that reaches the success
            // branch shows it again.
            holder.topic_image.setVisibility(View.GONE);
            // The card's visibility is left as it was before the failure.
            Log.e("Image Error", e.getMessage());
        }

        return view;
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

                // notifyDataSetChanged makes the AdapterView call getCount and getView again
                // against the new list.
                filteredNameList = (ArrayList<Model_class>) results.values;
                notifyDataSetChanged();

            }
        };
    }
}
