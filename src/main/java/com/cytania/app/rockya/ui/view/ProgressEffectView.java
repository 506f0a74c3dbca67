/*
 * Builds once, in the constructor, a square bitmap effectSize pixels wide that holds the
 * progress_effect gradient with a transparent circular hole progressSize pixels across at its
 * centre. onDraw then draws this bitmap at the view's top-left on every frame. The hole comes from
 * SRC_OUT: a filled circle is drawn first as the destination, then the gradient is drawn over it,
 * keeping only the gradient pixels outside the circle.
 */
package com.cytania.app.rockya.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.cytania.app.rockya.R;

public class ProgressEffectView extends View {

    /**
     * Field initialisers run after super(context, attr) returns and before the constructor body,
     * so both sizes are ready when the bitmaps are built.
     */
    final int effectSize = (int)getResources().getDimension(R.dimen.progress_effect_size);
    final int progressSize = (int)getResources().getDimension(R.dimen.progress_size);
    Bitmap effectBitmap;

    Paint paint = new Paint();

    public ProgressEffectView(Context context, AttributeSet attr) {
        super(context, attr);

        // Generate mask image
        Bitmap base = Bitmap.createBitmap(effectSize, effectSize, Bitmap.Config.ARGB_8888);
        getBase().draw(new Canvas(base));

        Bitmap out = Bitmap.createBitmap(effectSize, effectSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        // With effectSize 200 and progressSize 120, the circle is centred at (100, 100) with
        // radius 60; the halves use integer division.
        canvas.drawCircle(effectSize / 2, effectSize / 2, progressSize / 2, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        // SRC_OUT keeps source pixels only where the destination is transparent, so the gradient
        // survives outside the circle and the centre stays clear, with a soft edge from
        // anti-aliasing.
        canvas.drawBitmap(base, 0, 0, paint);

        effectBitmap = out;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (effectBitmap != null) {
            canvas.drawBitmap(effectBitmap, 0, 0, paint);
        }
    }

    private Drawable getBase() {
        GradientDrawable mask = (GradientDrawable) getResources().getDrawable(R.drawable.progress_effect);
        // The radius is half the side, for example 100 for a 200-pixel square, and the bounds
        // cover the whole square so the gradient fills the bitmap it is drawn into.
        mask.setGradientRadius(effectSize / 2);
        mask.setBounds(0 , 0, effectSize, effectSize);
        Drawable[] masks = new Drawable[] {
                mask,
        };
        return new LayerDrawable(masks);
    }

}
