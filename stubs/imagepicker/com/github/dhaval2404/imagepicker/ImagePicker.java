/*
 * Stand-in for com.github.dhaval2404:imagepicker, which the Maven registry here does not serve.
 * Not the library: a plain class with only the builder calls the app makes. It shows no
 * camera/gallery chooser and does no cropping; start() goes straight to the system picker
 * (ACTION_GET_CONTENT with the given MIME types), whose result the fragment receives in
 * onActivityResult under the request code, as with the library.
 */
package com.github.dhaval2404.imagepicker;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.github.dhaval2404.imagepicker.constant.ImageProvider;
import com.github.dhaval2404.imagepicker.listener.DismissListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ImagePicker {

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public static class Builder {
        private final Fragment fragment;
        private String[] mimeTypes = {"image/*"};
        private Function1<ImageProvider, Unit> interceptor;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        /** Accepted for the library's sake; the stand-in does not crop. */
        public Builder cropSquare() {
            return this;
        }

        public Builder setImageProviderInterceptor(Function1<ImageProvider, Unit> interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        /** Kept for the library's sake; there is no chooser dialog to dismiss. */
        public Builder setDismissListener(DismissListener listener) {
            return this;
        }

        public Builder galleryMimeTypes(String[] mimeTypes) {
            this.mimeTypes = mimeTypes;
            return this;
        }

        public void start(int reqCode) {
            if (interceptor != null) {
                // Always GALLERY, since no chooser is shown, unlike the library's camera/gallery
                // dialog.
                interceptor.invoke(ImageProvider.GALLERY);
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
            fragment.startActivityForResult(intent, reqCode);
        }
    }
}
