/*
 * Shows a single-choice list of info page titles. When a row is tapped, it hands that page's local
 * asset URL, title and remote URL to the hosting activity. The static foodMode flag, read when the
 * view is built, picks the general page set or the food page set, and the language setting picks
 * Italian or English. The titles come from a string array resource and are indexed in parallel
 * with the two URL arrays. The host must implement InfoListener, and onCreateView must run before
 * any item is selected, because it fills the arrays and the list.
 */
package it.evlalin.client.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import it.evlalin.client.android.R;
import it.evlalin.client.android.util.LanguageSettings;

/**
 * A list fragment representing a list of App and Food related Info.
 * <p>
 * Activities containing this fragment MUST implement the {@link InfoListener}
 * interface.
 */
public class InfoFragment extends Fragment implements
		AdapterView.OnItemClickListener {

	/**
	 * Point at one pair of the URL arrays below and at a title resource, all chosen in
	 * onCreateView. Position i in each array refers to the same page.
	 */
	String[] assetUrls, remoteUrls, pageTitles;
	ListView listView;
	/**
	 * Copy of foodMode taken when the view is built, so a later setFoodMode call does not change a
	 * list that already exists.
	 */
	boolean foodPages = false;
	/**
	 * Last tapped row, or -1 before any tap. onResume uses it to clear the checked mark.
	 */
	int selectedIndex = -1;

	/**
	 * Shared by every instance. It must be set before the fragment's view is built to get the food
	 * pages.
	 */
	public static boolean foodMode = false;

	public static void setFoodMode(boolean enabled) {
		foodMode = enabled;
	}
	
	/**
	 * Simulates a tap on row 0, which opens the first page. It needs onAttach and onCreateView to
	 * have run, since it uses listener, listView and the URL arrays.
	 */
	public void selectFirstPage() {
		onItemClick(null, null, 0, 0L);
	}

	/**
	 * Local copies of the general pages. Each index must match the same page in italianRemoteUrls
	 * and in the info_pages titles.
	 */
	String[] italianAssetUrls = {
		"file:///android_asset/ita/informazioni/info_utili.html", 
		"file:///android_asset/ita/informazioni/scuole.html",
		"file:///android_asset/ita/informazioni/vantaggi_soci.html",
		"file:///android_asset/ita/informazioni/slow_food_travel.html",
		"file:///android_asset/ita/informazioni/info_turistiche.html",
		"file:///android_asset/ita/informazioni/come_arrivare.html",
		"file:///android_asset/ita/informazioni/partner.html",
		"file:///android_asset/ita/informazioni/credits.html"
	};
	String[] italianRemoteUrls = {
		"http://www.static-pages.example/slow_fish/pagine_statiche//info_utili_ita.html", 
		"http://www.static-pages.example/slow_fish/pagine_statiche//scuole_ita.html",
		"http://www.static-pages.example/slow_fish/pagine_statiche//vantaggi_soci_ita.html",
		"http://www.static-pages.example/slow_fish/pagine_statiche//slow_food_travel_ita.html",
		"http://www.static-pages.example/slow_fish/pagine_statiche//info_turistiche_ita.html",
		"http://www.static-pages.example/slow_fish/pagine_statiche//come_arrivare_ita.html",
		"http://www.static-pages.example/slow_fish/pagine_statiche//partner_ita.html",
		"http://www.static-pages.example/slow_fish/pagine_statiche//credits_ita.html"
	};
	/**
	 * Holds fewer pages than the Italian set, so the title array used with it must not list more
	 * entries than this array has.
	 */
	String[] englishAssetUrls = {
		"file:///android_asset/eng/informazioni/info_utili.html", 
		"file:///android_asset/eng/informazioni/vantaggi_soci.html",
		"file:///android_asset/eng/informazioni/info_turistiche.html",
		"file:///android_asset/eng/informazioni/come_arrivare.html",
		"file:///android_asset/eng/informazioni/partner.html",
		"file:///android_asset/eng/informazioni/credits.html"
	};
	String[] englishRemoteUrls = {
		"http://www.static-pages.example/slow_fish/pagine_statiche//info_utili_eng.html", 
		"http://www.static-pages.example/slow_fish/pagine_statiche//vantaggi_soci_eng.php",
		"http://www.static-pages.example/slow_fish/pagine_statiche//info_turistiche_eng.html",
		"http://www.static-pages.example/slow_fish/pagine_statiche//come_arrivare_eng.html",
		"http://www.static-pages.example/slow_fish/pagine_statiche//partner_eng.html",
		"http://www.static-pages.example/slow_fish/pagine_statiche//credits_eng.html"
	};

	/**
	 * The food pages share one folder for both languages; each file is named with an _it or _en
	 * suffix.
	 */
	String[] foodItalianAssetUrls = {
		"file:///android_asset/a_spasso_per/enoteca_it.html",
		"file:///android_asset/a_spasso_per/pizza_it.html",
		"file:///android_asset/a_spasso_per/cucine_it.html",
		"file:///android_asset/a_spasso_per/osteria_it.html",
		"file:///android_asset/a_spasso_per/caffe_it.html",
		"file:///android_asset/a_spasso_per/cucinaterramadre_it.html"
	};
	String[] foodItalianRemoteUrls = {
		"http://www.static-pages.example/slow_fish/pagine_statiche//enoteca_it.html",
		"http://www.static-pages.example/slow_fish/pagine_statiche//pizza_it.html",
		"http://www.static-pages.example/slow_fish/pagine_statiche//cucine_it.html",
		"http://www.static-pages.example/slow_fish/pagine_statiche//osteria_it.html",
		"http://www.static-pages.example/slow_fish/pagine_statiche//caffe_it.html",
		"http://www.static-pages.example/slow_fish/pagine_statiche//cucinaterramadre_it.html"
	};
	String[] foodEnglishAssetUrls = {
		"file:///android_asset/a_spasso_per/enoteca_en.html",
		"file:///android_asset/a_spasso_per/pizza_en.html",
		"file:///android_asset/a_spasso_per/cucine_en.html",
		"file:///android_asset/a_spasso_per/osteria_en.html",
		"file:///android_asset/a_spasso_per/caffe_en.html",
		"file:///android_asset/a_spasso_per/cucinaterramadre_en.html"
	};
	String[] foodEnglishRemoteUrls = {
		"http://www.static-pages.example/slow_fish/pagine_statiche//enoteca_en.html",
		"http://www.static-pages.example/slow_fish/pagine_statiche//pizza_en.html",
		"http://www.static-pages.example/slow_fish/pagine_statiche//cucine_en.html",
		"http://www.static-pages.example/slow_fish/pagine_statiche//osteria_en.html",
		"http://www.static-pages.example/slow_fish/pagine_statiche//caffe_en.html",
		"http://www.static-pages.example/slow_fish/pagine_statiche//cucinaterramadre_en.html"
	};

	private InfoListener listener;
	
	public InfoFragment() {
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// Throws ClassCastException if the activity does not implement InfoListener. onItemClick
		// relies on this reference.
		listener = (InfoListener)activity;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_info_list, container, false);
		
		foodPages = foodMode;

		Activity activity = getActivity();

		// Titles and URLs are chosen separately, so each title resource must follow the same order
		// as the URL arrays it is paired with.
		if (foodPages) {
			pageTitles = getResources().getStringArray(R.array.infofood_pages);
		}
		else {
			pageTitles = getResources().getStringArray(R.array.info_pages);
		}
		if (LanguageSettings.isItalian(activity)) {
			if (foodPages) {
				assetUrls = foodItalianAssetUrls;
				remoteUrls = foodItalianRemoteUrls;
			}
			else {
				assetUrls = italianAssetUrls;
				remoteUrls = italianRemoteUrls;
			}
		}
		else {
			if (foodPages) {
				assetUrls = foodEnglishAssetUrls;
				remoteUrls = foodEnglishRemoteUrls;
			}
			else {
				assetUrls = englishAssetUrls;
				remoteUrls = englishRemoteUrls;
			}
		}
		
		listView = (ListView)rootView.findViewById(R.id.infoList);
		// Single choice lets setItemChecked in onItemClick highlight the row that was opened.
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setAdapter(new ArrayAdapter<String>(
				activity, 
				R.layout.infolist_elem,
				pageTitles));
		listView.setOnItemClickListener(this);

		return rootView;
	}

	
	
	//******************************************************
	//* 				ACTION HANDLERS						 *
	//******************************************************


	@Override
	public void onItemClick(AdapterView<?> av, View v, int pos, long lid) {
		// The same index picks the asset URL, the title and the remote URL. When called from
		// selectFirstPage, av and v are null, so neither may be used here.
		selectedIndex = pos;

		listView.setItemChecked(pos, true);
		listener.openInfo(assetUrls[pos], pageTitles[pos], remoteUrls[pos]);
	}


	@Override
	public void onResume() {
		super.onResume();
		// Unchecks the last opened row when the fragment resumes. selectedIndex itself is kept.
		if ((selectedIndex > -1) && (listView != null)) {
			listView.setItemChecked(selectedIndex, false);
		}
	}
	
}
