package com.ibm.workplace.util.portal.taglib;

import com.ibm.icux.text.AddressFormat;
import com.ibm.portal.puma.User;
import com.ibm.workplace.util.portal.globPrefs.PortalGlobalizationPreferencesHelper;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.globalization.GlobalizationPreferencesService;
import com.ibm.wps.services.globalization.PortalGlobalizationPreferences;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jetspeed.portlet.PortletConfig;
import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Iterates over the address fields in the order of the user's territory format. On each body
 * evaluation it exposes one field name as a page attribute named by the id attribute.
 */
public class AddressOrderTag extends BodyTagSupport
{
    protected String _id    = null;
    private List     _elements  = null;
    private int      _index    = 0;

    /*
     * Valid element fields of an Address
     */
    public static final String COUNTRY  = "Country";
    public static final String STATE    = "State";
    public static final String CITY     = "City";
    public static final String STREET1  = "Street Line 1";
    public static final String STREET2  = "Street Line 2";
    public static final String ZIP      = "Zip Code";

    /**
     * Sets the id attribute of the AddressOrderTag object
     */
    public void setId(String id)
    {
        _id = id;
    }

    /**
     * Gets the id attribute of the AddressOrderTag object
     */
    public String getId()
    {
        return _id;
    }

    /**
     * Builds the ordered list of address elements for the user's
     * territory and starts iterating over it.
     */
    public int doStartTag() throws JspException
    {
        PortletConfig config = (PortletConfig) pageContext.getRequest().getAttribute("javax.portlet.config");
        PortletRequest req = (PortletRequest) pageContext.getRequest().getAttribute("javax.portlet.request");

        GlobalizationPreferencesService service = ((GlobalizationPreferencesService)ServiceManager.getService(GlobalizationPreferencesService.class));
        PortalGlobalizationPreferences gp = service.getGlobalizationPreferences((User) req.getUser(), req.getHeader("accept-language"));
        PortalGlobalizationPreferencesHelper.getGlobalizationPreferences(config.getContext(), req);

        _elements = new ArrayList();

        // The territory and locale from the user's portal globalization preferences select the
        // address format.
        AddressFormat addressFormat = new AddressFormat(gp.getTerritory(), gp.getULocale(), true);
        // Address lines are counted across all lines of the format
        int line2Count = 0;
        for ( int lineNumber = 0; lineNumber < addressFormat.getNumberOfLines() ; lineNumber++ )
        {
            // The loop has no fixed bound; getElementType returns -1 past the last element of a
            // line, which ends it.
            for ( int lineElement = 0; ; ++lineElement)
            {
                int elementType = addressFormat.getElementType(lineNumber, lineElement);
                if (elementType == -1) 
                        break;

                switch (elementType)
                {
                    case 0: // country
                        _elements.add(COUNTRY);
                        break;

                    case 1: // province
                        _elements.add(STATE);
                        break;
                        
                    case 2: // city
                        _elements.add(CITY);
                        break;
                        
                    case 5: // postcode
                        _elements.add(ZIP);
                        break;
                        
                    // Address lines are counted across the whole format, and only the first two
                    // become entries. A format with three address lines yields Street Line 1 and
                    // Street Line 2 only.
                    case 3: // address line
                        if (line2Count == 0){
                            _elements.add(STREET1);  
                        } else if (line2Count == 1) {
                            _elements.add(STREET2);
                        }
                        line2Count++;
                        break;
                    // Element types that are not listed add nothing to the list.
                    default:
                        break;
                }
            }
        }

        // initialize the index for this list of Elements
        _index = 0;

        // An empty list skips the body entirely and leaves the page attribute unset.
        if ( _index < _elements.size() )
        {
            // place the element in the scope
            pageContext.setAttribute(_id, _elements.get(_index));

            // increment the index
            _index++;

            // continue evaluating the body of the tag
            return ( Tag.EVAL_BODY_INCLUDE );
        }
        else
        {
            return ( Tag.SKIP_BODY );
        }
    }

    /**
     * 
     * @return
     * @throws JspException
     */
    public int doAfterBody() throws JspException
    {
        // retrieve the current body
        if ( bodyContent != null )
        {
            // EVAL_BODY_INCLUDE from doStartTag writes the body straight to the page, so no body
            // content is buffered and this copy step is skipped.
            try
            {
                JspWriter out = pageContext.getOut();
                out.print(bodyContent.getString());
                bodyContent.clearBody();
            }
            catch (Exception ex)
            {
                throw new JspTagException(ex.getMessage());
            }
        }

        // Still more elements
        if ( _index < _elements.size() )
        {
            // place the element in the scope
            pageContext.setAttribute(_id, _elements.get(_index));

            // increment the index
            _index++;

            // continue processing the body
            return ( BodyTag.EVAL_BODY_AGAIN );
        }
        else
        {
            // no more elements, complete this tag
            return ( Tag.SKIP_BODY );
        }
    }

    /**
     * 
     * @return
     * @throws JspException
     */
    public int doEndTag() throws JspException
    {
        // continue evaluating the rest of the page
        return ( Tag.EVAL_PAGE );
    }

    /**
     * _index is not reset here; doStartTag sets it to 0 before each use.
     */
    public void release()
    {
        _id = null;
        _elements = null;
    }
}
