package com.ibm.workplace.elearn.jsp;

import com.ibm.workplace.elearn.model.CustomizationSetBean;

/**
 * Builds resource path prefixes for the DS and LMM sites from a customization bean. Each prefix
 * keeps its default when its feature flag is off or the directory is null or empty.
 */
public class CustomizationSet {

	/**
	 * These are public and non-final, so changing one alters every path built afterwards.
	 */
	public static String CSSPATH = "/css";
	
	/**
	 * JSPPATH and IMAGESPATH are empty, so their customized paths are just "/" plus the directory.
	 */
	public static String JSPPATH = "";
	
	public static String TEXTPATH = "/properties";
	
	public static String IMAGESPATH = "";

	private CustomizationSetBean mBean = null;
	
	/**
	 * bean must not be null, because every getter dereferences it.
	 */
	public CustomizationSet(CustomizationSetBean bean) {
		mBean = bean;
	}
	
	
	public String getDSCssPath() {
		String csspath = CSSPATH;
		if (mBean.getUseCss()) {
			// check to see if anything is set in the 
			// DS web directory field
			String dscss = mBean.getDsWebDir();
			if (dscss != null && dscss.length() > 0) {
				// Example: web directory "acme" gives "/acme/css". If the directory is unset, the
				// result is "/css".
				csspath = "/" + dscss + CSSPATH;
			}
		}
		return csspath;
	}
	
	
	public String getDSImagesPath() {
		String imagespath = IMAGESPATH;
		if (mBean.getUseImages()) {
			// check to see if anything is set in the 
			// DS web directory field
			String dsimages = mBean.getDsWebDir();
			if (dsimages != null && dsimages.length() > 0) {
				imagespath = "/" + dsimages + IMAGESPATH;
			}
		}
		return imagespath;
	}
	
	public String getDSJspPath() {
		String jsppath = JSPPATH;
		if (mBean.getUseJsp()) {
			// check to see if anything is set in the 
			// DS web directory field
			String dsjsp = mBean.getDsWebDir();
			if (dsjsp != null && dsjsp.length() > 0) {
				jsppath = "/" + dsjsp + JSPPATH;
			}
		}
		return jsppath;
	}

	public String getDSTextPath() {
		String txtpath = TEXTPATH;
		if (mBean.getUseText()) {
			// check to see if anything is set in the 
			// DS resource directory field
			String dswebdir = mBean.getDsResourceDir();
			if (dswebdir != null && dswebdir.length() > 0) {
				txtpath = "/" + dswebdir + TEXTPATH;
			}
		}
		return txtpath;
	}  	
	
	public String getLMMCssPath() {
		String csspath = CSSPATH;
		if (mBean.getUseCss()) {
			// check to see if anything is set in the 
			// LMM web directory field
			String lmmcss = mBean.getLmmWebDir();
			if (lmmcss != null && lmmcss.length() > 0) {
				csspath = "/" + lmmcss + CSSPATH;
			}
		}
		return csspath;
	}	
	
	public String getLMMImagesPath() {
		String imagespath = IMAGESPATH;
		if (mBean.getUseImages()) {
			// check to see if anything is set in the 
			// LMM web directory field
			String lmmimages = mBean.getLmmWebDir();
			if (lmmimages != null && lmmimages.length() > 0) {
				imagespath = "/" + lmmimages + IMAGESPATH;
			}
		}
		return imagespath;
	}
	
	public String getLMMJspPath() {
		String txtpath = JSPPATH;
		if (mBean.getUseJsp()) {
			// check to see if anything is set in the 
			// LMM web directory field
			String jsppath = mBean.getLmmWebDir();
			if (jsppath != null && jsppath.length() > 0) {
				txtpath = "/" + jsppath + JSPPATH;
			}
		}
		return txtpath;
	}	
	
	public String getLMMTextPath() {
		String txtpath = TEXTPATH;
		if (mBean.getUseText()) {
			// check to see if anything is set in the 
			// LMM resource directory field
			String lmmrsrcdir = mBean.getLmmResourceDir();
			if (lmmrsrcdir != null && lmmrsrcdir.length() > 0) {
				txtpath = "/" + lmmrsrcdir + TEXTPATH;
			}
		}
		return txtpath;
	}
	
	public String getLogoURL() {
		return mBean.getLogoUrl();
	}
	
	public String getLMMWebDir() {
		// Returns null when help customization is off, even if a web directory is set.
		if (mBean.getUseHelp()) {
			return mBean.getLmmWebDir();
		} else {
			return null;
		}
	}
	
	public String getDSWebDir() {
		if (mBean.getUseHelp()) {
			return mBean.getDsWebDir();
		} else {
			return null;
		}
	}
	
	public String getLogoutURL() {
		return mBean.getLogoffUrl();
	}
}
