package app.gallery.model;

/**
 * What the gallery found for one picture: the local file it was fetched to and whether that file
 * is an animated image.
 */
public class ImageDecodeResult {
    public String path;
    public boolean decoded;
}
