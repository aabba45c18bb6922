/* Stand-in for the imagepicker library's listener (see ImagePicker.java). */
package com.github.dhaval2404.imagepicker.listener;

public interface DismissListener {
    void onDismiss();
}
