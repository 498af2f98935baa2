/*
 * Converts between a ContentLink domain object and the properties of a JCR node.
 * addControllableFields writes the link's name, reference, position, template, categories,
 * keywords, dates, workflow state, history timestamp, content type and search visibility onto the
 * node, and implodeControllable reads the same property names back into a link. implode first lets
 * the base class create the link, then attaches a HistoryControl built from the node's
 * jcr:lastModified and jcr:created dates if none is present, and then fills in the link path and
 * parent id from the node's location. A date of -1 on the link means "unset" and removes the
 * matching property on write. Repository failures are logged at WARNING and swallowed, so callers
 * may get a partly written node or a partly filled link instead of an exception.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.history.HistoryControl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.content.link.ContentLink;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.control.TemplatedControllable;
import com.selmevio.pluto.presentation.Template;
import com.selmevio.pluto.taxonomy.Category;
import com.selmevio.util.CGIUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.data.transport.TransportNode;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.DateValue;
import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.ValueFormatException;
import javax.jcr.Workspace;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * A helper for converting between ContentLinks and JCR Nodes.
 */
public class ContentLinkTransformer extends AbstractControllableTransformer<ContentLink>
{
    /**
     * Shared by all instances; most log calls below check isLoggable first, so their message
     * strings are only built when that level is enabled.
     */
    private static Logger s_log = WCMLogger.getLogger(ContentLinkTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

    /**
     * Populate a ContentLink with values from the specified node.
     * 
     * @param container the node to read
     * @return the populated link
     */
    @Override
    public ContentLink implode(final Node container)
    {
        // The base class creates the link instance; the two steps after it add history and
        // location data on top of what this call returns.
        ContentLink link = super.implode(container);

        // Runs after super.implode, so a HistoryControl already attached to the link at that point
        // is kept rather than replaced.
        ensureHistoryControl(container, link);

        // The link path and parent id come from where the node sits, not from properties stored on
        // it.
        initNonModeledAttributes(container, link);
        
        return link;
    }

    @Override
    public void addControllableFields(Node container, ContentLink c)
    {
        ContentLink link = c;

        // One try covers every write: a RepositoryException not caught by an inner handler stops
        // writing at that point, so properties set earlier stay set, later ones are skipped, and
        // the error is only logged.
        try
        {
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'name' = " + link.getName());
            container.setProperty("ibmcontentwcm:name", link.getName());

            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'reference' = " + link.getContentId());
            // Stored with PATH type; implodeControllable reads it back as a string and wraps it in
            // an IdentityReference typed with the Content class name.
            container.setProperty("ibmcontentwcm:reference", DataLayerManager.getTransformerUtils().explodeIdentityReference(link.getContentId()),
                            PropertyType.PATH);

            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'referenceUuid' = " + link.getContentId());
            // Has its own try, so a node that rejects this property does not abort the remaining
            // writes; implodeControllable never reads this property back.
            try
            {
                container.setProperty("ibmcontentwcm:referenceUuid", link.getContentId().getID());
            }
            catch (RepositoryException re)
            {
                if (s_log.isLoggable(Level.FINEST))
                    s_log.finest("Could not set referenceUuid property. Probably not defined yet.");
            }

            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'position' = " + link.getChildPosition());
            // Read back in implodeControllable with getDouble.
            container.setProperty("ibmcontentwcm:position", link.getChildPosition());

            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'ibmcontentwcm:authoringTemplateUuid' = " + link.getAuthoringTemplate());
            // Stored as a STRING and read back wrapped in an IdentityReference typed with the
            // Template class name.
            container.setProperty("ibmcontentwcm:authoringTemplateUuid",
                    DataLayerManager.getTransformerUtils().explodeIdentityReference(link.getAuthoringTemplate()), PropertyType.STRING);

            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'ibmcontentwcm:categoriesUuids' = " + link.getCategories());

            if (s_log.isLoggable(Level.FINEST))
                s_log.fine("Setting linkedUUID property on content link: " + link.getLinkedUUID());
            // Written only when non-null; a null linked UUID leaves any value already on the node
            // in place. On read, an empty stored string becomes null.
            String linkedRef = link.getLinkedUUID();
            if (linkedRef != null)
            {
                DataLayerManager.getTransformerUtils().setReferenceProperty(container, "ibmcontentwcm:linkedDoc",
                        linkedRef);
            }

            IdentityReference[] categories = link.getCategories();
            // A null array leaves the stored categories untouched, while an empty array writes an
            // empty multi-valued property. Each reference is exploded to a string, so two
            // categories give a two-element String array that is read back as Category-typed
            // references.
            if (categories != null)
            {
                String[] categoryUuids = new String[categories.length];
                for (int i = 0; i < categoryUuids.length; i++)
                {
                    categoryUuids[i] = DataLayerManager.getTransformerUtils().explodeIdentityReference(categories[i]);
                }
                container.setProperty("ibmcontentwcm:categoriesUuids", categoryUuids, PropertyType.STRING);
            }

            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'ibmcontentwcm:keywords' = " + link.getKeywords());
            // Multi-valued string property; implodeControllable reads it with getValues.
            container.setProperty("ibmcontentwcm:keywords", link.getKeywords(), PropertyType.STRING);

            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'publishDate' = " + link.getPublishDate());

            // -1 is the "no date" sentinel: any other value, including 0, which is
            // 1970-01-01T00:00 UTC, is written as a date, and -1 removes the property instead.
            Calendar date = Calendar.getInstance();
            if (link.getPublishDate() != -1)
            {
                date.setTimeInMillis(link.getPublishDate());
                container.setProperty("icm:effectiveDate", date);
            }
            else
            {
                try
                {
                    // Any RepositoryException from the removal is ignored, so clearing a date the
                    // node never had does not stop the writes that follow.
                    container.remove("icm:effectiveDate");
                }
                catch (RepositoryException re)
                {
                }
            }

            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'expiryDate' = " + link.getExpiryDate());

            // A fresh Calendar is used so the expiry write does not reuse the instance already
            // handed to setProperty for the effective date.
            date = Calendar.getInstance();
            if (link.getExpiryDate() != -1)
            {
                date.setTimeInMillis(link.getExpiryDate());
                container.setProperty("icm:expirationDate", date);
            }
            else
            {
                try
                {
                    container.remove("icm:expirationDate");
                }
                catch (RepositoryException re)
                {
                }
            }

            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'ibmcontentwcm:generalDateOne' = " + link.getGeneralDate1());

            // General dates follow the same -1 rule as the publish and expiry dates.
            if (link.getGeneralDate1() != -1)
            {
                Calendar generalDateOne = Calendar.getInstance();
                generalDateOne.setTimeInMillis(link.getGeneralDate1());
                container.setProperty("ibmcontentwcm:generalDateOne", generalDateOne);
            }
            else
            {
                try
                {
                    container.remove("ibmcontentwcm:generalDateOne");
                }
                catch (RepositoryException re)
                {
                }
            }

            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'ibmcontentwcm:generalDateTwo' = " + link.getGeneralDate2());

            if (link.getGeneralDate2() != -1)
            {
                Calendar generalDateTwo = Calendar.getInstance();
                generalDateTwo.setTimeInMillis(link.getGeneralDate2());
                container.setProperty("ibmcontentwcm:generalDateTwo", generalDateTwo);
            }
            else
            {
                try
                {
                    container.remove("ibmcontentwcm:generalDateTwo");
                }
                catch (RepositoryException re)
                {
                }
            }

            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'workflowStatus' = " + link.getWorkflowStatus());
            // Workflow status and pending status are read back with getLong and cast to int.
            container.setProperty("ibmcontentwcm:workflowStatus", link.getWorkflowStatus());
            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'workflowPending' = " + link.getPendingWorkflowStatus());
            container.setProperty("ibmcontentwcm:workflowPending", link.getPendingWorkflowStatus());

            // The last-modified timestamp is only written when the link carries a HistoryControl;
            // without one, jcr:lastModified is left as it is.
            if (link.containsControl(HistoryControl.class))
            {
                HistoryControl hc = link.getControl(HistoryControl.class);
                if (s_log.isLoggable(Level.FINEST))
                    s_log.finest("Setting 'last modified' = " + hc.getLastModified());

                Calendar lastModified = Calendar.getInstance();
                lastModified.setTime(hc.getLastModified());

                // The write is skipped when the stored millisecond value equals the control's. For
                // example, stored 1000 and control 1000 means no write. If the property is absent,
                // PathNotFoundException is caught, the flag stays true and the date is written.
                boolean updateLastModifiedTime = true;
                try
                {
                    Calendar existingLastModified = container.getProperty("jcr:lastModified").getDate();
                    if (existingLastModified.getTimeInMillis() == lastModified.getTimeInMillis())
                        updateLastModifiedTime = false;
                }
                catch (PathNotFoundException pnfe)
                {
                }

                if (updateLastModifiedTime)
                {
                    // The node is cast to the repository's own node type to reach the
                    // four-argument setProperty; if the container is any other Node
                    // implementation, the cast throws ClassCastException, which none of the
                    // handlers below catch.
                    Node internalNode = container;
                    // Force the date to be written even if the repository considers it unchanged
                    ((com.ibm.icm.jcr.Node)internalNode).setProperty("jcr:lastModified", new DateValue(lastModified), PropertyType.DATE,
                            true);
                }
            }

            // Stored by enum constant name; any exception from this write is ignored.
            // implodeControllable turns the name back into the constant with valueOf after
            // trimming it.
            if (link.getContentType() != null)
            {
                try
                {
                    container.setProperty("ibmcontentwcm:contentType", link.getContentType().name());
                }
                catch (Exception e)
                {
                }
                if (s_log.isLoggable(Level.FINEST))
                    s_log.finest("Setting 'ibmcontentwcm:contentType' = " + link.getContentType().name());
            }

            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Setting 'ibmcontentwcm:includeInSearchIndex' = " + link.getSearchIndexVisibility());
            // Stored as the visibility's int value and mapped back with getVisibilityForInt when
            // read.
            container.setProperty("ibmcontentwcm:includeInSearchIndex", link.getSearchIndexVisibility().value());
        }
        catch (ItemExistsException iee)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                Object[] logparms = { iee.getMessage() };
                // The first call logs a message key with the exception message as its parameter;
                // the second logs the stack trace.
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", logparms);
                s_log.log(Level.WARNING, "", iee);
            }
        }
        catch (PathNotFoundException pnfe)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                Object[] logparms = { pnfe.getMessage() };
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", logparms);
                s_log.log(Level.WARNING, "", pnfe);
            }
        }
        catch (NoSuchNodeTypeException nsnte)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                Object[] logparms = { nsnte.getMessage() };
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", logparms);
                s_log.log(Level.WARNING, "", nsnte);
            }
        }
        catch (RepositoryException re)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                Object[] logparms = { re.getMessage() };
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", logparms);
                s_log.log(Level.WARNING, "", re);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void implodeControllable(Node container, ContentLink c)
    {
        ContentLink link = c;

        // The FINEST check is done once and reused for most of the reads below.
        boolean finerLog = s_log.isLoggable(Level.FINEST);

        try
        {
            if (finerLog)
                s_log.finest("Getting 'name'");
            // Each property is read in its own try, so a missing property leaves that field as the
            // link already had it and the remaining reads still run.
            try
            {
                String name = container.getProperty("ibmcontentwcm:name").getString();
                link.setName(name);
            }
            catch (PathNotFoundException pnfe)
            {
            }

            if (finerLog)
                s_log.finest("Getting 'reference'");
            String referencedReference = null;
            try
            {
                Property referenceProperty = container.getProperty("ibmcontentwcm:reference");
                referencedReference = referenceProperty.getString();
                // The stored path string becomes an IdentityReference typed with the Content class
                // name, matching the reference written by addControllableFields.
                link.setContentId(new IdentityReference(referencedReference, Content.class.getName()));
            }
            catch (PathNotFoundException pnfe)
            {
            }

            if (finerLog)
                s_log.finest("Getting 'position'");
            try
            {
                link.setChildPosition(container.getProperty("ibmcontentwcm:position").getDouble());
            }
            catch (PathNotFoundException pnfe)
            {
            }
            
            if (finerLog)
                s_log.finest("Getting 'ibmcontentwcm:authoringTemplateUuid'");
            String authoringTemplateId = null;
            try
            {
                Property authoringTemplateIdProp = container.getProperty("ibmcontentwcm:authoringTemplateUuid");
                authoringTemplateId = authoringTemplateIdProp.getString();
                link.setAuthoringTemplateID(new IdentityReference(authoringTemplateId, Template.class.getName()));
            }
            catch (PathNotFoundException pnfe)
            {
            }
            
            if (finerLog)
                s_log.finest("Getting 'ibmcontentwcm:keywords'");
            String[] keywords = null;
            try
            {
                Property keywordsProperty = container.getProperty("ibmcontentwcm:keywords");
                // getValues expects a multi-valued property; if the stored property is
                // single-valued, the ValueFormatException it throws is a RepositoryException that
                // reaches the outer handler and ends reading there.
                Value[] values = keywordsProperty.getValues();
                if (values != null)
                {
                    keywords = new String[values.length];
                    for (int i = 0; i < values.length; i++)
                        keywords[i] = values[i].getString();
                    link.setKeywords(keywords);
                }
            }
            catch (PathNotFoundException pnfe)
            {
            }
            
            if (finerLog)
                s_log.finest("Getting 'ibmcontentwcm:categoriesUuids'");
            try
            {
                Property categoriesProp = container.getProperty("ibmcontentwcm:categoriesUuids");
                Value[] values = categoriesProp.getValues();
                if (values != null)
                {
                    IdentityReference[] categories = new IdentityReference[values.length];
                    for (int i = 0; i < values.length; i++)
                    {
                        String categoryId = values[i].getString();
                        // Built with the Category class object, not its name as in the other
                        // references.
                        categories[i] = new IdentityReference(categoryId, Category.class);
                    }
                    link.setCategories(categories);
                }
            }
            catch (PathNotFoundException pnfe)
            {
            }

            try
            {
                Property linkToProp = container.getProperty("ibmcontentwcm:linkedDoc");
                // An empty stored string is treated as no link and sets the linked UUID to null.
                if (linkToProp != null && linkToProp.getString().length() > 0)
                {
                    link.setLinkedUUID(linkToProp.getString());
                }
                else
                {
                    link.setLinkedUUID(null);
                }
            }
            catch (PathNotFoundException pnfe)
            {
            }

            if (finerLog)
                s_log.finest("Getting 'publishDate");
            try
            {
                // A missing property leaves the link's date unchanged, so a link that started with
                // -1 still reads as unset.
                Value date = container.getProperty("icm:effectiveDate").getValue();
                if (date != null)
                    link.setPublishDate(date.getDate().getTime());
            }
            catch (PathNotFoundException pnfe)
            {
            }

            if (finerLog)
                s_log.finest("Getting 'expiryDate");
            try
            {
                Value date = container.getProperty("icm:expirationDate").getValue();
                if (date != null)
                    link.setExpiryDate(date.getDate().getTime());
            }
            catch (PathNotFoundException pnfe)
            {
            }
            
            if (finerLog)
                s_log.finest("Getting 'ibmcontentwcm:generalDateOne");
            try
            {
                Value date = container.getProperty("ibmcontentwcm:generalDateOne").getValue();
                if (date != null)
                    link.setGeneralDate1(date.getDate().getTime());
            }
            catch (PathNotFoundException pnfe)
            {
            }

            if (finerLog)
                s_log.finest("Getting 'ibmcontentwcm:generalDateTwo");
            try
            {
                Value date = container.getProperty("ibmcontentwcm:generalDateTwo").getValue();
                if (date != null)
                    link.setGeneralDate2(date.getDate().getTime());
            }
            catch (PathNotFoundException pnfe)
            {
            }

            if (finerLog)
                s_log.finest("Getting 'workflowStatus'");
            try
            {
                // The stored long is cast to int, so a value outside the int range wraps around.
                link.setWorkflowStatus((int) container.getProperty("ibmcontentwcm:workflowStatus").getLong());
            }
            catch (PathNotFoundException pnfe)
            {
            }

            if (finerLog)
                s_log.finest("Getting 'workflow pending Status'");
            try
            {
                link.setPendingWorkflowStatus((int) container.getProperty("ibmcontentwcm:workflowPending").getLong());
            }
            catch (PathNotFoundException pnfe)
            {
            }

            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Getting 'ibmcontentwcm:contentType'");
            try
            {
                Property contentTypeProperty = container.getProperty("ibmcontentwcm:contentType");
                String typeAsString = null;
                // A missing property, a property without a value, or a null or blank string all
                // fall back to Content.ContentType.Content.
                if (contentTypeProperty != null && contentTypeProperty.hasValue())
                {
                    typeAsString = contentTypeProperty.getString();
                    if (typeAsString != null)
                    {
                        // Ignore surrounding whitespace in the stored value
                        typeAsString = typeAsString.trim();
                        // valueOf needs an exact, case-sensitive constant name; a name with no
                        // matching constant throws IllegalArgumentException, which none of these
                        // handlers catch.
                        if (typeAsString.length() > 0)
                            link.setContentType(Content.ContentType.valueOf(typeAsString));
                        else
                            link.setContentType(Content.ContentType.Content);
                    }
                    else
                    {
                        link.setContentType(Content.ContentType.Content);
                    }
                }
                else
                {
                    // set to default content
                    link.setContentType(Content.ContentType.Content);
                }
            }
            catch (PathNotFoundException pnfe)
            {
                // set to default content
                link.setContentType(Content.ContentType.Content);
            }

            if (s_log.isLoggable(Level.FINEST))
                s_log.finest("Getting 'ibmcontentwcm:includeInSearchIndex'");
            try
            {
                // A non-numeric value or a missing property leaves the visibility unchanged; other
                // repository errors are logged, and reading ends normally after that.
                long value = container.getProperty("ibmcontentwcm:includeInSearchIndex").getLong();
                link.setSearchIndexVisibility(TemplatedControllable.SearchIndexVisibility.getVisibilityForInt((int) value));
            }
            catch (ValueFormatException vfe)
            {
            }
            catch (PathNotFoundException pnfe)
            {
            }
            catch (RepositoryException re)
            {
                if (s_log.isLoggable(Level.WARNING))
                {
                    Object[] logparms = { re.getMessage() };
                    s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", logparms);
                    s_log.log(Level.WARNING, "", re);
                }
            }
        }
        catch (PathNotFoundException pnfe)
        {
            // These handlers catch repository errors raised outside the inner tries, such as a
            // failing getValues or getDate, and log them; the link keeps whatever fields were set
            // before the failure.
            if (s_log.isLoggable(Level.WARNING))
            {
                Object[] logparms = { pnfe.getMessage() };
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", logparms);
                s_log.log(Level.WARNING, "", pnfe);
            }
        }
        catch (RepositoryException re)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                Object[] logparms = { re.getMessage() };
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", logparms);
                s_log.log(Level.WARNING, "", re);
            }
        }
    }

    /**
     * Return the ContentLink class to hold the values of the JCR Node.
     */
    @Override
    public Class<ContentLink> getObjectClass(final Node container)
    {
        // Returns ContentLink for any node; the container argument is not examined.
        return ContentLink.class;
    }

    /**
     * Set the link path and parent id, which are not stored on the node itself.
     */
    private void initNonModeledAttributes(final Node container, final ContentLink link)
    {
        // The reference is taken before branching but is used only by the workspace queries in the
        // else branch.
        IdentityReference linkID = link.extractReference();

        // For a transport node, the path and parent come straight from the node. If getParent
        // fails after the path has been set, the link keeps the path and has no parent id, and the
        // error is logged only at FINE.
        if (container instanceof TransportNode)
        {
            try
            {
                link.setLinkPath(container.getPath());
                link.setParentId(DataLayerManager.getTransformerUtils().implodeIdentityReference(container.getParent()));
            }
            catch (RepositoryException e)
            {
                s_log.fine("Exception setting the parent id for " + link + " from the transport node.");
            }
        }
        else
        {
            // Otherwise, both values come from workspace queries keyed by the link's reference,
            // with the path segments joined by the URL path separator.
            Workspace workspace = container.getWorkspace();
            link.setLinkPath(ServiceLayerManager.getCoreQueries().getReferencePathAsString(
                            workspace, linkID, CGIUtils.URL_PATH_SEP_STR));
            link.setParentId(ServiceLayerManager.getCoreQueries().getParentId(workspace,
                            linkID));
        }
    }

    /**
     * If the controllable has no history control, create one from the node's
     * last modified and creation dates.
     * 
     * @param container the node to read
     * @param controllable the object to receive the control
     */
    private void ensureHistoryControl(Node container, Controllable controllable)
    {
        // Only acts when no HistoryControl is attached, so an existing control is never
        // overwritten.
        if (!controllable.containsControl(HistoryControl.class))
        {
            try
            {
                HistoryControl ctrl = new HistoryControl();
                if (s_log.isLoggable(Level.FINEST))
                    s_log.finest("Getting 'last modified'");
                try
                {
                    // A missing jcr:lastModified leaves the new control's last-modified value at
                    // its default.
                    long lastModified = container.getProperty("jcr:lastModified").getDate().getTimeInMillis();
                    ctrl.setLastModified(lastModified);
                }
                catch (PathNotFoundException pnfe)
                {
                }

                if (s_log.isLoggable(Level.FINEST))
                    s_log.finest("Getting 'creation date'");
                try
                {
                    Property creationDateProp = container.getProperty("jcr:created");
                    // The creation Calendar is converted to a Date through its millisecond value.
                    Date creationDate = new Date(creationDateProp.getDate().getTimeInMillis());
                    ctrl.setCreationDate(creationDate);
                }
                catch (PathNotFoundException pnfe)
                {
                }
                // The control is attached even if both dates were missing. A RepositoryException
                // other than PathNotFoundException, such as a ValueFormatException from getDate,
                // skips this line, so no control is attached.
                controllable.putControl(ctrl);
            }
            catch (RepositoryException re)
            {
                if (s_log.isLoggable(Level.WARNING))
                {
                    Object[] logparms = { re.getMessage() };
                    s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", logparms);
                    s_log.log(Level.WARNING, "", re);
                }
            }
        }
    }

}
