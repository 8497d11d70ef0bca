import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws text in one font and colour, and breaks text into lines that fit a width in that font.
 */
final class TextWrapper {

    private Font font;
    private int color;

    TextWrapper(Font font, int color) {
        this.font = font;
        this.color = color;
    }

    /**
     * As Graphics.drawString, but VCENTER is taken too: the text is centred on y.
     */
    void drawString(Graphics g, String text, int x, int y, int anchor) {
        if ((anchor & Graphics.VCENTER) != 0) {
            anchor = anchor - Graphics.VCENTER + Graphics.TOP;
            y -= font.getHeight() / 2;
        }
        g.setFont(font);
        g.setColor(color);
        g.drawString(text, x, y, anchor);
    }

    /**
     * Splits text at spaces into lines no wider than width; a word wider than that has a line of
     * its own.
     */
    static String[] wrap(String text, TextWrapper wrapper, int width) {
        Vector lines = new Vector();
        String line = "";
        int start = 0;
        while (start < text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }
            String word = text.substring(start, end);
            start = end + 1;
            if (word.length() == 0) {
                continue;
            }
            String longer = line.length() == 0 ? word : line + " " + word;
            if (line.length() > 0 && wrapper.font.stringWidth(longer) > width) {
                lines.addElement(line);
                line = word;
            } else {
                line = longer;
            }
        }
        if (line.length() > 0) {
            lines.addElement(line);
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
