package com.ibm.workplace.util.portal.wcl.widget;

import com.ibm.icu.util.ULocale;
import com.ibm.psw.wcl.core.TriggerContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.form.IFormUpdateCallback;
import com.ibm.psw.wcl.core.form.IValidator;
import com.ibm.wps.services.globalization.PortalGlobalizationPreferences;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;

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

	/** The submitted text of a chooser with a validator: empty is valid, unreadable text is not. */
	private boolean submit(final String text) {
		WclDurationChooser chooser = chooser();
		chooser.setName("length");
		chooser.addValidator(new IValidator() {
			public boolean validate(TriggerContext context, WComponent component, Object value) {
				return true;
			}
		});
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { HttpServletRequest.class }, new InvocationHandler() {
					public Object invoke(Object p, Method m, Object[] a) {
						return m.getName().equals("getParameter") && "length".equals(a[0]) ? text : null;
					}
				});
		TriggerContext context = new TriggerContext(request);
		IFormUpdateCallback callback = chooser.getFormUpdateCallback();
		callback.setCurrentValue(context);
		return callback.validate(context, chooser);
	}

	public void testEmptyOrUnreadableEntryIsValidatedWithItsValidators() {
		assertTrue(submit(""));
		assertFalse(submit("soon"));
	}
}
