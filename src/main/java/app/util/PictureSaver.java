/*
 * Saves a picture into DCIM/Camera in the background. savePicture stores the context, URL and file
 * name in static fields, shows a progress dialog and starts saveRunnable on a new thread. That
 * thread downloads the URL if one is given, otherwise it uses the static bitmap. It writes a JPEG,
 * then messages handler, which dismisses the dialog and toasts failText. Because all of this state
 * is static, a second call made before the first finishes overwrites it.
 */
package app.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class PictureSaver {

    /**
     * The worker thread writes the success or failure text here, and the handler shows it.
     */
    public static String failText = "失败";
    public static final String TAG = "PictureActivity";

    public static ProgressDialog progressDialog;
    public static Bitmap bitmap;
    public static String fileName = "";
    public static String url;
    public static Context context;

    public static Runnable saveRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // An empty URL skips the download, so setBitmap must have been called first.
                if (!TextUtils.isEmpty(getUrl())) {
                    URL picUrl = new URL(getUrl());
                    InputStream is = picUrl.openStream();
                    // decodeStream returns null for data it cannot decode; compressing null then
                    // throws and lands in the generic catch.
                    setBitmap(BitmapFactory.decodeStream(is));
                    is.close();
                }
                saveBitmapToAlbum(getBitmap(), getFileName());
                setFailText("图片保存成功！");
            } catch (IOException e) {
                setFailText("图片保存失败！");
                e.printStackTrace();
            } catch (Exception e) {
                setFailText("图片保存失败！");
                e.printStackTrace();
            }
            // The message is sent after success and after caught failures, so the dialog is
            // dismissed on either outcome.
            getHandler().sendMessage(getHandler().obtainMessage());
        }
    };


    /**
     * The no-argument Handler binds to the Looper of the thread that initialises this class, and
     * handleMessage runs there.
     */
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            getProgressDialog().dismiss();
            getFailText();
            Toast.makeText(getContext(), getFailText(), Toast.LENGTH_SHORT).show();
        }
    };

    public static String getUrl() {
        return url;
    }

    public static Bitmap getBitmap() {
        return bitmap;
    }

    public static String getFileName() {
        return fileName;
    }

    public static String getFailText() {
        return failText;
    }


    public static Handler getHandler() {
        return handler;
    }

    public static ProgressDialog getProgressDialog() {
        return progressDialog;
    }


    public static Context getContext() {
        return context;
    }

    public static Bitmap setBitmap(Bitmap bitmap1) {
        bitmap = bitmap1;
        return bitmap;
    }

    public static String setFailText(String text) {
        failText = text;
        return failText;
    }

    public static void savePicture(Context c, String url1, String fileName1) {
        context = c;
        url = url1;
        fileName = fileName1;
        progressDialog = ProgressDialog.show(
                context,
                "保存图片",
                "图片正在保存中，请稍等...",
                true);
        new Thread(saveRunnable).start();
    }

    public static Uri saveBitmapToAlbum(Bitmap bm, String picName) throws IOException {
        File tmpDir = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }
        File img = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + picName);
        FileOutputStream fos = new FileOutputStream(img);
        BufferedOutputStream bos = new BufferedOutputStream(fos);
        // Encodes as JPEG at quality 80, overwriting any existing file with the same name.
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        // The media-scanner broadcast makes the file appear in the gallery. It uses the static
        // context, so savePicture must have run first.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(img);
        intent.setData(uri);
        context.sendBroadcast(intent);
        String uriString = img.getAbsolutePath();
        return uri;
    }


}
