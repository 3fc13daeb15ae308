/*
 * Prints four fields of the record parsed from the XML file in the first argument, or a notice if
 * none parses; then encrypts the third argument under the second as key, prints it in hex, and
 * decrypts it in place.
 */
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HexFormat;

import org.w3c.dom.Document;

import galvira.Rc4Cipher;
import xml.model.ParsedRecord;
import xml.model.ResultParser;
import xml.model.XmlPath;

// Reads a record response, then encrypts and decrypts a text: Example FILE.xml KEY TEXT
public class Example {
	public static void main(String[] args) throws Exception {
		Document doc = XmlPath.parse2(Files.readString(Path.of(args[0])));
		ParsedRecord record = doc == null ? null : ResultParser.parse(doc);
		if (record == null) {
			System.out.println("no record in " + args[0]);
		} else {
			System.out.println("title: " + record.getTitle());
			System.out.println("summary: " + record.getSummary());
			System.out.println("url: " + record.getUrl());
			System.out.println("category: " + record.getCategory());
		}
		
		byte[] text = args[2].getBytes();
		new Rc4Cipher(args[1].getBytes()).processBytes(text);
		System.out.println("encrypted: " + HexFormat.of().formatHex(text));
		// A new cipher under the same key restarts the keystream, so processing again restores the
		// text.
		new Rc4Cipher(args[1].getBytes()).processBytes(text);
		System.out.println("decrypted: " + new String(text));
	}
}
