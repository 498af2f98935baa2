/*
 * Describes a four-operation learning-plan web service port for the WebSphere web services engine.
 * The descriptions are built once, during class initialization. The static block first builds an
 * operation table, mapping port name to operation name to a list of OperationDesc, and then a type
 * table mapping XML schema QNames to Java classes. Both tables are wrapped read-only before the
 * class can be used. The instance methods only read these shared static tables, so every instance
 * sees the same data. Each Java class is loaded by name through loadClass and cached in a static
 * Class field, so later descriptors reuse the already loaded class.
 */
package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.OperationDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.ServiceInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Implements the engine's ServiceInformation contract by answering lookups from the prebuilt
 * static tables. No per-instance state exists.
 */
public class LearningPlanAPIServiceInformation implements ServiceInformation
{
    /**
     * Maps a port name to a Map, which in turn maps an operation name to a List of OperationDesc.
     * After class initialization this is an unmodifiable map.
     */
    private static Map operationDescriptions;
    /**
     * Maps a schema type QName to the Java class bound to it. It holds element classes only, not
     * the array classes that appear in operation signatures.
     */
    private static Map typeMappings;
    /**
     * Runs once when the JVM initializes the class, before any instance method can run. If
     * loadClass fails here, its NoClassDefFoundError is an Error, so it propagates unwrapped and
     * the class stays unusable.
     */
    static
    {
        // Operation descriptions are built first. They load and cache the String, LearningPlan,
        // array and other classes that initTypeMappings later reuses through the same null checks.
        initOperationDescriptions();
        initTypeMappings();
    }

    /**
     * Lazily filled class caches shared by all descriptor builders. They have no initializer on
     * purpose. Values assigned inside the earlier static block survive, whereas an explicit "=
     * null" initializer would run after that block and wipe them.
     */
    static Class stringClass;
    static Class learningPlanClass;
    /**
     * Caches an array class, not the element class. It is loaded from a JVM array descriptor name,
     * so it differs from learningPlanItemClass.
     */
    static Class learningPlanItemArrayClass;
    static Class recommendedCourseArrayClass;
    static Class userInJobArrayClass;
    static Class learningPlanItemClass;
    static Class userInJobClass;
    static Class recommendedCourseClass;
    static Class baseLearningDataObjectClass;
    static Class learningPlanItemStatusClass;
    static Class courseClass;
    static Class lmsServiceExceptionClass;
    static Class lmsSecurityExceptionClass;
    static Class catalogEntryClass;

    /**
     * Fills operationDescriptions with one port entry whose map has four operation names, each
     * bound to a single-element list. A list allows more than one OperationDesc under one name,
     * although only one is added here.
     */
    private static void initOperationDescriptions()
    {
        //LearningPlanAPIWebService portName
        operationDescriptions = new HashMap();
        // Per-port map from operation name to its descriptor list. It becomes the value under the
        // port key at the end of this method.
        Map o = new HashMap();
        List l = null;

        // Putting the list into the map before adding to it works because the map stores the same
        // list object, so the later add is visible through the map.
        l = new ArrayList();
        o.put("findLearningPlanByUserOid", l);
        l.add(_findLearningPlanByUserOid0Op());

        l = new ArrayList();
        o.put("findLearningPlanItemsByLearningPlanOid", l);
        l.add(_findLearningPlanItemsByLearningPlanOid1Op());

        l = new ArrayList();
        o.put("getRecommendedCourses", l);
        l.add(_getRecommendedCourses2Op());

        l = new ArrayList();
        o.put("updateLearningPlanItems", l);
        l.add(_updateLearningPlanItems3Op());

        // "LearningPlanAPIWebService" is the only port key. Lookups with any other port name get
        // null from the getters below.
        operationDescriptions.put("LearningPlanAPIWebService", o);
        // Wrapping after all puts makes the table read-only to callers. The inner per-port map and
        // its lists are not wrapped, only the outer map.
        operationDescriptions = Collections.unmodifiableMap(operationDescriptions);
    };

    /**
     * Builds the descriptor for a one-argument operation. It takes an xsd:string, returns a single
     * LearningPlan, and declares only the LmsSecurityException fault, unlike the other three
     * operations.
     */
    private static OperationDesc _findLearningPlanByUserOid0Op()
    {
        OperationDesc oper = null;

        //set up WSDLOperation, ParameterDescs and return type
        {
            // The parameter QName has an empty namespace, so the element is unqualified. Its Java
            // type is String, loaded once and cached in stringClass for the next operation to
            // reuse.
            ParameterDesc[] param = new ParameterDesc[]
            {
                new ParameterDesc(QNameTable.createQName("", "arg_0_0"),
                ParameterDesc.IN, QNameTable.createQName(
                "http://www.w3.org/2001/XMLSchema",
                "string"),
                (stringClass == null) ? (stringClass = LearningPlanAPIServiceInformation.loadClass("java.lang.String")) : stringClass, 
                    false, false,
                false, false,
                true, false)
            };
            {
                //Set up extra information for the parameter
                param[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
                param[0].setOption("partName", "string");
            }

            // The return value is a single LearningPlan, not an array. Its class is cached in
            // learningPlanClass, and initTypeMappings reuses that cache instead of loading the
            // class again.
            ParameterDesc ret =                    new ParameterDesc(QNameTable.createQName("", "findLearningPlanByUserOidReturn"),
                ParameterDesc.OUT, QNameTable.createQName(
                    "http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03",
                    "LearningPlan"),
                    (learningPlanClass == null) ? (learningPlanClass =
                com.ibm.workplace.learning.lms.service.webservice.LearningPlanAPIServiceInformation.loadClass("com.ibm.workplace.learning.lms.data.learningplan.LearningPlan"))
                    : learningPlanClass, true, false,
                false, false,
                true, false);
            {
                //Set up extra information for the parameter
                ret.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03}LearningPlan");
                // Unlike the array returns elsewhere, partName here carries no "[0,unbounded]"
                // suffix, which matches the single-object Java type.
                ret.setOption("partName", "LearningPlan");
            }
                // Each FaultDesc pairs an exception QName with the Java exception class name given
                // as a string. The interface-namespace QName sits in the second slot, and the
                // exception-namespace QName is used for the other three.
                FaultDesc[] faults =new FaultDesc[] {
                    new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
                };
                // The operation name and the QName local part must agree, since the per-port map
                // is keyed by the plain name "findLearningPlanByUserOid". The final null argument
                // is passed as is.
                oper = new OperationDesc("findLearningPlanByUserOid", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "findLearningPlanByUserOid"), param, ret, faults, null);
                // The options below are the same for all four operations except the message names.
                // Those follow the pattern operation name plus "Request" or "Response", for
                // example findLearningPlanByUserOidRequest.
                oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03");
                oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LearningPlanAPIService"));
                oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LearningPlanAPI"));
            oper.setOption("ResponseLocalPart", "findLearningPlanByUserOidResponse");
            oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "findLearningPlanByUserOidResponse"));
             oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03");
             oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "findLearningPlanByUserOidRequest"));
            oper.setOption("outputName", "findLearningPlanByUserOidResponse");
            oper.setOption("inputName", "findLearningPlanByUserOidRequest");
            // The same buildNum value is set on every operation in this class.
            oper.setOption("buildNum", "cf160638.12");
        }
            // The style is set after all options and just before returning, so the descriptor is
            // complete only when this method returns.
            oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
            return oper;
        }

        /**
         * Builds the descriptor for an operation taking one xsd:string and returning an array of
         * LearningPlanItem. It declares both the service and security faults.
         */
        private static OperationDesc _findLearningPlanItemsByLearningPlanOid1Op()
        {
            OperationDesc oper = null;

            //set up WSDLOperation, ParameterDescs and return type
            {
                // Reuses stringClass if the first operation already loaded it; because of the
                // static block order it always has at this point.
                ParameterDesc[] param = new ParameterDesc[]
                {
                    new ParameterDesc(QNameTable.createQName("", "arg_0_1"),
                    ParameterDesc.IN, QNameTable.createQName(
                    "http://www.w3.org/2001/XMLSchema",
                    "string"),
                    (stringClass == null) ? (stringClass = LearningPlanAPIServiceInformation.loadClass("java.lang.String")) : stringClass, 
                        false, false,
                    false, false,
                    true, false)
                };
                {
                    //Set up extra information for the parameter
                    param[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
                    param[0].setOption("partName", "string");
                }

                // The return Java type is the LearningPlanItem array class. Class.forName accepts
                // the "[L...;" descriptor form and returns the array type, which is then cached in
                // learningPlanItemArrayClass.
                ParameterDesc ret =                    new ParameterDesc(QNameTable.createQName("", "findLearningPlanItemsByLearningPlanOidReturn"),
                    ParameterDesc.OUT, QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03",
                        "LearningPlanItem"),
                        (learningPlanItemArrayClass == null) ? (learningPlanItemArrayClass =
                    com.ibm.workplace.learning.lms.service.webservice.LearningPlanAPIServiceInformation.loadClass("[Lcom.ibm.workplace.learning.lms.data.learningplan.LearningPlanItem;"))
                        : learningPlanItemArrayClass, true, false,
                    false, true,
                    false, false);
                    {
                        //Set up extra information for the parameter
                        ret.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03}LearningPlanItem[0,unbounded]");
                        // The "[0,unbounded]" suffix on the part name pairs with the array Java
                        // type, describing a repeated LearningPlanItem element that may occur zero
                        // or more times.
                        ret.setOption("partName", "LearningPlanItem[0,unbounded]");
                    }
                    // The LmsServiceException fault comes first and the LmsSecurityException fault
                    // second. The same two-entry array is repeated in the remaining operations.
                    FaultDesc[] faults =new FaultDesc[] {
                        new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LmsServiceException"),
                        "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                        new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
                    };
                    // The name string must match the "findLearningPlanItemsByLearningPlanOid" key
                    // used in initOperationDescriptions, or the map entry and descriptor name
                    // would disagree.
                    oper = new OperationDesc("findLearningPlanItemsByLearningPlanOid", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "findLearningPlanItemsByLearningPlanOid"), param, ret, faults, null);
                    oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03");
                    oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LearningPlanAPIService"));
                    oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LearningPlanAPI"));
                oper.setOption("ResponseLocalPart", "findLearningPlanItemsByLearningPlanOidResponse");
                oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "findLearningPlanItemsByLearningPlanOidResponse"));
                 oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03");
                 oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "findLearningPlanItemsByLearningPlanOidRequest"));
                oper.setOption("outputName", "findLearningPlanItemsByLearningPlanOidResponse");
                oper.setOption("inputName", "findLearningPlanItemsByLearningPlanOidRequest");
                oper.setOption("buildNum", "cf160638.12");
            }
                oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
                return oper;
            }

            /**
             * Builds the descriptor for an operation with no inputs that returns an array of
             * RecommendedCourse, with the service and security faults.
             */
            private static OperationDesc _getRecommendedCourses2Op()
            {
                OperationDesc oper = null;

                //set up WSDLOperation, ParameterDescs and return type
                {
                    // An empty parameter array, not null, so the descriptor still receives a valid
                    // zero-length parameter list.
                    ParameterDesc[] param = new ParameterDesc[]
                    {
                    };

                    // The array class is loaded from its descriptor name and cached. Only the
                    // element class RecommendedCourse is registered later in typeMappings.
                    ParameterDesc ret =                    new ParameterDesc(QNameTable.createQName("", "getRecommendedCoursesReturn"),
                        ParameterDesc.OUT, QNameTable.createQName(
                            "http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03",
                            "RecommendedCourse"),
                            (recommendedCourseArrayClass == null) ? (recommendedCourseArrayClass =
                        com.ibm.workplace.learning.lms.service.webservice.LearningPlanAPIServiceInformation.loadClass("[Lcom.ibm.workplace.learning.lms.data.learningplan.RecommendedCourse;"))
                            : recommendedCourseArrayClass, true, false,
                        false, true,
                        false, false);
                        {
                            //Set up extra information for the parameter
                            ret.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03}RecommendedCourse[0,unbounded]");
                            // As with the other array returns, the suffix marks zero-or-more
                            // occurrences of the RecommendedCourse element.
                            ret.setOption("partName", "RecommendedCourse[0,unbounded]");
                        }
                        FaultDesc[] faults =new FaultDesc[] {
                            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LmsServiceException"),
                            "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LmsSecurityException"),
                            "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
                        };
                        oper = new OperationDesc("getRecommendedCourses", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "getRecommendedCourses"), param, ret, faults, null);
                        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03");
                        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LearningPlanAPIService"));
                        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LearningPlanAPI"));
                    oper.setOption("ResponseLocalPart", "getRecommendedCoursesResponse");
                    oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "getRecommendedCoursesResponse"));
                     oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03");
                     oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "getRecommendedCoursesRequest"));
                    oper.setOption("outputName", "getRecommendedCoursesResponse");
                    oper.setOption("inputName", "getRecommendedCoursesRequest");
                    oper.setOption("buildNum", "cf160638.12");
                }
                    oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
                    return oper;
                }

                /**
                 * Builds the descriptor for an operation taking two array inputs,
                 * LearningPlanItem[] and UserInJob[], and returning nothing, with the service and
                 * security faults.
                 */
                private static OperationDesc _updateLearningPlanItems3Op()
                {
                    OperationDesc oper = null;

                    //set up WSDLOperation, ParameterDescs and return type
                    {
                        // The first parameter reuses learningPlanItemArrayClass, already loaded by
                        // the second operation. The second parameter loads and caches the
                        // UserInJob array class.
                        ParameterDesc[] param = new ParameterDesc[]
                        {
                            new ParameterDesc(QNameTable.createQName("", "arg_0_2"),
                            ParameterDesc.IN, QNameTable.createQName(
                                "http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03",
                                "LearningPlanItem"),
                                (learningPlanItemArrayClass == null) ? (learningPlanItemArrayClass =
                            com.ibm.workplace.learning.lms.service.webservice.LearningPlanAPIServiceInformation.loadClass("[Lcom.ibm.workplace.learning.lms.data.learningplan.LearningPlanItem;"))
                                : learningPlanItemArrayClass,
                            false, false,
                            false, true,
                            false, false),
                            new ParameterDesc(QNameTable.createQName("", "arg_1_2"),
                            ParameterDesc.IN, QNameTable.createQName(
                                "http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03",
                                "UserInJob"),
                                (userInJobArrayClass == null) ? (userInJobArrayClass =
                            com.ibm.workplace.learning.lms.service.webservice.LearningPlanAPIServiceInformation.loadClass("[Lcom.ibm.workplace.learning.lms.data.learningplan.UserInJob;"))
                                : userInJobArrayClass,
                            false, false,
                            false, true,
                            false, false)
                        };
                        {
                            //Set up extra information for the parameter
                            param[0].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03}LearningPlanItem[0,unbounded]");
                            param[0].setOption("partName", "LearningPlanItem[0,unbounded]");
                            param[1].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03}UserInJob[0,unbounded]");
                            // Options are set per position: param[0] describes the
                            // LearningPlanItem array and param[1] the UserInJob array. Swapping
                            // the indices would mismatch the part names and the Java types.
                            param[1].setOption("partName", "UserInJob[0,unbounded]");
                        }

                        // A void operation still gets an OUT descriptor, but with a null QName,
                        // the engine's Void type QName and void.class. No partName or
                        // partQNameString options are set for it.
                        ParameterDesc ret =                    new ParameterDesc(null,
                            ParameterDesc.OUT, QNameTable.createQName(
                                "http://websphere.ibm.com/webservices/",
                                "Void"),
                        void.class, true, false,
                        false, false,
                        true, true);
                        // Same fault pair as the other collection operations: service exception
                        // first, security exception second.
                        FaultDesc[] faults =new FaultDesc[] {
                            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LmsServiceException"),
                            "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LmsSecurityException"),
                            "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
                        };
                        // The descriptor name matches the "updateLearningPlanItems" key under
                        // which it is stored.
                        oper = new OperationDesc("updateLearningPlanItems", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "updateLearningPlanItems"), param, ret, faults, null);
                        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03");
                        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LearningPlanAPIService"));
                        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "LearningPlanAPI"));
                    oper.setOption("ResponseLocalPart", "updateLearningPlanItemsResponse");
                    oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "updateLearningPlanItemsResponse"));
                     oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03");
                     oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/interface/2006/03", "updateLearningPlanItemsRequest"));
                    oper.setOption("outputName", "updateLearningPlanItemsResponse");
                    oper.setOption("inputName", "updateLearningPlanItemsRequest");
                    oper.setOption("buildNum", "cf160638.12");
                }
                    oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
                    return oper;
                }

                /**
                 * Registers each schema type QName against its Java class, reusing any class
                 * already cached by the operation builders. It covers the data classes plus the
                 * two exception types.
                 */
                private static void initTypeMappings()
                {
                    //register typedesc class with QName in type mapping
                    typeMappings = new HashMap();
                    // learningPlanClass is normally already set by the first operation, so no
                    // second Class.forName happens here.
                    typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03", "LearningPlan"), (learningPlanClass == null) ? (learningPlanClass =
                com.ibm.workplace.learning.lms.service.webservice.LearningPlanAPIServiceInformation.loadClass("com.ibm.workplace.learning.lms.data.learningplan.LearningPlan"))
                    : learningPlanClass);
                    // The element class LearningPlanItem is cached separately from
                    // learningPlanItemArrayClass. A QName lookup therefore yields the element
                    // type, not the array type used in the operation signatures.
                    typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03", "LearningPlanItem"), (learningPlanItemClass == null) ? (learningPlanItemClass =
                com.ibm.workplace.learning.lms.service.webservice.LearningPlanAPIServiceInformation.loadClass("com.ibm.workplace.learning.lms.data.learningplan.LearningPlanItem"))
                    : learningPlanItemClass);
                    typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03", "UserInJob"), (userInJobClass == null) ? (userInJobClass =
                com.ibm.workplace.learning.lms.service.webservice.LearningPlanAPIServiceInformation.loadClass("com.ibm.workplace.learning.lms.data.learningplan.UserInJob"))
                    : userInJobClass);
                    typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03", "RecommendedCourse"), (recommendedCourseClass == null) ? (recommendedCourseClass =
                com.ibm.workplace.learning.lms.service.webservice.LearningPlanAPIServiceInformation.loadClass("com.ibm.workplace.learning.lms.data.learningplan.RecommendedCourse"))
                    : recommendedCourseClass);
                    // This entry uses a different namespace from the learning-plan types. Keys
                    // compare by both namespace and local part, so a lookup with the learning-plan
                    // namespace and "BaseLearningDataObject" would return null.
                    typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/common/internal/data/2006/03", "BaseLearningDataObject"), (baseLearningDataObjectClass == null) ? (baseLearningDataObjectClass =
                com.ibm.workplace.learning.lms.service.webservice.LearningPlanAPIServiceInformation.loadClass("com.ibm.learning.common.data.BaseLearningDataObject"))
                    : baseLearningDataObjectClass);
                    typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/learningplan/internal/data/2006/03", "LearningPlanItemStatus"), (learningPlanItemStatusClass == null) ? (learningPlanItemStatusClass =
                com.ibm.workplace.learning.lms.service.webservice.LearningPlanAPIServiceInformation.loadClass("com.ibm.workplace.learning.lms.data.learningplan.LearningPlanItemStatus"))
                    : learningPlanItemStatusClass);
                    // Course and CatalogEntry share another namespace, distinct from both the
                    // learning-plan data namespace and the common one above.
                    typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Course"), (courseClass == null) ? (courseClass =
                com.ibm.workplace.learning.lms.service.webservice.LearningPlanAPIServiceInformation.loadClass("com.ibm.workplace.learning.lms.data.common.Course"))
                    : courseClass);
                    // Exception types are registered under the exception namespace, which is the
                    // same QName used as the first and last arguments of the matching FaultDesc
                    // entries.
                    typeMappings.put(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), (lmsServiceExceptionClass == null) ? (lmsServiceExceptionClass =
                com.ibm.workplace.learning.lms.service.webservice.LearningPlanAPIServiceInformation.loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
                    : lmsServiceExceptionClass);
                    typeMappings.put(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), (lmsSecurityExceptionClass == null) ? (lmsSecurityExceptionClass =
                com.ibm.workplace.learning.lms.service.webservice.LearningPlanAPIServiceInformation.loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))
                    : lmsSecurityExceptionClass);
                    typeMappings.put(QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "CatalogEntry"), (catalogEntryClass == null) ? (catalogEntryClass =
                com.ibm.workplace.learning.lms.service.webservice.LearningPlanAPIServiceInformation.loadClass("com.ibm.workplace.learning.lms.data.common.CatalogEntry"))
                    : catalogEntryClass);
                    // After this line any put on typeMappings throws
                    // UnsupportedOperationException, so every registration must come before it.
                    typeMappings = Collections.unmodifiableMap(typeMappings);
                }

                /**
                 * Returns the shared read-only map itself. All instances and callers see the same
                 * object, and it cannot be modified through it.
                 */
                public Map getTypeMappings()
                {
                    return typeMappings;
                }
                /**
                 * Returns null for any QName not registered above, including array types and
                 * xsd:string.
                 */
                public Class getJavaType(QName name)
                {
                    return (Class) typeMappings.get(name);
                }
                /**
                 * Returns the per-port operation map, or null for an unknown port. Only
                 * "LearningPlanAPIWebService" is present.
                 */
                public Map getOperationDescriptions(String portName)
                {
                    return (Map) operationDescriptions.get(portName);
                }
                /**
                 * Two-level lookup: port first, then operation name. The result is null if either
                 * level is missing; for a known pair it is a one-element list here.
                 */
                public List getOperationDescriptions(String portName, String operationName)
                {
                    Map o = (Map) operationDescriptions.get(portName);
                    // The null check guards against an unknown port. Without it, o.get would throw
                    // NullPointerException instead of returning null.
                    if(o != null)
                        return (List) o.get(operationName);
                    else
                        return null;
                }

                /******************** utility functions *************************************/
                static Class loadClass(String classname)
                {
                    try
                    {
                        // Class.forName uses the caller's class loader. On failure, the checked
                        // ClassNotFoundException becomes an unchecked NoClassDefFoundError, so the
                        // inline caching expressions need no try blocks.
                        return Class.forName(classname);
                    }
                    catch (ClassNotFoundException e)
                    {                    throw new NoClassDefFoundError(e.getMessage());
                    }
                }
            }
