package com.ibm.workplace.util.portal.wcl.widget;

import com.ibm.icu.util.ULocale;
import com.ibm.wps.services.globalization.PortalGlobalizationPreferences;

import junit.framework.TestCase;

/**
 * The rules of the duration chooser: its bounds follow each other, and its time pattern is a
 * 24-hour one.
 */
public class WclDurationChooserTest extends TestCase {

	private WclDurationChooser chooser() {
		PortalGlobalizationPreferences prefs = new PortalGlobalizationPreferences();
		prefs.setLocales(new ULocale[] { ULocale.KOREA });
		return new WclDurationChooser(prefs);
	}

	public void testBoundsFollowEachOther() {
		WclDurationChooser chooser = chooser();
		assertEquals(0L, chooser.getMinimumDuration());
		assertEquals(24 * 60 * 60 * 1000L, chooser.getMaximumDuration());
		// a minimum above the maximum raises the maximum
		chooser.setMinimumDuration(30 * 60 * 60 * 1000L);
		assertEquals(30 * 60 * 60 * 1000L, chooser.getMaximumDuration());
		// a maximum below the minimum lowers the minimum
		chooser.setMaximumDuration(60 * 60 * 1000L);
		assertEquals(60 * 60 * 1000L, chooser.getMinimumDuration());
		// values of 0 or less are ignored
		chooser.setMinInterval(0);
		assertEquals(15, chooser.getMinInterval());
	}

	public void testDurationIsReadWithA24HourPattern() throws Exception {
		WclDurationChooser chooser = chooser();
		chooser.setSecondsFieldVisible(false);
		// the 12-hour pattern of the locale ("a h:mm") becomes "H:mm"; 13:30 is a duration from midnight GMT
		assertEquals(13 * 60 * 60 * 1000L + 30 * 60 * 1000L, chooser.getDateFormat().parse("13:30").getTime());
	}
}
