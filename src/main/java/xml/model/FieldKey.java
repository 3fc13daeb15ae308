package xml.model;

// One field of a record; enum constants are their own keys
public interface FieldKey {
	
	String name();
}
