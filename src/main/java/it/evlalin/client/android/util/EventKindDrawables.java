/*
 * Maps event-kind ids, given as numeric strings, to marker drawables. The map is built on the
 * first call to getKindDrawable and kept in a static field for the life of the process, so later
 * calls only look it up.
 */
package it.evlalin.client.android.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.util.HashMap;
import java.util.Map;

public class EventKindDrawables {
	
	//Category data cached in memory during all the application life
	public static Map<String, Drawable> drawablesByKind = null;
	
	
	/**
	 * Returns null for any id not listed below. The context is used only on the first call; later
	 * calls ignore it, including its locale or configuration.
	 */
	public static Drawable getKindDrawable(String kindId, Context context){
		if (drawablesByKind == null){
			// The field is assigned before the entries are added, so if a lookup throws partway,
			// later calls find a non-null map holding only the entries added so far.
			drawablesByKind = new HashMap<String, Drawable>();
			// Resources are taken from the application context rather than from whatever context
			// the caller passed.
			Resources res = context.getApplicationContext().getResources();
			int drawable_id = 0;
			// Each drawable is found by resource name in the app package at run time.
			// getIdentifier returns 0 for a missing name, and getDrawable then throws
			// Resources.NotFoundException.
			drawable_id = res.getIdentifier("evt_kind_suqaremarker_pe", "drawable", "it.evlalin.client.android"); 
			drawablesByKind.put("557", res.getDrawable(drawable_id));
			drawable_id = res.getIdentifier("evt_kind_suqaremarker_bv", "drawable", "it.evlalin.client.android"); 
			drawablesByKind.put("678", res.getDrawable(drawable_id));
			drawable_id = res.getIdentifier("evt_kind_suqaremarker_bf", "drawable", "it.evlalin.client.android"); 
			drawablesByKind.put("681", res.getDrawable(drawable_id));
			// Several ids share one resource name: 682 with 557, 712 with 710, and 716 and 718
			// with 714.
			drawable_id = res.getIdentifier("evt_kind_suqaremarker_pe", "drawable", "it.evlalin.client.android"); 
			drawablesByKind.put("682", res.getDrawable(drawable_id));
			drawable_id = res.getIdentifier("evt_kind_suqaremarker_dan", "drawable", "it.evlalin.client.android"); 
			drawablesByKind.put("683", res.getDrawable(drawable_id));
			drawable_id = res.getIdentifier("evt_kind_suqaremarker_in", "drawable", "it.evlalin.client.android"); 
			drawablesByKind.put("704", res.getDrawable(drawable_id));
			drawable_id = res.getIdentifier("evt_kind_suqaremarker_dim", "drawable", "it.evlalin.client.android"); 
			drawablesByKind.put("705", res.getDrawable(drawable_id));
			drawable_id = res.getIdentifier("evt_kind_suqaremarker_book", "drawable", "it.evlalin.client.android"); 
			drawablesByKind.put("706", res.getDrawable(drawable_id));
			drawable_id = res.getIdentifier("evt_kind_suqaremarker_vi", "drawable", "it.evlalin.client.android"); 
			drawablesByKind.put("707", res.getDrawable(drawable_id));
			drawable_id = res.getIdentifier("evt_kind_suqaremarker_incu", "drawable", "it.evlalin.client.android"); 
			drawablesByKind.put("708", res.getDrawable(drawable_id));
			drawable_id = res.getIdentifier("evt_kind_suqaremarker_lm", "drawable", "it.evlalin.client.android"); 
			drawablesByKind.put("709", res.getDrawable(drawable_id));
			drawable_id = res.getIdentifier("evt_kind_suqaremarker_ro", "drawable", "it.evlalin.client.android"); 
			drawablesByKind.put("710", res.getDrawable(drawable_id));
			drawable_id = res.getIdentifier("evt_kind_suqaremarker_tm", "drawable", "it.evlalin.client.android"); 
			drawablesByKind.put("711", res.getDrawable(drawable_id));
			drawable_id = res.getIdentifier("evt_kind_suqaremarker_ro", "drawable", "it.evlalin.client.android"); 
			drawablesByKind.put("712", res.getDrawable(drawable_id));
			drawable_id = res.getIdentifier("evt_kind_suqaremarker_ip", "drawable", "it.evlalin.client.android"); 
			drawablesByKind.put("713", res.getDrawable(drawable_id));
			drawable_id = res.getIdentifier("evt_kind_suqaremarker_off", "drawable", "it.evlalin.client.android"); 
			drawablesByKind.put("714", res.getDrawable(drawable_id));
			drawable_id = res.getIdentifier("evt_kind_suqaremarker_ten", "drawable", "it.evlalin.client.android"); 
			drawablesByKind.put("715", res.getDrawable(drawable_id));
			drawable_id = res.getIdentifier("evt_kind_suqaremarker_off", "drawable", "it.evlalin.client.android"); 
			drawablesByKind.put("716", res.getDrawable(drawable_id));
			drawable_id = res.getIdentifier("evt_kind_suqaremarker_prof", "drawable", "it.evlalin.client.android"); 
			drawablesByKind.put("717", res.getDrawable(drawable_id));
			drawable_id = res.getIdentifier("evt_kind_suqaremarker_off", "drawable", "it.evlalin.client.android"); 
			drawablesByKind.put("718", res.getDrawable(drawable_id));
		}
		// Lookup is by exact string, so "0557" or " 557" finds nothing.
		return drawablesByKind.get(kindId);
	}
	
}
