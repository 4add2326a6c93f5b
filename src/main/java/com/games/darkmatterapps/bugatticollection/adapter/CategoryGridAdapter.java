/*
 * Supplies a grid with one square cell per CategoryItem, each showing a thumbnail and the item's
 * name. The constructor computes the cell size once from the screen width and resource values, and
 * stores it in a single LayoutParams object that every new thumbnail uses. setItems swaps in the
 * list and refreshes the grid. getView reuses recycled cells through a ViewHolder tag and decodes
 * the image from the item's position at cell size.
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

import com.games.darkmatterapps.bugatticollection.CustomTitleTextview;
import com.games.darkmatterapps.bugatticollection.R;
import com.games.darkmatterapps.bugatticollection.model.CategoryItem;
import com.games.darkmatterapps.bugatticollection.preferences.AppUtils;

import java.util.ArrayList;

public class CategoryGridAdapter extends BaseAdapter{

	/**
	 * Stays null until setItems is called; getCount then reports 0, so getView is not asked for
	 * any cell.
	 */
	private ArrayList<CategoryItem> items;

	private Context context;
	private LayoutInflater inflater;
	private int itemWidth = 0;
	private int itemHeight = 0;
	private int screenWidth = 0;
	private float spacing = 0;
	private int columnCount = 0;
	private float padding = 0;
	/**
	 * One instance is shared by every thumbnail this adapter inflates, so all cells end up the
	 * same size.
	 */
	private RelativeLayout.LayoutParams layoutParams;
	
	public CategoryGridAdapter(Context context){
		this.context = context;
		this.inflater = (LayoutInflater) this.context.getApplicationContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		screenWidth = AppUtils.getScreenWidth(this.context);
		columnCount = this.context.getResources().getInteger(R.integer.grid_columns);
		spacing = this.context.getResources().getDimension(R.dimen.grid_view_spacing);
		padding = this.context.getResources().getDimension(R.dimen.grid_view_padding);
		// square cells: screen width minus gaps and side padding, split over the columns
		itemWidth = itemHeight = (int) ((screenWidth-((columnCount-1)*spacing*1.0 + padding*2.0f*1.0))/columnCount);
		// The cast truncates the result; e.g. width 1080, 3 columns, spacing 10 and padding 20
		// give (1080 - (20 + 40)) / 3 = 340 pixels per side.
		layoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);
	}

	@Override
	public CategoryItem getItem(int position) {
		return (items != null)?items.get(position) : null;
	}

	/**
	 * The list is kept by reference, and notifyDataSetChanged makes the grid call getCount and
	 * getView again.
	 */
	public void setItems(ArrayList<CategoryItem> items) {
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

		CategoryItem item = null;
		ViewHolder viewHolder = null;
		if (convertView == null) {

			// No parent is passed, so the thumbnail's size comes only from the shared layoutParams
			// applied next.
			convertView = inflater.inflate(R.layout.category_gridview_item,  null);
			viewHolder = new ViewHolder();
			viewHolder.thumbnail = (ImageView) convertView
					.findViewById(R.id.category_thumbnail_imageview);
			viewHolder.thumbnail.setLayoutParams(layoutParams);
			viewHolder.name = (CustomTitleTextview) convertView
					.findViewById(R.id.category_thumbnail_name);
			// Storing the holder as the tag lets recycled cells skip the findViewById lookups.
			convertView.setTag(viewHolder);
		}

		item = getItem(position);
		viewHolder = (ViewHolder) convertView.getTag();

		// Decodes on every bind, recycled cells included, using the item's own position rather
		// than the grid position.
		Bitmap img = AppUtils.decodeSampledBitmap(context, 
				item.getPosition(), itemWidth, itemHeight);

		if (img != null) {
			viewHolder.thumbnail.setImageBitmap(img);

		} else {

			// A null decode falls back to the launcher icon, so a recycled cell never keeps the
			// previous image.
			viewHolder.thumbnail.setImageResource(R.drawable.ic_launcher);
		}
		viewHolder.name.setText(item.getName());
		return convertView;
	}

	static class ViewHolder {
		ImageView thumbnail;
		CustomTitleTextview name;	
	}
}
