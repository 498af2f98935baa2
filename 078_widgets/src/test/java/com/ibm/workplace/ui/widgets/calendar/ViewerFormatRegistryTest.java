/*
 * Builds a private extension registry from the plug-in descriptor on the class path and makes it
 * the default. It then checks the default format and presentations that ViewerFormatRegistry
 * reports from that registry. A presentation is found only for the right format and the exact mode
 * name.
 */
package com.ibm.workplace.ui.widgets.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;

import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.core.runtime.spi.IRegistryProvider;
import org.eclipse.core.runtime.spi.RegistryContributor;
import org.junit.Test;

/**
 * The calendar's presentations come from the viewer formats of the plug-in's descriptor.
 */
public class ViewerFormatRegistryTest {

	@Test
	public void defaultFormatHasTheTimeSlotPresentations() throws Exception {
		Object token = new Object();
		final IExtensionRegistry registry = RegistryFactory.createRegistry(null, token, null);
		// The provider is installed before ViewerFormatRegistry is asked, so code that gets the
		// registry from RegistryFactory sees this one.
		RegistryFactory.setDefaultRegistryProvider(new IRegistryProvider() {
			public IExtensionRegistry getRegistry() {
				return registry;
			}
		});
		InputStream in = getClass().getClassLoader().getResourceAsStream("plugin.xml");
		// The token must be the one the registry was created with; the assertion fails if the
		// contribution is not accepted.
		assertTrue(registry.addContribution(in, new RegistryContributor("1", "com.ibm.rcp.pim.ui.widgets", null, null), false, null, null, token));

		assertEquals("timeslots", ViewerFormatRegistry.getDefault().getFormatID());
		assertTrue(ViewerFormatRegistry.hasPresentation("timeslots", "oneday"));
		assertTrue(ViewerFormatRegistry.hasPresentation("timeslots", CalendarDisplayMode.ONE_MONTH));
		assertFalse(ViewerFormatRegistry.hasPresentation("timeslots", "weeklyplanner"));
		// Mode names are matched by case: "OneDay" differs from "oneday" only in case and is not
		// found.
		assertFalse(ViewerFormatRegistry.hasPresentation("timeslots", "OneDay"));
		// An unknown format has no presentations, even for a mode that "timeslots" has.
		assertFalse(ViewerFormatRegistry.hasPresentation("planner", "oneday"));
	}
}
