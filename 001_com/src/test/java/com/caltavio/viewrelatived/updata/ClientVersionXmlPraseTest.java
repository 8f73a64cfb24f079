package com.caltavio.viewrelatived.updata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

public class ClientVersionXmlPraseTest {
    @Test
    public void updateXmlFillsTheFieldsNamedByItsElements() throws Exception {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><update><version>12</version>"
                + "<versionName>1.2.3</versionName><link> http://apk.example/app.apk </link>"
                + "<description>修复</description><requestVersion>1.0.0</requestVersion><other>x</other></update>";
        ClientVersionXmlPrase prase = new ClientVersionXmlPrase();
        XMLReader reader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
        reader.setContentHandler(prase);
        reader.parse(new InputSource(new StringReader(xml)));

        ClientVersionUpdataInfo info = prase.getServeUpdateVersion();
        assertEquals("12", info.getVersion());
        assertEquals("1.2.3", info.getVersionName());
        assertEquals("http://apk.example/app.apk", info.getLink());
        assertEquals("修复", info.getDescription());
        assertEquals("1.0.0", info.getRequestVersion());
        assertNull(info.getFirmware());
    }
}
