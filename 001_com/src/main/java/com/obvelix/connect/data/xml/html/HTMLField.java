package com.obvelix.connect.data.xml.html;

import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.Connect;
import com.obvelix.connect.data.sql.ConnectResultSet;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.text.Format;
import java.text.MessageFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * This class specialises an HTML tag to display a field's contents from a result set.
 * <p/>
 * Source format:
 * <PRE>
 * &lt;FIELD NAME="Field_Name" FORMAT="number/ date format, without the braces as with {0}" DEFAULT="default_value"&gt;
 * </PRE>
 * If the result set has no value for the field, these names have special meanings:
 * <p/>
 * <PRE>
 * <b>Field Name              Description</b>
 * now                     The current date
 * ConnectVersion          The current version of Connect
 * ConnectUser             The display name of the current user
 * ResultSetSize           The number of rows in the result set.
 * ResultSetRow            The row index within the result set.
 * PageRow                 The current display row within the page.
 * PageMaxRows             The maximum number of rows displayed on a page.
 * PageStartRow            The first row of the current page.
 * PageFinishRow           The last row of the current page.
 * CurrentPage             The number of the current page.
 * TotalPages              The total number of pages.
 * </PRE>
 */
public class HTMLField extends ResultSetFormatTag
{
    private Format m_format = null;
    private static Logger s_log = WCMLogger.getLogger(HTMLField.class, "com.obvelix.connect.connector.connector");

    // ---------------------------------------------------------------------------------------------

    /**
     * Construct a cell field container
     */
    public HTMLField()
    {
        super();
        m_endTag = false;
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * Output the tag as {column data} from current connector
     */
    @Override
    public void output(StringBuilder sb, boolean b)
    {
        if (s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "XMLElement.T00043: Outputting tag " + getIdentifier() + " " + getName());

        ConnectResultSet row = getResultSet();
        if ((row == null) && s_log.isLoggable(Level.FINEST))
            s_log.log(Level.FINEST, "HTMLField " + getName() + ": ResultSet row is null.");

        String value = getFieldValue(row);
        if (value != null)
        {
            if (s_log.isLoggable(Level.FINEST))
                s_log.log(Level.FINEST, "HTMLField " + getName() + ": " + value);
            sb.append(value);
        }
        else
        {
            // Output default if specified
            String defaultValue = getAttribute("default");
            if (defaultValue != null)
            {
                sb.append(getAttribute("default"));
                if (s_log.isLoggable(Level.FINEST))
                    s_log.log(Level.FINEST, "HTMLField " + getName() + ": null using default " + defaultValue);
            }
            else
            {
                if (s_log.isLoggable(Level.FINEST))
                    s_log.log(Level.FINEST, "HTMLField " + getName() + ": null");

                if (Connect.getAppConfig().getBoolean("ShowDebugXMLOutput", false))
                {
                    sb.append("<FIELD ID=");
                    sb.append(getName());
                    sb.append(" null>");
                }
            }
        }
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * Parse tag.
     */
    @Override
    public int parse(String content, int index)
    {
        if (getAttribute("FORMAT") != null)
        {
            try
            {
                // Setup format
                m_format = new MessageFormat("{0," + getAttribute("FORMAT") + "}");
            }
            catch (Exception e)
            {
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER, "HTMLField.T0001: Exception caught parsing format of FIELD tag: " + getAttribute("FORMAT") + " --->");
                }
                if (s_log.isLoggable(Level.FINEST))
                    s_log.log(Level.FINEST, "", e);
            }
        }

        setStoppedParse(true);
        return index;
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * Get the formatted value of this field from the result set, or of one of the special field names.
     *
     * @param resultset The result set this field value is to be found from.
     */
    protected String getFieldValue(ConnectResultSet resultset)
    { 
        String name = getName();
        if (name == null)
            return getAttribute("DEFAULT");

        Object value = null;
        // Get the result
        if (resultset != null)
            value = resultset.getObject(name);
        if (value == null)
        {
            value = null;
            // Look for special field names
            if (name.compareToIgnoreCase("now") == 0)
            {
                value = new Date();
            }
            else 
                if (name.compareToIgnoreCase("ConnectVersion") == 0)
                {
                    value = Connect.kVersion;
                }
                else 
                    if (name.compareToIgnoreCase("ConnectUser") == 0)
                    {
                        UserManagementService userManagementService = WCMServiceManager.getService( UserManagementService.class );                    
                        PrincipalInformation principalInfo = userManagementService.getCurrentPrincipalInfo();
                        if( principalInfo != null )
                        {
                           value = principalInfo.getDisplayName();
                        }
                    }
                    else if(resultset != null)
                    {
                        // Result set can supply info about itself so check for special results
                        if (name.compareToIgnoreCase("ResultSetSize") == 0)
                        {
                            value = resultset.size();
                        }
                        else if (name.compareToIgnoreCase("ResultSetRow") == 0)
                        {
                            value = resultset.getRowIndex();
                        }
                        else
                        {
                            HTMLResultSet rst;
                            // Pagination values come from the parent result set tag, if there is one
                            if ((rst = getParentResultSetTag()) != null)
                            {
                                if (name.compareToIgnoreCase("PageRow") == 0)
                                {
                                    value = rst.getCurrentDisplayRow();
                                }
                                else if (name.compareToIgnoreCase("PageMaxRows") == 0)
                                {
                                    value = rst.getMaxRecordsToDisplay();
                                }
                                else if (name.compareToIgnoreCase("PageStartRow") == 0)
                                {
                                    value = rst.getStartRecord();
                                }
                                else if (name.compareToIgnoreCase("PageFinishRow") == 0)
                                {
                                    int i = (rst.getMaxRecordsToDisplay() + rst.getStartRecord()) - 1;
                                    if ((i) > resultset.size())
                                        i = resultset.size();
                                    value = i;
                                }
                                else if (name.compareToIgnoreCase("CurrentPage") == 0)
                                {
                                    int current = ((rst.getStartRecord()) + rst.getMaxRecordsToDisplay()) - 1;
                                    // The pages in units of 1 with appropriate rounding.
                                    current = current / rst.getMaxRecordsToDisplay();
                                    value = current;
                                }
                                else if (name.compareToIgnoreCase("TotalPages") == 0)
                                {
                                    int size = rst.getMaxRecordsToDisplay();
                                    // The pages in units of 1 with appropriate rounding.
                                    size = ((resultset.size() + (size - 1)) / size);
                                    value = size;
                                }
                            }
                        }
                    }
        }

        return formatValue(value);
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * Format the value of a particular field
     */
    protected String formatValue(Object value)
    {
        // Result row is null
        if (value == null)
            return null;

        String sValue = null;

        if (m_format != null)
        {
            Object[] objects = new Object[1];
            try
            {
                objects[0] = value;
                sValue = m_format.format(objects);
            }
            catch (Exception e)
            {
                // Else format as object
                if (s_log.isLoggable(Level.FINER))
                {
                    s_log.log(Level.FINER, "HTMLField.T0002: Exception caught casting value of FIELD tag: ");
                    s_log.log(Level.FINER, "--> Format: " + getAttribute("FORMAT") + "   Class : " + objects[0].getClass());
                    s_log.log(Level.FINER, e.toString());
                }
                sValue = value.toString();
            }
        }
        else
        {
            // Else format as object
            sValue = value.toString();
        }

        return sValue;
    }
}
