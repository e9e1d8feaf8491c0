package app.cleaner.core;

import com.obvivex.onekeyclean.R;

/**
 * The attribute sets the custom views read; the views take each attribute's index from R.styleable.
 */
public final class StyleableIds {
    /** 0 innerRadius, 1 ballColor, 2 ringRadius, 3 outerRadius. */
    public static final int[] NoxBallView = R.styleable.NoxBallView;
    /** 0 radarBackground, 1 radarCircleWidth, 2 radarCircleNum, 3 radarLineWidth, 4 radarLineColor,
     * 5 radarScanColor, 6 radarScanDuration. */
    public static final int[] RadarView = R.styleable.RadarView;
}
