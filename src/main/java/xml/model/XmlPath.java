package xml.model;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.stream.FactoryConfigurationError;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlPath {
	
	private static final String[] strings;
	
	private String[] path;
	
	// Splits the path into its levels
	public XmlPath(String path) {
		this(path.split(strings[3]));
	}
	private XmlPath(String... path) {
		this.path = path;
	}
	
	public XmlPath() {}
	
	// Checks whether the path's levels stand one inside another, from the list's elements down
	public static boolean matches(XmlPath path, NodeList nodes) {
		String[] pathStrings = path.path;
		int currId = 0;
		String curr = pathStrings[0];
		Node res = null;
	
		for (int i = 0, length = nodes.getLength(); i < length; i++) {
			Node node = nodes.item(i);
			if (node.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			
			String elementName = node.getNodeName();
			if (elementName.equalsIgnoreCase(curr)) {
				if (++currId == pathStrings.length) {
					res = node;
					break;
				}
				curr = pathStrings[currId];
				nodes = node.getChildNodes();
				length = nodes.getLength();
				i = -1;
			}
		}
		
		return res != null;
	}
	
	// Collects the elements at the end of the path, descending level by level
	private void collectNodes(NodeList nodes, int level, ArrayList<Node> out) {
		String curr = path[level];
		for (int i = 0, length = nodes.getLength(); i < length; i++) {
			Node node = nodes.item(i);
			
			if (node.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			
			String elementName = node.getNodeName();
			
			if (elementName.equalsIgnoreCase(curr)) {
				if (level + 1 == path.length) {
					if (out == null) out = new ArrayList<>(1);
					out.add(node);
				} else {
					collectNodes(node.getChildNodes(), level + 1, out);
				}
			}
		}
	}
	
	public static Document parse2(String text) {
		Document doc=null;
		
		try {
			DocumentBuilderFactory dbFactory = null;
			try {
				dbFactory = DocumentBuilderFactory.newInstance(strings[1], null);
			} catch (FactoryConfigurationError e) {
				// the default factory is used instead
				System.out.println(e.getMessage());
			} finally {
				if (dbFactory == null) {
					dbFactory = DocumentBuilderFactory.newInstance();
				}
			}
			
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			// external entities and DTDs resolve to nothing
			dBuilder.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
			doc = dBuilder.parse(new InputSource(new ByteArrayInputStream(text.getBytes(strings[0]))));
			
		} catch (ParserConfigurationException e1) {
			e1.printStackTrace();
		} catch (SAXException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		return doc;
	}
	
	// Find all the target entities in the selected node
	public static ArrayList parseAll(XmlPath path, NodeList nodes, Class type) {
		if (path == null) {
			return null;
		}
		
		ArrayList<Node> out = new ArrayList<>(1);
		path.collectNodes(nodes, 0, out);
		
		if (out.isEmpty()) {
			return null;
		}
		
		int length = out.size();
		ArrayList results = new ArrayList(length);
		for (int i = 0; i < length; i++) {
			XmlBinding result = bindNode(out.get(i), type);
			if (result != null) {
				results.add(result);
			}
		}
		
		return results;
	}
	
	public static XmlBinding bindNode(Node node, Class type) {
		XmlBinding binding = null;
		try {
			Constructor constructor = type.getConstructor(); // the public no-argument constructor
			binding = (XmlBinding) constructor.newInstance();
			
		} catch (NoSuchMethodException | SecurityException | InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
			e.printStackTrace();
			return null;
		}
		
		binding.readNode(node);
		
		if (binding.isValid()) {
			return binding;
		}
		
		return null;
	}
	
	public static Integer parseInteger(String text) {
		Integer res = null;
		
		if (text == null || text.equals("")) {
			res = 0;
		} else {
			try {
				res = Integer.parseInt(text);
			} catch (NumberFormatException ex) {
				System.out.println(strings[2] + text);
			}
		}
		
		return res;
	}
	
	// each string is decoded by xor with a five-value key
	static{
		String[] s=new String[4];
		int i=0;
		int ci=-1;
		String k2="27PYk";
		char[] k1=null;
		whileLabel: while(true){
			k1=k2.toCharArray();
			int l=k1.length;
			for(int j=0;j<l;j++){
				int a=k1[j];
				int key;
				int q=j%5;
				switch(q){
					case 2:
						key=22;
						break;
					case 3:
						key=116;
						break;
					case 1:
						key=99;
						break;
					case 0:
						key=103;
						break;
					default:
						key=83;
						break;
				}
				a=(char)(a^key);
				k1[j]=(char)a;
			}
			String str=new String(k1);
			str=str.intern();
			switch(ci){
				case 1:
					s[i]=str;
					i=3;
					k2="H";
					ci=2;
					continue;
				case 2:
					s[i]=str;
					break whileLabel;
				case 0:
					s[i]=str;
					i=2;
					k2=")\fbT2G\rc\u00191\u0002\u0011,T";
					ci=1;
					continue;
				default:
					s[i]=str;
					i=1;
					k2="\u0004\f{Z \u0012\r8\u001b!\u0000Mw\u00042\u0004\u000bsZ+\u0002\u0011u\u0011 I\nx\u00006\u0015\rw\u0018}\r\u0002n\u0004}#\fu\u0001>\u0002\rb6&\u000e\u000fr\u0011!!\u0002u\u0000<\u0015\u001a_\u0019#\u000b";
					ci=0;
					continue;
			}
		}
		strings=s;
	}
}
