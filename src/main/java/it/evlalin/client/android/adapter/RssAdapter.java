/*
 * Shows RSS items as rows with a title, a plain-text description and an image view, reusing rows
 * through an RssViewHolder tag. Titles go to Html.fromHtml as given, while descriptions have their
 * tags stripped before decoding. Whether the image view shows depends on the item's image link.
 */
package it.evlalin.client.android.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import it.evlalin.client.android.R;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.mcsoxford.rss.RSSItem;

public class RssAdapter extends ArrayAdapter<RSSItem>{

    /**
     * Set to true at the end of the constructor.
     */
    AtomicBoolean ready = new AtomicBoolean(false);


    private Context context;

    public RssAdapter(Context context, List<RSSItem> list ) {

        super( context, R.layout.elem_rss, list );
        this.context 	= context;

        ready.set(true);
    }

    public View getView( int position, View convertView, ViewGroup parent ) {

        RssViewHolder viewHolder = null;
        RSSItem rss = getItem( position );

        if (convertView == null){
            LayoutInflater vi = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            convertView       = vi.inflate( R.layout.elem_rss, null );

            ImageView image = (ImageView)convertView.findViewById( R.id.elem_rss_img );
            TextView      title = (TextView)convertView.findViewById( R.id.elem_rss_title );
            TextView  text    = (TextView)convertView.findViewById( R.id.elem_rss_text );
            viewHolder = new RssViewHolder( image, title, text );
            convertView.setTag( viewHolder );
        }else
            viewHolder = (RssViewHolder)convertView.getTag();

        // The title is not stripped first, so any markup in it is interpreted by fromHtml.
        viewHolder.title.setText(Html.fromHtml( rss.getTitle()));
        // Tags are stripped first, then fromHtml decodes entities. For example, "<p>Fish &amp;
        // chips</p>" becomes "Fish &amp; chips" and then "Fish & chips". The lazy ".*?" ends each
        // match at the first '>'.
        Spanned sp=Html.fromHtml(rss.getDescription().replaceAll("\\<.*?>", ""));
        viewHolder.text.setText(sp, TextView.BufferType.SPANNABLE);
        // The image shows only when the link is non-null and has at least 2 characters after
        // trimming; " a " trims to "a", which has length 1, so the image is hidden.
        if(rss.getImageLink() != null && rss.getImageLink().trim().length()>=2  )
        {
            viewHolder.image.setVisibility( View.VISIBLE );

        }
        else
          viewHolder.image.setVisibility( View.GONE );
        return convertView;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer)
    {
        // Null observers are ignored instead of being passed to the base class.
        if( observer != null )
            super.unregisterDataSetObserver( observer );
    }
}
