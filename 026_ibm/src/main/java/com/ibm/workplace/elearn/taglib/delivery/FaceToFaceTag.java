/*
 * Publishes the offering's face-to-face details, read from a request attribute, as the page
 * variable faceToFace when a delivery context is present. When the context or the details are
 * missing, faceToFace is removed from page scope and an error message key is set instead. The body
 * is always skipped.
 */
package com.ibm.workplace.elearn.taglib.delivery;

import com.ibm.workplace.elearn.delivery.HttpDeliveryContext;
import com.ibm.workplace.elearn.model.FaceToFaceHelper;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

public class FaceToFaceTag extends DeliveryBodyTagSupport
{
    private static final long serialVersionUID = 1L;

    //
    // constants
    //

    public static final String  VAR_FACE_TO_FACE = "faceToFace";
    public static final String  VAR_FACE_TO_FACE_ERROR = "faceToFaceErrorMessageKey";
    
    private static final String FAILED_MESSAGE_KEY =  "str.label.f2fDetails.notScheduled";

    //
    // Tag implementation
    //

    public int doStartTag()
        throws JspException
    {
        ServletRequest      request = pageContext.getRequest();
        HttpDeliveryContext ctx;
        FaceToFaceHelper    faceToFace = null;

        ctx = (HttpDeliveryContext)request.getAttribute("delivery_context");
        if (ctx != null)
        {
            faceToFace = (FaceToFaceHelper)
                request.getAttribute("offeringFaceToFace");
        }
        else
        {
            LOGGER.warning(RESOURCE_WARNING_NO_DELIVERY_CONTEXT);
        }

        if (faceToFace != null)
        {

            pageContext.setAttribute(VAR_FACE_TO_FACE, faceToFace);
        }
        else
        {
        	// On success the error key is left untouched, so only the faceToFace variable changes.
        	pageContext.setAttribute(VAR_FACE_TO_FACE_ERROR, FAILED_MESSAGE_KEY);
            pageContext.removeAttribute(VAR_FACE_TO_FACE, PageContext.PAGE_SCOPE);
        }

        return SKIP_BODY;
    }
}
