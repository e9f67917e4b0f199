/*
 * Builds a service description from an XML service element by reading its type, id and three
 * endpoint paths, then resolving those paths against a base URL into absolute URLs. toString
 * prints the fields as an indented block.
 */
package com.rennemex.bfdlna.SSDP;

import com.rennemex.bfdlna.XMLParser;

import java.io.Serializable;
import java.net.URL;

import org.w3c.dom.Element;

public class SSDPService implements Serializable {

	/**
	 * Stays null when the element has no serviceType value.
	 */
	public SSDPServiceType serviceType = null;
	public String serviceId = null;
	public URL SCPDURL = null;
	public URL controlURL = null;
	public URL eventSubURL = null;

	public SSDPService(Element rootElement, String urlBase) {
		String scpdS, controlS, eventS;
		String typeS = null;
		XMLParser parser = new XMLParser();
		typeS = parser.getValue(rootElement, "serviceType");
		if(null != typeS) {
			serviceType = SSDPServiceType.getWithString(typeS);
		}
		serviceId = parser.getValue(rootElement, "serviceId");
		scpdS = parser.getValue(rootElement, "SCPDURL");
		if(null != scpdS && scpdS.startsWith("/")) {
			scpdS = scpdS.substring(1);
		}
		controlS = parser.getValue(rootElement, "controlURL");
		if(null != controlS && controlS.startsWith("/")) {
			controlS = controlS.substring(1);
		}
		eventS = parser.getValue(rootElement, "eventSubURL");
		if(null != eventS && eventS.startsWith("/")) {
			eventS = eventS.substring(1);
		}
		// The URLs are built in order, so on a failure the earlier ones stay set and the later
		// ones stay null. The error is only printed.
		try {
			SCPDURL = 	new URL(new URL(urlBase), scpdS);
			controlURL = 	new URL(new URL(urlBase), controlS);
			eventSubURL = 	new URL(new URL(urlBase), eventS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public String toString() {
		return "---------\n"
		+ "      serviceId       " + serviceId + "\n"
		+ "      SSDPServiceType " + serviceType + "\n"
		+ "      SCPDURL         " + SCPDURL + "\n"
		+ "      controlURL      " + controlURL + "\n"
		+ "      eventSubURL     " + eventSubURL + "\n";
	}
}
