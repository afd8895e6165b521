// Stand-in for the repository API.
package org.alfresco.service.cmr.repository;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

import org.alfresco.service.namespace.QName;

public interface NodeService {

    QName getType(NodeRef nodeRef);

    Map<QName, Serializable> getProperties(NodeRef nodeRef);

    Set<QName> getAspects(NodeRef nodeRef);
}
