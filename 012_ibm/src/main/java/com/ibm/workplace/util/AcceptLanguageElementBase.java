package com.ibm.workplace.util;

/**
 *
 * Each element of the 'Accept-Language' header contains a language code and an optional
 * QValue
 */
public class AcceptLanguageElementBase {
    public String languageCode;

    public double qValue;

    public AcceptLanguageElementBase(String lang, double qVal) {
        languageCode = lang;
        qValue = qVal;
    }
}
