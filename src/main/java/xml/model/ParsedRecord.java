/*
 * Holds one record's text fields, filled one field at a time through setField with RecordField
 * keys, and defines the two element paths that ResultParser checks a parsed document against. The
 * static blocks run in textual order, so the strings array is filled before either path is built
 * from it.
 */
package xml.model;

public class ParsedRecord extends RecordBase {
	
	private static final String[] strings;
	
	private boolean enabled;
	private String title;
	private String summary;
	private String url;
	private String author;
	private String date;
	private String category;

	/**
	 * Built from strings[0]; ResultParser tests this path before RECORD_PATH.
	 */
	public final static XmlPath ERROR_PATH;
	public final static XmlPath RECORD_PATH;

	@Override
	public final boolean isValid() {
		return true;
	}
	
	public final String getTitle() {
		return this.title;
	}

	public final String getSummary() {
		return this.summary;
	}

	public final String getUrl() {
		return this.url;
	}

	public final String getCategory() {
		return this.category;
	}
	
	@Override
	public final FieldKey[] getKeys() {
		return RecordField.KEYS;
	}
	
	@Override
	public final void setField(FieldKey fieldKey, String value) {
		// The cast assumes the key is a RecordField, like those in RecordField.KEYS returned by
		// getKeys; any other FieldKey type throws ClassCastException.
		RecordField recordField = (RecordField) fieldKey;
		
		switch(recordField) {
		case ENABLED:
			// parseInteger gives 0 for null or empty text and null for non-numeric text, so only
			// text parsing to 1 enables the record, e.g. "1" or "01"; "2", "" and "x" give false.
			Integer val = XmlPath.parseInteger(value);
			this.enabled = val != null && val == 1;
			break;
		case TITLE:
			if (value != null && !value.endsWith("")) {
				value += "";
			}
			this.title = value;
			break;
		case SUMMARY:
			if (value != null && !value.endsWith("")) {
				value += "";
			}
			this.summary = value;
			break;
		case URL:
			this.url = value;
			break;
		case AUTHOR:
			this.author = value;
			break;
		case DATE:
			this.date = value;
			break;
		case CATEGORY:
			this.category = value;
			break;
		default:
			break;
		}
	}
	
	// each string is decoded by xor with a five-value key
	static{
		String[] s=new String[2];
		int i=0;
		int ci=-1;
		String k2="\r4\\y;";
		char[] k1=null;
		// Runs twice: the first pass takes the default branch, stores s[0] and loads the second
		// encoded string; the second pass stores s[1] and leaves.
		whileLabel: while(true){
			k1=k2.toCharArray();
			int l=k1.length;
			for(int j=0;j<l;j++){
				int a=k1[j];
				int key;
				int q=j%5;
				switch(q){
					case 2:
						key=46;
						break;
					case 3:
						key=22;
						break;
					case 1:
						key=70;
						break;
					case 0:
						key=104;
						break;
					default:
						key=73;
						break;
				}
				a=(char)(a^key);
				k1[j]=(char)a;
			}
			String str=new String(k1);
			str=str.intern();
			switch(ci){
				default:
					s[i]=str;
					i=1;
					k2="\u001a#My;\f";
					ci=0;
					continue;
				case 0:
					s[i]=str;
					break whileLabel;
			}
		}
		strings=s;
	}
	
	static {
		// Needs strings, which the previous static block fills first.
		ERROR_PATH = new XmlPath(strings[0]);
		RECORD_PATH = new XmlPath(strings[1]);
	}

}
