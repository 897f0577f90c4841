// Stand-in for TakePhoto (org.devio.takephoto, not served by a registry): the members the app calls.
package org.devio.takephoto.model;

/** The chosen image: the original file and its compressed copy (the original when not compressed). */
public class TImage {
    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
