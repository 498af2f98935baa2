package com.ibm.workplace.wcm.services.editions.query;

import com.ibm.workplace.wcm.services.editions.EditionData;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * Selects the editions whose name matches a like pattern, where % stands for any run of
 * characters and _ for any one character.
 */
public class NameLike extends EditionsSelector
{
    private final String m_name;

    public NameLike(String p_name)
    {
        m_name = p_name;
    }

    /**
     * A null pattern adds no constraint.
     */
    public boolean matches(EditionData p_edition, Map<String, EditionData> p_editionsById)
    {
        if (m_name == null)
        {
            return true;
        }
        StringBuilder regex = new StringBuilder();
        for (int i = 0; i < m_name.length(); i++)
        {
            char c = m_name.charAt(i);
            if (c == '%')
            {
                regex.append(".*");
            }
            else if (c == '_')
            {
                regex.append('.');
            }
            else
            {
                regex.append(Pattern.quote(String.valueOf(c)));
            }
        }
        return p_edition.getName() != null && Pattern.compile(regex.toString(), Pattern.DOTALL).matcher(p_edition.getName()).matches();
    }
}
