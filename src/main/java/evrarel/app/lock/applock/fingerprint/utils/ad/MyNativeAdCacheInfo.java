/*
 * Holds one native ad's texts and image bytes and moves it to and from a file with Java
 * serialization. Files sit in the directory from MyAndroidFilePathUtils under a caller-chosen
 * name, so each cache name keeps one ad and saving again replaces the file. Read and write
 * failures are logged and swallowed.
 */
package evrarel.app.lock.applock.fingerprint.utils.ad;

import android.content.Context;

import evrarel.app.lock.applock.fingerprint.utils.MyAndroidFilePathUtils;
import evrarel.app.lock.applock.fingerprint.utils.log.MyLogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A native ad kept for the notification screens: its texts and its images as PNG bytes, in a
 * file of the app's files directory.
 */
public class MyNativeAdCacheInfo implements Serializable {
    /**
     * A fixed serialVersionUID lets files written earlier still deserialize while the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    public byte[] ad_banner;
    public byte[] ad_icon;
    public String ad_name;
    public String ad_description;
    public String ad_install;

    /**
     * Writes the info argument, not the object it is called on.
     */
    public void saveCacheInfo(Context ctx, MyNativeAdCacheInfo info, String cacheFileName) {
        File file = new File(MyAndroidFilePathUtils.getFileAbsolutePath(ctx), cacheFileName);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(info);
        } catch (Exception e) {
            log("saveCacheInfo", e.toString());
        }
    }

    /**
     * The ad saved under cacheFileName, or null when there is none.
     */
    public static MyNativeAdCacheInfo readCacheInfo(Context ctx, String cacheFileName) {
        File file = new File(MyAndroidFilePathUtils.getFileAbsolutePath(ctx), cacheFileName);
        if (!file.exists()) {
            return null;
        }
        // Any read failure, such as a corrupt file or a failed cast, yields null just like a
        // missing file; try-with-resources closes the streams either way.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return (MyNativeAdCacheInfo) in.readObject();
        } catch (Exception e) {
            log("readCacheInfo", e.toString());
            return null;
        }
    }

    private static void log(String methodName, String msg) {
        MyLogUtils.log("MyNativeAdCacheInfo", methodName, msg);
    }
}
