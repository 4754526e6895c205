package bitmap;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Keeps the picked image on disk for the Home and Editor screens (one shared instance): the camera
 * writes into cameraPath, an import turns the gallery or camera image into the working copy at
 * getImagePath(), and saveToFile exports a result into the gallery.
 */
public final class BitmapHandler {
    private final Context context;
    /** Temp file the camera writes into; set by the picker before IMAGE_CAPTURE starts. */
    public String cameraPath;

    public BitmapHandler(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return this.context;
    }

    /** The working copy the editor decodes. */
    public String getImagePath() {
        return new File(this.context.getFilesDir(), "snap_edit_image.jpg").getAbsolutePath();
    }

    /** Reads a gallery image through the content resolver into the working copy. */
    public boolean importFromUri(Uri uri) {
        byte[] data;
        try (InputStream in = this.context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return false;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            data = bytes.toByteArray();
        } catch (IOException e) {
            return false;
        }
        return writeImage(BitmapFactory.decodeByteArray(data, 0, data.length));
    }

    /** Reads the photo the camera wrote to cameraPath, turned upright, into the working copy. */
    public boolean importFromCamera() {
        String path = this.cameraPath;
        if (path == null || !new File(path).exists()) {
            return false;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return false;
        }
        int degrees = 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
        } catch (IOException e) {
            degrees = 0;
        }
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return writeImage(bitmap);
    }

    /**
     * Writes the bitmap as a JPEG into the gallery album Pictures/albumName and returns its content
     * Uri, or null when it could not be written. From API 29 through MediaStore; below that into the
     * public Pictures directory, then registered with MediaStore.
     */
    public Uri saveToFile(Bitmap bitmap, String albumName) {
        ContentResolver resolver = this.context.getContentResolver();
        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= 29) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + albumName);
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    resolver.delete(uri, null, null);
                    return null;
                }
            } catch (IOException e) {
                resolver.delete(uri, null, null);
                return null;
            }
            ContentValues done = new ContentValues();
            done.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(uri, done, null, null);
            return uri;
        }
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), albumName);
        if (!album.isDirectory() && !album.mkdirs()) {
            return null;
        }
        File file = new File(album, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    private boolean writeImage(Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(getImagePath())) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
