/*
 * Shows one photo with a title built from the objName extra, loading the image asynchronously
 * through ImageLoadTask from the link extra after switching its URL from the /ld/ path to /hd/.
 * Taps on the photo go to PhotoScaleToggleListener.
 */
package it.evlalin.client.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.util.ImageLoadTask;

//CHECKSTYLE:OFF

public class PhotoActivity extends Activity {

    ImageView photoView = null;
    private String imageUrl;
    private String objName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_view);

        if (getIntent().getExtras() != null) {
            objName = getIntent().getExtras().getString("objName");
            imageUrl = getIntent().getExtras().getString("link");
            // String.replace changes every occurrence, e.g. .../ld/pic.jpg becomes .../hd/pic.jpg.
            imageUrl = imageUrl.replace("/ld/", "/hd/");
        }

        ImageButton navButton = ((ImageButton) findViewById(R.id.photoView_navButt));
        navButton.setOnClickListener(new PhotoBackListener(this));

        photoView = ((ImageView) findViewById(R.id.photoView_container));

        new ImageLoadTask(photoView).execute(imageUrl);

        TextView title = (TextView) findViewById(R.id.photoView_title);
        // The title is set only when the layout contains the title view.
        if (title != null)
            title.setText(getString(R.string.photo_title, objName));

        photoView.setOnClickListener(new PhotoScaleToggleListener(this));
    }

}
