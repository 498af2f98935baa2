/*
 * Copies a PlutoSubscriber's state into properties on a JCR node and rebuilds the subscriber from
 * those properties. addControllableFields writes the syndicator's id, URL and name, the
 * subscription's id and its state (stored as a binary value), the enabled flag, the update id, the
 * vault slot name and, when there is one, every field of the update summary. implodeControllable
 * reads the same property names back into the object it is given. The two directions share only
 * the property names and the logger; the transformer keeps no other state between calls. Writes
 * log and rethrow repository failures, while reads log them and return, so the object can end up
 * partly filled.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.deployment.SyndicationSummary;
import com.selmevio.deployment.subscriber.PlutoSubscriber;
import com.selmevio.syndication.data.SubscriptionImpl;
import com.selmevio.syndication.data.Syndicator;
import com.ibm.icm.jcr.BinaryValue;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * Transforms PlutoSubscriber objects to and from JCR nodes.
 */

public class PlutoSubscriberTransformer extends
        AbstractControllableTransformer<PlutoSubscriber> {
    /**
     * Used by both directions. Every FINEST message is guarded by isLoggable, so the string
     * building, including the calls into the syndicator, the subscription and the summary, only
     * runs when that level is enabled.
     */
    private static Logger s_log = WCMLogger
            .getLogger(PlutoSubscriberTransformer.class,
                    "com.ibm.workplace.wcm.domain.transformers.transformers");

    /**
     * Holds no state, so one instance can serve any number of save and restore calls.
     */
    public PlutoSubscriberTransformer() {
    }

    /**
     * Set the subscriber data on the Node.
     * 
     * @param node
     *            The Node used to save - never null.
     * @param object
     *            The object being saved - never null.
     * @throws RepositoryException
     *             If there was a problem whilst saving the object.
     */
    @Override
    public void addControllableFields(Node node,
            PlutoSubscriber object) throws RepositoryException {
        // The steps below write one property per field, in a fixed order. The outer catches are
        // ordered from the most specific RepositoryException subclass to RepositoryException
        // itself.
        PlutoSubscriber subscriber = object;
        // Every repository failure below is logged at WARNING and rethrown. Properties written
        // before the failure stay as they are.
        try {
            // Store the 'syndicatorID' field
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'syndicatorID' = "
                        + (subscriber.getSyndicator() != null ? subscriber
                                .getSyndicator().getIceId() : null));
            }
            // When getSyndicator() returns null the value passed is null, and in JCR setting a
            // property to null removes it. A subscriber with no syndicator therefore leaves none
            // of the three syndicator properties on the node.
            node.setProperty(
                    "ibmcontentwcm:syndicatorID",
                    subscriber.getSyndicator() != null ? subscriber
                            .getSyndicator().getIceId() : null);
            // Store the 'syndicatorURL' field
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'syndicatorURL' = "
                        + (subscriber.getSyndicator() != null ? subscriber
                                .getSyndicator().getUrl() : null));
            }
            node.setProperty(
                    "ibmcontentwcm:syndicatorURL",
                    subscriber.getSyndicator() != null ? subscriber
                            .getSyndicator().getUrl() : null);
            // Store the 'syndicatorName' field
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'syndicatorName' = "
                        + (subscriber.getSyndicator() != null ? subscriber
                                .getSyndicator().getName() : null));
            }
            node.setProperty(
                    "ibmcontentwcm:syndicatorName",
                    subscriber.getSyndicator() != null ? subscriber
                            .getSyndicator().getName() : null);
            // Store the 'subscriptionID' field
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'subscriptionID' = "
                        + (subscriber.getSubscription() != null ? subscriber
                                .getSubscription().getIceId() : null));
            }
            // The same null rule applies: with no subscription, the subscription id property is
            // removed.
            node.setProperty(
                    "ibmcontentwcm:subscriptionID",
                    subscriber.getSubscription() != null ? subscriber
                            .getSubscription().getIceId() : null);
            // Store the 'subscriptionState' field
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'subscriptionState' = "
                        + (subscriber.getSubscription() != null ? subscriber
                                .getSubscription().getCurrentState() : null));
            }
            // The state is written only when both the subscription and its state are non-null. It
            // is stored as a binary value rather than a string, which is why implodeControllable
            // reads it back through a stream.
            if (subscriber.getSubscription() != null
                    && subscriber.getSubscription().getCurrentState() != null) {
                Value value;
                // getBytes() with no argument encodes with the platform default charset. The read
                // side decodes with ByteArrayOutputStream.toString(), which also uses the default,
                // so the text comes back unchanged when both run under the same default.
                value = new BinaryValue(subscriber.getSubscription()
                        .getCurrentState().getBytes(), "application/octet-stream");
                node.setProperty("ibmcontentwcm:currentState", value);
            } else {

                // A missing property needs nothing removed, so PathNotFoundException is ignored
                // here. Any other repository failure goes on to the outer catches.
                try {
                    node.remove("ibmcontentwcm:currentState");
                } catch (PathNotFoundException e) {
                    // ignore
                }
            }
            // Store the 'enabled' field
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'enabled' = " + subscriber.isEnabled());
            }
            // Stored as a boolean. On read, a missing property leaves the subscriber's existing
            // enabled value as it is.
            node.setProperty("ibmcontentwcm:enabled", subscriber.isEnabled());
            // Store the 'updateID' field
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'updateID' = "
                        + subscriber.getUpdateId());
            }
            node.setProperty("ibmcontentwcm:updateID",
                    subscriber.getUpdateId());
            // Store the 'credentialVaultSlotName' field; a null slot name removes the property
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'credentialVaultSlotName' = "
                        + subscriber.getCredentialVaultSlotName());
            }
            // A null slot name passed to setProperty removes the property. implodeControllable
            // then finds no property and leaves the subscriber's slot name unchanged.
            node.setProperty("ibmcontentwcm:credentialVaultSlotName",
                    subscriber.getCredentialVaultSlotName());

            // Store each summary field, or remove them all if there is no summary
            if (subscriber.getUpdateSummary() != null) {
                // Save the 'fullUpdate' field inside the summary
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Setting 'summary.fullUpdate' = "
                            + subscriber.getUpdateSummary().isFullUpdate());
                }
                // Each summary property written in this branch is one that the else branch
                // removes, so the two lists must name the same properties. implodeControllable
                // treats the summary as present if any one of them is found.
                node.setProperty("ibmcontentwcm:fullUpdate", subscriber.getUpdateSummary().isFullUpdate());

                // Save the 'oldState' field inside the summary
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Setting 'summary.oldState' = "
                            + subscriber.getUpdateSummary().getOldState());
                }
                // Truncated to the maximum stored length
                node.setProperty("ibmcontentwcm:oldState", limitLength(
                        subscriber.getUpdateSummary().getOldState(), 2000));

                // Save the 'newState' field inside the summary
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Setting 'summary.newState' = "
                            + subscriber.getUpdateSummary().getNewState());
                }
                // Truncated to the maximum stored length
                node.setProperty("ibmcontentwcm:newState", limitLength(
                        subscriber.getUpdateSummary().getNewState(), 2000));

                // Save the 'finishedDate' field inside the summary
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log
                            .finest("Setting 'summary.finishedDate' = "
                                    + subscriber.getUpdateSummary()
                                            .getFinishedDate());
                }
                // Left null when there is no finished date, which removes the finishedDate
                // property. Otherwise the Date is wrapped in a Calendar in the default time zone,
                // the type setProperty takes for date values.
                Calendar cal2 = null;
                if (subscriber.getUpdateSummary().getFinishedDate() != null) {
                    cal2 = Calendar.getInstance();
                    cal2.setTime(subscriber.getUpdateSummary()
                            .getFinishedDate());
                }
                node.setProperty("ibmcontentwcm:finishedDate", cal2);

                // Save the 'detail' field inside the summary
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Setting 'summary.detail' = "
                            + subscriber.getUpdateSummary().getDetail());
                }
                // Truncated to the maximum stored length
                node.setProperty("ibmcontentwcm:detail", limitLength(
                        subscriber.getUpdateSummary().getDetail(), 255));

                // Save the 'updates' field inside the summary
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Setting 'summary.updates' = "
                            + subscriber.getUpdateSummary().getUpdates());
                }
                // Updates, removes and status are written as numbers and read back with getLong(),
                // then cast to int.
                node.setProperty("ibmcontentwcm:updates", subscriber
                        .getUpdateSummary().getUpdates());

                // Save the 'removes' field inside the summary
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Setting 'summary.removes' = "
                            + subscriber.getUpdateSummary().getRemoves());
                }
                node.setProperty("ibmcontentwcm:removes", subscriber
                        .getUpdateSummary().getRemoves());

                // Save the 'status' field inside the summary
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Setting 'summary.status' = "
                            + subscriber.getUpdateSummary().getStatus());
                }
                node.setProperty("ibmcontentwcm:status", subscriber
                        .getUpdateSummary().getStatus());

                // Save the 'errorSummary' field inside the summary - this
                // expands the Map into a String[] of "key:value" pairs
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log
                            .finest("Setting 'summary.errorSummary' = "
                                    + subscriber.getUpdateSummary()
                                            .getErrorSummary());
                }
                // When the error map is null the errorSummary property is neither written nor
                // removed, so any value from an earlier save stays on the node.
                if (subscriber.getUpdateSummary().getErrorSummary() != null) {
                    // One array slot per map entry. index advances once per key in the key set's
                    // iteration order, so every slot is filled exactly once.
                    String[] errors = new String[subscriber.getUpdateSummary()
                            .getErrorSummary().size()];
                    int index = 0;
                    Iterator iter2 = subscriber.getUpdateSummary()
                            .getErrorSummary().keySet().iterator();
                    while (iter2.hasNext()) {
                        String key = (String) iter2.next();
                        // For example, an entry "item1" -> 3 becomes the string "item1:3".
                        // implodeControllable splits it at the first colon and parses what follows
                        // as an int.
                        errors[index++] = key
                                + ":"
                                + subscriber.getUpdateSummary().getErrorSummary().get(key);
                    }
                    // Written as a multi-valued STRING property, which is why the read side uses
                    // getValues() instead of getString().
                    node.setProperty("ibmcontentwcm:errorSummary", errors, PropertyType.STRING);
                }

            } else {

                // We need to remove all of these - one at a time
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Removing 'summary.fullUpdate'");
                }
                // Each removal sits in its own try, so one missing property does not stop the
                // remaining ones from being removed.
                try {
                    node.remove("ibmcontentwcm:fullUpdate");
                } catch (PathNotFoundException e) {
                    // ignore
                }

                // 'oldState'
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Removing 'summary.oldState'");
                }
                try {
                    node.remove("ibmcontentwcm:oldState");
                } catch (PathNotFoundException e) {
                    // ignore
                }

                // 'newState'
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Removing 'summary.newState' ");
                }
                try {
                    node.remove("ibmcontentwcm:newState");
                } catch (PathNotFoundException e) {
                    // ignore
                }

                // 'finishedDate'
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Removing 'summary.finishedDate' ");
                }
                try {
                    node.remove("ibmcontentwcm:finishedDate");
                } catch (PathNotFoundException e) {
                    // ignore
                }

                // 'detail'
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Removing 'summary.detail' ");
                }
                try {
                    node.remove("ibmcontentwcm:detail");
                } catch (PathNotFoundException e) {
                    // ignore
                }

                // 'updates'
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Removing 'summary.updates' ");
                }
                try {
                    node.remove("ibmcontentwcm:updates");
                } catch (PathNotFoundException e) {
                    // ignore
                }

                // 'removes'
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Removing 'summary.removes' ");
                }
                try {
                    node.remove("ibmcontentwcm:removes");
                } catch (PathNotFoundException e) {
                    // ignore
                }

                // 'status'
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Removing 'summary.status' ");
                }
                try {
                    node.remove("ibmcontentwcm:status");
                } catch (PathNotFoundException e) {
                    // ignore
                }

                // 'errorSummary'
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Removing 'summary.errorSummary' ");
                }
                try {
                    node.remove("ibmcontentwcm:errorSummary");
                } catch (PathNotFoundException e) {
                    // ignore
                }

            }

        } catch (ItemExistsException e) {
            // The first log call passes the exception message as the parameter for the message
            // key, and the second records the stack trace. The same exception is then rethrown, so
            // the caller still sees the failure.
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1",
                        new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        } catch (PathNotFoundException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",
                        new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        } catch (NoSuchNodeTypeException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1",
                        new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        } catch (RepositoryException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
                        new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            throw e;
        }
    }

    @Override
    public Class getObjectClass(Node node) {
        // Returns the same class for every node; the node argument is not read.
        return PlutoSubscriber.class;
    }

    /**
     * Cuts a string to at most limit UTF-16 characters. For example, a 2,500-character newState
     * with limit 2000 comes back as its first 2,000 characters. A 255-character detail with limit
     * 255 is returned unchanged. Null stays null, and the property is then removed by setProperty.
     */
    private String limitLength(String source, int limit)
    {
    	if (source == null)
    	{
    		return null;
    	}
    	if (source.length() > limit)
    	{
    		return(source.substring(0, limit));
    	}
    	return(source);
    }

    /**
     * Populate the supplied object from the node.
     * 
     * @param node
     *            The Node used to retrieve data - never null.
     * @param object
     *            The object being restored.
     */
    @Override
    public void implodeControllable(Node node,
            PlutoSubscriber object) {
        // Reused for every read. It first holds the Property and then the converted value, which
        // is why each step casts it back.
        Object value = null;

        PlutoSubscriber subscriber = object;
        try {
            // Retrieve the 'syndicator' field
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'syndicator'");
            }
            // Gathered separately so the syndicator can be built from whichever of the three
            // properties exist. Any that are absent stay null.
            String id = null, url = null, name = null;
            try {
                value = node.getProperty("ibmcontentwcm:syndicatorID");
                value = ((Property)value).getString();
                id = (String) value;
            } catch (PathNotFoundException e) {
                // ignore
            }
            try {
                value = node.getProperty("ibmcontentwcm:syndicatorURL");
                value = ((Property)value).getString();
                url = (String) value;
            } catch (PathNotFoundException e) {
                // ignore
            }
            try {
                value = node.getProperty("ibmcontentwcm:syndicatorName");
                value = ((Property)value).getString();
                name = (String) value;
            } catch (PathNotFoundException e) {
                // ignore
            }
            if (id != null || url != null || name != null) // Create the syndicator if any of its fields were present
            {
                // The constructor takes the name first, then the id, then the URL, which is not
                // the order of the reads above. Fields that were not found are passed as null.
                subscriber.setSyndicator(new Syndicator(name, id, url));
            }

            // Retrieve the 'subscription' field
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'subscription'");
            }
            String subscriptionId = null;
            String subscriptionState = null;
            try {
                value = node.getProperty("ibmcontentwcm:subscriptionID");
                value = ((Property)value).getString();
                subscriptionId = (String) value;
            } catch (PathNotFoundException e) {
                // ignore
            }
            
            // get the state stream and read it in if present
            InputStream stream = null;
            // A missing currentState property ends this block through PathNotFoundException,
            // leaving subscriptionState null. Declaring stream outside the try lets the finally
            // block close it.
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                value = node.getProperty("ibmcontentwcm:currentState");
                stream = ((Property)value).getStream();
                if (stream != null)
                {
                    int length = 0;
                    // Copies the binary state one byte at a time until read() returns -1 at the
                    // end of the stream.
                    while ((length = stream.read()) != -1) {
                        bytes.write(length);
                    }
                    // Decodes with the platform default charset, matching the getBytes() call used
                    // on save.
                    subscriptionState = bytes.toString();                             
                }
            } catch (IOException ioe)
            {
            }
            catch (PathNotFoundException e) {
                // ignore
            } finally {
                // Runs on every path. When the property was missing, stream is still null and
                // nothing is closed. A failed close is only logged at FINEST and does not stop the
                // restore.
                if (stream != null) {
                    // Close the stream                
                    try {
                        stream.close();
                    } catch (IOException e)
                    {
                        s_log.finest("Could not close stream for property: ibmcontentwcm:currentState, " + 
                            "reason: " + e.getMessage());
                    }
                }
            }                     
            // Only create the subscription if both fields were present
            if ((subscriptionId != null) && (subscriptionState != null)) 
            {
                // Both parts are required. A state without an id, or an id without a state, leaves
                // the subscriber's subscription unchanged.
                subscriber.setSubscription(new SubscriptionImpl(
                        subscriptionId, subscriptionState));
            }

            // Retrieve the 'enabled' field
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'enabled'");
            }
            try {
                value = node.getProperty("ibmcontentwcm:enabled");
                value = new Boolean(((Property)value).getBoolean());
                subscriber.setEnabled(((Boolean) value).booleanValue());
            } catch (PathNotFoundException e) {
                // ignore
            }

            // Retrieve the 'updateID' field
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'updateID'");
            }
            // Checks with hasProperty instead of catching PathNotFoundException. Either way, a
            // missing property leaves the subscriber's current update id as it is.
            if (node.hasProperty("ibmcontentwcm:updateID")) {
                value = node.getProperty("ibmcontentwcm:updateID");
                value = ((Property)value).getString();
                subscriber.setUpdateId((String) value);
            }

            // Retrieve the 'credentialVaultSlotName' field
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'credentialVaultSlotName'");
            }
            if (node.hasProperty("ibmcontentwcm:credentialVaultSlotName")) {
                value = node.getProperty("ibmcontentwcm:credentialVaultSlotName");
                value = ((Property)value).getString();
                subscriber.setCredentialVaultSlotName((String) value);
            }

            // Create a new summary - only populate it if we have one
            SyndicationSummary summary = new SyndicationSummary();
            // Set to true as soon as any summary property is read. A node whose summary properties
            // were all removed on save therefore leaves the subscriber's summary untouched. If
            // even one property remains, a summary is attached with the other fields at their
            // SyndicationSummary defaults.
            boolean hasSummary = false;

            // Retrieve the 'summary.fullUpdate' field
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Retrieving 'summary.fullUpdate'");
            }
            try {
                value = node.getProperty("ibmcontentwcm:fullUpdate");
                value = new Boolean(((Property)value).getBoolean());
                summary
                        .setFullUpdate(((Boolean) value).booleanValue());
                hasSummary = true;
            } catch (PathNotFoundException e) {
                // ignore
            }

            // Retrieve the 'summary.oldState' field
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Retrieving 'summary.oldState'");
            }
            try {
                value = node.getProperty("ibmcontentwcm:oldState");
                value = ((Property)value).getString();
                summary.setOldState((String) value);
                hasSummary = true;
            } catch (PathNotFoundException e) {
                // ignore
            }

            // Retrieve the 'summary.newState' field
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Retrieving 'summary.newState' ");
            }
            try {
                value = node.getProperty("ibmcontentwcm:newState");
                value = ((Property)value).getString();
                summary.setNewState((String) value);
                hasSummary = true;
            } catch (PathNotFoundException e) {
                // ignore
            }

            // Retrieve the 'summary.finishedDate' field
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Retrieving 'summary.finishedDate' ");
            }
            try {
                value = node.getProperty("ibmcontentwcm:finishedDate");
                // Only a positive millisecond value counts as a finished date. A date at or before
                // the epoch (millis <= 0) is not copied and does not by itself mark the summary as
                // present.
                long newValue = ((Property)value).getDate().getTimeInMillis();
                if (newValue > 0) 
                {
                    summary.setFinishedDate(new Date(newValue));
                    hasSummary = true;
                }
            } catch (PathNotFoundException e) {
                // ignore
            }

            // Retrieve the 'summary.detail' field
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Retrieving 'summary.detail' ");
            }
            try {
                value = node.getProperty("ibmcontentwcm:detail");
                value = ((Property)value).getString();
                summary.setDetail((String) value);
                hasSummary = true;
            } catch (PathNotFoundException e) {
                // ignore
            }

            // Retrieve the 'summary.updates' field
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Retrieving 'summary.updates' ");
            }
            try {
                value = node.getProperty("ibmcontentwcm:updates");
                // Casting the long to int keeps only its low 32 bits. The same applies to removes
                // and status below.
                int newValue = (int)((Property)value).getLong();
                summary.setUpdates(newValue);
                hasSummary = true;
            } catch (PathNotFoundException e) {
                // ignore
            }

            // Retrieve the 'summary.removes' field
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Retrieving 'summary.removes' ");
            }
            try {
                value = node.getProperty("ibmcontentwcm:removes");
                int newValue = (int)((Property)value).getLong();
                summary.setRemoves(newValue);
                hasSummary = true;
            } catch (PathNotFoundException e) {
                // ignore
            }

            // Retrieve the 'summary.status' field
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Retrieving 'summary.status' ");
            }
            try {
                value = node.getProperty("ibmcontentwcm:status");
                int newValue = (int)((Property)value).getLong();
                summary.setStatus(newValue);
                hasSummary = true;
            } catch (PathNotFoundException e) {
                // ignore
            }

            // Retrieve the 'summary.errors' field
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Retrieving 'summary.errors' ");
            }
            try {
                // Once the property exists, hasSummary is set even if no entry in it yields an
                // error.
                value = node.getProperty("ibmcontentwcm:errorSummary");
                value = ((Property)value).getValues();
                if (value != null) {

                    // Parse each "key:value" entry into a summary error
                    for (int idx = 0; idx < ((Value[]) value).length; idx++) {
                        String element = ((Value[]) value)[idx].getString();
                        // Splits at the first colon: "item1:3" gives key "item1" and count 3.
                        // Entries without a colon are skipped. If the text after the colon is not
                        // an int, Integer.parseInt throws NumberFormatException, which none of the
                        // catches here handle, so it leaves the method.
                        int separator = element.indexOf(':');
                        if (separator != -1) {
                            summary.addError(
                                    element.substring(0, separator),
                                    Integer.parseInt(element
                                            .substring(separator + 1)));
                        }
                    }
                }
                hasSummary = true;
            } catch (PathNotFoundException e) {
                // ignore
            }

            // The summary is attached only when at least one summary property was found, so an
            // empty summary never replaces the subscriber's current one.
            if (hasSummary == true) {
                subscriber.setUpdateSummary(summary);
            }

        } catch (PathNotFoundException e) {
            // Reached by failures the inner catches do not absorb, such as a value that cannot be
            // converted to the requested type. The exception is logged and not rethrown. Fields
            // set before the failure stay set, and the later fields are not read.
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1",
                        new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        } catch (RepositoryException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1",
                        new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
        }
    }

}
