/*
 * Runs the table refresh in an AsyncTask while a progress dialog owned by UpdaterManager reports
 * each step. onPreExecute shows the dialog. doInBackground walks the manager's full-refresh list,
 * then its incremental list, and publishes a message per table. onPostExecute dismisses the dialog
 * and notifies the listener. Each processed entry is saved with the run's start time as its new
 * since value.
 */
package it.evlalin.client.android.data.sync;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;

import it.evlalin.client.android.R;
import it.evlalin.client.android.data.query.ItemQuery;
import it.evlalin.client.android.data.query.MapFileDownloader;
import it.evlalin.client.android.data.model.ContentDetail;

/**
 * Task that updates all tables off the UI thread
 */

class UpdaterDbTask extends AsyncTask<Void, String, Void> {
	
	
	/**
	 * The manager owns the progress dialog, listener, context and table lists; this task uses them
	 * but never replaces them.
	 */
	final UpdaterManager manager;
	
	

	/**
	 * Styles the shared dialog at construction, before execute calls onPreExecute to set its
	 * message and show it; the 0.80 alpha is written straight into the window's layout attributes.
	 */
	UpdaterDbTask(UpdaterManager manager){
		this.manager = manager;
		manager.progressDialog.setTitle(R.string.updating_msg_title);
		manager.progressDialog.setIcon(R.drawable.logo_dialog_update);
		manager.progressDialog.getWindow().getAttributes().alpha = 0.80f;  
	}
	
	/**
	 * Runs on the UI thread through onPostExecute; any exception from dismiss is only logged, so
	 * the listener is still told the update ended.
	 */
	protected void onUpdateFinished(Void param) {
		if (manager.progressDialog.isShowing()){
			try {
				manager.progressDialog.dismiss();
			} catch (Exception e) {
				Log.e("SlowFish", "Problem in UpdateDBTask - onPostExecute:" + e.getMessage());
			}
		}
		if (manager.listener != null){
			manager.listener.onFinished();
		}
		
	}

	/**
	 * Runs off the UI thread. Each entry in tablesToUpdate triggers a full refresh of its table,
	 * then each entry in tablesToSince fetches only changes after its since value. A table name
	 * matching no branch is skipped but its version is still recorded.
	 */
	protected Void updateTables(Void... args) {
		// Captured once before any table is touched, so every entry saved in this run gets the
		// same since value.
		long started = System.currentTimeMillis();
		Log.i("SlowFish","UpdaterManager.UpdateDBTask[doInBackground] tableVerToUpdate.size():" + manager.tablesToUpdate.size());
		// One try covers both loops: an exception in any updater skips all remaining entries.
		// Entries already saved keep their new since value, and the failing entry keeps its old
		// one because saving follows the refresh.
		try {
			Resources res = manager.context.getResources();
			for (ContentDetail tableVer : manager.tablesToUpdate) {
				if (tableVer.getTableName().equals("EVENT_KIND")){
					// publishProgress hands the message to onProgressUpdate on the UI thread,
					// which puts it in the dialog; several tables share the same message string.
					publishProgress(res.getString(R.string.updating_msg_events));
					(new EventKindUpdater(manager.context.getApplicationContext())).refresh(false);
				} else if (tableVer.getTableName().equals("EVENT")){
					publishProgress(res.getString(R.string.updating_msg_events));
					(new EventUpdater(manager.context.getApplicationContext())).refresh(false);
				} else if (tableVer.getTableName().equals("EXHIBITOR_KIND")){
					publishProgress(res.getString(R.string.updating_msg_exhibiors));			
					(new ExhibitorKindUpdater(manager.context.getApplicationContext())).refresh(false);
				} else if (tableVer.getTableName().equals("EXHIBITOR")){
					Log.i("SlowFish", "UpdaterManager.doUpdate - Updating EXHIBITOR");
					publishProgress(res.getString(R.string.updating_msg_exhibiors));			
					(new ExhibitorUpdater(manager.context.getApplicationContext())).refresh(false);
				} else if (tableVer.getTableName().equals("BIO")){
					Log.i("SlowFish", ">>>UpdaterManager.doUpdate - Updating BIO");
					publishProgress(res.getString(R.string.updating_msg_exhibiors));			
					(new BioUpdater(manager.context.getApplicationContext())).refresh(false);
				} else if (tableVer.getTableName().equals("PLACE")){
					publishProgress(res.getString(R.string.updating_msg_map));			
					(new PlaceUpdater(manager.context.getApplicationContext())).refresh(false);
				} else if (tableVer.getTableName().equals("TOPIC_TAG")){
					publishProgress(res.getString(R.string.updating_msg_tags));			
					(new TopicTagUpdater(manager.context.getApplicationContext())).refresh(false);
				} else if (tableVer.getTableName().equals("TOPICTAG_OBJECT")){
					publishProgress(res.getString(R.string.updating_msg_tags));			
					(new TopicTagObjectUpdater(manager.context.getApplicationContext())).refresh(false);
				} else if (tableVer.getTableName().equals("RATTRIBUTES")){
					publishProgress(res.getString(R.string.updating_msg_attributes));			
					(new RiotAttributeUpdater(manager.context.getApplicationContext())).refresh(false);
				} else if (tableVer.getTableName().equals("EVENT_PEOPLE")){
					Log.i("SlowFish", ">>>UpdaterManager.doUpdate - Updating EVENT_PEOPLE");
					publishProgress(res.getString(R.string.updating_msg_events));			
					(new EventPeopleUpdater(manager.context.getApplicationContext())).refresh(false);
				} else if (tableVer.getTableName().equals("EVENT_ORGANIZER")){
					Log.i("SlowFish", ">>>UpdaterManager.doUpdate - Updating EVENT_ORGANIZER");
					publishProgress(res.getString(R.string.updating_msg_events));			
					(new EventOrganizerUpdater(manager.context.getApplicationContext())).refresh(false);
				} else if (tableVer.getTableName().equals("MAP_FILE")){
					Log.i("SlowFish", ">>>UpdaterManager.doUpdate - Updating MAP FILE ");
					publishProgress(res.getString(R.string.updating_mapfile_attributes));
					Log.i("SlowFish", "UpdaterManager.doUpdate - MAP FILE - START DOWNLOAD");
					// The map file goes through a static download call rather than a table updater
					// built with the application context.
					MapFileDownloader.download();
				}
				
				// Records the new version once per entry whichever branch ran, including none, with
				// the time from which the next incremental fetch starts.
				tableVer.setSince(started);
				ItemQuery.saveItem(tableVer, manager.context);
			}
			
			Log.i("SlowFish","UpdaterManager.UpdateDBTask[doInBackground] tableVerToSince.size():" + manager.tablesToSince.size());
			// Incremental pass: only six table names have an updater here, each fetching changes
			// after the entry's stored since value; any other name is only re-saved with the new
			// since.
			for (ContentDetail tableVer : manager.tablesToSince) {
				
				if (tableVer.getTableName().equals("EVENT")){
					Log.i("SlowFish", "---SINCE :update EVENT");
					publishProgress(res.getString(R.string.updating_msg_events));
					(new EventUpdater(manager.context.getApplicationContext())).updateFromServer(tableVer.getSince());
				} else if (tableVer.getTableName().equals("EXHIBITOR")){
					Log.i("SlowFish", "---SINCE :update EXHIBITOR");
					publishProgress(res.getString(R.string.updating_msg_exhibiors));			
					(new ExhibitorUpdater(manager.context.getApplicationContext())).updateFromServer(tableVer.getSince());
				} else if (tableVer.getTableName().equals("BIO")){
					Log.i("SlowFish", "---SINCE :update BIO");
					publishProgress(res.getString(R.string.updating_msg_exhibiors));			
					(new BioUpdater(manager.context.getApplicationContext())).updateFromServer(tableVer.getSince());
				} else if (tableVer.getTableName().equals("TOPICTAG_OBJECT")){
					Log.i("SlowFish", "---SINCE :update TOPICTAGOBJECT");
					publishProgress(res.getString(R.string.updating_msg_tags));			
					(new TopicTagObjectUpdater(manager.context.getApplicationContext())).updateFromServer(tableVer.getSince());
				} else if (tableVer.getTableName().equals("EVENT_PEOPLE")){
					Log.i("SlowFish", "---SINCE :update EVENT_PEOPLE");
					publishProgress(res.getString(R.string.updating_msg_events));			
					(new EventPeopleUpdater(manager.context.getApplicationContext())).updateFromServer(tableVer.getSince());
				} else if (tableVer.getTableName().equals("EVENT_ORGANIZER")){
					Log.i("SlowFish", "---SINCE :update EVENT_ORGANIZER");
					publishProgress(res.getString(R.string.updating_msg_events));			
					(new EventOrganizerUpdater(manager.context.getApplicationContext())).updateFromServer(tableVer.getSince());
				}
				
				tableVer.setSince(started);
				ItemQuery.saveItem(tableVer, manager.context);
			}
		} catch(Exception ex){
			// Only a fixed message is logged, and onPostExecute still runs with null, so the
			// dialog closes and the listener fires just as after a success.
			Log.e("SlowFish", "Error in doinBackground in UpdaterDBTask");
		}
		
		return null;
	}

	/**
	 * Only the first published string is used; the default onProgressUpdate in AsyncTask does
	 * nothing, so the super call changes no state.
	 */
	protected void updateProgress(String... values) {
		super.onProgressUpdate(values);
		manager.progressDialog.setMessage(values[0]);
	}

	/**
	 * The AsyncTask callbacks below only forward to the methods above: doInBackground runs off the
	 * UI thread, the others run on it.
	 */
	@Override
	protected Void doInBackground(Void... params) {
		return updateTables(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		onUpdateFinished(result);
	}

	/**
	 * Shows the dialog with the preparing message before doInBackground starts, so the first
	 * published table message replaces it.
	 */
	@Override
	protected void onPreExecute() {
		manager.progressDialog.setMessage(manager.context.getResources().getString(R.string.updating_msg_prepare));
		manager.progressDialog.show();
	}

	@Override
	protected void onProgressUpdate(String... values) {
		updateProgress(values);
	};
}
