/*
 * Hosts the event-kind and room list fragments and receives their selections through the two
 * listener interfaces. Either choice goes to openEvents, which starts the day pager with searchBy
 * 1 for a kind or 2 for a room.
 */
package it.evlalin.client.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import it.evlalin.client.android.R;
import it.evlalin.client.android.fragment.EventKindSelectListener;
import it.evlalin.client.android.fragment.EventRoomSelectListener;
import it.evlalin.client.android.fragment.RiotEventKindListFragment;
import it.evlalin.client.android.fragment.RiotEventRoomListFragment;

/**
 * Event kinds and rooms; choosing one opens its events by day.
 */
public class RiotEventKindAndListActivity extends FragmentActivity implements EventKindSelectListener, EventRoomSelectListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.riot_event_kind_and_list);
		findViewById(R.id.eventKindAndList_navButt).setOnClickListener(new RiotEventKindAndListBackListener(this));
		findViewById(R.id.eventKindAndList_search).setOnClickListener(new RiotEventKindAndListSearchListener(this));
		// Fragments are added only on the first creation; after recreation the fragment manager
		// restores them, so adding them again would stack duplicates.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.eventKindAndList_kinds, new RiotEventKindListFragment())
					.add(R.id.eventKindAndList_rooms, new RiotEventRoomListFragment())
					.commit();
		}
	}

	@Override
	public void onEventKindSelected(String kindId, String title) {
		// A null title is shown as the "all events" label.
		openEvents(1, kindId, title != null ? title : getString(R.string.events_all));
	}

	@Override
	public void onEventRoomSelected(int roomId, String title) {
		// The room id is passed as a string, because the pager reads "item" as a string.
		openEvents(2, String.valueOf(roomId), title);
	}

	void openEvents(int searchBy, String item, String name) {
		Intent intent = new Intent(this, RiotEventListPagerActivity.class);
		intent.putExtra("searchBy", searchBy);
		intent.putExtra("item", item);
		intent.putExtra("name", name);
		// These two extras let the pager set up its nav button based on this screen.
		intent.putExtra("upButton", true);
		intent.putExtra("fromClassName", getClass().getName());
		startActivity(intent);
	}
}
