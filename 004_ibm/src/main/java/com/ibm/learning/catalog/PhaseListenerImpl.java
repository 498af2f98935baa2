/*
 * Forwards each JSF lifecycle event to the beans kept as lists in the request and session maps,
 * request beans first and then session beans, each in list order. A RuntimeException thrown by one
 * bean is logged and the loop moves on, so the remaining beans and the lifecycle still run. Before
 * restore view the shared initializer list is reset to one new CourseCatalogJSFBean. Before render
 * response with no request bean list, the beans' static initialization runs.
 */
package com.ibm.learning.catalog;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.faces.event.PhaseListener;

/**
 * Use this class as phase listener for the application. This implementation
 * calls the beforePhase() and afterPhase() methods of all the JSF bean objects
 * in the request and session scopes. Before it accesses the bean objects they are
 * retrieved from the respective scope maps.
 * 
 */
public class PhaseListenerImpl implements PhaseListener {
    /**
     * Map keys for the bean lists; every element must be an AbstractJSFBean, because the cast sits
     * outside the try block and a ClassCastException would escape the listener.
     */
    public static final String REQUEST_BEANS = "requestBeans";
    public static final String SESSION_BEANS = "sessionBeans";
    
    private static final Logger LOGGER = Logger.getLogger(PhaseListenerImpl.class.getName());

    /**
     * @see javax.faces.event.PhaseListener#afterPhase(javax.faces.event.PhaseEvent)
     */
    public void afterPhase(PhaseEvent event) {
        FacesContext fc = event.getFacesContext();
        // Both lists are read once per event; a missing list comes back null and is skipped below.
        List requestBeans = (List)fc.getExternalContext().getRequestMap().get(REQUEST_BEANS);
        List sessionBeans = (List)fc.getExternalContext().getSessionMap().get(SESSION_BEANS);
        AbstractJSFBean bean;

        if (requestBeans != null) {
            for (Iterator it = requestBeans.iterator(); it.hasNext();) {
                bean = (AbstractJSFBean)it.next();
                try {
                    // Only RuntimeException is caught, so an Error still propagates; the log entry
                    // uses the message key with the exception attached.
                    bean.afterPhase(event);
                }
                catch (RuntimeException e) {
                    if (LOGGER.isLoggable(Level.SEVERE)) {
                        LOGGER.log(Level.SEVERE, "err_JSFRuntimeException", e);
                    }
                }
            }
        }
        if (sessionBeans != null) {
            for (Iterator it = sessionBeans.iterator(); it.hasNext();) {
                bean = (AbstractJSFBean)it.next();
                try {
                    bean.afterPhase(event);
                }
                catch (RuntimeException e) {
                    if (LOGGER.isLoggable(Level.SEVERE)) {
                        LOGGER.log(Level.SEVERE, "err_JSFRuntimeException", e);
                    }
                }
            }
        }

    }

    /**
     * @see javax.faces.event.PhaseListener#beforePhase(javax.faces.event.PhaseEvent)
     */
    public void beforePhase(PhaseEvent event) {
        // The bean loops run before the phase checks below, so beans see restore view before the
        // initializer list is reset.
        PhaseId curr = event.getPhaseId();
        FacesContext fc = event.getFacesContext();
        List requestBeans = (List)fc.getExternalContext().getRequestMap()
                .get(REQUEST_BEANS);
        List sessionBeans = (List)fc.getExternalContext().getSessionMap()
                .get(SESSION_BEANS);

        AbstractJSFBean bean;
        if (requestBeans != null) {
            for (Iterator it = requestBeans.iterator(); it.hasNext();) {
                bean = (AbstractJSFBean)it.next();
                try {
                    bean.beforePhase(event);
                }
                catch (RuntimeException e) {
                    if (LOGGER.isLoggable(Level.SEVERE)) {
                        LOGGER.log(Level.SEVERE, "err_JSFRuntimeException", e);
                    }
                }
            }
        }

        if (sessionBeans != null) {
            for (Iterator it = sessionBeans.iterator(); it.hasNext();) {
                bean = (AbstractJSFBean)it.next();
                try {
                    bean.beforePhase(event);
                }
                catch (RuntimeException e) {
                    if (LOGGER.isLoggable(Level.SEVERE)) {
                        LOGGER.log(Level.SEVERE, "err_JSFRuntimeException", e);
                    }
                }
            }
        }
        
        // The page initializers of this request, made with its faces context
        if (curr.equals(PhaseId.RESTORE_VIEW)) {
            List initializers = SingeltonStaticInitializaersFactory.getInstance().getInitializers();
            // The singleton list is shared across requests, so clear and add happen under one
            // lock; other code that locks the same list never sees it empty in between.
            synchronized (initializers) {
                initializers.clear();
                initializers.add(new CourseCatalogJSFBean());
            }
        }
        // No request beans at render response: run the static initialization of the beans
        if (requestBeans == null && curr.equals(PhaseId.RENDER_RESPONSE)) {   	
        	// The null test uses the list read at the start of this call, not one that a bean may
        	// have added during the loops above.
        	AbstractJSFBean.staticInit();        	
        }
    }

    /**
     * @see javax.faces.event.PhaseListener#getPhaseId()
     */
    public PhaseId getPhaseId() {
        // With ANY_PHASE both methods run for every phase, so each bean gets a before and an after
        // call per phase.
        return PhaseId.ANY_PHASE;
    }

}
