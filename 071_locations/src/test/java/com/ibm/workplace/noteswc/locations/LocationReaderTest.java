/*
 * Feeds a fixed locations reply to LocationReader and checks the list it builds, each location's
 * id and online flag, and the current location's attributes. The second test checks how
 * NotesLocationsPlugin pulls the error code, status message and proxy attributes out of reply
 * strings, including malformed ones and null.
 */
package com.ibm.workplace.noteswc.locations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.junit.Test;

/**
 * The locations reply of the native client (to &lt;request&gt;&lt;getalllocs/&gt;&lt;/request&gt;) and
 * the error and proxy fields of its replies.
 */
public class LocationReaderTest {

	/**
	 * Types 0, 2, 9 and "x" cover a network location, a dial-up one, an unknown type and an
	 * unreadable one.
	 */
	private static final String ALL_LOCATIONS = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
			+ "<response error=\"0\" currentlocation=\"Office\" currentlocationonline=\"true\""
			+ " timezone=\"ZN=Europe/Paris$DO=1\" dst=\"false\">"
			+ "<location name=\"Office\" type=\"0\"/><location name=\"Home (Dial-up)\" type=\"2\"/>"
			+ "<location name=\"Island\" type=\"9\"/><location name=\"Odd\" type=\"x\"/></response>";

	@Test
	public void readsAllLocations() throws Exception {
		LocationReader reader = new LocationReader(new ByteArrayInputStream(ALL_LOCATIONS.getBytes("UTF-8")));
		reader.Parse();
		List locations = reader.getLocations();
		assertEquals(4, locations.size());
		Location office = (Location) locations.get(0);
		assertEquals("Office", office.getName());
		// A location's id is the decimal text of its name's String.hashCode.
		assertEquals(String.valueOf("Office".hashCode()), office.getId());
		assertTrue(office.isOnline());
		// Type 2, the dial-up location, is offline.
		assertFalse(((Location) locations.get(1)).isOnline());
		// an unknown type is offline, an unreadable one defaults to the network
		assertFalse(((Location) locations.get(2)).isOnline());
		assertTrue(((Location) locations.get(3)).isOnline());

		assertEquals("Office", reader.getCurrentLocation());
		assertTrue(reader.isCurrentLocationOnline());
		// The timezone attribute comes back as the raw string.
		assertEquals("ZN=Europe/Paris$DO=1", reader.getCurrentLocationTimeZone());
		assertFalse(reader.isCurrentLocationObserveDST());
	}

	@Test
	public void readsErrorsAndProxySettings() {
		NotesLocationsPlugin plugin = new NotesLocationsPlugin();
		assertEquals(0, plugin.getErrorCode(ALL_LOCATIONS));
		assertEquals(12, plugin.getErrorCode("<response error=\"12\" statusmsg=\"Location not found\"/>"));
		assertEquals("Location not found", plugin.getStatusMessage("<response error=\"12\" statusmsg=\"Location not found\"/>"));
		// -1 stands for no readable code: no error attribute, text that isn't XML, or null.
		assertEquals(-1, plugin.getErrorCode("<response/>"));
		assertEquals(-1, plugin.getErrorCode("not xml"));
		assertEquals(-1, plugin.getErrorCode(null));

		String proxy = "<response error=\"0\"><getproxy proxyserver=\"proxy.example:8080\" proxyauth=\"1\"/></response>";
		assertEquals("proxy.example:8080", plugin.getProxySetting(proxy, "proxyserver"));
		// An attribute missing from getproxy gives null, and so does a reply with no getproxy
		// element.
		assertNull(plugin.getProxySetting(proxy, "proxyuserid"));
		assertNull(plugin.getProxySetting("<response error=\"0\"/>", "proxyserver"));
	}
}
