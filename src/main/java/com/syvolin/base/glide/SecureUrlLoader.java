package com.syvolin.base.glide;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.syvolin.base.util.PacketUtil;
import com.syvolin.base.util.SecureUrlUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads the encrypted images named by SecureUrlUtil's {@code shttp://local?secret=&origin=} URLs:
 * fetches the origin URL and decrypts the packet with the secret (PacketUtil). Other URLs go to
 * Glide's own loaders.
 */
public final class SecureUrlLoader implements ModelLoader<GlideUrl, InputStream> {

    /**
     * Package-visible so other classes in this package can test URLs against the same prefix.
     */
    static final String SCHEME = "shttp://";

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int width, int height, @NonNull Options options) {
        // The cache key is the whole URL, secret included, so the same origin with two different
        // secrets is cached as two entries.
        return new LoadData<>(new ObjectKey(url.toStringUrl()), new Fetcher(url.toStringUrl()));
    }

    @Override
    public boolean handles(@NonNull GlideUrl url) {
        return url.toStringUrl().startsWith(SCHEME);
    }

    static final class Fetcher implements DataFetcher<InputStream> {
        private final String url;
        /**
         * volatile because cancel() runs on a different thread from loadData and must see the
         * connection that download() opened.
         */
        private volatile HttpURLConnection connection;

        Fetcher(String url) {
            this.url = url;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            try {
                // As used below, first is the origin URL to download and second is the secret
                // passed to the decryption.
                Pair<String, String> secure = SecureUrlUtil.parseSecureUrl(url);
                byte[] plain = PacketUtil.decryptPacket(download(secure.first), secure.second);
                // Null signals bytes that do not decrypt; turning it into an IOException sends it
                // down the same failure path as network errors.
                if (plain == null) {
                    throw new IOException("image does not decrypt: " + secure.first);
                }
                callback.onDataReady(new ByteArrayInputStream(plain));
            } catch (Exception e) {
                callback.onLoadFailed(e);
            }
        }

        private byte[] download(String origin) throws IOException {
            connection = (HttpURLConnection) new URL(origin).openConnection();
            try {
                // Any status but 200 fails, redirect codes included.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + origin);
                }
                try (InputStream in = connection.getInputStream()) {
                    java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    int n;
                    // Copies 8192-byte chunks until read returns -1 at end of stream, so the whole
                    // body is held in memory before decryption.
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    return out.toByteArray();
                }
            } finally {
                // Runs on success and on error alike, so every connection opened by download is
                // released.
                connection.disconnect();
            }
        }

        /**
         * Nothing to release here: download already closed the stream and disconnected, and the
         * result is a memory stream.
         */
        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
            HttpURLConnection c = connection;
            if (c != null) {
                c.disconnect();
            }
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // Marks the bytes as network data for Glide's caching decisions.
            return DataSource.REMOTE;
        }
    }

    public static final class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        @NonNull
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // The loader holds no state, so a new instance per build is enough.
            return new SecureUrlLoader();
        }

        @Override
        public void teardown() {
        }
    }
}
