package com.zenvetia.core.utils

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore

class GalleryPicker {
    companion object {
        fun createPickIntent(activity: Activity): Intent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
    }
}
