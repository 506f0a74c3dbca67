// Stand-in for the MaterialMenu library's view: keeps the icon state the callers set and draws it as lines.
package com.balysv.materialmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MaterialMenuView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MaterialMenuDrawable.IconState state = MaterialMenuDrawable.IconState.BURGER;

    public MaterialMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The colour and stroke are fixed here and attributes are ignored, whereas the real view
        // reads them from its XML attributes.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setState(MaterialMenuDrawable.IconState state) {
        this.state = state;
        invalidate();
    }

    public MaterialMenuDrawable.IconState getState() {
        return state;
    }

    /** Changes to the state at once (no animation). */
    public void animateState(MaterialMenuDrawable.IconState state) {
        // The real MaterialMenuView animates between the icons here.
        setState(state);
    }

    /**
     * Offset in [0, 2] along the transformation: below 1 and at 2 it shows the first icon, otherwise
     * the second.
     */
    public void setTransformationOffset(MaterialMenuDrawable.AnimationState animationState, float value) {
        if (value < 0 || value > 2)
            throw new IllegalArgumentException("Value must be between 0 and 2");
        // For fractional offsets the real view draws intermediate shapes, while this stub snaps to
        // one of the two icons.
        setState(value < 1 || value == 2 ? animationState.first : animationState.second);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) * 0.6f;
        float l = (getWidth() - size) / 2, t = (getHeight() - size) / 2, r = l + size, b = t + size;
        float cy = t + size / 2;
        switch (state) {
            case BURGER:
                canvas.drawLine(l, t + size / 6, r, t + size / 6, paint);
                canvas.drawLine(l, cy, r, cy, paint);
                canvas.drawLine(l, b - size / 6, r, b - size / 6, paint);
                break;
            case ARROW:
                canvas.drawLine(l, cy, r, cy, paint);
                canvas.drawLine(l, cy, l + size / 2, t, paint);
                canvas.drawLine(l, cy, l + size / 2, b, paint);
                break;
        }
    }
}
