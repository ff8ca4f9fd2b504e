/*
 * Builds the detail screen of one event, looked up by the id in the starting intent, and keeps its
 * views in package fields that the helper listeners work on. The agenda button's label follows
 * inAgenda, which handleActionClick changes and showAgendaState redraws. Notes and rating sit in
 * two SlidePanels toggled from onClick, and a photo for a note comes back through
 * onActivityResult. trackEvent records actions with object type 0, and onBackPressed closes one
 * open element per press before leaving.
 */
package it.evlalin.client.android.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.SlidingDrawer;
import android.widget.TextView;
import android.widget.Toast;

import it.evlalin.client.android.R;
import it.evlalin.client.android.adapter.NoteAdapter;
import it.evlalin.client.android.customView.SlidePanel;
import it.evlalin.client.android.data.agenda.ToSeeItem;
import it.evlalin.client.android.data.model.PreviousEvent;
import it.evlalin.client.android.data.model.RiotEvent;
import it.evlalin.client.android.data.model.TrackEvent;
import it.evlalin.client.android.data.query.ContactStore;
import it.evlalin.client.android.data.query.EventDataLoader;
import it.evlalin.client.android.data.query.EventStore;
import it.evlalin.client.android.service.Tracker;
import it.evlalin.client.android.util.AgendaNavigator;
import it.evlalin.client.android.util.CameraUtils;
import it.evlalin.client.android.util.EventKindDrawables;
import it.evlalin.client.android.util.InstallationId;
import it.evlalin.client.android.util.NavButtonHelper;

/**
 * Detail of one event: its data, the agenda action, a notes panel, a rating panel and a drawer of
 * the other events of its kind.
 */
public class RiotEventDetailActivity extends Activity implements View.OnClickListener {

	RiotEvent event;
	SlidePanel notePanel;
	SlidePanel ratePanel;
	SlidingDrawer drawer;
	boolean keepDrawerOpen = false;
	/**
	 * Photo for the note being written; it is set when a camera capture returns and is shown on
	 * the photo button.
	 */
	Bitmap pendingPhoto;
	EditText noteText;
	ImageButton photoButton;
	ListView noteList;
	RatingBar ratingBar;
	TextView ratingCount;
	Button actionButton;
	/**
	 * Starts false as a field default and is set in onCreate from the agenda list.
	 */
	boolean inAgenda;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.riot_event_detail);
		Bundle extras = getIntent().getExtras();
		// The intent must carry extras with the event id; without them this line throws.
		event = EventStore.getEvent(extras.getString(AgendaNavigator.EVENT_ID), this);

		ImageButton navButton = (ImageButton) findViewById(R.id.eventDetail_navButt);
		navButton.setOnClickListener(this);
		// Only callers that ask for an up button get it set up, based on the screen they came
		// from.
		if (extras.getBoolean("upButton")) {
			NavButtonHelper.setupNavButton(navButton, extras.getString("fromClassName"));
		}

		((TextView) findViewById(R.id.eventDetail_title)).setText(event.getTitle());
		((TextView) findViewById(R.id.eventDetail_time)).setText(event.getTimeText() + "\n" + event.getLocation());
		TextView kind = (TextView) findViewById(R.id.eventDetail_kind);
		kind.setText(" " + event.getKindName());
		kind.setCompoundDrawablesWithIntrinsicBounds(EventKindDrawables.getKindDrawable(event.getKind(), this), null, null, null);
		// An empty organizer adds no blank lines, so the description starts at the top.
		String organizer = event.getOrganizer().length() > 0 ? event.getOrganizer() + "\n\n" : "";
		((TextView) findViewById(R.id.eventDetail_description)).setText(organizer + event.getDescription());

		actionButton = (Button) findViewById(R.id.eventDetail_action);
		actionButton.setOnClickListener(new RiotEventDetailActionListener(this));
		// The flag becomes true if any event in the list loaded with mode 20 has this event's id;
		// an empty list leaves it false.
		for (PreviousEvent agendaEvent : EventDataLoader.loadEventList(20, null, this)) {
			inAgenda |= agendaEvent.getId().equals(event.getId());
		}
		showAgendaState();

		notePanel = (SlidePanel) findViewById(R.id.eventDetail_notePanel);
		notePanel.setCallback(new RiotEventDetailNotePanelListener(this));
		ratePanel = (SlidePanel) findViewById(R.id.eventDetail_ratePanel);
		ratePanel.setCallback(new RiotEventDetailRatePanelListener(this));
		findViewById(R.id.eventDetail_notesButt).setOnClickListener(this);
		findViewById(R.id.eventDetail_rateButt).setOnClickListener(this);

		noteText = (EditText) findViewById(R.id.eventDetail_noteText);
		photoButton = (ImageButton) findViewById(R.id.eventDetail_photo);
		photoButton.setOnClickListener(this);
		noteList = (ListView) findViewById(R.id.eventDetail_noteList);
		// The note list is filled from the attachments already stored on the event.
		noteList.setAdapter(new NoteAdapter(this, event.getAttachments(), false));
		findViewById(R.id.eventDetail_noteSave).setOnClickListener(new RiotEventDetailNoteSaveListener(this));
		findViewById(R.id.eventDetail_noteClose).setOnClickListener(new RiotEventDetailCloseListener(this));

		ratingBar = (RatingBar) findViewById(R.id.eventDetail_rating);
		ratingCount = (TextView) findViewById(R.id.eventDetail_ratingCount);
		ratingBar.setOnRatingBarChangeListener(new RiotEventDetailRatingListener(this));

		drawer = (SlidingDrawer) findViewById(R.id.eventDetail_drawer);
		drawer.setOnDrawerScrollListener(new RiotEventDetailDrawerScrollListener(this));
		// Runs after drawer is assigned, because showRelated may hide the drawer.
		showRelated();
	}

	/** Back, the two panel buttons and the photo button. */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.eventDetail_notesButt) {
			notePanel.toggle();
		} else if (v.getId() == R.id.eventDetail_rateButt) {
			ratePanel.toggle();
		} else if (v.getId() == R.id.eventDetail_photo) {
			if (CameraUtils.hasCamera(this)) {
				// Request code 1 is the one onActivityResult checks; without a camera the tap does
				// nothing.
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 1);
			}
		} else {
			// Any other clicked view, which is the nav button, acts as back.
			onBackPressed();
		}
	}

	/** The other events of the same kind, each opening its own detail. */
	void showRelated() {
		LinearLayout related = (LinearLayout) findViewById(R.id.eventDetail_related);
		RiotEventDetailRelatedListener listener = new RiotEventDetailRelatedListener(this);
		for (PreviousEvent relatedEvent : EventDataLoader.loadEventList(1, event.getKind(), this)) {
			// The event itself is skipped, so only the other events of its kind are listed.
			if (relatedEvent.getId().equals(event.getId())) continue;
			TextView row = new TextView(this);
			row.setPadding(10, 10, 10, 10);
			row.setText(relatedEvent.getName() + "\n" + relatedEvent.getTimeText());
			// Every row shares one listener, so each row keeps its event id in its tag.
			row.setTag(relatedEvent.getId());
			row.setOnClickListener(listener);
			related.addView(row);
		}
		// For example, when this event is the only one of its kind, no rows are added and the
		// drawer is hidden.
		if (related.getChildCount() == 0) drawer.setVisibility(View.GONE);
	}

	void showAgendaState() {
		actionButton.setText(inAgenda ? R.string.events_remove_agenda : R.string.events_add_agenda);
	}

	/** Adds the event to the agenda, or asks before removing it. */
	void handleActionClick() {
		if (inAgenda) {
			RiotEventDetailDeleteDialogListener listener = new RiotEventDetailDeleteDialogListener(this);
			new AlertDialog.Builder(this)
					.setTitle(getString(R.string.agenda_deletedialog_title_toSee, event.getTitle()))
					.setMessage(getString(R.string.agenda_deletedialog_msg_toSee, event.getTitle()))
					.setPositiveButton(R.string.agenda_deletedialog_positiveButton, listener)
					.setNegativeButton(R.string.agenda_deletedialog_negativeButton, listener)
					.show();
		} else {
			// Saves a ToSeeItem with type 0, then updates the flag and the label so the next tap
			// offers removal.
			ContactStore.save(new ToSeeItem(0, event.getId(), event.getTitle()), this);
			inAgenda = true;
			showAgendaState();
			Toast.makeText(this, R.string.events_added_agenda, Toast.LENGTH_SHORT).show();
			trackEvent("must_see", null, null);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// A cancelled capture leaves the earlier photo in place; the bitmap comes from the
		// result's "data" extra.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			pendingPhoto = (Bitmap) intent.getExtras().get("data");
			photoButton.setImageBitmap(pendingPhoto);
		}
	}

	/** Hides the keyboard of the note text. */
	void endNoteEditing() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(noteText.getWindowToken(), 0);
	}

	/** Sends one tracking event for this event (object type 0). */
	void trackEvent(String action, String info, String posRef) {
		Tracker.track(new TrackEvent(InstallationId.installationId, event.getId(), 0, action, info,
				System.currentTimeMillis(), posRef), getApplicationContext());
	}

	/** Back closes an open panel or the drawer before leaving. */
	@Override
	public void onBackPressed() {
		// Order matters: note panel, then rating panel, then drawer, and only then the screen is
		// left.
		if (notePanel.isOpen()) {
			notePanel.close();
		} else if (ratePanel.isOpen()) {
			ratePanel.close();
		} else if (drawer.isOpened()) {
			drawer.animateClose();
		} else {
			super.onBackPressed();
		}
	}
}
