/*
 * Loads the direction names from resources once and maps a heading to the nearest name.
 */
package unnamed;

import android.content.Context;

import com.galrinor.mobilenumberlocator.R;

/**
 * Turns a heading in degrees into compass text, e.g. 123 -> "123° SE".
 */
public class AzimuthFormatter {

    private final String[] directions;

    public AzimuthFormatter(Context context) {
        directions = context.getResources().getStringArray(R.array.compass_directions);
    }

    public String format(float azimuth) {
        int degrees = ((Math.round(azimuth) % 360) + 360) % 360;
        // Sectors are equal slices of the circle. With eight names each spans 45°: 123 gives 2.73,
        // which rounds to 3; 350 gives 7.78, which rounds to 8 and wraps by % 8 to 0. The double
        // modulo above turns -30 into 330.
        int sector = Math.round(degrees / (360f / directions.length)) % directions.length;
        return degrees + "° " + directions[sector];
    }
}
