package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.OperationFailedException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;
import com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset;

import java.io.File;
import java.io.InputStream;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * This class represents a file component of a library item. The file data is
 * held by its file component delegate.
 **/
class WCM_LibraryFileComponent extends WCM_EditableLibraryComponent implements
      LibraryFileComponent
{
   /**
    * Holds one static join point description per advised public method. ajc$preClinit fills each
    * field, and makeJP reads it, so the index a method uses must match the signature built for it.
    */
   private static JoinPoint.StaticPart ajc$tjp_0;
   private static JoinPoint.StaticPart ajc$tjp_1;
   private static JoinPoint.StaticPart ajc$tjp_2;
   private static JoinPoint.StaticPart ajc$tjp_3;
   private static JoinPoint.StaticPart ajc$tjp_4;
   private static JoinPoint.StaticPart ajc$tjp_5;
   private static JoinPoint.StaticPart ajc$tjp_6;
   private static JoinPoint.StaticPart ajc$tjp_7;
   private static JoinPoint.StaticPart ajc$tjp_8;
   private static JoinPoint.StaticPart ajc$tjp_9;
   private static JoinPoint.StaticPart ajc$tjp_10;
   private static JoinPoint.StaticPart ajc$tjp_11;

   /**
    * Runs when the class is initialized, before any instance exists. No method can therefore reach
    * makeJP with an unset static part.
    */
   static
   {
      ajc$preClinit();
   }

   /**
    * Constructor
    **/
   WCM_LibraryFileComponent()
   {
      // Call the super constructor
      super();

      // Create and cache a reference to the underlying component delegate
      setComponentDelegate(new WCM_FileComponentDelegate());
   }

   /**
    * The cast assumes the delegate installed by the constructor is still a
    * WCM_FileComponentDelegate. Installing any other delegate type makes every file method fail
    * with ClassCastException here.
    */
   WCM_FileComponentDelegate getFileComponentDelegate()
   {
      // Calls made here are counted in the workspace aspect's control flow
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_ComponentDelegate componentDelegate;
      // The decrement sits in finally so the counter stays balanced when getComponentDelegate
      // throws. A leftover increment would make later API calls on this thread look nested and
      // skip the workspace advice.
      try
      {
         componentDelegate = this.getComponentDelegate();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      // The cast runs after the counter is back down, so a ClassCastException cannot leave the
      // counter raised.
      return (WCM_FileComponentDelegate) componentDelegate;
   }

   /* (non-Javadoc)
    * @see com.ibm.workplace.wcm.api.LibraryFileComponent#getFile()
    */
   /**
    * Gets the file data represented by this file component.
    * 
    **/
   public byte[] getFile()
      throws AuthorizationException, PropertyRetrievalException 
   {
      // The join point is built on every call, even when the advice is skipped, because the body
      // method also takes it.
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
      // Run through the workspace aspect unless already inside its control flow
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         // The advice decides whether and when the body runs by calling back through the closure.
         // The state array must hold this and the join point in the order AjcClosure1.run casts
         // them.
         return (byte[]) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_LibraryFileComponent$AjcClosure1(new Object[]{ this, joinPoint }), joinPoint);
      }
      // Inside a counted control flow, the body runs directly. The workspace advice is therefore
      // applied once per outermost API call, not again for each nested one.
      return getFileBody(this, joinPoint);
   }

   /**
    * Gets an InputStream for the file contained by this file component.
    *
    * @return an InputStream of the file data.
    * @throws AuthorizationException if the caller is not authorized.
    * @throws PropertyRetrievalException if the file cannot be retrieved.
    */
   public java.io.InputStream getFileStream()
      throws AuthorizationException, PropertyRetrievalException
   {
      // Same routing as getFile. Only the static part and the closure class differ.
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         return (InputStream) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_LibraryFileComponent$AjcClosure3(new Object[]{ this, joinPoint }), joinPoint);
      }
      return getFileStreamBody(this, joinPoint);
   }

   /* (non-Javadoc)
    * @see com.ibm.workplace.wcm.api.LibraryFileComponent#getFileName()
    */
   /**
    * Gets the name of the file stored in this file component.
    * 
    * @return the name of the file contained by this file component.
    * @throws AuthorizationException if the caller is not authorized.
    * @throws PropertyRetrievalException if the file name cannot be retrieved.
    **/
   public String getFileName()
      throws AuthorizationException, PropertyRetrievalException
   {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_LibraryFileComponent$AjcClosure5(new Object[]{ this, joinPoint }), joinPoint);
      }
      return getFileNameBody(this, joinPoint);
   }

   /* (non-Javadoc)
    * @see com.ibm.workplace.wcm.api.LibraryFileComponent#setFile(java.lang.String, byte[])
    */
   /**
    * Sets the name and file data to be contained by this file component.
    * 
    * @param fileName the name of the file to be contained by this file component.
    * @param file the file data represented by this file component.
    * @throws OperationFailedException is thrown when an operation performed for an Item fails.
    **/
   public void setFile(String fileName, byte[] file)
      throws OperationFailedException
   {
      // fileName and file are recorded in the join point so the advice can see the arguments of
      // this call.
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, fileName, file);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         // The state array order is this, fileName, file, join point, matching the casts in
         // AjcClosure7.run.
         WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_LibraryFileComponent$AjcClosure7(new Object[]{ this, fileName, file, joinPoint }), joinPoint);
         // This return is required. The advice has already run the body through the closure, and
         // falling through would store the file and mark the component changed a second time.
         return;
      }
      setFileBytesBody(this, fileName, file, joinPoint);
   }

   /**
    * Sets the name and file data to be contained by this file component using a File Object
    * 
    * @param fileName the name of the file to be contained by this file component.
    * @param file the file data represented by a File Object.
    * @throws OperationFailedException is thrown when an operation performed for an Item fails.
    */
   public void setFile(String fileName, File file)
      throws OperationFailedException
   {
      // This overload takes a File instead of bytes. Its own static part and closure keep its join
      // point apart from the byte array version.
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, fileName, file);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_LibraryFileComponent$AjcClosure9(new Object[]{ this, fileName, file, joinPoint }), joinPoint);
         // Returns here for the same reason as the byte array overload: the closure already ran
         // the body.
         return;
      }
      setFileFileBody(this, fileName, file, joinPoint);
   }

   /* (non-Javadoc)
    * @see com.ibm.workplace.wcm.api.LibraryFileComponent#removeFile()
    */
   /**
    * Removes the file contained by this file component.
    * 
    * @throws OperationFailedException is thrown when an operation performed for an Item fails.
    **/
   public void removeFile()
      throws OperationFailedException
   {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_LibraryFileComponent$AjcClosure11(new Object[]{ this, joinPoint }), joinPoint);
         // Without this return the file would be removed twice, once through the closure and once
         // directly.
         return;
      }
      removeFileBody(this, joinPoint);
   }

   /**
    * Returns the size of the underlying resource file.
    *
    * @return The size of the underlying resource file.
    * 
    * @throws AuthorizationException if the caller is not authorized.
    * @throws PropertyRetrievalException if the size cannot be retrieved.
    */
   public long getSize()
      throws AuthorizationException, PropertyRetrievalException
   {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_6, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         // The advice returns Object. AjcClosure13 boxes the size with Conversions.longObject and
         // this line unboxes it, so both sides must keep using long.
         return Conversions.longValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_LibraryFileComponent$AjcClosure13(new Object[]{ this, joinPoint }), joinPoint));
      }
      return getSizeBody(this, joinPoint);
   }

   /**
    * Obtains the MIME type of the underlying resource.
    * 
    * @return The MIME type.
    */
   public String getMimeType()
   {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_7, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_LibraryFileComponent$AjcClosure15(new Object[]{ this, joinPoint }), joinPoint);
      }
      return getMimeTypeBody(this, joinPoint);
   }

   /**
    * 
    * Obtains the url to the resource file.
    * 
    * @return The url.
    */
   public String getResourceURL()
   {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_8, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         return (String) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_LibraryFileComponent$AjcClosure17(new Object[]{ this, joinPoint }), joinPoint);
      }
      return getResourceUrlBody(this, joinPoint);
   }

   /** 
    * Returns the IDigitalAsset object related to this file component instance. 
    * 
    * @return the IDigitalAsset related to this file component instance  
    **/
   public com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset getDigitalAssetInfo()
   {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_9, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         return (IDigitalAsset) WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_LibraryFileComponent$AjcClosure19(new Object[]{ this, joinPoint }), joinPoint);
      }
      return getDigitalAssetInfoBody(this, joinPoint);
   }

   /**
    * Returns the isDigitalAssetManaged property of this file component instance. 
    * This property indicates whether the file data represented by this component
    * is managed as a digital asset. 
    * 
    * @return true if the FileComponent is a managed digital asset
    **/
   public boolean isDigitalAssetManaged()
   {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_10, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         // The boolean is boxed by AjcClosure21 and unboxed here. Changing the return type means
         // changing both ends.
         return Conversions.booleanValue(WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_LibraryFileComponent$AjcClosure21(new Object[]{ this, joinPoint }), joinPoint));
      }
      return isDigitalAssetManagedBody(this, joinPoint);
   }

   /** 
    * Sets the related IDigitalAsset object for the file component. 
    *
    * @param p_daInfo an initialized IDigitalAsset instance 
    **/
   public void setDigitalAssetInfo(IDigitalAsset p_daInfo)
   {  
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_11, this, this, p_daInfo);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         WCMAPIWorkspaceAspect.aspectOf().ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_LibraryFileComponent$AjcClosure23(new Object[]{ this, p_daInfo, joinPoint }), joinPoint);
         // Without this return, the digital asset info would be handed to the delegate twice.
         return;
      }
      setDigitalAssetInfoBody(this, p_daInfo, joinPoint);
   }

// default package access implementation of getFileBody
   static final byte[] getFileBody(WCM_LibraryFileComponent component, JoinPoint thisJointPoint) throws AuthorizationException, PropertyRetrievalException {
      // Each step raises cflowCounter$0 only for its own duration, so any advised API method
      // called from inside runs its body directly. Every inc is paired with a dec in finally,
      // which keeps the count balanced when a step throws.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_FileComponentDelegate delegate;
      try {
         delegate = component.getFileComponentDelegate();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      // The workspace is read after the delegate and passed to it, because the delegate's getFile
      // needs it. The name, size and type lookups take no workspace.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_Workspace workspace;
      try {
         workspace = component.getWorkspace();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      // Retrieve the file from the file component delegate
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         // The return value is computed before the finally block lowers the counter, so the
         // delegate call still counts as nested.
         return delegate.getFile(workspace);
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

// default package access implementation of getFileStreamBody
   static final InputStream getFileStreamBody(WCM_LibraryFileComponent component, JoinPoint thisJointPoint) throws AuthorizationException, PropertyRetrievalException {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_FileComponentDelegate delegate;
      try {
         delegate = component.getFileComponentDelegate();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_Workspace workspace;
      try {
         workspace = component.getWorkspace();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      // Retrieve the file from the file component delegate
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         // The stream comes from the delegate as is. Closing it is the caller's concern, since
         // nothing here reads or closes it.
         return delegate.getFileStream(workspace);
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

// default package access implementation of getFileNameBody
   static final String getFileNameBody(WCM_LibraryFileComponent component, JoinPoint thisJointPoint) throws AuthorizationException, PropertyRetrievalException {
      // Only the delegate is consulted for the name; no workspace is fetched.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_FileComponentDelegate delegate;
      try {
         delegate = component.getFileComponentDelegate();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      // Retrieve the file name from the file component delegate
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         return delegate.getFileName();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

// default package access implementation of setFileBytesBody
   static final void setFileBytesBody(WCM_LibraryFileComponent component, String fileName, byte[] file, JoinPoint thisJointPoint) throws OperationFailedException {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_FileComponentDelegate delegate;
      try {
         delegate = component.getFileComponentDelegate();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      // Set the name and file data
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         // If the delegate throws, the exception propagates before setChanged, so a failed store
         // never marks the component changed.
         delegate.setFile(fileName, file);
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      // Notify of changed state   
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         // The component is marked changed only after the delegate accepted the new name and data.
         // Reversing the order would flag a change that may not have happened.
         component.setChanged();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

// default package access implementation of setFileFileBody
   static final void setFileFileBody(WCM_LibraryFileComponent component, String fileName, File file, JoinPoint thisJointPoint) throws OperationFailedException {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_FileComponentDelegate delegate;
      try {
         delegate = component.getFileComponentDelegate();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      // Set the name and file data
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         // Same order as the byte array variant: store through the delegate first, then mark
         // changed.
         delegate.setFile(fileName, file);
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      // Notify of changed state   
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         component.setChanged();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

// default package access implementation of removeFileBody
   static final void removeFileBody(WCM_LibraryFileComponent component, JoinPoint thisJointPoint) throws OperationFailedException {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_FileComponentDelegate delegate;
      try {
         delegate = component.getFileComponentDelegate();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      // Remove the file from the file component delegate
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         // If removal throws, setChanged below is skipped and the component keeps its previous
         // change state.
         delegate.removeFile();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      // Notify of changed state   
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         component.setChanged();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

// default package access implementation of getSizeBody
   static final long getSizeBody(WCM_LibraryFileComponent component, JoinPoint thisJointPoint) throws AuthorizationException, PropertyRetrievalException {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_FileComponentDelegate delegate;
      try {
         delegate = component.getFileComponentDelegate();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         // The size comes straight from the delegate; no workspace is passed for it.
         return delegate.getSize();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

// default package access implementation of getMimeTypeBody
   static final String getMimeTypeBody(WCM_LibraryFileComponent component, JoinPoint thisJointPoint) {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_FileComponentDelegate delegate;
      try {
         delegate = component.getFileComponentDelegate();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         return delegate.getMimeType();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

// default package access implementation of getResourceUrlBody
   static final String getResourceUrlBody(WCM_LibraryFileComponent component, JoinPoint thisJointPoint) {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_FileComponentDelegate delegate;
      try {
         delegate = component.getFileComponentDelegate();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         return delegate.getResourceURL();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

// default package access implementation of getDigitalAssetInfoBody
   static final IDigitalAsset getDigitalAssetInfoBody(WCM_LibraryFileComponent component, JoinPoint thisJointPoint) {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_FileComponentDelegate delegate;
      try {
         delegate = component.getFileComponentDelegate();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         return delegate.getDigitalAssetInfo();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

// default package access implementation of isDigitalAssetManagedBody
   static final boolean isDigitalAssetManagedBody(WCM_LibraryFileComponent component, JoinPoint thisJointPoint) {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_FileComponentDelegate delegate;
      try {
         delegate = component.getFileComponentDelegate();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         return delegate.isDigitalAssetManaged();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

// default package access implementation of setDigitalAssetInfoBody
   static final void setDigitalAssetInfoBody(WCM_LibraryFileComponent component, IDigitalAsset p_daInfo, JoinPoint thisJointPoint) {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_FileComponentDelegate delegate;
      try {
         delegate = component.getFileComponentDelegate();
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try {
         // p_daInfo is passed to the delegate unchanged.
         delegate.setDigitalAssetInfo(p_daInfo);
      } finally {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   // Builds the static join point descriptions for the advised methods
   private static void ajc$preClinit()
   {
      // The factory is keyed by this file name and class. In each signature, "1" is the public
      // modifier flag, and parameter types, names and exceptions are colon separated. "[B" is the
      // JVM name for byte[], and the trailing number is the source line the join point reports.
      Factory factory = new Factory("WCM_LibraryFileComponent.java", WCM_LibraryFileComponent.class);
      ajc$tjp_0 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "getFile", "com.ibm.workplace.wcm.api.WCM_LibraryFileComponent", "", "",
            "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException",
            "[B"), 75);
      ajc$tjp_1 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "getFileStream", "com.ibm.workplace.wcm.api.WCM_LibraryFileComponent", "",
            "",
            "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException",
            "java.io.InputStream"), 93);
      // tjp_10 and tjp_11 are set out of numeric order. This is harmless, because every field is
      // assigned once before any method can use it.
      ajc$tjp_10 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "isDigitalAssetManaged",
            "com.ibm.workplace.wcm.api.WCM_LibraryFileComponent", "", "", "", "boolean"), 217);
      ajc$tjp_11 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "setDigitalAssetInfo", "com.ibm.workplace.wcm.api.WCM_LibraryFileComponent",
            "com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset", "p_daInfo", "", "void"), 223);
      ajc$tjp_2 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "getFileName", "com.ibm.workplace.wcm.api.WCM_LibraryFileComponent", "", "",
            "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException",
            "java.lang.String"), 111);
      // The two setFile overloads share name and exceptions. Only the parameter type string,
      // String with byte[] or String with File, tells their join points apart.
      ajc$tjp_3 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "setFile", "com.ibm.workplace.wcm.api.WCM_LibraryFileComponent",
            "java.lang.String:[B", "fileName:file", "com.ibm.workplace.wcm.api.exceptions.OperationFailedException",
            "void"), 130);
      ajc$tjp_4 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "setFile", "com.ibm.workplace.wcm.api.WCM_LibraryFileComponent",
            "java.lang.String:java.io.File", "fileName:file",
            "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 152);
      ajc$tjp_5 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "removeFile", "com.ibm.workplace.wcm.api.WCM_LibraryFileComponent", "", "",
            "com.ibm.workplace.wcm.api.exceptions.OperationFailedException", "void"), 165);
      ajc$tjp_6 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "getSize", "com.ibm.workplace.wcm.api.WCM_LibraryFileComponent", "", "",
            "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException",
            "long"), 184);
      ajc$tjp_7 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "getMimeType", "com.ibm.workplace.wcm.api.WCM_LibraryFileComponent", "", "",
            "", "java.lang.String"), 192);
      ajc$tjp_8 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "getResourceURL", "com.ibm.workplace.wcm.api.WCM_LibraryFileComponent", "",
            "", "", "java.lang.String"), 205);
      ajc$tjp_9 = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "getDigitalAssetInfo", "com.ibm.workplace.wcm.api.WCM_LibraryFileComponent",
            "", "", "", "com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset"), 211);
   }
}
