/*
 * Shows favourite stories as album_card rows built from four parallel lists: display names,
 * category names, category ids and story numbers. Only the display name is bound to the row's
 * title. A finished ripple opens second_activity with the story number, category id and name at
 * that position, and second_activity uses them to load the story text and its like state. The row
 * count comes from cat_name, so each other list needs at least as many entries.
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

import java.util.List;

public class favourite_adaptor extends RecyclerView.Adapter<favourite_adaptor.MyViewHolder> {

    private Context mContext;
    private List<String> albumNameList;
    private List<String> cat_name;
    private List<Integer> cat_id,storry_no;



    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title,count;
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
     * The four lists are matched by index, and entry i of each one describes the same story.
     */
    public favourite_adaptor(Context mContext, List<String> albumNameList,List<String> cat_name,List<Integer> cat_id,List<Integer> storry_no) {
        this.mContext = mContext;
        this.albumNameList = albumNameList;
        this.cat_name = cat_name;
        this.cat_id = cat_id;
        this.storry_no = storry_no;
    }

    @Override
    public favourite_adaptor.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_card, parent, false);

        return new favourite_adaptor.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.title.setText(albumNameList.get(position));
        // Rows whose layout has no rect view can't be tapped.
        if (holder.rippleView != null) {
            holder.rippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    // The lists are read when the ripple completes, not when the row is bound, so
                    // they hold the values present at tap time.
                    Intent intent = new Intent(mContext, second_activity.class);
                    // second_activity reads both values back with getIntExtra, so they must stay
                    // Integers.
                    intent.putExtra("pos", storry_no.get(position));
                    intent.putExtra("cat_id", cat_id.get(position));
                    intent.putExtra("title",albumNameList.get(position));
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return cat_name.size();
    }


}
