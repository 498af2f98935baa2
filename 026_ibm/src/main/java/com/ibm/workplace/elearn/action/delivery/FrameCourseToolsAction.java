package com.ibm.workplace.elearn.action.delivery;

import com.ibm.workplace.elearn.delivery.FrameContext;
import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.km.KMSettings;
import com.ibm.workplace.elearn.km.KMapModule;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action performed for entering the courseTools frame.
 */
public class FrameCourseToolsAction extends DeliveryAction {

    private static KMSettings mKMSettings = null;

    private static KMapModule mKMapModule = null;

    /**
     * Marks the frame as courseTools and puts knowledge-search data on the request before
     * forwarding to success. Any lookup exception propagates to the caller.
     */
    protected ActionForward doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
        FrameContext context = getFrameContext(request);
        context.setActionFrame("courseTools");
        setupKnowledgeSearch(request);
        return mapping.findForward("success");
    }

    protected boolean needsActivityTree(HttpDeliveryContext context) {
        return false;
    }

    /**
     * Method to get all the information used in Discover; such as the Discovery
     * Server address and the keywords for the course in the user's language.
     */
    private void setupKnowledgeSearch(HttpServletRequest request) throws Exception {
        // Retrieve necessary data
        HttpDeliveryContext context = getDeliveryContext(request);
        String courseNodeID = context.getCourseNodeID();
        // Both services are looked up once and kept in static fields shared by every instance.
        if (mKMSettings == null) {
            mKMSettings = (KMSettings)ServiceLocator.getService("com.ibm.workplace.elearn.km.KMSettings");
        }
        if (mKMapModule == null) {
            mKMapModule = (KMapModule)ServiceLocator.getService("com.ibm.workplace.elearn.km.KMapModule");
        }
        String discoveryServer = mKMSettings.getDiscoveryServerURL();
        // An empty URL is treated like a missing one, so the page then gets no discoveryServer
        // attribute.
        if (discoveryServer != null && !discoveryServer.equals("")) {
            request.setAttribute("discoveryServer", discoveryServer);
        }
        String languagePreference = context.getUser().getLanguagePreference();
        // Keywords are looked up for the course node in the user's language preference. A null or
        // empty result sets no keywordsList attribute.
        List keywordList = mKMapModule.findKMapKeywordByMetadataTreeOid(courseNodeID, languagePreference);
        // Are there any keywords for this course? Then pass them on to the
        // page to search
        if (keywordList != null && keywordList.size() > 0) {

            request.setAttribute("keywordsList", keywordList);

        }
    }

}
