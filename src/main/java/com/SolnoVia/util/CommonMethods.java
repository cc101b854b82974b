/*
 * Reads values out of server responses that carry an XML document after some leading text.
 * checkResponse cuts the text at the XML declaration, parses it, takes the first data element and
 * reads up to ten named tags from it through ConstantData.getTagValue. filterResponse trims the
 * same kind of prefix and strips empty tag markers. Both methods print and swallow every
 * exception, so neither one throws to its caller.
 */
package com.SolnoVia.util;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This class contains the commonly used functions for parsing
 *
 */

public class CommonMethods {
	
	/**
	 * Values are added only for non-empty tag names and keep their order, so tags "a", "", "b"
	 * give a two-entry list holding a's value then b's.
	 */
	public static ArrayList<String> checkResponse(String response, String tag1, String tag2, String tag3, String tag4, String tag5, String tag6, String tag7, String tag8, String tag9, String tag10){
		
		Node node;
		Element dataElement;
		ArrayList<String> respArray = new ArrayList<String>();
		
		try{
			String str = response.substring(response.indexOf("<?xml"));
			System.out.println("str :::"+str);
			Document doc = XmlParser.XMLfromString(str);
			// item(0) is null when there is no data tag; the cast keeps null and the first
			// getTagValue call then throws, so the method returns the list as it stood.
			node = doc.getElementsByTagName("data").item(0); 
			dataElement = (Element) node;
			if(!tag1.equalsIgnoreCase(""))
				respArray.add(ConstantData.getTagValue(dataElement, tag1));
			if(!tag2.equalsIgnoreCase(""))
				respArray.add(ConstantData.getTagValue(dataElement, tag2));
			if(!tag3.equalsIgnoreCase(""))
				respArray.add(ConstantData.getTagValue(dataElement, tag3));
			if(!tag4.equalsIgnoreCase(""))
				respArray.add(ConstantData.getTagValue(dataElement, tag4));
			if(!tag5.equalsIgnoreCase(""))
				respArray.add(ConstantData.getTagValue(dataElement, tag5));
			if(!tag6.equalsIgnoreCase(""))
				respArray.add(ConstantData.getTagValue(dataElement, tag6));
			if(!tag7.equalsIgnoreCase(""))
				respArray.add(ConstantData.getTagValue(dataElement, tag7));
			if(!tag8.equalsIgnoreCase(""))
				respArray.add(ConstantData.getTagValue(dataElement, tag8));
			if(!tag9.equalsIgnoreCase(""))
				respArray.add(ConstantData.getTagValue(dataElement, tag9));
			if(!tag10.equalsIgnoreCase(""))
				respArray.add(ConstantData.getTagValue(dataElement, tag10));			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return respArray;
	}
	
	/**
	 * When "<?" is absent, indexOf gives -1, substring throws, and the whole text is kept; every
	 * "</>" and "<>" is still removed afterwards.
	 */
	public static String filterResponse(String response){
		
		try{
				response = response.substring(response.indexOf("<?"));
				
			finish();
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		try{
				response = response.replace("</>", "");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		try{
				response = response.replace("<>", "");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		 return response;
	}
	private static void finish() {
	}
}
