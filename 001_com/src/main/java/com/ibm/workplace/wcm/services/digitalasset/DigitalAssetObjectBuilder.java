/*
 * Supplies the XML persistency layer with an empty DigitalAsset, the builder that DigitalAsset
 * names for itself, so condensed assets are rebuilt through setState.
 */
package com.ibm.workplace.wcm.services.digitalasset;

import com.selmevio.persistency.xml.ObjectBuilder;
import com.selmevio.persistency.xml.XMLCondensable;

/**
 * 
 * Object builder that creates DigitalAsset instances.
 *
 */
public class DigitalAssetObjectBuilder extends ObjectBuilder {
    protected XMLCondensable createObject() {
        return new DigitalAsset();
    }
}
