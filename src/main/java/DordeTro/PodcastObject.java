package DordeTro;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/*
 * PodcastObject
 * 
 * A podcast given by the address of its RSS feed. printPodcastInfo
 * reads the feed and prints its title and, for each item, the item's
 * title and the address of its media file (the enclosure) to
 * System.out, which the program's log also echoes to.
 * 
 */
public class PodcastObject {
	private String feedURL;

	public PodcastObject(String feedURL) {
		this.feedURL = feedURL;
	}

	/**
	 * Reads the feed at the given address (any java.net.URL, e.g. http: or file:) and prints it.
	 * An item without an enclosure prints an empty media address.
	 */
	public void printPodcastInfo() throws IOException, ParserConfigurationException, SAXException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// A DOCTYPE (RSS 0.91 names a DTD on the web) is neither fetched nor expanded.
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		Document feed;
		InputStream in = new URL(feedURL).openStream();
		try {
			feed = factory.newDocumentBuilder().parse(in);
		} finally {
			in.close();
		}

		Element channel = (Element) feed.getElementsByTagName("channel").item(0);
		System.out.println("Podcast: " + childText(channel, "title") + " (" + feedURL + ")");
		NodeList items = feed.getElementsByTagName("item");
		for (int i = 0; i < items.getLength(); i++) {
			Element item = (Element) items.item(i);
			Element enclosure = child(item, "enclosure");
			System.out.println("Item: " + childText(item, "title") + " - "
					+ (enclosure == null ? "" : enclosure.getAttribute("url")));
		}
	}

	/**
	 * The first direct child with the given name, or null; direct only, so the channel's title is
	 * not taken from its image or an item.
	 */
	private static Element child(Element parent, String name) {
		if (parent == null) {
			return null;
		}
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equals(name)) {
				return (Element) node;
			}
		}
		return null;
	}

	private static String childText(Element parent, String name) {
		Element child = child(parent, name);
		return child == null ? "" : child.getTextContent().trim();
	}
}
