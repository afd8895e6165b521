// Stand-in for the repository API.
package org.alfresco.service.cmr.repository;

import java.io.Serializable;

public record NodeRef(String nodeRef) implements Serializable {

    @Override
    public String toString() {
        return nodeRef;
    }
}
