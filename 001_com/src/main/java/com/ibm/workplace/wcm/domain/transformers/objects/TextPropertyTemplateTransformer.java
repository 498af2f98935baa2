/*
 * Maps a text property template's six optional integer limits (minimum and maximum characters and
 * words, width and height) to and from long-valued JCR properties on a node, after the parent
 * transformer has handled the shared template fields. Writing stores each non-null value and
 * removes the property when the value is null, so the node keeps in step with the object. Reading
 * copies back only the properties that are present and leaves every other field as the parent
 * implode produced it. Repository errors are logged at WARNING and swallowed, so both directions
 * return a possibly partial result instead of throwing.
 */
package com.ibm.workplace.wcm.domain.transformers.objects;

import com.selmevio.pluto.presentation.TextPropertyTemplate;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.RepositoryException;
import javax.jcr.Value;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * Object transformer for the <code>TextPropertyTemplate</code> content type.
 */
public class TextPropertyTemplateTransformer extends AbstractPropertyTemplateTransformer
{
	/** Logger for this transformer. */
    private static Logger s_log = WCMLogger.getLogger(TextPropertyTemplateTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers"); //$NON-NLS-1$

	/**
	 * Explode
	 * 
	 * Explodes an <code>TextPropertyTemplate</code> object into a JCR node representation.
	 */
	public Node explode(Node node, Object object)
	{
        // Explode the parent
        super.explode(node, object);

        // The cast sits outside the try and runs after the parent has already written its fields,
        // so a non-matching object fails with a ClassCastException once those shared fields are on
        // the node.
        TextPropertyTemplate template = (TextPropertyTemplate)object;

        // One try covers all six fields in a fixed order. A repository failure on one field
        // therefore skips every later field: for example, a failure while writing maxChars leaves
        // minWords, maxWords, width and height as they were on the node.
        try {
	        // Write external representation
            Integer minChars = template.getMinChars();
	        if (s_log.isLoggable(Level.FINEST)) {
	        	s_log.finest("Setting 'minChars' = " + minChars); //$NON-NLS-1$
	        }
            // A null limit means unset, so any property left by an earlier save is removed;
            // otherwise implode would bring the old limit back. Removal is attempted only when the
            // property exists. Non-null values are widened to long because JCR stores integers as
            // long values.
            if (minChars != null)
                node.setProperty("ibmcontentwcm:minChars", minChars.longValue()); //$NON-NLS-1$
            else if (node.hasProperty("ibmcontentwcm:minChars")) //$NON-NLS-1$
                node.remove("ibmcontentwcm:minChars"); //$NON-NLS-1$
	        
            Integer maxChars = template.getMaxChars();
	        if (s_log.isLoggable(Level.FINEST)) {
	        	s_log.finest("Setting 'maxChars' = " + template.getMaxChars()); //$NON-NLS-1$
	        }
            if (maxChars != null)
                node.setProperty("ibmcontentwcm:maxChars", maxChars.longValue()); //$NON-NLS-1$
            else if (node.hasProperty("ibmcontentwcm:maxChars")) //$NON-NLS-1$
                node.remove("ibmcontentwcm:maxChars"); //$NON-NLS-1$

            Integer minWords = template.getMinWords();
	        if (s_log.isLoggable(Level.FINEST)) {
	        	s_log.finest("Setting 'minWords' = " + minWords); //$NON-NLS-1$
	        }
            if (minWords != null)
                node.setProperty("ibmcontentwcm:minWords", minWords.longValue()); //$NON-NLS-1$
            else if (node.hasProperty("ibmcontentwcm:minWords")) //$NON-NLS-1$
                node.remove("ibmcontentwcm:minWords"); //$NON-NLS-1$

            Integer maxWords = template.getMaxWords();
	        if (s_log.isLoggable(Level.FINEST)) {
	        	s_log.finest("Setting 'maxWords' = " + maxWords); //$NON-NLS-1$
	        }
            if (maxWords != null)
                node.setProperty("ibmcontentwcm:maxWords", maxWords.longValue()); //$NON-NLS-1$
            else if (node.hasProperty("ibmcontentwcm:maxWords")) //$NON-NLS-1$
                node.remove("ibmcontentwcm:maxWords"); //$NON-NLS-1$

            Integer width = template.getWidth();
	        if (s_log.isLoggable(Level.FINEST)) {
	        	s_log.finest("Setting 'width' = " + width); //$NON-NLS-1$
	        }
            if (width != null)
                node.setProperty("ibmcontentwcm:width", width.longValue()); //$NON-NLS-1$
            else if (node.hasProperty("ibmcontentwcm:width")) //$NON-NLS-1$
                node.remove("ibmcontentwcm:width"); //$NON-NLS-1$

            Integer height = template.getHeight();
	        if (s_log.isLoggable(Level.FINEST)) {
	        	s_log.finest("Setting 'height' = " + height); //$NON-NLS-1$
	        }
            if (height != null)
                node.setProperty("ibmcontentwcm:height", height.longValue()); //$NON-NLS-1$
            else if (node.hasProperty("ibmcontentwcm:height")) //$NON-NLS-1$
                node.remove("ibmcontentwcm:height"); //$NON-NLS-1$

        } catch (ItemExistsException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[] {e.getMessage()}); //$NON-NLS-1$
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            }
        } catch (PathNotFoundException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] {e.getMessage()}); //$NON-NLS-1$
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            }
        } catch (NoSuchNodeTypeException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[] {e.getMessage()}); //$NON-NLS-1$
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            }
        } catch (RepositoryException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] {e.getMessage()}); //$NON-NLS-1$
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            }
        }

		// The same node is returned whether or not every write succeeded, so callers cannot tell a
		// complete write from a partial one.
		return node;
	}

	/**
	 * Get Object Class
	 * 
	 * Fetch the class of object that is represented by this node.
	 */
	public Class getObjectClass(Node node)
	{
		// Returns a fixed class whatever the node holds, unlike transformers that look up the
		// class from the node.
		return TextPropertyTemplate.class;
	}

	/**
	 * Implode
	 * 
	 * Implodes an <code>TextPropertyTemplate</code> object from a JCR node representation.
	 */
	public Object implode(Node node)
	{
        // Holds whatever the parent implode returns, and each setter below is then called on that
        // object.
        TextPropertyTemplate template = null;
        
		try {
            // Implode the parent
            template = (TextPropertyTemplate)super.implode(node);

	        // Read external representation
	        if (s_log.isLoggable(Level.FINEST)) {
	        	s_log.finest("Getting 'minChars'"); //$NON-NLS-1$
	        }
            // Each field has its own try, so a missing property raises PathNotFoundException only
            // for that field and the rest are still read. Any other RepositoryException escapes to
            // the outer catch and skips all remaining fields.
            try {
            	Value value = node.getProperty("ibmcontentwcm:minChars").getValue(); //$NON-NLS-1$
                // The (int) cast keeps only the low 32 bits of the stored long. Values written by
                // explode came from Integer and round-trip exactly; for example, 80 is stored as
                // 80L and read back as 80.
                if (value != null)
                	template.setMinChars((int)value.getLong());
            } catch (PathNotFoundException e) {
            }
	        
	        if (s_log.isLoggable(Level.FINEST)) {
	        	s_log.finest("Getting 'maxChars'"); //$NON-NLS-1$
	        }
            try {
            	Value value = node.getProperty("ibmcontentwcm:maxChars").getValue(); //$NON-NLS-1$
                if (value != null)
                	template.setMaxChars((int)value.getLong());
            } catch (PathNotFoundException e) {
            }
            	
	        if (s_log.isLoggable(Level.FINEST)) {
	        	s_log.finest("Getting 'minWords'"); //$NON-NLS-1$
	        }
            try {
            	Value value = node.getProperty("ibmcontentwcm:minWords").getValue(); //$NON-NLS-1$
                if (value != null)
                	template.setMinWords((int)value.getLong());
            } catch (PathNotFoundException e) {
            }
            	
	        if (s_log.isLoggable(Level.FINEST)) {
	        	s_log.finest("Getting 'maxWords'"); //$NON-NLS-1$
	        }
            try {
            	Value value = node.getProperty("ibmcontentwcm:maxWords").getValue(); //$NON-NLS-1$
                if (value != null)
                	template.setMaxWords((int)value.getLong());
            } catch (PathNotFoundException e) {
            }
            	
	        if (s_log.isLoggable(Level.FINEST)) {
	        	s_log.finest("Getting 'width'"); //$NON-NLS-1$
	        }
            try {
            	Value value = node.getProperty("ibmcontentwcm:width").getValue(); //$NON-NLS-1$
                if (value != null)
                	template.setWidth((int)value.getLong());
            } catch (PathNotFoundException e) {
            }
            	
	        if (s_log.isLoggable(Level.FINEST)) {
	        	s_log.finest("Getting 'height'"); //$NON-NLS-1$
	        }
            try {
            	Value value = node.getProperty("ibmcontentwcm:height").getValue(); //$NON-NLS-1$
                if (value != null)
                	template.setHeight((int)value.getLong());
            } catch (PathNotFoundException e) {
            }
            	
        } catch (PathNotFoundException e) {
            // Missing field properties are caught by the inner blocks, so this handler only sees
            // path errors raised outside them, such as from the parent implode.
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[] {e.getMessage()}); //$NON-NLS-1$
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            }
        } catch (RepositoryException e) {
            if (s_log.isLoggable(Level.WARNING)) {
                s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[] {e.getMessage()}); //$NON-NLS-1$
                s_log.log(Level.WARNING, "", e); //$NON-NLS-1$
            }
        }
        
		// May be a template with only some limits filled in when a repository error cut reading
		// short; it is returned without any signal of that.
		return template;
	}
}
