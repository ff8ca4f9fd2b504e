/*
 * Caches the title, text and image views of one RSS row, so getView can reuse them through the
 * row's tag.
 */
package it.evlalin.client.android.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class RssViewHolder {

    TextView title;
    TextView text;
    ImageView image;
    public RssViewHolder( ImageView image,TextView title,TextView text)
    {
        this.image=image;
        this.title=title;
        this.text=text;
    }

}
