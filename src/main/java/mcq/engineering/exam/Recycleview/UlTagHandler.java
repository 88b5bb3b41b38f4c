/*
 * Html.TagHandler that starts each list item on a new line with a tab and bullet, and ends each
 * list with a newline.
 */
package mcq.engineering.exam.Recycleview;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class UlTagHandler implements Html.TagHandler {
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equals("ul") && !opening){output.append("\n");}
        if (tag.equals("li") && opening){output.append("\n\t•");}
    }
}
