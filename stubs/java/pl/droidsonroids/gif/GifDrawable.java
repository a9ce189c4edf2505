// Stand-in for android-gif-drawable, whose native decoder is built for Android only: it decodes the
// file's first frame with Android's own decoder.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.File;
import java.io.IOException;

public class GifDrawable extends BitmapDrawable {

    public GifDrawable(File file) throws IOException {
        super(decode(file));
    }

    private static Bitmap decode(File file) throws IOException {
        Bitmap bitmap = file.canRead() ? BitmapFactory.decodeFile(file.getPath()) : null;
        if (bitmap == null) {
            throw new IOException("Cannot read " + file);
        }
        return bitmap;
    }
}
