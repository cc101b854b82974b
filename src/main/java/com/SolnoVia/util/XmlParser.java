package com.SolnoVia.util;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Parses a reply into a DOM Document, with each element's text in one node (CDATA and entities
 * merged), since ConstantData.getTagValue reads only the first child. Returns null when the text
 * does not parse.
 */
public class XmlParser {

	public static Document XMLfromString(String xml) {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setCoalescing(true);
			dbf.setExpandEntityReferences(true);
			return dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			System.out.println("XML parse error: " + e.getMessage());
			return null;
		}
	}
}
