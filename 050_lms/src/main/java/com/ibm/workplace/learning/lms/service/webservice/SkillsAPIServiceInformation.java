/*
 * Supplies fixed web-service metadata for one port, keyed SkillsAPIWebService: a table of
 * operation descriptions keyed by port and then by operation name, and a table that maps XML type
 * QNames to Java classes. The static initializer builds both once, during class initialization. It
 * first runs one builder method per operation, then registers each data and exception class, and
 * finally replaces each outer map with an unmodifiable view. Builders and the type registration
 * share package-visible static Class fields as a lazy cache filled through loadClass, so a class
 * already loaded by one step is reused by the next. The four public methods only read the finished
 * tables and keep no per-instance state.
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
 * Every instance returns the same static tables, so instances carry no state of their own. The
 * ServiceInformation methods at the end of the class are the only way callers reach those tables.
 */
public class SkillsAPIServiceInformation implements ServiceInformation {
    /**
     * Two levels deep: port name maps to a map of operation name to a List of OperationDesc. Only
     * the key SkillsAPIWebService is ever put. After initOperationDescriptions finishes, this
     * field holds an unmodifiable view, so a put on it throws UnsupportedOperationException.
     */
    private static Map operationDescriptions;
    /**
     * Maps XML type QName to Java Class and holds 15 entries once initTypeMappings has run. Only
     * element types are keys. Array classes such as Job[] have no entry, and neither does the XML
     * Schema string type, so lookups for those return null.
     */
    private static Map typeMappings;
    
    /**
     * Lazily filled Class caches shared by every builder and by initTypeMappings. Each starts
     * null; the first user stores the result of loadClass, and later users read the stored value.
     * For example, _createSkill4Op stores skillClass during initOperationDescriptions, so when
     * initTypeMappings reaches Skill its null check fails and no second lookup happens.
     * stringArrayClass holds String[], which assignSkills and unassignSkills use for their oid
     * lists.
     */
    static Class stringArrayClass,catalogEntryInSkillClass,jobClass,proficiencySetClass;
    /**
     * stringClass backs every single String input, such as jobOid, oid, userOid and pattern.
     * jobArrayClass and skillArrayClass back the multi-valued Job and Skill results and the skills
     * input of saveSkillAssignments. They are cached apart from jobClass and skillClass because an
     * array class is a distinct Class object.
     */
    static Class skillClass,stringClass,jobArrayClass,skillArrayClass;
    /**
     * Among the builders, proficiencySetArrayClass is read only by getAllProficiencySets and
     * proficiencyLevelArrayClass only by getProficiencyLevels. courseArrayClass serves both
     * getAssociatedCourses and getJobRecommendedCourses.
     */
    static Class proficiencySetArrayClass,courseArrayClass,proficiencyLevelArrayClass;
    /**
     * skillInJobArrayClass is read only by getSkillsInJob. The two criteria caches are first
     * filled by searchJobsByCriteria and searchSkillsByCriteria and later reused by
     * initTypeMappings.
     */
    static Class skillInJobArrayClass,searchJobsCriteriaClass,searchSkillsCriteriaClass;
    /**
     * userArrayClass is used only by searchUsersByName. userClass, proficiencyLevelClass and
     * courseClass are loaded only in initTypeMappings, because each operation that returns one of
     * these types returns an array of it. courseClass is the element type of courseArrayClass, but
     * neither cache fills the other.
     */
    static Class userArrayClass,userClass,proficiencyLevelClass,courseClass;
    /**
     * skillInJobClass, baseLearningDataObjectClass and catalogEntryClass are read only by
     * initTypeMappings. BaseLearningDataObject and CatalogEntry are not the type of any parameter
     * or result described here, so the type table is the only place they are registered.
     */
    static Class skillInJobClass,baseLearningDataObjectClass,catalogEntryClass;
    /**
     * The exception classes are loaded only by initTypeMappings. The FaultDesc entries in each
     * builder name the same classes by string, which needs no class loading.
     */
    static Class lmsServiceExceptionClass,lmsSecurityExceptionClass;
    /**
     * Read only by initTypeMappings; like BaseLearningDataObject, this type appears in no
     * operation signature described here.
     */
    static Class catalogEntryInSkillRequiredTypeClass;

    static {
        // Runs first, so by the time initTypeMappings starts, the caches for Skill, Job,
        // ProficiencySet, CatalogEntryInSkill and both criteria types are already filled and are
        // not looked up again. If any named class is missing, loadClass throws
        // NoClassDefFoundError out of this static block. The JVM then reports
        // ExceptionInInitializerError, and every later use of this class fails with
        // NoClassDefFoundError.
        initOperationDescriptions();
        // The two calls could run in either order without changing either table, because each
        // cache read falls back to loadClass while its field is still null. Only which method
        // performs each first lookup would change.
        initTypeMappings();
    }

    /**
     * Each of the 31 operation names maps to a fresh single-element ArrayList holding the
     * description from its builder, and the whole inner map sits under one port key. Builder
     * suffixes 0 to 30 follow the alphabetical order of the names; the HashMap does not keep that
     * order, so the order only aids reading. A new operation needs its own builder, a put whose
     * key equals the name the builder passes to OperationDesc, and an add of its result.
     */
    private static void initOperationDescriptions() {
        operationDescriptions = new HashMap();
        // Reused for every entry; a new List is assigned to it before each put, so no two names
        // share a list.
        Map service_operationMap;
        List opDescArray;

        // Inner map for the one port. It is stored into operationDescriptions only after all 31
        // entries are in place.
        service_operationMap = new HashMap();
        // The value is a List so that a name could carry more than one description; here every
        // list ends up with exactly one element.
        opDescArray = new ArrayList();
        // Putting the list before adding to it works, because the map stores a reference to the
        // same list that the next line fills.
        service_operationMap.put("assignSkills", opDescArray);
        opDescArray.add(_assignSkills0Op());
        // Reassigning to a new ArrayList keeps assignSkills' list separate. Without it, the next
        // description would be added to the list already stored under assignSkills.
        opDescArray = new ArrayList();
        service_operationMap.put("createCatalogEntryInSkill", opDescArray);
        opDescArray.add(_createCatalogEntryInSkill1Op());
        opDescArray = new ArrayList();
        service_operationMap.put("createJob", opDescArray);
        opDescArray.add(_createJob2Op());
        opDescArray = new ArrayList();
        service_operationMap.put("createProficiencySet", opDescArray);
        opDescArray.add(_createProficiencySet3Op());
        opDescArray = new ArrayList();
        service_operationMap.put("createSkill", opDescArray);
        opDescArray.add(_createSkill4Op());
        opDescArray = new ArrayList();
        service_operationMap.put("deleteCatalogEntryInSkill", opDescArray);
        opDescArray.add(_deleteCatalogEntryInSkill5Op());
        opDescArray = new ArrayList();
        service_operationMap.put("deleteJob", opDescArray);
        opDescArray.add(_deleteJob6Op());
        opDescArray = new ArrayList();
        service_operationMap.put("deleteProficiencySet", opDescArray);
        opDescArray.add(_deleteProficiencySet7Op());
        opDescArray = new ArrayList();
        service_operationMap.put("deleteSkill", opDescArray);
        opDescArray.add(_deleteSkill8Op());
        opDescArray = new ArrayList();
        service_operationMap.put("findJobsBySkillOid", opDescArray);
        opDescArray.add(_findJobsBySkillOid9Op());
        opDescArray = new ArrayList();
        service_operationMap.put("getAdditionalSkills", opDescArray);
        opDescArray.add(_getAdditionalSkills10Op());
        opDescArray = new ArrayList();
        // getAllJobs and getAllProficiencySets are the only entries whose descriptions take no
        // inputs.
        service_operationMap.put("getAllJobs", opDescArray);
        opDescArray.add(_getAllJobs11Op());
        opDescArray = new ArrayList();
        service_operationMap.put("getAllProficiencySets", opDescArray);
        opDescArray.add(_getAllProficiencySets12Op());
        opDescArray = new ArrayList();
        service_operationMap.put("getAssociatedCourses", opDescArray);
        opDescArray.add(_getAssociatedCourses13Op());
        opDescArray = new ArrayList();
        service_operationMap.put("getJob", opDescArray);
        opDescArray.add(_getJob14Op());
        opDescArray = new ArrayList();
        service_operationMap.put("getJobRecommendedCourses", opDescArray);
        opDescArray.add(_getJobRecommendedCourses15Op());
        opDescArray = new ArrayList();
        service_operationMap.put("getProficiencyLevels", opDescArray);
        opDescArray.add(_getProficiencyLevels16Op());
        opDescArray = new ArrayList();
        service_operationMap.put("getProficiencySet", opDescArray);
        opDescArray.add(_getProficiencySet17Op());
        opDescArray = new ArrayList();
        service_operationMap.put("getSkillsForUserByJob", opDescArray);
        opDescArray.add(_getSkillsForUserByJob18Op());
        opDescArray = new ArrayList();
        service_operationMap.put("getSkillsInJob", opDescArray);
        opDescArray.add(_getSkillsInJob19Op());
        opDescArray = new ArrayList();
        // saveSkillAssignments is the only entry whose description mixes a single String input
        // with an array input.
        service_operationMap.put("saveSkillAssignments", opDescArray);
        opDescArray.add(_saveSkillAssignments20Op());
        opDescArray = new ArrayList();
        service_operationMap.put("searchJobsByCriteria", opDescArray);
        opDescArray.add(_searchJobsByCriteria21Op());
        opDescArray = new ArrayList();
        service_operationMap.put("searchJobsByName", opDescArray);
        opDescArray.add(_searchJobsByName22Op());
        opDescArray = new ArrayList();
        service_operationMap.put("searchSkillsByCriteria", opDescArray);
        opDescArray.add(_searchSkillsByCriteria23Op());
        opDescArray = new ArrayList();
        service_operationMap.put("searchSkillsByName", opDescArray);
        opDescArray.add(_searchSkillsByName24Op());
        opDescArray = new ArrayList();
        service_operationMap.put("searchUsersByName", opDescArray);
        opDescArray.add(_searchUsersByName25Op());
        opDescArray = new ArrayList();
        // unassignSkills has the same input shape as assignSkills (two String arrays) and the same
        // void result, so the two entries differ only in their names.
        service_operationMap.put("unassignSkills", opDescArray);
        opDescArray.add(_unassignSkills26Op());
        opDescArray = new ArrayList();
        service_operationMap.put("updateCatalogEntryInSkill", opDescArray);
        opDescArray.add(_updateCatalogEntryInSkill27Op());
        opDescArray = new ArrayList();
        service_operationMap.put("updateJob", opDescArray);
        opDescArray.add(_updateJob28Op());
        opDescArray = new ArrayList();
        service_operationMap.put("updateProficiencySet", opDescArray);
        opDescArray.add(_updateProficiencySet29Op());
        opDescArray = new ArrayList();
        service_operationMap.put("updateSkill", opDescArray);
        opDescArray.add(_updateSkill30Op());
        // The only port key; getOperationDescriptions with any other port name gets null.
        operationDescriptions.put("SkillsAPIWebService", service_operationMap);
        // After this reassignment the field refers to a read-only view of the outer map, so put or
        // remove on it throws UnsupportedOperationException.
        operationDescriptions = Collections.unmodifiableMap(operationDescriptions);
    }

    /**
     * Describes assignSkills: two String-array inputs, userOids then skillOids, a void result, and
     * the two faults every operation here declares. Both inputs have the same Java and XML types,
     * so only their element names and positions in params tell them apart. As the first builder
     * run, it also shows the sequence all thirty builders after it follow: parameters, result,
     * faults, OperationDesc, options, then the WRAPPED style.
     */
    private static OperationDesc _assignSkills0Op() {
        // Each ParameterDesc takes the element QName in the empty namespace, mode byte 1 for an
        // input, the XML type QName, the Java class, then six flags. Every array input here uses
        // the flags false, false, false, true, false, false, and every single input uses false,
        // false, false, false, true, false; copy the matching pattern when adding a parameter. The
        // first entry finds stringArrayClass null, since this is the first builder run, and stores
        // loadClass("[Ljava.lang.String;"); the second entry finds the field already set.
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass, false, false, false, true, false, false),
            new ParameterDesc(QNameTable.createQName("", "skillOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass, false, false, false, true, false, false),
        };
        // Options are attached per descriptor after construction. partQNameString is the namespace
        // in braces, then the local name, then [0,unbounded], which marks the part as repeating
        // any number of times, including none, in step with the String[] class.
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        // partName is the same text without the braced namespace, here string[0,unbounded].
        params[0].setOption("partName", "string[0,unbounded]");
        // params[1] needs its own copy of both options, because options belong to each descriptor,
        // not to the array.
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[1].setOption("partName", "string[0,unbounded]");
        // Void results use a null element QName, the engine's Void type QName, Void.TYPE and the
        // flags true, false, false, false, true, true. Each of the 14 void operations here uses
        // this exact descriptor and sets no part options on it.
        ParameterDesc returnParam = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), java.lang.Void.TYPE, true, false, false, false, true, true);
        // Two faults: the service exception and the security exception. Each FaultDesc names its
        // class as a string, so nothing is loaded here. Each repeats, in three argument positions,
        // the exception-namespace QName that initTypeMappings maps to the same class, while its
        // second QName places the fault in the operation namespace. Every builder repeats these
        // two entries unchanged.
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        // The first argument must equal the key put in initOperationDescriptions, and the QName
        // places the operation in the namespace that is also set as targetNamespace below. The
        // trailing null is passed by every builder.
        OperationDesc oper = new OperationDesc("assignSkills", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "assignSkills"), params, returnParam, faults, null);
        // Same namespace string as the operation QName and as every message QName set on this
        // description.
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        // ServiceQName and portTypeQName are identical in all 31 builders, so changing the service
        // or port type name means editing each builder.
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        // Response names follow one rule in every builder: the operation name plus "Response",
        // here assignSkillsResponse. It is used as ResponseLocalPart, as outputName and as the
        // local part of outputMessageQName.
        oper.setOption("ResponseLocalPart", "assignSkillsResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "assignSkillsResponse"));
        // ResponseNamespace repeats targetNamespace.
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        // Request names follow the matching rule, the operation name plus "Request", for both
        // inputMessageQName and inputName. Renaming an operation means changing the map key, the
        // OperationDesc name and all of these derived strings together.
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "assignSkillsRequest"));
        oper.setOption("outputName", "assignSkillsResponse");
        oper.setOption("inputName", "assignSkillsRequest");
        // The same buildNum string is set in every builder.
        oper.setOption("buildNum", "cf160638.12");
        // WRAPPED is document style in which the inputs travel as child elements of a single
        // wrapper element; every operation here uses it.
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes createCatalogEntryInSkill: one CatalogEntryInSkill input named association and a
     * CatalogEntryInSkill result. It is the only create operation here that returns a value rather
     * than void. Its input and output share one XML type and one cached class.
     */
    private static OperationDesc _createCatalogEntryInSkill1Op() {
        // First builder to need catalogEntryInSkillClass, so it loads the class here;
        // deleteCatalogEntryInSkill, updateCatalogEntryInSkill and initTypeMappings then reuse it.
        // The type QName lies in the namespace shared by the skill data types such as Skill and
        // ProficiencySet.
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "association"), (byte) 1, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "CatalogEntryInSkill"), catalogEntryInSkillClass == null ? (catalogEntryInSkillClass = loadClass("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill")) : catalogEntryInSkillClass, false, false, false, false, true, false),
        };
        // A single value, so the part string has no [0,unbounded] suffix.
        params[0].setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}CatalogEntryInSkill");
        params[0].setOption("partName", "CatalogEntryInSkill");
        // A non-void result uses mode byte 2, the element name createCatalogEntryInSkillReturn
        // (operation name plus "Return") in the empty namespace, and the flags true, false, false,
        // false, true, false. The class cache was filled by the input entry just above, so the
        // conditional takes the cached branch.
        ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "createCatalogEntryInSkillReturn"), (byte) 2, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "CatalogEntryInSkill"), catalogEntryInSkillClass == null ? (catalogEntryInSkillClass = loadClass("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill")) : catalogEntryInSkillClass, true, false, false, false, true, false);
        // Unlike a void result, a typed result carries the same two part options as an input; here
        // they repeat the input's values because the type is the same.
        returnParam.setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}CatalogEntryInSkill");
        returnParam.setOption("partName", "CatalogEntryInSkill");
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("createCatalogEntryInSkill", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createCatalogEntryInSkill"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "createCatalogEntryInSkillResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createCatalogEntryInSkillResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createCatalogEntryInSkillRequest"));
        oper.setOption("outputName", "createCatalogEntryInSkillResponse");
        oper.setOption("inputName", "createCatalogEntryInSkillRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes createJob: one Job input named job and a void result. Job lives in the namespace
     * it shares with Course, User and CatalogEntry, not in the skill data namespace.
     */
    private static OperationDesc _createJob2Op() {
        // Loads jobClass for the first time; getJob's result, updateJob's input and
        // initTypeMappings reuse it. Job arrays go through the separate jobArrayClass cache.
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "job"), (byte) 1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Job"), jobClass == null ? (jobClass = loadClass("com.ibm.workplace.learning.lms.data.common.Job")) : jobClass, false, false, false, false, true, false),
        };
        // The braced part of the string must match the namespace in the descriptor's type QName,
        // here the one shared with Course and User.
        params[0].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Job");
        params[0].setOption("partName", "Job");
        ParameterDesc returnParam = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), java.lang.Void.TYPE, true, false, false, false, true, true);
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("createJob", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createJob"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "createJobResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createJobResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createJobRequest"));
        oper.setOption("outputName", "createJobResponse");
        oper.setOption("inputName", "createJobRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes createProficiencySet: one ProficiencySet input named profSet and a void result.
     */
    private static OperationDesc _createProficiencySet3Op() {
        // proficiencySetClass is first loaded here; getProficiencySet's result,
        // updateProficiencySet's input and initTypeMappings reuse it. getAllProficiencySets
        // returns the array class, which is cached apart in proficiencySetArrayClass.
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "profSet"), (byte) 1, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "ProficiencySet"), proficiencySetClass == null ? (proficiencySetClass = loadClass("com.ibm.workplace.learning.lms.data.skill.ProficiencySet")) : proficiencySetClass, false, false, false, false, true, false),
        };
        // The braced namespace is the skill data one, the same that initTypeMappings uses for the
        // ProficiencySet key, so the part and the type table agree.
        params[0].setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}ProficiencySet");
        params[0].setOption("partName", "ProficiencySet");
        ParameterDesc returnParam = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), java.lang.Void.TYPE, true, false, false, false, true, true);
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("createProficiencySet", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createProficiencySet"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "createProficiencySetResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createProficiencySetResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createProficiencySetRequest"));
        oper.setOption("outputName", "createProficiencySetResponse");
        oper.setOption("inputName", "createProficiencySetRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes createSkill: one Skill input named skill and a void result.
     */
    private static OperationDesc _createSkill4Op() {
        // Fills skillClass, which updateSkill and initTypeMappings read later. Filling it does not
        // fill skillArrayClass, which getAdditionalSkills loads on its own.
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "skill"), (byte) 1, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "Skill"), skillClass == null ? (skillClass = loadClass("com.ibm.workplace.learning.lms.data.skill.Skill")) : skillClass, false, false, false, false, true, false),
        };
        // updateSkill sets the same two option values on its input, so a change to the Skill type
        // QName has to be made in both builders and in initTypeMappings.
        params[0].setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}Skill");
        params[0].setOption("partName", "Skill");
        ParameterDesc returnParam = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), java.lang.Void.TYPE, true, false, false, false, true, true);
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("createSkill", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createSkill"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "createSkillResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createSkillResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createSkillRequest"));
        oper.setOption("outputName", "createSkillResponse");
        oper.setOption("inputName", "createSkillRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes deleteCatalogEntryInSkill, with a void result. deleteJob, deleteProficiencySet and
     * deleteSkill take an oid string, but this operation takes the whole CatalogEntryInSkill,
     * named association.
     */
    private static OperationDesc _deleteCatalogEntryInSkill5Op() {
        // catalogEntryInSkillClass was filled by createCatalogEntryInSkill, which runs earlier, so
        // this entry only reads the cache.
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "association"), (byte) 1, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "CatalogEntryInSkill"), catalogEntryInSkillClass == null ? (catalogEntryInSkillClass = loadClass("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill")) : catalogEntryInSkillClass, false, false, false, false, true, false),
        };
        // Same option values as createCatalogEntryInSkill's input, because the type and the
        // element name association are the same.
        params[0].setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}CatalogEntryInSkill");
        params[0].setOption("partName", "CatalogEntryInSkill");
        ParameterDesc returnParam = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), java.lang.Void.TYPE, true, false, false, false, true, true);
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("deleteCatalogEntryInSkill", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteCatalogEntryInSkill"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "deleteCatalogEntryInSkillResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteCatalogEntryInSkillResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteCatalogEntryInSkillRequest"));
        oper.setOption("outputName", "deleteCatalogEntryInSkillResponse");
        oper.setOption("inputName", "deleteCatalogEntryInSkillRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes deleteJob: a single String input named jobOid and a void result.
     */
    private static OperationDesc _deleteJob6Op() {
        // First builder with a single String input, so it is the one that loads java.lang.String
        // into stringClass; sixteen later String inputs reuse it.
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "jobOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false),
        };
        // Single String parts use the bare local name string, without the suffix that String-array
        // parts such as userOids carry.
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        ParameterDesc returnParam = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), java.lang.Void.TYPE, true, false, false, false, true, true);
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("deleteJob", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteJob"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "deleteJobResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteJobResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteJobRequest"));
        oper.setOption("outputName", "deleteJobResponse");
        oper.setOption("inputName", "deleteJobRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes deleteProficiencySet: a single String input named profSetOid and a void result.
     * Its Java class and part options match deleteJob's exactly, so the element name is the only
     * difference between the two inputs.
     */
    private static OperationDesc _deleteProficiencySet7Op() {
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "profSetOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false),
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        ParameterDesc returnParam = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), java.lang.Void.TYPE, true, false, false, false, true, true);
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("deleteProficiencySet", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteProficiencySet"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "deleteProficiencySetResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteProficiencySetResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteProficiencySetRequest"));
        oper.setOption("outputName", "deleteProficiencySetResponse");
        oper.setOption("inputName", "deleteProficiencySetRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes deleteSkill: a single String named oid and a void result. The element name oid is
     * also used by findJobsBySkillOid, getJob and getProficiencySet.
     */
    private static OperationDesc _deleteSkill8Op() {
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "oid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false),
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        ParameterDesc returnParam = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), java.lang.Void.TYPE, true, false, false, false, true, true);
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("deleteSkill", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteSkill"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "deleteSkillResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteSkillResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteSkillRequest"));
        oper.setOption("outputName", "deleteSkillResponse");
        oper.setOption("inputName", "deleteSkillRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes findJobsBySkillOid: a String input named oid and a multi-valued Job result.
     */
    private static OperationDesc _findJobsBySkillOid9Op() {
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "oid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false),
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // Loads jobArrayClass for the first time; getAllJobs, searchJobsByCriteria and
        // searchJobsByName reuse it. The XML type QName is plain Job. The result being
        // multi-valued is expressed by the array class, by the flags true, false, false, true,
        // false, false shared by every array result here, and by the part suffix below, not by the
        // type QName.
        ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "findJobsBySkillOidReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Job"), jobArrayClass == null ? (jobArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.common.Job;")) : jobArrayClass, true, false, false, true, false, false);
        // The result part gets the [0,unbounded] suffix in the same way an array input does.
        returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Job[0,unbounded]");
        returnParam.setOption("partName", "Job[0,unbounded]");
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("findJobsBySkillOid", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "findJobsBySkillOid"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "findJobsBySkillOidResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "findJobsBySkillOidResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "findJobsBySkillOidRequest"));
        oper.setOption("outputName", "findJobsBySkillOidResponse");
        oper.setOption("inputName", "findJobsBySkillOidRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getAdditionalSkills: a String input named userOid and a multi-valued Skill result.
     */
    private static OperationDesc _getAdditionalSkills10Op() {
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false),
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // First reader of skillArrayClass, so it loads Skill[] here; getSkillsForUserByJob,
        // saveSkillAssignments, searchSkillsByCriteria and searchSkillsByName reuse it.
        ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "getAdditionalSkillsReturn"), (byte) 2, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "Skill"), skillArrayClass == null ? (skillArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;")) : skillArrayClass, true, false, false, true, false, false);
        returnParam.setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}Skill[0,unbounded]");
        returnParam.setOption("partName", "Skill[0,unbounded]");
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("getAdditionalSkills", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getAdditionalSkills"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "getAdditionalSkillsResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getAdditionalSkillsResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getAdditionalSkillsRequest"));
        oper.setOption("outputName", "getAdditionalSkillsResponse");
        oper.setOption("inputName", "getAdditionalSkillsRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getAllJobs: no inputs and a multi-valued Job result. It still declares the same
     * two faults as every other operation.
     */
    private static OperationDesc _getAllJobs11Op() {
        // An operation without inputs gets a zero-length array, not null. getAllProficiencySets
        // does the same, and neither sets any parameter options.
        ParameterDesc[] params = new ParameterDesc[]{
        };
        // jobArrayClass was stored by findJobsBySkillOid, so this conditional takes the cached
        // branch.
        ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "getAllJobsReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Job"), jobArrayClass == null ? (jobArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.common.Job;")) : jobArrayClass, true, false, false, true, false, false);
        // Same result part options as findJobsBySkillOid, since both return Job arrays.
        returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Job[0,unbounded]");
        returnParam.setOption("partName", "Job[0,unbounded]");
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("getAllJobs", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getAllJobs"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "getAllJobsResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getAllJobsResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getAllJobsRequest"));
        oper.setOption("outputName", "getAllJobsResponse");
        oper.setOption("inputName", "getAllJobsRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getAllProficiencySets: no inputs and a multi-valued ProficiencySet result.
     */
    private static OperationDesc _getAllProficiencySets12Op() {
        ParameterDesc[] params = new ParameterDesc[]{
        };
        // The only reader of proficiencySetArrayClass, so it both loads that cache and is its last
        // user.
        ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "getAllProficiencySetsReturn"), (byte) 2, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "ProficiencySet"), proficiencySetArrayClass == null ? (proficiencySetArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.skill.ProficiencySet;")) : proficiencySetArrayClass, true, false, false, true, false, false);
        returnParam.setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}ProficiencySet[0,unbounded]");
        returnParam.setOption("partName", "ProficiencySet[0,unbounded]");
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("getAllProficiencySets", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getAllProficiencySets"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "getAllProficiencySetsResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getAllProficiencySetsResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getAllProficiencySetsRequest"));
        oper.setOption("outputName", "getAllProficiencySetsResponse");
        oper.setOption("inputName", "getAllProficiencySetsRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getAssociatedCourses: two String inputs, proficiencyLevelOid then skillOid, and a
     * multi-valued Course result. As in assignSkills, the two inputs share a type, so their names
     * and their order in params are what distinguish them.
     */
    private static OperationDesc _getAssociatedCourses13Op() {
        // Both entries read stringClass, already filled by deleteJob.
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "proficiencyLevelOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("", "skillOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false),
        };
        // Each index gets its own pair of options; without params[1]'s pair, that descriptor would
        // have no part options while params[0] had them.
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[1].setOption("partName", "string");
        // Loads courseArrayClass, which getJobRecommendedCourses reuses. Course lives in the
        // namespace shared with Job and User.
        ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "getAssociatedCoursesReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Course"), courseArrayClass == null ? (courseArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.common.Course;")) : courseArrayClass, true, false, false, true, false, false);
        returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Course[0,unbounded]");
        returnParam.setOption("partName", "Course[0,unbounded]");
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("getAssociatedCourses", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getAssociatedCourses"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "getAssociatedCoursesResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getAssociatedCoursesResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getAssociatedCoursesRequest"));
        oper.setOption("outputName", "getAssociatedCoursesResponse");
        oper.setOption("inputName", "getAssociatedCoursesRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getJob: a String input named oid and a single Job result, not an array.
     */
    private static OperationDesc _getJob14Op() {
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "oid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false),
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // The result reads jobClass, cached since createJob. It uses the single-value result flags
        // true, false, false, false, true, false, which it shares with createCatalogEntryInSkill
        // and getProficiencySet.
        ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "getJobReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Job"), jobClass == null ? (jobClass = loadClass("com.ibm.workplace.learning.lms.data.common.Job")) : jobClass, true, false, false, false, true, false);
        // A single Job result, so no suffix; this matches jobClass rather than jobArrayClass.
        returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Job");
        returnParam.setOption("partName", "Job");
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("getJob", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getJob"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "getJobResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getJobResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getJobRequest"));
        oper.setOption("outputName", "getJobResponse");
        oper.setOption("inputName", "getJobRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getJobRecommendedCourses: a String input named jobOid and a multi-valued Course
     * result, the same result type as getAssociatedCourses.
     */
    private static OperationDesc _getJobRecommendedCourses15Op() {
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "jobOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false),
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // courseArrayClass came from getAssociatedCourses, so no lookup happens here.
        ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "getJobRecommendedCoursesReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Course"), courseArrayClass == null ? (courseArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.common.Course;")) : courseArrayClass, true, false, false, true, false, false);
        returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Course[0,unbounded]");
        returnParam.setOption("partName", "Course[0,unbounded]");
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("getJobRecommendedCourses", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getJobRecommendedCourses"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "getJobRecommendedCoursesResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getJobRecommendedCoursesResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getJobRecommendedCoursesRequest"));
        oper.setOption("outputName", "getJobRecommendedCoursesResponse");
        oper.setOption("inputName", "getJobRecommendedCoursesRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getProficiencyLevels: a String input named profSetOid and a multi-valued
     * ProficiencyLevel result.
     */
    private static OperationDesc _getProficiencyLevels16Op() {
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "profSetOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false),
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // The only reader of proficiencyLevelArrayClass; the single ProficiencyLevel class is
        // loaded separately in initTypeMappings.
        ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "getProficiencyLevelsReturn"), (byte) 2, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "ProficiencyLevel"), proficiencyLevelArrayClass == null ? (proficiencyLevelArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.skill.ProficiencyLevel;")) : proficiencyLevelArrayClass, true, false, false, true, false, false);
        returnParam.setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}ProficiencyLevel[0,unbounded]");
        returnParam.setOption("partName", "ProficiencyLevel[0,unbounded]");
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("getProficiencyLevels", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getProficiencyLevels"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "getProficiencyLevelsResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getProficiencyLevelsResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getProficiencyLevelsRequest"));
        oper.setOption("outputName", "getProficiencyLevelsResponse");
        oper.setOption("inputName", "getProficiencyLevelsRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getProficiencySet: a String input named oid and a single ProficiencySet result.
     */
    private static OperationDesc _getProficiencySet17Op() {
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "oid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false),
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // proficiencySetClass was cached by createProficiencySet. The single-value result flags
        // apply, and the part options below carry no suffix.
        ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "getProficiencySetReturn"), (byte) 2, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "ProficiencySet"), proficiencySetClass == null ? (proficiencySetClass = loadClass("com.ibm.workplace.learning.lms.data.skill.ProficiencySet")) : proficiencySetClass, true, false, false, false, true, false);
        returnParam.setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}ProficiencySet");
        returnParam.setOption("partName", "ProficiencySet");
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("getProficiencySet", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getProficiencySet"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "getProficiencySetResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getProficiencySetResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getProficiencySetRequest"));
        oper.setOption("outputName", "getProficiencySetResponse");
        oper.setOption("inputName", "getProficiencySetRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getSkillsForUserByJob, which returns a multi-valued Skill result. Its only input
     * is a String named jobOid; no user identifier appears among its parameters.
     */
    private static OperationDesc _getSkillsForUserByJob18Op() {
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "jobOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false),
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "getSkillsForUserByJobReturn"), (byte) 2, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "Skill"), skillArrayClass == null ? (skillArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;")) : skillArrayClass, true, false, false, true, false, false);
        returnParam.setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}Skill[0,unbounded]");
        returnParam.setOption("partName", "Skill[0,unbounded]");
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("getSkillsForUserByJob", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getSkillsForUserByJob"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "getSkillsForUserByJobResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getSkillsForUserByJobResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getSkillsForUserByJobRequest"));
        oper.setOption("outputName", "getSkillsForUserByJobResponse");
        oper.setOption("inputName", "getSkillsForUserByJobRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes getSkillsInJob: a String input named jobOid and a multi-valued SkillInJob result.
     */
    private static OperationDesc _getSkillsInJob19Op() {
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "jobOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false),
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // The only reader of skillInJobArrayClass. The element class SkillInJob is registered in
        // the type table through its own cache.
        ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "getSkillsInJobReturn"), (byte) 2, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "SkillInJob"), skillInJobArrayClass == null ? (skillInJobArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.skill.SkillInJob;")) : skillInJobArrayClass, true, false, false, true, false, false);
        // SkillInJob here is the same QName that initTypeMappings maps to skillInJobClass, so
        // getJavaType on it gives the element class, not the array.
        returnParam.setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}SkillInJob[0,unbounded]");
        returnParam.setOption("partName", "SkillInJob[0,unbounded]");
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("getSkillsInJob", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getSkillsInJob"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "getSkillsInJobResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getSkillsInJobResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getSkillsInJobRequest"));
        oper.setOption("outputName", "getSkillsInJobResponse");
        oper.setOption("inputName", "getSkillsInJobRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes saveSkillAssignments: a single String named userOid followed by a Skill array
     * named skills, and a void result. It is the one operation here whose inputs mix the single
     * and the array flag patterns.
     */
    private static OperationDesc _saveSkillAssignments20Op() {
        // The first entry uses the single-value pattern with stringClass; the second uses the
        // array pattern with skillArrayClass, cached since getAdditionalSkills.
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false),
            new ParameterDesc(QNameTable.createQName("", "skills"), (byte) 1, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "Skill"), skillArrayClass == null ? (skillArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;")) : skillArrayClass, false, false, false, true, false, false),
        };
        // Options follow each entry's kind: params[0] gets a bare string part, and params[1] gets
        // the [0,unbounded] suffix.
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        params[1].setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}Skill[0,unbounded]");
        params[1].setOption("partName", "Skill[0,unbounded]");
        ParameterDesc returnParam = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), java.lang.Void.TYPE, true, false, false, false, true, true);
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("saveSkillAssignments", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "saveSkillAssignments"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "saveSkillAssignmentsResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "saveSkillAssignmentsResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "saveSkillAssignmentsRequest"));
        oper.setOption("outputName", "saveSkillAssignmentsResponse");
        oper.setOption("inputName", "saveSkillAssignmentsRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes searchJobsByCriteria: one SearchJobsCriteria named criteria and a multi-valued Job
     * result. The criteria type lives in the skill data namespace and the Job result in the other
     * data namespace, so the two part strings carry different braced namespaces.
     */
    private static OperationDesc _searchJobsByCriteria21Op() {
        // First loads searchJobsCriteriaClass; initTypeMappings reuses it.
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "criteria"), (byte) 1, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "SearchJobsCriteria"), searchJobsCriteriaClass == null ? (searchJobsCriteriaClass = loadClass("com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria")) : searchJobsCriteriaClass, false, false, false, false, true, false),
        };
        params[0].setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}SearchJobsCriteria");
        params[0].setOption("partName", "SearchJobsCriteria");
        ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "searchJobsByCriteriaReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Job"), jobArrayClass == null ? (jobArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.common.Job;")) : jobArrayClass, true, false, false, true, false, false);
        returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Job[0,unbounded]");
        returnParam.setOption("partName", "Job[0,unbounded]");
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("searchJobsByCriteria", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "searchJobsByCriteria"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "searchJobsByCriteriaResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "searchJobsByCriteriaResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "searchJobsByCriteriaRequest"));
        oper.setOption("outputName", "searchJobsByCriteriaResponse");
        oper.setOption("inputName", "searchJobsByCriteriaRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes searchJobsByName: a String input named pattern and a multi-valued Job result.
     * searchSkillsByName and searchUsersByName take the same pattern input.
     */
    private static OperationDesc _searchJobsByName22Op() {
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "pattern"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false),
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // jobArrayClass is already cached, so only the cached branch runs.
        ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "searchJobsByNameReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Job"), jobArrayClass == null ? (jobArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.common.Job;")) : jobArrayClass, true, false, false, true, false, false);
        returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Job[0,unbounded]");
        returnParam.setOption("partName", "Job[0,unbounded]");
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("searchJobsByName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "searchJobsByName"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "searchJobsByNameResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "searchJobsByNameResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "searchJobsByNameRequest"));
        oper.setOption("outputName", "searchJobsByNameResponse");
        oper.setOption("inputName", "searchJobsByNameRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes searchSkillsByCriteria: one SearchSkillsCriteria named criteria and a multi-valued
     * Skill result.
     */
    private static OperationDesc _searchSkillsByCriteria23Op() {
        // Loads searchSkillsCriteriaClass; initTypeMappings reuses it.
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "criteria"), (byte) 1, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "SearchSkillsCriteria"), searchSkillsCriteriaClass == null ? (searchSkillsCriteriaClass = loadClass("com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria")) : searchSkillsCriteriaClass, false, false, false, false, true, false),
        };
        params[0].setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}SearchSkillsCriteria");
        params[0].setOption("partName", "SearchSkillsCriteria");
        ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "searchSkillsByCriteriaReturn"), (byte) 2, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "Skill"), skillArrayClass == null ? (skillArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;")) : skillArrayClass, true, false, false, true, false, false);
        returnParam.setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}Skill[0,unbounded]");
        returnParam.setOption("partName", "Skill[0,unbounded]");
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("searchSkillsByCriteria", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "searchSkillsByCriteria"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "searchSkillsByCriteriaResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "searchSkillsByCriteriaResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "searchSkillsByCriteriaRequest"));
        oper.setOption("outputName", "searchSkillsByCriteriaResponse");
        oper.setOption("inputName", "searchSkillsByCriteriaRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes searchSkillsByName: a String input named pattern and a multi-valued Skill result.
     */
    private static OperationDesc _searchSkillsByName24Op() {
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "pattern"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false),
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // skillArrayClass is already cached from getAdditionalSkills.
        ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "searchSkillsByNameReturn"), (byte) 2, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "Skill"), skillArrayClass == null ? (skillArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;")) : skillArrayClass, true, false, false, true, false, false);
        returnParam.setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}Skill[0,unbounded]");
        returnParam.setOption("partName", "Skill[0,unbounded]");
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("searchSkillsByName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "searchSkillsByName"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "searchSkillsByNameResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "searchSkillsByNameResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "searchSkillsByNameRequest"));
        oper.setOption("outputName", "searchSkillsByNameResponse");
        oper.setOption("inputName", "searchSkillsByNameRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes searchUsersByName: a String input named pattern and a multi-valued User result.
     */
    private static OperationDesc _searchUsersByName25Op() {
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "pattern"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass, false, false, false, false, true, false),
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // The only reader of userArrayClass. User's element class is loaded separately into
        // userClass by initTypeMappings, which registers User under the namespace it shares with
        // Job and Course.
        ParameterDesc returnParam = new ParameterDesc(QNameTable.createQName("", "searchUsersByNameReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "User"), userArrayClass == null ? (userArrayClass = loadClass("[Lcom.ibm.workplace.learning.lms.data.common.User;")) : userArrayClass, true, false, false, true, false, false);
        returnParam.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}User[0,unbounded]");
        returnParam.setOption("partName", "User[0,unbounded]");
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("searchUsersByName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "searchUsersByName"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "searchUsersByNameResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "searchUsersByNameResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "searchUsersByNameRequest"));
        oper.setOption("outputName", "searchUsersByNameResponse");
        oper.setOption("inputName", "searchUsersByNameRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes unassignSkills: the same two String-array inputs (userOids then skillOids) and the
     * same void result as assignSkills; only the operation name and the names derived from it
     * differ.
     */
    private static OperationDesc _unassignSkills26Op() {
        // stringArrayClass has been cached since assignSkills, so both conditionals take the
        // cached branch.
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass, false, false, false, true, false, false),
            new ParameterDesc(QNameTable.createQName("", "skillOids"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), stringArrayClass == null ? (stringArrayClass = loadClass("[Ljava.lang.String;")) : stringArrayClass, false, false, false, true, false, false),
        };
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[0].setOption("partName", "string[0,unbounded]");
        params[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        params[1].setOption("partName", "string[0,unbounded]");
        ParameterDesc returnParam = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), java.lang.Void.TYPE, true, false, false, false, true, true);
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("unassignSkills", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "unassignSkills"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "unassignSkillsResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "unassignSkillsResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "unassignSkillsRequest"));
        oper.setOption("outputName", "unassignSkillsResponse");
        oper.setOption("inputName", "unassignSkillsRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes updateCatalogEntryInSkill: the same association input that
     * createCatalogEntryInSkill takes, but with a void result instead of a returned
     * CatalogEntryInSkill.
     */
    private static OperationDesc _updateCatalogEntryInSkill27Op() {
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "association"), (byte) 1, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "CatalogEntryInSkill"), catalogEntryInSkillClass == null ? (catalogEntryInSkillClass = loadClass("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill")) : catalogEntryInSkillClass, false, false, false, false, true, false),
        };
        params[0].setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}CatalogEntryInSkill");
        params[0].setOption("partName", "CatalogEntryInSkill");
        // Void result, where the create operation for the same type returns the entry.
        ParameterDesc returnParam = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), java.lang.Void.TYPE, true, false, false, false, true, true);
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("updateCatalogEntryInSkill", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateCatalogEntryInSkill"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "updateCatalogEntryInSkillResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateCatalogEntryInSkillResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateCatalogEntryInSkillRequest"));
        oper.setOption("outputName", "updateCatalogEntryInSkillResponse");
        oper.setOption("inputName", "updateCatalogEntryInSkillRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes updateJob: a Job named job, matching createJob's input, and a void result.
     */
    private static OperationDesc _updateJob28Op() {
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "job"), (byte) 1, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Job"), jobClass == null ? (jobClass = loadClass("com.ibm.workplace.learning.lms.data.common.Job")) : jobClass, false, false, false, false, true, false),
        };
        params[0].setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Job");
        params[0].setOption("partName", "Job");
        ParameterDesc returnParam = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), java.lang.Void.TYPE, true, false, false, false, true, true);
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("updateJob", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateJob"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "updateJobResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateJobResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateJobRequest"));
        oper.setOption("outputName", "updateJobResponse");
        oper.setOption("inputName", "updateJobRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes updateProficiencySet: a ProficiencySet named profSet, matching
     * createProficiencySet's input, and a void result.
     */
    private static OperationDesc _updateProficiencySet29Op() {
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "profSet"), (byte) 1, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "ProficiencySet"), proficiencySetClass == null ? (proficiencySetClass = loadClass("com.ibm.workplace.learning.lms.data.skill.ProficiencySet")) : proficiencySetClass, false, false, false, false, true, false),
        };
        params[0].setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}ProficiencySet");
        params[0].setOption("partName", "ProficiencySet");
        ParameterDesc returnParam = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), java.lang.Void.TYPE, true, false, false, false, true, true);
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("updateProficiencySet", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateProficiencySet"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "updateProficiencySetResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateProficiencySetResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateProficiencySetRequest"));
        oper.setOption("outputName", "updateProficiencySetResponse");
        oper.setOption("inputName", "updateProficiencySetRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Describes updateSkill, the last builder run: a Skill named skill and a void result. Once it
     * returns, every cache field that a builder reads has been filled.
     */
    private static OperationDesc _updateSkill30Op() {
        ParameterDesc[] params = new ParameterDesc[]{
            new ParameterDesc(QNameTable.createQName("", "skill"), (byte) 1, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "Skill"), skillClass == null ? (skillClass = loadClass("com.ibm.workplace.learning.lms.data.skill.Skill")) : skillClass, false, false, false, false, true, false),
        };
        params[0].setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}Skill");
        params[0].setOption("partName", "Skill");
        ParameterDesc returnParam = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), java.lang.Void.TYPE, true, false, false, false, true, true);
        FaultDesc[] faults = {
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                    "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
                    ),
            new FaultDesc(
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                    "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                    QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
                    ),
        };
        OperationDesc oper = new OperationDesc("updateSkill", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateSkill"), params, returnParam, faults, null);
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "updateSkillResponse");
        oper.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateSkillResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateSkillRequest"));
        oper.setOption("outputName", "updateSkillResponse");
        oper.setOption("inputName", "updateSkillRequest");
        oper.setOption("buildNum", "cf160638.12");
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Registers 15 QName-to-Class pairs, one per data or exception type, each in four steps: copy
     * the cache field into a local, load and store back if it is null, build the QName, then put
     * the pair. Array classes are not registered. The map is then replaced by a read-only view.
     * getJavaType depends on this having run, which the static block ensures.
     */
    private static void initTypeMappings() {
        typeMappings = new HashMap();
        // Each Class and QName local serves exactly one entry; a new entry can follow the same
        // shape with a fresh pair of locals.
        Class cls;
        QName qName;
        Class cls2;
        QName qName3;
        Class cls3;
        QName qName5;
        Class cls4;
        QName qName7;
        Class cls5;
        QName qName9;
        Class cls6;
        QName qName11;
        Class cls7;
        QName qName13;
        Class cls8;
        QName qName15;
        Class cls9;
        QName qName17;
        Class cls10;
        QName qName19;
        Class cls11;
        QName qName21;
        Class cls12;
        QName qName23;
        Class cls13;
        QName qName25;
        Class cls14;
        QName qName27;
        Class cls15;
        QName qName29;
        // userClass is still null here, because searchUsersByName loaded only the array class, so
        // this block does the lookup.
        cls = userClass;
        if (cls == null) {
            cls = loadClass("com.ibm.workplace.learning.lms.data.common.User");
            userClass = cls;
        }
        // User is keyed under the namespace it shares with Job, Course and CatalogEntry.
        qName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "User");
        typeMappings.put(qName, cls);
        // skillClass was set by createSkill, so this null check fails and the cached class is
        // used.
        cls2 = skillClass;
        if (cls2 == null) {
            cls2 = loadClass("com.ibm.workplace.learning.lms.data.skill.Skill");
            skillClass = cls2;
        }
        // Keyed under the skill data namespace, the same one the Skill parts in the builders use.
        qName3 = QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "Skill");
        typeMappings.put(qName3, cls2);
        // Filled earlier by searchSkillsByCriteria.
        cls3 = searchSkillsCriteriaClass;
        if (cls3 == null) {
            cls3 = loadClass("com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria");
            searchSkillsCriteriaClass = cls3;
        }
        qName5 = QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "SearchSkillsCriteria");
        typeMappings.put(qName5, cls3);
        // Filled earlier by createCatalogEntryInSkill.
        cls4 = catalogEntryInSkillClass;
        if (cls4 == null) {
            cls4 = loadClass("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill");
            catalogEntryInSkillClass = cls4;
        }
        qName7 = QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "CatalogEntryInSkill");
        typeMappings.put(qName7, cls4);
        // Filled earlier by createProficiencySet.
        cls5 = proficiencySetClass;
        if (cls5 == null) {
            cls5 = loadClass("com.ibm.workplace.learning.lms.data.skill.ProficiencySet");
            proficiencySetClass = cls5;
        }
        qName9 = QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "ProficiencySet");
        typeMappings.put(qName9, cls5);
        // Null here, since the builders loaded only the ProficiencyLevel array, so this block
        // loads the class.
        cls6 = proficiencyLevelClass;
        if (cls6 == null) {
            cls6 = loadClass("com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel");
            proficiencyLevelClass = cls6;
        }
        qName11 = QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "ProficiencyLevel");
        typeMappings.put(qName11, cls6);
        // Filled earlier by createJob.
        cls7 = jobClass;
        if (cls7 == null) {
            cls7 = loadClass("com.ibm.workplace.learning.lms.data.common.Job");
            jobClass = cls7;
        }
        qName13 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Job");
        typeMappings.put(qName13, cls7);
        // Filled earlier by searchJobsByCriteria.
        cls8 = searchJobsCriteriaClass;
        if (cls8 == null) {
            cls8 = loadClass("com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria");
            searchJobsCriteriaClass = cls8;
        }
        qName15 = QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "SearchJobsCriteria");
        typeMappings.put(qName15, cls8);
        // Null here; the builders loaded only Course[].
        cls9 = courseClass;
        if (cls9 == null) {
            cls9 = loadClass("com.ibm.workplace.learning.lms.data.common.Course");
            courseClass = cls9;
        }
        qName17 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Course");
        typeMappings.put(qName17, cls9);
        // Null here; getSkillsInJob loaded only SkillInJob[].
        cls10 = skillInJobClass;
        if (cls10 == null) {
            cls10 = loadClass("com.ibm.workplace.learning.lms.data.skill.SkillInJob");
            skillInJobClass = cls10;
        }
        qName19 = QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "SkillInJob");
        typeMappings.put(qName19, cls10);
        // Loaded only here, since no operation uses this type.
        cls11 = baseLearningDataObjectClass;
        if (cls11 == null) {
            cls11 = loadClass("com.ibm.learning.common.data.BaseLearningDataObject");
            baseLearningDataObjectClass = cls11;
        }
        // Its QName lives in a third data namespace that no other entry uses.
        qName21 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/common/internal/data/2006/03", "BaseLearningDataObject");
        typeMappings.put(qName21, cls11);
        // Loaded only here; CatalogEntry shares the namespace of Job, Course and User.
        cls12 = catalogEntryClass;
        if (cls12 == null) {
            cls12 = loadClass("com.ibm.workplace.learning.lms.data.common.CatalogEntry");
            catalogEntryClass = cls12;
        }
        qName23 = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "CatalogEntry");
        typeMappings.put(qName23, cls12);
        // The exception classes are loaded here for the first time; Class.forName also initializes
        // each class it loads.
        cls13 = lmsServiceExceptionClass;
        if (cls13 == null) {
            cls13 = loadClass("com.ibm.workplace.learning.lms.exception.LmsServiceException");
            lmsServiceExceptionClass = cls13;
        }
        // This key is the same exception-namespace QName that every FaultDesc repeats, so
        // getJavaType on the QName a fault carries yields this class.
        qName25 = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException");
        typeMappings.put(qName25, cls13);
        // Same arrangement for the security exception, which every FaultDesc also names.
        cls14 = lmsSecurityExceptionClass;
        if (cls14 == null) {
            cls14 = loadClass("com.ibm.workplace.learning.lms.exception.LmsSecurityException");
            lmsSecurityExceptionClass = cls14;
        }
        qName27 = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException");
        typeMappings.put(qName27, cls14);
        // Loaded only here; no builder reads this cache.
        cls15 = catalogEntryInSkillRequiredTypeClass;
        if (cls15 == null) {
            cls15 = loadClass("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkillRequiredType");
            catalogEntryInSkillRequiredTypeClass = cls15;
        }
        // Keyed under the skill data namespace next to CatalogEntryInSkill.
        qName29 = QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "CatalogEntryInSkillRequiredType");
        typeMappings.put(qName29, cls15);
        // After this, put or remove on typeMappings throws UnsupportedOperationException;
        // getTypeMappings hands out this view.
        typeMappings = Collections.unmodifiableMap(typeMappings);
    }

    /**
     * Returns the read-only view itself, so callers see all 15 entries and cannot change them.
     */
    public Map getTypeMappings() {
        return typeMappings;
    }

    /**
     * Looks up by QName equality, which compares namespace URI and local part and ignores any
     * prefix. Returns null for anything unregistered, for example the XML Schema string type used
     * by the oid inputs, or the engine's Void type.
     */
    public Class getJavaType(QName xmlType) {
        // The cast cannot fail, since initTypeMappings puts only Class values.
        return (Class) typeMappings.get(xmlType);
    }

    /**
     * Returns the operation map for the given port: the 31-entry map for SkillsAPIWebService, and
     * null for any other name, including null.
     */
    public Map getOperationDescriptions(String serviceEndpointPortName) {
        return (Map) operationDescriptions.get(serviceEndpointPortName);
    }

    /**
     * Two-step lookup, first by port, then by operation name. Null comes back when either the port
     * or the operation is unknown. For a known pair the List holds one OperationDesc; for example,
     * SkillsAPIWebService with getJob yields the description built by _getJob14Op.
     */
    public List getOperationDescriptions(String serviceEndpointPortName, String operationName) {
        Map operationDescs = (Map) operationDescriptions.get(serviceEndpointPortName);
        // The null check keeps an unknown port from causing a NullPointerException on the second
        // get.
        if (operationDescs != null) {
            return (List) operationDescs.get(operationName);
        }
        return null;
    }

    /**
     * Resolves a binary class name with Class.forName, which uses the loader that defined this
     * class and initializes the class it finds. Array types are given in the JVM form, such as
     * "[Ljava.lang.String;" for String[]. Callers store the result in a cache field, so each name
     * is normally resolved once during initialization.
     */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            // ClassNotFoundException is checked; rethrowing it as the unchecked
            // NoClassDefFoundError lets the builders and the static block call this method without
            // handling a checked exception. Only the message carries over.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
