/*
 * Supplies one EmoticonPageFragment per name in the emoticon_name string array and uses the names
 * as tab titles.
 */
package com.open.whatsappchatstyle.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.open.whatsappchatstyle.R;
import com.open.whatsappchatstyle.fragment.EmoticonPageFragment;

public class EmoticonPagerAdapter extends FragmentPagerAdapter {

    private Context context;

    public EmoticonPagerAdapter(FragmentManager fm, Context context){
        super(fm);
        this.context = context;
    }
    @Override
    public int getCount() {
        // The page count follows the resource array, so adding a name adds a page.
        return context.getResources().getStringArray(R.array.emoticon_name).length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getResources().getStringArray(R.array.emoticon_name)[position];
    }
    @Override
    public Fragment getItem(int position) {
        EmoticonPageFragment emoticonPageFragment = new EmoticonPageFragment();
        // The fragment is told its index, which is also the index of its title in emoticon_name.
        emoticonPageFragment.setPosition(position);
        return emoticonPageFragment;
    }
}
