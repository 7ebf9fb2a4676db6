/*
 * Wraps either a file path or a content Uri so callers can get a path, a Uri, an availability
 * check or an output stream without caring which one backs it. StorageMode.useFilePath() picks the
 * field for each call: in file-path mode the path is used and a Uri is built from it; otherwise
 * the Uri is used. In Uri mode a path is looked up through a UriPathProvider and cached in body
 * fields. Those fields are outside the constructor, so data-class equality and copy ignore them.
 */
package app.storage

import android.net.Uri
import com.syvolin.base.util.ServiceLocator
import com.syvolin.base.util.StorageMode
import com.syvolin.base.utils.AppContextHolder
import logging.Logger
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * 存储路径/URI 抽象层
 *
 * 屏蔽 File path 与 Uri 在上层调用处的差异
 */
data class StorePath(private val path: String? = null,
                     private val uri: Uri? = null) {

    /**
     * An empty value means either no lookup yet or a lookup that gave no path.
     */
    private var cachePathFromUri: String = ""

    /**
     * Set after the first lookup so that an empty or failed result is not queried again.
     */
    private var isQuery: Boolean = false

    /**
     * 使用文件路径时直接返回path，否则通过Uri查询一次path并缓存结果
     */
    fun resolveCachePath(): String? {
        if (StorageMode.useFilePath()) {
            return path
        }
        if (cachePathFromUri.isEmpty() && uri != null && !isQuery) {
            cachePathFromUri = ServiceLocator.get(UriPathProvider::class.java)?.resolvePath(uri) ?: ""
            isQuery = true
        }
        return cachePathFromUri
    }

    /**
     * 返回的是传入的参数，而非经过系统查询cursor获取到的path字段
     */
    fun getFilePath(): String? = path

    fun getFileUri(): Uri? {
        if (StorageMode.useFilePath()) {
            return path?.let { Uri.fromFile(File(it)) }
        }
        return uri
    }

    fun getRawUri() = uri

    /**
     * Available when the field used by the current storage mode is set: path in file-path mode,
     * uri otherwise.
     */
    fun isAvailable(): Boolean =
        if (StorageMode.useFilePath()) path != null else uri != null

    fun openOutputStream(): OutputStream? {
        if (StorageMode.useFilePath()) {
            // If path is null in file-path mode, control falls through and null is returned.
            path?.let { return FileOutputStream(it) }
        } else {
            return uri?.let { u ->
                AppContextHolder.appContext.contentResolver.openOutputStream(u)
            }
        }
        return null
    }

    /**
     * In file-path mode resolveCachePath skips the lookup, so this logs an empty path.
     */
    fun logPreQuery() {
        // 触发一次查询
        this.resolveCachePath()
        Logger.d(TAG, "preQuery: path From Uri is $cachePathFromUri")
    }

    companion object {
        private const val TAG = "StorePath"
    }
}
