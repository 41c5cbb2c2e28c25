package evrarel.app.lock.applock.fingerprint.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import evrarel.app.lock.applock.fingerprint.utils.log.MyLogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Image helpers: download a bitmap from a URL, convert bitmaps to and from PNG bytes, and detach a
 * drawable from an ImageView. Every converter returns null when its input is null or empty or when
 * decoding or compressing fails, so callers must check for null.
 */
public class MyAndroidUtils {
    /**
     * Opens the URL and decodes the response body on the calling thread, so it must not run on the
     * main thread. It returns null when the URL is malformed, on I/O errors, on OutOfMemoryError,
     * or when BitmapFactory cannot decode the data. The stream is closed in finally on every path
     * once it has been opened.
     */
    public static Bitmap downloadBitmap(Context ctx, String imgUrl) {
        Bitmap bitmap = null;

        URL url = null;
        InputStream stream = null;
        try {
            url = new URL(imgUrl);
            URLConnection conn = url.openConnection();
            if (null == conn) {
                return null;
            }

            conn.connect();
            stream = conn.getInputStream();
            if (null == stream) {
                return null;
            }

            bitmap = BitmapFactory.decodeStream(stream);
        } catch (IOException | OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            if (null != stream) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    public static byte[] getBitmapBytes(Bitmap bitmap) {
        // PNG is lossless and ignores the quality argument, so the 100 has no effect on the
        // output.
        Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
        int quality = 100;
        byte[] bytes = null;
        ByteArrayOutputStream stream = null;

        if (null != bitmap) {
            try {
                // 创建字节输出流
                stream = new ByteArrayOutputStream();
                // 压缩Bitmap到输出流中
                bitmap.compress(format, quality, stream);
                // 获取字节数组
                bytes = stream.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();

                // Any failure during compression discards partial output and returns null.
                bytes = null;
            } finally {
                if (null != stream) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return bytes;
    }

    public static Bitmap bitmapFromBytes(byte[] data) {
        Bitmap bitmap = null;

        // Null or empty input returns null without calling the decoder.
        if (null != data && 0 != data.length) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }

        return bitmap;
    }

    public static void cleanupImageView(ImageView imageView) {
        if (null == imageView) {
            return;
        }

        Drawable drawable = imageView.getDrawable();
        if (null == drawable) {
            return;
        }

        // The view's reference to the drawable is dropped first; clearing the drawable's callback
        // then stops the drawable from keeping a reference back to the view.
        imageView.setImageDrawable(null);
        drawable.setCallback(null);
    }

    private static void log(String methodName, String msg) {
        MyLogUtils.log("MyAndroidUtils", methodName, msg);
    }
}
