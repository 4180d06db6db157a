package app.image;

public final class DefaultValues {
    /**
     * Mode index selected by DstInModeListener, equal to the literal 0.
     */
    public static final int DEFAULT_INDEX = 0;
}
