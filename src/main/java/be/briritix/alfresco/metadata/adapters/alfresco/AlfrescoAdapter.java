/*
 * Translates between Alfresco repository values (node references, qualified names and serializable
 * property values) and plain strings, in both directions. Node references and qualified names go
 * through their string forms. Property values are converted using the data dictionary's definition
 * of each property: multi-valued properties become or come from lists, dates become ISO 8601
 * strings, and MLText yields its default value. Properties unknown to the dictionary fall back to
 * plain string handling. The node, dictionary and namespace services are required at construction
 * and shared by every conversion.
 */
package be.briritix.alfresco.metadata.adapters.alfresco;

import be.briritix.alfresco.metadata.AbstractAdapter;
import be.briritix.alfresco.metadata.MetadataDocument;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.alfresco.service.cmr.dictionary.DataTypeDefinition;
import org.alfresco.service.cmr.dictionary.DictionaryService;
import org.alfresco.service.cmr.dictionary.PropertyDefinition;
import org.alfresco.service.cmr.repository.MLText;
import org.alfresco.service.cmr.repository.NodeRef;
import org.alfresco.service.cmr.repository.NodeService;
import org.alfresco.service.cmr.repository.datatype.DefaultTypeConverter;
import org.alfresco.service.cmr.repository.datatype.TypeConverter;
import org.alfresco.service.namespace.NamespaceService;
import org.alfresco.service.namespace.QName;
import org.alfresco.util.ISO8601DateFormat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlfrescoAdapter extends AbstractAdapter<NodeRef,QName,Serializable> {

    private static final Logger LOGGER = LoggerFactory.getLogger(AlfrescoAdapter.class);
    private final DictionaryService dictionaryService;
    private final NodeService nodeService;
    private final NamespaceService namespaceService;

    /**
     * All three services are mandatory, so a null one fails here with IllegalArgumentException
     * rather than later during a conversion.
     */
    public AlfrescoAdapter(DictionaryService dictionaryService, NodeService nodeService, NamespaceService namespaceService){
        if(nodeService == null){
            throw new IllegalArgumentException("nodeService is null");
        }
        if(dictionaryService == null){
            throw new IllegalArgumentException("dictionaryService is null");
        }
        if(namespaceService == null){
            throw new IllegalArgumentException("namespaceService is null");
        }
        this.dictionaryService = dictionaryService;
        this.nodeService = nodeService;
        this.namespaceService = namespaceService;
    }

    public MetadataDocument toDocument(NodeRef nodeRef){
        QName docType= nodeService.getType(nodeRef);
        Map<QName,Serializable> properties = nodeService.getProperties(nodeRef);
        Set<QName> aspects= nodeService.getAspects(nodeRef);

        return this.toDocument(nodeRef,docType,properties,aspects);
    }

    @Override
    public String convertNodeRef(NodeRef nodeRef){
        if(nodeRef==null){ return null; }
        return nodeRef.toString();
    }

    @Override
    public String convertQName(QName qName){
        if(qName == null){ return null; }
        return qName.toString();
    }

    @Override
    public List<String> convertPropertyValue(QName key, Serializable value) throws Exception {
        TypeConverter typeConverter = DefaultTypeConverter.INSTANCE;
        if(value == null) return null;
        PropertyDefinition propertyDefinition = dictionaryService.getProperty(key);
        if(propertyDefinition == null){
            // Unknown property: fall back to the plain string form of the value.
            return Collections.singletonList(value.toString());
        }
        DataTypeDefinition type = propertyDefinition.getDataType();
        if(type==null){ throw new Exception("Data type for " + key.toString() + " not found"); }
        // Both DATE and DATETIME values are formatted as ISO 8601 instead of using toString.
        boolean isDate = type.getName().equals(DataTypeDefinition.DATE) || type.getName().equals(DataTypeDefinition.DATETIME);
        List<String> valuelist = new ArrayList<>();
        if(propertyDefinition.isMultiValued()){
            // The Java class named by the dictionary's data type is loaded reflectively so the
            // converter can build a collection of that element type; a ClassNotFoundException
            // propagates to the caller.
            Class typeClass = Class.forName(type.getJavaClassName());
            Collection<?> objects = typeConverter.getCollection(typeClass,value);
            for(Object val:objects){
                if(val instanceof MLText){ val = ((MLText)val).getDefaultValue(); }
                // Null entries, including MLText whose default value is null, are skipped, so the
                // result can be shorter than the stored collection.
                if(val == null){
                    LOGGER.debug("Found null in multivalued property '"+ key.toString() + "'");
                    continue;
                }
                if(isDate){
                    valuelist.add(ISO8601DateFormat.format((Date) val)); // Note, that ISO8601DateFormat will use UTC
                }else {
                    valuelist.add(val.toString());
                }
            }
        }else{
            // The single value is first converted to the dictionary data type, so the date cast
            // below receives a Date.
            Object object = typeConverter.convert(type, value);
            if (object instanceof MLText) {
                object = ((MLText)object).getDefaultValue();
            }
            if(!isDate){
                valuelist.add(object.toString());
            }else {
                valuelist.add(ISO8601DateFormat.format((Date) object)); // Note, that ISO8601DateFormat will use UTC
            }
        }
        return valuelist;
    }

    @Override
    public NodeRef convertNodeRef(String nodeRef){
        if(nodeRef==null){ return null; }
        return new NodeRef(nodeRef);
    }

    /**
     * A full name such as {namespace-uri}local matches and is parsed directly, while a prefixed
     * form such as cm:name does not match and is resolved through the namespace service.
     */
    private static final String qNameRegex= "^(\\{.+\\}.+)$";
    private final Pattern qNamePattern = Pattern.compile(qNameRegex);

    @Override
    public QName convertQName(String qName){
        if(qName == null){ return null; }
        if(qNamePattern.matcher(qName).matches()){
            return QName.createQName(qName);
        }
        return QName.createQName(qName,namespaceService);
    }

    @Override
    public Serializable convertPropertyValue(String key, List<String> values){
        TypeConverter typeConverter = DefaultTypeConverter.INSTANCE;
        QName keyQName = convertQName(key);
        PropertyDefinition propertyDefinition = dictionaryService.getProperty(keyQName);
        // For an unknown property, null or empty input gives null, one value gives a String, and
        // several values give the converter's collection of Strings.
        if(propertyDefinition == null){
            if(values == null || values.isEmpty()){
                return null;
            }
            if(values.size()==1){
                return (Serializable) typeConverter.convert(String.class,values.get(0));
            }
            return (Serializable) typeConverter.convert(String.class,values);
        }
        if(!propertyDefinition.isMultiValued()){
            // A single-valued property keeps only the first string, and any further values are
            // ignored.
            if(values == null || values.isEmpty()){ return null; }
            return (Serializable) typeConverter.convert(propertyDefinition.getDataType(), values.get(0));
        }
        // A multi-valued property passes the whole list to the converter for its dictionary data
        // type, and a null list reaches the converter unchecked.
        return (Serializable) typeConverter.convert(propertyDefinition.getDataType(),values);
    }
}
