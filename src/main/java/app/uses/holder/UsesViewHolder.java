/*
 * Base RecyclerView holder whose bindItem ignores the position and delegates to bindContent, which
 * each subclass implements.
 */
package app.uses.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class UsesViewHolder extends RecyclerView.ViewHolder {

    public UsesViewHolder(View itemView) {
        super(itemView);
    }

    public void bindItem(int position) {
        bindContent();
    }

    public abstract void bindContent();
}
