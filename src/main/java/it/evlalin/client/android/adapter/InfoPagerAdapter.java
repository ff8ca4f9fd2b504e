/*
 * Pages through two bundled HTML assets in a ViewPager, each shown in a newly inflated WebView
 * with JavaScript enabled. The constructor chooses the page set from the device language and the
 * boolean flag. instantiateItem loads the URL at the page's position, and destroyItem removes that
 * view. The view itself is returned as the page key. Titles come from a string-array resource
 * indexed by position.
 */
package it.evlalin.client.android.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.viewpagerindicator.TitleProvider;

import it.evlalin.client.android.R;
import it.evlalin.client.android.util.LanguageSettings;

public class InfoPagerAdapter extends PagerAdapter implements TitleProvider {

	Context context;
	/**
	 * Every page array and the title array must hold at least pageCount entries, because positions
	 * index them directly.
	 */
	int pageCount = 2;
	String[] pageTitles;

	boolean loaded = false;

	String[] italianPages = {"file:///android_asset/ita/slow_fish.html", "file:///android_asset/ita/oltre_evento.html"};
	String[] englishPages = {"file:///android_asset/eng/slow_fish.html", "file:///android_asset/eng/oltre_evento.html"};
    String[] italianPagesAlt = {"file:///android_asset/ita/slow_fish.html", "file:///android_asset/ita/oltre_evento.html"};
    String[] englishPagesAlt = {"file:///android_asset/eng/slow_fish.html", "file:///android_asset/eng/oltre_evento.html"};

    String[] currentPages;

    public InfoPagerAdapter(Context context, boolean ontoselezionato) {
		this.context = context;
        pageTitles = context.getResources().getStringArray(R.array.lumaca_pages);
		// Italian devices get the ita asset folder and every other language the eng folder; the
		// flag then selects the Alt array within that language.
		if (LanguageSettings.isItalian(context)) {
            if (ontoselezionato) currentPages =  italianPagesAlt;
            else currentPages = italianPages;
        } else {
            if (ontoselezionato) currentPages = englishPagesAlt;
            else currentPages = englishPages;
        }
    }

	@Override
	public int getCount() {
		return pageCount;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// No view is cached: each call builds a new page, so a page that the pager instantiates
		// again reloads its HTML.
		View view = inflater.inflate(R.layout.infoorganizer_webclient, null);

		WebView webView = (WebView)view.findViewById(R.id.infowebClient_webView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
        webView.loadUrl(currentPages[position]);

		((ViewPager) container).addView(view);
		return view;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself, so identity is the match test.
		return view == object;
	}
	
	@Override
	public String getTitle(int position) {
		return pageTitles[position];
	}

}
