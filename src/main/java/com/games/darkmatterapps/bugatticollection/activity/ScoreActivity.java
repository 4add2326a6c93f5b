/*
 * Shows the best score for each of the easy, medium and hard levels. onCreate binds the views,
 * sets up the banner and starts a ScoreSummaryTask. The task reads the three best scores off the
 * main thread into shared fields, then on the main thread fills or hides one text view per level.
 * Tapping a level opens ScoreDetailActivity with a level number and request code 302, and the
 * summary is reloaded when it returns RESULT_OK. onDestroy cancels the task and clears context,
 * which the task checks before touching any views.
 */
package com.games.darkmatterapps.bugatticollection.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.games.darkmatterapps.bugatticollection.BaseActivity;
import com.games.darkmatterapps.bugatticollection.R;
import com.games.darkmatterapps.bugatticollection.database.ScoreDao;
import com.games.darkmatterapps.bugatticollection.model.ImageInfo;
import com.games.darkmatterapps.bugatticollection.preferences.AppUtils;
import com.games.darkmatterapps.bugatticollection.preferences.PuzzlePrefs;

public class ScoreActivity extends BaseActivity {

    private Context context;
    private RelativeLayout bottomAdsView;

    private TextView easyHighScoreView;
    private TextView mediumHighScoreView;
    private TextView hardHighScoreView;

    private ImageInfo easyScore;
    private ImageInfo mediumScore;
    private ImageInfo hardScore;

    private ScoreSummaryTask loadTask;
    private ProgressDialog progressDialog;

    /**
     * Loads the three best scores. The fields it writes in doInBackground are read by
     * onPostExecute, which AsyncTask runs on the main thread after the background work finishes.
     */
    public class ScoreSummaryTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... argv) {
            // An exception from any query skips the remaining ones. Earlier levels may then be
            // updated while later ones keep their previous values. The returned flag is not read
            // by onPostExecute.
            boolean result = true;
            try {
                easyScore = ScoreDao.getBestScore(context, "easy_level");
                mediumScore = ScoreDao.getBestScore(context, "medium_level");
                hardScore = ScoreDao.getBestScore(context, "hard_level");
            } catch (Exception e) {
                e.printStackTrace();
                result = false;
            }
            return result;
        }

        /**
         * Each level's view shows the high_score string, a space, and that score's title. A view
         * is hidden when no best score was found for its level.
         */
        private void updateScoreViews() {
            if (null != easyScore) {
                easyHighScoreView.setVisibility(View.VISIBLE);
                easyHighScoreView.setText(getString(R.string.high_score) + " " + easyScore.getTitle());
            } else {
                easyHighScoreView.setVisibility(View.GONE);
            }

            if (null != mediumScore) {
                mediumHighScoreView.setVisibility(View.VISIBLE);
                mediumHighScoreView.setText(getString(R.string.high_score) + " " + mediumScore.getTitle());
            } else {
                mediumHighScoreView.setVisibility(View.GONE);
            }

            if (null != hardScore) {
                hardHighScoreView.setVisibility(View.VISIBLE);
                hardHighScoreView.setText(getString(R.string.high_score) + " " + hardScore.getTitle());
            } else {
                hardHighScoreView.setVisibility(View.GONE);
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // context is null once onDestroy has run, so the dialog and views are not touched
            // after the activity is gone.
            if (null != context) {
                super.onPostExecute(aBoolean);
                progressDialog.dismiss();
                updateScoreViews();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
    }

    private void updateAds() {
        if (PuzzlePrefs.areAdsRemoved(context)) {
            bottomAdsView.setVisibility(View.GONE);
        } else {
            bottomAdsView.setVisibility(View.VISIBLE);
            AppUtils.loadBannerAd(this, bottomAdsView);
        }
    }

    private void findViews() {
        bottomAdsView = (RelativeLayout) findViewById(R.id.bottom_ads_view);

        easyHighScoreView = (TextView) findViewById(R.id.easy_highscore_textview);
        mediumHighScoreView = (TextView) findViewById(R.id.medium_highscore_textview);
        hardHighScoreView = (TextView) findViewById(R.id.hard_highscore_textview);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading_high_score));
    }

    /**
     * Cancels any running task before starting a new one, so only the latest load updates the
     * screen. A cancelled AsyncTask skips onPostExecute.
     */
    private void loadScores() {
        if (null != loadTask) {
            loadTask.cancel(true);
            loadTask = null;
        }
        loadTask = new ScoreSummaryTask();
        loadTask.execute();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 302 matches the request code used in viewClickHandler. ScoreDetailActivity returns
            // RESULT_OK only after resetting a level's scores, so the summary is reloaded only in
            // that case.
            case 302:
                if (Activity.RESULT_OK == resultCode) {
                    loadScores();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score_layout);
        context = this;
        findViews();
        updateAds();
        loadScores();
    }

    @Override
    public void onDestroy() {
        // Cleanup and super.onDestroy run only while context is set. The dialog is dismissed here
        // so it is not left showing on a destroyed activity.
        if (null != context) {
            if (null != loadTask) {
                loadTask.cancel(true);
                loadTask = null;
            }
            if (null != progressDialog) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            easyScore = null;
            mediumScore = null;
            hardScore = null;
            context = null;
            super.onDestroy();
        }
    }

    public void viewClickHandler(View view) {
        Intent intent;
        switch (view.getId()) {
            // Levels are passed as 3, 4 and 5 for easy, medium and hard. ScoreDetailActivity maps
            // these numbers back to the level keys that ScoreDao is queried with.
            case R.id.easy_level_layout:
                intent = new Intent(context, ScoreDetailActivity.class);
                intent.putExtra("extra_level", 3);
                startActivityForResult(intent, 302);
                break;
            case R.id.medium_level_layout:
                intent = new Intent(context, ScoreDetailActivity.class);
                intent.putExtra("extra_level", 4);
                startActivityForResult(intent, 302);
                break;
            case R.id.hard_level_layout:
                intent = new Intent(context, ScoreDetailActivity.class);
                intent.putExtra("extra_level", 5);
                startActivityForResult(intent, 302);
                break;
            default:
                break;
        }
    }
}
