/*
 * First screen of the puzzle flow. It pairs each thumbnail id from ImageCatalog with the category
 * name at the same index and shows the pairs in a grid. A tap saves the tapped position in
 * PuzzlePrefs and opens the photo grid, which reads that position back. A bottom banner ad loads
 * unless ads have been removed.
 */
package com.games.darkmatterapps.bugatticollection.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.games.darkmatterapps.bugatticollection.BaseActivity;
import com.games.darkmatterapps.bugatticollection.CustomTitleTextview;
import com.games.darkmatterapps.bugatticollection.R;
import com.games.darkmatterapps.bugatticollection.adapter.CategoryGridAdapter;
import com.games.darkmatterapps.bugatticollection.catalog.ImageCatalog;
import com.games.darkmatterapps.bugatticollection.model.CategoryItem;
import com.games.darkmatterapps.bugatticollection.preferences.AppUtils;
import com.games.darkmatterapps.bugatticollection.preferences.PuzzlePrefs;

import java.util.ArrayList;

/**
 * Choose Category Grid Activity.
 */

public class ChooseCategoryGridActivity extends BaseActivity {
    private Context context;
    /**
     * Thumbnail ids from ImageCatalog; entry i is paired with categoryNames[i].
     */
    private ArrayList<Integer> categoryIds;
    private String[] categoryNames;
    private ArrayList<CategoryItem> categories;

    private RelativeLayout adsView;
    private CustomTitleTextview titleView;
    private View bottomContainerView;
    private TextView errorView;
    private GridView gridView;
    private CategoryGridAdapter adapter;

    /**
     * Reads the ads-removed preference at each call, but only initViews calls it, so a change
     * takes effect only when the screen is created again.
     */
    private void updateAdsVisibility() {
        if (PuzzlePrefs.areAdsRemoved(context)) {
            adsView.setVisibility(View.GONE);
        } else {
            adsView.setVisibility(View.VISIBLE);
            AppUtils.loadBannerAd(this, adsView);
        }
    }

    private void initViews() {
        titleView = (CustomTitleTextview) findViewById(R.id.title);
        titleView.setText("Choose Category");
        adsView = (RelativeLayout) findViewById(R.id.bottom_ads_view);
        bottomContainerView = findViewById(R.id.bottom_container_view);
        errorView = (TextView) findViewById(R.id.error_textview);
        gridView = (GridView) findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saves the grid position, not an id; the photo grid and the details screen switch
                // on it as 0, 1 or 2, so the grid order must follow that numbering.
                PuzzlePrefs.setCategoryPosition(context, position);
                Intent intent = new Intent(context, ChoosePhotosGridActivity.class);
                startActivity(intent);
            }
        });

        updateAdsVisibility();
    }

    /**
     * With a null or empty list nothing changes, so the grid container and the error view keep the
     * visibility the layout gives them.
     */
    private void populateGrid() {
        if (categories != null && categories.size() > 0) {
            // The adapter is made once and reused, so later calls only replace its items.
            if (adapter == null) {
                adapter = new CategoryGridAdapter(context);
                gridView.setAdapter(adapter);
            }
            adapter.setItems(categories);
            bottomContainerView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_favorite_photos_layout);
        // A caller that started this screen for a result gets cancelled, because nothing here sets
        // any other result.
        setResult(RESULT_CANCELED);
        context = this;
        // Must follow setContentView, because it looks up views in that layout; the photo grid
        // uses the same layout.
        initViews();
        categoryIds = ImageCatalog.getInstance().getThumbnails();
        categoryNames = getResources().getStringArray(R.array.categories);
        categories = new ArrayList<>();
        // Loops over the ids, so the names array needs at least that many entries or indexing
        // throws ArrayIndexOutOfBoundsException; extra names are ignored.
        for (int index = 0; index < categoryIds.size(); index++) {
            CategoryItem currentCategoryItem = new CategoryItem();
            // The thumbnail id is stored through setPosition.
            currentCategoryItem.setPosition(categoryIds.get(index));
            currentCategoryItem.setName(categoryNames[index]);
            categories.add(currentCategoryItem);
        }
        populateGrid();
    }

    @Override
    public void onDestroy() {
        if (context != null) {
            context = null;
            super.onDestroy();
        }
    }
}
