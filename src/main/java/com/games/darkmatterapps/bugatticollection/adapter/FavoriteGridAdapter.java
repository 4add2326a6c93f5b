/*
 * Supplies a grid of square thumbnails for a list of integer ids, each id being passed straight to
 * AppUtils.decodeSampledBitmap. The cell size is computed once in the constructor and shared
 * through one LayoutParams object. setItems swaps in the list and refreshes the grid. getView
 * reuses recycled cells through a ViewHolder tag and shows no text.
 */
package com.games.darkmatterapps.bugatticollection.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.games.darkmatterapps.bugatticollection.R;
import com.games.darkmatterapps.bugatticollection.preferences.AppUtils;

import java.util.ArrayList;

public class FavoriteGridAdapter extends BaseAdapter{

	/**
	 * Each entry is the id handed to the bitmap decoder, not a grid position.
	 */
	private ArrayList<Integer> items;

	private Context context;
	private LayoutInflater inflater;
	private int itemWidth = 0;
	private int itemHeight = 0;
	private int screenWidth = 0;
	private float spacing = 0;
	private int columnCount = 0;
	private float padding = 0;
	private RelativeLayout.LayoutParams layoutParams;
	
	public FavoriteGridAdapter(Context context){
		this.context = context;
		this.inflater = (LayoutInflater) this.context.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		screenWidth = AppUtils.getScreenWidth(this.context);
		columnCount = this.context.getResources().getInteger(R.integer.grid_columns);
		spacing = this.context.getResources().getDimension(R.dimen.grid_view_spacing);
		padding = this.context.getResources().getDimension(R.dimen.grid_view_padding);
		// square cells: screen width minus gaps and side padding, split over the columns
		itemWidth = itemHeight = (int) ((screenWidth-((columnCount-1)*spacing*1.0 + padding*2.0f*1.0))/columnCount);
		// E.g. width 720, 2 columns, spacing 8 and padding 16: (720 - (8 + 32)) / 2 = 340 pixels
		// for both sides.
		layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
	}

	@Override
	public Integer getItem(int position) {
		// Returns null when no list has been set.
		return (items != null)?items.get(position) : null;
	}

	public void setItems(ArrayList<Integer> items) {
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

		Integer id = null;
		ViewHolder viewHolder = null;
		if (convertView == null) {

			// Inflated without a parent; the size comes from the shared layoutParams set below.
			convertView = inflater.inflate(R.layout.favorite_gridview_item,  null);
			viewHolder = new ViewHolder();
			viewHolder.thumbnail = (ImageView) convertView
					.findViewById(R.id.thumbnail_imageview);
			viewHolder.thumbnail.setLayoutParams(layoutParams);
			convertView.setTag(viewHolder);
		}

		id = getItem(position);
		viewHolder = (ViewHolder) convertView.getTag();

		// Decoded at cell size on each bind, so a recycled cell always gets a fresh image.
		Bitmap img = AppUtils.decodeSampledBitmap(context, 
				id, itemWidth, itemHeight);

		if (img != null) {
			viewHolder.thumbnail.setImageBitmap(img);

		} else {

			// Shown whenever decoding returns null.
			viewHolder.thumbnail.setImageResource(R.drawable.ic_launcher);
		}
		
		return convertView;
	}

	static class ViewHolder {
		ImageView thumbnail;	
	}
}
