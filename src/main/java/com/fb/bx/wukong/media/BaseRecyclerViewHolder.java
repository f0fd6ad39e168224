/*
 * Base for every row holder; each subclass names its own root view through getView, and the
 * header's is itemView.
 */
package com.fb.bx.wukong.media;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    protected abstract View getView();
}
