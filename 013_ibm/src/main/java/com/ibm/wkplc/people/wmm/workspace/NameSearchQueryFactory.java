package com.ibm.wkplc.people.wmm.workspace;

import com.ibm.workplace.people.workspace.PeopleSettings;

/**
 * Builds the member directory query of a name search: the expression, with a trailing wildcard,
 * matched against each name attribute of the member type, joined with "or". For people searched
 * on cn and sn, "Sm" gives cn="Sm*" or sn="Sm*".
 */
public class NameSearchQueryFactory
{
    private PeopleSettings _settings;

    public NameSearchQueryFactory(PeopleSettings settings)
    {
        _settings = settings;
    }

    /**
     * @param memberType 0 for people, 1 for groups
     */
    public String getQuery(short memberType, String nameSearchExpression)
    {
        String[] attributes = (memberType == 1) ? _settings.getGroupNameAttributes() : _settings.getPersonNameAttributes();
        String value = nameSearchExpression.replace("\"", "");
        if (!value.endsWith("*"))
            value = value + "*";
        StringBuffer query = new StringBuffer();
        for (int i = 0; i < attributes.length; i++)
        {
            if (i > 0)
                query.append(" or ");
            query.append(attributes[i]).append("=\"").append(value).append('"');
        }
        return query.toString();
    }
}
