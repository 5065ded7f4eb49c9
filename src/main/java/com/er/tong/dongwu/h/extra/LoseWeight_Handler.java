/*
 * SAX callback that turns each resource element into a LoseWeight and appends it to a list
 * supplied by the caller, as soon as the start tag is seen; other elements and text add nothing.
 */
package com.er.tong.dongwu.h.extra;

import android.util.Log;

import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LoseWeight_Handler extends DefaultHandler {
	private LoseWeight loseWeight;
	private List<LoseWeight> loseWeightInfo;

	/**
	 * The list is filled in place, so the caller keeps the reference and reads it after parsing
	 * ends.
	 */
	public LoseWeight_Handler(List<LoseWeight> loseWeightInfo) {
		this.loseWeightInfo = loseWeightInfo;
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();

	}

	@Override
	public void startElement(String nsi, String name, String tag,
			Attributes attributes) throws SAXException {
		Log.d("moon", "localName =" + name);
		// Compares the local-name argument; only the name and file attributes are copied, so img
		// and tagName stay null.
		if (name.equals("resource")) {
			loseWeight = new LoseWeight();

			for (int i = 0; i < attributes.getLength(); i++) {
				String[] attribute = { attributes.getLocalName(i),
						attributes.getValue(i) };
				Log.e("moon", "startElement" + attribute[0] + "="
						+ attribute[1]);
				if (attribute[0].equals("name")) {
					loseWeight.setName(attribute[1]);
				} else if (attribute[0].equals("file")) {
					loseWeight.setFile(attribute[1]);
				}

			}
			// Added right after its attributes are read, so list order follows document order, and
			// a resource with neither attribute still adds an entry whose fields are all null.
			loseWeightInfo.add(loseWeight);
		}
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
	}

	@Override
	public void endElement(String nsi, String name, String tag)
			throws SAXException {
		super.endDocument();
	}

}
