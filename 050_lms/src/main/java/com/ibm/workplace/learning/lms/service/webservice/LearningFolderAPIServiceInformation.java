/*
 * Describes the learning-folder web service to the web services engine. For each of its eight
 * operations it records the parameter, return and fault descriptions, and it separately maps
 * schema type names to Java classes. A static initializer builds both tables once when the class
 * is initialized: first the operation table, by calling one builder method per operation, then the
 * type table. The ServiceInformation methods afterwards only read them. The builders share the
 * static Class fields at the end, each filled on first use through classForName and reused after
 * that.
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
 * Instances hold no state of their own; every instance reads the same two static tables.
 */
public class LearningFolderAPIServiceInformation
  implements ServiceInformation
{
  /**
   * The outer key is the port name "LearningFolderAPIWebService", the only key ever put. Its value
   * is a map from operation name to a List of OperationDesc. After initialization the field refers
   * to an unmodifiable view, so put on it throws UnsupportedOperationException.
   */
  private static Map operationDescriptions;
  /**
   * Maps an XML schema type QName to the Java class used for it. It holds seven entries and is
   * read-only once initTypeMappings wraps it.
   */
  private static Map typeMappings;

  /**
   * Runs once when the class is initialized, before any instance method can read the tables, so
   * the getters never see a null map.
   */
  static
  {
    // Must run before anything reads operationDescriptions. It also fills stringClass,
    // learningFolderClass, stringArrayClass and learningFolderArrayClass on first use.
    initOperationDescriptions();
    // If classForName cannot find one of the listed classes, it throws NoClassDefFoundError out of
    // this block, the class fails to initialize, and later uses of the class fail as well.
    initTypeMappings();
  }

  /**
   * Builds a two-level table. For each operation a fresh ArrayList is put under the operation
   * name, and then that operation's single description is added to it. The list is stored in the
   * map before it is filled, but the map holds the same list object, so the later add still shows
   * up through the map.
   */
  private static void initOperationDescriptions()
  {
    // The plain HashMap is filled first and wrapped only at the end, because the unmodifiable view
    // would reject every put.
    operationDescriptions = new HashMap();
    // The inner map goes from operation name to descriptions. A name could hold several
    // descriptions if more were added to the same list.
    Map map = new HashMap();
    List list = new ArrayList();
    map.put("addLearningObjectToFolder", list);
    list.add(_addLearningObjectToFolder0Op());

    // A new list is needed for each operation; reusing the previous list would show both
    // operations' descriptions under both names.
    list = new ArrayList();
    map.put("createLearningFolder", list);
    list.add(_createLearningFolder1Op());

    list = new ArrayList();
    map.put("deleteLearningFolders", list);
    list.add(_deleteLearningFolders2Op());

    list = new ArrayList();
    map.put("findCanBeDeletedLearningFoldersByUserOid", list);
    list.add(_findCanBeDeletedLearningFoldersByUserOid3Op());

    list = new ArrayList();
    map.put("getAllLearningFoldersWithLearningObjectsForUser", list);
    list.add(_getAllLearningFoldersWithLearningObjectsForUser4Op());

    list = new ArrayList();
    map.put("getLearningFolderWithLearningObjects", list);
    list.add(_getLearningFolderWithLearningObjects5Op());

    list = new ArrayList();
    map.put("removeLearningObjectFromFolder", list);
    list.add(_removeLearningObjectFromFolder6Op());

    list = new ArrayList();
    map.put("updateLearningFolders", list);
    list.add(_updateLearningFolders7Op());

    // Registers the whole inner map under the port name. getOperationDescriptions(String) returns
    // this map for that name and null for any other.
    operationDescriptions.put("LearningFolderAPIWebService", map);
    // The wrapped view replaces the field, so from here on the field never refers to the
    // modifiable HashMap.
    operationDescriptions = Collections.unmodifiableMap(operationDescriptions); }

  /**
   * Describes addLearningObjectToFolder: two strings and an int in, nothing returned, with
   * LmsSecurityException declared as its fault.
   */
  private static OperationDesc _addLearningObjectToFolder0Op() {
    Object localObject = null;
    // Parameters are given in request order: objectOid, objectType, folderOid. Mode 1 marks each
    // one as a request part. The first string parameter loads String through classForName and
    // stores it in stringClass; the third finds the field already set and reuses it. objectType
    // uses Integer.TYPE, the primitive int, matching xsd:int.
    ParameterDesc[] arrayOfParameterDesc = { new ParameterDesc(QNameTable.createQName("", "objectOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "objectType"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "int"), Integer.TYPE, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "folderOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false) };

    // partQNameString and partName give each part's schema type by array index. Indexes 0 and 2
    // are strings and index 1 is the int, so these options must stay aligned with the array order
    // above.
    arrayOfParameterDesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    arrayOfParameterDesc[0].setOption("partName", "string");

    // Index 1 is the int part, so its options name int rather than string.
    arrayOfParameterDesc[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}int");
    arrayOfParameterDesc[1].setOption("partName", "int");

    arrayOfParameterDesc[2].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    arrayOfParameterDesc[2].setOption("partName", "string");

    // This return description has no element name and uses Void.TYPE and the engine's Void type,
    // so the response wrapper carries no return value. Mode 2 marks the return side, as in every
    // builder here.
    ParameterDesc localParameterDesc = new ParameterDesc(null, (byte)2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), Void.TYPE, true, false, false, false, true, true);

    // Declares one fault, LmsSecurityException. It is given by a QName in the exception namespace,
    // a QName in the interface namespace and its class name as a string, so the exception class
    // itself is not loaded here.
    FaultDesc[] arrayOfFaultDesc = { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };

    // Binds the Java method name to the operation's QName in the interface namespace, together
    // with the parameter, return and fault arrays just built. The last argument is passed as null.
    OperationDesc localOperationDesc = new OperationDesc("addLearningObjectToFolder", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "addLearningObjectToFolder"), arrayOfParameterDesc, localParameterDesc, arrayOfFaultDesc, null);

    // The options that follow name the service, the port type, and the request and response
    // messages. The message names are the operation name with Request or Response appended.
    localOperationDesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
    // ServiceQName and portTypeQName carry the same values in all eight builders, matching the
    // single port key used in initOperationDescriptions.
    localOperationDesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LearningFolderAPIService"));
    localOperationDesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LearningFolderAPI"));
    localOperationDesc.setOption("ResponseLocalPart", "addLearningObjectToFolderResponse");
    localOperationDesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "addLearningObjectToFolderResponse"));
    localOperationDesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
    localOperationDesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "addLearningObjectToFolderRequest"));
    localOperationDesc.setOption("outputName", "addLearningObjectToFolderResponse");
    localOperationDesc.setOption("inputName", "addLearningObjectToFolderRequest");
    // The same buildNum value is set on all eight operations.
    localOperationDesc.setOption("buildNum", "cf160638.12");
    // WRAPPED style: parameters travel as child elements of a single wrapper element named after
    // the operation. The response uses the wrapper named by ResponseLocalPart.
    localOperationDesc.setStyle(Style.WRAPPED);

    return localOperationDesc;
  }

  /**
   * Describes createLearningFolder: a folder name and a description in, and one LearningFolder
   * object returned.
   */
  private static OperationDesc _createLearningFolder1Op() {
    Object localObject = null;
    // Both parameters are strings. By the time this runs, the add builder has already set
    // stringClass, so no class lookup happens here.
    ParameterDesc[] arrayOfParameterDesc = { new ParameterDesc(QNameTable.createQName("", "folderName"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "folderDescription"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false) };

    arrayOfParameterDesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    arrayOfParameterDesc[0].setOption("partName", "string");

    arrayOfParameterDesc[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    arrayOfParameterDesc[1].setOption("partName", "string");

    // Unlike the void operations, this return has an element name, createLearningFolderReturn, and
    // the LearningFolder schema type. learningFolderClass is loaded here on first use; the get
    // builder and initTypeMappings reuse it.
    ParameterDesc localParameterDesc = new ParameterDesc(QNameTable.createQName("", "createLearningFolderReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/data/2006/03", "LearningFolder"), learningFolderClass == null ? (learningFolderClass = classForName("com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder")) : learningFolderClass, true, false, false, false, true, false);

    // This is a single-object part, so there is no [0,unbounded] suffix, unlike the array returns
    // of the find and get-all operations.
    localParameterDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/data/2006/03}LearningFolder");
    localParameterDesc.setOption("partName", "LearningFolder");

    FaultDesc[] arrayOfFaultDesc = { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };

    OperationDesc localOperationDesc = new OperationDesc("createLearningFolder", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "createLearningFolder"), arrayOfParameterDesc, localParameterDesc, arrayOfFaultDesc, null);

    localOperationDesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
    localOperationDesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LearningFolderAPIService"));
    localOperationDesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LearningFolderAPI"));
    localOperationDesc.setOption("ResponseLocalPart", "createLearningFolderResponse");
    localOperationDesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "createLearningFolderResponse"));
    localOperationDesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
    localOperationDesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "createLearningFolderRequest"));
    localOperationDesc.setOption("outputName", "createLearningFolderResponse");
    localOperationDesc.setOption("inputName", "createLearningFolderRequest");
    localOperationDesc.setOption("buildNum", "cf160638.12");
    localOperationDesc.setStyle(Style.WRAPPED);

    return localOperationDesc;
  }

  /**
   * Describes deleteLearningFolders: a list of folder oids in, nothing returned.
   */
  private static OperationDesc _deleteLearningFolders2Op()
  {
    Object localObject = null;
    // The schema type is plain xsd:string while the Java class is String[]. The array nature comes
    // from the class and from the [0,unbounded] suffix in the options below. The class is looked
    // up by the JVM binary name "[Ljava.lang.String;", the form Class.forName needs for array
    // types.
    ParameterDesc[] arrayOfParameterDesc = { new ParameterDesc(QNameTable.createQName("", "learningFolderOids"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringArrayClass == null ? (stringArrayClass = classForName("[Ljava.lang.String;")) : stringArrayClass, false, false, false, true, false, false) };

    // [0,unbounded] allows any number of string elements, including none, so an empty oid list is
    // a valid request.
    arrayOfParameterDesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
    arrayOfParameterDesc[0].setOption("partName", "string[0,unbounded]");

    // This operation also returns nothing: null element name and Void.TYPE, as in add.
    ParameterDesc localParameterDesc = new ParameterDesc(null, (byte)2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), Void.TYPE, true, false, false, false, true, true);

    // Declares the same single LmsSecurityException fault as the other builders.
    FaultDesc[] arrayOfFaultDesc = { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };

    OperationDesc localOperationDesc = new OperationDesc("deleteLearningFolders", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "deleteLearningFolders"), arrayOfParameterDesc, localParameterDesc, arrayOfFaultDesc, null);

    localOperationDesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
    localOperationDesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LearningFolderAPIService"));
    localOperationDesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LearningFolderAPI"));
    localOperationDesc.setOption("ResponseLocalPart", "deleteLearningFoldersResponse");
    localOperationDesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "deleteLearningFoldersResponse"));
    localOperationDesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
    localOperationDesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "deleteLearningFoldersRequest"));
    localOperationDesc.setOption("outputName", "deleteLearningFoldersResponse");
    localOperationDesc.setOption("inputName", "deleteLearningFoldersRequest");
    localOperationDesc.setOption("buildNum", "cf160638.12");
    localOperationDesc.setStyle(Style.WRAPPED);

    return localOperationDesc;
  }

  /**
   * Describes findCanBeDeletedLearningFoldersByUserOid with no parameters and an array of
   * LearningFolder as its return.
   */
  private static OperationDesc _findCanBeDeletedLearningFoldersByUserOid3Op()
  {
    Object localObject = null;
    // The array has zero length, so the request wrapper carries no child parts.
    ParameterDesc[] arrayOfParameterDesc = new ParameterDesc[0];

    // The return class is LearningFolder[], loaded by its binary name. This is the first builder
    // to fill learningFolderArrayClass; the get-all and update builders reuse it.
    ParameterDesc localParameterDesc = new ParameterDesc(QNameTable.createQName("", "findCanBeDeletedLearningFoldersByUserOidReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/data/2006/03", "LearningFolder"), learningFolderArrayClass == null ? (learningFolderArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;")) : learningFolderArrayClass, true, false, false, true, false, false);

    // [0,unbounded] lets the response hold zero or more LearningFolder elements, so an empty
    // result is encoded as no elements at all.
    localParameterDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/data/2006/03}LearningFolder[0,unbounded]");
    localParameterDesc.setOption("partName", "LearningFolder[0,unbounded]");

    FaultDesc[] arrayOfFaultDesc = { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };

    OperationDesc localOperationDesc = new OperationDesc("findCanBeDeletedLearningFoldersByUserOid", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "findCanBeDeletedLearningFoldersByUserOid"), arrayOfParameterDesc, localParameterDesc, arrayOfFaultDesc, null);

    localOperationDesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
    localOperationDesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LearningFolderAPIService"));
    localOperationDesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LearningFolderAPI"));
    localOperationDesc.setOption("ResponseLocalPart", "findCanBeDeletedLearningFoldersByUserOidResponse");
    localOperationDesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "findCanBeDeletedLearningFoldersByUserOidResponse"));
    localOperationDesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
    localOperationDesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "findCanBeDeletedLearningFoldersByUserOidRequest"));
    localOperationDesc.setOption("outputName", "findCanBeDeletedLearningFoldersByUserOidResponse");
    localOperationDesc.setOption("inputName", "findCanBeDeletedLearningFoldersByUserOidRequest");
    localOperationDesc.setOption("buildNum", "cf160638.12");
    localOperationDesc.setStyle(Style.WRAPPED);

    return localOperationDesc;
  }

  /**
   * Describes getAllLearningFoldersWithLearningObjectsForUser: one lang string in, and an array of
   * LearningFolder returned.
   */
  private static OperationDesc _getAllLearningFoldersWithLearningObjectsForUser4Op()
  {
    Object localObject = null;
    // lang is the only request part; no user identifier appears among the parameters.
    ParameterDesc[] arrayOfParameterDesc = { new ParameterDesc(QNameTable.createQName("", "lang"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false) };

    arrayOfParameterDesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    arrayOfParameterDesc[0].setOption("partName", "string");

    // The return has the same array shape as the find operation, with its own return element name,
    // mode 2 and the LearningFolder schema type.
    ParameterDesc localParameterDesc = new ParameterDesc(QNameTable.createQName("", "getAllLearningFoldersWithLearningObjectsForUserReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/data/2006/03", "LearningFolder"), learningFolderArrayClass == null ? (learningFolderArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;")) : learningFolderArrayClass, true, false, false, true, false, false);

    localParameterDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/data/2006/03}LearningFolder[0,unbounded]");
    localParameterDesc.setOption("partName", "LearningFolder[0,unbounded]");

    FaultDesc[] arrayOfFaultDesc = { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };

    OperationDesc localOperationDesc = new OperationDesc("getAllLearningFoldersWithLearningObjectsForUser", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "getAllLearningFoldersWithLearningObjectsForUser"), arrayOfParameterDesc, localParameterDesc, arrayOfFaultDesc, null);

    localOperationDesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
    localOperationDesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LearningFolderAPIService"));
    localOperationDesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LearningFolderAPI"));
    localOperationDesc.setOption("ResponseLocalPart", "getAllLearningFoldersWithLearningObjectsForUserResponse");
    localOperationDesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "getAllLearningFoldersWithLearningObjectsForUserResponse"));
    localOperationDesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
    localOperationDesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "getAllLearningFoldersWithLearningObjectsForUserRequest"));
    localOperationDesc.setOption("outputName", "getAllLearningFoldersWithLearningObjectsForUserResponse");
    localOperationDesc.setOption("inputName", "getAllLearningFoldersWithLearningObjectsForUserRequest");
    localOperationDesc.setOption("buildNum", "cf160638.12");
    localOperationDesc.setStyle(Style.WRAPPED);

    return localOperationDesc;
  }

  /**
   * Describes getLearningFolderWithLearningObjects: an oid and a lang, both strings, in, and a
   * single LearningFolder returned.
   */
  private static OperationDesc _getLearningFolderWithLearningObjects5Op()
  {
    Object localObject = null;
    // Order matters: oid is part 0 and lang is part 1, and the options below are set by those
    // indexes.
    ParameterDesc[] arrayOfParameterDesc = { new ParameterDesc(QNameTable.createQName("", "oid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "lang"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false) };

    arrayOfParameterDesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    arrayOfParameterDesc[0].setOption("partName", "string");

    arrayOfParameterDesc[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    arrayOfParameterDesc[1].setOption("partName", "string");

    // A single LearningFolder return, reusing learningFolderClass as set by the create builder.
    ParameterDesc localParameterDesc = new ParameterDesc(QNameTable.createQName("", "getLearningFolderWithLearningObjectsReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/data/2006/03", "LearningFolder"), learningFolderClass == null ? (learningFolderClass = classForName("com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder")) : learningFolderClass, true, false, false, false, true, false);

    localParameterDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/data/2006/03}LearningFolder");
    localParameterDesc.setOption("partName", "LearningFolder");

    FaultDesc[] arrayOfFaultDesc = { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };

    OperationDesc localOperationDesc = new OperationDesc("getLearningFolderWithLearningObjects", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "getLearningFolderWithLearningObjects"), arrayOfParameterDesc, localParameterDesc, arrayOfFaultDesc, null);

    localOperationDesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
    localOperationDesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LearningFolderAPIService"));
    localOperationDesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LearningFolderAPI"));
    localOperationDesc.setOption("ResponseLocalPart", "getLearningFolderWithLearningObjectsResponse");
    localOperationDesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "getLearningFolderWithLearningObjectsResponse"));
    localOperationDesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
    localOperationDesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "getLearningFolderWithLearningObjectsRequest"));
    localOperationDesc.setOption("outputName", "getLearningFolderWithLearningObjectsResponse");
    localOperationDesc.setOption("inputName", "getLearningFolderWithLearningObjectsRequest");
    localOperationDesc.setOption("buildNum", "cf160638.12");
    localOperationDesc.setStyle(Style.WRAPPED);

    return localOperationDesc;
  }

  /**
   * Describes removeLearningObjectFromFolder: objectOid and folderOid in, nothing returned. Unlike
   * add, it has no objectType part.
   */
  private static OperationDesc _removeLearningObjectFromFolder6Op() {
    Object localObject = null;
    ParameterDesc[] arrayOfParameterDesc = { new ParameterDesc(QNameTable.createQName("", "objectOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false), new ParameterDesc(QNameTable.createQName("", "folderOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass, false, false, false, false, true, false) };

    arrayOfParameterDesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    arrayOfParameterDesc[0].setOption("partName", "string");

    arrayOfParameterDesc[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
    arrayOfParameterDesc[1].setOption("partName", "string");

    // The same empty return as add: null element name and Void.TYPE.
    ParameterDesc localParameterDesc = new ParameterDesc(null, (byte)2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), Void.TYPE, true, false, false, false, true, true);

    FaultDesc[] arrayOfFaultDesc = { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };

    OperationDesc localOperationDesc = new OperationDesc("removeLearningObjectFromFolder", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "removeLearningObjectFromFolder"), arrayOfParameterDesc, localParameterDesc, arrayOfFaultDesc, null);

    localOperationDesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
    localOperationDesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LearningFolderAPIService"));
    localOperationDesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LearningFolderAPI"));
    localOperationDesc.setOption("ResponseLocalPart", "removeLearningObjectFromFolderResponse");
    localOperationDesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "removeLearningObjectFromFolderResponse"));
    localOperationDesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
    localOperationDesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "removeLearningObjectFromFolderRequest"));
    localOperationDesc.setOption("outputName", "removeLearningObjectFromFolderResponse");
    localOperationDesc.setOption("inputName", "removeLearningObjectFromFolderRequest");
    localOperationDesc.setOption("buildNum", "cf160638.12");
    localOperationDesc.setStyle(Style.WRAPPED);

    return localOperationDesc;
  }

  /**
   * Describes updateLearningFolders: an array of LearningFolder in, nothing returned.
   */
  private static OperationDesc _updateLearningFolders7Op()
  {
    Object localObject = null;
    // This is the only array parameter here whose elements are a complex type. Its schema type is
    // LearningFolder and its Java class is LearningFolder[], taken from learningFolderArrayClass,
    // which the find builder has already filled.
    ParameterDesc[] arrayOfParameterDesc = { new ParameterDesc(QNameTable.createQName("", "foldersToUpdate"), (byte)1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/data/2006/03", "LearningFolder"), learningFolderArrayClass == null ? (learningFolderArrayClass = classForName("[Lcom.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;")) : learningFolderArrayClass, false, false, false, true, false, false) };

    // Zero or more folders may be sent in one request.
    arrayOfParameterDesc[0].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/data/2006/03}LearningFolder[0,unbounded]");
    arrayOfParameterDesc[0].setOption("partName", "LearningFolder[0,unbounded]");

    // The return is void, described the same way as in add, delete and remove.
    ParameterDesc localParameterDesc = new ParameterDesc(null, (byte)2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), Void.TYPE, true, false, false, false, true, true);

    FaultDesc[] arrayOfFaultDesc = { new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };

    OperationDesc localOperationDesc = new OperationDesc("updateLearningFolders", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "updateLearningFolders"), arrayOfParameterDesc, localParameterDesc, arrayOfFaultDesc, null);

    localOperationDesc.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
    localOperationDesc.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LearningFolderAPIService"));
    localOperationDesc.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "LearningFolderAPI"));
    localOperationDesc.setOption("ResponseLocalPart", "updateLearningFoldersResponse");
    localOperationDesc.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "updateLearningFoldersResponse"));
    localOperationDesc.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03");
    localOperationDesc.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/interface/2006/03", "updateLearningFoldersRequest"));
    localOperationDesc.setOption("outputName", "updateLearningFoldersResponse");
    localOperationDesc.setOption("inputName", "updateLearningFoldersRequest");
    localOperationDesc.setOption("buildNum", "cf160638.12");
    localOperationDesc.setStyle(Style.WRAPPED);

    return localOperationDesc;
  }

  /**
   * Fills the QName-to-class table that getJavaType consults. It runs after
   * initOperationDescriptions, so learningFolderClass is already cached, and only the remaining
   * six classes are loaded here.
   */
  private static void initTypeMappings() {
    typeMappings = new HashMap();
    // The keys are QNames, and QName equality compares namespace URI and local part. Lookups must
    // therefore use the same namespace strings as here: for example, LearningFolder is found under
    // the learning-folder data namespace, not under the common data namespace.
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/data/2006/03", "LearningFolder"), learningFolderClass == null ? (learningFolderClass = classForName("com.ibm.workplace.learning.lms.data.learningfolder.LearningFolder")) : learningFolderClass);

    // Namespaces differ across entries. BaseLearningDataObject sits in the learning common
    // namespace, while Course and CatalogEntry sit in the lms common namespace.
    typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/common/internal/data/2006/03", "BaseLearningDataObject"), baseLearningDataObjectClass == null ? (baseLearningDataObjectClass = classForName("com.ibm.learning.common.data.BaseLearningDataObject")) : baseLearningDataObjectClass);

    typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningfolder/internal/data/2006/03", "LearningObject"), learningObjectClass == null ? (learningObjectClass = classForName("com.ibm.workplace.learning.lms.data.learningfolder.LearningObject")) : learningObjectClass);

    typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Course"), courseClass == null ? (courseClass = classForName("com.ibm.workplace.learning.lms.data.common.Course")) : courseClass);

    typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "CatalogEntry"), catalogEntryClass == null ? (catalogEntryClass = classForName("com.ibm.workplace.learning.lms.data.common.CatalogEntry")) : catalogEntryClass);

    // Both exception types map to classes, even though the operation builders list only
    // LmsSecurityException as a fault.
    typeMappings.put(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), lmsServiceExceptionClass == null ? (lmsServiceExceptionClass = classForName("com.ibm.workplace.learning.lms.exception.LmsServiceException")) : lmsServiceExceptionClass);

    typeMappings.put(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), lmsSecurityExceptionClass == null ? (lmsSecurityExceptionClass = classForName("com.ibm.workplace.learning.lms.exception.LmsSecurityException")) : lmsSecurityExceptionClass);

    // From here on the field refers to a read-only view. getTypeMappings hands out that view, so
    // callers cannot change the table through it.
    typeMappings = Collections.unmodifiableMap(typeMappings);
  }

  /**
   * Returns the shared read-only view: the same object on every call and for every instance.
   */
  public Map getTypeMappings() {
    return typeMappings;
  }

  /**
   * Looks up one schema type and returns null for any QName that is not one of the seven keys. For
   * example, the xsd:string type used by many parameters is not mapped here.
   */
  public Class getJavaType(QName paramQName)
  {
    return (Class)typeMappings.get(paramQName);
  }

  /**
   * Returns the operation-name map for a port name. For "LearningFolderAPIWebService" that is the
   * eight-entry map; for any other name it is null.
   */
  public Map getOperationDescriptions(String paramString)
  {
    return (Map)operationDescriptions.get(paramString);
  }

  /**
   * A two-step lookup: first the port name, then the operation name. For
   * ("LearningFolderAPIWebService", "createLearningFolder") the result is a list holding the one
   * description built by _createLearningFolder1Op.
   */
  public List getOperationDescriptions(String paramString1, String paramString2)
  {
    Map localMap = (Map)operationDescriptions.get(paramString1);
    // An unknown port name yields null here rather than a NullPointerException from the second
    // get.
    if (localMap != null) {
      // With a known port but an unknown operation name, the inner get returns null, so callers
      // get null in both miss cases.
      return (List)localMap.get(paramString2);
    }
    return null;
  }

  /**
   * Package-private helper behind every lazy class lookup. It resolves a class by its binary name,
   * for example "[Lcom.ibm.workplace.learning.lms.data.learningfolder.LearningFolder;" for the
   * array type.
   */
  static Class classForName(String paramString)
  {
    try
    {
      // The one-argument Class.forName loads through the defining loader of this class and
      // initializes the class it returns.
      return Class.forName(paramString);
    } catch (ClassNotFoundException localClassNotFoundException) {
      // Turns the checked ClassNotFoundException into an Error so the static builders need no
      // throws clause. Only the message is carried over, not the original exception as a cause.
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    } }

  /**
   * Cache fields for resolved classes, each null until the first code that needs it calls
   * classForName. They are declared after the static block and have no initializer. Static
   * initializers run in textual order, so adding an initializer such as = null here would reset
   * the values the block had set, and the next use would look the class up again.
   */
  static Class stringClass; static Class learningFolderClass; static Class stringArrayClass; static Class learningFolderArrayClass; static Class baseLearningDataObjectClass; static Class learningObjectClass; static Class courseClass; static Class catalogEntryClass; static Class lmsServiceExceptionClass; static Class lmsSecurityExceptionClass;
}
