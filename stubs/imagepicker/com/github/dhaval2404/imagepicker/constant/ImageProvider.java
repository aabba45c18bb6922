/* Stand-in for the imagepicker library's enum (see ImagePicker.java). */
package com.github.dhaval2404.imagepicker.constant;

public enum ImageProvider {
    GALLERY, CAMERA, BOTH
}
