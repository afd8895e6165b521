// Stand-in for the repository API.
package org.alfresco.service.cmr.repository.datatype;

public class DefaultTypeConverter extends TypeConverter {

    public static final TypeConverter INSTANCE = new DefaultTypeConverter();
}
