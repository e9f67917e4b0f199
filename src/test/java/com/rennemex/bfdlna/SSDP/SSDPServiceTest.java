/*
 * Checks that SSDPService, given a parsed service element and a base URL, takes its kind from the
 * serviceType text through SSDPServiceType and resolves its SCPD, control and event URLs against
 * the base. The helper wraps a chosen service type in a fixed device description and parses it
 * with the JDK DOM parser, returning the single service element.
 */
package com.rennemex.bfdlna.SSDP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Element;

/** A UPnP service read from its service element. */
public class SSDPServiceTest {

	/**
	 * Only serviceType varies; the id and the three URLs are the same fixed AVTransport values in
	 * every call.
	 */
	private static Element service(String type) throws Exception {
		String xml = "<root><device><serviceList><service>"
				+ "<serviceType>" + type + "</serviceType>"
				+ "<serviceId>urn:upnp-org:serviceId:AVTransport</serviceId>"
				+ "<SCPDURL>/AVTransport/scpd.xml</SCPDURL>"
				+ "<controlURL>AVTransport/control</controlURL>"
				+ "<eventSubURL>/AVTransport/event</eventSubURL>"
				+ "</service></serviceList></device></root>";
		// item(0) is the only service element in the built document.
		return (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))
				.getElementsByTagName("service").item(0);
	}

	@Test
	public void serviceElementGivesKindIdAndFullUrls() throws Exception {
		SSDPService service = new SSDPService(service("urn:schemas-upnp-org:service:AVTransport:1"), "http://renderer.local:49152/");
		assertEquals(SSDPServiceType.AVTransport, service.serviceType);
		assertEquals("urn:upnp-org:serviceId:AVTransport", service.serviceId);
		assertEquals("http://renderer.local:49152/AVTransport/scpd.xml", service.SCPDURL.toString());
		// controlURL lacks a leading slash, yet against a base ending in "/" it resolves to the
		// same /AVTransport/control path.
		assertEquals("http://renderer.local:49152/AVTransport/control", service.controlURL.toString());
		assertEquals("http://renderer.local:49152/AVTransport/event", service.eventSubURL.toString());
		// toString is expected to list the kind on its own line, after the label SSDPServiceType.
		assertTrue(service.toString().contains("SSDPServiceType AVTransport\n"));
	}

	@Test
	public void otherServiceTypeIsUnknown() throws Exception {
		// Version 2 still matches, because getWithString looks only for
		// ":service:ContentDirectory:" in the text.
		assertEquals(SSDPServiceType.ContentDirectory,
				SSDPServiceType.getWithString("urn:schemas-upnp-org:service:ContentDirectory:2"));
		// SwitchPower is no enum name, so no ":service:<name>:" pattern matches and getWithString
		// returns Unknown.
		SSDPService service = new SSDPService(service("urn:schemas-upnp-org:service:SwitchPower:1"), "http://renderer.local/");
		assertEquals(SSDPServiceType.Unknown, service.serviceType);
	}
}
