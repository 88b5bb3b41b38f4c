/*
 * Shows answered quiz questions in a RecyclerView. Each row gives the question, the user's answer
 * and the correct answer, marked right or wrong by comparing the two strings. The adapter keeps
 * the full list in profile and the shown list in filteredNameList, and both start as the same list
 * object. The filter from getFilter replaces filteredNameList with either the full list or a new
 * list of questions containing the search text, ignoring case. Binding and tap positions always
 * index filteredNameList, so numbering follows the current search result; taps go to the optional
 * Onclicklisten.
 */
package mcq.engineering.exam.Recycleview;

import android.content.Context;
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

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;

import mcq.engineering.exam.R;

public  class RecycleAdapter_question_with_answer extends RecyclerView.Adapter<RecycleAdapter_question_with_answer.Myviewholder> implements Filterable {
    Context context;
    ArrayList<Model_class_question_with_answer> profile;
    ArrayList<Model_class_question_with_answer> filteredNameList;
    Onclicklisten onclicklisten;

    /**
     * filteredNameList and profile refer to the caller's list object itself, so until a search
     * runs, the rows show that list's current contents after a notify call.
     */
    public RecycleAdapter_question_with_answer(Context context,ArrayList<Model_class_question_with_answer> profile,Onclicklisten onclicklisten){
        this.context=context;
        this.profile=profile;
        this.filteredNameList=profile;
        this.onclicklisten=onclicklisten;
    }
    /**
     * With this constructor onclicklisten stays null, so tapping a row does nothing.
     */
    public RecycleAdapter_question_with_answer(Context context,ArrayList<Model_class_question_with_answer> profile){
        this.context=context;
        this.profile=profile;
        this.filteredNameList=profile;
    }

    public interface Onclicklisten{

        /**
         * Receives the tapped row's adapter position, which indexes filteredNameList and so may
         * differ from the item's index in profile during a search. The holder catches and prints
         * any IOException thrown here.
         */
        void OnClick(int position) throws IOException;
    }

    @Override

    public Myviewholder onCreateViewHolder( ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params but
        // leaves adding it to RecyclerView.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.recycleitemview_question_with_answer,parent,false);
        Myviewholder myviewholder=new Myviewholder(view,onclicklisten);

        return myviewholder;
    }


    @Override
    public void  onBindViewHolder(Myviewholder myviewholder, int position) {

        // Numbering comes from the position in the shown list, so after a search the first match
        // is numbered 1 whatever its place in the full list.
        String number = Integer.toString(position + 1);



        myviewholder.yourquestion.setText( number + ". "+ filteredNameList.get(position).getQuestion());
        myviewholder.youranswer.setText("Your Answer : "+filteredNameList.get(position).getUseranswer());
        myviewholder.correctanswer.setText("Correct Ans. : "+filteredNameList.get(position).getAnswer());

        // An exact, case-sensitive string match, so "b" against "B" counts as wrong. getUseranswer
        // must not return null, or equals throws here.
        if (filteredNameList.get(position).getUseranswer().equals(filteredNameList.get(position).getAnswer())){
            // Both icons and the colour are set in each branch because holders are reused;
            // otherwise a row bound as wrong and then as right would keep the wrong icon.
            myviewholder.ok.setVisibility(View.VISIBLE);
            myviewholder.notok.setVisibility(View.GONE);
            myviewholder.youranswer.setTextColor(ContextCompat.getColor(context, R.color.correctanswer));
        }else{
            myviewholder.notok.setVisibility(View.VISIBLE);
            myviewholder.ok.setVisibility(View.GONE);
            myviewholder.youranswer.setTextColor(ContextCompat.getColor(context, R.color.wornganswer));
        }
        // Alternates the entry slide by row: positions 0, 2 and 4 use rightin, and positions 1 and
        // 3 use leftin.
        if (position % 2 == 0) {
            myviewholder.cardView.setAnimation(myviewholder.rightin);
        } else {
            myviewholder.cardView.setAnimation(myviewholder.leftin);

        }



    }

    @Override
    public int getItemCount() {

        // A null list gives zero rows and shows a short toast instead of throwing on size().
        if (filteredNameList==null){
            Toast.makeText(context, "List is Empty", Toast.LENGTH_SHORT).show();
            return 0;
        }
        return filteredNameList.size();
    }


    public class Myviewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView yourquestion;
        TextView youranswer;
        TextView correctanswer;
        Onclicklisten onclicklisten;
        ImageView ok,notok;
        CardView cardView;
        Animation leftin,rightin;


        public Myviewholder(View itemView,Onclicklisten onclicklisten) {
            super(itemView);

            yourquestion = (TextView) itemView.findViewById(R.id.recyclequestion);
            youranswer=(TextView)itemView.findViewById(R.id.recycleyouranswer);
            correctanswer=(TextView)itemView.findViewById(R.id.recyclecorrectanswer) ;
            ok=(ImageView)itemView.findViewById(R.id.ok);
            notok=(ImageView)itemView.findViewById(R.id.notok);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
            // Each holder loads its own Animation objects from the adapter's context, so rows do
            // not share one animation instance.
            leftin= AnimationUtils.loadAnimation(context, R.anim.push_left_in);
            rightin= AnimationUtils.loadAnimation(context, R.anim.push_right_in);



            // Selection is what lets a TextView set to marquee ellipsizing scroll a long question.
            yourquestion.setSelected(true);

            this.onclicklisten=onclicklisten;
            //Adding Click Listener
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            try {
                if (onclicklisten != null) {
                    // getAdapterPosition returns -1 (NO_POSITION) while the row is being removed
                    // or the data is changing, and the listener gets that value unchanged.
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
                ArrayList<Model_class_question_with_answer> resultList;
                if (Key.isEmpty()) {
                    resultList = profile;
                } else {
                    ArrayList<Model_class_question_with_answer> NameFilterd = new ArrayList<>();
                    for (Model_class_question_with_answer names : profile) {

                        // Both sides are lowercased, so the search text "ohm" matches "Ohm's law".
                        // getQuestion must not return null.
                        if (names.getQuestion().toLowerCase().contains(Key.toLowerCase())) {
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

                // Runs on the main thread. notifyDataSetChanged rebinds every visible row, so
                // numbers restart at 1 for the new list.
                filteredNameList = (ArrayList<Model_class_question_with_answer>) results.values;
                notifyDataSetChanged();

            }
        };
    }
}
