/*
 * Declares the service contract for scheduling resources: rooms, locations, bookings, equipment
 * requests, zones, skills, instructor groups, vendors and instructors, plus searches over them and
 * several notification sends. Entities cross the interface as beans or helpers and are addressed
 * by string oids. Single lookups return one bean or helper, full listings return plain Lists, and
 * criteria searches return a PageIterator and take a Locale. Several lookups come in pairs with a
 * BypassAcl twin of identical signature, so only the method name chooses between them.
 */
package com.ibm.workplace.elearn.module;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.db.persist.PageIterator;
import com.ibm.workplace.elearn.email.EmailEngineException;
import com.ibm.workplace.elearn.model.BookingHelper;
import com.ibm.workplace.elearn.model.EquipmentRequestBean;
import com.ibm.workplace.elearn.model.FaceToFaceHelper;
import com.ibm.workplace.elearn.model.InstructorBean;
import com.ibm.workplace.elearn.model.InstructorGroupBean;
import com.ibm.workplace.elearn.model.InstructorHelper;
import com.ibm.workplace.elearn.model.LocationBean;
import com.ibm.workplace.elearn.model.OfferingHelper;
import com.ibm.workplace.elearn.model.RepeatingCalElementBean;
import com.ibm.workplace.elearn.model.RoomBean;
import com.ibm.workplace.elearn.model.RoomHelper;
import com.ibm.workplace.elearn.model.SchedulableHelper;
import com.ibm.workplace.elearn.model.SkillBean;
import com.ibm.workplace.elearn.model.VendorBean;
import com.ibm.workplace.elearn.model.ZoneBean;
import com.ibm.workplace.elearn.permissions.MethodCheckException;
import com.ibm.workplace.elearn.user.User;

import java.util.List;

public interface ResourceModule
{

    /**
     * The literal spells out this interface's fully qualified name; it is not derived from the
     * class, so renaming or moving the interface leaves this string unchanged, unlike
     * ResultsModule, which uses its class literal's getName().
     */
    static final String SERVICE_NAME = "com.ibm.workplace.elearn.module.ResourceModule";

    /**
     * This and the next two getters return raw Lists and declare no checked exceptions; the
     * signatures do not fix the element type, so callers must cast each element.
     */
    public List getBlockTypes();

    public List getActivityTypes();

    public List getRoomTypes();

    ////////////////////// Room stuff /////////////////////////

    public void createRoom(RoomBean aRoom)throws MethodCheckException, SystemBusinessException, ApplicationBusinessException, AccessControlException;

    /**
     * Room and location create, update and delete are the only operations here that also declare
     * AccessControlException, so callers of these must handle it separately from
     * MethodCheckException.
     */
    public void deleteRoomByOID(String anOID) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException, AccessControlException;

    public void updateRoom(RoomBean aRoom) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException, AccessControlException;

    public RoomBean findRoomByOID(String anOID) throws MethodCheckException, SystemBusinessException;

    /**
     * Same parameter and exceptions as findRoomByOID, so the compiler cannot catch a call to the
     * wrong one; pick between them by name.
     */
    public RoomBean findRoomByOIDBypassAcl(String anOID) throws MethodCheckException, SystemBusinessException;

    /**
     * Keyed by a booking oid, not a room oid, and returns a RoomHelper rather than the RoomBean
     * the oid lookups give.
     */
    public RoomHelper findRoomHelperByBookingOID(String anOID) throws MethodCheckException, SystemBusinessException;

    public RoomHelper findRoomHelperByBookingOIDBypassAcl(String anOID) throws MethodCheckException, SystemBusinessException;

    ////////////////////// Location stuff /////////////////////////

    public void createLocation(LocationBean aLocation) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException, AccessControlException;

    /**
     * Declares the same four exceptions as the room create, update and delete methods.
     */
    public void deleteLocationByOID(String anOID) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException, AccessControlException;

    public void updateLocation(LocationBean aLocation) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException, AccessControlException;

    public LocationBean findLocationByOID(String anOID) throws MethodCheckException, SystemBusinessException;

    /**
     * Twin of findLocationByOID with an identical signature, differing only by name.
     */
    public LocationBean findLocationByOIDBypassAcl(String anOID) throws MethodCheckException, SystemBusinessException;

    /**
     * Returns a PageIterator rather than a List, so results come back page by page; userLocale
     * travels with the criteria.
     */
    public PageIterator findLocationsByCriteria(String aName, String aCity, String aState, String aCountry, java.util.Locale userLocale)
        throws MethodCheckException, SystemBusinessException;

    /**
     * Unlike findLocationsByCriteria, this returns a plain List with no criteria and no locale.
     */
    public java.util.List findAllLocations() throws MethodCheckException, SystemBusinessException;

    /**
     * The capacity and PC-count comparison operators are passed as strings, while aCapacity and
     * aNumPcs are ints.
     */
    public PageIterator findRoomsByCriteria(String aName, String aLocationOid, String aLocationName, String aRoomType, String aCapacityOp, int aCapacity, String aNumPcsOp, int aNumPcs, String aContactName, java.util.Locale userLocale)
        throws MethodCheckException, SystemBusinessException;

    /**
     * This is the same search as the overload above, with an aCustomFieldValues list handed in as
     * well. Both declare the same exceptions.
     */
    public PageIterator findRoomsByCriteria(String aName, String aLocationOid, String aLocationName, String aRoomType, String aCapacityOp, int aCapacity, String aNumPcsOp, int aNumPcs, String aContactName, java.util.Locale userLocale, List aCustomFieldValues)
        throws MethodCheckException, SystemBusinessException;

    /**
     * Returns a plain List for one location oid rather than a PageIterator, so it takes no locale.
     */
    public List findRoomsByLocOid(String aLocationOid) throws MethodCheckException, SystemBusinessException;

    /**
     * Declared without public, but interface methods are implicitly public. It takes the booking
     * as it stood before the change and is one of the few methods here that lets MappingException
     * and java.sql.SQLException escape directly.
     */
    boolean checkRoomOrCalendarChanged(BookingHelper aBookingHelperBeforeChange) throws MappingException, java.sql.SQLException, SystemBusinessException, MethodCheckException;

    /**
     * isAssignment is the only switch in the signature; the instructor bean, schedulable and
     * offering helper supply the rest of the notification input.
     */
    void sendInstructorBookingNotification(InstructorBean anInstructor, SchedulableHelper aSchedulable, OfferingHelper anOffering, boolean isAssignment) throws SystemBusinessException, MethodCheckException;

    ////////////////////// Booking stuff /////////////////////////

    public void createBooking(OfferingHelper anOffering, BookingHelper aBooking) throws MethodCheckException, SystemBusinessException;

    /**
     * Overload without an OfferingHelper; the same pairing recurs for deleteBooking and
     * updateBooking below.
     */
    public void createBooking(BookingHelper aBooking) throws MethodCheckException, SystemBusinessException;

    public void deleteBookingByOID(String anOID) throws MethodCheckException, SystemBusinessException;

    /**
     * Deletes by offering oid rather than by booking oid, so one call can target whatever bookings
     * belong to that offering.
     */
    void deleteBookingByOfferingOid(String anOID) throws MethodCheckException, SystemBusinessException;

    /**
     * Declares only MethodCheckException and SystemBusinessException, like every booking create,
     * update and delete here.
     */
    public void deleteBooking(OfferingHelper anOffering, BookingHelper aBooking) throws MethodCheckException, SystemBusinessException;

    /**
     * Overload of deleteBooking without the offering, mirroring the createBooking pair.
     */
    public void deleteBooking(BookingHelper aBooking) throws MethodCheckException, SystemBusinessException;

    /**
     * The offering is passed alongside the booking, as in the matching create and delete
     * overloads.
     */
    public void updateBooking(OfferingHelper anOffering, BookingHelper aBooking) throws MethodCheckException, SystemBusinessException;

    /**
     * Single-argument overload; the booking helper is the only input.
     */
    public void updateBooking(BookingHelper aBooking) throws MethodCheckException, SystemBusinessException;

    /**
     * Declares only SystemBusinessException, unlike the neighbouring booking methods that also
     * declare MethodCheckException.
     */
    public String findMetaDataTextTitleByTreeNodeOid(String aMetaDataTreeNodeOID) throws SystemBusinessException;

    /**
     * aPrecomputedLocation is passed separately from aBooking. Mail failures come back as
     * EmailEngineException next to the persistence exceptions.
     */
    void sendEquipmentRequestNotification(EquipmentRequestBean aRequest,BookingHelper aBooking, String aPrecomputedLocation) 
        throws MappingException, java.sql.SQLException, EmailEngineException, SystemBusinessException, MethodCheckException;
    
    /**
     * Returns a single BookingHelper for a booking oid, while the offering lookup below returns a
     * List.
     */
    public BookingHelper findBookingByOID(String anOID)throws MethodCheckException, SystemBusinessException;

    /**
     * Returns a List because one offering oid can match several bookings.
     */
    public List findBookingByOfferingOID(String anOID)throws MethodCheckException, SystemBusinessException;
    
    /**
     * Returns an OfferingHelper rather than void; whether it is the same object as the argument,
     * the signature leaves open.
     */
    public OfferingHelper flagBookingConflicts(OfferingHelper anOffering) throws MethodCheckException, SystemBusinessException;

    ////////////////////// EquipmentRequest stuff /////////////////////////

    public void createEquipmentRequest(EquipmentRequestBean aRequest) throws MethodCheckException, SystemBusinessException;

    /**
     * Equipment request create, update and delete declare only MethodCheckException and
     * SystemBusinessException.
     */
    public void deleteEquipmentRequestByOID(String anOID) throws MethodCheckException, SystemBusinessException;

    public void updateEquipmentRequest(EquipmentRequestBean aRequest) throws MethodCheckException, SystemBusinessException;

    /**
     * Looks up by booking oid, not by request oid, and returns a single bean.
     */
    public EquipmentRequestBean findEquipmentRequestByBookingOID(String anOID) throws MethodCheckException, SystemBusinessException;

    ////////////////////// Zone stuff /////////////////////////

    public void createZone(ZoneBean aZone) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    /**
     * Unlike createZone and updateZone, delete does not declare ApplicationBusinessException.
     */
    public void deleteZoneByOID(String anOID) throws MethodCheckException, SystemBusinessException;

    public void updateZone(ZoneBean aZone) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    /**
     * Returns every zone as an unpaged List.
     */
    public java.util.List findAllZones() throws MethodCheckException, SystemBusinessException;

    ////////////////////// Skill stuff /////////////////////////

    public void createSkill(SkillBean aSkill) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    /**
     * Like deleteZoneByOID, this omits ApplicationBusinessException, which the skill create and
     * update declare.
     */
    public void deleteSkillByOID(String anOID) throws MethodCheckException, SystemBusinessException;

    public void updateSkill(SkillBean aSkill) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    /**
     * Unpaged List of all skills, with no criteria.
     */
    public java.util.List findAllSkills() throws MethodCheckException, SystemBusinessException;

    ////////////////////// InstructorGroup stuff /////////////////////////

    public void createInstructorGroup(InstructorGroupBean aGroup) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    /**
     * Unlike zone and skill deletes, instructor group delete does declare
     * ApplicationBusinessException.
     */
    public void deleteInstructorGroupByOID(String anOID) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    public void updateInstructorGroup(InstructorGroupBean aGroup) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    /**
     * Unpaged List of all instructor groups.
     */
    public java.util.List findAllInstructorGroups() throws MethodCheckException, SystemBusinessException;

    ////////////////////// Vendor stuff /////////////////////////

    public void createVendor(VendorBean aVendor) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    /**
     * Vendor delete also declares ApplicationBusinessException, like the instructor group delete.
     */
    public void deleteVendorByOID(String anOID) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    public void updateVendor(VendorBean aVendor) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    /**
     * Returns one VendorBean for a vendor oid.
     */
    public VendorBean findVendorByOID(String anOID) throws MethodCheckException, SystemBusinessException;

    /**
     * Unpaged List of all vendors, unlike the paged findVendorsByCriteria below.
     */
    public java.util.List findAllVendors() throws MethodCheckException, SystemBusinessException;

    /**
     * Adds aZipCode to the city, state and country criteria that the location search uses, and
     * returns a PageIterator.
     */
    public PageIterator findVendorsByCriteria(String aName, String aCity, String aState, String aCountry, String aZipCode, java.util.Locale userLocale)
        throws MethodCheckException, SystemBusinessException;

    ////////////////////// Instructor stuff /////////////////////////

    public void createInstructor(InstructorHelper aHelper) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    /**
     * Instructor create and update take an InstructorHelper, while the delete takes only the oid.
     */
    public void deleteInstructorByOID(String anOID) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    public void updateInstructor(InstructorHelper aHelper) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;

    /**
     * Returns an InstructorHelper, while findInstructorBeanByOID below returns the plain
     * InstructorBean for the same kind of oid.
     */
    public InstructorHelper findInstructorByOID(String anOID) throws MethodCheckException, SystemBusinessException;

    /**
     * Keyed by a user oid, not an instructor oid.
     */
    public InstructorBean findInstructorByUserOid(String anOID) throws MethodCheckException, SystemBusinessException;

    /**
     * Bean-returning counterpart of findInstructorByOID, with the same parameter and exceptions.
     */
    public InstructorBean findInstructorBeanByOID(String anOID) throws MethodCheckException, SystemBusinessException;

    /**
     * The instructor group comes as one oid string, and skills and zones as Lists of oids.
     * userBased chooses between user-based instructors and the others.
     */
    public PageIterator findInstructorsByCriteria(String aFirstName, String aLastName,
        String aSecondName, String aSecondLastName, String aVendorOid, String aVendorName,
        String anInstructorGroupOid, List aSkillOids, List aZoneOids, boolean userBased, java.util.Locale userLocale)
        throws MethodCheckException, SystemBusinessException;

    /**
     * This is the same search as above, with an aCustomFieldValues list added.
     */
    public PageIterator findInstructorsByCriteria(String aFirstName, String aLastName,
                                                  String aSecondName, String aSecondLastName, String aVendorOid, String aVendorName,
                                                  String anInstructorGroupOid, List aSkillOids, List aZoneOids, boolean userBased, java.util.Locale userLocale, List aCustomFieldValues)
        throws MethodCheckException, SystemBusinessException;

    /**
     * This and the next three methods declare only the broader BusinessException.
     */
    public List findInstructorsBookedForOffering(String anOfferingOid) throws BusinessException;

    /**
     * Narrows findInstructorsBookedForOffering to one activity oid within the offering.
     */
    public List findInstructorsBookedForOfferingAndActivity(String anOfferingOid, String anActivityOid) throws BusinessException;

    /**
     * Returns a FaceToFaceHelper for the same offering and activity pair used above.
     */
    public FaceToFaceHelper findFaceToFaceForOfferingAndActivity(String anOfferingOid, String anActivityOid) throws BusinessException;

    /**
     * Takes a User object rather than a user oid and answers with a boolean.
     */
    public boolean isUserInstructorForOffering(User aUser, String anOfferingOid) throws BusinessException;

    /**
     * The signatures of this method and the next are identical; the method name alone decides
     * whether aResourceOid refers to a room or an instructor.
     */
    void addRoomNonLearningEvent(RepeatingCalElementBean aCalEvent, String aResourceOid) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;
    void addInstructorNonLearningEvent(RepeatingCalElementBean aCalEvent, String aResourceOid) throws MethodCheckException, SystemBusinessException, ApplicationBusinessException;
    /**
     * Removes by the event's own oid, with no resource oid, and without the
     * ApplicationBusinessException the add methods declare.
     */
    void removeNonLearningEvent(String anOID) throws MethodCheckException, SystemBusinessException;
    /**
     * Takes both a catalog oid and an offering oid, and returns a List of instructor oids.
     */
    List findInstructorOidsByOfferingOidOrCatOid(String aCatalogOid, String anOfferingOid) throws MethodCheckException, SystemBusinessException;
    /**
     * Like the next three searches, this takes the locale as a String and returns a PageIterator
     * keyed by an instructor oid.
     */
    PageIterator findCourseInfoFromInstAssignment(String aInstructorOid, String aLocale) throws MethodCheckException, SystemBusinessException;
    /**
     * Same parameters as findCourseInfoFromInstAssignment, but the name points to bookings instead
     * of assignments.
     */
    PageIterator findBookingInfoFromInstBooking(String aInstructorOid, String aLocale) throws MethodCheckException, SystemBusinessException;
    /**
     * Same parameters and return type as the two searches above.
     */
    PageIterator findLVCInfoFromInstBooking(String aInstructorOid, String aLocale) throws MethodCheckException, SystemBusinessException;
    /**
     * aLocale is a String, not a Locale, so callers pass its text form.
     */
    PageIterator findCompletedCourses(String aInstructorOid, String aLocale) throws MethodCheckException, SystemBusinessException;

    /**
     * Declares only SystemBusinessException.
     */
    public List findServerIdsByAssignmentAndBooking(String aInstructorOid) throws SystemBusinessException;

    /**
     * The zone, skill and instructor group lookups by oid below share the same exceptions.
     */
    public ZoneBean findZoneByOID(String anOID) throws MethodCheckException, SystemBusinessException;

    public SkillBean findSkillByOID(String anOID) throws MethodCheckException, SystemBusinessException;

    public InstructorGroupBean findInstructorGroupByOID(String anOID) throws MethodCheckException, SystemBusinessException;

    /**
     * Declares no checked exceptions and takes a User, not an oid.
     */
    public String findPhone(User aUser);

    /**
     * Declares no exceptions and takes no arguments.
     */
    String getACLDomainId();

    /**
     * Registers an InstructorListener and declares only SystemBusinessException.
     */
    public void addInstructorEventListener(InstructorListener anInst) throws SystemBusinessException;

    /**
     * The three booking notifications share one parameter shape: a User, an offering and a
     * schedulable.
     */
    void sendBookingCancelledNotification(User aUser, OfferingHelper anOffering, SchedulableHelper aSchedulable) throws SystemBusinessException, MethodCheckException;

    /**
     * Same parameter shape as the cancelled and added notifications.
     */
    void sendBookingRescheduledNotification(User aUser, OfferingHelper anOffering, SchedulableHelper aSchedulable) throws SystemBusinessException, MethodCheckException;

    /**
     * Same parameter shape as the cancelled and rescheduled notifications.
     */
    void sendBookingAddedNotification(User aUser, OfferingHelper anOffering, SchedulableHelper aSchedulable) throws SystemBusinessException, MethodCheckException;

	/**
	 * User-based counterpart of findCourseInfoFromInstAssignment, which is keyed by instructor
	 * oid.
	 */
	public PageIterator findCourseInfoFromInstAssignmentByUser(User user, String aLocale)
		throws MethodCheckException, SystemBusinessException;

	/**
	 * Maps an InstructorBean back to its User; the BypassAcl twin below does not declare
	 * MethodCheckException.
	 */
	public User getUserFromInstructorBean(InstructorBean instructor)
		throws SystemBusinessException, MethodCheckException;

	/**
	 * Unlike getUserFromInstructorBean, this declares only SystemBusinessException.
	 */
	public User getUserFromInstructorBeanBypassAcl(InstructorBean instructor)
		throws SystemBusinessException;

}
