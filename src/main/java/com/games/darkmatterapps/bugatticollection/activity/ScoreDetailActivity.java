/*
 * Lists the stored scores for one level. onCreate reads the level number from the intent and maps
 * it to a title and a level key. It then starts a ScoreListTask, which loads the level's scores
 * and the best move count off the main thread and hands them to a ScoreListAdapter. The result
 * starts as RESULT_CANCELED and becomes RESULT_OK only when the reset button deletes the level's
 * scores. That result tells the caller to reload its summary.
 */
package com.games.darkmatterapps.bugatticollection.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.games.darkmatterapps.bugatticollection.BaseActivity;
import com.games.darkmatterapps.bugatticollection.R;
import com.games.darkmatterapps.bugatticollection.adapter.ScoreListAdapter;
import com.games.darkmatterapps.bugatticollection.database.ScoreDao;
import com.games.darkmatterapps.bugatticollection.model.ImageInfo;
import com.games.darkmatterapps.bugatticollection.preferences.AppUtils;
import com.games.darkmatterapps.bugatticollection.preferences.PuzzlePrefs;

import java.util.ArrayList;

public class ScoreDetailActivity extends BaseActivity {

    private Context context;
    private String levelKey;
    private int level;

    private RelativeLayout bottomAdsView;
    private TextView titleView;

    private ListView listView;
    private ScoreListAdapter scoreAdapter;

    private ArrayList<ImageInfo> scores;
    private int topScore;

    private Button resetButton;
    private Button okButton;
    private TextView noScoresView;

    private ScoreListTask loadTask;
    private ProgressDialog progressDialog;

    private void updateAds() {
        if (PuzzlePrefs.areAdsRemoved(context)) {
            bottomAdsView.setVisibility(View.GONE);
        } else {
            bottomAdsView.setVisibility(View.VISIBLE);
            AppUtils.loadBannerAd(this, bottomAdsView);
        }
    }

    /**
     * Loads the scores for the key given at construction into the activity's scores and topScore
     * fields. onPostExecute then pushes those fields to the adapter on the main thread.
     */
    public class ScoreListTask extends AsyncTask<Void, Void, Boolean> {

        private String levelKey;

        public ScoreListTask(String pLevelKey) {
            levelKey = pLevelKey;
        }

        private void updateListView() {
            // The adapter is created and attached once, on the first completed load, and reused
            // after that.
            if (null == scoreAdapter) {
                scoreAdapter = new ScoreListAdapter(context);
                listView.setAdapter(scoreAdapter);
            }

            // topScore, computed by ScoreDao.getBestMoves from the loaded list, is passed as the
            // adapter's selected position before the items are set.
            scoreAdapter.setSelectedPosition(topScore);
            scoreAdapter.setItems(scores);

            // Only a null list switches to the empty state. That state hides the list and both
            // buttons and shows the no-scores text.
            if (null == scores) {
                showNoScores();
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                scores = ScoreDao.getScoresForLevel(context, levelKey);
                topScore = ScoreDao.getBestMoves(scores);
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            if (null != context) {
                super.onPostExecute(aBoolean);
                progressDialog.dismiss();
                updateListView();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
    }

    private void findViews() {
        bottomAdsView = (RelativeLayout) findViewById(R.id.bottom_ads_view);
        resetButton = (Button) findViewById(R.id.reset_button);
        okButton = (Button) findViewById(R.id.ok_button);
        noScoresView = (TextView) findViewById(R.id.no_scorefound_textview);
        titleView = (TextView) findViewById(R.id.title);
        listView = (ListView) findViewById(R.id.list_view);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading_scorelist));
    }

    private void loadScores(String pLevelKey) {
        if (null != loadTask) {
            loadTask.cancel(true);
            loadTask = null;
        }
        loadTask = new ScoreListTask(pLevelKey);
        loadTask.execute();
    }

    /**
     * 3, 4 and 5 map to easy, medium and hard, the same keys ScoreActivity queries. Any other
     * value leaves levelKey null and keeps the title as laid out.
     */
    private void resolveLevel() {
        if (level == 3) {
            titleView.setText(R.string.easy_level_score);
            levelKey = "easy_level";
        } else if (level == 4) {
            titleView.setText(R.string.medium_level_score);
            levelKey = "medium_level";
        } else if (level == 5) {
            titleView.setText(R.string.hard_level_score);
            levelKey = "hard_level";
        }
    }

    public void showNoScores() {
        resetButton.setVisibility(View.GONE);
        okButton.setVisibility(View.GONE);

        listView.setVisibility(View.GONE);
        noScoresView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score_detail_layout);
        context = this;
        // Set first so that leaving by back or by the ok button reports no change to
        // ScoreActivity.
        setResult(RESULT_CANCELED);
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 3, the easy level, when the extra is missing.
            level = intent.getIntExtra("extra_level", 3);
        }
        // Order matters here. resolveLevel writes to titleView, so the views must be found first,
        // and loadScores needs the levelKey that resolveLevel sets.
        findViews();
        updateAds();
        resolveLevel();
        loadScores(levelKey);
    }

    @Override
    public void onDestroy() {
        // Cleanup and super.onDestroy run only while context is set. Clearing context also keeps a
        // task that is still finishing from touching the views.
        if (null != context) {
            if (null != loadTask) {
                loadTask.cancel(true);
                loadTask = null;
            }
            if (null != scoreAdapter) {
                scoreAdapter.release();
                scoreAdapter = null;
            }

            if (null != progressDialog) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            resetButton = null;
            okButton = null;

            bottomAdsView = null;
            titleView = null;
            noScoresView = null;

            context = null;
            super.onDestroy();
        }
    }

    public void viewClickHandler(View view) {
        switch (view.getId()) {
            case R.id.reset_button:
                // Deletes this level's scores directly on the main thread. It then returns
                // RESULT_OK so that ScoreActivity reloads its best scores.
                ScoreDao.deleteLevelScores(context, levelKey);
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.ok_button:
                finish();
                break;
            default:
                break;
        }
    }
}
