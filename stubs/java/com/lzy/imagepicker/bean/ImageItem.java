// Stand-in for lzy ImagePicker's ImageItem, which no registry serves: one chosen image, handed back to
// EditActivity in an ArrayList; the app reads only its local file path.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    /** Absolute path of the image file. */
    public String path;
}
