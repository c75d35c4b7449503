/*
 * Justifies a TextView's text so that each full line spans the view's inner width, by padding the
 * gaps between words with extra spacer strings. onLayout splits the source text on spaces and
 * feeds each word to addWord, which packs words into lineParts while lineWidth, measured with the
 * view's paint, stays under availableWidth. When a word overflows, addWord counts how many spacer
 * widths fit in the leftover room, lets distributeSpacers append them to the line's parts, joins
 * the line onto justifiedText and starts a new line; resetLine clears the per-line state. The
 * result is set back as the view's text, and comparing later text against it tells outside changes
 * from the view's own output.
 */
package app.text.justify;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Random;

public class JustifiedTextView extends TextView {
    int wordCount;
    float lineWidth;
    private float spaceWidth;
    /**
     * The padding unit appended to gaps; its measured width, spacerWidth, decides how many units
     * fit in a line's leftover room.
     */
    java.lang.String spacer;
    private float spacerWidth;
    Paint paint;
    private int availableWidth;
    String justifiedText;
    int gapCount;
    /**
     * Alternates word and separator: words sit at even indexes and the separator after each word
     * at the following odd index, so a line of w words has 2w parts.
     */
    ArrayList<String> lineParts;
    /**
     * Unjustified text, kept so that a relayout at a new width starts from the original words and
     * not from an already padded output.
     */
    private String sourceText = "";

    private void addWord(String word, boolean endsLine) {
        // lineWidth already includes one space width after every earlier word, so the test covers
        // the word plus the gaps before it, not the space that would follow it.
        if (lineWidth + paint.measureText(word) < availableWidth) {
            lineParts.add(word);
            wordCount++;
            lineParts.add(endsLine ? "" : " ");
            lineWidth += (paint.measureText(word) + spaceWidth);
            if (endsLine) {
                justifiedText += joinParts(lineParts);
                resetLine();
            }
        } else {
            // Counts how many spacer widths fit in the room left on the line; the last step that
            // reaches or passes availableWidth is not counted. With availableWidth 100, lineWidth
            // 88 and spacerWidth 5, the sums 93 and 98 are counted and 103 is not, so gapCount is
            // 2.
            while (lineWidth < availableWidth) {
                lineWidth += spacerWidth;
                if (lineWidth < availableWidth) {
                    gapCount++;
                }
            }
            // A one-word line is left unpadded; distributeSpacers lowers its gap count by
            // wordCount - 1 per round, which would be zero for a single word.
            if (wordCount > 1) distributeSpacers(gapCount, wordCount, lineParts);
            justifiedText += joinParts(lineParts);
            resetLine();
            // A word that ends a paragraph but did not fit goes straight onto justifiedText as its
            // own line, so the per-line state stays empty for the next line.
            if (endsLine) {
                justifiedText += word;
                wordCount = 0;
            } else {
                lineParts.add(word);
                wordCount = 1;
                lineParts.add(" ");
                lineWidth += (paint.measureText(word) + spaceWidth);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        String currentText = getText().toString();
        // Text that differs from the last justified output was set from outside and becomes the
        // new source.
        boolean textChanged = !currentText.equals(justifiedText);
        if (textChanged) sourceText = currentText;
        // Splitting an all-space text yields an empty array, which the words.length check below
        // catches; an empty text yields one empty word.
        String[] words = sourceText.split(" ");
        paint = getPaint();
        int previousWidth = availableWidth;
        availableWidth = getMeasuredWidth() - (getPaddingLeft() + getPaddingRight());
        // A width change only triggers a new pass when the new width is positive, so a pass
        // measuring zero width keeps the previous result.
        if (textChanged || (availableWidth != previousWidth && availableWidth > 0)) {
            justifiedText = "";
            resetLine();
        }
        // The empty `justifiedText` check makes justification run only when the text or width
        // changes. The `setText` below
        // lays the view out again, and without the check the text would be padded again on every
        // pass.
        if (layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT
                && availableWidth > 0
                && words.length > 0
                && justifiedText.isEmpty()) {
            // The widths must be measured before any addWord call, since addWord reads spaceWidth
            // and spacerWidth on every word.
            spacerWidth = paint.measureText(spacer);
            spaceWidth = paint.measureText(" ");
            for (String word : words) {
                boolean hasLineBreaks = (word.contains("\n") || word.contains("\r"));
                if (hasLineBreaks) {
                    // The lookbehind keeps each newline at the end of its piece, so "end.\nNext"
                    // becomes "end.\n" and "Next"; a piece carrying "\n" ends its line, while a
                    // word with only "\r" is treated as an ordinary word.
                    String[] parts = word.split("(?<=\\n)"); //split by newline but keep it too
                    for (String part : parts) {
                        boolean containsNewLine = part.contains("\n");
                        addWord(part, containsNewLine);
                    }
                } else {
                    addWord(word, false);
                }

            }
            // The last, unfinished line is added without padding, so it keeps single spaces
            // between its words.
            justifiedText += joinParts(lineParts);
        }
        if (!justifiedText.isEmpty()) setText(justifiedText);

    }

    /**
     * Clears all per-line state together; lineWidth, gapCount and wordCount describe only the
     * parts in lineParts and would be wrong if any of them outlived the list.
     */
    private void resetLine() {
        lineParts.clear();
        lineWidth = 0f;
        gapCount = 0;
        wordCount = 0;
    }

    /**
     * Concatenates the parts in list order, so the spacers appended to separators or words land at
     * those positions in the output line.
     */
    private String joinParts(ArrayList<String> lineParts) {
        String line = "";
        for (String part : lineParts) {
            line += part;
        }
        return line;
    }

    // Appends the spacer to the line's parts until the gaps that fill the line are used up
    private void distributeSpacers(int gapCount, int wordCount, ArrayList<String> lineParts) {
        // The parameters shadow the fields of the same names, so lowering gapCount here leaves the
        // field unchanged.
        if (gapCount == 0) return;
        // As many gaps as words: one spacer goes to every odd index, including the separator after
        // the last word, so 3 words fill indexes 1, 3 and 5.
        if (gapCount == wordCount) {
            for (int i = 1; i < lineParts.size(); i += 2) {
                String part = lineParts.get(i);
                part += spacer;
                lineParts.set(i, part);
            }
        } else if (gapCount < wordCount) {
            // Fewer gaps than words: each spacer goes to the end of a randomly chosen word, and
            // the same word can be picked more than once.
            for (int i = 0; i < gapCount; i++) {
                int j = randomEvenIndex(lineParts.size() - 1);
                String part = lineParts.get(j);
                part += spacer;
                lineParts.set(j, part);
            }
        } else if (gapCount > wordCount) {
            // Each round adds one spacer to every separator except the last, using wordCount - 1
            // gaps. With 3 words and 7 gaps, two rounds add 2 each and leave 3, which then equals
            // wordCount and fills all three separators, 7 spacers in all.
            while (gapCount > wordCount) {
                for (int i = 1; i < lineParts.size() - 1; i += 2) {
                    String part = lineParts.get(i);
                    part += spacer;
                    lineParts.set(i, part);
                }
                gapCount -= wordCount - 1;
            }
            if (gapCount == 0) return;
            if (gapCount == wordCount) {
                for (int i = 1; i < lineParts.size(); i += 2) {
                    String part = lineParts.get(i);
                    part += spacer;
                    lineParts.set(i, part);
                }
            } else if (gapCount < wordCount) {
                for (int i = 0; i < gapCount; i++) {
                    int j = randomEvenIndex(lineParts.size() - 1);
                    String part = lineParts.get(j);
                    part += spacer;
                    lineParts.set(j, part);
                }
            }
        }
    }

    /**
     * Clearing the low bit makes the index even, so it always names a word. For a list of 6 parts,
     * n is 5 and nextInt gives 0 to 4, which map to 0, 0, 2, 2 and 4, so the last word is picked
     * half as often as the others.
     */
    private int randomEvenIndex(int n) {
        return new Random().nextInt(n) & ~1;
    }

    /**
     * Leaves justifiedText, lineParts and spacer null; only the public constructor below sets
     * them.
     */
    protected JustifiedTextView() {
        super(null);
    }

    /** Inflated from layouts; starts with no justified text yet, an empty line and a plain space as spacer. */
    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        justifiedText = "";
        lineParts = new ArrayList<>();
        spacer = " ";
    }
}
