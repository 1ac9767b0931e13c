/* Stand-in for the maker's device layer: receives a picked file. */
package com.lanretec.framework.os.impl;

import java.io.OutputStream;

public interface MediaPickerListener {
    OutputStream openOutput();
    void onPicked(String fileName, byte[] result);
    void onCanceled();
}
