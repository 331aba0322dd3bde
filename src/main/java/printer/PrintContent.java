package printer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes a receipt to an ESC/POS thermal printer: lines of text (GBK, as such printers take
 * Chinese), alignment, rule lines and text in columns. A line holds lineWidth half-width
 * characters; a Chinese character takes two.
 */
public class PrintContent {

    private static final Charset CHARSET = Charset.forName("GBK");
    private static final byte ESC = 0x1B;
    private static final byte LF = 0x0A;

    private final OutputStream out;
    private final int lineWidth;
    private final Map<Integer, Float> columnWeights = new HashMap<>();

    /**
     * 58 mm paper holds 32 half-width characters a line.
     */
    public PrintContent(OutputStream out) throws IOException {
        this(out, 32);
    }

    public PrintContent(OutputStream out, int lineWidth) throws IOException {
        this.out = out;
        this.lineWidth = lineWidth;
        out.write(new byte[]{ESC, '@'});
    }

    /**
     * Columns share the line by their weights; a column without one weighs 1.
     */
    public void putColumnWeight(int column, float weight) {
        columnWeights.put(column, weight);
    }

    /**
     * 0 left, 1 centre, 2 right.
     */
    public void printAlignment(int alignment) throws IOException {
        out.write(new byte[]{ESC, 'a', (byte) alignment});
    }

    public void printlnText(String text) throws IOException {
        out.write((text == null ? "" : text).getBytes(CHARSET));
        out.write(LF);
        out.flush();
    }

    public void printLine() throws IOException {
        printLine(1);
    }

    public void printLine(int count) throws IOException {
        for (int i = 0; i < count; i++) {
            out.write(LF);
        }
        out.flush();
    }

    public void printDashLine() throws IOException {
        printlnText(repeat('-', lineWidth));
    }

    public void printAsteriskLine() throws IOException {
        printlnText(repeat('*', lineWidth));
    }

    /**
     * The left text at the start of the line and the right text at its end.
     */
    public void printlnTwoColumn(String left, String right) throws IOException {
        left = left == null ? "" : left;
        right = right == null ? "" : right;
        int space = lineWidth - width(left) - width(right);
        printlnText(left + repeat(' ', Math.max(1, space)) + right);
    }

    /**
     * One line with a column for each text, each as wide as its weight allows; a text too wide
     * for its column is cut.
     */
    public void printByColumns(String... texts) throws IOException {
        float total = 0;
        for (int i = 0; i < texts.length; i++) {
            total += weight(i);
        }
        StringBuilder line = new StringBuilder();
        int used = 0;
        for (int i = 0; i < texts.length; i++) {
            int columnWidth = i == texts.length - 1 ? lineWidth - used : (int) (lineWidth * weight(i) / total);
            String text = fit(texts[i] == null ? "" : texts[i], columnWidth - (i == texts.length - 1 ? 0 : 1));
            line.append(text).append(repeat(' ', Math.max(0, columnWidth - width(text))));
            used += columnWidth;
        }
        printlnText(line.toString().replaceAll("\\s+$", ""));
    }

    private float weight(int column) {
        Float weight = columnWeights.get(column);
        return weight == null ? 1f : weight;
    }

    private static String fit(String text, int maxWidth) {
        StringBuilder sb = new StringBuilder();
        int w = 0;
        for (int i = 0; i < text.length(); i++) {
            int cw = charWidth(text.charAt(i));
            if (w + cw > maxWidth) {
                break;
            }
            sb.append(text.charAt(i));
            w += cw;
        }
        return sb.toString();
    }

    private static int width(String text) {
        int w = 0;
        for (int i = 0; i < text.length(); i++) {
            w += charWidth(text.charAt(i));
        }
        return w;
    }

    private static int charWidth(char c) {
        return c < 0x80 ? 1 : 2;
    }

    private static String repeat(char c, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(c);
        }
        return sb.toString();
    }
}
