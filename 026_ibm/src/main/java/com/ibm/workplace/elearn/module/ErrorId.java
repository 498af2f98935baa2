package com.ibm.workplace.elearn.module;

/**
 * ErrorId is simply an interface grouping a number of message ids for exceptions
 * as static fields. Messages are stored in the properties resourcebundles, this interface
 * can be used as a single point reference to message keys in code.
 */
public interface ErrorId
{
    /**
     * These 2 Strings are generic.  They are used as "ERROR IDs".  In general a more
     * specific error id should be defined as needed but we have these to start off with.
     */
    public static final String LS_LVN0001 = "LS-LVN0001";
    public static final String LS_LVN0002 = "LS-LVN0002";

    /**
     * This id uses the hyphenated "LS-" form of the two generic ids above, not the "error." form
     * used below. Its field name has an underscore in place of the hyphen because a hyphen cannot
     * appear in a Java identifier. Code must refer to the constant, not rebuild the key from the
     * field name.
     */
    public static final String LS_MOD1234 = "LS-MOD1234";

    /**
     * Mapping error is used when the class returned from a request is of a class other than the
     * class that is expected.
     */
    public static final String NLSID_MAPPING_ERROR = "error.MAPPING_ERROR";
    
    /**
     * A SQL_ERROR usually occurs when literal SQL fails.
     */
    public static final String NLSID_SQL_ERROR = "error.SQL_ERROR";

    /**
     * Occurs when there is a failure to create a new room.
     */
    public static final String NLSID_ROOM_CREATION_FAILURE = "error.ROOM_CREATION_FAILURE";

    /**
     * Occurs when there is a failure to delete a room.
     */
    public static final String NLSID_ROOM_DELETION_FAILURE = "error.ROOM_DELETION_FAILURE";

    /**
     * Occurs when there is a failure to update a room.
     */
    public static final String NLSID_ROOM_UPDATE_FAILURE = "error.ROOM_UPDATE_FAILURE";

    /**
     * Occurs when there is a failure during a room lookup.
     */
    public static final String NLSID_ROOM_LOOKUP_FAILURE = "error.ROOM_LOOKUP_FAILURE";

    /**
     * Occurs when there is a duplicate room name being added to a location.
     */
    public static final String NLSID_DUPLICATE_ROOM_NAME = "error.DUPLICATE_ROOM_NAME_IN_LOCATION";

    /**
     * Occurs when there is an attempt to delete a room that is already booked for a future activity.
     */
    public static final String NLSID_ROOM_BOOKED_FUTUREACTIVITIES = "error.ROOM_BOOKED_FUTUREACTIVITIES";

    /**
     * Occurs when there is a failure to create a new location.
     */
    public static final String NLSID_LOCATION_CREATION_FAILURE = "error.LOCATION_CREATION_FAILURE";

    /**
     * Occurs when there is a failure to delete a location.
     */
    public static final String NLSID_LOCATION_DELETION_FAILURE = "error.LOCATION_DELETION_FAILURE";

    /**
     * Occurs when there is a failure to update a location.
     */
    public static final String NLSID_LOCATION_UPDATE_FAILURE = "error.LOCATION_UPDATE_FAILURE";

    /**
     * Occurs when there is a failure to look up a location.
     */
    public static final String NLSID_LOCATION_LOOKUP_FAILURE = "error.LOCATION_LOOKUP_FAILURE";

    /**
     * Occurs upon attempt to delete a location which contains rooms.
     */
    public static final String NLSID_LOCATION_CONTAINS_ROOM = "error.LOCATION_CONTAINS_ROOM";

    /**
     * Occurs upon attempt to create a location with a duplicate name.
     */
    public static final String NLSID_DUPLICATE_LOCATION_NAME = "error.DUPLICATE_LOCATION_NAME";

    /**
     * Occurs when there is a failure to create a new room booking.
     */
    public static final String NLSID_BOOKING_CREATION_FAILURE = "error.BOOKING_CREATION_FAILURE";

    /**
     * Occurs when there is a failure to delete a room booking.
     */
    public static final String NLSID_BOOKING_DELETION_FAILURE = "error.BOOKING_DELETION_FAILURE";

    /**
     * Occurs when there is a failure to update an existing booking.
     */
    public static final String NLSID_BOOKING_UPDATE_FAILURE = "error.BOOKING_UPDATE_FAILURE";

    /**
     * Occurs when there is a failure during a booking lookup.
     */
    public static final String NLSID_BOOKING_LOOKUP_FAILURE = "error.BOOKING_LOOKUP_FAILURE";

    /**
     * Occurs when there is a failure to create a new equipment request.
     */
    public static final String NLSID_EQUIPMENTREQUEST_CREATION_FAILURE = "error.EQUIPMENTREQUEST_CREATION_FAILURE";

    /**
     * Occurs when there is a failure to delete an equipment request.
     */
    public static final String NLSID_EQUIPMENTREQUEST_DELETION_FAILURE = "error.EQUIPMENTREQUEST_DELETION_FAILURE";

    /**
     * Occurs when there is a failure to update an existing equipment request.
     */
    public static final String NLSID_EQUIPMENTREQUEST_UPDATE_FAILURE = "error.EQUIPMENTREQUEST_UPDATE_FAILURE";

    /**
     * Occurs when there is a failure to look up a specific equipment request.
     */
    public static final String NLSID_EQUIPMENTREQUEST_LOOKUP_FAILURE = "error.EQUIPMENTREQUEST_LOOKUP_FAILURE";

    /**
     * Occurs when there is a failure to create a new zone.
     */
    public static final String NLSID_ZONE_CREATION_FAILURE = "error.ZONE_CREATION_FAILURE";

    /**
     * Occurs when there is a failure to delete a zone.
     */
    public static final String NLSID_ZONE_DELETION_FAILURE = "error.ZONE_DELETION_FAILURE";

    /**
     * Occurs when there is a failure to update an existing zone.
     */
    public static final String NLSID_ZONE_UPDATE_FAILURE = "error.ZONE_UPDATE_FAILURE";

    /**
     * Occurs when there is a failure to lookup a zone.
     */
    public static final String NLSID_ZONE_LOOKUP_FAILURE = "error.ZONE_LOOKUP_FAILURE";

    /**
     * Occurs when a duplicate zone name is being created.
     */
    public static final String NLSID_DUPLICATE_ZONE_NAME = "error.DUPLICATE_ZONE_NAME";


    /**
     * Occurs when there is a failure to create a new vendor.
     */
    public static final String NLSID_VENDOR_CREATION_FAILURE = "error.VENDOR_CREATION_FAILURE";

    /**
     * Occurs when there is a failure to delete a vendor.
     */
    public static final String NLSID_VENDOR_DELETION_FAILURE = "error.VENDOR_DELETION_FAILURE";

    /**
     * Occurs when there is a failure to update an existing vendor.
     */
    public static final String NLSID_VENDOR_UPDATE_FAILURE = "error.VENDOR_UPDATE_FAILURE";

    /**
     * Occurs when there is a failure to do a lookup for a specific vendor.
     */
    public static final String NLSID_VENDOR_LOOKUP_FAILURE = "error.VENDOR_LOOKUP_FAILURE";

    /**
     * Occurs when there is an attempt to add a vendor with a duplicate name to the system.
     */
    public static final String NLSID_DUPLICATE_VENDOR_NAME ="error.DUPLICATE_VENDOR_NAME";

    /**
     * Occurs when attempting to remove a vendor which has instructors mapped to it.
     */
    public static final String NLSID_VENDOR_CONTAINS_INSTRUCTOR = "error.VENDOR_CONTAINS_INSTRUCTOR";

    /**
     * Occurs when there is a failure to create a skill.
     */
    public static final String NLSID_SKILL_CREATION_FAILURE = "error.SKILL_CREATION_FAILURE";

    /**
     * Occurs when there is a failure to delete a skill.
     */
    public static final String NLSID_SKILL_DELETION_FAILURE = "error.SKILL_DELETION_FAILURE";

    /**
     * Occurs when there is a failure to update an existing skill.
     */
    public static final String NLSID_SKILL_UPDATE_FAILURE = "error.SKILL_UPDATE_FAILURE";

    /**
     * Occurs when there is a failure to look up a skill.
     */
    public static final String NLSID_SKILL_LOOKUP_FAILURE = "error.SKILL_LOOKUP_FAILURE";

    /**
     * Occurs when there is an attempt to create a skill with a duplicate name.
     */
    public static final String NLSID_DUPLICATE_SKILL_NAME = "error.DUPLICATE_SKILL_NAME";

    /**
     * Occurs when there is a failure to create an instructor.
     */
    public static final String NLSID_INSTRUCTOR_CREATION_FAILURE = "error.INSTRUCTOR_CREATION_FAILURE";

    /**
     * Occurs when there is a failure to delete an instructor.
     */
    public static final String NLSID_INSTRUCTOR_DELETION_FAILURE = "error.INSTRUCTOR_DELETION_FAILURE";

    /**
     * Occurs when there is a failure to update an instructor.
     */
    public static final String NLSID_INSTRUCTOR_UPDATE_FAILURE = "error.INSTRUCTOR_UPDATE_FAILURE";

    /**
     * Occurs when there is a failure to lookup an instructor.
     */
    public static final String NLSID_INSTRUCTOR_LOOKUP_FAILURE = "error.INSTRUCTOR_LOOKUP_FAILURE";

    /**
     * Occurs when there is an attempt to delete an instructor who is already booked for a
     * future activity.
     */
    public static final String NLSID_INSTRUCTOR_BOOKED_FUTUREACTIVITIES="error.INTRUCTOR_BOOKED_FUTUREACTIVITIES";

    /**
     * Occurs when an instructor is already in the system.
     */
    public static final String NLSID_INSTRUCTOR_ALREADY_ENTERED="error.INTRUCTOR_ALREADY_ENTERED";

    /**
     * Occurs when there is a failure to create an instructor group.
     */
    public static final String NLSID_INSTRUCTOR_GROUP_CREATION_FAILURE = "error.INSTRUCTOR_GROUP_CREATION_FAILURE";

    /**
     * Occurs when there is a failure to delete an instructor group.
     */
    public static final String NLSID_INSTRUCTOR_GROUP_DELETION_FAILURE ="error.INSTRUCTOR_GROUP_DELETION_FAILURE";

    /**
     * Occurs when there is a failure to update an instructor group.
     */
    public static final String NLSID_INSTRUCTOR_GROUP_UPDATE_FAILURE = "error.INSTRUCTOR_GROUP_UPDATE_FAILURE";

    /**
     * Occurs when there is a failure to lookup an instructor group.
     */
    public static final String NLSID_INSTRUCTOR_GROUP_LOOKUP_FAILURE = "error.INSTRUCTOR_GROUP_LOOKUP_FAILURE";

    /**
     * Occurs when there is an attempt to create an instructor group with a duplicate name.
     */
    public static final String NLSID_DUPLICATE_INSTRUCTOR_GROUP_NAME = "error.DUPLICATE_INSTRUCTOR_GROUP_NAME";

    /**
     * Occurs when there is an attempt to delete an instructor group which already has
     * instructors mapped to it.
     */
    public static final String NLSID_INSTRUCTOR_GROUP_CONTAINS_INSTRUCTOR = "error.GROUP_CONTAINS_INSTRUCTOR";

    /**
     * Occurs when there is a failure to create a new learning folder.
     */
    public static final String NLSID_LEARNINGFOLDER_CREATION_FAILURE = "error.LEARNINGFOLDER_CREATION_FAILURE";

    /**
     * Occurs when there is a failure to delete a learning folder.
     */
    public static final String NLSID_LEARNINGFOLDER_DELETION_FAILURE = "error.LEARNINGFOLDER_DELETION_FAILURE";

    /**
     * Occurs when there is a failure to update a learning folder.
     */
    public static final String NLSID_LEARNINGFOLDER_UPDATE_FAILURE = "error.LEARNINGFOLDER_UPDATE_FAILURE";

    /**
     * Occurs when there is a failure to lookup a learning folder.
     */
    public static final String NLSID_LEARNINGFOLDER_LOOKUP_FAILURE = "error.LEARNINGFOLDER_LOOKUP_FAILURE";

    /**
     * Occurs when there is an attempt to create a learning folder with a duplicate name.
     */
    public static final String NLSID_DUPLICATE_LEARNINGFOLDER_NAME = "error.DUPLICATE_LEARNINGFOLDER_NAME";

    /**
     * Occurs when an attempt is made to delete a learning folder which already has content.
     */
    public static final String NLSID_LEARNINGFOLDER_CONTAINS_OBJECTS = "error.LEARNINGFOLDER_CONTAINS_OBJECTS";

    /**
     * Occurs when there is a failure to add an object to a
     * learning folder.
     */
    public static final String NLSID_OBJECT_ADD_FOLDER_FAILURE = "error.OBJECT_ADD_FOLDER_FAILURE";

    /**
     * Occurs when there is a failure to remove an object from a
     * learning folder.
     */
    public static final String NLSID_OBJECT_REMOVE_FOLDER_FAILURE = "error.OBJECT_REMOVE_FOLDER_FAILURE";

    /**
     * Occurs when there is a failure to find an object within a
     * given learning folder.
     */
    public static final String NLSID_OBJECT_FIND_FOLDER_FAILURE = "error.OBJECT_FIND_FOLDER_FAILURE";

    /**
     * Occurs when there is an attempt to add a duplicate entry
     * for an object to a learning folder.
     */
    public static final String NLSID_OBJECT_ALREADY_IN_FOLDER = "error.OBJECT_ALREADY_IN_FOLDER";

    /**
     * Occurs when there is a failure to create a profile category.
     */
    public static final String NLSID_PROFILE_CATEGORY_CREATION_FAILURE = "error.PROFILE_CATEGORY_CREATION_FAILURE";

    /**
     * Occurs when there is a failure to delete a profile category.
     */
    public static final String NLSID_PROFILE_CATEGORY_DELETION_FAILURE = "error.PROFILE_CATEGORY_DELETION_FAILURE";

    /**
     * Occurs when there is a failure to update a profile category.
     */
    public static final String NLSID_PROFILE_CATEGORY_UPDATE_FAILURE = "error.PROFILE_CATEGORY_UPDATE_FAILURE";

    /**
     * Occurs when there is a failure to lookup a profile category.
     */
    public static final String NLSID_PROFILE_CATEGORY_LOOKUP_FAILURE = "error.PROFILE_CATEGORY_LOOKUP_FAILURE";

    /**
     * Occurs when there is an attempt to create a profile category with a duplicate category name.
     */
    public static final String NLSID_DUPLICATE_CATEGORY_NAME = "error.PROFILE_DUPLICATE_CATEGORY_NAME";

    /**
     * Occurs when there is an attempt to delete a profile category which already has
     * profiles contained in it.
     */
    public static final String NLSID_PROFILE_CATEGORY_CONTAINS_PROFILE = "error.PROFILE_CAT_CONTAINS_PROFILE";

    /**
     * Occurs when there is a failure to create a profile.
     */
    public static final String NLSID_PROFILE_CREATION_FAILURE = "error.PROFILE_CREATION_FAILURE";

    /**
     * Occurs when there is a failure to delete a profile.
     */
    public static final String NLSID_PROFILE_DELETION_FAILURE = "error.PROFILE_DELETION_FAILURE";

    /**
     * Occurs when there is a failure to update a profile.
     */
    public static final String NLSID_PROFILE_UPDATE_FAILURE = "error.PROFILE_UPDATE_FAILURE";

    /**
     * Occurs when there is a failure to lookup a profile.
     */
    public static final String NLSID_PROFILE_LOOKUP_FAILURE = "error.PROFILE_LOOKUP_FAILURE";

    /**
     * Occurs when there is an attempt to create a profile with a duplicate profile name.
     */
    public static final String NLSID_DUPLICATE_PROFILE_NAME = "error.PROFILE_DUPLICATE_PROFILE_NAME";

    /**
     * Occurs when there is a failure to add a profile.
     */
    public static final String NLSID_PROFILE_ADD_FAILURE = "error.PROFILE_ADD_FAILURE";

    /**
     * Occurs when there is a failure to remove a profile.
     */
    public static final String NLSID_PROFILE_REMOVE_FAILURE = "error.PROFILE_REMOVE_FAILURE";

    /**
     * Occurs when there is a failure adding a profile to a course.
     */
    public static final String NLSID_COURSE_ADD_PROFILE_FAILURE = "error.COURSE_ADD_PROFILE_FAILURE";

    /**
     * Occurs when there is a failure removing a profile from a course.
     */
    public static final String NLSID_COURSE_REMOVE_PROFILE_FAILURE = "error.COURSE_REMOVE_PROFILE_FAILURE";

    /**
     * Occurs when there is a failure to create a Profile Settings.
     */
    public static final String NLSID_PROFSET_CREATION_FAILURE = "error.PROFSET_CREATION_FAILURE";

    /**
     * Occurs when there is a failure to delete a Profile Settings.
     */
    public static final String NLSID_PROFSET_DELETION_FAILURE = "error.PROFSET_DELETION_FAILURE";

    /**
     * Occurs when there is a failure to update a Profile Settings.
     */
    public static final String NLSID_PROFSET_UPDATE_FAILURE = "error.PROFSET_UPDATE_FAILURE";

    /**
     * Occurs when there is a failure to lookup a Profile Settings.
     */
    public static final String NLSID_PROFSET_LOOKUP_FAILURE = "error.PROFSET_LOOKUP_FAILURE";


    /**
     * Every field here is a compile-time constant, so classes that use one keep their own copy of
     * the string. Changing a value means rebuilding those classes and renaming the matching key in
     * the properties bundles. Otherwise the old key is still looked up, and the new one is never
     * read.
     */
    public static final String NLSID_PROFLEVEL_CREATION_FAILURE = "error.PROFLEVEL_CREATION_FAILURE";
    /**
     * The profile level, learning plan and learning plan item groups each carry the same four
     * keys: creation, deletion, update and lookup. An entity added in this style needs all four
     * values and all four bundle entries. A missing one only shows up when that failure is
     * reported.
     */
    public static final String NLSID_PROFLEVEL_DELETION_FAILURE = "error.PROFLEVEL_DELETION_FAILURE";
    public static final String NLSID_PROFLEVEL_UPDATE_FAILURE = "error.PROFLEVEL_UPDATE_FAILURE";
    public static final String NLSID_PROFLEVEL_LOOKUP_FAILURE = "error.PROFLEVEL_LOOKUP_FAILURE";

    public static final String NLSID_LRNPLAN_CREATION_FAILURE = "error.LRNPLAN_CREATION_FAILURE";
    public static final String NLSID_LRNPLAN_DELETION_FAILURE = "error.LRNPLAN_DELETION_FAILURE";
    public static final String NLSID_LRNPLAN_UPDATE_FAILURE = "error.LRNPLAN_UPDATE_FAILURE";
    public static final String NLSID_LRNPLAN_LOOKUP_FAILURE = "error.LRNPLAN_LOOKUP_FAILURE";

    public static final String NLSID_LRNPLAN_ITEM_CREATION_FAILURE = "error.LRNPLAN_ITEM_CREATION_FAILURE";
    public static final String NLSID_LRNPLAN_ITEM_DELETION_FAILURE = "error.LRNPLAN_ITEM_DELETION_FAILURE";
    public static final String NLSID_LRNPLAN_ITEM_UPDATE_FAILURE = "error.LRNPLAN_ITEM_UPDATE_FAILURE";
    public static final String NLSID_LRNPLAN_ITEM_LOOKUP_FAILURE = "error.LRNPLAN_ITEM_LOOKUP_FAILURE";

    /**
     * There is one overlap key per calendar owner: room, instructor and offering. The three values
     * differ only in their first word, so copying one to make another must change that word in
     * both the value and the bundle.
     */
    public static final String NLSID_ROOM_CALENDAR_OVERLAPPING="error.ROOM_CALENDAR_OVERLAPPING";
    public static final String NLSID_INSTRUCTOR_CALENDAR_OVERLAPPING="error.INSTRUCTOR_CALENDAR_OVERLAPPING";
    public static final String NLSID_OFFERING_CALENDAR_OVERLAPPING="error.OFFERING_CALENDAR_OVERLAPPING";


    /**
     * Besides the four usual keys, the calendar group has separate keys for finding conflicts and
     * for reading entries. Those two operations fail under their own message rather than under
     * lookup.
     */
    public static final String NLSID_CALENDAR_CREATION_FAILURE = "error.CALENDAR_CREATION_FAILURE";
    public static final String NLSID_CALENDAR_DELETION_FAILURE = "error.CALENDAR_DELETION_FAILURE";
    public static final String NLSID_CALENDAR_UPDATE_FAILURE = "error.CALENDAR_UPDATE_FAILURE";
    public static final String NLSID_CALENDAR_LOOKUP_FAILURE = "error.CALENDAR_LOOKUP_FAILURE";
    public static final String NLSID_CALENDAR_FINDCONFLICTS_FAILURE = "error.CALENDAR_FINDCONFLICTS_FAILURE";
    public static final String NLSID_CALENDAR_GETENTRIES_FAILURE = "error.CALENDAR_GETENTRIES_FAILURE";


    //Enrollment Related errors
    public static final String NLSID_ENRL_CREATION_FAILURE="error.ENRL_CREATION_FAILURE";
    /**
     * The bundle entry must match this value exactly, including the spelling "RETREIVAL", because
     * the key is compared as a whole string.
     */
    public static final String NLSID_ENRL_RETREIVAL_FAILURE="error.ENRL_RETREIVAL_FAILURE";
    public static final String NLSID_ENRL_UPDATE_FAILURE="error.ENRL_UPDATE_FAILURE";
    public static final String NLSID_ENRL_DELETION_FAILURE = "error.ENRL_DELETION_FAILURE";
    public static final String NLSID_ENRL_NONNEXISTENROLLABLEHELPER="error.ENRL_NONNEXISTENROLLABLEHELPER";
    public static final String NLSID_ENRL_NOSELFENROLLALLOWED="error.ENRL_NOSELFENROLLALLOWED";
    public static final String NLSID_ENRL_ENROLLDUPLICATE="error.ENRL_ENROLLDUPLICATE";
    public static final String NLSID_ENRL_ISNOTALLOWEDATTENDEE="error.ENRL_ISNOTALLOWEDATTENDEE";
    public static final String NLSID_ENRL_NOENROLLABLEOFERINGHELP="error.ENRL_NOENROLLABLEOFERINGHELP";
    public static final String NLSID_ENRL_TOOEARLYREGISTER="error.ENRL_TOOEARLYREGISTER";
    public static final String NLSID_ENRL_TOOLATEREGISTER="error.ENRL_TOOLATEREGISTER";
    public static final String NLSID_ENRL_CALENDARCONFLICT="error.ENRL_CALENDARCONFLICT";
    public static final String NLSID_ENRL_EXCEEDLIMIT="error.ENRL_EXCEEDLIMIT";
    public static final String NLSID_ENRL_FAILEDUSERENROLL="error.ENRL_FAILEDUSERENROLL";
    public static final String NLSID_ENROLL_ENROLLED_USER_SEARCH="error.ENROLL_ENROLLED_USER_SEARCH";
    public static final String NLSID_ENRL_FAILEDCERTRENEWAL="error_ENRL_FAILEDCERTRENEWAL";
    public static final String NLSID_ENRL_SENDEMAILFAILED="error.ENRL_SENDEMAILFAILED";
    public static final String NLSID_ENRL_MINIENROLLTASKERROR="error.ENRL_MINIENROLLTASKERROR";
    public static final String NLSID_ENRL_INVALIDAPPROVER="error.ENRL_INVALIDAPPROVER";

    //Sequencing Related errors
    public static final String NLSID_SEQUENCING_CREATION_FAILURE="error.SEQUENCING_CREATION_FAILURE";
    public static final String NLSID_SEQUENCING_DELETION_FAILURE="error.SEQUENCING_DELETION_FAILURE";
    public static final String NLSID_SEQUENCING_UPDATE_FAILURE="error.SEQUENCING_UPDATE_FAILURE";
    public static final String NLSID_SEQUENCING_LOOKUP_FAILURE="error.SEQUENCING_LOOKUP_FAILURE";
    public static final String NLSID_OBJECTIVE_LOOKUP_FAILURE="error.OBJECTIVE_LOOKUP_FAILURE";

    //Course Data services Related errors
    public static final String NLSID_CS_CREATE_BKRQS_FAILURE="error.CS_CREATE_BKRQS_FAILURE";
    public static final String NLSID_CS_UPDATE_BKRQS_FAILURE="error.CS_UPDATE_BKRQS_FAILURE";
    public static final String NLSID_CS_DELETE_BKRQS_FAILURE="error.CS_DELETE_BKRQS_FAILURE";

    // Live Virtual Classroom errors
    public static final String NLSID_LVC_CREATION_FAILURE = "error.LVC_CREATION_FAILURE";

    // Scheduled Report errors
    public static final String NLSID_SCHED_RPT_CREATION_FAILURE = "error.SCHED_RPT_CREATION_FAILURE";
    public static final String NLSID_SCHED_RPT_DELETION_FAILURE = "error.SCHED_RPT_DELETION_FAILURE";
    public static final String NLSID_SCHED_RPT_LOOKUP_FAILURE = "error.SCHED_RPT_LOOKUP_FAILURE";
    public static final String NLSID_SCHED_RPT_UPDATE_FAILURE = "error.SCHED_RPT_UPDATE_FAILURE";

    //Metadata Related errors
    public static final String NLSID_METADATA_NODE_CREATE_FAILURE = "error.NLSID_METADATA_NODE_CREATE_FAILURE";
    /**
     * The metadata keys, from the node-create key above through the tree-load key below, keep the
     * NLSID_ prefix inside the string after "error.". Their bundle entries must be spelled with
     * it, for example "error.NLSID_METADATA_NODE_RETRIEVAL_FAILURE", not
     * "error.METADATA_NODE_RETRIEVAL_FAILURE".
     */
    public static final String NLSID_METADATA_NODE_RETRIEVAL_FAILURE = "error.NLSID_METADATA_NODE_RETRIEVAL_FAILURE";
    public static final String NLSID_METADATA_NODE_UPDATE_FAILURE = "error.NLSID_METADATA_NODE_UPDATE_FAILURE";
    public static final String NLSID_METADATA_NODE_DELETE_FAILURE = "error.NLSID_METADATA_NODE_DELETE_FAILURE";
    public static final String NLSID_METADATA_CREATE_FAILURE = "error.NLSID_METADATA_CREATE_FAILURE";
    public static final String NLSID_METADATA_LOOKUP_FAILURE = "error.NLSID_METADATA_LOOKUP_FAILURE";
    public static final String NLSID_METADATA_UPDATE_FAILURE = "error.NLSID_METADATA_UPDATE_FAILURE";
    public static final String NLSID_METADATA_DELETE_FAILURE = "error.NLSID_METADATA_DELETE_FAILURE";
    public static final String NLSID_METADATA_TREE_LOAD_FAILURE = "error.NLSID_METADATA_TREE_LOAD_FAILURE";
    public static final String HELP_MAIL_SYSTEM_ERROR = "error.HELP_MAIL_SYSTEM_ERROR";

    // Offering and enrollment errors
    public static final String NLSID_SET_OFFERING_STATUS_FAILURE = "error.SET_OFFERING_STATUS_FAILURE";
    /**
     * These keys cover offering status and enrollment presence. They sit apart from the enrollment
     * block above, which uses the ENRL_ prefix in both field names and values.
     */
    public static final String NLSID_NO_ENROLLMENT_FAILURE = "error.NO_ENROLLMENT_FAILURE";

    public static final String NLSID_CREATE_OFFERING_FAILURE = "error.CREATE_OFFERING_FAILURE";
    public static final String NLSID_UPDATE_OFFERING_FAILURE = "error.UPDATE_OFFERING_FAILURE";
    public static final String NLSID_CREATE_OR_UPDATE_OFFERING_FAILURE = "error.CREATE_OR_UPDATE_OFFERING_FAILURE";
    public static final String NLSID_UPDATE_ENROLLED_OFFERINGS_FAILURE = "error.UPDATE_ENROLLED_OFFERINGS_FAILURE";
	public static final String NLSID_GET_ENROLLMENTS_FAILURE = "error.GET_ENROLLMENTS_FAILURE";
	public static final String NLSID_FIND_OFFERING_FAILURE = "error.FIND_OFFERING_FAILURE";
	public static final String NLSID_FIND_ENROLLMENT_FAILURE = "error.FIND_ENROLLMENT_FAILURE";
	public static final String NLSID_UPDATE_ENROLLMENT_FAILURE = "error.UPDATE_ENROLLMENT_FAILURE";
	public static final String NLSID_DELETE_ENROLLED_OFFERING_FAILURE = "error.DELETE_ENROLLED_OFFERING_FAILURE";
	public static final String NLSID_CAN_DELETE_OFFERING_FAILURE = "error.CAN_DELETE_OFFERING_FAILURE";

	// Disconnected service fault ids
	public static final String NLSID_SEND_COURSE_DATA_FAILURE = "error.SEND_COURSE_DATA";
	/**
	 * The send and request keys in this block, from the course-data send key above through the
	 * shared-objectives key, drop the "_FAILURE" suffix that their field names carry. For example,
	 * NLSID_SEND_USER_UPDATE_FAILURE holds "error.SEND_USER_UPDATE". From the structure-update key
	 * onward, the values keep the suffix again.
	 */
	public static final String NLSID_REQUEST_COURSE_DATA_FAILURE = "error.REQUEST_COURSE_DATA";
	public static final String NLSID_SEND_USER_UPDATE_FAILURE = "error.SEND_USER_UPDATE";
	public static final String NLSID_SEND_ADD_ENROLLMENT_FAILURE = "error.SEND_ADD_ENROLLMENT";
	public static final String NLSID_SEND_REMOVE_ENROLLMENT_FAILURE = "error.SEND_REMOVE_ENROLLMENT";
	public static final String NLSID_REQUEST_SHARED_OBJECTIVES_FAILURE = "error.REQUEST_SHARED_OBJECTIVES";
	public static final String NLSID_REQUEST_STRUCTURE_UPDATE_AVAILABLE_FAILURE = "error.REQUEST_STRUCTURE_UPDATE_AVAILABLE_FAILURE";
	public static final String NLSID_DS_SEND_DEPLOYMENT_STATUS_FAILURE = "error.DS_SEND_DEPLOYMENT_STATUS_FAILURE";
	/**
	 * The application-setting keys pair find and delete with a single create-or-update key. One
	 * value covers both the insert and the change path.
	 */
	public static final String NLSID_APPSETTING_FIND_FAILURE = "error.APPSETTING_FIND_FAILURE";
	public static final String NLSID_APPSETTING_CREATEORUPDATE_FAILURE = "error.APPSETTING_CREATEORUPDATE_FAILURE";
	public static final String NLSID_APPSETTING_DELETE_FAILURE = "error.APPSETTING_DELETE_FAILURE";
	public static final String NLSID_SEND_CUSTOMIZATIONSET_FAILURE = "error.SEND_CUSTOMIZATIONSET_FAILURE";
	public static final String NLSID_SEND_SETTINGSUPDATE_FAILURE = "error.SEND_SETTINGSUPDATE_FAILURE";
	
	public static final String NLSID_ROLE_DUPLICATE = "error.ROLE_DUPLICATE";
	
	// Offline operation error ids
    public static final String NLSID_TAKE_OFFLINE_FAILURE = "error.TAKE_OFFLINE_FAILURE"; // Used if taking offline fails for any reason
    /**
     * Like the taking-offline key above, each key in this block names one operation. The trailing
     * notes mark the ones used whatever the cause, so the message text cannot assume a specific
     * reason.
     */
    public static final String NLSID_TAKE_ONLINE_FAILURE = "error.TAKE_ONLINE_FAILURE"; // Used if taking online fails for any reason
    public static final String NLSID_GET_DISCONNECTED_PREF_FAILURE = "error.GET_DISCONNECTED_PREF_FAILURE"; // Used if get prefs fails for any reason
    public static final String NLSID_SET_DISCONNECTED_PREF_FAILURE = "error.SET_DISCONNECTED_PREF_FAILURE"; // Used if set pref fails for any reason
    public static final String NLSID_GET_GLOBAL_SETTINGS_FAILURE = "error.GET_GLOBAL_SETTINGS_FAILURE";
    public static final String NLSID_SET_GLOBAL_SETTINGS_FAILURE = "error.SET_GLOBAL_SETTINGS_FAILURE";
    public static final String NLSID_SET_LMM_URL_FAILURE = "error.SET_LMM_URL_FAILURE";
    public static final String NLSID_SET_PROXY_SERVER_FAILURE = "error.SET_PROXY_SERVER_FAILURE";
    public static final String NLSID_SET_PROXY_PORT_FAILURE = "error.SET_PROXY_PORT_FAILURE";
    public static final String NLSID_LOAD_REMOTE_SERVICE_FAILURE = "error.LOAD_REMOTE_SERVICE_FAILURE"; // Used if loading remote services fails for any reason
    public static final String NLSID_REMOTE_AUTHENTICATION_FAILURE = "error.REMOTE_AUTHENTICATION_FAILURE";
    public static final String NLSID_LOCAL_AUTHENTICATION_FAILURE = "error.LOCAL_AUTHENTICATION_FAILURE";
    public static final String NLSID_CLIENT_CHECK_FAILURE = "error.CLIENT_CHECK_FAILURE";
    public static final String NLSID_CONTENT_UPDATE_CHECK_FAILURE = "error.CONTENT_UPDATE_CHECK_FAILURE";
    public static final String NLSID_CONTENT_DOWNLOAD_FAILURE = "error.CONTENT_DOWNLOAD_FAILURE";
    public static final String NLSID_CONTENT_UPDATE_FAILURE = "error.CONTENT_UPDATE_FAILURE"; // Used if a failure occurs updating content
    public static final String NLSID_INVALID_OR_EMPTY_ZIP_FAILURE = "error.INVALID_OR_EMPTY_ZIP_FAILURE"; // Used if a zip was invalid or empty
    public static final String NLSID_GET_COURSE_DATA_FAILURE = "error.GET_COURSE_DATA_FAILURE";
    public static final String NLSID_GET_CONTENT_FAILURE = "error.GET_CONTENT_FAILURE";
    public static final String NLSID_GET_PROGRESS_FAILURE = "error.GET_PROGRESS_FAILURE"; // Used if getting progress data fails for any reason
    public static final String NLSID_SEND_PROGRESS_FAILURE = "error.SEND_PROGRESS_FAILURE";
    public static final String NLSID_SET_ONLINE_STATUS_FAILURE = "error.SET_ONLINE_STATUS_FAILURE";
    public static final String NLSID_FILE_EXTRACTION_FAILURE = "error.FILE_EXTRACTION_FAILURE"; // Used if extracting a file fails
    public static final String NLSID_DELETE_COURSE_FAILURE = "error.DELETE_COURSE_FAILURE";
    public static final String NLSID_IMPORT_ANON_COURSE_FAILURE = "error.IMPORT_ANON_COURSE_FAILURE";
    public static final String NLSID_GLOBAL_SETTING_VALIDATION_FAILURE = "error.GLOBAL_SETTING_VALIDATION_FAILURE";
    
    /**
     * The connection key stands apart from the remote block below. Each remote outcome there has
     * its own key, while this one is a single connection id.
     */
    public static final String NLSID_CONNECTION_FAILURE = "error.CONNECTION_FAILURE";


    public static final String NLSID_RES_SAVE_FAILURE = "error.RES_SAVE_FAILURE";
    /**
     * The RES keys cover save, load, get and the remote get and set. Each needs its own bundle
     * entry, even though only the middle word differs.
     */
    public static final String NLSID_RES_LOAD_FAILURE = "error.RES_LOAD_FAILURE";
    public static final String NLSID_RES_GET_FAILURE = "error.RES_GET_FAILURE";
    public static final String NLSID_RES_REMGET_FAILURE = "error.RES_REMGET_FAILURE";
    public static final String NLSID_RES_REMSET_FAILURE = "error.RES_REMSET_FAILURE";

    /**
     * The DSN keys are separate for catalog entries and offerings. Each value is "error." followed
     * by the field name without its NLSID_ prefix.
     */
    public static final String NLSID_DSN_CATENT_FAILURE = "error.DSN_CATENT_FAILURE";
    public static final String NLSID_DSN_OFFERING_FAILURE = "error.DSN_OFFERING_FAILURE";

    // Import error ids
    public static final String IMPORT_CANNOT_GET_CM_INSTANCE = "error.IMPORT_CANNOT_GET_CM_INSTANCE";
	/**
	 * From here on, the import and package field names have no NLSID_ prefix. Each value is still
	 * "error." followed by the field name, for example IMPORT_PACKAGE_NOT_NEW holds
	 * "error.IMPORT_PACKAGE_NOT_NEW".
	 */
	public static final String IMPORT_CANNOT_GET_CPM_INSTANCE = "error.IMPORT_CANNOT_GET_CPM_INSTANCE";

	public static final String IMPORT_MISSING_FILE_PARAM="error.IMPORT_MISSING_FILE_PARAM";

	public static final String IMPORT_MISSING_LSUSER_PARAM="error.IMPORT_MISSING_LSUSER_PARAM";

	public static final String IMPORT_MISSING_LSPW_PARAM="error.IMPORT_MISSING_LSPW_PARAM";

	public static final String IMPORT_PROBLEM_WITH_XML_FILE="error.IMPORT_PROBLEM_WITH_XML_FILE";

	public static final String IMPORT_PACKAGE_NOT_NEW="error.IMPORT_PACKAGE_NOT_NEW";

	public static final String IMPORT_MISSING_VERSION_NUM="error.IMPORT_MISSING_VERSION_NUM";

	public static final String IMPORT_CONTENT_NOT_NEW="error.IMPORT_CONTENT_NOT_NEW";

	public static final String IMPORT_STUCTURE_NOT_NEW="error.IMPORT_STUCTURE_NOT_NEW";

	public static final String IMPORT_VERSION_NUMS_NOT_CONSIST="error.IMPORT_VERSION_NUMS_NOT_CONSIST";

	public static final String IMPORT_PROBLEM_CREATING_MASTER="error.IMPORT_PROBLEM_CREATING_MASTER";

	public static final String NOT_IMPLEMENTED="error.NOT_IMPLEMENTED";
	/**
	 * This key and the package, FTP and master keys below have no group prefix in either field or
	 * value. Their names must stay unique across the whole interface, because any class
	 * implementing it sees all the fields as its own.
	 */
	public static final String MISSING_FILEPATH="error.MISSING_FILEPATH";
	public static final String CANNOT_CREATE_PACKAGE_DIR="error.CANNOT_CREATE_PACKAGE_DIR";
	public static final String NO_PACKAGE_DIR="error.NO_PACKAGE_DIR";
	public static final String CANNOT_GET_PACKAGE="error.CANNOT_GET_PACKAGE";
	public static final String CANNOT_MOVE_PACKAGE="error.CANNOT_MOVE_PACKAGE";
	public static final String CANNOT_UNZIP_PACKAGE="error.CANNOT_UNZIP_PACKAGE";
	public static final String FTP_OP_FAILED="error.FTP_OP_FAILED";
	public static final String PROBLEM_CREATING_MASTER="error.PROBLEM_CREATING_MASTER";

	public static final String SEND_DEPLOY_CONTENT_FAILURE="error.SEND_DEPLOY_CONTENT_FAILURE";
	/**
	 * Every key in this block starts with "error.", including this one whose name reports success.
	 * The prefix alone does not tell a failure id from any other message id.
	 */
	public static final String SEND_DEPLOY_CONTENT_SUCCESS="error.SEND_DEPLOY_CONTENT_SUCCESS";

	public static final String SERVICE_NOT_FOUND="error.SERVICE_NOT_FOUND";
	public static final String SYSTEM_EXCEPTION="error.SYSTEM_EXCEPTION";
	public static final String CANNOT_CREATE_DEPLOY_DIR="error.CANNOT_CREATE_DEPLOY_DIR";
	/**
	 * The value ends in "_COUNT" although the field name does not, so the bundle entry is
	 * "error.CANNOT_RETRIEVE_INCOMPLETE_PROGRESS_COUNT".
	 */
	public static final String CANNOT_RETRIEVE_INCOMPLETE_PROGRESS="error.CANNOT_RETRIEVE_INCOMPLETE_PROGRESS_COUNT";
	public static final String COURSE_STRUCTURE_ID_NOT_FOUND="error.COURSE_STRUCTURE_ID_NOT_FOUND";
	/**
	 * The database keys are split by operation: DB_FAILURE is general, and
	 * DB_PACKAGE_CREATION_FAILURE is for package creation only.
	 */
	public static final String DB_FAILURE="error.DB_FAILURE";

	public static final String DB_PACKAGE_CREATION_FAILURE="error.DB_PACKAGE_CREATION_FAILURE";

    public static final String TRACKING_OID_GENERATOR_ERROR="error.TRACKING_OID_GENERATOR_ERROR";

     //SendQ exceptions
     public static final String SENDQ_BUSINESS_EXCEPTION="error.sendQBusinessException";
     /**
      * The SendQ and serialization keys use mixed case after "error.". Bundle keys are compared as
      * exact, case-sensitive strings, so the properties entries must keep this casing, for example
      * "error.sendQSystemException".
      */
     public static final String SENDQ_SYSTEM_EXCEPTION="error.sendQSystemException";
     public static final String CMDSERIALIZATION_EXCEPTION="error.CommandSerializationException";

     //remote exception
   public static final String REMOTE_CONNECTION_REFUSED="error.REMOTE_CONNECTION_REFUSED";
   /**
    * The remote ids follow the same rule: "error." followed by the field name, with no NLSID_
    * prefix. Each distinct remote outcome (refused connection, unknown host, failed
    * authentication, business, system, generic) has its own key and needs its own bundle entry.
    */
   public static final String REMOTE_HOST_NOT_KNOWN="error.REMOTE_HOST_NOT_KNOWN";
   public static final String REMOTE_USER_NOT_AUTHENTICATED="error.REMOTE_USER_NOT_AUTHENTICATED";
   public static final String REMOTE_BUSINESS_EXCEPTION="error.REMOTE_BUSINESS_EXCEPTION";
   public static final String REMOTE_SYSTEM_EXCEPTION="error.REMOTE_SYSTEM_EXCEPTION";
   public static final String REMOTE_EXCEPTION="error.REMOTE_EXCEPTION";

   /**
    * This key is a single id for a bean that cannot be found. It is separate from
    * SERVICE_NOT_FOUND above, so each case can carry its own message.
    */
   public static final String BEAN_NOT_FOUND_EXCEPTION="error.BEAN_NOT_FOUND_EXCEPTION";

   public static final String FILE_NOT_FOUND = "error.FILE_NOT_FOUND";
   /**
    * The file keys cover a file that is absent and a file whose content is in the wrong format.
    * These are two separate bundle entries.
    */
   public static final String FILE_INVALID_FORMAT = "error.FILE_INVALID_FORMAT";
}
