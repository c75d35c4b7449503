/*
 * Runs on a worker thread to download one image, save it as a PNG and record the file in the
 * control-resources table. The seven-argument constructor sets the fields. run then calls
 * downloadImage, which decodes the stream, writes directory/fileName.PNG if no such file exists,
 * and inserts a ControlResources row whose resource1 is the file's absolute path. Exceptions are
 * printed and swallowed, so run still goes on to reportStatus.
 */
package app.resources;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import common.internal.logging.Logger2;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class ImageDownloader implements Runnable {

    /**
     * Leaves url null. The first try block then fails and returns null, with no file or row
     * created.
     */
    public ImageDownloader() {
    }

    private Bitmap downloadImage(String url) {
        Bitmap bitmap = null;
        Bitmap downloaded;
        InputStream in = null;
        try {
            in = new URL(url).openStream();
            // Sample size 2 halves each dimension, and RGB_565 uses 2 bytes per pixel. A 1000x800
            // image decodes to 500x400, about 400,000 bytes, instead of 3,200,000 at full size and
            // 4 bytes per pixel.
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inPreferredConfig = Bitmap.Config.RGB_565;
            o.inSampleSize = 2;
            // decodeStream returns null for data it cannot decode. compress then throws below, the
            // catch deletes the new file, and the method returns null.
            downloaded = BitmapFactory.decodeStream(in, null, o);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed connection or read returns null before any file or row is made.
            return bitmap;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
        File nomedia;
        try {
            // ".PNG" is appended, so fileName "logo" becomes the file logo.PNG in directory.
            nomedia = new File(directory, fileName+".PNG");
            // An existing file is not rewritten and the decoded bitmap is returned, but a resource
            // row is still inserted for it below.
            if (!nomedia.exists()){
                // A failed write is logged and its partial file removed; no resource is registered.
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(nomedia);
                    // PNG is lossless, so the quality value 100 does not change the output.
                    downloaded.compress(Bitmap.CompressFormat.PNG, 100 , out);
                    out.flush();
                    out.close();
                    // The recycled bitmap is not returned.
                    if (downloaded != null) {
                        downloaded.recycle();
                    }
                    System.gc();
                } catch (Exception e) {
                    bitmap = downloaded;
                    e.printStackTrace();
                    if (out != null) {
                        try {
                            out.close();
                        } catch (Exception ignored) {
                        }
                    }
                    nomedia.delete();
                    return bitmap;
                }
            } else {
                bitmap = downloaded;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return downloaded;
        }
        try {
            ControlResources controlResource = null;
            // Mode 0 puts a fixed identifier in typeId and the item id in typeItemId. Any other
            // mode swaps these roles.
            if (mode == 0) {
                // The empty first argument makes the constructor generate a random id. Both
                // timestamps read the current time.
                controlResource = new ControlResources("", "DA139CEE-06D2-11E8-BA89-0ED5F89F718B", String.valueOf(itemId),
                        fileName, "",
                        0, nomedia.getAbsolutePath(), "", "", "", "", "", "", "", "",
                        "", AppUtils.currentTimeMillis(), AppUtils.currentTimeMillis());
            } else {
                controlResource = new ControlResources("", String.valueOf(itemId), "E316F426-06D2-11E8-BA89-0ED5F89F718B",
                        fileName, "",
                        0, nomedia.getAbsolutePath(), "", "", "", "", "", "", "", "",
                        "", AppUtils.currentTimeMillis(), AppUtils.currentTimeMillis());
            }
            // The three log lines run only when insert reports success. The path line runs in
            // either case.
            if (DatabaseHelper.getControlResourcesTable().insert(controlResource)) {
                Logger2.log("getControlResourcesID: " + controlResource.getTypeId());
                Logger2.log("getName: " + controlResource.getName());
                Logger2.log("getDescription: " + controlResource.getDescription());
            }
            Logger2.log("Response: file: " + nomedia.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null after a new file is written, because that bitmap was recycled. The decoded bitmap
        // when the file already existed.
        return bitmap;
    }

    /**
     * Only the seven-argument constructor sets these fields. downloadImage reads directory,
     * fileName, itemId and mode directly from them.
     */
    int threadId;
    Handler handler;
    String url, directory, fileName;
    int itemId;
    int mode;

    @Override
    public void run() {
        Logger2.log("Starting Thread : " + threadId);
        // The returned bitmap is discarded. The saved file and the table row are the lasting
        // results.
        downloadImage(url);
        reportStatus(threadId, "Thread Completed");
        Logger2.log("Thread Completed: " + threadId);
    }

    public ImageDownloader(int threadId, int itemId, String url, String directory, String fileName, Handler handler, int mode) {
        this.threadId = threadId;
        this.handler = handler;
        this.url = url;
        this.directory = directory;
        this.fileName = fileName;
        this.itemId = itemId;
        this.mode = mode;
    }

    public void reportStatus(int threadId, String status) {
        // No-op.
    }
}
