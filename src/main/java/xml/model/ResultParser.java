/*
 * Turns a parsed DOM document into a ParsedRecord. If ERROR_PATH matches, only the first error's
 * code is printed after a prefix. Otherwise the first bound element at RECORD_PATH is returned.
 * The result is null on an error, on no match, or when nothing binds.
 */
package xml.model;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public final class ResultParser {
	
	public static ParsedRecord parse(Document doc) {
		ParsedRecord result = null;
		NodeList children = doc.getChildNodes();
		
		// Matching starts at the document's children, so the first path level must name the root
		// element.
		boolean hasError = XmlPath.matches(ParsedRecord.ERROR_PATH, children);
		
		if (hasError) {
			ArrayList errors = XmlPath.parseAll(ParsedRecord.ERROR_PATH, children, ErrorInfo.class);
			// parseAll returns null when no element lies at the path's end.
			if (errors != null && !errors.isEmpty()) {
				ErrorInfo err = (ErrorInfo) errors.get(0);
				// prefix is declared below, but the class's static initializer sets it before
				// parse can run.
				System.out.println(prefix + err.getCode());
			}
			
		} else if (XmlPath.matches(ParsedRecord.RECORD_PATH, children)) {
			ArrayList records = XmlPath.parseAll(ParsedRecord.RECORD_PATH, children, ParsedRecord.class);
			if (records != null && !records.isEmpty()) {
				// Later matching records are ignored.
				result = (ParsedRecord) records.get(0);
			}
		}
				
		return result;
	}

	private static final String prefix;
				
	// the string is decoded by xor with a five-value key
	static{
		String s="ZO}TI%\u001d";
		char[] k1=s.toCharArray();
		int a;
		int l=k1.length;
		for(int j=0;j<l;j++){
			a=k1[j];
			int key;
			int q=j%5;
			switch(q){
				case 2:
					key=15;
					break;
				case 3:
					key=59;
					break;
				case 1:
					key=61;
					break;
				case 0:
					key=31;
					break;
				default:
					key=59;
					break;
			}
			a=(char)(a^key);
			k1[j]=(char)a;
		}
		s=new String(k1);
		s=s.intern();
		prefix=s;
	}
}
