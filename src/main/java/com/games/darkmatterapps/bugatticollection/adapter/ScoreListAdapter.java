/*
 * Fills a score list with one row per ImageInfo, reusing its fields for score data. The category
 * goes to the moves column, the title to the time column, and the description to the hint column
 * as yes or no. Rows are numbered from 1, and the row at selectedPosition gets a bordered
 * background. setItems and setSelectedPosition feed getView, while release drops every reference
 * the adapter holds.
 */
package com.games.darkmatterapps.bugatticollection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.games.darkmatterapps.bugatticollection.R;
import com.games.darkmatterapps.bugatticollection.model.ImageInfo;

import java.util.ArrayList;

/**
 * A {@link BaseAdapter} for Score List
 *
 */
public class ScoreListAdapter extends BaseAdapter{

	private ArrayList<ImageInfo> items;

	private Context context;
	/**
	 * Defaults to 0, so the first row is highlighted until another position is set.
	 */
	private int selectedPosition;
	
	private LayoutInflater inflater;
	private String yesText;
	private String noText;

	/**
	 * Constructor
	 * @param context instance of {@link Context}
	 */
	public ScoreListAdapter(Context context){
		this.context = context;
		// Both labels are resolved once here rather than on every bind.
		yesText = this.context.getString(R.string.yes);
		noText = this.context.getString(R.string.no);
		this.inflater = (LayoutInflater) this.context.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Releases all the object references.
	 */
	public void release()
	{
		// With items null, getCount returns 0, so the list shows no rows after release.
		items = null;
		inflater = null;
		context = null;
	}

	@Override
	public ImageInfo getItem(int position) {
		return (items != null)?items.get(position) : null;
	}

	/**
	 * Setting up the currently selected row position
	 * @param pos_selected list position 
	 */
	public void setSelectedPosition(int pos_selected)
	{
		// Does not call notifyDataSetChanged; the new highlight appears only when rows are next
		// bound.
		selectedPosition = pos_selected;
	}
	
	/**
	 * Setting up the adapter's underlying items
	 * @param items array of {@link ImageInfo} objects
	 */
	public void setItems(ArrayList<ImageInfo> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return (items != null)? items.size() : 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Read before the view check so a recycled view and a new one are filled the same way.
		ImageInfo item = getItem(position);

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.scorelist_layout, null);

			ViewHolder viewHolder = new ViewHolder();
			viewHolder.noView = (TextView) convertView
					.findViewById(R.id.no_textview);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.time_textview);
			viewHolder.movesView = (TextView) convertView
					.findViewById(R.id.moves_textview);
			viewHolder.hintView = (TextView) convertView
					.findViewById(R.id.helptaken_textview);
			convertView.setTag(viewHolder);
		}

		ViewHolder holder = (ViewHolder) convertView.getTag();

		// A null item leaves the row's old text and background as they were.
		if (holder != null && item != null) {
			
			holder.movesView.setText(item.getCategory());
			holder.timeView.setText(item.getTitle());
			// One-based row number, e.g. position 0 shows 1.
			holder.noView.setText(String.valueOf((position + 1)));
			// Compared case-insensitively, so "TRUE" also shows yes; any other text shows no.
			if(item.getDescription().equalsIgnoreCase("true")){
				holder.hintView.setText(yesText);
			}
			else{
				holder.hintView.setText(noText);
			}

			// Reset on every bind so a recycled row does not keep an earlier highlight.
			int background = R.color.transparent;
			if(selectedPosition == position){
				background = R.drawable.rounded_rectangle_blue_border;
			}
			convertView.setBackgroundResource(background);
		}

		return convertView;

	}

	static class ViewHolder {
		TextView noView;
		TextView movesView;
		TextView timeView;
		TextView hintView;
	}
}
