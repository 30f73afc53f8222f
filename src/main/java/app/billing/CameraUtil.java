/*
 * Has the camera app take a photo and then loads it back upright and downscaled. openCamera
 * creates an empty MediaStore image entry, stores its Uri in the static imageUri and starts the
 * capture activity so the photo is written to that entry. getCorrectlyOrientedBitmap must run
 * after the capture finishes, because it reads the same static Uri. It then decodes the image,
 * rotates it by its EXIF orientation through rotateBitmap and shrinks it with
 * ImageResizer.downscale. A later openCamera call replaces the Uri.
 */
package app.billing;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class CameraUtil {
    /**
     * Set by openCamera and read by getCorrectlyOrientedBitmap; it is the only link between the
     * two calls.
     */
    public static Uri imageUri = null;


    /**
     * If an IOException occurs, the bitmap decoded so far is returned without rotation or scaling,
     * or null if decoding had not happened yet.
     */
    public static Bitmap getCorrectlyOrientedBitmap(Activity context) {
        Bitmap bitmap = null;
        try {
            InputStream is = context.getContentResolver().openInputStream(imageUri);
            bitmap = BitmapFactory.decodeStream(is);
            String imagePath = null;
            Cursor cursor = null;

            try {
                String[] column = {MediaStore.Images.Media.DATA};
                // The file path from the DATA column is only needed on older SDKs, where
                // ExifInterface is built from a path instead of a stream.
                cursor = context.getContentResolver().query(imageUri, column, null, null, null);

                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();

                imagePath = cursor.getString(columnIndex);
            }

            finally {
                // Closing in finally releases the cursor even when the lookup throws.
                if(cursor != null)
                    cursor.close();
            }
            ExifInterface ei = null;


            // the first stream was consumed by decoding, so EXIF is read from a fresh one
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M)
                ei = new ExifInterface(context.getContentResolver().openInputStream(imageUri));
            else
                ei = new ExifInterface(imagePath);

            // An image with no orientation tag counts as NORMAL, so it is left unrotated.
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            Bitmap rotatedBitmap = null;
            // Mirrored or transposed orientation values fall to default and are returned as
            // decoded.
            switch(orientation) {

                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotatedBitmap = rotateBitmap(bitmap, 90);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotatedBitmap = rotateBitmap(bitmap, 180);
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotatedBitmap = rotateBitmap(bitmap, 270);
                    break;

                case ExifInterface.ORIENTATION_NORMAL:
                default:
                    rotatedBitmap = bitmap;
            }
            bitmap = rotatedBitmap;
            // Scaling after rotation makes the 500 px box apply to the upright width and height.
            bitmap = ImageResizer.downscale(bitmap);

        } catch (IOException e) {
            e.printStackTrace();

        }
        return bitmap;
    }

    /**
     * Builds a new bitmap through a rotation matrix, with filtering on. At 90 or 270 degrees the
     * sides swap, so 4000x3000 becomes 3000x4000.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;
    }

    /**
     * Returns the new Uri. When no app can take the picture, it returns whatever imageUri already
     * held.
     */
    public static Uri openCamera(Activity context) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(context.getPackageManager()) != null) {
            ContentValues values = new ContentValues(1);

            File storageDir = null;
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2)
                storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            else
                storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

            if (!storageDir.mkdirs()) {
                try {
                    storageDir.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            CameraUtil.imageUri = null;

            // The entry is inserted with empty values. Passing its Uri as EXTRA_OUTPUT makes the
            // camera write the full-size image there, not a thumbnail.
            CameraUtil.imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, CameraUtil.imageUri);
            // These grants let the camera app write to the Uri, and read it, without its own
            // storage permission.
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Request code 101 identifies this capture when its result returns to the activity.
            context.startActivityForResult(cameraIntent,  101);
        } else {
            Toast.makeText(context, "Camera not found", Toast.LENGTH_LONG).show();
        }
        return CameraUtil.imageUri;
    }
}
