/*
 * Lists StyleItem entries in a RecyclerView without any ads, using one of three row layouts chosen
 * by the constructor's type. The copy, share and WhatsApp buttons are hidden on every bound row,
 * and only a whole-row click is reported, by position, to an OnItemClickListener. Ad items get an
 * empty view and are left unbound.
 */
package com.open.whatsappchatstyle.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.open.whatsappchatstyle.R;
import com.open.whatsappchatstyle.model.StyleItem;

import java.util.ArrayList;
import java.util.List;

public class StyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<StyleItem> items;
    /**
     * Layout code for non-ad rows: 0 inflates item_styler, 1 item_decoration, 2 item_artpics, and
     * any other value gets the empty view.
     */
    private int type = 0;
    public static class StyleViewHolder extends RecyclerView.ViewHolder{
        public TextView txt_number;
        public TextView txt_content;
        public ImageView btn_copy;
        public ImageView btn_whats;
        public ImageButton btn_share;
        View itemView;
        public StyleViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_number = itemView.findViewById(R.id.txt_number);
            txt_content = itemView.findViewById(R.id.txt_content);
            btn_copy = itemView.findViewById(R.id.btn_copy);
            btn_whats = itemView.findViewById(R.id.btn_whats);
            btn_share = itemView.findViewById(R.id.btn_share);

            this.itemView = itemView;
        }
    }

    /**
     * Starts with an empty list, so nothing shows until setItems is called.
     */
    public StyleAdapter(Context context, int type){
        this.context=context;
        this.type=type;
        items=new ArrayList<>();
    }
    private Context context;

    @Override
    public int getItemCount() {
        // A null list set through setItems counts as zero rows.
        if(items==null)
            return 0;
        else
            return items.size();
    }

    OnItemClickListener itemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.itemClickListener=onItemClickListener;
    }
    /**
     * The single callback gets the adapter position of the tapped row.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    /**
     * Takes only an ArrayList and keeps it without notifying the RecyclerView, so the caller must
     * refresh the view.
     */
    public void setItems(ArrayList<StyleItem> items){
        this.items=items;
    }

    @Override
    public int getItemViewType(int position) {
       // Ad items report view type 3, which onCreateViewHolder gives an empty view; any other
       // value returns the adapter-wide type.
       if (items.get(position).isAds)
           return 3;
       else
           return type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // For example, type 2 makes every non-ad row use item_artpics, while ad rows with viewType
        // 3 reach the last branch.
        if (viewType==1){
            view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_decoration,parent,false);
            return new StyleViewHolder(view);
        }
        else if (viewType==0)
        {
            view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_styler,parent,false);
            return new StyleViewHolder(view);
        }
        else if (viewType==2)
        {
            view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_artpics,parent,false);
            return new StyleViewHolder(view);
        }
        else
         return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final StyleItem styleItem=items.get(position);
        // Ad positions only log here, so their placeholder view is never touched.
        if (getItemViewType(position)==3)
        {
            Log.e("abc",position+".....");

        }
        else
        {
            StyleViewHolder styleViewHolder = (StyleViewHolder) holder;
            // Shows a 1-based number, so position 4 displays "5".
            styleViewHolder.txt_number.setText(position+1+"");
            styleViewHolder.txt_content.setText(styleItem.style_content);
            Log.e("a",styleItem.style_content);
            // The layouts contain these buttons, but this list hides all three on every bind, so
            // only row taps act.
            styleViewHolder.btn_copy.setVisibility(View.GONE);
            styleViewHolder.btn_share.setVisibility(View.GONE);
            styleViewHolder.btn_whats.setVisibility(View.GONE);

            // Each bind replaces the listener with one that captures this position, so recycled
            // holders report their current row.
            styleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener!=null)
                    {
                        itemClickListener.onItemClick(position);
                    }
                }
            });

        }



    }


}
