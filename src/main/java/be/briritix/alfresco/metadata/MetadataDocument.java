package be.briritix.alfresco.metadata;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** A node's metadata in string form. */
public record MetadataDocument(String nodeRef, String type, Map<String,List<String>> properties, Set<String> aspects) {

    /**
     * These getters return the record's fields as passed in, without copies.
     */
    public String getNodeRef(){ return nodeRef; }

    public String getType(){ return type; }

    public Map<String,List<String>> getProperties(){ return properties; }

    public Set<String> getAspects(){ return aspects; }
}
