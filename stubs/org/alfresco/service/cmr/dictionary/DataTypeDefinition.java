// Stand-in for the repository API.
package org.alfresco.service.cmr.dictionary;

import org.alfresco.service.namespace.QName;

public record DataTypeDefinition(QName name, String javaClassName) {

    private static final String DICTIONARY = "{http://www.alfresco.org/model/dictionary/1.0}";
    /**
     * Alfresco defines such a constant for each built-in type.
     */
    public static final QName DATE = QName.createQName(DICTIONARY + "date");
    public static final QName DATETIME = QName.createQName(DICTIONARY + "datetime");

    public QName getName() {
        return name;
    }

    public String getJavaClassName() {
        return javaClassName;
    }
}
