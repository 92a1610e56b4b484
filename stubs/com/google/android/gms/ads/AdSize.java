// Stand-in for play-services-ads' AdSize, which no registry here serves.
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Holds no size, unlike the library's 300x250 dp rectangle.
     */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
