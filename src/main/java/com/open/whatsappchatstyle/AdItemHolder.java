/*
 * Looks up a promoted-app row's icon and name views once, by id, in the constructor, so binding
 * the row later needs no more view lookups.
 */
package com.open.whatsappchatstyle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of a promoted-app list (snaptube_adview_listitem and snaptube_adview_listitem_exit).
 */
public class AdItemHolder extends RecyclerView.ViewHolder {
    public ImageView appicon;
    public TextView appname;

    public AdItemHolder(View itemView) {
        super(itemView);
        appicon = itemView.findViewById(R.id.appicon);
        appname = itemView.findViewById(R.id.appname);
    }
}
