// Stand-in for the repository API.
package org.alfresco.service.cmr.repository.datatype;

import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.alfresco.service.cmr.dictionary.DataTypeDefinition;
import org.alfresco.service.cmr.repository.MLText;
import org.alfresco.util.ISO8601DateFormat;

public class TypeConverter {

    public Object convert(DataTypeDefinition type, Object value) {
        try {
            return convert(Class.forName(type.getJavaClassName()), value);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A collection is converted element by element; null stays null. */
    public Object convert(Class<?> c, Object value) {
        if (value instanceof Collection) {
            return getCollection(c, value);
        }
        if (value == null || c.isInstance(value)) {
            return value;
        }
        String s = value instanceof MLText mlText ? mlText.getDefaultValue()
                : value instanceof Date date ? ISO8601DateFormat.format(date) : value.toString();
        if (c == Date.class) {
            return Date.from(OffsetDateTime.parse(s).toInstant());
        }
        try {
            return c.getConstructor(String.class).newInstance(s);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot convert '" + s + "' to " + c.getName(), e);
        }
    }

    /** A single value comes back as a one-element collection. */
    public Collection<?> getCollection(Class<?> c, Object value) {
        List<Object> converted = new ArrayList<>();
        for (Object element : value instanceof Collection<?> values ? values : Collections.singletonList(value)) {
            converted.add(convert(c, element));
        }
        return converted;
    }
}
