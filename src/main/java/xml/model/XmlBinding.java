package xml.model;

import org.w3c.dom.Node;

// A type that XmlPath.bindNode makes by its public no-argument constructor and fills from an element
public interface XmlBinding {
	
	void readNode(Node node);
	
	boolean isValid();
}
