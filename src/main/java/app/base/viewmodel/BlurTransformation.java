/*
 * Glide bitmap transformation that blurs each loaded image with a RenderScript blur on a mutable
 * ARGB_8888 copy and ignores the requested output size. The RenderScript context is created once
 * per instance in the constructor and reused for every transform.
 */
package app.base.viewmodel;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {
    public RenderScript renderScript;

    public BlurTransformation(Context context) {
        this.renderScript = RenderScript.create(context);
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap bitmap, int outWidth, int outHeight) {
        // The copy gives a mutable 8888 bitmap, which the U8_4 blur element and the final copyTo
        // need; the incoming bitmap is left untouched.
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Allocation input = Allocation.createFromBitmap(this.renderScript, copy, Allocation.MipmapControl.MIPMAP_FULL, 128);
        Allocation output = Allocation.createTyped(this.renderScript, input.getType());
        RenderScript renderScript = this.renderScript;
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        blur.setInput(input);
        // The radius is fixed; ScriptIntrinsicBlur accepts radii above 0 up to 25.
        blur.setRadius(16.0F);
        blur.forEach(output);
        output.copyTo(copy);
        return copy;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest digest) {
        // The key is constant: since the radius never varies, every instance produces the same
        // output for the same input and can share cached results.
        digest.update("blur transformation".getBytes());
    }
}
