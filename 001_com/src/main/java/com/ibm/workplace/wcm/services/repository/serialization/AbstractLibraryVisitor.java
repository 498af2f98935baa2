/*
 * Rewrites the properties of document library nodes while they are visited, keeping enough state
 * to recover what it replaced. For a node of type icm:documentLibrary, the label and title are
 * swapped for the node UUID after their old text is stored per UUID. The capabilities list is
 * rebuilt with fresh gatherer ids and an optional language override. Callers read the stored
 * names, the stored titles and the last rebuilt capability map through the getters after the
 * visit.
 */
package com.ibm.workplace.wcm.services.repository.serialization;

import com.selmevio.identity.IdentityGenerator;
import com.ibm.icm.jcr.serialization.visitor.ChainableItemVisitor;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.StringValue;
import javax.jcr.Value;

public abstract class AbstractLibraryVisitor extends ChainableItemVisitor
{

    private static final Logger s_log = WCMLogger.getLogger(AbstractLibraryVisitor.class);

    /**
     * Original icm:label text per library node UUID, filled just before the label is overwritten
     * with that UUID.
     */
    private Map<String, String> m_exportLibName = new HashMap<String, String>();
    private Map<String, String> m_exportLibTitle = new HashMap<String, String>();
    /**
     * Key to value pairs of the last rebuilt capabilities property; null until one has been
     * visited.
     */
    private Map<String, String> m_newCapMap;


    /**
     * Locale written into LANGUAGE capabilities; when null those entries are kept as found.
     */
    private Locale m_overrideLocale= null;
 
    protected AbstractLibraryVisitor(Locale oLocale)
	{
		m_overrideLocale = oLocale;
	}

    /**
     * Gets the overrideLocale.
     * @return Returns a Locale. Can be null.
     */
    public Locale getOverrideLocale()
    {
		return m_overrideLocale;
	}

	/**
     * Returns the original library name recorded for the given library node UUID.
     */
    public String getExportLibraryName(
            final String            p_nodeUUID)
    {
        return this.m_exportLibName.get(p_nodeUUID);
    }

    /**
     * Returns the original library title recorded for the given library node UUID.
     */
    public String getExportLibraryTitle(
            final String            p_nodeUUID)
    {
        return this.m_exportLibTitle.get(p_nodeUUID);
    }

    /**
     * Returns the field itself, so callers see and can change the same map the visitor filled.
     */
    public Map<String, String> getNewCapMap()
    {
        return this.m_newCapMap;
    }

    protected void visitProperty (final Property p_property)
            throws RepositoryException
    {

        Node node = p_property.getParent();

        // Node type names are compared ignoring case; properties of any other node type pass
        // through untouched.
        if("icm:documentLibrary".equalsIgnoreCase(node.getNodeType().getName()))
        {
            if (s_log.isLoggable(Level.FINE))
            {
                s_log.log (Level.FINE, "******** visit library property -  name: " + 
                                p_property.getName());
            }

	        if (p_property.getName().equals("icm:label"))
	        {
                if (s_log.isLoggable(Level.FINE))
                {
	                s_log.log(Level.FINE, "Temporarily fixed up group library name and title using uuid:" + node.getUUID());
                }
                // The old value must be read before setValue replaces it with the UUID, otherwise
                // the stored name would be the UUID.
                m_exportLibName.put(node.getUUID(), p_property.getString());
	            p_property.setValue(node.getUUID());
	        }
            else if (p_property.getName().equals("icm:title"))
            {
                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE, "Temporarily fixed up group library title using uuid:" + node.getUUID());
                }
                m_exportLibTitle.put(node.getUUID(), p_property.getString());
                p_property.setValue(node.getUUID());
            }
	        else if (p_property.getName().equals("icm:capabilities"))
	        {
                if (s_log.isLoggable(Level.FINE))
                {
	                s_log.log(Level.FINE, "Temporarily fixed up group library capability map using uuid:" + node.getUUID());
                }
                
                Value[] oldCaps = p_property.getValues();

                if (s_log.isLoggable(Level.FINE))
                {
                    s_log.log(Level.FINE, "oldCaps :" + Arrays.toString(oldCaps));
                }
                
                // All three ids are generated up front, even when the list has no gatherer
                // entries, so repeated entries of one kind share the same new id.
                String allgatherer = IdentityGenerator.generateUID();
                String livegatherer = IdentityGenerator.generateUID();
                String projectgatherer = IdentityGenerator.generateUID();
                
                // A fresh map on each capabilities visit means only the last such property visited
                // is kept.
                m_newCapMap = new HashMap<String, String>();
                
    	        // With no values the map stays empty and the property is left as it was.
    	        if (oldCaps != null)
    	        {
    	            List<String> newCaps = new ArrayList<String>();
                    
    	            for (int i=0; i<oldCaps.length;i++)
    	            {
    	                String cap = oldCaps[i].getString();
    	                
   	                    // Matching is by prefix, so "admin.all.item.gatherer=x" becomes
   	                    // "admin.all.item.gatherer=" plus the new id, whatever x was.
   	                    if (cap.startsWith("admin.all.item.gatherer="))
                        {
    	                    newCaps.add("admin.all.item.gatherer=" + allgatherer);
    	                    m_newCapMap.put("admin.all.item.gatherer", allgatherer);
                        }
    	                else if (cap.startsWith("admin.live.item.gatherer="))
                        {
    	                    newCaps.add("admin.live.item.gatherer=" + livegatherer);
                            m_newCapMap.put("admin.live.item.gatherer", livegatherer);
                        }
                        else if (cap.startsWith("admin.project.item.gatherer="))
                        {
                            newCaps.add("admin.project.item.gatherer=" + projectgatherer);
                            m_newCapMap.put("admin.project.item.gatherer", projectgatherer);
                        }
    	                else if ((cap.startsWith("LANGUAGE=")) && (getOverrideLocale() != null  ))
                        {
    	                    newCaps.add("LANGUAGE=" + getOverrideLocale().toString());
    	                    m_newCapMap.put("LANGUAGE",getOverrideLocale().toString());
                         }    	            
    	                else
                        {
    	                    newCaps.add(cap);
                            // Only entries with exactly one separator reach the map: "a=b" maps a
                            // to b, while "a=b=c" splits into three parts and "a=" into one, since
                            // split drops trailing empty strings, so both are kept in the list but
                            // not mapped.
                            if (cap != null && cap.split("=").length == 2) {
                                String capKey = cap.split("=")[0];
                                String capValue = cap.split("=")[1];
                                m_newCapMap.put(capKey, capValue);
                            }
                        }
    	            }

                    if (s_log.isLoggable(Level.FINE)) 
                    {
                    	s_log.log(Level.FINE, "newCaps :" + newCaps);
                    }
                    
    	            // The rebuilt strings keep the original order and are wrapped as StringValue
    	            // before they replace the whole multi-valued property.
    	            Value[] newCapsValues = new Value[newCaps.size()];
    	            for (int i = 0; i < newCaps.size(); i++)
    	            	newCapsValues[i] = new StringValue(newCaps.get(i));
    	            
    	            if(s_log.isLoggable(Level.FINE))
    	            {
    	            	s_log.log(Level.FINE, "setting value length :" + newCapsValues.length);
    	            }   	            
    	            p_property.setValue(newCapsValues);
    	        }
	        }
        }
    }

}
