package com.ibm.workplace.wcm.services.reference;

import com.selmevio.identity.IdentityReference;
import com.ibm.icm.jcr.RangeIterator;
import com.ibm.workplace.wcm.data.DataLayerManager;
import com.ibm.workplace.wcm.services.ServiceLayerManager;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.repository.RepositoryService;
import com.ibm.workplace.wcm.util.log.WCMLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jcr.Item;
import javax.jcr.ItemNotFoundException;
import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.PropertyIterator;
import javax.jcr.RepositoryException;
import javax.jcr.Workspace;

/**
 * Static utility methods used by the ReferentialIntegrityService Implementation and the User Interface components
 * ( Validators, transformers and actionhandlers )
 *
 */
public class ReferentialIntegrityUtils implements ReferentialIntegrityServiceConstants
{
    private static final Logger s_log = WCMLogger.getLogger ( ReferentialIntegrityUtils.class,
                                                              "com.ibm.workplace.wcm.services.reference.reference" ); //$NON-NLS-1$
    
    private static final String DEFAULT_RESOURCE_STRING = "[missing resource string]"; //$NON-NLS-1$

    private static final String MISSING_RESOURCE_STRING = "Missing resource string: "; //$NON-NLS-1$

    private static final String MISSING_RESOURCE_BUNDLE = "Missing resource bundle: "; //$NON-NLS-1$

    /**
     * Get the nearest ancestor in the "controlled" sphere for this JCR item. This may be the immediate parent
     * but could also be a,b,c,d such that d is controlled and is the first controlled node above the item.
     *
     * @param jcrItem The item from which to start.
     *
     * @return Node The nearest controlled ancestor node
     * or null if no controlled node exists higher than this.
     * @throws RepositoryException
     */
    public static Node getControllableParentNode ( Item jcrItem ) throws RepositoryException
    {
        // Starts from the parent, so the item itself is never returned, even if it is
        // controllable.
        Node parent = jcrItem.getParent();

        //Walk up until a controllable node is found
        //
        while (parent != null && !(DataLayerManager.getTransformerUtils().isControllableNode(parent)))
        {
            parent = ( parent.getDepth() == 0 ) ? null : parent.getParent();
        }
        return parent;
    }

   /**
    * True as soon as one referer's nearest controllable parent has a workflow equal to
    * workflowName. A null node, no referers or a repository failure all give false.
    */
   public static boolean workflowFilteredRefererIDsExist ( Node node,
                                                           String workflowName )
   {
      boolean refererIDExistsWithWorkflowFilter = false;

      if ( node != null )
      {
         PropertyIterator refererPropertiesItr = null;
         try
         {
            //Do we have a referer - not limited to BC and non BC content.
            //
            refererPropertiesItr = ( (com.ibm.icm.jcr.Node)node ).getReferences ( true, true );
            if ( refererPropertiesItr != null )
            {
               //stop as soon as a referer with a matching workflow is found
               //
               while ( !refererIDExistsWithWorkflowFilter && refererPropertiesItr.hasNext() )
               {
                  Property referer = refererPropertiesItr.nextProperty();

                  Node controllableParentNode = getControllableParentNode ( referer );   
                  if ( controllableParentNode != null )
                  {
                     // Apply the workflow filter and break from the loop when matched
                     Property workflowProp = !controllableParentNode.hasProperty ( "ibmcontentwcm:workflow" ) ? null : controllableParentNode
                           .getProperty ( "ibmcontentwcm:workflow" );
                     // compareTo == 0 is an exact, case-sensitive match. workflowName must not be
                     // null once a controllable referer is reached.
                     if ( workflowProp != null
                           && workflowName.compareTo ( workflowProp.getString () ) == 0 )
                     {
                        //Yep. its here
                        refererIDExistsWithWorkflowFilter = true;
                     }
                  }
               }
            }
         }
         catch ( RepositoryException repoExcept )
         {
            //A failure is taken to be a false result and the error is logged.
            //
            s_log.logp ( Level.SEVERE, ReferentialIntegrityUtils.class.getName (), "getRefererIDs", "MSG_EXCEPTION_CAUGHT_1", repoExcept );  //$NON-NLS-1$ //$NON-NLS-2$   
         }
      }
      return refererIDExistsWithWorkflowFilter;
   }
    
   /**
    * The node is fetched only if the current workspace contains the id. Otherwise node stays null
    * and the Node overload returns false.
    */
   public static boolean workflowFilteredRefererIDsExist ( IdentityReference iRef,
                                                           String workflowName )
   {
      //Get the node for this id
      //
      Node node = null;       
      try
      {
         boolean contains;
         
         Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();

         contains = WCMServiceManager.getService ( RepositoryService.class ) .contains(
               workspace, iRef.getID ());
         
         if (contains)
         {
            node = WCMServiceManager.getService ( RepositoryService.class ) .getNodeByUUID ( iRef.getID () );
         }
      }
      catch ( ItemNotFoundException nnfException )
      {
         // Swallow exception
      }
      catch ( RepositoryException repoExcept )
      {
         //A failure leaves the node unset and the error is logged.
         //
         s_log.logp ( Level.SEVERE, ReferentialIntegrityUtils.class.getName (), "getRefererIDs", "MSG_EXCEPTION_CAUGHT_1", repoExcept );  //$NON-NLS-1$ //$NON-NLS-2$   
      }
      return workflowFilteredRefererIDsExist ( node, workflowName );
   }

    /**
    * Perform a brute force scan of the properties referencing this node
    * and collect the identity references of their controllable parents.
    *
    * @param node - The node to get the referer IDs for
    */
   public static List<IdentityReference> getRefererIDs ( Node node )
   {
       // One entry per referring property, so a parent that refers through several properties
       // appears more than once. A null node gives an empty list.
       List<IdentityReference> identRefs = new ArrayList<IdentityReference>();
       if ( node != null )
       {
         PropertyIterator refererPropertiesItr = null;
         try
         {
            //Do we have a referer - not limited to BC and non BC content.
            //
            refererPropertiesItr = ( (com.ibm.icm.jcr.Node)node ).getReferences ( true, true );
            if ( refererPropertiesItr != null )
            {
                while ( refererPropertiesItr.hasNext() )
                {
                    Property referer = refererPropertiesItr.nextProperty();

                    Node controllableParentNode = getControllableParentNode ( referer );

                    //Deliver an identity reference for each controllable referer
                    //
                    if (controllableParentNode != null)
                    {
                        identRefs.add ( DataLayerManager.getTransformerUtils().implodeIdentityReference ( controllableParentNode ) );
                    }
                }
             }
         }
         catch ( RepositoryException repoExcept )
         {
            //A failure is logged and the IDs gathered so far are delivered.
            //
          s_log.logp ( Level.SEVERE, ReferentialIntegrityUtils.class.getName (), "getRefererIDs", "MSG_EXCEPTION_CAUGHT_1", repoExcept );  //$NON-NLS-1$ //$NON-NLS-2$
         }
       }
       return identRefs;
    }

    /**
     * Perform a brute force scan of the properties referencing the node
     * for this identity reference, if it exists in the current workspace.
     *
     * @param iRef - The Identity Reference
     */
    public static List<IdentityReference> getRefererIDs ( IdentityReference iRef )
    {
      //Get the node for this id
      //
      Node node = null;       
      try
      {
         boolean contains;
         
         // Existence is checked in the current workspace first, so an id that is absent there
         // gives an empty list rather than an exception.
         Workspace workspace = ServiceLayerManager.getWorkspaceManager().getWorkspace();

         contains = WCMServiceManager.getService ( RepositoryService.class ) .contains(
               workspace, iRef.getID () );
         
         if(contains)
         {
            node = WCMServiceManager.getService ( RepositoryService.class ) .getNodeByUUID ( iRef.getID () );
         }
      }
      catch ( ItemNotFoundException nnfException )
      {
         // Swallow exception
      }
      catch ( RepositoryException repoExcept )
      {
         //A failure leaves the node unset and the error is logged.
         //
         s_log.logp ( Level.SEVERE, ReferentialIntegrityUtils.class.getName (), "getRefererIDs", "MSG_EXCEPTION_CAUGHT_1", repoExcept );  //$NON-NLS-1$ //$NON-NLS-2$   
      }
      return getRefererIDs(node);
    }

    /**
     * Count the references to the node for this identity reference in the given workspace.
     */
    public static ReferenceCounts getReferenceCounts ( IdentityReference id, Workspace session ) throws ItemNotFoundException, RepositoryException
    {
        //Get the node for this id
        Node node = WCMServiceManager.getService ( RepositoryService.class ) .getNodeByUUID ( session, id.getID () );
       //Do we have a reference
       //
       PropertyIterator refItr = ( (com.ibm.icm.jcr.Node)node ).getReferences ( true, false );

       //Do we have a reference
       //
       int ownerShareRefCount = (int)((RangeIterator)( (com.ibm.icm.jcr.Node)node ).getReferences ( true, false )).getSize ( false );

       // The two counts come from separate iterators over the same references: getSize(false) for
       // the owner-share count and plain getSize for the total. Both long sizes are narrowed to
       // int.
       int totalRefs = (int)refItr.getSize();


       return new ReferenceCounts(ownerShareRefCount,totalRefs);
    }

    static String getString ( String key , Locale locale )
    {
        // This default is returned when either the bundle or the key is missing, so a missing key
        // never yields null.
        String str = DEFAULT_RESOURCE_STRING;

        ResourceBundle rb = null;

        try
        {
            rb = ResourceBundle.getBundle ( "com.ibm.workplace.wcm.services.reference.reference", locale ); //$NON-NLS-1$

            try
            {
                str = rb.getString ( key );
            }
            catch ( MissingResourceException mre )
            {
                // The warning names only the key. The stack trace is logged separately at FINER.
                if ( s_log.isLoggable ( Level.WARNING ) )
                {
                    s_log.log ( Level.WARNING, MISSING_RESOURCE_STRING + key
                                               + ", for bundle: " + "com.ibm.workplace.wcm.services.reference.reference" + ", for locale: " + locale ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }
                if ( s_log.isLoggable ( Level.FINER ) )
                {
                    s_log.log ( Level.FINER, MISSING_RESOURCE_STRING + key
                                             + ", for bundle: " + "com.ibm.workplace.wcm.services.reference.reference" + ", for locale: " + locale, mre ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                }
                // Fall through with the default string
            }
        }
        catch ( MissingResourceException mre )
        {
            if ( s_log.isLoggable ( Level.WARNING ) )
            {
                s_log.log ( Level.WARNING, MISSING_RESOURCE_BUNDLE + "com.ibm.workplace.wcm.services.reference.reference" ); //$NON-NLS-1$
            }

            // Fall through with the default string
        }
       return str;
    }

}
