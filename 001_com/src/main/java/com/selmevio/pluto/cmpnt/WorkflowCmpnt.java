/*
 * Renders one workflow property of a content item as text. The public constructor defaults to the
 * current content item's status, and setters change which property, format and separator are used.
 * At render time getTargetCmpnt finds the target item from the source type and loads its workflow
 * control summary. It then builds a TextCmpnt from the chosen field, and dates go through
 * formatWFDate, which prefers a locale from WCM configuration over the render context's locale.
 * The format is kept both in m_formatField and in the superclass, and a null m_encode means
 * encoding falls back to the Encodable default.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.Identity;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.cmpnt.codec.PropertyField;
import com.selmevio.pluto.cmpnt.codec.WorkflowCmpntExtension;
import com.selmevio.pluto.control.ControlSummaryUtils;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.workflow.WorkflowControl;
import com.selmevio.pluto.workflow.WorkflowControlSummary;
import com.selmevio.pluto.workflow.WorkflowDocumentFields;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.query.IdentityUtil;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.obvelix.connect.dispatcher.ScheduledTask;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

public class WorkflowCmpnt
    extends BaseReferenceCmpnt<WorkflowCmpnt> 
    implements PropertyCmpnt
{
    private static final long serialVersionUID = 1L;
    
    /**
     * formatWFDate returns this word instead of a date when the date equals
     * ScheduledTask.MAX_DATE, so an open-ended date never shows as a far-future date.
     */
    public static final String DATE_NEVER = "Never";
    public static final String DEFAULT_SEPARATOR = ",";
    /**
     * WCM configuration key read by formatWFDate; its value is a locale string such as en_GB,
     * split on LOCALE_DELIMITER into language, country and an optional variant.
     */
    private static final String DATE_FORMAT_LOCALE = "renderer.workflowCmpnt.date.locale";
    private static final String LOCALE_DELIMITER = "_";

    /**
     * Name of the PropertyField to render, parsed with PropertyField.fromString in getTargetCmpnt;
     * the public constructor sets it to Status.
     */
    private String m_referencedField;
    /**
     * Copy of the last format passed to setFormat; getFormat uses it to refill the superclass
     * format while that is still null.
     */
    private String m_formatField;
    /**
     * Passed to the user management service to join the principals listed for AdditionalViewers.
     */
    private String m_separator;
    /**
     * Three states: null means no htmlencode value was ever set, so isEncode falls back to
     * Encodable.ENCODE_DEFAULT and getEncode returns null, which lets the codec leave the
     * htmlencode attribute out.
     */
    private Boolean m_encode = null;

    /**
     * True only when the referenced field, the stored format, the effective format and the
     * separator are all null or empty; calling getFormat here can copy m_formatField into the
     * superclass as a side effect.
     */
    public boolean checkNull()
    {
        return (((m_referencedField == null) || (m_referencedField.length() == 0))&&
                ((m_formatField == null) || (m_formatField.length() == 0))&&
                ((getFormat() == null) || (getFormat().length() == 0))&&
                ((m_separator == null) || (m_separator.length() == 0)));
    }
    
    /**
     * Default constructor takes no arguments but sets up a
     * reasonable default.
     */
    public WorkflowCmpnt()
    {
        // Defaults point at the current content item and its workflow status, with no named
        // source, and mark the component as consumed.
        this.setSourceContext("current");
        this.setSourceType("content");
        this.setSource( (String) null);
        this.setReferencedField(PropertyField.Status.toString());
        this.setConsumed(true);
    }
    
    /**
     * Persistency Constructor
     * 
     * @param pca PersistencyConstructorArgument
     */
    private WorkflowCmpnt(PersistencyConstructorArgument pca)
    {
        // Unlike the public constructor, this one applies none of the defaults; all state comes
        // through super(pca).
        super(pca);
    }
    
    /**
     * @param property property to set
     */
    public void setReferencedField(String property)
    {
        m_referencedField = property;
    }


    /**
     * @return property
     */
    public String getReferencedField()
    {
        return m_referencedField;
    }

   

    /**
     * @see com.selmevio.pluto.cmpnt.Formattable#setFormat(java.lang.String)
     */
    public void setFormat(String format)
    {
        m_formatField = format;
        // Writes both copies so the stored field and the superclass format agree.
        super.setFormat(format);
    }


    /**
     * @see com.selmevio.pluto.cmpnt.Formattable#getFormat()
     */
    public String getFormat()
    {
        // If the superclass format is still null but a format was stored here, it is copied up
        // before reading, so the returned value follows the last setFormat call.
        if (null != m_formatField && null == super.getFormat())
        {
            super.setFormat(m_formatField);
        }
        return super.getFormat();
    }

    /**
     * @param separator The separator to set.
     */
    public void setSeparator(String separator)
    {
        m_separator = separator;
    }

    /**
     * @return Returns the separator to use.
     */
    public String getSeparator()
    {
        return m_separator;
    }

    /**
     * Returns the localised display name of this component.
     */
    public String getGuiCmpntName(Locale locale)
    {
        return  ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt",
                                            "SERV_WORKFLOW_CMPNT_GUI_NAME",
                                            locale);
    }


    /**
     * This method is to format the date string using the locale from WCM configuration 
     * @param context
     * @param date
     * @param dateFormat
     * @return formated date
     */
    public String formatWFDate(RenderContext context, Date date, String dateFormat)
    {
        String retVal = null;
        boolean applied = false;

        // Every caller in getTargetCmpnt checks the date for null first; equals is called on it
        // directly.
        if (date.equals(ScheduledTask.MAX_DATE))
        {
            retVal = DATE_NEVER;
        } else
        {
            // A configured locale takes priority over the render context's locale; a missing key
            // skips straight to the fallback below.
            String localeStr = WCMConfig.getString(DATE_FORMAT_LOCALE);
            if (null != localeStr)
            {
                // For example en_GB splits into en and GB and builds Locale("en", "GB"); a
                // three-part value such as ja_JP_JP also sets the variant.
                String[] localeStrArray = localeStr.split(LOCALE_DELIMITER);
                if (null != localeStrArray)
                {
                    Locale locale = null;

                    if (localeStrArray.length == 3)
                    {
                        locale = new Locale(localeStrArray[0], localeStrArray[1], localeStrArray[2]);
                    } else if (localeStrArray.length == 2)
                    {
                        locale = new Locale(localeStrArray[0], localeStrArray[1]);
                    } else if (localeStrArray.length == 1)
                    {
                        locale = new Locale(localeStrArray[0]);
                    }

                    // The configured locale is used only when the JVM lists it among its available
                    // locales; more than three parts or an unknown locale leaves applied false.
                    if (null != locale && Arrays.asList(Locale.getAvailableLocales()).contains(locale))
                    {
                        retVal = CmpntUtils.formatDate(locale, date, dateFormat, null);
                        applied = true;
                    }
                }
            }

            // Falls back to formatting with the render context when no usable locale was
            // configured.
            if (!applied)
            {
                retVal = CmpntUtils.formatDate(context, date, dateFormat);
            }
        }
        return retVal;
    }
    
    
    /**
     * Get the target component, a text component holding the referenced workflow
     * property of the target item. Returns null if the property has no value.
     * 
     * @param context the current rendering context.
     * @return the target component.
     * @throws RenderException If no target item or no workflow control was found.
     * @throws RepositoryException If there is a problem calculating the value of the cmpnt.
     */
    protected Cmpnt getTargetCmpnt(RenderContext context)
    throws AuthorisationException, RepositoryException, RenderException
    {
        TextCmpnt retVal = null;
        String returnStr = null;
        Identity itemId = null;
        
        // Chooses the item whose workflow is read: source type ID 1 and any unlisted ID use the
        // current item with flag true, 6 uses it with flag false, 2 uses the site area, 3 the top
        // item and 7 the parent.
        switch (toTypeID(getSourceType()))
        {
            case 1 : 
                itemId = getTargetCurrentItemID(context, true);
                break;
            case 2 : 
                itemId = getTargetSiteAreaItemID(context);
                break;
            case 3 : 
                itemId = getTargetTopItemID(context);
                break;
            case 6 : 
                itemId = getTargetCurrentItemID(context, false);
                break;
            case 7 : 
                itemId = getTargetParentItemID(context);
                break;
            default : 
                itemId = getTargetCurrentItemID(context, true);
                break;
        }
        
        
        // Without a target item there is no workflow to read, so rendering fails with a localised
        // message naming the source type.
        if (null == itemId)
        {
            throw new RenderException(ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.cmpnt.cmpnt",
                    "SERV_WORKFLOW_CMPNT_CANT_FIND_TARGET",
                    new Object[] {getSourceType()}));
        }
        
        WorkflowControlSummary workflowControlSummary = ControlSummaryUtils
                .getWorkflowControlSummary(itemId);
        
        // An item with no workflow control summary also fails instead of rendering empty.
        if (workflowControlSummary == null) 
        {
            throw new RenderException(ResourceBundleUtils.getFormattedString(
                    "com.selmevio.pluto.cmpnt.cmpnt",
                    "SERV_NO_WORKFLOW_CONTROL_1",
                    new Object[] {itemId}));
        }
        
        boolean add = true;
        
        // For items in this particular workflow only the publish date is rendered
        IdentityReference identityReference = workflowControlSummary.getWorkflowRef();
        // The workflow ID is compared as a plain string; on a match add stays false and only the
        // else branch further down runs.
        if (identityReference != null && "7683d9004bff17ec8cf7be803bb30924".equals(identityReference.getID()))
        {
            add = false;
        }
        
        if (add)
        {
            // Each case leaves retVal null when its value is missing, so the method then returns
            // null; Status and AdditionalViewers always build a TextCmpnt, and fields with no case
            // here return null.
            PropertyField field = PropertyField.fromString(getReferencedField());
            switch(field)
            {
                case Status:
                {
                    // The numeric status is turned into a localised string using the render
                    // context's locale.
                    returnStr = WorkflowControl.getStatusString(workflowControlSummary.getStatus(), context.getLocale());
                    retVal = new TextCmpnt(returnStr);
                    break;   
                }
                case Workflow:
                {
                    IdentityReference workflowRef = workflowControlSummary.getWorkflowRef();
                    
                    if (workflowRef != null)
                    {
                        // Resolves the workflow reference to its display name in the current
                        // workspace.
                        returnStr = IdentityUtil.getNameForIdentity(ServiceLayerManager.getWorkspaceManager().getWorkspace(),
                                workflowRef);
                        retVal = new TextCmpnt(returnStr);
                    }
                    break;
                }
                case CurrentStage:
                {
                    IdentityReference stageRef = workflowControlSummary.getStageRef();
                    if (stageRef != null)
                    {
                        returnStr = IdentityUtil.getNameForIdentity(ServiceLayerManager.getWorkspaceManager().getWorkspace(),
                                stageRef);
                        retVal = new TextCmpnt(returnStr);                        
                    }
                    break;
                }
                case PublishDate:
                {
                    //get the java.util.Date object from the summary
                    Date d = workflowControlSummary.getDocumentFields().getDate("Live Date");
                    // The four date cases all format through formatWFDate with this component's
                    // effective format, so a configured WCM locale applies to each of them.
                    if (d != null)
                    {
                        returnStr = formatWFDate(context, d, getFormat());
                        retVal = new TextCmpnt(returnStr);                        
                    }
                    break;
                }
                case ExpiryDate:
                {
                    //get the java.util.Date object from the summary
                    Date d = workflowControlSummary.getDocumentFields().getDate("Expiry Date");
                    if (d != null)
                    {
                        returnStr = formatWFDate(context, d, getFormat());
                        retVal = new TextCmpnt(returnStr);                        
                    }
                    break;
                }
                case GeneralDateOne:
                {
                    //get the java.util.Date object from the summary
                    Date d = workflowControlSummary.getDocumentFields().getDate("General Date One");
                    if (d != null)
                    {
                        returnStr = formatWFDate(context, d, getFormat());
                        retVal = new TextCmpnt(returnStr);                        
                    }
                    break;
                }
                case GeneralDateTwo:
                {
                    //get the java.util.Date object from the summary
                    Date d = workflowControlSummary.getDocumentFields().getDate("General Date Two");
                    if (d != null)
                    {
                        returnStr = formatWFDate(context, d, getFormat());
                        retVal = new TextCmpnt(returnStr);                        
                    }
                    break;
                }
                case AdditionalViewers:
                {
                    WorkflowDocumentFields wdf = workflowControlSummary.getDocumentFields();
                    UserManagementService ums = WCMServiceManager.getService(UserManagementService.class);

                    // Builds one display string from the additional viewer references, using the
                    // format, the separator, the render locale and the awareness setting of the
                    // servlet context.
                    returnStr = ums.generatePrincipalDisplayStr(wdf.getAdditionalViewerReferenceList(),
                                                                getFormat(),
                                                                isAwarenessEnabled(context.getServletContext()),
                                                                getSeparator(),
                                                                context.getLocale(),
                                                                true);
                    
                    retVal = new TextCmpnt(returnStr);                        
                    break;
                }
                default:
                {
                    break;
                }
            }
        } 
        else 
        {
            // In the matched workflow every field other than PublishDate gives null.
            PropertyField field = PropertyField.fromString(getReferencedField());
            if (field.equals(PropertyField.PublishDate))
            {
                //get the java.util.Date object from the summary
                Date d = workflowControlSummary.getDocumentFields().getDate("Live Date");
                if (d != null)
                {
                    returnStr = formatWFDate(context, d, getFormat());
                    retVal = new TextCmpnt(returnStr);  
                }
            }
        }
        
        return retVal;
    }



    /**
     * @see com.selmevio.pluto.cmpnt.Cmpnt#getTag()
     */
    public String getTag()
    {
        // A new WorkflowCmpntExtension is created on each call just to read its tag, so the markup
        // tag is defined only in the codec extension.
        return new WorkflowCmpntExtension().getTag();
    }

    /**
     * @see com.selmevio.pluto.cmpnt.Encodable#isEncode()
     */
    public boolean  isEncode()
    {
        // Returns the default while nothing was set, otherwise the value unboxed.
        if (null == m_encode)
        {
            return Encodable.ENCODE_DEFAULT;
        }
        else
        {
            return m_encode;
        }
    }
    
    /**
     * @see com.selmevio.pluto.cmpnt.Encodable#getEncode()
     */
    public Boolean getEncode()
    {
        return m_encode;
    }

    /**
     * @see com.selmevio.pluto.cmpnt.Encodable#setEncode(boolean)
     */
    public void setEncode(boolean encode)
    {
        // The boolean is boxed here, so once setEncode has been called getEncode never returns
        // null again.
        this.m_encode = encode;
    }
    


}
