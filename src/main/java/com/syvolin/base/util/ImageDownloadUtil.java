/*
 * Shows an image from a local file when one exists, and otherwise downloads it through Glide and
 * writes the decoded bitmap to that file so later calls find it locally. loadImage picks the
 * source. SaveOnLoadListener receives Glide's result and forwards success or failure to the
 * caller's DownloadCallback. SaveBitmapTask writes the bitmap on an AsyncTask background thread.
 */
package com.syvolin.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import logging.Logger;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.syvolin.base.R;
import com.syvolin.base.glide.GlideImageLoader;

import java.io.File;
import java.io.FileOutputStream;

public class ImageDownloadUtil {

  public final String logTag = "ImageDownTask";

  public interface DownloadCallback {
    void onSuccess();
    void onFailure();
  }

  public void loadImage(final Context context, String imageUrl, String id, final String filePath, ImageView imageView, final DownloadCallback callback) {
    // An empty filePath shows only the R.drawable.A2 image; a non-empty id sends the URL through
    // SecureUrlUtil.buildSecureUrl before the download.
    if (TextUtils.isEmpty(filePath)) {
      GlideImageLoader.loadImage(context, R.drawable.A2, imageView, R.drawable.A2);
    } else {
      File file = new File(filePath);
      if (file.exists()) {
        GlideImageLoader.loadImage(context, filePath, imageView, R.drawable.A2);
      } else {
        if (!TextUtils.isEmpty(id)) {
          imageUrl = SecureUrlUtil.buildSecureUrl(imageUrl, id);
        }
        GlideImageLoader.loadWithListener(context, new GlideUrl(imageUrl), imageView, R.drawable.A2, DecodeFormat.PREFER_ARGB_8888, new SaveOnLoadListener(filePath, callback));
      }
    }
  }

  public final class SaveOnLoadListener implements RequestListener<Bitmap> {
    public String filePath;
    public DownloadCallback callback;

    public SaveOnLoadListener(String filePath, DownloadCallback callback) {
      this.filePath = filePath;
      this.callback = callback;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
      if (resource != null) {
        // onSuccess is called right after the save is queued, so the file may not exist yet when
        // the callback runs.
        new SaveBitmapTask().execute(filePath, resource);
      }
      if (callback != null) {
        callback.onSuccess();
      }
      // Returning false lets Glide go on and deliver the result to the target as usual.
      return false;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
      if (callback != null) {
        callback.onFailure();
      }
      return false;
    }
  }

  public final class SaveBitmapTask extends AsyncTask<Object, Void, Void> {
    @Override
    public Void doInBackground(Object... params) {
      // params must be the file path and then the bitmap, in the same order as the execute call in
      // onResourceReady.
      String filePath = (String) params[0];
      Bitmap resource = (Bitmap) params[1];
      if (filePath != null) {
        File file = new File(filePath);
        FileOutputStream out = null;
        try {
          out = new FileOutputStream(file);
          // The bitmap is written as JPEG at quality 100, whatever the file extension is. Errors
          // are only logged, and the caller's callback has already run.
          resource.compress(Bitmap.CompressFormat.JPEG, 100, out);
          out.flush();
        } catch (Exception e) {
          Logger.info(logTag, "ImageDownTask Exception : " + e.toString());
          e.printStackTrace();
        } finally {
          if (out != null) {
            try {
              out.close();
            } catch (Exception ex) {
              ex.printStackTrace();
            }
          }
        }
      }
      return null;
    }
  }
}
