/*
 * Integer selectors for the full and favourites lists, plus two key strings.
 */
package com.belvetix.lovePoemsForever.interfaces;

public interface Extras {
    int ALL_LIST = 0;
    int FAVOURITE_LIST = 1;
    String SELECTION = "from";
    String DATA = "id";
}
