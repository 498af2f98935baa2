/*
 * Implements a file component whose public methods each build an AspectJ join point and, unless a
 * workspace control flow counter is already active, hand a closure to WCMAPIWorkspaceAspect's
 * around advice; otherwise they call the matching static body directly. Each body fetches the
 * WCM_FileComponentDelegate installed by the constructor and forwards to it, raising
 * ajc$cflowCounter$0 around every step so public calls made from inside a body take the direct
 * path. The static join point parts used by makeJP are built once in initStaticParts, and the
 * closure classes carry the component, any arguments and the join point back into the bodies.
 */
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

class WCM_FileComponent extends com.ibm.workplace.wcm.api.WCM_AContentComponent implements FileComponent {
   // Static join point parts handed to the workspace aspect's around advice
   private static JoinPoint.StaticPart getDocumentTypeStaticPart;
   private static JoinPoint.StaticPart getFileStaticPart;
   private static JoinPoint.StaticPart getFileStreamStaticPart;
   private static JoinPoint.StaticPart getFileNameStaticPart;
   private static JoinPoint.StaticPart setFileBytesStaticPart;
   private static JoinPoint.StaticPart setFileFileStaticPart;
   private static JoinPoint.StaticPart removeFileStaticPart;
   private static JoinPoint.StaticPart getSizeStaticPart;
   private static JoinPoint.StaticPart getMimeTypeStaticPart;
   private static JoinPoint.StaticPart getResourceURLStaticPart;
   private static JoinPoint.StaticPart getDigitalAssetInfoStaticPart;
   private static JoinPoint.StaticPart isDigitalAssetManagedStaticPart;
   private static JoinPoint.StaticPart setDigitalAssetInfoStaticPart;

   static {
        // Runs once at class load, before any instance exists, so every StaticPart field is set by
        // the time a public method passes it to Factory.makeJP.
        initStaticParts();
   } 
   
   /**
    * Installs the file delegate that every body reaches through getFileComponentDelegate; that
    * method casts the base class's delegate to WCM_FileComponentDelegate, so a different delegate
    * type set later would make the cast throw ClassCastException.
    */
   WCM_FileComponent()
   {
      setComponentDelegate(new WCM_FileComponentDelegate());
   }

   /**
    * Returns the document type.
    *
    * @return WCM_DocumentType
    */
   public WCM_DocumentType getDocumentType() {
      // A fresh join point is made on every call, with this as both the this object and the
      // target; the advice receives it alongside the closure.
      JoinPoint joinPoint = Factory.makeJP(getDocumentTypeStaticPart, this, this);
      // The advice only applies when neither workspace control flow is already active
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         // The closure stores this and the join point at state[0] and state[1], the order
         // GetDocumentTypeClosure.run reads them in.
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         // The advice returns Object, so the result is cast back; when the advice proceeds through
         // the closure, that value is the one getDocumentTypeBody produced.
         return (WCM_DocumentType) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_FileComponent$GetDocumentTypeClosure(new Object[] {this, joinPoint}), joinPoint);
      }
      // Direct path, taken when either counter is active, for example when this method is reached
      // while a body holds ajc$cflowCounter$0 raised, so the advice is not entered a second time
      // for a nested call.
      return getDocumentTypeBody(this, joinPoint);
   }

   /**
    * Raises the counter for the getComponentDelegate call and lowers it in finally, so an
    * exception there cannot leave the counter raised and make later public calls skip the advice.
    */
   WCM_FileComponentDelegate getFileComponentDelegate()
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_ComponentDelegate componentDelegate;
      try
      {
         componentDelegate = getComponentDelegate();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      // The cast happens after finally, outside the counted region, and throws ClassCastException
      // if the stored delegate is not a WCM_FileComponentDelegate.
      return (WCM_FileComponentDelegate) componentDelegate;
   }

   /**
    * @see FileComponent#getFile() 
	*/
   public byte[] getFile() throws com.ibm.workplace.wcm.api.exceptions.AuthorizationException,
                                    com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException
   {
      // Same dispatch as getDocumentType; GetFileClosure.run declares Throwable, so the checked
      // AuthorizationException and PropertyRetrievalException from getFileBody can pass out
      // through the advice.
      JoinPoint joinPoint = Factory.makeJP(getFileStaticPart, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         return (byte[]) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_FileComponent$GetFileClosure(new Object[] {this, joinPoint}), joinPoint);
      }
      return getFileBody(this, joinPoint);
   }

   /**
    * @see FileComponent#getFileStream() 
	*/
   public java.io.InputStream getFileStream() throws com.ibm.workplace.wcm.api.exceptions.AuthorizationException,
													 com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException
   {
      // On both paths the InputStream comes from getFileStreamBody; the advice result is only cast
      // here, and nothing in this class closes the stream.
      JoinPoint joinPoint = Factory.makeJP(getFileStreamStaticPart, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         return (InputStream) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_FileComponent$GetFileStreamClosure(new Object[] {this, joinPoint}), joinPoint);
      }
      return getFileStreamBody(this, joinPoint);
   }

   /**
    * @see FileComponent#getFileName() 
	*/
   public String getFileName() throws com.ibm.workplace.wcm.api.exceptions.AuthorizationException,
                                       com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException
   {
      // Same dispatch; the name is read by getFileNameBody, which unlike getFile needs no
      // workspace.
      JoinPoint joinPoint = Factory.makeJP(getFileNameStaticPart, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_FileComponent$GetFileNameClosure(new Object[] {this, joinPoint}), joinPoint);
      }
      return getFileNameBody(this, joinPoint);
   }

   /**
    * @see FileComponent#setFile(String, byte[]) 
	*/
   public void setFile(String fileName, byte[] file) throws OperationFailedException
   {
      // The arguments are recorded in the join point as well, so the advice can see fileName and
      // file; the closure array order {this, fileName, file, joinPoint} must match state indexes 0
      // to 3 read by SetFileBytesClosure.
      JoinPoint joinPoint = Factory.makeJP(setFileBytesStaticPart, this, this, fileName, file);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_FileComponent$SetFileBytesClosure(new Object[] {this, fileName, file, joinPoint}), joinPoint);
         // Returning here keeps the body from running twice, since on this path it runs only if
         // the advice proceeds through the closure.
         return;
      }
      setFileBytesBody(this, fileName, file, joinPoint);
   }

   /**
    * @see FileComponent#setFile(String, File) 
	*/
   public void setFile(String fileName, File file) throws OperationFailedException
   {
      // Same shape as the byte array overload; its own static part, whose signature lists
      // java.io.File, lets the advice tell the two setFile overloads apart.
      JoinPoint joinPoint = Factory.makeJP(setFileFileStaticPart, this, this, fileName, file);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_FileComponent$SetFileFileClosure(new Object[] {this, fileName, file, joinPoint}), joinPoint);
         // Prevents a second run of setFileFileBody after the advice has had its turn.
         return;
      }
      setFileFileBody(this, fileName, file, joinPoint);
   }

   /**
    * @see FileComponent#removeFile() 
	*/
   public void removeFile() throws OperationFailedException
   {
      // No arguments, so the join point carries only this; RemoveFileClosure.run returns null
      // because the body is void.
      JoinPoint joinPoint = Factory.makeJP(removeFileStaticPart, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_FileComponent$RemoveFileClosure(new Object[] {this, joinPoint}), joinPoint);
         return;
      }
      removeFileBody(this, joinPoint);
   }

   /**
    * @see FileComponent#getSize()
	*/
   public long getSize() throws com.ibm.workplace.wcm.api.exceptions.AuthorizationException,
                                com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException
   {
      // Same dispatch as the other getters, but the result is a primitive and has to be boxed and
      // unboxed on the advice path.
      JoinPoint joinPoint = Factory.makeJP(getSizeStaticPart, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         // GetSizeClosure boxes the long with Conversions.longObject and Conversions.longValue
         // unboxes it here, so a size of 1024 travels through the advice as a Long and comes back
         // as 1024.
         return Conversions.longValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_FileComponent$GetSizeClosure(new Object[] {this, joinPoint}), joinPoint));
      }
      return getSizeBody(this, joinPoint);
   }
   
   /**
    * @see FileComponent#getMimeType() 
	*/
   public String getMimeType()
   {
      // getMimeType declares no checked exceptions, matching GetMimeTypeClosure.run, which
      // declares none either.
      JoinPoint joinPoint = Factory.makeJP(getMimeTypeStaticPart, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_FileComponent$GetMimeTypeClosure(new Object[] {this, joinPoint}), joinPoint);
      }
      return getMimeTypeBody(this, joinPoint);
   }

   /**
    * @see FileComponent#getResourceURL() 
	*/
   public String getResourceURL()
   {
      // Same dispatch; the URL string comes from the delegate through getResourceURLBody.
      JoinPoint joinPoint = Factory.makeJP(getResourceURLStaticPart, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         return (String) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_FileComponent$GetResourceURLClosure(new Object[] {this, joinPoint}), joinPoint);
      }
      return getResourceURLBody(this, joinPoint);
   }
   
   /** 
    * @see com.ibm.workplace.wcm.api.FileComponent#getDigitalAssetInfo()
    */
   public IDigitalAsset getDigitalAssetInfo()
   {
      // Same dispatch; the IDigitalAsset returned is whatever the delegate's getDigitalAssetInfo
      // gives, cast back from the advice's Object.
      JoinPoint joinPoint = Factory.makeJP(getDigitalAssetInfoStaticPart, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         return (IDigitalAsset) aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_FileComponent$GetDigitalAssetInfoClosure(new Object[] {this, joinPoint}), joinPoint);
      }
      return getDigitalAssetInfoBody(this, joinPoint);
   }

   /** 
    * @see com.ibm.workplace.wcm.api.FileComponent#isDigitalAssetManaged()
    */
   public boolean isDigitalAssetManaged()
   {
      // Same dispatch as getSize, but for a boolean result.
      JoinPoint joinPoint = Factory.makeJP(isDigitalAssetManagedStaticPart, this, this);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         // The closure boxes with Conversions.booleanObject and Conversions.booleanValue unboxes
         // here, so true comes back as true.
         return Conversions.booleanValue(aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_FileComponent$IsDigitalAssetManagedClosure(new Object[] {this, joinPoint}), joinPoint));
      }
      return isDigitalAssetManagedBody(this, joinPoint);
   }
   
   public void setDigitalAssetInfo(IDigitalAsset p_daInfo)
   {
      // p_daInfo is recorded as the join point's single argument and placed at state[1], between
      // the component and the join point, the order SetDigitalAssetInfoClosure.run casts them in.
      JoinPoint joinPoint = Factory.makeJP(setDigitalAssetInfoStaticPart, this, this, p_daInfo);
      if (!WCMAPIWorkspaceAspect.ajc$cflowCounter$0.isValid() && !WCMAPIWorkspaceAspect.ajc$cflowCounter$1.isValid())
      {
         WCMAPIWorkspaceAspect aspect = WCMAPIWorkspaceAspect.aspectOf();
         aspect.ajc$around$com_ibm_workplace_wcm_api_WCMAPIWorkspaceAspect$1$77189ab8(
            new WCM_FileComponent$SetDigitalAssetInfoClosure(new Object[] {this, p_daInfo, joinPoint}), joinPoint);
         // Prevents a second run of setDigitalAssetInfoBody after the advice has had its turn.
         return;
      }
      setDigitalAssetInfoBody(this, p_daInfo, joinPoint);
   }

   // Method bodies; each step runs with the workspace control flow counter raised
   static final WCM_DocumentType getDocumentTypeBody(WCM_FileComponent component, JoinPoint joinPoint)
   {
      // Returns a fixed value without consulting the delegate or the workspace, so every instance
      // reports the same document type.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         return WCM_DocumentType.WCM_FileComponent;
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   static final byte[] getFileBody(WCM_FileComponent component, JoinPoint joinPoint)
      throws AuthorizationException, PropertyRetrievalException
   {
      // Three steps, each in its own raise and lower pair: fetch the delegate, fetch the
      // workspace, then read the bytes. Starting from 0, the count goes to 1 here, to 2 inside
      // getFileComponentDelegate, back to 1, then to 0 in finally, so it is zero between steps and
      // positive during each call.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_FileComponentDelegate fileComponentDelegate;
      try
      {
         fileComponentDelegate = component.getFileComponentDelegate();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_Workspace workspace;
      try
      {
         // The workspace from the base class is passed to the delegate's getFile; getFileName,
         // getSize and the other bodies pass none.
         workspace = component.getWorkspace();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // If the delegate throws AuthorizationException or PropertyRetrievalException, finally
         // still lowers the counter before the exception leaves.
         return fileComponentDelegate.getFile(workspace);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   static final InputStream getFileStreamBody(WCM_FileComponent component, JoinPoint joinPoint)
      throws AuthorizationException, PropertyRetrievalException
   {
      // Same three steps as getFileBody, ending with the delegate's getFileStream(workspace); the
      // stream is returned to the caller unchanged.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_FileComponentDelegate fileComponentDelegate;
      try
      {
         fileComponentDelegate = component.getFileComponentDelegate();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_Workspace workspace;
      try
      {
         workspace = component.getWorkspace();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         return fileComponentDelegate.getFileStream(workspace);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Two steps only, delegate then name, with no workspace involved.
    */
   static final String getFileNameBody(WCM_FileComponent component, JoinPoint joinPoint)
      throws AuthorizationException, PropertyRetrievalException
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_FileComponentDelegate fileComponentDelegate;
      try
      {
         fileComponentDelegate = component.getFileComponentDelegate();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      // Any AuthorizationException or PropertyRetrievalException from the delegate leaves after
      // finally has lowered the counter.
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         return fileComponentDelegate.getFileName();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Fetches the delegate, then stores the bytes through it, each step inside its own counter
    * pair.
    */
   static final void setFileBytesBody(WCM_FileComponent component, String fileName, byte[] file, JoinPoint joinPoint)
      throws OperationFailedException
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_FileComponentDelegate fileComponentDelegate;
      try
      {
         fileComponentDelegate = component.getFileComponentDelegate();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // The byte[] static type selects the delegate's setFile(String, byte[]) overload; no null
         // or length check is made on fileName or file here.
         fileComponentDelegate.setFile(fileName, file);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Fetches the delegate, then stores the file through it, each step inside its own counter pair.
    */
   static final void setFileFileBody(WCM_FileComponent component, String fileName, File file, JoinPoint joinPoint)
      throws OperationFailedException
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_FileComponentDelegate fileComponentDelegate;
      try
      {
         fileComponentDelegate = component.getFileComponentDelegate();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // The File static type selects the delegate's setFile(String, File) overload; fileName
         // and file are passed on as received.
         fileComponentDelegate.setFile(fileName, file);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Fetches the delegate, then asks it to remove the file, each step inside its own counter pair.
    */
   static final void removeFileBody(WCM_FileComponent component, JoinPoint joinPoint)
      throws OperationFailedException
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_FileComponentDelegate fileComponentDelegate;
      try
      {
         fileComponentDelegate = component.getFileComponentDelegate();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         // An OperationFailedException from the delegate propagates after finally has lowered the
         // counter.
         fileComponentDelegate.removeFile();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Fetches the delegate and reads the size; the primitive long result is why GetSizeClosure has
    * to box it.
    */
   static final long getSizeBody(WCM_FileComponent component, JoinPoint joinPoint)
      throws AuthorizationException, PropertyRetrievalException
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_FileComponentDelegate fileComponentDelegate;
      try
      {
         fileComponentDelegate = component.getFileComponentDelegate();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         return fileComponentDelegate.getSize();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Fetches the delegate and reads the MIME type; neither step declares a checked exception.
    */
   static final String getMimeTypeBody(WCM_FileComponent component, JoinPoint joinPoint)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_FileComponentDelegate fileComponentDelegate;
      try
      {
         fileComponentDelegate = component.getFileComponentDelegate();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         return fileComponentDelegate.getMimeType();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Fetches the delegate and returns its resource URL without a workspace argument.
    */
   static final String getResourceURLBody(WCM_FileComponent component, JoinPoint joinPoint)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_FileComponentDelegate fileComponentDelegate;
      try
      {
         fileComponentDelegate = component.getFileComponentDelegate();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         return fileComponentDelegate.getResourceURL();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Fetches the delegate and returns its digital asset info as given.
    */
   static final IDigitalAsset getDigitalAssetInfoBody(WCM_FileComponent component, JoinPoint joinPoint)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_FileComponentDelegate fileComponentDelegate;
      try
      {
         fileComponentDelegate = component.getFileComponentDelegate();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         return fileComponentDelegate.getDigitalAssetInfo();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Fetches the delegate and returns its answer on whether the asset is managed.
    */
   static final boolean isDigitalAssetManagedBody(WCM_FileComponent component, JoinPoint joinPoint)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_FileComponentDelegate fileComponentDelegate;
      try
      {
         fileComponentDelegate = component.getFileComponentDelegate();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         return fileComponentDelegate.isDigitalAssetManaged();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Fetches the delegate and passes p_daInfo on as received.
    */
   static final void setDigitalAssetInfoBody(WCM_FileComponent component, IDigitalAsset p_daInfo, JoinPoint joinPoint)
   {
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      WCM_FileComponentDelegate fileComponentDelegate;
      try
      {
         fileComponentDelegate = component.getFileComponentDelegate();
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
      WCMAPIWorkspaceAspect.ajc$cflowCounter$0.inc();
      try
      {
         fileComponentDelegate.setDigitalAssetInfo(p_daInfo);
      }
      finally
      {
         WCMAPIWorkspaceAspect.ajc$cflowCounter$0.dec();
      }
   }

   /**
    * Builds every StaticPart field, one per public method; the order of the assignments does not
    * matter because each field is set only here.
    */
   private static void initStaticParts() {
      // The Factory records the source file name and the declaring class that every static part it
      // makes reports.
      Factory factory = new Factory("WCM_FileComponent.java", WCM_FileComponent.class);

      // makeMethodSig takes the modifiers ("1", public in java.lang.reflect.Modifier), method
      // name, declaring type, colon-separated parameter types, parameter names, colon-separated
      // exception types and return type; makeSJP adds the join point kind and the source line the
      // join point reports.
      getDocumentTypeStaticPart = factory.makeSJP("method-execution",
         factory.makeMethodSig("1", "getDocumentType",
            "com.ibm.workplace.wcm.api.WCM_FileComponent", "", "",
            "", "com.ibm.workplace.wcm.api.WCM_DocumentType"), 58);
      
           
      // "[B" is the JVM descriptor for byte[], the return type of getFile; the two checked
      // exceptions are joined by a colon.
      getFileStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "1",
                    "getFile",
                    "com.ibm.workplace.wcm.api.WCM_FileComponent",
                    "",
                    "",
                    "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException",
                    "[B"), 84);
      
      // No parameters and no declared exceptions, matching getDigitalAssetInfo's empty throws
      // clause.
      getDigitalAssetInfoStaticPart = factory.makeSJP(
         "method-execution",
         factory.makeMethodSig(
            "1",
            "getDigitalAssetInfo",
            "com.ibm.workplace.wcm.api.WCM_FileComponent",
            "",
            "",
            "",
            "com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset"), 208);
      
      isDigitalAssetManagedStaticPart = factory.makeSJP(
         "method-execution",
         factory.makeMethodSig(
            "1",
            "isDigitalAssetManaged",
            "com.ibm.workplace.wcm.api.WCM_FileComponent",
            "",
            "",
            "",
            "boolean"), 213);
      
      // The single parameter type and its name p_daInfo are listed, so the advice sees the
      // argument under that name.
      setDigitalAssetInfoStaticPart = factory.makeSJP(
         "method-execution",
         factory.makeMethodSig(
            "1",
            "setDigitalAssetInfo",
            "com.ibm.workplace.wcm.api.WCM_FileComponent",
            "com.ibm.workplace.wcm.api.extensions.digitalasset.IDigitalAsset",
            "p_daInfo",
            "",
            "void"), 218);
      
      getFileStreamStaticPart = factory
         .makeSJP(
            "method-execution",
            factory
               .makeMethodSig(
                  "1",
                  "getFileStream",
                  "com.ibm.workplace.wcm.api.WCM_FileComponent",
                  "",
                  "",
                  "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException",
                  "java.io.InputStream"), 100);
      getFileNameStaticPart = factory
         .makeSJP(
            "method-execution",
            factory
               .makeMethodSig(
                  "1",
                  "getFileName",
                  "com.ibm.workplace.wcm.api.WCM_FileComponent",
                  "",
                  "",
                  "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException",
                  "java.lang.String"), 117);
      // This signature differs from setFileFileStaticPart only in its second parameter type, "[B"
      // rather than java.io.File.
      setFileBytesStaticPart = factory
         .makeSJP(
            "method-execution",
            factory.makeMethodSig("1", "setFile",
               "com.ibm.workplace.wcm.api.WCM_FileComponent",
               "java.lang.String:[B", "fileName:file",
               "com.ibm.workplace.wcm.api.exceptions.OperationFailedException",
               "void"), 135);
      // Signature for the File overload, paired with setFileFileBody.
      setFileFileStaticPart = factory
         .makeSJP(
            "method-execution",
            factory.makeMethodSig("1", "setFile",
               "com.ibm.workplace.wcm.api.WCM_FileComponent",
               "java.lang.String:java.io.File", "fileName:file",
               "com.ibm.workplace.wcm.api.exceptions.OperationFailedException",
               "void"), 154);
      // removeFile takes no parameters and declares only OperationFailedException.
      removeFileStaticPart = factory
         .makeSJP(
            "method-execution",
            factory.makeMethodSig("1", "removeFile",
               "com.ibm.workplace.wcm.api.WCM_FileComponent", "",
               "",
               "com.ibm.workplace.wcm.api.exceptions.OperationFailedException",
               "void"), 165);
      // The return type "long" marks the one getter whose result is boxed on the advice path,
      // along with isDigitalAssetManaged's "boolean".
      getSizeStaticPart = factory
         .makeSJP(
            "method-execution",
            factory
               .makeMethodSig(
                  "1",
                  "getSize",
                  "com.ibm.workplace.wcm.api.WCM_FileComponent",
                  "",
                  "",
                  "com.ibm.workplace.wcm.api.exceptions.AuthorizationException:com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException",
                  "long"), 181);
      // No parameters and no declared exceptions, matching getMimeType.
      getMimeTypeStaticPart = factory
         .makeSJP(
            "method-execution",
            factory.makeMethodSig("1", "getMimeType",
               "com.ibm.workplace.wcm.api.WCM_FileComponent", "",
               "", "", "java.lang.String"), 189);
      // No parameters and no declared exceptions, matching getResourceURL.
      getResourceURLStaticPart = factory.makeSJP("method-execution",
         factory.makeMethodSig("1", "getResourceURL",
            "com.ibm.workplace.wcm.api.WCM_FileComponent", "", "",
            "", "java.lang.String"), 203);
   }
}
