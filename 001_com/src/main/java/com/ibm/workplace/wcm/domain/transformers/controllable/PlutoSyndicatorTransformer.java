/*
 * Converts a Pluto syndicator to and from properties on a JCR node. addControllableFields writes
 * several properties: the item gatherer references, the subscriber's ID, URL and name, the enabled
 * flag and the update ID. When the syndicator has an update summary, it also writes the summary
 * fields; when there is none, it removes all ten summary properties. implodeControllable reads the
 * same property names back and skips any that are missing. Text summary fields are cut short by
 * limitLength before writing, and the error map is flattened to "key:count" strings that the read
 * side splits again. Write errors are logged and rethrown, while read errors are logged and
 * swallowed.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.deployment.SyndicationSummary;
import com.selmevio.deployment.syndicator.PlutoSyndicator;
import com.selmevio.deployment.syndicator.PlutoSyndicatorImpl;
import com.selmevio.identity.IdentityReference;
import com.selmevio.syndication.data.Subscriber;
import com.ibm.icm.jcr.Property;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * The Pluto syndicator transformer.
 */
public class PlutoSyndicatorTransformer extends
        AbstractControllableTransformer<PlutoSyndicator> {

    /**
     * Used for FINEST traces of each property written or read, and for WARNING reports of
     * repository failures.
     */
    private static Logger s_log = WCMLogger.getLogger(
            PlutoSyndicatorTransformer.class,
            "com.ibm.workplace.wcm.domain.transformers.transformers");

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.workplace.wcm.domain.transformers.controllable.AbstractControllableTransformer#addControllableFields
     * (javax.jcr.Node, com.selmevio.pluto.control.Controllable)
     */
    @Override
    public void addControllableFields(Node node, PlutoSyndicator controllable)
            throws RepositoryException {

        // First, get our specific object class
        PlutoSyndicatorImpl syndicator = (PlutoSyndicatorImpl) controllable;

        // Writes the syndicator's state onto the node as ibmcontentwcm properties. Repository
        // errors are logged at WARNING and rethrown; properties set before the failure stay
        // set and the caller sees the error.
        try {
            // item gatherers IdentityReferences => String array
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'itemgatherers' = "
                        + syndicator.getItemGathererRefs());
            }
            
            // The array is sized to the reference list and filled by index, so position i in the
            // stored property matches position i in the list; each reference is turned into its
            // string form by the shared transformer utilities.
            String[] tmpItemGathererRefs = new String[syndicator
                    .getItemGathererRefs().size()];
            for (int i = 0; i < tmpItemGathererRefs.length; i++) {
                tmpItemGathererRefs[i] = DataLayerManager
                        .getTransformerUtils()
                        .explodeIdentityReference(
                                (IdentityReference) syndicator
                                        .getItemGathererRefs().get(i));

            }

            // With an empty list the property is removed rather than written empty. Removing a
            // property the node does not have throws PathNotFoundException, which is caught and
            // ignored so a missing property is not an error.
            if (tmpItemGathererRefs != null && tmpItemGathererRefs.length > 0) {
                node.setProperty("ibmcontentwcm:itemgatherers",
                        tmpItemGathererRefs, PropertyType.STRING);
            } else {
                try {
                    node.remove("ibmcontentwcm:itemgatherers");
                } catch (PathNotFoundException pnfe) {
                    // NOP - the Node does not currently have the Property so no
                    // need to remove it
                }

            }

            // Subscriber subscrId/url/name
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'subscriberID' = "
                        + (syndicator.getSubscriber() != null ? syndicator
                                .getSubscriber().getIceId() : null));
            }
            // With no subscriber a null value is passed, which the JCR API treats as removing the
            // property. On read the missing property is then skipped, and no Subscriber is rebuilt
            // unless the URL or name is still present.
            node.setProperty("ibmcontentwcm:subscriberID",
                    (syndicator.getSubscriber() != null ? syndicator
                            .getSubscriber().getIceId() : null));
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'subscriberURL' = "
                        + (syndicator.getSubscriber() != null ? syndicator
                                .getSubscriber().getUrl() : null));
            }

            node.setProperty("ibmcontentwcm:subscriberURL",
                    (syndicator.getSubscriber() != null ? syndicator
                            .getSubscriber().getUrl() : null));
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'subscriberName' = "
                        + (syndicator.getSubscriber() != null ? syndicator
                                .getSubscriber().getName() : null));
            }

            node.setProperty("ibmcontentwcm:subscriberName",
                    (syndicator.getSubscriber() != null ? syndicator
                            .getSubscriber().getName() : null));

            // if it is enabled
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'enabled' = " + syndicator.isEnabled());
            }
            // The enabled flag is written on every call, so after a round trip the node always
            // carries a boolean here.
            node.setProperty("ibmcontentwcm:enabled",
                    syndicator.isEnabled());

            // last update ID
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Setting 'updateID' = "
                        + syndicator.getUpdateId());
            }
            // The update ID is written whether or not a summary exists; a null ID clears the
            // property in the same way as the subscriber fields.
            node.setProperty("ibmcontentwcm:updateID", syndicator.getUpdateId());
            // SyndicationSummary
            if (syndicator.getUpdateSummary() != null) {
                // is full update
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Setting 'summary.fullUpdate' = "
                            + syndicator.getUpdateSummary().isFullUpdate());
                }
                node.setProperty("ibmcontentwcm:fullUpdate", syndicator
                        .getUpdateSummary().isFullUpdate());

                // old state
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Setting 'summary.oldState' = "
                            + syndicator.getUpdateSummary().getOldState());
                }
                // The old and new state are each capped at 2000 characters; for example, a
                // 2500-character state string is stored as its first 2000 characters and the rest
                // is lost on read.
                node.setProperty("ibmcontentwcm:oldState", limitLength(
                        syndicator.getUpdateSummary().getOldState(), 2000));

                // new state
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Setting 'summary.newState' = "
                            + syndicator.getUpdateSummary().getNewState());
                }
                node.setProperty("ibmcontentwcm:newState", limitLength(
                        syndicator.getUpdateSummary().getNewState(), 2000));

                // finished date
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Setting 'summary.finishedDate' = "
                            + syndicator.getUpdateSummary().getFinishedDate());
                }
                // A null finished date becomes a null Calendar, so the property is cleared. On
                // read, a stored date whose millisecond time is 0 or less is ignored, so the epoch
                // itself does not round-trip.
                Calendar jcrSummaryFinishedDate = null;
                if (syndicator.getUpdateSummary().getFinishedDate() != null) {
                    jcrSummaryFinishedDate = Calendar.getInstance();
                    jcrSummaryFinishedDate.setTime(syndicator.getUpdateSummary()
                            .getFinishedDate());
                }
                node.setProperty("ibmcontentwcm:finishedDate",
                        jcrSummaryFinishedDate);

                // detail max is 255
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Setting 'summary.detail' = "
                            + syndicator.getUpdateSummary().getDetail());
                }
                // The detail and remote detail are capped at 255 characters; a 300-character
                // detail is stored as characters 0 to 254.
                node.setProperty("ibmcontentwcm:detail", limitLength(
                        syndicator.getUpdateSummary().getDetail(), 255));

                // remote detail max is 255
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Setting 'summary.remoteDetail' = "
                            + syndicator.getUpdateSummary().getRemoteDetail());
                }
                node.setProperty("ibmcontentwcm:remoteDetail", limitLength(
                        syndicator.getUpdateSummary().getRemoteDetail(), 255));

                // updates
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Setting 'summary.updates' = "
                            + syndicator.getUpdateSummary().getUpdates());
                }
                // The updates, removes and status counts are read back with getLong and cast to
                // int in implodeControllable.
                node.setProperty("ibmcontentwcm:updates", syndicator
                        .getUpdateSummary().getUpdates());

                // removes
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Setting 'summary.removes' = "
                            + syndicator.getUpdateSummary().getRemoves());
                }
                node.setProperty("ibmcontentwcm:removes", syndicator
                        .getUpdateSummary().getRemoves());

                // status
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Setting 'summary.status' = "
                            + syndicator.getUpdateSummary().getStatus());
                }
                node.setProperty("ibmcontentwcm:status", syndicator
                        .getUpdateSummary().getStatus());


                // errors a Map(String failID->Integer # occurrences) =>
                // StringArray(failID:#occurrences)
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Setting 'summary.errorSummary' = "
                            + syndicator.getUpdateSummary().getErrorSummary());
                }
                // Each map entry becomes one string of key, colon and count; for example, an entry
                // with key E1 and count 3 is stored as "E1:3". If the map is null, no errorSummary
                // value is written here, and any value already on the node is left in place.
                if (syndicator.getUpdateSummary().getErrorSummary() != null) {
                    String[] jcrErrors = new String[syndicator
                            .getUpdateSummary().getErrorSummary().size()];
                    // idx runs over the key set in its iteration order and ends at the map size,
                    // which is the array length, so every slot is filled.
                    int idx = 0;
                    for (String errorKey : (Set<String>) syndicator.getUpdateSummary()
                            .getErrorSummary().keySet()) {
                        jcrErrors[idx++] = errorKey
                                + ":"
                                + syndicator.getUpdateSummary()
                                        .getErrorSummary().get(errorKey);
                    }
                    node.setProperty("ibmcontentwcm:errorSummary",
                            jcrErrors, PropertyType.STRING);
                }
            } else {
                // remove all the properties that make up the set
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Removing 'summary.fullUpdate'");
                }
                // Without a summary, each of the ten summary properties is removed in its own try
                // block. A property that is already absent therefore does not stop the removal of
                // the others.
                try {
                    node.remove("ibmcontentwcm:fullUpdate");
                } catch (PathNotFoundException pnfe) {
                    // NOP - doesn't exist
                }

                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Removing 'summary.oldState'");
                }
                try {
                    node.remove("ibmcontentwcm:oldState");
                } catch (PathNotFoundException pnfe) {
                    // NOP - doesn't exist
                }

                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Removing 'summary.newState' ");
                }
                try {
                    node.remove("ibmcontentwcm:newState");
                } catch (PathNotFoundException pnfe) {
                    // NOP - doesn't exist
                }

                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Removing 'summary.finishedDate' ");
                }
                try {
                    node.remove("ibmcontentwcm:finishedDate");
                } catch (PathNotFoundException pnfe) {
                    // NOP - doesn't exist
                }

                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Removing 'summary.detail' ");
                }
                try {
                    node.remove("ibmcontentwcm:detail");
                } catch (PathNotFoundException pnfe) {
                    // NOP - doesn't exist
                }

                // remote detail
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Removing 'summary.remoteDetail' ");
                }
                try {
                    node.remove("ibmcontentwcm:remoteDetail");
                } catch (PathNotFoundException pnfe) {
                    // NOP - doesn't exist
                }

                // updates
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Removing 'summary.updates' ");
                }
                try {
                    node.remove("ibmcontentwcm:updates");
                } catch (PathNotFoundException pnfe) {
                    // NOP - doesn't exist
                }

                // removes
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Removing 'summary.removes' ");
                }
                try {
                    node.remove("ibmcontentwcm:removes");
                } catch (PathNotFoundException pnfe) {
                    // NOP - doesn't exist
                }

                // status
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Removing 'summary.status' ");
                }
                try {
                    node.remove("ibmcontentwcm:status");
                } catch (PathNotFoundException pnfe) {
                    // NOP - doesn't exist
                }

                // errors
                if (s_log.isLoggable(Level.FINEST)) {
                    s_log.finest("Removing 'summary.errorSummary' ");
                }
                try {
                    node.remove("ibmcontentwcm:errorSummary");
                } catch (PathNotFoundException pnfe) {
                    // NOP - doesn't exist
                }

            }
        } catch (ItemExistsException e) {
            // Handlers run from most to least specific, and all of them log and rethrow.
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1",
                        new Object[] { e.getMessage() });
                s_log.log(Level.WARNING, "", e);
            }
            // The exception is rethrown even when WARNING logging is off, so callers always see
            // the failure. Properties set before it stay set on the node.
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

    /**
     * Returns null unchanged, returns strings of at most len characters as they are, and otherwise
     * returns the first len characters. The callers here pass 2000 or 255.
     */
    private String limitLength(String s, int len) {
        if (s == null) {
            return null;
        }

        if (s.length() > len) {
            return s.substring(0, len);
        }
        return s;
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public Class getObjectClass(Node node) {
        // Always reports the concrete implementation class, whatever the node holds, which matches
        // the cast done in both transform directions.
        return PlutoSyndicatorImpl.class;
    }

    /**
     *
     * {@inheritDoc}
     */
    @Override
    public void implodeControllable(Node theNode,
            PlutoSyndicator thePlutoSyndicator) {
        // These start as null so the later check can tell whether any subscriber property was
        // found on the node.
        String[] jcrItemGatherers = null;
        String jcrSubscrId = null;
        String jcrSubscrURL = null;
        String jcrSubscrName = null;
 
        // Precondition: the syndicator must be a PlutoSyndicatorImpl, otherwise this cast throws
        // ClassCastException.
        PlutoSyndicatorImpl plutoSyndicator = (PlutoSyndicatorImpl) thePlutoSyndicator;

        try {
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'itemgatherer'");
            }
            try {
                // The multi-value property is read as strings, and each one is wrapped in an
                // IdentityReference with type "ItemGatherer", keeping the stored order. If the
                // property is missing, the syndicator's item gatherers are not changed.
                Property p = (Property) theNode
                        .getProperty("ibmcontentwcm:itemgatherers");
                jcrItemGatherers = p.getStrings();
                List<IdentityReference<?>> itmGthrList = new ArrayList<IdentityReference<?>>(
                        jcrItemGatherers.length);
                for (String itemGatherer : jcrItemGatherers) {
                    itmGthrList.add(new IdentityReference(itemGatherer,
                            "ItemGatherer"));
                }
                plutoSyndicator.setItemGatherers(itmGthrList);
            } catch (PathNotFoundException pnfe) {
                // NOP - consume
            }

            // subcriber subscrId/url/name
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'subscriber'");
            }
            try {
                jcrSubscrId = theNode.getProperty(
                        "ibmcontentwcm:subscriberID")
                        .getString();
            } catch (PathNotFoundException pnfe) {
                // NOP - consume
            }
            try {
                jcrSubscrURL = theNode.getProperty(
                        "ibmcontentwcm:subscriberURL")
                        .getString();
            } catch (PathNotFoundException pnfe) {
                // NOP - consume
            }
            try {
                jcrSubscrName = theNode
                        .getProperty(
                                "ibmcontentwcm:subscriberName")
                        .getString();
            } catch (PathNotFoundException pnfe) {
                // NOP - consume
            }

            // A Subscriber is built only if at least one of the three values was found, and any
            // missing values are passed as null. The constructor takes name, ID and URL in that
            // order, not the order in which they were read.
            if (jcrSubscrId != null || jcrSubscrURL != null
                    || jcrSubscrName != null) {
                plutoSyndicator.setSubscriber(new Subscriber(jcrSubscrName,
                        jcrSubscrId, jcrSubscrURL));
            }

            // is enabled
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'enabled'");
            }
            try {
                boolean isEnabled = theNode
                        .getProperty(
                                "ibmcontentwcm:enabled")
                        .getBoolean();
                // The one stored flag sets both the enabled state and the repository-enabled
                // state, so the two start equal after a load.
                plutoSyndicator.setEnabled(isEnabled);
                plutoSyndicator.setRepositoryEnabled(isEnabled);
            } catch (PathNotFoundException pnfe) {
                // NOP - consume
            }

            // update id
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Getting 'updateID'");
            }
            try {
                plutoSyndicator
                        .setUpdateId(theNode
                                .getProperty(
                                        "ibmcontentwcm:updateID")
                                .getString());
            } catch (PathNotFoundException pnfe) {
                // NOP - consume
            }

            // summary
            SyndicationSummary securitySummary = new SyndicationSummary();
            // Becomes true as soon as any summary property is read, so a node with no summary
            // properties does not get an empty summary attached.
            boolean setSummary = false;
            
            // Populate the SyndicationSummary
            // setFullUpdate
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Retrieving 'summary.fullUpdate'");
            }
            try {
                boolean fullUpdate = theNode
                        .getProperty(
                                "ibmcontentwcm:fullUpdate")
                        .getBoolean();
                securitySummary.setFullUpdate(fullUpdate);
                setSummary = true;
            } catch (PathNotFoundException pnfe) {
                // NOP - does not exist
            }

            // setOldState
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Retrieving 'summary.oldState'");
            }
            try {
                securitySummary
                        .setOldState(theNode
                                .getProperty(
                                        "ibmcontentwcm:oldState")
                                .getString());
                setSummary = true;
            } catch (PathNotFoundException pnfe) {
                // NOP - does not exist
            }

            // setNewState
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Retrieving 'summary.newState' ");
            }
            try {
                securitySummary
                        .setNewState(theNode
                                .getProperty(
                                        "ibmcontentwcm:newState")
                                .getString());
                setSummary = true;
            } catch (PathNotFoundException pnfe) {
                // NOP - does not exist
            }

            // setFinishedDate
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Retrieving 'summary.finishedDate' ");
            }
            try {
                // For example, a stored date of one second after the epoch gives time 1000 and is
                // kept, while a time of 0 leaves the summary's finished date unset and does not
                // set the flag.
                long time = theNode
                        .getProperty(
                                "ibmcontentwcm:finishedDate")
                        .getDate().getTimeInMillis();
                if (time > 0) {
                    securitySummary.setFinishedDate(new Date(time));
                    setSummary = true;
                }
            } catch (PathNotFoundException pnfe) {
                // NOP - does not exist
            }

            // setDetail
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Retrieving 'summary.detail' ");
            }
            try {
                securitySummary
                        .setDetail(theNode
                                .getProperty(
                                        "ibmcontentwcm:detail")
                                .getString());
                setSummary = true;
            } catch (PathNotFoundException pnfe) {
                // NOP - does not exist
            }

            // setRemoteDetail
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Retrieving 'summary.remoteDetail' ");
            }
            try {
                securitySummary
                        .setRemoteDetail(theNode
                                .getProperty(
                                        "ibmcontentwcm:remoteDetail")
                                .getString());
                setSummary = true;
            } catch (PathNotFoundException pnfe) {
                // NOP - does not exist
            }

            // setUpdates
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Retrieving 'summary.updates' ");
            }
            try {
                // The cast to int drops the high bits, so a stored value outside the int range
                // comes back as a different number.
                securitySummary
                        .setUpdates((int) theNode
                                .getProperty(
                                        "ibmcontentwcm:updates")
                                .getLong());
                setSummary = true;
            } catch (PathNotFoundException pnfe) {
                // NOP - does not exist
            }

            // setRemoves
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Retrieving 'summary.removes' ");
            }
            try {
                securitySummary
                        .setRemoves((int) theNode
                                .getProperty(
                                        "ibmcontentwcm:removes")
                                .getLong());
                setSummary = true;
            } catch (PathNotFoundException pnfe) {
                // NOP - does not exist
            }

            // setStatus
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Retrieving 'summary.status' ");
            }
            try {
                securitySummary
                        .setStatus((int) theNode
                                .getProperty(
                                        "ibmcontentwcm:status")
                                .getLong());
                setSummary = true;
            } catch (PathNotFoundException pnfe) {
                // NOP - does not exist
            }

            // addErrors
            if (s_log.isLoggable(Level.FINEST)) {
                s_log.finest("Retrieving 'summary.errors' ");
            }
            try {
                // Each value is split at its first colon; for example, "E1:3" adds error E1 with
                // count 3. A value with no colon is skipped. A non-numeric count makes
                // Integer.parseInt throw NumberFormatException, which none of the handlers here
                // catch.
                Value[] errorSum = theNode
                        .getProperty(
                                "ibmcontentwcm:errorSummary")
                        .getValues();
                if (errorSum != null) {
                    for (Value v : errorSum) {
                        String sFailIDCountStr = v.getString();
                        int dlmIdx = sFailIDCountStr.indexOf(':');
                        if (dlmIdx != -1) {
                            securitySummary.addError(sFailIDCountStr.substring(
                                    0, dlmIdx), Integer
                                    .parseInt(sFailIDCountStr
                                            .substring(dlmIdx + 1)));
                        }
                    }
                }
                // The flag is set whenever the property exists, even if none of its values had a
                // colon and no error was added.
                setSummary = true;
            } catch (PathNotFoundException pnfe) {
                // NOP - does not exist
            }

            // If nothing was read, the syndicator keeps whatever update summary it already had.
            if (setSummary) {
                plutoSyndicator.setUpdateSummary(securitySummary);
            }

        } catch (PathNotFoundException e) {
            // Read failures are logged but not rethrown. Fields already copied onto the syndicator
            // stay set, and the properties after the failing one are not read.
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
