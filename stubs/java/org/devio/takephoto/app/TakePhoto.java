// Stand-in for TakePhoto (org.devio.takephoto, not served by a registry): the members the app calls.
package org.devio.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

/**
 * Picks an image from the system's document picker or captures one with the system camera, and
 * hands the chosen file's path back to a {@link TakeResultListener}.
 */
public interface TakePhoto {
    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    /** Must receive the host activity's results; pick and capture results end in the listener. */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /** A null config turns compression off. */
    void onEnableCompress(CompressConfig config, boolean showProgress);

    void setTakePhotoOptions(TakePhotoOptions options);

    /** Starts the system camera writing into outPutUri (a file: Uri). */
    void onPickFromCapture(Uri outPutUri);

    /** Starts the system's document picker for one image. */
    void onPickFromDocuments();

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
