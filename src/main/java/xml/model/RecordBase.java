/*
 * Base for records filled from one element: subclasses list their keys and store values, while
 * readNode walks the element's direct children and passes each matching child's text to setField.
 */
package xml.model;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class RecordBase implements XmlBinding {
	
	public abstract FieldKey[] getKeys();
	
	public abstract void setField(FieldKey fieldKey, String value);
	
	// Hands the text of each child element that names a key to setField
	@Override
	public void readNode(Node node) {
		FieldKey[] keys = this.getKeys();
		NodeList children = node.getChildNodes();
		for (int i = 0, length = children.getLength(); i < length; i++) {
			Node child = children.item(i);
			if (child.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			
			String elementName = child.getNodeName();
			for (FieldKey key : keys) {
				// Case-insensitive, so <Title> fills TITLE.
				if (elementName.equalsIgnoreCase(key.name())) {
					this.setField(key, child.getTextContent());
				}
			}
		}
	}
}
