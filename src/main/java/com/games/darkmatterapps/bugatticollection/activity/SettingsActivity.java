/*
 * Settings screen that reads and writes game preferences through PuzzlePrefs and mirrors them in
 * its views: sound, vibration and hint check boxes, a difficulty level (3, 4 or 5) and an
 * empty-location choice (0, 1 or 2). Difficulty and location are picked in custom dialogs that
 * share one activeDialog field, so at most one dialog is open at a time and each new one dismisses
 * the last. While a game is running, a new difficulty needs a confirmation dialog that also sends
 * a broadcast before the level is stored. On back, the stored level is compared with the snapshot
 * taken at creation to choose the result. The snapshot and whether the difficulty dialog is open
 * survive recreation through the instance state bundle.
 */
package com.games.darkmatterapps.bugatticollection.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.games.darkmatterapps.bugatticollection.BaseActivity;
import com.games.darkmatterapps.bugatticollection.MainActivity;
import com.games.darkmatterapps.bugatticollection.R;
import com.games.darkmatterapps.bugatticollection.preferences.AppUtils;
import com.games.darkmatterapps.bugatticollection.preferences.PuzzlePrefs;

public class SettingsActivity extends BaseActivity {

	/**
	 * Difficulty values as stored by PuzzlePrefs; every level check in this class compares the
	 * stored value against these three.
	 */
	private static final int EASY_LEVEL = 3;
	private static final int MEDIUM_LEVEL = 4;
	private static final int HARD_LEVEL = 5;
	/**
	 * Empty-location codes written through PuzzlePrefs.setEmptyLocation and compared in
	 * restoreLocation and updateLocationText.
	 */
	private static final int FIRST = 0;
	private static final int LAST = 1;
	private static final int RANDOM = 2;

	private TextView locationTextView;
	private CheckBox soundCheckBox;
	private CheckBox vibrationCheckBox;
	private CheckBox showHintCheckBox;
	private RadioButton firstRadioButton;
	private RadioButton lastRadioButton;
	private RadioButton randomRadioButton;
	private RadioButton easyRadioButton;
	private RadioButton hardRadioButton;
	private RadioButton mediumRadioButton;
	private RelativeLayout bottomAdsLayout;
	/**
	 * Last location and level written by setLocation and setDifficulty, or read by the restore
	 * methods; the preferences, not these fields, are what the text views display.
	 */
	private int locationIndex = 0;
	private int difficultyLevel = 0;
	private TextView difficultyTextView;
	/**
	 * The one open dialog, if any; the option listener dismisses through this field, so it must
	 * point at the dialog whose buttons were clicked.
	 */
	private Dialog activeDialog = null;
	private Context context;
	/**
	 * Cached switch states, refreshed from PuzzlePrefs by the update*CheckBox methods and flipped
	 * by the toggle methods.
	 */
	private boolean soundEnabled;
	private boolean vibrationEnabled;
	private boolean hintEnabled;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		// Must be set before initViews, because every update method reads PuzzlePrefs with this
		// context.
		context = this;

		Intent intent = getIntent();
		if (intent != null) {
			// A missing extra means no game is running, so difficulty changes apply without
			// confirmation.
			gameRunning = intent.getBooleanExtra("game_running", false);
		}
		initViews();
		// Snapshot of the stored level, compared in onBackPressed and kept across recreation.
		// Changing the level and then changing it back counts as no change.
		initialDifficulty = PuzzlePrefs.getDifficultyLevel(context);

		// On recreation the saved snapshot replaces the one just read, because the stored level
		// may already have been changed in the previous instance; e.g. snapshot 4, user picked 5,
		// rotation: the snapshot stays 4 so back still reports a change.
		if (savedInstanceState != null) {
			initialDifficulty = savedInstanceState.getInt("initial_difficulty");
			difficultyDialogShown = savedInstanceState.getBoolean("difficulty_dialog_shown");
			// The flag comes from the bundle, so it stays true for the re-shown dialog until that
			// dialog is dismissed.
			if (difficultyDialogShown) {
				showDifficultyDialog(getString(R.string.difficulti_level), null, null, null, false);
			}
		}
	}
	
	/**
	 * Needs setContentView to have run; each update call copies a stored preference into the
	 * matching view.
	 */
	private void initViews() {
		bottomAdsLayout = (RelativeLayout) findViewById(R.id.bottom_ads_view);
		soundCheckBox = (CheckBox) findViewById(R.id.sound_checkbox);
		vibrationCheckBox = (CheckBox) findViewById(R.id.vibration_checkbox);
		showHintCheckBox = (CheckBox) findViewById(R.id.show_hint_checkbox);
		locationTextView = (TextView) findViewById(R.id.choose_location_textview);
		difficultyTextView = (TextView) findViewById(R.id.difficulty_selected_textview);
		updateAds();

		updateSoundCheckBox();
		updateVibrationCheckBox();
		updateHintCheckBox();
		updateLocationText();
		updateDifficultyText();
	}

    private void updateAds() {
        // With ads removed the container stays GONE and no banner is requested.
        int visibility = View.GONE;
        if (!PuzzlePrefs.areAdsRemoved(context)) {
            visibility = View.VISIBLE;
        }
        // Set before the banner loads, which hides the container while offline.
        bottomAdsLayout.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            AppUtils.loadBannerAd(this, bottomAdsLayout);
        }
    }
	public void onBackPressed() {
		// Equal levels use normal back handling, leaving the default result; e.g. snapshot 3, now
		// 5, takes the RESULT_OK branch.
		if (initialDifficulty == PuzzlePrefs.getDifficultyLevel(context)) {
			super.onBackPressed();
		} else {
			// The difficulty level changed, so let the caller know
			setResult(RESULT_OK);
			finish();
		}
	}
	
	public void onDestroy() {
		// Everything, super.onDestroy included, runs only while context is still set.
		if (context != null) {
			// The open dialog is dismissed here, before the activity window goes away.
			if (activeDialog != null) {
				activeDialog.dismiss();
				activeDialog = null;
			}
			firstRadioButton = null;
			lastRadioButton = null;
			randomRadioButton = null;
			easyRadioButton = null;
			mediumRadioButton = null;
			hardRadioButton = null;
			
			soundCheckBox=null;
			vibrationCheckBox=null;
			showHintCheckBox=null;
			locationTextView=null;
			
			context=null;
			
			
			super.onDestroy();
		}
	}
	
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The dialog's selection is not saved. It is re-read from PuzzlePrefs when it is rebuilt.
		outState.putBoolean("difficulty_dialog_shown", difficultyDialogShown);
		outState.putInt("initial_difficulty", initialDifficulty);
	}

	/**
	 * Dispatches by view id; a settings row and its own check box map to the same toggle, so
	 * either tap flips the setting once.
	 */
	public void viewClickHandler(View view) {
		switch (view.getId()) {
		case R.id.moreapp_layout:
			openMoreApps();
			break;
		case R.id.share_layout:
			shareText(getString(R.string.share_subject), MainActivity.getPlayStoreUrl());
			break;
		case R.id.help_layout:
			rateApp();
			break;
		case R.id.sound_layout:
		case R.id.sound_checkbox:
			toggleSound();
			break;
		case R.id.vibration_layout:
		case R.id.vibration_checkbox:
			toggleVibration();
			break;
		case R.id.show_hint_checkbox:
		case R.id.show_hint_layout:
			toggleHint();
			break;
		case R.id.empty_location_layout:
			showLocationDialog(getString(R.string.empty_location), null, null, null, false);
			break;
		case R.id.difficulty_layout:
			showDifficultyDialog(getString(R.string.difficulti_level), null, null, null, false);
			// Set after the dialog is shown so a rotation re-opens it; the dialog's dismiss
			// listener clears it again. Only the difficulty dialog is tracked this way.
			difficultyDialogShown = true;
			break;
		}
	}

	// Shared by the difficulty dialog and the empty location dialog
	private View.OnClickListener optionClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Dialog rows and their radio buttons share ids in pairs, so tapping either does the
			// same thing.
			switch (v.getId()) {
			case R.id.easy:
			case R.id.easy_radiobutton:
				// With a game running, picking the already stored level returns early and leaves
				// the dialog open; any other level opens a confirmation dialog, which dismisses
				// this one through activeDialog.
				if (gameRunning) {
					if (PuzzlePrefs.getDifficultyLevel(context)==EASY_LEVEL) {
						return;
					}
					String title = getString(R.string.confirmation);
					String message = getString(R.string.difficulty_level_confirmation);
					String okText = getString(R.string.yes);
					String noText = getString(R.string.no);
					showConfirmationDialog(title, message, okText, noText, false, EASY_LEVEL);
				} else {
					// Without a running game the level is stored at once, the summary text is
					// refreshed and the dialog closes.
					setDifficulty(EASY_LEVEL);
					updateDifficultyText();
					activeDialog.dismiss();
				}
				break;

			case R.id.medium:
			case R.id.medium_radiobutton:
				if (gameRunning) {
					if (PuzzlePrefs.getDifficultyLevel(context)==MEDIUM_LEVEL) {
						return;
					}
					String title = getString(R.string.confirmation);
					String message = getString(R.string.difficulty_level_confirmation);
					String okText = getString(R.string.yes);
					String noText = getString(R.string.no);
					showConfirmationDialog(title, message, okText, noText, false, MEDIUM_LEVEL);
				} else {
					setDifficulty(MEDIUM_LEVEL);
					updateDifficultyText();
					activeDialog.dismiss();
				}
				break;
			case R.id.hard:
			case R.id.hard_radiobutton:
				if (gameRunning) {
					if (PuzzlePrefs.getDifficultyLevel(context)==HARD_LEVEL) {
						return;
					}
					
					String title = getString(R.string.confirmation);
					String message = getString(R.string.difficulty_level_confirmation);
					String okText = getString(R.string.yes);
					String noText = getString(R.string.no);
					showConfirmationDialog(title, message, okText, noText, false, HARD_LEVEL);
				} else {
					setDifficulty(HARD_LEVEL);
					updateDifficultyText();
					activeDialog.dismiss();
				}
				break;
			case R.id.first:
			case R.id.first_radiobutton:
				// Location choices never need confirmation; each one is stored, shown and closes
				// the dialog.
				setLocation(FIRST);
				updateLocationText();
				activeDialog.dismiss();
				break;
			case R.id.last:
			case R.id.last_radiobutton:
				setLocation(LAST);
				updateLocationText();
				activeDialog.dismiss();
				break;
			case R.id.random:
			case R.id.random_radiobutton:
				setLocation(RANDOM);
				updateLocationText();
				activeDialog.dismiss();
				break;
			}
		}
	};

	private void openMoreApps() {
		try {
			// Opens the store app's publisher search; if no activity handles the market scheme,
			// the same search opens as a web page instead.
			startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=pub:\"Example Studio\"")));
		} catch (android.content.ActivityNotFoundException anfe) {
			startActivity(new Intent("android.intent.action.VIEW", Uri.parse(String.format(
					"https://play.google.com/store/apps/developer?id=%s&hl=en", "Example Studio"))));
		}
	}

	/**
	 * Sends plain text through the system chooser, with the title as the subject and the text as
	 * the body.
	 */
	private void shareText(String title, String bodyText) {
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
		shareIntent.putExtra(Intent.EXTRA_TEXT, bodyText);
		startActivity(Intent.createChooser(shareIntent, getString(R.string.share_via)));
	}
	
	private void showConfirmationDialog(String title, String message, String okText, String cancelText, 
			boolean isHideCancel, final int level) {
		LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		View layout = inflater.inflate(R.layout.confirmation_dialog_view, null);

		TextView dialogTitle = (TextView) layout.findViewById(R.id.title_textview);
		TextView dialogMessage = (TextView) layout.findViewById(R.id.message_textview);
		Button okButton = (Button) layout.findViewById(R.id.ok_button);
		Button cancelButton = (Button) layout.findViewById(R.id.cancel_button);

		// Replacing the open dialog fires the difficulty dialog's dismiss listener, which clears
		// difficultyDialogShown, so a confirmation dialog is not re-shown after recreation.
		if (activeDialog != null) {
			activeDialog.dismiss();
			activeDialog = null;
		}

		// The translucent, title-less theme leaves all visible chrome to the inflated layout.
		activeDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		activeDialog.setContentView(layout);
		activeDialog.setOnKeyListener(new Dialog.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Back closes the dialog; returning false leaves the key event unconsumed.
				if (android.view.KeyEvent.KEYCODE_BACK == keyCode) {
					dialog.dismiss();
				}
				return false;
			}
		});
		// Only the buttons or the back key close the dialog.
		activeDialog.setCanceledOnTouchOutside(false);
		dialogTitle.setText(title);
		dialogMessage.setText(message);
		okButton.setText(okText);

		// Every caller in this class passes false, so the cancel button is always shown with its
		// text.
		if (isHideCancel) {
			cancelButton.setVisibility(View.GONE);
		} else {
			cancelButton.setText(cancelText);
		}
		okButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {

				// The broadcast goes out first, then the level captured as final is stored and
				// shown.
				Intent intent = new Intent("com.intent.action.UPDATE_DIFFICULTY_LEVEL");
				sendBroadcast(intent);
				setDifficulty(level);
				updateDifficultyText();
				activeDialog.dismiss();
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				activeDialog.dismiss();
			}
		});
		activeDialog.show();
	}

	/**
	 * Builds the difficulty dialog, wires all six clickable views to optionClickListener and
	 * checks the stored level before showing it.
	 */
	private void showDifficultyDialog(String title, String message, String okText,
			String cancelText, boolean shouldHideCancel) {
		LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		View layout = inflater.inflate(R.layout.difficulty_custem_dialog, null);
		TextView dialogTitle = (TextView) layout.findViewById(R.id.title_textview);
		dialogTitle.setText(title);

		// These fields stay pointing at this dialog's buttons after it closes, which lets
		// setDifficulty run from the confirmation dialog's ok button.
		easyRadioButton = (RadioButton) layout.findViewById(R.id.easy_radiobutton);
		mediumRadioButton = (RadioButton) layout.findViewById(R.id.medium_radiobutton);
		hardRadioButton = (RadioButton) layout.findViewById(R.id.hard_radiobutton);

		RelativeLayout easyLayout = (RelativeLayout) layout.findViewById(R.id.easy);
		RelativeLayout mediumLayout = (RelativeLayout) layout.findViewById(R.id.medium);
		RelativeLayout hardLayout = (RelativeLayout) layout.findViewById(R.id.hard);

		easyRadioButton.setOnClickListener(optionClickListener);
		mediumRadioButton.setOnClickListener(optionClickListener);
		hardRadioButton.setOnClickListener(optionClickListener);
		easyLayout.setOnClickListener(optionClickListener);
		mediumLayout.setOnClickListener(optionClickListener);
		hardLayout.setOnClickListener(optionClickListener);
		// Checks the stored level's radio button; it also writes the same level back, so the
		// stored value does not change.
		restoreDifficulty();

		if (activeDialog != null) {
			activeDialog.dismiss();
			activeDialog = null;
		}

		activeDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		activeDialog.setContentView(layout);
		activeDialog.setCanceledOnTouchOutside(false);

		activeDialog.setOnKeyListener(new Dialog.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (android.view.KeyEvent.KEYCODE_BACK == keyCode) {
					dialog.dismiss();
				}
				return false;
			}
		});
		// Also runs when onDestroy dismisses the dialog; the flag saved for recreation was written
		// earlier by onSaveInstanceState.
		activeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				difficultyDialogShown = false;
			}
		});
		activeDialog.show();
	}

	/**
	 * True from the moment the difficulty dialog is opened until it is dismissed.
	 */
	private boolean difficultyDialogShown;
	private boolean gameRunning;
	private int initialDifficulty;

	/**
	 * Same pattern as the difficulty dialog but for the empty-location choice, with no dismiss
	 * listener and no restore after recreation.
	 */
	private void showLocationDialog(String title, String message, String okText, String cancelText,
			boolean shouldHideCancel) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.empty_location_custem_dialog, null);
		TextView dialogTitle = (TextView) layout.findViewById(R.id.title_textview);
		dialogTitle.setText(title);

		firstRadioButton = (RadioButton) layout.findViewById(R.id.first_radiobutton);
		lastRadioButton = (RadioButton) layout.findViewById(R.id.last_radiobutton);
		randomRadioButton = (RadioButton) layout.findViewById(R.id.random_radiobutton);

		RelativeLayout firstLayout = (RelativeLayout) layout.findViewById(R.id.first);
		RelativeLayout lastLayout = (RelativeLayout) layout.findViewById(R.id.last);
		RelativeLayout randomLayout = (RelativeLayout) layout.findViewById(R.id.random);

		firstRadioButton.setOnClickListener(optionClickListener);
		lastRadioButton.setOnClickListener(optionClickListener);
		randomRadioButton.setOnClickListener(optionClickListener);

		firstLayout.setOnClickListener(optionClickListener);
		lastLayout.setOnClickListener(optionClickListener);
		randomLayout.setOnClickListener(optionClickListener);
		// Must run after the three radio fields are assigned, because setLocation checks them.
		restoreLocation();

		if (activeDialog != null) {
			activeDialog.dismiss();
			activeDialog = null;
		}
		activeDialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		activeDialog.setContentView(layout);
		activeDialog.setCanceledOnTouchOutside(false);
		activeDialog.setOnKeyListener(new Dialog.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (android.view.KeyEvent.KEYCODE_BACK == keyCode) {
					dialog.dismiss();
				}
				return false;
			}
		});
		activeDialog.show();
	}

	private void restoreDifficulty() {
		difficultyLevel = PuzzlePrefs.getDifficultyLevel(context);
		// A stored value outside 3 to 5 leaves every radio button unchecked, though
		// difficultyLevel still takes that raw value.
		if (EASY_LEVEL == difficultyLevel || MEDIUM_LEVEL == difficultyLevel || HARD_LEVEL == difficultyLevel) {
			setDifficulty(difficultyLevel);
		}
	}

	private void restoreLocation() {
		locationIndex = PuzzlePrefs.getEmptyLocation(context);
		// E.g. stored 0 checks first and writes 0 back; any value other than 0, 1 or 2 checks
		// nothing.
		if (FIRST == locationIndex || LAST == locationIndex || RANDOM == locationIndex) {
			setLocation(locationIndex);
		}
	}

	private void toggleHint() {
		// The cache is flipped and written, then updateHintCheckBox re-reads the preference so the
		// box matches it; a box tapped directly has already toggled itself, and a row tap has not.
		hintEnabled = !hintEnabled ;
		PuzzlePrefs.setShowHintEnabled(context,hintEnabled);
		updateHintCheckBox();
	}

	private void toggleSound() {
		soundEnabled = !soundEnabled;
		PuzzlePrefs.setSoundEnabled(context,soundEnabled);
		updateSoundCheckBox();
	}

	private void toggleVibration() {
		vibrationEnabled = !vibrationEnabled;
		PuzzlePrefs.setVibrateEnabled(context,vibrationEnabled);
		updateVibrationCheckBox();
	}

	private void rateApp() {
		try {
			// Opens this package's store page, falling back to the web page when no activity
			// handles the market scheme.
			startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id="
					+ context.getPackageName())));
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id="
					+ context.getPackageName())));
		}
	}

	/**
	 * Needs the difficulty dialog's radio fields to be set first. Checks the matching button and
	 * clears the other two; e.g. 4 checks medium and clears easy and hard. The level is stored
	 * even if it matches none of the three.
	 */
	protected void setDifficulty(int level) {
		if (level == EASY_LEVEL) {
			easyRadioButton.setChecked(true);
			mediumRadioButton.setChecked(false);
			hardRadioButton.setChecked(false);
		} else if (level == MEDIUM_LEVEL) {
			mediumRadioButton.setChecked(true);
			easyRadioButton.setChecked(false);
			hardRadioButton.setChecked(false);
		} else if (level == HARD_LEVEL) {
			hardRadioButton.setChecked(true);
			easyRadioButton.setChecked(false);
			mediumRadioButton.setChecked(false);
		}
		difficultyLevel = level;
		PuzzlePrefs.setDifficultyLevel(context, difficultyLevel);
	}

	/**
	 * Needs the location dialog's radio fields; e.g. 2 checks random, clears first and last, and
	 * stores 2.
	 */
	protected void setLocation(int location) {
		if (location == FIRST) {
			firstRadioButton.setChecked(true);
			lastRadioButton.setChecked(false);
			randomRadioButton.setChecked(false);
		} else if (location == LAST) {
			lastRadioButton.setChecked(true);
			firstRadioButton.setChecked(false);
			randomRadioButton.setChecked(false);
		} else if (location == RANDOM) {
			randomRadioButton.setChecked(true);
			firstRadioButton.setChecked(false);
			lastRadioButton.setChecked(false);
		}
		locationIndex = location;
		PuzzlePrefs.setEmptyLocation(context, locationIndex);
	}
	
	/**
	 * Reads the stored flag for both the box and the cached field, so the toggle always flips from
	 * the stored value.
	 */
	protected void updateHintCheckBox() {
		if (PuzzlePrefs.isShowHintEnabled(context)) {
			showHintCheckBox.setChecked(true);
		} else {
			showHintCheckBox.setChecked(false);
		}
		hintEnabled=PuzzlePrefs.isShowHintEnabled(context);
	}

	protected void updateSoundCheckBox() {
		if (PuzzlePrefs.isSoundEnabled(context)) {
			soundCheckBox.setChecked(true);
		} else {
			soundCheckBox.setChecked(false);
		}
		soundEnabled=PuzzlePrefs.isSoundEnabled(context);
	}

	protected void updateVibrationCheckBox() {
		if (PuzzlePrefs.isVibrateEnabled(context)) {
			vibrationCheckBox.setChecked(true);
		} else {
			vibrationCheckBox.setChecked(false);
		}
		vibrationEnabled=PuzzlePrefs.isVibrateEnabled(context);
	}

	protected void updateDifficultyText() {
		// A stored level outside 3 to 5 leaves the text as it was.
		int level = PuzzlePrefs.getDifficultyLevel(context);
		if (level == EASY_LEVEL) {
			difficultyTextView.setText(getString(R.string.easy_level));
		} else if (level == MEDIUM_LEVEL) {
			difficultyTextView.setText(getString(R.string.medium_level));
		} else if (level == HARD_LEVEL) {
			difficultyTextView.setText(getString(R.string.hard_level));
		}
	}

	protected void updateLocationText() {
		// An unknown stored code leaves the location text unchanged.
		int location = PuzzlePrefs.getEmptyLocation(context);
		if (location == FIRST) {
			locationTextView.setText(getString(R.string.first_location));
		} else if (location == LAST) {
			locationTextView.setText(getString(R.string.last_location));
		} else if (location == RANDOM) {
			locationTextView.setText(getString(R.string.random_location));
		}
	}
}
