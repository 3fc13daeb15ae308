/*
 * Seven record fields; KEYS holds them in declaration order.
 */
package xml.model;

public enum RecordField implements FieldKey {
	ENABLED, TITLE, SUMMARY, URL, AUTHOR, DATE, CATEGORY;
	
	public static final FieldKey[] KEYS = values();
}
