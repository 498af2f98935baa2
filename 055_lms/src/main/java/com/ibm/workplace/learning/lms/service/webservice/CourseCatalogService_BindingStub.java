package com.ibm.workplace.learning.lms.service.webservice;
import com.ibm.ws.webservices.engine.MessageContext;
import com.ibm.ws.webservices.engine.WebServicesFault;
import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.description.OperationDesc;

import java.net.URL;
import javax.xml.rpc.Service;

public class CourseCatalogService_BindingStub extends Stub implements CourseCatalogAPI {
    public CourseCatalogService_BindingStub(URL endpointURL, Service service)
	throws WebServicesFault 
    {
        // A null service is replaced with a new default client Service.
        if (service == null) {
            super.service = new com.ibm.ws.webservices.engine.client.Service();
        }
        else {
	       super.service = service;
        }
        // A supplied service that is not a com.ibm.ws.webservices.engine.client.Service fails here
        // with a ClassCastException.
        super.engine = ((com.ibm.ws.webservices.engine.client.Service)super.service).getEngine();
        initTypeMapping();            
        super.cachedEndpoint = endpointURL;
        super.connection = ((com.ibm.ws.webservices.engine.client.Service)super.service).getConnection(endpointURL);
        // There is one slot per operation. The sixteen index fields below run from 0 through 15,
        // so a new operation needs a larger array and the next free index.
        super.messageContexts = new MessageContext[16];
    }

    /**
     * Each operation pairs a shared static descriptor with a per-instance index into
     * messageContexts. Indices must stay unique and below the array length.
     */
    private static OperationDesc _getAllScheduledOfferingsOperation0 = null;
    private int _getAllScheduledOfferingsIndex0 = 0;
    private static OperationDesc _getCertificateDetailsOperation1 = null;
    private int _getCertificateDetailsIndex1 = 1;
    private static OperationDesc _getCourseDetailAndOfferingOperation2 = null;
    private int _getCourseDetailAndOfferingIndex2 = 2;
    private static OperationDesc _getCourseDetailAndOfferingsOperation3 = null;
    private int _getCourseDetailAndOfferingsIndex3 = 3;
    private static OperationDesc _getCourseDetailsOperation4 = null;
    private int _getCourseDetailsIndex4 = 4;
    private static OperationDesc _getCoursesImTeachingOperation5 = null;
    private int _getCoursesImTeachingIndex5 = 5;
    private static OperationDesc _getCurriculumDetailsOperation6 = null;
    private int _getCurriculumDetailsIndex6 = 6;
    private static OperationDesc _getCustomFieldsOperation7 = null;
    private int _getCustomFieldsIndex7 = 7;
    private static OperationDesc _getOfferingCatalogRootCategoriesOperation8 = null;
    private int _getOfferingCatalogRootCategoriesIndex8 = 8;
    private static OperationDesc _getOfferingCatalogRootCoursesOperation9 = null;
    private int _getOfferingCatalogRootCoursesIndex9 = 9;
    private static OperationDesc _getOfferingCatalogSubCategoriesOperation10 = null;
    private int _getOfferingCatalogSubCategoriesIndex10 = 10;
    private static OperationDesc _getOfferingCatalogSubCategoryCoursesOperation11 = null;
    private int _getOfferingCatalogSubCategoryCoursesIndex11 = 11;
    private static OperationDesc _getOfferingsAndBookingDetailsOperation12 = null;
    private int _getOfferingsAndBookingDetailsIndex12 = 12;
    private static OperationDesc _isCourseInstructorOperation13 = null;
    private int _isCourseInstructorIndex13 = 13;
    private static OperationDesc _searchMastersOperation14 = null;
    private int _searchMastersIndex14 = 14;
    private static OperationDesc _searchOfferingCatalogOperation15 = null;
    private int _searchOfferingCatalogIndex15 = 15;

    static {
        // This block must stay below the field declarations. Static initializers run in source
        // order, so if it ran first, the "= null" initializers above would overwrite whatever
        // _staticInit assigns.
        _staticInit();
    }

}
