/*
 * RecyclerView adapter for the card-movement list, backed by a public list that the observer edits
 * directly. While loading is set, the last entry is a placeholder drawn as a progress row with
 * view type 0; every other row is type 1, a movement whose holder shows its label, date, balance
 * coloured by sign, and description. Holders bind by position through UsesViewHolder.bindItem.
 */
package app.alreto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quadero.cargasube.R;
import com.quadero.cargasube.gui.login.model.communications.login.response.CardsMovementsResponseMovementData;

import app.uses.holder.UsesViewHolder;

import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.LocalDateTime;
import org.joda.time.chrono.ISOChronology;
import org.joda.time.format.DateTimeFormat;

public class RallaVexAdapter extends RecyclerView.Adapter {

    public ArrayList<CardsMovementsResponseMovementData> items;
    public Context context;
    /**
     * True while the last list entry is a placeholder to be drawn as a progress row rather than a
     * movement.
     */
    public boolean loading = false;


    public RallaVexAdapter(ArrayList<CardsMovementsResponseMovementData> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (loading) {
            // Example: loading with 11 entries makes position 10 type 0 and positions 0 to 9 type
            // 1.
            return position == items.size() - 1 ? 0 : 1;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UsesViewHolder itemViewHolder = (UsesViewHolder) holder;
        itemViewHolder.bindItem(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // getItemViewType only yields 0 or 1, matching the two cases here.
        switch (viewType) {
            case 0: // Creates a progressBar in the recycler view, this is when it's loading.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
                viewHolder = new ProgressHolder(view);
                break;
            case 1: // A regular use item.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.last_uses_recycler_view_item, parent, false);
                viewHolder = new RallaVexItemHolder(itemView);
                break;
        }
        return viewHolder;
    }

    public class RallaVexItemHolder extends UsesViewHolder {

        public TextView dateView = null;
        public TextView typeView = null;
        public TextView balanceView = null;
        public TextView descriptionView = null;

        public RallaVexItemHolder(@NonNull View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.last_uses_recycler_view_type);
            dateView = itemView.findViewById(R.id.last_uses_recycler_view_date);
            balanceView = itemView.findViewById(R.id.last_uses_recycler_view_balance);
            descriptionView = itemView.findViewById(R.id.last_uses_recycler_view_description);
        }

        @Override
        public void bindContent() {

        }

        @Override
        public void bindItem(int position) {
            CardsMovementsResponseMovementData item = items.get(position);
            String typeId = item.getDescription();
            String type;

            // Electronic top-ups get the short label "Carga"; every other movement is labelled by
            // its entity.
            if (typeId != null && typeId.equals("Carga Electronica")) {
                type = "Carga";
            } else {
                type = item.getEntity();
            }

            typeView.setText(type);

            if (item.getDate() != null) {
                String strDate = item.getDate();
                // The text must match this pattern exactly, with no zone or fraction, or parsing
                // throws.
                LocalDateTime dateTime = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss").parseLocalDateTime(strDate);
                LocalDateTime.Property itemDay = dateTime.dayOfYear();
                // Day of year repeats each year, so the check below also compares years before
                // dropping the year from the text.
                LocalDateTime.Property today = new LocalDateTime(System.currentTimeMillis(), ISOChronology.getInstance()).dayOfYear();
                // Same day as now drops the year from the text.
                if (itemDay.equals(today) && dateTime.getYear() == today.getLocalDateTime().getYear()) {
                    dateView.setText(dateTime.toString("d 'de' MMMM HH:mm", Locale.getDefault()));
                } else {
                    dateView.setText(dateTime.toString("d 'de' MMMM yyyy 'a las' HH:mm", Locale.getDefault()));
                }
            } else {
                dateView.setText("");
            }
            balanceView.setText(item.getBalanceFormat());
            // Negative amounts use the plain text colour and others the accent colour, both read
            // from the context passed in.
            if (item.isNegative()) {
                balanceView.setTextColor(ContextCompat.getColor(context, R.color.colorSubeText));
            } else {
                balanceView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            }

            descriptionView.setText(item.getDescription());
        }
    }

    /**
     * Holder for the progress row; it binds no content of its own.
     */
    public static class ProgressHolder extends UsesViewHolder {

        public ProgressHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bindContent() {
        }
    }
}
