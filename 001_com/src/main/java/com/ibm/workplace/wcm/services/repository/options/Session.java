/*
 * Two-valued repository option under the shared key new.session: NEW gives Boolean true and
 * EXISTING gives false, and each returns itself as its option type.
 */
package com.ibm.workplace.wcm.services.repository.options;

import com.ibm.workplace.wcm.services.repository.options.RepositoryOptionRegistry.RepositoryOptions;

public enum Session implements RepositoryOptions<Session, Boolean>{

	NEW{
		@Override
		public Boolean getOptionValue() {
			return true;
		}
		@Override
		public Session getOptionType() {
			return Session.NEW;
		}
	},
	EXISTING{
		@Override
		public Boolean getOptionValue() {
			return false;
		}
		@Override
		public Session getOptionType() {
			return EXISTING;
		}
	};
	
	@Override
	public String getOptionKey() {
		return "new.session";
	}
}
