/*
 * Saves a note for the shown event from the text field and any pending photo. It builds a type 0
 * Attachment and first stores the photo through ImageStorage to get its path. The note is kept
 * only if it has non-blank text or an image path. A kept note is saved through ContactStore, put
 * at the top of the note list, tracked, and the inputs are reset.
 */
package it.evlalin.client.android.activity;

import android.view.View;
import android.widget.Toast;

import it.evlalin.client.android.R;
import it.evlalin.client.android.adapter.NoteAdapter;
import it.evlalin.client.android.data.notes.Attachment;
import it.evlalin.client.android.data.query.ContactStore;
import it.evlalin.client.android.util.ImageStorage;

class RiotEventDetailNoteSaveListener implements View.OnClickListener {
	final RiotEventDetailActivity activity;
	RiotEventDetailNoteSaveListener(RiotEventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		Attachment note = new Attachment();

		if (activity.pendingPhoto!=null) {
			// The photo is written before the emptiness check, so a saved image path alone is
			// enough for the note to count as non-empty.
			note.setImagePath(ImageStorage.saveNote(activity.pendingPhoto, "note_"+System.currentTimeMillis()));
		}
		note.setText(activity.noteText.getText().toString());
		note.setType(0);
		note.setContentId(activity.event.getId());
		note.setContentTitle(activity.event.getTitle());
		note.setTime(System.currentTimeMillis());


		// a note needs either some text or a photo
		if ((note.getText()!=null && note.getText().trim().length()>0) || note.getImagePath()!=null) {

			ContactStore.saveNote(note, activity);

			// Resets the photo button, the text and the pending photo, so the next note starts
			// empty.
			activity.photoButton.setImageResource(R.drawable.foto_event);
			activity.noteText.setText(null);
			activity.pendingPhoto = null;

			((NoteAdapter)(activity.noteList.getAdapter())).insert(note, 0);
			((NoteAdapter)(activity.noteList.getAdapter())).notifyDataSetChanged();

			activity.trackEvent("note_new", null, null);			
			
			activity.endNoteEditing();

		} else {
			// With blank text and no photo nothing is saved, and the current inputs stay as they
			// are.
			Toast.makeText(activity, R.string.agenda_note_new_empty, 4000).show();
		}

	}
}
