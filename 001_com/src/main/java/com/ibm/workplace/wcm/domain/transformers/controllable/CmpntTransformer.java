/*
 * Maps component objects to and from JCR nodes. explode first writes library ID, controls,
 * classification, sort classification and language onto the given node for components that carry
 * an identity control. It then finds or creates an ibmcontentwcm:elements child and writes the
 * name, title, text provider fields and isdoc there. Components without an identity control get
 * those fields directly on the given node. implode reverses this, reading from the elements child
 * when the given node has the Content node type. Subclasses add type-specific fields through
 * addControllableFields, which explode runs only for dirty components, and implodeControllable,
 * which implode always runs last.
 */
package com.ibm.workplace.wcm.domain.transformers.controllable;

import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.cmpnt.ArrayCmpnt;
import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.cmpnt.ResourceCmpnt;
import com.selmevio.pluto.content.Content;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.resource.ResourceServerModule;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.domain.TransformerFactory;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.library.Library;
import com.ibm.workplace.wcm.services.library.LibraryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.ItemExistsException;
import javax.jcr.Node;
import javax.jcr.PathNotFoundException;
import javax.jcr.Property;
import javax.jcr.RepositoryException;
import javax.jcr.nodetype.ConstraintViolationException;
import javax.jcr.nodetype.NoSuchNodeTypeException;

/**
 * T narrows the component type so subclass hooks receive their own class; the base class itself
 * writes and reads only the fields common to every Cmpnt.
 */
public abstract class CmpntTransformer<T extends Cmpnt> extends AbstractControllableTransformer<T>
{
    /**
     * Shared by every instance; most trace calls check isLoggable first, so their message strings
     * are only built when that level is on.
     */
    private static Logger s_log = WCMLogger.getLogger(CmpntTransformer.class, "com.ibm.workplace.wcm.domain.transformers.transformers");

/**
 * This method gets the Cmpnt attributes and properties into the JCR Node.
 *
 * @param p_node the JCR node in which the cmpnt elements should be stored.
 * @param p_controllable the cmpnt object
 */
    public Node explode(Node p_node, T p_controllable)
    {
         if (s_log.isLoggable(Level.FINEST)) s_log.finest("Exploding object of type " + p_controllable.getClass().getName());

         // The working node starts as p_node, so a component without an identity control has all
         // its properties written straight onto the passed node.
         Cmpnt    cmpnt = (Cmpnt) p_controllable;
         Node     node = p_node;
         
         try
         {
            // Only set these properties for objects carrying an identity control
            if ( cmpnt.containsControl(IdentityControl.class) )
            {
                // Cleared so that only an existing or newly created elements child can become the
                // target for the name and text fields below.
                node = null;
                
                // These writes land on the parent node before the elements child is looked up;
                // setLanguage is applied again to the target node further down.
                explodeLibraryID(p_node, cmpnt);
                
                explodeControls(p_node, cmpnt);

                setClassification(p_node,cmpnt);
                
                explodeSortClassification(p_node, cmpnt);

                setLanguage(p_node,p_controllable);

                if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'elements'");
                // A missing path is ignored here; node then stays null and the creation step below
                // runs.
                try
                {
                	// An existing elements child is reused rather than created again, so exploding
                	// the same component twice updates one child.
                	boolean result = p_node.hasNode("ibmcontentwcm:elements");
                	
                	
                	if (s_log.isLoggable(Level.FINEST)) 
                	{
                		s_log.finest("hasNode: " + result);
                	}
                	
                	if (result) {
                		node  = p_node.getNode("ibmcontentwcm:elements");
                		if (s_log.isLoggable(Level.FINEST)) 
                    	{
                    		s_log.finest("cmpntNode: " + node);
                    	}
                	}
                }
                catch (PathNotFoundException e)
                {
                }
                
                if (node == null)
                {
                    Class cmpntClass = cmpnt.getClass();
                	
                	if (s_log.isLoggable(Level.FINEST)) 
                	{
                		s_log.finest("cmpntClass: " + cmpntClass + " cObj" + cmpnt);
                	}
                    
                    // A child is created only when a transformer is registered for the runtime
                    // class, and its node type comes from the same class-to-nodetype mapping.
                    if (TransformerFactory.hasTransformer(cmpntClass))
                    {
                    	if (s_log.isLoggable(Level.FINEST)) 
                    	{
                    		s_log.finest("hasTransformer");
                    	}
                    	// Every branch below makes the same addNode call with the two trailing
                    	// true flags; they differ only in whether an identifier is passed as the
                    	// first argument.
                    	ContentService contentService = WCMServiceManager.getService(ContentService.class);
                        if (contentService.isSyndicationModeEnabled()) 
                        {
                        	if(cmpnt instanceof ResourceCmpnt || cmpnt instanceof ArrayCmpnt) 
                        	{
                        		// In syndication mode, resource and array components reuse their
                        		// existing internal UUID for the elements node when one is set.
                        		if (s_log.isLoggable(Level.FINEST)) 
        	                	{
        	                		s_log.finest("syndicationMode enabled");
        	                	}
                        		
                        		// Without a stored internal UUID this falls back to the same call
                        		// the other branches use.
                        		if (cmpnt.getInternalUUID() != null)
                        		{
                        			if (s_log.isLoggable(Level.FINEST)) 
                        		    {
                        		        s_log.finest("creating new node with defined uuid : " + cmpnt.getInternalUUID());
                        		    }
                        			// implode copies the elements child's UUID into internalUUID,
                        			// so this call hands that same value back to addNode as the
                        			// first argument.
                        			node = ((com.ibm.icm.jcr.Node)p_node).addNode(cmpnt.getInternalUUID(), "ibmcontentwcm:elements", 
                        					DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(cmpntClass), true, true);
                        		}
                        		else
                        		{
                        			node = ((com.ibm.icm.jcr.Node)p_node).addNode("ibmcontentwcm:elements", 
                                                            DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(cmpntClass), true, true);
                        		}
                        	}
        	                else
        	                {        		
        	                	if (s_log.isLoggable(Level.FINEST)) 
        	                	{
        	                		s_log.finest("creating new node for type");
        	                	}
        	                    node = ((com.ibm.icm.jcr.Node)p_node).addNode("ibmcontentwcm:elements", 
        	                            DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(cmpntClass), true, true);
        	                }
                        }
        	            else
        	            {        		
        	            	if (s_log.isLoggable(Level.FINEST)) 
        	            	{
        	            		s_log.finest("creating new node for type");
        	            	}
        	                node = ((com.ibm.icm.jcr.Node)p_node).addNode("ibmcontentwcm:elements", 
        	                        DataLayerManager.getTransformerUtils().getNodetypeForWCMClass(cmpntClass), true, true);
        	            }                    	
                    }
                }
            }

            try
            {
                if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'name' = " + cmpnt.getCmpntName());
                // The name goes to ibmcontentwcm:name; if the node type rejects it, both catch
                // branches store the same value under icm:label instead, and implode reads them
                // back in the same order.
                node.setProperty("ibmcontentwcm:name", cmpnt.getCmpntName());
            }
            catch (ConstraintViolationException e)
            {
                // Incase this node type does not support the name attribute - use the 
                // label attribute of icm namespace instead to store the name
                if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'label' = " + node.getName());
                node.setProperty("icm:label", cmpnt.getCmpntName());
            }
            catch (PathNotFoundException e)
            {
                // Incase this node type does not support the name attribute - use the 
                // label attribute of icm namespace instead to store the name
                if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'label' = " + node.getName());
                node.setProperty("icm:label", cmpnt.getCmpntName());
            }
            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'title' = " + cmpnt.getCmpntTitle());
            node.setProperty("icm:title", cmpnt.getCmpntTitle());

            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'textProviderName' = " + cmpnt.getTextProviderName());
            node.setProperty("ibmcontentwcm:textProviderName", cmpnt.getTextProviderName());

            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'textProviderKey' = " + cmpnt.getTextProviderKey());
            node.setProperty("ibmcontentwcm:textProviderKey", cmpnt.getTextProviderKey());

            if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'isdoc'");
            // Written as false for every component node that reaches this point.
            node.setProperty("icm:isdoc", false);
         }
         catch (ItemExistsException e)
         {
             // Repository failures in this block are only logged. Unless node is left null, the
             // method still goes on to clear the cache and write classification and language; it returns p_node.
             if (s_log.isLoggable(Level.WARNING))
             {    
                 s_log.log(Level.WARNING, "JCR_ITEM_ALREADY_EXISTS_1", new Object[]{e.getMessage()});
                 s_log.log(Level.WARNING, "", e);
             }
         }
         catch (PathNotFoundException e)
         {
             if (s_log.isLoggable(Level.WARNING))
             {    
                 s_log.log(Level.WARNING, "JCR_PATH_NOT_FOUND_1", new Object[]{e.getMessage()});
                 s_log.log(Level.WARNING, "", e);
             }
         }
         catch (NoSuchNodeTypeException e)
         {
             if (s_log.isLoggable(Level.WARNING))
             {    
                 s_log.log(Level.WARNING, "JCR_NO_SUCH_NODETYPE_1", new Object[]{e.getMessage()});
                 s_log.log(Level.WARNING, "", e);
             }
         }
         catch (RepositoryException e)
         {
             if (s_log.isLoggable(Level.WARNING))
             {    
                 s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()});
                 s_log.log(Level.WARNING, "", e);
             }
         }
         
         // An exception thrown after node was cleared leaves it null; the caller then gets the
         // parent back and none of the steps below run.
         if (node == null)
         {
             return p_node;
         }
        // clear the cached resource data for this node
         String uuid = node.getUUID();
        // The cache key is the target node's UUID, which for identity-controlled components is the
        // elements child's, and the draft flag is passed with it.
        if (uuid != null && cmpnt instanceof ResourceCmpnt)
        {
            ResourceServerModule.clearCacheItem(uuid, (cmpnt).isDraft());
        }         
         
         // Repeated on the target node; for identity-controlled components this is the elements
         // child, so classification and language end up on both parent and child.
         setClassification(node,cmpnt);

         setLanguage(node,cmpnt);

         try 
        {                
            // Type-specific fields are written only for dirty components; a clean component leaves
            // whatever the node already holds.
            if(cmpnt.isDirty())
            {
                    addControllableFields(node, (T)cmpnt);
            }
        } catch (RepositoryException e) 
        {
             if (s_log.isLoggable(Level.WARNING))
                 s_log.log(Level.WARNING, e.getMessage(), e);
             // Unlike the logged-only failures above, null tells the caller that the type-specific
             // write failed; earlier property writes are not undone here.
             return null;
        }  
                     

	if (s_log.isLoggable(Level.FINER))
        {
            s_log.log(Level.FINER, "cmpnt is dirty:"+cmpnt.isDirty());
        }
         
        // The parent node is returned even when the properties went to the elements child.
        return p_node;
    }
                   
        
    @Override
    protected void setLanguage(Node p_node, Controllable p_controllable){
        try {
            Library lib;
            if (p_controllable.containsControl(IdentityControl.class)) {
                lib = p_controllable.getLibrary();
                if (s_log.isLoggable(Level.FINE)) s_log.fine("Got controllable library using p_controllable.getLibrary(): "+lib);
            } else {
                LibraryService libService = WCMServiceManager.getService(LibraryService.class);
                
                lib = libService.getLibraryForAbsPath(p_node.getPath());
                if (s_log.isLoggable(Level.FINE)) s_log.fine("Got controllable library using libraryService.getLibraryForAbsPath(): "+lib);
            }
            if (lib == null) {
                if (s_log.isLoggable(Level.FINE)) s_log.fine("Controllable has no library cannot set 'language'");
            } else {
                if (s_log.isLoggable(Level.FINEST)) s_log.finest("Setting 'language' = " + lib.getBaseLocale().toString());
                p_node.setProperty("icm:language", lib.getBaseLocale().toString());   
            }
        } catch (RepositoryException ex) {
            s_log.log(Level.SEVERE, ResourceBundleUtils.getFormattedString("com.ibm.workplace.wcm.domain.transformers.transformers", 
                    "TRANS_CANT_SET_FIELD_1", new Object[]{"icm:language"}),ex);
        }
    }    

     /**
     * This method gets the Cmpnt attributes and properties from the JCR Node.
     *
     * @param p_node the JCR node from which the cmpnt should be created.
     * @return  a Cmpnt, initialized with values from the node.
     */
    public T implode(Node p_node)
    {
        // Despite its name this checks FINEST; the result is kept for the many trace lines below.
        boolean logFine = s_log.isLoggable(Level.FINEST);
        if (logFine) s_log.finest("Imploding object of type " + p_node.getNodeType().getName());
        
        // The object comes from createObject, and the steps below fill in its fields in place.
        Cmpnt cmpnt = (Cmpnt)createObject(p_node);
        Node     node = p_node;
        
        String contentNodeTypeString = DataLayerManager.getTransformerUtils().
                            getNodetypeForWCMClass(Content.class);

        // Only a node of the Content node type is treated as a parent with an elements child; any
        // other node is read as the component node itself.
        if(p_node.getNodeType().getName().equals(contentNodeTypeString))
        {        
            try
            {
                if (logFine) s_log.finest("Getting 'elements'");
                // If the child is absent, node stays p_node and the fields are read from the
                // parent.
                try
                {
                	node  = p_node.getNode("ibmcontentwcm:elements");
                }
                catch (PathNotFoundException e)
                {
                }
            }
            catch (RepositoryException e)
            {
                if (s_log.isLoggable(Level.WARNING))
                {    
                    s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()});
                    s_log.log(Level.WARNING, "", e);
                }
            }               
                       
            // Parent ID and controls are read from the parent node; implodeParentId runs a second
            // time after the field reads below.
            implodeParentId(p_node, cmpnt); 
            
            implodeControls(p_node, cmpnt, getControlTransformers(p_node, cmpnt));
        }        
        else
        {
            // Non-Content nodes take their element locale from the icm:language property that
            // setLanguage writes.
            Property langProp = null;
            // Get ICM language property from node - to set the objects element locale
            try {
                langProp = node.getProperty("icm:language");
            } catch (PathNotFoundException e) {
                if (s_log.isLoggable(Level.WARNING))
                {    
                    s_log.log(Level.WARNING, "CmpntTransformer.implode() - Locale could not be calculated for element with uuid " + node.getUUID(), e);
                }
            } catch (RepositoryException e) {
                if (s_log.isLoggable(Level.WARNING))
                {    
                    s_log.log(Level.WARNING, "CmpntTransformer.implode() - Locale could not be calculated for element with uuid " + node.getUUID(), e);
                }
            }
            
            if (langProp != null && langProp.hasValue())
            {
                // The whole stored string is passed as the Locale language argument; a missing or
                // valueless property leaves the element locale unchanged.
                cmpnt.setElementLocale(new Locale (langProp.getString()));
            }
        }
        
        try
        {
           if (logFine) s_log.finest("Getting 'name'");
           try
           {
               // Mirrors explode by trying ibmcontentwcm:name first and then icm:label when the
               // name is missing or rejected; if neither exists, the name keeps its created value.
               Property nameProp = node.getProperty("ibmcontentwcm:name");
               if (nameProp.hasValue())
               {
                   cmpnt.setCmpntName(nameProp.getString());
               }
           }
           catch (ConstraintViolationException e)
           {
               // Fall back to the icm namespace label attribute for the name.
               if (logFine) s_log.finest("Getting 'label");
               try
               {
                   Property labelProp = node.getProperty("icm:label");
                   if (labelProp.hasValue())
                   {
                       cmpnt.setCmpntName(labelProp.getString());
                   }
               }
               catch (PathNotFoundException f)
               {
               }
           }
           catch (PathNotFoundException e)
           {
               // Fall back to the icm namespace label attribute for the name.
               if (logFine) s_log.finest("Getting 'label");
               try
               {
                   Property labelProp = node.getProperty("icm:label");
                   if (labelProp.hasValue())
                   {
                       cmpnt.setCmpntName(labelProp.getString());
                   }
               }
               catch (PathNotFoundException f)
               {
               }
           }
          // Title, text provider name and text provider key are each read in their own try
          // block, so a missing property does not skip the others.
          try
          {
             if (logFine) s_log.finest("Getting 'title'");
             Property titleProp = node.getProperty("icm:title");
             if (titleProp.hasValue())
             {
                 cmpnt.setCmpntTitle(titleProp.getString());
             }
          }
          catch (PathNotFoundException e)
          {
          }
          try
          {
             Property textProviderNameProp = node.getProperty("ibmcontentwcm:textProviderName");
             if (textProviderNameProp.hasValue())
             {
                 cmpnt.setTextProviderName(textProviderNameProp.getString());
             }
          }
          catch (PathNotFoundException e)
          {
          }
          try
          {
             Property textProviderKeyProp  = node.getProperty("ibmcontentwcm:textProviderKey");
             if (textProviderKeyProp.hasValue())
             {
                 cmpnt.setTextProviderKey(textProviderKeyProp.getString());
             }
           }
           catch (PathNotFoundException e)
          {
          }
       }
       catch (RepositoryException e)
       {
           if (s_log.isLoggable(Level.WARNING))
           {    
               s_log.log(Level.WARNING, "JCR_REPOSITORY_EXCEPTION_CAUGHT_1", new Object[]{e.getMessage()});            
               s_log.log(Level.WARNING, "", e);
           }
       }
        
        // This is the UUID of the node the fields were read from, the elements child for Content
        // nodes, which explode reuses in syndication mode for resource and array components.
        cmpnt.setInternalUUID(node.getUUID());
        
        implodeParentId(p_node, cmpnt);
        // The subclass hook runs last, on the same node the common fields came from.
        implodeControllable(node,(T)cmpnt);

        return (T)cmpnt;
    }


/**
 * @see AbstractControllableTransformer#implodeControllable(Node p_node, Controllable
p_controllable)
 */
    public void implodeControllable(Node p_node,T p_controllable){}

/**
 * @see AbstractControllableTransformer#addControllableFields(Node p_node, Controllable
p_controllable)
 */
    public void addControllableFields(Node p_node,T p_controllable) throws RepositoryException {}

/**
 * @see Transformer#getObjectClass(Node)
 */
    public Class getObjectClass(Node p_node)
    {
        // The base mapping; ConfigParamCmpntTransformer returns its own class instead.
        return Cmpnt.class;
    }
}
