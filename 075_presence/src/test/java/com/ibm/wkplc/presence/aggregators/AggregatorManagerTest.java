/*
 * Checks the event-mask matcher of AggregatorManager and which events and content types the
 * singleton's configuration accepts.
 */
package com.ibm.wkplc.presence.aggregators;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Events and content types the shipped aggregator configuration supports.
 */
public class AggregatorManagerTest {

	@Test
	public void eventMasksMatchWithWildcardAndEscape() {
		// '*' stands for any run of characters, here ".winfo".
		assertTrue(AggregatorManager.matches("presence*", 0, "presence.winfo", 0));
		assertTrue(AggregatorManager.matches("*.winfo", 0, "presence.winfo", 0));
		// A mask without a wildcard must match the whole event, so a mere prefix fails.
		assertFalse(AggregatorManager.matches("presence", 0, "presence.winfo", 0));
		// A backslash makes the following '*' literal, so the mask matches only the text a*b.
		assertTrue(AggregatorManager.matches("a\\*b", 0, "a*b", 0));
		assertFalse(AggregatorManager.matches("a\\*b", 0, "axxb", 0));
	}

	@Test
	public void contentTypesAreCheckedPerEvent() {
		AggregatorManager manager = AggregatorManager.getInstance();
		assertTrue(manager.isSupportedEventHeader("reg"));
		assertFalse(manager.isSupportedEventHeader("dialog"));
		// A mixed-case content type is still accepted.
		assertTrue(manager.isSupportedContentType("presence", "application/PIDF+xml"));
		assertFalse(manager.isSupportedContentType("presence", "application/reginfo+xml"));
		assertFalse(manager.isSupportedContentType("dialog", "application/pidf+xml"));
	}
}
