package com.ibm.learning.lcms.cam.reader.aicc;

import com.ibm.learning.lcms.cam.exception.LCMSException;
import com.ibm.learning.lcms.cam.reader.aicc.model.AssignableUnit;
import com.ibm.learning.lcms.cam.reader.aicc.model.Block;
import com.ibm.learning.lcms.cam.reader.aicc.model.Completion;
import com.ibm.learning.lcms.cam.reader.aicc.model.Course;
import com.ibm.learning.lcms.cam.reader.aicc.model.Descriptor;
import com.ibm.learning.lcms.cam.reader.aicc.validator.AiccUtil;
import com.ibm.learning.lcms.filetransfer.api.CsvFile;
import com.ibm.learning.lcms.filetransfer.api.CsvParseException;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

/**
 * Builds a Course model from the set of AICC course files that share one course id in one
 * directory. Identifiers read from the CSV files are upper-cased before they become map keys, so
 * later lookups must upper-case too.
 */
public class AiccReader {

	private final static String EMPTY_STRING = "";

    public AiccReader()
    {
    }

    /**
     * Reads the INI-style .CRS file. Section names match in any case. Keys inside a section must
     * match exactly as written here, because Properties keys are case-sensitive.
     */
    private Course parseCourseFile (File f)
    throws LCMSException
    {
        InfFile iniFile = InfFile.parseInfFile(f);
        Properties courseProps = iniFile.getSectionProperties("Course");
        Properties behaviourProps = iniFile.getSectionProperties("Course_Behavior");
        String descr = iniFile.getSectionContents("Course_Description");
        // An absent section yields null rather than an empty set of properties, so one absent
        // section rejects the whole file.
        if (courseProps == null || behaviourProps == null || descr == null)
         throw new LCMSException("Malformed AICC Course file");

        Course course = new Course();

        //
        // Extract course fields
        //
        course.setCreator(courseProps.getProperty("Course_Creator"));
        course.setId(courseProps.getProperty("Course_ID"));
        course.setSystem(courseProps.getProperty("Course_System"));
        course.setTitle(courseProps.getProperty("Course_Title"));
        course.setLevel(courseProps.getProperty("Level"));

        // Numeric fields are optional. A value that is absent or not a number leaves the matching
        // Course field unset instead of failing the read. This includes a value with trailing
        // spaces, which Properties.load keeps.
        String tmp = courseProps.getProperty("Max_Fields_CST");
        if (tmp!=null) {
         try { course.setMaxFieldsCst(Integer.parseInt(tmp)); } catch (NumberFormatException nfe) {}
        }
        tmp = courseProps.getProperty("Max_Fields_ORT");
        if (tmp!=null) {
         try { course.setMaxFieldsOrt(Integer.parseInt(tmp)); } catch (NumberFormatException nfe) {}
        }
        tmp = courseProps.getProperty("Total_AUs");
        if (tmp!=null) {
         try { course.setTotalAus(Integer.parseInt(tmp)); } catch (NumberFormatException nfe) {}
        }
        tmp = courseProps.getProperty("Total_Blocks");
        if (tmp!=null) {
         try { course.setTotalBlocks(Integer.parseInt(tmp)); } catch (NumberFormatException nfe) {}
        }
        tmp = courseProps.getProperty("Total_Objectives");
        if (tmp!=null) {
         try { course.setTotalObjectives(Integer.parseInt(tmp)); } catch (NumberFormatException nfe) {}
        }
        tmp = courseProps.getProperty("Total_Complex_Objectives");
        if (tmp!=null) {
         try { course.setTotalComplexObjectives(Integer.parseInt(tmp)); } catch (NumberFormatException nfe) {}
        }
        // Version is parsed as a double, so "3.5" is accepted here, while the integer fields above
        // would drop it.
        tmp = courseProps.getProperty("Version");
        if (tmp!=null) {
         try { course.setVersion(Double.parseDouble(tmp)); } catch (NumberFormatException nfe) {}
        }

        //
        // Extract Behavior fields
        //
        tmp = behaviourProps.getProperty("Max_Normal");
        if (tmp!=null) {
         try { course.setBehaviourMaxNormal(Integer.parseInt(tmp)); } catch (NumberFormatException nfe) {}
        }

        // The description is the raw section body, so it keeps the file's line breaks, including
        // the newline InfFile puts before every line.
        course.setDescription(descr);

        return course;
    }
    /**
     * Reads the .DES file into a map from upper-cased System_ID to Descriptor. A blank System_ID
     * aborts the whole read instead of skipping that row.
     */
    private HashMap parseDescriptorFile(File f)
    throws LCMSException
    {
        HashMap descriptors = new HashMap();
        Descriptor descriptor = null;
        CsvFile csvFile = null;
        try {
         csvFile = CsvFile.parseCsvFile(f);
        } catch(CsvParseException csvpe)
        {
         // The CSV error is kept as the cause; the message itself is empty.
         throw new LCMSException("" ,csvpe);
        }
        csvFile.reset();
        while (csvFile.next())
        {
         //SYSTEM_ID. This is the identifier for the record.
         //It should uniquely name the descriptor within the course.
         //It should be a string between 1 and 255 chars.
         //The determination of uniqueness is not case-sensitive .
         //If duplicate descriptors are discovered the last one will be recorded.
         //An empty system id would make the record invalid.
         String systemId = csvFile.getValue("System_ID");
         if (systemId==null || systemId.length()==0)
          throw new LCMSException("Descriptor SYSTEM_ID field value must be specified");
         systemId = systemId.toUpperCase();

         //DEVELOPER_ID. This is a short string that allows the developer to identify the descriptor.
         //The value should be between 1 and 10 chars.
         String developerId = csvFile.getValue("Developer_ID");

         //TITLE. The title of the descriptor.
         //The string should be between 1 and 50 chars.
         String title = csvFile.getValue("Title");

         //DESCRIPTION. The description of the descriptor.
         //The string should be between 1 and 255 chars.
         String description = csvFile.getValue("Description");

         descriptor = new Descriptor();
         descriptor.setSystemId(systemId);
         descriptor.setDeveloperId(developerId);
         descriptor.setTitle(title);
         descriptor.setDescription(description);

         descriptors.put(systemId, descriptor);
        }

        return descriptors;
    }

    /**
     * Reads the .AU file into a map from upper-cased System_ID to AssignableUnit. Only System_ID
     * is checked; the other columns are stored as read, without length or format checks.
     */
    private HashMap parseAssignableUnitFile(File f)
    throws LCMSException
    {
        HashMap auList = new HashMap();
        AssignableUnit au = null;
        CsvFile csvFile = null;
        try {
         csvFile = CsvFile.parseCsvFile(f);
        } catch(CsvParseException csvpe)
        {
         throw new LCMSException("" ,csvpe);
        }
        csvFile.reset();
        while (csvFile.next())
        {

         //SYSTEM_ID. This is the identifier for the record.
         //It should uniquely name the AU within the AICC course.
         //It should be a string between 1 and 255 chars.
         //The determination of uniqueness is not case-sensitive .
         //If duplicate AUs are discovered the last one will be recorded.
         //An empty system id would make the record invalid.
         String systemId = csvFile.getValue("System_ID");
         if (systemId==null || systemId.length()==0)
          throw new LCMSException("Assignable Unit SYSTEM_ID field value must be specified");
         systemId = systemId.toUpperCase();

         //TYPE. This is the type of assignable unit.
         //The string should be between 1 and 50 characters.
         String type = csvFile.getValue("Type");

         //FILE_NAME. This is the file name.
         //This is a required field for assignable units.
         //It should reference a relative URL, an object, or a document.
         //The string should be between 1 and 255 characters.
         String fileName = csvFile.getValue("File_Name");

         //MAX_SCORE. This is the maximum raw score for the AU .
         //It should be a real number.
         //If it cannot be parsed the score is left unset.
         String maxScore = csvFile.getValue("Max_Score");

         //MASTERY_SCORE. This is the mastery score for the AU .
         //It should be a real number.
         //If it cannot be parsed the score is left unset.
         String masteryScore = csvFile.getValue("Mastery_Score");

         //MAX_TIME_ALLOWED. This is the maximum amount of time allowed to finish the AU.
         //It should be a time interval in the HHHH:MM:SS format.
         //The field should be an empty string if there is no limit.
         String maxTimeAllowed = csvFile.getValue("Max_Time_Allowed");

         //TIME_LIMIT_ACTION. This defines what action the CMI-Runtime should take when the time limit is reached.
         String timeLimitAction = csvFile.getValue("Time_Limit_Action");

         //SYSTEM VENDOR
         String systemVendor = csvFile.getValue("System_Vendor");

         //CORE VENDOR
         String coreVendor = csvFile.getValue("Core_Vendor");

         //WEB LAUNCH
         String webLaunch = csvFile.getValue("Web_Launch");

         //AU Password
         String auPassword = csvFile.getValue("AU_Password");


         au = new AssignableUnit();
         au.setSystemId(systemId);
         au.setType(type);
         au.setFileName(fileName);
         try { au.setMaxScore(Double.parseDouble(maxScore)); } catch(NumberFormatException nfe) {}
         try { au.setMasteryScore(Double.parseDouble(masteryScore)); } catch(NumberFormatException nfe) {}
         au.setMaxTimeAllowed(maxTimeAllowed);
         au.setTimeLimitAction(timeLimitAction);
         // The columns do not map to properties by name: System_Vendor becomes the development
         // system and Core_Vendor becomes the launch data.
         au.setDevelopmentSystem(systemVendor);
         au.setLaunchData(coreVendor);
         au.setWebLaunchParameters(webLaunch);
         au.setAuPassword(auPassword);

         auList.put(systemId, au);
        }

        return auList;
    }
    /**
     * Reads the .CST file. Each row's Block column names a block, and that row's Member columns,
     * in the order CsvFile returns them, become the block's member list.
     */
    private HashMap parseCourseStructureFile(File f)
    throws LCMSException
    {
        HashMap blockList = new HashMap();
        Block block = null;
        CsvFile csvFile = null;
        try {
         csvFile = CsvFile.parseCsvFile(f);
        } catch(CsvParseException csvpe)
        {
         throw new LCMSException("" ,csvpe);
        }
        csvFile.reset();
        while (csvFile.next())
        {
         //BLOCK_ID. This is the identifier for the record.
         //Each elementID must be a valid identifier as defined in the other AICC CMI model components.
         //The string should be between 1 and 255 chars.
         //The determination of uniqueness is not case-sensitive .
         //If the file defines multiple records for the same system ID only the last block is retained.
         //This is considered a non verifiable error.
         //An empty system id would make the record invalid.
         String systemId = csvFile.getValue("Block");
         if (systemId==null || systemId.length()==0)
          throw new LCMSException("Course Structure BLOCK_ID field value must be specified");
         systemId = systemId.toUpperCase();

         //MEMBER
         //One or more MEMBER fields are associated with each BLOCK_ID.
         //No other fields are involved or allowed.
         //Each MEMBER field in the BLOCK line defines an element which is part of the block.
         //No checking is made of the contents of this field.
         List memberData = csvFile.getMultiValuedFieldValues("Member");

         block = new Block();
         block.setSystemId(systemId);
         block.setMembers(memberData);
         blockList.put(systemId,block);
        }

        return blockList;
    }
    /**
     * The .ORT file uses the same Block shape as .CST, keyed by upper-cased Course_Element. A
     * repeated element keeps only its last row.
     */
    private HashMap parseObjectivesRelationShipFile(File f)
    throws LCMSException
    {
        HashMap blockList = new HashMap();
        Block block = null;
        CsvFile csvFile = null;
        try {
         csvFile = CsvFile.parseCsvFile(f);
        } catch(CsvParseException csvpe)
        {
         throw new LCMSException("" ,csvpe);
        }
        csvFile.reset();
        while (csvFile.next())
        {
         //COURSE_ELEMENT. This is the alphanumeric element designator for the course element block.
         //It must be between 1 and 255 chars long.
         //Each element designator must be unique within the course.
         //Course elements should follow a pattern of dot-separated descriptors in order to follow the AICC
         //hierarchical course structure.
         String elId = csvFile.getValue("Course_Element");
         if (elId==null || elId.length()==0)
          throw new LCMSException("Objectives Relationship COURSE_ELEMENT field value must be specified");
         elId = elId.toUpperCase();

         //MEMBER
         //This is the alphanumeric element designator for a part of the course.
         //Each member designator must identify an objective which has been previously defined.
         //No other fields are involved or allowed.
         //Every member should be associated implicitly with the top level block object known as TOP.
         //No checking is made of the field contents.
         List memberData = csvFile.getMultiValuedFieldValues("Member");

         block = new Block();
         block.setSystemId(elId);
         block.setMembers(memberData);
         blockList.put(elId,block);
        }

        return blockList;
    }
    /**
     * Unlike the other CSV readers, the map values here are Lists of prerequisite strings, not
     * model objects, because one element may appear on several rows. Example: rows "A1,J1" and
     * "a1,J2" give A1 -> [J1, J2].
     */
    private HashMap parsePrerequisitesFile(File f)
    throws LCMSException
    {
        HashMap blockList = new HashMap();
        List memberData = null;
        CsvFile csvFile = null;
        try {
         csvFile = CsvFile.parseCsvFile(f);
        } catch(CsvParseException csvpe)
        {
         throw new LCMSException("" ,csvpe);
        }
        csvFile.reset();
        while (csvFile.next())
        {
         //STRUCTURE_ELEMENT. This is the alphanumeric element designator for the AU being prerequisite tested.
         //It must be between 1 and 255 chars long.
         //Course elements should follow a pattern of dot-separated descriptors in order to follow the AICC
         //hierarchical course structure.
         //Multiple records for the same element are collected into one list.
         String elId = csvFile.getValue("Structure_Element");
         if (elId==null || elId.length()==0)
          throw new LCMSException("Prerequisites STRUCTURE_ELEMENT field value must be specified");
         elId = elId.toUpperCase();

         //PREREQUISITE. This is an alphanumeric descriptor that expresses the prerequisite test to be run.
         //It should be less than 1K in length.
         //The functional convention for Prerequisite entries should be:
         //<EL or OB>( <Attempt Limit >,< Mastery Score >,< Passing Score >,< Completion Status >)
         //The AICC Converter Utility should not attempt to analyze the prerequisites.
         String prereq = csvFile.getValue("Prerequisite");

         // The list is created on first sight of an element, so each key maps to a single list
         // that grows in file order.
         memberData = (List)blockList.get(elId);
         if (memberData==null)
         {
            memberData = new LinkedList();
            blockList.put(elId,memberData);
         }
         memberData.add(prereq);
        }

        return blockList;
    }
    /**
     * Reads the .CMP file into a map from upper-cased Structure_Element to Completion. The
     * requirement expression is stored as text and not parsed here.
     */
    private HashMap parseCompletionRequirementsFile(File f)
    throws LCMSException
    {
        HashMap completions = new HashMap();
        CsvFile csvFile = null;
        Completion completion = null;
        try {
         csvFile = CsvFile.parseCsvFile(f);
        } catch(CsvParseException csvpe)
        {
         throw new LCMSException("" ,csvpe);
        }
        csvFile.reset();
        while (csvFile.next())
        {
         //STRUCTURE_ELEMENT. The alphanumeric element designator for the AU tested by the completion operator.
         //It must be between 1 and 255 chars long.
         //If the file defines multiple records for the same element only the last one is retained.
         String structureElement = csvFile.getValue("Structure_Element");
         if (structureElement==null || structureElement.length()==0)
          throw new LCMSException("Completion Requirement STRUCTURE_ELEMENT field value must be specified");
         structureElement = structureElement.toUpperCase();

         //REQUIREMENT. This describes what constitutes a true condition for the element.
         //It should be less than 1K in length.
         //The functional convention for requirement entries should be:
         //<EL or OB>( <Attempt Limit >,< Mastery Score >,< Passing Score>,< Completion Status >)
         //Valid basic requirement expressions include a single element designator or a logical combination of element designators.
         //The following operators are defined: AND, OR and NOT.
         //This special requirement specifies that all AU's which have been assigned LEVEL1 credit must be completed with a score above 70.
         //EXAMPLE "LEVEL1(,70,,)"
         String requirement = csvFile.getValue("Requirement");

         //RESULT (optional)
         //This is the status to be recorded for the AU when the requirement is true.
         //A valid designator from the Data Model status vocabulary must be supplied.
         //The string should be between 1 and 50 chars.
         String result = csvFile.getValue("Result");

         //NEXT (optional)
         //The alphanumeric identifier for an AU to receive control when the requirement is true.
         //The string should be between 1 and 255 chars.
         String next = csvFile.getValue("Next");

         //RETURN (optional)
         //It may be one of the following: a uniform resource identifier, the empty string, or an alphanumeric identifier for an AU.
         //The string should be between 1 and 255 chars.
         String giveReturn = csvFile.getValue("Return");

         completion= new Completion();
         completion.setStructureElement(structureElement);
         completion.setRequirement(requirement);
         completion.setStatusIfTrue(result);
         completion.setNextAuIfTrue(next);
         completion.setGotoAfterNext(giveReturn);

         completions.put(structureElement,completion);
        }

        return completions;
    }

    /**
     * The course id comes from AiccUtil.findCourseName on the same directory.
     */
    public Course readCourse(String sCourseRoot)
    throws LCMSException
    {
        return readCourse(sCourseRoot, AiccUtil.findCourseName(sCourseRoot));
    }

    /**
     * Each file name is the course id plus a fixed extension, looked up through
     * AiccUtil.findFileCaseInsensitive. Example: id "C1" looks for C1.CRS, C1.CST, C1.DES and
     * C1.AU, and also C1.ORT, C1.PRE and C1.CMP if present.
     */
    public Course readCourse(String sCourseRoot, String sCid)
    throws LCMSException
    {
        File dir = new File(sCourseRoot);
        if (!dir.isDirectory() || !dir.canRead())
         throw new LCMSException("The specified AICC course location is not a directory, or is not readable");

        String baseFileName = (new StringBuffer()).append(dir.getPath()).append(File.separatorChar).append(sCid).toString();
        File crsFile = AiccUtil.findFileCaseInsensitive(sCid+".CRS",dir.getPath());
        File cstFile = AiccUtil.findFileCaseInsensitive(sCid+".CST",dir.getPath());
        File desFile = AiccUtil.findFileCaseInsensitive(sCid+".DES",dir.getPath());
        File auFile = AiccUtil.findFileCaseInsensitive(sCid+".AU",dir.getPath());
        File ortFile = AiccUtil.findFileCaseInsensitive(sCid+".ORT",dir.getPath());
        File preFile = AiccUtil.findFileCaseInsensitive(sCid+".PRE",dir.getPath());
        File cmpFile = AiccUtil.findFileCaseInsensitive(sCid+".CMP",dir.getPath());



        // The .ORT, .PRE and .CMP files are optional
        verifyCourseFileReadable(crsFile);
        verifyCourseFileReadable(cstFile);
        verifyCourseFileReadable(desFile);
        verifyCourseFileReadable(auFile);



        // Parsing starts only after all four required files passed the readability check, so an
        // unreadable file fails before any work is done. The .CRS file goes first because it
        // creates the Course that the other maps are attached to.
        Course course = parseCourseFile(crsFile);
        HashMap courseStructure = parseCourseStructureFile(cstFile);
        HashMap descriptors = parseDescriptorFile(desFile);
        HashMap assignableUnits = parseAssignableUnitFile(auFile);

        course.setCourseStructure(courseStructure);
        course.setDescriptors(descriptors);
        course.setAssignableUnits(assignableUnits);
        // An optional file that is absent or unreadable is skipped without error, and the matching
        // Course property is left unset.
        if (ortFile!=null && ortFile.canRead())
         course.setObjectives(parseObjectivesRelationShipFile(ortFile));
        if (preFile!=null && preFile.canRead())
         course.setPrerequisites(parsePrerequisitesFile(preFile));
        if (cmpFile!=null && cmpFile.canRead())
         course.setCompletionRequirements(parseCompletionRequirementsFile(cmpFile));

        return course;

    }

    /**
     * Fails with the file path in the message when the file cannot be read.
     */
    private void verifyCourseFileReadable(File f)
    throws LCMSException
    {
        if (!f.canRead())
         throw new LCMSException((new StringBuffer()).append("AICC Course File ").append(f.getPath()).append(" is not readable").toString());
    }

}
