package com.ibm.workplace.wcm.util.bind;

/**
 * A local name, such as the name of an element, attribute or type. Compared by its value.
 */
public class Name
{
    private final String value;

    public Name(String value)
    {
        this.value = value;
    }

    public String getValue()
    {
        return value;
    }

    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Name name = (Name) o;

        return value != null ? value.equals(name.value) : name.value == null;
    }

    public int hashCode()
    {
        return value != null ? value.hashCode() : 0;
    }

    public String toString()
    {
        return value;
    }
}
