/*
 * Holds the fixtures that AlfrescoAdapterTest imports statically: a namespace map, one node, and
 * an in-memory NodeService serving that node's type, four properties and aspect. It also holds
 * definitions for three of those properties plus cm:size, which the node lacks. adapter() wires
 * these together. main prints the node's document, two string-to-value conversions, and the
 * dry-run flag before and after toggling.
 */
package be.briritix.alfresco.metadata.adapters.alfresco;

import be.briritix.alfresco.metadata.MetadataDocument;
import eu.xenit.alfred.edge.featureflags.FeatureFlagRegistry;
import eu.xenit.alfred.edge.featureflags.FeatureFlagRouter;
import java.io.Serializable;
import java.util.*;
import org.alfresco.service.cmr.dictionary.DataTypeDefinition;
import org.alfresco.service.cmr.dictionary.PropertyDefinition;
import org.alfresco.service.cmr.repository.MLText;
import org.alfresco.service.cmr.repository.NodeRef;
import org.alfresco.service.cmr.repository.NodeService;
import org.alfresco.service.namespace.NamespaceService;
import org.alfresco.service.namespace.QName;

/** Does the repository's part for one node, then runs the adapter and the dry-run switch. */
public class Example {

    static final String CM = "http://www.alfresco.org/model/content/1.0";
    /**
     * A Map's get serves as the NamespaceService's single method. An unknown prefix therefore
     * resolves to null, which the stub QName.createQName rejects.
     */
    static final NamespaceService NAMESPACES = Map.of("cm", CM, "d", "http://www.alfresco.org/model/dictionary/1.0")::get;
    static final NodeRef NODE = new NodeRef("workspace://SpacesStore/1");
    /**
     * cm:unknown has no entry, so its definition lookup gives null. cm:size is defined but not set
     * on NODE, and only cm:tags is multi-valued.
     */
    static final Map<QName,PropertyDefinition> DEFINITIONS = Map.of(
            cm("created"), property("d:datetime", Date.class, false),
            cm("title"), property("d:mltext", MLText.class, false),
            cm("tags"), property("d:text", String.class, true),
            cm("size"), property("d:long", Long.class, false));
    /**
     * Arrays.asList is used because List.of rejects null elements. The cast is needed because List
     * is not statically Serializable, and 42 is boxed to an Integer.
     */
    static final Map<QName,Serializable> PROPERTIES = Map.of(cm("created"), new Date(31539723004L),
            cm("title"), new MLText("Hello"), cm("tags"), (Serializable) Arrays.asList("a", null, "b"), cm("unknown"), 42);
    /**
     * Every method answers only for NODE and returns null for any other reference.
     */
    static final NodeService NODE_SERVICE = new NodeService() {
        public QName getType(NodeRef nodeRef){ return NODE.equals(nodeRef) ? cm("content") : null; }
        public Map<QName,Serializable> getProperties(NodeRef nodeRef){ return NODE.equals(nodeRef) ? PROPERTIES : null; }
        public Set<QName> getAspects(NodeRef nodeRef){ return NODE.equals(nodeRef) ? Set.of(cm("titled")) : null; }
    };

    /**
     * cm goes through the prefixed form, so cm("x") equals a QName with the CM URI and prints as
     * {CM}x.
     */
    static QName cm(String localName){
        return QName.createQName("cm:" + localName, NAMESPACES);
    }

    /**
     * The Java class is kept only by name, and the stub TypeConverter loads it with Class.forName
     * when converting.
     */
    static PropertyDefinition property(String type, Class<?> javaClass, boolean multiValued){
        return new PropertyDefinition(new DataTypeDefinition(QName.createQName(type, NAMESPACES), javaClass.getName()), multiValued);
    }

    static AlfrescoAdapter adapter(){
        // DEFINITIONS::get looks up a property's definition and gives null for any name it lacks.
        return new AlfrescoAdapter(DEFINITIONS::get, NODE_SERVICE, NAMESPACES);
    }

    public static void main(String[] args){
        AlfrescoAdapter adapter = adapter();
        MetadataDocument document = adapter.toDocument(NODE);
        System.out.println(document.getNodeRef() + " " + document.getType() + " " + document.getAspects() + " " + document.getProperties());
        // The date string parses back to a Date of 31539723004 ms, and cm:size from ["5"] gives
        // the Long 5.
        System.out.println(adapter.convertQName("cm:name") + " " + adapter.convertNodeRef(document.getNodeRef()) + " "
                + adapter.convertPropertyValue("cm:created", List.of("1971-01-01T01:02:03.004Z")) + " " + adapter.convertPropertyValue("cm:size", List.of("5")));
        FeatureFlagRegistry registry = new FeatureFlagRegistry();
        AlfrescoDryRunService dryRun = new AlfrescoDryRunService(registry, new FeatureFlagRouter(registry));
        // The three prints follow the sequence the dry-run test asserts on a fresh registry: off,
        // then on, then off.
        System.out.print("dry-run " + dryRun.isDryRun());
        dryRun.enableDryRun();
        System.out.print(", enabled " + dryRun.isDryRun());
        dryRun.disableDryRun();
        System.out.println(", disabled " + dryRun.isDryRun());
    }
}
