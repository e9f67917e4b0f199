package com.rennemex.bfdlna;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XMLParser {

	/** The text of the first element named tagName under element, or null when there is none. */
	public String getValue(Element element, String tagName) {
		NodeList nodes = element.getElementsByTagName(tagName);
		if(nodes.getLength() == 0) {
			return null;
		}
		return nodes.item(0).getTextContent();
	}
}
