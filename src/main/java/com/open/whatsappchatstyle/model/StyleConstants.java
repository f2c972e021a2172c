/*
 * Shared constants: the category resource ids for the emoticon pages, an action string and a
 * mutable static icon value.
 */
package com.open.whatsappchatstyle.model;

import com.open.whatsappchatstyle.R;

public class StyleConstants {
    /**
     * Twenty-four array ids. EmoticonPageFragment uses its pos as the index, so the order here
     * fixes which category each position shows.
     */
    public static final int[] emoticon_ids = new int[]{
            R.array.emoticon_happy,
            R.array.emoticon_love,
            R.array.emoticon_sing_music,
            R.array.emoticon_animals,
            R.array.emoticon_flag,
            R.array.emoticon_newyear,
            R.array.emoticon_weapon,
            R.array.emoticon_sad,
            R.array.emoticon_dance,
            R.array.emoticon_scared,
            R.array.emoticon_surprised,
            R.array.emoticon_failure,
            R.array.emoticon_evil,
            R.array.emoticon_smug,
            R.array.emoticon_number,
            R.array.emoticon_sorry,
            R.array.emoticon_confused,
            R.array.emoticon_shy,
            R.array.emoticon_angry,
            R.array.emoticon_wink,
            R.array.emoticon_tired,
            R.array.emoticon_kiss,
            R.array.emoticon_bye,
            R.array.emoticon_other
    };
    public static final String BUBBLE_ACTION = "BUBBLE_ACTION";
    /**
     * Not final: it starts null and any code can reassign it.
     */
    public static String icon = null;
}
