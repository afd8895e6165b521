// Stand-in for the repository API.
package org.alfresco.service.cmr.dictionary;

import org.alfresco.service.namespace.QName;

public interface DictionaryService {

    PropertyDefinition getProperty(QName propertyName);
}
