/*
 * Gives the web services engine, through the ServiceInformation interface, a fixed description of
 * one port with seven operations, plus a table from XML type names to Java classes. All of it is
 * built once in the static initializer. For each operation, one private builder assembles
 * parameter, return and fault descriptions and options into an OperationDesc, and
 * initOperationDescriptions files each description under its operation name inside the port's map.
 * The four public lookups only read the two static maps, so every instance shares the same data
 * and no call order is needed after class loading. Java classes are resolved by name through
 * loadClass and cached in package-level static fields; a class that cannot be found makes class
 * initialization fail with an Error.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.ServiceInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * This generated class contains meta data about the
 * UtilityAPIService web service.
 */
public class UtilityAPIServiceInformation implements ServiceInformation
{
   /**
    * Maps an XML type QName to the Java Class bound to it. initTypeMappings fills it and then
    * replaces it with a read-only view, so after class initialization a put through
    * getTypeMappings throws UnsupportedOperationException.
    */
   private static Map typeMappings;
   /**
    * Two-level lookup: port name to a map of operation name to a List of OperationDesc. The outer
    * map is replaced by a read-only view at the end of initOperationDescriptions.
    */
   private static Map operationDescriptions;

   /**
    * Runs once when the class is initialized, before any instance method can be called, so the
    * public lookups never see null maps. Static and field initializers run in textual order. Both
    * maps are declared above this block. The Class cache fields below have no initializers, so the
    * values stored into them during this block are not reset afterwards.
    */
   static
   {
      // The order of these two calls does not matter for the result, because each one resolves
      // classes through the lazy cache fields. Whichever runs first loads a class and the other
      // reuses it; for example, UpdateInfo is loaded while applyUpdate is described, and the later
      // type-mapping entry finds updateInfoClass already set.
      initOperationDescriptions();
      initTypeMappings();
   }


   /**
    * Builds the operation map for the single port: for each operation name it creates a
    * one-element list holding the description from that operation's builder. A lookup by the port
    * key and applyUpdate then yields a list containing exactly the applyUpdate OperationDesc.
    */
   private static void initOperationDescriptions()
   {
      operationDescriptions = new HashMap();

      // Holds the seven operation entries of the port, keyed by the same local name that each
      // builder passes as the first OperationDesc argument.
      Map map0 = new HashMap(8);
      List l0;

			// The list is put into the map before the description is added. This works because the
			// map keeps a reference to the same list object, and l0 is reassigned only after the
			// add.
			l0 = new ArrayList(1);
			map0.put("applyUpdate", l0);
			l0.add(_applyUpdate0Op());

			l0 = new ArrayList(1);
			map0.put("getRootFolderForCurrentUser", l0);
			l0.add(_getRootFolderForCurrentUser1Op());

			l0 = new ArrayList(1);
			map0.put("getSubFoldersOfMasterFolder", l0);
			l0.add(_getSubFoldersOfMasterFolder2Op());

			l0 = new ArrayList(1);
			map0.put("getTimeZoneForCurrentUser", l0);
			l0.add(_getTimeZoneForCurrentUser3Op());

			l0 = new ArrayList(1);
			map0.put("sendImportConfirmMail", l0);
			l0.add(_sendImportConfirmMail4Op());

			l0 = new ArrayList(1);
			map0.put("updateAndMoveMaster", l0);
			l0.add(_updateAndMoveMaster5Op());

			l0 = new ArrayList(1);
			map0.put("uploadFileAndImport", l0);
			l0.add(_uploadFileAndImport6Op());

			// This is the only port key; callers of getOperationDescriptions must pass it exactly.
			// Any other port name, null included, yields null from both lookup methods.
			operationDescriptions.put("UtilityAPIWebService", map0);

      // Replaces the mutable outer map with a read-only view so callers cannot add or remove
      // ports. It must stay the last step, because puts through the view throw
      // UnsupportedOperationException.
      operationDescriptions = Collections.unmodifiableMap(operationDescriptions);
   }


    /**
     * Describes applyUpdate: two string identifiers and two boolean flags in, an UpdateInfo out,
     * and the two LMS fault types. Like every builder here, it is called only from
     * initOperationDescriptions during class initialization.
     */
    private static OperationDesc _applyUpdate0Op()
    {
      OperationDesc oper = null;
      ParameterDesc param = null;
      // Array position is the parameter order of the operation, and the index-based setOption
      // calls below depend on it, so inserting a parameter means shifting those indices too. The
      // byte argument is 1 for each request parameter and 2 for the return description built
      // later. Primitive booleans use boolean.class directly and need no cache field.
      ParameterDesc [] params = new ParameterDesc []
      {
          new ParameterDesc(QNameTable.createQName("", "updateMasterOid"), (byte)1,
               QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string")	, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass,
            false, false, false, false, true, false),
          new ParameterDesc(QNameTable.createQName("", "updateTargetOid"), (byte)1,
               QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string")	, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass,
            false, false, false, false, true, false),
          new ParameterDesc(QNameTable.createQName("", "contentUpdateOnly"), (byte)1,
               QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean")	, boolean.class, false, false, false, false, true, false),
          new ParameterDesc(QNameTable.createQName("", "updateFutureOfferingsOnly"), (byte)1,
               QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean")	, boolean.class, false, false, false, false, true, false)
      };
      // Each request part gets its schema type written as {namespace}localPart, the QName string
      // form, plus a short part name. For params[0] the type is the XML Schema string, so partName
      // is string.
      params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      params[0].setOption("partName", "string");
      params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      params[1].setOption("partName", "string");
      params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
      params[2].setOption("partName", "boolean");
      params[3].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
      params[3].setOption("partName", "boolean");
      // The return description is a complex type from the data namespace, bound to UpdateInfo. Its
      // first boolean flag is true, whereas it is false on every request parameter.
      param = new ParameterDesc(QNameTable.createQName("", "applyUpdateReturn"), (byte)2,
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03", "UpdateInfo"), updateInfoClass == null ? (updateInfoClass = loadClass("com.ibm.workplace.learning.lms.data.utility.UpdateInfo")) : updateInfoClass, true, false, false, false, true, false);
      param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03}UpdateInfo");
      param.setOption("partName", "UpdateInfo");

      // Each fault description names the exception element in the exception namespace, a fault
      // QName in the interface namespace, and the Java class by its full name. The same class
      // names are mapped in initTypeMappings, so getJavaType resolves the fault element to that
      // class. Every operation in this class declares the same two faults.
      FaultDesc faultDesc0 = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));
      FaultDesc faultDesc1 = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
      // Combines the operation's local name and qualified name with the parameters, the return
      // description and the faults; the last argument is passed as null.
      oper = new OperationDesc("applyUpdate", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "applyUpdate"), params, param, new com.ibm.ws.webservices.engine.description.FaultDesc[] { faultDesc0,faultDesc1 }
       , null);
      // The options below record the target namespace, the service and port type names, and the
      // request and response message names. Response names are the operation name plus Response
      // and request names the operation name plus Request, the same pattern every builder here
      // follows.
      oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
      oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService"));
      oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPI"));
      oper.setOption("ResponseLocalPart", "applyUpdateResponse");
      oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "applyUpdateResponse"));
      oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
      oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "applyUpdateRequest"));
      oper.setOption("outputName", "applyUpdateResponse");
      oper.setOption("inputName", "applyUpdateRequest");
      // A fixed string option, set to the same value on all seven operations.
      oper.setOption("buildNum", "cf160638.12");

      // Every builder sets the wrapped style as its last step, after all options, so all
      // operations of this port share the same style.
      oper.setStyle(Style.WRAPPED);

      return oper;
    }

    /**
     * Describes getRootFolderForCurrentUser. The parameter array is empty, so no index-based part
     * options follow, and a single MasterFolder is returned.
     */
    private static OperationDesc _getRootFolderForCurrentUser1Op()
    {
      OperationDesc oper = null;
      ParameterDesc param = null;
      ParameterDesc [] params = new ParameterDesc []
      {
      };
      // The return is bound to MasterFolder, which is loaded and cached in masterFolderClass on
      // first use. getSubFoldersOfMasterFolder reuses the same element QName but needs its own
      // array class.
      param = new ParameterDesc(QNameTable.createQName("", "getRootFolderForCurrentUserReturn"), (byte)2,
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03", "MasterFolder"), masterFolderClass == null ? (masterFolderClass = loadClass("com.ibm.workplace.learning.lms.data.utility.MasterFolder")) : masterFolderClass, true, false, false, false, true, false);
      // The part type carries no array suffix because a single folder is returned.
      param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03}MasterFolder");
      param.setOption("partName", "MasterFolder");

      FaultDesc faultDesc0 = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));
      FaultDesc faultDesc1 = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
      oper = new OperationDesc("getRootFolderForCurrentUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "getRootFolderForCurrentUser"), params, param, new com.ibm.ws.webservices.engine.description.FaultDesc[] { faultDesc0,faultDesc1 }
       , null);
      oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
      oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService"));
      oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPI"));
      oper.setOption("ResponseLocalPart", "getRootFolderForCurrentUserResponse");
      oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "getRootFolderForCurrentUserResponse"));
      oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
      oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "getRootFolderForCurrentUserRequest"));
      oper.setOption("outputName", "getRootFolderForCurrentUserResponse");
      oper.setOption("inputName", "getRootFolderForCurrentUserRequest");
      oper.setOption("buildNum", "cf160638.12");

      oper.setStyle(Style.WRAPPED);

      return oper;
    }

    /**
     * Describes getSubFoldersOfMasterFolder: one folder identifier string in, a sequence of
     * MasterFolder out.
     */
    private static OperationDesc _getSubFoldersOfMasterFolder2Op()
    {
      OperationDesc oper = null;
      ParameterDesc param = null;
      ParameterDesc [] params = new ParameterDesc []
      {
          new ParameterDesc(QNameTable.createQName("", "folderOid"), (byte)1,
               QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string")	, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass,
            false, false, false, false, true, false)
      };
      params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      params[0].setOption("partName", "string");
      // The return has the same MasterFolder QName as a single folder but is bound to the
      // MasterFolder array class. That class is loaded by its binary name, starting with [L and
      // ending with a semicolon, which is the form Class.forName takes for array types. Its fourth
      // and fifth flags are true and false, the reverse of single-valued descriptions.
      param = new ParameterDesc(QNameTable.createQName("", "getSubFoldersOfMasterFolderReturn"), (byte)2,
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03", "MasterFolder"), masterFolderArrayClass == null ? (masterFolderArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.utility.MasterFolder;")) : masterFolderArrayClass, true, false, false, true, false, false);
      // The [0,unbounded] suffix on the part type and part name marks a repeated element that may
      // occur zero or any number of times.
      param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03}MasterFolder[0,unbounded]");
      param.setOption("partName", "MasterFolder[0,unbounded]");

      FaultDesc faultDesc0 = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));
      FaultDesc faultDesc1 = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
      oper = new OperationDesc("getSubFoldersOfMasterFolder", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "getSubFoldersOfMasterFolder"), params, param, new com.ibm.ws.webservices.engine.description.FaultDesc[] { faultDesc0,faultDesc1 }
       , null);
      oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
      oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService"));
      oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPI"));
      oper.setOption("ResponseLocalPart", "getSubFoldersOfMasterFolderResponse");
      oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "getSubFoldersOfMasterFolderResponse"));
      oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
      oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "getSubFoldersOfMasterFolderRequest"));
      oper.setOption("outputName", "getSubFoldersOfMasterFolderResponse");
      oper.setOption("inputName", "getSubFoldersOfMasterFolderRequest");
      oper.setOption("buildNum", "cf160638.12");

      oper.setStyle(Style.WRAPPED);

      return oper;
    }

    /**
     * Describes getTimeZoneForCurrentUser: no request parameters and a plain string return, so
     * only stringClass is consulted.
     */
    private static OperationDesc _getTimeZoneForCurrentUser3Op()
    {
      OperationDesc oper = null;
      ParameterDesc param = null;
      ParameterDesc [] params = new ParameterDesc []
      {
      };
      // Unlike most returns here, the type is the XML Schema string rather than a data-namespace
      // type, so its part options use the string QName.
      param = new ParameterDesc(QNameTable.createQName("", "getTimeZoneForCurrentUserReturn"), (byte)2,
            QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, true, false, false, false, true, false);
      param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      param.setOption("partName", "string");

      FaultDesc faultDesc0 = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));
      FaultDesc faultDesc1 = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
      oper = new OperationDesc("getTimeZoneForCurrentUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "getTimeZoneForCurrentUser"), params, param, new com.ibm.ws.webservices.engine.description.FaultDesc[] { faultDesc0,faultDesc1 }
       , null);
      oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
      oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService"));
      oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPI"));
      oper.setOption("ResponseLocalPart", "getTimeZoneForCurrentUserResponse");
      oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "getTimeZoneForCurrentUserResponse"));
      oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
      oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "getTimeZoneForCurrentUserRequest"));
      oper.setOption("outputName", "getTimeZoneForCurrentUserResponse");
      oper.setOption("inputName", "getTimeZoneForCurrentUserRequest");
      oper.setOption("buildNum", "cf160638.12");

      oper.setStyle(Style.WRAPPED);

      return oper;
    }

    /**
     * Describes sendImportConfirmMail, the widest operation here: nine request parameters, two of
     * them string arrays, and a SendEmailInfo return.
     */
    private static OperationDesc _sendImportConfirmMail4Op()
    {
      OperationDesc oper = null;
      ParameterDesc param = null;
      // Order matters: params[0] emailAddresses and params[6] Keywords are the two arrays,
      // params[7] ExpirationDate is the only date, and the option calls below address them by
      // these indices. QName local parts compare case-sensitively, so mixed initials such as
      // emailAddresses and Locale are kept exactly as written. String arrays are loaded once
      // through the [Ljava.lang.String; binary name.
      ParameterDesc [] params = new ParameterDesc []
      {
          new ParameterDesc(QNameTable.createQName("", "emailAddresses"), (byte)1,
               QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string")	, stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass,
            false, false, false, true, false, false),
          new ParameterDesc(QNameTable.createQName("", "Locale"), (byte)1,
               QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string")	, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass,
            false, false, false, false, true, false),
          new ParameterDesc(QNameTable.createQName("", "PackageName"), (byte)1,
               QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string")	, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass,
            false, false, false, false, true, false),
          new ParameterDesc(QNameTable.createQName("", "CourseTitle"), (byte)1,
               QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string")	, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass,
            false, false, false, false, true, false),
          new ParameterDesc(QNameTable.createQName("", "Description"), (byte)1,
               QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string")	, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass,
            false, false, false, false, true, false),
          new ParameterDesc(QNameTable.createQName("", "CourseNumber"), (byte)1,
               QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string")	, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass,
            false, false, false, false, true, false),
          new ParameterDesc(QNameTable.createQName("", "Keywords"), (byte)1,
               QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string")	, stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass,
            false, false, false, true, false, false),
          new ParameterDesc(QNameTable.createQName("", "ExpirationDate"), (byte)1,
               QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "dateTime")	, calendarClass == null ? (calendarClass = loadClass("java.util.Calendar")) : calendarClass,
            false, false, false, false, true, false),
          new ParameterDesc(QNameTable.createQName("", "FolderName"), (byte)1,
               QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string")	, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass,
            false, false, false, false, true, false)
      };
      // Array parameters carry the [0,unbounded] suffix on their part type and name; the single
      // strings at indices 1 to 5 and 8 do not.
      params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
      params[0].setOption("partName", "string[0,unbounded]");
      params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      params[1].setOption("partName", "string");
      params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      params[2].setOption("partName", "string");
      params[3].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      params[3].setOption("partName", "string");
      params[4].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      params[4].setOption("partName", "string");
      params[5].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      params[5].setOption("partName", "string");
      params[6].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
      params[6].setOption("partName", "string[0,unbounded]");
      // The XML Schema dateTime part is bound to java.util.Calendar through calendarClass in the
      // parameter array above.
      params[7].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}dateTime");
      params[7].setOption("partName", "dateTime");
      params[8].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      params[8].setOption("partName", "string");
      // The return is a SendEmailInfo from the data namespace, loaded once into
      // sendEmailInfoClass.
      param = new ParameterDesc(QNameTable.createQName("", "sendImportConfirmMailReturn"), (byte)2,
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03", "SendEmailInfo"), sendEmailInfoClass == null ? (sendEmailInfoClass = loadClass("com.ibm.workplace.learning.lms.data.utility.SendEmailInfo")) : sendEmailInfoClass, true, false, false, false, true, false);
      param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03}SendEmailInfo");
      param.setOption("partName", "SendEmailInfo");

      FaultDesc faultDesc0 = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));
      FaultDesc faultDesc1 = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
      oper = new OperationDesc("sendImportConfirmMail", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "sendImportConfirmMail"), params, param, new com.ibm.ws.webservices.engine.description.FaultDesc[] { faultDesc0,faultDesc1 }
       , null);
      oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
      oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService"));
      oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPI"));
      oper.setOption("ResponseLocalPart", "sendImportConfirmMailResponse");
      oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "sendImportConfirmMailResponse"));
      oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
      oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "sendImportConfirmMailRequest"));
      oper.setOption("outputName", "sendImportConfirmMailResponse");
      oper.setOption("inputName", "sendImportConfirmMailRequest");
      oper.setOption("buildNum", "cf160638.12");

      oper.setStyle(Style.WRAPPED);

      return oper;
    }

    /**
     * Describes updateAndMoveMaster: a MasterMetaData structure plus two string identifiers in, a
     * primitive boolean out.
     */
    private static OperationDesc _updateAndMoveMaster5Op()
    {
      OperationDesc oper = null;
      ParameterDesc param = null;
      ParameterDesc [] params = new ParameterDesc []
      {
          new ParameterDesc(QNameTable.createQName("", "mmd"), (byte)1,
               QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03", "MasterMetaData")	, masterMetaDataClass == null ? (masterMetaDataClass = loadClass("com.ibm.workplace.learning.lms.data.utility.MasterMetaData")) : masterMetaDataClass,
            false, false, false, false, true, false),
          new ParameterDesc(QNameTable.createQName("", "masterOid"), (byte)1,
               QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string")	, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass,
            false, false, false, false, true, false),
          new ParameterDesc(QNameTable.createQName("", "newFolderOid"), (byte)1,
               QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string")	, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass,
            false, false, false, false, true, false)
      };
      // The first parameter is the only request parameter in this class whose type comes from the
      // data namespace, so its part type uses that namespace rather than XML Schema.
      params[0].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03}MasterMetaData");
      params[0].setOption("partName", "MasterMetaData");
      params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      params[1].setOption("partName", "string");
      params[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
      params[2].setOption("partName", "string");
      // The boolean return uses boolean.class directly, so no class loading or cache field is
      // involved.
      param = new ParameterDesc(QNameTable.createQName("", "updateAndMoveMasterReturn"), (byte)2,
            QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, true, false, false, false, true, false);
      // The part type is the XML Schema boolean even though the Java side is primitive.
      param.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
      param.setOption("partName", "boolean");

      FaultDesc faultDesc0 = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));
      FaultDesc faultDesc1 = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
      oper = new OperationDesc("updateAndMoveMaster", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "updateAndMoveMaster"), params, param, new com.ibm.ws.webservices.engine.description.FaultDesc[] { faultDesc0,faultDesc1 }
       , null);
      oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
      oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService"));
      oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPI"));
      oper.setOption("ResponseLocalPart", "updateAndMoveMasterResponse");
      oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "updateAndMoveMasterResponse"));
      oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
      oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "updateAndMoveMasterRequest"));
      oper.setOption("outputName", "updateAndMoveMasterResponse");
      oper.setOption("inputName", "updateAndMoveMasterRequest");
      oper.setOption("buildNum", "cf160638.12");

      oper.setStyle(Style.WRAPPED);

      return oper;
    }

    /**
     * Describes uploadFileAndImport: a binary attachment and a boolean in, an UploadMasterInfo
     * out.
     */
    private static OperationDesc _uploadFileAndImport6Op()
    {
      OperationDesc oper = null;
      ParameterDesc param = null;
      // The attachment is typed as DataHandler in a namespace other than XML Schema and bound to
      // javax.activation.DataHandler. That class is loaded by name during class initialization, so
      // it must be visible or initialization fails with NoClassDefFoundError.
      ParameterDesc [] params = new ParameterDesc []
      {
          new ParameterDesc(QNameTable.createQName("", "zipAttachment"), (byte)1,
               QNameTable.createQName("http://xml.apache.org/xml-soap", "DataHandler")	, dataHandlerClass == null ? (dataHandlerClass = loadClass("javax.activation.DataHandler")) : dataHandlerClass,
            false, false, false, false, true, false),
          new ParameterDesc(QNameTable.createQName("", "strictValidation"), (byte)1,
               QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "boolean")	, boolean.class,
            false, false, false, false, true, false)
      };
      // The part options mirror the parameter array: index 0 is the DataHandler attachment and
      // index 1 the boolean.
      params[0].setOption("partQNameString", "{http://xml.apache.org/xml-soap}DataHandler");
      params[0].setOption("partName", "DataHandler");
      params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}boolean");
      params[1].setOption("partName", "boolean");
      // UploadMasterInfo is first loaded here, and initTypeMappings then reuses
      // uploadMasterInfoClass for its first entry.
      param = new ParameterDesc(QNameTable.createQName("", "uploadFileAndImportReturn"), (byte)2,
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03", "UploadMasterInfo"), uploadMasterInfoClass == null ? (uploadMasterInfoClass = loadClass("com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo")) : uploadMasterInfoClass, true, false, false, false, true, false);
      // A single UploadMasterInfo comes back, so there is no array suffix.
      param.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03}UploadMasterInfo");
      param.setOption("partName", "UploadMasterInfo");

      FaultDesc faultDesc0 = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));
      FaultDesc faultDesc1 = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
      oper = new OperationDesc("uploadFileAndImport", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "uploadFileAndImport"), params, param, new com.ibm.ws.webservices.engine.description.FaultDesc[] { faultDesc0,faultDesc1 }
       , null);
      oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
      oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPIService"));
      oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "UtilityAPI"));
      oper.setOption("ResponseLocalPart", "uploadFileAndImportResponse");
      oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "uploadFileAndImportResponse"));
      oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03");
      oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/interface/2006/03", "uploadFileAndImportRequest"));
      oper.setOption("outputName", "uploadFileAndImportResponse");
      oper.setOption("inputName", "uploadFileAndImportRequest");
      oper.setOption("buildNum", "cf160638.12");

      oper.setStyle(Style.WRAPPED);

      return oper;
    }

   /**
    * Fills the table used by getJavaType and getTypeMappings with eight entries: six types from
    * the data namespace and the two exception types. Built-in XML Schema types, DataHandler and
    * the MasterFolder array are not entries, so getJavaType returns null for them.
    */
   private static void initTypeMappings()
   {
      typeMappings = new HashMap();

      // Each entry reuses a cached Class when an operation builder has already loaded it, for
      // example uploadMasterInfoClass from uploadFileAndImport; otherwise it loads and caches the
      // class here.
      typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03",
         "UploadMasterInfo"), uploadMasterInfoClass == null ? (uploadMasterInfoClass = loadClass("com.ibm.workplace.learning.lms.data.utility.UploadMasterInfo")) : uploadMasterInfoClass);

      typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03",
         "MasterMetaData"), masterMetaDataClass == null ? (masterMetaDataClass = loadClass("com.ibm.workplace.learning.lms.data.utility.MasterMetaData")) : masterMetaDataClass);

      typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03",
         "UpdateInfo"), updateInfoClass == null ? (updateInfoClass = loadClass("com.ibm.workplace.learning.lms.data.utility.UpdateInfo")) : updateInfoClass);

      typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03",
         "SendEmailInfo"), sendEmailInfoClass == null ? (sendEmailInfoClass = loadClass("com.ibm.workplace.learning.lms.data.utility.SendEmailInfo")) : sendEmailInfoClass);

      typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03",
         "MasterFolder"), masterFolderClass == null ? (masterFolderClass = loadClass("com.ibm.workplace.learning.lms.data.utility.MasterFolder")) : masterFolderClass);

      // UploadExceptionStatus is not a parameter or return type of any operation above, so this
      // entry is the only place in this class where its class is loaded.
      typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/utility/internal/data/2006/03",
         "UploadExceptionStatus"), uploadExceptionStatusClass == null ? (uploadExceptionStatusClass = loadClass("com.ibm.workplace.learning.lms.data.utility.UploadExceptionStatus")) : uploadExceptionStatusClass);

      // The exception types are keyed by the same element QNames the fault descriptions use, so
      // getJavaType maps a fault element name to its exception class.
      typeMappings.put(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
         "LmsServiceException"), lmsServiceExceptionClass == null ? (lmsServiceExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException")) : lmsServiceExceptionClass);

      typeMappings.put(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
         "LmsSecurityException"), lmsSecurityExceptionClass == null ? (lmsSecurityExceptionClass = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException")) : lmsSecurityExceptionClass);

      // Swapped for a read-only view only after all eight puts. Callers of getTypeMappings receive
      // this view and cannot change it.
      typeMappings = Collections.unmodifiableMap(typeMappings);
   }

   /**
    * Returns the shared read-only table; because it is static, every instance returns the same
    * map.
    */
   public Map getTypeMappings()
   {
      return typeMappings;
   }

   /**
    * Looks up one class by QName, which matches on namespace URI and local part and ignores the
    * prefix. For example, the data-namespace MasterFolder name gives the MasterFolder class, while
    * the XML Schema string name, any other unmapped name, or null gives null.
    */
   public Class getJavaType(QName xmlName)
   {
      return (Class)typeMappings.get(xmlName);
   }

   /**
    * Returns the operation map of one port, keyed by operation name with one-element lists as
    * values, or null when the name is not the single stored port key.
    */
   public Map getOperationDescriptions(String portName)
   {
      return (Map)operationDescriptions.get(portName);
   }

   /**
    * Two-step lookup that guards the missing-port case. An unknown port gives null instead of a
    * NullPointerException, and a known port with an unknown operation name also gives null from
    * the inner get.
    */
   public List getOperationDescriptions(String portName, String operationName)
   {
      Map opMap = (Map)operationDescriptions.get(portName);
      if (opMap != null)
      {
         return (List)opMap.get(operationName);
      }
      else
      {
         return null;
      }
   }

   // Lazily loaded class references used by the descriptions above
   static Class stringClass;

   /**
    * Holds UpdateInfo, shared by the applyUpdate return and its type-mapping entry.
    */
   static Class updateInfoClass;

   /**
    * Holds the single MasterFolder class, shared by the getRootFolderForCurrentUser return and its
    * type-mapping entry.
    */
   static Class masterFolderClass;

   /**
    * Holds the MasterFolder array class, used only for the getSubFoldersOfMasterFolder return.
    */
   static Class masterFolderArrayClass;

   /**
    * Holds the String array class, used for the emailAddresses and Keywords parameters.
    */
   static Class stringArrayClass;

   /**
    * Holds java.util.Calendar, used for the ExpirationDate dateTime parameter.
    */
   static Class calendarClass;

   /**
    * Holds SendEmailInfo, shared by the sendImportConfirmMail return and its type-mapping entry.
    */
   static Class sendEmailInfoClass;

   /**
    * Holds MasterMetaData, shared by the updateAndMoveMaster request parameter and its
    * type-mapping entry.
    */
   static Class masterMetaDataClass;

   /**
    * Holds javax.activation.DataHandler, used only for the uploadFileAndImport attachment.
    */
   static Class dataHandlerClass;

   /**
    * Holds UploadMasterInfo, shared by the uploadFileAndImport return and its type-mapping entry.
    */
   static Class uploadMasterInfoClass;

   /**
    * Set only by initTypeMappings, because no operation refers to this type.
    */
   static Class uploadExceptionStatusClass;

   /**
    * Holds LmsServiceException; it is set only by initTypeMappings, since the fault descriptions
    * name the class as a string.
    */
   static Class lmsServiceExceptionClass;

   /**
    * Holds LmsSecurityException; like the service exception, it is set only by initTypeMappings.
    */
   static Class lmsSecurityExceptionClass;

   /**
    * Resolves a class by its fully qualified name, or by binary name for arrays, and Class.forName
    * also initializes it. A missing class is rethrown as NoClassDefFoundError carrying only the
    * original message. Since every caller runs during static initialization, that Error leaves
    * this class unusable, and later uses of it also fail with NoClassDefFoundError.
    */
   static Class loadClass(String name)
   {
     try {
       // The single-argument form uses the defining class loader of this class, so every named
       // data, exception and activation class must be visible to that loader.
       return Class.forName(name);
     }
     catch (ClassNotFoundException e)
     {
       // An unchecked Error is needed because static initializers cannot throw checked exceptions
       // and none of the callers declare one.
       throw new NoClassDefFoundError(e.getMessage());
     }
   }
}
