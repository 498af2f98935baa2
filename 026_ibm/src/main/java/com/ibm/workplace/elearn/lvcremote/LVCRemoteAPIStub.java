package com.ibm.workplace.elearn.lvcremote;

import com.ibm.workplace.elearn.module.BusinessException;
import com.ibm.workplace.elearn.module.SystemBusinessException;
import com.ibm.workplace.elearn.service.BaseAPIStub;
import com.ibm.workplace.util.logging.LogMgr;

import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.ServiceFactory;
import javax.xml.rpc.encoding.XMLType;

/**
 * This class is a Stub for the LVC web service.
 * <p>
 * The class is used to handle SOAP calls to Live Virtual Classroom. Documentation can be found
 * in the LVCRemoteAPI javadocs.
 * 
 */
public class LVCRemoteAPIStub extends BaseAPIStub implements LVCRemoteAPI
{
   

   /**
    * Builds a new Call for every operation from a fresh ServiceFactory and a Service named by
    * apiUrn. Calls are never reused, and that matters because addParameter accumulates: a shared
    * Call would carry one operation's parameters into the next request.
    */
   protected Call createCall() throws ServiceException
   {
       ServiceFactory factory = ServiceFactory
              .newInstance();
       Service serv = factory  
              .createService(new QName(apiUrn));
       Call call = serv.createCall();
       return call;
   }

   // Methods

   /**
    * See LVCRemoteAPI documentation in LVCRemoteAPI
    * 
    * @inheritDoc
    */
   public Vector createCourse(String ownerName, String courseName, String courseNumber,
         String courseDesc, String expDate) throws BusinessException, RemoteException
   {

      // Only ServiceException is caught and wrapped. The SystemBusinessException from the endpoint
      // check and any RemoteException from invoke leave the method unchanged.
      try {

         // Step 1. Create an instance of a SOAP stub. (Use ServiceFactory,
         // Service and finally Call)
         //
         if (mEndpoint == null)
         {
        	 // Checked before the Call is built, so no request is ever assembled without a target
        	 // address.
        	 throw new SystemBusinessException(_logger.getString("err_malformedUrl"),new MalformedURLException(_logger.getString("err_no_enpoint_set")));
         }

         Call call = createCall();

         // Step 2. Set the Target endpoint for SOAP messages
         call.setTargetEndpointAddress(mEndpoint.toString());

         // Step 3. Set the operation name
         call.setOperationName(new QName("LVCRemoteAPI", "createCourse"));

         // Step 4. Set the parameter list.
         call.addParameter("ownerName", new QName("http://schemas.xmlsoap.org/soap/encoding/",
               "string"), String.class, ParameterMode.IN);

         // Parameters are sent by position. The order of the addParameter calls must match the
         // order of values in the invoke array, and the names must be the ones the service reads.
         call.addParameter("courseName", new QName("http://schemas.xmlsoap.org/soap/encoding/",
               "string"), String.class, ParameterMode.IN);

         call.addParameter("courseNumber", new QName("http://schemas.xmlsoap.org/soap/encoding/",
               "string"), String.class, ParameterMode.IN);

         call.addParameter("courseDesc", new QName("http://schemas.xmlsoap.org/soap/encoding/",
               "string"), String.class, ParameterMode.IN);
		 // expDate is passed through as a plain string, and no date format is checked on this
		 // side.
		 call.addParameter("expDate", new QName("http://schemas.xmlsoap.org/soap/encoding/",
				 "string"), String.class, ParameterMode.IN);

         // Step 5. SOAP Operation style: RPC with an empty encoding style.
         call.setProperty("javax.xml.rpc.soap.operation.style", "rpc");
         // Every operation sets an empty encoding-style URI alongside the rpc style.
         call.setProperty("javax.xml.rpc.encodingstyle.namespace.uri", "");

         // Step 6. Set the return type.
         call.setReturnType(new QName("http://xml.apache.org/xml-soap", "Vector"));

         // Step 7. Invoke the Web Service and convert Response
         return (Vector) call.invoke(new Object[] { ownerName, courseName, courseNumber,
               courseDesc, expDate });

      }
      catch (ServiceException e)
      {
         // The ServiceException is kept as the cause, under the generic remote-error message.
         throw new SystemBusinessException(_logger.getString("err_REMOTEEXCEPTION"), e);
      }

   }

   /**
    * See LVCRemoteAPI documentation in LVCRemoteAPI
    * 
    * @inheritDoc
    */
   public boolean deleteCourse(String courseID) throws BusinessException, RemoteException
   {

      // The reply is cast to Boolean and unboxed, so a null reply surfaces as
      // NullPointerException, which this method neither catches nor wraps. The same holds for
      // every boolean operation below.
      try
      {

         // Make sure an endpoint is set
         if (mEndpoint == null)
         {
        	 throw new SystemBusinessException(_logger.getString("err_malformedUrl"),new MalformedURLException(_logger.getString("err_no_enpoint_set")));
         }

         // Step 1. Create an instance of a SOAP stub. (Use ServiceFactory,
         // Service and finally Call)
         //
         Call call = createCall();

         // Step 2. Set the Target endpoint for SOAP messages
         call.setTargetEndpointAddress(mEndpoint.toString());

         // Step 3. Set the operation name
         call.setOperationName(new QName("LVCRemoteAPI", "deleteCourse"));

         // Step 4. Set the parameter list.
         call.addParameter("courseID", new QName("http://schemas.xmlsoap.org/soap/encoding/",
               "string"), String.class, ParameterMode.IN);

         // Step 5. SOAP Operation style: RPC with an empty encoding style.
         call.setProperty("javax.xml.rpc.soap.operation.style", "rpc");
         call.setProperty("javax.xml.rpc.encodingstyle.namespace.uri", "");

         // Step 6. Set the return type.
         call.setReturnType(XMLType.XSD_BOOLEAN);

         // Step 7. Invoke the Web Service and convert Response
         return (Boolean) call.invoke(new Object[] { courseID });

      }
      catch (ServiceException e)
      {
         throw new SystemBusinessException(_logger.getString("err_REMOTEEXCEPTION"), e);
      }
   }

   /**
    * See LVCRemoteAPI documentation in LVCRemoteAPI
    * 
    * @inheritDoc
    */
   public boolean sendCourseMaterials(String courseID, String sourceFilePath)
         throws BusinessException, RemoteException
   {
      try
      {

         // Make sure an endpoint is set
         if (mEndpoint == null)
         {
        	 throw new SystemBusinessException(_logger.getString("err_malformedUrl"),new MalformedURLException(_logger.getString("err_no_enpoint_set")));
         }

         // Step 1. Create an instance of a SOAP stub. (Use ServiceFactory,
         // Service and finally Call)
         //
         Call call = createCall();

         // Step 2. Set the Target endpoint for SOAP messages
         call.setTargetEndpointAddress(mEndpoint.toString());

         // Step 3. Set the operation name
         call.setOperationName(new QName("LVCRemoteAPI", "sendCourseMaterials"));

         // Step 4. Set the parameter list.
         call.addParameter("courseID", new QName("http://schemas.xmlsoap.org/soap/encoding/",
               "string"), String.class, ParameterMode.IN);

         // The wire name is courseMaterials, but the value sent is the path string itself. No file
         // content travels in this call.
         call.addParameter("courseMaterials", new QName("http://schemas.xmlsoap.org/soap/encoding/",
               "string"), String.class, ParameterMode.IN);

         // Step 5. SOAP Operation style: RPC with an empty encoding style.
         call.setProperty("javax.xml.rpc.soap.operation.style", "rpc");
         call.setProperty("javax.xml.rpc.encodingstyle.namespace.uri", "");

         // Step 6. Set the return type.
         call.setReturnType(XMLType.XSD_BOOLEAN);

         // Step 7. Invoke the Web Service and convert Response
         return (Boolean) call.invoke(new Object[] { courseID, sourceFilePath });

      }
      catch (ServiceException e)
      {
         throw new SystemBusinessException(_logger.getString("err_REMOTEEXCEPTION"), e);
      }

   }

   /**
    * See LVCRemoteAPI documentation in LVCRemoteAPI
    * 
    * @inheritDoc
    */
   public boolean setCourseProperties(String courseID, Vector roomProperties)
         throws BusinessException, RemoteException
   {

      try
      {

         // Make sure an endpoint is set
         if (mEndpoint == null)
         {
        	 throw new SystemBusinessException(_logger.getString("err_malformedUrl"),new MalformedURLException(_logger.getString("err_no_enpoint_set")));
         }

         // Step 1. Create an instance of a SOAP stub. (Use ServiceFactory,
         // Service and finally Call)
         //
         Call call = createCall();

         // Step 2. Set the Target endpoint for SOAP messages
         call.setTargetEndpointAddress(mEndpoint.toString());

         // Step 3. Set the operation name
         call.setOperationName(new QName("LVCRemoteAPI", "setCourseProperties"));

         // Step 4. Set the parameter list.
         call.addParameter("courseID", new QName("http://schemas.xmlsoap.org/soap/encoding/",
               "string"), String.class, ParameterMode.IN);

         // The Vector goes out with the same xml-soap Vector type used for the createCourse reply.
         call.addParameter("properties", new QName("http://xml.apache.org/xml-soap", "Vector"),
               Vector.class, ParameterMode.IN);

         // Step 5. SOAP Operation style: RPC with an empty encoding style.
         call.setProperty("javax.xml.rpc.soap.operation.style", "rpc");
         call.setProperty("javax.xml.rpc.encodingstyle.namespace.uri", "");

         // Step 6. Set the return type.
         call.setReturnType(XMLType.XSD_BOOLEAN);

         // Step 7. Invoke the Web Service and convert Response
         return (Boolean) call.invoke(new Object[] { courseID, roomProperties });

      }
      catch (ServiceException e)
      {
         throw new SystemBusinessException(_logger.getString("err_REMOTEEXCEPTION"), e);
      }
   }

   /**
    * See LVCRemoteAPI documentation in LVCRemoteAPI
  
    * @inheritDoc
    */
   public Vector createLiveSession(String courseID, String ownerId, String sessionTitle,
         String sessionDesc, String startTime, int duration,
         int sessionCreateInterval) throws BusinessException, RemoteException
   {

      try
      {
         // Make sure an endpoint is set
         if (mEndpoint == null)
         {
        	 throw new SystemBusinessException(_logger.getString("err_malformedUrl"),new MalformedURLException(_logger.getString("err_no_enpoint_set")));
         }

         // Step 1. Create an instance of a SOAP stub. (Use ServiceFactory,
         // Service and finally Call)
         //
         Call call = createCall();

         // Step 2. Set the Target endpoint for SOAP messages
         call.setTargetEndpointAddress(mEndpoint.toString());

         // Step 3. Set the operation name
         call.setOperationName(new QName("LVCRemoteAPI", "createLiveSession"));

         // Step 4. Set the parameter list.
         call.addParameter("courseID", new QName("http://schemas.xmlsoap.org/soap/encoding/",
               "string"), String.class, ParameterMode.IN);

         // Here the wire names differ from the Java names: ownerId is sent as creatorName and
         // sessionTitle as sessionName.
         call.addParameter("creatorName", new QName("http://schemas.xmlsoap.org/soap/encoding/",
               "string"), String.class, ParameterMode.IN);

         call.addParameter("sessionName", new QName("http://schemas.xmlsoap.org/soap/encoding/",
               "string"), String.class, ParameterMode.IN);

         call.addParameter("sessionDesc", new QName("http://schemas.xmlsoap.org/soap/encoding/",
               "string"), String.class, ParameterMode.IN);

         call.addParameter("startTime", new QName("http://schemas.xmlsoap.org/soap/encoding/",
               "string"), String.class, ParameterMode.IN);

         // Declared as primitive int, while invoke receives the value boxed as Integer in the same
         // position.
         call.addParameter("duration", new QName("http://schemas.xmlsoap.org/soap/encoding/",
               "int"), Integer.TYPE, ParameterMode.IN);

         call.addParameter("sessionCreateInterval", new QName(
               "http://schemas.xmlsoap.org/soap/encoding/", "int"), Integer.TYPE,
               ParameterMode.IN);

         // Return type, then SOAP Operation style: RPC with an empty encoding style.
         call.setReturnType(new QName("http://xml.apache.org/xml-soap", "Vector"));
         // Here the return type is set before the style properties. The order does not matter, as
         // long as everything is set before invoke.
         call.setProperty("javax.xml.rpc.soap.operation.style", "rpc");
         call.setProperty("javax.xml.rpc.encodingstyle.namespace.uri", "");

         // Step 7. Invoke the Web Service and convert Response
         return (Vector) call.invoke(new Object[] { courseID, ownerId, sessionTitle, sessionDesc,
               startTime, new Integer(duration), new Integer(sessionCreateInterval) });

      }
      catch (ServiceException e)
      {
         throw new SystemBusinessException(_logger.getString("err_REMOTEEXCEPTION"), e);

      }

   }

   /**
    * See LVCRemoteAPI documentation in LVCRemoteAPI
    * 
    * @inheritDoc
    */
   public boolean deleteLiveSession(String sessionID) throws BusinessException, RemoteException
   {
      try
      {
         // Make sure an endpoint is set
         if (mEndpoint == null)
         {
        	 throw new SystemBusinessException(_logger.getString("err_malformedUrl"),new MalformedURLException(_logger.getString("err_no_enpoint_set")));
         }

         // Step 1. Create an instance of a SOAP stub. (Use ServiceFactory,
         // Service and finally Call)
         //
         Call call = createCall();

         // Step 2. Set the Target endpoint for SOAP messages
         call.setTargetEndpointAddress(mEndpoint.toString());

         // Step 3. Set the operation name
         call.setOperationName(new QName("LVCRemoteAPI", "deleteLiveSession"));

         // Step 4. Set the parameter list.
         call.addParameter("sessionID", new QName("http://schemas.xmlsoap.org/soap/encoding/",
               "string"), String.class, ParameterMode.IN);

         // SOAP Operation style: RPC with an empty encoding style.
         call.setProperty("javax.xml.rpc.soap.operation.style", "rpc");
         call.setProperty("javax.xml.rpc.encodingstyle.namespace.uri", "");

         // Step 6. Set the return type.
         call.setReturnType(XMLType.XSD_BOOLEAN);

         // Step 7. Invoke the Web Service and convert Response
         return (Boolean) call.invoke(new Object[] { sessionID });

      }
      catch (ServiceException e)
      {
         throw new SystemBusinessException(_logger.getString("err_REMOTEEXCEPTION"), e);
      }
   }

   /**
    * See LVCRemoteAPI documentation in LVCRemoteAPI
    * 
    * @inheritDoc
    */
   public boolean sendSessionMaterials(String sessionID, String sourceFilePath)
         throws BusinessException, RemoteException
   {
      try
      {
         // Make sure an endpoint is set
         if (mEndpoint == null)
         {
        	 throw new SystemBusinessException(_logger.getString("err_malformedUrl"),new MalformedURLException(_logger.getString("err_no_enpoint_set")));
         }

         // Step 1. Create an instance of a SOAP stub. (Use ServiceFactory,
         // Service and finally Call)
         //
         Call call = createCall();

         // Step 2. Set the Target endpoint for SOAP messages
         call.setTargetEndpointAddress(mEndpoint.toString());

         // Step 3. Set the operation name
         call.setOperationName(new QName("LVCRemoteAPI", "sendSessionMaterials"));

         // Step 4. Set the parameter list.
         call.addParameter("sessionID", new QName("http://schemas.xmlsoap.org/soap/encoding/",
               "string"), String.class, ParameterMode.IN);

         // As for courses, sessionMaterials carries the path string, not the file.
         call.addParameter("sessionMaterials", new QName("http://schemas.xmlsoap.org/soap/encoding/",
               "string"), String.class, ParameterMode.IN);

         // Step 5. SOAP Operation style: RPC with an empty encoding style.
         call.setProperty("javax.xml.rpc.soap.operation.style", "rpc");
         call.setProperty("javax.xml.rpc.encodingstyle.namespace.uri", "");

         // Step 6. Set the return type.
         call.setReturnType(XMLType.XSD_BOOLEAN);

         // Step 7. Invoke the Web Service and convert Response
         return (Boolean) call.invoke(new Object[] { sessionID, sourceFilePath });

      }
      catch (ServiceException e)
      {
         throw new SystemBusinessException(_logger.getString("err_REMOTEEXCEPTION"), e);
      }
   }

   /**
    * See LVCRemoteAPI documentation in LVCRemoteAPI
    * 
    * @inheritDoc
    */
   public boolean setSessionProperties(String sessionID, Vector roomProperties)
         throws BusinessException, RemoteException
   {

      try
      {

         // Make sure an endpoint is set
         if (mEndpoint == null)
         {
        	 throw new SystemBusinessException(_logger.getString("err_malformedUrl"),new MalformedURLException(_logger.getString("err_no_enpoint_set")));
         }

         // Step 1. Create an instance of a SOAP stub. (Use ServiceFactory,
         // Service and finally Call)
         //
         Call call = createCall();

         // Step 2. Set the Target endpoint for SOAP messages
         call.setTargetEndpointAddress(mEndpoint.toString());

         // Step 3. Set the operation name
         call.setOperationName(new QName("LVCRemoteAPI", "setSessionProperties"));

         // Step 4. Set the parameter list.
         call.addParameter("sessionID", new QName("http://schemas.xmlsoap.org/soap/encoding/",
               "string"), String.class, ParameterMode.IN);

         // Sent with the xml-soap Vector type, as in setCourseProperties.
         call.addParameter("properties", new QName("http://xml.apache.org/xml-soap", "Vector"),
               Vector.class, ParameterMode.IN);

         // Step 5. SOAP Operation style: RPC with an empty encoding style.
         call.setProperty("javax.xml.rpc.soap.operation.style", "rpc");
         call.setProperty("javax.xml.rpc.encodingstyle.namespace.uri", "");

         // Step 6. Set the return type.
         call.setReturnType(XMLType.XSD_BOOLEAN);

         // Step 7. Invoke the Web Service and convert Response
         return (Boolean) call.invoke(new Object[] { sessionID, roomProperties });

      }
      catch (ServiceException e)
      {
         throw new SystemBusinessException(_logger.getString("err_REMOTEEXCEPTION"), e);
      }
   }

   /**
    * See LVCRemoteAPI documentation in LVCRemoteAPI
    * 
    * @inheritDoc
    */
   public boolean ping() throws BusinessException, RemoteException
   {
      try
      {
         // Make sure an endpoint is set
         if (mEndpoint == null)
         {
        	 throw new SystemBusinessException(_logger.getString("err_malformedUrl"),new MalformedURLException(_logger.getString("err_no_enpoint_set")));
         }

         // ping adds no parameters and sets the endpoint last. Any order works, as long as
         // everything is set before invoke.
         Call call = createCall();
         
         // Set the next operation to be called
         call.setOperationName(new QName("LVCRemoteAPI", "ping"));

         // set the return type
         call.setReturnType(XMLType.XSD_BOOLEAN);

         // SOAP Operation style: RPC with an empty encoding style.
         call.setProperty("javax.xml.rpc.soap.operation.style", "rpc");
         call.setProperty("javax.xml.rpc.encodingstyle.namespace.uri", "");

         // Set the target endpoint address - uses mEndpoint
         call.setTargetEndpointAddress(mEndpoint.toString());

         // Invoke the Web Service and convert Response
         return (Boolean) call.invoke(new Object[] {});
      }
      catch (ServiceException e)
      {
         throw new SystemBusinessException(_logger.getString("err_REMOTEEXCEPTION"), e);
      }
   }

   // metadata

   private static final String LVC_REMOTE_API_ENDPOINT = "LVCRemoteAPI";

   /**
    * Namespace URI of the Service QName built in createCall.
    */
   private static String apiUrn = "urn:elearn:LVCRemoteAPI";

   private static LogMgr _logger = LvcremoteLogMgr.get();
}
