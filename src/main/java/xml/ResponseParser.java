package xml;

import android.util.Xml;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

/**
 * Turns an XML reply into JSON: the root element is the one key; an element with children is an
 * object, a repeated sibling name an array, and an element with only text (or nothing) a string.
 */
public final class ResponseParser {
    public final JSONObject json = new JSONObject();

    public static final class XmlSource {
        public final String xml;

        public XmlSource(String xml) {
            this.xml = xml;
        }
    }

    public ResponseParser(XmlSource source) throws JSONException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(source.xml));
            parser.nextTag();
            json.put(parser.getName(), element(parser));
        } catch (XmlPullParserException | IOException e) {
            throw new JSONException("Unreadable reply: " + e.getMessage());
        }
    }

    /**
     * Reads the element the parser stands on, up to its end tag.
     */
    public static Object element(XmlPullParser parser) throws XmlPullParserException, IOException, JSONException {
        JSONObject children = null;
        StringBuilder text = new StringBuilder();
        for (int event = parser.next(); event != XmlPullParser.END_TAG; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                if (children == null) {
                    children = new JSONObject();
                }
                String name = parser.getName();
                Object value = element(parser);
                Object earlier = children.opt(name);
                if (earlier instanceof JSONArray) {
                    ((JSONArray) earlier).put(value);
                } else if (earlier != null) {
                    children.put(name, new JSONArray().put(earlier).put(value));
                } else {
                    children.put(name, value);
                }
            } else if (event == XmlPullParser.TEXT) {
                text.append(parser.getText());
            }
        }
        return children != null ? children : text.toString().trim();
    }
}
