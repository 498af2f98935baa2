/*
 * Checks that PresenceAggregator merges PIDF documents in list order and keeps one tuple per id,
 * holding the content of the later one. Documents that will not parse, or that have another
 * content type, are left out. When no usable PIDF document remains, composition gives null.
 */
package com.ibm.wkplc.presence.aggregators;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.workplace.presence.api.aggregator.RequestInfo;
import com.ibm.workplace.presence.api.datamodel.Document;

import java.util.ArrayList;

import org.junit.Test;

/**
 * Composition of a presentity's PIDF publications into one document.
 */
public class PresenceAggregatorTest {

	/**
	 * Wraps tuples in a PIDF presence element for one fixed entity.
	 */
	private static Document pidf(String tuples) {
		return new Document("application/pidf+xml", "<presence xmlns=\"urn:ietf:params:xml:ns:pidf\" entity=\"sip:bob@example.com\">" + tuples + "</presence>");
	}

	private static String tuple(String id, String basic) {
		return "<tuple id=\"" + id + "\"><status><basic>" + basic + "</basic></status></tuple>";
	}

	@Test
	public void laterTupleTakesThePlaceOfTheOneWithItsIdAndOtherDocumentsAreLeftOut() {
		ArrayList documents = new ArrayList();
		// A truncated document must be skipped without failing the composition.
		documents.add(new Document("application/pidf+xml", "<presence"));
		documents.add(pidf(tuple("t1", "open") + tuple("t2", "open")));
		documents.add(new Document("application/reginfo+xml", "<reginfo xmlns=\"urn:ietf:params:xml:ns:reginfo\"/>"));
		documents.add(pidf(tuple("t2", "closed") + tuple("t3", "open")));
		String composed = new PresenceAggregator().composeDocument(documents, new RequestInfo("presence", null)).getContent();
		int t1 = composed.indexOf("id=\"t1\"");
		int t2 = composed.indexOf("id=\"t2\"");
		int t3 = composed.indexOf("id=\"t3\"");
		// Each of t1, t2 and t3 appears once, in that order.
		assertTrue(composed, t1 > 0 && t2 > t1 && t3 > t2 && composed.lastIndexOf("id=\"t2\"") == t2);
		// "closed" falls inside t2's tuple, so the later t2 won; the missing "reginfo" shows the
		// other content type was left out.
		assertTrue(composed, composed.indexOf("closed") > t2 && composed.indexOf("closed") < t3 && composed.indexOf("reginfo") < 0);

		// Removing index 3 before index 1 keeps index 1 on the first valid PIDF, which leaves only
		// the malformed and reginfo documents. Composing them gives null even with a null
		// RequestInfo.
		documents.remove(3);
		documents.remove(1);
		assertNull(new PresenceAggregator().composeDocument(documents, null));
	}
}
