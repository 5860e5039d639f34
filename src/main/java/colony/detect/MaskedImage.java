package colony.detect;

/**
 * An image with a per-pixel boolean mask.
 */
public final class MaskedImage {
    public final PixelImage image;
    public final boolean[] mask;

    /**
     * Neither argument is checked, and the mask length is not compared with the pixel count.
     */
    public MaskedImage(PixelImage image, boolean[] mask) {
        this.image = image;
        this.mask = mask;
    }
}
