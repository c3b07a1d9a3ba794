/*
 * Binds category names, with a parallel array of drawable resource ids, to catagory_row cards in a
 * RecyclerView. Each row shows the name at its position and loads the matching image with Picasso.
 * The row count comes from albumList, so imgArr needs at least as many entries. A finished ripple
 * on a row starts first_activity with that row's category number and name.
 */
package com.quavarix.android.storyapp;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andexert.library.RippleView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class catagoryadaptor extends RecyclerView.Adapter<catagoryadaptor.MyViewHolder> {

    private Context mContext;
    private ArrayList<String> albumList;
    private int[] imgArr;

    int lastPosition = -1;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView imgView;
        public LinearLayout relativeMain;
        public RippleView rippleView;

        public MyViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            imgView = view.findViewById(R.id.story_img);

            relativeMain = view.findViewById(R.id.relativeMain);
            rippleView = view.findViewById(R.id.rect);
        }
    }


    /**
     * The list and the array are kept by reference, not copied, so later changes to them reach the
     * rows once the adapter is notified.
     */
    public catagoryadaptor(Context mContext, ArrayList<String> albumList, int[] imgArr) {
        this.mContext = mContext;
        this.albumList = albumList;
        this.imgArr = imgArr;
    }

    @Override
    public catagoryadaptor.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.catagory_row, parent, false);

        return new catagoryadaptor.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final catagoryadaptor.MyViewHolder holder, final int position) {
        holder.title.setText(albumList.get(position));
        // imgArr[position] is a resource id, and a position at or past imgArr.length throws here.
        Picasso.with(mContext).load(imgArr[position]).into(holder.imgView);
        if (holder.rippleView != null) {
            // A tap opens first_activity once the ripple ends. Rows without a rect view get no
            // click handling.
            holder.rippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    Intent intent = new Intent(mContext, first_activity.class);
                    // Category numbers are one-based: the row at position 0 sends "1".
                    // first_activity parses it with Integer.parseInt, so it must stay numeric.
                    intent.putExtra("catagoryType", "" + (position+1));
                    intent.putExtra("f_title", albumList.get(position));
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }


}
