/*
 * Checks AlfrescoAdapter against the fixtures in Example. It covers building a document from the
 * stubbed node, wrapping of a failure when a definition lacks a data type, and conversion of
 * values, names and node references in both directions, including null and empty inputs.
 */
package be.briritix.alfresco.metadata.adapters.alfresco;

import static be.briritix.alfresco.metadata.adapters.alfresco.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import be.briritix.alfresco.metadata.MetadataDocument;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.alfresco.service.cmr.dictionary.PropertyDefinition;
import org.alfresco.service.cmr.repository.MLText;
import org.junit.jupiter.api.Test;

class AlfrescoAdapterTest {

    /**
     * 31539723004 ms is 365 days (31536000000 ms) plus 3723004 ms, which is 1 h 2 min 3.004 s past
     * the epoch in UTC.
     */
    private static final String CREATED = "1971-01-01T01:02:03.004Z";
    private final AlfrescoAdapter adapter = adapter();

    @Test
    void toDocumentReadsTheNode(){
        MetadataDocument document = adapter.toDocument(NODE);
        assertEquals(NODE.toString(), document.getNodeRef());
        assertEquals("{" + CM + "}content", document.getType());
        assertEquals(Set.of("{" + CM + "}titled"), document.getAspects());
        // The tags list stored as a, null, b is expected back as a and b. cm:unknown, which has no
        // definition, still comes out as the text 42.
        assertEquals(Map.of("{" + CM + "}created", List.of(CREATED), "{" + CM + "}title", List.of("Hello"),
                "{" + CM + "}tags", List.of("a", "b"), "{" + CM + "}unknown", List.of("42")), document.getProperties());
    }

    @Test
    void toDocumentFailsOnAKnownPropertyWithoutDataType(){
        // Every name gets a definition with a null data type, so cm:size fails and AbstractAdapter
        // wraps the inner exception.
        AlfrescoAdapter adapter = new AlfrescoAdapter(name -> new PropertyDefinition(null, false), NODE_SERVICE, NAMESPACES);
        Exception e = assertThrows(IllegalStateException.class, () -> adapter.toDocument(NODE, cm("content"), Map.of(cm("size"), 5L), Set.of()));
        assertEquals("Could not convert property {" + CM + "}size", e.getMessage());
        assertEquals("Data type for {" + CM + "}size not found", e.getCause().getMessage());
    }

    @Test
    void convertsOneRepositoryValue() throws Exception {
        // A null value gives null rather than an empty list.
        assertNull(adapter.convertPropertyValue(cm("title"), null));
        // A d:date property still keeps the time part when formatted. A multi-valued definition
        // turns one Date into a one-element list.
        AlfrescoAdapter dates = new AlfrescoAdapter(name -> property("d:date", Date.class, true), NODE_SERVICE, NAMESPACES);
        assertEquals(List.of(CREATED), dates.convertPropertyValue(cm("created"), new Date(31539723004L)));
        AlfrescoAdapter titles = new AlfrescoAdapter(name -> property("d:mltext", MLText.class, true), NODE_SERVICE, NAMESPACES);
        assertEquals(List.of("Hello"), titles.convertPropertyValue(cm("title"), new MLText("Hello")));
    }

    @Test
    void convertsQNamesAndNodeRefsBothWays(){
        assertEquals(cm("name"), adapter.convertQName("{" + CM + "}name"));
        // Both the braced and the cm: prefixed forms are accepted, and the prefixed one comes back
        // in braced form.
        assertEquals("{" + CM + "}name", adapter.convertQName(adapter.convertQName("cm:name")));
        assertEquals(NODE, adapter.convertNodeRef(adapter.convertNodeRef(NODE)));
        assertNull(adapter.convertQName((String) null));
        assertNull(adapter.convertNodeRef((String) null));
    }

    @Test
    void convertsStringsBackToRepositoryValues(){
        // With no definition, an empty list gives null, one value is unwrapped to a plain string,
        // and several values stay a list.
        assertNull(adapter.convertPropertyValue("cm:unknown", List.of()));
        assertEquals("x", adapter.convertPropertyValue("cm:unknown", List.of("x")));
        assertEquals(List.of("x", "y"), adapter.convertPropertyValue("cm:unknown", List.of("x", "y")));
        assertNull(adapter.convertPropertyValue("cm:size", null));
        // cm:size is single-valued, so only the first of the two strings is used, parsed as a
        // Long.
        assertEquals(5L, adapter.convertPropertyValue("cm:size", List.of("5", "6")));
        assertEquals(new Date(31539723004L), adapter.convertPropertyValue("cm:created", List.of(CREATED)));
        assertEquals(List.of("a", "b"), adapter.convertPropertyValue("cm:tags", List.of("a", "b")));
    }
}
