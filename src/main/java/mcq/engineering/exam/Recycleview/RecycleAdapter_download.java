/*
 * Like the plain adapter, it shows filterable Model_class rows, but each row also reflects whether
 * a PDF for it exists on storage and offers download, delete, online and offline buttons. On each
 * bind, resetdata looks for the file and switches the row between the downloaded controls
 * (offline, delete) and the not-downloaded controls (online, download). Button taps pass the
 * adapter position to an OnItemClickListener. A download or delete tap also sets adapter-wide
 * flags that a later bind reads and clears. Rows only change on screen from those flags when
 * something causes a rebind.
 */
package mcq.engineering.exam.Recycleview;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import mcq.engineering.exam.R;

public class  RecycleAdapter_download extends RecyclerView.Adapter<RecycleAdapter_download.Myviewholder> implements Filterable {
    ArrayList<Model_class> profile;
    Context context;
    ArrayList<Model_class> filteredNameList;
    OnItemClickListener mListener;
    /**
     * Adapter-wide flags, not per row: a download on one row affects the next bind of whichever
     * row with a file comes first, a delete that of whichever row without one.
     */
    String ondownloadbutton="";
    String ondeletebutton="";

    /**
     * Set when a download tap comes from a row with non-empty description text; while it is true,
     * further download taps still reach the listener but do not switch their row to the
     * downloading view. Only resetdata clears it, when it binds a row that has a file while
     * ondownloadbutton is "downloading".
     */
    Boolean isDownloading =false;

    /**
     * Leaves mListener null, so holders created before setOnItemClickListener runs have buttons
     * that do nothing.
     */
    public RecycleAdapter_download(Context context, ArrayList<Model_class> profile) {
        this.context = context;
        this.profile = profile;
        this.filteredNameList = profile;

    }

    public RecycleAdapter_download(Context context, ArrayList<Model_class> profile,OnItemClickListener listener) {
        this.context = context;
        this.profile = profile;
        this.filteredNameList = profile;
        this.mListener = listener;

    }

    @Override
    public Myviewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycleitemview_download, parent, false);

        // Each button handler captures the listener passed here, so a later change to mListener
        // reaches only holders created afterwards.
        Myviewholder viewHolder = new Myviewholder(view,mListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(Myviewholder myviewholder, int i) {
        // resetdata runs only after all three texts are set; if a getter or setText throws first,
        // it is skipped and only the description is cleared.
        try {
            myviewholder.name.setText(filteredNameList.get(i).getFullname());
            myviewholder.namedetails.setText(filteredNameList.get(i).getDescription());
            myviewholder.numberdetails.setText(filteredNameList.get(i).getNumber());

            resetdata(myviewholder,filteredNameList,i,ondownloadbutton,ondeletebutton);
        } catch (Exception e) {
            myviewholder.namedetails.setText("");

        }
        try {
            myviewholder.imagelayout.setVisibility(View.VISIBLE);
            Picasso.get().load(filteredNameList.get(i).getItemimage())
                    .transform(new RoundedCornersTransform())
                    .into(myviewholder.topic_image);

        } catch (Exception e) {
            myviewholder.topic_image.setImageResource(R.drawable.upscexam);

            Log.e("Image Error", e.getMessage() );
        }

        // Same parity rule as the plain adapter: even rows use push_right_in, odd rows
        // push_left_in.
        if (i%2==0)
            myviewholder.cardView.setAnimation(myviewholder.rightin);
        else
            myviewholder.cardView.setAnimation(myviewholder.leftin);

    }

    @Override
    public int getItemCount() {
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
                // Same name filter as the plain adapter; after publishResults the rebind runs
                // resetdata again for each row bound.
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
                filteredNameList = (ArrayList<Model_class>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public class Myviewholder extends RecyclerView.ViewHolder {
        TextView name;
        TextView namedetails;
        TextView numberdetails;
        TextView downloading;
        ImageView topic_image;
        LinearLayout imagelayout;
        LinearLayout downloadinglayout;
        LinearLayout downloadlayout;
        Button delete;
        Button download;
        Button online;
        Button offline;
        ProgressBar progressBar;
        public CardView cardView;
        public Animation leftin;
        public Animation rightin;

        /**
         * Looks up every control once and wires four buttons; each handler reads
         * getAdapterPosition at tap time and sends nothing for NO_POSITION, e.g. while a row is
         * being removed.
         */
        public Myviewholder(View itemView,OnItemClickListener listener) {
            super(itemView);
            downloading = itemView.findViewById(R.id.downloading);
            progressBar = itemView.findViewById(R.id.download_progress);
            name = itemView.findViewById(R.id.name);
            delete = itemView.findViewById(R.id.delete);
            download = itemView.findViewById(R.id.download);
            offline = itemView.findViewById(R.id.offline);
            online = itemView.findViewById(R.id.online);
            numberdetails = itemView.findViewById(R.id.numberdetails);
            topic_image = itemView.findViewById(R.id.topic_image);
            imagelayout = itemView.findViewById(R.id.image_layout);
            downloadinglayout = itemView.findViewById(R.id.downloadinglayout);
            downloadlayout = itemView.findViewById(R.id.downloadlayout);
            namedetails = itemView.findViewById(R.id.namedetails);
            cardView = itemView.findViewById(R.id.card_view);
            leftin = AnimationUtils.loadAnimation(context, R.anim.push_left_in);
            rightin = AnimationUtils.loadAnimation(context, R.anim.push_right_in);
            name.setSelected(true);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            try {
                                listener.onDeleteClick(position);
                                // The flag is set only if the listener returns without an
                                // IOException, and it takes effect at the next bind, which this
                                // handler does not request.
                                ondeletebutton="delete";
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });

            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            try {
                                // The listener runs first; the row then switches to the
                                // downloading view only if its description is non-empty and no
                                // download is marked, so a second row tapped while isDownloading
                                // is true looks unchanged.
                                listener.onDownloadClick(position);

                                String checknull = namedetails.getText().toString();
                                if (!checknull.equals("") && !isDownloading ) {
                                    ondownloadbutton="downloading";
                                    isDownloading=true;
                                    download.setVisibility(View.GONE);
                                    downloading.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.VISIBLE);
                                    online.setVisibility(View.GONE);
                                    // Any later bind of this holder resets these views, to the
                                    // offline controls if the file exists or to the download
                                    // button if not, even while isDownloading stays true.
                                    downloadinglayout.setClickable(false);
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });

            // Online and offline taps only pass the position on; when these buttons are visible is
            // decided in resetdata.
            online.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            try {
                                listener.onOnlineClick(position);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            offline.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            try {
                                listener.onOfflineClick(position);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Each callback may throw IOException; the holder catches and prints it, and for delete and
     * download a throw skips the flag and view changes that follow the call.
     */
    public interface OnItemClickListener{
        // Custom onClickListener

        void onDownloadClick(int position) throws IOException;

        void onDeleteClick(int position) throws IOException;

        void onOnlineClick(int position) throws IOException;

        void onOfflineClick(int position) throws IOException;
    }
    /**
     * Affects only holders created after this call; existing holders keep the listener they were
     * given.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Works out where this row's PDF would be and sets the row's buttons from whether it exists.
     * The path is the app's files directory, then a folder named by the row's number, then the
     * name with \ / : * ? " < > | removed, "-" turned into "_" and parentheses removed, plus
     * ".pdf"; e.g. "Civil-Eng (Part 1)" becomes "Civil_Eng Part 1.pdf". The profile parameter is
     * the filtered list passed in from bind and shadows the field.
     */
    public void resetdata(Myviewholder viewHolder, ArrayList<Model_class> profile, int i,String downloadbutton,String deletebutton){

        File file = null;
        try {
            // folder named after the item number inside the app's files directory
            file = new File(context.getFilesDir(), profile.get(i).getNumber());
        }catch (Exception e){
            try {
                // fall back to the external storage root
                String sdCardRoot = Environment.getExternalStorageDirectory().toString();
                file = new File(sdCardRoot, profile.get(i).getNumber());

            }catch (Exception f) {
                // If logging itself throws, resetdata returns without changing the row's buttons.
                try {
                    Log.e("RECYCLE!!!",f.getMessage());
                    file= null;
                }catch (Exception ff) {

                    return;
                }
            }
        }

        try {
            String filename = profile.get(i).getFullname().replaceAll("[\\\\/:*?\"<>|]", "")+".pdf";
            filename = filename.replaceAll("[-]","_");
            filename = filename.replaceAll("[()]","");
            // With file null, File treats filename as a relative path on its own.
            File pdfFile = new File(file, filename);
            boolean pdfexists = pdfFile.exists();

            if (pdfexists){
                viewHolder.downloadinglayout.setVisibility(View.GONE);

                viewHolder.online.setVisibility(View.GONE);
                viewHolder.offline.setVisibility(View.VISIBLE);
                viewHolder.delete.setVisibility(View.VISIBLE);
                // A found file ends the pending download: both flags are cleared, so download taps
                // can switch a row to the downloading view again.
                if (downloadbutton.equals("downloading")){

                    isDownloading=false;
                    ondownloadbutton="";

                }

            }else {
                viewHolder.downloadinglayout.setVisibility(View.VISIBLE);

                viewHolder.online.setVisibility(View.VISIBLE);
                viewHolder.offline.setVisibility(View.GONE);
                viewHolder.delete.setVisibility(View.GONE);
                // A recycled holder may still show another row's download in progress.
                viewHolder.downloadinglayout.setClickable(true);
                viewHolder.download.setVisibility(View.VISIBLE);
                viewHolder.downloading.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.GONE);

            }

            // Applied only to a row whose file is gone, so another row bound first keeps its
            // offline controls and the pending reset waits for the deleted row.
            if (deletebutton.equals("delete") && !pdfexists) {
                // These views match what the no-file branch above already set, so the lasting
                // effect here is clearing ondeletebutton.
                viewHolder.downloadinglayout.setVisibility(View.VISIBLE);
                viewHolder.online.setVisibility(View.VISIBLE);
                viewHolder.downloadinglayout.setClickable(true);
                viewHolder.download.setVisibility(View.VISIBLE);
                viewHolder.downloading.setVisibility(View.GONE);
                viewHolder.progressBar.setVisibility(View.GONE);
                viewHolder.offline.setVisibility(View.GONE);
                viewHolder.delete.setVisibility(View.GONE);
                ondeletebutton="";
            }
        } catch (Exception ex2) {
            return;

        }

    }
}
