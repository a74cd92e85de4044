package com.android.ex.chips;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ReplacementSpan;
import android.text.util.Rfc822Token;
import android.text.util.Rfc822Tokenizer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.MultiAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AOSP chips library's recipient field (the library is not served by any
 * registry here). A {@link MultiAutoCompleteTextView} whose finished recipients ("name
 * &lt;address&gt;, ") are drawn as chips:
 * <ul>
 * <li>a recipient appended without a separator gets ", " after it;</li>
 * <li>a completion given as "name:address" (the suggestion adapter's form) is written as
 * "name &lt;address&gt;";</li>
 * <li>at most {@link #setChipLimit(int) the chip limit} recipients are drawn as chips, the rest
 * stay plain text; chips the validator rejects are drawn in red;</li>
 * <li>deleting into a chip deletes the whole chip;</li>
 * <li>a tap on a chip goes to the {@link OnChipClickListener}.</li>
 * </ul>
 */
public class RecipientEditTextView extends MultiAutoCompleteTextView {

    private static final String SEPARATOR = ", ";
    private static final int CHIP_COLOR = 0xFFE0E0E0;
    private static final int INVALID_CHIP_COLOR = 0xFFFFCDD2;
    private static final int CHIP_TEXT_COLOR = 0xFF212121;

    private final List<ChipSpan> chipsToDelete = new ArrayList<>();
    private Tokenizer tokenizer;
    private int chipLimit = Integer.MAX_VALUE;
    private OnChipClickListener onChipClickListener;
    private ChipSpan touchedChip;
    private boolean deletingChips;

    public RecipientEditTextView(Context context) {
        super(context);
        init();
    }

    public RecipientEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setTokenizer(new Rfc822Tokenizer());
        addTextChangedListener(new ChipWatcher());
        updateChips();
    }

    @Override
    public void setTokenizer(Tokenizer tokenizer) {
        super.setTokenizer(tokenizer);
        this.tokenizer = tokenizer;
    }

    /**
     * The number of recipients drawn as chips; further ones stay plain text.
     */
    public void setChipLimit(int chipLimit) {
        this.chipLimit = chipLimit;
        updateChips();
    }

    public void setOnChipClickListener(OnChipClickListener onChipClickListener) {
        this.onChipClickListener = onChipClickListener;
    }

    /**
     * True when any recipient, finished or still being typed, fails the validator (without a
     * validator: has no address of the form "x@y").
     */
    public boolean hasInvalidAddress() {
        final Editable text = getText();
        for (int[] range : tokenRanges(text, true)) {
            final String token = text.subSequence(range[0], range[1]).toString().trim();
            if (!token.isEmpty() && !isValidRecipient(token)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void append(CharSequence text, int start, int end) {
        super.append(text, start, end);
        final String appended = text.subSequence(start, end).toString().trim();
        if (!appended.isEmpty() && !appended.endsWith(",") && !appended.endsWith(";")) {
            super.append(SEPARATOR, 0, SEPARATOR.length());
        }
    }

    @Override
    protected void replaceText(CharSequence text) {
        final String completion = text.toString();
        final int colon = completion.lastIndexOf(':');
        if (colon >= 0) {
            final String name = completion.substring(0, colon).trim();
            final String address = completion.substring(colon + 1).trim();
            text = name.isEmpty() || name.equals(address) ? address : new Rfc822Token(name, address, null).toString();
        }
        super.replaceText(text);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onChipClickListener != null) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touchedChip = chipAt(event.getX(), event.getY());
                    if (touchedChip != null) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchedChip != null) {
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (touchedChip != null) {
                        final ChipSpan chip = touchedChip;
                        touchedChip = null;
                        if (chipAt(event.getX(), event.getY()) == chip) {
                            onChipClickListener.onClick(chip.entry);
                        }
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    if (touchedChip != null) {
                        touchedChip = null;
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Chip labels are cut to the width; lay them out again once it is known.
        post(this::updateChips);
    }

    private boolean isValidRecipient(String token) {
        final Validator validator = getValidator();
        if (validator != null) {
            return validator.isValid(token);
        }
        final Rfc822Token[] tokens = Rfc822Tokenizer.tokenize(token);
        if (tokens.length == 0 || tokens[0].getAddress() == null) {
            return false;
        }
        final String address = tokens[0].getAddress();
        final int at = address.indexOf('@');
        return at > 0 && at < address.length() - 1;
    }

    /**
     * The [start, end) ranges of the recipients, each with its separator and the blanks after it.
     * The last, unterminated one is included only when asked for.
     */
    private List<int[]> tokenRanges(CharSequence text, boolean withUnterminated) {
        final List<int[]> ranges = new ArrayList<>();
        if (tokenizer == null) {
            return ranges;
        }
        final int length = text.length();
        int start = 0;
        while (start < length) {
            final int tokenEnd = tokenizer.findTokenEnd(text, start);
            if (tokenEnd >= length) {
                if (withUnterminated) {
                    ranges.add(new int[]{start, length});
                }
                break;
            }
            int end = tokenEnd + 1;
            while (end < length && text.charAt(end) == ' ') {
                end++;
            }
            ranges.add(new int[]{start, end});
            start = end;
        }
        return ranges;
    }

    private void updateChips() {
        final Editable text = getText();
        if (text == null) {
            return;
        }
        for (ChipSpan chip : text.getSpans(0, text.length(), ChipSpan.class)) {
            text.removeSpan(chip);
        }
        int chips = 0;
        for (int[] range : tokenRanges(text, false)) {
            if (chips >= chipLimit) {
                break;
            }
            final String token = text.subSequence(range[0], range[1]).toString().trim();
            // the token without its separator
            final String recipient = token.substring(0, token.length() - 1).trim();
            final Rfc822Token[] parsed = Rfc822Tokenizer.tokenize(recipient);
            if (recipient.isEmpty() || parsed.length == 0) {
                continue;
            }
            // Every chip gets a generated entry with invalid contact ids. The AOSP chips library
            // looks recipients up in the contacts provider and puts contact entries in their
            // place, which this stub never does.
            final RecipientEntry entry = RecipientEntry.constructGeneratedEntry(RecipientEntry.ENTRY_TYPE_PERSON,
                    parsed[0].getName(), parsed[0].getAddress(), RecipientEntry.INVALID_CONTACT,
                    RecipientEntry.INVALID_CONTACT);
            text.setSpan(new ChipSpan(entry, isValidRecipient(recipient)), range[0], range[1],
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            chips++;
        }
    }

    private ChipSpan chipAt(float x, float y) {
        final Layout layout = getLayout();
        final Editable text = getText();
        if (layout == null || text == null) {
            return null;
        }
        final int line = layout.getLineForVertical((int) y - getTotalPaddingTop() + getScrollY());
        final float lineX = x - getTotalPaddingLeft() + getScrollX();
        for (ChipSpan chip : text.getSpans(0, text.length(), ChipSpan.class)) {
            final int start = text.getSpanStart(chip);
            final int end = text.getSpanEnd(chip);
            if (layout.getLineForOffset(start) != line) {
                continue;
            }
            final float left = layout.getPrimaryHorizontal(start);
            final float right = layout.getLineForOffset(end) == line
                    ? layout.getPrimaryHorizontal(end) : layout.getLineRight(line);
            if (lineX >= left && lineX < right) {
                return chip;
            }
        }
        return null;
    }

    /**
     * Removes whole chips that a deletion cut into, then draws the chips anew.
     */
    private class ChipWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (deletingChips || count == 0 || after != 0 || !(s instanceof Spanned)) {
                return;
            }
            final Spanned spanned = (Spanned) s;
            for (ChipSpan chip : spanned.getSpans(start, start + count, ChipSpan.class)) {
                final int chipStart = spanned.getSpanStart(chip);
                final int chipEnd = spanned.getSpanEnd(chip);
                final boolean cut = chipStart < start + count && chipEnd > start;
                final boolean whole = chipStart >= start && chipEnd <= start + count;
                if (cut && !whole) {
                    chipsToDelete.add(chip);
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (deletingChips) {
                return;
            }
            if (!chipsToDelete.isEmpty()) {
                deletingChips = true;
                for (ChipSpan chip : chipsToDelete) {
                    final int chipStart = s.getSpanStart(chip);
                    final int chipEnd = s.getSpanEnd(chip);
                    if (chipStart >= 0 && chipEnd > chipStart) {
                        s.delete(chipStart, chipEnd);
                    }
                }
                chipsToDelete.clear();
                deletingChips = false;
            }
            updateChips();
        }
    }

    /**
     * Draws a recipient as a rounded chip with its name, or its address when it has no name.
     */
    private class ChipSpan extends ReplacementSpan {

        private final RecipientEntry entry;
        private final boolean valid;

        ChipSpan(RecipientEntry entry, boolean valid) {
            this.entry = entry;
            this.valid = valid;
        }

        private float padding(Paint paint) {
            return paint.getTextSize() / 2;
        }

        private CharSequence label(Paint paint) {
            final String label = TextUtils.isEmpty(entry.getDisplayName()) ? entry.getDestination()
                    : entry.getDisplayName();
            final int available = getWidth() - getTotalPaddingLeft() - getTotalPaddingRight();
            if (available <= 0 || !(paint instanceof TextPaint)) {
                return label;
            }
            final float labelWidth = Math.max(0, available - 3 * padding(paint));
            return TextUtils.ellipsize(label, (TextPaint) paint, labelWidth, TextUtils.TruncateAt.END);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                final Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
                fm.ascent = metrics.ascent;
                fm.descent = metrics.descent;
                fm.top = metrics.top;
                fm.bottom = metrics.bottom;
            }
            final CharSequence label = label(paint);
            return Math.round(paint.measureText(label, 0, label.length()) + 3 * padding(paint));
        }

        /**
         * A chip here is a plain rounded box with its label. The chips library's chips also show a
         * contact picture, which this stub never draws.
         */
        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            final CharSequence label = label(paint);
            final float padding = padding(paint);
            final float width = paint.measureText(label, 0, label.length()) + 2 * padding;
            final int color = paint.getColor();
            final RectF chip = new RectF(x, top + 1, x + width, bottom - 1);
            paint.setColor(valid ? CHIP_COLOR : INVALID_CHIP_COLOR);
            canvas.drawRoundRect(chip, chip.height() / 2, chip.height() / 2, paint);
            paint.setColor(CHIP_TEXT_COLOR);
            canvas.drawText(label, 0, label.length(), x + padding, y, paint);
            paint.setColor(color);
        }
    }
}
