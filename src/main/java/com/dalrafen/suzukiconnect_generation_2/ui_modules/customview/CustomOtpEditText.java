package com.dalrafen.suzukiconnect_generation_2.ui_modules.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Code entry of the OTP, mPIN, guest-code and authentication-code screens. The text is the code:
 * digits are only appended and backspace removes the last one, because the cursor is kept at the
 * end. It draws one box a digit, the digit in it, lines in the primary colour under the boxes
 * that are filled or next to fill and in the secondary colour under the others. The number of
 * boxes is the field's maximum length (android:maxLength) or, without one, {@link #DEFAULT_LENGTH}.
 */
public class CustomOtpEditText extends AppCompatEditText {

    private static final int DEFAULT_LENGTH = 6;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int primaryColor = Color.WHITE;
    private int secondaryColor = Color.GRAY;
    private View.OnClickListener clickListener;

    public CustomOtpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        // Numeric input, so the keyboard offers digits.
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setBackground(null);
        setCursorVisible(false);
        // Long press is off, so it cannot start a selection away from the end.
        setLongClickable(false);
        linePaint.setStrokeWidth(2 * density);
        digitPaint.setTextAlign(Paint.Align.CENTER);
        // A tap only moves the cursor back to the end before the screen's own listener runs.
        super.setOnClickListener(v -> {
            setSelection(length());
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setOevPrimaryColor(int color) {
        primaryColor = color;
        invalidate();
    }

    public void setOevSecondaryColor(int color) {
        secondaryColor = color;
        invalidate();
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        Editable text = getText();
        int end = text == null ? 0 : text.length();
        // Any selection other than a caret at the end is moved to the end. That setSelection call
        // comes back here with (end, end), which then reaches super.
        if (selStart != end || selEnd != end) {
            setSelection(end);
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    /** The number of boxes: the field's maximum length, if it has one. */
    private int boxCount() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                // At least one box, because onDraw divides the width by this count.
                return Math.max(1, ((InputFilter.LengthFilter) filter).getMax());
            }
        }
        return DEFAULT_LENGTH;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = boxCount();
        // 40dp a box by 48dp high, and the parent may still constrain it. At density 2, six boxes
        // ask for 480 x 96 px.
        setMeasuredDimension(resolveSize((int) (count * 40 * density), widthMeasureSpec),
                resolveSize((int) (48 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = boxCount();
        Editable text = getText();
        int filled = text == null ? 0 : text.length();
        float boxWidth = (float) getWidth() / count;
        float gap = boxWidth / 8;
        // Raised by the stroke width, so the line is not cut off at the bottom edge.
        float bottom = getHeight() - linePaint.getStrokeWidth();
        digitPaint.setTextSize(getTextSize());
        digitPaint.setColor(getCurrentTextColor());
        for (int i = 0; i < count; i++) {
            float left = i * boxWidth + gap;
            float right = (i + 1) * boxWidth - gap;
            // The filled boxes and the next one get the primary colour. Once every box is filled,
            // all lines are primary.
            linePaint.setColor(i <= filled ? primaryColor : secondaryColor);
            canvas.drawLine(left, bottom, right, bottom, linePaint);
            if (i < filled) {
                // Draws the typed character itself, centred in the box. A baseline a third of the
                // text size below the middle roughly centres a digit.
                canvas.drawText(text, i, i + 1, (left + right) / 2,
                        getHeight() / 2f + getTextSize() / 3, digitPaint);
            }
        }
    }
}
