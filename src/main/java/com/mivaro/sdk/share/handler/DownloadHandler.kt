/*
 * Saves a shared image into the device's public Pictures collection and reports progress through a
 * ShareListener under SharePlatform.DOWNLOAD. shareDirectly must run first because it sets the
 * lateinit context and shareConfig that isAvailable and startDownload read. share records the
 * listener, media and activity, then startDownload checks storage permissions. It then loads a
 * bitmap either from a URL or from a compressed local file, and hands it to saveBitmapToGallery.
 * If permissions are missing, the pending media and activity stay stored until
 * onRequestPermissionsResult retries the download, and a completed save clears them again.
 */
package com.mivaro.sdk.share.handler

import config.ShareConfig
import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.thumbnail.ThumbnailSource
import com.mivaro.sdk.share.ShareSdk
import com.mivaro.sdk.share.ShareListener
import com.mivaro.sdk.share.SharePlatform
import com.mivaro.sdk.share.utils.ImageUtils
import com.mivaro.sdk.share.utils.STATE_ERROR
import com.mivaro.sdk.share.utils.STATE_LOADING
import com.mivaro.sdk.share.utils.STATE_SUCCESS
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.WeakReference

internal class DownloadHandler : ShareHandler() {

    private lateinit var shareConfig: ShareConfig
    private lateinit var context: Context
    private var listener: ShareListener? = null
    private var media: ThumbnailSource? = null
    private var activity: Activity? = null
    private val permissionRequestCode = 101
    /**
     * Always true, because saving to the gallery needs no separate app to be installed.
     */
    override fun isInstalled(context: Context): Boolean {
        return true
    }

    /**
     * Throws if shareDirectly has not yet set shareConfig.
     */
    override fun isAvailable(context: Context): Boolean {
        return shareConfig.isDownloadEnabled()
    }

    /**
     * The listener, media and activity are kept in fields so that a later permission callback can
     * resume the same download.
     */
    override fun share(activity: Activity, media: ThumbnailSource, shareMedia: SharePlatform, title: String, listener: ShareListener?) {
        this.listener = listener?.let { WeakReference(it).get() as ShareListener }
        this.media = media
        this.activity = activity
        startDownload(activity, media)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * Only results for permissionRequestCode (101) are handled. An empty grantResults array, as
     * when the request is cancelled, counts as a denial. The retry also needs the pending media
     * and activity, which a finished save or onRelease sets to null.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        if (requestCode == permissionRequestCode) {
            val pendingMedia = this.media
            val pendingActivity = this.activity
            if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED } && pendingMedia != null && pendingActivity != null) {
                // 权限被授予，可以下载
                startDownload(pendingActivity, pendingMedia)
            } else {
                listener?.onFailure(SharePlatform.DOWNLOAD, Throwable("permissions error"))
            }
        }
    }

    /**
     * Only stores its arguments; the download itself starts in share.
     */
    override fun shareDirectly(context: Context, shareConfig: ShareConfig, showUI: Boolean) {
        this.context = context
        this.shareConfig = shareConfig
        val needShowUI = shareConfig.sharePath.isNotEmpty()
    }

    /**
     * When permissions are missing, the request is sent and onFailure fires at once with
     * "permissions error". If the user then grants them, onRequestPermissionsResult calls this
     * method again and the listener may receive a later onStart and onSuccess.
     */
    private fun startDownload(activity: Activity, media: ThumbnailSource) {
        val hasPermission = requestStoragePermissions(activity)
        if (hasPermission) {
            if (media.request?.isUrlMode == true) {
                // 回调码：1 开始，2 出错，3 完成
                ImageUtils.compressUrlBitmap(this.context, media.request!!.url) { code, message, bitmap, _ ->
                    when (code) {
                        STATE_LOADING -> listener?.onStart(SharePlatform.DOWNLOAD)
                        STATE_ERROR -> listener?.onFailure(SharePlatform.DOWNLOAD, Throwable(message))
                        STATE_SUCCESS -> {
                            if (bitmap == null) {
                                listener?.onFailure(SharePlatform.DOWNLOAD, Throwable("bitmap null"))
                            } else {
                                // The file name comes from the current epoch milliseconds, giving
                                // names of the form IMG_<millis>.jpg.
                                val fileName = "IMG_${System.currentTimeMillis()}.jpg"
                                saveBitmapToGallery(activity, bitmap, fileName)
                            }
                        }
                    }
                }
            } else {
                // Without a URL, the request must carry a file; otherwise the listener gets "pic
                // is null".
                if (media.request?.file != null) {
                    val item = media.request?.file!!
                    // The source file is first compressed into ShareSdk.getTmpPath(). The callback
                    // gets the resulting file, which is then decoded into a bitmap.
                    ImageUtils.compressFileTo(
                        this.context,
                        item,
                        ShareSdk.getTmpPath(),
                        4096
                    ) { code, message, file ->
                        when (code) {
                            STATE_LOADING -> listener?.onStart(SharePlatform.DOWNLOAD)
                            STATE_ERROR -> listener?.onFailure(
                                SharePlatform.DOWNLOAD,
                                Throwable(message)
                            )
                            STATE_SUCCESS -> {
                                // decodeFile returns null when the path is null or the bytes
                                // cannot be decoded, and both cases end in the "bitmap null"
                                // failure below.
                                val bitmap = BitmapFactory.decodeFile(file?.path)
                                if (bitmap == null) {
                                    listener?.onFailure(SharePlatform.DOWNLOAD, Throwable("bitmap null"))
                                } else {
                                    val fileName = "IMG_${System.currentTimeMillis()}.jpg"
                                    saveBitmapToGallery(activity, bitmap, fileName)
                                }
                            }
                        }
                    }
                } else {
                    listener?.onFailure(SharePlatform.DOWNLOAD, Throwable("pic is null"))
                }
            }
        } else {
            listener?.onFailure(SharePlatform.DOWNLOAD, Throwable("permissions error"))
        }
    }

    /**
     * Returns true only when every permission needed for this API level is already granted.
     * Otherwise it asks for just the missing ones under code 101 and returns false, and the answer
     * arrives later in onRequestPermissionsResult. For example, on API 30 with write granted but
     * read denied, the request contains only READ_EXTERNAL_STORAGE.
     */
    private fun requestStoragePermissions(activity: Activity): Boolean {
        val permissions = mutableListOf<String>()

        // Android 13+ (API 33) 使用分级媒体权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val imagePermission = Manifest.permission.READ_MEDIA_IMAGES
            if (ContextCompat.checkSelfPermission(activity, imagePermission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(imagePermission)
            }
        } else {
            val writePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
            if (ContextCompat.checkSelfPermission(activity, writePermission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(writePermission)
            }
            val readPermission = Manifest.permission.READ_EXTERNAL_STORAGE
            if (ContextCompat.checkSelfPermission(activity, readPermission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(readPermission)
            }
        }

        return if (permissions.isEmpty()) {
            true
        } else {
            ActivityCompat.requestPermissions(activity, permissions.toTypedArray(), permissionRequestCode)
            false
        }
    }
    // 保存图片到相册
    private fun saveBitmapToGallery(
        context: Context,
        bitmap: Bitmap,
        fileName: String) {

        // Each branch writes a full-quality JPEG (quality 100) and calls onSuccess or onFailure.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Android 10+ 使用分区存储
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                // IS_PENDING = 1 hides the new row from other apps until its bytes are written.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }

            val resolver = context.contentResolver
            // insert returns null when the row cannot be created, which leads to the "failed"
            // callback.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

            uri?.let {
                resolver.openOutputStream(it)?.use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                }

                // Clearing first makes the update change only the pending flag, so the item
                // becomes visible without rewriting the name, type or path.
                values.clear()
                values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                resolver.update(it, values, null, null)
                listener?.onSuccess(SharePlatform.DOWNLOAD)
            } ?: run {
                listener?.onFailure(SharePlatform.DOWNLOAD, Throwable("failed"))
            }
        } else {
            // Android 9 及以下使用传统方式
            val picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            // On these versions the public Pictures folder may not exist yet, so it is created
            // before the file is opened.
            if (!picturesDir.exists()) {
                picturesDir.mkdirs()
            }

            val imageFile = File(picturesDir, fileName)
            try {
                FileOutputStream(imageFile).use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                }
                // Scanning asks the media scanner to index the new file so that gallery apps can
                // find it. No completion callback is given, so success is reported without waiting
                // for the scan.
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(imageFile.absolutePath),
                    arrayOf("image/jpeg"),
                    null
                )

                listener?.onSuccess(SharePlatform.DOWNLOAD)
            } catch (e: IOException) {
                e.printStackTrace()
                listener?.onFailure(SharePlatform.DOWNLOAD, Throwable("failed"))
            }
        }
        // 清理资源
        media = null
        // Clearing the pending state after the save means a later permission callback will not
        // start this download again.
        activity = null
    }

    /**
     * Drops every reference held for the current share, including the listener, so no further
     * callbacks reach it.
     */
    override fun onRelease() {
        listener = null
        media = null
        activity = null
    }

    override fun onResume() {
    }

    override fun onDestroy() {

    }
}
