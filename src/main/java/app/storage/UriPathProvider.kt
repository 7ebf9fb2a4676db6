package app.storage

import android.net.Uri

/**
 * Finds the file path behind a content Uri (the system's media query); registered with
 * ServiceLocator by the app.
 */
interface UriPathProvider {
    fun resolvePath(uri: Uri): String?
}
