/*
 * Admin utility module that, in fix mode, starts a background reconstruction of the event log for
 * the module's library and then reports counters to the browser. processUtility zeroes the
 * counters, writes a blank line and the disclaimer to the response, and runs the fix-mode work
 * through PACService's privileged execution. displayUtilityResults prints the summary from the
 * counters left by the last processUtility, so it is meaningful only after that call.
 */
package com.ibm.workplace.wcm.services.eventlog;

import com.selmevio.pluto.PlutoException;
import com.selmevio.pluto.PlutoRequestContext;
import com.selmevio.pluto.util.PlutoUtilityModule;
import com.selmevio.util.SelmevioException;
import com.selmevio.util.ResourceBundleUtils;
import com.selmevio.version.Version;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.PACService;
import com.ibm.workplace.wcm.services.repository.ReferentialIntegrityException;
import com.ibm.workplace.wcm.util.log.Trace;
import com.obvelix.connect.business.module.ModuleInfo;
import com.obvelix.connect.business.module.ServletModule;

import java.security.PrivilegedExceptionAction;

/**
 * Re-create the entire event log asynchronously when run in fix mode.
 */
public class ResetEventLogModule extends PlutoUtilityModule implements
        ServletModule {

    public static final String CLASS_NAME = "ResetEventLogModule";
    
    /**
     * Written to the browser response through logInfoAndAddToResponse, which is why it uses HTML
     * line breaks.
     */
    private static final String DISCLAIMER = 
        "This module will take a short time to run and respond to the browser. " +
        "A background task started by the module will continue to run " +
        "on the server after the module has responded and can take up to several hours " +
        "or days to complete. " +
        "Any items modified between the last successful syndication and the time you get "+
        "a response from this module in your browser will not be syndicated until the " +
        "background task has completed. To avoid this limitation you should follow these steps:<br>" +
        "<br>" +
        "1. Stop all authoring activity on the server<br>" +
        "2. Run a syndication update to ensure the subscriber is up to date with all the current items in the event log<br>" +
        "3. Run this module in fix mode<br>" +
        "4. Wait for the module to respond to the browser (this should only take a few minutes)<br>" + 
        "5. Continue authoring<br>" +
        "6. The background task will populate the event log with all historical entries<br>" +
        "7. Any authoring activity will add new entries<br>" +
        "8. Syndication updates will continue to send any new entries added to the event log<br>" +
        "9. When the background task is complete you can perform a syndication full rebuild to check all historical entries<br>" +
        "<br>" +
        "To see the status of the background task, run this module again IN REPORT MODE.";

    /**
     * Zeroed at the start of every processUtility call and read only by displayUtilityResults.
     */
    private long m_started;
    private long m_running;
    private long m_errors;

    public ResetEventLogModule() {
    }

    /**
     * The module has no configuration key, and this null is passed straight into ModuleInfo.
     */
    protected String getConfigurationKey() {
        return null;
    }

    protected ModuleInfo buildInfo() {
        return new ModuleInfo(this.getName(),
                getDescription(), new Version(0, 0, 0), new Version(0, 0, 0),
                new Version(0, 0, 0), this.getConfigurationKey());

    }
    
    private String getDescription(){
    	return "Reset Event Log";
    }

    protected String getName() {
        return CLASS_NAME;
    }

    protected void resetCounters() {
        m_started = 0;
        m_running = 0;
        m_errors = 0;
    }

    public void processUtility(final PlutoRequestContext context)
            throws PlutoException, ReferentialIntegrityException {

        // Reset first so that the summary reflects only this request. In report mode the counters
        // stay at zero.
        resetCounters();

        logInfoAndAddToResponse("");
        logInfoAndAddToResponse(DISCLAIMER);

        try {
			// A SelmevioException from the privileged call is reported to both the response and
			// the error trace instead of failing the request.
			WCMServiceManager
					.getService(PACService.class)
					.runAsPrivileged(new PrivilegedExceptionAction<Object>() {

						public Object run() throws Exception {
							// Outside fix mode the action does nothing and returns null. The
							// counters are raised only after initializeAsync returns, so an
							// exception from it leaves them at zero.
							if (isFixMode()) {
								JPAEventlogReconstructor.initializeAsync(m_library);
								m_started++;
								m_running++;
							}
							
							return null;
						}
					});
		} catch (SelmevioException e) {
			logInfoAndAddToResponse("Error occured while trying to run module: "+e.getMessage());
			Trace.error(CLASS_NAME, e.getMessage(), e);
		}
		
    }

    /**
     * The summary header and the error line come from resource bundles in the request locale.
     * m_errors is formatted into the error line and the other counters are appended as plain text.
     */
    public void displayUtilityResults() {
        logInfoAndAddToResponse("");
        logInfoAndAddToResponse(ResourceBundleUtils.getString(
                "com.obvelix.connect.wmmcomms.usermanagement", "SUMMARY_INFO",
                m_locale));
        logInfoAndAddToResponse("Resets started: " + m_started);
        logInfoAndAddToResponse("Resets still running: " + m_running);
        logInfoAndAddToResponse(ResourceBundleUtils.getFormattedString(
                "com.selmevio.pluto.security.securitybundle",
                "SERV_MEMBER_FIXER_ERRORS_1", new Object[] { m_errors },
                m_locale));
    }

}
