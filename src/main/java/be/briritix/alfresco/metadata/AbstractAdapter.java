package be.briritix.alfresco.metadata;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Converts a repository's node references, qualified names and property values to strings and back. */
public abstract class AbstractAdapter<N,Q,V> {

    public abstract String convertNodeRef(N nodeRef);
    public abstract String convertQName(Q qName);
    public abstract List<String> convertPropertyValue(Q key, V value) throws Exception;

    /**
     * These are the inverses of the three above. A property's values arrive as a list of strings
     * and come back as one repository value.
     */
    public abstract N convertNodeRef(String nodeRef);
    public abstract Q convertQName(String qName);
    public abstract V convertPropertyValue(String key, List<String> values);

    /** A property that cannot be converted fails the whole document. */
    public MetadataDocument toDocument(N nodeRef, Q type, Map<Q,V> properties, Set<Q> aspects){
        // LinkedHashMap keeps properties in the input map's iteration order. If two keys convert
        // to the same string, the later one replaces the earlier.
        Map<String,List<String>> documentProperties = new LinkedHashMap<>();
        for(Map.Entry<Q,V> property : properties.entrySet()){
            try{
                // The key is converted inside the try too, so a failing name conversion is also
                // reported as that property's failure.
                documentProperties.put(convertQName(property.getKey()), convertPropertyValue(property.getKey(), property.getValue()));
            }catch(Exception e){
                // The inner exception stays as the cause, so its message, for example a missing
                // data type, is still reachable.
                throw new IllegalStateException("Could not convert property " + property.getKey(), e);
            }
        }
        Set<String> documentAspects = new LinkedHashSet<>();
        for(Q aspect : aspects){
            documentAspects.add(convertQName(aspect));
        }
        // Node reference and type conversions run outside any try, so their exceptions propagate
        // unwrapped.
        return new MetadataDocument(convertNodeRef(nodeRef), convertQName(type), documentProperties, documentAspects);
    }
}
