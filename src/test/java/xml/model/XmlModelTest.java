/*
 * Exercises parse2 turning text into a Document, ResultParser.parse turning a record root into a
 * ParsedRecord, and XmlPath paths selecting nested elements; error roots, other roots and
 * malformed text give null.
 */
package xml.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;
import org.w3c.dom.Document;

public class XmlModelTest {
	
	@Test
	public void readsARecordResponse() {
		// <Title> with a capital still fills the title.
		ParsedRecord record = ResultParser.parse(XmlPath.parse2("<record><enabled>1</enabled><Title>T</Title>"
				+ "<summary>S</summary><url>U</url><author>A</author><category>C</category></record>"));
		assertEquals("T", record.getTitle());
		assertEquals("S", record.getSummary());
		assertEquals("U", record.getUrl());
		assertEquals("C", record.getCategory());
	}
	
	@Test
	public void errorsOtherRootsAndMalformedTextGiveNull() {
		assertNull(ResultParser.parse(XmlPath.parse2("<error>404</error>")));
		assertNull(ResultParser.parse(XmlPath.parse2("<other><title>T</title></other>")));
		assertNull(XmlPath.parse2("<record><title>T</record>"));
	}
	
	@Test
	public void pathsDescendLevelByLevel() {
		Document doc = XmlPath.parse2("<feed><group><record><title>A</title></record></group>"
				+ "<group><record><title>B</title></record></group></feed>");
		// Each path segment descends one level from the document's children, so both group/record
		// pairs yield records, in document order.
		ArrayList records = XmlPath.parseAll(new XmlPath("feed/group/record"), doc.getChildNodes(), ParsedRecord.class);
		assertEquals(2, records.size());
		assertEquals("A", ((ParsedRecord) records.get(0)).getTitle());
		assertEquals("B", ((ParsedRecord) records.get(1)).getTitle());
		assertTrue(XmlPath.matches(new XmlPath("feed/group/record"), doc.getChildNodes()));
		// Fails because record lies under group, not directly under feed.
		assertFalse(XmlPath.matches(new XmlPath("feed/record"), doc.getChildNodes()));
	}
	
	@Test
	public void parsesIntegers() {
		// Empty text gives 0 rather than null; non-numeric text gives null.
		assertEquals(Integer.valueOf(0), XmlPath.parseInteger(""));
		assertEquals(Integer.valueOf(12), XmlPath.parseInteger("12"));
		assertNull(XmlPath.parseInteger("x"));
	}
}
