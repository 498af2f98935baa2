package com.ibm.workplace.elearn.km;

import com.ibm.workplace.db.persist.MappingException;
import com.ibm.workplace.elearn.user.User;

import java.sql.SQLException;

/**
 * Provides basic module functionality used for knowledge mangement
 * 
 */
public interface KMUserProfileModule {
	/**
	 * OSGi style bean name
	 */
	public static final String SERVICE_NAME = "com.ibm.workplace.elearn.km.KMUserProfileModule";


	/**
	 * Adds a longer text description to the user's profile metadata
	 */
	void addUserProfileText(User u, String text) throws SQLException, MappingException;
}
