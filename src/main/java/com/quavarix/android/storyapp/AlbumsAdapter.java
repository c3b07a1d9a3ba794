/*
 * Turns one category's story names into the parallel lists favourite_adaptor takes: the names fill
 * both its title and category-name slots, every row gets the same catagoryType, and story numbers
 * count up from 1.
 */
package com.quavarix.android.storyapp;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists one category's story names. Row i opens story_no i + 1 of catagoryType in second_activity,
 * just as a favourite_adaptor row opens its story.
 */
public class AlbumsAdapter extends favourite_adaptor {

    public AlbumsAdapter(Context mContext, ArrayList<String> albumList, int catagoryType) {
        super(mContext, albumList, albumList, Collections.nCopies(albumList.size(), catagoryType),
                storyNumbers(albumList.size()));
    }

    /**
     * Gives 1 to count in order, so count 3 gives [1, 2, 3] and count 0 an empty list.
     */
    private static List<Integer> storyNumbers(int count) {
        List<Integer> storry_no = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            storry_no.add(i);
        }
        return storry_no;
    }
}
