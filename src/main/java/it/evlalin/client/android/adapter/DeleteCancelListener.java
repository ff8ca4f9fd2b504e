/*
 * Negative-button handler of the agenda delete dialog; its onClick does nothing, so pressing the
 * button only closes the dialog.
 */
package it.evlalin.client.android.adapter;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener
{
	final AgendaPagerAdapter adapter;
	
	DeleteCancelListener( AgendaPagerAdapter adapter )
	{
		this.adapter  = adapter;
	}
	
	public void onClick( DialogInterface dialog, int which )
	{
		// dismiss
	}
}
