/*
 * Shows two event lists, nowOnList and nowNextList, each fed by a NowListAdapter built with 10 or
 * 11 as its second argument, and opens a tapped event through AgendaNavigator.openEvent with this
 * activity's class name.
 */
package it.evlalin.client.android.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.adapter.NowListAdapter;
import it.evlalin.client.android.util.AgendaNavigator;

// CHECKSTYLE:OFF
public class NowActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	NowListAdapter onAdapter = null;
	NowListAdapter nextAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.now);
		super.initContent();
		findViewById(R.id.now_navButt)
				.setOnClickListener(new NowBackListener(this));

		onAdapter = new NowListAdapter(this,10,null);
		// An empty adapter is never attached, so that list stays without an adapter and cannot
		// send taps here.
		if (onAdapter.getCount() != 0) {
			ListView listView = (ListView)findViewById(R.id.nowOnList); 
	        listView.setAdapter(onAdapter);
	        listView.setOnItemClickListener(this);
		}

		nextAdapter = new NowListAdapter(this,11,null);
		if (nextAdapter.getCount() != 0) {
			ListView listView = (ListView)findViewById(R.id.nowNextList); 
	        listView.setAdapter(nextAdapter);
	        listView.setOnItemClickListener(this);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		 // Both lists share this handler: the clicked list's view id picks the adapter, and any
		 // list other than nowOnList is read from nextAdapter.
		 int listId = parent.getId();
		 AgendaNavigator.openEvent(listId == R.id.nowOnList ? onAdapter.getItem(position).getId()
				 : nextAdapter.getItem(position).getId(),this,"riot",this.getClass().getName());
	}

	
}
