/*
 * English text for the report title and the package-generation phase label.
 */
package com.selmevio.deployment.diagnostics;

public interface SyndicationDiagnosticsKeyConstant {

		public static final String SYNDICATION_DIAGNOSTIC_REPORT="Syndicator Diagnostics Report";
		public static final String PACKAGE_GENERATE_PHASE="Package Generation (1 of 3)";
		 
	}
