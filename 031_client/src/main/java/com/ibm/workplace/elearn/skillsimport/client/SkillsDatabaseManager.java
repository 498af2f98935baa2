/*
 * Loads a skills database XML file once into static state and builds the import objects from its
 * root on demand. The file constructor must run first, since every getter reads the static root.
 * Each getter call parses its RatingScale, CompetencySet or Position children anew and appends the
 * errors of what it built to one shared static list. main ties the steps together: load, write
 * each section, then print the collected errors.
 */
package com.ibm.workplace.elearn.skillsimport.client;

import com.ibm.workplace.elearn.util.Console;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

public class SkillsDatabaseManager
{
	private static final String ELEMENT_ROOT = "SkillsDatabase";
	static final String ELEMENT_PROFSET = "RatingScale";
	static final String ELEMENT_COMPSET = "CompetencySet";
	static final String ELEMENT_POSITION = "Position";
	static final String ELEMENT_CATSET = "CategorySet";

    private static Document mDocument = null;
	private static Element mRoot = null;
	private static ArrayList errors;

	/**
	 * Refuses to run once a document is loaded, so only one database can be read while these
	 * static fields hold it; before that it starts a fresh empty error list.
	 */
	public SkillsDatabaseManager()  throws Exception {
		if (mDocument == null && mRoot == null) {
			errors = new ArrayList(0);
		} else {
			throw new Exception("SkillsDatabaseManager is a static single tone class: Cannot be re-initialised");
		}
	}

    public SkillsDatabaseManager(String strSkillsDatabaseFile) throws FileNotFoundException, JDOMException, Exception {
		this();
		// A non-validating parser with external general and parameter entities turned off, so
		// entity references to outside files are not loaded.
		SAXBuilder builder = new SAXBuilder(false);
		//  Do not resolve external entities
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		mDocument = builder.build(new File(strSkillsDatabaseFile));
		mRoot = mDocument.getRootElement();
		// A wrong root name is recorded rather than thrown, so the getters still run against that
		// root.
		if (! mRoot.getName().equals(ELEMENT_ROOT)) {
    		errors.add(new IllegalArgumentException("Incorrect SkillsDatabase: "+mRoot.getName()));
    	}
    }

    public static boolean hasErrors() {
    	return (errors.size() > 0);
    }

    public static List getErrors() {
    	return errors;
    }

    /**
     * Each competency also calls this to find its proficiency set, so the scales are rebuilt and
     * their errors appended again on every such call.
     */
    public static ArrayList getRatingScaleInputElement() {
		ArrayList ratingScales = new ArrayList(0);

		List al = mRoot.getChildren(ELEMENT_PROFSET);
		if (al.size() <= 0) {
    		errors.add(new IllegalArgumentException("Missing "+ELEMENT_PROFSET+" element"));
    	}
    	for (Iterator i=al.iterator(); i.hasNext(); ) {
    		Element e = (Element) i.next();
    		RatingScaleInputElement r = new RatingScaleInputElement(e);
    		ratingScales.add(r);
    		if (r.hasErrors()) errors.addAll(r.getErrors());
    	}

    	return ratingScales;
    }

    /**
     * Unlike rating scales, no error is recorded when there is no CompetencySet child; the list is
     * simply empty.
     */
    public static ArrayList getProfilesInputElement() {
		ArrayList prfles = new ArrayList(0);

		ProfilesInputElement p;
    	for (Iterator i=mRoot.getChildren(ELEMENT_COMPSET).iterator(); i.hasNext(); ) {
    		Element e = (Element) i.next();
    		p = new ProfilesInputElement(e);
    		prfles.add(p);
    		if (p.hasErrors()) errors.addAll(p.getErrors());
    	}

    	return prfles;
    }

    public static ArrayList getProfileCategoriesInputElement() {
		ArrayList prfleCats = new ArrayList(0);

		ProfileCategoriesInputElement p;
    	for (Iterator i=mRoot.getChildren(ELEMENT_POSITION).iterator(); i.hasNext(); ) {
    		Element e = (Element) i.next();
    		p = new ProfileCategoriesInputElement(e);
    		prfleCats.add(p);
    		if (p.hasErrors()) errors.addAll(p.getErrors());
    	}

    	return prfleCats;
    }

    /**
     * getElement builds a new tree on each call, so the element passed in has no parent and can
     * become the root of a new Document. Output uses a two-space indent with new lines, and an
     * IOException is printed to the console rather than passed on.
     */
    public static void outputElementToStream(Element elem, OutputStream os) {
    	try {
	        Document doc = new Document(elem);
	        XMLOutputter out = new XMLOutputter("  ", true);
		    out.output(doc, os);
	    } catch (IOException e) {
			Console.displayLine(e.getMessage());
	    }
    }

    /**
     * Same as the stream overload but for a writer, which main uses to put every section into one
     * file.
     */
    public static void outputElementToStream(Element elem, OutputStreamWriter os) {
    	try {
	        Document doc = new Document(elem);
	        XMLOutputter out = new XMLOutputter("  ", true);
		    out.output(doc, os);
	    } catch (IOException e) {
			Console.displayLine(e.getMessage());
	    }
    }

    //  Test harness
	public static void main(String[] args) {

		if (args.length != 1) {
			Console.displayErrorLine("Usage: java SkillsDatabaseManager filename");
			System.exit(1);
		}

		try {
			//  Read in the xml
			new SkillsDatabaseManager(args[0]);

		    //  Output the compiled skills profile
			FileWriter fw = new FileWriter("c:/myFile.xml");

			// Each section is written as its own document, one after another, into the same file.
			ArrayList proficiencies = getRatingScaleInputElement();	//	Array RatingScale
			RatingScaleInputElement proficiency;
			for (Iterator pitr=proficiencies.iterator(); pitr.hasNext(); ) {
				proficiency = (RatingScaleInputElement) pitr.next();
		    	outputElementToStream( proficiency.getElement(), fw );
			}

	    	ArrayList profiles = getProfilesInputElement();						// Array CompetencySet
	    	ProfilesInputElement profile;
	    	for (Iterator pitr=profiles.iterator(); pitr.hasNext(); ) {
				profile = (ProfilesInputElement) pitr.next();
		    	outputElementToStream( profile.getElement(), fw );
			}

	    	ArrayList profileCategories = getProfileCategoriesInputElement();	// Array Position
	    	ProfileCategoriesInputElement profileCategory;
	    	for (Iterator pitr=profileCategories.iterator(); pitr.hasNext(); ) {
				profileCategory = (ProfileCategoriesInputElement) pitr.next();
		    	outputElementToStream( profileCategory.getElement(), fw );
			}

			// Errors are printed only after all sections are built, because building them is what
			// fills the list.
			if (SkillsDatabaseManager.hasErrors()) {
				//  Output error messages
				Exception e;
				for (Iterator eitr=SkillsDatabaseManager.getErrors().iterator(); eitr.hasNext(); ) {
					e = (Exception) eitr.next();
					Console.displayLine(e.getMessage());
				}
			}
			fw.close();

		} catch (Exception e) {
			Console.displayLine("Exception"+e.getMessage());
		}
	}

}
