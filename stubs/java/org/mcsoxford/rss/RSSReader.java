// Stand-in for the android-rss library's RSSReader: fetches an RSS 2.0 feed over HTTP and parses it.
package org.mcsoxford.rss;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Reads the items of an RSS 2.0 feed. */
public class RSSReader {

	public RSSFeed load(String url) throws RSSReaderException {
		RSSFeed feed = new RSSFeed();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try (InputStream in = conn.getInputStream()) {
				NodeList items = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
						.getElementsByTagName("item");
				for (int i = 0; i < items.getLength(); i++) {
					Element e = (Element) items.item(i);
					RSSItem item = new RSSItem();
					item.title = text(e, "title");
					item.description = text(e, "description");
					item.link = text(e, "link");
					NodeList enclosures = e.getElementsByTagName("enclosure");
					for (int j = 0; j < enclosures.getLength() && item.imageLink == null; j++) {
						Element enc = (Element) enclosures.item(j);
						if (enc.getAttribute("type").startsWith("image/"))
							item.imageLink = enc.getAttribute("url");
					}
					feed.items.add(item);
				}
			} finally {
				conn.disconnect();
			}
		} catch (Exception e) {
			throw new RSSReaderException("Cannot read feed " + url, e);
		}
		return feed;
	}

	/** Text of the item's first child element with this name, or null when there is none. */
	private static String text(Element item, String name) {
		NodeList nodes = item.getElementsByTagName(name);
		return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent().trim();
	}
}
