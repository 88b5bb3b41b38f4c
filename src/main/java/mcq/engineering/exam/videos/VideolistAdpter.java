/*
 * Does the same job as the RecyclerView adapter for a ListView or other AdapterView, but filters
 * on the video code instead of the title. Rows are built by getView with the holder-in-tag
 * pattern: a new row's views are looked up once and reused on later calls. profile and
 * filteredNameList start as the same list, and the Filter swaps filteredNameList on the main
 * thread before the list is redrawn.
 */
package mcq.engineering.exam.videos;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import mcq.engineering.exam.R;

public class VideolistAdpter extends BaseAdapter implements Filterable {
	public LayoutInflater inflater;
	public ArrayList<Videos_list_datamodel> profile;
	ArrayList<Videos_list_datamodel> filteredNameList;
	private Context context;
	public VideolistAdpter(Context context, ArrayList<Videos_list_datamodel> profile) {
		this.context = context;
		this.profile=profile;
		this.filteredNameList = profile;
		// The inflater is fetched once here and shared by every getView call.
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Counts the filtered list, so positions passed to getItem and getView index
		// filteredNameList.
		return filteredNameList.size();
	}

	@Override
	public Object getItem(int position) {
		return filteredNameList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so a given video's id changes after each filter.
		return position;
	}

	@SuppressLint("SetTextI18n")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A fresh row has its views looked up and stored in its tag. A recycled row reads them
		// back and skips the lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.recycleitemview_video_item_row, null);
			holder = new ViewHolder();;
			holder.upload_images =  convertView.findViewById(R.id.img_videe_thumbnail);
			holder.video_title = (TextView) convertView
					.findViewById(R.id.tv_videoname);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		// bind on every call so recycled rows show the current item
		final String url = "https://img.youtube.com/vi/" + filteredNameList.get(position).getVcode() + "/0.jpg";
		holder.video_title.setText(filteredNameList.get(position).getTitle());
		Picasso.get().load(url).placeholder(R.mipmap.ic_launcher).into(holder.upload_images);
		return convertView;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				String charString = constraint.toString();
				// Worker thread: filteredNameList is set only in publishResults, on the main thread.
				ArrayList<Videos_list_datamodel> resultList;
				if (charString.isEmpty()) {
					resultList = profile;
				} else {
					ArrayList<Videos_list_datamodel> filteredList = new ArrayList<>();
					for (Videos_list_datamodel row : profile) {
						// Matches the code, not the title, ignoring case: query "AB" matches vcode
						// "xAbY".
						if (row.getVcode().toLowerCase().contains(charString.toLowerCase())) {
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
				// Replaces the shown list reference and asks the AdapterView to redraw.
				filteredNameList = (ArrayList<Videos_list_datamodel>) results.values;
				// refresh the list with filtered data
				notifyDataSetChanged();
			}
		};
	}
    /**
     * Caches the two row views a recycled convertView needs.
     */
    public class ViewHolder {
        public TextView video_title;
        public ImageView  upload_images;
    }
}
