// Stand-in for the repository API.
package org.alfresco.service.cmr.repository;

import java.util.HashMap;
import java.util.Locale;

public class MLText extends HashMap<Locale, String> {

    public MLText(String value) {
        put(Locale.getDefault(), value);
    }

    public String getDefaultValue() {
        return get(Locale.getDefault());
    }
}
