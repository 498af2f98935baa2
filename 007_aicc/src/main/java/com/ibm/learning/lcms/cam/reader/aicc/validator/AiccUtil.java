package com.ibm.learning.lcms.cam.reader.aicc.validator;

import com.ibm.learning.lcms.cam.exception.LCMSException;

import java.io.File;
import java.util.Arrays;

/**
 * File lookups in an AICC course directory. AICC file names are matched without regard to case,
 * because packages are made on systems that ignore it.
 */
public class AiccUtil
{
    private final static String COURSE_FILE_EXTENSION = ".CRS";

    /**
     * Returns the course id: the name of the directory's .CRS file without its extension. If
     * there are several, the first in name order is taken.
     */
    public static String findCourseName(String sCourseRoot)
    throws LCMSException
    {
        String[] names = new File(sCourseRoot).list();
        if (names != null)
        {
            Arrays.sort(names);
            for (int i = 0; i < names.length; i++)
            {
                String name = names[i];
                if (name.length() > COURSE_FILE_EXTENSION.length()
                    && name.toUpperCase().endsWith(COURSE_FILE_EXTENSION))
                 return name.substring(0, name.length() - COURSE_FILE_EXTENSION.length());
            }
        }
        throw new LCMSException((new StringBuffer()).append("No AICC course file (").append(COURSE_FILE_EXTENSION)
                                .append(") found in ").append(sCourseRoot).toString());
    }

    /**
     * Returns the file of the directory whose name equals fileName in any case. When there is
     * none, the file of that exact name is returned, which does not exist.
     */
    public static File findFileCaseInsensitive(String fileName, String directory)
    {
        File dir = new File(directory);
        String[] names = dir.list();
        if (names != null)
        {
            for (int i = 0; i < names.length; i++)
            {
                if (names[i].equalsIgnoreCase(fileName))
                 return new File(dir, names[i]);
            }
        }
        return new File(dir, fileName);
    }
}
