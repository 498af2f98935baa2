package com.obvelix.connect.data.xml.html;

import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.Interpretor;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.data.xml.XMLDocument;
import com.obvelix.connect.data.xml.XMLElement;
import com.obvelix.connect.utils.ConnectRequest;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class specialises HTMLElement as a form.
 * The ACTION defaults to the document URL and is qualified. METHOD defaults to GET; for GET forms
 * the query string of the ACTION is output as hidden input fields.
 */
public class HTMLForm extends HTMLElement
{
    private static final String INPUT_ELEMENT_NAME = "INPUT";
    private static final String METHOD_ATTRIBUTE = "METHOD";
    private static final String NAME_ATTRIBUTE = "NAME";
    private static final String VALUE_ATTRIBUTE = "VALUE";
    private static final String TYPE_ATTRIBUTE = "TYPE";
    private static final String HIDDEN_TYPE = "HIDDEN";
    private static Logger s_log = WCMLogger.getLogger(HTMLForm.class, "com.obvelix.connect.connector.connector");

    // ---------------------------------------------------------------------------------------------

    /**
     * Construct a form
     */
    public HTMLForm()
    {
        super();
        m_parseStopped = false;
    }

    /**
     * Qualify Link Attributes on post
     *
     * @param document The document
     * @param strURL   The URL of a document
     * @param object   Context object
     */
    @Override
    public void qualifyURL(XMLDocument document, String strURL, ServletContext object)
    {

        if ((m_attribute.getString("ACTION", "").trim()).equals(""))
        {
            if (s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "HTMLForm T0001 - No action found in form tag - doc url used.");
            m_attribute.put("ACTION", document.getURL());
        }

        doQualifyURL("ACTION", document, strURL, object);
    }

    /**
     * Custom handle child-tag creation on GET requests
     *
     * @param buffer The buffer onto which to append formatted output
     */
    @Override
    protected void outputChildren(StringBuilder buffer)
    {


        if ((m_attribute == null) || (m_attribute.getString(METHOD_ATTRIBUTE) == null))
        {
            if (s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "HTMLForm : Defaulting METHOD to GET");
            setAttribute(METHOD_ATTRIBUTE, "GET");
        }


        if (m_attribute.getString(METHOD_ATTRIBUTE).equalsIgnoreCase("GET"))
        {
            int ques;
            String strHrefVal = m_attribute.getString("ACTION"); //Strip query string from HREF value to avoid parser problems

            if (strHrefVal != null)
            {
                if (s_log.isLoggable(Level.FINEST))
                    s_log.log(Level.FINEST, "HTMLForm : Found FORM METHOD=GET, Parsing ACTION string:" + strHrefVal);
                if ((ques = strHrefVal.indexOf("?")) != -1)
                {
                    strHrefVal = strHrefVal.substring(ques + 1); //+1 to discount the question mark
                }
                new Interpretor();
                ConnectRequest request = Interpretor.queryStringParse(strHrefVal); //Interpret query string
                //now add fields to the form
                Object[] fields = request.keySet().toArray();
                for (int i = 0; i < fields.length; i++)
                {
                    XMLElement elementAdd = new HTMLInput();
                    setName((String) (fields[i]));
                    elementAdd.setIdentifier(INPUT_ELEMENT_NAME);
                    elementAdd.init(INPUT_ELEMENT_NAME, this);
                    elementAdd.setAttribute(VALUE_ATTRIBUTE, request.getString((String) (fields[i])));
                    elementAdd.setAttribute(NAME_ATTRIBUTE, fields[i]);
                    elementAdd.setAttribute(TYPE_ATTRIBUTE, HIDDEN_TYPE);
                    removeElement((String) (fields[i]));
                    this.addElement(elementAdd);
                }
                //One more hidden field to mark the form as submitted via GET
                XMLElement elementAdd = new HTMLInput();
                setName("CONNECTFORMGET");
                elementAdd.setIdentifier(INPUT_ELEMENT_NAME);
                elementAdd.init(INPUT_ELEMENT_NAME, this);
                elementAdd.setAttribute(VALUE_ATTRIBUTE, "TRUE");
                elementAdd.setAttribute(NAME_ATTRIBUTE, "CONNECTFORMGET");
                elementAdd.setAttribute(TYPE_ATTRIBUTE, HIDDEN_TYPE);
                removeElement("CONNECTFORMGET");
                this.addElement(elementAdd);

            }
        }
        super.outputChildren(buffer); //Create all the children
    }
}
