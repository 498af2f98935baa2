package com.ibm.workplace.elearn.util;

/**
 * Utility class to convert Database Course Types into types used by Lotus
 * LearningSpace service layer. Database types map to two different service
 * layer types depending on whether the database course has any supporting
 * content stored in the Learning Server.
 */
public final class CourseTypeUtil {

	// Map representation of course type attributes
	// Assumes the valid set of type,medium, bEContent combinations
	private static class DatabaseType {
		int type;

		int medium;

		boolean hasContent;

		public DatabaseType(int type, int medium, boolean hasContent) {
			this.type = type;
			this.medium = medium;
			this.hasContent = hasContent;
		}

		/**
		 * Equal only when type, medium and content flag all match; null or an object of any other
		 * class gives false.
		 */
		public boolean equals(Object o) {
			if (!(o instanceof DatabaseType)) {
				return false;
			} else {
				DatabaseType o_dt = (DatabaseType) o;
				return (type == o_dt.type) && (medium == o_dt.medium)	&& (hasContent == o_dt.hasContent);
			}
		}

	}

	// Indexed by service layer course type: { database type, medium, has content }
	private static final DatabaseType[] types = {
			new DatabaseType(2, 1, false),
			new DatabaseType(3, 1, false),
			new DatabaseType(1, 1, false),
			new DatabaseType(1, 2, false),
			new DatabaseType(1, 1, true),
			new DatabaseType(1, 3, true) };

	/**
	 * Convert Database Course Type into a Service Layer Course Type.
	 * 
	 * @param iCourseType
	 *            Database course type
	 * @return Service Layer Course Type
	 * */
	public static final int databaseToServiceLayer(int iCourseType) {
		// Uses medium 1 without content, so database type 1 maps to 2.
		return databaseToServiceLayer(iCourseType, 1, false);
	}
	
	public static final int databaseToServiceLayer(int iCourseType, int iMedium) {
		return databaseToServiceLayer(iCourseType, iMedium, false);
	}
	
	/**
	 * Type 2 gives 0 and type 3 gives 1 for any medium or flag. For type 1 the medium decides, and
	 * bEContent only matters with medium 1: 4 with content, 2 without. Any other type or medium
	 * throws IllegalArgumentException.
	 */
	public static final int databaseToServiceLayer(int iCourseType, int iMedium, boolean bEContent) {
		switch (iCourseType) {
		case 2:
			// Category
			return 0;
		case 3:
			// Offering
			return 1;
		case 1:
			switch (iMedium) {
			case 1:
				// Look if eContent is in Lotus LearningSpace
				return bEContent ? 4 : 2;
			case 2:
				// Offering Only
				return 3;
			case 3:
				// Classroom
				return 5;
			default:
				throw new IllegalArgumentException();
			}
		default:
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Convert Service Layer Course Type into Database Course Type.
	 * 
	 * @param iCourseType
	 *            Service Layer Item Type
	 * @return Database course type. */
	public static final int serviceLayerToType(int iCourseType) {
		// iCourseType must be 0 to 5, an index into types; any other value throws
		// ArrayIndexOutOfBoundsException.
		return types[iCourseType].type;
	}

	/**
	 * Get ccs medium value from service layer course type.
	 */
	public static final int serviceLayerToMedium(int iCourseType) {
		return types[iCourseType].medium;
	}

	/**
	 * Get hasContent value from service layer course type.
	 */
	public static final boolean serviceLayerToHasContent(int iCourseType) {
		return types[iCourseType].hasContent;
	}

}
