package com.selmevio.syndication;

/**
 * Constants class to define queries for the Payload Deployment.
 */
public interface PayloadQueryConstants {

	// A query of ALL syndication records
	public static final String SYNDICATION_UPDATE_ALL = "SYNDICATION_UPDATE_ALL";
	
	// A query of the Live syndication records
	public static final String SYNDICATION_UPDATE_LIVE = "SYNDICATION_UPDATE_LIVE";

    // A query of the Live and the Project syndication records
    public static final String SYNDICATION_UPDATE_LIVE_AND_PROJECTS = "SYNDICATION_UPDATE_LIVE_AND_PROJECTS";

	// A rebuild query of ALL syndication records
	public static final String SYNDICATION_UPDATE_ALL_REBUILD = "SYNDICATION_UPDATE_ALL_REBUILD";

	// A rebuild query of the Live syndication records
	public static final String SYNDICATION_UPDATE_LIVE_REBUILD = "SYNDICATION_UPDATE_LIVE_REBUILD";

    // A rebuild query of the Live and the Project syndication records
    public static final String SYNDICATION_UPDATE_LIVE_AND_PROJECTS_REBUILD = "SYNDICATION_UPDATE_LIVE_AND_PROJECTS_REBUILD";

}
