/*
 * Declares a fragment that adds no members to the base Fragment.
 */
package com.briritia.stunningmoviewallpapers.fragments;

import androidx.fragment.app.Fragment;

public class FavouritesFragment extends Fragment {

}
