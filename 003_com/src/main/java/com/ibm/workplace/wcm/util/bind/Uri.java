/*
 * Wraps a namespace string so that equality and hash follow the string, letting a Uri serve as a
 * map or set key.
 */
package com.ibm.workplace.wcm.util.bind;

/**
 * A namespace name. Compared by its value.
 */
public class Uri
{
    private final String value;

    public Uri(String value)
    {
        this.value = value;
    }

    public String getUri()
    {
        return value;
    }

    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Uri uri = (Uri) o;

        // A null value equals only another null value, and hashCode gives such a Uri zero to
        // match.
        return value != null ? value.equals(uri.value) : uri.value == null;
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
