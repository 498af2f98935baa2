/*
 * Client proxy for the skills service. It turns each SkillsAPI method into a document/literal
 * wrapped SOAP call through the web services engine, then returns the decoded result or throws the
 * server's declared exception. Class initialization builds one static OperationDesc per operation,
 * describing the parameter parts, the return part, two fault mappings and the request and response
 * message names. The constructor binds a Service, its engine and a connection to the cached
 * endpoint, registers serializer factories for the data and exception classes, and allocates 31
 * message-context slots. Each public method checks for an endpoint, gets an Invoke from a
 * synchronized helper that builds its context template once, caches it and returns a clone, then
 * calls invoke(). It rethrows declared server exceptions and reads the first response part,
 * converting it when a direct cast fails.
 */
package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.description.OperationDesc;

import java.net.URL;
import javax.xml.rpc.Service;
import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.SerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.TypeMapping;
import com.ibm.workplace.learning.lms.data.common.User;
import com.ibm.workplace.learning.lms.data.skill.Skill;
import com.ibm.workplace.learning.lms.exception.LmsSecurityException;
import com.ibm.workplace.learning.lms.exception.LmsServiceException;
import com.ibm.ws.webservices.engine.NoEndPointException;
import com.ibm.ws.webservices.engine.description.FaultDesc;
import com.ibm.ws.webservices.engine.description.ParameterDesc;
import com.ibm.ws.webservices.engine.enum_.Style;
import com.ibm.ws.webservices.engine.enum_.Use;
import com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue;
import java.rmi.RemoteException;
import java.util.Vector;
import com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria;
import com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill;
import com.ibm.workplace.learning.lms.data.skill.ProficiencySet;
import com.ibm.workplace.learning.lms.data.common.Job;
import com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria;
import com.ibm.workplace.learning.lms.data.common.Course;

/**
 * Holds two kinds of state. Static OperationDesc descriptions are shared by every instance and set
 * once during class initialization. Per-instance state is inherited from Stub: service, engine,
 * connection, cachedEndpoint and the messageContexts cache. Operations are numbered 0 to 30, and
 * the number appears in each description field, index field and helper name. The index picks the
 * operation's slot in messageContexts. A stub with a null endpoint can be built, but every call on
 * it fails with NoEndPointException before anything is sent.
 */
public class SkillsAPIWebServiceSoapBindingStub extends Stub implements SkillsAPI {

    /**
     * Description of searchUsersByName. It is null until _staticInit runs at class initialization,
     * after which every context built for slot 0 points at it. Being static, it is one object
     * shared by all stub instances, so options set on it affect every instance.
     */
    private static OperationDesc _searchUsersByNameOperation0 = null;

    /**
     * Slot of searchUsersByName in messageContexts. The indexes 0 to 30 are all distinct, so no
     * two operations share a cached template. Each index must stay below the array length set in
     * the constructor (31), or the helper's array access would throw
     * ArrayIndexOutOfBoundsException.
     */
    private int _searchUsersByNameIndex0 = 0;

    private static OperationDesc _searchSkillsByNameOperation1 = null;

    /**
     * Slot 1, for searchSkillsByName; the pattern of one static description and one instance index
     * repeats for every operation below.
     */
    private int _searchSkillsByNameIndex1 = 1;

    private static OperationDesc _searchSkillsByCriteriaOperation2 = null;

    private int _searchSkillsByCriteriaIndex2 = 2;

    private static OperationDesc _createSkillOperation3 = null;

    private int _createSkillIndex3 = 3;

    private static OperationDesc _updateSkillOperation4 = null;

    private int _updateSkillIndex4 = 4;

    private static OperationDesc _deleteSkillOperation5 = null;

    private int _deleteSkillIndex5 = 5;

    private static OperationDesc _createCatalogEntryInSkillOperation6 = null;

    private int _createCatalogEntryInSkillIndex6 = 6;

    private static OperationDesc _updateCatalogEntryInSkillOperation7 = null;

    private int _updateCatalogEntryInSkillIndex7 = 7;

    private static OperationDesc _deleteCatalogEntryInSkillOperation8 = null;

    private int _deleteCatalogEntryInSkillIndex8 = 8;

    private static OperationDesc _assignSkillsOperation9 = null;

    private int _assignSkillsIndex9 = 9;

    private static OperationDesc _saveSkillAssignmentsOperation10 = null;

    private int _saveSkillAssignmentsIndex10 = 10;

    private static OperationDesc _unassignSkillsOperation11 = null;

    private int _unassignSkillsIndex11 = 11;

    private static OperationDesc _getAdditionalSkillsOperation12 = null;

    private int _getAdditionalSkillsIndex12 = 12;

    private static OperationDesc _getAllProficiencySetsOperation13 = null;

    private int _getAllProficiencySetsIndex13 = 13;

    private static OperationDesc _getProficiencySetOperation14 = null;

    private int _getProficiencySetIndex14 = 14;

    private static OperationDesc _getProficiencyLevelsOperation15 = null;

    private int _getProficiencyLevelsIndex15 = 15;

    private static OperationDesc _createProficiencySetOperation16 = null;

    private int _createProficiencySetIndex16 = 16;

    private static OperationDesc _updateProficiencySetOperation17 = null;

    private int _updateProficiencySetIndex17 = 17;

    private static OperationDesc _deleteProficiencySetOperation18 = null;

    private int _deleteProficiencySetIndex18 = 18;

    private static OperationDesc _searchJobsByNameOperation19 = null;

    private int _searchJobsByNameIndex19 = 19;

    private static OperationDesc _searchJobsByCriteriaOperation20 = null;

    private int _searchJobsByCriteriaIndex20 = 20;

    private static OperationDesc _getJobOperation21 = null;

    private int _getJobIndex21 = 21;

    private static OperationDesc _getAllJobsOperation22 = null;

    private int _getAllJobsIndex22 = 22;

    private static OperationDesc _getJobRecommendedCoursesOperation23 = null;

    private int _getJobRecommendedCoursesIndex23 = 23;

    private static OperationDesc _getSkillsForUserByJobOperation24 = null;

    private int _getSkillsForUserByJobIndex24 = 24;

    private static OperationDesc _getSkillsInJobOperation25 = null;

    private int _getSkillsInJobIndex25 = 25;

    private static OperationDesc _getAssociatedCoursesOperation26 = null;

    private int _getAssociatedCoursesIndex26 = 26;

    private static OperationDesc _findJobsBySkillOidOperation27 = null;

    private int _findJobsBySkillOidIndex27 = 27;

    private static OperationDesc _createJobOperation28 = null;

    private int _createJobIndex28 = 28;

    private static OperationDesc _updateJobOperation29 = null;

    private int _updateJobIndex29 = 29;

    private static OperationDesc _deleteJobOperation30 = null;

    /**
     * Highest index, 30. Counting from 0, that makes 31 operations, which is why the constructor
     * allocates exactly 31 slots; a new operation would need index 31 and a larger array.
     */
    private int _deleteJobIndex30 = 30;

    /**
     * Cache for the User Class object. It is null until first needed, then filled by class$ inside
     * the conditional expressions that read it, so later reads skip the lookup by name.
     */
    static Class class$com$ibm$workplace$learning$lms$data$common$User;

    /**
     * Factory classes for beans, resolved the same lazy way. They are passed to
     * BaseSerializerFactory.createFactory and BaseDeserializerFactory.createFactory for every bean
     * and exception type in initTypeMapping.
     */
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;

    static Class class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory;

    static Class class$com$ibm$workplace$learning$lms$data$skill$Skill;

    static Class class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria;

    static Class class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill;

    static Class class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet;

    static Class class$com$ibm$workplace$learning$lms$data$skill$ProficiencyLevel;

    static Class class$com$ibm$workplace$learning$lms$data$common$Job;

    static Class class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria;

    static Class class$com$ibm$workplace$learning$lms$data$common$Course;

    static Class class$com$ibm$workplace$learning$lms$data$skill$SkillInJob;

    /**
     * BaseLearningDataObject and CatalogEntry below have their own cache fields because
     * initTypeMapping registers factories for them as well as for the classes that appear directly
     * in operation parameters.
     */
    static Class class$com$ibm$learning$common$data$BaseLearningDataObject;

    static Class class$com$ibm$workplace$learning$lms$data$common$CatalogEntry;

    static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;

    static Class class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;

    static Class class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkillRequiredType;

    /**
     * Factory classes for enums. They are used only for CatalogEntryInSkillRequiredType, the one
     * enum the mapping registers.
     */
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory;

    static Class class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory;

    /**
     * String class cache. It is read by every operation whose input is a single identifier or
     * pattern string.
     */
    static Class class$java$lang$String;

    /**
     * Array class caches hold classes such as User[]. They are resolved through the JVM's array
     * name form, "[L" followed by the element class name and ";", which Class.forName accepts, so
     * class$ serves both plain and array classes.
     */
    static Class array$Lcom$ibm$workplace$learning$lms$data$common$User;

    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$Skill;

    static Class array$Ljava$lang$String;

    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet;

    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel;

    static Class array$Lcom$ibm$workplace$learning$lms$data$common$Job;

    static Class array$Lcom$ibm$workplace$learning$lms$data$common$Course;

    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob;

    static {
        // This static block comes after the field declarations, so their explicit "= null"
        // initializers run first in textual order and _staticInit then fills them. Placed above
        // the declarations, those initializers would wipe out the descriptions just built.
        _staticInit();
    }

    /**
     * Binds the stub to a service, its engine and a connection to cachedEndpoint. A null service
     * gets a new default engine Service. A non-null one must be the engine's client Service,
     * because the engine and the connection are both obtained through casts that throw
     * ClassCastException for any other javax.xml.rpc.Service. A null endpoint is accepted here;
     * each call checks it.
     */
    public SkillsAPIWebServiceSoapBindingStub(URL cachedEndpoint, Service service) throws WebServicesFault {
        if (service == null) {
            // Without a caller-supplied service the stub creates its own, so a stub built with a
            // null service still has an engine to build contexts from.
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        } else {
            super.service = service;
        }
        // The engine is needed by every helper that creates a MessageContext, so it is set before
        // the helpers can run.
        super.engine = ((com.ibm.ws.webservices.engine.client.Service) super.service).getEngine();
        // Runs before any call can be made. Serializing arguments and deserializing results and
        // fault details look up the class-to-QName pairs registered there.
        this.initTypeMapping();
        // The endpoint is stored and then used to get the connection that every Invoke created by
        // the helpers sends through.
        super.cachedEndpoint = cachedEndpoint;
        super.connection = ((com.ibm.ws.webservices.engine.client.Service) super.service).getConnection(cachedEndpoint);
        // One cache slot per operation, indexed 0 to 30 by the _...Index fields. Every slot starts
        // null and is filled by that operation's first call through this instance.
        super.messageContexts = new MessageContext[31];
    }

    /**
     * Registers serializer and deserializer factories for the 15 classes that cross the wire: 12
     * data beans, the two service exceptions and one enum. Each block resolves the class, builds
     * its XML type QName, asks for both factories and registers the pair only when at least one
     * factory came back. If both are null, the type is skipped instead of being registered with
     * nothing. The QNames must match those used in the operation descriptions, because decoding a
     * part finds its class through them.
     */
    private void initTypeMapping() {
        // The empty encoding style selects the mapping that matches the empty encoding style every
        // message context sets.
        TypeMapping typeMapping = super.getTypeMapping("");

        // Resolve User through its lazy cache field; every block below starts the same way.
        Class userClass = class$com$ibm$workplace$learning$lms$data$common$User == null
                ? (class$com$ibm$workplace$learning$lms$data$common$User = class$("com.ibm.workplace.learning.lms.data.common.User"))
                : class$com$ibm$workplace$learning$lms$data$common$User;
        // XML type of User in the common data namespace. User, Job, Course and CatalogEntry share
        // this namespace, the skill types use a second, the exceptions a third and
        // BaseLearningDataObject a fourth.
        QName userName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03",
                "User");
        // Bean serializer factory created from the factory class, the Java class and the QName.
        // The factory field is itself resolved lazily on first use here, and later blocks reuse
        // the cached value.
        SerializerFactory userSer = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, userClass, userName);
        // Matching deserializer factory for the same class and QName, so User values can both be
        // sent and read back.
        DeserializerFactory userDeser = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, userClass, userName);
        // Registration needs at least one factory. With both null, User would have no entry in the
        // mapping.
        if (userSer != null || userDeser != null) {
            typeMapping.register(userClass, userName, userSer, userDeser);
        }

        // Skill is the type returned by five operations and is also sent by createSkill,
        // updateSkill and saveSkillAssignments, so its registration backs many calls.
        Class skillClass = class$com$ibm$workplace$learning$lms$data$skill$Skill == null
                ? (class$com$ibm$workplace$learning$lms$data$skill$Skill = class$("com.ibm.workplace.learning.lms.data.skill.Skill"))
                : class$com$ibm$workplace$learning$lms$data$skill$Skill;
        // Skill types use the skill data namespace, unlike User and Job.
        QName skillName = QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "Skill");
        SerializerFactory skillSer = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, skillClass, skillName);
        DeserializerFactory skillDeser = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, skillClass, skillName);
        // Same rule as for User: register when either factory exists.
        if (skillSer != null || skillDeser != null) {
            typeMapping.register(skillClass, skillName, skillSer, skillDeser);
        }

        // Criteria bean sent by searchSkillsByCriteria; it only needs to be written, but both
        // directions are registered as for every type.
        Class searchSkillsCriteriaClass = class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria == null
                ? (class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria = class$("com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria"))
                : class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria;
        QName searchSkillsCriteriaName = QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "SearchSkillsCriteria");
        SerializerFactory searchSkillsCriteriaSer = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, searchSkillsCriteriaClass, searchSkillsCriteriaName);
        DeserializerFactory searchSkillsCriteriaDeser = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, searchSkillsCriteriaClass, searchSkillsCriteriaName);
        if (searchSkillsCriteriaSer != null || searchSkillsCriteriaDeser != null) {
            typeMapping.register(searchSkillsCriteriaClass, searchSkillsCriteriaName, searchSkillsCriteriaSer, searchSkillsCriteriaDeser);
        }

        // The association bean used by the create, update and delete catalog-entry-in-skill
        // operations; createCatalogEntryInSkill also receives one back.
        Class catalogEntryInSkillClass = class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill == null
                ? (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill"))
                : class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill;
        QName catalogEntryInSkillName = QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "CatalogEntryInSkill");
        SerializerFactory catalogEntryInSkillSer = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, catalogEntryInSkillClass, catalogEntryInSkillName);
        DeserializerFactory catalogEntryInSkillDeser = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, catalogEntryInSkillClass, catalogEntryInSkillName);
        if (catalogEntryInSkillSer != null || catalogEntryInSkillDeser != null) {
            typeMapping.register(catalogEntryInSkillClass, catalogEntryInSkillName, catalogEntryInSkillSer, catalogEntryInSkillDeser);
        }

        // ProficiencySet is both sent (create and update) and received (getProficiencySet and
        // getAllProficiencySets).
        Class proficiencySetClass = class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet == null
                ? (class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet = class$("com.ibm.workplace.learning.lms.data.skill.ProficiencySet"))
                : class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet;
        QName proficiencySetName = QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "ProficiencySet");
        SerializerFactory proficiencySetSer = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, proficiencySetClass, proficiencySetName);
        DeserializerFactory proficiencySetDeser = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, proficiencySetClass, proficiencySetName);
        if (proficiencySetSer != null || proficiencySetDeser != null) {
            typeMapping.register(proficiencySetClass, proficiencySetName, proficiencySetSer, proficiencySetDeser);
        }

        // ProficiencyLevel appears only as the element of getProficiencyLevels' returned array.
        Class proficiencyLevelClass = class$com$ibm$workplace$learning$lms$data$skill$ProficiencyLevel == null
                ? (class$com$ibm$workplace$learning$lms$data$skill$ProficiencyLevel = class$("com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel"))
                : class$com$ibm$workplace$learning$lms$data$skill$ProficiencyLevel;
        QName proficiencyLevelName = QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "ProficiencyLevel");
        SerializerFactory proficiencyLevelSer = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, proficiencyLevelClass, proficiencyLevelName);
        DeserializerFactory proficiencyLevelDeser = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, proficiencyLevelClass, proficiencyLevelName);
        if (proficiencyLevelSer != null || proficiencyLevelDeser != null) {
            typeMapping.register(proficiencyLevelClass, proficiencyLevelName, proficiencyLevelSer, proficiencyLevelDeser);
        }

        // Job is registered under the common data namespace. Its QName must match the one in the
        // job operations' part descriptions for Job elements to decode.
        Class jobClass = class$com$ibm$workplace$learning$lms$data$common$Job == null
                ? (class$com$ibm$workplace$learning$lms$data$common$Job = class$("com.ibm.workplace.learning.lms.data.common.Job"))
                : class$com$ibm$workplace$learning$lms$data$common$Job;
        QName jobName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03",
                "Job");
        SerializerFactory jobSer = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, jobClass, jobName);
        DeserializerFactory jobDeser = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, jobClass, jobName);
        if (jobSer != null || jobDeser != null) {
            typeMapping.register(jobClass, jobName, jobSer, jobDeser);
        }

        // Criteria bean for searchJobsByCriteria, placed in the skill data namespace although Job
        // itself is not.
        Class searchJobsCriteriaClass = class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria == null
                ? (class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria = class$("com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria"))
                : class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria;
        QName searchJobsCriteriaName = QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "SearchJobsCriteria");
        SerializerFactory searchJobsCriteriaSer = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, searchJobsCriteriaClass, searchJobsCriteriaName);
        DeserializerFactory searchJobsCriteriaDeser = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, searchJobsCriteriaClass, searchJobsCriteriaName);
        if (searchJobsCriteriaSer != null || searchJobsCriteriaDeser != null) {
            typeMapping.register(searchJobsCriteriaClass, searchJobsCriteriaName, searchJobsCriteriaSer, searchJobsCriteriaDeser);
        }

        // Course is the element type of the arrays returned by getJobRecommendedCourses and
        // getAssociatedCourses.
        Class courseClass = class$com$ibm$workplace$learning$lms$data$common$Course == null
                ? (class$com$ibm$workplace$learning$lms$data$common$Course = class$("com.ibm.workplace.learning.lms.data.common.Course"))
                : class$com$ibm$workplace$learning$lms$data$common$Course;
        QName courseName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03",
                "Course");
        SerializerFactory courseSer = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, courseClass, courseName);
        DeserializerFactory courseDeser = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, courseClass, courseName);
        if (courseSer != null || courseDeser != null) {
            typeMapping.register(courseClass, courseName, courseSer, courseDeser);
        }

        // SkillInJob is the element type returned by getSkillsInJob.
        Class skillInJobClass = class$com$ibm$workplace$learning$lms$data$skill$SkillInJob == null
                ? (class$com$ibm$workplace$learning$lms$data$skill$SkillInJob = class$("com.ibm.workplace.learning.lms.data.skill.SkillInJob"))
                : class$com$ibm$workplace$learning$lms$data$skill$SkillInJob;
        QName skillInJobName = QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "SkillInJob");
        SerializerFactory skillInJobSer = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, skillInJobClass, skillInJobName);
        DeserializerFactory skillInJobDeser = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, skillInJobClass, skillInJobName);
        if (skillInJobSer != null || skillInJobDeser != null) {
            typeMapping.register(skillInJobClass, skillInJobName, skillInJobSer, skillInJobDeser);
        }

        // BaseLearningDataObject has its own namespace, distinct from the three used elsewhere in
        // this method.
        Class baseLearningDataObjectClass = class$com$ibm$learning$common$data$BaseLearningDataObject == null
                ? (class$com$ibm$learning$common$data$BaseLearningDataObject = class$("com.ibm.learning.common.data.BaseLearningDataObject"))
                : class$com$ibm$learning$common$data$BaseLearningDataObject;
        QName baseLearningDataObjectName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/learning/common/internal/data/2006/03",
                "BaseLearningDataObject");
        SerializerFactory baseLearningDataObjectSer = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, baseLearningDataObjectClass, baseLearningDataObjectName);
        DeserializerFactory baseLearningDataObjectDeser = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, baseLearningDataObjectClass, baseLearningDataObjectName);
        if (baseLearningDataObjectSer != null || baseLearningDataObjectDeser != null) {
            typeMapping.register(baseLearningDataObjectClass, baseLearningDataObjectName, baseLearningDataObjectSer, baseLearningDataObjectDeser);
        }

        // CatalogEntry is registered alongside the other common data types in the common data
        // namespace.
        Class catalogEntryClass = class$com$ibm$workplace$learning$lms$data$common$CatalogEntry == null
                ? (class$com$ibm$workplace$learning$lms$data$common$CatalogEntry = class$("com.ibm.workplace.learning.lms.data.common.CatalogEntry"))
                : class$com$ibm$workplace$learning$lms$data$common$CatalogEntry;
        QName catalogEntryName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03",
                "CatalogEntry");
        SerializerFactory catalogEntrySer = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, catalogEntryClass, catalogEntryName);
        DeserializerFactory catalogEntryDeser = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, catalogEntryClass, catalogEntryName);
        if (catalogEntrySer != null || catalogEntryDeser != null) {
            typeMapping.register(catalogEntryClass, catalogEntryName, catalogEntrySer, catalogEntryDeser);
        }

        // Registering the exception class lets the fault detail be rebuilt as an
        // LmsServiceException. That is what the fault's user exception must be for the public
        // methods to rethrow it.
        Class lmsServiceExceptionClass = class$com$ibm$workplace$learning$lms$exception$LmsServiceException == null
                ? (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
                : class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
        QName lmsServiceExceptionName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException");
        SerializerFactory lmsServiceExceptionSer = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, lmsServiceExceptionClass, lmsServiceExceptionName);
        DeserializerFactory lmsServiceExceptionDeser = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, lmsServiceExceptionClass, lmsServiceExceptionName);
        if (lmsServiceExceptionSer != null || lmsServiceExceptionDeser != null) {
            typeMapping.register(lmsServiceExceptionClass, lmsServiceExceptionName, lmsServiceExceptionSer, lmsServiceExceptionDeser);
        }

        // Same for LmsSecurityException. Without this entry the public methods could not recognize
        // it, and the bare WebServicesFault would reach the caller.
        Class lmsSecurityExceptionClass = class$com$ibm$workplace$learning$lms$exception$LmsSecurityException == null
                ? (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))
                : class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
        QName lmsSecurityExceptionName = QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException");
        SerializerFactory lmsSecurityExceptionSer = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, lmsSecurityExceptionClass, lmsSecurityExceptionName);
        DeserializerFactory lmsSecurityExceptionDeser = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, lmsSecurityExceptionClass, lmsSecurityExceptionName);
        if (lmsSecurityExceptionSer != null || lmsSecurityExceptionDeser != null) {
            typeMapping.register(lmsSecurityExceptionClass, lmsSecurityExceptionName, lmsSecurityExceptionSer, lmsSecurityExceptionDeser);
        }

        // Enum type serialized as xsd:string
        Class requiredTypeClass = class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkillRequiredType == null
                ? (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkillRequiredType = class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkillRequiredType"))
                : class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkillRequiredType;
        // The enum's own XML type in the skill data namespace.
        QName requiredTypeName = QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com",
                "CatalogEntryInSkillRequiredType");
        // Base type handed to both enum factories as their last argument, after a null, alongside
        // the enum class and its QName.
        QName stringName = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        // The enum factories take two more arguments than the bean factories: null, then the base
        // string type.
        SerializerFactory requiredTypeSer = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory, requiredTypeClass, requiredTypeName, null, stringName);
        DeserializerFactory requiredTypeDeser = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory, requiredTypeClass, requiredTypeName, null, stringName);
        // Same registration rule as the beans: skipped only when both factories are null.
        if (requiredTypeSer != null || requiredTypeDeser != null) {
            typeMapping.register(requiredTypeClass, requiredTypeName, requiredTypeSer, requiredTypeDeser);
        }
    }

    /**
     * Builds the description of searchUsersByName: one string input named pattern, a User array
     * return and the two fault mappings, then the message names and wrapped literal style. It
     * stores the result in _searchUsersByNameOperation0 and also returns it, so _staticInit's
     * assignment stores the same object again.
     */
    private static OperationDesc _getsearchUsersByNameOperation0() {
        // Input part pattern in mode 1, typed xsd:string and bound to String. The flags (false,
        // false, false, false, true, false) are the ones every single-valued input here uses;
        // array inputs swap the fourth and fifth.
        ParameterDesc[] descs = { new ParameterDesc(QNameTable.createQName("", "pattern"), (byte) 1, QNameTable
                .createQName("http://www.w3.org/2001/XMLSchema", "string"),
                class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false,
                false, false, true, false) };
        // partQNameString and partName restate the part's type as text. A single value has no
        // occurrence range suffix.
        descs[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        descs[0].setOption("partName", "string");
        // Return part searchUsersByNameReturn in mode 2. The element type is User but the Java
        // class is User[]. The first flag is true as on every return part, and the fourth is true
        // as on every array.
        ParameterDesc desc = new ParameterDesc(QNameTable.createQName("", "searchUsersByNameReturn"), (byte) 2,
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "User"),
                array$Lcom$ibm$workplace$learning$lms$data$common$User == null ? (array$Lcom$ibm$workplace$learning$lms$data$common$User = class$("[Lcom.ibm.workplace.learning.lms.data.common.User;")) : array$Lcom$ibm$workplace$learning$lms$data$common$User, true, false, false,
                true, false, false);
        // [0,unbounded] says the response may hold any number of User elements, including none, so
        // an empty result is well formed.
        desc.setOption("partQNameString",
                "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}User[0,unbounded]");
        desc.setOption("partName", "User[0,unbounded]");
        // Two fault mappings. Each ties a fault element QName and a message QName to an exception
        // class name and its XML type. The class names must be classes registered in
        // initTypeMapping, so the fault detail can be rebuilt as the exception the public method
        // rethrows.
        FaultDesc[] faultDescs = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                        "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                "LmsServiceException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // Operation name and wrapper element QName. In wrapped style the request parts are
        // children of this element.
        _searchUsersByNameOperation0 = new OperationDesc("searchUsersByName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                "searchUsersByName"), descs, desc, faultDescs, "");
        // Namespace, service and port type options; the same three values are set on every
        // description in this class.
        _searchUsersByNameOperation0.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _searchUsersByNameOperation0.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                "SkillsAPIService"));
        _searchUsersByNameOperation0.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                "SkillsAPI"));
        // Name of the reply's wrapper element, and below its namespace and the input and output
        // message names.
        _searchUsersByNameOperation0.setOption("ResponseLocalPart", "searchUsersByNameResponse");
        _searchUsersByNameOperation0.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                "searchUsersByNameResponse"));
        _searchUsersByNameOperation0.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _searchUsersByNameOperation0.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                "searchUsersByNameRequest"));
        _searchUsersByNameOperation0.setOption("outputName", "searchUsersByNameResponse");
        _searchUsersByNameOperation0.setOption("inputName", "searchUsersByNameRequest");
        // A build tag stored as a plain option. Every description here carries the same value.
        _searchUsersByNameOperation0.setOption("buildNum", "cf160638.12");
        // Literal use with wrapped style. Parts are plain child elements of the wrapper,
        // consistent with the contexts turning off type attributes and multi-references.
        _searchUsersByNameOperation0.setUse(Use.LITERAL);
        _searchUsersByNameOperation0.setStyle(Style.WRAPPED);
        return _searchUsersByNameOperation0;
    }

    /**
     * Returns an Invoke for one searchUsersByName call. It is synchronized on the stub, so two
     * threads cannot both find slot 0 empty and each build a template. The template is built once
     * per stub, cached and cloned for every call, so per-call state stays off the cached copy.
     */
    private synchronized Stub.Invoke _getsearchUsersByNameInvoke0(Object[] args) throws WebServicesFault {
        // Slot 0; null on the first call through this instance.
        MessageContext context = super.messageContexts[_searchUsersByNameIndex0];
        if (context == null) {
            // The template needs the instance's engine and the static description, so it can only
            // be built after both the constructor and class initialization have run.
            context = new MessageContext(super.engine);
            context.setOperation(_searchUsersByNameOperation0);
            // SOAP action is enabled with an empty URI.
            context.setUseSOAPAction(true);
            context.setSOAPActionURI("");
            // The empty encoding style matches the type mapping initTypeMapping registered into.
            context.setEncodingStyle("");
            // No xsi:type attributes and no multi-reference elements are written into the request.
            context.setProperty("send_type_attr", Boolean.FALSE);
            context.setProperty("sendMultiRefs", Boolean.FALSE);
            // Hands the template to the base Stub before caching, so whatever the base class sets
            // on contexts is part of every later clone.
            super.primeMessageContext(context);
            // Cached only after all setup and priming, so later calls clone a complete template.
            super.messageContexts[_searchUsersByNameIndex0] = context;
        }
        MessageContext clonedContext;

        try {
            // Each call gets its own clone. Properties changed while one call is processed are not
            // left on the template that later calls copy.
            clonedContext = (MessageContext) context.clone();
        }
        catch (CloneNotSupportedException e) {
            // A failed clone becomes a WebServicesFault, which reaches the same catch in the
            // caller as any fault from the exchange.
            throw WebServicesFault.makeFault(e);
        }
        // The Invoke ties this stub, its connection, the cloned context and the arguments
        // together. Nothing is sent until invoke() is called.
        return new Stub.Invoke(this, connection, clonedContext, args);
    }

    /**
     * Sends pattern and returns the users the server matched. It fails fast with
     * NoEndPointException when there is no endpoint, before any context is built. Faults carrying
     * one of the two declared exceptions are rethrown as that exception; any other fault leaves as
     * the WebServicesFault itself.
     */
    public User[] searchUsersByName(String pattern) throws RemoteException, LmsServiceException, LmsSecurityException {
        // Checked on every call, not once in the constructor, so a stub built without an endpoint
        // fails here instead.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Object result = null;
        Vector vector;

        try {
            // The argument array order must match the description's parameter order; here it has
            // one element, pattern.
            vector = _getsearchUsersByNameInvoke0(new Object[] { pattern }).invoke();
        }
        catch (WebServicesFault fault) {
            // When the fault matched a FaultDesc and its detail was deserialized, this holds the
            // rebuilt server exception. A null value means none is attached.
            Exception userException = fault.getUserException();
            if (userException != null) {
                // Checked in this order, so an exception that is an instance of both types
                // surfaces as LmsServiceException.
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException) userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException) userException;
                }
            }
            // Any other fault, including one whose user exception is of some other type,
            // propagates unchanged.
            throw fault;
        }
        try {
            // The first element of the response vector wraps the single return part. A null value
            // casts cleanly and is returned as null. A value of another type throws
            // ClassCastException and goes to the conversion below.
            return (User[]) ((ParamValue) vector.get(0)).getValue();
        }
        catch (Exception e) {
            // Stub.convert turns the decoded value into User[]; for example, an Object[] holding
            // User elements fails the cast above and is converted here. The same get(0) is
            // repeated, so an exception thrown by get itself would be thrown again from here.
            return (User[]) super.convert(((ParamValue) vector.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$common$User == null ? (array$Lcom$ibm$workplace$learning$lms$data$common$User = class$("[Lcom.ibm.workplace.learning.lms.data.common.User;"))
                    : array$Lcom$ibm$workplace$learning$lms$data$common$User);
        }
    }

    /**
     * Description of searchSkillsByName. It has the same shape as searchUsersByName (one pattern
     * string in, an array out), but the return elements are Skill in the skill data namespace, and
     * the message names differ.
     */
    private static OperationDesc _getsearchSkillsByNameOperation1() {
        // Single string input named pattern, with the single-value flag pattern.
        ParameterDesc[] descs = { new ParameterDesc(QNameTable.createQName("", "pattern"), (byte) 1, QNameTable
                .createQName("http://www.w3.org/2001/XMLSchema", "string"),
                class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false,
                false, false, true, false) };
        descs[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        descs[0].setOption("partName", "string");
        // Return part typed Skill with Java class Skill[]. Its QName must equal the Skill QName
        // registered in initTypeMapping for the elements to decode as Skill beans.
        ParameterDesc desc = new ParameterDesc(QNameTable.createQName("", "searchSkillsByNameReturn"), (byte) 2,
                QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "Skill"),
                array$Lcom$ibm$workplace$learning$lms$data$skill$Skill == null ? (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;")) : array$Lcom$ibm$workplace$learning$lms$data$skill$Skill, true, false,
                false, true, false, false);
        // Zero or more Skill elements, so a response carrying none is valid.
        desc.setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}Skill[0,unbounded]");
        desc.setOption("partName", "Skill[0,unbounded]");
        FaultDesc[] faultDescs = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                        "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                "LmsServiceException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // Stored in the static field that the slot 1 helper reads when it first builds its
        // template.
        _searchSkillsByNameOperation1 = new OperationDesc("searchSkillsByName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                "searchSkillsByName"), descs, desc, faultDescs, "");
        _searchSkillsByNameOperation1.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _searchSkillsByNameOperation1.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                "SkillsAPIService"));
        _searchSkillsByNameOperation1.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                "SkillsAPI"));
        _searchSkillsByNameOperation1.setOption("ResponseLocalPart", "searchSkillsByNameResponse");
        _searchSkillsByNameOperation1.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                "searchSkillsByNameResponse"));
        _searchSkillsByNameOperation1.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _searchSkillsByNameOperation1.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                "searchSkillsByNameRequest"));
        _searchSkillsByNameOperation1.setOption("outputName", "searchSkillsByNameResponse");
        _searchSkillsByNameOperation1.setOption("inputName", "searchSkillsByNameRequest");
        _searchSkillsByNameOperation1.setOption("buildNum", "cf160638.12");
        _searchSkillsByNameOperation1.setUse(Use.LITERAL);
        // Same literal wrapped binding as every operation in this class.
        _searchSkillsByNameOperation1.setStyle(Style.WRAPPED);
        return _searchSkillsByNameOperation1;
    }

    /**
     * Same lazy template and clone sequence as the other helpers, for slot 1. The cached template
     * belongs to this instance, while the description it points at is shared by all instances.
     */
    private synchronized Stub.Invoke _getsearchSkillsByNameInvoke1(Object[] args) throws WebServicesFault {
        // Null on the first searchSkillsByName call through this instance.
        MessageContext context = super.messageContexts[_searchSkillsByNameIndex1];
        if (context == null) {
            context = new MessageContext(super.engine);
            context.setOperation(_searchSkillsByNameOperation1);
            context.setUseSOAPAction(true);
            context.setSOAPActionURI("");
            context.setEncodingStyle("");
            context.setProperty("send_type_attr", Boolean.FALSE);
            context.setProperty("sendMultiRefs", Boolean.FALSE);
            super.primeMessageContext(context);
            // After this store, later calls skip setup and only clone.
            super.messageContexts[_searchSkillsByNameIndex1] = context;
        }
        MessageContext clonedContext;

        try {
            // The clone carries the operation, SOAP action and properties set above.
            clonedContext = (MessageContext) context.clone();
        }
        catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        // The Invoke gets the instance's connection, so all operations of one stub go to the same
        // endpoint.
        return new Stub.Invoke(this, connection, clonedContext, args);
    }

    /**
     * Looks up skills whose names match pattern. The endpoint check, fault unwrapping and result
     * handling are the same as in searchUsersByName, with Skill[] as the target type.
     */
    public Skill[] searchSkillsByName(String pattern) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Object result = null;
        Vector vector;

        try {
            // One-element argument array for the single pattern part.
            vector = _getsearchSkillsByNameInvoke1(new Object[] { pattern }).invoke();
        }
        catch (WebServicesFault fault) {
            Exception userException = fault.getUserException();
            if (userException != null) {
                // A declared service exception from the server is thrown with its own type, not
                // wrapped in the fault.
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException) userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException) userException;
                }
            }
            throw fault;
        }
        try {
            // A direct cast first; a null return passes through as null.
            return (Skill[]) ((ParamValue) vector.get(0)).getValue();
        }
        catch (Exception e) {
            // Fallback conversion to Skill[], with the array class resolved by name on first use.
            return (Skill[]) super.convert(((ParamValue) vector.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$skill$Skill == null ? (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;"))
                    : array$Lcom$ibm$workplace$learning$lms$data$skill$Skill);
        }
    }

    /**
     * Description of searchSkillsByCriteria. Its single input is a SearchSkillsCriteria bean
     * rather than a string, sent as one element typed with the QName registered for that class in
     * initTypeMapping.
     */
    private static OperationDesc _getsearchSkillsByCriteriaOperation2() {
        // Bean input named criteria, using the same single-value flag pattern as the string
        // inputs.
        ParameterDesc[] descs = {
                new ParameterDesc(QNameTable.createQName("", "criteria"), (byte) 1,
                        QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "SearchSkillsCriteria"),
                        class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria == null ? (class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria = class$("com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria"))
                                : class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria, false, false, false, false, true, false)
        };
        // partName is the bare type name, as for every bean part in this class.
        descs[0].setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}SearchSkillsCriteria");
        descs[0].setOption("partName", "SearchSkillsCriteria");
        // Returns a Skill array, described exactly like searchSkillsByName's return apart from the
        // part name.
        ParameterDesc desc = new ParameterDesc(QNameTable.createQName("", "searchSkillsByCriteriaReturn"), (byte) 2,
                QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "Skill"),
                array$Lcom$ibm$workplace$learning$lms$data$skill$Skill == null ? (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;")) : array$Lcom$ibm$workplace$learning$lms$data$skill$Skill, true, false,
                false, true, false, false);
        desc.setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}Skill[0,unbounded]");
        desc.setOption("partName", "Skill[0,unbounded]");
        FaultDesc[] faultDescs = {
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                        "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                "LmsServiceException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName(
                        "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                "LmsSecurityException"),
                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")) };
        // Stored in the static field that slot 2's helper reads. The field must be set before that
        // helper first builds a template, or the template would carry a null operation; class
        // initialization guarantees this order.
        _searchSkillsByCriteriaOperation2 = new OperationDesc("searchSkillsByCriteria", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "searchSkillsByCriteria"), descs, desc, faultDescs, "");
        _searchSkillsByCriteriaOperation2.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _searchSkillsByCriteriaOperation2.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                "SkillsAPIService"));
        _searchSkillsByCriteriaOperation2.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                "SkillsAPI"));
        _searchSkillsByCriteriaOperation2.setOption("ResponseLocalPart", "searchSkillsByCriteriaResponse");
        _searchSkillsByCriteriaOperation2.setOption("outputMessageQName", QNameTable.createQName(
                "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "searchSkillsByCriteriaResponse"));
        _searchSkillsByCriteriaOperation2.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _searchSkillsByCriteriaOperation2.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                "searchSkillsByCriteriaRequest"));
        _searchSkillsByCriteriaOperation2.setOption("outputName", "searchSkillsByCriteriaResponse");
        _searchSkillsByCriteriaOperation2.setOption("inputName", "searchSkillsByCriteriaRequest");
        // Build tag option, the same value as elsewhere.
        _searchSkillsByCriteriaOperation2.setOption("buildNum", "cf160638.12");
        _searchSkillsByCriteriaOperation2.setUse(Use.LITERAL);
        _searchSkillsByCriteriaOperation2.setStyle(Style.WRAPPED);
        return _searchSkillsByCriteriaOperation2;
    }  
                      
        /**
         * Helper for slot 2. It reads the inherited fields without the super qualifier but behaves
         * like the other helpers: build and cache under the stub's lock on first use, then clone.
         */
        private synchronized Invoke _getsearchSkillsByCriteriaInvoke2 ( Object[] _args ) 
            throws WebServicesFault 
	{
	    // A missing template means this is the first searchSkillsByCriteria call through this
	    // instance.
	    MessageContext _mc = messageContexts[_searchSkillsByCriteriaIndex2];
	    if ( _mc == null ) {
		_mc = new MessageContext(engine);
		_mc.setOperation(_searchSkillsByCriteriaOperation2);
		_mc.setUseSOAPAction(true);
		_mc.setSOAPActionURI("");               
		_mc.setEncodingStyle("");               
 		_mc.setProperty("send_type_attr",
				Boolean.FALSE);
		_mc.setProperty("sendMultiRefs",
				Boolean.FALSE);
                // Priming happens before caching, so every clone inherits the base class's
                // settings.
                primeMessageContext(_mc);
		// Cached after full setup.
		messageContexts[_searchSkillsByCriteriaIndex2] = _mc;
	    }
	    try {
		// The local variable now refers to the clone; the cached template in the slot is left
		// untouched.
		_mc = (MessageContext)_mc.clone();
	    }
	    catch ( CloneNotSupportedException _cnse ) {
		// A clone failure turns into the fault type the public method already handles.
		throw WebServicesFault.makeFault(_cnse);
	    }
	    // Invoke is the nested Stub.Invoke type, reached here by its simple name.
	    return new Invoke(this, connection, _mc, _args);
	}
  /**
   * Sends criteria and returns the matching skills. A null criteria goes into the argument array
   * as a null element; this method does not check it.
   */
  public Skill[] searchSkillsByCriteria(SearchSkillsCriteria criteria) throws RemoteException, LmsServiceException, LmsSecurityException {
	// Same endpoint guard as every operation.
	if (cachedEndpoint == null) {
	    throw new NoEndPointException();
	}
        // One element, matching the single criteria part.
        Object[] _args = new Object[] { criteria };
	Vector _resp = null;
	try {
	    // invoke() returns a Vector of response parts.
	    _resp = _getsearchSkillsByCriteriaInvoke2(_args).invoke();
	}
	catch ( WebServicesFault _fault ) {	    
	    // The user exception decides which declared type, if any, is thrown.
	    Exception _userException = _fault.getUserException();
	    if ( _userException != null ) {		
		// LmsServiceException is tested before LmsSecurityException.
		if ( _userException instanceof LmsServiceException ) {		
		    throw (LmsServiceException) _userException;
		}
		if ( _userException instanceof LmsSecurityException ) {		
		    throw (LmsSecurityException) _userException;
		}
	    }
	    // Faults with no recognized user exception are rethrown as they are.
	    throw _fault;
	}
           		
		try {
		    // The first response part holds the Skill array.
		    return (Skill[])((ParamValue)_resp.get(0)).getValue();
		}
		catch ( Exception _exception ) {
		    // Conversion target Skill[], looked up through the shared array class cache.
		    return (Skill[]) super.convert(((ParamValue)_resp.get(0)).getValue(), (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill==null?array$Lcom$ibm$workplace$learning$lms$data$skill$Skill=class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;"):array$Lcom$ibm$workplace$learning$lms$data$skill$Skill));
		}       	
    }                

    /**
     * Description of createSkill: one Skill bean input and no return value. The return is
     * described by a ParameterDesc with a null name, the engine's Void type and void.class. Its
     * last flag is true, which only the 14 void operations in this class set.
     */
    private static OperationDesc _getcreateSkillOperation3() {
		// Input part skill, typed with the Skill QName and class.
		ParameterDesc[] _parameters = new ParameterDesc[] {                
		new ParameterDesc(QNameTable.createQName("", "skill"), (byte) 1, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "Skill"), 
                               (class$com$ibm$workplace$learning$lms$data$skill$Skill==null?class$com$ibm$workplace$learning$lms$data$skill$Skill=class$("com.ibm.workplace.learning.lms.data.skill.Skill"):class$com$ibm$workplace$learning$lms$data$skill$Skill), false, false, false, false, true, false)
		};
		// Single bean part, so there is no occurrence suffix.
		_parameters[0].setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}Skill");
		_parameters[0].setOption("partName", "Skill");

		// Void return marker, written the same way in all 14 operations that return nothing.
		ParameterDesc _returnDesc = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), 
			void.class, true, false, false, false, true, true);

		// The same pair of fault mappings as every operation: service exception first, security
		// exception second.
		FaultDesc[] _faults = new FaultDesc[] {
		new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),  
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), 
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
		new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),  
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), 
                "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
		};

		// Named createSkill, with a wrapper element of the same name in the interface namespace.
		_createSkillOperation3 = new OperationDesc("createSkill", 
				QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createSkill") , 
				_parameters,
				_returnDesc,
				_faults,
				"");

		// Options identical in form to the other descriptions; only the message names change per
		// operation.
		_createSkillOperation3.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
		_createSkillOperation3.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
		_createSkillOperation3.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
		_createSkillOperation3.setOption("ResponseLocalPart", "createSkillResponse");
		_createSkillOperation3.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createSkillResponse"));
		_createSkillOperation3.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
		_createSkillOperation3.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createSkillRequest"));
		_createSkillOperation3.setOption("outputName", "createSkillResponse");
		_createSkillOperation3.setOption("inputName", "createSkillRequest");
		_createSkillOperation3.setOption("buildNum", "cf160638.12");

		// Literal use, wrapped style.
		_createSkillOperation3.setUse(Use.LITERAL);
		_createSkillOperation3.setStyle(Style.WRAPPED);

		return _createSkillOperation3;
    }  
                      
        /**
         * Helper for slot 3; builds the createSkill template once per instance and returns a fresh
         * clone each time.
         */
        private synchronized Invoke _getcreateSkillInvoke3 ( Object[] _args ) 
            throws WebServicesFault 
	{
	    // Null until the first createSkill call through this instance.
	    MessageContext _mc = messageContexts[_createSkillIndex3];
	    if ( _mc == null ) {
		_mc = new MessageContext(engine);
		_mc.setOperation(_createSkillOperation3);
		// SOAP action on, with the empty URI set below.
		_mc.setUseSOAPAction(true);
		_mc.setSOAPActionURI("");               
		_mc.setEncodingStyle("");               
 		_mc.setProperty("send_type_attr",
				Boolean.FALSE);
		_mc.setProperty("sendMultiRefs",
				Boolean.FALSE);
                // The base class primes the template before it is stored.
                primeMessageContext(_mc);
		// Cached so later calls only clone.
		messageContexts[_createSkillIndex3] = _mc;
	    }
	    try {
		// A per-call clone.
		_mc = (MessageContext)_mc.clone();
	    }
	    catch ( CloneNotSupportedException _cnse ) {
		throw WebServicesFault.makeFault(_cnse);
	    }
	    // The Invoke holds the skill argument until invoke() is called.
	    return new Invoke(this, connection, _mc, _args);
	}
  /**
   * Sends skill for creation. Nothing is returned, so success is simply the absence of an
   * exception.
   */
  public void createSkill(Skill skill) throws RemoteException, LmsServiceException, LmsSecurityException {
	// No endpoint means no call.
	if (cachedEndpoint == null) {
	    throw new NoEndPointException();
	}
        Object[] _args = new Object[] { skill };
	try {
	    // The Vector returned by invoke() is not read; a void operation has no return part.
	    _getcreateSkillInvoke3(_args).invoke();
	}
	catch ( WebServicesFault _fault ) {	    
	    // Unwrap the server exception, if any.
	    Exception _userException = _fault.getUserException();
	    if ( _userException != null ) {		
		if ( _userException instanceof LmsServiceException ) {		
		    throw (LmsServiceException) _userException;
		}
		if ( _userException instanceof LmsSecurityException ) {		
		    throw (LmsSecurityException) _userException;
		}
	    }
	    // Anything not declared is rethrown as the original fault.
	    throw _fault;
	}
    }                

    /**
     * Description of updateSkill. Apart from its names it is the same as createSkill's: a Skill
     * bean in, no return.
     */
    private static OperationDesc _getupdateSkillOperation4() {
		// Input part skill, with the same type and flags as createSkill's.
		ParameterDesc[] _parameters = new ParameterDesc[] {                
		new ParameterDesc(QNameTable.createQName("", "skill"), (byte) 1, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "Skill"), 
                               (class$com$ibm$workplace$learning$lms$data$skill$Skill==null?class$com$ibm$workplace$learning$lms$data$skill$Skill=class$("com.ibm.workplace.learning.lms.data.skill.Skill"):class$com$ibm$workplace$learning$lms$data$skill$Skill), false, false, false, false, true, false)
		};
		_parameters[0].setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}Skill");
		_parameters[0].setOption("partName", "Skill");

		// Void return marker.
		ParameterDesc _returnDesc = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), 
			void.class, true, false, false, false, true, true);

		FaultDesc[] _faults = new FaultDesc[] {
		new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),  
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), 
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
		new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),  
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), 
                "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
		};

		// The operation and wrapper element are named updateSkill.
		_updateSkillOperation4 = new OperationDesc("updateSkill", 
				QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateSkill") , 
				_parameters,
				_returnDesc,
				_faults,
				"");

		// Option block naming the namespace, service, port type and messages.
		_updateSkillOperation4.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
		_updateSkillOperation4.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
		_updateSkillOperation4.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
		_updateSkillOperation4.setOption("ResponseLocalPart", "updateSkillResponse");
		_updateSkillOperation4.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateSkillResponse"));
		_updateSkillOperation4.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
		_updateSkillOperation4.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateSkillRequest"));
		_updateSkillOperation4.setOption("outputName", "updateSkillResponse");
		_updateSkillOperation4.setOption("inputName", "updateSkillRequest");
		_updateSkillOperation4.setOption("buildNum", "cf160638.12");

		// Literal wrapped binding.
		_updateSkillOperation4.setUse(Use.LITERAL);
		_updateSkillOperation4.setStyle(Style.WRAPPED);

		return _updateSkillOperation4;
    }  
                      
        /**
         * Helper for slot 4; same lazy build, cache and clone sequence.
         */
        private synchronized Invoke _getupdateSkillInvoke4 ( Object[] _args ) 
            throws WebServicesFault 
	{
	    // Slot 4 belongs to updateSkill only.
	    MessageContext _mc = messageContexts[_updateSkillIndex4];
	    if ( _mc == null ) {
		_mc = new MessageContext(engine);
		_mc.setOperation(_updateSkillOperation4);
		_mc.setUseSOAPAction(true);
		_mc.setSOAPActionURI("");               
		_mc.setEncodingStyle("");               
 		// Plain elements, without xsi:type attributes.
 		_mc.setProperty("send_type_attr",
				Boolean.FALSE);
		_mc.setProperty("sendMultiRefs",
				Boolean.FALSE);
                primeMessageContext(_mc);
		// Template cached for later updateSkill calls.
		messageContexts[_updateSkillIndex4] = _mc;
	    }
	    try {
		// Each call works on its own clone.
		_mc = (MessageContext)_mc.clone();
	    }
	    catch ( CloneNotSupportedException _cnse ) {
		throw WebServicesFault.makeFault(_cnse);
	    }
	    return new Invoke(this, connection, _mc, _args);
	}
  /**
   * Sends the changed skill. Like createSkill it returns nothing and reports failure only by
   * exception.
   */
  public void updateSkill(Skill skill) throws RemoteException, LmsServiceException, LmsSecurityException {
	if (cachedEndpoint == null) {
	    throw new NoEndPointException();
	}
        Object[] _args = new Object[] { skill };
	try {
	    // Return vector ignored.
	    _getupdateSkillInvoke4(_args).invoke();
	}
	catch ( WebServicesFault _fault ) {	    
	    Exception _userException = _fault.getUserException();
	    if ( _userException != null ) {		
		if ( _userException instanceof LmsServiceException ) {		
		    // A declared service exception is thrown as itself.
		    throw (LmsServiceException) _userException;
		}
		if ( _userException instanceof LmsSecurityException ) {		
		    throw (LmsSecurityException) _userException;
		}
	    }
	    // Other faults propagate unchanged.
	    throw _fault;
	}
    }                

    /**
     * Description of deleteSkill: a single string named oid identifies the skill to delete, and
     * nothing comes back.
     */
    private static OperationDesc _getdeleteSkillOperation5() {
		// String input oid; on the wire the part is named oid whatever the Java parameter is
		// called.
		ParameterDesc[] _parameters = new ParameterDesc[] {                
		new ParameterDesc(QNameTable.createQName("", "oid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), 
                               (class$java$lang$String==null?class$java$lang$String=class$("java.lang.String"):class$java$lang$String), false, false, false, false, true, false)
		};
		// xsd:string part, with no range.
		_parameters[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
		_parameters[0].setOption("partName", "string");

		// Void return marker.
		ParameterDesc _returnDesc = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), 
			void.class, true, false, false, false, true, true);

		FaultDesc[] _faults = new FaultDesc[] {
		new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),  
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), 
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
		new FaultDesc( QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),  
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), 
                "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
		};

		// The operation and wrapper element are named deleteSkill.
		_deleteSkillOperation5 = new OperationDesc("deleteSkill", 
				QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteSkill") , 
				_parameters,
				_returnDesc,
				_faults,
				"");

		_deleteSkillOperation5.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
		_deleteSkillOperation5.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
		_deleteSkillOperation5.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
		_deleteSkillOperation5.setOption("ResponseLocalPart", "deleteSkillResponse");
		_deleteSkillOperation5.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteSkillResponse"));
		_deleteSkillOperation5.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
		_deleteSkillOperation5.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteSkillRequest"));
		_deleteSkillOperation5.setOption("outputName", "deleteSkillResponse");
		_deleteSkillOperation5.setOption("inputName", "deleteSkillRequest");
		_deleteSkillOperation5.setOption("buildNum", "cf160638.12");

		// Literal use, wrapped style.
		_deleteSkillOperation5.setUse(Use.LITERAL);
		_deleteSkillOperation5.setStyle(Style.WRAPPED);

		return _deleteSkillOperation5;
    }  
                      
        /**
         * Helper for slot 5.
         */
        private synchronized Invoke _getdeleteSkillInvoke5 ( Object[] _args ) 
            throws WebServicesFault 
	{
	    // Null until the first deleteSkill through this instance.
	    MessageContext _mc = messageContexts[_deleteSkillIndex5];
	    if ( _mc == null ) {
		_mc = new MessageContext(engine);
		_mc.setOperation(_deleteSkillOperation5);
		_mc.setUseSOAPAction(true);
		_mc.setSOAPActionURI("");               
		_mc.setEncodingStyle("");               
 		_mc.setProperty("send_type_attr",
				Boolean.FALSE);
		_mc.setProperty("sendMultiRefs",
				Boolean.FALSE);
                // Priming before caching.
                primeMessageContext(_mc);
		messageContexts[_deleteSkillIndex5] = _mc;
	    }
	    try {
		// A fresh clone per call.
		_mc = (MessageContext)_mc.clone();
	    }
	    catch ( CloneNotSupportedException _cnse ) {
		throw WebServicesFault.makeFault(_cnse);
	    }
	    return new Invoke(this, connection, _mc, _args);
	}
  /**
   * Deletes the skill with the given oid. The oid is passed as given, so a null or unknown oid is
   * for the server to handle.
   */
  public void deleteSkill(String oid) throws RemoteException, LmsServiceException, LmsSecurityException {
	if (cachedEndpoint == null) {
	    throw new NoEndPointException();
	}
        Object[] _args = new Object[] { oid };
	try {
	    // Void result, so invoke()'s vector is discarded.
	    _getdeleteSkillInvoke5(_args).invoke();
	}
	catch ( WebServicesFault _fault ) {	    
	    Exception _userException = _fault.getUserException();
	    if ( _userException != null ) {		
		// Unwrapped exceptions keep their server-side type.
		if ( _userException instanceof LmsServiceException ) {		
		    throw (LmsServiceException) _userException;
		}
		if ( _userException instanceof LmsSecurityException ) {		
		    throw (LmsSecurityException) _userException;
		}
	    }
	    // Rethrow for any other fault.
	    throw _fault;
	}
    }

    /**
     * Description of createCatalogEntryInSkill. A CatalogEntryInSkill bean named association goes
     * in, and one CatalogEntryInSkill comes back; it is the only bean operation here that returns
     * a single object of the type it sends.
     */
    private static OperationDesc _getcreateCatalogEntryInSkillOperation6() {
        // Input part association, with the single-value flag pattern.
        ParameterDesc parameterDesc = new ParameterDesc(QNameTable.createQName("", "association"), (byte)1, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "CatalogEntryInSkill"), class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill == null ? (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill")) : class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill, false, false, false, false, true, false);
        parameterDesc.setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}CatalogEntryInSkill");
        parameterDesc.setOption("partName", "CatalogEntryInSkill");
        // Return part createCatalogEntryInSkillReturn carries one CatalogEntryInSkill. Its flags
        // match other single-valued returns (fourth false, fifth true), and partQNameString below
        // has no range suffix.
        ParameterDesc parameterDesc2 = new ParameterDesc(QNameTable.createQName("", "createCatalogEntryInSkillReturn"), (byte)2, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "CatalogEntryInSkill"), class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill == null ? (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill")) : class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill, true, false, false, false, true, false);
        parameterDesc2.setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}CatalogEntryInSkill");
        parameterDesc2.setOption("partName", "CatalogEntryInSkill");
        // Two entries: index 0 maps LmsServiceException and index 1 LmsSecurityException, the same
        // pair every operation declares.
        FaultDesc[] faultDesc = new FaultDesc[2];
        faultDesc[0] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));
        faultDesc[1] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
        (SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6 = new OperationDesc("createCatalogEntryInSkill", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createCatalogEntryInSkill"), new ParameterDesc[] { parameterDesc }, parameterDesc2, faultDesc, "")).setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        // The unnumbered statement above creates the description and sets targetNamespace in one
        // expression. The remaining options are set through the static field, so the field must
        // already hold the new object, which that chained assignment ensures.
        SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6.setOption("ResponseLocalPart", "createCatalogEntryInSkillResponse");
        SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createCatalogEntryInSkillResponse"));
        SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createCatalogEntryInSkillRequest"));
        SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6.setOption("outputName", "createCatalogEntryInSkillResponse");
        SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6.setOption("inputName", "createCatalogEntryInSkillRequest");
        SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6.setOption("buildNum", "cf160638.12");
        SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6.setUse(Use.LITERAL);
        // Literal wrapped, like the rest.
        SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6.setStyle(Style.WRAPPED);
        return SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6;
    }

    /**
     * Helper for slot 6, written with explicit this and class qualifiers but the same sequence as
     * the others.
     */
    private synchronized Invoke _getcreateCatalogEntryInSkillInvoke6(final Object[] array) throws WebServicesFault {
        // Slot 6 of this instance's cache.
        MessageContext messageContext = this.messageContexts[this._createCatalogEntryInSkillIndex6];
        if (messageContext == null) {
            messageContext = new MessageContext(this.engine);
            // The template points at the static description built above.
            messageContext.setOperation(SkillsAPIWebServiceSoapBindingStub._createCatalogEntryInSkillOperation6);
            messageContext.setUseSOAPAction(true);
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Prime, then cache.
            this.primeMessageContext(messageContext);
            this.messageContexts[this._createCatalogEntryInSkillIndex6] = messageContext;
        }
        MessageContext messageContext2;
        try {
            // A clone per call, so the cached template stays as it was built.
            messageContext2 = (MessageContext)messageContext.clone();
        }
        catch (CloneNotSupportedException ex) {
            // A clone failure becomes a WebServicesFault.
            throw WebServicesFault.makeFault(ex);
        }
        // The Invoke carries the array holding the association.
        return new Invoke(this, this.connection, messageContext2, array);
    }

    /**
     * Creates a skill-to-catalog-entry association and returns the CatalogEntryInSkill the server
     * sends back. The endpoint check, fault unwrapping and cast-then-convert result handling are
     * the same as for the array operations, but with a single bean.
     */
    public CatalogEntryInSkill createCatalogEntryInSkill(final CatalogEntryInSkill catalogEntryInSkill) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (this.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        // Holder for the Invoke; it is assigned inside the try.
        Invoke invoke = null;
        Vector invoke2;
        try {
            final Object[] array8 = { catalogEntryInSkill };
            final Invoke getcreateCatalogEntryInSkillInvoke = this._getcreateCatalogEntryInSkillInvoke6(array8);
            invoke = getcreateCatalogEntryInSkillInvoke;
            // invoke() performs the exchange and returns the response parts.
            invoke2 = invoke.invoke();
        }
        catch (WebServicesFault webServicesFault) {
            // Unwrap the server exception carried by the fault.
            final Exception userException = webServicesFault.getUserException();
            if (userException != null) {
                // Service exception checked first.
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException)userException;
                }
                else if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException)userException;
                }
            }
            // Any other fault is rethrown unchanged.
            throw webServicesFault;
        }
        try {
            final Vector vector = invoke2;
            // Single bean return; a null value comes back as null without conversion.
            return (CatalogEntryInSkill)((ParamValue)vector.get(0)).getValue();
        }
        catch (Exception obj) {
            final Vector vector2 = invoke2;
            final Object value = ((ParamValue)vector2.get(0)).getValue();
            // The conversion target is resolved through the same lazy cache the descriptions use.
            final Class clazz = SkillsAPIWebServiceSoapBindingStub.class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill;
            final Class clazz2 = clazz;
            // Convert the value when the direct cast failed.
            return (CatalogEntryInSkill)super.convert(value, (clazz == null) ? (SkillsAPIWebServiceSoapBindingStub.class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill")) : clazz2);
        }
    }

    /**
     * Description of updateCatalogEntryInSkill: the association bean goes in and nothing comes
     * back.
     */
    private static OperationDesc _getupdateCatalogEntryInSkillOperation7() {
        // Same association part as in createCatalogEntryInSkill.
        ParameterDesc parameterDesc = new ParameterDesc(QNameTable.createQName("", "association"), (byte)1, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "CatalogEntryInSkill"), class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill == null ? (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill")) : class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill, false, false, false, false, true, false);
        parameterDesc.setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}CatalogEntryInSkill");
        parameterDesc.setOption("partName", "CatalogEntryInSkill");
        // Void return marker.
        ParameterDesc parameterDesc2 = new ParameterDesc(null, (byte)2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        // The usual two fault mappings, assigned by index.
        FaultDesc[] faultDesc = new FaultDesc[2];
        faultDesc[0] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));
        faultDesc[1] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
        (SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7 = new OperationDesc("updateCatalogEntryInSkill", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateCatalogEntryInSkill"), new ParameterDesc[] { parameterDesc }, parameterDesc2, faultDesc, "")).setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        // The field was set by the chained statement above, so these option calls reach the new
        // description.
        SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7.setOption("ResponseLocalPart", "updateCatalogEntryInSkillResponse");
        SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateCatalogEntryInSkillResponse"));
        SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateCatalogEntryInSkillRequest"));
        SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7.setOption("outputName", "updateCatalogEntryInSkillResponse");
        SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7.setOption("inputName", "updateCatalogEntryInSkillRequest");
        SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7.setOption("buildNum", "cf160638.12");
        SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7.setUse(Use.LITERAL);
        // Literal wrapped binding.
        SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7.setStyle(Style.WRAPPED);
        return SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7;
    }

    /**
     * Helper for slot 7.
     */
    private synchronized Invoke _getupdateCatalogEntryInSkillInvoke7(final Object[] array) throws WebServicesFault {
        // Null until first used through this instance.
        MessageContext messageContext = this.messageContexts[this._updateCatalogEntryInSkillIndex7];
        if (messageContext == null) {
            messageContext = new MessageContext(this.engine);
            messageContext.setOperation(SkillsAPIWebServiceSoapBindingStub._updateCatalogEntryInSkillOperation7);
            messageContext.setUseSOAPAction(true);
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Primed before caching.
            this.primeMessageContext(messageContext);
            this.messageContexts[this._updateCatalogEntryInSkillIndex7] = messageContext;
        }
        MessageContext messageContext2;
        try {
            // A fresh clone per call.
            messageContext2 = (MessageContext)messageContext.clone();
        }
        catch (CloneNotSupportedException ex) {
            throw WebServicesFault.makeFault(ex);
        }
        return new Invoke(this, this.connection, messageContext2, array);
    }

    /**
     * Sends the changed association. Failure is reported only by exception.
     */
    public void updateCatalogEntryInSkill(final CatalogEntryInSkill catalogEntryInSkill) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (this.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Invoke getupdateCatalogEntryInSkillInvoke = null;
        try {
            final Object[] array2 = { catalogEntryInSkill };
            final Invoke getupdateCatalogEntryInSkillInvoke2 = this._getupdateCatalogEntryInSkillInvoke7(array2);
            getupdateCatalogEntryInSkillInvoke = getupdateCatalogEntryInSkillInvoke2;
            // The return vector is not read.
            getupdateCatalogEntryInSkillInvoke.invoke();
        }
        catch (WebServicesFault webServicesFault) {
            final Exception userException = webServicesFault.getUserException();
            if (userException != null) {
                // Declared service exception rethrown as itself.
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException)userException;
                }
                else if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException)userException;
                }
            }
            // Other faults propagate.
            throw webServicesFault;
        }
    }

    /**
     * Description of deleteCatalogEntryInSkill. Unlike deleteSkill it takes the whole association
     * bean rather than an oid, and returns nothing.
     */
    private static OperationDesc _getdeleteCatalogEntryInSkillOperation8() {
        // Bean input association, the same part shape as for create and update.
        ParameterDesc parameterDesc = new ParameterDesc(QNameTable.createQName("", "association"), (byte)1, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "CatalogEntryInSkill"), class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill == null ? (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill")) : class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill, false, false, false, false, true, false);
        parameterDesc.setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}CatalogEntryInSkill");
        parameterDesc.setOption("partName", "CatalogEntryInSkill");
        // Void return marker.
        ParameterDesc parameterDesc2 = new ParameterDesc(null, (byte)2, QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        FaultDesc[] faultDesc = new FaultDesc[2];
        faultDesc[0] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));
        faultDesc[1] = new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
        (SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8 = new OperationDesc("deleteCatalogEntryInSkill", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteCatalogEntryInSkill"), new ParameterDesc[] { parameterDesc }, parameterDesc2, faultDesc, "")).setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8.setOption("ResponseLocalPart", "deleteCatalogEntryInSkillResponse");
        SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteCatalogEntryInSkillResponse"));
        SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteCatalogEntryInSkillRequest"));
        SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8.setOption("outputName", "deleteCatalogEntryInSkillResponse");
        SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8.setOption("inputName", "deleteCatalogEntryInSkillRequest");
        SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8.setOption("buildNum", "cf160638.12");
        SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8.setUse(Use.LITERAL);
        // Literal wrapped binding.
        SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8.setStyle(Style.WRAPPED);
        return SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8;
    }

    /**
     * Helper for slot 8.
     */
    private synchronized Invoke _getdeleteCatalogEntryInSkillInvoke8(final Object[] array) throws WebServicesFault {
        // Slot 8 in this instance's cache.
        MessageContext messageContext = this.messageContexts[this._deleteCatalogEntryInSkillIndex8];
        if (messageContext == null) {
            messageContext = new MessageContext(this.engine);
            messageContext.setOperation(SkillsAPIWebServiceSoapBindingStub._deleteCatalogEntryInSkillOperation8);
            messageContext.setUseSOAPAction(true);
            messageContext.setSOAPActionURI("");
            messageContext.setEncodingStyle("");
            messageContext.setProperty("send_type_attr", Boolean.FALSE);
            messageContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Prime, then cache.
            this.primeMessageContext(messageContext);
            this.messageContexts[this._deleteCatalogEntryInSkillIndex8] = messageContext;
        }
        MessageContext messageContext2;
        try {
            // Each call gets its own copy.
            messageContext2 = (MessageContext)messageContext.clone();
        }
        catch (CloneNotSupportedException ex) {
            throw WebServicesFault.makeFault(ex);
        }
        return new Invoke(this, this.connection, messageContext2, array);
    }

	/**
	 * Deletes the association described by the given bean; the whole CatalogEntryInSkill is
	 * serialized into the request.
	 */
	public void deleteCatalogEntryInSkill(CatalogEntryInSkill parameters) throws RemoteException, LmsServiceException, LmsSecurityException {
        // Endpoint guard.
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        try {
            // The void result is discarded and the method returns.
            _getdeleteCatalogEntryInSkillInvoke8(new Object[] { parameters }).invoke();
            return;
        } catch (WebServicesFault webServicesFault) {
            java.lang.Exception _exception = webServicesFault.getUserException();
            // Empty branch: a fault without a user exception skips both type checks and falls
            // through to the rethrow.
            if (_exception == null) {
            } else if (_exception instanceof LmsServiceException) {
                // Declared service exception thrown with its own type.
                throw (LmsServiceException) _exception;
            } else if (_exception instanceof LmsSecurityException) {
                throw (LmsSecurityException) _exception;
            }
            // Reached for a null user exception and for any undeclared type.
            throw webServicesFault;
        }
    }

    /**
     * Description of assignSkills: two string arrays, userOids then skillOids, and no return
     * value.
     */
    private static OperationDesc _getassignSkillsOperation9() {
        ParameterDesc param;

        // Two input parts in fixed order. The public method must build its argument array in this
        // same order.
        ParameterDesc[] paramArray = new ParameterDesc[2];
        // String array input: element type xsd:string, Java class String[], fourth flag true and
        // fifth false as for every array part.
        paramArray[0] = new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1,
                                          QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                          array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String,
                                          false, false, false, true, false, false);
        // [0,unbounded], so an empty array is a valid value for either list.
        paramArray[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        paramArray[0].setOption("partName", "string[0,unbounded]");

        // Second array part, skillOids, described exactly like the first.
        paramArray[1] = new ParameterDesc(QNameTable.createQName("", "skillOids"), (byte) 1,
                                          QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                          array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String,
                                          false, false, false, true, false, false);
        paramArray[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        paramArray[1].setOption("partName", "string[0,unbounded]");

        // Void return marker.
        param = new ParameterDesc(null, (byte) 2,
                                  QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class,
                                  true, false, false, false, true, true);
        // Fault mappings filled by index, service exception at 0.
        FaultDesc[] faultArray = new FaultDesc[2];
        faultArray[0] =
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                          "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                                                                 "LmsServiceException"),
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                 "LmsServiceException"));

        faultArray[1] =
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                 "LmsSecurityException"),
                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                          "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                 "LmsSecurityException"),
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                 "LmsSecurityException"));

        // The description takes both parts in paramArray order.
        _assignSkillsOperation9 =
            new OperationDesc("assignSkills", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "assignSkills"), paramArray,
                              param, faultArray, "");
        _assignSkillsOperation9.setOption("targetNamespace",
                                          "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _assignSkillsOperation9.setOption("ServiceQName",
                                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        _assignSkillsOperation9.setOption("portTypeQName",
                                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        _assignSkillsOperation9.setOption("ResponseLocalPart", "assignSkillsResponse");
        _assignSkillsOperation9.setOption("outputMessageQName",
                                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "assignSkillsResponse"));
        _assignSkillsOperation9.setOption("ResponseNamespace",
                                          "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _assignSkillsOperation9.setOption("inputMessageQName",
                                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "assignSkillsRequest"));
        _assignSkillsOperation9.setOption("outputName", "assignSkillsResponse");
        _assignSkillsOperation9.setOption("inputName", "assignSkillsRequest");
        _assignSkillsOperation9.setOption("buildNum", "cf160638.12");
        // Literal wrapped binding.
        _assignSkillsOperation9.setUse(Use.LITERAL);
        _assignSkillsOperation9.setStyle(Style.WRAPPED);
        return _assignSkillsOperation9;
    }

    /**
     * Helper for slot 9.
     */
    private synchronized Invoke _getassignSkillsInvoke9(Object[] em) throws WebServicesFault {
        // Slot 9 of this instance's cache.
        MessageContext msgContext = super.messageContexts[_assignSkillsIndex9];
        if (msgContext == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_assignSkillsOperation9);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Primed before it is stored.
            super.primeMessageContext(msgContext);
            super.messageContexts[_assignSkillsIndex9] = msgContext;
        }

        // each call works on its own copy of the cached context
        try {
            // The clone is what the Invoke receives.
            msgContext = (MessageContext) msgContext.clone();
        } catch (CloneNotSupportedException e) {
            // Clone failures surface as a fault.
            throw WebServicesFault.makeFault(e);
        }
        // The argument array holds both lists.
        return new Invoke(this, super.connection, msgContext, em);
    }

    /**
     * Assigns the given skills to the given users in one request. How the two lists pair up is
     * decided by the server, not here.
     */
    public void assignSkills(String[] userOids, String[] skillOids) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        try {
            // userOids first, skillOids second, matching positions 0 and 1 of the description;
            // swapping them would send user oids as skill oids with no local error.
            _getassignSkillsInvoke9(new Object[] { userOids, skillOids }).invoke();
            return;
        } catch (WebServicesFault webServicesFault) {
            java.lang.Exception _exception = webServicesFault.getUserException();
            // No user exception: straight to the rethrow.
            if (_exception == null) {
            } else if (_exception instanceof LmsServiceException) {
                // Service exception first.
                throw (LmsServiceException) _exception;
            } else if (_exception instanceof LmsSecurityException) {
                throw (LmsSecurityException) _exception;
            }
            // Anything else propagates.
            throw webServicesFault;
        }
    }

    /**
     * Description of saveSkillAssignments: one user oid string and a Skill array, with no return.
     */
    private static OperationDesc _getsaveSkillAssignmentsOperation10() {
        ParameterDesc param;

        ParameterDesc[] paramArray = new ParameterDesc[2];
        // First part, userOid, a single string.
        paramArray[0] = new ParameterDesc(QNameTable.createQName("", "userOid"), (byte) 1,
                                          QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                          class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false,
                                          false, false, false, true, false);
        paramArray[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        paramArray[0].setOption("partName", "string");

        // Second part, skills, a Skill bean array input. The array flags are set, and
        // partQNameString below gives the Skill element type with zero-or-more occurrence.
        paramArray[1] = new ParameterDesc(QNameTable.createQName("", "skills"), (byte) 1,
                                          QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "Skill"),
                                          array$Lcom$ibm$workplace$learning$lms$data$skill$Skill == null ? (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;"))
                                                                  : array$Lcom$ibm$workplace$learning$lms$data$skill$Skill, false, false, false, true,
                                          false, false);
        // An empty skills array is valid on the wire.
        paramArray[1].setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}Skill[0,unbounded]");
        paramArray[1].setOption("partName", "Skill[0,unbounded]");

        // Void return marker.
        param = new ParameterDesc(null, (byte) 2,
                                  QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class,
                                  true, false, false, false, true, true);
        FaultDesc[] faultArray = new FaultDesc[2];
        faultArray[0] =
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                          "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                                                                 "LmsServiceException"),
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                 "LmsServiceException"));

        faultArray[1] =
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                 "LmsSecurityException"),
                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                          "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                 "LmsSecurityException"),
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                 "LmsSecurityException"));

        // Both parts are passed in paramArray order.
        _saveSkillAssignmentsOperation10 =
            new OperationDesc("saveSkillAssignments", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "saveSkillAssignments"),
                              paramArray, param, faultArray, "");
        _saveSkillAssignmentsOperation10.setOption("targetNamespace",
                                                   "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _saveSkillAssignmentsOperation10.setOption("ServiceQName",
                                                   QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        _saveSkillAssignmentsOperation10.setOption("portTypeQName",
                                                   QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        _saveSkillAssignmentsOperation10.setOption("ResponseLocalPart", "saveSkillAssignmentsResponse");
        _saveSkillAssignmentsOperation10.setOption("outputMessageQName",
                                                   QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "saveSkillAssignmentsResponse"));
        _saveSkillAssignmentsOperation10.setOption("ResponseNamespace",
                                                   "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _saveSkillAssignmentsOperation10.setOption("inputMessageQName",
                                                   QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "saveSkillAssignmentsRequest"));
        _saveSkillAssignmentsOperation10.setOption("outputName", "saveSkillAssignmentsResponse");
        _saveSkillAssignmentsOperation10.setOption("inputName", "saveSkillAssignmentsRequest");
        _saveSkillAssignmentsOperation10.setOption("buildNum", "cf160638.12");
        // Literal wrapped.
        _saveSkillAssignmentsOperation10.setUse(Use.LITERAL);
        _saveSkillAssignmentsOperation10.setStyle(Style.WRAPPED);
        return _saveSkillAssignmentsOperation10;
    }

    /**
     * Helper for slot 10.
     */
    private synchronized Invoke _getsaveSkillAssignmentsInvoke10(Object[] em) throws WebServicesFault {
        // Slot 10.
        MessageContext msgContext = super.messageContexts[_saveSkillAssignmentsIndex10];
        if (msgContext == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_saveSkillAssignmentsOperation10);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Prime and cache.
            super.primeMessageContext(msgContext);
            super.messageContexts[_saveSkillAssignmentsIndex10] = msgContext;
        }

        // each call works on its own copy of the cached context
        try {
            // A fresh clone per call.
            msgContext = (MessageContext) msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Invoke(this, super.connection, msgContext, em);
    }

    /**
     * Sends one user's skill list, given as Skill beans rather than oids, in one request.
     */
    public void saveSkillAssignments(String userOid, Skill[] skills) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        try {
            // Argument order userOid then skills, matching positions 0 and 1 of the description.
            _getsaveSkillAssignmentsInvoke10(new Object[] { userOid, skills }).invoke();
            return;
        } catch (WebServicesFault webServicesFault) {
            java.lang.Exception _exception = webServicesFault.getUserException();
            if (_exception == null) {
            } else if (_exception instanceof LmsServiceException) {
                // Declared service exception rethrown as itself.
                throw (LmsServiceException) _exception;
            } else if (_exception instanceof LmsSecurityException) {
                throw (LmsSecurityException) _exception;
            }
            // Rethrow for everything else.
            throw webServicesFault;
        }
    }

    /**
     * Description of unassignSkills, shaped exactly like assignSkills: userOids and skillOids
     * string arrays in, nothing out.
     */
    private static OperationDesc _getunassignSkillsOperation11() {
        ParameterDesc param;

        ParameterDesc[] paramArray = new ParameterDesc[2];
        // First array part, userOids.
        paramArray[0] = new ParameterDesc(QNameTable.createQName("", "userOids"), (byte) 1,
                                          QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                          array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String,
                                          false, false, false, true, false, false);
        paramArray[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        paramArray[0].setOption("partName", "string[0,unbounded]");

        // Second array part, skillOids; the order must match the public method's array.
        paramArray[1] = new ParameterDesc(QNameTable.createQName("", "skillOids"), (byte) 1,
                                          QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
                                          array$Ljava$lang$String == null ? (array$Ljava$lang$String = class$("[Ljava.lang.String;")) : array$Ljava$lang$String,
                                          false, false, false, true, false, false);
        paramArray[1].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string[0,unbounded]");
        paramArray[1].setOption("partName", "string[0,unbounded]");

        // Void return marker.
        param = new ParameterDesc(null, (byte) 2,
                                  QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class,
                                  true, false, false, false, true, true);
        FaultDesc[] faultArray = new FaultDesc[2];
        faultArray[0] =
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                          "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                                                                                 "LmsServiceException"),
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                 "LmsServiceException"));

        faultArray[1] =
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                 "LmsSecurityException"),
                          QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                          "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                 "LmsSecurityException"),
                          QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                 "LmsSecurityException"));

        // The wrapper element is unassignSkills.
        _unassignSkillsOperation11 =
            new OperationDesc("unassignSkills", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "unassignSkills"), paramArray,
                              param, faultArray, "");
        _unassignSkillsOperation11.setOption("targetNamespace",
                                             "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _unassignSkillsOperation11.setOption("ServiceQName",
                                             QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        _unassignSkillsOperation11.setOption("portTypeQName",
                                             QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        _unassignSkillsOperation11.setOption("ResponseLocalPart", "unassignSkillsResponse");
        _unassignSkillsOperation11.setOption("outputMessageQName",
                                             QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "unassignSkillsResponse"));
        _unassignSkillsOperation11.setOption("ResponseNamespace",
                                             "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _unassignSkillsOperation11.setOption("inputMessageQName",
                                             QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "unassignSkillsRequest"));
        _unassignSkillsOperation11.setOption("outputName", "unassignSkillsResponse");
        _unassignSkillsOperation11.setOption("inputName", "unassignSkillsRequest");
        _unassignSkillsOperation11.setOption("buildNum", "cf160638.12");
        // Literal wrapped.
        _unassignSkillsOperation11.setUse(Use.LITERAL);
        _unassignSkillsOperation11.setStyle(Style.WRAPPED);
        return _unassignSkillsOperation11;
    }

    /**
     * Helper for slot 11.
     */
    private synchronized Invoke _getunassignSkillsInvoke11(Object[] em) throws WebServicesFault {
        // Slot 11.
        MessageContext msgContext = super.messageContexts[_unassignSkillsIndex11];
        if (msgContext == null) {
            msgContext = new MessageContext(super.engine);
            msgContext.setOperation(_unassignSkillsOperation11);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Prime, then cache.
            super.primeMessageContext(msgContext);
            super.messageContexts[_unassignSkillsIndex11] = msgContext;
        }

        // each call works on its own copy of the cached context
        try {
            // A clone per call.
            msgContext = (MessageContext) msgContext.clone();
        } catch (CloneNotSupportedException e) {
            throw WebServicesFault.makeFault(e);
        }
        return new Invoke(this, super.connection, msgContext, em);
    }

    /**
     * Removes the given skills from the given users. The arrays are sent as given, and an empty
     * array is a valid value.
     */
    public void unassignSkills(String[] userOids, String[] skillOids) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        try {
            // userOids at 0 and skillOids at 1, as described.
            _getunassignSkillsInvoke11(new Object[] { userOids, skillOids }).invoke();
            return;
        } catch (WebServicesFault webServicesFault) {
            java.lang.Exception _exception = webServicesFault.getUserException();
            // Null user exception: rethrow the fault.
            if (_exception == null) {
            } else if (_exception instanceof LmsServiceException) {
                throw (LmsServiceException) _exception;
            } else if (_exception instanceof LmsSecurityException) {
                throw (LmsSecurityException) _exception;
            }
            // Other faults propagate.
            throw webServicesFault;
        }
    }

    /**
     * Description of getAdditionalSkills: a userOid string in, a Skill array out.
     */
    private static OperationDesc _getgetAdditionalSkillsOperation12() {
        // Single input part userOid.
        ParameterDesc[] _parameterDescs = new ParameterDesc[]
        {
            new ParameterDesc(
                QNameTable.createQName("", "userOid"), 
                (byte)1, 
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema" ,"string"), 
                (class$java$lang$String == null) ? ( class$java$lang$String = class$("java.lang.String") ) : class$java$lang$String, 
                false, 
                false, 
                false, 
                false, 
                true, 
                false)
        };
        // Single string, with no range.
        _parameterDescs[0].setOption("partQNameString" ,"{http://www.w3.org/2001/XMLSchema}string");
        _parameterDescs[0].setOption("partName" ,"string");

        // Return part getAdditionalSkillsReturn: element type Skill, Java class Skill[], array
        // flags set.
        ParameterDesc _returnDesc =  new ParameterDesc(
            QNameTable.createQName("", "getAdditionalSkillsReturn"), 
            (byte)2, 
            QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com" ,"Skill"), 
            (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill == null) ? ( array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;") ) : array$Lcom$ibm$workplace$learning$lms$data$skill$Skill, 
            true, 
            false, 
            false, 
            true, 
            false, 
            false);
        // Zero or more Skill elements.
        _returnDesc.setOption("partQNameString" ,"{http://skill.data.lms.learning.workplace.ibm.com}Skill[0,unbounded]");
        _returnDesc.setOption("partName" ,"Skill[0,unbounded]");

        // The trailing comma inside the array initializer is legal Java and adds no element, so
        // the array still has two entries.
        FaultDesc _faults[] = new FaultDesc[] {    
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsServiceException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"LmsServiceException"),
            "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsServiceException"),
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsSecurityException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"LmsSecurityException"),
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsSecurityException"),
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsSecurityException")),
        };
        // Description built from the arrays above.
        _getAdditionalSkillsOperation12 = new OperationDesc(
            "getAdditionalSkills",
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"getAdditionalSkills"), 
            _parameterDescs,
            _returnDesc, 
            _faults, 
            "");
        _getAdditionalSkillsOperation12.setOption("targetNamespace" ,"http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getAdditionalSkillsOperation12.setOption("ServiceQName" ,QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"SkillsAPIService"));
        _getAdditionalSkillsOperation12.setOption("portTypeQName" ,QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"SkillsAPI"));
        _getAdditionalSkillsOperation12.setOption("ResponseLocalPart" ,"getAdditionalSkillsResponse");
        _getAdditionalSkillsOperation12.setOption("outputMessageQName" ,QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"getAdditionalSkillsResponse"));
        _getAdditionalSkillsOperation12.setOption("ResponseNamespace" ,"http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getAdditionalSkillsOperation12.setOption("inputMessageQName" ,QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"getAdditionalSkillsRequest"));
        _getAdditionalSkillsOperation12.setOption("outputName" ,"getAdditionalSkillsResponse");
        _getAdditionalSkillsOperation12.setOption("inputName" ,"getAdditionalSkillsRequest");
        _getAdditionalSkillsOperation12.setOption("buildNum" ,"cf160638.12");
        // Literal wrapped.
        _getAdditionalSkillsOperation12.setUse(Use.LITERAL);
        _getAdditionalSkillsOperation12.setStyle(Style.WRAPPED);

        return _getAdditionalSkillsOperation12;
    }

    /**
     * Helper for slot 12.
     */
    private synchronized Invoke _getgetAdditionalSkillsInvoke12(Object[] _args) throws WebServicesFault {
        // Slot 12 of this instance's cache.
        MessageContext _mc = this.messageContexts[_getAdditionalSkillsIndex12];
        if (_mc==null) {
            _mc = new MessageContext(engine);
            _mc.setOperation(_getAdditionalSkillsOperation12);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr" ,Boolean.FALSE);
            _mc.setProperty("sendMultiRefs" ,Boolean.FALSE);
            // Primed before being stored.
            primeMessageContext(_mc);
            messageContexts[_getAdditionalSkillsIndex12] = _mc;
        }
        try {
            // Each call clones the template.
            _mc = (MessageContext)_mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }

        // The Invoke holds the userOid argument.
        return new Invoke(this, connection, _mc, _args);
    }


    /**
     * Returns the Skill array the server reports for userOid, with the same fault and result
     * handling as the other array-returning calls.
     */
    public Skill[] getAdditionalSkills(String userOid) throws RemoteException,
            LmsServiceException, LmsSecurityException {
        if (cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        // _resp is never assigned afterwards; the result comes from _results.
        Object _resp = null;
        Vector _results = null;
        try {
            Invoke _call = _getgetAdditionalSkillsInvoke12(new Object[]{ userOid } );
            // The response parts vector.
            _results = _call.invoke();
        } catch (WebServicesFault webServicesFault) {
            Exception _exception = webServicesFault.getUserException();
            if (_exception != null) {
                // Service exception first.
                if (_exception instanceof LmsServiceException) {
                    throw (LmsServiceException)_exception;
                }
                if (_exception instanceof LmsSecurityException) {
                    throw (LmsSecurityException)_exception;
                }
            }
            // Any other fault propagates.
            throw webServicesFault;
        }

        try {
            // Direct cast of the first part.
            return (Skill[])((ParamValue)_results.get(0)).getValue();
        } catch (Exception e) {
            // Conversion to Skill[] when the cast fails.
            return (Skill[])super.convert(((ParamValue)_results.get(0)).getValue(), 
                (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill == null) ? ( array$Lcom$ibm$workplace$learning$lms$data$skill$Skill = class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;") ) : array$Lcom$ibm$workplace$learning$lms$data$skill$Skill);
        }
    }
    /**
     * Description of getAllProficiencySets: no input parts, a ProficiencySet array out.
     */
    private static OperationDesc _getgetAllProficiencySetsOperation13() {
        // Empty parameter list: the request carries only the wrapper element.
        ParameterDesc[] _parameterDescs = new ParameterDesc[]
        {};

        // Return part getAllProficiencySetsReturn: element ProficiencySet, Java class
        // ProficiencySet[].
        ParameterDesc _returnDesc =  new ParameterDesc(
            QNameTable.createQName("", "getAllProficiencySetsReturn"), 
            (byte)2, 
            QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com" ,"ProficiencySet"), 
            (array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet == null) ? ( array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet = class$("[Lcom.ibm.workplace.learning.lms.data.skill.ProficiencySet;") ) : array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet, 
            true, 
            false, 
            false, 
            true, 
            false, 
            false);
        // Zero or more ProficiencySet elements.
        _returnDesc.setOption("partQNameString" ,"{http://skill.data.lms.learning.workplace.ibm.com}ProficiencySet[0,unbounded]");
        _returnDesc.setOption("partName" ,"ProficiencySet[0,unbounded]");

        FaultDesc _faults[] = new FaultDesc[] {    
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsServiceException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"LmsServiceException"),
            "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsServiceException"),
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsSecurityException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"LmsSecurityException"),
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsSecurityException"),
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsSecurityException")),
        };
        // The description has an empty parameter array.
        _getAllProficiencySetsOperation13 = new OperationDesc(
            "getAllProficiencySets",
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"getAllProficiencySets"), 
            _parameterDescs,
            _returnDesc, 
            _faults, 
            "");
        _getAllProficiencySetsOperation13.setOption("targetNamespace" ,"http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getAllProficiencySetsOperation13.setOption("ServiceQName" ,QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"SkillsAPIService"));
        _getAllProficiencySetsOperation13.setOption("portTypeQName" ,QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"SkillsAPI"));
        _getAllProficiencySetsOperation13.setOption("ResponseLocalPart" ,"getAllProficiencySetsResponse");
        _getAllProficiencySetsOperation13.setOption("outputMessageQName" ,QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"getAllProficiencySetsResponse"));
        _getAllProficiencySetsOperation13.setOption("ResponseNamespace" ,"http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getAllProficiencySetsOperation13.setOption("inputMessageQName" ,QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"getAllProficiencySetsRequest"));
        _getAllProficiencySetsOperation13.setOption("outputName" ,"getAllProficiencySetsResponse");
        _getAllProficiencySetsOperation13.setOption("inputName" ,"getAllProficiencySetsRequest");
        _getAllProficiencySetsOperation13.setOption("buildNum" ,"cf160638.12");
        // Literal wrapped.
        _getAllProficiencySetsOperation13.setUse(Use.LITERAL);
        _getAllProficiencySetsOperation13.setStyle(Style.WRAPPED);

        return _getAllProficiencySetsOperation13;
    }

    /**
     * Helper for slot 13.
     */
    private synchronized Invoke _getgetAllProficiencySetsInvoke13(Object[] _args) throws WebServicesFault {
        // Slot 13.
        MessageContext _mc = this.messageContexts[_getAllProficiencySetsIndex13];
        if (_mc==null) {
            _mc = new MessageContext(engine);
            _mc.setOperation(_getAllProficiencySetsOperation13);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr" ,Boolean.FALSE);
            _mc.setProperty("sendMultiRefs" ,Boolean.FALSE);
            // Prime, then cache.
            primeMessageContext(_mc);
            messageContexts[_getAllProficiencySetsIndex13] = _mc;
        }
        try {
            // A clone per call.
            _mc = (MessageContext)_mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }

        return new Invoke(this, connection, _mc, _args);
    }


    /**
     * Fetches every proficiency set the server returns; it takes no arguments.
     */
    public ProficiencySet[] getAllProficiencySets() throws RemoteException,
            LmsServiceException, LmsSecurityException {
        if (cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Object _resp = null;
        Vector _results = null;
        try {
            // An empty argument array, matching the zero parameters described.
            Invoke _call = _getgetAllProficiencySetsInvoke13(new Object[0] );
            _results = _call.invoke();
        } catch (WebServicesFault webServicesFault) {
            Exception _exception = webServicesFault.getUserException();
            if (_exception != null) {
                // Declared service exception thrown as itself.
                if (_exception instanceof LmsServiceException) {
                    throw (LmsServiceException)_exception;
                }
                if (_exception instanceof LmsSecurityException) {
                    throw (LmsSecurityException)_exception;
                }
            }
            // Rethrow the rest.
            throw webServicesFault;
        }

        try {
            // The first part holds the ProficiencySet array.
            return (ProficiencySet[])((ParamValue)_results.get(0)).getValue();
        } catch (Exception e) {
            // Fallback conversion to ProficiencySet[].
            return (ProficiencySet[])super.convert(((ParamValue)_results.get(0)).getValue(), 
                (array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet == null) ? ( array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet = class$("[Lcom.ibm.workplace.learning.lms.data.skill.ProficiencySet;") ) : array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet);
        }
    }
    /**
     * Description of getProficiencySet: one string named oid in, a single ProficiencySet out.
     */
    private static OperationDesc _getgetProficiencySetOperation14() {
        // The input part is named oid on the wire, although the public method's parameter is
        // called proficiencySetOid.
        ParameterDesc[] _parameterDescs = new ParameterDesc[]
        {
            new ParameterDesc(
                QNameTable.createQName("", "oid"), 
                (byte)1, 
                QNameTable.createQName("http://www.w3.org/2001/XMLSchema" ,"string"), 
                (class$java$lang$String == null) ? ( class$java$lang$String = class$("java.lang.String") ) : class$java$lang$String, 
                false, 
                false, 
                false, 
                false, 
                true, 
                false)
        };
        // Single string.
        _parameterDescs[0].setOption("partQNameString" ,"{http://www.w3.org/2001/XMLSchema}string");
        _parameterDescs[0].setOption("partName" ,"string");

        // Single bean return, so the flags are the single-value ones (fourth false, fifth true)
        // and there is no range suffix.
        ParameterDesc _returnDesc =  new ParameterDesc(
            QNameTable.createQName("", "getProficiencySetReturn"), 
            (byte)2, 
            QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com" ,"ProficiencySet"), 
            (class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet == null) ? ( class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet = class$("com.ibm.workplace.learning.lms.data.skill.ProficiencySet") ) : class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet, 
            true, 
            false, 
            false, 
            false, 
            true, 
            false);
        _returnDesc.setOption("partQNameString" ,"{http://skill.data.lms.learning.workplace.ibm.com}ProficiencySet");
        _returnDesc.setOption("partName" ,"ProficiencySet");

        FaultDesc _faults[] = new FaultDesc[] {    
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsServiceException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"LmsServiceException"),
            "com.ibm.workplace.learning.lms.exception.LmsServiceException",
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsServiceException"),
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsSecurityException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"LmsSecurityException"),
            "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsSecurityException"),
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com" ,"LmsSecurityException")),
        };
        // Description stored in the static field for slot 14.
        _getProficiencySetOperation14 = new OperationDesc(
            "getProficiencySet",
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"getProficiencySet"), 
            _parameterDescs,
            _returnDesc, 
            _faults, 
            "");
        _getProficiencySetOperation14.setOption("targetNamespace" ,"http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getProficiencySetOperation14.setOption("ServiceQName" ,QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"SkillsAPIService"));
        _getProficiencySetOperation14.setOption("portTypeQName" ,QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"SkillsAPI"));
        _getProficiencySetOperation14.setOption("ResponseLocalPart" ,"getProficiencySetResponse");
        _getProficiencySetOperation14.setOption("outputMessageQName" ,QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"getProficiencySetResponse"));
        _getProficiencySetOperation14.setOption("ResponseNamespace" ,"http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getProficiencySetOperation14.setOption("inputMessageQName" ,QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03" ,"getProficiencySetRequest"));
        _getProficiencySetOperation14.setOption("outputName" ,"getProficiencySetResponse");
        _getProficiencySetOperation14.setOption("inputName" ,"getProficiencySetRequest");
        _getProficiencySetOperation14.setOption("buildNum" ,"cf160638.12");
        // Literal wrapped.
        _getProficiencySetOperation14.setUse(Use.LITERAL);
        _getProficiencySetOperation14.setStyle(Style.WRAPPED);

        return _getProficiencySetOperation14;
    }

    /**
     * Helper for slot 14.
     */
    private synchronized Invoke _getgetProficiencySetInvoke14(Object[] _args) throws WebServicesFault {
        // Slot 14 of this instance's cache.
        MessageContext _mc = this.messageContexts[_getProficiencySetIndex14];
        if (_mc==null) {
            _mc = new MessageContext(engine);
            _mc.setOperation(_getProficiencySetOperation14);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr" ,Boolean.FALSE);
            _mc.setProperty("sendMultiRefs" ,Boolean.FALSE);
            // Prime and cache.
            primeMessageContext(_mc);
            messageContexts[_getProficiencySetIndex14] = _mc;
        }
        try {
            // A fresh copy per call.
            _mc = (MessageContext)_mc.clone();
        } catch (CloneNotSupportedException cnse) {
            throw WebServicesFault.makeFault(cnse);
        }

        return new Invoke(this, connection, _mc, _args);
    }

    /**
     * Fetches one proficiency set by oid. Same guard and fault handling; the result is a single
     * bean, not an array.
     */
    public com.ibm.workplace.learning.lms.data.skill.ProficiencySet getProficiencySet(java.lang.String proficiencySetOid) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // Endpoint guard written without braces.
        if(super.cachedEndpoint == null)
            throw new com.ibm.ws.webservices.engine.NoEndPointException();

        com.ibm.ws.webservices.engine.client.Stub.Invoke _helper=null;
        java.util.Vector _response = null;

        try {
            // proficiencySetOid becomes the oid part.
            _helper = _getgetProficiencySetInvoke14(new java.lang.Object[]{proficiencySetOid});
            _response = _helper.invoke();
        } catch(com.ibm.ws.webservices.engine.WebServicesFault e) {
            java.lang.Exception ee = e.getUserException();

            // The two declared types are checked in order; anything else falls through.
            if(ee != null) {
                if(ee instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)ee;
                else if(ee instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)ee;
            }
            // Rethrow when no declared exception applies.
            throw e;
        }

        try {
            // A null result passes the cast and is returned as null.
            return (com.ibm.workplace.learning.lms.data.skill.ProficiencySet)((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_response.get(0)).getValue();
        } catch(java.lang.Exception _exception) {
            // the value is not of the declared type yet, so let the stub convert it
            return (com.ibm.workplace.learning.lms.data.skill.ProficiencySet)super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_response.get(0)).getValue(), class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet == null ? (class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet = class$("com.ibm.workplace.learning.lms.data.skill.ProficiencySet")) : class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet);
        }
    }

    /**
     * Description of getProficiencyLevels: a profSetOid string in, a ProficiencyLevel array out.
     * The description is built in a local variable and stored in the static field only at the end.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getgetProficiencyLevelsOperation15() {
        com.ibm.ws.webservices.engine.description.OperationDesc oper;
        com.ibm.ws.webservices.engine.description.ParameterDesc param;
        // Single input part profSetOid.
        com.ibm.ws.webservices.engine.description.ParameterDesc [] params = new com.ibm.ws.webservices.engine.description.ParameterDesc[] {
            new com.ibm.ws.webservices.engine.description.ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "profSetOid"), (byte) 1, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false)
        };
        // Single string part.
        params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        params[0].setOption("partName", "string");
        // Return part getProficiencyLevelsReturn: element ProficiencyLevel, Java class
        // ProficiencyLevel[], array flags set.
        param = new com.ibm.ws.webservices.engine.description.ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "getProficiencyLevelsReturn"), (byte) 2, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "ProficiencyLevel"), array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel == null ? (array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel = class$("[Lcom.ibm.workplace.learning.lms.data.skill.ProficiencyLevel;")) : array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel, true, false, false, true, false, false);
        // Zero or more levels.
        param.setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}ProficiencyLevel[0,unbounded]");
        param.setOption("partName", "ProficiencyLevel[0,unbounded]");
        // Fault mappings are passed inline here rather than through a separate array.
        oper = new com.ibm.ws.webservices.engine.description.OperationDesc("getProficiencyLevels",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getProficiencyLevels"), params, param,
            new com.ibm.ws.webservices.engine.description.FaultDesc [] {
                new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
            }
            ,""
        );
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "getProficiencyLevelsResponse");
        oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getProficiencyLevelsResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getProficiencyLevelsRequest"));
        oper.setOption("outputName", "getProficiencyLevelsResponse");
        oper.setOption("inputName", "getProficiencyLevelsRequest");
        oper.setOption("buildNum", "cf160638.12");
        // Literal wrapped.
        oper.setUse(com.ibm.ws.webservices.engine.enum_.Use.LITERAL);
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        // The static field is assigned only after every option is set, unlike the builders that
        // set options on the field directly.
        _getProficiencyLevelsOperation15 = oper;
        return _getProficiencyLevelsOperation15;
    }

    /**
     * Helper for slot 15.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetProficiencyLevelsInvoke15(java.lang.Object[] paramValues) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext _messageContext = null;
        // Slot 15 of this instance's cache.
        _messageContext = messageContexts[_getProficiencyLevelsIndex15];
        if(_messageContext == null) {
            _messageContext = new com.ibm.ws.webservices.engine.MessageContext(engine);
            _messageContext.setOperation(_getProficiencyLevelsOperation15);
            _messageContext.setUseSOAPAction(true);
            _messageContext.setSOAPActionURI("");
            _messageContext.setEncodingStyle("");
            _messageContext.setProperty("send_type_attr", java.lang.Boolean.FALSE);
            _messageContext.setProperty("sendMultiRefs", java.lang.Boolean.FALSE);
            // Prime before caching.
            super.primeMessageContext(_messageContext);
            messageContexts[_getProficiencyLevelsIndex15] = _messageContext;
        }
        try {
            // Each call clones the template.
            _messageContext = (com.ibm.ws.webservices.engine.MessageContext)_messageContext.clone();
        } catch (java.lang.CloneNotSupportedException cns) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(cns);
        }
        // The Invoke holds profSetOid.
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, _messageContext, paramValues);
    }

    /**
     * Returns the levels of the proficiency set identified by profSetOid.
     */
    public com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel[] getProficiencyLevels(java.lang.String profSetOid) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        if(super.cachedEndpoint == null)
            throw new com.ibm.ws.webservices.engine.NoEndPointException();

        com.ibm.ws.webservices.engine.client.Stub.Invoke _helper=null;
        java.util.Vector _response = null;

        try {
            // One-element array for the profSetOid part.
            _helper = _getgetProficiencyLevelsInvoke15(new java.lang.Object[]{profSetOid});
            _response = _helper.invoke();
        } catch(com.ibm.ws.webservices.engine.WebServicesFault e) {
            java.lang.Exception ee = e.getUserException();

            // Declared types checked in order.
            if(ee != null) {
                if(ee instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)ee;
                else if(ee instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)ee;
            }
            // Otherwise rethrow.
            throw e;
        }

        try {
            // The first part holds the ProficiencyLevel array.
            return (com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel[])((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_response.get(0)).getValue();
        } catch(java.lang.Exception _exception) {
            // the value is not of the declared type yet, so let the stub convert it
            return (com.ibm.workplace.learning.lms.data.skill.ProficiencyLevel[])super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_response.get(0)).getValue(), array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel == null ? (array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel = class$("[Lcom.ibm.workplace.learning.lms.data.skill.ProficiencyLevel;")) : array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel);
        }
    }

    /**
     * Description of createProficiencySet: a ProficiencySet bean named profSet in, nothing out.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getcreateProficiencySetOperation16() {
        com.ibm.ws.webservices.engine.description.OperationDesc oper;
        com.ibm.ws.webservices.engine.description.ParameterDesc param;
        // Bean input profSet.
        com.ibm.ws.webservices.engine.description.ParameterDesc [] params = new com.ibm.ws.webservices.engine.description.ParameterDesc[] {
            new com.ibm.ws.webservices.engine.description.ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "profSet"), (byte) 1, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "ProficiencySet"), class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet == null ? (class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet = class$("com.ibm.workplace.learning.lms.data.skill.ProficiencySet")) : class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet, false, false, false, false, true, false)
        };
        // Single bean part.
        params[0].setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}ProficiencySet");
        params[0].setOption("partName", "ProficiencySet");
        // Void return marker.
        param = new com.ibm.ws.webservices.engine.description.ParameterDesc(null, (byte) 2, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        // Fault pair given inline.
        oper = new com.ibm.ws.webservices.engine.description.OperationDesc("createProficiencySet",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createProficiencySet"), params, param,
            new com.ibm.ws.webservices.engine.description.FaultDesc [] {
                new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
            }
            ,""
        );
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "createProficiencySetResponse");
        oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createProficiencySetResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "createProficiencySetRequest"));
        oper.setOption("outputName", "createProficiencySetResponse");
        oper.setOption("inputName", "createProficiencySetRequest");
        oper.setOption("buildNum", "cf160638.12");
        // Literal wrapped.
        oper.setUse(com.ibm.ws.webservices.engine.enum_.Use.LITERAL);
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        // The field is set after all options, as in getProficiencyLevels.
        _createProficiencySetOperation16 = oper;
        return _createProficiencySetOperation16;
    }

    /**
     * Helper for slot 16.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getcreateProficiencySetInvoke16(java.lang.Object[] paramValues) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext _messageContext = null;
        // Slot 16.
        _messageContext = messageContexts[_createProficiencySetIndex16];
        if(_messageContext == null) {
            _messageContext = new com.ibm.ws.webservices.engine.MessageContext(engine);
            _messageContext.setOperation(_createProficiencySetOperation16);
            _messageContext.setUseSOAPAction(true);
            _messageContext.setSOAPActionURI("");
            _messageContext.setEncodingStyle("");
            _messageContext.setProperty("send_type_attr", java.lang.Boolean.FALSE);
            _messageContext.setProperty("sendMultiRefs", java.lang.Boolean.FALSE);
            // Prime, then cache.
            super.primeMessageContext(_messageContext);
            messageContexts[_createProficiencySetIndex16] = _messageContext;
        }
        try {
            // A clone per call.
            _messageContext = (com.ibm.ws.webservices.engine.MessageContext)_messageContext.clone();
        } catch (java.lang.CloneNotSupportedException cns) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(cns);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, _messageContext, paramValues);
    }

    /**
     * Sends a new proficiency set. There is no return, so success means no exception.
     */
    public void createProficiencySet(com.ibm.workplace.learning.lms.data.skill.ProficiencySet profSet) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        if(super.cachedEndpoint == null)
            throw new com.ibm.ws.webservices.engine.NoEndPointException();

        com.ibm.ws.webservices.engine.client.Stub.Invoke _helper=null;

        try {
            _helper = _getcreateProficiencySetInvoke16(new java.lang.Object[]{profSet});
            // The response vector is ignored, and the method returns.
            _helper.invoke();
            return;
        } catch(com.ibm.ws.webservices.engine.WebServicesFault e) {
            java.lang.Exception ee = e.getUserException();

            // Declared exception check.
            if(ee != null) {
                if(ee instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)ee;
                else if(ee instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException)
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)ee;
            }
            // Rethrow for others.
            throw e;
        }
    }

    /**
     * Description of updateProficiencySet, shaped like createProficiencySet: profSet bean in,
     * nothing out.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getupdateProficiencySetOperation17() {
        com.ibm.ws.webservices.engine.description.OperationDesc oper;
        com.ibm.ws.webservices.engine.description.ParameterDesc param;
        // Bean input profSet.
        com.ibm.ws.webservices.engine.description.ParameterDesc [] params = new com.ibm.ws.webservices.engine.description.ParameterDesc[] {
            new com.ibm.ws.webservices.engine.description.ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "profSet"), (byte) 1, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "ProficiencySet"), class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet == null ? (class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet = class$("com.ibm.workplace.learning.lms.data.skill.ProficiencySet")) : class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet, false, false, false, false, true, false)
        };
        params[0].setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}ProficiencySet");
        params[0].setOption("partName", "ProficiencySet");
        // Void return marker.
        param = new com.ibm.ws.webservices.engine.description.ParameterDesc(null, (byte) 2, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"), void.class, true, false, false, false, true, true);
        // Inline fault pair.
        oper = new com.ibm.ws.webservices.engine.description.OperationDesc("updateProficiencySet",
            com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateProficiencySet"), params, param,
            new com.ibm.ws.webservices.engine.description.FaultDesc [] {
                new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
                new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
            }
            ,""
        );
        oper.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        oper.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "updateProficiencySetResponse");
        oper.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateProficiencySetResponse"));
        oper.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateProficiencySetRequest"));
        oper.setOption("outputName", "updateProficiencySetResponse");
        oper.setOption("inputName", "updateProficiencySetRequest");
        oper.setOption("buildNum", "cf160638.12");
        // Literal wrapped.
        oper.setUse(com.ibm.ws.webservices.engine.enum_.Use.LITERAL);
        oper.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        // Set only after all options.
        _updateProficiencySetOperation17 = oper;
        return _updateProficiencySetOperation17;
    }

    /**
     * Helper for slot 17. Its caller, updateProficiencySet, appears further down the class.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getupdateProficiencySetInvoke17(java.lang.Object[] paramValues) throws com.ibm.ws.webservices.engine.WebServicesFault {
        com.ibm.ws.webservices.engine.MessageContext _messageContext = null;
        // Slot 17.
        _messageContext = messageContexts[_updateProficiencySetIndex17];
        if(_messageContext == null) {
            _messageContext = new com.ibm.ws.webservices.engine.MessageContext(engine);
            _messageContext.setOperation(_updateProficiencySetOperation17);
            _messageContext.setUseSOAPAction(true);
            _messageContext.setSOAPActionURI("");
            _messageContext.setEncodingStyle("");
            _messageContext.setProperty("send_type_attr", java.lang.Boolean.FALSE);
            _messageContext.setProperty("sendMultiRefs", java.lang.Boolean.FALSE);
            // Prime and cache.
            super.primeMessageContext(_messageContext);
            messageContexts[_updateProficiencySetIndex17] = _messageContext;
        }
        try {
            // A fresh clone per call.
            _messageContext = (com.ibm.ws.webservices.engine.MessageContext)_messageContext.clone();
        } catch (java.lang.CloneNotSupportedException cns) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(cns);
        }
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, connection, _messageContext, paramValues);
    }
    /**
     * Helper for slot 18, placed before its description builder; source order has no effect
     * because the description is built during class initialization.
     */
    private synchronized Invoke _getdeleteProficiencySetInvoke18(Object[] argList) throws WebServicesFault {
        // get the cached MessageContext
        MessageContext msgContext = super.messageContexts[_deleteProficiencySetIndex18];
        // Null on the first deleteProficiencySet call through this instance.
        if (msgContext == null) {
            // cached MessageContext was not found, create a new one
            msgContext = new MessageContext(engine);
            // The operation field is set by class initialization before any instance exists.
            msgContext.setOperation(_deleteProficiencySetOperation18);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);

            // Prime before caching.
            super.primeMessageContext(msgContext);
            // Slot 18 is filled from now on.
            super.messageContexts[_deleteProficiencySetIndex18] = msgContext;
        }

        // create and return the Invoke object
        try {
            // get a new context, using a cached message context as a template
            msgContext = (MessageContext) msgContext.clone();
        } catch (CloneNotSupportedException e) {
            // A clone failure becomes a fault for the caller's catch.
            throw WebServicesFault.makeFault(e);
        }
        // SkillsAPIWebServiceSoapBindingStub.this is the same object as this here; the qualified
        // form changes nothing.
        Invoke inv = new Invoke(SkillsAPIWebServiceSoapBindingStub.this, connection, msgContext, argList);

        return inv;
    }
    
    /**
     * Description of deleteProficiencySet: a profSetOid string in, nothing out.
     */
    private static OperationDesc _getdeleteProficiencySetOperation18() {
        // initialize the OperationDesc and the ParamDesc array
        ParameterDesc[] paramDesc = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("", "profSetOid"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), (class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false)
        };
        // Single string part.
        paramDesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        paramDesc[0].setOption("partName", "string");
        
        // Void return marker.
        ParameterDesc retDesc = new ParameterDesc(null, (byte) 2, QNameTable.createQName("http://websphere.ibm.com/webservices/","Void"), void.class, true, false, false, false, true, true);

        // The usual pair of fault mappings.
        FaultDesc[] faultDesc = new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
            ),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","LmsSecurityException"),
                "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
            )};
        // Description stored in the slot 18 field.
        _deleteProficiencySetOperation18 = new OperationDesc("deleteProficiencySet",
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","deleteProficiencySet"),
            paramDesc, retDesc, faultDesc,
            "");
        // set options on the OperationDesc and return
        _deleteProficiencySetOperation18.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _deleteProficiencySetOperation18.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","SkillsAPIService"));
        _deleteProficiencySetOperation18.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","SkillsAPI"));
        _deleteProficiencySetOperation18.setOption("ResponseLocalPart", "deleteProficiencySetResponse");
        _deleteProficiencySetOperation18.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","deleteProficiencySetResponse"));
        _deleteProficiencySetOperation18.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _deleteProficiencySetOperation18.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","deleteProficiencySetRequest"));
        _deleteProficiencySetOperation18.setOption("outputName", "deleteProficiencySetResponse");
        _deleteProficiencySetOperation18.setOption("inputName", "deleteProficiencySetRequest");
        _deleteProficiencySetOperation18.setOption("buildNum", "cf160638.12");
        // Literal wrapped.
        _deleteProficiencySetOperation18.setUse(Use.LITERAL);
        _deleteProficiencySetOperation18.setStyle(Style.WRAPPED);
        return _deleteProficiencySetOperation18;
    }

    /**
     * Deletes the proficiency set with the given oid.
     */
    public void deleteProficiencySet(java.lang.String profSetOid) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // perform some simple checks
        if (super.cachedEndpoint == null) {
            // No endpoint, no call.
            throw new NoEndPointException();
        }
        Invoke inv;
        try {
            // The helper supplies a fresh Invoke.
            inv = _getdeleteProficiencySetInvoke18(new Object[] { profSetOid });
            // The return vector is unused for a void operation.
            inv.invoke();
        } catch (WebServicesFault fault) {
            Exception e = fault.getUserException();
            if (e != null) {
                // Declared service exception.
                if (e instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) e;
                }
                if (e instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) e;
                }
            }

            // Other faults propagate.
            throw fault;
        }
        return;
    }

    /**
     * Description of searchJobsByName: a pattern string in, a Job array out.
     */
    private static OperationDesc _getsearchJobsByNameOperation19() {
        // initialize the OperationDesc and the ParamDesc array
        ParameterDesc[] paramDesc = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("", "pattern"), (byte) 1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema","string"), (class$java$lang$String == null) ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String, false, false, false, false, true, false)
        };
        // Single string part named pattern.
        paramDesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        paramDesc[0].setOption("partName", "string");
        
        // Return part searchJobsByNameReturn: element Job in the common data namespace, Java class
        // Job[], array flags set.
        ParameterDesc retDesc = new ParameterDesc(QNameTable.createQName("", "searchJobsByNameReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03","Job"), (array$Lcom$ibm$workplace$learning$lms$data$common$Job == null) ? (array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$("[Lcom.ibm.workplace.learning.lms.data.common.Job;")) : array$Lcom$ibm$workplace$learning$lms$data$common$Job, true, false, false, true, false, false);
        // Zero or more Job elements.
        retDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Job[0,unbounded]");
        retDesc.setOption("partName", "Job[0,unbounded]");

        // Fault pair.
        FaultDesc[] faultDesc = new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
            ),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","LmsSecurityException"),
                "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
            )};
        // Stored in the slot 19 field.
        _searchJobsByNameOperation19 = new OperationDesc("searchJobsByName",
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","searchJobsByName"),
            paramDesc, retDesc, faultDesc,
            "");
        // set options on the OperationDesc and return
        _searchJobsByNameOperation19.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _searchJobsByNameOperation19.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","SkillsAPIService"));
        _searchJobsByNameOperation19.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","SkillsAPI"));
        _searchJobsByNameOperation19.setOption("ResponseLocalPart", "searchJobsByNameResponse");
        _searchJobsByNameOperation19.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","searchJobsByNameResponse"));
        _searchJobsByNameOperation19.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _searchJobsByNameOperation19.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","searchJobsByNameRequest"));
        _searchJobsByNameOperation19.setOption("outputName", "searchJobsByNameResponse");
        _searchJobsByNameOperation19.setOption("inputName", "searchJobsByNameRequest");
        _searchJobsByNameOperation19.setOption("buildNum", "cf160638.12");
        // Literal wrapped.
        _searchJobsByNameOperation19.setUse(Use.LITERAL);
        _searchJobsByNameOperation19.setStyle(Style.WRAPPED);
        return _searchJobsByNameOperation19;
    }

    /**
     * Helper for slot 19.
     */
    private synchronized Invoke _getsearchJobsByNameInvoke19(Object[] argList) throws WebServicesFault {
        // get the cached MessageContext
        MessageContext msgContext = super.messageContexts[_searchJobsByNameIndex19];
        // First-call check for this instance.
        if (msgContext == null) {
            // cached MessageContext was not found, create a new one
            msgContext = new MessageContext(engine);
            msgContext.setOperation(_searchJobsByNameOperation19);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);

            // Prime before caching.
            super.primeMessageContext(msgContext);
            // Cached template.
            super.messageContexts[_searchJobsByNameIndex19] = msgContext;
        }

        // create and return the Invoke object
        try {
            // get a new context, using a cached message context as a template
            msgContext = (MessageContext) msgContext.clone();
        } catch (CloneNotSupportedException e) {
            // A clone failure turns into a fault.
            throw WebServicesFault.makeFault(e);
        }
        // A new Invoke for this call.
        Invoke inv = new Invoke(SkillsAPIWebServiceSoapBindingStub.this, connection, msgContext, argList);

        return inv;
    }

    /**
     * Looks up jobs whose names match pattern.
     */
    public Job[] searchJobsByName(java.lang.String pattern) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // perform some simple checks
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }
        Invoke inv;
        Vector resp = null;
        try {
            // pattern is the only argument.
            inv = _getsearchJobsByNameInvoke19(new Object[] { pattern });
            // invoke() returns the response parts.
            resp = inv.invoke();
        } catch (WebServicesFault fault) {
            Exception e = fault.getUserException();
            if (e != null) {
                // Declared service exception.
                if (e instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) e;
                }
                if (e instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) e;
                }
            }

            // Other faults propagate.
            throw fault;
        }
        try {
            // The first part holds Job[]; a null passes through.
            return (Job[]) ((ParamValue) resp.get(0)).getValue();
        } catch (Exception e) {
            // Fallback conversion to Job[].
            return (Job[]) super.convert(((ParamValue) resp.get(0)).getValue(), (array$Lcom$ibm$workplace$learning$lms$data$common$Job == null) ? (array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$("[Lcom.ibm.workplace.learning.lms.data.common.Job;")) : array$Lcom$ibm$workplace$learning$lms$data$common$Job);
        }
    }

    /**
     * Description of searchJobsByCriteria: a SearchJobsCriteria bean in, a Job array out.
     */
    private static OperationDesc _getsearchJobsByCriteriaOperation20() {
        // initialize the OperationDesc and the ParamDesc array
        ParameterDesc[] paramDesc = new ParameterDesc[] {
            new ParameterDesc(QNameTable.createQName("", "criteria"), (byte) 1, QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com","SearchJobsCriteria"), (class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria == null) ? (class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria = class$("com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria")) : class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria, false, false, false, false, true, false)
        };
        // Single bean part named criteria.
        paramDesc[0].setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}SearchJobsCriteria");
        paramDesc[0].setOption("partName", "SearchJobsCriteria");
        
        // Job array return, described like searchJobsByName's.
        ParameterDesc retDesc = new ParameterDesc(QNameTable.createQName("", "searchJobsByCriteriaReturn"), (byte) 2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03","Job"), (array$Lcom$ibm$workplace$learning$lms$data$common$Job == null) ? (array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$("[Lcom.ibm.workplace.learning.lms.data.common.Job;")) : array$Lcom$ibm$workplace$learning$lms$data$common$Job, true, false, false, true, false, false);
        // Zero or more jobs.
        retDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Job[0,unbounded]");
        retDesc.setOption("partName", "Job[0,unbounded]");

        FaultDesc[] faultDesc = new FaultDesc[] {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","LmsServiceException"),
                "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")
            ),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","LmsSecurityException"),
                "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
                QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException")
            )};
        // Stored in the slot 20 field.
        _searchJobsByCriteriaOperation20 = new OperationDesc("searchJobsByCriteria",
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","searchJobsByCriteria"),
            paramDesc, retDesc, faultDesc,
            "");
        // set options on the OperationDesc and return
        _searchJobsByCriteriaOperation20.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _searchJobsByCriteriaOperation20.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","SkillsAPIService"));
        _searchJobsByCriteriaOperation20.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","SkillsAPI"));
        _searchJobsByCriteriaOperation20.setOption("ResponseLocalPart", "searchJobsByCriteriaResponse");
        _searchJobsByCriteriaOperation20.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","searchJobsByCriteriaResponse"));
        _searchJobsByCriteriaOperation20.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _searchJobsByCriteriaOperation20.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03","searchJobsByCriteriaRequest"));
        _searchJobsByCriteriaOperation20.setOption("outputName", "searchJobsByCriteriaResponse");
        _searchJobsByCriteriaOperation20.setOption("inputName", "searchJobsByCriteriaRequest");
        _searchJobsByCriteriaOperation20.setOption("buildNum", "cf160638.12");
        // Literal wrapped.
        _searchJobsByCriteriaOperation20.setUse(Use.LITERAL);
        _searchJobsByCriteriaOperation20.setStyle(Style.WRAPPED);
        return _searchJobsByCriteriaOperation20;
    }

    /**
     * Helper for slot 20. Its caller, searchJobsByCriteria, comes after updateProficiencySet
     * below.
     */
    private synchronized Invoke _getsearchJobsByCriteriaInvoke20(Object[] argList) throws WebServicesFault {
        // get the cached MessageContext
        MessageContext msgContext = super.messageContexts[_searchJobsByCriteriaIndex20];
        // First-call check.
        if (msgContext == null) {
            // cached MessageContext was not found, create a new one
            msgContext = new MessageContext(engine);
            msgContext.setOperation(_searchJobsByCriteriaOperation20);
            msgContext.setUseSOAPAction(true);
            msgContext.setSOAPActionURI("");
            msgContext.setEncodingStyle("");
            msgContext.setProperty("send_type_attr", Boolean.FALSE);
            msgContext.setProperty("sendMultiRefs", Boolean.FALSE);

            // Prime, then cache.
            super.primeMessageContext(msgContext);
            super.messageContexts[_searchJobsByCriteriaIndex20] = msgContext;
        }

        // create and return the Invoke object
        try {
            // get a new context, using a cached message context as a template
            msgContext = (MessageContext) msgContext.clone();
        } catch (CloneNotSupportedException e) {
            // A clone failure becomes a fault.
            throw WebServicesFault.makeFault(e);
        }
        // The Invoke for this call.
        Invoke inv = new Invoke(SkillsAPIWebServiceSoapBindingStub.this, connection, msgContext, argList);

        return inv;
    }

    /**
     * Sends the changed proficiency set through slot 17's helper. Failures arrive only as
     * exceptions.
     */
    public void updateProficiencySet(com.ibm.workplace.learning.lms.data.skill.ProficiencySet profSet) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        // perform some simple checks
        if (super.cachedEndpoint == null) {
            // Endpoint guard.
            throw new NoEndPointException();
        }
        Invoke inv;
        try {
            // Builds the Invoke from slot 17.
            inv = _getupdateProficiencySetInvoke17(new Object[] { profSet });
            // The vector is ignored.
            inv.invoke();
        } catch (WebServicesFault fault) {
            Exception e = fault.getUserException();
            if (e != null) {
                // Declared service exception.
                if (e instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsServiceException) e;
                }
                if (e instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) {
                    throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException) e;
                }
            }

            // Rethrow for others.
            throw fault;
        }
        return;
    }

    /**
     * Sends criteria and returns the matching jobs. The nested else branches reach the same
     * outcomes as the flat checks elsewhere: a declared exception is rethrown as itself,
     * everything else as the fault.
     */
    public Job[] searchJobsByCriteria(SearchJobsCriteria searchjobscriteria)
        throws RemoteException, LmsServiceException, LmsSecurityException {
        // Endpoint guard.
        if(cachedEndpoint == null)
            throw new NoEndPointException();
        Invoke invoke = null;
        Vector vector;
        try
        {
            // One-element argument array holding the criteria bean.
            invoke = _getsearchJobsByCriteriaInvoke20(new Object[] {
            searchjobscriteria
            });
            // The response parts.
            vector = invoke.invoke();
        }
        catch(WebServicesFault webservicesfault) {
            Exception exception = webservicesfault.getUserException();
            // Null user exception goes to the last branch.
            if(exception != null)
            {
                // Service exception first.
                if(exception instanceof LmsServiceException)
                {
                    throw (LmsServiceException)exception;
                } else
                if(exception instanceof LmsSecurityException)
                {
                    throw (LmsSecurityException)exception;
                } else
                {
                    // A non-null user exception of an undeclared type still rethrows the fault.
                    throw webservicesfault;
                }
            } else
            {
                // No user exception: rethrow the fault.
                throw webservicesfault;
            }
        }
        try
        {
            // Direct cast to Job[].
            return (Job[])((ParamValue)vector.get(0)).getValue();
        }
        catch(Exception exception1)
        {
            // Conversion when the cast fails.
            return (Job[])super.convert(((ParamValue)vector.get(0)).getValue(), (array$Lcom$ibm$workplace$learning$lms$data$common$Job == null ? (array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$("[Lcom.ibm.workplace.learning.lms.data.common.Job;")) : array$Lcom$ibm$workplace$learning$lms$data$common$Job));
        }
    }

    /**
     * Description of getJob: an oid string in, a single Job out.
     */
    private static OperationDesc _getgetJobOperation21() {
        // Input part oid.
        ParameterDesc aparameterdesc[] = {
            new ParameterDesc(QNameTable.createQName("", "oid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false)
        };
        // Single string part.
        aparameterdesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        aparameterdesc[0].setOption("partName", "string");
        // Single Job return, with single-value flags and no range suffix.
        ParameterDesc parameterdesc = new ParameterDesc(QNameTable.createQName("", "getJobReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Job"), (class$com$ibm$workplace$learning$lms$data$common$Job == null ? (class$com$ibm$workplace$learning$lms$data$common$Job = class$("com.ibm.workplace.learning.lms.data.common.Job")) : class$com$ibm$workplace$learning$lms$data$common$Job), true, false, false, false, true, false);
        parameterdesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Job");
        parameterdesc.setOption("partName", "Job");
        // Fault pair.
        FaultDesc afaultdesc[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // Stored in the slot 21 field.
        _getJobOperation21 = new OperationDesc("getJob", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getJob"), aparameterdesc, parameterdesc, afaultdesc, "");
        _getJobOperation21.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getJobOperation21.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        _getJobOperation21.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        _getJobOperation21.setOption("ResponseLocalPart", "getJobResponse");
        _getJobOperation21.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getJobResponse"));
        _getJobOperation21.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getJobOperation21.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getJobRequest"));
        _getJobOperation21.setOption("outputName", "getJobResponse");
        _getJobOperation21.setOption("inputName", "getJobRequest");
        _getJobOperation21.setOption("buildNum", "cf160638.12");
        // Literal wrapped.
        _getJobOperation21.setUse(Use.LITERAL);
        _getJobOperation21.setStyle(Style.WRAPPED);
        return _getJobOperation21;
    }

    /**
     * Helper for slot 21.
     */
    private synchronized Stub.Invoke _getgetJobInvoke21(Object aobj[])
        throws WebServicesFault {
        // Slot 21 of this instance's cache.
        MessageContext messagecontext = messageContexts[_getJobIndex21];
        if (messagecontext == null) {
            messagecontext = new MessageContext(engine);
            messagecontext.setOperation(_getJobOperation21);
            messagecontext.setUseSOAPAction(true);
            messagecontext.setSOAPActionURI("");
            messagecontext.setEncodingStyle("");
            messagecontext.setProperty("send_type_attr", Boolean.FALSE);
            messagecontext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Prime, then cache.
            primeMessageContext(messagecontext);
            messageContexts[_getJobIndex21] = messagecontext;
        }
        MessageContext messagecontext1;
        try {
            // A clone per call.
            messagecontext1 = (MessageContext) messagecontext.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception) {
            // Clone failure to fault.
            throw WebServicesFault.makeFault(clonenotsupportedexception);
        }
        // The Invoke for this call.
        return new Stub.Invoke(this, connection, messagecontext1, aobj);
    }

    /**
     * Fetches one job by oid. The parameter s becomes the oid part.
     */
    public Job getJob(String s)
        throws RemoteException, LmsServiceException, LmsSecurityException {
        if(cachedEndpoint == null)
            throw new NoEndPointException();
        Invoke invoke = null;
        Vector vector;
        try
        {
            // Array holding s.
            invoke = _getgetJobInvoke21(new Object[] {
            s
            });
            // Response parts.
            vector = invoke.invoke();
        }
        catch(WebServicesFault webservicesfault) {
            Exception exception = webservicesfault.getUserException();
            if(exception != null)
            {
                // Service exception first.
                if(exception instanceof LmsServiceException)
                {
                    throw (LmsServiceException)exception;
                } else
                if(exception instanceof LmsSecurityException)
                {
                    throw (LmsSecurityException)exception;
                } else
                {
                    // Undeclared user exception: rethrow the fault.
                    throw webservicesfault;
                }
            } else
            {
                // No user exception: rethrow.
                throw webservicesfault;
            }
        }
        try
        {
            // A single Job; null passes through.
            return (Job)((ParamValue)vector.get(0)).getValue();
        }
        catch(Exception exception1)
        {
            // Conversion to Job when the cast fails.
            return (Job)super.convert(((ParamValue)vector.get(0)).getValue(), (class$com$ibm$workplace$learning$lms$data$common$Job == null ? (class$com$ibm$workplace$learning$lms$data$common$Job = class$("com.ibm.workplace.learning.lms.data.common.Job")) : class$com$ibm$workplace$learning$lms$data$common$Job));
        }
    }

    /**
     * Description of getAllJobs: no inputs, a Job array out.
     */
    private static OperationDesc _getgetAllJobsOperation22() {
        // Zero-length parameter array.
        ParameterDesc aparameterdesc[] = new ParameterDesc[0];
        // Job array return, with the array flags set.
        ParameterDesc parameterdesc = new ParameterDesc(QNameTable.createQName("", "getAllJobsReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Job"), (array$Lcom$ibm$workplace$learning$lms$data$common$Job == null ? (array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$("[Lcom.ibm.workplace.learning.lms.data.common.Job;")) : array$Lcom$ibm$workplace$learning$lms$data$common$Job), true, false, false, true, false, false);
        // Zero or more jobs.
        parameterdesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Job[0,unbounded]");
        parameterdesc.setOption("partName", "Job[0,unbounded]");
        FaultDesc afaultdesc[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // Stored in the slot 22 field.
        _getAllJobsOperation22 = new OperationDesc("getAllJobs", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getAllJobs"), aparameterdesc, parameterdesc, afaultdesc, "");
        _getAllJobsOperation22.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getAllJobsOperation22.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        _getAllJobsOperation22.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        _getAllJobsOperation22.setOption("ResponseLocalPart", "getAllJobsResponse");
        _getAllJobsOperation22.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getAllJobsResponse"));
        _getAllJobsOperation22.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getAllJobsOperation22.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getAllJobsRequest"));
        _getAllJobsOperation22.setOption("outputName", "getAllJobsResponse");
        _getAllJobsOperation22.setOption("inputName", "getAllJobsRequest");
        _getAllJobsOperation22.setOption("buildNum", "cf160638.12");
        // Literal wrapped.
        _getAllJobsOperation22.setUse(Use.LITERAL);
        _getAllJobsOperation22.setStyle(Style.WRAPPED);
        return _getAllJobsOperation22;
    }

    /**
     * Helper for slot 22.
     */
    private synchronized Stub.Invoke _getgetAllJobsInvoke22(Object aobj[])
        throws WebServicesFault {
        // Slot 22.
        MessageContext messagecontext = messageContexts[_getAllJobsIndex22];
        if (messagecontext == null) {
            messagecontext = new MessageContext(engine);
            messagecontext.setOperation(_getAllJobsOperation22);
            messagecontext.setUseSOAPAction(true);
            messagecontext.setSOAPActionURI("");
            messagecontext.setEncodingStyle("");
            messagecontext.setProperty("send_type_attr", Boolean.FALSE);
            messagecontext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Prime, then cache.
            primeMessageContext(messagecontext);
            messageContexts[_getAllJobsIndex22] = messagecontext;
        }
        MessageContext messagecontext1;
        try {
            // A clone per call.
            messagecontext1 = (MessageContext) messagecontext.clone();
        }
        catch(CloneNotSupportedException clonenotsupportedexception) {
            throw WebServicesFault.makeFault(clonenotsupportedexception);
        }
        // The Invoke gets an empty argument array.
        return new Stub.Invoke(this, connection, messagecontext1, aobj);
    }

    /**
     * Fetches every job the server returns.
     */
    public Job[] getAllJobs()
        throws RemoteException, LmsServiceException, LmsSecurityException {
        if(cachedEndpoint == null)
            throw new NoEndPointException();
        Invoke invoke = null;
        Vector vector;
        try  {
            // An empty argument array, matching the zero parameters.
            invoke = _getgetAllJobsInvoke22(new Object[0]);
            vector = invoke.invoke();
        }
        catch(WebServicesFault webservicesfault) {
            Exception exception = webservicesfault.getUserException();
            if(exception != null) {
                // Service exception first.
                if(exception instanceof LmsServiceException) {
                    throw (LmsServiceException)exception;
                } else
                if(exception instanceof LmsSecurityException) {
                    throw (LmsSecurityException)exception;
                } else {
                    // Undeclared type: rethrow the fault.
                    throw webservicesfault;
                }
            } else {
                // No user exception: rethrow.
                throw webservicesfault;
            }

        }
        try {
            // The first part holds Job[].
            return (Job[])((ParamValue)vector.get(0)).getValue();
        }
        catch(Exception exception1)
        {
            // Conversion fallback.
            return (Job[])super.convert(((ParamValue)vector.get(0)).getValue(), (array$Lcom$ibm$workplace$learning$lms$data$common$Job == null ? (array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$("[Lcom.ibm.workplace.learning.lms.data.common.Job;")) : array$Lcom$ibm$workplace$learning$lms$data$common$Job));
        }
    }

    /**
     * Description of getJobRecommendedCourses: a jobOid string in, a Course array out.
     */
    private static OperationDesc _getgetJobRecommendedCoursesOperation23() {
        // Input part jobOid.
        ParameterDesc aparameterdesc[] = {
            new ParameterDesc(QNameTable.createQName("", "jobOid"), (byte)1, QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), false, false, false, false, true, false)
        };
        aparameterdesc[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        aparameterdesc[0].setOption("partName", "string");
        // Return part typed Course with Java class Course[].
        ParameterDesc parameterdesc = new ParameterDesc(QNameTable.createQName("", "getJobRecommendedCoursesReturn"), (byte)2, QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Course"), (array$Lcom$ibm$workplace$learning$lms$data$common$Course == null ? (array$Lcom$ibm$workplace$learning$lms$data$common$Course = class$("[Lcom.ibm.workplace.learning.lms.data.common.Course;")) : array$Lcom$ibm$workplace$learning$lms$data$common$Course), true, false, false, true, false, false);
        // Zero or more courses.
        parameterdesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Course[0,unbounded]");
        parameterdesc.setOption("partName", "Course[0,unbounded]");
        FaultDesc afaultdesc[] = {
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
            new FaultDesc(QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))
        };
        // Stored in the slot 23 field.
        _getJobRecommendedCoursesOperation23 = new OperationDesc("getJobRecommendedCourses", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getJobRecommendedCourses"), aparameterdesc, parameterdesc, afaultdesc, "");
        _getJobRecommendedCoursesOperation23.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getJobRecommendedCoursesOperation23.setOption("ServiceQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        _getJobRecommendedCoursesOperation23.setOption("portTypeQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        _getJobRecommendedCoursesOperation23.setOption("ResponseLocalPart", "getJobRecommendedCoursesResponse");
        _getJobRecommendedCoursesOperation23.setOption("outputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getJobRecommendedCoursesResponse"));
        _getJobRecommendedCoursesOperation23.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getJobRecommendedCoursesOperation23.setOption("inputMessageQName", QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getJobRecommendedCoursesRequest"));
        _getJobRecommendedCoursesOperation23.setOption("outputName", "getJobRecommendedCoursesResponse");
        _getJobRecommendedCoursesOperation23.setOption("inputName", "getJobRecommendedCoursesRequest");
        _getJobRecommendedCoursesOperation23.setOption("buildNum", "cf160638.12");
        // Literal wrapped.
        _getJobRecommendedCoursesOperation23.setUse(Use.LITERAL);
        _getJobRecommendedCoursesOperation23.setStyle(Style.WRAPPED);
        return _getJobRecommendedCoursesOperation23;
    }

    /**
     * Helper for slot 23, reading the inherited fields through super.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetJobRecommendedCoursesInvoke23(java.lang.Object[] _params) throws com.ibm.ws.webservices.engine.WebServicesFault {
        // Slot 23.
        com.ibm.ws.webservices.engine.MessageContext _mc  = super.messageContexts[_getJobRecommendedCoursesIndex23];
        if (_mc == null) {
            _mc = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            _mc.setOperation(_getJobRecommendedCoursesOperation23);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", java.lang.Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", java.lang.Boolean.FALSE);
            // Prime, then cache.
            super.primeMessageContext(_mc);
            super.messageContexts[_getJobRecommendedCoursesIndex23] = _mc;
        }
        try {
            // A clone per call.
            _mc = (com.ibm.ws.webservices.engine.MessageContext)_mc.clone();
        } catch (CloneNotSupportedException e) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(e);
        }
        // The Invoke holds jobOid.
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, super.connection, _mc, _params);
    }

    /**
     * Returns the courses the server recommends for the job with the given oid.
     */
    public com.ibm.workplace.learning.lms.data.common.Course[] getJobRecommendedCourses(java.lang.String jobOid) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        java.util.Vector _resps;
        try {
            // Builds and runs the Invoke in one expression.
            _resps = _getgetJobRecommendedCoursesInvoke23(new java.lang.Object[] {jobOid}).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault webservicesException) {
            java.lang.Exception userException = webservicesException.getUserException();
            if (userException != null) {
                // Service exception first, on a single line.
                if (userException instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)userException;
                if (userException instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)userException;
            }
            // Other faults propagate.
            throw webservicesException;
        }
        try {
            // The first part holds Course[].
            return (com.ibm.workplace.learning.lms.data.common.Course[])((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_resps.get(0)).getValue();
        } catch (java.lang.Exception _exception) {
            // Conversion to Course[].
            return (com.ibm.workplace.learning.lms.data.common.Course[]) super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_resps.get(0)).getValue(), (array$Lcom$ibm$workplace$learning$lms$data$common$Course==null)? (array$Lcom$ibm$workplace$learning$lms$data$common$Course=class$("[Lcom.ibm.workplace.learning.lms.data.common.Course;")):array$Lcom$ibm$workplace$learning$lms$data$common$Course);
        }
    }

    /**
     * Description of getSkillsForUserByJob: a jobOid string in, a Skill array out. No user
     * identifier is among the request parts.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getgetSkillsForUserByJobOperation24() {
        com.ibm.ws.webservices.engine.description.ParameterDesc[] _params = new com.ibm.ws.webservices.engine.description.ParameterDesc[1];
        // The only input part is jobOid.
        _params[0] = new com.ibm.ws.webservices.engine.description.ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "jobOid"), (byte) 1, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String==null)? (class$java$lang$String=class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false);
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");
        // Skill array return, with the array flags set.
        com.ibm.ws.webservices.engine.description.ParameterDesc _returnDesc = new com.ibm.ws.webservices.engine.description.ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "getSkillsForUserByJobReturn"), (byte) 2, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "Skill"), (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill==null)? (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill=class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;")):array$Lcom$ibm$workplace$learning$lms$data$skill$Skill, true, false, false, true, false, false);
        // Zero or more skills.
        _returnDesc.setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}Skill[0,unbounded]");
        _returnDesc.setOption("partName", "Skill[0,unbounded]");
        com.ibm.ws.webservices.engine.description.FaultDesc[] _faults = new com.ibm.ws.webservices.engine.description.FaultDesc[2];
        _faults[0] = new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));
        _faults[1] = new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
        // Stored in the slot 24 field.
        _getSkillsForUserByJobOperation24 = new com.ibm.ws.webservices.engine.description.OperationDesc("getSkillsForUserByJob", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getSkillsForUserByJob"), _params, _returnDesc, _faults, "");
        _getSkillsForUserByJobOperation24.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getSkillsForUserByJobOperation24.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        _getSkillsForUserByJobOperation24.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        _getSkillsForUserByJobOperation24.setOption("ResponseLocalPart", "getSkillsForUserByJobResponse");
        _getSkillsForUserByJobOperation24.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getSkillsForUserByJobResponse"));
        _getSkillsForUserByJobOperation24.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getSkillsForUserByJobOperation24.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getSkillsForUserByJobRequest"));
        _getSkillsForUserByJobOperation24.setOption("outputName", "getSkillsForUserByJobResponse");
        _getSkillsForUserByJobOperation24.setOption("inputName", "getSkillsForUserByJobRequest");
        _getSkillsForUserByJobOperation24.setOption("buildNum", "cf160638.12");
        // Literal wrapped.
        _getSkillsForUserByJobOperation24.setUse(com.ibm.ws.webservices.engine.enum_.Use.LITERAL);
        _getSkillsForUserByJobOperation24.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        return _getSkillsForUserByJobOperation24;
    }

    /**
     * Helper for slot 24.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetSkillsForUserByJobInvoke24(java.lang.Object[] _params) throws com.ibm.ws.webservices.engine.WebServicesFault {
        // Slot 24.
        com.ibm.ws.webservices.engine.MessageContext _mc  = super.messageContexts[_getSkillsForUserByJobIndex24];
        if (_mc == null) {
            _mc = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            _mc.setOperation(_getSkillsForUserByJobOperation24);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", java.lang.Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", java.lang.Boolean.FALSE);
            // Prime, then cache.
            super.primeMessageContext(_mc);
            super.messageContexts[_getSkillsForUserByJobIndex24] = _mc;
        }
        try {
            // A clone per call.
            _mc = (com.ibm.ws.webservices.engine.MessageContext)_mc.clone();
        } catch (CloneNotSupportedException e) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(e);
        }
        // The Invoke holds jobOid.
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, super.connection, _mc, _params);
    }

    /**
     * Returns the Skill array the server gives for jobOid; the request sends only the job oid.
     */
    public com.ibm.workplace.learning.lms.data.skill.Skill[] getSkillsForUserByJob(java.lang.String jobOid) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        java.util.Vector _resps;
        try {
            // One-element argument array.
            _resps = _getgetSkillsForUserByJobInvoke24(new java.lang.Object[] {jobOid}).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault webservicesException) {
            java.lang.Exception userException = webservicesException.getUserException();
            if (userException != null) {
                // Declared service exception.
                if (userException instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)userException;
                if (userException instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)userException;
            }
            // Rethrow for others.
            throw webservicesException;
        }
        try {
            // Direct cast to Skill[].
            return (com.ibm.workplace.learning.lms.data.skill.Skill[])((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_resps.get(0)).getValue();
        } catch (java.lang.Exception _exception) {
            // Conversion fallback.
            return (com.ibm.workplace.learning.lms.data.skill.Skill[]) super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_resps.get(0)).getValue(), (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill==null)? (array$Lcom$ibm$workplace$learning$lms$data$skill$Skill=class$("[Lcom.ibm.workplace.learning.lms.data.skill.Skill;")):array$Lcom$ibm$workplace$learning$lms$data$skill$Skill);
        }
    }

    /**
     * Description of getSkillsInJob: a jobOid string in, a SkillInJob array out.
     */
    private static com.ibm.ws.webservices.engine.description.OperationDesc _getgetSkillsInJobOperation25() {
        com.ibm.ws.webservices.engine.description.ParameterDesc[] _params = new com.ibm.ws.webservices.engine.description.ParameterDesc[1];
        // Input part jobOid.
        _params[0] = new com.ibm.ws.webservices.engine.description.ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "jobOid"), (byte) 1, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"), (class$java$lang$String==null)? (class$java$lang$String=class$("java.lang.String")):class$java$lang$String, false, false, false, false, true, false);
        _params[0].setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");
        // Return part with element SkillInJob and Java class SkillInJob[]; SkillInJob must be
        // registered in initTypeMapping for the elements to decode.
        com.ibm.ws.webservices.engine.description.ParameterDesc _returnDesc = new com.ibm.ws.webservices.engine.description.ParameterDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("", "getSkillsInJobReturn"), (byte) 2, com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "SkillInJob"), (array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob==null)? (array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob=class$("[Lcom.ibm.workplace.learning.lms.data.skill.SkillInJob;")):array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob, true, false, false, true, false, false);
        // Zero or more elements.
        _returnDesc.setOption("partQNameString", "{http://skill.data.lms.learning.workplace.ibm.com}SkillInJob[0,unbounded]");
        _returnDesc.setOption("partName", "SkillInJob[0,unbounded]");
        com.ibm.ws.webservices.engine.description.FaultDesc[] _faults = new com.ibm.ws.webservices.engine.description.FaultDesc[2];
        _faults[0] = new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"), "com.ibm.workplace.learning.lms.exception.LmsServiceException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"));
        _faults[1] = new com.ibm.ws.webservices.engine.description.FaultDesc(com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"), "com.ibm.workplace.learning.lms.exception.LmsSecurityException", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"), com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"));
        // Stored in the slot 25 field.
        _getSkillsInJobOperation25 = new com.ibm.ws.webservices.engine.description.OperationDesc("getSkillsInJob", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getSkillsInJob"), _params, _returnDesc, _faults, "");
        _getSkillsInJobOperation25.setOption("targetNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getSkillsInJobOperation25.setOption("ServiceQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        _getSkillsInJobOperation25.setOption("portTypeQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));
        _getSkillsInJobOperation25.setOption("ResponseLocalPart", "getSkillsInJobResponse");
        _getSkillsInJobOperation25.setOption("outputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getSkillsInJobResponse"));
        _getSkillsInJobOperation25.setOption("ResponseNamespace", "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _getSkillsInJobOperation25.setOption("inputMessageQName", com.ibm.ws.webservices.engine.utils.QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "getSkillsInJobRequest"));
        _getSkillsInJobOperation25.setOption("outputName", "getSkillsInJobResponse");
        _getSkillsInJobOperation25.setOption("inputName", "getSkillsInJobRequest");
        _getSkillsInJobOperation25.setOption("buildNum", "cf160638.12");
        // Literal wrapped.
        _getSkillsInJobOperation25.setUse(com.ibm.ws.webservices.engine.enum_.Use.LITERAL);
        _getSkillsInJobOperation25.setStyle(com.ibm.ws.webservices.engine.enum_.Style.WRAPPED);
        return _getSkillsInJobOperation25;
    }

    /**
     * Helper for slot 25.
     */
    private synchronized com.ibm.ws.webservices.engine.client.Stub.Invoke _getgetSkillsInJobInvoke25(java.lang.Object[] _params) throws com.ibm.ws.webservices.engine.WebServicesFault {
        // Slot 25.
        com.ibm.ws.webservices.engine.MessageContext _mc  = super.messageContexts[_getSkillsInJobIndex25];
        if (_mc == null) {
            _mc = new com.ibm.ws.webservices.engine.MessageContext(super.engine);
            _mc.setOperation(_getSkillsInJobOperation25);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", java.lang.Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", java.lang.Boolean.FALSE);
            // Prime, then cache.
            super.primeMessageContext(_mc);
            super.messageContexts[_getSkillsInJobIndex25] = _mc;
        }
        try {
            // A clone per call.
            _mc = (com.ibm.ws.webservices.engine.MessageContext)_mc.clone();
        } catch (CloneNotSupportedException e) {
            throw com.ibm.ws.webservices.engine.WebServicesFault.makeFault(e);
        }
        // The Invoke holds jobOid.
        return new com.ibm.ws.webservices.engine.client.Stub.Invoke(this, super.connection, _mc, _params);
    }

    /**
     * Returns the SkillInJob entries for the given job.
     */
    public com.ibm.workplace.learning.lms.data.skill.SkillInJob[] getSkillsInJob(java.lang.String jobOid) throws java.rmi.RemoteException, com.ibm.workplace.learning.lms.exception.LmsServiceException, com.ibm.workplace.learning.lms.exception.LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new com.ibm.ws.webservices.engine.NoEndPointException();
        }
        java.util.Vector _resps;
        try {
            // One argument, jobOid.
            _resps = _getgetSkillsInJobInvoke25(new java.lang.Object[] {jobOid}).invoke();
        } catch (com.ibm.ws.webservices.engine.WebServicesFault webservicesException) {
            java.lang.Exception userException = webservicesException.getUserException();
            if (userException != null) {
                // Declared service exception.
                if (userException instanceof com.ibm.workplace.learning.lms.exception.LmsServiceException) throw (com.ibm.workplace.learning.lms.exception.LmsServiceException)userException;
                if (userException instanceof com.ibm.workplace.learning.lms.exception.LmsSecurityException) throw (com.ibm.workplace.learning.lms.exception.LmsSecurityException)userException;
            }
            // Rethrow for others.
            throw webservicesException;
        }
        try {
            // The first part holds SkillInJob[].
            return (com.ibm.workplace.learning.lms.data.skill.SkillInJob[])((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_resps.get(0)).getValue();
        } catch (java.lang.Exception _exception) {
            // Conversion fallback.
            return (com.ibm.workplace.learning.lms.data.skill.SkillInJob[]) super.convert(((com.ibm.ws.webservices.engine.xmlsoap.ext.ParamValue)_resps.get(0)).getValue(), (array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob==null)? (array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob=class$("[Lcom.ibm.workplace.learning.lms.data.skill.SkillInJob;")):array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob);
        }
    }
    {
        // Instance initializer. It runs on every construction, after the field initializers above
        // it in textual order, and sets index 26, the same value its declaration gives.
        _getAssociatedCoursesIndex26 = ((int) 26);
    }
    {
        // Instance initializer setting index 27 for findJobsBySkillOid, equal to its declared
        // value.
        _findJobsBySkillOidIndex27 = ((int) 27);
    }
    {
        // Instance initializer setting index 28 for createJob, equal to its declared value.
        _createJobIndex28 = ((int) 28);
    }

    /**
     * Description of getAssociatedCourses: two strings, proficiencyLevelOid then skillOid, in, and
     * a Course array out.
     */
    private static OperationDesc _getgetAssociatedCoursesOperation26() {
        //need a complex Operation Description..
        OperationDesc oper = null;

        //Now create a parameter descriptor
        ParameterDesc param0 = new ParameterDesc(
                        QNameTable.createQName("", "proficiencyLevelOid"),
                        (byte)1,
                        QNameTable.createQName(
                                        "http://www.w3.org/2001/XMLSchema",
                                        "string"),
                        (class$java$lang$String == null
                                        ? (class$java$lang$String = class$(
                                                        "java.lang.String"))
                                        : class$java$lang$String),
                        false, false, false, false, true, false);
        // First part, proficiencyLevelOid, a single string.
        param0.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param0.setOption("partName", "string");

        //Now create a parameter descriptor
        ParameterDesc param1 = new ParameterDesc(
                        QNameTable.createQName("", "skillOid"),
                        (byte)1,
                        QNameTable.createQName(
                                        "http://www.w3.org/2001/XMLSchema",
                                        "string"),
                        (class$java$lang$String == null
                                        ? (class$java$lang$String = class$(
                                                        "java.lang.String"))
                                        : class$java$lang$String),
                        false, false, false, false, true, false);
        // Second part, skillOid.
        param1.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param1.setOption("partName", "string");

        // Return part getAssociatedCoursesReturn: element Course, Java class Course[], array flags
        // set.
        ParameterDesc returnDesc = new ParameterDesc(
                        QNameTable.createQName(
                                        "",
                                        "getAssociatedCoursesReturn"),
                        (byte)2,
                        QNameTable.createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03",
                                        "Course"),
                        (array$Lcom$ibm$workplace$learning$lms$data$common$Course == null
                                        ? (array$Lcom$ibm$workplace$learning$lms$data$common$Course = class$(
                                                        "[Lcom.ibm.workplace.learning.lms.data.common.Course;"))
                                        : array$Lcom$ibm$workplace$learning$lms$data$common$Course),
                        true, false, false, true, false, false);
        // Zero or more courses.
        returnDesc.setOption("partQNameString", "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Course[0,unbounded]");
        returnDesc.setOption("partName", "Course[0,unbounded]");

        // Order proficiencyLevelOid then skillOid; the public method's argument array must follow
        // it.
        ParameterDesc[] ParamDescs = { param0, param1 };

        // Fault pair.
        FaultDesc[] faultDescs = new FaultDesc[] {
                        new FaultDesc(
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsServiceException"),
                                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                                               "LmsServiceException"),
                                        "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsServiceException"),
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsServiceException")),
                        new FaultDesc(
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsSecurityException"),
                                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                                               "LmsSecurityException"),
                                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsSecurityException"),
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsSecurityException"))};

        // Stored in the slot 26 field.
        _getAssociatedCoursesOperation26 = new OperationDesc(
                        "getAssociatedCourses",
                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                               "getAssociatedCourses"), ParamDescs, returnDesc,
                        faultDescs,
                        "");

        // The local variable refers to the same object as the static field, so the options below
        // also reach the field.
        oper = _getAssociatedCoursesOperation26;
        oper.setOption("targetNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                              "SkillsAPIService"));
        oper.setOption("portTypeQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                              "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "getAssociatedCoursesResponse");
        oper.setOption("outputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                              "getAssociatedCoursesResponse"));
        oper.setOption("ResponseNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                              "getAssociatedCoursesRequest"));
        oper.setOption("outputName", "getAssociatedCoursesResponse");
        oper.setOption("inputName", "getAssociatedCoursesRequest");
        oper.setOption("buildNum", "cf160638.12");
        // Literal wrapped.
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Helper for slot 26.
     */
    private synchronized Stub.Invoke _getgetAssociatedCoursesInvoke26(Object[] arguments) throws WebServicesFault {
        // Slot 26.
        MessageContext currentContext = (super.messageContexts[_getAssociatedCoursesIndex26]);
        if (currentContext == null) {
            // Bound to the instance's engine.
            currentContext = new MessageContext(super.engine);
            //First call: set up the context for this operation and cache it.
            currentContext.setOperation(_getAssociatedCoursesOperation26);
            currentContext.setUseSOAPAction(true);
            currentContext.setSOAPActionURI("");
            currentContext.setEncodingStyle("");
            currentContext.setProperty("send_type_attr", Boolean.FALSE);
            currentContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Prime before caching.
            super.primeMessageContext(currentContext);
            // Cached template.
            super.messageContexts[_getAssociatedCoursesIndex26] = currentContext;
        }
        MessageContext copiedContext;
        try {
            // A per-call clone.
            copiedContext = (MessageContext)currentContext.clone();
        }
        catch (CloneNotSupportedException clone) {
            // Clone failure to fault.
            throw WebServicesFault.makeFault(clone);
        }
        // The Invoke holds both string arguments.
        Stub.Invoke invocation = new Stub.Invoke(this, this.connection, copiedContext, arguments);
        return invocation;
    }

    /**
     * Returns the courses the server associates with a proficiency level and a skill, both given
     * by oid.
     */
    public Course[] getAssociatedCourses(String proficiencyLevelOid, String skillOid) throws RemoteException,
                    LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        // Typed Object, so the code casts it back to Vector when reading. invoke() returns the
        // Vector of response parts.
        Object _resp = null;
        try {
            // Arguments in description order: proficiencyLevelOid, then skillOid.
            _resp = this._getgetAssociatedCoursesInvoke26(new Object[]{proficiencyLevelOid, skillOid}).invoke();
        }
        catch (WebServicesFault fault) {
            Exception userException = fault.getUserException();
            if (userException != null) {
                // Service exception first.
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException)userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException)userException;
                }
            }
            // Other faults propagate.
            throw fault;
        }
        try {
            // The first part holds Course[].
            return (Course[])((ParamValue)((Vector)_resp).get(0)).getValue();
        }
        catch (Exception e) {
            // Conversion fallback.
            return (Course[])super.convert(((ParamValue)((Vector)_resp).get(0)).getValue(),
                                           (array$Lcom$ibm$workplace$learning$lms$data$common$Course == null
                                                           ? (array$Lcom$ibm$workplace$learning$lms$data$common$Course = class$(
                                                                           "[Lcom.ibm.workplace.learning.lms.data.common.Course;"))
                                                           : array$Lcom$ibm$workplace$learning$lms$data$common$Course));
        }
    }

    /**
     * Description of findJobsBySkillOid: an oid string in, a Job array out.
     */
    private static OperationDesc _getfindJobsBySkillOidOperation27() {
        //need a complex Operation Description..
        OperationDesc oper = null;

        //Now create a parameter descriptor
        ParameterDesc param16 = new ParameterDesc(
                        QNameTable.createQName("",
                                               "oid"),
                        (byte)1,
                        QNameTable.createQName(
                                        "http://www.w3.org/2001/XMLSchema",
                                        "string"),
                        (class$java$lang$String == null
                                        ? (class$java$lang$String = class$(
                                                        "java.lang.String"))
                                        : class$java$lang$String),
                        false, false, false, false, true, false);
        // Single string part named oid.
        param16.setOption("partQNameString", "{http://www.w3.org/2001/XMLSchema}string");
        param16.setOption("partName", "string");

        // Job array return, with the array flags set.
        ParameterDesc returnDesc = new ParameterDesc(
                        QNameTable.createQName("",
                                               "findJobsBySkillOidReturn"),
                        (byte)2,
                        QNameTable.createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03",
                                        "Job"),
                        (array$Lcom$ibm$workplace$learning$lms$data$common$Job == null
                                        ? (array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$(
                                                        "[Lcom.ibm.workplace.learning.lms.data.common.Job;"))
                                        : array$Lcom$ibm$workplace$learning$lms$data$common$Job),
                        true, false, false, true, false, false);
        // Zero or more jobs.
        returnDesc.setOption("partQNameString",
                             "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Job[0,unbounded]");
        returnDesc.setOption("partName", "Job[0,unbounded]");

        // One input part.
        ParameterDesc[] ParamDescs = { param16 };

        // Fault pair.
        FaultDesc[] faultDescs = new FaultDesc[] {
                        new FaultDesc(
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsServiceException"),
                                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                                               "LmsServiceException"),
                                        "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsServiceException"),
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsServiceException")),
                        new FaultDesc(
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsSecurityException"),
                                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                                               "LmsSecurityException"),
                                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsSecurityException"),
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsSecurityException"))};

        // Stored in the slot 27 field.
        _findJobsBySkillOidOperation27 = new OperationDesc("findJobsBySkillOid", QNameTable
                        .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                               "findJobsBySkillOid"), ParamDescs, returnDesc,
                                                                          faultDescs,
                                                                          "");

        // The options below go to the same object as the static field.
        oper = _findJobsBySkillOidOperation27;
        oper.setOption("targetNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                              "SkillsAPIService"));
        oper.setOption("portTypeQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                              "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "findJobsBySkillOidResponse");
        oper.setOption("outputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                              "findJobsBySkillOidResponse"));
        oper.setOption("ResponseNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                              "findJobsBySkillOidRequest"));
        oper.setOption("outputName", "findJobsBySkillOidResponse");
        oper.setOption("inputName", "findJobsBySkillOidRequest");
        oper.setOption("buildNum", "cf160638.12");
        // Literal wrapped.
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Helper for slot 27.
     */
    private synchronized Stub.Invoke _getfindJobsBySkillOidInvoke27(Object[] arguments) throws WebServicesFault {
        // Slot 27.
        MessageContext currentContext = (super.messageContexts[_findJobsBySkillOidIndex27]);
        if (currentContext == null) {
            currentContext = new MessageContext(super.engine);
            //First call: set up the context for this operation and cache it.
            currentContext.setOperation(_findJobsBySkillOidOperation27);
            currentContext.setUseSOAPAction(true);
            currentContext.setSOAPActionURI("");
            currentContext.setEncodingStyle("");
            currentContext.setProperty("send_type_attr", Boolean.FALSE);
            currentContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Prime before caching.
            super.primeMessageContext(currentContext);
            super.messageContexts[_findJobsBySkillOidIndex27] = currentContext;
        }
        MessageContext copiedContext;
        try {
            // A per-call clone.
            copiedContext = (MessageContext)currentContext.clone();
        }
        catch (CloneNotSupportedException clone) {
            throw WebServicesFault.makeFault(clone);
        }
        // The Invoke holds oid.
        Stub.Invoke invocation = new Stub.Invoke(this, this.connection, copiedContext, arguments);
        return invocation;
    }

    /**
     * Returns the jobs the server links to the skill with the given oid.
     */
    public Job[] findJobsBySkillOid(String oid) throws RemoteException, LmsServiceException, LmsSecurityException {
        if (super.cachedEndpoint == null) {
            throw new NoEndPointException();
        }

        Object _resp = null;
        try {
            // The response vector, stored as Object.
            _resp = this._getfindJobsBySkillOidInvoke27(new Object[]{oid}).invoke();
        }
        catch (WebServicesFault fault) {
            Exception userException = fault.getUserException();
            if (userException != null) {
                // Service exception first.
                if (userException instanceof LmsServiceException) {
                    throw (LmsServiceException)userException;
                }
                if (userException instanceof LmsSecurityException) {
                    throw (LmsSecurityException)userException;
                }
            }
            // Rethrow for others.
            throw fault;
        }
        try {
            // Cast back to Vector, then read the first part.
            return (Job[])((ParamValue)((Vector)_resp).get(0)).getValue();
        }
        catch (Exception e) {
            // Conversion to Job[].
            return (Job[])super.convert(((ParamValue)((Vector)_resp).get(0)).getValue(),
                                        (array$Lcom$ibm$workplace$learning$lms$data$common$Job == null
                                                        ? (array$Lcom$ibm$workplace$learning$lms$data$common$Job = class$(
                                                                        "[Lcom.ibm.workplace.learning.lms.data.common.Job;"))
                                                        : array$Lcom$ibm$workplace$learning$lms$data$common$Job));
        }
    }

    /**
     * Description of createJob: a Job bean in, nothing out.
     */
    private static OperationDesc _getcreateJobOperation28() {
        //need a complex Operation Description..
        OperationDesc oper = null;

        //Now create a parameter descriptor
        ParameterDesc param14 = new ParameterDesc(
                        QNameTable.createQName("",
                                               "job"),
                        (byte)1,
                        QNameTable.createQName(
                                        "http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03",
                                        "Job"),
                        (class$com$ibm$workplace$learning$lms$data$common$Job == null
                                        ? (class$com$ibm$workplace$learning$lms$data$common$Job = class$(
                                                        "com.ibm.workplace.learning.lms.data.common.Job"))
                                        : class$com$ibm$workplace$learning$lms$data$common$Job),
                        false, false, false, false, true, false);
        // Single Job part in the common data namespace.
        param14.setOption("partQNameString",
                          "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Job");
        param14.setOption("partName", "Job");

        // Void return marker.
        ParameterDesc returnDesc =
                        new ParameterDesc(null, (byte)2,
                                          QNameTable.createQName(
                                                          "http://websphere.ibm.com/webservices/",
                                                          "Void"),
                                          void.class,
                                          true, false, false, false, true, true);

        // One input part.
        ParameterDesc[] ParamDescs = { param14 };

        FaultDesc[] faultDescs = new FaultDesc[] {
                        new FaultDesc(
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsServiceException"),
                                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                                               "LmsServiceException"),
                                        "com.ibm.workplace.learning.lms.exception.LmsServiceException",
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsServiceException"),
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsServiceException")),
                        new FaultDesc(
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsSecurityException"),
                                        QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                                               "LmsSecurityException"),
                                        "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsSecurityException"),
                                        QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com",
                                                               "LmsSecurityException"))};

        // Stored in the slot 28 field.
        _createJobOperation28 = new OperationDesc("createJob", QNameTable
                        .createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                             "createJob"), ParamDescs, returnDesc, faultDescs,
                                                                                   "");

        // The options below reach the static field.
        oper = _createJobOperation28;
        oper.setOption("targetNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("ServiceQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                              "SkillsAPIService"));
        oper.setOption("portTypeQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                              "SkillsAPI"));
        oper.setOption("ResponseLocalPart", "createJobResponse");
        oper.setOption("outputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                              "createJobResponse"));
        oper.setOption("ResponseNamespace",
                       "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        oper.setOption("inputMessageQName",
                       QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03",
                                              "createJobRequest"));
        oper.setOption("outputName", "createJobResponse");
        oper.setOption("inputName", "createJobRequest");
        oper.setOption("buildNum", "cf160638.12");
        // Literal wrapped.
        oper.setUse(Use.LITERAL);
        oper.setStyle(Style.WRAPPED);
        return oper;
    }

    /**
     * Helper for slot 28.
     */
    private synchronized Stub.Invoke _getcreateJobInvoke28(Object[] arguments) throws WebServicesFault {
        // Slot 28.
        MessageContext currentContext = (super.messageContexts[_createJobIndex28]);
        if (currentContext == null) {
            currentContext = new MessageContext(super.engine);
            //First call: set up the context for this operation and cache it.
            currentContext.setOperation(_createJobOperation28);
            currentContext.setUseSOAPAction(true);
            currentContext.setSOAPActionURI("");
            currentContext.setEncodingStyle("");
            currentContext.setProperty("send_type_attr", Boolean.FALSE);
            currentContext.setProperty("sendMultiRefs", Boolean.FALSE);
            // Prime, then cache.
            super.primeMessageContext(currentContext);
            super.messageContexts[_createJobIndex28] = currentContext;
        }
        MessageContext copiedContext;
        try {
            // A per-call clone.
            copiedContext =
                            (MessageContext)currentContext.clone();
        }
        catch (CloneNotSupportedException clone) {
            throw WebServicesFault.makeFault(clone);
        }
        // The Invoke holds job.
        Stub.Invoke invocation =
                        new Stub.Invoke(this, this.connection, copiedContext, arguments);
        return invocation;
    }

    /**
     * Sends a new job. There is no return, so failure shows only as an exception.
     */
    public void createJob(final Job job) throws RemoteException, LmsServiceException, LmsSecurityException
    {
        // Endpoint guard on one line.
        if (super.cachedEndpoint == null) {throw new NoEndPointException();}
        try
        {
            // The return vector is not read.
            _getcreateJobInvoke28(new Object[] {job}).invoke();
        }
        catch (WebServicesFault e)
        {
            Exception userExc = e.getUserException();
            if (userExc != null)
            {
                // Service exception first.
                if (userExc instanceof LmsServiceException)
                {
                    throw (LmsServiceException)userExc;
                }
                if (userExc instanceof LmsSecurityException)
                {
                    throw (LmsSecurityException)userExc;
                }
            }
            // Rethrow for others.
            throw e;
        }
    }

    /**
     * Description of updateJob: a Job bean in, nothing out.
     */
    private static OperationDesc _getupdateJobOperation29()
    {

        // Uses the Job.class literal directly instead of a cached lookup; both give the same Class
        // object.
        ParameterDesc[] _params = new ParameterDesc[]
        {
          new ParameterDesc(QNameTable.createQName("", "job"), (byte) 0x01,
              QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03", "Job"),
              Job.class,
              false, false, false, false, true, false),
        };
        // Single Job part.
        _params[0].setOption("partQNameString",
            "{http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03}Job");
        _params[0].setOption("partName", "Job");

        // Void return marker, with the mode written as 0x02 (the same value, 2).
        ParameterDesc _param = new ParameterDesc(null, (byte) 0x02,
            QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"),
            void.class, true, false, false, false, true, true);

        // Fault pair.
        FaultDesc[] _fault = 
        new FaultDesc[] 
        {new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                   "com.ibm.workplace.learning.lms.exception.LmsServiceException",
 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
 new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                   "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        
        // Stored in the slot 29 field.
        _updateJobOperation29= new OperationDesc("updateJob", 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateJob"), _params, _param, _fault, "");
        _updateJobOperation29.setOption("targetNamespace", 
            "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _updateJobOperation29.setOption("ServiceQName",
 QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        // The ResponseLocalPart option is set in a separate statement that shares this source line
        // with the portTypeQName call.
        _updateJobOperation29.setOption("portTypeQName", 
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));            _updateJobOperation29.setOption("ResponseLocalPart", 
            "updateJobResponse");
        _updateJobOperation29.setOption("outputMessageQName",
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateJobResponse"));
        _updateJobOperation29.setOption("ResponseNamespace", 
            "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _updateJobOperation29.setOption("inputMessageQName",
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "updateJobRequest"));
        _updateJobOperation29.setOption("outputName", "updateJobResponse");
        _updateJobOperation29.setOption("inputName", "updateJobRequest");
        _updateJobOperation29.setOption("buildNum", "cf160638.12");        
        // Literal wrapped.
        _updateJobOperation29.setUse(Use.LITERAL);
        _updateJobOperation29.setStyle(Style.WRAPPED);
        return _updateJobOperation29;
    }

    /**
     * Helper for slot 29.
     */
    private synchronized Invoke _getupdateJobInvoke29(Object[] _myargValues) throws WebServicesFault
    {
        // Slot 29.
        MessageContext _mc =  super.messageContexts[_updateJobIndex29];
        if(_mc == null)
        {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_updateJobOperation29);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // Prime, then cache.
            super.primeMessageContext(_mc);
            super.messageContexts[_updateJobIndex29] = _mc;
        }
        MessageContext _mcClone;
        try
        {
            // A per-call clone kept in its own variable.
            _mcClone = (MessageContext)_mc.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }
        // The Invoke holds job.
        return new Invoke(this, super.connection, _mcClone, _myargValues);
    }

    /**
     * Sends the changed job. Failure is reported by exception.
     */
    public void updateJob(final Job job) throws RemoteException, LmsServiceException, LmsSecurityException
    {
        if (super.cachedEndpoint == null) {throw new NoEndPointException();}
        try
        {
            // The response vector is ignored.
            _getupdateJobInvoke29(new Object[] {job}).invoke();
        }
        catch (WebServicesFault e)
        {
            Exception userExc = e.getUserException();
            if (userExc != null)
            {
                // Service exception first.
                if (userExc instanceof LmsServiceException)
                {
                    throw (LmsServiceException)userExc;
                }
                if (userExc instanceof LmsSecurityException)
                {
                    throw (LmsSecurityException)userExc;
                }
            }
            // Rethrow for others.
            throw e;
        }
    }

    /**
     * Description of deleteJob: a jobOid string in, nothing out.
     */
    private static OperationDesc _getdeleteJobOperation30()
    {

        // Uses the String.class literal; it is the same Class the cached lookups give.
        ParameterDesc[] _params = new ParameterDesc[]
        {
          new ParameterDesc(QNameTable.createQName("", "jobOid"), (byte) 0x01,
              QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string"),
              String.class,
              false, false, false, false, true, false),
        };
        // Single string part.
        _params[0].setOption("partQNameString",
            "{http://www.w3.org/2001/XMLSchema}string");
        _params[0].setOption("partName", "string");

        // Void return marker.
        ParameterDesc _param = new ParameterDesc(null, (byte) 0x02,
            QNameTable.createQName("http://websphere.ibm.com/webservices/", "Void"),
            void.class, true, false, false, false, true, true);

        // Fault pair.
        FaultDesc[] _fault = 
        new FaultDesc[] 
        {new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsServiceException"),
                   "com.ibm.workplace.learning.lms.exception.LmsServiceException",
 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException"),
 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsServiceException")),
 new FaultDesc(
            QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "LmsSecurityException"),
                   "com.ibm.workplace.learning.lms.exception.LmsSecurityException",
 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"),
 QNameTable.createQName("http://exception.lms.learning.workplace.ibm.com", "LmsSecurityException"))};
        
        // Stored in the slot 30 field, the last index.
        _deleteJobOperation30= new OperationDesc("deleteJob", 
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteJob"), _params, _param, _fault, "");
        _deleteJobOperation30.setOption("targetNamespace", 
            "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _deleteJobOperation30.setOption("ServiceQName",
 QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPIService"));
        // As in updateJob, the ResponseLocalPart option shares this source line with
        // portTypeQName.
        _deleteJobOperation30.setOption("portTypeQName", 
                QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "SkillsAPI"));            _deleteJobOperation30.setOption("ResponseLocalPart", 
            "deleteJobResponse");
        _deleteJobOperation30.setOption("outputMessageQName",
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteJobResponse"));
        _deleteJobOperation30.setOption("ResponseNamespace", 
            "http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03");
        _deleteJobOperation30.setOption("inputMessageQName",
            QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/skills/internal/interface/2006/03", "deleteJobRequest"));
        _deleteJobOperation30.setOption("outputName", "deleteJobResponse");
        _deleteJobOperation30.setOption("inputName", "deleteJobRequest");
        _deleteJobOperation30.setOption("buildNum", "cf160638.12");        
        // Literal wrapped.
        _deleteJobOperation30.setUse(Use.LITERAL);
        _deleteJobOperation30.setStyle(Style.WRAPPED);
        return _deleteJobOperation30;
    }

    /**
     * Helper for slot 30, the last slot in the 31-element array.
     */
    private synchronized Invoke _getdeleteJobInvoke30(Object[] _myargValues) throws WebServicesFault
    {
        // Slot 30.
        MessageContext _mc =  super.messageContexts[_deleteJobIndex30];
        if(_mc == null)
        {
            _mc = new MessageContext(super.engine);
            _mc.setOperation(_deleteJobOperation30);
            _mc.setUseSOAPAction(true);
            _mc.setSOAPActionURI("");
            _mc.setEncodingStyle("");
            _mc.setProperty("send_type_attr", Boolean.FALSE);
            _mc.setProperty("sendMultiRefs", Boolean.FALSE);
            // Prime, then cache.
            super.primeMessageContext(_mc);
            super.messageContexts[_deleteJobIndex30] = _mc;
        }
        MessageContext _mcClone;
        try
        {
            // A per-call clone.
            _mcClone = (MessageContext)_mc.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw WebServicesFault.makeFault(e);
        }
        // The Invoke holds jobOid.
        return new Invoke(this, super.connection, _mcClone, _myargValues);
    }

    /**
     * Deletes the job with the given oid. No return value.
     */
    public void deleteJob(final String jobOid) throws RemoteException, LmsServiceException, LmsSecurityException
    {
        // Endpoint guard.
        if (super.cachedEndpoint == null) {throw new NoEndPointException();}
        try
        {
            // Response ignored.
            _getdeleteJobInvoke30(new Object[] {jobOid}).invoke();
        }
        catch (WebServicesFault e)
        {
            Exception userExc = e.getUserException();
            if (userExc != null)
            {
                // Service exception first.
                if (userExc instanceof LmsServiceException)
                {
                    throw (LmsServiceException)userExc;
                }
                if (userExc instanceof LmsSecurityException)
                {
                    throw (LmsSecurityException)userExc;
                }
            }
            // Rethrow for others.
            throw e;
        }
    }

    /**
     * Builds the description of every operation.
     */
    private static void _staticInit()
    {
		// Runs each builder once, in index order. Each builder already assigns its own field, so
		// these assignments store the same object again. Every helper reads these fields, so all
		// 31 must be set before any call.
		_searchUsersByNameOperation0 = _getsearchUsersByNameOperation0();
        _searchSkillsByNameOperation1 = _getsearchSkillsByNameOperation1();
        _searchSkillsByCriteriaOperation2 = _getsearchSkillsByCriteriaOperation2();
        _createSkillOperation3 = _getcreateSkillOperation3();
        _updateSkillOperation4 = _getupdateSkillOperation4();
        _deleteSkillOperation5 = _getdeleteSkillOperation5();
        _createCatalogEntryInSkillOperation6 = _getcreateCatalogEntryInSkillOperation6();
        _updateCatalogEntryInSkillOperation7 = _getupdateCatalogEntryInSkillOperation7();
        _deleteCatalogEntryInSkillOperation8 = _getdeleteCatalogEntryInSkillOperation8();
        _assignSkillsOperation9 = _getassignSkillsOperation9();
        _saveSkillAssignmentsOperation10 = _getsaveSkillAssignmentsOperation10();
        _unassignSkillsOperation11 = _getunassignSkillsOperation11();
        _getAdditionalSkillsOperation12 = _getgetAdditionalSkillsOperation12();
        _getAllProficiencySetsOperation13 = _getgetAllProficiencySetsOperation13();
        _getProficiencySetOperation14 = _getgetProficiencySetOperation14();
        _getProficiencyLevelsOperation15 = _getgetProficiencyLevelsOperation15();
        _createProficiencySetOperation16 = _getcreateProficiencySetOperation16();
        _updateProficiencySetOperation17 = _getupdateProficiencySetOperation17();
        _deleteProficiencySetOperation18 = _getdeleteProficiencySetOperation18();
        _searchJobsByNameOperation19 = _getsearchJobsByNameOperation19();
        _searchJobsByCriteriaOperation20 = _getsearchJobsByCriteriaOperation20();
        _getJobOperation21 = _getgetJobOperation21();
        _getAllJobsOperation22 = _getgetAllJobsOperation22();
        _getJobRecommendedCoursesOperation23 = _getgetJobRecommendedCoursesOperation23();
        _getSkillsForUserByJobOperation24 = _getgetSkillsForUserByJobOperation24();
        _getSkillsInJobOperation25 = _getgetSkillsInJobOperation25();
        // The builders for 26 to 28 work through a local variable that refers to the stored field,
        // so the object stored here is the one that received the options.
        _getAssociatedCoursesOperation26 = _getgetAssociatedCoursesOperation26();
        _findJobsBySkillOidOperation27 = _getfindJobsBySkillOidOperation27();
        _createJobOperation28 = _getcreateJobOperation28();
        _updateJobOperation29 = _getupdateJobOperation29();
        // Last description, index 30. Class initialization ends after this, and from then on every
        // static description is non-null.
        _deleteJobOperation30 = _getdeleteJobOperation30();
    }


    /**
     * Resolves a class by name and turns the checked ClassNotFoundException into an unchecked
     * error, so it can be used in field initializers and the static initializer.
     */
    static Class class$(String className) {
        try {
            // Accepts plain names and array names such as "[Ljava.lang.String;".
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Only the message of the ClassNotFoundException is kept. The error is unchecked, so a
            // missing class fails whatever initializer or call needed it.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
