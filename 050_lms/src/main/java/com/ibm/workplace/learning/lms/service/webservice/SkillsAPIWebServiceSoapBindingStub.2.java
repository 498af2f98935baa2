package com.ibm.workplace.learning.lms.service.webservice;

import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.encoding.DeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.SerializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseDeserializerFactory;
import com.ibm.ws.webservices.engine.encoding.ser.BaseSerializerFactory;
import com.ibm.ws.webservices.engine.utils.QNameTable;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.TypeMapping;

// Sets up the SOAP type mappings for the skills web service stub: each data type is
// registered with its serializer and deserializer factories.
public class SkillsAPIWebServiceSoapBindingStub extends Stub implements SkillsAPI {
    /**
     * Each Class field stays null until its first use in initTypeMapping. It is then filled with
     * the result of class$ for the fully qualified name, and every later read reuses it. The name
     * string in each lookup must match the field it fills.
     */
    static Class class$com$ibm$workplace$learning$lms$data$common$User;
    /**
     * The bean serializer factory class is resolved once and then shared by every bean
     * registration below.
     */
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory;
    /**
     * The bean deserializer factory class is likewise resolved once and shared by every bean
     * registration.
     */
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
    static Class class$com$ibm$learning$common$data$BaseLearningDataObject;
    static Class class$com$ibm$workplace$learning$lms$data$common$CatalogEntry;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
    static Class class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
    static Class class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkillRequiredType;
    /**
     * The enum serializer factory class is used only for CatalogEntryInSkillRequiredType. All
     * other types go through the bean factories.
     */
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory;
    /**
     * The enum deserializer factory class is also used only for CatalogEntryInSkillRequiredType.
     */
    static Class class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory;

    /**
     * Builds the class-to-QName mapping for every type the skills operations exchange. Each Java
     * class is paired with its XML name and with a serializer factory and a deserializer factory.
     * Every block repeats the same steps: resolve the class, build the QName, create both
     * factories, then register if either exists. A new type needs all of these steps, using the
     * same class and QName in each.
     */
    private void initTypeMapping() {
        // Every pair registered below is added to this one mapping.
        TypeMapping typeMapping = super.getTypeMapping("");

        // The assignment inside the conditional stores the looked-up class in its field, so later
        // calls skip the class$ lookup. This same read-or-fill step is repeated for every class
        // below.
        Class userClass = class$com$ibm$workplace$learning$lms$data$common$User == null
                ? (class$com$ibm$workplace$learning$lms$data$common$User = class$("com.ibm.workplace.learning.lms.data.common.User"))
                : class$com$ibm$workplace$learning$lms$data$common$User;
        // This QName is the type's XML name on the wire. Both the namespace URI and the local part
        // must match the service schema exactly, or the element will not be matched to this class.
        // User, Job, Course and CatalogEntry all share this namespace.
        QName userName = QNameTable.createQName("http://www.ibm.com/xmlns/prod/workplace/learning/lms/data/common/internal/data/2006/03",
                "User");
        // Every bean type shares this one factory class. The class and QName passed alongside it
        // are what bind the factory to a single type. They must name the same type as the register
        // call below.
        SerializerFactory userSer = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, userClass, userName);
        // Built from the same class and QName as the serializer above. If the two drift apart,
        // objects written under one XML name would be read back under another.
        DeserializerFactory userDeser = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, userClass, userName);
        // Registration is skipped only when both factories came back null, and then this type gets
        // no entry in the mapping. If just one of them is null, the pair is still registered and
        // that null is passed through for the missing direction.
        if (userSer != null || userDeser != null) {
            typeMapping.register(userClass, userName, userSer, userDeser);
        }

        Class skillClass = class$com$ibm$workplace$learning$lms$data$skill$Skill == null
                ? (class$com$ibm$workplace$learning$lms$data$skill$Skill = class$("com.ibm.workplace.learning.lms.data.skill.Skill"))
                : class$com$ibm$workplace$learning$lms$data$skill$Skill;
        // All skill-package types share this namespace URI, which differs from the common-data
        // namespace used for User. The namespace is set per type here and does not follow the Java
        // package name.
        QName skillName = QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "Skill");
        SerializerFactory skillSer = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, skillClass, skillName);
        DeserializerFactory skillDeser = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, skillClass, skillName);
        if (skillSer != null || skillDeser != null) {
            typeMapping.register(skillClass, skillName, skillSer, skillDeser);
        }

        Class searchSkillsCriteriaClass = class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria == null
                ? (class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria = class$("com.ibm.workplace.learning.lms.data.skill.SearchSkillsCriteria"))
                : class$com$ibm$workplace$learning$lms$data$skill$SearchSkillsCriteria;
        // Criteria types are mapped as beans like the data types, in the skill namespace.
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

        Class catalogEntryInSkillClass = class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill == null
                ? (class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill = class$("com.ibm.workplace.learning.lms.data.skill.CatalogEntryInSkill"))
                : class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkill;
        // CatalogEntryInSkill is in the skill namespace, unlike CatalogEntry further down, which
        // uses the common-data namespace.
        QName catalogEntryInSkillName = QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com", "CatalogEntryInSkill");
        SerializerFactory catalogEntryInSkillSer = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanSerializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanSerializerFactory, catalogEntryInSkillClass, catalogEntryInSkillName);
        DeserializerFactory catalogEntryInSkillDeser = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.BeanDeserializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$BeanDeserializerFactory, catalogEntryInSkillClass, catalogEntryInSkillName);
        // Skipped only when both catalog-entry-in-skill factories are null.
        if (catalogEntryInSkillSer != null || catalogEntryInSkillDeser != null) {
            typeMapping.register(catalogEntryInSkillClass, catalogEntryInSkillName, catalogEntryInSkillSer, catalogEntryInSkillDeser);
        }

        Class proficiencySetClass = class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet == null
                ? (class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet = class$("com.ibm.workplace.learning.lms.data.skill.ProficiencySet"))
                : class$com$ibm$workplace$learning$lms$data$skill$ProficiencySet;
        // ProficiencySet and ProficiencyLevel are registered as separate bean types, each under
        // its own QName in the skill namespace.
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

        Class jobClass = class$com$ibm$workplace$learning$lms$data$common$Job == null
                ? (class$com$ibm$workplace$learning$lms$data$common$Job = class$("com.ibm.workplace.learning.lms.data.common.Job"))
                : class$com$ibm$workplace$learning$lms$data$common$Job;
        // Job uses the common-data namespace, the same as User.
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

        Class searchJobsCriteriaClass = class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria == null
                ? (class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria = class$("com.ibm.workplace.learning.lms.data.skill.SearchJobsCriteria"))
                : class$com$ibm$workplace$learning$lms$data$skill$SearchJobsCriteria;
        // SearchJobsCriteria sits in the skill namespace, not next to Job in the common-data
        // namespace.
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

        Class courseClass = class$com$ibm$workplace$learning$lms$data$common$Course == null
                ? (class$com$ibm$workplace$learning$lms$data$common$Course = class$("com.ibm.workplace.learning.lms.data.common.Course"))
                : class$com$ibm$workplace$learning$lms$data$common$Course;
        // Course also uses the common-data namespace.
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

        Class skillInJobClass = class$com$ibm$workplace$learning$lms$data$skill$SkillInJob == null
                ? (class$com$ibm$workplace$learning$lms$data$skill$SkillInJob = class$("com.ibm.workplace.learning.lms.data.skill.SkillInJob"))
                : class$com$ibm$workplace$learning$lms$data$skill$SkillInJob;
        // SkillInJob is in the skill namespace, while Job above is in the common-data namespace.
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

        Class baseLearningDataObjectClass = class$com$ibm$learning$common$data$BaseLearningDataObject == null
                ? (class$com$ibm$learning$common$data$BaseLearningDataObject = class$("com.ibm.learning.common.data.BaseLearningDataObject"))
                : class$com$ibm$learning$common$data$BaseLearningDataObject;
        // BaseLearningDataObject has a namespace of its own, separate from both the common-data
        // and skill namespaces.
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

        Class catalogEntryClass = class$com$ibm$workplace$learning$lms$data$common$CatalogEntry == null
                ? (class$com$ibm$workplace$learning$lms$data$common$CatalogEntry = class$("com.ibm.workplace.learning.lms.data.common.CatalogEntry"))
                : class$com$ibm$workplace$learning$lms$data$common$CatalogEntry;
        // CatalogEntry is in the common-data namespace, while CatalogEntryInSkill above is in the
        // skill namespace. The two share a name prefix but are separate XML types.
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

        Class lmsServiceExceptionClass = class$com$ibm$workplace$learning$lms$exception$LmsServiceException == null
                ? (class$com$ibm$workplace$learning$lms$exception$LmsServiceException = class$("com.ibm.workplace.learning.lms.exception.LmsServiceException"))
                : class$com$ibm$workplace$learning$lms$exception$LmsServiceException;
        // Exception types get their own namespace. Apart from that, they are mapped with the same
        // bean factories as the data types.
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
            // The exception pair is registered under the same both-null rule as the data types.
            typeMapping.register(lmsServiceExceptionClass, lmsServiceExceptionName, lmsServiceExceptionSer, lmsServiceExceptionDeser);
        }

        Class lmsSecurityExceptionClass = class$com$ibm$workplace$learning$lms$exception$LmsSecurityException == null
                ? (class$com$ibm$workplace$learning$lms$exception$LmsSecurityException = class$("com.ibm.workplace.learning.lms.exception.LmsSecurityException"))
                : class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;
        // Shares the exception namespace with LmsServiceException above.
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
        // The local part is the full enum class name, not the shorter field name RequiredType.
        QName requiredTypeName = QNameTable.createQName("http://skill.data.lms.learning.workplace.ibm.com",
                "CatalogEntryInSkillRequiredType");
        // The standard XML Schema namespace and local part for the built-in string type.
        QName stringName = QNameTable.createQName("http://www.w3.org/2001/XMLSchema", "string");
        // Enum factories take the place of the bean factories for this type. The two extra
        // arguments are null and the xsd:string QName, and the latter names the XML type the enum
        // values are written as.
        SerializerFactory requiredTypeSer = BaseSerializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumSerializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory, requiredTypeClass, requiredTypeName, null, stringName);
        // Takes the same five arguments as the enum serializer above, so reading and writing agree
        // on the enum's XML name and its string type.
        DeserializerFactory requiredTypeDeser = BaseDeserializerFactory.createFactory(class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory
                == null
                ? (class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory = class$("com.ibm.ws.webservices.engine.encoding.ser.EnumDeserializerFactory"))
                : class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory, requiredTypeClass, requiredTypeName, null, stringName);
        // This follows the same registration rule as the bean types: the enum is left out only
        // when both of its factories are null.
        if (requiredTypeSer != null || requiredTypeDeser != null) {
            typeMapping.register(requiredTypeClass, requiredTypeName, requiredTypeSer, requiredTypeDeser);
        }
    }
}
