/*
 * Shows a caller-supplied list of topics, one per row with a checkbox. A tap on a row replaces
 * that topic with a copy whose selected flag is flipped and redraws the row. It then calls
 * saveTopics, which writes the full list and the selected subset in one pass. The list is changed
 * in place, so the caller's reference sees each toggle too.
 */
package com.eldario.sportsnews.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eldario.sportsnews.Config;
import com.eldario.sportsnews.MainApplication;
import com.eldario.sportsnews.R;
import com.eldario.sportsnews.models.FavoriteCategoryPojo;

import java.util.List;

/**
 * The topics to choose from, each with its selected state. A tap toggles the topic and saves the
 * choice at once: the whole list under "favoriteCategoryPojos_list", and the selected topics as
 * "tab_size" with "tab_id_i"/"tab_name_i", which the main screen reads for its tabs and topic grid
 * on the next start.
 */
public class PersonaliseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller; a null list shows no rows.
     */
    private List<FavoriteCategoryPojo> favoriteCategoryPojos;

    public PersonaliseListAdapter(List<FavoriteCategoryPojo> favoriteCategoryPojos) {
        this.favoriteCategoryPojos = favoriteCategoryPojos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_item_personalise, parent, false);
        return new PersonaliseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final PersonaliseViewHolder personaliseViewHolder = (PersonaliseViewHolder) holder;
        FavoriteCategoryPojo favoriteCategoryPojo = favoriteCategoryPojos.get(position);
        personaliseViewHolder.name.setText(favoriteCategoryPojo.getName());
        // The checkbox is set on every bind, so a recycled row never keeps the previous topic's
        // tick.
        personaliseViewHolder.checkBox.setChecked(favoriteCategoryPojo.isSelectedstate());

        // Each bind sets a new listener, which replaces the one a recycled row carried for another
        // topic.
        personaliseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time rather than captured at bind time, so it still
                // points at the right topic if rows moved after binding.
                int pos = personaliseViewHolder.getAdapterPosition();
                FavoriteCategoryPojo old = favoriteCategoryPojos.get(pos);
                // The topic is swapped for a new object with only the flag flipped; id and name
                // are carried over unchanged.
                favoriteCategoryPojos.set(pos, new FavoriteCategoryPojo(old.getId(), !old.isSelectedstate(), old.getName()));
                // Rebinds just this row so its checkbox matches the new state before saving.
                notifyItemChanged(pos);
                saveTopics(view.getContext());
            }
        });
    }

    /**
     * Writes the whole list first, then rewrites the selection keys from the same list, so both
     * describe the same state.
     */
    private void saveTopics(Context context) {
        MainApplication.setList("favoriteCategoryPojos_list", favoriteCategoryPojos, context);

        SharedPreferences.Editor editor = context.getSharedPreferences(Config.DEF_SHAREF_PREF, Context.MODE_PRIVATE).edit();
        // Selected topics are numbered from 0 with no gaps: with topics A, B, C and only A and C
        // selected, tab_id_0/tab_name_0 hold A, tab_id_1/tab_name_1 hold C, and tab_size is 2.
        // Keys left over from a larger earlier selection stay stored, so tab_size decides which
        // keys count.
        int tabSize = 0;
        for (FavoriteCategoryPojo favoriteCategoryPojo : favoriteCategoryPojos) {
            if (favoriteCategoryPojo.isSelectedstate()) {
                editor.putInt("tab_id_" + tabSize, favoriteCategoryPojo.getId());
                editor.putString("tab_name_" + tabSize, favoriteCategoryPojo.getName());
                tabSize++;
            }
        }
        editor.putInt("tab_size", tabSize);
        // commit writes to disk before returning, unlike apply, so the stored selection is current
        // when the tap handler ends.
        editor.commit();
    }

    @Override
    public int getItemCount() {
        return favoriteCategoryPojos == null ? 0 : favoriteCategoryPojos.size();
    }

    public class PersonaliseViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        CheckBox checkBox;

        public PersonaliseViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.personaliseName);
            checkBox = itemView.findViewById(R.id.personaliseCheckBox);
        }
    }
}
