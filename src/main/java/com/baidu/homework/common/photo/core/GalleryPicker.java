package com.baidu.homework.common.photo.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

/** Opens the system's image picker; the picked image comes back to the activity's onActivityResult. */
public class GalleryPicker {
    /** False when no app on the device can pick an image. */
    public boolean pickImage(Activity activity, int requestCode) {
        Intent pick = new Intent(Intent.ACTION_PICK);
        pick.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        try {
            activity.startActivityForResult(pick, requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            Intent content = new Intent(Intent.ACTION_GET_CONTENT);
            content.setType("image/*");
            try {
                activity.startActivityForResult(content, requestCode);
                return true;
            } catch (ActivityNotFoundException none) {
                return false;
            }
        }
    }
}
