/*
 * Decodes image files and streams into Bitmaps, and scales, crops, resizes and saves them. The
 * sampled decoders read one buffered stream twice: computeSampleSize decodes only the bounds, then
 * reset rewinds to the mark so the pixel decode starts over with the chosen inSampleSize. The file
 * decoders open a FileInputStream and pass it to the stream decoders. Those methods print I/O and
 * decode failures and return null. createThumbnail and resizeBitmap catch nothing.
 */
package com.syvolin.base.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

public class BitmapUtil {
    public static final String TAG = "BitmapUtil";
    /**
     * The sampling loops below use the literals 720 and 1280, not these fields, so changing these
     * fields alone changes no sampling.
     */
    public static final int MAX_WIDTH = 720;
    public static final int MAX_HEIGHT = 1280;

    public BitmapUtil() {
    }

    
    /**
     * Returns null for an empty path or a missing file. Otherwise it returns what
     * decodeStreamToSoftReference yields, which may wrap null if decoding failed. The finally
     * block closes the file stream on both paths.
     */
    public static SoftReference<Bitmap> decodeFileToSoftReference(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        } else {
            FileInputStream in = null;
            SoftReference reference = null;

            SoftReference result;
            try {
                in = new FileInputStream(path);
                reference = decodeStreamToSoftReference(in);
                result = reference;
                return result;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                result = reference;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }

            }

            return result;
        }
    }

    
    /**
     * Same flow as decodeFileToSoftReference but returns the Bitmap itself, or null for an empty
     * path or a missing file.
     */
    public static Bitmap decodeFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        } else {
            FileInputStream in = null;
            Bitmap bitmap = null;

            Bitmap result;
            try {
                in = new FileInputStream(path);
                bitmap = decodeStream(in);
                result = bitmap;
                return result;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                result = bitmap;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }

            }

            return result;
        }
    }

    
    /**
     * The garbage collector may clear a SoftReference under memory pressure, so callers must check
     * get() for null on each use. A failed decode is printed and yields a reference to null, not a
     * null reference.
     */
    public static SoftReference<Bitmap> decodeStreamToSoftReference(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        } else {
            Bitmap bitmap = null;
            BufferedInputStream in = new BufferedInputStream(inputStream);
            BitmapFactory.Options mOptions = new BitmapFactory.Options();
            mOptions.inJustDecodeBounds = false;
            mOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

            try {
                // The mark limit is the byte count available now. Without mark and reset, the
                // pixel decode would start where the bounds-only header read stopped.
                in.mark(inputStream.available());
                mOptions.inSampleSize = computeSampleSize(in);
                in.reset();
                bitmap = BitmapFactory.decodeStream(in, null, mOptions);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    in.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }

            }

            return new SoftReference(bitmap);
        }
    }

    
    /**
     * The same two-pass decode as decodeStreamToSoftReference. Here measureAllocation's exception
     * on a null bitmap is caught, so a failed decode returns null. Closing the BufferedInputStream
     * wrapper also closes the caller's stream.
     */
    public static Bitmap decodeStream(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        } else {
            Bitmap result = null;
            Bitmap bitmap = null;
            InputStream in = new BufferedInputStream(inputStream);
            BitmapFactory.Options mOptions = new BitmapFactory.Options();
            mOptions.inJustDecodeBounds = false;
            mOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

            try {
                in.mark(inputStream.available());
                mOptions.inSampleSize = computeSampleSize(in);
                in.reset();
                bitmap = BitmapFactory.decodeStream(in, null, mOptions);
                measureAllocation(bitmap);
                result = bitmap;
            } catch (Exception e) {
                e.printStackTrace();
                result = bitmap;
            } finally {
                try {
                    in.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }

            }

            return result;
        }
    }

    /**
     * Decodes in one pass with the caller's options, with no mark, reset or sampling, so the
     * caller sets any inSampleSize. With inJustDecodeBounds set, the decode gives null and so does
     * this method.
     */
    public static Bitmap decodeStreamWithOptions(InputStream inputStream, BitmapFactory.Options options) {
        if (inputStream == null) {
            return null;
        } else {
            Bitmap result = null;
            Bitmap bitmap = null;
            InputStream in = new BufferedInputStream(inputStream);

            try {
                bitmap = BitmapFactory.decodeStream(in, null, options);
                measureAllocation(bitmap);

                result = bitmap;
            } catch (Exception e) {
                e.printStackTrace();
                result = bitmap;
            } finally {
                try {
                    in.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }

            }

            return result;
        }
    }




    // Reads the allocation size; throws on a null bitmap
    public static void measureAllocation(Bitmap bitmap){
        bitmap.getAllocationByteCount();
    }

    /**
     * Returns {width, height} read from the file header without allocating pixels, or {0, 0} when
     * the file does not exist.
     */
    public static int[] getImageSize(String path) {
        int[] imageSize = new int[2];
        File file = new File(path);
        if (file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            imageSize[0] = options.outWidth;
            imageSize[1] = options.outHeight;
        }

        return imageSize;
    }

    /**
     * Reads only the bounds from the stream's current position, then doubles sampleSize while
     * either divided side reaches its limit. For 1920x1080: 1920>=720 gives 2, 960>=720 gives 4,
     * then 480 and 270 are both under, so the result is 4. Because the test is >=, an image
     * exactly 720 wide already gets 2. The stream is left past the header, so callers must rewind
     * it.
     */
    public static int computeSampleSize(InputStream inputStream) {
        int sampleSize = 1;
        BitmapFactory.Options mOptions = new BitmapFactory.Options();
        mOptions.inJustDecodeBounds = true;

        BitmapFactory.decodeStream(inputStream, null, mOptions);
        while(mOptions.outWidth / sampleSize >= 720 || mOptions.outHeight / sampleSize >= 1280) {
            sampleSize *= 2;
        }

        return sampleSize;
    }

    /**
     * Creates a new unfiltered bitmap at the size computeScaledSize picks. The bitmap must be
     * non-null and not recycled, since otherwise that size is {0, 0}.
     */
    public static Bitmap scaleToBounds(Bitmap bitmap) {
        int[] bitmapSize = computeScaledSize(bitmap);
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, bitmapSize[0], bitmapSize[1], false);
        return newBitmap;
    }

    /**
     * Decodes through one Options object twice, first bounds only, then pixels with the sample
     * size from the same doubling rule. inJustDecodeBounds must go back to false before the second
     * decode, or that decode returns no bitmap.
     */
    public static Bitmap decodeSampledFile(String path) {
        int sampleSize = 1;
        BitmapFactory.Options tOptions = new BitmapFactory.Options();
        tOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, tOptions);

        // The loop body is empty; the update step does the doubling, and mOptions is the same
        // object as tOptions.
        for(BitmapFactory.Options mOptions = tOptions; mOptions.outWidth / sampleSize >= 720 || mOptions.outHeight / sampleSize >= 1280; sampleSize *= 2) {
            ;
        }

        tOptions.inSampleSize = sampleSize;
        tOptions.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, tOptions);
        return bitmap;
    }

    /**
     * Applies the doubling rule to an already decoded bitmap. For 1440x2560: 1440>=720 gives 2,
     * 720>=720 gives 4, then 360 and 640 are both under, so the result is {360, 640}. A null or
     * recycled bitmap yields {0, 0}.
     */
    public static int[] computeScaledSize(Bitmap bitmap) {
        int[] bitmapSize = new int[2];
        int width;
        int height;
        if (bitmap != null && !bitmap.isRecycled()) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();

            int sampleSize;
            for(sampleSize = 1; width / sampleSize >= 720 || height / sampleSize >= 1280; sampleSize *= 2) {
                ;
            }

            if (sampleSize < 1) {
                sampleSize = 1;
            }

            bitmapSize[0] = width / sampleSize;
            bitmapSize[1] = height / sampleSize;
        }

        return bitmapSize;
    }


    /**
     * Decodes the whole file at full size, then center-crops and scales it to twice the requested
     * size, so 100x50 gives a 200x100 thumbnail. The full-size source is recycled and cannot be
     * used afterwards.
     */
    public static Bitmap createThumbnail(String mPath, int width, int height) {
        Bitmap mBitmap = BitmapFactory.decodeFile(mPath);
        measureAllocation(mBitmap);
        Bitmap thumbBitmap = ThumbnailUtils.extractThumbnail(mBitmap, width * 2, height * 2);
        mBitmap.recycle();
        measureAllocation(thumbBitmap);
        return thumbBitmap;
    }

    /**
     * Scales each axis on its own, so aspect ratio is not kept: 400x200 to 200x200 uses factors
     * 0.5 and 1.0. Filtering is on.
     */
    public static Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = (float)newWidth / (float)width;
        float scaleHeight = (float)newHeight / (float)height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap mNewBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return mNewBitmap;
    }

    /**
     * Writes at quality 100, overwriting any existing file at the path. Try-with-resources closes
     * the stream. Returns false only if opening, compressing or closing throws.
     */
    public static boolean saveBitmap(Bitmap mBitmap, String mPath, Bitmap.CompressFormat mCompressFormat) {
        File file = new File(mPath);
        boolean result = false;

        try (FileOutputStream out = new FileOutputStream(file)) {
            mBitmap.compress(mCompressFormat, 100, out);
            result = true;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }

        return result;
    }
}
