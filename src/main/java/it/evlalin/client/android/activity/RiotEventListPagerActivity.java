package it.evlalin.client.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.fragment.EventPagerFragment;
import it.evlalin.client.android.util.NavButtonHelper;

/**
 * The events a caller asks for ("searchBy" and "item"), one page a day, under the "name" title.
 */
public class RiotEventListPagerActivity extends FragmentActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.riot_event_list_pager);
		Bundle extras = getIntent().getExtras();

		ImageButton navButton = (ImageButton) findViewById(R.id.eventListPager_navButt);
		navButton.setOnClickListener(new RiotEventListPagerBackListener(this));
		findViewById(R.id.eventListPager_backButt).setOnClickListener(new RiotEventListPagerButtonBackListener(this));
		findViewById(R.id.eventListPager_search).setOnClickListener(new RiotEventListPagerSearchListener(this));
		// Without extras only the buttons are wired: no pager, no title and no list button.
		if (extras == null) {
			return;
		}
		findViewById(R.id.eventListPager_list).setOnClickListener(this);
		if (extras.getBoolean("upButton")) {
			NavButtonHelper.setupNavButton(navButton, extras.getString("fromClassName"));
		}
		if (extras.getString("name") != null) {
			((TextView) findViewById(R.id.eventListPager_title)).setText(extras.getString("name"));
		}
		// Fresh start only: after a restore the fragment manager puts the pager back itself.
		if (savedInstanceState == null) {
			// The fragment reads the same keys the callers put: searchBy, item, name, fromClassName.
			Fragment pager = new EventPagerFragment();
			pager.setArguments(extras);
			getSupportFragmentManager().beginTransaction().add(R.id.eventListPager_container, pager).commit();
		}
	}

	/** The list button shows the same events in one list. */
	@Override
	public void onClick(View v) {
		// putExtras copies every extra, so the list runs the same query under the same title.
		startActivity(new Intent(this, RiotEventListActivity.class).putExtras(getIntent()));
	}
}
