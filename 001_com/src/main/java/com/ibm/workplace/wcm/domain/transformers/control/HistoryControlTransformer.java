/*
 * Maps a HistoryControl's sequence, last-modified and creation times, last modifier and log
 * entries onto JCR node properties, and back again. addControlFields runs when the base explode
 * decides to save. It sets a has-history flag, writes the dates as DATE values through the
 * repository's own Node type, and serialises the log-entry list into a binary XML blob through the
 * shared transformer utilities. implodeControlFields reads each property separately and skips any
 * that are absent. It parses the blob back into a list and also reads the creator, which this
 * class never writes. Repository failures in either direction are logged at SEVERE rather than
 * thrown, so fields after the failing one are left as they were.
 */
package com.ibm.workplace.wcm.domain.transformers.control;

import com.selmevio.history.HistoryControl;
import com.selmevio.util.ArrayUtils;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.icm.jcr.BinaryValue;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.DateValue;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.PropertyType;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.ConstraintViolationException;

public class HistoryControlTransformer extends AbstractControlTransformer<HistoryControl>
{
    private static Logger s_log = WCMLogger.getLogger(HistoryControlTransformer.class);
    
	/**	 The size of a single blob for storing the history log entries. */
	private static final int ENTRY_BLOB_SIZE			= 10 * 1024; 
	
	/**
	 * Name of the binary property that holds the serialised log entries; both the write and the
	 * read in this class go through this constant.
	 */
	public static final String PROPERTY_HISTORY_LOG_ENTRIES 		= "ibmcontentwcm:historyLogEntries";
	
	/**
	 * <p>Create a new history control transformer.</p>
	 * 
	*/
	public HistoryControlTransformer()
    {
        super();
    }	 

    /**
	 * Adds the following fields declared in type HistoryControl to node.
	 *
	 * <ul>
	 *   <li> sequence
	 *   <li> lastModified
	 *   <li> lastModifer
	 *   <li> creationDate
	 *   <li> logEntries
	 * </ul>
	 *
	 * @param historyControl a new JCR <code>Node</code>.
	 * @param ec The <code>HistoryControl</code>.
	 */
	@Override
	public void addControlFields(Node historyControl,	HistoryControl ec)
	{  
		// One try covers every write, so the first RepositoryException stops all later properties
		// from being set in this call.
		try
		{
		    if (s_log.isLoggable(Level.FINEST))
	        {
	            s_log.finest("Setting node 'ibmcontentwcm:hasHistoryControl' to true");
	        }
			// The marker flag is written on every save, whatever the field values are.
			historyControl.setProperty ("ibmcontentwcm:hasHistoryControl", true);
			
			if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting node 'ibmcontentwcm:historySequence' to " + ec.getSequence());
            }
            // The sequence is stored as a JCR long; implode reads it back with getLong and an int
            // cast.
            historyControl.setProperty ("ibmcontentwcm:historySequence", ec.getSequence());
            
			if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting node 'jcr:lastModified' to " + ec.getLastModified() );
            }
			// lastModified is not null-checked, unlike creationDate, so it must be set before
			// saving, or setTime fails. The cast on the next statement reaches the repository
			// Node's four-argument setProperty, which takes a value, a PropertyType and a flag.
			Calendar lastModifiedCal = Calendar.getInstance();
			lastModifiedCal.setTime(ec.getLastModified());
			((com.ibm.icm.jcr.Node)historyControl).setProperty ("jcr:lastModified",
													   new DateValue(lastModifiedCal),
													   PropertyType.DATE,
													   true);
			
            // The creation date is optional: when it is null, no created property is written and
            // any value already on the node stays.
            if (ec.getCreationDate() != null)
            {
            	if (s_log.isLoggable(Level.FINEST))
                {
                    StringBuilder sb = new StringBuilder("Setting node 'jcr:created' to ");
                    sb.append(ec.getCreationDate());
                    
                    s_log.finest(sb.toString());
                }
    			Calendar creationCal = Calendar.getInstance();
    			creationCal.setTime(ec.getCreationDate());
    			((com.ibm.icm.jcr.Node)historyControl).setProperty("jcr:created",
                                                          new DateValue(creationCal),
                                                          PropertyType.DATE, true);
            }
            
            // Don't set last modifier during Deletion 
			if ((ec.getLastModifer() != null) && (!historyControl.getNodeType().getName().equals("ibmcontentwcm:deletionSummary")))
            {
                // Reached only when a modifier is present and the node's type is not the deletion
                // summary type; otherwise the stored lastModifier is left unchanged.
                if (s_log.isLoggable(Level.FINEST))
                {
                    s_log.finest("Setting node 'icm:lastModifier' to " + ec.getLastModifer());
                }
                historyControl.setProperty ("icm:lastModifier", ec.getLastModifer());
            }
			
			if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Setting 'history log'");
            }
			// The list goes to createXMLBlob with ENTRY_BLOB_SIZE (10 * 1024 = 10240). If it
			// returns a null stream, no blob is written and the previous property value remains.
			List entries = ec.getLogEntries();
			
			// Insert the list of strings as an XML blob.
			InputStream inStream = DataLayerManager.getTransformerUtils().createXMLBlob(ENTRY_BLOB_SIZE, entries);
			
			
			if (inStream != null)
			{
				// The blob is wrapped with the generic octet-stream MIME type.
				BinaryValue binaryVal = new BinaryValue(inStream, "application/octet-stream");
							
				// Does the property exist - if not then we will get a PathNotFoundException
				try
				{
					// A PathNotFoundException or ConstraintViolationException here is swallowed,
					// so the entries are quietly not saved and the method ends normally; the trace
					// line runs only after a successful set.
					historyControl.setProperty (PROPERTY_HISTORY_LOG_ENTRIES, binaryVal);
					if (s_log.isLoggable(Level.FINEST))
                    {
                        s_log.finest("Setting node 'historyLogEntries' " + binaryVal);
                    }
				}
				catch (PathNotFoundException ignore)
				{}
				// Check to make sure the property is not a multi-value.
				catch (ConstraintViolationException ignore)
				{}
			}
		}
		catch (RepositoryException e)
		{
            // Builds the SEVERE message from a localized template, formatted with no arguments,
            // followed by the exception message.
            StringBuilder sb = new StringBuilder(ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.domain.transformers.transformers", "TRANS_CANT_SET_FIELD_1", new Object[0]));
            sb.append(e.getMessage());
            
			s_log.log(Level.SEVERE, sb.toString(), e);
		}
	}

	/**
	 * Populates the following fields declared in type HistoryControl
	 *
	 * <ul>
	 *   <li> sequence
	 *   <li> lastModified
	 *   <li> lastModifer
	 *   <li> creationDate
	 *   <li> logEntries
	 * </ul>
	 *
	 * @param historyControl A new <code>HistoryControl</code>.
	 * @param jcrNode The <code>Node</code> containing the history data.
	 */
	@Override
	public void implodeControlFields (Node jcrNode, HistoryControl historyControl)
	{

        // Shared by every read below; when a getProperty call throws PathNotFoundException,
        // property keeps whatever it held before.
        Property property = null;
		// Each field has its own PathNotFoundException handler, so a missing property leaves that
		// field at its current value and the next field is still read. Any other
		// RepositoryException jumps to the outer handler and skips the remaining fields.
		try
		{
		    if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'historySequence' from node");
            }
		    try
		    {
    			property = jcrNode.getProperty("ibmcontentwcm:historySequence");
    			if (s_log.isLoggable(Level.FINEST))
    			{
    			    s_log.finest("Setting historyControl 'historySequence' to " + (int)property.getLong());
    			}
    			// Narrows the stored long to int: a stored 3 gives sequence 3, while values
    			// outside int range wrap.
    			historyControl.setSequence ((int)property.getLong());
		    }
		    catch (PathNotFoundException e)
		    {
		        //ignore - property was not set
		    }
		    
			if (s_log.isLoggable(Level.FINEST))
			{
			    s_log.finest("Got 'historySequence': " + (property == null ? "null" :  Integer.valueOf((int)property.getLong()).toString()));
			}
            
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'jcr:lastModified' from Node");
            }
            
            try
            {
                property = jcrNode.getProperty("jcr:lastModified");
                // The Calendar is turned into epoch milliseconds, and the raw long is what gets
                // passed.
                historyControl.setLastModified (property.getDate().getTimeInMillis());
		    
                if (s_log.isLoggable(Level.FINEST))
                {
                    Date date = new Date(property.getDate().getTimeInMillis());
                    StringBuilder sb = new StringBuilder("Setting historyControl 'jcr:lastModified' to ");
                    sb.append(date);
                    s_log.finest(sb.toString());
                }       
            }
            catch (PathNotFoundException e)
            {
                //ignore - property was not set
            }
			if (s_log.isLoggable(Level.FINEST))
			{
			    StringBuilder sb = new StringBuilder("Got 'jcr:lastModified': ");
			    sb.append((property == null ? "null" :  Long.valueOf(property.getDate().getTimeInMillis()).toString()));
			    s_log.finest(sb.toString());
			}
			
			if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'creation date' from Node");
            }
            
            try
            {
                property = jcrNode.getProperty("jcr:created");
                // Here the millis are wrapped in a new Date, whereas lastModified receives the
                // plain long.
                historyControl.setCreationDate (new Date(property.getDate().getTimeInMillis()));            
                if (s_log.isLoggable(Level.FINEST))
                {
                    Date date = new Date(property.getDate().getTimeInMillis());
                    StringBuilder sb = new StringBuilder("Setting historyControl 'jcr:created' to ");
                    sb.append(date);
                    s_log.finest(sb.toString());
                }   
            }
            catch (PathNotFoundException e)
            {
                //ignore - property was not set
            }
            
            if (s_log.isLoggable(Level.FINEST))
            {
                StringBuilder sb = new StringBuilder("Got 'jcr:lastModified(Date)': ");
                sb.append((property == null ? "null" : (new Date(property.getDate().getTimeInMillis())).toString() ) );
                s_log.finest(sb.toString());
            }
			
			
			if (s_log.isLoggable(Level.FINEST))
			{
			    s_log.finest("Getting 'historyLogEntries' from Node");
			}
                      
            // Stays null unless a non-null blob is parsed; the default below fills it in
            // otherwise.
            ArrayList entries = null;
            
            try
            {
                // getStream reads the binary value. The finally block below closes the stream
                // whether or not parsing succeeds, and a close failure is only logged at FINE.
                InputStream in = jcrNode.getProperty(PROPERTY_HISTORY_LOG_ENTRIES).getStream();
                if (in != null)
                {
                    try
                    {
                        /*
                         * Parse the XML in the blob and create the List of strings.
                         */
                        Object blob = DataLayerManager.getTransformerUtils().readXMLBlob(in);
                        
                        /*
                         * Cast to an ArrayList.
                         */
                        if (blob != null)
                        {
                            // The parsed object is cast to ArrayList; any other runtime type
                            // raises ClassCastException, which none of the handlers here catch.
                            entries = (ArrayList)blob;
                            if (s_log.isLoggable(Level.FINEST))
                            {
                                StringBuilder sb = new StringBuilder("Setting historyControl 'historyLogEntries' to ");
                                sb.append(ArrayUtils.toString(entries));
                                s_log.finest(sb.toString());
                            }
                        }
                        else
                        {
                            if (s_log.isLoggable(Level.FINE))
                            {
                                // A blob that parses to null is reported at FINE, not FINEST,
                                // together with the node's UUID and path.
                                s_log.log(Level.FINE, "HistoryControlTransformer: Stream blob XML null for node {0}, path {1}", new Object[]{jcrNode.getUUID(), jcrNode.getPath()} );
                            }
                        }
                    }
                    finally
                    {
                        try
                        {
                            in.close();
                        }
                        catch (IOException e)
                        {
                            if (s_log.isLoggable(Level.FINE))
                            {
                            
                                StringBuilder sb = new StringBuilder("Could not close intput stream for property ");
                                sb.append(PROPERTY_HISTORY_LOG_ENTRIES);
                                sb.append(", reason: ");
                                sb.append(e.getMessage());
                                s_log.log(Level.FINE,sb.toString());
                            }
                        }
                    }
                }
                else
                {
                    if (s_log.isLoggable(Level.FINE))
                    {
                        s_log.log(Level.FINE, "Stream for property ibmcontentwcm:historyLogEntries was null. For node {0}, path {1}", new Object[]{jcrNode.getUUID(), jcrNode.getPath()} );
                    }
                }
            }
            catch (PathNotFoundException e)
            {
                //ignore - property was not set
            }
            // Check to make sure the property is not a multi-value.
            catch (ConstraintViolationException ignore)
            {}

            // An absent property, a null stream, a null parse result or a caught constraint
            // violation all end here with an empty list, so setLogEntries never receives null.
            if (entries == null)
            {
                entries = new ArrayList();
            }
            historyControl.setLogEntries (entries);
            
            if (s_log.isLoggable(Level.FINEST))
            {
                StringBuilder sb = new StringBuilder("Got 'historyLogEntries': ");
                sb.append((entries == null ? "null" :  ArrayUtils.toString(entries)));
                s_log.finest(sb.toString());
            }
            
            if (s_log.isLoggable(Level.FINEST))
			{
			    s_log.finest("Getting 'icm:lastModifier' from Node");
			}
            
            try
            {   
                // Read as a string; addControlFields writes it only when it is non-null and the
                // node is not a deletion summary.
                property = jcrNode.getProperty("icm:lastModifier");
                if (s_log.isLoggable(Level.FINEST))
                {
                    StringBuilder sb = new StringBuilder("Setting historyControl 'icm:lastModifier' to ");
                    sb.append(property.getString());
                    s_log.finest(sb.toString());
                }
                historyControl.setLastModifer (property.getString());
            }
            catch (PathNotFoundException e)
            {
                //ignore - property was not set
            }
            
            if (s_log.isLoggable(Level.FINEST))
            {
                StringBuilder sb = new StringBuilder("Got 'icm:lastModifier': ");
                sb.append((property == null ? "null" : property.getString()));
                s_log.finest(sb.toString());
            }
            
            if (s_log.isLoggable(Level.FINEST))
            {
                s_log.finest("Getting 'icm:creator' from Node");
            }
            
            try
            {   
                // The creator is never written by addControlFields; this class only reads it.
                property = jcrNode.getProperty("icm:creator");
                if (s_log.isLoggable(Level.FINEST))
                {
                    StringBuilder sb = new StringBuilder("Setting historyControl 'icm:creator' to ");
                    sb.append(property.getString());
                    s_log.finest(sb.toString());
                }
                historyControl.setCreator (property.getString());
            }
            catch (PathNotFoundException e)
            {
                //ignore - property was not set
            }
            
            if (s_log.isLoggable(Level.FINEST))
            {
                StringBuilder sb = new StringBuilder("Got 'icm:creator': ");
                sb.append((property == null ? "null" : property.getString()));
                s_log.finest(sb.toString());
            }

		}
		catch (RepositoryException e)
		{
            // The exception message is the single parameter of the localized read-failure
            // template, whereas the write path appends it after the message.
            Object[] params = new Object[1]; 
            params[0] = e.getMessage();
		    
		    StringBuilder sb = new StringBuilder(ResourceBundleUtils.getFormattedString(
                    "com.ibm.workplace.wcm.domain.transformers.transformers", "TRANS_CANT_READ_FIELD_1", params ));
			
			s_log.log(Level.SEVERE, sb.toString(), e);
		}
	}

    /**
     * Returns HistoryControl.class for any node; the node argument is not consulted.
     */
    @Override
    public Class getObjectClass(Node node)
    {
        return HistoryControl.class;
    }
}
