// Stand-in for the repository API.
package org.alfresco.service.cmr.dictionary;

public record PropertyDefinition(DataTypeDefinition dataType, boolean multiValued) {

    public DataTypeDefinition getDataType() {
        return dataType;
    }

    public boolean isMultiValued() {
        return multiValued;
    }
}
