package it.evlalin.client.android.data.sync;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.DatabaseUtils;

import it.evlalin.client.android.data.model.ContentDetail;
import it.evlalin.client.android.data.query.ItemQuery;
import it.evlalin.client.android.db.Database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Loads the bundled data on first start and brings the tables up to the server's versions: a
 * changed table is fetched since its last fetch when it can be, otherwise in full.
 */
public class UpdaterManager {

	/**
	 * Told when an update has ended, whatever its outcome.
	 */
	public interface Listener {
		void onFinished();
	}

	/**
	 * The tables whose changes the server can send since a time (UpdaterDbTask's since branches).
	 */
	static final List<String> SINCE_TABLES = Arrays.asList("EVENT", "EXHIBITOR", "BIO", "TOPICTAG_OBJECT",
			"EVENT_PEOPLE", "EVENT_ORGANIZER");

	ProgressDialog progressDialog;
	Listener listener;
	Context context;
	List<ContentDetail> tablesToUpdate = new ArrayList<ContentDetail>();
	List<ContentDetail> tablesToSince = new ArrayList<ContentDetail>();
	boolean checkOnly;

	public UpdaterManager(Context context, Listener listener) {
		this.context = context;
		this.listener = listener;
		progressDialog = new ProgressDialog(context);
	}

	/**
	 * True once the bundled data (and so the table versions) was stored.
	 */
	public static boolean hasBundledData(Context context) {
		return DatabaseUtils.queryNumEntries(Database.getInstance(context).getReadableDatabase(), "versions") > 0;
	}

	/**
	 * Fills every table from the bundled files, then stores the bundled versions.
	 */
	public void loadBundledData() {
		// The updaters get the application context, not the one given to the manager.
		Context c = context.getApplicationContext();
		new EventKindUpdater(c).refresh(true);
		new EventUpdater(c).refresh(true);
		new ExhibitorKindUpdater(c).refresh(true);
		new ExhibitorUpdater(c).refresh(true);
		new BioUpdater(c).refresh(true);
		new PlaceUpdater(c).refresh(true);
		new TopicTagUpdater(c).refresh(true);
		new TopicTagObjectUpdater(c).refresh(true);
		new RiotAttributeUpdater(c).refresh(true);
		new EventPeopleUpdater(c).refresh(true);
		new EventOrganizerUpdater(c).refresh(true);
		new PageRepository(c).loadFromAssets();
		// Versions are stored last, so hasBundledData turns true only after every table was
		// filled. A start cut short before this line loads the bundled data again.
		new VersionUpdater(c).saveBundledVersions();
	}

	/**
	 * Fetches the server's version list in the background, then updates the changed tables.
	 */
	public void updateFromServer() {
		// The flag is set before the task starts, because compareVersions reads it when the list
		// arrives.
		checkOnly = false;
		new VersionCheckTask(this).execute();
	}

	/**
	 * Fetches the server's version list in the background and only sorts the changed tables;
	 * hasUpdates() then tells whether there is anything to update.
	 */
	public void checkForUpdates() {
		checkOnly = true;
		new VersionCheckTask(this).execute();
	}

	public boolean hasUpdates() {
		return !tablesToUpdate.isEmpty() || !tablesToSince.isEmpty();
	}

	/**
	 * Sorts the tables whose server version differs from the stored one: a stored table that the
	 * server can send since a time goes to tablesToSince, any other to tablesToUpdate. Runs
	 * UpdaterDbTask when one changed, else (or when only checking) tells the listener at once.
	 */
	void compareVersions(List<ContentDetail> serverVersions) {
		// The lists hold only the result of the latest comparison.
		tablesToUpdate.clear();
		tablesToSince.clear();
		for (ContentDetail d : serverVersions) {
			// The same version is already stored, so this table needs nothing.
			if (ItemQuery.containsItem(d, context))
				continue;
			ContentDetail stored = ItemQuery.findItem(d.getTableName(), context);
			if (stored != null && SINCE_TABLES.contains(d.getTableName())) {
				// The server entry takes the stored fetch time, and the task asks for changes from
				// there.
				d.setSince(stored.getSince());
				tablesToSince.add(d);
			} else {
				tablesToUpdate.add(d);
			}
		}
		// The listener may be null; the outcome is then only readable through hasUpdates().
		if (checkOnly || !hasUpdates()) {
			if (listener != null)
				listener.onFinished();
		} else {
			new UpdaterDbTask(this).execute();
		}
	}
}
