/*
 * Runs six singleton getInstance calls in a fixed order, timing each one. A static flag records
 * whether every step finished without a RuntimeException, and isSystemInitialized reads it. Both
 * methods synchronize on the class, so a check never sees the flag halfway through a run. A failed
 * step is logged, and the steps after it still run.
 */
package com.ibm.wkplc.presence.util;

import com.ibm.wkplc.presence.aggregators.AggregatorManager;
import com.ibm.wkplc.presence.configuration.AggregatorConfiguration;
import com.ibm.wkplc.presence.configuration.HiddenConfiguration;
import com.ibm.wkplc.presence.configuration.SipExternalProviderConfiguration;
import com.ibm.wkplc.presence.configuration.SystemConfiguration;
import com.ibm.wkplc.presence.util.logging.PresenceLogging;
import com.ibm.workplace.presence.xml.engine.NaturalDecompositionManager;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

/**
 * Loads the configurations and the managers built on them. Until that has succeeded the
 * siplets answer 500.
 */
public class SystemInitializer {

	private static final String CLASS_NAME = SystemInitializer.class.getName();

	private static boolean _initialized = false;

	private SystemInitializer() {
	}

	/**
	 * Runs the initializers in order.
	 * 
	 * @return initializer name -> milliseconds it took, in the order they ran
	 */
	public static synchronized Map systemInit() {
		// LinkedHashMap keeps the names in run order, so the timings can be reported in sequence.
		Map times = new LinkedHashMap();
		boolean success = true;
		// Each name's position must match its case index in runInitializer. Reordering one without
		// the other would log and time the wrong step.
		String[] names = { "SystemConfiguration", "HiddenConfiguration", "AggregatorConfiguration",
				"SipExternalProviderConfiguration", "AggregatorManager", "NaturalDecompositionManager" };
		for (int i = 0; i < names.length; i++) {
			long start = System.currentTimeMillis();
			try {
				runInitializer(i);
			} catch (RuntimeException e) {
				success = false;
				PresenceLogging.log(Level.SEVERE, CLASS_NAME, "Initializer {0} failed, {1}", new Object[] { names[i], e.toString() });
			}
			// The elapsed time is recorded for failed steps as well.
			times.put(names[i], new Long(System.currentTimeMillis() - start));
		}
		// Each run overwrites the flag, so one successful run clears an earlier failure, and one
		// failed run clears an earlier success.
		_initialized = success;
		return times;
	}

	private static void runInitializer(int index) {
		switch (index) {
		case 0:
			SystemConfiguration.getInstance();
			break;
		case 1:
			HiddenConfiguration.getInstance();
			break;
		case 2:
			AggregatorConfiguration.getInstance();
			break;
		case 3:
			SipExternalProviderConfiguration.getInstance();
			break;
		case 4:
			AggregatorManager.getInstance();
			break;
		// Any index of 5 or more lands here. Since names has six entries, only 5 ever reaches this
		// case.
		default:
			NaturalDecompositionManager.getInstance();
			break;
		}
	}

	public static synchronized boolean isSystemInitialized() {
		return _initialized;
	}
}
