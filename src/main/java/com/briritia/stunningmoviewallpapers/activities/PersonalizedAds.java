/*
 * Process-wide ad flags; isPersonalized false makes loadBannerAd request non-personalized ads.
 */
package com.briritia.stunningmoviewallpapers.activities;

public class PersonalizedAds {

    public static boolean isPersonalized = true;
    public static boolean isEU = false;
}
