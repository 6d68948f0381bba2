/*
 * Four named pairs of fractions, each a height ratio and an offset ratio, covering default and
 * marker variants in collapsed and expanded forms.
 */
package app.device;

public enum PeekRatio {
    DEFAULT_COLLAPSED(0.176f, 0.117f),
    DEFAULT_EXPANDED(0.294f, 0.176f),
    MARKER_COLLAPSED(0.235f, 0.117f),
    MARKER_EXPANDED(0.350f, 0.176f);

    public final float heightRatio;

    public final float offsetRatio;

    PeekRatio(float heightRatio, float offsetRatio) {
        this.heightRatio = heightRatio;
        this.offsetRatio = offsetRatio;
    }
}
