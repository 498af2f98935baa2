package com.ibm.workplace.elearn.manager;

import com.ibm.workplace.db.persist.ColumnInfo;
import com.ibm.workplace.db.persist.Database;
import com.ibm.workplace.db.persist.PersistenceManager;
import com.ibm.workplace.db.persist.PersistenceModule;
import com.ibm.workplace.db.persist.TableInfo;

/**
 * Single shared holder of the table and column descriptors used with the persistence layer. Every
 * ti and ci field is public and non-final, and nothing in this class assigns them. They stay null
 * until initConsts has passed this instance to initConstsForObject, and only then can getInstance
 * hand it out.
 */
public final class LmmConst
{
	//Singleton stuff
	private static LmmConst mInstance = null;
	/**
	 * The constructor is private so that only initConsts creates the instance. Everyone else
	 * reaches it through getInstance.
	 */
	private LmmConst()
	{
	}
	/**
	 * Returns the instance published by the most recent successful initConsts. It never creates
	 * one itself, so calling it before initialization fails instead of returning an object whose
	 * descriptor fields are all null.
	 */
	public static LmmConst getInstance()
	{
		// mInstance is set only after initConstsForObject returns. So this also fails when the
		// first initConsts call threw partway through.
		if (mInstance == null)
		{
			// The exception carries no message. It always means initConsts has not yet completed
			// successfully.
			throw new IllegalStateException();
		}
		return mInstance;
	}

	//Initialization
	public static void initConsts(PersistenceModule pm, Database db)
	{
		// A repeated call reuses the existing instance rather than building a new one. Callers
		// that already hold the reference from getInstance are refreshed in place and do not keep
		// a stale copy. Calling again with a different db therefore changes the descriptors seen
		// by every existing holder.
		LmmConst inst = mInstance;
		if (inst == null)
		{
			// This runs only on the first call. The new object is not visible through getInstance
			// until it has been initialized below.
			inst = new LmmConst();
		}
		// pm must actually be a PersistenceManager. Any other PersistenceModule fails here with
		// ClassCastException before anything is published. A null pm passes the cast but fails on
		// the next line with NullPointerException.
		PersistenceManager lpm = (PersistenceManager)pm;
		// All descriptor fields get their values here, for the given db.
		lpm.initConstsForObject(inst, db);
		// The instance is published last, so a failure on the very first call leaves getInstance
		// throwing. Callers never receive a half-built holder.
		mInstance = inst;
	}
    
	//TableInfo for Server
	//DB table to store information for webservices servers.
	public TableInfo  tiServer;
	//ColumnInfo for Server
	public ColumnInfo ciServer_Oid;
	public ColumnInfo ciServer_ServerType;
	public ColumnInfo ciServer_IsServicesSecure;
	public ColumnInfo ciServer_ServerId;
	public ColumnInfo ciServer_Description;
	public ColumnInfo ciServer_BaseUrl;
	public ColumnInfo ciServer_Username;
	public ColumnInfo ciServer_Password;
	public ColumnInfo ciServer_Status;
	public ColumnInfo ciServer_Updatetime;

	//TableInfo for AutoRosterCriteria
	//DB table for automatic roster criteria.
	public TableInfo  tiAutoRosterCriteria;
	//ColumnInfo for AutoRosterCriteria
	public ColumnInfo ciAutoRosterCriteria_Oid;
	public ColumnInfo ciAutoRosterCriteria_MatchString;
	public ColumnInfo ciAutoRosterCriteria_MatchType;

	//TableInfo for TempUserGroup
	public TableInfo  tiTempUserGroup;
	//ColumnInfo for TempUserGroup
	public ColumnInfo ciTempUserGroup_Oid;
	public ColumnInfo ciTempUserGroup_TransactionOid;
	public ColumnInfo ciTempUserGroup_DisplayName;
	public ColumnInfo ciTempUserGroup_DistinguishedName;
	public ColumnInfo ciTempUserGroup_LdapId;

	//TableInfo for Permission
	//DB table to store permissions.
	public TableInfo  tiPermission;
	//ColumnInfo for Permission
	public ColumnInfo ciPermission_Oid;
	public ColumnInfo ciPermission_Name;
	public ColumnInfo ciPermission_PermId;
	public ColumnInfo ciPermission_Description;
	public ColumnInfo ciPermission_Category;
	public ColumnInfo ciPermission_Status;
	public ColumnInfo ciPermission_Updatetime;

	//TableInfo for Role
	//DB table for roles.
	public TableInfo  tiRole;
	//ColumnInfo for Role
	public ColumnInfo ciRole_Oid;
	public ColumnInfo ciRole_Name;
	public ColumnInfo ciRole_Description;
	public ColumnInfo ciRole_Status;
	public ColumnInfo ciRole_Updatetime;

	//TableInfo for RoleEntry
	//DB table for role entry.
	public TableInfo  tiRoleEntry;
	//ColumnInfo for RoleEntry
	public ColumnInfo ciRoleEntry_RoleOid;
	public ColumnInfo ciRoleEntry_PermOid;
	public ColumnInfo ciRoleEntry_Oid;

	//TableInfo for AutomaticRoleAssignment
	//DB table for automatic assignment of roles.
	public TableInfo  tiAutomaticRoleAssignment;
	//ColumnInfo for AutomaticRoleAssignment
	public ColumnInfo ciAutomaticRoleAssignment_Oid;
	public ColumnInfo ciAutomaticRoleAssignment_RoleOid;
	public ColumnInfo ciAutomaticRoleAssignment_MatchingString;
	public ColumnInfo ciAutomaticRoleAssignment_MatchType;
	public ColumnInfo ciAutomaticRoleAssignment_Status;
	public ColumnInfo ciAutomaticRoleAssignment_Updatetime;

	//TableInfo for AppliedRoleAssignment
	//DB table for applied role assignment.
	public TableInfo  tiAppliedRoleAssignment;
	//ColumnInfo for AppliedRoleAssignment
	public ColumnInfo ciAppliedRoleAssignment_RoleOid;
	public ColumnInfo ciAppliedRoleAssignment_UserOid;
	public ColumnInfo ciAppliedRoleAssignment_Oid;

	//TableInfo for ACL
	//DB table for ACL,
	public TableInfo  tiACL;
	//ColumnInfo for ACL
	public ColumnInfo ciACL_Oid;
	public ColumnInfo ciACL_NodeOid;
	public ColumnInfo ciACL_DomainId;
	public ColumnInfo ciACL_Accesslevel;
	public ColumnInfo ciACL_Scope;
	public ColumnInfo ciACL_Status;
	public ColumnInfo ciACL_Updatetime;
	public ColumnInfo ciACL_NodePosition;

	//TableInfo for ACLCriteria
	//DB table for ACLCriteria.
	public TableInfo  tiACLCriteria;
	//ColumnInfo for ACLCriteria
	public ColumnInfo ciACLCriteria_Oid;
	public ColumnInfo ciACLCriteria_AclOid;
	public ColumnInfo ciACLCriteria_MatchType;
	public ColumnInfo ciACLCriteria_MatchString;

	//TableInfo for Announcement
	//DB table for announcements.
	public TableInfo  tiAnnouncement;
	//ColumnInfo for Announcement
	public ColumnInfo ciAnnouncement_Oid;
	public ColumnInfo ciAnnouncement_Createdate;
	public ColumnInfo ciAnnouncement_MatchType;
	public ColumnInfo ciAnnouncement_Status;
	public ColumnInfo ciAnnouncement_Updatetime;
	public ColumnInfo ciAnnouncement_Lang;
	public ColumnInfo ciAnnouncement_MatchString;
	public ColumnInfo ciAnnouncement_AnnouncementText;

	//TableInfo for UserNotification
	//DB table to store user notifications.
	public TableInfo  tiUserNotification;
	//ColumnInfo for UserNotification
	public ColumnInfo ciUserNotification_Oid;
	public ColumnInfo ciUserNotification_UserOid;
	public ColumnInfo ciUserNotification_CreationDate;
	public ColumnInfo ciUserNotification_Msgtext;

	//TableInfo for Room
	//DB table to manage classroom locations.
	public TableInfo  tiRoom;
	//ColumnInfo for Room
	public ColumnInfo ciRoom_Oid;
	public ColumnInfo ciRoom_LocationOid;
	public ColumnInfo ciRoom_Name;
	public ColumnInfo ciRoom_NameLower;
	public ColumnInfo ciRoom_Roomtype;
	public ColumnInfo ciRoom_Capacity;
	public ColumnInfo ciRoom_NumPcs;
	public ColumnInfo ciRoom_Equipment;
	public ColumnInfo ciRoom_Roomcomment;
	public ColumnInfo ciRoom_ContactUserOid;
	public ColumnInfo ciRoom_ContactName;
	public ColumnInfo ciRoom_ContactPhone;
	public ColumnInfo ciRoom_ContactEmail;
	public ColumnInfo ciRoom_ContactComment;
	public ColumnInfo ciRoom_PhoneNum1;
	public ColumnInfo ciRoom_PhoneNum2;
	public ColumnInfo ciRoom_Status;

	//TableInfo for Location
	//DB table to manage classroom locations.
	public TableInfo  tiLocation;
	//ColumnInfo for Location
	public ColumnInfo ciLocation_Oid;
	public ColumnInfo ciLocation_Name;
	public ColumnInfo ciLocation_NameLower;
	public ColumnInfo ciLocation_AddrLine1;
	public ColumnInfo ciLocation_AddrLine2;
	public ColumnInfo ciLocation_City;
	public ColumnInfo ciLocation_CityLower;
	public ColumnInfo ciLocation_State;
	public ColumnInfo ciLocation_StateLower;
	public ColumnInfo ciLocation_Country;
	public ColumnInfo ciLocation_CountryLower;
	public ColumnInfo ciLocation_Zipcode;
	public ColumnInfo ciLocation_DrivingDirections;
	public ColumnInfo ciLocation_ContactUserOid;
	public ColumnInfo ciLocation_ContactName;
	public ColumnInfo ciLocation_ContactPhone;
	public ColumnInfo ciLocation_ContactEmail;
	public ColumnInfo ciLocation_ContactComment;
	public ColumnInfo ciLocation_Status;

	//TableInfo for EquipmentRequest
	//DB table to inventory EquipmentRequest.
	public TableInfo  tiEquipmentRequest;
	//ColumnInfo for EquipmentRequest
	public ColumnInfo ciEquipmentRequest_Oid;
	public ColumnInfo ciEquipmentRequest_BookingOid;
	public ColumnInfo ciEquipmentRequest_RequestorOid;
	public ColumnInfo ciEquipmentRequest_RequestorComment;
	public ColumnInfo ciEquipmentRequest_SetupComment;
	public ColumnInfo ciEquipmentRequest_Completed;

	//TableInfo for Booking
	//DB table to inventory classroom locations.
	public TableInfo  tiBooking;
	//ColumnInfo for Booking
	public ColumnInfo ciBooking_Oid;
	public ColumnInfo ciBooking_BookingRequirementOid;
	public ColumnInfo ciBooking_OfferingOid;
	public ColumnInfo ciBooking_RoomOid;
	public ColumnInfo ciBooking_Blocktype;
	public ColumnInfo ciBooking_CalendarDescription;
	public ColumnInfo ciBooking_CalendarTitle;
	public ColumnInfo ciBooking_IcalIdInstructor;
	public ColumnInfo ciBooking_IcalIdStudent;
	public ColumnInfo ciBooking_IcalRecurrenceId;
	public ColumnInfo ciBooking_IcalIndex;

	//TableInfo for BookingRequirement
	//DB table to inventory classroom locations.
	public TableInfo  tiBookingRequirement;
	//ColumnInfo for BookingRequirement
	public ColumnInfo ciBookingRequirement_Oid;
	public ColumnInfo ciBookingRequirement_MetadatatreeOid;
	public ColumnInfo ciBookingRequirement_MasterOid;
	public ColumnInfo ciBookingRequirement_DispOrder;
	public ColumnInfo ciBookingRequirement_Blocktype;
	public ColumnInfo ciBookingRequirement_Activitytype;
	public ColumnInfo ciBookingRequirement_Days;
	public ColumnInfo ciBookingRequirement_Hrsperday;
	public ColumnInfo ciBookingRequirement_InstructorCount;
	public ColumnInfo ciBookingRequirement_Roomtype;
	public ColumnInfo ciBookingRequirement_Comments;
	public ColumnInfo ciBookingRequirement_ScheduleOnDay;
	public ColumnInfo ciBookingRequirement_Status;

	//TableInfo for InstructorBooking
	//DB table to inventory classroom scheduling.
	public TableInfo  tiInstructorBooking;
	//ColumnInfo for InstructorBooking
	public ColumnInfo ciInstructorBooking_InstructorOid;
	public ColumnInfo ciInstructorBooking_BookingOid;
	public ColumnInfo ciInstructorBooking_Oid;
	public ColumnInfo ciInstructorBooking_IsPrimaryInstructor;

	//TableInfo for InstructorAssignment
	//DB table to register instructor assignment for off-line classes.
	public TableInfo  tiInstructorAssignment;
	//ColumnInfo for InstructorAssignment
	public ColumnInfo ciInstructorAssignment_Oid;
	public ColumnInfo ciInstructorAssignment_InstructorOid;
	public ColumnInfo ciInstructorAssignment_OfferingOid;
	public ColumnInfo ciInstructorAssignment_CatalogentryOid;

	//TableInfo for Instructor
	//DB table to manage instructors.
	public TableInfo  tiInstructor;
	//ColumnInfo for Instructor
	public ColumnInfo ciInstructor_Oid;
	public ColumnInfo ciInstructor_InstructorGroupOid;
	public ColumnInfo ciInstructor_UserOid;
	public ColumnInfo ciInstructor_VendorOid;
	public ColumnInfo ciInstructor_FirstName;
	public ColumnInfo ciInstructor_FirstNameLower;
	public ColumnInfo ciInstructor_LastName;
	public ColumnInfo ciInstructor_LastNameLower;
	public ColumnInfo ciInstructor_SecondName;
	public ColumnInfo ciInstructor_SecondNameLower;
	//Instructor, this is for display purpose. The format of this field is displayname(userid)
	public ColumnInfo ciInstructor_DisplayName;
	public ColumnInfo ciInstructor_SecondLastName;
	public ColumnInfo ciInstructor_SecondLastNameLower;
	public ColumnInfo ciInstructor_InstructorPhone;
	public ColumnInfo ciInstructor_InstructorEmail;
	public ColumnInfo ciInstructor_StateType;
	public ColumnInfo ciInstructor_Status;

	//TableInfo for InstructorGroup
	//DB table to manage instructor group.
	public TableInfo  tiInstructorGroup;
	//ColumnInfo for InstructorGroup
	public ColumnInfo ciInstructorGroup_Oid;
	public ColumnInfo ciInstructorGroup_Lang;
	public ColumnInfo ciInstructorGroup_Name;
	public ColumnInfo ciInstructorGroup_Description;

	//TableInfo for Vendor
	//DB table to manage external vendors.
	public TableInfo  tiVendor;
	//ColumnInfo for Vendor
	public ColumnInfo ciVendor_Oid;
	public ColumnInfo ciVendor_Name;
	public ColumnInfo ciVendor_NameLower;
	public ColumnInfo ciVendor_AddrLine1;
	public ColumnInfo ciVendor_AddrLine2;
	public ColumnInfo ciVendor_City;
	public ColumnInfo ciVendor_CityLower;
	public ColumnInfo ciVendor_State;
	public ColumnInfo ciVendor_StateLower;
	public ColumnInfo ciVendor_Country;
	public ColumnInfo ciVendor_CountryLower;
	public ColumnInfo ciVendor_Zipcode;
	public ColumnInfo ciVendor_ContactName;
	public ColumnInfo ciVendor_ContactPhone;
	public ColumnInfo ciVendor_ContactFax;
	public ColumnInfo ciVendor_ContactEmail;
	public ColumnInfo ciVendor_CompanyBillingInfo;

	//TableInfo for Zone
	//DB table to inventory locations.
	public TableInfo  tiZone;
	//ColumnInfo for Zone
	public ColumnInfo ciZone_Oid;
	public ColumnInfo ciZone_Lang;
	public ColumnInfo ciZone_Name;
	public ColumnInfo ciZone_Description;

	//TableInfo for InstructorZone
	//DB table to associate instructors with zones.
	public TableInfo  tiInstructorZone;
	//ColumnInfo for InstructorZone
	public ColumnInfo ciInstructorZone_InstructorOid;
	public ColumnInfo ciInstructorZone_ZoneOid;
	public ColumnInfo ciInstructorZone_Oid;

	//TableInfo for Skill
	//DB table to inventory instructor skills.
	public TableInfo  tiSkill;
	//ColumnInfo for Skill
	public ColumnInfo ciSkill_Oid;
	public ColumnInfo ciSkill_Lang;
	public ColumnInfo ciSkill_Name;
	public ColumnInfo ciSkill_Description;

	//TableInfo for InstructorSkill
	//DB table to associate skills with instructors.
	public TableInfo  tiInstructorSkill;
	//ColumnInfo for InstructorSkill
	public ColumnInfo ciInstructorSkill_InstructorOid;
	public ColumnInfo ciInstructorSkill_SkillOid;
	public ColumnInfo ciInstructorSkill_Oid;

	//TableInfo for CalendarElement
	//DB table to create calendar elements.
	public TableInfo  tiCalendarElement;
	//ColumnInfo for CalendarElement
	public ColumnInfo ciCalendarElement_Oid;
	public ColumnInfo ciCalendarElement_Title;
	public ColumnInfo ciCalendarElement_Description;
	public ColumnInfo ciCalendarElement_SchedulableType;
	//The specific event type code if this is a custom event.
	public ColumnInfo ciCalendarElement_SchedulableEventType;
	public ColumnInfo ciCalendarElement_StartTime;
	public ColumnInfo ciCalendarElement_EndTime;
	public ColumnInfo ciCalendarElement_SchedulableRefOid;
	public ColumnInfo ciCalendarElement_SchedulableEventRefOid;

	//TableInfo for RepeatingCalElement
	//DB table to create repeating calendar elements.
	public TableInfo  tiRepeatingCalElement;
	//ColumnInfo for RepeatingCalElement
	public ColumnInfo ciRepeatingCalElement_Oid;
	public ColumnInfo ciRepeatingCalElement_Title;
	public ColumnInfo ciRepeatingCalElement_Description;
	public ColumnInfo ciRepeatingCalElement_SchedulableType;
	//The specific event type code if this is a custom event.
	public ColumnInfo ciRepeatingCalElement_SchedulableEventType;
	public ColumnInfo ciRepeatingCalElement_StartDate;
	public ColumnInfo ciRepeatingCalElement_EndDate;
	public ColumnInfo ciRepeatingCalElement_Duration;
	public ColumnInfo ciRepeatingCalElement_Frequency;
	public ColumnInfo ciRepeatingCalElement_StartTime;
	public ColumnInfo ciRepeatingCalElement_EndTime;
	public ColumnInfo ciRepeatingCalElement_SchedulableRefOid;
	public ColumnInfo ciRepeatingCalElement_SchedulableEventRefOid;

	//TableInfo for CalendarElementRef
	//DB table to create references to calendar events in the preceding CalendarElement or RepeatingCalElement tables.
	public TableInfo  tiCalendarElementRef;
	//ColumnInfo for CalendarElementRef
	public ColumnInfo ciCalendarElementRef_Oid;
	public ColumnInfo ciCalendarElementRef_Title;
	public ColumnInfo ciCalendarElementRef_Description;
	public ColumnInfo ciCalendarElementRef_SchedulableType;
	//The specific event type code if this is a custom event.
	public ColumnInfo ciCalendarElementRef_SchedulableEventType;
	public ColumnInfo ciCalendarElementRef_RefersToRefOid;
	public ColumnInfo ciCalendarElementRef_RefersToType;
	public ColumnInfo ciCalendarElementRef_SchedulableRefOid;
	public ColumnInfo ciCalendarElementRef_SchedulableEventRefOid;

	//TableInfo for LVCRequirement
	//DB table to template for LVCSession.
	public TableInfo  tiLVCRequirement;
	//ColumnInfo for LVCRequirement
	public ColumnInfo ciLVCRequirement_Oid;
	public ColumnInfo ciLVCRequirement_MasterOid;
	public ColumnInfo ciLVCRequirement_MetadatatreeOid;
	public ColumnInfo ciLVCRequirement_DispOrder;
	public ColumnInfo ciLVCRequirement_SessionDuration;
	public ColumnInfo ciLVCRequirement_InstructorCount;
	public ColumnInfo ciLVCRequirement_IsRecorded;
	public ColumnInfo ciLVCRequirement_IsModerated;
	public ColumnInfo ciLVCRequirement_IsBroadcast;
	public ColumnInfo ciLVCRequirement_UsesChat;
	public ColumnInfo ciLVCRequirement_UsesWhiteboard;
	public ColumnInfo ciLVCRequirement_UsesFollowme;
	public ColumnInfo ciLVCRequirement_UsesScreenshare;
	public ColumnInfo ciLVCRequirement_UsesPolling;
	public ColumnInfo ciLVCRequirement_UsesBreakoutsessions;
	public ColumnInfo ciLVCRequirement_ScheduleOnDay;
	public ColumnInfo ciLVCRequirement_Status;
	public ColumnInfo ciLVCRequirement_AudioVideoType;

	//TableInfo for LVCSession
	//DB table to create LVCSession.
	public TableInfo  tiLVCSession;
	//ColumnInfo for LVCSession
	public ColumnInfo ciLVCSession_Oid;
	public ColumnInfo ciLVCSession_OwnerOid;
	//the person who requested this session
	public ColumnInfo ciLVCSession_CreatorOid;
	public ColumnInfo ciLVCSession_VcRequirementOid;
	public ColumnInfo ciLVCSession_OfferingOid;
	//The session id used for VC server
	public ColumnInfo ciLVCSession_VcSessionId;
	//The course id used for VC server
	public ColumnInfo ciLVCSession_LvcCourseId;
	public ColumnInfo ciLVCSession_State;
	public ColumnInfo ciLVCSession_Name;
	public ColumnInfo ciLVCSession_Description;
	public ColumnInfo ciLVCSession_CalendarDescription;
	public ColumnInfo ciLVCSession_CalendarTitle;
	//The ID of the LVC server.
	public ColumnInfo ciLVCSession_LvcServerId;
	//The maintenance URL used for the server
	public ColumnInfo ciLVCSession_MaintenanceUrl;
	//The student view URL used for the server
	public ColumnInfo ciLVCSession_StudentUrl;
	//The instructor vew URL used for the server
	public ColumnInfo ciLVCSession_InstructorUrl;
	public ColumnInfo ciLVCSession_IsRecorded;
	public ColumnInfo ciLVCSession_IsPreviewable;
	public ColumnInfo ciLVCSession_IsModerated;
	public ColumnInfo ciLVCSession_IsBroadcast;
	public ColumnInfo ciLVCSession_UsesChat;
	public ColumnInfo ciLVCSession_UsesWhiteboard;
	public ColumnInfo ciLVCSession_UsesFollowme;
	public ColumnInfo ciLVCSession_UsesScreenshare;
	public ColumnInfo ciLVCSession_UsesPolling;
	public ColumnInfo ciLVCSession_UsesBreakoutsessions;
	public ColumnInfo ciLVCSession_IcalIdInstructor;
	public ColumnInfo ciLVCSession_IcalIdStudent;
	public ColumnInfo ciLVCSession_IcalRecurrenceId;
	public ColumnInfo ciLVCSession_IcalIndex;
	public ColumnInfo ciLVCSession_AudioVideoType;

	//TableInfo for Master
	//DB table to  manage metadata masters.
	public TableInfo  tiMaster;
	//ColumnInfo for Master
	public ColumnInfo ciMaster_Oid;
	//metadatatree root oid. This column is created as non-indexed for performance
	public ColumnInfo ciMaster_MetadataTreeOid;
	public ColumnInfo ciMaster_OwnerOid;
	//this combined with MasterOid makes an unique PackageId of a CM package. This column is created as non-indexed for performance
	public ColumnInfo ciMaster_Packageid;
	public ColumnInfo ciMaster_Code;
	public ColumnInfo ciMaster_CodeLower;
	public ColumnInfo ciMaster_Lang;
	//Structure version of the imported course.
	public ColumnInfo ciMaster_StructureVersion;
	public ColumnInfo ciMaster_Type;
	public ColumnInfo ciMaster_Status;
	//onlineState or DisconnectedState
	public ColumnInfo ciMaster_DeliveryMedium;
	public ColumnInfo ciMaster_Version;
	public ColumnInfo ciMaster_Createdate;
	public ColumnInfo ciMaster_Expiredate;
	public ColumnInfo ciMaster_Registered;
	public ColumnInfo ciMaster_IsSchedulable;
	public ColumnInfo ciMaster_RequiresDiscussion;
	public ColumnInfo ciMaster_RequiresChat;
	public ColumnInfo ciMaster_ContentUpdateAvail;
	public ColumnInfo ciMaster_HasContent;
	public ColumnInfo ciMaster_StructureUpdateAvail;

	//TableInfo for MasterLang
	//DB table to manage metadata master languages.
	public TableInfo  tiMasterLang;
	//ColumnInfo for MasterLang
	public ColumnInfo ciMasterLang_Oid;
	public ColumnInfo ciMasterLang_MasterOid;
	public ColumnInfo ciMasterLang_Lang;

	//TableInfo for MasterKeyword
	//DB table of MasterKeyword.
	public TableInfo  tiMasterKeyword;
	//ColumnInfo for MasterKeyword
	public ColumnInfo ciMasterKeyword_Oid;
	public ColumnInfo ciMasterKeyword_MasterOid;
	public ColumnInfo ciMasterKeyword_Lang;
	public ColumnInfo ciMasterKeyword_Keyword;
	public ColumnInfo ciMasterKeyword_KeywordLower;

	//TableInfo for MasterText
	//DB table of MasterText.
	public TableInfo  tiMasterText;
	//ColumnInfo for MasterText
	public ColumnInfo ciMasterText_Oid;
	public ColumnInfo ciMasterText_MasterOid;
	public ColumnInfo ciMasterText_Lang;
	public ColumnInfo ciMasterText_Title;
	public ColumnInfo ciMasterText_Description;
	public ColumnInfo ciMasterText_TitleLower;
	public ColumnInfo ciMasterText_DescriptionLower;

	//TableInfo for MasterTreeNode
	//DB table to manage metadata nodes.
	public TableInfo  tiMasterTreeNode;
	//ColumnInfo for MasterTreeNode
	public ColumnInfo ciMasterTreeNode_Oid;
	public ColumnInfo ciMasterTreeNode_Position;
	public ColumnInfo ciMasterTreeNode_RefOid;
	//the type of this node
	public ColumnInfo ciMasterTreeNode_Type;
	//display order of node if metadata displays an ordered list
	public ColumnInfo ciMasterTreeNode_DisplayOrder;
	public ColumnInfo ciMasterTreeNode_Title;
	public ColumnInfo ciMasterTreeNode_Description;

	//TableInfo for MasterTreeText
	//DB table to create metadata text nodes.
	public TableInfo  tiMasterTreeText;
	//ColumnInfo for MasterTreeText
	public ColumnInfo ciMasterTreeText_Oid;
	public ColumnInfo ciMasterTreeText_NodeOid;
	public ColumnInfo ciMasterTreeText_Title;
	//may be null
	public ColumnInfo ciMasterTreeText_Description;
	//the type of this text
	public ColumnInfo ciMasterTreeText_Type;
	public ColumnInfo ciMasterTreeText_Lang;
	public ColumnInfo ciMasterTreeText_DefaultLang;
	//The language if this title/description is currently displayed.
	public ColumnInfo ciMasterTreeText_DisplayLang;
	public ColumnInfo ciMasterTreeText_IsSchedulable;
	public ColumnInfo ciMasterTreeText_Expiredate;
	public ColumnInfo ciMasterTreeText_Status;

	//TableInfo for CertificateMaster
	//DB table for managing certificate masters.
	public TableInfo  tiCertificateMaster;
	//ColumnInfo for CertificateMaster
	public ColumnInfo ciCertificateMaster_Oid;
	public ColumnInfo ciCertificateMaster_MasterOid;
	//The row's metadata tree root Oid.
	public ColumnInfo ciCertificateMaster_RenewTreeRootOid;
	public ColumnInfo ciCertificateMaster_CertificateValidityPeriod;
	public ColumnInfo ciCertificateMaster_MaxTimeToComplete;
	//amount needed to complete the content. This is null for certificate without objectives.
	public ColumnInfo ciCertificateMaster_Completion;
	public ColumnInfo ciCertificateMaster_IsRenewable;

	//TableInfo for Prerequisite
	//Relationship table to manage prerequisites.
	public TableInfo  tiPrerequisite;
	//ColumnInfo for Prerequisite
	public ColumnInfo ciPrerequisite_Oid;
	//We can have prereqs of various types, courses for now but some with objectives in the future. We treat them all as sub-class of EnrollableParent, which stores both types.
	public ColumnInfo ciPrerequisite_RefOid;
	public ColumnInfo ciPrerequisite_MasterOid;

	//TableInfo for OfferingTreeNode
	//DB table to manage metadata nodes.
	public TableInfo  tiOfferingTreeNode;
	//ColumnInfo for OfferingTreeNode
	public ColumnInfo ciOfferingTreeNode_Oid;
	public ColumnInfo ciOfferingTreeNode_Position;
	public ColumnInfo ciOfferingTreeNode_RefOid;
	//the type of this node
	public ColumnInfo ciOfferingTreeNode_Type;
	public ColumnInfo ciOfferingTreeNode_Title;
	public ColumnInfo ciOfferingTreeNode_Description;
	//display order of node if metadata displays an ordered list
	public ColumnInfo ciOfferingTreeNode_DisplayOrder;

	//TableInfo for Offering
	//DB table to manage offerings.
	public TableInfo  tiOffering;
	//ColumnInfo for Offering
	public ColumnInfo ciOffering_Oid;
	//The Oid of the user who created this entry
	public ColumnInfo ciOffering_OwnerOid;
	public ColumnInfo ciOffering_CatalogentryOid;
	public ColumnInfo ciOffering_Status;
	public ColumnInfo ciOffering_Createdate;
	//May be null when enrollment is always available.
	public ColumnInfo ciOffering_Startdate;
	//May be null when enrollment is always available.
	public ColumnInfo ciOffering_Enddate;
	public ColumnInfo ciOffering_City;
	public ColumnInfo ciOffering_CityLower;
	public ColumnInfo ciOffering_State;
	public ColumnInfo ciOffering_StateLower;
	public ColumnInfo ciOffering_Country;
	public ColumnInfo ciOffering_CountryLower;
	public ColumnInfo ciOffering_DeploymentStatus;

	//TableInfo for CatalogEntry
	//DB table to certificates and courses.
	public TableInfo  tiCatalogEntry;
	//ColumnInfo for CatalogEntry
	public ColumnInfo ciCatalogEntry_Oid;
	//The Oid of the user who created this entry
	public ColumnInfo ciCatalogEntry_OwnerOid;
	public ColumnInfo ciCatalogEntry_MasterOid;
	public ColumnInfo ciCatalogEntry_Code;
	public ColumnInfo ciCatalogEntry_CodeLower;
	public ColumnInfo ciCatalogEntry_Lang;
	//The language which this entry is displayed
	public ColumnInfo ciCatalogEntry_DisplayLang;
	//The ID of the content server.
	public ColumnInfo ciCatalogEntry_ServerId;
	public ColumnInfo ciCatalogEntry_Status;
	public ColumnInfo ciCatalogEntry_Type;
	public ColumnInfo ciCatalogEntry_Createdate;
	public ColumnInfo ciCatalogEntry_Expiredate;
	public ColumnInfo ciCatalogEntry_CreatorOid;
	//Controls if the entry can be previewed by users not enrolled in it
	public ColumnInfo ciCatalogEntry_Previewable;
	public ColumnInfo ciCatalogEntry_Registered;
	public ColumnInfo ciCatalogEntry_IsSchedulable;
	public ColumnInfo ciCatalogEntry_IsForCredit;
	//onlineState or DisconnectedState
	public ColumnInfo ciCatalogEntry_DeliveryMedium;
	//whether or not guest users will be allowed to enroll in the content.
	public ColumnInfo ciCatalogEntry_AllowAnonEnrollment;
	//This is the flag to indicate whether the disconnected client is allowed to use this course or not.
	public ColumnInfo ciCatalogEntry_AllowDisconUse;
	//This is the flag to indicate whether this course is forced to be online. However this does not restrict any downloaded course from doing so.
	public ColumnInfo ciCatalogEntry_AllowDisconForceOnline;
	public ColumnInfo ciCatalogEntry_DeploymentStatus;
	//may be 0
	public ColumnInfo ciCatalogEntry_EmailContactOid;
	//may be null
	public ColumnInfo ciCatalogEntry_EmailContactEmailAddr;
	public ColumnInfo ciCatalogEntry_HasContent;

	//TableInfo for CatalogEntryKeyword
	//DB table to store keywords of catalog entries.
	public TableInfo  tiCatalogEntryKeyword;
	//ColumnInfo for CatalogEntryKeyword
	public ColumnInfo ciCatalogEntryKeyword_Oid;
	public ColumnInfo ciCatalogEntryKeyword_CatalogentryOid;
	public ColumnInfo ciCatalogEntryKeyword_Lang;
	public ColumnInfo ciCatalogEntryKeyword_Keyword;
	public ColumnInfo ciCatalogEntryKeyword_KeywordLower;

	//TableInfo for CatalogEntryText
	//DB table to store various text strings.
	public TableInfo  tiCatalogEntryText;
	//ColumnInfo for CatalogEntryText
	public ColumnInfo ciCatalogEntryText_Oid;
	public ColumnInfo ciCatalogEntryText_CatalogentryOid;
	public ColumnInfo ciCatalogEntryText_Lang;
	public ColumnInfo ciCatalogEntryText_Title;
	//May be null.
	public ColumnInfo ciCatalogEntryText_Description;
	public ColumnInfo ciCatalogEntryText_TitleLower;
	public ColumnInfo ciCatalogEntryText_DescriptionLower;

	//TableInfo for CatalogEntryLang
	public TableInfo  tiCatalogEntryLang;
	//ColumnInfo for CatalogEntryLang
	public ColumnInfo ciCatalogEntryLang_Oid;
	public ColumnInfo ciCatalogEntryLang_CatalogentryOid;
	public ColumnInfo ciCatalogEntryLang_Lang;

	//TableInfo for OfferingTreeText
	//DB table to create metadata text nodes.
	public TableInfo  tiOfferingTreeText;
	//ColumnInfo for OfferingTreeText
	public ColumnInfo ciOfferingTreeText_Oid;
	public ColumnInfo ciOfferingTreeText_NodeOid;
	public ColumnInfo ciOfferingTreeText_Title;
	//may be null
	public ColumnInfo ciOfferingTreeText_Description;
	//the type of this text
	public ColumnInfo ciOfferingTreeText_Type;
	public ColumnInfo ciOfferingTreeText_Lang;
	public ColumnInfo ciOfferingTreeText_DefaultLang;
	//The language if this title/description is currently displayed.
	public ColumnInfo ciOfferingTreeText_DisplayLang;
	public ColumnInfo ciOfferingTreeText_IsSchedulable;
	public ColumnInfo ciOfferingTreeText_Expiredate;
	public ColumnInfo ciOfferingTreeText_Status;

	//TableInfo for Certificate
	//DB table for certificates earned by a user.
	public TableInfo  tiCertificate;
	//ColumnInfo for Certificate
	public ColumnInfo ciCertificate_Oid;
	public ColumnInfo ciCertificate_MasterOid;
	public ColumnInfo ciCertificate_UserOid;
	//The current state of a certificate.
	public ColumnInfo ciCertificate_State;
	//Date when certificate was awarded.
	public ColumnInfo ciCertificate_AwardedOn;
	//Date when certificate expires.
	public ColumnInfo ciCertificate_ExpiresOn;
	//The date when the warning email was sent.
	public ColumnInfo ciCertificate_WarningMailSent;
	//The date when the renewal process was started.
	public ColumnInfo ciCertificate_RenewalStartedOn;

	//TableInfo for EnrollableAttendee
	//DB table to manage enrollable attendees. This table may be combined with the Attendee table in the future.
	public TableInfo  tiEnrollableAttendee;
	//ColumnInfo for EnrollableAttendee
	public ColumnInfo ciEnrollableAttendee_Oid;
	public ColumnInfo ciEnrollableAttendee_UserOid;
	public ColumnInfo ciEnrollableAttendee_EnrollablehelperOid;

	//TableInfo for EnrollableApprover
	//DB table to manage enrollable approvers.
	public TableInfo  tiEnrollableApprover;
	//ColumnInfo for EnrollableApprover
	public ColumnInfo ciEnrollableApprover_Oid;
	public ColumnInfo ciEnrollableApprover_UserOid;
	public ColumnInfo ciEnrollableApprover_EnrollablehelperOid;

	//TableInfo for EnrollableOfferingHelper
	public TableInfo  tiEnrollableOfferingHelper;
	//ColumnInfo for EnrollableOfferingHelper
	public ColumnInfo ciEnrollableOfferingHelper_Oid;
	//exactly one of these should be non-null depending on whether we're an offering or online content.
	public ColumnInfo ciEnrollableOfferingHelper_OfferingOid;
	public ColumnInfo ciEnrollableOfferingHelper_CatalogentryOid;
	//may be null
	public ColumnInfo ciEnrollableOfferingHelper_StartRegPeriod;
	//may be null
	public ColumnInfo ciEnrollableOfferingHelper_EndRegPeriod;
	public ColumnInfo ciEnrollableOfferingHelper_Enrollmin;
	//may be 0 for unlimited
	public ColumnInfo ciEnrollableOfferingHelper_Enrollmax;

	//TableInfo for EnrollableHelper
	public TableInfo  tiEnrollableHelper;
	//ColumnInfo for EnrollableHelper
	public ColumnInfo ciEnrollableHelper_Oid;
	public ColumnInfo ciEnrollableHelper_CatalogentryOid;
	public ColumnInfo ciEnrollableHelper_Enrollmin;
	//may be 0 for unlimited
	public ColumnInfo ciEnrollableHelper_Enrollmax;
	public ColumnInfo ciEnrollableHelper_Haswaitlist;
	public ColumnInfo ciEnrollableHelper_Allowselfenrollment;
	public ColumnInfo ciEnrollableHelper_Allowselfunenrollment;
	public ColumnInfo ciEnrollableHelper_Requiresmanagerapproval;
	public ColumnInfo ciEnrollableHelper_Requiresapproverapproval;
	public ColumnInfo ciEnrollableHelper_Requirespayment;
	public ColumnInfo ciEnrollableHelper_Requiresstudentoncanattendlist;

	//TableInfo for ApprovalRequest
	//Database table that maintains the record for approval requests.
	public TableInfo  tiApprovalRequest;
	//ColumnInfo for ApprovalRequest
	public ColumnInfo ciApprovalRequest_Oid;
	public ColumnInfo ciApprovalRequest_UserOid;
	//An enrollable course/content.  Either catalogentryOid or offeringOid must be non zero. If catalogentryOid is non zero then offeringOid must be zero(0).
	public ColumnInfo ciApprovalRequest_CatalogentryOid;
	//An offering. Either catalogentryOid or offeringOid must be non zero. If offeringOid is non zero then catalogentryOid must be zero(0).
	public ColumnInfo ciApprovalRequest_OfferingOid;
	public ColumnInfo ciApprovalRequest_ManagerOid;
	//May be 0.
	public ColumnInfo ciApprovalRequest_ApprovedByOid;
	//Reference oid value of the enrollment row which is created when the request is approved.
	public ColumnInfo ciApprovalRequest_EnrollmentOid;
	public ColumnInfo ciApprovalRequest_Datesent;
	//The state of the approval request.
	public ColumnInfo ciApprovalRequest_State;
	//The action type of the approval request.
	public ColumnInfo ciApprovalRequest_ActionType;

	//TableInfo for WaitListedUser
	//This is the data base table containing information about wait listed users.
	public TableInfo  tiWaitListedUser;
	//ColumnInfo for WaitListedUser
	public ColumnInfo ciWaitListedUser_Oid;
	public ColumnInfo ciWaitListedUser_UserOid;
	public ColumnInfo ciWaitListedUser_OfferingOid;
	public ColumnInfo ciWaitListedUser_Listorder;

	//TableInfo for Enrollment
	//Database table that maintains the record for enrollment in content/modules.
	public TableInfo  tiEnrollment;
	//ColumnInfo for Enrollment
	public ColumnInfo ciEnrollment_Oid;
	//Either catalogentryOid or offeringOid must be non zero. If catalogentryOid is non zero then offeringOid must be zero(0).
	public ColumnInfo ciEnrollment_CatalogentryOid;
	//Either catalogentryOid or offeringOid must be non zero. If offeringOid is non zero then catalogentryOid must be zero(0).
	public ColumnInfo ciEnrollment_OfferingOid;
	public ColumnInfo ciEnrollment_UserOid;
	public ColumnInfo ciEnrollment_Enrolldate;
	//The date on which the user completes the course, or null if not completed.
	public ColumnInfo ciEnrollment_CompletedOn;
	public ColumnInfo ciEnrollment_State;
	public ColumnInfo ciEnrollment_Onlinestate;
	public ColumnInfo ciEnrollment_IsForCredit;
	public ColumnInfo ciEnrollment_Source;
	public ColumnInfo ciEnrollment_ArchiveState;

	//TableInfo for MetaDataXml
	//Database table that maintains the record for storing XML data.
	public TableInfo  tiMetaDataXml;
	//ColumnInfo for MetaDataXml
	public ColumnInfo ciMetaDataXml_Oid;
	//A content/module. The value of the column under the scheme is the metadata tree Oid.
	public ColumnInfo ciMetaDataXml_MetadataOid;
	//XML data
	public ColumnInfo ciMetaDataXml_MetadataXml;

	//TableInfo for ProgressArchive
	//Database table that maintains the backed-up tracking data, which can be restored later.
	public TableInfo  tiProgressArchive;
	//ColumnInfo for ProgressArchive
	public ColumnInfo ciProgressArchive_Oid;
	public ColumnInfo ciProgressArchive_EnrollmentOid;
	//may be 0 if this was for a certificate
	public ColumnInfo ciProgressArchive_MetadataTreeOid;
	public ColumnInfo ciProgressArchive_ModifiedState;
	//may have been 0 in the past
	public ColumnInfo ciProgressArchive_AttemptCount;
	public ColumnInfo ciProgressArchive_Starttime;
	public ColumnInfo ciProgressArchive_Endtime;
	public ColumnInfo ciProgressArchive_Duration;
	public ColumnInfo ciProgressArchive_CompletionAmount;
	//used in unit testing: "the third time you viewed the course"
	public ColumnInfo ciProgressArchive_TimesAccessed;

	//TableInfo for AttemptArchive
	//Database table that maintains the backed-up attempt tracking data, which can be restored later.
	public TableInfo  tiAttemptArchive;
	//ColumnInfo for AttemptArchive
	public ColumnInfo ciAttemptArchive_Oid;
	public ColumnInfo ciAttemptArchive_ModifiedState;
	public ColumnInfo ciAttemptArchive_ProgressOid;
	public ColumnInfo ciAttemptArchive_AttemptCount;
	public ColumnInfo ciAttemptArchive_Starttime;
	public ColumnInfo ciAttemptArchive_Endtime;
	public ColumnInfo ciAttemptArchive_SessionTime;
	public ColumnInfo ciAttemptArchive_SessionStart;
	public ColumnInfo ciAttemptArchive_Duration;
	public ColumnInfo ciAttemptArchive_CompletionAmount;
	public ColumnInfo ciAttemptArchive_IsSatisfied;
	public ColumnInfo ciAttemptArchive_RawScore;
	public ColumnInfo ciAttemptArchive_MaxScore;
	public ColumnInfo ciAttemptArchive_MinScore;
	public ColumnInfo ciAttemptArchive_RuntimeStatus;
	public ColumnInfo ciAttemptArchive_EntryStatus;
	public ColumnInfo ciAttemptArchive_ExitStatus;
	public ColumnInfo ciAttemptArchive_Location;
	public ColumnInfo ciAttemptArchive_IsSuspended;
	public ColumnInfo ciAttemptArchive_SuspendData;

	//TableInfo for TrackingRemarkArchive
	//Database table that maintains each tracking remark for a tracking attempt.
	public TableInfo  tiTrackingRemarkArchive;
	//ColumnInfo for TrackingRemarkArchive
	public ColumnInfo ciTrackingRemarkArchive_Oid;
	public ColumnInfo ciTrackingRemarkArchive_ProgressOid;
	public ColumnInfo ciTrackingRemarkArchive_ModifiedState;
	public ColumnInfo ciTrackingRemarkArchive_Location;
	//may be null
	public ColumnInfo ciTrackingRemarkArchive_Remark;

	//TableInfo for InteractionArchive
	//Database table that maintains the backed-up attempt interaction data, which can be restored later.
	public TableInfo  tiInteractionArchive;
	//ColumnInfo for InteractionArchive
	public ColumnInfo ciInteractionArchive_Oid;
	//The Oid of the attempt tracking data will be less than 0 if the attempt data was deleted.
	public ColumnInfo ciInteractionArchive_AttemptOid;
	public ColumnInfo ciInteractionArchive_ModifiedState;
	public ColumnInfo ciInteractionArchive_InteractionId;
	public ColumnInfo ciInteractionArchive_ObjectiveId;
	public ColumnInfo ciInteractionArchive_InteractionTime;
	public ColumnInfo ciInteractionArchive_Type;
	//may be null
	public ColumnInfo ciInteractionArchive_CorrectResponse;
	//may be null
	public ColumnInfo ciInteractionArchive_StudentResponse;
	public ColumnInfo ciInteractionArchive_Weighting;
	//may be null
	public ColumnInfo ciInteractionArchive_Result;
	//may be null
	public ColumnInfo ciInteractionArchive_Latency;

	//TableInfo for ScheduledReport
	public TableInfo  tiScheduledReport;
	//ColumnInfo for ScheduledReport
	public ColumnInfo ciScheduledReport_Oid;
	public ColumnInfo ciScheduledReport_OwnerOid;
	public ColumnInfo ciScheduledReport_Name;
	//Id of the report (same as the jsp file name)
	public ColumnInfo ciScheduledReport_ReportId;
	//Report format
	public ColumnInfo ciScheduledReport_Format;
	//for example en_US
	public ColumnInfo ciScheduledReport_Locale;
	//start date of the reporting interval
	public ColumnInfo ciScheduledReport_StartDate;
	//End date of the reporting interval
	public ColumnInfo ciScheduledReport_EndDate;
	//how often report should be sent, 0 for only once
	public ColumnInfo ciScheduledReport_Repetitions;
	//Date when the report was created last
	public ColumnInfo ciScheduledReport_LastRun;
	public ColumnInfo ciScheduledReport_ScheduleUnit;

	//TableInfo for ReportRecipient
	public TableInfo  tiReportRecipient;
	//ColumnInfo for ReportRecipient
	public ColumnInfo ciReportRecipient_Oid;
	public ColumnInfo ciReportRecipient_ScheduledreportOid;
	public ColumnInfo ciReportRecipient_EmailAddress;

	//TableInfo for ReportSelection
	public TableInfo  tiReportSelection;
	//ColumnInfo for ReportSelection
	public ColumnInfo ciReportSelection_Oid;
	public ColumnInfo ciReportSelection_ScheduledreportOid;
	public ColumnInfo ciReportSelection_DisplayOrder;
	//Parameter name, for example userOid
	public ColumnInfo ciReportSelection_Parameter;
	//Selection type: 1 = timeframe, 2 = period
	public ColumnInfo ciReportSelection_SelectionType;
	//Start date for time frame
	public ColumnInfo ciReportSelection_StartDate;
	//End date for time frame
	public ColumnInfo ciReportSelection_EndDate;
	//Offset for period
	public ColumnInfo ciReportSelection_Offset;
	//Unit for period
	public ColumnInfo ciReportSelection_Unit;
	//range for period (for example, last ten days ending two days ago)
	public ColumnInfo ciReportSelection_Range;

	//TableInfo for ReportSelectionItem
	public TableInfo  tiReportSelectionItem;
	//ColumnInfo for ReportSelectionItem
	public ColumnInfo ciReportSelectionItem_Oid;
	public ColumnInfo ciReportSelectionItem_ReportselectionOid;
	public ColumnInfo ciReportSelectionItem_PtrOid;

	//TableInfo for ReportFileEntry
	//DB table to store files for all reports.
	public TableInfo  tiReportFileEntry;
	//ColumnInfo for ReportFileEntry
	public ColumnInfo ciReportFileEntry_Oid;
	public ColumnInfo ciReportFileEntry_UserOid;
	public ColumnInfo ciReportFileEntry_Createdate;
	public ColumnInfo ciReportFileEntry_HostIp;
	public ColumnInfo ciReportFileEntry_Filename;
	public ColumnInfo ciReportFileEntry_ContentType;

	//TableInfo for TrustedIP
	public TableInfo  tiTrustedIP;
	//ColumnInfo for TrustedIP
	public ColumnInfo ciTrustedIP_Oid;
	public ColumnInfo ciTrustedIP_IpAddr;
	public ColumnInfo ciTrustedIP_LastMod;

	//TableInfo for SerializedEmailMessage
	//DB table for emails waiting to be sent.
	public TableInfo  tiSerializedEmailMessage;
	//ColumnInfo for SerializedEmailMessage
	public ColumnInfo ciSerializedEmailMessage_Oid;
	//XML representing the message data for the particular type of message.
	public ColumnInfo ciSerializedEmailMessage_Message;
	public ColumnInfo ciSerializedEmailMessage_MessageType;
	//Contains serverid for service related emails.
	public ColumnInfo ciSerializedEmailMessage_ServerId;
	//Date when the email is scheduled to be sent.
	public ColumnInfo ciSerializedEmailMessage_ScheduledDate;
	//Date after which the email will be considered expired and will no longer be sent.
	public ColumnInfo ciSerializedEmailMessage_ExpirationDate;
	//Date when the email was sent.
	public ColumnInfo ciSerializedEmailMessage_SentDate;
	public ColumnInfo ciSerializedEmailMessage_MessageStatus;
	public ColumnInfo ciSerializedEmailMessage_MessageError;

	//TableInfo for CustomField
	//DB table to manage definitions of custom fields.
	public TableInfo  tiCustomField;
	//ColumnInfo for CustomField
	public ColumnInfo ciCustomField_Oid;
	public ColumnInfo ciCustomField_Name;
	public ColumnInfo ciCustomField_DomainId;
	public ColumnInfo ciCustomField_Createdate;
	public ColumnInfo ciCustomField_Type;
	public ColumnInfo ciCustomField_DefaultValue;
	public ColumnInfo ciCustomField_Required;
	public ColumnInfo ciCustomField_Searchable;
	public ColumnInfo ciCustomField_Active;

	//TableInfo for CustomFieldOption
	//DB table to store options in multi-select custom fields.
	public TableInfo  tiCustomFieldOption;
	//ColumnInfo for CustomFieldOption
	public ColumnInfo ciCustomFieldOption_CustomfieldOid;
	public ColumnInfo ciCustomFieldOption_Val;
	public ColumnInfo ciCustomFieldOption_Oid;
	public ColumnInfo ciCustomFieldOption_DisplayOrder;

	//TableInfo for CustomFieldValue
	//DB table to store values of custom fields.
	public TableInfo  tiCustomFieldValue;
	//ColumnInfo for CustomFieldValue
	public ColumnInfo ciCustomFieldValue_Oid;
	public ColumnInfo ciCustomFieldValue_CustomfieldOid;
	public ColumnInfo ciCustomFieldValue_RefOid;
	public ColumnInfo ciCustomFieldValue_Val;
	public ColumnInfo ciCustomFieldValue_ValLower;

	//TableInfo for CmPackage
	//Database table that maintains the record for an EIC content package which has been imported.
	public TableInfo  tiCmPackage;
	//ColumnInfo for CmPackage
	public ColumnInfo ciCmPackage_Oid;
	//The ID of this CM package. Note that you cannot have two similiar package IDs, except when you import it once again. In that case, one will replace another when the import transaction is committed.
	public ColumnInfo ciCmPackage_PackageId;
	//The DB2 version of the CM package.
	public ColumnInfo ciCmPackage_PackageVersion;
	//The version of the EIC specification used in this imported.
	public ColumnInfo ciCmPackage_StructureVersion;
	//The version of the package's course content.
	public ColumnInfo ciCmPackage_ContentVersion;
	//The locale of the imported content
	public ColumnInfo ciCmPackage_Locale;
	public ColumnInfo ciCmPackage_CourseId;
	//The Id of the course structure which be used to construct the complete URL on the content server.
	public ColumnInfo ciCmPackage_CourseStructureId;
	//The Id of the course content which be used to construct the complete URL on the content server.
	public ColumnInfo ciCmPackage_CourseContentId;
	//The directory for this package at FPP (Full Physical Path).
	public ColumnInfo ciCmPackage_Directory;
	//Package name is just the intersection of PackageID and ImportContentVersion.
	public ColumnInfo ciCmPackage_PkgName;
	//The PKG file size which is the same as the one on ISL (Inventory Server).
	public ColumnInfo ciCmPackage_PkgSize;
	//downloadable package name
	public ColumnInfo ciCmPackage_DownloadPkgName;
	public ColumnInfo ciCmPackage_EmailRecipients;
	//The status of the package deployment.
	public ColumnInfo ciCmPackage_DeploymentStatus;

	//TableInfo for CmWebServer
	//Database table that maintains the CM webserver for an EIC content package which has been imported.
	public TableInfo  tiCmWebServer;
	//ColumnInfo for CmWebServer
	public ColumnInfo ciCmWebServer_Oid;
	public ColumnInfo ciCmWebServer_CmPackageOid;
	//The web server URL on which this package will be deployed.
	public ColumnInfo ciCmWebServer_ServerUrl;
	//The dictory on the web server which this package will be deployed to.
	public ColumnInfo ciCmWebServer_Filepath;
	//Version of this package's deployed content
	public ColumnInfo ciCmWebServer_ContentVersion;
	//The status of the package deployment.
	public ColumnInfo ciCmWebServer_DeploymentStatus;
	//The FTP username.
	public ColumnInfo ciCmWebServer_FtpUsername;
	//The FTP password.
	public ColumnInfo ciCmWebServer_FtpPassword;

	//TableInfo for Invitation
	//DB table to store who is inviting whom to a given object.
	public TableInfo  tiInvitation;
	//ColumnInfo for Invitation
	public ColumnInfo ciInvitation_CatalogentryOid;
	public ColumnInfo ciInvitation_InviterOid;
	public ColumnInfo ciInvitation_InviteeOid;
	public ColumnInfo ciInvitation_DateSent;
	//Whether the inviter still has access to this invitation.
	public ColumnInfo ciInvitation_ActiveForInviter;
	//Whether theinvitee still has access to this invitation.
	public ColumnInfo ciInvitation_ActiveForInvitee;

	//TableInfo for ItemAccess
	public TableInfo  tiItemAccess;
	//ColumnInfo for ItemAccess
	public ColumnInfo ciItemAccess_Oid;
	public ColumnInfo ciItemAccess_RefOid;
	public ColumnInfo ciItemAccess_Accesslevel;
	public ColumnInfo ciItemAccess_MatchType;
	public ColumnInfo ciItemAccess_MatchString;
	public ColumnInfo ciItemAccess_MatchValue;

	//TableInfo for EnrollableText
	public TableInfo  tiEnrollableText;
	//ColumnInfo for EnrollableText
	public ColumnInfo ciEnrollableText_Oid;
	public ColumnInfo ciEnrollableText_CatalogentryOid;
	public ColumnInfo ciEnrollableText_Title;
	public ColumnInfo ciEnrollableText_Description;
	public ColumnInfo ciEnrollableText_Code;
	public ColumnInfo ciEnrollableText_Lang;
	public ColumnInfo ciEnrollableText_DefaultLang;
	public ColumnInfo ciEnrollableText_Type;
	public ColumnInfo ciEnrollableText_Startdate;
	public ColumnInfo ciEnrollableText_Country;
	public ColumnInfo ciEnrollableText_City;
	public ColumnInfo ciEnrollableText_OfferingType;

	//TableInfo for Usr
	//DB table to manage Users.
	public TableInfo  tiUsr;
	//ColumnInfo for Usr
	public ColumnInfo ciUsr_Oid;
	public ColumnInfo ciUsr_DistinguishedName;
	public ColumnInfo ciUsr_LdapId;
	public ColumnInfo ciUsr_UserId;
	public ColumnInfo ciUsr_Active;
	public ColumnInfo ciUsr_BusinessCategory;
	//For ADSI users this is the FULLNAME property.
	public ColumnInfo ciUsr_CommonName;
	public ColumnInfo ciUsr_DepartmentNumber;
	public ColumnInfo ciUsr_Description;
	public ColumnInfo ciUsr_DisplayName;
	public ColumnInfo ciUsr_EmailAddress;
	public ColumnInfo ciUsr_EmployeeNumber;
	public ColumnInfo ciUsr_EmployeeType;
	public ColumnInfo ciUsr_FirstName;
	public ColumnInfo ciUsr_FirstNameLower;
	public ColumnInfo ciUsr_LastName;
	public ColumnInfo ciUsr_LastNameLower;
	public ColumnInfo ciUsr_Initials;
	public ColumnInfo ciUsr_Manager;
	public ColumnInfo ciUsr_Organization;
	public ColumnInfo ciUsr_OrganizationalUnit;
	public ColumnInfo ciUsr_SecondName;
	public ColumnInfo ciUsr_SecondNameLower;
	public ColumnInfo ciUsr_SecondLastName;
	public ColumnInfo ciUsr_SecondLastNameLower;
	public ColumnInfo ciUsr_Title;
	public ColumnInfo ciUsr_LanguagePreference;
	public ColumnInfo ciUsr_LocalePreference;
	public ColumnInfo ciUsr_CalendarStatePreference;
	//The user's preference of records per page being displayed
	public ColumnInfo ciUsr_RecordsPerPagePreference;
	//The user's preference for whether to show tooltips or not
	public ColumnInfo ciUsr_TooltipsPreference;
	//Option for primary calendar
	public ColumnInfo ciUsr_PrimaryCalendarPreference;
	//Option for secondary calendar
	public ColumnInfo ciUsr_SecondaryCalendarPreference;
	//Option for datepicker calendar
	public ColumnInfo ciUsr_DatepickerCalendarPreference;
	//Starting day for weeks in weekly and monthly views
	public ColumnInfo ciUsr_StartDayPreference;
	public ColumnInfo ciUsr_TimezonePreference;
	//The user's preference of email type being received
	public ColumnInfo ciUsr_EmailTypePreference;
	public ColumnInfo ciUsr_DisconnectedPassword;
	public ColumnInfo ciUsr_IsManager;
	public ColumnInfo ciUsr_SearchBase;
	public ColumnInfo ciUsr_Createdate;
	public ColumnInfo ciUsr_Updatetime;
	//The number of times the user has logged on.
	public ColumnInfo ciUsr_NumberOfLogons;
	//If we have decided to track user login dates in the future, update this field
	public ColumnInfo ciUsr_LastLogon;

	//TableInfo for UserProfile
	//Database table storing the USER profile attributes
	public TableInfo  tiUserProfile;
	//ColumnInfo for UserProfile
	public ColumnInfo ciUserProfile_Oid;
	public ColumnInfo ciUserProfile_ProfSetOid;
	//Indicates whether the attribute is for system or not. 0no1yes
	public ColumnInfo ciUserProfile_IsSystem;
	//Unique id referring to the attribute within the vendor.
	public ColumnInfo ciUserProfile_VendorId;
	//Unique id Referring to the attribute within the set.
	public ColumnInfo ciUserProfile_SkillId;
	//Profile Attribute Name
	public ColumnInfo ciUserProfile_Name;
	//Profile Attribute Description
	public ColumnInfo ciUserProfile_Description;
	public ColumnInfo ciUserProfile_DescriptionLower;

	//TableInfo for UserProfileCategory
	//Database table storing the USER profile category attributes
	public TableInfo  tiUserProfileCategory;
	//ColumnInfo for UserProfileCategory
	public ColumnInfo ciUserProfileCategory_Oid;
	//Indicates whether the category is for system or not. 0no1yes
	public ColumnInfo ciUserProfileCategory_IsSystem;
	//Unique id referring to the category within the vendor.
	public ColumnInfo ciUserProfileCategory_VendorId;
	//Unique id Referring to the category within the set.
	public ColumnInfo ciUserProfileCategory_JobId;
	//Profile Category Name
	public ColumnInfo ciUserProfileCategory_Name;
	//Profile Category Description
	public ColumnInfo ciUserProfileCategory_Description;
	public ColumnInfo ciUserProfileCategory_DescriptionLower;

	//TableInfo for UserProfileInCategory
	//Database table storing the User profile category attributes
	public TableInfo  tiUserProfileInCategory;
	//ColumnInfo for UserProfileInCategory
	public ColumnInfo ciUserProfileInCategory_Oid;
	public ColumnInfo ciUserProfileInCategory_CategoryOid;
	public ColumnInfo ciUserProfileInCategory_AttributeOid;
	//Required proficiency level. Null means no required proficiency level is specified.
	public ColumnInfo ciUserProfileInCategory_ProfLevelOid;
	//Weight of the the User attribute
	public ColumnInfo ciUserProfileInCategory_Weight;
	//Required proficiency Level. Null means no required proficiency column value, set only if ProfLevelOid is null, else should be null. The value should be from 0 to 1 (percentage proficiency)
	public ColumnInfo ciUserProfileInCategory_ProfLevelInfo;
	public ColumnInfo ciUserProfileInCategory_Description;

	//TableInfo for UserInProfile
	//Database table storing the relationship between user and USER profile attributes
	public TableInfo  tiUserInProfile;
	//ColumnInfo for UserInProfile
	public ColumnInfo ciUserInProfile_Oid;
	public ColumnInfo ciUserInProfile_UserOid;
	public ColumnInfo ciUserInProfile_AttributeOid;
	//Indicates whether this attribute has been directly added to this entity by administrator, or by sync. 0no1yes
	public ColumnInfo ciUserInProfile_IsAdminAssign;
	//Indicates the proficiency level of the the User attribute assigned This column is ignored for global users.
	public ColumnInfo ciUserInProfile_ProfLevelOid;
	//Weight of the the User attribute
	public ColumnInfo ciUserInProfile_Weight;
	//Indicates the target proficiency level. This column is ignored for global users
	public ColumnInfo ciUserInProfile_TargetProfLevelOid;

	//TableInfo for CatalogEntryInProfile
	//Database table storing the relationship between Catalog and USER profile attributes
	public TableInfo  tiCatalogEntryInProfile;
	//ColumnInfo for CatalogEntryInProfile
	public ColumnInfo ciCatalogEntryInProfile_Oid;
	public ColumnInfo ciCatalogEntryInProfile_CatalogentryOid;
	public ColumnInfo ciCatalogEntryInProfile_AttributeOid;
	//Indicates the target proficiency level of the the User attribute assigned
	public ColumnInfo ciCatalogEntryInProfile_ProfLevelOid;
	//Indicates whether is is a personal or job attribute
	public ColumnInfo ciCatalogEntryInProfile_IsRequired;
	//Indicates whether is is a personal or job attribute
	public ColumnInfo ciCatalogEntryInProfile_RequirementLevel;

	//TableInfo for UserInProfileCategory
	//Database table storing the relationship between user and USER profile categories
	public TableInfo  tiUserInProfileCategory;
	//ColumnInfo for UserInProfileCategory
	public ColumnInfo ciUserInProfileCategory_Oid;
	public ColumnInfo ciUserInProfileCategory_UserOid;
	public ColumnInfo ciUserInProfileCategory_CategoryOid;

	//TableInfo for Collaboration
	//DB table storing information about discussions and chat servers for collaborations (an object which optionally holds a discussion and may be treated as a chat room)
	public TableInfo  tiCollaboration;
	//ColumnInfo for Collaboration
	public ColumnInfo ciCollaboration_Oid;
	public ColumnInfo ciCollaboration_RefOid;
	//The ID of the chat server.The value of the column under the scheme is the server Oid.
	public ColumnInfo ciCollaboration_ChatServerId;
	//The ID of the Lotus domino server for course discussions.The value of the column under the scheme is the server Oid.
	public ColumnInfo ciCollaboration_DiscussionServerId;
	//not null
	public ColumnInfo ciCollaboration_DiscussionFileName;
	//may be null
	public ColumnInfo ciCollaboration_DiscussionDbTitle;
	//may be null
	public ColumnInfo ciCollaboration_DiscussionTemplate;
	//typeCode, may be 0
	public ColumnInfo ciCollaboration_DiscussionType;
	//this is used only for type=htt, it points to a URL dynamically, because we don't know where the URL is until it's created, which happens after the Collaboration object creation
	public ColumnInfo ciCollaboration_DiscussionUrl;
	//Remember whether to turn on full text indexing after creating the db.
	public ColumnInfo ciCollaboration_FullTextIndexing;
	public ColumnInfo ciCollaboration_AllowEmail;
	public ColumnInfo ciCollaboration_AllowStudentEmail;
	//True if discussion server is NCS-type.
	public ColumnInfo ciCollaboration_IsDiscussionNcs;
	//DiscussionInstanceId for the discussion server. Used to dynamically generate URL.
	public ColumnInfo ciCollaboration_DiscussionNcsInstanceId;
	//TemplateGuid for the Discussion Server template corresponding this typcode (ie. discussionType)..
	public ColumnInfo ciCollaboration_DiscussionNcsTemplateGuid;

	//TableInfo for SearchIndexResult
	//Database table storing the search results from the index. It will be used as a temporary place after search the index and the data will be inserted upon the expiration of the transaction. The data will be deleted by purge manager after the transaction expires.
	public TableInfo  tiSearchIndexResult;
	//ColumnInfo for SearchIndexResult
	public ColumnInfo ciSearchIndexResult_Oid;
	//The transaction Oid used for searching
	public ColumnInfo ciSearchIndexResult_TransactionOid;
	public ColumnInfo ciSearchIndexResult_SearchTime;
	//The search result entry
	public ColumnInfo ciSearchIndexResult_CatalogentryOid;
	//The index insertion order of the selected item
	public ColumnInfo ciSearchIndexResult_InsertOrder;

	//TableInfo for CourseForUser
	public TableInfo  tiCourseForUser;
	//ColumnInfo for CourseForUser
	public ColumnInfo ciCourseForUser_Oid;
	//The Oid of the user who created this entry
	public ColumnInfo ciCourseForUser_UserOid;
	//The Oid of the course, either an enrollable info Oid or an catalog entry Oid.
	public ColumnInfo ciCourseForUser_RefOid;
	//Indicates whether course is content or enrollable. 0no1yes
	public ColumnInfo ciCourseForUser_Type;

	//TableInfo for LearningFolder
	public TableInfo  tiLearningFolder;
	//ColumnInfo for LearningFolder
	public ColumnInfo ciLearningFolder_Oid;
	//The Oid of the user who created this entry
	public ColumnInfo ciLearningFolder_UserOid;
	public ColumnInfo ciLearningFolder_Name;
	public ColumnInfo ciLearningFolder_Description;

	//TableInfo for InLearningFolderObject
	//This is the database table containing information that is used to associate a folder with an object (eg a catalog entry in learning paths).
	public TableInfo  tiInLearningFolderObject;
	//ColumnInfo for InLearningFolderObject
	public ColumnInfo ciInLearningFolderObject_Oid;
	public ColumnInfo ciInLearningFolderObject_FolderOid;
	//The Oid of the object, either an enrollable info Oid or an catalog entry Oid.
	public ColumnInfo ciInLearningFolderObject_RefOid;
	//The Type of object, either learning or resource. 0no1yes
	public ColumnInfo ciInLearningFolderObject_ObjectType;

	//TableInfo for LearningPlan
	public TableInfo  tiLearningPlan;
	//ColumnInfo for LearningPlan
	public ColumnInfo ciLearningPlan_Oid;
	public ColumnInfo ciLearningPlan_UserOid;
	//The user specified name for the learning plan
	public ColumnInfo ciLearningPlan_Name;
	//Is this plan the active one
	public ColumnInfo ciLearningPlan_IsActive;

	//TableInfo for LearningPlanItem
	//This is the database table containing information that is used to associate an object or an attribute with a learning plan. It also specifies the objects original status, like suggested, waiting, awarded..
	public TableInfo  tiLearningPlanItem;
	//ColumnInfo for LearningPlanItem
	public ColumnInfo ciLearningPlanItem_Oid;
	//It is the ID of the plan to which this object or attribute has been added
	public ColumnInfo ciLearningPlanItem_PlanOid;
	//The ID of either the object or attribute which has been added to the plan
	public ColumnInfo ciLearningPlanItem_RefOid;
	//The object information about the object which has been added, refoid , name, description etc.
	public ColumnInfo ciLearningPlanItem_ItemInfo;
	//The name of the item
	public ColumnInfo ciLearningPlanItem_Name;
	//status of the item suggested, waiting, awarded.
	public ColumnInfo ciLearningPlanItem_Status;
	//If this is an attribute then what is the attributeoid
	public ColumnInfo ciLearningPlanItem_AttributeOid;
	//If this is a category then put the catoid ihere and the attribute oid will be cero.
	public ColumnInfo ciLearningPlanItem_CategoryOid;
	public ColumnInfo ciLearningPlanItem_Description;

	//TableInfo for ProficiencySet
	//Database table storing the Proficiency Sets
	public TableInfo  tiProficiencySet;
	//ColumnInfo for ProficiencySet
	public ColumnInfo ciProficiencySet_Oid;
	//Unique id of the proficiency set 
	public ColumnInfo ciProficiencySet_SetId;
	//Unique id referring to the set in their system. 
	public ColumnInfo ciProficiencySet_VendorId;
	//Proficiency Set Name
	public ColumnInfo ciProficiencySet_Name;

	//TableInfo for ProficiencyLevel
	//Database table storing the Proficiency levels
	public TableInfo  tiProficiencyLevel;
	//ColumnInfo for ProficiencyLevel
	public ColumnInfo ciProficiencyLevel_Oid;
	//The proficiency set Oid, which the proficiency level belongs to
	public ColumnInfo ciProficiencyLevel_ProfSetOid;
	//Unique proficiency level that uniquely identifying the proficiency level within the proficiency set
	public ColumnInfo ciProficiencyLevel_ProfLevel;
	//Used to sort the proficiency levels within the proficiency sets
	public ColumnInfo ciProficiencyLevel_SortOrder;
	//Proficiency Level name the name of the Proficiency level within the set.
	public ColumnInfo ciProficiencyLevel_ProfLevelName;
	//Proficiency level Description the name of the Proficiency level within the set.
	public ColumnInfo ciProficiencyLevel_Description;

	//TableInfo for AuditAction
	//This is the database table that is used to store the various actions performed in the system. Eg UserCreation, UserLogin, CourseDeletion etc
	public TableInfo  tiAuditAction;
	//ColumnInfo for AuditAction
	public ColumnInfo ciAuditAction_Oid;
	//The action id of the action performed. Eg UserCreation, UserLogin, CourseDeletion etc
	public ColumnInfo ciAuditAction_ActionId;
	//This is the template for the description for each action.It can have parameters identified by {}. eg : User {0} has logged into the system. This can be used in conjuction with audit log records joined with various object info tables like usr, metadatatree to make dynamic description of an action.
	public ColumnInfo ciAuditAction_DescriptionTemplate;
	//This indicates the module to which the action belongs to.
	public ColumnInfo ciAuditAction_ModuleName;
	//The status of the action records 1-active, 2-inactive 3-deleted
	public ColumnInfo ciAuditAction_Status;
	//The time at which this action audit stream was last modified
	public ColumnInfo ciAuditAction_Updatetime;

	//TableInfo for AuditStream
	//This is the database table that is used to store the audit streams
	public TableInfo  tiAuditStream;
	//ColumnInfo for AuditStream
	public ColumnInfo ciAuditStream_Oid;
	//Whether the match string is matching login with values 1-equals 2-notequals 3-greaterthan 4-lessthan
	public ColumnInfo ciAuditStream_MatchString;
	//The type of the login eg 1-user 2-usergroup 3-everyone
	public ColumnInfo ciAuditStream_MatchType;
	//The login name or the user group name ot the string with unfolding defined
	public ColumnInfo ciAuditStream_MatchValue;
	//The code which identifies the streams parameters/data and behaviour
	public ColumnInfo ciAuditStream_Code;
	//The status of the stream stream 1-active 2- inactive 3- deleted
	public ColumnInfo ciAuditStream_Status;
	//The time at which this stream this audit stream was last modified
	public ColumnInfo ciAuditStream_Updatetime;

	//TableInfo for AuditLog
	//This is the database table that is used to track changes to the metadata, like user creation, user logins, password resets, create enrollments, currency changes etc. This is a very volatile table and ids records will be added all the time to this table.
	public TableInfo  tiAuditLog;
	//ColumnInfo for AuditLog
	public ColumnInfo ciAuditLog_Oid;
	//This is the unique id in the audit action table for this particular action.
	public ColumnInfo ciAuditLog_AuditactionOid;
	//The audit stream oid which identifies the column details which specifies the stream that happend in the system.
	public ColumnInfo ciAuditLog_AuditstreamOid;
	public ColumnInfo ciAuditLog_Actiontime;
	//This is the description of the action performed.
	public ColumnInfo ciAuditLog_ActionDescription;
	//SUBJECTS OF THE ACTION: What is the subject of this action type - course/user/content. This is used to categorise the audit log against a subject type.
	public ColumnInfo ciAuditLog_SubjectType;
	//unique id of the subject of the action.
	public ColumnInfo ciAuditLog_SubjectId;
	//First Name of the subject of the action.
	public ColumnInfo ciAuditLog_SubjectFirstName;
	//Last Name of the subject of the action.
	public ColumnInfo ciAuditLog_SubjectLastName;
	//USERS: The user id who is responsible for this action.
	public ColumnInfo ciAuditLog_UserId;
	//First Name of the user who performed this action.
	public ColumnInfo ciAuditLog_UserFirstName;
	//Last Name of the user who performed this action.
	public ColumnInfo ciAuditLog_UserLastName;

	//TableInfo for Enrollable
	//DB table that associates a module with an enrollable info.
	public TableInfo  tiEnrollable;
	//ColumnInfo for Enrollable
	public ColumnInfo ciEnrollable_Oid;
	public ColumnInfo ciEnrollable_EnrollableOid;
	public ColumnInfo ciEnrollable_UserOid;
	//The table to which LinkRow refers, for example master/metadata tree
	public ColumnInfo ciEnrollable_MasterOid;
	//The oid of the metadata tree row, or 0 if this refers to an objective.
	public ColumnInfo ciEnrollable_MetadataTreeOid;
	//The oid of the objective row or 0 if this refers to a module
	public ColumnInfo ciEnrollable_ObjectiveOid;

	//TableInfo for MasterPackage
	//Database table that maintains the record for an EIC content package which has been checked in.
	public TableInfo  tiMasterPackage;
	//ColumnInfo for MasterPackage
	public ColumnInfo ciMasterPackage_Oid;
	//The ID of this CM package. Note that you cannot have two similiar package IDs, except when you import it once again. In that case, one will replace another when the import transaction is committed.
	public ColumnInfo ciMasterPackage_PackageId;
	//The DB2 version of the CM package.
	public ColumnInfo ciMasterPackage_PackageVersion;
	//The version of the EIC specification used in this imported.
	public ColumnInfo ciMasterPackage_StructureVersion;
	//The version of the package's course content.
	public ColumnInfo ciMasterPackage_ContentVersion;
	//The locale of the imported content
	public ColumnInfo ciMasterPackage_Locale;
	//The reference of an Master to the content package
	public ColumnInfo ciMasterPackage_MasterOid;
	//The directory for this package at FPP (Full Physical Path).
	public ColumnInfo ciMasterPackage_Directory;
	//Package name is just the intersection of PackageID and ImportContentVersion.
	public ColumnInfo ciMasterPackage_PkgName;
	//The PKG file size which is the same as the one on ISL (Inventory Server).
	public ColumnInfo ciMasterPackage_PkgSize;
	public ColumnInfo ciMasterPackage_EmailRecipients;
	//The status of the package deployment.
	public ColumnInfo ciMasterPackage_Status;

	//TableInfo for CatalogEntryDeployment
	//DB table to manage deployment of content to content servers.
	public TableInfo  tiCatalogEntryDeployment;
	//ColumnInfo for CatalogEntryDeployment
	public ColumnInfo ciCatalogEntryDeployment_Oid;
	public ColumnInfo ciCatalogEntryDeployment_CatalogentryOid;
	//The content server on one of the web servers to which the content was deployed.
	public ColumnInfo ciCatalogEntryDeployment_ContentServerOid;
	//The path on the webserver to which this content was deployed. If the content was deployed to local fileserver, this field may be null.
	public ColumnInfo ciCatalogEntryDeployment_DeploymentUrl;

	//TableInfo for ContentLocation
	//DB table to store content server locations.
	public TableInfo  tiContentLocation;
	//ColumnInfo for ContentLocation
	public ColumnInfo ciContentLocation_Oid;
	public ColumnInfo ciContentLocation_ContentServerOid;
	//Name
	public ColumnInfo ciContentLocation_Name;
	//Description
	public ColumnInfo ciContentLocation_Description;
	//Content Server URL
	public ColumnInfo ciContentLocation_Location;
	//FTP host name if LocationType = 3.
	public ColumnInfo ciContentLocation_FtpHost;
	//FTP user name if LocationType = 3.
	public ColumnInfo ciContentLocation_FtpUser;
	//FTP password username if LocationType = 3.
	public ColumnInfo ciContentLocation_FtpPassword;
	//Location type: 1-local, 2-remote, 3-ftp.
	public ColumnInfo ciContentLocation_LocationType;
	//Location type: 1-local, 2-remote, 3-ftp.
	public ColumnInfo ciContentLocation_RtfLocationType;
	//If RTFLocationType = 2, ignore the RTFFTPHost, RTFFTPUser and RTFFTPPassword parameters and read the correct RTFURL from the content server file.
	public ColumnInfo ciContentLocation_RtfLocation;
	//FTP host name if RTFLocationType = 3.
	public ColumnInfo ciContentLocation_RtfFtpHost;
	//FTP user name if RTFLocationType = 3.
	public ColumnInfo ciContentLocation_RtfFtpUser;
	//FTP password username if RTFLocationType = 3.
	public ColumnInfo ciContentLocation_RtfFtpPassword;
	//Date when the content server was created.
	public ColumnInfo ciContentLocation_CreateTime;
	//Date when the content server was updated.
	public ColumnInfo ciContentLocation_UpdateTime;
	//Time the location was last tested
	public ColumnInfo ciContentLocation_TestTime;
	//Result of the location test if any
	public ColumnInfo ciContentLocation_TestResult;

	//TableInfo for ContentServer
	//DB table to store content servers.
	public TableInfo  tiContentServer;
	//ColumnInfo for ContentServer
	public ColumnInfo ciContentServer_Oid;
	//Name
	public ColumnInfo ciContentServer_Name;
	//Description
	public ColumnInfo ciContentServer_Description;
	//content server base URL
	public ColumnInfo ciContentServer_BaseUrl;
	//Status of the content server. See ContentServerStatusLucObject for values.
	public ColumnInfo ciContentServer_Status;
	//Date when the content server was created.
	public ColumnInfo ciContentServer_CreateTime;
	//Date when the content server was updated.
	public ColumnInfo ciContentServer_UpdateTime;
	//Time the location was last tested
	public ColumnInfo ciContentServer_TestTime;
	//Result of the location test if any
	public ColumnInfo ciContentServer_TestResult;
}
