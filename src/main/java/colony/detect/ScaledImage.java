package colony.detect;

/**
 * An image with horizontal and vertical scale factors.
 */
public final class ScaledImage {
    public final PixelImage image;
    public final double scaleX;
    public final double scaleY;

    /**
     * Stores the image and both factors unchanged; nothing is validated.
     */
    public ScaledImage(PixelImage image, double scaleX, double scaleY) {
        this.image = image;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
