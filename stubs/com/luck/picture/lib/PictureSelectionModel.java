// Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelectionModel).
package com.luck.picture.lib;

import android.content.Intent;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Options of one selection; forResult starts it. The system picker cannot show earlier picks or
 * use the image engine, so selectionMedia and imageEngine are only kept.
 */
public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int chooseMode;
    private final boolean camera;
    private int maxSelectNum = 9;
    private List<LocalMedia> selectionMedia;
    private ImageEngine imageEngine;

    PictureSelectionModel(PictureSelector selector, int chooseMode, boolean camera) {
        this.selector = selector;
        this.chooseMode = chooseMode;
        this.camera = camera;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.selectionMedia = selectionMedia;
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        this.imageEngine = engine;
        return this;
    }

    /**
     * Opens the camera or the system picker; the result comes back to the caller's
     * onActivityResult under requestCode.
     */
    public void forResult(int requestCode) {
        boolean image = chooseMode == PictureMimeType.ofImage();
        Intent intent;
        if (camera) {
            intent = new Intent(image ? MediaStore.ACTION_IMAGE_CAPTURE : MediaStore.ACTION_VIDEO_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(image ? "image/*" : "*/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1);
        }
        selector.startActivityForResult(intent, requestCode);
    }
}
