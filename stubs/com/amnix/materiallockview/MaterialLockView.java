// Stand-in for MaterialLockView, which no registry here serves: a 3x3 grid of dots the user draws a pattern on.
// When the finger lifts, the listener gets the drawn cells and the same cells as the digits 1..9 (row by row), in
// drawing order.
package com.amnix.materiallockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MaterialLockView extends View {
    private final List<Cell> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;

    public MaterialLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(8);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void clearPattern() {
        pattern.clear();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            clearPattern();
            if (listener != null) listener.onPatternStart();
        }
        int column = (int) (event.getX() * 3 / getWidth());
        int row = (int) (event.getY() * 3 / getHeight());
        if (row >= 0 && row < 3 && column >= 0 && column < 3) {
            Cell cell = new Cell(row, column);
            if (!pattern.contains(cell)) pattern.add(cell);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            StringBuilder digits = new StringBuilder();
            for (Cell c : pattern) digits.append(c.row * 3 + c.column + 1);
            listener.onPatternDetected(new ArrayList<>(pattern), digits.toString());
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 3f, h = getHeight() / 3f;
        for (int i = 0; i < 9; i++) {
            paint.setColor(pattern.contains(new Cell(i / 3, i % 3)) ? Color.rgb(255, 152, 0) : Color.GRAY);
            canvas.drawCircle((i % 3 + 0.5f) * w, (i / 3 + 0.5f) * h, Math.min(w, h) / 8, paint);
        }
        paint.setColor(Color.rgb(255, 152, 0));
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1), b = pattern.get(i);
            canvas.drawLine((a.column + 0.5f) * w, (a.row + 0.5f) * h, (b.column + 0.5f) * w, (b.row + 0.5f) * h, paint);
        }
    }

    public static class Cell {
        public final int row, column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Cell && ((Cell) o).row == row && ((Cell) o).column == column;
        }

        @Override
        public int hashCode() {
            return row * 3 + column;
        }
    }

    public abstract static class OnPatternListener {
        public void onPatternStart() {
        }

        public void onPatternDetected(List<Cell> pattern, String SimplePattern) {
        }
    }
}
