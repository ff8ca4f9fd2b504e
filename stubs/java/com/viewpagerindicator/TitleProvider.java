// Stand-in for ViewPagerIndicator's TitleProvider: a pager adapter that names its pages.
package com.viewpagerindicator;

/** Gives the title of a page. */
public interface TitleProvider {
	String getTitle(int position);
}
