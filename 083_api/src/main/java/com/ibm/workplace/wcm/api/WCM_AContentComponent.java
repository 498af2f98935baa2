package com.ibm.workplace.wcm.api;

import com.selmevio.pluto.cmpnt.Cmpnt;
import com.selmevio.pluto.control.Controllable;
import com.selmevio.util.ResourceBundleUtils;
import com.ibm.workplace.wcm.api.exceptions.IllegalTypeChangeException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * This is the abstract implementation of ContentComponent that acts as 
 * a base class for all of the content component implementations.
 *
 * Calls made inside this class are counted on the workspace aspect's control flow
 * counter so that the aspect does not advise them again.
 */

abstract class WCM_AContentComponent implements ContentComponent, WCM_WorkspaceRetriever
{
   // The workspace that this content component belongs to.
   private WCM_Workspace m_workspace;

   // The container that this content component is in.
   private ContentComponentContainer m_container;

   // The name of the content component.
   private String m_name;

   // The component delegate for this component.
   private WCM_ComponentDelegate m_componentDelegate;

   // Join points of the advised getter methods.
   private static JoinPoint.StaticPart getWorkspaceJp;
   private static JoinPoint.StaticPart getContainerJp;
   private static JoinPoint.StaticPart getNameJp;

   /**
    * The static parts must exist before any advised getter runs, because each getter passes them
    * to Factory.makeJP.
    */
   static
   {
      initJoinPoints();
   }

   /**
    * Creates a new instance of WCM_AContentComponent.
    */

   WCM_AContentComponent()
   {
      // Workspace and name start unset. getWorkspace throws until setWorkspace is called, and
      // getName returns null until setName is called.
      m_workspace = null;
      m_name = null;

      // Create a delegate for this content component.

      m_componentDelegate = new WCM_ComponentDelegate();
   }

   /**
    * This method returns the Controllable object wrapped inside the container
    * of this content component. 
    *
    * @return The Controllable object.
    */

   protected Controllable getControllableFromContainer()
   {
      Controllable controllable;

      // Every inc is paired with a dec in a finally block, so the counter stays balanced even when
      // the call throws. A counter left raised would silence the advice for later calls on this
      // thread.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // The counter is already raised here, so this getContainer call is not advised. It still
         // throws IllegalStateException if no container was set.
         ContentComponentContainer container = getContainer();

         // Assumes the container is a WCM_AContentComponentContainer. Any other implementation
         // fails with a ClassCastException.
         controllable = ((WCM_AContentComponentContainer) container).getControllable();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }

      return controllable;
   }

   /**
    * Set the workspace that this content component belongs to.
    *
    * @param workspace The workspace to set.
    */

   void setWorkspace(WCM_Workspace workspace)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         m_workspace = workspace;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }

      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         WCM_ComponentDelegate delegate = m_componentDelegate;
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
         try
         {
            // The delegate is given the same workspace so that it and this component agree. The
            // nested inc raises the counter to two, and both decs bring it back.
            delegate.setWorkspace(workspace);
         }
         finally
         {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
         }
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * This method gets the source component (Cmpnt) that represents this object.
    *
    * @return The source component (Cmpnt) that represents this ContentComponent object.
    */

   Cmpnt getSourceComponent()
   {
      Cmpnt cmpnt = null;

      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         WCM_ComponentDelegate delegate = getComponentDelegate();
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
         try
         {
            WCM_ControllableWrapper wrapper = delegate.getControllableWrapper();
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
            try
            {
               Controllable controllable = wrapper.getControllable();
               // Assumes the wrapped Controllable is a Cmpnt. Any other type fails with a
               // ClassCastException.
               cmpnt = (Cmpnt) controllable;
            }
            finally
            {
               WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
            }
         }
         finally
         {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
         }
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }

      return cmpnt;
   }

   /**
    * This method sets the source component (Cmpnt) that represents this object.
    *
    * @param c The source component (Cmpnt) that represents this ContentComponent object.
    *
    * @exception IllegalTypeChangeException if the document type of the passed Cmpnt object does
    * not match the document type of the ContentComponent object.
    */

   void setSourceComponent(Cmpnt c) throws IllegalTypeChangeException
   {
      // Get the component delegate.
      WCM_ComponentDelegate delegate;
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         delegate = getComponentDelegate();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }

      // Get the controllable wrapper from the component delegate.
      WCM_ControllableWrapper wrapper;
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         wrapper = delegate.getControllableWrapper();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }

      // Get the document type for wrapper.
      WCM_DocumentType type;
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // The subclass's own document type lets the wrapper reject a Cmpnt of a different type
         // with IllegalTypeChangeException.
         type = getDocumentType();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      
      // Set the controllable.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // The delegate, wrapper and type are all fetched before this call, so a failure in any of
         // them leaves the wrapper unchanged.
         wrapper.setControllable(c, type);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * This method is implemented by the subclasses of this class. The subclasses
    * will return their specific document type.
    *
    * @return The document type of the subclass.
    */

   public abstract WCM_DocumentType getDocumentType();

   /**
    * This method gets the container. 
    *
    * @return The container to which this content component belongs.
    */

   public ContentComponentContainer getContainer()
   {
      ContentComponentContainer ret = null;
      // The join point is built before the check because both branches take it: the advice
      // receives it, and so does getContainerImpl.
      JoinPoint jp = Factory.makeJP(getContainerJp, this, this);

      // The aspect's around advice runs only when neither control-flow counter is set, so only
      // calls from outside this class's counted sections are advised. Inner calls skip straight to
      // getContainerImpl, which keeps the aspect from advising its own work again.
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         // The closure holds this component and the join point, in that order. When the advice
         // proceeds, it runs getContainerImpl with them.
         ret = (ContentComponentContainer) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
               new WCM_AContentComponent$AjcClosure3(new Object[] {this, jp}), jp);
      }
      else
      {
         ret = getContainerImpl(this, jp);
      }

      return ret;
   }

   /**
    * Set the container. This method is package protected.
    *
    * @param container The container for the content component.
    */

   void setContainer(ContentComponentContainer container)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         m_container = container;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * This method gets the name of the content component. 
    * 
    * @return The name of the content component.
    */

   public String getName()
   {
      Object ret = null;
      JoinPoint jp = Factory.makeJP(getNameJp, this, this);

      // Same gating as getContainer: advised only outside counted sections, otherwise getNameImpl
      // is called directly.
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         ret = aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
               new WCM_AContentComponent$AjcClosure5(new Object[] {this, jp}), jp);
      }
      else
      {
         ret = getNameImpl(this, jp);
      }
      
      return (String) ret;
   }

   /**
    * This method sets the name of the content component.
    *
    * @param name The name of the content component.
    */

   void setName(String name)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         m_name = name;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * This method gets the controllable wrapper that is wrapped internally by the component
    * delegate.
    *
    * @return The controllable wrapper.
    */

   WCM_ControllableWrapper getControllableWrapper()
   {
      WCM_ControllableWrapper ret = null;

      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         WCM_ComponentDelegate delegate = getComponentDelegate();
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
         try
         {
            ret = delegate.getControllableWrapper();
         }
         finally
         {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
         }
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }

      return ret;
   }

   /**
    * This method gets the component delegate for this component.
    *
    * @return The component delegate.
    */

   WCM_ComponentDelegate getComponentDelegate()
   {
      WCM_ComponentDelegate delegate = null;

      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         delegate = m_componentDelegate;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }

      return delegate;
   }

   /**
    * Sets the component delegate for this component.
    *
    * @param delegate The component delegate.
    */

   void setComponentDelegate(WCM_ComponentDelegate delegate)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         m_componentDelegate = delegate;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * This method gets the workspace that this content component belongs to.
    *
    * @return The workspace that this content component belongs to.
    */

   public WCM_Workspace getWorkspace()
   {
      WCM_Workspace ret = null;
      JoinPoint jp = Factory.makeJP(getWorkspaceJp, this, this);

      // Same gating as getContainer: advised only outside counted sections, otherwise
      // getWorkspaceImpl is called directly.
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         ret = (WCM_Workspace) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
               new WCM_AContentComponent$AjcClosure1(new Object[] {this, jp}), jp);
      }
      else
      {
         ret = getWorkspaceImpl(this, jp);
      }

      return ret;
   }
   
   /**
    * This method is wrapped by the getWorkspace method.
    * @param component Content component object. 
    * @param jp The join point of the call
    * @return the workspace for the content component
    */
   static WCM_Workspace getWorkspaceImpl(WCM_AContentComponent component, JoinPoint jp)
   {
      WCM_Workspace workspace;
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         workspace = component.m_workspace;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }

      // With no workspace set, the getter throws instead of returning null. The message comes from
      // the NO_WORKSPACE_SET key.
      if (workspace == null)
      {
         String errorMessage;
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
         try
         {
            errorMessage = ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api","NO_WORKSPACE_SET");
         }
         finally
         {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
         }

         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
         try
         {
            // The throw sits inside a counted block, and its finally still lowers the counter as
            // the exception leaves.
            throw new IllegalStateException(errorMessage);
         }
         finally
         {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
         }
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         return component.m_workspace;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }
   
   /**
    * This method is wrapped by the getContainer method.
    * @param component Content component object. 
    * @param jp The join point of the call
    * @return the container for the content component
    */
   static ContentComponentContainer getContainerImpl(WCM_AContentComponent component, JoinPoint jp)
   {
      ContentComponentContainer container;
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         container = component.m_container;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }

      // With no container set, the getter throws instead of returning null. The message comes from
      // the NO_CONTAINER_SET key.
      if (container == null)
      {
         String errorMessage;
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
         try
         {
            errorMessage = ResourceBundleUtils.getString("com.ibm.workplace.wcm.api.api","NO_CONTAINER_SET");
         }
         finally
         {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
         }

         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
         try
         {
            throw new IllegalStateException(errorMessage);
         }
         finally
         {
            WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
         }
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         return component.m_container;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }
   
   /**
    * This method is wrapped by the getName method.
    * @param component Content component object. 
    * @param jp The join point of the call
    * @return the name for the content component
    */
   static String getNameImpl(WCM_AContentComponent component, JoinPoint jp)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // Unlike the workspace and container getters, this one returns null when no name was set,
         // and does not throw.
         return component.m_name;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Creates the static join points of the advised getter methods.
    */
   private static void initJoinPoints()
   {
      // Built once per class load. "1" is the public modifier flag, and each signature names a
      // getter's declaring type and return type.
      Factory factory = new Factory("WCM_AContentComponent.java", WCM_AContentComponent.class);
      getWorkspaceJp = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "getWorkspace", "com.ibm.workplace.wcm.api.WCM_AContentComponent", "", "",
            "", "com.ibm.workplace.wcm.api.WCM_Workspace"), 72);
      getContainerJp = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "getContainer", "com.ibm.workplace.wcm.api.WCM_AContentComponent", "", "",
            "", "com.ibm.workplace.wcm.api.ContentComponentContainer"), 145);
      getNameJp = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "getName", "com.ibm.workplace.wcm.api.WCM_AContentComponent", "", "", "",
            "java.lang.String"), 171);
   }
}
