package com.ibm.workplace.elearn.delivery;

import com.ibm.workplace.elearn.model.CatalogEntryTextBean;
import com.ibm.workplace.elearn.model.MetaDataTextHelper;
import com.ibm.workplace.elearn.model.TextBean;
import com.ibm.workplace.elearn.service.ServiceException;
import com.ibm.workplace.elearn.service.ServiceLocator;

import java.text.MessageFormat;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 *  Helper to find Activity text bean info.
 */
public final class ActivityTextHelper extends MetaDataTextHelper implements 
        DeliveryConstants
{
    private static final long serialVersionUID = 1L;

    /**
     * The logger is bound to the delivery resource bundle, so "warn_service_not_avail" below is a
     * message key, with the service name as its parameter.
     */
    private static Logger s_logger = Logger.getLogger(ActivityTextHelper.class.getName(),
            "com.ibm.workplace.elearn.delivery.delivery");
    
    // Keys into external data...
    /** offering table description field. */
    private static final String FIELD_DESCRIPTION = "offering_description"; //$NON-NLS-1$
    
    /** offering table title field. */
    private static final String FIELD_TITLE = "offering_title"; //$NON-NLS-1$

    /** Cache of external offering texts. */
    private static OfferingCacheModule mOfferingCacheModule;
    
    /** Current context */
    private LocalizableDeliveryContext mContext;
    
    /** Current node */
    private ActivityTreeNode mNode;
    
    /** List of external locale-based text beans. Lazily initialized. */
    private List mTextBeanList;

    // Static initializer
    static
    {
        // Shared by every instance; the constructors look it up again for as long as it stays
        // null.
        mOfferingCacheModule = null;
    }
    
    public ActivityTextHelper(LocalizableDeliveryContext context, ActivityTreeNode node)
    {
        // The node must have a static node with metadata; the parent class searches that metadata
        // in the context language.
        super(node.getStaticNode().getMetaData(), context.getLanguage());
        mContext = null;
        mNode = null;
        mTextBeanList = null;
        mContext = context;
        mNode = node;
        
        // Each new helper retries the lookup until it succeeds once. After that the module is
        // reused for all later helpers.
        if (mOfferingCacheModule == null)
        {
            try
            {
                mOfferingCacheModule = (OfferingCacheModule)
                    ServiceLocator.getService(OfferingCacheModule.SERVICE_NAME);
            }
            catch (ServiceException se)
            {
                // Construction still succeeds. With no module, getTitle and getDescription use
                // only the metadata texts.
                s_logger.log(Level.WARNING, "warn_service_not_avail",
                        OfferingCacheModule.SERVICE_NAME);
            }
        }
    }
    
    /**
     * Create helper with the minimum possible state needed to find text 
     * beans maintained at render time.
     * 
     * @param context 
     * @param node 
     */
    public ActivityTextHelper(HttpDeliveryContext context, ActivityTreeNode node)
    {
        // Same setup as the other constructor; only the context type differs.
        super(node.getStaticNode().getMetaData(), context.getLanguage());
        mContext = null;
        mNode = null;
        mTextBeanList = null;
        mContext = context;
        mNode = node;
        
        if (mOfferingCacheModule == null)
        {
            try
            {
                mOfferingCacheModule = (OfferingCacheModule)
                    ServiceLocator.getService(OfferingCacheModule.SERVICE_NAME);
            }
            catch (ServiceException se)
            {
                s_logger.log(Level.WARNING, "warn_service_not_avail",
                        OfferingCacheModule.SERVICE_NAME);
            }
        }
    }

    /**
     * @see com.ibm.workplace.elearn.model.MetaDataTextHelper#getDescription()
     * @return description.
     */
    public String getDescription()
    {
        String description = null;

        // Offering texts only apply to the course node and need the cache module...
        if (mOfferingCacheModule != null &&
            mNode.getID().equals(mContext.getCourseNodeID()))
        {
            // A DeliveryException leaves the description null, so the metadata fallback below
            // still runs.
            try
            {
                // Get the actual text bean that matches this locale.
                description = findTextField(getTextBeanList(), getLanguageLookupList(), FIELD_DESCRIPTION);
            }
            catch (DeliveryException e)
            {
                // Swallow exception as it will be nonfatal. Slight slowdown.
            }
        }
        
        // Didn't find match => fall back to parent search...
        if (description == null || description.length() == 0)
        {
            // An empty offering description counts as missing, just like null.
            description = super.getDescription();
        }
        return description;
    }

    /**
     * @see com.ibm.workplace.elearn.model.MetaDataTextHelper#getFieldFromBean(TextBean, String)
     */
    protected String getFieldFromBean(TextBean textBean, String fieldName)
    {
        String value = null;
        // fieldName must not be null. Only the two offering field keys assume the bean is a
        // CatalogEntryTextBean; other keys go to the parent.
        if (fieldName.equals(FIELD_TITLE))
            value = ((CatalogEntryTextBean) textBean).getTitle();
        else if (fieldName.equals(FIELD_DESCRIPTION))
            value = ((CatalogEntryTextBean) textBean).getDescription();
        else
            value = super.getFieldFromBean(textBean, fieldName);
        return value;
    }

    /**
     * Get the list of externally-managed locale-sensitive text beans.
     * @return list of offering text beans.
     * @throws DeliveryException if list can't be retrieved
     */
    private List getTextBeanList() throws DeliveryException
    {
        // The list is fetched at most once per helper. If the fetch fails or returns null, the
        // next call fetches again. Callers reach this only when the cache module is non-null.
        if (mTextBeanList == null)
        {
            mTextBeanList = mOfferingCacheModule.
                    getOfferingTexts(mContext.getCatalogEntryID());
        }
        return mTextBeanList;
    }

    /**
     * @see com.ibm.workplace.elearn.model.MetaDataTextHelper#getTitle()
     * @return title.
     */
    public String getTitle()
    {
        String title = null;
        
        // Offering texts only apply to the course node and need the cache module...
        if (mOfferingCacheModule != null &&
            mNode.getID().equals(mContext.getCourseNodeID()))
        {
            // A DeliveryException leaves the title null, so the metadata fallback below still
            // runs.
            try
            {
                // Get the actual text bean that matches this locale.
                title = findTextField(getTextBeanList(), getLanguageLookupList(), FIELD_TITLE);
            }
            catch (DeliveryException e)
            {
                // Swallow exception as it will be nonfatal. Slight slowdown.
            }
        }
        
        // Didn't find match => fall back to parent search...
        if (title == null || title.length() == 0)
        {
            // An empty offering title counts as missing, just like null.
            title = super.getTitle();    
        }
        return title;
    }

    /**
     * Get an appropriately-truncated title for use in tree display.
     * @param maxSize maximum characters to include in return string.
     * @return truncated title.
     */
    public String getTruncatedTitle(int maxSize)
    {
        String truncatedTitle = null;
        String title = getTitle();
        if (title != null)
        {
            // maxSize must be zero or more; a negative value makes substring throw.
            if (title.length() > maxSize)
            {
                // Append ellipsis and truncate at maxSize.
                truncatedTitle = title.substring(0, maxSize);
                try
                {
                    // Uses the default locale, not the context language, and loads the bundle on
                    // every truncation. The title is placed into the pattern as {0}; for example,
                    // a 20-character title with maxSize 5 passes its first 5 characters.
                    ResourceBundle rb = ResourceBundle.getBundle("com.ibm.workplace.elearn.delivery.delivery");
                    String pattern = rb.getString("str.label.activityText.ellipsis");
                    Object[] objs = new Object[] { truncatedTitle };
                    truncatedTitle = MessageFormat.format(pattern, objs);
                }
                catch (MissingResourceException mre)
                {
                    // No ellipsis pattern available => use the full title.
                    truncatedTitle = title;
                }
            }
            else
            {
                // No truncation necessary.
                truncatedTitle = title;
            }
        }
        else
        {
            // A null title gives an empty string, so this method never returns null.
            truncatedTitle = ""; //$NON-NLS-1$
        }
        return truncatedTitle;
    }
}
