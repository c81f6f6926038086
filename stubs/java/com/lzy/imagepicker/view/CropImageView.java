// Stand-in for lzy ImagePicker's CropImageView, which no registry serves: the app uses only its nested Style
// (the crop frame shape given to ImagePicker.setStyle), never the view itself.
package com.lzy.imagepicker.view;

/**
 * Private constructor: unlike the library's image view, this class cannot be created or inflated.
 */
public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private CropImageView() {
    }
}
