package it.evlalin.client.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import it.evlalin.client.android.activity.ExhibitorDetailActivity;
import it.evlalin.client.android.data.model.Exhibitor;
import it.evlalin.client.android.data.notes.Attachment;
import it.evlalin.client.android.data.query.ContactStore;
import it.evlalin.client.android.util.ImageStorage;

/**
 * Lists notes, newest first: each row shows the note's text and its photo when it has one. With
 * showTitle the row starts with the title of what the note is about.
 */
public class NoteAdapter extends ArrayAdapter<Attachment> {
	private final boolean showTitle;

	public NoteAdapter(Context context, List<Attachment> notes, boolean showTitle) {
		// activity_list_item supplies text1 and icon, which getView fills for each note.
		super(context, android.R.layout.activity_list_item, android.R.id.text1, notes);
		this.showTitle = showTitle;
	}

	/** Saves a note on the exhibitor of the detail screen and puts it at the top. */
	public void addNote(String text, Bitmap photo) {
		// Works only when the adapter's context is an ExhibitorDetailActivity; any other context
		// fails this cast.
		Exhibitor exhibitor = ((ExhibitorDetailActivity) getContext()).exhibitor;
		Attachment note = new Attachment();
		note.setContentId(exhibitor.getUniqueId());
		note.setContentTitle(exhibitor.getName());
		note.setText(text);
		note.setTime(System.currentTimeMillis());
		if (photo != null) {
			// The photo is saved under the note's time in milliseconds, so two notes made in the
			// same millisecond share one name.
			note.setImagePath(ImageStorage.saveNote(photo, String.valueOf(note.getTime())));
		}
		ContactStore.saveNote(note, getContext());
		// Inserting at 0 keeps the list newest first.
		insert(note, 0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = super.getView(position, convertView, parent);
		Attachment note = getItem(position);
		((TextView) row.findViewById(android.R.id.text1)).setText(showTitle ? note.getContentTitle() + ": " + note.getText() : note.getText());
		String image = note.getImagePath();
		((ImageView) row.findViewById(android.R.id.icon)).setImageBitmap(image == null ? null : BitmapFactory.decodeFile(ImageStorage.getStoragePath(image)));
		return row;
	}
}
