package com.selmevio.pluto.cmpnt;

import com.selmevio.identity.IdentityControl;
import com.selmevio.pluto.Pluto;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.pluto.renderer.RenderContext;
import com.selmevio.pluto.renderer.RenderException;
import com.selmevio.pluto.security.AccessContext;
import com.selmevio.pluto.security.AuthorisationException;
import com.selmevio.pluto.util.PagingState;
import com.selmevio.tree.SelmevioTree;
import com.selmevio.tree.SelmevioTreeNode;
import com.selmevio.tree.ControllableNodeValueWithAttributes;
import com.selmevio.tree.SortedNode;
import com.selmevio.util.PersistencyConstructorArgument;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.portal.um.User;
import com.ibm.websphere.personalization.ui.rules.model.ActionRule;
import com.ibm.websphere.personalization.ui.rules.model.Rule;
import com.ibm.workplace.wcm.data.pzn.PersonalizationResource;
import com.ibm.workplace.wcm.data.pzn.PersonalizationResultSet;
import com.ibm.workplace.wcm.data.pzn.WCMResourceInstance;
import com.ibm.workplace.wcm.services.WCMServiceManager;
import com.ibm.workplace.wcm.services.WCMServiceUnavailableException;
import com.ibm.workplace.wcm.services.config.WCMConfig;
import com.ibm.workplace.wcm.services.content.ContentService;
import com.ibm.workplace.wcm.services.content.InternalContentService;
import com.ibm.workplace.wcm.services.content.ItemNotFoundException;
import com.ibm.workplace.wcm.services.content.ItemStateException;
import com.ibm.workplace.wcm.services.pzn.PersonalizationException;
import com.ibm.workplace.wcm.services.pzn.PersonalizationService;
import com.ibm.workplace.wcm.services.render.RenderService;
import com.ibm.workplace.wcm.services.repository.RepositoryException;
import com.ibm.workplace.wcm.util.log.WCMLogger;
import com.obvelix.connect.business.ServletContext;
import com.obvelix.connect.connector.ConnectionException;
import com.obvelix.connect.connector.jcr.JCRItem;
import com.obvelix.connect.wmmcomms.UserManagementService;

import java.io.StringReader;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.apache.xerces.parsers.DOMParser;
import org.xml.sax.InputSource;

/**
 * Component which retrieves a content spot from WCM and retrieves all content
 * from the content spot.
 */
public class ContentSpotCmpnt extends IndexCmpnt<ContentSpotCmpnt> 
{
   /** The serialization version number. */
   private static final long serialVersionUID = 1L;
   
   /** The content spot UUID. */
   private String m_uuid = null;
   
   /** The content spot's description. This value is derived from WCM. */
   private String m_description = "";

   /** The content spot's title. This value is derived from WCM. */
   private String m_title = "";

   /** The last author of the content spot from WCM. */
   private String m_author = "";
   
   /** The last modified date of the content spot from WCM. */
   private Date m_lastModified = null;
   
   /** The Workspace Name that is associated with the content spot. */
   private String m_wrkspc = "";
   
   /** The rule that is associated with the embedded rule editor(sometimes 
    * referred to as a room rule.) This is the rule serialized as XML. */
   private String m_embeddedRuleXml = null;
   
   /** The embedded rule, as an internal Rule object, built from
    * m_embeddedRuleXml. */
   private Rule m_rule = null;
   
   /** The embedded rule description. */
   private String m_embeddedRuleDescription = "";
   
   /** Whether the content item is a content spot or not.*/
   private boolean m_isSpot;
   
   /** When debug mode is true, some debugging data is added to the html. */
   private boolean m_debugMode = false;
   /** The pagenumber property. It is used to determine the current item count.*/
   private int m_pageNum = 1;
   
   /**
    * This is read once, when the class is initialised, and defaults to true. A later configuration
    * change does not reach components already loaded.
    */
   private static boolean s_pznNoResultsEnabled =
      WCMConfig.getBoolean( "pzn.noresults.enable", true );

   /** The name of the component. */
   public static final String CMPNT_GUI_NAME = ResourceBundleUtils.getString(
         ContentSpotCmpntBundleKeyConstants.BUNDLE_NAME,
         ContentSpotCmpntBundleKeyConstants.SERV_PZN_CMPNT_GUI_NAME );

   /** The message to display when the content spot does not have a defined
    * rule. */
   public static final String DONT_USE_RULE = ResourceBundleUtils.getString(
         ContentSpotCmpntBundleKeyConstants.BUNDLE_NAME,
         ContentSpotCmpntBundleKeyConstants.SERV_PZN_RULE_NOT_SPECIFIED );
    
   /** The log service. */
   private static Logger s_log = WCMLogger.getLogger( ContentSpotCmpnt.class );
   
   //PZN output
   private static final String PZN_XML_OUTPUT_TYPE = "outputType";

   /** Reference to the personalization service. */
   private static volatile PersonalizationService s_pznService = null;

   /**
    * Get PersonalizationService.
    * 
    * @return reference to the PersonalizationService.
    */
   public PersonalizationService getPersonalizationService()
   {
      // This returns null while Pluto is not ready or after a failed lookup. The field then stays
      // null, so a later call tries the lookup again.
      if (s_pznService == null && Pluto.isReady())
      {
         synchronized (this)
         {
            // The field is checked again under the lock so that a thread that waited does not
            // repeat a lookup another thread has just completed.
            if (s_pznService == null)
            {
               try
               {
                  s_pznService = WCMServiceManager
                        .getService(PersonalizationService.class);
               }
               catch (WCMServiceUnavailableException e)
               {
                  LogRecord record = new LogRecord(Level.SEVERE,
                        ContentSpotCmpntBundleKeyConstants
                              .SERV_ERROR_UNABLE_TO_LOCATE_PZN_SERVICE_1);
                  record.setParameters(new Object[] { e.getMessage() });
                  record.setThrown(e);
                  record.setSourceMethodName("static init");
                  record.setSourceClassName(ContentSpotCmpnt.class.getName());
                  s_log.log(record);
               }
            }
         }
      }
      return s_pznService;
   }

   /**
    * Default constructor, for use by the reflection-based factory.
    */
   public ContentSpotCmpnt()
   {
      // Empty since used by factory.
   }

   /**
    * Persistency constructor.
    * 
    * @param args
    *            a ServerProxyObject after it has been persisted
    */
   private ContentSpotCmpnt(PersistencyConstructorArgument args)
   {
      super(args);

   }

   /**
    * Returns the embed PZN rule XML.
    * 
    * @return the embed PZN rule XML.
    */
   public String getEmbeddedRuleXml()
   {
      return m_embeddedRuleXml;
   }

   /**
    * Returns the embed PZN rule.
    * 
    * @return the embed PZN rule.
    */
   public Rule getEmbeddedRule()
   {
      return m_rule;
   }

   /**
    * Returns whether the embed PZN Rule.
    * 
    * @return whether the embed PZN Rule.
    */
   public boolean isRuleEmbedded()
   {
      return m_embeddedRuleXml != null;
   }

   /**
    * Sets the embedded PZN rule with its author
    * 
    * @param embeddedRuleXml
    *           an xml document represents a PZN rule
    * @param user
    *           user who is performing setting action
    */
   public void setEmbeddedRule(String embeddedRuleXml, User user)
   {
      // A null user blanks the author. Otherwise the author becomes the principal DN that
      // UserManagementService reports for that user.
      if (user == null) {
         m_author = "";
      } else {
         UserManagementService userMgmtService = null;

         userMgmtService = WCMServiceManager
               .getService(UserManagementService.class);

         m_author = userMgmtService.getPrincipalDN(user);
      }
      // The rule is only rebuilt when new non-null XML differs from the stored XML, or when no
      // rule exists yet. Null XML clears m_embeddedRuleXml but leaves an existing m_rule in place.
      boolean changed = embeddedRuleXml != null && !embeddedRuleXml.equals(m_embeddedRuleXml);
      m_embeddedRuleXml = embeddedRuleXml;
      if (changed || m_rule == null)
      {
         String outputType = null;
         String collectionType = null;
         final String implementor = "com.ibm.websphere.personalization.rules.PznXMLActionInterpreter";

         m_rule = new ActionRule("/", null);

         // Make sure we
         // set our rule
         // stuff right
         // at the start
         // of each
         // function call
         // so we don't
         // have stale
         // data in here!!

         try
         {
            DOMParser parser = new DOMParser();
            // External general and parameter entities and external DTD loading are turned off, so
            // the parse reads only the given string.
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            parser.parse(new InputSource(new StringReader(m_embeddedRuleXml)));
            m_rule.initializeFromDocument(parser.getDocument());

            // The cast holds because m_rule was created as an ActionRule just above.
            collectionType = ((ActionRule) m_rule).getAction()
                  .getResourceCollection();

            // get the
            // outputType
            outputType = parser.getDocument().getDocumentElement()
                  .getAttribute(ContentSpotCmpnt.PZN_XML_OUTPUT_TYPE);
         }
         catch (Exception e)
         {
            // Any parse failure is logged only at FINER and is not rethrown. The rule is then
            // still finished below, with null collection and output types unless they were read
            // before the failure.
            s_log.log(Level.FINER, e.getMessage(), e);
         }

         if (s_log.isLoggable(Level.FINEST))
         {
            s_log
                  .finest("implementor from xml = "
                        + implementor);
            s_log.finest("outputType from xml = "
                  + outputType);
            s_log
                  .finest("collectionType from xml = "
                        + collectionType);

         }

         // These three setters always run, even after a failed parse. The implementor is the fixed
         // class name, whatever the XML contains.
         m_rule.setCollectionType(collectionType);
         m_rule.setImplementor(implementor);
         m_rule.setOutputType(outputType);
      }
   }

   public String getEmbeddedRuleDescription()
   {
      return m_embeddedRuleDescription;
   }
   
   public void setEmbeddedRuleDescription(String description)
   {
      // A null description is stored as "" so the getter never returns null.
      m_embeddedRuleDescription =  (description == null) ? "" : description;
   }
   /**
    * This sets the resource as the content spot source file.
    * <p>
    * 
    * @param item
    *           the resource to set as a content spot source file
    * @throws ConnectionException if there is a problem with the connection.
    */
   public void setContentSpot(JCRItem item) throws ConnectionException
   {
      boolean valid = false;
      // Only the rule and contentSpot node types are accepted. The node type alone decides
      // m_isSpot.
      String nodeType = item.getNode().getNodeType().getName();

      // set required node data
      if ("ibmpersonalization:rule".equals(nodeType))
      {
         m_isSpot = false;
         valid = true;
      }
      else if ("ibmpersonalization:contentSpot".equals(nodeType))
      {
         m_isSpot = true;
         valid = true;
      }
      if (valid == false)
      {
         // For an unknown node type, the info fields are blanked and the title is set to the error
         // message. m_uuid and m_isSpot keep their earlier values.
         resetContentSpotInfoFields(ResourceBundleUtils.getFormattedString(
               ContentSpotCmpntBundleKeyConstants.BUNDLE_NAME,
               ContentSpotCmpntBundleKeyConstants.SERV_PZN_RULE_INVALID_TYPE,
               new Object[]{nodeType,
               "ibmpersonalization:contentSpot", "ibmpersonalization:rule"}));
         final String msg = ResourceBundleUtils.getFormattedString(
               ContentSpotCmpntBundleKeyConstants.BUNDLE_NAME,
               ContentSpotCmpntBundleKeyConstants.SERV_ERROR_INVALID_NODE_TYPE_3,
               new Object[]{nodeType,
               "ibmpersonalization:contentSpot",
               "ibmpersonalization:rule"});
         if (s_log.isLoggable(Level.SEVERE))
         {
            s_log.log(Level.SEVERE, msg);
         }
      }
      else
      {
         refreshNodeData(item);
      }
   }
   
   public boolean isContentSpot()
   {
      return m_isSpot;
   }

   @Override
   protected Cmpnt[] resolveIndexCmpnt(RenderContext renderContext)
         throws AuthorisationException, RepositoryException, RenderException,
         ItemNotFoundException
   {
     if (s_log.isLoggable(Level.FINE))
     {
        s_log.logp(Level.FINE,ContentSpotCmpnt.class.getName(),"resolve","entry");
     }
   
      // Retrieve all content from the content spot
      PersonalizationResultSet resultSet =  retrieveSpotContent(
           renderContext.getServletContext(), renderContext);
   
      //Retrieve all content from the resultset
      SelmevioTree tree = generateTree(renderContext.getRenderAcessContext(),
         resultSet, renderContext);
      // The total item count is the number of root children, which counts only the results kept by
      // generateTree, not the raw result set size.
      PagingState pagingState = new PagingState(this, tree.getRootNode().
         getChildCount(), -1, getCurrentPage(renderContext),
         getCurrentPageSize(renderContext),getCurrentMaxPages(renderContext),true);
      
      //Prune the tree to match the paging criteria
      List<SelmevioTreeNode> elements = this.pruneTree(renderContext, tree, pagingState);
      
      if (s_log.isLoggable(Level.FINER))
      {
         s_log.finer("resolve() final tree size = " + elements.size());
      }
   
      if (s_log.isLoggable(Level.FINE))
      {                
         s_log.logp(Level.FINE, ContentSpotCmpnt.class.getName(),
            "resolve", "Resolving the tree");
      }
   
      // The contentCmpnt elements array used as the return value of this
      // composite component's resolve method.
      Cmpnt[] pznIndex = null;
      
      //If there is something to print
      if( elements.size() > 0)
      {
         try
         {
            // The paging state is popped in the finally block, so it leaves the render context
            // even when the formatter throws.
            renderContext.pushPagingState(pagingState);
            pznIndex = getCurrentFormatterCmpnt(renderContext).resolve(renderContext, elements);
         }
         finally
         {
            renderContext.popPagingState();
         }
      
         if (s_log.isLoggable(Level.FINER))
         {
            s_log.finer("resolve() result length = " + pznIndex.length);
         }
      }
      else if ( getCurrentFormatterCmpnt(renderContext).getNoResultsDesign() != null && s_pznNoResultsEnabled )
      {
         //If there is no results to show, render the selected no results design
         pznIndex = resolveNoResults(renderContext);
      }
   renderContext.addResponseHashKey(new Date());
   return pznIndex;
   }
   
   /**
    * Contract: flatten tree and return relevant elements.
    * @param renderContext -- uses page size, current page(unless 0) to return a list
    * of the required container components from the original tree.
    * @param tree the tree to flatten
    * @param pagingState the paging state holding the total page count
    */
   private List<SelmevioTreeNode> pruneTree(RenderContext renderContext,
         SelmevioTree tree, PagingState pagingState)
   {
      int pageCount = pagingState.getTotalPages();
      
      //If the page number = 1 then we are on the first page or the current page = 0 (0 based paging) then
      //we need to start on the first element
      int currentPage = Math.max(getCurrentPage(renderContext) - 1,0);

      int pageSize = getCurrentPageSize(renderContext);
      int numItems = tree.getRootNode().getChildCount();

      int start = -1;
      int end = -1;

      if (s_log.isLoggable(Level.FINER))
      {
         s_log.finer("pruneTree() pageSize is "+ pageSize);
         s_log.finer("pruneTree() getPageNum()="+getPageNum());
      }

      //if the page size is 0 then it means we want as many results on the page as we can!
      if (pageSize != 0 && pageSize <= numItems)
      {
         // A page past the end is clamped to the last page. If PagingState reports 3 pages, a
         // request for page 5 (index 4) becomes index 2.
         if (currentPage > pageCount - 1)
         {
            if (s_log.isLoggable(Level.FINER))
            {
               s_log.finer("pruneTree() Too large current page " + currentPage
                  + " is being adjusted to (total pages - 1)" + (pageCount - 1));
            }
            currentPage = pageCount - 1;
         }
      }
      else
      {
         // currentPage must be 0
         //   pageSize is 0 the page size is equal to the number of items, there can be only one big page
         
         pageSize = numItems;
         currentPage = 0;
         if (s_log.isLoggable(Level.FINER))
         {
            s_log.finer("pruneTree() pageSize is 0, adjusting it to the max count: " + pageSize);
         }
      }
      
      // With page 3, a page size of 10 and 23 items, start is 2 * 10 = 20.
      start = currentPage * pageSize;
      if (s_log.isLoggable(Level.FINER))
      {
         s_log.finer("pruneTree() current page = " + currentPage);
         s_log.finer("pruneTree() start element = " + start);
         s_log.finer("pruneTree() set start node position into " + (start+1));
         s_log.finer("pruneTree() set end node position into " + (start + pageSize));
      }
      //end on the last element. If we are on page 9, we'll run out of elements when going for then
      //page size 15 limit....      

      if (s_log.isLoggable(Level.FINER))
      {
         s_log.finer("pruneTree() flattening tree -> itemCount=" + numItems +
            ",pageSize=" + pageSize);
      }
      // Get flattened list containing the whole tree (dont use page size, because we do want the whole tree)
      end = start + Math.min(numItems, pageSize);
      
      // Continuing the example, end is 20 + min(23, 10) = 30, which is capped to 23, so items 20
      // to 22 are returned.
      if(end > numItems)
      {//user selected pageSize is over the item count. Set end index to match item count
         if (s_log.isLoggable(Level.FINER))
         {
            s_log
                  .finer("pruneTree() end index over the max, setting it to max items.");
         }
         end = numItems;
      }
      if (s_log.isLoggable(Level.FINER))
      {
         s_log.finer("pruneTree() subset index start(inc)/end(exc)=" + start + "/" + end);
      }
      // start is inclusive and end is exclusive. An empty tree gives start = end = 0 and so an
      // empty list.
      return tree.flatten().subList(start, end);
   }

   
   /**
    * Retrieves all the content from a given content spot.
    * 
    * @param context the servlet context
    * @param renderContext the render context
    * @return the resultset or null if nothing was found. 
    */
   public PersonalizationResultSet retrieveSpotContent( ServletContext context, RenderContext renderContext)
   {
      PersonalizationResultSet result = null;
      PersonalizationService pznService;

      try
      {
         // A missing UUID is raised as a RenderException, which the generic handler below logs.
         // The method then returns null.
         if (m_uuid == null)
         {
            throw new RenderException(ResourceBundleUtils.getString(
               ContentSpotCmpntBundleKeyConstants.BUNDLE_NAME,
               ContentSpotCmpntBundleKeyConstants.SERV_PZN_RULE_MISSING));
         }

         pznService = getPersonalizationService();
         result = pznService.execute(context,renderContext, m_uuid, isContentSpot(),
            isRuleEmbedded(), m_title);
      }
  
      catch (PersonalizationException pe) 
      {
         LogRecord record = new LogRecord(Level.SEVERE,
            ContentSpotCmpntBundleKeyConstants.SERV_ERROR_PZN_EXCEPTION);
         record.setResourceBundleName(ContentSpotCmpntBundleKeyConstants.BUNDLE_NAME);
         record.setThrown(pe);
         record.setSourceMethodName("retrieveSpotContent");
         record.setSourceClassName(ContentSpotCmpnt.class.getName());
         s_log.log(record);
      }
      catch (Exception e)
      {
         // Every failure is logged and not rethrown. An empty result set also returns null, so
         // callers see "nothing found" and "failed" the same way.
         s_log.log(Level.SEVERE, "", e);
      }

      // Check if the ResultSet has at least a Result and return it. Otherwise return null.
      return (result != null && result.size() > 0) ? result : null;
   }
   
   /**
    * Generates a tree with all the personalization results.
    * <p>
    * The controllable for each result is taken from the cache, or loaded
    * lazily if it is not cached.
    * 
    * @param context the portal context
    * @param resultSet the ResultSet of retrieved content spot content
    * @param renderContext the render context
    * 
    * @return the tree with all the content of a given content spot; empty if
    *           the result set is null.
    */
   private SelmevioTree generateTree(AccessContext context,
      PersonalizationResultSet resultSet, RenderContext renderContext)
   {
      boolean isFinest =  s_log.isLoggable(Level.FINEST);
      // Create tree to store all the attachments of the contentspot level
      SelmevioTree tree = new SelmevioTree(new SortedNode());

      // First node of the tree. 
      SelmevioTreeNode node = tree.getRootNode();

      // A null result set gives an empty tree, not null, so callers can always read the root's
      // child count.
      if (resultSet == null)
      {
         if(isFinest)
         {
            s_log.logp(Level.FINEST,ContentSpotCmpnt.class.getName(),"generateTree","exit: resultset is null, returning null.");
         }
         return tree;
      }
      
      if(isFinest)
      {
         s_log.logp(Level.FINEST,ContentSpotCmpnt.class.getName(),"generateTree","entry " + resultSet.size());
      }

      int count = 0;
      // Store the content of the content spot into the tree.
      for (int i = 0; i < resultSet.size(); i++)
      {
         Controllable controllable = null;
         // A child is made for every row but added only if it survives. count only advances on an
         // add, so the kept children get contiguous positions.
         SelmevioTreeNode child = node.newNode();

         if (isFinest)
         {
            s_log.logp(Level.FINEST,ContentSpotCmpnt.class.getName(),"generateTree","add node "+resultSet.getRow(i));
         }
         
         PersonalizationResource personalizationResource = resultSet.getRow(i);
         if (personalizationResource instanceof WCMResourceInstance)
         {
            WCMResourceInstance wcmResourceInstance = 
               (WCMResourceInstance) personalizationResource;
            String uuid = wcmResourceInstance.getPropertyAsString("jcr:uuid");
            RenderService renderService = 
               ( WCMServiceManager.getService( RenderService.class ) );                        
            //Need to remember the final UUID, rather than the proxy!
            uuid = renderService.resolveReference(uuid);
            if (s_log.isLoggable(Level.FINE))
            {
               s_log.logp(
                  Level.FINE,
                  ContentSpotCmpnt.class.getName(),
                  "generateTree",
                  "add node ..ID returned from PZN resource collection"
                     + uuid);
            }
                        
            //Retrieve the controllable
            try
            {
               if(uuid != null)
               {
                  ContentService cs = 
                     ( WCMServiceManager.getService( ContentService.class ) );
                  // The cache is tried first. A lazy load is used only when the item is not
                  // cached.
                  controllable = ( ( InternalContentService ) cs ).getFromCache(uuid);
                  if (controllable == null)
                  {
                     controllable = ( ( InternalContentService ) cs ).getLazy(context, uuid);
                  }
               }

               if (controllable != null)
               {
                  IdentityControl identity = controllable.getControl(IdentityControl.class);
                  ControllableNodeValueWithAttributes cnva = new ControllableNodeValueWithAttributes(
                     identity, controllable.getLastModifiedDate(), wcmResourceInstance,
                     controllable.isDraft());                  

                  child.setNodeValue(cnva);

                  if (isFinest)
                  {
                     s_log.logp(Level.FINEST,
                        ContentSpotCmpnt.class.getName(), 
                        "generateTree",
                        "Computing path(s) for Controllable "
                        + controllable.getName());
                  }

                  //Setup controllable and compute the path.
                  cnva.setupControllableNodeForContent(renderContext,
                     controllable, true, false);

                  String path = cnva.getSitePath();
                  if (isFinest)
                  {
                     s_log.logp(Level.FINEST,
                        ContentSpotCmpnt.class.getName(), 
                        "generateTree",
                        "Computed path " + path
                           + " for Controllable "
                           + controllable.getName());
                  }
               }
               else 
               {
                  //Don't add the child to the tree: the personalized item
                  //points to a target that could not be found.
                  child = null;                     
               }
            }
            catch (AuthorisationException e)
            {
               // Means that the user does not have access to the retrieved
               // object, in that case, set the resource into null, in order the
               // author of the rule can not know the object is invisible to the
               // current user
               child = null;      
            }
            catch (RepositoryException re) 
            {
               //Remove the child from the parent as we don't need to add this to the tree.
               child = null;
            }
            catch (ItemStateException ise)
            {
               // Remove the child from the parent as we don't need to add this
               // to the tree.
               child = null;
            }
         }
         else
         {
            // Resources that are not WCM instances are stored as node values without any lookup,
            // so they are never dropped.
            child.setNodeValue( personalizationResource );
         }

         if (child != null)
         {
            // Add child
            node.addChild(count++, child);
         }
      }

      return tree;
   }
   
   /**
    * Set the debug mode.
    * 
    * @param debugMode
    *           whether the debug mode is enabled or disabled.
    */
   public void setDebugMode(boolean debugMode)
   {
      m_debugMode = debugMode;
   }

   /**
    * Get the debug mode.
    * 
    * @return whether debug mode is enabled or disabled.
    */
   public boolean getDebugMode()
   {
      return m_debugMode;
   }
   
   /**
    * Gets the current page num.
    * 
    * @return the current page num.
    */
   public int getPageNum()
   {
      return m_pageNum;
   }
   
   /**
    * Sets the current page num.
    * 
    * @param pageNum
    *           the current page num.
    */
   public void setPageNum(int pageNum)
   {
      m_pageNum = pageNum;
   }

   /**
    * Sets all the node data into the empty object.
    * 
    * @param resource  Load the data from the this resource
    * @throws ConnectionException if there is a problem with the connection.
    */
   private void refreshNodeData(JCRItem resource) throws ConnectionException
   {
      // reset cached rule info
      m_rule = null;
      // Clearing the rule and its XML forces setEmbeddedRule to build a new rule for the newly
      // loaded node.
      m_embeddedRuleXml = null;

      // The UUID is null when the node lacks the attribute. In that case retrieveSpotContent logs
      // an error and returns null.
      m_uuid = resource.getAttributeValue("jcr:uuid", null);

      // set display name
      m_title = resource.getAttributeValue("icm:title", "");

      m_description = resource.getAttributeValue("icm:description", "");

      // display author
      m_author = resource.getAttributeValue("icm:lastModifier", "");

      m_wrkspc = resource.getWorkspaceName();

      // set last modified date
      try
      {
         // If the date cannot be read, m_lastModified keeps its previous value, since it is not
         // reset here.
         m_lastModified = resource.getNode().getProperty("jcr:lastModified")
            .getDate().getTime();
      }
      catch (javax.jcr.RepositoryException e)
      {
         LogRecord record = new LogRecord(
            Level.WARNING,
            ContentSpotCmpntBundleKeyConstants.SERV_WARN_CANNOT_RETRIEVE_LASTMOD_1);
         record.setResourceBundleName(ContentSpotCmpntBundleKeyConstants.BUNDLE_NAME);
         record.setParameters(new Object[]
         {m_uuid});
         record.setThrown(e);
         record.setSourceMethodName("retrieveNodeData");
         record.setSourceClassName(ContentSpotCmpnt.class.getName());
         s_log.log(record);
      }
   }

   /**
    * Resets the information regarding the content spot and sets the title to
    * the given message.
    * <p>
    * Primarily a facility to set the non-spot type field.
    * <p>
    * 
    */
   private void resetContentSpotInfoFields(String nonSpotTypeMessage)
   {
      // The reset has to come first because it blanks the title that is set next.
      resetContentSpotInfoFields();
      m_title = nonSpotTypeMessage;
   }

   /**
    * Resets the information regarding the content spot: description, title,
    * author and last modified date.
    * <p>
    * 
    */
   private void resetContentSpotInfoFields()
   {
      m_description = "";
      m_title = "";
      m_author = "";
      m_lastModified = null;
   }

   /**
    * Returns the content spot author.
    * 
    * @return the content spot author.
    */
   public String getAuthor()
   {
      return m_author;
   }

   /**
    * Returns the content spot description.
    * 
    * @return the content spot description.
    */
   public String getContentSpotDescription()
   {
      return m_description;
   }

   /**
    * Returns the content spot last modified date.
    * 
    * @return the content spot last modifed date.
    */
   public Date getLastModified()
   {
      return m_lastModified;
   }

   /**
    * Returns the content spot title.
    * 
    * @return the content spot title.
    */
   public String getContentSpotTitle()
   {
      return m_title;
   }

   /**
    * Returns the UuId component that it is pointing to.
    * 
    * @return the UuId component that it is pointing to.
    */
   public String getUuid()
   {
      return m_uuid;
   }
   
   /**
    * Returns the Workspace Name component that it is pointing to.
    * 
    * @return the Workspace Name component that it is pointing to.
    */
   public String getWorkspaceName()
   {
      return m_wrkspc;
   }

   /**
    * This clears the UUID, spot flag and rule XML on top of the info fields. m_rule and the
    * embedded rule description are not changed.
    */
   public void clearContentSpotInfo()
   {
      resetContentSpotInfoFields();
      m_uuid = null;
      m_isSpot = false;
      m_embeddedRuleXml = null;
   }

   @Override
   public String getTypeDisplayName(Locale locale)
   {
      return ResourceBundleUtils.getString("com.selmevio.pluto.cmpnt.cmpnt",
            "SERV_CONTENT_SPOT_CMPNT_GUI_NAME", locale);
   }

   /** Sets the UUID of the content spot.
    * @param uuid the UUID of the content spot.
    */
   public void setUuid(String uuid)
   {
      m_uuid = uuid;
   }

   /** Sets the description of the content spot.
    * @param description the description of the content spot.
    */
   public void setContentSpotDescription(String description)
   {
      m_description = description;
   }

   /** Sets the title of the content spot.
    * @param title the title of the content spot.
    */
   public void setContentSpotTitle(String title)
   {
      m_title = title;
   }

   
   /** Sets the author of the content spot.
    * @param author the author of the content spot.
    */
   public void setAuthor(String author)
   {
      m_author = author;
   }

   /** Sets the date of the last modification of the content spot.
    * @param date the date of the last modification of the content spot.
    */
   public void setLastModified(Date date)
   {
      m_lastModified = date;
   }

   /** Sets if the resource is a content spot or a reference to a rule.
    * @param isSpot  true if the resource is a content spot, false if it is a rule.
    */
   public void setContentSpot(boolean isSpot)
   {
      m_isSpot = isSpot;
   }

   /** Sets the name of the workspace from which this spot belongs.
    * @param workspaceName the name of the workspace.
    */
   public void setWorkspaceName(String workspaceName)
   {
      m_wrkspc = workspaceName;
   }

   protected String getMicroTemplateLable()
   {
      return ResourceBundleUtils.getString(
         "com.selmevio.pluto.serverbundle",
         "CONTROLLABLE_FIELD_LABEL_SEARCHRESULT");  
    
   }
      
   @Override
   public boolean checkNull()
   {
     // This is true only when the base component is null and the date and every string field are
     // null or empty. The spot flag, rule XML, debug mode and page number are not considered.
     return super.checkNull() 
            && m_lastModified == null 
            && ( m_uuid == null || m_uuid.length() == 0 ) 
            && ( m_description == null || m_description.length() == 0 )
            && ( m_title == null ||m_title.length() == 0 ) 
            && ( m_author == null ||m_author.length() == 0 )            
            && ( m_wrkspc == null || m_wrkspc.length() == 0 ) ;
   }

   @Override
   public Class<ContentSpotCmpnt> getControllableType()
   {
      return ContentSpotCmpnt.class;
   }
}
