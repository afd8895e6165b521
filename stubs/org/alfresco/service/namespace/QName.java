// Stand-in for the repository API.
package org.alfresco.service.namespace;

import java.io.Serializable;

public record QName(String namespaceURI, String localName) implements Serializable {

    /** Parses "{uri}local". */
    public static QName createQName(String qName) {
        // Without braces this stub throws; Alfresco's keeps the whole string as local name.
        int end = qName.indexOf('}');
        return new QName(qName.substring(1, end), qName.substring(end + 1));
    }

    /** Parses "prefix:local", the prefix resolved by the namespace service. */
    public static QName createQName(String prefixedName, NamespaceService namespaceService) {
        String[] parts = prefixedName.split(":", 2);
        String uri = namespaceService.getNamespaceURI(parts[0]);
        if (uri == null) {
            throw new IllegalArgumentException("Unknown namespace prefix " + parts[0]);
        }
        return new QName(uri, parts[1]);
    }

    @Override
    public String toString() {
        return "{" + namespaceURI + "}" + localName;
    }
}
