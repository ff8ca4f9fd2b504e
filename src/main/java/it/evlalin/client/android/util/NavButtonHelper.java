package it.evlalin.client.android.util;

import android.widget.ImageButton;

/**
 * Nav button look and text formatting shared by the detail screens.
 */
public class NavButtonHelper {
	/** An up button shows an up arrow; its own click listener leads back. */
	public static void setupNavButton(ImageButton button, String fromClassName) {
		button.setImageResource(android.R.drawable.ic_menu_upload);
	}

	/** Line breaks survive Html.fromHtml. */
	public static String formatDescription(String description) {
		// description must not be null.
		return description.replace("\n", "<br>");
	}

	public static String formatContact(String contact) {
		// null gives an empty string.
		return contact == null ? "" : contact.trim();
	}
}
