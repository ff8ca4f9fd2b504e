/*
 * Builds a diary note from the shown recipe's text, id and title, stamps it with the current time,
 * saves it through ContactStore and shows a long confirmation toast.
 */
package it.evlalin.client.android.activity;

import android.view.View;
import android.widget.Toast;

import it.evlalin.client.android.R;
import it.evlalin.client.android.data.notes.Attachment;
import it.evlalin.client.android.data.query.ContactStore;

class RecipeAddToDiaryListener implements View.OnClickListener {
	final RecipeActivity activity;
	RecipeAddToDiaryListener(RecipeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		Attachment note = new Attachment();
		note.setText(activity.recipe.getText());
		// Recipe notes get type 1, while the event detail note saver uses type 0.
		note.setType(1);
		note.setContentId(activity.recipe.getId());
		note.setContentTitle(activity.recipe.getTitle());
		note.setTime(System.currentTimeMillis());

		ContactStore.saveNote(note, activity);

		Toast.makeText(activity, R.string.exhibitorDetail_recipedialog_toast_ok, Toast.LENGTH_LONG).show();
	}
}
