package com.ibm.workplace.wcm.services.content;

/**
 * This has no methods; implementations carry their own option data.
 */
public interface CopyOption {
	
	/*
	 * marker interface to support non-bool copy options that
	 * do not require more method signatures (e.g. CopyOptions) 
	 */
	
}
