// Stand-in for the repository API.
package org.alfresco.service.namespace;

public interface NamespaceService {

    String getNamespaceURI(String prefix);
}
