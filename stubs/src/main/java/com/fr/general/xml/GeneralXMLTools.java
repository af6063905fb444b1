// Stand-in for the host API: writes and reads cell values and XMLables with their class.
package com.fr.general.xml;

import com.fr.base.Formula;
import com.fr.general.FRLogger;
import com.fr.general.GeneralUtils;
import com.fr.stable.xml.XMLPrintWriter;
import com.fr.stable.xml.XMLable;
import com.fr.stable.xml.XMLableReader;

import java.io.StringReader;
import java.io.StringWriter;

public class GeneralXMLTools {
    private static final String FORMULA = "Formula";

    /**
     * A value is an O element: t="Formula" holds a formula's content, t="S" a string. Null writes nothing.
     */
    public static void writeObject(XMLPrintWriter writer, Object value) {
        if (value != null) {
            boolean formula = value instanceof Formula;
            writer.startTAG("O").attr("t", formula ? FORMULA : "S")
                    .textNode(formula ? ((Formula) value).getContent() : GeneralUtils.objectToString(value)).end();
        }
    }

    public static Object readObject(XMLableReader reader) {
        String value = reader.getElementValue();
        return FORMULA.equals(reader.getAttrAsString("t", null)) ? new Formula(value) : value;
    }

    public static void writeXMLable(XMLPrintWriter writer, XMLable xmlable, String tag) {
        writer.startTAG(tag).attr("class", xmlable.getClass().getName());
        xmlable.writeXML(writer);
        writer.end();
    }

    /**
     * Makes the object named by the current element's class attribute and reads the element into it.
     */
    public static XMLable readXMLable(XMLableReader reader) {
        try {
            XMLable xmlable = (XMLable) Class.forName(reader.getAttrAsString("class", null)).newInstance();
            reader.readXMLObject(xmlable);
            return xmlable;
        } catch (Exception e) {
            FRLogger.getLogger().error(e.getMessage(), e);
            return null;
        }
    }

    public static String writeXMLableAsString(XMLable xmlable) {
        StringWriter out = new StringWriter();
        XMLPrintWriter writer = new XMLPrintWriter(out);
        writeXMLable(writer, xmlable, "XMLable");
        writer.flush();
        return out.toString();
    }

    public static XMLable readStringAsXMLable(String xml) {
        try {
            return readXMLable(XMLableReader.create(new StringReader(xml)));
        } catch (Exception e) {
            FRLogger.getLogger().error(e.getMessage(), e);
            return null;
        }
    }
}
