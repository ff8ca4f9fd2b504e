/*
 * Lists the map items inside one container, whose id and display name arrive in the item and name
 * extras, and opens what a tapped item points to. An EXPO item opens the exhibitor found with its
 * group as a stand number, or, if none is found, an exhibitor list searched by that group. An
 * EVENT item opens an event list pager searched by group. Both list launches carry upButton and
 * name MapManagerActivity as their origin.
 */
package it.evlalin.client.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.adapter.PlaceContainerAdapter;
import it.evlalin.client.android.data.model.Exhibitor;
import it.evlalin.client.android.data.model.MapItem;
import it.evlalin.client.android.data.query.ExhibitorRepository;
import it.evlalin.client.android.util.AgendaNavigator;

// CHECKSTYLE:OFF
public class PlaceContainerListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	static MapItem selectedItem = null; 
	PlaceContainerAdapter adapter = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.placecontainer_list);
		super.initContent();
		
		Intent intent = getIntent();
		// An intent with no extras throws here, as getExtras returns null.
		int containerId = intent.getExtras().getInt("item");
		String name = intent.getExtras().getString("name");
		
		// The adapter is built from the container id, and onItemClick reads items back from it by
		// position.
		adapter = new PlaceContainerAdapter(this,containerId);
        ListView listView = (ListView)findViewById(R.id.placecontaninerList); 
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        TextView title = (TextView)findViewById(R.id.placecontaninerlist_title);
        title.setText(name);
                        
		ImageButton navButton = ((ImageButton) findViewById(R.id.game_question_navButt));
		navButton.setOnClickListener(new PlaceContainerListBackListener(this));
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
	    MapItem item = adapter.getItem(position);
	    // Kinds other than EXPO and EVENT do nothing when tapped.
	    if (item.getKind().equals("EXPO")){
	   		// The group number becomes the stand string, e.g. group 12 is looked up as "12".
	   		Exhibitor exhibitor = ExhibitorRepository.getExhibitorByStand(String.valueOf(item.getGroup()), this);
	   		if (exhibitor != null)
				AgendaNavigator.openExhibitor(exhibitor.getId(),this,"map","it.evlalin.client.android.activity.MapManagerActivity");						
	   		else {
		   		Intent intent = new Intent(this, ExhibitorListActivity.class);
		   		// searchBy 3 with item set to the group is the same pair used for the event list
		   		// below.
		   		intent.putExtra("searchBy", 3);
		   		intent.putExtra("item", item.getGroup());
		   		intent.putExtra("name", item.getName());
		   		intent.putExtra("upButton", true);
		   		intent.putExtra("fromClassName", "it.evlalin.client.android.activity.MapManagerActivity");	   		
		   		this.startActivity(intent);
	   		}
	    }
	    else if (item.getKind().equals("EVENT")){
	   		Intent intent = new Intent(this,RiotEventListPagerActivity.class);
	   		intent.putExtra("searchBy", 3);
	   		intent.putExtra("item", item.getGroup());
	   		intent.putExtra("name", item.getName());
	   		intent.putExtra("upButton", true);
	   		intent.putExtra("fromClassName", "it.evlalin.client.android.activity.MapManagerActivity");
	   		this.startActivity(intent);
	    }
	    
	}

}
