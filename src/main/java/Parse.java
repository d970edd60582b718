/*
 * Reads the XML file at a path into a DOM Document using default parser settings.
 */
import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class Parse {

	public static Document xmlFileToDom(String fileName) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(fileName));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only after a caught failure, so callers must check for null.
		return null;
	}

}
