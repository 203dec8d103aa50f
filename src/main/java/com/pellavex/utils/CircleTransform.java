/*
 * Turns a loaded image into a square bitmap that holds a circle cut from the centre of the source,
 * as a Picasso transformation. transform draws the circle and recycles the input, and key names
 * the result for Picasso's cache.
 */
package com.pellavex.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

// Crops a Picasso image to the circle in its centre, inset by margin; radius goes into the cache key.
public class CircleTransform implements Transformation {

    private final int radius;
    private final int margin;

    public CircleTransform(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Shifts the canvas so the centre of the source lands on the centre of the result: for a
        // 200×100 source, size is 100 and the shift is (-50, 0), so the circle centred at source
        // point (100, 50) is drawn at (50, 50).
        canvas.translate((size - source.getWidth()) / 2f, (size - source.getHeight()) / 2f);
        // The circle's radius is half the shorter side minus margin, so a margin of 5 on a
        // 100-pixel side leaves a transparent ring 5 pixels wide.
        canvas.drawCircle(source.getWidth() / 2f, source.getHeight() / 2f, size / 2f - margin, paint);
        // Picasso expects a transformation that returns a new bitmap to recycle its input, so the
        // source must not be touched after this line.
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        // Picasso tells cached results apart by this string.
        return "CircleTransform(radius=" + radius + ", margin=" + margin + ")";
    }
}
