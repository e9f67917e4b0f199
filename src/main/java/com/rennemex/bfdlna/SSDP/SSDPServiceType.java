package com.rennemex.bfdlna.SSDP;

/** The UPnP AV services that a DLNA controller meets, and Unknown for any other service type. */
public enum SSDPServiceType {
	AVTransport, RenderingControl, ConnectionManager, ContentDirectory, Unknown;

	/** Maps a service-type URN such as urn:schemas-upnp-org:service:AVTransport:1 to its kind. */
	public static SSDPServiceType getWithString(String typeS) {
		for(SSDPServiceType type : values()) {
			if(typeS.contains(":service:" + type.name() + ":")) {
				return type;
			}
		}
		return Unknown;
	}
}
