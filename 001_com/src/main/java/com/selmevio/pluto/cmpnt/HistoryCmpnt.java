/*
 * Renders one history field of a selected item as a text component: last modified date, last
 * modified date with the history message, creation date, creator or last modifier. getTargetCmpnt
 * picks the item from the source type, reads its HistoryControlSummary and formats the field with
 * the component's format, turning users into display strings through UserManagementService. A
 * static block registers a creator with ObjectBuilderFactory that builds instances through the
 * private persistence constructor, which skips the defaults of the public constructor.
 */
package com.selmevio.pluto.cmpnt;

import com.selmevio.history.HistoryControlSummary;
import com.selmevio.identity.Identity;
import com.selmevio.persistency.xml.ObjectBuilderFactory;
import com.selmevio.persistency.xml.ObjectCreator;
import com.selmevio.pluto.cmpnt.codec.HistoryCmpntExtension;
import com.selmevio.pluto.cmpnt.codec.PropertyField;
import com.selmevio.pluto.control.ControlSummaryUtils;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.obvelix.connect.wmmcomms.PrincipalInformation;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Renders data contained in the history control as a text component, can be used
 * for rendering metadata
 */
public class HistoryCmpnt extends BaseReferenceCmpnt implements PropertyCmpnt
{

    private static final long serialVersionUID = 1L;

    static
    {
        // Register the factory used to build this cmpnt from persistence.
        ObjectBuilderFactory.getInstance().registerClass(HistoryCmpnt.class, new ObjectCreator()
        {
            public Object createObject()
            {
                return new HistoryCmpnt(new PersistencyConstructorArgument());
            }
        });
    }

    /**
     * Holds a PropertyField constant name, parsed with PropertyField.fromString at render time;
     * the public constructor sets it to LastModified.
     */
    private String m_referencedField;

    /**
     * Format used only when the superclass holds none.
     */
    private String m_formatField = null;


    /**
     * Constructor
     */
    public HistoryCmpnt()
    {
        // Defaults: the current content item, no named source, the LastModified field, and the
        // component marked as consumed.
        super();
        setSourceContext("current");
        setSourceType("content");
        setSource((String) null);
        setReferencedField(PropertyField.LastModified.toString());
        setConsumed(true);
    }


    /**
     * Leaves source and field unset so persisted values can be applied; only this class, through
     * its registered creator, can call it.
     */
    private HistoryCmpnt(PersistencyConstructorArgument p_persistencyConstructorArgument)
    {
        super(p_persistencyConstructorArgument);
    }


    public void setReferencedField(String property)
    {
        m_referencedField = property;
    }


    public String getReferencedField()
    {
        return (m_referencedField);
    }


    // set the property format - YYMMDD etc
    public void setFormatField(String format)
    {
        // Stores through setFormat rather than m_formatField, so getFormatField and getFormat
        // return the same value.
        setFormat(format);
    }


    public String getFormatField()
    {
        return getFormat();
    }


    public String getFormat()
    {
        // A format held by the superclass wins; m_formatField is consulted only when that is null.
        String format = super.getFormat();

        if (format == null)
        {
            format = m_formatField;
        }

        return format;
    }


    public String getGuiCmpntName(Locale p_locale)
    {
        return ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt", "SERV_HISTORY_CMPNT_GUI_NAME", p_locale);
    }


    /**
     * @return The component for the target
     */
    protected Cmpnt getTargetCmpnt(RenderContext p_context) throws AuthorisationException, RepositoryException,
        RenderException
    {
        TextCmpnt cmpnt = null;

        // get the item
        Identity itemID = null;

        // Source types outside the listed cases are treated like content. The content and identity
        // cases both use the current item and differ only in the boolean passed to
        // getTargetCurrentItemID.
        switch (toTypeID(getSourceType()))
        {
        case 1: // content
            itemID = getTargetCurrentItemID(p_context, true);
            break;

        case 7: // parent
            itemID = getTargetParentItemID(p_context);
            break;

        case 3: // top
            itemID = getTargetTopItemID(p_context);
            break;

        case 2: // site area
            itemID = getTargetSiteAreaItemID(p_context);
            break;
        case 6: // identity
            itemID = getTargetCurrentItemID(p_context, false);
            break;
        default:
            itemID = getTargetCurrentItemID(p_context, true);
            break;
        }

        // One format serves both the date fields and the user display strings.
        String format = getFormat();

        // A missing item or a missing history summary is reported as a RenderException rather than
        // returned as null.
        if (itemID == null)
        {
            throw new RenderException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt",
                "SERV_HIST_CMPNT_CANT_FIND_TARGET_1", new Object[]
                { getSourceType() }));
        }

        // get the history
        HistoryControlSummary histControlSummary = ControlSummaryUtils.getHistoryControlSummary(itemID);

        if (histControlSummary == null)
        {
            throw new RenderException(ResourceBundleUtils.getFormattedString("com.selmevio.pluto.cmpnt.cmpnt",
                "SERV_NO_HISTORY_CONTROL_1", new Object[]
                { itemID }));
        }

        // Read once for the two last-modified cases.
        Date date = histControlSummary.getLastModified();

        PropertyField referencedFieldString = PropertyField.fromString(getReferencedField());

        // A null date or user, or an unmatched field, leaves cmpnt null, and that null is
        // returned.
        switch (referencedFieldString)
        {
        case LastModifiedDate:
            if (date != null)
            {

                cmpnt = new TextCmpnt(CmpntUtils.formatDate(p_context, date, format));
            }
            break;

        // Joins the formatted date and the history message: for example date "d" and message "m"
        // give "d - m", an empty message gives just "d". Only this case applies the component's
        // encode setting.
        case LastModified:
            String comments = histControlSummary.getMessage(p_context.getLocale());
            String dateString = "";
            if (date != null)
            {
                dateString = CmpntUtils.formatDate(p_context, date, format);
                if (!comments.equals(""))
                {
                    dateString = dateString + " - " + comments;
                }
                cmpnt = new TextCmpnt(dateString);
                cmpnt.setEncode(isEncode());
            }
            break;

        case CreationDate:
            Date creationDate = histControlSummary.getCreation();
            if (creationDate != null)
            {
                cmpnt = new TextCmpnt(CmpntUtils.formatDate(p_context, creationDate, format));
            }
            break;
        case Creator:
        {
            // The stored creator string is turned into a one-element PrincipalInformation list and
            // rendered with the format, the awareness setting, the separator and the locale.
            String creator = histControlSummary.getCreator();
            if (creator != null)
            {
                List<PrincipalInformation> owners = new ArrayList<PrincipalInformation>();
                owners.add(DataLayerManager.getTransformerUtils().implodePrincipalInformation(creator));
                UserManagementService serv = WCMServiceManager
                    .getService(UserManagementService.class);
                String result = serv.generatePrincipalDisplayStr(owners, format, isAwarenessEnabled(p_context
                    .getServletContext()), getSeparator(), p_context.getLocale(), true);
                cmpnt = new TextCmpnt(result);

            }
            break;
        }
        case LastModifier:
        {
            // Same display-string path as for the creator, using the last modifier.
            String lastModifier = histControlSummary.getLastModifier();
            if (lastModifier != null)
            {
                List<PrincipalInformation> owners = new ArrayList<PrincipalInformation>();
                owners.add(DataLayerManager.getTransformerUtils().implodePrincipalInformation(lastModifier));
                UserManagementService serv = WCMServiceManager
                    .getService(UserManagementService.class);
                String result = serv.generatePrincipalDisplayStr(owners, format, isAwarenessEnabled(p_context
                    .getServletContext()), getSeparator(), p_context.getLocale(), true);
                cmpnt = new TextCmpnt(result);
            }
            break;
        }
        default:
            break;
        }

        return cmpnt;
    }


    public String getTag()
    {
        return new HistoryCmpntExtension().getTag();
    }


    public ConsumableType getConsumableType()
    {
        // No specific consumable type applies to this component.
        return ConsumableType.UNKNOWN;
    }


    public boolean checkNull()
    {
        // True only when the superclass check passes and both the referenced field and the format
        // are null or empty.
        return super.checkNull() && (m_referencedField == null || m_referencedField.length() == 0)
            && (getFormat() == null || getFormat().length() == 0);
    }
}
