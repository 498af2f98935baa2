/*
 * Each constant returns its persistence unit name from getPersistenceUnitName, taken from the
 * shared constants.
 */
package com.ibm.workplace.wcm.jpa;

import com.ibm.workplace.wcm.services.J2EEEnvironmentConstants;

public enum PersistenceUnitType implements PersistenceUnitTypeConstants, J2EEEnvironmentConstants {

	EVENTLOG {

		public String getPersistenceUnitName() {
			return EVENTLOG_PERSISTENCE_UNIT;
		}

	},

	FAVOURITES {

		public String getPersistenceUnitName() {
			return SCOPED_ITEMS_PERSISTENCE_UNIT;
		}

	}

}
