package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.description.OperationDesc;

import java.net.URL;
import javax.xml.rpc.Service;

/**
 * Client-side SOAP binding for SkillsAPI, holding 31 operations.
 */
public class SkillsAPIWebServiceSoapBindingStub extends Stub implements SkillsAPI {

    /**
     * The operation descriptors are static and shared by every stub instance, while the index
     * fields are per instance. All descriptors start as null.
     */
    private static OperationDesc _searchUsersByNameOperation0 = null;

    /**
     * Each index pairs with the OperationDesc declared just above it and must stay unique, since
     * it selects that operation's slot in messageContexts.
     */
    private int _searchUsersByNameIndex0 = 0;

    private static OperationDesc _searchSkillsByNameOperation1 = null;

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

    private int _deleteJobIndex30 = 30;

    static Class class$com$ibm$workplace$learning$lms$data$common$User;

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

    static Class class$com$ibm$learning$common$data$BaseLearningDataObject;

    static Class class$com$ibm$workplace$learning$lms$data$common$CatalogEntry;

    static Class class$com$ibm$workplace$learning$lms$exception$LmsServiceException;

    static Class class$com$ibm$workplace$learning$lms$exception$LmsSecurityException;

    static Class class$com$ibm$workplace$learning$lms$data$skill$CatalogEntryInSkillRequiredType;

    static Class class$com$ibm$ws$webservices$engine$encoding$ser$EnumSerializerFactory;

    static Class class$com$ibm$ws$webservices$engine$encoding$ser$EnumDeserializerFactory;

    static Class class$java$lang$String;

    static Class array$Lcom$ibm$workplace$learning$lms$data$common$User;

    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$Skill;

    static Class array$Ljava$lang$String;

    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencySet;

    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$ProficiencyLevel;

    static Class array$Lcom$ibm$workplace$learning$lms$data$common$Job;

    static Class array$Lcom$ibm$workplace$learning$lms$data$common$Course;

    static Class array$Lcom$ibm$workplace$learning$lms$data$skill$SkillInJob;

    static {
        // Runs once, when the class is loaded, before any constructor can run.
        _staticInit();
    }

    /**
     * Both arguments are stored as given. The same cachedEndpoint is passed when the connection is
     * obtained, so the two stay in step.
     */
    public SkillsAPIWebServiceSoapBindingStub(URL cachedEndpoint, Service service) throws WebServicesFault {
        // A null service is replaced by a new engine client Service, so the casts below always see
        // a usable instance.
        if (service == null) {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        } else {
            super.service = service;
        }
        // A non-null service that is not a com.ibm.ws.webservices.engine.client.Service fails this
        // cast with a ClassCastException, so callers must pass that type or null.
        super.engine = ((com.ibm.ws.webservices.engine.client.Service) super.service).getEngine();
        // The engine is assigned before this call, and the endpoint and connection only after it.
        this.initTypeMapping();
        super.cachedEndpoint = cachedEndpoint;
        super.connection = ((com.ibm.ws.webservices.engine.client.Service) super.service).getConnection(cachedEndpoint);
        // One slot per operation: the indices run from 0 for searchUsersByName to 30 for
        // deleteJob, so the array holds 31 entries. Adding an operation means giving it the next
        // index and growing this array, or its index falls outside the array.
        super.messageContexts = new MessageContext[31];
    }

}
