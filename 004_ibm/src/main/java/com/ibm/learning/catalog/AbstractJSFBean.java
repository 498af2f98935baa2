/*
 * Base for JSF page beans that turns phase events into named before and after hooks, one pair per
 * lifecycle phase, all empty until a subclass overrides them. beforePhase and afterPhase pick the
 * hook from the event's PhaseId, and the render-response hooks are skipped once the response is
 * complete. Locale, language, time zone and resource bundle come from a LocaleBean owned by each
 * instance. staticInit runs globalInit on each bean held by the initializer factory.
 */
package com.ibm.learning.catalog;

import com.ibm.icu.util.TimeZone;
import com.ibm.learning.Utils.LocaleBean;

import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.servlet.http.HttpSession;

public abstract class AbstractJSFBean extends PageCodeBase {
	/**
	 * One LocaleBean per bean instance; every locale getter below delegates to it.
	 */
	private final LocaleBean localeBean = new LocaleBean();

	public AbstractJSFBean() {
		// init runs inside this constructor, so a subclass override executes before the subclass's
		// own field initializers have run.
		init();
	}

	public void globalInit() {
	}

	public static void staticInit() {
		// Each element of the factory's initializer collection must be an AbstractJSFBean, or the
		// cast below throws ClassCastException.
		Iterator it = SingeltonStaticInitializaersFactory.getInstance()
				.getInitializers().iterator();
		while (it.hasNext()) {
			AbstractJSFBean jsfBean = (AbstractJSFBean) it.next();
			jsfBean.globalInit();
		}
	}

	protected void init() {
		// do nothing: override to implement
	}

	public void afterPhase(PhaseEvent event) {
		PhaseId phaseId = event.getPhaseId();
		if (PhaseId.RESTORE_VIEW.equals(phaseId)) {
			afterRestoreView();
		} else if (PhaseId.APPLY_REQUEST_VALUES.equals(phaseId)) {
			afterApplyRequestValues();
		} else if (PhaseId.PROCESS_VALIDATIONS.equals(phaseId)) {
			afterProcessValidations();
		} else if (PhaseId.UPDATE_MODEL_VALUES.equals(phaseId)) {
			afterUpdateModelValues();
		} else if (PhaseId.INVOKE_APPLICATION.equals(phaseId)) {
			afterInvokeApplication();
		} else if (PhaseId.RENDER_RESPONSE.equals(phaseId)) {
			// A complete response, for example after a redirect, means nothing more will be
			// rendered, so the render hooks are skipped.
			if (!FacesContext.getCurrentInstance().getResponseComplete()) {
				afterRenderResponse();
			}
		} else if (PhaseId.ANY_PHASE.equals(phaseId)) {
			afterAnyPhase();
		}
	}

	public void beforePhase(PhaseEvent event) {
		PhaseId phaseId = event.getPhaseId();
		if (PhaseId.RESTORE_VIEW.equals(phaseId)) {
			beforeRestoreView();
		} else if (PhaseId.APPLY_REQUEST_VALUES.equals(phaseId)) {
			beforeApplyRequestValues();
		} else if (PhaseId.PROCESS_VALIDATIONS.equals(phaseId)) {
			beforeProcessValidations();
		} else if (PhaseId.UPDATE_MODEL_VALUES.equals(phaseId)) {
			beforeUpdateModelValues();
		} else if (PhaseId.INVOKE_APPLICATION.equals(phaseId)) {
			beforeInvokeApplication();
		} else if (PhaseId.RENDER_RESPONSE.equals(phaseId)) {
			if (!FacesContext.getCurrentInstance().getResponseComplete()) {
				beforeRenderResponse();
			}
		} else if (PhaseId.ANY_PHASE.equals(phaseId)) {
			beforeAnyPhase();
		}
	}

	public void beforeRestoreView() {
		// empty
	}

	public void afterRestoreView() {
		// empty
	}

	public void beforeApplyRequestValues() {
		// empty
	}

	public void afterApplyRequestValues() {
		// empty
	}

	public void beforeProcessValidations() {
		// empty
	}

	public void afterProcessValidations() {
		// empty
	}

	public void beforeUpdateModelValues() {
		// empty
	}

	public void afterUpdateModelValues() {
		// empty
	}

	public void beforeInvokeApplication() {
		// empty
	}

	public void afterInvokeApplication() {
		// empty
	}

	public void beforeRenderResponse() {
		// empty
	}

	public void afterRenderResponse() {
		// empty
	}

	public void beforeAnyPhase() {
		// empty
	}

	public void afterAnyPhase() {
		// empty
	}

	public HttpSession getSession() {
		// getSession(false) does not create a session, so this returns null when none exists yet.
		return (HttpSession) FacesContext.getCurrentInstance()
				.getExternalContext().getSession(false);
	}

	public ResourceBundle getResourceBundle() {
		return localeBean.getResourceBundle();
	}

	public String getLanguage() {
		return localeBean.getLanguage();
	}

	public Locale getLocale() {
		return localeBean.getLocale();
	}

	public TimeZone getTimeZone() {
		return localeBean.getTimeZone();
	}

	public String getTimeZoneID() {
		return localeBean.getTimeZoneID();
	}
}
