/*
 * Maps a ContentItemVersion to three properties on a JCR node: name and comment as strings, and
 * the date as a JCR date. Explode writes the three in that order, and implode reads them back in
 * the same order, skipping any that are missing. Repository errors are logged at WARNING and not
 * rethrown, so the node or object is returned even when only partly written or filled.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.ibm.workplace.wcm.data.content.ContentItemVersion;
import com.ibm.workplace.wcm.domain.transformers.AbstractTransformer;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Calendar;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Value;

public class ContentItemVersionTransformer extends AbstractTransformer
{
    private static Logger s_log =
        WCMLogger.getLogger(ContentItemVersionTransformer.class,
                            "com.ibm.workplace.wcm.domain.transformers.transformers");

    @Override
    public Node explode(Node node, Object obj)
    {
        // The cast assumes obj is a ContentItemVersion.
        ContentItemVersion contentItemVersion = (ContentItemVersion) obj;
        try
        {
            // Save the name
            String name = contentItemVersion.getName();
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "Setting 'name' = " + name);
            }
            // A null name or comment is passed straight to setProperty, which under the JCR
            // contract removes the property rather than storing an empty value.
            node.setProperty("ibmcontentwcm:name", name);

            // Save the comment
            String comment = contentItemVersion.getComment();
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "Setting 'comment' = " + comment);
            }
            node.setProperty("ibmcontentwcm:comment", comment);

            // Save the date
            Date date = contentItemVersion.getDate();
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "Setting 'date' = " + date);
            }
            // JCR date properties take a Calendar, so the Date is wrapped in one in the default
            // time zone. Implode converts it back with getTime, which keeps the same instant.
            // A null date is written as a null Calendar, which clears the stored value.
            Calendar cal = null;
            if (date != null)
            {
                cal = Calendar.getInstance();
                cal.setTime(date);
            }
            node.setProperty("ibmcontentwcm:date", cal);
        }
        catch (javax.jcr.ItemExistsException e)
        {
            // A failure in any setProperty skips the remaining writes. For example, if writing the
            // name fails, neither the comment nor the date is written.
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING,
                    "JCR_ITEM_ALREADY_EXISTS_1",
                    new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (javax.jcr.PathNotFoundException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING,
                    "JCR_PATH_NOT_FOUND_1",
                    new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (javax.jcr.nodetype.NoSuchNodeTypeException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING,
                    "JCR_NO_SUCH_NODETYPE_1",
                    new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (javax.jcr.RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING,
                    "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
                    new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }

        // The same node is returned whether or not all three properties were written.
        return node;
    }

    @Override
    public Object implode(Node node)
    {
        // createObject comes from AbstractTransformer and supplies the instance that the reads
        // below fill in.
        ContentItemVersion contentItemVersion =
            (ContentItemVersion) createObject(node);

        try
        {
            // Return the name
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "Getting 'name'");
            }
            // temp is reused for all three reads. It holds a Value for name and comment and a
            // Calendar for date, so each branch casts it to the type its own call returned.
            Object temp = null;
            // A missing property only skips its own field. Another RepositoryException, for
            // example a ValueFormatException from getValue on a multi-valued name, jumps to the
            // outer catch and skips the comment and date reads.
            try
            {
                temp = node.getProperty("ibmcontentwcm:name").getValue();
                if (temp != null)
                {
                    contentItemVersion.setName(((Value) temp).getString());
                }
            }
            catch (javax.jcr.PathNotFoundException e) { /* do nothing */ }

            // Return the comment
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "Getting 'comment'");
            }
            try
            {
                temp = node.getProperty("ibmcontentwcm:comment").getValue();
                if (temp != null)
                {
                    contentItemVersion.setComment(((Value) temp).getString());
                }
            }
            catch (javax.jcr.PathNotFoundException e) { /* do nothing */ }

            // Return the date
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.log(Level.FINEST, "Getting 'date'");
            }
            try
            {
                // getDate throws ValueFormatException if the stored value cannot be read as a
                // date. That exception reaches the outer catch and leaves the date unset.
                temp = node.getProperty("ibmcontentwcm:date").getDate();
                if (temp != null)
                {
                    contentItemVersion.setDate(((Calendar) temp).getTime());
                }
            }
            catch (javax.jcr.PathNotFoundException e) { /* do nothing */ }
        }
        catch (javax.jcr.PathNotFoundException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING,
                    "JCR_PATH_NOT_FOUND_1",
                    new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }
        catch (javax.jcr.RepositoryException e)
        {
            if (s_log.isLoggable(Level.WARNING))
            {
                s_log.log(Level.WARNING,
                    "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
                    new Object[]{e.getMessage()});
                s_log.log(Level.WARNING, "", e);
            }
        }

        // Returned even after a logged error, with only the fields read so far set.
        return contentItemVersion;
    }

    @Override
    public Class getObjectClass(Node node)
    {
        // The node is ignored; the resulting class is fixed.
        return ContentItemVersion.class;
    }
}
