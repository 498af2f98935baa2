/*
 * Stub personalization content resource: get returns null for every key, and getNode returns null.
 */
package com.selmevio.pluto.pzn.resources;

import com.ibm.websphere.personalization.extension.IWcmContentResource;

import javax.jcr.Node;

public class WCMResource implements IWcmContentResource {

	public Object get(String key) {
		return null;
	}

	public Node getNode() {
		return null;
	}
}
// End WCMResource.java
