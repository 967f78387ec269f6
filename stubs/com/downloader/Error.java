// Stand-in for PRDownloader's Error (com.mindorks.android:prdownloader is not served): a failed download.
package com.downloader;

/**
 * Carries no server or connection flag, unlike the library's Error.
 */
public class Error {
}
