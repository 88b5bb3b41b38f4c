/*
 * Shows quiz levels in an AdapterView, marking each one as passed, current or locked. It does this
 * by comparing the level's index in the full list with a level count stored in SharedPreferences.
 * getView reloads that stored value on every call through getlevelstatus, then reuses or builds a
 * ViewHolder and sets the name, the star row and topic_image. The filter narrows filteredNameList
 * by name, but the lock state keeps using each item's index in profile.
 */
package mcq.engineering.exam.Recycleview;

import android.content.Context;
import android.content.SharedPreferences;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import java.util.ArrayList;

import mcq.engineering.exam.Level_Quiz.Quiz_Levels;
import mcq.engineering.exam.R;

public class RecycleAdapterwithlevel extends BaseAdapter implements Filterable {
    ArrayList<Model_class> filteredNameList;
    private Context context;
    public ArrayList<Model_class> profile;
    public LayoutInflater inflater;

    /**
     * Filled by getlevelstatus on each getView call; levelnumber is the parsed "level" string and
     * keeps its last value, starting at 0, if reading fails.
     */
    String levelpassed,efficiency;
    int levelnumber;


    public RecycleAdapterwithlevel(Context context, ArrayList<Model_class> profile){
        this.context=context;
        this.profile=profile;
        this.filteredNameList=profile;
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
        return position;
    }

    public class ViewHolder {
        public ImageView topic_image;
        public CardView cardView;
        public TextView name;
        public ImageView star1;
        public ImageView star2;
        public ImageView star3;
        public LinearLayout starlayout;
        public Animation bounce,fadein;


    }

    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder holder;

        // Reading the stored level on every call means progress saved elsewhere shows on the next
        // redraw, without creating a new adapter.
        getlevelstatus();

        if (view == null) {
            // Inflating with a null parent drops the layout_ params on the root of the cell
            // layout.
            view = inflater.inflate(R.layout.recycleitemview_level, null);
            holder = new ViewHolder();

            holder.cardView = (CardView) view.findViewById(R.id.card_view);
            holder.bounce= AnimationUtils.loadAnimation(context, R.anim.bounce);
            holder.fadein= AnimationUtils.loadAnimation(context, R.anim.fade_in_anim);

            holder.topic_image =(ImageView) view.findViewById(R.id.topic_image);
            holder.star1 =(ImageView) view.findViewById(R.id.star1);
            holder.star2 =(ImageView) view.findViewById(R.id.star2);
            holder.star3 =(ImageView) view.findViewById(R.id.star3);
            holder.starlayout=(LinearLayout)view.findViewById(R.id.starlayout);
            holder.name = (TextView) view.findViewById(R.id.name);

            // The bounce animation is attached only when a cell is first created, not when a cell
            // is reused.
            holder.cardView.setAnimation(holder.bounce);

            view.setTag(holder);

        } else {

            holder = (ViewHolder) view.getTag();

        }


        // Lock and stars follow the level's place in the full list, not its place in a search.
        int level = profile.indexOf(this.filteredNameList.get(position));
        // Example: with levelnumber 3, levels 0 and 1 show three stars, level 2 is current
        // with no stars, and levels 3 and up show only the name.
        if (level<levelnumber){


            // Levels below levelnumber hide topic_image. Levels at or above it show topic_image
            // and no stars.
            holder.topic_image.setVisibility(View.GONE);

            holder.name.setText(this.filteredNameList.get(position).getFullname());

            holder.name.setVisibility(View.VISIBLE);



                holder.starlayout.setVisibility(View.VISIBLE);

                // levelnumber-1 is the current level's index, so only indexes strictly below it
                // get all three stars.
                if (level<levelnumber-1){

                    holder.star1.setVisibility(View.VISIBLE);
                    holder.star2.setVisibility(View.VISIBLE);
                    holder.star3.setVisibility(View.VISIBLE);

                }else {

                    holder.star1.setVisibility(View.GONE);
                    holder.star2.setVisibility(View.GONE);
                    holder.star3.setVisibility(View.GONE);

                }




        }
        else {
            // indexOf uses equals, so if the list holds equal items, each copy takes the first
            // copy's index and shares its state.
            holder.name.setText(this.filteredNameList.get(position).getFullname());
            holder.topic_image.setVisibility(View.VISIBLE);
            holder.starlayout.setVisibility(View.GONE);
        }




        return view;
    }



    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {


                String Key = constraint.toString();

                // Worker thread: filteredNameList is set only in publishResults, on the main thread.
                ArrayList<Model_class> resultList;
                // An empty search text selects the whole profile list again.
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

                // notifyDataSetChanged makes the AdapterView call getView again, which also
                // rereads the stored level.
                filteredNameList = (ArrayList<Model_class>) results.values;
                notifyDataSetChanged();

            }
        };
    }


    /**
     * Reads the "level" string from the preferences file named by Quiz_Levels.apilinkdata and
     * parses it into levelnumber. If the key is missing, getString returns null and parseInt
     * throws. The same happens if the value is not a number. In either case the inner catch stores
     * "1" and reads it back, so a new user gets levelnumber 1: index 0 is current and every later
     * level is locked.
     */
    private void getlevelstatus(){


        try{


        SharedPreferences sharedPreferences = context.getSharedPreferences(Quiz_Levels.apilinkdata,Context.MODE_PRIVATE);

        // parseInt(null) throws NumberFormatException, which is how a missing key reaches the
        // default branch.
        try{levelpassed=sharedPreferences.getString("level",null);
        efficiency=sharedPreferences.getString("efficiency",null);
        levelnumber=Integer.parseInt(levelpassed);

        }

        catch (Exception e){

            sharedPreferences = context.getSharedPreferences(Quiz_Levels.apilinkdata, context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("level", "1"); //put the value in editor

            // apply updates the in-memory preferences at once, so the getString calls just below
            // already see "1".
            editor.apply();

            levelpassed=sharedPreferences.getString("level",null);
            efficiency=sharedPreferences.getString("efficiency",null);
            levelnumber=Integer.parseInt(levelpassed);

        }}catch (Exception e){
            // If both reads fail, levelnumber keeps its previous value; it starts at 0, which
            // leaves every level showing topic_image and no stars.
            Log.e("Quiz Level","Error is"+e.getMessage());
        }




    }
}
