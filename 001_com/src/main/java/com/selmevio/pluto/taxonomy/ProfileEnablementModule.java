/*
 * Adds ProfileControl to, or removes it from, controllable items and prototypes as a utility run.
 * processUtility reads an optional "mode" request parameter, records it in an instance field, logs
 * it and then hands off to the superclass. processControl and processPrototype then act according
 * to that mode, changing the item only when commit is true.
 */
package com.selmevio.pluto.taxonomy;

import com.selmevio.pluto.PlutoException;
import com.selmevio.pluto.PlutoRequestContext;
import com.selmevio.pluto.control.AbstractControlProcessUtil;
import com.selmevio.pluto.control.Control;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.version.Version;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.module.ModuleInfo;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This module will add or remove the ProfileControl.
 */
public class ProfileEnablementModule extends AbstractControlProcessUtil {

	private static final Logger s_log = WCMLogger.getLogger(ProfileEnablementModule.class);

	private static final String CLASSNAME = ProfileEnablementModule.class.getSimpleName();

	private static final String PARAM_MODE = "mode";

	private static enum MODE {
		ADD, REMOVE
	}

	/**
	 * Starts as ADD and keeps its last value between runs on the same instance, since an
	 * unparseable mode does not reset it.
	 */
	private MODE m_currentMode = MODE.ADD;

	public Class getControlClass() {
		return ProfileControl.class;
	}

	protected ModuleInfo buildInfo() {
		// The name is used both as ID and display name, and all three versions are 0.0.0.
		return new ModuleInfo(getName(), getName(), new Version(0, 0, 0), new Version(0, 0, 0), new Version(0, 0, 0),
			getConfigurationKey());
	}

	protected String getName() {
		return "Profile Enablement";
	}

	public Control getControl() {
		return new ProfileControl();
	}

	public void processUtility(PlutoRequestContext context) throws PlutoException, ReferentialIntegrityException {
		String modeString = context.getParameter(PARAM_MODE, null);
		if (modeString != null) {
			try {
				// Trimmed and upper-cased, so " remove " selects REMOVE; an unknown value such as
				// "delete" leaves the mode unchanged.
				m_currentMode = MODE.valueOf(modeString.trim().toUpperCase());
			} catch (Exception e) {
				// Ignore - not able to parse the mode
			}
		}
		logInfoAndAddToResponse("Mode: " + m_currentMode);
		super.processUtility(context);
	}

	/**
	 * Returns true when the item needs a change in the current mode, whether or not commit applies
	 * it. For example, with ADD mode, an item without the control and commit false returns true
	 * but is left unchanged.
	 */
	public boolean processControl(Controllable rootDO, boolean commit) {
		boolean result = false;

		switch (m_currentMode) {
			case ADD :
				if (!rootDO.containsControl(getControlClass())) {
					if (commit) {
						rootDO.putControl(getControl());
					}
					result = true;
				}
				break;
			case REMOVE :
				if (rootDO.containsControl(getControlClass())) {
					if (commit) {
						rootDO.removeControl(getControlClass());
					}
					result = true;
				}
				break;
		}

		return result;
	}

	public boolean processPrototype(Controllable prototype, boolean commit) {
		if (s_log.isLoggable(Level.FINER)) {
			Object[] parms = { prototype, Boolean.valueOf(commit) };
			s_log.entering(CLASSNAME, "processPrototype", parms);
		}

		// Prototypes are handled exactly like ordinary items; only FINER entry and exit tracing is
		// added.
		boolean result = processControl(prototype, commit);

		if (s_log.isLoggable(Level.FINER)) {
			s_log.exiting(CLASSNAME, "processPrototype", Boolean.valueOf(result));
		}

		return result;
	}

}
