/*
 * Text is buffered from each start tag and applied at the matching end tag. Read the result with
 * getServeUpdateVersion only once parsing has finished, since startDocument replaces the object.
 */
package com.caltavio.viewrelatived.updata;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX 解析服务器的客户端版本配置: 每个与 ClientVersionUpdataInfo 字段同名的元素
 * (version, link, description, ...) 的文字存入该字段, 其他元素忽略.
 */
public class ClientVersionXmlPrase extends DefaultHandler {

	private ClientVersionUpdataInfo serveUpdateVersion = new ClientVersionUpdataInfo();
	private StringBuilder text = new StringBuilder();

	public ClientVersionUpdataInfo getServeUpdateVersion() {
		return serveUpdateVersion;
	}

	@Override
	public void startDocument() {
		// A fresh object for each document, so reusing the handler carries no fields over from an
		// earlier parse.
		serveUpdateVersion = new ClientVersionUpdataInfo();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// The parser may deliver one element's text in several chunks, so they are appended.
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		// Namespace-aware parsers fill localName and others only qName; the name matching below is
		// case-sensitive.
		String name = localName == null || localName.length() == 0 ? qName : localName;
		String value = text.toString().trim();
		ClientVersionUpdataInfo info = serveUpdateVersion;
		if (name.equals("version")) {
			info.setVersion(value);
		} else if (name.equals("link")) {
			info.setLink(value);
		} else if (name.equals("description")) {
			info.setDescription(value);
		} else if (name.equals("creationTime")) {
			info.setCreationTime(value);
		} else if (name.equals("versionName")) {
			info.setVersionName(value);
		} else if (name.equals("firmware")) {
			info.setFirmware(value);
		} else if (name.equals("requestVersion")) {
			info.setRequestVersion(value);
		} else if (name.equals("requestFirmware")) {
			info.setRequestFirmware(value);
		} else if (name.equals("newFirmwareName")) {
			info.setNewFirmwareName(value);
		} else if (name.equals("newFirmwareVersion")) {
			info.setNewFirmwareVersion(value);
		} else if (name.equals("newFirmwareDescription")) {
			info.setNewFirmwareDescription(value);
		}
		// Clearing here keeps a parent element's text from including the values of its children.
		text.setLength(0);
	}
}
