/*
 * Converts dp to whole pixels with the application's display density, rounding to nearest: 11 dp
 * at density 1.5 gives (int)(16.5 + 0.5) = 17.
 */
package com.altetia.hodormobile.util;

import com.altetia.hodormobile.BaseApplication;

public class DisplayUtils {

    public static int dpToPx(float dp){
        float density = BaseApplication.getApplication().getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5f);
    }
}
