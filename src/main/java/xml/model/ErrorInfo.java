package xml.model;

import org.w3c.dom.Node;

// The code of an error response: the error element's text
public class ErrorInfo implements XmlBinding {
	
	private String code;
	
	@Override
	public void readNode(Node node) {
		this.code = node.getTextContent();
	}
	
	@Override
	public boolean isValid() {
		return true;
	}
	
	public String getCode() {
		return this.code;
	}
}
